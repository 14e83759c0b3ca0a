/*
 * Shows a paged list of newly arrived products with a horizontal filter strip and cart and
 * favourite-list actions. findViews wires the views and asks the presenter for filters, the first
 * page and the cart count. The presenter answers through the LatestSpecialView methods
 * (setAdapter, incrementPage, showMessage and the success or failure hooks), which fill the list
 * and report results. The scroll listener and those callbacks share the paging state in
 * currentPage, totalPage and loading. Cart and favourite actions store the touched row in position
 * and mProduct before calling the presenter, and the later success callbacks act on whichever row
 * was stored last. Customer and feature settings read from shared preferences decide whether an
 * action reaches the presenter or only shows the browsing notice.
 */
package com.welrilia.suncoast_wholesale.fragment;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrilia.suncoast_wholesale.PresentorImpl.ProductListLatestSpecialPresentorImpl;
import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.activities.MainActivity;
import com.welrilia.suncoast_wholesale.adapters.FilterAdapterLatestSpecial;
import com.welrilia.suncoast_wholesale.adapters.LatestSpecialAdapter;
import com.welrilia.suncoast_wholesale.adapters.ProductsAdapter;
import com.welrilia.suncoast_wholesale.base.BaseFragment;
import com.welrilia.suncoast_wholesale.interfaces.OnAlertDialogFragmentListener;
import com.welrilia.suncoast_wholesale.interfaces.OnStartDragListener;
import com.welrilia.suncoast_wholesale.model.AllFeaturesResponse;
import com.welrilia.suncoast_wholesale.model.GetCustomerFeatureResponse;
import com.welrilia.suncoast_wholesale.model.GetProductListResponse;
import com.welrilia.suncoast_wholesale.model.GetTempCartItemsResponse;
import com.welrilia.suncoast_wholesale.model.LatestSpecialResponse;
import com.welrilia.suncoast_wholesale.presentor.ProductListLatestSpecialPresenter;
import com.welrilia.suncoast_wholesale.utils.CommonUtils;
import com.welrilia.suncoast_wholesale.utils.Constants;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.utils.SimpleItemTouchHelperCallback;
import com.welrilia.suncoast_wholesale.utils.Utilities;
import com.welrilia.suncoast_wholesale.view.AddToCartCallBack;
import com.welrilia.suncoast_wholesale.view.Callback;
import com.welrilia.suncoast_wholesale.view.DatePickerDialogLatestSpecialCallBack;
import com.welrilia.suncoast_wholesale.view.LatestSpecialView;
import com.welrilia.suncoast_wholesale.view.QuantityCallBack;

import java.util.List;

/**
 * Takes several roles at once: it is the presenter's view (LatestSpecialView), the receiver of the
 * header copy and save icon taps from MainActivity, the listener for the date picker it opens, and
 * the drag starter for row reordering.
 */
public class NewArrivalsFragment extends BaseFragment implements LatestSpecialView, MainActivity.OnRightIconClick, MainActivity.OnSaveRightIconClick, DatePickerDialogLatestSpecialCallBack, View.OnTouchListener, OnStartDragListener {
    private View mProductListView;
    private RecyclerView rvProductList;

    private RecyclerView rvFilterList;

    /**
     * Filter sent with every product request. It is 0 until selectFilter stores the ID of a chip
     * the user picked, and the scroll listener reuses it for each further page.
     */
    private int filterID = 0;
    /**
     * Products of the most recent result handed to setAdapter. Several add-to-cart paths index it
     * by adapter position to reach the row's unit-of-measure list, so that position must exist in
     * this list.
     */
    private List<LatestSpecialResponse.LatestSpecial> mProductsList;
    private LatestSpecialAdapter productAdapter;
    private GetCustomerFeatureResponse customerFeatures;
    private AllFeaturesResponse allFeaturesResponse;
    private LinearLayoutManager mLayoutManager;
    /**
     * Page size taken from Constants and used only by the filter request in selectFilter; the
     * first load and the scroll loads pass a literal 10 instead.
     */
    private int pageSize;
    private TextView txtNoProduct;
    /**
     * Row index of the last row acted on; productAddedSuccessfully and
     * productAddedFavListSuccessfully redraw the row at this index.
     */
    private int position;
    /**
     * Product of the last row acted on. The success callbacks, unFavSuccess and addItemToCart all
     * read or change it, so it must be set before any of them runs.
     */
    private LatestSpecialResponse.LatestSpecial mProduct;
    /**
     * True from the moment the scroll listener requests a page until incrementPage runs; while it
     * is true the listener requests nothing more, so at most one scroll load is pending.
     */
    private boolean loading;
    /**
     * Page number the next request uses. It starts at 0 in findViews and only incrementPage
     * advances it.
     */
    private int currentPage;
    /**
     * Page count from the latest result. It stays 0 until setAdapter runs, so the check
     * currentPage < totalPage blocks scroll loads until the first data has arrived.
     */
    private int totalPage;
    private SearchView searchView;
    private ItemTouchHelper itemTouchHelper;
    private int pageIndex;
    /**
     * Favourite-list ID taken from the arguments, 0 when none is given. It goes into every product
     * request and the delete call, and onRightClick may overwrite it with the first row's item ID.
     */
    private int favId = 0;
    private String filterText = "";
    /**
     * Whether the filter strip is open; each tap on the filter button flips it.
     */
    private Boolean isFilterShow = false;
    private Button btnAddItemToDefPantry;
    /**
     * Unit name of the last add-to-cart action. Most callers default it to "Each";
     * productAddedSuccessfully turns it into the wording of the success message.
     */
    private String selectedUomName;
    /**
     * Passed to every presenter call that takes a user-type flag.
     */
    private boolean isRepUser;
    private String searchText;

    private ProductListLatestSpecialPresentorImpl productListPresentorImpl;
    /**
     * Presenter behind every request and action. It is built in findViews, so any handler running
     * before findViews finds it null.
     */
    private ProductListLatestSpecialPresenter productListPresentor;


