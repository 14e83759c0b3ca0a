package com.welrilia.suncoast_wholesale.presentor;

import com.welrilia.suncoast_wholesale.model.FilterResponse;
import com.welrilia.suncoast_wholesale.model.GetFavouriteListResponse;
import com.welrilia.suncoast_wholesale.model.GetProductListResponse;

import java.util.List;

/**
 * Presenter contract for the general product list; unlike the latest-specials variant it carries a
 * header value on the list requests.
 */
public interface ProductListPresenter {
    /**
     * headerValue is the only parameter added over the latest-specials signature; it is passed
     * alongside the other query values.
     */
    void getProductList(Integer warehouseId, int pageNumber, Integer customerId, String searchtext, int sortOrder, boolean isRefresh, boolean isLoadMore, String headerValue);
    void addToCart(Integer productId, float quantity, Integer customerId, Double price, boolean isSpecial, boolean isRequest);
    /**
     * Two validate overloads exist; this one also checks a quantity.
     */
    void validate(String customerId, int quantity, boolean isLoadMore);
    /**
     * Overload without a quantity, for flows where only the customer and the paging state need
     * checking.
     */
    void validate(String customerId, boolean isLoadMore);
    void sendItemEnquiry(String enquiryItemsText, Integer productId);
    void clearAdapter();
    void addToFavList(Integer productId);
    /**
     * Takes the same trailing headerValue as getProductList.
     */
    void getProductPantryList(int reasonId, Integer customerId, boolean isRefresh, int pageNumber, int pageSize, String sortBy, String headerValue);
    void deleteItemFromFavPantry(int pantryId, Integer productId, int reasonId);
    void unFavorite(int dateId, final Integer productId, int position);
    void getCartCount(boolean isRefresh);
    void deleteSavedOrder(Integer orderId);
    void amendSavedOrder(Integer orderId, boolean isAmend);

    void setPantryListSorting(Integer[] sort, Integer value);

    void getFilters();

    /**
     * Ids and quantities are primitive ints here, so a null cannot be passed; the outcome arrives
     * through OnAddUpdateRecurringCartListItems.
     */
    void addUpdateItemRecurringOrder(int id, int productId, int quantity, int noProduct);
    interface OnCartCountCompleted {
        void onCartCountSuccessfully(Integer cartCount);
    }
    interface OnComplete {
        void onFail(String message);

        /**
         * isLoadmore tells the view whether to append this page or replace the list.
         */
        void onSuccess(GetProductListResponse getProductListResponse, boolean isLoadmore);

        void noPantryExist(String s);

        void onSelectFavList(long position, Integer productId);

        void onSuccessfullyGetList(List<GetFavouriteListResponse.Result> result, Integer productId);

        void productAddedSuccessfully();

        void productAddedFavSuccesfully();

        void onDeleteItemFromFavPantry(int position);

        void onSuccessfullyGetListFail(String message);

        void onAddProductFail(String message);

        void onPantryCopySuccessfully();

        void noProduct();

        void onSuccessfullyAdded();

        void onAddToCartFail(String message);

        void onFailed(String message);
        void onFilterSuccess(List<FilterResponse.Result> results);

        void onFailMessage(String message);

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
    interface OnSetPantryItemsSortOrder{
        void onPantrySortingSuccess(String message);

        void onPantrySortingFail(String message);
    }
    interface OnAddUpdateRecurringCartListItems{
        void onAddUpdateSuccesfully(String message);

        void onAddUpdateFail(String message);
    }
}
