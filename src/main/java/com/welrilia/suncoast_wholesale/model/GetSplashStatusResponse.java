/*
 * Carries a single boolean result that reads as false when unset.
 */
package com.welrilia.suncoast_wholesale.model;

public class GetSplashStatusResponse {

    public boolean result;
}
