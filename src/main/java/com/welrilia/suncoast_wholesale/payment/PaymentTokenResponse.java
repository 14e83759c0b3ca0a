/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.welrilia.suncoast_wholesale.payment;

public class PaymentTokenResponse {
}
