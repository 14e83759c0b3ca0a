/*
 * Contract for a product list screen covering paging, filters, favourites, pantry lists, cart adds
 * and the popups that come before an add. Row actions carry the product and its adapter position
 * so the screen can refresh that row through setValue. Each method returns void, so results flow
 * back only through further calls on this interface.
 */
package com.welrilia.suncoast_wholesale.view;

import com.welrilia.suncoast_wholesale.adapters.FilterAdapter;
import com.welrilia.suncoast_wholesale.adapters.ProductsAdapter;
import com.welrilia.suncoast_wholesale.model.GetProductListResponse;

public interface ProductListView {
    void showMessage(String message);

    void showProgress();

    void hideProgress();

    void onSelectProduct(Integer productId);

    /**
     * Favourite add and remove both pass the product and its row, and unFavSuccess later reports
     * that same position.
     */
    void addToFavList(GetProductListResponse.Product product, int position);

    void removeFromFavList(GetProductListResponse.Product product, int position);

    /**
     * quantity is a primitive float and cannot be null; price and isSpecialPrice are boxed and may
     * be.
     */
    void addToCart(GetProductListResponse.Product product, Integer productId, float quantity, Integer unitId, Double price,int position,Boolean isSpecialPrice,String uomName);

    /**
     * The filter id comes with its position in the filter list.
     */
    void selectFilter(Integer filterId,int position);

    void selectProduct(String message);

    void setAdapter(ProductsAdapter productsAdapter, GetProductListResponse getProductListResponse);

    /**
     * The product ids arrive in their new order, together with the pantry list they belong to.
     */
    void setPantryListSorting(Integer[] productIdArray, Integer pantryListId);

    void setFilterAdapter(FilterAdapter filterAdapter);

    void close();

    void goToCartScreen();

    void noSearchedProductFound();

    void searchedProductFound();

    void productAddedSuccessfully();

    void showAddProductFail(String errorMessage);

    void incrementPage();

    void noProduct();

    void productAddedFavListSuccessfully();

    void showGetFavListFail(String errorMessage);

    /**
     * Puts an updated product back at the given row.
     */
    void setValue(int holderPosition, GetProductListResponse.Product product);

    void noFilter();

    /**
     * The popup receives the selected unit, its price and its pack size so it can start from the
     * row's current state.
     */
    void showQuantityPopUP(GetProductListResponse.Product value, int adapterPosition, Integer unitId, Integer productId, int position, Double price,Boolean isSpecialPrice,String uomName,boolean isBuyIn,Integer packSize);

    /**
     * The pantry name is passed as a string to noPantryExist and samePantryExist.
     */
    void noPantryExist(String name);

    /**
     * Only the item count is passed here, unlike the cart screens, which also pass totals.
     */
    void getCount(Integer totalItems);

    void showErrorMessage(String errorMessage);

    void amendSavedOrder();

    void amendOrderFail(String errorMessage);

    void showDeleteSavedMessage(String message);

    void onFailed(String message);

    void samePantryExist(String name);

    void showFavPantryMessage();

    /**
     * Removing from a favourite pantry passes the pantry item id, the name to show and the row,
     * and onDeleteSucces reports that row back.
     */
    void deleteItemFromFavPantry(Integer pantryItemId, String productName, int position);

    void onDeleteSucces(int position);

    void unFavSuccess(int position);

    void addedToRecurrCart();

    void sendItemEnquiry(String alert, Integer selectedProductId);

    /**
     * Takes addToCart's arguments with isShowDatePicker inserted before isSpecialPrice and isBuyIn
     * added at the end.
     */
    void showDatePicker(GetProductListResponse.Product product, Integer productId, float quantity, Integer unitId, Double price, int position, boolean isShowDatePicker, Boolean isSpecialPrice, String uomName, boolean isBuyIn);

    void showSendItemEnquiryMessage(String message);

    /**
     * Arguments are exactly those of addToCart, in the same order.
     */
    void showBuyInPopUp(GetProductListResponse.Product product, Integer productId, float quantity, Integer unitId, Double price, int position, Boolean isSpecialPrice, String uomName);

}
