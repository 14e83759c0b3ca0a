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
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrilia.suncoast_wholesale.PresentorImpl.ProductListPresentorImpl;
import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.activities.MainActivity;
import com.welrilia.suncoast_wholesale.adapters.FilterAdapter;
import com.welrilia.suncoast_wholesale.adapters.ProductsAdapter;
import com.welrilia.suncoast_wholesale.base.BaseFragment;
import com.welrilia.suncoast_wholesale.interfaces.OnAlertDialogFragmentListener;
import com.welrilia.suncoast_wholesale.interfaces.OnStartDragListener;
import com.welrilia.suncoast_wholesale.model.AllFeaturesResponse;
import com.welrilia.suncoast_wholesale.model.GetCustomerFeatureResponse;
import com.welrilia.suncoast_wholesale.model.GetProductListResponse;
import com.welrilia.suncoast_wholesale.model.GetTempCartItemsResponse;
import com.welrilia.suncoast_wholesale.model.LatestSpecialResponse;
import com.welrilia.suncoast_wholesale.utils.CommonUtils;
import com.welrilia.suncoast_wholesale.utils.Constants;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.utils.SimpleItemTouchHelperCallback;
import com.welrilia.suncoast_wholesale.utils.Utilities;
import com.welrilia.suncoast_wholesale.view.AddToCartCallBack;
import com.welrilia.suncoast_wholesale.view.Callback;
import com.welrilia.suncoast_wholesale.view.DatePickerDialogCallBack;
import com.welrilia.suncoast_wholesale.view.DeleteSavedOrderCallBack;
import com.welrilia.suncoast_wholesale.view.ProductListView;
import com.welrilia.suncoast_wholesale.view.QuantityCallBack;

import java.util.Date;
import java.util.List;

/**
 * Fragment showing the products of a pantry list.
 */
