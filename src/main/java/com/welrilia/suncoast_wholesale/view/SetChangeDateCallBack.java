/*
 * One callback that passes a start date and an end date, both as strings.
 */
package com.welrilia.suncoast_wholesale.view;

public interface SetChangeDateCallBack {
    void setValueDate(String fromDate, String endDate);
}
