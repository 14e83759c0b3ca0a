/*
 * Builds and shows modal confirmation dialogs for the app. Some use custom layouts with their own
 * title, message and button views, and others use the platform AlertDialog builder. Each public
 * method stores the given listener in a shared field and wires button clicks to report the
 * caller's activityId through onPositiveButtonClick, onNegativeButtonClick or
 * onNeutralizeButtonClick. It then shows the dialog and returns it. Click handlers read that field
 * when clicked rather than capturing it, so a later call on the same instance sends clicks from
 * dialogs still on screen to the newer listener. View setup runs inside try blocks that print and
 * swallow failures.
 */
package com.welrilia.suncoast_wholesale.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.interfaces.OnAlertDialogFragmentListener;

/**
 * Keeps the most recent context and listener across calls. The constructor is protected, so
 * instances come from subclasses or classes in the same package.
 */
public class AlertDialogUtil {

    /**
     * Context from the latest singleOptionAlertDialog, doubleOptionAlertDialog or
     * threeOptionAlertDialog call. The checkbox handler in singleOptionAlertDialog reads it to
     * write the preference.
     */
    private Context context;
    /**
     * Listener from the latest call. Every click handler reads this field at click time, not at
     * build time.
     */
    private OnAlertDialogFragmentListener alertDialogListener;

    protected AlertDialogUtil() {
    }

