/*
 * Shows a paged, filterable list of latest-special products for the pantry list whose id comes
 * from the fragment arguments, or id 0 when there is none, and lets the user add rows to the cart,
 * favourite or unfavourite them, delete them, reorder them by drag and copy the list. findViews
 * builds a ProductListLatestSpecialPresenter and asks it for the filters, the first page and the
 * cart count; the presenter answers through the LatestSpecialView callbacks here, such as
 * setAdapter, incrementPage, showMessage and productAddedSuccessfully. Cart, favourite and
 * unfavourite actions first record the product they act on in mProduct, and most also record its
 * row in position, so the success callbacks that arrive later can update the right row. Most cart
 * paths check the first customer's on-hold status and the min and max order quantity features,
 * then pass through addItemToCart's stock checks before the presenter's addToCart is called.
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
 * This class is to manage the latest special product list fragment.
 */
public class PantryListLatestSpecialFragment extends BaseFragment implements LatestSpecialView, MainActivity.OnRightIconClick, MainActivity.OnSaveRightIconClick, DatePickerDialogLatestSpecialCallBack, View.OnTouchListener, OnStartDragListener {
    private RecyclerView rvProductList;
    /**
     * Products of the result last passed to setAdapter. The min and max order quantity callbacks
     * and several showDatePickerDialog paths index into it by row position to read a product's
     * unit list, so a row index used there has to be valid in this list.
     */
    private List<LatestSpecialResponse.LatestSpecial> mProductsList;
    private View mProductListView;
    private SearchView searchView;
    private TextView txtNoProduct;
    private LatestSpecialAdapter productAdapter;
    private RecyclerView rvFilterList;
    /**
     * Filter id sent with each product list request; it stays 0 until selectFilter stores the id
     * the user picks.
     */
    private int filterID = 0;
    /**
     * Pantry list id read from the arguments in findViews; it stays 0 when there are no arguments
     * or the key is missing. isFromFavList treats any value above 0 as a pantry list, and
     * onRightClick replaces 0 with the first row's item id before copying.
     */
    private int favId = 0;
    /**
     * Row index of the product that the last cart or favourite action worked on;
     * productAddedSuccessfully and productAddedFavListSuccessfully use it to refresh that row once
     * the presenter reports success.
     */
    private int position;
    /**
     * pageSize is taken from Constants.PAGE_SIZE in findViews and sent with each later page
     * request; pageIndex goes up by one in every setAdapter call.
     */
    private int pageIndex, pageSize;
    /**
     * Page number sent with the next page request. It starts at 0, goes up by one in incrementPage
     * and goes back to 0 in selectFilter.
     */
    private int currentPage;
    private LinearLayoutManager mLayoutManager;
    /**
     * Page count from the last result. The scroll listener asks for more only while currentPage is
     * below it, and showMessage keeps the loaded rows on screen after an error only when it is
     * above 1.
     */
    private int totalPage;
    /**
     * True from the moment a next page is requested until incrementPage runs; while it is set the
     * scroll listener sends no further requests, so repeated scroll events near the end do not ask
     * for the same page again.
     */
    private boolean loading;
    private String filterText = "";
    private String searchText;
    /**
     * Whether the horizontal filter strip is shown; the filter button's click handler flips it and
     * sets the strip's visibility and the button's colour to match.
     */
    private Boolean isFilterShow = false;

    private Button btnAddItemToDefPantry;
    private ProductListLatestSpecialPresenter productListPresentor;
    /**
     * False only when the stored user type equals Constants.KEY_ROLE, true otherwise, including
     * when no type is stored; it is passed to the presenter with the list, cart count, add to cart
     * and copy requests.
     */
    private boolean isRepUser;
    private AllFeaturesResponse allFeaturesResponse;
    private GetCustomerFeatureResponse customerFeatures;
    /**
     * Unit name shown in the add-to-cart success message. Most setters replace null with "Each",
     * but showDatePickerDialog stores it as given, so productAddedSuccessfully replaces null again
     * before using it.
     */
    private String selectedUomName;
    /**
     * Product the last cart, favourite or unfavourite action worked on. The callbacks that follow
     * a presenter request, such as productAddedSuccessfully, productAddedFavListSuccessfully and
     * unFavSuccess, change this object, so they act on whichever product was recorded last.
     */
    private LatestSpecialResponse.LatestSpecial mProduct;
    private ProductListLatestSpecialPresentorImpl productListPresentorImpl;
    /**
     * Helper that gives the product list its swipe and drag handling. It is still null when the
     * presenter is created in findViews, since only initSwipe creates it, and initSwipe runs from
     * setAdapter only when the pantry sorting feature is on.
     */
    private ItemTouchHelper itemTouchHelper;

