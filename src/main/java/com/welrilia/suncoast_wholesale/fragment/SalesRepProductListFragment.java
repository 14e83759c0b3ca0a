/*
 * Shows a sales rep the products in a customer's pantry lists and lets the rep browse, search and
 * add those products to the customer's cart. setContentView inflates the layout and calls
 * findView. findView wires the listeners, reads the customer from HomeActivity, and starts three
 * presenter requests: filters, pantry lists and cart count. The presenter replies through the view
 * callbacks: setAdapter fills the pantry spinner and loads the first page of products, and
 * setProductAdapter shows a page and installs the paging scroll listener. Paging state is shared
 * between that listener and incrementPage: currentPage, totalPage and loading. The flags
 * isGlobalSearch and isSearchedClickedCategory decide which presenter call fetches the next page:
 * pantry list, global search or category.
 */
package com.welrilia.suncoast_wholesale.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrilia.suncoast_wholesale.PresentorImpl.CategoryPresentorImpl;
import com.welrilia.suncoast_wholesale.PresentorImpl.SalesRepCartPresentorImpl;
import com.welrilia.suncoast_wholesale.PresentorImpl.SalesRepProductListPresentorImpl;
import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.activities.HomeActivity;
import com.welrilia.suncoast_wholesale.adapters.CategoriesAdapter;
import com.welrilia.suncoast_wholesale.adapters.SalesRepCartAdapter;
import com.welrilia.suncoast_wholesale.adapters.SalesRepCustomerPantryAdapter;
import com.welrilia.suncoast_wholesale.adapters.SalesRepFilterAdapter;
import com.welrilia.suncoast_wholesale.adapters.SalesRepProductListAdapter;
import com.welrilia.suncoast_wholesale.adapters.SubCategoriesAdapter;
import com.welrilia.suncoast_wholesale.base.BaseFragment;
import com.welrilia.suncoast_wholesale.interfaces.OnAlertDialogFragmentListener;
import com.welrilia.suncoast_wholesale.interfaces.OnStartDragListener;
import com.welrilia.suncoast_wholesale.model.AllFeaturesResponse;
import com.welrilia.suncoast_wholesale.model.FilterResponse;
import com.welrilia.suncoast_wholesale.model.GetCustomerFeatureResponse;
import com.welrilia.suncoast_wholesale.model.GetProductListResponse;
import com.welrilia.suncoast_wholesale.model.GetRepCustomerPantryResponse;
import com.welrilia.suncoast_wholesale.model.GetRepCustomerResponse;
import com.welrilia.suncoast_wholesale.model.GetTempCartItemsResponse;
import com.welrilia.suncoast_wholesale.model.ProductCategoriesReponse;
import com.welrilia.suncoast_wholesale.presentor.CategoryPresentor;
import com.welrilia.suncoast_wholesale.presentor.SalesRepCartPresentor;
import com.welrilia.suncoast_wholesale.presentor.SalesRepProductListPresentor;
import com.welrilia.suncoast_wholesale.utils.CommonUtils;
import com.welrilia.suncoast_wholesale.utils.Constants;
import com.welrilia.suncoast_wholesale.utils.DialogUtils;
import com.welrilia.suncoast_wholesale.utils.ItemTouchHelperCallback;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.utils.Utilities;
import com.welrilia.suncoast_wholesale.view.Callback;
import com.welrilia.suncoast_wholesale.view.CategoryView;
import com.welrilia.suncoast_wholesale.view.CustomerInfoHideDetailCallBack;
import com.welrilia.suncoast_wholesale.view.QuantityCallBack;
import com.welrilia.suncoast_wholesale.view.SalesRepCartView;
import com.welrilia.suncoast_wholesale.view.SalesRepPantryListCallBack;
import com.welrilia.suncoast_wholesale.view.SalesRepProductListView;
import com.welrilia.suncoast_wholesale.view.SearchProductCallBack;
import com.welrilia.suncoast_wholesale.view.SetChangeDateCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Fragment for showing product list.
 */
