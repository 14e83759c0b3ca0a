/*
 * Shows one product's details and drives adding it to the cart, marking it as a favourite, sharing
 * it and requesting a special price. findViews, run from setContentView, binds the views, reads
 * the cached feature flags from shared preferences and asks ProductDetailPresentorImpl for the
 * product and, when enabled, for similar products. The presenter answers through the
 * ProductDetailView callbacks; setProductDetailData fills the screen and sets the shared state
 * mProducts, mUomId, mQuantity and selectedUomName. Every quantity entry path (edit text, quantity
 * dialog, add button, date-picker callback) ends in addItemToCart, which applies the buy-in and
 * backorder stock rules before calling presenter addToCart. productAddedSuccessfully then reports
 * the add and reloads the data, and handlers that read mProducts need the detail response to have
 * arrived first.
 */
package com.welrilia.suncoast_wholesale.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.welrilia.suncoast_wholesale.PresentorImpl.ProductDetailPresentorImpl;
import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.activities.HomeActivity;
import com.welrilia.suncoast_wholesale.adapters.ProductDetailImageListAdapter;
import com.welrilia.suncoast_wholesale.adapters.ProductDetailUnitAdapter;
import com.welrilia.suncoast_wholesale.adapters.SimilarProductImageListAdapter;
import com.welrilia.suncoast_wholesale.base.BaseFragment;
import com.welrilia.suncoast_wholesale.interfaces.OnAlertDialogFragmentListener;
import com.welrilia.suncoast_wholesale.model.AllFeaturesResponse;
import com.welrilia.suncoast_wholesale.model.GetCustomerFeatureResponse;
import com.welrilia.suncoast_wholesale.model.GetProductDetailResponse;
import com.welrilia.suncoast_wholesale.model.GetProductListResponse;
import com.welrilia.suncoast_wholesale.model.GetSimilarProductListResponse;
import com.welrilia.suncoast_wholesale.model.GetTempCartItemsResponse;
import com.welrilia.suncoast_wholesale.model.LatestSpecialResponse;
import com.welrilia.suncoast_wholesale.utils.CommonUtils;
import com.welrilia.suncoast_wholesale.utils.Constants;
import com.welrilia.suncoast_wholesale.utils.DialogUtils;
import com.welrilia.suncoast_wholesale.utils.InputFilterDecimal;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.utils.Utilities;
import com.welrilia.suncoast_wholesale.view.AddSpeciallPriceCallBack;
import com.welrilia.suncoast_wholesale.view.AddToCartCallBack;
import com.welrilia.suncoast_wholesale.view.Callback;
import com.welrilia.suncoast_wholesale.view.ChangeSpecialPriceCallBack;
import com.welrilia.suncoast_wholesale.view.DatePickerDialogCallBack;
import com.welrilia.suncoast_wholesale.view.ProductDetailView;
import com.welrilia.suncoast_wholesale.view.QuantityCallBack;
import com.squareup.picasso.Picasso;

import java.util.Date;
import java.util.List;

/**
 * The presenter created in findViews reports back through the ProductDetailView methods, and
 * date-picker dialogs shown elsewhere come back through showDatePickerDialog. Views are looked up
 * on each findViews call and kept in fields. The current product state (mProducts, mUomId,
 * mQuantity, selectedUomName) is shared by the display code and every add-to-cart path, so a
 * change to how one path sets these fields changes what the others send.
 */
public class ProductDetailFragment extends BaseFragment implements ProductDetailView, DatePickerDialogCallBack {
    /**
     * App-wide feature switches, read from the PEOPLE_PREFERENCES store in findViews. They gate
     * the date-picker path, the quantity popup, favourites, similar products, backorders, picture
     * view and product history. Several uses dereference this object and its result without a null
     * check, so those paths need the preference to be written before this screen opens.
     */
    private AllFeaturesResponse allFeaturesResponse;
    /**
     * Per-customer settings and details, also read from shared preferences. They decide decimal
     * quantities, price, stock and supplier visibility, the MaxOQ and MOQ limits, dynamic units
     * and browsing while on hold. The first entry of getCustomerDetails is used for the on-hold
     * test. addToCart reads this field again from preferences before each add.
     */
    private GetCustomerFeatureResponse customerFeatures;
    /**
     * Inflated on the first setContentView call and returned again on later calls, so findViews
     * re-binds listeners and requests data again against the same widgets.
     */
    private View mProductDetailView;
    /**
     * weeklyOneItem to weeklyEightItem show one sales figure per week, written through
     * setWeeklySale. txtQuantity is the read-only quantity that opens a dialog when the quantity
     * popup feature is on. Otherwise etQuantity is shown and edited directly. isOutOfStockTV and
     * txtBackOutOfStock carry the season and pre-order labels set in checkManageFeatures.
     */
    private TextView txtProductName, txtProductPrice, txtSupplierName, txtProductCode, txtAvailable,  txtUom,
            txtStock, txtProductDesc, txtQuantity, txtQuantityLebel, txtHeaderProductDesc, isOutOfStockTV,txtProductTag,txtPackSize,
            txtBarcode,txtWeight,txtProductFeature,txtHeaderProductFeatures,weeklyOneItem,weeklyTwoItem,weeklyThreeItem, weeklyFourItem,
            weeklyFiveItem, weeklySixItem, weeklySevenItem, weeklyEightItem,txtBackOutOfStock;
    private ViewPager viewPagerProductImages;
    /**
     * Both lists scroll horizontally: the first holds this product's image thumbnails and the
     * second the similar products.
     */
    private RecyclerView rvProductImageList,rvSimilarProducts;
    private EditText etQuantity;
    private ImageView imgProduct;
    private Button btnAlternateItems, btnAddToCart, imgStar, btnSpecialPrice;
    /**
     * Float so that customers allowed decimal quantities keep fractions. It is written by
     * setProductDetailData, the quantity editor, the dialog callbacks and addToCart, and it is
     * read when an add is formed.
     */
    private float mQuantity;
    private LinearLayoutManager mLayoutManager,similarProductsLayoutManager;
    /**
     * The product ID taken from the loaded response, used for favourites, special prices and the
     * date-picker path. The argument-supplied productId drives the fetches and most direct adds.
     */
    private int mProductDetailID;
    /**
     * Kept GONE. With several units it still holds the unit adapter and the selected position,
     * which the price lookups read through getSelectedItemPosition and which the txtUom click
     * handler advances.
     */
    private Spinner spinProductUnit;
    private LinearLayout llStock,llAvailability,llweeklySales,llSimilarProductsList;
    private RelativeLayout rlLayout,imgLayout;
    ImageView imgCart;

