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
     * Same parameter order as getProductList; isRefresh and isLoadMore are separate flags, so a
     * caller can request a refresh without appending a page.
     */
    void getNewArrivalsProductList(Integer warehouseId, int pageNumber, Integer customerId, String searchtext, int sortOrder, boolean isRefresh, boolean isLoadMore);
    void getProductList(Integer warehouseId, int pageNumber, Integer customerId, String searchtext, int sortOrder, boolean isRefresh, boolean isLoadMore);
    /**
     * Quantity is a float while validate takes an int, so fractional quantities are only possible
     * through this path.
     */
    void addToCart(Integer productId, float quantity, Integer customerId, Double price, boolean isSpecial, boolean isRequest);
    /**
     * The customer id arrives as a String here, unlike the Integer ids used by the other methods.
     */
    void validate(String customerId, int quantity, boolean isLoadMore);
    void sendItemEnquiry(String enquiryItemsText, Integer productId);
    void clearAdapter();
    void addToFavList(Integer productId);
    void getProductPantryList(int reasonId, Integer customerId, boolean isRefresh, int pageNumber, int pageSize, String sortBy);
    void deleteItemFromFavPantry(int pantryId, Integer productId, int reasonId);
    /**
     * The position is carried through so the view can remove the matching row once the call
     * completes.
     */
    void unFavorite(int dateId, final Integer productId, int position);
    void getCartCount(boolean isRefresh);
    void deleteSavedOrder(Integer orderId);
    void amendSavedOrder(Integer orderId, boolean isAmend);

    /**
     * The sort array and value are passed as given; the outcome is reported through
     * OnSetPantryItemsSortOrder.
     */
    void setPantryListSorting(Integer[] sort, Integer value);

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
         * isLoadmore repeats the request flag so the view can append the page instead of replacing
         * the list.
         */
        void onSuccess(LatestSpecialResponse latestSpecialResponse, boolean isLoadmore);

        void noPantryExist(String s);

        void onSelectFavList(long position, Integer productId);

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
