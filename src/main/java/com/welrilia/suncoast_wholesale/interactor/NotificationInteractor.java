/*
 * Declares notification operations for fetching lists, marking notifications read and deleting
 * them. Each takes the Activity, a NotifyParam and a NotificationListPresentor callback.
 */
package com.welrilia.suncoast_wholesale.interactor;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.model.NotifyParam;
import com.welrilia.suncoast_wholesale.presentor.NotificationListPresentor;

public interface NotificationInteractor {

    public void getAllNotificationLists(Activity activity, NotifyParam notifyParam, NotificationListPresentor.OnComplete complete);

    /**
     * Shares OnComplete with getAllNotificationLists, just as readLinkNotifications shares
     * OnReadComplete with readNotifications, so link and regular results arrive through the same
     * callback types.
     */
    public void getAllLinkNotificationLists(Activity activity, NotifyParam notifyParam, NotificationListPresentor.OnComplete complete);

    public void readNotifications(Activity activity, NotifyParam notifyParam, NotificationListPresentor.OnReadComplete complete);

    public void readLinkNotifications(Activity activity, NotifyParam notifyParam, NotificationListPresentor.OnReadComplete complete);

    public void deleteNotifications(Activity activity, NotifyParam notifyParam, NotificationListPresentor.OnDeleteComplete complete);
}
