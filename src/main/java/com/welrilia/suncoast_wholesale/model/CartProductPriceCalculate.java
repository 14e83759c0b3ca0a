/*
 * Declares an empty public type with no fields, methods or behaviour.
 */
package com.welrilia.suncoast_wholesale.model;

public class CartProductPriceCalculate {
}
