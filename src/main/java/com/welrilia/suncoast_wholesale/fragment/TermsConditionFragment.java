/*
 * Loads a fixed web page into a WebView with JavaScript enabled, with the base progress bar shown
 * until a page finishes. The header back icon calls onBackPress with the login frame layout's id.
 * The nested WebViewClient keeps link navigation inside the WebView.
 */
package com.welrilia.suncoast_wholesale.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.base.BaseFragment;

public class TermsConditionFragment extends BaseFragment {

    private View mTermsConditionView;
    private ImageView fragHeaderBackIcon;
    private WebView mWbTerms;

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {

        mTermsConditionView = inflater.inflate(R.layout.frag_terms_condition, null);

        initializeComponents();

        return mTermsConditionView;
    }

    private void initializeComponents() {

        mWbTerms = mTermsConditionView.findViewById(R.id.wbTerms);
        fragHeaderBackIcon = mTermsConditionView.findViewById(R.id.frag_header_back_icon);

        // Shown before the load starts; the client's onPageFinished is what hides it.
        showProgressbar();

        // The client is attached before loadUrl so that the first page's finish event reaches
        // onPageFinished.
        mWbTerms.setWebViewClient(new myWebClient());
        mWbTerms.getSettings().setJavaScriptEnabled(true);
        mWbTerms.loadUrl("https://www.produce-supplier.example/press/");

        fragHeaderBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPress(R.id.activity_login_framelayout);
            }
        });
    }

    public class myWebClient extends WebViewClient {
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }
        /**
         * Reloading the URL in this view and returning true keeps followed links in the WebView
         * and triggers onPageFinished again, hiding the bar each time.
         */
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
        public void onPageFinished(WebView view, String url)
        {
            super.onPageFinished(view, url);
            hideProgressbar();

        }
    }
}
