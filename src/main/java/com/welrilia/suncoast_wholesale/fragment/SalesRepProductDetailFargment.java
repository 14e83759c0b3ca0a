/*
 * Shows one product to a sales rep and adds it to the current customer's cart. setContentView
 * inflates the layout and initView binds the views, reads the cached feature flags and asks the
 * presenter for the product. The presenter answers through setProductDetailData, which fills the
 * screen, keeps the result in products and sets the unit of measure in mUomId. The add button, the
 * quantity label and the keyboard Done key all choose a price and go through addToCart, which
 * checks stock before calling the presenter. productAddedSuccessfully then shows a message and
 * asks for the cart count. Every click handler reads products, so each relies on
 * setProductDetailData having run first.
 */
package com.welrilia.suncoast_wholesale.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrilia.suncoast_wholesale.PresentorImpl.SalesRepProductDetailPresentorImpl;
import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.activities.HomeActivity;
import com.welrilia.suncoast_wholesale.adapters.ProductDetailImageListAdapter;
import com.welrilia.suncoast_wholesale.adapters.ProductDetailUnitAdapter;
import com.welrilia.suncoast_wholesale.base.BaseFragment;
import com.welrilia.suncoast_wholesale.model.AllFeaturesResponse;
import com.welrilia.suncoast_wholesale.model.GetCustomerFeatureResponse;
import com.welrilia.suncoast_wholesale.model.GetProductDetailResponse;
import com.welrilia.suncoast_wholesale.model.GetProductListResponse;
import com.welrilia.suncoast_wholesale.model.GetRepCustomerResponse;
import com.welrilia.suncoast_wholesale.model.GetTempCartItemsResponse;
import com.welrilia.suncoast_wholesale.presentor.SalesRepProductDetailPresenter;
import com.welrilia.suncoast_wholesale.utils.CommonUtils;
import com.welrilia.suncoast_wholesale.utils.Constants;
import com.welrilia.suncoast_wholesale.utils.InputFilterDecimal;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.utils.Utilities;
import com.welrilia.suncoast_wholesale.view.AddSpeciallPriceCallBack;
import com.welrilia.suncoast_wholesale.view.Callback;
import com.welrilia.suncoast_wholesale.view.ChangeSpecialPriceCallBack;
import com.welrilia.suncoast_wholesale.view.QuantityCallBack;
import com.welrilia.suncoast_wholesale.view.SalesRepProductDetailView;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Objects;

/**
 * The presenter built in initView calls back into this class through the SalesRepProductDetailView
 * methods. This class calls the presenter for the detail load, cart adds, special prices and the
 * cart count.
 */
public class SalesRepProductDetailFargment extends BaseFragment implements SalesRepProductDetailView {

    /**
     * Root of the inflated layout. initView finds every child view through it, so it must be
     * assigned before initView runs.
     */
    private View mProductDetailView;
    private TextView txtProductName, txtProductPrice, txtProductCode, txtUom;
    private TextView txtCategory, txtSubCategory, txtQuantityValue, txtProductDesc;
    private RecyclerView rvProductImageList;
    private SalesRepProductDetailPresenter mSalesRepProductDetailPresenter;
    private ImageView imgProduct;
    private LinearLayout llMainLayout;
    private EditText etQuantity;
    private Spinner spinProductUnit;
    /**
     * mUomId is the unit sent with every cart add and special-price request. setProductDetailData
     * or setDynamicUomList sets it, and tapping the unit label changes it. mProductDetailID is the
     * product id from the loaded result and is the id sent to the cart.
     */
    private int mUomId, mProductDetailID;
    /**
     * Stays null when the activity has no customer profile, and is then passed on as null to every
     * presenter call.
     */
    private Integer mCustomerId;
    /**
     * Stays 0 when the fragment has no arguments. It is the id requested in initView and requested
     * again in changeSpecialPrice.
     */
    private Integer productId = 0;
    /**
     * Feature flags cached in shared preferences. They choose the quantity widget, the weekly
     * sales row, the currency text and whether the backorder check runs.
     */
    private AllFeaturesResponse allFeaturesResponse;
    /**
     * Quantity last chosen, counted in the unit held by mUomId. The add button sends it as it
     * stands, and the success message counts with it.
     */
    private float mQuantity;
    private LinearLayoutManager mLayoutManager;
    /**
     * Detail result from the last load. It is null until setProductDetailData runs.
     */
    private GetProductDetailResponse.Result products;
    private String mProductCode;
    /**
     * Name of the unit shown in txtUom. productAddedSuccessfully words its message from it and
     * treats null as "Each".
     */
    private String selectedUomName;

