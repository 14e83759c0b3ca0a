/*
 * Sends the product-list, cart, favourite-list, pantry, saved-order and enquiry requests, and
 * reports each result to a presenter callback. Each method that does work builds an
 * ApiEndpointInterface from RetroUtils.getHostAdapter with the given activity and starts one
 * asynchronous Retrofit call. That call's anonymous Callback turns the reply into exactly one
 * presenter method. Success is judged per call: by a non-empty result list, by a responseCode text
 * that contains or equals a code, or by the message text. No fields are kept between calls, so the
 * methods need no set-up and can be called in any order.
 */
package com.welrilia.suncoast_wholesale.interactorimpl;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.api.ApiEndpointInterface;
import com.welrilia.suncoast_wholesale.api.RetroUtils;
import com.welrilia.suncoast_wholesale.interactor.GetProductListLatestInteractor;
import com.welrilia.suncoast_wholesale.model.AddProductToCartParam;
import com.welrilia.suncoast_wholesale.model.AddProductToFavParam;
import com.welrilia.suncoast_wholesale.model.AddUpdateFavouriteListResponse;
import com.welrilia.suncoast_wholesale.model.AddUpdatePantryListParam;
import com.welrilia.suncoast_wholesale.model.AllProductToFavResponse;
import com.welrilia.suncoast_wholesale.model.DeleteItemFromPantryParam;
import com.welrilia.suncoast_wholesale.model.DeleteItemFromPantryResponse;
import com.welrilia.suncoast_wholesale.model.DeleteSavedOrderParam;
import com.welrilia.suncoast_wholesale.model.DeleteSavedOrderResponse;
import com.welrilia.suncoast_wholesale.model.FilterResponse;
import com.welrilia.suncoast_wholesale.model.GetCartCountParam;
import com.welrilia.suncoast_wholesale.model.GetCartCountResponse;
import com.welrilia.suncoast_wholesale.model.GetDefaultPantryListModel;
import com.welrilia.suncoast_wholesale.model.GetFavouriteListParam;
import com.welrilia.suncoast_wholesale.model.GetFavouriteListResponse;
import com.welrilia.suncoast_wholesale.model.GetProductListParam;
import com.welrilia.suncoast_wholesale.model.LatestSpecialParam;
import com.welrilia.suncoast_wholesale.model.LatestSpecialResponse;
import com.welrilia.suncoast_wholesale.model.ReorderParam;
import com.welrilia.suncoast_wholesale.model.ReorderResponse;
import com.welrilia.suncoast_wholesale.model.SendItemEnquiryParam;
import com.welrilia.suncoast_wholesale.model.SendItemEnquiryResponse;
import com.welrilia.suncoast_wholesale.model.SessionTimeOutError;
import com.welrilia.suncoast_wholesale.model.SetPantryItemsSortOrderParams;
import com.welrilia.suncoast_wholesale.model.SetPantryItemsSortOrderResponse;
import com.welrilia.suncoast_wholesale.presentor.FavouriteListPresentor;
import com.welrilia.suncoast_wholesale.presentor.ProductListLatestSpecialPresenter;
import com.welrilia.suncoast_wholesale.utils.DialogUtils;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.view.AddProducttoCartResponse;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Each method sends one request through Retrofit and reports the result through the given
 * callback. A failure that carries a 401 response goes to the logout popup when its body can be
 * read. Any other failure reaches the callback's failure method, where it has one.
 */
