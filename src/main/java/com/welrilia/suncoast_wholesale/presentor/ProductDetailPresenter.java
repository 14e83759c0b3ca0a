package com.welrilia.suncoast_wholesale.presentor;

import com.welrilia.suncoast_wholesale.model.GetFavouriteListResponse;
import com.welrilia.suncoast_wholesale.model.GetProductDetailResponse;
import com.welrilia.suncoast_wholesale.model.GetSimilarProductListResponse;

import java.util.List;

public interface ProductDetailPresenter {
    /**
     * The favourite flag is passed through to the detail load.
     */
    void getProductDetail(Integer productId, boolean isFavorite);

    interface GetProductDetailOnComplete {
        void onGetProductDetailSuccess(GetProductDetailResponse.Result response);

        void onGetProductDetailFail(String message);
    }

    /**
     * Nullable favourite-list flag alongside primitive price.
     */
    void addToCart(Integer customerSaId, float quantity, Integer productId, double price, boolean showProgress, Boolean isFavoriteList);

    void sendItemEnquiry(String message, Integer productId);

    interface OnSendEnquiryCompleted {
        void onSendEnquirySuccess(String message);

        void onSendEnquiryFail(String message);
    }

    void addToFavList(int productId);

    interface OnComplete {
        void onSuccessfullyGetList(List<GetFavouriteListResponse.Result> result, Integer productId);

        void onSuccessfullyGetListFail(String response);

        void onFail(String response);

        void productAddedFavSuccesfully();

        void onAddProductFail(String message);

        void onSuccessfullyAdded();

        /**
         * Id is a long here.
         */
        void onSelectFavList(long lists, Integer productId);
    }

    void getCartCount(boolean showProgress);

    interface OnCartCountCompleted {
        void onCartCountSuccessfully(Integer count);
    }

    void unFavorite(Integer wishListId, Integer productId);

    interface onUnFavorite {

        void onUnFavoriteSuccess();

        void onUnFavoriteFailure(String message);

    }

    /**
     * isSpecialPrice decides whether the price is a special one; quantity is a boxed Float.
     */
    void addSpecialPrice(Integer customerId, Double price, Integer productId, Integer customerSaId, Float quantity, boolean isSpecialPrice, boolean showProgress);

    interface OnAddSpecialPriceCompleted {
        void onAddSpecialPriceSuccess(String response);

        void onAddSpecialPriceFail(String message);
    }

    /**
     * showProgress controls whether a loading indicator appears.
     */
    void getSimilarProductDetail(Integer productId, boolean showProgress);

    interface GetSimilarProductDetailOnComplete {
        void onGetSimilarProductDetailSuccess(GetSimilarProductListResponse.Result response);

        void onGetSimilarProductDetailFail(String message);
    }
}
