/*
 * Declares two invoice requests, fetching the list and requesting invoices. Both are built from
 * the same GetInvoicesParam but report to separate InvoicesPresentor callbacks.
 */
package com.welrilia.suncoast_wholesale.interactor;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.model.GetInvoicesParam;
import com.welrilia.suncoast_wholesale.presentor.InvoicesPresentor;

public interface InvoicesInteractor {

    public void getInvoicesList(Activity activity, GetInvoicesParam getInvoicesParam, InvoicesPresentor.OnGetInvoicesCompleted onGetInvoicesCompleted);

    public void requestInvoices(Activity activity, GetInvoicesParam getInvoicesParam, InvoicesPresentor.OnRequestForInvoices onRequestForInvoices);
}
