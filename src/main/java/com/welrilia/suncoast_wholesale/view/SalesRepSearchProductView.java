/*
 * Contract for a sales-rep product search screen with progress, messages, results adapter, paging
 * and clearing.
 */
package com.welrilia.suncoast_wholesale.view;

import com.welrilia.suncoast_wholesale.adapters.SalesRepSearchProductAdapter;
import com.welrilia.suncoast_wholesale.model.GetProductListResponse;

public interface SalesRepSearchProductView {
    void showProgress();

    void hideProgress();

    void showMessage(String message);

    /**
     * The query string is passed as entered.
     */
    void searchProductList(String search);

    void showInformation(GetProductListResponse.Product product);

    void setAdapter(SalesRepSearchProductAdapter mAdapter, GetProductListResponse getProductListResponse);

    void clearSearchProduct();

    /**
     * Called with no arguments to move on to the next result page.
     */
    void incrementPage();
}
