/*
 * Runs the product search screen. It takes a search text from its arguments and asks a
 * ProductListPresenter for matching products, or for pantry items when isSearchPantry is set, then
 * shows them in a RecyclerView that requests the next page when the user scrolls to the end. As
 * the presenter's view, it receives the adapter, empty-result, cart-count and favourite outcomes.
 * It sends user actions such as add to cart, quantity entry and date picking back to the
 * presenter. A cart addition first passes the customer checks (debtor on hold, minimum and maximum
 * order quantity) and then addItemToCart's stock and backorder checks before presenter.addToCart
 * runs. The fields mProduct, position and selectedUomName carry the product being acted on from
 * the request to productAddedSuccessfully.
 */
package com.welrilia.suncoast_wholesale.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.welrilia.suncoast_wholesale.presentor.ProductListPresenter;
import com.welrilia.suncoast_wholesale.utils.CommonUtils;
import com.welrilia.suncoast_wholesale.utils.Constants;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.utils.Utilities;
import com.welrilia.suncoast_wholesale.view.AddToCartCallBack;
import com.welrilia.suncoast_wholesale.view.Callback;
import com.welrilia.suncoast_wholesale.view.DatePickerDialogCallBack;
import com.welrilia.suncoast_wholesale.view.GetCartCountValueCallBack;
import com.welrilia.suncoast_wholesale.view.ProductListView;
import com.welrilia.suncoast_wholesale.view.QuantityCallBack;

import java.util.Date;
import java.util.List;

/**
 * The presenter calls back into this class through ProductListView. DatePickerFragment returns its
 * result through DatePickerDialogCallBack, which is why showDatePicker registers this fragment as
 * the listener.
 */
