package com.welrilia.suncoast_wholesale.presentor;

import com.welrilia.suncoast_wholesale.model.ProfileResponse;

import java.util.List;

/**
 * Profile lookup; results arrive as a list through OnComplete.
 */
public interface ProfilePresentor {
    /**
     * A positive customerId is used in place of the stored customer id.
     */
    void getProfile(boolean isRepUser, Integer customerId);
    void getMessage();

    interface OnComplete {
        void onFail(String message);

        void onSuccess(List<ProfileResponse.Result> profileResponse);
    }
}
