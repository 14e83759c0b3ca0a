/*
 * Holds only the message text of a session time-out error reply.
 */
package com.welrilia.suncoast_wholesale.model;

public class SessionTimeOutError {

    String Message;

    public String getMessage ()
    {
        return Message;
    }

    public void setMessage (String Message)
    {
        this.Message = Message;
    }

}
