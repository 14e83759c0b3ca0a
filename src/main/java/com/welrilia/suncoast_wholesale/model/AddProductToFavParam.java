/*
 * Holds a customer ID, pantry list ID and type, product ID, quantity and price for an
 * add-to-favourites request. Every numeric field is a primitive int, so unset values read and
 * serialize as 0. Without annotations, a field-name mapper such as default Gson uses these exact
 * capitalised names as JSON keys.
 */
package com.welrilia.suncoast_wholesale.model;

public class AddProductToFavParam {

    int CustomerID;
    int PantryListID;
    String PantryType;
    /**
     * Price is a whole number here, so a fractional price has to be rounded or truncated by the
     * caller before it is set.
     */
    int Price;
    int ProductID;
    int Quantity;

    public int getCustomerID() {
        return CustomerID;
    }

    public int getPantryListID() {
        return PantryListID;
    }

    public String getPantryType() {
        return PantryType;
    }

    public int getPrice() {
        return Price;
    }

    public int getProductID() {
        return ProductID;
    }

    public int getQuantity() {
        return Quantity;
    }

    public void setCustomerID(int customerID) {
        CustomerID = customerID;
    }

    public void setPantryListID(int pantryListID) {
        PantryListID = pantryListID;
    }

    public void setPantryType(String pantryType) {
        PantryType = pantryType;
    }

    public void setPrice(int price) {
        Price = price;
    }

    public void setProductID(int productID) {
        ProductID = productID;
    }

    public void setQuantity(int quantity) {
        Quantity = quantity;
    }
}
