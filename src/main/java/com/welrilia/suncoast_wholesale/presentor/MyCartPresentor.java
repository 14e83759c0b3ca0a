/*
 * Declares the cart screen's operations. These cover loading and paging cart items, updating and
 * deleting items, placing or saving an order, suggestions, addresses and a recurring-order cart
 * with its own add, update, load and delete calls. Each trigger method returns void, and each
 * outcome has its own nested listener; only addSuggestiveItesmToCart takes its listener as an
 * argument. Ids mix boxed Integer, int and long, so a null Integer is allowed where boxed but
 * cannot reach an int or long parameter.
 */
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
     * pageIndex picks the page of cart items to load.
     */
    void getAllCartListItems(Integer cartId, boolean placedByRep, Integer pageIndex);

    /**
     * Its results listener here passes Float totals, unlike the Double amount in
     * CategoryPresentor.
     */
    void getCartCount(boolean isRepUser);

    interface OnGetCartListItems {
        /**
         * Totals and flags are boxed and may be null; recurringCartId is 0 when there is no
         * recurring cart.
         */
        void onSuccesfully(List<GetTempCartItemsResponse.CartItem> cartItems, Double subTotal, Boolean authPayment, Double minCartValue, Boolean couponApplied, Double couponAmount, int recurringCartId);

        void onFail(String response);
    }

    interface OnUpdateCartItem {
        void onUpdateItem();

        void onUpdateFailCartItem(String response);
    }

    /**
     * Takes the cart item id, not the product id; the outcome goes to OnCartItemDeleteCompleted.
     */
    void deleteCartProduct(Integer cartItemId);

    interface OnCartItemDeleteCompleted {
        void onDeleteItemSuccessfully(String response);

        void onDeleteFailItem(String response);
    }

    /**
     * The address id is a primitive long and cannot be null, while commentId is a boxed Integer
     * that can be. The Location and paymentData are passed along with the order fields.
     */
    void placeOrder(Integer cartId, String orderDate, Integer commentId,
                    String comment, long addressId, String poNumber, boolean placedByRep,
                    boolean hasFreightCharges, Location location, String paymentData);

    /**
     * Quantity is a primitive float, but the recurring-order update further down takes an int
     * quantity. isSpecial is a boxed Boolean and may be null.
     */
    void updateCartValue(Integer productId, Integer cartItemId, Integer cartId, float quantity, Integer unitId, Double price, Boolean isSpecial, Integer commentId);

    interface OnOrderPlaceSuccessfully {
        void onPlaceOrderSuccessfully(String response);

        void onPlaceOrderFail(String message);
    }

    interface OnCartCountCompleted {
        /**
         * Float values here, while other interfaces use Double.
         */
        void onCartCountSuccessfully(Integer count, Float cartTotal, Float volume, Float totalWithGst);
    }

    /**
     * Takes the cart, date and comment fields of placeOrder but no address, PO number, freight
     * flag, location or payment data.
     */
    void saveOrder(Integer cartId, String orderDate, Integer commentId,
                   String comment, boolean placedByRep);

    interface OnSaveOrderCompleted {
        void onSaveOrderSucessfully(String response);

        void onSaveOrderFail(String response);
    }

    /**
     * Returns nothing, so the computed text can only reach the caller through some other path. The
     * argument is an ArrayList rather than a List.
     */
    void calculateCartValueText(ArrayList<Double> cartOrderValue);

    void loadSuggestions(Integer cartId);

    interface OnSuggestionsCompleted {
        void onSuggestionSuccess(GetSuggestionsReponse reponse);
    }

    void getAddress();

    interface OnAddressCompleted {
        void onGetAddressSuccessfully(List<GetCustomerAddressesResponse.Result> result);

        /**
         * Still receives a list, so the "no address" case is told apart by which callback is
         * called, not by a null argument.
         */
        void onGetNoAddress(List<GetCustomerAddressesResponse.Result> result);
    }
    /**
     * Gets both the full adapter list and the selected subset, and reports back through the same
     * OnUpdateCartItem listener used for ordinary cart updates.
     */
    void addSuggestiveItesmToCart(List<GetSuggestionsReponse.Special> adapterItems, List<GetSuggestionsReponse.Special> selectedItems, OnUpdateCartItem onUpdateCartItem);

    void getSavedOrderItem(Integer orderId);

    interface OnGetSavedOrderCompleted {
        void onGetSavedOrderSuccessfully(List<GetOrderDetailsResponse.Result> result);

        void onGetSavedOrderFail(String response);
    }

    /**
     * A second address listener with a failure message, separate from OnAddressCompleted, whose
     * no-address case has none.
     */
    interface OnGetAddressesCompleted {
        void onGetAddressSuccessfully(List<GetCustomerAddressesResponse.Result> addresses);

        void onGetAddressFail(String message);
    }

    interface OnAddUpdateRecurringCartListItems {
        void onAddUpdateSuccesfully(String response);

        void onAddUpdateFail(String response);
    }

    /**
     * addressId is sent only for delivery orders; pick-up orders use the stored pick-up id.
     */
    void createRecurringOrderCart(int recurringCartId, int addressId, String frequency, boolean isSuspended, String orderDate, List<GetTempCartItemsResponse.CartItem> cartItems);

    /**
     * Receives the outcome of createRecurringOrderCart.
     */
    interface OnCreateRecOrderSuccessfully {
        void onCreateRecOrderSuccessfully(String response);

        void onCreateRecOrderFail(String message);
    }

    /**
     * All ids and the quantity are primitive ints, so none can be null.
     */
    void addUpdateItemRecurringOrder(int recurringId, int recurringProductId, int productId, int quantity);

    void getAllRecurringCartListItems();

    interface OnGetRecurringCartListItems {
        /**
         * Passes the item list and recurring id along with fullResult, so a handler can read
         * fields not lifted out into the other arguments.
         */
        void onRecSuccesfully(List<GetTempCartItemsResponse.CartItem> result,
                              Double totalCartCalculation, int recurringId, GetTempCartItemsResponse.Result fullResult);

        void onRecFail(String response);
    }

    /**
     * Takes the recurring product id of the item to delete, with the outcome going to
     * OnDeleteRecurringCartListItems.
     */
    void deleteItemRecurringOrder(int recProductId);

    interface OnDeleteRecurringCartListItems {
        void onDeleteSuccesfully(String response);

        void onDeleteFail(String response);
    }
}
