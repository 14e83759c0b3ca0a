/*
 * Loads product categories and the cart count for the stored customer. Requests go through the
 * category interactor, and this class receives the replies itself through its OnComplete and
 * OnCartCountCompleted callbacks. Categories reach the view wrapped in a new CategoriesAdapter,
 * and the count reaches it through getCount. When offline, either request shows the no-internet
 * message instead.
 */
package com.welrilia.suncoast_wholesale.PresentorImpl;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.adapters.CategoriesAdapter;
import com.welrilia.suncoast_wholesale.interactor.CategoryInteractor;
import com.welrilia.suncoast_wholesale.interactorimpl.CategoryInteractorImpl;
import com.welrilia.suncoast_wholesale.model.GetCartCountParam;
import com.welrilia.suncoast_wholesale.model.ProductCategoriesReponse;
import com.welrilia.suncoast_wholesale.model.ProductCategoryParam;
import com.welrilia.suncoast_wholesale.presentor.CategoryPresentor;
import com.welrilia.suncoast_wholesale.utils.CommonUtils;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.view.CategoryView;

import java.util.List;

/**
 * this class is used for loading the product categories and the cart count
 */
public class CategoryPresentorImpl implements CategoryPresentor.OnComplete, CategoryPresentor, CategoryPresentor.OnCartCountCompleted {
    private Activity activity;
    private CategoryView categoryView;
    private CategoryInteractor categoryInteractor;

    public CategoryPresentorImpl(Activity activity, CategoryView categoryView) {
        this.activity = activity;
        this.categoryView = categoryView;
        categoryInteractor = new CategoryInteractorImpl();
    }

    // function called for fetching total count present in the cart.
    @Override
    public void getCartCount(boolean isRepUser) {
        if (CommonUtils.isOnline(activity)) {
            GetCartCountParam getCartCountParam = new GetCartCountParam();
            // User and customer IDs default to 0 when not stored. Cart ID 0 and saved-order false
            // are fixed for every request; only the rep-user flag comes from the caller.
            getCartCountParam.setUserID(PreferenceHandler.readInteger(activity, "USER_ID", 0));
            getCartCountParam.setCustomerID(PreferenceHandler.readInteger(activity, PreferenceHandler.CUSTOMER_ID, 0));
            getCartCountParam.setCartID(0);
            getCartCountParam.setSavedOrder(false);
            getCartCountParam.setRepUser(isRepUser);
            categoryInteractor.getCartCount(activity, getCartCountParam, this);
        } else {
            categoryView.showMessage(activity.getString(R.string.no_internet));
        }
    }

    @Override
    public void getCategories() {
        if (CommonUtils.isOnline(activity)) {
            ProductCategoryParam productCategoryParam = new ProductCategoryParam();
            // Asks for all categories rather than sub-categories only, scoped to the stored
            // customer ID (0 if none is stored).
            productCategoryParam.setShowSubOnly(false);
            productCategoryParam.setListCustomerId(PreferenceHandler.readInteger(activity, PreferenceHandler.CUSTOMER_ID, 0));
            categoryInteractor.getCategories(activity, productCategoryParam, CategoryPresentorImpl.this);
        } else {
            categoryView.showMessage(activity.getString(R.string.no_internet));
        }
    }

    /**
     * Empty body: calling it sends no request, and the view gets no reply.
     */
    @Override
    public void getSubCategories(Integer categoryId) {

    }


    @Override
    public void onSuccess(List<ProductCategoriesReponse.Result> result) {
        // A new adapter is built for each successful load and given the view, so items can talk
        // back to it.
        CategoriesAdapter categorydapter = new CategoriesAdapter(activity, result, categoryView);
        categoryView.setAdapter(categorydapter);
    }

    @Override
    public void onFail(String message) {
        categoryView.showMessage(message);
    }

    @Override
    public void onCartCountSuccessfully(Integer totalCount, Double totalPrice) {
        categoryView.getCount(totalCount);
    }
}
