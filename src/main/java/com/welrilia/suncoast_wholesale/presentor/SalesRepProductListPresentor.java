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
    void getProductList(Integer mainCategoryId, int pageIndex, Integer pageSize, String searchText, int subCategoryId, boolean isSpecial, boolean showLoader);
    /**
     * The unit id and the customer id are both passed; isNoPantry, isSpecialPrice and
     * isGstApplicable are set on the cart item.
     */
    void addToCart(Integer productId, float quantity, Integer unitId, Double price, Integer customerId, boolean isNoPantry, Boolean isSpecialPrice, Boolean isGstApplicable);
    /**
     * Saves the pantry list under the given name for the customer; isCopy copies the list with
     * the given pantryListId.
     */
    void validate(String pantryListName, Integer customerId, int pantryListId, boolean isCopy);
    void getCustomerPantryList(Integer customerId);
    /**
     * The filter id is boxed and may be null; it is ignored when a search text is given.
     */
    void getProductPantryList(Integer pantryListId, String searchText, int pageSize, int pageIndex, Integer filterId, Integer customerId);
    void getSearchProductList(Integer customerId, String searchText, int pageSize, int pageIndex);
    void getCartCount(Integer customerId);
    void getOrderMargin(int customerId);
    void addToFavList(int productId, Integer customerId);
    void calculateCartValueText(ArrayList<Double> totalValueList);

    /**
     * Takes an int list id, whereas the customer presenters use an Integer.
     */
    void setPantryListSorting(Integer[] productIdArray, int pantryListId);

    void getFilters();

    interface OnCartCountCompleted {
        void onCartCountSuccessfully( Integer cartCount, Double totalPrice);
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
         * Reports the id of the cart the product was added to.
         */
        void onSuccessfullyAdded(Integer cartId);
        void onFailMessage(String message);

        void onSuccessfullyGetList(List<GetFavouriteListResponse.Result> result, Integer productId);
        void onSuccessfullyGetListFail(String message);
        void productAddedFavSuccesfully();
    }
}
