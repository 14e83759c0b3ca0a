package com.welrilia.suncoast_wholesale.presentor;

import com.welrilia.suncoast_wholesale.model.GetFavouriteListResponse;
import com.welrilia.suncoast_wholesale.model.LatestSpecialResponse;

import java.util.List;

/**
 * Declares the latest-specials screen's operations: loading specials, adding a product to the
 * cart, adding it to a favourite list and getting the cart count. Outcomes arrive through separate
 * nested listener interfaces, and the trigger methods do not take those listeners.
 */
public interface LatestSpecialPresentor {
    void getLatestSpecial(boolean isRepUser);

    interface OnComplete {
        void onSuccess(LatestSpecialResponse response);

        void onFailure(String message);
    }

    /**
     * The price is a boxed Double and may be null, while quantity is a primitive float, so
     * fractional quantities fit.
     */
    void addToCart(int productId, float quantity, int unitId, Double price, boolean isRepUser);

    interface OnCompleteProductSuccessfully {
        void onSuccessfullyAdded();

        void onFail(String response);

        void productAddedFavSuccesfully();

        void onSuccessfullyGetList(List<GetFavouriteListResponse.Result> result, Integer productId);

        void onSuccessfullyGetListFail(String response);

        /**
         * The list id is a long while the product id is a boxed Integer.
         */
        void onSelectFavList(long id, Integer productId);

        void onAddProductFail(String message);
    }

    void addToFavList(int productId);

    void getCartCount(boolean isRepUser);

    interface OnCartCountCompleted {
        /**
         * Carries only the count, unlike CategoryPresentor's version, which also passes an amount.
         */
        void onCartCountSuccessfully(Integer count);
    }

    /**
     * A second results listener that receives one Result instead of the whole response given to
     * OnComplete.
     */
    interface OnGetLatestSpecialResponse {
        void getLatestSpecialSuccessfully(LatestSpecialResponse.Result result);

        void getLatestSpecialFail(String message);
    }
}
