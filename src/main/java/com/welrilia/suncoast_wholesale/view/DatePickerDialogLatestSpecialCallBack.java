package com.welrilia.suncoast_wholesale.view;

import com.welrilia.suncoast_wholesale.model.LatestSpecialResponse;

/**
 * Date picker callback for latest specials items.
 */
public interface DatePickerDialogLatestSpecialCallBack {

    public void showDatePickerDialog(LatestSpecialResponse.LatestSpecial item, Integer quantity, double yourPrice, float discoutAmount, Integer unitId, Integer pantryId, boolean isEnabled, boolean special, boolean canBuyFor, String buyForText, boolean isFromFilter);

}
