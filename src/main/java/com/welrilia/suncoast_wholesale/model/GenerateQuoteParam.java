/*
 * Request body for a quote: a business's contact and address details plus a list of products, each
 * with its code, id, current price and suggested price. No field is annotated, so under default
 * field naming the JSON keys are the field names as written, such as "BusinessName", "PostCode"
 * and "Products". The contact name, by contrast, goes out as "contactName" with a lowercase first
 * letter.
 */
package com.welrilia.suncoast_wholesale.model;

import java.util.List;

public class GenerateQuoteParam {

    private String BusinessName;
    private String Email;
    private String Phone;
    private String Suburb;
    /**
     * Named with a lowercase initial, unlike its neighbours, and renaming it changes the JSON key
     * it is sent under.
     */
    private String contactName;
    private String Address;
    private String PostCode;


    public String getAddress() {
        return Address;
    }

    public String getBusinessName() {
        return BusinessName;
    }

    public String getContactName() {
        return contactName;
    }

    public String getEmail() {
        return Email;
    }

    public String getPhone() {
        return Phone;
    }

    public String getPostCode() {
        return PostCode;
    }

    public List<Product> getProducts() {
        return Products;
    }

    public String getSuburb() {
        return Suburb;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public void setBusinessName(String businessName) {
        BusinessName = businessName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public void setPostCode(String postCode) {
        PostCode = postCode;
    }

    public void setProducts(List<Product> products) {
        Products = products;
    }

    public void setSuburb(String suburb) {
        Suburb = suburb;
    }

    /**
     * Declared below the accessors. It stays null until setProducts is called, and until then
     * Gson's default settings leave the key out.
     */
    List<Product> Products;

    /**
     * Inner class, so code outside it creates instances through an enclosing object with the form
     * quote.new Product(). All four fields are boxed and may be null.
     */
    public class Product {

        Double CurrentPrice;
        Integer ProductID;
        String ProductCode;
        Double SuggestedPrice;

        public Double getCurrentPrice() {
            return CurrentPrice;
        }

        public String getProductCode() {
            return ProductCode;
        }

        public Integer getProductID() {
            return ProductID;
        }

        public Double getSuggestedPrice() {
            return SuggestedPrice;
        }

        public void setCurrentPrice(Double currentPrice) {
            CurrentPrice = currentPrice;
        }

        public void setProductCode(String productCode) {
            ProductCode = productCode;
        }

        public void setProductID(Integer productID) {
            ProductID = productID;
        }

        public void setSuggestedPrice(Double suggestedPrice) {
            SuggestedPrice = suggestedPrice;
        }
    }
}
