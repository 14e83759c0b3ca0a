/*
 * Loads a welcome message and pickup dates. The welcome message result, or a failure message,
 * arrives through OnComplete.
 */
package com.welrilia.suncoast_wholesale.presentor;

import com.welrilia.suncoast_wholesale.model.WelcomeMessageResponse;

public interface WelcomePresentor {
    void getWelcomeMessage();
    void getPickupDates();

    interface OnComplete{
        void onSuccess(WelcomeMessageResponse.Result result);
        void onFail(String message);
    }

}
