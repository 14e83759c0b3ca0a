/*
 * Shows a product list for a category, subcategory or search text, loaded one page at a time, and
 * turns row actions into presenter calls for the cart, favourites or pantry, enquiries and product
 * details. setContentView runs findViews, which reads cached customer and feature settings, builds
 * the presenter and asks it for the cart count, the filters and page 0. The presenter answers
 * through the ProductListView methods here, such as setAdapter, incrementPage, showMessage and
 * productAddedSuccessfully. Paging state is shared: the scroll listener asks for currentPage and
 * sets loading, and incrementPage advances currentPage and clears loading. Cart actions check
 * on-hold status and order-quantity limits first, then addItemToCart applies the buy-in and
 * backorder rules, and the success callbacks rely on the mProduct and position fields stored
 * before the request.
 */
package com.welrilia.suncoast_wholesale.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrilia.suncoast_wholesale.PresentorImpl.ProductListPresentorImpl;
import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.activities.MainActivity;
import com.welrilia.suncoast_wholesale.adapters.FilterAdapter;
import com.welrilia.suncoast_wholesale.adapters.ProductsAdapter;
import com.welrilia.suncoast_wholesale.base.BaseFragment;
import com.welrilia.suncoast_wholesale.interfaces.OnAlertDialogFragmentListener;
import com.welrilia.suncoast_wholesale.model.AllFeaturesResponse;
import com.welrilia.suncoast_wholesale.model.GetCustomerFeatureResponse;
import com.welrilia.suncoast_wholesale.model.GetProductListResponse;
import com.welrilia.suncoast_wholesale.model.GetTempCartItemsResponse;
import com.welrilia.suncoast_wholesale.model.LatestSpecialResponse;
import com.welrilia.suncoast_wholesale.utils.CommonUtils;
import com.welrilia.suncoast_wholesale.utils.Constants;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.utils.Utilities;
import com.welrilia.suncoast_wholesale.view.AddToCartCallBack;
import com.welrilia.suncoast_wholesale.view.Callback;
import com.welrilia.suncoast_wholesale.view.DatePickerDialogCallBack;
import com.welrilia.suncoast_wholesale.view.ProductListView;
import com.welrilia.suncoast_wholesale.view.QuantityCallBack;

import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * ProductListFragment class is basically shows Product list.
 */
public class ProductListFragment extends BaseFragment implements ProductListView, DatePickerDialogCallBack {
    /**
     * Root view inflated in setContentView; findViews looks up every child view through it.
     */
    private View mProductListView;
    private RecyclerView rvProductList;
    private TextView txtNoProduct;
    /**
     * Category and subcategory ids sent with every page request; they stay 0 when the fragment has
     * no arguments.
     */
    private Integer mCategoryId = 0, mSubcategoryId = 0;
    private RecyclerView rvFilterList;
    private ProductListPresentorImpl productListPresentor;
    private ProductsAdapter productAdapter;
    private Button btnAddItemToDefPantry;
    /**
     * Read from the arguments and handed to the presenter's constructor; no other code here reads
     * it.
     */
    private boolean isFromAddItemToDefaultPantry;
    private String mCategoryName;
    /**
     * Product of the row last acted on. The async success callbacks read it back
     * (productAddedSuccessfully, unFavSuccess, the backorder paths), so it must be set before a
     * request is sent.
     */
    private GetProductListResponse.Product mProduct;
    /**
     * position is the row index that goes with mProduct. currentPage is the next page the scroll
     * listener asks for, pageSize is the page length, totalPage comes from the last response, and
     * pageIndex counts responses passed to setAdapter.
     */
    private int position, currentPage, pageIndex, pageSize, totalPage;
    /**
     * Products from the latest setAdapter response; the position-based lookups in
     * showQuantityPopUP, productAddedFavListSuccessfully and showDatePickerDialog index into this
     * list.
     */
    private List<GetProductListResponse.Product> mProductsList;
    private AllFeaturesResponse allFeaturesResponse;
    /**
     * isRepUser goes to every presenter call, loading blocks a second page request while one is
     * pending, and IsVisible decides whether the argument search text is kept.
     */
    private boolean isRepUser, loading, IsVisible;
    /**
     * searchText is sent with every page request. selectedUomName is the unit name shown in the
     * add-to-cart message, defaulted to "Each" by most callers.
     */
    private String searchText = "", selectedUomName;
    /**
     * Set only by search(); until then it is null, which is why the uses below test it or wrap it
     * in try/catch.
     */
    private SearchView searchView;
    private LinearLayoutManager mLayoutManager;
    /**
     * Cached customer settings that hold the on-hold status and the min/max quantity flags; may be
     * null, so every use checks the whole chain first.
     */
    private GetCustomerFeatureResponse customerFeatures;
    private String filterText = "";
    /**
     * Filter strip toggle state; it starts false because findViews hides the strip.
     */
    private Boolean isFilterShow = false;
    private boolean isInitialSearchClose;

    /**
     * Closes any open swipe row. It does nothing when no page has been delivered yet and
     * productAdapter is still null.
     */
    public void swipeClose() {
        if (productAdapter != null) {
            productAdapter.swipeClose();
        }
    }

