/*
 * Single callback invoked after a dialog has been dismissed.
 */
package com.welrilia.suncoast_wholesale.interfaces;

public interface OnDialogDismissListener {
    public void onDialogDismissed();
}
