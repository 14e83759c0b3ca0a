package com.welrilia.suncoast_wholesale.presentor;

import com.welrilia.suncoast_wholesale.model.GetFavouriteListResponse;

public interface FavouriteListPresentor {

    void getFavouriteLists();

    void getCartCount(boolean isRepUser);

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
     * Creates a new list under this name; isRepUser marks it as created by a sales rep.
     */
    void validate(String name, boolean isRepUser);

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
         * Adapter position of the row that was un-favourited.
         */
        void onUnFavoriteSuccess(int position);

        void onUnFavoriteFailure(String message);

    }
}
