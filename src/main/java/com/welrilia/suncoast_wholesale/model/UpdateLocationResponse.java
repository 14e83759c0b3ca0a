/*
 * Declares no fields, so any JSON body maps onto it with every key ignored.
 */
package com.welrilia.suncoast_wholesale.model;

public class UpdateLocationResponse {
}
