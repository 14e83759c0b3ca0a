/*
 * Declares product-list operations for a sales rep: loading, searching and filtering products,
 * reading customer pantry and favourite lists, updating favourites and pantry sort order, and
 * managing the temporary cart. Each method takes the Activity and a callback nested in
 * SalesRepProductListPresentor, and all but getFilter also take a request model. Most methods
 * share the OnComplete callback, so its implementation receives results from many different
 * requests.
 */
package com.welrilia.suncoast_wholesale.interactor;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.model.AddProductToCartParam;
import com.welrilia.suncoast_wholesale.model.AddProductToFavParam;
import com.welrilia.suncoast_wholesale.model.AddUpdatePantryListParam;
import com.welrilia.suncoast_wholesale.model.GetCartCountParam;
import com.welrilia.suncoast_wholesale.model.GetDefaultPantryListModel;
import com.welrilia.suncoast_wholesale.model.GetFavouriteListParam;
import com.welrilia.suncoast_wholesale.model.GetProductListParam;
import com.welrilia.suncoast_wholesale.model.GetRepCustomerPantryParam;
import com.welrilia.suncoast_wholesale.model.GetTempCartItemsParam;
import com.welrilia.suncoast_wholesale.model.SetPantryItemsSortOrderParams;
import com.welrilia.suncoast_wholesale.presentor.SalesRepProductListPresentor;

public interface SalesRepProductListInteractor {

    /**
     * The boolean isLoadList is passed on to the implementation with the request.
     */
    void getProducts(Activity activity, GetProductListParam param, SalesRepProductListPresentor.OnComplete complete, boolean isLoadList);

    /**
     * This getProducts overload is chosen by its GetDefaultPantryListModel argument and has no
     * isLoadList flag.
     */
    void getProducts(Activity activity, GetDefaultPantryListModel param, SalesRepProductListPresentor.OnComplete complete);


    /**
     * Takes the same GetProductListParam as the first getProducts overload but has no isLoadList
     * flag.
     */
    void searchProductsList(Activity activity, GetProductListParam param, SalesRepProductListPresentor.OnComplete complete);

    void getCustomerPantryList(Activity activity, GetRepCustomerPantryParam param, SalesRepProductListPresentor.OnComplete complete);

    /**
     * productId is a boxed Integer, so null is a possible value.
     */
    void getAllLists(Activity activity, GetFavouriteListParam param, SalesRepProductListPresentor.OnComplete onComplete, Integer productId);

    void addUpdateFavourite(Activity activity, AddUpdatePantryListParam param, SalesRepProductListPresentor.OnComplete onComplete);

    void getFilter(Activity activity, SalesRepProductListPresentor.OnComplete onComplete);

    void getTempCartItems(Activity activity, GetTempCartItemsParam param, SalesRepProductListPresentor.OnGetCartListItems getCartListItems);


    /**
     * Reports through OnComplete like most methods here, so an add-to-cart result arrives through
     * the same callback type as product and list loads.
     */
    void addProductToCart(Activity activity, AddProductToCartParam param, SalesRepProductListPresentor.OnComplete onAddToCartComplete);

    void getCartCount(Activity activity, GetCartCountParam param, SalesRepProductListPresentor.OnCartCountCompleted cartCountCompleted);

    /**
     * Reuses the shared OnComplete type.
     */
    void addProductToFavList(Activity activity, AddProductToFavParam param, SalesRepProductListPresentor.OnComplete onComplete);

    void setPantryItemsSortOrder(Activity activity, SetPantryItemsSortOrderParams listParam, SalesRepProductListPresentor.OnSetPantryItemsSortOrder onSetPantryItemsSortOrder);

}
