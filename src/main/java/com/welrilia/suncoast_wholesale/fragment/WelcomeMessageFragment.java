/*
 * Shows a welcome description and an order cut-off text fetched through WelcomePresentor, then on
 * Continue opens the next screen, chosen from stored preferences and customer features.
 * setContentView inflates the layout once and calls findViews, which reads the stored feature
 * objects, sets this fragment to handle button clicks, starts the message request and shows a
 * progress bar. The presenter answers through the WelcomeView callbacks showDate or showMessage,
 * and each one hides the progress bar. onClick reads USER_TYPE, IS_PARENT and customerFeatures to
 * pick a PDF screen, an image pop-up, a target-marketing screen or MainActivity.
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
import android.widget.Toast;

import com.welrilia.suncoast_wholesale.PresentorImpl.WelcomePresentorImpl;
import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.activities.MainActivity;
import com.welrilia.suncoast_wholesale.base.BaseFragment;
import com.welrilia.suncoast_wholesale.model.AllFeaturesResponse;
import com.welrilia.suncoast_wholesale.model.GetCustomerFeatureResponse;
import com.welrilia.suncoast_wholesale.model.WelcomeMessageResponse;
import com.welrilia.suncoast_wholesale.presentor.WelcomePresentor;
import com.welrilia.suncoast_wholesale.utils.Constants;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.utils.Utilities;
import com.welrilia.suncoast_wholesale.view.WelcomeView;

public class WelcomeMessageFragment extends BaseFragment implements WelcomeView {

    Button btnCoontinue;
    /**
     * Root view kept across setContentView calls, so the layout is inflated only once.
     */
    View mWelcomeView;
    WelcomePresentor welcomePresentor;
    TextView txtMessage, txtCounter;
    /**
     * Read from shared preferences in findViews and may be null; every check in onClick tests it
     * before use.
     */
    private GetCustomerFeatureResponse customerFeatures;
    private AllFeaturesResponse allFeaturesResponse;

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container,
                               Bundle savedInstanceState) {
        // The cached view is reused, but findViews still runs on every call, so each call creates
        // a new presenter and requests the welcome message again.
        if (mWelcomeView == null)
            mWelcomeView = inflater.inflate(R.layout.frag_welcome_message, null);
        findViews();
        return mWelcomeView;
    }

    private void findViews() {
        this.btnCoontinue = this.mWelcomeView.findViewById(R.id.btnContinue);
        // The stored object is cast to GetCustomerFeatureResponse, so whatever was saved under
        // this key must be of that type or the cast throws.
        customerFeatures = (GetCustomerFeatureResponse) Utilities.getInstance(getActivity()).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_CUSTOMER_FAETURE);
        allFeaturesResponse = (AllFeaturesResponse) Utilities.getInstance(getActivity()).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_FEATURE);
        this.btnCoontinue.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Light_0.ttf"));
        this.btnCoontinue.setOnClickListener(this);
        txtMessage = mWelcomeView.findViewById(R.id.txtDsc);
        txtCounter = mWelcomeView.findViewById(R.id.txtCounter);
        // Lets a description longer than the TextView scroll inside it.
        txtMessage.setMovementMethod(new ScrollingMovementMethod());
        welcomePresentor = new WelcomePresentorImpl(getActivity(), this);
        welcomePresentor.getWelcomeMessage();
        // The progress bar stays up until the presenter calls showDate or showMessage.
        showProgressbar();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnContinue:
                // Only users whose stored USER_TYPE equals Constants.KEY_ROLE go through the
                // feature checks; any other value, including the empty default when nothing is
                // stored, opens MainActivity with PDF_FEATURE_DISABLE false.
                if (PreferenceHandler.readString(getActivity(), PreferenceHandler.USER_TYPE, "").equals(Constants.KEY_ROLE)) {
                    // Parent accounts try the PDF screen, then the image pop-up, then
                    // MainActivity, while other accounts try target marketing before those;
                    // IS_PARENT counts as false when it is absent.
                    if (PreferenceHandler.readBoolean(getActivity(), "IS_PARENT", false)) {
                        // The PDF screen needs the feature flag on and a PDF file name that is not
                        // null or empty.
                        if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && customerFeatures.getResult().getCustomerFeatures().isPDF()
                                && customerFeatures.getResult().getpDFDetails() != null &&
                                customerFeatures.getResult().getpDFDetails().getPdfFile() != null &&
                                !"".equals(customerFeatures.getResult().getpDFDetails().getPdfFile())) {

                            // The PDF fragment goes into the main container when the host activity
                            // has a header fragment and into the login frame otherwise; every
                            // other screen here always uses the login frame.
                            HeaderFragment headerFragment = (HeaderFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.activity_main_header_fragment);
                            if (headerFragment != null) {
                                replaceFragment(R.id.activity_main_container_frame, new CommonPdfFragment(), "CommonPdfFragment", false, getContext());
                            } else {
                                replaceFragment(R.id.activity_login_framelayout, new CommonPdfFragment(), "CommonPdfFragment", false, getContext());
                            }
                        } else {
                            // Like the PDF check, this guards customerFeatures, its result and
                            // its PDF details against null before reading them.
                            if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && customerFeatures.getResult().getCustomerFeatures().isImagePopUp()
                                    && customerFeatures.getResult().getpDFDetails() != null
                                    && customerFeatures.getResult().getpDFDetails().getImageName() != null
                                    && customerFeatures.getResult().getpDFDetails().getImageName().length() > 0) {
                                replaceFragment(R.id.activity_login_framelayout, new ImagePopUp(), "ImagePopUp", false, getContext());
                            } else {
                                Intent intent = new Intent(getContext(), MainActivity.class);
                                // Only this parent fallback passes true; both other MainActivity
                                // launches pass false.
                                intent.putExtra("PDF_FEATURE_DISABLE", true);
                                startActivity(intent);
                                // Finishing the host activity removes it, so Back does not return
                                // to this screen once MainActivity starts.
                                getActivity().finish();
                            }
                        }
                    } else {
                        // Target marketing is chosen only when the flag is on and at least one
                        // group is listed; getpDFDetails is null-checked first.
                        if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && customerFeatures.getResult().getCustomerFeatures().isTargetMarketing() && customerFeatures.getResult().getpDFDetails() != null && customerFeatures.getResult().getpDFDetails().getGroupDetails() != null &&
                                customerFeatures.getResult().getpDFDetails().getGroupDetails().size() > 0) {
                            replaceFragment(R.id.activity_login_framelayout, new TargetMarketingFragment(), "TargetMarketingFragment", false, getContext());
                        } else if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && customerFeatures.getResult().getCustomerFeatures().isPDF()
                                && customerFeatures.getResult().getpDFDetails() != null &&
                                customerFeatures.getResult().getpDFDetails().getPdfFile() != null &&
                                !"".equals(customerFeatures.getResult().getpDFDetails().getPdfFile())) {

                            // Reached, for example, when isTargetMarketing is true but the group
                            // list is empty: with isPDF true and a non-empty PDF file name,
                            // CommonPdfFragment opens here in the login frame.
                            replaceFragment(R.id.activity_login_framelayout, new CommonPdfFragment(), "CommonPdfFragment", false, getContext());
                        } else {
                            if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && customerFeatures.getResult().getCustomerFeatures().isImagePopUp()
                                    && customerFeatures.getResult().getpDFDetails() != null
                                    && customerFeatures.getResult().getpDFDetails().getImageName() != null
                                    && customerFeatures.getResult().getpDFDetails().getImageName().length() > 0) {
                                replaceFragment(R.id.activity_login_framelayout, new ImagePopUp(), "ImagePopUp", false, getContext());
                            } else {
                                Intent intent = new Intent(getContext(), MainActivity.class);
                                intent.putExtra("PDF_FEATURE_DISABLE", false);
                                startActivity(intent);
                                getActivity().finish();
                            }
                        }
                    }
                } else {
                    Intent intent = new Intent(getContext(), MainActivity.class);
                    intent.putExtra("PDF_FEATURE_DISABLE", false);
                    startActivity(intent);
                    getActivity().finish();
                }
                break;
        }
        // Runs for every click after the switch, so the superclass also receives each click,
        // including Continue.
        super.onClick(view);
    }

    @Override
    public void showDate(WelcomeMessageResponse.Result result) {
        // Fills the counter with the intro's order cut-off text and the message with its
        // description; result and its intro are read without null checks, so both must be
        // non-null.
        hideProgressbar();
        txtCounter.setText(result.getIntro().getOrderCutOff());
        txtMessage.setText(result.getIntro().getDescription());
    }

    @Override
    public void showMessage(String response) {
        // Shows whatever text the presenter passes as a long toast, after clearing the progress
        // bar.
        hideProgressbar();
        showToast(response, Toast.LENGTH_LONG);
    }
}
