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
     * Opens the quantity pop-up for one special using its current pantry, price and note values.
     */
    void showQuantityPopUP(LatestSpecialResponse.LatestSpecial latestSpecial, int pos, Integer pantry_Id, Integer discount, int quantity, Double yourPrice, Boolean isFavourite, String note, boolean isEnabled);

    /**
     * The operation argument chooses which delete action runs.
     */
    void deleteItemFromFavPantry(Integer pantry_Id, String pantry_Name,int operation);

    void unFavSuccess(int position);

    void showDeleteSavedMessage(String s);

    void selectProduct(String name);

    void onSelectProduct(Integer productId);

    void removeFromFavList(LatestSpecialResponse.LatestSpecial latestSpecial, int position);

    void selectFilter(Integer filterTypeId, int position);

    void productAddedSuccessfully();

    /**
     * Quantity is passed both as the chosen float and as a boxed Integer.
     */
    void addToCart(LatestSpecialResponse.LatestSpecial latestSpecial, Integer pantry_id, float quantity_select, Integer quantity, Double yourPrice, int position, Boolean isFavourite, String note);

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
    void showBuyInPopUp(LatestSpecialResponse.LatestSpecial item, Integer unitId, float discoutAmount, Integer quantity, Double yourPrice, int position, Boolean isFromFilter, String note);

    /**
     * Sets the pantry price sort order for the given unit.
     */
    void setPantryListSorting(Integer[] getShowPriceSorting, Integer Unit_id);

    /**
     * Opens the date picker; canBuyFor and buyForText set the buy-for option.
     */
    void showDatePicker(LatestSpecialResponse.LatestSpecial item, Integer unitId, float discoutAmount, Integer quantity, Double yourPrice, int position, boolean canBuyFor, Boolean isFromFilter, String buyForText, boolean buying_in_quantity);

    void searchedProductFound();
}
