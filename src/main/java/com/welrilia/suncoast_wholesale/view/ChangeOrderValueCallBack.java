/*
 * Callback that passes a new order value as a boxed Double.
 */
package com.welrilia.suncoast_wholesale.view;

public interface ChangeOrderValueCallBack {
    void setOrderValue(Double orderValue);
}
