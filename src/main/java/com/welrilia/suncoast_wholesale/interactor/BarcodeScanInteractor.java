/*
 * Declares one barcode-scan request that takes the calling activity and a scan parameter and
 * reports to a BarcodeScanPresentor.
 */
package com.welrilia.suncoast_wholesale.interactor;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.model.BarcodeScanInputParam;
import com.welrilia.suncoast_wholesale.presentor.BarcodeScanPresentor;

public interface BarcodeScanInteractor {
    void onBarcodeScan(Activity activity, BarcodeScanInputParam param, BarcodeScanPresentor onComplete);


}
