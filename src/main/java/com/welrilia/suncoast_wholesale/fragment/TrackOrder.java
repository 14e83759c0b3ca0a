/*
 * Shows tracking for one of the customer's orders. On view creation it requests the order history
 * and puts the first order's number and date in the header. It then requests that order's detail
 * to fill the status list, ETA, amount and addresses, and to choose between the driver-location
 * and signed-proof buttons. The history response is kept for the title popup, and
 * onSelectOrderList repeats the header and detail steps for another order. The detail callback
 * sets latitude, longitude and pdfPath, and the two button handlers read these fields later.
 */
package com.welrilia.suncoast_wholesale.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.activities.MainActivity;
import com.welrilia.suncoast_wholesale.adapters.AllFavouriteListAdapter;
import com.welrilia.suncoast_wholesale.adapters.ShowOrderHistoryList;
import com.welrilia.suncoast_wholesale.adapters.StatusAdapter;
import com.welrilia.suncoast_wholesale.api.ApiEndpointInterface;
import com.welrilia.suncoast_wholesale.api.RetroUtils;
import com.welrilia.suncoast_wholesale.base.BaseFragment;
import com.welrilia.suncoast_wholesale.model.AllFeaturesResponse;
import com.welrilia.suncoast_wholesale.model.GetOrderDetailParam;
import com.welrilia.suncoast_wholesale.model.GetOrderDetailResponse;
import com.welrilia.suncoast_wholesale.model.GetOrderHistoryParam;
import com.welrilia.suncoast_wholesale.model.GetOrderHistoryResponse;
import com.welrilia.suncoast_wholesale.model.SessionTimeOutError;
import com.welrilia.suncoast_wholesale.utils.CommonUtils;
import com.welrilia.suncoast_wholesale.utils.Constants;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.utils.Utilities;
import com.welrilia.suncoast_wholesale.view.AddFavItemCallBack;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class TrackOrder extends BaseFragment {

    View mTrackView;
    RecyclerView rvStatusList;
    TextView orderNumber, orderDate, orderAmount, eta, address1, address2,txtNoData;
    Button driverLoc, signedProof;
    LinearLayout btnll, btnll2,titleFilter;
    /**
     * Cart ID of the shown order; getOrderDetail sends it as the order ID.
     */
    int orderVal;
    /**
     * Driver coordinates taken from the first tracking entry whose latitude and longitude are both
     * nonzero; null until such an entry arrives.
     */
    Float latitude, longitude;
    /**
     * Signature image path from the latest order detail, handed to SignedProofFragment; null until
     * a detail response arrives.
     */
    String pdfPath;
    SearchView searchView;
    /**
     * Last non-empty history response; its result list backs the history popup.
     */
    GetOrderHistoryResponse orderHistoryData;
    /**
     * Stored feature settings; the detail callback reads its currency string to prefix the order
     * amount.
     */
    AllFeaturesResponse allFeaturesResponse;

    /**
     * Inflates the layout, binds views and starts the history request in intializeUi, then reads
     * the feature settings from shared preferences.
     */
    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mTrackView = inflater.inflate(R.layout.fragment_track_order, null);
        intializeUi();
        allFeaturesResponse = (AllFeaturesResponse) Utilities.getInstance(getActivity()).
                readObjectFromSharedPreference("PEOPLE_PREFERENCES",
                        PreferenceHandler.KEY_FEATURE);
        return mTrackView;
    }
    /**
     * Does nothing while orderHistoryData is null or empty, for example before the first history
     * response or when the customer has no orders; the callback passed to the dialog has an empty
     * body.
     */
    private void showhistoryPopup()
    {
        if(orderHistoryData != null && orderHistoryData.getResult() != null && orderHistoryData.getResult().size()>0)
        {

            ShowOrderHistoryList showOrderHistoryList = new ShowOrderHistoryList(getActivity(),orderHistoryData.getResult());
            CommonUtils.showOrderHistoryListDialog(getActivity(), showOrderHistoryList, new AddFavItemCallBack() {
                @Override
                public void addItemCart(AllFavouriteListAdapter adapter, int position, Integer itemCount,Dialog dialog) {
                }
            });

        }
    }
    /**
     * Requests history for the stored customer ID, using 0 when none is stored. The bar shown here
     * is hidden in both callbacks; getOrderDetail does not show it again, but its callbacks hide
     * it too.
     */
    private void callOrderIdApi()
    {
        showProgressbar();
        GetOrderHistoryParam getHistoryParam = new GetOrderHistoryParam();
        getHistoryParam.setCustomerID(PreferenceHandler.readInteger(getActivity(),
                PreferenceHandler.CUSTOMER_ID, 0));
        ApiEndpointInterface apiService = RetroUtils.getHostAdapter(getActivity(), "https://orders.example/api").
                create(ApiEndpointInterface.class);
        apiService.getOrderHistory(getHistoryParam, new Callback<GetOrderHistoryResponse>() {
            @Override
            public void success(final GetOrderHistoryResponse responseData, Response response) {
                hideProgressbar();
                // A null or empty result leaves orderHistoryData unchanged and the header
                // untouched.
                if(responseData.getResult() != null && responseData.getResult().size()>0) {

                    orderHistoryData = responseData;
                    orderNumber.setText("#" + responseData.getResult().get(0).getOrderNumber().toString());
                    orderVal = responseData.getResult().get(0).getCartID();

                    // A timestamp that has a time part is cut at the first T, so only the
                    // year-month-day part is parsed; the output is short weekday, day, then short
                    // month name.
                    SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
                    SimpleDateFormat outputFormat = new SimpleDateFormat("EEE dd, MMM");
                    // Starts as the current time, so if parsing fails the header shows today's
                    // date.
                    Date date = new Date();
                    try {
                        if(responseData.getResult().get(0).getOrderDate().toString().contains("T"))
                        {
                            date = inputFormat.parse(responseData.getResult().get(0).getOrderDate().toString().substring(0, responseData.getResult().get(0).getOrderDate().toString().indexOf("T")));
                        }else {
                            date = inputFormat.parse(responseData.getResult().get(0).getOrderDate().toString());
                        }
                        // The detail request is made only when the date parses; a ParseException
                        // skips it.
                        getOrderDetail(orderVal);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    orderDate.setText(outputFormat.format(date));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // The progress bar is hidden and the generic server error is shown.
                hideProgressbar();
                showToast(getString(R.string.server_error), Toast.LENGTH_LONG);
                Response errorResponse = error.getResponse();
            }
        });
    }

    private void intializeUi() {
        hideRightIcon();
        hideSaveIcon();
        hideStatMenu();
        setTitleBarTitle(getString(R.string.header_invoices));
        setHeaderBarleftIcon(R.drawable.ic_sidemenu_menu);
        showMenuCartIcon();
        showOptionMenu();
        hideLogoutMenu();
        showSearchMenu();
        hidePricesLabel();
        showHelp();
        hideSecondaryTab();
        showTabBar();
        hideTitleFilter();
        hideHeaderView();
        hideSortButton();
        hideFilterButton();
        // topTab is looked up in the activity's layout, not in this fragment's view.
        LinearLayout topTab = getActivity().findViewById(R.id.topTab);
        topTab.setVisibility(View.VISIBLE);
        // The cast requires the host to be MainActivity; the stored search view is collapsed later
        // by the signed-proof handler.
        search(((MainActivity) getActivity()).getSearchView());
        // These lookups need mTrackView to be inflated first, which setContentView does before
        // calling this method.
        rvStatusList = mTrackView.findViewById(R.id.rvStatusList);
        orderNumber = mTrackView.findViewById(R.id.orderNumber);
        orderDate = mTrackView.findViewById(R.id.orderdate);
        orderAmount = mTrackView.findViewById(R.id.orderAmount);
        eta = mTrackView.findViewById(R.id.eta);
        address1 = mTrackView.findViewById(R.id.address1);
        address2 = mTrackView.findViewById(R.id.address2);
        btnll = mTrackView.findViewById(R.id.buttonll);
        driverLoc = mTrackView.findViewById(R.id.btndriverlocation);
        btnll2 = mTrackView.findViewById(R.id.buttonll2);
        signedProof = mTrackView.findViewById(R.id.btnsignedlocation);
        titleFilter = mTrackView.findViewById(R.id.titleFilter);
        txtNoData = mTrackView.findViewById(R.id.txtNoData);
        // The response arrives asynchronously, so the views bound above are ready when it is
        // shown.
        callOrderIdApi();

        titleFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showhistoryPopup();
            }
        });

        signedProof.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle args = new Bundle();
                args.putString(Constants.SIGNATURE_PDF_PATH, pdfPath);
                Fragment fragment = new SignedProofFragment();
                fragment.setArguments(args);
                replaceFragment(R.id.activity_main_container_frame, fragment, "SignedProofFragment", true, getActivity());

                // Any exception while collapsing the search view or restoring menu items is
                // printed and ignored; the fragment replacement has already been requested.
                try {
                    searchView.onActionViewCollapsed();
                    ((MainActivity) getActivity()).setItemsVisibility(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        driverLoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a geo URI at zoom 1 with a labelled query at the driver coordinates;
                // Locale.ENGLISH keeps a dot as the decimal separator. The row holding this button
                // is made visible only after latitude and longitude are set.
                String geoUri = String.format(Locale.ENGLISH, "geo:%f,%f?z=%d&q=%f,%f (%s)",
                        latitude, longitude, 1, latitude, longitude, "Driver's Location");
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(geoUri));
                getActivity().startActivity(intent);
            }
        });

    }

    protected TextWatcher searchTextWatcher = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

    };

    /**
     * Sets a new vertical LinearLayoutManager on each call, so selecting another order replaces
     * the earlier list.
     */
    public void setAdapter(StatusAdapter statusAdapter) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvStatusList.setLayoutManager(layoutManager);
        rvStatusList.setAdapter(statusAdapter);
    }

    @Override
    public void onResume() {
        // Shows the activity's top tab again on every resume, not only when the view is first
        // created.
        LinearLayout topTab = getActivity().findViewById(R.id.topTab);
        topTab.setVisibility(View.VISIBLE);
        super.onResume();
    }

    /**
     * Sends the cart ID as the order ID, with the history flag set and with the customer and user
     * IDs from preferences, each 0 when missing. Callers show the progress bar if they want one;
     * both callbacks hide it.
     */
    public void getOrderDetail( int order) {
        GetOrderDetailParam orderDetailParam = new GetOrderDetailParam();
        orderDetailParam.setOrderID(order);
        orderDetailParam.setOrderHistory(true);
        orderDetailParam.setCustomerID(PreferenceHandler.readInteger(getActivity(),
                PreferenceHandler.CUSTOMER_ID, 0));
        orderDetailParam.setUserID(PreferenceHandler.readInteger(getActivity(), "USER_ID", 0));

        ApiEndpointInterface apiService = RetroUtils.getHostAdapter(getActivity(), "https://orders.example/api").
                create(ApiEndpointInterface.class);
        apiService.getOrderDeatil(orderDetailParam, new Callback<GetOrderDetailResponse>() {
            @Override
            public void success(GetOrderDetailResponse responseData, Response response) {
                hideProgressbar();
                // Only the first result is used. An empty result list leaves the screen as it is.
                if (responseData.getResult() == null || responseData.getResult().isEmpty()) {
                    return;
                }
                StatusAdapter statusAdapter = new StatusAdapter(getActivity(), responseData.getResult().get(0));
                setAdapter(statusAdapter);
                eta.setText(responseData.getResult().get(0).getEta());
                orderAmount.setText(responseData.getResult().get(0).getPrice().toString());
                // A zero price shows a fixed "$0.00". Otherwise the currency string from the
                // feature settings is joined to the text of Utilities.round(price); a currency of
                // "$" and a rounded value of 12.5 give "$12.5".
                orderAmount.setText(responseData.getResult().get(0).getPrice().doubleValue() != 0.0 ? String.valueOf(allFeaturesResponse.getResult().getCurrency() + Utilities.round(responseData.getResult().get(0).getPrice())) : "$0.00");
                address1.setText(responseData.getResult().get(0).getAddress1());
                address2.setText(responseData.getResult().get(0).getAddress2());
                // May be null; the signed-proof row is shown only when the signature is non-null.
                pdfPath = responseData.getResult().get(0).getSignatureImage();
                // If the tracking list is null or empty, both button rows keep whatever visibility
                // they had before.
                if(responseData.getResult().get(0).getTrackingobj() != null && !responseData.getResult().get(0).getTrackingobj().isEmpty()) {
                    // Index of the last tracking entry.
                    int size = responseData.getResult().get(0).getTrackingobj().size() - 1;
                    // A last entry without a time or date selects the driver-location path; a
                    // complete last entry selects the signed-proof path.
                    if (responseData.getResult().get(0).getTrackingobj().get(size).getTime() == null || responseData.getResult().get(0).getTrackingobj().get(size).getDate() == null) {
                        // With entries (0,0) then (lat,lon), the first hides both rows and the
                        // second sets the coordinates and shows the driver row. If no entry
                        // qualifies, both rows stay hidden.
                        for (int i = 0; i < responseData.getResult().get(0).getTrackingobj().size(); i++) {
                            if (responseData.getResult().get(0).getTrackingobj().get(i).getLatitude().doubleValue() != 0.0 && responseData.getResult().get(0).getTrackingobj().get(i).getLongitude().doubleValue() != 0.0) {
                                latitude = Float.parseFloat(responseData.getResult().get(0).getTrackingobj().get(i).getLatitude().toString());
                                longitude = Float.parseFloat(responseData.getResult().get(0).getTrackingobj().get(i).getLongitude().toString());
                                btnll.setVisibility(View.VISIBLE);
                                btnll2.setVisibility(View.GONE);
                                break;
                            } else {
                                btnll2.setVisibility(View.GONE);
                                btnll.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        if (responseData.getResult().get(0).getSignatureImage() != null) {
                            btnll.setVisibility(View.GONE);
                            btnll2.setVisibility(View.VISIBLE);
                        } else {
                            btnll2.setVisibility(View.GONE);
                            btnll.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                hideProgressbar();
                Response errorResponse = error.getResponse();
                // With an HTTP response, the body is parsed as SessionTimeOutError and a toast
                // appears only if that parse throws; with no response at all, the server error
                // toast is shown.
                if (errorResponse != null) {
                    try {
                        SessionTimeOutError stDetails = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast(getString(R.string.server_error), Toast.LENGTH_LONG);
                    }
                } else {
                    showToast(getString(R.string.server_error), Toast.LENGTH_LONG);
                }
            }
        });
    }

    /**
     * Fills the header from a chosen history entry with the same date handling as the history
     * callback. It shows the progress bar and requests that order's detail only when the date
     * parses.
     */
    public void onSelectOrderList(GetOrderHistoryResponse.Result result) {
        orderNumber.setText("#" + result.getOrderNumber().toString());
        orderVal = result.getCartID();

        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat outputFormat = new SimpleDateFormat("EEE dd, MMM");
        Date date = new Date();
        try {
            if(result.getOrderDate().toString().contains("T"))
            {
                date = inputFormat.parse(result.getOrderDate().toString().substring(0, result.getOrderDate().toString().indexOf("T")));
            }else {
                date = inputFormat.parse(result.getOrderDate().toString());
            }
            showProgressbar();
            getOrderDetail(orderVal);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String cutomerDate = outputFormat.format(date);
        orderDate.setText(cutomerDate);

    }

    /**
     * Keeps the activity's search view for the signed-proof click handler.
     */
    private void search(SearchView searchView) {
        this.searchView = searchView;
    }
}
