/*
 * Callback that passes the cart count as a boxed Integer.
 */
package com.welrilia.suncoast_wholesale.view;

public interface GetCartCountValueCallBack {
    void getCartValue(Integer cartValue);
}
