/*
 * Shows a full-screen image popup inside the login flow and lets the user continue into the main
 * screen. On setup it reads the cached customer-feature object, hides the LoginActivity top bar,
 * and loads the image named in that object's PDF details with Picasso. Tapping Accept starts
 * MainActivity and finishes the host activity. The casts to LoginActivity mean this fragment must
 * be hosted by LoginActivity.
 */
package com.welrilia.suncoast_wholesale.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.activities.LoginActivity;
import com.welrilia.suncoast_wholesale.activities.MainActivity;
import com.welrilia.suncoast_wholesale.base.BaseFragment;
import com.welrilia.suncoast_wholesale.model.AllFeaturesResponse;
import com.welrilia.suncoast_wholesale.model.GetCustomerFeatureResponse;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.utils.Utilities;
import com.squareup.picasso.Picasso;

public class ImagePopUp extends BaseFragment {
    private View mImagePopUpView;
    private ImageView imgPopUp;
    private Button btnAccept;
    private GetCustomerFeatureResponse customerFeatures;
    private AllFeaturesResponse allFeaturesResponse;

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mImagePopUpView = inflater.inflate(R.layout.fragment_image_pop_up, null);
        initalizeView();
        return mImagePopUpView;
    }

    private void initalizeView() {
        imgPopUp=mImagePopUpView.findViewById(R.id.wbPdf);
        // The null checks below show this cached object may be absent; in that case no image is
        // loaded and only the Accept button works.
        customerFeatures = (GetCustomerFeatureResponse)Utilities.getInstance(getActivity()).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_CUSTOMER_FAETURE);
        allFeaturesResponse = (AllFeaturesResponse)Utilities.getInstance(getActivity()).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_FEATURE);
        ((LoginActivity)getActivity()).hideTopbar();
        ((LoginActivity)getActivity()).setOnRightIconClick(null);

        imgPopUp=mImagePopUpView.findViewById(R.id.wbPdf);
        btnAccept=mImagePopUpView.findViewById(R.id.btnAccept);

        // finish() removes the host activity, so pressing Back in MainActivity does not return to
        // this popup.
        btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mainIntent = new Intent(getActivity(), MainActivity.class);
                mainIntent.putExtra("PDF_FEATURE_DISABLE", false);
                startActivity(mainIntent);
                getActivity().finish();
            }
        });

        // Each link of the chain is checked, so a missing result, PDF details or image name leaves
        // the view empty instead of throwing.
        if(customerFeatures!=null&&customerFeatures.getResult()!=null&&customerFeatures.getResult().getpDFDetails()!=null&&customerFeatures.getResult().getpDFDetails().getImageName()!=null){
            String img_url = customerFeatures.getResult().getpDFDetails().getImageName();
            // Spaces are encoded for the URL, so "promo 1.png" becomes "promo%201.png". The
            // placeholder shows while loading and the error drawable shows if the load fails.
            Picasso.with(getActivity()).load(img_url.replace(" ","%20"))
                    .placeholder(R.drawable.ic_product_image_placeholder)
                    .error(R.drawable.ic_image_placeholder_custom)
                    .into(imgPopUp);
        }

    }


}
