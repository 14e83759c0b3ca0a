/*
 * Start screen for a sales rep that greets the stored user name and offers three taps: customer
 * search, product search and logout. Each tap reaches onClick after BaseFragment's own handling.
 * The two search taps replace the fragment in the activity's main container. Logout asks for
 * confirmation before clearing the stored login flag and returning to the login screen.
 */
package com.welrilia.suncoast_wholesale.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.activities.HomeActivity;
import com.welrilia.suncoast_wholesale.activities.LoginActivity;
import com.welrilia.suncoast_wholesale.base.BaseFragment;
import com.welrilia.suncoast_wholesale.interfaces.OnAlertDialogFragmentListener;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;

public class SalesRepSearchScreen extends BaseFragment {
    private TextView txtUserName;
    private TextView txtSearchCustomer;
    private TextView txtSearchProduct;
    private AppCompatImageView icLogout;
    private View mSearchScreenView;

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mSearchScreenView = inflater.inflate(R.layout.frag_search_screen, null);
        initView();
        return mSearchScreenView;
    }

    private void initView() {
        txtUserName = mSearchScreenView.findViewById(R.id.txtUserName);
        txtSearchCustomer = mSearchScreenView.findViewById(R.id.txtSearchCustomer);
        txtSearchProduct = mSearchScreenView.findViewById(R.id.txtSearchProduct);
        icLogout = mSearchScreenView.findViewById(R.id.icLogout);
        setHeaderTitle(getString(R.string.search_title));
        ((HomeActivity) getActivity()).hideToolbar();
        txtUserName.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),"Roboto-Regular_0.ttf"));
        txtSearchCustomer.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),"Roboto-Regular_0.ttf"));
        txtSearchProduct.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),"Roboto-Regular_0.ttf"));
        // If no user name is stored the default is an empty string, so only the welcome text and a
        // trailing space appear.
        txtUserName.setText(getString(R.string.txt_welcome) + " " + PreferenceHandler.readString(getActivity(), "USER_NAME", ""));
        // The fragment itself handles the clicks, so all three views go through onClick below.
        txtSearchCustomer.setOnClickListener(this);
        txtSearchProduct.setOnClickListener(this);
        icLogout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class handling runs before the switch on the view id.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.txtSearchCustomer:
                replaceFragment(R.id.activity_main_container_frame, new SalesRepCustomerFragment(),
                        "SalesRepCustomerFragment", true,
                        getActivity());
                break;

            case R.id.txtSearchProduct:
                HomeActivity activity = ((HomeActivity) getActivity());
                // Clearing the selected customer makes the product search screen show its generic
                // title instead of a customer name.
                if (activity.getCustomerProfile() != null) {
                    activity.setCustomerProfileData(null);
                }
                replaceFragment(R.id.activity_main_container_frame, new SalesRepSearchProduct(),
                        "SalesRepSearchProduct", true,
                        getActivity());
                break;

            case R.id.icLogout:
                ShowDoubleButtonCustomDialog(getString(R.string.app_name),
                        getString(R.string.alert_logout), new OnAlertDialogFragmentListener() {
                            @Override
                            public void onPositiveButtonClick(int requestCode) {
                                // The stored login flag is cleared before the login screen opens,
                                // and finishing the activity keeps back navigation from returning
                                // here.
                                PreferenceHandler.writeBoolean(getActivity(), "IS_LOGIN",
                                        false);
                                Intent i = new Intent(getActivity(), LoginActivity.class);
                                getActivity().startActivity(i);
                                getActivity().finish();
                            }

                            // The negative, neutral, back-press and error callbacks do nothing, so
                            // logout happens only on the positive button.
                            @Override
                            public void onNegativeButtonClick(int requestCode) {

                            }

                            @Override
                            public void onNeutralizeButtonClick(int requestCode) {

                            }

                            @Override
                            public void onBackPress(int requestCode) {

                            }

                            @Override
                            public void interfaceAttachError(int requestCode, String errorMessage) {

                            }
                        }, 1);

                break;
        }
    }
}
