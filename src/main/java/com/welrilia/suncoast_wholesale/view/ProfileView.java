/*
 * Contract for a profile screen: profile results, a messages adapter, message detail by mail
 * number, and email or phone actions.
 */
package com.welrilia.suncoast_wholesale.view;

import android.app.Dialog;

import com.welrilia.suncoast_wholesale.adapters.MessageAdapter;
import com.welrilia.suncoast_wholesale.model.ProfileResponse;

import java.util.List;

public interface ProfileView {
    void showInformation(List<ProfileResponse.Result> response);

    /**
     * The open Dialog is passed along with the email address or the phone number.
     */
    void sendEmail(String email, Dialog dialog);

    void callConnect(String phoneNo, Dialog dialog);

    void getMessageDetail(String messageMailNumber);

    void setMessagesAdapter(MessageAdapter messageAdapter);

    void showMessage(String message);
}
