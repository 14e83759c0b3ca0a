/*
 * Date picker callback for a latest-special row; it matches DatePickerDialogCallBack without the
 * frequency, suspension, date or PO number.
 */
package com.welrilia.suncoast_wholesale.view;

import com.welrilia.suncoast_wholesale.model.LatestSpecialResponse;

public interface DatePickerDialogLatestSpecialCallBack {

    public void showDatePickerDialog(LatestSpecialResponse.LatestSpecial item, Integer productId, double price, float quantity, Integer unitId, Integer adapterPosition, boolean isQuantity, boolean special, boolean isSpecialPrice, String uomName, boolean isBuyIn);

}