public class SalesRepProductListFragment extends BaseFragment implements SalesRepProductListView, AdapterView.OnItemSelectedListener,
        HomeActivity.OnRightIconClick, View.OnFocusChangeListener,
        SearchProductCallBack, View.OnTouchListener, OnStartDragListener, CategoryView, SalesRepCartView, SetChangeDateCallBack {

    /**
     * Layout manager of rvProductList. The scroll listener reads its child count, item count and
     * first visible position to decide when to fetch the next page.
     */
    private LinearLayoutManager mLayoutManager;
    /**
     * Product most recently passed to addToCart or showQuantityPopUP. The backorder callbacks and
     * productAddedSuccessfully read it later, so the success message always refers to whichever
     * product was set last.
     */
    private GetProductListResponse.Product mProduct;
    /**
     * Page index the scroll listener requests next. Every fresh load resets it to 0, and only
     * incrementPage advances it.
     */
    private int currentPage;
    /**
     * Reset together with currentPage. Used as the page argument by onFocusChange, clearList and
     * the query-submit handler.
     */
    private int pageIndex;
    /**
     * Adapter position of the product being added. productAddedSuccessfully passes it to
     * notifyCartIconChanged so the correct row updates its cart icon.
     */
    private int position;
    private int pageSize;
    /**
     * Total page count taken from the last product response in setProductAdapter. Scrolling
     * requests another page only while currentPage is below it.
     */
    private int totalPage;
    private RecyclerView rvCategories, rvProductList;
    /**
     * Set to true whenever the search box loses focus. afterTextChanged reloads the unsearched
     * list only when the text becomes empty while this is true, and then clears the flag.
     */
    private boolean isSearched = false;
    private View mSalesRepProductListView;
    private EditText edSearchItem;
    private SearchView searchView;
    private Spinner spinPantryList;
    private AppCompatImageView clearText;
    /**
     * Taken from HomeActivity's customer profile in findView. It stays null if no profile is set,
     * and is passed unchanged to every presenter request.
     */
    private Integer mCustomerId;
    private SalesRepProductListAdapter mSalesRepProductListAdapter;
    private TextView txtPantryName, txtCountryReward, txtAddPantryList, txtNoData, txtNoDataPantry, txtHideDetails, txtDeliveryDate,
            txtShowGroup, txtOrderValue, txtOderHistory, txtSelectedPantry, txtSearchPantry, txtTitleDeliveryDate;
    private LinearLayout llSelectedPantry, llSearchPantry;
    /**
     * Last global search string. A non-null value makes clearList reload the pantry list when an
     * adapter already exists.
     */
    private String query;
    /**
     * Unit of measure name of the item being added, defaulting to "Each". productAddedSuccessfully
     * uses it to choose the wording of the success message.
     */
    private String selectedUomName;
    private SalesRepProductListPresentor salesRepProductListPresentor;
    /**
     * Category and subcategory ids stored by onSelectCategory, so the scroll listener can request
     * further pages of the same category.
     */
    private Integer maincategoryID, subCategoryID;
    private boolean isSubcategoriesShowing = false;
    private boolean isCancelButtonVisible = true;
    /**
     * True while customer details are shown. Each tap on txtHideDetails flips it after passing the
     * current value to the activity.
     */
    private boolean isHideDetails = true;
    private boolean isHideGroup = true;
    /**
     * Pantry list response from the last setAdapter call. onItemSelected and clearList index into
     * its result list.
     */
    private GetRepCustomerPantryResponse mList;
    /**
     * Set by onTouch when the spinner is touched, and reset in setAdapter. A selection the code
     * makes itself therefore does not reset the filter the way a user's choice does.
     */
    private boolean isUserTouch;
    /**
     * Guards the scroll listener against repeat requests. It is set after each next-page request
     * and cleared only in incrementPage.
     */
    private boolean loading;
    /**
     * Read from the arguments. When true, setProductAdapter shows the country-wide label above the
     * list.
     */
    private boolean mCountryWide;
    private String mSelectedPantryName, mCustomerName;
    private SalesRepCustomerPantryAdapter mSalesRepCustomerPantryAdapter;
    /**
     * Selected pantry list id, 0 until one is chosen. In setAdapter, 0 means the first list's
     * products are loaded, and showMessage uses 0 to show the no-pantry text.
     */
    private int pantryListId = 0;
    /**
     * True after a global search (submit or searchProduct). The scroll listener then pages through
     * search or category results instead of the pantry list.
     */
    private boolean isGlobalSearch;
    private CategoriesAdapter categoriesAdapter;
    private String mSearchProduct;

    private boolean isCopyPantry;
    private RecyclerView rvFilterList;
    private SalesRepFilterAdapter filterAdapter;
    private CategoryPresentor mCategoryPresentor;
    private String mCategoryName;
    private ItemTouchHelper mItemTouchHelper;
    private String filterText = "";
    /**
     * Filter id passed with every pantry product request. It starts at 0, and selectFilter or a
     * user's pantry change replaces it.
     */
    private int filterID = 0;
    /**
     * Reset to false in search(). setAdapter for categories collapses the search view only the
     * first time it runs after that reset.
     */
    private boolean isSearchBarClicked = false;
    /**
     * Filter list from setFilterAdapter. onItemSelected takes the first entry's id when the user
     * changes pantry.
     */
    private List<FilterResponse.Result> result;
    /**
     * True after a category is picked. setProductAdapter then hides the pantry controls, and
     * paging goes through getProductList. Both global search paths clear it.
     */
    private boolean isSearchedClickedCategory = false;
    private boolean isFilterSelect;
    private Drawable drawable_2;
    private SalesRepCartPresentor mSalesRepCartPresentor;
    /**
     * Read from the arguments and forwarded in the bundle built by onSelectCategory.
     */
    private boolean isFromAddItemToDefaultPantry;

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedinstance) {
        // Pans the window instead of resizing it when the keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Inflated with no parent, so the returned view is attached by the fragment machinery
        // rather than by this call.
        mSalesRepProductListView = inflater.inflate(R.layout.frag_pantry_productlist, null);
        // findView creates salesRepProductListPresentor and starts the first requests. The cart
        // presenter is created afterwards and is used only when the delivery popup continues.
        findView();
        mSalesRepCartPresentor = new SalesRepCartPresentorImpl(getActivity(), this);
        return mSalesRepProductListView;
    }

    private void findView() {
        // Page size sent with every product request, including each scroll-triggered page.
        pageSize = Constants.PAGE_SIZE;
        rvCategories = mSalesRepProductListView.findViewById(R.id.rvCategories);
        spinPantryList = mSalesRepProductListView.findViewById(R.id.spinPantryList);
        rvProductList = mSalesRepProductListView.findViewById(R.id.rvProductList);
        txtPantryName = mSalesRepProductListView.findViewById(R.id.txtPantryName);
        txtCountryReward = mSalesRepProductListView.findViewById(R.id.txtCountryReward);
        txtSelectedPantry = mSalesRepProductListView.findViewById(R.id.txtSelectedPantry);
        txtSearchPantry = mSalesRepProductListView.findViewById(R.id.txtSearchPantry);
        txtTitleDeliveryDate = mSalesRepProductListView.findViewById(R.id.txtTitleDeliveryDate);
        txtAddPantryList = mSalesRepProductListView.findViewById(R.id.txtAddPantryList);
        txtNoData = mSalesRepProductListView.findViewById(R.id.txtNoData);
        txtHideDetails = mSalesRepProductListView.findViewById(R.id.txtHideDetails);
        edSearchItem = mSalesRepProductListView.findViewById(R.id.edSearchItem);
        txtShowGroup = mSalesRepProductListView.findViewById(R.id.txtShowGroup);
        txtOderHistory = mSalesRepProductListView.findViewById(R.id.txtOderHistory);
        llSelectedPantry = mSalesRepProductListView.findViewById(R.id.llSelectedPantry);
        llSearchPantry = mSalesRepProductListView.findViewById(R.id.llSearchPantry);
        rvFilterList = mSalesRepProductListView.findViewById(R.id.rvFiltert);
        txtNoDataPantry = mSalesRepProductListView.findViewById(R.id.txtNoDataPantry);
        clearText = mSalesRepProductListView.findViewById(R.id.clearText);
        txtDeliveryDate = mSalesRepProductListView.findViewById(R.id.txtDeliveryDate);
        txtOrderValue = mSalesRepProductListView.findViewById(R.id.txtOrderValue);
        drawable_2 = AppCompatResources.getDrawable(getActivity(), R.drawable.ic_plus_pantry);
        // Missing arguments leave both flags false.
        if (getArguments() != null) {
            mCountryWide = getArguments().getBoolean(Constants.KEY_COUNTRY_WIDE);
        }
        if (getArguments() != null) {
            isFromAddItemToDefaultPantry = getArguments().getBoolean("isFromAddItemToDefaultPantry");
        }
        txtAddPantryList.setOnClickListener(this);
        spinPantryList.setOnItemSelectedListener(this);
        txtHideDetails.setOnClickListener(this);
        edSearchItem.setOnFocusChangeListener(this);
        spinPantryList.setOnTouchListener(this);
        txtOderHistory.setOnClickListener(this);
        txtShowGroup.setOnClickListener(this);
        txtDeliveryDate.setOnClickListener(this);
        ((HomeActivity) getActivity()).hideOptionsMenu();
        ((HomeActivity) getActivity()).showCopyMenuIcon();
        ((HomeActivity) getActivity()).showMenuCartIcon();
        ((HomeActivity) getActivity()).hideLogoutMenu();
        ((HomeActivity) getActivity()).showSearchView();
        ((HomeActivity) getActivity()).showToolBar();
        ((HomeActivity) getActivity()).showBarcodeMenu();
        // Runs before the presenter requests below, so searchView is already set when
        // setProductAdapter and setAdapter call clearFocus or onActionViewCollapsed on it.
        HomeActivity homeActivity = (HomeActivity) getActivity();
        search(homeActivity.getSearchView());
        // Without a customer profile, mCustomerId stays null for all later requests.
        if (homeActivity.getCustomerProfile() != null) {
            setCustomer(homeActivity.getCustomerProfile());
        }
        setHeaderTitle(mCustomerName);
        ((HomeActivity) getActivity()).setOnRightIconClick(this);
        ((SalesRepPantryListFragment) getParentFragment()).onSendUpdatedPriceListener(this);
        txtAddPantryList.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable_2, null, null, null);
        // Both counters start at page 0 for the first load.
        currentPage = 0;
        pageIndex = 0;

        // Each call creates a new Typeface from the named asset; a missing asset makes
        // createFromAsset throw.
        txtOrderValue.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Medium_0.ttf"));
        txtTitleDeliveryDate.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Medium_0.ttf"));
        txtSelectedPantry.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Medium_0.ttf"));
        txtSearchPantry.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Medium_0.ttf"));
        edSearchItem.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Italic_0.ttf"));
        txtShowGroup.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Medium_0.ttf"));
        txtAddPantryList.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Medium_0.ttf"));
        txtOderHistory.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Medium_0.ttf"));
        txtHideDetails.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Medium_0.ttf"));
        txtPantryName.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Regular_0.ttf"));
        txtCountryReward.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Regular_0.ttf"));
        txtNoDataPantry.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Medium_0.ttf"));
        ((SalesRepPantryListFragment) getParentFragment()).onSearchProductListerner(this);
        mLayoutManager = new LinearLayoutManager(getContext());
        rvProductList.setLayoutManager(mLayoutManager);
        // The presenter is created only after all views exist, because its replies touch them.
        // Three requests follow: filters, pantry lists and cart count. The pantry list reply,
        // setAdapter, is what requests the first page of products.
        salesRepProductListPresentor = new SalesRepProductListPresentorImpl(getActivity(), this, this);
        salesRepProductListPresentor.getFilters();
        salesRepProductListPresentor.getCustomerPantryList(mCustomerId);
        salesRepProductListPresentor.getCartCount(mCustomerId);

        // The Done key is handled by the editor action listener below.
        edSearchItem.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Makes the box focusable again on touch, since Done clears its focus. Returning false
        // keeps the default touch handling, so the cursor and keyboard still work.
        edSearchItem.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                edSearchItem.setFocusable(true);
                edSearchItem.setFocusableInTouchMode(true);
                return false;
            }
        });
        edSearchItem.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done hides the keyboard and clears focus. Losing focus fires onFocusChange with
                // hasFocus false, which runs the in-pantry search.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imm = (InputMethodManager) v.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    edSearchItem.clearFocus();
                    return true;
                }
                return false;
            }

        });

        edSearchItem.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable edit) {
                // Typing only shows the clear button; the search itself runs on focus loss. For
                // example, if "milk" was searched and then every character is deleted, isSearched
                // is true, so page 0 of the pantry is requested with an empty search term.
                if (edit.toString().length() == 0 && isSearched) {
                    clearText.setVisibility(View.INVISIBLE);
                    isSearched = false;
                    if (mSalesRepProductListAdapter != null)
                        mSalesRepProductListAdapter.clearData();
                    mSearchProduct = "";
                    currentPage = 0;
                    salesRepProductListPresentor.getProductPantryList(pantryListId, "", pageSize, 0, filterID, mCustomerId);
                } else if (edit.toString().length() > 0) {
                    clearText.setVisibility(View.VISIBLE);
                }
            }
        });
        clearText.setOnClickListener(this);
        // Filter chips scroll horizontally.
        LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvFilterList.setLayoutManager(mLayoutManager2);
    }

    /**
     * Copies only the id and name. The id is the customer every request in this screen is sent
     * for.
     */
    private void setCustomer(GetRepCustomerResponse.Customer customer) {
        mCustomerId = customer.getCustomerID();
        mCustomerName = customer.getCustomerName();
    }

    /**
     * With a pantry selected (pantryListId greater than 0), the server message is shown. Otherwise
     * the no-pantry text is used, but only while the fragment is attached and visible, because
     * getString needs an attached context.
     */
    @Override
    public void showMessage(String msg) {
        hideProgress();
        rvProductList.setVisibility(View.GONE);
        txtNoData.setVisibility(View.VISIBLE);
        txtCountryReward.setVisibility(View.GONE);
        if (pantryListId > 0) {
            txtNoData.setText(msg);
        } else {
            if (getActivity() != null && isVisible()) {
                txtNoData.setText(getString(R.string.txt_no_pantry));
            }
        }

    }


    /**
     * Reply to the category request started by tapping the search icon. It hides the activity's
     * side list and second bar and shows the top-level categories.
     */
    @Override
    public void setAdapter(CategoriesAdapter categoriesAdapter) {
        isSubcategoriesShowing = false;
        this.categoriesAdapter = categoriesAdapter;
        hideProgressbar();
        ((FrameLayout) getActivity().findViewById(R.id.frag_side_list)).setVisibility(View.GONE);
        ((LinearLayout) getActivity().findViewById(R.id.secondBar)).setVisibility(View.GONE);
        rvCategories.setVisibility(View.VISIBLE);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        rvCategories.setLayoutManager(mLayoutManager);
        rvCategories.setAdapter(categoriesAdapter);
        // Adds the divider only once, so repeated category loads do not stack dividers.
        if (getActivity() != null && rvCategories.getItemDecorationCount() == 0)
            rvCategories.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayout.VERTICAL));
        // Collapses the search view only on the first category load after search() ran. Later
        // loads leave it as it is.
        if (!isSearchBarClicked) {
            isSearchBarClicked = true;
            searchView.onActionViewCollapsed();
            ((HomeActivity) getActivity()).setItemsVisibility(true);

        }
    }

    /**
     * Restores the top-level categories adapter after subcategories were shown. Nothing changes if
     * categories never loaded.
     */
    public void showCategories() {
        isSubcategoriesShowing = false;
        mCategoryName = "";
        setHeaderBarTitle(getString(R.string.title_category));
        setHeaderBarleftIcon(R.drawable.ic_sidemenu_menu);
        if (categoriesAdapter != null) {
            rvCategories.setVisibility(View.VISIBLE);
            rvCategories.setAdapter(categoriesAdapter);
        }

    }

    /**
     * Stores the ids for paging, switches paging to category mode and requests the first page of
     * that category. currentPage is passed as it stands; the search-icon click handler resets it
     * to 0 before categories appear.
     */
    @Override
    public void onSelectCategory(Integer categoryId, Integer subCategoryId, String categoryName) {
        Bundle bundle = new Bundle();
        maincategoryID = categoryId;
        subCategoryID = subCategoryId;
        bundle.putInt(Constants.KEY_CATEGORY_ID, categoryId);
        bundle.putInt(Constants.KEY_SUB_CATEGORY_ID, subCategoryId);
        bundle.putBoolean(Constants.KEY_IS_VISIBLE_FRAGMENT, false);
        bundle.putBoolean("isFromAddItemToDefaultPantry", isFromAddItemToDefaultPantry);
        bundle.putString(Constants.KEY_CATEGORY_NAME, categoryName);
        Fragment fragment = new ProductListFragment();
        fragment.setArguments(bundle);
        showProgressbar();
        isSearchedClickedCategory = true;
        salesRepProductListPresentor.getProductList(categoryId, currentPage, pageSize, "", subCategoryId, false, false);
    }


    /**
     * Cart count reply with no order total; the base class shows it.
     */
    @Override
    public void getCount(Integer cartItemCount) {
        cartCount(cartItemCount);
    }

    /**
     * Shows the chosen category's subcategories. If it has none, or the model is null, the
     * category list is hidden.
     */
    @Override
    public void onSelectSubCategory(ProductCategoriesReponse.Result subCategoryModel, String mCategoryName) {
        isSubcategoriesShowing = true;
        this.mCategoryName = mCategoryName;
        if (subCategoryModel != null && subCategoryModel.getSubCategories() != null && subCategoryModel.getSubCategories().size() > 0) {
            SubCategoriesAdapter adapter = new SubCategoriesAdapter(getContext(), subCategoryModel.getSubCategories(), this);
            rvCategories.setAdapter(adapter);
        } else {
            rvCategories.setVisibility(View.GONE);
        }
    }


    /**
     * Reply to getCustomerPantryList. The result list must not be empty, because entry 0 is read.
     * isUserTouch is cleared so that the selection the spinner reports after setAdapter or
     * setSelection does not reset the filter.
     */
    @Override
    public void setAdapter(SalesRepCustomerPantryAdapter mSalesRepCustomerPantryAdapter, GetRepCustomerPantryResponse mList) {
        hideProgress();
        spinPantryList.setVisibility(View.VISIBLE);
        txtNoDataPantry.setVisibility(View.GONE);
        this.mSalesRepCustomerPantryAdapter = mSalesRepCustomerPantryAdapter;
        this.mList = mList;
        spinPantryList.setAdapter(mSalesRepCustomerPantryAdapter);
        isUserTouch = false;
        // With no pantry chosen yet, the first list's products are requested. pantryListId itself
        // is set later, by onItemSelected.
        if (pantryListId == 0) {
            if (mList.getResult().get(0).getPantryListID() != null) {
                currentPage = 0;
                salesRepProductListPresentor.getProductPantryList(mList.getResult().get(0).getPantryListID(), "", pageSize, 0, filterID, mCustomerId);
            }
        } else {
            // With a pantry already chosen, the matching entry is reselected and page 0 of that
            // pantry is reloaded. For example, after refreshSelectedPantry the spinner stays on
            // the same list.
            for (int i = 0; i < mList.getResult().size(); i++) {
                if (mList.getResult().get(i).getPantryListID() == pantryListId) {
                    spinPantryList.setSelection(i);
                }
            }
            if (mSalesRepProductListAdapter != null)
                mSalesRepProductListAdapter.clearData();
            currentPage = 0;
            salesRepProductListPresentor.getProductPantryList(pantryListId, "", pageSize, 0, filterID, mCustomerId);

        }
        // The title always comes from entry 0; onItemSelected overwrites it with the selected
        // entry's name.
        mSelectedPantryName = Utilities.toTitleCase(mList.getResult().get(0).getPantryListName());
        txtPantryName.setText(mSelectedPantryName);
        Utilities.getInstance(getActivity()).setPopupWindowHeight(spinPantryList);
    }

    @Override
    public void showProgress() {
        showProgressbar();
    }

    @Override
    public void hideProgress() {
        hideProgressbar();
    }

    /**
     * Called for each page of products from any mode. It replaces the adapter, reattaches swipe
     * handling and updates totalPage from the response.
     */
    @Override
    public void setProductAdapter(SalesRepProductListAdapter mSalesRepProductListAdapter, GetProductListResponse mResponse) {
        hideProgress();
        rvCategories.setVisibility(View.GONE);
        this.mSalesRepProductListAdapter = mSalesRepProductListAdapter;
        initSwipe(mSalesRepProductListAdapter);
        searchView.clearFocus();
        txtNoData.setVisibility(View.GONE);
        if (mCountryWide && getActivity() != null) {
            txtCountryReward.setText(getString(R.string.country_wide_item));
            txtCountryReward.setVisibility(View.VISIBLE);
        }
        rvProductList.setVisibility(View.VISIBLE);
        rvProductList.setAdapter(mSalesRepProductListAdapter);
        rvFilterList.setVisibility(View.GONE);
        totalPage = mResponse.getResult().getTotalPages();
        // In category mode, the pantry selector, title, search bar, filters and group button stay
        // hidden.
        if (isSearchedClickedCategory) {
            llSelectedPantry.setVisibility(View.GONE);
            txtPantryName.setVisibility(View.GONE);
            llSearchPantry.setVisibility(View.GONE);
            rvFilterList.setVisibility(View.GONE);
            txtShowGroup.setVisibility(View.GONE);
        }

        // Earlier scroll listeners are cleared and a new one is added on every call to
        // setProductAdapter.
        rvProductList.clearOnScrollListeners();
        rvProductList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A new page is fetched when the first visible position reaches the number of rows
                // not on screen. For example, with 20 items, 8 visible and first visible 12, the
                // check is 12 <= 12, so the next page loads.
                int visibleItemCount = mLayoutManager.getChildCount();
                int totalItemCount = mLayoutManager.getItemCount();
                int pastVisibleItems = mLayoutManager.findFirstVisibleItemPosition();

                if (!loading) {
                    if ((totalItemCount - visibleItemCount) <= (pastVisibleItems)) {
                        // With totalPage 3, pages 0, 1 and 2 are requested, then scrolling stops
                        // fetching.
                        if (currentPage < totalPage) {
                            if (!isGlobalSearch) {
                                // Pantry mode pages with the current in-pantry search term and
                                // filter.
                                salesRepProductListPresentor.getProductPantryList(pantryListId, mSearchProduct, pageSize, currentPage, filterID, mCustomerId);
                                loading = true;
                            } else {
                                // The category branch also sets loading, so repeated scroll
                                // events do not request the same currentPage again before
                                // incrementPage runs.
                                if (isSearchedClickedCategory) {
                                    salesRepProductListPresentor.getProductList(maincategoryID, currentPage, pageSize, "", subCategoryID, false, false);
                                    loading = true;
                                } else {
                                    // Global search mode pages with the last submitted query.
                                    salesRepProductListPresentor.getSearchProductList(mCustomerId, query, pageSize, currentPage);
                                    loading = true;
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * A copy name that already exists is reported in a dialog.
     */
    @Override
    public void samePantryExist(String msg) {
        hideProgress();
        showDialog(getString(R.string.app_name), msg);
    }

    /**
     * Reloads the pantry lists. Because pantryListId is non-zero by then, setAdapter reselects the
     * same list and reloads its products.
     */
    @Override
    public void refreshSelectedPantry() {
        salesRepProductListPresentor.getCustomerPantryList(mCustomerId);
    }

    /**
     * Passes the price details to the parent. The parent's method takes isSelectProduct before
     * productCode.
     */
    @Override
    public void sendDataPriceInfoDialog(Double price, Float companyPrice, String productName, Integer productID,
                                        int uom, Float qtyPerUnit, String productCode, Float costPrice, boolean isSelectProduct, AllFeaturesResponse allFeaturesResponse,
                                        Boolean isInCart, Boolean isSellBelowCost) {
        ((SalesRepPantryListCallBack) getParentFragment()).sendDataPriceInfoDialog(price, companyPrice,
                productName, productID, uom, qtyPerUnit, isSelectProduct, productCode, costPrice, allFeaturesResponse, isInCart, isSellBelowCost);

    }

    /**
     * A failed search hides the list and shows the no-product text.
     */
    @Override
    public void onSearchProductFail(String msg) {
        rvProductList.setVisibility(View.GONE);
        txtNoData.setVisibility(View.VISIBLE);
        txtNoData.setText(getString(R.string.txt_no_product));
    }

    @Override
    public void addPantrySuccessFully() {
        showToast(getString(R.string.created_pantry), Toast.LENGTH_LONG);
    }

    /**
     * Opens the product detail screen for productId, then collapses the search view. Any exception
     * while collapsing is only printed, because navigation has already happened.
     */
    @Override
    public void onSelectProduct(Integer productId) {
        Bundle bundle = new Bundle();
        bundle.putInt(Constants.KEY_PRODUCTID, productId);
        Fragment fragment = new SalesRepProductDetailFargment();
        fragment.setArguments(bundle);
        replaceFragment(R.id.activity_main_container_frame, fragment, SalesRepProductDetailFargment.class.getSimpleName(), true, getActivity());
        try {
            searchView.onActionViewCollapsed();
            ((HomeActivity) getActivity()).setItemsVisibility(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the row position and the product, and writes the chosen unit and quantity onto the
     * product so the success message can use them. The stock check in addItemToCart compares the
     * quantity times the units per chosen UOM against the product's stock quantity.
     */
    @Override
    public void addToCart(GetProductListResponse.Product product, Integer productId, float quantity, Integer uomID,
                          Double costPrice, int position, boolean isCopyPatry, Boolean isSpecial, Boolean isGST, String description, boolean isShowDialogProductInfo) {
        this.position = position;
        AllFeaturesResponse saavi6Features = (AllFeaturesResponse)
                Utilities.getInstance(getActivity()).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_FEATURE);
        GetCustomerFeatureResponse getCustomerFeatureResponse = (GetCustomerFeatureResponse) Utilities.getInstance
                (getActivity()).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_CUSTOMER_FAETURE);
        selectedUomName = description != null ? description : "Each";
        mProduct = product;
        mProduct.setuOMID(uomID);
        mProduct.setQuantity(quantity);
        mSalesRepProductListAdapter.notifyDataSetChanged();
        addItemToCart(isShowDialogProductInfo, productId, quantity, uomID, costPrice, mCustomerId, isCopyPatry, isSpecial, isGST, product.getStockQuantity(), getTotalUnits(product.getDynamicUOM(), uomID));

    }

    // With backorders enabled, a quantity above the stock is offered as the available stock instead
    private void addItemToCart(boolean isShowDialogProductInfo, Integer productId, float quantity, Integer uomID,
                               Double costPrice, Integer mCustomerId, boolean isCopyPatry, Boolean isSpecial, Boolean isGST,
                               float stockOnHand, Float totalUnits) {
        // Reads the backorder setting from the feature object stored in preferences.
        AllFeaturesResponse saavi6Features = (AllFeaturesResponse)
                Utilities.getInstance(getActivity()).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_FEATURE);
        // For buy-in items, a confirmation dialog comes first. Confirming runs the same backorder
        // check as below, and cancelling hides the progress and closes the swiped row.
        if (isShowDialogProductInfo) {
            ShowBuyInProductCustomDialog(getString(R.string.app_name), getString(R.string.buy_in_message), new OnAlertDialogFragmentListener() {
                @Override
                public void onPositiveButtonClick(int requestCode) {
                    if (saavi6Features.getResult().getBackorder()) {
                        // Example: 3 cartons of 12 is 36 units. With 20 in stock, the backorder
                        // dialog offers 20, and accepting adds 20/12, about 1.67 cartons. With 0
                        // in stock, only the no-stock dialog shows and nothing is added.
                        if ((quantity * totalUnits) > stockOnHand) {
                            if (stockOnHand > 0) {
                                CommonUtils.showBackorderDialog(getActivity(), "" + stockOnHand, new Callback() {
                                    @Override
                                    public void update(String category) {
                                        mProduct.setQuantity(stockOnHand / totalUnits);
                                        salesRepProductListPresentor.addToCart(productId, stockOnHand / totalUnits,
                                                uomID, costPrice, mCustomerId, isCopyPatry, isSpecial, isGST);
                                    }
                                });
                            } else {
                                CommonUtils.showNoStockAvailble(getActivity());
                            }
                        } else {
                            salesRepProductListPresentor.addToCart(productId, quantity, uomID, costPrice, mCustomerId, isCopyPatry, isSpecial, isGST);
                        }
                    } else {
                        salesRepProductListPresentor.addToCart(productId, quantity, uomID, costPrice, mCustomerId, isCopyPatry, isSpecial, isGST);
                    }
                }

                @Override
                public void onNegativeButtonClick(int requestCode) {
                    hideProgressbar();
                    mSalesRepProductListAdapter.swipeClose();
                }

                @Override
                public void onBackPress(int requestCode) {

                }

                @Override
                public void interfaceAttachError(int requestCode, String errorMessage) {

                }

                @Override
                public void onNeutralizeButtonClick(int requestCode) {

                }
            }, 1);

        } else if (saavi6Features.getResult().getBackorder()) {
            if ((quantity * totalUnits) > stockOnHand) {
                if (stockOnHand > 0) {
                    CommonUtils.showBackorderDialog(getActivity(), "" + stockOnHand, new Callback() {
                        @Override
                        public void update(String category) {
                            mProduct.setQuantity(stockOnHand / totalUnits);
                            salesRepProductListPresentor.addToCart(productId, stockOnHand / totalUnits,
                                    uomID, costPrice, mCustomerId, isCopyPatry, isSpecial, isGST);
                        }
                    });
                } else {
                    CommonUtils.showNoStockAvailble(getActivity());
                }
            } else {
                salesRepProductListPresentor.addToCart(productId, quantity, uomID, costPrice, mCustomerId, isCopyPatry, isSpecial, isGST);
            }

        } else {
            // With backorders off, the requested quantity is added without any stock comparison.
            salesRepProductListPresentor.addToCart(productId, quantity, uomID, costPrice, mCustomerId, isCopyPatry, isSpecial, isGST);
        }
    }

    /**
     * Returns the units per pack of the UOM matching uomID, falling back to 1 when the list is
     * null or has no match. Objects.equals compares the boxed ids by value. Example: for EA with 1
     * and CTN with 12, the CTN id gives 12.
     */
    private Float getTotalUnits(List<GetProductListResponse.DynamicUOM> dynamicUOM, Integer uomID) {
        if (dynamicUOM != null) {
            for (int i = 0; i < dynamicUOM.size(); i++) {
                if (Objects.equals(dynamicUOM.get(i).getUOMID(), uomID)) {
                    return dynamicUOM.get(i).getQuantityPerUnit();
                }
            }
        }
        return 1f;
    }

    @Override
    public void productAddedSuccessfully(Integer addToCartID) {

        // A zero quantity is shown as 1. The plural wording is chosen only when the quantity is
        // above 1.
        float unit = mProduct.getQuantity() == 0 ? 1 : mProduct.getQuantity();
        String selectedUomName = this.selectedUomName != null ? this.selectedUomName : "Each";
        String unitInString = "";
        // EA and EACH share the unit strings, and CTN and CARTON share the carton strings. Any
        // other name is written into a plain message. Example: 2 CTN for a product not yet in the
        // cart picks cartons_add_success.
        if (selectedUomName.equalsIgnoreCase("EA")) {
            unitInString = getString(mProduct.isInCart ? unit > 1 ? R.string.units_update_success : R.string.unit_update_success : unit > 1 ? R.string.units_added_success : R.string.unit_added_success);
        } else if (selectedUomName.equalsIgnoreCase("EACH")) {
            unitInString = getString(mProduct.isInCart ? unit > 1 ? R.string.units_update_success : R.string.unit_update_success : unit > 1 ? R.string.units_added_success : R.string.unit_added_success);
        } else if (selectedUomName.equalsIgnoreCase("CTN")) {
            unitInString = getString(mProduct.isInCart ? unit > 1 ? R.string.cartons_update_success : R.string.carton_update_success : unit > 1 ? R.string.cartons_add_success : R.string.carton_add_success);
        } else if (selectedUomName.equalsIgnoreCase("CARTON")) {
            unitInString = getString(mProduct.isInCart ? unit > 1 ? R.string.cartons_update_success : R.string.carton_update_success : unit > 1 ? R.string.cartons_add_success : R.string.carton_add_success);
        } else {
            unitInString = (mProduct.isInCart ? selectedUomName + " update successfully in the cart" : selectedUomName + " added successfully in the cart");
        }
        String message = Utilities.roundTwoFloat(unit) + " " + unitInString;
        productAddedToCartSuccessDialog(mProduct.getProductName(), message);
        // Marked as in cart only after the message is built, so the message reflects whether this
        // call added or updated the item.
        mProduct.setInCart(true);
        // Refreshes the row's cart icon, closes the swipe, then refreshes the cart count and the
        // order margin.
        mSalesRepProductListAdapter.notifyCartIconChanged(position, mProduct);
        mSalesRepProductListAdapter.swipeClose();
        salesRepProductListPresentor.getCartCount(mCustomerId);
        // Stores the cart id returned by the add.
        PreferenceHandler.writeInteger(getActivity(), PreferenceHandler.Existing_Cart, addToCartID);
        hideProgressbar();
        salesRepProductListPresentor.getOrderMargin(mCustomerId);
    }

    /**
     * Opens the quantity dialog for a product. The dialog's result computes the amount, for
     * example 3 times 4.5 gives 13.5, and then goes through addItemToCart. The buy-in flag decides
     * whether the confirmation dialog is shown.
     */
    @Override
    public void showQuantityPopUP(GetProductListResponse.Product product, int position, int unitId, Integer productId, int adapterPosition, Double costPrice, boolean isNoPantry,
                                  Boolean isSpecial, Boolean isGST, String uomName, boolean isBuyIn) {
        this.position = position;
        this.mProduct = product;
        selectedUomName = uomName != null ? uomName : "Each";
        CommonUtils.quantityValueDialog(getActivity(), position, product, null, costPrice, unitId, productId, 0f,
                null, null, isNoPantry, false, isSpecial, null, null, isGST,
                PreferenceHandler.readString(getActivity(), PreferenceHandler.USER_TYPE, ""), isBuyIn, new QuantityCallBack() {
                    @Override
                    public void setValue(Integer position, GetProductListResponse.Product product, GetTempCartItemsResponse.CartItem cartItem,
                                         Integer stockUnitMeasurementID, Double costPrice, float quantity, Integer productId, boolean flag,
                                         Boolean isSpecial, boolean isRecurringOrder, boolean stickyType, boolean isBuyIn) {
                        product.setAmount(quantity * costPrice);
                        // Writes the chosen unit onto mProduct, while the quantity change is
                        // pushed to the row through the callback's product.
                        mProduct.setuOMID(stockUnitMeasurementID);
                        mSalesRepProductListAdapter.notifyQuantityChanged(position, product);
                        addItemToCart(isBuyIn, productId, quantity, stockUnitMeasurementID, costPrice, mCustomerId, flag, isSpecial, isGST, product.getStockQuantity(), getTotalUnits(product.getDynamicUOM(), stockUnitMeasurementID));

                    }
                }, getTotalUnits(mProduct.getDynamicUOM(), unitId).intValue());
    }

    /**
     * Shows the order value with the stored currency prefix, or 0.00 when the total is null. It
     * then passes the count to the parent if one exists.
     */
    @Override
    public void getCount(Integer cartItemCount, Double orderTotal) {
        salesRepCartCount(cartItemCount, orderTotal);
        AllFeaturesResponse saavi6Features = (AllFeaturesResponse)
                Utilities.getInstance(getActivity()).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_FEATURE);
        if (orderTotal != null)
            txtOrderValue.setText(String.valueOf(saavi6Features.getResult().getCurrency() + Utilities.getFormatedNumber(orderTotal.toString())));
        else
            txtOrderValue.setText(String.valueOf(saavi6Features.getResult().getCurrency() + "0.00"));
        SalesRepPantryListCallBack salesRepCartRepCallback = (SalesRepPantryListCallBack) getParentFragment();
        if (salesRepCartRepCallback != null) {
            salesRepCartRepCallback.sendCountValue(cartItemCount);
        }
    }

    @Override
    public void noFilter() {
        rvFilterList.setVisibility(View.GONE);
    }

    /**
     * Applying a filter clears the rows and the search text, then loads page 0. isSearched is
     * cleared first, so the setText("") does not trigger a second reload in afterTextChanged.
     */
    @Override
    public void selectFilter(Integer filterID, int position) {
        this.filterID = filterID;
        isSearched = false;
        rvProductList.setAdapter(null);
        if (mSalesRepProductListAdapter != null)
            mSalesRepProductListAdapter.clearData();
        edSearchItem.setText("");
        rvFilterList.scrollToPosition(position);
        currentPage = 0;
        salesRepProductListPresentor.getProductPantryList(pantryListId, "", pageSize, 0, filterID, mCustomerId);

    }

    /**
     * Keeps the filter list and adapter so onItemSelected can reset to the first filter.
     */
    @Override
    public void setFilterAdapter(SalesRepFilterAdapter mAdapter, List<FilterResponse.Result> result) {
        this.filterAdapter = mAdapter;
        this.result = result;
        rvFilterList.setAdapter(filterAdapter);

    }

    /**
     * With no pantry lists, the spinner, product list and filter chips are replaced by the
     * no-pantry text.
     */
    @Override
    public void showPantryMessage(String msg) {
        txtNoDataPantry.setVisibility(View.VISIBLE);
        spinPantryList.setVisibility(View.GONE);
        if (getActivity() != null) {
            txtNoDataPantry.setText(getActivity().getString(R.string.txt_no_pantry));
            txtNoData.setVisibility(View.VISIBLE);
            txtNoData.setText(getString(R.string.txt_no_pantry));
            rvProductList.setVisibility(View.GONE);
            rvFilterList.setVisibility(View.GONE);
        }
    }

    /**
     * The presenter formats the total, and updateCartValueText only logs the result.
     */
    @Override
    public void updateCartValue(ArrayList<Double> list) {
        salesRepProductListPresentor.calculateCartValueText(list);
    }

    @Override
    public void updateCartValueText(String total) {
        Log.e("total", total);
    }

    /**
     * Opens the date picker with this screen as listener, so the chosen date arrives in
     * setValueDate.
     */
    @Override
    public void showChargesMsgDiloag(long chargesInterval, String chargesMessage) {
        DatePickerFragment datePickerFragment = new DatePickerFragment();
        datePickerFragment.setSelectedDateListener(this);
        addFragment(R.id.activity_main_container_frame, datePickerFragment, DatePickerFragment.class.getSimpleName(), true, getContext());
    }

    /**
     * Passes the new order of pantry lists to the presenter.
     */
    @Override
    public void setPantryListSorting(Integer[] orderedPantryListId, int orderedIndex) {
        salesRepProductListPresentor.setPantryListSorting(orderedPantryListId, orderedIndex);
    }

    /**
     * Reloads page 0 of the current pantry with the current filter, then refreshes the cart count.
     */
    @Override
    public void setUpdatedPrice() {
        if (mSalesRepProductListAdapter != null) {
            mSalesRepProductListAdapter.removeSelectedBackground();
            mSalesRepProductListAdapter.clearData();
        }
        currentPage = 0;
        salesRepProductListPresentor.getProductPantryList(pantryListId, "", pageSize, 0, filterID, mCustomerId);
        salesRepProductListPresentor.getCartCount(mCustomerId);
    }

    /**
     * Reloads page 0 of the current pantry after a delete.
     */
    @Override
    public void refreshAfterDelete() {
        if (mSalesRepProductListAdapter != null) {
            mSalesRepProductListAdapter.clearData();
        }
        currentPage = 0;
        salesRepProductListPresentor.getProductPantryList(pantryListId, "", pageSize, 0, filterID, mCustomerId);
    }

    /**
     * The product adapter must exist; there is no null check here.
     */
    @Override
    public void removeSelectedItemBackground() {
        mSalesRepProductListAdapter.removeSelectedBackground();
    }

    /**
     * Adds the product to the customer's favourites; the row position is not used.
     */
    @Override
    public void addToFavList(GetProductListResponse.Product product, int position) {
        salesRepProductListPresentor.addToFavList(product.getProductID(), mCustomerId);
    }

    /**
     * Each failure or success dialog below also closes the swiped row, so the row does not stay
     * open after the action.
     */
    @Override
    public void selectProduct(String msg) {
        hideProgress();
        showDialog(getString(R.string.app_name), msg);
        mSalesRepProductListAdapter.swipeClose();
    }

    @Override
    public void showGetFavListFail(String msg) {
        hideProgress();
        showDialog(getString(R.string.app_name), getString(R.string.txt_create_fav));
        mSalesRepProductListAdapter.swipeClose();
    }

    @Override
    public void productAddedFavListSuccessfully() {
        showDialog(getString(R.string.app_name), getString(R.string.added_successfully));
        hideProgressbar();
        mSalesRepProductListAdapter.swipeClose();
    }

    @Override
    public void showAddProductFail(String msg) {
        hideProgressbar();
        showDialog(getString(R.string.app_name), msg);
        mSalesRepProductListAdapter.swipeClose();
    }

    @Override
    public void close() {
        mSalesRepProductListAdapter.swipeClose();
    }

    /**
     * Passes the margin to the parent, which must be present; there is no null check.
     */
    @Override
    public void showOrderMargin(double orderMargin) {
        SalesRepPantryListCallBack salesRepCartCallBack =
                (SalesRepPantryListCallBack) getParentFragment();
        salesRepCartCallBack.sendMarginValue(orderMargin);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then this method dispatches by view id.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.txtDeliveryDate) {
            AllFeaturesResponse saavi6Features =
                    (AllFeaturesResponse)
                            Utilities.getInstance(
                                    getActivity())
                                    .readObjectFromSharedPreference(
                                            "PEOPLE_PREFERENCES",
                                            PreferenceHandler.KEY_FEATURE);
            // The delivery popup opens only when the stored features exist and enable the date
            // picker.
            if ((saavi6Features != null && saavi6Features.getResult() != null)
                    && saavi6Features.getResult().isDatePickerEnabled())
                showDeliveryPopup();
        } else if (id == R.id.clearText) {
            edSearchItem.setText("");
            clearText.setVisibility(View.INVISIBLE);
        } else if (id == R.id.txtAddPantryList) {
            navigateToNextScreen(new SalesRepFavouriteList());
        } else if (id == R.id.txtHideDetails) {
            // The activity receives the value from before the toggle. The first tap sends true and
            // relabels the button to show details; the next tap sends false.
            if (isHideDetails) {
                txtHideDetails.setText(getString(R.string.txt_show_details));
                txtHideDetails.setBackgroundResource(R.drawable.round_background_blue);
                txtHideDetails.setTextColor(ContextCompat.getColor(getActivity(), R.color.login_white));
                ((CustomerInfoHideDetailCallBack) (getActivity())).hideCustomerDetail(isHideDetails);
                isHideDetails = false;
            } else {
                txtHideDetails.setText(getString(R.string.txt_hide_details));
                txtHideDetails.setBackgroundResource(R.drawable.round_background);
                txtHideDetails.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
                ((CustomerInfoHideDetailCallBack) (getActivity())).hideCustomerDetail(isHideDetails);
                isHideDetails = true;
            }
        } else if (id == R.id.txtOderHistory) {
            Fragment fragment = new SalesRepOrderHistoryFragment();
            replaceFragment(R.id.activity_main_container_frame, fragment, SalesRepOrderHistoryFragment.class.getSimpleName(),
                    true, getActivity());
        } else if (id == R.id.txtShowGroup) {
            Fragment fragment2 = new SalesRepInvoiceRepFragment();
            replaceFragment(R.id.activity_main_container_frame, fragment2, SalesRepInvoiceRepFragment.class.getSimpleName(), true, getActivity());
        }
    }

    /**
     * Navigation uses the fragment's simple class name as the tag and adds it to the back stack.
     */
    private void navigateToNextScreen(Fragment fragment) {
        replaceFragment(R.id.activity_main_container_frame, fragment, fragment.getClass().getSimpleName(), true, getActivity());
    }

    /**
     * Called for both user and code-driven selections. pantryListId is always updated, but rows
     * are cleared and the filter reset to the first entry only after a user touch. No product
     * request is made here directly.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (mList.getResult().get(position).getPantryListID() != null) {
            pantryListId = mList.getResult().get(position).getPantryListID();
            if (isUserTouch) {
                if (mSalesRepProductListAdapter != null)
                    mSalesRepProductListAdapter.clearData();
                // The filter reset is skipped until the filter list has loaded; result and
                // filterAdapter are set only in setFilterAdapter.
                if (result != null && !result.isEmpty() && filterAdapter != null) {
                    filterID = result.get(0).getFilterID();
                    filterAdapter.setInitialFilterValue();
                }
            }
        }
        mSelectedPantryName = Utilities.toTitleCase(mList.getResult().get(position).getPantryListName());
        txtPantryName.setText(mSelectedPantryName);
        // Clearing the search text fires afterTextChanged, which reloads page 0 of the new pantry
        // if a search had been run.
        if (edSearchItem.getText().toString().length() > 0) {
            edSearchItem.setText("");
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * The copy icon asks for a new name and validates it against this customer and the current
     * pantry list.
     */
    @Override
    public void onRightClick() {
        //Asking for the name of the copied pantry list
        CommonUtils.showCopyFavListDialog(getActivity(), null, mSelectedPantryName, new Callback() {
            @Override
            public void update(String pantryName) {
                //Validating name of pantry list
                isCopyPantry = true;
                salesRepProductListPresentor.validate(pantryName, mCustomerId, pantryListId, isCopyPantry);

            }
        });
    }

    /**
     * Any loss of focus sets isSearched, even with empty text. Non-empty text is trimmed, so "
     * milk " becomes "milk", and page 0 of the current pantry is searched with it.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            isSearched = true;
            if (edSearchItem.getText().toString().length() > 0) {
                if (!edSearchItem.getText().toString().equals("")) {
                    mSearchProduct = edSearchItem.getText().toString().trim();
                    if (mSalesRepProductListAdapter != null) {
                        mSalesRepProductListAdapter.clearData();
                    }
                    pageIndex = 0;
                    currentPage = 0;
                    salesRepProductListPresentor.getProductPantryList(pantryListId, mSearchProduct, pageSize, pageIndex, filterID, mCustomerId);
                }
            }
        }
    }

    /**
     * Global search from the parent: it hides the pantry controls, switches paging to search mode
     * and requests page 0 of the results.
     */
    @Override
    public void searchProduct(String mSearchString, boolean isGlobal) {
        isGlobalSearch = isGlobal;
        query = mSearchString;
        if (mSalesRepProductListAdapter != null) {
            mSalesRepProductListAdapter.clearData();
        }
        if (query != null) {
            llSelectedPantry.setVisibility(View.GONE);
        }
        txtPantryName.setVisibility(View.GONE);
        llSearchPantry.setVisibility(View.GONE);
        rvFilterList.setVisibility(View.GONE);
        txtShowGroup.setVisibility(View.GONE);
        pageIndex = 0;
        currentPage = 0;
        isSearchedClickedCategory = false;
        salesRepProductListPresentor.getSearchProductList(mCustomerId, mSearchString, pageSize, 0);
        searchView.clearFocus();

    }

    /**
     * Leaves search and restores the pantry controls. Filter chips return only if pantry lists
     * exist. With an adapter present, it reloads only when a query was set; without one, it always
     * reloads.
     */
    @Override
    public void clearList() {
        if (mSalesRepProductListAdapter != null) {
            if (query != null) {
                mSalesRepProductListAdapter.clearData();
                mSalesRepProductListAdapter.notifyDataSetChanged();
                llSelectedPantry.setVisibility(View.VISIBLE);
                txtPantryName.setVisibility(View.VISIBLE);
                llSearchPantry.setVisibility(View.VISIBLE);
                if (mList != null && mList.getResult() != null && mList.getResult().size() > 0) {
                    rvFilterList.setVisibility(View.VISIBLE);
                } else {
                    rvFilterList.setVisibility(View.GONE);
                }
                txtShowGroup.setVisibility(View.VISIBLE);
                salesRepProductListPresentor.getProductPantryList(pantryListId, "", pageSize, pageIndex, filterID, mCustomerId);
            }

        } else {
            llSelectedPantry.setVisibility(View.VISIBLE);
            txtPantryName.setVisibility(View.VISIBLE);
            llSearchPantry.setVisibility(View.VISIBLE);
            if (mList != null && mList.getResult() != null && mList.getResult().size() > 0) {
                rvFilterList.setVisibility(View.VISIBLE);
            } else {
                rvFilterList.setVisibility(View.GONE);
            }
            txtShowGroup.setVisibility(View.VISIBLE);
            salesRepProductListPresentor.getProductPantryList(pantryListId, "", pageSize, pageIndex, filterID, mCustomerId);
        }

    }

    /**
     * Detaches the previous helper first, so only one helper handles swipes on the list after each
     * page load.
     */
    private void initSwipe(SalesRepProductListAdapter adapter) {
        ItemTouchHelper.Callback callback =
                new ItemTouchHelperCallback(adapter);
        if (mItemTouchHelper != null)
            mItemTouchHelper.attachToRecyclerView(null);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(rvProductList);
    }

    /**
     * initSwipe must have run, because mItemTouchHelper is created there.
     */
    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        mItemTouchHelper.startDrag(viewHolder);
    }

    /**
     * Marks the next spinner selection as user-driven. Returning false lets the spinner still
     * open.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        isUserTouch = true;
        return false;
    }

    /**
     * Only the display format is shown; the API format is not kept.
     */
    @Override
    public void setValueDate(String formatedDate, String apiSuppotedFarmet) {
        txtDeliveryDate.setText(formatedDate);
    }

    /**
     * Empty overrides below leave those callbacks without any effect on this screen.
     */
    @Override
    public void setAdapter(SalesRepCartAdapter adapter, Double mTotalCartValue, ArrayList<String> orderCapValues,
                           Boolean isEnable, List<GetTempCartItemsResponse.CartItem> items) {

    }

    @Override
    public void getData(GetTempCartItemsResponse.CartItem cartItem) {

    }

    @Override
    public void goNext() {

    }

    @Override
    public void deleteItem(Integer cartItemId) {

    }

    @Override
    public void noAddressFound() {

    }

    @Override
    public void noUserAddress(Integer addressId) {

    }

    @Override
    public void showConfiramationDiloag(long orderId) {

    }

    @Override
    public void noInternet() {

    }

    @Override
    public void showDialogPlaceOrder(String msg) {

    }

    /**
     * On continue, the address request uses the customer id stored in preferences (default 0), not
     * mCustomerId.
     */
    public void showDeliveryPopup() {
        DialogUtils.showDeliveryPopup(getContext(), new DialogUtils.OnActionAfterRegistrationSuccess() {
            @Override
            public void onCountinue() {
                int mCustomerId = PreferenceHandler.readInteger(getActivity(), PreferenceHandler.CUSTOMER_ID, 0);
                mSalesRepCartPresentor.getAddress(mCustomerId);

            }

            @Override
            public void onBackPress() {

            }
        });
    }

    @Override
    public void setErrorMessage(String message) {

    }

    @Override
    public void showCartQuantityPopUp(GetTempCartItemsResponse.CartItem dartItem, Integer stockKeepingUnitID,
                                      Double unitOfMeasurementPrice, int adapterPosition, boolean isGSTIncluded, Boolean isSpecial) {

    }

    @Override
    public void setNoData(String message) {

    }

    @Override
    public void setCartProductComment(Integer id, String productComment, int tag, GetTempCartItemsResponse.CartItem cartItem) {

    }

    @Override
    public void onSelectSearchString(String tabString) {

    }

    @Override
    public void updateCartProductItem(GetTempCartItemsResponse.CartItem cartProduct, float quantity,
                                      Integer stockQuantity, Double costPrice, boolean isAplicalbleTax, int position, Boolean isSpecial) {

    }

    @Override
    public void onUpdateCartValue(Double total) {

    }

    /**
     * Advances to the next page and re-enables scroll loading. Until it runs, loading stays true
     * and the scroll listener requests nothing.
     */
    @Override
    public void incrementPage() {
        currentPage = currentPage + 1;
        loading = false;
    }

    @Override
    public void incrementPage(Boolean isRepeat) {

    }

    /**
     * Keeps the activity's search view and resets isSearchBarClicked, so the next category load
     * collapses it once.
     */
    private void search(SearchView searchView) {
        this.searchView = searchView;
        isSearchBarClicked = false;
        FragmentManager fm = getActivity().getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.activity_main_container_frame);
        if(fragment!=null && !(fragment instanceof SalesRepProductListFragment) && fragment instanceof SalesRepPantryListFragment) {

        }
        // Each tap on the search icon resets paging, hides the product list and requests
        // categories through a new presenter. The reply arrives in setAdapter for categories.
        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentPage = 0;
                pageIndex = 0;
                rvProductList.setVisibility(View.GONE);
                txtNoData.setVisibility(View.GONE);
                showProgressbar();
                mCategoryPresentor = new CategoryPresentorImpl(getActivity(), SalesRepProductListFragment.this);
                mCategoryPresentor.getCategories();
                mCategoryName = "";
            }
        });
        // Submitting a query switches to global search. It hides the pantry controls, clears old
        // rows and requests page 0. Returning true marks the submit as handled, while returning
        // false for text changes leaves those to the default behavior.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                filterText = query;
                showProgressbar();
                if (mSalesRepProductListAdapter != null)
                    mSalesRepProductListAdapter.clearData();
                if (query != null) {
                    llSelectedPantry.setVisibility(View.GONE);
                }
                txtPantryName.setVisibility(View.GONE);
                llSearchPantry.setVisibility(View.GONE);
                rvFilterList.setVisibility(View.GONE);
                txtShowGroup.setVisibility(View.GONE);
                pageIndex = 0;
                currentPage = 0;
                isGlobalSearch = true;
                isSearchedClickedCategory = false;
                SalesRepProductListFragment.this.query = query;
                salesRepProductListPresentor.getSearchProductList(mCustomerId, query, pageSize, pageIndex);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                return false;
            }
        });

    }

    /**
     * Read and written from outside to know whether subcategories are on screen; category
     * callbacks in this class also set it.
     */
    public boolean isSubcategoriesShowing() {
        return isSubcategoriesShowing;
    }

    public void setSubcategoriesShowing(boolean subcategoriesShowing) {
        isSubcategoriesShowing = subcategoriesShowing;
    }
}
