package com.welrilia.suncoast_wholesale.presentor;

import com.welrilia.suncoast_wholesale.model.GetOrderDetailResponse;

import java.util.List;

public interface OrderDetailPresentor {
    void getAllCartListItems(Integer orderId);

    interface OnGetCartListItems {
        void onSuccesfully(List<GetOrderDetailResponse.Result> result);

        void onFail(String response);
    }

    void getCartCount(boolean showProgress);

    interface OnCartCountCompleted {
        void onCartCountSuccessfully(Integer count);
    }

    void setAllSelectedProjects(Boolean isSelected);

    /**
     * addToCart decides whether the reorder goes into the cart.
     */
    void reOrder(Integer orderId,boolean addToCart);

    interface OnOrderPlaceSuccessfully {
        void onPlaceOrderSuccessfully();

        void onPlaceOrderFail(String message);
    }
}
