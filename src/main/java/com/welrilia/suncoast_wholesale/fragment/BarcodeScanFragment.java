/*
 * Runs a live ZXing camera scanner, sends each decoded barcode text to the presenter for checking,
 * and reacts to the presenter's callbacks. The scanner view is created and added to the frame in
 * findViews, started in onResume and stopped in onPause, so the camera follows the fragment's
 * lifecycle. When a code is verified, the camera stops and a product search fragment is placed in
 * a child container, and a rescan link appears to restart scanning. When a code fails, the preview
 * resumes and an error banner shows for two seconds. The sales-rep flag from the arguments chooses
 * the header layout.
 */
package com.welrilia.suncoast_wholesale.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.zxing.Result;
import com.welrilia.suncoast_wholesale.PresentorImpl.BarcodeScanPresentorImpl;
import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.activities.HomeActivity;
import com.welrilia.suncoast_wholesale.base.BaseFragment;
import com.welrilia.suncoast_wholesale.model.BarcodeResult;
import com.welrilia.suncoast_wholesale.presentor.BarcodeScanPresentor;
import com.welrilia.suncoast_wholesale.utils.Constants;
import com.welrilia.suncoast_wholesale.utils.Utilities;
import com.welrilia.suncoast_wholesale.view.BarcodeScanView;


import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * ResultHandler receives decoded frames from the scanner view; BarcodeScanView receives the
 * presenter's verdicts and progress calls.
 */
public class BarcodeScanFragment extends BaseFragment implements ZXingScannerView.ResultHandler, BarcodeScanView {

