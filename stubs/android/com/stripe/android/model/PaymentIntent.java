// Stand-in for Stripe Android SDK's PaymentIntent (payments-core not linked): one payment and how it ended.
package com.stripe.android.model;

public class PaymentIntent implements StripeIntent {

    private final Status status;
    private final Error lastPaymentError;

    public PaymentIntent(Status status, Error lastPaymentError) {
        this.status = status;
        this.lastPaymentError = lastPaymentError;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    public Error getLastPaymentError() {
        return lastPaymentError;
    }

    /**
     * Why the last attempt failed.
     */
    public static class Error {

        private final String message;

        public Error(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }
}
