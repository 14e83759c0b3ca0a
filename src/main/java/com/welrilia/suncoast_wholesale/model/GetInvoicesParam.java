package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body for invoices: PdfListing true lists them; false mails the ones between FromDate
 * and TillDate to Email.
 */
public class GetInvoicesParam {

    @SerializedName("CustomerID")
    @Expose
    private Integer customerID;
    @SerializedName("UserID")
    @Expose
    private Integer userID;
    @SerializedName("PdfListing")
    @Expose
    private boolean pdfListing;
    @SerializedName("Email")
    @Expose
    private String email;
    @SerializedName("FromDate")
    @Expose
    private String fromDate;
    @SerializedName("TillDate")
    @Expose
    private String tillDate;

    public void setCustomerID(Integer customerID) {
        this.customerID = customerID;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setPdfListing(boolean pdfListing) {
        this.pdfListing = pdfListing;
    }

    public void setTillDate(String tillDate) {
        this.tillDate = tillDate;
    }

    public void setUserID(Integer userID) {
        this.userID = userID;
    }
}
