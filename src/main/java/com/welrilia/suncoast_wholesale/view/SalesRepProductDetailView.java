package com.welrilia.suncoast_wholesale.view;

import com.welrilia.suncoast_wholesale.model.GetProductDetailResponse;

/**
 * Sales-rep product detail; add success reports the id of the cart the product was added to.
 */
public interface SalesRepProductDetailView {
    void showMessage(String message);

    void showProgress();

    void hideProgress();

    void setProductDetailData(GetProductDetailResponse.Result result);

    void productAddedSuccessfully(Integer cartId);

    void showProductDetailFailMessage(String errorMessage);

    /**
     * Takes the selected image's URL; the parameter name differs from ProductDetailView's version.
     */
    void setSelectedProductImage(String imageUrl);

    void changeSpecialPrice();

    void getCount(Integer totalItems, Double totalValue);

    void noInternet();
}
