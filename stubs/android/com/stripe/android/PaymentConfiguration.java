// Stand-in for Stripe Android SDK's PaymentConfiguration (payments-core not linked): no keys are held here.
package com.stripe.android;

import android.content.Context;

/**
 * The real SDK needs PaymentConfiguration.init with a publishable key first; the app never calls
 * it, and with no Stripe account here the key is empty.
 */
public class PaymentConfiguration {

    private static PaymentConfiguration instance;

    private final String publishableKey;

    private PaymentConfiguration(String publishableKey) {
        this.publishableKey = publishableKey;
    }

    public static PaymentConfiguration getInstance(Context context) {
        if (instance == null) {
            instance = new PaymentConfiguration("");
        }
        return instance;
    }

    public String getPublishableKey() {
        return publishableKey;
    }
}
