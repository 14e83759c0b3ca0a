/*
 * Shows a sales rep a paged, searchable product list, with the loading and paging done by a
 * presenter that reports back through the view callbacks. initView sets up the header and the
 * activity's shared SearchView, registers with the activity for search events, and requests page 0
 * with empty text. Each response arrives in setAdapter, which stores the adapter and the total
 * page count and attaches a scroll listener that asks for the next page. A query submitted in the
 * SearchView, or passed to searchProductList, empties the adapter and restarts at page 0;
 * clearSearchProduct reloads the unfiltered list. The fields currentPage, searchText, totalPage
 * and loading are shared by these paths, and the quote button hands the adapter's items to a
 * dialog.
 */
package com.welrilia.suncoast_wholesale.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrilia.suncoast_wholesale.PresentorImpl.SalesRepSearchProductPresentorImpl;
import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.activities.HomeActivity;
import com.welrilia.suncoast_wholesale.adapters.SalesRepSearchProductAdapter;
import com.welrilia.suncoast_wholesale.base.BaseFragment;
import com.welrilia.suncoast_wholesale.model.AllFeaturesResponse;
import com.welrilia.suncoast_wholesale.model.GetProductListResponse;
import com.welrilia.suncoast_wholesale.presentor.SalesRepSearchProductPresentor;
import com.welrilia.suncoast_wholesale.utils.Constants;
import com.welrilia.suncoast_wholesale.utils.DialogUtils;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.utils.Utilities;
import com.welrilia.suncoast_wholesale.view.SalesRepSearchProductView;

public class SalesRepSearchProduct extends BaseFragment implements SalesRepSearchProductView {

