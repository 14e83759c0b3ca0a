/*
 * Fetches product categories and a cart count from the server, and hands the results to
 * CategoryPresentor callbacks. Each method builds a fresh ApiEndpointInterface through RetroUtils,
 * sends its param object and returns at once; the answer arrives later through an anonymous
 * Retrofit Callback, which checks the body and calls the matching presenter callback. Both failure
 * handlers treat a 401 with a convertible body as an expired session and show the logout popup
 * through DialogUtils. They differ on other errors: getCategories reports them with the
 * server_error string, while getCartCount reports nothing.
 */
package com.welrilia.suncoast_wholesale.interactorimpl;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.api.ApiEndpointInterface;
import com.welrilia.suncoast_wholesale.api.RetroUtils;
import com.welrilia.suncoast_wholesale.interactor.CategoryInteractor;
import com.welrilia.suncoast_wholesale.model.GetCartCountParam;
import com.welrilia.suncoast_wholesale.model.ProductCategoriesReponse;
import com.welrilia.suncoast_wholesale.model.ProductCategoryParam;
import com.welrilia.suncoast_wholesale.model.SalesRepGetCartCountResponse;
import com.welrilia.suncoast_wholesale.model.SessionTimeOutError;
import com.welrilia.suncoast_wholesale.presentor.CategoryPresentor;
import com.welrilia.suncoast_wholesale.utils.DialogUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CategoryInteractorImpl implements CategoryInteractor {


    /**
     * Asks for the categories matching productCategoryParam. Success is decided by the result
     * list, not by a response code, and only the list itself is passed to onSuccess.
     */
    @Override
    public void getCategories(final Activity activity, ProductCategoryParam productCategoryParam, final CategoryPresentor.OnComplete onComplete) {

        // A new adapter and proxy are created on every call, because this class keeps no state
        // between calls.
        ApiEndpointInterface apiInterface = RetroUtils.getHostAdapter(activity,"https://shop.wholesale.example/api").create(ApiEndpointInterface.class);
        apiInterface.getCategories(productCategoryParam, new Callback<ProductCategoriesReponse>() {
            @Override
            public void success(ProductCategoriesReponse productCategoriesReponse, Response response) {

                // A null or empty list counts as failure. For example, three categories go to
                // onSuccess, while a list of size 0 calls onFail with getMessage().
                if (productCategoriesReponse.getResult()!=null&&productCategoriesReponse.getResult().size()>0)
                    onComplete.onSuccess(productCategoriesReponse.getResult());
                else
                    onComplete.onFail(productCategoriesReponse.getMessage());
            }

            @Override
            public void failure(RetrofitError error) {

                // getResponse() is null when no HTTP response came back, so it is tested before
                // getStatus() is read.
                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
                    try {
                        // Only the success of this conversion matters. A parse exception
                        // suppresses the logout popup and reports a server error instead.
                        SessionTimeOutError sessionTimeOutError = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);

                        DialogUtils.showLogoutPopup(activity);

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        onComplete.onFail(activity.getString(R.string.server_error));
                    }
                } else {

                    // Any status other than 401, or a failure with no response, reports the
                    // localized server_error string.
                    onComplete.onFail(activity.getString(R.string.server_error));


                }
            }
        });
    }

    /**
     * Requests the cart count through getCartCountRep. The count and total price are read from the
     * result object and passed to the caller together.
     */
    @Override
    public void getCartCount(Activity activity, GetCartCountParam getCartCountParam, final CategoryPresentor.OnCartCountCompleted onCartCountCompleted) {

        ApiEndpointInterface apiInterface = RetroUtils.getHostAdapter(activity,"https://shop.wholesale.example/api").create(ApiEndpointInterface.class);
        apiInterface.getCartCountRep(getCartCountParam, new Callback<SalesRepGetCartCountResponse>() {
            @Override
            public void success(SalesRepGetCartCountResponse salesRepGetCartCountResponse, Response response) {


                // This is a substring test, not an exact match, so "200" passes and so would
                // "2001". A code such as "404" produces no callback at all.
                if (salesRepGetCartCountResponse.getResponseCode().contains("200"))
                    onCartCountCompleted.onCartCountSuccessfully(salesRepGetCartCountResponse.getResult().getCount(),salesRepGetCartCountResponse.getResult().getTotalPrice());



            }

            @Override
            public void failure(RetrofitError error) {

                // There is no else branch, so a non-401 error or a network failure without a
                // response is silent to the caller.
                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
                    try {
                        SessionTimeOutError sessionTimeOutError = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);

                        DialogUtils.showLogoutPopup(activity);

                    } catch (Exception ex) {
                        // The conversion exception is only printed, and no callback is made to
                        // onCartCountCompleted.
                        ex.printStackTrace();
                    }

                }
            }
        });

    }


}
