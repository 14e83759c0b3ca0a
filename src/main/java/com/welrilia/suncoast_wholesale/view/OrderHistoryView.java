/*
 * Contract for an order history screen: progress, errors, connectivity loss, the list adapter and
 * navigation to one order's detail.
 */
package com.welrilia.suncoast_wholesale.view;

import com.welrilia.suncoast_wholesale.adapters.GetOrderHistoryAdapter;
import com.welrilia.suncoast_wholesale.model.GetOrderHistoryResponse;

import java.util.List;

public interface OrderHistoryView {
    void showProgress();

    void hideProgress();

    void errorMessage(String msg);

    void noInterent();

    /**
     * The adapter comes with the list of order results.
     */
    void setAdapter(GetOrderHistoryAdapter getOrderHistoryAdapter, List<GetOrderHistoryResponse.Result> orderHistoryResponses);

    /**
     * Opening a detail passes both the order id and its display name.
     */
    void goDetail(Integer orderId, String orderName);

    void showMessage(String message);
}
