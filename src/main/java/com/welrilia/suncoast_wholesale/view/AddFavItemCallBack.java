/*
 * Callback to add a favourite-list row's product to the cart, given its adapter, row position and
 * the open dialog.
 */
package com.welrilia.suncoast_wholesale.view;

import android.app.Dialog;

import com.welrilia.suncoast_wholesale.adapters.AllFavouriteListAdapter;

public interface AddFavItemCallBack {
    void addItemCart(AllFavouriteListAdapter adapter, int position, Integer productId, Dialog dialog);
}
