package com.welrilia.suncoast_wholesale.presentor;

import com.welrilia.suncoast_wholesale.model.GetProductDetailResponse;

/**
 * Product detail contract for sales reps, including cart and special-price actions.
 */
public interface SalesRepProductDetailPresenter {
    void getProductDetail(Integer productId, Integer customerId);
    /**
     * isSpecialPrice is boxed here, unlike isGstApplicable, so it may be null.
     */
    void addToCart(Integer productId, float quantity, Integer unitId, double price, Integer customerId, Boolean isSpecialPrice, boolean isGstApplicable);
    void getCartCount(Integer customerId);
    /**
     * Sends the price for the given unit with its quantity per unit; alwaysApply is kept separate
     * from inCart.
     */
    void addSpecialPrice(Integer uomId, Double price, Integer productId, Integer customerId, Float quantityPerUnit, boolean alwaysApply, boolean inCart);

    interface GetProductDetailOnComplete{
        void onGetProductDetailFail(String message);
        void onGetProductDetailSuccess(GetProductDetailResponse.Result result);
    }
    interface OnComplete{
        /**
         * The success callback carries the id of the cart the product was added to.
         */
        void onSuccessfullyAdded(Integer cartId);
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
