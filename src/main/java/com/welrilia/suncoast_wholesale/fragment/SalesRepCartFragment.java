/*
 * Shows a sales rep's cart for the customer chosen in HomeActivity: it loads cart items page by
 * page, lets the rep change quantities, delete checked items and add comments, and places the
 * order. setContentView inflates the layout, and findViews binds widgets, reads arguments and
 * preferences, and creates two presenters. SalesRepCartPresentorImpl loads, updates and deletes
 * items and reports back through setAdapter, getCount, incrementPage and goNext.
 * MyCartPresentorImpl is used only in goOrderPlace. Placing an order runs from the button through
 * processOrderAfterPromoCode, an optional delivery or freight dialog and the PO dialog into
 * goOrderPlace. That last step uses the shared fields mCartId, mAddressID, commentID,
 * mCommentText, mDeliveryDate and location.
 */
package com.welrilia.suncoast_wholesale.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrilia.suncoast_wholesale.PresentorImpl.MyCartPresentorImpl;
import com.welrilia.suncoast_wholesale.PresentorImpl.SalesRepCartPresentorImpl;
import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.activities.HomeActivity;
import com.welrilia.suncoast_wholesale.adapters.GetAllCartItemsListAdapter;
import com.welrilia.suncoast_wholesale.adapters.GetRecurrtingCartItemsListAdapter;
import com.welrilia.suncoast_wholesale.adapters.SalesRepCartAdapter;
import com.welrilia.suncoast_wholesale.base.BaseFragment;
import com.welrilia.suncoast_wholesale.interfaces.OnAlertDialogFragmentListener;
import com.welrilia.suncoast_wholesale.location.CustomLocationListener;
import com.welrilia.suncoast_wholesale.location.LocationUtilClass;
import com.welrilia.suncoast_wholesale.model.AllFeaturesResponse;
import com.welrilia.suncoast_wholesale.model.GetCustomerAddressesResponse;
import com.welrilia.suncoast_wholesale.model.GetCustomerCommentResponse;
import com.welrilia.suncoast_wholesale.model.GetCustomerFeatureResponse;
import com.welrilia.suncoast_wholesale.model.GetProductListResponse;
import com.welrilia.suncoast_wholesale.model.GetRepCustomerResponse;
import com.welrilia.suncoast_wholesale.model.GetTempCartItemsResponse;
import com.welrilia.suncoast_wholesale.model.GetTempCartItemsResponse.CartItem;
import com.welrilia.suncoast_wholesale.presentor.MyCartPresentor;
import com.welrilia.suncoast_wholesale.presentor.SalesRepCartPresentor;
import com.welrilia.suncoast_wholesale.utils.CommonUtils;
import com.welrilia.suncoast_wholesale.utils.Constants;
import com.welrilia.suncoast_wholesale.utils.DialogUtils;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.utils.Utilities;
import com.welrilia.suncoast_wholesale.view.Callback;
import com.welrilia.suncoast_wholesale.view.CallbackOrderNumber;
import com.welrilia.suncoast_wholesale.view.DatePickerDialogCallBack;
import com.welrilia.suncoast_wholesale.view.MyCartView;
import com.welrilia.suncoast_wholesale.view.PlaceOrderCallBack;
import com.welrilia.suncoast_wholesale.view.QuantityCallBack;
import com.welrilia.suncoast_wholesale.view.SalesRepCartView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @class SalesRepCartFragment
 * @brief This is MVP SalesRepCartFragment Fragment View class of application
 */
public class SalesRepCartFragment extends BaseFragment implements MyCartView, SalesRepCartView, CustomLocationListener, DatePickerDialogCallBack
{

    /**
     * Root view of the cart screen; findViews reads every widget from it, so it must be assigned
     * before findViews runs.
     */
    private View mCartView;
    private RecyclerView rvList;

