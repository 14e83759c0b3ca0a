/*
 * One callback that passes a new packing sequence value as a string.
 */
package com.welrilia.suncoast_wholesale.view;

public interface PackingSeqCallBack {
    void changePackingSeqValue(String value);
}
