/*
 * Declares the requests behind LatestSpecialPresentor: loading latest specials, adding a product
 * to the cart or to a favourite list, and fetching favourite lists and the cart count. Cart
 * additions, favourite-list additions and list fetches all report through
 * OnCompleteProductSuccessfully, so that one callback handles three kinds of result. Latest
 * specials and the cart count each have their own callback.
 */
package com.welrilia.suncoast_wholesale.interactor;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.model.AddProductToCartParam;
import com.welrilia.suncoast_wholesale.model.AddProductToFavParam;
import com.welrilia.suncoast_wholesale.model.GetCartCountParam;
import com.welrilia.suncoast_wholesale.model.GetFavouriteListParam;
import com.welrilia.suncoast_wholesale.model.LatestSpecialParam;
import com.welrilia.suncoast_wholesale.presentor.LatestSpecialPresentor;

public interface LatestSpecialInteractor {
    public void latestSpecial(Activity activity, LatestSpecialParam param, LatestSpecialPresentor.OnGetLatestSpecialResponse onGetLatestSpecialResponse);

    void addProductToCart(Activity activity, AddProductToCartParam addProductToCartParam, LatestSpecialPresentor.OnCompleteProductSuccessfully onCompleted);

    void addProductToFavList(Activity activity, AddProductToFavParam addProductToFavParam, LatestSpecialPresentor.OnCompleteProductSuccessfully addProductCompleted);

    /**
     * The product id is boxed, so callers may pass null.
     */
    public void getAllLists(Activity activity, GetFavouriteListParam param, LatestSpecialPresentor.OnCompleteProductSuccessfully onCompleteProductSuccessfully, Integer productId);

    void getCartCount(Activity activity, GetCartCountParam param, LatestSpecialPresentor.OnCartCountCompleted onCartCountCompleted);
}
