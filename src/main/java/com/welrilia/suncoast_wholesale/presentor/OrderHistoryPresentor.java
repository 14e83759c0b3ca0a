/*
 * Declares loading the order history, with the result rows or a failure message sent to
 * OnGetOrderHistoryCompleted.
 */
package com.welrilia.suncoast_wholesale.presentor;

import com.welrilia.suncoast_wholesale.model.GetOrderHistoryResponse;

import java.util.List;

public interface OrderHistoryPresentor {
    void getOrderHistory();

    interface OnGetOrderHistoryCompleted {
        void onGetOrderHistorySucessfully(List<GetOrderHistoryResponse.Result> response);

        void onGetOrderHistoryFail(String msg);
    }

}
