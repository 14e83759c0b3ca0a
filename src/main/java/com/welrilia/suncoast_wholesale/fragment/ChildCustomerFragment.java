package com.welrilia.suncoast_wholesale.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrilia.suncoast_wholesale.PresentorImpl.SalesRepCustomerPresentorImpl;
import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.adapters.ChildCustomerAdapter;
import com.welrilia.suncoast_wholesale.adapters.SalesRepCustomerAdapter;
import com.welrilia.suncoast_wholesale.base.BaseFragment;
import com.welrilia.suncoast_wholesale.model.AllFeaturesResponse;
import com.welrilia.suncoast_wholesale.model.ChildCustomerResponse;
import com.welrilia.suncoast_wholesale.model.GetCustomerFeatureResponse;
import com.welrilia.suncoast_wholesale.model.GetRepCustomerResponse;
import com.welrilia.suncoast_wholesale.presentor.SalesRepCustomerPresentor;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.utils.Utilities;
import com.welrilia.suncoast_wholesale.view.CustomerView;

/**
 * First screen of a parent account: lists its child accounts (Rep/GetRepCustomers with the parent
 * id) and switches the app to the one picked.
 */
public class ChildCustomerFragment extends BaseFragment implements CustomerView {

    private View mChildCustomerView;
    private RecyclerView rvCustomerList;
    private TextView txtNoData;
    private LinearLayoutManager mLayoutManager;
    private SalesRepCustomerPresentor salesRepCustomerPresentor;
    private ChildCustomerAdapter mChildCustomerAdapter;
    private AllFeaturesResponse allFeaturesResponse;
    private int currentPage;
    private int totalPage;
    private int pageSize;
    private boolean loading;
    private String searchText = "";
    private int mParentCustomerId;

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mChildCustomerView = inflater.inflate(R.layout.frag_child_customer, null);
        findView();
        return mChildCustomerView;
    }

    private void findView() {
        pageSize = 10;
        rvCustomerList = mChildCustomerView.findViewById(R.id.rvCustomerList);
        txtNoData = mChildCustomerView.findViewById(R.id.txtNoData);
        allFeaturesResponse = (AllFeaturesResponse) Utilities.getInstance(getActivity()).
                readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_FEATURE);
        mParentCustomerId = PreferenceHandler.readInteger(getActivity(), PreferenceHandler.KEY_Parent_CUSTOMER_ID, 0);

        setHeaderBarTitle(getString(R.string.txt_select_customer));
        hideRightIcon();
        hideSaveIcon();
        hideOptionMenu();
        hideMenuCartIcon();
        hideSearchBar();
        hideSearchBarTop();
        hideSecondaryTab();
        hideTitleFilter();
        hideTabBar();
        showHeaderView();

        mLayoutManager = new LinearLayoutManager(getContext());
        rvCustomerList.setLayoutManager(mLayoutManager);
        rvCustomerList.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

        currentPage = 0;
        salesRepCustomerPresentor = new SalesRepCustomerPresentorImpl(getActivity(), this);
        salesRepCustomerPresentor.getChildCustomer(searchText, pageSize, currentPage, mParentCustomerId);
    }

    @Override
    public void showProgress() {
        showProgressbar();
    }

    @Override
    public void hideProgress() {
        hideProgressbar();
    }

    @Override
    public void setAdapter(SalesRepCustomerAdapter adapter, GetRepCustomerResponse getRepCustomerResponse) {

    }

    @Override
    public void setChildAdapter(ChildCustomerAdapter adapter, ChildCustomerResponse response) {
        hideProgress();
        mChildCustomerAdapter = adapter;
        PreferenceHandler.writeString(getActivity(), "IS_PARENT_WITHOUT_CHILD", "false");
        txtNoData.setVisibility(View.GONE);
        rvCustomerList.setVisibility(View.VISIBLE);
        rvCustomerList.setAdapter(adapter);
        totalPage = response.getResult().getTotalPages() != null ? response.getResult().getTotalPages() : 0;
        // Loads the next page once the last row is on screen; incrementPage clears loading.
        rvCustomerList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount = mLayoutManager.getChildCount();
                int totalItemCount = mLayoutManager.getItemCount();
                int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
                if (!loading && (totalItemCount - visibleItemCount) <= firstVisibleItemPosition
                        && currentPage < totalPage) {
                    salesRepCustomerPresentor.getChildCustomer(searchText, pageSize, currentPage, mParentCustomerId);
                    loading = true;
                }
            }
        });
    }

    @Override
    public void setDateAndDays(GetRepCustomerResponse getRepCustomerResponse) {

    }

    @Override
    public void incrementPage() {
        currentPage++;
        loading = false;
    }

    @Override
    public void clearSearchCustomerList() {
        if (mChildCustomerAdapter != null) {
            mChildCustomerAdapter.clearData();
            mChildCustomerAdapter.notifyDataSetChanged();
        }
        searchText = "";
        currentPage = 0;
        salesRepCustomerPresentor.clearAdapter();
        salesRepCustomerPresentor.getChildCustomer(searchText, pageSize, currentPage, mParentCustomerId);
    }

    @Override
    public void searchCustomerList(String query) {
        if (mChildCustomerAdapter != null) {
            mChildCustomerAdapter.clearData();
        }
        searchText = query;
        currentPage = 0;
        salesRepCustomerPresentor.clearAdapter();
        salesRepCustomerPresentor.getChildCustomer(searchText, pageSize, currentPage, mParentCustomerId);
    }

    @Override
    public void goDefaultPantry(GetRepCustomerResponse.Customer customer) {

    }

    @Override
    public void goDefaultPantry(GetRepCustomerResponse.Customer customer, GetRepCustomerResponse getRepCustomerResponse) {

    }

    @Override
    public void getRepCustomerByCustomerId(Integer customer_id) {

    }

    /**
     * A child was picked: its features are loaded; once they have come it becomes the current
     * customer (the request stores its id) and goCustomerPantry is called.
     */
    @Override
    public void goCustomerApp(Integer customerId, String customerName) {
        showProgress();
        clearCountValue();
        PreferenceHandler.writeString(getActivity(), "CUSTOMER_NAME", customerName);
        salesRepCustomerPresentor.getCustomerFeature(customerId);
    }

    @Override
    public void goAccountScreen(Integer customer_id) {

    }

    /**
     * Features of the picked account are stored; the side menu then opens its first screen. An
     * account on hold only gets the browsing message.
     */
    @Override
    public void goCustomerPantry() {
        hideProgressbar();
        GetCustomerFeatureResponse customerFeatures = (GetCustomerFeatureResponse) Utilities.getInstance(getActivity()).
                readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_CUSTOMER_FAETURE);
        if (customerFeatures != null && customerFeatures.getResult() != null
                && customerFeatures.getResult().getCustomerDetails() != null
                && customerFeatures.getResult().getCustomerDetails().size() > 0
                && !customerFeatures.getResult().getCustomerDetails().get(0).
                getDebtorOnHold(getContext(), Boolean.TRUE.equals(allFeaturesResponse.getResult().getAllowOnHoldPostingOrder()))) {
            replaceFragment(R.id.activity_main_side_menu, new SideMenuFragment(), "SideMenuFragment", false, getActivity());
        } else {
            showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
        }
    }

    /**
     * Also reached when the parent has no child accounts: the parent then uses the app for its own
     * account, and back on the top screens asks to exit.
     */
    @Override
    public void showMessage(String msg) {
        hideProgress();
        // A failed pick or next page keeps the accounts on screen.
        if (mChildCustomerAdapter != null && mChildCustomerAdapter.getItemCount() > 0) {
            showToast(msg, 2000);
            return;
        }
        txtNoData.setVisibility(View.VISIBLE);
        rvCustomerList.setVisibility(View.GONE);
        txtNoData.setText(msg);
        if (currentPage == 0 && searchText.isEmpty() && mChildCustomerAdapter == null
                && msg != null && !msg.equals(getString(R.string.no_internet)) && !msg.equals(getString(R.string.server_error))) {
            PreferenceHandler.writeString(getActivity(), "IS_PARENT_WITHOUT_CHILD", "true");
            goCustomerApp(mParentCustomerId, PreferenceHandler.readString(getActivity(), "USER_NAME", ""));
        }
    }

    @Override
    public void goSalesRepPantry() {

    }
}
