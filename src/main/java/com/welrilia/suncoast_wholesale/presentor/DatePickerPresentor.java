package com.welrilia.suncoast_wholesale.presentor;

/**
 * Declares a delivery-information request with three no-argument outcome callbacks.
 */
public interface DatePickerPresentor {
    void getDeliveryInformation();

    interface OnComplete {
        void onSuccess();

        void onSuccessfullyAdded();

        void onFail();
    }
}
