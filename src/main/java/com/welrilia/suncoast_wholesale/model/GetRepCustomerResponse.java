/*
 * Models a JSON reply that Gson fills from a top-level object holding Message, ResponseCode and a
 * single Result object. That Result carries a Customers array, and each element becomes one inner
 * Customer with contact, address, account, balance and sales fields; it also carries RunNumbers
 * and the TotalPages and TotalResults counts. Keys are matched through @SerializedName, while five
 * fields that carry neither annotation follow Gson's own field-name rule. All three classes
 * implement Serializable, so a parsed reply or any part of it can also pass through Java
 * serialization. Keys missing from the JSON leave their fields null.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Must be Serializable because Result and Customer are inner classes that hold a hidden reference
 * to this enclosing object, and serializing either one also writes that enclosing object.
 */
public class GetRepCustomerResponse implements Serializable {

    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("ResponseCode")
    @Expose
    private String responseCode;
    /**
     * One object, not a list; null when the reply has no Result key, so callers check it before
     * reaching the customers or page counts.
     */
    @SerializedName("Result")
    @Expose
    private Result result;

    public String getMessage() {
        return message;
    }

    public String getResponseCode() {
        return responseCode;
    }

    /**
     * Returns the same object Gson built, not a copy, so changes made through its setters are seen
     * by every holder of this response.
     */
    public Result getResult() {
        return result;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * Non-static inner class, so code that builds one needs an existing response, as in
     * response.new Result(). No serialVersionUID is declared, so Java derives one from the class
     * shape; adding or removing fields makes earlier serialized copies unreadable.
     */
    public class Result implements Serializable {

        /**
         * Null when the Customers key is absent; an empty JSON array yields an empty list.
         */
        @SerializedName("Customers")
        @Expose
        private List<Customer> customers = null;
        private Boolean CountryWide;
        private String DefaultDeliveryDate;
        private String DefaultDeliveryDay;
        /**
         * Declared as the concrete ArrayList, so Gson builds an ArrayList for it and the setter
         * accepts nothing else; null when RunNumbers is absent.
         */
        @SerializedName("RunNumbers")
        @Expose
        private ArrayList<String> runNumbers = null;
        /**
         * Boxed Integer, null when the key is missing; unboxing it into an int then throws
         * NullPointerException.
         */
        @SerializedName("TotalPages")
        @Expose
        private Integer totalPages;
        @SerializedName("TotalResults")
        @Expose
        private Integer totalResults;

        /**
         * Returns the boxed value unchanged, which is null when neither Gson nor the setter has
         * filled it.
         */
        public Boolean getCountryWide() {
            return CountryWide;
        }

        /**
         * Returns the stored list itself, so adding or removing elements changes this Result.
         */
        public List<Customer> getCustomers() {
            return customers;
        }

        public String getDefaultDeliveryDate() {
            return DefaultDeliveryDate;
        }

        public String getDefaultDeliveryDay() {
            return DefaultDeliveryDay;
        }

        public ArrayList<String> getRunNumbers() {
            return runNumbers;
        }

        public Integer getTotalPages() {
            return totalPages;
        }

        /**
         * Both counts are stored exactly as received; nothing here checks them against the size of
         * the customers list.
         */
        public Integer getTotalResults() {
            return totalResults;
        }

        public void setCountryWide(Boolean countryWide) {
            CountryWide = countryWide;
        }

        public void setCustomers(List<Customer> customers) {
            this.customers = customers;
        }

        public void setDefaultDeliveryDate(String defaultDeliveryDate) {
            DefaultDeliveryDate = defaultDeliveryDate;
        }

        public void setDefaultDeliveryDay(String defaultDeliveryDay) {
            DefaultDeliveryDay = defaultDeliveryDay;
        }

        public void setRunNumbers(ArrayList<String> runNumbers) {
            this.runNumbers = runNumbers;
        }

        public void setTotalPages(Integer totalPages) {
            this.totalPages = totalPages;
        }

        public void setTotalResults(Integer totalResults) {
            this.totalResults = totalResults;
        }
    }


    /**
     * Another non-static inner class, built in code as response.new Customer(). Every field is a
     * String, Boolean, Integer or Double, all of which Java serialization can write, so a Customer
     * serializes together with its enclosing response.
     */
    public class Customer implements Serializable {

        @SerializedName("AccountType")
        @Expose
        private String accountType;
        @SerializedName("IsActive")
        @Expose
        private Boolean isActive;
        @SerializedName("Address1")
        @Expose
        private String address1;
        @SerializedName("Address2")
        @Expose
        private String address2;
        @SerializedName("AlphaCode")
        @Expose
        private String alphaCode;
        @SerializedName("AreaCode")
        @Expose
        private String areaCode;
        /**
         * The five balance periods are separate Double fields rather than a list, and each is null
         * on its own when its key is missing.
         */
        @SerializedName("BalancePeriod1")
        @Expose
        private Double balancePeriod1;
        @SerializedName("BalancePeriod2")
        @Expose
        private Double balancePeriod2;
        @SerializedName("BalancePeriod3")
        @Expose
        private Double balancePeriod3;
        @SerializedName("BalancePeriod4")
        @Expose
        private Double balancePeriod4;
        @SerializedName("BalancePeriod5")
        @Expose
        private Double balancePeriod5;
        private Double CartTotal;
        @SerializedName("City")
        @Expose
        private String city;
        @SerializedName("ContactName")
        @Expose
        private String contactName;
        /**
         * Held as a String while the balances are Double, so any arithmetic against them needs the
         * text parsed first.
         */
        @SerializedName("CreditLimit")
        @Expose
        private String creditLimit;
        @SerializedName("CurrentBalance")
        @Expose
        private Double currentBalance;
        @SerializedName("CustomerID")
        @Expose
        private Integer customerID;
        @SerializedName("CustomerName")
        @Expose
        private String customerName;
        /**
         * Null when the key was absent, and testing it directly in an if statement unboxes it and
         * throws NullPointerException.
         */
        @SerializedName("DebtorOnHold")
        @Expose
        private Boolean debtorOnHold;
        /**
         * Kept as text, exactly as the JSON supplies it, rather than as a Boolean or number.
         */
        @SerializedName("DeliverySTOP")
        @Expose
        private String deliverySTOP;
        @SerializedName("Email")
        @Expose
        private String email;
        /**
         * Unannotated like CartTotal, so the same Gson rules apply and its key is ExistingCartID.
         */
        private Integer ExistingCartID;
        @SerializedName("Fax")
        @Expose
        private String fax;
        @SerializedName("Firstname")
        @Expose
        private String firstname;
        @SerializedName("Lastname")
        @Expose
        private String lastname;
        @SerializedName("LoginEmail")
        @Expose
        private String loginEmail;
        @SerializedName("OverDueBalance")
        @Expose
        private Double overDueBalance;
        @SerializedName("IsPaired")
        @Expose
        private Boolean isPaired;
        @SerializedName("Phone1")
        @Expose
        private String phone1;
        @SerializedName("Phone2")
        @Expose
        private String phone2;
        @SerializedName("PostCode")
        @Expose
        private String postCode;
        @SerializedName("PrevMonth")
        @Expose
        private Double prevMonth;
        @SerializedName("PriceLevel")
        @Expose
        private String priceLevel;
        @SerializedName("IsRep")
        @Expose
        private Boolean isRep;
        @SerializedName("SalesmanCode")
        @Expose
        private String salesmanCode;
        @SerializedName("StateName")
        @Expose
        private String stateName;
        @SerializedName("Suburb")
        @Expose
        private String suburb;
        @SerializedName("IsSundayOrdering")
        @Expose
        private Boolean isSundayOrdering;
        @SerializedName("TermDescription")
        @Expose
        private String termDescription;
        @SerializedName("TotalBalance")
        @Expose
        private Double totalBalance;
        @SerializedName("UserID")
        @Expose
        private Integer userID;
        @SerializedName("Warehouse")
        @Expose
        private String warehouse;

        /**
         * The lowercase first letter gives the accessor names getaBN and setaBN, which callers
         * must use as spelled.
         */
        @SerializedName("ABN")
        @Expose
        private String aBN;
        /**
         * The same naming gives getmTDSales and getyTDSales for this field and the next.
         */
        @SerializedName("MTDSales")
        @Expose
        private Double mTDSales;
        @SerializedName("YTDSales")
        @Expose
        private Double yTDSales;

        public String getAccountType() {
            return accountType;
        }

        /**
         * Returns Boolean, not boolean, so it can be null; the same holds for getDebtorOnHold,
         * getPaired, getRep and getSundayOrdering.
         */
        public Boolean getActive() {
            return isActive;
        }

        public String getAddress1() {
            return address1;
        }

        public String getAddress2() {
            return address2;
        }

        public String getAlphaCode() {
            return alphaCode;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public Double getBalancePeriod1() {
            return balancePeriod1;
        }

        public Double getBalancePeriod2() {
            return balancePeriod2;
        }

        public Double getBalancePeriod3() {
            return balancePeriod3;
        }

        public Double getBalancePeriod4() {
            return balancePeriod4;
        }

        public Double getBalancePeriod5() {
            return balancePeriod5;
        }

        public Double getCartTotal() {
            return CartTotal;
        }

        public String getCity() {
            return city;
        }

        public String getContactName() {
            return contactName;
        }

        public String getCreditLimit() {
            return creditLimit;
        }

        public Double getCurrentBalance() {
            return currentBalance;
        }

        public Integer getCustomerID() {
            return customerID;
        }

        public String getCustomerName() {
            return customerName;
        }

        public Boolean getDebtorOnHold() {
            return debtorOnHold;
        }

        public String getDeliverySTOP() {
            return deliverySTOP;
        }

        public String getEmail() {
            return email;
        }

        /**
         * Null unless Gson matched the field-name key ExistingCartID or setExistingCartID was
         * called.
         */
        public Integer getExistingCartID() {
            return ExistingCartID;
        }

        public String getFax() {
            return fax;
        }

        public String getFirstname() {
            return firstname;
        }

        public String getLastname() {
            return lastname;
        }

        public String getLoginEmail() {
            return loginEmail;
        }

        public Double getOverDueBalance() {
            return overDueBalance;
        }

        public Boolean getPaired() {
            return isPaired;
        }

        public String getPhone1() {
            return phone1;
        }

        public String getPhone2() {
            return phone2;
        }

        public String getPostCode() {
            return postCode;
        }

        public Double getPrevMonth() {
            return prevMonth;
        }

        public String getPriceLevel() {
            return priceLevel;
        }

        public Boolean getRep() {
            return isRep;
        }

        public String getSalesmanCode() {
            return salesmanCode;
        }

        public String getStateName() {
            return stateName;
        }

        public String getSuburb() {
            return suburb;
        }

        public Boolean getSundayOrdering() {
            return isSundayOrdering;
        }

        public String getTermDescription() {
            return termDescription;
        }

        public Double getTotalBalance() {
            return totalBalance;
        }

        public Integer getUserID() {
            return userID;
        }

        public String getWarehouse() {
            return warehouse;
        }

        public String getaBN() {
            return aBN;
        }

        public Double getmTDSales() {
            return mTDSales;
        }

        public Double getyTDSales() {
            return yTDSales;
        }

        public void setAccountType(String accountType) {
            this.accountType = accountType;
        }

        /**
         * Accepts null as well, which getActive then returns unchanged.
         */
        public void setActive(Boolean active) {
            isActive = active;
        }

        public void setAddress1(String address1) {
            this.address1 = address1;
        }

        public void setAddress2(String address2) {
            this.address2 = address2;
        }

        public void setAlphaCode(String alphaCode) {
            this.alphaCode = alphaCode;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public void setBalancePeriod1(Double balancePeriod1) {
            this.balancePeriod1 = balancePeriod1;
        }

        public void setBalancePeriod2(Double balancePeriod2) {
            this.balancePeriod2 = balancePeriod2;
        }

        public void setBalancePeriod3(Double balancePeriod3) {
            this.balancePeriod3 = balancePeriod3;
        }

        public void setBalancePeriod4(Double balancePeriod4) {
            this.balancePeriod4 = balancePeriod4;
        }

        public void setBalancePeriod5(Double balancePeriod5) {
            this.balancePeriod5 = balancePeriod5;
        }

        public void setCartTotal(Double cartTotal) {
            CartTotal = cartTotal;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setContactName(String contactName) {
            this.contactName = contactName;
        }

        public void setCreditLimit(String creditLimit) {
            this.creditLimit = creditLimit;
        }

        public void setCurrentBalance(Double currentBalance) {
            this.currentBalance = currentBalance;
        }

        public void setCustomerID(Integer customerID) {
            this.customerID = customerID;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public void setDebtorOnHold(Boolean debtorOnHold) {
            this.debtorOnHold = debtorOnHold;
        }

        public void setDeliverySTOP(String deliverySTOP) {
            this.deliverySTOP = deliverySTOP;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setExistingCartID(Integer existingCartID) {
            ExistingCartID = existingCartID;
        }

        public void setFax(String fax) {
            this.fax = fax;
        }

        public void setFirstname(String firstname) {
            this.firstname = firstname;
        }

        public void setLastname(String lastname) {
            this.lastname = lastname;
        }

        public void setLoginEmail(String loginEmail) {
            this.loginEmail = loginEmail;
        }

        public void setOverDueBalance(Double overDueBalance) {
            this.overDueBalance = overDueBalance;
        }

        public void setPaired(Boolean paired) {
            isPaired = paired;
        }

        public void setPhone1(String phone1) {
            this.phone1 = phone1;
        }

        public void setPhone2(String phone2) {
            this.phone2 = phone2;
        }

        public void setPostCode(String postCode) {
            this.postCode = postCode;
        }

        public void setPrevMonth(Double prevMonth) {
            this.prevMonth = prevMonth;
        }

        public void setPriceLevel(String priceLevel) {
            this.priceLevel = priceLevel;
        }

        public void setRep(Boolean rep) {
            isRep = rep;
        }

        public void setSalesmanCode(String salesmanCode) {
            this.salesmanCode = salesmanCode;
        }

        public void setStateName(String stateName) {
            this.stateName = stateName;
        }

        public void setSuburb(String suburb) {
            this.suburb = suburb;
        }

        public void setSundayOrdering(Boolean sundayOrdering) {
            isSundayOrdering = sundayOrdering;
        }

        public void setTermDescription(String termDescription) {
            this.termDescription = termDescription;
        }

        public void setTotalBalance(Double totalBalance) {
            this.totalBalance = totalBalance;
        }

        public void setUserID(Integer userID) {
            this.userID = userID;
        }

        public void setWarehouse(String warehouse) {
            this.warehouse = warehouse;
        }

        public void setaBN(String aBN) {
            this.aBN = aBN;
        }

        public void setmTDSales(Double mTDSales) {
            this.mTDSales = mTDSales;
        }

        public void setyTDSales(Double yTDSales) {
            this.yTDSales = yTDSales;
        }
    }
}
