/*
 * One callback with no arguments that asks for the customer profile to be sent.
 */
package com.welrilia.suncoast_wholesale.view;

public interface SalesRepCustomerProfileCallBack {
    void sendCustomerProfile();
}
