/*
 * Lets the user choose between delivery and pick-up, shows the address for that mode, and paints a
 * 35-day calendar in which only orderable days are enabled. The day the user taps is checked and
 * becomes the confirmed date, which is then handed back through a callback. The "ORDER_MODE"
 * preference (1 for delivery, 2 for pick-up) is shared by every step: the tab and spinner
 * listeners write it, and the address lookups, run filtering and confirmation read it. Each
 * address lookup stores "PICKUP_ID" and then asks the welcome presenter for dates. The answer
 * arrives in showDate, which stores result and builds the calendar; the day-click listener depends
 * on that stored result. Continue is accepted only when finalSelecttion holds a validated day. It
 * then optionally asks for a PO number, confirms the date, calls the registered callbacks and pops
 * this screen.
 */
package com.welrilia.suncoast_wholesale.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.applandeo.materialcalendarview.CalendarView;
import com.applandeo.materialcalendarview.EventDay;
import com.applandeo.materialcalendarview.listeners.OnDayClickListener;
import com.google.android.material.tabs.TabLayout;
import com.welrilia.suncoast_wholesale.PresentorImpl.MyCartPresentorImpl;
import com.welrilia.suncoast_wholesale.PresentorImpl.SalesRepCartPresentorImpl;
import com.welrilia.suncoast_wholesale.PresentorImpl.WelcomePresentorImpl;
import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.activities.LoginActivity;
import com.welrilia.suncoast_wholesale.activities.MainActivity;
import com.welrilia.suncoast_wholesale.adapters.GetAllCartItemsListAdapter;
import com.welrilia.suncoast_wholesale.adapters.GetRecurrtingCartItemsListAdapter;
import com.welrilia.suncoast_wholesale.adapters.SalesRepCartAdapter;
import com.welrilia.suncoast_wholesale.api.ApiEndpointInterface;
import com.welrilia.suncoast_wholesale.api.RetroUtils;
import com.welrilia.suncoast_wholesale.base.BaseFragment;
import com.welrilia.suncoast_wholesale.model.AllFeaturesResponse;
import com.welrilia.suncoast_wholesale.model.GetAllNotesParam;
import com.welrilia.suncoast_wholesale.model.GetCustomerAddressRepParam;
import com.welrilia.suncoast_wholesale.model.GetCustomerAddressRepResponse;
import com.welrilia.suncoast_wholesale.model.GetCustomerAddressesResponse;
import com.welrilia.suncoast_wholesale.model.GetCustomerFeatureResponse;
import com.welrilia.suncoast_wholesale.model.GetPickupAddressResponse;
import com.welrilia.suncoast_wholesale.model.GetProductListResponse;
import com.welrilia.suncoast_wholesale.model.GetTempCartItemsResponse;
import com.welrilia.suncoast_wholesale.model.SessionTimeOutError;
import com.welrilia.suncoast_wholesale.model.WelcomeMessageResponse;
import com.welrilia.suncoast_wholesale.presentor.MyCartPresentor;
import com.welrilia.suncoast_wholesale.presentor.SalesRepCartPresentor;
import com.welrilia.suncoast_wholesale.presentor.WelcomePresentor;
import com.welrilia.suncoast_wholesale.utils.CommonUtils;
import com.welrilia.suncoast_wholesale.utils.Constants;
import com.welrilia.suncoast_wholesale.utils.DialogUtils;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.utils.Utilities;
import com.welrilia.suncoast_wholesale.view.CallbackOrderNumber;
import com.welrilia.suncoast_wholesale.view.DateCallBack;
import com.welrilia.suncoast_wholesale.view.DatePickerDialogCallBack;
import com.welrilia.suncoast_wholesale.view.MyCartView;
import com.welrilia.suncoast_wholesale.view.SalesRepCartView;
import com.welrilia.suncoast_wholesale.view.SetChangeDateCallBack;
import com.welrilia.suncoast_wholesale.view.WelcomeView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Lets the user pick a delivery or pickup date and shows the address it applies to
 */
public class DatePickerFragment extends BaseFragment implements WelcomeView, MyCartView,SalesRepCartView {

    /**
     * Root view inflated only once and reused, so later setContentView calls re-run findViews
     * against the same widget tree instead of inflating a new one.
     */
    private View mDatePickerView;
    /**
     * Plus and minus controls and labels for the day, month and year steppers; onClick moves the
     * indexes into mDateList, mMonth and mYear and copies the chosen entries into these labels.
     */
    private TextView txtAddDate, txtDate, txtLessDate, txtAddMonth, txtMonth, txtLessMonth,
            txtAddYear, txtYear, txtLessYear, txtOrderCutOff, AddressLbl1, AddressLbl2;
    private WelcomePresentor welcomePresentor;
    private MyCartPresentor myCartPresentor;
    private SalesRepCartPresentor mSalesRepCartPresentor;

    /**
     * Day labels for the stepper; mMonth and mYear are read at the same index, so the three lists
     * are treated as parallel, one entry per candidate date.
     */
    ArrayList<String> mDateList = new ArrayList<>();
    /**
     * Spinner labels for the runs shown in the current order mode; entry i always describes the
     * run object at index i of customRuns, because showDate fills both lists in the same loop.
     */
    ArrayList<String> customRunLabels = new ArrayList<>();
    /**
     * Run objects behind the run spinner; reloadCustRunDates reads the spinner position from this
     * list to get run number, order dates, cut-off time and holidays.
     */
    ArrayList<WelcomeMessageResponse.CustomerPermittedDays> customRuns = new ArrayList<>();
    ArrayList<String> mMonth = new ArrayList<>();
    ArrayList<String> mYear = new ArrayList<>();
    /**
     * Indexes into mDateList, mMonth and mYear; the stepper methods move them together, and
     * Continue builds its fallback date from mDateSelectedPosition alone.
     */
    private int mDateSelectedPosition = 0, mMonthSelectedPosition = 0, mYearSelectedPosition = 0;
    private Button btnCoontinue, btnCall;
    public Button changeAddress;
    private CheckBox cbDate, cbDate2;
    private String mEnquiryPhoneNumber;
    private TextView recurring_lbl;
    /**
     * Public flag that the caller sets before the view is built; findViews reads it once to show
     * or hide the frequency spinner, its label and the suspend row.
     */
    public boolean isRecurringOrder;
    private LinearLayout suspendLayout;
    private CheckBox suspendedCheckBox;
    /**
     * Mirrors the suspend checkbox and is passed unchanged to showDatePickerDialog; a value set
     * before the view is built is copied into the checkbox in findViews.
     */
    public boolean isSuspended;
    private GetCustomerFeatureResponse customerFeatures;

    /**
     * Global feature flags read from shared preferences; getDeliveryOnly decides whether the
     * pick-up tab exists, and getAdvancedPantry selects a branch in confirmOrder.
     */
    private AllFeaturesResponse allFeaturesResponse;
    private boolean isNonDeliveryCharges = false;
    /**
     * Index 0 means delivery and index 1 pick-up, matching ORDER_MODE values 1 and 2 as the
     * spinner listener maps them.
     */
    String[] deliverymodes = {"Delivery", "Pickup"};
    /**
     * Frequency choices; the spinner listener copies the chosen label into frequency, which is
     * then forwarded to showDatePickerDialog.
     */
    String[] frequencymodes = {"Weekly", "Fortnightly", "Monthly"};
    Spinner spinDeliveryType,spinFrequency,spinCustomRuns;
    RelativeLayout relspinCustomRuns;
    private String userType;
    /**
     * Chosen recurrence label; it stays null until the frequency spinner reports a selection, and
     * is passed as is to the date callback.
     */
    public String frequency;

    /**
     * Day accepted by the calendar click handler; null means nothing valid is chosen, and Continue
     * then shows an error. Tab changes and run changes clear it.
     */
    Date finalSelecttion=null;
    /**
     * Starts true so the first selection event of the delivery-type spinner, which arrives when
     * its adapter and initial selection are set, is absorbed instead of closing the screen; it is
     * then set to false and later changes take effect.
     */
    boolean isDateSwitched=true;
    TabLayout tabLayout;
    /**
     * Last date response passed to showDate; the day-click listener reads its runs, slots and
     * holidays, and confirmOrder reads its permitted days.
     */
    private WelcomeMessageResponse.Result result;
    /**
     * Days enabled in the calendar; rebuilt by showDate and reloadCustRunDates, and passed again
     * to setSelectedDates on every click so a tap does not change the highlighted set.
     */
    List<Calendar> selected =new ArrayList<>();
    CalendarView calendarView;

    /**
     * Product and price arguments from the bundle; this fragment never changes them and forwards
     * them to showDatePickerDialog once the date is confirmed.
     */
    private double mPrice;
    private float mQuantity;
    private Integer mUnitId;
    private Integer mProductId;
    private boolean isQuantity;
    private boolean isLatestSpecialFrag;
    /**
     * Receives the confirmed date together with the product arguments, and is told through
     * spinnerChanged when the delivery-type spinner changes; it may be null, and every call is
     * guarded.
     */
    private DatePickerDialogCallBack mDatePickerDialogCallBack;
    private SetChangeDateCallBack mSetChangeDateCallBack;
    private GetProductListResponse.Product mProduct;
    private Integer mAdapterPosition;
    private boolean isSpecialPrice;

    /**
     * Position of the run last loaded into the calendar; the click handler uses it to index
     * customRuns.
     */
    private int indexCustRun;
    LinearLayout llRoot;
    private String mUomName;
    private boolean isBuyIn;

