/*
 * Contract for a welcome screen that shows messages and a welcome result.
 */
package com.welrilia.suncoast_wholesale.view;

import com.welrilia.suncoast_wholesale.model.WelcomeMessageResponse;

public interface WelcomeView {
    void showMessage(String msg);

    void showDate(WelcomeMessageResponse.Result result);
}
