/*
 * Declares two requests, one for product categories and one for the cart count, and each reports
 * to its own callback type nested in CategoryPresentor.
 */
package com.welrilia.suncoast_wholesale.interactor;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.model.GetCartCountParam;
import com.welrilia.suncoast_wholesale.model.ProductCategoryParam;
import com.welrilia.suncoast_wholesale.presentor.CategoryPresentor;

public interface CategoryInteractor {
    void getCategories(Activity activity, ProductCategoryParam param,CategoryPresentor.OnComplete onComplete);
    void getCartCount(Activity activity, GetCartCountParam param, CategoryPresentor.OnCartCountCompleted onCartCountCompleted);
}
