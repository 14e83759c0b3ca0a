/*
 * Shows a PDF fetched over HTTP in a PDFView. The PDF is either an invoice whose URL comes in the
 * fragment arguments, or the latest statement, whose URL a statement service returns.
 * intializeView reads the arguments, hides the tabs and search bar, shows progress and then picks
 * a branch from the FromGetStatement flag. GetStatement builds StatementParams from customer
 * details cached in shared preferences and posts them through Retrofit; a non-null result becomes
 * mPdf and RetrievePdfTask downloads it. The task opens the connection off the main thread and
 * passes the open stream to the viewer, which hides the progress bar once loading completes.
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
import android.widget.Toast;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.api.ApiEndpointInterface;
import com.welrilia.suncoast_wholesale.api.RetroUtils;
import com.welrilia.suncoast_wholesale.base.BaseFragment;
import com.welrilia.suncoast_wholesale.model.GetCustomerFeatureResponse;
import com.welrilia.suncoast_wholesale.model.StatementParams;
import com.welrilia.suncoast_wholesale.model.StatementResponse;
import com.welrilia.suncoast_wholesale.utils.Constants;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.utils.Utilities;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PdfViewFragment extends BaseFragment {
    private WebView mWbPdf;
    private PDFView mPdfViewer;
    private Bitmap mBitmap;
    private View mPdfView;
    private String mInvoiceNumber;
    private String mPdf;

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mPdfView = inflater.inflate(R.layout.frag_pdf_view, null);
        intializeView(mPdfView);
        return mPdfView;
    }

    private void intializeView(View v) {

        mWbPdf = v.findViewById(R.id.wbPdf);
        mWbPdf.setVisibility(View.GONE);
        // Both arguments are read without a null check on getArguments; in the statement branch
        // mPdf is replaced later by the service result.
        mPdf = getArguments().getString(Constants.PDF_PATH);
        mInvoiceNumber = getArguments().getString(Constants.KEY_INVOICES_NUMBER);

        mPdfViewer = v.findViewById(R.id.preview_pdf_viewer);
        mPdfViewer.setVisibility(View.VISIBLE);

        setHeaderBarTitle(getString(R.string.label_invoice) + " " + mInvoiceNumber);
        setHeaderBarleftIcon(R.drawable.back);
        showMenuCartIcon();
        showOptionMenu();
        hideLogoutMenu();
        LinearLayout allTabLayout = getActivity().findViewById(R.id.topTab);
        allTabLayout.setVisibility(View.GONE);

        setSearchBarTop();
        hideSearchBarTop();
        hideSecondaryTab();
        hideTitleFilter();
        hideTabBar();
        showHeaderView();
        showProgressbar();

        // The flag defaults to false, so a fragment opened without it takes the invoice branch and
        // loads the PDF_PATH URL at once.
        if(getArguments().getBoolean("FromGetStatement", false)){
            GetStatement();
            setHeaderBarTitle("Latest Statement");
            hideDownloadMenu();
        } else {
            new RetrievePdfTask().execute(mPdf);
            setHeaderBarTitle(getString(R.string.label_invoice) + " " + mInvoiceNumber);
            // download sends the customer a copy of this invoice
            showDownloadMenu();
        }
    }

    public void GetStatement(){

        // If no cached customer data passes the checks below, the request still goes out with
        // customer ID 0 and an empty alpha code and warehouse.
        int CustId = 0;
        String AlphaCode = "";
        String WareHouseId= "";
        String BASE_URL = "https://statements.example/service";

        // Read the saved customer data
        GetCustomerFeatureResponse objFeatures = (GetCustomerFeatureResponse) Utilities.getInstance(getActivity()).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_CUSTOMER_FAETURE);

        // This checks getCustomerFeatures and getCustomerDetails, which must hold at least one
        // entry because get(0) is read below.
        if (objFeatures != null && objFeatures.getResult() != null && objFeatures.getResult().getCustomerFeatures() != null
                && objFeatures.getResult().getCustomerDetails() != null && !objFeatures.getResult().getCustomerDetails().isEmpty()) {

            // Only the first customer detail is used, and each field is copied only when non-null;
            // a null customer ID keeps the default 0.
            if (objFeatures.getResult().getCustomerDetails().get(0).getCustomerID() != null) {
                CustId = objFeatures.getResult().getCustomerDetails().get(0).getCustomerID();
            }

            if (objFeatures.getResult().getCustomerDetails().get(0).getAlphaCode() != null) {
                AlphaCode  = objFeatures.getResult().getCustomerDetails().get(0).getAlphaCode() ;
            }

            // The warehouse is copied only when present, so a null warehouse leaves
            // WareHouseId empty.
            if (objFeatures.getResult().getCustomerDetails().get(0).getWarehouse() != null) {
                WareHouseId = objFeatures.getResult().getCustomerDetails().get(0).getWarehouse();
            }
        }

        StatementParams statementParams = new StatementParams();
        statementParams.setAlphaCode(AlphaCode);
        statementParams.setCustomerID(CustId);
        statementParams.setWarehouseID(WareHouseId);

        RestAdapter restAdapter = RetroUtils.getHostAdapter(getActivity(), BASE_URL);
        ApiEndpointInterface apiEndpointInterface = restAdapter.create(ApiEndpointInterface.class);
        // With a Retrofit 1 Callback the call runs asynchronously and the result comes back on the
        // main thread, which allows RetrievePdfTask to be started from there.
        apiEndpointInterface.getStatement(statementParams, new Callback<StatementResponse>() {
            @Override
            public void success(StatementResponse objStatement, Response response) {
                // Only a non-null result, which is used as the PDF URL, starts the download.
                // Otherwise the progress bar is hidden.
                if (objStatement != null && objStatement.getResult()!= null) {
                    mPdf = objStatement.getResult();
                    new RetrievePdfTask().execute(mPdf);
                } else {
                    hideProgressbar();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                error.getResponse();
                hideProgressbar();
                // getString needs the fragment to be attached, so the toast is skipped after the
                // user has left; the progress bar is hidden in both cases.
                if (isAdded()) {
                    showToast(getString(R.string.server_error), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * Takes the PDF URL as its one parameter and produces an open InputStream, or null when the
     * connection fails.
     */
    class RetrievePdfTask extends AsyncTask<String, Void, InputStream> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressbar();
        }

        @Override
        protected InputStream doInBackground(String... strings) {
            InputStream inputStream = null;
            try {
                // A malformed or null URL string throws MalformedURLException, which is an
                // IOException, so it ends in the null return below.
                URL url = new URL(strings[0]);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setDoInput(true);
                urlConnection.connect();
                // The stream is returned still open so the viewer can read the whole document from
                // it.
                inputStream = urlConnection.getInputStream();
            } catch (IOException e) {
                return null;
            }
            return inputStream;
        }

        @Override
        protected void onPostExecute(InputStream inputStream) {
            // A null stream only hides the progress bar; the user gets no message on this path.
            if (inputStream != null){

                // Loads the stream with 10 units of spacing between pages; loadComplete hides the
                // progress bar once the page count is known.
                mPdfViewer.fromStream(inputStream)
                        .spacing(10)
                        .onLoad(new OnLoadCompleteListener() {
                            @Override
                            public void loadComplete(int nbPages) {
                                hideProgressbar();
                            }
                        })
                        .load();
            }
            else{
                hideProgressbar();
            }
        }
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
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url)
        {
            super.onPageFinished(view, url);
            hideProgressbar();

        }
    }
}
