/*
 * Describes a JSON reply as Java objects. The reply has a message and response code, both as text,
 * plus one Result payload. The payload holds a customer's account records, contact entries, a
 * block of on/off feature switches, delivery charge entries and catalogue PDF data. Gson fills
 * each level by its @SerializedName keys, from the outer response down through Result, then
 * GroupDetail, then PDFProduct. The only method with logic is the two-argument
 * CustomerDetail.getDebtorOnHold, which combines the stored hold flag with a guest preference and
 * the caller's credit argument. Every nested class is a non-static inner class and implements
 * Serializable, so each level can go through Java serialization.
 */
package com.welrilia.suncoast_wholesale.model;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;

import java.io.Serializable;
import java.util.List;

/**
 * Outer wrapper Gson builds from the response body. message and responseCode are plain text, and
 * the whole payload hangs off result, which Gson leaves null when the JSON has no Result key.
 */
public class GetCustomerFeatureResponse implements Serializable {

    @SerializedName("Message")
    @Expose
    public String message;
    /**
     * responseCode is a String rather than a number, so callers compare it as text. Gson also
     * accepts a JSON number for a String field and stores its digits.
     */
    @SerializedName("ResponseCode")
    @Expose
    public String responseCode;
    @SerializedName("Result")
    @Expose
    public Result result;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the code text exactly as received; nothing in this class gives meaning to particular
     * values.
     */
    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public Result getResult() {
        return result;
    }

    /**
     * Plain assignment: the nested lists inside the new Result are neither copied nor checked.
     */
    public void setResult(Result result) {
        this.result = result;
    }




    /**
     * One customer account record, taken from Result.customerDetails. As a non-static inner class,
     * each instance holds a hidden reference to an enclosing GetCustomerFeatureResponse. Java
     * serialization of a CustomerDetail therefore also writes that enclosing object whenever the
     * reference is set.
     */
    public class CustomerDetail implements Serializable
    {

        /**
         * customerID and userID are boxed Integers, so they are null rather than 0 when the key is
         * missing. Unboxing a missing one into an int throws NullPointerException.
         */
        @SerializedName("CustomerID")
        @Expose
        public Integer customerID;
        @SerializedName("UserID")
        @Expose
        public Integer userID;
        @SerializedName("Email")
        @Expose
        public String email;
        @SerializedName("CustomerName")
        @Expose
        public String customerName;
        @SerializedName("Address1")
        @Expose
        public String address1;
        /**
         * IsRep, IsActive, DebtorOnHold and IsSundayrdering are boxed Booleans with three states:
         * true, false, or null when the key is absent or sent as JSON null.
         */
        @SerializedName("IsRep")
        @Expose
        public Boolean isRep;
        @SerializedName("Address2")
        @Expose
        public String address2;
        @SerializedName("Suburb")
        @Expose
        public String suburb;
        @SerializedName("City")
        @Expose
        public String city;
        @SerializedName("StateName")
        @Expose
        public String stateName;
        /**
         * PostCode is kept as text, so any leading zeros in the JSON string survive.
         */
        @SerializedName("PostCode")
        @Expose
        public String postCode;
        @SerializedName("ContactName")
        @Expose
        public String contactName;
        @SerializedName("FirstName")
        @Expose
        public String firstName;
        @SerializedName("LastName")
        @Expose
        public String lastName;
        /**
         * Both phone fields and fax are free text with no format check in this class.
         */
        @SerializedName("Phone1")
        @Expose
        public String phone1;
        @SerializedName("Phone2")
        @Expose
        public String phone2;
        @SerializedName("Fax")
        @Expose
        public String fax;
        @SerializedName("AlphaCode")
        @Expose
        public String alphaCode;
        @SerializedName("ProfileImage")
        @Expose
        public String profileImage;
        @SerializedName("IsActive")
        @Expose
        public Boolean isActive;
        /**
         * AccountType, PriceCode and SalesmanCode are opaque text codes; nothing here interprets
         * them.
         */
        @SerializedName("AccountType")
        @Expose
        public String accountType;
        @SerializedName("PriceCode")
        @Expose
        public String priceCode;
        @SerializedName("SalesmanCode")
        @Expose
        public String salesmanCode;
        /**
         * CreditLimit and the balance, period and sales fields below are Strings, not numbers. Any
         * arithmetic or comparison needs the caller to parse them and to handle null or
         * non-numeric text there.
         */
        @SerializedName("CreditLimit")
        @Expose
        public String creditLimit;
        @SerializedName("DebtorOnHold")
        @Expose
        public Boolean debtorOnHold;
        @SerializedName("CurrentBalance")
        @Expose
        public String currentBalance;
        @SerializedName("BalancePeriod1")
        @Expose
        public String balancePeriod1;
        @SerializedName("BalancePeriod2")
        @Expose
        public String balancePeriod2;
        @SerializedName("BalancePeriod3")
        @Expose
        public String balancePeriod3;
        @SerializedName("TotalBalance")
        @Expose
        public String totalBalance;
        @SerializedName("OverDueBalance")
        @Expose
        public String overDueBalance;
        /**
         * Warehouse, PrevMonth and DeliverySTOP are likewise raw strings passed through unchanged.
         */
        @SerializedName("Warehouse")
        @Expose
        public String warehouse;
        @SerializedName("PrevMonth")
        @Expose
        public String prevMonth;
        @SerializedName("MTDSales")
        @Expose
        public String mTDSales;
        @SerializedName("YTDSales")
        @Expose
        public String yTDSales;
        /**
         * The ABN key binds to the field aBN; the accessors getaBN and setaBN follow that field
         * name.
         */
        @SerializedName("ABN")
        @Expose
        public String aBN;
        @SerializedName("TermconditionMessage")
        @Expose
        public String termconditionMessage;
        @SerializedName("DeliverySTOP")
        @Expose
        public String deliverySTOP;
        /**
         * This key must stay exactly IsSundayrdering to bind. It is a different key from
         * IsSundayOrdering, which CustomerFeatures reads into its own flag.
         */
        @SerializedName("IsSundayrdering")
        @Expose
        public Boolean isSundayrdering;
        /**
         * This is the only private field and the only primitive flag in CustomerDetail, so a
         * missing IsRetailUser key leaves it false rather than null.
         */
        @SerializedName("IsRetailUser")
        @Expose
        private boolean isRetailUser;
        public String RunNo;

