/*
 * Declares barcode verification with its success and failure handlers on the same interface
 * instead of on a nested listener.
 */
package com.welrilia.suncoast_wholesale.presentor;

import com.welrilia.suncoast_wholesale.model.BarcodeResult;

public interface BarcodeScanPresentor {

    void verifyBarcode(String barcode);

    void onVerifyBarcodeSuccess(BarcodeResult response);

    void onVerifyBarcodeFailure(String response);
}
