/*
 * Holds the data for an email to an admin: customer name, product name, cost price, rep customer
 * name and sell price. CostPrice is a String while SellPrice is a Double, so Gson writes the first
 * as quoted text and the second as a number, e.g. "CostPrice":"10" beside "SellPrice":12.5. A null
 * SellPrice is left out under Gson's default settings.
 */
package com.welrilia.suncoast_wholesale.model;

public class SendEmailToAdmin {
    String CustomerName,ProductName,CostPrice,RepCustomerName;
    Double SellPrice;

    public String getCostPrice() {
        return CostPrice;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public String getProductName() {
        return ProductName;
    }

    public String getRepCustomerName() {
        return RepCustomerName;
    }

    public Double getSellPrice() {
        return SellPrice;
    }

    public void setCostPrice(String costPrice) {
        CostPrice = costPrice;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public void setRepCustomerName(String repCustomerName) {
        RepCustomerName = repCustomerName;
    }

    public void setSellPrice(Double sellPrice) {
        SellPrice = sellPrice;
    }

}
