/*
 * Wraps four favourite-list server calls for FavouriteListPresentor: add or update a list, fetch
 * all lists, delete a list, and read the cart count. Each method builds its own
 * ApiEndpointInterface through RetroUtils, sends the given param object and returns at once.
 * Retrofit later invokes success or failure on an anonymous Callback. Success bodies are judged
 * either by response code or by a non-empty result, then mapped onto the caller's callback. Every
 * failure handler shows the logout popup for a 401 with a convertible body. Three of the methods
 * report other failures with server_error, while getCartCount reports none.
 */
package com.welrilia.suncoast_wholesale.interactorimpl;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.api.ApiEndpointInterface;
import com.welrilia.suncoast_wholesale.api.RetroUtils;
import com.welrilia.suncoast_wholesale.interactor.FavouriteListInteractor;
import com.welrilia.suncoast_wholesale.model.AddUpdateFavouriteListResponse;
import com.welrilia.suncoast_wholesale.model.AddUpdatePantryListParam;
import com.welrilia.suncoast_wholesale.model.DeleteFavListParam;
import com.welrilia.suncoast_wholesale.model.DeleteFavoriteListResponse;
import com.welrilia.suncoast_wholesale.model.GetCartCountParam;
import com.welrilia.suncoast_wholesale.model.GetFavouriteListParam;
import com.welrilia.suncoast_wholesale.model.GetFavouriteListResponse;
import com.welrilia.suncoast_wholesale.model.SalesRepGetCartCountResponse;
import com.welrilia.suncoast_wholesale.model.SessionTimeOutError;
import com.welrilia.suncoast_wholesale.presentor.FavouriteListPresentor;
import com.welrilia.suncoast_wholesale.utils.DialogUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class FavouriteListInteractorImpl implements FavouriteListInteractor {
    /**
     * Adds or updates the list described by addUpdatePantryListParam. The body's response code
     * picks one of three outcomes: "200" calls onSuccess, "202" calls onFailMessage with the
     * server text, and any other code calls onFail with that text.
     */
    @Override
    public void addUpdateFavourite(final Activity activity, AddUpdatePantryListParam addUpdatePantryListParam, final FavouriteListPresentor.OnComplete onComplete) {

        ApiEndpointInterface apiInterface = RetroUtils.getHostAdapter(activity,"https://shop.wholesale.example/api").create(ApiEndpointInterface.class);
        apiInterface.addUpdateFavouriteList(addUpdatePantryListParam, new Callback<AddUpdateFavouriteListResponse>() {
            @Override
            public void success(AddUpdateFavouriteListResponse addUpdateFavouriteListResponse, Response response) {

                // Both comparisons are exact. "202" gives onFailMessage, while "201" or "2020"
                // falls through to the final onFail.
                if (addUpdateFavouriteListResponse.getResponseCode().equals("200"))
                    onComplete.onSuccess();
                else if (addUpdateFavouriteListResponse.getResponseCode().equals("202"))
                    onComplete.onFailMessage(addUpdateFavouriteListResponse.getMessage());
                else  onComplete.onFail(addUpdateFavouriteListResponse.getMessage());

            }

            @Override
            public void failure(RetrofitError error) {
                // getResponse() returns null when no HTTP response came back, so the null test
                // must guard the getStatus() call.
                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
                    try {
                        // A 401 response shows the logout popup only if this conversion
                        // succeeds. Otherwise the exception is printed and onFail gets the
                        // generic server error.
                        SessionTimeOutError sessionTimeOutError = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);

                        DialogUtils.showLogoutPopup(activity);

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        onComplete.onFail(activity.getString(R.string.server_error));
                    }
                } else {

                    // A non-401 error, or a transport failure without a response, is reported
                    // through onFail with the generic server error.
                    onComplete.onFail(activity.getString(R.string.server_error));


                }
            }
        });

    }

    /**
     * Loads all favourite lists for getFavouriteListParam. Unlike addUpdateFavourite, success
     * depends on the result list rather than the response code. The whole response object, not
     * just the list, goes to onSuccessfullyGetList.
     */
    @Override
    public void getAllLists(final Activity activity, GetFavouriteListParam getFavouriteListParam, final FavouriteListPresentor.OnComplete onComplete) {

        ApiEndpointInterface apiInterface = RetroUtils.getHostAdapter(activity,"https://shop.wholesale.example/api").create(ApiEndpointInterface.class);
        apiInterface.getFavouriteList(getFavouriteListParam, new Callback<GetFavouriteListResponse>() {
            @Override
            public void success(GetFavouriteListResponse getFavouriteListResponse, Response response) {

                // A null or empty result counts as failure. For example, a result of size 0 calls
                // onFail with the server message even though the HTTP call itself succeeded.
                if (getFavouriteListResponse.getResult()!=null&&getFavouriteListResponse.getResult().size()>0)
                    onComplete.onSuccessfullyGetList(getFavouriteListResponse);
                else
                    onComplete.onFail(getFavouriteListResponse.getMessage());


            }

            @Override
            public void failure(RetrofitError error) {
                // A non-401 error, or a network failure without a response, is reported through
                // onFail with the generic server error.
                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
                    try {
                        // When this conversion succeeds, the logout popup is shown and no
                        // onComplete method is called.
                        SessionTimeOutError sessionTimeOutError = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);

                        DialogUtils.showLogoutPopup(activity);

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        onComplete.onFail(activity.getString(R.string.server_error));
                    }
                } else {
                    onComplete.onFail(activity.getString(R.string.server_error));
                }
            }
        });

    }

    /**
     * Deletes the list named by deleteFavListParam and reports through OnDeleteFavCompleted. On
     * success it passes the app's own favorite_list_deleted_successfully string, not the server
     * message. On failure it passes the server message, or server_error for transport and 401
     * conversion errors.
     */
    @Override
    public void deleteFavouriteList(final Activity activity, DeleteFavListParam deleteFavListParam,final FavouriteListPresentor.OnDeleteFavCompleted onDeleteFavCompleted) {


        ApiEndpointInterface apiInterface = RetroUtils.getHostAdapter(activity,"https://shop.wholesale.example/api").create(ApiEndpointInterface.class);
        apiInterface.deleteFavoriteList(deleteFavListParam, new Callback<DeleteFavoriteListResponse>() {
            @Override
            public void success(DeleteFavoriteListResponse getDeleteFavoriteListResponse, Response response) {


                // contains is a substring test, so "200" counts as success and so would "2001". A
                // code such as "500" calls onDeleteFavListFail with the server message.
                if (getDeleteFavoriteListResponse.getResponseCode().contains("200"))
                    onDeleteFavCompleted.onDeleteFavListSuccessfully(activity.getString(R.string.favorite_list_deleted_successfully));
                else
                    onDeleteFavCompleted.onDeleteFavListFail(getDeleteFavoriteListResponse.getMessage());

            }

            @Override
            public void failure(RetrofitError error) {
                // As in getAllLists, a non-401 error or a missing response is reported through
                // onDeleteFavListFail with the generic server error.
                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
                    try {
                        SessionTimeOutError sessionTimeOutError = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);

                        DialogUtils.showLogoutPopup(activity);

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        onDeleteFavCompleted.onDeleteFavListFail(activity.getString(R.string.server_error));
                    }
                } else {
                    onDeleteFavCompleted.onDeleteFavListFail(activity.getString(R.string.server_error));
                }
            }
        });

    }

    /**
     * Makes the same request and uses the same callback mapping as
     * CategoryInteractorImpl.getCartCount, but delivers the result to
     * FavouriteListPresentor.OnCartCountCompleted.
     */
    @Override
    public void getCartCount(Activity activity, GetCartCountParam getCartCountParam, final FavouriteListPresentor.OnCartCountCompleted onCartCountCompleted) {

        ApiEndpointInterface apiInterface = RetroUtils.getHostAdapter(activity,"https://shop.wholesale.example/api").create(ApiEndpointInterface.class);
        apiInterface.getCartCountRep(getCartCountParam, new Callback<SalesRepGetCartCountResponse>() {
            @Override
            public void success(SalesRepGetCartCountResponse salesRepGetCartCountResponse, Response response) {


                // Count and total price reach the caller only when the code contains "200". Any
                // other code produces no callback.
                if (salesRepGetCartCountResponse.getResponseCode().contains("200"))
                    onCartCountCompleted.onCartCountSuccessfully(salesRepGetCartCountResponse.getResult().getCount(),salesRepGetCartCountResponse.getResult().getTotalPrice());



            }

            @Override
            public void failure(RetrofitError error) {

                // Only 401 responses are handled, and the caller is never notified of failures.
                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
                    try {
                        SessionTimeOutError sessionTimeOutError = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);

                        DialogUtils.showLogoutPopup(activity);

                    } catch (Exception ex) {
                        // The exception is printed, and nothing is reported to
                        // onCartCountCompleted.
                        ex.printStackTrace();
                    }

                }
            }
        });

    }
}
