/*
 * Contract for a single-product screen that receives its detail and similar-product data,
 * add-to-cart and favourite results, counts and messages. Each method returns void, so outcomes
 * reach the screen only through these calls.
 */
package com.welrilia.suncoast_wholesale.view;

import com.welrilia.suncoast_wholesale.model.GetProductDetailResponse;
import com.welrilia.suncoast_wholesale.model.GetSimilarProductListResponse;

public interface ProductDetailView {
    void showMessage(String message);

    void showProgress();

    void hideProgress();

    /**
     * Detail and similar-product data come through separate calls and fail through separate
     * messages below.
     */
    void setProductDetailData(GetProductDetailResponse.Result result);

    void setSimilarProductDetailData(GetSimilarProductListResponse.Result result);

    void productAddedSuccessfully();

    void showAddProductFail(String errorMessage);

    void productAddedFavListSuccessfully();

    void showGetFavListFail(String errorMessage);

    void moveNext(int productId);

    void getCount(Integer totalItems);

    void showProductDetailFailMessage(String errorMessage);

    void showSimilarProductDetailFailMessage(String errorMessage);

    void setSelectedProductImage(String productImage);

    void changeSpecialPrice();

    void selectProduct(String message);

    void showSendItemEnquiryMessage(String message);

    /**
     * unFavSuccess is overloaded, with and without a row position, and every implementer must
     * provide both.
     */
    void unFavSuccess(int cartItemPosition);

    void noInternet();

    void unFavSuccess();

}
