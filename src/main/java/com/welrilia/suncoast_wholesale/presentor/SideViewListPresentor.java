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
     * Stock is looked up by product id and unit code together.
     */
    void getWareHouseList(Integer productId, String unitCode);
    void getAddress(Integer customerId);
    /**
     * isChangePrice and isReqChange are separate flags; the implementation signals price-change
     * handling through setChangePrice.
     */
    void addSpecialPrice(Integer productId, Double SpecialPrice, Integer customerId, Integer locationId, boolean isChangePrice, Float discount, boolean isReqChange);
    void getCartCount(int customerId);
    void deleteSavedOrder(Integer orderId);
    void getAllNotifyList();
    /**
     * isAmend and orderCode accompany the comment, so a comment can be tied to an order being
     * amended.
     */
    void addCustomerComment(String comment, Integer productId, boolean isPublic, boolean isAmend, String orderCode);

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
        void onCartCountSuccessfully( Integer cartCount, Double orderMini);
    }
    interface OnDeleteSavedOrderCompleted{
        void onDeleteSavedOrderSuccess(String message);
        void onDeleteSavedOrderFail(String message);
    }
    interface OnAddCommentCompleted {
        /**
         * Echoes the comment and its ids back so the view can update without another fetch.
         */
        void onAddCommentSuccessfully(String comment, Integer productId, Integer customerId);
        void onAddCommentFail(String message);
    }
}
