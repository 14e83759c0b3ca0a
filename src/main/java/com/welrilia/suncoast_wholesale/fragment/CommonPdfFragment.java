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
import com.welrilia.suncoast_wholesale.model.GetCustomerFeatureResponse;
import com.welrilia.suncoast_wholesale.utils.Constants;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.utils.Utilities;

/**
 * Shows the customer's PDF (the pdfFile of the stored customer features) in a WebView through the
 * PDF viewer, like TargetMarketingFragment. In LoginActivity the top bar's right icon moves on to
 * the image pop-up or MainActivity; in MainActivity the forward menu opens the side menu.
 */
public class CommonPdfFragment extends BaseFragment implements LoginActivity.OnRightIconClick {

    private View mPdfView;
    private WebView mWbPdf;
    private GetCustomerFeatureResponse customerFeatures;

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mPdfView = inflater.inflate(R.layout.frag_pdf_view, null);
        initializeView();
        return mPdfView;
    }

    private void initializeView() {
        mWbPdf = mPdfView.findViewById(R.id.wbPdf);
        customerFeatures = (GetCustomerFeatureResponse) Utilities.getInstance(getActivity()).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_CUSTOMER_FAETURE);

        if (getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).showTopbar();
            ((LoginActivity) getActivity()).setOnRightIconClick(this);
        } else {
            showToolBar();
            hideSearchBar();
            hideSearchMenu();
            hideLogoutMenu();
            setHeaderBarTitle(getString(R.string.title_notice_board));
            showForwardMenu();
        }

        mWbPdf.setWebViewClient(new myWebClient());
        mWbPdf.getSettings().setJavaScriptEnabled(true);
        mWbPdf.getSettings().setUseWideViewPort(true);
        mWbPdf.getSettings().setLoadWithOverviewMode(true);
        mWbPdf.getSettings().setBuiltInZoomControls(true);

        // The progress bar is hidden in onPageFinished.
        if (customerFeatures != null && customerFeatures.getResult() != null
                && customerFeatures.getResult().getpDFDetails() != null
                && customerFeatures.getResult().getpDFDetails().getPdfFile() != null) {
            showProgressbar();
            mWbPdf.loadUrl(Constants.PDF_VIEWER + customerFeatures.getResult().getpDFDetails().getPdfFile());
        }
    }

    /**
     * Next step of the login flow: the image pop-up when it is enabled and has an image, otherwise
     * MainActivity.
     */
    @Override
    public void onRightClick() {
        if (customerFeatures != null && customerFeatures.getResult() != null
                && customerFeatures.getResult().getCustomerFeatures() != null
                && customerFeatures.getResult().getCustomerFeatures().isImagePopUp()
                && customerFeatures.getResult().getpDFDetails() != null
                && customerFeatures.getResult().getpDFDetails().getImageName() != null
                && customerFeatures.getResult().getpDFDetails().getImageName().length() > 0) {
            replaceFragment(R.id.activity_login_framelayout, new ImagePopUp(), "ImagePopUp", false, getContext());
        } else {
            ((LoginActivity) getActivity()).setOnRightIconClick(null);
            Intent intent = new Intent(getContext(), MainActivity.class);
            intent.putExtra("PDF_FEATURE_DISABLE", false);
            startActivity(intent);
            getActivity().finish();
        }
    }

    public class myWebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        /**
         * Links open inside this WebView.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            hideProgressbar();
        }
    }
}
