/*
 * Invoice list view: progress, a no-connection notice, the adapter with its results, an empty-list
 * message, and opening an invoice PDF by path and file name.
 */
package com.welrilia.suncoast_wholesale.view;

import com.welrilia.suncoast_wholesale.adapters.GetInvoicesListAdapter;
import com.welrilia.suncoast_wholesale.model.GetInvoicesResponse;

import java.util.List;

public interface InvoicesView {
    void showProgress();

    void hideProgress();

    void noInternet();

    void setAdapter(GetInvoicesListAdapter adapter, List<GetInvoicesResponse.Result> resultList);

    void openPdf(String invoices_path, String filename);

    void noInvoicesList(String message);

    void setMessage(String message);

    void goNext();
}
