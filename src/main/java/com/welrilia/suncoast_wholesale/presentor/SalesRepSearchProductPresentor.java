package com.welrilia.suncoast_wholesale.presentor;

import com.welrilia.suncoast_wholesale.model.GetProductListResponse;

/**
 * Search-only product lookup; pageIndex is a primitive and must always be given.
 */
public interface SalesRepSearchProductPresentor {
    void getProductList(int pageIndex, Integer pageSize, String searchText);
    interface OnComplete {
        void onFail(String message);
        void onSuccess(GetProductListResponse getProductListResponse);
    }
}
