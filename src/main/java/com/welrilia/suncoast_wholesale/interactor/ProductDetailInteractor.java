/*
 * Declares product-detail operations: loading a product and similar products, managing favourite
 * lists, setting a special price, adding to cart, reading the cart count and sending an item
 * enquiry. Each method takes the Activity, a request model and a callback, and returns void. Most
 * callbacks are nested in ProductDetailPresenter, but the enquiry reports through
 * ProductListPresenter.
 */
package com.welrilia.suncoast_wholesale.interactor;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.model.AddProductToCartParam;
import com.welrilia.suncoast_wholesale.model.AddProductToFavParam;
import com.welrilia.suncoast_wholesale.model.AddSpecialPriceParam;
import com.welrilia.suncoast_wholesale.model.DeleteItemFromPantryParam;
import com.welrilia.suncoast_wholesale.model.GetCartCountParam;
import com.welrilia.suncoast_wholesale.model.GetFavouriteListParam;
import com.welrilia.suncoast_wholesale.model.GetProductDetailParam;
import com.welrilia.suncoast_wholesale.model.SendItemEnquiryParam;
import com.welrilia.suncoast_wholesale.presentor.ProductDetailPresenter;
import com.welrilia.suncoast_wholesale.presentor.ProductListPresenter;

public interface ProductDetailInteractor {

    public void getProductDetail(Activity activity, GetProductDetailParam getConfigParam, ProductDetailPresenter.GetProductDetailOnComplete complete);

    /**
     * Takes the same GetProductDetailParam as getProductDetail but reports through its own
     * callback type, so the two results can be told apart.
     */
    public void getSimilarProductDetail(Activity activity, GetProductDetailParam getConfigParam, ProductDetailPresenter.GetSimilarProductDetailOnComplete complete);

    /**
     * productId is a boxed Integer, so callers may pass null.
     */
    void getAllLists(Activity activity, GetFavouriteListParam param, ProductDetailPresenter.OnComplete onComplete, Integer productId);

    /**
     * getAllLists, addProductToFavList and addProductToCart all report through
     * ProductDetailPresenter.OnComplete, so that one callback type receives the results of all
     * three.
     */
    void addProductToFavList(Activity activity, AddProductToFavParam param, ProductDetailPresenter.OnComplete onComplete);

    void unFavoriteItem(Activity activity, DeleteItemFromPantryParam param, ProductDetailPresenter.onUnFavorite onUnFavorite);

    void addSpecialPrice(Activity activity, AddSpecialPriceParam param, ProductDetailPresenter.OnAddSpecialPriceCompleted complete);

    void addProductToCart(Activity activity, AddProductToCartParam param, ProductDetailPresenter.OnComplete onComplete);

    void getCartCount(Activity activity, GetCartCountParam param, ProductDetailPresenter.OnCartCountCompleted cartCountCompleted);

    public void sendItemEnquiy(Activity activity, SendItemEnquiryParam param, ProductListPresenter.OnSendEnquiryCompleted sendEnquiryCompleted);
}
