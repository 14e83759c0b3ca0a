/*
 * View holder hooks for when its item is selected and then cleared.
 */
package com.welrilia.suncoast_wholesale.interfaces;

public interface ItemTouchHelperViewHolder {
    void onItemSelected();

    void onItemClear();
}
