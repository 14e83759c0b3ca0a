/*
 * Callback to show or hide customer details and to pass on a cart id.
 */
package com.welrilia.suncoast_wholesale.view;

public interface CustomerInfoHideDetailCallBack {
    void hideCustomerDetail(boolean hide);

    void sentCartId(int cartId);
}
