/*
 * Callback that opens a date picker for a product row. It carries the unit, price, quantity and
 * flags, plus the frequency, the suspended state, a preset date and a PO number.
 */
package com.welrilia.suncoast_wholesale.view;

import com.welrilia.suncoast_wholesale.model.GetProductListResponse;

import java.util.Date;

public interface DatePickerDialogCallBack {
    public void showDatePickerDialog(GetProductListResponse.Product item, Integer productId, double price, float quantity, Integer unitId, Integer adapterPosition, boolean isQuantity, boolean special, boolean isSpecialPrice, String uomName, boolean isBuyIn, String frequency, boolean isSuspended, Date date, String poNumber);

    void spinnerChanged();


}
