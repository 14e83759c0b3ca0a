package com.welrilia.suncoast_wholesale.view;

import com.welrilia.suncoast_wholesale.adapters.FilterAdapterLatestSpecial;
import com.welrilia.suncoast_wholesale.adapters.LatestSpecialAdapter;
import com.welrilia.suncoast_wholesale.model.LatestSpecialResponse;

/**
 * View contract for the latest specials screen: paged list, filters, favourites and cart actions.
 */
public interface LatestSpecialView {

    void setAdapter(LatestSpecialAdapter adapter, LatestSpecialResponse.Result latestspecial);

    void setFilterAdapter(FilterAdapterLatestSpecial filterAdapterLatestSpecial);

    void showProgress();

    void hideProgress();

    void noFilter();

    void showFavPantryMessage();

    void showGetFavListFail(String message);

    void noProduct();

    void amendSavedOrder();

    void amendOrderFail(String message);

    void noSearchedProductFound();

    void incrementPage();

    void getCount(Integer count);

    void sendItemEnquiry(String message,Integer productId);

    void showSendItemEnquiryMessage(String msg);

    void showLatestSpecialResult(LatestSpecialResponse.Result result);

    void showMessage(String message);

    /**
     * Opens the quantity pop-up for one special using its selected unit, price and unit name.
     */
    void showQuantityPopUP(LatestSpecialResponse.LatestSpecial latestSpecial, int adapterPosition, Integer unitId, Integer productId, int position, Double price, Boolean isSpecialPrice, String uomName, boolean isBuyIn);

    /**
     * The position lets the view remove the row once the delete succeeds.
     */
    void deleteItemFromFavPantry(Integer pantryItemId, String productName,int position);

    void unFavSuccess(int position);

    void showDeleteSavedMessage(String s);

    void selectProduct(String message);

    void onSelectProduct(Integer productId);

    void removeFromFavList(LatestSpecialResponse.LatestSpecial latestSpecial, int position);

    void selectFilter(Integer filterTypeId, int position);

    void productAddedSuccessfully();

    /**
     * The chosen quantity is a float; unitId is the selected unit.
     */
    void addToCart(LatestSpecialResponse.LatestSpecial latestSpecial, Integer productId, float quantity, Integer unitId, Double price, int position, Boolean isSpecialPrice, String uomName);

    void onFailed(String msg);

    void productAddedFavListSuccessfully();

    void addToFavList(LatestSpecialResponse.LatestSpecial latestSpecial, int position);

    void goToCartScreen();


    void showAddProductFail(String msg);

    void noPantryExist(String message);

    void setValue(int position, LatestSpecialResponse.LatestSpecial latestSpecial);

    void close();


    void onDeleteSucces( int position);

    void samePantryExist(String message);

    /**
     * Shows the buy-in pop-up before the item is added.
     */
    void showBuyInPopUp(LatestSpecialResponse.LatestSpecial item, Integer productId, float quantity, Integer unitId, Double price, int position, Boolean isSpecialPrice, String uomName);

    /**
     * Sets the order of the given products within the given pantry list.
     */
    void setPantryListSorting(Integer[] productIdArray, Integer pantryListId);

    /**
     * Opens the date picker before the item is added, with the same product, unit and price
     * values as addToCart.
     */
    void showDatePicker(LatestSpecialResponse.LatestSpecial item, Integer productId, float quantity, Integer unitId, Double price, int position, boolean isShowDatePicker, Boolean isSpecialPrice, String uomName, boolean isBuyIn);

    void searchedProductFound();
}
