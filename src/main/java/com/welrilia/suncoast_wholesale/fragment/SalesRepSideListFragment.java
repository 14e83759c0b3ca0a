/*
 * Runs the side menu shown beside the sales rep pantry list: comment, price information, item
 * availability, shipping, customer information, delete order, release order, order margin and
 * pantry list entries, each opening a dialog, calling the presenter or replacing the main
 * container fragment. It lives inside SalesRepPantryListFragment and registers itself with that
 * parent in findView. The parent then pushes the selected product's pricing through
 * sendDataPriceInfo and the cart size through getCartValue. Presenter results return through the
 * SideViewInfoView callbacks. Two fields gate the menu: count blocks cart actions while it is
 * zero, and isSelectProduct blocks product actions until a product has been sent.
 */
package com.welrilia.suncoast_wholesale.fragment;

import android.app.Dialog;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.welrilia.suncoast_wholesale.OnSwipeTouchListener;
import com.welrilia.suncoast_wholesale.PresentorImpl.SideViewListPresentorImpl;
import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.activities.HomeActivity;
import com.welrilia.suncoast_wholesale.base.BaseFragment;
import com.welrilia.suncoast_wholesale.interfaces.OnAlertDialogFragmentListener;
import com.welrilia.suncoast_wholesale.model.AllFeaturesResponse;
import com.welrilia.suncoast_wholesale.model.GetRepCustomerResponse;
import com.welrilia.suncoast_wholesale.presentor.SideViewListPresentor;
import com.welrilia.suncoast_wholesale.utils.CommonUtils;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.utils.Sharedprefrences;
import com.welrilia.suncoast_wholesale.utils.Utilities;
import com.welrilia.suncoast_wholesale.view.ChangeSpecialPriceCallBack;
import com.welrilia.suncoast_wholesale.view.CommentLineCallBack;
import com.welrilia.suncoast_wholesale.view.GetCartCountValueCallBack;
import com.welrilia.suncoast_wholesale.view.SalesRepPantryListCallBack;
import com.welrilia.suncoast_wholesale.view.SideViewInfoView;
import com.welrilia.suncoast_wholesale.view.UpdatePriceInfoCallBack;

/**
 * Serves as the presenter's view and as the parent's cart count receiver. Passing this to
 * setOnClickListener compiles only because BaseFragment supplies a View.OnClickListener, and
 * onClick below overrides it.
 */
public class SalesRepSideListFragment extends BaseFragment implements SideViewInfoView, GetCartCountValueCallBack {

    /**
     * Root of the inflated layout. findView and translation look up children through it, so it
     * must be assigned before either runs.
     */
    View mSideListView;
    private String productName, productCode;
    /**
     * Ageing balances and totals copied from the customer profile and passed unchanged to the
     * customer information dialog. They stay null when HomeActivity holds no profile.
     */
    private Double mThirtyDaysBal, mSixtyDaysBal, mNintyDaysBal,
            mOneTwentyDaysBal, mOneFiftyDaysBal, mOverDueBal, mBalance, price;
    TextView txtCommentLine, txtPriceInfo, txtItemAvailablity, txtShipping, txtCustomerInfo, txtDeleteOrder, txtReleaseOrder, txtOrderMargin, txtStatus;
    TextView txtPantryList;
    private LinearLayout txtCustomerLL;
    /**
     * Profile strings filled by setCustomerProfileData and read only by the customer information
     * dialog call in onClick.
     */
    private String mAlphaCode, mName, mABN, mAddress1, mAddress2, mSubRub, mPinCode, mContactName, mPhoneNo1, mPhone2, mFax, mMail, mSalesManCode,
            mCreditLimit, mPriceCode, mRepCustomer;
    private Float companyPrice;
    private SideViewListPresentor mSideViewListPresentor;
    /**
     * isSelectProduct is set by sendDataPriceInfo and reset to false when a price or availability
     * flow ends. debtorOnHold picks the status dot colour.
     */
    private boolean isSelectProduct,isSellBelowCost,isInCart,debtorOnHold;
    /**
     * mCustomerId stays null without a customer profile, and that null is what the presenter calls
     * then receive.
     */
    private Integer productID, selectedUom,mCustomerId;
    private Float selectedQtyPerUnit, selectedCostPrice;
    private AllFeaturesResponse allFeaturesResponse;
    /**
     * Cart line count. It starts at 0, so comment, delete, release and margin show an empty-cart
     * message until getCount or getCartValue delivers a value. Both callbacks must pass a non-null
     * value, because the == 0 checks unbox it.
     */
    private Integer count = 0;

