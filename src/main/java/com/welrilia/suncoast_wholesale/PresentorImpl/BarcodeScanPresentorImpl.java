/*
 * Sits between a barcode view and its interactor. verifyBarcode sends the code for checking when
 * online, and the interactor calls back onVerifyBarcodeSuccess or onVerifyBarcodeFailure. Each
 * callback hides the progress indicator before passing the result or the message on to the view.
 */
package com.welrilia.suncoast_wholesale.PresentorImpl;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.interactor.BarcodeScanInteractor;
import com.welrilia.suncoast_wholesale.interactorimpl.BarcodeScanInteractorImpl;
import com.welrilia.suncoast_wholesale.model.BarcodeResult;
import com.welrilia.suncoast_wholesale.model.BarcodeScanInputParam;
import com.welrilia.suncoast_wholesale.presentor.BarcodeScanPresentor;
import com.welrilia.suncoast_wholesale.utils.CommonUtils;
import com.welrilia.suncoast_wholesale.view.BarcodeScanView;

public class BarcodeScanPresentorImpl implements BarcodeScanPresentor {

    private Activity mActivity;
    private BarcodeScanView mBarcodeScanView;
    private BarcodeScanInteractor mBarcodeScanInteractor;

    public BarcodeScanPresentorImpl(Activity activity, BarcodeScanView barcodeScanView) {
        this.mActivity = activity;
        this.mBarcodeScanView = barcodeScanView;
        mBarcodeScanInteractor = new BarcodeScanInteractorImpl();
    }

    @Override
    public void verifyBarcode(String barcode) {
        // Progress is shown only when a request is actually sent; when offline, the view gets
        // hideProgress and noInternet instead.
        if (CommonUtils.isOnline(mActivity)) {
            mBarcodeScanView.showProgress();
            BarcodeScanInputParam barcodeScanInputParam = new BarcodeScanInputParam();
            barcodeScanInputParam.setBarcode(barcode);
            // Passes this presenter as the callback, so the reply returns through the two onVerify
            // methods below.
            mBarcodeScanInteractor.onBarcodeScan(mActivity, barcodeScanInputParam, this);
        } else {
            mBarcodeScanView.hideProgress();
            mBarcodeScanView.noInternet();
        }
    }

    @Override
    public void onVerifyBarcodeSuccess(BarcodeResult barcodeResult) {
        mBarcodeScanView.hideProgress();
        mBarcodeScanView.onBarcodeScanSuccess(barcodeResult);
    }

    @Override
    public void onVerifyBarcodeFailure(String message) {
        mBarcodeScanView.hideProgress();
        mBarcodeScanView.onBarcodeScanFailure(message);
    }
}
