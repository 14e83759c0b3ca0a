package com.welrilia.suncoast_wholesale.utils;

import com.welrilia.suncoast_wholesale.adapters.SalesRepProductListAdapter;

/**
 * Drag-to-reorder for the sales rep's product list: the same drag as the pantry lists', started
 * from the row's drag button; when the drag ends, the adapter gets the final move once and saves
 * the new order.
 */
public class ItemTouchHelperCallback extends SimpleItemTouchHelperCallback {

    public ItemTouchHelperCallback(SalesRepProductListAdapter adapter) {
        super(adapter);
    }
}
