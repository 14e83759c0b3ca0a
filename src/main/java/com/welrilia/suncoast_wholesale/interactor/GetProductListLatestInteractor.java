/*
 * Declares the same kind of product-list requests as GetProductListInteractor, but for
 * ProductListLatestSpecialPresenter, and it loads both latest specials and new arrivals from a
 * LatestSpecialParam. Each method returns nothing and reports through a callback, most of them
 * nested in ProductListLatestSpecialPresenter, and many share its OnComplete. Unlike
 * GetProductListInteractor, it declares no recurring-order request.
 */
package com.welrilia.suncoast_wholesale.interactor;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.welrilia.suncoast_wholesale.model.AddProductToCartParam;
import com.welrilia.suncoast_wholesale.model.AddProductToFavParam;
import com.welrilia.suncoast_wholesale.model.AddUpdatePantryListParam;
import com.welrilia.suncoast_wholesale.model.DeleteItemFromPantryParam;
import com.welrilia.suncoast_wholesale.model.DeleteSavedOrderParam;
import com.welrilia.suncoast_wholesale.model.GetCartCountParam;
import com.welrilia.suncoast_wholesale.model.GetDefaultPantryListModel;
import com.welrilia.suncoast_wholesale.model.GetFavouriteListParam;
import com.welrilia.suncoast_wholesale.model.LatestSpecialParam;
import com.welrilia.suncoast_wholesale.model.ReorderParam;
import com.welrilia.suncoast_wholesale.model.SendItemEnquiryParam;
import com.welrilia.suncoast_wholesale.model.SetPantryItemsSortOrderParams;
import com.welrilia.suncoast_wholesale.presentor.FavouriteListPresentor;
import com.welrilia.suncoast_wholesale.presentor.ProductListLatestSpecialPresenter;

public interface GetProductListLatestInteractor {

    /**
     * Latest specials and new arrivals take the same parameter type, and the barcode-scan flag is
     * handed back with the result.
     */
    public void getProducts(Activity activity, LatestSpecialParam param, ProductListLatestSpecialPresenter.OnComplete onComplete, boolean isBarcodeScan);

    /**
     * New arrivals report through the same OnComplete callback as latest specials.
     */
    public void getNewArrivalsProducts(Activity activity, LatestSpecialParam param, ProductListLatestSpecialPresenter.OnComplete onComplete, boolean isBarcodeScan);

    /**
     * Overload that loads products from a default pantry list model and takes no barcode-scan
     * flag.
     */
    public void getProducts(Activity activity, GetDefaultPantryListModel getDefaultPantryListModel, ProductListLatestSpecialPresenter.OnComplete onComplete);

    /**
     * Adds or updates a pantry list and reports to the shared OnComplete.
     */
    public void addUpdateFavourite(Activity activity, AddUpdatePantryListParam param, ProductListLatestSpecialPresenter.OnComplete onComplete);

    /**
     * The adapter position is handed back so the view can remove that row.
     */
    public void deleteItemFromFavPantry(Activity activity, DeleteItemFromPantryParam deleteItemFromPantryParam, ProductListLatestSpecialPresenter.OnComplete onComplete, int adapterPosition);

    /**
     * The product id is boxed, so callers may pass null.
     */
    public void getAllLists(Activity activity, GetFavouriteListParam param, ProductListLatestSpecialPresenter.OnComplete onComplete, Integer productId);

    /**
     * The cart count uses its own callback type rather than OnComplete.
     */
    void getCartCount(Activity activity, GetCartCountParam param, ProductListLatestSpecialPresenter.OnCartCountCompleted onCartCountCompleted);

    /**
     * Cart and favourite-list additions both report to OnComplete.
     */
    void addProductToCart(Activity activity, AddProductToCartParam addProductToCartParam, ProductListLatestSpecialPresenter.OnComplete onComplete);

    void addProductToFavList(Activity activity, AddProductToFavParam addProductToFavParam, ProductListLatestSpecialPresenter.OnComplete onCompleteFavList);

    /**
     * Item enquiries report through OnSendEnquiryCompleted.
     */
    void sendItemEnquiy(Activity activity, SendItemEnquiryParam param, ProductListLatestSpecialPresenter.OnSendEnquiryCompleted onSendEnquiryCompleted);

    /**
     * Sets the order of pantry items from SetPantryItemsSortOrderParams.
     */
    void setPantryItemsSortOrder(Activity activity, SetPantryItemsSortOrderParams sortOrderParams, ProductListLatestSpecialPresenter.OnSetPantryItemsSortOrder onSetPantryItemsSortOrder);

    /**
     * Takes no parameter object, only the activity and OnComplete.
     */
    void getFilter(Activity activity, ProductListLatestSpecialPresenter.OnComplete onComplete);

    /**
     * Needs a FragmentActivity and takes the adapter position of the row. It reports to
     * FavouriteListPresentor.onUnFavorite, not to a ProductListLatestSpecialPresenter callback.
     */
    void unFavoriteItem(FragmentActivity activity, DeleteItemFromPantryParam deleteItemFromPantryParam, FavouriteListPresentor.onUnFavorite onComplete, int adapterPosition);

    /**
     * Saved orders are amended with a ReorderParam, and amending and deleting each report to their
     * own callback.
     */
    void amendSavedOrder(Activity activity, ReorderParam reorderParam, ProductListLatestSpecialPresenter.OnAmendSavedOrderSuccessfully onAmendSavedOrderSucces);

    void deleteSavedOrder(Activity activity, DeleteSavedOrderParam deleteSavedOrderParam, ProductListLatestSpecialPresenter.OnDeleteSavedOrderCompleted onDeleteSavedOrderCompleted);
}
