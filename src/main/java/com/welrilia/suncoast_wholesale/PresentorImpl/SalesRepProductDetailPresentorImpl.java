/*
 * Drives a sales rep's product detail screen. It loads the product for a customer, adds a quantity
 * of it to the customer's cart, applies a special price and fetches the cart count and total. Each
 * action checks connectivity first and then calls the interactor with this class as the callback.
 * The matching success or fail method hides the progress where the action showed it and updates
 * the view. Cart id 0 is sent for adding and counting, while the special price reads the cart id
 * stored under the Existing_Cart preference.
 */
package com.welrilia.suncoast_wholesale.PresentorImpl;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.interactor.SalesRepProductDetailInteractor;
import com.welrilia.suncoast_wholesale.interactorimpl.SalesRepProductDetailInteractorImpl;
import com.welrilia.suncoast_wholesale.model.AddProductToCartParam;
import com.welrilia.suncoast_wholesale.model.AddSpecialPriceParam;
import com.welrilia.suncoast_wholesale.model.GetCartCountParam;
import com.welrilia.suncoast_wholesale.model.GetProductDetailParam;
import com.welrilia.suncoast_wholesale.model.GetProductDetailResponse;
import com.welrilia.suncoast_wholesale.presentor.SalesRepProductDetailPresenter;
import com.welrilia.suncoast_wholesale.utils.CommonUtils;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.view.SalesRepProductDetailView;

