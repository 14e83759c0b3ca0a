/*
 * Fetches a user's profile when the device is online and passes the outcome to a ProfileView.
 * getProfile builds a ProfileParam from stored preferences and the caller's arguments. It then
 * hands the request to the interactor, with this presenter as the completion callback. The
 * interactor answers through onSuccess or onFail, and both of them update the view.
 */
package com.welrilia.suncoast_wholesale.PresentorImpl;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.adapters.MessageAdapter;
import com.welrilia.suncoast_wholesale.interactor.ProfileScreenInteractor;
import com.welrilia.suncoast_wholesale.interactorimpl.ProfileInteractorImpl;
import com.welrilia.suncoast_wholesale.model.ProfileParam;
import com.welrilia.suncoast_wholesale.model.ProfileResponse;
import com.welrilia.suncoast_wholesale.presentor.ProfilePresentor;
import com.welrilia.suncoast_wholesale.utils.CommonUtils;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.view.ProfileView;

import java.util.List;

/**
 * Acts both as the presenter and as the listener the interactor reports back to.
 */
public class ProfilePresentorImpl implements ProfilePresentor, ProfilePresentor.OnComplete {
    Activity activity;
    ProfileView profileView;
    ProfileScreenInteractor interactor;


    public ProfilePresentorImpl(Activity activity, ProfileView profileView) {
        this.activity = activity;
        this.profileView = profileView;
        interactor = new ProfileInteractorImpl();
    }



    @Override
    public void getProfile(boolean isRepUser , Integer customerID) {
        if (CommonUtils.isOnline(activity)) {
            // customerID is unboxed for the comparison below, so a null value throws; zero or a
            // negative value falls back to the stored customer ID, which defaults to 0.
            ProfileParam profileParam = new ProfileParam();
            profileParam.setUserID(PreferenceHandler.readString(activity, PreferenceHandler.UID, "0"));
            // A positive customer ID overrides the stored customer
            if(customerID>0)
                profileParam.setCustomerID(customerID);
                else
            profileParam.setCustomerID(PreferenceHandler.readInteger(activity,PreferenceHandler.CUSTOMER_ID,0));
            profileParam.setRepUser(isRepUser);
            interactor.getProfile(activity, profileParam, this);
        } else {
            profileView.showMessage(activity.getString(R.string.no_internet));
        }
    }

    @Override
    public void getMessage() {

    }

    @Override
    public void onSuccess(List<ProfileResponse.Result> result) {
         // The view gets the full list, but messages come only from the first entry, so the list
         // must hold at least one item.
         profileView.showInformation(result);
         // the messages under the profile; a tap opens the message's detail
         if (result.get(0).getMessages() != null) {
             profileView.setMessagesAdapter(new MessageAdapter(activity, result.get(0).getMessages(), profileView));
         }


    }

    @Override
    public void onFail(String errorVal) {
        // The interactor's failure text is shown as it is.
        profileView.showMessage(errorVal);

    }
}
