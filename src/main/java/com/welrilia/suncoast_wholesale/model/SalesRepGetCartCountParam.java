/*
 * Keeps the cart-count request values in private fields with no accessors; only reflection, such
 * as Gson, can reach them.
 */
package com.welrilia.suncoast_wholesale.model;

public class SalesRepGetCartCountParam {
    private int UserID;

    private int CustomerID;

    private boolean IsRepUser;

    private boolean IsSavedOrder;

    private int CartID;

}