    /**
     * The unit of measure sent with adds. It is set from the product's UOMID or from the selected
     * dynamic unit, and it stays 0 until one of those runs.
     */
    private int mUomId;
    /**
     * Assigned only in onActivityCreated. The ex GST colour span and the stock colours in
     * checkManageFeatures read it, so they need that callback to have run.
     */
    private Activity mActivity;
    private ImageView imgInfo;
    /**
     * isSalesRepTab comes from the KES_SALES_REP argument and decides the header handling and
     * whether the cart badge is updated. isRepUser is true for any user type other than
     * Constants.KEY_ROLE and is passed to every presenter call. isQuantity is set false on the
     * quantity-entry paths and true in addToCart.
     */
    private boolean isSalesRepTab, isQuantity, isRepUser;
    private ProductDetailPresentorImpl productListPresentor;
    /**
     * Taken from the KEY_IS_MENUOPTIONS_ICON_VISIBLE argument, which moveNext sets to true. When
     * it is true, the cart and option menu icons are shown.
     */
    boolean isVisible;
    /**
     * Set from the KEY_PRODUCTID argument. Bundle.getInt returns 0 for a missing key, so a bundle
     * without it requests product 0.
     */
    private Integer productId = 0;
    /**
     * When true, the menus are hidden, and a successful add replaces this screen with the barcode
     * scan fragment.
     */
    private boolean isFromBarcodeSearch;
    /**
     * selectedUomName holds the unit description shown on txtUom. productAddedSuccessfully uses it
     * to word the success message, and showDatePickerDialog overwrites it with its own parameter.
     * userType is the stored role string compared with Constants.KEY_ROLE.
     */
    private String userType,selectedUomName;
    /**
     * Null until the first setProductDetailData call. The quantity editor, the onClick branches,
     * addToCart and the fallback in getTotalUnits all dereference it. The product's quantity
     * inside it is also rewritten locally on each add, before the server responds.
     */
    private GetProductDetailResponse.Result mProducts;


    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With ADJUST_PAN, the window pans so the focused quantity field stays visible above the
        // soft keyboard, instead of resizing the layout.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The view is inflated only once, with a null parent, and the same instance is returned
        // when the fragment view is recreated.
        if (mProductDetailView == null) {
            mProductDetailView = inflater.inflate(R.layout.frag_product_detail, null);
        }
        // Runs on every call, including when the view is reused, so the views are re-bound and the
        // product is fetched again each time.
        findViews();
        return mProductDetailView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Kept in a field because the colour lookups in the detail callbacks use this reference
        // instead of calling getActivity again.
        mActivity = getActivity();
    }

    /**
     * Read from KEY_SAVE_CURRENT_TIME, with 0 as the default, at the start of every add attempt.
     */
    private long mSavedTime;

    /**
     * The order matters. The sales-rep flag is read first because both the header setup and the
     * presenter constructor need it. The feature objects are loaded before the views that depend
     * on them. The product arguments, user type and barcode flags are settled before the presenter
     * is asked for data at the end.
     */
    private void findViews() {
        if (getArguments() != null) {
            isSalesRepTab = getArguments().getBoolean(Constants.KES_SALES_REP, false);
        }

        // Outside the sales rep tab, the fragment configures its own header: back icon, title,
        // cart and option menu, with save, right and logout icons hidden. Inside the tab, it hides
        // HomeActivity's menus and sets only the title. The casts there need the host activity to
        // be a HomeActivity.
        if (!isSalesRepTab) {
            setHeaderBarleftIcon(R.drawable.back);
            setHeaderBarTitle(getString(R.string.title_prod_detail));
            hideSaveIcon();
            hideRightIcon();
            showMenuCartIcon();
            showOptionMenu();
            hideLogoutMenu();
        } else {
            ((HomeActivity) getActivity()).hideBarcodeMenu();
            ((HomeActivity) getActivity()).hideSearchView();
            ((HomeActivity) getActivity()).hideCopyMenuIcon();
            ((HomeActivity) getActivity()).hideMenuCartIcon();
            ((HomeActivity) getActivity()).hideMenuCartIcon();
            setHeaderTitle(getString(R.string.title_prod_detail));
        }

        // These header calls run for both tab modes.
        hideSecondaryTab();
        hideTitleFilter();
        showTabBar();
        setSearchBarTop();
        // Both casts assume the stored objects have these types. Either value is null when nothing
        // is stored under its key.
        allFeaturesResponse = (AllFeaturesResponse) Utilities.getInstance(getActivity()).
                readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_FEATURE);
        customerFeatures = (GetCustomerFeatureResponse) Utilities.getInstance(getActivity()).
                readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_CUSTOMER_FAETURE);
        isOutOfStockTV = mProductDetailView.findViewById(R.id.tv_outofstock);
        imgLayout = mProductDetailView.findViewById(R.id.imgLayout);
        txtBackOutOfStock=mProductDetailView.findViewById(R.id.tv_bck_outofstock);
        txtProductName = mProductDetailView.findViewById(R.id.txtProductName);
        txtProductPrice = mProductDetailView.findViewById(R.id.txtProductPrice);
        txtSupplierName = mProductDetailView.findViewById(R.id.txtSupplierName);
        txtProductCode = mProductDetailView.findViewById(R.id.txtProductCode);
        txtAvailable = mProductDetailView.findViewById(R.id.txtAvailable);
        txtStock = mProductDetailView.findViewById(R.id.txtStock);
        txtQuantity = mProductDetailView.findViewById(R.id.txtQuantityValue);
        txtHeaderProductDesc = mProductDetailView.findViewById(R.id.txtHeaderProductDesc);
        txtHeaderProductFeatures = mProductDetailView.findViewById(R.id.txtHeaderProductFeatures);
        txtProductDesc = mProductDetailView.findViewById(R.id.txtProductDesc);
        txtProductFeature = mProductDetailView.findViewById(R.id.txtProductFeature);
        txtQuantityLebel = mProductDetailView.findViewById(R.id.txtQuantityLebelIncrease);
        spinProductUnit = mProductDetailView.findViewById(R.id.spinProductUnit);
        txtUom = mProductDetailView.findViewById(R.id.txtUom);
        rvSimilarProducts = mProductDetailView.findViewById(R.id.rvSimilarProductImageList);
        rvProductImageList = mProductDetailView.findViewById(R.id.rvProductImageList);
        imgProduct = mProductDetailView.findViewById(R.id.imgProduct);
        imgStar = mProductDetailView.findViewById(R.id.imgStar);
        llAvailability = mProductDetailView.findViewById(R.id.llAvailability);
        llStock = mProductDetailView.findViewById(R.id.llStock);
        llSimilarProductsList = mProductDetailView.findViewById(R.id.llSimilarProductsList);

        weeklyOneItem = mProductDetailView.findViewById(R.id.weeklyOneItem);
        weeklyTwoItem = mProductDetailView.findViewById(R.id.weeklyTwoItem);
        weeklyThreeItem = mProductDetailView.findViewById(R.id.weeklyThreeItem);
        weeklyFourItem = mProductDetailView.findViewById(R.id.weeklyFourItem);
        weeklyFiveItem = mProductDetailView.findViewById(R.id.weeklyFiveItem);
        weeklySixItem = mProductDetailView.findViewById(R.id.weeklySixItem);
        weeklySevenItem = mProductDetailView.findViewById(R.id.weeklySevenItem);
        weeklyEightItem = mProductDetailView.findViewById(R.id.weeklyEightItem);

        btnAddToCart = mProductDetailView.findViewById(R.id.btnAddToCart);
        btnAlternateItems = mProductDetailView.findViewById(R.id.btnAlternateItems);
        // The alternate items button is hidden unconditionally, and no click listener is attached
        // to it.
        btnAlternateItems.setVisibility(View.GONE);

        btnSpecialPrice = mProductDetailView.findViewById(R.id.btnSpecialPrice);
        rlLayout = mProductDetailView.findViewById(R.id.rlLayout);
        llweeklySales = mProductDetailView.findViewById(R.id.llweeklySales);
        etQuantity = mProductDetailView.findViewById(R.id.etQuantity);


        imgInfo = mProductDetailView.findViewById(R.id.imgInfo);
        txtProductTag = mProductDetailView.findViewById(R.id.txtProductTag);
        txtPackSize = mProductDetailView.findViewById(R.id.txtPackSize);
        txtBarcode = mProductDetailView.findViewById(R.id.txtbarcode);
        txtWeight = mProductDetailView.findViewById(R.id.txtWeight);
        imgCart = mProductDetailView.findViewById(R.id.imgAddTocart);

        // All six views share this fragment as click listener and are told apart by id in onClick.
        // txtUom gets its own listener in setDynamicUomList, and imgProduct gets one in
        // setProductImage.
        imgInfo.setOnClickListener(this);
        txtQuantityLebel.setOnClickListener(this);
        txtQuantity.setOnClickListener(this);
        btnAddToCart.setOnClickListener(this);
        imgStar.setOnClickListener(this);
        btnSpecialPrice.setOnClickListener(this);

        // The two lists need separate layout managers, because a LinearLayoutManager can be
        // attached to only one RecyclerView.
        mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvProductImageList.setLayoutManager(mLayoutManager);

        similarProductsLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvSimilarProducts.setLayoutManager(similarProductsLayoutManager);

        // Must follow the lookups above, because it sets fonts on the views found there.
        setTypeface();
        // The presenter gets this fragment as its view, so its results arrive in the callbacks
        // below.
        productListPresentor = new ProductDetailPresentorImpl(getActivity(), rvProductImageList,
                viewPagerProductImages, this, isSalesRepTab);

        // Without arguments, productId stays 0 and both flags stay false.
        if (getArguments() != null) {
            productId = getArguments().getInt(Constants.KEY_PRODUCTID);
            isVisible = getArguments().getBoolean("KEY_IS_MENUOPTIONS_ICON_VISIBLE");
            isFromBarcodeSearch = getArguments().getBoolean("key_is_from_barcode_search", false);
        }

        // Shows the cart and option menu icons when the caller asked for them, including on the
        // sales rep tab where the setup above did not show them.
        if (isVisible) {
            showMenuCartIcon();
            showOptionMenu();
        }

        // A stored user type equal to Constants.KEY_ROLE gives isRepUser false and hides the
        // special price button. Any other value gives isRepUser true and shows the button only
        // when EnableRepToAddSpecialPrice is on in the app features.
        userType = PreferenceHandler.readString(getActivity(),
                PreferenceHandler.USER_TYPE, "");
        if (userType.equals(Constants.KEY_ROLE)) {
            isRepUser = false;
            btnSpecialPrice.setVisibility(View.GONE);
        } else {
            isRepUser = true;
            if (allFeaturesResponse != null && allFeaturesResponse.getResult().getEnableRepToAddSpecialPrice()) {
                btnSpecialPrice.setVisibility(View.VISIBLE);
            } else {
                btnSpecialPrice.setVisibility(View.GONE);
            }
        }

        // A barcode-search entry hides the menus in either tab mode.
        if (isFromBarcodeSearch) {
            if (isSalesRepTab) {
                ((HomeActivity) getActivity()).hideBarcodeMenu();
                ((HomeActivity) getActivity()).hideSearchView();
                ((HomeActivity) getActivity()).hideCopyMenuIcon();
                ((HomeActivity) getActivity()).hideMenuCartIcon();
                ((HomeActivity) getActivity()).hideMenuCartIcon();
            } else {
                hideMenuCartIcon();
                hideOptionMenu();
            }
        }
        // The product arrives in setProductDetailData, or a failure arrives in
        // showProductDetailFailMessage.
        productListPresentor.getProductDetail(productId, isRepUser);
        // The similar products request and section depend on the RelatedProduct flag. Their
        // results arrive in setSimilarProductDetailData or showSimilarProductDetailFailMessage.
        if(allFeaturesResponse.getResult().getRelatedProduct()) {
            productListPresentor.getSimilarProductDetail(productId, isRepUser);
            llSimilarProductsList.setVisibility(View.VISIBLE);
        }else {
            llSimilarProductsList.setVisibility(View.GONE);
        }
        // Gaining focus clears the field so the user types a fresh number. The previous value
        // stays in mProducts, so pressing Done on an empty field falls back to it. The keyboard
        // call runs on every focus change, whether focus is gained or lost.
        etQuantity.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) etQuantity.setText("");

                Utilities.showHideKeyboard(true);
            }
        });
        // Makes the field focusable on each touch. Returning false leaves the touch unconsumed, so
        // the EditText still handles it and places the cursor.
        etQuantity.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                etQuantity.setFocusable(true);
                etQuantity.setFocusableInTouchMode(true);
                return false;
            }
        });
        etQuantity.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // The keyboard is hidden for any editor action, but only IME_ACTION_DONE goes on
                // to parse and submit.
                InputMethodManager imm = (InputMethodManager) getActivity()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Clearing focus first fires the focus listener with hasFocus false, so the
                    // field is not emptied again.
                    etQuantity.clearFocus();
                    if (!etQuantity.getText().toString().trim().isEmpty()
                            && etQuantity.getText().toString().trim().length() > 0) {
                        try {
                        // With decimals allowed, the text is parsed as is; otherwise it is rounded
                        // to a whole number. For example, "2.6" gives 2.6 with decimals and
                        // Math.round(2.6f) = 3 without.
                        if (customerFeatures != null && customerFeatures.getResult() != null &&
                                customerFeatures.getResult().getCustomerFeatures() != null
                                && customerFeatures.getResult().getCustomerFeatures().isAllowDecimal()) {
                            mQuantity = Float.parseFloat(etQuantity.getText().toString().trim());
                        } else {
                            mQuantity = Math.round(Float.parseFloat
                                    (etQuantity.getText().toString().trim()));
                        }
                        } catch (NumberFormatException e) {
                            // Text that does not parse, such as a lone ".", returns here.
                            // mQuantity keeps its old value and nothing is added.
                            return false;
                        }
                    } else if (customerFeatures != null && customerFeatures.getResult() != null &&
                            customerFeatures.getResult().getCustomerFeatures() != null
                            && customerFeatures.getResult().getCustomerFeatures().isAllowDecimal()) {
                        // An empty field reuses the product's stored quantity, passed through
                        // roundTwoFloat and a string round trip. For example, a stored 3.0 becomes
                        // 3 for whole-number customers.
                        mQuantity = Float.parseFloat
                                (String.valueOf(Utilities.roundTwoFloat(mProducts.
                                        getProduct().getQuantity())));
                    } else {
                        mQuantity = Math.round(Float.parseFloat
                                (String.valueOf(Utilities.roundTwoFloat(mProducts.
                                        getProduct().getQuantity()))));
                    }
                    // Shown on every Done, including when the quantity came from the fallback
                    // above.
                    setQuantityEditText();
                }
                return false;
            }
        });
    }

    /**
     * Despite the name, this also submits the add. It picks the price and special flag for the
     * current unit, then checks whether the first customer detail is on hold. If not, it stores
     * mQuantity on the product, rewrites the field in the customer's number format and calls
     * addItemToCart. If so, it may show the browsing toast. The date-picker branch and the other
     * branch do the same work here.
     */
    private void setQuantityEditText() {
        Double mPrice;
        Boolean mIsSpecial;
        // The price source follows one rule, repeated in onClick and addToCart. A non-null prices
        // object wins. Otherwise, with more than one dynamic unit, the unit at the hidden
        // spinner's position is used; otherwise the first unit is. For example, with no prices
        // object, three units and spinner position 2, the third unit's price and special flag are
        // used.
        if (mProducts.getProduct().getPrices() != null) {
            mPrice = mProducts.getProduct().getPrices().getPrice();
            mIsSpecial = mProducts.getProduct().getPrices().isSpecial();
        } else {
            if (mProducts.getProduct().getDynamicUOM() != null &&
                    mProducts.getProduct().getDynamicUOM().size() > 1) {
                mPrice = mProducts.getProduct().getDynamicUOM().
                        get(spinProductUnit.getSelectedItemPosition()).getPrice();
                mIsSpecial = mProducts.getProduct().getDynamicUOM().
                        get(spinProductUnit.getSelectedItemPosition()).isSpecial();
            } else {
                mPrice = mProducts.getProduct().getDynamicUOM().get(0).getPrice();
                mIsSpecial = mProducts.getProduct().getDynamicUOM().get(0).isSpecial();
            }
        }
        // isQuantity is set false here, marking this as a quantity-entry path.
        mSavedTime = PreferenceHandler.readLong(
                getActivity(), PreferenceHandler.KEY_SAVE_CURRENT_TIME, 0);
        isQuantity = false;
        if (allFeaturesResponse != null && allFeaturesResponse.getResult() != null &&
                allFeaturesResponse.getResult().isDatePickerEnabled()) {
            // The customer may order when getDebtorOnHold is false for the first customer detail.
            // That call is given the context and the AllowOnHoldPostingOrder flag from the app
            // features.
            if (customerFeatures != null && customerFeatures.getResult() != null &&
                    customerFeatures.getResult().getCustomerDetails() != null &&
                    !customerFeatures.getResult().getCustomerDetails().get(0).
                            getDebtorOnHold(getContext(),
                                    allFeaturesResponse.getResult().
                                            getAllowOnHoldPostingOrder())) {
                // The quantity is stored before it is displayed, so the field shows exactly what
                // will be sent. For example, 2.456 is shown through roundTwoFloat for decimal
                // customers and as Math.round for the rest.
                mProducts.getProduct().setQuantity(mQuantity);
                if (customerFeatures != null && customerFeatures.getResult() != null &&
                        customerFeatures.getResult().getCustomerFeatures() != null
                        && customerFeatures.getResult().getCustomerFeatures().isAllowDecimal()) {
                    etQuantity.setText(String.valueOf(Utilities.roundTwoFloat(mProducts.getProduct().getQuantity())));
                } else {
                    etQuantity.setText(String.valueOf(Math.round(mProducts.getProduct().getQuantity())));
                }
                // Uses the argument productId and the fragment's mUomId. The last argument is the
                // number of base units in that unit, from getTotalUnits.
                addItemToCart(mProducts.getProduct().isBuyIn(), productId, mQuantity, mUomId, mPrice,
                        mIsSpecial, mProducts.getProduct().getStockQuantity(),
                        getTotalUnits(mProducts.getProduct().getDynamicUOM(), mUomId));
            } else {
                // On hold, no add is made, and the browsing toast may be shown depending on the
                // customer's browsing settings.
                if ((customerFeatures != null && customerFeatures.getResult() != null &&
                        customerFeatures.getResult().getCustomerFeatures() != null &&
                        !customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust()) ||
                        (customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust())) {
                    showToast(getString(R.string.browsing_app), Toast.LENGTH_LONG);
                }
            }
        } else {
            // Same steps as the date-picker branch above.
            if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerDetails() != null && !customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(),
                    allFeaturesResponse.getResult().getAllowOnHoldPostingOrder())) {
                mProducts.getProduct().setQuantity(mQuantity);
                if (customerFeatures != null && customerFeatures.getResult() != null &&
                        customerFeatures.getResult().getCustomerFeatures() != null
                        && customerFeatures.getResult().getCustomerFeatures().isAllowDecimal()) {
                    etQuantity.setText(String.valueOf(Utilities.roundTwoFloat(mProducts.getProduct().getQuantity())));
                } else {
                    etQuantity.setText(String.valueOf(Math.round(mProducts.getProduct().getQuantity())));
                }
                addItemToCart(mProducts.getProduct().isBuyIn(), productId, mQuantity, mUomId, mPrice,
                        mIsSpecial, mProducts.getProduct().getStockQuantity(),
                        getTotalUnits(mProducts.getProduct().getDynamicUOM(), mUomId));
            } else {
                if ((customerFeatures != null && customerFeatures.getResult() != null &&
                        customerFeatures.getResult().getCustomerFeatures() != null &&
                        !customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust()) ||
                        (customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust())) {
                    showToast(getString(R.string.browsing_app), Toast.LENGTH_LONG);
                }
            }
        }
    }

    /**
     * Each call loads a new Typeface from the app's assets. Typeface.createFromAsset throws when
     * the named font file is missing. The price and description header use the bold face, and the
     * other listed views use the regular one.
     */
    private void setTypeface() {
        txtProductName.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),
                "Roboto-Regular_0.ttf"));
        txtProductPrice.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),
                "Roboto-Bold_0.ttf"));
        txtSupplierName.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),
                "Roboto-Regular_0.ttf"));
        txtProductCode.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),
                "Roboto-Regular_0.ttf"));
        txtAvailable.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),
                "Roboto-Regular_0.ttf"));
        txtStock.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),
                "Roboto-Regular_0.ttf"));
        txtQuantity.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),
                "Roboto-Regular_0.ttf"));
        txtQuantityLebel.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),
                "Roboto-Regular_0.ttf"));
        txtHeaderProductDesc.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),
                "Roboto-Bold_0.ttf"));
        txtProductDesc.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),
                "Roboto-Regular_0.ttf"));
        btnAlternateItems.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),
                "Roboto-Regular_0.ttf"));
        btnAddToCart.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),
                "Roboto-Regular_0.ttf"));
    }

    @Override
    public void showProgress() {
        // Delegates to the base fragment's progress bar, which the presenter toggles around its
        // requests.
        showProgressbar();
    }

    @Override
    public void hideProgress() {
        hideProgressbar();
    }

    @Override
    public void noInternet() {
        // The presenter calls this when there is no connection, and the user sees a long toast.
        showToast(getString(R.string.no_internet), Toast.LENGTH_LONG);
    }

    @Override
    public void setProductDetailData(GetProductDetailResponse.Result mProducts) {
        // Stored before anything else, because the listeners and later callbacks read the field,
        // not the parameter.
        this.mProducts = mProducts;
        // The share icon appears only when the share URL has non-space content. getShareURL must
        // not return null here.
        if (mProducts.getProduct().getShareURL().trim().length() > 0) {
            imgInfo.setVisibility(View.VISIBLE);
        } else {
            imgInfo.setVisibility(View.GONE);
        }
        // The content container is shown once data exists.
        rlLayout.setVisibility(View.VISIBLE);
        txtProductName.setText(mProducts.getProduct().productName);
        txtProductCode.setText("ITEM CODE: " + mProducts.getProduct().getProductCode());

        // Kept for favourites, special prices and the date-picker adds.
        mProductDetailID = mProducts.getProduct().getProductID();

        // Feature text is HTML. When it is empty, the text is hidden and its header is made
        // INVISIBLE, so the header keeps its space.
        if (mProducts.getProduct().getProductFeature().length() > 0) {
            txtProductFeature.setText(Html.fromHtml(mProducts.getProduct().getProductFeature()));
        } else {
            txtProductFeature.setVisibility(View.GONE);
            txtHeaderProductFeatures.setVisibility(View.INVISIBLE);
        }

        // With the quantity popup feature, the read-only txtQuantity is shown and tapping it opens
        // a dialog. Otherwise the editable etQuantity is shown. In both cases mQuantity starts
        // from the product's stored quantity, for example 4 from a cart that already holds 4.
        if (allFeaturesResponse != null && allFeaturesResponse.getResult() != null &&
                allFeaturesResponse.getResult().isShowQuantityPopup()) {
            txtQuantity.setVisibility(View.VISIBLE);
            etQuantity.setVisibility(View.GONE);
            if (customerFeatures != null && customerFeatures.getResult() != null &&
                    customerFeatures.getResult().getCustomerFeatures() != null &&
                    customerFeatures.getResult().getCustomerFeatures().isAllowDecimal()) {
                txtQuantity.setText(String.valueOf(Utilities.roundTwoFloat
                        (mProducts.getProduct().getQuantity())));
            } else {
                txtQuantity.setText(String.valueOf(Math.round
                        (mProducts.getProduct().getQuantity())));
            }
            mQuantity = mProducts.getProduct().getQuantity();
        } else {
            if (customerFeatures != null && customerFeatures.getResult() != null &&
                    customerFeatures.getResult().getCustomerFeatures() != null &&
                    customerFeatures.getResult().getCustomerFeatures().isAllowDecimal()) {
                // The decimal filter, built with 5 and 2, replaces any filters set before,
                // including the length filter from a previous load.
                InputFilter[] FilterArray = new InputFilter[1];
                FilterArray[0] = new InputFilterDecimal(5, 2);
                etQuantity.setFilters(FilterArray);
            } else {
                InputFilter[] FilterArray = new InputFilter[1];
                // Whole-number customers are limited to 5 characters and an unsigned numeric
                // keyboard, so a minus sign cannot be typed.
                FilterArray[0] = new InputFilter.LengthFilter(5);
                etQuantity.setFilters(FilterArray);
                etQuantity.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
            // The edit field shows the stored quantity in the customer's format: roundTwoFloat for
            // decimal customers, Math.round for the rest.
            etQuantity.setVisibility(View.VISIBLE);
            txtQuantity.setVisibility(View.GONE);
            if (customerFeatures != null && customerFeatures.getResult() != null &&
                    customerFeatures.getResult().getCustomerFeatures() != null &&
                    customerFeatures.getResult().getCustomerFeatures().isAllowDecimal()) {
                etQuantity.setText(String.valueOf(Utilities.roundTwoFloat(mProducts.getProduct().getQuantity())));
            } else {
                etQuantity.setText(String.valueOf(Math.round(mProducts.getProduct().getQuantity())));
            }
            mQuantity = mProducts.getProduct().getQuantity();

        }

        // An empty supplier shows "N/A". The supplier row itself may still be hidden later by
        // checkManageFeatures.
        if (mProducts.getProduct().getSupplier().length() > 0) {
            txtSupplierName.setText(mProducts.getProduct().getSupplier() + "");
        } else {
            txtSupplierName.setText("N/A");
        }
        // A null PictureViewEnabled flag is treated as off.
        if(allFeaturesResponse.getResult().getPictureViewEnabled() != null &&
                allFeaturesResponse.getResult().getPictureViewEnabled()) {
            // A list of images uses its first entry through setProductImage. Otherwise the single
            // product image URL is loaded, if present.
            if ((mProducts.getProduct().getProductImages() != null)
                    && mProducts.getProduct().getProductImages().size() > 0) {
                setProductImage(mProducts.getProduct().getProductImages());

            } else {
                if (mProducts.getProduct().getProductImage() != null && mProducts.getProduct().getProductImage().length() > 0) {
                    // Spaces in the URL are encoded for loading. For example, "a b.jpg" becomes
                    // "a%20b.jpg".
                    Picasso.with(getActivity())
                            .load(mProducts.getProduct().getProductImage().replace(" ", "%20"))

                            .placeholder(R.drawable.ic_detail_image_placeholder)
                            .error(R.drawable.ic_detail_image_placeholder)
                            .into(imgProduct);
                }
                imgProduct.setImageResource(R.drawable.ic_detail_image_placeholder);
                rvProductImageList.setVisibility(View.GONE);
            }
        }else {
            // With picture view off, the whole image area is removed from the layout.
            imgProduct.setImageResource(R.drawable.ic_detail_image_placeholder);
            rvProductImageList.setVisibility(View.GONE);
            imgProduct.setVisibility(View.GONE);
            imgLayout.setVisibility(View.GONE);
        }
        // Countrywide rewards products get a green name.
        if(mProducts.getProduct().isCountrywideRewards && getActivity()!=null)
        {
            txtProductName.setTextColor(ContextCompat.getColor(getActivity(), R.color.tick_green));
        }
        // An empty description hides both the text and its header. getString is called only while
        // the fragment is added, because it needs an attached context.
        if(mProducts.getProduct().getDescription().equals("") && getActivity()!=null){
            if (isAdded() && getUserVisibleHint())
                txtProductDesc.setText(getString(R.string.no_desc_avail));

            txtProductDesc.setVisibility(View.GONE);
            txtHeaderProductDesc.setVisibility(View.GONE);
        }else {
            // Newlines become </BR> so that Html.fromHtml keeps line breaks, which it would
            // otherwise fold into spaces. For example, "Line1\nLine2" renders on two lines. The
            // three description parts are joined with single spaces, and each must be non-null.
            txtProductDesc.setText(Html.
                    fromHtml(mProducts.getProduct().getDescription().
                            replace("\n", "</BR>") + " " +
                            mProducts.getProduct().getDescription2().
                                    replace("\n", "</BR>") + " " +
                            mProducts.getProduct().getDescription3().
                                    replace("\n", "</BR>")));
        }

        // The name colour depends on isStatusIN: in_line_color when true, product_name_color
        // otherwise.
        txtProductName.setTextColor(ContextCompat.getColor(getActivity(),
                mProducts.getProduct().isStatusIN() ? R.color.in_line_color :
                        R.color.product_name_color));
        // The thumbnail strip is filled only when the product has an image list.
        if (mProducts.getProduct().getProductImages() != null &&
                mProducts.getProduct().getProductImages().size() > 0) {
            ProductDetailImageListAdapter mProductDetailAdapter =
                    new ProductDetailImageListAdapter(mProducts.getProduct().
                            getProductImages(), getActivity(), this, null);
            rvProductImageList.setAdapter(mProductDetailAdapter);
        }

        // Both helpers read the product just stored: the star state from getInPantry, and the
        // stock, season, supplier and favourite visibility from checkManageFeatures.
        isInFavourite(mProducts.getProduct().getInPantry());
        checkManageFeatures(mProducts.getProduct());
        // Products without dynamic units use the single prices object; the else branch hands the
        // unit list to setDynamicUomList.
        if (!customerFeatures.getResult().getCustomerFeatures().isDynamicUOM()
                && getActivity() != null) {
            // For user types other than KEY_ROLE, special wins over promotional. A special price
            // gives red_bright, a promotional-only price gives promotion_color, and neither gives
            // product_name_color.
            if (!userType.equals(Constants.KEY_ROLE) && getActivity() != null) {
                txtProductPrice.setTextColor(ContextCompat.getColor(getActivity(),
                        (mProducts.getProduct().getPrices().isPromotional() ||
                                mProducts.getProduct().getPrices().isSpecial()) ?
                                mProducts.getProduct().getPrices().isSpecial() ?
                                        R.color.red_bright : R.color.promotion_color :
                                R.color.product_name_color));
            }


            // A non-zero price shows the currency followed by Utilities.round of the price. A
            // price of exactly 0.0 shows the market_price text, a space and the currency instead.
            if (customerFeatures != null && customerFeatures.getResult().getCustomerFeatures().isShowPrice()) {
                txtProductPrice.setText(mProducts.getProduct().getPrices().getPrice()
                        != 0.0 ? allFeaturesResponse.getResult().getCurrency() +
                        ("" + Utilities.round(mProducts.getProduct().getPrices().getPrice())) :
                        (getString(R.string.market_price)
                                + " " + allFeaturesResponse.getResult().getCurrency()));
                // The "ex GST" suffix starts on a new line. Both spans cover the whole suffix, and
                // append keeps the price text in front of it.
                Spannable wordtoSpan = new SpannableString("\n ex GST");
                wordtoSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.colorPrimary)), 0,
                        wordtoSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                wordtoSpan.setSpan(new StyleSpan(Typeface.NORMAL), 0, wordtoSpan.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                txtProductPrice.append(wordtoSpan);

                // mUomId and selectedUomName are set only inside the show-price check. With prices
                // hidden, they keep whatever earlier value they had.
                txtUom.setText(mProducts.getProduct().getuOMDesc());
                mUomId = mProducts.getProduct().getUOMID();
                selectedUomName = mProducts.getProduct().getuOMDesc();
                // The unit label is highlighted with in_line_color when the price's unit matches
                // the unit of the last order. A non-positive last order unit, or a different unit,
                // gives product_detail_color.
                if (mProducts.getProduct().getLastOrderUOMID() > 0 && getActivity() != null) {
                    if (mProducts.getProduct().getPrices().getUOMID() ==
                            mProducts.getProduct().getLastOrderUOMID()) {
                        txtUom.setTextColor(ContextCompat.getColor(getActivity(),
                                R.color.in_line_color));
                    } else {
                        txtUom.setTextColor(ContextCompat.getColor(getActivity(),
                                R.color.product_detail_color));
                    }
                } else {
                    txtUom.setTextColor(ContextCompat.getColor(getActivity(),
                            R.color.product_detail_color));
                }
            }

        } else {
            setDynamicUomList(mProducts.getProduct().getDynamicUOM(), mProducts);
        }

        // The eight weeks fill eight fixed views. With no weekly sales object, every week shows
        // "0".
        GetProductDetailResponse.WeeklySales weeklySales = mProducts.getProduct().getWeeklySales();
        if(weeklySales != null){
            setWeeklySale(weeklySales.getWeek1Sales(), weeklyOneItem);
            setWeeklySale(weeklySales.getWeek2Sales(), weeklyTwoItem);
            setWeeklySale(weeklySales.getWeek3Sales(), weeklyThreeItem);
            setWeeklySale(weeklySales.getWeek4Sales(), weeklyFourItem);
            setWeeklySale(weeklySales.getWeek5Sales(), weeklyFiveItem);
            setWeeklySale(weeklySales.getWeek6Sales(), weeklySixItem);
            setWeeklySale(weeklySales.getWeek7Sales(), weeklySevenItem);
            setWeeklySale(weeklySales.getWeek8Sales(), weeklyEightItem);

        } else {
            weeklyOneItem.setText("0");
            weeklyTwoItem.setText("0");
            weeklyThreeItem.setText("0");
            weeklyFourItem.setText("0");
            weeklyFiveItem.setText("0");
            weeklySixItem.setText("0");
            weeklySevenItem.setText("0");
            weeklyEightItem.setText("0");
        }
        // Only one tag is shown, chosen in the order new, then sale, then back soon. A null
        // Boolean counts as false, and the tag view is hidden when none applies.
        if(mProducts.getProduct().getNew()!=null && mProducts.getProduct().getNew())
        {
            txtProductTag.setBackgroundResource(R.drawable.round_background_primary);
            txtProductTag.setText(R.string.tag_new);

        } else if(mProducts.getProduct().getOnSale()!=null && mProducts.getProduct().getOnSale()){
            txtProductTag.setBackgroundResource(R.drawable.round_background_login_secondary);
            txtProductTag.setText(R.string.tag_sale);

        } else if(mProducts.getProduct().getBackSoon()!=null && mProducts.getProduct().getBackSoon()){
            txtProductTag.setBackgroundResource(R.drawable.round_background_login);
            txtProductTag.setText(R.string.tag_back_soon);

        } else {
            txtProductTag.setVisibility(View.GONE);
        }
        // Shows the base-unit count of the product's own unit, rounded. For example, 12.0 shows
        // "12" and 0.5 shows "1".
        txtWeight.setText(""+Math.round(getTotalUnits(mProducts.getProduct().getDynamicUOM(),mProducts.getProduct().getUOMID())));
        txtBarcode.setText(mProducts.getProduct().getBarcode());
        // The cart icon is green when the product is already in the cart.
        imgCart.setImageResource(mProducts.getProduct().getInCart() ?
                R.drawable.ic_green_cart: R.drawable.ic_if_cart);
    }

    @Override
    public void setSimilarProductDetailData(GetSimilarProductListResponse.Result similarProductData) {
        if ((similarProductData.getProducts() != null)
                && similarProductData.getProducts().size() > 0) {
            SimilarProductImageListAdapter mSimilarProductAdapter =
                    new SimilarProductImageListAdapter(similarProductData.getProducts(), getActivity(), this, null);
            rvSimilarProducts.setAdapter(mSimilarProductAdapter);
        }
    }

    /**
     * Null and zero both show "0", and any other value goes through roundTwoFloat. Comparing with
     * 0 unboxes the Float, which is why the null test comes first.
     */
    public void setWeeklySale(Float value, TextView textView){
        if(value != null && value != 0)
            textView.setText(String.valueOf(Utilities.roundTwoFloat(value)));
        else
            textView.setText("0");
    }

    /**
     * Only the first image is loaded into the main view. The click listener captures the same
     * list, so tapping opens the first image full size even after setSelectedProductImage has
     * shown a different thumbnail.
     */
    private void setProductImage(List<GetProductDetailResponse.ProductImage> productImages) {
        Picasso.with(getActivity())
                .load(productImages.get(0).getImageName().replace(" ", "%20"))
                .placeholder(R.drawable.ic_image_placeholder_custom)
                .error(R.drawable.ic_image_placeholder_custom)
                .into(imgProduct);

        imgProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.showFullImage(getContext(),
                        productImages.get(0).getImageName().replace(" ", "%20"));
            }
        });

    }

    private void isInFavourite(Boolean inFavourite) {
        // The Boolean is unboxed, so this needs a non-null value; true gives the filled star.
        imgStar.setCompoundDrawablesWithIntrinsicBounds(inFavourite ?
                R.drawable.ic_fill_star : R.drawable.ic_star, 0, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // The base fragment handles the click first, then the branches below.
        super.onClick(v);
        int id = v.getId();
        // Tapping the quantity label opens the quantity dialog when the popup feature is on. The
        // date-picker branch and the other branch open the same dialog, and nothing happens when
        // the popup feature is off.
        if (id == R.id.txtQuantityLebelIncrease) {
            // Same price selection as setQuantityEditText: the prices object first, then the
            // spinner's unit, then the first unit.
            Double price; Boolean isSpecial;
            if (mProducts.getProduct().getPrices() != null) {
                price = mProducts.getProduct().getPrices().getPrice();
                isSpecial = mProducts.getProduct().getPrices().isSpecial();
            } else {
                if (mProducts.getProduct().getDynamicUOM() != null &&
                        mProducts.getProduct().getDynamicUOM().size() > 1) {
                    price = mProducts.getProduct().getDynamicUOM().
                            get(spinProductUnit.getSelectedItemPosition()).getPrice();
                    isSpecial = mProducts.getProduct().getDynamicUOM().
                            get(spinProductUnit.getSelectedItemPosition()).isSpecial();
                } else {
                    price = mProducts.getProduct().getDynamicUOM().get(0).getPrice();
                    isSpecial = mProducts.getProduct().getDynamicUOM().get(0).isSpecial();
                }
            }
            mSavedTime = PreferenceHandler.readLong(
                    getActivity(), PreferenceHandler.KEY_SAVE_CURRENT_TIME, 0);
            // Marks this as a quantity-entry path.
            isQuantity = false;
            if (allFeaturesResponse != null && allFeaturesResponse.getResult() != null &&
                    allFeaturesResponse.getResult().isDatePickerEnabled()) {
                if (allFeaturesResponse != null && allFeaturesResponse.getResult() != null &&
                        allFeaturesResponse.getResult().isShowQuantityPopup()) {
                    // The dialog starts from a quantity of 0.0f for the current mUomId. The final
                    // argument is the unit's base count truncated by intValue; for example, 12.5f
                    // becomes 12.
                    CommonUtils.quantityValueDialog(getActivity(), null, null, null,
                            price, mUomId, mProductDetailID, 0.0f,
                            mProducts, null, false, false, false,
                            customerFeatures, null, false,
                            userType, mProducts.getProduct().isBuyIn(), new QuantityCallBack() {

                                @Override
                                public void setValue(Integer mAdapterPosition, GetProductListResponse.Product
                                        product, GetTempCartItemsResponse.CartItem cartItem, Integer mUomIds, Double
                                                             mProductPrices, float mQuantity, Integer mProductDetailIDs, boolean flag, Boolean isSpecial,
                                                     boolean isRecurringOrder, boolean stickyType, boolean isBuyIn) {
                                    // Inside the callback, the parameter named mQuantity shadows
                                    // the field, so the fields are reached
                                    // through ProductDetailFragment.this.
                                    if ((customerFeatures != null && customerFeatures.getResult() != null &&
                                            customerFeatures.getResult().getCustomerDetails() != null &&
                                            !customerFeatures.getResult().getCustomerDetails().get(0).
                                                    getDebtorOnHold(getContext(),
                                                            allFeaturesResponse.getResult().getAllowOnHoldPostingOrder()))) {
                                        // The quantity is stored on the fragment and on the
                                        // product before the add, so the display and
                                        // productAddedSuccessfully see it.
                                        ProductDetailFragment.this.mQuantity = mQuantity;
                                        ProductDetailFragment.this.mProducts.getProduct().setQuantity(mQuantity);
                                        if (customerFeatures != null && customerFeatures.getResult() != null &&
                                                customerFeatures.getResult().getCustomerFeatures() != null
                                                && customerFeatures.getResult().getCustomerFeatures().isAllowDecimal()) {
                                            txtQuantity.setText(String.valueOf(Utilities.roundTwoFloat(ProductDetailFragment.this.mProducts.getProduct().getQuantity())));
                                        } else {
                                            txtQuantity.setText(String.valueOf(Math.round(ProductDetailFragment.this.mProducts.getProduct().getQuantity())));
                                        }

                                        // Sends the unit, price, special flag and buy-in flag
                                        // returned by the dialog, not the values chosen before it
                                        // opened.
                                        addItemToCart(isBuyIn, mProductDetailIDs, mQuantity, mUomIds, mProductPrices,
                                                isSpecial, ProductDetailFragment.this.mProducts.getProduct().getStockQuantity(),
                                                getTotalUnits(ProductDetailFragment.this.mProducts.getProduct().getDynamicUOM(), mUomIds));
                                    } else {
                                        // On hold, the browsing toast may appear and nothing is
                                        // added.
                                        if ((customerFeatures != null && customerFeatures.getResult() != null &&
                                                customerFeatures.getResult().getCustomerFeatures() != null &&
                                                !customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust()) ||
                                                (customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust())) {
                                            showToast(getString(R.string.browsing_app), Toast.LENGTH_LONG);
                                        }
                                    }
                                }
                            }, getTotalUnits(mProducts.getProduct().getDynamicUOM(), mUomId).intValue());
                }
            } else {
                if (allFeaturesResponse != null && allFeaturesResponse.getResult() != null &&
                        allFeaturesResponse.getResult().isShowQuantityPopup()) {
                    // Same dialog and callback as the date-picker branch above.
                    CommonUtils.quantityValueDialog(getActivity(), null, null, null,
                            price, mUomId, mProductDetailID, 0.0f,
                            mProducts, null, false, false, false,
                            customerFeatures, null, false, userType,
                            mProducts.getProduct().isBuyIn(), new QuantityCallBack() {
                                @Override
                                public void setValue(Integer mAdapterPosition, GetProductListResponse.Product
                                        product, GetTempCartItemsResponse.CartItem cartItem, Integer mUomIds, Double
                                                             mProductPrices, float mQuantity, Integer mProductDetailIDs, boolean flag, Boolean isSpecial,
                                                     boolean isRecurringOrder, boolean stickyType, boolean isBuyIn) {
                                    // Same on-hold test as above, made when the dialog returns,
                                    // not when it opens.
                                    if ((customerFeatures != null && customerFeatures.getResult() != null &&
                                            customerFeatures.getResult().getCustomerDetails() != null &&
                                            !customerFeatures.getResult().getCustomerDetails().get(0).
                                                    getDebtorOnHold(getContext(),
                                                            allFeaturesResponse.getResult().getAllowOnHoldPostingOrder()))) {
                                        ProductDetailFragment.this.mQuantity = mQuantity;
                                        ProductDetailFragment.this.mProducts.getProduct().setQuantity(mQuantity);
                                        if (customerFeatures != null && customerFeatures.getResult() != null &&
                                                customerFeatures.getResult().getCustomerFeatures() != null
                                                && customerFeatures.getResult().getCustomerFeatures().isAllowDecimal()) {
                                            txtQuantity.setText(String.valueOf(Utilities.roundTwoFloat(ProductDetailFragment.this.mProducts.getProduct().getQuantity())));
                                        } else {
                                            txtQuantity.setText(String.valueOf(Math.round(ProductDetailFragment.this.mProducts.getProduct().getQuantity())));
                                        }

                                        addItemToCart(isBuyIn, mProductDetailIDs, mQuantity, mUomIds, mProductPrices,
                                                isSpecial, ProductDetailFragment.this.mProducts.getProduct().getStockQuantity(),
                                                getTotalUnits(ProductDetailFragment.this.mProducts.getProduct().getDynamicUOM(), mUomIds));
                                    } else {
                                        if ((customerFeatures != null && customerFeatures.getResult() != null &&
                                                customerFeatures.getResult().getCustomerFeatures() != null &&
                                                !customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust()) ||
                                                (customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust())) {
                                            showToast(getString(R.string.browsing_app), Toast.LENGTH_LONG);
                                        }
                                    }
                                }
                            }, getTotalUnits(mProducts.getProduct().getDynamicUOM(), mUomId).intValue());
                }
            }
        } else if (id == R.id.txtQuantityValue) {
            // The quantity value view behaves exactly like the label branch above.
            Double price; Boolean isSpecial;
            if (mProducts.getProduct().getPrices() != null) {
                price = mProducts.getProduct().getPrices().getPrice();
                isSpecial = mProducts.getProduct().getPrices().isSpecial();
            } else {
                if (mProducts.getProduct().getDynamicUOM() != null &&
                        mProducts.getProduct().getDynamicUOM().size() > 1) {
                    price = mProducts.getProduct().getDynamicUOM().
                            get(spinProductUnit.getSelectedItemPosition()).getPrice();
                    isSpecial = mProducts.getProduct().getDynamicUOM().
                            get(spinProductUnit.getSelectedItemPosition()).isSpecial();
                } else {
                    price = mProducts.getProduct().getDynamicUOM().get(0).getPrice();
                    isSpecial = mProducts.getProduct().getDynamicUOM().get(0).isSpecial();
                }
            }
            mSavedTime = PreferenceHandler.readLong(
                    getActivity(), PreferenceHandler.KEY_SAVE_CURRENT_TIME, 0);
            isQuantity = false;
            if (allFeaturesResponse != null && allFeaturesResponse.getResult() != null &&
                    allFeaturesResponse.getResult().isDatePickerEnabled()) {
                if (allFeaturesResponse != null && allFeaturesResponse.getResult() != null &&
                        allFeaturesResponse.getResult().isShowQuantityPopup()) {
                    // Opens the same quantity dialog as the label branch, starting from 0.0f.
                    CommonUtils.quantityValueDialog(getActivity(), null, null, null,
                            price, mUomId, mProductDetailID, 0.0f,
                            mProducts, null, false, false, false,
                            customerFeatures, null, false,
                            userType, mProducts.getProduct().isBuyIn(), new QuantityCallBack() {
                                @Override
                                public void setValue(Integer mAdapterPosition, GetProductListResponse.Product
                                        product, GetTempCartItemsResponse.CartItem cartItem, Integer mUomIds, Double
                                                             mProductPrices, float mQuantity, Integer mProductDetailIDs, boolean flag, Boolean isSpecial,
                                                     boolean isRecurringOrder, boolean stickyType, boolean isBuyIn) {
                                    // When the customer may order, the dialog's quantity is stored
                                    // and added; otherwise the browsing toast may appear.
                                    if ((customerFeatures != null && customerFeatures.getResult() != null &&
                                            customerFeatures.getResult().getCustomerDetails() != null &&
                                            !customerFeatures.getResult().getCustomerDetails().get(0).
                                                    getDebtorOnHold(getContext(),
                                                            allFeaturesResponse.getResult().getAllowOnHoldPostingOrder()))) {
                                        ProductDetailFragment.this.mQuantity = mQuantity;
                                        ProductDetailFragment.this.mProducts.getProduct().setQuantity(mQuantity);
                                        if (customerFeatures != null && customerFeatures.getResult() != null &&
                                                customerFeatures.getResult().getCustomerFeatures() != null
                                                && customerFeatures.getResult().getCustomerFeatures().isAllowDecimal()) {
                                            txtQuantity.setText(String.valueOf(Utilities.roundTwoFloat(ProductDetailFragment.this.mProducts.getProduct().getQuantity())));
                                        } else {
                                            txtQuantity.setText(String.valueOf(Math.round(ProductDetailFragment.this.mProducts.getProduct().getQuantity())));
                                        }

                                        addItemToCart(isBuyIn, mProductDetailIDs, mQuantity, mUomIds, mProductPrices,
                                                isSpecial, ProductDetailFragment.this.mProducts.getProduct().getStockQuantity(),
                                                getTotalUnits(ProductDetailFragment.this.mProducts.getProduct().getDynamicUOM(), mUomIds));
                                    } else {
                                        if ((customerFeatures != null && customerFeatures.getResult() != null &&
                                                customerFeatures.getResult().getCustomerFeatures() != null &&
                                                !customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust()) ||
                                                (customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust())) {
                                            showToast(getString(R.string.browsing_app), Toast.LENGTH_LONG);
                                        }
                                    }
                                }
                            }, getTotalUnits(mProducts.getProduct().getDynamicUOM(), mUomId).intValue());
                }
            } else {
                if (allFeaturesResponse != null && allFeaturesResponse.getResult() != null &&
                        allFeaturesResponse.getResult().isShowQuantityPopup()) {
                    // Non-date-picker branch, identical to the one above.
                    CommonUtils.quantityValueDialog(getActivity(), null, null, null,
                            price, mUomId, mProductDetailID, 0.0f,
                            mProducts, null, false, false, false,
                            customerFeatures, null, false, userType,
                            mProducts.getProduct().isBuyIn(), new QuantityCallBack() {
                                @Override
                                public void setValue(Integer mAdapterPosition, GetProductListResponse.Product
                                        product, GetTempCartItemsResponse.CartItem cartItem, Integer mUomIds, Double
                                                             mProductPrices, float mQuantity, Integer mProductDetailIDs, boolean flag, Boolean isSpecial,
                                                     boolean isRecurringOrder, boolean stickyType, boolean isBuyIn) {
                                    // Adds with the dialog's returned values when the customer is
                                    // not on hold.
                                    if ((customerFeatures != null && customerFeatures.getResult() != null &&
                                            customerFeatures.getResult().getCustomerDetails() != null &&
                                            !customerFeatures.getResult().getCustomerDetails().get(0).
                                                    getDebtorOnHold(getContext(),
                                                            allFeaturesResponse.getResult().getAllowOnHoldPostingOrder()))) {
                                        ProductDetailFragment.this.mQuantity = mQuantity;
                                        ProductDetailFragment.this.mProducts.getProduct().setQuantity(mQuantity);
                                        if (customerFeatures != null && customerFeatures.getResult() != null &&
                                                customerFeatures.getResult().getCustomerFeatures() != null
                                                && customerFeatures.getResult().getCustomerFeatures().isAllowDecimal()) {
                                            txtQuantity.setText(String.valueOf(Utilities.roundTwoFloat(ProductDetailFragment.this.mProducts.getProduct().getQuantity())));
                                        } else {
                                            txtQuantity.setText(String.valueOf(Math.round(ProductDetailFragment.this.mProducts.getProduct().getQuantity())));
                                        }

                                        addItemToCart(isBuyIn, mProductDetailIDs, mQuantity, mUomIds, mProductPrices,
                                                isSpecial, ProductDetailFragment.this.mProducts.getProduct().getStockQuantity(),
                                                getTotalUnits(ProductDetailFragment.this.mProducts.getProduct().getDynamicUOM(), mUomIds));
                                    } else {
                                        if ((customerFeatures != null && customerFeatures.getResult() != null &&
                                                customerFeatures.getResult().getCustomerFeatures() != null &&
                                                !customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust()) ||
                                                (customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust())) {
                                            showToast(getString(R.string.browsing_app), Toast.LENGTH_LONG);
                                        }
                                    }
                                }
                            }, getTotalUnits(mProducts.getProduct().getDynamicUOM(), mUomId).intValue());
                }
            }
        } else if (id == R.id.btnAddToCart) {
            // Goes through the order-limit checks in addToCart, not straight to the presenter.
            addToCart();
        } else if (id == R.id.imgStar) {
            // Favouriting needs the customer not to be on hold and the FavoriteList feature to be
            // on. This branch only adds; removal is reported through unFavSuccess.
            if ((customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerDetails() != null && !customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(),
                    allFeaturesResponse.getResult().getAllowOnHoldPostingOrder()))) {
                if (allFeaturesResponse.getResult() != null && allFeaturesResponse.getResult().getFavoriteList()) {
                    productListPresentor.addToFavList(mProductDetailID);
                }
            } else {
                // On hold, the browsing toast may be shown instead.
                if ((customerFeatures != null && customerFeatures.getResult() != null &&
                        customerFeatures.getResult().getCustomerFeatures() != null &&
                        customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust()) ||
                        (!customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust())) {
                    showToast(getString(R.string.browsing_app), Toast.LENGTH_LONG);
                }
            }
        } else if (id == R.id.imgInfo) {
            // Shares the product's share URL as plain text, with the app name as subject, through
            // the system chooser.
            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                    getString(R.string.app_name));
            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                    mProducts.getProduct().getShareURL());
            startActivity(Intent.createChooser(shareIntent,
                    getResources().getString(R.string.share_using)));
        } else if (id == R.id.btnSpecialPrice) {
            // The customer ID comes from preferences, defaulting to 0, and is captured for the
            // final addSpecialPrice call.
            int mCustomerId = (int) PreferenceHandler.readInteger(getActivity(),
                    PreferenceHandler.CUSTOMER_ID, 0);
            // mMultiQuantity stays null when the product has a prices object. Otherwise it takes
            // the selected or first unit's quantity per unit.
            Double mProductPrices = 0.0; Float mMultiQuantity = null;
            if (mProducts.getProduct().getPrices() != null) {
                mProductPrices = mProducts.getProduct().getPrices().getPrice();
            } else {
                if (mProducts.getProduct().getDynamicUOM() != null &&
                        mProducts.getProduct().getDynamicUOM().size() > 1) {
                    mProductPrices = mProducts.getProduct().getDynamicUOM().
                            get(spinProductUnit.getSelectedItemPosition()).getPrice();
                    mMultiQuantity = mProducts.getProduct().getDynamicUOM().
                            get(spinProductUnit.getSelectedItemPosition()).getQuantityPerUnit();
                } else {
                    mProductPrices = mProducts.getProduct().getDynamicUOM().get(0).getPrice();
                    mMultiQuantity = mProducts.getProduct().getDynamicUOM().get(0).getQuantityPerUnit();
                }
            }
            // A two-step flow: the apply dialog returns the chosen unit and price through
            // changePriceData, which then opens specialPriceDialog, whose confirmation reaches the
            // presenter.
            CommonUtils.specialPriceApplyDialog(getActivity(), mProductDetailID, mUomId,
                    mProductPrices, mProducts.getProduct().getProductCode(), mMultiQuantity,
                    mProducts.getProduct().getInCart(), new ChangeSpecialPriceCallBack() {
                        @Override
                        public void changePriceData(int mAdapterPosition, int mUomIds, Double
                                mProductPrice, String mProductCode, Float mMultiQuantity,
                                                    boolean isInCart, boolean isBuyIn) {
                            // The on-hold test runs when the first dialog returns, not when the
                            // button is tapped.
                            if ((customerFeatures != null && customerFeatures.getResult() != null &&
                                    customerFeatures.getResult().getCustomerDetails() != null &&
                                    !customerFeatures.getResult().getCustomerDetails().get(0).
                                            getDebtorOnHold(getContext(),
                                                    allFeaturesResponse.getResult().
                                                            getAllowOnHoldPostingOrder()))) {
                                CommonUtils.specialPriceDialog(getActivity(), mProductDetailID,
                                        mUomIds, mProductPrice, mProductCode, isInCart,
                                        mMultiQuantity, isBuyIn,
                                        new AddSpeciallPriceCallBack() {
                                            @Override
                                            public void changePriceProduct(int mUomId, int mProductDetailID, Double
                                                    mProductPrice, Float mMultiQuantity, boolean isPromotional, boolean isSpecial) {
                                                // Uses the values from the second dialog and the
                                                // customer ID read above. On success, the presenter
                                                // calls changeSpecialPrice, which reloads the
                                                // detail.
                                                productListPresentor.addSpecialPrice(mProductDetailID, mProductPrice,
                                                        mUomId, mCustomerId, mMultiQuantity, isPromotional, isSpecial);
                                            }
                                        });
                            } else {
                                // On hold with browsing disabled, only the message dialog appears.
                                if (customerFeatures != null && customerFeatures.getResult() != null &&
                                        customerFeatures.getResult().getCustomerFeatures() != null &&
                                        !customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust()) {
                                    showDialog(getString(R.string.app_name),
                                            getString(R.string.browsing_app));
                                } else {
                                    // On hold with browsing enabled, the special price dialog
                                    // still opens, but its confirmation shows the browsing message
                                    // and sends nothing.
                                    CommonUtils.specialPriceDialog(getActivity(), mProductDetailID,
                                            mUomIds, mProductPrice, mProductCode, isInCart,
                                            mMultiQuantity, isBuyIn,
                                            new AddSpeciallPriceCallBack() {
                                                @Override
                                                public void changePriceProduct(int mUomId, int mProductDetailID, Double
                                                        mProductPrice, Float mMultiQuantity, boolean isPromotional, boolean isSpecial) {
                                                    showDialog(getString(R.string.app_name),
                                                            getString(R.string.browsing_app));
                                                }
                                            });
                                }
                            }
                        }

                        // Required by ChangeSpecialPriceCallBack, with nothing to do on this
                        // screen.
                        @Override
                        public void changeBackground() {
                        }
                    });
        }
    }

    /**
     * Adds the product from the add-to-cart button. It computes the quantity, reloads the customer
     * settings and picks the price. It then checks the hold state and the MaxOQ and MOQ limits,
     * opening a limit dialog when the quantity is out of range or calling addItemToCart directly.
     * The date-picker branch and the other branch apply the same checks.
     */
    private void addToCart() {
        if (mQuantity == 0.0f)
            mQuantity = 1;

        // The quantity sent is the product's stored quantity plus the base-unit count of its own
        // unit. For example, a stored 2 with a quantity per unit of 12 gives 14, and a stored 0
        // with the default 1 gives 1.
        mQuantity = mProducts.getProduct().getQuantity() + getTotalUnits(mProducts.getProduct().
                getDynamicUOM(), mProducts.getProduct().getUOMID());

        // Read again here so an add uses the customer settings currently stored.
        customerFeatures = (GetCustomerFeatureResponse) Utilities.getInstance(getActivity()).
                readObjectFromSharedPreference("PEOPLE_PREFERENCES",
                        PreferenceHandler.KEY_CUSTOMER_FAETURE);
        // Same price selection rule as the quantity paths.
        Double mProductPrice; Boolean mIsSpecial;
        if (mProducts.getProduct().getPrices() != null) {
            mProductPrice = mProducts.getProduct().getPrices().getPrice();
            mIsSpecial = mProducts.getProduct().getPrices().isSpecial();
        } else {
            if (mProducts.getProduct().getDynamicUOM() != null &&
                    mProducts.getProduct().getDynamicUOM().size() > 1) {
                mProductPrice = mProducts.getProduct().getDynamicUOM().
                        get(spinProductUnit.getSelectedItemPosition()).getPrice();
                mIsSpecial = mProducts.getProduct().getDynamicUOM().
                        get(spinProductUnit.getSelectedItemPosition()).isSpecial();
            } else {
                mProductPrice = mProducts.getProduct().getDynamicUOM().get(0).getPrice();
                mIsSpecial = mProducts.getProduct().getDynamicUOM().get(0).isSpecial();
            }
        }
        mSavedTime = PreferenceHandler.readLong(
                getActivity(), PreferenceHandler.KEY_SAVE_CURRENT_TIME, 0);
        // Marks this as the button path.
        isQuantity = true;
        if (allFeaturesResponse != null && allFeaturesResponse.getResult() != null &&
                allFeaturesResponse.getResult().isDatePickerEnabled()) {
            // The customer may order when getDebtorOnHold is false for the first customer detail.
            if ((customerFeatures != null && customerFeatures.getResult() != null &&
                    customerFeatures.getResult().getCustomerDetails() != null &&
                    !customerFeatures.getResult().getCustomerDetails().get(0).
                            getDebtorOnHold(getContext(),
                                    allFeaturesResponse.getResult().getAllowOnHoldPostingOrder()))) {
                // With both limits on, the maximum is checked first. A MaxOQ of 0 means no
                // maximum. For example, with MaxOQ 10 and MinOQ 6, 14 opens the maximum dialog, 4
                // opens the minimum dialog, and 8 is added directly.
                if ((customerFeatures != null && customerFeatures.getResult() != null &&
                        customerFeatures.getResult().getCustomerFeatures() != null &&
                        customerFeatures.getResult().getCustomerFeatures().isMaxOQ() &&
                        customerFeatures.getResult().getCustomerFeatures().isMOQ())) {
                    if (mProducts.getProduct() != null && mQuantity >
                            mProducts.getProduct().getMaxOQ() &&
                            mProducts.getProduct().getMaxOQ() != 0) {
                        // The dialog's callback adds its returned quantity but keeps the
                        // fragment's mUomId and the price chosen above.
                        CommonUtils.setMaxOrderQuantity(getActivity(), null, null, null,
                                mUomId, mProductPrice, mQuantity, productId, false, mIsSpecial,
                                null, mProducts, null, true, null, false,
                                mProducts.getProduct().isBuyIn(), new AddToCartCallBack() {
                                    @Override
                                    public void productAddToCart(Integer mAdapterPosition, GetProductListResponse.Product product,
                                                                 GetTempCartItemsResponse.CartItem cartItem, Integer mUomIds,
                                                                 Double mProductPrices, float quantity, Integer mProductDetailIDs,
                                                                 boolean isFavourite, Boolean isSpecial, boolean isBuyIn,
                                                                 LatestSpecialResponse.LatestSpecial latestSpecial) {
                                        // The product's quantity is updated to the value accepted
                                        // in the dialog before the add.
                                        mProducts.getProduct().setQuantity(quantity);
                                        addItemToCart(isBuyIn, mProductDetailIDs, quantity, mUomId, mProductPrice, isSpecial,
                                                mProducts.getProduct().getStockQuantity(),
                                                getTotalUnits(mProducts.getProduct().getDynamicUOM(), mUomIds));
                                    }
                                });
                    } else if (mProducts.getProduct() != null &&
                            mQuantity < mProducts.getProduct().getMinOQ()) {
                        // The minimum dialog's callback uses the unit and price it returns.
                        CommonUtils.setMinOrderQuantity(getActivity(), null, null, null, mUomId,
                                mProductPrice, mQuantity, productId, false, mIsSpecial,
                                null, mProducts, null, true, null, false,
                                mProducts.getProduct().isBuyIn(), new AddToCartCallBack() {
                                    @Override
                                    public void productAddToCart(Integer mAdapterPosition, GetProductListResponse.Product product,
                                                                 GetTempCartItemsResponse.CartItem cartItem, Integer mUomIds,
                                                                 Double mProductPrices, float quantity, Integer mProductDetailIDs,
                                                                 boolean isFavourite, Boolean isSpecial, boolean isBuyIn,
                                                                 LatestSpecialResponse.LatestSpecial latestSpecial) {
                                        mProducts.getProduct().setQuantity(quantity);
                                        addItemToCart(isBuyIn, mProductDetailIDs, quantity, mUomIds, mProductPrices, isSpecial,
                                                mProducts.getProduct().getStockQuantity(),
                                                getTotalUnits(mProducts.getProduct().getDynamicUOM(), mUomIds));
                                    }
                                });

                    } else {
                        // The progress bar is shown before a direct add. The addItemToCart
                        // branches that stop without calling the presenter hide it again.
                        showProgressbar();
                        mProducts.getProduct().setQuantity(mQuantity);
                        addItemToCart(mProducts.getProduct().isBuyIn(), productId, mQuantity, mUomId, mProductPrice, mIsSpecial,
                                mProducts.getProduct().getStockQuantity(),
                                getTotalUnits(mProducts.getProduct().getDynamicUOM(), mUomId));
                    }
                } else {
                    // Maximum limit only; no minimum check is made here.
                    if ((customerFeatures != null && customerFeatures.getResult() != null &&
                            customerFeatures.getResult().getCustomerFeatures() != null &&
                            customerFeatures.getResult().getCustomerFeatures().isMaxOQ())) {
                        if (mProducts.getProduct() != null && mQuantity >
                                mProducts.getProduct().getMaxOQ() &&
                                mProducts.getProduct().getMaxOQ() != 0) {
                            // Same maximum dialog as above, with the fragment's unit and price
                            // kept.
                            CommonUtils.setMaxOrderQuantity(getActivity(), null, null, null,
                                    mUomId, mProductPrice, mQuantity, productId, false, mIsSpecial,
                                    null, mProducts, null, true, null, false,
                                    mProducts.getProduct().isBuyIn(), new AddToCartCallBack() {
                                        @Override
                                        public void productAddToCart(Integer mAdapterPosition, GetProductListResponse.Product product,
                                                                     GetTempCartItemsResponse.CartItem cartItem, Integer mUomIds,
                                                                     Double mProductPrices, float quantity, Integer mProductDetailIDs,
                                                                     boolean isFavourite, Boolean isSpecial, boolean isBuyIn,
                                                                     LatestSpecialResponse.LatestSpecial latestSpecial) {
                                            mProducts.getProduct().setQuantity(quantity);
                                            addItemToCart(isBuyIn, mProductDetailIDs, quantity, mUomId, mProductPrice, isSpecial,
                                                    mProducts.getProduct().getStockQuantity(),
                                                    getTotalUnits(mProducts.getProduct().getDynamicUOM(), mUomIds));
                                        }
                                    });
                        } else {
                            // Within the maximum, so the quantity is added directly.
                            showProgressbar();
                            mProducts.getProduct().setQuantity(mQuantity);
                            addItemToCart(mProducts.getProduct().isBuyIn(), productId, mQuantity, mUomId, mProductPrice, mIsSpecial,
                                    mProducts.getProduct().getStockQuantity(),
                                    getTotalUnits(mProducts.getProduct().getDynamicUOM(), mUomId));
                        }
                    } else if ((customerFeatures != null && customerFeatures.getResult() != null &&
                            customerFeatures.getResult().getCustomerFeatures() != null &&
                            customerFeatures.getResult().getCustomerFeatures().isMOQ())) {
                        if (mProducts.getProduct() != null && mQuantity <
                                mProducts.getProduct().getMinOQ()) {
                            // Below the minimum, the dialog proposes a quantity, and its callback
                            // adds with the dialog's unit and price.
                            CommonUtils.setMinOrderQuantity(getActivity(), null, null, null,
                                    mUomId, mProductPrice, mQuantity, productId, false, mIsSpecial,
                                    null, mProducts, null, true, null, false,
                                    mProducts.getProduct().isBuyIn(), new AddToCartCallBack() {
                                        @Override
                                        public void productAddToCart(Integer mAdapterPosition, GetProductListResponse.Product product,
                                                                     GetTempCartItemsResponse.CartItem cartItem, Integer mUomIds,
                                                                     Double mProductPrices, float quantity, Integer mProductDetailIDs,
                                                                     boolean isFavourite, Boolean isSpecial, boolean isBuyIn,
                                                                     LatestSpecialResponse.LatestSpecial latestSpecial) {
                                            mProducts.getProduct().setQuantity(quantity);
                                            addItemToCart(isBuyIn, mProductDetailIDs, quantity, mUomIds, mProductPrices, isSpecial,
                                                    mProducts.getProduct().getStockQuantity(),
                                                    getTotalUnits(mProducts.getProduct().getDynamicUOM(), mUomIds));
                                        }
                                    });
                        } else {
                            // At or above the minimum, the quantity is added directly.
                            showProgressbar();
                            mProducts.getProduct().setQuantity(mQuantity);
                            addItemToCart(mProducts.getProduct().isBuyIn(), productId, mQuantity, mUomId, mProductPrice, mIsSpecial,
                                    mProducts.getProduct().getStockQuantity(),
                                    getTotalUnits(mProducts.getProduct().getDynamicUOM(), mUomId));
                        }
                    } else {
                        // With no limits, the computed quantity is added directly.
                        showProgressbar();
                        mProducts.getProduct().setQuantity(mQuantity);
                        addItemToCart(mProducts.getProduct().isBuyIn(), productId, mQuantity, mUomId, mProductPrice, mIsSpecial,
                                mProducts.getProduct().getStockQuantity(),
                                getTotalUnits(mProducts.getProduct().getDynamicUOM(), mUomId));
                    }
                }
            } else {
                // On hold without browsing, only the message dialog appears.
                if ((customerFeatures != null && customerFeatures.getResult() != null &&
                        customerFeatures.getResult().getCustomerFeatures() != null &&
                        !customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust())) {
                    showDialog(getString(R.string.app_name),
                            getString(R.string.browsing_app));
                } else {
                    if ((customerFeatures != null && customerFeatures.getResult() != null &&
                            customerFeatures.getResult().getCustomerFeatures() != null &&
                            customerFeatures.getResult().getCustomerFeatures().isMaxOQ() &&
                            customerFeatures.getResult().getCustomerFeatures().isMOQ())) {
                        if (mProducts.getProduct() != null && mQuantity >
                                mProducts.getProduct().getMaxOQ() &&
                                mProducts.getProduct().getMaxOQ() != 0) {
                            CommonUtils.setMaxOrderQuantity(getActivity(), null, null, null,
                                    mUomId, mProductPrice, mQuantity, productId,
                                    false, mIsSpecial, null, mProducts, null,
                                    true, null, false,
                                    mProducts.getProduct().isBuyIn(), new AddToCartCallBack() {
                                        @Override
                                        public void productAddToCart(Integer mAdapterPosition, GetProductListResponse.Product product,
                                                                     GetTempCartItemsResponse.CartItem cartItem, Integer mUomIds,
                                                                     Double mProductPrices, float quantity, Integer mProductDetailIDs,
                                                                     boolean isFavourite, Boolean isSpecial, boolean isBuyIn,
                                                                     LatestSpecialResponse.LatestSpecial latestSpecial) {
                                            showDialog(getString(R.string.app_name),
                                                    getString(R.string.browsing_app));
                                        }
                                    });
                        } else if (mProducts.getProduct() != null && mQuantity <
                                mProducts.getProduct().getMinOQ()) {
                            CommonUtils.setMinOrderQuantity(getActivity(), null, null, null,
                                    mUomId, mProductPrice, mQuantity, productId,
                                    false, mIsSpecial, null, mProducts, null,
                                    true, null, false,
                                    mProducts.getProduct().isBuyIn(), new AddToCartCallBack() {
                                        @Override
                                        public void productAddToCart(Integer mAdapterPosition, GetProductListResponse.Product product,
                                                                     GetTempCartItemsResponse.CartItem cartItem, Integer mUomIds,
                                                                     Double mProductPrices, float quantity, Integer mProductDetailIDs,
                                                                     boolean isFavourite, Boolean isSpecial, boolean isBuyIn,
                                                                     LatestSpecialResponse.LatestSpecial latestSpecial) {
                                            showDialog(getString(R.string.app_name),
                                                    getString(R.string.browsing_app));
                                        }
                                    });
                        } else {
                            showDialog(getString(R.string.app_name),
                                    getString(R.string.browsing_app));
                        }
                    } else {
                        if ((customerFeatures != null && customerFeatures.getResult() != null &&
                                customerFeatures.getResult().getCustomerFeatures() != null &&
                                customerFeatures.getResult().getCustomerFeatures().isMaxOQ())) {
                            if (mProducts.getProduct() != null && mQuantity >
                                    mProducts.getProduct().getMaxOQ() &&
                                    mProducts.getProduct().getMaxOQ() != 0) {
                                // In this branch false is passed where the other limit dialogs
                                // pass the product's buy-in flag.
                                CommonUtils.setMaxOrderQuantity(getActivity(), null, null, null,
                                        mUomId, mProductPrice, mQuantity, productId,
                                        false, mIsSpecial, null, mProducts, null,
                                        true, null, false,
                                        false, new AddToCartCallBack() {
                                            @Override
                                            public void productAddToCart(Integer mAdapterPosition, GetProductListResponse.Product product,
                                                                         GetTempCartItemsResponse.CartItem cartItem, Integer mUomIds,
                                                                         Double mProductPrices, float quantity, Integer mProductDetailIDs,
                                                                         boolean isFavourite, Boolean isSpecial, boolean isBuyIn,
                                                                         LatestSpecialResponse.LatestSpecial latestSpecial) {
                                                showDialog(getString(R.string.app_name),
                                                        getString(R.string.browsing_app));
                                            }
                                        });
                            } else {
                                showDialog(getString(R.string.app_name),
                                        getString(R.string.browsing_app));
                            }
                        } else if ((customerFeatures != null && customerFeatures.getResult() != null &&
                                customerFeatures.getResult().getCustomerFeatures() != null &&
                                customerFeatures.getResult().getCustomerFeatures().isMOQ())) {
                            if (mProducts.getProduct() != null && mQuantity <
                                    mProducts.getProduct().getMinOQ()) {
                                // The minimum dialog's confirmation here also shows only the
                                // browsing message.
                                CommonUtils.setMinOrderQuantity(getActivity(), null, null, null,
                                        mUomId, mProductPrice, mQuantity, productId,
                                        false, mIsSpecial, null, mProducts, null,
                                        true, null, false,
                                        false, new AddToCartCallBack() {
                                            @Override
                                            public void productAddToCart(Integer mAdapterPosition, GetProductListResponse.Product product,
                                                                         GetTempCartItemsResponse.CartItem cartItem, Integer mUomIds,
                                                                         Double mProductPrices, float quantity, Integer mProductDetailIDs,
                                                                         boolean isFavourite, Boolean isSpecial, boolean isBuyIn,
                                                                         LatestSpecialResponse.LatestSpecial latestSpecial) {
                                                showDialog(getString(R.string.app_name),
                                                        getString(R.string.browsing_app));
                                            }
                                        });
                            } else {
                                showDialog(getString(R.string.app_name),
                                        getString(R.string.browsing_app));
                            }
                        } else {
                            showDialog(getString(R.string.app_name),
                                    getString(R.string.browsing_app));
                        }
                    }
                }
            }
        } else {
            // Without the date picker, the same hold and limit checks follow.
            if ((customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerDetails() != null && !customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(),
                    allFeaturesResponse.getResult().getAllowOnHoldPostingOrder()))) {
                if ((customerFeatures != null && customerFeatures.getResult() != null &&
                        customerFeatures.getResult().getCustomerFeatures() != null &&
                        customerFeatures.getResult().getCustomerFeatures().isMaxOQ() &&
                        customerFeatures.getResult().getCustomerFeatures().isMOQ())) {
                    // Same example as the date-picker branch: a quantity above a non-zero MaxOQ
                    // opens the maximum dialog, and one below MinOQ opens the minimum dialog.
                    if (mProducts.getProduct() != null && mQuantity >
                            mProducts.getProduct().getMaxOQ() && mProducts.getProduct().getMaxOQ() != 0) {
                        // The maximum dialog's callback adds with the fragment's mUomId and the
                        // price chosen above.
                        CommonUtils.setMaxOrderQuantity(getActivity(), null, null, null, mUomId, mProductPrice, mQuantity,
                                productId, false, mIsSpecial, null, mProducts, null, true, null, false,
                                mProducts.getProduct().isBuyIn(), new AddToCartCallBack() {
                                    @Override
                                    public void productAddToCart(Integer mAdapterPosition, GetProductListResponse.Product product,
                                                                 GetTempCartItemsResponse.CartItem cartItem, Integer mUomIds,
                                                                 Double mProductPrices, float quantity, Integer mProductDetailIDs,
                                                                 boolean isFavourite, Boolean isSpecial, boolean isBuyIn,
                                                                 LatestSpecialResponse.LatestSpecial latestSpecial) {
                                        mProducts.getProduct().setQuantity(quantity);
                                        addItemToCart(isBuyIn, mProductDetailIDs, quantity, mUomId, mProductPrice, isSpecial,
                                                mProducts.getProduct().getStockQuantity(),
                                                getTotalUnits(mProducts.getProduct().getDynamicUOM(), mUomIds));
                                    }
                                });
                    } else if (mProducts.getProduct() != null && mQuantity <
                            mProducts.getProduct().getMinOQ()) {
                        // The minimum dialog's callback adds with the unit and price it returns.
                        CommonUtils.setMinOrderQuantity(getActivity(), null, null, null, mUomId, mProductPrice, mQuantity,
                                productId, false, mIsSpecial, null, mProducts, null, true, null, false,
                                mProducts.getProduct().isBuyIn(), new AddToCartCallBack() {
                                    @Override
                                    public void productAddToCart(Integer mAdapterPosition, GetProductListResponse.Product product,
                                                                 GetTempCartItemsResponse.CartItem cartItem, Integer mUomIds,
                                                                 Double mProductPrices, float quantity, Integer mProductDetailIDs,
                                                                 boolean isFavourite, Boolean isSpecial, boolean isBuyIn,
                                                                 LatestSpecialResponse.LatestSpecial latestSpecial) {
                                        mProducts.getProduct().setQuantity(quantity);
                                        addItemToCart(isBuyIn, mProductDetailIDs, quantity, mUomIds, mProductPrices, isSpecial,
                                                mProducts.getProduct().getStockQuantity(),
                                                getTotalUnits(mProducts.getProduct().getDynamicUOM(), mUomIds));
                                    }
                                });

                    } else {
                        // The quantity is within both limits, so it is added directly after
                        // showing progress.
                        showProgressbar();
                        mProducts.getProduct().setQuantity(mQuantity);
                        addItemToCart(mProducts.getProduct().isBuyIn(), productId, mQuantity, mUomId, mProductPrice, mIsSpecial,
                                mProducts.getProduct().getStockQuantity(),
                                getTotalUnits(mProducts.getProduct().getDynamicUOM(), mUomId));
                    }
                } else {
                    if ((customerFeatures != null && customerFeatures.getResult() != null &&
                            customerFeatures.getResult().getCustomerFeatures() != null &&
                            customerFeatures.getResult().getCustomerFeatures().isMaxOQ())) {
                        if (mProducts.getProduct() != null && mQuantity >
                                mProducts.getProduct().getMaxOQ() && mProducts.getProduct().getMaxOQ() != 0) {
                            // Maximum limit only: the dialog opens for a quantity above a non-zero
                            // MaxOQ.
                            CommonUtils.setMaxOrderQuantity(getActivity(), null, null, null,
                                    mUomId, mProductPrice, mQuantity, productId,
                                    false, mIsSpecial, null, mProducts, null,
                                    true, null, false,
                                    mProducts.getProduct().isBuyIn(), new AddToCartCallBack() {
                                        @Override
                                        public void productAddToCart(Integer mAdapterPosition, GetProductListResponse.Product product,
                                                                     GetTempCartItemsResponse.CartItem cartItem, Integer mUomIds,
                                                                     Double mProductPrices, float quantity, Integer mProductDetailIDs,
                                                                     boolean isFavourite, Boolean isSpecial, boolean isBuyIn,
                                                                     LatestSpecialResponse.LatestSpecial latestSpecial) {
                                            mProducts.getProduct().setQuantity(quantity);
                                            addItemToCart(isBuyIn, mProductDetailIDs, quantity, mUomId, mProductPrice, isSpecial,
                                                    mProducts.getProduct().getStockQuantity(),
                                                    getTotalUnits(mProducts.getProduct().getDynamicUOM(), mUomIds));
                                        }
                                    });
                        } else {
                            showProgressbar();
                            mProducts.getProduct().setQuantity(mQuantity);
                            addItemToCart(mProducts.getProduct().isBuyIn(), productId, mQuantity, mUomId, mProductPrice, mIsSpecial,
                                    mProducts.getProduct().getStockQuantity(),
                                    getTotalUnits(mProducts.getProduct().getDynamicUOM(), mUomId));
                        }
                    } else if ((customerFeatures != null && customerFeatures.getResult() != null &&
                            customerFeatures.getResult().getCustomerFeatures() != null &&
                            customerFeatures.getResult().getCustomerFeatures().isMOQ())) {
                        if (mProducts.getProduct() != null && mQuantity <
                                mProducts.getProduct().getMinOQ()) {
                            // Minimum limit only: the dialog opens for a quantity below MinOQ.
                            CommonUtils.setMinOrderQuantity(getActivity(), null, null, null,
                                    mUomId, mProductPrice, mQuantity, productId,
                                    false, mIsSpecial, null, mProducts, null,
                                    true, null, false,
                                    mProducts.getProduct().isBuyIn(), new AddToCartCallBack() {
                                        @Override
                                        public void productAddToCart(Integer mAdapterPosition, GetProductListResponse.Product product,
                                                                     GetTempCartItemsResponse.CartItem cartItem, Integer mUomIds,
                                                                     Double mProductPrices, float quantity, Integer mProductDetailIDs,
                                                                     boolean isFavourite, Boolean isSpecial, boolean isBuyIn,
                                                                     LatestSpecialResponse.LatestSpecial latestSpecial) {
                                            mProducts.getProduct().setQuantity(quantity);
                                            addItemToCart(isBuyIn, mProductDetailIDs, quantity, mUomIds, mProductPrices, isSpecial,
                                                    mProducts.getProduct().getStockQuantity(),
                                                    getTotalUnits(mProducts.getProduct().getDynamicUOM(), mUomIds));
                                        }
                                    });
                        } else {
                            showProgressbar();
                            mProducts.getProduct().setQuantity(mQuantity);
                            addItemToCart(mProducts.getProduct().isBuyIn(), productId, mQuantity, mUomId, mProductPrice, mIsSpecial,
                                    mProducts.getProduct().getStockQuantity(),
                                    getTotalUnits(mProducts.getProduct().getDynamicUOM(), mUomId));
                        }
                    } else {
                        // In the no-limits path without the date picker, the computed quantity
                        // is added directly.
                        mProducts.getProduct().setQuantity(mQuantity);
                        addItemToCart(mProducts.getProduct().isBuyIn(), productId, mQuantity, mUomId, mProductPrice, mIsSpecial,
                                mProducts.getProduct().getStockQuantity(),
                                getTotalUnits(mProducts.getProduct().getDynamicUOM(), mUomId));
                    }
                }
            } else {
                // On hold without browsing, only the message dialog appears.
                if ((customerFeatures != null && customerFeatures.getResult() != null &&
                        customerFeatures.getResult().getCustomerFeatures() != null &&
                        !customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust())) {
                    showDialog(getString(R.string.app_name),
                            getString(R.string.browsing_app));
                } else {
                    // On hold with browsing allowed, the limit dialogs still appear, and every
                    // path ends in the browsing message without an add.
                    if ((customerFeatures != null && customerFeatures.getResult() != null &&
                            customerFeatures.getResult().getCustomerFeatures() != null &&
                            customerFeatures.getResult().getCustomerFeatures().isMaxOQ() &&
                            customerFeatures.getResult().getCustomerFeatures().isMOQ())) {
                        if (mProducts.getProduct() != null && mQuantity >
                                mProducts.getProduct().getMaxOQ() && mProducts.getProduct().getMaxOQ() != 0) {
                            CommonUtils.setMaxOrderQuantity(getActivity(), null, null, null,
                                    mUomId, mProductPrice, mQuantity, productId,
                                    false, mIsSpecial, null, mProducts, null,
                                    true, null, false,
                                    false, new AddToCartCallBack() {
                                        @Override
                                        public void productAddToCart(Integer mAdapterPosition, GetProductListResponse.Product product,
                                                                     GetTempCartItemsResponse.CartItem cartItem, Integer mUomIds,
                                                                     Double mProductPrices, float quantity, Integer mProductDetailIDs,
                                                                     boolean isFavourite, Boolean isSpecial, boolean isBuyIn,
                                                                     LatestSpecialResponse.LatestSpecial latestSpecial) {
                                            showDialog(getString(R.string.app_name),
                                                    getString(R.string.browsing_app));
                                        }
                                    });
                        } else if (mProducts.getProduct() != null && mQuantity <
                                mProducts.getProduct().getMinOQ()) {
                            CommonUtils.setMinOrderQuantity(getActivity(), null, null, null,
                                    mUomId, mProductPrice, mQuantity, productId,
                                    false, mIsSpecial, null, mProducts, null,
                                    true, null, false,
                                    false, new AddToCartCallBack() {
                                        @Override
                                        public void productAddToCart(Integer mAdapterPosition, GetProductListResponse.Product product,
                                                                     GetTempCartItemsResponse.CartItem cartItem, Integer mUomIds,
                                                                     Double mProductPrices, float quantity, Integer mProductDetailIDs,
                                                                     boolean isFavourite, Boolean isSpecial, boolean isBuyIn,
                                                                     LatestSpecialResponse.LatestSpecial latestSpecial) {
                                            showDialog(getString(R.string.app_name),
                                                    getString(R.string.browsing_app));
                                        }
                                    });
                        } else {
                            showDialog(getString(R.string.app_name),
                                    getString(R.string.browsing_app));
                        }
                    } else {
                        if ((customerFeatures != null && customerFeatures.getResult() != null &&
                                customerFeatures.getResult().getCustomerFeatures() != null &&
                                customerFeatures.getResult().getCustomerFeatures().isMaxOQ())) {
                            if (mProducts.getProduct() != null && mQuantity >
                                    mProducts.getProduct().getMaxOQ() && mProducts.getProduct().getMaxOQ() != 0) {
                                // False is passed as the buy-in flag in this on-hold branch.
                                CommonUtils.setMaxOrderQuantity(getActivity(), null, null, null,
                                        mUomId, mProductPrice, mQuantity, productId,
                                        false, mIsSpecial, null, mProducts, null,
                                        true, null, false,
                                        false, new AddToCartCallBack() {
                                            @Override
                                            public void productAddToCart(Integer mAdapterPosition, GetProductListResponse.Product product,
                                                                         GetTempCartItemsResponse.CartItem cartItem, Integer mUomIds,
                                                                         Double mProductPrices, float quantity, Integer mProductDetailIDs,
                                                                         boolean isFavourite, Boolean isSpecial, boolean isBuyIn,
                                                                         LatestSpecialResponse.LatestSpecial latestSpecial) {
                                                showDialog(getString(R.string.app_name),
                                                        getString(R.string.browsing_app));
                                            }
                                        });
                            } else {
                                showDialog(getString(R.string.app_name),
                                        getString(R.string.browsing_app));
                            }
                        } else if ((customerFeatures != null && customerFeatures.getResult() != null &&
                                customerFeatures.getResult().getCustomerFeatures() != null &&
                                customerFeatures.getResult().getCustomerFeatures().isMOQ())) {
                            if (mProducts.getProduct() != null && mQuantity <
                                    mProducts.getProduct().getMinOQ()) {
                                // Confirming this minimum dialog shows the browsing message.
                                CommonUtils.setMinOrderQuantity(getActivity(), null, null, null,
                                        mUomId, mProductPrice, mQuantity, productId,
                                        false, mIsSpecial, null, mProducts, null,
                                        true, null, false,
                                        false, new AddToCartCallBack() {
                                            @Override
                                            public void productAddToCart(Integer mAdapterPosition, GetProductListResponse.Product product,
                                                                         GetTempCartItemsResponse.CartItem cartItem, Integer mUomIds,
                                                                         Double mProductPrices, float quantity, Integer mProductDetailIDs,
                                                                         boolean isFavourite, Boolean isSpecial, boolean isBuyIn,
                                                                         LatestSpecialResponse.LatestSpecial latestSpecial) {
                                                showDialog(getString(R.string.app_name),
                                                        getString(R.string.browsing_app));
                                            }
                                        });
                            } else {
                                showDialog(getString(R.string.app_name),
                                        getString(R.string.browsing_app));
                            }
                        } else {
                            showDialog(getString(R.string.app_name),
                                    getString(R.string.browsing_app));
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets the labels and visibility that depend on product flags and feature settings. It is
     * called from setProductDetailData on each load. The parameter shadows the mProducts field and
     * is the inner product object.
     */
    private void checkManageFeatures(GetProductDetailResponse.Product mProducts) {
        // Out of season shows both labels with their default text. A buy-in product shows them
        // with "PRE ORDER"; other products hide them.
        if (mProducts.isOutofSeason()) {
            isOutOfStockTV.setVisibility(View.VISIBLE);
            txtBackOutOfStock.setVisibility(View.VISIBLE);

        } else if (mProducts.isBuyIn()) {
            isOutOfStockTV.setText("PRE ORDER");
            isOutOfStockTV.setVisibility(View.VISIBLE);
            txtBackOutOfStock.setVisibility(View.VISIBLE);
        } else {
            isOutOfStockTV.setVisibility(View.GONE);
            txtBackOutOfStock.setVisibility(View.GONE);

        }
        // Positive stock on an in-season product shows the rounded stock with the
        // product_low_stock text in green. For example, 7.6 shows "8". Zero or negative stock, or
        // an out-of-season product, shows the rounded stock and not_product_avail in red.
        if ((mProducts.getStockQuantity() > 0 ? true : false) && getActivity() != null && !mProducts.isOutofSeason()) {
            txtStock.setText(String.valueOf((Math.round(mProducts.getStockQuantity()))));
            if (isAdded() && getUserVisibleHint())
                txtAvailable.setText(getString(R.string.product_low_stock));
            txtAvailable.setTextColor(ContextCompat.getColor(mActivity, R.color.green_color));
        } else {
            // getString needs an attached fragment, so the red texts are set only while the
            // fragment is added and visible.
            if (isAdded() && getUserVisibleHint()) {
                txtStock.setText(String.valueOf(Math.round(mProducts.getStockQuantity())));
                txtStock.setTextColor(ContextCompat.getColor(mActivity, R.color.red));
                txtAvailable.setText(getString(R.string.not_product_avail));
                txtAvailable.setTextColor(ContextCompat.getColor(mActivity, R.color.red));
            }
        }
        // A customer with stock display off loses the stock row.
        if (customerFeatures != null && !customerFeatures.getResult().getCustomerFeatures()
                .isShowStock()) {
            llStock.setVisibility(View.GONE);
        }
        // The supplier name is shown only when customer settings exist and ShowSupplier is on.
        if (customerFeatures != null && customerFeatures.getResult().getCustomerFeatures().
                isShowSupplier()) {
            txtSupplierName.setVisibility(View.VISIBLE);
        } else {
            txtSupplierName.setVisibility(View.GONE);
        }

        // The star follows the FavoriteList feature.
        if (allFeaturesResponse.getResult().getFavoriteList()) {
            imgStar.setVisibility(View.VISIBLE);
        } else {
            imgStar.setVisibility(View.GONE);
        }
        // The weekly sales block follows ShowProductHistory.
        llweeklySales.setVisibility(allFeaturesResponse != null && allFeaturesResponse.getResult() != null
                && allFeaturesResponse.getResult().getShowProductHistory()
                ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the price and unit for products with dynamic units. With more than one unit, it loads
     * them into the hidden spinner, selects the product's own unit and makes txtUom a tap-to-cycle
     * selector. With a single unit, it uses index 0. In both cases it sets mUomId and
     * selectedUomName for the add paths.
     */
    private void setDynamicUomList(final List<GetProductDetailResponse.DynamicUOM> mDynamicUom,
                                   GetProductDetailResponse.Result mProducts) {
        if (getActivity() != null) {
            // More than one unit enables cycling through them.
            if (mDynamicUom != null && mDynamicUom.size() > 0 && mDynamicUom.size() > 1) {
                txtUom.setVisibility(View.VISIBLE);
                spinProductUnit.setVisibility(View.GONE);
                ProductDetailUnitAdapter productDetailUnitAdapter = new
                        ProductDetailUnitAdapter(mDynamicUom, getActivity());
                // The spinner stays hidden but holds the adapter and selected position that the
                // price lookups elsewhere read.
                spinProductUnit.setAdapter(productDetailUnitAdapter);
                // Selects the entry matching the product's UOMID. When no entry matches, the
                // spinner stays at its first position and mUomId keeps its earlier value.
                for (int i = 0; i < mDynamicUom.size(); i++) {
                    if (mDynamicUom.get(i).getUOMID() == mProducts.getProduct().getUOMID()) {
                        spinProductUnit.setSelection(i);
                        // Same colour rule as the single-price case: special gives red_bright,
                        // promotional gives promotion_color, and neither gives product_name_color.
                        if (!userType.equals(Constants.KEY_ROLE)) {
                            txtProductPrice.setTextColor(ContextCompat.getColor(getActivity(),
                                    (mDynamicUom.get(i).isPromotional()
                                            || mDynamicUom.get(i).isSpecial()) ?
                                            mDynamicUom.get(i).isSpecial() ? R.color.red_bright :
                                                    R.color.promotion_color :
                                            R.color.product_name_color));
                        }
                        // The selected unit becomes the one sent with adds.
                        mUomId = mDynamicUom.get(i).getUOMID();
                        txtUom.setText(mDynamicUom.get(i).getuOMDesc());
                        selectedUomName =  mDynamicUom.get(i).getuOMDesc();
                        if (customerFeatures != null && customerFeatures.getResult().
                                getCustomerFeatures().isShowPrice()) {
                            // A non-zero price shows currency and rounded price; 0.0 shows the
                            // market_price text.
                            txtProductPrice.setText(mDynamicUom.get(i).getPrice() != 0.0 ?
                                    allFeaturesResponse.getResult().getCurrency() +
                                            ("" + Utilities.round(mDynamicUom.get(i).getPrice())) :
                                    (getString(R.string.market_price) + " " +
                                            allFeaturesResponse.getResult().getCurrency()));
                        }

                        // Matches the last ordered unit to colour the label, as in the
                        // single-price case.
                        if (mProducts.getProduct().getLastOrderUOMID() > 0 && getActivity() != null) {
                            if (mDynamicUom.get(i).getUOMID()
                                    == mProducts.getProduct().getLastOrderUOMID()) {
                                txtUom.setTextColor(ContextCompat.getColor(getActivity(),
                                        R.color.in_line_color));
                            } else {
                                txtUom.setTextColor(ContextCompat.getColor(getActivity(),
                                        R.color.product_detail_color));
                            }
                        } else {
                            txtUom.setTextColor(ContextCompat.getColor(getActivity(),
                                    R.color.product_detail_color));
                        }
                    }
                }
                txtUom.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_dark));
                // The drop-down arrow is drawn at the end of the unit text.
                txtUom.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                        R.drawable.spinner_drop_down, 0);

                // The listener captures this call's unit list and product. Each reload attaches a
                // new listener with fresh data.
                txtUom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // move to the next unit, wrapping around to the first one
                        int currentSelected = spinProductUnit.getSelectedItemPosition();
                        // For example, with three units, position 2 wraps to 0 and positions 0 and
                        // 1 move forward by one.
                        int maxIndex = spinProductUnit.getCount() - 1;
                        if (currentSelected == maxIndex) {
                            currentSelected = 0;
                        } else {
                            currentSelected++;
                        }
                        // Moving the spinner's selection makes the price lookups in the add paths
                        // follow the unit shown.
                        spinProductUnit.setSelection(currentSelected);
                        txtUom.setText(mDynamicUom.get(currentSelected).getuOMDesc());
                        selectedUomName = mDynamicUom.get(currentSelected).getuOMDesc();

                        // The price colour is recomputed for the new unit, for user types other
                        // than KEY_ROLE.
                        if (!userType.equals(Constants.KEY_ROLE) && getActivity() != null) {
                            txtProductPrice.setTextColor(ContextCompat.getColor(getActivity(),
                                    (mDynamicUom.get(currentSelected).isPromotional()
                                            || mDynamicUom.get(currentSelected).isSpecial()) ?
                                            mDynamicUom.get(currentSelected).isSpecial() ? R.color.red_bright :
                                                    R.color.promotion_color :
                                            R.color.product_name_color));
                        }

                        if (customerFeatures != null && customerFeatures.getResult().
                                getCustomerFeatures().isShowPrice()) {
                            // The price text is redrawn for the new unit when prices are shown.
                            txtProductPrice.setText(mDynamicUom.get(currentSelected).getPrice() != 0.0 ?
                                    allFeaturesResponse.getResult().getCurrency() +
                                            ("" + Utilities.round(mDynamicUom.get(currentSelected).getPrice())) :
                                    (getString(R.string.market_price) + " " +
                                            allFeaturesResponse.getResult().getCurrency()));
                        }
                        // Later adds use the newly chosen unit.
                        mUomId = mDynamicUom.get(currentSelected).getUOMID();

                        // The label is highlighted again if the new unit is the last ordered one.
                        if (mProducts.getProduct().getLastOrderUOMID() > 0
                                && getActivity() != null) {
                            if (mDynamicUom.get(currentSelected).getUOMID()
                                    == mProducts.getProduct().getLastOrderUOMID()) {
                                txtUom.setTextColor(ContextCompat.getColor(getActivity(),
                                        R.color.in_line_color));
                            } else {
                                txtUom.setTextColor(ContextCompat.getColor(getActivity(),
                                        R.color.product_detail_color));
                            }
                        } else {
                            txtUom.setTextColor(ContextCompat.getColor(getActivity(),
                                    R.color.product_detail_color));
                        }
                        txtUom.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_dark));
                    }
                });

            } else {
                // Lists with a single entry use that entry for the unit, price and colours.
                mUomId = mDynamicUom.get(0).getUOMID();

                if (!userType.equals(Constants.KEY_ROLE) && getActivity() != null) {
                    txtProductPrice.setTextColor(ContextCompat.getColor(getActivity(),
                            (mDynamicUom.get(0).isPromotional()
                                    || mDynamicUom.get(0).isSpecial()) ?
                                    mDynamicUom.get(0).isSpecial() ? R.color.red_bright :
                                            R.color.promotion_color :
                                    R.color.product_name_color));
                }
                // The price is shown only when customer settings allow it, using the same
                // zero-price rule.
                if (customerFeatures != null && customerFeatures.getResult().
                        getCustomerFeatures().isShowPrice()) {
                    txtProductPrice.setText(mDynamicUom.get(0).getPrice() != 0.0 ?
                            allFeaturesResponse.getResult().getCurrency() +
                                    ("" + Utilities.round(mDynamicUom.get(0).getPrice())) :
                            (getString(R.string.market_price) + " " +
                                    allFeaturesResponse.getResult().getCurrency()));
                }
                txtUom.setText(mDynamicUom.get(0).getuOMDesc());
                selectedUomName = mDynamicUom.get(0).getuOMDesc();
                txtUom.setVisibility(View.VISIBLE);
                spinProductUnit.setVisibility(View.GONE);

                // The label colour follows the last order unit, as in the other branches.
                if (mProducts.getProduct().getLastOrderUOMID() > 0 && getActivity() != null) {
                    if (mDynamicUom.get(0).getUOMID() == mProducts.getProduct().getLastOrderUOMID()) {
                        txtUom.setTextColor(ContextCompat.getColor(getActivity(), R.color.in_line_color));
                    } else {
                        txtUom.setTextColor(ContextCompat.getColor(getActivity(), R.color.product_detail_color));
                    }
                } else {
                    txtUom.setTextColor(ContextCompat.getColor(getActivity(), R.color.product_detail_color));
                }
            }
        }
    }

    @Override
    public void showMessage(String message) {
        // Presenter messages are shown as long toasts.
        showToast(message, Toast.LENGTH_LONG);
    }

    @Override
    public void productAddedSuccessfully() {
        hideProgress();
        float quantity;
        String itemMessage = null;
        // A stored quantity of 0 is reported as 1.
        if (mProducts.getProduct().getQuantity() == 0) {
            quantity = 1;
        } else {
            quantity = mProducts.getProduct().getQuantity();
        }
        // A local copy shadows the field. A null unit name falls back to "Each", which then
        // matches the EACH branch because the comparisons ignore case.
        String selectedUomName = this.selectedUomName;
        if(selectedUomName == null){
            selectedUomName = "Each";
        }

        // EA and EACH use the unit strings, and CTN and CARTON use the carton strings, all
        // compared case-insensitively. In each branch, quantities above 1 use the plural string,
        // and the in-cart flag chooses the update wording over the added wording.
        if (selectedUomName.equalsIgnoreCase("EA")) {
            if (mProducts.getProduct().isInCart)
                {
                    // For example, a quantity of 1 or 0.5 takes the singular string, and 2 takes
                    // the plural.
                    itemMessage = getString(quantity > 1 ? R.string.units_update_success :
                            R.string.unit_update_success);
                }
                else
                {
                    itemMessage = getString(quantity > 1 ? R.string.units_added_success :
                            R.string.unit_added_success);
                }

        }else  if (selectedUomName.equalsIgnoreCase("EACH")) {

            if (mProducts.getProduct().isInCart)
            {
                itemMessage = getString(quantity > 1 ? R.string.units_update_success :
                    R.string.unit_update_success);
            }
            else
            {
                itemMessage = getString(quantity > 1 ? R.string.units_added_success :
                    R.string.unit_added_success);
            }
        }
        else  if (selectedUomName.equalsIgnoreCase("CTN")) {
            if (mProducts.getProduct().isInCart)
            {
                itemMessage = getString(quantity > 1 ? R.string.cartons_update_success :
                            R.string.carton_update_success);
            }
            else
            {
                itemMessage = getString(quantity > 1 ? R.string.cartons_add_success :
                        R.string.carton_add_success);
            }

        }
        else if (selectedUomName.equalsIgnoreCase("CARTON"))
        {
            if (mProducts.getProduct().isInCart)
            {
                itemMessage = getString(quantity > 1 ? R.string.cartons_update_success :
                        R.string.carton_update_success);
            }
            else
            {
                itemMessage = getString(quantity > 1 ? R.string.cartons_add_success :
                        R.string.carton_add_success);
            }
        }
        else
        {
            // Any other unit name is written into an English sentence. For example, "BOX" not yet
            // in the cart gives "BOX added successfully in the cart".
            if (mProducts.getProduct().isInCart)
            {
                itemMessage = selectedUomName + " update successfully in the cart";
            }
            else
            {
                itemMessage = selectedUomName + " added successfully in the cart";
            }
        }

        // The quantity is prefixed in the customer's number format. For example, 3 with a box unit
        // gives "3 BOX added successfully in the cart".
        String quantityString;
        if (customerFeatures != null && customerFeatures.getResult() != null &&
                customerFeatures.getResult().getCustomerFeatures() != null &&
                customerFeatures.getResult().getCustomerFeatures().isAllowDecimal()) {
            quantityString = Utilities.roundTwoFloat(quantity) + " " + itemMessage;
        } else
            quantityString = Math.round(quantity) + " " + itemMessage;

        productAddedToCartSuccessDialog(mProducts.getProduct().getProductName(),
                quantityString);
        // Local state is updated now. The reload below calls setProductDetailData again and
        // replaces it with the server's values.
        mProducts.getProduct().isInCart = true;
        mProducts.getProduct().setQuantity(quantity);
        // The similar products request runs here even when the RelatedProduct feature is off.
        productListPresentor.getProductDetail(productId, isRepUser);
        productListPresentor.getSimilarProductDetail(productId, isRepUser);
        productListPresentor.getCartCount(isRepUser);
        // A barcode-search entry replaces this screen with the scan screen, passing on the sales
        // rep flag.
        if (isFromBarcodeSearch) {
            Bundle bundle = new Bundle();
            Fragment mFragment = new BarcodeScanAllowPermissionFragment();
            bundle.putBoolean(Constants.KES_SALES_REP, isSalesRepTab);
            mFragment.setArguments(bundle);
            replaceFragment(R.id.activity_main_container_frame, mFragment, "BarcodeScanAllowPermissionFragment",
                    false, getActivity());
        }
    }

    @Override
    public void showAddProductFail(String message) {
        // The presenter's message is not shown. The dialog text depends on NonFoodVersion: the
        // favourites wording when it is on, the pantry wording otherwise.
        if (allFeaturesResponse.getResult().getNonFoodVersion()) {
            showDialog(getString(R.string.app_name), getString(R.string.fav_already_exist));
        } else {
            showDialog(getString(R.string.app_name), getString(R.string.pantry_already_exist));
        }
    }

    @Override
    public void showProductDetailFailMessage(String message) {
        // The failure text from the presenter is shown as is.
        showToast(message, Toast.LENGTH_LONG);
    }

    @Override
    public void showSimilarProductDetailFailMessage(String message) {
        // A failed similar products request hides the whole section.
        llSimilarProductsList.setVisibility(View.GONE);
    }

    @Override
    public void changeSpecialPrice() {
        // Reloads so the screen shows the price after a special price is saved.
        productListPresentor.getProductDetail(productId, isRepUser);
    }

    @Override
    public void showSendItemEnquiryMessage(String msg) {
        // The presenter's message is replaced by the fixed enquiry text.
        showToast(getString(R.string.msg_enquiry), Toast.LENGTH_LONG);
    }

    @Override
    public void getCount(Integer cartCount) {
        // The cart badge is updated only outside the sales rep tab.
        if (!isSalesRepTab) {
            cartCount(cartCount);
        }
    }

    @Override
    public void setSelectedProductImage(String mUrl) {
        // Shows a chosen thumbnail in the main image, with spaces encoded and no placeholder.
        Picasso.with(getActivity())
                .load(mUrl.replace(" ", "%20"))
                .into(imgProduct);
    }

    @Override
    public void selectProduct(String message) {
        hideProgress();
        showToast(message, Toast.LENGTH_LONG);
    }

    @Override
    public void showGetFavListFail(String message) {
        // The presenter's message is not shown; the user is told to create a favourites list
        // instead.
        hideProgress();
        showDialog(getString(R.string.app_name),
                getString(R.string.txt_create_fav));
    }

    @Override
    public void productAddedFavListSuccessfully() {
        imgStar.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_fill_star,
                0, 0, 0);
        showDialog(getString(R.string.app_name),
                getString(R.string.added_successfully));
        // Kept in step with the star, so a reload or isInFavourite call sees the product as a
        // favourite.
        mProducts.getProduct().isInPantry = true;
    }

    /**
     * Resumes an add after the date picker.
     */
    @Override
    public void showDatePickerDialog(GetProductListResponse.Product product, Integer
            productId, double mProductPrice, float mQuantity, Integer mSelectedUomId,
                                     Integer position, boolean isStockQuantity, boolean isSpecial,
                                     boolean isSpecialPrice, String mSelectedUomName, boolean isBuyIn, String requestType, boolean isBrowsingEnabledForHold, Date startDate, String poNumber) {
        // The parameters productId and mQuantity shadow the fields of the same names, so
        // everything below uses the values passed in.
        this.selectedUomName = mSelectedUomName;
        // The customer may order when getDebtorOnHold is false for the first customer detail.
        if ((customerFeatures != null && customerFeatures.getResult() != null &&
                customerFeatures.getResult().getCustomerDetails() != null &&
                !customerFeatures.getResult().getCustomerDetails().get(0).
                        getDebtorOnHold(getContext(),
                                allFeaturesResponse.getResult().getAllowOnHoldPostingOrder()))) {
            // For a stock-quantity request marked special, the add goes through directly, using
            // isSpecialPrice as the special flag and the fragment's mUomId.
            if (isStockQuantity) {
                if (isSpecial) {
                    addItemToCart(isBuyIn, mProductDetailID, mQuantity, mUomId, mProductPrice,
                            isSpecialPrice, mProducts.getProduct().getStockQuantity(),
                            getTotalUnits(mProducts.getProduct().getDynamicUOM(), mUomId));
                } else {

                    // Otherwise the same MaxOQ and MOQ checks as addToCart apply, with the limit
                    // dialogs given this call's productId and mSelectedUomId.
                    if ((customerFeatures != null && customerFeatures.getResult() != null &&
                            customerFeatures.getResult().getCustomerFeatures() != null &&
                            customerFeatures.getResult().getCustomerFeatures().isMaxOQ() &&
                            customerFeatures.getResult().getCustomerFeatures().isMOQ())) {
                        if (mProducts.getProduct() != null && mQuantity >
                                mProducts.getProduct().getMaxOQ() &&
                                mProducts.getProduct().getMaxOQ() != 0) {
                            CommonUtils.setMaxOrderQuantity(getActivity(), null, null, null,
                                    mSelectedUomId, mProductPrice, mQuantity, productId, false,
                                    isSpecialPrice, null, mProducts, null, true, null, false,
                                    isBuyIn, new AddToCartCallBack() {
                                        @Override
                                        public void productAddToCart(Integer mAdapterPosition, GetProductListResponse.Product product,
                                                                     GetTempCartItemsResponse.CartItem cartItem, Integer mUomIds,
                                                                     Double mProductPrices, float quantity, Integer mProductDetailIDs,
                                                                     boolean isFavourite, Boolean isSpecial, boolean isBuyIn,
                                                                     LatestSpecialResponse.LatestSpecial latestSpecial) {
                                            // The dialog's quantity is stored on the product
                                            // before the add, which uses the fragment's
                                            // mProductDetailID.
                                            mProducts.getProduct().setQuantity(quantity);
                                            addItemToCart(isBuyIn, mProductDetailID, quantity, mUomIds, mProductPrices,
                                                    isSpecial, mProducts.getProduct().getStockQuantity(),
                                                    getTotalUnits(mProducts.getProduct().getDynamicUOM(), mUomIds));
                                        }
                                    });
                        } else if (mProducts.getProduct() != null && mQuantity <
                                mProducts.getProduct().getMinOQ()) {
                            CommonUtils.setMinOrderQuantity(getActivity(), null, null, null,
                                    mSelectedUomId, mProductPrice, mQuantity, productId, false,
                                    isSpecialPrice, null, mProducts, null, true, null, false,
                                    isBuyIn, new AddToCartCallBack() {
                                        @Override
                                        public void productAddToCart(Integer mAdapterPosition, GetProductListResponse.Product product,
                                                                     GetTempCartItemsResponse.CartItem cartItem, Integer mUomIds,
                                                                     Double mProductPrices, float quantity, Integer mProductDetailIDs,
                                                                     boolean isFavourite, Boolean isSpecial, boolean isBuyIn,
                                                                     LatestSpecialResponse.LatestSpecial latestSpecial) {
                                            mProducts.getProduct().setQuantity(quantity);
                                            addItemToCart(isBuyIn, mProductDetailIDs, quantity, mUomIds, mProductPrices,
                                                    isSpecial, mProducts.getProduct().getStockQuantity(),
                                                    getTotalUnits(mProducts.getProduct().getDynamicUOM(), mUomIds));
                                        }
                                    });

                        } else {
                            // Within limits, the add uses mSelectedUomId, while the base-unit
                            // count comes from the fragment's mUomId.
                            showProgressbar();
                            addItemToCart(mProducts.getProduct().isBuyIn(), mProductDetailID, mQuantity,
                                    mSelectedUomId, mProductPrice, isSpecialPrice, mProducts.getProduct().getStockQuantity(),
                                    getTotalUnits(mProducts.getProduct().getDynamicUOM(), mUomId));
                        }
                    } else {
                        if ((customerFeatures != null && customerFeatures.getResult() != null &&
                                customerFeatures.getResult().getCustomerFeatures() != null &&
                                customerFeatures.getResult().getCustomerFeatures().isMaxOQ())) {
                            if (mProducts.getProduct() != null && mQuantity >
                                    mProducts.getProduct().getMaxOQ() &&
                                    mProducts.getProduct().getMaxOQ() != 0) {
                                // This maximum-only dialog passes the fragment's mUomId and false
                                // for the special flag.
                                CommonUtils.setMaxOrderQuantity(getActivity(), null, null, null,
                                        mUomId, mProductPrice, mQuantity, productId, false,
                                        false, null, mProducts, null, true, null, false,
                                        isBuyIn, new AddToCartCallBack() {
                                            @Override
                                            public void productAddToCart(Integer mAdapterPosition, GetProductListResponse.Product product,
                                                                         GetTempCartItemsResponse.CartItem cartItem, Integer mUomIds,
                                                                         Double mProductPrices, float quantity, Integer mProductDetailIDs,
                                                                         boolean isFavourite, Boolean isSpecial, boolean isBuyIn,
                                                                         LatestSpecialResponse.LatestSpecial latestSpecial) {
                                                mProducts.getProduct().setQuantity(quantity);
                                                addItemToCart(isBuyIn, mProductDetailID, quantity, mUomIds, mProductPrices,
                                                        isSpecial, mProducts.getProduct().getStockQuantity(),
                                                        getTotalUnits(mProducts.getProduct().getDynamicUOM(), mUomIds));
                                            }
                                        });
                            } else {
                                showProgressbar();
                                addItemToCart(mProducts.getProduct().isBuyIn(), mProductDetailID, mQuantity,
                                        mSelectedUomId, mProductPrice, isSpecialPrice, mProducts.getProduct().getStockQuantity(),
                                        getTotalUnits(mProducts.getProduct().getDynamicUOM(), mUomId));
                            }
                        } else if ((customerFeatures != null && customerFeatures.getResult() != null &&
                                customerFeatures.getResult().getCustomerFeatures() != null &&
                                customerFeatures.getResult().getCustomerFeatures().isMOQ())) {
                            if (mProducts.getProduct() != null && mQuantity <
                                    mProducts.getProduct().getMinOQ()) {
                                // Below the minimum, the dialog's accepted quantity and unit are
                                // added.
                                CommonUtils.setMinOrderQuantity(getActivity(), null, null, null,
                                        mSelectedUomId, mProductPrice, mQuantity, productId, false,
                                        isSpecialPrice, null, mProducts, null, true, null, false,
                                        isBuyIn, new AddToCartCallBack() {
                                            @Override
                                            public void productAddToCart(Integer mAdapterPosition, GetProductListResponse.Product product,
                                                                         GetTempCartItemsResponse.CartItem cartItem, Integer mUomIds,
                                                                         Double mProductPrices, float quantity, Integer mProductDetailIDs,
                                                                         boolean isFavourite, Boolean isSpecial, boolean isBuyIn,
                                                                         LatestSpecialResponse.LatestSpecial latestSpecial) {
                                                mProducts.getProduct().setQuantity(quantity);
                                                addItemToCart(isBuyIn, mProductDetailIDs, quantity, mUomIds, mProductPrices,
                                                        isSpecial, mProducts.getProduct().getStockQuantity(),
                                                        getTotalUnits(mProducts.getProduct().getDynamicUOM(), mUomIds));
                                            }
                                        });
                            } else {
                                showProgressbar();
                                // Within the minimum, the passed quantity is stored and added.
                                mProducts.getProduct().setQuantity(mQuantity);
                                addItemToCart(mProducts.getProduct().isBuyIn(), mProductDetailID, mQuantity,
                                        mSelectedUomId, mProductPrice, isSpecialPrice, mProducts.getProduct().getStockQuantity(),
                                        getTotalUnits(mProducts.getProduct().getDynamicUOM(), mUomId));
                            }
                        } else {
                            // With no limits, the passed quantity is stored and added directly.
                            showProgressbar();
                            mProducts.getProduct().setQuantity(mQuantity);
                            addItemToCart(mProducts.getProduct().isBuyIn(), mProductDetailID, mQuantity,
                                    mSelectedUomId, mProductPrice, isSpecialPrice, mProducts.getProduct().getStockQuantity(),
                                    getTotalUnits(mProducts.getProduct().getDynamicUOM(), mUomId));
                        }
                    }
                }
            } else {
                // A request that is not for stock quantity reopens the quantity dialog with the
                // passed quantity when the popup feature is on; with the popup off, nothing
                // happens.
                if (allFeaturesResponse != null && allFeaturesResponse.getResult() != null &&
                        allFeaturesResponse.getResult().isShowQuantityPopup()) {
                    CommonUtils.quantityValueDialog(getActivity(), null, null, null,
                            mProductPrice, mUomId, mProductDetailID, mQuantity,
                            mProducts, null, false, false, false,
                            customerFeatures, null, false,
                            userType, mProducts.getProduct().isBuyIn(), new QuantityCallBack() {
                                @Override
                                public void setValue(Integer mAdapterPosition, GetProductListResponse.Product
                                        product, GetTempCartItemsResponse.CartItem cartItem, Integer mUomIds, Double
                                                             mProductPrices, float mQuantity, Integer mProductDetailIDs, boolean flag, Boolean isSpecial,
                                                     boolean isRecurringOrder, boolean stickyType, boolean isBuyIn) {
                                    // Both branches store, display and add the dialog's quantity
                                    // in the same way, whether or not it is a recurring order.
                                    if (isRecurringOrder) {
                                        if (customerFeatures != null && customerFeatures.getResult() != null &&
                                                customerFeatures.getResult().getCustomerFeatures() != null
                                                && customerFeatures.getResult().getCustomerFeatures().isAllowDecimal()) {
                                            txtQuantity.setText(String.valueOf(Utilities.roundTwoFloat(mQuantity)));
                                        } else {
                                            txtQuantity.setText(String.valueOf(Math.round(mQuantity)));
                                        }
                                        ProductDetailFragment.this.mQuantity = mQuantity;
                                        ProductDetailFragment.this.mProducts.getProduct().setQuantity(mQuantity);
                                        addItemToCart(isBuyIn, mProductDetailIDs, mQuantity, mUomIds, mProductPrices,
                                                isSpecial, ProductDetailFragment.this.mProducts.getProduct().getStockQuantity(),
                                                getTotalUnits(ProductDetailFragment.this.mProducts.getProduct().getDynamicUOM(), mUomIds));
                                    } else {

                                        if (customerFeatures != null && customerFeatures.getResult() != null &&
                                                customerFeatures.getResult().getCustomerFeatures() != null
                                                && customerFeatures.getResult().getCustomerFeatures().isAllowDecimal()) {
                                            txtQuantity.setText(String.valueOf(Utilities.roundTwoFloat(mQuantity)));
                                        } else {
                                            txtQuantity.setText(String.valueOf(Math.round(mQuantity)));
                                        }
                                        ProductDetailFragment.this.mQuantity = mQuantity;
                                        ProductDetailFragment.this.mProducts.getProduct().setQuantity(mQuantity);
                                        addItemToCart(isBuyIn, mProductDetailIDs, mQuantity, mUomIds, mProductPrices,
                                                isSpecial, ProductDetailFragment.this.mProducts.getProduct().getStockQuantity(),
                                                getTotalUnits(ProductDetailFragment.this.mProducts.getProduct().getDynamicUOM(), mUomIds));
                                    }
                                }
                            }, getTotalUnits(mProducts.getProduct().getDynamicUOM(), mUomId).intValue());
                }
            }
        } else {
            // On hold without browsing, only the message dialog appears.
            if ((customerFeatures != null && customerFeatures.getResult() != null &&
                    customerFeatures.getResult().getCustomerFeatures() != null &&
                    !customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust())) {
                showDialog(getString(R.string.app_name),
                        getString(R.string.browsing_app));
            } else {
                // On hold with browsing allowed, every path below, including the dialog
                // confirmations, ends in the browsing message without an add.
                if (isStockQuantity) {
                    if (isSpecial) {
                        showDialog(getString(R.string.app_name),
                                getString(R.string.browsing_app));
                    } else {
                        if ((customerFeatures != null && customerFeatures.getResult() != null &&
                                customerFeatures.getResult().getCustomerFeatures() != null &&
                                customerFeatures.getResult().getCustomerFeatures().isMaxOQ() &&
                                customerFeatures.getResult().getCustomerFeatures().isMOQ())) {
                            if (mProducts.getProduct() != null && mQuantity >
                                    mProducts.getProduct().getMaxOQ() &&
                                    mProducts.getProduct().getMaxOQ() != 0) {
                                CommonUtils.setMaxOrderQuantity(getActivity(), null, null, null,
                                        mSelectedUomId, mProductPrice, mQuantity, productId, false,
                                        isSpecialPrice, null, mProducts, null, true, null, false,
                                        isBuyIn, new AddToCartCallBack() {
                                            @Override
                                            public void productAddToCart(Integer mAdapterPosition, GetProductListResponse.Product product,
                                                                         GetTempCartItemsResponse.CartItem cartItem, Integer mUomIds,
                                                                         Double mProductPrices, float quantity, Integer mProductDetailIDs,
                                                                         boolean isFavourite, Boolean isSpecial, boolean isBuyIn,
                                                                         LatestSpecialResponse.LatestSpecial latestSpecial) {
                                                showDialog(getString(R.string.app_name),
                                                        getString(R.string.browsing_app));
                                            }
                                        });
                            } else if (mProducts.getProduct() != null && mQuantity <
                                    mProducts.getProduct().getMinOQ()) {
                                CommonUtils.setMinOrderQuantity(getActivity(), null, null, null,
                                        mSelectedUomId, mProductPrice, mQuantity, productId, false,
                                        isSpecialPrice, null, mProducts, null, true, null, false,
                                        isBuyIn, new AddToCartCallBack() {
                                            @Override
                                            public void productAddToCart(Integer mAdapterPosition, GetProductListResponse.Product product,
                                                                         GetTempCartItemsResponse.CartItem cartItem, Integer mUomIds,
                                                                         Double mProductPrices, float quantity, Integer mProductDetailIDs,
                                                                         boolean isFavourite, Boolean isSpecial, boolean isBuyIn,
                                                                         LatestSpecialResponse.LatestSpecial latestSpecial) {
                                                showDialog(getString(R.string.app_name),
                                                        getString(R.string.browsing_app));
                                            }
                                        });

                            } else {
                                showDialog(getString(R.string.app_name),
                                        getString(R.string.browsing_app));
                            }
                        } else {
                            if ((customerFeatures != null && customerFeatures.getResult() != null &&
                                    customerFeatures.getResult().getCustomerFeatures() != null &&
                                    customerFeatures.getResult().getCustomerFeatures().isMaxOQ())) {
                                if (mProducts.getProduct() != null && mQuantity >
                                        mProducts.getProduct().getMaxOQ() &&
                                        mProducts.getProduct().getMaxOQ() != 0) {
                                    CommonUtils.setMaxOrderQuantity(getActivity(), null, null, null,
                                            mUomId, mProductPrice, mQuantity, productId, false,
                                            false, null, mProducts, null, true, null, false,
                                            isBuyIn, new AddToCartCallBack() {
                                                @Override
                                                public void productAddToCart(Integer mAdapterPosition, GetProductListResponse.Product product,
                                                                             GetTempCartItemsResponse.CartItem cartItem, Integer mUomIds,
                                                                             Double mProductPrices, float quantity, Integer mProductDetailIDs,
                                                                             boolean isFavourite, Boolean isSpecial, boolean isBuyIn,
                                                                             LatestSpecialResponse.LatestSpecial latestSpecial) {
                                                    showDialog(getString(R.string.app_name),
                                                            getString(R.string.browsing_app));
                                                }
                                            });
                                } else {
                                    showDialog(getString(R.string.app_name),
                                            getString(R.string.browsing_app));
                                }
                            } else if ((customerFeatures != null && customerFeatures.getResult() != null &&
                                    customerFeatures.getResult().getCustomerFeatures() != null &&
                                    customerFeatures.getResult().getCustomerFeatures().isMOQ())) {
                                if (mProducts.getProduct() != null && mQuantity <
                                        mProducts.getProduct().getMinOQ()) {
                                    CommonUtils.setMinOrderQuantity(getActivity(), null, null, null,
                                            mSelectedUomId, mProductPrice, mQuantity, productId, false,
                                            isSpecialPrice, null, mProducts, null, true, null, false,
                                            isBuyIn, new AddToCartCallBack() {
                                                @Override
                                                public void productAddToCart(Integer mAdapterPosition, GetProductListResponse.Product product,
                                                                             GetTempCartItemsResponse.CartItem cartItem, Integer mUomIds,
                                                                             Double mProductPrices, float quantity, Integer mProductDetailIDs,
                                                                             boolean isFavourite, Boolean isSpecial, boolean isBuyIn,
                                                                             LatestSpecialResponse.LatestSpecial latestSpecial) {
                                                    showDialog(getString(R.string.app_name),
                                                            getString(R.string.browsing_app));
                                                }
                                            });
                                } else {
                                    showDialog(getString(R.string.app_name),
                                            getString(R.string.browsing_app));
                                }
                            } else {
                                showDialog(getString(R.string.app_name),
                                        getString(R.string.browsing_app));
                            }
                        }
                    }
                } else {
                    if (allFeaturesResponse != null && allFeaturesResponse.getResult() != null &&
                            allFeaturesResponse.getResult().isShowQuantityPopup()) {
                        // The quantity dialog still opens, with false as its buy-in flag, but both
                        // outcomes show only the browsing message.
                        CommonUtils.quantityValueDialog(getActivity(), null, null, null,
                                mProductPrice, mUomId, mProductDetailID, mQuantity,
                                mProducts, null, false, false, false,
                                customerFeatures, null, false, userType,
                                false, new QuantityCallBack() {
                                    @Override
                                    public void setValue(Integer mAdapterPosition, GetProductListResponse.Product
                                            product, GetTempCartItemsResponse.CartItem cartItem, Integer mUomIds, Double
                                                                 mProductPrices, float mQuantity, Integer mProductDetailIDs, boolean flag, Boolean isSpecial,
                                                         boolean isRecurringOrder, boolean stickyType, boolean isBuyIn) {
                                        if (isRecurringOrder) {
                                            showDialog(getString(R.string.app_name),
                                                    getString(R.string.browsing_app));
                                        } else {
                                            showDialog(getString(R.string.app_name),
                                                    getString(R.string.browsing_app));
                                        }
                                    }
                                }, getTotalUnits(mProducts.getProduct().getDynamicUOM(), mUomId).intValue());
                    }
                }
            }
        }
    }

    /**
     * The last step before the presenter, reached by every add path. It stores the quantity on the
     * product and shows it. For buy-in products, it first asks for confirmation. It then applies
     * the backorder rule against the stock quantity, or, with backorders off, sends the add unless
     * stock is negative. When the add is refused, it shows a season or stock message, resets the
     * product quantity to 0 and hides the progress bar.
     */
    private void addItemToCart(boolean isBuyIn, Integer mProductDetailID, final float mQuantity, Integer mUomId, Double mProductPrice, Boolean mIsSpecial, float mProductQuantity, Float multiQuantity) {
        this.mProducts.getProduct().setQuantity(mQuantity);
        // Concatenating a float shows a decimal. For example, a quantity of 3 appears as "3.0".
        txtQuantity.setText(""+mQuantity);
        // Buy-in products need the user to confirm the buy-in message first; the dialog uses
        // request code 1.
        if (isBuyIn){
            ShowBuyInProductCustomDialog(getString(R.string.app_name),
                    getString(R.string.buy_in_message), new OnAlertDialogFragmentListener() {
                        @Override
                        public void onPositiveButtonClick(int requestCode) {
                            // With backorder on and the quantity at or above stock, a positive
                            // stock opens the backorder dialog, and confirming it adds the stock
                            // amount instead. For example, 8 requested against 5 in stock adds 5.
                            if (allFeaturesResponse.getResult().getBackorder()) {
                                // Unlike the non-buy-in path, equality also goes to the backorder
                                // dialog here. For example, 5 requested against 5 in stock asks
                                // for confirmation before adding 5.
                                if (mQuantity >= mProductQuantity) {
                                    if (mProductQuantity > 0) {
                                        CommonUtils.showBackorderDialog(getActivity(),
                                                mProductQuantity + "", new Callback() {
                                                    @Override
                                                    public void update(String response) {
                                                        // On confirmation, the product quantity becomes the
                                                        // stock amount, while the text view keeps the
                                                        // requested quantity.
                                                        ProductDetailFragment.this.mProducts.getProduct().setQuantity(mProductQuantity);
                                                        ProductDetailFragment.this.txtQuantity.setText("" + mQuantity);
                                                        productListPresentor.addToCart(mProductDetailID,
                                                                mProductQuantity, mUomId, mProductPrice, isRepUser, mIsSpecial);
                                                    }
                                                });
                                    } else {
                                        // Zero or negative stock refuses the add. Out-of-season
                                        // products get the season message and others the stock
                                        // message, and the quantity is reset to 0.
                                        if (mProducts.getProduct().isOutofSeason()) {
                                            hideProgressbar();
                                            CommonUtils.showNoSeasonAvailble(getActivity());
                                            mProducts.getProduct().setQuantity(0);
                                        } else {
                                            hideProgressbar();
                                            CommonUtils.showNoStockAvailble(getActivity());
                                            mProducts.getProduct().setQuantity(0);
                                        }
                                    }
                                } else {
                                    if (mQuantity < mProductQuantity) {
                                        if (mProductQuantity >= 0) {
                                            // Below stock, the requested quantity is added.
                                            productListPresentor.addToCart(mProductDetailID, mQuantity, mUomId, mProductPrice,
                                                    isRepUser, mIsSpecial);
                                        }
                                    } else {
                                        if (mProducts.getProduct().isOutofSeason()) {
                                            hideProgressbar();
                                            CommonUtils.showNoSeasonAvailble(getActivity());
                                            mProducts.getProduct().setQuantity(0);
                                        } else {
                                            hideProgressbar();
                                            CommonUtils.showNoStockAvailble(getActivity());
                                            mProducts.getProduct().setQuantity(0);
                                        }
                                    }
                                }
                            } else {
                                // With backorders off, any stock of 0 or more lets the add
                                // through. For example, 10 requested against 0 in stock is still
                                // sent.
                                if (mProductQuantity >= 0) {
                                    productListPresentor.addToCart(mProductDetailID, mQuantity, mUomId,
                                            mProductPrice, isRepUser, mIsSpecial);
                                } else {
                                    if (mProducts.getProduct().isOutofSeason()) {
                                        hideProgressbar();
                                        CommonUtils.showNoSeasonAvailble(getActivity());
                                        mProducts.getProduct().setQuantity(0);
                                    } else {
                                        hideProgressbar();
                                        mProducts.getProduct().setQuantity(0);
                                        CommonUtils.showNoStockAvailble(getActivity());
                                    }
                                }
                            }
                        }

                        @Override
                        public void onNegativeButtonClick(int requestCode) {
                            // Declining the buy-in confirmation cancels the add and hides the
                            // progress bar.
                            hideProgressbar();
                        }

                        @Override
                        public void onBackPress(int requestCode) {

                        }

                        @Override
                        public void onNeutralizeButtonClick(int requestCode) {

                        }

                        @Override
                        public void interfaceAttachError(int requestCode, String message) {

                        }

                    },1);
        }
       else {
            // Non-buy-in products apply the backorder rule directly, with no confirmation dialog.
            if (allFeaturesResponse.getResult().getBackorder()) {
                // Only a quantity strictly above stock asks about a backorder. For example, 8
                // against 5 in stock offers 5, while 5 against 5 is added directly.
                if (mQuantity > mProductQuantity) {
                    if (mProductQuantity > 0) {
                        CommonUtils.showBackorderDialog(getActivity(),
                                mProductQuantity + "", new Callback() {
                                    @Override
                                    public void update(String response) {
                                        // The null check covers the field, because this runs later
                                        // from the dialog.
                                        if (mProducts != null) {
                                            mProducts.getProduct().setQuantity(mProductQuantity);
                                        }
                                        txtQuantity.setText("" + mQuantity);
                                        productListPresentor.addToCart(mProductDetailID,
                                                mProductQuantity, mUomId, mProductPrice, isRepUser, mIsSpecial);
                                    }
                                });
                    } else {
                        // Zero or negative stock refuses the add with the season or stock message,
                        // and the quantity is reset to 0.
                        if (mProducts.getProduct().isOutofSeason()) {
                            hideProgressbar();
                            CommonUtils.showNoSeasonAvailble(getActivity());
                            mProducts.getProduct().setQuantity(0);
                        } else {
                            hideProgressbar();
                            CommonUtils.showNoStockAvailble(getActivity());
                            mProducts.getProduct().setQuantity(0);
                        }
                    }
                } else {
                    // When the quantity equals stock, this test is true, so the quantity is
                    // added directly.
                    if (mQuantity <= mProductQuantity) {
                        if (mProductQuantity >= 0) {
                            productListPresentor.addToCart(mProductDetailID, mQuantity, mUomId, mProductPrice,
                                    isRepUser, mIsSpecial);
                        }
                    } else {
                        if (mProducts.getProduct().isOutofSeason()) {
                            hideProgressbar();
                            CommonUtils.showNoSeasonAvailble(getActivity());
                            mProducts.getProduct().setQuantity(0);
                        } else {
                            hideProgressbar();
                            CommonUtils.showNoStockAvailble(getActivity());
                            mProducts.getProduct().setQuantity(0);
                        }
                    }
                }
            } else {
                // With backorders off, stock of 0 or more sends the add, and negative stock shows
                // the season or stock message.
                if (mProductQuantity >= 0) {
                    productListPresentor.addToCart(mProductDetailID, mQuantity, mUomId, mProductPrice, isRepUser, mIsSpecial);
                } else {
                    if (mProducts.getProduct().isOutofSeason()) {
                        hideProgressbar();
                        CommonUtils.showNoSeasonAvailble(getActivity());
                        mProducts.getProduct().setQuantity(0);
                    } else {
                        hideProgressbar();
                        CommonUtils.showNoStockAvailble(getActivity());
                        mProducts.getProduct().setQuantity(0);
                    }
                }
            }
        }
    }


    /**
     * Returns how many base units one of the given unit holds. It returns the quantity per unit of
     * the entry whose UOMID equals mUomId. equals compares the boxed Integers by value, and
     * entries with a null ID are skipped. No match gives 1. For example, with entries 3 → 1 and 7
     * → 12, ID 7 gives 12 and ID 9 gives 1. A null or empty list falls back to the prices object
     * of the loaded product.
     */
    private Float getTotalUnits(List<GetProductDetailResponse.DynamicUOM> dynamicUOM, Integer mUomId) {
        Float quantity = 1f;
        if (dynamicUOM != null && dynamicUOM.size() > 0) {

            for (int i = 0; i < dynamicUOM.size(); i++) {
                if (dynamicUOM.get(i).getUOMID() != null && dynamicUOM.get(i).getUOMID().equals(mUomId)) {
                    return dynamicUOM.get(i).getQuantityPerUnit();
                }
            }
        } else {
            return mProducts.getProduct().getPrices().getQuantityPerUnit();
        }
        return quantity;
    }

    @Override
    public void unFavSuccess() {
        // Clears the favourite flag so a reload shows the empty star, matching the icon set here.
        mProducts.getProduct().setInPantry(false);
        imgStar.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_star,
                0, 0, 0);
        hideProgressbar();
    }

    @Override
    public void unFavSuccess(int PositionProductUnit) {

    }

    @Override
    public void moveNext(int selectedProductId) {
        Bundle bundle = new Bundle();
        bundle.putInt(Constants.KEY_PRODUCTID, selectedProductId);
        bundle.putBoolean("KEY_IS_MENUOPTIONS_ICON_VISIBLE", true);
        Fragment mFragment = new ProductDetailFragment();
        mFragment.setArguments(bundle);
        replaceFragment(R.id.activity_main_container_frame, mFragment,
                "ProductDetailFragment", true, getActivity());
    }

    @Override
    public void spinnerChanged() {

    }
}