    /**
     * Shows a one-button dialog from a custom layout. A title containing "Help" selects the help
     * layout and hides the title view, and so does a null or empty title. The message is parsed as
     * HTML, so markup in it is rendered rather than shown as text. The dialog ignores the back
     * key, so the OK button is the only way to close it.
     */
    @SuppressWarnings("deprecation")
    public Dialog singleOptionAlertDialog(final Context context, String title,
                                          String message, String buttonText, int icon,
                                          OnAlertDialogFragmentListener listener, final int activityId) {
        this.context = context;
        final Dialog alertDialog = new Dialog(context);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Example: "Help Center" picks dialog_help, while "Payment" or null picks the
        // single-button layout.
        if (title != null && title.contains("Help")) {
            alertDialog.setContentView(R.layout.dialog_help);
        } else {
            alertDialog.setContentView(R.layout.dialog_single_button_confirmation);
        }
        alertDialog.setCancelable(false);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        try {
            alertDialogListener = listener;
            TextView alertTittle = alertDialog.findViewById(R.id.alertTittle);
            TextView alertMsg = alertDialog.findViewById(R.id.alertMsg);
            ImageView imageView = alertDialog.findViewById(R.id.imageView);
            Button dialogOk = alertDialog.findViewById(R.id.btnOk);
            CheckBox checkBox = alertDialog.findViewById(R.id.checkbox);

            // The font is loaded from assets on every call. If it throws, the catch skips all
            // remaining setup, but the dialog is still shown below without its texts or click
            // handler.
            dialogOk.setTypeface(Typeface.createFromAsset(context.getAssets(), "Roboto-Light_0.ttf"));
            // The checkbox is visible only for activityId 1993. Every other id hides it.
            if (activityId == 1993) {
                checkBox.setVisibility(View.VISIBLE);
            } else {
                checkBox.setVisibility(View.GONE);
            }
            if (title != null && !title.isEmpty() && !title.contains("Help")) {
                alertTittle.setText(title);
            } else {
                alertTittle.setVisibility(View.GONE);
            }
            alertMsg.setText(Html.fromHtml(message));
            // Each check or uncheck stores isChecked under KEY_PAYMENT_NOTES at once, without
            // waiting for OK. The id test repeats the visibility rule, so only the 1993 dialog
            // writes the preference.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (activityId == 1993) {
                        if (isChecked) {
                            PreferenceHandler.writeBoolean(AlertDialogUtil.this.context,
                                    PreferenceHandler.KEY_PAYMENT_NOTES, true);
                        } else {
                            PreferenceHandler.writeBoolean(AlertDialogUtil.this.context,
                                    PreferenceHandler.KEY_PAYMENT_NOTES, false);
                        }
                    }

                }
            });
            dialogOk.setText(buttonText);

            // The icon id is applied as given, with no zero check as in doubleOptionAlertDialog.
            imageView.setImageResource(icon);
            dialogOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports activityId first, then dismisses. With no listener the click does
                    // nothing, and the dialog stays open because it cannot be cancelled.
                    if (alertDialogListener != null) {
                        alertDialogListener.onPositiveButtonClick(activityId);
                        alertDialog.dismiss();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        alertDialog.show();
        return alertDialog;
    }

    /**
     * This method pop up the dialog window
     *
     * @param activity        context used to build the dialog
     * @param title           String title for the dialog window
     * @param message         String message for the dialog window
     * @param positiveElement String positive for the dialog window
     * @param negativeElement String cancel for the dialog window
     * @param resIcon         int icon for the dialog window
     * @param listener        interface to check the dialog button click
     * @param activityId      id passed back to the listener
     */
    @SuppressWarnings("UnusedReturnValue")
    public AlertDialog doubleOptionAlertDialog(final Context activity,
                                               String title, String message, String positiveElement, String negativeElement,
                                               int resIcon,
                                               OnAlertDialogFragmentListener listener,
                                               final int activityId) {
        this.context = activity;
        AlertDialog alertDialog = null;
        try {
            alertDialogListener = listener;
            // The builder's dialog closes itself after either button, so these handlers only
            // forward activityId to the listener.
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                    activity).setMessage(message).setCancelable(false)
                    .setPositiveButton(positiveElement,
                            new DialogInterface.OnClickListener() {
                                public void onClick(
                                        DialogInterface dialog,
                                        int id) {
                                    if (alertDialogListener != null) {
                                        alertDialogListener.onPositiveButtonClick(activityId);
                                    }
                                }
                            }).setNegativeButton(negativeElement,
                            new DialogInterface.OnClickListener() {
                                public void onClick(
                                        DialogInterface dialog,
                                        int id) {
                                    if (alertDialogListener != null) {
                                        alertDialogListener.onNegativeButtonClick(activityId);
                                    }
                                }
                            });
            alertDialog = alertDialogBuilder.create();
            // A null title removes the title area. Any other title, even an empty one, is set as
            // given.
            if (title == null) {
                alertDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            } else {
                alertDialog.setTitle(title);
            }
            // Zero means no icon.
            if (resIcon != 0) {
                alertDialog.setIcon(resIcon);
            }
            // Together with setCancelable(false), neither back nor outside taps close the dialog,
            // so the user must choose a button.
            alertDialog.setCanceledOnTouchOutside(false);
            // Showing happens inside the try. A failure before create() returns null, and one
            // after it returns the dialog unshown.
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return alertDialog;
    }

    /**
     * This method pop up the dialog window
     *
     * @param activity   context used to build the dialog
     * @param title      String title for the dialog window
     * @param message    String message for the dialog window
     * @param listener   interface to check the dialog button click
     * @param activityId id passed back to the listener
     */
    public Dialog doubleOptionCustomAlertDialog(Context activity, String title, String message,
                                                OnAlertDialogFragmentListener listener, int activityId) {
        // activityId 19937 selects the recurring-order layout and relabels the buttons. Any other
        // id uses the plain confirmation layout with its default labels. Unlike the builder
        // methods, this method leaves the context field unchanged.
        final Dialog alertDialog = new Dialog(activity);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (activityId == 19937) {
            alertDialog.setContentView(R.layout.dialog_recurring_order);
        } else {
            alertDialog.setContentView(R.layout.dialog_confirmation);
        }
        alertDialog.setCancelable(false);
        // A transparent background lets the custom layout's shape show without the default dialog
        // frame.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        try {
            alertDialogListener = listener;
            TextView alertTittle = alertDialog.findViewById(R.id.alertTittle);
            TextView alertMsg = alertDialog.findViewById(R.id.alertMsg);
            Button dialogOk = alertDialog.findViewById(R.id.btnOk);
            Button dialogNo = alertDialog.findViewById(R.id.btnCancel);

            // Both fonts are loaded from assets on every call. A failure here skips the texts and
            // click handlers, yet the dialog is still shown below.
            dialogNo.setTypeface(Typeface.createFromAsset(activity.getAssets(), "Roboto-Light_0.ttf"));
            dialogOk.setTypeface(Typeface.createFromAsset(activity.getAssets(), "Roboto-Light_0.ttf"));

            // A title equal to the app name hides the title view. Its text is still set below but
            // not displayed.
            if (title.equals(activity.getString(R.string.app_name))) {
                alertTittle.setVisibility(View.GONE);
            }
            alertTittle.setText(title);
            // Unlike singleOptionAlertDialog, the message is set as plain text, so HTML tags
            // appear literally.
            alertMsg.setText(message);
            if (activityId == 19937) {
                dialogOk.setText("YES PLEASE");
                dialogNo.setText("NO THANKS");
            }
            dialogOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both buttons report activityId and then dismiss, and only when a listener is
                    // set. Otherwise the non-cancelable dialog stays open.
                    if (alertDialogListener != null) {
                        alertDialogListener.onPositiveButtonClick(activityId);
                        alertDialog.dismiss();
                    }
                }
            });
            dialogNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (alertDialogListener != null) {
                        alertDialogListener.onNegativeButtonClick(activityId);
                        alertDialog.dismiss();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        alertDialog.show();
        return alertDialog;
    }

    /**
     * This method pop up the dialog window
     *
     * @param activity        context used to build the dialog
     * @param title           String alertTittle for the dialog window
     * @param message         String msg for the dialog window
     * @param positiveElement String positive for the dialog window
     * @param negativeElement String cancel for the dialog window
     * @param neutralElement  String neutral for the dialog window
     * @param resIcon         int icon for the dialog window
     * @param listener        interface to check the dialog button click
     * @param activityId      id passed back to the listener
     */
    @SuppressWarnings("UnusedReturnValue")
    public AlertDialog threeOptionAlertDialog(final Context activity, String title,
                                              String message, String positiveElement,
                                              String negativeElement, String neutralElement,
                                              int resIcon, OnAlertDialogFragmentListener listener,
                                              final int activityId) {
        // Unlike doubleOptionAlertDialog, this dialog never calls setCancelable(false). The back
        // key can therefore close it without any listener callback, and only outside taps are
        // blocked below.
        this.context = activity;
        AlertDialog alertDialog = null;
        try {
            alertDialogListener = listener;
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    activity).setMessage(message).setPositiveButton(
                    positiveElement,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int id) {
                            if (alertDialogListener != null) {
                                alertDialogListener.onPositiveButtonClick(activityId);
                            }
                        }
                    }).setNegativeButton(negativeElement,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int id) {
                            if (alertDialogListener != null) {
                                alertDialogListener.onNegativeButtonClick(activityId);
                            }

                        }
                    }).setNeutralButton(neutralElement, new DialogInterface.OnClickListener() {
                public void onClick(final DialogInterface dialog, final int id) {
                    if (alertDialogListener != null) {
                        alertDialogListener.onNeutralizeButtonClick(activityId);
                    }
                }
            });
            alertDialog = builder.create();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Same title rule as doubleOptionAlertDialog: null removes the title area, and any
            // other value is set as given.
            if (title == null) {
                alertDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            } else {
                alertDialog.setTitle(title);
            }
            // Zero skips the icon.
            if (resIcon != 0) {
                alertDialog.setIcon(resIcon);
            }
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
        }
        return alertDialog;
    }

    /**
     * This method pop up the dialog window
     *
     * @param activity   context used to build the dialog
     * @param title      String alertTittle for the dialog window
     * @param message    String msg for the dialog window
     * @param listener   interface to check the dialog button click
     * @param activityId id passed back to the listener
     */
    public Dialog buyInProductDialog(Context activity, String title, String message,
                                     OnAlertDialogFragmentListener listener, int activityId) {
        // Always uses the buy-in layout with the title view hidden and the layout's default button
        // labels. activityId does not change the layout and is only passed back to the listener.
        // The context field is not updated here.
        final Dialog alertDialog = new Dialog(activity);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.dialog_add_buy_in);
        alertDialog.setCancelable(false);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        try {
            alertDialogListener = listener;
            TextView alertTittle = alertDialog.findViewById(R.id.alertTittle);
            TextView alertMsg = alertDialog.findViewById(R.id.alertMsg);
            Button dialogOk = alertDialog.findViewById(R.id.btnOk);
            Button dialogNo = alertDialog.findViewById(R.id.btnCancel);

            // Fonts come from assets on every call. If loading fails, the catch skips the message
            // and both handlers, but the dialog is still shown.
            dialogNo.setTypeface(Typeface.createFromAsset(activity.getAssets(), "Roboto-Light_0.ttf"));
            dialogOk.setTypeface(Typeface.createFromAsset(activity.getAssets(), "Roboto-Light_0.ttf"));

            alertTittle.setVisibility(View.GONE);
            // The message is set as plain text, not parsed as HTML.
            alertMsg.setText(message);
            dialogOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports activityId, then dismisses. With no listener neither button does
                    // anything, and the dialog cannot be cancelled.
                    if (alertDialogListener != null) {
                        alertDialogListener.onPositiveButtonClick(activityId);
                        alertDialog.dismiss();
                    }
                }
            });
            dialogNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (alertDialogListener != null) {
                        alertDialogListener.onNegativeButtonClick(activityId);
                        alertDialog.dismiss();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        alertDialog.show();
        return alertDialog;
    }


}