    private View mBarcodeScanView;
    private ZXingScannerView mScannerView;
    private BarcodeScanPresentor mBarcodePresentor;
    /**
     * txtResult shows either the last decoded text or the barcode error string; txtRescan is shown
     * only after a successful scan.
     */
    private TextView txtResult, txtRescan, txtPlaceMarkerMessage;
    private LinearLayout layoutBarcodeError;
    private boolean isSalesRepTab;

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBarcodeScanView = inflater.inflate(R.layout.fragment_barcode_scan, null);
        findViews();
        return mBarcodeScanView;
    }

    private void findViews() {
        FrameLayout frameLayout = mBarcodeScanView.findViewById(R.id.frameLayout);
        // The presenter is given this fragment as its view, so its answers arrive at
        // onBarcodeScanSuccess, onBarcodeScanFailure, noInternet and the progress methods.
        mBarcodePresentor = new BarcodeScanPresentorImpl(getActivity(), this);
        layoutBarcodeError = mBarcodeScanView.findViewById(R.id.layoutBarcodeError);
        txtResult = mBarcodeScanView.findViewById(R.id.txtResult);
        txtRescan = mBarcodeScanView.findViewById(R.id.txtRescan);
        // Restarts the camera that onBarcodeScanSuccess stopped, reusing the existing scanner
        // view, and then hides the link until the next success.
        txtRescan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mScannerView == null) {
                    mScannerView = new ZXingScannerView(getActivity());
                }
                mScannerView.setResultHandler(BarcodeScanFragment.this);
                mScannerView.startCamera();
                txtRescan.setVisibility(View.GONE);
            }
        });

        txtPlaceMarkerMessage = mBarcodeScanView.findViewById(R.id.txt_place_message);
        // The scanner view is added to the frame here, before onResume starts the camera, so the
        // preview shows inside the layout.
        mScannerView = new ZXingScannerView(getActivity());
        frameLayout.addView(mScannerView);

        hideSearchBar();
        if (getArguments() != null) {
            isSalesRepTab = getArguments().getBoolean(Constants.KES_SALES_REP, false);
        }
        // The default branch sets the header through BaseFragment helpers. The sales-rep branch
        // casts the host to HomeActivity and uses the product search title instead of the scan
        // title.
        if (!isSalesRepTab) {
            hideLogoutMenu();
            showMenuCartIcon();
            hideSearchMenu();
            showRightIcon();
            hideSaveIcon();
            hideOptionMenu();
            setHeaderBarTitle(getString(R.string.scan));
            setHeaderBarleftIcon(R.drawable.back);
            hideSearchMenu();
            hideSearchBar();
            showHeaderView();
            hideBarcodeIcon();
            hideSearchBarTop();
            hideSecondaryTab();
            hideTitleFilter();
            showHeaderView();
            hideProgress();
        } else {
            ((HomeActivity) getActivity()).hideBarcodeMenu();
            ((HomeActivity) getActivity()).hideSearchView();
            ((HomeActivity) getActivity()).hideCopyMenuIcon();
            ((HomeActivity) getActivity()).hideMenuCartIcon();
            ((HomeActivity) getActivity()).hideMenuCartIcon();
            setHeaderTitle(getString(R.string.tittle_product_search));
        }
    }

    @Override
    public void onResume() {
        Utilities.showHideKeyboard(false);
        if (mScannerView == null) {
            mScannerView = new ZXingScannerView(getActivity());
        }
        // The result handler is set before startCamera so that decoded frames reach handleResult.
        mScannerView.setResultHandler(this);
        mScannerView.startCamera();
        super.onResume();
    }

    @Override
    public void onPause() {
        if (mScannerView != null) {
            // Stops the camera while the fragment is paused; onResume starts it again.
            mScannerView.stopCamera();
        }
        super.onPause();
    }

    @Override
    public void handleResult(Result rawResult) {
        // With the dm7 scanner, a decoded frame pauses result delivery until resumeCameraPreview
        // is called. A null result resumes at once. A real code waits for the presenter, whose
        // failure callback resumes and whose success callback stops the camera.
        if (rawResult != null) {
            txtResult.setText(" " + rawResult.getText());
            mBarcodePresentor.verifyBarcode(rawResult.getText());
        } else {
            mScannerView.resumeCameraPreview(this);
        }
    }

    @Override
    public void onBarcodeScanSuccess(BarcodeResult barcodeResult) {
        txtPlaceMarkerMessage.setVisibility(View.GONE);
        mScannerView.stopCamera();
        Bundle bundle = new Bundle();
        Fragment barcodeScanProductSearchFragment = new BarcodeScanProductSearchFragment();
        // Passes the product code from the verified server result, not the raw scanned text, as
        // the product id. This chain of getters expects every level of the result to be present.
        bundle.putString(Constants.KEY_PRODUCTID, barcodeResult.getResult().getProduct().getProductCode());
        bundle.putBoolean(Constants.KES_SALES_REP, isSalesRepTab);
        barcodeScanProductSearchFragment.setArguments(bundle);
        // The product search is placed in this fragment's child container, so the scanner screen
        // stays underneath it.
        Utilities.getInstance(getActivity()).replaceChildFragment(R.id.child_container_frame, barcodeScanProductSearchFragment, "BarcodeScanProductSearchFragment", true, this);
        // The rescan link becomes visible because the camera was stopped above and needs this link
        // to restart.
        txtRescan.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBarcodeScanFailure(String message) {
        // Resumes the preview right away, so another barcode can be read while the error banner is
        // showing.
        mScannerView.resumeCameraPreview(this);
        txtResult.setText(R.string.barcode_error);
        layoutBarcodeError.setVisibility(View.VISIBLE);
        // Hides the error banner after 2000 ms, on the UI thread and without a thread of its own.
        layoutBarcodeError.postDelayed(new Runnable() {
            @Override
            public void run() {
                // INVISIBLE rather than GONE keeps the banner's space in the layout, so the views
                // around it don't move.
                layoutBarcodeError.setVisibility(View.INVISIBLE);
            }
        }, 2000);
    }

    @Override
    public void noInternet() {
        // Hides the spinner before the toast so the screen doesn't stay blocked after the failed
        // request.
        hideProgress();
        showToast(getString(R.string.no_internet), Toast.LENGTH_LONG);
    }

    @Override
    public void hideProgress() {
        // These progress calls forward to BaseFragment's progress bar, letting the presenter drive
        // it through the view interface.
        hideProgressbar();
    }

    @Override
    public void showProgress() {
        showProgressbar();
    }
}
