/*
 * Shows the items of one past sales-rep order and lets the rep reorder it or toggle the selection
 * of all its lines. initView reads the cart id and order number from the arguments and takes the
 * customer id from HomeActivity's current customer profile. It then asks the presenter for the
 * cart's items, and the presenter attaches the adapter through setAdapter. goNext asks the
 * presenter for the customer's cart count, and getCount stores that count and opens the cart
 * screen.
 */
package com.welrilia.suncoast_wholesale.fragment;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrilia.suncoast_wholesale.PresentorImpl.SalesRepOrderDetailPresentorImpl;
import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.activities.HomeActivity;
import com.welrilia.suncoast_wholesale.adapters.SalesRepOrderDetailAdapter;
import com.welrilia.suncoast_wholesale.base.BaseFragment;
import com.welrilia.suncoast_wholesale.model.GetRepCustomerResponse;
import com.welrilia.suncoast_wholesale.presentor.SalesRepOrderDetailPresentor;
import com.welrilia.suncoast_wholesale.utils.Constants;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.view.SalesRepOrderDetailView;

public class SalesRepOrderHistoryDetailFragment extends BaseFragment implements SalesRepOrderDetailView {


    private View mOrderHistoryDetailView;

    private RecyclerView rvList;

    private TextView txtNoData, txtUserName;

    private SalesRepOrderDetailPresentor orderDetailPresentor;

    private int mCustomerId;

    /**
     * Cart whose items are shown. It stays 0 when the fragment is opened without arguments, and
     * that 0 is then what the presenter receives.
     */
    private int mCartId = 0;

    private String mOrderNumber;

    /**
     * Assigned in onActivityCreated and used by setAdapter for resources and preferences, so
     * setAdapter needs onActivityCreated to have run first.
     */
    private Activity mActivity;

    private Button btnReorder, btnSelectAll;

