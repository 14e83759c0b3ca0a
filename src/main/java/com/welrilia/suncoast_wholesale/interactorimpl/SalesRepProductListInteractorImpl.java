/*
 * Sends the sales-rep product screen's server requests through Retrofit and reports each outcome
 * to a presenter callback. The requests cover product lists and searches, the temporary cart and
 * its count, customer pantry lists, favourite lists, filters and pantry sort order. Each public
 * method takes the calling Activity, a request object and a callback, builds an adapter for the
 * same host, and issues one asynchronous call. Success paths judge the body, either a non-empty
 * list or a responseCode string, rather than the HTTP status alone. No fields are kept, so the
 * methods share no state and need no call order.
 */
package com.welrilia.suncoast_wholesale.interactorimpl;

import android.app.Activity;
import android.util.Log;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.api.ApiEndpointInterface;
import com.welrilia.suncoast_wholesale.api.RetroUtils;
import com.welrilia.suncoast_wholesale.interactor.SalesRepProductListInteractor;
import com.welrilia.suncoast_wholesale.model.AddProductToCartParam;
import com.welrilia.suncoast_wholesale.model.AddProductToFavParam;
import com.welrilia.suncoast_wholesale.model.AddUpdateFavouriteListResponse;
import com.welrilia.suncoast_wholesale.model.AddUpdatePantryListParam;
import com.welrilia.suncoast_wholesale.model.AllProductToFavResponse;
import com.welrilia.suncoast_wholesale.model.FilterResponse;
import com.welrilia.suncoast_wholesale.model.GetCartCountParam;
import com.welrilia.suncoast_wholesale.model.GetDefaultPantryListModel;
import com.welrilia.suncoast_wholesale.model.GetFavouriteListParam;
import com.welrilia.suncoast_wholesale.model.GetFavouriteListResponse;
import com.welrilia.suncoast_wholesale.model.GetProductListParam;
import com.welrilia.suncoast_wholesale.model.GetProductListResponse;
import com.welrilia.suncoast_wholesale.model.GetRepCustomerPantryParam;
import com.welrilia.suncoast_wholesale.model.GetRepCustomerPantryResponse;
import com.welrilia.suncoast_wholesale.model.GetTempCartItemsParam;
import com.welrilia.suncoast_wholesale.model.GetTempCartItemsResponse;
import com.welrilia.suncoast_wholesale.model.SalesRepGetCartCountResponse;
import com.welrilia.suncoast_wholesale.model.SessionTimeOutError;
import com.welrilia.suncoast_wholesale.model.SetPantryItemsSortOrderParams;
import com.welrilia.suncoast_wholesale.model.SetPantryItemsSortOrderResponse;
import com.welrilia.suncoast_wholesale.presentor.SalesRepProductListPresentor;
import com.welrilia.suncoast_wholesale.utils.DialogUtils;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.view.AddProducttoCartResponse;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Each method builds its own RestAdapter and ApiEndpointInterface per call, and results arrive on
 * the Retrofit callbacks, not as return values. A 401 failure whose error body can be read shows
 * the logout popup, and the presenter gets no callback for it.
 */
public class SalesRepProductListInteractorImpl implements SalesRepProductListInteractor {

