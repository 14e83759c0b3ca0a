/*
 * Callbacks from an alert dialog, each given the dialog id so one listener can serve several
 * dialogs.
 */
package com.welrilia.suncoast_wholesale.interfaces;

public interface OnAlertDialogFragmentListener {

    void onPositiveButtonClick(int dialog_id);

    void onNegativeButtonClick(int dialog_id);

    void onNeutralizeButtonClick(int dialog_id);

    void interfaceAttachError(int dialog_id, String contextClassName);

    void onBackPress(int dialog_id);
}