public class PantryListFragment extends BaseFragment implements ProductListView, MainActivity.OnRightIconClick, MainActivity.OnSaveRightIconClick,
        DatePickerDialogCallBack, View.OnTouchListener, OnStartDragListener {
    /**
     * Root view inflated in setContentView; findViews looks up every child view from it, so it
     * must be set before findViews runs.
     */
    private View mProductListView;
    /**
     * Only assigned in setAdapter, from the adapter the presenter hands over; some methods
     * null-check it, while others call it directly and so expect at least one page to have been
     * delivered.
     */
    private ProductsAdapter productAdapter;
    /**
     * Created once in findViews with this fragment as both view callbacks; every list, cart,
     * favourite and saved-order request goes through it.
     */
    private ProductListPresentorImpl productListPresentor;
    private RecyclerView rvProductList;
    private LinearLayoutManager mLayoutManager;
    /**
     * Stays 0 when the arguments carry no pantry id or the argument read throws; onRightClick may
     * replace 0 with the first row's item id, and isFromFavList treats any value above 0 as a real
     * list.
     */
    private int favId = 0;//pantry id from the arguments
    /**
     * Read from shared preferences in findViews; many methods call getResult() on it without a
     * null check, so the preference must already hold a feature response.
     */
    private AllFeaturesResponse allFeaturesResponse;
    /**
     * Product list of the most recent response given to setAdapter.
     */
    private List<GetProductListResponse.Product> mProductsList;
    /**
     * Passed as the search term to every getProductPantryList request made from this fragment.
     */
    private String searchText;
    /**
     * Created by initSwipe only when the pantry sorting feature is on; onStartDrag depends on it.
     */
    private ItemTouchHelper itemTouchHelper;
    /**
     * currentPage is the page number asked for next and is advanced by incrementPage; totalPage
     * comes from the latest response; pageIndex counts pages delivered to setAdapter; pageSize is
     * the fixed page length sent with each request.
     */
    private int currentPage, totalPage, pageIndex, pageSize;
    /**
     * True from the moment the scroll listener requests a page until the presenter calls
     * incrementPage, so scrolling in between cannot request the same page twice.
     */
    private boolean loading;
    private String filterText = "";
    private Button btnAddItemToDefPantry;
    /**
     * Recurring-cart mode, read from the arguments in setContentView; it changes the header in
     * findViews and makes the quantity dialog update the recurring order instead of the cart.
     */
    private boolean isFromRecurrCart = false;
    /**
     * Recurring cart id from the arguments, sent with addUpdateItemRecurringOrder.
     */
    private int recurrID = 0;
    /**
     * Null until search() stores it; code that touches it either null-checks it or runs inside a
     * try block.
     */
    private SearchView searchView;
    /**
     * Latest full response; amendSavedOrder and onSaveClick read its saved order id from here.
     */
    private GetProductListResponse products;

    /**
     * False only when the stored USER_TYPE equals Constants.KEY_ROLE; the flag is sent with list,
     * cart count and add-to-cart requests.
     */
    private boolean isRepUser;
    /**
     * Product and adapter row of the action in progress; entry points set them and later
     * asynchronous callbacks such as productAddedSuccessfully, productAddedFavListSuccessfully and
     * unFavSuccess read them, so a second action started before the first reply overwrites them.
     */
    private GetProductListResponse.Product mProduct;
    private int position;
    /**
     * Customer feature response from shared preferences; addToCart re-reads it so each add uses
     * the stored flags at that moment.
     */
    private GetCustomerFeatureResponse customerFeatures;
    /**
     * Unit name of the pending add; it picks the wording of the success message and decides
     * whether order-multiple rounding applies in addItemToCart.
     */
    private String selectedUomName;
    /**
     * Tracks whether the horizontal filter strip is shown, flipped by the filter button listener
     * in findViews.
     */
    private Boolean isFilterShow = false;
    private RecyclerView rvFilterList;
    private TextView txtNoProduct;
    /**
     * Filter in force, 0 at start; selectFilter updates it and every list request sends it.
     */
    private int filterID = 0;

    /**
     * Public so the host activity can close any row left swiped open; does nothing before the
     * first page has arrived.
     */
    public void swipeClose() {
        if (productAdapter != null)
            productAdapter.swipeClose();
    }

    public PantryListFragment() {
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ADJUST_PAN makes the soft keyboard pan the window instead of resizing the layout under
        // it.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        mProductListView = inflater.inflate(R.layout.frag_product_list, null);
        // Recurring-cart flags are read before findViews because findViews passes isFromRecurrCart
        // to the presenter and changes the header based on it.
        if (getArguments() != null) {
            isFromRecurrCart = getArguments().getBoolean("isFromRecurrCart");
            recurrID = getArguments().getInt("recurrCartID");
        }
        findViews();
        return mProductListView;
    }

    @Override
    public void onClick(final View v) {
        // The base class handles its own clicks first; only the add-item button is handled here.
        super.onClick(v);
        if (v.getId() == R.id.btnAddItem) {
            Bundle bundle = new Bundle();
            // The flag is set both in the bundle and through setIsFromAddItemToDefaultPantry, so
            // the opened CategoriesFragment runs in add-to-default-pantry mode.
            bundle.putBoolean("isFromAddItemToDefaultPantry", true);
            setIsFromAddItemToDefaultPantry(true);
            CategoriesFragment categoriesFragment = new CategoriesFragment();
            categoriesFragment.setArguments(bundle);
            replaceFragment(R.id.activity_main_container_frame, categoriesFragment, "CategoriesFragment", true, getActivity());
            // searchView is null until search() has run, in which case the collapse throws, the
            // trace is printed and the header items are not made visible again.
            try {
                searchView.onActionViewCollapsed();
                ((MainActivity) getActivity()).setItemsVisibility(true);//to show all items in header
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Find views by ids.
     */
    private void findViews() {
        // Page length is fixed for the whole fragment and goes with every list request.
        pageSize = Constants.PAGE_SIZE;
        // Header set-up through BaseFragment; the title set here is later replaced by the pantry
        // name when one is passed and by the recurring-cart title in recurring mode.
        setHeaderBarleftIcon(R.drawable.ic_sidemenu_menu);
        hideForwardMenu();
        setTitleBarTitle(getString(R.string.order));
        hideSearchMenu();
        showSearchBar();
        showPricesLabel();
        showHelp();
        showSearchBarTop();
        showSecondaryTab();
        showTitleFilter();
        showTabBar();
        hideHeaderView();
        showSortButton();
        showFilterButton();
        setTabView();
        // Feature flags cached in shared preferences under KEY_FEATURE; later code relies on this
        // being non-null.
        allFeaturesResponse = (AllFeaturesResponse) Utilities.getInstance(getActivity()).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_FEATURE);
        rvProductList = mProductListView.findViewById(R.id.rvProductList);
        rvFilterList = mProductListView.findViewById(R.id.rvFiltert);
        txtNoProduct = mProductListView.findViewById(R.id.txtNoProduct);
        btnAddItemToDefPantry = mProductListView.findViewById(R.id.btnAddItem);

        // Paging restarts at page 0 each time the view is built.
        currentPage = 0;
        pageIndex = 0;

        // Users whose stored type matches Constants.KEY_ROLE are treated as non-rep; every other
        // value, including the empty default, makes the user a rep.
        if (PreferenceHandler.readString(getActivity(), PreferenceHandler.USER_TYPE, "").equals(Constants.KEY_ROLE)) {
            isRepUser = false;
        } else {
            isRepUser = true;
        }

        btnAddItemToDefPantry.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Light_0.ttf"));
        // Products scroll vertically; the filter chips below use their own horizontal manager.
        mLayoutManager = new LinearLayoutManager(getContext());
        rvProductList.setLayoutManager(mLayoutManager);

        LinearLayoutManager linearLayoutManager
                = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvFilterList.setLayoutManager(linearLayoutManager);

        // Tab 0 is selected by default and switched to tab 1 below when pantry arguments are
        // present.
        setTabSelectedAs(0);

        // getInt returns 0 for a missing key, so this block only throws when the arguments are
        // null or a feature lookup fails; then favId falls back to 0 and the drawer icon is kept.
        try {//If Default Fragment
            favId = getArguments().getInt(Constants.KEY_PANTRY_ID);
            setTitleBarTitle(getArguments().getString(Constants.KEY_PANTRY_NAME));
            setTabSelectedAs(1);
            if (allFeaturesResponse.getResult().getFavoriteList())
                setHeaderBarleftIcon(R.drawable.back);//with favourite lists enabled show back arrow instead of drawer
        } catch (Exception e) {
            favId = 0;
            setHeaderBarleftIcon(R.drawable.ic_sidemenu_menu);
        }

        // Built after favId and isFromRecurrCart are settled, since both are handed to the
        // presenter as values here.
        productListPresentor = new ProductListPresentorImpl(getActivity(), itemTouchHelper, rvProductList, false, this, this, favId, false, isFromRecurrCart);

        //Get customer feature response
        customerFeatures = (GetCustomerFeatureResponse) Utilities.getInstance(getActivity()).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_CUSTOMER_FAETURE);

        btnAddItemToDefPantry.setVisibility(View.GONE);
        // The copy-list icon appears only with the copy-pantry feature; onRightClick handles taps
        // on it.
        if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && customerFeatures.getResult().getCustomerFeatures().isCopyPantryEnabled()) {
            showRightIcon();
        }
        showMenuCartIcon();
        showOptionMenu();
        hideLogoutMenu();

        // The progress bar stays up until setAdapter, showMessage, noProduct or onFailed hides it.
        showProgressbar();
        // The presenter answers with setFilterAdapter or noFilter.
        productListPresentor.getFilters();

        // First page request, sorted by the stored sort choice or "Alphabetical A-Z" when none is
        // stored; the reply arrives in setAdapter.
        productListPresentor.getProductPantryList(filterID, favId, isRepUser, currentPage, pageSize, searchText, PreferenceHandler.readString(getActivity(), PreferenceHandler.KEY_SORTING, "Alphabetical A-Z"));
        // The count comes back through getCount.
        productListPresentor.getCartCount(isRepUser);

        final MainActivity activity = ((MainActivity) getActivity());
        hideSearchMenu();

        // Registers this fragment for the header's copy and saved-order icons, handled in
        // onRightClick and onSaveClick.
        setOnRightIconClickListener(this);

        setOnSaveRightIconClickListener(this);

        btnAddItemToDefPantry.setOnClickListener(this);

        // The filter strip starts hidden and is only shown by the filter button.
        rvFilterList.setVisibility(View.GONE);

        // The filter button belongs to the activity layout, so it is looked up from the activity
        // rather than from this fragment's view.
        final Button filterBtn = getActivity().findViewById(R.id.filterBtn);

        filterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each tap flips the strip and recolours both the text and the icon, colorPrimary
                // when open and dark_blue when closed.
                if (!isFilterShow) {
                    isFilterShow = true;
                    rvFilterList.setVisibility(View.VISIBLE);
                    filterBtn.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
                    // The drawable is wrapped and mutated so the tint changes only this copy and
                    // not the shared drawable state; bounds are set by hand because
                    // setCompoundDrawables draws with the bounds as given.
                    Drawable wrappedDrawable = DrawableCompat.wrap(ContextCompat.getDrawable(getActivity(), R.drawable.ic_filter));
                    DrawableCompat.setTint(wrappedDrawable.mutate(), ContextCompat.getColor(getActivity(), R.color.colorPrimary));
                    wrappedDrawable.setBounds(0, 0, wrappedDrawable.getIntrinsicWidth(), wrappedDrawable.getIntrinsicHeight());
                    filterBtn.setCompoundDrawables(wrappedDrawable, null, null, null);
                } else {
                    isFilterShow = false;
                    rvFilterList.setVisibility(View.GONE);
                    filterBtn.setTextColor(ContextCompat.getColor(getActivity(), R.color.dark_blue));
                    Drawable wrappedDrawable = DrawableCompat.wrap(ContextCompat.getDrawable(getActivity(), R.drawable.ic_filter));
                    DrawableCompat.setTint(wrappedDrawable.mutate(), ContextCompat.getColor(getActivity(), R.color.dark_blue));
                    wrappedDrawable.setBounds(0, 0, wrappedDrawable.getIntrinsicWidth(), wrappedDrawable.getIntrinsicHeight());
                    filterBtn.setCompoundDrawables(wrappedDrawable, null, null, null);
                }
            }
        });

        rvProductList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Loads the next page when the last row comes into view, e.g. 20 rows, 8 visible
                // and first visible at 12 gives 20 - 8 = 12 <= 12, so page currentPage is
                // requested if it is below totalPage.
                int visibleItemCount = mLayoutManager.getChildCount();
                int totalItemCount = mLayoutManager.getItemCount();
                int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
                if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItemPosition)) {
                    if (currentPage < totalPage) {

                        // A loading footer row is shown while the page is fetched; setAdapter or
                        // showMessage removes it.
                        if (productAdapter != null)
                            productAdapter.addLoadingFooter();

                        productListPresentor.getProductPantryList(filterID, favId, isRepUser, currentPage, pageSize, searchText, PreferenceHandler.readString(getActivity(), PreferenceHandler.KEY_SORTING, "Alphabetical A-Z"));
                        // Set after the request, and cleared again only by incrementPage.
                        loading = true;
                    }
                }
            }
        });

        ((MainActivity) getActivity()).setSelectedFragment(this);

        // Recurring mode overrides the header set above: recurring title, back arrow, and no cart
        // icon, copy icon, search bar or filter strip.
        if (isFromRecurrCart) {
            setHeaderBarTitle(getString(R.string.my_recurring_cart_title));
            hideMenuCartIcon();
            hideRightIcon();
            hideSearchBar();
            rvFilterList.setVisibility(View.GONE);
            setHeaderBarleftIcon(R.drawable.back);
            btnAddItemToDefPantry.setVisibility(View.GONE);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setAdapter(final ProductsAdapter productAdapter, final GetProductListResponse products) {
        // Drag and swipe support is attached only when the pantry sorting feature is on.
        if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && customerFeatures.getResult().getCustomerFeatures().isPantrySorting())
            initSwipe(productAdapter);
        // Removes the footer added by the scroll listener before the adapter is set.
        productAdapter.removeLoadingFooter();
        this.productAdapter = productAdapter;
        mProductsList = products.getResult().getProducts();
        this.products = products;
        // A delivered page means there is something to show, so the empty text is hidden.
        txtNoProduct.setVisibility(View.GONE);
        rvProductList.setAdapter(productAdapter);
        hideProgressbar();

        // The saved-order icon appears only when the response has a saved order, the save-order
        // feature is on and the search view is absent or collapsed.
        if (products.getResult().getSavedOrder() != 0 &&
                customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && customerFeatures.getResult().getCustomerFeatures().isSaveOrder() && (searchView == null || searchView.isIconified())) {
            showSaveRightIcon();
        }

        // A separate thread waits 500 ms and then hides the progress bar once more; an interrupt
        // only shortens the wait.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                hideProgressbar();
            }
        }).start();

        // totalPage bounds the scroll listener's requests; pageIndex counts pages delivered so
        // far.
        totalPage = products.getResult().getTotalPages();
        pageIndex++;

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showMessage(String message) {
        // After more than one page the message is treated as the end of a later page: only the
        // footer is removed and the list stays; otherwise the list is hidden and the empty text
        // shown.
        hideProgressbar();
        if (totalPage > 1 && rvProductList.getAdapter() != null) {
            ((ProductsAdapter) rvProductList.getAdapter()).removeLoadingFooter();
        } else {
            rvProductList.setVisibility(View.GONE);
            txtNoProduct.setVisibility(View.VISIBLE);
        }

        // Clearing focus takes the focus off the search field before the dialog appears.
        if (searchView != null) {
            searchView.clearFocus();
        }
        showDialog(getString(R.string.app_name), message);
    }


    @Override
    public void setFilterAdapter(final FilterAdapter adapter) {
        rvFilterList.setAdapter(adapter);
    }

    @Override
    public void noFilter() {
        rvFilterList.setVisibility(View.GONE);
    }

    @Override
    public void selectFilter(Integer filterId, int position) {
        // Filter tap from the strip: the new filter is remembered for later pages and page 0 is
        // requested for it.
        filterID = filterId;
        currentPage = 0;
        showProgressbar();

        {
            // The search view is collapsed so the filtered list is shown under a closed search
            // field.
            if (searchView != null)
                searchView.setIconified(true);
            // The old adapter is detached and its data cleared so stale rows vanish until
            // setAdapter attaches the new page.
            rvProductList.setAdapter(null);
            if (productAdapter != null)
                productAdapter.clearData();

            // Keeps the chosen chip in view in the horizontal strip.
            rvFilterList.scrollToPosition(position);

            productListPresentor.getProductPantryList(filterId, favId, isRepUser, 0, pageSize, searchText, PreferenceHandler.readString(getActivity(), PreferenceHandler.KEY_SORTING, "Alphabetical A-Z"));
        }
    }

    public void selectFilter(Integer filterId, String filterName) {
        // Same reload as the positional overload, but it neither collapses the search view nor
        // scrolls the filter strip.
        filterID = filterId;
        currentPage = 0;
        showProgressbar();

        rvProductList.setAdapter(null);
        if (productAdapter != null)
            productAdapter.clearData();

        productListPresentor.getProductPantryList(filterId, favId, isRepUser, 0, pageSize, searchText, PreferenceHandler.readString(getActivity(), PreferenceHandler.KEY_SORTING, "Alphabetical A-Z"));
    }

    public void reloadPage() {
        // Public reload that keeps the current filter, clears the list and starts paging again
        // from page 0.
        showProgressbar();

        rvProductList.setAdapter(null);
        if (productAdapter != null)
            productAdapter.clearData();

        currentPage = 0;

        productListPresentor.getProductPantryList(filterID, favId, isRepUser, currentPage, pageSize, searchText, PreferenceHandler.readString(getActivity(), PreferenceHandler.KEY_SORTING, "Alphabetical A-Z"));
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void addToFavList(GetProductListResponse.Product mProduct, int position) {
        // Position and product are kept for productAddedFavListSuccessfully. The hold status must
        // be a non-null false; then, with favourite lists enabled, the presenter chooses a list,
        // otherwise the product goes straight to list 0 through onSelectFavList.
        this.position = position;
        this.mProduct = mProduct;
        if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerDetails() != null && customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(), allFeaturesResponse.getResult().getAllowOnHoldPostingOrder()) != null && !customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(), allFeaturesResponse.getResult().getAllowOnHoldPostingOrder())) {
            if (allFeaturesResponse.getResult() != null && allFeaturesResponse.getResult().getFavoriteList())
                productListPresentor.addToFavList(mProduct.getProductID());
            else
                productListPresentor.onSelectFavList(0L, mProduct.getProductID());
        } else {
            // Customers on hold, or with no known status, get the browsing-only dialog and the
            // swiped row is closed.
            if ((customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && !customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust()) || (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust())) {
                showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                productAdapter.swipeClose();
            }
        }
    }

    @Override
    public void showBuyInPopUp(GetProductListResponse.Product mProduct, final Integer productId, final float quantityValue, final Integer unitID, final Double price, final int position, final Boolean specialPrice, final String uomName) {
        // Buy-in confirmation: the positive button adds the item through the presenter directly,
        // without the order-multiple and stock checks of addItemToCart; the negative button hides
        // progress and closes the swipe. A missing unit name is stored as "Each".
        this.position = position;
        this.mProduct = mProduct;
        selectedUomName = uomName == null ? "Each" : uomName;
        ShowBuyInProductCustomDialog(getString(R.string.app_name), getString(R.string.buy_in_message), new OnAlertDialogFragmentListener() {
            @Override
            public void onNeutralizeButtonClick(int requestCode) {

            }

            @Override
            public void onPositiveButtonClick(int requestCode) {
                productListPresentor.addToCart(productId, quantityValue, unitID, price, isRepUser, specialPrice);
            }

            @Override
            public void onNegativeButtonClick(int requestCode) {
                hideProgressbar();
                productAdapter.swipeClose();
            }

            @Override
            public void interfaceAttachError(int errorCode, String message) {

            }

            @Override
            public void onBackPress(int requestCode) {

            }
        }, 1);
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void addToCart(GetProductListResponse.Product mProduct, Integer productDetailId, float quantity, Integer unitId, Double price, int position, Boolean isSpecial, String uomName) {
        this.position = position;
        this.mProduct = mProduct;
        // Customer features are read again so the checks below use the latest stored flags.
        customerFeatures = (GetCustomerFeatureResponse) Utilities.getInstance(getActivity()).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_CUSTOMER_FAETURE);

        selectedUomName = uomName != null ? uomName : "Each";

        // The typed quantity is written to the product and its row before any check, so the row
        // shows it even when a dialog follows.
        mProduct.setQuantity(quantity);
        productAdapter.notifyQuantityChanged(position, mProduct);

        // Debtor not on hold (a non-null false status): quantities above a non-zero MaxOQ open the
        // max dialog and quantities below MinOQ open the min dialog, and each dialog's callback
        // adds the chosen quantity. E.g. MaxOQ 10 and quantity 12 opens the max dialog, MinOQ 3
        // and quantity 2 the min dialog, and quantity 5 is added directly. A MaxOQ of 0 sets no
        // upper limit.
        if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerDetails() != null && customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(), allFeaturesResponse.getResult().getAllowOnHoldPostingOrder()) != null && !customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(), allFeaturesResponse.getResult().getAllowOnHoldPostingOrder())) {
            if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && customerFeatures.getResult().getCustomerFeatures().isMaxOQ() && customerFeatures.getResult().getCustomerFeatures().isMOQ()) {
                if (mProduct != null && mProduct.getMaxOQ(unitId) != null && quantity > mProduct.getMaxOQ(unitId) && mProduct.getMaxOQ(unitId) != 0) {
                    CommonUtils.setMaxOrderQuantity(getActivity(), position, mProduct, null, unitId, price, quantity, productDetailId, false, isSpecial, null, null, null, true, productAdapter, false, false, new AddToCartCallBack() {
                        @Override
                        public void productAddToCart(Integer adapterPosition, GetProductListResponse.Product product, GetTempCartItemsResponse.CartItem cartItem, Integer unitID, Double price, float quantity, Integer productId, boolean isFavourite, Boolean isSplPrice, boolean showBuyInPopUp, LatestSpecialResponse.LatestSpecial mLatestSpecialResponse) {
                            PantryListFragment.this.mProduct.setuOMID(unitID);
                            showProgressbar();
                            addItemToCart(false, productId, quantity, unitID, price, isSplPrice, product.getStockQuantity(), getTotalUnits(product.getDynamicUOM(), unitID, product.getPrices().getQuantityPerUnit()));
                        }
                    });
                } else if (mProduct != null && mProduct.getMinOQ(unitId) != null && quantity < mProduct.getMinOQ(unitId)) {
                    CommonUtils.setMinOrderQuantity(getActivity(), position, mProduct, null, unitId, price, quantity, productDetailId, false, isSpecial, null, null, null, true, productAdapter, false, false, new AddToCartCallBack() {
                        @Override
                        public void productAddToCart(Integer adapterPosition, GetProductListResponse.Product product, GetTempCartItemsResponse.CartItem cartItem, Integer unitID, Double price, float quantity, Integer productId, boolean isFavourite, Boolean isSplPrice, boolean showBuyInPopUp, LatestSpecialResponse.LatestSpecial mLatestSpecialResponse) {
                            PantryListFragment.this.mProduct.setuOMID(unitID);
                            showProgressbar();
                            addItemToCart(false, productId, quantity, unitID, price, isSplPrice, product.getStockQuantity(), getTotalUnits(product.getDynamicUOM(), unitID, product.getPrices().getQuantityPerUnit()));
                        }
                    });
                } else {
                    showProgressbar();
                    this.mProduct.setuOMID(unitId);
                    // Only this direct path guards against missing prices, falling back to 1 unit
                    // per quantity.
                    addItemToCart(false, productDetailId, quantity, unitId, price, isSpecial, mProduct.getStockQuantity(), getTotalUnits(mProduct.getDynamicUOM(), unitId, mProduct.getPrices() != null ? mProduct.getPrices().getQuantityPerUnit() : 1));

                }
            } else if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && customerFeatures.getResult().getCustomerFeatures().isMaxOQ()) {

                if (mProduct != null && mProduct.getMaxOQ(unitId) != null && quantity > mProduct.getMaxOQ(unitId) && mProduct.getMaxOQ(unitId) != 0) {
                    CommonUtils.setMaxOrderQuantity(getActivity(), position, mProduct, null, unitId, price, quantity, productDetailId, false, isSpecial, null, null, null, true, productAdapter, false, false, new AddToCartCallBack() {
                        @Override
                        public void productAddToCart(Integer adapterPosition, GetProductListResponse.Product product, GetTempCartItemsResponse.CartItem cartItem, Integer unitID, Double price, float quantity, Integer productId, boolean isFavourite, Boolean isSplPrice, boolean showBuyInPopUp, LatestSpecialResponse.LatestSpecial mLatestSpecialResponse) {
                            PantryListFragment.this.mProduct.setuOMID(unitID);
                            showProgressbar();
                            addItemToCart(false, productId, quantity, unitID, price, isSplPrice, product.getStockQuantity(), getTotalUnits(product.getDynamicUOM(), unitID, product.getPrices().getQuantityPerUnit()));
                        }
                    });
                } else {
                    showProgressbar();
                    this.mProduct.setuOMID(unitId);
                    addItemToCart(false, productDetailId, quantity, unitId, price, isSpecial, mProduct.getStockQuantity(), getTotalUnits(mProduct.getDynamicUOM(), unitId, mProduct.getPrices().getQuantityPerUnit()));
                }
            } else if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && customerFeatures.getResult().getCustomerFeatures().isMOQ()) {

                if (mProduct != null && mProduct.getMinOQ(unitId) != null && quantity < mProduct.getMinOQ(unitId)) {
                    CommonUtils.setMinOrderQuantity(getActivity(), position, mProduct, null, unitId, price, quantity, productDetailId, false, isSpecial, null, null, null, true, productAdapter, false, false, new AddToCartCallBack() {
                        @Override
                        public void productAddToCart(Integer adapterPosition, GetProductListResponse.Product product, GetTempCartItemsResponse.CartItem cartItem, Integer unitID, Double price, float quantity, Integer productId, boolean isFavourite, Boolean isSplPrice, boolean showBuyInPopUp, LatestSpecialResponse.LatestSpecial mLatestSpecialResponse) {
                            PantryListFragment.this.mProduct.setuOMID(unitID);
                            showProgressbar();
                            addItemToCart(false, productId, quantity, unitID, price, isSplPrice, product.getStockQuantity(), getTotalUnits(product.getDynamicUOM(), unitID, product.getPrices().getQuantityPerUnit()));
                        }
                    });
                } else {
                    showProgressbar();
                    this.mProduct.setuOMID(unitId);
                    addItemToCart(false, productDetailId, quantity, unitId, price, isSpecial, mProduct.getStockQuantity(), getTotalUnits(mProduct.getDynamicUOM(), unitId, mProduct.getPrices().getQuantityPerUnit()));
                }
            } else {
                showProgressbar();
                this.mProduct.setuOMID(unitId);
                addItemToCart(false, productDetailId, quantity, unitId, price, isSpecial, mProduct.getStockQuantity(), getTotalUnits(mProduct.getDynamicUOM(), unitId, mProduct.getPrices().getQuantityPerUnit()));
            }
        } else {
            if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && !customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust()) {
                showToast(getString(R.string.browsing_app), Toast.LENGTH_LONG);
                productAdapter.swipeClose();
            } else if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && customerFeatures.getResult().getCustomerFeatures().isMaxOQ() && customerFeatures.getResult().getCustomerFeatures().isMOQ()) {

                if (mProduct != null && mProduct.getMaxOQ(unitId) != null && quantity > mProduct.getMaxOQ(unitId) && mProduct.getMaxOQ(unitId) != 0) {
                    CommonUtils.setMaxOrderQuantity(getActivity(), position, mProduct, null, unitId, price, quantity, productDetailId, false, isSpecial, null, null, null, true, productAdapter, false, false, new AddToCartCallBack() {
                        @Override
                        public void productAddToCart(Integer adapterPosition, GetProductListResponse.Product product, GetTempCartItemsResponse.CartItem cartItem, Integer unitID, Double price, float quantity, Integer productId, boolean isFavourite, Boolean isSplPrice, boolean showBuyInPopUp, LatestSpecialResponse.LatestSpecial mLatestSpecialResponse) {
                            showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                        }
                    });
                } else if (mProduct != null && mProduct.getMinOQ(unitId) != null && quantity < mProduct.getMinOQ(unitId)) {
                    CommonUtils.setMinOrderQuantity(getActivity(), position, mProduct, null, unitId, price, quantity, productDetailId, false, isSpecial, null, null, null, true, productAdapter, false, false, new AddToCartCallBack() {
                        @Override
                        public void productAddToCart(Integer adapterPosition, GetProductListResponse.Product product, GetTempCartItemsResponse.CartItem cartItem, Integer unitID, Double price, float quantity, Integer productId, boolean isFavourite, Boolean isSplPrice, boolean showBuyInPopUp, LatestSpecialResponse.LatestSpecial mLatestSpecialResponse) {
                            showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                        }
                    });
                } else {
                    showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                }
            } else if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && customerFeatures.getResult().getCustomerFeatures().isMaxOQ()) {

                if (mProduct != null && mProduct.getMaxOQ(unitId) != null && quantity > mProduct.getMaxOQ(unitId) && mProduct.getMaxOQ(unitId) != 0) {
                    CommonUtils.setMaxOrderQuantity(getActivity(), position, mProduct, null, unitId, price, quantity, productDetailId, false, isSpecial, null, null, null, true, productAdapter, false, false, new AddToCartCallBack() {
                        @Override
                        public void productAddToCart(Integer adapterPosition, GetProductListResponse.Product product, GetTempCartItemsResponse.CartItem cartItem, Integer unitID, Double price, float quantity, Integer productId, boolean isFavourite, Boolean isSplPrice, boolean showBuyInPopUp, LatestSpecialResponse.LatestSpecial mLatestSpecialResponse) {
                            showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                        }
                    });
                } else {
                    showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                }
            } else if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && customerFeatures.getResult().getCustomerFeatures().isMOQ()) {

                if (mProduct != null && quantity < mProduct.getMinOQ(unitId)) {
                    CommonUtils.setMinOrderQuantity(getActivity(), position, mProduct, null, unitId, price, quantity, productDetailId, false, isSpecial, null, null, null, true, productAdapter, false, false, new AddToCartCallBack() {
                        @Override
                        public void productAddToCart(Integer adapterPosition, GetProductListResponse.Product product, GetTempCartItemsResponse.CartItem cartItem, Integer unitID, Double price, float quantity, Integer productId, boolean isFavourite, Boolean isSplPrice, boolean showBuyInPopUp, LatestSpecialResponse.LatestSpecial mLatestSpecialResponse) {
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


    }

    @Override
    public void productAddedSuccessfully() {
        // Presenter callback after a cart add; it reads mProduct, position and selectedUomName
        // stored by whichever entry point started the add.
        hideProgressbar();

        // A quantity of 0 is worded as 1, and quantities above 1 take the plural strings.
        float quantity = (this.mProduct.getQuantity() == 0) ? 1 : this.mProduct.getQuantity();

        String selectedUomNameTemp = selectedUomName != null ? selectedUomName : "Each";

        selectedUomNameTemp = selectedUomNameTemp == null ? "EA" : selectedUomNameTemp;
        String uomName;

        // "EA" and "EACH" (any case) use the unit strings, "CTN" and "CARTON" the carton strings;
        // any other name is put in front of a fixed English sentence. The isInCart flag picks the
        // update wording over the added wording.
        if (selectedUomNameTemp.equalsIgnoreCase("EA")) {
            if (this.mProduct.isInCart) {
                uomName = getString(quantity > 1 ? R.string.units_update_success : R.string.unit_update_success);
            } else {
                uomName = getString(quantity > 1 ? R.string.units_added_success : R.string.unit_added_success);
            }
        } else if (selectedUomNameTemp.equalsIgnoreCase("EACH")) {
            if (this.mProduct.isInCart) {
                uomName = getString(quantity > 1 ? R.string.units_update_success : R.string.unit_update_success);
            } else {
                uomName = getString(quantity > 1 ? R.string.units_added_success : R.string.unit_added_success);
            }
        } else if (selectedUomNameTemp.equalsIgnoreCase("CTN")) {
            if (this.mProduct.isInCart) {
                uomName = getString(quantity > 1 ? R.string.cartons_update_success : R.string.carton_update_success);
            } else {
                uomName = getString(quantity > 1 ? R.string.cartons_add_success : R.string.carton_add_success);
            }
        } else if (selectedUomNameTemp.equalsIgnoreCase("CARTON")) {
            if (this.mProduct.isInCart) {
                uomName = getString(quantity > 1 ? R.string.cartons_update_success : R.string.carton_update_success);
            } else {
                uomName = getString(quantity > 1 ? R.string.cartons_add_success : R.string.carton_add_success);
            }
        } else {
            if (this.mProduct.isInCart) {
                uomName = selectedUomNameTemp + " update successfully in the cart";
            } else {
                uomName = selectedUomNameTemp + " added successfully in the cart";
            }
        }

        // With decimals allowed the quantity keeps two decimals; otherwise it is rounded, e.g. 2.5
        // shows as 3 and 2.4 as 2.
        String message = customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && customerFeatures.getResult().getCustomerFeatures().isAllowDecimal() ? (Utilities.roundTwoFloat(quantity)) + " " + uomName : Math.round(quantity) + " " + uomName;

        // After the dialog the product is marked in the cart, its row icon refreshed, the swipe
        // closed and the header count re-requested through getCount.
        productAddedToCartSuccessDialog(this.mProduct.getProductName(), message);
        this.mProduct.setInCart(true);
        this.mProduct.setuOMID(this.mProduct.getUOMID());
        productAdapter.notifyCartIconChanged(position, this.mProduct);
        productAdapter.swipeClose();
        productListPresentor.getCartCount(isRepUser);
        hideProgressbar();
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void showDatePicker(GetProductListResponse.Product mProduct, Integer productId, float quantityValue, Integer unitID, Double price, int position, boolean showPopup, Boolean specialPrice, String uomName, boolean isBuyin) {
        // Packs the pending add into arguments for DatePickerFragment; the picker reports back
        // through showDatePickerDialog because this fragment is set as its listener.
        Bundle bundle = new Bundle();
        bundle.putDouble(Constants.KEY_PRICE, price);
        bundle.putFloat(Constants.KEY_QUANTITY, quantityValue);
        bundle.putInt(Constants.KEY_UNIT_ID, unitID);
        bundle.putInt(Constants.KEY_PRODUCTID, productId);
        bundle.putInt("key_position", position);
        bundle.putBoolean(Constants.KEY_IS_QUANTITY, showPopup);
        // This key string ends with a space, so the picker must read it with exactly the same
        // string.
        bundle.putSerializable("KEY_PRODUCT_LIST ", mProduct);
        bundle.putBoolean(Constants.KEY_IS_SPL_Price, specialPrice);
        bundle.putString(Constants.KEY_UOM_NAME, uomName);
        bundle.putBoolean("KEY_IS_BUY", isBuyin);

        DatePickerFragment datePickerFragment = new DatePickerFragment();
        datePickerFragment.setDatePickerListener(this);
        datePickerFragment.setArguments(bundle);
        // The picker is added on top instead of replacing this fragment, so this fragment and its
        // state remain underneath to receive the result.
        addFragment(R.id.activity_main_container_frame, datePickerFragment, "DatePickerFragment", true, getContext());
        // Same search collapse as in onClick; with no search view the trace is printed and the
        // header items are left unchanged.
        try {
            searchView.onActionViewCollapsed();
            ((MainActivity) getActivity()).setItemsVisibility(true);//to show all items in header
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void noProduct() {
        hideProgressbar();
        // The non-food version words the same error around favourites instead of products.
        if (allFeaturesResponse.getResult().getNonFoodVersion())
            showDialog(getString(R.string.error), getString(R.string.no_fav_product));
        else
            showDialog(getString(R.string.error), getString(R.string.no_product));
    }

    @Override
    public void getCount(Integer count) {
        // Pushes the presenter's cart count into the header badge.
        cartCount(count);
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void showQuantityPopUP(GetProductListResponse.Product mProduct, int adapterPosition, Integer unitId, Integer productId, int position, Double price, Boolean isSpecial, String uomName, boolean isBuyIn, Integer packSize) {
        // Stores the row state for productAddedSuccessfully before opening the shared quantity
        // dialog, with "Each" standing in for a missing unit name.
        this.position = position;
        this.mProduct = mProduct;
        selectedUomName = uomName != null ? uomName : "Each";
        CommonUtils.quantityValueDialog(getActivity(), adapterPosition, mProduct, null, price, unitId, productId, 0, null, null, false, false, isSpecial, customerFeatures, productAdapter, false, PreferenceHandler.readString(getActivity(), PreferenceHandler.USER_TYPE, ""), isBuyIn, new QuantityCallBack() {
            @Override
            public void setValue(Integer position, GetProductListResponse.Product mProduct, GetTempCartItemsResponse.CartItem cartItem, Integer unitID, Double price, float quantityValue, Integer productId, boolean flag, Boolean isSpecial, boolean isRecurringOrder, boolean stickyType, boolean isBuyStock) {
                // In recurring mode the recurring cart is updated with the callback product's own
                // quantity cast to int (2.7 becomes 2), not with quantityValue; the presenter then
                // calls addedToRecurrCart.
                if (isFromRecurrCart)
                    productListPresentor.addUpdateItemRecurringOrder(recurrID, 0, mProduct.getProductID(), (int) mProduct.getQuantity());
                else {
                    // Outside recurring mode, a debtor not on hold gets the row refreshed and the
                    // item added; both isRecurringOrder branches run the same add.
                    if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerDetails() != null && customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(), allFeaturesResponse.getResult().getAllowOnHoldPostingOrder()) != null && !customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(), allFeaturesResponse.getResult().getAllowOnHoldPostingOrder())) {
                        productAdapter.notifyQuantityChanged(position, mProduct);
                        if (isRecurringOrder) {
                            showProgressbar();
                            PantryListFragment.this.mProduct.setuOMID(unitID);
                            addItemToCart(isBuyStock, productId, quantityValue, unitID, price, isSpecial, mProduct.getStockQuantity() != null ? mProduct.getStockQuantity() : 0f, getTotalUnits(mProduct.getDynamicUOM(), unitID, mProduct.getPrices().getQuantityPerUnit()));
                        } else {
                            showProgressbar();
                            PantryListFragment.this.mProduct.setuOMID(unitID);
                            addItemToCart(isBuyStock, productId, quantityValue, unitID, price, isSpecial, mProduct.getStockQuantity() != null ? mProduct.getStockQuantity() : 0f, getTotalUnits(mProduct.getDynamicUOM(), unitID, mProduct.getPrices().getQuantityPerUnit()));
                        }
                    } else if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && (!customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust()) || (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust())) {
                        showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                    }
                }
            }
        }, packSize);
    }

    private void addItemToCartAfterCheck(boolean showPopup, final Integer productId, final float quantityValue, final Integer unitID, final Double price, final Boolean isSpecial, final Float stockQuantity, Float totalUnits) {
        // Final step before the presenter adds to the cart. With showPopup the buy-in confirmation
        // comes first and only its positive button runs the checks; without it the same checks run
        // at once.
        final float finalQuantityValue = quantityValue;
        final Integer productDetailID = productId;
        if (showPopup) {
            ShowBuyInProductCustomDialog(getString(R.string.app_name), getString(R.string.buy_in_message), new OnAlertDialogFragmentListener() {
                @Override
                public void onNeutralizeButtonClick(int requestCode) {

                }

                @Override
                public void onPositiveButtonClick(int requestCode) {


                    // Backorder on and quantity above stock: with stock above 0, a dialog offers
                    // the stock amount, e.g. stock 4 and request 6 shows "4.0" and on confirm adds
                    // 4; with none the out-of-season or no-stock message is shown and the
                    // quantity reset to 0.
                    if (allFeaturesResponse.getResult().getBackorder()) {

                        if (finalQuantityValue > stockQuantity) {

                            if (stockQuantity > 0) {
                                CommonUtils.showBackorderDialog(getActivity(), stockQuantity + "", new Callback() {
                                    @Override
                                    public void update(String expectedDate) {
                                        mProduct.setQuantity(stockQuantity);
                                        productListPresentor.addToCart(productDetailID, stockQuantity, unitID, price, isRepUser, isSpecial);
                                    }
                                });

                            } else if ((mProduct.isOutofSeason())) {
                                hideProgressbar();
                                CommonUtils.showNoSeasonAvailble(getActivity());
                                mProduct.setQuantity(0);
                            } else {
                                hideProgressbar();
                                CommonUtils.showNoStockAvailble(getActivity());
                                mProduct.setQuantity(0);
                            }


                        } else {
                            if (stockQuantity >= 0) {
                                productListPresentor.addToCart(productDetailID, finalQuantityValue, unitID, price, isRepUser, isSpecial);
                            } else if ((mProduct.isOutofSeason())) {
                                hideProgressbar();
                                CommonUtils.showNoSeasonAvailble(getActivity());
                                mProduct.setQuantity(0);
                            } else {
                                hideProgressbar();
                                CommonUtils.showNoStockAvailble(getActivity());
                                mProduct.setQuantity(0);
                            }
                        }

                    } else if (stockQuantity >= 0) {
                        productListPresentor.addToCart(productDetailID, finalQuantityValue, unitID, price, isRepUser, isSpecial);
                    } else if ((mProduct.isOutofSeason())) {
                        hideProgressbar();
                        CommonUtils.showNoSeasonAvailble(getActivity());
                        mProduct.setQuantity(0);
                    } else {
                        // In this branch the no-stock message leaves the product quantity
                        // unchanged.
                        hideProgressbar();
                        CommonUtils.showNoStockAvailble(getActivity());
                    }
                }

                @Override
                public void onNegativeButtonClick(int requestCode) {
                    hideProgressbar();
                    productAdapter.swipeClose();
                }

                @Override
                public void interfaceAttachError(int errorCode, String message) {

                }

                @Override
                public void onBackPress(int requestCode) {

                }
            }, 1);


        } else {
            // Same checks as the buy-in branch above, run without asking first.
            if (allFeaturesResponse.getResult().getBackorder()) {
                if (finalQuantityValue > stockQuantity) {

                    if (stockQuantity > 0) {
                        CommonUtils.showBackorderDialog(getActivity(), stockQuantity + "", new Callback() {
                            @Override
                            public void update(String expectedDate) {
                                mProduct.setQuantity(stockQuantity);
                                productListPresentor.addToCart(productDetailID, stockQuantity, unitID, price, isRepUser, isSpecial);
                            }
                        });

                    } else if ((mProduct.isOutofSeason())) {
                        hideProgressbar();
                        CommonUtils.showNoSeasonAvailble(getActivity());
                        mProduct.setQuantity(0);
                    } else {
                        hideProgressbar();
                        CommonUtils.showNoStockAvailble(getActivity());
                        mProduct.setQuantity(0);
                    }


                } else {

                    if (stockQuantity >= 0) {
                        productListPresentor.addToCart(productDetailID, finalQuantityValue, unitID, price, isRepUser, isSpecial);
                    } else if ((mProduct.isOutofSeason())) {
                        hideProgressbar();
                        CommonUtils.showNoSeasonAvailble(getActivity());
                        mProduct.setQuantity(0);
                    } else {
                        hideProgressbar();
                        CommonUtils.showNoStockAvailble(getActivity());
                        mProduct.setQuantity(0);
                    }

                }

            } else if (stockQuantity >= 0) {
                productListPresentor.addToCart(productDetailID, finalQuantityValue, unitID, price, isRepUser, isSpecial);
            } else if ((mProduct.isOutofSeason())) {
                hideProgressbar();
                CommonUtils.showNoSeasonAvailble(getActivity());
                mProduct.setQuantity(0);
            } else {
                hideProgressbar();
                CommonUtils.showNoStockAvailble(getActivity());
                mProduct.setQuantity(0);
            }
        }
    }

    private void addItemToCart(boolean showPopup, final Integer productId, final float quantityValue,
                               final Integer unitID, final Double price, final Boolean isSpecial, final Float stockQuantity, Float totalUnits) {
        if (stockQuantity == null) {
            addItemToCart(showPopup, productId, quantityValue, unitID, price, isSpecial, 0f, totalUnits);
            return;
        }
        // Rounds the quantity up to a whole multiple of units when order multiples are on and the
        // unit name contains "EA" or "ea". E.g. 6 units per pack and
        // quantity 8 gives remainder 2 and a new quantity of 6 + 6 = 12, while 12 stays 12.
        if (allFeaturesResponse.getResult().getOrderMultiples() && (selectedUomName.contains("EA") || selectedUomName.contains("ea"))) {
            float reminder = quantityValue % totalUnits;
            if (reminder != 0) {
                float newQuantity = (quantityValue - reminder) + totalUnits;
                // The rounded quantity is written to the product so the success message and row
                // show what was sent.
                hideProgressbar();
                mProduct.setQuantity(newQuantity);
                addItemToCartAfterCheck(showPopup, productId, newQuantity, unitID, price, isSpecial, stockQuantity, totalUnits);
            } else
                addItemToCartAfterCheck(showPopup, productId, quantityValue, unitID, price, isSpecial, stockQuantity, totalUnits);
        } else {
            addItemToCartAfterCheck(showPopup, productId, quantityValue, unitID, price, isSpecial, stockQuantity, totalUnits);
        }
    }

    private Float getTotalUnitsCart(List<GetTempCartItemsResponse.DynamicUOM> dynamicUOMList, Integer unitID) {
        // Units per cart-item unit: the quantity per unit of the entry whose UOMID matches, or 1.0
        // when the list is null or has no match.
        Float total = 1.0f;
        if (dynamicUOMList != null) {
            for (int i = 0; i < dynamicUOMList.size(); i++) {
                if (dynamicUOMList.get(i).getUOMID() == unitID) {
                    // The value is turned into a float through its text form.
                    total = Float.parseFloat(dynamicUOMList.get(i).getQuantityPerUnit() + "");
                    break;
                }
            }
        }
        return total;
    }

    private Float getTotalUnits(List<GetProductListResponse.DynamicUOM> dynamicUOMList, Integer unitID, float defQuantityPerUnit) {
        // Units per product unit: the matching entry's quantity per unit, e.g. ids 1 to 1 and 2 to
        // 12 give 12 for unitID 2. With a list but no match the result is 1.0; only a null list
        // falls back to defQuantityPerUnit, and then only when it is above 0.
        Float total = 1.0f;
        if (dynamicUOMList != null) {
            for (int i = 0; i < dynamicUOMList.size(); i++) {
                if (dynamicUOMList.get(i).getUOMID() == unitID) {
                    total = dynamicUOMList.get(i).getQuantityPerUnit();
                    break;
                }
            }
        } else
            total = defQuantityPerUnit > 0.0f ? defQuantityPerUnit : 1.0f;
        return total;
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void hideProgress() {
        hideProgressbar();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showProgress() {
        showProgressbar();
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void setValue(int position, GetProductListResponse.Product mProduct) {
        // Presenter asks for a row to be redrawn with the product's new quantity.
        productAdapter.notifyQuantityChanged(position, mProduct);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void productAddedFavListSuccessfully() {
        // Uses the product and row stored by addToFavList to show the favourite icon as filled.
        showDialog(getString(R.string.app_name), getString(R.string.added_successfully));
        mProduct.setInPantry(true);
        productAdapter.notifyFavIconChanged(position, mProduct);
        hideProgressbar();
        productAdapter.swipeClose();
    }

    @Override
    public void close() {
        // Presenter request to close the swiped row.
        productAdapter.swipeClose();
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void showFavPantryMessage() {
        // Copy-list result; the non-food version words it as a favourite list instead of a pantry.
        hideProgressbar();
        if (allFeaturesResponse.getResult().getNonFoodVersion())
            showDialog(getString(R.string.app_name), getString(R.string.copy_fav));
        else
            showDialog(getString(R.string.app_name), getString(R.string.copy_pantry));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void noPantryExist(String pantryName) {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void samePantryExist(String pantryName) {
        // Copy-list validation found a list with the same name.
        hideProgressbar();
        if (allFeaturesResponse.getResult().getNonFoodVersion())
            showDialog(getString(R.string.app_name), getString(R.string.fav_exist));
        else
            showDialog(getString(R.string.app_name), getString(R.string.pantry_exist));
    }

    @Override
    public void showAddProductFail(String message) {
        // The server message is replaced by a fixed already-in-list text before the swiped row is
        // closed.
        hideProgressbar();
        if (allFeaturesResponse.getResult().getNonFoodVersion())
            showDialog(getString(R.string.app_name), getString(R.string.fav_already_exist));
        else
            showDialog(getString(R.string.app_name), getString(R.string.pantry_already_exist));
        productAdapter.swipeClose();
    }

    @Override
    public void noSearchedProductFound() {
        // Empty-state text is shown or hidden according to the presenter's search result.
        txtNoProduct.setVisibility(View.VISIBLE);
    }

    @Override
    public void searchedProductFound() {
        txtNoProduct.setVisibility(View.GONE);
    }

    @Override
    public void spinnerChanged() {
    }

    @Override
    public void setPantryListSorting(Integer[] quantityIndexes, Integer sortingType) {
        // Forwards the new row order after a drag to the presenter.
        productListPresentor.setPantryListSorting(quantityIndexes, sortingType);
    }

    @Override
    public void showDeleteSavedMessage(String message) {
        // After the saved order is deleted, its header icon is hidden.
        showToast(message, Toast.LENGTH_LONG);
        hideSaveIcon();
    }

    @Override
    public void amendSavedOrder() {
        // Called from the amend/delete dialog; nothing is sent unless a page with a saved order id
        // has been loaded.
        if (products != null && products.getResult() != null && products.getResult().getSavedOrder() != null)
            productListPresentor.amendSavedOrder(products.getResult().getSavedOrder(), isRepUser);
    }

    @Override
    public void sendItemEnquiry(String comment, Integer productId) {
        // Forwards an item enquiry; the reply arrives in showSendItemEnquiryMessage.
        productListPresentor.sendItemEnquiry(comment, productId);
    }

    @Override
    public void showSendItemEnquiryMessage(String message) {
        // A fixed confirmation is shown whatever message the server sent.
        showToast(getString(R.string.msg_enquiry), Toast.LENGTH_LONG);
    }


    private void search(final SearchView searchView) {
        // Stores the search view for the other methods and expands it. Submitting opens
        // SearchViewFragment with the query and hides the keyboard; typing alone does nothing
        // here, since returning false leaves it to the default handling.
        showMenuCartIcon();
        this.searchView = searchView;
        searchView.setIconified(false);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String text) {
                hideProgress();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isFromAddItemToDefaultPantry", false);
                bundle.putBoolean(Constants.KEYBOARD, true);
                bundle.putString(Constants.KEY_SEARCH_TEXT, text);
                SearchViewFragment searchViewFragment = new SearchViewFragment();
                searchViewFragment.setArguments(bundle);
                replaceFragment(R.id.activity_main_container_frame, searchViewFragment, "SearchViewFragment", true, getContext());
                Utilities.getInstance(getActivity());
                Utilities.showHideKeyboard(false);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
    }


    @Override
    public void onRightClick() {
        // Copy-list icon: for a debtor not on hold, a dialog asks for the new list name, which the
        // presenter validates against favId. With favId 0, the adapter's item id for row 0 is used
        // as the list id, and with no adapter the no-product dialog is shown.
        if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerDetails() != null && customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(), allFeaturesResponse.getResult().getAllowOnHoldPostingOrder()) != null && !customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(), allFeaturesResponse.getResult().getAllowOnHoldPostingOrder())) {
            CommonUtils.showCopyFavListDialog(getActivity(), allFeaturesResponse, "", new Callback() {
                @Override
                public void update(String favListName) {
                    if (productAdapter != null) {
                        if (favId == 0) {
                            favId = (int) productAdapter.getItemId(0);
                        }
                        productListPresentor.validate(favListName, favId, isRepUser);
                    } else
                        showDialog(getString(R.string.app_name), getString(R.string.no_product));

                }
            });
        } else {
            // On hold, a browsing-only toast is shown instead.
            if ((customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && !customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust()) || (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust())) {
                showToast(getString(R.string.browsing_app), Toast.LENGTH_LONG);
            }
        }
    }

    @Override
    public void onSaveClick() {
        // Saved-order icon: the dialog offers amend (amendSavedOrder, since this fragment is
        // passed in) and delete; delete asks for confirmation and then, for a debtor not on hold,
        // removes the saved order of the latest response.
        CommonUtils.showAmendAndDeleteSavedOrderDialog(getActivity(), this, new DeleteSavedOrderCallBack() {
            @Override
            public void update() {
                ShowDoubleButtonCustomDialog(getString(R.string.app_name), getString(R.string.delete_confirmation), new OnAlertDialogFragmentListener() {
                    @Override
                    public void onNeutralizeButtonClick(int requestCode) {

                    }

                    @Override
                    public void onPositiveButtonClick(int requestCode) {
                        if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerDetails() != null && customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(), allFeaturesResponse.getResult().getAllowOnHoldPostingOrder()) != null && !customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(), allFeaturesResponse.getResult().getAllowOnHoldPostingOrder())) {
                            if (products != null && products.getResult() != null && products.getResult().getSavedOrder() != null)
                                productListPresentor.deleteSavedOrder(products.getResult().getSavedOrder());
                        } else if ((customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && !customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust()) || (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust())) {
                            showToast(getString(R.string.browsing_app), Toast.LENGTH_LONG);
                        }
                    }

                    @Override
                    public void onNegativeButtonClick(int requestCode) {
                        hideProgressbar();
                    }

                    @Override
                    public void interfaceAttachError(int errorCode, String message) {

                    }

                    @Override
                    public void onBackPress(int requestCode) {

                    }
                }, 1);
            }
        });
    }

    @Override
    public void showDatePickerDialog(GetProductListResponse.Product mProduct, final Integer productId, double price, float quantityValue, final Integer unitID, Integer position, boolean showPopup, boolean defQty, boolean isSpecial, String uomName, boolean buyInPopUp, String frequency, boolean repetition, Date date, String poNumber) {
        // Result of DatePickerFragment: the search bar hidden for the picker is restored and the
        // row state stored. As in the other entry points, a missing unit name is stored as
        // "Each".
        showSearchBar();
        this.position = position;
        this.mProduct = mProduct;
        selectedUomName = uomName != null ? uomName : "Each";
        if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerDetails() != null && customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(), allFeaturesResponse.getResult().getAllowOnHoldPostingOrder()) != null && !customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(), allFeaturesResponse.getResult().getAllowOnHoldPostingOrder())) {
            // For a debtor not on hold, the picked quantity goes on the product before any check.
            this.mProduct.setQuantity(quantityValue);
            if (showPopup) {
                // defQty skips the order quantity checks, adds at once and closes the swipe;
                // otherwise the same MaxOQ and MinOQ dialogs as in addToCart run, with buyInPopUp
                // passed on to them.
                if (defQty) {
                    showProgressbar();
                    this.mProduct.setuOMID(unitID);
                    addItemToCart(buyInPopUp, productId, quantityValue, unitID, price, isSpecial, mProduct.getStockQuantity(), getTotalUnits(this.mProduct.getDynamicUOM(), unitID, this.mProduct.getPrices().getQuantityPerUnit()));
                    productAdapter.swipeClose();
                } else if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && customerFeatures.getResult().getCustomerFeatures().isMaxOQ() && customerFeatures.getResult().getCustomerFeatures().isMOQ()) {

                    if (mProduct != null && mProduct.getMaxOQ(unitID) != null && quantityValue > mProduct.getMaxOQ(unitID) && mProduct.getMaxOQ(unitID) != 0) {
                        CommonUtils.setMaxOrderQuantity(getActivity(), position, mProduct, null, unitID, price, quantityValue, productId, false, isSpecial, null, null, null, true, productAdapter, false, buyInPopUp, new AddToCartCallBack() {
                            @Override
                            public void productAddToCart(Integer adapterPosition, GetProductListResponse.Product product, GetTempCartItemsResponse.CartItem cartItem, Integer unitID, Double price, float quantityValue, Integer productId, boolean isFavourite, Boolean isSpecial, boolean isBuyIn, LatestSpecialResponse.LatestSpecial mLatestSpecialResponse) {
                                PantryListFragment.this.mProduct.setuOMID(unitID);
                                showProgressbar();
                                // This callback works out units from the cart item's unit list
                                // through getTotalUnitsCart, not from the product's.
                                addItemToCart(isBuyIn, productId, quantityValue, unitID, price, isSpecial, product.getStockQuantity(), getTotalUnitsCart(cartItem.getDynamicUOM(), unitID));
                            }
                        });
                    } else if (mProduct != null && quantityValue < mProduct.getMinOQ(unitID)) {
                        CommonUtils.setMinOrderQuantity(getActivity(), position, mProduct, null, unitID, price, quantityValue, productId, false, isSpecial, null, null, null, true, productAdapter, false, buyInPopUp, new AddToCartCallBack() {
                            @Override
                            public void productAddToCart(Integer adapterPosition, GetProductListResponse.Product product, GetTempCartItemsResponse.CartItem cartItem, Integer unitID, Double price, float quantityValue, Integer productId, boolean isFavourite, Boolean isSpecial, boolean isBuyIn, LatestSpecialResponse.LatestSpecial mLatestSpecialResponse) {
                                PantryListFragment.this.mProduct.setuOMID(unitID);
                                showProgressbar();
                                addItemToCart(isBuyIn, productId, quantityValue, unitID, price, isSpecial, product.getStockQuantity(), getTotalUnitsCart(cartItem.getDynamicUOM(), unitID));
                            }
                        });
                    } else {
                        showProgressbar();
                        this.mProduct.setuOMID(unitID);
                        addItemToCart(buyInPopUp, productId, quantityValue, unitID, price, isSpecial, mProduct.getStockQuantity(), getTotalUnits(this.mProduct.getDynamicUOM(), unitID, mProduct.getPrices().getQuantityPerUnit()));
                    }
                } else if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && customerFeatures.getResult().getCustomerFeatures().isMaxOQ()) {

                    if (mProduct != null && mProduct.getMaxOQ(unitID) != null && quantityValue > mProduct.getMaxOQ(unitID) && mProduct.getMaxOQ(unitID) != 0) {
                        CommonUtils.setMaxOrderQuantity(getActivity(), position, mProduct, null, unitID, price, quantityValue, productId, false, isSpecial, null, null, null, true, productAdapter, false, buyInPopUp, new AddToCartCallBack() {
                            @Override
                            public void productAddToCart(Integer adapterPosition, GetProductListResponse.Product product, GetTempCartItemsResponse.CartItem cartItem, Integer unitID, Double price, float quantityValue, Integer productId, boolean isFavourite, Boolean isSpecial, boolean isBuyIn, LatestSpecialResponse.LatestSpecial mLatestSpecialResponse) {
                                PantryListFragment.this.mProduct.setuOMID(unitID);
                                showProgressbar();
                                addItemToCart(isBuyIn, productId, quantityValue, unitID, price, isSpecial, product.getStockQuantity(), getTotalUnits(product.getDynamicUOM(), unitID, product.getPrices().getQuantityPerUnit()));
                            }
                        });
                    } else {
                        showProgressbar();
                        this.mProduct.setuOMID(unitID);
                        addItemToCart(buyInPopUp, productId, quantityValue, unitID, price, isSpecial, mProduct.getStockQuantity(), getTotalUnits(this.mProduct.getDynamicUOM(), unitID, mProduct.getPrices().getQuantityPerUnit()));
                    }
                } else if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && customerFeatures.getResult().getCustomerFeatures().isMOQ()) {

                    if (mProduct != null && quantityValue < mProduct.getMinOQ(unitID)) {
                        CommonUtils.setMinOrderQuantity(getActivity(), position, mProduct, null, unitID, price, quantityValue, productId, false, isSpecial, null, null, null, true, productAdapter, false, buyInPopUp, new AddToCartCallBack() {
                            @Override
                            public void productAddToCart(Integer adapterPosition, GetProductListResponse.Product product, GetTempCartItemsResponse.CartItem cartItem, Integer unitID, Double price, float quantityValue, Integer productId, boolean isFavourite, Boolean isSpecial, boolean isBuyIn, LatestSpecialResponse.LatestSpecial mLatestSpecialResponse) {
                                PantryListFragment.this.mProduct.setuOMID(unitID);
                                showProgressbar();
                                addItemToCart(isBuyIn, productId, quantityValue, unitID, price, isSpecial, product.getStockQuantity(), getTotalUnitsCart(cartItem.getDynamicUOM(), unitID));
                            }
                        });
                    } else {
                        showProgressbar();
                        this.mProduct.setuOMID(unitID);
                        addItemToCart(buyInPopUp, productId, quantityValue, unitID, price, isSpecial, mProduct.getStockQuantity(), getTotalUnits(this.mProduct.getDynamicUOM(), unitID, mProduct.getPrices().getQuantityPerUnit()));
                    }
                } else {
                    showProgressbar();
                    this.mProduct.setuOMID(unitID);
                    addItemToCart(buyInPopUp, productId, quantityValue, unitID, price, isSpecial, mProduct.getStockQuantity(), getTotalUnits(this.mProduct.getDynamicUOM(), unitID, mProduct.getPrices().getQuantityPerUnit()));
                }
            } else {
                if (allFeaturesResponse != null && allFeaturesResponse.getResult() != null && allFeaturesResponse.getResult().isShowQuantityPopup()) {
                    CommonUtils.quantityValueDialog(getActivity(), position, this.mProduct, null, price, unitID, productId, 0, null, null, false, false, isSpecial, customerFeatures, productAdapter, false, PreferenceHandler.readString(getActivity(), PreferenceHandler.USER_TYPE, ""), buyInPopUp, new QuantityCallBack() {
                        @Override
                        public void setValue(final Integer position, final GetProductListResponse.Product mProduct, GetTempCartItemsResponse.CartItem cartItem, final Integer unitID, final Double price, float quantityValue, final Integer productID, final boolean flag, Boolean isSpecial, boolean isRecurringOrder, final boolean stickyType, boolean buyIn) {
                            productAdapter.notifyQuantityChanged(position, mProduct);
                            if (isRecurringOrder) {
                                showProgressbar();
                                PantryListFragment.this.mProduct.setuOMID(unitID);
                                addItemToCart(buyIn, productID, quantityValue, unitID, price, isSpecial, mProduct.getStockQuantity(), getTotalUnitsCart(cartItem.getDynamicUOM(), unitID));
                            } else {
                                showProgressbar();
                                PantryListFragment.this.mProduct.setuOMID(unitID);
                                addItemToCart(buyIn, productID, quantityValue, unitID, price, isSpecial, mProduct.getStockQuantity(), getTotalUnits(mProduct.getDynamicUOM(), unitID, mProduct.getPrices().getQuantityPerUnit()));
                            }
                        }
                    }, pageSize);
                } else {
                    showProgressbar();
                    this.mProduct.setuOMID(unitID);
                    addItemToCart(buyInPopUp, productId, quantityValue, unitID, price, isSpecial, mProduct.getStockQuantity(), getTotalUnits(this.mProduct.getDynamicUOM(), unitID, this.mProduct.getPrices().getQuantityPerUnit()));
                }
            }
        } else {
            if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && !customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust()) {
                showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
            } else {
                if (showPopup) {
                    if (defQty) {
                        showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                        productAdapter.swipeClose();
                    } else if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && customerFeatures.getResult().getCustomerFeatures().isMaxOQ() && customerFeatures.getResult().getCustomerFeatures().isMOQ()) {

                        if (mProduct != null && mProduct.getMaxOQ(unitID) != null && quantityValue > mProduct.getMaxOQ(unitID) && mProduct.getMaxOQ(unitID) != 0) {
                            CommonUtils.setMaxOrderQuantity(getActivity(), position, mProduct, null, unitID, price, quantityValue, productId, false, isSpecial, null, null, null, true, productAdapter, false, buyInPopUp, new AddToCartCallBack() {
                                @Override
                                public void productAddToCart(Integer adapterPosition, GetProductListResponse.Product product, GetTempCartItemsResponse.CartItem cartItem, Integer unitID, Double price, float quantityValue, Integer productId, boolean isFavourite, Boolean isSpecial, boolean isBuyIn, LatestSpecialResponse.LatestSpecial mLatestSpecialResponse) {
                                    showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                                }
                            });
                        } else if (mProduct != null && quantityValue < mProduct.getMinOQ(unitID)) {
                            CommonUtils.setMinOrderQuantity(getActivity(), position, mProduct, null, unitID, price, quantityValue, productId, false, isSpecial, null, null, null, true, productAdapter, false, buyInPopUp, new AddToCartCallBack() {
                                @Override
                                public void productAddToCart(Integer adapterPosition, GetProductListResponse.Product product, GetTempCartItemsResponse.CartItem cartItem, Integer unitID, Double price, float quantityValue, Integer productId, boolean isFavourite, Boolean isSpecial, boolean isBuyIn, LatestSpecialResponse.LatestSpecial mLatestSpecialResponse) {
                                    showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                                }
                            });
                        } else {
                            showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                        }

                    } else if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && customerFeatures.getResult().getCustomerFeatures().isMaxOQ()) {

                        if (mProduct != null && mProduct.getMaxOQ(unitID) != null && quantityValue > mProduct.getMaxOQ(unitID) && mProduct.getMaxOQ(unitID) != 0) {
                            CommonUtils.setMaxOrderQuantity(getActivity(), position, mProduct, null, unitID, price, quantityValue, productId, false, isSpecial, null, null, null, true, productAdapter, false, buyInPopUp, new AddToCartCallBack() {
                                @Override
                                public void productAddToCart(Integer adapterPosition, GetProductListResponse.Product product, GetTempCartItemsResponse.CartItem cartItem, Integer unitID, Double price, float quantityValue, Integer productId, boolean isFavourite, Boolean isSpecial, boolean isBuyIn, LatestSpecialResponse.LatestSpecial mLatestSpecialResponse) {
                                    showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                                }
                            });
                        } else {
                            showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                        }
                    } else if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && customerFeatures.getResult().getCustomerFeatures().isMOQ()) {

                        if (mProduct != null && quantityValue < mProduct.getMinOQ(unitID)) {
                            CommonUtils.setMinOrderQuantity(getActivity(), position, mProduct, null, unitID, price, quantityValue, productId, false, isSpecial, null, null, null, true, productAdapter, false, buyInPopUp, new AddToCartCallBack() {
                                @Override
                                public void productAddToCart(Integer adapterPosition, GetProductListResponse.Product product, GetTempCartItemsResponse.CartItem cartItem, Integer unitID, Double price, float quantityValue, Integer productId, boolean isFavourite, Boolean isSpecial, boolean isBuyIn, LatestSpecialResponse.LatestSpecial mLatestSpecialResponse) {
                                    showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                                }
                            });
                        } else {
                            showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                        }


                    } else {
                        showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                    }
                } else {
                    if (allFeaturesResponse != null && allFeaturesResponse.getResult() != null && allFeaturesResponse.getResult().isShowQuantityPopup()) {
                        CommonUtils.quantityValueDialog(getActivity(), position, this.mProduct, null, price, unitID, productId, 0, null, null, false, false, isSpecial, customerFeatures, productAdapter, false, PreferenceHandler.readString(getActivity(), PreferenceHandler.USER_TYPE, ""), buyInPopUp, new QuantityCallBack() {
                            @Override
                            public void setValue(Integer position, GetProductListResponse.Product mProduct, GetTempCartItemsResponse.CartItem cartItem, Integer unitID, Double price, float quantityValue, Integer productId, boolean flag, Boolean isSpecial, boolean isRecurringOrder, boolean stickyType, boolean isBuyStock) {
                                if (isRecurringOrder) {
                                    showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                                } else {
                                    showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                                }
                            }
                        }, pageSize);
                    } else {
                        showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                    }
                }
            }
        }
    }

    private void initSwipe(ProductsAdapter profileAdapter1) {
        // Each call builds a new helper over the given adapter and attaches it to the product
        // list; the field keeps the latest one for onStartDrag.
        ItemTouchHelper.Callback callback =
                new SimpleItemTouchHelperCallback(profileAdapter1);
        if (itemTouchHelper != null)
            itemTouchHelper.attachToRecyclerView(null);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(rvProductList);
    }

    @Override
    public void onSelectProduct(Integer productID) {
        // Opens ProductDetailFragment for the tapped product and collapses the search view, or
        // prints the trace when there is none.
        Bundle bundle = new Bundle();
        bundle.putInt(Constants.KEY_PRODUCTID, productID);
        bundle.putBoolean("KEY_IS_MENUOPTIONS_ICON_VISIBLE", true);
        ProductDetailFragment productDetailFragment = new ProductDetailFragment();
        productDetailFragment.setArguments(bundle);
        replaceFragment(R.id.activity_main_container_frame, productDetailFragment, "ProductDetailFragment", true, getActivity());
        try {
            searchView.onActionViewCollapsed();
            ((MainActivity) getActivity()).setItemsVisibility(true);//to show all items in header
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showGetFavListFail(String message) {
        // The customer has no favourite list yet, so a dialog offers to create one; the name
        // entered is validated by the presenter.
        hideProgress();
        CommonUtils.showAddFavListDialogOnNoFavourite(getActivity(), true, new Callback() {
            @Override
            public void update(String text) {
                showProgressbar();
                productListPresentor.validate(text, isRepUser);
            }
        });
        productAdapter.swipeClose();
    }

    @Override
    public void selectProduct(String message) {
        // Shows the presenter's message and closes the swiped row.
        hideProgress();
        showDialog(getString(R.string.app_name), message);
        productAdapter.swipeClose();
    }

    @Override
    public void goToCartScreen() {
        hideProgress();
        // Replaces this fragment with the cart screen.
        replaceFragment(R.id.activity_main_container_frame, new MyCartFragment(), "MyCartFragment2", true, getActivity());
    }

    @Override
    public void amendOrderFail(String message) {
        hideProgress();
        showToast(message, Toast.LENGTH_LONG);
    }

    @Override
    public void onFailed(String message) {
        // Besides the error dialog, the empty-state text is shown.
        hideProgressbar();
        showDialog(getString(R.string.app_name), message);
        txtNoProduct.setVisibility(View.VISIBLE);
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void deleteItemFromFavPantry(final Integer pantryListID, String name, final int adapterPosition) {
        // Asks for confirmation before removing the item from the list held in favId; the
        // presenter then reports the row through onDeleteSucces.
        ShowDoubleButtonCustomDialog(getString(R.string.app_name), getString(R.string.alert_favorite_list_delete) + " "
                + name + "?", new OnAlertDialogFragmentListener() {

            @Override
            public void onNeutralizeButtonClick(int requestCode) {

            }

            @Override
            public void onPositiveButtonClick(int requestCode) {
                productListPresentor.deleteItemFromFavPantry(favId, pantryListID, adapterPosition);
            }

            @Override
            public void onNegativeButtonClick(int requestCode) {
                hideProgressbar();
            }

            @Override
            public void interfaceAttachError(int errorCode, String message) {

            }

            @Override
            public void onBackPress(int requestCode) {

            }
        }, 1);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDeleteSucces(int adapterPosition) {
        // Removes the row at the position the presenter reported.
        productAdapter.removeItem(adapterPosition);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showErrorMessage(final String message) {
        hideProgressbar();
        showToast(message, Toast.LENGTH_LONG);
    }

    @Override
    public void removeFromFavList(GetProductListResponse.Product product, int position) {
        // The product is kept for unFavSuccess, while the row position goes to the presenter and
        // comes back with the reply; customers on hold get the browsing dialog and the row closes.
        this.mProduct = product;
        if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerDetails() != null && customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(), allFeaturesResponse.getResult().getAllowOnHoldPostingOrder()) != null && !customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(), allFeaturesResponse.getResult().getAllowOnHoldPostingOrder()))
            productListPresentor.unFavorite(product.getPantryItemID(), product.getPantryListID(), position);
        else {
            if ((customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && !customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust()) || (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust())) {
                showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                productAdapter.swipeClose();
            }
        }
    }

    @Override
    public void unFavSuccess(int position) {
        // Uses the product stored by removeFromFavList to clear its favourite icon.
        mProduct.setInPantry(false);
        productAdapter.notifyFavIconChanged(position, mProduct);
        hideProgressbar();
    }

    @Override
    public void addedToRecurrCart() {
        // Recurring mode only: the arguments this fragment was opened with are forwarded to
        // MyRecurringCart, which replaces it.
        productAddedToCartSuccessDialog(mProduct.getProductName(), "Message");
        Bundle bundle = new Bundle();
        bundle.putInt("planId", getArguments().getInt("planId"));
        bundle.putString("frequency", getArguments().getString("frequency"));
        bundle.putInt("addressID", getArguments().getInt("addressID"));
        bundle.putBoolean("isSuspended", getArguments().getBoolean("isSuspended"));
        bundle.putString("orderDate", getArguments().getString("orderDate"));
        bundle.putBoolean("isShowPopUpInitialSet", getArguments().getBoolean("isShowPopUpInitialSet"));
        MyRecurringCart myRecurringCart = new MyRecurringCart();
        myRecurringCart.setArguments(bundle);
        replaceFragment(R.id.activity_main_container_frame, myRecurringCart, "MyRecurringCart", false, getActivity());
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // The helper exists only after initSwipe has run, which needs the pantry sorting feature.
        itemTouchHelper.startDrag(viewHolder);
    }

    @Override
    public void incrementPage() {
        // Presenter callback after a page loads: the next scroll asks for the following page, and
        // the scroll guard is released.
        currentPage++;
        loading = false;
    }

    public boolean isFromFavList() {
        // A positive list id means a real pantry was opened.
        return favId > 0;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves every touch unconsumed, so it reaches the views underneath.
        return false;
    }
}
