/*
 * Checked exception whose message is kept in its own field and read through getErrorMessage, not
 * getMessage.
 */
package com.welrilia.suncoast_wholesale.exceptionUtils;

public class ValidationExceptions extends Exception{

    private ValidationExceptions()
    {
    }

    private String mMessage;
    public ValidationExceptions(String message) {
        mMessage= message;
    }

    public String getErrorMessage(){
        return mMessage;
    }

}
