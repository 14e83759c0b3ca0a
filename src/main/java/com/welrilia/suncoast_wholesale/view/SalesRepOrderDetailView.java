/*
 * Contract for a sales-rep order detail screen: progress, messages, connectivity, its adapter and
 * totals.
 */
package com.welrilia.suncoast_wholesale.view;

import com.welrilia.suncoast_wholesale.adapters.SalesRepOrderDetailAdapter;

public interface SalesRepOrderDetailView {
    void showMessage(String message);

    void goNext();

    void showProgress();

    void hideProgress();

    void noInternet();

    void setAdapter(SalesRepOrderDetailAdapter adapter);

    /**
     * Passes an item count and a Double total value together.
     */
    void getCount(Integer totalItems, Double totalValue);
}
