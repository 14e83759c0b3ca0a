/*
 * Loads the unread notifications and link notifications for the stored customer, and lets the user
 * mark one as read or delete it. Each action first checks the network, and reports no internet
 * through the view when offline. This object is the callback for every interactor call. A
 * successful read or delete triggers a new list fetch, so the list shown stays current. The
 * readingLink field carries the kind of the last read request through to its callback.
 */
package com.welrilia.suncoast_wholesale.PresentorImpl;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.adapters.NotificationAdapter;
import com.welrilia.suncoast_wholesale.interactor.NotificationInteractor;
import com.welrilia.suncoast_wholesale.interactorimpl.NotificationInteractorImpl;
import com.welrilia.suncoast_wholesale.model.NotifyParam;
import com.welrilia.suncoast_wholesale.model.NotifyResponse;
import com.welrilia.suncoast_wholesale.presentor.NotificationListPresentor;
import com.welrilia.suncoast_wholesale.utils.CommonUtils;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.view.NotificationView;

public class NotificationPresentorImpl implements NotificationListPresentor.OnComplete,NotificationListPresentor.OnReadComplete,NotificationListPresentor.OnDeleteComplete, NotificationListPresentor {
    private Activity activity;
    private NotificationView notifyView;
    private NotificationInteractor notifyListInteractor;
    /**
     * True when the most recent read request came from the link list. It is set just before each
     * read call and checked in onReadSuccessfullyGetList.
     */
    private boolean readingLink;

    public NotificationPresentorImpl(Activity activity, NotificationView notifyView) {
        this.activity = activity;
        this.notifyView = notifyView;
        notifyListInteractor = new NotificationInteractorImpl();
    }

    @Override
    public void getAllNotifyList() {
        if (CommonUtils.isOnline(activity)) {
            NotifyParam param = new NotifyParam();
            // If no customer id is stored, 0 is sent. The request asks for entries with read set
            // to false.
            param.setCustomerID(PreferenceHandler.readInteger(activity, PreferenceHandler.CUSTOMER_ID, 0));
            param.setRead(false);
            notifyListInteractor.getAllNotificationLists(activity, param, this);
        } else {
            notifyView.showMessage(activity.getString(R.string.no_internet));
        }
    }

    @Override
    public void getAllLinkNotifyList() {
        if (CommonUtils.isOnline(activity)) {
            NotifyParam param = new NotifyParam();
            param.setCustomerID(PreferenceHandler.readInteger(activity, PreferenceHandler.CUSTOMER_ID, 0));
            param.setRead(false);
            notifyListInteractor.getAllLinkNotificationLists(activity, param, this);
        } else {
            notifyView.showMessage(activity.getString(R.string.no_internet));
        }

    }

    @Override
    public void readNotification(Integer notificationId) {
        if (CommonUtils.isOnline(activity)) {
            NotifyParam param = new NotifyParam();
            param.setNotificationID(notificationId);
            param.setRead(true);
            // Cleared so that the read callback reloads the plain notification list, not the link
            // list.
            readingLink = false;
            notifyListInteractor.readNotifications(activity, param, this);
        } else {
            notifyView.showMessage(activity.getString(R.string.no_internet));
        }
    }

    @Override
    public void deleteNotification(Integer notificationId) {
        if (CommonUtils.isOnline(activity)) {
            NotifyParam param = new NotifyParam();
            param.setNotificationID(notificationId);
            // With deleteAll false, only the given id is targeted.
            param.setDeleteAll(false);
            notifyListInteractor.deleteNotifications(activity, param, this);
        }
        else {
            notifyView.showMessage(activity.getString(R.string.no_internet));
        }
    }
    @Override
    public void readLinkNotification(Integer notificationId) {
        if (CommonUtils.isOnline(activity)) {
            NotifyParam param = new NotifyParam();
            param.setNotificationID(notificationId);
            param.setRead(true);
            // readLinkNotifications gets this as its read callback; the flag makes the read
            // success callback reload the link list.
            readingLink = true;
            notifyListInteractor.readLinkNotifications(activity, param, this);
        } else {
            notifyView.showMessage(activity.getString(R.string.no_internet));
        }
    }

    @Override
    public void onFail(String errorMessage) {
        notifyView.showMessage(errorMessage);
    }

    @Override
    public void onSuccessfullyGetList(NotifyResponse response) {
        // A new adapter is built on every fetch, so a reload replaces the previous list entirely.
        NotificationAdapter notificationsAdapter = new NotificationAdapter(activity, response.getResult(), notifyView);
        notifyView.setAdapter(notificationsAdapter, response);

    }

    @Override
    public void onReadFail(String errorMessage) {
        notifyView.showMessage(errorMessage);
    }

    @Override
    public void onReadSuccessfullyGetList(NotifyResponse notifyResponse) {
        // After marking a notification read, the list it came from is reloaded.
        if (readingLink) {
            getAllLinkNotifyList();
        } else {
            getAllNotifyList();
        }
    }
    @Override
    public void onDeleteFail(String errorMessage) {
        notifyView.showMessage(errorMessage);
    }

    @Override
    public void onDeleteSuccessfullyGetList(NotifyResponse notifyResponse) {
        // After a delete, only the plain notification list is refetched, even if the item came
        // from the link list.
        getAllNotifyList();
    }

}
