/*
 * Shows a customer profile screen with a greeting, business and customer names, account status,
 * aged balances, unread notice and link counts, and a message list. setContentView inflates the
 * layout once and calls findViews. findViews sets up the shared header and tab bar, loads cached
 * feature flags from shared preferences, binds the views, works out the rep flag and asks a
 * ProfilePresentorImpl for the profile. The presenter answers through the ProfileView callbacks:
 * showInformation fills the fields and keeps the phone number and first result, setMessagesAdapter
 * attaches the list, and showMessage reports text. Tapping the enquiry value either opens a
 * contact dialog, which calls back into sendEmail or callConnect, or dials straight away through
 * call_action.
 */
package com.welrilia.suncoast_wholesale.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrilia.suncoast_wholesale.PresentorImpl.ProfilePresentorImpl;
import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.adapters.MessageAdapter;
import com.welrilia.suncoast_wholesale.base.BaseFragment;
import com.welrilia.suncoast_wholesale.model.AllFeaturesResponse;
import com.welrilia.suncoast_wholesale.model.GetCustomerFeatureResponse;
import com.welrilia.suncoast_wholesale.model.ProfileResponse;
import com.welrilia.suncoast_wholesale.presentor.ProfilePresentor;
import com.welrilia.suncoast_wholesale.utils.CommonUtils;
import com.welrilia.suncoast_wholesale.utils.Constants;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.utils.Utilities;
import com.welrilia.suncoast_wholesale.view.ProfileView;

import java.util.List;

/**
 * Implements ProfileView so the presenter and the contact dialog can call back into this screen.
 * onClick handles the two views that register this fragment as their listener.
 */
public class ProfileFragment extends BaseFragment implements ProfileView {

    /**
     * Root view kept across calls, so the layout is inflated only once per fragment instance even
     * when setContentView runs again.
     */
    private View mProfileFragment;
    private TextView txtName, txtLebelStatus, txtValueStatus, txtLebelEnquiry, txtValueEnquiry, txtLebelMessage, txtBusinessName, txtCustomerName;
    private TextView txt90, txt120, txtCurrentBalance, txt30, txt60, txtTotal;
    private Button countNoti, countLinks;
    private LinearLayout notifications, links, notilink;
    private Button btnSwitch, linkBtn, notiBtn;
    private RecyclerView rvMessages;
    /**
     * Number that call_action dials. showInformation sets it from the profile phone, and
     * callConnect replaces it with the number picked in the contact dialog. While it is null,
     * call_action shows a toast instead of opening the dialer.
     */
    private String mEnquiryPhoneNumber;
    /**
     * First profile result, handed to the account details dialog when the status value is tapped.
     * It stays null until a non-empty list arrives.
     */
    private ProfileResponse.Result mProfileResult;
    /**
     * Set in onActivityCreated and used by showInformation for strings and colours, so profile
     * results have to arrive after that callback.
     */
    private Activity mActivity;
    private GetCustomerFeatureResponse customerFeatures;
    /**
     * Customer whose profile is loaded. 0 means the signed-in user's own profile. A positive value
     * taken from the "KEY_CUSTOMER_ID" argument switches the header to a back arrow and hides the
     * cart, logout and search menus.
     */
    private int mCustomerId = 0;
    /**
     * Passed to getProfile. It is false only for a KEY_ROLE user without the IS_PARENT flag, and
     * true in every other case.
     */
    private boolean isRepUser;
    /**
     * Read from preferences in findViews. showInformation compares it with KEY_ROLE to choose
     * between the plain greeting and the layout with balances and the customer line.
     */
    private String userType;
    /**
     * Cached feature flags that decide which sections are shown and whether the enquiry tap can
     * open the contact dialog.
     */
    private AllFeaturesResponse allFeaturesResponse;

