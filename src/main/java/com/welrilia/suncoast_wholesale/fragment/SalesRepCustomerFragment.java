/*
 * Shows a sales rep's customers as a paged list and routes a chosen customer on to a pantry,
 * profile or customer screen. findView binds the views, picks a phone or tablet set-up and asks
 * the presenter for page 0. Results come back through the CustomerView callbacks. setAdapter
 * installs the adapter and a scroll listener that asks for the next page once the end of the list
 * is visible, and incrementPage then advances currentPage and clears the loading flag. Search
 * submissions reset paging and record the query. The navigation methods copy the delivery date and
 * day from the last response into preferences before replacing the main container.
 */
package com.welrilia.suncoast_wholesale.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrilia.suncoast_wholesale.PresentorImpl.SalesRepCustomerPresentorImpl;
import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.activities.HomeActivity;
import com.welrilia.suncoast_wholesale.activities.MainActivity;
import com.welrilia.suncoast_wholesale.adapters.ChildCustomerAdapter;
import com.welrilia.suncoast_wholesale.adapters.SalesRepCustomerAdapter;
import com.welrilia.suncoast_wholesale.base.BaseFragment;
import com.welrilia.suncoast_wholesale.model.AllFeaturesResponse;
import com.welrilia.suncoast_wholesale.model.ChildCustomerResponse;
import com.welrilia.suncoast_wholesale.model.GetCustomerFeatureResponse;
import com.welrilia.suncoast_wholesale.model.GetRepCustomerResponse;
import com.welrilia.suncoast_wholesale.presentor.SalesRepCustomerPresentor;
import com.welrilia.suncoast_wholesale.utils.Constants;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.utils.Utilities;
import com.welrilia.suncoast_wholesale.view.CustomerView;

/**
 * Acts as the CustomerView for SalesRepCustomerPresentorImpl. Paging state (currentPage,
 * totalPage, loading, filterText) is shared between the search listeners, the scroll listener and
 * incrementPage. mList, mCustomerData and the delivery fields are filled by the response callbacks
 * and read later by the navigation methods.
 */
public class SalesRepCustomerFragment extends BaseFragment implements CustomerView {

    private View mCustomerFragmentView;
    private SearchView searchView;
    private SalesRepCustomerAdapter mSalesRepCustomerAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Taken from getTotalPages of the latest response. Scroll paging stops once currentPage
     * reaches it.
     */
    private int totalPage;
    /**
     * Zero-based index of the next page to request. The search paths reset it to 0, and
     * incrementPage advances it.
     */
    private int currentPage;
    /**
     * True from the moment the scroll listener issues a request until incrementPage runs. While it
     * is set, further scroll events request nothing.
     */
    private boolean loading;
    /**
     * Set to 5 in findView, so each list request asks for five customers.
     */
    private int pageSize;
    /**
     * Read only by the first request in findView, where it is still empty.
     */
    private String searchText = "";
    /**
     * The last submitted query, or empty after clearSearchCustomerList. The scroll listener
     * requests later pages with it.
     */
    private String filterText = "";
    private SalesRepCustomerPresentor salesRepCustomerPresentor;

    private RecyclerView rvCustomerList;
    private TextView txtTitleCustomer, txtShowAll, txtCustomerId, txtCustomerName, txtCustomerMobile, txtCustomerTerms,
            txtAccountType, txtYtdSale, txtMtdSale, txtPrevSale, txtOutStand, txtOverDue, txtBalance, txtOrderPlace, txtNoData;
    /**
     * The customer picked in goDefaultPantry. goSalesRepPantry reuses it when it navigates without
     * a customer argument.
     */
    private com.welrilia.suncoast_wholesale.model.GetRepCustomerResponse.Customer mCustomerData;
    /**
     * The latest list response. Its run numbers are handed to HomeActivity on navigation. It stays
     * null until setAdapter or the two-argument goDefaultPantry stores one.
     */
    private GetRepCustomerResponse mList;
    private RelativeLayout rlRepUserLayout;
    private TextView llRepUserName;
    private AllFeaturesResponse allFeaturesResponse;
    private Drawable downArrowDrawable;
    private String userType;
    /**
     * Derived from the response by setAdapter or setDateAndDays, with a null Boolean becoming
     * false. It is passed to the pantry fragment as an argument.
     */
    private boolean mCountryWide;
    /**
     * Default delivery date and day from the response, with null becoming an empty string. They
     * are written to preferences on every move to the rep pantry.
     */
    private String mDefaultOrderDay, mDefalutOrderDate;
    private int mCustomerId;
    /**
     * Kept so setAdapter can detach the previous listener before attaching a new one.
     */
    private RecyclerView.OnScrollListener mScrollListener;

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // ADJUST_PAN makes the window pan when the keyboard opens instead of resizing the list.
        getActivity().getWindow().
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        mCustomerFragmentView = inflater.inflate(R.layout.frag_select_customer, null);
        // findView needs the inflated root, because every lookup goes through
        // mCustomerFragmentView.
        findView();

