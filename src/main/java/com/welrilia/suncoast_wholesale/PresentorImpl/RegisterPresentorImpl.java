/*
 * Checks a registration form field by field and, once every check passes, builds a
 * RegistrationParam and submits it through the interactor with this presenter as the callback.
 * Checks run in a fixed order and stop at the first failure, which is shown on that field's layout
 * through RegisterView.setError. For an existing account the user must confirm a dialog before
 * anything is sent. The interactor reports back through onSucess, which moves the view on, or
 * onFail, which shows the error text.
 */
package com.welrilia.suncoast_wholesale.PresentorImpl;

import android.app.Activity;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.textfield.TextInputLayout;
import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.interactor.RegisterInteractor;
import com.welrilia.suncoast_wholesale.interactorimpl.RegisterInteractorImpl;
import com.welrilia.suncoast_wholesale.interfaces.OnAlertDialogFragmentListener;
import com.welrilia.suncoast_wholesale.model.RegistrationParam;
import com.welrilia.suncoast_wholesale.presentor.RegisterPresentor;
import com.welrilia.suncoast_wholesale.utils.CommonUtils;
import com.welrilia.suncoast_wholesale.utils.Constants;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.utils.Utilities;
import com.welrilia.suncoast_wholesale.view.RegisterView;

import java.util.Arrays;
import java.util.List;

/**
 * Serves as both the presenter and the listener the interactor calls when registration ends, so no
 * separate callback object is needed.
 */
public class RegisterPresentorImpl implements RegisterPresentor, RegisterPresentor.OnComplete {
    private RegisterView registerView;
    private RegisterInteractor registerInteractor;
    /**
     * The activity supplies the connectivity check, string resources, stored preferences and the
     * context for toasts and dialogs.
     */
    private Activity activity;

    public RegisterPresentorImpl(Activity activity, RegisterView registerView) {
        this.activity = activity;
        this.registerView = registerView;
        // Each presenter creates its own interactor; validate hands it the finished parameters.
        registerInteractor = new RegisterInteractorImpl();
    }


