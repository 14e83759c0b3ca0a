/*
 * Handles the network calls of the sales rep product detail screen: loading a product, adding it
 * to the cart, reading the rep cart count and setting a special price. Each method builds a
 * Retrofit proxy for the orders API, starts an asynchronous request, and reports to the presenter
 * callback it was given. Each call decides success its own way: a non-null product, a message
 * containing "Success", a response code containing "200", or a code equal to "200". Every failure
 * path turns a readable 401 into the logout popup. getCartCount reports nothing else on failure,
 * while the other methods send the localized server error text.
 */
package com.welrilia.suncoast_wholesale.interactorimpl;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.PresentorImpl.SalesRepProductDetailPresentorImpl;
import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.api.ApiEndpointInterface;
import com.welrilia.suncoast_wholesale.api.RetroUtils;
import com.welrilia.suncoast_wholesale.interactor.SalesRepProductDetailInteractor;
import com.welrilia.suncoast_wholesale.model.AddProductToCartParam;
import com.welrilia.suncoast_wholesale.model.AddSpecialPriceParam;
import com.welrilia.suncoast_wholesale.model.AddSpecialPriceResponse;
import com.welrilia.suncoast_wholesale.model.GetCartCountParam;
import com.welrilia.suncoast_wholesale.model.GetProductDetailParam;
import com.welrilia.suncoast_wholesale.model.GetProductDetailResponse;
import com.welrilia.suncoast_wholesale.model.SalesRepGetCartCountResponse;
import com.welrilia.suncoast_wholesale.model.SessionTimeOutError;
import com.welrilia.suncoast_wholesale.presentor.SalesRepProductDetailPresenter;
import com.welrilia.suncoast_wholesale.utils.DialogUtils;
import com.welrilia.suncoast_wholesale.view.AddProducttoCartResponse;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Holds no fields, so calls can overlap; each keeps its own activity and callback in its anonymous
 * Callback.
 */
public class SalesRepProductDetailInteractorImpl implements SalesRepProductDetailInteractor {
    @Override
    public void getProductDetail(final Activity activity, GetProductDetailParam param, final SalesRepProductDetailPresenter.GetProductDetailOnComplete onComplete) {
        ApiEndpointInterface restInterface;
        restInterface = RetroUtils.getHostAdapter(activity, "https://orders-api.example/api").create(ApiEndpointInterface.class);
        restInterface.getProductDetail(param, new Callback<GetProductDetailResponse>() {
            @Override
            public void success(GetProductDetailResponse getProductDetailResponse, Response response) {

                // Both levels are checked. A result whose product is null counts as a failure and
                // passes on the server's message, while a present product hands the whole result,
                // not just the product, to the presenter.
                if (getProductDetailResponse.getResult() != null && getProductDetailResponse.getResult().getProduct() != null) {
                    onComplete.onGetProductDetailSuccess(getProductDetailResponse.getResult());
                } else {
                    onComplete.onGetProductDetailFail(getProductDetailResponse.getMessage());

                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Readable 401 error responses trigger the logout popup instead of the fail
                // callback; anything else reports the server error text.
                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
                    try {
                        SessionTimeOutError errorResponse = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);

                        DialogUtils.showLogoutPopup(activity);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        onComplete.onGetProductDetailFail(activity.getString(R.string.server_error));
                    }

                } else {
                    onComplete.onGetProductDetailFail(activity.getString(R.string.server_error));

                }
            }
        });
    }

    @Override
    public void addProductToCart(final Activity activity, AddProductToCartParam param, final SalesRepProductDetailPresenter.OnComplete onComplete) {
        ApiEndpointInterface restInterface;
        restInterface = RetroUtils.getHostAdapter(activity, "https://orders-api.example/api").create(ApiEndpointInterface.class);
        restInterface.addToCart(param, new Callback<AddProducttoCartResponse>() {
            @Override
            public void success(AddProducttoCartResponse addProducttoCartResponse, Response response) {

                // This uses contains, unlike reOrder's equals, so any message holding "Success"
                // passes. A non-matching message reports the fail callback, and a null result
                // throws when reading the cart ID.
                if (addProducttoCartResponse.getMessage().contains("Success")) {
                    // Only the cart ID from the result reaches the presenter; no other field of
                    // the response is passed on.
                    onComplete.onSuccessfullyAdded(addProducttoCartResponse.getResult().getCartID());
                } else {
                    onComplete.onFail(addProducttoCartResponse.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
                    try {
                        SessionTimeOutError errorResponse = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(activity);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        onComplete.onFail(activity.getString(R.string.server_error));
                    }

                } else {
                    // A network failure, non-401 error or unreadable body reaches onFail; a 401
                    // error goes to the logout popup.
                    onComplete.onFail(activity.getString(R.string.server_error));

                }
            }
        });

    }

    @Override
    public void getCartCount(final Activity activity, GetCartCountParam param, final SalesRepProductDetailPresenter.OnCartCountCompleted onCartCountCompleted) {
        ApiEndpointInterface restInterface;
        restInterface = RetroUtils.getHostAdapter(activity, "https://orders-api.example/api").create(ApiEndpointInterface.class);
        restInterface.getCartCountRep(param, new Callback<SalesRepGetCartCountResponse>() {
            @Override
            public void success(SalesRepGetCartCountResponse getCartListCountResponse, Response response) {

                // As in the order detail interactor, contains means "200" passes, and so would a
                // code such as "2000". Any other code produces no callback.
                if (getCartListCountResponse.getResponseCode().contains("200")) {


                    onCartCountCompleted.onCartCountSuccessfully(getCartListCountResponse.getResult().getCount(),
                            getCartListCountResponse.getResult().getTotalPrice());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Only a 401 is handled; there is no fail callback here, so other errors leave the
                // presenter without any call.
                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
                    try {
                        SessionTimeOutError errorResponse = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);

                        DialogUtils.showLogoutPopup(activity);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            }
        });
    }

    @Override
    public void addSpecialPrice(final Activity mActivity, AddSpecialPriceParam param, final SalesRepProductDetailPresentorImpl salesRepProductDetailPresentor) {
        ApiEndpointInterface restInterface;
        restInterface = RetroUtils.getHostAdapter(mActivity, "https://orders-api.example/api").create(ApiEndpointInterface.class);
        restInterface.addSpecialPrice(param, new Callback<AddSpecialPriceResponse>() {
            @Override
            public void success(AddSpecialPriceResponse response, Response response2) {

                // This uses equals, not contains as getCartCount does, so the code must be exactly
                // "200". "2000" or " 200" goes to onAddSpecialPriceFail. Both branches forward the
                // server's message text.
                if (response.getResponseCode().equals("200")) {
                    salesRepProductDetailPresentor.onAddSpecialPriceSuccess(response.getMessage());
                } else {
                    salesRepProductDetailPresentor.onAddSpecialPriceFail(response.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A non-401 error or a network failure with no response reports the server error
                // text through the fail callback.
                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
                    try {
                        SessionTimeOutError errorResponse = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);

                        DialogUtils.showLogoutPopup(mActivity);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        // As in the other methods, a 401 body that cannot be read falls back to
                        // the localized server error through the fail callback.
                        salesRepProductDetailPresentor.onAddSpecialPriceFail(mActivity.getString(R.string.server_error));
                    }

                } else {
                    salesRepProductDetailPresentor.onAddSpecialPriceFail(mActivity.getString(R.string.server_error));
                }
            }
        });
    }
}