        return mCustomerFragmentView;
    }

    private void findView() {
        // With five per page and totalPages of 3, the list fills with pages 0, 1 and 2, up to
        // fifteen customers.
        pageSize = 5;
        rvCustomerList = mCustomerFragmentView.findViewById(R.id.rvCustomerList);
        txtTitleCustomer = mCustomerFragmentView.findViewById(R.id.txtTitleCustomer);
        txtShowAll = mCustomerFragmentView.findViewById(R.id.txtShowAll);
        txtCustomerId = mCustomerFragmentView.findViewById(R.id.txtCustomerId);
        txtCustomerName = mCustomerFragmentView.findViewById(R.id.txtCustomerName);
        txtCustomerMobile = mCustomerFragmentView.findViewById(R.id.txtCustomerMobile);
        txtCustomerTerms = mCustomerFragmentView.findViewById(R.id.txtCustomerTerms);
        txtAccountType = mCustomerFragmentView.findViewById(R.id.txtAccountType);
        txtYtdSale = mCustomerFragmentView.findViewById(R.id.txtYtdSale);
        txtMtdSale = mCustomerFragmentView.findViewById(R.id.txtMtdSale);
        txtPrevSale = mCustomerFragmentView.findViewById(R.id.txtPrevSale);
        txtOutStand = mCustomerFragmentView.findViewById(R.id.txtOutStand);
        txtOverDue = mCustomerFragmentView.findViewById(R.id.txtOverDue);
        txtBalance = mCustomerFragmentView.findViewById(R.id.txtBalance);
        txtOrderPlace = mCustomerFragmentView.findViewById(R.id.txtOrderPlace);
        txtNoData = mCustomerFragmentView.findViewById(R.id.txtNoData);
        rlRepUserLayout = mCustomerFragmentView.findViewById(R.id.rlRepUserLayout);
        llRepUserName = mCustomerFragmentView.findViewById(R.id.llRepUserName);
        // Cached feature flags from shared preferences. The tablet set-up uses them for the back
        // icon and the order-place column, and goCustomerPantry passes the on-hold posting flag
        // from them.
        allFeaturesResponse = (AllFeaturesResponse) Utilities.getInstance(getActivity()).
                readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_FEATURE);

        // Tablets get the detail layout wired to HomeActivity. Any other device gets the phone
        // list wired to MainActivity.
        if (getActivity() != null && Utilities.isTablet(getActivity())) {
            setUpTabletCustomerDetails();
        } else {
            setUpPhoneCustomerList();
        }
        currentPage = 0;
        // The presenter is built only after the views are bound, because its callbacks act on
        // them.
        salesRepCustomerPresentor = new SalesRepCustomerPresentorImpl(getActivity(), SalesRepCustomerFragment.this);
        // The rep id is read from preferences with 0 as the default. Every later list request
        // reads it again the same way.
        int salesRepId = PreferenceHandler.readInteger(getActivity(), PreferenceHandler.SALES_REP_CUSTOMER_ID, 0);
        salesRepCustomerPresentor.getRepCustomer(searchText, pageSize, currentPage, salesRepId);

        hideSearchBarTop();
        hideSecondaryTab();
        hideTitleFilter();
        hideTabBar();
        // These header calls run after either set-up branch, so they override anything the branch
        // left visible.
        showHeaderView();
    }

    @Override
    public void getRepCustomerByCustomerId(Integer customerId) {
        salesRepCustomerPresentor.getRepCustomerById("", 0, 0, customerId);

    }


    @Override
    public void setDateAndDays(GetRepCustomerResponse mList) {
        // Applies the same null-to-default rules as setAdapter. Later navigation therefore writes
        // "" rather than null into preferences when the response lacks a date or day.
        mCountryWide = mList.getResult().getCountryWide() != null ? mList.getResult().getCountryWide() : false;

        mDefalutOrderDate = mList.getResult().getDefaultDeliveryDate() != null ? mList.getResult().getDefaultDeliveryDate() : "";
        mDefaultOrderDay = mList.getResult().getDefaultDeliveryDay() != null ? mList.getResult().getDefaultDeliveryDay() : "";

    }


    /**
     * Stores the chosen customer and response, then asks the presenter for the run number and the
     * rep-side feature set for that customer id. It then builds the pantry fragment with the
     * country-wide flag, publishes the run numbers, date and day, and swaps the main container to
     * the pantry. Collapsing the search view comes last, so an exception there is printed and
     * swallowed after navigation has already happened.
     */
    @Override
    public void goDefaultPantry(com.welrilia.suncoast_wholesale.model.GetRepCustomerResponse.Customer customer,
                                GetRepCustomerResponse list) {
        this.mCustomerData = customer;
        this.mList = list;
        salesRepClearCountValue();
        // Both presenter calls are only issued here. Their results arrive through other callbacks
        // after the fragment swap has begun.
        salesRepCustomerPresentor.getRunNumber(mCustomerData.getCustomerID());
        salesRepCustomerPresentor.getCustomerFeatureForRep(mCustomerData.getCustomerID());
        salesRepClearCountValue();
        SalesRepPantryListFragment salesRepPantryListFragment = new SalesRepPantryListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(Constants.KEY_COUNTRY_WIDE, mCountryWide);
        ((HomeActivity) getActivity()).setRepRunNumber(mList.getResult().getRunNumbers());
        PreferenceHandler.writeString(getActivity(), PreferenceHandler.KEY_REP_DELIVERY_DATE, mDefalutOrderDate);
        PreferenceHandler.writeString(getActivity(), PreferenceHandler.KEY_REP_DELIVERY_DAY, mDefaultOrderDay);
        salesRepPantryListFragment.setArguments(bundle);
        ((HomeActivity) getActivity()).setCustomerProfileData(customer);
        // The tag and the true flag passed to replaceFragment are what later lookups of the pantry
        // fragment depend on.
        replaceFragment(R.id.activity_main_container_frame, salesRepPantryListFragment,
                "SalesRepPantryListFragment", true, getActivity());

        try {
            searchView.onActionViewCollapsed();
            ((HomeActivity) getActivity()).setItemsVisibility(true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Phone-only set-up. It adjusts the MainActivity header, adds dividers and a vertical layout
     * manager to the list, hooks the activity's search view, and shows a "rep name" line.
     */
    private void setUpPhoneCustomerList() {

        setHeaderBarTitle(getString(R.string.txt_select_customer));
        hideRightIcon();
        hideSaveIcon();
        hideOptionMenu();
        hideMenuCartIcon();
        hideHeaderBarRightIcon();
        showLogoutMenu();
        showSearchMenu();
        hideSearchBar();
        rvCustomerList.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        mLayoutManager = new LinearLayoutManager(getContext());
        rvCustomerList.setLayoutManager(mLayoutManager);
        // This local shadows the field. search() copies it into the field so the navigation
        // methods can collapse it later.
        SearchView searchView = ((MainActivity) getActivity()).getSearchView();
        search(searchView);
        ((MainActivity) getActivity()).onCustomerListerner(this);

        rlRepUserLayout.setVisibility(View.VISIBLE);
        // The label and the stored USER_NAME are separate SpannableStrings, each spanning its
        // whole length. Appending the name therefore keeps the two colours apart.
        Spannable text = new SpannableString(getActivity().getString(R.string.rep_name) + " ");
        text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.walkthrough_color)),
                0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        llRepUserName.setText(text);
        Spannable spanText = new SpannableString(PreferenceHandler.readString(getActivity(), "USER_NAME", ""));
        spanText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.colorPrimary)),
                0, spanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        llRepUserName.append(spanText);

    }


    /**
     * Tablet-only set-up. It loads the Roboto asset fonts, hides the rep-name row, configures
     * HomeActivity's toolbar and menus, hooks its search view, clears stale rep order preferences
     * and resizes columns from the AdvancedPantry flag.
     */
    private void setUpTabletCustomerDetails() {
        txtTitleCustomer.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Regular_0.ttf"));
        txtShowAll.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Medium_0.ttf"));
        txtCustomerId.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Medium_0.ttf"));
        txtCustomerName.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Medium_0.ttf"));
        txtCustomerMobile.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Medium_0.ttf"));
        txtCustomerTerms.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Medium_0.ttf"));
        txtAccountType.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Medium_0.ttf"));
        txtYtdSale.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Medium_0.ttf"));
        txtMtdSale.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Medium_0.ttf"));
        txtPrevSale.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Medium_0.ttf"));
        txtOutStand.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Medium_0.ttf"));
        txtOverDue.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Medium_0.ttf"));
        txtBalance.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Medium_0.ttf"));
        txtOrderPlace.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Medium_0.ttf"));

        rlRepUserLayout.setVisibility(View.GONE);
        // downArrowDrawable is loaded here, before it is set as the end drawable.
        downArrowDrawable = AppCompatResources.getDrawable(getActivity(), R.drawable.ic_blue_arrow_down);
        txtShowAll.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, downArrowDrawable, null);

        setHeaderTitle(getString(R.string.txt_select_customer));
        // The back icon and image view appear only when the feature response exists and both
        // RepProductBrowsing and AdvancedPantry are true.
        if (allFeaturesResponse != null && allFeaturesResponse.getResult() != null &&
                allFeaturesResponse.getResult().getRepProductBrowsing() && allFeaturesResponse.getResult().getAdvancedPantry()) {
            ((HomeActivity) getActivity()).showImageView();
            setLeftHeaderIcon(R.drawable.ic_arrow_back_blue);
        }

        ((HomeActivity) getActivity()).hideOptionsMenu();
        ((HomeActivity) getActivity()).hideMenuCartIcon();
        ((HomeActivity) getActivity()).hideCopyMenuIcon();
        ((HomeActivity) getActivity()).hideBarcodeMenu();
        ((HomeActivity) getActivity()).showLogoutMenu();
        ((HomeActivity) getActivity()).showSearchView();
        ((HomeActivity) getActivity()).showToolBar();
        mLayoutManager = new LinearLayoutManager(getContext());
        rvCustomerList.setLayoutManager(mLayoutManager);
        ((HomeActivity) getActivity()).onCustomerListerner(this);

        // Tablets read the search view from HomeActivity, while phones read it from MainActivity.
        SearchView searchView = ((HomeActivity) getActivity()).getSearchView();
        searchRepTabCustomer(searchView);

        // Removes the delivery, run, packing, document, address and comment keys, so a newly
        // chosen customer does not inherit values from an earlier order.
        PreferenceHandler.removeKey(getActivity(), PreferenceHandler.KEY_REP_DELIVERY_DAY);
        PreferenceHandler.removeKey(getActivity(), PreferenceHandler.KEY_REP_DELIVERY_DATE);
        PreferenceHandler.removeKey(getActivity(), PreferenceHandler.KEY_RUN_NUMBER);
        PreferenceHandler.removeKey(getActivity(), PreferenceHandler.KEY_PACKING_SEQ);
        PreferenceHandler.removeKey(getActivity(), PreferenceHandler.KEY_EXTERNAL_DOC);
        PreferenceHandler.removeKey(getActivity(), PreferenceHandler.KEY_ADDRESSS);
        PreferenceHandler.removeKey(getActivity(), PreferenceHandler.KEY_ADD_ORDER_COMMENT);
        boolean isLayoutVisible = allFeaturesResponse.getResult().getAdvancedPantry();
        // Inside this block isLayoutVisible is false, so every ternary takes its false branch.
        // flLayout gets weight 10, while txtOrderPlace gets weight 0 and is hidden together with
        // viewBtn.
        if (!isLayoutVisible) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, isLayoutVisible ? 8.6f : 10f);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, isLayoutVisible ? 1.4f : 0);
            mCustomerFragmentView.findViewById(R.id.flLayout).setLayoutParams(layoutParams);
            mCustomerFragmentView.findViewById(R.id.txtOrderPlace).setLayoutParams(params);
            mCustomerFragmentView.findViewById(R.id.txtOrderPlace).setVisibility(isLayoutVisible ? View.VISIBLE : View.GONE);
            mCustomerFragmentView.findViewById(R.id.viewBtn).setVisibility(isLayoutVisible ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * Tablet search hook. Submitting a query clears the adapter, resets to page 0, hides the rep
     * row and requests page 0 for that query.
     */
    private void searchRepTabCustomer(SearchView searchView) {
        this.searchView = searchView;
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.activity_main_container_frame);
        if (fragment != null) {
            boolean isCustomerFragment = fragment instanceof SalesRepCustomerFragment;
        }
        // Drops any click listener another screen left on the shared SearchView.
        searchView.setOnSearchClickListener(null);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // filterText records the query, and later pages are built from it.
                filterText = query;
                showProgressbar();
                if (mSalesRepCustomerAdapter != null) {
                    mSalesRepCustomerAdapter.clearData();
                }
                currentPage = 0;

                rlRepUserLayout.setVisibility(View.GONE);


                salesRepCustomerPresentor.getRepCustomer(query, pageSize, currentPage,
                        PreferenceHandler.readInteger(getActivity(), PreferenceHandler.SALES_REP_CUSTOMER_ID, 0));
                // Returning true marks the submit as handled, so the SearchView does not apply its
                // default submit action.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false leaves typing to the SearchView's default handling, so no
                // request is made until submit.
                return false;
            }
        });

    }


    /**
     * Phone counterpart of searchRepTabCustomer, with the same reset-and-request sequence on
     * submit.
     */
    private void search(SearchView searchView) {
        this.searchView = searchView;
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.activity_main_container_frame);
        if (fragment != null) {
            boolean isCustomerFragment = fragment instanceof SalesRepCustomerFragment;
        }
        searchView.setOnSearchClickListener(null);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                filterText = query;
                showProgressbar();
                if (mSalesRepCustomerAdapter != null) {
                    mSalesRepCustomerAdapter.clearData();
                }
                currentPage = 0;

                rlRepUserLayout.setVisibility(View.GONE);

                // The rep id is re-read from preferences on each submit rather than cached in a
                // field.
                salesRepCustomerPresentor.getRepCustomer(query, pageSize, currentPage,
                        PreferenceHandler.readInteger(getActivity(), PreferenceHandler.SALES_REP_CUSTOMER_ID, 0));
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
    }


    /**
     * Called by the presenter with a message. It shows a 2000 ms toast, replaces the list with the
     * "no customer found" text and hides the rep row. It then runs goCustomerPantry, which routes
     * on whatever customer features are cached.
     */
    @Override
    public void showMessage(String message) {
        showToast(message, 2000);
        txtNoData.setVisibility(View.VISIBLE);
        rvCustomerList.setVisibility(View.GONE);
        rlRepUserLayout.setVisibility(View.GONE);
        txtNoData.setText(getString(R.string.no_customer_found));

        if (Utilities.isTablet(getActivity())) {
            ((HomeActivity) getActivity()).clesrSearchFocus();
        }
        goCustomerPantry();
    }


    @Override
    public void showProgress() {
        showProgressbar();
    }

    /**
     * Receives each page from the presenter. It hides progress, keeps the adapter and response,
     * derives the country-wide flag and delivery date and day, and shows the list. It also sets
     * totalPage and installs a fresh scroll listener.
     */
    @Override
    public void setAdapter(SalesRepCustomerAdapter salesRepCustomerAdapter, GetRepCustomerResponse list) {
        hideProgress();
        mSalesRepCustomerAdapter = salesRepCustomerAdapter;
        this.mList = list;

        mCountryWide = list.getResult().getCountryWide() != null ? list.getResult().getCountryWide() : false;

        mDefalutOrderDate = list.getResult().getDefaultDeliveryDate() != null ? list.getResult().getDefaultDeliveryDate() : "";
        mDefaultOrderDay = list.getResult().getDefaultDeliveryDay() != null ? list.getResult().getDefaultDeliveryDay() : "";
        if (getActivity() != null && Utilities.isTablet(getActivity())) {
            ((HomeActivity) getActivity()).clesrSearchFocus();
        }
        txtNoData.setVisibility(View.GONE);
        rvCustomerList.setVisibility(View.VISIBLE);
        // The adapter is set on every response, so the presenter's adapter instance decides what
        // the list shows.
        rvCustomerList.setAdapter(salesRepCustomerAdapter);

        // For example, a response with totalPages 3 lets the listener ask for pages while
        // currentPage is 0, 1 or 2.
        totalPage = list.getResult().getTotalPages();

        // The previous scroll listener is removed before a new one is added, so only one listener
        // is active, and the loading flag keeps it from issuing parallel requests.
        if (mScrollListener != null) {
            rvCustomerList.removeOnScrollListener(mScrollListener);
        }
        mScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int visibleItemCount = mLayoutManager.getChildCount();
                int totalItemCount = mLayoutManager.getItemCount();
                int firstVisibleItemPosition = mLayoutManager
                        .findFirstVisibleItemPosition();

                // load the next page once the end of the list is reached
                if (!loading) {
                    // This holds when the last item is on screen. For example, with 10 items, 4
                    // visible and the first visible at position 6, 10 - 4 = 6 <= 6 triggers a
                    // request if currentPage is still below totalPage.
                    if ((totalItemCount - visibleItemCount) <= firstVisibleItemPosition &&
                            currentPage < totalPage) {
                        int salesRepId = PreferenceHandler.readInteger(getActivity(), PreferenceHandler.SALES_REP_CUSTOMER_ID, 0);
                        // This uses filterText, where the submit listeners store the query, so
                        // later pages are requested with the submitted query.
                        salesRepCustomerPresentor.getRepCustomer(filterText, pageSize, currentPage, salesRepId);
                        // The flag is set after the call is issued. It stays set until
                        // incrementPage clears it, so fast scrolling cannot queue the same page
                        // twice.
                        loading = true;
                    }
                }
            }
        };
        rvCustomerList.addOnScrollListener(mScrollListener);
    }


    @Override
    public void hideProgress() {
        hideProgressbar();
    }


    /**
     * Same flow as the two-argument overload, except that it relies on mList already being stored
     * by setAdapter for the run numbers.
     */
    @Override
    public void goDefaultPantry(com.welrilia.suncoast_wholesale.model.GetRepCustomerResponse.Customer customer) {
        this.mCustomerData = customer;
        salesRepClearCountValue();
        salesRepCustomerPresentor.getRunNumber(mCustomerData.getCustomerID());
        salesRepCustomerPresentor.getCustomerFeatureForRep(mCustomerData.getCustomerID());
        salesRepClearCountValue();
        SalesRepPantryListFragment salesRepPantryListFragment = new SalesRepPantryListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(Constants.KEY_COUNTRY_WIDE, mCountryWide);
        ((HomeActivity) getActivity()).setRepRunNumber(mList.getResult().getRunNumbers());
        PreferenceHandler.writeString(getActivity(), PreferenceHandler.KEY_REP_DELIVERY_DATE, mDefalutOrderDate);
        PreferenceHandler.writeString(getActivity(), PreferenceHandler.KEY_REP_DELIVERY_DAY, mDefaultOrderDay);

        salesRepPantryListFragment.setArguments(bundle);
        ((HomeActivity) getActivity()).setCustomerProfileData(customer);
        replaceFragment(R.id.activity_main_container_frame, salesRepPantryListFragment,
                "SalesRepPantryListFragment", true, getActivity());
        try {
            searchView.onActionViewCollapsed();
            ((HomeActivity) getActivity()).setItemsVisibility(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setChildAdapter(ChildCustomerAdapter childCustomerAdapter, ChildCustomerResponse list) {

    }


    @Override
    public void searchCustomerList(String query) {
        filterText = query;
        if (mSalesRepCustomerAdapter != null) {
            mSalesRepCustomerAdapter.clearData();
        }
        currentPage = 0;
        rlRepUserLayout.setVisibility(View.GONE);
        salesRepCustomerPresentor.getRepCustomer(query, pageSize, currentPage,
                PreferenceHandler.readInteger(getActivity(), PreferenceHandler.SALES_REP_CUSTOMER_ID, 0));
    }


    @Override
    public void clearSearchCustomerList() {
        if (mSalesRepCustomerAdapter != null) {
            mSalesRepCustomerAdapter.clearData();
            mSalesRepCustomerAdapter.notifyDataSetChanged();
            currentPage = 0;
            filterText = "";
            salesRepCustomerPresentor.getRepCustomer("", pageSize, 0,
                    PreferenceHandler.readInteger(getActivity(), PreferenceHandler.SALES_REP_CUSTOMER_ID, 0));
        }
        rlRepUserLayout.setVisibility(View.VISIBLE);
    }


    @Override
    public void goCustomerApp(Integer customerId, String customerName) {
        showProgress();
        if (!Utilities.isTablet(getActivity())) {
            clearCountValue();
            try {
                searchView.onActionViewCollapsed();
                ((MainActivity) getActivity()).setItemsVisibility(true);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        PreferenceHandler.writeString(getActivity(), "CUSTOMER_NAME", customerName);
        PreferenceHandler.writeInteger(getActivity(), PreferenceHandler.CUSTOMER_ID, customerId);
        salesRepCustomerPresentor.getCustomerFeature(customerId);

    }


    @Override
    public void goCustomerPantry() {
        Log.d("testing", "error 2");
        hideProgressbar();
        GetCustomerFeatureResponse mGetCustomerFeatureResponse = (GetCustomerFeatureResponse) Utilities.getInstance(getActivity()).
                readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_CUSTOMER_FAETURE);
        if (Utilities.isTablet(getActivity())) {
            if (mGetCustomerFeatureResponse != null && mGetCustomerFeatureResponse.getResult() != null &&
                    mGetCustomerFeatureResponse.getResult().getCustomerDetails() != null
                    && !mGetCustomerFeatureResponse.getResult().getCustomerDetails().get(0).
                    getDebtorOnHold(getContext(), allFeaturesResponse.getResult().getAllowOnHoldPostingOrder())) {
                startActivity(new Intent(getActivity(), MainActivity.class));
                getActivity().finish();
            } else if (mGetCustomerFeatureResponse != null && (mGetCustomerFeatureResponse.getResult() != null && mGetCustomerFeatureResponse.getResult().getCustomerFeatures() != null
                    && (!mGetCustomerFeatureResponse.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust() ||
                    mGetCustomerFeatureResponse.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust()))) {
                showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
            }
        } else {
            if (mGetCustomerFeatureResponse != null && mGetCustomerFeatureResponse.getResult() != null &&
                    mGetCustomerFeatureResponse.getResult().getCustomerDetails() != null
                    && !mGetCustomerFeatureResponse.getResult().getCustomerDetails().get(0).
                    getDebtorOnHold(getContext(), allFeaturesResponse.getResult().getAllowOnHoldPostingOrder())) {
                SideMenuFragment sideMenuFragment = new SideMenuFragment();
                replaceFragment(R.id.activity_main_side_menu, sideMenuFragment, "SideMenuFragment", false, getActivity());
            } else if (mGetCustomerFeatureResponse != null && mGetCustomerFeatureResponse.getResult() != null && mGetCustomerFeatureResponse.getResult().getCustomerFeatures() != null
                    && (!mGetCustomerFeatureResponse.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust()
                    || mGetCustomerFeatureResponse.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust())) {
                showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
            }
        }
    }


    @Override
    public void goSalesRepPantry() {
        SalesRepPantryListFragment salesRepPantryListFragment = new SalesRepPantryListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(Constants.KEY_COUNTRY_WIDE, mCountryWide);
        ((HomeActivity) getActivity()).setRepRunNumber(mList.getResult().getRunNumbers());
        PreferenceHandler.writeString(getActivity(), PreferenceHandler.KEY_REP_DELIVERY_DATE, mDefalutOrderDate);
        PreferenceHandler.writeString(getActivity(), PreferenceHandler.KEY_REP_DELIVERY_DAY, mDefaultOrderDay);

        salesRepPantryListFragment.setArguments(bundle);
        ((HomeActivity) getActivity()).setCustomerProfileData(mCustomerData);
        replaceFragment(R.id.activity_main_container_frame, salesRepPantryListFragment,
                "SalesRepPantryListFragment", true, getActivity());
        try {
            searchView.onActionViewCollapsed();
            ((HomeActivity) getActivity()).setItemsVisibility(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void goAccountScreen(Integer customerId) {
        ProfileFragment profileFragment = new ProfileFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_CUSTOMER_ID", customerId);
        profileFragment.setArguments(bundle);
        replaceFragment(R.id.activity_main_container_frame, profileFragment, "ProfileFragment", true, getActivity());

    }

    @Override
    public void incrementPage() {
        currentPage++;
        loading = false;
    }
}
