/*
 * Declares product-detail operations for a sales rep: loading a product, adding it to the cart,
 * setting a special price and reading the cart count. Each reports back through its last argument
 * rather than returning a value.
 */
package com.welrilia.suncoast_wholesale.interactor;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.PresentorImpl.SalesRepProductDetailPresentorImpl;
import com.welrilia.suncoast_wholesale.model.AddProductToCartParam;
import com.welrilia.suncoast_wholesale.model.AddSpecialPriceParam;
import com.welrilia.suncoast_wholesale.model.GetCartCountParam;
import com.welrilia.suncoast_wholesale.model.GetProductDetailParam;
import com.welrilia.suncoast_wholesale.presentor.SalesRepProductDetailPresenter;

public interface SalesRepProductDetailInteractor {

    public void getProductDetail(Activity activity, GetProductDetailParam getConfigParam, SalesRepProductDetailPresenter.GetProductDetailOnComplete complete);

    void addProductToCart(Activity activity, AddProductToCartParam param,SalesRepProductDetailPresenter.OnComplete onComplete);

    /**
     * Takes the concrete SalesRepProductDetailPresentorImpl instead of a nested callback
     * interface, so this interface depends on the PresentorImpl package and callers must pass that
     * class or a subclass.
     */
    void addSpecialPrice(Activity activity, AddSpecialPriceParam param, SalesRepProductDetailPresentorImpl onComplete);

    void getCartCount(Activity activity, GetCartCountParam param, SalesRepProductDetailPresenter.OnCartCountCompleted cartCountCompleted);
}
