/*
 * Declares the product-list requests that back ProductListPresenter: loading products, editing
 * favourite and pantry lists, cart and recurring-order updates, enquiries, sorting, filters and
 * saved orders. Each method returns nothing and reports through a callback interface, most of them
 * nested in ProductListPresenter. Many requests share OnComplete, so one implementation of it
 * receives product, list, cart, favourite and filter results alike.
 */
package com.welrilia.suncoast_wholesale.interactor;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.welrilia.suncoast_wholesale.model.AddProductToCartParam;
import com.welrilia.suncoast_wholesale.model.AddProductToFavParam;
import com.welrilia.suncoast_wholesale.model.AddUpdateItemRecurringOrderParam;
import com.welrilia.suncoast_wholesale.model.AddUpdatePantryListParam;
import com.welrilia.suncoast_wholesale.model.DeleteItemFromPantryParam;
import com.welrilia.suncoast_wholesale.model.DeleteSavedOrderParam;
import com.welrilia.suncoast_wholesale.model.GetCartCountParam;
import com.welrilia.suncoast_wholesale.model.GetDefaultPantryListModel;
import com.welrilia.suncoast_wholesale.model.GetFavouriteListParam;
import com.welrilia.suncoast_wholesale.model.GetProductListParam;
import com.welrilia.suncoast_wholesale.model.ReorderParam;
import com.welrilia.suncoast_wholesale.model.SendItemEnquiryParam;
import com.welrilia.suncoast_wholesale.model.SetPantryItemsSortOrderParams;
import com.welrilia.suncoast_wholesale.presentor.FavouriteListPresentor;
import com.welrilia.suncoast_wholesale.presentor.ProductListPresenter;

public interface GetProductListInteractor {

    /**
     * The barcode-scan flag is handed back with the result.
     */
    public void getProducts(Activity activity, GetProductListParam param, ProductListPresenter.OnComplete onComplete, boolean isBarcodeScan);

    /**
     * Overload that loads products from a default pantry list model; unlike the other overload, it
     * takes no barcode-scan flag.
     */
    public void getProducts(Activity activity, GetDefaultPantryListModel getDefaultPantryListModel, ProductListPresenter.OnComplete onComplete);

    /**
     * Adds or updates a pantry list, and the outcome arrives on the shared OnComplete.
     */
    public void addUpdateFavourite(Activity activity, AddUpdatePantryListParam param, ProductListPresenter.OnComplete onComplete);

    /**
     * The adapter position is handed back so the view can remove that row.
     */
    public void deleteItemFromFavPantry(Activity activity, DeleteItemFromPantryParam deleteItemFromPantryParam, ProductListPresenter.OnComplete onComplete, int adapterPosition);

    /**
     * The product id is boxed, so callers may pass null.
     */
    public void getAllLists(Activity activity, GetFavouriteListParam param, ProductListPresenter.OnComplete onComplete, Integer productId);

    /**
     * The cart count reports through its own callback type rather than through OnComplete.
     */
    void getCartCount(Activity activity, GetCartCountParam param, ProductListPresenter.OnCartCountCompleted onCartCountCompleted);

    /**
     * Changes to recurring-order items report through OnAddUpdateRecurringCartListItems.
     */
    void addupdateItemRecurringOrder(Activity activity, AddUpdateItemRecurringOrderParam param, ProductListPresenter.OnAddUpdateRecurringCartListItems onCompleteCartListItems);

    /**
     * Cart and favourite-list additions both report to the shared OnComplete.
     */
    void addProductToCart(Activity activity, AddProductToCartParam addProductToCartParam, ProductListPresenter.OnComplete onComplete);

    void addProductToFavList(Activity activity, AddProductToFavParam addProductToFavParam, ProductListPresenter.OnComplete onCompleteFavList);

    /**
     * Item enquiries report through OnSendEnquiryCompleted.
     */
    void sendItemEnquiy(Activity activity, SendItemEnquiryParam param, ProductListPresenter.OnSendEnquiryCompleted onSendEnquiryCompleted);

    /**
     * Sets the order of pantry items from SetPantryItemsSortOrderParams.
     */
    void setPantryItemsSortOrder(Activity activity, SetPantryItemsSortOrderParams sortOrderParams, ProductListPresenter.OnSetPantryItemsSortOrder onSetPantryItemsSortOrder);

    /**
     * Takes no parameter object, only the activity and the shared OnComplete callback.
     */
    void getFilter(Activity activity, ProductListPresenter.OnComplete onComplete);

    /**
     * Takes a FragmentActivity and reports to the favourite list presenter's callback; the
     * adapter position is handed back on success.
     */
    void unFavoriteItem(FragmentActivity activity, DeleteItemFromPantryParam deleteItemFromPantryParam, FavouriteListPresentor.onUnFavorite onComplete, int adapterPosition);

    /**
     * Amending a saved order takes a ReorderParam and deleting one takes a DeleteSavedOrderParam,
     * and each reports to its own callback.
     */
    void amendSavedOrder(Activity activity, ReorderParam reorderParam, ProductListPresenter.OnAmendSavedOrderSuccessfully onAmendSavedOrderSucces);

    void deleteSavedOrder(Activity activity, DeleteSavedOrderParam deleteSavedOrderParam, ProductListPresenter.OnDeleteSavedOrderCompleted onDeleteSavedOrderCompleted);
}
