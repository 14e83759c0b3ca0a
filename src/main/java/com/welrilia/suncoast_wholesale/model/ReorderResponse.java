/*
 * Holds a reorder reply that has only a response code and a message, with no result payload.
 */
package com.welrilia.suncoast_wholesale.model;

public class ReorderResponse{

	String ResponseCode;
	String Message;



	public String getMessage ()
	{
		return Message;
	}

	public void setMessage (String Message)
	{
		this.Message = Message;
	}

	public String getResponseCode ()
	{
		return ResponseCode;
	}

	public void setResponseCode (String ResponseCode)
	{
		this.ResponseCode = ResponseCode;
	}


}
