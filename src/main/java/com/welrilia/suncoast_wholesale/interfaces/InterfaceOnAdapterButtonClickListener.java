/*
 * Callback reporting which adapter position had its button clicked.
 */
package com.welrilia.suncoast_wholesale.interfaces;

public interface InterfaceOnAdapterButtonClickListener {
    public void onButtonClick(int position);
}
