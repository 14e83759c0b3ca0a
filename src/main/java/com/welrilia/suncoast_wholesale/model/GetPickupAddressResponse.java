/*
 * Gson-mapped reply listing pickup locations: a message, a response code and a Result whose
 * Pickups list holds each location. The fields are public, so direct access and the getters read
 * the same values. Pickup and Result are non-static inner classes of the response.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetPickupAddressResponse {

    @SerializedName("Message")
    @Expose
    public String message;
    @SerializedName("ResponseCode")
    @Expose
    public String responseCode;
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

    public class Result {

        @SerializedName("Pickups")
        @Expose
        public List<Pickup> pickups = null;

        public List<Pickup> getPickups() {
            return pickups;
        }

        public void setPickups(List<Pickup> pickups) {
            this.pickups = pickups;
        }

    }
    /**
     * One pickup location with its name, address, id and timestamps.
     */
    public class Pickup {

        /**
         * CreatedOn and ModifiedOn stay as strings exactly as received.
         */
        @SerializedName("CreatedOn")
        @Expose
        public String createdOn;
        @SerializedName("ModifiedOn")
        @Expose
        public String modifiedOn;
        @SerializedName("PickupAddress")
        @Expose
        public String pickupAddress;
        @SerializedName("PickupName")
        @Expose
        public String pickupName;
        /**
         * Maps the JSON key ID; its accessors are spelled getiD and setiD.
         */
        @SerializedName("ID")
        @Expose
        public Integer iD;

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

        public Integer getiD() {
            return iD;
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

        public void setiD(Integer iD) {
            this.iD = iD;
        }
    }

}
