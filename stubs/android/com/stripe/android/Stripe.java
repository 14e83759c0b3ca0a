// Stand-in for Stripe Android SDK's Stripe client (payments-core not linked): billing can't be reached here, so every payment stays unpaid.
package com.stripe.android;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.stripe.android.model.PaymentMethod;
import com.stripe.android.model.PaymentMethodCreateParams;

/**
 * createPaymentMethod answers on the main thread, as the real client does: with onError, since
 * Stripe's servers can't be reached. No payment screen is ever started, so onPaymentResult has
 * nothing to handle.
 */
public class Stripe {

    /**
     * Test hook, for test code only: true makes createPaymentMethod succeed with a made-up
     * payment method id, as if Stripe had accepted the card.
     */
    public static boolean paidForTests = false;

    private static int paymentMethodCount;

    public Stripe(Context context, String publishableKey, String stripeAccountId, boolean enableLogging) {
    }

    public void createPaymentMethod(PaymentMethodCreateParams params, final ApiResultCallback<PaymentMethod> callback) {
        final boolean paid = paidForTests;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (paid) {
                    paymentMethodCount++;
                    callback.onSuccess(new PaymentMethod("pm_test_" + paymentMethodCount));
                } else {
                    callback.onError(new Exception("Stripe payments can't be reached; the card was not charged."));
                }
            }
        });
    }

    /**
     * Returns whether the result belonged to a Stripe payment screen; here never.
     */
    public boolean onPaymentResult(int requestCode, Intent data, ApiResultCallback<PaymentIntentResult> callback) {
        return false;
    }
}
