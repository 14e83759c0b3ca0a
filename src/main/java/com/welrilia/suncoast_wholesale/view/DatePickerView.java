/*
 * View that shows the delivery date or a message.
 */
package com.welrilia.suncoast_wholesale.view;

public interface DatePickerView {
    void showDeliveryDate();

    void showMessage(String msg);
}
