/*
 * Shows a warning page by reusing the terms-and-conditions layout with a warning title and
 * message. The decline button is hidden, so accepting is the only action the screen offers.
 * Accepting opens MainActivity and finishes the current activity, so Back does not lead to the
 * warning again.
 */
package com.welrilia.suncoast_wholesale.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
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

public class LiqourControlFragment extends BaseFragment {

    private View mLiqourControlView;
    private TextView txtDateLebel, txtDsc;
    private Button btnAccept, btnDecline;
    private GetCustomerFeatureResponse customerFeatures;
    private AllFeaturesResponse allFeaturesResponse;

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Same layout as the terms screen; its labels and buttons are relabelled or hidden in
        // initializeViews.
        mLiqourControlView = inflater.inflate(R.layout.frag_term_condition, null);
        initializeViews();
        return mLiqourControlView;
    }

    private void initializeViews() {
        txtDateLebel = mLiqourControlView.findViewById(R.id.txtDateLebel);
        txtDsc = mLiqourControlView.findViewById(R.id.txtDsc);
        btnAccept = mLiqourControlView.findViewById(R.id.btnAccept);
        btnDecline = mLiqourControlView.findViewById(R.id.btnDecline);
        customerFeatures = (GetCustomerFeatureResponse) Utilities.getInstance(getActivity()).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_CUSTOMER_FAETURE);
        allFeaturesResponse = (AllFeaturesResponse) Utilities.getInstance(getActivity()).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_FEATURE);
        // createFromAsset throws a RuntimeException if the font file is missing from assets, so
        // these file names must match the bundled fonts.
        btnAccept.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Light_0.ttf"));
        btnDecline.setVisibility(View.GONE);
        txtDateLebel.setText(getString(R.string.label_warning));
        txtDsc.setText(getString(R.string.liqour_message));
        txtDateLebel.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Bold_0.ttf"));
        // The fragment itself is the listener, so clicks arrive in the onClick override below.
        btnAccept.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Runs the base class's click handling before this screen handles its own button.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btnAccept:
                startActivity(new Intent(getActivity(), MainActivity.class));
                // Finishing removes the host activity from the back stack, so Back from
                // MainActivity does not show this warning again.
                getActivity().finish();

                break;
        }
    }
}
