/*
 * Shows a form for adding a delivery address (contact name, phone, street, suburb and postcode)
 * and posts it to the server. Focusing the street field opens the Places autocomplete screen
 * limited to Australia, and onActivityResult copies the chosen place's name, locality and postal
 * code into the form. The Add button checks connectivity, then checks each field in a fixed order
 * and stops at the first failure with setError. When every check passes, it sends an
 * AddAddressParam with the stored customer id. On a returned result it hands the new address id to
 * MainActivity and pops this screen.
 */
package com.welrilia.suncoast_wholesale.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;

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
import com.welrilia.suncoast_wholesale.activities.MainActivity;
import com.welrilia.suncoast_wholesale.api.ApiEndpointInterface;
import com.welrilia.suncoast_wholesale.api.RetroUtils;
import com.welrilia.suncoast_wholesale.base.BaseFragment;
import com.welrilia.suncoast_wholesale.model.AddAddressParam;
import com.welrilia.suncoast_wholesale.model.AddAddressResponse;
import com.welrilia.suncoast_wholesale.presentor.RegisterPresentor;
import com.welrilia.suncoast_wholesale.utils.CommonUtils;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.utils.Utilities;
import com.welrilia.suncoast_wholesale.view.RegisterView;

import java.util.Arrays;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AddAddressFragment extends BaseFragment
        implements RegisterView, View.OnFocusChangeListener {
    /**
     * Inflated once and then kept, so later calls to setContentView return the same view with the
     * text already entered.
     */
    private View mAddAddressView;
    private TextInputLayout inputLayoutBuisnessName, inputLayoutContactName, inputLayoutSuburb, inputLayoutStreetAddress, inputLayoutPostCode,inputLayoutABN, inputLayoutPhone, inputLayoutPassword, inputLayoutEmail;
    private RegisterPresentor registerPresentor;

    private EditText etBuisnessName, etName,etPhone, fragLoginUsername, fragLoginPassword, etABN, etSuurb, etStreetAddress, etPostCode;
    private Button btnAdd;
    private Button btnNO;

    private TextView txtTerms, txtPrivacy;
    private CheckBox checkbox, checkbox1;

    private boolean isExistingAccount = true;
    private LatLng latLong;
    /**
     * Place fields requested from autocomplete: NAME fills the street field, ADDRESS_COMPONENTS
     * supplies suburb and postcode, and LAT_LNG fills latLong.
     */
    List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG,
            Place.Field.ADDRESS_COMPONENTS, Place.Field.PLUS_CODE);
    /**
     * Request code passed to startActivityForResult; onActivityResult ignores results that carry
     * any other code.
     */
    private int AUTOCOMPLETE_REQUEST_CODE = 1001;


    /**
     * Inflates without a parent, so the layout root's own layout parameters are dropped. Widget
     * setup runs only on the first call.
     */
    @Override
    public View setContentView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        if (mAddAddressView == null) {
            mAddAddressView = inflater.inflate(R.layout.dialog_add_address, null);
            initializeComponents();
        }

        return mAddAddressView;
    }

    /**
     * This method is used to find the view by ID, to perform any operation on UI Components.
     */
    private void initializeComponents() {
        String apiKey = getString(R.string.api_key);
        // Places must be initialized with the key before an autocomplete intent is built. The
        // check stops a repeat visit to this screen from initializing it again.
        if (!Places.isInitialized()) {
            Places.initialize(getContext(), apiKey);
        }

        Places.createClient(getContext());

        etPhone = mAddAddressView.findViewById(R.id.etPhone);

        btnAdd = mAddAddressView.findViewById(R.id.btnAdd);
        inputLayoutPhone = mAddAddressView.findViewById(R.id.ilPhone);
        etName = mAddAddressView.findViewById(R.id.frag_login_name);
        inputLayoutContactName = mAddAddressView.findViewById(R.id.ilName);
        btnNO = mAddAddressView.findViewById(R.id.btnNo);

        etStreetAddress = mAddAddressView.findViewById(R.id.etStreetAddress);
        etSuurb = mAddAddressView.findViewById(R.id.etSuburb);
        etPostCode = mAddAddressView.findViewById(R.id.etPostCode);

        inputLayoutStreetAddress = mAddAddressView.findViewById(R.id.ilStreetAddress);
        inputLayoutSuburb = mAddAddressView.findViewById(R.id.ilSuburb);
        inputLayoutPostCode = mAddAddressView.findViewById(R.id.ilPostode);




        // Both buttons go to onClick, which recognises Add by reference and No by view id.
        btnAdd.setOnClickListener(this);

        btnNO.setOnClickListener(this);

        // The hint font is loaded from an asset path held in a string resource, while the input
        // and button fonts come from fixed asset names.
        inputLayoutContactName.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.edit_text_hint_font)));
        inputLayoutPhone.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.edit_text_hint_font)));

        inputLayoutSuburb.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.edit_text_hint_font)));
        inputLayoutStreetAddress.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.edit_text_hint_font)));
        inputLayoutPostCode.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.edit_text_hint_font)));

        etPhone.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Regular_0.ttf"));
        btnAdd.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Light_0.ttf"));
        btnNO.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Light_0.ttf"));


        // Each field gets an end icon. onFocusChange and setError redraw the same drawable in
        // other colors, so the drawable here must match the one used there.
        etName.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, setVectorBackground(R.drawable.ic_user_name), null);

        etPhone.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, setVectorBackground(R.drawable.ic_phone), null);

        etStreetAddress.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, setVectorBackground(R.drawable.ic_briefcase2), null);
        etSuurb.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, setVectorBackground(R.drawable.ic_briefcase3), null);
        etPostCode.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, setVectorBackground(R.drawable.ic_briefcase4), null);


        etName.setOnFocusChangeListener(this);

        etPhone.setOnFocusChangeListener(this);

        etStreetAddress.setOnFocusChangeListener(this);
        etPostCode.setOnFocusChangeListener(this);
        etSuurb.setOnFocusChangeListener(this);


        // The presenter receives this fragment as its RegisterView, so its results come back
        // through goNext, setError, showMessage and the progress methods.
        registerPresentor = new RegisterPresentorImpl(getActivity(), this);
    }

    @Override
    public void onClick(View view) {
        if (view == btnAdd) {

            Activity activity = getActivity();

            // When offline, the user gets the no-internet toast and no fields are checked. When
            // online, fields are checked in the order name, phone, street, suburb, postcode, and
            // only the first failing field gets an error.
            if (CommonUtils.isOnline(activity)) {

                // Only emptiness is tested here and for the three address fields, so text made
                // only of spaces passes.
                if (etName.getText().toString().length() > 0) {
                    // An empty phone field shows validate_phone. A non-empty one that fails the
                    // next test shows validate_phone_min_char instead.
                    if (etPhone.getText().length() > 0) {

                        // Needs at least 10 characters and a leading 0. For example, 0412345678
                        // passes, while 041234567 (9 characters) and 4123456789 (no leading 0)
                        // both fail. Spaces count toward the length.
                        if (etPhone.getText().length() > 9 && etPhone.getText().toString().startsWith("0")) {
                            if (etStreetAddress.getText().toString().length() > 0) {
                                if (etSuurb.getText().toString().length() > 0) {
                                    if (etPostCode.getText().toString().length() > 0) {

                                        // upload to backend
                                            showProgressbar();
                                            AddAddressParam data = new AddAddressParam();
                                            data.setContactName(etName.getText().toString());
                                            // The customer id comes from preferences; 0 is sent
                                            // when none is stored.
                                            data.setCustomerID(PreferenceHandler.readInteger(getContext(), PreferenceHandler.CUSTOMER_ID, 0));
                                            data.setPhone(etPhone.getText().toString());
                                            data.setStreetAddress(etStreetAddress.getText().toString());
                                            data.setSuburb(etSuurb.getText().toString());
                                            data.setPostCode(etPostCode.getText().toString());

                                            // A new Retrofit adapter and service are built for
                                            // each request against this base URL.
                                            ApiEndpointInterface apiService =
                                                    RetroUtils.getHostAdapter(getContext(), "https://orders.example/api").create(ApiEndpointInterface.class);
                                            apiService.addDeliveryAddress(data, new Callback<AddAddressResponse>() {
                                                @Override
                                                public void success(AddAddressResponse addAddressResponse, Response response) {

                                                    // A response without a result leaves the form open
                                                    // and only hides the progress bar, with no message
                                                    // shown.
                                                    if(addAddressResponse.getResult() != null) {
                                                        // The cast assumes the host activity is
                                                        // MainActivity. The activity that sent the
                                                        // request is used, as this screen may have
                                                        // been left by now.
                                                        MainActivity mainActivity = (MainActivity) activity;

                                                        mainActivity.setAddressId(addAddressResponse.getResult().getAddressID());
                                                        // Closes this screen by passing the
                                                        // AddAddressFragment tag to Utilities, after the
                                                        // address id has been handed over.
                                                        Utilities.getInstance(activity).popBackStack(activity, "AddAddressFragment");
                                                    }
                                                    hideProgress();
                                                }

                                                @Override
                                                public void failure(RetrofitError error) {
                                                    // showMessage also hides the progress bar that was
                                                    // started before the request.
                                                    showMessage(activity.getString(R.string.server_error));
                                                }
                                            });
                                        } else {
                                            setError(etPostCode, activity.getString(R.string.validate_postcode), inputLayoutPostCode);
                                        }
                                    } else {
                                        setError(etSuurb, activity.getString(R.string.validate_suburb), inputLayoutSuburb);
                                    }

                                } else {
                                    setError(etStreetAddress, activity.getString(R.string.validate_streetaddress), inputLayoutStreetAddress);
                                }


                            } else {
                                setError(etPhone, activity.getString(R.string.validate_phone_min_char), inputLayoutPhone);
                            }
                        } else {
                            setError(etPhone, activity.getString(R.string.validate_phone), inputLayoutPhone);
                        }

                    } else {
                        setError(etName, activity.getString(R.string.validate_contact_name), inputLayoutContactName);
                    }

                } else {
                    noInternet();


                }
            }

        // Checked separately from the Add branch. The No button closes this screen without saving
        // anything.
        if (view.getId() == R.id.btnNo) {
            Utilities.getInstance(getActivity()).popBackStack(getContext(), "AddAddressFragment");
        }
    }


    /**
     * Hides the progress bar, puts a LoginFragment into the activity_login_framelayout container,
     * then toasts the registered_successfully text.
     */
    @Override
    public void goNext() {
        hideProgressbar();
        // move to login
        replaceFragment(R.id.activity_login_framelayout, new LoginFragment(), "LoginFragment", false, getContext());
        showMessage(getString(R.string.registered_successfully));
    }

    /**
     * Hides the progress bar, shows the message on the field's input layout and moves focus there,
     * then redraws the field's end icon in red. The first matching branch wins: phone and name are
     * matched by their EditText, and the address fields by their input layout. Anything unmatched
     * gets ic_briefcase1. The drawables match those set in initializeComponents, so only the color
     * changes.
     */
    @Override
    public void setError(EditText editText, String message, TextInputLayout inputLayout) {
        hideProgressbar();
        inputLayout.setError(message);
        inputLayout.requestFocus();
        if (editText == fragLoginUsername) {

            editText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, setVectorBackgroundWithColor(R.drawable.ic_envelope, R.color.red_dark), null);
        } else if (editText == etPhone) {

            editText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, setVectorBackgroundWithColor(R.drawable.ic_phone, R.color.red_dark), null);
        } else if (editText == etName) {
            editText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, setVectorBackgroundWithColor(R.drawable.ic_user_name, R.color.red_dark), null);
        } else if (editText == etBuisnessName) {

            editText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, setVectorBackgroundWithColor(R.drawable.ic_briefcase, R.color.red_dark), null);
        } else if (inputLayout == inputLayoutPassword) {
            inputLayoutPassword.setPasswordVisibilityToggleTintList(AppCompatResources.getColorStateList(getActivity(), R.color.red_dark));
        }  else if (inputLayout == inputLayoutStreetAddress) {

            editText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, setVectorBackgroundWithColor(R.drawable.ic_briefcase2, R.color.red_dark), null);
        } else if (inputLayout == inputLayoutSuburb) {

            editText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, setVectorBackgroundWithColor(R.drawable.ic_briefcase3, R.color.red_dark), null);
        } else if (inputLayout == inputLayoutPostCode) {

            editText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, setVectorBackgroundWithColor(R.drawable.ic_briefcase4, R.color.red_dark), null);
        } else {
            editText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, setVectorBackgroundWithColor(R.drawable.ic_briefcase1, R.color.red_dark), null);
        }
    }

    @Override
    public void noInternet() {
        hideProgress();
        showMessage(getString(R.string.no_internet));
    }

    /**
     * Every message path hides the progress bar first, so callers that started a request need not
     * hide it themselves.
     */
    @Override
    public void showMessage(String message) {
        hideProgress();
        showToast(message, Toast.LENGTH_LONG);
    }

    @Override
    public void showProgress() {
        showProgressbar();
    }

    @Override
    public void hideProgress() {
        hideProgressbar();
    }

    /**
     * Recolors the focused field's end icon to colorPrimary, and back to textcolor_edittext_icons
     * when focus leaves. Each branch handles one view id, and ids not listed are ignored.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        int viewId = view.getId();
        if (viewId == R.id.frag_login_buisnessname) {
            if (hasFocus)
                editTextChangeImageColor(R.color.colorPrimary, etBuisnessName, R.drawable.ic_briefcase);
            else
                editTextChangeImageColor(R.color.textcolor_edittext_icons, etBuisnessName, R.drawable.ic_briefcase);
        } else if (viewId == R.id.frag_login_name) {
            if (hasFocus)
                editTextChangeImageColor(R.color.colorPrimary, etName, R.drawable.ic_user_name);
            else
                editTextChangeImageColor(R.color.textcolor_edittext_icons, etName, R.drawable.ic_user_name);
        } else if (viewId == R.id.frag_login_username) {
            if (hasFocus)
                editTextChangeImageColor(R.color.colorPrimary, fragLoginUsername, R.drawable.ic_envelope);
            else
                editTextChangeImageColor(R.color.textcolor_edittext_icons, fragLoginUsername, R.drawable.ic_envelope);
        } else if (viewId == R.id.etPhone) {
            if (hasFocus) {
                // An empty phone field gets a 0 on focus, so the leading-zero rule in onClick is
                // already met before typing starts.
                if (etPhone.getText().toString().length()==0) etPhone.setText("0");
                editTextChangeImageColor(R.color.colorPrimary, etPhone, R.drawable.ic_phone);
            }
            else
                editTextChangeImageColor(R.color.textcolor_edittext_icons, etPhone, R.drawable.ic_phone);
        }
        else if (viewId == R.id.frag_login_password) {
            if (hasFocus)
                inputLayoutPassword.setPasswordVisibilityToggleTintList(AppCompatResources.getColorStateList(getActivity(), R.color.colorPrimary));
            else
                inputLayoutPassword.setPasswordVisibilityToggleTintList(AppCompatResources.getColorStateList(getActivity(), R.color.textcolor_edittext_icons));
        } else if (viewId == R.id.frag_abn) {
            if (hasFocus)
                editTextChangeImageColor(R.color.colorPrimary, etABN, R.drawable.ic_briefcase1);
            else
                editTextChangeImageColor(R.color.textcolor_edittext_icons, etABN, R.drawable.ic_briefcase1);
        }  else if (viewId == R.id.etSuburb) {
            if (hasFocus)
                editTextChangeImageColor(R.color.colorPrimary, etSuurb, R.drawable.ic_briefcase3);
            else
                editTextChangeImageColor(R.color.textcolor_edittext_icons,  etSuurb, R.drawable.ic_briefcase3);
        } else if (viewId == R.id.etPostCode) {
            if (hasFocus)
                editTextChangeImageColor(R.color.colorPrimary, etPostCode, R.drawable.ic_briefcase4);
            else
                editTextChangeImageColor(R.color.textcolor_edittext_icons,  etPostCode, R.drawable.ic_briefcase4);
        } else if (viewId == R.id.etStreetAddress) {
            if (hasFocus) {
                editTextChangeImageColor(R.color.colorPrimary, etStreetAddress, R.drawable.ic_briefcase2);
                // The full-screen Places search opens each time the street field gains focus,
                // limited to Australia. Its result arrives in onActivityResult under
                // AUTOCOMPLETE_REQUEST_CODE.
                Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields)
                        .setCountry("AU")
                        .build(getContext());
                startActivityForResult(intent, AUTOCOMPLETE_REQUEST_CODE);

            }
            else
                editTextChangeImageColor(R.color.textcolor_edittext_icons, etStreetAddress, R.drawable.ic_briefcase2);
        }
    }

    /**
     * The argument order differs from setVectorDrawableColor: here the color comes first, while
     * there the field and drawable come first.
     */
    private void editTextChangeImageColor(int colorId, EditText editText, int drawable) {
        setVectorDrawableColor(editText, drawable, colorId);
    }

    /**
     * Handles only the autocomplete request code. On RESULT_ERROR it logs the status message; a
     * cancelled search changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == AUTOCOMPLETE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                // Types are compared by substring on the list's text, such as [locality,
                // political]. So sublocality also counts as locality and postal_code_suffix as
                // postal_code, and when several components match, the last one wins. A field with
                // no matching component keeps its previous text.
                for (int s = 0; s < place.getAddressComponents().asList().size(); s++) {
                    if (place.getAddressComponents().asList().get(s).getTypes().toString().contains("postal_code")) {
                        etPostCode.setText(place.getAddressComponents().asList().get(s).getName());
                    }
                    if (place.getAddressComponents().asList().get(s).getTypes().toString().contains("locality")) {
                        etSuurb.setText(place.getAddressComponents().asList().get(s).getName());
                    }
                }
                // The street field gets the place's name rather than a full formatted address.
                etStreetAddress.setText(place.getName());
                // Clearing focus fires onFocusChange with focus lost, which restores the icon
                // color. It also lets a later tap on the field gain focus again and reopen the
                // search.
                etStreetAddress.clearFocus();
                latLong = place.getLatLng();
            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                Status status = Autocomplete.getStatusFromIntent(data);
                Log.i(VolleyLog.TAG, status.getStatusMessage());
            }
        }
    }

}
