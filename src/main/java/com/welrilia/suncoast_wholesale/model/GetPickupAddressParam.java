/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.welrilia.suncoast_wholesale.model;

public class GetPickupAddressParam {
}