        // Guests always count as on hold; otherwise on hold only when not paying by credit.
        public Boolean getDebtorOnHold(Context context,boolean isCredit) {

            // The guest check runs first, so a stored guest flag overrides both the account's own
            // hold state and the isCredit argument.
            if (PreferenceHandler.readBoolean(context, "IS_GUEST", false)) {
                return true;
            } else {
                // Boolean.TRUE.equals avoids unboxing a null debtorOnHold; null counts as not on
                // hold. For example, debtorOnHold=true with isCredit=false returns true,
                // debtorOnHold=true with isCredit=true returns false, and debtorOnHold=null
                // returns false either way.
                if (Boolean.TRUE.equals(debtorOnHold) && !isCredit) {
                    // Here debtorOnHold is known to equal Boolean.TRUE, so this returns true.
                    return debtorOnHold;
                }
                // Reached for a null or false flag, or when isCredit clears the hold, so this
                // overload never returns null.
                return false;
            }
        }

        public String getAccountType() {
            return accountType;
        }

        /**
         * Returns null when IsActive was absent, so testing it with Boolean.TRUE.equals avoids an
         * unboxing failure.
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

        public String getBalancePeriod1() {
            return balancePeriod1;
        }

        public String getBalancePeriod2() {
            return balancePeriod2;
        }

        public String getBalancePeriod3() {
            return balancePeriod3;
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

        public String getCurrentBalance() {
            return currentBalance;
        }

        public Integer getCustomerID() {
            return customerID;
        }

        public String getCustomerName() {
            return customerName;
        }

        /**
         * Returns the stored value as is, possibly null, without the guest and credit rules of the
         * two-argument overload.
         */
        public Boolean getDebtorOnHold() {
            return debtorOnHold;
        }

        public String getDeliverySTOP() {
            return deliverySTOP;
        }

        public String getEmail() {
            return email;
        }

