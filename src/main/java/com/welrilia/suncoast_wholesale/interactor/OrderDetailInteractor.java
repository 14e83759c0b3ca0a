/*
 * Declares order-detail operations: loading an order's details, reordering and reading the cart
 * count, each reporting through a callback nested in OrderDetailPresentor.
 */
package com.welrilia.suncoast_wholesale.interactor;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.model.GetCartCountParam;
import com.welrilia.suncoast_wholesale.model.GetOrderDetailParam;
import com.welrilia.suncoast_wholesale.model.ReorderParam;
import com.welrilia.suncoast_wholesale.presentor.OrderDetailPresentor;

public interface OrderDetailInteractor {

    /**
     * The order detail is delivered through a callback type named for cart list items.
     */
    public void getOrderDetail(Activity activity, GetOrderDetailParam param, OrderDetailPresentor.OnGetCartListItems getCartListItems);

    public void reOrder(Activity activity, ReorderParam param, OrderDetailPresentor.OnOrderPlaceSuccessfully orderCompleted);

    public void getCartCount(Activity activity, GetCartCountParam param, OrderDetailPresentor.OnCartCountCompleted cartCountCompleted);
}
