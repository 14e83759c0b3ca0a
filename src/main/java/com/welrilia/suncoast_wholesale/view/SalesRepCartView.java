package com.welrilia.suncoast_wholesale.view;

import com.welrilia.suncoast_wholesale.adapters.SalesRepCartAdapter;
import com.welrilia.suncoast_wholesale.model.GetTempCartItemsResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Sales-rep cart contract, parallel to MyCartView, with extra margin and per-customer address
 * handling.
 */
public interface SalesRepCartView {
    void showMessage(String message);

    void goNext();

    void showProgress();

    void hideProgress();

    void noInternet();

    /**
     * Buy-in product names come in as strings here, while updateCartValue later passes raw Double
     * values.
     */
    void setAdapter(SalesRepCartAdapter mAdapter, Double subTotalRounded, ArrayList<String> buyInProductNames, Boolean authPayment, List<GetTempCartItemsResponse.CartItem> cartItemsList);

    /**
     * Receives the address id the order is to be placed with.
     */
    void noUserAddress(Integer addressId);

    void updateCartValue(ArrayList<Double> cartValues);

    void noAddressFound();

    void showDialogPlaceOrder(String msg);

    /**
     * price is the row's selected unit price; isSpecialPrice is boxed and may be null.
     */
    void updateCartProductItem(GetTempCartItemsResponse.CartItem cartItem, float quantity, Integer unitId, Double price, boolean isNoPantry, int position, Boolean isSpecialPrice);

    void showCartQuantityPopUp(GetTempCartItemsResponse.CartItem cartItem, Integer unitId, Double price, int position,boolean isNoPantry,Boolean isSpecialPrice);

    void setCartProductComment(Integer productId,String productName, int productCommentId, GetTempCartItemsResponse.CartItem cartItem);

    void getData(GetTempCartItemsResponse.CartItem result);

    void deleteItem(Integer itemid);

    void setNoData(String errorMessage);

    void showOrderMargin(double margin);

    /**
     * Second argument is the first address line of the address identified by addressId.
     */
    void showChargesMsgDiloag(long addressId,String address);

    void setErrorMessage(String errorMessage);

    void incrementPage(Boolean value);

    void updateCartValueText(String valueWithPrice);

    void onUpdateCartValue(Double cartValue);

    /**
     * Count and cart value arrive together so both header figures update at once.
     */
    void getCount(Integer totalItems, Double cartValue);

    void showConfiramationDiloag(long orderID);
}
