/*
 * Sends the product-list screen's network requests and routes each reply to a presenter callback.
 * The requests cover products, filters, the cart and cart count, favourite or pantry lists, saved
 * orders, item enquiries and recurring-order items. Each method builds a Retrofit 1 adapter
 * through RetroUtils.getHostAdapter, creates ApiEndpointInterface and calls one endpoint with an
 * anonymous Callback. The success side checks the reply, either for a non-empty result or for a
 * response-code or message string, and picks a success or fail callback. On failure, an HTTP 401
 * whose body parses as SessionTimeOutError shows the logout popup and sends no presenter callback;
 * most other failures report the server_error string. The class keeps no state between calls, and
 * the passed Activity is used to build the adapter, read strings and show dialogs.
 */
package com.welrilia.suncoast_wholesale.interactorimpl;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.api.ApiEndpointInterface;
import com.welrilia.suncoast_wholesale.api.RetroUtils;
import com.welrilia.suncoast_wholesale.interactor.GetProductListInteractor;
import com.welrilia.suncoast_wholesale.model.AddProductToCartParam;
import com.welrilia.suncoast_wholesale.model.AddProductToFavParam;
import com.welrilia.suncoast_wholesale.model.AddUpdateFavouriteListResponse;
import com.welrilia.suncoast_wholesale.model.AddUpdateItemRecurringOrderParam;
import com.welrilia.suncoast_wholesale.model.AddUpdatePantryListParam;
import com.welrilia.suncoast_wholesale.model.AddUpdateRecCartResponse;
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
import com.welrilia.suncoast_wholesale.model.GetProductListResponse;
import com.welrilia.suncoast_wholesale.model.ReorderParam;
import com.welrilia.suncoast_wholesale.model.ReorderResponse;
import com.welrilia.suncoast_wholesale.model.SendItemEnquiryParam;
import com.welrilia.suncoast_wholesale.model.SendItemEnquiryResponse;
import com.welrilia.suncoast_wholesale.model.SessionTimeOutError;
import com.welrilia.suncoast_wholesale.model.SetPantryItemsSortOrderParams;
import com.welrilia.suncoast_wholesale.model.SetPantryItemsSortOrderResponse;
import com.welrilia.suncoast_wholesale.presentor.FavouriteListPresentor;
import com.welrilia.suncoast_wholesale.presentor.ProductListPresenter;
import com.welrilia.suncoast_wholesale.utils.DialogUtils;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.view.AddProducttoCartResponse;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Has no fields, so calls can overlap freely; each method makes its own adapter and answers only
 * through the callback object it was given, on whatever thread Retrofit delivers callbacks.
 */
public class GetProductListInteractorImpl implements GetProductListInteractor {


