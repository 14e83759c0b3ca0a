/*
 * Sends product-detail requests to the backend through Retrofit 1 asynchronous callbacks and
 * passes each outcome to a presenter listener. Each public method builds an ApiEndpointInterface
 * from RetroUtils.getHostAdapter with the same base URL, starts one call, and returns at once. The
 * success callback checks fields of the response body to choose the listener's success or fail
 * method. Failures share one pattern: an HTTP 401 whose body parses as SessionTimeOutError shows
 * the logout popup through DialogUtils, and most other failures report the server_error string
 * resource. The class has no fields; each anonymous callback holds only the Activity and listener
 * it captured from its method's parameters.
 */
package com.welrilia.suncoast_wholesale.interactorimpl;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.api.ApiEndpointInterface;
import com.welrilia.suncoast_wholesale.api.RetroUtils;
import com.welrilia.suncoast_wholesale.interactor.ProductDetailInteractor;
import com.welrilia.suncoast_wholesale.model.AddProductToCartParam;
import com.welrilia.suncoast_wholesale.model.AddProductToFavParam;
import com.welrilia.suncoast_wholesale.model.AddSpecialPriceParam;
import com.welrilia.suncoast_wholesale.model.AddSpecialPriceResponse;
import com.welrilia.suncoast_wholesale.model.AllProductToFavResponse;
import com.welrilia.suncoast_wholesale.model.DeleteItemFromPantryParam;
import com.welrilia.suncoast_wholesale.model.DeleteItemFromPantryResponse;
import com.welrilia.suncoast_wholesale.model.GetCartCountParam;
import com.welrilia.suncoast_wholesale.model.GetCartCountResponse;
import com.welrilia.suncoast_wholesale.model.GetFavouriteListParam;
import com.welrilia.suncoast_wholesale.model.GetFavouriteListResponse;
import com.welrilia.suncoast_wholesale.model.GetProductDetailParam;
import com.welrilia.suncoast_wholesale.model.GetProductDetailResponse;
import com.welrilia.suncoast_wholesale.model.GetSimilarProductListResponse;
import com.welrilia.suncoast_wholesale.model.SendItemEnquiryParam;
import com.welrilia.suncoast_wholesale.model.SendItemEnquiryResponse;
import com.welrilia.suncoast_wholesale.model.SessionTimeOutError;
import com.welrilia.suncoast_wholesale.presentor.ProductDetailPresenter;
import com.welrilia.suncoast_wholesale.presentor.ProductListPresenter;
import com.welrilia.suncoast_wholesale.utils.DialogUtils;
import com.welrilia.suncoast_wholesale.view.AddProducttoCartResponse;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ProductDetailInteractorImpl implements ProductDetailInteractor {

    @Override
    public void getProductDetail(final Activity mActivity, GetProductDetailParam param, final ProductDetailPresenter.GetProductDetailOnComplete productDetailOnComplete) {
        // The adapter and service proxy are built again on every call, with the Activity passed as
        // context, so this method shares no connection state with the other methods here.
        RetroUtils.getHostAdapter(mActivity, "https://api.example/app").create(ApiEndpointInterface.class).getProductDetail(param, new Callback<GetProductDetailResponse>() {
            @Override
            public void success(GetProductDetailResponse productDetailRespons, Response response) {
                // Success needs both the result and the product inside it to be non-null. A result
                // without a product goes to the fail path with the server's message, and that
                // message is passed on even when it is null.
                if(productDetailRespons.getResult()!=null && productDetailRespons.getResult().getProduct()!=null) {
                    // The whole result object is handed over, not only the product, so the
                    // presenter reads any other result fields from it.
                    productDetailOnComplete.onGetProductDetailSuccess(productDetailRespons.getResult());
                } else {
                    productDetailOnComplete.onGetProductDetailFail(productDetailRespons.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // The null check has to come first. A transport failure such as a timeout carries
                // no Response, and the short-circuit && keeps getStatus from being called on null.
                if (retrofitError.getResponse() != null && retrofitError.getResponse().getStatus() == 401) {
                    try {
                        // A failure that carries a 401 response is treated as an expired
                        // session: the body is parsed as SessionTimeOutError and the logout popup
                        // follows; the presenter callback is called only if parsing fails.
                        SessionTimeOutError error =  (SessionTimeOutError) retrofitError.getBodyAs(SessionTimeOutError.class);
                        // The parsed error is never read, and no presenter callback follows the
                        // popup, so on this path the presenter gets no completion signal for the
                        // request.
                        DialogUtils.showLogoutPopup(mActivity);
                    }catch (Exception e){
                        e.printStackTrace();
                        // This catch also covers a 401 whose body does not match
                        // SessionTimeOutError, so that case reports the generic error instead of
                        // logging the user out.
                        productDetailOnComplete.onGetProductDetailFail(mActivity.getString(R.string.server_error));
                    }
                } else {
                    // A failure with no HTTP response (for example, no network) or a non-401
                    // status also reaches the presenter, with the generic server_error string.
                    productDetailOnComplete.onGetProductDetailFail(mActivity.getString(R.string.server_error));
                }
            }
        });
    }

    @Override
    public void getSimilarProductDetail(final Activity mActivity, GetProductDetailParam param, final ProductDetailPresenter.GetSimilarProductDetailOnComplete productDetailOnComplete) {
        RetroUtils.getHostAdapter(mActivity, "https://api.example/app").create(ApiEndpointInterface.class).getSimilarProductDetail(param, new Callback<GetSimilarProductListResponse>() {
            @Override
            public void success(GetSimilarProductListResponse productDetailRespons, Response response) {
                // Only a null products list fails. An empty list still counts as success, unlike
                // getAllLists, which also needs size > 0.
                if(productDetailRespons.getResult()!=null && productDetailRespons.getResult().getProducts()!=null) {
                    productDetailOnComplete.onGetSimilarProductDetailSuccess(productDetailRespons.getResult());
                } else {
                    productDetailOnComplete.onGetSimilarProductDetailFail(productDetailRespons.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // This 401 handling is the same as in getProductDetail: the popup on a parsed
                // body, and the generic error otherwise.
                if (retrofitError.getResponse() != null && retrofitError.getResponse().getStatus() == 401) {
                    try {
                        SessionTimeOutError error =  (SessionTimeOutError) retrofitError.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(mActivity);
                    }catch (Exception e){
                        e.printStackTrace();
                        productDetailOnComplete.onGetSimilarProductDetailFail(mActivity.getString(R.string.server_error));
                    }
                }  else {
                    productDetailOnComplete.onGetSimilarProductDetailFail(mActivity.getString(R.string.server_error));

                }
            }
        });
    }

    @Override
    public void addProductToCart(final Activity mActivity, AddProductToCartParam param, final ProductDetailPresenter.OnComplete onComplete) {
        RetroUtils.getHostAdapter(mActivity, "https://api.example/app").create(ApiEndpointInterface.class).addToCart(param, new Callback<AddProducttoCartResponse>() {
            @Override
            public void success(AddProducttoCartResponse addProducttoCartResponse, Response response) {
                // Success is decided by a substring match on the message, so a message such as
                // "Success: ..." also passes; any other or null message is passed to onFail.
                if(addProducttoCartResponse.getMessage()!=null && addProducttoCartResponse.getMessage().contains("Success")){
                    onComplete.onSuccessfullyAdded();
                } else {
                    // The server message is forwarded as it is, so onFail can receive null when
                    // the body has no message.
                    onComplete.onFail(addProducttoCartResponse.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                if (retrofitError.getResponse() != null && retrofitError.getResponse().getStatus() == 401) {
                    try {
                        SessionTimeOutError error =  (SessionTimeOutError) retrofitError.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(mActivity);
                    }catch (Exception e){
                        e.printStackTrace();
                        onComplete.onFail(mActivity.getString(R.string.server_error));
                    }
                } else {
                    onComplete.onFail(mActivity.getString(R.string.server_error));
                }
            }
        });
    }

    @Override
    public void getCartCount(final Activity mActivity, GetCartCountParam param, final ProductDetailPresenter.OnCartCountCompleted onCartCountCompleted) {
        RetroUtils.getHostAdapter(mActivity, "https://api.example/app").create(ApiEndpointInterface.class).getCartCount(param, new Callback<GetCartCountResponse>() {
            @Override
            public void success(GetCartCountResponse getCartCountResponse, Response response) {
                // Result is checked twice. The listener fires only when the body, its result and
                // the result's cart total are all non-null, and it is given the result's count.
                // Otherwise nothing is reported and the presenter hears nothing from this request.
                if(getCartCountResponse!=null && getCartCountResponse.getResult()!=null && getCartCountResponse.getResult()!=null && getCartCountResponse.getResult().getCartTotal()!=null ){
                    onCartCountCompleted.onCartCountSuccessfully(getCartCountResponse.getResult().getCount());
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // With no HTTP response or a non-401 status this method stays silent and the
                // cart count is left unchanged.
                if (retrofitError.getResponse() != null && retrofitError.getResponse().getStatus() == 401) {
                    try {
                        SessionTimeOutError error =  (SessionTimeOutError) retrofitError.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(mActivity);
                    }catch (Exception e){
                        // A 401 that fails to parse is only logged here, so every failure in this
                        // method ends without a presenter call.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void getAllLists(final Activity mActivity, GetFavouriteListParam param, final ProductDetailPresenter.OnComplete onComplete, final Integer productID) {
        RetroUtils.getHostAdapter(mActivity, "https://api.example/app").create(ApiEndpointInterface.class).getFavouriteList(param, new Callback<GetFavouriteListResponse>() {
            @Override
            public void success(GetFavouriteListResponse getFavouriteListResponse, Response response) {
                // An empty or null result goes to onSuccessfullyGetListFail with the server
                // message. Transport and HTTP failures go to the separate onFail, so the presenter
                // tells the two kinds of failure apart by which method is called.
                if(getFavouriteListResponse.getResult()!=null && getFavouriteListResponse.getResult().size()>0){
                    onComplete.onSuccessfullyGetList(getFavouriteListResponse.getResult(),productID);
                } else {
                    onComplete.onSuccessfullyGetListFail(getFavouriteListResponse.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                if (retrofitError.getResponse() != null && retrofitError.getResponse().getStatus() == 401) {
                    try {
                        SessionTimeOutError error =  (SessionTimeOutError) retrofitError.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(mActivity);
                    }catch (Exception e){
                        e.printStackTrace();
                        onComplete.onFail(mActivity.getString(R.string.server_error));
                    }
                } else {
                    onComplete.onFail(mActivity.getString(R.string.server_error));
                }
            }
        });
    }

    @Override
    public void addProductToFavList(final Activity mActivity, AddProductToFavParam param, final ProductDetailPresenter.OnComplete onComplete) {
        RetroUtils.getHostAdapter(mActivity, "https://api.example/app").create(ApiEndpointInterface.class).addProductToFavList(param, new Callback<AllProductToFavResponse>() {
            @Override
            public void success(AllProductToFavResponse allProductToFavResponse, Response response) {
                // The code is matched by substring, so "200" passes, and so does any longer code
                // that contains it, such as "2001". The check reads getResponseCode directly.
                if(allProductToFavResponse.getResponseCode().contains("200")){
                    onComplete.productAddedFavSuccesfully();
                } else {
                    // A rejected add reports through onAddProductFail, while network and HTTP
                    // failures below use onFail on the same listener.
                    onComplete.onAddProductFail(allProductToFavResponse.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                if (retrofitError.getResponse() != null && retrofitError.getResponse().getStatus() == 401) {
                    try {
                        SessionTimeOutError error =  (SessionTimeOutError) retrofitError.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(mActivity);
                    }catch (Exception e){
                        e.printStackTrace();
                        onComplete.onFail(mActivity.getString(R.string.server_error));
                    }
                } else {
                    onComplete.onFail(mActivity.getString(R.string.server_error));
                }
            }
        });
    }

    @Override
    public void addSpecialPrice(final Activity mActivity, AddSpecialPriceParam param, final ProductDetailPresenter.OnAddSpecialPriceCompleted onAddSpecialPriceCompleted) {
        RetroUtils.getHostAdapter(mActivity, "https://api.example/app").create(ApiEndpointInterface.class).addSpecialPrice(param, new Callback<AddSpecialPriceResponse>() {
            @Override
            public void success(AddSpecialPriceResponse addSpecialPriceResponse, Response response) {
                // The code is matched exactly here, unlike the contains("200") check in
                // addProductToFavList. So " 200" or "2001" goes to onAddSpecialPriceFail. Both
                // branches pass the server message.
                if (addSpecialPriceResponse.getResponseCode().equals("200")){
                    onAddSpecialPriceCompleted.onAddSpecialPriceSuccess(addSpecialPriceResponse.getMessage());
                } else {
                    onAddSpecialPriceCompleted.onAddSpecialPriceFail(addSpecialPriceResponse.getMessage());
                }

            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // A network failure with no response, or a non-401 status, is reported to the
                // special-price caller with the generic server_error string.
                if (retrofitError.getResponse() != null && retrofitError.getResponse().getStatus() == 401) {
                    try {
                        SessionTimeOutError error =  (SessionTimeOutError) retrofitError.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(mActivity);
                    }catch (Exception e){
                        e.printStackTrace();
                        onAddSpecialPriceCompleted.onAddSpecialPriceFail(mActivity.getString(R.string.server_error));
                    }
                } else {
                    onAddSpecialPriceCompleted.onAddSpecialPriceFail(mActivity.getString(R.string.server_error));
                }
            }
        });
    }

    @Override
    public void sendItemEnquiy(final Activity activity, SendItemEnquiryParam param, final ProductListPresenter.OnSendEnquiryCompleted onSendEnquiryCompleted) {
        RetroUtils.getHostAdapter(activity, "https://api.example/app").create(ApiEndpointInterface.class).sendItemEnquiry(param, new Callback<SendItemEnquiryResponse>() {
            @Override
            public void success(SendItemEnquiryResponse sendItemEnquiryResponse, Response response) {
                // Substring match, as in addProductToFavList: any response code containing "200"
                // is treated as sent, and the server message goes to onSendEnquirySuccess.
                if(sendItemEnquiryResponse.getResponseCode().contains("200")){
                    onSendEnquiryCompleted.onSendEnquirySuccess(sendItemEnquiryResponse.getMessage());
                } else {
                    onSendEnquiryCompleted.onSendEnquiryFail(sendItemEnquiryResponse.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // A failure with no HTTP response or a non-401 status is passed to
                // onSendEnquiryFail with the generic server_error string.
                if (retrofitError.getResponse() != null && retrofitError.getResponse().getStatus() == 401) {
                    try {
                        SessionTimeOutError error =  (SessionTimeOutError) retrofitError.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(activity);
                    }catch (Exception e){
                        // Unlike getProductDetail, a 401 body that fails to parse is only logged,
                        // and onSendEnquiryFail is not called.
                        e.printStackTrace();
                    }
                } else {
                    onSendEnquiryCompleted.onSendEnquiryFail(activity.getString(R.string.server_error));
                }
            }
        });
    }

    @Override
    public void unFavoriteItem(Activity mActivity, DeleteItemFromPantryParam deleteItemFromPantryParam, final ProductDetailPresenter.onUnFavorite onComplete) {

        RetroUtils.getHostAdapter(mActivity, "https://api.example/app").create(ApiEndpointInterface.class).deleteItemFromPantry(deleteItemFromPantryParam, new Callback<DeleteItemFromPantryResponse>() {
            @Override
            public void success(DeleteItemFromPantryResponse deleteItemFromPantryResponse, Response response) {
                // An exact "200" means the item was removed. Any other code passes the server
                // message to onUnFavoriteFailure.
                if (deleteItemFromPantryResponse.getResponseCode().equals("200")){
                    onComplete.onUnFavoriteSuccess();
                }else {
                    onComplete.onUnFavoriteFailure(deleteItemFromPantryResponse.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
                    try {
                        SessionTimeOutError sessionError = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(mActivity);
                    } catch (Exception e) {
                        // A 401 either shows the popup or is only logged. Neither way calls
                        // onUnFavoriteFailure, which runs only for other statuses and transport
                        // failures.
                        e.printStackTrace();
                    }
                }else{
                    onComplete.onUnFavoriteFailure(mActivity.getString(R.string.server_error));
                }
            }
        });
    }

}
