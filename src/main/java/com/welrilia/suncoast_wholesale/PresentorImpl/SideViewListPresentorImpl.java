/*
 * Presenter that turns side-view actions into interactor requests and routes the interactor's
 * callbacks back to the view. Each request method first checks CommonUtils.isOnline, builds a
 * parameter object (often filling the user or customer id from PreferenceHandler), and passes
 * itself as the listener, so a matching callback method below receives the result. Several request
 * and callback pairs show and then hide progress on mSideViewInfoView, while the notification pair
 * reports to mSideMenuView instead. getWareHouseList stores the product name in a field that
 * onSuccessfully later reads for the availability dialog, so the two must run in that order.
 */
package com.welrilia.suncoast_wholesale.PresentorImpl;

import android.app.Activity;
import android.util.Log;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.adapters.GetAddressListAdapter;
import com.welrilia.suncoast_wholesale.adapters.GetWareHouseProductListAdapter;
import com.welrilia.suncoast_wholesale.interactor.SideViewListInteractor;
import com.welrilia.suncoast_wholesale.interactorimpl.SideViewListInteractorImpl;
import com.welrilia.suncoast_wholesale.model.AddSpecialPriceParam;
import com.welrilia.suncoast_wholesale.model.DeleteSavedOrderParam;
import com.welrilia.suncoast_wholesale.model.GetCartCountParam;
import com.welrilia.suncoast_wholesale.model.GetCustomerAddressRepParam;
import com.welrilia.suncoast_wholesale.model.GetCustomerAddressesResponse;
import com.welrilia.suncoast_wholesale.model.GetTempCartItemsParam;
import com.welrilia.suncoast_wholesale.model.GetTempCartItemsResponse;
import com.welrilia.suncoast_wholesale.model.GetWareHouseItemAvailParam;
import com.welrilia.suncoast_wholesale.model.GetWareHouseItemAvailResponse;
import com.welrilia.suncoast_wholesale.model.NotifyParam;
import com.welrilia.suncoast_wholesale.model.NotifyResponse;
import com.welrilia.suncoast_wholesale.model.SalesRepAddCommentsParam;
import com.welrilia.suncoast_wholesale.presentor.SideViewListPresentor;
import com.welrilia.suncoast_wholesale.utils.CommonUtils;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.view.CallBackAddressID;
import com.welrilia.suncoast_wholesale.view.SideMenuView;
import com.welrilia.suncoast_wholesale.view.SideViewInfoView;

import java.util.List;

