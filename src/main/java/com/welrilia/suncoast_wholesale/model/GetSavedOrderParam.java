/*
 * Maps the JSON keys CustomerID, OrderID and UserID to private fields; with no accessors, only
 * reflection such as Gson can reach them.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetSavedOrderParam {

    @SerializedName("CustomerID")
    @Expose
    private Integer customerID;
    @SerializedName("OrderID")
    @Expose
    private Integer orderID;
    @SerializedName("UserID")
    @Expose
    private Integer userID;

}
