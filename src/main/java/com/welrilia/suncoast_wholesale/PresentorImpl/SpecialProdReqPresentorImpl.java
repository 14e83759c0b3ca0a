/*
 * Sends a special product request for the current customer and reports the outcome as a message on
 * the side menu view. sendSplReqProd checks connectivity, fills the customer and rep user ids from
 * PreferenceHandler, and hands itself to the interactor. The interactor answers through onSuccess
 * or onFail, and both of these just show the given text.
 */
package com.welrilia.suncoast_wholesale.PresentorImpl;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.interactor.SpecialProdReqInteractor;
import com.welrilia.suncoast_wholesale.interactorimpl.SpecialProdReqInteractorImpl;
import com.welrilia.suncoast_wholesale.model.SendSpecialProductRequestParam;
import com.welrilia.suncoast_wholesale.presentor.SpecialProdReqPresentor;
import com.welrilia.suncoast_wholesale.utils.CommonUtils;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.view.SideMenuView;

public class SpecialProdReqPresentorImpl implements SpecialProdReqPresentor,SpecialProdReqPresentor.OnSucessFully {

    private Activity mActivity;
    private SideMenuView mSideMenuView;
    private SpecialProdReqInteractor mSpecialProdReqInteractor;

    public SpecialProdReqPresentorImpl(Activity activity, SideMenuView mSideMenuView) {
        mActivity=activity;
        this.mSideMenuView=mSideMenuView;
        mSpecialProdReqInteractor=new SpecialProdReqInteractorImpl();
    }

    @Override
    public void onSuccess(String message) {
        mSideMenuView.showMessage(message);
    }

    @Override
    public void onFail(String string) {
        mSideMenuView.showMessage(string);

    }

    @Override
    public void sendSplReqProd(String sDescription) {
        // Offline, nothing is sent and the no-internet string is shown instead. Both ids are 0
        // when their preference is unset.
        if(CommonUtils.isOnline(mActivity)){
            SendSpecialProductRequestParam param=new SendSpecialProductRequestParam();
            param.setCustomerID(PreferenceHandler.readInteger(mActivity,
                    PreferenceHandler.CUSTOMER_ID, 0));
            param.setRepUserID(PreferenceHandler.readInteger(mActivity,
                    "USER_ID", 0));
            param.setDetails(sDescription);
            mSpecialProdReqInteractor.sendSplProdReq(mActivity,param,this);
        }
        else {
            mSideMenuView.showMessage(mActivity.getString(R.string.no_internet));
        }
    }
}
