/*
 * Fetches the cart item count for one customer on a sales rep's pantry list screen. getCartCount
 * builds a cart-count param and hands it to the interactor with this class as the callback;
 * onCartCountSuccessfully forwards the count to the view. No progress indicator is shown for this
 * request.
 */
package com.welrilia.suncoast_wholesale.PresentorImpl;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.interactor.SalesRepPantryListInteractor;
import com.welrilia.suncoast_wholesale.interactorimpl.SalesRepPantryListInteractorImpl;
import com.welrilia.suncoast_wholesale.model.GetCartCountParam;
import com.welrilia.suncoast_wholesale.presentor.SalesRepPantryListPresentor;
import com.welrilia.suncoast_wholesale.utils.CommonUtils;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.view.SalesRepPantryListView;

public class SalesRepPantryListPresentorImpl implements SalesRepPantryListPresentor
        , SalesRepPantryListPresentor.OnCartCountCompleted {
    private SalesRepPantryListView mSalesRepPantryListView;
    private Activity mActivity;
    private SalesRepPantryListInteractor mSalesRepPantryListInteractor;
    public SalesRepPantryListPresentorImpl(SalesRepPantryListView mSalesRepPantryListView, Activity mActivity) {
        this.mSalesRepPantryListView = mSalesRepPantryListView;
        this.mActivity = mActivity;
        mSalesRepPantryListInteractor = new SalesRepPantryListInteractorImpl();
    }

    @Override
    public void getCartCount(Integer customerId) {
        // When offline, the no_internet string is shown through showMessage rather than a separate
        // view method.
        if (CommonUtils.isOnline(mActivity)) {
            GetCartCountParam param = new GetCartCountParam();
            // The user id comes from preferences and defaults to 0. Cart id 0, saved-order false
            // and rep-user true are fixed values sent on every call.
            param.setUserID(PreferenceHandler.readInteger(mActivity, "USER_ID", 0));
            param.setCustomerID(customerId);
            param.setCartID(0);
            param.setSavedOrder(false);
            param.setRepUser(true);
            mSalesRepPantryListInteractor.getCartCount(mActivity, param, this);
        } else {
            mSalesRepPantryListView.showMessage(mActivity.getString(R.string.no_internet));
        }
    }

    @Override
    public void onCartCountSuccessfully(Integer count) {
        mSalesRepPantryListView.getCount(count);
    }
}
