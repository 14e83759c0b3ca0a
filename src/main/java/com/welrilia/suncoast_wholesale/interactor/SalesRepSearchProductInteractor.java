/*
 * Declares a single product search that takes a GetProductListParam and hands its results to a
 * SalesRepSearchProductPresentor callback.
 */
package com.welrilia.suncoast_wholesale.interactor;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.model.GetProductListParam;
import com.welrilia.suncoast_wholesale.presentor.SalesRepSearchProductPresentor;

public interface SalesRepSearchProductInteractor {
    public void getProducts(Activity activity, GetProductListParam param, SalesRepSearchProductPresentor.OnComplete complete);
}
