/*
 * Shows the header of a sales rep's current order: customer name, account code, delivery date and
 * day, run number, packing sequence, external document flag, order value and margin.
 * setContentView inflates the layout once and calls findViews on every call. findViews fills the
 * labels from saved preferences, the cached feature settings and HomeActivity's customer profile
 * and run numbers. It then registers this fragment with HomeActivity and the parent fragment and
 * asks the side-view presenter for the customer's margin. Taps on the date, packing sequence and
 * external document labels open dialogs whose callbacks rewrite those labels. Later order value
 * and margin updates arrive through setOrderValue, showOrderMargin and setCartMargin.
 */
package com.welrilia.suncoast_wholesale.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.welrilia.suncoast_wholesale.PresentorImpl.SalesRepCartPresentorImpl;
import com.welrilia.suncoast_wholesale.PresentorImpl.SideViewListPresentorImpl;
import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.activities.HomeActivity;
import com.welrilia.suncoast_wholesale.adapters.SalesRepCartAdapter;
import com.welrilia.suncoast_wholesale.base.BaseFragment;
import com.welrilia.suncoast_wholesale.model.AllFeaturesResponse;
import com.welrilia.suncoast_wholesale.model.GetRepCustomerResponse;
import com.welrilia.suncoast_wholesale.model.GetTempCartItemsResponse;
import com.welrilia.suncoast_wholesale.presentor.SalesRepCartPresentor;
import com.welrilia.suncoast_wholesale.presentor.SideViewListPresentor;
import com.welrilia.suncoast_wholesale.utils.CommonUtils;
import com.welrilia.suncoast_wholesale.utils.DialogUtils;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.utils.Utilities;
import com.welrilia.suncoast_wholesale.view.ChangeOrderValueCallBack;
import com.welrilia.suncoast_wholesale.view.ExternalDocCallBack;
import com.welrilia.suncoast_wholesale.view.OnGetMarginCallBack;
import com.welrilia.suncoast_wholesale.view.PackingSeqCallBack;
import com.welrilia.suncoast_wholesale.view.SalesRepCartView;
import com.welrilia.suncoast_wholesale.view.SetChangeDateCallBack;
import com.welrilia.suncoast_wholesale.view.SideViewInfoView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements several callback interfaces so that HomeActivity, the parent fragment and two
 * presenters can push values into the same set of labels.
 */
