/*
 * One callback that passes a cart margin as a primitive double, so it is never null.
 */
package com.welrilia.suncoast_wholesale.view;

public interface OnGetMarginCallBack {
    void setCartMargin(double margin);
}
