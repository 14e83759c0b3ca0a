/*
 * Lets a customer choose the day an order is for, either from up to two quick dates sent by the
 * server or from a day/month/year stepper over a list of candidate days. setContentView inflates
 * the layout once and calls findViews, which reads cached features, may show a delivery popup,
 * reads the fragment arguments, wires the clicks and asks WelcomePresentor for the welcome
 * message. The presenter replies through showDate, which fills three parallel lists (day text,
 * month, year) and records the permitted days. Continue parses the chosen day and confirms it
 * through CommonUtils.confirmDate. It then applies the feature and permitted-day rules before
 * invoking the registered callbacks and leaving the screen.
 */
package com.welrilia.suncoast_wholesale.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.welrilia.suncoast_wholesale.PresentorImpl.WelcomePresentorImpl;
import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.activities.LoginActivity;
import com.welrilia.suncoast_wholesale.activities.MainActivity;
import com.welrilia.suncoast_wholesale.base.BaseFragment;
import com.welrilia.suncoast_wholesale.interfaces.OnAlertDialogFragmentListener;
import com.welrilia.suncoast_wholesale.model.AllFeaturesResponse;
import com.welrilia.suncoast_wholesale.model.GetCustomerFeatureResponse;
import com.welrilia.suncoast_wholesale.model.LatestSpecialResponse;
import com.welrilia.suncoast_wholesale.model.WelcomeMessageResponse;
import com.welrilia.suncoast_wholesale.presentor.WelcomePresentor;
import com.welrilia.suncoast_wholesale.utils.CommonUtils;
import com.welrilia.suncoast_wholesale.utils.Constants;
import com.welrilia.suncoast_wholesale.utils.DialogUtils;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.utils.Utilities;
import com.welrilia.suncoast_wholesale.view.DateCallBack;
import com.welrilia.suncoast_wholesale.view.DatePickerDialogLatestSpecialCallBack;
import com.welrilia.suncoast_wholesale.view.SetChangeDateCallBack;
import com.welrilia.suncoast_wholesale.view.WelcomeView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Registered as the click listener for every button and arrow, and as the WelcomeView that
 * receives the presenter's result through showDate or showMessage.
 */
public class DatePickerFragmentLatestSpecial extends BaseFragment implements WelcomeView {

  /**
   * Inflated root, kept across calls so a recreated view reuses the same hierarchy.
   */
  private View mDatePickerView;
  /**
   * Day resolved by Continue; it stays at the current moment when parsing fails.
   */
  private Date date;
  private Button btnCall, btnCoontinue;
  private Integer mUnitId, mProductId;
  private float mQuantity;
  private double mPrice;
  private boolean isQuantity, isSpecialPrice, isLatestSpecialFrag, isBuyIn;
  /**
   * Product from the arguments, passed on unchanged to the date picker callback together with the
   * ids, price and flags below.
   */
  private LatestSpecialResponse.LatestSpecial mProduct;
  private Integer mAdapterPosition;
  private TextView txtDate, txtMonth, txtYear, txtAddDate, txtLessDate, txtAddMonth
          , txtLessMonth, txtAddYear, txtLessYear, txtOrderCutOff;
  private CheckBox cbDate, cbDate2;
  /**
   * Parallel lists filled by showDate: index i of mDateList, mMonth and mYear describe the same
   * calendar day, so all three always have equal length.
   */
  ArrayList<String> mDateList = new ArrayList<>();
  ArrayList<String> mMonth = new ArrayList<>();
  ArrayList<String> mYear = new ArrayList<>();
  /**
   * Indices into the three lists; the day arrows move all three together, and the month and year
   * steppers set them equal when they land on a new entry.
   */
  private int mDateSelectedPosition = 0, mMonthSelectedPosition = 0, mYearSelectedPosition = 0;
  /**
   * The phone number comes from the welcome result and is used by call_action; userType is
   * compared with Constants.KEY_ROLE on Continue.
   */
  private String mEnquiryPhoneNumber, mUomName, userType;
  private DatePickerDialogLatestSpecialCallBack mDatePickerDialogCallBack;
  private SetChangeDateCallBack mSetChangeDateCallBack;
  /**
   * Becomes true only when the user accepts the non-delivery-day dialog, and is then stored under
   * KEY_NO_DELIVERY_CHARGES.
   */
  private boolean isNonDeliveryCharges = false;

