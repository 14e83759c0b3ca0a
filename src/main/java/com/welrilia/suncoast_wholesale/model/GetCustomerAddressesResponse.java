/*
 * Reply listing addresses as Result entries. Each entry holds three address lines, three phone
 * numbers, a postcode, state and country ids and names, and raw err and warehouse values. A second
 * inner type, Pickup, describes a named pickup point with its address, id and created and modified
 * timestamps, though no field in this class holds Pickup values. Both inner types add an
 * isSelected flag that has no JSON annotation.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetCustomerAddressesResponse {

    /**
     * Private with a null default, so it stays null when the reply has no "Result" key. Callers
     * reach it through getResult() and must null-check it.
     */
    @SerializedName("Result")
    @Expose
    private List<Result> result = null;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("ResponseCode")
    @Expose
    private String responseCode;

    public String getMessage() {
        return message;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public List<Result> getResult() {
        return result;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setResult(List<Result> result) {
        this.result = result;
    }

    /**
     * Inner class with public fields and accessors side by side. Its keys are CreatedOn,
     * ModifiedOn, PickupAddress, PickupName and ID, the last read into the field iD.
     */
    public class Pickup {

        /**
         * This timestamp and modifiedOn stay raw strings, since no date parsing happens in this
         * class.
         */
        @SerializedName("CreatedOn")
        @Expose
        public String createdOn;
        public String getCreatedOn() {
            return createdOn;
        }

        public String getModifiedOn() {
            return modifiedOn;
        }

        public String getPickupAddress() {
            return pickupAddress;
        }

        public String getPickupName() {
            return pickupName;
        }

        /**
         * The accessor names getiD and setiD follow the field name iD exactly as written, so
         * callers must use that spelling.
         */
        public Integer getiD() {
            return iD;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setCreatedOn(String createdOn) {
            this.createdOn = createdOn;
        }

        public void setModifiedOn(String modifiedOn) {
            this.modifiedOn = modifiedOn;
        }

        public void setPickupAddress(String pickupAddress) {
            this.pickupAddress = pickupAddress;
        }

        public void setPickupName(String pickupName) {
            this.pickupName = pickupName;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public void setiD(Integer iD) {
            this.iD = iD;
        }

        @SerializedName("ModifiedOn")
        @Expose
        public String modifiedOn;

        @SerializedName("PickupAddress")
        @Expose
        public String pickupAddress;
        @SerializedName("PickupName")
        @Expose
        public String pickupName;
        @SerializedName("ID")
        @Expose
        public Integer iD;
        public boolean isSelected;
    }

    /**
     * One address entry, with all fields private and reached through accessors. Its boxed ids stay
     * null when their keys are missing.
     */
    public class Result {

        @SerializedName("Address1")
        @Expose
        private String address1;
        @SerializedName("Address2")
        @Expose
        private String address2;
        /**
         * The three address lines and three phone numbers are separate fixed slots, not lists, so
         * a key such as "Address4" has no field to bind to and Gson ignores it.
         */
        @SerializedName("Address3")
        @Expose
        private String address3;
        @SerializedName("AddressCode")
        @Expose
        private String addressCode;
        /**
         * This id is separate from CustomerId below, and both are Integers that stay null if
         * absent.
         */
        @SerializedName("AddressId")
        @Expose
        private Integer addressId;
        @SerializedName("CountryId")
        @Expose
        private Integer countryId;
        @SerializedName("CountryName")
        @Expose
        private String countryName;
        @SerializedName("CustomerId")
        @Expose
        private Integer customerId;
        /**
         * Typed as Object, so Gson stores whatever arrives: null, a String, a Double for any
         * number, or a map or list for nested JSON. Callers must check the type before casting.
         */
        @SerializedName("Err")
        @Expose
        private Object err;
        @SerializedName("Phone1")
        @Expose
        private String phone1;
        @SerializedName("Phone2")
        @Expose
        private String phone2;
        @SerializedName("Phone3")
        @Expose
        private String phone3;
        @SerializedName("PostCode")
        @Expose
        private String postCode;
        /**
         * StateId and StateName are set independently, so nothing here keeps them consistent, and
         * the same holds for CountryId and CountryName.
         */
        @SerializedName("StateId")
        @Expose
        private Integer stateId;
        @SerializedName("StateName")
        @Expose
        private String stateName;
        /**
         * Also an untyped Object read the same way as err, so a warehouse sent as a JSON object
         * arrives as a map rather than a typed class.
         */
        @SerializedName("Warehouse")
        @Expose
        private Object warehouse;
        public boolean isSelected;

        public String getAddress1() {
            return address1;
        }

        public String getAddress2() {
            return address2;
        }

        public String getAddress3() {
            return address3;
        }

        public String getAddressCode() {
            return addressCode;
        }

        public Integer getAddressId() {
            return addressId;
        }

        public Integer getCountryId() {
            return countryId;
        }

        public String getCountryName() {
            return countryName;
        }

        public Integer getCustomerId() {
            return customerId;
        }

        public Object getErr() {
            return err;
        }

        public String getPhone1() {
            return phone1;
        }

        public String getPhone2() {
            return phone2;
        }

        public String getPhone3() {
            return phone3;
        }

        public String getPostCode() {
            return postCode;
        }

        public Integer getStateId() {
            return stateId;
        }

        public String getStateName() {
            return stateName;
        }

        public Object getWarehouse() {
            return warehouse;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setAddress1(String address1) {
            this.address1 = address1;
        }

        public void setAddress2(String address2) {
            this.address2 = address2;
        }

        public void setAddress3(String address3) {
            this.address3 = address3;
        }

        public void setAddressCode(String addressCode) {
            this.addressCode = addressCode;
        }

        public void setAddressId(Integer addressId) {
            this.addressId = addressId;
        }

        public void setCountryId(Integer countryId) {
            this.countryId = countryId;
        }

        public void setCountryName(String countryName) {
            this.countryName = countryName;
        }

        public void setCustomerId(Integer customerId) {
            this.customerId = customerId;
        }

        public void setErr(Object err) {
            this.err = err;
        }

        public void setPhone1(String phone1) {
            this.phone1 = phone1;
        }

        public void setPhone2(String phone2) {
            this.phone2 = phone2;
        }

        public void setPhone3(String phone3) {
            this.phone3 = phone3;
        }

        public void setPostCode(String postCode) {
            this.postCode = postCode;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public void setStateId(Integer stateId) {
            this.stateId = stateId;
        }

        public void setStateName(String stateName) {
            this.stateName = stateName;
        }

        public void setWarehouse(Object warehouse) {
            this.warehouse = warehouse;
        }
    }
}
