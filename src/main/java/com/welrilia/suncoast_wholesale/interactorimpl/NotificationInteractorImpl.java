/*
 * Calls the notification endpoints of the order API for one customer and turns each Retrofit reply
 * into a call on the presenter's completion listener. The two list methods fetch link and plain
 * notifications with the same handling, and each treats a missing result or an empty notification
 * list as failure. The read and delete methods instead accept only a body response code of "200".
 * Every failure path shares one rule: an HTTP 401 whose body parses as SessionTimeOutError shows
 * the logout popup and calls nothing on the listener, and every other failure passes the
 * server_error string. The class holds no fields, so each call builds its own endpoint proxy.
 */
package com.welrilia.suncoast_wholesale.interactorimpl;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.api.ApiEndpointInterface;
import com.welrilia.suncoast_wholesale.api.RetroUtils;
import com.welrilia.suncoast_wholesale.interactor.NotificationInteractor;
import com.welrilia.suncoast_wholesale.model.NotifyParam;
import com.welrilia.suncoast_wholesale.model.NotifyResponse;
import com.welrilia.suncoast_wholesale.model.SessionTimeOutError;
import com.welrilia.suncoast_wholesale.presentor.NotificationListPresentor;
import com.welrilia.suncoast_wholesale.utils.DialogUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class NotificationInteractorImpl implements NotificationInteractor
{

    /**
     * Requests the link notification list for the customer in mNotifyParam. Only the customer ID
     * is read from the param, and the fixed values 0 and 20 go with it on every call. The reply
     * arrives asynchronously through the anonymous callback, so this method returns before the
     * listener hears anything.
     */
    @Override
    public void getAllLinkNotificationLists(final Activity mactivity, NotifyParam mNotifyParam, final NotificationListPresentor.OnComplete mOnComplete) {

        // A new endpoint proxy is created from the host adapter on each call. The activity is also
        // captured by the callback below, which uses it for the error string and the logout popup.
        ApiEndpointInterface apiEndpointInterface = RetroUtils.getHostAdapter(mactivity, "https://orders.example/api").create(ApiEndpointInterface.class);

        apiEndpointInterface.getLinkNotificationList(mNotifyParam.getCustomerID(), 0, 20, new Callback<NotifyResponse>() {
            @Override
            public void success(NotifyResponse mNotifyResponse, Response response) {

                // A null result, a null notification list and an empty list all go to onFail with
                // the server's message, so onSuccessfullyGetList only receives a response holding
                // at least one notification. For example, a result with zero notifications reports
                // its message instead of showing an empty list.
                if(mNotifyResponse.getResult() != null){
                    if(mNotifyResponse.getResult().getNotifications() != null && mNotifyResponse.getResult().getNotifications().size() > 0){
                        mOnComplete.onSuccessfullyGetList(mNotifyResponse);
                    }
                    else
                        mOnComplete.onFail(mNotifyResponse.getMessage());
                }else{
                    mOnComplete.onFail(mNotifyResponse.getMessage());
                }

            }

            @Override
            public void failure(RetrofitError error) {
                // Only a failure that carries a 401 response is treated as an expired session;
                // network errors without a response, and other statuses, are passed to onFail with
                // the server_error string.
                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
                    try {
                        // The parsed body is never read; the cast serves only as a check that the
                        // error body fits SessionTimeOutError, and if parsing throws, the logout
                        // popup is skipped and onFail gets the server_error string.
                        SessionTimeOutError errorResp = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);
                        // When parsing succeeds, the popup is the only outcome and the listener
                        // receives no call at all.
                        DialogUtils.showLogoutPopup(mactivity);
                    } catch (Exception e) {
                        e.printStackTrace();
                        mOnComplete.onFail(mactivity.getString(R.string.server_error));
                    }
                } else {
                    mOnComplete.onFail(mactivity.getString(R.string.server_error));
                }

            }
        });

    }

    /**
     * Same flow as the link list, but against the plain notification endpoint. It sends the same
     * fixed 0 and 20 arguments and also treats an empty or missing list as failure.
     */
    @Override
    public void getAllNotificationLists(final Activity mactivity, NotifyParam mNotifyParam, final NotificationListPresentor.OnComplete mOnComplete) {

        ApiEndpointInterface apiEndpointInterface = RetroUtils.getHostAdapter(mactivity, "https://orders.example/api").create(ApiEndpointInterface.class);

        apiEndpointInterface.getNotificationList(mNotifyParam.getCustomerID(), 0, 20, new Callback<NotifyResponse>() {
            @Override
            public void success(NotifyResponse mNotifyResponse, Response response) {

                if(mNotifyResponse.getResult() != null){
                    if(mNotifyResponse.getResult().getNotifications() != null && mNotifyResponse.getResult().getNotifications().size() > 0){
                        mOnComplete.onSuccessfullyGetList(mNotifyResponse);
                    }
                    else
                        mOnComplete.onFail(mNotifyResponse.getMessage());
                }else{
                    mOnComplete.onFail(mNotifyResponse.getMessage());
                }

            }

            @Override
            public void failure(RetrofitError error) {
                // Failures without an HTTP response or with a non-401 status are passed to onFail
                // with the server_error string.
                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
                    try {
                        SessionTimeOutError errorResp = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);
                        // As with the link list, a parsed 401 body leads only to the popup and
                        // onFail is not called.
                        DialogUtils.showLogoutPopup(mactivity);
                    } catch (Exception e) {
                        e.printStackTrace();
                        mOnComplete.onFail(mactivity.getString(R.string.server_error));
                    }
                } else {
                    mOnComplete.onFail(mactivity.getString(R.string.server_error));
                }

            }
        });

    }

    /**
     * Sends the whole NotifyParam to the read endpoint. It reports through OnReadComplete rather
     * than OnComplete, so the presenter gets onReadSuccessfullyGetList or onReadFail.
     */
    @Override
    public void readNotifications(final Activity mactivity, NotifyParam mNotifyParam, final NotificationListPresentor.OnReadComplete mOnComplete) {

        ApiEndpointInterface apiEndpointInterface = RetroUtils.getHostAdapter(mactivity, "https://orders.example/api").create(ApiEndpointInterface.class);

        apiEndpointInterface.readNotification(mNotifyParam, new Callback<NotifyResponse>() {
            @Override
            public void success(NotifyResponse mNotifyResponse, Response response) {

                // Success is judged by the response code string in the body, not by the HTTP
                // status. Only an exact "200" counts, so a null code or, say, "404" inside an HTTP
                // 200 reply goes to onReadFail with the server's message.
                if(mNotifyResponse.getResponseCode() != null && mNotifyResponse.getResponseCode().equals("200")){
                    mOnComplete.onReadSuccessfullyGetList(mNotifyResponse);
                }
                else
                    mOnComplete.onReadFail(mNotifyResponse.getMessage());

            }

            @Override
            public void failure(RetrofitError error) {
                // A 401 error that parses as SessionTimeOutError shows the logout popup;
                // otherwise onReadFail gets the server_error string.
                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
                    try {
                        SessionTimeOutError errorResp = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(mactivity);
                    } catch (Exception e) {
                        e.printStackTrace();
                        mOnComplete.onReadFail(mactivity.getString(R.string.server_error));
                    }
                } else {
                    mOnComplete.onReadFail(mactivity.getString(R.string.server_error));
                }

            }
        });

    }

    /**
     * Deletes the notifications described by mNotifyParam and reports through the separate
     * OnDeleteComplete listener.
     */
    @Override
    public void deleteNotifications(final Activity mactivity, NotifyParam mNotifyParam, final NotificationListPresentor.OnDeleteComplete mOnDeleteComplete) {

        ApiEndpointInterface apiEndpointInterface = RetroUtils.getHostAdapter(mactivity, "https://orders.example/api").create(ApiEndpointInterface.class);

        apiEndpointInterface.deleteNotification(mNotifyParam, new Callback<NotifyResponse>() {
            @Override
            public void success(NotifyResponse mNotifyResponse, Response response) {

                // Uses the same body-code rule as readNotifications: exactly "200" passes the
                // whole response to onDeleteSuccessfullyGetList, and anything else calls
                // onDeleteFail with the server's message.
                if(mNotifyResponse.getResponseCode() != null && mNotifyResponse.getResponseCode().equals("200")){
                    mOnDeleteComplete.onDeleteSuccessfullyGetList(mNotifyResponse);
                }
                else
                    mOnDeleteComplete.onDeleteFail(mNotifyResponse.getMessage());

            }

            @Override
            public void failure(RetrofitError error) {
                // A 401 with a parseable body shows the logout popup without calling onDeleteFail.
                // A 401 with an unparseable body, any other status, or no response at all (as when
                // the network is down) calls onDeleteFail with server_error.
                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
                    try {
                        SessionTimeOutError errorResp = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(mactivity);
                    } catch (Exception e) {
                        e.printStackTrace();
                        mOnDeleteComplete.onDeleteFail(mactivity.getString(R.string.server_error));
                    }
                } else {
                    mOnDeleteComplete.onDeleteFail(mactivity.getString(R.string.server_error));
                }

            }
        });

    }

    /**
     * Marks link notifications as read through the read-link endpoint. It reuses OnReadComplete
     * and its two methods, so a listener shared with readNotifications cannot tell from the
     * callback which request finished.
     */
    @Override
    public void readLinkNotifications(final Activity mactivity, NotifyParam mNotifyParam, final NotificationListPresentor.OnReadComplete mOnComplete) {

        ApiEndpointInterface apiEndpointInterface = RetroUtils.getHostAdapter(mactivity, "https://orders.example/api").create(ApiEndpointInterface.class);

        apiEndpointInterface.readLinkNotification(mNotifyParam, new Callback<NotifyResponse>() {
            @Override
            public void success(NotifyResponse mNotifyResponse, Response response) {

                // Applies the same exact "200" response code check as the other read and delete
                // calls.
                if(mNotifyResponse.getResponseCode() != null && mNotifyResponse.getResponseCode().equals("200")){
                    mOnComplete.onReadSuccessfullyGetList(mNotifyResponse);
                }
                else
                    mOnComplete.onReadFail(mNotifyResponse.getMessage());

            }

            @Override
            public void failure(RetrofitError error) {
                // Mirrors the failure handling of readNotifications and reports through
                // onReadFail.
                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
                    try {
                        SessionTimeOutError errorResp = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(mactivity);
                    } catch (Exception e) {
                        e.printStackTrace();
                        mOnComplete.onReadFail(mactivity.getString(R.string.server_error));
                    }
                } else {
                    mOnComplete.onReadFail(mactivity.getString(R.string.server_error));
                }

            }
        });

    }

}