    /**
     * Labels for the eight weekly sales figures, filled in week order from week 1 to week 8.
     */
    private TextView weeklyOneItem,weeklyTwoItem,weeklyThreeItem,weeklyFourItem,weeklyFiveItem,weeklySixItem,weeklySevenItem,weeklyEightItem;

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Pan mode shifts the window rather than resizing it, so the focused quantity field stays
        // in view when the keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Inflated without a parent, so layout params on the XML root are not resolved against a
        // container.
        mProductDetailView = inflater.inflate(R.layout.frag_salerep_product_detail, null);
        // Must come after inflation, since initView looks up every view in mProductDetailView.
        initView();
        return mProductDetailView;
    }

    private void initView() {
        // Assumes the host is a HomeActivity. The header shows the selected customer's name, or
        // the generic product detail title when no customer profile is set.
        if (((HomeActivity) getActivity()).getCustomerProfile() != null) {
            setHeaderTitle(((HomeActivity) getActivity()).getCustomerProfile().getCustomerName());
        }else {
            setHeaderTitle(getString(R.string.title_prod_detail));
        }


        setLeftHeaderIcon(R.drawable.ic_arrow_back_blue);

        // Read from the PEOPLE_PREFERENCES store under the feature key. The same object is reused
        // for the rest of the fragment's life and is not re-read after a reload.
        allFeaturesResponse = (AllFeaturesResponse) Utilities.getInstance(getActivity())
                .readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_FEATURE);

        txtProductName = mProductDetailView.findViewById(R.id.txtProductName);
        txtProductPrice = mProductDetailView.findViewById(R.id.txtProductPrice);
        txtProductCode = mProductDetailView.findViewById(R.id.txtProductCode);
        txtUom = mProductDetailView.findViewById(R.id.txtUom);

        TextView txtHeaderRep = mProductDetailView.findViewById(R.id.txtHeaderRep);
        TextView txtHeaderCategory = mProductDetailView.findViewById(R.id.txtHeaderCategory);
        TextView txtHeaderSubCategory = mProductDetailView.findViewById(R.id.txtHeaderSubCategory);
        TextView txtHeaderQty = mProductDetailView.findViewById(R.id.txtHeaderQty);
        TextView txtRepName = mProductDetailView.findViewById(R.id.txtRepName);
        txtCategory = mProductDetailView.findViewById(R.id.txtCategory);
        txtSubCategory = mProductDetailView.findViewById(R.id.txtSubCategory);
        txtQuantityValue = mProductDetailView.findViewById(R.id.txtQuantityValue);
        TextView txtHeaderProductDesc = mProductDetailView.findViewById(R.id.txtHeaderProductDesc);
        txtProductDesc = mProductDetailView.findViewById(R.id.txtProductDesc);
        Button btnSpecialPrice = mProductDetailView.findViewById(R.id.btnSpecialPrice);
        Button btnAddToCart = mProductDetailView.findViewById(R.id.btnAddToCart);
        rvProductImageList = mProductDetailView.findViewById(R.id.rvProductImageList);
        spinProductUnit = mProductDetailView.findViewById(R.id.spinProductUnit);
        imgProduct = mProductDetailView.findViewById(R.id.imgProduct);

        weeklyOneItem = mProductDetailView.findViewById(R.id.weeklyOneItem);
        weeklyTwoItem = mProductDetailView.findViewById(R.id.weeklyTwoItem);
        weeklyThreeItem = mProductDetailView.findViewById(R.id.weeklyThreeItem);
        weeklyFourItem = mProductDetailView.findViewById(R.id.weeklyFourItem);
        weeklyFiveItem = mProductDetailView.findViewById(R.id.weeklyFiveItem);
        weeklySixItem = mProductDetailView.findViewById(R.id.weeklySixItem);
        weeklySevenItem = mProductDetailView.findViewById(R.id.weeklySevenItem);
        weeklyEightItem = mProductDetailView.findViewById(R.id.weeklyEightItem);

        LinearLayout llWeeklySales = mProductDetailView.findViewById(R.id.llweeklySales);

        llMainLayout = mProductDetailView.findViewById(R.id.llMainLayout);
        etQuantity = mProductDetailView.findViewById(R.id.etQuantity);
        // Names and section headers use the medium face; the price and the description header use
        // bold; values and buttons use regular. Each call loads the font file from assets again.
        txtProductName.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Medium_0.ttf"));
        txtProductPrice.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Bold_0.ttf"));
        txtProductCode.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Regular_0.ttf"));
        txtUom.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Regular_0.ttf"));
        txtHeaderRep.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Medium_0.ttf"));
        txtHeaderCategory.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Medium_0.ttf"));
        txtHeaderSubCategory.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Medium_0.ttf"));
        txtHeaderQty.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Medium_0.ttf"));
        txtRepName.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Regular_0.ttf"));
        txtCategory.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Regular_0.ttf"));
        txtSubCategory.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Regular_0.ttf"));
        txtQuantityValue.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Regular_0.ttf"));
        txtHeaderProductDesc.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Bold_0.ttf"));
        txtProductDesc.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Regular_0.ttf"));
        btnSpecialPrice.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Regular_0.ttf"));
        btnAddToCart.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Regular_0.ttf"));
        // Horizontal and not reversed, so the image thumbnails scroll sideways from the left.
        mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvProductImageList.setLayoutManager(mLayoutManager);
        // Without arguments the default 0 is kept and still sent to the presenter.
        if (getArguments() != null) {
            productId = getArguments().getInt(Constants.KEY_PRODUCTID);
        }
        // All three views share this fragment's onClick, which dispatches on the view id.
        btnAddToCart.setOnClickListener(this);
        txtQuantityValue.setOnClickListener(this);
        btnSpecialPrice.setOnClickListener(this);

        ((HomeActivity) getActivity()).hideSearchView();
        ((HomeActivity) getActivity()).hideCopyMenuIcon();
        ((HomeActivity) getActivity()).showToolBar();
        ((HomeActivity) getActivity()).showMenuCartIcon();
        ((HomeActivity) getActivity()).hideBarcodeMenu();
        // Reads the customer id from the activity's customer profile; without one the id stays
        // null.
        setCustomerId(((HomeActivity) getActivity()).getCustomerProfile());
        // Shows the stored USER_NAME, or empty text when none has been written.
        txtRepName.setText(PreferenceHandler.readString(getActivity(), "USER_NAME", ""));
        // The weekly sales row is shown only when the features object, its result and the
        // show-product-history flag are all present and true. A missing object or result hides the
        // row, the same as a false flag.
        llWeeklySales.setVisibility(allFeaturesResponse!=null && allFeaturesResponse.getResult()!=null?allFeaturesResponse.getResult().getShowProductHistory()?View.VISIBLE:View.GONE:View.GONE);

        // The only place the presenter is created. The detail request follows at once, and its
        // answer is expected through setProductDetailData.
        mSalesRepProductDetailPresenter = new SalesRepProductDetailPresentorImpl(this, getActivity());
        mSalesRepProductDetailPresenter.getProductDetail(productId, mCustomerId);

        if (allFeaturesResponse != null && allFeaturesResponse.getResult().getEnableRepToAddSpecialPrice()) {
            btnSpecialPrice.setVisibility(View.GONE);
        } else {
            btnSpecialPrice.setVisibility(View.GONE);
        }

    }

    private void setCustomerId(GetRepCustomerResponse.Customer mCustomerProfile) {
        if (mCustomerProfile != null)
            mCustomerId = mCustomerProfile.getCustomerID();
    }

    @Override
    public void showProgress() {
        showProgressbar();
    }

    @Override
    public void noInternet() {
        showToast(getString(R.string.no_internet), Toast.LENGTH_LONG);
    }

    /**
     * Fills the screen from a loaded result and keeps it in products for the handlers below. The
     * popup flag picks the quantity widget: a label that opens a dialog, or an edit field for
     * typed input. The customer feature isDynamicUOM picks the price source: the single price
     * block here, or the unit list in setDynamicUomList. Calling it again on reload rebinds every
     * listener and adapter.
     */
    @Override
    public void setProductDetailData(GetProductDetailResponse.Result productDetailData) {
        products = productDetailData;
        // The main layout becomes visible only once data has arrived, so an empty screen is not
        // shown while loading.
        llMainLayout.setVisibility(View.VISIBLE);
        txtProductName.setText(productDetailData.getProduct().getProductName());

        mProductCode = productDetailData.getProduct().getProductCode();
        // The code label is the txt_code_no string followed directly by the product code, with no
        // separator added here.
        txtProductCode.setText(String.valueOf(getString(R.string.txt_code_no) + mProductCode));
        mProductDetailID = productDetailData.getProduct().getProductID();

        // An empty first description shows no_desc_avail. Otherwise the three parts are joined
        // with single spaces, so "Soap", "" and "" give "Soap  " with two trailing spaces.
        txtProductDesc.setText(productDetailData.getProduct().getDescription().equals("") ? getString(R.string.no_desc_avail) : productDetailData.getProduct().getDescription()+" "+productDetailData.getProduct().getDescription2()+" "+productDetailData.getProduct().getDescription3());
        txtCategory.setText(productDetailData.getProduct().getMainCategoryName());
        txtSubCategory.setText(productDetailData.getProduct().getCategoryName());

        // Stores a zero quantity back as 0.0f. In popup mode the "0" set here is replaced a few
        // lines below by the rounded value.
        if (productDetailData.getProduct().getQuantity() == 0) {
            txtQuantityValue.setText("0");
            productDetailData.getProduct().setQuantity(0.0f);
        }

        // Both branches start mQuantity at the product's stored quantity. That keeps the add
        // button's quantity in step with what the widget shows.
        if (allFeaturesResponse != null && allFeaturesResponse.getResult() != null
                && allFeaturesResponse.getResult().isShowQuantityPopup()) {
            txtQuantityValue.setVisibility(View.VISIBLE);
            etQuantity.setVisibility(View.GONE);
            txtQuantityValue.setText(String.valueOf(Utilities.roundTwoFloat(productDetailData.getProduct().getQuantity())));
            mQuantity = productDetailData.getProduct().getQuantity();
        } else {
            etQuantity.setFilters(new InputFilter[]{new InputFilterDecimal(5, 2)});
            etQuantity.setVisibility(View.VISIBLE);
            txtQuantityValue.setVisibility(View.GONE);
            etQuantity.setText(String.valueOf(Utilities.roundTwoFloat(productDetailData.getProduct().getQuantity())));
            mQuantity = productDetailData.getProduct().getQuantity();
        }

        // Gaining focus clears the field so a fresh amount can be typed. The keyboard is asked to
        // show on both gaining and losing focus.
        etQuantity.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    etQuantity.setText("");
                }
                Utilities.showHideKeyboard(true);
            }
        });
        // A touch makes the field focusable again. Returning false leaves the touch unconsumed, so
        // normal cursor placement and focus change still happen.
        etQuantity.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                etQuantity.setFocusable(true);
                etQuantity.setFocusableInTouchMode(true);
                return false;
            }
        });

        // The Done key adds to the cart straight from the typed amount, without the add button.
        etQuantity.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    Utilities.showHideKeyboard(false);
                    // Price source order: the fixed price block when present; else the spinner's
                    // selected unit when there are two or more dynamic units; else the first
                    // dynamic unit. onClick repeats this order in all three of its cases.
                    Double finalPrice = 0.00;
                    boolean isSpecial;
                    if (products.getProduct().getPrices() != null) {
                        finalPrice = products.getProduct().getPrices().getPrice();
                        isSpecial = products.getProduct().getPrices().isSpecial();
                    } else if (products.getProduct().getDynamicUOM() != null && products.getProduct().getDynamicUOM().size() > 1) {
                        finalPrice = products.getProduct().getDynamicUOM().get(spinProductUnit.getSelectedItemPosition()).getPrice();
                        isSpecial = products.getProduct().getDynamicUOM().get(spinProductUnit.getSelectedItemPosition()).isSpecial();

                    } else {
                        finalPrice = products.getProduct().getDynamicUOM().get(0).getPrice();
                        isSpecial = products.getProduct().getDynamicUOM().get(0).isSpecial();
                    }
                    // An empty field falls back to the stored quantity; otherwise the text is
                    // parsed. For example, "" keeps the stored value and "2.5" gives 2.5.
                    // Float.parseFloat throws NumberFormatException on text it cannot read.
                    mQuantity = etQuantity.getText().toString().trim().isEmpty() ? products.getProduct().getQuantity() : etQuantity.getText().toString().trim().length() > 0 ? Float.parseFloat(etQuantity.getText().toString().trim()) : products.getProduct().getQuantity();
                    // Writes the float back, so a typed "2" is shown as "2.0".
                    etQuantity.setText(String.valueOf(mQuantity));
                    // Only stock above zero reaches addToCart. Zero or negative stock shows the
                    // not-available dialog instead.
                    if (products.getProduct().getStockQuantity() > 0f) {
                        addToCart(mProductDetailID, mQuantity, mUomId, finalPrice, mCustomerId, isSpecial, products.getProduct().getGST());
                    } else {
                        showMessage(getString(R.string.stock_not_available));
                    }
                }
                // Returning false lets the editor's default Done handling still run after this
                // one.
                return false;
            }
        });

        // With an image list, the first image goes into the main view. Without one, the single
        // image URL is tried and the thumbnail strip is hidden.
        if (productDetailData.getProduct().getProductImages() != null && productDetailData.getProduct().getProductImages().size() > 0) {
            setProductImage(productDetailData.getProduct().getProductImages());
        } else {
            // This runs before the Picasso request, so the placeholder shows until Picasso's
            // load, cached or not, replaces it.
            imgProduct.setImageResource(R.drawable.ic_image_placeholder_custom);
            if (productDetailData.getProduct().getProductImage() != null && productDetailData.getProduct().getProductImage().trim().length() > 0) {
                // Only spaces are replaced by %20; no other characters in the URL are encoded. An
                // empty or blank URL skips the load and leaves the placeholder.
                Picasso.with(getActivity()).load(productDetailData.getProduct().getProductImage().replace(" ", "%20"))
                        .placeholder(R.drawable.ic_image_placeholder_custom).error(R.drawable.ic_image_placeholder_custom).into(imgProduct);
            }
            rvProductImageList.setVisibility(View.GONE);
        }

        // IN-line products get their own name colour
        txtProductName.setTextColor(ContextCompat.getColor(getActivity(),productDetailData.getProduct().isStatusIN()?R.color.in_line_color:R.color.sales_rep_product_list_color));
        // Applied after the in-line colour, so a rewards product is always green whatever its
        // in-line status.
        if (productDetailData.getProduct().isCountrywideRewards){
            txtProductName.setTextColor(ContextCompat.getColor(getActivity(),R.color.tick_green));
        }
        if (productDetailData.getProduct().getProductImages() != null && productDetailData.getProduct().getProductImages().size() > 0) {
            // Built only when the list is non-empty, and given this fragment as its last argument.
            ProductDetailImageListAdapter adapter = new ProductDetailImageListAdapter(productDetailData.getProduct().getProductImages(), getActivity(), null, this);
            rvProductImageList.setAdapter(adapter);
        }

        // The customer feature flags decide whether price and unit come from the single price
        // block or from the dynamic unit list.
        GetCustomerFeatureResponse features = (GetCustomerFeatureResponse) Utilities.getInstance(getActivity())
                .readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_CUSTOMER_FAETURE);
        if (!features.getResult().getCustomerFeatures().isDynamicUOM()) {
            if (getActivity() != null)
                txtProductPrice.setTextColor(ContextCompat.getColor(getActivity(), !productDetailData.getProduct().getPrices().isPromotional() && !productDetailData.getProduct().getPrices().isSpecial() ? R.color.sales_rep_product_list_color : (productDetailData.getProduct().getPrices().isSpecial() ? R.color.red_bright : R.color.promotion_color)));

            txtUom.setText(productDetailData.getProduct().getuOMDesc());
            selectedUomName = productDetailData.getProduct().getuOMDesc();
            // A non-zero price shows the currency followed by Utilities.round of the price. A
            // price of exactly 0.00 shows the market_price text, then a space and the currency.
            txtProductPrice.setText(productDetailData.getProduct().getPrices().getPrice() != 0.00 ? (String.valueOf(allFeaturesResponse.getResult().getCurrency() + Utilities.round(productDetailData.getProduct().getPrices().getPrice()))) : getString(R.string.market_price) + " " + allFeaturesResponse.getResult().getCurrency());
            mUomId = productDetailData.getProduct().getUOMID();
            // The unit label uses the in-line colour only when the price's unit matches the last
            // ordered unit. A last-order id of 0 or less means no earlier order, so the default
            // colour is used.
            if (productDetailData.getProduct().getLastOrderUOMID() > 0 && getActivity() != null) {
                if (productDetailData.getProduct().getPrices().getUOMID() == productDetailData.getProduct().getLastOrderUOMID())
                    txtUom.setTextColor(ContextCompat.getColor(getActivity(), R.color.in_line_color));
                else
                    txtUom.setTextColor(ContextCompat.getColor(getActivity(), R.color.product_detail_color));
            } else {
                txtUom.setTextColor(ContextCompat.getColor(getActivity(), R.color.product_detail_color));
            }
        } else {
            setDynamicUomList(productDetailData.getProduct().getDynamicUOM());
        }

        // With no weekly sales object, all eight labels show "0", as setWeeklySale does for each
        // null or zero week.
        GetProductDetailResponse.WeeklySales weeklySales = productDetailData.getProduct().getWeeklySales();
        if (weeklySales != null) {
            setWeeklySale(weeklySales.getWeek1Sales(),weeklyOneItem);
            setWeeklySale(weeklySales.getWeek2Sales(),weeklyTwoItem);
            setWeeklySale(weeklySales.getWeek3Sales(),weeklyThreeItem);
            setWeeklySale(weeklySales.getWeek4Sales(),weeklyFourItem);
            setWeeklySale(weeklySales.getWeek5Sales(),weeklyFiveItem);
            setWeeklySale(weeklySales.getWeek6Sales(),weeklySixItem);
            setWeeklySale(weeklySales.getWeek7Sales(),weeklySevenItem);
            setWeeklySale(weeklySales.getWeek8Sales(),weeklyEightItem);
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

    }

    /**
     * Returns quantityPerUnit of the first unit whose id equals uomId. Returns 1 when the list is
     * null, empty or has no match, so a fixed-price product counts as one base unit per item.
     * Objects.equals compares the boxed values rather than references.
     */
    private Float getTotalUnits(List<GetProductDetailResponse.DynamicUOM> dynamicUOMList, Integer uomId) {
        Float itemTotalUnits = 1f;
        if (dynamicUOMList != null) {
            for (int i = 0; i < dynamicUOMList.size(); i++) {
                if (Objects.equals(dynamicUOMList.get(i).getUOMID(), uomId)) {
                    itemTotalUnits = dynamicUOMList.get(i).getQuantityPerUnit();
                    break;
                }
            }
        }
        return itemTotalUnits;
    }

    /**
     * Null or zero shows "0". Other values are rounded half up to a whole number, so 3.5 shows "4"
     * and 2.4 shows "2".
     */
    public void setWeeklySale(Float value, TextView view) {
        if (value == null || value == 0)
            view.setText("0");
        else {
            view.setText(String.valueOf(Math.round(value)));
        }
    }

    /**
     * The base class handles the click first; then only the three ids wired in initView are
     * handled here.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnAddToCart:
                // Sends mQuantity unchanged. It was last set by the quantity dialog, the Done key
                // or the loaded quantity.
                if (products.getProduct().getStockQuantity() > 0f) {
                    Double finalPrice = 0.00;
                    boolean isSpecial;
                    if (products.getProduct().getPrices() != null) {
                        finalPrice = products.getProduct().getPrices().getPrice();
                        isSpecial = products.getProduct().getPrices().isSpecial();
                    } else if (products.getProduct().getDynamicUOM() != null && products.getProduct().getDynamicUOM().size() > 1) {
                        finalPrice = products.getProduct().getDynamicUOM().get(spinProductUnit.getSelectedItemPosition()).getPrice();
                        isSpecial = products.getProduct().getDynamicUOM().get(spinProductUnit.getSelectedItemPosition()).isSpecial();

                    } else {
                        finalPrice = products.getProduct().getDynamicUOM().get(0).getPrice();
                        isSpecial = products.getProduct().getDynamicUOM().get(0).isSpecial();
                    }
                    addToCart(mProductDetailID, mQuantity, mUomId, finalPrice, mCustomerId, isSpecial, products.getProduct().getGST());
                } else {
                    showMessage(getString(R.string.stock_not_available));
                }
                break;
            case R.id.btnSpecialPrice:
                // The units per pack stay null on the fixed-price path and come from the chosen
                // unit on the dynamic paths. Two dialogs run in turn: the first collects the
                // change, the second confirms it, and only then does the presenter add the special
                // price. The presenter reports back through changeSpecialPrice, which reloads the
                // product.
                Double finalPrice = 0.00;
                Float getTotalUnit = null;
                if (products.getProduct().getPrices() != null) {
                    finalPrice = products.getProduct().getPrices().getPrice();
                } else if (products.getProduct().getDynamicUOM() != null && products.getProduct().getDynamicUOM().size() > 1) {
                    finalPrice = products.getProduct().getDynamicUOM().get(spinProductUnit.getSelectedItemPosition()).getPrice();
                    getTotalUnit = products.getProduct().getDynamicUOM().get(spinProductUnit.getSelectedItemPosition()).getQuantityPerUnit();

                } else {
                    finalPrice = products.getProduct().getDynamicUOM().get(0).getPrice();
                    getTotalUnit = products.getProduct().getDynamicUOM().get(0).getQuantityPerUnit();
                }

                CommonUtils.specialPriceApplyDialog(getActivity(), mProductDetailID, mUomId, finalPrice, mProductCode, getTotalUnit,products.getProduct().getInCart(), new ChangeSpecialPriceCallBack() {
                    @Override
                    public void changePriceData(int ProductId, int uomId, Double price,String units, Float perUnit, boolean isSpecial, boolean isGst) {
                        // The second dialog gets the unit, price and units chosen in the first. It
                        // sends the product id it returns, which may differ from mProductDetailID,
                        // to the presenter.
                        CommonUtils.specialPriceDialog(getActivity(), mProductDetailID, uomId, price,units, isSpecial, perUnit,isGst, new AddSpeciallPriceCallBack() {
                            @Override
                            public void changePriceProduct(int ProductId, int uomId, Double price, Float totalUnit, boolean isSpecial, boolean isGst) {
                                mSalesRepProductDetailPresenter.addSpecialPrice(uomId, price, ProductId, mCustomerId, totalUnit, isSpecial, isGst);
                            }
                        });
                    }

                    @Override
                    public void changeBackground() {

                    }
                });
                break;

            // Opens the quantity dialog. Its callback updates the label, mQuantity and the stored
            // product quantity before adding to the cart.
            case R.id.txtQuantityValue:
                if (products.getProduct().getStockQuantity() > 0f) {
                    Double finalPrices = 0.0;
                    boolean isSpecial;
                    if (products.getProduct().getPrices() != null) {
                        finalPrices = products.getProduct().getPrices().getPrice();
                        isSpecial = products.getProduct().getPrices().isSpecial();
                    } else if (products.getProduct().getDynamicUOM() != null && products.getProduct().getDynamicUOM().size() > 1) {
                        finalPrices = products.getProduct().getDynamicUOM().get(spinProductUnit.getSelectedItemPosition()).getPrice();
                        isSpecial = products.getProduct().getDynamicUOM().get(spinProductUnit.getSelectedItemPosition()).isSpecial();

                    } else {
                        finalPrices = products.getProduct().getDynamicUOM().get(0).getPrice();
                        isSpecial = products.getProduct().getDynamicUOM().get(0).isSpecial();
                    }
                    // The final argument is the unit's units per pack cut to an int, so 12.5
                    // becomes 12. A fixed-price product passes 1.
                    CommonUtils.quantityValueDialog(getActivity(), null, null, null, finalPrices,
                            mUomId, mProductDetailID, (float) 0, products, null,
                            false, false,
                            isSpecial, null, null,
                            products.getProduct().getGST(), PreferenceHandler.readString(getActivity(), PreferenceHandler.USER_TYPE, ""), false, new QuantityCallBack() {
                                @Override
                                public void setValue(Integer position, GetProductListResponse.Product product,
                                                     GetTempCartItemsResponse.CartItem data, Integer UomId, Double price,
                                                     float quantity, Integer productDetail, boolean flag, Boolean isSepcial, boolean isRecurringOrder,
                                                     boolean gst, boolean isBuyIn) {
                                    txtQuantityValue.setText(String.valueOf(quantity));
                                    mQuantity = quantity;
                                    products.getProduct().setQuantity(quantity);
                                    addToCart(productDetail, quantity, mUomId, price, mCustomerId, isSepcial, gst);
                                }
                            },getTotalUnits(products.getProduct().getDynamicUOM(), mUomId).intValue());
                } else {
                    showMessage(getString(R.string.stock_not_available));
                }
                break;
        }
    }

    /**
     * With the backorder flag set, compares the requested base units with stock. Example: 3
     * cartons of 12 is 36 against a stock of 30. Because 36 exceeds 30 and stock is above zero,
     * the backorder dialog appears. On confirm the quantity becomes 30 / 12 = 2.5 cartons, which
     * is shown, stored and sent. With a stock of 0 only the no-stock dialog shows and nothing is
     * sent. With the flag off, the quantity is sent unchanged.
     */
    private void addToCart(final Integer productDetail, final float quantity, final int mUomId, final Double finalPrice, final Integer mCustomerId, Boolean isSepcial, final boolean gst) {
        GetCustomerFeatureResponse features = (GetCustomerFeatureResponse) Utilities.getInstance(getActivity())
                .readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_CUSTOMER_FAETURE);
        if (allFeaturesResponse.getResult().getBackorder()) {
            float tempQuantity = quantity * getTotalUnits(products.getProduct().getDynamicUOM(), mUomId);
            if (tempQuantity > products.getProduct().getStockQuantity()) {
                if (products.getProduct().getStockQuantity() > 0f) {
                    final boolean finalIsSepcial = isSepcial;
                    CommonUtils.showBackorderDialog(getActivity(), products.getProduct().getStockQuantity() + "", new Callback() {
                        @Override
                        public void update(String response) {
                            // Confirming the dialog replaces the requested quantity with the most
                            // that stock covers, counted in the chosen unit.
                            mQuantity = products.getProduct().getStockQuantity() / getTotalUnits(products.getProduct().getDynamicUOM(), mUomId);
                            etQuantity.setText(mQuantity+"");
                            products.getProduct().setQuantity(products.getProduct().getStockQuantity() / getTotalUnits(products.getProduct().getDynamicUOM(), mUomId));
                            mSalesRepProductDetailPresenter.addToCart(productDetail, products.getProduct().getStockQuantity() / getTotalUnits(products.getProduct().getDynamicUOM(), mUomId), mUomId, finalPrice, mCustomerId, finalIsSepcial, gst);
                        }
                    });
                } else {
                    CommonUtils.showNoStockAvailble(getActivity());
                }
            } else {
                mSalesRepProductDetailPresenter.addToCart(productDetail, quantity, mUomId, finalPrice, mCustomerId, isSepcial, gst);
            }
        } else {
            mSalesRepProductDetailPresenter.addToCart(productDetail, quantity, mUomId, finalPrice, mCustomerId, isSepcial, gst);
        }

    }

    /**
     * With two or more units, the units are loaded into a spinner that stays hidden. The spinner
     * only holds the selected index that the price lookups read, and txtUom acts as the visible
     * selector. With a single unit, that unit is used directly.
     */
    private void setDynamicUomList(final List<GetProductDetailResponse.DynamicUOM> dynamicUOMList) {

        if (dynamicUOMList != null && dynamicUOMList.size() > 0 && dynamicUOMList.size() > 1) {
            txtUom.setVisibility(View.VISIBLE);
            spinProductUnit.setVisibility(View.GONE);
            ProductDetailUnitAdapter adapter = new ProductDetailUnitAdapter(dynamicUOMList, getActivity());
            spinProductUnit.setAdapter(adapter);
            for (int i = 0; i < dynamicUOMList.size(); i++) {
                // Selects the unit matching the product's own unit id. If none matches, the
                // spinner keeps its default position, and the label, price and mUomId keep
                // whatever they held before.
                if (dynamicUOMList.get(i).getUOMID() == products.getProduct().getUOMID()) {
                    spinProductUnit.setSelection(i);
                    txtUom.setText(dynamicUOMList.get(i).getuOMDesc());
                    selectedUomName = dynamicUOMList.get(i).getuOMDesc();
                    txtProductPrice.setText(dynamicUOMList.get(i).getPrice() != 0.00 ? (String.valueOf(allFeaturesResponse.getResult().getCurrency() + Utilities.round(dynamicUOMList.get(i).getPrice()))) : getString(R.string.market_price) + " " + allFeaturesResponse.getResult().getCurrency());
                    txtProductPrice.setTextColor(ContextCompat.getColor(getActivity(), !dynamicUOMList.get(i).isPromotional() && !dynamicUOMList.get(i).isSpecial() ? R.color.sales_rep_product_list_color : (dynamicUOMList.get(i).isSpecial() ? R.color.red_bright : R.color.promotion_color)));
                    mUomId = dynamicUOMList.get(i).getUOMID();

                    if (products.getProduct().getLastOrderUOMID() > 0 && getActivity() != null) {
                        if (dynamicUOMList.get(i).getUOMID() == products.getProduct().getLastOrderUOMID())
                            txtUom.setTextColor(ContextCompat.getColor(getActivity(), R.color.in_line_color));
                        else {
                            txtUom.setTextColor(ContextCompat.getColor(getActivity(), R.color.product_detail_color));
                        }
                    } else {
                        txtUom.setTextColor(ContextCompat.getColor(getActivity(), R.color.product_detail_color));
                    }

                }
            }
            // The drop-down arrow drawn at the end of the label shows that it can be tapped.
            txtUom.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.spinner_drop_down, 0);
            // Tapping the unit label cycles through the available units
            txtUom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int selected = spinProductUnit.getSelectedItemPosition();
                    // Moves to the next unit and wraps from the last to the first; with three
                    // units, position 2 goes to 0 and 0 goes to 1.
                    selected = (selected == spinProductUnit.getCount() - 1) ? 0 : selected + 1;
                    spinProductUnit.setSelection(selected);
                    txtUom.setText(dynamicUOMList.get(selected).getuOMDesc());
                    selectedUomName = dynamicUOMList.get(selected).getuOMDesc();
                    txtProductPrice.setTextColor(ContextCompat.getColor(getActivity(), !dynamicUOMList.get(selected).isPromotional() && !dynamicUOMList.get(selected).isSpecial() ? R.color.sales_rep_product_list_color : (dynamicUOMList.get(selected).isSpecial() ? R.color.red_bright : R.color.promotion_color)));
                    txtProductPrice.setText(dynamicUOMList.get(selected).getPrice() != 0.00 ? (String.valueOf(allFeaturesResponse.getResult().getCurrency() + Utilities.round(dynamicUOMList.get(selected).getPrice()))) : getString(R.string.market_price) + " " + allFeaturesResponse.getResult().getCurrency());
                    // Later cart adds and special prices use this unit. An amount already chosen
                    // is not converted to it.
                    mUomId = dynamicUOMList.get(selected).getUOMID();
                    if (products.getProduct().getLastOrderUOMID() > 0 && getActivity() != null) {
                        if (dynamicUOMList.get(selected).getUOMID() == products.getProduct().getLastOrderUOMID())
                            txtUom.setTextColor(ContextCompat.getColor(getActivity(), R.color.in_line_color));
                        else {
                            txtUom.setTextColor(ContextCompat.getColor(getActivity(), R.color.product_detail_color));
                        }
                    } else {
                        txtUom.setTextColor(ContextCompat.getColor(getActivity(), R.color.product_detail_color));
                    }
                }
            });
        } else {
            // The single-unit branch uses the first unit's price and colour rules. It shows the
            // label but, unlike the multi-unit branch, sets no tap listener.
            mUomId = dynamicUOMList.get(0).getUOMID();
            txtUom.setText(dynamicUOMList.get(0).getuOMDesc());
            selectedUomName = dynamicUOMList.get(0).getuOMDesc();
            txtProductPrice.setText(dynamicUOMList.get(0).getPrice() != 0.00 ? (String.valueOf(allFeaturesResponse.getResult().getCurrency() + Utilities.round(dynamicUOMList.get(0).getPrice()))) : getString(R.string.market_price) + " " + allFeaturesResponse.getResult().getCurrency());
            txtProductPrice.setTextColor(ContextCompat.getColor(getActivity(), !dynamicUOMList.get(0).isPromotional() && !dynamicUOMList.get(0).isSpecial() ? R.color.sales_rep_product_list_color : (dynamicUOMList.get(0).isSpecial() ? R.color.red_bright : R.color.promotion_color)));
            txtUom.setVisibility(View.VISIBLE);
            spinProductUnit.setVisibility(View.GONE);
            if (products.getProduct().getLastOrderUOMID() > 0 && getActivity() != null) {
                if (dynamicUOMList.get(0).getUOMID() == products.getProduct().getLastOrderUOMID())
                    txtUom.setTextColor(ContextCompat.getColor(getActivity(), R.color.in_line_color));
                else {
                    txtUom.setTextColor(ContextCompat.getColor(getActivity(), R.color.product_detail_color));
                }
            } else {
                txtUom.setTextColor(ContextCompat.getColor(getActivity(), R.color.product_detail_color));
            }
        }
    }

    private void setProductImage(List<GetProductDetailResponse.ProductImage> productImage) {
        // Only the first image is loaded into the main view, with the placeholder shown while
        // loading and on error.
        Picasso.with(getActivity()).load(productImage.get(0).getImageName().replace(" ", "%20"))
                .placeholder(R.drawable.ic_image_placeholder_custom).error(R.drawable.ic_image_placeholder_custom).into(imgProduct);
    }

    @Override
    public void hideProgress() {
        hideProgressbar();
    }

    @Override
    public void showProductDetailFailMessage(String errorMessage) {
        showToast(errorMessage, Toast.LENGTH_LONG);
    }

    @Override
    public void setSelectedProductImage(String imageName) {
        // Replaces the main image without a placeholder, so the old image stays until the new one
        // loads.
        Picasso.with(getActivity()).load(imageName.replace(" ", "%20")).into(imgProduct);
    }

    @Override
    public void showMessage(String successMsg) {
        showDialog(getString(R.string.app_name), successMsg);
    }

    /**
     * Counts 1 when the stored quantity is zero, otherwise mQuantity. EA and EACH use the unit
     * wording, CTN and CARTON the carton wording, and any other unit its own name. The plural form
     * is used above 1, so 1.5 cartons reads as plural. The rounded count is then put in front.
     */
    @Override
    public void productAddedSuccessfully(Integer cartId) {
        float mQty = 0;
        // Checked before the stored quantity is overwritten below, so it reflects the quantity
        // from before this add.
        if (products.getProduct().getQuantity() == 0) {
            mQty = 1;
        } else {
            mQty = mQuantity;
        }
        String selectedUom = selectedUomName == null ? "Each" : selectedUomName;
        String message = "";
        if (selectedUom.equalsIgnoreCase("EA")) {
            if (products.getProduct().isInCart) {
                message = getString(mQty > 1 ? R.string.units_update_success : R.string.unit_update_success);
            } else {
                message = getString(mQty > 1 ? R.string.units_added_success : R.string.unit_added_success);
            }
        } else if (selectedUom.equalsIgnoreCase("EACH")) {
            if (products.getProduct().isInCart) {
                message = getString(mQty > 1 ? R.string.units_update_success : R.string.unit_update_success);
            } else {
                message = getString(mQty > 1 ? R.string.units_added_success : R.string.unit_added_success);
            }
        } else if (selectedUom.equalsIgnoreCase("CTN")) {
            if (products.getProduct().isInCart) {
                message = getString(mQty > 1 ? R.string.cartons_update_success : R.string.carton_update_success);
            } else {
                message = getString(mQty > 1 ? R.string.cartons_add_success : R.string.carton_add_success);
            }
        } else if (selectedUom.equalsIgnoreCase("CARTON")) {
            if (products.getProduct().isInCart) {
                message = getString(mQty > 1 ? R.string.cartons_update_success : R.string.carton_update_success);
            } else {
                message = getString(mQty > 1 ? R.string.cartons_add_success : R.string.carton_add_success);
            }
        } else {
            if (products.getProduct().isInCart) {
                message = selectedUom + " update successfully in the cart";
            } else {
                message = selectedUom + " added successfully in the cart";
            }
        }
        message = Utilities.roundTwoFloat(mQty) + " " + message;
        productAddedToCartSuccessDialog(products.getProduct().getProductName(), message);
        // Set after the message is built, so the first add reads "added" and later adds read
        // "update".
        products.getProduct().isInCart = true;
        products.getProduct().setQuantity(mQuantity);
        // Stores the returned cart id under Existing_Cart. The cart count is requested next, and
        // its answer arrives in getCount.
        PreferenceHandler.writeInteger(getActivity(), PreferenceHandler.Existing_Cart, cartId);
        mSalesRepProductDetailPresenter.getCartCount(mCustomerId);
    }


    @Override
    public void getCount(Integer count, Double TotalPrice) {
        // Hands the item count and total price to the base class's salesRepCartCount.
        salesRepCartCount(count, TotalPrice);
    }

    @Override
    public void changeSpecialPrice() {
        // Reloads with the same product and customer ids, so setProductDetailData redraws the
        // screen with the new special price.
        mSalesRepProductDetailPresenter.getProductDetail(productId, mCustomerId);
    }
}
