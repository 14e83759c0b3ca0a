/*
 * Describes one product entry of a recurring order as JSON: the recurring product ID, recurring
 * order ID, product and quantity, exposed as public fields with no accessors.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddUpdateItemRecurringOrderParam {

    @SerializedName("RecurrProdID")
    @Expose
    public Integer recurrProdID;
    @SerializedName("RecurrID")
    @Expose
    public Integer recurrID;
    @SerializedName("ProductID")
    @Expose
    public Integer productID;
    /**
     * Boxed Integer: whole quantities only, and null when unset, which default Gson omits.
     */
    @SerializedName("Quantity")
    @Expose
    public Integer quantity;
}
