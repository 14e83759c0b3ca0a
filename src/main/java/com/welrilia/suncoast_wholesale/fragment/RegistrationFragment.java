/*
 * Runs the sign-up screen. It collects business, contact, login and address details, fills the
 * suburb, postcode and coordinates from a Google Places autocomplete pick, and hands every field
 * to a RegisterPresentor for checking and submission. The presenter reports back through the
 * RegisterView callbacks: setError marks one field, goNext moves on to the login screen, and
 * showMessage or noInternet show a toast. The checkbox listeners, the mailing-list checkbox and
 * the autocomplete result write into shared fields, and onClick reads those fields when it
 * submits.
 */
package com.welrilia.suncoast_wholesale.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.VolleyLog;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AddressComponent;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.android.material.textfield.TextInputLayout;
import com.welrilia.suncoast_wholesale.PresentorImpl.RegisterPresentorImpl;
import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.base.BaseFragment;
import com.welrilia.suncoast_wholesale.model.AllFeaturesResponse;
import com.welrilia.suncoast_wholesale.presentor.RegisterPresentor;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.utils.Utilities;
import com.welrilia.suncoast_wholesale.view.RegisterView;

import java.util.Arrays;
import java.util.List;

/**
 * Acts as click handler (through BaseFragment's listener type), presenter callback target and
 * focus listener for its own views, so each of those three paths tells events apart by view
 * identity or id.
 */
public class RegistrationFragment extends BaseFragment implements RegisterView, View.OnFocusChangeListener {
    private EditText fragLoginUsername, fragLoginPassword;
    private Button fragRegisterBtn;
    private View mRegisterView;
    private RegisterPresentor registerPresentor;
    private TextInputLayout inputLayoutEmail, inputLayoutPassword;
    private EditText etBuisnessName,etName,etPhone,etABN,etStreetAddress,etSuurb,etPostCode;
    /**
     * Stays null until an autocomplete place comes back in onActivityResult, so a submit before
     * any pick passes null coordinates to the presenter.
     */
    private LatLng latLong;
    private TextInputLayout inputLayoutPhone,inputLayoutABN,inputLayoutBuisnessName,inputLayoutContactName,inputLayoutStreetAddress,inputLayoutSuburb,inputLayoutPostCode;
    private CheckBox checkbox,checkbox1,joinmailcheckbox;
    private TextView txtPrivacy,txtTerms;
    /**
     * isExistingAccount mirrors checkbox1, and onClick reads checkbox1 again before submitting.
     * isJoiningMail starts true and flips on every change of the mailing checkbox.
     */
    private boolean isExistingAccount = false,isJoiningMail=true;
    /**
     * The place fields requested from the autocomplete screen. onActivityResult reads only the
     * name, the coordinates and the address components.
     */
    List<Place.Field> fields = Arrays.asList(
            Place.Field.ID,
            Place.Field.NAME,
            Place.Field.LAT_LNG,
            Place.Field.ADDRESS_COMPONENTS,
            Place.Field.PLUS_CODE);

