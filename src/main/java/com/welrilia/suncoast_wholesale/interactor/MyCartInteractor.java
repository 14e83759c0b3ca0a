/*
 * Declares the cart operations a cart screen drives: reading the address and temporary cart items,
 * adding, updating and deleting items, placing or saving orders, and handling recurring-order
 * items and suggestions. Each method takes the current Activity, usually a request model, and a
 * callback type nested in MyCartPresentor. Every method returns void, so results come back only
 * through that callback or through side effects. Regular and recurring carts use parallel methods
 * that share request types but expect different callbacks.
 */
package com.welrilia.suncoast_wholesale.interactor;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.model.AddProductToCartParam;
import com.welrilia.suncoast_wholesale.model.AddUpdateItemRecurringOrderParam;
import com.welrilia.suncoast_wholesale.model.DeleteCartItemParam;
import com.welrilia.suncoast_wholesale.model.GetCartCountParam;
import com.welrilia.suncoast_wholesale.model.GetOrderDetailsParam;
import com.welrilia.suncoast_wholesale.model.GetSuggestionsParam;
import com.welrilia.suncoast_wholesale.model.GetTempCartItemsParam;
import com.welrilia.suncoast_wholesale.model.PlaceOrderParam;
import com.welrilia.suncoast_wholesale.model.UpdateCartItemParam;
import com.welrilia.suncoast_wholesale.presentor.MyCartPresentor;

public interface MyCartInteractor {

    /**
     * Takes no request model; only the Activity and the callback are passed in.
     */
    public void getAddress(Activity activity, MyCartPresentor.OnAddressCompleted addressCompleted);

    public void getTempCartItems(Activity activity, GetTempCartItemsParam param, MyCartPresentor.OnGetCartListItems getCartListItems);

    public void updateProductToCart(Activity activity, UpdateCartItemParam param, MyCartPresentor.OnUpdateCartItem updateCartItem);

    /**
     * Reports through OnUpdateCartItem, the same callback type as updateProductToCart, so a
     * presenter handling that callback receives both add and update outcomes there.
     */
    public void addProductToCart(Activity activity, AddProductToCartParam param, MyCartPresentor.OnUpdateCartItem updateCartItem);

    public void deleteCartItem(Activity activity, DeleteCartItemParam param, MyCartPresentor.OnCartItemDeleteCompleted onCartItemDeleteCompleted);

    /**
     * placeOrder, saveOrder and createRecCartOrder all take PlaceOrderParam; the operation run is
     * chosen only by the method called and the callback type passed.
     */
    void placeOrder(Activity activity, PlaceOrderParam param, MyCartPresentor.OnOrderPlaceSuccessfully orderCompleted);

    void getCartCount(Activity activity, GetCartCountParam param, MyCartPresentor.OnCartCountCompleted cartCountCompleted);

    void getSavedOrder(Activity activity, GetOrderDetailsParam param, MyCartPresentor.OnGetSavedOrderCompleted orderCompleted);

    void saveOrder(Activity activity, PlaceOrderParam param, MyCartPresentor.OnSaveOrderCompleted onSaveOrderCompleted);

    void createRecCartOrder(Activity activity, PlaceOrderParam param, MyCartPresentor.OnCreateRecOrderSuccessfully onOrderPlaceSuccessfully);

    void addupdateItemRecurringOrder(Activity activity, AddUpdateItemRecurringOrderParam param, MyCartPresentor.OnAddUpdateRecurringCartListItems onAddUpdateRecurringCartListItems);

    void getSuggestions(Activity activity, GetSuggestionsParam param, MyCartPresentor.OnSuggestionsCompleted onSuggestionsCompleted);

    /**
     * Takes the same GetTempCartItemsParam as getTempCartItems but reports through a separate
     * recurring-cart callback type.
     */
    void getRecurringTempCartItems(Activity activity, GetTempCartItemsParam param, MyCartPresentor.OnGetRecurringCartListItems onGetRecurringCartListItems);

    /**
     * Shares AddUpdateItemRecurringOrderParam with addupdateItemRecurringOrder, so a delete
     * request is built from the same model as an add or update.
     */
    void deleteItemRecurringOrder(Activity activity, AddUpdateItemRecurringOrderParam param, MyCartPresentor.OnDeleteRecurringCartListItems onDeleteRecurringCartListItems);
}
