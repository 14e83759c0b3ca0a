package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A customer's invoices, each with the path of its PDF; result is null when no Result is sent.
 */
public class GetInvoicesResponse {

    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("ResponseCode")
    @Expose
    private String responseCode;
    @SerializedName("Result")
    @Expose
    private List<Result> result = null;

    public String getMessage() {
        return message;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public List<Result> getResult() {
        return result;
    }

    public class Result {

        @SerializedName("InvoiceNumber")
        @Expose
        private String invoiceNumber;
        @SerializedName("SaaviNumber")
        @Expose
        private String saaviNumber;
        @SerializedName("CustomerName")
        @Expose
        private String customerName;
        @SerializedName("OrderDate")
        @Expose
        private String orderDate;
        @SerializedName("PdfPath")
        @Expose
        private String pdfPath;

        public String getCustomerName() {
            return customerName;
        }

        public String getInvoiceNumber() {
            return invoiceNumber;
        }

        public String getOrderDate() {
            return orderDate;
        }

        public String getPdfPath() {
            return pdfPath;
        }

        public String getSaaviNumber() {
            return saaviNumber;
        }
    }
}
