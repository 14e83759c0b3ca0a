/*
 * Declares order-detail operations for a sales rep: loading an order, setting a special price,
 * reordering and reading the cart count.
 */
package com.welrilia.suncoast_wholesale.interactor;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.model.AddSpecialPriceParam;
import com.welrilia.suncoast_wholesale.model.GetCartCountParam;
import com.welrilia.suncoast_wholesale.model.GetOrderDetailParam;
import com.welrilia.suncoast_wholesale.model.ReorderParam;
import com.welrilia.suncoast_wholesale.presentor.SalesRepOrderDetailPresentor;
import com.welrilia.suncoast_wholesale.presentor.SideViewListPresentor;

public interface SalesRepOrderDetailInteractor {

    public void getOrderDetail(Activity activity, GetOrderDetailParam param, SalesRepOrderDetailPresentor.OnGetCartListItems getCartListItems);
    /**
     * Reports through SideViewListPresentor.OnAddSpecialPriceCompleted rather than a
     * SalesRepOrderDetailPresentor callback. SideViewListInteractor.addSpecialPrice uses the same
     * type, so one handler can serve both.
     */
    public void addSpecialPrice(Activity activity, AddSpecialPriceParam param, SideViewListPresentor.OnAddSpecialPriceCompleted addSpecialPriceCompleted) ;

    public void reOrder(Activity activity, ReorderParam param, SalesRepOrderDetailPresentor.OnOrderPlaceSuccessfully orderCompleted);

    public void getCartCount(Activity activity, GetCartCountParam param, SalesRepOrderDetailPresentor.OnCartCountCompleted cartCountCompleted);
}
