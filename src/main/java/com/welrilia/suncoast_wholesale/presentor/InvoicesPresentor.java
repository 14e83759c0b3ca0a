package com.welrilia.suncoast_wholesale.presentor;

import com.welrilia.suncoast_wholesale.model.GetInvoicesResponse;

import java.util.List;

/**
 * Declares two operations: an invoice request for an email address and a date range, and fetching
 * the invoice list, each with its own callback interface.
 */
public interface InvoicesPresentor {
    /**
     * The dates are plain strings, so their format is not set by this signature.
     */
    void requestInvoiceRequest(String email, String fromDate, String tillDate);

    void getInvoicesList();

    interface OnRequestForInvoices {
        void onRequestForInvoicesSuccessfully(String response);

        void onRequestForInvoicesFailed(String response);

        /**
         * Unlike onRequestForInvoicesFailed, this failure carries no message.
         */
        void fail();
    }

    interface OnGetInvoicesCompleted {
        void getInvoicesListSuccessfully(List<GetInvoicesResponse.Result> result);

        void getInvoicesListFail(String message);
    }
}
