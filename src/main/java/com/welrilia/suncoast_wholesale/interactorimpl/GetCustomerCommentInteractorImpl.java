/*
 * Loads, adds and deletes customer comments on the server for GetCustomerCommentPresentor. Each
 * method creates an ApiEndpointInterface from RetroUtils, sends its param object, and maps the
 * asynchronous Retrofit answer onto its own callback interface. Loading succeeds on a non-empty
 * result list. Adding and deleting succeed when the response code contains "200", and then report
 * the app's own string resources rather than the server text. All three failure handlers follow
 * one pattern: a 401 with a convertible body shows the logout popup, and every other failure
 * reports the server_error string.
 */
package com.welrilia.suncoast_wholesale.interactorimpl;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.api.ApiEndpointInterface;
import com.welrilia.suncoast_wholesale.api.RetroUtils;
import com.welrilia.suncoast_wholesale.interactor.GetCustomerCommentInteractor;
import com.welrilia.suncoast_wholesale.model.AddCustomerCommentParam;
import com.welrilia.suncoast_wholesale.model.AddCustomerCommentResponse;
import com.welrilia.suncoast_wholesale.model.DeleteCustomerCommentParam;
import com.welrilia.suncoast_wholesale.model.DeleteCustomerCommentResponse;
import com.welrilia.suncoast_wholesale.model.GetCustomerCommentParam;
import com.welrilia.suncoast_wholesale.model.GetCustomerCommentResponse;
import com.welrilia.suncoast_wholesale.model.SessionTimeOutError;
import com.welrilia.suncoast_wholesale.presentor.GetCustomerCommentPresentor;
import com.welrilia.suncoast_wholesale.utils.DialogUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class GetCustomerCommentInteractorImpl implements GetCustomerCommentInteractor {
    /**
     * Fetches the comment list for getCustomerCommentParam. Only the list itself, not the response
     * wrapper, goes to onSuccesfully.
     */
    @Override
    public void getCustomerCommentlist(final Activity activity, GetCustomerCommentParam getCustomerCommentParam, final GetCustomerCommentPresentor.OnCompleted mOnCompleted) {

        ApiEndpointInterface apiInterface = RetroUtils.getHostAdapter(activity,"https://shop.wholesale.example/api").create(ApiEndpointInterface.class);
        apiInterface.getCustomerComment(getCustomerCommentParam, new Callback<GetCustomerCommentResponse>() {
            @Override
            public void success(GetCustomerCommentResponse getCustomerCommentResponse, Response response) {

                // An empty list counts as failure. Zero comments call onFail with the server
                // message, while one or more call onSuccesfully.
                if (getCustomerCommentResponse.getResult() !=null && getCustomerCommentResponse.getResult().size() > 0)
                    mOnCompleted.onSuccesfully(getCustomerCommentResponse.getResult());
                else mOnCompleted.onFail(getCustomerCommentResponse.getMessage());

            }

            @Override
            public void failure(RetrofitError error) {
                // A 401 response may trigger logout. Any other status, or a network failure
                // without a response, is reported to mOnCompleted.onFail.
                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
                    try {
                        SessionTimeOutError sessionTimeOutError = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);

                        // After a successful conversion only the popup is shown, and mOnCompleted
                        // is not called.
                        DialogUtils.showLogoutPopup(activity);

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        mOnCompleted.onFail(activity.getString(R.string.server_error));
                    }
                } else {
                    mOnCompleted.onFail(activity.getString(R.string.server_error));
                }
            }
        });

    }

    /**
     * Posts a new comment and reports through OnAddCommentCompleted. Success passes the
     * comment_added_sucessfully string resource, and failure passes the server message.
     */
    @Override
    public void addCustomerComment(final Activity activity, AddCustomerCommentParam addCustomerCommentParams, final GetCustomerCommentPresentor.OnAddCommentCompleted onAddCommentCompleted) {

        ApiEndpointInterface apiInterface = RetroUtils.getHostAdapter(activity,"https://shop.wholesale.example/api").create(ApiEndpointInterface.class);
        apiInterface.addCustomerComment(addCustomerCommentParams, new Callback<AddCustomerCommentResponse>() {
            @Override
            public void success(AddCustomerCommentResponse addCustomerCommentResponse, Response response) {

                // contains is a substring check, so "200" passes and so would "2001". A code of
                // "500" goes to onAddCommentFail.
                if (addCustomerCommentResponse.getResponseCode().contains("200"))
                    onAddCommentCompleted.onAddCommentSuccessfully(activity.getString(R.string.comment_added_sucessfully));
                else
                    onAddCommentCompleted.onAddCommentFail(addCustomerCommentResponse.getMessage());
            }

            @Override
            public void failure(RetrofitError error) {
                // A non-401 error or a network failure without a response is reported to
                // onAddCommentCompleted.
                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
                    try {
                        SessionTimeOutError sessionTimeOutError = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);

                        DialogUtils.showLogoutPopup(activity);

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        // Reached when the 401 body cannot be converted. In that case the callback
                        // gets the generic error, and no popup is shown.
                        onAddCommentCompleted.onAddCommentFail(activity.getString(R.string.server_error));
                    }
                } else {
                    onAddCommentCompleted.onAddCommentFail(activity.getString(R.string.server_error));
                }
            }
        });
    }

    /**
     * Deletes the comment named by deleteCustomerCommentParam. It uses the same code check and
     * callback pattern as addCustomerComment, and reports comment_deleted_successfully on success.
     */
    @Override
    public void deleteCustomerComment(final Activity activity, DeleteCustomerCommentParam deleteCustomerCommentParam, final GetCustomerCommentPresentor.OnDeleteCommentCompleted onDeleteCommentCompleted) {

        ApiEndpointInterface apiInterface = RetroUtils.getHostAdapter(activity,"https://shop.wholesale.example/api").create(ApiEndpointInterface.class);
        apiInterface.deleteCustomerComment(deleteCustomerCommentParam, new Callback<DeleteCustomerCommentResponse>() {
            @Override
            public void success(DeleteCustomerCommentResponse deleteCustomerCommentResponse, Response response) {

                // As in addCustomerComment, success only needs "200" somewhere in the code string.
                // Other codes pass the server message to onDeleteCommentFail.
                if (deleteCustomerCommentResponse.getResponseCode().contains("200"))
                    onDeleteCommentCompleted.onDeleteCommentSuccessfully(activity.getString(R.string.comment_deleted_successfully));
                else
                    onDeleteCommentCompleted.onDeleteCommentFail(deleteCustomerCommentResponse.getMessage());
            }

            @Override
            public void failure(RetrofitError error) {
                // Non-401 errors and failures with no response are reported to
                // onDeleteCommentCompleted.
                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
                    try {
                        SessionTimeOutError sessionTimeOutError = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);

                        DialogUtils.showLogoutPopup(activity);

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        onDeleteCommentCompleted.onDeleteCommentFail(activity.getString(R.string.server_error));
                    }
                } else {
                    onDeleteCommentCompleted.onDeleteCommentFail(activity.getString(R.string.server_error));
                }
            }
        });
    }
}
