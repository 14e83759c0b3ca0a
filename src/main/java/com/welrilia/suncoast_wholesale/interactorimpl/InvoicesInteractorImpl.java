package com.welrilia.suncoast_wholesale.interactorimpl;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.api.ApiEndpointInterface;
import com.welrilia.suncoast_wholesale.api.RetroUtils;
import com.welrilia.suncoast_wholesale.interactor.InvoicesInteractor;
import com.welrilia.suncoast_wholesale.model.GetInvoicesParam;
import com.welrilia.suncoast_wholesale.model.GetInvoicesResponse;
import com.welrilia.suncoast_wholesale.model.SessionTimeOutError;
import com.welrilia.suncoast_wholesale.presentor.InvoicesPresentor;
import com.welrilia.suncoast_wholesale.utils.DialogUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Invoice calls follow the same rule as the product interactor. A 401 failure that carries a
 * readable error body shows the logout popup and calls no callback.
 */
public class InvoicesInteractorImpl implements InvoicesInteractor {
    @Override
    public void getInvoicesList(final Activity activity, GetInvoicesParam getInvoicesParam, final InvoicesPresentor.OnGetInvoicesCompleted getInvoicesCompleted) {
        ApiEndpointInterface apiService = RetroUtils.getHostAdapter(activity, "https://wholesale.example/api").create(ApiEndpointInterface.class);
        apiService.getInvoicesList(getInvoicesParam, new Callback<GetInvoicesResponse>() {

            @Override
            public void success(GetInvoicesResponse getInvoicesResponse, Response response) {

                // An empty or null invoice list counts as a failure and passes along the server
                // message, which may itself be null.
                if(getInvoicesResponse.getResult() != null && getInvoicesResponse.getResult().size() > 0){
                    getInvoicesCompleted.getInvoicesListSuccessfully(getInvoicesResponse.getResult());
                }else {
                    getInvoicesCompleted.getInvoicesListFail(getInvoicesResponse.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {

                // A failure with no HTTP response or a non-401 status reports the server error to
                // the invoice screen.
                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
                    try {
                        // A 401 whose body parses as a session time-out leads to the logout popup
                        SessionTimeOutError logoutResponse = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);


                        DialogUtils.showLogoutPopup(activity);

                    } catch (Exception e) {
                        e.printStackTrace();
                        getInvoicesCompleted.getInvoicesListFail(activity.getString(R.string.server_error));
                    }

                } else {
                    getInvoicesCompleted.getInvoicesListFail(activity.getString(R.string.server_error));
                }

            }
        });
    }

    /**
     * This sends the request to the same getInvoicesList endpoint as the list call. Only the
     * response code is read from the reply, and the invoice list is ignored.
     */
    @Override
    public void requestInvoices(final Activity activity, GetInvoicesParam requestInvoicesParam,
                                final InvoicesPresentor.OnRequestForInvoices onRequestForInvoices) {
        ApiEndpointInterface apiService = RetroUtils.getHostAdapter(activity, "https://wholesale.example/api").create(ApiEndpointInterface.class);
        apiService.getInvoicesList(requestInvoicesParam, new Callback<GetInvoicesResponse>() {
            @Override
            public void success(GetInvoicesResponse getInvoicesResponse, Response response) {

                // On a 200 code both callbacks run, first the success message and then fail().
                // Callers must handle both being called in that order.
                if(getInvoicesResponse.getResponseCode().contains("200")) {

                    onRequestForInvoices.onRequestForInvoicesSuccessfully(getInvoicesResponse.getMessage());
                    onRequestForInvoices.fail();
                }else {
                    onRequestForInvoices.fail();

                }
            }

            @Override
            public void failure(RetrofitError error) {

                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {

                    try {

                        // A 401 whose body parses as a session time-out leads to the logout popup
                        SessionTimeOutError logoutResponse = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);


                        DialogUtils.showLogoutPopup(activity);

                    } catch (Exception e) {
                        e.printStackTrace();
                        onRequestForInvoices.fail();
                    }

                }
                else {
                    // A failure with no response or a non-401 status calls fail() with no message,
                    // while a 401 with a readable body goes only to the logout popup.
                    onRequestForInvoices.fail();
                }

            }
        });
    }
}
