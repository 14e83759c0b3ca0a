/*
 * Contract for a notification screen: it gets messages, a list adapter with the notification
 * response, and read requests by notification id.
 */
package com.welrilia.suncoast_wholesale.view;

import com.welrilia.suncoast_wholesale.adapters.NotificationAdapter;
import com.welrilia.suncoast_wholesale.model.NotifyResponse;

public interface NotificationView {
    void showMessage(String message);

    void setAdapter(NotificationAdapter mAdapter, NotifyResponse notifyResponse);

    void readNotification(Integer notiId);
}