    /**
     * Tags the autocomplete launch so onActivityResult can recognise the matching result.
     */
    private int AUTOCOMPLETE_REQUEST_CODE = 1001;

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates and wires the layout only once and returns the cached view after that. When the
        // fragment's view is created again, for example on returning from the terms screen, typed
        // text and listeners are kept and initializeComponents is not run a second time.
        if (mRegisterView == null) {
            mRegisterView = inflater.inflate(R.layout.frag_register, null);
            initializeComponents();
        }
        return mRegisterView;
    }

    private void initializeComponents() {
        String apiKey = getString(R.string.api_key);
        // Places may be initialised only once per process, so the check stops a repeat
        // initialisation when this screen is opened again.
        if ( ! Places.isInitialized()){
            Places.initialize(getContext(),apiKey);
        }
        // The client returned here is not stored. The autocomplete screen launched later builds
        // its own requests.
        Places.createClient(getContext());

        fragLoginUsername = mRegisterView.findViewById(R.id.frag_login_username);
        etPhone = mRegisterView.findViewById(R.id.etPhone);
        fragLoginPassword = mRegisterView.findViewById(R.id.frag_login_password);
        fragRegisterBtn = mRegisterView.findViewById(R.id.frag_register_btn);
        inputLayoutEmail = mRegisterView.findViewById(R.id.ilEmail);
        inputLayoutPhone =  mRegisterView.findViewById(R.id.ilPhone);
        inputLayoutPassword = mRegisterView.findViewById(R.id.ilPassword);
        etName = mRegisterView.findViewById(R.id.frag_login_name);
        inputLayoutContactName = mRegisterView.findViewById(R.id.ilName);
        checkbox = mRegisterView.findViewById(R.id.checkbox);
        checkbox1 =  mRegisterView.findViewById(R.id.checkbox1);
        joinmailcheckbox =  mRegisterView.findViewById(R.id.mailing_check);
        etABN = mRegisterView.findViewById(R.id.frag_abn);
        etStreetAddress = mRegisterView.findViewById(R.id.etStreetAddress);
        etSuurb = mRegisterView.findViewById(R.id.etSuburb);
        etPostCode = mRegisterView.findViewById(R.id.etPostCode);
        etBuisnessName = mRegisterView.findViewById(R.id.frag_login_buisnessname);
        inputLayoutBuisnessName = mRegisterView.findViewById(R.id.ilBuisnessName);
        inputLayoutABN = mRegisterView.findViewById(R.id.ilABN);
        inputLayoutStreetAddress = mRegisterView.findViewById(R.id.ilStreetAddress);
        inputLayoutSuburb = mRegisterView.findViewById(R.id.ilSuburb);
        inputLayoutPostCode = mRegisterView.findViewById(R.id.ilPostode);
        txtTerms = mRegisterView.findViewById(R.id.txtTerms);
        // Both views route to onClick, which tells them apart by identity.
        fragRegisterBtn.setOnClickListener(this);
        txtTerms.setOnClickListener(this);
        // Hint strings pass through Html.fromHtml so that markup in the string resources is
        // rendered rather than shown as raw text.
        etName.setHint(Html.fromHtml(getString(R.string.hint_contact_name)));
        etPhone.setHint(Html.fromHtml(getString(R.string.hint_phone_number)));
        etBuisnessName.setHint(Html.fromHtml(getString(R.string.hint_buisness_name)));
        etStreetAddress.setHint(Html.fromHtml(getString(R.string.hint_streetadress)));
        etSuurb.setHint(Html.fromHtml(getString(R.string.hint_suburb)));
        etPostCode.setHint(Html.fromHtml(getString(R.string.hint_txt_post_code)));
        fragLoginUsername.setHint(Html.fromHtml(getString(R.string.hint_emial_register)));
        fragLoginPassword.setHint(Html.fromHtml(getString(R.string.hint_password_register)));

        // Each of these calls loads the font file from assets again, and each widget gets its own
        // Typeface instance.
        etName.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.edit_text_hint_font)));
        etPhone.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.edit_text_hint_font)));
        etStreetAddress.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.edit_text_hint_font)));
        etSuurb.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.edit_text_hint_font)));
        etPostCode.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.edit_text_hint_font)));
        fragLoginUsername.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.edit_text_hint_font)));
        fragLoginPassword.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.edit_text_hint_font)));
        inputLayoutBuisnessName.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.edit_text_hint_font)));
        inputLayoutContactName.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.edit_text_hint_font)));
        inputLayoutEmail.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.edit_text_hint_font)));
        inputLayoutPhone.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.edit_text_hint_font)));
        inputLayoutPassword.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.edit_text_hint_font)));
        inputLayoutABN.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.edit_text_hint_font)));
        inputLayoutSuburb.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.edit_text_hint_font)));
        inputLayoutStreetAddress.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.edit_text_hint_font)));
        inputLayoutPostCode.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.edit_text_hint_font)));
        fragRegisterBtn.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),"Roboto-Light_0.ttf"));
        checkbox.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),"Roboto-Regular_0.ttf"));
        checkbox1.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),"Roboto-Regular_0.ttf"));
        joinmailcheckbox.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),"Roboto-Regular_0.ttf"));
        // Places each field's icon at the end side (right in left-to-right layouts). onFocusChange
        // and setError later swap in a recoloured copy of the same drawable.
        etBuisnessName.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, setVectorBackground(R.drawable.ic_briefcase), null);
        etName.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, setVectorBackground(R.drawable.ic_user_name), null);
        fragLoginUsername.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, setVectorBackground(R.drawable.ic_envelope), null);
        etPhone.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, setVectorBackground(R.drawable.ic_phone), null);
        fragLoginPassword.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, setVectorBackground(R.drawable.ic_lock), null);
        etABN.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, setVectorBackground(R.drawable.ic_briefcase1), null);
        etStreetAddress.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,setVectorBackground(R.drawable.ic_briefcase2),null);
        etSuurb.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,setVectorBackground(R.drawable.ic_briefcase3),null);
        etPostCode.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,setVectorBackground(R.drawable.ic_briefcase4),null);

        // Every text field shares one focus listener, which switches on view id. Focus on the
        // street address field also opens the autocomplete screen.
        etBuisnessName.setOnFocusChangeListener(this);
        etName.setOnFocusChangeListener(this);
        fragLoginUsername.setOnFocusChangeListener(this);
        etPhone.setOnFocusChangeListener(this);
        fragLoginPassword.setOnFocusChangeListener(this);
        etABN.setOnFocusChangeListener(this);
        etStreetAddress.setOnFocusChangeListener(this);
        etPostCode.setOnFocusChangeListener(this);
        etSuurb.setOnFocusChangeListener(this);
        // The two account checkboxes act as a pair. Checking one unchecks the other, and
        // isExistingAccount stays equal to checkbox1's state. For example, checking checkbox sets
        // the flag to false and clears checkbox1. Its listener then sets the flag to false again
        // and sets checkbox to true, which it already is.
        checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            isExistingAccount = !isChecked;
            checkbox1.setChecked(!isChecked);
        });
        checkbox1.setOnCheckedChangeListener((buttonView, isChecked) -> {
            isExistingAccount = isChecked;
            checkbox.setChecked(!isChecked);
        });
        // Re-setting the same checked state changes nothing. The flag flips on each change, so
        // from its starting value of true the first toggle makes it false.
        joinmailcheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            joinmailcheckbox.setChecked(isChecked);
            isJoiningMail = !isJoiningMail;
        });

        // The feature settings are read from shared preferences and cast straight to
        // AllFeaturesResponse. The code goes on to call getResult on it, so a stored object must
        // already be there.
        AllFeaturesResponse featuresResponse = (AllFeaturesResponse) Utilities.getInstance(getActivity())
                .readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_FEATURE);
        // A null home-delivery flag counts as off. checkbox1 is only shown when the flag is
        // explicitly true.
        if (featuresResponse.getResult().getHomeDelivery()!=null&&featuresResponse.getResult().getHomeDelivery()){
            checkbox1.setVisibility(View.VISIBLE);
        }else {
            checkbox1.setVisibility(View.GONE);
        }
        // The presenter is created after all views are looked up, because it is handed this
        // fragment as its view and calls back into these fields.
        registerPresentor = new RegisterPresentorImpl(getActivity(), this);
        Toolbar toolbar =  mRegisterView.findViewById(R.id.simpleToolbar);
        toolbar.setTitle(R.string.register);
        toolbar.setTitleTextColor(getResources().getColor(R.color.login_white));

        // Toolbar back navigation goes through the activity's back handling, so it acts the same
        // as the system back button.
        toolbar.setNavigationOnClickListener((View.OnClickListener) view -> {
            requireActivity().onBackPressed();
        });
    }

    @Override
    public void onClick(View v) {
        // Shows the progress bar before validation. Every path out of validation, whether
        // setError, goNext, showMessage or noInternet, hides it again.
        if (v == fragRegisterBtn) {
            showProgressbar();
            // Re-reads the account type from the checkbox itself rather than trusting the flag set
            // by the listeners.
            isExistingAccount = checkbox1.isChecked();
            // Hands every input and its layout to the presenter together with the latest picked
            // coordinates and the mailing choice. The presenter decides which field fails and
            // calls setError, or goes on to register.
            registerPresentor.validate(fragLoginUsername, etPhone, fragLoginPassword, etABN, inputLayoutEmail,
            inputLayoutPhone,inputLayoutPassword,inputLayoutABN,etName,etBuisnessName,inputLayoutContactName,
                    inputLayoutBuisnessName, isExistingAccount,etStreetAddress,inputLayoutStreetAddress,
                    etSuurb,inputLayoutSuburb,etPostCode,inputLayoutPostCode,latLong,isJoiningMail);

        } else if (v==txtTerms){
            // Opens the terms screen in the login activity's container, passing true, whereas
            // goNext passes false for the login screen.
            replaceFragment(R.id.activity_login_framelayout, new TermsConditionFragment(), TermsConditionFragment.class.getName(), true,getActivity());
        } else if (v==txtPrivacy){
            replaceFragment(R.id.activity_login_framelayout, new PrivacyPolicyFragment(), PrivacyPolicyFragment.class.getName(), true,getActivity());
        }
    }

    @Override
    public void goNext() {
        hideProgressbar();
        replaceFragment(R.id.activity_login_framelayout, new LoginFragment(), "LoginFragment", false, getContext());
        showMessage(getString(R.string.registered_successfully));
    }

    @Override
    public void setError(EditText ed, String error, TextInputLayout inputLayout) {
        // Validation stops at this error, so the progress bar shown in onClick is hidden here.
        hideProgressbar();
        inputLayout.setError(error);
        inputLayout.requestFocus();
        if (ed == fragLoginUsername) {
            ed.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, setVectorBackgroundWithColor(R.drawable.ic_envelope, R.color.red_dark), null);
        } else if (ed == etPhone) {
            ed.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, setVectorBackgroundWithColor(R.drawable.ic_phone, R.color.red_dark), null);
        } else if (ed == etName) {
            ed.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, setVectorBackgroundWithColor(R.drawable.ic_user_name, R.color.red_dark), null);
        } else if (ed == etBuisnessName) {
            ed.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, setVectorBackgroundWithColor(R.drawable.ic_briefcase, R.color.red_dark), null);
        } else if (inputLayout==inputLayoutPassword) {
            inputLayoutPassword.setPasswordVisibilityToggleTintList(AppCompatResources.getColorStateList(getActivity(),R.color.red_dark));

        }else if (inputLayout==inputLayoutStreetAddress) {
            ed.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, setVectorBackgroundWithColor(R.drawable.ic_briefcase2, R.color.red_dark), null);

        }else if (inputLayout==inputLayoutSuburb) {
            ed.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, setVectorBackgroundWithColor(R.drawable.ic_briefcase3, R.color.red_dark), null);

        } else if (inputLayout==inputLayoutPostCode) {
            ed.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, setVectorBackgroundWithColor(R.drawable.ic_briefcase4, R.color.red_dark), null);

        } else {
            ed.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, setVectorBackgroundWithColor(R.drawable.ic_briefcase1, R.color.red_dark), null);
        }
    }

    @Override
    public void noInternet() {
        // showMessage hides the progress again, so the extra call here only repeats the same step.
        hideProgress();
        showMessage(getString(R.string.no_internet));
    }

    @Override
    public void showMessage(String response) {
        // Every message path clears the progress indicator first, so a toast never appears over a
        // running spinner.
        hideProgress();
        showToast(response, Toast.LENGTH_LONG);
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
    public void onFocusChange(View v, boolean hasFocus) {
        int viewId=v.getId();
        // Focused fields show their icon in the primary color, and unfocused fields go back to
        // the plain icon color.
        int focusedIconColorRes= R.color.colorPrimary;
        if (viewId == R.id.frag_login_buisnessname) {
            if (hasFocus) {
                editTextChangeImageColor(focusedIconColorRes, etBuisnessName, R.drawable.ic_briefcase);
            } else {
                editTextChangeImageColor(R.color.textcolor_edittext_icons, etBuisnessName, R.drawable.ic_briefcase);
            }
        } else if (viewId == R.id.frag_login_name) {
            if (hasFocus) {
                editTextChangeImageColor(focusedIconColorRes, etName, R.drawable.ic_user_name);
            } else {
                editTextChangeImageColor(R.color.textcolor_edittext_icons, etName, R.drawable.ic_user_name);
            }
        } else if (viewId == R.id.frag_login_username) {
            if (hasFocus) {
                editTextChangeImageColor(focusedIconColorRes, fragLoginUsername, R.drawable.ic_envelope);
            } else {
                editTextChangeImageColor(R.color.textcolor_edittext_icons, fragLoginUsername, R.drawable.ic_envelope);
            }
        } else if (viewId == R.id.etPhone) {
            if (hasFocus) {
                // Puts a leading 0 in an empty phone field when it gains focus. A field that
                // already has text is left as it is.
                if (etPhone.getText().toString().length()==0){
                    etPhone.setText("0");
                }
                editTextChangeImageColor(focusedIconColorRes, etPhone, R.drawable.ic_phone);
            } else {
                editTextChangeImageColor(R.color.textcolor_edittext_icons, etPhone, R.drawable.ic_phone);
            }
        } else if (viewId == R.id.frag_login_password) {
            if (hasFocus) {
                // The password layout shows a visibility toggle rather than an end icon, so the
                // toggle's tint list is changed instead.
                inputLayoutPassword.setPasswordVisibilityToggleTintList(AppCompatResources.getColorStateList(getActivity(),R.color.colorPrimary));
            } else {
                inputLayoutPassword.setPasswordVisibilityToggleTintList(AppCompatResources.getColorStateList(getActivity(),R.color.textcolor_edittext_icons));
            }
        } else if (viewId == R.id.frag_abn) {
            if (hasFocus) {
                editTextChangeImageColor(focusedIconColorRes, etABN, R.drawable.ic_briefcase1);
            } else {
                editTextChangeImageColor(R.color.textcolor_edittext_icons, etABN, R.drawable.ic_briefcase1);
            }
        }else if (viewId == R.id.etSuburb) {
            if (hasFocus) {
                editTextChangeImageColor(focusedIconColorRes, etSuurb, R.drawable.ic_briefcase3);
            } else {
                editTextChangeImageColor(R.color.textcolor_edittext_icons, etSuurb, R.drawable.ic_briefcase3);
            }
        }else if (viewId == R.id.etPostCode) {
           if (hasFocus) {
               editTextChangeImageColor(focusedIconColorRes, etPostCode, R.drawable.ic_briefcase4);
           } else {
               editTextChangeImageColor(R.color.textcolor_edittext_icons, etPostCode, R.drawable.ic_briefcase4);
           }
        }else if (viewId == R.id.etStreetAddress) {
          if (hasFocus) {
              editTextChangeImageColor(focusedIconColorRes, etStreetAddress, R.drawable.ic_briefcase2);
              // Gaining focus opens the full-screen Places autocomplete, limited to Australian
              // addresses by the AU country code. onActivityResult clears focus afterwards, so
              // focusing the field again opens the picker again.
              Intent intent = new Autocomplete.IntentBuilder(
                      AutocompleteActivityMode.FULLSCREEN, fields)
                      .setCountry("AU")
                      .build(getContext());
              startActivityForResult(intent, AUTOCOMPLETE_REQUEST_CODE);
          } else {
              editTextChangeImageColor(R.color.textcolor_edittext_icons, etStreetAddress, R.drawable.ic_briefcase2);
          }
        }

    }

    /**
     * Tints the drawable drawableRes of editText with the color resource colorRes.
     */
    private void editTextChangeImageColor(int colorRes, EditText editText, int drawableRes) {
        setVectorDrawableColor(editText, drawableRes, colorRes);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == AUTOCOMPLETE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                // Walks every address component and matches by substring on the printed type list.
                // A component whose types include sublocality also contains the text locality, so
                // the last matching component in list order sets the suburb. For example, a list
                // holding locality and then sublocality ends with the sublocality name.
                for (int a=0;a< place.getAddressComponents().asList().size();a++){

                    if (place.getAddressComponents().asList().get(a).getTypes().toString().contains("postal_code")){
                        etPostCode.setText(place.getAddressComponents().asList().get(a).getName());
                    }
                    if (place.getAddressComponents().asList().get(a).getTypes().toString().contains("locality")){
                        etSuurb.setText(place.getAddressComponents().asList().get(a).getName());
                    }

                }
                String address = place.getName();
                // The street field gets the place's name rather than a formatted address, and the
                // user can still edit it.
                etStreetAddress.setText(address);
                etStreetAddress.clearFocus();
                // Overwrites any earlier pick. Only the most recent place's coordinates go to the
                // presenter.
                latLong=place.getLatLng();
            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                Status status = Autocomplete.getStatusFromIntent(data);
                Log.i(VolleyLog.TAG, status.getStatusMessage());
            }
            // Runs on success, error and cancel alike. The street field loses focus, so the focus
            // listener restores its plain icon colour and the next focus opens the picker again.
            etStreetAddress.clearFocus();

        }
    }
}
