package com.welrilia.suncoast_wholesale.presentor;

import com.welrilia.suncoast_wholesale.model.FilterResponse;
import com.welrilia.suncoast_wholesale.model.GetFavouriteListResponse;
import com.welrilia.suncoast_wholesale.model.GetProductListResponse;
import com.welrilia.suncoast_wholesale.model.GetRepCustomerPantryResponse;
import com.welrilia.suncoast_wholesale.model.GetTempCartItemsResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Sales-rep product list contract covering pantry lists, search, favourites, margins and filters.
 */
public interface SalesRepProductListPresentor {
    void getProductList(Integer warehouseId, int pageNumber, Integer customerId, String searchtext, int sortOrder, boolean isRefresh, boolean isLoadMore);
    /**
     * The rep id and the customer id are both passed; fromSearch tells the implementation which
     * flow the add came from.
     */
    void addToCart(Integer productId, float qty, Integer repId, Double price, Integer customerId, boolean isSpecial, Boolean isReque, Boolean fromSearch);
    /**
     * Carries the row position and page number so the view can update the matching item after
     * validation.
     */
    void validate(String customerId, Integer position, int pageNumber, boolean isFromSearch);
    void getCustomerPantryList(Integer customerId);
    /**
     * The reason id is boxed and may be null; the position lets the response be tied to a row.
     */
    void getProductPantryList(Integer customerId, String sortOrder, int pageNumber, int pageSize, Integer reasondId, Integer position);
    void getSearchProductList(Integer customerId, String searchText, int filterBy, int sortBy);
    void getCartCount(Integer customerId);
    void getOrderMargin(int customerId);
    void addToFavList(int id, Integer productId);
    void calculateCartValueText(ArrayList<Double> totalValueList);

    /**
     * Takes an int value, whereas the customer presenters use an Integer.
     */
    void setPantryListSorting(Integer[] sort, int value);

    void getFilters();

    interface OnCartCountCompleted {
        void onCartCountSuccessfully( Integer cartCount, Double orderMini);
    }
    interface OnGetCartListItems{
        void onSuccesfully(List<GetTempCartItemsResponse.CartItem> list, Double Total);
        void onFail(String message);
    }
    interface OnSetPantryItemsSortOrder{
        void onPantrySortingSuccess(String message);

        void onPantrySortingFail(String message);
    }
    /**
     * Pantry, search, add and favourite outcomes all share this one callback, so implementers must
     * provide every method.
     */
    interface OnComplete {
        void onSuccess();
        void onPantryFail(String message);
        void onFail(String message);
        void onFilterSuccess(List<FilterResponse.Result> results);
        void onFilterFail();
        void onSuccessfullyList(GetRepCustomerPantryResponse getRepCustomerPantryResponse);
        void onSearchProductFail(String message);
        /**
         * This overload carries the product list, while onSuccess() with no arguments signals a
         * plain success.
         */
        void onSuccess(GetProductListResponse getProductListResponse);
        void onAddProductFail(String message);
        /**
         * Reports which product was added so the view can update that row.
         */
        void onSuccessfullyAdded(Integer productId);
        void onFailMessage(String message);

        void onSuccessfullyGetList(List<GetFavouriteListResponse.Result> result, Integer productId);
        void onSuccessfullyGetListFail(String message);
        void productAddedFavSuccesfully();
    }
}
