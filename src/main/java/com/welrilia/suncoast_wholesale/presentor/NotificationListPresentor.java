/*
 * Declares listing, deleting and marking notifications as read, plus link-notification variants.
 * The delete and read listeners also get a NotifyResponse, so a handler can refresh the list from
 * it.
 */
package com.welrilia.suncoast_wholesale.presentor;

import com.welrilia.suncoast_wholesale.model.NotifyResponse;

public interface NotificationListPresentor {
    void getAllNotifyList();

    interface OnComplete {
        void onSuccessfullyGetList(NotifyResponse response);

        void onFail(String message);

    }

    void deleteNotification(Integer notificationId);

    interface OnDeleteComplete {
        void onDeleteSuccessfullyGetList(NotifyResponse response);

        void onDeleteFail(String message);

    }

    void readNotification(Integer notificationId);

    interface OnReadComplete {
        void onReadSuccessfullyGetList(NotifyResponse response);

        void onReadFail(String message);
    }

    /**
     * No listener interface of its own is declared here for the link variants.
     */
    void getAllLinkNotifyList();

    /**
     * Takes the same Integer notification id as readNotification.
     */
    void readLinkNotification(Integer notificationId);

}