    /**
     * Pans the window instead of resizing it when the keyboard opens, inflates the product list
     * layout without a parent, and runs findViews on it before returning it, so the views,
     * listeners and first requests are all set up before the view is handed back.
     */
    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        mProductListView = inflater.inflate(R.layout.frag_product_list, null);
        findViews();
        return mProductListView;
    }

    /**
     * Closes any open swipe on a row. The null check is needed because the adapter exists only
     * after the first setAdapter call.
     */
    public void swipeClose() {
        if (productAdapter != null) {
            productAdapter.swipeClose();
        }
    }

    /**
     * After the base class's own handling, only the add item button is acted on: it opens
     * CategoriesFragment with the isFromAddItemToDefaultPantry flag set both in the arguments and
     * through setIsFromAddItemToDefaultPantry, then collapses the search view.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);


        if (view.getId() == R.id.btnAddItem) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isFromAddItemToDefaultPantry", true);
            setIsFromAddItemToDefaultPantry(true);
            CategoriesFragment categoriesFragment = new CategoriesFragment();
            categoriesFragment.setArguments(bundle);
            replaceFragment(R.id.activity_main_container_frame, categoriesFragment, "CategoriesFragment", true, getActivity());
            // Navigation has already happened above, so if searchView has not been set or the
            // activity cast fails, the exception is only printed.
            try {
                searchView.onActionViewCollapsed();
                ((MainActivity) getActivity()).setItemsVisibility(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Is used to initialize all the views.
     */
    private void findViews() {
        // Sets the header and search bar state, reads the stored feature settings, finds the
        // views, and only then creates the presenter and starts the first loads and listeners; the
        // presenter takes favId and rvProductList, so it is built after the arguments and views
        // are read.
        pageSize = Constants.PAGE_SIZE;
        setHeaderBarleftIcon(R.drawable.ic_sidemenu_menu);
        hideForwardMenu();
        setTitleBarTitle(getString(R.string.title_latest_special));
        hideSearchMenu();
        showSearchBar();
        hideFilterButton();
        hideSortButton();
        // Stored feature settings for the whole app. Methods such as noProduct, addToCart and
        // addItemToCart's dialog callbacks call getResult on it without a null check, so those
        // paths need it to be stored.
        allFeaturesResponse = (AllFeaturesResponse) Utilities.getInstance(getActivity()).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_FEATURE);
        rvProductList = mProductListView.findViewById(R.id.rvProductList);
        rvFilterList = mProductListView.findViewById(R.id.rvFiltert);
        txtNoProduct = mProductListView.findViewById(R.id.txtNoProduct);
        btnAddItemToDefPantry = mProductListView.findViewById(R.id.btnAddItem);
        currentPage = 0;
        pageIndex = 0;
        if (PreferenceHandler.readString(getActivity(), PreferenceHandler.USER_TYPE, "").equals(Constants.KEY_ROLE)) {
            isRepUser = false;
        } else {
            isRepUser = true;
        }
        // The button text uses a font loaded from the app assets by file name.
        btnAddItemToDefPantry.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Light_0.ttf"));
        mLayoutManager = new LinearLayoutManager(getContext());
        rvProductList.setLayoutManager(mLayoutManager);
        LinearLayoutManager layoutManger = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvFilterList.setLayoutManager(layoutManger);

        // getArguments returns null when no arguments were set; the resulting NullPointerException
        // lands in the catch block, giving favId 0 and the side menu icon. If arguments exist but
        // lack the pantry id, getInt returns 0 without an exception, so favId is 0 while the title
        // and back icon are still set.
        try {
            favId = getArguments().getInt(Constants.KEY_PANTRY_ID);
            setHeaderBarTitle(getArguments().getString(Constants.KEY_PANTRY_NAME));
            setHeaderBarleftIcon(R.drawable.back);
        } catch (Exception e) {
            favId = 0;
            setHeaderBarleftIcon(R.drawable.ic_sidemenu_menu);
        }
        // itemTouchHelper is still null at this point; the presenter receives that null, not the
        // helper that initSwipe creates later.
        productListPresentor = new ProductListLatestSpecialPresentorImpl(getActivity(), itemTouchHelper, rvProductList, false, this, this, favId, false);
        customerFeatures = (GetCustomerFeatureResponse) Utilities.getInstance(getActivity()).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_CUSTOMER_FAETURE);
        // The add item button is hidden, and the right header icon, whose clicks start the copy
        // list flow in onRightClick, is shown only when the copy pantry feature is on.
        btnAddItemToDefPantry.setVisibility(View.GONE);
        if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && customerFeatures.getResult().getCustomerFeatures().isCopyPantryEnabled()) {
            showRightIcon();
        }
        showMenuCartIcon();
        showOptionMenu();
        hideLogoutMenu();
        boolean isSearch = false;
        // The progress bar is shown before the filter, first page and cart count requests; page
        // callbacks such as setAdapter, showMessage, noProduct and onFailed hide it again.
        showProgressbar();
        productListPresentor.getFilters();
        // The first load always starts from the current filter with an empty search, at page
        // currentPage of 10 rows, and isSearch is false.
        productListPresentor.getProductList(filterID, favId, 10, "", currentPage, isRepUser, isSearch);
        productListPresentor.getCartCount(isRepUser);
        MainActivity activity = (MainActivity) getActivity();
        hideSearchMenu();
        // Registers this fragment for the header's right icon and save icon clicks, which arrive
        // in onRightClick and onSaveClick.
        setOnRightIconClickListener(this);
        setOnSaveRightIconClickListener(this);

        btnAddItemToDefPantry.setOnClickListener(PantryListLatestSpecialFragment.this);

        // The filter strip starts hidden. The filter button belongs to the activity layout, not to
        // this fragment's view, so it is looked up through getActivity.
        rvFilterList.setVisibility(View.GONE);
        final Button filterBtn = getActivity().findViewById(R.id.filterBtn);
        filterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFilterShow) {
                    isFilterShow = true;
                    rvFilterList.setVisibility(View.VISIBLE);
                    filterBtn.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
                    // Wrapping and mutating the drawable lets the tint apply to this instance
                    // without changing the shared resource state. setBounds is needed because
                    // setCompoundDrawables draws with whatever bounds are already set on the
                    // drawable.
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
        // Loads the next page when the list is scrolled to its end. With 20 rows loaded, 5 on
        // screen and the first visible row at 15, 20 - 5 = 15 is not more than 15, so the end is
        // reached; a request is then sent only if none is pending and currentPage is below
        // totalPage.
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
                if (!loading) {
                    if ((totalItemCount - visibleItemCount) <= (pastVisiblesItems)) {

                        if (currentPage < totalPage) {
                            if (productAdapter != null) {
                                // A loading footer row is added before the request; setAdapter and
                                // showMessage remove it again.
                                productAdapter.addLoadingFooter();
                            }
                            productListPresentor.getProductPantryList(filterID, favId, isRepUser, currentPage, pageSize, searchText);
                            // loading is set after the request and cleared by incrementPage, so
                            // further scroll events wait for the answer. For example, once the
                            // first page has arrived incrementPage makes currentPage 1, and with
                            // totalPage 3 the pages numbered 1 and 2 can still be requested.
                            loading = true;
                        }
                    }
                }
            }
        });
        ((MainActivity) getActivity()).setSelectedFragment(this);
    }

    /**
     * Called by the presenter with the adapter for a loaded page. Drag and swipe are attached only
     * with the pantry sorting feature, the loading footer is removed, mProductsList is replaced by
     * the result's products and the empty message is hidden before the adapter is set. The save
     * icon is shown only with the save order feature and only when searchView exists and is
     * iconified. totalPage is then taken from the result, which decides how far the scroll
     * listener keeps loading.
     */
    @Override
    public void setAdapter(LatestSpecialAdapter productsAdapter, LatestSpecialResponse.Result result) {
        if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && customerFeatures.getResult().getCustomerFeatures().isPantrySorting()) {
            initSwipe(productsAdapter);
        }
        productsAdapter.removeLoadingFooter();
        productAdapter = productsAdapter;
        mProductsList = result.getProducts();
        txtNoProduct.setVisibility(View.GONE);
        rvProductList.setAdapter(productAdapter);
        if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && customerFeatures.getResult().getCustomerFeatures().isSaveOrder()) {
            if (searchView != null) {
                if (searchView.isIconified()) {
                    showSaveRightIcon();
                }
            }
        }
        // The progress bar is hidden about 500 ms later from a new background thread, so this
        // method returns without waiting; hideProgressbar is therefore called on that thread, not
        // on the main thread.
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
        totalPage = result.getTotalPages();
        pageIndex++;
    }

    /**
     * API will give us error message in respective exception.
     *
     * @param error error message string
     */
    @Override
    public void showMessage(String error) {
        // When totalPage is above 1 and an adapter is attached, the error is treated as one from a
        // later page, so only the loading footer is removed and the rows already loaded stay
        // visible. Otherwise, for example on the first load while totalPage is still 0, the list
        // is hidden and the empty message is shown.
        hideProgressbar();
        if (totalPage > 1 && rvProductList.getAdapter() != null) {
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
     * Sets filter list adapter
     *
     * @param adapter filter list adapter
     */
    @Override
    public void setFilterAdapter(FilterAdapterLatestSpecial adapter) {
        // Sets the adapter the presenter built for the horizontal filter strip; the strip stays
        // hidden until the filter button is pressed.
        rvFilterList.setAdapter(adapter);
    }

    /**
     * Hiding filter list in case there is no filter available.
     */
    @Override
    public void noFilter() {
        rvFilterList.setVisibility(View.GONE);
    }

    /**
     * Callback used to get the selected filter from activity and make an API call to get the respective products list.
     *
     * @param filterId FilterId selected for OptionCode
     */
    @Override
    public void selectFilter(Integer filterId, int filterPosition) {
        // Restarts the list for the chosen filter: the id is stored, paging goes back to page 0
        // with loading cleared so scrolling can request again, the search view is collapsed, and
        // the old rows are detached and cleared before page 0 is requested. filterPosition only
        // scrolls the filter strip so the chosen filter stays in view.
        filterID = filterId;
        currentPage = 0;
        loading = false;
        showProgressbar();
        if (searchView != null) {
            searchView.setIconified(true);
        }
        rvProductList.setAdapter(null);
        if (productAdapter != null) {
            productAdapter.clearData();
        }
        rvFilterList.scrollToPosition(filterPosition);
        productListPresentor.getProductPantryList(filterId, favId, isRepUser, 0, pageSize, searchText);
    }

    /**
     * Opens the product detail screen for the tapped product with the menu options icon shown,
     * then collapses the search view; a missing search view only prints the exception.
     */
    @Override
    public void onSelectProduct(Integer productID) {
        Bundle bundle = new Bundle();
        bundle.putInt(Constants.KEY_PRODUCTID, productID);
        bundle.putBoolean("KEY_IS_MENUOPTIONS_ICON_VISIBLE", true);
        ProductDetailFragment productDetailFragment = new ProductDetailFragment();
        productDetailFragment.setArguments(bundle);
        replaceFragment(R.id.activity_main_container_frame, productDetailFragment, "ProductDetailFragment", true, getActivity());
        try {
            searchView.onActionViewCollapsed();
            ((MainActivity) getActivity()).setItemsVisibility(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the product and its row so productAddedFavListSuccessfully can mark it later. The
     * presenter is called only when the first customer detail's on-hold result is non-null and
     * false; otherwise, when the customer feature set is present, the browsing message is shown
     * whatever the browsing flag is, and the row's swipe is closed.
     */
    @Override
    public void addToFavList(LatestSpecialResponse.LatestSpecial mProduct, int productIndex) {

        this.position = productIndex;
        this.mProduct = mProduct;
        if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerDetails() != null && customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(), allFeaturesResponse.getResult().getAllowOnHoldPostingOrder()) != null && !customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(), allFeaturesResponse.getResult().getAllowOnHoldPostingOrder())) {
            productListPresentor.addToFavList(mProduct.getProductID());
        } else {

            if ((customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && !customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust()) || (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust())) {

                showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                productAdapter.swipeClose();
            }

        }
    }

    /**
     * Asks the user to confirm a buy-in purchase. On confirm the presenter's addToCart is called
     * at once with the given quantity and unit, without the on-hold, order quantity or stock
     * checks used elsewhere; on cancel the progress bar is hidden and the row's swipe closed. The
     * product, row and unit name, defaulting to "Each", are recorded first for
     * productAddedSuccessfully.
     */
    @Override
    public void showBuyInPopUp(final LatestSpecialResponse.LatestSpecial mProduct, final Integer productId, final float quantityValue, final Integer unitID, final Double price, final int position, final Boolean specialPrice, final String selectedUomName) {
        this.position = position;
        this.mProduct = mProduct;
        this.selectedUomName = (selectedUomName == null) ? "Each" : selectedUomName;
        ShowBuyInProductCustomDialog(getString(R.string.app_name), getString(R.string.buy_in_message), new OnAlertDialogFragmentListener() {
            @Override
            public void onPositiveButtonClick(int dialogFlag) {
                productListPresentor.addToCart(productId, quantityValue, unitID, price, isRepUser, specialPrice);
            }

            @Override
            public void onNegativeButtonClick(int dialogFlag) {
                hideProgressbar();
                productAdapter.swipeClose();
            }

            @Override
            public void onBackPress(int dialogFlag) {

            }

            @Override
            public void onNeutralizeButtonClick(int dialogFlag) {

            }

            @Override
            public void interfaceAttachError(int dialogFlag, String errorMsg) {

            }
        }, 1);
    }

    /**
     * Adds a row's product with the quantity chosen in the row. Customer features are read again
     * from stored preferences so the latest flags apply, and the quantity is written to the
     * product and its row refreshed before any check. For a customer not on hold, the max and min
     * order quantity features decide the path: when both are on the maximum is tested before the
     * minimum, and a quantity within limits, or no such feature, goes straight to addItemToCart.
     */
    @Override
    public void addToCart(final LatestSpecialResponse.LatestSpecial mProduct, final Integer productDetailId, final float quantity, final Integer unitId, final Double price, final int position, final Boolean specialPrice, final String selectedUomName) {
        this.position = position;
        this.mProduct = mProduct;
        customerFeatures = (GetCustomerFeatureResponse) Utilities.getInstance(getActivity()).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_CUSTOMER_FAETURE);
        this.selectedUomName = (selectedUomName != null) ? selectedUomName : "Each";
        mProduct.setQuantity(quantity);
        productAdapter.notifyQuantityChanged(position, null);
        if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerDetails() != null && customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(), allFeaturesResponse.getResult().getAllowOnHoldPostingOrder()) != null && !customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(), allFeaturesResponse.getResult().getAllowOnHoldPostingOrder())) {
            if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && customerFeatures.getResult().getCustomerFeatures().isMaxOQ() && customerFeatures.getResult().getCustomerFeatures().isMOQ()) {
                // The maximum applies only when it is non-null, non-zero and below the quantity:
                // with a maximum of 10 a quantity of 12 opens the max order dialog, while a
                // maximum of 0 never does. The dialog's callback adds the quantity it returns,
                // taking the unit list from mProductsList at the index it returns.
                if (mProduct != null && mProduct.getMaxOQ(unitId) != null && quantity > mProduct.getMaxOQ(unitId) && mProduct.getMaxOQ(unitId) != 0) {
                    CommonUtils.setMaxOrderQuantity(getActivity(), position, null, null, unitId, price, quantity, productDetailId, false, specialPrice, null, null, mProduct, true, null, false, false, new AddToCartCallBack() {
                        @Override
                        public void productAddToCart(Integer index, GetProductListResponse.Product product, GetTempCartItemsResponse.CartItem cartItem, Integer uomId, Double price, float qty, Integer productDetailId, boolean isFavourite, Boolean specialPrice, boolean isBuyIn, LatestSpecialResponse.LatestSpecial latestSpecial) {
                            PantryListLatestSpecialFragment.this.mProduct.setuOMID(uomId);
                            showProgressbar();
                            addItemToCart(false, productDetailId, qty, uomId, price, specialPrice, product.getStockQuantity(), getTotalUnits(mProductsList.get(index).getDynamicUOM(), uomId));
                        }
                    });
                } else if (mProduct != null && mProduct.getMinOQ(unitId) != null && quantity < mProduct.getMinOQ(unitId)) {
                    CommonUtils.setMinOrderQuantity(getActivity(), position, null, null, unitId, price, quantity, productDetailId, false, specialPrice, null, null, mProduct, true, null, false, false, new AddToCartCallBack() {
                        @Override
                        public void productAddToCart(Integer index, GetProductListResponse.Product product, GetTempCartItemsResponse.CartItem cartItem, Integer uomId, Double price, float qty, Integer productDetailId, boolean isFavourite, Boolean specialPrice, boolean isBuyIn, LatestSpecialResponse.LatestSpecial latestSpecial) {
                            PantryListLatestSpecialFragment.this.mProduct.setuOMID(uomId);
                            showProgressbar();
                            addItemToCart(false, productDetailId, qty, uomId, price, specialPrice, product.getStockQuantity(), getTotalUnits(mProductsList.get(index).getDynamicUOM(), uomId));
                        }
                    });
                } else {
                    // Within limits the product keeps the chosen unit and goes to addItemToCart
                    // with its own stock and the number of units per chosen unit from
                    // getTotalUnits.
                    showProgressbar();
                    this.mProduct.setuOMID(unitId);
                    addItemToCart(false, productDetailId, quantity, unitId, price, specialPrice, mProduct.getStockQuantity(), getTotalUnits(mProduct.getDynamicUOM(), unitId));
                }
            } else if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && customerFeatures.getResult().getCustomerFeatures().isMaxOQ()) {
                if (mProduct != null && mProduct.getMaxOQ(unitId) != null && quantity > mProduct.getMaxOQ(unitId) && mProduct.getMaxOQ(unitId) != 0) {
                    CommonUtils.setMaxOrderQuantity(getActivity(), position, null, null, unitId, price, quantity, productDetailId, false, specialPrice, null, null, mProduct, true, null, false, false, new AddToCartCallBack() {
                        @Override
                        public void productAddToCart(Integer index, GetProductListResponse.Product product, GetTempCartItemsResponse.CartItem cartItem, Integer uomId, Double price, float qty, Integer productDetailId, boolean isFavourite, Boolean specialPrice, boolean isBuyIn, LatestSpecialResponse.LatestSpecial latestSpecial) {
                            PantryListLatestSpecialFragment.this.mProduct.setuOMID(uomId);
                            showProgressbar();
                            addItemToCart(false, productDetailId, qty, uomId, price, specialPrice, product.getStockQuantity(), getTotalUnits(mProductsList.get(index).getDynamicUOM(), uomId));
                        }
                    });
                } else {
                    showProgressbar();
                    this.mProduct.setuOMID(unitId);
                    addItemToCart(false, productDetailId, quantity, unitId, price, specialPrice, mProduct.getStockQuantity(), getTotalUnits(mProduct.getDynamicUOM(), unitId));
                }
            } else if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && customerFeatures.getResult().getCustomerFeatures().isMOQ()) {
                // Like the combined branch, this minimum check tests getMinOQ for null before
                // comparing.
                if (mProduct != null && mProduct.getMinOQ(unitId) != null && quantity < mProduct.getMinOQ(unitId)) {
                    CommonUtils.setMinOrderQuantity(getActivity(), position, null, null, unitId, price, quantity, productDetailId, false, specialPrice, null, null, mProduct, true, null, false, false, new AddToCartCallBack() {
                        @Override
                        public void productAddToCart(Integer index, GetProductListResponse.Product product, GetTempCartItemsResponse.CartItem cartItem, Integer uomId, Double price, float qty, Integer productDetailId, boolean isFavourite, Boolean specialPrice, boolean isBuyIn, LatestSpecialResponse.LatestSpecial latestSpecial) {
                            PantryListLatestSpecialFragment.this.mProduct.setuOMID(uomId);
                            showProgressbar();
                            addItemToCart(false, productDetailId, qty, uomId, price, specialPrice, product.getStockQuantity(), getTotalUnits(mProductsList.get(index).getDynamicUOM(), uomId));
                        }
                    });
                } else {
                    showProgressbar();
                    this.mProduct.setuOMID(unitId);
                    addItemToCart(false, productDetailId, quantity, unitId, price, specialPrice, mProduct.getStockQuantity(), getTotalUnits(mProduct.getDynamicUOM(), unitId));
                }
            } else {
                showProgressbar();
                this.mProduct.setuOMID(unitId);
                addItemToCart(false, productDetailId, quantity, unitId, price, specialPrice, mProduct.getStockQuantity(), getTotalUnits(mProduct.getDynamicUOM(), unitId));
            }
        } else {
            // On hold: when browsing is disabled only a toast is shown and the swipe closed.
            // Otherwise the same min and max dialogs may still appear, but every outcome ends in
            // the browsing message and nothing is added.
            if ((customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && !customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust())) {
                showToast(getString(R.string.browsing_app), Toast.LENGTH_LONG);
                productAdapter.swipeClose();
            } else {
                if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && customerFeatures.getResult().getCustomerFeatures().isMaxOQ() && customerFeatures.getResult().getCustomerFeatures().isMOQ()) {
                    if (mProduct != null && mProduct.getMaxOQ(unitId) != null && quantity > mProduct.getMaxOQ(unitId) && mProduct.getMaxOQ(unitId) != 0) {
                        CommonUtils.setMaxOrderQuantity(getActivity(), position, null, null, unitId, price, quantity, productDetailId, false, specialPrice, null, null, mProduct, true, null, false, false, new AddToCartCallBack() {
                            @Override
                            public void productAddToCart(Integer index, GetProductListResponse.Product product, GetTempCartItemsResponse.CartItem cartItem, Integer uomId, Double price, float qty, Integer productDetailId, boolean isFavourite, Boolean specialPrice, boolean isBuyIn, LatestSpecialResponse.LatestSpecial latestSpecial) {
                                showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                            }
                        });
                    } else if (mProduct != null && mProduct.getMinOQ(unitId) != null && quantity < mProduct.getMinOQ(unitId)) {
                        CommonUtils.setMinOrderQuantity(getActivity(), position, null, null, unitId, price, quantity, productDetailId, false, specialPrice, null, null, mProduct, true, null, false, false, new AddToCartCallBack() {
                            @Override
                            public void productAddToCart(Integer index, GetProductListResponse.Product product, GetTempCartItemsResponse.CartItem cartItem, Integer uomId, Double price, float qty, Integer productDetailId, boolean isFavourite, Boolean specialPrice, boolean isBuyIn, LatestSpecialResponse.LatestSpecial latestSpecial) {
                                showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                            }
                        });
                    } else {
                        showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                    }
                } else if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && customerFeatures.getResult().getCustomerFeatures().isMaxOQ()) {
                    if (mProduct != null && mProduct.getMaxOQ(unitId) != null && quantity > mProduct.getMaxOQ(unitId) && mProduct.getMaxOQ(unitId) != 0) {
                        CommonUtils.setMaxOrderQuantity(getActivity(), position, null, null, unitId, price, quantity, productDetailId, false, specialPrice, null, null, mProduct, true, null, false, false, new AddToCartCallBack() {
                            @Override
                            public void productAddToCart(Integer index, GetProductListResponse.Product product, GetTempCartItemsResponse.CartItem cartItem, Integer uomId, Double price, float qty, Integer productDetailId, boolean isFavourite, Boolean specialPrice, boolean isBuyIn, LatestSpecialResponse.LatestSpecial latestSpecial) {
                                showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                            }
                        });
                    } else {
                        showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                    }
                } else if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && customerFeatures.getResult().getCustomerFeatures().isMOQ()) {
                    if (mProduct != null && quantity < mProduct.getMinOQ(unitId)) {
                        CommonUtils.setMinOrderQuantity(getActivity(), position, null, null, unitId, price, quantity, productDetailId, false, specialPrice, null, null, mProduct, true, null, false, false, new AddToCartCallBack() {
                            @Override
                            public void productAddToCart(Integer index, GetProductListResponse.Product product, GetTempCartItemsResponse.CartItem cartItem, Integer uomId, Double price, float qty, Integer productDetailId, boolean isFavourite, Boolean specialPrice, boolean isBuyIn, LatestSpecialResponse.LatestSpecial latestSpecial) {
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
    }

    /**
     * Builds the success message from mProduct and selectedUomName as recorded by the action that
     * started the add. A quantity of 0 is shown as 1. The unit name picks the text: EA or EACH use
     * the unit strings, CTN or CARTON the carton strings, all compared without case, and any other
     * name is written into the message itself; isInCart picks update over added wording, and a
     * quantity above 1 the plural.
     */
    @Override
    public void productAddedSuccessfully() {
        hideProgressbar();
        float qtyToShow = (mProduct.getQuantity() == 0.0) ? 1.0f : mProduct.getQuantity();
        String result = "";

        String uomNametemp = (selectedUomName == null) ? "Each" : selectedUomName;
        uomNametemp = (uomNametemp == null) ? "EA" : uomNametemp;

        if (uomNametemp.equalsIgnoreCase("EA")) {
            if (mProduct.isInCart) {
                result = qtyToShow > 1 ? getString(R.string.units_update_success) : getString(R.string.unit_update_success);
            } else {
                result = qtyToShow > 1 ? getString(R.string.units_added_success) : getString(R.string.unit_added_success);
            }

        } else if (uomNametemp.equalsIgnoreCase("EACH")) {
            if (mProduct.isInCart) {
                result = qtyToShow > 1 ? getString(R.string.units_update_success) : getString(R.string.unit_update_success);
            } else {
                result = qtyToShow > 1 ? getString(R.string.units_added_success) : getString(R.string.unit_added_success);
            }
        } else if (uomNametemp.equalsIgnoreCase("CTN")) {
            if (mProduct.isInCart) {
                result = qtyToShow > 1 ? getString(R.string.cartons_update_success) : getString(R.string.carton_update_success);
            } else {
                result = qtyToShow > 1 ? getString(R.string.cartons_add_success) : getString(R.string.carton_add_success);
            }
        } else if (uomNametemp.equalsIgnoreCase("CARTON")) {
            if (mProduct.isInCart) {
                result = qtyToShow > 1 ? getString(R.string.cartons_update_success) : getString(R.string.carton_update_success);
            } else {
                result = qtyToShow > 1 ? getString(R.string.cartons_add_success) : getString(R.string.carton_add_success);
            }
        } else {
            if (mProduct.isInCart) {
                result = uomNametemp + " update successfully in the cart";
            } else {
                result = uomNametemp + " added successfully in the cart";
            }

        }
        // The quantity prefix goes through Utilities.roundTwoFloat only with the allow decimal
        // feature; otherwise Math.round gives a whole number, so 2.5 shows as 3 and 1.4 as 1.
        if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && customerFeatures.getResult().getCustomerFeatures().isAllowDecimal()) {
            result = Utilities.roundTwoFloat(qtyToShow) + " " + result;
        } else {
            result = Math.round(qtyToShow) + " " + result;
        }

        // After the dialog the product is marked as in the cart, so a later add of the same
        // product uses the update wording; the cart icon of the row at position is refreshed, the
        // swipe closed and the cart count reloaded.
        productAddedToCartSuccessDialog(mProduct.getProductName(), result);
        mProduct.setInCart(true);
        mProduct.setuOMID(mProduct.getUOMID());
        productAdapter.notifyCartIconChanged(position, mProduct);

        productAdapter.swipeClose();
        productListPresentor.getCartCount(isRepUser);
    }

    /**
     * Opens the date picker over this screen with add rather than replace, passing the product,
     * quantity, unit, price, row and flags in a bundle and this fragment as listener, so the
     * choice comes back through showDatePickerDialog. unitID and productId are unboxed into the
     * bundle, so neither may be null, and the product is stored under a key that ends in a space,
     * which any reader must match exactly.
     */
    @Override
    public void showDatePicker(LatestSpecialResponse.LatestSpecial latestSpecial, Integer productId, float quantityValue, Integer unitID, Double price, int position, boolean isQunatity, Boolean isSpecialPrice, String selectedUomName, boolean isBuy) {

        Bundle bundle = new Bundle();
        bundle.putDouble(Constants.KEY_PRICE, (price));
        bundle.putFloat(Constants.KEY_QUANTITY, quantityValue);
        bundle.putInt(Constants.KEY_UNIT_ID, unitID);
        bundle.putInt(Constants.KEY_PRODUCTID, productId);
        bundle.putInt("key_position", position);
        bundle.putBoolean(Constants.KEY_IS_QUANTITY, isQunatity);
        bundle.putSerializable("KEY_PRODUCT_LIST ", latestSpecial);
        bundle.putBoolean(Constants.KEY_IS_SPL_Price, isSpecialPrice);
        bundle.putString(Constants.KEY_UOM_NAME, selectedUomName);
        bundle.putBoolean("KEY_IS_BUY", isBuy);
        DatePickerFragmentLatestSpecial fragment = new DatePickerFragmentLatestSpecial();
        fragment.setDatePickerListener(PantryListLatestSpecialFragment.this);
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
     * Hides the progress bar and shows the empty list error, with the favourites wording for the
     * non-food version and the product wording otherwise.
     */
    @Override
    public void noProduct() {
        hideProgressbar();
        if (allFeaturesResponse.getResult().getNonFoodVersion()) {
            showDialog(getString(R.string.error), getString(R.string.no_fav_product));
        } else {
            showDialog(getString(R.string.error), getString(R.string.no_product));
        }
    }

    /**
     * Passes the presenter's cart count to the base class's cartCount.
     */
    @Override
    public void getCount(Integer cartCount) {
        cartCount(cartCount);
    }

    /**
     * Records the product, row and unit name, defaulting to "Each", then opens the quantity dialog
     * with the units per chosen unit as its last argument, from getTotalUnits cut to an int, so
     * 12.0 becomes 12 and 2.5 becomes 2. The dialog's setValue callback refreshes the row and adds
     * the entered quantity through addItemToCart for a customer not on hold.
     */
    @Override
    public void showQuantityPopUP(LatestSpecialResponse.LatestSpecial mProduct, int adapterPosition, Integer unitId, Integer productDetailId, final int position, Double price, Boolean specialPrice, final String uomName, boolean isBuyIn) {

        this.position = position;
        this.mProduct = mProduct;
        selectedUomName = (uomName != null) ? uomName : "Each";
        CommonUtils.quantityValueDialog(getActivity(), adapterPosition, null, null, price, unitId, productDetailId, 0.0f, null, mProduct, false, false, specialPrice, customerFeatures, null, false, PreferenceHandler.readString(getActivity(), PreferenceHandler.USER_TYPE, ""), isBuyIn, new QuantityCallBack() {
            @Override
            public void setValue(Integer categoryPosition, GetProductListResponse.Product product, GetTempCartItemsResponse.CartItem cartItem, Integer unitId, Double price, float quantityValue, Integer productDetailId, boolean flag, Boolean specialPrice, boolean isRecurringOrder, boolean stickyType, boolean isBuyIn) {


                // Here the on-hold result gets the same null check used in addToCart before it is
                // negated.
                if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerDetails() != null && customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(), allFeaturesResponse.getResult().getAllowOnHoldPostingOrder()) != null && !customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(), allFeaturesResponse.getResult().getAllowOnHoldPostingOrder())) {

                    productAdapter.notifyQuantityChanged(categoryPosition, null);

                    if (isRecurringOrder) {
                        showProgressbar();
                        PantryListLatestSpecialFragment.this.mProduct.setuOMID(unitId);
                        // The stock quantity is turned into a float through its text, with null
                        // replaced by "0.0", so a stock of 5.0 gives 5.0f and a missing stock
                        // gives 0.0f; isBuyIn from the dialog decides whether addItemToCart asks
                        // for buy-in confirmation first.
                        addItemToCart(isBuyIn, productDetailId, quantityValue, unitId, price, specialPrice, Float.parseFloat("" + (PantryListLatestSpecialFragment.this.mProduct.getStockQuantity() != null ? PantryListLatestSpecialFragment.this.mProduct.getStockQuantity() : "0.0")), getTotalUnits(PantryListLatestSpecialFragment.this.mProduct.getDynamicUOM(), unitId));
                    } else {
                        showProgressbar();
                        PantryListLatestSpecialFragment.this.mProduct.setuOMID(unitId);
                        addItemToCart(isBuyIn, productDetailId, quantityValue, unitId, price, specialPrice, Float.parseFloat("" + (PantryListLatestSpecialFragment.this.mProduct.getStockQuantity() != null ? PantryListLatestSpecialFragment.this.mProduct.getStockQuantity() : "0.0")), getTotalUnits(PantryListLatestSpecialFragment.this.mProduct.getDynamicUOM(), unitId));
                    }
                } else {
                    // For a customer on hold, the browsing message is shown whenever the customer
                    // feature set is present, and nothing is added.
                    if ((customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && !customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust()) || (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust())) {

                        showDialog(getString(R.string.app_name), getString(R.string.browsing_app));

                    }
                }
            }
        }, getTotalUnits(mProduct.getDynamicUOM(), unitId).intValue());
    }

    /**
     * Is used to add item to cart by calling presenter class method.
     *
     * @param showBuyInDialog whether the buy-in confirmation is shown first
     * @param productId    Products.ProductId
     * @param quantity     Quantity value
     * @param unitId       unit of measure id
     * @param price        MyCartItems.Item.UnitPrice
     * @param specialPrice Products.IsSpecial
     */
    private void addItemToCart(final boolean showBuyInDialog, final Integer productId, final float quantity, final Integer unitId, final Double price, final Boolean specialPrice, final Float stockQuantity, final Float totalUnits) {
        // A null stock is handled by calling again with 0f, so the comparisons below never unbox
        // null. The quantity is written to mProduct before any check, and most of the unavailable
        // branches below reset it to 0.
        if (stockQuantity == null) {
            addItemToCart(showBuyInDialog, productId, quantity, unitId, price, specialPrice, 0f, totalUnits);
            return;
        }
        mProduct.setQuantity(quantity);
        // showBuyInDialog makes the buy-in confirmation show before the same stock checks are run.
        if (showBuyInDialog) {
            ShowBuyInProductCustomDialog(getString(R.string.app_name), getString(R.string.buy_in_message), new OnAlertDialogFragmentListener() {
                @Override
                public void onPositiveButtonClick(int dialogFlag) {
                    if (allFeaturesResponse.getResult().getBackorder()) {
                        if (quantity > stockQuantity) {
                            // No stock marks the product as unavailable: it is reported as
                            // out of season or out of stock, and nothing is added.
                            if (stockQuantity > 0) {
                                CommonUtils.showBackorderDialog(getActivity(), String.valueOf(stockQuantity), new Callback() {
                                    @Override
                                    public void update(String child) {
                                        mProduct.setQuantity(stockQuantity);
                                        productListPresentor.addToCart(productId, stockQuantity, unitId, price, isRepUser, specialPrice);
                                    }
                                });
                            } else {
                                if (mProduct.isOutofSeason()) {
                                    hideProgressbar();
                                    CommonUtils.showNoSeasonAvailble(getActivity());
                                    mProduct.setQuantity(0.0f);
                                } else {
                                    hideProgressbar();
                                    CommonUtils.showNoStockAvailble(getActivity());
                                    mProduct.setQuantity(0.0f);
                                }
                            }
                        } else {
                            if (stockQuantity >= 0) {
                                productListPresentor.addToCart(productId, quantity, unitId, price, isRepUser, specialPrice);
                            } else {
                                if (mProduct.isOutofSeason()) {
                                    hideProgressbar();
                                    CommonUtils.showNoSeasonAvailble(getActivity());
                                    mProduct.setQuantity(0.0f);
                                } else {
                                    hideProgressbar();
                                    CommonUtils.showNoStockAvailble(getActivity());
                                    mProduct.setQuantity(0.0f);
                                }
                            }
                        }
                    } else {
                        if (stockQuantity >= 0) {
                            productListPresentor.addToCart(productId, quantity, unitId, price, isRepUser, specialPrice);
                        } else {
                            if (mProduct.isOutofSeason()) {
                                hideProgressbar();
                                CommonUtils.showNoSeasonAvailble(getActivity());
                                mProduct.setQuantity(0.0f);
                            } else {
                                hideProgressbar();
                                CommonUtils.showNoStockAvailble(getActivity());
                            }
                        }
                    }
                }

                @Override
                public void onNegativeButtonClick(int dialogFlag) {
                    hideProgressbar();
                    productAdapter.swipeClose();
                }

                @Override
                public void onBackPress(int dialogFlag) {

                }

                @Override
                public void onNeutralizeButtonClick(int dialogFlag) {

                }

                @Override
                public void interfaceAttachError(int dialogFlag, String errorMsg) {

                }
            }, 1);
        } else {
            // With backorder on and more requested than in stock, a positive stock opens the
            // backorder dialog: for 10 requested and 4 in stock it offers 4, and confirming stores
            // 4 on the product and adds 4. With backorder off, any stock of 0 or more adds the
            // full quantity, even above the stock, and only a negative stock is reported.
            if (allFeaturesResponse.getResult().getBackorder()) {
                if (quantity > stockQuantity) {
                    if (stockQuantity > 0) {
                        CommonUtils.showBackorderDialog(getActivity(), "" + stockQuantity, new Callback() {
                            @Override
                            public void update(String child) {
                                mProduct.setQuantity(stockQuantity);
                                productListPresentor.addToCart(productId, stockQuantity, unitId, price, isRepUser, specialPrice);
                            }
                        });
                    } else {
                        if (mProduct.isOutofSeason()) {
                            hideProgressbar();
                            CommonUtils.showNoSeasonAvailble(getActivity());
                            mProduct.setQuantity(0.0f);
                        } else {
                            hideProgressbar();
                            CommonUtils.showNoStockAvailble(getActivity());
                            mProduct.setQuantity(0.0f);
                        }
                    }
                } else {
                    if (stockQuantity >= 0) {
                        productListPresentor.addToCart(productId, quantity, unitId, price, isRepUser, specialPrice);
                    } else {
                        if (mProduct.isOutofSeason()) {
                            hideProgressbar();
                            CommonUtils.showNoSeasonAvailble(getActivity());
                            mProduct.setQuantity(0.0f);
                        } else {
                            hideProgressbar();
                            CommonUtils.showNoStockAvailble(getActivity());
                            mProduct.setQuantity(0.0f);
                        }
                    }
                }
            } else {
                if (stockQuantity >= 0) {
                    productListPresentor.addToCart(productId, quantity, unitId, price, isRepUser, specialPrice);
                } else {
                    if (mProduct.isOutofSeason()) {
                        hideProgressbar();
                        CommonUtils.showNoSeasonAvailble(getActivity());
                        mProduct.setQuantity(0.0f);
                    } else {
                        hideProgressbar();
                        CommonUtils.showNoStockAvailble(getActivity());
                        mProduct.setQuantity(0.0f);
                    }
                }
            }
        }
    }

    /**
     * Same lookup as getTotalUnits over a cart item's unit list: the quantity per unit of the
     * first entry whose unit id matches unitID, read through its text form into a Float, or 1.0
     * when the list is null or has no match.
     */
    private Float getTotalUnitsCart(List<GetTempCartItemsResponse.DynamicUOM> dynamicUOMList, Integer unitID) {
        Float totalUnits = 1.0f;
        if (dynamicUOMList != null) {
            for (int i = 0; i < dynamicUOMList.size(); i++) {
                if (dynamicUOMList.get(i).getUOMID() == unitID) {
                    totalUnits = Float.parseFloat("" + dynamicUOMList.get(i).getQuantityPerUnit());
                    break;
                }
            }
        }
        return totalUnits;
    }

    /**
     * Returns how many base units one of the given unit holds: for a list with unit 3 at 12 per
     * unit, unitID 3 gives 12.0, while an unknown id or a null list gives 1.0. Only the first
     * match counts.
     */
    private Float getTotalUnits(List<LatestSpecialResponse.DynamicUOM> dynamicUOMList, Integer unitID) {
        Float totalUnits = 1.0f;
        if (dynamicUOMList != null) {
            for (int i = 0; i < dynamicUOMList.size(); i++) {
                if (dynamicUOMList.get(i).getUOMID() == unitID) {
                    totalUnits = dynamicUOMList.get(i).getQuantityPerUnit();
                    break;
                }
            }
        }
        return totalUnits;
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
    public void noSearchedProductFound() {
        txtNoProduct.setVisibility(View.VISIBLE);
    }

    @Override
    public void searchedProductFound() {
        txtNoProduct.setVisibility(View.GONE);
    }

    /**
     * Called by the presenter after a page arrives: moves to the next page number and clears
     * loading so the scroll listener may request again.
     */
    @Override
    public void incrementPage() {
        currentPage = currentPage + 1;
        loading = false;
    }

    /**
     * Refreshes the quantity shown on the row at listPosition.
     */
    @Override
    public void setValue(int listPosition, LatestSpecialResponse.LatestSpecial product) {
        productAdapter.notifyQuantityChanged(listPosition, null);
    }

    /**
     * Follows a successful addToFavList: shows the confirmation, marks mProduct as in the pantry
     * and refreshes the favourite icon of the row recorded in position.
     */
    @Override
    public void productAddedFavListSuccessfully() {
        showDialog(getString(R.string.app_name), getString(R.string.added_successfully));
        mProduct.setInPantry(true);
        productAdapter.notifyFavIconChanged(position, mProduct);
        hideProgressbar();

        productAdapter.swipeClose();
    }

    @Override
    public void close() {
        productAdapter.swipeClose();
    }

    /**
     * The copy list answers here and below pick their text by the non-food version flag:
     * favourites wording when it is set, pantry wording otherwise.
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

    @Override
    public void samePantryExist(String s) {
        hideProgressbar();
        if (allFeaturesResponse.getResult().getNonFoodVersion()) {
            showDialog(getString(R.string.app_name), getString(R.string.fav_exist));
        } else {
            showDialog(getString(R.string.app_name), getString(R.string.pantry_exist));
        }
    }

    /**
     * Shown when adding to the list fails; a fixed already-exists text is shown in place of msg,
     * and the row's swipe is closed.
     */
    @Override
    public void showAddProductFail(String msg) {
        hideProgressbar();
        if (allFeaturesResponse.getResult().getNonFoodVersion()) {
            showDialog(getString(R.string.app_name), getString(R.string.fav_already_exist));
        } else {
            showDialog(getString(R.string.app_name), getString(R.string.pantry_already_exist));
        }
        productAdapter.swipeClose();
    }

    /**
     * Forwards the sortings array and the list id unchanged to the presenter.
     */
    @Override
    public void setPantryListSorting(Integer[] sortings, Integer FavListId) {
        productListPresentor.setPantryListSorting(sortings, FavListId);
    }

    /**
     * Shows the message as a long toast and hides the save icon.
     */
    @Override
    public void showDeleteSavedMessage(String msg) {
        showToast(msg, Toast.LENGTH_LONG);
        hideSaveIcon();
    }

    @Override
    public void sendItemEnquiry(String productId, Integer quantity) {
        productListPresentor.sendItemEnquiry(productId, quantity);
    }

    /**
     * A fixed enquiry text is shown in place of the presenter's message.
     */
    @Override
    public void showSendItemEnquiryMessage(String msg) {
        showToast(getString(R.string.msg_enquiry), Toast.LENGTH_LONG);
    }

    /**
     * True only for a positive pantry id, so a screen opened without arguments gives false; after
     * onRightClick has taken the first row's id it can also give true.
     */
    public boolean isFromFavList() {
        return favId > 0;
    }

    /**
     * Stores the given search view, expands it and listens for submits. Text changes return false
     * so the view keeps its default handling; a submitted query opens SearchViewFragment with the
     * query and the keyboard flag, hides the keyboard and returns true to mark the submit as
     * handled.
     */
    private void search(SearchView searchView) {
        showMenuCartIcon();
        this.searchView = searchView;
        searchView.setIconified(false);
        this.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                hideProgress();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isFromAddItemToDefaultPantry", false);
                bundle.putBoolean(Constants.KEYBOARD, true);
                bundle.putString(Constants.KEY_SEARCH_TEXT, query);
                SearchViewFragment searchViewFragment = new SearchViewFragment();
                searchViewFragment.setArguments(bundle);
                replaceFragment(R.id.activity_main_container_frame, searchViewFragment, "SearchViewFragment", true, getContext());
                Utilities.getInstance(getActivity()).showHideKeyboard(false);
                return true;
            }
        });
    }

    /**
     * Starts copying the current list under a new name. getDebtorOnHold is negated here without a
     * null check, so its result must be non-null whenever customer details exist. For a customer
     * not on hold the name dialog opens; its callback needs an adapter, takes the first row's id,
     * cast from long to int, as the list id when favId is 0, and asks the presenter to validate
     * the name.
     */
    @Override
    public void onRightClick() {

        if ((customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerDetails() != null && !customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(), allFeaturesResponse.getResult().getAllowOnHoldPostingOrder()))) {

            CommonUtils.showCopyFavListDialog(getActivity(), allFeaturesResponse, "", new Callback() {
                @Override
                public void update(String name) {
                    if (productAdapter != null) {
                        if (favId == 0) {
                            favId = (int) productAdapter.getItemId(0);
                        }
                        productListPresentor.validate(name, favId, isRepUser);
                    } else {
                        showDialog(getString(R.string.app_name), getString(R.string.no_product));
                    }
                }
            });

        } else {
            // On hold, the browsing toast appears whenever the customer feature set is present.
            if ((customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && !customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust()) || (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust())) {
                showToast(getString(R.string.browsing_app), Toast.LENGTH_LONG);
            }
        }

    }

    /**
     * Receives the date picker's choice and continues the add; the product, row and unit name are
     * recorded as given. For a customer not on hold, isQuantity with isBuy adds at once;
     * isQuantity without isBuy goes through the same max-then-min order quantity checks as
     * addToCart; without isQuantity the quantity dialog opens when the show quantity popup feature
     * is on, and otherwise the item is added directly. isBuyFlag is passed to addItemToCart as its
     * buy-in switch.
     */
    @Override
    public void showDatePickerDialog(LatestSpecialResponse.LatestSpecial latestSpecial, Integer proId, double price, float quantity, Integer unitId, Integer posi, boolean isQuantity, boolean isBuy, boolean isSpecial, String uomName, boolean isBuyFlag) {
        position = posi;
        mProduct = latestSpecial;
        selectedUomName = uomName;
        if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerDetails() != null && !customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(), allFeaturesResponse.getResult().getAllowOnHoldPostingOrder())) {
            latestSpecial.setQuantity(quantity);
            if (isQuantity) {
                if (isBuy) {
                    showProgressbar();
                    latestSpecial.setuOMID(unitId);
                    addItemToCart(isBuyFlag, proId, quantity, unitId, price, isSpecial, latestSpecial.getStockQuantity(), getTotalUnits(latestSpecial.getDynamicUOM(), unitId));
                    productAdapter.swipeClose();
                } else {
                    if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && customerFeatures.getResult().getCustomerFeatures().isMaxOQ() && customerFeatures.getResult().getCustomerFeatures().isMOQ()) {
                        if (latestSpecial != null && latestSpecial.getMaxOQ(unitId) != null && quantity > latestSpecial.getMaxOQ(unitId) && latestSpecial.getMaxOQ(unitId) != 0) {
                            // In this branch the dialogs receive the product from mProductsList at
                            // position, and their callbacks work on the product and cart item the
                            // dialog returns: the unit is set on that product and the unit count
                            // comes from the cart item's unit list through getTotalUnitsCart.
                            CommonUtils.setMaxOrderQuantity(getActivity(), position, null, null, unitId, price, quantity, proId, false, isSpecial, null, null, mProductsList.get(position), true, null, false, isBuyFlag, new AddToCartCallBack() {
                                @Override
                                public void productAddToCart(Integer index, GetProductListResponse.Product product, GetTempCartItemsResponse.CartItem cartItem, Integer uomId, Double price, float qty, Integer proId, boolean isFavourite, Boolean isSpecil, boolean isBuyIn, LatestSpecialResponse.LatestSpecial latestSpecial) {
                                    product.setuOMID(uomId);
                                    showProgressbar();
                                    addItemToCart(isBuyIn, proId, qty, uomId, price, isSpecil, product.getStockQuantity(), getTotalUnitsCart(cartItem.getDynamicUOM(), uomId));
                                }
                            });
                        } else if (mProduct != null && mProduct.getMinOQ(unitId) != null && quantity < mProduct.getMinOQ(unitId)) {
                            CommonUtils.setMinOrderQuantity(getActivity(), position, null, null, unitId, price, quantity, proId, false, isSpecial, null, null, mProductsList.get(position), true, null, false, isBuyFlag, new AddToCartCallBack() {
                                @Override
                                public void productAddToCart(Integer index, GetProductListResponse.Product product, GetTempCartItemsResponse.CartItem cartItem, Integer uomId, Double price, float qty, Integer proId, boolean isFavourite, Boolean isSpecil, boolean isBuyIn, LatestSpecialResponse.LatestSpecial latestSpecial) {
                                    product.setuOMID(uomId);
                                    showProgressbar();
                                    addItemToCart(isBuyIn, proId, qty, uomId, price, isSpecil, product.getStockQuantity(), getTotalUnitsCart(cartItem.getDynamicUOM(), uomId));
                                }
                            });
                        } else {
                            showProgressbar();
                            latestSpecial.setuOMID(unitId);
                            addItemToCart(isBuyFlag, proId, quantity, unitId, price, isSpecial, latestSpecial.getStockQuantity(), getTotalUnits(latestSpecial.getDynamicUOM(), unitId));
                        }
                    } else if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && customerFeatures.getResult().getCustomerFeatures().isMaxOQ()) {
                        if (latestSpecial != null && latestSpecial.getMaxOQ(unitId) != null && quantity > latestSpecial.getMaxOQ(unitId) && latestSpecial.getMaxOQ(unitId) != 0) {
                            CommonUtils.setMaxOrderQuantity(getActivity(), position, null, null, unitId, price, quantity, proId, false, isSpecial, null, null, mProductsList.get(position), true, null, false, isBuyFlag, new AddToCartCallBack() {
                                @Override
                                public void productAddToCart(Integer index, GetProductListResponse.Product product, GetTempCartItemsResponse.CartItem cartItem, Integer uomId, Double price, float qty, Integer proId, boolean isFavourite, Boolean isSpecil, boolean isBuyIn, LatestSpecialResponse.LatestSpecial latestSpecial) {
                                    product.setuOMID(uomId);
                                    showProgressbar();
                                    addItemToCart(isBuyIn, proId, qty, uomId, price, isSpecil, product.getStockQuantity(), getTotalUnits(mProductsList.get(index).getDynamicUOM(), uomId));
                                }
                            });
                        } else {
                            showProgressbar();
                            latestSpecial.setuOMID(unitId);
                            addItemToCart(isBuyFlag, proId, quantity, unitId, price, isSpecial, latestSpecial.getStockQuantity(), getTotalUnits(mProductsList.get(position).getDynamicUOM(), unitId));
                        }
                    } else if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && customerFeatures.getResult().getCustomerFeatures().isMOQ()) {
                        if (mProduct != null && quantity < mProduct.getMinOQ(unitId)) {
                            CommonUtils.setMinOrderQuantity(getActivity(), position, null, null, unitId, price, quantity, proId, false, isSpecial, null, null, mProductsList.get(position), true, null, false, isBuyFlag, new AddToCartCallBack() {
                                @Override
                                public void productAddToCart(Integer index, GetProductListResponse.Product product, GetTempCartItemsResponse.CartItem cartItem, Integer uomId, Double price, float qty, Integer proId, boolean isFavourite, Boolean isSpecil, boolean isBuyIn, LatestSpecialResponse.LatestSpecial latestSpecial) {
                                    product.setuOMID(uomId);
                                    showProgressbar();
                                    addItemToCart(isBuyIn, proId, qty, uomId, price, isSpecil, product.getStockQuantity(), getTotalUnitsCart(cartItem.getDynamicUOM(), uomId));
                                }
                            });
                        } else {
                            showProgressbar();
                            latestSpecial.setuOMID(unitId);
                            addItemToCart(isBuyFlag, proId, quantity, unitId, price, isSpecial, latestSpecial.getStockQuantity(), getTotalUnits(mProductsList.get(position).getDynamicUOM(), unitId));
                        }
                    } else {
                        showProgressbar();
                        latestSpecial.setuOMID(unitId);
                        addItemToCart(isBuyFlag, proId, quantity, unitId, price, isSpecial, latestSpecial.getStockQuantity(), getTotalUnits(mProductsList.get(position).getDynamicUOM(), unitId));
                    }
                }
            } else {
                // Without isQuantity the quantity dialog decides the amount; its callback
                // refreshes the row and adds through addItemToCart, using the dialog's isBuyIn as
                // the buy-in switch.
                if (allFeaturesResponse != null && allFeaturesResponse.getResult() != null && allFeaturesResponse.getResult().isShowQuantityPopup()) {
                    CommonUtils.quantityValueDialog(getActivity(), position, null, null, price, unitId, proId, 0.0f, null, latestSpecial, false, false, isSpecial, customerFeatures, null, false, PreferenceHandler.readString(getActivity(), PreferenceHandler.USER_TYPE, ""), isBuyFlag, new QuantityCallBack() {
                        @Override
                        public void setValue(Integer index, GetProductListResponse.Product product, GetTempCartItemsResponse.CartItem cartItem, Integer unitId, Double price, float qty, Integer proId, boolean flag, Boolean isSpecil, boolean isRecurringOrder, boolean stickyType, boolean isBuyIn) {
                            productAdapter.notifyQuantityChanged(index, null);

                            if (isRecurringOrder) {
                                showProgressbar();
                                mProduct.setuOMID(unitId);
                                addItemToCart(isBuyIn, proId, qty, unitId, price, isSpecil, mProduct.getStockQuantity(), getTotalUnitsCart(cartItem.getDynamicUOM(), unitId));
                            } else {
                                showProgressbar();
                                mProduct.setuOMID(unitId);
                                addItemToCart(isBuyIn, proId, qty, unitId, price, isSpecil, mProduct.getStockQuantity(), getTotalUnits(mProduct.getDynamicUOM(), unitId));
                            }

                        }
                    }, getTotalUnits(mProduct.getDynamicUOM(), unitId).intValue());
                } else {
                    showProgressbar();
                    latestSpecial.setuOMID(unitId);
                    addItemToCart(isBuyFlag, proId, quantity, unitId, price, isSpecial, latestSpecial.getStockQuantity(), getTotalUnits(mProductsList.get(position).getDynamicUOM(), unitId));
                }
            }

        } else {
            // On hold: with browsing disabled the browsing message is shown at once; otherwise the
            // same dialogs may appear, but each path ends in the browsing message and nothing is
            // added.
            if ((customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && !customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust())) {
                showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
            } else {
                if (isQuantity) {
                    if (isBuy) {
                        showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                        productAdapter.swipeClose();
                    } else {
                        if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && customerFeatures.getResult().getCustomerFeatures().isMaxOQ() && customerFeatures.getResult().getCustomerFeatures().isMOQ()) {
                            if (latestSpecial != null && latestSpecial.getMaxOQ(unitId) != null && quantity > latestSpecial.getMaxOQ(unitId) && latestSpecial.getMaxOQ(unitId) != 0) {
                                CommonUtils.setMaxOrderQuantity(getActivity(), position, null, null, unitId, price, quantity, proId, false, isSpecial, null, null, mProductsList.get(position), true, null, false, isBuyFlag, new AddToCartCallBack() {
                                    @Override
                                    public void productAddToCart(Integer index, GetProductListResponse.Product product, GetTempCartItemsResponse.CartItem cartItem, Integer uomId, Double price, float qty, Integer proId, boolean isFavourite, Boolean isSpecil, boolean isBuyIn, LatestSpecialResponse.LatestSpecial latestSpecial) {
                                        showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                                    }
                                });
                            } else if (mProduct != null && quantity < mProduct.getMinOQ(unitId)) {
                                CommonUtils.setMinOrderQuantity(getActivity(), position, null, null, unitId, price, quantity, proId, false, isSpecial, null, null, mProductsList.get(position), true, null, false, isBuyFlag, new AddToCartCallBack() {
                                    @Override
                                    public void productAddToCart(Integer index, GetProductListResponse.Product product, GetTempCartItemsResponse.CartItem cartItem, Integer uomId, Double price, float qty, Integer proId, boolean isFavourite, Boolean isSpecil, boolean isBuyIn, LatestSpecialResponse.LatestSpecial latestSpecial) {
                                        showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                                    }
                                });
                            } else {
                                showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                            }
                        } else if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && customerFeatures.getResult().getCustomerFeatures().isMaxOQ()) {
                            if (latestSpecial != null && latestSpecial.getMaxOQ(unitId) != null && quantity > latestSpecial.getMaxOQ(unitId) && latestSpecial.getMaxOQ(unitId) != 0) {
                                CommonUtils.setMaxOrderQuantity(getActivity(), position, null, null, unitId, price, quantity, proId, false, isSpecial, null, null, mProductsList.get(position), true, null, false, isBuyFlag, new AddToCartCallBack() {
                                    @Override
                                    public void productAddToCart(Integer index, GetProductListResponse.Product product, GetTempCartItemsResponse.CartItem cartItem, Integer uomId, Double price, float qty, Integer proId, boolean isFavourite, Boolean isSpecil, boolean isBuyIn, LatestSpecialResponse.LatestSpecial latestSpecial) {
                                        showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                                    }
                                });
                            } else {
                                showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                            }
                        } else if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && customerFeatures.getResult().getCustomerFeatures().isMOQ()) {
                            if (mProduct != null && quantity < mProduct.getMinOQ(unitId)) {
                                CommonUtils.setMinOrderQuantity(getActivity(), position, null, null, unitId, price, quantity, proId, false, isSpecial, null, null, mProductsList.get(position), true, null, false, isBuyFlag, new AddToCartCallBack() {
                                    @Override
                                    public void productAddToCart(Integer index, GetProductListResponse.Product product, GetTempCartItemsResponse.CartItem cartItem, Integer uomId, Double price, float qty, Integer proId, boolean isFavourite, Boolean isSpecil, boolean isBuyIn, LatestSpecialResponse.LatestSpecial latestSpecial) {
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
                } else {
                    if (allFeaturesResponse != null && allFeaturesResponse.getResult() != null && allFeaturesResponse.getResult().isShowQuantityPopup()) {
                        CommonUtils.quantityValueDialog(getActivity(), position, null, null, price, unitId, proId, 0.0f, null, latestSpecial, false, false, isSpecial, customerFeatures, null, false, PreferenceHandler.readString(getActivity(), PreferenceHandler.USER_TYPE, ""), isBuyFlag, new QuantityCallBack() {
                            @Override
                            public void setValue(Integer index, GetProductListResponse.Product product, GetTempCartItemsResponse.CartItem cartItem, Integer unitId, Double price, float qty, Integer proId, boolean flag, Boolean isSpecil, boolean isRecurringOrder, boolean stickyType, boolean isBuyIn) {
                                if (isRecurringOrder) {
                                    showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                                } else {
                                    showDialog(getString(R.string.app_name), getString(R.string.browsing_app));

                                }

                            }
                        }, getTotalUnits(mProduct.getDynamicUOM(), unitId).intValue());
                    } else {
                        showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                    }
                }


            }
        }

    }

    /**
     * Detaches any previous helper before attaching a new one built around the given adapter, so
     * repeated setAdapter calls do not leave two helpers on the list; onStartDrag then drives
     * dragging through this helper.
     */
    private void initSwipe(final LatestSpecialAdapter adapter) {
        if (itemTouchHelper != null) {
            itemTouchHelper.attachToRecyclerView(null);
        }
        SimpleItemTouchHelperCallback callback = new SimpleItemTouchHelperCallback(adapter);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(rvProductList);
    }

    /**
     * Shown when the favourites list cannot be fetched; the create list prompt is shown in place
     * of the given message and the row's swipe is closed.
     */
    @Override
    public void showGetFavListFail(String s) {
        hideProgress();
        showDialog(getString(R.string.app_name), getString(R.string.txt_create_fav));
        productAdapter.swipeClose();
    }

    @Override
    public void selectProduct(String s) {
        hideProgress();
        showDialog(getString(R.string.app_name), s);
        productAdapter.swipeClose();
    }

    @Override
    public void goToCartScreen() {
        hideProgress();
        replaceFragment(R.id.activity_main_container_frame, new MyCartFragment(), "MyCartFragment2", true, getActivity());
    }

    @Override
    public void amendOrderFail(String reason) {

        hideProgress();
        showToast(reason, Toast.LENGTH_LONG);

    }

    @Override
    public void amendSavedOrder() {
    }

    /**
     * Shows the failure text in a dialog and makes the empty message visible, but unlike
     * showMessage it leaves the list itself visible.
     */
    @Override
    public void onFailed(String msg) {
        hideProgressbar();
        showDialog(getString(R.string.app_name), msg);
        txtNoProduct.setVisibility(View.VISIBLE);
    }

    /**
     * Asks for confirmation with the product name appended to the question. Confirming asks the
     * presenter to delete the item from the list favId with its row index, and onDeleteSucces
     * later removes that row from the adapter; cancelling only hides the progress bar.
     */
    @Override
    public void deleteItemFromFavPantry(final Integer pantryItemId, String ProductName, int index) {
        ShowDoubleButtonCustomDialog(getString(R.string.app_name), getString(R.string.alert_favorite_list_delete) + " " + ProductName + "?", new OnAlertDialogFragmentListener() {
            @Override
            public void onPositiveButtonClick(int dialogFlag) {


                productListPresentor.deleteItemFromFavPantry(favId, pantryItemId, index);
            }

            @Override
            public void onNegativeButtonClick(int dialogFlag) {
                hideProgressbar();
            }

            @Override
            public void onBackPress(int dialogFlag) {

            }

            @Override
            public void onNeutralizeButtonClick(int dialogFlag) {

            }

            @Override
            public void interfaceAttachError(int dialogFlag, String errorMsg) {

            }
        }, 1);
    }

    @Override
    public void onDeleteSucces(int adapterPosition) {
        productAdapter.removeItem(adapterPosition);
    }

    /**
     * Records the product so unFavSuccess can clear its pantry flag, but not its row, since
     * unFavSuccess gets the row index back from the presenter. The unfavourite request, with the
     * product's own pantry item and list ids, is sent only when the on-hold result is non-null and
     * false.
     */
    @Override
    public void removeFromFavList(LatestSpecialResponse.LatestSpecial product, int productIndex) {
        this.mProduct = product;
        if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerDetails() != null && customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(), allFeaturesResponse.getResult().getAllowOnHoldPostingOrder()) != null && !customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(), allFeaturesResponse.getResult().getAllowOnHoldPostingOrder())) {
            productListPresentor.unFavorite(product.getPantryItemID(), product.getPantryListID(), productIndex);
        } else {
            if ((customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && !customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust()) || (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust())) {

                showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                productAdapter.swipeClose();
            }
        }
    }

    /**
     * itemTouchHelper exists only after initSwipe, which runs only with the pantry sorting
     * feature, so a drag start must not reach this method before that.
     */
    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }

    /**
     * Clears the in-pantry flag on the product recorded by removeFromFavList and refreshes the
     * favourite icon at the index the presenter returns.
     */
    @Override
    public void unFavSuccess(int index) {
        mProduct.setInPantry(false);
        productAdapter.notifyFavIconChanged(index, mProduct);

        hideProgressbar();

    }

    @Override
    public void noPantryExist(String msg) {

    }

    @Override
    public void onSaveClick() {

    }

    /**
     * Returns false so touches are not consumed and go on to the view's normal handling.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }


    @Override
    public void showLatestSpecialResult(LatestSpecialResponse.Result result) {

    }
}
