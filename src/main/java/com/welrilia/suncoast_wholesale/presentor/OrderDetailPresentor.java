/*
 * Declares order-detail operations: loading an order's lines by order id, the cart count,
 * selecting all items and reordering. Each outcome comes back through its own listener.
 */
package com.welrilia.suncoast_wholesale.presentor;

import com.welrilia.suncoast_wholesale.model.GetOrderDetailResponse;

import java.util.List;

public interface OrderDetailPresentor {
    /**
     * Despite the cart-style name, the argument is an order id and the result is a list of
     * order-detail rows.
     */
    void getAllCartListItems(Integer orderId);

    interface OnGetCartListItems {
        void onSuccesfully(List<GetOrderDetailResponse.Result> result);

        void onFail(String response);
    }

    void getCartCount(boolean isRepUser);

    interface OnCartCountCompleted {
        void onCartCountSuccessfully(Integer count);
    }

    /**
     * The argument is a boxed Boolean, so null can be passed in.
     */
    void setAllSelectedProjects(Boolean isSelected);

    /**
     * isRepUser marks the reorder as placed by a sales rep.
     */
    void reOrder(Integer orderId,boolean isRepUser);

    interface OnOrderPlaceSuccessfully {
        /**
         * Success carries no response text, unlike the same-named callback in MyCartPresentor.
         */
        void onPlaceOrderSuccessfully();

        void onPlaceOrderFail(String message);
    }
}
