/*
 * Shows one past order to a sales rep, lets the rep re-order selected lines from it, and fetches
 * the customer's cart count and total. Each request first checks connectivity; when offline it
 * calls the view's noInternet and makes no interactor call. This class is the callback for all
 * three interactor calls, so results come back through onSuccesfully/onFail,
 * onPlaceOrderSuccessfully/onPlaceOrderFail and onCartCountSuccessfully. The adapter and the
 * stored order lines are set only in onSuccesfully, so reOrder and setAllSelectedProjects rely on
 * getAllCartListItems having succeeded first.
 */
package com.welrilia.suncoast_wholesale.PresentorImpl;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.adapters.SalesRepOrderDetailAdapter;
import com.welrilia.suncoast_wholesale.interactor.SalesRepOrderDetailInteractor;
import com.welrilia.suncoast_wholesale.interactorimpl.SalesRepOrderDetailInteractorImpl;
import com.welrilia.suncoast_wholesale.model.GetCartCountParam;
import com.welrilia.suncoast_wholesale.model.GetOrderDetailParam;
import com.welrilia.suncoast_wholesale.model.GetOrderDetailResponse;
import com.welrilia.suncoast_wholesale.model.ReorderParam;
import com.welrilia.suncoast_wholesale.presentor.SalesRepOrderDetailPresentor;
import com.welrilia.suncoast_wholesale.utils.CommonUtils;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.view.SalesRepOrderDetailView;

import java.util.List;

public class SalesRepOrderDetailPresentorImpl implements SalesRepOrderDetailPresentor
        , SalesRepOrderDetailPresentor.OnGetCartListItems
        , SalesRepOrderDetailPresentor.OnOrderPlaceSuccessfully
        , SalesRepOrderDetailPresentor.OnCartCountCompleted {
    private Activity mActivity;
    private SalesRepOrderDetailInteractor mSalesRepOrderDetailInteractor;
    private SalesRepOrderDetailView mSalesRepOrderDetailView;
    /**
     * Holds the current order lines and the rep's product selection. It is null until
     * onSuccesfully runs and is replaced each time the list is rebuilt.
     */
    SalesRepOrderDetailAdapter mSalesRepOrderDetailAdapter;
    /**
     * The last order lines received, kept so setAllSelectedProjects can build a new adapter
     * without another request.
     */
    private List<GetOrderDetailResponse.Result> results;

    public SalesRepOrderDetailPresentorImpl(Activity mActivity, SalesRepOrderDetailView mSalesRepOrderDetailView
            ) {
        this.mActivity = mActivity;
        this.mSalesRepOrderDetailView = mSalesRepOrderDetailView;
        this.mSalesRepOrderDetailInteractor = new SalesRepOrderDetailInteractorImpl();
    }

    @Override
    public void getAllCartListItems(Integer orderId, int customerId) {
        if (CommonUtils.isOnline(mActivity)) {
            mSalesRepOrderDetailView.showProgress();
            GetOrderDetailParam param = new GetOrderDetailParam();
            param.setCustomerID(customerId);
            param.setUserID(PreferenceHandler.readInteger(mActivity, "USER_ID", 0));
            param.setOrderID(orderId);
            param.setOrderHistory(true);
            mSalesRepOrderDetailInteractor.getOrderDetail(mActivity, param, this);
        } else {
            mSalesRepOrderDetailView.noInternet();
        }
    }

    @Override
    public void setAllSelectedProjects(Boolean selectAll) {
        // Both the adapter and results must already be set by onSuccesfully. The select-all flag
        // goes to the current adapter before a new adapter is built from the stored results and
        // given to the view.
        mSalesRepOrderDetailAdapter.setSelectedAllProductObjects(selectAll);
        mSalesRepOrderDetailAdapter = new SalesRepOrderDetailAdapter(mActivity, results);
        mSalesRepOrderDetailView.setAdapter(mSalesRepOrderDetailAdapter);
    }

    @Override
    public void reOrder(Integer orderId, int customerId) {
        // If the order detail has not loaded yet, there is no adapter and the call returns with no
        // message and no request.
        if (mSalesRepOrderDetailAdapter!=null){
            // An empty selection, for example 0 selected products, shows the validate_reorder
            // string. The connectivity check is reached only when at least one product is
            // selected.
            if (mSalesRepOrderDetailAdapter.getSelectedProducts().length>0){
                if (CommonUtils.isOnline(mActivity)) {
                    mSalesRepOrderDetailView.showProgress();
                    ReorderParam param = new ReorderParam();
                    param.setCustomerID(customerId);
                    param.setUserID(PreferenceHandler.readInteger(mActivity, "USER_ID", 0));
                    param.setOrderID(orderId);
                    // The reorder is marked as placed by a rep and not appended to a saved order.
                    // The adapter's current selection becomes the product list.
                    param.setAppendToSavedOrder(false);
                    param.setPlacedByRep(true);
                    param.setProducts(mSalesRepOrderDetailAdapter.getSelectedProducts());
                    mSalesRepOrderDetailInteractor.reOrder(mActivity, param, this);
                } else {
                    mSalesRepOrderDetailView.noInternet();
                }
            }
            else {
                mSalesRepOrderDetailView.showMessage(mActivity.getString(R.string.validate_reorder));
            }
        }
    }

    @Override
    public void getCartCount(int customerId) {
        if (CommonUtils.isOnline(mActivity)) {
            GetCartCountParam param = new GetCartCountParam();
            param.setUserID(PreferenceHandler.readInteger(mActivity, "USER_ID", 0));
            param.setCustomerID(customerId);
            param.setCartID(0);
            param.setRepUser(true);
            mSalesRepOrderDetailInteractor.getCartCount(mActivity, param, this);
        } else{
            mSalesRepOrderDetailView.noInternet();
        }
    }

    @Override
    public void onSuccesfully(List<GetOrderDetailResponse.Result> results) {
        mSalesRepOrderDetailView.hideProgress();
        this.results = results;
        mSalesRepOrderDetailAdapter = new SalesRepOrderDetailAdapter(mActivity, results);
        mSalesRepOrderDetailView.setAdapter(mSalesRepOrderDetailAdapter);
    }

    /**
     * The progress indicator is cleared and the message is shown.
     */
    @Override
    public void onFail(String message) {
        mSalesRepOrderDetailView.hideProgress();
        mSalesRepOrderDetailView.showMessage(message);
    }

    @Override
    public void onPlaceOrderSuccessfully() {
        // Hides the progress started in reOrder, then lets the view move on through goNext.
        mSalesRepOrderDetailView.hideProgress();
        mSalesRepOrderDetailView.goNext();
    }

    /**
     * The progress shown by reOrder is hidden on this path, and the message is shown.
     */
    @Override
    public void onPlaceOrderFail(String message) {
        mSalesRepOrderDetailView.hideProgress();
        mSalesRepOrderDetailView.showMessage(message);
    }

    @Override
    public void onCartCountSuccessfully(Integer count, Double total) {
        mSalesRepOrderDetailView.getCount(count, total);
    }
}
