package com.welrilia.suncoast_wholesale.interactorimpl;

import android.app.Activity;
import android.text.TextUtils;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.api.ApiEndpointInterface;
import com.welrilia.suncoast_wholesale.api.RetroUtils;
import com.welrilia.suncoast_wholesale.interactor.BarcodeScanInteractor;
import com.welrilia.suncoast_wholesale.model.BarcodeResult;
import com.welrilia.suncoast_wholesale.model.BarcodeScanInputParam;
import com.welrilia.suncoast_wholesale.model.SessionTimeOutError;
import com.welrilia.suncoast_wholesale.presentor.BarcodeScanPresentor;
import com.welrilia.suncoast_wholesale.utils.DialogUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Sends a barcode lookup and routes the server reply to the presenter's success or failure
 * callback.
 */
public class BarcodeScanInteractorImpl implements BarcodeScanInteractor {
    @Override
    public void onBarcodeScan(final Activity activity, BarcodeScanInputParam barcodeScanInputParam, final BarcodeScanPresentor barcodeScanPresentor) {

        // A new adapter and service proxy are built on every call, so nothing is shared between
        // scans.
        ApiEndpointInterface apiInterface = RetroUtils.getHostAdapter(activity,"https://shop.wholesale.example/api").create(ApiEndpointInterface.class);
        apiInterface.barcodeScan(barcodeScanInputParam, new Callback<BarcodeResult>() {
            @Override
            public void success(BarcodeResult barcodeResult, Response response) {

               // Success needs both a non-null result and a numeric response code of exactly 200.
               // Any other code goes to the failure path, even when a result is present.
               if (barcodeResult.getResult() != null && barcodeResult.getResponseCode()==200) {
                    barcodeScanPresentor.onVerifyBarcodeSuccess(barcodeResult);


                } else {
                    // The server's own message is preferred. An empty or null message falls back
                    // to the generic server error string.
                    if (!TextUtils.isEmpty(barcodeResult.getMessage()))
                        barcodeScanPresentor.onVerifyBarcodeFailure(barcodeResult.getMessage());
                    else
                        barcodeScanPresentor.onVerifyBarcodeFailure(activity.getString(R.string.server_error));

                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A 401 response means the server reported an expired session. Such an error
                // shows the logout popup when its body can be read.
                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
                    try {
                        // The parsed body is not used. This cast only decides the outcome: if the
                        // conversion throws, the popup is skipped and the presenter gets a failure.
                        SessionTimeOutError sessionTimeOutError = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(activity);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        barcodeScanPresentor.onVerifyBarcodeFailure(activity.getString(R.string.server_error));
                    }
                } else {
                    // Any other status, or no response at all (for example a network failure),
                    // also reaches the presenter with the generic server error.
                    barcodeScanPresentor.onVerifyBarcodeFailure(activity.getString(R.string.server_error));


                }
            }
        });

    }
}
