/*
 * Shows the first cached PDF in a WebView and sets up the top bar, whose right icon leads either
 * to a PDF screen or to the main screen. On setup it reads two cached response objects from shared
 * preferences, then styles the top bar by the "IS_PARENT" preference flag: parent accounts get the
 * base toolbar, others get the host LoginActivity's top bar with this fragment as its right-icon
 * listener. The PDF URL is the PDF_VIEWER constant followed by the first group entry's file name.
 * The nested WebViewClient keeps link navigation inside the WebView and hides the progress bar
 * when a page finishes.
 */
package com.welrilia.suncoast_wholesale.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.activities.LoginActivity;
import com.welrilia.suncoast_wholesale.activities.MainActivity;
import com.welrilia.suncoast_wholesale.base.BaseFragment;
import com.welrilia.suncoast_wholesale.model.AllFeaturesResponse;
import com.welrilia.suncoast_wholesale.model.GetCustomerFeatureResponse;
import com.welrilia.suncoast_wholesale.utils.Constants;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.utils.Utilities;

public class TargetMarketingFragment extends BaseFragment implements LoginActivity.OnRightIconClick {

    private View mTargetMarketingView;
    private WebView mWbPdf;
    /**
     * Cached customer feature data, read once when the view is built; both the PDF load and
     * onRightClick use this snapshot.
     */
    private GetCustomerFeatureResponse customerFeatures;
    private AllFeaturesResponse allFeaturesResponse;
    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {

        mTargetMarketingView = inflater.inflate(R.layout.frag_pdf_view, null);

        initalizeView();

        return mTargetMarketingView;
    }

    private void initalizeView() {

        mWbPdf = mTargetMarketingView.findViewById(R.id.wbPdf);
        customerFeatures = (GetCustomerFeatureResponse) Utilities.getInstance(getActivity()).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_CUSTOMER_FAETURE);
        allFeaturesResponse = (AllFeaturesResponse) Utilities.getInstance(getActivity()).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_FEATURE);
        hideSearchBar();

        // Defaults to false, so a missing flag takes the LoginActivity branch, which casts the
        // host and therefore requires this fragment to be hosted by LoginActivity.
        boolean isParent = PreferenceHandler.readBoolean(getActivity(),"IS_PARENT",false);
        if (isParent) {
            showToolBar();
            hideSearchMenu();
            hideLogoutMenu();
            setHeaderBarTitle(getString(R.string.title_notice_board));
            showForwardMenu();
        } else {
            ((LoginActivity)getActivity()).showTopbar();
            ((LoginActivity)getActivity()).setOnRightIconClick(this);
        }

        mWbPdf = mTargetMarketingView.findViewById(R.id.wbPdf);

        // The client must be set before loadUrl so that the first page's onPageFinished hides the
        // progress bar.
        mWbPdf.setWebViewClient(new myWebClient());
        mWbPdf.getSettings().setJavaScriptEnabled(true);
        mWbPdf.getSettings().setUseWideViewPort(true);
        mWbPdf.getSettings().setLoadWithOverviewMode(true);
        mWbPdf.getSettings().setBuiltInZoomControls(true);

        // The progress bar is hidden in onPageFinished. When there is no PDF entry, no URL is
        // loaded and the bar is hidden straight away.
        showProgressbar();
        // Only index 0 is shown; with three group entries, the second and third are ignored.
        if (customerFeatures != null && customerFeatures.getResult() != null
                && customerFeatures.getResult().getpDFDetails() != null
                && customerFeatures.getResult().getpDFDetails().getGroupDetails()!= null
                && customerFeatures.getResult().getpDFDetails().getGroupDetails().size()>0) {
            // For a file name "x.pdf" the loaded URL is PDF_VIEWER + "x.pdf", with no separator
            // added.
            mWbPdf.loadUrl(Constants.PDF_VIEWER + customerFeatures.getResult().getpDFDetails().getGroupDetails().get(0).getPdfFile());
        } else {
            hideProgressbar();
        }


    }


    @Override
    public void onRightClick() {
        // All four checks must pass; if the notice-board flag is off or any part is null, control
        // falls to the MainActivity branch.
        if (customerFeatures != null && customerFeatures.getResult() != null
                && customerFeatures.getResult().getCustomerFeatures() != null
                && customerFeatures.getResult().getCustomerFeatures().isNoticeBoard()
                && customerFeatures.getResult().getpDFDetails() != null) {
            replaceFragment(R.id.activity_login_framelayout, new CommonPdfFragment(), "CommonPdfFragment", false,getContext());
        }else{
            // Finishing the current activity after starting MainActivity removes it from the back
            // stack, so Back does not return here.
            Intent intent = new Intent(getContext(), MainActivity.class);
            startActivity(intent);
            getActivity().finish();
        }
    }

    public class myWebClient extends WebViewClient {
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }
        /**
         * Loading the URL in this view and returning true keeps followed links inside the WebView
         * rather than handing them to another app.
         */
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
        public void onPageFinished(WebView view, String url)
        {
            super.onPageFinished(view, url);
            // Runs at the end of each page load, including pages reached through links.
            hideProgressbar();

        }
    }

}
