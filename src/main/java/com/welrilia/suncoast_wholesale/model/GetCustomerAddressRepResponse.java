package com.welrilia.suncoast_wholesale.model;

/**
 * A customer's addresses as fetched by a rep; the reply has the same shape as
 * GetCustomerAddressesResponse (Message, ResponseCode, Result list).
 */
public class GetCustomerAddressRepResponse extends GetCustomerAddressesResponse {
}
