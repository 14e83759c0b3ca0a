/*
 * Reads a customer's cart count, which is reported as a single Integer.
 */
package com.welrilia.suncoast_wholesale.presentor;

public interface SalesRepPantryListPresentor {
    void getCartCount(Integer customerId);

    interface OnCartCountCompleted{
        void onCartCountSuccessfully(Integer cartCount);
    }
}
