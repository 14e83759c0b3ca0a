package com.welrilia.suncoast_wholesale.view;

/**
 * isGlobal tells the host whether later pages come from the global search rather than the pantry.
 */
public interface SearchProductCallBack {
    void searchProduct(String productQuery,boolean isGlobal);

    void clearList();
}