    /**
     * Each field comes with its TextInputLayout so a failure can be shown on the right layout. The
     * LatLng may be null when no location was picked. Nothing is submitted unless the device is
     * online and every check passes.
     */
    @Override
    public void validate(final EditText etEmail, final EditText etPhone,
                         final EditText etPassword, final EditText etABN,
                         TextInputLayout emailInputLayout, TextInputLayout phoneInputLayout,
                         TextInputLayout passwordInputLayout, TextInputLayout abnInputLayout,
                         final EditText etName, final EditText etBuisnessName,
                         TextInputLayout nameInputLayout, TextInputLayout buisnessInputLayout, final boolean isExistingAccount, final EditText etStreetAddress, final TextInputLayout streetAddressInputLayout, final EditText etSuurb, final TextInputLayout suurbInputLayout, final EditText etPostCode, final TextInputLayout postCodeInputLayout, final LatLng mSelctedLatLong, final boolean isJoinMailList) {
        // Clears errors left from an earlier attempt, including the street address, suburb and
        // postcode layouts.
        emailInputLayout.setError(null);
        passwordInputLayout.setError(null);
        phoneInputLayout.setError(null);
        abnInputLayout.setError(null);
        nameInputLayout.setError(null);
        buisnessInputLayout.setError(null);
        streetAddressInputLayout.setError(null);
        suurbInputLayout.setError(null);
        postCodeInputLayout.setError(null);
        if (CommonUtils.isOnline(activity)) {
            // The first name check only tests the raw text for being non-empty, so a name of only
            // spaces passes here and fails at the word count below.
            if (etName.getText().toString().length() > 0) {
                // The trimmed name is split on single spaces. "Jane Doe" gives two parts and
                // passes, and "Jane" gives one and fails. "   " trims to "", which splits into one
                // empty part and fails. Extra spaces between words add empty parts, so "Jane  Doe"
                // gives three and passes.
                List<String> contactName = Arrays.asList(etName.getText().toString().trim().split(" "));
                if (contactName.size() < 2) {
                    // Every failure branch calls setError once, for the first field that fails,
                    // and skips all later checks, so at most one error shows after a call.
                    registerView.setError(etName, activity.getString(R.string.validate_contact_name), nameInputLayout);
                } else {
                    // Email must first be non-empty and then pass Utilities.isValidEmail, and each
                    // failure has its own message.
                    if (etEmail.getText().toString().length() > 0) {
                        if (Utilities.isValidEmail(etEmail.getText().toString())) {
                            // Business name only has to be non-empty. The ABN is never checked and
                            // is sent as typed, even when blank.
                            if (etBuisnessName.getText().toString().length() > 0) {
                                if (etPhone.getText().length() > 0) {
                                    // Phone must have at least 10 characters and start with 0.
                                    // "0412345678" passes, "412345678" fails on both counts, and
                                    // "041234567" fails on length. Length counts raw characters,
                                    // spaces included.
                                    if (etPhone.getText().length() > 9 && etPhone.getText().toString().startsWith("0")) {
                                        // Street address, suburb and postcode are each checked
                                        // only for being non-empty, in that order.
                                        if (etStreetAddress.getText().toString().length() > 0) {
                                            if (etSuurb.getText().toString().length() > 0) {
                                                if (etPostCode.getText().toString().length() > 0) {
                                                    // Password runs three checks in turn: present, at
                                                    // least 8 characters, then
                                                    // Utilities.passwordValidation. A 7-character
                                                    // password stops at the length message before the
                                                    // rule check runs.
                                                    if (etPassword.getText().length() > 0) {
                                                        if (etPassword.getText().length() >= 8) {
                                                            if (Utilities.passwordValidation(etPassword.getText().toString())) {
                                                                // The isJoinMailList flag gates submission. When it
                                                                // is false a terms toast appears, progress is
                                                                // hidden, and nothing is sent.
                                                                if (isJoinMailList) {
                                                                    // An existing account gets a confirmation dialog,
                                                                    // and a new account is sent at once. Both paths fill
                                                                    // the parameters the same way.
                                                                    if (isExistingAccount) {
                                                                        // The dialog is shown without blocking, so validate
                                                                        // returns before the user answers; the final
                                                                        // argument is passed through as the dialog id.
                                                                        Utilities.getInstance(activity).showDoubleOptionCustomAlertDialog(activity.getString(R.string.app_name), activity.getString(R.string.priate_custromer), new OnAlertDialogFragmentListener() {

                                                                            @Override
                                                                            public void onPositiveButtonClick(int id) {
                                                                                // Field values are read when the positive button is
                                                                                // pressed, not copied while the checks ran.
                                                                                RegistrationParam registrationParam = new RegistrationParam();
                                                                                registrationParam.setPassword(etPassword.getText().toString());
                                                                                registrationParam.setDeviceType(Constants.DEVICE_TYPE);
                                                                                registrationParam.setDeviceToken(PreferenceHandler.readString(activity, PreferenceHandler.DEVICE_TOKEN, ""));
                                                                                // The confirm password comes from the same field, so
                                                                                // the two always match.
                                                                                registrationParam.setConfirmPassword(etPassword.getText().toString());
                                                                                registrationParam.setEmail(etEmail.getText().toString());
                                                                                // Both submission paths send this fixed user type
                                                                                // and an empty user name.
                                                                                registrationParam.setUserTypeID(4);
                                                                                registrationParam.setUserName("");
                                                                                registrationParam.setPhone(etPhone.getText().toString());
                                                                                // The whole contact name, untrimmed, goes into the
                                                                                // first name.
                                                                                registrationParam.setFirstName(etName.getText().toString());
                                                                                registrationParam.setBusinessName(etBuisnessName.getText().toString());
                                                                                registrationParam.setExistingAccount(isExistingAccount);
                                                                                registrationParam.setABN(etABN.getText().toString());
                                                                                registrationParam.setStreetAddress(etStreetAddress.getText().toString());
                                                                                registrationParam.setSuburb(etSuurb.getText().toString());
                                                                                registrationParam.setPostcode(etPostCode.getText().toString());
                                                                                registrationParam.setJoinMailingList(isJoinMailList);
                                                                                // Coordinates are sent as decimal strings only when
                                                                                // a location was picked; otherwise they stay unset
                                                                                // on the parameter.
                                                                                if (mSelctedLatLong != null) {
                                                                                    registrationParam.setLatitude(mSelctedLatLong.latitude + "");
                                                                                    registrationParam.setLongitude(mSelctedLatLong.longitude + "");
                                                                                }
                                                                                // Inside the anonymous listener, this would mean the
                                                                                // listener, so the outer presenter is named
                                                                                // explicitly as the callback.
                                                                                registerInteractor.registerUser(activity, registrationParam, RegisterPresentorImpl.this);
                                                                            }

                                                                            @Override
                                                                            public void onNeutralizeButtonClick(int id) {

                                                                            }

                                                                            @Override
                                                                            public void onNegativeButtonClick(int id) {
                                                                                // Declining the dialog sends nothing and only hides
                                                                                // the progress indicator.
                                                                                registerView.hideProgress();
                                                                            }

                                                                            @Override
                                                                            public void onBackPress(int id) {

                                                                            }

                                                                            @Override
                                                                            public void interfaceAttachError(int id, String errorMsg) {

                                                                            }

                                                                        }, 1);
                                                                    } else {
                                                                        // New accounts skip the dialog and build the same
                                                                        // parameters straight away.
                                                                        RegistrationParam registrationParam = new RegistrationParam();
                                                                        registrationParam.setPassword(etPassword.getText().toString());
                                                                        registrationParam.setDeviceType(Constants.DEVICE_TYPE);
                                                                        registrationParam.setDeviceToken(PreferenceHandler.readString(activity, PreferenceHandler.DEVICE_TOKEN, ""));
                                                                        registrationParam.setConfirmPassword(etPassword.getText().toString());
                                                                        registrationParam.setEmail(etEmail.getText().toString());
                                                                        registrationParam.setUserTypeID(4);
                                                                        registrationParam.setUserName("");
                                                                        registrationParam.setPhone(etPhone.getText().toString());
                                                                        registrationParam.setFirstName(etName.getText().toString());
                                                                        registrationParam.setBusinessName(etBuisnessName.getText().toString());
                                                                        registrationParam.setExistingAccount(isExistingAccount);
                                                                        registrationParam.setABN(etABN.getText().toString());
                                                                        registrationParam.setStreetAddress(etStreetAddress.getText().toString());
                                                                        registrationParam.setSuburb(etSuurb.getText().toString());
                                                                        registrationParam.setPostcode(etPostCode.getText().toString());
                                                                        registrationParam.setJoinMailingList(isJoinMailList);
                                                                        if (mSelctedLatLong != null) {
                                                                            registrationParam.setLatitude(mSelctedLatLong.latitude + "");
                                                                            registrationParam.setLongitude(mSelctedLatLong.longitude + "");
                                                                        }
                                                                        // Here this is the presenter itself, because the
                                                                        // call is outside the anonymous listener.
                                                                        registerInteractor.registerUser(activity, registrationParam, this);
                                                                    }
                                                                } else {
                                                                    Toast.makeText(activity, "Please agree to the terms", Toast.LENGTH_SHORT).show();
                                                                    registerView.hideProgress();
                                                                }
                                                            } else {
                                                                registerView.setError(etPassword, activity.getString(R.string.hint_validate_password), passwordInputLayout);
                                                            }
                                                        } else {
                                                            registerView.setError(etPassword, activity.getString(R.string.validate_password_min_char), passwordInputLayout);
                                                        }
                                                    } else {
                                                        registerView.setError(etPassword, activity.getString(R.string.validate_password), passwordInputLayout);
                                                    }
                                                } else {
                                                    registerView.setError(etPostCode, activity.getString(R.string.validate_postcode), postCodeInputLayout);
                                                }
                                            } else {
                                                registerView.setError(etSuurb, activity.getString(R.string.validate_suburb), suurbInputLayout);
                                            }
                                        } else {
                                            registerView.setError(etStreetAddress, activity.getString(R.string.validate_streetaddress), streetAddressInputLayout);
                                        }
                                    } else {
                                        // A number that is too short and one without the leading 0
                                        // both get the same minimum-length message.
                                        registerView.setError(etPhone, activity.getString(R.string.validate_phone_min_char), phoneInputLayout);
                                    }
                                } else {
                                    registerView.setError(etPhone, activity.getString(R.string.validate_phone), phoneInputLayout);
                                }
                            } else {
                                registerView.setError(etBuisnessName, activity.getString(R.string.validate_businessname), buisnessInputLayout);
                            }
                        } else {
                            registerView.setError(etEmail, activity.getString(R.string.alert_valid_email), emailInputLayout);
                        }
                    } else {
                        registerView.setError(etEmail, activity.getString(R.string.validate_email), emailInputLayout);

                    }
                }
            } else {
                // Empty name text gets the same message as a one-word name.
                registerView.setError(etName, activity.getString(R.string.validate_contact_name), nameInputLayout);
            }
        } else {
            // When offline, only the cleared errors and the view's no-internet state result; no
            // field is checked.
            registerView.noInternet();
        }
    }

    @Override
    public void onSucess() {
        // A successful registration lets the view move on; this presenter holds no result of its
        // own.
        registerView.goNext();
    }

    @Override
    public void onFail(String errorMsg) {
        // The interactor's failure text is shown as it is.
        registerView.showMessage(errorMsg);
    }
}