public class SalesRepCustomerInfoFragment extends BaseFragment implements AdapterView.OnItemSelectedListener, SetChangeDateCallBack, ChangeOrderValueCallBack, SideViewInfoView, OnGetMarginCallBack, SalesRepCartView {
    /**
     * Root view kept across calls so the layout is inflated only once per fragment instance;
     * findViews still runs on every setContentView call.
     */
    private View mCustomerInfoView;
    private TextView txtCustomerName, txtAccountNo, txtDeliveryDate,
            txtOrderValue, txtPackingSeq, txtExternalDoc, txtTitleRunNumber, txtTitleCustomerName, txtTitleAccountNumber, txtTitleDeliveryDate,
            txtTitleDeliveryDay, txtTitlePackingSeq, txtTitleExternalDoc, txtTitleOrderValue, txtDeliveryDay, txtMargin;
    private Spinner spinRunNumber;
    /**
     * Cached feature settings read in findViews; they supply the currency, the margin-visibility
     * flag and the date-picker flag.
     */
    private AllFeaturesResponse allFeaturesResponse;
    /**
     * Assigned only in showCustomerInfo, so it stays null when HomeActivity has no profile and no
     * margin is requested.
     */
    private GetRepCustomerResponse.Customer customerProfile;
    private SalesRepCartPresentor mSalesRepCartPresentor;
    private SideViewListPresentor mSideViewListPresentor;
    /**
     * Last value passed to setOrderValue, stored even when it is null or not positive.
     */
    private Double totalPrice;

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ADJUST_PAN makes the window pan, not resize, when the keyboard opens over this screen.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        if (mCustomerInfoView == null) {
            mCustomerInfoView = inflater.inflate(R.layout.frag_customer_info, null);
        }
        findViews();
        // Created after findViews; only showDeliveryPopup's continue callback uses it, and that is
        // reachable only after a click.
        mSalesRepCartPresentor = new SalesRepCartPresentorImpl(getActivity(), this);
        return mCustomerInfoView;
    }

    /**
     * Binds every label and sets its font, fills the labels from preferences, the feature settings
     * and HomeActivity, then sets the visibility of the margin label, registers callbacks and
     * attaches listeners.
     */
    private void findViews() {
        txtTitleCustomerName = mCustomerInfoView.findViewById(R.id.txtTitleCustomerName);
        txtTitleAccountNumber = mCustomerInfoView.findViewById(R.id.txtTitleAccountNumber);
        txtTitleDeliveryDate = mCustomerInfoView.findViewById(R.id.txtTitleDeliveryDate);
        txtTitleDeliveryDay = mCustomerInfoView.findViewById(R.id.txtTitleDeliveryDay);
        txtTitleRunNumber = mCustomerInfoView.findViewById(R.id.txtTitleRunNumber);
        txtTitlePackingSeq = mCustomerInfoView.findViewById(R.id.txtTitlePackingSeq);
        txtTitleExternalDoc = mCustomerInfoView.findViewById(R.id.txtTitleExternalDoc);
        txtTitleOrderValue = mCustomerInfoView.findViewById(R.id.txtTitleOrderValue);
        txtCustomerName = mCustomerInfoView.findViewById(R.id.txtCustomerName);
        txtAccountNo = mCustomerInfoView.findViewById(R.id.txtAccountNo);
        txtDeliveryDate = mCustomerInfoView.findViewById(R.id.txtDeliveryDate);
        spinRunNumber = mCustomerInfoView.findViewById(R.id.spinRunNumber);
        txtOrderValue = mCustomerInfoView.findViewById(R.id.txtOrderValue);
        txtPackingSeq = mCustomerInfoView.findViewById(R.id.txtPackingSeq);
        txtExternalDoc = mCustomerInfoView.findViewById(R.id.txtExternalDoc);
        txtDeliveryDay = mCustomerInfoView.findViewById(R.id.txtDeliveryDay);
        txtMargin = mCustomerInfoView.findViewById(R.id.txtMargin);
        // Title labels and the margin label use the medium font and value labels use the regular
        // one; each call loads a new Typeface from the assets.
        txtTitleCustomerName.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Medium_0.ttf"));
        txtTitleAccountNumber.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Medium_0.ttf"));
        txtTitleDeliveryDate.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Medium_0.ttf"));
        txtTitleDeliveryDay.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Medium_0.ttf"));
        txtTitleRunNumber.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Medium_0.ttf"));
        txtTitlePackingSeq.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Medium_0.ttf"));
        txtTitleExternalDoc.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Medium_0.ttf"));
        txtTitleOrderValue.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Medium_0.ttf"));
        txtCustomerName.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Regular_0.ttf"));
        txtAccountNo.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Regular_0.ttf"));
        txtDeliveryDate.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Regular_0.ttf"));
        txtOrderValue.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Regular_0.ttf"));
        txtExternalDoc.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Regular_0.ttf"));
        txtPackingSeq.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Regular_0.ttf"));
        txtDeliveryDay.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Regular_0.ttf"));
        txtMargin.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Medium_0.ttf"));
        // Both come from preferences and stay blank when nothing has been saved yet.
        txtDeliveryDate.setText(PreferenceHandler.readString(getActivity(), PreferenceHandler.KEY_REP_DELIVERY_DATE, ""));
        txtDeliveryDay.setText(PreferenceHandler.readString(getActivity(), PreferenceHandler.KEY_REP_DELIVERY_DAY, ""));
        setCustomerInfoValue();
        // Must run before showCustomerInfo and any setOrderValue call, because both read the
        // currency from allFeaturesResponse. They do not null-check it the way setOrderMargin
        // does.
        allFeaturesResponse = (AllFeaturesResponse) Utilities.getInstance(getActivity()).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_FEATURE);
        // The margin label shows only when the flag is explicitly true; a missing response, a
        // missing result or a null flag all hide it.
        if (allFeaturesResponse == null || allFeaturesResponse.getResult() == null || allFeaturesResponse.getResult().getIsShowSalesRepMargins() == null || !allFeaturesResponse.getResult().getIsShowSalesRepMargins()) {
            txtMargin.setVisibility(View.GONE);
        } else {
            txtMargin.setVisibility(View.VISIBLE);
        }
        ((HomeActivity) getActivity()).onChangeOrderValueListerner(this);
        HomeActivity homeActivity = (HomeActivity) getActivity();
        if (homeActivity.getCustomerProfile() != null) {
            showCustomerInfo(homeActivity.getCustomerProfile());
        }

        // Without a run number list from HomeActivity the spinner gets no adapter at all, so the
        // "N/A" fallback in setUpRunNumberSpinner is not reached from here.
        if (homeActivity.getRepRunNumber() != null) {
            setUpRunNumberSpinner(homeActivity.getRepRunNumber());
        }

        // Created before the margin request below; the following line also requires the parent
        // fragment to be a SalesRepPantryListFragment, which then holds this fragment as its
        // margin callback.
        mSideViewListPresentor = new SideViewListPresentorImpl(getActivity(), this);
        ((SalesRepPantryListFragment) getParentFragment()).onGetMargin(this);
        // customerProfile is set only by showCustomerInfo, which runs only when HomeActivity
        // returns a non-null profile. If there is no profile, the margin is not requested, and
        // this call must stay after the showCustomerInfo call above.
        if (customerProfile != null) {
            mSideViewListPresentor.getOrderMargin(customerProfile.getCustomerID());
        }
        // Listeners are attached last, after all labels hold their first values; the clicks are
        // handled in onClick.
        txtDeliveryDate.setOnClickListener(this);
        txtExternalDoc.setOnClickListener(this);
        txtPackingSeq.setOnClickListener(this);
        // The listener is attached after setSelection, but a Spinner can still report its initial
        // selection once it is laid out, so KEY_RUN_NUMBER may be written without any user tap.
        spinRunNumber.setOnItemSelectedListener(this);
    }


    /**
     * The external document label never shows the saved text, only "N/A" when it is empty or the
     * added string otherwise; the packing sequence shows "0" when empty and the saved value
     * otherwise.
     */
    private void setCustomerInfoValue() {
        String externalDoc = PreferenceHandler.readString(getActivity(), PreferenceHandler.KEY_EXTERNAL_DOC, "");
        txtExternalDoc.setText(externalDoc.equals("") ? "N/A" : getString(R.string.txt_added));
        String packingSeq = PreferenceHandler.readString(getActivity(), PreferenceHandler.KEY_PACKING_SEQ, "");
        txtPackingSeq.setText(packingSeq.equals("") ? "0" : PreferenceHandler.readString(getActivity(), PreferenceHandler.KEY_PACKING_SEQ, ""));
    }

    /**
     * Called only from a delivery date tap, and only when the date picker feature is enabled;
     * going back from the popup does nothing.
     */
    public void showDeliveryPopup() {
        DialogUtils.showDeliveryPopup(getContext(), new DialogUtils.OnActionAfterRegistrationSuccess() {

            @Override
            public void onCountinue() {
                // Falls back to 0 when no customer id has been saved, and 0 is then passed to the
                // address lookup.
                int customerId = PreferenceHandler.readInteger(getActivity(), PreferenceHandler.CUSTOMER_ID, 0);
                mSalesRepCartPresentor.getAddress(customerId);

            }

            @Override
            public void onBackPress() {

            }
        });
    }

    /**
     * Fills the run number spinner, preselects the saved default run number and caps the height of
     * its drop-down list.
     */
    private void setUpRunNumberSpinner(ArrayList<String> runNumberList) {
        // A null or empty list is replaced by a new one-entry list holding "N/A", so the spinner
        // is never empty and the caller's list is not modified.
        if (runNumberList == null || runNumberList.isEmpty()) {
            runNumberList = new ArrayList<>();
            runNumberList.add("N/A");
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_run_number_list, runNumberList);
        spinRunNumber.setAdapter(adapter);
        // The loop does not stop at the first match, so the last case-insensitive match wins; for
        // ["R1", "r1"] with default "R1" the spinner selects index 1.
        for (int i = 0; i < runNumberList.size(); i++) {
            if (runNumberList.get(i).equalsIgnoreCase(PreferenceHandler.readString(getActivity(), "KEY_DEFAULT_RUN_NUMBER", ""))) {
                spinRunNumber.setSelection(i);
            }
        }
        // Set after setAdapter; the adapter uses it when it builds the drop-down rows.
        adapter.setDropDownViewResource(R.layout.spinner_drop_down);
        try {
            // Reflection on Spinner's private mPopup field only works in drop-down mode, where
            // that field holds a ListPopupWindow; in dialog mode the cast throws
            // ClassCastException, and a missing field throws NoSuchFieldException. Both are
            // caught, and the list then keeps its default height.
            Field popup = Spinner.class.getDeclaredField("mPopup");
            popup.setAccessible(true);

            // Get private mPopup member variable and try cast to ListPopupWindow
            ListPopupWindow popupWindow = (ListPopupWindow) popup.get(spinRunNumber);

            // Set popupWindow height to 250px
            popupWindow.setHeight(250);
        } catch (NoClassDefFoundError | ClassCastException | NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the profile for the margin request in findViews and writes the cart total, name and
     * account code into their labels.
     */
    private void showCustomerInfo(GetRepCustomerResponse.Customer response) {
        customerProfile = response;
        if (customerProfile != null) {
            if (customerProfile.getCartTotal() != null) {
                // The order value label is left unchanged when the cart total is null; otherwise
                // it shows the feature currency followed by the formatted total.
                txtOrderValue.setText(String.valueOf(allFeaturesResponse.getResult().getCurrency() + Utilities.getFormatedNumber(customerProfile.getCartTotal().toString())));
            }
            // The name is written even when it is null.
            txtCustomerName.setText(customerProfile.getCustomerName());
            // A blank or whitespace-only alpha code shows "N/A"; a null alpha code leaves the
            // label as it was.
            if (customerProfile.getAlphaCode() != null) {
                txtAccountNo.setText((customerProfile.getAlphaCode().trim().length() > 0 ? customerProfile.getAlphaCode() : "N/A"));
            }
        }

    }

    @Override
    public void onClick(View view) {
        // BaseFragment's own click handling runs first, before the cases here.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.txtDeliveryDate:

                // Without the date-picker feature enabled, a tap on the delivery date does
                // nothing.
                if (allFeaturesResponse != null && allFeaturesResponse.getResult() != null && allFeaturesResponse.getResult().isDatePickerEnabled()) {
                    showDeliveryPopup();
                }
                break;

            case R.id.txtPackingSeq:
                // An empty value from the dialog is shown as "0", the same as setCustomerInfoValue
                // shows it.
                CommonUtils.showPackingSeqDialog(getActivity(), new PackingSeqCallBack() {
                    @Override
                    public void changePackingSeqValue(String value) {
                        txtPackingSeq.setText(value.equals("") ? "0" : value);
                    }
                });
                break;

            case R.id.txtExternalDoc:
                CommonUtils.showExternalDocDialog(getActivity(), new ExternalDocCallBack() {
                    @Override
                    public void valueChange(String value) {
                        // An empty value also removes the saved preference here, so later
                        // setCustomerInfoValue calls show "N/A" as well.
                        if (!value.equals("")) {
                            txtExternalDoc.setText(getString(R.string.txt_added));

                        } else {
                            PreferenceHandler.removeKey(getActivity(), PreferenceHandler.KEY_EXTERNAL_DOC);
                            txtExternalDoc.setText("N/A");
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Writes to KEY_RUN_NUMBER, not to KEY_DEFAULT_RUN_NUMBER, which is only read to preselect
        // an entry; with the fallback list, "N/A" itself gets stored.
        String runNumber = spinRunNumber.getItemAtPosition(i).toString();
        PreferenceHandler.writeString(getActivity(), PreferenceHandler.KEY_RUN_NUMBER, runNumber);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void setValueDate(String date, String day) {
        txtDeliveryDay.setText(day);
        txtDeliveryDate.setText(date);
    }

    @Override
    public void setOrderValue(Double value) {

        // Stored before the activity check, so it is updated even while the fragment is detached.
        totalPrice = value;

        // A detached fragment has no activity, so the labels are not touched.
        if (getActivity() != null) {
            // A positive value shows the feature currency and the formatted value; null, zero or a
            // negative value shows the dollar_sign string plus "0.00" and resets the margin. For
            // 0.0 the margin becomes 0, which is drawn in red_bright because the color test is
            // strictly greater than zero.
            if (value != null && value > 0) {
                txtOrderValue.setText(String.valueOf(allFeaturesResponse.getResult().getCurrency() + Utilities.getFormatedNumber(value.toString())));
            } else {
                txtOrderValue.setText(getString(R.string.dollar_sign) + "0.00");
                setOrderMargin(0);
            }
        }
    }

    @Override
    public void showChargesMsgDiloag(long orderId, String message) {
        // orderId and message are ignored; the call opens a DatePickerFragment in the activity
        // container with this fragment as its date listener.
        DatePickerFragment datePickerFragment = new DatePickerFragment();
        datePickerFragment.setSelectedDateListener(this);
        addFragment(R.id.activity_main_container_frame, datePickerFragment, "DatePickerFragment", true, getContext());
    }

    @Override
    public void showOrderMargin(double margin) {
        setOrderMargin(margin);
    }

    @Override
    public void setCartMargin(double margin) {
        setOrderMargin(margin);
    }

    /**
     * Draws the text "margin" label in colorPrimary and then the rounded value with a percent
     * sign, in swipleft when it is above zero and in red_bright otherwise; nothing is drawn when
     * the feature flag is not true.
     */
    private void setOrderMargin(double margin) {
        if (allFeaturesResponse != null && allFeaturesResponse.getResult() != null && allFeaturesResponse.getResult().getIsShowSalesRepMargins() != null && allFeaturesResponse.getResult().getIsShowSalesRepMargins()) {
            String text = getActivity().getString(R.string.margin) + " ";
            Spannable spannable1 = new SpannableString(text);
            spannable1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.colorPrimary)), 0, spannable1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // setText replaces the previous margin text before append adds the value, so repeated
            // calls do not build up text.
            txtMargin.setText(spannable1);
            String value = Utilities.round(margin) + "%";
            Spannable spannable2 = new SpannableString(value);
            spannable2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), margin > 0 ? R.color.swipleft : R.color.red_bright)), 0, spannable2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // A NORMAL style span keeps the value from taking the medium weight set on the label.
            spannable2.setSpan(new StyleSpan(Typeface.NORMAL), 0, spannable2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            txtMargin.append(spannable2);
        }
    }

    /**
     * This and the empty overrides below receive calls without changing the screen; the labels
     * change only through the callbacks above.
     */
    @Override
    public void setAdapter(SalesRepCartAdapter cartAdapter, Double totalPrice, ArrayList<String> tags, Boolean isSubmitted, List<GetTempCartItemsResponse.CartItem> cartItemList) {

    }

    @Override
    public void showCartQuantityPopUp(GetTempCartItemsResponse.CartItem item, Integer quantity, Double rate, int cartId, boolean isRepFav, Boolean update) {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void getCount(Integer count, Double totalPrice) {

    }

    @Override
    public void updateCartProductItem(GetTempCartItemsResponse.CartItem cartItem, float currentCount, Integer cartId, Double itemPrice, boolean isUpdate, int position, Boolean isAdd) {

    }

    @Override
    public void changeProductPrice() {

    }

    @Override
    public void changeBackgroundColor() {

    }

    @Override
    public void showDeleteSavedMessage(String msg) {

    }

    @Override
    public void updateCartValue(ArrayList<Double> itemPrice) {

    }

    @Override
    public void updateCartValueText(String priceValue) {

    }

    @Override
    public void deleteItem(Integer id) {

    }

    @Override
    public void setErrorMessage(String msg) {

    }

    /**
     * Neither this nor hideProgress shows an indicator, so presenter requests run with no loading
     * state here.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void noUserAddress(Integer id) {

    }

    @Override
    public void noAddressFound() {

    }

    @Override
    public void noCustomerAddress(String orderId) {

    }

    @Override
    public void setCartProductComment(Integer id, String message, int cartId, GetTempCartItemsResponse.CartItem isRepFav) {

    }

    @Override
    public void getData(GetTempCartItemsResponse.CartItem cartItem) {

    }

    @Override
    public void noInternet() {

    }

    @Override
    public void sendDataPriceInfo(Double price, Float companyPrice, String productName, Integer productID, int uom, Float qtyPerUnit, boolean isSelectProduct, String productCode, Float costPrice, AllFeaturesResponse allFeaturesResponse, Boolean isInCart, Boolean isSellBelowCost) {

    }

    @Override
    public void setNoData(String message) {

    }


    @Override
    public void showConfiramationDiloag(long orderId) {

    }

    @Override
    public void showDialogPlaceOrder(String orderId) {

    }

    @Override
    public void onOrderHistory() {

    }

    @Override
    public void onInvoiceHistory() {

    }

    @Override
    public void goNext() {

    }

    @Override
    public void incrementPage(Boolean isNext) {

    }

    @Override
    public void sendCartId(int position) {

    }

    @Override
    public void onChangeColorListerner() {

    }

    @Override
    public void changeItemAvailBackgroundChange() {

    }

    @Override
    public void onChangeBackgroundColor() {

    }

    /**
     * Empty; the order value label changes only through showCustomerInfo and setOrderValue.
     */
    @Override
    public void onUpdateCartValue(Double totalPrice) {

    }

}
