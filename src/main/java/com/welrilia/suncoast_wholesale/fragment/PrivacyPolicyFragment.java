/*
 * Shows a fixed web page in a WebView with JavaScript enabled inside the login container, with its
 * own header back icon. The progress bar is shown before loading and hidden by myWebClient when a
 * page finishes.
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

public class PrivacyPolicyFragment extends BaseFragment {

    private WebView wbPrivacy;
    private View mPrivacyPolicyView;
    private ImageView fragHeaderBackIcon;

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mPrivacyPolicyView = inflater.inflate(R.layout.frag_privacy_policy, null);
        initializeComponents();
        return mPrivacyPolicyView;
    }

    private void initializeComponents() {
        wbPrivacy = mPrivacyPolicyView.findViewById(R.id.wbPrivacy);
        fragHeaderBackIcon = mPrivacyPolicyView.findViewById(R.id.frag_header_back_icon);

        showProgressbar();
        // The client is set before loadUrl so that the first page's onPageFinished already hides
        // the progress bar.
        wbPrivacy.setWebViewClient(new myWebClient());
        wbPrivacy.getSettings().setJavaScriptEnabled(true);
        wbPrivacy.loadUrl("https://www.produce-co.example/press/");
        fragHeaderBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes back within the login activity's frame layout, the container this screen is
                // shown in.
                onBackPress(R.id.activity_login_framelayout);
            }
        });
    }

    public class myWebClient extends WebViewClient
    {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            // Loads each clicked link into this same WebView and returns true, so navigation stays
            // inside the app and does not open an external browser.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url)
        {
            super.onPageFinished(view, url);
            // Runs for every finished page, including pages reached by links, so the progress bar
            // is hidden again after each navigation.
            hideProgressbar();
        }
    }
}
