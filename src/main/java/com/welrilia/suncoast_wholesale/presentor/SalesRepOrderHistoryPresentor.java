/*
 * Fetches a customer's order history; the result list or a failure message arrives through
 * OnGetOrderHistoryCompleted.
 */
package com.welrilia.suncoast_wholesale.presentor;

import com.welrilia.suncoast_wholesale.model.GetOrderHistoryResponse;

import java.util.List;

public interface SalesRepOrderHistoryPresentor {
    void getOrderHistory(Integer customerId);

    interface OnGetOrderHistoryCompleted{
        void onGetOrderHistorySucessfully(List<GetOrderHistoryResponse.Result> result);
        void onGetOrderHistoryFail(String message);
    }
}
