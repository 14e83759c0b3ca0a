/*
 * Declares the favourite-list requests an implementation must serve, and each takes the calling
 * activity and a parameter object. Adding or updating a list and fetching every list share
 * FavouriteListPresentor.OnComplete, so one callback receives both results. The cart count and
 * list deletion each report through their own callback type.
 */
package com.welrilia.suncoast_wholesale.interactor;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.model.AddUpdatePantryListParam;
import com.welrilia.suncoast_wholesale.model.DeleteFavListParam;
import com.welrilia.suncoast_wholesale.model.GetCartCountParam;
import com.welrilia.suncoast_wholesale.model.GetFavouriteListParam;
import com.welrilia.suncoast_wholesale.presentor.FavouriteListPresentor;

public interface FavouriteListInteractor {
    public void addUpdateFavourite(Activity activity, AddUpdatePantryListParam param, FavouriteListPresentor.OnComplete onComplete);

    public void getAllLists(Activity activity, GetFavouriteListParam param, FavouriteListPresentor.OnComplete onComplete);

    void getCartCount(Activity activity, GetCartCountParam param, FavouriteListPresentor.OnCartCountCompleted onComplete);

    public void deleteFavouriteList(Activity activity, DeleteFavListParam deleteFavListParam, FavouriteListPresentor.OnDeleteFavCompleted onDeleteFavCompleted);

}
