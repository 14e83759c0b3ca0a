/*
 * Contract for the side menu: messages, unread notification count and a profile thumbnail URL.
 */
package com.welrilia.suncoast_wholesale.view;

public interface SideMenuView {
    void showMessage(String message);

    void getNotificationCount(Integer unReadNotificationCount);

    void updateImage(String thumbnailUrl);

}
