// Stand-in for Stripe Android SDK's PaymentMethod (payments-core not linked): a card saved at Stripe, known by its id.
package com.stripe.android.model;

public class PaymentMethod {

    public final String id;

    public PaymentMethod(String id) {
        this.id = id;
    }
}
