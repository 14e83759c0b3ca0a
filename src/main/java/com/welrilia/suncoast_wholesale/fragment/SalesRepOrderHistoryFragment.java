/*
 * Lists the current customer's past orders for a sales rep and opens the detail of a chosen order.
 * initView sets up the toolbar and the list, takes the customer id from HomeActivity's customer
 * profile and asks the presenter for the order history. The presenter answers through setAdapter
 * or errorMessage. goDetail hands the chosen order's cart id and order number to
 * SalesRepOrderHistoryDetailFragment as arguments.
 */
package com.welrilia.suncoast_wholesale.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrilia.suncoast_wholesale.PresentorImpl.SalesRepOrderHistoryPresentorImpl;
import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.activities.HomeActivity;
import com.welrilia.suncoast_wholesale.adapters.SalesRepOrderHistoryAdapter;
import com.welrilia.suncoast_wholesale.base.BaseFragment;
import com.welrilia.suncoast_wholesale.model.GetRepCustomerResponse;
import com.welrilia.suncoast_wholesale.presentor.SalesRepOrderHistoryPresentor;
import com.welrilia.suncoast_wholesale.utils.Constants;
import com.welrilia.suncoast_wholesale.view.SalesRepOrderHistoryView;

public class SalesRepOrderHistoryFragment extends BaseFragment implements SalesRepOrderHistoryView {

    private View mOrderHistoryView;

    private RecyclerView rvListOrderHistory;

    private TextView txtNoData;

    private SalesRepOrderHistoryPresentor orderHistoryPresentor;

    /**
     * Boxed customer id copied from the profile. initView sets it before the presenter call that
     * takes it.
     */
    private Integer mCustomerId;

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // The view is inflated without a parent and initView runs at once, so the history request
        // starts as soon as the content view is built.
        mOrderHistoryView = inflater.inflate(R.layout.frag_salesrep_order_history, null);
        initView();
        return mOrderHistoryView;
    }

    private void initView() {
        rvListOrderHistory = mOrderHistoryView.findViewById(R.id.rvListOrderHistory);

        txtNoData = mOrderHistoryView.findViewById(R.id.txtNoData);

        setHeaderTitle(getString(R.string.order_history_title));
        ((HomeActivity) getActivity()).showToolBar();
        ((HomeActivity) getActivity()).hideCopyMenuIcon();
        ((HomeActivity) getActivity()).showMenuCartIcon();
        ((HomeActivity) getActivity()).hideBarcodeMenu();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvListOrderHistory.setLayoutManager(layoutManager);

        ((HomeActivity) getActivity()).hideSearchView();
        // Must precede getOrderHistory, which reads mCustomerId; a null customer profile throws
        // here.
        setCustomerId(((HomeActivity) getActivity()).getCustomerProfile());
        orderHistoryPresentor = new SalesRepOrderHistoryPresentorImpl(getActivity(), this);
        orderHistoryPresentor.getOrderHistory(mCustomerId);
    }

    private void setCustomerId(GetRepCustomerResponse.Customer customer){
        mCustomerId = customer.getCustomerID();
    }

    @Override
    public void hideProgress() {
        hideProgressbar();
    }

    @Override
    public void showProgress() {
        showProgressbar();
    }

    @Override
    public void noInterent() {
        showToast(getString(R.string.no_internet), Toast.LENGTH_LONG);
    }

    @Override
    public void goDetail(Integer cartId, String orderNumber) {
        // These keys match the ones read by the detail fragment's initView. putInt unboxes cartId,
        // so a null cartId throws.
        Bundle bundle = new Bundle();
        bundle.putInt(Constants.KEY_CART_ID, cartId);
        bundle.putString(Constants.KEY_ORDER_NUMBER, orderNumber);
        Fragment fragment = new SalesRepOrderHistoryDetailFragment();
        fragment.setArguments(bundle);
        // The detail screen replaces this one in the main container, tagged with its class name.
        replaceFragment(R.id.activity_main_container_frame, fragment, "SalesRepOrderHistoryDetailFragment", true, getActivity());
    }

    @Override
    public void setAdapter(SalesRepOrderHistoryAdapter salesRepSalesRepOrderHistoryAdapter) {
        rvListOrderHistory.setAdapter(salesRepSalesRepOrderHistoryAdapter);
    }

    @Override
    public void errorMessage(String msg) {
        // On error the fixed no-order text is shown and the list is set to GONE, so the message
        // takes the list's place.
        txtNoData.setVisibility(View.VISIBLE);
        txtNoData.setText(getString(R.string.no_order_found));
        rvListOrderHistory.setVisibility(View.GONE);
    }
}
