/*
 * Contract for a sales-rep order history screen with progress, errors, its adapter and detail
 * navigation.
 */
package com.welrilia.suncoast_wholesale.view;

import com.welrilia.suncoast_wholesale.adapters.SalesRepOrderHistoryAdapter;

public interface SalesRepOrderHistoryView {
    void showProgress();

    void hideProgress();

    void errorMessage(String msg);

    void noInterent();

    void setAdapter(SalesRepOrderHistoryAdapter getOrderHistoryAdapter);

    /**
     * Passes both the order id and its name.
     */
    void goDetail(Integer orderId, String orderName);
}
