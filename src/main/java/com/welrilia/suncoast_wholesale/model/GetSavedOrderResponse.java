/*
 * An empty class: Gson ignores every JSON key when filling it.
 */
package com.welrilia.suncoast_wholesale.model;

public class GetSavedOrderResponse {

}
