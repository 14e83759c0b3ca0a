/*
 * Sends a special product request as text; the outcome comes back as a message.
 */
package com.welrilia.suncoast_wholesale.presentor;

public interface SpecialProdReqPresentor {
    void sendSplReqProd(String request);

    interface OnSucessFully{
        void onSuccess(String message);
        void onFail(String message);
    }
}
