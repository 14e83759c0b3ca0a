package com.welrilia.suncoast_wholesale.model;

/**
 * Request body for a customer's pantry lists: the same single customer ID as
 * GetRepCustomerPantryParam, so it takes it from there.
 */
public class GetFavouriteListParam extends GetRepCustomerPantryParam {
}
