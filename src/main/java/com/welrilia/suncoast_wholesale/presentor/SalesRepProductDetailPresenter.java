package com.welrilia.suncoast_wholesale.presentor;

import com.welrilia.suncoast_wholesale.model.GetProductDetailResponse;

/**
 * Product detail contract for sales reps, including cart and special-price actions.
 */
public interface SalesRepProductDetailPresenter {
    void getProductDetail(Integer productId, Integer locationId);
    /**
     * isRequest is boxed here, unlike isFavourite, so it may be null.
     */
    void addToCart(Integer locationId, float quantity, Integer productId, double price, Integer customerId, Boolean isRequest, boolean isFavourite);
    void getCartCount(Integer customerId);
    /**
     * Sends both a price and a discount; isRefresh is kept separate from isRequest.
     */
    void addSpecialPrice(Integer productId, Double price, Integer customerId, Integer quantity, Float discount, boolean isRequest, boolean isRefresh);

    interface GetProductDetailOnComplete{
        void onGetProductDetailFail(String message);
        void onGetProductDetailSuccess(GetProductDetailResponse.Result result);
    }
    interface OnComplete{
        /**
         * The success callback carries the updated cart count, so the view need not ask for it
         * again.
         */
        void onSuccessfullyAdded(Integer cartCount);
        void onFail(String message);
    }
    interface OnCartCountCompleted {
        void onCartCountSuccessfully(Integer cartCount, Double total);
    }
    interface OnAddSpecialPriceCompleted {
        void onAddSpecialPriceSuccess(String message);
        void onAddSpecialPriceFail(String message);
    }
}
