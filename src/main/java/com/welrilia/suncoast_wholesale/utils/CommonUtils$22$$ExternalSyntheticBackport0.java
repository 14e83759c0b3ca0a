/*
 * Declares an empty public final class with no fields or methods.
 */
package com.welrilia.suncoast_wholesale.utils;

public final class CommonUtils$22$$ExternalSyntheticBackport0 {

}
