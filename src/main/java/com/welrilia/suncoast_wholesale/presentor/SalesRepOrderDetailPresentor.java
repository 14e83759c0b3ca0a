/*
 * Drives a sales rep's order detail screen: loading an order's lines, selecting all of them,
 * reading the cart count and reordering. Each outcome is reported through its own nested callback.
 */
package com.welrilia.suncoast_wholesale.presentor;

import com.welrilia.suncoast_wholesale.model.GetOrderDetailResponse;

import java.util.List;

public interface SalesRepOrderDetailPresentor {
    void getAllCartListItems(Integer orderId, int customerId);
    /**
     * The flag is a boxed Boolean, so null can be passed.
     */
    void setAllSelectedProjects(Boolean selected);
    void getCartCount(int customerId);
    /**
     * Reorder needs the customer id as well as the order id; the outcome is reported through
     * OnOrderPlaceSuccessfully.
     */
    void reOrder(Integer orderId, int customerId);

    interface OnGetCartListItems{
        void onSuccesfully(List<GetOrderDetailResponse.Result> list);
        void onFail(String message);
    }
    interface OnCartCountCompleted {
        /**
         * The count arrives together with the cart's total price.
         */
        void onCartCountSuccessfully( Integer cartCount, Double totalPrice);
    }
    interface OnOrderPlaceSuccessfully{
        void onPlaceOrderSuccessfully();
        void onPlaceOrderFail(String message);
    }

}