    private Button btnAddItem;
    private Button btnPlaceOrder;
    private TextView txtNoData;
    private EditText etAddComment;
    private SalesRepCartAdapter mSalesRepCartAdapter;
    private SalesRepCartPresentor mSalesRepCartPresentor;
    /**
     * Set by getData from the cart item the adapter reports; mCartId is the cart id sent with
     * every order and stays 0 until getData has run.
     */
    private int mCardItemID;
    private int mCartId;
    private int mProductId;
    private int mCustomerId;
    /**
     * Address used by goPlaceOrder and noAddressFound; it is 0 until showAddressDialog picks the
     * first address or showChargesMsgDiloag records one.
     */
    private int mAddressID = 0;
    /**
     * Comment id sent with the order; 0 means no saved comment, as when the comment text came from
     * the preference draft instead of HomeActivity.
     */
    private int commentID;
    /**
     * Address of the last goOrderPlace call, kept so onActivityResult can send the order again
     * with the same address.
     */
    private long addressID = 0;
    /**
     * Guard for scroll paging: set true when a page request goes out and cleared only by
     * incrementPage(true), so at most one page request is in flight.
     */
    private boolean loading;
    private List<GetCustomerAddressesResponse.Result> result;
    /**
     * Cart item passed in the arguments under "KEY_CART_ITEM_POSITION"; its saved values are
     * re-sent as an update when a product id was also passed.
     */
    private CartItem mUpdateCartItem;
    private RelativeLayout rlOption;
    private TextView txtOrderValue;
    /**
     * Cart subtotal from the last setAdapter call; the footer totals and both freight thresholds
     * compare against it.
     */
    private Double cartTotal = 0.0;
    private String mCommentText;
    private boolean mAuthOnly = false;
    /**
     * Item whose quantity is being changed; the backorder callback in updateCartItem writes the
     * capped quantity into this object.
     */
    private GetTempCartItemsResponse.CartItem cartItem;
    private boolean IsVisible;
    private int position;
    private TextView txtCustomerName;
    private TextView txtAccountNo;
    private TextView txtDeliveryDate;
    private TextView txtPackingSeq;
    private TextView txtDeliveryDay;
    private TextView txtRunNumber;
    /**
     * Delivery date read from preferences (empty string when never saved), shown in the header and
     * sent unchanged with the order.
     */
    private String mDeliveryDate;
    private AllFeaturesResponse allFeaturesResponse;
    private boolean isInitialSearchClose;
    private int mProductCommentID;
    private long mSavedTime;
    private LocationUtilClass mLocationUtilClass;
    /**
     * Most recent fix from onLocationChanged; it stays null until a fix arrives, or for good when
     * location updates were never started, and is passed as is to placeOrder.
     */
    private Location location;
    /**
     * PO number of the last goOrderPlace call, reused by onActivityResult and the confirmation
     * dialogs.
     */
    private String poNumber;
    /**
     * Names of buy-in products from setAdapter; when non-empty, every order path first shows them
     * in a confirmation dialog, and those paths call size() on it, so setAdapter must have run
     * first.
     */
    private ArrayList<String> productName;
    private GetCustomerFeatureResponse customerFeatures;
    /**
     * Page index sent with each list request; only incrementPage(true) advances it, and findViews
     * resets it to 0.
     */
    private int currentPage;
    private boolean isNoPantry;
    /**
     * Second presenter, used only to place the order in goOrderPlace; all loading, updating and
     * deleting goes through mSalesRepCartPresentor.
     */
    private MyCartPresentor myCartPresentor;
    private boolean isFromAddItemToDefaultPantry;
    private int pageSize;
    private int totalPage;
    private int pageIndex;
    private boolean isCouponApplied;
    private Double couponAmount;
    /**
     * Cursor into results kept across presenter callbacks by checkToDelete; it returns to 0 once a
     * delete pass reaches the end of the list.
     */
    private int indexDelete = 0;
    private TextView subTotalSummary;
    private TextView gstSummary;
    private TextView totalSummary;
    /**
     * Cart items from the last setAdapter call; checkToDelete reads each item's isChecked flag
     * from this list.
     */
    List<CartItem> results;
    private TextView txtMargin;

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Pan mode moves the window so the focused comment field stays visible above the keyboard
        // instead of resizing the layout.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Inflated without a parent and returned to the caller; findViews must follow this
        // assignment because it reads all widgets through mCartView.
        mCartView = inflater.inflate(R.layout.frag_salesrep_cart, null);
        findViews();
        return mCartView;
    }

    /**
     * Find views
     */
    private void findViews() {

        rvList = mCartView.findViewById(R.id.rvList);
        btnAddItem = mCartView.findViewById(R.id.btnAddItem);
        btnPlaceOrder = mCartView.findViewById(R.id.btnPlaceOrder);
        txtNoData = mCartView.findViewById(R.id.txtNoData);
        etAddComment = mCartView.findViewById(R.id.etAddComment);
        rlOption = mCartView.findViewById(R.id.rlOption);
        txtOrderValue = mCartView.findViewById(R.id.txtOrderValue);
        txtCustomerName = mCartView.findViewById(R.id.txtCustomerName);
        txtAccountNo = mCartView.findViewById(R.id.txtAccountNo);
        txtDeliveryDate = mCartView.findViewById(R.id.txtDeliveryDate);
        txtPackingSeq = mCartView.findViewById(R.id.txtPackingSeq);
        txtDeliveryDay = mCartView.findViewById(R.id.txtDeliveryDay);
        txtRunNumber = mCartView.findViewById(R.id.txtRunNumber);
        txtMargin = mCartView.findViewById(R.id.txtMargin);
        subTotalSummary = mCartView.findViewById(R.id.txtSubTotal_txt);
        gstSummary = mCartView.findViewById(R.id.txt_gst);
        totalSummary = mCartView.findViewById(R.id.txtSubTotal);
        // Paging restarts from the first page each time the view is created.
        currentPage = 0;
        pageIndex = 0;

        ((HomeActivity) getActivity()).showToolBar();
        ((HomeActivity) getActivity()).hideCopyMenuIcon();
        ((HomeActivity) getActivity()).hideMenuCartIcon();

        // The host is assumed to be HomeActivity; its current customer decides the header title,
        // and a generic cart title is used when no customer is selected.
        HomeActivity homeActivity = (HomeActivity) getActivity();
        GetRepCustomerResponse.Customer customer = homeActivity.getCustomerProfile();
        if (customer != null) {
            setHeaderTitle(customer.getCustomerName());
        } else {
            setHeaderTitle(getString(R.string.header_my_cart_title));

        }
        // Bundle.getInt yields 0 for a missing key, so without those keys mProductId stays 0 and
        // the normal list load runs; if there are no arguments at all, the failure is caught and
        // printed with the same outcome.
        try {

            mProductCommentID = getArguments().getInt(Constants.KEY_COMMENT_PRODUCT_ID);
            mProductId = getArguments().getInt(Constants.KEY_CART_PRODUCT_ID);
            mProductCommentID = getArguments().getInt(Constants.KEY_COMMENT_PRODUCT_ID);
            mProductId = getArguments().getInt(Constants.KEY_CART_PRODUCT_ID);
            mUpdateCartItem = (CartItem) getArguments().getSerializable("KEY_CART_ITEM_POSITION");

        } catch (Exception e) {
            e.printStackTrace();
        }
        // This must run before the load below because it sets mCustomerId, which every presenter
        // call passes; with no profile, mCustomerId stays 0.
        showCustomerInfo(((HomeActivity) getActivity()).getCustomerProfile());

        // Store-wide feature flags read from shared preferences; setAdapter, setFooter, getCount
        // and updateCartItem read getResult() from it without a null check, so those paths expect
        // it to be stored.
        allFeaturesResponse = (AllFeaturesResponse) Utilities
                .getInstance(getActivity())
                .readObjectFromSharedPreference("PEOPLE_PREFERENCES",
                        PreferenceHandler.KEY_FEATURE);

        btnPlaceOrder.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Light_0.ttf"));
        btnAddItem.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Light_0.ttf"));
        txtOrderValue.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Medium_0.ttf"));

        // Uses an empty string when no delivery date was saved; the same value goes out with the
        // order.
        mDeliveryDate = PreferenceHandler.readString(getActivity(), PreferenceHandler.KEY_REP_DELIVERY_DATE, "");
        txtDeliveryDate.setText(mDeliveryDate);
        txtPackingSeq.setText(PreferenceHandler.readString(getActivity(), PreferenceHandler.KEY_PACKING_SEQ, ""));
        txtDeliveryDay.setText(PreferenceHandler.readString(getActivity(), PreferenceHandler.KEY_REP_DELIVERY_DAY, ""));
        txtRunNumber.setText(PreferenceHandler.readString(getActivity(), PreferenceHandler.KEY_RUN_NUMBER, ""));

        // Created before the update-or-load step below, which needs it.
        mSalesRepCartPresentor = new SalesRepCartPresentorImpl(getActivity(), this);

        // The margin label shows only when the flag is present and true; showOrderMargin applies
        // the same test before it writes into the label.
        if (allFeaturesResponse != null && allFeaturesResponse.getResult() != null && allFeaturesResponse.getResult().getIsShowSalesRepMargins() != null && allFeaturesResponse.getResult().getIsShowSalesRepMargins()) {
            txtMargin.setVisibility(View.VISIBLE);
        } else {
            txtMargin.setVisibility(View.GONE);
        }

        ((HomeActivity) getActivity()).hideSearchView();
        ((HomeActivity) getActivity()).hideBarcodeMenu();
        // Final so the scroll listener below can read the same manager.
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());

        rvList.setLayoutManager(mLayoutManager);
        // A comment held by HomeActivity wins over the draft saved in preferences; only
        // showComment sets commentID, so the draft path leaves it at 0.
        GetCustomerCommentResponse.Result mResult = homeActivity.getCustomerComment();
        if (mResult != null) {
            showComment(mResult);
        } else {
            etAddComment.setText(PreferenceHandler.readString(getActivity(), PreferenceHandler.KEY_ADD_ORDER_COMMENT, ""));
        }

        // This fragment handles the clicks; onClick acts on the two buttons, and a click on the
        // comment field is left to BaseFragment.onClick.
        btnPlaceOrder.setOnClickListener(this);
        btnAddItem.setOnClickListener(this);
        etAddComment.setOnClickListener(this);
        // With a product id in the arguments, the passed item is sent as an update instead of
        // loading the list; mUpdateCartItem must be non-null in that case. Resetting mProductId to
        // 0 makes later scroll loads take the normal path.
        if (mProductId != 0) {
            cartItem = mUpdateCartItem;
            updateCartItem(mUpdateCartItem.isBuyIn(), mUpdateCartItem.getProductID(), mUpdateCartItem.getCartItemID(), mUpdateCartItem.getCartID(), mUpdateCartItem.getQuantity(), mUpdateCartItem.getUOMID(), mUpdateCartItem.getPrice(),mUpdateCartItem.getNoPantry(), mUpdateCartItem.isSpecial(),mProductCommentID,mUpdateCartItem.getStockQuantity(),mUpdateCartItem.getDynamicUOM());
            mProductId = 0;
        } else {
            mSalesRepCartPresentor.getAllCartListItems(mCustomerId, currentPage);
        }


        // Requests the next page when the user scrolls near the end of the loaded items.
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Example: with 20 items loaded, 6 visible and the first visible at position 14,
                // the test 20 - 6 <= 14 holds, so the next page is requested.
                int visibleItemCount = mLayoutManager.getChildCount();
                int totalItemCount = mLayoutManager.getItemCount();
                int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();

                // Load the next page once the end of the list is reached
                if (!loading) {
                    if ((totalItemCount - visibleItemCount) <= firstVisibleItemPosition) {
                        // The loading footer is added before the request, so the list shows
                        // progress while the page is fetched.
                        if (mSalesRepCartAdapter != null)
                            mSalesRepCartAdapter.addLoadingFooter();

                        if (mProductId != 0) {
                            updateCartItem(mUpdateCartItem.isBuyIn(), mUpdateCartItem.getProductID(), mUpdateCartItem.getCartItemID(), mUpdateCartItem.getCartID(), mUpdateCartItem.getQuantity(), mUpdateCartItem.getUOMID(), mUpdateCartItem.getPrice(),mUpdateCartItem.getNoPantry(), mUpdateCartItem.isSpecial(),mProductCommentID,mUpdateCartItem.getStockQuantity(),mUpdateCartItem.getDynamicUOM());
                        } else {
                            // currentPage here is the page not yet loaded; incrementPage moves it
                            // on after the presenter reports success.
                            mSalesRepCartPresentor.getAllCartListItems(mCustomerId, currentPage);
                        }


                        // Blocks further requests until incrementPage(true) clears it; if the
                        // presenter never sends true, no more pages are requested.
                        loading = true;
                    }
                }
            }
        });

        // The view passed here is this fragment, so order results from MyCartPresentorImpl arrive
        // through the MyCartView methods below.
        myCartPresentor = new MyCartPresentorImpl(getActivity(), this);

        // Focusing the comment field opens the customer comment screen, added to the back stack;
        // both branches pass commentID, which is 0 when no comment exists.
        etAddComment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (commentID != 0) {
                        Bundle args = new Bundle();
                        args.putInt(Constants.KEY_COMMENT_ID, commentID);
                        GetCustomerCommentFragment mFragment = new GetCustomerCommentFragment();
                        mFragment.setArguments(args);
                        replaceFragment(R.id.activity_main_container_frame, mFragment, "GetCustomerCommentFragment", true, getActivity());
                    } else {
                        Bundle args = new Bundle();
                        args.putInt(Constants.KEY_COMMENT_ID, commentID);
                        GetCustomerCommentFragment mFragment = new GetCustomerCommentFragment();
                        mFragment.setArguments(args);
                        replaceFragment(R.id.activity_main_container_frame, mFragment, "GetCustomerCommentFragment", true, getActivity());
                    }
                }
            }
        });

        // Writes the packing sequence again, showing "0" instead of an empty label when none was
        // saved.
        setCustomerInfoValue();
        // Customer feature flags, including freight rules; they may be null, which
        // processOrderAfterPromoCode checks before reading them.
        customerFeatures = (GetCustomerFeatureResponse) Utilities.getInstance(getActivity()).readObjectFromSharedPreference("PEOPLE_PREFERENCES",
                PreferenceHandler.KEY_CUSTOMER_FAETURE);
        // Location updates start only when the saved user type differs from Constants.KEY_ROLE;
        // otherwise location stays null for every order.
        String type = PreferenceHandler.readString(getActivity(), PreferenceHandler.USER_TYPE, "");
        if (!type.equals(Constants.KEY_ROLE)) {
            getLocationUpdates();
        }
    }

    /**
     * Registers this fragment as the listener, so fixes arrive in onLocationChanged; onDestroy
     * stops the listener again.
     */
    public void getLocationUpdates() {
        mLocationUtilClass = LocationUtilClass.getInstance(getActivity(), this, true);
        mLocationUtilClass.startLocationListener();
    }

    private void showCustomerInfo(GetRepCustomerResponse.Customer mCustomerProfile) {
        if (mCustomerProfile != null) {
            txtCustomerName.setText(mCustomerProfile.getCustomerName());
            // An alpha code that is empty or only whitespace shows as "N/A".
            txtAccountNo.setText((mCustomerProfile.getAlphaCode().trim().length() > 0) ?
                    (mCustomerProfile.getAlphaCode()) : ("N/A"));

            // Only a present profile sets the customer id; otherwise the earlier value, 0 on first
            // load, stays in use.
            mCustomerId = mCustomerProfile.getCustomerID();
        }
    }

    private void setCustomerInfoValue() {

        String mCustomerPackSequence = PreferenceHandler.readString(getActivity(), PreferenceHandler.KEY_PACKING_SEQ, "");
        // An empty saved sequence becomes "0"; any other value is shown as saved.
        txtPackingSeq.setText((!mCustomerPackSequence.equals("")) ? (PreferenceHandler.readString(getActivity(), PreferenceHandler.KEY_PACKING_SEQ, "")) : "0");
    }

    private void showComment(GetCustomerCommentResponse.Result mResult) {

        // Text and id are kept in fields because both are sent with the order in goOrderPlace.
        mCommentText = mResult.getCommentDescription();
        commentID = mResult.getCommentID();
        etAddComment.setText(mCommentText);
    }

    @Override
    public void setAdapter(SalesRepCartAdapter mSalesRepCartAdapter, Double cartTotal, ArrayList<String> productName, Boolean mAuthOnly, List<CartItem> results) {

        // Called by the presenter after a page loads; it stores the total and the lists that the
        // order and delete paths read later.
        this.cartTotal = cartTotal;
        // A null flag keeps the previous value, which starts as false.
        if (mAuthOnly != null)
            this.mAuthOnly = mAuthOnly;
        this.results = results;
        this.productName = productName;
        this.mSalesRepCartAdapter = mSalesRepCartAdapter;
        rvList.setAdapter(mSalesRepCartAdapter);
        // The header order value is updated only while the fragment is attached and visible to the
        // user; the footer below is updated regardless.
        if (isAdded() && getUserVisibleHint()) {
            txtOrderValue.setText(String.valueOf(allFeaturesResponse.getResult().getCurrency() + Utilities.getFormatedNumber(cartTotal.toString())));
        }

        setFooter();
    }

    public void setFooter() {
        // Example: cartTotal 50.0 gives a subtotal of 50.0, tax (50.0 * 10) / 100 = 5.0 and a
        // total of 55.0, each prefixed with the store currency.
        subTotalSummary.setText(allFeaturesResponse.getResult().getCurrency() + Utilities.round(cartTotal));
        // GST at 10% of the subtotal
        Double tax = (cartTotal * 10) / 100;
        Double total = cartTotal + tax;
        gstSummary.setText(allFeaturesResponse.getResult().getCurrency() + Utilities.round(tax));
        totalSummary.setText(allFeaturesResponse.getResult().getCurrency() + Utilities.round(total));

    }

    /**
     * Continue asks the presenter for the customer's addresses, whose reply comes back through
     * showAddressDialog or the no-address callbacks; back does nothing, so no order is placed.
     */
    public void showDeliveryPopup() {
        DialogUtils.showDeliveryPopup(getContext(), new DialogUtils.OnActionAfterRegistrationSuccess() {
            @Override
            public void onCountinue() {
                mSalesRepCartPresentor.getAddress(mCustomerId);
            }

            @Override
            public void onBackPress() {
                //nothing
            }
        });
    }

    /**
     * Hide progress
     */
    @Override
    public void hideProgress() {
        hideProgressbar();
    }

    /**
     * this method is used to display only No Internet message.
     */
    @Override
    public void noInternet() {
        showToast(getString(R.string.no_internet), Toast.LENGTH_LONG);

    }

    /**
     * show progress
     */
    @Override
    public void showProgress() {
        showProgressbar();
    }

    @Override
    public void setNoData(String message) {
        // The message argument is not displayed; the option area is hidden and the fixed no-data
        // label is shown instead.
        rlOption.setVisibility(View.GONE);
        txtNoData.setVisibility(View.VISIBLE);
    }

    @Override
    public void deleteItem(Integer mItemId) {
        // Sends one delete; when the presenter calls goNext afterwards, checkToDelete resumes with
        // the next item.
        mSalesRepCartPresentor.deleteCartProduct(mItemId);
    }

    @Override
    public void showMessage(String message) {

        hideProgress();
        showToast(message, Toast.LENGTH_LONG);

    }

    @Override
    public void goNext() {
        // Continues the delete pass from indexDelete after a delete completes.
        checkToDelete();
    }

    @Override
    public void incrementPage(Boolean incrementPage) {
        // true moves to the next page and re-enables scroll paging; false leaves loading set, so
        // no further pages are requested.
        if (incrementPage) {
            currentPage++;
            loading = false;
        }
    }

    /**
     * Only the context parameter is read; Continue starts a delete pass over the checked items in
     * results, and the dialog is already shown when it is returned.
     */
    public Dialog DeleteItemConfirmationDialog(Context context, List<CartItem> productName, MyCartView mMyCartView) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.delete_confirmation_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        Button btnContinue = dialog.findViewById(R.id.btnContinue);
        TextView txtLabel = dialog.findViewById(R.id.txtLabel);

        txtLabel.setText(context.getString(R.string.alert_product_delete));
        btnCancel.setTypeface(Typeface.createFromAsset(context.getAssets(), "Roboto-Light_0.ttf"));
        btnContinue.setTypeface(Typeface.createFromAsset(context.getAssets(), "Roboto-Light_0.ttf"));
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Starts the pass at the current indexDelete, which is 0 unless an earlier pass is
                // still in progress.
                checkToDelete();
                dialog.dismiss();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        dialog.show();

        return dialog;
    }

    /**
     * Deletes the checked items one at a time, then reloads the cart.
     */
    public void checkToDelete() {
        // Example with three items where only the second is checked: index 0 is skipped by
        // recursion, index 1 is deleted and indexDelete becomes 2. On goNext, index 2 is skipped
        // to 3, and 3 + 1 <= 3 fails, so the list is reloaded. Only one delete is in flight at a
        // time.
        if ((indexDelete + 1) <= results.size()) {
            if (results.get(indexDelete).isChecked) {
                deleteItem(results.get(indexDelete).getCartItemID());
                indexDelete++;
            } else {
                indexDelete = indexDelete + 1;
                checkToDelete();
            }
        } else {
            // Resetting before the reload lets the next pass start from the first item.
            indexDelete = 0;
            mSalesRepCartPresentor.getAllCartListItems(mCustomerId, currentPage);
            mSalesRepCartPresentor.getCartCount(mCustomerId);
            salesRepClearCountValue();
        }
    }

    @Override
    public void setErrorMessage(String message) {
        hideProgress();
        showToast(message, Toast.LENGTH_LONG);
    }

    @Override
    public void getCount(Integer size, Double total) {
        // Passes the item count and total on to the cart badge handling in BaseFragment.
        salesRepCartCount(size, total);

        if (isAdded() && getUserVisibleHint()) {
            // Same attached-and-visible guard as in setAdapter before the header total is written.
            txtOrderValue.setText(String.valueOf(allFeaturesResponse.getResult().getCurrency() + Utilities.getFormatedNumber(total.toString())));
        }
    }

    @Override
    public void showCartQuantityPopUp(CartItem CartItem, Integer unitOfMeasureId, Double mprice, int position, boolean isNoPantry, Boolean isSpecial) {

        // Stored so the backorder callback in updateCartItem can update this item.
        this.cartItem = CartItem;
        this.position = position;

        // The last argument is the number of base units in one unit of the chosen measure. In the
        // callback the line amount becomes quantity * price, so 3 at 2.5 gives 7.5, then the
        // update is sent and the row is refreshed.
        CommonUtils.quantityValueDialog(getActivity(), position, null, CartItem, mprice, unitOfMeasureId, null, 0.0f, null, null, isNoPantry, false, isSpecial, null, null, false, PreferenceHandler.readString(getActivity(), PreferenceHandler.USER_TYPE, ""), false, new QuantityCallBack() {
            @Override
            public void setValue(Integer position, GetProductListResponse.Product product, CartItem cartItem, Integer unitID, Double price, float quantity, Integer mMyProductId, boolean flag, Boolean isSpecialPrice, boolean isRecurringOrder, boolean stickyType, boolean isBuyIn) {
                cartItem.setAmount(quantity * price);
                updateCartItem(cartItem.isBuyIn(), cartItem.getProductID(), cartItem.getCartItemID(), cartItem.getCartID(), quantity, unitID, price, flag,isSpecialPrice,cartItem.getProdCommentID(),cartItem.getStockQuantity(),cartItem.getDynamicUOM());
                mSalesRepCartAdapter.notifyQuantityChanged(position, cartItem);
            }
        }, getTotalUnits(CartItem.getDynamicUOM(), unitOfMeasureId).intValue());
    }

    @Override
    public void updateCartProductItem(CartItem CartItem, float mquantity, Integer mUnitOfMeasureId, Double mprice, boolean isNoprice, final int position, final Boolean isSpecial) {
        // Keeps the item and position in the fields, as the quantity popup does, then sends the
        // update.
        this.cartItem = CartItem;
        this.position = position;
        updateCartItem(CartItem.isBuyIn(), CartItem.getProductID(), CartItem.getCartItemID(), CartItem.getCartID(), mquantity, mUnitOfMeasureId, mprice,isNoprice, isSpecial,CartItem.getProdCommentID(),CartItem.getStockQuantity(),CartItem.getDynamicUOM());
    }

    /**
     * Single-button dialog that cannot be cancelled, so OK is the only way out, and it always
     * moves to the pantry list. The title is hidden when it is null, empty or contains "Help", and
     * the message is parsed as HTML.
     */
    public void showDialog(String title, String message, String buttonName, int imageId) {
        final Dialog alertDialog = new Dialog(getContext());
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.dialog_single_button_confirmation);
        alertDialog.setCancelable(false);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        // A failure while filling the dialog is printed, and the dialog is still shown below.
        try {

            TextView alertTittle = alertDialog.findViewById(R.id.alertTittle);
            TextView alertMsg = alertDialog.findViewById(R.id.alertMsg);
            ImageView imageView = alertDialog.findViewById(R.id.imageView);
            Button okBtn = alertDialog.findViewById(R.id.btnOk);
            okBtn.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Light_0.ttf"));
            if (title != null && !title.isEmpty()) {
                if (!title.contains("Help")) {
                    alertTittle.setText(title);
                } else {
                    alertTittle.setVisibility(View.GONE);
                }
            } else {
                alertTittle.setVisibility(View.GONE);
            }

            alertMsg.setText(Html.fromHtml(message));
            okBtn.setText(buttonName);
            imageView.setImageResource(imageId);

            okBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {

                    goDefaultPantryList();
                    alertDialog.dismiss();

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        alertDialog.show();

    }

    @Override
    public void showDialogPlaceOrder(String message) {
        // The OK button of this dialog leads to goDefaultPantryList, which clears the saved
        // comment and count before leaving.
        showDialog(getString(R.string.app_name), message, getString(R.string.ok), 0);
    }

    @Override
    public void showChargesMsgDiloag(long addressId, String message) {
        // Records the address, narrowed to int, and opens the date picker on top with this
        // fragment as its listener; the chosen date comes back through showDatePickerDialog.
        DatePickerFragment newFragment = new DatePickerFragment();
        newFragment.setDatePickerListener(this);
        mAddressID = (int) addressId;
        addFragment(R.id.activity_main_container_frame, newFragment, "DatePickerFragment", true, getContext());

    }

    @Override
    public void getData(CartItem CartItem) {

        // The cart id kept here is the one used by every order path, so an order placed before
        // this call sends 0.
        mCardItemID = CartItem.getCartItemID();
        mCartId = CartItem.getCartID();

    }

    @Override
    public void updateCartValue(ArrayList<Double> cartValues) {
        // The presenter turns the line values into text and a total, so this view does no
        // arithmetic of its own.
        mSalesRepCartPresentor.calculateCartValueText(cartValues);
    }

    @Override
    public void showConfiramationDiloag(long addressId) {
        // With buy-in products in the cart, the order goes ahead only after the rep confirms the
        // dialog listing them; otherwise it is placed at once.
        if (productName.size() > 0) {
            CommonUtils.butInProductDialog(getActivity(), productName, new PlaceOrderCallBack() {
                @Override
                public void placeOrder() {
                    goOrderPlace(addressId,poNumber);
                }
            });
        } else {
            goOrderPlace(addressId,poNumber);
        }
    }

    private void goOrderPlace(long addressId, String pNumber) {
        // Saved so onActivityResult can send the same order details again.
        poNumber = pNumber;
        addressID = addressId;
        // The cart, delivery date, comment and current location all come from fields set earlier
        // on this screen.
        myCartPresentor.placeOrder(mCartId, mDeliveryDate, commentID, mCommentText, addressId, pNumber, true, false, location, "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result re-sends the order, now through the sales rep presenter with
        // the customer id and the string stored under Constants.Key_Data; the result must carry
        // extras.
        if (resultCode == Activity.RESULT_OK) {
            mSalesRepCartPresentor.placeOrder(mCartId, mDeliveryDate, commentID, mCommentText, poNumber, mCustomerId, addressID, location, data.getExtras().getString(Constants.Key_Data));
        }
    }

    @Override
    public void noUserAddress(Integer addressID) {
        // Same buy-in confirmation as showConfiramationDiloag, using the address id from the
        // callback.
        if (productName.size() > 0) {
            CommonUtils.butInProductDialog(getActivity(), productName, new PlaceOrderCallBack() {
                @Override
                public void placeOrder() {
                    goOrderPlace(addressID, poNumber);
                }
            });
        } else {
            goOrderPlace(addressID,poNumber);
        }
    }

    @Override
    public void onUpdateCartValue(Double cartTotal) {
        // Ignores the passed total and asks the presenter for a fresh count and the current page
        // instead.
        mSalesRepCartPresentor.getCartCount(mCustomerId);
        mSalesRepCartPresentor.getAllCartListItems(mCustomerId, currentPage);
    }

    @Override
    public void noAddressFound() {
        // Places the order with mAddressID and an empty PO number, so any PO number entered
        // earlier is not sent.
        if (productName.size() > 0) {
            CommonUtils.butInProductDialog(getActivity(), productName, new PlaceOrderCallBack() {
                @Override
                public void placeOrder() {
                    goOrderPlace(mAddressID, "");
                }
            });
        } else {
            goOrderPlace(mAddressID,"");
        }
    }

    @Override
    public void setCartProductComment(Integer mProductID, String mProductName, int mProductCommentID, CartItem CartItem) {
        // The two branches differ only in the saved comment id: 0 opens the comment screen for a
        // new product comment, any other value opens the existing one.
        if (mProductCommentID == 0) {
            Bundle args = new Bundle();
            args.putInt(Constants.KEY_CART_PRODUCT_ID, mProductID);
            args.putString(Constants.KEY_CART_PRODUCT_NAME, mProductName);
            args.putInt(Constants.KEY_SAVE_PRODUCT_COMMENT_ID, 0);
            args.putInt(Constants.ORDER_ID, 0);
            args.putSerializable("KEY_CART_ITEM_POSITION", CartItem);
            args.putBoolean("KEY_IS_NO_PANTRY", isNoPantry);
            Fragment mFragment = new GetCustomerCommentFragment();
            mFragment.setArguments(args);
            replaceFragment(R.id.activity_main_container_frame, mFragment, "GetCustomerCommentFragment", true, getActivity());
        } else {
            Bundle args = new Bundle();
            args.putInt(Constants.KEY_CART_PRODUCT_ID, mProductID);
            args.putString(Constants.KEY_CART_PRODUCT_NAME, mProductName);
            args.putInt(Constants.KEY_SAVE_PRODUCT_COMMENT_ID, mProductCommentID);
            args.putInt(Constants.ORDER_ID, 0);
            args.putBoolean("KEY_IS_NO_PANTRY", isNoPantry);
            args.putSerializable("KEY_CART_ITEM_POSITION", CartItem);
            Fragment mFragment = new GetCustomerCommentFragment();
            mFragment.setArguments(args);
            replaceFragment(R.id.activity_main_container_frame, mFragment, "GetCustomerCommentFragment", true, getActivity());
        }
    }

    @Override
    public void showOrderMargin(double margin) {
        // Same feature test as findViews, so nothing is written into a hidden label.
        if (allFeaturesResponse != null && allFeaturesResponse.getResult() != null && allFeaturesResponse.getResult().getIsShowSalesRepMargins() != null && allFeaturesResponse.getResult().getIsShowSalesRepMargins()) {

            // The label is drawn in the primary colour; the value that follows is green when the
            // margin is above 0 and red otherwise, so a margin of exactly 0 shows red.
            String mMnarginText = getActivity().getString(R.string.margin) + " ";
            Spannable span = new SpannableString(mMnarginText);
            int color = ContextCompat.getColor(getActivity(), R.color.colorPrimary);
            span.setSpan(new ForegroundColorSpan(color), 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            txtMargin.setText(span);

            String mMnarginTextValue = Utilities.round(margin) + "%";
            Spannable spanValue = new SpannableString(mMnarginTextValue);
            int colorValue = margin> 0 ? ContextCompat.getColor(getActivity(), R.color.swipleft) : ContextCompat.getColor(getActivity(), R.color.red_bright);
            spanValue.setSpan(new ForegroundColorSpan(colorValue), 0, spanValue.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanValue.setSpan(new StyleSpan(Typeface.NORMAL), 0, spanValue.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            txtMargin.append(spanValue);
        }
    }

    @Override
    public void goDefaultPantryList() {
        // Clears the cart count, the saved comment draft and the customer comment in HomeActivity
        // before showing the pantry list, so the next order starts without the old comment.
        salesRepClearCountValue();
        PreferenceHandler.removeKey(getActivity(), PreferenceHandler.KEY_ADD_ORDER_COMMENT);
        ((HomeActivity) getActivity()).clearCustomerComment();
        replaceFragment(R.id.activity_main_container_frame, new SalesRepPantryListFragment(), "SalesRepPantryListFragment", false, getActivity());
    }

    @Override
    public void showAddressDialog(List<GetCustomerAddressesResponse.Result> result) {
        hideProgress();
        // The first address becomes the default for goPlaceOrder; a null or empty list keeps the
        // previous mAddressID.
        this.result = result;

        if (result != null && result.size() > 0) {
            mAddressID = result.get(0).getAddressId();
        }
    }

    @Override
    public void onClick(View v) {
        // BaseFragment handles its shared clicks first; then only the two cart buttons are handled
        // here.
        super.onClick(v);

        int id = v.getId();
        if (id == R.id.btnPlaceOrder) {
            // Starts the checks that come before the order: delivery popup, freight message, then
            // PO number.
            processOrderAfterPromoCode();
        } else if (id == R.id.btnAddItem) {
            // Add Item returns to the pantry list to choose more products.
            replaceFragment(R.id.activity_main_container_frame, new SalesRepPantryListFragment(), "SalesRepPantryListFragment", false, getActivity());
        }
    }

    private void poNumberDialog() {
        // An entered PO number is passed on, and Skip places the order with an empty one.
        CommonUtils.showPurchaceOrderDialog(getActivity(), new CallbackOrderNumber() {
            @Override
            public void update(String mText) {
                goPlaceOrder(mText);
            }

            @Override
            public void skip() {
                goPlaceOrder("");
            }
        });
    }


    private void processOrderAfterPromoCode() {
        mSavedTime = PreferenceHandler.readLong(getActivity(), PreferenceHandler.KEY_SAVE_CURRENT_TIME, 0);

        // The date-picker feature wins; delivery popup, then addresses, then date picker.
        // Otherwise freight rules apply only when freight is enabled for the customer, the saved
        // order mode is delivery (missing counts as delivery) and at least one charge rule exists.
        if (allFeaturesResponse != null && allFeaturesResponse.getResult() != null && allFeaturesResponse.getResult().isDatePickerEnabled()) {
            showDeliveryPopup();
        } else if (customerFeatures != null && customerFeatures.getResult().getCustomerFeatures().isFreightChargeApplicable() && (PreferenceHandler.readInteger(getActivity(), "ORDER_MODE", Constants.KEY_ORDER_MODE_DELIVERY) == Constants.KEY_ORDER_MODE_DELIVERY) && customerFeatures.getResult().getDeliveryCharges() != null && customerFeatures.getResult().getDeliveryCharges().size() > 0) {
            // getDeliveryCharges() is checked for null and empty in the condition above before it
            // is indexed here.
            if (cartTotal <= customerFeatures.getResult().getDeliveryCharges().get(0).getOrderValue()) {
                // Example: with a first-rule order value of 100, a cart of 80 shows the freight
                // message if one exists, while a cart of 150 goes straight to the PO dialog.
                if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getDeliveryCharges() != null && customerFeatures.getResult().getDeliveryCharges().size() > 0 && customerFeatures.getResult().getDeliveryCharges().get(0).getFrightMessage() != null) {
                    String mFreightMessage = customerFeatures.getResult().getDeliveryCharges().get(0).getFrightMessage();
                    ShowDoubleButtonCustomDialog(getString(R.string.app_name), mFreightMessage,
                            new OnAlertDialogFragmentListener() {
                                @Override
                                public void onBackPress(int fromDialogCode) {

                                }

                                @Override
                                public void onNeutralizeButtonClick(int fromDialogCode) {

                                }

                                @Override
                                public void onPositiveButtonClick(int fromDialogCode) {
                                    // Only the positive button continues to the PO dialog; the
                                    // other callbacks are empty, so the order is not placed.
                                    poNumberDialog();
                                }

                                @Override
                                public void onNegativeButtonClick(int fromDialogCode) {

                                }

                                @Override
                                public void interfaceAttachError(int fromDialogCode, String message) {

                                }
                            }, 1);
                } else {
                    // Under the threshold with no freight message, the PO dialog opens without a
                    // warning.
                    poNumberDialog();
                }


            } else {
                // Above the threshold no freight applies, so the PO dialog opens directly.
                poNumberDialog();
            }


        } else
            poNumberDialog();

    }

    /**
     * The order is placed with the address from mAddressID and the entered PO number.
     */
    private void goPlaceOrder(String mText) {
        // Goes through showConfirmDialog to goOrderPlace with mAddressID, which is still 0 unless
        // an address was chosen earlier.
        showConfirmDialog(mText);
    }

    private void showConfirmDialog(String pNumber) {
        goOrderPlace(mAddressID, pNumber);
    }

    /**
     * With backorders off, any quantity is sent. With them on, quantity times units per measure is
     * compared to stock. Example: 3 cartons of 12 is 36 against stock 30, so a dialog offers 30
     * and, once accepted, sends 30 / 12 = 2.5. Stock 0 blocks the item, and 2 cartons (24) go
     * through unchanged.
     */
    private void updateCartItem(boolean isBuyIn, Integer productID, int cartItemId, int cartID, float quantity, Integer unitOfMeasureId, Double price, boolean isNoPantry, Boolean isSpecial, int mProductCommentID, Double stockQuantity, List<GetTempCartItemsResponse.DynamicUOM> mDynamicUOM) {
        if (allFeaturesResponse.getResult().getBackorder()) {
            if ((quantity * getTotalUnits(mDynamicUOM, unitOfMeasureId)) > stockQuantity) {
                // With no stock nothing can be offered, so the item is blocked rather than
                // capped.
                if (stockQuantity > 0) {
                    CommonUtils.showBackorderDialog(getActivity(), stockQuantity + "", new Callback() {
                        @Override
                        public void update(String text) {
                            // The capped quantity is written into the cartItem field, which
                            // callers set to the item being updated before they call this method.
                            cartItem.setQuantity(Float.parseFloat("" + stockQuantity / getTotalUnits(mDynamicUOM, unitOfMeasureId)));
                            // The capped quantity is worked out in float: stock divided by units
                            // per measure.
                            mSalesRepCartPresentor.updateCartValue(productID, cartItemId, cartID,
                                    Float.parseFloat(stockQuantity + "") / Float.parseFloat(String.valueOf(getTotalUnits(mDynamicUOM, unitOfMeasureId))),
                                    unitOfMeasureId, price, isNoPantry, isSpecial, mProductCommentID);
                        }
                    });
                } else {
                    CommonUtils.showNoStockAvailble(getActivity());
                }

            } else {
                mSalesRepCartPresentor.updateCartValue(productID, cartItemId, cartID, quantity, unitOfMeasureId, price, isNoPantry, isSpecial, mProductCommentID);
            }
        } else {
            mSalesRepCartPresentor.updateCartValue(productID, cartItemId, cartID, quantity, unitOfMeasureId, price, isNoPantry, isSpecial, mProductCommentID);
        }
    }

    /**
     * Returns the quantity per unit of the first entry whose measure id matches; a null list or no
     * match gives 1.0, which treats the measure as single units.
     */
    private Double getTotalUnits(List<GetTempCartItemsResponse.DynamicUOM> mDynamicUOM, Integer unitId) {
        Double unit = 1.0;
        if (mDynamicUOM != null) {
            for (int i = 0; i < mDynamicUOM.size(); i++) {
                if (mDynamicUOM.get(i).getUOMID() == unitId) {
                    unit = mDynamicUOM.get(i).getQuantityPerUnit();
                    return unit;
                }
            }
        }
        return unit;
    }

    @Override
    public void onDestroy() {
        // The listener is null when updates were never started, for the user type that skips
        // location.
        if (mLocationUtilClass != null)
            mLocationUtilClass.stopLocationListener();
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(Location location) {
        // Only the latest fix is kept; earlier fixes are replaced.
        this.location = location;
    }

    /**
     * A failed connection changes nothing, so orders carry the last fix, or null if none arrived.
     */
    @Override
    public void onConnectionFailed() {

    }

    @Override
    public void spinnerChanged() {
        // A changed selection fetches the customer's addresses again, and the reply updates
        // mAddressID through showAddressDialog.
        mSalesRepCartPresentor.getAddress(mCustomerId);
    }

    /**
     * Called by the date picker opened in showChargesMsgDiloag. It rereads customer features into
     * a local copy and applies the same freight rule as processOrderAfterPromoCode, but it places
     * the order directly with the poNumber passed in rather than opening the PO dialog.
     */
    @Override
    public void showDatePickerDialog(GetProductListResponse.Product mProductListItem, Integer productId, double price, float quantity, Integer unitId, Integer position, boolean isdownOrUpdatePrice, boolean isSpecial, boolean isNoProduct, String uomName, boolean isCartPage, String frequency, boolean isForPricing, Date mAutoStatrtDate, String poNumber) {

        GetCustomerFeatureResponse customerFeatures;
        customerFeatures = (GetCustomerFeatureResponse) Utilities.getInstance(getActivity()).readObjectFromSharedPreference("PEOPLE_PREFERENCES",
                PreferenceHandler.KEY_CUSTOMER_FAETURE);

        // This condition checks the delivery-charge list for null and empty before indexing it,
        // like the matching check in processOrderAfterPromoCode.
        if (customerFeatures != null && customerFeatures.getResult().getCustomerFeatures().isFreightChargeApplicable() && (PreferenceHandler.readInteger(getActivity(), "ORDER_MODE", Constants.KEY_ORDER_MODE_DELIVERY) == Constants.KEY_ORDER_MODE_DELIVERY) && customerFeatures.getResult().getDeliveryCharges() != null && customerFeatures.getResult().getDeliveryCharges().size() > 0) {

            // Carts at or under the first rule's order value may owe freight; larger carts place
            // the order directly.
            if (cartTotal <= customerFeatures.getResult().getDeliveryCharges().get(0).getOrderValue()) {
                // If the cart is under the threshold but there is no freight message, the order is
                // placed without a dialog.
                if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getDeliveryCharges() != null && customerFeatures.getResult().getDeliveryCharges().get(0).getFrightMessage() != null) {
                    String mFreightMessage = customerFeatures.getResult().getDeliveryCharges().get(0).getFrightMessage();
                    ShowDoubleButtonCustomDialog(getString(R.string.tittle_frieght_charges), mFreightMessage,
                            new OnAlertDialogFragmentListener() {
                                @Override
                                public void onBackPress(int fromDialogCode) {

                                }

                                @Override
                                public void onNeutralizeButtonClick(int fromDialogCode) {

                                }

                                @Override
                                public void onPositiveButtonClick(int fromDialogCode) {
                                    // Confirming the freight message places the order; every other
                                    // button leaves it unplaced.
                                    goPlaceOrder(poNumber);
                                }

                                @Override
                                public void onNegativeButtonClick(int fromDialogCode) {

                                }

                                @Override
                                public void interfaceAttachError(int fromDialogCode, String message) {

                                }
                            }, 1);
                } else {
                    goPlaceOrder(poNumber);
                }
            } else {
                goPlaceOrder(poNumber);
            }
        } else {
            goPlaceOrder(poNumber);
        }

    }

    /**
     * This method and the rest down to the end are required by MyCartView or SalesRepCartView and
     * do nothing here, so presenter calls to them have no effect on this screen.
     */
    @Override
    public void noCustomerAddress(List<GetCustomerAddressesResponse.Result> mResult) {

    }

    @Override
    public void noUserAddress() {

    }

    @Override
    public void onUpdateCartValue() {

    }

    @Override
    public void getCartTotal(Double cartTotal) {

    }

    @Override
    public void createUpdateRecurringCart() {

    }

    @Override
    public void onCommentDeletedSuccessfully(String message) {

    }

    @Override
    public void onCommentDeletedFail(String message) {

    }

    @Override
    public void changeTitle() {

    }

    @Override
    public void deleteRecItem(Integer cartItemId) {

    }

    @Override
    public void showSaveOrderMessage(String message) {

    }

    @Override
    public void setRecurringAdapter(GetRecurrtingCartItemsListAdapter CartItemsListAdapter, List<GetTempCartItemsResponse.CartItem> cartItems, Double amount, int pageCount, GetTempCartItemsResponse.Result Result) {

    }

    /**
     * This overload takes the general cart adapter and is not used here; the sales rep list is set
     * through the SalesRepCartAdapter overload above.
     */
    @Override
    public void setAdapter(GetAllCartItemsListAdapter adapter, List<GetTempCartItemsResponse.CartItem> cartlist, Double cartTotal, ArrayList<String> productName, Boolean mAuthOnly, Double totalPriceForList, Boolean isAllNotRecurring, Double backTotal, int totalRecourseion) {

    }

    @Override
    public void setValue(int position, CartItem CartItem) {

    }

    @Override
    public void updateCartQuantityValue(CartItem CartItem, Integer position, Double quantity, Integer productID) {

    }

    /**
     * The four-argument count overload is ignored; the badge and header total come from
     * getCount(Integer, Double) above.
     */
    @Override
    public void getCount(Integer size,Float backorderCount,Float MuiltibuyQty, Float noPantryCount) {

    }

    /**
     * This overload does nothing; the quantity dialog opens from the six-argument version that
     * takes a no-pantry flag.
     */
    @Override
    public void showCartQuantityPopUp(GetTempCartItemsResponse.CartItem CartItem, Integer unitOfMeasureId, Double mprice, int position, Boolean isSpecial, int totalUnIt) {

    }

    /**
     * Updates from this overload are dropped; item changes go through the seven-argument
     * updateCartProductItem above.
     */
    @Override
    public void updateCartProductItem(CartItem CartItem, float mquantity, Integer mUnitOfMeasureId, Double mprice, Boolean isSpecial, int mInt) {

    }

    @Override
    public void updateCartValueText(String cartValue) {

    }

    /**
     * Product comments open through setCartProductComment instead, so this callback does nothing.
     */
    @Override
    public void showProductCommentScreen(Integer mProductID, String mProductName, int mProductCommentID, CartItem CartItem) {

    }
}
