// Stand-in for Stripe Android SDK's StripeIntent (payments-core not linked): a payment's state at Stripe.
package com.stripe.android.model;

public interface StripeIntent {

    Status getStatus();

    enum Status {
        RequiresPaymentMethod,
        Succeeded
    }
}
