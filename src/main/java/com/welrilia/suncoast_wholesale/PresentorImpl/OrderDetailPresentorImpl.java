/*
 * Shows the lines of one past order and lets the user reorder selected products. It also fetches
 * the cart count. getAllCartListItems loads the order. onSuccesfully creates the adapter and keeps
 * the result list in fields. setAllSelectedProjects and reOrder then work on that adapter. For
 * this reason, those two methods depend on a successful load having happened first. Network
 * results return through the callback methods here, which hide the progress indicator and update
 * the view.
 */
package com.welrilia.suncoast_wholesale.PresentorImpl;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.adapters.OrderDetailAdapter;
import com.welrilia.suncoast_wholesale.interactor.OrderDetailInteractor;
import com.welrilia.suncoast_wholesale.interactorimpl.OrderDetailInteractorImpl;
import com.welrilia.suncoast_wholesale.model.GetCartCountParam;
import com.welrilia.suncoast_wholesale.model.GetOrderDetailParam;
import com.welrilia.suncoast_wholesale.model.GetOrderDetailResponse;
import com.welrilia.suncoast_wholesale.model.ReorderParam;
import com.welrilia.suncoast_wholesale.presentor.OrderDetailPresentor;
import com.welrilia.suncoast_wholesale.utils.CommonUtils;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.view.OrderDetailView;

import java.util.List;

public class OrderDetailPresentorImpl implements OrderDetailPresentor,OrderDetailPresentor.OnGetCartListItems,OrderDetailPresentor.OnOrderPlaceSuccessfully,OrderDetailPresentor.OnCartCountCompleted{
    private Activity activity;
    private OrderDetailView orderDetailView;
    private OrderDetailInteractor orderDetailInteractor;
    private OrderDetailAdapter orderDetailAdapter;
    /**
     * The last loaded order lines, kept so setAllSelectedProjects can rebuild the adapter from
     * them.
     */
    private List<GetOrderDetailResponse.Result> results;

    public OrderDetailPresentorImpl(Activity activity,OrderDetailView orderDetailView){
        this.activity=activity;
        this.orderDetailView=orderDetailView;
        orderDetailInteractor=new OrderDetailInteractorImpl();
    }
    @Override
    public void setAllSelectedProjects(Boolean isChecked) {
    // Calls the current adapter, so it throws NullPointerException if no order has loaded yet.
    // After setting the selection, it builds a fresh adapter over the stored results and binds
    // that one.
    orderDetailAdapter.setSelectedAllProductObjects(isChecked);
    orderDetailAdapter=new OrderDetailAdapter(orderDetailView,activity,results);
    orderDetailView.setAdapter(orderDetailAdapter);
    }

    @Override
    public void getAllCartListItems(Integer orderId) {
        if(CommonUtils.isOnline(activity)){
            orderDetailView.showProgress();
            GetOrderDetailParam param=new GetOrderDetailParam();
            param.setCustomerID(PreferenceHandler.readInteger(activity,PreferenceHandler.CUSTOMER_ID,0));
            param.setUserID(PreferenceHandler.readInteger(activity,"USER_ID",0));
            param.setOrderID(orderId);
            // The order-history flag marks this as a request for a past order's details, keyed by
            // the stored customer and user ids. Either id defaults to 0 when it is not stored.
            param.setOrderHistory(true);
            orderDetailInteractor.getOrderDetail(activity,param,this);

        }else {
            orderDetailView.noInternet();
        }
    }

    @Override
    public void reOrder(Integer orderId,boolean isRepUser) {
       // Does nothing at all, with no message shown, until an order list has loaded and created
       // the adapter.
       if(orderDetailAdapter!=null){
           orderDetailAdapter.getSelectedProductObjects();
           // With no products selected, the validate_reorder message is shown and no request is
           // sent.
           if(orderDetailAdapter.getSelectedProducts().length>0){
               if(CommonUtils.isOnline(activity)){
                   orderDetailView.showProgress();
                   ReorderParam reorderParam=new ReorderParam();
                   reorderParam.setCustomerID(PreferenceHandler.readInteger(activity,PreferenceHandler.CUSTOMER_ID,0));
                   reorderParam.setUserID(PreferenceHandler.readInteger(activity,"USER_ID",0));
                   reorderParam.setOrderID(orderId);
                   // The reorder is not appended to a saved order. isRepUser is passed through to
                   // record who placed it.
                   reorderParam.setAppendToSavedOrder(false);
                   reorderParam.setPlacedByRep(isRepUser);
                   reorderParam.setProducts(orderDetailAdapter.getSelectedProducts());
                   orderDetailInteractor.reOrder(activity,reorderParam,this);
               }else {
                   orderDetailView.noInternet();
               }
           }else {
               orderDetailView.showMessage(activity.getString(R.string.validate_reorder));
           }
       }
    }

    @Override
    public void getCartCount(boolean isRepUser) {
        if(CommonUtils.isOnline(activity)){
            GetCartCountParam getCartCountParam=new GetCartCountParam();
            getCartCountParam.setUserID(PreferenceHandler.readInteger(activity,"USER_ID",0));
            getCartCountParam.setCustomerID(PreferenceHandler.readInteger(activity,PreferenceHandler.CUSTOMER_ID,0));
            // Cart id 0 is sent with the stored user and customer ids. The count comes back
            // through onCartCountSuccessfully.
            getCartCountParam.setCartID(0);
            getCartCountParam.setRepUser(isRepUser);
            orderDetailInteractor.getCartCount(activity,getCartCountParam,this);
        }else {
            orderDetailView.noInternet();
        }
    }

    @Override
    public void onSuccesfully(List<GetOrderDetailResponse.Result> responses) {
        orderDetailView.hideProgress();
        orderDetailAdapter=new OrderDetailAdapter(orderDetailView,activity,responses);
        // The list is stored next to the adapter, so later select-all rebuilds use the same data.
        results=responses;
        orderDetailView.setAdapter(orderDetailAdapter);
    }

    @Override
    public void onFail(String message) {
        // The progress indicator is hidden and the failure message is shown as the empty state.
        orderDetailView.hideProgress();
        orderDetailView.setNoData(message);

    }

    @Override
    public void onPlaceOrderSuccessfully() {
        orderDetailView.hideProgress();
        // The view navigates first, and the place-order dialog is then shown with an empty
        // message.
        orderDetailView.goNext();
        orderDetailView.showDialogPlaceOrder("");


    }

    @Override
    public void onPlaceOrderFail(String message) {
        orderDetailView.hideProgress();
        orderDetailView.showMessage(message);

    }

    @Override
    public void onCartCountSuccessfully(Integer cartCount) {
        orderDetailView.getCount(cartCount);
    }
}
