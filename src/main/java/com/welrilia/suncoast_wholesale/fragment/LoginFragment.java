package com.welrilia.suncoast_wholesale.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputLayout;
import com.welrilia.suncoast_wholesale.PresentorImpl.LoginPresentorImpl;
import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.activities.HomeActivity;
import com.welrilia.suncoast_wholesale.activities.MainActivity;
import com.welrilia.suncoast_wholesale.base.BaseFragment;
import com.welrilia.suncoast_wholesale.model.AllFeaturesResponse;
import com.welrilia.suncoast_wholesale.presentor.LoginPresentor;
import com.welrilia.suncoast_wholesale.utils.Constants;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.utils.Utilities;
import com.welrilia.suncoast_wholesale.view.LoginView;

/*Here Login Screen Of the app*/

public class LoginFragment extends BaseFragment implements LoginView {

    private View mLoginView;
    private EditText mEmail, mPassword;
    private TextInputLayout ilEmail, ilPassword;
    private Button mLogin, mGuestLogin;
    private TextView mForgotPassword, mSignUp;
    private LoginPresentor loginPresentor;
    private AllFeaturesResponse allFeaturesResponse;

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLoginView = inflater.inflate(R.layout.frag_login, null);
        initializeComponents();
        return mLoginView;
    }

    private void initializeComponents() {
        loginPresentor = new LoginPresentorImpl(getActivity(), this);
        allFeaturesResponse = (AllFeaturesResponse) Utilities.getInstance(getActivity()).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_FEATURE);
        mEmail = mLoginView.findViewById(R.id.frag_login_username);
        mPassword = mLoginView.findViewById(R.id.frag_login_password);
        ilEmail = mLoginView.findViewById(R.id.inputLayoutEmail);
        ilPassword = mLoginView.findViewById(R.id.inputLayoutPassword);
        mLogin = mLoginView.findViewById(R.id.frag_login_btn);
        mGuestLogin = mLoginView.findViewById(R.id.frag_login_as_guest);
        mForgotPassword = mLoginView.findViewById(R.id.frag_login_forgot_password);
        mSignUp = mLoginView.findViewById(R.id.frag_signup);
        mLogin.setOnClickListener(this);
        mGuestLogin.setOnClickListener(this);
        mForgotPassword.setOnClickListener(this);
        mSignUp.setOnClickListener(this);
        mEmail.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Regular_0.ttf"));
        mPassword.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Regular_0.ttf"));
        mLogin.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Light_0.ttf"));
        mGuestLogin.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Light_0.ttf"));
        // Registering is offered only when the app features allow it.
        if (allFeaturesResponse != null && allFeaturesResponse.getResult() != null
                && Boolean.TRUE.equals(allFeaturesResponse.getResult().getRegister())) {
            mSignUp.setVisibility(View.VISIBLE);
        } else {
            mSignUp.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.frag_login_btn) {
            // The presenter reports through setError, noInternet, showMessage or goNext.
            loginPresentor.validate(mEmail, mPassword, ilEmail, ilPassword, false);
        } else if (id == R.id.frag_login_as_guest) {
            loginPresentor.validate(mEmail, mPassword, ilEmail, ilPassword, true);
        } else if (id == R.id.frag_login_forgot_password) {
            replaceFragment(R.id.activity_login_framelayout, new ForgotPasswordFragment(), ForgotPasswordFragment.class.getName(), true, getActivity());
        } else if (id == R.id.frag_signup) {
            replaceFragment(R.id.activity_login_framelayout, new RegistrationFragment(), RegistrationFragment.class.getName(), true, getActivity());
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
    public void showLoginMessage(String message) {
        hideProgressbar();
        showDialog(getString(R.string.app_name), message);
    }

    /**
     * The presenter passes the role and the parent flag. A customer goes through the onboarding
     * screens in the login frame; a sales rep on a phone goes straight to MainActivity.
     */
    @Override
    public void goNext(String role, boolean isParent, Activity activity) {
        hideProgressbar();
        PreferenceHandler.writeBoolean(activity, "IS_PARENT", isParent);
        if (!Constants.KEY_ROLE.equals(role)) {
            startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
            return;
        }
        AllFeaturesResponse.Result features = allFeaturesResponse != null ? allFeaturesResponse.getResult() : null;
        if (features != null && Boolean.TRUE.equals(features.getShowTermConditionsPopup())) {
            replaceFragment(R.id.activity_login_framelayout, new TermConditionFragment(), "TermConditionFragment", false, getActivity());
        } else if (features != null && Boolean.TRUE.equals(features.getLiquorControlPopup())) {
            replaceFragment(R.id.activity_login_framelayout, new LiqourControlFragment(), "LiqourControlFragment", false, getActivity());
        } else if (features != null && features.isParentChild()) {
            // Same order as accepting the terms: parent-child accounts skip the welcome message.
            startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
        } else if (features != null && features.isDatePickerEnabled()) {
            // With the date picker on, its screen (which loads the same welcome reply for its order
            // dates) takes the welcome message's place; SKIP or a chosen day opens MainActivity.
            replaceFragment(R.id.activity_login_framelayout, new DatePickerFragmentLatestSpecial(), "DatePickerFragmentLatestSpecial", false, getActivity());
        } else {
            replaceFragment(R.id.activity_login_framelayout, new WelcomeMessageFragment(), "WelcomeMessageFragment", false, getActivity());
        }
    }

    /**
     * Sales rep on a tablet.
     */
    @Override
    public void goNextSalesRep(String customerId) {
        hideProgressbar();
        startActivity(new Intent(getActivity(), HomeActivity.class));
        getActivity().finish();
    }

    @Override
    public void setError(EditText field, String message, TextInputLayout textInputLayout) {
        hideProgressbar();
        textInputLayout.setError(message);
        textInputLayout.requestFocus();
    }

    @Override
    public void noInternet() {
        hideProgressbar();
        showToast(getString(R.string.no_internet), Toast.LENGTH_LONG);
    }

    @Override
    public void showHoldMessage(String message) {
        hideProgressbar();
        showDialog(getString(R.string.app_name), message);
    }

    @Override
    public void showMessage(String message) {
        hideProgressbar();
        showDialog(getString(R.string.app_name), message);
    }
}
