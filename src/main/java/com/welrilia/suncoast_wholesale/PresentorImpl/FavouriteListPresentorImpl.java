/*
 * Runs the favourites (pantry list) screen. Each request method first checks connectivity with
 * CommonUtils.isOnline, then builds a parameter object from the customer and user IDs stored in
 * preferences. It hands that object to a FavouriteListInteractorImpl, passing this presenter as
 * the listener. The interactor reports back through the OnComplete, OnDeleteFavCompleted and
 * OnCartCountCompleted methods, which pass data or messages straight to the FavouriteView. When
 * the device is offline, all four request methods show the no_internet string instead of calling
 * the interactor.
 */
package com.welrilia.suncoast_wholesale.PresentorImpl;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.adapters.FavouriteListAdapter;
import com.welrilia.suncoast_wholesale.interactor.FavouriteListInteractor;
import com.welrilia.suncoast_wholesale.interactorimpl.FavouriteListInteractorImpl;
import com.welrilia.suncoast_wholesale.model.AddUpdatePantryListParam;
import com.welrilia.suncoast_wholesale.model.DeleteFavListParam;
import com.welrilia.suncoast_wholesale.model.GetCartCountParam;
import com.welrilia.suncoast_wholesale.model.GetFavouriteListParam;
import com.welrilia.suncoast_wholesale.model.GetFavouriteListResponse;
import com.welrilia.suncoast_wholesale.presentor.FavouriteListPresentor;
import com.welrilia.suncoast_wholesale.utils.CommonUtils;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.view.FavouriteView;

public class FavouriteListPresentorImpl implements FavouriteListPresentor,FavouriteListPresentor.OnComplete,FavouriteListPresentor.OnDeleteFavCompleted,
        FavouriteListPresentor.OnCartCountCompleted{
    private Activity activity;
    private FavouriteView favouriteView;
    /**
     * Created once in the constructor and reused for every request; each call hands it this
     * presenter, so replies arrive on the callback methods below.
     */
    private FavouriteListInteractor favouriteListInteractor;

    public FavouriteListPresentorImpl(Activity activity, FavouriteView favouriteView) {
        this.activity = activity;
        this.favouriteView = favouriteView;
        this.favouriteListInteractor = new FavouriteListInteractorImpl();
    }

    @Override
    public void getCartCount(boolean isRepUser) {
        if (CommonUtils.isOnline(activity)) {
            GetCartCountParam getCartCountParam = new GetCartCountParam();
            getCartCountParam.setUserID(PreferenceHandler.readInteger(activity, "USER_ID", 0));
            getCartCountParam.setCustomerID(PreferenceHandler.readInteger(activity, PreferenceHandler.CUSTOMER_ID, 0));
            getCartCountParam.setCartID(0);
            getCartCountParam.setSavedOrder(false);
            getCartCountParam.setRepUser(isRepUser);
            favouriteListInteractor.getCartCount(activity, getCartCountParam, FavouriteListPresentorImpl.this);
        } else {
            favouriteView.showMessage(activity.getString(R.string.no_internet));
        }
    }

    @Override
    public void validate(String pantryListName,boolean isRepUser) {
            if (CommonUtils.isOnline(activity)) {
                AddUpdatePantryListParam addUpdatePantryListParam = new AddUpdatePantryListParam();
                addUpdatePantryListParam.setCustomerID(PreferenceHandler.readInteger(activity, PreferenceHandler.CUSTOMER_ID, 0));
                addUpdatePantryListParam.setCopy(false);
                addUpdatePantryListParam.setPantryListName(pantryListName);
                addUpdatePantryListParam.setPantryListID(0);
                addUpdatePantryListParam.setCreatedByRepUser(isRepUser);
                favouriteListInteractor.addUpdateFavourite(activity, addUpdatePantryListParam, FavouriteListPresentorImpl.this);
            } else {
                favouriteView.showMessage(activity.getString(R.string.no_internet));
            }

    }

    @Override
    public void getFavouriteLists() {
        if (CommonUtils.isOnline(activity)) {
            GetFavouriteListParam getFavouriteListParam = new GetFavouriteListParam();
            getFavouriteListParam.setCustomerID(PreferenceHandler.readInteger(activity, PreferenceHandler.CUSTOMER_ID, 0));
            favouriteListInteractor.getAllLists(activity, getFavouriteListParam, FavouriteListPresentorImpl.this);
        } else {
            favouriteView.showMessage(activity.getString(R.string.no_internet));
        }
    }

    @Override
    public void onSuccess() {
        favouriteView.goNext();
    }

    @Override
    public void onFail(String msg) {
        favouriteView.showMessage(msg);
    }

    @Override
    public void deleteFav(Integer pantryListId) {
        if (CommonUtils.isOnline(activity)) {
            DeleteFavListParam deleteFavListParam = new DeleteFavListParam();
            deleteFavListParam.setPantryListID(pantryListId);
            favouriteListInteractor.deleteFavouriteList(activity, deleteFavListParam, FavouriteListPresentorImpl.this);
        } else {
            favouriteView.showMessage(activity.getString(R.string.no_internet));
        }
    }

    @Override
    public void onFailMessage(String msg) {
            // This failure goes to the view's samePantryExist rather than showMessage, so the view
            // can handle it apart from the generic onFail path.
            favouriteView.samePantryExist(msg);
    }
    @Override
    public void onSuccessfullyGetList(GetFavouriteListResponse getFavouriteListResponse) {
        // A new adapter is built from the result list on every successful load. The view also
        // receives the whole response object alongside it.
        FavouriteListAdapter favouriteListAdapter=new FavouriteListAdapter(activity,getFavouriteListResponse.getResult(),favouriteView);
        favouriteView.setAdapter(favouriteListAdapter,getFavouriteListResponse);
    }

    @Override
    public void onDeleteFavListSuccessfully(String message) {
            favouriteView.onFavListDeletedSuccessfully(message);
    }
    @Override
    public void onDeleteFavListFail(String message) {
        favouriteView.onFavListDeletedFail(message);
    }
    @Override
    public void onCartCountSuccessfully(Integer cartCount, Double Total) {
        favouriteView.getCount(cartCount);//Cart count
    }
}
