/*
 * Fetches the order history of the customer id stored in preferences and shows it in a list.
 * getOrderHistory shows progress and sends the request, passing this object as the callback. The
 * two callbacks hide the progress indicator. On success they bind a new adapter; on failure they
 * show the error message.
 */
package com.welrilia.suncoast_wholesale.PresentorImpl;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.adapters.GetOrderHistoryAdapter;
import com.welrilia.suncoast_wholesale.interactor.OrderHistoryInteractor;
import com.welrilia.suncoast_wholesale.interactorimpl.OrderHistoryInteractorImpl;
import com.welrilia.suncoast_wholesale.model.GetOrderHistoryParam;
import com.welrilia.suncoast_wholesale.model.GetOrderHistoryResponse;
import com.welrilia.suncoast_wholesale.presentor.OrderHistoryPresentor;
import com.welrilia.suncoast_wholesale.utils.CommonUtils;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.view.OrderHistoryView;

import java.util.List;

public class OrderHistoryPresntorImpl implements OrderHistoryPresentor.OnGetOrderHistoryCompleted,OrderHistoryPresentor {

    Activity activity;
    OrderHistoryView orderHistoryView;
    OrderHistoryInteractor orderHistoryInteractor;

    public OrderHistoryPresntorImpl(Activity activity,OrderHistoryView orderHistoryView){
        this.activity=activity;
        this.orderHistoryView=orderHistoryView;
        orderHistoryInteractor=new OrderHistoryInteractorImpl();
    }

    @Override
    public void getOrderHistory() {
     if(CommonUtils.isOnline(activity)){
         orderHistoryView.showProgress();
         GetOrderHistoryParam getOrderHistoryParam=new GetOrderHistoryParam();
         // The customer id defaults to 0 when none is stored.
         getOrderHistoryParam.setCustomerID(PreferenceHandler.readInteger(activity,PreferenceHandler.CUSTOMER_ID,0));
         orderHistoryInteractor.getOrderHistory(activity,getOrderHistoryParam,this);
     }else {
         // Offline, the progress indicator is hidden before the no-internet state is shown, even
         // though it was not shown on this path.
         orderHistoryView.hideProgress();
         orderHistoryView.noInterent();
     }
    }


    @Override
    public void onGetOrderHistorySucessfully(List<GetOrderHistoryResponse.Result> result) {
        orderHistoryView.hideProgress();
        // The result list goes both into a new adapter and straight to the view, so the view gets
        // the raw list as well as the adapter.
        GetOrderHistoryAdapter orderHistoryAdapter=new GetOrderHistoryAdapter(activity,result,orderHistoryView);
        orderHistoryView.setAdapter(orderHistoryAdapter,result);

    }

    @Override
    public void onGetOrderHistoryFail(String message) {
        orderHistoryView.hideProgress();
        orderHistoryView.errorMessage(message);

    }
}
