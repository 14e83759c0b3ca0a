/*
 * Shows the customer's cart, lets them edit quantities, delete checked lines, add comments and
 * promo codes, and then place or save the order. The presenter loads cart pages and totals and
 * calls back through the MyCartView methods, which fill fields such as results, mCartID,
 * mCartTotal and productName. Those fields are then read by the order flow, which runs in a fixed
 * order: minimum-value check, date picker, optional freight confirmation, buy-in confirmation, and
 * finally either the checkout activity or a direct placeOrder call. Customer and global feature
 * flags are read from shared preferences and decide which checks, buttons and payment path apply.
 */
package com.welrilia.suncoast_wholesale.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.welrilia.suncoast_wholesale.PresentorImpl.MyCartPresentorImpl;
import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.activities.MainActivity;
import com.welrilia.suncoast_wholesale.adapters.GetAllCartItemsListAdapter;
import com.welrilia.suncoast_wholesale.adapters.GetRecurrtingCartItemsListAdapter;
import com.welrilia.suncoast_wholesale.base.BaseFragment;
import com.welrilia.suncoast_wholesale.interfaces.OnAlertDialogFragmentListener;
import com.welrilia.suncoast_wholesale.location.CustomLocationListener;
import com.welrilia.suncoast_wholesale.location.LocationUtilClass;
import com.welrilia.suncoast_wholesale.model.AllFeaturesResponse;
import com.welrilia.suncoast_wholesale.model.GetCustomerAddressesResponse;
import com.welrilia.suncoast_wholesale.model.GetCustomerCommentResponse;
import com.welrilia.suncoast_wholesale.model.GetCustomerFeatureResponse;
import com.welrilia.suncoast_wholesale.model.GetProductListResponse;
import com.welrilia.suncoast_wholesale.model.GetTempCartItemsResponse;
import com.welrilia.suncoast_wholesale.model.LatestSpecialResponse;
import com.welrilia.suncoast_wholesale.payment.CheckoutActivity;
import com.welrilia.suncoast_wholesale.presentor.MyCartPresentor;
import com.welrilia.suncoast_wholesale.utils.CommonUtils;
import com.welrilia.suncoast_wholesale.utils.Constants;
import com.welrilia.suncoast_wholesale.utils.DialogUtils;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.utils.Utilities;
import com.welrilia.suncoast_wholesale.view.AddToCartCallBack;
import com.welrilia.suncoast_wholesale.view.CallBackPromo;
import com.welrilia.suncoast_wholesale.view.Callback;
import com.welrilia.suncoast_wholesale.view.CallbackOrderNumber;
import com.welrilia.suncoast_wholesale.view.DatePickerDialogCallBack;
import com.welrilia.suncoast_wholesale.view.MyCartView;
import com.welrilia.suncoast_wholesale.view.PlaceOrderCallBack;
import com.welrilia.suncoast_wholesale.view.QuantityCallBack;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as the view for MyCartPresentor, receives the chosen date from DatePickerFragment through
 * DatePickerDialogCallBack, and receives location fixes through CustomLocationListener so the last
 * fix can be sent with a placed order.
 */
public class MyCartFragment extends BaseFragment implements MyCartView, DatePickerDialogCallBack, CustomLocationListener {
    private View mMyCartView;

    private TextView txtCartValue, txtGstAmt, txtOrderVal, txtPrice, txtNoData;
    private RecyclerView rvList;
    private Button btnAddItem, btnPlaceOrder, btnSaveOrder;
    private CheckBox checkBox;
    private EditText etAddComment;
    private TextInputLayout textInputAddComment;
    private RelativeLayout rlOption;
    /**
     * Adapter built by the presenter and handed over in setAdapter. Pagination, quantity refreshes
     * and deletion all use it, so it is null until the first page has arrived.
     */
    private GetAllCartItemsListAdapter getAllCartItemsListAdapter;
    private String mCommentText, userType;
    private String frequency;
    private Activity mActivity;
    /**
     * mCardID holds the cart id taken from getData. Save order, promo code, placeOrder and the
     * checkout intent all send it, so it must be set before any of them runs.
     */
    private Integer position, mCardID, mProductCommentID, commentID;
    private int mProductId;
    /**
     * Address id sent with the order. It starts at 0, may take the first address from
     * showAddressDialog, and goPlaceOrder resets it to 0 when there are no buy-in products.
     */
    private Integer mAddressID = 0;
    private Integer mOrderID = 0;
    private MyCartPresentor myCartPresentor;
    private MyCartView myCartView2;
    private LocationUtilClass mLocationUtilClass;
    /**
     * mUpdateCartItem is the cart item passed in the arguments under KEY_CART_ITEM_POSITION; it is
     * read only when a non-zero product id also arrived. getCartItem keeps the last item given to
     * getData.
     */
    private GetTempCartItemsResponse.CartItem mUpdateCartItem, getCartItem;
    /**
     * Rows currently held by the adapter. The select-all checkbox, changeTitle and checkToDelete
     * walk this list by index, and checkToDelete also removes deleted rows from it.
     */
    private List<GetTempCartItemsResponse.CartItem> results;
    private List<GetCustomerAddressesResponse.Result> result;
    /**
     * Names of buy-in products returned with the cart. A non-empty list makes every place-order
     * path show a confirmation dialog before the order is sent.
     */
    private ArrayList<String> productName;
    private String mOrderDate, mPoNumber;
    /**
     * Cart total reported by the presenter through getCartTotal. It is used for the freight
     * threshold and the checkout amount, and it is the base for the minimum-value check.
     */
    private Double mCartTotal, couponAmount;
    private boolean isRepUser;
    private boolean isFreightCharges = false;
    private boolean isCouponApplied;
    private boolean isFromAddItemToDefaultPantry;
    /**
     * Set to false just before changeTitle unchecks the header checkbox itself. This makes the
     * checkbox listener skip its select-all or clear-all loop for that one change and then reset
     * the flag.
     */
    private boolean isCheckedManually = true;
    LinearLayout llPromo, llFreight;
    TextView txtPriceExtGST, txtGST, txtTotal, txtPromo, txtFreight;
    View viewLine;
    private AllFeaturesResponse allFeaturesResponse;
    private Float volume = 0f;

    private long mSavedTime;
    /**
     * Adapter position of the row last edited in the quantity popup. updateCartItem later
     * refreshes that row through notifyQuantityChanged.
     */
    private int index;
    /**
     * Turns true only after checkToDelete has finished a deletion pass. setNoData then leaves the
     * screen when the cart has become empty.
     */
    private boolean isDeleted = false;
    /**
     * Address id saved by goOrderPlace. The next place-order click copies it back into mAddressID.
     */
    private long addressID = 0;
    /**
     * Passed to the checkout activity as "authonly". It stays false unless setAdapter receives a
     * non-null value.
     */
    private Boolean authPayment = false;
    Boolean IsDonationBox = true;
    /**
     * Starts true and turns false in setAdapter when any row is not a donation box. While it stays
     * true, Place Order skips the minimum-value check and the date picker.
     */
    private boolean isOnlyDonationBox = true;
    /**
     * Latest fix from the location listener, sent with the order. It stays null until the first
     * fix arrives, which only happens when location updates were started.
     */
    private Location location;
    /**
     * Minimum order value from setAdapter. A value of 0 or less turns the minimum-value check off.
     */
    private Double minCartValue = 0.0;
    /**
     * Sum of the prices of donation-box rows. It is subtracted from mCartTotal before the
     * minimum-value check, so donation items do not count toward the minimum.
     */
    private Double donationPrice = 0.0;
    /**
     * Promo discount from the promo dialog. It is subtracted from mCartTotal in the freight
     * subtotal and in the checkout amount; it stays 0.0 until a promo code is applied.
     */
    private Double discount = 0.0;
    /**
     * Recurring cart id from setAdapter. createUpdateRecurringCart passes it on as "planId".
     */
    private int RecurrCartID = 0;
    private boolean isSuspended = false;
    /**
     * Cursor into results used by checkToDelete. It moves forward one row per step and goes back
     * to 0 when the pass ends.
     */
    private int indexDelete = 0;

    /**
     * currentPage is the page asked for next. It starts at 0 and grows only when incrementPage
     * reports more pages; onUpdateCartValue resets it to 0.
     */
    private int pageIndex, totalPage, currentPage;

    private GetCustomerFeatureResponse customerFeatures;

    /**
     * Blocks further page requests while one is in flight. The scroll listener sets it true and
     * incrementPage clears it only when more pages exist, so after the last page it stays true and
     * scrolling asks for nothing more.
     */
    private boolean loading;
    private boolean isInitialSearchClose;
    private OnAlertDialogFragmentListener alertDialogListener;
    private boolean IsVisible, isRecurringOrder = false;


    /**
     * Inflates the cart layout and wires everything through intializeUi. Because that method also
     * starts the first presenter request, data loading begins as soon as the view is created.
     */
    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // With adjust-pan the window shifts up when the keyboard opens instead of resizing, so the
        // totals and buttons keep their layout while the comment field has focus.
        getActivity().getWindow().setSoftInputMode
                (WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // No parent is passed, so the layout is inflated without parent layout params and is
        // attached later by the fragment machinery.
        mMyCartView = inflater.inflate(R.layout.frag_my_cart, null);
        intializeUi(mMyCartView);
        return mMyCartView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps the host activity for the formatting code in getCount, updateCartValueText and the
        // promo and freight callbacks, which all read mActivity.getString.
        mActivity = getActivity();
    }

