/*
 * Shows a signed proof PDF inside a WebView. intializeView reads the PDF path from the fragment
 * arguments, sets up the shared header bar, enables JavaScript and zoom, and loads the Constants
 * viewer prefix followed by that path. A progress bar is shown before loading and hidden by
 * myWebClient when the page finishes. RetrievePdfTask is a separate route that opens an HTTP
 * stream on a background thread and feeds it to a PDFView.
 */
package com.welrilia.suncoast_wholesale.fragment;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.base.BaseFragment;
import com.welrilia.suncoast_wholesale.utils.Constants;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class SignedProofFragment extends BaseFragment {
    private View mPdfView;
    private PDFView mPdfViewer;
    private String mPdf;
    private WebView mWbPdf;
    private String mInvoiceNumber;
    private Bitmap mBitmap;

    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mPdfView = inflater.inflate(R.layout.fragment_signed_proof, null);
        intializeView(mPdfView);
        return mPdfView;
    }

    private void intializeView(View v) {
        mWbPdf = v.findViewById(R.id.wbPdf);

        // Requires non-null arguments holding SIGNATURE_PDF_PATH; the value is appended unchanged
        // to Constants.PDF_VIEWER.
        mPdf = getArguments().getString(Constants.SIGNATURE_PDF_PATH);
        // The header calls run in order, so where an element is both shown and hidden the later
        // call decides; the cart icon, for instance, is shown here and hidden further down.
        setHeaderBarTitle("Signed Proof");
        setHeaderBarleftIcon(R.drawable.back);
        showMenuCartIcon();
        showOptionMenu();
        hideLogoutMenu();
        hideSearchMenu();
        hideSearchBar();
        showHeaderView();
        LinearLayout topTab = getActivity().findViewById(R.id.topTab);
        // topTab belongs to the host activity's layout, so it stays hidden for the activity, not
        // just for this fragment.
        topTab.setVisibility(View.GONE);
        setSearchBarTop();
        hideRightIcon();
        hideSaveIcon();
        hideMenuCartIcon();
        hideLogoutMenu();
        hideOptionMenu();
        hideSearchBarTop();
        hideSecondaryTab();
        hideTitleFilter();
        hideTabBar();
        showHeaderView();
        mWbPdf = v.findViewById(R.id.wbPdf);
        mWbPdf.setWebViewClient(new myWebClient());
        mWbPdf.getSettings().setJavaScriptEnabled(true);
        mWbPdf.getSettings().setUseWideViewPort(true);
        mWbPdf.getSettings().setLoadWithOverviewMode(true);
        mWbPdf.getSettings().setBuiltInZoomControls(true);
        // Stays visible until onPageFinished in myWebClient hides it.
        showProgressbar();
        mWbPdf.loadUrl(Constants.PDF_VIEWER + mPdf);

    }

    public class myWebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every followed link loads in the same WebView; returning true tells the WebView the
            // navigation was handled here.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            hideProgressbar();
        }
    }


    class RetrievePdfTask extends AsyncTask<String, Void, InputStream> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressbar();
        }

        @Override
        protected InputStream doInBackground(String... params) {
            try {
                URL url = new URL(params[0]);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setDoInput(true);
                urlConnection.connect();
                return urlConnection.getInputStream();
            } catch (IOException e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(InputStream inputStream) {
            // A null stream only hides the progress bar. Otherwise the PDF renders with a spacing
            // of 10 between pages, and the progress bar is hidden once loading completes.
            if (inputStream != null) {
                mPdfViewer.fromStream(inputStream)
                        .spacing(10).onLoad(new OnLoadCompleteListener() {
                    @Override
                    public void loadComplete(int i) {
                        hideProgressbar();
                    }
                })
                        .load();
            } else {
                hideProgressbar();
            }
        }
    }
}
