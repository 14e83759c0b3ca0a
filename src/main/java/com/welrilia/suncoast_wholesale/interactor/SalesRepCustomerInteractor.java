/*
 * Declares customer lookups and customer feature queries for a sales rep, each passing the
 * Activity, a request model and a SalesRepCustomerPresentor callback.
 */
package com.welrilia.suncoast_wholesale.interactor;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.model.GetCustomerFeature;
import com.welrilia.suncoast_wholesale.model.GetRepCustomerParam;
import com.welrilia.suncoast_wholesale.presentor.SalesRepCustomerPresentor;

public interface SalesRepCustomerInteractor {

    /**
     * All six methods report through the same OnComplete type, so a handler cannot tell from the
     * callback type alone which request finished.
     */
    public void getChildCustomer(Activity activity, GetRepCustomerParam param, SalesRepCustomerPresentor.OnComplete onComplete);

    public void getRepCustomer(Activity activity, GetRepCustomerParam param, SalesRepCustomerPresentor.OnComplete onComplete);

    public void getRepCustomerById(Activity activity, GetRepCustomerParam param, SalesRepCustomerPresentor.OnComplete onComplete);
    /**
     * getCustomerFeature, getCustomerFeatureForRep and getRunNumberFeature share the
     * GetCustomerFeature request model.
     */
    public void getCustomerFeature(Activity activity, GetCustomerFeature param, SalesRepCustomerPresentor.OnComplete onComplete);

    public void getCustomerFeatureForRep(Activity activity, GetCustomerFeature param, SalesRepCustomerPresentor.OnComplete onComplete);
    public void getRunNumberFeature(Activity activity, GetCustomerFeature param, SalesRepCustomerPresentor.OnComplete onComplete);
}
