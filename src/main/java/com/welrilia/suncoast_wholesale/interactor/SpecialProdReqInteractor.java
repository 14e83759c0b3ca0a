/*
 * Declares a single operation that sends a SendSpecialProductRequestParam and signals the result
 * through a SpecialProdReqPresentor callback.
 */
package com.welrilia.suncoast_wholesale.interactor;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.model.SendSpecialProductRequestParam;
import com.welrilia.suncoast_wholesale.presentor.SpecialProdReqPresentor;

public interface SpecialProdReqInteractor {
    void sendSplProdReq(Activity activity, SendSpecialProductRequestParam param, SpecialProdReqPresentor.OnSucessFully onSucessFully);
}