public class SideViewListPresentorImpl implements SideViewListPresentor, SideViewListPresentor.onCompleted,SideViewListPresentor.OnAddressCompleted,SideViewListPresentor.OnAddCommentCompleted,
        SideViewListPresentor.OnDeleteSavedOrderCompleted,SideViewListPresentor.OnCartCountCompleted,SideViewListPresentor.OnGetCartListItems,SideViewListPresentor.OnAddSpecialPriceCompleted,
        SideViewListPresentor.OnNotificationComplete{

    private Activity mActivity;
    private SideViewInfoView mSideViewInfoView;
    private SideViewListInteractor mSideViewListInteractor;
    private SideMenuView mSideMenuView;
    /**
     * Product name saved by getWareHouseList for the availability dialog built in onSuccessfully;
     * it stays null until that method runs.
     */
    private String productName;

    /**
     * Sets only mSideViewInfoView, which every request method except getAllNotifyList reports to;
     * mSideMenuView stays null with this constructor.
     */
    public SideViewListPresentorImpl(Activity activity, SideViewInfoView mSideViewInfoView) {
        mActivity = activity;
        this.mSideViewInfoView = mSideViewInfoView;
        mSideViewListInteractor = new SideViewListInteractorImpl();
    }
    /**
     * Sets only mSideMenuView, which getAllNotifyList and the two notification callbacks report
     * to; mSideViewInfoView stays null with this constructor.
     */
    public SideViewListPresentorImpl(Activity activity, SideMenuView mSideMenuView, String string) {
        mActivity = activity;
        this.mSideMenuView = mSideMenuView;
        mSideViewListInteractor = new SideViewListInteractorImpl();
    }

    @Override
    public void getWareHouseList(Integer iProductId,String sProductName) {
        // Saved before the online check, so the name is kept even when offline and no request is
        // sent.
        productName=sProductName;
      if(CommonUtils.isOnline(mActivity)){
          mSideViewInfoView.showProgress();
          GetWareHouseItemAvailParam param=new GetWareHouseItemAvailParam();
          param.setProductID(iProductId);
          // The warehouse list arrives in onSuccessfully, which hides the progress shown above.
          mSideViewListInteractor.getWareHouseProductList(mActivity,param,this);
      }
      else {
          mSideViewInfoView.showMessage(mActivity.getString(R.string.no_internet));
      }
    }

    @Override
    public void getAddress(Integer customerId) {
        if(CommonUtils.isOnline(mActivity)){
            mSideViewInfoView.showProgress();
            GetCustomerAddressRepParam param=new GetCustomerAddressRepParam();
            param.setCustomerID(customerId);
            // Results come back through onGetAddressSuccessfully or onGetNoAddress, both of which
            // hide the progress shown above.
            mSideViewListInteractor.getAddress(mActivity,param,this);
        }
        else {
            mSideViewInfoView.showMessage(mActivity.getString(R.string.no_internet));
        }
    }

    @Override
    public void deleteSavedOrder(Integer orderId) {
        if(CommonUtils.isOnline(mActivity)){
            mSideViewInfoView.showProgress();
            DeleteSavedOrderParam param =new DeleteSavedOrderParam();
            param.setOrderID(orderId);

            // onDeleteSavedOrderSuccess and onDeleteSavedOrderFail both hide the progress shown
            // above.
            mSideViewListInteractor.deleteSavedOrder(mActivity,param,this);
        }
        else {
            mSideViewInfoView.showMessage(mActivity.getString(R.string.no_internet));
        }
    }

    @Override
    public void getCartCount(int customerId) {
        // No progress indicator is shown for this request, and onCartCountSuccessfully does not
        // hide one.
        if(CommonUtils.isOnline(mActivity)){
            GetCartCountParam param=new GetCartCountParam();
            // User id comes from the USER_ID preference and is 0 when unset; the cart id is fixed
            // at 0 and the request is flagged as made by a rep.
            param.setUserID(PreferenceHandler.readInteger(mActivity,"USER_ID",0));
            param.setCustomerID(customerId);
            param.setCartID(0);
            param.setRepUser(true);
            mSideViewListInteractor.getCartCount(mActivity,param,this);
        }
        else {
            mSideViewInfoView.showMessage(mActivity.getString(R.string.no_internet));
        }
    }

    /**
     * Sends one or two comments in a single call, depending on which texts are non-empty. Example:
     * comment "A" with unloadComment "" gives a one-element array holding the invoice comment;
     * both non-empty gives [invoice, unload]; both empty sends nothing and shows no message. Both
     * strings must be non-null, since isEmpty is called on each.
     */
    @Override
    public void addCustomerComment(String comment, Integer customerId, boolean invoiceComment,boolean isUnloadComment,String unloadComment) {
        if(CommonUtils.isOnline(mActivity)){
           if(!comment.isEmpty()&&!unloadComment.isEmpty()){
               mSideViewInfoView.showProgress();
               SalesRepAddCommentsParam[] param=new SalesRepAddCommentsParam[2];
               SalesRepAddCommentsParam invoiceCommentParam=new SalesRepAddCommentsParam();
               invoiceCommentParam.setCommentDescription(comment);
               invoiceCommentParam.setCustomerID(customerId);
               // Each element carries its own invoice flag: invoiceComment here, and
               // isUnloadComment for the unload entry.
               invoiceCommentParam.setInvoice(invoiceComment);
               param[0]=invoiceCommentParam;
               SalesRepAddCommentsParam unloadCommentParam=new SalesRepAddCommentsParam();
               unloadCommentParam.setCommentDescription(unloadComment);
               unloadCommentParam.setCustomerID(customerId);
               unloadCommentParam.setInvoice(isUnloadComment);
               param[1]=unloadCommentParam;
               mSideViewListInteractor.addCustomerComment(mActivity,param,this);
           }
            else if(!unloadComment.isEmpty()){
               mSideViewInfoView.showProgress();
               SalesRepAddCommentsParam[] param=new SalesRepAddCommentsParam[1];
               SalesRepAddCommentsParam unloadCommentParam=new SalesRepAddCommentsParam();
               unloadCommentParam.setCommentDescription(unloadComment);
               unloadCommentParam.setCustomerID(customerId);
               unloadCommentParam.setInvoice(isUnloadComment);
               param[0]=unloadCommentParam;
               mSideViewListInteractor.addCustomerComment(mActivity,param,this);
           }
            else if(!comment.isEmpty()){
               mSideViewInfoView.showProgress();
               SalesRepAddCommentsParam[] param=new SalesRepAddCommentsParam[1];
               SalesRepAddCommentsParam invoiceCommentParam=new SalesRepAddCommentsParam();
               invoiceCommentParam.setCommentDescription(comment);
               invoiceCommentParam.setCustomerID(customerId);
               invoiceCommentParam.setInvoice(invoiceComment);
               param[0]=invoiceCommentParam;
               mSideViewListInteractor.addCustomerComment(mActivity,param,this);
           }

        }
        else {
            mSideViewInfoView.showMessage(mActivity.getString(R.string.no_internet));
        }
    }

    @Override
    public void getOrderMargin(int customerId ) {
        if(CommonUtils.isOnline(mActivity)){
            GetTempCartItemsParam param=new GetTempCartItemsParam();
            param.setCustomerID(customerId);
            param.setUserID(PreferenceHandler.readInteger(mActivity,"USER_ID",0));
            // These flags select the rep-placed, unsaved cart with card id 0; the items come back
            // to onSuccesfully(cartList, total), which computes the margin.
            param.setPlacedByRep(true);
            param.setSavedOrder(false);
            param.setCardID(0);
            mSideViewListInteractor.getTempCartItems(mActivity,param,this);
        }
        else {
            // Offline, any progress indicator is hidden before the message, even though this
            // method does not show one itself.
            mSideViewInfoView.hideProgress();
            mSideViewInfoView.showMessage(mActivity.getString(R.string.no_internet));
        }
    }

    /**
     * The cart id comes from the Existing_Cart preference and the user id from USER_ID, each 0
     * when unset. Success only calls changeProductPrice, while the fail path hides progress and
     * shows the message.
     */
    @Override
    public void addSpecialPrice(Integer iUomId, Double sPice, Integer iProductID, Integer customerId, boolean isAlwaysApply, Float qty, boolean isInCart) {
        if(CommonUtils.isOnline(mActivity)){
            AddSpecialPriceParam param=new AddSpecialPriceParam();
            param.setCustomerID(customerId);
            param.setRepUserID(PreferenceHandler.readInteger(mActivity,"USER_ID",0));
            param.setProductID(iProductID);
            param.setuOMID(iUomId);
            param.setPrice(sPice);
            param.setAlwaysApply(isAlwaysApply);
            param.setQuantityPerUnit(qty);
            param.setCartId(PreferenceHandler.readInteger(mActivity,
                    PreferenceHandler.Existing_Cart, 0));
            param.setInCart(isInCart);
            mSideViewListInteractor.addSpecialPrice(mActivity,param,this);
        }
        else {
            mSideViewInfoView.hideProgress();
            mSideViewInfoView.showMessage(mActivity.getString(R.string.no_internet));
        }
    }

    /**
     * Builds an adapter over the returned warehouses and opens the availability dialog with the
     * product name stored by getWareHouseList.
     */
    @Override
    public void onSuccessfully(List<GetWareHouseItemAvailResponse.Warehouse> warehouses) {
       mSideViewInfoView.hideProgress();
        GetWareHouseProductListAdapter wareHouseProductListAdapter=new GetWareHouseProductListAdapter(mActivity,warehouses);
            CommonUtils.wareHouseItemAvailabilityDialog(mActivity,wareHouseProductListAdapter,productName,mSideViewInfoView);
    }

    /**
     * Picking an address saves its id under KEY_ADDRESSS before notifying the view; cancelling
     * notifies the view without saving anything.
     */
    @Override
    public void onGetAddressSuccessfully(List<GetCustomerAddressesResponse.Result> results) {
        mSideViewInfoView.hideProgress();
        GetAddressListAdapter addressListAdapter=new GetAddressListAdapter(mActivity,results);
        CommonUtils.addressListDialog(mActivity, addressListAdapter, new CallBackAddressID() {
            @Override
            public void update(long id, String sBranchName) {
                PreferenceHandler.writeLong(mActivity, PreferenceHandler.KEY_ADDRESSS, id);
                mSideViewInfoView.onChangeColorListerner();
            }

            @Override
            public void onCancelListener() {
                mSideViewInfoView.onChangeColorListerner();
            }
        });
    }

    @Override
    public void onGetNoAddress(String s) {
        mSideViewInfoView.hideProgress();
        mSideViewInfoView.noCustomerAddress(s);
    }

    /**
     * After the message is shown, the returned invoice and unload comment ids are stored under
     * their preference keys.
     */
    @Override
    public void onAddCommentSuccessfully(String message,Integer invoiceCommId,Integer invoiceUnloadId) {
        mSideViewInfoView.hideProgress();
        mSideViewInfoView.showMessage(message);
        PreferenceHandler.writeInteger(mActivity,PreferenceHandler.KEY_INVOICE_COMM_ID,invoiceCommId);
        PreferenceHandler.writeInteger(mActivity,PreferenceHandler.KEY_UNLOAD_COMM_ID,invoiceUnloadId);
    }

    @Override
    public void onAddCommentFail(String s) {
        mSideViewInfoView.hideProgress();
        mSideViewInfoView.showMessage(s);
    }

    @Override
    public void onDeleteSavedOrderSuccess(String s) {
      mSideViewInfoView.hideProgress();
        mSideViewInfoView.showDeleteSavedMessage(s);
    }

    @Override
    public void onDeleteSavedOrderFail(String s) {
        mSideViewInfoView.hideProgress();
        mSideViewInfoView.showMessage(s);
    }

    /**
     * Passes the item count and price total straight to the view; no progress is hidden here, and
     * getCartCount shows none.
     */
    @Override
    public void onCartCountSuccessfully(Integer total, Double totalPrice) {
        mSideViewInfoView.getCount(total,totalPrice);
    }

    @Override
    public void setChangePrice() {

    }

    /**
     * Computes the order margin as a percentage: (sum of prices minus sum of costs) divided by sum
     * of prices, times 100. Example: lines priced 10 and 5 with costs 6 and 3 give iPrice 15 and
     * iCostPrice 9, so the margin is (15 - 9) / 15 = 0.4, shown as 40. Each line adds one unit
     * price and one unit cost; its quantity is not read.
     */
    @Override
    public void onSuccesfully(List<GetTempCartItemsResponse.CartItem> cartList,Double total) {
        double iCostPrice=0,iPrice=0;
        for (int i=0;i<cartList.size();i++){
            if(cartList.get(i).getPrices()!=null) {
                iPrice=iPrice+cartList.get(i).getPrices().getPrice();
                iCostPrice=iCostPrice+cartList.get(i).getPrices().getCostPrice();
            }
            else {
                // A line with no fixed prices falls back to its dynamic units. When there are
                // several, only the unit matching the line's UOMID is added. When there is exactly
                // one, it is used directly. A line whose dynamic list is null or empty adds nothing.
                if(cartList.get(i).getDynamicUOM()!=null&&cartList.get(i).getDynamicUOM().size()>1){
                    // only the unit of measure chosen for the cart item counts
                    for (int j=0;j<cartList.get(i).getDynamicUOM().size();j++){
                        // Example: a line with UOMID 2 and dynamic units with ids 1, 2 and 3 adds
                        // only the price and cost of unit 2.
                        if(cartList.get(i).getDynamicUOM().get(j).getUOMID()==cartList.get(i).getUOMID()){
                            iPrice=iPrice+cartList.get(i).getDynamicUOM().get(j).getPrice();
                            iCostPrice=iCostPrice+cartList.get(i).getDynamicUOM().get(j).getCostPrice();
                        }
                    }
                }
                else if(cartList.get(i).getDynamicUOM()!=null&&!cartList.get(i).getDynamicUOM().isEmpty()){
                    iPrice=iPrice+cartList.get(i).getDynamicUOM().get(0).getPrice();
                    iCostPrice=iCostPrice+cartList.get(i).getDynamicUOM().get(0).getCostPrice();
                }
            }
        }
        double margin=0;
        margin=(iPrice-iCostPrice)/iPrice;
        margin=margin*100;
        // Any exception from the view call is caught and its stack trace printed, so it does not
        // propagate out of this callback.
        try {
            Log.d("","margin "+iPrice+"  "+iCostPrice+" "+margin);
            mSideViewInfoView.showOrderMargin(margin);

        }
        catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Only asks the view to update the product price; progress is not hidden here, unlike the fail
     * path.
     */
    @Override
    public void onAddSpecialPriceSuccess() {
       mSideViewInfoView.changeProductPrice();
    }

    @Override
    public void onAddSpecialPriceFail(String s) {
        mSideViewInfoView.hideProgress();
        mSideViewInfoView.showMessage(s);
    }

    /**
     * onFailMaessage hides progress before showing the message, while onFail below shows the
     * message without hiding progress.
     */
    @Override
    public void onFailMaessage(String message) {
        mSideViewInfoView.hideProgress();
        mSideViewInfoView.showMessage(message);
    }

    @Override
    public void onFail(String message) {
        mSideViewInfoView.showMessage(message);
    }

    @Override
    public void getAllNotifyList() {
        // Asks for the unread notifications (read flag false) of the customer in the CUSTOMER_ID
        // preference; the count reaches mSideMenuView through onSuccessfullyGetListNotify.
        if(CommonUtils.isOnline(mActivity)){
            NotifyParam param=new NotifyParam();
            param.setCustomerID(PreferenceHandler.readInteger(mActivity,
                    PreferenceHandler.CUSTOMER_ID, 0));
            param.setRead(false);
            mSideViewListInteractor.getAllNotificationLists(mActivity,param,this);

        }
        else {
            mSideMenuView.showMessage(mActivity.getString(R.string.no_internet));
        }
    }

    /**
     * On failure the notification count is set to 0 and the message text is not shown.
     */
    @Override
    public void onNotificationFail(String message) {
        mSideMenuView.getNotificationCount(0);
    }

    @Override
    public void onSuccessfullyGetListNotify(NotifyResponse body) {
        // The total unread value from the response result becomes the displayed count.
        mSideMenuView.getNotificationCount(body.getResult().getTotalUnread());
    }
}