    private SearchView searchView;
    TextView txtNoData;
    TextView txtTitleProduct;
    TextView txtproductDesc;
    TextView txtUom;
    TextView txtCustomerPrice;
    TextView txtCostPrice;
    private Button btnGenerateQuote;
    /**
     * Written only by onQueryTextSubmit; the requests read searchText instead.
     */
    private String filterText = "";
    private SalesRepSearchProductPresentor mSalesRepSearchProductPresentor;
    private SalesRepSearchProductAdapter mSalesRepSearchProductAdapter;
    RecyclerView rvProductList;
    View mSalesRepSearchProductView;
    /**
     * totalPage comes from the latest response; currentPage is the index of the next page to
     * request, reset to 0 by each search path and advanced only by incrementPage; pageSize is set
     * once from Constants.
     */
    private int totalPage, currentPage, pageSize;
    /**
     * Text sent with every page request; the empty string set in initView and clearSearchProduct
     * requests the unfiltered list.
     */
    private String searchText;
    private LinearLayoutManager mLayoutManager;
    /**
     * True from a scroll-triggered request until incrementPage runs; the search and reset paths
     * neither read nor change it.
     */
    private boolean loading;
    /**
     * Feature flags read from shared preferences; only the generate-quote flag is used here.
     */
    private AllFeaturesResponse allFeaturesResponse;


    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mSalesRepSearchProductView = inflater.inflate(R.layout.frag_search_product, null);
        // All view lookups in initView go through mSalesRepSearchProductView, so it must be
        // inflated first.
        initView();
        return mSalesRepSearchProductView;
    }

    private void initView() {
        // pageSize must be set before the first request at the end of initView, which passes it to
        // the presenter.
        pageSize = Constants.PAGE_SIZE;
        txtTitleProduct = mSalesRepSearchProductView.findViewById(R.id.txtTitleProduct);
        txtproductDesc = mSalesRepSearchProductView.findViewById(R.id.txtproductDesc);
        txtUom = mSalesRepSearchProductView.findViewById(R.id.txtUom);
        txtCustomerPrice = mSalesRepSearchProductView.findViewById(R.id.txtCustomerPrice);
        txtCostPrice = mSalesRepSearchProductView.findViewById(R.id.txtCostPrice);
        rvProductList = mSalesRepSearchProductView.findViewById(R.id.rvProductList);
        txtNoData = mSalesRepSearchProductView.findViewById(R.id.txtNoData);
        btnGenerateQuote = mSalesRepSearchProductView.findViewById(R.id.btnGenerateQoute);

        DialogUtils.generateQuoteDialog(getActivity(), null, false);


        btnGenerateQuote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before the presenter delivers an adapter the click does nothing; afterwards the
                // adapter's items, or null when it has none, go to the quote dialog.
                if (mSalesRepSearchProductAdapter != null) {
                    if (mSalesRepSearchProductAdapter.getItems() == null) {
                        DialogUtils.generateQuoteDialog(getActivity(), null, true);
                    } else {
                        DialogUtils.generateQuoteDialog(getActivity(), mSalesRepSearchProductAdapter.getItems(), true);
                    }
                }
            }
        });


        // The header shows the selected customer's name when the activity holds a customer
        // profile, and the generic search title otherwise.
        HomeActivity activity = (HomeActivity) getActivity();
        if (activity.getCustomerProfile() != null) {
            setHeaderTitle(activity.getCustomerProfile().getCustomerName());
        } else {
            setHeaderTitle(getString(R.string.header_search_product));
        }
        setLeftHeaderIcon(R.drawable.ic_arrow_back_blue);
        ((HomeActivity) getActivity()).showImageView();
        ((HomeActivity) getActivity()).hideOptionsMenu();
        ((HomeActivity) getActivity()).hideMenuCartIcon();
        ((HomeActivity) getActivity()).hideLogoutMenu();
        ((HomeActivity) getActivity()).showSearchView();
        ((HomeActivity) getActivity()).showToolBar();
        HomeActivity homeActivity = (HomeActivity) getActivity();
        if (homeActivity != null) {
            homeActivity.hideMenuRepIcon();
        }
        // Hooks the submit listener onto the activity's SearchView, replacing any listener set on
        // it before.
        search(((HomeActivity) getActivity()).getSearchView());
        currentPage = 0;

        txtTitleProduct.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Regular_0.ttf"));
        txtproductDesc.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Medium_0.ttf"));
        txtUom.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Medium_0.ttf"));
        txtCustomerPrice.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Medium_0.ttf"));
        txtCostPrice.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Medium_0.ttf"));


        ((HomeActivity) getActivity()).onSearchProductListerner(this);
        // With empty text the first request at page 0 loads the full product list.
        searchText = "";
        mLayoutManager = new LinearLayoutManager(getContext());
        rvProductList.setLayoutManager(mLayoutManager);
        // The presenter gets this fragment as its view, so results come back through setAdapter,
        // showMessage and incrementPage.
        mSalesRepSearchProductPresentor = new SalesRepSearchProductPresentorImpl(getActivity(), this);
        mSalesRepSearchProductPresentor.getProductList(currentPage, pageSize, searchText);

        allFeaturesResponse = (AllFeaturesResponse) Utilities.getInstance(getActivity()).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_FEATURE);
        // The quote button is visible only when the stored feature response enables quote
        // generation.
        if (allFeaturesResponse.getResult().getGenratequote()) {
            btnGenerateQuote.setVisibility(View.VISIBLE);
        } else {
            btnGenerateQuote.setVisibility(View.GONE);
        }

    }

    private void search(final SearchView searchView) {
        this.searchView = searchView;
        Fragment currentFrag = getActivity().getSupportFragmentManager().findFragmentById(R.id.activity_main_container_frame);
        if (currentFrag != null) {
            boolean isSearchProduct = currentFrag instanceof SalesRepSearchProduct;
        }
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The submitted query goes to the presenter and is kept in searchText, so later
                // scroll pages use the same query.
                filterText = query;
                searchText = query;
                showProgressbar();
                // The adapter stays null until the first response; clearing it drops the earlier
                // query's rows so new results do not follow them.
                if (mSalesRepSearchProductAdapter != null) {
                    mSalesRepSearchProductAdapter.clearData();
                }
                currentPage = 0;
                mSalesRepSearchProductPresentor.getProductList(currentPage, pageSize, query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false leaves typing to the SearchView itself; the list changes only
                // when a query is submitted.
                return false;
            }
        });

    }


    @Override
    public void showMessage(String message) {
        // Whatever message the presenter passes, the screen shows the fixed no-product text and
        // hides the list until setAdapter shows it again.
        hideProgress();
        rvProductList.setVisibility(View.GONE);
        txtNoData.setVisibility(View.VISIBLE);
        txtNoData.setText(getString(R.string.txt_no_product));
        ((HomeActivity) getActivity()).getSearchView().clearFocus();
    }

    @Override
    public void showProgress() {
        showProgressbar();
    }

    @Override
    public void setAdapter(SalesRepSearchProductAdapter searchProductAdapter, GetProductListResponse getProductListResponse) {
        // Runs on each response, so totalPage always reflects the latest one.
        this.mSalesRepSearchProductAdapter = searchProductAdapter;
        ((HomeActivity) getActivity()).clesrSearchFocus();
        txtNoData.setVisibility(View.GONE);
        rvProductList.setVisibility(View.VISIBLE);
        rvProductList.setAdapter(searchProductAdapter);
        totalPage = getProductListResponse.getResult().getTotalPages();
        // Earlier scroll listeners are cleared before the new one is added, so one scroll runs
        // the paging check once.
        rvProductList.clearOnScrollListeners();
        rvProductList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount = mLayoutManager.getChildCount();
                int totalItemCount = mLayoutManager.getItemCount();
                int pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();
                // Loads the next page once the last loaded row is on screen and pages remain. The
                // loading flag stops repeat requests while one is in flight, and incrementPage
                // clears it. Example: 20 rows loaded, 8 visible, first visible at 12, so 20 - 8 <=
                // 12 and a load fires. It passes searchText, which also holds the query submitted
                // through onQueryTextSubmit.
                if (!loading && (totalItemCount - visibleItemCount) <= (pastVisiblesItems) && currentPage < totalPage) {
                    // currentPage is already the next page to fetch, because incrementPage
                    // advances it after a load instead of this listener.
                    mSalesRepSearchProductPresentor.getProductList(currentPage, pageSize, searchText);
                    loading = true;
                }
            }
        });
    }

    @Override
    public void hideProgress() {
        hideProgressbar();
    }

    @Override
    public void searchProductList(String text) {
        // Same reset as a submitted query: the text is kept for later scroll pages, old rows are
        // cleared and page 0 is requested.
        this.searchText = text;
        if (mSalesRepSearchProductAdapter != null) {
            mSalesRepSearchProductAdapter.clearData();
        }
        currentPage = 0;
        mSalesRepSearchProductPresentor.getProductList(currentPage, pageSize, text);
    }

    @Override
    public void clearSearchProduct() {
        // Before the first adapter exists nothing is reset or reloaded.
        if (mSalesRepSearchProductAdapter != null) {
            mSalesRepSearchProductAdapter.clearData();
            // The list is redrawn empty while the unfiltered page 0 is requested again.
            mSalesRepSearchProductAdapter.notifyDataSetChanged();
            currentPage = 0;
            searchText = "";
            mSalesRepSearchProductPresentor.getProductList(currentPage, pageSize, searchText);
        }
    }

    @Override
    public void showInformation(GetProductListResponse.Product item) {
        // The dialog title is the product name and the body shows the product's company price as
        // its cost price.
        showDialog(item.getProductName(), "Item Cost Price \n $" + item.getCompanyPrice() + " \n ");


    }

    @Override
    public void incrementPage() {
        // Advancing the page and clearing the flag together let the next scroll past the end
        // request the following page.
        currentPage++;
        loading = false;
    }
}
