/*
 * Though named as a fragment, this is an AppCompatActivity opened from a link that carries a
 * password reset token in its "code" query parameter, and it lets the user enter and confirm a new
 * password. Submitting shows a full-screen progress dialog and hands the token and both fields to
 * the presenter. The presenter answers through setError, which flags a field, or showMessage,
 * which shows a toast and closes the screen. A later link delivered to the running instance
 * replaces the token and clears both fields.
 */
package com.welrilia.suncoast_wholesale.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;

import com.google.android.material.textfield.TextInputLayout;
import com.welrilia.suncoast_wholesale.PresentorImpl.ChangeForgotPasswordPresentorImpl;
import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.presentor.ChangeForgotPasswordPresentor;
import com.welrilia.suncoast_wholesale.utils.Utilities;
import com.welrilia.suncoast_wholesale.view.ChangeForgotPasswordView;

public class ChangeForgotPasswordFragment extends AppCompatActivity implements View.OnClickListener, ChangeForgotPasswordView{

    private EditText mNewPassword;
    private EditText mConfirmPassword;
    private Button mSubmit;
    private TextInputLayout inputLayoutNewPassword, inputLayoutConfirmPassword;
    private Dialog dialog;
    private ImageView imgBack;
    private ChangeForgotPasswordPresentor mChangeForgotPasswordPresentor;
    /**
     * Starts empty and is replaced from the launching link in onCreate and from any later link in
     * onNewIntent.
     */
    private String mResetToken = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // landscape on tablets, portrait on phones
        if(Utilities.isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.fragment_change_forgot_passoword);
        initializeComponents();
        // Reads the intent data without a null check, so this activity needs to be launched with a
        // data URI.
        mResetToken = getIntent().getData().getQueryParameter("code");
    }

    private void initializeComponents() {
        mNewPassword = findViewById(R.id.frag_change_password_new);
        mConfirmPassword = findViewById(R.id.frag_change_password_confirm);
        inputLayoutNewPassword = findViewById(R.id.inputLayoutNewPassword);
        inputLayoutConfirmPassword = findViewById(R.id.inputLayoutConfirmPassword);
        // createFromAsset throws when the named font file is not in the app's assets.
        mNewPassword.setTypeface(Typeface.createFromAsset(getAssets(), "Roboto-Regular_0.ttf"));
        mConfirmPassword.setTypeface(Typeface.createFromAsset(getAssets(), "Roboto-Regular_0.ttf"));
        mSubmit = findViewById(R.id.frag_change_password_submit);
        mSubmit.setTypeface(Typeface.createFromAsset(getAssets(), "Roboto-Light_0.ttf"));
        inputLayoutNewPassword.setTypeface(Typeface.createFromAsset(getAssets(), getString(R.string.edit_text_hint_font)));
        inputLayoutConfirmPassword.setTypeface(Typeface.createFromAsset(getAssets(), getString(R.string.edit_text_hint_font)));
        imgBack = findViewById(R.id.back_icon);
        mSubmit.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        // The presenter gets this activity both as its context and as its view.
        mChangeForgotPasswordPresentor = new ChangeForgotPasswordPresentorImpl(this,this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The token is replaced only when the new intent carries data, but both password fields
        // are cleared either way.
        if (intent.getData() != null) {
            mResetToken = intent.getData().getQueryParameter("code");
        }
        mNewPassword.setText("");
        mConfirmPassword.setText("");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.frag_change_password_submit) {
            // The progress dialog is shown before validation; setError or showMessage dismisses it
            // through hideProgress.
            showProgressbar();
            mChangeForgotPasswordPresentor.validate(mResetToken, mNewPassword, mConfirmPassword);
        } else if (id == R.id.back_icon) {
            finish();
        }
    }

    public void showProgressbar() {
        // Each call builds a new full-screen dialog and stores it in the dialog field, which
        // hideProgress dismisses.
        dialog = new Dialog(this, R.style.AppTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setNavigationBarColor(getResources().getColor(R.color.colorPrimary));
        //top transparent color
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.progress_dialog);
        ProgressBar progressBar = dialog.findViewById(R.id.progressBar1);
        Drawable drawable = AppCompatResources.getDrawable(this, R.drawable.ic_progress_dialog);
        progressBar.setProgressDrawable(drawable);
        progressBar.setVisibility(View.VISIBLE);
        dialog.show();
    }

    @Override
    public void setError(EditText editText, String message) {
        hideProgress();
        // Marks the failing field with the message and moves focus to it so the user can correct
        // it.
        editText.setError(message);
        editText.requestFocus();
    }

    public void hideProgress() {
        // The null check covers a call to hideProgress before any dialog has been shown.
        if (dialog != null)
            dialog.dismiss();
    }

    @Override
    public void showMessage(String message) {
        hideProgress();
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        // Every message, success or failure, closes the activity after the toast.
        finish();
    }

}
