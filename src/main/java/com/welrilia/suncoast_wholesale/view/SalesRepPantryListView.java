/*
 * Contract for a sales-rep pantry list screen: messages and the cart item count.
 */
package com.welrilia.suncoast_wholesale.view;

public interface SalesRepPantryListView {
    void showMessage(String message);

    void getCount(Integer cartItems);
}