public class GetProductListLateestSpecialInteractorImpl implements GetProductListLatestInteractor {
    /**
     * Fetches the latest specials. A reply counts as success only when it holds at least one
     * product. isBarCodeScan is not part of the request; it is handed back to onSuccess unchanged,
     * together with the response.
     */
    @Override
    public void getProducts(final Activity activity, LatestSpecialParam latestSpecialParam,
                            final ProductListLatestSpecialPresenter.OnComplete onComplete, final boolean isBarCodeScan) {
        // A fresh adapter and service proxy are built on every call. The activity is also captured
        // by the callback below, which uses it for the server_error string and for the logout
        // popup.
        ApiEndpointInterface apiService = RetroUtils.getHostAdapter(activity, "https://wholesale.example/api").create(ApiEndpointInterface.class);

        // The call returns at once. Retrofit later runs exactly one of success or failure below,
        // so exactly one of the branches in them decides what the presenter hears.
        apiService.getLatestSpecial(latestSpecialParam, new Callback<LatestSpecialResponse>() {
            @Override
            public void success(LatestSpecialResponse latestSpecialResponse, Response response) {

                // The three tests run left to right, and && stops at the first one that fails. A
                // null result is therefore never asked for its products, and a null product list
                // is never asked for its size. For example, a result whose product list is empty
                // stops at the size test.
                if (latestSpecialResponse.getResult() != null && latestSpecialResponse.getResult().getProducts() != null && latestSpecialResponse.getResult().getProducts().size() > 0) {
                    onComplete.onSuccess(latestSpecialResponse, isBarCodeScan);
                } else {
                    // An empty or missing product list is reported through onFail with the
                    // server's own message. This is a different presenter method from the onFailed
                    // used below for transport errors, so the two kinds of failure reach separate
                    // handlers.
                    onComplete.onFail(latestSpecialResponse.getMessage());
                }

            }

            @Override
            public void failure(RetrofitError error) {

                // A 401 error body that deserializes without throwing leads to the logout popup;
                // other statuses take the else branch. If parsing throws, the trace is printed and
                // the presenter gets the generic server error text.
                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
                    try {
                        // A 401 whose body parses as a session time-out leads to the logout popup
                        SessionTimeOutError logoutResponse = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);

                        // No onComplete method runs on this path. The popup is the only outcome,
                        // so any loading state the presenter holds is left to the popup flow.
                        DialogUtils.showLogoutPopup(activity);

                    } catch (Exception e) {
                        e.printStackTrace();
                        onComplete.onFailed(activity.getString(R.string.server_error));
                    }

                } else {

                    // A failure with no HTTP response (such as a network or conversion error) or
                    // with a non-401 status reaches the presenter, and it shows the generic server
                    // error text.
                    onComplete.onFailed(activity.getString(R.string.server_error));
                }

            }
        });

    }

    /**
     * Has the same flow and rules as getProducts above, but calls the new-arrivals endpoint. It
     * sends the same LatestSpecialParam type and gets the same response type back. Results come
     * through the same onSuccess, so the presenter receives both product lists in one shape.
     */
    @Override
    public void getNewArrivalsProducts(final Activity activity, LatestSpecialParam latestSpecialParam, final ProductListLatestSpecialPresenter.OnComplete onComplete, final boolean isBarCodeScan) {
        // A new service proxy is built for this request, just as in every other method here.
        ApiEndpointInterface apiService = RetroUtils.getHostAdapter(activity, "https://wholesale.example/api").create(ApiEndpointInterface.class);

        apiService.getNewArrivalsProducts(latestSpecialParam, new Callback<LatestSpecialResponse>() {
            @Override
            public void success(LatestSpecialResponse latestSpecialResponse, Response response) {

                // Success again needs a non-null result with a non-null, non-empty product list.
                // For example, an empty list of 0 products goes to onFail below.
                if (latestSpecialResponse.getResult() != null && latestSpecialResponse.getResult().getProducts() != null && latestSpecialResponse.getResult().getProducts().size() > 0) {
                    onComplete.onSuccess(latestSpecialResponse, isBarCodeScan);
                } else {
                    // The server's message is passed on as is, through onFail rather than
                    // onFailed.
                    onComplete.onFail(latestSpecialResponse.getMessage());
                }

            }

            @Override
            public void failure(RetrofitError error) {

                // The response is tested for null first, because network and conversion failures
                // carry none, and calling getStatus on a null response would throw. A 401 goes to
                // the popup when its body parses. Any other status, or no response at all, reaches
                // onFailed with server_error.
                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
                    try {
                        // A 401 whose body parses as a session time-out leads to the logout popup
                        SessionTimeOutError logoutResponse = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);

                        DialogUtils.showLogoutPopup(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // The parse failure is reported like any other transport error, with the
                        // generic server_error text.
                        onComplete.onFailed(activity.getString(R.string.server_error));
                    }

                } else {


                    onComplete.onFailed(activity.getString(R.string.server_error));
                }

            }
        });
    }

    /**
     * The customer id comes from preferences and falls back to 0 when none is stored. A null or
     * empty filter result and a failure with no response or a non-401 status all end in
     * onFilterFail, which takes no message.
     */
    @Override
    public void getFilter(final Activity activity, final ProductListLatestSpecialPresenter.OnComplete onComplete) {
        // A new param object is built for each request. Only the customer id is set on it here.
        GetProductListParam getProductListParam = new GetProductListParam();

        // The id is read from preferences on each call, so a customer change stored there takes
        // effect on the next filter request.
        getProductListParam.setListCustomerId(PreferenceHandler.readInteger(activity, PreferenceHandler.CUSTOMER_ID, 0));
        ApiEndpointInterface apiService = RetroUtils.getHostAdapter(activity, "https://wholesale.example/api").create(ApiEndpointInterface.class);
        apiService.getFilters(getProductListParam, new Callback<FilterResponse>() {
            @Override
            public void success(FilterResponse filterResponse, Response response) {
                // The list goes to the presenter only if it is non-null and has at least one
                // entry. For example, an empty list of 0 filters goes to onFilterFail, the same as
                // a transport error.
                if (filterResponse.getResult() != null && filterResponse.getResult().size() > 0) {
                    onComplete.onFilterSuccess(filterResponse.getResult());
                } else {
                    onComplete.onFilterFail();
                }


            }

            @Override
            public void failure(RetrofitError error) {

                // Filter failures carry no message. Server refusals, unparseable 401 bodies and
                // network errors all end in the same onFilterFail call.
                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
                    try {
                        // A 401 whose body parses as a session time-out leads to the logout popup
                        SessionTimeOutError logoutResponse = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);

                        DialogUtils.showLogoutPopup(activity);

                    } catch (Exception e) {
                        e.printStackTrace();
                        onComplete.onFilterFail();
                    }

                } else {

                    onComplete.onFilterFail();
                }
            }
        });
    }

    /**
     * Success is found by looking for the text "Success" inside the message. Any other message,
     * including one where the case differs, goes to onAddToCartFail with the server message.
     */
    @Override
    public void addProductToCart(final Activity activity, AddProductToCartParam addProductToCartParam, final ProductListLatestSpecialPresenter.OnComplete onComplete) {
        // Adds one product to the cart and reports success or failure to the product-list
        // presenter.
        ApiEndpointInterface apiService = RetroUtils.getHostAdapter(activity, "https://wholesale.example/api").create(ApiEndpointInterface.class);
        apiService.addToCart(addProductToCartParam, new Callback<AddProducttoCartResponse>() {
            @Override
            public void success(AddProducttoCartResponse addProducttoCartResponse, Response response) {
                // contains is called on the message directly, so the reply must carry a message.
                // For example, "Item added Successfully" passes, because "Success" appears inside
                // "Successfully".
                if (addProducttoCartResponse.getMessage().contains("Success")) {
                    onComplete.onSuccessfullyAdded();

                } else {
                    // A refusal from the server passes its own message to onAddToCartFail.
                    onComplete.onAddToCartFail(addProducttoCartResponse.getMessage());
                }

            }

            @Override
            public void failure(RetrofitError error) {

                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
                    try {
                        // A 401 whose body parses as a session time-out leads to the logout popup
                        SessionTimeOutError logoutResponse = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);


                        DialogUtils.showLogoutPopup(activity);

                    } catch (Exception e) {
                        e.printStackTrace();
                        // The parse failure uses the same onAddToCartFail as a server refusal,
                        // with the server_error text in place of a server message.
                        onComplete.onAddToCartFail(activity.getString(R.string.server_error));
                    }

                } else {

                    // Transport errors also go to onAddToCartFail, so the presenter has a single
                    // failure method for everything cart-related.
                    onComplete.onAddToCartFail(activity.getString(R.string.server_error));
                }


            }
        });
    }

    /**
     * Adds a product to a favourite list. The reply has three outcomes: added, no list exists, or
     * refused.
     */
    @Override
    public void addProductToFavList(final Activity activity, AddProductToFavParam addProductToFavParam, final ProductListLatestSpecialPresenter.OnComplete onComplete) {
        ApiEndpointInterface apiService = RetroUtils.getHostAdapter(activity, "https://wholesale.example/api").create(ApiEndpointInterface.class);
        apiService.addProductToFavList(addProductToFavParam, new Callback<AllProductToFavResponse>() {
            @Override
            public void success(AllProductToFavResponse allProductToFavResponse, Response response) {
                // responseCode is matched as text with String.contains, so the code only has to
                // include "200" somewhere. The checks run in order, and the first match wins.
                if (allProductToFavResponse.getResponseCode().contains("200")) {
                    onComplete.productAddedFavSuccesfully();
                } else if (allProductToFavResponse.getResponseCode().contains("201")) {
                    // For the 201 case, noPantryExist gets an empty string, not the server's
                    // message.
                    onComplete.noPantryExist("");
                } else {
                    // Any other code passes the server message to onAddProductFail.
                    onComplete.onAddProductFail(allProductToFavResponse.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {

                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {

                    try {

                        // A 401 whose body parses as a session time-out leads to the logout popup
                        SessionTimeOutError logoutResponse = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);


                        DialogUtils.showLogoutPopup(activity);

                    } catch (Exception e) {
                        e.printStackTrace();
                        // Transport and parse failures go to the general onFail, not to
                        // onAddProductFail. Server refusals and transport errors therefore reach
                        // different presenter methods.
                        onComplete.onFail(activity.getString(R.string.server_error));
                    }

                } else {

                    onComplete.onFail(activity.getString(R.string.server_error));
                }


            }
        });
    }

    @Override
    public void getProducts(Activity activity, GetDefaultPantryListModel getDefaultPantryListModel, ProductListLatestSpecialPresenter.OnComplete onComplete) {

    }

    /**
     * Loads the favourite lists. productID is not used to build the request; it is only handed
     * back, unchanged, with the lists in onSuccessfullyGetList.
     */
    @Override
    public void getAllLists(final Activity activity, GetFavouriteListParam getFavouriteListParam, final ProductListLatestSpecialPresenter.OnComplete onComplete, final Integer productID) {
        ApiEndpointInterface apiService = RetroUtils.getHostAdapter(activity, "https://wholesale.example/api").create(ApiEndpointInterface.class);
        apiService.getFavouriteList(getFavouriteListParam, new Callback<GetFavouriteListResponse>() {
            @Override
            public void success(GetFavouriteListResponse getFavouriteListResponse, Response response) {
                // A null or empty list is sent to onSuccessfullyGetListFail with the server's
                // message. That method receives the empty case even though its name starts with
                // "onSuccessfully".
                if (getFavouriteListResponse.getResult()!=null && getFavouriteListResponse.getResult().size()>0) {
                    onComplete.onSuccessfullyGetList(getFavouriteListResponse.getResult(), productID);
                } else {
                    onComplete.onSuccessfullyGetListFail(getFavouriteListResponse.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {

                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {

                    try {

                        // A 401 whose body parses as a session time-out leads to the logout popup
                        SessionTimeOutError logoutResponse = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);


                        DialogUtils.showLogoutPopup(activity);

                    } catch (Exception e) {
                        e.printStackTrace();
                        // Transport and parse failures use the general onFail with server_error.
                        onComplete.onFail(activity.getString(R.string.server_error));
                    }

                } else {

                    onComplete.onFail(activity.getString(R.string.server_error));
                }


            }
        });
    }

    /**
     * Adds or updates a favourite list. The three reply outcomes go to three different presenter
     * methods.
     */
    @Override
    public void addUpdateFavourite(final Activity activity, AddUpdatePantryListParam addUpdatePantryListParam, final ProductListLatestSpecialPresenter.OnComplete onComplete) {
        ApiEndpointInterface apiService = RetroUtils.getHostAdapter(activity, "https://wholesale.example/api").create(ApiEndpointInterface.class);
        apiService.addUpdateFavouriteList(addUpdatePantryListParam, new Callback<AddUpdateFavouriteListResponse>() {
            @Override
            public void success(AddUpdateFavouriteListResponse addUpdatePantryListResponse, Response response) {
                // The codes are tested as substrings in order: "200" leads to
                // onPantryCopySuccessfully, which takes no message, and "202" leads to
                // onFailMessage. For example, "202" does not contain "200", so it reaches the
                // second branch. Any other code goes to onFail with the server message.
                if (addUpdatePantryListResponse.getResponseCode().contains("200")) {
                    onComplete.onPantryCopySuccessfully();
                } else if (addUpdatePantryListResponse.getResponseCode().contains("202")) {
                    onComplete.onFailMessage(addUpdatePantryListResponse.getMessage());
                } else {
                    onComplete.onFail(addUpdatePantryListResponse.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {

                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {

                    try {
                        // A 401 whose body parses as a session time-out leads to the logout popup
                        SessionTimeOutError logoutResponse = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);


                        DialogUtils.showLogoutPopup(activity);

                    } catch (Exception e) {
                        e.printStackTrace();
                        onComplete.onFail(activity.getString(R.string.server_error));
                    }

                } else {

                    // Transport errors share onFail with the other-code branch above, but send
                    // server_error instead of a server message.
                    onComplete.onFail(activity.getString(R.string.server_error));
                }


            }
        });
    }

    /**
     * This method has no failure callback. A failure with no HTTP response or a non-401 status is
     * ignored, and so is a success whose result is incomplete.
     */
    @Override
    public void getCartCount(final Activity activity, GetCartCountParam getCartCountParam,
                             final ProductListLatestSpecialPresenter.OnCartCountCompleted onCartCountCompleted) {
        // The service proxy is built per call, like the others, even though the result only
        // updates a count.
        ApiEndpointInterface apiService =
                RetroUtils.getHostAdapter(activity, "https://wholesale.example/api").create(ApiEndpointInterface.class);
        apiService.getCartCount(getCartCountParam, new Callback<GetCartCountResponse>() {
            @Override
            public void success(GetCartCountResponse getCartCountResponse, Response response) {
                // The response object itself is null-checked before its result is read. A reply
                // that fails any of these tests ends here without calling the presenter.
                if (getCartCountResponse != null && getCartCountResponse.getResult() != null &&
                        getCartCountResponse.getResult().getCartTotal() != null) {
                    // The count read from the result is the only value handed to
                    // onCartCountSuccessfully.
                    onCartCountCompleted.onCartCountSuccessfully(getCartCountResponse.getResult().getCount());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Only a 401 is handled. Any other failure falls through with no action, because
                // this listener has no failure method.
                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
                    try {
                        // A 401 whose body parses as a session time-out leads to the logout popup
                        SessionTimeOutError logoutResponse = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);


                        DialogUtils.showLogoutPopup(activity);

                    } catch (Exception e) {
                        // A 401 body that cannot be parsed only prints its trace; nothing is
                        // reported to the listener.
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    /**
     * Saves a new order for the pantry items. Both outcomes pass a message to the listener, so the
     * presenter can show text either way.
     */
    @Override
    public void setPantryItemsSortOrder(final Activity activity, SetPantryItemsSortOrderParams setPantryItemsSortOrderParams,
                                        final ProductListLatestSpecialPresenter.OnSetPantryItemsSortOrder onSetPantryItemsSortOrder) {

        ApiEndpointInterface apiService = RetroUtils.getHostAdapter(activity, "https://wholesale.example/api").create(ApiEndpointInterface.class);
        apiService.setPantryItemsSortOrder(setPantryItemsSortOrderParams, new Callback<SetPantryItemsSortOrderResponse>() {
            @Override
            public void success(SetPantryItemsSortOrderResponse setPantryItemsSortOrderResponse, Response response) {
                // Success means the responseCode text contains "200". Any other code sends the
                // server's message to onPantrySortingFail.
                if (setPantryItemsSortOrderResponse.getResponseCode().contains("200")) {
                    onSetPantryItemsSortOrder.onPantrySortingSuccess(setPantryItemsSortOrderResponse.getMessage());
                } else {
                    onSetPantryItemsSortOrder.onPantrySortingFail(setPantryItemsSortOrderResponse.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {

                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {


                    try {
                        // A 401 whose body parses as a session time-out leads to the logout popup
                        SessionTimeOutError logoutResponse = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);


                        DialogUtils.showLogoutPopup(activity);

                    } catch (Exception e) {
                        e.printStackTrace();
                        // The parse failure and the transport errors below both send server_error
                        // through the same onPantrySortingFail.
                        onSetPantryItemsSortOrder.onPantrySortingFail(activity.getString(R.string.server_error));
                    }

                } else {

                    onSetPantryItemsSortOrder.onPantrySortingFail(activity.getString(R.string.server_error));
                }


            }
        });
    }

    /**
     * A failure with a 401 response goes to the logout popup. A network failure with no
     * response, or any other status, goes to onDeleteSavedOrderFail.
     */
    @Override
    public void deleteSavedOrder(final Activity activity, DeleteSavedOrderParam deleteSavedOrderParam,
                                 final ProductListLatestSpecialPresenter.OnDeleteSavedOrderCompleted onDeleteSavedOrderCompleted) {
        // Deletes one saved order and reports through OnDeleteSavedOrderCompleted. Both the
        // success and the failure callback take a message.
        ApiEndpointInterface apiService = RetroUtils.getHostAdapter(activity, "https://wholesale.example/api").create(ApiEndpointInterface.class);
        apiService.deleteSavedOrder(deleteSavedOrderParam, new Callback<DeleteSavedOrderResponse>() {
            @Override
            public void success(DeleteSavedOrderResponse deleteSavedOrderResponse, Response response) {
                // A responseCode containing "200" passes the server's message to
                // onDeleteSavedOrderSuccess. Any other code passes it to onDeleteSavedOrderFail.
                if (deleteSavedOrderResponse.getResponseCode().contains("200")) {
                    onDeleteSavedOrderCompleted.onDeleteSavedOrderSuccess(deleteSavedOrderResponse.getMessage());
                } else {
                    onDeleteSavedOrderCompleted.onDeleteSavedOrderFail(deleteSavedOrderResponse.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {

                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
                    try {
                        // A 401 whose body parses as a session time-out leads to the logout popup
                        SessionTimeOutError logoutResponse = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);


                        DialogUtils.showLogoutPopup(activity);

                    } catch (Exception e) {
                        e.printStackTrace();
                        // An unparseable 401 body is reported as a server error, in the same way
                        // as the non-401 case below.
                        onDeleteSavedOrderCompleted.onDeleteSavedOrderFail(activity.getString(R.string.server_error));
                    }

                } else {

                    onDeleteSavedOrderCompleted.onDeleteSavedOrderFail(activity.getString(R.string.server_error));
                }


            }
        });
    }

    /**
     * As with deleteSavedOrder, a failure with no HTTP response or a non-401 status goes to the
     * failure callback here.
     */
    @Override
    public void sendItemEnquiy(final Activity activity, SendItemEnquiryParam sendItemEnquiryParam,
                               final ProductListLatestSpecialPresenter.OnSendEnquiryCompleted onSendEnquiryCompleted) {

        // Sends an item enquiry and reports through OnSendEnquiryCompleted. Both outcomes carry a
        // message.
        ApiEndpointInterface apiService = RetroUtils.getHostAdapter(activity, "https://wholesale.example/api").create(ApiEndpointInterface.class);
        apiService.sendItemEnquiry(sendItemEnquiryParam, new Callback<SendItemEnquiryResponse>() {

            @Override
            public void success(SendItemEnquiryResponse sendItemEnquiryResponse, Response response) {
                // The same substring test on "200" as the other pantry and order calls. The server
                // message goes to whichever callback is chosen.
                if (sendItemEnquiryResponse.getResponseCode().contains("200")) {
                    onSendEnquiryCompleted.onSendEnquirySuccess(sendItemEnquiryResponse.getMessage());
                } else {
                    onSendEnquiryCompleted.onSendEnquiryFail(sendItemEnquiryResponse.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {

                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
                    try {

                        // A 401 whose body parses as a session time-out leads to the logout popup
                        SessionTimeOutError logoutResponse = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);


                        DialogUtils.showLogoutPopup(activity);

                    } catch (Exception e) {
                        e.printStackTrace();
                        // A 401 whose body cannot be parsed becomes an onSendEnquiryFail with
                        // server_error.
                        onSendEnquiryCompleted.onSendEnquiryFail(activity.getString(R.string.server_error));
                    }

                } else {

                    onSendEnquiryCompleted.onSendEnquiryFail(activity.getString(R.string.server_error));
                }

            }
        });
    }

    /**
     * Sends the amended saved order through the reOrder endpoint and reports to
     * OnAmendSavedOrderSuccessfully.
     */
    @Override
    public void amendSavedOrder(final Activity activity, ReorderParam reorderParam, final ProductListLatestSpecialPresenter.OnAmendSavedOrderSuccessfully onAmendSavedOrderSuccessfully) {

        ApiEndpointInterface apiService = RetroUtils.getHostAdapter(activity, "https://wholesale.example/api").create(ApiEndpointInterface.class);
        apiService.reOrder(reorderParam, new Callback<ReorderResponse>() {

            @Override
            public void success(ReorderResponse reorderResponse, Response response) {
                // The message must equal "Success" exactly, which is stricter than the contains
                // test in addProductToCart. For example, "Success." with a trailing dot, or
                // "Successfully added", goes to onAmendSavedOrderFail.
                if (reorderResponse.getMessage().equals("Success")) {
                    onAmendSavedOrderSuccessfully.onAmendSavedOrderSuccessfully();
                } else {
                    onAmendSavedOrderSuccessfully.onAmendSavedOrderFail(reorderResponse.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {

                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {

                    try {
                        // A 401 whose body parses as a session time-out leads to the logout popup
                        SessionTimeOutError logoutResponse = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);


                        DialogUtils.showLogoutPopup(activity);

                    } catch (Exception e) {
                        e.printStackTrace();
                        // The parse failure is reported with the generic server_error text, like
                        // the non-401 case below.
                        onAmendSavedOrderSuccessfully.onAmendSavedOrderFail(activity.getString(R.string.server_error));
                    }

                } else {

                    onAmendSavedOrderSuccessfully.onAmendSavedOrderFail(activity.getString(R.string.server_error));
                }

            }
        });
    }

    /**
     * onComplete and adapterPosition are not marked final, but they are never reassigned, so the
     * anonymous callback can capture them as effectively final. Assigning to either one in this
     * method would stop the callback from compiling.
     */
    @Override
    public void deleteItemFromFavPantry(final Activity activity, DeleteItemFromPantryParam deleteItemFromPantryParam,
                                        ProductListLatestSpecialPresenter.OnComplete onComplete,
                                        int adapterPosition) {

        ApiEndpointInterface apiService = RetroUtils.getHostAdapter(activity, "https://wholesale.example/api").create(ApiEndpointInterface.class);
        apiService.deleteItemFromPantry(deleteItemFromPantryParam, new Callback<DeleteItemFromPantryResponse>() {
            @Override
            public void success(DeleteItemFromPantryResponse deleteItemFromPantryResponse, Response response) {

                // The responseCode must equal "200" exactly, not just contain it as the other
                // calls allow. For example, " 200" with a leading space goes to onFail.
                if (deleteItemFromPantryResponse.getResponseCode().equals("200")) {

                    // The caller's list position is handed back unchanged. It is not checked
                    // against any list here.
                    onComplete.onDeleteItemFromFavPantry(adapterPosition);

                } else {
                    onComplete.onFail(deleteItemFromPantryResponse.getMessage());
                }

            }

            @Override
            public void failure(RetrofitError error) {

                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {

                    try {
                        // A 401 whose body parses as a session time-out leads to the logout popup
                        SessionTimeOutError logoutResponse = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);


                        DialogUtils.showLogoutPopup(activity);

                    } catch (Exception e) {
                        e.printStackTrace();
                        // Transport and parse failures report server_error through onFail and do
                        // not include the position.
                        onComplete.onFail(activity.getString(R.string.server_error));
                    }

                } else {

                    onComplete.onFail(activity.getString(R.string.server_error));
                }

            }
        });
    }

    /**
     * Sends the same deleteItemFromPantry request as deleteItemFromFavPantry, but reports to a
     * FavouriteListPresentor.onUnFavorite listener. A FragmentActivity is an Activity, so it can
     * be passed to getHostAdapter and showLogoutPopup unchanged.
     */
    @Override
    public void unFavoriteItem(final FragmentActivity activity, DeleteItemFromPantryParam deleteItemFromPantryParam,
                               final FavouriteListPresentor.onUnFavorite productListPresentor,
                               int adapterPosition) {

        ApiEndpointInterface apiService = RetroUtils.getHostAdapter(activity, "https://wholesale.example/api").create(ApiEndpointInterface.class);
        apiService.deleteItemFromPantry(deleteItemFromPantryParam, new Callback<DeleteItemFromPantryResponse>() {
            @Override
            public void success(DeleteItemFromPantryResponse deleteItemFromPantryResponse, Response response) {

                // The same exact "200" test is used, so both delete paths agree on what counts as
                // success. The position is handed back on success.
                if (deleteItemFromPantryResponse.getResponseCode().equals("200")) {
                    productListPresentor.onUnFavoriteSuccess(adapterPosition);
                } else {
                    productListPresentor.onUnFavoriteFailure(deleteItemFromPantryResponse.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {

                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {

                    try {
                        // A 401 whose body parses as a session time-out leads to the logout popup
                        SessionTimeOutError logoutResponse = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);


                        DialogUtils.showLogoutPopup(activity);

                    } catch (Exception e) {
                        e.printStackTrace();
                        // Both failure branches pass server_error to onUnFavoriteFailure, the same
                        // method that receives a server message on refusal.
                        productListPresentor.onUnFavoriteFailure(activity.getString(R.string.server_error));
                    }

                } else {

                    productListPresentor.onUnFavoriteFailure(activity.getString(R.string.server_error));
                }

            }
        });
    }

}
