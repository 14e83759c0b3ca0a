/*
 * Declares loading categories, subcategories by id and the cart count. Results go back through
 * OnComplete and OnCartCountCompleted, neither of which is passed into these methods.
 */
package com.welrilia.suncoast_wholesale.presentor;

import com.welrilia.suncoast_wholesale.model.ProductCategoriesReponse;

import java.util.List;

public interface CategoryPresentor {
    void getCategories();

    void getSubCategories(Integer catId);

    void getCartCount(boolean isRepUser);

    interface OnComplete {
        void onSuccess(List<ProductCategoriesReponse.Result> categories);

        void onFail(String response);
    }

    interface OnCartCountCompleted {
        /**
         * Both values are boxed and may be null.
         */
        void onCartCountSuccessfully(Integer count, Double amount);
    }
}
