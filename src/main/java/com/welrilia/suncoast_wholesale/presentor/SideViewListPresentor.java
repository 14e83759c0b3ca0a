package com.welrilia.suncoast_wholesale.presentor;

import com.welrilia.suncoast_wholesale.model.GetCustomerAddressesResponse;
import com.welrilia.suncoast_wholesale.model.GetTempCartItemsResponse;
import com.welrilia.suncoast_wholesale.model.GetWareHouseItemAvailResponse;
import com.welrilia.suncoast_wholesale.model.NotifyResponse;

import java.util.List;

/**
 * Side-panel contract grouping warehouse stock, addresses, special prices, notifications and
 * comments.
 */
public interface SideViewListPresentor {
    void getOrderMargin(int customerId);
    /**
     * Stock is looked up by product id; the product name titles the result.
     */
    void getWareHouseList(Integer productId, String productName);
    void getAddress(Integer customerId);
    /**
     * alwaysApply and inCart are separate flags; the implementation signals price-change
     * handling through setChangePrice.
     */
    void addSpecialPrice(Integer uomId, Double price, Integer productId, Integer customerId, boolean alwaysApply, Float quantityPerUnit, boolean inCart);
    void getCartCount(int customerId);
    void deleteSavedOrder(Integer orderId);
    void getAllNotifyList();
    /**
     * The comment and the unload comment are sent together, each with its own invoice flag; an
     * empty one is left out.
     */
    void addCustomerComment(String comment, Integer customerId, boolean isInvoiceComment, boolean isUnloadComment, String unloadComment);

    /**
     * Lowercase name, unlike the other callbacks; it returns warehouse availability.
     */
    interface onCompleted{
        void onSuccessfully(List<GetWareHouseItemAvailResponse.Warehouse> list);
        void onFailMaessage(String message);
    }
    interface OnAddressCompleted{
        void onGetAddressSuccessfully(List<GetCustomerAddressesResponse.Result> result);
        void onGetNoAddress(String message);
    }
    interface OnNotificationComplete{
        void onSuccessfullyGetListNotify(NotifyResponse response);
        void onNotificationFail(String message);
    }
    interface OnGetCartListItems{
        void onSuccesfully(List<GetTempCartItemsResponse.CartItem> list, Double Total);
        void onFail(String message);
    }
    interface OnAddSpecialPriceCompleted {
        /**
         * Called apart from success or failure, to report the price-change case.
         */
        void setChangePrice();
        void onAddSpecialPriceSuccess();
        void onAddSpecialPriceFail(String message);
    }
    interface OnCartCountCompleted {
        void onCartCountSuccessfully( Integer cartCount, Double totalPrice);
    }
    interface OnDeleteSavedOrderCompleted{
        void onDeleteSavedOrderSuccess(String message);
        void onDeleteSavedOrderFail(String message);
    }
    interface OnAddCommentCompleted {
        /**
         * Carries the success message and the ids of the saved invoice and unload comments.
         */
        void onAddCommentSuccessfully(String message, Integer invoiceCommentId, Integer unloadCommentId);
        void onAddCommentFail(String message);
    }
}