    ProfilePresentor profilePresentor;

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the container's layout parameters are not applied to the
        // root at this point.
        if (mProfileFragment == null)
            mProfileFragment = inflater.inflate(R.layout.frag_profile, null);
        // Runs even when the cached view is reused, so the header setup, the preference reads and
        // the profile request repeat each time the view is created.
        findViews();
        return mProfileFragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mActivity = getActivity();
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.txtValueEnquiry:
                // The contact dialog is used only when the show-contact-details flag is true and
                // the cached customer features hold at least one contact. A null anywhere in
                // either chain, or an empty contact list, falls back to dialling
                // mEnquiryPhoneNumber directly. The dialog gets this fragment and calls back into
                // sendEmail or callConnect.
                if (allFeaturesResponse !=null && allFeaturesResponse.getResult()!=null && allFeaturesResponse.getResult().getShowContactDetails()!=null && allFeaturesResponse.getResult().getShowContactDetails()) {
                    if (customerFeatures!=null && customerFeatures.getResult()!=null && customerFeatures.getResult().getContactDetails()!=null && customerFeatures.getResult().getContactDetails().size() > 0) {
                        CommonUtils.showContactDetailsDialog(getActivity(), customerFeatures.getResult().getContactDetails(), this);
                    }else
                    call_action();
                }else{
                    call_action();
                }
                break;
            case R.id.txtValueStatus:
                // showInformation attaches the status listener only after a non-empty list, so
                // mProfileResult has been set by the time this runs.
                CommonUtils.showAccountDetailsDialog(getActivity(), mProfileResult);
                break;
        }
    }

    private void call_action() {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user.
        if (mEnquiryPhoneNumber != null) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mEnquiryPhoneNumber));
            startActivity(intent);
        }else{
            showMessage(getResources().getString(R.string.no_number_available));
        }
    }

    private void findViews() {
        hideSearchBar();
        hidePricesLabel();
        hideSortButton();
        hideFilterButton();
        hideSearchBarTop();
        hideSecondaryTab();
        hideTitleFilter();
        showTabBar();
        showHeaderView();
        setHeaderBarTitle(getString(R.string.frag_profile_title));
        // getInt returns 0 when the key is absent, which keeps the screen in own-profile mode.
        if (getArguments() != null) {
            mCustomerId = getArguments().getInt("KEY_CUSTOMER_ID");
        }
        if(mCustomerId > 0){
            setHeaderBarleftIcon(R.drawable.back);
            hideMenuCartIcon();
            hideLogoutMenu();
            hideSearchMenu();
        }else{
            setHeaderBarleftIcon(R.drawable.ic_sidemenu_menu);
            showMenuCartIcon();
            showOptionMenu();
            hideSaveIcon();
            hideLogoutMenu();
            hideRightIcon();
        }

        // Both cached objects come from the same preference file under different keys and are cast
        // to the types they were stored as.
        allFeaturesResponse = (AllFeaturesResponse) Utilities.getInstance(getActivity()).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_FEATURE);
        customerFeatures = (GetCustomerFeatureResponse) Utilities.getInstance(getActivity()).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_CUSTOMER_FAETURE);
        txtName = mProfileFragment.findViewById(R.id.txtName);
        txtLebelStatus = mProfileFragment.findViewById(R.id.txtLebelStatus);
        txtValueStatus = mProfileFragment.findViewById(R.id.txtValueStatus);
        txtLebelEnquiry = mProfileFragment.findViewById(R.id.txtLebelEnquiry);
        txtValueEnquiry = mProfileFragment.findViewById(R.id.txtValueEnquiry);
        txtLebelMessage = mProfileFragment.findViewById(R.id.txtLebelMessage);
        rvMessages = mProfileFragment.findViewById(R.id.rvMessages);
        notiBtn = mProfileFragment.findViewById(R.id.notiBtn);
        linkBtn = mProfileFragment.findViewById(R.id.linkBtn);
        txtBusinessName = mProfileFragment.findViewById(R.id.txtBusinessName);
        txtCustomerName = mProfileFragment.findViewById(R.id.txtCustomerName);
        txt30 = mProfileFragment.findViewById(R.id.txt_profile_30);
        txtCurrentBalance = mProfileFragment.findViewById(R.id.txt_profile_current);
        txt60 = mProfileFragment.findViewById(R.id.txt_profile_60);
        txt90 = mProfileFragment.findViewById(R.id.txt_profile_90);
        txt120 = mProfileFragment.findViewById(R.id.txt_profile_120);
        txtTotal = mProfileFragment.findViewById(R.id.txt_profile_total);
        countLinks = mProfileFragment.findViewById(R.id.linkCount);
        countNoti = mProfileFragment.findViewById(R.id.notiCount);
        // Only the enquiry value is wired to onClick here. The status value is wired later, in
        // showInformation.
        txtValueEnquiry.setOnClickListener(this);
        txtName.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Regular_0.ttf"));
        txtLebelStatus.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Regular_0.ttf"));
        txtLebelEnquiry.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Regular_0.ttf"));
        txtLebelMessage.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Regular_0.ttf"));
        txtValueStatus.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Regular_0.ttf"));
        txtValueEnquiry.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Regular_0.ttf"));
        notifications = mProfileFragment.findViewById(R.id.notifications);
        links = mProfileFragment.findViewById(R.id.links);
        notilink = mProfileFragment.findViewById(R.id.notiLink);
        btnSwitch = mProfileFragment.findViewById(R.id.btnSwitch);
        userType = PreferenceHandler.readString(getActivity(), PreferenceHandler.USER_TYPE, "");
        if(userType.equals(Constants.KES_SALES_REP)){
        }
        // The switch button appears only for accounts with the IS_PARENT flag. Its click target
        // depends on the user type.
        if(PreferenceHandler.readBoolean(getActivity(), "IS_PARENT", false))
            btnSwitch.setVisibility(View.VISIBLE);
        else
            btnSwitch.setVisibility(View.GONE);
        userType = PreferenceHandler.readString(getActivity(), PreferenceHandler.USER_TYPE, "");
        // Worked cases: KEY_ROLE with IS_PARENT false gives false, KEY_ROLE with IS_PARENT true
        // gives true, and any other user type gives true regardless of the flag.
        if (userType.equals(Constants.KEY_ROLE) && !PreferenceHandler.readBoolean(getActivity(), "IS_PARENT", false)) {
            isRepUser = false;
        } else {
            isRepUser = true;
        }
        // The progress bar shown here is hidden again by showInformation or showMessage, whichever
        // the presenter calls.
        showProgressbar();
        profilePresentor = new ProfilePresentorImpl(getActivity(), this);
        profilePresentor.getProfile(isRepUser, mCustomerId);

        // The enquiry label and value are shown only when this flag is true. A null flag counts as
        // off.
        if (allFeaturesResponse.getResult().getEnquiretoCall()!=null && allFeaturesResponse.getResult().getEnquiretoCall()) {
            txtValueEnquiry.setVisibility(View.VISIBLE);
            txtLebelEnquiry.setVisibility(View.VISIBLE);
        }else{
            txtValueEnquiry.setVisibility(View.GONE);
            txtLebelEnquiry.setVisibility(View.GONE);
        }

        // The user type is read again at tap time. A sales rep goes to SalesRepCustomerFragment
        // and anyone else to ChildCustomerFragment. Unlike the notification and link buttons, this
        // call passes false as the fourth argument.
        btnSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String userType = PreferenceHandler.readString(getActivity(), PreferenceHandler.USER_TYPE, "");
                if(userType.equals(Constants.KES_SALES_REP)){
                    replaceFragment(R.id.activity_main_container_frame, new SalesRepCustomerFragment(), SalesRepCustomerFragment.class.getSimpleName(), false,getActivity());
                }else {
                    replaceFragment(R.id.activity_main_container_frame, new ChildCustomerFragment(), ChildCustomerFragment.class.getSimpleName(), false,getActivity());
                }
            }
        });

        notiBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                replaceFragment(R.id.activity_main_container_frame, new NotificationFragment(), NotificationFragment.class.getSimpleName(), true,getActivity());
            }
        });

        linkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                replaceFragment(R.id.activity_main_container_frame, new LinkFragment(), LinkFragment.class.getSimpleName(), true,getActivity());
            }
        });


        // Each section follows its own flag. The shared container is hidden only when both flags
        // are off, and otherwise keeps its layout visibility.
        if(!allFeaturesResponse.getResult().isSendlink()){
            links.setVisibility(View.GONE);
        }else {
            links.setVisibility(View.VISIBLE);
        }

        if(!allFeaturesResponse.getResult().isNotifications()){
            notifications.setVisibility(View.GONE);
        }else {
            notifications.setVisibility(View.VISIBLE);
        }

        if(!allFeaturesResponse.getResult().isSendlink() && !allFeaturesResponse.getResult().isNotifications()){
            notilink.setVisibility(View.GONE);
        }

    }

    @Override
    public void showMessage(String message) {
        hideProgressbar();
        showToast(message, Toast.LENGTH_LONG);
    }

    @Override
    public void showInformation(List<ProfileResponse.Result> list) {
        // The first result alone drives the screen. An empty list returns early, since later
        // lines read list.get(0) directly.
        if(list.size() > 0)
            mProfileResult = list.get(0);
        // Runs before the empty check, so an empty result still clears the progress bar.
        hideProgressbar();
        if (list.size() == 0)
            return;
        // KEY_ROLE users see "welcome" with their own first name. Other users see "welcome" with
        // the sales rep name, the aged balances and a customer line.
        if (userType.equals(Constants.KEY_ROLE)) {
            if (list.get(0).getFirstname() != null) {
                // Built in two styled pieces: the label in the walkthrough colour is set first,
                // then the title-cased name in the primary colour is appended to the same
                // TextView.
                Spannable word = new SpannableString(mActivity.getString(R.string.lebelWelcome) + " ");
                word.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mActivity,R.color.walkthrough_color)), 0, word.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                txtName.setText(word);
                Spannable wordTwo = new SpannableString(Utilities.toTitleCase(list.get(0).getFirstname()));
                wordTwo.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mActivity,R.color.colorPrimary)), 0, wordTwo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                txtName.append(wordTwo);
            }

        } else {

            // The rep greeting is written only when the sales rep name is present and non-empty.
            // Otherwise txtName keeps whatever text it had.
            if(list.get(0).getSalesrep()!=null  && !list.get(0).getSalesrep().isEmpty()) {
                Spannable word1 = new SpannableString(mActivity.getString(R.string.lebelWelcome)+ " ");
                word1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mActivity,R.color.walkthrough_color)), 0, word1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                txtName.setText(word1);
                Spannable wordTwo1 = new SpannableString(Utilities.toTitleCase(list.get(0).getSalesrep()));
                wordTwo1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mActivity,R.color.colorPrimary)), 0, wordTwo1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                txtName.append(wordTwo1);
            }

           // Six balance fields, each the cached currency string followed by the value formatted
           // through Utilities.getFormatedNumber. The whole group is skipped when the current
           // balance is null.
           if(list.get(0).getCurrentBalance()!=null){

               txtCurrentBalance.setText(String.valueOf(allFeaturesResponse.getResult().getCurrency()+Utilities.getFormatedNumber(list.get(0).getCurrentBalance().toString())));
               txt30.setText(String.valueOf(allFeaturesResponse.getResult().getCurrency()+Utilities.getFormatedNumber(list.get(0).getBal30Days().toString())));
               txt60.setText(String.valueOf(allFeaturesResponse.getResult().getCurrency()+Utilities.getFormatedNumber(list.get(0).getBal60Days().toString())));
               txt90.setText(String.valueOf(allFeaturesResponse.getResult().getCurrency()+Utilities.getFormatedNumber(list.get(0).getBal90Days().toString())));
               txt120.setText(String.valueOf(allFeaturesResponse.getResult().getCurrency()+Utilities.getFormatedNumber(list.get(0).getBal120PlusDays().toString())));
               txtTotal.setText(String.valueOf(allFeaturesResponse.getResult().getCurrency()+Utilities.getFormatedNumber(list.get(0).getTotalBalance().toString())));
            }

            // Within this branch the user-type test always holds, so the first name alone decides.
            // When it is null, the name comes from the "CUSTOMER_NAME" preference, or an empty
            // string if that is unset.
            if (!userType.equals(Constants.KEY_ROLE) && list.get(0).getFirstname() != null) {

                Spannable word = new SpannableString(mActivity.getString(R.string.customer) + " ");
                word.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mActivity,R.color.walkthrough_color)), 0, word.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                txtCustomerName.setText(word);
                Spannable wordTwo = new SpannableString(Utilities.toTitleCase(list.get(0).getFirstname()));
                wordTwo.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mActivity,R.color.colorPrimary)), 0, wordTwo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                txtCustomerName.append(wordTwo);
            }else{

                Spannable word = new SpannableString(mActivity.getString(R.string.customer) + " ");
                word.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mActivity,R.color.walkthrough_color)), 0, word.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                txtCustomerName.setText(word);
                Spannable wordTwo = new SpannableString(PreferenceHandler.readString(getActivity(), "CUSTOMER_NAME", ""));
                wordTwo.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mActivity,R.color.colorPrimary)), 0, wordTwo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                txtCustomerName.append(wordTwo);
            }
            // The customer line is shown only in this branch, so KEY_ROLE users never see it.
            txtCustomerName.setVisibility(View.VISIBLE);
        }
        // The stored number changes only when a phone is present, so a null phone leaves the
        // earlier number in place.
        if (list.get(0).getPhone() != null)
            mEnquiryPhoneNumber = list.get(0).getPhone();

        if (list.get(0).getBusinessName() != null) {
            txtBusinessName.setText(list.get(0).getBusinessName());
        }

        // "On Hold" appears only when debtorOnHold is true. Both null and false show "Current".
        txtValueStatus.setText(list != null && list.get(0).getDebtorOnHold() != null && list.get(0).getDebtorOnHold() ? "On Hold" : "Current");
        txtValueStatus.setOnClickListener(this);
        // Unread counts are shown as text on the notification and link buttons.
        countNoti.setText(String.valueOf(list.get(0).getUnreadNotice()));
        countLinks.setText(String.valueOf(list.get(0).getUnreadLinks()));
    }

    @Override
    public void setMessagesAdapter(MessageAdapter messageAdapter) {
        // Vertical list with divider lines. It becomes visible only once the presenter supplies
        // the adapter.
        LinearLayoutManager mConfirmationLayoutManager = new LinearLayoutManager(getContext());
        rvMessages.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        rvMessages.setLayoutManager(mConfirmationLayoutManager);
        rvMessages.setVisibility(View.VISIBLE);
        rvMessages.setAdapter(messageAdapter);
    }

    @Override
    public void getMessageDetail(String data) {
        // Opens the message detail screen, passing the data as a string argument under
        // MESSAGE_DETAIL.
        Bundle bundle = new Bundle();
        bundle.putString(Constants.MESSAGE_DETAIL, data);
        Fragment fragment = new MessageDetailFragment();
        fragment.setArguments(bundle);
        replaceFragment(R.id.activity_main_container_frame, fragment,MessageDetailFragment.class.getSimpleName(), true,getActivity());
    }

    @Override
    public void sendEmail(String mail, Dialog dialog) {
        // The contact dialog is dismissed before leaving the screen. The mailto intent carries the
        // chosen address as the recipient and is limited to the single mail app package named
        // below.
        dialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setType("message/rfc822");
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{mail});
        intent.setPackage("com.google.android.gm");
        startActivity(intent);
    }

    @Override
    public void callConnect(String phoneNumber, Dialog dialog) {
        dialog.dismiss();
        // Replaces the stored number, so later direct dials also use the number chosen here.
        // call_action then opens the dialer with it.
        mEnquiryPhoneNumber = phoneNumber;
        call_action();
    }
}
