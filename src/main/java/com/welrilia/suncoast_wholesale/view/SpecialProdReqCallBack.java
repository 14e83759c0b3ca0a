/*
 * One callback that passes a special product request as a string.
 */
package com.welrilia.suncoast_wholesale.view;

public interface SpecialProdReqCallBack {
    void sendRequestListener(String request);
}
