/*
 * Declares the operations behind the side view list: temporary cart items, customer address,
 * special price, warehouse product list, notifications, cart count, customer comments and deleting
 * a saved order. Each takes the Activity, a request input and a SideViewListPresentor callback.
 */
package com.welrilia.suncoast_wholesale.interactor;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.model.AddSpecialPriceParam;
import com.welrilia.suncoast_wholesale.model.DeleteSavedOrderParam;
import com.welrilia.suncoast_wholesale.model.GetCartCountParam;
import com.welrilia.suncoast_wholesale.model.GetCustomerAddressRepParam;
import com.welrilia.suncoast_wholesale.model.GetTempCartItemsParam;
import com.welrilia.suncoast_wholesale.model.GetWareHouseItemAvailParam;
import com.welrilia.suncoast_wholesale.model.NotifyParam;
import com.welrilia.suncoast_wholesale.model.SalesRepAddCommentsParam;
import com.welrilia.suncoast_wholesale.presentor.SideViewListPresentor;

public interface SideViewListInteractor {

    public void getTempCartItems(Activity activity, GetTempCartItemsParam param, SideViewListPresentor.OnGetCartListItems getCartListItems);

    public void getAddress(Activity activity, GetCustomerAddressRepParam param, SideViewListPresentor.OnAddressCompleted addressCompleted);

    public void addSpecialPrice(Activity activity, AddSpecialPriceParam param, SideViewListPresentor.OnAddSpecialPriceCompleted addSpecialPriceCompleted);

    public void getWareHouseProductList(Activity activity, GetWareHouseItemAvailParam param, SideViewListPresentor.onCompleted completed);


    /**
     * Uses the same method name and NotifyParam as NotificationInteractor but reports through
     * SideViewListPresentor.OnNotificationComplete.
     */
    void getAllNotificationLists(Activity activity, NotifyParam param, SideViewListPresentor.OnNotificationComplete complete);

    void getCartCount(Activity activity, GetCartCountParam param, SideViewListPresentor.OnCartCountCompleted cartCountCompleted);

    /**
     * Takes an array of SalesRepAddCommentsParam, so several comments travel in one call and share
     * one callback.
     */
    void addCustomerComment(Activity activity, SalesRepAddCommentsParam[] params, SideViewListPresentor.OnAddCommentCompleted onAddCommentCompleted);


    void deleteSavedOrder(Activity activity, DeleteSavedOrderParam param, SideViewListPresentor.OnDeleteSavedOrderCompleted onDeleteSavedOrderCompleted);
}
