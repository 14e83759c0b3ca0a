/*
 * Single callback signalling that text watching has completed.
 */
package com.welrilia.suncoast_wholesale.interfaces;

public interface TextWatcherCompleteListener {
    public void onTextWatcherCompletion();
}
