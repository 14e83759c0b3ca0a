/*
 * Carries one ProductID, which stays null until setProductID stores a value.
 */
package com.welrilia.suncoast_wholesale.model;

public class GetWareHouseItemAvailParam {

    Integer ProductID;

    public Integer getProductID() {
        return ProductID;
    }

    public void setProductID(Integer ProductID) {
        this.ProductID = ProductID;
    }

}
