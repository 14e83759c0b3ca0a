package com.welrilia.suncoast_wholesale.presentor;

import com.welrilia.suncoast_wholesale.model.GetFavouriteListResponse;

public interface FavouriteListPresentor {

    void getFavouriteLists();

    void getCartCount(boolean showProgress);

    /**
     * Fail and message failure are two channels; implementers must handle both.
     */
    interface OnComplete {
        void onSuccessfullyGetList(GetFavouriteListResponse response);

        void onFail(String message);

        void onFailMessage(String msg);

        void onSuccess();
    }

    /**
     * The flag chooses between editing an existing list and creating one under this name.
     */
    void validate(String name, boolean isEdit);

    void deleteFav(Integer wishListId);

    interface OnDeleteFavCompleted {
        void onDeleteFavListSuccessfully(String response);

        void onDeleteFavListFail(String response);
    }

    interface OnCartCountCompleted {
        void onCartCountSuccessfully(Integer count, Double amount);
    }

    interface onUnFavorite {

        /**
         * Primitive id here, unlike the boxed ids elsewhere.
         */
        void onUnFavoriteSuccess(int wishlistId);

        void onUnFavoriteFailure(String message);

    }
}
