package com.welrilia.suncoast_wholesale.presentor;

import android.location.Location;

import com.welrilia.suncoast_wholesale.model.GetCustomerAddressesResponse;
import com.welrilia.suncoast_wholesale.model.GetTempCartItemsResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Sales-rep cart contract; totals are passed as Double, and the cart count callback also carries
 * an order minimum.
 */
public interface SalesRepCartPresentor {
    /**
     * Takes the raw list of line totals; the combined text is produced by the implementation.
     */
    void calculateCartValueText(ArrayList<Double> totalValueList);
    void getAllCartListItems(int warehouseId, Integer locationId);

    /**
     * quoteId is boxed and may be null, while paymentId and deliverySalesRepId are primitives and
     * must always be given.
     */
    void placeOrder(Integer customerId, String address, Integer quoteId, String pickUpDate, String comments, int paymentId, long deliverySalesRepId, Location location, String offerCode);
    void getCartCount(int locationId);
    void getAddress(int customerId);
    /**
     * Carries both the cart id and the product id; isFavourite is boxed, unlike isSpecial.
     */
    void updateCartValue(Integer cartId, Integer productId, Integer quantity, float requiredMinQty, Integer customerId, Double price, boolean isSpecial, Boolean isFavourite, int warehouseId);
    void deleteCartProduct(Integer cartItemId);

    interface OnGetCartListItems{
        /**
         * OffersApplied comes back with the total so the view can show whether a discount is
         * included.
         */
        void onSuccesfully(List<GetTempCartItemsResponse.CartItem> list, Double Total, Boolean OffersApplied);
        void onFail(String message);
    }
    interface OnUpdateCartItem {
        void onUpdateItem(Double total);

        void onUpdateFailCartItem(String message);
    }
    interface OnCartCountCompleted {
        /**
         * orderMini arrives with the count so the view can compare the cart against an order
         * minimum.
         */
        void onCartCountSuccessfully( Integer cartCount, Double orderMini);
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
