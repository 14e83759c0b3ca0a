/*
 * Presenter for a product detail screen that turns view requests into API calls and routes the
 * results back to the view. Most request methods first check connectivity, show progress, and
 * build a parameter object. That object is passed to a ProductDetailInteractor with this instance
 * as the callback. The callback methods then hide progress and forward data or messages to
 * ProductDetailView. The customer id in most requests is read from preferences, with the key
 * chosen by isSalesRep, which is fixed at construction. Adding to a favourite list takes two round
 * trips: the lists are loaded, a picker dialog is shown, and the chosen list id is sent back in a
 * second request.
 */
package com.welrilia.suncoast_wholesale.PresentorImpl;

import android.app.Activity;
import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.adapters.AllFavouriteListAdapter;
import com.welrilia.suncoast_wholesale.interactor.ProductDetailInteractor;
import com.welrilia.suncoast_wholesale.interactorimpl.ProductDetailInteractorImpl;
import com.welrilia.suncoast_wholesale.model.AddProductToCartParam;
import com.welrilia.suncoast_wholesale.model.AddProductToFavParam;
import com.welrilia.suncoast_wholesale.model.AddSpecialPriceParam;
import com.welrilia.suncoast_wholesale.model.DeleteItemFromPantryParam;
import com.welrilia.suncoast_wholesale.model.GetCartCountParam;
import com.welrilia.suncoast_wholesale.model.GetFavouriteListParam;
import com.welrilia.suncoast_wholesale.model.GetFavouriteListResponse;
import com.welrilia.suncoast_wholesale.model.GetProductDetailParam;
import com.welrilia.suncoast_wholesale.model.GetProductDetailResponse;
import com.welrilia.suncoast_wholesale.model.GetSimilarProductListResponse;
import com.welrilia.suncoast_wholesale.model.SendItemEnquiryParam;
import com.welrilia.suncoast_wholesale.presentor.ProductDetailPresenter;
import com.welrilia.suncoast_wholesale.presentor.ProductListPresenter;
import com.welrilia.suncoast_wholesale.utils.CommonUtils;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.view.AddFavItemCallBack;
import com.welrilia.suncoast_wholesale.view.ProductDetailView;

import java.util.List;

/**
 * class for communicate with ProductDetailInteractor and perform all related call(APIS)
 */
