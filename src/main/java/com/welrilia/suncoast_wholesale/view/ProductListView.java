package com.welrilia.suncoast_wholesale.view;

import com.welrilia.suncoast_wholesale.adapters.FilterAdapter;
import com.welrilia.suncoast_wholesale.adapters.ProductsAdapter;
import com.welrilia.suncoast_wholesale.model.GetProductListResponse;

/**
 * Product list screen contract covering listing, filtering, favourites, cart additions and
 * saved-order actions.
 */
public interface ProductListView {
    void showMessage(String message);

    void showProgress();

    void hideProgress();

    void onSelectProduct(Integer productId);

    void addToFavList(GetProductListResponse.Product product, int position);

    void removeFromFavList(GetProductListResponse.Product product, int position);

    /**
     * productCost is a primitive float and cannot be null; discound and showPlaceOrderDialog are
     * boxed and may be.
     */
    void addToCart(GetProductListResponse.Product product, Integer productId, float productCost, Integer newPosition, Double discound,int type,Boolean showPlaceOrderDialog,String message);

    void selectFilter(Integer filterId,int position);

    void selectProduct(String productName);

    void setAdapter(ProductsAdapter productsAdapter, GetProductListResponse getProductListResponse);

    /**
     * Sorting arrives as an array of positions plus a key; the array length is set by the caller.
     */
    void setPantryListSorting(Integer[] pantryListSortingPosition, Integer pantryListSortingKey);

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

    void setValue(int holderPosition, GetProductListResponse.Product product);

    void noFilter();

    /**
     * The popup receives pack size and current quantity so it can start from the existing cart
     * state.
     */
    void showQuantityPopUP(GetProductListResponse.Product value, int position, Integer packSize, Integer quantity, int flag, Double discountedPrice,Boolean showPlaceOrderDialog,String message,boolean isMessageDisable,Integer totalBrands);

    void noPantryExist(String name);

    void getCount(Integer totalItems);

    void showErrorMessage(String errorMessage);

    void amendSavedOrder();

    void amendOrderFail(String errorMessage);

    void showDeleteSavedMessage(String orderDeleteSuccessfully);

    void onFailed(String message);

    void samePantryExist(String name);

    void showFavPantryMessage();

    void deleteItemFromFavPantry(Integer deletedPantryId, String message, int position);

    void onDeleteSucces(int position);

    void unFavSuccess(int cartItemPosition);

    void addedToRecurrCart();

    void sendItemEnquiry(String alert, Integer selectedProductId);

    /**
     * Carries the same add-to-cart arguments as addToCart so the add can resume once a date is
     * picked.
     */
    void showDatePicker(GetProductListResponse.Product product, Integer productId, float productCost, Integer newPosition, Double discound, int type, boolean isRecurringOrder, Boolean showPlaceOrderDialog, String message, boolean isMessageDisable);

    void showSendItemEnquiryMessage(String message);

    /**
     * Mirrors addToCart arguments so the add can continue after the buy-in popup is answered.
     */
    void showBuyInPopUp(GetProductListResponse.Product product, Integer productId, float productCost, Integer newPosition, Double discound, int type, Boolean showPlaceOrderDialog, String message);

}
