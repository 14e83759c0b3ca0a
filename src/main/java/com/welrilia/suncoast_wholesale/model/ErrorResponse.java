package com.welrilia.suncoast_wholesale.model;

/**
 * Error body of a refused login (/token); the field names are the JSON keys.
 */
public class ErrorResponse {

    String error;
    String error_description;

    public String getError_description() {
        return error_description;
    }
}
