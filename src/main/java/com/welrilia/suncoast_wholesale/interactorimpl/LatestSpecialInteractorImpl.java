/*
 * Makes the network calls behind the latest-specials screen: it fetches the specials list, adds a
 * product to the cart or to a favourites list, fetches the user's favourites lists and fetches the
 * cart count. Each method builds a Retrofit 1 RestAdapter through RetroUtils for the same service
 * base, creates the ApiEndpointInterface proxy and starts one asynchronous call. The call's
 * Callback reports back to a presenter listener, so results reach the caller later in success or
 * failure and never as a return value. Failures follow one pattern: an HTTP 401 whose body parses
 * shows the logout popup through DialogUtils, and other failures go to the listener's fail method,
 * except in getCartCount.
 */
package com.welrilia.suncoast_wholesale.interactorimpl;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.api.ApiEndpointInterface;
import com.welrilia.suncoast_wholesale.api.RetroUtils;
import com.welrilia.suncoast_wholesale.interactor.LatestSpecialInteractor;
import com.welrilia.suncoast_wholesale.model.AddProductToCartParam;
import com.welrilia.suncoast_wholesale.model.AddProductToFavParam;
import com.welrilia.suncoast_wholesale.model.AllProductToFavResponse;
import com.welrilia.suncoast_wholesale.model.GetCartCountParam;
import com.welrilia.suncoast_wholesale.model.GetCartCountResponse;
import com.welrilia.suncoast_wholesale.model.GetFavouriteListParam;
import com.welrilia.suncoast_wholesale.model.GetFavouriteListResponse;
import com.welrilia.suncoast_wholesale.model.LatestSpecialParam;
import com.welrilia.suncoast_wholesale.model.LatestSpecialResponse;
import com.welrilia.suncoast_wholesale.model.SessionTimeOutError;
import com.welrilia.suncoast_wholesale.presentor.LatestSpecialPresentor;
import com.welrilia.suncoast_wholesale.utils.DialogUtils;
import com.welrilia.suncoast_wholesale.view.AddProducttoCartResponse;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Holds no fields, so its methods share no state and can be called in any order; each call builds
 * its own adapter and proxy.
 */
