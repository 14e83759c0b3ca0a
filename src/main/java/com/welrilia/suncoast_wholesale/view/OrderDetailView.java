/*
 * Contract for an order detail screen: progress, messages, connectivity loss, an empty-state text,
 * its list adapter and a boxed item count.
 */
package com.welrilia.suncoast_wholesale.view;

import com.welrilia.suncoast_wholesale.adapters.OrderDetailAdapter;

public interface OrderDetailView {
    void showMessage(String message);

    void goNext();

    void showProgress();

    void hideProgress();

    void noInternet();

    void setAdapter(OrderDetailAdapter adapter);

    void showDialogPlaceOrder(String message);

    /**
     * The count is a boxed Integer, so a null must be handled before unboxing it.
     */
    void getCount(Integer value);

    void setNoData(String errorMessage);
}
