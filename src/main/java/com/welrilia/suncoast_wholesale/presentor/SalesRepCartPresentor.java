package com.welrilia.suncoast_wholesale.presentor;

import android.location.Location;

import com.welrilia.suncoast_wholesale.model.GetCustomerAddressesResponse;
import com.welrilia.suncoast_wholesale.model.GetTempCartItemsResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Sales-rep cart contract; totals are passed as Double, and the cart count callback also carries
 * the cart's total price.
 */
public interface SalesRepCartPresentor {
    /**
     * Takes the raw list of line totals; the combined text is produced by the implementation.
     */
    void calculateCartValueText(ArrayList<Double> totalValueList);
    void getAllCartListItems(int customerId, Integer pageNo);

    /**
     * commentId is boxed and may be null, while customerId and addressId are primitives and must
     * always be given.
     */
    void placeOrder(Integer cartId, String deliveryDate, Integer commentId, String comment, String poNumber, int customerId, long addressId, Location location, String paymentData);
    void getCartCount(int customerId);
    void getAddress(int customerId);
    /**
     * Carries the product, cart item and cart ids; isSpecialPrice is boxed, unlike isNoPantry.
     */
    void updateCartValue(Integer productId, Integer cartItemId, Integer cartId, float quantity, Integer unitId, Double price, boolean isNoPantry, Boolean isSpecialPrice, int commentId);
    void deleteCartProduct(Integer cartItemId);

    interface OnGetCartListItems{
        /**
         * authPayment is the cart's payment-authorisation flag and comes back with the total.
         */
        void onSuccesfully(List<GetTempCartItemsResponse.CartItem> list, Double cartTotal, Boolean authPayment);
        void onFail(String message);
    }
    interface OnUpdateCartItem {
        void onUpdateItem(Double total);

        void onUpdateFailCartItem(String message);
    }
    interface OnCartCountCompleted {
        /**
         * totalPrice arrives with the count so the view can show the cart's value.
         */
        void onCartCountSuccessfully( Integer cartCount, Double totalPrice);
    }
    interface OnAddressCompleted{
        void onGetAddressSuccessfully(List<GetCustomerAddressesResponse.Result> result);
        void onGetNoAddress(String message);
    }
    interface OnOrderPlaceSuccessfully{
        void onPlaceOrderSuccessfully(String message);
        void onPlaceOrderFail(String message);
    }
    interface OnCartItemDeleteCompleted {
        void onDeleteItemSuccessfully(String message);
        void onDeleteFailItem(String message);
    }
}
