/*
 * Loads a customer's order history for a sales rep and shows it as a list. getOrderHistory checks
 * connectivity, shows progress and sends the interactor a param that holds only the customer id,
 * with this class as the callback. The interactor answers through onGetOrderHistorySucessfully or
 * onGetOrderHistoryFail, and both hide the progress. The view is also passed into the adapter so
 * list rows can call back into it.
 */
package com.welrilia.suncoast_wholesale.PresentorImpl;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.adapters.SalesRepOrderHistoryAdapter;
import com.welrilia.suncoast_wholesale.interactor.SalesRepOrderHistoryInteractor;
import com.welrilia.suncoast_wholesale.interactorimpl.SalesRepOrderHistoryInteractorImpl;
import com.welrilia.suncoast_wholesale.model.GetOrderHistoryParam;
import com.welrilia.suncoast_wholesale.model.GetOrderHistoryResponse;
import com.welrilia.suncoast_wholesale.presentor.SalesRepOrderHistoryPresentor;
import com.welrilia.suncoast_wholesale.utils.CommonUtils;
import com.welrilia.suncoast_wholesale.view.SalesRepOrderHistoryView;

import java.util.List;

public class SalesRepOrderHistoryPresentorImpl implements SalesRepOrderHistoryPresentor
        , SalesRepOrderHistoryPresentor.OnGetOrderHistoryCompleted{
    private Activity mActivity;
    private SalesRepOrderHistoryView mSalesRepOrderHistoryView;
    private SalesRepOrderHistoryInteractor salesRepOrderHistoryInteractor;
    public SalesRepOrderHistoryPresentorImpl(Activity mActivity
            , SalesRepOrderHistoryView mSalesRepOrderHistoryView) {
        this.mActivity = mActivity;
        this.mSalesRepOrderHistoryView = mSalesRepOrderHistoryView;
        salesRepOrderHistoryInteractor = new SalesRepOrderHistoryInteractorImpl();
    }

    @Override
    public void getOrderHistory(Integer customerId) {
        // When offline, progress is hidden even though none was shown here, and the view is told
        // through noInterent.
        if (CommonUtils.isOnline(mActivity)) {
            mSalesRepOrderHistoryView.showProgress();
            GetOrderHistoryParam orderHistoryParam = new GetOrderHistoryParam();
            // Only the customer id is set, so no user id is read from preferences for this
            // request.
            orderHistoryParam.setCustomerID(customerId);
            salesRepOrderHistoryInteractor.getOrderHistory(mActivity, orderHistoryParam, this);
        }else {
            mSalesRepOrderHistoryView.hideProgress();
            mSalesRepOrderHistoryView.noInterent();
        }
    }

    @Override
    public void onGetOrderHistorySucessfully(List<GetOrderHistoryResponse.Result> orders) {
        mSalesRepOrderHistoryView.hideProgress();
        SalesRepOrderHistoryAdapter adapter = new SalesRepOrderHistoryAdapter(mActivity, orders
                ,mSalesRepOrderHistoryView);
        mSalesRepOrderHistoryView.setAdapter(adapter);
    }

    @Override
    public void onGetOrderHistoryFail(String message) {
        // Hides progress first so the indicator does not stay on screen behind the error message.
        mSalesRepOrderHistoryView.hideProgress();
        mSalesRepOrderHistoryView.errorMessage(message);
    }
}
