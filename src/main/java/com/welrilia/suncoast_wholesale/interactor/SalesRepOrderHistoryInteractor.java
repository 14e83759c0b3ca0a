/*
 * Declares one operation that loads order history from a GetOrderHistoryParam. It shares that
 * model with OrderHistoryInteractor but reports to a SalesRepOrderHistoryPresentor callback.
 */
package com.welrilia.suncoast_wholesale.interactor;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.model.GetOrderHistoryParam;
import com.welrilia.suncoast_wholesale.presentor.SalesRepOrderHistoryPresentor;

public interface SalesRepOrderHistoryInteractor {

    public void getOrderHistory(Activity activity, GetOrderHistoryParam getOrderHistoryParam, SalesRepOrderHistoryPresentor.OnGetOrderHistoryCompleted onGetOrderHistoryCompleted);
}
