package com.welrilia.suncoast_wholesale.view;

import com.welrilia.suncoast_wholesale.model.GetProductListResponse;

import java.util.Date;

/**
 * Callback that opens the delivery date picker with everything needed to finish adding the item to
 * the cart.
 */
public interface DatePickerDialogCallBack {
    public void showDatePickerDialog(GetProductListResponse.Product item, Integer quantity, double yourPrice, float discoutAmount, Integer unitId, Integer pantryId, boolean isEnabled, boolean special, boolean canBuyFor, String buyForText, boolean isFromFilter, String note, boolean isFirstCart, Date cartDate, String txtSupplierOrderNo);

    /**
     * Called when the unit spinner selection changes.
     */
    void spinnerChanged();


}
