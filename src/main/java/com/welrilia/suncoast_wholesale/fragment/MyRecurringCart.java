/*
 * Shows one recurring order plan as an editable list, keeps its totals on screen and takes it
 * through to a saved plan or a card checkout. intializeUi reads the fragment arguments and the
 * stored feature settings, then asks MyCartPresentor for the plan. The presenter answers through
 * the MyCartView callbacks, chiefly setRecurringAdapter, which copies the plan's frequency,
 * address, start date, limits and totals into fields. Placing the order runs onClick,
 * processOrderAfterPromoCode, the optional delivery, date and freight dialogs, poNumberDialog and
 * goOrderPlace, in that order. A suspended plan is saved straight through the presenter; otherwise
 * CheckoutActivity runs, and its result leads to addLogToServer and the receipt dialog. The
 * ORDER_MODE preference written from the plan steers the freight checks and the receipt, and
 * mActivity from onActivityCreated backs every currency label.
 */
package com.welrilia.suncoast_wholesale.fragment;

import android.app.Activity;
import android.app.Dialog;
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrilia.suncoast_wholesale.PresentorImpl.MyCartPresentorImpl;
import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.activities.MainActivity;
import com.welrilia.suncoast_wholesale.adapters.GetAllCartItemsListAdapter;
import com.welrilia.suncoast_wholesale.adapters.GetRecurrtingCartItemsListAdapter;
import com.welrilia.suncoast_wholesale.api.ApiEndpointInterface;
import com.welrilia.suncoast_wholesale.api.RetroUtils;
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
import com.welrilia.suncoast_wholesale.model.SaveSubcriptionPaymentParams;
import com.welrilia.suncoast_wholesale.model.SessionTimeOutError;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Serves as the presenter's cart view, as the listener DatePickerFragment calls back with
 * frequency and suspension, and as the location listener; onClick overrides the base class handler
 * that receives the button clicks registered in intializeUi.
 */
