/*
 * Declares only a cart-count lookup, which reports through
 * SalesRepPantryListPresentor.OnCartCountCompleted instead of returning a value.
 */
package com.welrilia.suncoast_wholesale.interactor;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.model.GetCartCountParam;
import com.welrilia.suncoast_wholesale.presentor.SalesRepPantryListPresentor;

public interface SalesRepPantryListInteractor {


    void getCartCount(Activity activity, GetCartCountParam param, SalesRepPantryListPresentor.OnCartCountCompleted cartCountCompleted);
}