    /**
     * Called by the base class to build the view. It inflates the product list layout and runs
     * findViews, so all fields are set and the first requests are sent before the view is
     * returned.
     */
    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Puts the whole activity window, not just this fragment, into pan mode. The keyboard then
        // shifts content up instead of resizing it, and the setting stays in force after leaving
        // this screen.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Inflating with a null parent means the layout root gets no layout parameters from the
        // container.
        mProductListView = inflater.inflate(R.layout.frag_product_list, null);
        findViews();
        return mProductListView;
    }

    /**
     * Public so outside code can close any open swiped row. It does nothing until the presenter
     * has delivered an adapter.
     */
    public void swipeClose() {
        if (productAdapter != null) {
            productAdapter.swipeClose();
        }
    }

    /**
     * Only the add-item button is handled here; any other view goes to the base class alone. The
     * button opens the category screen, flagged both in its arguments and in the base-class state,
     * to add items to the default pantry.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btnAddItem) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isFromAddItemToDefaultPantry", true);
            setIsFromAddItemToDefaultPantry(true);
            CategoriesFragment myFragment = new CategoriesFragment();
            myFragment.setArguments(bundle);
            replaceFragment(R.id.activity_main_container_frame, myFragment, "CategoriesFragment", true, getActivity());
            // The search view is only assigned in search(), so it can be null here. The exception
            // is caught, and because both calls share one try block, setItemsVisibility is then
            // skipped as well.
            try {
                searchView.onActionViewCollapsed();
                ((MainActivity) getActivity()).setItemsVisibility(true);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Builds the screen in a fixed order: header and menus, stored feature settings, views and
     * paging counters, the filter toggle, the favourite-list arguments, and then the presenter.
     * The filters, first page and cart count are requested, and the scroll listener is added, only
     * once the presenter exists.
     */
    private void findViews() {
        pageSize = Constants.PAGE_SIZE;
        setHeaderBarleftIcon(R.drawable.ic_sidemenu_menu);
        hideForwardMenu();
        setTitleBarTitle(getString(R.string.tittle_product_new_arrivals));
        hideSearchMenu();
        showSearchBar();
        hideFilterButton();
        hideSortButton();
        // Stored app-wide feature settings. Several message and cart handlers call getResult on
        // this object directly, so they need the preference to hold one.
        allFeaturesResponse = (AllFeaturesResponse) Utilities.getInstance(getActivity()).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_FEATURE);
        rvProductList = mProductListView.findViewById(R.id.rvProductList);
        rvFilterList = mProductListView.findViewById(R.id.rvFiltert);
        txtNoProduct = mProductListView.findViewById(R.id.txtNoProduct);
        btnAddItemToDefPantry = mProductListView.findViewById(R.id.btnAddItem);
        // Paging restarts at page 0 each time the view is built.
        currentPage = 0;
        pageIndex = 0;
        // Any user type other than Constants.KEY_ROLE counts as a rep user, including the empty
        // default when nothing is stored.
        isRepUser = (PreferenceHandler.readString(getActivity(), PreferenceHandler.USER_TYPE, "").equals(Constants.KEY_ROLE ) ? false : true);
        btnAddItemToDefPantry.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Light_0.ttf"));
        // The vertical manager is kept in a field because the scroll listener reads its child
        // count, item count and first visible position.
        mLayoutManager = new LinearLayoutManager(getContext());
        rvProductList.setLayoutManager(mLayoutManager);
        // The filter list scrolls sideways and starts hidden until the filter button opens it.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvFilterList.setLayoutManager(layoutManager);
        rvFilterList.setVisibility(View.GONE);

        // The filter button lives in the activity layout, not in this fragment's view, so it is
        // looked up through the activity. hideFilterButton above does not remove this listener.
        final Button filterBtn = getActivity().findViewById(R.id.filterBtn);
        filterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips between an open state (strip visible, primary colour) and a
                // closed state (strip gone, dark blue). Both states rebuild the same icon and
                // differ only in the tint.
                if (!isFilterShow) {
                    isFilterShow = true;
                    rvFilterList.setVisibility(View.VISIBLE);
                    filterBtn.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
                    Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_filter);
                    // mutate keeps the tint on this drawable rather than on state it may share
                    // with other uses of the same resource. setBounds is needed because
                    // setCompoundDrawables draws with the bounds already set on the drawable.
                    drawable = DrawableCompat.wrap(drawable);
                    DrawableCompat.setTint(drawable.mutate(), ContextCompat.getColor(getActivity(), R.color.colorPrimary));
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    filterBtn.setCompoundDrawables(drawable, null, null, null);
                } else {
                    isFilterShow = false;
                    rvFilterList.setVisibility(View.GONE);
                    filterBtn.setTextColor(ContextCompat.getColor(getActivity(), R.color.dark_blue));
                    Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_filter);
                    drawable = DrawableCompat.wrap(drawable);
                    DrawableCompat.setTint(drawable.mutate(), ContextCompat.getColor(getActivity(), R.color.dark_blue));
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    filterBtn.setCompoundDrawables(drawable, null, null, null);
                }
            }
        });
        // The catch covers a fragment with no arguments at all, since calling getInt on a null
        // Bundle throws; a Bundle without the key simply gives 0. In that case the screen keeps
        // favId 0 and the side-menu icon instead of the back icon and list title.
        try {
            favId = getArguments().getInt(Constants.KEY_PANTRY_ID);
            setHeaderBarTitle(getArguments().getString(Constants.KEY_PANTRY_NAME));
            setHeaderBarleftIcon(R.drawable.back);
        } catch (Exception e) {
            favId = 0;
            setHeaderBarleftIcon(R.drawable.ic_sidemenu_menu);
        }
        // favId is passed by value here, so the argument handling above must run first for the
        // presenter to see the right list ID.
        productListPresentor = new ProductListLatestSpecialPresentorImpl(getActivity(), itemTouchHelper, rvProductList, false, this, this, favId, false);
        // Customer-specific settings. When null, the copy icon stays hidden and most action
        // handlers fall through to their last branch.
        customerFeatures = (GetCustomerFeatureResponse) Utilities.getInstance(getActivity()).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_CUSTOMER_FAETURE);
        btnAddItemToDefPantry.setVisibility(View.GONE);

        // The copy icon in the header appears only when copying a pantry is enabled for this
        // customer; its taps arrive in onRightClick.
        if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && customerFeatures.getResult().getCustomerFeatures().isCopyPantryEnabled()) {
            showRightIcon();
        }
        showMenuCartIcon();
        showOptionMenu();
        hideLogoutMenu();
        showProgressbar();
        // The filter list and the first product page are requested back to back, without waiting
        // for each other.
        productListPresentor.getFilters();
        // The first load asks for the current filter (0 until one is picked) at page currentPage.
        productListPresentor.getNewArrivalsProductList(filterID, favId, 10, "", currentPage, isRepUser, false);
        // The answer arrives in getCount.
        productListPresentor.getCartCount(isRepUser);
        MainActivity mainActivity = (MainActivity) getActivity();
        hideSearchMenu();
        setOnRightIconClickListener(this);
        setOnSaveRightIconClickListener(this);
        btnAddItemToDefPantry.setOnClickListener(this);
        rvProductList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Worked case: with 20 rows loaded, 8 on screen and the first visible at index 12,
                // 20 - 8 = 12 <= 12, so the end is on screen. The next page is then requested if
                // no load is running and currentPage is still below totalPage.
                int visibleItemCount = mLayoutManager.getChildCount();
                int totalItemCount = mLayoutManager.getItemCount();
                int pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();
                // load the next page once the end of the list is visible
                if (!loading) {
                    if ((totalItemCount - visibleItemCount) <= (pastVisiblesItems)) {
                        if (currentPage < totalPage) {

                            if (productAdapter != null) {
                                // The footer row shows progress at the list end; setAdapter or
                                // showMessage removes it when the presenter answers.
                                productAdapter.addLoadingFooter();
                            }
                            productListPresentor.getNewArrivalsProductList(filterID, favId, 10, "", currentPage, isRepUser, false);
                            // Set after the request call and cleared only in incrementPage, so
                            // further scrolling requests nothing until the presenter reports the
                            // page.
                            loading = true;
                        }
                    }
                }
            }
        });

        ((MainActivity) getActivity()).setSelectedFragment(this);
    }

    /**
     * Presenter callback with a page of results. It installs the adapter, records the products and
     * page count, and schedules the progress bar to hide. When pantry sorting is enabled,
     * swipe-to-reorder is attached first, on every delivery.
     */
    @Override
    public void setAdapter(final LatestSpecialAdapter adapter, LatestSpecialResponse.Result result) {

        if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && customerFeatures.getResult().getCustomerFeatures().isPantrySorting()) {
            initSwipe(adapter);
        }

        // Removes any footer left by a scroll load before the adapter is shown.
        adapter.removeLoadingFooter();
        this.productAdapter = adapter;
        // Replaced by this result's products; later positions are looked up in this list.
        mProductsList = result.getProducts();
        txtNoProduct.setVisibility(View.GONE);
        rvProductList.setAdapter(adapter);
        // The save icon appears only when saving orders is enabled and a search view exists and is
        // collapsed. With no search view assigned, the icon stays hidden.
        if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && customerFeatures.getResult().getCustomerFeatures().isSaveOrder()) {
            if (searchView != null && searchView.isIconified()) {
                showSaveRightIcon();
            }
        }

        // The progress bar is hidden from a separate thread after a 500 ms sleep, so this method
        // returns at once and the bar stays up for that half second after the adapter is set.
        Thread background = new Thread() {
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                hideProgressbar();
            }
        };
        background.start();
        // totalPage is refreshed from every result, and pageIndex counts the results delivered so
        // far.
        totalPage = result.getTotalPages();
        pageIndex++;
    }

    @Override
    public void showLatestSpecialResult(LatestSpecialResponse.Result result) {

    }

    /**
     * Handles a response with nothing to show. If more than one page is known and an adapter is
     * present, rows are already on screen, so only the loading footer is removed. Otherwise the
     * list is hidden and the empty-state text shown. Example: totalPage 3 with a message on page 2
     * keeps the rows, while totalPage 0 before any result hides the list.
     */
    @Override
    public void showMessage(String message) {
        hideProgressbar();
        if (totalPage > 1 && rvProductList.getAdapter() != null) {
            LatestSpecialAdapter productAdapter = (LatestSpecialAdapter) rvProductList.getAdapter();
            productAdapter.removeLoadingFooter();
        } else {
            rvProductList.setVisibility(View.GONE);
            txtNoProduct.setVisibility(View.VISIBLE);
        }
        if (searchView != null) {
            searchView.clearFocus();
        }
    }

    /**
     * The presenter supplies the adapter for the filter chips.
     */
    @Override
    public void setFilterAdapter(FilterAdapterLatestSpecial filterAdapter) {
        rvFilterList.setAdapter(filterAdapter);
    }

    @Override
    public void noFilter() {
        rvFilterList.setVisibility(View.GONE);
    }

    /**
     * Switches the list to another filter. The chosen ID is kept for later page requests, the
     * search view collapses, the old rows are dropped by detaching and clearing the adapter, and
     * the strip scrolls to the tapped chip. The filter's first page is then fetched through the
     * pantry list request with pageSize rows.
     */
    @Override
    public void selectFilter(Integer selectedFilterID, int position) {
        filterID = selectedFilterID;
        showProgressbar();
        if (searchView != null) {
            searchView.setIconified(true);
        }
        rvProductList.setAdapter(null);
        if (productAdapter != null) {
            productAdapter.clearData();
        }
        rvFilterList.scrollToPosition(position);
        productListPresentor.getProductPantryList(selectedFilterID, favId, isRepUser, 0, pageSize, searchText);
    }

    @Override
    public void showProgress() {
        showProgressbar();
    }

    /**
     * Redraws the quantity at the given row; only the position is passed to the adapter.
     */
    @Override
    public void setValue(int position, LatestSpecialResponse.LatestSpecial product) {
        productAdapter.notifyQuantityChanged(position, null);
    }

    /**
     * Stores the row before asking the presenter, because productAddedFavListSuccessfully marks
     * mProduct and redraws at position. The request goes out only when getDebtorOnHold, called
     * with the context and the allow-on-hold flag from the app-wide settings, returns false.
     */
    @Override
    public void addToFavList(LatestSpecialResponse.LatestSpecial product, int position) {
        this.position = position;
        this.mProduct = product;
        // Only the first customer-details entry is checked, and a null answer from getDebtorOnHold
        // counts as not cleared.
        if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerDetails() != null && customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(), allFeaturesResponse.getResult().getAllowOnHoldPostingOrder()) != null && !customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(), allFeaturesResponse.getResult().getAllowOnHoldPostingOrder())) {
            productListPresentor.addToFavList(product.getProductID());
        } else if ((customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && !customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust()) || (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust())) {
            showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
            productAdapter.swipeClose();
        }
    }

    @Override
    public void productAddedFavListSuccessfully() {
        showDialog(getString(R.string.app_name), getString(R.string.added_successfully));
        mProduct.setInPantry(true);
        productAdapter.notifyFavIconChanged(position, mProduct);
        hideProgressbar();
        productAdapter.swipeClose();
    }

    /**
     * Tells the user the product is already in the list. The non-food flag in the app-wide
     * settings switches the text between favourite and pantry wording.
     */
    @Override
    public void showAddProductFail(String message) {
        hideProgressbar();
        if (allFeaturesResponse.getResult().getNonFoodVersion()) {
            showDialog(getString(R.string.app_name), getString(R.string.fav_already_exist));
        } else {
            showDialog(getString(R.string.app_name), getString(R.string.pantry_already_exist));
        }
        productAdapter.swipeClose();
    }

    /**
     * Closes the open swiped row when the presenter asks; it needs an adapter to be set.
     */
    @Override
    public void close() {
        productAdapter.swipeClose();
    }

    /**
     * Confirms a copied list, worded as favourites or pantry by the same non-food flag.
     */
    @Override
    public void showFavPantryMessage() {
        hideProgressbar();
        if (allFeaturesResponse.getResult().getNonFoodVersion()) {
            showDialog(getString(R.string.app_name), getString(R.string.copy_fav));
        } else {
            showDialog(getString(R.string.app_name), getString(R.string.copy_pantry));
        }
    }

    /**
     * Reports that a list with the chosen name already exists, using the same wording switch.
     */
    @Override
    public void samePantryExist(String message) {
        hideProgressbar();
        if (allFeaturesResponse.getResult().getNonFoodVersion()) {
            showDialog(getString(R.string.app_name), getString(R.string.fav_exist));
        } else {
            showDialog(getString(R.string.app_name), getString(R.string.pantry_exist));
        }
    }

    @Override
    public void noPantryExist(String message) {

    }

    /**
     * Only the empty-state text changes for search results; the list view itself is left as it is.
     */
    @Override
    public void noSearchedProductFound() {
        txtNoProduct.setVisibility(View.VISIBLE);
    }

    @Override
    public void searchedProductFound() {
        txtNoProduct.setVisibility(View.GONE);
    }

    /**
     * Passes the new row order after a drag straight to the presenter.
     */
    @Override
    public void setPantryListSorting(Integer[] orderArr, Integer itemID) {
        productListPresentor.setPantryListSorting(orderArr, itemID);
    }

    /**
     * A deleted saved order gets a long toast and the save icon is hidden.
     */
    @Override
    public void showDeleteSavedMessage(String message) {
        showToast(message, Toast.LENGTH_LONG);
        hideSaveIcon();
    }

    /**
     * Passes the enquiry text and product ID to the presenter; the result comes back in
     * showSendItemEnquiryMessage.
     */
    @Override
    public void sendItemEnquiry(String message, Integer productID) {
        productListPresentor.sendItemEnquiry(message, productID);
    }

    /**
     * Shows the app's own enquiry string in the toast.
     */
    @Override
    public void showSendItemEnquiryMessage(String message) {
        showToast(getString(R.string.msg_enquiry), Toast.LENGTH_LONG);
    }

    @Override
    public void onSaveClick() {

    }

    /**
     * Presenter callback after a page has loaded. Advancing the page number and clearing loading
     * lets the scroll listener request again. Example: after page 0 arrives, currentPage becomes
     * 1, and with totalPage 3 the listener can still request pages 1 and 2.
     */
    @Override
    public void incrementPage() {
        currentPage++;
        loading = false;
    }

    /**
     * Takes over a search view. It stores the view for the other handlers, expands it, and sends a
     * submitted query to a new search screen instead of filtering this list.
     */
    private void search(SearchView searchView) {
        showMenuCartIcon();
        this.searchView = searchView;
        searchView.setIconified(false);
        this.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(final String searchText) {

                hideProgress();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isFromAddItemToDefaultPantry", false);
                bundle.putBoolean(Constants.KEYBOARD, true);
                bundle.putString(Constants.KEY_SEARCH_TEXT, searchText);
                SearchViewFragment myFragment = new SearchViewFragment();
                myFragment.setArguments(bundle);
                replaceFragment(R.id.activity_main_container_frame, myFragment, "SearchViewFragment", true, getContext());
                Utilities.getInstance(getActivity()).showHideKeyboard(false);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                return false;
            }
        });
    }

    /**
     * True only when a positive favourite-list ID is in use, including one set by onRightClick.
     */
    public boolean isFromFavList() {
        return favId > 0;
    }

    /**
     * Handles the header copy icon. For a cleared debtor it opens the list-name dialog, and the
     * presenter validates the entered name against favId. If favId is still 0, the item ID of the
     * first row is stored in the field, which also changes the list ID sent by later page requests
     * and delete calls. With no adapter yet, the no-product notice is shown instead.
     */
    @Override
    public void onRightClick() {

        if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerDetails() != null && !customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(), allFeaturesResponse.getResult().getAllowOnHoldPostingOrder())) {
            CommonUtils.showCopyFavListDialog(getActivity(), allFeaturesResponse, "", new Callback() {
                @Override
                public void update(String listName) {
                    if (productAdapter != null) {
                        if (favId == 0) {
                            favId = (int) productAdapter.getItemId(0);
                        }
                        productListPresentor.validate(listName, favId, isRepUser);
                    } else {
                        showDialog(getString(R.string.app_name), getString(R.string.no_product));
                    }
                }
            });
        } else if ((customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && !customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust()) || (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust())) {
            showToast(getString(R.string.browsing_app), Toast.LENGTH_LONG);
        }
    }

    /**
     * Returns false, so touches are not consumed and normal handling continues.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * Asks the user to confirm a buy-in item before adding it. Confirming sends the quantity, unit
     * and price straight to the presenter, without the stock and backorder checks in
     * addItemToCart. Cancelling hides progress and closes the row.
     */
    @Override
    public void showBuyInPopUp(LatestSpecialResponse.LatestSpecial product, Integer productDetailID, float orderQuantity, Integer unitID, Double price, int position, final Boolean isSpecialPrice, String uomName) {
        this.position = position;
        this.mProduct = product;
        selectedUomName = uomName == null ? "Each" : uomName;
        ShowBuyInProductCustomDialog(getString(R.string.app_name), getString(R.string.buy_in_message), new OnAlertDialogFragmentListener() {

            @Override
            public void onPositiveButtonClick(int dialogID) {
                productListPresentor.addToCart(productDetailID, orderQuantity, unitID, price, isRepUser, isSpecialPrice);
            }

            @Override
            public void onNegativeButtonClick(int dialogID) {
                hideProgressbar();
                productAdapter.swipeClose();
            }

            @Override
            public void interfaceAttachError(int dialogID, String errorMessage) {

            }

            @Override
            public void onBackPress(int dialogID) {

            }

            @Override
            public void onNeutralizeButtonClick(int dialogID) {

            }
        }, 1);
    }

    /**
     * Main add-to-cart path from a row. It re-reads the customer settings from preferences, stores
     * the row for productAddedSuccessfully, and puts the quantity on the product and redraws it. A
     * debtor cleared by getDebtorOnHold then passes the maximum and minimum order checks and
     * reaches addItemToCart with no buy-in dialog. Otherwise a customer without browsing gets a
     * toast, and everyone else runs the same checks, whose callbacks only show the browsing
     * notice.
     */
    @Override
    public void addToCart(final LatestSpecialResponse.LatestSpecial product,
                          final Integer productDetailID, final float orderQuantity,
                          final Integer unitID, final Double price,
                          final int position, final Boolean isSpecialPrice, String uomName) {
        this.position = position;
        this.mProduct = product;
        customerFeatures = (GetCustomerFeatureResponse) Utilities.getInstance(getActivity()).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_CUSTOMER_FAETURE);
        selectedUomName = uomName == null ? "Each" : uomName;
        product.setQuantity(orderQuantity);
        productAdapter.notifyQuantityChanged(position, null);
        // Quantity rules apply per enabled feature. Example with both enabled, a maximum of 24 and
        // a minimum of 12 for the chosen unit: 30 opens the maximum dialog, 10 opens the minimum
        // dialog, and 15 is added at once. A maximum of 0 means no cap.
        if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerDetails() != null && customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(), allFeaturesResponse.getResult().getAllowOnHoldPostingOrder()) != null && !customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(), allFeaturesResponse.getResult().getAllowOnHoldPostingOrder())) {

            if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && customerFeatures.getResult().getCustomerFeatures().isMaxOQ() && customerFeatures.getResult().getCustomerFeatures().isMOQ()) {
                if (product != null && product.getMaxOQ(unitID) != null && orderQuantity > product.getMaxOQ(unitID) && product.getMaxOQ(unitID) != 0) {
                    // The dialog calls back with the adjusted values. Inside the callback the
                    // parameter mProduct hides the field, so the field is reached through
                    // NewArrivalsFragment.this, while mProduct.getStockQuantity() reads the
                    // parameter.
                    CommonUtils.setMaxOrderQuantity(getActivity(), position, null, null, unitID, price, orderQuantity, productDetailID, false, isSpecialPrice, null, null, product, true, null, false, false, new AddToCartCallBack() {
                        @Override
                        public void productAddToCart(Integer position, GetProductListResponse.Product mProduct, GetTempCartItemsResponse.CartItem cartItem, Integer unitID, Double price, float orderQuantity, Integer productDetailID, boolean isFavourite, Boolean isSpecialPrice, boolean isBuyIn, LatestSpecialResponse.LatestSpecial latestSpecial) {
                            NewArrivalsFragment.this.mProduct.setuOMID(unitID);

                            showProgressbar();
                            // getTotalUnits finds the units per chosen unit in the row at position
                            // in mProductsList, not in the product passed in.
                            addItemToCart(false, productDetailID, orderQuantity, unitID, price, isSpecialPrice, mProduct.getStockQuantity(), getTotalUnits(mProductsList.get(position).getDynamicUOM(), unitID));
                        }
                    });
                } else if (product != null && product.getMinOQ(unitID) != null && orderQuantity < product.getMinOQ(unitID)) {
                    CommonUtils.setMinOrderQuantity(getActivity(), position, null, null, unitID, price, orderQuantity, productDetailID, false, isSpecialPrice, null, null, product, true, null, false, false, new AddToCartCallBack() {
                        @Override
                        public void productAddToCart(Integer position, GetProductListResponse.Product mProduct, GetTempCartItemsResponse.CartItem cartItem, Integer unitID, Double price, float orderQuantity, Integer productDetailID, boolean isFavourite, Boolean isSpecialPrice, boolean isBuyIn, LatestSpecialResponse.LatestSpecial latestSpecial) {
                            NewArrivalsFragment.this.mProduct.setuOMID(unitID);
                            showProgressbar();
                            addItemToCart(false, productDetailID, orderQuantity, unitID, price, isSpecialPrice, mProduct.getStockQuantity(), getTotalUnits(mProductsList.get(position).getDynamicUOM(), unitID));
                        }
                    });
                } else {
                    // Within limits: the unit is stored on the product and the item goes to
                    // addItemToCart with the product's own stock and unit list.
                    showProgressbar();
                    product.setuOMID(unitID);
                    addItemToCart(false, productDetailID, orderQuantity, unitID, price, isSpecialPrice, product.getStockQuantity(), getTotalUnits(product.getDynamicUOM(), unitID));
                }
            } else if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && customerFeatures.getResult().getCustomerFeatures().isMaxOQ()) {
                if (product != null && product.getMaxOQ(unitID) != null && orderQuantity > product.getMaxOQ(unitID) && product.getMaxOQ(unitID) != 0) {
                    CommonUtils.setMaxOrderQuantity(getActivity(), position, null, null, unitID, price, orderQuantity, productDetailID, false, isSpecialPrice, null, null, product, true, null, false, false, new AddToCartCallBack() {
                        @Override
                        public void productAddToCart(Integer position, GetProductListResponse.Product mProduct, GetTempCartItemsResponse.CartItem cartItem, Integer unitID, Double price, float orderQuantity, Integer productDetailID, boolean isFavourite, Boolean isSpecialPrice, boolean isBuyIn, LatestSpecialResponse.LatestSpecial latestSpecial) {
                            NewArrivalsFragment.this.mProduct.setuOMID(unitID);
                            showProgressbar();
                            addItemToCart(false, productDetailID, orderQuantity, unitID, price, isSpecialPrice, mProduct.getStockQuantity(), getTotalUnits(mProductsList.get(position).getDynamicUOM(), unitID));
                        }
                    });
                } else {
                    showProgressbar();

                    product.setuOMID(unitID);
                    addItemToCart(false, productDetailID, orderQuantity, unitID, price, isSpecialPrice, product.getStockQuantity(), getTotalUnits(product.getDynamicUOM(), unitID));
                }
            } else if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && customerFeatures.getResult().getCustomerFeatures().isMOQ()) {
                // With only minimum quantities enabled there is no maximum check, so any quantity
                // at or above the minimum is added directly.
                if (product != null && orderQuantity < product.getMinOQ(unitID)) {
                    CommonUtils.setMinOrderQuantity(getActivity(), position, null, null, unitID, price, orderQuantity, productDetailID, false, isSpecialPrice, null, null, product, true, null, false, false, new AddToCartCallBack() {
                        @Override
                        public void productAddToCart(Integer position, GetProductListResponse.Product mProduct, GetTempCartItemsResponse.CartItem cartItem, Integer unitID, Double price, float orderQuantity, Integer productDetailID, boolean isFavourite, Boolean isSpecialPrice, boolean isBuyIn, LatestSpecialResponse.LatestSpecial latestSpecial) {
                            NewArrivalsFragment.this.mProduct.setuOMID(unitID);
                            showProgressbar();
                            addItemToCart(false, productDetailID, orderQuantity, unitID, price, isSpecialPrice, mProduct.getStockQuantity(), getTotalUnits(mProductsList.get(position).getDynamicUOM(), unitID));

                        }
                    });
                } else {
                    showProgressbar();


                    product.setuOMID(unitID);
                    addItemToCart(false, productDetailID, orderQuantity, unitID, price, isSpecialPrice, product.getStockQuantity(), getTotalUnits(product.getDynamicUOM(), unitID));
                }
            } else {
                showProgressbar();
                product.setuOMID(unitID);
                addItemToCart(false, productDetailID, orderQuantity, unitID, price, isSpecialPrice, product.getStockQuantity(), getTotalUnits(product.getDynamicUOM(), unitID));
            }
        } else if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && !customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust()) {
            showToast(getString(R.string.browsing_app), Toast.LENGTH_LONG);
            productAdapter.swipeClose();
        } else if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && customerFeatures.getResult().getCustomerFeatures().isMaxOQ() && customerFeatures.getResult().getCustomerFeatures().isMOQ()) {
            if (product != null && product.getMaxOQ(unitID) != null && orderQuantity > product.getMaxOQ(unitID) && product.getMaxOQ(unitID) != 0) {
                CommonUtils.setMaxOrderQuantity(getActivity(), position, null, null, unitID, price, orderQuantity, productDetailID, false, isSpecialPrice, null, null, product, true, null, false, false, new AddToCartCallBack() {
                    @Override
                    public void productAddToCart(Integer position, GetProductListResponse.Product mProduct, GetTempCartItemsResponse.CartItem cartItem, Integer unitID, Double price, float orderQuantity, Integer productDetailID, boolean isFavourite, Boolean isSpecialPrice, boolean isBuyIn, LatestSpecialResponse.LatestSpecial latestSpecial) {
                        showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                    }
                });
            } else if (product != null && product.getMinOQ(unitID) != null && orderQuantity < product.getMinOQ(unitID)) {
                CommonUtils.setMinOrderQuantity(getActivity(), position, null, null, unitID, price, orderQuantity, productDetailID, false, isSpecialPrice, null, null, product, true, null, false, false, new AddToCartCallBack() {
                    @Override
                    public void productAddToCart(Integer position, GetProductListResponse.Product mProduct, GetTempCartItemsResponse.CartItem cartItem, Integer unitID, Double price, float orderQuantity, Integer productDetailID, boolean isFavourite, Boolean isSpecialPrice, boolean isBuyIn, LatestSpecialResponse.LatestSpecial latestSpecial) {
                        showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                    }
                });
            } else {
                showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
            }
        } else if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && customerFeatures.getResult().getCustomerFeatures().isMaxOQ()) {
            if (product != null && product.getMaxOQ(unitID) != null && orderQuantity > product.getMaxOQ(unitID) && product.getMaxOQ(unitID) != 0) {
                CommonUtils.setMaxOrderQuantity(getActivity(), position, null, null, unitID, price, orderQuantity, productDetailID, false, isSpecialPrice, null, null, product, true, null, false, false, new AddToCartCallBack() {
                    @Override
                    public void productAddToCart(Integer position, GetProductListResponse.Product mProduct, GetTempCartItemsResponse.CartItem cartItem, Integer unitID, Double price, float orderQuantity, Integer productDetailID, boolean isFavourite, Boolean isSpecialPrice, boolean isBuyIn, LatestSpecialResponse.LatestSpecial latestSpecial) {
                        showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                    }
                });
            } else {
                showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
            }
        } else if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && customerFeatures.getResult().getCustomerFeatures().isMOQ()) {
            if (product != null && orderQuantity < product.getMinOQ(unitID)) {
                CommonUtils.setMinOrderQuantity(getActivity(), position, null, null, unitID, price, orderQuantity, productDetailID, false, isSpecialPrice, null, null, product, true, null, false, false, new AddToCartCallBack() {
                    @Override
                    public void productAddToCart(Integer position, GetProductListResponse.Product mProduct, GetTempCartItemsResponse.CartItem cartItem, Integer unitID, Double price, float orderQuantity, Integer productDetailID, boolean isFavourite, Boolean isSpecialPrice, boolean isBuyIn, LatestSpecialResponse.LatestSpecial latestSpecial) {
                        showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                    }
                });
            } else {
                showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
            }
        } else {
            showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
        }
    }

    /**
     * Return path from the date picker or a quantity edit. Position, product and unit name are
     * stored first, because later callbacks and the last dialog argument read mProduct. For a
     * cleared debtor, an edit of a special is added at once, skipping the quantity limits. Other
     * edits get the same maximum and minimum checks as addToCart, and a new entry either opens the
     * quantity dialog, when the app setting asks for it, or is added directly. isItemParamEnable
     * decides whether addItemToCart shows the buy-in dialog.
     */
    @Override
    public void showDatePickerDialog(LatestSpecialResponse.LatestSpecial product, Integer productDetailID, double price, float orderQuantity, Integer unitID, Integer position, final boolean fromEdit, boolean isSpecial, final boolean isSpecialPrice, String uomName, boolean isItemParamEnable) {
        this.position = position;
        this.mProduct = product;
        // Stored as given, so a null unit name only falls back to "Each" later, in
        // productAddedSuccessfully.
        this.selectedUomName = uomName;
        if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerDetails() != null && customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(), allFeaturesResponse.getResult().getAllowOnHoldPostingOrder()) != null && !customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(), allFeaturesResponse.getResult().getAllowOnHoldPostingOrder())) {
            product.setQuantity(orderQuantity);
            if (fromEdit) {
                if (isSpecial) {
                    showProgressbar();
                    product.setuOMID(unitID);
                    addItemToCart(isItemParamEnable, productDetailID, orderQuantity, unitID, price, isSpecialPrice, product.getStockQuantity(), getTotalUnits(product.getDynamicUOM(), unitID));
                    // The row closes right after the special is handed to addItemToCart.
                    productAdapter.swipeClose();
                } else if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && customerFeatures.getResult().getCustomerFeatures().isMaxOQ() && customerFeatures.getResult().getCustomerFeatures().isMOQ()) {
                    if (product != null && product.getMaxOQ(unitID) != null && orderQuantity > product.getMaxOQ(unitID) && product.getMaxOQ(unitID) != 0) {
                        // Inside these callbacks mProduct is the callback parameter, not the
                        // field, and the units per chosen UOM come from the cart item's own unit
                        // list through getTotalUnitsCart.
                        CommonUtils.setMaxOrderQuantity(getActivity(), position, null, null, unitID, price, orderQuantity, productDetailID, false, isSpecialPrice, null, null, mProductsList.get(position), true, null, false, isItemParamEnable, new AddToCartCallBack() {
                            @Override
                            public void productAddToCart(Integer position, GetProductListResponse.Product mProduct, GetTempCartItemsResponse.CartItem cartItem, Integer unitID, Double price, float orderQuantity, Integer productDetailID, boolean isFavourite, Boolean isSpecialPrice, boolean isBuyIn, LatestSpecialResponse.LatestSpecial latestSpecial) {
                                mProduct.setuOMID(unitID);
                                showProgressbar();
                                addItemToCart(isBuyIn, productDetailID, orderQuantity, unitID, price, isSpecialPrice, mProduct.getStockQuantity(), getTotalUnitsCart(cartItem.getDynamicUOM(), unitID));
                            }
                        });
                    } else if (product != null && orderQuantity < product.getMinOQ(unitID)) {
                        CommonUtils.setMinOrderQuantity(getActivity(), position, null, null, unitID, price, orderQuantity, productDetailID, false, isSpecialPrice, null, null, mProductsList.get(position), true, null, false, isItemParamEnable, new AddToCartCallBack() {
                            @Override
                            public void productAddToCart(Integer position, GetProductListResponse.Product mProduct, GetTempCartItemsResponse.CartItem cartItem, Integer unitID, Double price, float orderQuantity, Integer productDetailID, boolean isFavourite, Boolean isSpecialPrice, boolean isBuyIn, LatestSpecialResponse.LatestSpecial latestSpecial) {
                                mProduct.setuOMID(unitID);
                                showProgressbar();
                                addItemToCart(isBuyIn, productDetailID, orderQuantity, unitID, price, isSpecialPrice, mProduct.getStockQuantity(), getTotalUnitsCart(cartItem.getDynamicUOM(), unitID));
                            }
                        });
                    } else {
                        showProgressbar();
                        product.setuOMID(unitID);
                        addItemToCart(isItemParamEnable, productDetailID, orderQuantity, unitID, price, isSpecialPrice, product.getStockQuantity(), getTotalUnits(product.getDynamicUOM(), unitID));
                    }
                } else if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && customerFeatures.getResult().getCustomerFeatures().isMaxOQ()) {
                    if (product != null && product.getMaxOQ(unitID) != null && orderQuantity > product.getMaxOQ(unitID) && product.getMaxOQ(unitID) != 0) {
                        // In this maximum-only branch the units come from the row in
                        // mProductsList, not from the cart item.
                        CommonUtils.setMaxOrderQuantity(getActivity(), position, null, null, unitID, price, orderQuantity, productDetailID, false, isSpecialPrice, null, null, mProductsList.get(position), true, null, false, isItemParamEnable, new AddToCartCallBack() {
                            @Override
                            public void productAddToCart(Integer position, GetProductListResponse.Product mProduct, GetTempCartItemsResponse.CartItem cartItem, Integer unitID, Double price, float orderQuantity, Integer productDetailID, boolean isFavourite, Boolean isSpecialPrice, boolean isBuyIn, LatestSpecialResponse.LatestSpecial latestSpecial) {
                                mProduct.setuOMID(unitID);
                                showProgressbar();
                                addItemToCart(isBuyIn, productDetailID, orderQuantity, unitID, price, isSpecialPrice, mProduct.getStockQuantity(), getTotalUnits(mProductsList.get(position).getDynamicUOM(), unitID));
                            }
                        });
                    } else {
                        showProgressbar();
                        product.setuOMID(unitID);
                        addItemToCart(isItemParamEnable, productDetailID, orderQuantity, unitID, price, isSpecialPrice, product.getStockQuantity(), getTotalUnits(mProductsList.get(position).getDynamicUOM(), unitID));
                    }
                } else if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && customerFeatures.getResult().getCustomerFeatures().isMOQ()) {
                    if (product != null && orderQuantity < product.getMinOQ(unitID)) {
                        CommonUtils.setMinOrderQuantity(getActivity(), position, null, null, unitID, price, orderQuantity, productDetailID, false, isSpecialPrice, null, null, mProductsList.get(position), true, null, false, isItemParamEnable, new AddToCartCallBack() {
                            @Override
                            public void productAddToCart(Integer position, GetProductListResponse.Product mProduct, GetTempCartItemsResponse.CartItem cartItem, Integer unitID, Double price, float orderQuantity, Integer productDetailID, boolean isFavourite, Boolean isSpecialPrice, boolean isBuyIn, LatestSpecialResponse.LatestSpecial latestSpecial) {
                                mProduct.setuOMID(unitID);
                                showProgressbar();
                                addItemToCart(isBuyIn, productDetailID, orderQuantity, unitID, price, isSpecialPrice, mProduct.getStockQuantity(), getTotalUnitsCart(cartItem.getDynamicUOM(), unitID));
                            }
                        });
                    } else {
                        showProgressbar();
                        product.setuOMID(unitID);
                        addItemToCart(isItemParamEnable, productDetailID, orderQuantity, unitID, price, isSpecialPrice, product.getStockQuantity(), getTotalUnits(mProductsList.get(position).getDynamicUOM(), unitID));
                    }
                } else {
                    showProgressbar();
                    product.setuOMID(unitID);
                    addItemToCart(isItemParamEnable, productDetailID, orderQuantity, unitID, price, isSpecialPrice, product.getStockQuantity(), getTotalUnits(mProductsList.get(position).getDynamicUOM(), unitID));
                }
            } else if (allFeaturesResponse != null && allFeaturesResponse.getResult() != null && allFeaturesResponse.getResult().isShowQuantityPopup()) {
                CommonUtils.quantityValueDialog(getActivity(), this.position, null, null, price, unitID, productDetailID, 0.0f, null, product,
                        false, false, isSpecialPrice, customerFeatures, null, false, PreferenceHandler.readString(getActivity(), PreferenceHandler.USER_TYPE, "")
                        , isItemParamEnable, new QuantityCallBack() {
                            @Override
                            public void setValue(final Integer adapterPosition, GetProductListResponse.Product product,
                                                 GetTempCartItemsResponse.CartItem cartItem, final Integer unitID, final Double price,
                                                 final float quantityValue, final Integer productId, final boolean flag, final Boolean isSpecial, final boolean isRecurringOrder, boolean stickyType, boolean isBuyIn) {
                                productAdapter.notifyQuantityChanged(adapterPosition, null);
                                // A recurring order takes its units from the cart item's list, any
                                // other order from the stored product. Both add the picked
                                // quantity with the buy-in flag the dialog returns.
                                if (isRecurringOrder) {
                                    showProgressbar();
                                    mProduct.setuOMID(unitID);
                                    addItemToCart(isBuyIn, productId, quantityValue, unitID, price, isSpecial, mProduct.getStockQuantity(), getTotalUnitsCart(cartItem.getDynamicUOM(), unitID));
                                } else {
                                    showProgressbar();
                                    mProduct.setuOMID(unitID);
                                    addItemToCart(isBuyIn, productId, quantityValue, unitID, price, isSpecial, mProduct.getStockQuantity(), getTotalUnits(mProduct.getDynamicUOM(), unitID));
                                }
                            }
                        }, getTotalUnits(mProduct.getDynamicUOM(), unitID).intValue());
            } else {
                showProgressbar();
                product.setuOMID(unitID);
                addItemToCart(isItemParamEnable, productDetailID, orderQuantity, unitID, price, isSpecialPrice, product.getStockQuantity(), getTotalUnits(mProductsList.get(position).getDynamicUOM(), unitID));
            }
        } else if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && !customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust()) {
            showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
        } else if (fromEdit) {
            if (isSpecial) {
                showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                productAdapter.swipeClose();
            } else if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && customerFeatures.getResult().getCustomerFeatures().isMaxOQ() && customerFeatures.getResult().getCustomerFeatures().isMOQ()) {
                if (product != null && product.getMaxOQ(unitID) != null && orderQuantity > product.getMaxOQ(unitID) && product.getMaxOQ(unitID) != 0) {
                    CommonUtils.setMaxOrderQuantity(getActivity(), position, null, null, unitID, price, orderQuantity, productDetailID, false, isSpecialPrice, null, null, mProductsList.get(position), true, null, false, isItemParamEnable, new AddToCartCallBack() {
                        @Override
                        public void productAddToCart(Integer position, GetProductListResponse.Product mProduct, GetTempCartItemsResponse.CartItem cartItem, Integer unitID, Double price, float orderQuantity, Integer productDetailID, boolean isFavourite, Boolean isSpecialPrice, boolean isBuyIn, LatestSpecialResponse.LatestSpecial latestSpecial) {
                            showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                        }
                    });
                } else if (product != null && orderQuantity < product.getMinOQ(unitID)) {
                    CommonUtils.setMinOrderQuantity(getActivity(), position, null, null, unitID, price, orderQuantity, productDetailID, false, isSpecialPrice, null, null, mProductsList.get(position), true, null, false, isItemParamEnable, new AddToCartCallBack() {
                        @Override
                        public void productAddToCart(Integer position, GetProductListResponse.Product mProduct, GetTempCartItemsResponse.CartItem cartItem, Integer unitID, Double price, float orderQuantity, Integer productDetailID, boolean isFavourite, Boolean isSpecialPrice, boolean isBuyIn, LatestSpecialResponse.LatestSpecial latestSpecial) {
                            showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                        }
                    });
                } else {
                    showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                }
            } else if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && customerFeatures.getResult().getCustomerFeatures().isMaxOQ()) {
                if (product != null && product.getMaxOQ(unitID) != null && orderQuantity > product.getMaxOQ(unitID) && product.getMaxOQ(unitID) != 0) {
                    CommonUtils.setMaxOrderQuantity(getActivity(), position, null, null, unitID, price, orderQuantity, productDetailID, false, isSpecialPrice, null, null, mProductsList.get(position), true, null, false, isItemParamEnable, new AddToCartCallBack() {
                        @Override
                        public void productAddToCart(Integer position, GetProductListResponse.Product mProduct, GetTempCartItemsResponse.CartItem cartItem, Integer unitID, Double price, float orderQuantity, Integer productDetailID, boolean isFavourite, Boolean isSpecialPrice, boolean isBuyIn, LatestSpecialResponse.LatestSpecial latestSpecial) {
                            showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                        }
                    });
                } else {
                    showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                }
            } else if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && customerFeatures.getResult().getCustomerFeatures().isMOQ()) {
                if (product != null && orderQuantity < product.getMinOQ(unitID)) {
                    CommonUtils.setMinOrderQuantity(getActivity(), position, null, null, unitID, price, orderQuantity, productDetailID, false, isSpecialPrice, null, null, mProductsList.get(position), true, null, false, isItemParamEnable, new AddToCartCallBack() {
                        @Override
                        public void productAddToCart(Integer position, GetProductListResponse.Product mProduct, GetTempCartItemsResponse.CartItem cartItem, Integer unitID, Double price, float orderQuantity, Integer productDetailID, boolean isFavourite, Boolean isSpecialPrice, boolean isBuyIn, LatestSpecialResponse.LatestSpecial latestSpecial) {
                            showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                        }
                    });
                } else {
                    showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                }
            } else {
                showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
            }
        } else if (allFeaturesResponse != null && allFeaturesResponse.getResult() != null && allFeaturesResponse.getResult().isShowQuantityPopup()) {
            CommonUtils.quantityValueDialog(getActivity(), this.position, null, null, price, unitID, productDetailID, 0.0f, null, product,
                    false, false, isSpecialPrice, customerFeatures, null, false, PreferenceHandler.readString(getActivity(), PreferenceHandler.USER_TYPE, "")
                    , isItemParamEnable, new QuantityCallBack() {
                        @Override
                        public void setValue(final Integer adapterPosition, GetProductListResponse.Product product,
                                             GetTempCartItemsResponse.CartItem cartItem, final Integer unitID, final Double price,
                                             final float quantityValue, final Integer productId, final boolean flag, final Boolean isSpecial, final boolean isRecurringOrder, boolean stickyType, boolean isBuyIn) {
                            if (isRecurringOrder) {
                                showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                            } else {
                                showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                            }
                        }
                    }, getTotalUnits(mProduct.getDynamicUOM(), unitID).intValue());
        } else {
            showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
        }
    }

    /**
     * Opens the picker on top of this screen. addFragment keeps this fragment underneath, so its
     * fields are still in place when the picker calls back to this fragment as its listener. The
     * search view collapses the same way as in onClick.
     */
    @Override
    public void showDatePicker(LatestSpecialResponse.LatestSpecial product, Integer productDetailID, float orderQuantity, Integer unitID, Double price, int position, boolean fromEdit, Boolean isCallingFromCart, final String uomName, final boolean isOrderAmend) {

        Bundle bundle = new Bundle();
        // putDouble, putFloat and putInt take primitives, so price, unitID and productDetailID
        // must not be null or unboxing throws.
        bundle.putDouble(Constants.KEY_PRICE, price);
        bundle.putFloat(Constants.KEY_QUANTITY, orderQuantity);
        bundle.putInt(Constants.KEY_UNIT_ID, unitID);
        bundle.putInt(Constants.KEY_PRODUCTID, productDetailID);
        bundle.putInt("key_position", position);
        bundle.putBoolean(Constants.KEY_IS_QUANTITY, fromEdit);
        // The picker reads these values by key, so each key string must match its reading side
        // exactly, including the product key with its trailing space. The cart flag travels under
        // the special-price key and the amend flag under KEY_IS_BUY.
        bundle.putSerializable("KEY_PRODUCT_LIST ", product);
        bundle.putBoolean(Constants.KEY_IS_SPL_Price, isCallingFromCart);
        bundle.putString(Constants.KEY_UOM_NAME, uomName);
        bundle.putBoolean("KEY_IS_BUY", isOrderAmend);
        DatePickerFragmentLatestSpecial fragment = new DatePickerFragmentLatestSpecial();
        fragment.setDatePickerListener(this);
        fragment.setArguments(bundle);
        addFragment(R.id.activity_main_container_frame, fragment, "DatePickerFragmentLatestSpecial", true, getContext());
        try {
            searchView.onActionViewCollapsed();
            ((MainActivity) getActivity()).setItemsVisibility(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Error dialog when a request returns no products, worded by the non-food flag.
     */
    @Override
    public void noProduct() {
        hideProgressbar();
        if (allFeaturesResponse.getResult().getNonFoodVersion()) {
            showDialog(getString(R.string.error), getString(R.string.no_fav_product));
        } else
            showDialog(getString(R.string.error), getString(R.string.no_product));
    }

    /**
     * Confirms a cart add for the row stored in mProduct and position. A stored quantity of 0 is
     * shown as 1. The unit name picks the wording: EA or EACH give the unit strings, CTN or CARTON
     * the carton strings, and any other name is used as-is in a built sentence. A quantity above 1
     * selects the plural.
     */
    @Override
    public void productAddedSuccessfully() {
        hideProgressbar();

        String selectedUom = "Each";
        float quantity = 0f;
        if (this.mProduct.getQuantity() == 0) {
            quantity = 1;
        } else {
            quantity = this.mProduct.getQuantity();
        }
        selectedUom = selectedUomName;
        if (selectedUom == null)
            selectedUom = "Each";

        if (selectedUom == null) {
            selectedUom = "EA";
        }

        // Example: quantity 2.5, unit "CTN", not yet in the cart, decimals off. Math.round(2.5f)
        // gives 3, so the text is 3 followed by the plural carton-added string. With the unit
        // "Box" the text would be "3 Box added successfully in the cart".
        String msg = "";

        if (selectedUom.equalsIgnoreCase("EA")) {
            if (mProduct.isInCart) {
                msg = (quantity > 1) ? getString(R.string.units_update_success) : getString(R.string.unit_update_success);
            } else {
                msg = (quantity > 1) ? getString(R.string.units_added_success) : getString(R.string.unit_added_success);
            }
        } else if (selectedUom.equalsIgnoreCase("EACH")) {
            if (mProduct.isInCart) {
                msg = (quantity > 1) ? getString(R.string.units_update_success) : getString(R.string.unit_update_success);
            } else {
                msg = (quantity > 1) ? getString(R.string.units_added_success) : getString(R.string.unit_added_success);
            }
        } else if (selectedUom.equalsIgnoreCase("CTN")) {
            if (mProduct.isInCart) {
                msg = (quantity > 1) ? getString(R.string.cartons_update_success) : getString(R.string.carton_update_success);
            } else {
                msg = (quantity > 1) ? getString(R.string.cartons_add_success) : getString(R.string.carton_add_success);
            }
        } else if (selectedUom.equalsIgnoreCase("CARTON")) {
            if (mProduct.isInCart) {
                msg = (quantity > 1) ? getString(R.string.cartons_update_success) : getString(R.string.carton_update_success);
            } else {
                msg = (quantity > 1) ? getString(R.string.cartons_add_success) : getString(R.string.carton_add_success);
            }
        } else {

            if (mProduct.isInCart) {
                msg = selectedUom + " update successfully in the cart";
            } else {
                msg = selectedUom + " added successfully in the cart";
            }
        }
        // With decimals allowed the quantity is rounded to two places, for example 2.5 stays 2.5.
        // Otherwise it becomes a whole number.
        if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && customerFeatures.getResult().getCustomerFeatures().isAllowDecimal()) {
            msg = Utilities.roundTwoFloat(quantity) + " " + msg;
        } else {
            msg = Math.round(quantity) + " " + msg;
        }


        productAddedToCartSuccessDialog(this.mProduct.getProductName(), msg);
        // isInCart is read above, before this line sets it, so the message says added for a first
        // add and updated for a product already in the cart. The cart count is then refreshed
        // through getCount.
        this.mProduct.setInCart(true);
        this.mProduct.setuOMID(this.mProduct.getUOMID());
        productAdapter.notifyCartIconChanged(position, this.mProduct);
        productAdapter.swipeClose();
        productListPresentor.getCartCount(isRepUser);
    }

    @Override
    public void hideProgress() {
        hideProgressbar();
    }

    /**
     * Shows the presenter's text as a long toast after hiding progress.
     */
    @Override
    public void amendOrderFail(String copy) {
        hideProgress();
        showToast(copy, Toast.LENGTH_LONG);

    }

    /**
     * Shows the presenter's message and the empty-state text; the list view's visibility is not
     * changed here.
     */
    @Override
    public void onFailed(String message) {
        hideProgressbar();
        showDialog(getString(R.string.app_name), message);
        txtNoProduct.setVisibility(View.VISIBLE);
    }

    @Override
    public void amendSavedOrder() {
    }

    /**
     * Asks for confirmation, naming the list. Only a positive answer sends favId, the item ID and
     * the row to the presenter, and onDeleteSucces later removes a row.
     */
    @Override
    public void deleteItemFromFavPantry(final Integer favPantryID, final String favPantryName, final int adapterPosition) {

        ShowDoubleButtonCustomDialog(getString(R.string.app_name), getString(R.string.alert_favorite_list_delete) + " " + favPantryName + "?", new OnAlertDialogFragmentListener() {
            @Override
            public void onPositiveButtonClick(int dialogID) {
                productListPresentor.deleteItemFromFavPantry(favId, favPantryID, adapterPosition);
            }

            @Override
            public void onNegativeButtonClick(int dialogID) {
                hideProgressbar();
            }

            @Override
            public void interfaceAttachError(int dialogID, String errorMessage) {

            }

            @Override
            public void onBackPress(int dialogID) {

            }

            @Override
            public void onNeutralizeButtonClick(int dialogID) {

            }
        }, 1);
    }


    /**
     * Shows the given text as the dialog message, then closes the row.
     */
    @Override
    public void selectProduct(String isFrom) {
        hideProgress();
        showDialog(getString(R.string.app_name), isFrom);
        productAdapter.swipeClose();

    }

    /**
     * Replaces this screen with the cart under the tag MyCartFragment2.
     */
    @Override
    public void goToCartScreen() {
        hideProgress();
        replaceFragment(R.id.activity_main_container_frame, new MyCartFragment(), "MyCartFragment2", true, getActivity());
    }

    /**
     * Removes the row at the adapter position the presenter reports.
     */
    @Override
    public void onDeleteSucces(int adapterPosition) {
        productAdapter.removeItem(adapterPosition);
    }

    /**
     * Stores only the product, because unFavSuccess receives the position from the presenter. The
     * pantry item and list IDs on the product identify what to remove. The clearance check is the
     * same as in addToFavList.
     */
    @Override
    public void removeFromFavList(LatestSpecialResponse.LatestSpecial product, int position) {
        this.mProduct = product;
        if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerDetails() != null && customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(), allFeaturesResponse.getResult().getAllowOnHoldPostingOrder()) != null && !customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(), allFeaturesResponse.getResult().getAllowOnHoldPostingOrder())) {
            productListPresentor.unFavorite(product.getPantryItemID(), product.getPantryListID(), position);
        } else if ((customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && !customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust()) || (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust())) {
            showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
            productAdapter.swipeClose();
        }
    }

    /**
     * Needs itemTouchHelper, which only initSwipe assigns, and setAdapter calls initSwipe only
     * when pantry sorting is enabled.
     */
    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }

    /**
     * Marks the product stored by removeFromFavList as out of the pantry and redraws its icon at
     * the reported row.
     */
    @Override
    public void unFavSuccess(int position) {
        mProduct.setInPantry(false);
        productAdapter.notifyFavIconChanged(position, mProduct);
        hideProgressbar();
    }

    /**
     * Returns the units per unit of measure for unitID from a cart item's list, converted through
     * its text form to a Float, or 1 when the list is null or has no match. Example: entries (UOM
     * 3, 1) and (UOM 7, 12) with unitID 7 give 12.0, and unitID 9 gives 1.0.
     */
    private Float getTotalUnitsCart(List<GetTempCartItemsResponse.DynamicUOM> dynamicUOM, Integer unitID) {
        Float totalUnit = 1f;
        if (dynamicUOM != null) {
            for (int i = 0; i < dynamicUOM.size(); i++) {
                if (dynamicUOM.get(i).getUOMID() == unitID) {
                    return Float.parseFloat("" + dynamicUOM.get(i).getQuantityPerUnit());
                }
            }
        }
        return totalUnit;

    }

    /**
     * The same lookup on a product row's unit list, returning the stored per-unit quantity
     * directly, with 1 as the default.
     */
    private Float getTotalUnits(List<LatestSpecialResponse.DynamicUOM> dynamicUOM, Integer unitID) {
        Float totalUnit = 1f;
        if (dynamicUOM != null) {
            for (int i = 0; i < dynamicUOM.size(); i++) {
                if (dynamicUOM.get(i).getUOMID() == unitID) {
                    return (dynamicUOM.get(i).getQuantityPerUnit());
                }
            }
        }
        return totalUnit;

    }

    /**
     * Last check before the presenter's addToCart. The quantity is written to mProduct first, so
     * the success message and any reset see it. A null stock is treated as 0 by calling again with
     * 0f. With showBuyInDialog the stock checks run only after the user confirms.
     */
    private void addItemToCart(boolean showBuyInDialog, final Integer productDetailID, final float quantityValue, final Integer unitID, final Double price, final Boolean isSpecial, final Float stockQuantity, Float aFloat) {

        mProduct.setQuantity(quantityValue);
        // Example: stock null and quantity 5. With backorders on, 5 > 0 while stock is 0, so the
        // no-stock or out-of-season notice appears. With backorders off, 0 >= 0 and 5 is sent.
        if (stockQuantity == null) {
            addItemToCart(showBuyInDialog, productDetailID, quantityValue, unitID, price, isSpecial, 0f, aFloat);
            return;
        }
        if (showBuyInDialog) {
            ShowBuyInProductCustomDialog(getString(R.string.app_name), getString(R.string.buy_in_message), new OnAlertDialogFragmentListener() {
                @Override
                public void onPositiveButtonClick(int dialogID) {
                    // With backorders enabled, asking for more than is in stock offers the stock
                    // amount instead. Example: quantity 10 and stock 4 show 4 in the dialog; once
                    // the user answers, 4 is stored and sent.
                    if (allFeaturesResponse.getResult().getBackorder()) {
                        if (quantityValue > stockQuantity) {
                            if (stockQuantity > 0) {
                                CommonUtils.showBackorderDialog(getActivity(), stockQuantity + "", new Callback() {
                                    @Override
                                    public void update(String status) {
                                        mProduct.setQuantity(stockQuantity);
                                        productListPresentor.addToCart(productDetailID, stockQuantity, unitID, price, isRepUser, isSpecial);
                                    }
                                });

                            } else {
                                // No stock never reaches the presenter. It shows the
                                // out-of-season or no-stock notice and resets the quantity to 0.
                                if (mProduct.isOutofSeason()) {
                                    hideProgressbar();
                                    CommonUtils.showNoSeasonAvailble(getActivity());
                                    mProduct.setQuantity(0f);
                                } else {
                                    hideProgressbar();
                                    CommonUtils.showNoStockAvailble(getActivity());
                                    mProduct.setQuantity(0f);
                                }
                            }
                        } else {
                            // Within stock, only a negative stock figure blocks the add.
                            if (stockQuantity >= 0) {
                                productListPresentor.addToCart(productDetailID, quantityValue, unitID, price, isRepUser, isSpecial);
                            } else if (mProduct.isOutofSeason()) {
                                hideProgressbar();
                                CommonUtils.showNoSeasonAvailble(getActivity());
                                mProduct.setQuantity(0f);
                            } else {
                                hideProgressbar();
                                CommonUtils.showNoStockAvailble(getActivity());
                                mProduct.setQuantity(0f);
                            }
                        }
                    } else {
                        // Without backorders the stock only has to be zero or more, and the
                        // requested quantity is sent even above it, for example 10 against a stock
                        // of 4.
                        if (stockQuantity >= 0) {
                            productListPresentor.addToCart(productDetailID, quantityValue, unitID, price, isRepUser, isSpecial);
                        } else if (mProduct.isOutofSeason()) {
                            hideProgressbar();
                            CommonUtils.showNoSeasonAvailble(getActivity());
                            mProduct.setQuantity(0f);
                        } else {
                            hideProgressbar();
                            CommonUtils.showNoStockAvailble(getActivity());
                            mProduct.setQuantity(0f);
                        }
                    }
                }

                @Override
                public void onNegativeButtonClick(int dialogID) {
                    // Declining the buy-in stops the add: progress is hidden and the row closes.
                    hideProgressbar();
                    productAdapter.swipeClose();
                }

                @Override
                public void interfaceAttachError(int dialogID, String errorMessage) {
                }

                @Override
                public void onBackPress(int dialogID) {

                }

                @Override
                public void onNeutralizeButtonClick(int dialogID) {

                }
            }, 1);

        } else {


            // The same stock rules as the buy-in branch above, run at once without a dialog.
            if (allFeaturesResponse.getResult().getBackorder()) {
                if (quantityValue > stockQuantity) {
                    if (stockQuantity > 0) {
                        CommonUtils.showBackorderDialog(getActivity(), stockQuantity + "", new Callback() {
                            @Override
                            public void update(String status) {
                                mProduct.setQuantity(stockQuantity);
                                productListPresentor.addToCart(productDetailID, stockQuantity, unitID, price, isRepUser, isSpecial);
                            }
                        });

                    } else {
                        if (mProduct.isOutofSeason()) {
                            hideProgressbar();
                            CommonUtils.showNoSeasonAvailble(getActivity());
                            mProduct.setQuantity(0f);
                        } else {
                            hideProgressbar();
                            CommonUtils.showNoStockAvailble(getActivity());
                            mProduct.setQuantity(0f);
                        }
                    }
                } else {
                    if (stockQuantity >= 0) {
                        productListPresentor.addToCart(productDetailID, quantityValue, unitID, price, isRepUser, isSpecial);
                    } else if (mProduct.isOutofSeason()) {
                        hideProgressbar();
                        CommonUtils.showNoSeasonAvailble(getActivity());
                        mProduct.setQuantity(0f);
                    } else {
                        hideProgressbar();
                        CommonUtils.showNoStockAvailble(getActivity());
                        mProduct.setQuantity(0f);
                    }
                }
            } else {
                if (stockQuantity >= 0) {
                    productListPresentor.addToCart(productDetailID, quantityValue, unitID, price, isRepUser, isSpecial);
                } else if (mProduct.isOutofSeason()) {
                    hideProgressbar();
                    CommonUtils.showNoSeasonAvailble(getActivity());
                    mProduct.setQuantity(0f);
                } else {
                    hideProgressbar();
                    CommonUtils.showNoStockAvailble(getActivity());
                    mProduct.setQuantity(0f);
                }
            }
        }
    }

    /**
     * Opens the quantity dialog for a row. mProduct is assigned before the call because the last
     * argument, the units per chosen UOM as an int, is read from it. When the user confirms, a
     * cleared debtor's row is redrawn and the item goes to addItemToCart, with the stock passed
     * through its text form, or 0.0 when absent.
     */
    @Override
    public void showQuantityPopUP(LatestSpecialResponse.LatestSpecial product, final int adapterPosition, Integer unitID, Integer productId, final int position, Double price, Boolean isSpecial, String uomName, final boolean isItemParameterEnable) {
        this.position = position;
        this.mProduct = product;
        selectedUomName = uomName == null ? "Each" : uomName;
        CommonUtils.quantityValueDialog(getActivity(), adapterPosition, null, null, price, unitID, productId, 0.0f, null, product,
                false, false, isSpecial, customerFeatures, null, false, PreferenceHandler.readString(getActivity(), PreferenceHandler.USER_TYPE, "")
                , isItemParameterEnable, new QuantityCallBack() {
                    @Override
                    public void setValue(final Integer adapterPosition, GetProductListResponse.Product product,
                                         GetTempCartItemsResponse.CartItem cartItem, final Integer unitID, final Double price,
                                         final float quantityValue, final Integer productId, final boolean flag, final Boolean isSpecial, final boolean isRecurringOrder, boolean stickyType, boolean isBuyIn) {

                        // customerFeatures is read when the user confirms, not when the dialog
                        // opens. Any on-hold customer with a feature block gets the browsing
                        // notice instead.
                        if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerDetails() != null && !customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(), allFeaturesResponse.getResult().getAllowOnHoldPostingOrder())) {
                            productAdapter.notifyQuantityChanged(adapterPosition, null);

                            // Recurring and one-off orders take the same steps here.
                            if (isRecurringOrder) {
                                showProgressbar();
                                mProduct.setuOMID(unitID);
                                addItemToCart(isBuyIn, productId, quantityValue, unitID, price, isSpecial, Float.parseFloat(mProduct.getStockQuantity() != null ? "" + mProduct.getStockQuantity() : "0.0"), getTotalUnits(mProduct.getDynamicUOM(), unitID));
                            } else {
                                showProgressbar();
                                mProduct.setuOMID(unitID);

                                addItemToCart(isBuyIn, productId, quantityValue, unitID, price, isSpecial, Float.parseFloat(mProduct.getStockQuantity() != null ? "" + mProduct.getStockQuantity() : "0.0"), getTotalUnits(mProduct.getDynamicUOM(), unitID));
                            }
                        } else if ((customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && !customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust()) || (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust())) {
                            showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                        }
                    }
                }, getTotalUnits(mProduct.getDynamicUOM(), unitID).intValue());
    }

    /**
     * Passes the presenter's cart count to the inherited cartCount.
     */
    @Override
    public void getCount(Integer cartCount) {
        cartCount(cartCount);
    }

    /**
     * Opens the product detail screen for the tapped product with the menu-options flag set. The
     * search view then collapses the same way as in onClick.
     */
    @Override
    public void onSelectProduct(Integer productId) {

        Bundle bundle = new Bundle();
        bundle.putInt(Constants.KEY_PRODUCTID, productId);
        bundle.putBoolean("KEY_IS_MENUOPTIONS_ICON_VISIBLE", true);
        ProductDetailFragment myFragment = new ProductDetailFragment();
        myFragment.setArguments(bundle);
        replaceFragment(R.id.activity_main_container_frame, myFragment, "ProductDetailFragment", true, getActivity());
        try {
            searchView.onActionViewCollapsed();
            ((MainActivity) getActivity()).setItemsVisibility(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the create-list prompt string after hiding progress, then closes the row.
     */
    @Override
    public void showGetFavListFail(String message) {
        hideProgress();
        showDialog(getString(R.string.app_name), getString(R.string.txt_create_fav));
        productAdapter.swipeClose();
    }

    /**
     * Wraps the adapter in SimpleItemTouchHelperCallback and attaches a new ItemTouchHelper to the
     * product list, keeping it for onStartDrag.
     */
    private void initSwipe(final LatestSpecialAdapter adapter) {
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(adapter);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(rvProductList);
    }
}