    /**
     * BaseFragment hook that builds this fragment's view. findView runs before the view is
     * returned, so the parent fragment and the HomeActivity host must already be attached.
     */
    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Pan mode shifts the window instead of resizing it when the keyboard opens. It is set on
        // the whole activity window, so it outlasts this fragment.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Inflated without a parent, so the caller attaches the returned view.
        mSideListView = inflater.inflate(R.layout.frag_order_info, null);
        findView();
        return mSideListView;
    }

    /**
     * Binds and styles the menu entries, registers with the parent, creates the presenter, loads
     * the customer profile, restores the swipe offset and attaches the swipe handler. The
     * presenter is created after the registrations and before any click can reach it.
     */
    private void findView() {
        txtCommentLine = mSideListView.findViewById(R.id.txtCommentLine);
        txtPriceInfo = mSideListView.findViewById(R.id.txtPriceInfo);
        txtItemAvailablity = mSideListView.findViewById(R.id.txtItemAvailablity);
        txtShipping = mSideListView.findViewById(R.id.txtShipping);
        txtCustomerInfo = mSideListView.findViewById(R.id.txtCustomerInfo);
        txtCustomerLL = mSideListView.findViewById(R.id.txtCustomerLL);
        txtPantryList = mSideListView.findViewById(R.id.txtAddPantryList);
        txtDeleteOrder = mSideListView.findViewById(R.id.txtDeleteOrder);
        txtReleaseOrder = mSideListView.findViewById(R.id.txtReleaseOrder);
        txtOrderMargin = mSideListView.findViewById(R.id.txtOrderMargin);
        txtStatus = mSideListView.findViewById(R.id.txtstatus);
        // Each styled entry gets the font and this fragment as its click listener. txtStatus is
        // not passed, so it only displays the hold dot and does not react to clicks.
        styleMenuEntry(txtCommentLine);
        styleMenuEntry(txtPriceInfo);
        styleMenuEntry(txtItemAvailablity);
        styleMenuEntry(txtShipping);
        styleMenuEntry(txtCustomerInfo);
        styleMenuEntry(txtDeleteOrder);
        styleMenuEntry(txtReleaseOrder);
        styleMenuEntry(txtOrderMargin);
        styleMenuEntry(txtPantryList);

        ((SalesRepPantryListFragment) getParentFragment()).onPriceInfoListerner(this);
        ((SalesRepPantryListFragment) getParentFragment()).onGetCartCount(this);
        ((SalesRepPantryListFragment) getParentFragment()).onSendCartIdListener(this);
        // Built with this fragment as its view, so every presenter result comes back through the
        // overrides below.
        mSideViewListPresentor = new SideViewListPresentorImpl(getActivity(), this);

        // The cast requires a HomeActivity host. Without a profile none of the customer fields are
        // set, and txtStatus keeps its layout background.
        HomeActivity activity = (HomeActivity) getActivity();
        if (activity.getCustomerProfile() != null) {
            setCustomerProfileData(activity.getCustomerProfile());
        }
        // Reads the swipe flag stored under the parent's class name. When it is true the menu
        // starts shifted 100 pixels left, matching a left swipe.
        if (Sharedprefrences.getInstance(getContext(), SalesRepPantryListFragment.class.getName()).getBoolean("Swipe", false))
            translation(-100);

        // A right swipe tells the parent swipe(false) and moves the entries back to 0, and a left
        // swipe reports true and moves them to -100. This handler does not write the Swipe flag
        // itself.
        mSideListView.findViewById(R.id.txtSwipe).setOnTouchListener(new OnSwipeTouchListener(getContext()) {
            @Override
            public void onSwipeRight() {
                ((SalesRepPantryListFragment) getParentFragment()).swipe(false);
                translation(0);
            }
            public void onSwipeLeft() {
                ((SalesRepPantryListFragment) getParentFragment()).swipe(true);
                translation(-100);
            }
        });
    }

    /**
     * Creates the Roboto typeface from the app's assets on every call and makes this fragment the
     * click target, so each styled entry is routed through onClick.
     */
    private void styleMenuEntry(TextView textView) {
        textView.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Regular_0.ttf"));
        textView.setOnClickListener(this);
    }

    /**
     * Animates the listed views to the absolute horizontal offset move, in pixels. Repeating the
     * same value leaves them where they are. txtPantryList is not in the list, so it does not
     * slide.
     */
    private void translation(int move) {
        txtCommentLine.animate().translationX(move);
        txtPriceInfo.animate().translationX(move);
        txtOrderMargin.animate().translationX(move);
        txtItemAvailablity.animate().translationX(move);
        txtShipping.animate().translationX(move);
        txtDeleteOrder.animate().translationX(move);
        txtReleaseOrder.animate().translationX(move);
        txtCustomerLL.animate().translationX(move);
        mSideListView.findViewById(R.id.txtSwipe).animate().translationX(move);
    }

    /**
     * Copies every profile value into fields so the customer information dialog can be opened
     * later without refetching. The hold flag selects the status dot: red_dot when the debtor is
     * on hold, green_dot otherwise.
     */
    private void setCustomerProfileData(GetRepCustomerResponse.Customer mCustomersResponse) {

        mAlphaCode = mCustomersResponse.getAlphaCode();
        mRepCustomer = mCustomersResponse.getCustomerName();
        mName = mCustomersResponse.getFirstname();
        mABN = mCustomersResponse.getaBN();
        mAddress1 = mCustomersResponse.getAddress1();
        mAddress2 = mCustomersResponse.getAddress2();
        mSubRub = mCustomersResponse.getSuburb();
        mPinCode = mCustomersResponse.getPostCode();
        mContactName = mCustomersResponse.getContactName();
        mPhoneNo1 = mCustomersResponse.getPhone1();
        mPhone2 = mCustomersResponse.getPhone2();
        // mFax takes the delivery stop value, and the customer dialog receives it in the fax
        // position.
        mFax = mCustomersResponse.getDeliverySTOP();
        mMail = mCustomersResponse.getEmail();
        mSalesManCode = mCustomersResponse.getSalesmanCode();
        mCreditLimit = mCustomersResponse.getCreditLimit();
        mPriceCode = mCustomersResponse.getAreaCode();

        mThirtyDaysBal = mCustomersResponse.getBalancePeriod1();
        mSixtyDaysBal = mCustomersResponse.getBalancePeriod2();
        mNintyDaysBal = mCustomersResponse.getBalancePeriod3();
        mOneTwentyDaysBal = mCustomersResponse.getBalancePeriod4();
        mOneFiftyDaysBal = mCustomersResponse.getBalancePeriod5();
        mOverDueBal = mCustomersResponse.getOverDueBalance();
        mBalance = mCustomersResponse.getTotalBalance();
        mCustomerId = mCustomersResponse.getCustomerID();
        debtorOnHold = mCustomersResponse.getDebtorOnHold();
        if (debtorOnHold) {
            txtStatus.setBackgroundResource(R.drawable.red_dot);
        } else {
            txtStatus.setBackgroundResource(R.drawable.green_dot);
        }

    }

    /**
     * Replaces the main container and uses the fragment's simple class name as its tag, the same
     * style the release and history branches pass explicitly.
     */
    private void navigateToNextScreen(Fragment fragment) {
        replaceFragment(R.id.activity_main_container_frame, fragment, fragment.getClass().getSimpleName(), true, getActivity());
    }

    /**
     * Calls super first, then setSelect resets every entry's styling, then one branch runs by view
     * id. With count 3, tapping release opens SalesRepCartFragment; with count 0 it shows the
     * empty-cart error instead.
     */
    @Override
    public void onClick(View view) {

        super.onClick(view);
        setSelect();
        int id = view.getId();

        if (id == R.id.txtAddPantryList) {
            navigateToNextScreen(new SalesRepFavouriteList());
        } else if (id == R.id.txtCommentLine) {
            // Reads count as last delivered by a callback. This branch does not refresh it.
            if (count == 0) {
                ShowSingleButtonDialog(getString(R.string.error), getString(R.string.txt_cart_empty),
                        getString(R.string.ok), R.drawable.ic_blue_cart, new OnAlertDialogFragmentListener() {
                            @Override
                            public void interfaceAttachError(int i, String s) {

                            }

                            @Override
                            public void onPositiveButtonClick(int i) {
                                setBackgroundColor(txtCommentLine, R.drawable.ic_comment, R.color.black,R.drawable.fields_round_background_blue);
                            }

                            @Override
                            public void onNeutralizeButtonClick(int i) {

                            }

                            @Override
                            public void onNegativeButtonClick(int i) {

                            }

                            @Override
                            public void onBackPress(int i) {

                            }
                        }, 1);
            } else {
                // The comment dialog is bound to the current mCustomerId. On send, the presenter
                // stores the comment, and its result later reaches showMessage as a toast.
                CommonUtils.addCommentsToOrderDialog(getActivity(), this, mCustomerId, new CommentLineCallBack() {

                    @Override
                    public void onSendListener(String comment, Integer customerID, boolean isAdminOrderComment, boolean isPublic, String subject) {

                        mSideViewListPresentor.addCustomerComment(comment, customerID, isAdminOrderComment, isPublic, subject);
                        setBackgroundColor(txtCommentLine, R.drawable.ic_comment, R.color.black,R.drawable.fields_round_background_blue);
                    }

                    @Override
                    public void onCancelListener() {
                        setBackgroundColor(txtCommentLine, R.drawable.ic_comment, R.color.black,R.drawable.fields_round_background_blue);
                    }
                });
            }
        } else if (id == R.id.txtPriceInfo) {
            // Opens only after the parent has sent a product. The dialog receives the values
            // stored by the most recent sendDataPriceInfo call.
            if (isSelectProduct) {
                CommonUtils.priceInformationDialog(getActivity(), price, companyPrice,
                        productName, productID, selectedUom, selectedQtyPerUnit, selectedCostPrice,isSellBelowCost, this, allFeaturesResponse, new UpdatePriceInfoCallBack() {
                            @Override
                            public void onCancelListener() {
                                // Clearing the flag makes the next price tap ask for an item
                                // again, and the parent removes the row highlight.
                                isSelectProduct = false;
                                setBackgroundColor(txtPriceInfo, R.drawable.ic_price_info, R.color.black,R.drawable.fields_round_background_blue);
                                ((SalesRepPantryListCallBack) getParentFragment()).removeSelectItemBackground();
                            }

                            @Override
                            public void onUpdateListener() {
                                ((SalesRepPantryListCallBack) getParentFragment()).removeSelectItemBackground();
                            }

                            @Override
                            public void onApplyListener(Integer selectedUomID, Double changePrice, Integer productID, Float selectedQtyPerUnit) {
                                // The selection is cleared before the special price dialog opens,
                                // so the product must be chosen again for another price action.
                                isSelectProduct = false;

                                CommonUtils.specialPriceApplyDialog(getActivity(), productID, selectedUomID, changePrice,
                                        productCode, selectedQtyPerUnit,isInCart, new ChangeSpecialPriceCallBack() {
                                            // the price and quantity chosen in the price dialog are applied
                                            @Override
                                            public void changePriceData(int uomID, int productID, Double newPrice,
                                                                        String validDateFrom, Float qtyPerUnit, boolean setDefault, boolean isOverride) {

                                                mSideViewListPresentor.addSpecialPrice(productID, changePrice, uomID,
                                                        mCustomerId, setDefault, selectedQtyPerUnit, isOverride);
                                                setBackgroundColor(txtPriceInfo, R.drawable.ic_price_info,
                                                        R.color.black,R.drawable.fields_round_background_blue);
                                            }

                                            @Override
                                            public void changeBackground() {
                                                setBackgroundColor(txtPriceInfo, R.drawable.ic_price_info,
                                                        R.color.black,R.drawable.fields_round_background_blue);
                                                ((SalesRepPantryListCallBack) getParentFragment()).removeSelectItemBackground();
                                            }
                                        });

                            }
                        });
            } else {
                // With no product selected, a plain information dialog asks the user to pick one.
                showDialog(getString(R.string.title_price_info), getString(R.string.hint_select_item),
                        getString(R.string.ok), 0);
            }

        } else if (id == R.id.txtItemAvailablity) {
            if (isSelectProduct) {
                // The presenter loads the warehouse stock for the selected product.
                // changeItemAvailBackgroundChange is the callback that later clears the selection.
                mSideViewListPresentor.getWareHouseList(productID, productName);
            } else {
                ShowSingleButtonDialog(getString(R.string.title_item_avail), getString(R.string.hint_select_item),
                        getString(R.string.ok), 0, new OnAlertDialogFragmentListener() {
                            @Override
                            public void interfaceAttachError(int i, String s) {

                            }

                            @Override
                            public void onPositiveButtonClick(int i) {
                                // Reached only while nothing is selected, so the flag is already
                                // false here.
                                isSelectProduct = false;
                                setBackgroundColor(txtItemAvailablity, R.drawable.ic_item_avail, R.color.black,R.drawable.fields_round_background_blue);
                            }

                            @Override
                            public void onNeutralizeButtonClick(int i) {

                            }

                            @Override
                            public void onNegativeButtonClick(int i) {

                            }

                            @Override
                            public void onBackPress(int i) {

                            }
                        }, 1);
            }

        } else if (id == R.id.txtCustomerInfo) {
            // Passes the cached profile fields. If HomeActivity had no profile, every one of them
            // is null.
            CommonUtils.customerProfileDialog(getActivity(), mAlphaCode, mRepCustomer, mName, mABN, mAddress1, mAddress2, mSubRub,
                    mPinCode, mContactName, mPhoneNo1, mPhone2, mFax, mMail, mSalesManCode, mCreditLimit, mPriceCode,
                    mThirtyDaysBal, mSixtyDaysBal, mNintyDaysBal, mOneTwentyDaysBal, mOneFiftyDaysBal,
                    mOverDueBal, mBalance, allFeaturesResponse, this,debtorOnHold);
        } else if (id == R.id.txtDeleteOrder) {
            // Asks the presenter for a fresh count, but the check below reads the field as it
            // stands when this call returns. The new value reaches count only through getCount.
            mSideViewListPresentor.getCartCount(mCustomerId);
            if (count == 0)
                showDialog(getString(R.string.error), getString(R.string.hint_cart_empty), getString(R.string.ok), 0);
            else
                ShowDoubleButtonCustomDialog(getString(R.string.app_name), getString(R.string.confirm_delete_order)
                        , new OnAlertDialogFragmentListener() {
                            @Override
                            public void interfaceAttachError(int i, String s) {

                            }

                            @Override
                            public void onPositiveButtonClick(int i) {
                                // Deletes the cart whose id is stored under Existing_Cart, using 0
                                // when no id has been stored. showDeleteSavedMessage writes 0 back
                                // after a successful delete.
                                mSideViewListPresentor.deleteSavedOrder(PreferenceHandler.readInteger(getActivity(), PreferenceHandler.Existing_Cart, 0));
                            }

                            @Override
                            public void onNeutralizeButtonClick(int i) {

                            }

                            @Override
                            public void onNegativeButtonClick(int i) {
                                setBackgroundColor(txtDeleteOrder, R.drawable.ic_delete_order, R.color.black,R.drawable.fields_round_background_blue);
                            }

                            @Override
                            public void onBackPress(int i) {

                            }
                        }, 1);
        } else if (id == R.id.txtReleaseOrder) {
            // Release opens the cart screen only when the last known count is nonzero.
            if (count == 0)
                showDialog(getString(R.string.error), getString(R.string.hint_cart_empty), getString(R.string.ok), 0);
            else {
                replaceFragment(R.id.activity_main_container_frame, new SalesRepCartFragment(),
                        "SalesRepCartFragment", true, getActivity());
            }

        } else if (id == R.id.txtShipping) {
            // Shipping has no cart or selection check. The presenter looks up the customer's
            // address, and noCustomerAddress handles the case where none is found.
            mSideViewListPresentor.getAddress(mCustomerId);

        } else if (id == R.id.txtOrderMargin) {

            // The margin is fetched only for a nonempty cart. It comes back through
            // showOrderMargin.
            if (count == 0)
                showOrderDialog("", getString(R.string.cart_empty), R.drawable.ic_blue_cart);
            else
                mSideViewListPresentor.getOrderMargin(mCustomerId);
        }

    }

    /**
     * Called on every click before dispatch, so all listed entries return to their default look.
     * txtPantryList is not among them.
     */
    private void setSelect() {
        setBackgroundColor(txtCommentLine, R.drawable.ic_comment, R.color.black,R.drawable.fields_round_background_blue);
        setBackgroundColor(txtPriceInfo, R.drawable.ic_price_info, R.color.black,R.drawable.fields_round_background_blue);
        setBackgroundColor(txtItemAvailablity, R.drawable.ic_item_avail, R.color.black,R.drawable.fields_round_background_blue);
        setBackgroundColor(txtShipping, R.drawable.ic_shipping, R.color.black,R.drawable.fields_round_background_blue);
        setBackgroundColorLL(txtCustomerLL, R.drawable.ic_customer_info, R.color.black,R.drawable.fields_round_background_blue);
        setBackgroundColor(txtDeleteOrder, R.drawable.ic_delete_order, R.color.black,R.drawable.fields_round_background_blue);
        setBackgroundColor(txtReleaseOrder, R.drawable.ic_release_order, R.color.black,R.drawable.fields_round_background_blue);
        setBackgroundColor(txtOrderMargin, R.drawable.ic_order_margin, R.color.black,R.drawable.fields_round_background_blue);
    }

    private void setBackgroundColor(TextView mTextView, int draw, int color,int shape) {
    }
    private void setBackgroundColorLL(LinearLayout mTextView, int draw, int color,int shape) {
    }

    private void showOrderDialog(String title, String message, int icon) {
        showDialog(getString(R.string.app_name), message, getString(R.string.ok), 0);

    }

    /**
     * Builds a one-button dialog that cannot be cancelled, so OK is the only way to close it. The
     * message goes through Html.fromHtml, so HTML tags in msg are rendered rather than shown. An
     * icon of 0 leaves the image empty.
     */
    public void showDialog(String title, String msg, String btn, int icon) {

        // getContext must be non-null here, so this works only while the fragment is attached.
        final Dialog alertDialog = new Dialog(getContext());
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.dialog_single_button_confirmation);
        // Back presses and touches outside do not dismiss the dialog.
        alertDialog.setCancelable(false);
        // A transparent window lets the layout's own background shape show without the default
        // frame.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        try {
            TextView alertTitle = alertDialog.findViewById(R.id.alertTittle);
            TextView alertMessage = alertDialog.findViewById(R.id.alertMsg);
            ImageView imageView = alertDialog.findViewById(R.id.imageView);

            Button btnOk = alertDialog.findViewById(R.id.btnOk);
            btnOk.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Light_0.ttf"));
            // set the title
            if (title == null || title.isEmpty() || title.contains("Help")) {
                // A title containing "Help" is hidden exactly like a null or empty one.
                alertTitle.setVisibility(View.GONE);
            } else {
                alertTitle.setText(title);
            }
            // set the message content
            alertMessage.setText(Html.fromHtml(msg));

            // set button title and operation
            btnOk.setText(btn);

            // set icon
            imageView.setImageResource(icon);
            // OK only dismisses the dialog; callers get no notification.
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    alertDialog.dismiss();
                }
            });
        } catch (Exception ex) {
            // Any failure while binding views is printed, and the dialog is still shown below with
            // whatever was bound.
            ex.printStackTrace();
        }
        // Called outside the try, so the dialog appears even if binding failed partway.
        alertDialog.show();
    }

    /**
     * Overwrites every stored product value on each call, so the price and availability dialogs
     * always use the latest product. isInCart and isSellBelowCost are unboxed into primitive
     * fields, so passing null for either throws NullPointerException.
     */
    @Override
    public void sendDataPriceInfo(Double price, Float companyPrice, String productName, Integer productID,
                                  int uom, Float qtyPerUnit, boolean isSelectProduct, String productCode, Float costPrice, AllFeaturesResponse allFeaturesResponse,Boolean isInCart,Boolean isSellBelowCost) {

        this.price = price;
        this.companyPrice = companyPrice;
        this.isSelectProduct = isSelectProduct;
        this.productName = productName;
        this.productID = productID;
        this.selectedUom = uom;
        this.productCode = productCode;
        this.allFeaturesResponse = allFeaturesResponse;
        this.selectedQtyPerUnit = qtyPerUnit;
        this.selectedCostPrice = costPrice;
        this.isInCart = isInCart;
        this.isSellBelowCost = isSellBelowCost;
    }

    /**
     * Shows the presenter's message as a long toast.
     */
    @Override
    public void showMessage(String message) {

        showToast(message, Toast.LENGTH_LONG);
        setBackgroundColor(txtCommentLine, R.drawable.ic_comment, R.color.black,R.drawable.fields_round_background_blue);
    }

    @Override
    public void showProgress() {

        showProgressbar();
    }

    @Override
    public void hideProgress() {

        hideProgressbar();
    }

    @Override
    public void noCustomerAddress(String message) {
        setBackgroundColor(txtShipping, R.drawable.ic_shipping, R.color.black,R.drawable.fields_round_background_blue);
        showToast(getString(R.string.no_address), Toast.LENGTH_LONG);
    }

    /**
     * Only logs the cart id under the tag "cr" and does not store it. The delete flow reads the id
     * from Existing_Cart instead.
     */
    @Override
    public void sendCartId(int cartID) {
        Log.e("cr",String.valueOf(cartID));

    }

    /**
     * Runs after a successful delete. It resets the stored cart id to the 0 default, shows a
     * toast, requests a new count, clears the count display, lets the parent drop its order state,
     * and clears both the product selection and the parent's row highlight.
     */
    @Override
    public void showDeleteSavedMessage(String msg) {

        PreferenceHandler.writeInteger(getActivity(), PreferenceHandler.Existing_Cart, 0);
        showToast(getString(R.string.msg_order_delete), Toast.LENGTH_LONG);
        mSideViewListPresentor.getCartCount(mCustomerId);
        salesRepClearCountValue();
        SalesRepPantryListCallBack callBack = (SalesRepPantryListCallBack) getParentFragment();
        callBack.deleteOrder();
        setBackgroundColor(txtDeleteOrder, R.drawable.ic_delete_order, R.color.black,R.drawable.fields_round_background_blue);
        isSelectProduct = false;
        callBack.removeSelectItemBackground();
    }

    /**
     * Stores the count that gates the cart actions and forwards it with the total balance to
     * salesRepCartCount. For example, a count of 2 enables release, delete, margin and comment.
     */
    @Override
    public void getCount(Integer count, Double totalBalance) {

        this.count = count;
        salesRepCartCount(count, totalBalance);

    }

    /**
     * Formats the margin through Utilities.round with a percent sign. If building that text
     * throws, the same message ends in "NAN" instead. Both paths go through showOrderDialog.
     */
    @Override
    public void showOrderMargin(double margin) {
        String title = getString(R.string.txt_order_margin_value);
        try {
            showOrderDialog(title, getString(R.string.your_order_margin) + " " + Utilities.round(margin) + "%", 0);
        } catch (Exception exe) {
            exe.printStackTrace();
            showOrderDialog(title, getString(R.string.your_order_margin) + " " + "NAN", 0);
        }
    }

    /**
     * Asks the parent through its SalesRepPantryListCallBack interface to refresh the product
     * price. The cast fails if the parent does not implement that interface.
     */
    @Override
    public void changeProductPrice() {
        ((SalesRepPantryListCallBack) getParentFragment()).setUpdatedPrice();
    }

    @Override
    public void changeBackgroundColor() {
        setBackgroundColor(txtCommentLine, R.drawable.ic_comment, R.color.black,R.drawable.fields_round_background_blue);
    }

    @Override
    public void onChangeBackgroundColor() {
        setBackgroundColorLL(txtCustomerLL, R.drawable.ic_customer_info, R.color.black,R.drawable.fields_round_background_blue);
    }

    @Override
    public void onChangeColorListerner() {
        setBackgroundColor(txtShipping, R.drawable.ic_shipping, R.color.black,R.drawable.fields_round_background_blue);
    }

    @Override
    public void goNext() {

    }

    /**
     * Ends the availability flow. It clears the selection so the next product action asks for an
     * item again, and the parent removes its row highlight.
     */
    @Override
    public void changeItemAvailBackgroundChange() {
        isSelectProduct = false;
        setBackgroundColor(txtItemAvailablity, R.drawable.ic_item_avail, R.color.black,R.drawable.fields_round_background_blue);
        ((SalesRepPantryListCallBack) getParentFragment()).removeSelectItemBackground();

    }

    /**
     * Opens invoice history in the main container, tagged with its class name.
     */
    @Override
    public void onInvoiceHistory() {
        replaceFragment(R.id.activity_main_container_frame, new SalesRepInvoiceRepFragment(),
                "SalesRepInvoiceRepFragment", true, getActivity());
    }

    /**
     * Opens order history the same way, with its own class name as the tag.
     */
    @Override
    public void onOrderHistory() {
        replaceFragment(R.id.activity_main_container_frame, new SalesRepOrderHistoryFragment(),
                "SalesRepOrderHistoryFragment", true, getActivity());
    }

    @Override
    public void setErrorMessage(String message) {

    }

    /**
     * Updates only the gating count. Unlike getCount, it does not pass the value to
     * salesRepCartCount.
     */
    @Override
    public void getCartValue(Integer count) {
        this.count = count;
    }
}
