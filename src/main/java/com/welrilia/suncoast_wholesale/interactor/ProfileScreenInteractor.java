/*
 * Declares one operation that fetches a profile for a ProfileParam and passes the outcome to a
 * ProfilePresentor callback.
 */
package com.welrilia.suncoast_wholesale.interactor;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.model.ProfileParam;
import com.welrilia.suncoast_wholesale.presentor.ProfilePresentor;

public interface ProfileScreenInteractor {

    public void getProfile(Activity activity, ProfileParam profileParam, ProfilePresentor.OnComplete onComplete);
}
