/*
 * Runs the latest specials screen: loading one page of special products, adding a product to the
 * cart, reading the cart count and adding a product to a chosen favourite list. Every request goes
 * to a LatestSpecialInteractorImpl with this presenter as the listener, and results are forwarded
 * to LatestSpecialView. Adding to a favourite list takes two round trips. addToFavList fetches all
 * of the customer's lists, onSuccessfullyGetList shows them in a dialog, and onSelectFavList sends
 * the picked row's ID. getLatestSpecial, addToCart, getCartCount and onSelectFavList each check
 * connectivity first and show no_internet when offline.
 */
package com.welrilia.suncoast_wholesale.PresentorImpl;

import android.app.Activity;
import android.app.Dialog;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.adapters.AllFavouriteListAdapter;
import com.welrilia.suncoast_wholesale.interactor.LatestSpecialInteractor;
import com.welrilia.suncoast_wholesale.interactorimpl.LatestSpecialInteractorImpl;
import com.welrilia.suncoast_wholesale.model.AddProductToCartParam;
import com.welrilia.suncoast_wholesale.model.AddProductToFavParam;
import com.welrilia.suncoast_wholesale.model.GetCartCountParam;
import com.welrilia.suncoast_wholesale.model.GetFavouriteListParam;
import com.welrilia.suncoast_wholesale.model.GetFavouriteListResponse;
import com.welrilia.suncoast_wholesale.model.LatestSpecialParam;
import com.welrilia.suncoast_wholesale.model.LatestSpecialResponse;
import com.welrilia.suncoast_wholesale.presentor.LatestSpecialPresentor;
import com.welrilia.suncoast_wholesale.utils.CommonUtils;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.view.AddFavItemCallBack;
import com.welrilia.suncoast_wholesale.view.LatestSpecialView;

import java.util.List;

