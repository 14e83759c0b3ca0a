/*
 * Declares one operation that loads order history for a GetOrderHistoryParam and, since it returns
 * void, reports the outcome to an OrderHistoryPresentor callback.
 */
package com.welrilia.suncoast_wholesale.interactor;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.model.GetOrderHistoryParam;
import com.welrilia.suncoast_wholesale.presentor.OrderHistoryPresentor;

public interface OrderHistoryInteractor {

    public void getOrderHistory(Activity activity, GetOrderHistoryParam getOrderHistoryParam, OrderHistoryPresentor.OnGetOrderHistoryCompleted onGetOrderHistoryCompleted);
}