    /**
     * Current select-all state. Each tap on btnSelectAll flips it and passes the new value to the
     * presenter, so taps send true, false, true in turn.
     */
    private Boolean isChecked = false;

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Inflating with a null parent means the layout root's layout parameters are ignored.
        // initView runs straight away on this freshly inflated view.
        mOrderHistoryDetailView = inflater.inflate(R.layout.frag_salesrep_order_detail, null);
        initView();
        return mOrderHistoryDetailView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mActivity = getActivity();
    }

    private void initView() {

        rvList = mOrderHistoryDetailView.findViewById(R.id.rvList);

        txtNoData = mOrderHistoryDetailView.findViewById(R.id.txtNoData);
        txtUserName = mOrderHistoryDetailView.findViewById(R.id.txtUserName);

        btnReorder = mOrderHistoryDetailView.findViewById(R.id.btnReorder);
        btnSelectAll = mOrderHistoryDetailView.findViewById(R.id.btnSelectAll);

        ((HomeActivity) getActivity()).showToolBar();
        ((HomeActivity) getActivity()).showMenuCartIcon();
        ((HomeActivity) getActivity()).hideBarcodeMenu();

        // Both keys are written by SalesRepOrderHistoryFragment.goDetail. Without arguments,
        // mCartId keeps 0 and mOrderNumber stays null.
        if (getArguments() != null){
            mCartId = getArguments().getInt(Constants.KEY_CART_ID);
            mOrderNumber = getArguments().getString(Constants.KEY_ORDER_NUMBER);
        }

        // getCustomerProfile() must return a customer here; a null customer throws inside
        // setCustomerId before the presenter is created.
        setCustomerId(((HomeActivity) getActivity()).getCustomerProfile());
        // This first label is built only when the fragment is attached and marked visible.
        // setAdapter rebuilds it once the items arrive, with a different prefix color.
        if (isAdded() && getUserVisibleHint()) {
            Spannable wordtoSpan1 = new SpannableString(getActivity().getString(R.string.txt_taken_by));
            wordtoSpan1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.walkthrough_color)), 0, wordtoSpan1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            txtUserName.setText(wordtoSpan1);

            // The stored user name is appended after the prefix. Its own color and bold spans
            // cover only the name, so the prefix keeps its own color.
            Spannable wordtoSpan = new SpannableString(PreferenceHandler.readString(getActivity(), "USER_NAME", ""));
            wordtoSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.colorPrimary)), 0, wordtoSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            wordtoSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, wordtoSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            txtUserName.append(wordtoSpan);
        }

        ((HomeActivity) getActivity()).hideSearchView();

        // The header joins the title and the order number with a hyphen; for order 1024 it ends in
        // "-1024".
        setHeaderTitle(getString(R.string.header_order_detail) + "-" + mOrderNumber);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvList.setLayoutManager(layoutManager);

        // The presenter is created after the layout manager is set, so an adapter passed to
        // setAdapter lands in an already configured RecyclerView.
        orderDetailPresentor = new SalesRepOrderDetailPresentorImpl(getActivity(), this);
        // mCustomerId must be set before this call, which is why setCustomerId runs above.
        orderDetailPresentor.getAllCartListItems(mCartId, mCustomerId);

        // This fragment is the click listener for both buttons, and onClick tells them apart by
        // view id.
        btnReorder.setOnClickListener(this);
        btnSelectAll.setOnClickListener(this);
    }

    /**
     * The customer must be non-null. Its id is copied into mCustomerId, which is used for loading
     * items, reordering and the cart count.
     */
    private void setCustomerId(GetRepCustomerResponse.Customer customer){
        mCustomerId = customer.getCustomerID();
    }

    @Override
    public void showProgress() {
        showProgressbar();
    }

    @Override
    public void noInternet() {
        showToast(getString(R.string.no_internet), Toast.LENGTH_LONG);
    }

    @Override
    public void hideProgress() {
        hideProgressbar();
    }

    @Override
    public void setAdapter(SalesRepOrderDetailAdapter salesRepOrderDetailAdapter) {
        // Attaches the loaded items. The label is then rebuilt as in initView, but through
        // mActivity and with the sales_rep_product_list_color prefix color.
        rvList.setAdapter(salesRepOrderDetailAdapter);

        Spannable wordtoSpan1 = new SpannableString(mActivity.getString(R.string.txt_taken_by));
        wordtoSpan1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.sales_rep_product_list_color)), 0, wordtoSpan1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtUserName.setText(wordtoSpan1);

        Spannable wordtoSpan = new SpannableString(PreferenceHandler.readString(mActivity, "USER_NAME", ""));
        wordtoSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.colorPrimary)), 0, wordtoSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        wordtoSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, wordtoSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtUserName.append(wordtoSpan);
    }

    @Override
    public void showMessage(String msg) {
        showDialog(getString(R.string.app_name), msg);
    }

    @Override
    public void goNext() {
        // Requests the cart count for the same customer whose order is shown; getCount is the
        // callback that takes such a count.
        orderDetailPresentor.getCartCount(mCustomerId);
    }

    @Override
    public void getCount(Integer count, Double cartTotal) {
        // Updates the shared cart count and total first, then replaces the main container with the
        // cart screen under the tag SalesRepCartFragment.
        salesRepCartCount(count, cartTotal);
        Fragment fragment = new SalesRepCartFragment();
        replaceFragment(R.id.activity_main_container_frame, fragment, "SalesRepCartFragment", true, getContext());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnReorder) {
            // Reorder resends the same cart and customer ids that were used to load the items.
            orderDetailPresentor.reOrder(mCartId, mCustomerId);
        } else if (id == R.id.btnSelectAll) {
            isChecked = !isChecked;
            orderDetailPresentor.setAllSelectedProjects(isChecked);
        }
        // The base-class handler runs after either branch, and also for any other clicked view.
        super.onClick(v);
    }
}
