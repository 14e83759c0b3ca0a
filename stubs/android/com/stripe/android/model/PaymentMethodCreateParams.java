// Stand-in for Stripe Android SDK's PaymentMethodCreateParams (payments-core not linked): the card details to save.
package com.stripe.android.model;

public class PaymentMethodCreateParams {

    private final String number;
    private final String expiryDate;
    private final String cvc;

    public PaymentMethodCreateParams(String number, String expiryDate, String cvc) {
        this.number = number;
        this.expiryDate = expiryDate;
        this.cvc = cvc;
    }
}