    /**
     * Loads a page of products. The call counts as a success only when the result is present and
     * its product list has at least one entry. A page with zero products therefore reaches onFail
     * with the server's message, not onSuccess with an empty list.
     */
    @Override
    public void getProducts(final Activity context, GetProductListParam pantryParam, final SalesRepProductListPresentor.OnComplete onComplete, boolean isLoadList) {
        // The Activity given here is also used inside both callbacks, for the string lookup and
        // for the logout popup, so it is referenced until the request finishes.
        RestAdapter adapter = RetroUtils.getHostAdapter(context, "https://orders.example/app");
        // The endpoint proxy is created from this call's own adapter and is used only for this one
        // request.
        final ApiEndpointInterface apiEndpointInterface = adapter.create(ApiEndpointInterface.class);

        // The call is asynchronous and this method returns at once; the caller learns the outcome
        // only through onComplete.
        apiEndpointInterface.getProducts(pantryParam, new Callback<GetProductListResponse>() {
            @Override
            public void success(GetProductListResponse getPantryListResponse, Response response) {

                // There are two nested checks: a null result, and a result whose product list is
                // null or empty, both end in onFail carrying getMessage() from the body.
                if (getPantryListResponse.getResult() != null) {
                    if (getPantryListResponse.getResult().getProducts() != null && getPantryListResponse.getResult().getProducts().size() > 0) {
                        onComplete.onSuccess(getPantryListResponse);
                    } else {
                        onComplete.onFail(getPantryListResponse.getMessage());
                    }
                } else {
                    onComplete.onFail(getPantryListResponse.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Only a failure with an HTTP 401 response is treated as a session timeout and
                // shows the logout popup. Any other status, a transport failure with no response,
                // or a body that cannot be read, reaches onFail with the server_error string.
                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
                    try {
                        // The parsed body is not read. If getBodyAs throws, the exception is
                        // printed, the popup is skipped and the caller gets onFail.
                        SessionTimeOutError sessionTimeOutError = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onComplete.onFail(context.getString(R.string.server_error));
                    }

                } else if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
                    try {
                        SessionTimeOutError sessionTimeOutError = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onComplete.onFail(context.getString(R.string.server_error));
                    }

                } else {
                    // Any other status, or no response at all, such as a network error or timeout,
                    // is reported as the generic server_error string.
                    onComplete.onFail(context.getString(R.string.server_error));
                }
            }
        });
    }

