/*
 * Lists a customer's invoices and submits invoice requests for a date range. Both go through one
 * InvoicesInteractorImpl and use the same GetInvoicesParam type. The pdfListing flag tells them
 * apart: true with an empty email and empty dates for the listing, false with the caller's email
 * and dates for a request. Each call checks connectivity, shows progress and passes this presenter
 * as the listener. Replies come back through the OnGetInvoicesCompleted and OnRequestForInvoices
 * methods, which update InvoicesView.
 */
package com.welrilia.suncoast_wholesale.PresentorImpl;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.adapters.GetInvoicesListAdapter;
import com.welrilia.suncoast_wholesale.interactor.InvoicesInteractor;
import com.welrilia.suncoast_wholesale.interactorimpl.InvoicesInteractorImpl;
import com.welrilia.suncoast_wholesale.model.GetInvoicesParam;
import com.welrilia.suncoast_wholesale.model.GetInvoicesResponse;
import com.welrilia.suncoast_wholesale.presentor.InvoicesPresentor;
import com.welrilia.suncoast_wholesale.utils.CommonUtils;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.view.InvoicesView;

import java.util.List;

public class InvoicesPresentorImpl implements InvoicesPresentor,InvoicesPresentor.OnGetInvoicesCompleted,
        InvoicesPresentor.OnRequestForInvoices{
    Activity activity;
    InvoicesView invoicesView;
    InvoicesInteractor invoicesInteractor;

    public InvoicesPresentorImpl(Activity activity, InvoicesView invoicesView) {
        this.activity = activity;
        this.invoicesView = invoicesView;
        this.invoicesInteractor = new InvoicesInteractorImpl();
    }

    @Override
    public void getInvoicesList() {
        if (CommonUtils.isOnline(activity)){
            invoicesView.showProgress();
            GetInvoicesParam getInvoicesParam = new GetInvoicesParam();
            getInvoicesParam.setPdfListing(true);
            getInvoicesParam.setEmail("");
            getInvoicesParam.setFromDate("");
            getInvoicesParam.setTillDate("");
            getInvoicesParam.setCustomerID(PreferenceHandler.readInteger(activity,PreferenceHandler.CUSTOMER_ID,0));
            getInvoicesParam.setUserID(PreferenceHandler.readInteger(activity,"USER_ID",0));
            invoicesInteractor.getInvoicesList(activity,getInvoicesParam,InvoicesPresentorImpl.this);
        }else{
            // Offline, hideProgress is still called before noInternet, so no indicator is left
            // visible.
            invoicesView.hideProgress();
            invoicesView.noInternet();
        }
    }

    @Override
    public void requestInvoiceRequest(String email, String fromDateValue, String tillDateValue) {
        if (CommonUtils.isOnline(activity)){
            invoicesView.showProgress();
            GetInvoicesParam getInvoicesParam = new GetInvoicesParam();
            getInvoicesParam.setPdfListing(false);
            getInvoicesParam.setEmail(email);
            getInvoicesParam.setFromDate(fromDateValue);
            getInvoicesParam.setTillDate(tillDateValue);
            getInvoicesParam.setCustomerID(PreferenceHandler.readInteger(activity,PreferenceHandler.CUSTOMER_ID,0));
            getInvoicesParam.setUserID(PreferenceHandler.readInteger(activity,"USER_ID",0));
            invoicesInteractor.requestInvoices(activity,getInvoicesParam,InvoicesPresentorImpl.this);
        }else{
            invoicesView.hideProgress();
            invoicesView.noInternet();
        }
    }

    @Override
    public void getInvoicesListSuccessfully(List<GetInvoicesResponse.Result> invoicesListResult) {
        invoicesView.hideProgress();
        GetInvoicesListAdapter getInvoicesListAdapter =  new GetInvoicesListAdapter(activity,invoicesListResult,invoicesView);
        invoicesView.setAdapter(getInvoicesListAdapter,invoicesListResult);
    }

    @Override
    public void getInvoicesListFail(String msg) {
        invoicesView.hideProgress();
        // A listing failure goes to noInvoicesList with the message, while both request outcomes
        // go to setMessage.
        invoicesView.noInvoicesList(msg);
    }

    @Override
    public void onRequestForInvoicesSuccessfully(String msg) {
        invoicesView.setMessage(msg);
    }

    @Override
    public void onRequestForInvoicesFailed(String msg) {
        invoicesView.hideProgress();
        invoicesView.setMessage(msg);
    }

    @Override
    public void fail() {
        invoicesView.hideProgress();
        invoicesView.goNext();
    }
}
