package com.welrilia.suncoast_wholesale.view;

/**
 * visibility tells the host whether search results should be shown.
 */
public interface SearchProductCallBack {
    void searchProduct(String productQuery,boolean visibility);

    void clearList();
}