    /**
     * Inflates the layout on the first call only, binds every widget and listener through
     * findViews, and creates the sales-rep cart presenter that the change-address button uses.
     */
    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mDatePickerView == null) {
            // Inflated with no parent, so layout parameters from the container are not applied to
            // the root.
            mDatePickerView = inflater.inflate(R.layout.frag_date_picker_message, null);
        }

        findViews();

        // Created after findViews; nothing in findViews calls it directly, only the change-address
        // click listener, which runs later.
        mSalesRepCartPresentor = new SalesRepCartPresentorImpl(getActivity(), this);
        return mDatePickerView;

    }

    /**
     * Shows the spinner and requests dates again each time the screen resumes; the presenter
     * answers through showDate, which hides the progress bar.
     */
    @Override
    public void onResume() {
        showProgressbar();
        // A new presenter is built on every resume, replacing the one created in findViews;
        // address callbacks use whichever instance the field holds when they run.
        welcomePresentor = new WelcomePresentorImpl(getActivity(), this);
        welcomePresentor.getPickupDates();
        super.onResume();
    }

    public void setHeader() {
        setHeaderBarTitle(getString(R.string.header_my_cart_title));
    }

    /**
     * Track which tab was last chosen; they are written by the tab listener and the initial tab
     * restore.
     */
    private Boolean delivery_sel;
    private Boolean pickup_sel;

    /**
     * Initialization of view components
     */
    private void findViews() {
        // Binds every widget, wires all listeners, reads the bundle arguments, sets the calendar
        // range and starts the first address lookup. The order of steps matters: the features
        // object must be read before the tabs are built, and ORDER_MODE must be known before the
        // tab and spinner selections are restored.
        setHeaderBarTitle(getString(R.string.header_date_picker));

        llRoot = mDatePickerView.findViewById(R.id.root);
        customRunLabels = new ArrayList<>();
        recurring_lbl = mDatePickerView.findViewById(R.id.recurring_lbl);
        suspendLayout = mDatePickerView.findViewById(R.id.suspendLayout);
        suspendedCheckBox = mDatePickerView.findViewById(R.id.checkbox);
        spinFrequency = mDatePickerView.findViewById(R.id.spinnerFrequencyType);

        AddressLbl1 = mDatePickerView.findViewById(R.id.addressTitle);
        AddressLbl2 = mDatePickerView.findViewById(R.id.addressTitle1);
        // Read from shared preferences and used without a null check when the tabs are built, so
        // this features object must already be stored before the screen opens.
        allFeaturesResponse = (AllFeaturesResponse) Utilities.getInstance(getActivity()).readObjectFromSharedPreference(
                "PEOPLE_PREFERENCES", PreferenceHandler.KEY_FEATURE);
        spinFrequency.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes frequencymodes directly: 0 Weekly, 1 Fortnightly, 2 Monthly.
                frequency=frequencymodes[position];

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Falls back to the first entry, Weekly, when the spinner reports no selection.
                frequency=frequencymodes[0];
            }
        });
        ArrayAdapter spinnerAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_item, frequencymodes);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Drop-down list is shifted 80 pixels down from the spinner; the same offset is used for
        // every spinner on this screen.
        spinFrequency.setDropDownVerticalOffset(80);
        spinFrequency.setAdapter(spinnerAdapter);
        hideSearchBarTop();
        hideSecondaryTab();
        hideTitleFilter();
        hideTabBar();
        showHeaderView();
        // Recurring orders show the frequency spinner, its label and the suspend row; one-off
        // orders hide all three.
        if (isRecurringOrder) {
            spinFrequency.setVisibility(View.VISIBLE);
            recurring_lbl.setVisibility(View.VISIBLE);
            suspendLayout.setVisibility(View.VISIBLE);
        } else {
            spinFrequency.setVisibility(View.GONE);
            recurring_lbl.setVisibility(View.GONE);
            suspendLayout.setVisibility(View.GONE);
        }
        suspendedCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Setting the button to the state it already has does not fire the listener again,
                // so this call does not loop; the flag below holds the result.
                suspendedCheckBox.setChecked(isChecked);
                isSuspended = isChecked;
            }
        });
        // Restores a suspend state set on the fragment before the view was created.
        suspendedCheckBox.setChecked(isSuspended);

        tabLayout = mDatePickerView.findViewById(R.id.simpleTabLayout);
        // The delivery tab is always first, so tab position 0 means delivery, and position 1, when
        // present, means pick-up.
        tabLayout.clearOnTabSelectedListeners();
        tabLayout.removeAllTabs();
        TabLayout.Tab deliveryTab = tabLayout.newTab().setText("Delivery");
        tabLayout.addTab(deliveryTab);

        TabLayout.Tab pickupTab = tabLayout.newTab().setText("Pick up");

        // Pick-up is offered only when the feature set is not delivery-only; then the tab listener
        // only ever sees position 0.
        if (!allFeaturesResponse.getResult().getDeliveryOnly()) {
            tabLayout.addTab(pickupTab);
        }

        // Switching tabs writes the new ORDER_MODE and reloads the address for that mode, through
        // the sales-rep endpoint or the customer endpoint depending on the stored user type.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        // Clears the chosen day because the new mode brings a different set of
                        // valid dates.
                        finalSelecttion=null;
                        delivery_sel = true;
                        pickup_sel = false;
                        // Must be written before the address lookup, which reads ORDER_MODE to
                        // choose between the customer-address and pick-up-address calls.
                        PreferenceHandler.writeInteger(getActivity(), "ORDER_MODE", Constants.KEY_ORDER_MODE_DELIVERY);
                        String userType1 = PreferenceHandler.readString(getActivity(), PreferenceHandler.USER_TYPE, "");
                        if (userType1.equals(Constants.KES_SALES_REP)) {
                            getSalesRepAddress();
                        } else {
                            getAddressToPutOnLabel();
                        }
                        break;
                    case 1:
                        finalSelecttion=null;
                        delivery_sel = false;
                        pickup_sel = true;
                        PreferenceHandler.writeInteger(getActivity(), "ORDER_MODE", Constants.KEY_ORDER_MODE_PICKUP);
                        String userType2 = PreferenceHandler.readString(getActivity(), PreferenceHandler.USER_TYPE, "");
                        if (userType2.equals(Constants.KES_SALES_REP)) {
                            getSalesRepAddress();
                        } else {
                            getAddressToPutOnLabel();
                        }
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting a tab repeats the mode write and the address reload but keeps
                // finalSelecttion, so a day already chosen survives a tap on the current tab.
                switch (tab.getPosition()) {
                    case 0:
                        delivery_sel = true;
                        pickup_sel = false;
                        PreferenceHandler.writeInteger(getActivity(), "ORDER_MODE", Constants.KEY_ORDER_MODE_DELIVERY);
                        String userType = PreferenceHandler.readString(getActivity(), PreferenceHandler.USER_TYPE, "");
                        if (userType.equals(Constants.KES_SALES_REP)) {
                            getSalesRepAddress();
                        } else {
                            getAddressToPutOnLabel();
                        }
                        break;
                    case 1:
                        delivery_sel = false;
                        pickup_sel = true;
                        PreferenceHandler.writeInteger(getActivity(), "ORDER_MODE", Constants.KEY_ORDER_MODE_PICKUP);
                        String userType2 = PreferenceHandler.readString(getActivity(), PreferenceHandler.USER_TYPE, "");
                        if (userType2.equals(Constants.KES_SALES_REP)) {
                            getSalesRepAddress();
                        } else {
                            getAddressToPutOnLabel();
                        }
                        break;
                }
            }
        });
        // Restores the tab from the saved mode, default delivery. TabLayout runs the selected or
        // the reselected handler above, so either way an address lookup starts here.
        if (PreferenceHandler.readInteger(getActivity(), "ORDER_MODE", Constants.KEY_ORDER_MODE_DELIVERY) == Constants.KEY_ORDER_MODE_DELIVERY) {
            delivery_sel = true;
            pickup_sel = false;
            TabLayout.Tab tab = tabLayout.getTabAt(0);
            tab.select();
        } else {
            delivery_sel = false;
            pickup_sel = true;
            TabLayout.Tab tab = tabLayout.getTabAt(1);
            tab.select();
        }

        // Second control for delivery versus pick-up; index 0 writes ORDER_MODE 1, any other index
        // writes 2, and after the first event a change hands control back to the caller.
        spinDeliveryType = mDatePickerView.findViewById(R.id.spinnerDeliveryType);
        spinDeliveryType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    // Records a move from pick-up to delivery; confirmOrder then shows the
                    // delivery popup before the date is passed on.
                    if (PreferenceHandler.readInteger(getActivity(), "ORDER_MODE", Constants.KEY_ORDER_MODE_DELIVERY) == Constants.KEY_ORDER_MODE_PICKUP) {
                        isSwitchedToDeliver = true;
                    }
                    PreferenceHandler.writeInteger(getActivity(), "ORDER_MODE", Constants.KEY_ORDER_MODE_DELIVERY);
                    // After the first absorbed event, any change tells the caller through
                    // spinnerChanged and pops this fragment from the container it was shown in.
                    if(!isDateSwitched) {
                        if (isLatestSpecialFrag)
                        {
                            mDatePickerDialogCallBack.spinnerChanged();
                            popFragment(R.id.activity_main_latestFrag_frame, getActivity());
                        }
                        else {
                            mDatePickerDialogCallBack.spinnerChanged();
                            popFragment(R.id.activity_main_container_frame, getActivity());
                        }
                    }
                    else
                        isDateSwitched=false;
                } else {
                    isSwitchedToDeliver = false;
                    PreferenceHandler.writeInteger(getActivity(), "ORDER_MODE", Constants.KEY_ORDER_MODE_PICKUP);
                    if(!isDateSwitched) {

                        if (isLatestSpecialFrag)
                        {
                            mDatePickerDialogCallBack.spinnerChanged();
                            popFragment(R.id.activity_main_latestFrag_frame, getActivity());
                        }
                        else {
                            mDatePickerDialogCallBack.spinnerChanged();
                            popFragment(R.id.activity_main_container_frame, getActivity());
                        }
                    }
                    else
                        isDateSwitched=false;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Adapter over the two mode labels; its positions match the ORDER_MODE mapping above.
        ArrayAdapter deliveryModeAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_item, deliverymodes);
        deliveryModeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinDeliveryType.setDropDownVerticalOffset(80);
        spinDeliveryType.setAdapter(deliveryModeAdapter);
        // Sets the spinner to the saved mode; together with the adapter this produces the first
        // selection event that isDateSwitched absorbs.
        if (PreferenceHandler.readInteger(getActivity(), "ORDER_MODE", Constants.KEY_ORDER_MODE_DELIVERY) == Constants.KEY_ORDER_MODE_DELIVERY)
            spinDeliveryType.setSelection(0);
        else
            spinDeliveryType.setSelection(1);
        customerFeatures = (GetCustomerFeatureResponse) Utilities.getInstance(getActivity()).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_CUSTOMER_FAETURE);

        llRoot.setVisibility(View.VISIBLE);
        // Container around the run spinner; showDate shows or hides both together.
        relspinCustomRuns = mDatePickerView.findViewById(R.id.relspinnerhasCustomType);

        spinCustomRuns = mDatePickerView.findViewById(R.id.spinnerhasCustomType);
        // Choosing a run clears the chosen day and rebuilds the calendar from that run's order
        // dates through reloadCustRunDates.
        spinCustomRuns.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                indexCustRun=position;
                finalSelecttion=null;
                reloadCustRunDates(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // With no selection the first run is loaded when customRuns holds at least one
                // entry.
                if (!customRuns.isEmpty())
                    reloadCustRunDates(0);

            }
        });
        // Starts on the list that is still empty here; showDate installs a new adapter once runs
        // have loaded.
        spinnerAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_item, customRunLabels);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinCustomRuns.setDropDownVerticalOffset(80);
        spinCustomRuns.setAdapter(spinnerAdapter);


        btnCoontinue = mDatePickerView.findViewById(R.id.btnContinue);
        // Continue and the stepper controls share this fragment's onClick, which branches on the
        // view id.
        btnCoontinue.setOnClickListener(this);
        customerFeatures = (GetCustomerFeatureResponse) Utilities.getInstance(getActivity()).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_CUSTOMER_FAETURE);
        userType = PreferenceHandler.readString(getActivity(),  PreferenceHandler.USER_TYPE, "");
        // The delivery-type spinner is hidden when the feature set is delivery-only, since only
        // one mode is possible.
        if (allFeaturesResponse.getResult().isDeliveryOnly) {
            spinDeliveryType.setVisibility(View.GONE);
        } else {
            spinDeliveryType.setVisibility(View.VISIBLE);
        }
        // Arguments are optional; without a bundle the product fields keep their defaults and are
        // forwarded that way.
        if (getArguments() != null) {
            mQuantity = getArguments().getFloat(Constants.KEY_QUANTITY);
            mPrice = getArguments().getDouble(Constants.KEY_PRICE);
            mUnitId = getArguments().getInt(Constants.KEY_UNIT_ID);
            mProductId = getArguments().getInt(Constants.KEY_PRODUCTID);
            isQuantity = getArguments().getBoolean(Constants.KEY_IS_QUANTITY);
            mAdapterPosition = getArguments().getInt("key_position");
            isLatestSpecialFrag = getArguments().getBoolean(Constants.KEY_POP_LATESTSPECIAL_FRAGMENT);
            // The key string ends with a space, so the caller must store the product under exactly
            // the same string or this reads null.
            mProduct = (GetProductListResponse.Product) getArguments().getSerializable("KEY_PRODUCT_LIST ");
            isSpecialPrice = getArguments().getBoolean(Constants.KEY_IS_SPL_Price);
            mUomName = getArguments().getString(Constants.KEY_UOM_NAME);
            isBuyIn =  getArguments().getBoolean("KEY_IS_BUY");
        }

        // Two quick-pick checkboxes filled from result.getOrderDates(); the listeners near the end
        // of findViews keep at most one of them checked.
        cbDate = mDatePickerView.findViewById(R.id.cbDateOne);
        cbDate2 = mDatePickerView.findViewById(R.id.cbDateTwo);

        txtAddDate = mDatePickerView.findViewById(R.id.txtAddDate);
        txtDate = mDatePickerView.findViewById(R.id.txtDate);
        txtLessDate = mDatePickerView.findViewById(R.id.txtLessDate);
        txtAddMonth = mDatePickerView.findViewById(R.id.txtAddMonth);
        txtMonth = mDatePickerView.findViewById(R.id.txtMonth);
        txtLessMonth = mDatePickerView.findViewById(R.id.txtLessMonth);
        txtAddYear = mDatePickerView.findViewById(R.id.txtAddYear);
        txtYear = mDatePickerView.findViewById(R.id.txtYear);
        txtLessYear = mDatePickerView.findViewById(R.id.txtLessYear);
        btnCall = mDatePickerView.findViewById(R.id.btnCall);
        txtOrderCutOff = mDatePickerView.findViewById(R.id.txtOrdercutoff);

        btnCoontinue.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Light_0.ttf"));
        btnCall.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Light_0.ttf"));

        txtAddDate.setOnClickListener(this);
        txtAddMonth.setOnClickListener(this);
        txtAddYear.setOnClickListener(this);
        txtLessDate.setOnClickListener(this);
        txtLessMonth.setOnClickListener(this);
        txtLessYear.setOnClickListener(this);
        btnCall.setOnClickListener(this);
        calendarView=mDatePickerView.findViewById(R.id.calendarView);
        calendarView.setEnabled(true);
        calendarView.setSelected(true);

        // Calendar range runs from yesterday to 30 days ahead of the current time.
        Calendar min = Calendar.getInstance();
        Calendar max = Calendar.getInstance();
        min.add(Calendar.DATE, -1);
        max.add(Calendar.DATE, 30);
        // set(year, month, day) writes back the same date fields and leaves the time of day
        // unchanged; the later comparisons use only the day, month and year fields.
        min.set(min.get(Calendar.YEAR),min.get(Calendar.MONTH),min.get(Calendar.DAY_OF_MONTH));
        max.set(max.get(Calendar.YEAR),max.get(Calendar.MONTH),max.get(Calendar.DAY_OF_MONTH));

        calendarView.setMinimumDate(min);
        calendarView.setMaximumDate(max);
        // Checks a tapped day. With custom runs the day must match an order date of the chosen run
        // before that run's cut-off. Otherwise, with date slots, it must match a slot date
        // exactly. In both cases it must not fall on a holiday. An accepted day is kept in
        // finalSelecttion, and a rejected one clears it.
        calendarView.setOnDayClickListener(new OnDayClickListener() {
            @Override
            public void onDayClick(EventDay eventDay) {
                // Puts back the enabled set built by showDate or reloadCustRunDates, so the
                // library's own handling of a tap does not change which days are highlighted.
                calendarView.setSelectedDates(selected);
                calendarView.invalidate();
                calendarView.refreshDrawableState();
                // The custom-run path needs showDate to have stored result first; a click before
                // the first response reaches a null result. With no run for the current mode the
                // calendar was drawn from the slots, so the slot branch below takes the tap.
                if (result.hasCustomRuns && !customRuns.isEmpty()) {
                    if (indexCustRun < customRuns.size() && customRuns.get(indexCustRun).getOrderDates() != null && customRuns.get(indexCustRun).getOrderDates().size() > 0) {
                        Date tappedDate = eventDay.getCalendar().getTime();
                        String myFormat = "MM/dd/yyyy";
                        String myFormat2;
                        // Run order dates arrive as month/day/year text, so this parser is used on
                        // both sides of the comparison.
                        SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
                        SimpleDateFormat sdf2;
                        String formatedDate=null;
                        boolean isDayAccepted = false;
                        // Walks the run's order dates and stops at the first one that falls on the
                        // same day and month as the tapped day, whether it is accepted or not.
                        for (int i=0;i<customRuns.get(indexCustRun).getOrderDates().size();i++)
                        {
                            try{
                                // Formatting and parsing again drops the time of day, so tappedDay holds
                                // the tapped day at midnight.
                                formatedDate= sdf.format(tappedDate);
                                Calendar tappedDay = Calendar.getInstance();
                                tappedDay.setTime(sdf.parse(formatedDate));
                                tappedDay.set(tappedDay.get(Calendar.YEAR),tappedDay.get(Calendar.MONTH),tappedDay.get(Calendar.DAY_OF_MONTH));
                                // Moves the calendar's current position to the tapped day.
                                calendarView.setDate(tappedDate);
                                String dt = customRuns.get(indexCustRun).getOrderDates().get(i);
                                myFormat2 = "MM/dd/yyyy";
                                sdf2= new SimpleDateFormat(myFormat2);
                                Calendar c = Calendar.getInstance();
                                c.setTime(sdf2.parse(dt));
                                c.set(c.get(Calendar.YEAR),c.get(Calendar.MONTH),c.get(Calendar.DAY_OF_MONTH));

                                // order date combined with the run's cut-off time
                                String myFormat4 = "MM/dd/yyyy hh:mm a";
                                SimpleDateFormat sdf4 = new SimpleDateFormat(myFormat4);
                                // The order date and the run's cut-off are joined with a space and
                                // parsed with a 12-hour pattern, so the cut-off must read like
                                // hours:minutes plus an AM or PM marker; text that does not parse
                                // throws and is caught below.
                                Date cutOffDateTime = sdf4.parse(customRuns.get(indexCustRun).getOrderDates().get(i) +" "+customRuns.get(indexCustRun).getCutoffTime());
                                List<String> holidays=customRuns.get(indexCustRun).getHolidays();

                                // Only day and month are compared here, so the year of the order
                                // date does not take part.
                                if (tappedDay.get(Calendar.DAY_OF_MONTH)==c.get(Calendar.DAY_OF_MONTH)  && tappedDay.get(Calendar.MONTH)==c.get(Calendar.MONTH) ) {
                                    // Example: a run with cut-off 10:00 AM on one of its order
                                    // dates; tapping that day is accepted at 09:30 on the order
                                    // date and rejected at 10:30.
                                    if (new Date().getTime() < cutOffDateTime.getTime()) {
                                        isDayAccepted=true;
                                        if (holidays.size() > 0) {
                                            for (int j = 0; j < holidays.size(); j++) {
                                                Calendar c3 = Calendar.getInstance();
                                                // Holiday strings use day/month/year, which differs
                                                // from the month/day/year order of the run dates.
                                                SimpleDateFormat sdf3 = new SimpleDateFormat("dd/MM/yyyy");
                                                c3.setTime(sdf3.parse(holidays.get(j)));
                                                c3.set(c3.get(Calendar.YEAR), c3.get(Calendar.MONTH), c3.get(Calendar.DAY_OF_MONTH));
                                                // A holiday on the same day and month rejects the
                                                // day even though it is before the cut-off.
                                                if (c3.get(Calendar.DAY_OF_MONTH) == tappedDay.get(Calendar.DAY_OF_MONTH)  && c3.get(Calendar.MONTH)==tappedDay.get(Calendar.MONTH) ) {
                                                    isDayAccepted=false;
                                                    break;
                                                }
                                            }
                                        }

                                        break;
                                    } else {
                                        break;
                                    }

                                }
                                else
                                    isDayAccepted=false;

                            }
                            catch (Exception e)
                            {
                                // A bad date string skips that one order date; the loop goes on
                                // with the next.
                                e.printStackTrace();
                            }
                        }
                        // Only an accepted day is stored; any other outcome clears the previous
                        // choice, so Continue then reports that no day is selected.
                        if(isDayAccepted)
                        {
                            finalSelecttion=tappedDate;
                            calendarView.setSelected(true);
                        }
                        else {
                            finalSelecttion=null;
                            calendarView.setSelected(false);
                        }
                        // When the run has no order dates the code falls past this block without
                        // reaching the slot branch, so the tap changes nothing.
                        return;
                    }
                }
                else if(result.getSlotsByDate() && result.getSlots().size() > 0)
                {
                    Date tappedDate = eventDay.getCalendar().getTime();
                    // Slot delivery dates come as a weekday, day, short month name and year, and
                    // this parser reads both the tapped day and each slot.
                    String myFormat = "EEE, dd MMM yyyy";
                    String myFormat2 = "dd-MM-yyyy";

                    SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.ENGLISH);
                    SimpleDateFormat sdf2 = new SimpleDateFormat(myFormat2);

                    String formatedDate=null;
                    boolean isDayAccepted = false;
                    for (int i=0;i<result.getSlots().size();i++)
                    {
                        try{
                            formatedDate= sdf.format(tappedDate);
                            Calendar tappedDay = Calendar.getInstance();
                            tappedDay.setTime(sdf.parse(formatedDate));
                            tappedDay.set(tappedDay.get(Calendar.YEAR),tappedDay.get(Calendar.MONTH),tappedDay.get(Calendar.DAY_OF_MONTH));
                            // Holiday strings for slots use day/month/year, like the run holidays.
                            SimpleDateFormat sdf5= new SimpleDateFormat("dd/MM/yyyy");
                            calendarView.setDate(tappedDate);
                            String dt =result.getSlots().get(i).getDeliveryDate();

                            Calendar c = Calendar.getInstance();
                            c.setTime(sdf.parse(dt));
                            c.set(c.get(Calendar.YEAR),c.get(Calendar.MONTH),c.get(Calendar.DAY_OF_MONTH));

                            List<String> holidays=result.getHolidays();

                            // Slots are matched on day, month and year, while holidays below are
                            // matched on day and month only.
                            if (tappedDay.get(Calendar.DAY_OF_MONTH)==c.get(Calendar.DAY_OF_MONTH)  && tappedDay.get(Calendar.MONTH)==c.get(Calendar.MONTH) && tappedDay.get(Calendar.YEAR)==c.get(Calendar.YEAR)) {
                                isDayAccepted = true;
                                // With no holidays the loop stops at the first match. With
                                // holidays the loop goes on, and because a slot that does not
                                // match leaves isDayAccepted untouched, the outcome is that of the last
                                // matching slot.
                                if (holidays.size() > 0) {
                                    for (int j = 0; j < holidays.size(); j++) {
                                        Calendar c3 = Calendar.getInstance();
                                        c3.setTime(sdf5.parse(holidays.get(j)));
                                        c3.set(c3.get(Calendar.YEAR), c3.get(Calendar.MONTH), c3.get(Calendar.DAY_OF_MONTH));
                                        if (c3.get(Calendar.DAY_OF_MONTH) == tappedDay.get(Calendar.DAY_OF_MONTH)  && c3.get(Calendar.MONTH)==tappedDay.get(Calendar.MONTH) ) {
                                            isDayAccepted=false;
                                            break;
                                        }
                                    }
                                }
                                else
                                    break;


                            }
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                    // Same outcome rule as the custom-run path: store the day if it passed and
                    // clear it otherwise.
                    if(isDayAccepted)
                    {
                        finalSelecttion=tappedDate;
                        calendarView.setSelected(true);
                    }
                    else {
                        finalSelecttion=null;
                        calendarView.setSelected(false);
                    }
                    return;
                }

            }
        });

        // Decides the address source for this screen; the change-address listener below also uses
        // this value.
        boolean isSalesRep = PreferenceHandler.readString(getActivity(), PreferenceHandler.USER_TYPE, "").equals(
                Constants.KES_SALES_REP);
        if (isSalesRep) {

            // Starts an address lookup for the current mode; the lookup then stores PICKUP_ID and
            // requests the dates.
            getSalesRepAddress();
        } else {
            getAddressToPutOnLabel();
        }
        // Presenters are assigned after the lookups above are started; those lookups call
        // welcomePresentor only from their asynchronous success callbacks.
        welcomePresentor = new WelcomePresentorImpl(getActivity(), this);
        myCartPresentor = new MyCartPresentorImpl(getActivity(), this);

        changeAddress = mDatePickerView.findViewById(R.id.changeAddress);
        // Sales reps request addresses for the customer id stored in preferences, with 0 when none
        // is stored; other users request their own addresses through the cart presenter.
        changeAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSalesRep) {
                    int customerId = PreferenceHandler.readInteger(getActivity(), PreferenceHandler.CUSTOMER_ID, 0);
                    mSalesRepCartPresentor.getAddress(customerId);
                } else {
                    myCartPresentor.getAddress();
                }


            }
        });
        showProgressbar();
        // When shown during login, the second button reads SKIP, and onClick then opens
        // MainActivity instead of going back.
        if (getActivity() instanceof LoginActivity)
            btnCall.setText("SKIP");
        // Checking one quick-pick date unchecks the other; unchecking one leaves the other as it
        // is.
        cbDate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    cbDate2.setChecked(false);
            }
        });
        cbDate2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    cbDate.setChecked(false);
            }
        });

    }

    /**
     * Set when the delivery-type spinner moves from pick-up to delivery, and cleared when it moves
     * to pick-up; confirmOrder shows the delivery popup when it is set.
     */
    boolean isSwitchedToDeliver=false;
    /**
     * Date built from the quick picks or the steppers when Continue is pressed; it falls back to
     * the current time if parsing fails.
     */
    private Date date = null;
    Date finalDate = null;
    /**
     * Handle button click event here
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnContinue) {
            date = new Date();
            Calendar cal = Calendar.getInstance();
            String myFormat = "MMMM dd, yyyy";
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
            String myFormat1 = "EEE, dd MMMM yyyy";
            SimpleDateFormat sdf1 = new SimpleDateFormat(myFormat1);
            String myFormat2 = "EEE, dd-MMMM-yyyy";
            SimpleDateFormat sdf2 = new SimpleDateFormat(myFormat2);
            if (cbDate.isChecked()) {
                try {
                    // The checkbox text has the current year appended and is parsed as weekday,
                    // day and full month name, so the quick-pick labels must carry no year of
                    // their own.
                    date= sdf1.parse(cbDate.getText().toString() + " " + cal.get(Calendar.YEAR));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else if (cbDate2.isChecked()) {
                try {
                    date = sdf1.parse(cbDate2.getText().toString() + " " + cal.get(Calendar.YEAR));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    // Day, month and year lists are all read at mDateSelectedPosition and joined
                    // with dashes; empty lists throw, which the general catch absorbs, and the
                    // current time stays in date.
                    date = sdf2.parse(mDateList.get(mDateSelectedPosition) + "-" + mMonth.get(mDateSelectedPosition) + "-" + mYear.get(mDateSelectedPosition));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The shown checks ignore the date built above; only a day accepted in the calendar
            // lets the order continue.
            if (finalSelecttion == null) {
                if(isSwitchedToDeliver)
                    showDialog("Oops!!"," Please select a delivery day from the available days.");
                else
                    showDialog("Oops!!"," Please select a delivery day from the available days.");
                return;

            } else {


                poNumberDialog();

            }
        } else if (id == R.id.txtAddDate) {
            // Using a stepper unchecks both quick picks, so the stepper value is the one used for
            // the fallback date.
            cbDate.setChecked(false);
            cbDate2.setChecked(false);
            // The day index moves only while a later entry exists; the month and year indexes move
            // with it but stay within the bounds of their own lists.
            if (mDateSelectedPosition < mDateList.size() - 1) {
                mDateSelectedPosition++;
                if(mMonthSelectedPosition < mMonth.size() - 1)
                    mMonthSelectedPosition++;
                if(mYearSelectedPosition < mYear.size() - 1)
                    mYearSelectedPosition++;
                txtDate.setText("" + mDateList.get(mDateSelectedPosition));
                txtMonth.setText(mMonth.get(mMonthSelectedPosition));
                txtYear.setText(mYear.get(mYearSelectedPosition));
            }

        } else if (id == R.id.txtAddMonth) {
            cbDate.setChecked(false);
            cbDate2.setChecked(false);
            // The check allows any valid index; incrementMonth itself keeps the index within the
            // list.
            if (mMonthSelectedPosition < mMonth.size()) incrementMonth();
        } else if (id == R.id.txtAddYear) {
            cbDate.setChecked(false);
            cbDate2.setChecked(false);
            if (mYearSelectedPosition < mYear.size()) incrementYear();

        } else if (id == R.id.txtLessDate) {
            cbDate.setChecked(false);
            cbDate2.setChecked(false);
            // The day index moves back only from position 1 or higher, and the other two indexes
            // stop at 0.
            if (mDateSelectedPosition > 0) {
                mDateSelectedPosition--;
                if(mYearSelectedPosition > 0)
                    mYearSelectedPosition--;
                if(mMonthSelectedPosition > 0)
                    mMonthSelectedPosition--;

                txtDate.setText("" + mDateList.get(mDateSelectedPosition));
                txtMonth.setText(mMonth.get(mMonthSelectedPosition));
                txtYear.setText(mYear.get(mYearSelectedPosition));
            }

        } else if (id == R.id.txtLessMonth) {
            cbDate.setChecked(false);
            cbDate2.setChecked(false);
            if (mMonthSelectedPosition > 0) decrementMonth();
        } else if (id == R.id.txtLessYear) {
            cbDate.setChecked(false);
            cbDate2.setChecked(false);
            if (mYearSelectedPosition > 0) decrementYear();
        } else if (id == R.id.btnCall) {
            // From the login screen this leaves the picker and opens MainActivity; elsewhere it
            // pops the back stack entry named "DatePickerFragment".
            if (getActivity() instanceof LoginActivity) {
                Intent intent = new Intent(getContext(), MainActivity.class);
                startActivity(intent);
                getActivity().finish();

            } else
                popBackStack(getContext(), "DatePickerFragment");
        }
        // The base class receives every click after this handling.
        super.onClick(view);
    }

    /**
     * Perform call action here
     */
    private void call_action() {
        if (mEnquiryPhoneNumber != null) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mEnquiryPhoneNumber));
            startActivity(intent);
        } else {
            showMessage(getString(R.string.no_number_available));
        }
    }

    /**
     * Below Methods will help you to increase and decrease the month
     */
    public void incrementMonth() {
        try {
            String cMonth = mMonth.get(mMonthSelectedPosition);
            for (int i = mMonthSelectedPosition - 1; i < mMonth.size(); i++) {
                if (mMonthSelectedPosition < mMonth.size() - 1) mMonthSelectedPosition++;
                if (mMonthSelectedPosition < mMonth.size()) {
                    if (!mMonth.get(mMonthSelectedPosition).equals(cMonth)) {
                        txtMonth.setText(mMonth.get(mMonthSelectedPosition));
                        mDateSelectedPosition = mMonthSelectedPosition;
                        mYearSelectedPosition = mMonthSelectedPosition;
                        txtDate.setText("" + mDateList.get(mMonthSelectedPosition));
                        txtYear.setText(mYear.get(mYearSelectedPosition));
                        break;
                    }
                }
            }
            // Pulls the index back if it ever equals the list size, so it stays a valid index.
            if (mMonthSelectedPosition == mMonth.size()) mMonthSelectedPosition--;
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for a purchase order number only when the customer features stored in preferences
     * enable it; entering a number passes it on, skipping passes an empty string, and without the
     * feature the order goes straight to confirmOrder with an empty string.
     */
    private void poNumberDialog() {
        GetCustomerFeatureResponse getCustomerFeatureResponse = (GetCustomerFeatureResponse) Utilities.getInstance(getActivity()).readObjectFromSharedPreference(
                "PEOPLE_PREFERENCES",
                PreferenceHandler.KEY_CUSTOMER_FAETURE);
        if (getCustomerFeatureResponse != null && getCustomerFeatureResponse.getResult().getCustomerFeatures().isPONumber()) {
            CommonUtils.showPurchaceOrderDialog(getActivity(), new CallbackOrderNumber() {
                @Override
                public void update(String ponumber) {
                    confirmOrder(ponumber);
                }

                @Override
                public void skip() {
                    confirmOrder("");
                }

            });
        } else {
            confirmOrder("");
        }
    }

    /**
     * Shows the chosen day as full month name, day and year for confirmation. On confirm it saves
     * the current time and follows one of three branches: advanced pantry for users whose type is
     * not KEY_ROLE, non-delivery-day ordering, and the default. Each branch shows the delivery
     * popup first when the user switched to delivery, and otherwise sends the date, product
     * arguments and PO number to the callback and closes this screen.
     */
    public void confirmOrder(String ponumber) {
        String myFormat = "MMMM dd, yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
        // finalSelecttion is not null here, because onClick only reaches this path when a day has
        // been accepted.
        CommonUtils.confirmDate(getActivity(), sdf.format(finalSelecttion), new DateCallBack() {
            @Override
            public void update(String setDate, String daysSubString, String dayLabel) {


                long currentMillisec  = System.currentTimeMillis();
                // The confirmation time is stored under KEY_SAVE_CURRENT_TIME before any branch
                // runs.
                PreferenceHandler.writeLong(getActivity(), PreferenceHandler.KEY_SAVE_CURRENT_TIME, currentMillisec );

                 if (!userType.equals(Constants.KEY_ROLE) && allFeaturesResponse.getResult().getAdvancedPantry()) {
                    if (isSwitchedToDeliver) {

                        DialogUtils.showDeliveryPopup(getContext(), new DialogUtils.OnActionAfterRegistrationSuccess() {
                            @Override
                            public void onCountinue() {
                                // Here a missing ORDER_MODE is read as 2, unlike the default of 1
                                // used elsewhere; in pick-up mode the address id is reset to 0 and
                                // the screen closes without calling the date callback.
                                if (PreferenceHandler.readInteger(getActivity(), "ORDER_MODE", Constants.KEY_ORDER_MODE_PICKUP) == Constants.KEY_ORDER_MODE_PICKUP) {
                                    ((MainActivity) getActivity()).setAddressId(0);
                                    if (isLatestSpecialFrag)
                                        popFragment(R.id.activity_main_latestFrag_frame, getActivity());
                                    else
                                        popFragment(R.id.activity_main_container_frame, getActivity());

                                } else {
                                    if (mDatePickerDialogCallBack != null) {
                                        // Passes false in the eighth position and adds the
                                        // frequency, suspend flag, confirmed day and PO number to
                                        // the product arguments from the bundle.
                                        mDatePickerDialogCallBack.showDatePickerDialog(mProduct, mProductId, mPrice, mQuantity, mUnitId, mAdapterPosition, isQuantity, false, isSpecialPrice, mUomName,isBuyIn,frequency,isSuspended,finalSelecttion,ponumber);
                                    }
                                    // Only this advanced-pantry branch reports the chosen date and
                                    // day label through mSetChangeDateCallBack.
                                    if (mSetChangeDateCallBack != null)
                                        mSetChangeDateCallBack.setValueDate(setDate, daysSubString);
                                    // After the callbacks, the login host is replaced by
                                    // MainActivity; otherwise this fragment is popped from the
                                    // container it was shown in, chosen by isLatestSpecialFrag.
                                    if (getActivity() instanceof LoginActivity) {
                                        Intent intent = new Intent(getContext(), MainActivity.class);
                                        startActivity(intent);
                                        getActivity().finish();

                                    } else if (isLatestSpecialFrag)
                                        popFragment(R.id.activity_main_latestFrag_frame, getActivity());
                                    else
                                        popFragment(R.id.activity_main_container_frame, getActivity());

                                }


                            }

                            @Override
                            public void onBackPress() {

                            }
                        });



                    } else {
                        // With no switch to delivery, the confirmed date is sent straight away
                        // without the delivery popup.
                        if (mDatePickerDialogCallBack != null) {
                            mDatePickerDialogCallBack.showDatePickerDialog(mProduct, mProductId, mPrice, mQuantity, mUnitId, mAdapterPosition, isQuantity, false, isSpecialPrice, mUomName,isBuyIn,frequency,isSuspended,finalSelecttion,ponumber);
                        }
                        if (mSetChangeDateCallBack != null) mSetChangeDateCallBack.setValueDate(setDate, daysSubString);
                        if (getActivity() instanceof LoginActivity) {
                            Intent intent = new Intent(getContext(), MainActivity.class);
                            startActivity(intent);
                            getActivity().finish();

                        } else if (isLatestSpecialFrag)
                            popFragment(R.id.activity_main_latestFrag_frame, getActivity());
                        else
                            popFragment(R.id.activity_main_container_frame, getActivity());

                    }


                } else if ((customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && customerFeatures.getResult().getCustomerFeatures().isNonDeliveryDayOrdering())) {
                    for (int i = 0; i < result.getPermittedDays().size(); i++) {
                        String days = result.getPermittedDays().get(i);
                        if (days.equalsIgnoreCase(daysSubString)) {
                            break;
                        }
                    }
                    int pDays = 0;
                    if (result.getPermittedDays() != null)
                        pDays = result.getPermittedDays().size();
                    // Same popup-then-callback flow as the advanced-pantry branch, but
                    // mSetChangeDateCallBack is not called here.
                    if (isSwitchedToDeliver) {

                        DialogUtils.showDeliveryPopup(getContext(), new DialogUtils.OnActionAfterRegistrationSuccess() {
                            @Override
                            public void onCountinue() {
                                if (PreferenceHandler.readInteger(getActivity(), "ORDER_MODE", Constants.KEY_ORDER_MODE_PICKUP) == Constants.KEY_ORDER_MODE_PICKUP) {

                                    ((MainActivity) getActivity()).setAddressId(0);

                                    if (isLatestSpecialFrag)
                                        popFragment(R.id.activity_main_latestFrag_frame, getActivity());
                                    else
                                        popFragment(R.id.activity_main_container_frame, getActivity());


                                } else {
                                    if (mDatePickerDialogCallBack != null) {
                                        mDatePickerDialogCallBack.showDatePickerDialog(mProduct, mProductId, mPrice, mQuantity, mUnitId, mAdapterPosition, isQuantity, false, isSpecialPrice, mUomName,isBuyIn,frequency,isSuspended,finalSelecttion,ponumber);
                                    }
                                    if (getActivity() instanceof LoginActivity) {
                                        Intent intent = new Intent(getContext(), MainActivity.class);
                                        startActivity(intent);
                                        getActivity().finish();

                                    } else if (isLatestSpecialFrag)
                                        popFragment(R.id.activity_main_latestFrag_frame, getActivity());
                                    else
                                        popFragment(R.id.activity_main_container_frame, getActivity());

                                }


                            }

                            @Override
                            public void onBackPress() {

                            }
                        });



                    } else {
                        if (mDatePickerDialogCallBack != null) {
                            mDatePickerDialogCallBack.showDatePickerDialog(mProduct, mProductId, mPrice, mQuantity, mUnitId, mAdapterPosition, isQuantity, false, isSpecialPrice, mUomName,isBuyIn,frequency,isSuspended,finalSelecttion,ponumber);
                        }
                        if (getActivity() instanceof LoginActivity) {
                            Intent intent = new Intent(getContext(), MainActivity.class);
                            startActivity(intent);
                            getActivity().finish();

                        } else if (isLatestSpecialFrag)
                            popFragment(R.id.activity_main_latestFrag_frame, getActivity());
                        else
                            popFragment(R.id.activity_main_container_frame, getActivity());

                    }
                } else {
                    // Default branch when neither feature applies; its flow matches the
                    // non-delivery-day branch.
                    if (isSwitchedToDeliver) {

                        DialogUtils.showDeliveryPopup(getContext(), new DialogUtils.OnActionAfterRegistrationSuccess() {
                            @Override
                            public void onCountinue() {
                                // A missing ORDER_MODE again counts as pick-up here, so the
                                // address id is reset and no date is sent.
                                if (PreferenceHandler.readInteger(getActivity(), "ORDER_MODE", Constants.KEY_ORDER_MODE_PICKUP) == Constants.KEY_ORDER_MODE_PICKUP) {

                                    ((MainActivity) getActivity()).setAddressId(0);
                                    if (isLatestSpecialFrag)
                                        popFragment(R.id.activity_main_latestFrag_frame, getActivity());
                                    else
                                        popFragment(R.id.activity_main_container_frame, getActivity());


                                } else {
                                    if (mDatePickerDialogCallBack != null) {
                                        mDatePickerDialogCallBack.showDatePickerDialog(mProduct, mProductId, mPrice, mQuantity, mUnitId, mAdapterPosition, isQuantity, false, isSpecialPrice, mUomName,isBuyIn,frequency,isSuspended,finalSelecttion,ponumber);
                                    }
                                    if (getActivity() instanceof LoginActivity) {
                                        Intent intent = new Intent(getContext(), MainActivity.class);
                                        startActivity(intent);
                                        getActivity().finish();

                                    } else if (isLatestSpecialFrag)
                                        popFragment(R.id.activity_main_latestFrag_frame, getActivity());
                                    else
                                        popFragment(R.id.activity_main_container_frame, getActivity());

                                }


                            }

                            @Override
                            public void onBackPress() {

                            }
                        });



                    } else {
                        if (mDatePickerDialogCallBack != null) {
                            mDatePickerDialogCallBack.showDatePickerDialog(mProduct, mProductId, mPrice, mQuantity, mUnitId, mAdapterPosition, isQuantity, false, isSpecialPrice, mUomName,isBuyIn,frequency,isSuspended,finalSelecttion,ponumber);
                        }
                        if (getActivity() instanceof LoginActivity) {
                            Intent intent = new Intent(getContext(), MainActivity.class);
                            startActivity(intent);
                            getActivity().finish();

                        } else if (isLatestSpecialFrag)
                            popFragment(R.id.activity_main_latestFrag_frame, getActivity());
                        else
                            popFragment(R.id.activity_main_container_frame, getActivity());

                    }


                }
            }

        });
    }

    /**
     * Walks back from the current index until it finds a month label that differs from the current
     * one, then puts the day and year indexes on that index. Example: months A, A, B with index 2;
     * index 2 still reads B, so it moves to 1, which reads A, and all three labels show entry 1,
     * the last entry of the earlier month.
     */
    public void decrementMonth() {
        try {
            String currentMonth = mMonth.get(mMonthSelectedPosition);
            for (int i = mMonthSelectedPosition; i > 0; i--) {
                if (!mMonth.get(mMonthSelectedPosition).equals(currentMonth)) {
                    txtMonth.setText(mMonth.get(mMonthSelectedPosition));
                    mDateSelectedPosition = mMonthSelectedPosition;
                    mYearSelectedPosition = mMonthSelectedPosition;
                    txtDate.setText("" + mDateList.get(mMonthSelectedPosition));
                    txtYear.setText(mYear.get(mYearSelectedPosition));
                    break;
                } else {
                    mMonthSelectedPosition--;
                }
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    /**
     * Below Methods will help you to increase and decrease the year
     */

    public void incrementYear() {
        try {
            String currentYear = mYear.get(mYearSelectedPosition);
            for (int i = mYearSelectedPosition - 1; i < mYear.size(); i++) {
                if (!mYear.get(mYearSelectedPosition).equals(currentYear)) {
                    txtYear.setText(mYear.get(mYearSelectedPosition));
                    mDateSelectedPosition = mYearSelectedPosition;
                    mMonthSelectedPosition = mYearSelectedPosition;
                    txtDate.setText("" + mDateList.get(mYearSelectedPosition));
                    txtMonth.setText(mMonth.get(mYearSelectedPosition));
                    break;
                } else {
                    mYearSelectedPosition++;
                }
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves back until the year label differs from the current one, then puts the day and month
     * indexes on the index found. Example: years X, Y, Y with index 2 becomes 0.
     */
    public void decrementYear() {
        try {
            String currentYear = mYear.get(mYearSelectedPosition);
            int startPosition = mYearSelectedPosition;
            while (startPosition > 0) {
                if (!mYear.get(mYearSelectedPosition).equals(currentYear)) {
                    txtYear.setText(mYear.get(mYearSelectedPosition));
                    mDateSelectedPosition = mYearSelectedPosition;
                    mMonthSelectedPosition = mYearSelectedPosition;
                    txtDate.setText("" + mDateList.get(mYearSelectedPosition));
                    txtMonth.setText(mMonth.get(mYearSelectedPosition));
                    break;
                } else {
                    mYearSelectedPosition--;
                }
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
    /**
     * Stores the run's number and description in preferences, then enables the calendar days on
     * which that run can still take orders. Days outside its order dates, or past the cut-off, or
     * on a holiday are disabled. The position is taken from customRuns and customRunLabels, so
     * both lists must hold that index.
     */
    public void reloadCustRunDates(int position)
    {
        indexCustRun = position;
        List disabledDays = new ArrayList<>();
        selected =new ArrayList<>();
        PreferenceHandler.writeString(getActivity(), "RunNo", customRuns.get(position).getRunNo());
        // Description built as run number, delivery name in brackets, then "-  Dispatch Time" and
        // the delivery time; it is saved under "ExtDoc" for later steps.
        String valueExtDoc = customRuns.get(position).getRunNo()+" ("+customRuns.get(position).getDeliveryName()+")  -"+" Dispatch Time "+customRuns.get(position).getDeliveryTime();
        PreferenceHandler.writeString(getActivity(), "ExtDoc", valueExtDoc);
        String valueSelectedRun= customRunLabels.get(position);
        // In pick-up mode the saved "selectedRun" is the stored delivery address text; in delivery
        // mode it is the spinner label of the run.
        if (PreferenceHandler.readInteger(getActivity(), "ORDER_MODE", Constants.KEY_ORDER_MODE_DELIVERY) == Constants.KEY_ORDER_MODE_PICKUP)
            PreferenceHandler.writeString(getActivity(), "selectedRun", PreferenceHandler.readString(getActivity(), "DELIVERY_ADDRESS", ""));
        else
            PreferenceHandler.writeString(getActivity(), "selectedRun", valueSelectedRun);
        // A run without order dates leaves the calendar exactly as it was.
        if( customRuns.get(position).getOrderDates()!=null && customRuns.get(position).getOrderDates().size()>0) {
            String myFormat = "MM/dd/yyyy";
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat);

            SimpleDateFormat sdf6 = new SimpleDateFormat("dd/MM/yyyy");

            // Checks 35 days starting today, which is a little more than the 30-day maximum set on
            // the calendar.
            for (int i=0;i<35;i++)
            {
                boolean isCutoff = true;

                Calendar c = Calendar.getInstance();
                c.add(Calendar.DATE, i);
                c.set(c.get(Calendar.YEAR),c.get(Calendar.MONTH),c.get(Calendar.DAY_OF_MONTH));

                // The first order date with the same day and month decides this calendar day; the
                // break at the end of the match stops the inner loop.
                for (int j=0;j<customRuns.get(position).getOrderDates().size();j++)
                {
                    try {
                        Calendar cBB = Calendar.getInstance();
                        cBB.setTime(sdf.parse(customRuns.get(position).getOrderDates().get(j)));
                        cBB.set(cBB.get(Calendar.YEAR), cBB.get(Calendar.MONTH), cBB.get(Calendar.DAY_OF_MONTH));
                        if (c.get(Calendar.DAY_OF_MONTH) == cBB.get(Calendar.DAY_OF_MONTH) && c.get(Calendar.MONTH)==cBB.get(Calendar.MONTH)) {

                            String myFormat4 = "MM/dd/yyyy hh:mm a";
                            SimpleDateFormat sdf4 = new SimpleDateFormat(myFormat4);
                            // Order date plus the run's cut-off, parsed as 12-hour time; the day
                            // stays open only while the current time is before this moment.
                            Date cutOffDateTime = sdf4.parse(customRuns.get(position).getOrderDates().get(j) + " " + customRuns.get(position).getCutoffTime());


                            Calendar cBB2 = Calendar.getInstance();
                            cBB2.setTime(sdf.parse(sdf4.format(new Date())));
                            cBB2.set(cBB.get(Calendar.YEAR), cBB.get(Calendar.MONTH), cBB.get(Calendar.DAY_OF_MONTH));

                            List<String> holidays = customRuns.get(position).getHolidays();
                            // For pick-up runs a match here enables the day and skips the cut-off
                            // and holiday checks.
                            if (customRuns.get(position).isPickup()) {
                                if (cBB2.get(Calendar.DAY_OF_MONTH) == cBB.get(Calendar.DAY_OF_MONTH) && cBB2.get(Calendar.MONTH) == cBB.get(Calendar.MONTH)) {
                                    isCutoff = false;
                                    break;
                                }
                            }
                            if ((new Date().getTime() < cutOffDateTime.getTime())) {
                                isCutoff = false;
                                if (holidays.size() > 0) {
                                    for (int j1 = 0; j1 < holidays.size(); j1++) {

                                        Calendar c3 = Calendar.getInstance();

                                        c3.setTime(sdf6.parse(holidays.get(j1)));
                                        c3.set(c3.get(Calendar.YEAR), c3.get(Calendar.MONTH), c3.get(Calendar.DAY_OF_MONTH));
                                        // A holiday on the matched day and month disables it
                                        // again; this test also requires the calendar day and the
                                        // order date to be in the same year.
                                        if (c3.get(Calendar.DAY_OF_MONTH) == cBB.get(Calendar.DAY_OF_MONTH) && c3.get(Calendar.MONTH) == cBB.get(Calendar.MONTH) && c.get(Calendar.YEAR)==cBB.get(Calendar.YEAR)) {
                                            isCutoff = true;
                                            break;
                                        }
                                    }
                                }
                            } else
                                isCutoff = true;
                            break;
                        }
                    }catch (ParseException e1)
                    {
                        e1.printStackTrace();
                    }
                }

                // Every one of the 35 days ends up in exactly one of the two lists; days with no
                // matching order date stay disabled.
                if(isCutoff)
                    disabledDays.add(c);
                else
                    selected.add(c);
            }
            // The focus highlight setter exists only from Android 8.0 (API 26), so older devices
            // skip it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                calendarView.setDefaultFocusHighlightEnabled(true);
            }
            calendarView.setDisabledDays(disabledDays);
            calendarView.setSelectedDates(selected);
            calendarView.invalidate();
            calendarView.refreshDrawableState();
        }
    }

    /**
     * Called by the welcome presenter with the permitted dates. It stores the result, rebuilds the
     * run lists for the current mode and paints the calendar from runs or date slots. It then
     * fills the quick-pick checkboxes and the cut-off caption. With custom runs in delivery mode,
     * the calendar is left to the run spinner's selection listener; in pick-up mode it is built
     * here straight away.
     */
    @Override
    public void showDate(WelcomeMessageResponse.Result result) {
        boolean isSalesRep = PreferenceHandler.readString(getActivity(), PreferenceHandler.USER_TYPE, "").equals(
                Constants.KES_SALES_REP);

        if(allFeaturesResponse.getResult()!=null) {
          boolean isAdvancedPantry =  allFeaturesResponse.getResult().getAdvancedPantry();
        }

            // The run spinner is shown first and hidden again below whenever the mode or the data
            // does not use it.
            spinCustomRuns.setVisibility(View.VISIBLE);
            relspinCustomRuns.setVisibility(View.VISIBLE);

        if(isSalesRep){
            Utilities.isTablet(getActivity());
        }
        // Stored before anything else reads it; the click handler and confirmOrder depend on this
        // field.
        this.result=result;

        List disabledDays = new ArrayList<>();
        selected =new ArrayList<>();
        // Both lists are cleared and refilled together so that a spinner position keeps pointing
        // at the matching run object.
        customRuns.clear();
        customRunLabels.clear();
        if(result.hasCustomRuns && result.getCustomerPermittedDaysList() != null && result.getCustomerPermittedDaysList().size() > 0) {
            for(int i = 0; i < result.getCustomerPermittedDaysList().size(); i++)
            {
                // Spinner label made of the run number, the delivery name in brackets, the cut-off
                // in square brackets after "Cut-Off", then a slash and the delivery time.
                String value = result.getCustomerPermittedDaysList().get(i).getRunNo()+" (" +result.getCustomerPermittedDaysList().get(i).getDeliveryName()+") Cut-Off["+result.getCustomerPermittedDaysList().get(i).getCutoffTime()+"] /"+result.getCustomerPermittedDaysList().get(i).getDeliveryTime() ;
                // Delivery mode lists only runs that are not pick-up runs; pick-up mode lists only
                // pick-up runs.
                if (PreferenceHandler.readInteger(getActivity(), "ORDER_MODE", Constants.KEY_ORDER_MODE_DELIVERY) == Constants.KEY_ORDER_MODE_DELIVERY) {
                    if(!result.getCustomerPermittedDaysList().get(i).isPickup()) {
                        customRunLabels.add(value);
                        customRuns.add(result.getCustomerPermittedDaysList().get(i));

                    }
                }
                else {
                    if(result.getCustomerPermittedDaysList().get(i).isPickup()) {
                        customRunLabels.add(value);
                        customRuns.add(result.getCustomerPermittedDaysList().get(i));

                    }
                }
            }


            // Replaces the spinner adapter and shrinks the text to 12 so the long run labels fit
            // the closed spinner.
            ArrayAdapter customRunAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_item, customRunLabels) {
                public View getView(int position, View convertView,
                                    ViewGroup parent) {
                    View v = super.getView(position, convertView, parent);
                    ((TextView) v).setTextSize(12);

                    return v;
                }
            };
            customRunAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinCustomRuns.setDropDownVerticalOffset(80);
            spinCustomRuns.setAdapter(customRunAdapter);
            // Pick-up mode hides the run choice and loads the first pick-up run directly, or falls
            // back to date slots when no pick-up run exists.
            if (PreferenceHandler.readInteger(getActivity(), "ORDER_MODE", Constants.KEY_ORDER_MODE_DELIVERY) != Constants.KEY_ORDER_MODE_DELIVERY) {
                spinCustomRuns.setVisibility(View.GONE);
                relspinCustomRuns.setVisibility(View.GONE);
                if (customRuns.size() > 0)
                    reloadCustRunDates(0);
                else if (result.getSlotsByDate() && result.getSlots().size() > 0) {

                    String myFormat = "EEE, dd MMM yyyy";
                    String myFormat2 = "dd-MM-yyyy";

                    SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.ENGLISH);
                    SimpleDateFormat sdf2 = new SimpleDateFormat(myFormat2);


                    SimpleDateFormat sdf6 = new SimpleDateFormat("dd/MM/yyyy");

                    // Slot fallback for pick-up: each of the next 35 days is enabled when a slot
                    // falls on the same date, unless a holiday on that day and month
                    // applies.
                    for (int i=0;i<35;i++)
                    {
                        boolean isCutoff = true;

                        Calendar c2 = Calendar.getInstance();
                        c2.add(Calendar.DATE, i);
                        c2.set(c2.get(Calendar.YEAR),c2.get(Calendar.MONTH),c2.get(Calendar.DAY_OF_MONTH));

                        List<String> holidays=result.getHolidays();

                        for (int j=0;j<result.getSlots().size();j++)
                        {
                            try {
                                Calendar cBB = Calendar.getInstance();
                                cBB.setTime(sdf.parse(result.getSlots().get(j).getDeliveryDate()));
                                cBB.set(cBB.get(Calendar.YEAR), cBB.get(Calendar.MONTH), cBB.get(Calendar.DAY_OF_MONTH));
                                if (c2.get(Calendar.DAY_OF_MONTH) == cBB.get(Calendar.DAY_OF_MONTH) && c2.get(Calendar.MONTH) == cBB.get(Calendar.MONTH) && c2.get(Calendar.YEAR) == cBB.get(Calendar.YEAR)) {

                                    isCutoff=false;
                                    if (holidays.size() > 0) {
                                        for (int j1 = 0; j1 < holidays.size(); j1++) {

                                            Calendar c3 = Calendar.getInstance();

                                            c3.setTime(sdf6.parse(holidays.get(j1)));
                                            c3.set(c3.get(Calendar.YEAR), c3.get(Calendar.MONTH), c3.get(Calendar.DAY_OF_MONTH));
                                            if (c3.get(Calendar.DAY_OF_MONTH) == cBB.get(Calendar.DAY_OF_MONTH) && c3.get(Calendar.MONTH) == cBB.get(Calendar.MONTH) && c2.get(Calendar.YEAR)==cBB.get(Calendar.YEAR)) {
                                                isCutoff = true;
                                                break;
                                            }
                                        }

                                    }

                                    break;
                                }
                            }catch (ParseException e1)
                            {
                                e1.printStackTrace();
                            }
                        }

                        // Days without a matching slot stay disabled because isCutoff starts as
                        // true.
                        if(isCutoff)
                            disabledDays.add(c2);
                        else
                            selected.add(c2);

                    }


                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        calendarView.setDefaultFocusHighlightEnabled(true);
                    }
                    calendarView.setDisabledDays(disabledDays);
                    calendarView.setSelectedDates(selected);
                    calendarView.invalidate();
                    calendarView.refreshDrawableState();

                }
            }

        }
        else
        {
            // Without custom runs the run spinner is hidden, and the calendar is built from date
            // slots if slots are enabled and present.
            spinCustomRuns.setVisibility(View.GONE);
            relspinCustomRuns.setVisibility(View.GONE);

            if(result.getSlotsByDate() && result.getSlots().size() > 0)
            {


                String myFormat = "EEE, dd MMM yyyy";
                String myFormat2 = "dd-MM-yyyy";

                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.ENGLISH);
                SimpleDateFormat sdf2 = new SimpleDateFormat(myFormat2);


                SimpleDateFormat sdf6 = new SimpleDateFormat("dd/MM/yyyy");

                for (int i=0;i<35;i++)
                {
                    boolean isCutoff = true;

                    Calendar c2 = Calendar.getInstance();
                    c2.add(Calendar.DATE, i);
                    c2.set(c2.get(Calendar.YEAR),c2.get(Calendar.MONTH),c2.get(Calendar.DAY_OF_MONTH));

                    List<String> holidays=result.getHolidays();

                    for (int j=0;j<result.getSlots().size();j++)
                    {
                        try {
                            Calendar cBB = Calendar.getInstance();
                            cBB.setTime(sdf.parse(result.getSlots().get(j).getDeliveryDate()));
                            cBB.set(cBB.get(Calendar.YEAR), cBB.get(Calendar.MONTH), cBB.get(Calendar.DAY_OF_MONTH));
                            // Here slot dates must match the calendar day in day, month and year,
                            // the same test as the pick-up fallback above.
                            if (c2.get(Calendar.DAY_OF_MONTH) == cBB.get(Calendar.DAY_OF_MONTH)  ) {
                                if (c2.get(Calendar.MONTH) == cBB.get(Calendar.MONTH)  )
                                {
                                    if (c2.get(Calendar.YEAR) == cBB.get(Calendar.YEAR))
                                    {
                                        isCutoff=false;
                                        if (holidays.size() > 0) {
                                            for (int j1 = 0; j1 < holidays.size(); j1++) {

                                                Calendar c3 = Calendar.getInstance();

                                                c3.setTime(sdf6.parse(holidays.get(j1)));
                                                c3.set(c3.get(Calendar.YEAR), c3.get(Calendar.MONTH), c3.get(Calendar.DAY_OF_MONTH));
                                                if (c3.get(Calendar.DAY_OF_MONTH) == cBB.get(Calendar.DAY_OF_MONTH) && c3.get(Calendar.MONTH)==cBB.get(Calendar.MONTH) && c2.get(Calendar.YEAR)==cBB.get(Calendar.YEAR)) {
                                                    isCutoff = true;
                                                    break;
                                                }
                                            }

                                        }

                                        // Stops at the first slot with the same full date, after
                                        // the holiday check has had its say.
                                        break;
                                    }

                                }

                            }
                        }catch (ParseException e1)
                        {
                            e1.printStackTrace();
                        }
                    }

                    if(isCutoff)
                        disabledDays.add(c2);
                    else
                        selected.add(c2);

                }


                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    calendarView.setDefaultFocusHighlightEnabled(true);
                }
                calendarView.setDisabledDays(disabledDays);
                calendarView.setSelectedDates(selected);
                calendarView.invalidate();
                calendarView.refreshDrawableState();
            }
        }

        // Progress shown by onResume or an address lookup ends here once the dates have been
        // applied.
        hideProgressbar();
        mEnquiryPhoneNumber = result.getCustomerPhone();
        // Needs at least one order date; when there is only one, the second quick pick is made
        // invisible but keeps its space in the layout.
        cbDate.setText(result.getOrderDates().get(0));
        if (result.getOrderDates().size() > 1) cbDate2.setText(result.getOrderDates().get(1));
        else cbDate2.setVisibility(View.INVISIBLE);
        SpannableString spanString = new SpannableString("*Order cut-off time ");
        ForegroundColorSpan color = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.walkthrough_color));
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so the colour covers exactly the caption
        // text.
        spanString.setSpan(color, 0, spanString.length(), 33);
        txtOrderCutOff.setText(spanString);
    }

    @Override
    public void hideProgress() {
        hideProgressbar();
    }

    @Override
    public void showMessage(String message) {
        hideProgressbar();
        showToast(message, Toast.LENGTH_LONG);
    }

    /**
     * Address answer from a presenter: the message goes on the first address label, the address id is
     * stored as PICKUP_ID, and the dates are loaded again for that address. A number outside the
     * int range makes parseInt throw.
     */
    @Override
    public void showChargesMsgDiloag(long addressId, String message) {
        AddressLbl1.setText(message);
        PreferenceHandler.writeInteger(getActivity(), "PICKUP_ID", Integer.parseInt(String.valueOf(addressId)));
        showProgressbar();
        welcomePresentor.getPickupDates();
    }

    @Override
    public void goNext() {

    }

    /**
     * Must be registered before confirmation; only the advanced-pantry branch of confirmOrder
     * reports through it.
     */
    public void setSelectedDateListener(SetChangeDateCallBack setChangeDateCallBack) {
        this.mSetChangeDateCallBack = setChangeDateCallBack;
    }

    /**
     * Must be registered before confirmation; confirmOrder skips the call when it is null, and the
     * spinner listener calls spinnerChanged on it directly.
     */
    public void setDatePickerListener(DatePickerDialogCallBack pickerDialogCallBack) {
        this.mDatePickerDialogCallBack = pickerDialogCallBack;
    }

    @Override
    public void goDefaultPantryList() {

    }

    @Override
    public void setNoData(String message) {

    }

    /**
     * Sales-rep lookup. In delivery mode it fetches the stored customer's addresses, in pick-up
     * mode the pick-up points. The first entry fills the labels and PICKUP_ID, and pickup dates
     * are then requested. An empty result shows the no-address text and requests no dates.
     */
    public void getSalesRepAddress() {
        GetCustomerAddressRepParam param = new GetCustomerAddressRepParam();
        int customerID = PreferenceHandler.readInteger(getActivity(), PreferenceHandler.CUSTOMER_ID, 0);
        param.setCustomerID(customerID);
        if (PreferenceHandler.readInteger(getActivity(), "ORDER_MODE", Constants.KEY_ORDER_MODE_DELIVERY) == Constants.KEY_ORDER_MODE_DELIVERY) {
            ApiEndpointInterface apiEndpointInterface = RetroUtils.getHostAdapter(getActivity(), "https://orders.example/api").create(ApiEndpointInterface.class);
            apiEndpointInterface.getRepCustomerAddresses(param, new Callback<GetCustomerAddressRepResponse>() {
                @Override
                public void success(GetCustomerAddressRepResponse getCustomerAddressRepResponse, Response response) {
                    // Only the first address is used; when there are several, the others are not
                    // shown.
                    if (getCustomerAddressRepResponse.getResult() != null && getCustomerAddressRepResponse.getResult().size() > 0) {


                        AddressLbl1.setText(getCustomerAddressRepResponse.getResult().get(0).getAddress1());

                        AddressLbl2.setText(getCustomerAddressRepResponse.getResult().get(0).getAddress2());

                        PreferenceHandler.writeInteger(getActivity(), "PICKUP_ID", getCustomerAddressRepResponse.getResult().get(0).getAddressId());
                        welcomePresentor.getPickupDates();

                    } else {
                        AddressLbl1.setText(getString(R.string.no_address));
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    // Only failures with a 401 response show the logout popup; other
                    // failures show the generic server error.
                    if (null != error.getResponse() && error.getResponse().getStatus() == 401) {
                        try {
                            SessionTimeOutError sessionError = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);
                            DialogUtils.showLogoutPopup(getActivity());

                        } catch (Exception ex) {
                            ex.printStackTrace();
                            showMessage(getString(R.string.server_error));
                        }
                    } else {
                        showMessage(getString(R.string.server_error));
                    }
                }
            });
        } else {
            ApiEndpointInterface apiEndpointInterface = RetroUtils.getHostAdapter(getActivity(), "https://orders.example/api").create(ApiEndpointInterface.class);
            apiEndpointInterface.getPickupAddresses(new Callback<GetPickupAddressResponse>() {
                @Override
                public void success(GetPickupAddressResponse getCustomerAddressesResponse, Response response) {

                    if (getCustomerAddressesResponse.getResult() != null && getCustomerAddressesResponse.getResult().getPickups().size() > 0) {
                        AddressLbl1.setText(getCustomerAddressesResponse.getResult().getPickups().get(0).getPickupAddress());
                        // A pick-up point has a single address line, so the second label is
                        // cleared.
                        AddressLbl2.setText("");
                        PreferenceHandler.writeInteger(getActivity(), "PICKUP_ID", getCustomerAddressesResponse.getResult().getPickups().get(0).getiD());
                        welcomePresentor.getPickupDates();


                    } else {
                        AddressLbl1.setText(getString(R.string.no_address));
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    if (null != error.getResponse() && error.getResponse().getStatus() == 401) {
                        try {
                            SessionTimeOutError sessionError = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);
                            DialogUtils.showLogoutPopup(getActivity());

                        } catch (Exception ex) {
                            ex.printStackTrace();
                            showMessage(getString(R.string.server_error));
                        }
                    } else {
                        showMessage(getString(R.string.server_error));
                    }
                }
            });
        }
    }

    /**
     * Customer lookup. In delivery mode a parent account (IS_PARENT) fetches addresses for the
     * stored customer id, and other accounts fetch their own. In pick-up mode it fetches the
     * pick-up points. The first result sets the labels and PICKUP_ID and then triggers the date
     * request.
     */
    public void getAddressToPutOnLabel() {
        // Progress is hidden by showDate after the dates load, or by hideProgress or showMessage
        // from a presenter.
        showProgressbar();
        if (PreferenceHandler.readInteger(getActivity(), "ORDER_MODE", Constants.KEY_ORDER_MODE_DELIVERY) == Constants.KEY_ORDER_MODE_DELIVERY) {
            boolean isParent = PreferenceHandler.readBoolean(getActivity(), "IS_PARENT", false);
            if (isParent) {
                GetAllNotesParam param = new GetAllNotesParam();
                param.setCustomerID(PreferenceHandler.readInteger(getActivity(), PreferenceHandler.CUSTOMER_ID, 0));
                ApiEndpointInterface apiEndpointInterface = RetroUtils.getHostAdapter(getActivity(), "https://orders.example/api").create(ApiEndpointInterface.class);
                apiEndpointInterface.getCustomerAddressesByCustomerID(param, new Callback<GetCustomerAddressesResponse>() {
                    @Override
                    public void success(GetCustomerAddressesResponse getCustomerAddressesResponse, Response response) {

                        if (getCustomerAddressesResponse.getResult() != null && getCustomerAddressesResponse.getResult().size() > 0) {
                            AddressLbl1.setText(getCustomerAddressesResponse.getResult().get(0).getAddress1());
                            AddressLbl2.setText(getCustomerAddressesResponse.getResult().get(0).getAddress2());

                            PreferenceHandler.writeInteger(getActivity(), "PICKUP_ID", getCustomerAddressesResponse.getResult().get(0).getAddressId());
                            welcomePresentor.getPickupDates();

                        } else {
                            AddressLbl1.setText(getString(R.string.no_address));
                            hideProgressbar();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        hideProgressbar();
                        if (null != error.getResponse() && error.getResponse().getStatus() == 401) {
                            try {
                                SessionTimeOutError sessionError = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);
                                DialogUtils.showLogoutPopup(getActivity());

                            } catch (Exception ex) {
                                ex.printStackTrace();
                                showMessage(getString(R.string.server_error));
                            }
                        } else {
                            showMessage(getString(R.string.server_error));
                        }
                    }
                });
            } else {
                ApiEndpointInterface apiEndpointInterface = RetroUtils.getHostAdapter(getActivity(), "https://orders.example/api").create(ApiEndpointInterface.class);
                apiEndpointInterface.getCustomerAddresses(new Callback<GetCustomerAddressesResponse>() {
                    @Override
                    public void success(GetCustomerAddressesResponse getCustomerAddressesResponse, Response response) {

                        if (getCustomerAddressesResponse.getResult() != null && getCustomerAddressesResponse.getResult().size() > 0) {
                            AddressLbl1.setText(getCustomerAddressesResponse.getResult().get(0).getAddress1());
                            AddressLbl2.setText(getCustomerAddressesResponse.getResult().get(0).getAddress2());

                            PreferenceHandler.writeInteger(getActivity(), "PICKUP_ID", getCustomerAddressesResponse.getResult().get(0).getAddressId());
                            welcomePresentor.getPickupDates();

                        } else {
                            AddressLbl1.setText(getString(R.string.no_address));
                            hideProgressbar();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        hideProgressbar();
                        if (null != error.getResponse() && error.getResponse().getStatus() == 401) {
                            try {
                                SessionTimeOutError sessionError = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);
                                DialogUtils.showLogoutPopup(getActivity());

                            } catch (Exception ex) {
                                ex.printStackTrace();
                                showMessage(getString(R.string.server_error));
                            }
                        } else {
                            showMessage(getString(R.string.server_error));
                        }
                    }
                });
            }
        } else {
            ApiEndpointInterface apiEndpointInterface = RetroUtils.getHostAdapter(getActivity(), "https://orders.example/api").create(ApiEndpointInterface.class);
            apiEndpointInterface.getPickupAddresses(new Callback<GetPickupAddressResponse>() {
                @Override
                public void success(GetPickupAddressResponse getCustomerAddressesResponse, Response response) {

                    if (getCustomerAddressesResponse.getResult() != null && getCustomerAddressesResponse.getResult().getPickups().size() > 0) {
                        AddressLbl1.setText(getCustomerAddressesResponse.getResult().getPickups().get(0).getPickupAddress());
                        PreferenceHandler.writeInteger(getActivity(), "PICKUP_ID", getCustomerAddressesResponse.getResult().getPickups().get(0).getiD());
                        welcomePresentor.getPickupDates();


                    } else {
                        AddressLbl1.setText(getString(R.string.no_address));
                        hideProgressbar();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    hideProgressbar();
                    if (null != error.getResponse() && error.getResponse().getStatus() == 401) {
                        try {
                            SessionTimeOutError sessionError = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);
                            DialogUtils.showLogoutPopup(getActivity());

                        } catch (Exception ex) {
                            ex.printStackTrace();
                            showMessage(getString(R.string.server_error));
                        }
                    } else {
                        showMessage(getString(R.string.server_error));
                    }
                }
            });
        }
    }

    /**
     * These overrides satisfy the cart and sales-rep cart view contracts and do nothing, so cart
     * updates from the presenters have no effect on this screen.
     */
    @Override
    public void changeTitle() {

    }

    @Override
    public void getCartTotal(Double total) {

    }

    @Override
    public void getCount(Integer productId, Double quantity) {

    }

    @Override
    public void onCommentDeletedFail(String message) {

    }

    @Override
    public void onCommentDeletedSuccessfully(String message) {

    }

    @Override
    public void onUpdateCartValue() {

    }

    @Override
    public void onUpdateCartValue(Double total) {

    }

    @Override
    public void updateCartValue(ArrayList<Double> values) {

    }

    @Override
    public void updateCartValueText(String value) {

    }

    @Override
    public void setErrorMessage(String errorMessage) {

    }

    @Override
    public void setAdapter(SalesRepCartAdapter cartAdapter, Double totalCartPrice,
                           ArrayList<String> list, Boolean hasSuspended, List<GetTempCartItemsResponse.CartItem> cartItems) {

    }

    @Override
    public void incrementPage(Boolean hasMoreRec) {

    }

    @Override
    public void setAdapter(GetAllCartItemsListAdapter cartAdapter,
                           List<GetTempCartItemsResponse.CartItem> cartItems, Double totalCartPrice, ArrayList<String> list,
                           Boolean hasSuspended, Double currentTotalCartPrice, Boolean isTaxable, Double orderMargin,
                           int gpOverPercentage) {

    }

    @Override
    public void setRecurringAdapter(GetRecurrtingCartItemsListAdapter cartAdapter,
                                    List<GetTempCartItemsResponse.CartItem> cartItems, Double totalCartPrice, int marginSuspendedItemCount,
                                    GetTempCartItemsResponse.Result recMargin) {

    }

    @Override
    public void getCount(Integer productId, Float quantity, Float price, Float total) {

    }

    @Override
    public void getData(GetTempCartItemsResponse.CartItem cartItems) {

    }

    @Override
    public void showOrderMargin(double margin) {

    }

    @Override
    public void createUpdateRecurringCart() {

    }

    @Override
    public void updateCartQuantityValue(GetTempCartItemsResponse.CartItem cartItems, Integer quantity, Double total,
                                        Integer index) {

    }

    @Override
    public void updateCartProductItem(GetTempCartItemsResponse.CartItem cartItems, float qty, Integer index, Double total,
                                      Boolean isUPdate, int adapterPosition) {

    }

    @Override
    public void deleteItem(Integer cartProductId) {

    }

    @Override
    public void deleteRecItem(Integer cartProductId) {

    }

    /**
     * Left empty, so presenter requests to show progress are ignored; this screen shows progress
     * itself before each lookup.
     */
    @Override
    public void showProgress() {

    }

    /**
     * Address lists from the cart presenter are not shown here; address changes reach this screen
     * through showChargesMsgDiloag.
     */
    @Override
    public void showAddressDialog(List<GetCustomerAddressesResponse.Result> orderModal) {

    }

    @Override
    public void setValue(int totalCount, GetTempCartItemsResponse.CartItem cartItems) {

    }
    @Override
    public void noInternet() {

    }

    @Override
    public void updateCartProductItem(GetTempCartItemsResponse.CartItem cart, float quantity, Integer adapterPosition, Double price, boolean isUpdate,
                                      int changeUomPosition, Boolean isCheckedTemp) {

    }

    @Override
    public void showDialogPlaceOrder(String message) {

    }

    @Override
    public void setCartProductComment(Integer cartProductId, String comment, int tag, GetTempCartItemsResponse.CartItem cartItems) {

    }

    @Override
    public void showProductCommentScreen(Integer cartProductId, String comment, int count, GetTempCartItemsResponse.CartItem cartItems) {

    }

    @Override
    public void showConfiramationDiloag(long data) {

    }

    @Override
    public void noUserAddress() {

    }

    @Override
    public void showSaveOrderMessage(String message) {

    }

    @Override
    public void noUserAddress(Integer shippingAddressId) {

    }
    @Override
    public void showCartQuantityPopUp(final GetTempCartItemsResponse.CartItem itemData, final Integer index, final Double qty, final int adapterPosition, Boolean isCheckedTemp, final int changeUomPosition) {

    }

    @Override
    public void noAddressFound() {

    }

    @Override
    public void showCartQuantityPopUp(GetTempCartItemsResponse.CartItem cartItems, Integer cartItem, Double integer, int count, boolean prodEditable,Boolean isEditable) {

    }

    @Override
    public void noCustomerAddress(List<GetCustomerAddressesResponse.Result> addressResults) {

    }
}