public class SearchViewFragment extends BaseFragment implements ProductListView, DatePickerDialogCallBack,
        GetCartCountValueCallBack {

    /**
     * Read from the "MAINCATEGORY" preference in findView, with 0 when the key is missing. It is
     * passed as the category to every product and pantry request.
     */
    private int mCategoryId;
    /**
     * Read from the "SUBCATEGORY" preference. Only getProductList receives it; pantry requests
     * pass 0 in that slot instead.
     */
    private int mSubcategoryId = 0;
    /**
     * Cached root view. setContentView inflates and runs findView only while this is null, so a
     * fragment that comes back from the back stack keeps its list, adapter and scroll listener.
     */
    private View mSearchView;
    private RecyclerView rvProductList;
    private AllFeaturesResponse allFeaturesResponse;
    private Button searchBarBtn;
    private EditText searchView;
    /**
     * Search text taken from the KEY_SEARCH_TEXT argument. search() sends a request only when it
     * is non-null and non-empty.
     */
    private String filterText;
    /**
     * Query kept by search() so the scroll listener can request later pages with the same text
     * after filterText is blanked.
     */
    private String mSearchText;
    private LinearLayoutManager mLayoutManager;
    /**
     * Count of pages the presenter has reported through incrementPage, starting at 0. Paging stops
     * once it reaches totalPage. Pantry requests use it as their page argument.
     */
    private int currentPage;
    /**
     * True from the moment a next-page request is sent until incrementPage clears it. This stops
     * repeated onScrolled events from sending the same page request twice.
     */
    private boolean loading;
    /**
     * Page argument for getProductList. search() resets it to 0 and setAdapter adds one each time
     * results arrive, so the first scroll request asks for page 1.
     */
    private int pageIndex;
    private int pageSize;
    /**
     * Total page count from the latest response. showMessage uses it to tell a failed later page
     * (more than 1) from an empty first result.
     */
    private int totalPage;
    /**
     * Product the current action is about. addToCart, the quantity popups and the fav methods set
     * it before any dialog opens, and the success callbacks update and re-notify it.
     */
    private GetProductListResponse.Product mProduct;
    private ProductsAdapter productAdapter;
    private ProductListPresenter productListPresentor;
    private GetCustomerFeatureResponse customerFeatures;
    private boolean isFromAddItemToDefaultPantry;
    /**
     * Adapter row used by notifyCartIconChanged and notifyFavIconChanged once the presenter
     * reports success.
     */
    private int position;
    ImageView imgScanbar;
    private String userType;
    private TextView txtNoProduct;
    private boolean keyboard;
    /**
     * Unit name chosen for the pending add. productAddedSuccessfully uses it to pick unit, carton
     * or generic wording.
     */
    private String selectedUomName;
    private boolean isRepUser;
    /**
     * Products of the response handed to setAdapter. The quantity limit checks read MaxOQ and
     * MinOQ from it by position.
     */
    private List<GetProductListResponse.Product> mProductsList;

    public SearchViewFragment() {
        // Required empty public constructor
    }


    /**
     * Reads the keyboard flag and isSearchPantry before the view exists, so search() already knows
     * which request to send. With no arguments both stay false.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            keyboard = getArguments().getBoolean(Constants.KEYBOARD);
            isSearchPantry = getArguments().getBoolean("isSearchPantry");
        }
    }
    /**
     * The field initializer runs when the fragment is constructed, before onCreate, so the
     * argument value read in onCreate replaces this false.
     */
    boolean isSearchPantry = false;

    /**
     * BaseFragment builds the screen through this hook. Later calls return the cached view without
     * running findView again.
     */
    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (mSearchView == null) {
            mSearchView = inflater.inflate(R.layout.frag_search_view, null);
            findView();
        }
        return mSearchView;
    }

    /**
     * Sets up the list, header and presenter, then starts the first search. The presenter must be
     * built before search() runs, because search() and getCartCount both call it.
     */
    private void findView() {
        pageSize = Constants.PAGE_SIZE;
        rvProductList = mSearchView.findViewById(R.id.rvProductList);
        txtNoProduct = mSearchView.findViewById(R.id.txtNoProduct);
        pageIndex = 0;
        mCategoryId = 0;
        // Customer features stored in shared preferences. This may be null; the cart and fav
        // checks test for null before reading it.
        customerFeatures = (GetCustomerFeatureResponse) Utilities.getInstance(getActivity())
                .readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_CUSTOMER_FAETURE);
        setHeaderBarleftIcon(R.drawable.ic_sidemenu_menu);
        setTitleBarTitle(getString(R.string.tittle_product_search));
        hideLogoutMenu();
        showPricesLabel();
        showSearchMenu();
        showSecondaryTab();
        showTabBar();
        hideTitleFilter();
        hideSortButton();
        hideFilterButton();
        // Only this flag comes from the arguments here. The presenter below receives it to decide
        // how rows behave.
        if (getArguments() != null) {
            isFromAddItemToDefaultPantry = getArguments().getBoolean("isFromAddItemToDefaultPantry");
        }
        mCategoryId = PreferenceHandler.readInteger(getActivity(), "MAINCATEGORY", 0);
        mSubcategoryId = PreferenceHandler.readInteger(getActivity(), "SUBCATEGORY", 0);

        // An empty string is the default, so a missing user type is not equal to KEY_ROLE and
        // counts as a rep user below.
        userType = PreferenceHandler.readString(getActivity(), PreferenceHandler.USER_TYPE, "");
        // isRepUser is false only for the KEY_ROLE user type. Every other stored value, including
        // the empty default, makes it true. It is passed to every presenter request and to
        // addToCart.
        if (userType.equals(Constants.KEY_ROLE)) {
            isRepUser = false;
        } else {
            isRepUser = true;
        }
        // Kept in a field because the scroll listener in setAdapter reads child, item and
        // first-visible counts from it.
        mLayoutManager = new LinearLayoutManager(getContext());
        rvProductList.setLayoutManager(mLayoutManager);
        // Feature flags from shared preferences. The hold checks, backorder checks and wording
        // choices below dereference its result without a null check.
        allFeaturesResponse = (AllFeaturesResponse) Utilities.getInstance(getActivity())
                .readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_FEATURE);
        // The presenter gets the list view and this fragment as its view, so results come back
        // through setAdapter, showMessage and the other ProductListView callbacks.
        productListPresentor = new ProductListPresentorImpl(getActivity(), null, rvProductList, isFromAddItemToDefaultPantry, this, null, 0, false, false);
        // The presenter answers through getCount, which updates the cart badge.
        productListPresentor.getCartCount(isRepUser);

        imgScanbar = mSearchView.findViewById(R.id.btnScanBarcode);
        // Clicks go to this fragment's onClick, which handles the barcode button and passes every
        // other view on to BaseFragment.
        imgScanbar.setOnClickListener(this);

        // getArguments() is dereferenced here with no null check, so the fragment expects
        // arguments when it is created.
        filterText = getArguments().getString(Constants.KEY_SEARCH_TEXT);
        // With a search text, the activity's categoryBtn shows the query and progress stays up
        // until setAdapter, showMessage or an error hides it.
        if (filterText != null) {
            showProgress();
            searchBarBtn = getActivity().findViewById(R.id.categoryBtn);
            searchBarBtn.setText(filterText);
        } else {
            // With no search text, search() sends no request, so the empty label is hidden to
            // leave a blank list rather than a no-results message.
            txtNoProduct.setVisibility(View.GONE);
        }
        // Must run after the presenter exists and before filterText is blanked below; otherwise no
        // first request is made.
        search();
        hideSearchMenu();
        showMenuCartIcon();

        showSearchBarTop();
        showSecondaryTab();
        showTitleFilter();
        showTabBar();
        hideHeaderView();
        setTabSelectedAs(2);
        // Blanked after the first search. Later page requests use the query saved by search().
        filterText = "";
    }

    /**
     * The barcode button opens BarcodeScanAllowPermissionFragment in the main container. The super
     * call still runs afterwards for every click.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnScanBarcode && getActivity() != null) {
            replaceFragment(R.id.activity_main_container_frame, new BarcodeScanAllowPermissionFragment(),
                    "BarcodeScanAllowPermissionFragment", true, getActivity());
        }
        super.onClick(v);
    }

    /**
     * Hides the progress left by search or addItemToCart, then shows the presenter's error text as
     * a long toast.
     */
    @Override
    public void showErrorMessage(String errorMsg) {
        hideProgressbar();
        showToast(errorMsg, Toast.LENGTH_LONG);
    }

    /**
     * Starts a fresh search from filterText. It clears old adapter rows, resets pageIndex to 0 and
     * stores mSearchText for paging. Pantry search sends currentPage and no subcategory; product
     * search sends pageIndex and mSubcategoryId. Both read the sort order from KEY_SORTING,
     * defaulting to "Alphabetical A-Z". The searchView lookup runs even without a query.
     */
    private void search() {
        if (filterText != null && filterText.length() > 0) {
            showProgress();
            if (productAdapter != null) {
                productAdapter.clearData();
            }
            pageIndex = 0;
            mSearchText = filterText;
            if (isSearchPantry) {
                productListPresentor.getProductPantryList(mCategoryId, 0,
                        isRepUser, currentPage, pageSize, filterText, PreferenceHandler.readString(getActivity(), PreferenceHandler.KEY_SORTING,"Alphabetical A-Z"));
            } else {
                productListPresentor.getProductList(mCategoryId, pageIndex,
                        pageSize, filterText, mSubcategoryId, isRepUser, false, PreferenceHandler.readString(getActivity(), PreferenceHandler.KEY_SORTING,"Alphabetical A-Z"));
            }
        }

        // The search field lives in the activity layout. setAdapter, showMessage and
        // noSearchedProductFound call clearFocus on this field, so they depend on search() having
        // found it first.
        searchView = getActivity().findViewById(R.id.category);
        searchView.clearFocus();
    }

    /**
     * Called by the presenter when a page of results is ready. It attaches the adapter, stores the
     * product list and page count, advances pageIndex and adds a scroll listener that asks for the
     * next page near the end of the list.
     */
    @Override
    public void setAdapter(ProductsAdapter productAdapter, GetProductListResponse productListResponse) {
        hideProgress();
        searchView.clearFocus();
        // Removes any footer left by a next-page request before the adapter is shown again.
        productAdapter.removeLoadingFooter();
        this.productAdapter = productAdapter;
        // The list the adapter was built from; the presenter appends later pages to it.
        mProductsList = productListResponse.getResult().getProducts();
        rvProductList.setVisibility(View.VISIBLE);
        txtNoProduct.setVisibility(View.GONE);
        rvProductList.setAdapter(productAdapter);
        totalPage = productListResponse.getResult().getTotalPages();
        // After the first page (pageIndex 0) this becomes 1, so the next getProductList call from
        // the scroll listener asks for page 1.
        pageIndex++;
        rvProductList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: with 20 items, 8 rows visible and the first visible row at 12, 20 - 8 =
                // 12 <= 12, so the bottom has been reached.
                int visibleItemCount = mLayoutManager.getChildCount();
                int totalItemCount = mLayoutManager.getItemCount();
                int pastVisibleItems = mLayoutManager.findFirstVisibleItemPosition();

                // Load the next page once the end of the list is reached
                if (!loading && (totalItemCount - visibleItemCount) <= pastVisibleItems && currentPage < totalPage) {
                    // The footer row stays visible until a later setAdapter or a showMessage with
                    // totalPage above 1 removes it.
                    productAdapter.addLoadingFooter();
                    if (isSearchPantry) {
                        productListPresentor.getProductPantryList(mCategoryId, 0,
                                isRepUser, currentPage, pageSize, mSearchText, PreferenceHandler.readString(getActivity(), PreferenceHandler.KEY_SORTING,"Alphabetical A-Z"));
                    } else {
                        productListPresentor.getProductList(mCategoryId, pageIndex,
                                pageSize, mSearchText, mSubcategoryId, isRepUser, false, PreferenceHandler.readString(getActivity(), PreferenceHandler.KEY_SORTING,"Alphabetical A-Z"));
                    }
                    // Stays true until the presenter calls incrementPage, so further scroll events
                    // before the reply send no request.
                    loading = true;
                }
            }
        });
    }

    /**
     * Presenter message path. With totalPage above 1 it treats the message as the end of a page
     * load and only removes the footer, keeping the list. With 0 or 1 it hides the list and shows
     * the no-product label. Example: totalPage 3 keeps rows; totalPage 1 shows the empty text.
     */
    @Override
    public void showMessage(String message) {
        hideProgressbar();
        if (totalPage > 1) {

            ((ProductsAdapter) rvProductList.getAdapter()).removeLoadingFooter();

        } else {
            rvProductList.setVisibility(View.GONE);
            txtNoProduct.setVisibility(View.VISIBLE);
        }
        searchView.clearFocus();
    }

    /**
     * Stores the product and row for productAddedFavListSuccessfully, then asks the presenter to
     * favourite it. This happens only when customer details exist and the first customer entry is
     * not on hold; in every other case a browsing_app toast is shown.
     */
    @Override
    public void addToFavList(GetProductListResponse.Product product, int pos) {
        position = pos;
        mProduct = product;
        if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerDetails() != null
                && !customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(), allFeaturesResponse.getResult().getAllowOnHoldPostingOrder())) {
            productListPresentor.addToFavList(product.getProductID());
        } else {
            showToast(getString(R.string.browsing_app), Toast.LENGTH_LONG);
        }

    }

    /**
     * Asks for confirmation before a buy-in item is added. The positive button calls
     * presenter.addToCart directly, without addItemToCart's stock and backorder checks. The
     * negative button hides progress and closes the swiped row.
     */
    @Override
    public void showBuyInPopUp(GetProductListResponse.Product product, Integer productId, float editTextQuantity, Integer uOMId, Double price,
                                     int position, Boolean isSpecialPrice, String uomName) {
        this.position = position;
        mProduct = product;
        // A null unit name becomes "Each", which productAddedSuccessfully maps to the per-unit
        // wording.
        selectedUomName = uomName != null ? uomName : "Each";
        ShowBuyInProductCustomDialog(getString(R.string.app_name),
                getString(R.string.buy_in_message),
                new OnAlertDialogFragmentListener() {
                    @Override
                    public void onPositiveButtonClick(int actionBtnId) {
                        productListPresentor.addToCart(productId, editTextQuantity, uOMId, price, isRepUser, isSpecialPrice);
                    }

                    @Override
                    public void onNegativeButtonClick(int actionBtnId) {
                        hideProgressbar();
                        productAdapter.swipeClose();
                    }

                    @Override
                    public void interfaceAttachError(int code, String message) {

                    }

                    @Override
                    public void onBackPress(int requestCode) {

                    }

                    @Override
                    public void onNeutralizeButtonClick(int actionId) {

                    }

                }, 1);
    }
    /**
     * Returns the units per selected unit of measure. It takes QuantityPerUnit from the dynamicUOM
     * entry whose UOMID matches. When the list is null it takes quantityPerUnit if above 0,
     * otherwise 1. A non-null list with no match also gives 1. Example: list null and
     * quantityPerUnit 12 gives 12; list null and 0 gives 1.
     */
    private Float getTotalUnits(List<GetProductListResponse.DynamicUOM> dynamicUOM, Integer uomid, float quantityPerUnit) {
        Float getQuantityPerUnit = 1f;
        if (dynamicUOM != null) {
            for (int i = 0; i < dynamicUOM.size(); i++) {
                if (dynamicUOM.get(i).getUOMID() == uomid) {
                    getQuantityPerUnit = dynamicUOM.get(i).getQuantityPerUnit();
                    return getQuantityPerUnit;
                }
            }
        }else {
            if (quantityPerUnit > 0){
                getQuantityPerUnit = quantityPerUnit;
                return getQuantityPerUnit;
            }
        }
        return getQuantityPerUnit;
    }
    /**
     * Adapter add-to-cart entry. It re-reads customer features, records the quantity on mProduct,
     * then picks a path. A customer not on hold goes through the max/min limit dialogs or
     * addItemToCart. An on-hold customer gets browsing_app, although a quantity outside a limit
     * still opens that limit's dialog first.
     */
    @Override
    public void addToCart(GetProductListResponse.Product product, Integer productId, float quantity, Integer uOMId, Double price,
                          int position, Boolean isSpecialPrice, String uomName) {
        this.position = position;
        mProduct = product;
        customerFeatures = (GetCustomerFeatureResponse) Utilities.getInstance(getActivity())
                .readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_CUSTOMER_FAETURE);
        selectedUomName = uomName != null ? uomName : "Each";
        // Set before the checks so productAddedSuccessfully can word its message from this
        // quantity when the add succeeds.
        mProduct.setQuantity(quantity);

        // Not-on-hold path: only the first customer-details entry is checked, using the
        // AllowOnHoldPostingOrder feature flag.
        if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerDetails() != null
                && !customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(), allFeaturesResponse.getResult().getAllowOnHoldPostingOrder())) {
            // Both limits enabled. The maximum is checked before the minimum, so a quantity above
            // a non-zero MaxOQ never reaches the minimum check.
            if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null
                    && customerFeatures.getResult().getCustomerFeatures().isMaxOQ() && customerFeatures.getResult().getCustomerFeatures().isMOQ()) {
                // mProductsList is the adapter's list, later pages included. The
                // position must index into that list.
                if (mProductsList.get(position) != null && quantity > mProductsList.get(position).getMaxOQ()
                        && !(mProductsList.get(position).getMaxOQ() == 0)) {
                    // A MaxOQ of 0 means no cap. Example: MaxOQ 10 with quantity 12 opens the max
                    // dialog; MaxOQ 0 with 12 goes on to the MinOQ check.
                    setMaxOrderQuantity(productId, quantity, uOMId, price, isRepUser, isSpecialPrice);
                } else if (mProductsList.get(position) != null && quantity < mProductsList.get(position).getMinOQ()) {
                    setMinOrderQuantity(productId, quantity, uOMId, price, isRepUser, isSpecialPrice);
                } else {
                    showProgressbar();
                    mProduct.setuOMID(uOMId);
                    // Within the limits. The unit id is stored on mProduct, and addItemToCart
                    // receives false for buy-in and for special price plus the three-argument unit
                    // count, which falls back to the product price's QuantityPerUnit.
                    addItemToCart(false, productId, quantity, uOMId, price, false,mProduct.getStockQuantity(), getTotalUnits(mProduct.getDynamicUOM(), uOMId, mProduct.getPrices().getQuantityPerUnit()));
                }
            } else if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null
                    && customerFeatures.getResult().getCustomerFeatures().isMaxOQ()) {
                if (mProductsList.get(position) != null && mProductsList.get(position).getMaxOQ() != null && quantity > mProductsList.get(position).getMaxOQ()
                        && !(mProductsList.get(position).getMaxOQ() == 0)) {
                    setMaxOrderQuantity(productId, quantity, uOMId, price, isRepUser, isSpecialPrice);
                } else {
                    showProgressbar();
                    mProduct.setuOMID(uOMId);
                    addItemToCart(false, productId, quantity, uOMId, price, false, mProduct.getStockQuantity(), getTotalUnits(mProduct.getDynamicUOM(), uOMId, mProduct.getPrices().getQuantityPerUnit()));
                }
            } else if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null
                    && customerFeatures.getResult().getCustomerFeatures().isMOQ()) {
                if (mProductsList.get(position) != null && quantity < mProductsList.get(position).getMinOQ()) {
                    setMinOrderQuantity(productId, quantity, uOMId, price, isRepUser, isSpecialPrice);
                } else {
                    showProgressbar();
                    mProduct.setuOMID(uOMId);
                    addItemToCart(false, productId, quantity, uOMId, price, false, mProduct.getStockQuantity(), getTotalUnits(mProduct.getDynamicUOM(), uOMId, mProduct.getPrices().getQuantityPerUnit()));
                }
            } else {
                showProgressbar();
                mProduct.setuOMID(uOMId);
                addItemToCart(false, productId, quantity, uOMId, price, false, mProduct.getStockQuantity(), getTotalUnits(mProduct.getDynamicUOM(), uOMId, mProduct.getPrices().getQuantityPerUnit()));
            }
        } else if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null
                && !customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust()) {
            showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
        } else if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null
                && customerFeatures.getResult().getCustomerFeatures().isMaxOQ() && customerFeatures.getResult().getCustomerFeatures().isMOQ()) {
            if (mProductsList.get(position) != null && quantity > mProductsList.get(position).getMaxOQ()
                    && !(mProductsList.get(position).getMaxOQ() == 0)) {
                setMaxOrderQuantity(productId, quantity, uOMId, price, isRepUser, isSpecialPrice);
            } else if (mProductsList.get(position) != null && quantity < mProductsList.get(position).getMinOQ()) {
                setMinOrderQuantity(productId, quantity, uOMId, price, isRepUser, isSpecialPrice);
            } else {
                showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
            }
        } else if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null
                && customerFeatures.getResult().getCustomerFeatures().isMaxOQ()) {
            if (mProductsList.get(position) != null && mProductsList.get(position).getMaxOQ() != null && quantity > mProductsList.get(position).getMaxOQ()
                    && !(mProductsList.get(position).getMaxOQ() == 0)) {
                setMaxOrderQuantity(productId, quantity, uOMId, price, isRepUser, isSpecialPrice);
            } else {
                showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
            }
        } else if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null
                && customerFeatures.getResult().getCustomerFeatures().isMOQ()) {
            if (mProductsList.get(position) != null && quantity < mProductsList.get(position).getMinOQ()) {
                setMinOrderQuantity(productId, quantity, uOMId, price, isRepUser, isSpecialPrice);
            } else {
                showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
            }
        } else {
            showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
        }


    }

    /**
     * Shows a confirm dialog offering the product's MaxOQ in place of the entered quantity. It
     * picks plural or singular unit wording and, on confirm, adds the capped quantity through the
     * presenter when the customer is not on hold.
     */
    private void setMaxOrderQuantity(final Integer productId, float editTextQuantity, final Integer uOMId, final Double price,
                                     final boolean isRepUser, final Boolean isSpecialPrice) {

        if (mProduct != null && mProduct.getMaxOQ() != null){
            // The rounded whole number is stored in a float, so string concatenation prints it
            // with a decimal. Example: MaxOQ 10.4 becomes 10 and the message shows 10.0.
            editTextQuantity = Math.round(mProduct.getMaxOQ());
        }
        String message;
        // More than one unit uses add_units; exactly 1 or less uses add_unit.
        if (editTextQuantity > 1.0f) {
            message = getString(R.string.max_qty) + " " + editTextQuantity + "." + getString(R.string.confirm_msg_qty)
                    + " " + editTextQuantity + " " + getString(R.string.add_units);
        } else {
            message = getString(R.string.max_qty) + " " + editTextQuantity + "." + getString(R.string.confirm_msg_qty)
                    + " " + editTextQuantity + " " + getString(R.string.add_unit);
        }
        // Copied into a final local so the dialog listener can capture the capped value.
        final float mQuantity = editTextQuantity;
        ShowDoubleButtonCustomDialog(getString(R.string.app_name), message,
                new OnAlertDialogFragmentListener() {
                    @Override
                    public void onPositiveButtonClick(int actionBtnId) {
                        // The hold state is checked again at confirm time. Only a customer not on
                        // hold gets the item added, with the capped quantity, straight through
                        // presenter.addToCart rather than addItemToCart.
                        if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerDetails() != null
                                && !customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(), allFeaturesResponse.getResult().getAllowOnHoldPostingOrder())) {
                            showProgressbar();
                            mProduct.setQuantity(mQuantity);
                            mProduct.setuOMID(uOMId);
                            productListPresentor.addToCart(productId, mQuantity, uOMId, price, isRepUser, isSpecialPrice);
                        } else if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null
                                && !customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust() ||
                                customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust()) {
                            showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                        }
                    }

                    @Override
                    public void onNegativeButtonClick(int actionBtnId) {
                        // Declining leaves the cart unchanged and closes the swiped row.
                        productAdapter.swipeClose();
                    }

                    @Override
                    public void interfaceAttachError(int code, String message) {

                    }

                    @Override
                    public void onBackPress(int requestCode) {

                    }

                    @Override
                    public void onNeutralizeButtonClick(int actionId) {

                    }

                }, 1);
    }

    /**
     * Same flow as setMaxOrderQuantity, but it offers the product's MinOQ. Example: MinOQ 6 with
     * an entered 2 gives "... 6.0 ..." and, on confirm, adds 6.
     */
    private void setMinOrderQuantity(final Integer productId, float editTextQuantity, final Integer uOMId, final Double price,
                                     final boolean isRepUser, final Boolean isSpecialPrice) {

        if (mProduct != null && mProduct.getMinOQ() != null){
            editTextQuantity = Math.round(mProduct.getMinOQ());
        }

        String message;
        if (editTextQuantity > 1.0f) {
            message = getString(R.string.min_qty) + " " + editTextQuantity + "." + getString(R.string.confirm_msg_qty)
                    + " " + editTextQuantity + " " + getString(R.string.add_units);
        } else {
            message = getString(R.string.min_qty) + " " + editTextQuantity + "." + getString(R.string.confirm_msg_qty)
                    + " " + editTextQuantity + " " + getString(R.string.add_unit);
        }
        final float mQuantity = editTextQuantity;
        ShowDoubleButtonCustomDialog(getString(R.string.app_name), message,
                new OnAlertDialogFragmentListener() {
                    @Override
                    public void onPositiveButtonClick(int actionBtnId) {
                        // As with the maximum, confirming adds only for a customer not on hold;
                        // the quantity and unit are written to mProduct first so the success
                        // message uses them.
                        if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerDetails() != null
                                && !customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(), allFeaturesResponse.getResult().getAllowOnHoldPostingOrder())) {
                            showProgressbar();
                            mProduct.setQuantity(mQuantity);
                            mProduct.setuOMID(uOMId);
                            productListPresentor.addToCart(productId, mQuantity, uOMId, price, isRepUser, isSpecialPrice);
                        } else if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null
                                && !customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust() ||
                                customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust()) {
                            showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                        }
                    }

                    @Override
                    public void onNegativeButtonClick(int actionBtnId) {
                        productAdapter.swipeClose();
                    }

                    @Override
                    public void interfaceAttachError(int code, String message) {

                    }

                    @Override
                    public void onBackPress(int requestCode) {

                    }

                    @Override
                    public void onNeutralizeButtonClick(int actionId) {

                    }

                }, 1);
    }

    /**
     * Presenter success callback after addToCart. It builds the toast text from mProduct and
     * selectedUomName, refreshes the cart count and marks the row as in cart.
     */
    @Override
    public void productAddedSuccessfully() {
        // A stored quantity of 0 is worded as 1, so the message never reads "0 ... added".
        float quantity = mProduct.getQuantity() == 0.0 ? 1 : mProduct.getQuantity();
        String message;
        // showDatePickerDialog stores uomName with no fallback, so a null field is mapped to
        // "Each" here.
        String selectedUomName = this.selectedUomName != null ? this.selectedUomName : "Each";
        // EA and EACH share the unit wording and CTN and CARTON share the carton wording, all
        // matched case-insensitively. Any other name is put directly into a generic sentence.
        // isInCart chooses update or added wording.
        if (selectedUomName.equalsIgnoreCase("EA")) {
            if (mProduct.isInCart) {
                message = quantity > 1.0f ? getString(R.string.units_update_success) : getString(R.string.unit_update_success);
            } else {
                message = quantity > 1.0f ? getString(R.string.units_added_success) : getString(R.string.unit_added_success);
            }
        } else if (selectedUomName.equalsIgnoreCase("EACH")) {
            if (mProduct.isInCart) {
                message = quantity > 1.0f ? getString(R.string.units_update_success) : getString(R.string.unit_update_success);
            } else {
                message = quantity > 1.0f ? getString(R.string.units_added_success) : getString(R.string.unit_added_success);
            }
        } else if (selectedUomName.equalsIgnoreCase("CTN")) {
            if (mProduct.isInCart) {
                message = quantity > 1.0f ? getString(R.string.cartons_update_success) : getString(R.string.carton_update_success);
            } else {
                message = quantity > 1.0f ? getString(R.string.cartons_add_success) : getString(R.string.carton_add_success);
            }
        } else if (selectedUomName.equalsIgnoreCase("CARTON")) {
            if (mProduct.isInCart) {
                message = quantity > 1.0f ? getString(R.string.cartons_update_success) : getString(R.string.carton_update_success);
            } else {
                message = quantity > 1.0f ? getString(R.string.cartons_add_success) : getString(R.string.carton_add_success);
            }
        }else {
            if (mProduct.isInCart) {
                message = selectedUomName + " update successfully in the cart";
            } else {
                message = selectedUomName + " added successfully in the cart";
            }
        }
        // Decimal quantities keep two places through Utilities.roundTwoFloat. Otherwise Math.round
        // is used, so 2.5 is shown as 3.
        if (customerFeatures!= null && customerFeatures.getResult()!= null && customerFeatures.getResult().getCustomerFeatures() != null
                && customerFeatures.getResult().getCustomerFeatures().isAllowDecimal()){
            message = Utilities.roundTwoFloat(quantity) + " " + message;
        }else {
            message = Math.round(quantity) + " " + message;

        }

        productAddedToCartSuccessDialog(mProduct.getProductName(),
                message);
        hideProgressbar();
        // Asks for the new cart total; the answer arrives through getCount.
        productListPresentor.getCartCount(isRepUser);
        // Runs after the message is built, so the first add reads "added" and later adds of the
        // same product read "update".
        mProduct.setInCart(true);
        mProduct.setuOMID(mProduct.getUOMID());
        // Redraws only the row stored in position by the request that started this add.
        productAdapter.notifyCartIconChanged(position, mProduct);
    }



    /**
     * Opens DatePickerFragment with everything needed to finish the add. The fragment reports back
     * to this class through showDatePickerDialog. The keys must match those DatePickerFragment
     * reads, character for character.
     */
    @Override
    public void showDatePicker(GetProductListResponse.Product product, Integer productId, float quantity,
                               Integer uomId, Double price, int position, boolean isQuantity, Boolean isSpecialPrice, String uomName, boolean isBuyIn) {
        Bundle bundle = new Bundle();
        // price, uomId and productId are unboxed by putDouble and putInt, so a null in any of them
        // throws NullPointerException.
        bundle.putDouble(Constants.KEY_PRICE, price);
        bundle.putFloat(Constants.KEY_QUANTITY, quantity);
        bundle.putInt(Constants.KEY_UNIT_ID, uomId);
        bundle.putInt(Constants.KEY_PRODUCTID, productId);
        bundle.putInt("key_position", position);
        bundle.putBoolean(Constants.KEY_IS_QUANTITY, isQuantity);
        bundle.putBoolean(Constants.KEY_IS_SPL_Price, isSpecialPrice);
        bundle.putSerializable("KEY_PRODUCT_LIST ", product);
        bundle.putString(Constants.KEY_UOM_NAME, uomName);
        bundle.putBoolean("KEY_IS_BUY", isBuyIn);

        DatePickerFragment datePicker = new DatePickerFragment();
        datePicker.setDatePickerListener(this);
        datePicker.setArguments(bundle);
        // Added, not replaced, so the search screen stays underneath while a date is chosen.
        addFragment(R.id.activity_main_container_frame, datePicker, "DatePickerFragment", true, getContext());
    }

    @Override
    public void noProduct() {
        hideProgress();
    }

    /**
     * Cart count from presenter.getCartCount, handed to BaseFragment's cartCount.
     */
    @Override
    public void getCount(Integer count) {
        cartCount(count);
    }

    /**
     * mProduct is taken from mProductsList by itemPosition, so it must be a valid index into the
     * loaded page. The adapterPosition argument is stored as position.
     */
    @Override
    public void showQuantityPopUP(GetProductListResponse.Product product, int itemPosition, Integer unitId, Integer productId, int adapterPosition,
                                  Double price, Boolean isSpecialPrice, String uomName, boolean isBuyIn, Integer packSize) {
        // The adapter position is kept in the field for later row notifications, while mProduct is
        // read by itemPosition.
        position = adapterPosition;
        mProduct = mProductsList.get(itemPosition);
        selectedUomName = uomName != null ? uomName : "Each";
        // Opens the quantity entry dialog with packSize as the last argument. Its setValue
        // callback receives the chosen quantity and runs the same hold and limit rules as
        // addToCart, but passes the dialog's buy-in and special-price flags and uses the
        // two-argument unit count.
        CommonUtils.quantityValueDialog(getActivity(), itemPosition, product,
                null, price, unitId, productId, 0, null, null, false,
                false, isSpecialPrice, null, productAdapter, false, userType, isBuyIn, new QuantityCallBack() {
                    @Override
                    public void setValue(Integer position, GetProductListResponse.Product product, GetTempCartItemsResponse.CartItem cartItem,
                                         Integer uomId, Double price, float quantity, Integer productId, boolean flag, Boolean isSpetialPrice,
                                         boolean isRecurringOrder, boolean stickyType, boolean isBuyIn) {
                        // Inside this callback, position is the callback parameter, which hides
                        // the field, so the limit checks index mProductsList with the position the
                        // dialog passes back.
                        if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerDetails() != null
                                && !customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(), allFeaturesResponse.getResult().getAllowOnHoldPostingOrder())) {
                            // The row shows the entered quantity before any limit dialog or add,
                            // so it updates even when a limit dialog then appears.
                            productAdapter.notifyQuantityChanged(position, product);
                            // A recurring-order result skips the order quantity limits and goes straight to
                            // addItemToCart, which asks for buy-in confirmation when isBuyIn is set.
                            if (isRecurringOrder) {
                                showProgressbar();
                                mProduct.setuOMID(uomId);
                                addItemToCart(isBuyIn, productId, quantity, uomId, price, isSpetialPrice, mProduct.getStockQuantity(),
                                        getTotalUnits(mProduct.getDynamicUOM(), uomId));
                            } else {
                                if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null
                                        && customerFeatures.getResult().getCustomerFeatures().isMaxOQ() && customerFeatures.getResult().getCustomerFeatures().isMOQ()) {
                                    if (mProductsList.get(position) != null && quantity > mProductsList.get(position).getMaxOQ()
                                            && !(mProductsList.get(position).getMaxOQ() == 0)) {
                                        setMaxOrderQuantity(productId, quantity, uomId, price, isRepUser, isSpecialPrice);
                                    } else if (mProductsList.get(position) != null && quantity < mProductsList.get(position).getMinOQ()) {
                                        setMinOrderQuantity(productId, quantity, uomId, price, isRepUser, isSpecialPrice);
                                    } else {
                                        showProgressbar();
                                        mProduct.setuOMID(uomId);
                                        addItemToCart(isBuyIn, productId, quantity, uomId, price, isSpetialPrice, mProduct.getStockQuantity(),
                                                getTotalUnits(mProduct.getDynamicUOM(), uomId));
                                    }
                                } else if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null
                                        && customerFeatures.getResult().getCustomerFeatures().isMaxOQ()) {
                                    if (mProductsList.get(position) != null && mProductsList.get(position).getMaxOQ() != null && quantity > mProductsList.get(position).getMaxOQ()
                                            && !(mProductsList.get(position).getMaxOQ() == 0)) {
                                        setMaxOrderQuantity(productId, quantity, uomId, price, isRepUser, isSpecialPrice);
                                    } else {
                                        showProgressbar();
                                        mProduct.setuOMID(uomId);
                                        addItemToCart(isBuyIn, productId, quantity, uomId, price, isSpetialPrice, mProduct.getStockQuantity(),
                                                getTotalUnits(mProduct.getDynamicUOM(), uomId));
                                    }
                                } else if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null
                                        && customerFeatures.getResult().getCustomerFeatures().isMOQ()) {
                                    if (mProductsList.get(position) != null && quantity < mProductsList.get(position).getMinOQ()) {
                                        setMinOrderQuantity(productId, quantity, uomId, price, isRepUser, isSpecialPrice);
                                    } else {
                                        showProgressbar();
                                        mProduct.setuOMID(uomId);
                                        addItemToCart(isBuyIn, productId, quantity, uomId, price, isSpetialPrice, mProduct.getStockQuantity(),
                                                getTotalUnits(mProduct.getDynamicUOM(), uomId));
                                    }
                                } else {
                                    showProgressbar();
                                    mProduct.setuOMID(uomId);
                                    addItemToCart(isBuyIn, productId, quantity, uomId, price, isSpetialPrice, mProduct.getStockQuantity(),
                                            getTotalUnits(mProduct.getDynamicUOM(), uomId));
                                }
                            }
                        } else if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null
                                && !customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust()) {
                            showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                        } else if (isRecurringOrder) {
                            showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                        } else {
                            if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null
                                    && customerFeatures.getResult().getCustomerFeatures().isMaxOQ() && customerFeatures.getResult().getCustomerFeatures().isMOQ()) {
                                if (mProductsList.get(position) != null && quantity > mProductsList.get(position).getMaxOQ()
                                        && !(mProductsList.get(position).getMaxOQ() == 0)) {
                                    setMaxOrderQuantity(productId, quantity, uomId, price, isRepUser, isSpecialPrice);
                                } else if (mProductsList.get(position) != null && quantity < mProductsList.get(position).getMinOQ()) {
                                    setMinOrderQuantity(productId, quantity, uomId, price, isRepUser, isSpecialPrice);
                                } else {
                                    showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                                }
                            } else if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null
                                    && customerFeatures.getResult().getCustomerFeatures().isMaxOQ()) {
                                if (mProductsList.get(position) != null && mProductsList.get(position).getMaxOQ() != null && quantity > mProductsList.get(position).getMaxOQ()
                                        && !(mProductsList.get(position).getMaxOQ() == 0)) {
                                    setMaxOrderQuantity(productId, quantity, uomId, price, isRepUser, isSpecialPrice);
                                } else {
                                    showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                                }
                            } else if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null
                                    && customerFeatures.getResult().getCustomerFeatures().isMOQ()) {
                                if (mProductsList.get(position) != null && quantity < mProductsList.get(position).getMinOQ()) {
                                    setMinOrderQuantity(productId, quantity, uomId, price, isRepUser, isSpecialPrice);
                                } else {
                                    showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                                }
                            } else {
                                showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                            }
                        }
                    }
                }, packSize);

    }

    /**
     * Presenter-facing wrappers for BaseFragment's progress bar.
     */
    @Override
    public void hideProgress() {
        hideProgressbar();
    }

    @Override
    public void showProgress() {
        showProgressbar();
    }

    /**
     * Callback that redraws a row after its quantity changes elsewhere; it needs productAdapter to
     * be set already.
     */
    @Override
    public void setValue(int position, GetProductListResponse.Product mProduct) {
        productAdapter.notifyQuantityChanged(position, mProduct);
    }

    /**
     * Success callback for addToFavList. It uses the product and row stored there, marks the
     * product as in the pantry and closes the swiped row.
     */
    @Override
    public void productAddedFavListSuccessfully() {
        hideProgressbar();
        showDialog(getString(R.string.app_name),getString(R.string.added_successfully));
        mProduct.setInPantry(true);
        productAdapter.notifyFavIconChanged(position, mProduct);
        productAdapter.swipeClose();
    }

    /**
     * Closes any swiped-open row in the current adapter.
     */
    @Override
    public void close() {
        productAdapter.swipeClose();
    }

    /**
     * The NonFoodVersion feature chooses favourites wording; otherwise pantry wording is used.
     */
    @Override
    public void showFavPantryMessage() {

        if (allFeaturesResponse.getResult().getNonFoodVersion()) {
            showDialog(getString(R.string.app_name), getString(R.string.copy_fav));
        } else {
            showDialog(getString(R.string.app_name), getString(R.string.copy_pantry));
        }
    }

    /**
     * The presenter's msg is not shown; the text depends only on NonFoodVersion.
     */
    @Override
    public void samePantryExist(String msg) {
        if (allFeaturesResponse.getResult().getNonFoodVersion()) {
            showDialog(getString(R.string.app_name), getString(R.string.fav_exist));
        } else {
            showDialog(getString(R.string.app_name), getString(R.string.pantry_exist));
        }
    }

    /**
     * Failed add to favourites: hides progress, shows the already-exists text for the app version
     * and closes the swiped row.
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
     * Empty search result: hides the list and shows the no-product label; clears focus on the
     * field found by search().
     */
    @Override
    public void noSearchedProductFound() {
        searchView.clearFocus();
        txtNoProduct.setVisibility(View.VISIBLE);
        rvProductList.setVisibility(View.GONE);
    }


    @Override
    public void searchedProductFound() {
        txtNoProduct.setVisibility(View.GONE);
    }

    /**
     * Passes the enquiry note for the product straight to the presenter; the reply comes back
     * through showSendItemEnquiryMessage.
     */
    @Override
    public void sendItemEnquiry(String note, Integer productId) {
        productListPresentor.sendItemEnquiry(note, productId);
    }

    /**
     * Shows a fixed enquiry text; the presenter's msg is not displayed.
     */
    @Override
    public void showSendItemEnquiryMessage(String msg) {
        showToast(getString(R.string.msg_enquiry), Toast.LENGTH_LONG);
    }

    /**
     * Opens ProductDetailFragment for the product in the main container. The cast to MainActivity
     * is wrapped so that a different host activity only prints a stack trace instead of crashing.
     */
    @Override
    public void onSelectProduct(Integer productId) {
        Bundle bundle = new Bundle();
        bundle.putInt(Constants.KEY_PRODUCTID, productId);
        bundle.putBoolean("KEY_IS_MENUOPTIONS_ICON_VISIBLE", false);
        Fragment fragment = new ProductDetailFragment();
        fragment.setArguments(bundle);
        replaceFragment(R.id.activity_main_container_frame, fragment,
                "ProductDetailFragment", true, getActivity());
        try {
            ((MainActivity) getActivity()).setItemsVisibility(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * No favourite list exists: shows the create-list prompt and closes the swiped row.
     */
    @Override
    public void showGetFavListFail(String msg) {
        hideProgress();
        showDialog(getString(R.string.app_name), getString(R.string.txt_create_fav));
        productAdapter.swipeClose();
    }

    /**
     * Shows the presenter's text as a long toast and closes the swiped row.
     */
    @Override
    public void selectProduct(String msg) {
        hideProgress();
        showToast(msg, Toast.LENGTH_LONG);
        productAdapter.swipeClose();
    }

    /**
     * Date picker result. It reloads mProduct from mProductsList at position and finishes the add.
     * With isQuantity and isValidQuantity it adds at once. With isQuantity but an invalid
     * quantity, it applies limits through CommonUtils dialogs whose confirm adds. Without
     * isQuantity, it opens the quantity popup only when ShowQuantityPopup is enabled. On-hold
     * customers reach browsing_app on each path.
     */
    @Override
    public void showDatePickerDialog(GetProductListResponse.Product product, Integer productId, double price,
                                     float quantity, Integer uomId, Integer position,boolean isQuantity, boolean isValidQuantity, boolean isSpecialPrice, String uomName,
                                     boolean isBuyIn, String frequency, boolean isSuspended, Date date, String poNumber) {
        this.position = position;
        // position is an Integer and is unboxed here, so a null position throws before any check
        // runs.
        mProduct = mProductsList.get(position);
        this.selectedUomName = uomName;
        if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerDetails() != null
                && !customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(), allFeaturesResponse.getResult().getAllowOnHoldPostingOrder())) {
            if (isQuantity) {

                // A quantity already marked valid skips every limit check and goes straight to
                // addItemToCart.
                if (isValidQuantity) {
                    showProgressbar();
                    mProduct.setuOMID(uomId);
                    addItemToCart(isBuyIn, productId, quantity, uomId, price, isSpecialPrice, mProduct.getStockQuantity(),
                            getTotalUnits(mProduct.getDynamicUOM(), uomId));
                } else {
                    if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null
                            && customerFeatures.getResult().getCustomerFeatures().isMaxOQ() && customerFeatures.getResult().getCustomerFeatures().isMOQ()) {
                        // Unlike setMaxOrderQuantity in this class, the CommonUtils dialog decides
                        // the final quantity. Its callback sends the editTextQuantity it returns
                        // to addItemToCart.
                        if (mProductsList.get(position) != null && mProductsList.get(position).getMaxOQ() != null && quantity > mProductsList.get(position).getMaxOQ()
                                && !(mProductsList.get(position).getMaxOQ() == 0)) {
                            CommonUtils.setMaxOrderQuantity(getActivity(), position,product,null,uomId, price, quantity,
                                    productId,false,isSpecialPrice,null,null,null,true,productAdapter,false,isBuyIn, new AddToCartCallBack() {
                                @Override
                                public void productAddToCart(Integer position, GetProductListResponse.Product product, GetTempCartItemsResponse.CartItem cartItem,
                                                             Integer uomId, Double price, float editTextQuantity, Integer productId,
                                                             boolean isFavourite, Boolean isSpecialPrice, boolean isBuyInProduct, LatestSpecialResponse.LatestSpecial latestSpecial) {
                                    mProduct.setuOMID(uomId);
                                    showProgressbar();
                                    addItemToCart(isBuyInProduct, productId, editTextQuantity, uomId, price, isSpecialPrice, mProduct.getStockQuantity(),
                                            getTotalUnits(mProduct.getDynamicUOM(), uomId));

                                }
                            });
                        } else if (mProductsList.get(position) != null && mProductsList.get(position).getMinOQ() != null && quantity < mProductsList.get(position).getMinOQ()) {
                            CommonUtils.setMinOrderQuantity(getActivity(), position,product,null,uomId, price, quantity,
                                    productId,false,isSpecialPrice,null,null,null,true,productAdapter,false,isBuyIn, new AddToCartCallBack() {
                                @Override
                                public void productAddToCart(Integer position, GetProductListResponse.Product product, GetTempCartItemsResponse.CartItem cartItem,
                                                             Integer uomId, Double price, float editTextQuantity, Integer productId,
                                                             boolean isFavourite, Boolean isSpecialPrice, boolean isBuyInProduct, LatestSpecialResponse.LatestSpecial latestSpecial) {
                                    mProduct.setuOMID(uomId);
                                    showProgressbar();
                                    addItemToCart(isBuyInProduct, productId, editTextQuantity, uomId, price, isSpecialPrice, mProduct.getStockQuantity(),
                                            getTotalUnits(mProduct.getDynamicUOM(), uomId));
                                }
                            });
                        } else {
                            showProgressbar();
                            mProduct.setuOMID(uomId);
                            addItemToCart(isBuyIn, productId, quantity, uomId, price, isSpecialPrice, mProduct.getStockQuantity(),
                                    getTotalUnits(mProduct.getDynamicUOM(), uomId));
                        }
                    } else if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null
                            && customerFeatures.getResult().getCustomerFeatures().isMaxOQ()) {
                        // The max-only branch reads MaxOQ from the list entry at this.position.
                        if (mProduct != null && mProductsList.get(this.position).getMaxOQ() != null && quantity > mProductsList.get(this.position).getMaxOQ()
                                && !(mProductsList.get(this.position).getMaxOQ() == 0)) {
                            CommonUtils.setMaxOrderQuantity(getActivity(), position,product,null,uomId, price, quantity,
                                    productId,false,isSpecialPrice,null,null,null,true,productAdapter,false,isBuyIn, new AddToCartCallBack() {
                                @Override
                                public void productAddToCart(Integer position, GetProductListResponse.Product product, GetTempCartItemsResponse.CartItem cartItem,
                                                             Integer uomId, Double price, float editTextQuantity, Integer productId,
                                                             boolean isFavourite, Boolean isSpecialPrice, boolean isBuyInProduct, LatestSpecialResponse.LatestSpecial latestSpecial) {
                                    mProduct.setuOMID(uomId);
                                    showProgressbar();
                                    addItemToCart(isBuyInProduct, productId, editTextQuantity, uomId, price, isSpecialPrice, mProduct.getStockQuantity(),
                                            getTotalUnits(mProduct.getDynamicUOM(), uomId));
                                }
                            });
                        } else {
                            showProgressbar();
                            mProduct.setuOMID(uomId);
                            addItemToCart(isBuyIn, productId, quantity, uomId, price, isSpecialPrice, mProduct.getStockQuantity(),
                                    getTotalUnits(mProduct.getDynamicUOM(), uomId));
                        }

                    } else if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null
                            && customerFeatures.getResult().getCustomerFeatures().isMOQ()) {
                        // mProduct is the entry at mProductsList.get(position), so reading MinOQ
                        // from it checks the same row as the other branches.
                        if (mProduct != null && mProduct.getMinOQ() != null && quantity < mProduct.getMinOQ()) {
                            CommonUtils.setMinOrderQuantity(getActivity(), position,product,null,uomId, price, quantity,
                                    productId,false,isSpecialPrice,null,null,null,true,productAdapter,false,isBuyIn, new AddToCartCallBack() {
                                @Override
                                public void productAddToCart(Integer position, GetProductListResponse.Product product, GetTempCartItemsResponse.CartItem cartItem,
                                                             Integer uomId, Double price, float editTextQuantity, Integer productId,
                                                             boolean isFavourite, Boolean isSpecialPrice, boolean isBuyInProduct, LatestSpecialResponse.LatestSpecial latestSpecial) {
                                    mProduct.setuOMID(uomId);
                                    showProgressbar();
                                    addItemToCart(isBuyInProduct, productId, editTextQuantity, uomId, price, isSpecialPrice, mProduct.getStockQuantity(),
                                            getTotalUnits(mProduct.getDynamicUOM(), uomId));
                                }
                            });
                        } else {
                            showProgressbar();
                            mProduct.setuOMID(uomId);
                            addItemToCart(isBuyIn, productId, quantity, uomId, price, isSpecialPrice, mProduct.getStockQuantity(),
                                    getTotalUnits(mProduct.getDynamicUOM(), uomId));
                        }
                    } else {
                        showProgressbar();
                        mProduct.setuOMID(uomId);
                        addItemToCart(isBuyIn, productId, quantity, uomId, price, isSpecialPrice, mProduct.getStockQuantity(),
                                getTotalUnits(mProduct.getDynamicUOM(), uomId));
                    }
                }
            } else {
                // Without isQuantity, a quantity dialog appears only when the ShowQuantityPopup
                // feature is on. Its packSize is the unit count cut down to an int, so 12.0 gives
                // 12 and a missing unit gives 1.
                if (allFeaturesResponse!= null && allFeaturesResponse.getResult() != null && allFeaturesResponse.getResult().isShowQuantityPopup()){
                    CommonUtils.quantityValueDialog(getActivity(), position, mProduct,
                            null, price, uomId, productId, 0, null, null, false,
                            false, isSpecialPrice, customerFeatures, productAdapter, false, userType, isBuyIn, new QuantityCallBack() {
                                @Override
                                public void setValue(Integer position, GetProductListResponse.Product product, GetTempCartItemsResponse.CartItem cartItem,
                                                     Integer uomId, Double price, float quantity, Integer productId, boolean flag, Boolean isSpetialPrice,
                                                     boolean isRecurringOrder, boolean stickyType, boolean isBuyIn) {
                                    productAdapter.notifyQuantityChanged(position, product);
                                    if (isRecurringOrder) {
                                        showProgressbar();
                                        mProduct.setuOMID(uomId);
                                        addItemToCart(isBuyIn, productId, quantity, uomId, price, isSpecialPrice, mProduct.getStockQuantity(),
                                                getTotalUnits(mProduct.getDynamicUOM(), uomId));
                                    } else {
                                        showProgressbar();
                                        mProduct.setuOMID(uomId);
                                        addItemToCart(isBuyIn, productId, quantity, uomId, price, isSpecialPrice, mProduct.getStockQuantity(),
                                                getTotalUnits(mProduct.getDynamicUOM(), uomId));
                                    }
                                }
                            }, getTotalUnits(mProduct.getDynamicUOM(), uomId).intValue());
                }
            }
        } else if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null
                && !customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust()) {
            showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
        } else if (isQuantity) {
            if (isValidQuantity) {
                showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
            } else {
                if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null
                        && customerFeatures.getResult().getCustomerFeatures().isMaxOQ() && customerFeatures.getResult().getCustomerFeatures().isMOQ()) {
                    if (mProductsList.get(position) != null && mProductsList.get(position).getMaxOQ() != null && quantity > mProductsList.get(position).getMaxOQ()
                            && !(mProductsList.get(position).getMaxOQ() == 0)) {
                        CommonUtils.setMaxOrderQuantity(getActivity(), position,product,null,uomId, price, quantity,
                                productId,false,isSpecialPrice,null,null,null,true,productAdapter,false,isBuyIn, new AddToCartCallBack() {
                            @Override
                            public void productAddToCart(Integer position, GetProductListResponse.Product product, GetTempCartItemsResponse.CartItem cartItem,
                                                         Integer uomId, Double price, float editTextQuantity, Integer productId,
                                                         boolean isFavourite, Boolean isSpecialPrice, boolean isBuyIn, LatestSpecialResponse.LatestSpecial latestSpecial) {
                                showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                            }
                        });
                    } else if (mProductsList.get(position) != null && mProductsList.get(position).getMinOQ() != null && quantity < mProductsList.get(position).getMinOQ()) {
                        CommonUtils.setMinOrderQuantity(getActivity(), position,product,null,uomId, price, quantity,
                                productId,false,isSpecialPrice,null,null,null,true,productAdapter,false,isBuyIn, new AddToCartCallBack() {
                            @Override
                            public void productAddToCart(Integer position, GetProductListResponse.Product product, GetTempCartItemsResponse.CartItem cartItem,
                                                         Integer uomId, Double price, float editTextQuantity, Integer productId,
                                                         boolean isFavourite, Boolean isSpecialPrice, boolean isBuyIn, LatestSpecialResponse.LatestSpecial latestSpecial) {
                                showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                            }
                        });
                    } else {
                        showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                    }
                } else if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null
                        && customerFeatures.getResult().getCustomerFeatures().isMaxOQ()) {
                    if (mProduct != null && quantity > mProductsList.get(this.position).getMaxOQ()
                            && !(mProductsList.get(this.position).getMaxOQ() == 0)) {
                        CommonUtils.setMaxOrderQuantity(getActivity(), position,product,null,uomId, price, quantity,
                                productId,false,isSpecialPrice,null,null,null,true,productAdapter,false,isBuyIn, new AddToCartCallBack() {
                            @Override
                            public void productAddToCart(Integer position, GetProductListResponse.Product product, GetTempCartItemsResponse.CartItem cartItem,
                                                         Integer uomId, Double price, float editTextQuantity, Integer productId,
                                                         boolean isFavourite, Boolean isSpecialPrice, boolean isBuyIn, LatestSpecialResponse.LatestSpecial latestSpecial) {
                                showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                            }
                        });
                    } else {
                        showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                    }

                } else if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null
                        && customerFeatures.getResult().getCustomerFeatures().isMOQ()) {
                    if (mProduct != null && mProduct.getMinOQ() != null && quantity < mProduct.getMinOQ()) {
                        CommonUtils.setMinOrderQuantity(getActivity(), position,product,null,uomId, price, quantity,
                                productId,false,isSpecialPrice,null,null,null,true,productAdapter,false,isBuyIn, new AddToCartCallBack() {
                            @Override
                            public void productAddToCart(Integer position, GetProductListResponse.Product product, GetTempCartItemsResponse.CartItem cartItem,
                                                         Integer uomId, Double price, float editTextQuantity, Integer productId,
                                                         boolean isFavourite, Boolean isSpecialPrice, boolean isBuyIn, LatestSpecialResponse.LatestSpecial latestSpecial) {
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
            // On hold without isQuantity: the quantity popup may still open when the feature is
            // on, but its result only shows browsing_app.
            if (allFeaturesResponse!= null && allFeaturesResponse.getResult() != null && allFeaturesResponse.getResult().isShowQuantityPopup()){
                CommonUtils.quantityValueDialog(getActivity(), position, mProduct,
                        null, price, uomId, productId, 0, null, null, false,
                        false, isSpecialPrice, customerFeatures, productAdapter, false, userType, isBuyIn, new QuantityCallBack() {
                            @Override
                            public void setValue(Integer position, GetProductListResponse.Product product, GetTempCartItemsResponse.CartItem cartItem,
                                                 Integer uomId, Double price, float quantity, Integer productId, boolean flag, Boolean isSpetialPrice,
                                                 boolean isRecurringOrder, boolean stickyType, boolean isBuyIn) {
                                productAdapter.notifyQuantityChanged(position, product);
                                if (isRecurringOrder) {
                                    showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                                } else {
                                    showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                                }
                            }
                        }, getTotalUnits(product.getDynamicUOM(), uomId).intValue());
            }else {
                showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
            }
        }
    }

    /**
     * findView runs only on first inflation, so this repeats its header, tab and cart icon setup
     * each time the screen returns to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        setHeaderBarleftIcon(R.drawable.ic_sidemenu_menu);
        setTitleBarTitle(getString(R.string.tittle_product_search));
        hideSortButton();
        hideFilterButton();

        showSearchBarTop();
        showSecondaryTab();
        showTitleFilter();
        showTabBar();
        hideHeaderView();
        setTabSelectedAs(2);
        showMenuCartIcon();

    }

    /**
     * Final stock gate before presenter.addToCart. For buy-in items it first asks for
     * confirmation, then runs the same checks. Callers show progress before calling, so every
     * refusal hides it again. On success, productAddedSuccessfully or showErrorMessage hides it.
     */
    private void addItemToCart(boolean isBuyIn, Integer productDetailID, float quantityValue, Integer uomID, Double price,
                               Boolean isSpecialPrice, float stockQuantity, Float totalUnits) {
        if (isBuyIn) {
            ShowBuyInProductCustomDialog(getString(R.string.app_name),
                    getString(R.string.buy_in_message),
                    new OnAlertDialogFragmentListener() {
                        @Override
                        public void onPositiveButtonClick(int actionBtnId) {
                            // With backorders on, a request larger than stock offers the available
                            // stock instead. Example: stock 4 and request 6 opens the backorder
                            // dialog with 4.0, and accepting adds 4.
                            if (allFeaturesResponse.getResult().getBackorder()) {
                                if (quantityValue > stockQuantity) {
                                    // Only stock above 0 is offered; the float is turned into
                                    // text by string concatenation, so 4 shows as "4.0".
                                    if (stockQuantity > 0) {
                                        CommonUtils.showBackorderDialog(getActivity(), stockQuantity + "", new Callback() {
                                            @Override
                                            public void update(String message) {
                                                mProduct.setQuantity(stockQuantity);
                                                productListPresentor.addToCart(productDetailID, stockQuantity, uomID, price,
                                                        isRepUser, isSpecialPrice);
                                            }
                                        });
                                    } else if (mProduct.isOutofSeason()) {
                                        hideProgressbar();
                                        CommonUtils.showNoSeasonAvailble(getActivity());
                                        mProduct.setQuantity(0);
                                    } else {
                                        hideProgressbar();
                                        CommonUtils.showNoStockAvailble(getActivity());
                                        mProduct.setQuantity(0);
                                    }
                                } else {
                                    // Request within stock: any stock of 0 or more lets the full
                                    // request through; only negative stock is refused.
                                    if (stockQuantity >= 0) {
                                        productListPresentor.addToCart(productDetailID, quantityValue, uomID, price,
                                                isRepUser, isSpecialPrice);
                                    } else if (mProduct.isOutofSeason()) {
                                        hideProgressbar();
                                        CommonUtils.showNoSeasonAvailble(getActivity());
                                        mProduct.setQuantity(0);
                                    } else {
                                        hideProgressbar();
                                        CommonUtils.showNoStockAvailble(getActivity());
                                        mProduct.setQuantity(0);
                                    }
                                }
                            } else {
                                // With backorders off the request is not compared with stock.
                                // Example: stock 4 and request 6 still sends 6, and only negative
                                // stock blocks the add.
                                if (stockQuantity >= 0) {
                                    productListPresentor.addToCart(productDetailID, quantityValue, uomID, price,
                                            isRepUser, isSpecialPrice);
                                } else if (mProduct.isOutofSeason()) {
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

                        @Override
                        public void onNegativeButtonClick(int actionBtnId) {
                            // Declining the buy-in dialog cancels the add, hides the progress the
                            // caller showed and closes the swiped row.
                            hideProgressbar();
                            productAdapter.swipeClose();
                        }

                        @Override
                        public void interfaceAttachError(int code, String message) {

                        }

                        @Override
                        public void onBackPress(int requestCode) {

                        }

                        @Override
                        public void onNeutralizeButtonClick(int actionId) {

                        }

                    }, 1);
        } else {
            // Same three-way stock decision as the buy-in confirm path, run at once without a
            // dialog.
            if (allFeaturesResponse.getResult().getBackorder()) {
                if (quantityValue > stockQuantity) {
                    if (stockQuantity > 0) {
                        CommonUtils.showBackorderDialog(getActivity(), stockQuantity + "", new Callback() {
                            @Override
                            public void update(String message) {
                                mProduct.setQuantity(stockQuantity);
                                productListPresentor.addToCart(productDetailID, stockQuantity, uomID, price,
                                        isRepUser, isSpecialPrice);
                            }
                        });
                    } else if (mProduct.isOutofSeason()) {
                        hideProgressbar();
                        CommonUtils.showNoSeasonAvailble(getActivity());
                        mProduct.setQuantity(0f);
                    } else {
                        hideProgressbar();
                        CommonUtils.showNoStockAvailble(getActivity());
                        mProduct.setQuantity(0f);
                    }
                } else {
                    if (stockQuantity >= 0) {
                        productListPresentor.addToCart(productDetailID, quantityValue, uomID, price,
                                isRepUser, isSpecialPrice);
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
                    productListPresentor.addToCart(productDetailID, quantityValue, uomID, price,
                            isRepUser, isSpecialPrice);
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
     * Units per selected unit of measure from the matching dynamicUOM entry. A null list or no
     * match gives 1, with no fallback to the product's price data. Example: entries for UOM 2 (12)
     * and 3 (1), asked for 2, give 12.
     */
    private Float getTotalUnits(List<GetProductListResponse.DynamicUOM> dynamicUOM, Integer uomid) {
        Float getQuantityPerUnit = 1f;
        if (dynamicUOM != null) {
            for (int i = 0; i < dynamicUOM.size(); i++) {
                if (dynamicUOM.get(i).getUOMID() == uomid) {
                    return dynamicUOM.get(i).getQuantityPerUnit();
                }
            }
        }
        return getQuantityPerUnit;
    }

    /**
     * Removes a product from favourites. It goes ahead only when the first customer entry's hold
     * state is non-null and false. The row position is passed through the presenter and comes back
     * in unFavSuccess, while mProduct is stored here for that callback.
     */
    @Override
    public void removeFromFavList(GetProductListResponse.Product product, int position) {
        mProduct = product;
        if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerDetails() != null
                && customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(), allFeaturesResponse.getResult().getAllowOnHoldPostingOrder()) != null
                && !customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(), allFeaturesResponse.getResult().getAllowOnHoldPostingOrder())) {
            productListPresentor.unFavorite(product.getPantryItemID(), product.getPantryListID(), position);
        } else if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null
                && !customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust() ||
                customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust()) {
            showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
            productAdapter.swipeClose();
        }
    }

    /**
     * Uses the mProduct stored by removeFromFavList and the position echoed back by the presenter
     * to clear the favourite icon.
     */
    @Override
    public void unFavSuccess(int position) {
        mProduct.setInPantry(false);
        productAdapter.notifyFavIconChanged(position, mProduct);
        hideProgressbar();
    }

    /**
     * Called by the presenter after a page request completes. Example: currentPage 0 becomes 1 and
     * loading clears; with totalPage 1 the scroll listener then sends nothing more.
     */
    @Override
    public void incrementPage() {
        currentPage++;
        loading = false;
    }

    /**
     * This and the ProductListView callbacks below it are empty, so those presenter events have no
     * effect on this screen.
     */
    @Override
    public void spinnerChanged() {

    }

    @Override
    public void selectFilter(Integer productId, int position) {

    }

    @Override
    public void setFilterAdapter(FilterAdapter filterAdapter) {

    }

    @Override
    public void noFilter() {

    }

    @Override
    public void setPantryListSorting(Integer[] imageOrder, Integer position) {

    }

    @Override
    public void deleteItemFromFavPantry(Integer listId, String pantryItemID, int position) {

    }

    @Override
    public void getCartValue(Integer carValue) {

    }

    @Override
    public void noPantryExist(String msg) {

    }


    @Override
    public void onDeleteSucces(int position) {

    }

    @Override
    public void showDeleteSavedMessage(String message) {

    }

    @Override
    public void goToCartScreen() {

    }

    @Override
    public void onFailed(String msg) {

    }

    @Override
    public void amendSavedOrder() {

    }

    @Override
    public void addedToRecurrCart() {

    }

    @Override
    public void amendOrderFail(String msg) {

    }
}