        public String getFax() {
            return fax;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public String getOverDueBalance() {
            return overDueBalance;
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

        public String getPrevMonth() {
            return prevMonth;
        }

        public String getPriceCode() {
            return priceCode;
        }

        public String getProfileImage() {
            return profileImage;
        }

        public Boolean getRep() {
            return isRep;
        }

        /**
         * Holds a value only if Gson bound the RunNo key or setRunNo was called.
         */
        public String getRunNo() {
            return RunNo;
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

        public Boolean getSundayrdering() {
            return isSundayrdering;
        }

        public String getTermconditionMessage() {
            return termconditionMessage;
        }

        public String getTotalBalance() {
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

        public String getmTDSales() {
            return mTDSales;
        }

        public String getyTDSales() {
            return yTDSales;
        }

        /**
         * Returns a primitive, so unlike the Boolean getters above it never yields null.
         */
        public boolean isRetailUser() {
            return isRetailUser;
        }

        /**
         * Setters only change this in-memory object; nothing here sends the change back to the
         * server.
         */
        public void setAccountType(String accountType) {
            this.accountType = accountType;
        }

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

        public void setBalancePeriod1(String balancePeriod1) {
            this.balancePeriod1 = balancePeriod1;
        }

        public void setBalancePeriod2(String balancePeriod2) {
            this.balancePeriod2 = balancePeriod2;
        }

        public void setBalancePeriod3(String balancePeriod3) {
            this.balancePeriod3 = balancePeriod3;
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

        public void setCurrentBalance(String currentBalance) {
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

        public void setFax(String fax) {
            this.fax = fax;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public void setOverDueBalance(String overDueBalance) {
            this.overDueBalance = overDueBalance;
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

        public void setPrevMonth(String prevMonth) {
            this.prevMonth = prevMonth;
        }

        public void setPriceCode(String priceCode) {
            this.priceCode = priceCode;
        }

        public void setProfileImage(String profileImage) {
            this.profileImage = profileImage;
        }

        public void setRep(Boolean rep) {
            isRep = rep;
        }

        public void setRetailUser(boolean retailUser) {
            isRetailUser = retailUser;
        }

        public void setRunNo(String runNo) {
            RunNo = runNo;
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

        public void setSundayrdering(Boolean sundayrdering) {
            isSundayrdering = sundayrdering;
        }

        public void setTermconditionMessage(String termconditionMessage) {
            this.termconditionMessage = termconditionMessage;
        }

        public void setTotalBalance(String totalBalance) {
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

        public void setmTDSales(String mTDSales) {
            this.mTDSales = mTDSales;
        }

        public void setyTDSales(String yTDSales) {
            this.yTDSales = yTDSales;
        }
    }

    /**
     * One entry of Result.ContactDetails, holding a name, two phone numbers and an email, all
     * private and reached through the accessors.
     */
    public class ContactDetail implements Serializable
    {

        /**
         * Each of the four strings stays null when its key is missing from the entry.
         */
        @SerializedName("Name")
        @Expose
        private String name;
        @SerializedName("Phone1")
        @Expose
        private String phone1;
        @SerializedName("Phone2")
        @Expose
        private String phone2;
        @SerializedName("Email")
        @Expose
        private String email;

        public String getEmail() {
            return email;
        }

        public String getName() {
            return name;
        }

        public String getPhone1() {
            return phone1;
        }

        public String getPhone2() {
            return phone2;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhone1(String phone1) {
            this.phone1 = phone1;
        }

        public void setPhone2(String phone2) {
            this.phone2 = phone2;
        }
    }

    /**
     * Per-customer switches read from Result.customerFeatures. Every flag is a primitive boolean,
     * so a missing or JSON-null key leaves it false. A switch absent from the response therefore
     * reads as off rather than failing.
     */
    public class CustomerFeatures implements Serializable
    {

        /**
         * The ID key binds to iD, a boxed Integer that is null when absent. The accessors keep
         * that capitalisation as getiD and setiD.
         */
        @SerializedName("ID")
        @Expose
        private Integer iD;
        @SerializedName("IsHighlightStock")
        @Expose
        private boolean isHighlightStock;
        @SerializedName("IsPantrySorting")
        @Expose
        private boolean isPantrySorting;
        @SerializedName("IsInvoice")
        @Expose
        private boolean isInvoice;
        @SerializedName("IsDynamicUOM")
        @Expose
        private boolean isDynamicUOM;
        /**
         * Flags are independent: nothing in this class checks combinations, such as pantry flags
         * being set together.
         */
        @SerializedName("IsOrderHistory")
        @Expose
        private boolean isOrderHistory;
        @SerializedName("IsManagement")
        @Expose
        private boolean isManagement;
        @SerializedName("IsAllowUserToAddPantry")
        @Expose
        private boolean isAllowUserToAddPantry;
        @SerializedName("IsShowBrand")
        @Expose
        private boolean isShowBrand;
        @SerializedName("IsShowSupplier")
        @Expose
        private boolean isShowSupplier;
        @SerializedName("IsImagePopUp")
        @Expose
        private boolean isImagePopUp;
        @SerializedName("IsNewArrival")
        @Expose
        private boolean isNewArrival;
        @SerializedName("IsShelfFeature")
        @Expose
        private boolean isShelfFeature;
        @SerializedName("IsSpecialProductRequest")
        @Expose
        private boolean isSpecialProductRequest;
        @SerializedName("IsAddItemToDefaultPantry")
        @Expose
        private boolean isAddItemToDefaultPantry;
        @SerializedName("IsCoreItems")
        @Expose
        private boolean isCoreItems;
        @SerializedName("IsCheckDelivery")
        @Expose
        private boolean isCheckDelivery;
        @SerializedName("IsMOQ")
        @Expose
        private boolean isMOQ;
        @SerializedName("IsMaxOQ")
        @Expose
        private boolean isMaxOQ;
        @SerializedName("IsPDF")
        @Expose
        private boolean isPDF;
        @SerializedName("IsFreightChargeApplicable")
        @Expose
        private boolean isFreightChargeApplicable;
        @SerializedName("IsOrderTracking")
        @Expose
        private boolean isOrderTracking;
        @SerializedName("IsSearchProduct")
        @Expose
        private boolean isSearchProduct;
        @SerializedName("IsProductComment")
        @Expose
        private boolean isProductComment;
        @SerializedName("IsPurchaseHistory")
        @Expose
        private boolean isPurchaseHistory;
        @SerializedName("IsSuggestiveSell")
        @Expose
        private boolean isSuggestiveSell;
        @SerializedName("IsShowPrice")
        @Expose
        private boolean isShowPrice;
        @SerializedName("IsTargetMarketing")
        @Expose
        private boolean isTargetMarketing;
        @SerializedName("IsLatestSpecials")
        @Expose
        private boolean isLatestSpecials;
        @SerializedName("IsNoticeBoard")
        @Expose
        private boolean isNoticeBoard;
        @SerializedName("IsNextDeliveryDate")
        @Expose
        private boolean isNextDeliveryDate;
        @SerializedName("IsShowProductLongDetail")
        @Expose
        private boolean isShowProductLongDetail;
        /**
         * The IsInvoicePdf key binds to isIsInvoicePdf, hence the doubled prefix in
         * isIsInvoicePdf() and setIsInvoicePdf(). It is a separate key from IsInvoice and IsPDF
         * above.
         */
        @SerializedName("IsInvoicePdf")
        @Expose
        private boolean isIsInvoicePdf;
        @SerializedName("IsBrowsingEnabledForHoldCust")
        @Expose
        private boolean isBrowsingEnabledForHoldCust;
        private boolean IsAllowDecimal;
        @SerializedName("IsCopyPantryEnabled")
        @Expose
        private boolean isCopyPantryEnabled;
        @SerializedName("IsCheckDeliveryComment")
        @Expose
        private boolean isCheckDeliveryComment;
        @SerializedName("IsCheckDeliveryDetail")
        @Expose
        private boolean isCheckDeliveryDetail;
        @SerializedName("IsShowStock")
        @Expose
        private boolean isShowStock;
        @SerializedName("IsPONumber")
        @Expose
        private boolean isPONumber;
        @SerializedName("IsAddItemToPantry")
        @Expose
        private boolean isAddItemToPantry;
        @SerializedName("IsPantryList")
        @Expose
        private boolean isPantryList;
        @SerializedName("IsNonFoodVersion")
        @Expose
        private boolean isNonFoodVersion;
        @SerializedName("IsDisplayUnitsPerCarton")
        @Expose
        private boolean isDisplayUnitsPerCarton;
        @SerializedName("IsStripePayment")
        @Expose
        private boolean isStripePayment;

        /**
         * IsSaveOrder, IsAutoOrdering and IsOrderDate are further primitive flags; each reads
         * false unless the JSON sends true or a setter changes it.
         */
        @SerializedName("IsSaveOrder")
        @Expose
        private boolean isSaveOrder;
        @SerializedName("IsAutoOrdering")
        @Expose
        private boolean isAutoOrdering;
        @SerializedName("IsOrderDate")
        @Expose
        private boolean isOrderDate;

        @SerializedName("IsNonDeliveryDayOrdering")
        @Expose
        private boolean isNonDeliveryDayOrdering;

        /**
         * Separate from CustomerDetail.isSundayrdering: the two come from different keys, and
         * nothing in this file relates them.
         */
        @SerializedName("IsSundayOrdering")
        @Expose
        private boolean isSundayOrdering;

        @SerializedName("IsBarCodeScanningEnabled")
        @Expose
        private boolean isBarCodeScanningEnabled;

        /**
         * UserID, CreatedDate and ModifiedDate are the only non-flag fields besides ID. The two
         * dates stay raw text with no parsing or format check.
         */
        @SerializedName("UserID")
        @Expose
        private Integer userID;
        @SerializedName("CreatedDate")
        @Expose
        private String createdDate;
        @SerializedName("ModifiedDate")
        @Expose
        private String modifiedDate;

        /**
         * Dates come back exactly as received; callers must parse them in whatever format the
         * server used.
         */
        public String getCreatedDate() {
            return createdDate;
        }

        public String getModifiedDate() {
            return modifiedDate;
        }

        public Integer getUserID() {
            return userID;
        }

        public Integer getiD() {
            return iD;
        }

        public boolean isAddItemToDefaultPantry() {
            return isAddItemToDefaultPantry;
        }

        public boolean isAddItemToPantry() {
            return isAddItemToPantry;
        }

        /**
         * False unless Gson bound the field by name or setAllowDecimal(true) was called.
         */
        public boolean isAllowDecimal() {
            return IsAllowDecimal;
        }

        public boolean isAllowUserToAddPantry() {
            return isAllowUserToAddPantry;
        }

        public boolean isAutoOrdering() {
            return isAutoOrdering;
        }

        public boolean isBarCodeScanningEnabled() {
            return isBarCodeScanningEnabled;
        }

        public boolean isBrowsingEnabledForHoldCust() {
            return isBrowsingEnabledForHoldCust;
        }

        public boolean isCheckDelivery() {
            return isCheckDelivery;
        }

        public boolean isCheckDeliveryComment() {
            return isCheckDeliveryComment;
        }

        public boolean isCheckDeliveryDetail() {
            return isCheckDeliveryDetail;
        }

        public boolean isCopyPantryEnabled() {
            return isCopyPantryEnabled;
        }

        public boolean isCoreItems() {
            return isCoreItems;
        }

        public boolean isDisplayUnitsPerCarton() {
            return isDisplayUnitsPerCarton;
        }

        public boolean isDynamicUOM() {
            return isDynamicUOM;
        }

        public boolean isFreightChargeApplicable() {
            return isFreightChargeApplicable;
        }

        public boolean isHighlightStock() {
            return isHighlightStock;
        }

        public boolean isImagePopUp() {
            return isImagePopUp;
        }

        public boolean isInvoice() {
            return isInvoice;
        }

        public boolean isIsInvoicePdf() {
            return isIsInvoicePdf;
        }

        public boolean isLatestSpecials() {
            return isLatestSpecials;
        }

        public boolean isMOQ() {
            return isMOQ;
        }

        public boolean isManagement() {
            return isManagement;
        }

        public boolean isMaxOQ() {
            return isMaxOQ;
        }

        public boolean isNewArrival() {
            return isNewArrival;
        }

        public boolean isNextDeliveryDate() {
            return isNextDeliveryDate;
        }

        public boolean isNonDeliveryDayOrdering() {
            return isNonDeliveryDayOrdering;
        }

        public boolean isNonFoodVersion() {
            return isNonFoodVersion;
        }

        public boolean isNoticeBoard() {
            return isNoticeBoard;
        }

        public boolean isOrderDate() {
            return isOrderDate;
        }

        public boolean isOrderHistory() {
            return isOrderHistory;
        }

        public boolean isOrderTracking() {
            return isOrderTracking;
        }

        public boolean isPDF() {
            return isPDF;
        }

        public boolean isPONumber() {
            return isPONumber;
        }

        public boolean isPantryList() {
            return isPantryList;
        }

        public boolean isPantrySorting() {
            return isPantrySorting;
        }

        public boolean isProductComment() {
            return isProductComment;
        }

        public boolean isPurchaseHistory() {
            return isPurchaseHistory;
        }

        public boolean isSaveOrder() {
            return isSaveOrder;
        }

        public boolean isSearchProduct() {
            return isSearchProduct;
        }

        public boolean isShelfFeature() {
            return isShelfFeature;
        }

        public boolean isShowBrand() {
            return isShowBrand;
        }

        public boolean isShowPrice() {
            return isShowPrice;
        }

        public boolean isShowProductLongDetail() {
            return isShowProductLongDetail;
        }

        public boolean isShowStock() {
            return isShowStock;
        }

        public boolean isShowSupplier() {
            return isShowSupplier;
        }

        public boolean isSpecialProductRequest() {
            return isSpecialProductRequest;
        }

        public boolean isStripePayment() {
            return isStripePayment;
        }

        public boolean isSuggestiveSell() {
            return isSuggestiveSell;
        }

        public boolean isSundayOrdering() {
            return isSundayOrdering;
        }

        public boolean isTargetMarketing() {
            return isTargetMarketing;
        }

        /**
         * Setters only change this in-memory object; nothing in the class writes flags back
         * anywhere.
         */
        public void setAddItemToDefaultPantry(boolean addItemToDefaultPantry) {
            isAddItemToDefaultPantry = addItemToDefaultPantry;
        }

        public void setAddItemToPantry(boolean addItemToPantry) {
            isAddItemToPantry = addItemToPantry;
        }

        public void setAllowDecimal(boolean allowDecimal) {
            IsAllowDecimal = allowDecimal;
        }

        public void setAllowUserToAddPantry(boolean allowUserToAddPantry) {
            isAllowUserToAddPantry = allowUserToAddPantry;
        }

        public void setAutoOrdering(boolean autoOrdering) {
            isAutoOrdering = autoOrdering;
        }

        public void setBarCodeScanningEnabled(boolean barCodeScanningEnabled) {
            isBarCodeScanningEnabled = barCodeScanningEnabled;
        }

        public void setBrowsingEnabledForHoldCust(boolean browsingEnabledForHoldCust) {
            isBrowsingEnabledForHoldCust = browsingEnabledForHoldCust;
        }

        public void setCheckDelivery(boolean checkDelivery) {
            isCheckDelivery = checkDelivery;
        }

        public void setCheckDeliveryComment(boolean checkDeliveryComment) {
            isCheckDeliveryComment = checkDeliveryComment;
        }

        public void setCheckDeliveryDetail(boolean checkDeliveryDetail) {
            isCheckDeliveryDetail = checkDeliveryDetail;
        }

        public void setCopyPantryEnabled(boolean copyPantryEnabled) {
            isCopyPantryEnabled = copyPantryEnabled;
        }

        public void setCoreItems(boolean coreItems) {
            isCoreItems = coreItems;
        }

        /**
         * Accepts any string, including null; no date format is enforced.
         */
        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public void setDisplayUnitsPerCarton(boolean displayUnitsPerCarton) {
            isDisplayUnitsPerCarton = displayUnitsPerCarton;
        }

        public void setDynamicUOM(boolean dynamicUOM) {
            isDynamicUOM = dynamicUOM;
        }

        public void setFreightChargeApplicable(boolean freightChargeApplicable) {
            isFreightChargeApplicable = freightChargeApplicable;
        }

        public void setHighlightStock(boolean highlightStock) {
            isHighlightStock = highlightStock;
        }

        public void setImagePopUp(boolean imagePopUp) {
            isImagePopUp = imagePopUp;
        }

        public void setInvoice(boolean invoice) {
            isInvoice = invoice;
        }

        public void setIsInvoicePdf(boolean isInvoicePdf) {
            this.isIsInvoicePdf = isInvoicePdf;
        }

        public void setLatestSpecials(boolean latestSpecials) {
            isLatestSpecials = latestSpecials;
        }

        public void setMOQ(boolean MOQ) {
            isMOQ = MOQ;
        }

        public void setManagement(boolean management) {
            isManagement = management;
        }

        public void setMaxOQ(boolean maxOQ) {
            isMaxOQ = maxOQ;
        }

        public void setModifiedDate(String modifiedDate) {
            this.modifiedDate = modifiedDate;
        }

        public void setNewArrival(boolean newArrival) {
            isNewArrival = newArrival;
        }

        public void setNextDeliveryDate(boolean nextDeliveryDate) {
            isNextDeliveryDate = nextDeliveryDate;
        }

        public void setNonDeliveryDayOrdering(boolean nonDeliveryDayOrdering) {
            isNonDeliveryDayOrdering = nonDeliveryDayOrdering;
        }

        public void setNonFoodVersion(boolean nonFoodVersion) {
            isNonFoodVersion = nonFoodVersion;
        }

        public void setNoticeBoard(boolean noticeBoard) {
            isNoticeBoard = noticeBoard;
        }

        public void setOrderDate(boolean orderDate) {
            isOrderDate = orderDate;
        }

        public void setOrderHistory(boolean orderHistory) {
            isOrderHistory = orderHistory;
        }

        public void setOrderTracking(boolean orderTracking) {
            isOrderTracking = orderTracking;
        }

        public void setPDF(boolean PDF) {
            isPDF = PDF;
        }

        public void setPONumber(boolean PONumber) {
            isPONumber = PONumber;
        }

        public void setPantryList(boolean pantryList) {
            isPantryList = pantryList;
        }

        public void setPantrySorting(boolean pantrySorting) {
            isPantrySorting = pantrySorting;
        }

        public void setProductComment(boolean productComment) {
            isProductComment = productComment;
        }

        public void setPurchaseHistory(boolean purchaseHistory) {
            isPurchaseHistory = purchaseHistory;
        }

        public void setSaveOrder(boolean saveOrder) {
            isSaveOrder = saveOrder;
        }

        public void setSearchProduct(boolean searchProduct) {
            isSearchProduct = searchProduct;
        }

        public void setShelfFeature(boolean shelfFeature) {
            isShelfFeature = shelfFeature;
        }

        public void setShowBrand(boolean showBrand) {
            isShowBrand = showBrand;
        }

        public void setShowPrice(boolean showPrice) {
            isShowPrice = showPrice;
        }

        public void setShowProductLongDetail(boolean showProductLongDetail) {
            isShowProductLongDetail = showProductLongDetail;
        }

        public void setShowStock(boolean showStock) {
            isShowStock = showStock;
        }

        public void setShowSupplier(boolean showSupplier) {
            isShowSupplier = showSupplier;
        }

        public void setSpecialProductRequest(boolean specialProductRequest) {
            isSpecialProductRequest = specialProductRequest;
        }

        public void setStripePayment(boolean stripePayment) {
            isStripePayment = stripePayment;
        }

        public void setSuggestiveSell(boolean suggestiveSell) {
            isSuggestiveSell = suggestiveSell;
        }

        public void setSundayOrdering(boolean sundayOrdering) {
            isSundayOrdering = sundayOrdering;
        }

        public void setTargetMarketing(boolean targetMarketing) {
            isTargetMarketing = targetMarketing;
        }

        public void setUserID(Integer userID) {
            this.userID = userID;
        }

        public void setiD(Integer iD) {
            this.iD = iD;
        }
    }

    /**
     * One entry of Result.DeliveryCharges, pairing an order value with fees and two messages. The
     * numbers are boxed Doubles, so they are null when absent, and unboxing a missing one into a
     * double throws NullPointerException.
     */
    public class DeliveryCharge implements Serializable
    {

        /**
         * Gson reads integral and fractional JSON numbers alike into these Doubles; for example,
         * 50 becomes 50.0.
         */
        @SerializedName("OrderValue")
        @Expose
        private Double orderValue;
        @SerializedName("DeliveryFee")
        @Expose
        private Double deliveryFee;
        @SerializedName("NonDeliveryDaysFee")
        @Expose
        private Double nonDeliveryDaysFee;
        /**
         * Both message fields are display text passed through unchanged and are null when absent.
         */
        @SerializedName("NonDeliveryDaysMessage")
        @Expose
        private String nonDeliveryDaysMessage;
        /**
         * The key must stay FrightMessage for this field to bind; the getter and setter keep the
         * same spelling.
         */
        @SerializedName("FrightMessage")
        @Expose
        private String frightMessage;

        public Double getDeliveryFee() {
            return deliveryFee;
        }

        public String getFrightMessage() {
            return frightMessage;
        }

        public Double getNonDeliveryDaysFee() {
            return nonDeliveryDaysFee;
        }

        public String getNonDeliveryDaysMessage() {
            return nonDeliveryDaysMessage;
        }

        public Double getOrderValue() {
            return orderValue;
        }

        public void setDeliveryFee(Double deliveryFee) {
            this.deliveryFee = deliveryFee;
        }

        public void setFrightMessage(String frightMessage) {
            this.frightMessage = frightMessage;
        }

        public void setNonDeliveryDaysFee(Double nonDeliveryDaysFee) {
            this.nonDeliveryDaysFee = nonDeliveryDaysFee;
        }

        public void setNonDeliveryDaysMessage(String nonDeliveryDaysMessage) {
            this.nonDeliveryDaysMessage = nonDeliveryDaysMessage;
        }

        public void setOrderValue(Double orderValue) {
            this.orderValue = orderValue;
        }
    }

    /**
     * One group inside PDFDetails.GroupDetails, naming its PDF file, image and group, and listing
     * the group's products.
     */
    public class GroupDetail implements Serializable
    {

        /**
         * groupID is boxed, so it is null rather than 0 when GroupID is missing.
         */
        @SerializedName("GroupID")
        @Expose
        public Integer groupID;
        @SerializedName("PdfFile")
        @Expose
        public String pdfFile;
        @SerializedName("ImageName")
        @Expose
        public String imageName;
        @SerializedName("GroupName")
        @Expose
        public String groupName;
        /**
         * Typed as List<PDFProduct>, so Gson builds a PDFProduct for each array element. The list
         * is null, not empty, when the key is missing or JSON null, so callers check for null
         * before iterating.
         */
        @SerializedName("PDFProducts")
        @Expose
        public List<PDFProduct> pDFProducts = null;

        public Integer getGroupID() {
            return groupID;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getImageName() {
            return imageName;
        }

        public String getPdfFile() {
            return pdfFile;
        }

        /**
         * Returns the stored list itself, so changes a caller makes to it show up in this object.
         */
        public List<PDFProduct> getpDFProducts() {
            return pDFProducts;
        }

        public void setGroupID(Integer groupID) {
            this.groupID = groupID;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public void setImageName(String imageName) {
            this.imageName = imageName;
        }

        public void setPdfFile(String pdfFile) {
            this.pdfFile = pdfFile;
        }

        public void setpDFProducts(List<PDFProduct> pDFProducts) {
            this.pDFProducts = pDFProducts;
        }
    }

    /**
     * Catalogue PDF data from Result.PDFDetails: a primitive isGrouped flag, an image name and a
     * GroupDetails list, plus two fields typed as Object.
     */
    public class PDFDetails implements Serializable
    {

        /**
         * Typed as Object, so Gson keeps whatever JSON shape arrives. A string becomes a String, a
         * number a Double, an object a map and an array a list. Callers must check the runtime
         * type before casting.
         */
        @SerializedName("PdfFile")
        @Expose
        public Object pdfFile;
        /**
         * Primitive, so it is false when IsGrouped is missing.
         */
        @SerializedName("IsGrouped")
        @Expose
        public boolean isGrouped;
        @SerializedName("ImageName")
        @Expose
        public String imageName;
        /**
         * Null rather than an empty list when GroupDetails is absent or JSON null.
         */
        @SerializedName("GroupDetails")
        @Expose
        public List<GroupDetail> groupDetails = null;
        /**
         * Also typed Object, unlike GroupDetail's List<PDFProduct>, so its elements are not turned
         * into PDFProduct objects. It is reached through the public field directly.
         */
        @SerializedName("PDFProducts")
        @Expose
        public Object pDFProducts;

        public List<GroupDetail> getGroupDetails() {
            return groupDetails;
        }

        public String getImageName() {
            return imageName;
        }

        /**
         * Returns the raw Object; see the field for its possible runtime types.
         */
        public Object getPdfFile() {
            return pdfFile;
        }

        public boolean isGrouped() {
            return isGrouped;
        }

        public void setGroupDetails(List<GroupDetail> groupDetails) {
            this.groupDetails = groupDetails;
        }

        public void setGrouped(boolean grouped) {
            isGrouped = grouped;
        }

        public void setImageName(String imageName) {
            this.imageName = imageName;
        }

        public void setPdfFile(Object pdfFile) {
            this.pdfFile = pdfFile;
        }
    }

    /**
     * One product in a GroupDetail's PDFProducts list, with identifiers, names, prices, image
     * paths, unit data and four primitive flags.
     */
    public class PDFProduct implements Serializable {

        /**
         * productID, filterID, quantity and uOMID are boxed Integers, null when absent, and a
         * fractional JSON number in any of them makes the Gson parse fail.
         */
        @SerializedName("ProductID")
        @Expose
        public Integer productID;
        @SerializedName("FilterID")
        @Expose
        public Integer filterID;
        @SerializedName("Quantity")
        @Expose
        public Integer quantity;
        @SerializedName("ProductCode")
        @Expose
        public String productCode;
        @SerializedName("ProductName")
        @Expose
        public String productName;
        @SerializedName("FilterName")
        @Expose
        public String filterName;
        @SerializedName("Description")
        @Expose
        public String description;
        /**
         * Price and CompanyPrice are Floats, so a value such as 12.5 binds, but float precision
         * means values such as 0.1 are not stored exactly.
         */
        @SerializedName("Price")
        @Expose
        public Float price;
        /**
         * SpecialPrice is an Integer while the other prices are Floats. A fractional JSON value
         * such as 9.95 here makes Gson throw a JsonSyntaxException for the whole parse.
         */
        @SerializedName("SpecialPrice")
        @Expose
        public Integer specialPrice;
        @SerializedName("CompanyPrice")
        @Expose
        public Float companyPrice;
        @SerializedName("ProductImage")
        @Expose
        public String productImage;
        /**
         * The four flags are primitive booleans, so each is false when its key is missing.
         */
        @SerializedName("IsActive")
        @Expose
        public boolean isActive;
        /**
         * This flag's field has no is prefix, yet its accessor is isPiecesAndWeight.
         */
        @SerializedName("PiecesAndWeight")
        @Expose
        public boolean piecesAndWeight;
        @SerializedName("IsSpecial")
        @Expose
        public boolean isSpecial;
        /**
         * The UOMDesc key binds to uOMDesc; the accessors getuOMDesc and setuOMDesc follow that
         * field name.
         */
        @SerializedName("UOMDesc")
        @Expose
        public String uOMDesc;
        @SerializedName("IsAvailable")
        @Expose
        public boolean isAvailable;
        @SerializedName("ProductImageThumb")
        @Expose
        public String productImageThumb;
        @SerializedName("UOMID")
        @Expose
        public Integer uOMID;

        public Float getCompanyPrice() {
            return companyPrice;
        }

        public String getDescription() {
            return description;
        }

        public Integer getFilterID() {
            return filterID;
        }

        public String getFilterName() {
            return filterName;
        }

        public Float getPrice() {
            return price;
        }

        public String getProductCode() {
            return productCode;
        }

        public Integer getProductID() {
            return productID;
        }

        public String getProductImage() {
            return productImage;
        }

        public String getProductImageThumb() {
            return productImageThumb;
        }

        public String getProductName() {
            return productName;
        }

        public Integer getQuantity() {
            return quantity;
        }

        public Integer getSpecialPrice() {
            return specialPrice;
        }

        /**
         * getUOMID and setuOMID both use the uOMID field despite their different capitalisation.
         */
        public Integer getUOMID() {
            return uOMID;
        }

        public String getuOMDesc() {
            return uOMDesc;
        }

        public boolean isActive() {
            return isActive;
        }

        public boolean isAvailable() {
            return isAvailable;
        }

        public boolean isPiecesAndWeight() {
            return piecesAndWeight;
        }

        public boolean isSpecial() {
            return isSpecial;
        }

        public void setActive(boolean active) {
            isActive = active;
        }

        public void setAvailable(boolean available) {
            isAvailable = available;
        }

        public void setCompanyPrice(Float companyPrice) {
            this.companyPrice = companyPrice;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setFilterID(Integer filterID) {
            this.filterID = filterID;
        }

        public void setFilterName(String filterName) {
            this.filterName = filterName;
        }

        public void setPiecesAndWeight(boolean piecesAndWeight) {
            this.piecesAndWeight = piecesAndWeight;
        }

        public void setPrice(Float price) {
            this.price = price;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public void setProductID(Integer productID) {
            this.productID = productID;
        }

        public void setProductImage(String productImage) {
            this.productImage = productImage;
        }

        public void setProductImageThumb(String productImageThumb) {
            this.productImageThumb = productImageThumb;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setQuantity(Integer quantity) {
            this.quantity = quantity;
        }

        public void setSpecial(boolean special) {
            isSpecial = special;
        }

        public void setSpecialPrice(Integer specialPrice) {
            this.specialPrice = specialPrice;
        }

        public void setuOMDesc(String uOMDesc) {
            this.uOMDesc = uOMDesc;
        }

        public void setuOMID(Integer uOMID) {
            this.uOMID = uOMID;
        }
    }

    /**
     * Payload under the Result key and the root for all nested data: customer records, contacts,
     * feature switches, delivery charges and PDF details.
     */
    public class Result implements Serializable{
        /**
         * customerDetails and customerFeatures are lowercase keys, while ContactDetails,
         * DeliveryCharges and PDFDetails start uppercase. Changing the case of any of them stops
         * that field from binding.
         */
        @SerializedName("customerDetails")
        @Expose
        private List<CustomerDetail> customerDetails = null;

        /**
         * Each list is null rather than empty when its key is missing, so callers test for null
         * before calling size() or get(0).
         */
        @SerializedName("ContactDetails")
        @Expose
        private List<ContactDetail> contactDetails = null;

        /**
         * A single object rather than a list. It is null when the key is absent, so reading any
         * feature flag first needs a null check here.
         */
        @SerializedName("customerFeatures")
        @Expose
        private CustomerFeatures customerFeatures;

        /**
         * Holds every delivery charge entry in the order the JSON array lists them.
         */
        @SerializedName("DeliveryCharges")
        @Expose
        private List<DeliveryCharge> deliveryCharges = null;

        public List<ContactDetail> getContactDetails() {
            return contactDetails;
        }

        public List<CustomerDetail> getCustomerDetails() {
            return customerDetails;
        }

        public CustomerFeatures getCustomerFeatures() {
            return customerFeatures;
        }

        public List<DeliveryCharge> getDeliveryCharges() {
            return deliveryCharges;
        }

        /**
         * Reads pDFDetails, declared at the end of the class; instance fields are visible to
         * methods wherever they are declared.
         */
        public PDFDetails getpDFDetails() {
            return pDFDetails;
        }

        public void setContactDetails(List<ContactDetail> contactDetails) {
            this.contactDetails = contactDetails;
        }

        public void setCustomerDetails(List<CustomerDetail> customerDetails) {
            this.customerDetails = customerDetails;
        }

        public void setCustomerFeatures(CustomerFeatures customerFeatures) {
            this.customerFeatures = customerFeatures;
        }

        public void setDeliveryCharges(List<DeliveryCharge> deliveryCharges) {
            this.deliveryCharges = deliveryCharges;
        }

        public void setpDFDetails(PDFDetails pDFDetails) {
            this.pDFDetails = pDFDetails;
        }

        /**
         * Declared after the accessors. Field order has no effect on Gson binding or on the
         * methods above that use it.
         */
        @SerializedName("PDFDetails")
        @Expose
        private PDFDetails pDFDetails;
    }


}
