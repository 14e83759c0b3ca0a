package com.welrilia.suncoast_wholesale.presentor;

import com.welrilia.suncoast_wholesale.model.FilterResponse;
import com.welrilia.suncoast_wholesale.model.GetFavouriteListResponse;
import com.welrilia.suncoast_wholesale.model.LatestSpecialResponse;

import java.util.List;

/**
 * Presenter contract for the latest-specials product list; results reach the view through the
 * nested callback interfaces rather than return values.
 */
public interface ProductListLatestSpecialPresenter {
    /**
     * Same parameter order as getProductList; isRepUser is sent with the request and
     * isBarcodeScan is handed on to the adapter built from the result.
     */
    void getNewArrivalsProductList(Integer warehouseId, int pageNumber, Integer customerId, String searchtext, int sortOrder, boolean isRepUser, boolean isBarcodeScan);
    void getProductList(Integer warehouseId, int pageNumber, Integer customerId, String searchtext, int sortOrder, boolean isRepUser, boolean isBarcodeScan);
    /**
     * Quantity is a float, so fractional quantities are possible through this path.
     */
    void addToCart(Integer productId, float quantity, Integer unitId, Double price, boolean placedByRep, boolean isSpecialPrice);
    /**
     * Copies into the list with the given pantryListId under listName.
     */
    void validate(String listName, int pantryListId, boolean isCreatedByRepUser);
    void sendItemEnquiry(String enquiryItemsText, Integer productId);
    void clearAdapter();
    void addToFavList(Integer productId);
    void getProductPantryList(int filterId, Integer pantryListId, boolean isRepUser, int pageIndex, int pageSize, String searchText);
    void deleteItemFromFavPantry(int pantryListId, Integer pantryItemId, int position);
    /**
     * The position is carried through so the view can remove the matching row once the call
     * completes.
     */
    void unFavorite(int pantryItemId, final Integer pantryListId, int position);
    void getCartCount(boolean isRepUser);
    void deleteSavedOrder(Integer orderId);
    void amendSavedOrder(Integer orderId, boolean placedByRep);

    /**
     * The product id array and list id are passed as given; the outcome is reported through
     * OnSetPantryItemsSortOrder.
     */
    void setPantryListSorting(Integer[] productIdArray, Integer pantryListId);

    void getFilters();
    interface OnCartCountCompleted {
        void onCartCountSuccessfully(Integer cartCount);
    }
    /**
     * Success delivers a LatestSpecialResponse, not the GetProductListResponse that the general
     * product list uses, so the two callbacks cannot be shared.
     */
    interface OnComplete {
        void onFail(String message);

        /**
         * isBarcodeScan repeats the request flag and is handed to the adapter when a new one is
         * built.
         */
        void onSuccess(LatestSpecialResponse latestSpecialResponse, boolean isBarcodeScan);

        void noPantryExist(String s);

        void onSelectFavList(long pantryListId, Integer productId);

        void onSuccessfullyGetList(List<GetFavouriteListResponse.Result> result, Integer productId);

        void productAddedSuccessfully();

        void productAddedFavSuccesfully();

        void onDeleteItemFromFavPantry(int position);

        void onSuccessfullyGetListFail(String message);

        void onAddProductFail(String message);

        void onPantryCopySuccessfully();
        void onFailMessage(String message);

        void noProduct();

        void onSuccessfullyAdded();

        void onAddToCartFail(String message);

        void onFailed(String message);
        void onFilterSuccess(List<FilterResponse.Result> result);
        void onFilterFail();
    }
    interface OnSendEnquiryCompleted{
        void onSendEnquirySuccess(String message);
        void onSendEnquiryFail(String message);
    }
    interface OnDeleteSavedOrderCompleted{
        void onDeleteSavedOrderSuccess(String message);
        void onDeleteSavedOrderFail(String message);
    }
    interface OnAmendSavedOrderSuccessfully{
        void onAmendSavedOrderSuccessfully();
        void onAmendSavedOrderFail(String message);
    }
    interface OnSetPantryItemsSortOrder {
        void onPantrySortingSuccess(String message);

        void onPantrySortingFail(String message);
    }
}
