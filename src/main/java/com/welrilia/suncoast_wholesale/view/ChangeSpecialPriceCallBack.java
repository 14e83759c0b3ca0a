package com.welrilia.suncoast_wholesale.view;

/**
 * Callback raised when a special price is set or edited; isEdit tells an edit from a new entry.
 */
public interface ChangeSpecialPriceCallBack {
    public void changePriceData(int pantry_id, int position, Double yourPrice, String date, Float discount, boolean isSpecial, boolean isEdit);

    void changeBackground();
}