    /**
     * Builds the screen: sets the window's keyboard mode, inflates the layout and wires everything
     * through findViews before the view is returned.
     */
    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ADJUST_PAN makes the window pan so the focused field stays visible when the keyboard
        // opens, rather than resizing the list.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Inflated without a parent, so the layout's root layout parameters are not applied
        // against the container.
        mProductListView = inflater.inflate(R.layout.frag_product_list, null);
        // findViews needs mProductListView to be set already, so it must run after the inflate.
        findViews();
        return mProductListView;
    }

    /**
     * Find views.
     */
    private void findViews() {
        // Page length comes from a shared constant and is reused for every page request below.
        pageSize = Constants.PAGE_SIZE;
        // Sets up the activity toolbar for this screen before any data arrives: cart and option
        // menu shown, right, save, logout and filter icons hidden.
        hideRightIcon();
        hideSaveIcon();
        showMenuCartIcon();
        showOptionMenu();
        hideLogoutMenu();
        hideFilterButton();
        // Read from the shared preferences file; if nothing is stored this is null and the cart
        // and favourite checks fall through to their else branches.
        customerFeatures = (GetCustomerFeatureResponse) Utilities.getInstance(getActivity()).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_CUSTOMER_FAETURE);
        // Without arguments the ids stay 0, searchText stays empty and IsVisible stays false.
        if (getArguments() != null) {
            mCategoryId = getArguments().getInt(Constants.KEY_CATEGORY_ID);
            // A missing key gives null here; the IsVisible check that follows replaces it with an
            // empty string unless the search flag is set.
            searchText = getArguments().getString(Constants.KEY_SEARCH_TEXT);
            IsVisible = getArguments().getBoolean(Constants.KEY_IS_VISIBLE_FRAGMENT);
            mCategoryName = getArguments().getString(Constants.KEY_CATEGORY_NAME);
            isFromAddItemToDefaultPantry = getArguments().getBoolean("isFromAddItemToDefaultPantry");
            mSubcategoryId = getArguments().getInt(Constants.KEY_SUB_CATEGORY_ID);
        }
        // The search text from the arguments is used only when the caller set the visible flag;
        // otherwise the list loads by category alone.
        if (!IsVisible) {
            searchText = "";
        }
        // A category name becomes the title; without one the screen is titled as a product search.
        if (mCategoryName != null) {
            setTitleBarTitle(mCategoryName);
        } else {
            setHeaderBarTitle(getString(R.string.tittle_product_search));
        }
        showPricesLabel();

        // isRepUser is false only when the stored user type equals Constants.KEY_ROLE; an empty or
        // other stored value makes it true.
        if (PreferenceHandler.readString(getActivity(), PreferenceHandler.USER_TYPE, "").equals(Constants.KEY_ROLE)) {
            isRepUser = false;
        } else isRepUser = true;

        setHeaderBarleftIcon(R.drawable.back);
        rvProductList = mProductListView.findViewById(R.id.rvProductList);
        rvFilterList = mProductListView.findViewById(R.id.rvFiltert);
        txtNoProduct = mProductListView.findViewById(R.id.txtNoProduct);
        btnAddItemToDefPantry = mProductListView.findViewById(R.id.btnAddItem);

        // Kept in a field because the scroll listener reads its counts and first visible position
        // on every scroll event.
        mLayoutManager = new LinearLayoutManager(getContext());
        rvProductList.setLayoutManager(mLayoutManager);

        // Feature settings from the same preference file. This method and most handlers call
        // getResult() on it without a null test, so the preference is expected to hold it.
        allFeaturesResponse = (AllFeaturesResponse) Utilities.getInstance(getActivity()).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_FEATURE);
        // The filter list scrolls horizontally, as a strip above the products.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvFilterList.setLayoutManager(linearLayoutManager);

        // The presenter gets this fragment as its view, so all of its results come back through
        // the ProductListView methods of this class.
        productListPresentor = new ProductListPresentorImpl(getActivity(), null, rvProductList, isFromAddItemToDefaultPantry, this, null, 0, false, false);

        /* for fetching cart item count. */
        productListPresentor.getCartCount(isRepUser);

        // The filters arrive later through setFilterAdapter, or noFilter hides the strip.
        productListPresentor.getFilters();

        // The progress bar stays up until setAdapter, showMessage, noProduct or showErrorMessage
        // hides it.
        showProgressbar();
        // The filter strip starts hidden and only the filter button shows it.
        rvFilterList.setVisibility(View.GONE);

        // Paging starts from page 0, and the initial request asks for page 0 directly.
        currentPage = 0;
        pageIndex = 0;
        // The sort order is read from preferences on each request, with "Alphabetical A-Z" used
        // when none is stored.
        productListPresentor.getProductList(mCategoryId, pageIndex, pageSize, searchText, mSubcategoryId, isRepUser, false, PreferenceHandler.readString(getActivity(), PreferenceHandler.KEY_SORTING, "Alphabetical A-Z"));
        final MainActivity activity = (MainActivity) getActivity();
        // The filter button belongs to the activity layout, not this fragment's view, so it is
        // looked up through getActivity().
        final Button filterBtn = getActivity().findViewById(R.id.filterBtn);
        // Each tap toggles isFilterShow, shows or hides the strip, and recolours the button text
        // and icon to match: primary colour when open, dark blue when closed.
        filterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isFilterShow) {
                    isFilterShow = true;
                    rvFilterList.setVisibility(View.VISIBLE);
                    filterBtn.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
                    // The drawable is wrapped and mutated before tinting so the tint does not
                    // carry over to other users of the shared ic_filter resource.
                    Drawable mDrawable = DrawableCompat.wrap(ContextCompat.getDrawable(getActivity(), R.drawable.ic_filter));
                    DrawableCompat.setTint(mDrawable.mutate(), ContextCompat.getColor(getActivity(), R.color.colorPrimary));
                    // setCompoundDrawables uses the drawable's own bounds, so they are set to its
                    // intrinsic size first or the icon would not appear.
                    mDrawable.setBounds(0, 0, mDrawable.getIntrinsicWidth(), mDrawable.getIntrinsicHeight());
                    filterBtn.setCompoundDrawables(mDrawable, null, null, null);
                } else {
                    isFilterShow = false;
                    rvFilterList.setVisibility(View.GONE);
                    filterBtn.setTextColor(ContextCompat.getColor(getActivity(), R.color.dark_blue));
                    Drawable mDrawable = DrawableCompat.wrap(ContextCompat.getDrawable(getActivity(), R.drawable.ic_filter));
                    // Same steps as the open branch, using the closed-state colour.
                    DrawableCompat.setTint(mDrawable.mutate(), ContextCompat.getColor(getActivity(), R.color.dark_blue));
                    mDrawable.setBounds(0, 0, mDrawable.getIntrinsicWidth(), mDrawable.getIntrinsicHeight());
                    filterBtn.setCompoundDrawables(mDrawable, null, null, null);
                }
            }
        });

        // Loads the next page when the user scrolls to the end of the loaded rows.
        rvProductList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The state change needs nothing beyond the default handling; paging is decided in
                // onScrolled.
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Counts come from the layout manager: rows attached now, rows in the adapter, and
                // the index of the first visible row.
                int visibleItemCount = mLayoutManager.getChildCount();
                int totalItemCount = mLayoutManager.getItemCount();
                int pastVisibleItems = mLayoutManager.findFirstVisibleItemPosition();
                if (!loading) {
                    // Fires when the visible rows reach the last loaded row. Example: 40 rows, 8
                    // visible and first visible index 32 gives 40 - 8 = 32 <= 32, so page
                    // currentPage is requested if currentPage < totalPage.
                    if (((totalItemCount - visibleItemCount) <= (pastVisibleItems)) && currentPage < totalPage) {
                        // Before requesting the next page, add the loading footer to the list
                        if (productAdapter != null) {
                            // The adapter exists only after the first setAdapter, so before that
                            // no footer is shown but the request still goes out.
                            productAdapter.addLoadingFooter();
                        }
                        // Asks for currentPage, not pageIndex; incrementPage advances currentPage
                        // once the presenter reports the page.
                        productListPresentor.getProductList(mCategoryId, currentPage, pageSize, searchText, mSubcategoryId, isRepUser, false, PreferenceHandler.readString(getActivity(), PreferenceHandler.KEY_SORTING, "Alphabetical A-Z"));
                        loading = true;// to avoid duplicate request.
                    }
                }
            }
        });

        ((MainActivity) getActivity()).setSelectedFragment(this);

        // The sort button is shown only when the feature flag for subcategory sorting is on.
        if (allFeaturesResponse.getResult().isSubCatSort) {
            showSortButton();
        } else {
            hideSortButton();
        }
    }

    /*****************************
     * Show error message.
     *
     * @param message for error message
     */
    @Override
    public void showErrorMessage(String message) {
        // Hides the loader before the toast so a failed request does not leave the spinner up.
        hideProgressbar();
        showToast(message, Toast.LENGTH_LONG);
    }

    /*************************************
     * Set adapter is to set the product adapter to the product list.
     *
     * @param productAdapter for ProductAdapter
     */
    @Override
    public void setAdapter(ProductsAdapter productAdapter, GetProductListResponse productListResponse) {
        // Called with each delivered page. It hides the loader, removes the footer the scroll
        // listener added, and takes totalPage from the response so scrolling knows when to stop.
        this.productAdapter = productAdapter;
        hideProgress();
        this.productAdapter = productAdapter;
        // Removes the footer the scroll listener added before the request; the presenter hands
        // over the adapter it already built for this response.
        productAdapter.removeLoadingFooter();
        // Replaced on every page, so position lookups use the list from the latest response.
        mProductsList = productListResponse.getResult().getProducts();
        rvProductList.setVisibility(View.VISIBLE);
        // A delivered page clears any earlier empty-list message.
        txtNoProduct.setVisibility(View.GONE);
        rvProductList.setAdapter(productAdapter);
        // Upper bound for the scroll listener's currentPage < totalPage check.
        totalPage = productListResponse.getResult().getTotalPages();
        pageIndex++;
    }

    /**
     * Opens DatePickerFragment with the row's product, quantity, unit, price and flags in a
     * bundle. This fragment is set as its listener, so the chosen values come back in
     * showDatePickerDialog.
     */
    @Override
    public void showDatePicker(GetProductListResponse.Product product, Integer productId, float quantityValue, Integer mUnitId, Double mPrice, final int position, boolean isQuantity, Boolean isSpecialPrice, String selectedUomName, boolean isBuyIn) {
        Bundle bundle = new Bundle();
        bundle.putDouble(Constants.KEY_PRICE, mPrice);
        bundle.putFloat(Constants.KEY_QUANTITY, quantityValue);
        bundle.putInt(Constants.KEY_UNIT_ID, mUnitId);
        bundle.putInt(Constants.KEY_PRODUCTID, productId);
        // The receiving fragment must read these values with exactly the same keys, including the
        // literal ones written inline here.
        bundle.putInt("key_position", position);
        bundle.putBoolean(Constants.KEY_IS_QUANTITY, isQuantity);
        bundle.putBoolean(Constants.KEY_IS_SPL_Price, isSpecialPrice);
        bundle.putSerializable("KEY_PRODUCT_LIST ", product);
        bundle.putString(Constants.KEY_UOM_NAME, selectedUomName);
        bundle.putBoolean("KEY_IS_BUY", isBuyIn);
        DatePickerFragment datePickerFragment = new DatePickerFragment();
        datePickerFragment.setDatePickerListener(this);
        datePickerFragment.setArguments(bundle);
        // Added on top rather than replaced, so this list and its loaded pages stay alive behind
        // the picker and get the callback.
        addFragment(R.id.activity_main_container_frame, datePickerFragment, "DatePickerFragment", true, getActivity());
        // searchView is null until search() runs; the catch keeps that case from breaking this
        // method after the picker is already added.
        try {
            searchView.onActionViewCollapsed();
            ((MainActivity) getActivity()).setItemsVisibility(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***********************************
     * Hides the loader when no product is returned.
     */
    @Override
    public void noProduct() {
        // Only hides the loader. The empty-list text is handled by showMessage and
        // noSearchedProductFound.
        hideProgress();
    }

    /*************************************
     * Updates the cart item count.
     *
     * @param count for cart item count
     */
    @Override
    public void getCount(Integer count) {
        // Forwards the presenter's cart count to the base class toolbar badge.
        cartCount(count);
    }

    /*************************************************************
     * Show quantity PopUP is for to enter quantity manually.
     **************************************************************/
    @Override
    public void showQuantityPopUP(GetProductListResponse.Product product, int position, Integer unitId, Integer productId, int adapterPosition, Double mPrice, Boolean isSpecialPrice, String selectedUomName, boolean isBuyIn, Integer packSize) {
        // Stores the row index and takes mProduct from mProductsList at that index, not from the
        // product argument, so the success message later describes that row.
        this.position = position;
        mProduct = mProductsList.get(position);
        // A null unit name becomes "Each", which productAddedSuccessfully maps to the single-unit
        // wording.
        this.selectedUomName = selectedUomName != null ? selectedUomName : "Each";
        // The dialog reports the entered quantity through QuantityCallBack.setValue; packSize is
        // passed as the last argument.
        CommonUtils.quantityValueDialog(getActivity(), position, product, null, mPrice, unitId, productId, 0.0f, null, null, false, false, isSpecialPrice, customerFeatures, productAdapter, false, PreferenceHandler.readString(getActivity(), PreferenceHandler.USER_TYPE, ""), isBuyIn, new QuantityCallBack() {
            @Override
            public void setValue(Integer index, final GetProductListResponse.Product mProducts, GetTempCartItemsResponse.CartItem cartItem, Integer mUnitId, Double mPrice, float quantityValue, Integer productId, boolean flag, Boolean isSpecial, boolean isRecurringOrder, boolean stickyType, boolean isBuyIn) {
                // Only a customer who is not on hold can add to the cart from the quantity dialog.
                // Both outcomes of the isRecurringOrder check send the same add request.
                if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerDetails() != null
                        && !customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(), allFeaturesResponse.getResult().getAllowOnHoldPostingOrder())) {
                    // Updates the row right away with the quantity from the dialog, before the add
                    // request returns.
                    productAdapter.notifyQuantityChanged(index, mProducts);
                    if (isRecurringOrder) {
                        showProgressbar();
                        // The chosen unit is stored on mProduct before the request so
                        // productAddedSuccessfully and the adapter refresh show that unit.
                        mProduct.setuOMID(mUnitId);
                        // getTotalUnits gives the quantity per unit for the chosen unit id, taken
                        // from the product's dynamic UOM list.
                        addItemToCart(isBuyIn, productId, quantityValue, mUnitId, mPrice, isSpecial, mProducts.getStockQuantity(), getTotalUnits(mProducts.getDynamicUOM(), mUnitId));
                    } else {
                        showProgressbar();
                        mProduct.setuOMID(mUnitId);
                        addItemToCart(isBuyIn, productId, quantityValue, mUnitId, mPrice, isSpecial, mProducts.getStockQuantity(), getTotalUnits(mProducts.getDynamicUOM(), mUnitId));
                    }
                } else if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null
                        && (!customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust() || customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust())) {
                    // An on-hold customer, or one whose on-hold status cannot be read, gets the
                    // browsing-only message instead of an add.
                    showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                }
            }
        }, packSize);
    }

    /********************************
     * Hide progress to hide the progress loader.
     */
    @Override
    public void hideProgress() {
        // Part of the view contract; the presenter uses it to end a load.
        hideProgressbar();
    }

    /********************************
     * Show progress to show the progress loader.
     */
    @Override
    public void showProgress() {
        showProgressbar();
    }

    /******************************************************************************************
     * SetValue method is used to pass the new Products to adapter class for update the quantity.
     *
     * @param position for quantity edited position
     * @param mProduct for notify the given products to a specified position to quantity change
     */
    @Override
    public void setValue(int position, GetProductListResponse.Product mProduct) {
        // Pushes a quantity change from the presenter into the adapter row at the given position.
        productAdapter.notifyQuantityChanged(position, mProduct);
    }

    /**
     * Success callback for adding to favourites or pantry. It uses the position stored by
     * addToFavList to find the row, marks it as in the pantry and refreshes its icon.
     */
    @Override
    public void productAddedFavListSuccessfully() {
        hideProgressbar();
        // The row is taken from mProductsList again rather than the stored mProduct, so it must
        // still be at the same index.
        mProduct = mProductsList.get(position);
        showDialog(getString(R.string.app_name), getString(R.string.added_successfully));
        mProduct.setInPantry(true);
        productAdapter.notifyFavIconChanged(position, mProduct);
        // Closes the swipe menu the add was started from.
        productAdapter.swipeClose();
    }

    @Override
    public void close() {
        // Presenter callback that closes any open swipe row. It expects productAdapter to be set,
        // so it must not come before the first page.
        productAdapter.swipeClose();
    }

    /*******************************************************
     * Shows the copy favourite / pantry message.
     ***********************************************************/
    @Override
    public void showFavPantryMessage() {
        // The non-food flag picks the favourite wording; otherwise the pantry wording is used. The
        // same choice is made in the handlers below.
        if (allFeaturesResponse.getResult().getNonFoodVersion()) {
            showDialog(getString(R.string.app_name), getString(R.string.copy_fav));
        } else showDialog(getString(R.string.app_name), getString(R.string.copy_pantry));
    }

    @Override
    public void samePantryExist(String message) {
        // Chooses the "already exists" wording from the same non-food flag.
        if (allFeaturesResponse.getResult().getNonFoodVersion()) {
            showDialog(getString(R.string.app_name), getString(R.string.fav_exist));
        } else showDialog(getString(R.string.app_name), getString(R.string.pantry_exist));
    }

    @Override
    public void showAddProductFail(String message) {

        // Clears the loader first, then shows the favourite or pantry wording and closes the swipe
        // row.
        hideProgressbar();
        if (allFeaturesResponse.getResult().getNonFoodVersion()) {
            showDialog(getString(R.string.app_name), getString(R.string.fav_already_exist));
        } else showDialog(getString(R.string.app_name), getString(R.string.pantry_already_exist));
        productAdapter.swipeClose();
    }

    /*************************************
     * Shows the no-product text when the search finds nothing.
     */
    @Override
    public void noSearchedProductFound() {
        // The empty-list text replaces the rows, and the filter strip is hidden as well.
        txtNoProduct.setVisibility(View.VISIBLE);
        rvFilterList.setVisibility(View.GONE);
    }

    /*************************************
     * Hides the no-product text when the search finds products.
     */
    @Override
    public void searchedProductFound() {
        // Also hides the filter strip, even though results were found.
        txtNoProduct.setVisibility(View.GONE);
        rvFilterList.setVisibility(View.GONE);
    }

    @Override
    public void sendItemEnquiry(String enquiry, Integer productID) {
        // The presenter sends the enquiry and then calls showSendItemEnquiryMessage.
        productListPresentor.sendItemEnquiry(enquiry, productID);
    }

    @Override
    public void showSendItemEnquiryMessage(String msg) {
        // Shows the fixed enquiry text from resources.
        showToast(getString(R.string.msg_enquiry), Toast.LENGTH_LONG);
    }

    /**
     * Opens the product detail screen for the given id, with its option-menu icons shown.
     */
    @Override
    public void onSelectProduct(Integer productID) {
        Bundle bundle = new Bundle();
        bundle.putInt(Constants.KEY_PRODUCTID, productID);
        bundle.putBoolean("KEY_IS_MENUOPTIONS_ICON_VISIBLE", true);
        ProductDetailFragment productDetailFragment = new ProductDetailFragment();
        productDetailFragment.setArguments(bundle);
        // Replaced rather than added, so the detail screen takes the container; the back-stack
        // flag lets back return to this list.
        replaceFragment(R.id.activity_main_container_frame, productDetailFragment, "ProductDetailFragment", true, getActivity());
        // Same collapse as in showDatePicker; the catch covers a searchView that was never set.
        try {
            searchView.onActionViewCollapsed();
            ((MainActivity) getActivity()).setItemsVisibility(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /****************************************
     * Favorite List failed to notify the user.
     *
     * @param message for error message.
     ************************************/
    @Override
    public void showGetFavListFail(String message) {
        // Shown when the favourite lists could not be fetched; it shows the create-favourite
        // prompt and closes the swipe row.
        hideProgress();
        showDialog(getString(R.string.app_name), getString(R.string.txt_create_fav));
        productAdapter.swipeClose();
    }

    /*************************
     * select product notify the user.
     *
     * @param message for error message.
     *************************/
    @Override
    public void selectProduct(String message) {
        // The presenter's message is shown as a toast, then the swipe row closes.
        hideProgress();
        showToast(message, Toast.LENGTH_LONG);
        productAdapter.swipeClose();
    }

    /*********************************
     * Pantry not exist notify user.
     ***********************************/
    @Override
    public void noPantryExist(String message) {
        // Same favourite-or-pantry choice as the other handlers, using the "none exist" wording.
        hideProgressbar();
        if (allFeaturesResponse.getResult().getNonFoodVersion()) {
            showDialog(getString(R.string.app_name), getString(R.string.no_fav));
        } else showDialog(getString(R.string.app_name), getString(R.string.no_pantry));
        productAdapter.swipeClose();

    }

    /***************************************************************
     * Show message is for Showing the no product exist message.
     *
     * @param msg
     **************************************************************/
    @Override
    public void showMessage(String msg) {
        // Called when a request returns no products. With more than one page and an adapter, this
        // is an empty later page, so only the footer goes and the loaded rows stay. Example:
        // totalPage 3 only removes the footer; totalPage 1 or 0 shows the no-product text.
        hideProgressbar();
        if (totalPage > 1 && rvProductList.getAdapter() != null) {
            ((ProductsAdapter) rvProductList.getAdapter()).removeLoadingFooter();
        } else {
            rvProductList.setVisibility(View.GONE);
            txtNoProduct.setVisibility(View.VISIBLE);
        }
        // Clears the focus from the search box so the keyboard closes when the result is empty.
        if (searchView != null) {
            searchView.clearFocus();
        }
    }

    /*****************************************************
     * SetFilterAdapter is to set filter list to view.
     *
     * @param allFilterNames for filter names.
     ********************************************************/
    @Override
    public void setFilterAdapter(FilterAdapter allFilterNames) {
        // The filter adapter from the presenter goes into the horizontal strip; it stays hidden
        // until the filter button shows it.
        rvFilterList.setAdapter(allFilterNames);
    }

    /***************************************
     * no filter is to hide the filter view.
     ***********************************************************/
    @Override
    public void noFilter() {
        // Hides the strip when the presenter has no filters to show.
        rvFilterList.setVisibility(View.GONE);
    }

    /**********************************************************
     * SelectFilter is to search products with selecting filter.
     *
     * @param filterId is to pass the selected filter Id.
     **********************************************************/
    @Override
    public void selectFilter(Integer filterId, int pos) {
        // Shown first so the loader covers the time the list is empty.
        showProgressbar();
        // Collapsing the search bar and clearing the data before the request keeps the list from
        // showing results from the previous filter. The request starts again from page 0.
        if (searchView != null)
            searchView.setIconified(true);
        // Removing the adapter and clearing its data makes sure rows from the old results cannot
        // appear when the new page arrives.
        rvProductList.setAdapter(null);
        if (productAdapter != null) {
            productAdapter.clearData();
        }
        // Scrolls the strip so the chosen filter chip stays in view.
        rvFilterList.scrollToPosition(pos);
        currentPage = 0;
        // The request is sent with the same category, subcategory, search text and sort order as
        // the initial load.
        productListPresentor.getProductList(mCategoryId, 0, pageSize, searchText, mSubcategoryId, isRepUser, false, PreferenceHandler.readString(getActivity(), PreferenceHandler.KEY_SORTING, "Alphabetical A-Z"));

    }

    /****************************************************
     * Adds the product to the favorite list.
     *
     * @param mProduct for add product to favorite list.
     * @param position for current button clicked position.
     ****************************************************/
    @Override
    public void addToFavList(GetProductListResponse.Product mProduct, int position) {
        // Both values are stored for productAddedFavListSuccessfully, which reads the row back by
        // position.
        this.position = position;
        this.mProduct = mProduct;

        // Only a customer whose on-hold check returns false reaches the add path.
        if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerDetails() != null
                && !customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(), allFeaturesResponse.getResult().getAllowOnHoldPostingOrder())) {
            // With the favourite-list feature on, the presenter's addToFavList is used; otherwise
            // onSelectFavList is called directly with 0L and the product id.
            if (allFeaturesResponse.getResult() != null && allFeaturesResponse.getResult().getFavoriteList()) {
                productListPresentor.addToFavList(mProduct.getProductID());
            } else {
                productListPresentor.onSelectFavList(0L, mProduct.getProductID());
            }
        } else if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null
                && (customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust() || !customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust())) {
            // On-hold customers get the browsing-only message.
            showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
        }
    }

    /**
     * Confirmation for a buy-in product. Accepting adds the item, and declining hides the loader
     * and closes the swipe row.
     */
    @Override
    public void showBuyInPopUp(GetProductListResponse.Product product, final Integer productId, final float quantityValue, final Integer mUnitId, final Double mPrice, int position, final Boolean isSpecialPrice, String selectedUomName) {
        this.position = position;
        mProduct = product;
        // Defaults the unit name to "Each" so the success message has a unit even when the caller
        // passed none.
        this.selectedUomName = selectedUomName != null ? selectedUomName : "Each";
        ShowBuyInProductCustomDialog(getString(R.string.app_name), getString(R.string.buy_in_message), new OnAlertDialogFragmentListener() {
            @Override
            public void onPositiveButtonClick(int requestCode) {
                // buyIn is passed as false because this dialog has already been confirmed; true
                // would make addItemToCart show the same buy-in dialog again.
                addItemToCart(false, productId, quantityValue, mUnitId, mPrice, isSpecialPrice, product.getStockQuantity(), getTotalUnits(product.getDynamicUOM(), mUnitId));
            }

            @Override
            public void onNegativeButtonClick(int requestCode) {
                // Declining hides the loader and closes the swipe row, so nothing is sent.
                hideProgressbar();
                productAdapter.swipeClose();
            }

            // The dialog's other callbacks need no action on this screen.
            @Override
            public void onNeutralizeButtonClick(int requestCode) {

            }

            @Override
            public void interfaceAttachError(int requestCode, String errorMessage) {

            }

            @Override
            public void onBackPress(int requestCode) {

            }
        }, 1);
    }

    /*************************************
     * Adds the product to the cart after checking the
     * minimum and maximum order quantity.
     *
     * @param mProduct     for product item
     * @param productId    for selected product id.
     * @param qty          for product quantity.
     * @param selectedUnit for selected product unit id.
     * @param price        for product item selected price.
     * @param position     for selected position to notify the adapter.
     ***************************************/
    @Override
    public void addToCart(GetProductListResponse.Product mProduct, final Integer productId, final float qty, final Integer selectedUnit, final Double price, final int position, final Boolean isSpecialPrice, String selectedUomName) {
        // Handles the cart button of a row. For a customer who is not on hold it checks the
        // enabled order-quantity limits, opens the limit dialog when the quantity breaks one, and
        // otherwise adds directly. For on-hold customers the same checks run but every outcome
        // ends in the browsing-only message.
        this.position = position;
        this.mProduct = mProduct;
        // Read again from preferences on each call, so a change saved since findViews takes
        // effect.
        customerFeatures = (GetCustomerFeatureResponse) Utilities.getInstance(getActivity()).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_CUSTOMER_FAETURE);
        this.selectedUomName = selectedUomName != null ? selectedUomName : "Each";
        // The first branch is for a customer whose on-hold check returns false; the else-if chain
        // after it handles on-hold or unknown status.
        if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerDetails() != null
                && !customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(), allFeaturesResponse.getResult().getAllowOnHoldPostingOrder())) {
            // Both limits enabled: the maximum is checked first, so a quantity that breaks the
            // maximum never reaches the minimum check.
            if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null
                    && customerFeatures.getResult().getCustomerFeatures().isMaxOQ() && customerFeatures.getResult().getCustomerFeatures().isMOQ()) {
                // A maximum of 0 means no maximum here. Example: max 10 with qty 12 opens the
                // dialog; max 0 with qty 12 skips to the minimum check.
                if (mProduct != null && mProduct.getMaxOQ(selectedUnit) != null && qty > mProduct.getMaxOQ(selectedUnit) && mProduct.getMaxOQ(selectedUnit) != 0) {
                    // The dialog lets the user settle on an allowed quantity and reports it back
                    // through productAddToCart.
                    CommonUtils.setMaxOrderQuantity(getActivity(), position, mProduct, null, selectedUnit, price, qty, productId, false, isSpecialPrice, null, null, null, true, productAdapter, false, false, new AddToCartCallBack() {
                        @Override
                        public void productAddToCart(Integer position, GetProductListResponse.Product products, GetTempCartItemsResponse.CartItem cartItem, Integer mUnitId, Double mPullingPrice, float quantityValue, Integer productId, boolean isFavourite, Boolean isSpecialPrice, boolean isBuyIn, LatestSpecialResponse.LatestSpecial latestSpecial) {
                            // The outer field is named through ProductListFragment.this because
                            // the method parameter mProduct hides it; unit and quantity are stored
                            // for the success message.
                            ProductListFragment.this.mProduct.setuOMID(mUnitId);
                            ProductListFragment.this.mProduct.setQuantity(quantityValue);
                            showProgressbar();
                            // Added with the quantity and price from the dialog, not the original
                            // ones, and without buy-in.
                            addItemToCart(false, productId, quantityValue, mUnitId, mPullingPrice, isSpecialPrice, products.getStockQuantity(), getTotalUnits(products.getDynamicUOM(), mUnitId));

                        }
                    });
                } else if (mProduct != null && mProduct.getMinOQ(selectedUnit) != null && qty < mProduct.getMinOQ(selectedUnit)) {
                    // Below the minimum. Example: min 3 with qty 2 opens the dialog; qty 3 goes on
                    // to the direct add.
                    CommonUtils.setMinOrderQuantity(getActivity(), position, mProduct, null, selectedUnit, price, qty, productId, false, isSpecialPrice, null, null, null, true, productAdapter, false, false, new AddToCartCallBack() {
                        @Override
                        public void productAddToCart(Integer position, GetProductListResponse.Product products, GetTempCartItemsResponse.CartItem cartItem, Integer mUnitId, Double mPullingPrice, float quantityValue, Integer productId, boolean isFavourite, Boolean isSpecialPrice, boolean isBuyIn, LatestSpecialResponse.LatestSpecial latestSpecial) {
                            ProductListFragment.this.mProduct.setuOMID(mUnitId);
                            ProductListFragment.this.mProduct.setQuantity(quantityValue);
                            showProgressbar();
                            addItemToCart(false, productId, quantityValue, mUnitId, mPullingPrice, isSpecialPrice, products.getStockQuantity(), getTotalUnits(products.getDynamicUOM(), mUnitId));

                        }
                    });
                } else {
                    // Quantity is within both limits: the unit and quantity are stored and the
                    // item is added as requested.
                    showProgressbar();
                    mProduct.setuOMID(selectedUnit);
                    mProduct.setQuantity(qty);
                    addItemToCart(false, productId, qty, selectedUnit, price, isSpecialPrice, mProduct.getStockQuantity(), getTotalUnits(mProduct.getDynamicUOM(), selectedUnit));

                }
            } else if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null
                    && customerFeatures.getResult().getCustomerFeatures().isMaxOQ()) {
                // Only the maximum is enabled; the same 0-means-no-limit rule applies.
                if (mProduct != null && mProduct.getMaxOQ(selectedUnit) != null && qty > mProduct.getMaxOQ(selectedUnit) && mProduct.getMaxOQ(selectedUnit) != 0) {
                    // As above, the dialog's quantity replaces the requested one before the add.
                    CommonUtils.setMaxOrderQuantity(getActivity(), position, mProduct, null, selectedUnit, price, qty, productId, false, isSpecialPrice, null, null, null, true, productAdapter, false, false, new AddToCartCallBack() {
                        @Override
                        public void productAddToCart(Integer position, GetProductListResponse.Product products, GetTempCartItemsResponse.CartItem cartItem, Integer mUnitId, Double mPullingPrice, float quantityValue, Integer productId, boolean isFavourite, Boolean isSpecialPrice, boolean isBuyIn, LatestSpecialResponse.LatestSpecial latestSpecial) {
                            ProductListFragment.this.mProduct.setuOMID(mUnitId);
                            ProductListFragment.this.mProduct.setQuantity(quantityValue);
                            showProgressbar();
                            addItemToCart(false, productId, quantityValue, mUnitId, mPullingPrice, isSpecialPrice, products.getStockQuantity(), getTotalUnits(products.getDynamicUOM(), mUnitId));

                        }
                    });
                } else {

                    // Within the maximum: adds the requested quantity directly.
                    showProgressbar();
                    mProduct.setuOMID(selectedUnit);
                    mProduct.setQuantity(qty);
                    addItemToCart(false, productId, qty, selectedUnit, price, isSpecialPrice, mProduct.getStockQuantity(), getTotalUnits(mProduct.getDynamicUOM(), selectedUnit));

                }
            } else if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null
                    && customerFeatures.getResult().getCustomerFeatures().isMOQ()) {
                // Only the minimum is enabled; there is no 0 exception here, so a minimum of 0
                // never triggers.
                if (mProduct != null && mProduct.getMinOQ(selectedUnit) != null && qty < mProduct.getMinOQ(selectedUnit)) {
                    // As above, the dialog's quantity replaces the requested one before the add.
                    CommonUtils.setMinOrderQuantity(getActivity(), position, mProduct, null, selectedUnit, price, qty, productId, false, isSpecialPrice, null, null, null, true, productAdapter, false, false, new AddToCartCallBack() {
                        @Override
                        public void productAddToCart(Integer position, GetProductListResponse.Product products, GetTempCartItemsResponse.CartItem cartItem, Integer mUnitId, Double mPullingPrice, float quantityValue, Integer productId, boolean isFavourite, Boolean isSpecialPrice, boolean isBuyIn, LatestSpecialResponse.LatestSpecial latestSpecial) {
                            ProductListFragment.this.mProduct.setuOMID(mUnitId);
                            ProductListFragment.this.mProduct.setQuantity(quantityValue);
                            showProgressbar();
                            addItemToCart(false, productId, quantityValue, mUnitId, mPullingPrice, isSpecialPrice, products.getStockQuantity(), getTotalUnits(products.getDynamicUOM(), mUnitId));

                        }
                    });
                } else {
                    // At or above the minimum: adds directly.
                    showProgressbar();
                    mProduct.setuOMID(selectedUnit);
                    mProduct.setQuantity(qty);
                    addItemToCart(false, productId, qty, selectedUnit, price, isSpecialPrice, mProduct.getStockQuantity(), getTotalUnits(mProduct.getDynamicUOM(), selectedUnit));

                }
            } else {
                // No quantity limits enabled: adds the requested quantity and unit directly.
                showProgressbar();
                mProduct.setuOMID(selectedUnit);
                mProduct.setQuantity(qty);
                addItemToCart(false, productId, qty, selectedUnit, price, isSpecialPrice, mProduct.getStockQuantity(), getTotalUnits(mProduct.getDynamicUOM(), selectedUnit));

            }
        } else if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null
                && !customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust()) {
            // On hold with browsing disabled: the message is shown without any quantity checks.
            showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
        } else if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null
                && customerFeatures.getResult().getCustomerFeatures().isMaxOQ() && customerFeatures.getResult().getCustomerFeatures().isMOQ()) {
            // On hold but browsing allowed: the limit dialogs still appear, yet confirming them
            // only shows the browsing message, so nothing is added.
            if (mProduct != null && mProduct.getMaxOQ(selectedUnit) != null && qty > mProduct.getMaxOQ(selectedUnit) && mProduct.getMaxOQ(selectedUnit) != 0) {
                // The limit dialog runs as in the add path, but its confirm callback only shows
                // the browsing message.
                CommonUtils.setMaxOrderQuantity(getActivity(), position, mProduct, null, selectedUnit, price, qty, productId, false, isSpecialPrice, null, null, null, true, productAdapter, false, false, new AddToCartCallBack() {
                    @Override
                    public void productAddToCart(Integer position, GetProductListResponse.Product products, GetTempCartItemsResponse.CartItem cartItem, Integer mUnitId, Double mPullingPrice, float quantityValue, Integer productId, boolean isFavourite, Boolean isSpecialPrice, boolean isBuyIn, LatestSpecialResponse.LatestSpecial latestSpecial) {

                        // No add request is made from this callback.
                        showDialog(getString(R.string.app_name), getString(R.string.browsing_app));

                    }
                });
            } else if (mProduct != null && mProduct.getMinOQ(selectedUnit) != null && qty < mProduct.getMinOQ(selectedUnit)) {
                // Same as the maximum case: confirming shows the browsing message.
                CommonUtils.setMinOrderQuantity(getActivity(), position, mProduct, null, selectedUnit, price, qty, productId, false, isSpecialPrice, null, null, null, true, productAdapter, false, false, new AddToCartCallBack() {
                    @Override
                    public void productAddToCart(Integer position, GetProductListResponse.Product products, GetTempCartItemsResponse.CartItem cartItem, Integer mUnitId, Double mPullingPrice, float quantityValue, Integer productId, boolean isFavourite, Boolean isSpecialPrice, boolean isBuyIn, LatestSpecialResponse.LatestSpecial latestSpecial) {

                        showDialog(getString(R.string.app_name), getString(R.string.browsing_app));

                    }
                });
            } else {
                // Within limits, the on-hold customer gets the browsing message straight away.
                showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
            }
        } else if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null
                && customerFeatures.getResult().getCustomerFeatures().isMaxOQ()) {
            // Only the maximum is enabled for an on-hold customer.
            if (mProduct != null && mProduct.getMaxOQ(selectedUnit) != null && qty > mProduct.getMaxOQ(selectedUnit) && mProduct.getMaxOQ(selectedUnit) != 0) {
                CommonUtils.setMaxOrderQuantity(getActivity(), position, mProduct, null, selectedUnit, price, qty, productId, false, isSpecialPrice, null, null, null, true, productAdapter, false, false, new AddToCartCallBack() {
                    @Override
                    public void productAddToCart(Integer position, GetProductListResponse.Product products, GetTempCartItemsResponse.CartItem cartItem, Integer mUnitId, Double mPullingPrice, float quantityValue, Integer productId, boolean isFavourite, Boolean isSpecialPrice, boolean isBuyIn, LatestSpecialResponse.LatestSpecial latestSpecial) {

                        // The confirm callback adds nothing.
                        showDialog(getString(R.string.app_name), getString(R.string.browsing_app));

                    }
                });
            } else {
                // Within the maximum, the browsing message is shown directly.
                showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
            }
        } else if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null
                && customerFeatures.getResult().getCustomerFeatures().isMOQ()) {
            // Only the minimum is enabled for an on-hold customer.
            if (mProduct != null && mProduct.getMinOQ(selectedUnit) != null && qty < mProduct.getMinOQ(selectedUnit)) {
                CommonUtils.setMinOrderQuantity(getActivity(), position, mProduct, null, selectedUnit, price, qty, productId, false, isSpecialPrice, null, null, null, true, productAdapter, false, false, new AddToCartCallBack() {
                    @Override
                    public void productAddToCart(Integer position, GetProductListResponse.Product products, GetTempCartItemsResponse.CartItem cartItem, Integer mUnitId, Double mPullingPrice, float quantityValue, Integer productId, boolean isFavourite, Boolean isSpecialPrice, boolean isBuyIn, LatestSpecialResponse.LatestSpecial latestSpecial) {

                        // The confirm callback adds nothing.
                        showDialog(getString(R.string.app_name), getString(R.string.browsing_app));

                    }
                });
            } else {
                // At or above the minimum, the browsing message is shown directly.
                showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
            }
        } else {
            // Also reached when customerFeatures or its result is missing.
            showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
        }

    }

    /*****************************************
     * Show message is for to show Product Added Successfully.
     ***********************************************************/
    @Override
    public void productAddedSuccessfully() {
        // Success callback for a cart add. It builds the message from mProduct and selectedUomName
        // as stored before the request, refreshes the cart count and marks the row in the cart.
        hideProgressbar();
        // A stored quantity of 0 is reported as 1 so the message never says zero units.
        float qty = (mProduct.getQuantity() == 0.0f) ? 1 : mProduct.getQuantity();
        String message, selectedUom;
        // A null unit name becomes an empty string, which matches none of the named units and
        // falls through to the last branch.
        selectedUom = selectedUomName != null ? selectedUomName : "";
        // EA and EACH share the unit wording and CTN and CARTON share the carton wording. isInCart
        // picks update or added, and qty > 1 picks the plural: 1 gives the singular, 1.5 the
        // plural.
        if (selectedUom.equalsIgnoreCase("EA")) {
            if (mProduct.isInCart)
                message = qty > 1.0f ? getString(R.string.units_update_success) : getString(R.string.unit_update_success);
            else
                message = qty > 1.0f ? getString(R.string.units_added_success) : getString(R.string.unit_added_success);
        } else if (selectedUom.equalsIgnoreCase("EACH")) {
            // Same wording as the EA branch.
            if (mProduct.isInCart)
                message = qty > 1.0f ? getString(R.string.units_update_success) : getString(R.string.unit_update_success);
            else
                message = qty > 1.0f ? getString(R.string.units_added_success) : getString(R.string.unit_added_success);
        } else if (selectedUom.equalsIgnoreCase("CTN")) {
            // Carton wording, with the same update/added and singular/plural choice.
            if (mProduct.isInCart)
                message = qty > 1.0f ? getString(R.string.cartons_update_success) : getString(R.string.carton_update_success);
            else message = qty > 1.0f ? getString(R.string.cartons_add_success) : getString(R.string.carton_add_success);
        } else if (selectedUom.equalsIgnoreCase("CARTON")) {
            // Same wording as the CTN branch.
            if (mProduct.isInCart)
                message = qty > 1.0f ? getString(R.string.cartons_update_success) : getString(R.string.carton_update_success);
            else message = qty > 1.0f ? getString(R.string.cartons_add_success) : getString(R.string.carton_add_success);
        } else {
            // Any other unit name is put straight into a fixed English sentence.
            if (mProduct.isInCart)
                message = selectedUom + " update successfully in the cart";
            else message = selectedUom + " added successfully in the cart";

        }
        // With decimals allowed, the quantity goes through Utilities.roundTwoFloat; otherwise it
        // is rounded to a whole number, so 2.5 gives 3 and 2.4 gives 2.
        if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null
                && customerFeatures.getResult().getCustomerFeatures().isAllowDecimal()) {
            message = Utilities.roundTwoFloat(qty) + " " + message;
        } else {
            message = Math.round(qty) + " " + message;
        }
        // The product name is the dialog title and the counted message is its body.
        productAddedToCartSuccessDialog(mProduct.getProductName(), message);
        // The cart badge is refreshed from the presenter after each successful add.
        productListPresentor.getCartCount(isRepUser);
        // The row is flagged as in the cart, so the next add to it uses the update wording.
        mProduct.setInCart(true);
        mProduct.setuOMID(mProduct.getUOMID());
        // Refreshes the cart icon at the stored position, which must still match mProduct's row.
        productAdapter.notifyCartIconChanged(position, mProduct);

    }

    /**
     * Takes the activity's SearchView, keeps it for the collapse calls elsewhere, expands it, and
     * opens SearchViewFragment when a query is submitted.
     */
    private void search(SearchView searchView) {

        this.searchView = searchView;
        searchView.setIconified(false);

        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.activity_main_container_frame);
        if (fragment != null) {
            boolean isProductList = fragment instanceof ProductListFragment;
        }

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Hides the loader so it does not stay over the search screen.
                hideProgress();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isFromAddItemToDefaultPantry", false);
                bundle.putBoolean(Constants.KEYBOARD, true);
                bundle.putString(Constants.KEY_SEARCH_TEXT, query);
                Fragment searchViewFragment = new SearchViewFragment();
                searchViewFragment.setArguments(bundle);
                // Replaces this list with the search results screen and adds it to the back stack.
                replaceFragment(R.id.activity_main_container_frame, searchViewFragment, "SearchViewFragment", true, getContext());
                // Closes the keyboard after the switch so it does not cover the results.
                Utilities.getInstance(getActivity()).showHideKeyboard(false);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String text) {
                // Returning false leaves typed text to the default handling; nothing is searched
                // until submit.
                return false;
            }
        });
    }

    /**
     * Clears the list and reloads from page 0 with the current category, search text and stored
     * sort order, in the same steps as selectFilter but without collapsing the search bar.
     */
    public void reloadPage() {
        showProgressbar();
        // The adapter is removed before the data is cleared so no old rows stay on screen.
        rvProductList.setAdapter(null);
        if (productAdapter != null) {
            productAdapter.clearData();
        }
        // Paging restarts; the scroll listener asks for page 0 again only after incrementPage
        // moves currentPage.
        currentPage = 0;
        productListPresentor.getProductList(mCategoryId, 0, pageSize, searchText, mSubcategoryId, isRepUser, false, PreferenceHandler.readString(getActivity(), PreferenceHandler.KEY_SORTING, "Alphabetical A-Z"));
    }

    /**
     * Result of the DatePickerFragment opened by showDatePicker. It goes through the same on-hold
     * and quantity-limit rules as addToCart, but isQuantity and isIsDefaultUnit decide whether to
     * show the quantity popup, add directly or check limits first.
     */
    @Override
    public void showDatePickerDialog(GetProductListResponse.Product product, Integer productId, double dyPrice, float quantityValue, Integer mUnitId, Integer clickPosition, boolean isQuantity, boolean isIsDefaultUnit, boolean isSpecialPrice, String selectedUomName, boolean IsBuyIn, String frequency, boolean isShowSpecialDate, Date date, final String poNumber) {
        // Shows the search bar again, since showDatePicker collapsed it when the picker opened.
        showSearchBar();
        position = clickPosition;
        // mProduct is taken from mProductsList at the returned position, so it must still point at
        // the same row as when the picker was opened.
        this.mProduct = mProductsList.get(position);
        // Unlike the other paths there is no "Each" default here; a null name reaches
        // productAddedSuccessfully as an empty string.
        this.selectedUomName = selectedUomName;

        // Not-on-hold branch: the only path here that can add to the cart.
        if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerDetails() != null
                && !customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(), allFeaturesResponse.getResult().getAllowOnHoldPostingOrder())) {
            // Without a set quantity, the quantity popup opens only when the feature setting
            // allows it; otherwise this call does nothing.
            if (!isQuantity) {
                if (allFeaturesResponse != null && allFeaturesResponse.getResult() != null && allFeaturesResponse.getResult().isShowQuantityPopup()) {

                    // Same dialog as showQuantityPopUP; pageSize is passed as its last argument
                    // here.
                    CommonUtils.quantityValueDialog(getActivity(), position, this.mProduct, null, dyPrice, mUnitId, productId, 0.0f, null, null, false, false, isSpecialPrice, customerFeatures, productAdapter, false, PreferenceHandler.readString(getActivity(), PreferenceHandler.USER_TYPE, ""), IsBuyIn, new QuantityCallBack() {
                        @Override
                        public void setValue(Integer index, final GetProductListResponse.Product mProducts, GetTempCartItemsResponse.CartItem cartItem, Integer mUnitId, Double mPrice, float quantityValue, Integer productId, boolean flag, Boolean isSpecial, boolean isRecurringOrder, boolean stickyType, boolean isBuyIn) {
                            // The row shows the dialog's quantity at once, before the request goes
                            // out.
                            productAdapter.notifyQuantityChanged(index, mProducts);
                            if (isRecurringOrder) {
                                showProgressbar();
                                // The unit from the dialog is stored on mProduct before the add so
                                // the success message and adapter refresh use it.
                                mProduct.setuOMID(mUnitId);
                                addItemToCart(isBuyIn, productId, quantityValue, mUnitId, mPrice, isSpecialPrice, mProducts.getStockQuantity(), getTotalUnits(mProducts.getDynamicUOM(), mUnitId));

                            } else {
                                showProgressbar();
                                mProduct.setuOMID(mUnitId);
                                addItemToCart(isBuyIn, productId, quantityValue, mUnitId, mPrice, isSpecialPrice, mProducts.getStockQuantity(), getTotalUnits(mProducts.getDynamicUOM(), mUnitId));

                            }
                        }
                    }, pageSize);
                }
            } else {
                // A default-unit result is added directly, without any quantity limit checks.
                if (isIsDefaultUnit) {
                    showProgressbar();
                    mProduct.setuOMID(mUnitId);
                    addItemToCart(IsBuyIn, productId, quantityValue, mUnitId, dyPrice, isSpecialPrice, product.getStockQuantity(), getTotalUnits(product.getDynamicUOM(), mUnitId));

                } else {
                    // Limit checks as in addToCart, reading the row at position, which is the same
                    // object as mProduct.
                    if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null
                            && customerFeatures.getResult().getCustomerFeatures().isMaxOQ() && customerFeatures.getResult().getCustomerFeatures().isMOQ()) {
                        // Maximum first, with 0 meaning no maximum; example: max 6 with quantity 8
                        // opens the dialog.
                        if (mProductsList.get(position) != null && mProductsList.get(position).getMaxOQ(mUnitId) != null && quantityValue > mProductsList.get(position).getMaxOQ(mUnitId) && mProductsList.get(position).getMaxOQ(mUnitId) != 0) {
                            // The limit dialog reports the accepted quantity and unit back through
                            // productAddToCart.
                            CommonUtils.setMaxOrderQuantity(getActivity(), position, product, null, mUnitId, dyPrice, quantityValue, productId, false, isSpecialPrice, null, null, null, true, productAdapter, false, IsBuyIn, new AddToCartCallBack() {
                                @Override
                                public void productAddToCart(Integer position, GetProductListResponse.Product products, GetTempCartItemsResponse.CartItem cartItem, Integer selectedUnitId, Double mPullingPrice, float quantityValue, Integer productId, boolean isFavourite, Boolean isSpecial, boolean isBuyIn, LatestSpecialResponse.LatestSpecial latestSpecial) {

                                    // The unit the dialog reports is stored on mProduct and used
                                    // to look up the total units.
                                    mProduct.setuOMID(selectedUnitId);
                                    showProgressbar();
                                    addItemToCart(isBuyIn, productId, quantityValue, mUnitId, mPullingPrice, isSpecialPrice, products.getStockQuantity(), getTotalUnits(products.getDynamicUOM(), selectedUnitId));


                                }
                            });
                        } else if (mProductsList.get(position) != null && mProductsList.get(position).getMinOQ(mUnitId) != null && quantityValue < mProductsList.get(position).getMinOQ(mUnitId)) {
                            // Below the minimum, the minimum-quantity dialog opens instead.
                            CommonUtils.setMinOrderQuantity(getActivity(), position, product, null, mUnitId, dyPrice, quantityValue, productId, false, isSpecialPrice, null, null, null, true, productAdapter, false, IsBuyIn, new AddToCartCallBack() {
                                @Override
                                public void productAddToCart(Integer position, GetProductListResponse.Product products, GetTempCartItemsResponse.CartItem cartItem, Integer selectedUnitId, Double mPullingPrice, float quantityValue, Integer productId, boolean isFavourite, Boolean isSpecial, boolean isBuyIn, LatestSpecialResponse.LatestSpecial latestSpecial) {

                                    // The unit the dialog reports is stored on mProduct and used
                                    // to look up the total units.
                                    mProduct.setuOMID(selectedUnitId);
                                    showProgressbar();
                                    addItemToCart(isBuyIn, productId, quantityValue, mUnitId, mPullingPrice, isSpecialPrice, products.getStockQuantity(), getTotalUnits(products.getDynamicUOM(), selectedUnitId));

                                }
                            });
                        } else {
                            // Within both limits: adds the chosen quantity and unit.
                            showProgressbar();
                            mProduct.setuOMID(mUnitId);
                            addItemToCart(IsBuyIn, productId, quantityValue, mUnitId, dyPrice, isSpecialPrice, product.getStockQuantity(), getTotalUnits(product.getDynamicUOM(), mUnitId));

                        }
                    } else if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null
                            && customerFeatures.getResult().getCustomerFeatures().isMaxOQ()) {
                        // Only the maximum is enabled; a maximum of 0 is again treated as no
                        // limit.
                        if (mProduct != null && mProductsList.get(position).getMaxOQ(mUnitId) != null && quantityValue > mProductsList.get(position).getMaxOQ(mUnitId) && mProductsList.get(position).getMaxOQ(mUnitId) != 0) {
                            CommonUtils.setMaxOrderQuantity(getActivity(), position, product, null, mUnitId, dyPrice, quantityValue, productId, false, isSpecialPrice, null, null, null, true, productAdapter, false, IsBuyIn, new AddToCartCallBack() {
                                @Override
                                public void productAddToCart(Integer position, GetProductListResponse.Product products, GetTempCartItemsResponse.CartItem cartItem, Integer selectedUnitId, Double mPullingPrice, float quantityValue, Integer productId, boolean isFavourite, Boolean isSpecial, boolean isBuyIn, LatestSpecialResponse.LatestSpecial latestSpecial) {

                                    // The unit the dialog reports is stored on mProduct and used
                                    // to look up the total units.
                                    mProduct.setuOMID(selectedUnitId);
                                    showProgressbar();
                                    addItemToCart(isBuyIn, productId, quantityValue, mUnitId, mPullingPrice, isSpecialPrice, products.getStockQuantity(), getTotalUnits(products.getDynamicUOM(), selectedUnitId));
                                }
                            });
                        } else {
                            // Within the maximum: adds directly.
                            showProgressbar();
                            mProduct.setuOMID(mUnitId);
                            addItemToCart(IsBuyIn, productId, quantityValue, mUnitId, dyPrice, isSpecialPrice, product.getStockQuantity(), getTotalUnits(product.getDynamicUOM(), mUnitId));
                        }
                    } else if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null
                            && customerFeatures.getResult().getCustomerFeatures().isMOQ()) {
                        // Only the minimum is enabled.
                        if (mProduct != null && mProduct.getMinOQ(mUnitId) != null && quantityValue < mProduct.getMinOQ(mUnitId)) {
                            CommonUtils.setMinOrderQuantity(getActivity(), position, product, null, mUnitId, dyPrice, quantityValue, productId, false, isSpecialPrice, null, null, null, true, productAdapter, false, IsBuyIn, new AddToCartCallBack() {
                                @Override
                                public void productAddToCart(Integer position, GetProductListResponse.Product products, GetTempCartItemsResponse.CartItem cartItem, Integer selectedUnitId, Double mPullingPrice, float quantityValue, Integer productId, boolean isFavourite, Boolean isSpecial, boolean isBuyIn, LatestSpecialResponse.LatestSpecial latestSpecial) {

                                    // The unit the dialog reports is stored on mProduct and used
                                    // to look up the total units.
                                    mProduct.setuOMID(selectedUnitId);
                                    showProgressbar();
                                    addItemToCart(isBuyIn, productId, quantityValue, mUnitId, mPullingPrice, isSpecialPrice, products.getStockQuantity(), getTotalUnits(products.getDynamicUOM(), selectedUnitId));

                                }
                            });
                        } else {
                            // At or above the minimum: adds directly.
                            showProgressbar();
                            mProduct.setuOMID(mUnitId);
                            addItemToCart(IsBuyIn, productId, quantityValue, mUnitId, dyPrice, isSpecialPrice, product.getStockQuantity(), getTotalUnits(product.getDynamicUOM(), mUnitId));

                        }
                    } else {
                        // No quantity limits enabled: adds directly.
                        showProgressbar();
                        mProduct.setuOMID(mUnitId);
                        addItemToCart(IsBuyIn, productId, quantityValue, mUnitId, dyPrice, isSpecialPrice, product.getStockQuantity(), getTotalUnits(product.getDynamicUOM(), mUnitId));

                    }
                }
            }
        } else if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null
                && !customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust()) {
            // On hold with browsing disabled: shows the message and does no checks.
            showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
        } else if (isQuantity) {
            // On hold with browsing allowed and a set quantity: a default unit goes straight to
            // the message, other units go through the limit dialogs first.
            if (isIsDefaultUnit) {
                showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
            } else {
                // The same limit checks run, but every outcome shows the browsing message instead
                // of adding.
                if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null
                        && customerFeatures.getResult().getCustomerFeatures().isMaxOQ() && customerFeatures.getResult().getCustomerFeatures().isMOQ()) {
                    // Maximum first, with 0 meaning no maximum.
                    if (mProductsList.get(position) != null && mProductsList.get(position).getMaxOQ(mUnitId) != null && quantityValue > mProductsList.get(position).getMaxOQ(mUnitId) && mProductsList.get(position).getMaxOQ(mUnitId) != 0) {
                        // Confirming the maximum dialog shows only the browsing message.
                        CommonUtils.setMaxOrderQuantity(getActivity(), position, product, null, mUnitId, dyPrice, quantityValue, productId, false, isSpecialPrice, null, null, null, true, productAdapter, false, IsBuyIn, new AddToCartCallBack() {
                            @Override
                            public void productAddToCart(Integer position, GetProductListResponse.Product products, GetTempCartItemsResponse.CartItem cartItem, Integer mUnitId, Double mPullingPrice, float quantityValue, Integer productId, boolean isFavourite, Boolean isSpecialPrice, boolean isBuyIn, LatestSpecialResponse.LatestSpecial latestSpecial) {

                                // No add request is made from this callback.
                                showDialog(getString(R.string.app_name), getString(R.string.browsing_app));

                            }
                        });
                    } else if (mProductsList.get(position) != null && mProductsList.get(position).getMinOQ(mUnitId) != null && quantityValue < mProductsList.get(position).getMinOQ(mUnitId)) {
                        // Below the minimum, the minimum dialog opens.
                        CommonUtils.setMinOrderQuantity(getActivity(), position, product, null, mUnitId, dyPrice, quantityValue, productId, false, isSpecialPrice, null, null, null, true, productAdapter, false, IsBuyIn, new AddToCartCallBack() {
                            @Override
                            public void productAddToCart(Integer position, GetProductListResponse.Product products, GetTempCartItemsResponse.CartItem cartItem, Integer mUnitId, Double mPullingPrice, float quantityValue, Integer productId, boolean isFavourite, Boolean isSpecialPrice, boolean isBuyIn, LatestSpecialResponse.LatestSpecial latestSpecial) {

                                // No add request is made from this callback.
                                showDialog(getString(R.string.app_name), getString(R.string.browsing_app));

                            }
                        });
                    } else {
                        // Within limits, the browsing message is shown directly.
                        showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                    }
                } else if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null
                        && customerFeatures.getResult().getCustomerFeatures().isMaxOQ()) {
                    // Only the maximum is enabled for an on-hold customer.
                    if (mProduct != null && mProductsList.get(position).getMaxOQ(mUnitId) != null && quantityValue > mProductsList.get(position).getMaxOQ(mUnitId) && mProductsList.get(position).getMaxOQ(mUnitId) != 0) {
                        CommonUtils.setMaxOrderQuantity(getActivity(), position, product, null, mUnitId, dyPrice, quantityValue, productId, false, isSpecialPrice, null, null, null, true, productAdapter, false, IsBuyIn, new AddToCartCallBack() {
                            @Override
                            public void productAddToCart(Integer position, GetProductListResponse.Product products, GetTempCartItemsResponse.CartItem cartItem, Integer mUnitId, Double mPullingPrice, float quantityValue, Integer productId, boolean isFavourite, Boolean isSpecialPrice, boolean isBuyIn, LatestSpecialResponse.LatestSpecial latestSpecial) {

                                // No add request is made from this callback.
                                showDialog(getString(R.string.app_name), getString(R.string.browsing_app));

                            }
                        });
                    } else {
                        // Within the maximum, the browsing message is shown directly.
                        showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                    }
                } else if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null
                        && customerFeatures.getResult().getCustomerFeatures().isMOQ()) {
                    // Only the minimum is enabled for an on-hold customer.
                    if (mProduct != null && mProduct.getMinOQ(mUnitId) != null && quantityValue < mProduct.getMinOQ(mUnitId)) {
                        CommonUtils.setMinOrderQuantity(getActivity(), position, product, null, mUnitId, dyPrice, quantityValue, productId, false, isSpecialPrice, null, null, null, true, productAdapter, false, IsBuyIn, new AddToCartCallBack() {
                            @Override
                            public void productAddToCart(Integer position, GetProductListResponse.Product products, GetTempCartItemsResponse.CartItem cartItem, Integer mUnitId, Double mPullingPrice, float quantityValue, Integer productId, boolean isFavourite, Boolean isSpecialPrice, boolean isBuyIn, LatestSpecialResponse.LatestSpecial latestSpecial) {

                                // No add request is made from this callback.
                                showDialog(getString(R.string.app_name), getString(R.string.browsing_app));

                            }
                        });
                    } else {
                        // At or above the minimum, the browsing message is shown directly.
                        showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                    }
                } else {
                    // No limits enabled: the browsing message is shown directly.
                    showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                }
            }
        } else {
            // On hold with browsing allowed and no set quantity: the popup may still open, but any
            // value entered only shows the browsing message.
            if (allFeaturesResponse != null && allFeaturesResponse.getResult() != null && allFeaturesResponse.getResult().isShowQuantityPopup()) {

                // Here the popup's last argument is the total units for the chosen unit, truncated
                // to an int.
                CommonUtils.quantityValueDialog(getActivity(), position, this.mProduct, null, dyPrice, mUnitId, productId, 0.0f, null, null, false, false, isSpecialPrice, customerFeatures, productAdapter, false, PreferenceHandler.readString(getActivity(), PreferenceHandler.USER_TYPE, ""), IsBuyIn, new QuantityCallBack() {
                    @Override
                    public void setValue(Integer index, final GetProductListResponse.Product mProducts, GetTempCartItemsResponse.CartItem cartItem, Integer mUnitId, Double mPrice, float quantityValue, Integer productId, boolean flag, Boolean isSpecial, boolean isRecurringOrder, boolean stickyType, boolean isBuyIn) {
                        // The row still shows the entered quantity even though no add follows.
                        productAdapter.notifyQuantityChanged(index, mProducts);
                        if (isRecurringOrder) {
                            // Both branches show the same browsing message.
                            showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                        } else {
                            showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                        }
                    }
                }, getTotalUnits(mProduct.getDynamicUOM(), mUnitId).intValue());
            } else {
                // Without the popup setting, the browsing message is shown straight away.
                showDialog(getString(R.string.app_name), getString(R.string.browsing_app));

            }
        }
    }

    /**
     * Last step before the presenter's addToCart. A buy-in item needs the user to confirm first;
     * then, with backorders on, a quantity above stockQuantity is cut back to the stock on hand or
     * refused.
     */
    private void addItemToCart(boolean buyIn, Integer productId, float quantityValue,
                               Integer mUnitId, Double mPrice, Boolean isSpecialPrice,
                               float stockQuantity, Float totalUnits) {
        // buyIn true shows the confirmation dialog first; the else branch runs the same stock
        // rules at once.
        if (buyIn) {
            ShowBuyInProductCustomDialog(getString(R.string.app_name), getString(R.string.buy_in_message), new OnAlertDialogFragmentListener() {
                @Override
                public void onPositiveButtonClick(int requestCode) {
                    // With backorders on, asking for more than is in stock offers to add just the
                    // stock on hand. Example: a request for 8 with a stock of 5 adds 5 if the user
                    // confirms. No stock adds nothing, resets the quantity to 0 and shows
                    // an out-of-season or no-stock message.
                    if (allFeaturesResponse.getResult().getBackorder()) {
                        if (quantityValue > stockQuantity) {
                            if (stockQuantity > 0) {
                                // The stock figure is passed to the dialog as text; confirming
                                // sends stockQuantity instead of the requested amount.
                                CommonUtils.showBackorderDialog(getActivity(), "" + stockQuantity, new Callback() {
                                    @Override
                                    public void update(String message) {
                                        // The row quantity is set to the stock before the request,
                                        // so the success message reports the amount actually
                                        // added.
                                        mProduct.setQuantity(stockQuantity);
                                        productListPresentor.addToCart(productId, stockQuantity, mUnitId, mPrice, isRepUser, isSpecialPrice);
                                    }
                                });

                            } else {
                                // With no stock at all, nothing is sent. The loader is hidden, and
                                // an out-of-season product gets the season message instead of the
                                // no-stock one.
                                if (mProduct.isOutofSeason()) {
                                    hideProgressbar();
                                    CommonUtils.showNoSeasonAvailble(getActivity());
                                    mProduct.setQuantity(0);
                                } else {
                                    hideProgressbar();
                                    CommonUtils.showNoStockAvailble(getActivity());
                                    mProduct.setQuantity(0);
                                }
                            }
                        } else
                            productListPresentor.addToCart(productId, quantityValue, mUnitId, mPrice, isRepUser, isSpecialPrice);
                    } else
                        productListPresentor.addToCart(productId, quantityValue, mUnitId, mPrice, isRepUser, isSpecialPrice);
                }

                // Declining the buy-in clears the loader the caller started and closes the swipe
                // row.
                @Override
                public void onNegativeButtonClick(int requestCode) {
                    hideProgressbar();
                    productAdapter.swipeClose();
                }

                // The dialog's other callbacks need no action on this screen.
                @Override
                public void onNeutralizeButtonClick(int requestCode) {

                }

                @Override
                public void interfaceAttachError(int requestCode, String errorMessage) {

                }

                @Override
                public void onBackPress(int requestCode) {

                }
            }, 1);
        } else {
            // Same stock rules without a buy-in prompt. Example: quantity 3 with stock 10 adds 3;
            // with backorders off, any quantity is sent whatever the stock.
            if (allFeaturesResponse.getResult().getBackorder()) {
                // More than the stock on hand: offer the stock amount, or refuse when there is
                // none.
                if (quantityValue > stockQuantity) {
                    if (stockQuantity > 0) {
                        // Confirming the dialog adds stockQuantity in place of the requested
                        // amount.
                        CommonUtils.showBackorderDialog(getActivity(), "" + stockQuantity, new Callback() {
                            @Override
                            public void update(String message) {
                                mProduct.setQuantity(stockQuantity);
                                productListPresentor.addToCart(productId, stockQuantity, mUnitId, mPrice, isRepUser, isSpecialPrice);
                            }
                        });

                    } else {
                        // Nothing is in stock, so nothing is added and the row quantity goes back
                        // to 0.
                        if (mProduct.isOutofSeason()) {
                            hideProgressbar();
                            CommonUtils.showNoSeasonAvailble(getActivity());
                            mProduct.setQuantity(0);
                        } else {
                            hideProgressbar();
                            CommonUtils.showNoStockAvailble(getActivity());
                            mProduct.setQuantity(0);
                        }
                    }
                } else
                    productListPresentor.addToCart(productId, quantityValue, mUnitId, mPrice, isRepUser, isSpecialPrice);

            } else
                productListPresentor.addToCart(productId, quantityValue, mUnitId, mPrice, isRepUser, isSpecialPrice);
        }
    }

    /**
     * Returns how many base units one of the given unit holds. The first dynamic UOM entry whose
     * id equals mUnitId wins. A non-null list with no match gives 1.0, and a null list falls back
     * to the stored mProduct's prices. Example: entries {5 → 12, 6 → 24} with unit 6 give 24; unit
     * 7 gives 1.0.
     */
    private Float getTotalUnits(List<GetProductListResponse.DynamicUOM> dynamicUOMList, Integer mUnitId) {

        Float totalUnit = 1.0f;
        if (dynamicUOMList != null) {
            for (int i = 0; i < dynamicUOMList.size(); i++) {
                // Objects.equals compares the boxed ids by value, so two equal Integer objects
                // match and a null id matches only a null mUnitId.
                if (Objects.equals(dynamicUOMList.get(i).getUOMID(), mUnitId)) {
                    return dynamicUOMList.get(i).getQuantityPerUnit();
                }
            }
        } else {
            // Reads mProduct, not the list's owner, so mProduct must already be set to the same
            // product.
            totalUnit = mProduct.getPrices().getQuantityPerUnit();
        }
        return totalUnit;
    }

    /**
     * Required by the view interface; nothing is deleted from this screen.
     */
    @Override
    public void onDeleteSucces(int position) {

    }

    /**
     * Required by the view interface; no action here.
     */
    @Override
    public void onFailed(String message) {

    }

    /**
     * Removes a row from favourites or pantry for a customer whose on-hold check returns false.
     * Any other known status gets the browsing message and the swipe row closes.
     */
    @Override
    public void removeFromFavList(GetProductListResponse.Product mProduct, int position) {
        this.mProduct = mProduct;
        // The Boolean from getDebtorOnHold is checked for null before it is negated, so a missing
        // status goes to the else branch.
        if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerDetails() != null
                && customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(), allFeaturesResponse.getResult().getAllowOnHoldPostingOrder()) != null
                && !customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(), allFeaturesResponse.getResult().getAllowOnHoldPostingOrder())) {
            // Uses the pantry item and list ids stored on the product; success comes back in
            // unFavSuccess with the same position.
            productListPresentor.unFavorite(mProduct.getPantryItemID(), mProduct.getPantryListID(), position);
        } else if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null
                && (!customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust() || customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust())) {
            // Shown for an on-hold customer whether or not browsing is allowed.
            showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
            productAdapter.swipeClose();
        }
    }

    /**
     * Required by the view interface; no sorting of pantry lists here.
     */
    @Override
    public void setPantryListSorting(Integer[] pantryList, Integer pantryId) {

    }

    /**
     * Uses the mProduct stored by removeFromFavList, so no other row action may replace it while
     * the request is pending.
     */
    @Override
    public void unFavSuccess(int position) {
        mProduct.setInPantry(false);
        productAdapter.notifyFavIconChanged(position, mProduct);
        hideProgressbar();
    }

    /**
     * The remaining interface methods below need no action on this screen.
     */
    @Override
    public void amendSavedOrder() {

    }

    @Override
    public void deleteItemFromFavPantry(Integer pantryListId, String itemName, int pos) {

    }

    @Override
    public void showDeleteSavedMessage(String message) {

    }

    @Override
    public void goToCartScreen() {

    }

    @Override
    public void addedToRecurrCart() {

    }

    @Override
    public void amendOrderFail(String message) {

    }

    @Override
    public void spinnerChanged() {

    }

    /**
     * ProductListView callback that moves paging on by one page. Example: after page 0 arrives,
     * currentPage becomes 1 and loading turns false, so the next scroll to the end asks for page
     * 1; requests stop once currentPage reaches totalPage.
     */
    @Override
    public void incrementPage() {
        currentPage++;
        // Clearing loading here is what lets the scroll listener send the next request; if this
        // callback never comes, no more pages are loaded.
        loading = false;
    }


}