public class SalesRepProductDetailPresentorImpl implements SalesRepProductDetailPresenter
        , SalesRepProductDetailPresenter.GetProductDetailOnComplete
        , SalesRepProductDetailPresenter.OnComplete
        , SalesRepProductDetailPresenter.OnCartCountCompleted
        , SalesRepProductDetailPresenter.OnAddSpecialPriceCompleted
{
    private SalesRepProductDetailView mProductDetailView;
    private Activity mActivity;
    private SalesRepProductDetailInteractor mProductDetailInteractor;

    public SalesRepProductDetailPresentorImpl(SalesRepProductDetailView mProductDetailView
            , Activity mActivity) {
        this.mProductDetailView = mProductDetailView;
        this.mActivity = mActivity;
        mProductDetailInteractor = new SalesRepProductDetailInteractorImpl();
    }

    @Override
    public void getProductDetail(Integer productId, Integer customerId) {
        // The rep-user flag and the customer id are sent with the product id. The progress shown
        // here is hidden by onGetProductDetailSuccess or by onGetProductDetailFail.
        if (CommonUtils.isOnline(mActivity)) {
            mProductDetailView.showProgress();
            GetProductDetailParam param = new GetProductDetailParam();
            param.setProductID(productId);
            param.setRepUser(true);
            param.setCustomerID(customerId);
            mProductDetailInteractor.getProductDetail(mActivity, param, this);
        } else {
            mProductDetailView.noInternet();
        }
    }

    @Override
    public void addToCart(Integer productId, float quantity, Integer uom, double pricePerUnit, Integer customerID, Boolean isSpecialPrice, boolean isGSTApplicable) {
        if (CommonUtils.isOnline(mActivity)) {
            if (quantity > 0) {
                mProductDetailView.showProgress();
                AddProductToCartParam param = new AddProductToCartParam();
                // The cart header uses cart id 0, the rep's user id from preferences (default 0)
                // and the placed-by-rep flag. The run number and the comment line are empty
                // strings.
                param.setCustomerID(customerID);
                param.setCartID(0);
                param.setRepUserID(PreferenceHandler.readInteger(mActivity, "USER_ID", 0));
                param.setOrderPlpacedByRep(true);
                param.setRunNo("");
                param.setCommentLine("");
                // CartItem is an inner class of AddProductToCartParam, so it is created through
                // the param instance and then attached with setCartItem.
                AddProductToCartParam.CartItem item = param.new CartItem();
                item.setProductID(productId);
                item.setNoPantry(false);
                item.setSpecialPrice(isSpecialPrice);
                item.setQuantity(quantity);
                item.setUnitId(uom);
                item.setPrice(pricePerUnit);
                // The item's cart id and cart item id are both 0, and the no-pantry flag is false
                // for every add.
                item.setCartID(0);
                item.setCartItemID(0);
                item.setGstApplicable(isGSTApplicable);
                param.setCartItem(item);
                mProductDetailInteractor.addProductToCart(mActivity, param, this);
            } else {
                mProductDetailView.showMessage(mActivity.getString(R.string.quantity_validation_non_zero));
            }
        } else {
            // Hides any indicator already showing, since this path shows none itself.
            mProductDetailView.hideProgress();
            mProductDetailView.showMessage(mActivity.getString(R.string.no_internet));
        }
    }

    @Override
    public void getCartCount(Integer customerId) {
        if (CommonUtils.isOnline(mActivity)) {
            GetCartCountParam param = new GetCartCountParam();
            param.setUserID(PreferenceHandler.readInteger(mActivity, "USER_ID", 0));
            param.setCustomerID(customerId);
            param.setCartID(0);
            // Same fixed flags as the pantry list count: cart id 0, not a saved order, rep user.
            param.setSavedOrder(false);
            param.setRepUser(true);
            mProductDetailInteractor.getCartCount(mActivity, param, this);
        } else {
            mProductDetailView.showMessage(mActivity.getString(R.string.no_internet));
        }
    }

    @Override
    public void addSpecialPrice(Integer Uom, Double price, Integer productID, Integer customerID
            , Float QtyPerUnit, boolean AlwaysApplied, boolean IsInCart) {
        if (CommonUtils.isOnline(mActivity)){
            mProductDetailView.showProgress();
            AddSpecialPriceParam param = new AddSpecialPriceParam();
            param.setCustomerID(customerID);
            param.setRepUserID(PreferenceHandler.readInteger(mActivity, "USER_ID", 0));
            param.setProductID(productID);
            param.setuOMID(Uom);
            param.setPrice(price);
            param.setAlwaysApply(AlwaysApplied);
            param.setQuantityPerUnit(QtyPerUnit);
            // The cart id comes from the Existing_Cart preference and defaults to 0 when none is
            // stored.
            param.setCartId(PreferenceHandler.readInteger(mActivity, PreferenceHandler.Existing_Cart, 0));
            param.setInCart(IsInCart);
            mProductDetailInteractor.addSpecialPrice(mActivity, param, this);
        }else {
            // Progress is hidden before the no_internet message, as in addToCart.
            mProductDetailView.hideProgress();
            mProductDetailView.showMessage(mActivity.getString(R.string.no_internet));
        }
    }

    @Override
    public void onGetProductDetailSuccess(GetProductDetailResponse.Result result) {
        mProductDetailView.setProductDetailData(result);
        mProductDetailView.hideProgress();
    }

    @Override
    public void onGetProductDetailFail(String message) {
        mProductDetailView.hideProgress();
        mProductDetailView.showProductDetailFailMessage(message);
    }

    @Override
    public void onSuccessfullyAdded(Integer addedId) {
        mProductDetailView.hideProgress();
        mProductDetailView.productAddedSuccessfully(addedId);
    }

    @Override
    public void onFail(String message) {
        mProductDetailView.hideProgress();
        mProductDetailView.showMessage(message);
    }

    @Override
    public void onCartCountSuccessfully(Integer count, Double total) {
        mProductDetailView.getCount(count, total);
    }

    @Override
    public void onAddSpecialPriceSuccess(String message) {
        mProductDetailView.hideProgress();
        mProductDetailView.changeSpecialPrice();
    }

    /**
     * The progress indicator is hidden and the failure message is shown to the user.
     */
    @Override
    public void onAddSpecialPriceFail(String message) {
        mProductDetailView.hideProgress();
        mProductDetailView.showMessage(message);
    }
}
