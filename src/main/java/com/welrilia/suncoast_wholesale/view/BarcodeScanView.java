/*
 * View for a barcode lookup: progress, a no-connection notice, then success with a result or
 * failure with a message.
 */
package com.welrilia.suncoast_wholesale.view;

import com.welrilia.suncoast_wholesale.model.BarcodeResult;

public interface BarcodeScanView {
    void showProgress();

    void hideProgress();

    void noInternet();

    void onBarcodeScanSuccess(BarcodeResult barcodeResult);

    void onBarcodeScanFailure(String message);
}
