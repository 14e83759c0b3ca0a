package com.welrilia.suncoast_wholesale.view;

import com.welrilia.suncoast_wholesale.adapters.GetAllCartItemsListAdapter;
import com.welrilia.suncoast_wholesale.adapters.GetRecurrtingCartItemsListAdapter;
import com.welrilia.suncoast_wholesale.model.GetCustomerAddressesResponse;
import com.welrilia.suncoast_wholesale.model.GetTempCartItemsResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Contract the cart screen implements so the presenter can drive it without holding UI references;
 * every method is a one-way notification.
 */
public interface MyCartView {
    void showMessage(String message);

    void goNext();

    void showProgress();

    void hideProgress();

    void noInternet();

    /**
     * Hands over a ready adapter together with the totals it shows; totals are boxed, so an
     * implementer may receive null and should not unbox blindly.
     */
    void setAdapter(GetAllCartItemsListAdapter adapter, List<GetTempCartItemsResponse.CartItem> cartItemsList, Double orderTotalRounded, ArrayList<String> buyInProductNames, Boolean authPayment, Double minCartValue, Boolean couponApplied, Double couponAmount, int recurringCartId);

    void showChargesMsgDiloag(long addressId,String address);

    void setValue(int cartItemPosition, GetTempCartItemsResponse.CartItem cartItem);

    /**
     * price is the row's unit price for the unit given by unitId.
     */
    void showCartQuantityPopUp(GetTempCartItemsResponse.CartItem cartItem, Integer unitId, Double price, int position,Boolean isSpecialPrice,int isFrom);

    /**
     * newQuantity is a float because cart quantities may be fractional; unitId is boxed and may
     * be null.
     */
    void updateCartProductItem(GetTempCartItemsResponse.CartItem cartItem, float newQuantity, Integer unitId, Double price,Boolean isSpecialPrice,int position);

    void updateCartQuantityValue(GetTempCartItemsResponse.CartItem cartItem, Integer quantity, Double price, Integer type);

    void getData(GetTempCartItemsResponse.CartItem result);

    void setErrorMessage(String errorMessage);

    void incrementPage(Boolean hasMorePage);

    void setNoData(String errorMessage);

    void deleteItem(Integer itemid);

    void noCustomerAddress(List<GetCustomerAddressesResponse.Result> addressModel);

    void noUserAddress();

    void showAddressDialog( List<GetCustomerAddressesResponse.Result> addressModel);

    void showDialogPlaceOrder(String message);

    void goDefaultPantryList();

    void onUpdateCartValue();

    void onCommentDeletedSuccessfully(String successMessage);

    void showProductCommentScreen(Integer productId,String productName,int productCommentId, GetTempCartItemsResponse.CartItem cartItem);

    void onCommentDeletedFail(String errorMessage);

    void deleteRecItem(Integer itemid);

    /**
     * The cart total, volume and total with GST arrive as Float values.
     */
    void getCount(Integer totalItems,Float cartTotal,Float volume,Float totalWithGst);

    void showSaveOrderMessage(String message);

    void getCartTotal(Double total);

    /**
     * Recurring carts use their own adapter type and carry the recurring order id alongside the
     * server result.
     */
    void setRecurringAdapter(GetRecurrtingCartItemsListAdapter mAdapter, List<GetTempCartItemsResponse.CartItem> cartItemsList, Double total,int recurringId,GetTempCartItemsResponse.Result result);

    /**
     * Line values arrive as Double values here, to be added up into the cart value.
     */
    void updateCartValue(ArrayList<Double> cartValues);

    void updateCartValueText(String cartValue);

    void changeTitle();

    void createUpdateRecurringCart();
}
