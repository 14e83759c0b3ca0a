/*
 * Declares the sales-rep cart operations: reading a customer address and temporary cart items,
 * updating and deleting items, placing an order and reading the cart count. Each method takes the
 * Activity, a request model and a callback nested in SalesRepCartPresentor. Unlike
 * MyCartInteractor, it has no add, save or recurring-order methods.
 */
package com.welrilia.suncoast_wholesale.interactor;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.model.DeleteCartItemParam;
import com.welrilia.suncoast_wholesale.model.GetCartCountParam;
import com.welrilia.suncoast_wholesale.model.GetCustomerAddressRepParam;
import com.welrilia.suncoast_wholesale.model.GetTempCartItemsParam;
import com.welrilia.suncoast_wholesale.model.PlaceOrderParam;
import com.welrilia.suncoast_wholesale.model.UpdateCartItemParam;
import com.welrilia.suncoast_wholesale.presentor.SalesRepCartPresentor;

public interface SalesRepCartInteractor {

    /**
     * Takes a GetCustomerAddressRepParam, whereas MyCartInteractor.getAddress takes no request
     * model.
     */
    public void getAddress(Activity activity, GetCustomerAddressRepParam param, SalesRepCartPresentor.OnAddressCompleted addressCompleted);

    public void getTempCartItems(Activity activity, GetTempCartItemsParam param, SalesRepCartPresentor.OnGetCartListItems getCartListItems);

    public void updateProductToCart(Activity activity, UpdateCartItemParam param, SalesRepCartPresentor.OnUpdateCartItem updateCartItem);

    public void deleteCartItem(Activity activity, DeleteCartItemParam param, SalesRepCartPresentor.OnCartItemDeleteCompleted onCartItemDeleteCompleted);

    void placeOrder(Activity activity, PlaceOrderParam param, SalesRepCartPresentor.OnOrderPlaceSuccessfully orderCompleted);

    void getCartCount(Activity activity, GetCartCountParam param, SalesRepCartPresentor.OnCartCountCompleted cartCountCompleted);
}