public class ProductDetailPresentorImpl implements ProductDetailPresenter.GetProductDetailOnComplete, ProductDetailPresenter.GetSimilarProductDetailOnComplete,
        ProductDetailPresenter, ProductDetailPresenter.OnComplete, ProductDetailPresenter.OnCartCountCompleted,
        ProductDetailPresenter.OnAddSpecialPriceCompleted, ProductListPresenter.OnSendEnquiryCompleted, ProductDetailPresenter.onUnFavorite {
    /**
     * Fixed for the presenter's lifetime; it picks SALES_REP_CUSTOMER_ID over CUSTOMER_ID in every
     * customer id lookup below, so a rep's session acts for the customer stored under the rep key.
     */
    private final boolean isSalesRep;
    private ProductDetailView mProductDetailView;
    private ViewPager vpProductImages;
    private RecyclerView rvProductImages;
    private Activity mActivity;
    private ProductDetailInteractor productDetailInteractor;

    public ProductDetailPresentorImpl(FragmentActivity mActivity, RecyclerView rvProductImages, ViewPager vpProductImages, ProductDetailView productDetailView, boolean isSalesRep) {
        this.isSalesRep = isSalesRep;
        this.mProductDetailView = productDetailView;
        this.vpProductImages = vpProductImages;
        this.rvProductImages = rvProductImages;
        this.mActivity = mActivity;
        // A single interactor instance serves all requests, and each one registers this presenter
        // as its completion callback.
        productDetailInteractor = new ProductDetailInteractorImpl();
    }

    @Override
    public void getProductDetail(Integer productId, boolean isUserRep) {
        // When offline, no request is sent and no progress is shown; the view's noInternet handler
        // takes over instead of a message.
        if (CommonUtils.isOnline(mActivity)) {
            mProductDetailView.showProgress();
            GetProductDetailParam param = new GetProductDetailParam();
            param.setProductID(productId);
            // If nothing is stored under the chosen key, the customer id defaults to 0. For
            // example, with isSalesRep true and 42 stored under SALES_REP_CUSTOMER_ID, 42 is sent.
            param.setCustomerID(PreferenceHandler.readInteger(mActivity, isSalesRep ? PreferenceHandler.SALES_REP_CUSTOMER_ID : PreferenceHandler.CUSTOMER_ID, 0));
            param.setRepUser(isUserRep);
            productDetailInteractor.getProductDetail(mActivity, param, this);
        } else {
            mProductDetailView.noInternet();
        }
    }

    @Override
    public void getSimilarProductDetail(Integer productId, boolean isRepUser) {
        if (CommonUtils.isOnline(mActivity)) {
            mProductDetailView.showProgress();
            GetProductDetailParam param = new GetProductDetailParam();
            param.setProductID(productId);
            param.setCustomerID(PreferenceHandler.readInteger(mActivity, isSalesRep ? PreferenceHandler.SALES_REP_CUSTOMER_ID : PreferenceHandler.CUSTOMER_ID, 0));
            param.setRepUser(isRepUser);
            param.setUserID(PreferenceHandler.readInteger(mActivity, "USER_ID", 0));
            param.setSpecial(false);
            param.setSearchtext("");
            productDetailInteractor.getSimilarProductDetail(mActivity, param, this);
        } else {
            mProductDetailView.noInternet();
        }
    }


    //When we add item in cart

    /**
     * @param productId   Passing productId for send api
     * @param quantity    passing quantity  for add product
     * @param unitTypeId  passing unit type id for addProduct
     * @param price       passing price for add perticular item
     * @param orderPlacedByRep passing orderPlacedByRep for add item in cart from Rep user other wise it is false
     * @param specialPrice whether the item is added at a special price
     * This is method for Add item in cart from list
     */
    @Override
    public void addToCart(Integer productId, float quantity, Integer unitTypeId, double price, boolean orderPlacedByRep, Boolean specialPrice) {
        if (CommonUtils.isOnline(mActivity)) {

            // Only strictly positive quantities are sent. For example, 0.5 passes, while 0 or -1
            // shows the validation message without showing progress or calling the interactor.
            if (quantity > 0) {

                mProductDetailView.showProgress();
                AddProductToCartParam param = new AddProductToCartParam();
                param.setCustomerID(PreferenceHandler.readInteger(mActivity, isSalesRep ? PreferenceHandler.SALES_REP_CUSTOMER_ID : PreferenceHandler.CUSTOMER_ID, 0));
                param.setCartID(0);
                param.setRepUserID(0);
                // The flag comes from the caller, while the rep user id stays 0 here regardless of
                // isSalesRep.
                param.setOrderPlpacedByRep(orderPlacedByRep);
                param.setRunNo("");
                param.setCommentLine("");
                AddProductToCartParam.CartItem item = param.new CartItem();
                item.setProductID(productId);
                item.setNoPantry(false);
                item.setSpecialPrice(false);
                item.setUnitId(0);
                item.setQuantity(quantity);
                item.setUnitId(unitTypeId);
                item.setPrice(price);
                item.setCartID(0);
                item.setCartItemID(0);
                item.setSpecialPrice(specialPrice);
                param.setCartItem(item);
                // Completion arrives through onSuccessfullyAdded or onFail, and both hide the
                // progress shown above.
                productDetailInteractor.addProductToCart(mActivity, param, this);
            } else {
                mProductDetailView.showMessage(mActivity.getString(R.string.quantity_validation_non_zero));
            }

        } else {
            // Offline handling here hides progress and shows the no-internet string, unlike
            // getProductDetail, which delegates to noInternet.
            mProductDetailView.hideProgress();
            mProductDetailView.showMessage(mActivity.getString(R.string.no_internet));
        }

    }

    @Override
    public void getCartCount(boolean isRepUser) {
        if (CommonUtils.isOnline(mActivity)) {
            GetCartCountParam param = new GetCartCountParam();
            param.setUserID(PreferenceHandler.readInteger(mActivity, "USER_ID", 0));
            param.setCustomerID(PreferenceHandler.readInteger(mActivity, isSalesRep ? PreferenceHandler.SALES_REP_CUSTOMER_ID : PreferenceHandler.CUSTOMER_ID, 0));
            param.setCartID(0);
            param.setSavedOrder(false);
            param.setRepUser(isRepUser);
            productDetailInteractor.getCartCount(mActivity, param, this);
        } else {
            mProductDetailView.showMessage(mActivity.getString(R.string.no_internet));
        }
    }


    // Loads the favourite lists so the user can pick one for the product
    @Override
    public void addToFavList(int productId) {
        // Only loads the lists. The product is added later, in onSelectFavList, after the user
        // picks a list in the dialog.
        getFavourriteList(productId);
    }

    @Override
    public void addSpecialPrice(Integer uomId, Double price, Integer productId, Integer customerId, Float quantityPerUnit,
                                boolean allOwApply, boolean incart) {
        if (CommonUtils.isOnline(mActivity)) {
            mProductDetailView.showProgress();
            AddSpecialPriceParam param = new AddSpecialPriceParam();
            param.setCustomerID(customerId);
            param.setRepUserID(PreferenceHandler.readInteger(mActivity, "USER_ID", 0));
            param.setProductID(productId);
            param.setuOMID(uomId);
            param.setPrice(price);
            param.setAlwaysApply(allOwApply);
            param.setQuantityPerUnit(quantityPerUnit);
            param.setCartId(0);
            param.setInCart(incart);
            productDetailInteractor.addSpecialPrice(mActivity, param, this);
        } else {
            mProductDetailView.hideProgress();
            mProductDetailView.showMessage(mActivity.getString(R.string.no_internet));
        }
    }

    /**
     * Removes the item from the given favourite list.
     */
    @Override
    public void unFavorite(Integer pantryItemId, Integer listId) {
        if (CommonUtils.isOnline(mActivity)) {
            this.mProductDetailView.showProgress();
            DeleteItemFromPantryParam param = new DeleteItemFromPantryParam();
            param.setPantryListID(listId);
            param.setPantryItemID(pantryItemId);
            param.setCustomerID(PreferenceHandler.readInteger(mActivity, this.isSalesRep ? PreferenceHandler.SALES_REP_CUSTOMER_ID : PreferenceHandler.CUSTOMER_ID, 0));
            productDetailInteractor.unFavoriteItem(mActivity, param, this);
        } else {
            mProductDetailView.showMessage(mActivity.getString(R.string.no_internet));
        }
    }


    /**
     * Unlike the public request methods, this does not check connectivity before showing progress.
     * The productId is handed to the interactor together with the request rather than kept in a
     * field.
     */
    private void getFavourriteList(int productId) {
        mProductDetailView.showProgress();
        GetFavouriteListParam param = new GetFavouriteListParam();
        param.setCustomerID(PreferenceHandler.readInteger(mActivity, isSalesRep ? PreferenceHandler.SALES_REP_CUSTOMER_ID : PreferenceHandler.CUSTOMER_ID, 0));
        productDetailInteractor.getAllLists(mActivity, param, this, productId);
    }


    @Override
    public void onGetProductDetailSuccess(GetProductDetailResponse.Result result) {
        // The data is set before progress is hidden; the failure path below hides progress first
        // and then shows the message.
        mProductDetailView.setProductDetailData(result);
        mProductDetailView.hideProgress();
    }

    @Override
    public void onGetSimilarProductDetailFail(String message) {
        // Similar-product failures use their own view message, so they can be told apart from a
        // failure of the main product detail.
        mProductDetailView.hideProgress();
        mProductDetailView.showSimilarProductDetailFailMessage(message);
    }

    //Get Similar Product Response
    @Override
    public void onGetSimilarProductDetailSuccess(GetSimilarProductListResponse.Result result) {
        mProductDetailView.setSimilarProductDetailData(result);
        mProductDetailView.hideProgress();
    }

    @Override
    public void onGetProductDetailFail(String message) {
        mProductDetailView.hideProgress();
        mProductDetailView.showProductDetailFailMessage(message);
    }

    // Sends an enquiry message about the product
    @Override
    public void sendItemEnquiry(String message, Integer productId) {
        if (CommonUtils.isOnline(mActivity)) {
            mProductDetailView.showProgress();
            SendItemEnquiryParam param = new SendItemEnquiryParam();
            param.setComment(message);
            param.setProductID(productId);
            productDetailInteractor.sendItemEnquiy(mActivity, param, this);

        } else {
            mProductDetailView.showMessage(mActivity.getString(R.string.no_internet));
        }
    }

    @Override
    public void onSelectFavList(long pantryListId, Integer productId) {
        if (CommonUtils.isOnline(mActivity)) {
            AddProductToFavParam param = new AddProductToFavParam();
            // The list id arrives as the long returned by the adapter's getItemId and is narrowed
            // to int for the request. Price and quantity are sent as 0.
            param.setPantryListID((int) pantryListId);
            param.setPrice(0);
            param.setProductID(productId);
            param.setQuantity(0);
            // Pantry type "F" is set only when the list id is exactly 0; any other id leaves the
            // pantry type unset.
            if (pantryListId == 0) {
                param.setPantryType("F");
            }
            // This reads the same customer id key as every other
            // request built here.
            param.setCustomerID(PreferenceHandler.readInteger(mActivity, isSalesRep ? PreferenceHandler.SALES_REP_CUSTOMER_ID : PreferenceHandler.CUSTOMER_ID, 0));
            productDetailInteractor.addProductToFavList(mActivity, param, this);
        } else {
            mProductDetailView.showMessage(mActivity.getString(R.string.no_internet));
        }
    }


    //Favourite lists response: let the user pick a list for the product
    @Override
    public void onSuccessfullyGetList(List<GetFavouriteListResponse.Result> result, Integer productId) {


        // Progress is hidden before the dialog opens, so the dialog is not covered by the loading
        // indicator while the user chooses.
        mProductDetailView.hideProgress();
        AllFavouriteListAdapter mAllFavouriteListAdapter = new AllFavouriteListAdapter(mActivity, result);

        // The dialog callback's productId is the product id passed in here; it is forwarded to
        // onSelectFavList.
        CommonUtils.showAddToFavListLatestDialog(mActivity, mAllFavouriteListAdapter, productId, null, null, new AddFavItemCallBack() {
            @Override
            public void addItemCart(AllFavouriteListAdapter adapter, int position, Integer productId, Dialog dialog) {
                // A negative position means no list was picked. The dialog is then left open and
                // the view is asked to prompt for a selection; it is dismissed only after a valid
                // pick has been forwarded.
                if (position >= 0) {
                    ProductDetailPresentorImpl.this.onSelectFavList(adapter.getItemId(position), productId);
                    dialog.dismiss();
                } else {
                    onAddProductFailMsg(mActivity.getString(R.string.select_fav_list));
                }
            }
        });


    }

    /**
     * Routes the "select a favourite list" prompt through the view's selectProduct method rather
     * than showMessage.
     */
    private void onAddProductFailMsg(String selectFavList) {
        mProductDetailView.selectProduct(selectFavList);
    }


    /**
     * Called when the product was added to a favourite list successfully.
     */
    @Override
    public void productAddedFavSuccesfully() {
        // Progress is hidden before the success message; the same hide-then-notify order is kept
        // by the remaining callbacks.
        mProductDetailView.hideProgress();
        mProductDetailView.productAddedFavListSuccessfully();
    }

    @Override
    public void onAddProductFail(String message) {
        mProductDetailView.hideProgress();
        mProductDetailView.showAddProductFail(message);
    }

    @Override
    public void onSuccessfullyAdded() {
        mProductDetailView.hideProgress();
        mProductDetailView.productAddedSuccessfully();
    }

    @Override
    public void onFail(String message) {
        mProductDetailView.hideProgress();
        mProductDetailView.showMessage(message);
    }

    @Override
    public void onSuccessfullyGetListFail(String message) {
        mProductDetailView.hideProgress();
        mProductDetailView.showGetFavListFail(message);
    }


    @Override
    public void onCartCountSuccessfully(Integer result) {
        // The count is passed straight through without null or range checks.
        mProductDetailView.getCount(result);
    }

    @Override
    public void onAddSpecialPriceSuccess(String message) {
        mProductDetailView.hideProgress();
        mProductDetailView.changeSpecialPrice();
    }

    /**
     * The progress indicator is cleared and the failure message is shown to the user.
     */
    @Override
    public void onAddSpecialPriceFail(String message) {
        mProductDetailView.hideProgress();
        mProductDetailView.showMessage(message);
    }

    @Override
    public void onSendEnquirySuccess(String message) {
        // On success, the returned message is shown through the enquiry-specific view method.
        mProductDetailView.hideProgress();
        mProductDetailView.showSendItemEnquiryMessage(message);
    }

    /**
     * The progress indicator is cleared and the failure message is shown to the user.
     */
    @Override
    public void onSendEnquiryFail(String message) {
        mProductDetailView.hideProgress();
        mProductDetailView.showMessage(message);
    }

    /**
     * Success callback after the item was removed from the favourite list.
     */
    @Override
    public void onUnFavoriteSuccess() {
        // Hides the progress shown by unFavorite before telling the view the removal succeeded.
        this.mProductDetailView.hideProgress();
        this.mProductDetailView.unFavSuccess();
    }

    /**
     * Error callback when removing the item from the favourite list failed.
     */
    @Override
    public void onUnFavoriteFailure(String errorMessage) {
        this.mProductDetailView.hideProgress();
        // Uses the generic message display, the same as the other non-detail failures.
        this.mProductDetailView.showMessage(errorMessage);
    }

}