public class LatestSpecialPresentorImpl implements LatestSpecialPresentor,LatestSpecialPresentor.OnGetLatestSpecialResponse,LatestSpecialPresentor.OnCompleteProductSuccessfully,
        LatestSpecialPresentor.OnCartCountCompleted {
    Activity activity;
    LatestSpecialView latestSpecialView;
    LatestSpecialInteractor latestSpecialInteractor;

    public LatestSpecialPresentorImpl(Activity activity, LatestSpecialView latestSpecialView) {
        this.activity = activity;
        this.latestSpecialView = latestSpecialView;
        this.latestSpecialInteractor=new LatestSpecialInteractorImpl();
    }

    @Override
    public void getLatestSpecial(boolean isRepUser) {
        if (CommonUtils.isOnline(activity)){
            LatestSpecialParam latestSpecialParam=new LatestSpecialParam();
            latestSpecialParam.setCustomerID(PreferenceHandler.readInteger(activity,PreferenceHandler.CUSTOMER_ID,0));
            latestSpecialParam.setFilterID(0);
            latestSpecialParam.setSpecial(true);
            latestSpecialParam.setMainCategoryID(0);
            latestSpecialParam.setPageIndex(0);
            latestSpecialParam.setPageSize(10);
            latestSpecialParam.setSearchtext("");
            latestSpecialParam.setSubCategoryID(0);
            latestSpecialParam.setRepUser(isRepUser);
            latestSpecialInteractor.latestSpecial(activity, latestSpecialParam, LatestSpecialPresentorImpl.this);
        }else{
            latestSpecialView.showMessage(activity.getString(R.string.no_internet));
        }

    }

    @Override
    public void addToCart(int productId, float selectedPrice, int unitId, Double qty, boolean isRepUser) {
        if (CommonUtils.isOnline(activity)){
            AddProductToCartParam addProductToCartParam=new AddProductToCartParam();
            addProductToCartParam.setCustomerID(PreferenceHandler.readInteger(activity,PreferenceHandler.CUSTOMER_ID,0));
            addProductToCartParam.setCartID(0);
            addProductToCartParam.setRepUserID(0);
            addProductToCartParam.setOrderPlpacedByRep(isRepUser);
            addProductToCartParam.setRunNo("");
            addProductToCartParam.setCommentLine("");


            // CartItem is an inner class of AddProductToCartParam, so it is created through the
            // outer instance with the qualified new.
            AddProductToCartParam.CartItem cartItem=addProductToCartParam.new CartItem();
            cartItem.setProductID(productId);
            cartItem.setNoPantry(false);
            cartItem.setSpecialPrice(false);
            cartItem.setUnitId(0);
            cartItem.setUnitId(unitId);
            cartItem.setQuantity(qty.floatValue());
            cartItem.setPrice((double) selectedPrice);
            cartItem.setCartID(0);
            cartItem.setCartItemID(0);
            addProductToCartParam.setCartItem(cartItem);

            latestSpecialInteractor.addProductToCart(activity, addProductToCartParam, LatestSpecialPresentorImpl.this);
        }else{
            latestSpecialView.showMessage(activity.getString(R.string.no_internet));
        }

    }

    @Override
    public void addToFavList(int productId) {
        // Only starts the first step. Nothing is added until a list is picked in the dialog opened
        // by onSuccessfullyGetList.
        getFavourriteList(productId);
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
            latestSpecialInteractor.getCartCount(activity, getCartCountParam, LatestSpecialPresentorImpl.this);
        } else {
            latestSpecialView.showMessage(activity.getString(R.string.no_internet));
        }
    }
    //all fav lists data
    private void getFavourriteList(int productId) {
        // Shows progress before fetching all favourite lists. productId travels with the request
        // so the callback can hand it to the dialog.
        latestSpecialView.showProgress();
        GetFavouriteListParam getFavouriteListParam=new GetFavouriteListParam();
        getFavouriteListParam.setCustomerID(PreferenceHandler.readInteger(activity,PreferenceHandler.CUSTOMER_ID,0));
        latestSpecialInteractor.getAllLists(activity,getFavouriteListParam,LatestSpecialPresentorImpl.this,productId);
    }

    @Override
    public void getLatestSpecialSuccessfully(LatestSpecialResponse.Result result) {
        latestSpecialView.hideProgress();
        latestSpecialView.showLatestSpecialResult(result);
    }

    @Override
    public void getLatestSpecialFail(String msg) {
        latestSpecialView.hideProgress();
    }
    @Override
    public void onSuccessfullyAdded() {
        latestSpecialView.productAddedSuccessfully();
    }

    @Override
    public void onSelectFavList(long id, Integer productId) {
        if (CommonUtils.isOnline(activity)) {
            AddProductToFavParam addProductToFavParam=new AddProductToFavParam();
            // The adapter's long row ID is narrowed to int with a cast, and price and quantity are
            // sent as 0.
            addProductToFavParam.setPantryListID((int)id);
            addProductToFavParam.setPrice(0);
            addProductToFavParam.setProductID(productId);
            addProductToFavParam.setQuantity(0);
            latestSpecialInteractor.addProductToFavList(activity, addProductToFavParam, LatestSpecialPresentorImpl.this);
        } else {
            latestSpecialView.showMessage(activity.getString(R.string.no_internet));
        }
    }

    @Override
    public void onSuccessfullyGetList(List<GetFavouriteListResponse.Result> getFavouriteListResponse, Integer productId) {
        latestSpecialView.hideProgress();
        // Each time the lists arrive, a new adapter is built over them to back the dialog.
        AllFavouriteListAdapter favouriteListAdapter=new AllFavouriteListAdapter(activity,getFavouriteListResponse);
        CommonUtils.showAddToFavListLatestDialog(activity, favouriteListAdapter, productId, null, null, new AddFavItemCallBack() {
            @Override
            public void addItemCart(AllFavouriteListAdapter lstAllFavouriteAdapter, int adapterPosition,Integer productId, Dialog dialog) {
                // A position of 0 or more sends that row's item ID with the product and closes the
                // dialog. A negative position leaves the dialog open and shows the select_fav_list
                // message through selectProduct.
                if (adapterPosition >=0) {
                    onSelectFavList(lstAllFavouriteAdapter.getItemId(adapterPosition),productId);
                    dialog.dismiss();
                } else {
                    onAddProductFailMsg(activity.getString(R.string.select_fav_list));
                }
            }
        });
    }
    private void onAddProductFailMsg(String msg) {
        latestSpecialView.selectProduct(msg);
    }

    @Override
    public void onFail(String msg) {
        // Hides any progress, then reports the message through showAddProductFail, the same view
        // method that onAddProductFail uses.
        latestSpecialView.hideProgress();
        latestSpecialView.showAddProductFail(msg);
    }

    @Override
    public void productAddedFavSuccesfully() {
        latestSpecialView.productAddedFavListSuccessfully();
    }

    @Override
    public void onAddProductFail(String msg) {
        latestSpecialView.showAddProductFail(msg);
    }

    @Override
    public void onSuccessfullyGetListFail(String msg) {
        latestSpecialView.showGetFavListFail(msg);
    }
    @Override
    public void onCartCountSuccessfully(Integer cartCount) {
        latestSpecialView.getCount(cartCount);//Cart count
    }
}