  private AllFeaturesResponse allFeaturesResponse;
  private GetCustomerFeatureResponse customerFeatures;
  private WelcomePresentor welcomePresentor;

  /**
   * Last welcome result stored by showDate; Continue reads its permitted days, so showDate must
   * have run before Continue is used.
   */
  private WelcomeMessageResponse.Result result;
  LinearLayout llRoot;

  @Override
  public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The layout is inflated only on the first call, but findViews runs every time, so listeners,
    // the popup and the welcome request are set up again on each recreation.
    if (mDatePickerView == null) {
      mDatePickerView = inflater.inflate(R.layout.frag_date_picker_message, null);
    }
    findViews();
    return mDatePickerView;
  }

  private void findViews() {
    llRoot = mDatePickerView.findViewById(R.id.root);
    // Cached customer features from the "PEOPLE_PREFERENCES" store; the post-code check needs at
    // least one customer detail entry.
    customerFeatures = (GetCustomerFeatureResponse) Utilities.getInstance(getActivity()).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_CUSTOMER_FAETURE);
    // customers with a post code starting with "3" are asked about delivery first
    if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerDetails().size() > 0
            && customerFeatures.getResult().getCustomerDetails().get(0).getPostCode().startsWith("3")) {
      // The root is made visible only from the popup's continue action. Its back action opens
      // MainActivity when this screen is hosted by LoginActivity, and otherwise pops this fragment
      // by its tag.
      DialogUtils.showDeliveryPopup(getContext(), new DialogUtils.OnActionAfterRegistrationSuccess() {
        @Override
        public void onCountinue() {
          llRoot.setVisibility(View.VISIBLE);
        }

        @Override
        public void onBackPress() {
          if (getActivity() instanceof LoginActivity) {
            Intent intent = new Intent(getContext(), MainActivity.class);
            startActivity(intent);
            getActivity().finish();
          } else {
            popBackStack(getContext(), "DatePickerFragmentLatestSpecial");
          }
        }
      });
    } else {
      // Other customers get the delivery order mode written here; showDate reads "ORDER_MODE" to
      // decide whether the cut-off time is shifted.
      PreferenceHandler.writeInteger(getContext(), "ORDER_MODE", Constants.KEY_ORDER_MODE_DELIVERY);
      llRoot.setVisibility(View.VISIBLE);
    }

    btnCoontinue = mDatePickerView.findViewById(R.id.btnContinue);
    btnCoontinue.setOnClickListener(this);
    // Features are read again so that allFeaturesResponse and customerFeatures both come from the
    // current preferences before any click is handled.
    customerFeatures = (GetCustomerFeatureResponse) Utilities.getInstance(getActivity()).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_CUSTOMER_FAETURE);
    allFeaturesResponse = (AllFeaturesResponse) Utilities.getInstance(getActivity()).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_FEATURE);
    userType = PreferenceHandler.readString(getActivity(), PreferenceHandler.USER_TYPE, "");
    // Without arguments the product fields stay at their defaults (null, 0, false); missing keys
    // yield 0 or false from the Bundle getters.
    if (getArguments() != null) {
      mQuantity = getArguments().getFloat(Constants.KEY_QUANTITY);
      mPrice = getArguments().getDouble(Constants.KEY_PRICE);
      mUnitId = getArguments().getInt(Constants.KEY_UNIT_ID);
      mProductId = getArguments().getInt(Constants.KEY_PRODUCTID);
      isQuantity = getArguments().getBoolean(Constants.KEY_IS_QUANTITY);
      mAdapterPosition = getArguments().getInt("key_position");
      isLatestSpecialFrag = getArguments().getBoolean(Constants.KEY_POP_LATESTSPECIAL_FRAGMENT);
      // The key string, trailing space included, must match the one used by the code that builds
      // these arguments.
      mProduct = (LatestSpecialResponse.LatestSpecial) getArguments().getSerializable("KEY_PRODUCT_LIST ");
      isSpecialPrice = getArguments().getBoolean(Constants.KEY_IS_SPL_Price);
      mUomName = getArguments().getString(Constants.KEY_UOM_NAME);
      isBuyIn=getArguments().getBoolean("KEY_IS_BUY");
    }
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
    // The welcome message arrives asynchronously in showDate, which also hides the progress bar
    // started just below.
    welcomePresentor = new WelcomePresentorImpl(getActivity(), this);
    welcomePresentor.getWelcomeMessage();
    showProgressbar();

    // In the login flow the call button becomes a skip button; its click handler opens
    // MainActivity.
    if (getActivity() instanceof LoginActivity) {
      btnCall.setText("SKIP");
    }
    // The two quick-date boxes exclude each other; leaving both unchecked makes Continue use the
    // stepper's day.
    cbDate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
          cbDate2.setChecked(false);
        }
      }
    });
    cbDate2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
          cbDate.setChecked(false);
        }
      }
    });
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      // Continue: a checked quick date wins over the stepper, and confirmation drives the rest of
      // the flow.
      case R.id.btnContinue:
        date = new Date();
        SimpleDateFormat dayMonthFormat = new SimpleDateFormat("EEEE, dd MMMM");
        SimpleDateFormat sdfDateYear = new SimpleDateFormat("EEE, dd MMMM yyyy");
        SimpleDateFormat sdfAhead = new SimpleDateFormat("EEE, dd-MMMM-yyyy");
        if (cbDate.isChecked()) {
          try {
            // Quick-date text carries no year, so the current calendar year is appended before
            // parsing with "EEE, dd MMMM yyyy".
            date = sdfDateYear.parse(cbDate.getText().toString() + " " + Calendar.getInstance().get(Calendar.YEAR));

          } catch (ParseException e) {
            e.printStackTrace();
          }
        } else if (cbDate2.isChecked()) {
          try {
            date = sdfDateYear.parse(cbDate2.getText().toString() + " " + Calendar.getInstance().get(Calendar.YEAR));
          } catch (ParseException e) {
            e.printStackTrace();
          }
        } else {
          try {
            // Builds "day-month-year" from the entries at the day index and parses it with "EEE,
            // dd-MMMM-yyyy". SimpleDateFormat accepts the full weekday name for EEE when parsing.
            // An empty list throws here and is caught, so the current moment is used.
            date = sdfAhead.parse(mDateList.get(mDateSelectedPosition) + "-" + mMonth.get(mDateSelectedPosition) + "-" + mYear.get(mDateSelectedPosition));
          } catch (ParseException e) {
            e.printStackTrace();
          } catch (Exception e) {
            e.printStackTrace();
          }
        }

        // The day is shown as "EEEE, dd MMMM" for confirmation; the update callback returns the
        // strings used below, and selectedDate is matched against the permitted days.
        CommonUtils.confirmDate(getActivity(), dayMonthFormat.format(date), new DateCallBack() {
          @Override
          public void update(String dates, String selectedDate, String selectedOrderDAy) {
            long currentTimeMillis = System.currentTimeMillis();
            // The time of confirmation is stored under KEY_SAVE_CURRENT_TIME.
            PreferenceHandler.writeLong(getActivity(), PreferenceHandler.KEY_SAVE_CURRENT_TIME,
                    currentTimeMillis);
            // Users whose type differs from KEY_ROLE and who have advanced pantry skip the
            // permitted-day checks. They also notify the date listener, and always pop a fragment
            // instead of checking for LoginActivity.
            if (!userType.equals(Constants.KEY_ROLE) && allFeaturesResponse.getResult().getAdvancedPantry()) {
              if (mDatePickerDialogCallBack != null) {
                mDatePickerDialogCallBack.showDatePickerDialog(mProduct, mProductId, mPrice, mQuantity
                        , mUnitId, mAdapterPosition, isQuantity, false, isSpecialPrice, mUomName,isBuyIn);
              }
              if (mSetChangeDateCallBack != null) {
                mSetChangeDateCallBack.setValueDate(dates, selectedDate);
              }
              // Pops whichever container hosts this fragment, as signalled by the argument flag.
              if (isLatestSpecialFrag) {
                popFragment(R.id.activity_main_latestFrag_frame, getActivity());
              } else {
                popFragment(R.id.activity_main_container_frame, getActivity());
              }
            } else {
              // Permitted-day rules apply only when the customer has non-delivery-day ordering;
              // otherwise the else branch below proceeds straight away.
              boolean isDateMatched = false;
              // The comparison is case-insensitive; Sunday may be in the list because showDate
              // appends it when Sunday ordering is on.
              if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && customerFeatures.getResult().getCustomerFeatures().isNonDeliveryDayOrdering()) {
                for (String permittedDay : result.getPermittedDays()) {
                  if (permittedDay.equalsIgnoreCase(selectedDate)) {
                    isDateMatched = true;
                    break;
                  }
                }

                // An empty permitted list accepts any day; otherwise only a matching day proceeds
                // without the warning dialog.
                if ((result.getPermittedDays() != null && (result.getPermittedDays().size() == 0)) || isDateMatched) {
                  if (mDatePickerDialogCallBack != null) {
                    mDatePickerDialogCallBack.showDatePickerDialog(mProduct, mProductId, mPrice, mQuantity
                            , mUnitId, mAdapterPosition, isQuantity, false, isSpecialPrice, mUomName,isBuyIn);
                  }

                  if (getActivity() instanceof LoginActivity) {
                    startActivity(new Intent(getContext(), MainActivity.class));
                    getActivity().finish();
                  } else if (isLatestSpecialFrag) {
                    popFragment(R.id.activity_main_latestFrag_frame, getActivity());
                  } else {
                    popFragment(R.id.activity_main_container_frame, getActivity());
                  }
                } else {
                  // The message comes from the first delivery charge entry. Only the positive
                  // button continues; the other actions leave the user on the picker.
                  ShowDoubleButtonCustomDialog(getString(R.string.app_name), customerFeatures.getResult().getDeliveryCharges().get(0).getNonDeliveryDaysMessage(), new OnAlertDialogFragmentListener() {
                    @Override
                    public void onPositiveButtonClick(int mPopNumber) {
                      // Recorded so later screens can read that the order was accepted for a
                      // non-delivery day.
                      isNonDeliveryCharges = true;

                      PreferenceHandler.writeBoolean(getActivity(), PreferenceHandler.KEY_NO_DELIVERY_CHARGES, isNonDeliveryCharges);
                      if (mDatePickerDialogCallBack != null) {
                        mDatePickerDialogCallBack.showDatePickerDialog(mProduct, mProductId, mPrice, mQuantity
                                , mUnitId, mAdapterPosition, isQuantity, false, isSpecialPrice, mUomName,isBuyIn);
                      }
                      if (getActivity() instanceof LoginActivity) {
                        Intent i = new Intent(getContext(), MainActivity.class);
                        startActivity(i);
                        getActivity().finish();
                      } else if (isLatestSpecialFrag) {
                        popFragment(R.id.activity_main_latestFrag_frame, getActivity());
                      } else {
                        popFragment(R.id.activity_main_container_frame, getActivity());
                      }
                    }

                    @Override
                    public void onNegativeButtonClick(int mPopNumber) {

                    }

                    @Override
                    public void onNeutralizeButtonClick(int mPopNumber) {

                    }

                    @Override
                    public void onBackPress(int isFrom) {

                    }

                    @Override
                    public void interfaceAttachError(int mPopNumber, String message) {

                    }
                  }, 1);
                }
              } else {
                // Customers without non-delivery-day ordering proceed with any chosen day.
                if (mDatePickerDialogCallBack != null) {
                  mDatePickerDialogCallBack.showDatePickerDialog(mProduct, mProductId, mPrice, mQuantity
                          , mUnitId, mAdapterPosition, isQuantity, false, isSpecialPrice, mUomName,isBuyIn);
                }
                if (getActivity() instanceof LoginActivity) {
                  startActivity(new Intent(getContext(), MainActivity.class));
                  getActivity().finish();
                } else if (isLatestSpecialFrag) {
                  popFragment(R.id.activity_main_latestFrag_frame, getActivity());
                } else {
                  popFragment(R.id.activity_main_container_frame, getActivity());
                }
              }
            }
          }
        });
        break;


      // Moves one entry forward and keeps month and year in step; at the last entry nothing
      // changes. Both quick dates are cleared so Continue reads the stepper.
      case R.id.txtAddDate:
        cbDate.setChecked(false);
        cbDate2.setChecked(false);
        if (mDateSelectedPosition < mDateList.size() - 1) {
          mDateSelectedPosition++;
          if (mMonthSelectedPosition < mMonth.size() - 1) {
            mMonthSelectedPosition++;
          }
          if (mYearSelectedPosition < mYear.size() - 1) {
            mYearSelectedPosition++;
          }
          txtDate.setText("" + mDateList.get(mDateSelectedPosition));
          txtMonth.setText(mMonth.get(mMonthSelectedPosition));
          txtYear.setText(mYear.get(mYearSelectedPosition));
        }

        break;
      case R.id.txtAddMonth:
        cbDate.setChecked(false);
        cbDate2.setChecked(false);
        // The index is always below the size, so this always calls incrementMonth, which handles
        // the end of the list itself.
        if (mMonthSelectedPosition < mMonth.size()) {
          incrementMonth();
        }

        break;
      case R.id.txtAddYear:
        cbDate.setChecked(false);
        cbDate2.setChecked(false);
        if (mYearSelectedPosition < mYear.size()) {
          incrementYear();
        }

        break;
      case R.id.txtLessDate:
        cbDate.setChecked(false);
        cbDate2.setChecked(false);
        // Moves one entry back; at index 0 nothing changes.
        if (mDateSelectedPosition > 0) {
          mDateSelectedPosition--;
          if (mYearSelectedPosition > 0) {
            mYearSelectedPosition--;
          }
          if (mMonthSelectedPosition > 0) {
            mMonthSelectedPosition--;
          }
          txtDate.setText("" + mDateList.get(mDateSelectedPosition));
          txtMonth.setText(mMonth.get(mMonthSelectedPosition));
          txtYear.setText(mYear.get(mYearSelectedPosition));
        }

        break;
      case R.id.txtLessMonth:
        cbDate.setChecked(false);
        cbDate2.setChecked(false);
        if (mMonthSelectedPosition > 0) {
          decrementMonth();
        }

        break;
      case R.id.txtLessYear:
        cbDate.setChecked(false);
        cbDate2.setChecked(false);
        if (mYearSelectedPosition > 0) {
          decrementYear();
        }
        break;
      // Never dials: it leaves for MainActivity in the login flow, or otherwise pops this fragment
      // by tag.
      case R.id.btnCall:
        if (getActivity() instanceof LoginActivity) {
          Intent i = new Intent(getContext(), MainActivity.class);
          startActivity(i);
          getActivity().finish();
        } else {
          popBackStack(getContext(), "DatePickerFragmentLatestSpecial");
        }

        break;
    }
    // The base class click handling runs after every case, including ids not handled here.
    super.onClick(v);
  }

  /**
   * Opens the dialer with the number from the welcome result, or shows a message when none was
   * received.
   */
  private void call_action() {
    if (mEnquiryPhoneNumber != null) {
      Intent callIntent = new Intent(Intent.ACTION_DIAL);
      callIntent.setData(Uri.parse("tel:" + mEnquiryPhoneNumber));
      startActivity(callIntent);
    } else {
      showMessage(getString(R.string.no_number_available));
    }
  }

  /**
   * Jumps to the first entry of the next month. For example, months [June, June, July] at index 0
   * step to 1 (still June) and then 2 (July), so all three indices become 2. If no later month
   * exists, the month index stops at the last entry and the shown text and other indices stay as
   * they were.
   */
  public void incrementMonth() {
    try {
      String currentMonth = mMonth.get(mMonthSelectedPosition);
      // Starting at index minus one allows enough passes to step from the current index to the end
      // of the list.
      for (int i = mMonthSelectedPosition - 1; i < mMonth.size(); i++) {
        if (mMonthSelectedPosition < mMonth.size() - 1) {
          mMonthSelectedPosition++;
        }
        if (mMonthSelectedPosition < mMonth.size() && !mMonth.get(mMonthSelectedPosition).equals(currentMonth)) {
          txtMonth.setText(mMonth.get(mMonthSelectedPosition));
          mDateSelectedPosition = mMonthSelectedPosition;
          mYearSelectedPosition = mMonthSelectedPosition;
          txtDate.setText("" + mDateList.get(mMonthSelectedPosition));
          txtYear.setText(mYear.get(mYearSelectedPosition));
          break;
        }
      }
      if (mMonthSelectedPosition == mMonth.size()) {
        mMonthSelectedPosition--;
      }
    } catch (ArrayIndexOutOfBoundsException e) {
      e.printStackTrace();
    }
  }

  /**
   * Jumps back to the last entry of the previous month. For example, [May, May, June, June] at
   * index 3 steps to 2 (June) and then 1 (May), and all indices become 1. If every earlier entry
   * shares the month, the month index ends at 0 without updating the display.
   */
  public void decrementMonth() {
    try {
      String currentMonth = mMonth.get(mMonthSelectedPosition);
      while (mMonthSelectedPosition > 0) {
        if (mMonth.get(mMonthSelectedPosition).equals(currentMonth)) {
          mMonthSelectedPosition--;
        } else {
          txtMonth.setText(mMonth.get(mMonthSelectedPosition));
          mDateSelectedPosition = mMonthSelectedPosition;
          mYearSelectedPosition = mMonthSelectedPosition;
          txtDate.setText("" + mDateList.get(mMonthSelectedPosition));
          txtYear.setText(mYear.get(mYearSelectedPosition));
          break;
        }
      }
    } catch (ArrayIndexOutOfBoundsException e) {
      e.printStackTrace();
    }
  }

  /**
   * Same as incrementMonth but by year, landing on the first entry of the next year and copying
   * that index to month and day.
   */
  public void incrementYear() {

    try {
      String currentYear = mYear.get(mYearSelectedPosition);
      while (mYearSelectedPosition < mYear.size()) {
        if (!mYear.get(mYearSelectedPosition).equals(currentYear)) {
          txtYear.setText(mYear.get(mYearSelectedPosition));
          mMonthSelectedPosition = mYearSelectedPosition;
          mDateSelectedPosition = mYearSelectedPosition;
          txtDate.setText("" + mDateList.get(mYearSelectedPosition));
          txtMonth.setText(mMonth.get(mYearSelectedPosition));
          break;
        } else {
          mYearSelectedPosition++;
        }
      }
      // When no later year exists, the loop runs one past the end; this puts the year index back
      // on the last entry.
      if (mYearSelectedPosition == mYear.size()) {
        mYearSelectedPosition--;
      }
    } catch (ArrayIndexOutOfBoundsException e) {
      e.printStackTrace();
    }
  }

  /**
   * Lands on the last entry of the previous year, such as the final December day in the list, and
   * copies that index to month and day.
   */
  public void decrementYear() {

    try {
      String currentYear = mYear.get(mYearSelectedPosition);
      while (mYearSelectedPosition > 0) {
        if (mYear.get(mYearSelectedPosition).equals(currentYear)) {
          mYearSelectedPosition--;

        } else {
          txtYear.setText(mYear.get(mYearSelectedPosition));
          mMonthSelectedPosition = mYearSelectedPosition;
          mDateSelectedPosition = mYearSelectedPosition;
          txtDate.setText("" + mDateList.get(mYearSelectedPosition));
          txtMonth.setText(mMonth.get(mYearSelectedPosition));
          break;
        }
      }
    } catch (ArrayIndexOutOfBoundsException e) {
      e.printStackTrace();
    }
  }

  /**
   * Called by the presenter with the welcome data. It fills the quick dates, the cut-off text and
   * the candidate-day lists, then shows the first candidate.
   */
  @Override
  public void showDate(WelcomeMessageResponse.Result result) {
    boolean isSalesRep = PreferenceHandler.readString(getActivity(), PreferenceHandler.USER_TYPE, "").equals(Constants.KES_SALES_REP);
    // When the features object has no result, advanced pantry is treated as off.
    boolean isAdvancePantry = allFeaturesResponse.getResult() != null && allFeaturesResponse.getResult().getAdvancedPantry();
    // false only for a sales rep on a tablet with advanced pantry enabled
    boolean isPantryMobile = !(isSalesRep && Utilities.isTablet(getActivity()) && isAdvancePantry);

    // Stored for Continue, which checks selectedDate against this result's permitted days.
    this.result = result;
    hideProgressbar();
    mEnquiryPhoneNumber = result.getCustomerPhone();
    // The first order date always fills the first quick date. With only one date, the second box
    // is hidden but keeps its layout space.
    cbDate.setText(result.getOrderDates().get(0));
    if (result.getOrderDates().size() > 1) {
      cbDate2.setText(result.getOrderDates().get(1));
    } else {
      cbDate2.setVisibility(View.INVISIBLE);
    }
    // The label gets its own colour, and the cut-off time is appended after it in red.
    SpannableString ss = new SpannableString("*Order cut-off time ");
    ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.walkthrough_color));
    ss.setSpan(foregroundColorSpan2, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    txtOrderCutOff.setText(ss);
    // Only pickup mode shifts the cut-off; delivery, the default when nothing is stored, shows the
    // server text as is.
    if (PreferenceHandler.readInteger(getContext(), "ORDER_MODE", Constants.KEY_ORDER_MODE_DELIVERY) == Constants.KEY_ORDER_MODE_PICKUP) {
      SimpleDateFormat cutOffParser = new SimpleDateFormat("HH:mm aa");
      SimpleDateFormat cutOffFormatter = new SimpleDateFormat("HH:mm");
      try {
        Date date = cutOffParser.parse(result.getIntro().getOrderCutOff());
        // cut-off shown 90 minutes later in this mode
        Date shiftedCutOff = new Date(date.getTime() + (60 * 60 * 1000)*3/2);
        // The shift is (60*60*1000)*3/2 = 5,400,000 ms. The result is formatted as 24-hour HH:mm,
        // and " PM" is appended as fixed text whatever the hour.
        SpannableString ssCutOffTime = new SpannableString(cutOffFormatter.format(shiftedCutOff) + " PM");
        ForegroundColorSpan foregroundColorSpan3 = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.red));
        ssCutOffTime.setSpan(foregroundColorSpan3, 0, ssCutOffTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssCutOffTime.setSpan(new StyleSpan(Typeface.NORMAL), 0, ssCutOffTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtOrderCutOff.append(ssCutOffTime);
      } catch (ParseException e) {
        e.printStackTrace();
        // When the cut-off cannot be parsed, the server text is shown unchanged.
        SpannableString ssCutOffTime = new SpannableString(result.getIntro().getOrderCutOff());
        ForegroundColorSpan foregroundColorSpan3 = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.red));
        ssCutOffTime.setSpan(foregroundColorSpan3, 0, ssCutOffTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssCutOffTime.setSpan(new StyleSpan(Typeface.NORMAL), 0, ssCutOffTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtOrderCutOff.append(ssCutOffTime);
      }
    } else {
      SpannableString ssCutOffTime = new SpannableString(result.getIntro().getOrderCutOff());
      ForegroundColorSpan foregroundColorSpan3 = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.red));
      ssCutOffTime.setSpan(foregroundColorSpan3, 0, ssCutOffTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      ssCutOffTime.setSpan(new StyleSpan(Typeface.NORMAL), 0, ssCutOffTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      txtOrderCutOff.append(ssCutOffTime);
    }
    // First candidate day: the first orderDate2 entry, formatted in UTC and read back through the
    // Date(String) constructor in the device's zone; otherwise the current moment.
    long orderDate;
    if (result.getOrderDate2() != null && result.getOrderDate2().size() > 0) {
      SimpleDateFormat dfm = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
      dfm.setTimeZone(TimeZone.getTimeZone("UTC"));
      Date startDate = new Date(dfm.format(result.getOrderDate2().get(0)));
      orderDate = startDate.getTime();
    } else {
      orderDate = System.currentTimeMillis();
    }

    // Sunday is added to a non-empty permitted list when Sunday ordering is on. This changes the
    // stored result, so Continue's match sees Sunday too.
    if(result.getPermittedDays().size()>0 && result.getSundayOrdering()!=null && result.getSundayOrdering()){
      result.getPermittedDays().add("Sunday");
    }

    // Scans 92 days by default; the future-date feature limits mobile pantry to 7. The lists and
    // indices are reset so a repeated result does not add to old entries.
    int daySet = 92;
    mDateList.clear();
    mMonth.clear();
    mYear.clear();
    mDateSelectedPosition = 0;
    mMonthSelectedPosition = 0;
    mYearSelectedPosition = 0;
    if (isPantryMobile && allFeaturesResponse != null && allFeaturesResponse.getResult() != null && allFeaturesResponse.getResult().getShowFutureDate()) {
      daySet = 7;
    }
    for (long i = 0; i < daySet; i++) {
      SimpleDateFormat sdf = new SimpleDateFormat("MMMM");
      SimpleDateFormat sdfdate = new SimpleDateFormat("EEEE, dd");
      SimpleDateFormat sdfYear = new SimpleDateFormat("yyyy");
      SimpleDateFormat sdfDay = new SimpleDateFormat("EEE");

      // With non-delivery-day ordering, every day except Sunday is added here, whether or not it
      // is a permitted day.
      boolean canAdd90DayOrdering = isPantryMobile && customerFeatures != null && customerFeatures.getResult() != null
              && customerFeatures.getResult().getCustomerFeatures() != null
              && customerFeatures.getResult().getCustomerFeatures().isNonDeliveryDayOrdering()
              && !sdfdate.format(orderDate).contains("Sun");
      if(canAdd90DayOrdering){
        mMonth.add(sdf.format(orderDate));
        mYear.add(sdfYear.format(orderDate));
        mDateList.add(sdfdate.format(orderDate));
      }
      // A permitted-day filter applies only on mobile pantry with a non-empty list. Each entry
      // containing the short weekday adds the day once; for example, "Monday".contains("Mon") is
      // true.
      if(isPantryMobile && result.getPermittedDays().size()>0){
        for (int p=0; p < result.getPermittedDays().size(); p++){
          if((result.getPermittedDays().get(p)).contains(sdfDay.format(orderDate))) {
            mMonth.add(sdf.format(orderDate));
            mYear.add(sdfYear.format(orderDate));
            mDateList.add(sdfdate.format(orderDate));
          }
        }
      }else if(Boolean.TRUE.equals(result.getSundayOrdering())){
        mMonth.add(sdf.format(orderDate));
        mYear.add(sdfYear.format(orderDate));
        mDateList.add(sdfdate.format(orderDate));
      }else {
        // Mobile pantry adds non-Sunday days only when the step above did not already add them, so
        // with a 7-day scan starting on Monday six entries result. Other users get every day.
        if(isPantryMobile) {
          if (!canAdd90DayOrdering && !sdfdate.format(orderDate).contains("Sun")) {
            mMonth.add(sdf.format(orderDate));
            mYear.add(sdfYear.format(orderDate));
            mDateList.add(sdfdate.format(orderDate));
          }
        }else{
          mMonth.add(sdf.format(orderDate));
          mYear.add(sdfYear.format(orderDate));
          mDateList.add(sdfdate.format(orderDate));
        }
      }
      // Advances exactly 86,400,000 ms per step, so each entry is the next calendar day at the
      // same clock time.
      orderDate = orderDate + (24 * 60 * 60 * 1000);

    }
    // Shows the first candidate; with empty lists the exception is caught and the previous text
    // stays.
    try {
      txtMonth.setText(mMonth.get(0));
      txtYear.setText(mYear.get(0));
      txtDate.setText("" + mDateList.get(0));

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Reports presenter errors and call_action's missing-number case, and ends the loading state.
   */
  @Override
  public void showMessage(String message) {
    hideProgressbar();
    showToast(message, Toast.LENGTH_LONG);
  }

  /**
   * Must be set before Continue; when it is null, the picker callback is skipped.
   */
  public void setDatePickerListener(DatePickerDialogLatestSpecialCallBack mDatePickerDialogCallBack) {
    this.mDatePickerDialogCallBack = mDatePickerDialogCallBack;
  }

  /**
   * Used only on the advanced pantry path of Continue to pass the confirmed date strings back.
   */
  public void setSelectedDateListener(SetChangeDateCallBack mSetChangeDateCallBack) {
    this.mSetChangeDateCallBack = mSetChangeDateCallBack;
  }


}
