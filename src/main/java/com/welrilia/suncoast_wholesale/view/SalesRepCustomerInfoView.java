/*
 * One callback that shows or hides customer details using a boolean flag.
 */
package com.welrilia.suncoast_wholesale.view;

public interface SalesRepCustomerInfoView {
    void customerDetailsHide(boolean isInfoHidden);
}
