/*
 * Request body identifying one item in one customer's pantry list for removal. With no
 * annotations, the keys follow the field names CustomerID, PantryListID and PantryItemID. The
 * fields are primitive ints, so any id never set is sent as 0 rather than left out.
 */
package com.welrilia.suncoast_wholesale.model;

public class DeleteItemFromPantryParam {
    int CustomerID;
    int PantryListID;
    int PantryItemID;

    public int getCustomerID() {
        return CustomerID;
    }

    public int getPantryItemID() {
        return PantryItemID;
    }

    public int getPantryListID() {
        return PantryListID;
    }

    public void setCustomerID(int customerID) {
        CustomerID = customerID;
    }

    public void setPantryItemID(int pantryItemID) {
        PantryItemID = pantryItemID;
    }

    public void setPantryListID(int pantryListID) {
        PantryListID = pantryListID;
    }
}
