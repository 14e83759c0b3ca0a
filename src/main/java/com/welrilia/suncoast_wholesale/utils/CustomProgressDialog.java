/*
 * Wraps one shared Android ProgressDialog behind a singleton: call getInstance first, then
 * showDialog and dismissDialog. Each getInstance call builds a fresh dialog for the given context.
 * Because the dialog and context are static, the latest call replaces the dialog an earlier caller
 * was using.
 */
package com.welrilia.suncoast_wholesale.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

public class CustomProgressDialog {

    private static CustomProgressDialog instance = null;

    private static ProgressDialog progressDialog;
    private static Context context;

    private CustomProgressDialog() {
    }

    public static CustomProgressDialog getInstance(Context context1) {
        if (instance == null) {
            instance = new CustomProgressDialog();
        }
        context = context1;
        progressDialog = new ProgressDialog(context1);
        return instance;
    }

    public void showDialog(String message, int iconResId) {
        if (progressDialog != null) {
            // The literal text null is skipped as well as empty text, so a stringified null
            // message is never displayed.
            if (!TextUtils.isEmpty(message) && !TextUtils.equals("null", message))
                progressDialog.setMessage(message);

            if (iconResId > 0)
                progressDialog.setIcon(iconResId);

            progressDialog.show();
        }
    }

    public void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            // Clearing the field makes later showDialog calls do nothing until getInstance builds
            // a new dialog.
            progressDialog = null;
        }
    }
}