    /**
     * Sets up the header, views and listeners, reads the feature flags, and starts the presenter.
     * Order matters here: the presenter is created before the first page request and before
     * getCartCount, and the feature objects are read before the button visibility that depends on
     * them.
     */
    private void intializeUi(View view) {
        setHeaderBarTitle(getString(R.string.header_my_cart_title));
        setHeaderBarleftIcon(R.drawable.back);
        hideSearchMenu();
        hideSearchBar();
        showHeaderView();

        checkBox = view.findViewById(R.id.imgDelete);

        // Bundle.getInt returns 0 for a missing key, so a missing key leaves a default. If
        // getArguments() is null, the first call throws, the catch sets the defaults, mProductId
        // stays 0 and mUpdateCartItem stays null.
        try {
            mProductCommentID = getArguments().getInt(Constants.KEY_COMMENT_PRODUCT_ID);
            mProductId = getArguments().getInt(Constants.KEY_CART_PRODUCT_ID);
            mOrderID = getArguments().getInt(Constants.ORDER_ID);
            mUpdateCartItem = (GetTempCartItemsResponse.CartItem) getArguments().getSerializable("KEY_CART_ITEM_POSITION");

        } catch (Exception e) {
            // Falls back to order id 0 and comment id 0 so the normal first-page load still runs
            // when the arguments could not be read.
            mOrderID = 0;
            mProductCommentID = 0;
            e.printStackTrace();
        }

        // Any user type other than Constants.KEY_ROLE counts as a rep user; an unset type reads as
        // an empty string and so also counts as rep. The flag is sent with every cart, order and
        // save request.
        userType = PreferenceHandler.readString(getActivity(), PreferenceHandler.USER_TYPE, "");
        if (userType.equals(Constants.KEY_ROLE)) {
            isRepUser = false;
        } else {
            isRepUser = true;
        }
        txtPriceExtGST = view.findViewById(R.id.txtSubTotal);
        txtGST = view.findViewById(R.id.txtGST);
        txtTotal = view.findViewById(R.id.txtTotal);
        txtGstAmt = view.findViewById(R.id.txtGstAmt);
        txtOrderVal = view.findViewById(R.id.txtOrderVal);
        rvList = view.findViewById(R.id.rvList);
        etAddComment = view.findViewById(R.id.etAddComment);
        btnAddItem = view.findViewById(R.id.btnAddItem);
        btnPlaceOrder = view.findViewById(R.id.btnPlaceOrder);
        txtNoData = view.findViewById(R.id.txtNoData);
        rlOption = view.findViewById(R.id.llOption);
        btnSaveOrder = view.findViewById(R.id.btnSaveOrder);
        txtCartValue = view.findViewById(R.id.txtOrderValue);
        textInputAddComment = view.findViewById(R.id.textInputAddComment);
        txtPrice = view.findViewById(R.id.txtPrice);
        llPromo = view.findViewById(R.id.llpromo);
        viewLine = view.findViewById(R.id.viewLine);
        llFreight = view.findViewById(R.id.llFreight);
        // The buttons use a font bundled in assets. The comment field hint uses the font named by
        // the edit_text_hint_font string resource.
        btnAddItem.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Light_0.ttf"));
        btnPlaceOrder.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Light_0.ttf"));
        btnSaveOrder.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Light_0.ttf"));
        textInputAddComment.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),
                getString(R.string.edit_text_hint_font)));
        txtPromo = view.findViewById(R.id.textpromo);
        txtFreight = view.findViewById(R.id.txtFreight);
        // Promo, place-order, add-item and save buttons all go to the onClick below, which
        // dispatches on view id.
        txtPromo.setOnClickListener(this);
        btnPlaceOrder.setOnClickListener(this);
        btnAddItem.setOnClickListener(this);
        btnSaveOrder.setOnClickListener(this);

        // Pagination starts from page 0 every time the view is built.
        currentPage = 0;
        pageIndex = 0;
        ((LinearLayout) getActivity().findViewById(R.id.topTab)).setVisibility(View.GONE);
        setSearchBarTop();
        hideRightIcon();
        hideSaveIcon();
        hideMenuCartIcon();
        hideLogoutMenu();
        hideOptionMenu();
        hideSearchBarTop();
        hideSecondaryTab();
        hideTitleFilter();
        hideTabBar();
        showHeaderView();
        // Fills the comment box with a comment the activity already holds, which also sets
        // commentID so that focusing the box later edits that same comment.
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity.getCustomerComment() != null) {
            applyComment(mainActivity.getCustomerComment());
        }
        // The progress bar is shown before the first request, and hideProgress in setAdapter,
        // setNoData or the error callbacks takes it down.
        showProgress();
        myCartPresentor = new MyCartPresentorImpl(getActivity(), this);

        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        rvList.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        rvList.setLayoutManager(mLayoutManager);
        // The comment box is not typed into here. As soon as it gets focus, the app moves to the
        // comment screen, which goes on the back stack so Back returns to the cart.
        etAddComment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // When a comment exists, its id is passed so the comment screen opens it for
                    // editing; otherwise the screen opens with no arguments to create one.
                    if (commentID != null) {
                        Bundle bundle = new Bundle();
                        bundle.putInt(Constants.KEY_COMMENT_ID, commentID);
                        Fragment commentFragment = new GetCustomerCommentFragment();
                        commentFragment.setArguments(bundle);
                        replaceFragment(R.id.activity_main_container_frame, commentFragment,
                                "GetCustomerCommentFragment", true, getActivity());
                    } else {
                        replaceFragment(R.id.activity_main_container_frame,
                                new GetCustomerCommentFragment(),
                                "GetCustomerCommentFragment",
                                true,
                                getActivity());

                    }

                }
            }
        });

        // Header select-all checkbox. Checking or unchecking it marks every row the same way and
        // switches the left button between Delete and Back.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // When changeTitle has set the flag to false, this change came from code, so rows
                // are left as they are and the flag is reset.
                if (isCheckedManually) {
                    for (int j = 0; j < results.size(); j++) {
                        results.get(j).setChecked(isChecked);
                    }
                    getAllCartItemsListAdapter.notifyDataSetChanged();
                    // Every row now has the same checked state, so the button ends up as Delete
                    // when the box was checked and Back when it was cleared. With an empty list
                    // the text is left unchanged.
                    for (int j = 0; j < results.size(); j++) {
                        if (results.get(j).isChecked) {
                            btnAddItem.setText(R.string.delete);
                        } else {
                            btnAddItem.setText(R.string.back);
                        }
                    }
                } else {
                    isCheckedManually = true;
                }
            }
        });
        // Global features and customer features are read from the same shared-preference store.
        // allFeaturesResponse is read later without a null check at the promo and backorder steps.
        allFeaturesResponse = (AllFeaturesResponse) Utilities.getInstance(getActivity()).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_FEATURE);
        customerFeatures = (GetCustomerFeatureResponse) Utilities.getInstance(getActivity()).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_CUSTOMER_FAETURE);


        //show save order button only when the customer has the save order feature
        btnSaveOrder.setVisibility(customerFeatures != null && customerFeatures.getResult().getCustomerFeatures().isSaveOrder() ? View.VISIBLE : View.GONE);

        btnAddItem.setText(getString(R.string.back));
        // When prices are hidden for this customer, the price header loses its margins and is
        // centred.
        if (customerFeatures != null && !customerFeatures.getResult().getCustomerFeatures().isShowPrice()) {
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) txtPrice.getLayoutParams();
            param.setMargins(0, 0, 0, 0);
            txtPrice.setGravity(Gravity.CENTER);
            txtPrice.setLayoutParams(param);
        }
        // A non-zero product id in the arguments means a cart item arrived along with them. That
        // item's stored quantity, unit and price are sent again through updateCartItem instead of
        // loading the first page directly.
        if (mProductId != 0) {
            updateCartItem(mUpdateCartItem.isBuyIn(),
                    mUpdateCartItem.getProductID(),
                    mUpdateCartItem.getCartItemID(),
                    mUpdateCartItem.getCartID(),
                    mUpdateCartItem.getQuantity(),
                    mUpdateCartItem.getUOMID(),
                    mUpdateCartItem.getPrice(),
                    mUpdateCartItem.isSpecial(),
                    mProductCommentID,
                    mUpdateCartItem.getStockQuantity(),
                    mUpdateCartItem.getDynamicUOM(), null);
            mProductId = 0;
        } else {

            // Normal entry: ask for page 0 of the cart. The presenter answers through setAdapter
            // or setNoData.
            myCartPresentor.getAllCartListItems(mOrderID, isRepUser, currentPage);
        }

        // Endless scrolling: when the last rows come into view, the next page is asked for.
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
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

                // Example: 20 items loaded, 8 on screen, first visible position 12; 20 - 8 = 12 <=
                // 12, so a footer is added and page currentPage is requested. A list that fits on
                // screen never triggers this, because total must exceed visible.
                if (!loading) {
                    if (totalItemCount > visibleItemCount) {
                        if ((totalItemCount - visibleItemCount) <= pastVisiblesItems) {
                            if (getAllCartItemsListAdapter != null) {
                                getAllCartItemsListAdapter.addLoadingFooter();
                            }

                            if (mProductId != 0) {
                                updateCartItem(mUpdateCartItem.isBuyIn(),
                                        mUpdateCartItem.getProductID(),
                                        mUpdateCartItem.getCartItemID(),
                                        mUpdateCartItem.getCartID(),
                                        mUpdateCartItem.getQuantity(),
                                        mUpdateCartItem.getUOMID(),
                                        mUpdateCartItem.getPrice(),
                                        mUpdateCartItem.isSpecial(),
                                        mProductCommentID,
                                        mUpdateCartItem.getStockQuantity(),
                                        mUpdateCartItem.getDynamicUOM(), null);
                            } else {
                                myCartPresentor.getAllCartListItems(mOrderID, isRepUser, currentPage);
                            }

                            // Set after the request so further scroll events do nothing until
                            // incrementPage clears it.
                            loading = true;
                        }
                    }
                }
            }
        });
        // Same test as isRepUser: location tracking runs only for users whose type is not
        // Constants.KEY_ROLE.
        if (!PreferenceHandler.readString(getActivity(), PreferenceHandler.USER_TYPE, "").equals(Constants.KEY_ROLE)) {
            getLocationUpdates();
        }
        // Asks for the count and totals; the answer comes back in getCount, which fills the order
        // value and GST fields.
        myCartPresentor.getCartCount(isRepUser);
        // The promo-code link appears only when the global feature flag allows it.
        if (allFeaturesResponse.getResult().getPromoCode()) {
            txtPromo.setVisibility(View.VISIBLE);
        } else {
            txtPromo.setVisibility(View.GONE);
        }

    }

    //Get  Location Updates
    public void getLocationUpdates() {
        // Gets the shared location helper with this fragment as listener; fixes arrive in
        // onLocationChanged and failures in onConnectionFailed.
        mLocationUtilClass = LocationUtilClass.getInstance(getActivity(), this, true);
        mLocationUtilClass.startLocationListener();
    }

    /**
     * Copies a saved customer comment into the fields that save order and place order send, and
     * shows its text in the box.
     */
    private void applyComment(GetCustomerCommentResponse.Result customerComment) {
        mCommentText = customerComment.getCommentDescription();
        commentID = customerComment.getCommentID();
        etAddComment.setText(mCommentText);
    }


    /**
     * Asks whether the order should become recurring. Yes opens the recurring cart screen; No,
     * when placeOrder is true, carries on with the normal place-order steps in
     * processOrderAfterPromoCode.
     */
    private void showRecurringOrderPopUp(final boolean placeOrder) {
        ShowDoubleButtonCustomDialog(getString(R.string.recurring_popup_title), getString(R.string.recurring_popup_message),
                new OnAlertDialogFragmentListener() {
                    @Override
                    public void onPositiveButtonClick(int id) {
                        // Recurring is chosen, so the normal order flow stops here and the
                        // recurring cart screen takes over, on the back stack.
                        isRecurringOrder = true;
                        replaceFragment(R.id.activity_main_container_frame, new MyRecurringCart(),
                                "MyRecurringCart", true, getActivity());

                    }

                    @Override
                    public void onNegativeButtonClick(int id) {
                        // One-off order: only the caller that was placing an order goes on to
                        // delivery and payment.
                        isRecurringOrder = false;
                        if (placeOrder) {
                            processOrderAfterPromoCode();
                        }

                    }

                    @Override
                    public void onNeutralizeButtonClick(int id) {

                    }

                    @Override
                    public void onBackPress(int id) {

                    }

                    @Override
                    public void interfaceAttachError(int messageResourceId, String errorMsg) {

                    }
                }, 19937);
    }


    /**
     * Dispatches the four button clicks. Place order runs the gatekeeping checks, the left button
     * either deletes checked rows or goes back, save order sends the cart as a saved order, and
     * the promo link opens the promo dialog.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnPlaceOrder:
                final DatePickerFragment datepickerFragment = new DatePickerFragment();
                datepickerFragment.setDatePickerListener(this);
                // Restores the address chosen by the last goOrderPlace call, so a retried order
                // keeps the same address.
                mAddressID = (int) addressID;
                // A cart holding only donation-box items skips the minimum-value check and the
                // date picker and is sent at once with address 0.
                if (isOnlyDonationBox) {
                    goOrderPlace(0);
                } else if (minCartValue > 0 && (mCartTotal - donationPrice) < minCartValue) {
                    // Example: minimum 100, total 120, donations 30: 120 - 30 = 90 < 100, so the
                    // dialog that explains special items are excluded is shown. With no donations,
                    // the shorter message is shown instead.
                    if (donationPrice > 0) {
                        showDialog("Minimum Order Value", "Sorry, the minimum order value is " + mActivity.getString(R.string.title_currency) + Utilities.getFormatedNumber(String.valueOf(minCartValue)) + " and the minimum order value calculation excludes the value of the special item(s). Please add further items to ensure you can place your order.");
                    } else {
                        showDialog("Minimum Order Value", "Sorry, the minimum order value is " + mActivity.getString(R.string.title_currency) + Utilities.getFormatedNumber(String.valueOf(minCartValue)) + ". Please add further items to ensure you can place your order");
                    }
                } else if (allFeaturesResponse != null && allFeaturesResponse.getResult() != null && allFeaturesResponse.getResult().isStandingOrder()) {
                    // With standing orders on, the user first chooses between a recurring and a
                    // one-off order.
                    showRecurringOrderPopUp(true);
                } else {
                    // Passing the checks opens the date picker over the cart. The chosen date
                    // comes back through showDatePickerDialog, which goes on with freight and
                    // buy-in checks.
                    addFragment(R.id.activity_main_container_frame, datepickerFragment,
                            "DatePickerFragment", true, getContext());

                }

                break;
            case R.id.btnAddItem:
                // The left button does two jobs, and its current text decides which. The checkbox
                // listener and changeTitle keep that text in step with the row selection.
                if (btnAddItem.getText().toString().equalsIgnoreCase(getString(R.string.delete))) {
                    DeleteItemConfirmationDialog(getActivity(), results, myCartView2);
                } else {
                    onBackPress(R.id.activity_main_container_frame);
                }

                break;

            case R.id.btnSaveOrder:
                // Saves the cart using the cart id and order date from getData and the current
                // comment. The presenter answers through showSaveOrderMessage.
                myCartPresentor.saveOrder(mCardID, mOrderDate, commentID, mCommentText, isRepUser);
                break;
            case R.id.textpromo:
                // Opens the promo dialog with the cart id and total. When a code is applied, the
                // callback shows the new value and the discount and records the discount for later
                // totals.
                CommonUtils.addPromoCode(getActivity(), new CallBackPromo() {
                    @Override
                    public void update(Double cartValue, Double coupAmount) {
                        // Stored so that the freight subtotal and the checkout amount both
                        // subtract it.
                        discount = coupAmount;
                        txtPriceExtGST.setText(mActivity.getString(R.string.title_currency) + Utilities.getFormatedNumber("" + cartValue));
                        txtGST.setText("(" + mActivity.getString(R.string.title_currency) + Utilities.getFormatedNumber("" + coupAmount) + ")");

                        llPromo.setVisibility(View.VISIBLE);
                        viewLine.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onCancelListener() {

                    }
                }, mCardID, mCartTotal);
                break;
        }
    }

    /**
     * Picks the delivery path for a one-off order. With the date-picker feature on, pickup or
     * delivery-only go straight to fetching an address and other customers see the delivery popup
     * first. With it off, an optional freight confirmation comes first and then the PO number
     * dialog.
     */
    private void processOrderAfterPromoCode() {
        // Reads the saved time preference, defaulting to 0 when none is stored.
        mSavedTime = PreferenceHandler.readLong(getActivity(), PreferenceHandler.KEY_SAVE_CURRENT_TIME, 0);
        if (allFeaturesResponse != null && allFeaturesResponse.getResult() != null && allFeaturesResponse.getResult().isDatePickerEnabled()) {
            // Pickup orders record ORDER_MODE 2 before the address fetch. The freight checks
            // elsewhere only apply in mode 1, so pickup orders never get freight.
            boolean isPickUp = PreferenceHandler.readBoolean(getActivity(), "ISPICKUP", false);
            if (isPickUp) {
                PreferenceHandler.writeInteger(getActivity(), "ORDER_MODE", Constants.KEY_ORDER_MODE_PICKUP);
                myCartPresentor.getAddress();
            } else if (allFeaturesResponse != null && allFeaturesResponse.getResult() != null && allFeaturesResponse.getResult().getDeliveryOnly()) {
                myCartPresentor.getAddress();
            } else {
                // Neither pickup nor delivery-only: the user confirms in the delivery popup, whose
                // continue button fetches the address.
                showDeliveryPopup();
            }
        } else {
            // Freight is offered only when the customer has the freight feature and the order mode
            // is delivery, which is 1 and also the default when nothing is stored.
            if (customerFeatures != null && customerFeatures.getResult().getCustomerFeatures().isFreightChargeApplicable() && PreferenceHandler.readInteger(getActivity(), "ORDER_MODE", Constants.KEY_ORDER_MODE_DELIVERY) == Constants.KEY_ORDER_MODE_DELIVERY
                    && customerFeatures.getResult().getDeliveryCharges() != null && customerFeatures.getResult().getDeliveryCharges().size() > 0) {
                // Example: threshold 200, fee 15, total 150: 150 <= 200, so the freight message is
                // shown; a total of 250 goes straight to the PO dialog.
                if (mCartTotal <= customerFeatures.getResult().getDeliveryCharges().get(0).getOrderValue()) {
                    if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getDeliveryCharges() != null
                            && customerFeatures.getResult().getDeliveryCharges().size() > 0 && customerFeatures.getResult().getDeliveryCharges().get(0).getFrightMessage() != null) {
                        final String message = customerFeatures.getResult().getDeliveryCharges().get(0).getFrightMessage();
                        ShowDoubleButtonCustomDialog(getString(R.string.app_name), message,
                                new OnAlertDialogFragmentListener() {
                                    @Override
                                    public void onPositiveButtonClick(int id) {
                                        // Accepting freight marks the order so the checkout amount
                                        // and placeOrder include it, shows the freight row and
                                        // moves on to the PO number step.
                                        isFreightCharges = true;
                                        llFreight.setVisibility(View.VISIBLE);
                                        viewLine.setVisibility(View.VISIBLE);
                                        poNumberDialog();
                                        txtFreight.setText(mActivity.getString(R.string.title_currency) + Utilities.getFormatedNumber("" + customerFeatures.getResult().getDeliveryCharges().get(0).getDeliveryFee()));
                                        // The shown subtotal is total minus discount plus fee; for
                                        // example 150 - 10 + 15 = 155.
                                        txtPriceExtGST.setText(mActivity.getString(R.string.title_currency) + Utilities.getFormatedNumber("" + (mCartTotal - discount + customerFeatures.getResult().getDeliveryCharges().get(0).getDeliveryFee())));

                                    }

                                    @Override
                                    public void onNegativeButtonClick(int id) {
                                    }

                                    @Override
                                    public void onNeutralizeButtonClick(int id) {

                                    }

                                    @Override
                                    public void onBackPress(int id) {

                                    }

                                    @Override
                                    public void interfaceAttachError(int messageResourceId, String errorMsg) {

                                    }
                                }, 1
                        );
                    } else {
                        poNumberDialog();

                    }
                } else {
                    poNumberDialog();


                }

            } else {
                poNumberDialog();
            }
        }
    }

    /**
     * Asks for a purchase-order number when the customer's features require one. Entering or
     * skipping both go on to goPlaceOrder; skipping sends an empty string.
     */
    private void poNumberDialog() {
        // Features are read again from preferences here instead of from the customerFeatures
        // field.
        GetCustomerFeatureResponse features = (GetCustomerFeatureResponse) Utilities.getInstance(getActivity()).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_CUSTOMER_FAETURE);
        if (features != null && features.getResult().getCustomerFeatures().isPONumber()) {
            CommonUtils.showPurchaceOrderDialog(getActivity(), new CallbackOrderNumber() {
                @Override
                public void update(String orderNumber) {
                    goPlaceOrder(orderNumber);
                }

                @Override
                public void skip() {
                    goPlaceOrder("");
                }
            });
        } else {
            goPlaceOrder("");
        }
    }

    /**
     * Records the PO number and then gets the buy-in confirmation when needed. Every route ends in
     * goOrderPlace, which picks between checkout and direct placement.
     */
    public void goPlaceOrder(String mPoNumber) {
        this.mPoNumber = mPoNumber;
        AllFeaturesResponse allFeaturesResponse = (AllFeaturesResponse) Utilities.getInstance(getActivity()).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_FEATURE);
                // Buy-in products must be confirmed in a dialog listing their names; confirming
                // places the order with the current address.
                if (productName.size() > 0) {
                    CommonUtils.butInProductDialog(getActivity(), productName, new PlaceOrderCallBack() {
                        @Override
                        public void placeOrder() {
                            goOrderPlace(mAddressID);
                        }
                    });

                } else {
                    // With no buy-in products the address is reset to 0 before placing.
                    mAddressID = 0;
                    goOrderPlace(mAddressID);

                }
            }


    @Override
    public void showProgress() {
        showProgressbar();
    }

    /**
     * The progress bar is hidden half a second later, from a new background thread, instead of at
     * once.
     */
    @Override
    public void hideProgress() {

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        //Hide Loading
                        hideProgressbar();
                    }
                }).start();


    }

    @Override
    public void noInternet() {
        showToast(getString(R.string.no_internet), Toast.LENGTH_LONG);

    }

    /**
     * Called by the presenter after a cart item has been deleted, and it moves the deletion chain
     * on to the next checked row.
     */
    @Override
    public void goNext() {
        checkToDelete();
    }

    /**
     * When hasMorePage is true, moves to the next page and allows another scroll-triggered load.
     * When it is false, both stay as they are, so pagination stops.
     */
    @Override
    public void incrementPage(Boolean hasMorePage) {
        if (hasMorePage) {
            currentPage++;
            loading = false;
        }
    }

    /**
     * Takes the loaded page from the presenter and stores the rows, the buy-in names and the order
     * settings that the place-order flow reads, then shows the list and the option bar.
     */
    @Override
    public void setAdapter(GetAllCartItemsListAdapter getAllCartItemsListAdapter, List<GetTempCartItemsResponse.CartItem> results, Double mCartTotal, ArrayList<String> productName, Boolean authPayment, Double minCartValue, Boolean isRecurringOrder, Double donationPrice, int RecurrCartID) {
        this.getAllCartItemsListAdapter = getAllCartItemsListAdapter;
        this.results = results;
        this.productName = productName;

        // With suggestive selling on, suggestions are loaded for the cart that owns the first row.
        if (customerFeatures.getResult().getCustomerFeatures().isSuggestiveSell()) {
            myCartPresentor.loadSuggestions(results.get(0).getCartID());

        }
        // Any row that is not a donation box clears isOnlyDonationBox; each donation row adds its
        // price to donationPrice for the minimum-value check.
        this.donationPrice = 0.0;
        for (int i = 0; i < results.size(); i++) {
            if (results.get(i).getDonationBox() == false) {
                isOnlyDonationBox = false;
            } else {
                this.donationPrice += results.get(i).getPrice();
            }
        }

        // A null authorisation flag leaves the earlier value unchanged.
        if (authPayment != null) {
            this.authPayment = authPayment;
        }
        this.minCartValue = minCartValue;
        hideProgress();
        rlOption.setVisibility(View.VISIBLE);
        txtCartValue.setVisibility(View.VISIBLE);
        txtNoData.setVisibility(View.GONE);

        // The adapter is attached only after the totals and flags above are stored, so rows drawn
        // from it meet a fully set-up fragment.
        rvList.setAdapter(getAllCartItemsListAdapter);
        // Stored for createUpdateRecurringCart, which passes it as the plan id.
        this.RecurrCartID = RecurrCartID;

    }

    /**
     * Deletes one row on the server with the progress bar up; on success the presenter calls
     * goNext, which moves the deletion chain forward.
     */
    @Override
    public void deleteItem(Integer cartItemID) {
        showProgress();
        myCartPresentor.deleteCartProduct(cartItemID);
    }

    @Override
    public void showMessage(String message) {
        hideProgress();
        showToast(message, Toast.LENGTH_LONG);

    }

    @Override
    public void setErrorMessage(String message) {
        hideProgress();
        showToast(message, Toast.LENGTH_LONG);
    }

    /**
     * Records the cart id and order date that save order, place order, promo and the recurring
     * screen send.
     */
    @Override
    public void getData(GetTempCartItemsResponse.CartItem getCartItem) {
        this.getCartItem = getCartItem;
        this.mCardID = getCartItem.getCartID();
        this.mOrderDate = getCartItem.getOrderDate();
    }

    /**
     * Shows the empty-cart message and hides the totals and the option bar.
     */
    @Override
    public void setNoData(String msg) {
        hideProgress();
        txtNoData.setVisibility(View.VISIBLE);

        txtNoData.setText(getString(R.string.txt_no_data));

        txtCartValue.setVisibility(View.GONE);
        rlOption.setVisibility(View.GONE);
        // When the cart became empty through this screen's own delete pass, the fragment also pops
        // itself off the back stack.
        if (isDeleted) {
            popBackStack(getContext(), "MyCartFragment");
        }
    }

    @Override
    public void updateCartQuantityValue(GetTempCartItemsResponse.CartItem cartItem, Integer cartItemID, Double quantityValue, Integer uom) {

    }

    /**
     * Applies a quantity change from a cart row. When max or min order quantity features are on
     * and the new quantity breaks a limit, a limit dialog comes first; otherwise the update goes
     * straight through updateCartItem. In both cases it is only sent when the customer's
     * debtor-on-hold flag is present and false.
     */
    @Override
    public void updateCartProductItem(GetTempCartItemsResponse.CartItem cartItem, float quantityValue, Integer uom, Double price, Boolean isSpecial, int cartItemPosition) {
        // Both limits on: the maximum is tested first, so a quantity over the maximum never
        // reaches the minimum test.
        if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null &&
                customerFeatures.getResult().getCustomerFeatures().isMaxOQ() && customerFeatures.getResult().getCustomerFeatures().isMOQ()) {
            // A maximum of 0 means no limit. Example: max 10, quantity 12 shows the max dialog;
            // max 0 with quantity 12 moves on to the minimum test.
            if (results.get(cartItemPosition) != null && results.get(cartItemPosition).getMaxOQ(uom) != null && quantityValue > results.get(cartItemPosition).getMaxOQ(uom) && results.get(cartItemPosition).getMaxOQ(uom) != 0) {
                CommonUtils.setMaxOrderQuantity(getActivity(), cartItemPosition, null, cartItem, uom, price, quantityValue, 0, false, isSpecial, null, null, null, true, null, false, cartItem.isBuyIn(), new AddToCartCallBack() {
                    @Override
                    public void productAddToCart(Integer position, GetProductListResponse.Product product, GetTempCartItemsResponse.CartItem cartItem, Integer uomID, Double price, float quantityValue, Integer productId, boolean isFavourite, Boolean isSpecial, boolean isBuyIn, LatestSpecialResponse.LatestSpecial latestSpecial) {
                        // Updates are sent only when the on-hold flag is present and false. The
                        // flag is worked out from the customer details and the global
                        // allow-on-hold-posting setting.
                        if (customerFeatures != null && customerFeatures.getResult() != null
                                && customerFeatures.getResult().getCustomerDetails() != null
                                && customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(),allFeaturesResponse.getResult().getAllowOnHoldPostingOrder()) != null
                                && !customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(),allFeaturesResponse.getResult().getAllowOnHoldPostingOrder())) {
                            updateCartItem(cartItem.isBuyIn(),
                                    cartItem.getProductID(),
                                    cartItem.getCartItemID(),
                                    cartItem.getCartID(),
                                    quantityValue,
                                    uomID,
                                    price,
                                    isSpecial,
                                    cartItem.getProdCommentID(),
                                    cartItem.getStockQuantity(),
                                    cartItem.getDynamicUOM(), null);
                        } else if (customerFeatures != null && customerFeatures.getResult() != null
                                && customerFeatures.getResult().getCustomerFeatures() != null
                                && !customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust()
                                || customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust()) {
                            showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                        }
                    }
                });
            } else if (results.get(cartItemPosition) != null && results.get(cartItemPosition).getMinOQ(uom) != null && quantityValue < results.get(cartItemPosition).getMinOQ(uom)) {
                // Example: min 5, quantity 3 shows the min-order dialog; its confirm callback
                // sends the resulting quantity through updateCartItem.
                CommonUtils.setMinOrderQuantity(getActivity(), cartItemPosition, null, cartItem, uom, price, quantityValue, 0, false, isSpecial, null, null, null, true, null, cartItem.getGST(), cartItem.isBuyIn(), new AddToCartCallBack() {
                    @Override
                    public void productAddToCart(Integer position, GetProductListResponse.Product product, GetTempCartItemsResponse.CartItem cartItem, Integer uomID, Double price, float quantityValue, Integer productId, boolean isFavourite, Boolean isSpecial, boolean isBuyIn, LatestSpecialResponse.LatestSpecial latestSpecial) {
                        if (customerFeatures != null && customerFeatures.getResult() != null
                                && customerFeatures.getResult().getCustomerDetails() != null
                                && customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(),allFeaturesResponse.getResult().getAllowOnHoldPostingOrder()) != null
                                && !customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(),allFeaturesResponse.getResult().getAllowOnHoldPostingOrder())) {
                            updateCartItem(cartItem.isBuyIn(),
                                    cartItem.getProductID(),
                                    cartItem.getCartItemID(),
                                    cartItem.getCartID(),
                                    quantityValue,
                                    uomID,
                                    price,
                                    isSpecial,
                                    cartItem.getProdCommentID(),
                                    cartItem.getStockQuantity(),
                                    cartItem.getDynamicUOM(), null);
                        } else if (customerFeatures != null && customerFeatures.getResult() != null
                                && customerFeatures.getResult().getCustomerFeatures() != null
                                && !customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust()
                                || customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust()) {
                            showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                        }
                    }
                });
            } else {
                // Quantity is within limits: the update is sent at once with the progress bar up.
                if (customerFeatures != null && customerFeatures.getResult() != null
                        && customerFeatures.getResult().getCustomerDetails() != null
                        && customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(),allFeaturesResponse.getResult().getAllowOnHoldPostingOrder()) != null
                        && !customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(),allFeaturesResponse.getResult().getAllowOnHoldPostingOrder())) {
                    showProgressbar();
                    updateCartItem(cartItem.isBuyIn(),
                            cartItem.getProductID(),
                            cartItem.getCartItemID(),
                            cartItem.getCartID(),
                            quantityValue,
                            uom,
                            price,
                            isSpecial,
                            cartItem.getProdCommentID(),
                            cartItem.getStockQuantity(),
                            cartItem.getDynamicUOM(), null);
                } else if (customerFeatures != null && customerFeatures.getResult() != null
                        && customerFeatures.getResult().getCustomerFeatures() != null
                        && !customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust()
                        || customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust()) {
                    showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                }
            }
        } else if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && customerFeatures.getResult().getCustomerFeatures().isMaxOQ()) {
            // Only the maximum feature is on: the same max test and zero-means-no-limit rule as
            // above, with no minimum check.
            if (results.get(cartItemPosition) != null && results.get(cartItemPosition).getMaxOQ(uom) != null && quantityValue > results.get(cartItemPosition).getMaxOQ(uom) && results.get(cartItemPosition).getMaxOQ(uom) != 0) {
                CommonUtils.setMaxOrderQuantity(getActivity(), cartItemPosition, null, cartItem, uom, price, quantityValue, 0, false, isSpecial, null, null, null, true, null, false, cartItem.isBuyIn(), new AddToCartCallBack() {
                    @Override
                    public void productAddToCart(Integer position, GetProductListResponse.Product product, GetTempCartItemsResponse.CartItem cartItem, Integer uomID, Double price, float quantityValue, Integer productId, boolean isFavourite, Boolean isSpecial, boolean isBuyIn, LatestSpecialResponse.LatestSpecial latestSpecial) {
                        if (customerFeatures != null && customerFeatures.getResult() != null
                                && customerFeatures.getResult().getCustomerDetails() != null
                                && customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(),allFeaturesResponse.getResult().getAllowOnHoldPostingOrder()) != null
                                && !customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(),allFeaturesResponse.getResult().getAllowOnHoldPostingOrder())) {
                            showProgressbar();
                            updateCartItem(cartItem.isBuyIn(),
                                    cartItem.getProductID(),
                                    cartItem.getCartItemID(),
                                    cartItem.getCartID(),
                                    quantityValue,
                                    uomID,
                                    price,
                                    isSpecial,
                                    cartItem.getProdCommentID(),
                                    cartItem.getStockQuantity(),
                                    cartItem.getDynamicUOM(), null);
                        } else if (customerFeatures != null && customerFeatures.getResult() != null
                                && customerFeatures.getResult().getCustomerFeatures() != null
                                && !customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust()
                                || customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust()) {
                            showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                        }
                    }
                });
            } else {
                if (customerFeatures != null && customerFeatures.getResult() != null
                        && customerFeatures.getResult().getCustomerDetails() != null
                        && customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(),allFeaturesResponse.getResult().getAllowOnHoldPostingOrder()) != null
                        && !customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(),allFeaturesResponse.getResult().getAllowOnHoldPostingOrder())) {
                    showProgressbar();
                    updateCartItem(cartItem.isBuyIn(),
                            cartItem.getProductID(),
                            cartItem.getCartItemID(),
                            cartItem.getCartID(),
                            quantityValue,
                            uom,
                            price,
                            isSpecial,
                            cartItem.getProdCommentID(),
                            cartItem.getStockQuantity(),
                            cartItem.getDynamicUOM(), null);
                } else if (customerFeatures != null && customerFeatures.getResult() != null
                        && customerFeatures.getResult().getCustomerFeatures() != null
                        && !customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust()
                        || customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust()) {
                    showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                }
            }
        } else if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && customerFeatures.getResult().getCustomerFeatures().isMOQ()) {
            // Only the minimum feature is on: quantities below the row's minimum for that unit go
            // through the min-order dialog first.
            if (results.get(cartItemPosition) != null && results.get(cartItemPosition).getMinOQ(uom) != null && quantityValue < results.get(cartItemPosition).getMinOQ(uom)) {
                CommonUtils.setMinOrderQuantity(getActivity(), cartItemPosition, null, cartItem, uom, price, quantityValue, 0, false, isSpecial, null, null, null, true, null, false, cartItem.isBuyIn(), new AddToCartCallBack() {
                    @Override
                    public void productAddToCart(Integer position, GetProductListResponse.Product product, GetTempCartItemsResponse.CartItem cartItem, Integer uomID, Double price, float quantityValue, Integer productId, boolean isFavourite, Boolean isSpecial, boolean isBuyIn, LatestSpecialResponse.LatestSpecial latestSpecial) {
                        if (customerFeatures != null && customerFeatures.getResult() != null
                                && customerFeatures.getResult().getCustomerDetails() != null
                                && customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(),allFeaturesResponse.getResult().getAllowOnHoldPostingOrder()) != null
                                && !customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(),allFeaturesResponse.getResult().getAllowOnHoldPostingOrder())) {
                            showProgressbar();
                            updateCartItem(cartItem.isBuyIn(),
                                    cartItem.getProductID(),
                                    cartItem.getCartItemID(),
                                    cartItem.getCartID(),
                                    quantityValue,
                                    uomID,
                                    price,
                                    isSpecial,
                                    cartItem.getProdCommentID(),
                                    cartItem.getStockQuantity(),
                                    cartItem.getDynamicUOM(), null);
                        } else if (customerFeatures != null && customerFeatures.getResult() != null
                                && customerFeatures.getResult().getCustomerFeatures() != null
                                && !customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust()
                                || customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust()) {
                            showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                        }
                    }
                });
            } else {
                if (customerFeatures != null && customerFeatures.getResult() != null
                        && customerFeatures.getResult().getCustomerDetails() != null
                        && customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(),allFeaturesResponse.getResult().getAllowOnHoldPostingOrder()) != null
                        && !customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(),allFeaturesResponse.getResult().getAllowOnHoldPostingOrder())) {
                    showProgressbar();
                    updateCartItem(cartItem.isBuyIn(),
                            cartItem.getProductID(),
                            cartItem.getCartItemID(),
                            cartItem.getCartID(),
                            quantityValue,
                            uom,
                            price,
                            isSpecial,
                            cartItem.getProdCommentID(),
                            cartItem.getStockQuantity(),
                            cartItem.getDynamicUOM(), null);
                } else if (customerFeatures != null && customerFeatures.getResult() != null
                        && customerFeatures.getResult().getCustomerFeatures() != null
                        && !customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust()
                        || customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust()) {
                    showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                }
            }
        } else {
            // No quantity features: the change is sent as long as the customer is not on hold.
            if (customerFeatures != null && customerFeatures.getResult() != null
                    && customerFeatures.getResult().getCustomerDetails() != null
                    && customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(),allFeaturesResponse.getResult().getAllowOnHoldPostingOrder()) != null
                    && !customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(),allFeaturesResponse.getResult().getAllowOnHoldPostingOrder())) {
                showProgressbar();
                updateCartItem(cartItem.isBuyIn(),
                        cartItem.getProductID(),
                        cartItem.getCartItemID(),
                        cartItem.getCartID(),
                        quantityValue,
                        uom,
                        price,
                        isSpecial,
                        cartItem.getProdCommentID(),
                        cartItem.getStockQuantity(),
                        cartItem.getDynamicUOM(), null);
            } else if (customerFeatures != null && customerFeatures.getResult() != null
                    && customerFeatures.getResult().getCustomerFeatures() != null
                    && !customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust()
                    || customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust()) {
                showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
            }
        }
    }

    /**
     * Shows the delivery popup; continuing fetches the customer's address through the presenter,
     * and going back stops the order there.
     */
    public void showDeliveryPopup() {
        DialogUtils.showDeliveryPopup(getContext(), new DialogUtils.OnActionAfterRegistrationSuccess() {
            @Override
            public void onCountinue() {
                myCartPresentor.getAddress();
            }

            @Override
            public void onBackPress() {

            }
        });
    }

    /**
     * Single-button result dialog that cannot be cancelled, so the user must press the button.
     * Pressing it always resets the cart state and leaves for the default list screen, so use it
     * only when the cart flow is finished.
     */
    public void showDialog(String title, String message, String cancelbutton, int icon) {
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_single_button_confirmation);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        TextView txttitle;
        TextView txtMessage;
        ImageView imageView;
        Button btnContinue;

        try {
            // Setting Dialog Title
            txttitle = dialog.findViewById(R.id.alertTittle);
            txtMessage = dialog.findViewById(R.id.alertMsg);
            imageView = dialog.findViewById(R.id.imageView);
            btnContinue = dialog.findViewById(R.id.btnOk);
            btnContinue.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Light_0.ttf"));

            // A null or empty title, or any title containing "Help", hides the title view instead
            // of showing it.
            if (title == null || title.isEmpty() || title.contains("Help")) {
                txttitle.setVisibility(View.GONE);
            } else {
                txttitle.setText(title);
            }
            // Setting Dialog Message
            txtMessage.setText(Html.fromHtml(message));
            // The button text comes from the caller; the message is rendered as HTML and the icon
            // resource is shown as given.
            btnContinue.setText(cancelbutton);
            imageView.setImageResource(icon);
            // On pressing the button go back to the default list
            btnContinue.setOnClickListener(new View.OnClickListener() {
                // goDefaultPantryList runs before the dismiss, so preferences and the comment are
                // cleared and the screen is replaced on the same click.
                public void onClick(View v) {
                    goDefaultPantryList();
                    dialog.dismiss();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any view lookup error inside the try is only logged, and the dialog is still shown.
        dialog.show();
    }

    /**
     * Ends the cart session: clears the cart count, the saved comment and the stored time and
     * delivery date, then replaces this screen without a back-stack entry.
     */
    @Override
    public void goDefaultPantryList() {
        clearCountValue();
        ((MainActivity) getActivity()).clearCustomerComment();
        PreferenceHandler.removeKey(getActivity(), PreferenceHandler.KEY_SAVE_CURRENT_TIME);
        PreferenceHandler.removeKey(getActivity(), PreferenceHandler.KEY_DELIVERY_DATE);
        // Destination order: the pantry list if enabled, else categories if product search is
        // enabled, else favourites. If the feature object is null, favourites is chosen.
        if (customerFeatures != null && customerFeatures.getResult().getCustomerFeatures().isPantryList()) {
            replaceFragment(R.id.activity_main_container_frame, new PantryListFragment(),
                    "PantryListFragment", false, getActivity());
        } else if (customerFeatures != null && customerFeatures.getResult().getCustomerFeatures().isSearchProduct()) {
            replaceFragment(R.id.activity_main_container_frame, new CategoriesFragment(),
                    "CategoriesFragment", false, getActivity());
        } else {
            replaceFragment(R.id.activity_main_container_frame, new FavouriteList(),
                    "FavouriteList", false, getActivity());
        }
    }

    /**
     * Keeps the address list and takes the first address as the order address; an empty or null
     * list leaves mAddressID unchanged.
     */
    @Override
    public void showAddressDialog(final List<GetCustomerAddressesResponse.Result> result) {
        hideProgress();
        this.result = result;
                if (result != null && result.size() > 0) {
                    mAddressID = result.get(0).getAddressId();

                }

    }

    /**
     * With no customer address, the order still goes ahead using the current mAddressID, after the
     * buy-in confirmation when needed.
     */
    @Override
    public void noCustomerAddress(List<GetCustomerAddressesResponse.Result> result) {
        this.result = result;
                if (productName.size() > 0) {
                    CommonUtils.butInProductDialog(getActivity(), productName, new PlaceOrderCallBack() {
                        @Override
                        public void placeOrder() {
                            goOrderPlace(mAddressID);
                        }
                    });

                } else {
                    goOrderPlace(mAddressID);

                }


    }

    /**
     * Takes the count, order value, volume and subtotal from the presenter. Labels are updated
     * only while the fragment is added and visible, so they are not written when it is detached or
     * hidden.
     */
    @Override
    public void getCount(Integer count, Float cartValue, Float volume, Float subTotal) {
        this.volume = volume;
        cartCount(count);
        if (this.isAdded() && getUserVisibleHint()) {
            Spannable word = new SpannableString(mActivity.getString(R.string.title_order_value));
            word.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.walkthrough_color)), 0, word.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            txtCartValue.setText(word);
            Spannable wordTwo = new SpannableString(mActivity.getString(R.string.title_currency) + Utilities.getFormatedNumber(("" + subTotal)));
            wordTwo.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.colorPrimary)), 0, wordTwo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            wordTwo.setSpan(new StyleSpan(Typeface.BOLD), 0, wordTwo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            txtCartValue.append(wordTwo);
            txtOrderVal.setText(mActivity.getString(R.string.title_currency) + Utilities.getFormatedNumber(("" + cartValue)));
            // The GST figure is the difference between the two totals; for example a subtotal of
            // 110 and an order value of 100 show 10.
            txtGstAmt.setText(mActivity.getString(R.string.title_currency) + Utilities.getFormatedNumber(("" + (subTotal - cartValue))));
            txtPriceExtGST.setText(mActivity.getString(R.string.title_currency) + Utilities.getFormatedNumber(("" + subTotal)));
            // Sends the order value to calculatePrice, which writes it into the total label.
            calculatePrice(Double.parseDouble(String.valueOf(cartValue)));
        }
    }

    /**
     * Opens the quantity dialog for a row. The callback then sends the new quantity through
     * updateCartItem with the row item included, so the adapter row is refreshed in place.
     */
    @Override
    public void showCartQuantityPopUp(GetTempCartItemsResponse.CartItem cartItem, Integer unitId, Double unitPrice, int cartItemPosition, Boolean specialPrice, int quantityPosition) {
        //Call To Quantity Popup With Review Cart
        CommonUtils.quantityValueDialog(getActivity(), cartItemPosition, null, cartItem, unitPrice, unitId, null, 0F, null, null, false, false, specialPrice, customerFeatures, null, false, userType, false, new QuantityCallBack() {
            @Override
            public void setValue(Integer position, GetProductListResponse.Product product, GetTempCartItemsResponse.CartItem cartItem, Integer uomID, Double price, float quantityValue, Integer productId, boolean flag, Boolean isSpecial, boolean isRecurringOrder, boolean stickyType, boolean isBuyIn) {
                // Saves the row position so updateCartItem can refresh that row after sending.
                index = position;
                // With isRecurringOrder set the order-quantity checks are skipped and the quantity is
                // sent as long as the customer is not on hold.
                if (isRecurringOrder) {
                    if (customerFeatures != null && customerFeatures.getResult() != null
                            && customerFeatures.getResult().getCustomerDetails() != null
                            && customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(),allFeaturesResponse.getResult().getAllowOnHoldPostingOrder()) != null
                            && !customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(),allFeaturesResponse.getResult().getAllowOnHoldPostingOrder())) {
                        updateCartItem(cartItem.isBuyIn(),
                                cartItem.getProductID(),
                                cartItem.getCartItemID(),
                                cartItem.getCartID(),
                                quantityValue,
                                uomID,
                                price,
                                isSpecial,
                                cartItem.getProdCommentID(),
                                cartItem.getStockQuantity(),
                                cartItem.getDynamicUOM(), cartItem);
                    } else if (customerFeatures != null && customerFeatures.getResult() != null
                            && customerFeatures.getResult().getCustomerFeatures() != null
                            && !customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust()
                            || customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust()) {
                        showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                    }

                } else if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && customerFeatures.getResult().getCustomerFeatures().isMaxOQ() && customerFeatures.getResult().getCustomerFeatures().isMOQ()) {
                    // Same limit tests as updateCartProductItem but keyed by the dialog's position
                    // and unit id; a maximum of 0 again means no limit.
                    if (results.get(position) != null && results.get(position).getMaxOQ(uomID) != null && quantityValue > results.get(position).getMaxOQ(uomID) && results.get(position).getMaxOQ(uomID) != 0) {
                        CommonUtils.setMaxOrderQuantity(getActivity(), cartItemPosition, null, cartItem, uomID, price, quantityValue, 0, false, specialPrice, null, null, null, true, null, false, isBuyIn, new AddToCartCallBack() {
                            @Override
                            public void productAddToCart(Integer position, GetProductListResponse.Product product, GetTempCartItemsResponse.CartItem cartItem, Integer uomID, Double price, float quantity, Integer productId, boolean isFavourite, Boolean isSpecial, boolean isBuyIn, LatestSpecialResponse.LatestSpecial latestSpecial) {
                                if (customerFeatures != null && customerFeatures.getResult() != null
                                        && customerFeatures.getResult().getCustomerDetails() != null
                                        && customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(),allFeaturesResponse.getResult().getAllowOnHoldPostingOrder()) != null
                                        && !customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(),allFeaturesResponse.getResult().getAllowOnHoldPostingOrder())) {
                                    updateCartItem(cartItem.isBuyIn(),
                                            cartItem.getProductID(),
                                            cartItem.getCartItemID(),
                                            cartItem.getCartID(),
                                            quantity,
                                            uomID,
                                            price,
                                            isSpecial,
                                            cartItem.getProdCommentID(),
                                            cartItem.getStockQuantity(),
                                            cartItem.getDynamicUOM(), cartItem);
                                } else if (customerFeatures != null && customerFeatures.getResult() != null
                                        && customerFeatures.getResult().getCustomerFeatures() != null
                                        && !customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust()
                                        || customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust()) {
                                    showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                                }
                            }
                        });
                    } else if (results.get(position) != null && results.get(position).getMinOQ(uomID) != null && quantityValue < results.get(position).getMinOQ(uomID)) {
                        CommonUtils.setMinOrderQuantity(getActivity(), cartItemPosition, null, cartItem, uomID, price, quantityValue, 0, false, specialPrice, null, null, null, true, null, stickyType, isBuyIn, new AddToCartCallBack() {
                            @Override
                            public void productAddToCart(Integer position, GetProductListResponse.Product product, GetTempCartItemsResponse.CartItem cartItem, Integer uomID, Double price, float quantity, Integer productId, boolean isFavourite, Boolean isSpecial, boolean isBuyIn, LatestSpecialResponse.LatestSpecial latestSpecial) {
                                if (customerFeatures != null && customerFeatures.getResult() != null
                                        && customerFeatures.getResult().getCustomerDetails() != null
                                        && customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(),allFeaturesResponse.getResult().getAllowOnHoldPostingOrder()) != null
                                        && !customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(),allFeaturesResponse.getResult().getAllowOnHoldPostingOrder())) {
                                    updateCartItem(cartItem.isBuyIn(),
                                            cartItem.getProductID(),
                                            cartItem.getCartItemID(),
                                            cartItem.getCartID(),
                                            quantity,
                                            uomID,
                                            price,
                                            isSpecial,
                                            cartItem.getProdCommentID(),
                                            cartItem.getStockQuantity(),
                                            cartItem.getDynamicUOM(), cartItem);
                                } else if (customerFeatures != null && customerFeatures.getResult() != null
                                        && customerFeatures.getResult().getCustomerFeatures() != null
                                        && !customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust()
                                        || customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust()) {
                                    showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                                }
                            }
                        });
                    } else {
                        if (customerFeatures != null && customerFeatures.getResult() != null
                                && customerFeatures.getResult().getCustomerDetails() != null
                                && customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(),allFeaturesResponse.getResult().getAllowOnHoldPostingOrder()) != null
                                && !customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(),allFeaturesResponse.getResult().getAllowOnHoldPostingOrder())) {
                            showProgressbar();
                            updateCartItem(cartItem.isBuyIn(),
                                    cartItem.getProductID(),
                                    cartItem.getCartItemID(),
                                    cartItem.getCartID(),
                                    quantityValue,
                                    uomID,
                                    price,
                                    isSpecial,
                                    cartItem.getProdCommentID(),
                                    cartItem.getStockQuantity(),
                                    cartItem.getDynamicUOM(), cartItem);
                        } else if (customerFeatures != null && customerFeatures.getResult() != null
                                && customerFeatures.getResult().getCustomerFeatures() != null
                                && !customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust()
                                || customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust()) {
                            showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                        }


                    }
                } else if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && customerFeatures.getResult().getCustomerFeatures().isMaxOQ()) {
                    // Maximum-only feature: quantities above a non-zero maximum go through the max
                    // dialog, anything else is sent at once.
                    if (results.get(position) != null && results.get(position).getMaxOQ(uomID) != null && quantityValue > results.get(position).getMaxOQ(uomID) && results.get(position).getMaxOQ(uomID) != 0) {
                        CommonUtils.setMaxOrderQuantity(getActivity(), cartItemPosition, null, cartItem, uomID, price, quantityValue, 0, false, specialPrice, null, null, null, true, null, false, isBuyIn, new AddToCartCallBack() {
                            @Override
                            public void productAddToCart(Integer position, GetProductListResponse.Product product, GetTempCartItemsResponse.CartItem cartItem, Integer uomID, Double price, float quantity, Integer productId, boolean isFavourite, Boolean isSpecial, boolean isBuyIn, LatestSpecialResponse.LatestSpecial latestSpecial) {
                                if (customerFeatures != null && customerFeatures.getResult() != null
                                        && customerFeatures.getResult().getCustomerDetails() != null
                                        && customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(),allFeaturesResponse.getResult().getAllowOnHoldPostingOrder()) != null
                                        && !customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(),allFeaturesResponse.getResult().getAllowOnHoldPostingOrder())) {
                                    showProgressbar();
                                    updateCartItem(cartItem.isBuyIn(),
                                            cartItem.getProductID(),
                                            cartItem.getCartItemID(),
                                            cartItem.getCartID(),
                                            quantity,
                                            uomID,
                                            price,
                                            isSpecial,
                                            cartItem.getProdCommentID(),
                                            cartItem.getStockQuantity(),
                                            cartItem.getDynamicUOM(), cartItem);
                                } else if (customerFeatures != null && customerFeatures.getResult() != null
                                        && customerFeatures.getResult().getCustomerFeatures() != null
                                        && !customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust()
                                        || customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust()) {
                                    showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                                }
                            }
                        });

                    } else {
                        if (customerFeatures != null && customerFeatures.getResult() != null
                                && customerFeatures.getResult().getCustomerDetails() != null
                                && customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(),allFeaturesResponse.getResult().getAllowOnHoldPostingOrder()) != null
                                && !customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(),allFeaturesResponse.getResult().getAllowOnHoldPostingOrder())) {
                            showProgressbar();
                            updateCartItem(cartItem.isBuyIn(),
                                    cartItem.getProductID(),
                                    cartItem.getCartItemID(),
                                    cartItem.getCartID(),
                                    quantityValue,
                                    uomID,
                                    price,
                                    isSpecial,
                                    cartItem.getProdCommentID(),
                                    cartItem.getStockQuantity(),
                                    cartItem.getDynamicUOM(), cartItem);
                        } else if (customerFeatures != null && customerFeatures.getResult() != null
                                && customerFeatures.getResult().getCustomerFeatures() != null
                                && !customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust()
                                || customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust()) {
                            showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                        }
                    }
                } else if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && customerFeatures.getResult().getCustomerFeatures().isMOQ()) {
                    // Minimum-only feature: quantities below the row minimum go through the min
                    // dialog first.
                    if (results.get(position) != null && results.get(position).getMinOQ(uomID) != null && quantityValue < results.get(position).getMinOQ(uomID)) {
                        CommonUtils.setMinOrderQuantity(getActivity(), cartItemPosition, null, cartItem, uomID, price, quantityValue, 0, false, specialPrice, null, null, null, true, null, false, isBuyIn, new AddToCartCallBack() {
                            @Override
                            public void productAddToCart(Integer position, GetProductListResponse.Product product, GetTempCartItemsResponse.CartItem cartItem, Integer uomID, Double price, float quantity, Integer productId, boolean isFavourite, Boolean isSpecial, boolean isBuyIn, LatestSpecialResponse.LatestSpecial latestSpecial) {
                                if (customerFeatures != null && customerFeatures.getResult() != null
                                        && customerFeatures.getResult().getCustomerDetails() != null
                                        && customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(),allFeaturesResponse.getResult().getAllowOnHoldPostingOrder()) != null
                                        && !customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(),allFeaturesResponse.getResult().getAllowOnHoldPostingOrder())) {
                                    showProgressbar();
                                    updateCartItem(cartItem.isBuyIn(),
                                            cartItem.getProductID(),
                                            cartItem.getCartItemID(),
                                            cartItem.getCartID(),
                                            quantity,
                                            uomID,
                                            price,
                                            isSpecial,
                                            cartItem.getProdCommentID(),
                                            cartItem.getStockQuantity(),
                                            cartItem.getDynamicUOM(), cartItem);
                                } else if (customerFeatures != null && customerFeatures.getResult() != null
                                        && customerFeatures.getResult().getCustomerFeatures() != null
                                        && !customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust()
                                        || customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust()) {
                                    showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                                }
                            }
                        });

                    } else {
                        if (customerFeatures != null && customerFeatures.getResult() != null
                                && customerFeatures.getResult().getCustomerDetails() != null
                                && customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(),allFeaturesResponse.getResult().getAllowOnHoldPostingOrder()) != null
                                && !customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(),allFeaturesResponse.getResult().getAllowOnHoldPostingOrder())) {
                            showProgressbar();
                            updateCartItem(cartItem.isBuyIn(),
                                    cartItem.getProductID(),
                                    cartItem.getCartItemID(),
                                    cartItem.getCartID(),
                                    quantityValue,
                                    uomID,
                                    price,
                                    isSpecial,
                                    cartItem.getProdCommentID(),
                                    cartItem.getStockQuantity(),
                                    cartItem.getDynamicUOM(), cartItem);
                        } else if (customerFeatures != null && customerFeatures.getResult() != null
                                && customerFeatures.getResult().getCustomerFeatures() != null
                                && !customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust()
                                || customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust()) {
                            showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                        }


                    }
                } else {
                    // No quantity limits apply, so the new quantity is sent whenever the customer
                    // is not on hold.
                    if (customerFeatures != null && customerFeatures.getResult() != null
                            && customerFeatures.getResult().getCustomerDetails() != null
                            && customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(),allFeaturesResponse.getResult().getAllowOnHoldPostingOrder()) != null
                            && !customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(),allFeaturesResponse.getResult().getAllowOnHoldPostingOrder())) {
                        showProgressbar();
                        updateCartItem(cartItem.isBuyIn(),
                                cartItem.getProductID(),
                                cartItem.getCartItemID(),
                                cartItem.getCartID(),
                                quantityValue,
                                uomID,
                                price,
                                isSpecial,
                                cartItem.getProdCommentID(),
                                cartItem.getStockQuantity(),
                                cartItem.getDynamicUOM(), cartItem);
                    } else if (customerFeatures != null && customerFeatures.getResult() != null
                            && customerFeatures.getResult().getCustomerFeatures() != null
                            && !customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust()
                            || customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust()) {
                        showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                    }
                }

            }
        }, getTotalUnits(cartItem.getDynamicUOM(), unitId).intValue());

    }

    /**
     * Refreshes one adapter row with the item passed in, without reloading the list.
     */
    @Override
    public void setValue(int position, GetTempCartItemsResponse.CartItem cartItem) {
        getAllCartItemsListAdapter.notifyQuantityChanged(position, cartItem);
    }

    @Override
    public void onCommentDeletedSuccessfully(String message) {
        showToast(message, Toast.LENGTH_LONG);
        hideProgress();
    }

    @Override
    public void onCommentDeletedFail(String message) {
        showToast(message, Toast.LENGTH_LONG);
        hideProgress();
    }

    /**
     * After a save the count is cleared as well as the message shown.
     */
    @Override
    public void showSaveOrderMessage(String message) {
        showToast(message, Toast.LENGTH_LONG);
        clearCountValue();
    }

    /**
     * The presenter turns the list of line totals into display text and sends it back through
     * updateCartValueText.
     */
    @Override
    public void updateCartValue(ArrayList<Double> totalPrice) {
        myCartPresentor.calculateCartValueText(totalPrice);
    }

    /**
     * Writes the order value label and total from a preformatted number string.
     */
    @Override
    public void updateCartValueText(String cartValue) {
        Spannable word = new SpannableString(mActivity.getString(R.string.title_order_value));
        word.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.walkthrough_color)), 0, word.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtCartValue.setText(word);
        Spannable wordTwo = new SpannableString(mActivity.getString(R.string.title_currency) + Utilities.getFormatedNumber(cartValue));
        wordTwo.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.colorPrimary)), 0, wordTwo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        wordTwo.setSpan(new StyleSpan(Typeface.BOLD), 0, wordTwo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtCartValue.append(wordTwo);
        // The string must be a plain number, since Double.parseDouble throws on anything else.
        calculatePrice(Double.parseDouble(cartValue));
    }

    /**
     * Writes the given cart value, formatted with the currency prefix, into the total label.
     */
    public void calculatePrice(Double cartValue) {
        Double GST = (cartValue * 10) / 100;
        Double grandTotal = cartValue + GST;
        txtTotal.setText(mActivity.getString(R.string.title_currency) + Utilities.getFormatedNumber("" + cartValue));
    }

    /**
     * Order result from the presenter: shown in the single-button dialog, whose OK button leaves
     * for the default list.
     */
    @Override
    public void showDialogPlaceOrder(String message) {
        showDialog(getString(R.string.app_name), message, getString(R.string.ok), 0);
    }

    /**
     * Stores the address the presenter chose and opens the date picker, which goes on in
     * showDatePickerDialog.
     */
    @Override
    public void showChargesMsgDiloag(long mAddressId, String message) {
        final DatePickerFragment datepickerFragment = new DatePickerFragment();
        datepickerFragment.setDatePickerListener(this);
        mAddressID = (int) mAddressId;
        addFragment(R.id.activity_main_container_frame, datepickerFragment,
                "DatePickerFragment", true, getContext());


    }

    /**
     * Final step of placing an order. With the isStripePayment feature the checkout activity is
     * started with all order fields. Otherwise the order is sent directly when the customer is not
     * on hold, or the browsing message is shown.
     */
    private void goOrderPlace(long mAddressId) {
        this.addressID = mAddressId;
        if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && customerFeatures.getResult().getCustomerFeatures().isStripePayment()
        ) {
            Intent intent = new Intent(getActivity(), CheckoutActivity.class);
            intent.putExtra(Constants.KEY_CART_ID, mCardID);
            // Example: total 150, discount 10, freight accepted with fee 15: amount 155. Without
            // freight the fee part is 0.
            intent.putExtra("AMOUNT", mCartTotal - discount + (isFreightCharges ? customerFeatures.getResult().getDeliveryCharges().get(0).getDeliveryFee() : 0));
            intent.putExtra("authonly", authPayment);
            intent.putExtra("mCardID", mCardID);
            intent.putExtra("mOrderDate", mOrderDate);
            intent.putExtra("commentID", commentID);
            intent.putExtra("mCommentText", mCommentText);
            intent.putExtra("addressID", mAddressId);
            intent.putExtra("mPoNumber", mPoNumber);
            intent.putExtra("isRepUser", isRepUser);
            intent.putExtra("isFreightCharges", isFreightCharges);
            intent.putExtra("location",location);
            // Request code 1000; the outcome arrives in onActivityResult.
            startActivityForResult(intent, 1000);


        } else if (customerFeatures != null && customerFeatures.getResult() != null
                && customerFeatures.getResult().getCustomerDetails() != null
                && customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(),allFeaturesResponse.getResult().getAllowOnHoldPostingOrder()) != null
                && !customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(),allFeaturesResponse.getResult().getAllowOnHoldPostingOrder())) {
            // Direct placement with comment, address, PO number, freight flag and the last
            // location, which may be null; the reply comes through showDialogPlaceOrder.
            myCartPresentor.placeOrder(mCardID, mOrderDate, commentID, mCommentText, mAddressId, mPoNumber, isRepUser, isFreightCharges, location,"");
        } else if (customerFeatures == null || customerFeatures.getResult() == null
                || customerFeatures.getResult().getCustomerFeatures() == null
                || !customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust()
                || customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust()) {
            showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
        }

    }


    /**
     * Restores the header state after the checkout activity returns. Only RESULT_OK is handled: a
     * true "status" shows the order number, otherwise the returned message is shown, and both use
     * the dialog that leaves for the default list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        hideSearchBarTop();
        hideSecondaryTab();
        hideTitleFilter();
        hideTabBar();
        showHeaderView();
        if (resultCode == Activity.RESULT_OK) {
            if (data.getBooleanExtra("status", false)) {
                // A missing order id is shown as 0.
                String message = getString(R.string.msg_order_place) + " " + data.getIntExtra("orderId", 0);
                showDialog(getString(R.string.app_name), message, getString(R.string.ok), 0);
                hideProgress();
            } else {
                String message = data.getStringExtra("message");
                showDialog(getString(R.string.app_name), message, getString(R.string.ok), 0);
                hideProgress();
            }
        }
    }

    /**
     * With no user address the order still goes ahead with the current mAddressID, through the
     * buy-in dialog when buy-in products exist.
     */
    @Override
    public void noUserAddress() {
        if (productName.size() > 0) {
            CommonUtils.butInProductDialog(getActivity(), productName, new PlaceOrderCallBack() {
                @Override
                public void placeOrder() {
                    goOrderPlace(mAddressID);
                }
            });
        } else {
            goOrderPlace(mAddressID);
        }
    }

    /**
     * After a quantity change, the count is reloaded and the list is reloaded from page 0 so
     * totals and rows match the server.
     */
    @Override
    public void onUpdateCartValue() {
        myCartPresentor.getCartCount(isRepUser);
        currentPage = 0;
        pageIndex = 0;
        myCartPresentor.getAllCartListItems(mOrderID, isRepUser, currentPage);
    }

    /**
     * Opens the product comment screen in place of the cart without a back-stack entry. The bundle
     * carries the product id, name and serialized row, plus comment id 0 for a new comment or the
     * existing id for editing.
     */
    @Override
    public void showProductCommentScreen(Integer productId, String productName, int productCommentID, GetTempCartItemsResponse.CartItem cartItem) {
        if (productCommentID == 0) {
            Bundle bundle = new Bundle();
            bundle.putInt(Constants.KEY_CART_PRODUCT_ID, productId);
            bundle.putString(Constants.KEY_CART_PRODUCT_NAME, productName);
            bundle.putSerializable("KEY_CART_ITEM_POSITION", cartItem);
            bundle.putInt(Constants.KEY_SAVE_PRODUCT_COMMENT_ID, 0);
            Fragment commentFragment = new GetCustomerCommentFragment();
            commentFragment.setArguments(bundle);
            replaceFragment(R.id.activity_main_container_frame, commentFragment,
                    "GetCustomerCommentFragment", false, getActivity());
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt(Constants.KEY_CART_PRODUCT_ID, productId);
            bundle.putSerializable("KEY_CART_ITEM_POSITION", cartItem);
            bundle.putString(Constants.KEY_CART_PRODUCT_NAME, productName);
            bundle.putInt(Constants.KEY_SAVE_PRODUCT_COMMENT_ID, productCommentID);
            Fragment commentFragment = new GetCustomerCommentFragment();
            commentFragment.setArguments(bundle);
            replaceFragment(R.id.activity_main_container_frame, commentFragment,
                    "GetCustomerCommentFragment", false, getActivity());
        }
    }

    /**
     * Opens the recurring cart screen with plan id, frequency, address, suspended flag and order
     * date, on the back stack.
     */
    @Override
    public void createUpdateRecurringCart() {
        Fragment myRecurringCart = new MyRecurringCart();
        Bundle bundle = new Bundle();
        bundle.putInt("planId", RecurrCartID);
        bundle.putString("frequency", frequency);
        bundle.putInt("addressID", mAddressID);
        bundle.putBoolean("isSuspended", isSuspended);
        bundle.putString("orderDate", mOrderDate);
        myRecurringCart.setArguments(bundle);
        replaceFragment(R.id.activity_main_container_frame, myRecurringCart,
                "MyRecurringCart", true, getActivity());
    }

    /**
     * Date-picker callback and next step after Place Order. It checks freight exactly as
     * processOrderAfterPromoCode does, then calls goPlaceOrder with the PO number from the picker.
     */
    @Override
    public void showDatePickerDialog(GetProductListResponse.Product product, Integer productId, double price,
                                     float quantity, Integer unitId, Integer adapterPosition, boolean isQuantity,
                                     boolean isMultiCleceflag, boolean isSpecialPrice, String uomName, boolean isBuyIn,
                                     String frequency, boolean isSuspended, Date date, String poNumber) {
        // A local copy read from preferences hides the field of the same name inside this method
        // and its dialog callback.
        GetCustomerFeatureResponse customerFeatures = (GetCustomerFeatureResponse) Utilities.getInstance(getActivity()).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_CUSTOMER_FAETURE);
        if (customerFeatures != null && customerFeatures.getResult().getCustomerFeatures().isFreightChargeApplicable() && PreferenceHandler.readInteger(getActivity(), "ORDER_MODE", Constants.KEY_ORDER_MODE_DELIVERY) == Constants.KEY_ORDER_MODE_DELIVERY
                && customerFeatures.getResult().getDeliveryCharges() != null && customerFeatures.getResult().getDeliveryCharges().size() > 0) {
            // Example: threshold 200 and total 150 show the freight dialog; only its positive
            // button goes on, while the negative button does nothing and the order is not sent.
            if (mCartTotal <= customerFeatures.getResult().getDeliveryCharges().get(0).getOrderValue()) {
                if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getDeliveryCharges() != null
                        && customerFeatures.getResult().getDeliveryCharges().get(0).getFrightMessage() != null) {
                    final String message = customerFeatures.getResult().getDeliveryCharges().get(0).getFrightMessage();
                    ShowDoubleButtonCustomDialog(getString(R.string.tittle_frieght_charges), message,
                            new OnAlertDialogFragmentListener() {
                                @Override
                                public void onPositiveButtonClick(int id) {
                                    isFreightCharges = true;
                                    llFreight.setVisibility(View.VISIBLE);

                                    txtFreight.setText(mActivity.getString(R.string.title_currency) + Utilities.getFormatedNumber("" + customerFeatures.getResult().getDeliveryCharges().get(0).getDeliveryFee()));
                                    txtPriceExtGST.setText(mActivity.getString(R.string.title_currency) + Utilities.getFormatedNumber("" + (mCartTotal - discount + customerFeatures.getResult().getDeliveryCharges().get(0).getDeliveryFee())));
                                    // Freight has been accepted and the labels updated, so the
                                    // order goes on with freight included.
                                    goPlaceOrder(poNumber);

                                }

                                @Override
                                public void onNegativeButtonClick(int id) {
                                }

                                @Override
                                public void onNeutralizeButtonClick(int id) {

                                }

                                @Override
                                public void onBackPress(int id) {

                                }

                                @Override
                                public void interfaceAttachError(int messageResourceId, String errorMsg) {

                                }
                            }, 1
                    );
                } else {
                    goPlaceOrder(poNumber);
                }
            } else {
                // The cart total is above the free-freight threshold, so no freight is added.
                goPlaceOrder(poNumber);
            }
        } else {
            goPlaceOrder(poNumber);
        }

    }


    @Override
    public void setRecurringAdapter(GetRecurrtingCartItemsListAdapter getRecurringCartItemsListAdapter, List<GetTempCartItemsResponse.CartItem> results, Double mCartTotal, int RecurrCartID, GetTempCartItemsResponse.Result getTempCartItemsResult) {

    }

    @Override
    public void deleteRecItem(Integer cartItemId) {

    }

    /**
     * Stores the cart total used by the minimum-value, freight and checkout amounts.
     */
    @Override
    public void getCartTotal(Double mCartTotal) {
        this.mCartTotal = mCartTotal;
    }

    /**
     * Runs when row selection changes. It counts the checked rows to set the left button to Delete
     * or Back and keeps the header checkbox in step.
     */
    @Override
    public void changeTitle() {
        boolean flag = false;
        int count = 0;
        for (int i = 0; i < results.size(); i++) {
            if (results.get(i).isChecked) {
                count++;
                flag = true;
            }
        }
        if (flag) {
            btnAddItem.setText(R.string.delete);
        } else {
            btnAddItem.setText(R.string.back);
        }
        if (count > 0) {

            // All rows checked ticks the header. A partial selection unticks it with
            // isCheckedManually false, so the listener does not clear the rows the user picked.
            if (count == results.size()) {
                checkBox.setChecked(true);
            } else {
                isCheckedManually = false;
                checkBox.setChecked(false);
                isCheckedManually = true;
            }
        }

    }

    /**
     * A change of spinner makes the presenter fetch the address again.
     */
    @Override
    public void spinnerChanged() {
        myCartPresentor.getAddress();
    }

    /**
     * Sends one quantity change to the presenter. With the backorder feature on, requests larger
     * than stock are first confirmed in a backorder dialog; refreshes the given row when a cart
     * item is passed.
     */
    private void updateCartItem(boolean isBuyIn, Integer productID, int cartItemID, int cartID, float quantityValue, Integer uom,
                                Double price, Boolean isSpecial, Integer productCommentID, Double stockQuantity,
                                List<GetTempCartItemsResponse.DynamicUOM> dynamicUOM, GetTempCartItemsResponse.CartItem cartItem) {
        if (allFeaturesResponse.getResult().getBackorder()) {
            // getTotalUnits yields 1 here, so requested quantity is compared with stock directly;
            // example: quantity 12 against stock 10 goes to the dialog.
            if (quantityValue * getTotalUnits(dynamicUOM, uom) > stockQuantity) {
                // Stock above 0 offers the backorder dialog; with none the no-stock message is
                // shown instead.
                if (stockQuantity > 0) {
                    CommonUtils.showBackorderDialog(getActivity(), "" + stockQuantity, new Callback() {
                        @Override
                        public void update(String type) {
                            if (mUpdateCartItem != null) {
                                // Confirming sets the stored argument item, when there is one, to
                                // the stock level and then sends the stock quantity in place of
                                // the request; with stock 10 the cart gets 10.
                                mUpdateCartItem.setQuantity((float) (stockQuantity / getTotalUnits(dynamicUOM, uom)));
                            }
                            if (cartItem != null) {
                                getAllCartItemsListAdapter.notifyQuantityChanged(index, cartItem);
                            }
                            myCartPresentor.updateCartValue(productID, cartItemID, cartID, Float.parseFloat("" + String.valueOf(stockQuantity)), uom, price, isSpecial, productCommentID);
                        }
                    });
                } else {
                    // Negative stock: the message is shown and the current page is reloaded so the
                    // row shows the server quantity again.
                    hideProgress();
                    CommonUtils.showNoStockAvailble(getActivity());
                    myCartPresentor.getAllCartListItems(mOrderID, isRepUser, currentPage);

                }
            } else {
                // Within stock: the row is refreshed locally and the requested quantity is sent.
                if (cartItem != null) {
                    getAllCartItemsListAdapter.notifyQuantityChanged(index, cartItem);
                }
                myCartPresentor.updateCartValue(productID, cartItemID, cartID, quantityValue, uom, price, isSpecial, productCommentID);
            }
        } else {
            if (cartItem != null) {
                getAllCartItemsListAdapter.notifyQuantityChanged(index, cartItem);
            }
            myCartPresentor.updateCartValue(productID, cartItemID, cartID, quantityValue, uom, price, isSpecial, productCommentID);
        }

    }

    /**
     * Returns 1 for any unit list and unit id.
     */
    private Double getTotalUnits(List<GetTempCartItemsResponse.DynamicUOM> dynamicUOM, Integer uom) {
        return 1.0;
    }

    /**
     * Fetches addresses only when no address has been chosen yet.
     */
    public void getAddress() {
        if (mAddressID == 0) {
            myCartPresentor.getAddress();
        }
    }

    /**
     * Asks before deleting the checked rows; Continue starts the delete chain, Cancel only closes
     * the dialog.
     */
    public Dialog DeleteItemConfirmationDialog(Context context, List<GetTempCartItemsResponse.CartItem> results, MyCartView myCartView) {
        final Dialog deleteDialog = new Dialog(context);
        deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        deleteDialog.setContentView(R.layout.delete_confirmation_dialog);
        deleteDialog.getWindow().setBackgroundDrawable(new
                ColorDrawable(android.graphics.Color.TRANSPARENT));
        final Button btnCancelDialog, btnContinue;
        final TextView txtAlertLabel;
        btnCancelDialog = deleteDialog.findViewById(R.id.btnCancel);
        btnContinue = deleteDialog.findViewById(R.id.btnContinue);
        txtAlertLabel = deleteDialog.findViewById(R.id.txtLabel);
        txtAlertLabel.setText(context.getString(R.string.alert_product_delete));
        btnCancelDialog.setTypeface(Typeface.createFromAsset(context.getAssets(), "Roboto-Light_0.ttf"));
        btnContinue.setTypeface(Typeface.createFromAsset(context.getAssets(), "Roboto-Light_0.ttf"));
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkToDelete();
                deleteDialog.dismiss();
            }

        });
        btnCancelDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }

        });

        deleteDialog.show();
        return deleteDialog;
    }

    /**
     * Deletes the checked rows one at a time. Each server delete calls goNext, which calls this
     * method again. Example: three rows with 0 and 2 checked; row 0 is sent, goNext skips row 1
     * and sends row 2, and the next goNext finds the index past the end and runs the cleanup.
     */
    public void checkToDelete() {
        if ((indexDelete + 1) <= results.size()) {
            isDeleted = false;

            // Unchecked rows are skipped by recursion without a server call.
            if (results.get(indexDelete).isChecked) {
                deleteItem(results.get(indexDelete).getCartItemID());
                indexDelete++;
            } else {
                indexDelete++;
                checkToDelete();
            }
        } else {
            // Every checked row has been sent: the pass is marked done and the cursor reset before
            // the local list is pruned.
            isDeleted = true;
            indexDelete = 0;

            // Works on a copy so removing rows from results does not shift the indexes being read.
            List<GetTempCartItemsResponse.CartItem> resultsCopy = new ArrayList<>();
            resultsCopy.addAll(results);
            for (int j = 0; j < resultsCopy.size(); j++) {
                if (resultsCopy.get(j).isChecked) {
                    results.remove(resultsCopy.get(j));
                    getAllCartItemsListAdapter.removeItem(resultsCopy.get((j)));
                }
            }
            getAllCartItemsListAdapter.notifyDataSetChanged();
            rvList.setAdapter(getAllCartItemsListAdapter);

            // Reloads the count and clears the badge value after the removals.
            myCartPresentor.getCartCount(isRepUser);
            clearCountValue();
            // An emptied cart shows the empty state, and since isDeleted is now true setNoData
            // also leaves the screen.
            if (results.size() == 0) {
                setNoData("No product in Cart");
            }

        }
    }

    @Override
    public void onConnectionFailed() {

    }

    /**
     * Keeps only the latest fix; it is sent with the next order.
     */
    @Override
    public void onLocationChanged(Location location) {
        this.location = location;
    }
}