    /**
     * Fetches the rep's temporary cart. With at least one item, the presenter receives the item
     * list and the cart total as separate arguments. An empty cart goes to onFail with the server
     * message, not to a zero-item success.
     */
    @Override
    public void getTempCartItems(final Activity context, GetTempCartItemsParam getTempCartItemsParam, final SalesRepProductListPresentor.OnGetCartListItems onGetCartListItems) {
        RestAdapter adapter = RetroUtils.getHostAdapter(context, "https://orders.example/app");
        final ApiEndpointInterface apiEndpointInterface = adapter.create(ApiEndpointInterface.class);

        apiEndpointInterface.getTempCartItems(getTempCartItemsParam, new Callback<GetTempCartItemsResponse>() {
            @Override
            public void success(GetTempCartItemsResponse getTempCartItemsResponse, Response response) {

                if (getTempCartItemsResponse.getResult() != null) {
                    if (getTempCartItemsResponse.getResult().getCartItems() != null && getTempCartItemsResponse.getResult().getCartItems().size() > 0) {
                        // The list and the total come from the same result object, so they always
                        // describe the same server answer.
                        onGetCartListItems.onSuccesfully(getTempCartItemsResponse.getResult().getCartItems(), getTempCartItemsResponse.getResult().getCartTotal());
                    } else {
                        onGetCartListItems.onFail(getTempCartItemsResponse.getMessage());
                    }
                } else {
                    onGetCartListItems.onFail(getTempCartItemsResponse.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A 401 failure shows the logout popup with no callback. For other statuses or
                // no response the error is logged and onGetCartListItems gets onFail.
                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
                    try {
                        SessionTimeOutError sessionTimeOutError = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    // The full RetrofitError text is logged under the tag "error" before the
                    // generic message is sent; no other failure path in this class logs.
                    Log.e("error", error.toString());
                    onGetCartListItems.onFail(context.getString(R.string.server_error));
                }
            }
        });
    }
    /**
     * Loads the pantry lists for the customer the rep is serving, using the pantry-specific
     * callbacks onSuccessfullyList and onPantryFail rather than onSuccess and onFail.
     */
    @Override
    public void getCustomerPantryList(final Activity context, GetRepCustomerPantryParam getRepCustomerPantryParam, final SalesRepProductListPresentor.OnComplete onComplete) {
        RestAdapter adapter = RetroUtils.getHostAdapter(context, "https://orders.example/app");
        final ApiEndpointInterface apiEndpointInterface = adapter.create(ApiEndpointInterface.class);

        apiEndpointInterface.getRepCustomerPantryList(getRepCustomerPantryParam, new Callback<GetRepCustomerPantryResponse>() {
            @Override
            public void success(GetRepCustomerPantryResponse getRepCustomerPantryResponse, Response response) {
                // A null body gives onPantryFail with server_error. A present body whose result
                // list is null or empty gives onPantryFail with the server's own message instead.
                if (getRepCustomerPantryResponse != null) {
                    if (getRepCustomerPantryResponse.getResult() != null && getRepCustomerPantryResponse.getResult().size() > 0) {
                        onComplete.onSuccessfullyList(getRepCustomerPantryResponse);
                    } else {
                        onComplete.onPantryFail(getRepCustomerPantryResponse.getMessage());
                    }
                } else {
                    onComplete.onPantryFail(context.getString(R.string.server_error));

                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A 401 failure with a readable body shows the logout popup; otherwise the caller
                // gets onPantryFail with server_error.
                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
                    try {
                        SessionTimeOutError sessionTimeOutError = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onComplete.onPantryFail(context.getString(R.string.server_error));
                    }
                } else {
                    onComplete.onPantryFail(context.getString(R.string.server_error));
                }
            }
        });
    }
    /**
     * This overload sends a default-pantry model instead of a GetProductListParam; Java picks the
     * matching getProducts endpoint overload from the parameter's static type. The result handling
     * matches the first overload: a non-empty product list gives onSuccess, and anything else
     * gives onFail with the server message.
     */
    @Override
    public void getProducts(final Activity context, final GetDefaultPantryListModel defaultPantryParam,final SalesRepProductListPresentor.OnComplete onComplete) {

        RestAdapter adapter = RetroUtils.getHostAdapter(context, "https://orders.example/app");
        final ApiEndpointInterface apiEndpointInterface = adapter.create(ApiEndpointInterface.class);

        // The same response type, GetProductListResponse, comes back as for the parameter-based
        // product request, so the presenter's onSuccess handles both.
        apiEndpointInterface.getProducts(defaultPantryParam, new Callback<GetProductListResponse>() {
            @Override
            public void success(GetProductListResponse getPantryListResponse, Response response) {
                if (getPantryListResponse.getResult()!=null)
                {
                    if (getPantryListResponse.getResult().getProducts() != null && getPantryListResponse.getResult().getProducts().size() > 0) {
                        onComplete.onSuccess(getPantryListResponse);
                    } else {
                        onComplete.onFail(getPantryListResponse.getMessage());
                    }
                } else {
                    onComplete.onFail(getPantryListResponse.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A 401 failure with a readable body shows the logout popup with no callback.
                // Otherwise the caller gets onFail with server_error.
                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
                    try {
                        SessionTimeOutError sessionTimeOutError = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onComplete.onFail(context.getString(R.string.server_error));
                    }

                } else {
                    onComplete.onFail(context.getString(R.string.server_error));
                }
            }
        });
    }
    /**
     * Creates or updates a favourite list and reports the outcome through three different
     * callbacks chosen from the body's responseCode.
     */
    @Override
    public void addUpdateFavourite(final Activity context,AddUpdatePantryListParam addUpdatePantryListParam, final SalesRepProductListPresentor.OnComplete onComplete) {
        RestAdapter adapter = RetroUtils.getHostAdapter(context, "https://orders.example/app");
        final ApiEndpointInterface apiEndpointInterface = adapter.create(ApiEndpointInterface.class);

        apiEndpointInterface.addUpdateFavouriteList(addUpdatePantryListParam, new Callback<AddUpdateFavouriteListResponse>() {
            @Override
            public void success(AddUpdateFavouriteListResponse addUpdateFavouriteListResponse, Response response) {
                // The code is matched by substring in this order: "200" gives the no-argument
                // onSuccess, then "202" gives onFailMessage with the server text, and any other
                // code, such as "500", gives onFail. Because "200" is tested first, a code that
                // contains both strings follows the success branch.
                if (addUpdateFavouriteListResponse.getResponseCode().contains("200")) {
                    onComplete.onSuccess();

                } else if (addUpdateFavouriteListResponse.getResponseCode().contains("202"))
                    onComplete.onFailMessage(addUpdateFavouriteListResponse.getMessage());
                else {
                    onComplete.onFail(addUpdateFavouriteListResponse.getMessage());

                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A 401 failure with a readable body shows the logout popup. Otherwise the
                // caller gets onFail with server_error.
                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
                    try {
                        SessionTimeOutError sessionTimeOutError = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onComplete.onFail(context.getString(R.string.server_error));
                    }

                } else {
                    onComplete.onFail(context.getString(R.string.server_error));
                }
            }
        });

    }

    /**
     * Runs a product search through the same getProducts endpoint as the list load. A missing or
     * empty result goes to onSearchProductFail, so the presenter can handle "no matches" apart
     * from a list load failure.
     */
    @Override
    public void searchProductsList(Activity context, GetProductListParam getProductListParam, final SalesRepProductListPresentor.OnComplete onComplete) {
        RestAdapter adapter = RetroUtils.getHostAdapter(context, "https://orders.example/app");
        final ApiEndpointInterface apiEndpointInterface = adapter.create(ApiEndpointInterface.class);

        // The search terms travel inside getProductListParam; this method adds nothing to the
        // request.
        apiEndpointInterface.getProducts(getProductListParam, new Callback<GetProductListResponse>() {
            @Override
            public void success(GetProductListResponse getProductListResponse, Response response) {

                if (getProductListResponse.getResult() != null) {
                    if (getProductListResponse.getResult().getProducts() != null && getProductListResponse.getResult().getProducts().size() > 0) {
                        onComplete.onSuccess(getProductListResponse);
                    } else {
                        onComplete.onSearchProductFail(getProductListResponse.getMessage());
                    }
                } else {
                    onComplete.onSearchProductFail(getProductListResponse.getMessage());
                }
            }

            // As in the other methods, a 401 with a readable body opens the logout popup only.
            // Other failures use the general onFail, not onSearchProductFail, so a server error
            // and an empty search reach different callbacks.
            @Override
            public void failure(RetrofitError error) {
                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
                    try {
                        SessionTimeOutError sessionTimeOutError = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onComplete.onFail(context.getString(R.string.server_error));
                    }

                } else {
                    onComplete.onFail(context.getString(R.string.server_error));
                }
            }
        });
    }

    /**
     * Adds one product to the temporary cart and, on success, passes the cart ID from the result
     * to onSuccessfullyAdded.
     */
    @Override
    public void addProductToCart(final Activity context, AddProductToCartParam addProductToCartParam, final SalesRepProductListPresentor.OnComplete onComplete) {
        RestAdapter adapter = RetroUtils.getHostAdapter(context,"https://orders.example/app");
        final ApiEndpointInterface apiEndPointInterface = adapter.create(ApiEndpointInterface.class);

        apiEndPointInterface.addToCart(addProductToCartParam, new Callback<AddProducttoCartResponse>() {

            @Override
            public void success(AddProducttoCartResponse addProducttoCartResponse, Response response) {
                // Success is judged from the message text with a case-sensitive substring test.
                // For example, "Success" or "Product added Successfully" both match, while
                // "success" does not; a message without the text calls no callback.
                if (addProducttoCartResponse.getMessage().contains("Success")) {
                    onComplete.onSuccessfullyAdded(addProducttoCartResponse.getResult().getCartID());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A 401 failure shows the logout popup. Any other status or a missing response
                // goes to onFail with server_error.
                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
                    try {
                        SessionTimeOutError sessionTimeOutError = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onComplete.onFail(context.getString(R.string.server_error));
                    }

                } else {
                    onComplete.onFail(context.getString(R.string.server_error));
                }
            }
        });
    }

    /**
     * Asks the server for the rep's cart item count and total price. When responseCode contains
     * "200", both values from the result go to onCartCountSuccessfully in one call.
     */
    @Override
    public void getCartCount(Activity activity, GetCartCountParam getCartCountParam, final SalesRepProductListPresentor.OnCartCountCompleted onCartCountCompleted) {
        RestAdapter adapter = RetroUtils.getHostAdapter(activity, "https://orders.example/app");
        final ApiEndpointInterface apiEndPointInterface = adapter.create(ApiEndpointInterface.class);
        apiEndPointInterface.getCartCountRep(getCartCountParam, new Callback<SalesRepGetCartCountResponse>() {
            @Override
            public void success(SalesRepGetCartCountResponse salesRepGetCartCountResponse, Response response) {
                // Other response codes call nothing, so onCartCountCompleted has no failure
                // callback for this request.
                if (salesRepGetCartCountResponse.getResponseCode().contains("200")) {
                    onCartCountCompleted.onCartCountSuccessfully(salesRepGetCartCountResponse.getResult().getCount(), salesRepGetCartCountResponse.getResult().getTotalPrice());
                }
            }

            // Only 401 is handled. If the 401 body cannot be parsed, the exception is printed and
            // no callback follows; other statuses and missing responses also end here silently.
            @Override
            public void failure(RetrofitError error) {
                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
                    try {
                        SessionTimeOutError sessionTimeOutError = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    /**
     * Loads the filter options for the current customer. The request object is built here rather
     * than passed in, and only its customer ID is set.
     */
    @Override
    public void getFilter(final Activity activity, final SalesRepProductListPresentor.OnComplete onComplete) {
        GetProductListParam getProductListParam = new GetProductListParam();
        // The ID is read from PreferenceHandler under CUSTOMER_ID, with 0 as the default. If no
        // customer has been stored yet, the request goes out with ID 0.
        getProductListParam.setListCustomerId(PreferenceHandler.readInteger(activity, PreferenceHandler.CUSTOMER_ID, 0));
        RestAdapter adapter = RetroUtils.getHostAdapter(activity, "https://orders.example/app");
        final ApiEndpointInterface apiEndPointInterface = adapter.create(ApiEndpointInterface.class);
        apiEndPointInterface.getFilters(getProductListParam, new Callback<FilterResponse>() {
            @Override
            public void success(FilterResponse filterResponse, Response response) {
                // A null or empty filter list is treated as a failure, and onFilterFail carries no
                // message, so the presenter cannot tell an empty list from a server error.
                if (filterResponse.getResult() != null && filterResponse.getResult().size() > 0) {
                    onComplete.onFilterSuccess(filterResponse.getResult());
                } else {
                    onComplete.onFilterFail();

                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A 401 failure shows the logout popup. Otherwise (other status or no response) the
                // caller gets onFilterFail, the same as an empty result.
                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
                    try {
                        SessionTimeOutError sessionTimeOutError = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);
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
     * Saves a new order of pantry items. Both outcomes carry the server's message: a responseCode
     * containing "200" sends it to onPantrySortingSuccess, and any other code sends it to
     * onPantrySortingFail.
     */
    @Override
    public void setPantryItemsSortOrder(final Activity context, SetPantryItemsSortOrderParams setPantryItemsSortOrderParams, final SalesRepProductListPresentor.OnSetPantryItemsSortOrder onSetPantryItemsSortOrder) {
        RestAdapter adapter = RetroUtils.getHostAdapter(context, "https://orders.example/app");
        final ApiEndpointInterface apiEndpointInterface = adapter.create(ApiEndpointInterface.class);

        apiEndpointInterface.setPantryItemsSortOrder(setPantryItemsSortOrderParams, new Callback<SetPantryItemsSortOrderResponse>() {
            @Override
            public void success(SetPantryItemsSortOrderResponse setPantryItemsSortOrderResponse, Response response) {
                if (setPantryItemsSortOrderResponse.getResponseCode().contains("200")) {
                    onSetPantryItemsSortOrder.onPantrySortingSuccess(setPantryItemsSortOrderResponse.getMessage());
                } else {
                    onSetPantryItemsSortOrder.onPantrySortingFail(setPantryItemsSortOrderResponse.getMessage());
                }

            }

            @Override
            public void failure(RetrofitError error) {
                // A 401 failure shows the logout popup. Otherwise (other status or no response) the
                // caller gets onPantrySortingFail with the server_error string.
                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
                    try {
                        SessionTimeOutError sessionTimeOutError = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onSetPantryItemsSortOrder.onPantrySortingFail(context.getString(R.string.server_error));
                    }

                } else {
                    onSetPantryItemsSortOrder.onPantrySortingFail(context.getString(R.string.server_error));
                }
            }
        });
    }

    /**
     * Fetches the rep's favourite lists. productID is not part of the request; it is only passed
     * through to onSuccessfullyGetList, so the presenter receives it back with the lists.
     */
    @Override
    public void getAllLists(final Activity activity, final GetFavouriteListParam getFavouriteListParam, final SalesRepProductListPresentor.OnComplete onComplete, final Integer productID) {
        RestAdapter adapter = RetroUtils.getHostAdapter(activity, "https://orders.example/app");
        final ApiEndpointInterface apiEndpointInterface = adapter.create(ApiEndpointInterface.class);

        apiEndpointInterface.getFavouriteList(getFavouriteListParam, new Callback<GetFavouriteListResponse>() {
            @Override
            public void success(GetFavouriteListResponse getFavouriteListResponse, Response response) {

                // A null or empty list goes to onSuccessfullyGetListFail with the server message;
                // only network and server failures use the general onFail.
                if (getFavouriteListResponse.getResult() != null && getFavouriteListResponse.getResult().size() > 0) {
                    onComplete.onSuccessfullyGetList(getFavouriteListResponse.getResult(), productID);
                } else {
                    onComplete.onSuccessfullyGetListFail(getFavouriteListResponse.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A 401 failure shows the logout popup. Otherwise (other status or no response) the
                // caller gets the general onFail with server_error.
                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
                    try {
                        SessionTimeOutError sessionTimeOutError = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onComplete.onFail(activity.getString(R.string.server_error));
                    }

                } else {
                    onComplete.onFail(activity.getString(R.string.server_error));
                }
            }
        });
    }

    /**
     * Adds a product to a favourite list. The body's responseCode decides between
     * productAddedFavSuccesfully and onAddProductFail.
     */
    @Override
    public void addProductToFavList(final Activity context, AddProductToFavParam addProductToFavParams, final SalesRepProductListPresentor.OnComplete onComplete) {
        RestAdapter adapter = RetroUtils.getHostAdapter(context, "https://orders.example/app");
        final ApiEndpointInterface apiEndpointInterface = adapter.create(ApiEndpointInterface.class);

        apiEndpointInterface.addProductToFavList(addProductToFavParams, new Callback<AllProductToFavResponse>() {
            @Override
            public void success(AllProductToFavResponse allProductToFavResponse, Response response) {
                // A code containing "200" reports success with no data. Any other code passes the
                // server message to onAddProductFail, keeping a rejected add apart from a
                // transport or server failure, which uses onFail.
                if (allProductToFavResponse.getResponseCode().contains("200")) {
                    onComplete.productAddedFavSuccesfully();
                } else {
                    onComplete.onAddProductFail(allProductToFavResponse.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A 401 failure shows the logout popup. Otherwise (other status or no response) the
                // caller gets the general onFail with server_error.
                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
                    try {
                        SessionTimeOutError sessionTimeOutError = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onComplete.onFail(context.getString(R.string.server_error));
                    }

                } else {
                    onComplete.onFail(context.getString(R.string.server_error));
                }
            }
        });
    }
}
