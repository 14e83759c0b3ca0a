/*
 * Declares the product-detail screen's operations. These load detail and similar products, add to
 * the cart or a favourite list, remove a favourite, send an enquiry, set a special price and get
 * the cart count. Each operation reports through its own nested listener, and none of the trigger
 * methods take that listener.
 */
package com.welrilia.suncoast_wholesale.presentor;

import com.welrilia.suncoast_wholesale.model.GetFavouriteListResponse;
import com.welrilia.suncoast_wholesale.model.GetProductDetailResponse;
import com.welrilia.suncoast_wholesale.model.GetSimilarProductListResponse;

import java.util.List;

public interface ProductDetailPresenter {
    /**
     * The rep-user flag is passed through to the detail load.
     */
    void getProductDetail(Integer productId, boolean isRepUser);

    interface GetProductDetailOnComplete {
        void onGetProductDetailSuccess(GetProductDetailResponse.Result response);

        void onGetProductDetailFail(String message);
    }

    /**
     * Nullable special-price flag alongside primitive price.
     */
    void addToCart(Integer productId, float quantity, Integer unitId, double price, boolean placedByRep, Boolean isSpecialPrice);

    /**
     * Sends free text tied to one product id; the outcome goes to OnSendEnquiryCompleted.
     */
    void sendItemEnquiry(String message, Integer productId);

    interface OnSendEnquiryCompleted {
        void onSendEnquirySuccess(String message);

        void onSendEnquiryFail(String message);
    }

    /**
     * Takes a primitive int id, unlike the boxed Integer used by getProductDetail.
     */
    void addToFavList(int productId);

    interface OnComplete {
        void onSuccessfullyGetList(List<GetFavouriteListResponse.Result> result, Integer productId);

        void onSuccessfullyGetListFail(String response);

        void onFail(String response);

        void productAddedFavSuccesfully();

        void onAddProductFail(String message);

        void onSuccessfullyAdded();

        /**
         * The list id is a long, while unFavorite takes its list id as an Integer.
         */
        void onSelectFavList(long pantryListId, Integer productId);
    }

    /**
     * Its listener passes only the count, with no total.
     */
    void getCartCount(boolean isRepUser);

    interface OnCartCountCompleted {
        void onCartCountSuccessfully(Integer count);
    }

    /**
     * Needs both the item id and the list id, and both are boxed Integers.
     */
    void unFavorite(Integer pantryItemId, Integer pantryListId);

    /**
     * Unlike the same-named interface in FavouriteListPresentor, success here carries no adapter
     * position.
     */
    interface onUnFavorite {

        void onUnFavoriteSuccess();

        void onUnFavoriteFailure(String message);

    }

    /**
     * quantityPerUnit is a boxed Float; alwaysApply and inCart are sent with the price as given.
     */
    void addSpecialPrice(Integer uomId, Double price, Integer productId, Integer customerId, Float quantityPerUnit, boolean alwaysApply, boolean inCart);

    interface OnAddSpecialPriceCompleted {
        void onAddSpecialPriceSuccess(String response);

        void onAddSpecialPriceFail(String message);
    }

    /**
     * The rep-user flag is passed through to the similar-products load.
     */
    void getSimilarProductDetail(Integer productId, boolean isRepUser);

    interface GetSimilarProductDetailOnComplete {
        /**
         * Gets one Result object rather than a list.
         */
        void onGetSimilarProductDetailSuccess(GetSimilarProductListResponse.Result response);

        void onGetSimilarProductDetailFail(String message);
    }
}