public class LatestSpecialInteractorImpl implements LatestSpecialInteractor {
    @Override
    public void latestSpecial(final Activity activity, LatestSpecialParam latestSpecialParam, final LatestSpecialPresentor.OnGetLatestSpecialResponse onGetLatestSpecialResponse) {
        // The activity is used to build the adapter and is also captured by the callback for the
        // logout popup, so a reference to it is kept until the call completes.
        RestAdapter restAdapter = RetroUtils.getHostAdapter(activity, "https://api.shop.example/service");
        ApiEndpointInterface apiEndpointInterface = restAdapter.create(ApiEndpointInterface.class);
        apiEndpointInterface.getLatestSpecial(latestSpecialParam, new Callback<LatestSpecialResponse>() {
            @Override
            public void success(LatestSpecialResponse latestSpecialResponse, Response response) {
                // Only the result payload is handed on, with no check of its contents, so a null
                // result reaches the listener as it is.
                onGetLatestSpecialResponse.getLatestSpecialSuccessfully(latestSpecialResponse.getResult());
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // A network error carries no response and getResponse() returns null, so the null
                // check sends it down the plain fail path. Only status 401 is treated as an
                // expired session.
                if (retrofitError.getResponse() != null && retrofitError.getResponse().getStatus() == 401) {
                    try {
                        // Converting the body gates the popup: if conversion fails, getBodyAs
                        // throws and the catch reports an ordinary failure instead. A 401 whose
                        // body can't be read therefore still reaches the listener.
                        SessionTimeOutError errorResponse = (SessionTimeOutError) retrofitError.getBodyAs(SessionTimeOutError.class);
                        // After the popup the listener is not called, so the presenter gets no
                        // fail callback for an expired session.
                        DialogUtils.showLogoutPopup(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onGetLatestSpecialResponse.getLatestSpecialFail(retrofitError.getMessage());
                    }

                }
                else
                {
                    // This method passes on Retrofit's own error message, while the other methods
                    // send the localized server_error string.
                    onGetLatestSpecialResponse.getLatestSpecialFail(retrofitError.getMessage());
                }

            }
        });
    }

    @Override
    public void addProductToCart(final Activity activity, AddProductToCartParam addProductToCartParam, final LatestSpecialPresentor.OnCompleteProductSuccessfully onCompleteProductSuccessfully) {
        RestAdapter restAdapter = RetroUtils.getHostAdapter(activity, "https://api.shop.example/service");
        ApiEndpointInterface apiEndpointInterface = restAdapter.create(ApiEndpointInterface.class);
        apiEndpointInterface.addToCart(addProductToCartParam, new Callback<AddProducttoCartResponse>() {
            @Override
            public void success(AddProducttoCartResponse addProducttoCartResponse, Response response) {
                // A reply counts as added only when its message contains "Success", and the match
                // is case-sensitive. Any other message calls neither onSuccessfullyAdded nor
                // onFail.
                if (addProducttoCartResponse.getMessage().contains("Success")) {
                    onCompleteProductSuccessfully.onSuccessfullyAdded();
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                if (retrofitError.getResponse() != null && retrofitError.getResponse().getStatus() == 401) {
                    try {
                        SessionTimeOutError errorResponse = (SessionTimeOutError) retrofitError.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onCompleteProductSuccessfully.onFail(activity.getString(R.string.server_error));
                    }
                } else {
                    // Non-401 failures all collapse to the same localized server_error text, and
                    // the Retrofit detail is dropped.
                    onCompleteProductSuccessfully.onFail(activity.getString(R.string.server_error));
                }
            }
        });
    }

    @Override
    public void getAllLists(final Activity activity, GetFavouriteListParam getFavouriteListParam, final LatestSpecialPresentor.OnCompleteProductSuccessfully onCompleteProductSuccessfully, final Integer productID) {
        final RestAdapter restAdapter = RetroUtils.getHostAdapter(activity, "https://api.shop.example/service");
        final ApiEndpointInterface apiEndpointInterface = restAdapter.create(ApiEndpointInterface.class);
        apiEndpointInterface.getFavouriteList(getFavouriteListParam, new Callback<GetFavouriteListResponse>() {
            @Override
            public void success(GetFavouriteListResponse getFavouriteListResponse, Response response) {
                // A null or empty result list is reported through onSuccessfullyGetListFail with
                // the server's message, not through onFail. For example, a result of size 0 takes
                // the else branch.
                if (getFavouriteListResponse.getResult() != null && getFavouriteListResponse.getResult().size() > 0) {
                    onCompleteProductSuccessfully.onSuccessfullyGetList(getFavouriteListResponse.getResult(), productID);
                } else {
                    onCompleteProductSuccessfully.onSuccessfullyGetListFail(getFavouriteListResponse.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                if (retrofitError.getResponse() != null && retrofitError.getResponse().getStatus() == 401) {
                    try {
                        SessionTimeOutError errorResponse = (SessionTimeOutError) retrofitError.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onCompleteProductSuccessfully.onFail(activity.getString(R.string.server_error));
                    }
                } else {
                    // Transport and server failures use onFail, which keeps them apart from the
                    // empty-list case that goes to onSuccessfullyGetListFail.
                    onCompleteProductSuccessfully.onFail(activity.getString(R.string.server_error));
                }
            }
        });
    }

    @Override
    public void addProductToFavList(final Activity activity, AddProductToFavParam addProductToFavParam, final LatestSpecialPresentor.OnCompleteProductSuccessfully onCompleteProductSuccessfully) {
        final RestAdapter restAdapter = RetroUtils.getHostAdapter(activity, "https://api.shop.example/service");
        final ApiEndpointInterface apiEndpointInterface = restAdapter.create(ApiEndpointInterface.class);
        apiEndpointInterface.addProductToFavList(addProductToFavParam, new Callback<AllProductToFavResponse>() {
            @Override
            public void success(AllProductToFavResponse allProductToFavResponse, Response response) {
                // Success is read from the response-code text in the body, not the HTTP status,
                // and any code containing "200" passes. For example, "200" calls
                // productAddedFavSuccesfully, while "404" sends the server's message to
                // onAddProductFail.
                if (allProductToFavResponse.getResponseCode().contains("200")) {
                    onCompleteProductSuccessfully.productAddedFavSuccesfully();
                } else {
                    onCompleteProductSuccessfully.onAddProductFail(allProductToFavResponse.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                if (retrofitError.getResponse() != null && retrofitError.getResponse().getStatus() == 401) {
                    try {
                        SessionTimeOutError errorResponse = (SessionTimeOutError) retrofitError.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onCompleteProductSuccessfully.onFail(activity.getString(R.string.server_error));
                    }
                } else {
                    onCompleteProductSuccessfully.onFail(activity.getString(R.string.server_error));
                }
            }
        });
    }

    @Override
    public void getCartCount(final Activity activity, GetCartCountParam getCartCountParam, final LatestSpecialPresentor.OnCartCountCompleted onCartCountCompleted) {
        final RestAdapter restAdapter = RetroUtils.getHostAdapter(activity, "https://api.shop.example/service");
        final ApiEndpointInterface apiEndpointInterface = restAdapter.create(ApiEndpointInterface.class);
        apiEndpointInterface.getCartCount(getCartCountParam, new Callback<GetCartCountResponse>() {
            @Override
            public void success(GetCartCountResponse getCartCountResponse, Response response) {
                // The count is reported only when the response, its result and the result's cart
                // total are all non-null. If any of them is missing, the listener gets no call at
                // all.
                if (getCartCountResponse != null) {
                    if (getCartCountResponse.getResult() != null) {
                        if (getCartCountResponse.getResult().getCartTotal() != null) {
                            onCartCountCompleted.onCartCountSuccessfully(getCartCountResponse.getResult().getCount());
                        }

                    }
                }

            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // No fail callback is used here. Non-401 failures are ignored, and a 401 whose
                // body can't be converted is only printed.
                if (retrofitError.getResponse() != null && retrofitError.getResponse().getStatus() == 401) {
                    try {
                        SessionTimeOutError errorResponse = (SessionTimeOutError) retrofitError.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
