/*
 * Callback that passes a changed external document value as a string.
 */
package com.welrilia.suncoast_wholesale.view;

public interface ExternalDocCallBack {
    public void valueChange(String value);
}
