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
    void setAdapter(GetAllCartItemsListAdapter adapter, List<GetTempCartItemsResponse.CartItem> cartItemsList, Double orderTotalRounded, ArrayList<String> cartMargin, Boolean showShippingInfo, Double shippingAmount, Boolean showDiscount, Double discountAmount, int totalItems);

    void showChargesMsgDiloag(long orderId,String charges);

    void setValue(int cartItemPosition, GetTempCartItemsResponse.CartItem cartItem);

    /**
     * The parameter named productName is typed Double; callers pass a numeric value here, so go by
     * the type, not the name.
     */
    void showCartQuantityPopUp(GetTempCartItemsResponse.CartItem cartItem, Integer productId, Double productName, int increment,Boolean isDisableCommentPopUp,int isFrom);

    /**
     * newQuantity is a float because cart quantities may be fractional; position is boxed and may
     * be null.
     */
    void updateCartProductItem(GetTempCartItemsResponse.CartItem cartItem, float newQuantity, Integer position, Double priceChange,Boolean showPlaceOrderDialog,int type);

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

    void showProductCommentScreen(Integer itemId,String comment,int type, GetTempCartItemsResponse.CartItem cartItem);

    void onCommentDeletedFail(String errorMessage);

    void deleteRecItem(Integer itemid);

    /**
     * Quantity bounds and step arrive as Float so fractional steps can be enforced by the quantity
     * picker.
     */
    void getCount(Integer totalItems,Float minQuantity,Float maxQuantity,Float step);

    void showSaveOrderMessage(String message);

    void getCartTotal(Double total);

    /**
     * Recurring carts use their own adapter type and carry a sequence number alongside the server
     * result.
     */
    void setRecurringAdapter(GetRecurrtingCartItemsListAdapter mAdapter, List<GetTempCartItemsResponse.CartItem> cartItemsList, Double total,int seqNo,GetTempCartItemsResponse.Result result);

    /**
     * Margin arrives as Double values here, unlike setAdapter, which passes margins as strings.
     */
    void updateCartValue(ArrayList<Double> cartMargin);

    void updateCartValueText(String marginProductCount);

    void changeTitle();

    void createUpdateRecurringCart();
}
