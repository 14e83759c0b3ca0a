package com.welrilia.suncoast_wholesale.presentor;

import android.location.Location;

import com.welrilia.suncoast_wholesale.model.GetCustomerAddressesResponse;
import com.welrilia.suncoast_wholesale.model.GetOrderDetailsResponse;
import com.welrilia.suncoast_wholesale.model.GetSuggestionsReponse;
import com.welrilia.suncoast_wholesale.model.GetTempCartItemsResponse;

import java.util.ArrayList;
import java.util.List;

public interface MyCartPresentor {
    /**
     * Record index is the paging offset when loading more.
     */
    void getAllCartListItems(Integer customerId, boolean isLoadMore, Integer recordIndex);

    void getCartCount(boolean showProgress);

    interface OnGetCartListItems {
        /**
         * Totals are boxed and may be null; the record count supports paging.
         */
        void onSuccesfully(List<GetTempCartItemsResponse.CartItem> cartItems, Double subTotal, Boolean hasTax, Double tax, Boolean hasDiscount, Double discount, int totalRecordCount);

        void onFail(String response);
    }

    interface OnUpdateCartItem {
        void onUpdateItem();

        void onUpdateFailCartItem(String response);
    }

    void deleteCartProduct(Integer cartId);

    interface OnCartItemDeleteCompleted {
        void onDeleteItemSuccessfully(String response);

        void onDeleteFailItem(String response);
    }

    /**
     * Many positional parameters of the same types; keep argument order aligned with
     * implementations.
     */
    void placeOrder(Integer customerAddressId, String couponCode, Integer shippingMethodId,
                    String customerName, long customOrderNumber, String customerPhoneNumber, boolean isPostPaid,
                    boolean isPickup, Location myLocation, String delivery_date);

    void updateCartValue(Integer cartId, Integer productId, Integer customerId, float quantity, Integer unitId, Double price, Boolean isSpecial, Integer position);

    interface OnOrderPlaceSuccessfully {
        void onPlaceOrderSuccessfully(String response);

        void onPlaceOrderFail(String message);
    }

    interface OnCartCountCompleted {
        /**
         * Float amounts here, while other interfaces use Double.
         */
        void onCartCountSuccessfully(Integer count, Float subTotal, Float tex, Float amount);
    }

    void saveOrder(Integer cartId, String customerNotes, Integer shippingMethodId,
                   String customerPhoneNumber, boolean isPickup);

    interface OnSaveOrderCompleted {
        void onSaveOrderSucessfully(String response);

        void onSaveOrderFail(String response);
    }

    /**
     * Takes a mutable list of line values to total.
     */
    void calculateCartValueText(ArrayList<Double> cartOrderValue);

    void loadSuggestions(Integer companyId);

    interface OnSuggestionsCompleted {
        void onSuggestionSuccess(GetSuggestionsReponse reponse);
    }

    void getAddress();

    interface OnAddressCompleted {
        void onGetAddressSuccessfully(List<GetCustomerAddressesResponse.Result> result);

        void onGetNoAddress(List<GetCustomerAddressesResponse.Result> result);
    }
    /**
     * Result goes to the passed callback, not to the presenter's own listener.
     */
    void addSuggestiveItesmToCart(List<GetSuggestionsReponse.Special> adapterItems, List<GetSuggestionsReponse.Special> selectedItems, OnUpdateCartItem onUpdateCartItem);

    void getSavedOrderItem(Integer orderId);

    interface OnGetSavedOrderCompleted {
        void onGetSavedOrderSuccessfully(List<GetOrderDetailsResponse.Result> result);

        void onGetSavedOrderFail(String response);
    }

    interface OnGetAddressesCompleted {
        void onGetAddressSuccessfully(List<GetCustomerAddressesResponse.Result> addresses);

        void onGetAddressFail(String message);
    }

    interface OnAddUpdateRecurringCartListItems {
        void onAddUpdateSuccesfully(String response);

        void onAddUpdateFail(String response);
    }

    /**
     * Two customer ids of different types are both required.
     */
    void createRecurringOrderCart(int customerId, int cartRecID, String customerIdSa, boolean isPickup, String recurringName, List<GetTempCartItemsResponse.CartItem> cartItems);

    interface OnCreateRecOrderSuccessfully {
        void onCreateRecOrderSuccessfully(String response);

        void onCreateRecOrderFail(String message);
    }

    /**
     * Integer quantity, unlike the float cart quantity.
     */
    void addUpdateItemRecurringOrder(int productId, int customerIdSa, int quantity, int cartRecID);

    void getAllRecurringCartListItems();

    interface OnGetRecurringCartListItems {
        void onRecSuccesfully(List<GetTempCartItemsResponse.CartItem> result,
                              Double totalCartCalculation, int sumOfQtyCount, GetTempCartItemsResponse.Result fullResult);

        void onRecFail(String response);
    }

    void deleteItemRecurringOrder(int recProductId);

    interface OnDeleteRecurringCartListItems {
        void onDeleteSuccesfully(String response);

        void onDeleteFail(String response);
    }
}