public class MyRecurringCart extends BaseFragment implements MyCartView,
        DatePickerDialogCallBack, CustomLocationListener {
    private View mMyCartView;
    private GetRecurrtingCartItemsListAdapter getRecurrAllCartItemsListAdapter;
    private RecyclerView rvList;
    private RelativeLayout rlOption;
    private Button btnAddItem, btnPlaceOrder;
    private TextView txtNoData,txtCartValue,txtPrice;
    private MyCartPresentor myCartPresentor;
    /**
     * mOrderID and mProductCommentID come from the arguments and fall back to 0. mAddressID is
     * filled from the plan, the address list or the date picker, and it is the address every order
     * path sends. mCardID is the cart ID taken in getData.
     */
    private Integer mOrderID = 0,mAddressID=0,commentID,mProductCommentID,mCardID,position;
    /**
     * isRepUser is false only when the stored user type equals Constants.KEY_ROLE;
     * isFreightCharges turns true once the customer accepts a freight message.
     */
    private boolean isRepUser,isFreightCharges=false;
    private String userType,mOrderDate,mCommentText,mPoNumber;
    private LocationUtilClass mLocationUtilClass;//Helper class for getting location-update
    private AllFeaturesResponse allFeaturesResponse;
    private GetCustomerFeatureResponse customerFeatures;
    private Location location;
    private String deliveryDate;
    private long mSavedTime;
    private Float volume=0.0f;
    /**
     * Set by goNext, so that an empty list arriving after a deletion pops this screen off the back
     * stack in setNoData instead of only showing the empty text.
     */
    private boolean isDeleted = false;
    private Activity mActivity;
    private int mProductId;
    private List<GetCustomerAddressesResponse.Result> result;
    private long addressID=0;
    private ArrayList<String> productName = new ArrayList<>();
    private Boolean authPayment=false;
    /**
     * Limits copied from the plan in setRecurringAdapter. MinCartValue gates the place-order
     * button, while MinOrderValue and DeliveryCharges drive the freight check that follows the
     * date picker.
     */
    private double  MinCartValue,MinOrderValue,DeliveryCharges;
    /*recurring change varaibles*/
    Boolean IsDonationBox=true;
    private boolean isOnlyDonationBox =true,isRecurringOrder=true;
    /**
     * The plan's items as last delivered by the presenter; the quantity popup sums over this list,
     * and the suspended path sends it to createRecurringOrderCart.
     */
    private List<GetTempCartItemsResponse.CartItem> results;
    /**
     * Declared in this order so each starts at 0.0; discount is overwritten by the promo callback
     * and subtracted in both freight subtotals.
     */
    private Double minCartValue =0.0, donationPrice =minCartValue,discount =donationPrice;
    String frequency;
    private int recurrID;
    private OnAlertDialogFragmentListener alertDialogListener;
    private GetTempCartItemsResponse.CartItem mUpdateCartItem;
    /**
     * isSuspended mirrors the checkbox and selects the save-only path. isShowPopUpInitialSet
     * limits the recurring notes to one showing and travels through the pantry list arguments.
     */
    boolean isSuspended=false,isShowPopUpInitialSet=false;
    private CheckBox suspendedCheckBox;
    private GetTempCartItemsResponse.CartItem getCartItem;
    /**
     * Plan total. It is unboxed in comparisons and passed to toString for the notes and receipt,
     * so it has to be set by setRecurringAdapter or getCartTotal before those run.
     */
    private Double mCartTotal;
    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams. SOFT_INPUT_ADJUST_PAN);
        mMyCartView = inflater.inflate(R.layout.fragment_my_recurring_cart, null);
        intializeUi(mMyCartView);
        return mMyCartView;
    }

    /**
     * Fills the recurring notes string with the plan total, payment date and delivery date as its
     * three positional arguments, and shows it in a one-button dialog. Every button callback is
     * empty, so OK only closes it.
     */
    public void showRecurringNotes(){
        String html = String.format(getString(R.string.recurring_notes), mCartTotal.toString(), paymentDate, deliveryDate);
        Utilities.getInstance(getActivity()).showSingleOption_AlertDialog("Help",html, getString(R.string.ok), 0, new OnAlertDialogFragmentListener() {
            @Override
            public void onPositiveButtonClick(int requestCode) {
            }

            @Override
            public void interfaceAttachError(int requestCode, String message) {

            }

            @Override
            public void onBackPress(int requestCode) {

            }

            @Override
            public void onNegativeButtonClick(int requestCode) {

            }

            @Override
            public void onNeutralizeButtonClick(int requestCode) {

            }
        }, 1);
    }
    /**
     * Shown before an order while the payment-notes preference is false. Only OK continues to
     * processOrderAfterPromoCode; back and the other callbacks are empty, so they leave the order
     * unplaced.
     */
    public void showPaymentNotes(){
        Utilities.getInstance(getActivity()).showSingleOption_AlertDialog("Help",getString(R.string.payment_notes), getString(R.string.ok), 0, new OnAlertDialogFragmentListener() {
            @Override
            public void onPositiveButtonClick(int requestCode) {
               processOrderAfterPromoCode();
            }

            @Override
            public void interfaceAttachError(int requestCode, String message) {

            }

            @Override
            public void onBackPress(int requestCode) {

            }

            @Override
            public void onNegativeButtonClick(int requestCode) {

            }

            @Override
            public void onNeutralizeButtonClick(int requestCode) {

            }
        }, 1993);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Keeps the host activity for the currency strings and colours that later callbacks build,
        // so those callbacks depend on this step having run.
        super.onActivityCreated(savedInstanceState);
        mActivity = getActivity();}
    private void intializeUi(View mMyCartView) {
        setHeaderBarTitle(getString(R.string.header_my_recurring_cart_title));
        setHeaderBarleftIcon(R.drawable.back);
        hideSearchMenu();
        hideSearchBar();
        // With no Bundle the first read throws, and the catch resets the order and comment IDs to
        // 0. mProductId then keeps its default 0, so the plan is loaded instead of an item being
        // updated. Missing keys in a present Bundle also read as 0 through getInt.
        try {
            mProductCommentID = getArguments().getInt(Constants.KEY_COMMENT_PRODUCT_ID);
            mProductId = getArguments().getInt(Constants.KEY_CART_PRODUCT_ID);
            mOrderID = getArguments().getInt(Constants.ORDER_ID);
            mUpdateCartItem = (GetTempCartItemsResponse.CartItem) getArguments().getSerializable("KEY_CART_ITEM_POSITION");
        } catch (Exception e) {
            mOrderID = 0;
            mProductCommentID = 0;
            e.printStackTrace();
        }
        // Any user type other than Constants.KEY_ROLE, including the empty default, counts as a
        // rep user.
        userType = PreferenceHandler.readString(getActivity(), PreferenceHandler.USER_TYPE, "");
        if (userType.equals(Constants.KEY_ROLE))
            isRepUser = false;
        else
            isRepUser = true;
        txtPriceExtGST = mMyCartView.findViewById(R.id.txtSubTotal);
        txtGST = mMyCartView.findViewById(R.id.txtGST);
        txtTotal = mMyCartView.findViewById(R.id.txtTotal);
        rvList = mMyCartView.findViewById(R.id.rvList);
        btnAddItem = mMyCartView.findViewById(R.id.btnAddItem);
        btnPlaceOrder = mMyCartView.findViewById(R.id.btnPlaceOrder);
        txtNoData = mMyCartView.findViewById(R.id.txtNoData);
        rlOption = mMyCartView.findViewById(R.id.llOption);
        txtCartValue = mMyCartView.findViewById(R.id.txtOrderValue);
        txtPrice = mMyCartView.findViewById(R.id.txtPrice);
        llPromo = mMyCartView.findViewById(R.id.llpromo);
        viewLine = mMyCartView.findViewById(R.id.viewLine);
        llFreight = mMyCartView.findViewById(R.id.llFreight);
        suspendedCheckBox = mMyCartView.findViewById(R.id.checkbox);
        btnAddItem.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Light_0.ttf"));
        btnPlaceOrder.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Light_0.ttf"));
        txtFreight = mMyCartView.findViewById(R.id.txtFreight);
        btnPlaceOrder.setOnClickListener(this);
        btnAddItem.setOnClickListener(this);
        hideRightIcon();
        hideSaveIcon();
        hideMenuCartIcon();
        hideLogoutMenu();
        hideOptionMenu();
        // Requires the host to be MainActivity. A customer comment held there becomes the comment
        // text and ID that saveOrder sends.
        MainActivity activity = (MainActivity) getActivity();
        if (activity.getCustomerComment() != null) {
            applyComment(activity.getCustomerComment());
        }
        // The spinner starts before the presenter exists; the presenter's later callbacks, such as
        // setRecurringAdapter, showMessage or setNoData, hide it again.
        showProgress();
        myCartPresentor = new MyCartPresentorImpl(getActivity(), this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvList.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        rvList.setLayoutManager(linearLayoutManager);
        // Both feature objects come from the same preference file. A null customerFeatures skips
        // the price layout change here and every later freight and PO number step.
        allFeaturesResponse = (AllFeaturesResponse) Utilities.getInstance(getActivity()).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_FEATURE);
        customerFeatures = (GetCustomerFeatureResponse) Utilities.getInstance(getActivity()).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_CUSTOMER_FAETURE);
        // When prices are hidden for this customer, the price header loses its margins and is
        // centred; when they are shown, the inflated layout stays as it is.
        if(customerFeatures!=null)
        {
            if(customerFeatures.getResult().getCustomerFeatures().isShowPrice())
            {
            }else {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) txtPrice.getLayoutParams();
                layoutParams.setMargins(0,0,0,0);
                txtPrice.setGravity(Gravity.CENTER);
                txtPrice.setLayoutParams(layoutParams);
            }
        }
        // A non-zero product ID in the arguments, with the item under KEY_CART_ITEM_POSITION (the
        // keys showProductCommentScreen also sends), saves that item through updateCartItem
        // instead of loading the plan. The item has to be present in that case.
        if (mProductId != 0) {
            updateCartItem(mUpdateCartItem.isBuyIn(), mUpdateCartItem.getProductID(), mUpdateCartItem.getCartItemID(), mUpdateCartItem.getCartID(), mUpdateCartItem.getQuantity(), mUpdateCartItem.getUOMID(), mUpdateCartItem.getPrice(), mUpdateCartItem.isSpecial(), mProductCommentID, mUpdateCartItem.getStockQuantity(), mUpdateCartItem.getDynamicUOM());
        } else {
            myCartPresentor.getAllRecurringCartListItems();
        }
        // Location updates run only for users whose type is not Constants.KEY_ROLE, the same test
        // that makes isRepUser true.
        if (!PreferenceHandler.readString(getActivity(), PreferenceHandler.USER_TYPE, "").equals(Constants.KEY_ROLE)) {
            getLocationUpdates();
        }
        // The checkbox only records the choice in isSuspended, and nothing is sent until place
        // order. Calling setChecked with the state the box already has does not fire the listener
        // again, so the inner call does not loop.
        suspendedCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                suspendedCheckBox.setChecked(isChecked);
                isSuspended = isChecked;
            }
        });

        // The first-time notes flag reads false when the key is missing, so a fresh screen shows
        // the recurring notes once the plan arrives.
        if (getArguments() != null) {
            isShowPopUpInitialSet =  getArguments().getBoolean("isShowPopUpInitialSet");
        }
    }


    /**
     * For getting location-updates
     */
    public void getLocationUpdates() {
        // Starts listening through the shared helper; new fixes arrive in onLocationChanged.
        mLocationUtilClass = LocationUtilClass.getInstance(getActivity(), this, true);
        mLocationUtilClass.startLocationListener();
    }

    /**
     * Keeps the comment text and ID that saveOrder later sends with the cart.
     */
    private void applyComment(GetCustomerCommentResponse.Result customerComment) {
        mCommentText = customerComment.getCommentDescription();
        commentID = customerComment.getCommentID();
    }

    TextView txtFreight,txtGST,txtTotal,txtPriceExtGST;
    LinearLayout llFreight,llPromo;
    View viewLine;

    private void showOrderList() {
        // Add item opens the pantry list carrying this plan's ID, so that products can be added to
        // it.
        goDefaultPantryList();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // Checks run in this order. A suspended plan is saved at once with no minimum check.
        // Otherwise a positive MinCartValue above the total stops with a message: for example, 50
        // against a total of 40. Otherwise the payment notes are shown first unless their
        // preference is already true.
        if (id == R.id.btnPlaceOrder) {
            if(isSuspended) {
                myCartPresentor.createRecurringOrderCart(recurrID, mAddressID, frequency,isSuspended,mOrderDate,results);
            } else if(MinCartValue>0&&mCartTotal<MinCartValue) {
                showDialog("Minimum Order Value","Sorry, the minimum order value is "+mActivity.getString(R.string.title_currency)+Utilities.getFormatedNumber(String.valueOf(MinCartValue))+" and the minimum order value calculation excludes the value of the special item(s). Please add further items to ensure you can place your order.");
            }else if(PreferenceHandler.readBoolean(getActivity(),PreferenceHandler.KEY_PAYMENT_NOTES, false))
                processOrderAfterPromoCode();
            else showPaymentNotes();

        } else if (id == R.id.btnAddItem) {
            showOrderList();

        } else if (id == R.id.btnSaveOrder) {
            // Saves the cart under the mCardID taken in getData, together with the order date, the
            // comment and the rep flag.
            myCartPresentor.saveOrder(mCardID, mOrderDate, commentID, mCommentText, isRepUser);

        } else if (id == R.id.textpromo) {

            // The promo dialog receives the cart ID and total. Its callback keeps the discount for
            // the freight subtotals, writes the promo value and discount and shows their rows.
            CommonUtils.addPromoCode(getActivity(), new CallBackPromo() {
                @Override
                public void onCancelListener() {
                }

                @Override
                public void update(Double promoValue,Double pDiscount) {
                    discount =pDiscount;
                    txtPriceExtGST.setText(mActivity.getString(R.string.title_currency) + Utilities.getFormatedNumber("" + promoValue));
                    txtGST.setText("(" + mActivity.getString(R.string.title_currency) + Utilities.getFormatedNumber("" + discount) + ")");
                    llPromo.setVisibility(View.VISIBLE);
                    viewLine.setVisibility(View.VISIBLE);
                }
            },mCardID,mCartTotal);

        }

    }
    /**
     * Chooses the next step. With the date picker feature on, the delivery popup leads to the
     * address fetch and the date picker, whose callback runs its own freight check. Otherwise a
     * delivery order with freight enabled shows the first charge tier's message when the total is
     * at or under that tier's order value. Every other case goes to the PO number step.
     */
    private void processOrderAfterPromoCode(){
        mSavedTime = PreferenceHandler.readLong(getActivity(), PreferenceHandler.KEY_SAVE_CURRENT_TIME, 0);
        if (allFeaturesResponse != null && allFeaturesResponse.getResult() != null && allFeaturesResponse.getResult().isDatePickerEnabled()) {
            showDeliveryPopup();
        } else if(customerFeatures!=null&&customerFeatures.getResult().getCustomerFeatures().isFreightChargeApplicable()&&PreferenceHandler.readInteger(getActivity(),"ORDER_MODE",Constants.KEY_ORDER_MODE_DELIVERY)==Constants.KEY_ORDER_MODE_DELIVERY) {
            // Only the first delivery-charge entry is compared: with a tier order value of 100, a
            // total of 100 or less shows the message and 101 skips it. A missing ORDER_MODE counts
            // as delivery.
            if(customerFeatures.getResult().getDeliveryCharges()!=null&&customerFeatures.getResult().getDeliveryCharges().size()>0&&mCartTotal<=customerFeatures.getResult().getDeliveryCharges().get(0).getOrderValue()) {
                if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getDeliveryCharges()!= null&& customerFeatures.getResult().getDeliveryCharges().size() > 0&&customerFeatures.getResult().getDeliveryCharges().get(0).getFrightMessage()!=null) {
                    String frightMsg = customerFeatures.getResult().getDeliveryCharges().get(0).getFrightMessage();
                    ShowDoubleButtonCustomDialog(getString(R.string.app_name),frightMsg  , new OnAlertDialogFragmentListener() {
                        @Override
                        public void onPositiveButtonClick(int requestCode) {
                            // Accepting shows the freight row and sets the subtotal to total minus
                            // discount plus the tier fee, for example 80 − 5 + 10 = 85. Declining
                            // leaves the order unplaced, because the negative callback is empty.
                            isFreightCharges = true;
                            llFreight.setVisibility(View.VISIBLE);
                            viewLine.setVisibility(View.VISIBLE);
                            poNumberDialog();
                            txtFreight.setText(mActivity.getString(R.string.title_currency) + Utilities.getFormatedNumber("" + customerFeatures.getResult().getDeliveryCharges().get(0).getDeliveryFee()));
                            txtPriceExtGST.setText(mActivity.getString(R.string.title_currency) + Utilities.getFormatedNumber("" + (mCartTotal - discount + customerFeatures.getResult().getDeliveryCharges().get(0).getDeliveryFee())));
                        }

                        @Override
                        public void interfaceAttachError(int requestCode, String message) {

                        }

                        @Override
                        public void onBackPress(int requestCode) {

                        }

                        @Override
                        public void onNegativeButtonClick(int requestCode) {

                        }

                        @Override
                        public void onNeutralizeButtonClick(int requestCode) {

                        }
                    }, 1);
                } else poNumberDialog();
            }else poNumberDialog();
        }else poNumberDialog();
    }
    /**
     * Reads the customer features from preferences again. When PO numbers are enabled, both skip
     * and update continue to goPlaceOrder, skip with an empty string, so the order goes on either
     * way.
     */
    private void poNumberDialog(){
        GetCustomerFeatureResponse customerFeatures = (GetCustomerFeatureResponse) Utilities.getInstance(getActivity()).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_CUSTOMER_FAETURE);
        if(customerFeatures!=null&&customerFeatures.getResult().getCustomerFeatures().isPONumber())
            CommonUtils.showPurchaceOrderDialog(getActivity(), new CallbackOrderNumber() {
                @Override
                public void skip() {
                    goPlaceOrder("");
                }

                @Override
                public void update(String poNumber) {
                    goPlaceOrder(poNumber);
                }
            });
        else goPlaceOrder("");
    }
    public void goPlaceOrder(String poNumber){
        // Keeps the PO number, then continues with the plan's address held in mAddressID.
        mPoNumber = poNumber;
        AllFeaturesResponse featuresResponse = (AllFeaturesResponse) Utilities.getInstance(getActivity()).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_FEATURE);
        goOrderPlace(mAddressID);
    }

    @Override
    public void showProgress() {
        showProgressbar();
    }

    @Override
    public void hideProgress() {
        // Hides the spinner from a background thread after a 500 ms pause, so it stays visible
        // briefly even after a quick response. An interrupt cuts the pause short but still hides
        // it.
        Thread thread = new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                hideProgressbar();
            }
        });
        thread.start();
    }

    @Override
    public void noInternet() {
        showToast(getString(R.string.no_internet), Toast.LENGTH_LONG);
    }

    @Override
    public void goNext() {
        // After a deletion the list and cart count are fetched again and the count is cleared;
        // isDeleted makes an empty reload leave the screen.
        isDeleted = true;
        myCartPresentor.getAllCartListItems(mOrderID, isRepUser,0);
        myCartPresentor.getCartCount(isRepUser);
        clearCountValue();
    }

    /**
     * Filled from the checkout result and shown as the receipt's reference.
     */
    private int orderRefID;
    /**
     * The payment date and, with deliveryDate, the delivery date from the plan; both go into the
     * recurring notes.
     */
    private String paymentDate;
    private GetTempCartItemsResponse.Result recurrResponse;
    @Override
    public void setRecurringAdapter(GetRecurrtingCartItemsListAdapter getAllCartItemsListAdapter, List<GetTempCartItemsResponse.CartItem> result, Double mCartTotal, int installmentID, GetTempCartItemsResponse.Result recurrResponse) {
        this.getRecurrAllCartItemsListAdapter = getAllCartItemsListAdapter;
        this.results  = result;
        this.recurrID = installmentID;
        this.recurrResponse = recurrResponse;
        this.mCartTotal = mCartTotal;


        isSuspended  = recurrResponse.getRecurringDict().getSuspended();
        suspendedCheckBox.setChecked(isSuspended);
        frequency    = recurrResponse.getRecurringDict().getFrequency();
        mAddressID   = recurrResponse.getRecurringDict().getAddressID();



        // Any order type other than exactly "Delivery" is stored as pickup together with the
        // plan's pickup ID. The writes are skipped while the fragment is detached, which leaves
        // the previous mode in place.
        if(recurrResponse.getRecurringDict().getOrderType().equals("Delivery")) {
            if (getActivity() != null)
                PreferenceHandler.writeInteger(getActivity(), "ORDER_MODE", Constants.KEY_ORDER_MODE_DELIVERY);
        } else {
            if (getActivity() != null) {
                PreferenceHandler.writeInteger(getActivity(), "ORDER_MODE", Constants.KEY_ORDER_MODE_PICKUP);
                PreferenceHandler.writeInteger(getActivity(), "PICKUP_ID", recurrResponse.getRecurringDict().getPickupID());
            }
        }



        mOrderDate   =recurrResponse.getRecurringDict().getStartDate();
        if(authPayment!=null)
            this.authPayment = authPayment;
        MinCartValue = recurrResponse.getMinCartValue();
        MinOrderValue = recurrResponse.getMinOrderValue();
        DeliveryCharges = recurrResponse.getDeliveryFee();

        this.mCartTotal   = recurrResponse.getTotalAmount();
        paymentDate  = recurrResponse.getPaymentDate();
        deliveryDate = recurrResponse.getDeliveryDate();

        hideProgress();
        rlOption.setVisibility(View.VISIBLE);
        txtCartValue.setVisibility(View.VISIBLE);
        txtNoData.setVisibility(View.GONE);
        // The subtotal first shows the plan total and is then overwritten by calculatePrice with
        // the item sum below. The promo and separator rows stay hidden until a promo is applied.
        rvList.setAdapter(getAllCartItemsListAdapter);
        txtPriceExtGST.setText(mActivity.getString(R.string.title_currency)+Utilities.getFormatedNumber(""+mCartTotal));
        llPromo.setVisibility(View.GONE);
        viewLine.setVisibility(View.GONE);
        // Sums price times quantity over all items: for example, 2.50 × 4 plus 10.00 × 1 gives
        // 20.00, which calculatePrice then writes into every total field.
        double itemValue=0;
        for(GetTempCartItemsResponse.CartItem model: result)
        {
            itemValue = itemValue + model.getPrice()*model.getQuantity();
        }
        calculatePrice(itemValue);
        // The notes appear only while the flag is false; setting it here keeps them from showing
        // again, and goDefaultPantryList passes the flag on in its arguments.
        if(!isShowPopUpInitialSet) {
            showRecurringNotes();
            isShowPopUpInitialSet = true;
        }
    }

    @Override
    public void updateCartProductItem(GetTempCartItemsResponse.CartItem cartItem, float quantityValue, Integer uom, Double price, Boolean isSpecial, int cartItemPosition) {
        // A quantity typed into a row is saved to the recurring order, as the quantity popup does;
        // on success the list is reloaded with the new totals.
        showProgress();
        // The quantity is cast to int, which drops any fraction, so 2.7 becomes 2; the plan ID
        // recurrID goes first.
        myCartPresentor.addUpdateItemRecurringOrder(recurrID, cartItem.getRecurrProdID(), cartItem.getProductID(), (int) quantityValue);
    }

    @Override
    public void updateCartQuantityValue(GetTempCartItemsResponse.CartItem cartItem, Integer position, Double price, Integer UOMID) {

    }

    @Override
    public void deleteItem(Integer cartItemID) {
        // Removes a cart line by its cart item ID; deleteRecItem below removes a plan line by its
        // recurring ID instead.
        showProgress();
        myCartPresentor.deleteCartProduct(cartItemID);
    }

    @Override
    public void deleteRecItem(Integer recurringID) {
        showProgress();
        myCartPresentor.deleteItemRecurringOrder(recurringID);
    }


    @Override
    public void showMessage(String msg) {
        // Hides the spinner, then shows the presenter's message as a long toast; setErrorMessage
        // below does the same for errors.
        hideProgress();
        showToast(msg, Toast.LENGTH_LONG);
    }

    @Override
    public void setErrorMessage(String msg) {
        hideProgress();
        showToast(msg, Toast.LENGTH_LONG);
    }


    @Override
    public void getData(GetTempCartItemsResponse.CartItem cartItem) {
        // Takes the cart ID that save order and the promo dialog use, and replaces mOrderDate with
        // this item's order date.
        this.getCartItem = cartItem;
        mCardID = cartItem.getCartID();
        mOrderDate = cartItem.getOrderDate();
    }

    @Override
    public void setNoData(String msg) {
        // An empty result shows the no-data text. Right after a deletion it also pops the back
        // stack entry tagged "MyRecurringCart".
        hideProgress();
        txtNoData.setVisibility(View.VISIBLE);
        txtNoData.setText(getString(R.string.txt_no_data));
        if (isDeleted) {
            popBackStack(getContext(), "MyRecurringCart");
        }
    }

    @Override
    public void getCartTotal(Double cartValue) {
        // Replaces the total used by the minimum check, the notes, checkout and the payment log.
        mCartTotal = cartValue;
    }

    @Override
    public void changeTitle() {

    }



    @Override
    public void getCount(Integer count, Float total, Float volume,Float orderValue) {
        this.volume = volume;
        cartCount(count);
        // Runs only while the fragment is added and visible. The label is first written with
        // orderValue, but calculatePrice(total) then rewrites that label and both total fields
        // with total, so total is the figure that stays on screen. The Float total reaches a
        // double through its string form.
        if (isAdded() && getUserVisibleHint()) {
            Spannable word = new SpannableString(mActivity.getString(R.string.title_order_value));
            word.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.walkthrough_color)), 0, word.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            txtCartValue.setText(word);
            Spannable wordTwo = new SpannableString(mActivity.getString(R.string.title_currency)+Utilities.getFormatedNumber(orderValue.toString()));
            wordTwo.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.colorPrimary)), 0, wordTwo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            wordTwo.setSpan(new StyleSpan(Typeface.BOLD), 0, wordTwo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            txtCartValue.append(wordTwo);
            calculatePrice(Double.parseDouble(String.valueOf(total)));
        }
    }

    @Override
    public void showCartQuantityPopUp(GetTempCartItemsResponse.CartItem cartItem, Integer uomID, Double price, int position, Boolean isSpecial,int recurrProdID) {
        // Opens the recurring quantity dialog. The last argument is the units per pack for the
        // chosen UOM, truncated to int, for example 12.0 becomes 12, or 1 when no UOM matches.
        CommonUtils.quantityValueRecurringDialog(getActivity(),position,null, cartItem, price, uomID, null, 0f, null, null, false, false, isSpecial,customerFeatures, null, false, userType, false, new QuantityCallBack() {
            @Override
            public void setValue(Integer position, GetProductListResponse.Product product, GetTempCartItemsResponse.CartItem cartItem, Integer UOMID, Double price, float quantity, Integer productId, boolean flag, Boolean isSpecial, boolean isRecurringOrder, boolean stickyType, boolean isBuyIn) {
                // Refreshes the row, then sums the items in results as they stand and redraws the
                // totals before sending the change.
                getRecurrAllCartItemsListAdapter.notifyQuantityChanged(position,cartItem);

                double itemValue=0;
                for(GetTempCartItemsResponse.CartItem model: results)
                {
                    itemValue = itemValue + model.getPrice()*model.getQuantity();
                }
                calculatePrice(itemValue);
                showProgress();
                // The new quantity is cast to int as in updateCartProductItem, and recurrProdID
                // from the popup call goes first.
                myCartPresentor.addUpdateItemRecurringOrder(recurrProdID,cartItem.getRecurrProdID(),cartItem.getProductID(),(int)cartItem.getQuantity());
            }
        },getTotalUnits(cartItem.getDynamicUOM(),uomID).intValue());
    }

    @Override
    public void setValue(int position, GetTempCartItemsResponse.CartItem cartItem) {
        // Refreshes one row after a presenter-side quantity change.
        getRecurrAllCartItemsListAdapter.notifyQuantityChanged(position, cartItem);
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

    @Override
    public void showSaveOrderMessage(String message) {
        showToast(message, Toast.LENGTH_LONG);
        clearCountValue();
    }

    @Override
    public void updateCartValue(ArrayList<Double> price) {
        // The presenter turns the price list into text and hands it back through
        // updateCartValueText.
        myCartPresentor.calculateCartValueText(price);
    }

    @Override
    public void incrementPage(Boolean hasMoreItems) {
    }

    /**
     * The plain cart adapter callback does nothing here; this screen fills its list only from
     * setRecurringAdapter.
     */
    @Override
    public void setAdapter(GetAllCartItemsListAdapter getAllCartItemsListAdapter, List<GetTempCartItemsResponse.CartItem> result, Double recurCartTotal, ArrayList<String> productName, Boolean isProduct, Double donationPrice, Boolean isOnly, Double discount, int recurrID) {}

    @Override
    public void updateCartValueText(String price) {
        // Builds the order value line: the label in the walkthrough colour, then the currency and
        // formatted amount in the primary colour and bold. setText followed by append keeps both
        // spans.
        Spannable word = new SpannableString(mActivity.getString(R.string.title_order_value));
        word.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.walkthrough_color)), 0, word.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtCartValue.setText(word);
        Spannable wordTwo = new SpannableString(mActivity.getString(R.string.title_currency)+Utilities.getFormatedNumber(price));
        wordTwo.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.colorPrimary)), 0, wordTwo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        wordTwo.setSpan(new StyleSpan(Typeface.BOLD), 0, wordTwo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtCartValue.append(wordTwo);
    }
    @Override
    public void spinnerChanged() {

    }


    @Override
    public void onLocationChanged(Location location) {
        // Keeps only the latest location fix.
        this.location = location;
    }

    @Override
    public void onConnectionFailed() {

    }

    /**
     * Writes the passed amount unchanged to the total, the subtotal and the order value label;
     * 20.0, for example, appears in all three. The parameter hides the field of the same name, so
     * the stored total is not changed.
     */
    public void calculatePrice(Double mCartTotal){
        Double gstP = 10.0;
        Double gst = (mCartTotal * gstP) / 100;
        Double priceExtGST = mCartTotal + gst;
        txtTotal.setText(mActivity.getString(R.string.title_currency) + Utilities.getFormatedNumber("" + mCartTotal));
        txtPriceExtGST.setText(mActivity.getString(R.string.title_currency) + Utilities.getFormatedNumber("" + mCartTotal));
        updateCartValueText(String.valueOf(mCartTotal));
    }
    public void showDialog(String strtital, String message, String buttonText, int icon) {
        // Builds a non-cancellable single-button dialog. The title is hidden when it is null,
        // empty or contains "Help", the message is rendered from HTML, and OK dismisses the
        // dialog. A failure while setting up the views is caught, and the dialog still shows.
        final Dialog alertDialog = new Dialog(getContext());
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.dialog_single_button_confirmation);
        alertDialog.setCancelable(false);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        try {
            TextView alertTitle = (TextView) alertDialog
                    .findViewById(R.id.alertTittle);
            TextView alertMsg = (TextView) alertDialog
                    .findViewById(R.id.alertMsg);
            ImageView imageView = alertDialog.findViewById(R.id.imageView);
            Button btnOk = alertDialog.findViewById(R.id.btnOk);
            btnOk.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Light_0.ttf"));
            if (strtital != null && !strtital.isEmpty() && !strtital.contains("Help"))
                alertTitle.setText(strtital);
            else alertTitle.setVisibility(View.GONE);
            alertMsg.setText(Html.fromHtml(message));
            btnOk.setText(buttonText);
            imageView.setImageResource(icon);
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
        // After the order message, OK moves on to the pantry list.
        ShowSingleButtonDialog(getString(R.string.app_name), message, getString(R.string.ok), 0, new OnAlertDialogFragmentListener() {
            @Override
            public void onPositiveButtonClick(int requestCode) {
                goDefaultPantryList();
            }

            @Override
            public void interfaceAttachError(int requestCode, String message) {

            }

            @Override
            public void onBackPress(int requestCode) {

            }

            @Override
            public void onNegativeButtonClick(int requestCode) {

            }

            @Override
            public void onNeutralizeButtonClick(int requestCode) {

            }
        }, 1);
    }


    public void goDefaultPantryList() {
        // The pantry list receives the recurring flag, this plan's ID and the notes flag, so it
        // can add items to this plan.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromRecurrCart", true);
        bundle.putInt("recurrCartID",recurrID);
        bundle.putBoolean("isShowPopUpInitialSet",isShowPopUpInitialSet);

        PantryListFragment fragment = new PantryListFragment();
        fragment.setArguments(bundle);
        replaceFragment(R.id.activity_main_container_frame, fragment, "PantryListFragment", true, getActivity());
    }
    @Override
    public void noUserAddress() {
        // When buy-in product names are pending, a confirmation comes first; either way, the order
        // continues with goOrderPlace and mAddressID.
        if (productName.size() > 0) {
            CommonUtils.butInProductDialog(getActivity(), productName, new PlaceOrderCallBack() {
                @Override
                public void placeOrder() {
                    goOrderPlace(mAddressID);
                }
            });
        } else
            goOrderPlace(mAddressID);
    }

    @Override
    public void onUpdateCartValue() {
        // Reloads the cart count and the list after a value change.
        myCartPresentor.getCartCount(isRepUser);
        myCartPresentor.getAllCartListItems(mOrderID, isRepUser,0);
    }

    @Override
    public void showProductCommentScreen(Integer productid, String productName, int commentID, GetTempCartItemsResponse.CartItem getCartItem) {
        // A commentID of 0 means the product has no saved comment, so the comment screen gets 0;
        // otherwise it gets the existing ID. Both branches pass the product ID, name and cart
        // item.
        if (commentID == 0) {
            Bundle bundle = new Bundle();
            bundle.putInt(Constants.KEY_CART_PRODUCT_ID, productid);
            bundle.putString(Constants.KEY_CART_PRODUCT_NAME, productName);
            bundle.putSerializable("KEY_CART_ITEM_POSITION", getCartItem);
            bundle.putInt(Constants.KEY_SAVE_PRODUCT_COMMENT_ID, 0);
            GetCustomerCommentFragment fragment = new GetCustomerCommentFragment();
            fragment.setArguments(bundle);
            replaceFragment(R.id.activity_main_container_frame, fragment, "GetCustomerCommentFragment", true, getActivity());
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt(Constants.KEY_CART_PRODUCT_ID, productid);
            bundle.putSerializable("KEY_CART_ITEM_POSITION", getCartItem);
            bundle.putString(Constants.KEY_CART_PRODUCT_NAME, productName);
            bundle.putInt(Constants.KEY_SAVE_PRODUCT_COMMENT_ID, commentID);
            GetCustomerCommentFragment fragment = new GetCustomerCommentFragment();
            fragment.setArguments(bundle);
            replaceFragment(R.id.activity_main_container_frame, fragment, "GetCustomerCommentFragment", true, getActivity());
        }
    }

    @Override
    public void createUpdateRecurringCart() {
        // Reports a successful plan save in the app's own dialog, then hides the spinner.
        showDialog(getString(R.string.app_name),"Cart updated successfully",getString(R.string.ok),0);
        hideProgress();
    }

    public void getAddress() {

    }

    @Override
    public void showAddressDialog(List<GetCustomerAddressesResponse.Result> result) {
        // The first returned address becomes the plan's address; a null or empty list keeps the
        // previous mAddressID.
        hideProgress();
        this.result = result;
        if (result != null && result.size() > 0)
            mAddressID = result.get(0).getAddressId();
    }

    @Override
    public void showChargesMsgDiloag(long addressID, String message) {
        // Opens DatePickerFragment with this fragment as listener and the plan's recurring,
        // suspended and frequency settings, so the chosen values come back through
        // showDatePickerDialog. The address ID is narrowed to int.
        DatePickerFragment newFragment = new DatePickerFragment();
        newFragment.setDatePickerListener(this);
        newFragment.isRecurringOrder =isRecurringOrder;
        newFragment.isSuspended = isSuspended;
        newFragment.frequency = frequency;

        mAddressID = (int) addressID;
        addFragment(R.id.activity_main_container_frame, newFragment, "DatePickerFragment", true, getContext());
    }

    @Override
    public void noCustomerAddress(List<GetCustomerAddressesResponse.Result> result) {
        // Same flow as noUserAddress, after keeping the address list.
        this.result = result;
        if (productName.size() > 0) {
            CommonUtils.butInProductDialog(getActivity(), productName, new PlaceOrderCallBack() {
                @Override
                public void placeOrder() {
                    goOrderPlace(mAddressID);
                }
            });
        } else
            goOrderPlace(mAddressID);
    }
    public void showDeliveryPopup(){
        // Continue starts the address fetch, which the presenter answers through one of the
        // address callbacks above; back does nothing.
        DialogUtils.showDeliveryPopup(getContext(), new DialogUtils.OnActionAfterRegistrationSuccess() {
            @Override
            public void onCountinue() {
                myCartPresentor.getAddress();
            }
            @Override
            public void onBackPress() {}
        });
    }
    private void goOrderPlace(long addressID) {
        // The argument is only kept in addressID; both paths below send mAddressID.
        this.addressID = addressID;
       // A suspended plan is saved through the presenter with the current frequency, start date
       // and items, and no payment is taken.
       if(isSuspended){
            myCartPresentor.createRecurringOrderCart(recurrID, mAddressID, frequency,isSuspended,mOrderDate,results);
       } else {

            // Otherwise a confirmation appears. Yes starts CheckoutActivity with request code
            // 1000, carrying the plan ID, total, frequency, address, suspended flag, start date
            // and the full plan response. No clears isSuspended.
            ShowDoubleButtonCustomDialog(getString(R.string.app_name),getString(R.string.confirmation_msg), new OnAlertDialogFragmentListener() {
                @Override
                public void onPositiveButtonClick(int requestCode) {
                    Intent intent = new Intent(getActivity(), CheckoutActivity.class);
                    intent.putExtra("planId", recurrID);
                    intent.putExtra("price", mCartTotal);
                    intent.putExtra("frequency", frequency);
                    intent.putExtra("addressID", mAddressID);
                    intent.putExtra("isSuspended", isSuspended);
                    intent.putExtra("orderDate", mOrderDate);
                    intent.putExtra("recurrProd", recurrResponse);
                    intent.putExtra("isFromRecurring", true);
                    startActivityForResult(intent, 1000);
                }

                @Override
                public void interfaceAttachError(int requestCode, String message) {

                }

                @Override
                public void onBackPress(int requestCode) {

                }

                @Override
                public void onNegativeButtonClick(int requestCode) {
                    isSuspended = false;
                }

                @Override
                public void onNeutralizeButtonClick(int requestCode) {

                }
            }, 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every request code is handled when the result is RESULT_OK, and data must then be
        // non-null. A true status keeps the order ID (0 when missing) and logs the gateway
        // message, which leads to the receipt; a false status shows the message. Any other result
        // code does nothing.
        if (resultCode == Activity.RESULT_OK) {
            boolean orderStatus = data.getBooleanExtra("status", false);
            if (orderStatus) {
                String transactionResponse = data.getStringExtra("message");
                orderRefID = data.getIntExtra("orderId", 0);
                addLogToServer(transactionResponse);
            } else {
                String transactionResponse = data.getStringExtra("message");
                showDialog(getString(R.string.app_name),transactionResponse,getString(R.string.ok),0);
                hideProgress();
            }
        }
    }

    @Override
    public void showDatePickerDialog(GetProductListResponse.Product product, Integer productId, double price, float quantity, Integer unitId, Integer adapterPosition, boolean isQuantity, boolean isCheckAvailable, boolean isSpecialPrice, String uomName, boolean isBuyIn, String frequency, boolean isSuspended,  Date date,String poNumber) {
        GetCustomerFeatureResponse customerFeatures = (GetCustomerFeatureResponse) Utilities.getInstance(getActivity()).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_CUSTOMER_FAETURE);
        // The picker's frequency and suspended choice apply on every path, not only after freight.
        setFrequency(frequency, isSuspended);
        // Unlike processOrderAfterPromoCode, this check compares the total with the plan's
        // MinOrderValue and needs a non-zero DeliveryCharges. For example, MinOrderValue 100, a
        // total of 80, DeliveryCharges 10 and a message present show the freight dialog, while a
        // total of 120 goes to the PO number step.
        if(customerFeatures!=null&&customerFeatures.getResult().getCustomerFeatures().isFreightChargeApplicable()&&PreferenceHandler.readInteger(getActivity(),"ORDER_MODE",Constants.KEY_ORDER_MODE_DELIVERY)==Constants.KEY_ORDER_MODE_DELIVERY) {
            if(mCartTotal<=MinOrderValue) {
                if (customerFeatures != null && customerFeatures.getResult() != null&&DeliveryCharges!=0&&customerFeatures.getResult().getDeliveryCharges()!=null&&customerFeatures.getResult().getDeliveryCharges().size()>0&&customerFeatures.getResult().getDeliveryCharges().get(0).getFrightMessage()!=null) {
                    String frightMsg = customerFeatures.getResult().getDeliveryCharges().get(0).getFrightMessage();
                    ShowDoubleButtonCustomDialog(getString(R.string.tittle_frieght_charges), frightMsg, new OnAlertDialogFragmentListener() {
                        @Override
                        public void onPositiveButtonClick(int requestCode) {
                            // isRecurringOrder starts true and is never changed in this class.
                            // Accepting therefore reapplies the choices, goes to goOrderPlace and
                            // then shows the freight row with the subtotal total − discount + tier
                            // fee. Declining leaves the order unplaced.
                            if (isRecurringOrder) {
                                setFrequency(frequency, isSuspended);
                                goOrderPlace(mAddressID);
                                isFreightCharges = true;
                                llFreight.setVisibility(View.VISIBLE);
                                txtFreight.setText(mActivity.getString(R.string.title_currency) + Utilities.getFormatedNumber("" + customerFeatures.getResult().getDeliveryCharges().get(0).getDeliveryFee()));
                                txtPriceExtGST.setText(mActivity.getString(R.string.title_currency) + Utilities.getFormatedNumber("" + (mCartTotal - discount + customerFeatures.getResult().getDeliveryCharges().get(0).getDeliveryFee())));
                            }
                        }

                        @Override
                        public void interfaceAttachError(int requestCode, String message) {

                        }

                        @Override
                        public void onBackPress(int requestCode) {

                        }

                        @Override
                        public void onNegativeButtonClick(int requestCode) {

                        }

                        @Override
                        public void onNeutralizeButtonClick(int requestCode) {

                        }
                    }, 1);
                } else poNumberDialog();
            }else poNumberDialog();

        }else poNumberDialog();

    }

    private void setFrequency(String frequency, boolean isSuspended){
        // Stores the picker's choices, which goOrderPlace, the checkout extras and the receipt
        // then use.
        this.frequency = frequency;
        this.isSuspended = isSuspended;
    }

    /**
     * Called only from intializeUi. With backorder on, the requested units are quantity × units
     * per pack: 3 packs × 12 gives 36, which exceeds a stock of 30, so the backorder dialog offers
     * the stock and on acceptance sends 30 / 12 = 2.5. A stock of zero or less shows the no-stock
     * message and hides the spinner. Otherwise the quantity is sent unchanged.
     */
    private void updateCartItem(boolean isBuyIn, Integer productID, int cartItemID, int cartID, float quantity, Integer UOMID, Double price, Boolean isSpecial, Integer productCommentID, Double stockQuentity, List<GetTempCartItemsResponse.DynamicUOM> dynamicUOM) {
        if (allFeaturesResponse.getResult().getBackorder()) {
            if (quantity * getTotalUnits(dynamicUOM,UOMID) > stockQuentity) {
                if (stockQuentity > 0) {
                    CommonUtils.showBackorderDialog(getActivity(), stockQuentity + "", new Callback() {
                        @Override
                        public void update(String value) {
                            if(mUpdateCartItem!=null)
                                mUpdateCartItem.setQuantity((float) (stockQuentity/getTotalUnits(dynamicUOM,UOMID)));
                            // The update and the local item are both given the quantity in packs.
                            myCartPresentor.updateCartValue(productID, cartItemID, cartID, (float) (stockQuentity/getTotalUnits(dynamicUOM,UOMID)), UOMID, price, isSpecial, mProductCommentID);
                        }
                    });
                } else {
                    hideProgress();
                    CommonUtils.showNoStockAvailble(getActivity());
                }
            } else {
                /*Update quantity to api here*/
                myCartPresentor.updateCartValue(productID, cartItemID, cartID, quantity, UOMID, price, isSpecial, mProductCommentID);
            }
        } else
            myCartPresentor.updateCartValue(productID, cartItemID, cartID, quantity, UOMID, price, isSpecial, mProductCommentID);
    }

    /**
     * Returns the quantity per unit of the first DynamicUOM whose UOM ID matches, or 1.0 for a
     * null list or no match, so a division by it leaves the quantity in packs.
     */
    private Double getTotalUnits(List<GetTempCartItemsResponse.DynamicUOM> dynamicUOM,Integer uomId){
        Double units = 1.0;
        if(dynamicUOM!=null){
            for(int i=0;i<dynamicUOM.size();i++){
                if(dynamicUOM.get(i).getUOMID()==uomId) {
                    return dynamicUOM.get(i).getQuantityPerUnit();
                }
            }
        }
        return units;
    }

    /**
     * Logs the payment gateway's response against this recurring plan and customer. The receipt
     * appears only after the log call succeeds. On failure, a 401 response with a body leads to
     * the logout popup; any other status, or no response, shows the no-internet message.
     */
    public void addLogToServer(String response){
        // The log carries the gateway text, plan ID, stored customer ID (0 when missing), plan
        // total and device type; the user ID sent is always 0.
        SaveSubcriptionPaymentParams params = new SaveSubcriptionPaymentParams();
        params.payResponse = response;
        params.recurringId  = recurrID;
        params.customerId = PreferenceHandler.readInteger(getActivity(),PreferenceHandler.CUSTOMER_ID,0);
        params.price = mCartTotal;
        params.userid = 0;
        params.devicetype = Constants.DEVICE_TYPE;
        // Builds a fresh host adapter for the payment log endpoint on each call.
        ApiEndpointInterface mService = RetroUtils.getHostAdapter(getActivity(), "https://payments.example/api").create(ApiEndpointInterface.class);
        mService.saveSubcriptionPaymentLog(params, new retrofit.Callback<String>() {
            @Override
            public void success(String objResponse, Response response) {
                showReceipts();
                hideProgress();
            }

            @Override
            public void failure(RetrofitError error) {
                hideProgress();
                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
                    try {
                        // The 401 body must parse as SessionTimeOutError before the logout popup
                        // shows; if parsing throws, a server error toast shows instead.
                        SessionTimeOutError sessionTimeOutError = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(getActivity());
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast(getString(R.string.server_error), Toast.LENGTH_LONG);
                    }
                } else showToast(getString(R.string.no_internet), Toast.LENGTH_LONG);
            }
        });
    }
    public void showReceipts() {
        // Non-cancellable receipt. It shows the reference from the checkout order ID, "Delivery"
        // or "Pick-Up" from ORDER_MODE, the frequency, the stored delivery address, and the
        // features currency followed by the total's toString, such as 85.0.
        final Dialog alertDialog = new Dialog(getActivity());
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.recurring_order_receipts);
        alertDialog.setCancelable(false);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        try {
            Button btnOk = alertDialog.findViewById(R.id.btnOk);
            final TextView referenceValue = alertDialog.findViewById(R.id.reference_value);
            final TextView orderTypeValue = alertDialog.findViewById(R.id.order_type_value);
            final TextView frequencyValue = alertDialog.findViewById(R.id.frequency_value);
            final TextView addressValue = alertDialog.findViewById(R.id.address_value);
            final TextView amountValue = alertDialog.findViewById(R.id.amount_value);
            final TextView deliveryDateValue = alertDialog.findViewById(R.id.delivery_date_value);
            final TextView chargeDate = alertDialog.findViewById(R.id.charge_date_value);

            referenceValue.setText(String.valueOf(orderRefID));
            int orderType = PreferenceHandler.readInteger(getActivity(),"ORDER_MODE",Constants.KEY_ORDER_MODE_DELIVERY);
            if(orderType == Constants.KEY_ORDER_MODE_DELIVERY)
                orderTypeValue.setText("Delivery");
            else orderTypeValue.setText("Pick-Up");
            frequencyValue.setText(frequency);
            String address = PreferenceHandler.readString(getActivity(),"DELIVERY_ADDRESS","");
            addressValue.setText(address);
            amountValue.setText(allFeaturesResponse.getResult().getCurrency()+mCartTotal.toString() );

            // The stored delivery date is parsed with the first pattern and shown as
            // day/month/year in both the delivery and charge date fields. An empty or mismatched
            // string fails to parse, and both fields then keep their layout text.
            final SimpleDateFormat deliveryDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'hh:mm:ss");
            final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
            final String deliveryDateStr = PreferenceHandler.readString(getActivity(),PreferenceHandler.KEY_DELIVERY_DATE,"");


            try {
                Date deliverDate = deliveryDateFormat.parse(deliveryDateStr);
                String dDate = simpleDateFormat.format(deliverDate);
                deliveryDateValue.setText(dDate);
                chargeDate.setText(dDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            btnOk.setText("OK");
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });

        } catch (Exception e) {
            // Any other failure while filling the views is caught, and the receipt still shows.
            e.printStackTrace();
        }
        alertDialog.show();
    }


}
