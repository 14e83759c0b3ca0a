/*
 * Models a response envelope read by Gson. It holds a Message, a ResponseCode string and a nested
 * Result that carries a connected account id and a public key. Each key is matched by the exact
 * casing given in @SerializedName.
 */
package com.welrilia.suncoast_wholesale.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StripekeysReponse {

    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("ResponseCode")
    @Expose
    private String responseCode;
    /**
     * Null when the response has no Result key, so check it before calling getConnectedAccountID
     * or getPublicKey.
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
     * A non-static inner class, so creating one by hand needs an outer instance, written as
     * outer.new Result().
     */
    public class Result {
        @SerializedName("ConnectedAccountID")
        @Expose
        private String connectedAccountID;
        @SerializedName("PublicKey")
        @Expose
        private String publicKey;


        public String getConnectedAccountID() {
            return connectedAccountID;
        }

        public String getPublicKey() {
            return publicKey;
        }

        public void setConnectedAccountID(String connectedAccountID) {
            this.connectedAccountID = connectedAccountID;
        }

        public void setPublicKey(String publicKey) {
            this.publicKey = publicKey;
        }
    }
}
