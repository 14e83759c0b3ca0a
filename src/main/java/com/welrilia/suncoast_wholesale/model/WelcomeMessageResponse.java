/*
 * Maps a welcome reply onto nested objects: a response code and message, then a Result holding
 * intro text, holiday and permitted-day lists, delivery slots, order dates in two forms, ordering
 * and pickup flags, a phone number and a list of customer permitted-day entries. Each nested type
 * is a non-static inner class, so code that builds one directly needs an enclosing
 * WelcomeMessageResponse instance, as in response.new Slot(). The getters return the stored lists
 * themselves, so changes a caller makes to them show in this object.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WelcomeMessageResponse {
    @SerializedName("ResponseCode")
    @Expose
    public String responseCode;
    @SerializedName("Message")
    @Expose
    public String message;
    /**
     * The type is the inner WelcomeMessageResponse.Result, not UpdateCartResponse.Result; code
     * that uses both must qualify one of the names.
     */
    @SerializedName("Result")
    @Expose
    public Result result;

    public String getMessage() {
        return message;
    }

    public String getResponseCode() {
        return responseCode;
    }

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

    public class Result{

        @SerializedName("intro")
        @Expose
        public Intro intro;
        /**
         * The lists are set to null explicitly, which is the Java default anyway; a key absent
         * from the JSON leaves them null, so callers must check before iterating.
         */
        @SerializedName("Holidays")
        @Expose
        public List<String> holidays = null;
        /**
         * Boxed flags here have three states: true, false, or null when absent. Unboxing a null
         * one, as in if (getSundayOrdering()), throws NullPointerException.
         */
        @SerializedName("sundayOrdering")
        @Expose
        public Boolean sundayOrdering;
        /**
         * SlotsByDate is a separate flag from the Slots list; this class does not tie one to the
         * other.
         */
        @SerializedName("SlotsByDate")
        @Expose
        public Boolean slotsByDate;
        /**
         * Under the key Slots this is a list, while inside each Slot the same key holds an
         * Integer, so the two levels map to different types.
         */
        @SerializedName("Slots")
        @Expose
        public List<Slot> slots = null;
        @SerializedName("permittedDays")
        @Expose
        public List<String> permittedDays = null;
        @SerializedName("orderDates")
        @Expose
        public List<String> orderDates = null;
        /**
         * Order dates arrive twice: as Strings under orderDates and as Long numbers under
         * orderDate2. The class does not convert between them.
         */
        @SerializedName("orderDate2")
        @Expose
        public List<Long> orderDate2 = null;
        /**
         * Stored as given; this class applies no date limit.
         */
        @SerializedName("LimitOrdersTo1Month")
        @Expose
        public Boolean limitOrdersTo1Month;
        @SerializedName("AllowPickup")
        @Expose
        public Boolean allowPickup;
        /**
         * Primitive boolean, unlike the other flags, so a missing HasCustomRuns key reads as
         * false, never null.
         */
        @SerializedName("HasCustomRuns")
        @Expose
        public boolean hasCustomRuns;
        /**
         * customerPhone and AllowPickup appear both here and in Intro; they are parsed separately
         * and nothing here reconciles the two copies.
         */
        @SerializedName("customerPhone")
        @Expose
        public String customerPhone;
        /**
         * The field name differs from its JSON key CustomerPermittedDays, which is also the name
         * of the inner class that each element maps to.
         */
        @SerializedName("CustomerPermittedDays")
        @Expose
        public List<CustomerPermittedDays> customerPermittedDaysList = null;

        public Boolean getAllowPickup() {
            return allowPickup;
        }

        public List<CustomerPermittedDays> getCustomerPermittedDaysList() {
            return customerPermittedDaysList;
        }

        public String getCustomerPhone() {
            return customerPhone;
        }

        public List<String> getHolidays() {
            return holidays;
        }

        public Intro getIntro() {
            return intro;
        }

        public Boolean getLimitOrdersTo1Month() {
            return limitOrdersTo1Month;
        }

        public List<Long> getOrderDate2() {
            return orderDate2;
        }

        public List<String> getOrderDates() {
            return orderDates;
        }

        public List<String> getPermittedDays() {
            return permittedDays;
        }

        public List<Slot> getSlots() {
            return slots;
        }

        public Boolean getSlotsByDate() {
            return slotsByDate;
        }

        public Boolean getSundayOrdering() {
            return sundayOrdering;
        }

        /**
         * The is prefix gives the bean property hasCustomRuns, which pairs with setHasCustomRuns
         * below.
         */
        public boolean isHasCustomRuns() {
            return hasCustomRuns;
        }

        public void setAllowPickup(Boolean allowPickup) {
            this.allowPickup = allowPickup;
        }

        public void setCustomerPermittedDaysList(List<CustomerPermittedDays> customerPermittedDaysList) {
            this.customerPermittedDaysList = customerPermittedDaysList;
        }

        public void setCustomerPhone(String customerPhone) {
            this.customerPhone = customerPhone;
        }

        public void setHasCustomRuns(boolean hasCustomRuns) {
            this.hasCustomRuns = hasCustomRuns;
        }

        public void setHolidays(List<String> holidays) {
            this.holidays = holidays;
        }

        public void setIntro(Intro intro) {
            this.intro = intro;
        }

        public void setLimitOrdersTo1Month(Boolean limitOrdersTo1Month) {
            this.limitOrdersTo1Month = limitOrdersTo1Month;
        }

        public void setOrderDate2(List<Long> orderDate2) {
            this.orderDate2 = orderDate2;
        }

        public void setOrderDates(List<String> orderDates) {
            this.orderDates = orderDates;
        }

        public void setPermittedDays(List<String> permittedDays) {
            this.permittedDays = permittedDays;
        }

        public void setSlots(List<Slot> slots) {
            this.slots = slots;
        }

        public void setSlotsByDate(Boolean slotsByDate) {
            this.slotsByDate = slotsByDate;
        }

        public void setSundayOrdering(Boolean sundayOrdering) {
            this.sundayOrdering = sundayOrdering;
        }
    }
    /**
     * Pairs one delivery date String with an Integer count under the key Slots; what the count
     * measures is not fixed here.
     */
    public  class Slot{

        @SerializedName("DeliveryDate")
        @Expose
        public String deliveryDate;
        /**
         * Integer, so a slot count missing from the JSON is null rather than 0.
         */
        @SerializedName("Slots")
        @Expose
        public Integer slots;

        public String getDeliveryDate() {
            return deliveryDate;
        }

        public Integer getSlots() {
            return slots;
        }

        public void setDeliveryDate(String deliveryDate) {
            this.deliveryDate = deliveryDate;
        }

        public void setSlots(Integer slots) {
            this.slots = slots;
        }
    }

    /**
     * Intro text and settings: title, description, an order cut-off value and its type, group ID,
     * notification and pickup flags, phone and company.
     */
    public  class Intro {
        @SerializedName("Title")
        @Expose
        public String title;
        @SerializedName("Description")
        @Expose
        public String description;
        /**
         * orderCutOff and cutoffType are kept as plain Strings; their format and allowed values
         * are not checked here.
         */
        @SerializedName("OrderCutOff")
        @Expose
        public String orderCutOff;
        @SerializedName("CutoffType")
        @Expose
        public String cutoffType;
        /**
         * Boxed Integer, so null when GroupID is absent.
         */
        @SerializedName("GroupID")
        @Expose
        public Integer groupID;
        @SerializedName("NotificationsEnabled")
        @Expose
        public Boolean notificationsEnabled;
        @SerializedName("AllowPickup")
        @Expose
        public Boolean allowPickup;

        @SerializedName("customerPhone")
        @Expose
        public String customerPhone;

        @SerializedName("Company")
        @Expose
        public String company;

        public Boolean getAllowPickup() {
            return allowPickup;
        }


        public String getCompany() {
            return company;
        }

        public String getCustomerPhone() {
            return customerPhone;
        }

        public String getCutoffType() {
            return cutoffType;
        }

        public String getDescription() {
            return description;
        }

        public Integer getGroupID() {
            return groupID;
        }

        public Boolean getNotificationsEnabled() {
            return notificationsEnabled;
        }

        public String getOrderCutOff() {
            return orderCutOff;
        }

        public String getTitle() {
            return title;
        }

        public void setAllowPickup(Boolean allowPickup) {
            this.allowPickup = allowPickup;
        }


        public void setCompany(String company) {
            this.company = company;
        }

        public void setCustomerPhone(String customerPhone) {
            this.customerPhone = customerPhone;
        }

        public void setCutoffType(String cutoffType) {
            this.cutoffType = cutoffType;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setGroupID(Integer groupID) {
            this.groupID = groupID;
        }

        public void setNotificationsEnabled(Boolean notificationsEnabled) {
            this.notificationsEnabled = notificationsEnabled;
        }

        public void setOrderCutOff(String orderCutOff) {
            this.orderCutOff = orderCutOff;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }


    /**
     * One permitted-days entry with its own day, holiday and order-date lists, cut-off and
     * delivery times, a pickup flag, a delivery name and a run number.
     */
    public   class CustomerPermittedDays {

        /**
         * PermittedDays, Holidays and OrderDates here belong to each entry and are independent of
         * the lists with the same keys in Result.
         */
        @SerializedName("PermittedDays")
        @Expose
        public List<String> permittedDays = null;
        @SerializedName("Holidays")
        @Expose
        public List<String> holidays = null;
        /**
         * Primitive booleans, so missing IsHolidayPermitted or IsPickup keys read as false.
         */
        @SerializedName("IsHolidayPermitted")
        @Expose
        public boolean isHolidayPermitted;
        /**
         * Times and RunNo stay Strings; this class does no parsing or range check on them.
         */
        @SerializedName("CutoffTime")
        @Expose
        public String cutoffTime;
        @SerializedName("DeliveryTime")
        @Expose
        public String deliveryTime;
        @SerializedName("IsPickup")
        @Expose
        public boolean isPickup;
        @SerializedName("DeliveryName")
        @Expose
        public String deliveryName;
        @SerializedName("RunNo")
        @Expose
        public String runNo;
        @SerializedName("OrderDates")
        @Expose
        public List<String> orderDates = null;

        public String getCutoffTime() {
            return cutoffTime;
        }

        public String getDeliveryName() {
            return deliveryName;
        }

        public String getDeliveryTime() {
            return deliveryTime;
        }

        public List<String> getHolidays() {
            return holidays;
        }

        public List<String> getOrderDates() {
            return orderDates;
        }

        public List<String> getPermittedDays() {
            return permittedDays;
        }

        public String getRunNo() {
            return runNo;
        }

        /**
         * The method shares its name with the field, which Java allows because fields and methods
         * have separate namespaces; the matching setter drops the is prefix as
         * setHolidayPermitted.
         */
        public boolean isHolidayPermitted() {
            return isHolidayPermitted;
        }

        /**
         * Same pattern: isPickup reads the field and setPickup writes it.
         */
        public boolean isPickup() {
            return isPickup;
        }

        public void setCutoffTime(String cutoffTime) {
            this.cutoffTime = cutoffTime;
        }

        public void setDeliveryName(String deliveryName) {
            this.deliveryName = deliveryName;
        }

        public void setDeliveryTime(String deliveryTime) {
            this.deliveryTime = deliveryTime;
        }

        public void setHolidayPermitted(boolean holidayPermitted) {
            isHolidayPermitted = holidayPermitted;
        }

        public void setHolidays(List<String> holidays) {
            this.holidays = holidays;
        }

        public void setOrderDates(List<String> orderDates) {
            this.orderDates = orderDates;
        }

        public void setPermittedDays(List<String> permittedDays) {
            this.permittedDays = permittedDays;
        }

        public void setPickup(boolean pickup) {
            isPickup = pickup;
        }

        public void setRunNo(String runNo) {
            this.runNo = runNo;
        }
    }
}
