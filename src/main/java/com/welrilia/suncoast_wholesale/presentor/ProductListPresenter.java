package com.welrilia.suncoast_wholesale.presentor;

import com.welrilia.suncoast_wholesale.model.FilterResponse;
import com.welrilia.suncoast_wholesale.model.GetFavouriteListResponse;
import com.welrilia.suncoast_wholesale.model.GetProductListResponse;

import java.util.List;

/**
 * Presenter contract for the general product list; unlike the latest-specials variant it carries a
 * sort order on the list requests.
 */
public interface ProductListPresenter {
    /**
     * sortBy is the only parameter added over the latest-specials signature; it is passed
     * alongside the other query values.
     */
    void getProductList(Integer mainCategoryId, int pageIndex, Integer pageSize, String searchText, int subCategoryId, boolean isRepUser, boolean isBarcodeScan, String sortBy);
    void addToCart(Integer productId, float quantity, Integer unitId, Double price, boolean placedByRep, boolean isSpecialPrice);
    /**
     * Two validate overloads exist; this one copies into the list with the given pantryListId.
     */
    void validate(String listName, int pantryListId, boolean isCreatedByRepUser);
    /**
     * Overload without a list id, which creates a new list under listName.
     */
    void validate(String listName, boolean isCreatedByRepUser);
    void sendItemEnquiry(String enquiryItemsText, Integer productId);
    void clearAdapter();
    void addToFavList(Integer productId);
    /**
     * Takes the same trailing sortBy as getProductList.
     */
    void getProductPantryList(int filterId, Integer pantryListId, boolean isRepUser, int pageNumber, int pageSize, String searchText, String sortBy);
    void deleteItemFromFavPantry(int pantryListId, Integer pantryItemId, int position);
    void unFavorite(int pantryItemId, final Integer pantryListId, int position);
    void getCartCount(boolean isRepUser);
    void deleteSavedOrder(Integer orderId);
    void amendSavedOrder(Integer orderId, boolean placedByRep);

    void setPantryListSorting(Integer[] productIdArray, Integer pantryListId);

    void getFilters();

    /**
     * Ids and quantities are primitive ints here, so a null cannot be passed; the outcome arrives
     * through OnAddUpdateRecurringCartListItems.
     */
    void addUpdateItemRecurringOrder(int recurringId, int recurringProductId, int productId, int quantity);
    interface OnCartCountCompleted {
        void onCartCountSuccessfully(Integer cartCount);
    }
    interface OnComplete {
        void onFail(String message);

        /**
         * isBarcodeScan is handed to the adapter when a new one is built for this page.
         */
        void onSuccess(GetProductListResponse getProductListResponse, boolean isBarcodeScan);

        void noPantryExist(String s);

        void onSelectFavList(long pantryListId, Integer productId);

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