    /**
     * Searches products with the given param. A result holding at least one product goes to
     * onSuccess together with isBarcodeScan, which is only forwarded so the presenter can tell a
     * scan lookup from a normal search. A null result, null product list or empty list goes to
     * onFail with the server's message, so a search with zero hits is reported as a failure and
     * not as an empty success.
     */
    @Override
    public void getProducts(final Activity activity, GetProductListParam param,
                            final ProductListPresenter.OnComplete onComplete, final boolean isBarcodeScan) {

        // A new adapter and endpoint proxy are created on every call; nothing is cached across
        // requests.
        RetroUtils.getHostAdapter(activity, "https://api.orders-backend.example/store").create(ApiEndpointInterface.class)
                .getProducts(param, new Callback<GetProductListResponse>() {
                    @Override
                    public void success(GetProductListResponse getProductListResponse, Response response) {

                        // The checks run left to right, so getResult() and getProducts() are
                        // tested for null before size() is called on them. For example, a result
                        // whose products list is empty fails the last test and takes the onFail
                        // branch.
                        if (getProductListResponse.getResult()!=null&&getProductListResponse.getResult().getProducts() != null &&
                                getProductListResponse.getResult().getProducts().size() > 0) {
                            onComplete.onSuccess(getProductListResponse, isBarcodeScan);
                        }
                        else {
                            // Passes the server's own message text through as the error, not a
                            // local string.
                            onComplete.onFail(getProductListResponse.getMessage());
                        }

                    }

                    @Override
                    public void failure(RetrofitError error) {

                        // Only a real HTTP reply with status 401 comes here. A RetrofitError with
                        // no response, such as a network or conversion failure, has getResponse()
                        // null and falls to the final else branch.
                        if (error.getResponse() != null && error.getResponse().getStatus() == 401) {

                            try {
                                // Parsing the body as SessionTimeOutError acts as a check: the
                                // parsed object is not used after this, but a body that cannot be
                                // converted throws and sends control to the catch.
                                SessionTimeOutError errorResponse = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);

                                // After the popup is shown, onComplete is not called, so the
                                // presenter gets no onSuccess or onFail for a parsed 401 and must
                                // not wait on one.
                                DialogUtils.showLogoutPopup(activity);
                            } catch (Exception e) {
                                e.printStackTrace();
                                // A 401 whose body will not parse is reported like any other
                                // server error.
                                onComplete.onFail(activity.getString(R.string.server_error));
                            }

                        } else if( error.getResponse() !=null && error.getResponse().getStatus() == 401) {
                            try {
                                SessionTimeOutError errorResponse = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);

                                DialogUtils.showLogoutPopup(activity);
                            } catch (Exception e) {
                                e.printStackTrace();
                                onComplete.onFail(activity.getString(R.string.server_error));

                            }
                        }
                        else{
                            //no response from the server, or not a 401
                            onComplete.onFail(activity.getString(R.string.server_error));
                        }
                    }
                });
    }

    /**
     * Loads the filter options for the stored customer. A non-empty result list is handed to
     * onFilterSuccess; a null or empty list, and every failure other than a parsed 401, ends in
     * onFilterFail, which takes no message.
     */
    @Override
    public void getFilter(final Activity activity,
                            final ProductListPresenter.OnComplete onComplete) {

            // The param is built here, not passed in, and only the customer id is set on it.
            GetProductListParam param=new GetProductListParam();
            // Reads the customer id from preferences, passing 0 as the fallback value to
            // readInteger.
            param.setListCustomerId(PreferenceHandler.readInteger(activity,PreferenceHandler.CUSTOMER_ID,0));

        RetroUtils.getHostAdapter(activity, "https://api.orders-backend.example/store").create(ApiEndpointInterface.class)
                .getFilters(param, new Callback<FilterResponse>() {
                    @Override
                    public void success(FilterResponse filterResponse, Response response) {
                        // getResult() is checked for null before size() is called, so a missing
                        // list and an empty list both go to onFilterFail.
                        if (filterResponse.getResult()!=null&&filterResponse.getResult().size() > 0) {
                            onComplete.onFilterSuccess(filterResponse.getResult());
                        }
                        else {
                            onComplete.onFilterFail();
                        }

                    }

                    @Override
                    public void failure(RetrofitError error) {

                        // As in the product search, a 401 shows the logout popup and sends no
                        // filter callback when the body parses.
                        if (error.getResponse() != null && error.getResponse().getStatus() == 401) {

                            try {
                                SessionTimeOutError errorResponse = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);

                                DialogUtils.showLogoutPopup(activity);
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Uses onFilterFail rather than onFail, so the filter UI gets its
                                // own failure signal.
                                onComplete.onFilterFail();

                            }

                        } else if( error.getResponse() !=null && error.getResponse().getStatus() == 401) {
                            try {
                                SessionTimeOutError errorResponse = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);

                                DialogUtils.showLogoutPopup(activity);
                            } catch (Exception e) {
                                e.printStackTrace();
                                onComplete.onFail(activity.getString(R.string.server_error));

                            }

                            onComplete.onFilterFail();
                        } else {
                            //no response from the server, or not a 401
                            onComplete.onFilterFail();
                        }
                    }
                });
    }

    /**
     * Loads the default pantry list, using the same products endpoint with a
     * GetDefaultPantryListModel body. It applies the same non-empty product check as the search,
     * but passes false for the barcode flag. An empty or missing list calls noProduct instead of
     * onFail, so here "no items" is a normal state and not an error.
     */
    @Override
    public void getProducts(final Activity activity, GetDefaultPantryListModel model,
                            final ProductListPresenter.OnComplete onComplete) {

        RetroUtils.getHostAdapter(activity, "https://api.orders-backend.example/store").create(ApiEndpointInterface.class)
                .getProducts(model, new Callback<GetProductListResponse>() {
                    @Override
                    public void success(GetProductListResponse getProductListResponse, Response response) {

                        // All three conditions must hold; for example, a result with a null
                        // product list calls noProduct.
                        if (getProductListResponse.getResult() != null && getProductListResponse.getResult().getProducts() != null
                                && getProductListResponse.getResult().getProducts().size() > 0) {
                            onComplete.onSuccess(getProductListResponse, false);
                        } else {
                            onComplete.noProduct();
                        }

                    }

                    @Override
                    public void failure(RetrofitError error) {

                        // This overload handles only 401 and everything else, and the else reports
                        // the generic server_error string.
                        if (error.getResponse() != null && error.getResponse().getStatus() == 401) {

                            try {
                                SessionTimeOutError errorResponse = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);

                                DialogUtils.showLogoutPopup(activity);
                            } catch (Exception e) {
                                e.printStackTrace();
                                onComplete.onFail(activity.getString(R.string.server_error));
                            }

                        } else {
                            //no response from the server, or not a 401
                            onComplete.onFail(activity.getString(R.string.server_error));
                        }
                    }
                });

    }


    /**
     * Adds one product to the cart. The outcome is read from the reply's message text, and
     * failures are reported through onAddToCartFail, not onFail.
     */
    @Override
    public void addProductToCart(final Activity activity, final AddProductToCartParam addProductToCartParam, final ProductListPresenter.OnComplete onComplete) {

        // The adapter is created and the call sent in one chained expression; the callback runs
        // when the request completes.
        RetroUtils.getHostAdapter(activity, "https://api.orders-backend.example/store").create(ApiEndpointInterface.class).addToCart(addProductToCartParam, new Callback<AddProducttoCartResponse>() {
            @Override
            public void success(AddProducttoCartResponse AllProductResponse, Response response) {
                // Success is decided by a substring match on the message text, so any message
                // containing "Success" counts; any other or missing message goes to onAddToCartFail.
                if (AllProductResponse.getMessage() != null && AllProductResponse.getMessage().contains("Success"))
                    onComplete.onSuccessfullyAdded();
                else
                    onComplete.onAddToCartFail(AllProductResponse.getMessage() != null
                            ? AllProductResponse.getMessage() : activity.getString(R.string.server_error));
            }

            @Override
            public void failure(RetrofitError error) {

                // A 401 with a parsable body shows the logout popup and calls no cart callback; a
                // parse failure falls back to onAddToCartFail with server_error.
                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {

                    try {
                        SessionTimeOutError errorResponse = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);

                        DialogUtils.showLogoutPopup(activity);

                    } catch (Exception e) {
                        e.printStackTrace();
                        onComplete.onAddToCartFail(activity.getString(R.string.server_error));
                    }

                } else {
                    //no response from the server, or not a 401
                    onComplete.onAddToCartFail(activity.getString(R.string.server_error));
                }

            }
        });
    }

    /**
     * Adds a product to a favourite list and branches on the response-code string in the reply
     * body, not on the HTTP status. A code containing "200" is success; one containing "201" calls
     * noPantryExist with an empty string; anything else calls onAddProductFail with the server
     * message.
     */
    @Override
    public void addProductToFavList(final Activity activity, AddProductToFavParam addProductToFavParam, final ProductListPresenter.OnComplete onComplete) {
        RetroUtils.getHostAdapter(activity, "https://api.orders-backend.example/store").create(ApiEndpointInterface.class).addProductToFavList(addProductToFavParam, new Callback<AllProductToFavResponse>() {
            @Override
            public void success(AllProductToFavResponse addIemToFavListResponse, Response response1) {
                // Substring matching makes the order matter: "200" is tested first, so a code such
                // as "201" skips it and reaches the next branch, while any code that contains
                // "200" counts as success.
                if (addIemToFavListResponse.getResponseCode().contains("200")) {
                    onComplete.productAddedFavSuccesfully();
                } else if (addIemToFavListResponse.getResponseCode().contains("201")) {
                    // noPantryExist gets an empty string, not the server's message.
                    onComplete.noPantryExist("");
                } else
                    onComplete.onAddProductFail(addIemToFavListResponse.getMessage());
            }

            @Override
            public void failure(RetrofitError error) {

                // Transport and non-401 failures use the general onFail rather than
                // onAddProductFail, so the presenter sees two different failure callbacks for this
                // one call.
                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {

                    try {
                        SessionTimeOutError errorResponse = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);

                        DialogUtils.showLogoutPopup(activity);

                    } catch (Exception e) {
                        e.printStackTrace();
                        onComplete.onFail(activity.getString(R.string.server_error));
                    }

                } else {
                    //no response from the server, or not a 401
                    onComplete.onFail(activity.getString(R.string.server_error));
                }

            }
        });

    }

    /**
     * Fetches the user's favourite lists. productID is only echoed back to onSuccessfullyGetList
     * with the lists, so the callback knows which product the lists were loaded for. A null or
     * empty list calls onSuccessfullyGetListFail with the server's message.
     */
    @Override
    public void getAllLists(final Activity activity, GetFavouriteListParam getFavouriteListParam,
                            final ProductListPresenter.OnComplete onComplete, final Integer productID) {
        RetroUtils.getHostAdapter(activity, "https://api.orders-backend.example/store").create(ApiEndpointInterface.class).getFavouriteList(getFavouriteListParam, new Callback<GetFavouriteListResponse>() {
            @Override
            public void success(GetFavouriteListResponse getPantryListResponse, Response response) {

                // The null check runs before size(), so a reply without a result goes to the fail
                // callback without error.
                if (getPantryListResponse.getResult() != null && getPantryListResponse.getResult().size() > 0) {
                    onComplete.onSuccessfullyGetList(getPantryListResponse.getResult(), productID);
                }
                else
                {
                    onComplete.onSuccessfullyGetListFail(getPantryListResponse.getMessage());
                }


            }

            @Override
            public void failure(RetrofitError error) {

                // Same 401 handling as the other calls: a parsed body shows the logout popup with
                // no presenter callback, and a parse error or any other failure calls onFail with
                // server_error.
                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {

                    try {
                        SessionTimeOutError errorResponse = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);

                        DialogUtils.showLogoutPopup(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onComplete.onFail(activity.getString(R.string.server_error));
                    }

                } else if( error.getResponse() !=null && error.getResponse().getStatus() == 401) {
                    try {
                        SessionTimeOutError errorResponse = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);

                        DialogUtils.showLogoutPopup(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onComplete.onFail(activity.getString(R.string.server_error));

                    }
                } else {
                    //no response from the server, or not a 401
                    onComplete.onFail(activity.getString(R.string.server_error));
                }
            }
        });
    }

    /**
     * Creates or updates a favourite list and branches on the response-code string. "200" calls
     * onPantryCopySuccessfully, "202" calls onFailMessage with the server message, and any other
     * code calls onFail with the server message, which gives the presenter two separate
     * non-success paths.
     */
    @Override
    public void addUpdateFavourite(final Activity activity, AddUpdatePantryListParam addUpdatePantryListParam, final ProductListPresenter.OnComplete onComplete) {
        RetroUtils.getHostAdapter(activity, "https://api.orders-backend.example/store").create(ApiEndpointInterface.class).addUpdateFavouriteList(addUpdatePantryListParam, new Callback<AddUpdateFavouriteListResponse>() {
            @Override
            public void success(AddUpdateFavouriteListResponse addUpdatePantryListResponse, Response response1) {
                // Tested before "202", and since "202" does not contain "200" the two cases cannot
                // both match. A code such as "2002" would match here first.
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

                // The 401 and generic failure paths both report through onFail.
                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {

                    try {
                        SessionTimeOutError errorResponse = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);

                        DialogUtils.showLogoutPopup(activity);

                    } catch (Exception e) {
                        e.printStackTrace();
                        onComplete.onFail(activity.getString(R.string.server_error));
                    }

                } else if( error.getResponse() !=null && error.getResponse().getStatus() == 401) {
                    try {
                        SessionTimeOutError errorResponse = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);

                        DialogUtils.showLogoutPopup(activity);

                    } catch (Exception e) {
                        e.printStackTrace();
                        onComplete.onFail(activity.getString(R.string.server_error));

                    }
                } else {
                    //no response from the server, or not a 401
                    onComplete.onFail(activity.getString(R.string.server_error));
                }

            }
        });
    }

    /**
     * Fetches the cart badge count. Only a reply whose result and cart total are both non-null
     * reaches onCartCountSuccessfully; in every other success case no callback fires and the badge
     * is left as it was.
     */
    @Override
    public void getCartCount(final Activity activity, GetCartCountParam getCartCountParam, final ProductListPresenter.OnCartCountCompleted onCartCountCompleted) {
        RetroUtils.getHostAdapter(activity, "https://api.orders-backend.example/store").create(ApiEndpointInterface.class).getCartCount(getCartCountParam, new Callback<GetCartCountResponse>() {
            @Override
            public void success(GetCartCountResponse getCartCountResponse, Response response) {
                // The three nested checks stop at the first null, so a reply with no result or no
                // cart total is ignored without error.
                if (getCartCountResponse!=null){
                    if(getCartCountResponse.getResult()!=null){
                        // The cart total is tested for null, but getCount() is the value passed
                        // on; the total itself is not used.
                        if(getCartCountResponse.getResult().getCartTotal()!=null){

                            onCartCountCompleted.onCartCountSuccessfully(getCartCountResponse.getResult().getCount());//This is used to show cart count
                        }
                    }

                }
            }

            @Override
            public void failure(RetrofitError error) {
                // On failure this call reports nothing to the callback. A parsed 401 shows the
                // logout popup, and every other failure, including no response at all, is dropped.
                if (error.getResponse() != null && error.getResponse().getStatus() == 401){
                    try {
                        SessionTimeOutError errorResponse = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(activity);

                    } catch (Exception e) {
                        // A 401 body that will not parse is only printed; unlike the other
                        // methods, there is no fail callback to report it to.
                        e.printStackTrace();
                    }
                }
                else if( error.getResponse() !=null && error.getResponse().getStatus() == 401) {try {
                    SessionTimeOutError errorResponse = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);

                    DialogUtils.showLogoutPopup(activity);
                } catch (Exception e) {
                    e.printStackTrace();

                }

                }
            }
        });

    }

    /**
     * Saves a new item order for a pantry list. A response code containing "200" calls
     * onPantrySortingSuccess with the server message; any other code calls onPantrySortingFail
     * with it.
     */
    @Override
    public void setPantryItemsSortOrder(final Activity activity, SetPantryItemsSortOrderParams params, final ProductListPresenter.OnSetPantryItemsSortOrder onSetPantryItemsSortOrder) {
        RetroUtils.getHostAdapter(activity, "https://api.orders-backend.example/store").create(ApiEndpointInterface.class)
                .setPantryItemsSortOrder(params, new Callback<SetPantryItemsSortOrderResponse>() {
                    @Override
                    public void success(SetPantryItemsSortOrderResponse setPantryItemsSortOrderResponse, Response response) {
                        // The server's message is passed on both paths, so the UI shows whatever
                        // text the server sent, success or not.
                        if (setPantryItemsSortOrderResponse.getResponseCode().contains("200")) {
                            onSetPantryItemsSortOrder.onPantrySortingSuccess(setPantryItemsSortOrderResponse.getMessage());
                        } else
                            onSetPantryItemsSortOrder.onPantrySortingFail(setPantryItemsSortOrderResponse.getMessage());
                    }

                    @Override
                    public void failure(RetrofitError error) {

                        // A parse error on a 401 body and any non-401 failure both call
                        // onPantrySortingFail with server_error; a parsed 401 only shows the
                        // popup.
                        if (error.getResponse() != null && error.getResponse().getStatus() == 401) {

                            try {
                                SessionTimeOutError errorResponse = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);

                                DialogUtils.showLogoutPopup(activity);
                            } catch (Exception e) {
                                e.printStackTrace();
                                onSetPantryItemsSortOrder.onPantrySortingFail(activity.getString(R.string.server_error));
                            }

                        } else {
                            //no response from the server, or not a 401
                            onSetPantryItemsSortOrder.onPantrySortingFail(activity.getString(R.string.server_error));
                        }
                    }
                });
    }

    /**
     * Deletes a saved order. A response code containing "200" calls onDeleteSavedOrderSuccess, and
     * anything else calls onDeleteSavedOrderFail; both receive the server's message.
     */
    @Override
    public void deleteSavedOrder(final Activity activity, DeleteSavedOrderParam param, final ProductListPresenter.OnDeleteSavedOrderCompleted onDeleteSavedOrderCompleted) {
        RetroUtils.getHostAdapter(activity, "https://api.orders-backend.example/store").create(ApiEndpointInterface.class).deleteSavedOrder(param, new Callback<DeleteSavedOrderResponse>() {
            @Override
            public void success(DeleteSavedOrderResponse deleteSavedOrderResponse, Response response) {
                // Uses contains, so any code with "200" inside it counts as success.
                if (deleteSavedOrderResponse.getResponseCode().contains("200"))
                    onDeleteSavedOrderCompleted.onDeleteSavedOrderSuccess(deleteSavedOrderResponse.getMessage());
                else
                    onDeleteSavedOrderCompleted.onDeleteSavedOrderFail(deleteSavedOrderResponse.getMessage());

            }

            @Override
            public void failure(RetrofitError error) {

                // A network failure with no response, or a non-401 status, is reported through
                // the fail callback.
                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {

                    // A parsed 401 body only shows the logout popup, and neither delete callback
                    // fires in that case.
                    try {
                        SessionTimeOutError errorResponse = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(activity);

                    } catch (Exception e) {
                        e.printStackTrace();
                        onDeleteSavedOrderCompleted.onDeleteSavedOrderFail(activity.getString(R.string.server_error));
                    }

                } else {
                    //no response from the server, or not a 401
                    onDeleteSavedOrderCompleted.onDeleteSavedOrderFail(activity.getString(R.string.server_error));
                }

            }
        });
    }

    /**
     * Sends an enquiry about one item and follows the same code-string pattern as
     * deleteSavedOrder: a response code containing "200" goes to onSendEnquirySuccess and anything
     * else to onSendEnquiryFail, each with the server's message.
     */
    @Override
    public void sendItemEnquiy(final Activity activity, SendItemEnquiryParam param, final ProductListPresenter.OnSendEnquiryCompleted onSendEnquiryCompleted) {
        RetroUtils.getHostAdapter(activity, "https://api.orders-backend.example/store").create(ApiEndpointInterface.class).sendItemEnquiry(param, new Callback<SendItemEnquiryResponse>() {
            @Override
            public void success(SendItemEnquiryResponse sendItemEnquiryResponse, Response response) {
                // The success test is a substring match on the response code, not a check of the
                // HTTP status.
                if (sendItemEnquiryResponse.getResponseCode().contains("200"))
                    onSendEnquiryCompleted.onSendEnquirySuccess(sendItemEnquiryResponse.getMessage());
                else
                    onSendEnquiryCompleted.onSendEnquiryFail(sendItemEnquiryResponse.getMessage());

            }

            @Override
            public void failure(RetrofitError error) {

                // As with deleteSavedOrder, a failure with no server response or a non-401
                // status is reported through onSendEnquiryFail.
                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {

                    // When the 401 body parses, the popup is the only result; when it does not,
                    // onSendEnquiryFail gets server_error.
                    try {
                        SessionTimeOutError errorResponse = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(activity);

                    } catch (Exception e) {
                        e.printStackTrace();
                        onSendEnquiryCompleted.onSendEnquiryFail(activity.getString(R.string.server_error));
                    }

                } else {
                    //no response from the server, or not a 401
                    onSendEnquiryCompleted.onSendEnquiryFail(activity.getString(R.string.server_error));
                }

            }
        });
    }


    /**
     * Amends a saved order by calling the reOrder endpoint. The message must equal "Success"
     * exactly, case included, for onAmendSavedOrderSuccessfully to fire; any other message, even
     * one containing "Success", goes to onAmendSavedOrderFail.
     */
    @Override
    public void amendSavedOrder(final Activity activity, ReorderParam param, final ProductListPresenter.OnAmendSavedOrderSuccessfully onAmendSavedOrderSuccessfully) {
        RetroUtils.getHostAdapter(activity, "https://api.orders-backend.example/store").create(ApiEndpointInterface.class).reOrder(param, new Callback<ReorderResponse>() {
            @Override
            public void success(ReorderResponse reorderResponse, Response response) {
                // Stricter than addProductToCart's contains test. For example, "Success!" passes
                // there but fails here.
                if (reorderResponse.getMessage().equals("Success"))
                    onAmendSavedOrderSuccessfully.onAmendSavedOrderSuccessfully();
                else
                    onAmendSavedOrderSuccessfully.onAmendSavedOrderFail(reorderResponse.getMessage());

            }

            @Override
            public void failure(RetrofitError error) {

                // A parse failure on a 401 and any other failure both call onAmendSavedOrderFail
                // with server_error.
                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {

                    try {
                        SessionTimeOutError errorResponse = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(activity);

                    } catch (Exception e) {
                        e.printStackTrace();
                        onAmendSavedOrderSuccessfully.onAmendSavedOrderFail(activity.getString(R.string.server_error));
                    }

                } else {
                    //no response from the server, or not a 401
                    onAmendSavedOrderSuccessfully.onAmendSavedOrderFail(activity.getString(R.string.server_error));
                }

            }
        });
    }

    /**
     * Removes one item from a favourite or pantry list. adapterPosition is echoed back to
     * onDeleteItemFromFavPantry so the caller can remove that row; the request itself does not use
     * it.
     */
    @Override
    public void deleteItemFromFavPantry(final Activity activity, DeleteItemFromPantryParam deleteItemFromPantryParam,
                                        final ProductListPresenter.OnComplete onComplete, final int adapterPosition) {

        RetroUtils.getHostAdapter(activity, "https://api.orders-backend.example/store").create(ApiEndpointInterface.class)
                .deleteItemFromPantry(deleteItemFromPantryParam, new Callback<DeleteItemFromPantryResponse>() {
                    @Override
                    public void success(DeleteItemFromPantryResponse deleteItemFromPantryResponse, Response response) {
                        // Uses equals, not contains, so the code must be exactly "200". A value
                        // such as "200 OK" would go to onFail here, although the contains-based
                        // methods would accept it.
                        if (deleteItemFromPantryResponse.getResponseCode().equals("200")) {
                            onComplete.onDeleteItemFromFavPantry(adapterPosition);
                        } else {
                            onComplete.onFail(deleteItemFromPantryResponse.getMessage());
                        }

                    }

                    @Override
                    public void failure(RetrofitError error) {

                        // A parsed 401 shows the logout popup only, and the removed row is not
                        // reported back to the caller.
                        if (error.getResponse() != null && error.getResponse().getStatus() == 401) {

                            try {
                                SessionTimeOutError errorResponse = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);

                                DialogUtils.showLogoutPopup(activity);

                            } catch (Exception e) {
                                e.printStackTrace();
                                onComplete.onFail(activity.getString(R.string.server_error));

                            }

                        } else {
                            //no response from the server, or not a 401
                            onComplete.onFail(activity.getString(R.string.server_error));
                        }

                    }
                });
    }

    /**
     * Adds or updates an item in a recurring order. A response code containing "200" reports
     * success with fixed text, and anything else reports onAddUpdateFail with the server's
     * message.
     */
    @Override
    public void addupdateItemRecurringOrder(final Activity activity, AddUpdateItemRecurringOrderParam addUpdateItemRecurringOrderParam,
                                            final ProductListPresenter.OnAddUpdateRecurringCartListItems onAddUpdateRecurringCartListItems) {

        RetroUtils.getHostAdapter(activity, "https://api.orders-backend.example/store").create(ApiEndpointInterface.class)
                .addUpdateRecCartItems(addUpdateItemRecurringOrderParam, new Callback<AddUpdateRecCartResponse>() {
                    @Override
                    public void success(AddUpdateRecCartResponse addUpdateCartListItemResponse, Response response) {
                        // Contains-based test on the response-code string, the same as most other
                        // methods here.
                        if (addUpdateCartListItemResponse.getResponseCode().contains("200")) {
                            // The success text is a fixed literal, so any message the server sends
                            // on success is not shown.
                            onAddUpdateRecurringCartListItems.onAddUpdateSuccesfully("Cart Updated");
                        } else {
                            onAddUpdateRecurringCartListItems.onAddUpdateFail(addUpdateCartListItemResponse.getMessage());
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {

                        // A network failure without a response, or a non-401 status, is reported
                        // through onAddUpdateFail.
                        if (error.getResponse() != null && error.getResponse().getStatus() == 401) {

                            try {
                                // The parsed body is not used; a conversion exception is what
                                // sends control to the catch and onAddUpdateFail.
                                SessionTimeOutError errorResponse = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);

                                DialogUtils.showLogoutPopup(activity);
                            } catch (Exception e) {
                                e.printStackTrace();
                                onAddUpdateRecurringCartListItems.onAddUpdateFail(activity.getString(R.string.server_error));
                            }

                        } else {
                            //no response from the server, or not a 401
                            onAddUpdateRecurringCartListItems.onAddUpdateFail(activity.getString(R.string.server_error));
                        }

                    }
                });
    }


    /**
     * Calls the same deleteItemFromPantry endpoint as deleteItemFromFavPantry, but takes a
     * FragmentActivity and reports to the favourites presenter's onUnFavorite callbacks.
     * adapterPosition is passed back on success so the caller knows which row was un-favourited.
     */
    @Override
    public void unFavoriteItem(final FragmentActivity activity, final DeleteItemFromPantryParam param,
                               final FavouriteListPresentor.onUnFavorite onComplete,
                               final int adapterPosition) {
        RetroUtils.getHostAdapter(activity, "https://api.orders-backend.example/store").create(
                ApiEndpointInterface.class).deleteItemFromPantry(param, new Callback<DeleteItemFromPantryResponse>() {
            @Override
            public void success(DeleteItemFromPantryResponse deleteItemFromPantryResponse,
                                Response response1) {
                // Exact equals on "200", as in deleteItemFromFavPantry; any other code calls
                // onUnFavoriteFailure with the server's message.
                if (deleteItemFromPantryResponse.getResponseCode().equals("200")) {
                    onComplete.onUnFavoriteSuccess(adapterPosition);
                } else {
                    onComplete.onUnFavoriteFailure(deleteItemFromPantryResponse.getMessage());
                }

            }

            @Override
            public void failure(RetrofitError error) {

                // Only an actual 401 reply reaches the logout path. A failure with no response at
                // all takes the else branch and reports server_error.
                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {

                    try {

                        final SessionTimeOutError errorResponse = (SessionTimeOutError) error
                                .getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(activity);

                    } catch (final Exception e) {
                        e.printStackTrace();
                        // A 401 whose body cannot be parsed is reported as a generic server error
                        // through the failure callback.
                        onComplete.onUnFavoriteFailure(
                                activity.getString(R.string.server_error));

                    }

                } else {
                    // no response from the server, or not a 401
                    onComplete.onUnFavoriteFailure(
                            activity.getString(R.string.server_error));
                }
            }
        });
    }

}
