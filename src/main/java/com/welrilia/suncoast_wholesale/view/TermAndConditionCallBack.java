/*
 * Two no-argument callbacks, one for accepting and one for declining the terms.
 */
package com.welrilia.suncoast_wholesale.view;

public interface TermAndConditionCallBack {
    void onAcceptListerner();

    void onDeclineListerner();
}
