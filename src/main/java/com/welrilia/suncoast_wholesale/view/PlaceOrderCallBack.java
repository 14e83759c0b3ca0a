/*
 * One callback with no arguments that asks the host to place the order.
 */
package com.welrilia.suncoast_wholesale.view;

public interface PlaceOrderCallBack {
    void placeOrder();
}
