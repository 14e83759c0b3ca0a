/*
 * Fetches all notes for the stored customer over Retrofit and reports to the caller's OnComplete,
 * with onSuccess carrying the result list or with onFailure.
 */
package com.welrilia.suncoast_wholesale.PresentorImpl;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.api.ApiEndpointInterface;
import com.welrilia.suncoast_wholesale.api.RetroUtils;
import com.welrilia.suncoast_wholesale.model.GetAllNotesParam;
import com.welrilia.suncoast_wholesale.model.GetAllNotesResponse;
import com.welrilia.suncoast_wholesale.presentor.AllNotesPresentor;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AllNotesPresntorImpl implements AllNotesPresentor {

    Activity activity;

    public AllNotesPresntorImpl(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void getNotes(final OnComplete onComplete) {

        GetAllNotesParam getAllNotesParam = new GetAllNotesParam();
        // Uses customer ID 0 when none is stored.
        getAllNotesParam.setCustomerID(PreferenceHandler.readInteger(activity, PreferenceHandler.CUSTOMER_ID, 0));
        // Builds a new adapter and service on every call; nothing is kept between requests.
        RestAdapter restAdapter = RetroUtils.getHostAdapter(activity, "https://api.wholesale.example/app");
        ApiEndpointInterface apiService = restAdapter.create(ApiEndpointInterface.class);
        apiService.getAllNotes(getAllNotesParam, new Callback<GetAllNotesResponse>() {
            @Override
            public void success(GetAllNotesResponse getAllNotesResponse, Response response) {
                // A missing or empty result list goes to onFailure, exactly like a network error,
                // so the callback receives no detail about which case happened.
                if (getAllNotesResponse.getResult() != null && getAllNotesResponse.getResult().size() > 0) {
                    onComplete.onSuccess(getAllNotesResponse.getResult());
                } else {
                    onComplete.onFailure();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                onComplete.onFailure();
            }

        });
    }

}
