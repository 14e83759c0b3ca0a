package com.welrilia.suncoast_wholesale.view;

import com.welrilia.suncoast_wholesale.model.GetProductDetailResponse;

/**
 * Sales-rep product detail; add success reports which product id was added.
 */
public interface SalesRepProductDetailView {
    void showMessage(String message);

    void showProgress();

    void hideProgress();

    void setProductDetailData(GetProductDetailResponse.Result result);

    void productAddedSuccessfully(Integer productId);

    void showProductDetailFailMessage(String errorMessage);

    /**
     * Takes the selected image value; the parameter name differs from ProductDetailView's version.
     */
    void setSelectedProductImage(String productId);

    void changeSpecialPrice();

    void getCount(Integer totalItems, Double totalValue);

    void noInternet();
}
