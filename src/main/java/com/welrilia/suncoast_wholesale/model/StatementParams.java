/*
 * Carries an alpha code, customer ID and warehouse ID, filled through setters on an empty
 * instance.
 */
package com.welrilia.suncoast_wholesale.model;

public class StatementParams {
    String  AlphaCode;
    /**
     * A primitive int, so it reads 0, not null, until setCustomerID is called.
     */
    int CustomerID;
    String WarehouseID;

    public StatementParams() {
    }

    public String getAlphaCode() {
        return AlphaCode;
    }

    public int getCustomerID() {
        return CustomerID;
    }

    public String getWarehouseID() {
        return WarehouseID;
    }

    public void setAlphaCode(String alphaCode) {
        AlphaCode = alphaCode;
    }

    public void setCustomerID(int customerID) {
        CustomerID = customerID;
    }

    public void setWarehouseID(String warehouseID) {
        WarehouseID = warehouseID;
    }
}
