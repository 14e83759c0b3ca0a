package com.welrilia.suncoast_wholesale.presentor;

import com.welrilia.suncoast_wholesale.model.ProfileResponse;

import java.util.List;

/**
 * Profile lookup; results arrive as a list through OnComplete.
 */
public interface ProfilePresentor {
    /**
     * locationId is an Integer and so may be null.
     */
    void getProfile(boolean isRefresh, Integer locationId);
    void getMessage();

    interface OnComplete {
        void onFail(String message);

        void onSuccess(List<ProfileResponse.Result> profileResponse);
    }
}
