/*
 * Shows the forgot-password screen: an email field, a send button and a toolbar with a back arrow.
 * A tap on send shows progress and hands the field to the presenter for validation and sending.
 * The presenter replies through the ForgotView callbacks. On success a short dialog pops up and
 * the screen is replaced with the login fragment. On failure the dialog pops up without
 * navigating, or the field shows an inline error.
 */
package com.welrilia.suncoast_wholesale.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputLayout;
import com.welrilia.suncoast_wholesale.PresentorImpl.ForgotPasswordPresentorImpl;
import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.base.BaseFragment;
import com.welrilia.suncoast_wholesale.presentor.ForgotPresentor;
import com.welrilia.suncoast_wholesale.view.ForgotView;

import java.util.Timer;
import java.util.TimerTask;

/*Here ForgotPassword Screen Of the app*/

public class ForgotPasswordFragment extends BaseFragment implements ForgotView {
    private View mForgotPasswordView;
    private Button mSend;
    private EditText mEmailAddress;
    private TextInputLayout ilEmail;
    private ForgotPresentor forgotPresenter;

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in a field, so when the view is recreated the same layout is
        // returned and initializeComponents runs only once per fragment instance.
        if (mForgotPasswordView == null) {
            mForgotPasswordView = inflater.inflate(R.layout.frag_forgot_password, null);
            initializeComponents();
        }
        return mForgotPasswordView;
    }

    private void initializeComponents() {
        forgotPresenter = new ForgotPasswordPresentorImpl(getActivity(), this);
        ilEmail = mForgotPasswordView.findViewById(R.id.il_email);
        mEmailAddress = mForgotPasswordView.findViewById(R.id.frag_forgot_password_email);
        mSend = mForgotPasswordView.findViewById(R.id.frag_forgot_password_send);
        mSend.setOnClickListener(this);
        mEmailAddress.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, setVectorBackground(R.drawable.ic_envelope), null);
        ilEmail.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.edit_text_hint_font)));
        mEmailAddress.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Regular_0.ttf"));
        mSend.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Light_0.ttf"));
        // Tints the envelope icon in the primary colour while the field has focus and in the
        // normal icon colour otherwise; showError turns it red.
        mEmailAddress.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                setVectorDrawableColor(mEmailAddress, R.drawable.ic_envelope, R.color.colorPrimary);
            } else {
                setVectorDrawableColor(mEmailAddress, R.drawable.ic_envelope, R.color.textcolor_edittext_icons);
            }
        });
        Toolbar toolbar = mForgotPasswordView.findViewById(R.id.simpleToolbar);
        toolbar.setTitle(R.string.forgot_password_text);
        toolbar.setTitleTextColor(getResources().getColor(R.color.login_white));
        toolbar.setNavigationOnClickListener(view -> requireActivity().onBackPressed());
    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first; only the send button starts validation.
        super.onClick(view);
        // show progress bar
        if (view.getId() == R.id.frag_forgot_password_send) {
            showProgressbar();
            forgotPresenter.validate(mEmailAddress, ilEmail);
        }
    }

    @Override
    public void showProgress() {
        showProgressbar();
    }

    @Override
    public void hideProgress() {
        hideProgressbar();
    }

    @Override
    public void goNext(String message) {
        // The confirmation dialog has its title and OK button hidden, so it closes only through
        // the timer below or the dialog's default cancel by back or outside touch.
        hideProgressbar();
        final Dialog alertDialog = new Dialog(getActivity());
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.dialog_single_button_confirmation);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        try {
            TextView alertTitle = alertDialog.findViewById(R.id.alertTittle);
            TextView alertMsg = alertDialog.findViewById(R.id.alertMsg);
            Button Ok = alertDialog.findViewById(R.id.btnOk);
            Ok.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Light_0.ttf"));
            alertTitle.setVisibility(View.GONE);
            alertMsg.setText(message.trim());
            Ok.setVisibility(View.GONE);
            Ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        alertDialog.show();
        // The timer fires off the main thread and dismisses the dialog on the UI thread; by then
        // this fragment has already been replaced.
        final Activity activity = getActivity();
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                // The timer runs one task, so cancelling it here ends its background thread.
                timer.cancel();
                activity.runOnUiThread(() -> {
                    // Skips the dismiss if the activity has been destroyed or the dialog was
                    // already closed by the user within the 1500 ms.
                    if (!activity.isDestroyed() && alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                });
            }
        }, 1500);
        replaceFragment(R.id.activity_login_framelayout, new LoginFragment(), LoginFragment.class.getName(), false, getActivity());
    }

    @Override
    public void showError(EditText editText, String message, TextInputLayout inputLayout) {
        hideProgressbar();
        inputLayout.setError(message);
        inputLayout.requestFocus();
        // Only the email field gets the red envelope icon; for any other field only the input
        // layout shows the error.
        if (editText == mEmailAddress) {
            editText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, setVectorBackgroundWithColor(R.drawable.ic_envelope, R.color.red_dark), null);
        }
    }

    @Override
    public void showMessage(String message) {
        // Same auto-closing dialog as goNext but without navigation, so the user stays on this
        // screen and can retry.
        hideProgressbar();
        final Dialog alertDialog = new Dialog(getActivity());
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.dialog_single_button_confirmation);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        try {
            TextView alertTitle = alertDialog.findViewById(R.id.alertTittle);
            TextView alertMsg = alertDialog.findViewById(R.id.alertMsg);
            Button Ok = alertDialog.findViewById(R.id.btnOk);
            Ok.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Light_0.ttf"));
            alertTitle.setVisibility(View.GONE);
            alertMsg.setText(message.trim());
            Ok.setVisibility(View.GONE);
            Ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        alertDialog.show();
        final Activity activity = getActivity();
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                timer.cancel();
                activity.runOnUiThread(() -> {
                    if (!activity.isDestroyed() && alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                });
            }
        }, 1500);
    }

    @Override
    public void noInternet() {
        showToast(getString(R.string.no_internet), Toast.LENGTH_LONG);
    }
}
