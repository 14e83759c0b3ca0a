/*
 * Adapter hooks for moving an item between positions or dismissing it.
 */
package com.welrilia.suncoast_wholesale.interfaces;

public interface ItemTouchHelperAdapter {
    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
