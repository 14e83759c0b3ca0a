/*
 * Wraps a single barcode String behind a getter and setter, with no checks.
 */
package com.welrilia.suncoast_wholesale.model;

public class BarcodeScanInputParam
{
    String barcode;

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

}
