/*
 * Carries the inputs of a pick-date request: customer, pickup and address ids plus a delivery
 * flag. All four are boxed, so any field left unset is null.
 */
package com.welrilia.suncoast_wholesale.model;

public class GetPickDateParam {
    Integer CustomerID;
    Integer PickupID;
    Integer AddressID;
    Boolean IsDelivery;

    public Integer getAddressID() {
        return AddressID;
    }

    public Integer getCustomerID() {
        return CustomerID;
    }

    /**
     * Accessors drop the Is prefix, so bean-style readers see a property named delivery while
     * field-based readers see IsDelivery.
     */
    public Boolean getDelivery() {
        return IsDelivery;
    }

    public Integer getPickupID() {
        return PickupID;
    }

    public void setAddressID(Integer addressID) {
        AddressID = addressID;
    }

    public void setCustomerID(Integer customerID) {
        CustomerID = customerID;
    }

    public void setDelivery(Boolean delivery) {
        IsDelivery = delivery;
    }

    public void setPickupID(Integer pickupID) {
        PickupID = pickupID;
    }
}
