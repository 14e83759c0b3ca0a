/*
 * Loads pickup dates and the welcome message for the current customer directly from the API with
 * Retrofit callbacks, without a separate interactor. Both requests send the CUSTOMER_ID
 * preference. A non-null result from either request goes to onSuccess, which hands it to the
 * view's showDate, while a null result sends the server's message through onFail. Only the welcome
 * message request stores the order cut-off time and treats a 401 as an expired session.
 */
package com.welrilia.suncoast_wholesale.PresentorImpl;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.api.ApiEndpointInterface;
import com.welrilia.suncoast_wholesale.api.RetroUtils;
import com.welrilia.suncoast_wholesale.model.GetPickDateParam;
import com.welrilia.suncoast_wholesale.model.SessionTimeOutError;
import com.welrilia.suncoast_wholesale.model.WelcomeDataParam;
import com.welrilia.suncoast_wholesale.model.WelcomeMessageResponse;
import com.welrilia.suncoast_wholesale.presentor.WelcomePresentor;
import com.welrilia.suncoast_wholesale.utils.CommonUtils;
import com.welrilia.suncoast_wholesale.utils.Constants;
import com.welrilia.suncoast_wholesale.utils.DialogUtils;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.view.WelcomeView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class WelcomePresentorImpl implements WelcomePresentor, WelcomePresentor.OnComplete {

    /**
     * Both fields are set once in the constructor and read later from inside the Retrofit
     * callbacks.
     */
    WelcomeView welcomeView;
    Activity activity;


    public WelcomePresentorImpl(Activity activity, WelcomeView welcomeView) {
        this.activity = activity;
        this.welcomeView = welcomeView;
    }


    @Override
    public void getPickupDates() {

          // Chooses delivery or pickup from the ORDER_MODE preference; when it is unset, the
          // default is the delivery constant, so the delivery branch runs.
          GetPickDateParam param=new GetPickDateParam();

         // order mode 1 is delivery, otherwise pickup
         if(PreferenceHandler.readInteger(activity,"ORDER_MODE",Constants.KEY_ORDER_MODE_DELIVERY)==Constants.KEY_ORDER_MODE_DELIVERY){
             // Both branches read the same PICKUP_ID preference: delivery puts it in AddressID
             // with PickupID 0, and pickup puts it in PickupID with AddressID 0.
             param.setAddressID(PreferenceHandler.readInteger(activity,"PICKUP_ID",0));
             param.setPickupID(0);
             param.setDelivery(true);
         }
         else {
             param.setPickupID(PreferenceHandler.readInteger(activity,"PICKUP_ID",0));
             param.setAddressID(0);
             param.setDelivery(false);
         }
          param.setCustomerID(PreferenceHandler.readInteger(activity,
                    PreferenceHandler.CUSTOMER_ID, 0));


        // The parameter is built before this check, so the preferences are read even offline;
        // offline, no call is made and the no-internet string is shown.
        if (CommonUtils.isOnline(activity)) {
            RetroUtils.getHostAdapter(activity, "https://orders.wholesale.example/api").create(ApiEndpointInterface.class).getPickupDates(param, new Callback<WelcomeMessageResponse>() {
                @Override
                public void success(WelcomeMessageResponse welcomeMessageResponse, Response response) {
                    // A null result counts as a failure, and the server's message is shown through
                    // onFail.
                    if (welcomeMessageResponse.getResult() != null) {
                        onSuccess(welcomeMessageResponse.getResult());
                    } else {
                        onFail(welcomeMessageResponse.getMessage());
                    }
                }

                // Transport and HTTP errors for pickup dates show the server error message.
                @Override
                public void failure(RetrofitError error) {
                    welcomeView.showMessage(activity.getString(R.string.server_error));
                }
            });
        } else {
            welcomeView.showMessage(activity.getString(R.string.no_internet));
        }
    }

    /**
     * Unlike getPickupDates, a 401 failure here opens the logout popup instead of the generic
     * server error.
     */
    @Override
    public void getWelcomeMessage() {
        WelcomeDataParam param=new WelcomeDataParam();
        param.setCustomerID(PreferenceHandler.readInteger(activity,PreferenceHandler.CUSTOMER_ID,0));
        if (CommonUtils.isOnline(activity)) {
            RetroUtils.getHostAdapter(activity, "https://orders.wholesale.example/api").create(ApiEndpointInterface.class).getWelcomeMessage(param,new Callback<WelcomeMessageResponse>() {
                @Override
                public void success(WelcomeMessageResponse welcomeMessageResponse, Response response) {
                    if (welcomeMessageResponse.getResult() != null) {
                        onSuccess(welcomeMessageResponse.getResult());
                        // The cut-off time is saved under KEY_CUT_OFF_TIME after the view has
                        // received the result.
                        PreferenceHandler.writeString(activity, PreferenceHandler.KEY_CUT_OFF_TIME,welcomeMessageResponse.getResult().getIntro().getOrderCutOff());

                    } else {
                        onFail(welcomeMessageResponse.getMessage());
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    // A 401 (session expired) response is treated as a session timeout and
                    // shows the logout popup. The parsed body is not examined. Errors with no
                    // response, another status, or a body that cannot be parsed, show the server
                    // error message.
                    if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
                        try {
                            SessionTimeOutError sessionTimeOutError = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);
                            DialogUtils.showLogoutPopup(activity);
                        }catch (Exception e){
                            e.printStackTrace();
                            welcomeView.showMessage(activity.getString(R.string.server_error));
                        }
                    }
                    else {
                        welcomeView.showMessage(activity.getString(R.string.server_error));
                    }
                }
            });
        } else {
            welcomeView.showMessage(activity.getString(R.string.no_internet));
        }
    }


    /**
     * Shared success path for both requests, so pickup dates and the welcome message both reach
     * the view through showDate.
     */
    @Override
    public void onSuccess(WelcomeMessageResponse.Result result) {
        welcomeView.showDate(result);
    }

    /**
     * Shows the message text from the response body when its result is null.
     */
    @Override
    public void onFail(String message) {
        welcomeView.showMessage(message);
    }


}
