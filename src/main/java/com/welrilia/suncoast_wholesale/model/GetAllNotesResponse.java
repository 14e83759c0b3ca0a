/*
 * Reply carrying a list of notes, each Result holding the note text, a rep name and a timestamp,
 * alongside Message and ResponseCode.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetAllNotesResponse {

    /**
     * Null when the reply lacks a "Result" key, while an empty JSON array gives an empty list.
     * Callers must tell these apart before iterating.
     */
    @SerializedName("Result")
    @Expose
    public List<Result> result = null;
    @SerializedName("Message")
    @Expose
    public String message;
    @SerializedName("ResponseCode")
    @Expose
    public String responseCode;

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

    public class Result {

        /**
         * Kept as the raw string from the server. Nothing here parses it into a date, so any
         * formatting or ordering by time is up to the caller.
         */
        @SerializedName("Datetime")
        @Expose
        public String datetime;
        @SerializedName("Note")
        @Expose
        public String note;
        @SerializedName("RepName")
        @Expose
        public String repName;

        public String getDatetime() {
            return datetime;
        }

        public String getNote() {
            return note;
        }

        public String getRepName() {
            return repName;
        }

        public void setDatetime(String datetime) {
            this.datetime = datetime;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public void setRepName(String repName) {
            this.repName = repName;
        }
    }
}
