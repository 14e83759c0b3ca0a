/*
 * Callback with no arguments, tied to deleting a saved order.
 */
package com.welrilia.suncoast_wholesale.view;

public interface DeleteSavedOrderCallBack {
    public void update();
}
