/*
 * Shows the cached terms-and-conditions text and sends the user on after Accept or Decline. Both
 * buttons use this fragment as their click listener; onClick passes the event to BaseFragment
 * first, then switches on the view id. Decline sets the "IS_LOGIN" preference to false and
 * replaces the screen with LoginFragment. Accept chooses by the cached all-features flags: the
 * liquor-control popup flag leads to LiqourControlFragment in either branch; otherwise
 * parent-child accounts open MainActivity and finish the current activity, and all others get
 * WelcomeMessageFragment.
 */
package com.welrilia.suncoast_wholesale.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.activities.MainActivity;
import com.welrilia.suncoast_wholesale.base.BaseFragment;
import com.welrilia.suncoast_wholesale.model.AllFeaturesResponse;
import com.welrilia.suncoast_wholesale.model.GetCustomerFeatureResponse;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.utils.Utilities;

public class TermConditionFragment extends BaseFragment {
    private View mTermConditionView;
    private TextView txtDsc;
    private Button btnDecline;
    private Button btnAccept;
    private AllFeaturesResponse allFeaturesResponse;
    private GetCustomerFeatureResponse customerFeatures;

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {

        mTermConditionView = inflater.inflate(R.layout.frag_term_condition, null);

        initializeViews();

        return mTermConditionView;
    }

    private void initializeViews() {

        txtDsc = mTermConditionView.findViewById(R.id.txtDsc);
        btnDecline = mTermConditionView.findViewById(R.id.btnDecline);
        btnAccept = mTermConditionView.findViewById(R.id.btnAccept);

        btnDecline.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Light_0.ttf"));
        btnAccept.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Light_0.ttf"));
        // Both cached objects are read once here; onClick decides from this snapshot, not from
        // fresh preferences.
        allFeaturesResponse = (AllFeaturesResponse) Utilities.getInstance(getActivity()).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_FEATURE);
        customerFeatures = (GetCustomerFeatureResponse) Utilities.getInstance(getActivity()).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_CUSTOMER_FAETURE);
        // Lets a long terms message scroll inside the TextView itself.
        txtDsc.setMovementMethod(new ScrollingMovementMethod());

        // Only the first customer detail's message is used; with a null or empty list the text
        // view keeps whatever the layout gave it.
        if(customerFeatures!= null && customerFeatures.getResult() != null
                && customerFeatures.getResult().getCustomerDetails() != null
                && customerFeatures.getResult().getCustomerDetails().size() > 0) txtDsc.setText(customerFeatures.getResult().getCustomerDetails().get(0).getTermconditionMessage());


        btnDecline.setVisibility(View.VISIBLE);
        btnDecline.setOnClickListener(this);
        btnAccept.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        super.onClick(v);

        switch (v.getId()){

            case R.id.btnDecline:
                // The flag is cleared before returning to login, so the stored login state is
                // already false when LoginFragment appears.
                PreferenceHandler.writeBoolean(getContext(), "IS_LOGIN", false);
                replaceFragment(R.id.activity_login_framelayout, new LoginFragment(), LoginFragment.class.getName(), false,getActivity());
                break;

            case R.id.btnAccept:

                // If the cached object or its result is null this is false, and the else branch's
                // check also fails, so Accept then shows WelcomeMessageFragment.
                if (allFeaturesResponse != null&&allFeaturesResponse.getResult()!= null && allFeaturesResponse.getResult().isParentChild()) {
                    if (allFeaturesResponse != null&&allFeaturesResponse.getResult()!= null && allFeaturesResponse.getResult().getLiquorControlPopup()) {

                        replaceFragment(R.id.activity_login_framelayout, new LiqourControlFragment(), "LiqourControlFragment", false,getContext());

                    }else{
                        // Example: parent-child true and liquor popup false reaches this branch,
                        // which starts MainActivity and finishes the current activity instead of
                        // showing a welcome screen.
                        Intent intent = new Intent(getActivity(), MainActivity.class);
                        startActivity(intent);
                        getActivity().finish();
                    }

                }else{

                    if (allFeaturesResponse != null && allFeaturesResponse.getResult() != null && allFeaturesResponse.getResult().getLiquorControlPopup()) {

                        replaceFragment(R.id.activity_login_framelayout, new LiqourControlFragment(), "LiqourControlFragment", false,getContext());

                    } else {
                        replaceFragment(R.id.activity_login_framelayout, new WelcomeMessageFragment(), "WelcomeMessageFragment", false,getContext());
                    }
                }
                break;

        }
    }
}
