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
     * Margins come in as display strings here, while updateCartValue later passes raw Double
     * values.
     */
    void setAdapter(SalesRepCartAdapter mAdapter, Double subTotalRounded, ArrayList<String> cartMargin, Boolean showShippingInfo, List<GetTempCartItemsResponse.CartItem> cartItemsList);

    /**
     * Receives the customer id lacking an address so the implementer can prompt for that customer.
     */
    void noUserAddress(Integer userId);

    void updateCartValue(ArrayList<Double> cartMargin);

    void noAddressFound();

    void showDialogPlaceOrder(String msg);

    /**
     * unitQuantity holds a price-change value despite its name; isRecurringOrder selects the
     * recurring cart path.
     */
    void updateCartProductItem(GetTempCartItemsResponse.CartItem cartItem, float quantity, Integer position, Double unitQuantity, boolean value, int type, Boolean isRecurringOrder);

    void showCartQuantityPopUp(GetTempCartItemsResponse.CartItem cartItem, Integer productId, Double productName, int increament,boolean isDisableCartPopComment,Boolean isRecurringOrder);

    void setCartProductComment(Integer deletedCommentId,String comment, int cartPosition, GetTempCartItemsResponse.CartItem cartItem);

    void getData(GetTempCartItemsResponse.CartItem result);

    void deleteItem(Integer itemid);

    void setNoData(String errorMessage);

    void showOrderMargin(double totalMarginInDollar);

    /**
     * Second argument is a payment URL for the order identified by orderId.
     */
    void showChargesMsgDiloag(long orderId,String stripePaymentUrl);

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
