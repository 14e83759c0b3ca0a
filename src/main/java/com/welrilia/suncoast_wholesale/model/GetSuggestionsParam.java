/*
 * Groups user, cart and customer IDs into one parameter object. The fields are boxed Integers, so
 * any left unset stay null rather than zero, and Gson's default serialization omits null fields.
 */
package com.welrilia.suncoast_wholesale.model;

public class GetSuggestionsParam
{


     Integer UserID;
     Integer CartID;
     Integer CustomerID;

    public Integer getCartID() {
        return CartID;
    }

    public Integer getCustomerID() {
        return CustomerID;
    }

    public Integer getUserID() {
        return UserID;
    }

    public void setCartID(Integer cartID) {
        CartID = cartID;
    }

    public void setCustomerID(Integer customerID) {
        CustomerID = customerID;
    }

    public void setUserID(Integer userID) {
        UserID = userID;
    }

}
