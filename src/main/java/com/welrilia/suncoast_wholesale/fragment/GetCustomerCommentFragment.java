/*
 * Shows a customer's comments, or one product's comments when a product id arrives in the
 * arguments, and lets the user add one, delete one by swiping left, and carry the chosen one back
 * to a cart screen. setContentView inflates the layout and hands off to intializeUi. intializeUi
 * reads cached feature flags and the user type, takes the customer id from the host activity's
 * profile on tablets or from preferences on phones, and asks the presenter for the list. The
 * presenter answers through the view methods at the end: setAdapter supplies the list, setComment
 * and setProductComment record the choice, and the delete callbacks finish a swipe. mProductId
 * picks between customer-level and product-level handling in every one of these paths.
 */
package com.welrilia.suncoast_wholesale.fragment;

import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrilia.suncoast_wholesale.PresentorImpl.GetCustomerCommentPresentorImpl;
import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.activities.HomeActivity;
import com.welrilia.suncoast_wholesale.activities.MainActivity;
import com.welrilia.suncoast_wholesale.adapters.GetCustomerCommentAdapter;
import com.welrilia.suncoast_wholesale.base.BaseFragment;
import com.welrilia.suncoast_wholesale.interfaces.OnAlertDialogFragmentListener;
import com.welrilia.suncoast_wholesale.model.AllFeaturesResponse;
import com.welrilia.suncoast_wholesale.model.GetCustomerCommentResponse;
import com.welrilia.suncoast_wholesale.model.GetCustomerFeatureResponse;
import com.welrilia.suncoast_wholesale.model.GetRepCustomerResponse;
import com.welrilia.suncoast_wholesale.model.GetTempCartItemsResponse;
import com.welrilia.suncoast_wholesale.presentor.GetCustomerCommentPresentor;
import com.welrilia.suncoast_wholesale.utils.CommonUtils;
import com.welrilia.suncoast_wholesale.utils.Constants;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.utils.Utilities;
import com.welrilia.suncoast_wholesale.view.GetCustomerCommentView;

import java.util.List;

/**
 * Acts as the presenter's view and as the click listener for both buttons. The presenter, the
 * adapter and the chosen comment are kept in fields so that later callbacks can reach them.
 */
public class GetCustomerCommentFragment extends BaseFragment implements GetCustomerCommentView {

    // Views
    private View mGetCustomerCommentFragmentView;
    /**
     * Exactly one of rvCommentList and txtNoComment is shown at a time; setAdapter, showMessage
     * and onCommentDeletedSuccessfully switch between them.
     */
    private RecyclerView rvCommentList;
    private Button btnAddComment, btnOk;
    private TextView txtNoComment;

    /**
     * Created once in intializeUi and reused for loading, adding and deleting comments.
     */
    private GetCustomerCommentPresentor mGetCustomerCommentPresentor;

    // Arguments
    private Integer mCustomerId;
    /**
     * mCommentID is read from the arguments in a try block, so it stays null if that read throws.
     * mProdCommentId is read only when arguments exist. setComment and setProductComment overwrite
     * them.
     */
    private Integer mCommentID, mProdCommentId;

    /**
     * Zero means customer-level comments; any other value means the comments of that cart product.
     * Bundle.getInt returns 0 for a missing key, so a missing product id also selects customer
     * mode.
     */
    private int mProductId = 0;
    /**
     * The comment the presenter last reported through setComment or setProductComment; btnOk
     * checks its isSelected flag. It is null until one of those calls arrives.
     */
    private GetCustomerCommentResponse.Result result;

    private String mProductName;

    /**
     * Cart item taken from the arguments and passed back unchanged in the bundle sent to the cart
     * fragment.
     */
    private GetTempCartItemsResponse.CartItem mCartItem;
    /**
     * position is the adapter position of the last swiped row. The dialog listener and both delete
     * callbacks read it, so a later swipe replaces it.
     */
    private int position, mOrderID;

    /**
     * Supplied by the presenter through setAdapter; the swipe and delete code uses its mList and
     * item methods.
     */
    private GetCustomerCommentAdapter mGetCustomerCommentAdapter;
    private GetCustomerFeatureResponse customerFeatures;
    private AllFeaturesResponse allFeaturesResponse;
    /**
     * Stays null until setAdapter runs, so btnOk treats null as no list loaded yet.
     */
    private List<GetCustomerCommentResponse.Result> results;
    private String mUserType;

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout params are not resolved against the
        // container.
        mGetCustomerCommentFragmentView = inflater.inflate(R.layout.frag_customer_comment_list, null);

        // Initialize UI
        intializeUi();

        return mGetCustomerCommentFragmentView;
    }

    private void intializeUi() {

        // Both cached objects come from the same shared-preferences file. The check below calls
        // allFeaturesResponse.getResult() without a null check, so a cached feature object must
        // exist before this screen opens.
        this.allFeaturesResponse = (AllFeaturesResponse) Utilities.getInstance(getActivity()).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_FEATURE);
        mUserType = PreferenceHandler.readString(getActivity(), PreferenceHandler.USER_TYPE, "");
        this.customerFeatures = (GetCustomerFeatureResponse) Utilities.getInstance(getActivity()).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_CUSTOMER_FAETURE);
        setHeaderBarleftIcon(R.drawable.back);
        // This if has no braces; its body is the if/else on the next line, and the else further
        // down belongs to it. The tablet setup runs only for a non-KEY_ROLE user with advanced
        // pantry on a tablet; every other case uses phoneData.
        if (!mUserType.equals(Constants.KEY_ROLE) && allFeaturesResponse.getResult().getAdvancedPantry())
            if (Utilities.isTablet(getActivity())) {

                // The header is set here and then set again below from the product id. With id 0
                // it shows the add-comment hint, and with id 12 it shows mProductName.
                setHeaderTitle(getString(R.string.hint_add_comment));
                setLeftHeaderIcon(R.drawable.ic_arrow_back_blue);

                if (getArguments() != null) {
                    mProductId = getArguments().getInt(Constants.KEY_CART_PRODUCT_ID);
                    mProductName = getArguments().getString(Constants.KEY_CART_PRODUCT_NAME);
                    mProdCommentId = getArguments().getInt(Constants.KEY_SAVE_PRODUCT_COMMENT_ID);
                    mOrderID = getArguments().getInt(Constants.ORDER_ID);
                    mCartItem = (GetTempCartItemsResponse.CartItem) getArguments().getSerializable("KEY_CART_ITEM_POSITION");
                }

                if (mProductId == 0)
                    setHeaderTitle(getString(R.string.hint_add_comment));
                else
                    setHeaderTitle(mProductName);

                // The tablet path needs a HomeActivity host. If it has no customer profile,
                // mCustomerId stays null and is passed as null to getCommentList.
                HomeActivity activity = (HomeActivity) getActivity();
                if (activity.getCustomerProfile() != null) {
                    GetRepCustomerResponse.Customer customer = activity.getCustomerProfile();
                    setCustomerId(customer);
                }
            } else {
                phoneData();
            }
        else {
            phoneData();
        }

        // Find view
        rvCommentList = mGetCustomerCommentFragmentView.findViewById(R.id.rvCommentList);
        btnAddComment = mGetCustomerCommentFragmentView.findViewById(R.id.btnAddComment);
        btnOk = mGetCustomerCommentFragmentView.findViewById(R.id.btnOk);
        txtNoComment = mGetCustomerCommentFragmentView.findViewById(R.id.txtNoComment);

        // Set typeface
        btnOk.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Light_0.ttf"));
        btnAddComment.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Light_0.ttf"));

        // With null arguments getInt throws; the exception is caught and mCommentID stays null
        // instead of ending setup.
        try {
            mCommentID = getArguments().getInt(Constants.KEY_COMMENT_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both buttons route to this fragment's onClick.
        btnAddComment.setOnClickListener(this);
        btnOk.setOnClickListener(this);

        LinearLayoutManager commentLayoutManager = new LinearLayoutManager(getContext());
        rvCommentList.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        rvCommentList.setLayoutManager(commentLayoutManager);

        // The presenter gets the comment ids at construction, so the arguments must be read first.
        // It must exist before getCommentList here and before any swipe or click uses it.
        mGetCustomerCommentPresentor = new GetCustomerCommentPresentorImpl(this, getActivity(), mCommentID, mProdCommentId);
        // The third argument tells the presenter whether this is product mode. The last argument
        // is 0 here and 1 in goNext.
        if (mProductId == 0)
            mGetCustomerCommentPresentor.getCommentList(mCustomerId, 0, false, 0);
        else
            mGetCustomerCommentPresentor.getCommentList(mCustomerId, mProductId, true, 0);

        // The swipe handler is attached after the layout manager and decoration are set on the
        // same RecyclerView.
        initSwipe();
    }

    /**
     * Phone setup: unlike the tablet path, the customer id always comes from preferences, with 0
     * when none is stored. The right, save, option, cart and logout header items are hidden.
     */
    private void phoneData() {
        setHeaderBarTitle(getString(R.string.hint_add_comment));
        setHeaderBarleftIcon(R.drawable.back);

        mCustomerId = PreferenceHandler.readInteger(getActivity(), PreferenceHandler.CUSTOMER_ID, 0);

        if (getArguments() != null) {

            mProductId = getArguments().getInt(Constants.KEY_CART_PRODUCT_ID);
            mProductName = getArguments().getString(Constants.KEY_CART_PRODUCT_NAME);
            mProdCommentId = getArguments().getInt(Constants.KEY_SAVE_PRODUCT_COMMENT_ID);
            mOrderID = getArguments().getInt(Constants.ORDER_ID);
            mCartItem = (GetTempCartItemsResponse.CartItem) getArguments().getSerializable("KEY_CART_ITEM_POSITION");
        }

        if (mProductId == 0)
            setHeaderBarTitle(getString(R.string.hint_add_comment));
        else
            setHeaderBarTitle(mProductName);


        hideRightIcon();
        hideSaveIcon();
        hideOptionMenu();
        hideMenuCartIcon();
        hideLogoutMenu();
    }

    /**
     * Used only on the tablet path, after a profile has been found on HomeActivity.
     */
    private void setCustomerId(GetRepCustomerResponse.Customer customer) {
        mCustomerId = customer.getCustomerID();
    }

    // Method to perform swipe operation on each item
    private void initSwipe() {
        // Drag flags are 0 and swipe flags are LEFT only, so rows cannot be dragged and can only
        // be swiped leftward.
        ItemTouchHelper.SimpleCallback simpleItemTouchCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // Returning true has no effect here because drag is disabled by the flags above.
                return true;
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // The view holder is null when the selection is cleared, so the null check
                // prevents a cast on null.
                if (viewHolder != null) {
                    // The cast requires every holder in this list to be a
                    // GetCustomerCommentAdapter.ViewHolder. Only viewForeground is passed on, so
                    // just the foreground layer is handled.
                    final View foregroundView = ((GetCustomerCommentAdapter.ViewHolder) viewHolder).viewForeground;

                    getDefaultUIUtil().onSelected(foregroundView);
                }
            }

            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

                if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                    final View foregroundView = ((GetCustomerCommentAdapter.ViewHolder) viewHolder).viewForeground;

                    // Only negative dX, a leftward offset, is drawn; for example dX = -120 slides
                    // the foreground 120 px left, while positive offsets are not drawn.
                    if (dX < 0) {
                        getDefaultUIUtil().onDraw(c, recyclerView, foregroundView, dX, dY, actionState, isCurrentlyActive);
                    }
                }
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Puts the foreground back in place once the swipe or selection ends, for example
                // after restoreItem.
                final View foregroundView = ((GetCustomerCommentAdapter.ViewHolder) viewHolder).viewForeground;

                getDefaultUIUtil().clearView(foregroundView);
            }

            @Override
            public void onSwiped(final RecyclerView.ViewHolder viewHolder, int direction) {
                // The position is saved before the dialog opens because the answer comes later in
                // a listener, which reads this field.
                position = viewHolder.getAdapterPosition();
                if (direction == ItemTouchHelper.LEFT) {

                    // Show alert dialog
                    ShowDoubleButtonCustomDialog(getString(R.string.app_name), getActivity().getString(R.string.alert_comment_delete), new OnAlertDialogFragmentListener() {
                        @Override
                        public void onPositiveButtonClick(int requestCode) {


                            // In advanced-pantry mode the tablet and phone branches act alike.
                            // Product mode deletes by getPCommentID with true, and customer mode
                            // deletes by getCommentID with false.
                            if (!mUserType.equals(Constants.KEY_ROLE) && allFeaturesResponse.getResult().getAdvancedPantry()) {
                                if (Utilities.isTablet(getActivity())) {
                                    if (mProductId == 0) {
                                        showProgress();
                                        mGetCustomerCommentPresentor.deleteComment(mGetCustomerCommentAdapter.mList.get(position).getCommentID(), false);
                                    } else {
                                        showProgress();
                                        mGetCustomerCommentPresentor.deleteComment(mGetCustomerCommentAdapter.mList.get(position).getPCommentID(), true);
                                    }
                                } else {
                                    if (mProductId == 0) {
                                        showProgress();
                                        mGetCustomerCommentPresentor.deleteComment(mGetCustomerCommentAdapter.mList.get(position).getCommentID(), false);
                                    } else {
                                        showProgress();
                                        mGetCustomerCommentPresentor.deleteComment(mGetCustomerCommentAdapter.mList.get(position).getPCommentID(), true);
                                    }
                                }
                            } else {

                                // Otherwise deletion is allowed only when the first customer
                                // detail entry reports not on hold. get(0) requires that list to
                                // be non-empty.
                                if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerDetails() != null && !customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(), allFeaturesResponse.getResult().getAllowOnHoldPostingOrder())) {

                                    if (mProductId == 0) {
                                        showProgress();
                                        mGetCustomerCommentPresentor.deleteComment(mGetCustomerCommentAdapter.mList.get(position).getCommentID(), false);
                                    } else {
                                        showProgress();
                                        mGetCustomerCommentPresentor.deleteComment(mGetCustomerCommentAdapter.mList.get(position).getPCommentID(), true);
                                    }

                                }else if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && !customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust()) {
                                    // Both of these branches show the browsing message and put the
                                    // swiped row back, so nothing is deleted.
                                    showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                                    mGetCustomerCommentAdapter.restoreItem(position);
                                } else {
                                    showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                                    mGetCustomerCommentAdapter.restoreItem(position);
                                }

                            }

                        }

                        @Override
                        public void onNegativeButtonClick(int requestCode) {
                            // Cancelling brings the swiped row back at the saved position.
                            mGetCustomerCommentAdapter.restoreItem(position);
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
                    }, 1);
                }
            }

            @Override
            public int convertToAbsoluteDirection(int flags, int layoutDirection) {
                return super.convertToAbsoluteDirection(flags, layoutDirection);
            }
        };

        // Attaching the helper is what turns the callback above into live swipe handling on the
        // list.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleItemTouchCallback);
        itemTouchHelper.attachToRecyclerView(rvCommentList);
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first, then the button ids are handled here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnAddComment:

                // The presenter is passed along so that the added comment's result comes back
                // through this fragment's view methods.
                if (mProductId == 0)
                    CommonUtils.addCustomerComment(getActivity(), mGetCustomerCommentPresentor, mCustomerId, 0, false);
                else
                    CommonUtils.addCustomerComment(getActivity(), mGetCustomerCommentPresentor, mCustomerId, mProductId, true);

                break;
            case R.id.btnOk:

                // No list loaded yet shows the add-comment toast. A loaded list with no comment
                // reported shows the select-comment toast in the last else.
                if (results == null) {
                    showToast(getString(R.string.add_comment), Toast.LENGTH_LONG);
                } else if (result != null) {

                    // A selected comment is stored on the host activity (customer mode) or passed
                    // in the bundle as mProdCommentId (product mode). An unselected one clears the
                    // stored comment or passes 0.
                    if (result.isSelected()) {
                        if (!mUserType.equals(Constants.KEY_ROLE) && allFeaturesResponse.getResult().getAdvancedPantry()) {
                            if (Utilities.isTablet(getActivity())) {
                                if (mProductId == 0) {
                                    // On tablets the saved order-comment preference is removed
                                    // before the comment is stored on HomeActivity.
                                    PreferenceHandler.removeKey(getActivity(), PreferenceHandler.KEY_ADD_ORDER_COMMENT);
                                    ((HomeActivity) getActivity()).setCustomerComment(result);
                                    replaceFragment(R.id.activity_main_container_frame, new SalesRepCartFragment(), SalesRepCartFragment.class.getSimpleName(), false, getActivity());

                                } else {
                                    // Product mode reopens the cart with the comment id, product
                                    // id and cart item so it can link the comment to that item.
                                    Bundle bundle = new Bundle();
                                    bundle.putInt(Constants.KEY_COMMENT_PRODUCT_ID, mProdCommentId);
                                    bundle.putInt(Constants.KEY_CART_PRODUCT_ID, mProductId);
                                    bundle.putSerializable("KEY_CART_ITEM_POSITION", mCartItem);

                                    Fragment cartFragment = new SalesRepCartFragment();
                                    cartFragment.setArguments(bundle);
                                    // This is the only call here that passes true as
                                    // replaceFragment's fourth argument.
                                    replaceFragment(R.id.activity_main_container_frame, cartFragment, SalesRepCartFragment.class.getSimpleName(), true, getActivity());
                                }
                            } else {

                                // Phone hosts must be MainActivity for this cast, and they use
                                // MyCartFragment, not the sales rep cart.
                                if (mProductId == 0) {
                                    ((MainActivity) getActivity()).setCustomerComment(result);
                                    replaceFragment(R.id.activity_main_container_frame, new MyCartFragment(), MyCartFragment.class.getSimpleName(), false, getActivity());

                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt(Constants.KEY_COMMENT_PRODUCT_ID, mProdCommentId);
                                    bundle.putInt(Constants.KEY_CART_PRODUCT_ID, mProductId);
                                    bundle.putSerializable("KEY_CART_ITEM_POSITION", mCartItem);

                                    Fragment cartFragment = new MyCartFragment();
                                    cartFragment.setArguments(bundle);
                                    replaceFragment(R.id.activity_main_container_frame, cartFragment, MyCartFragment.class.getSimpleName(), false, getActivity());
                                }
                            }
                        } else {

                            // Without advanced pantry, or for a KEY_ROLE user, the phone flow is
                            // used on every device.
                            if (mProductId == 0) {
                                ((MainActivity) getActivity()).setCustomerComment(result);
                                replaceFragment(R.id.activity_main_container_frame, new MyCartFragment(), MyCartFragment.class.getSimpleName(), false, getActivity());

                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putInt(Constants.KEY_COMMENT_PRODUCT_ID, mProdCommentId);
                                bundle.putInt(Constants.KEY_CART_PRODUCT_ID, mProductId);
                                bundle.putSerializable("KEY_CART_ITEM_POSITION", mCartItem);

                                Fragment cartFragment = new MyCartFragment();
                                cartFragment.setArguments(bundle);
                                replaceFragment(R.id.activity_main_container_frame, cartFragment, MyCartFragment.class.getSimpleName(), false, getActivity());
                            }

                        }
                    } else {

                        // Same tablet and phone split as above, but clearing any stored comment
                        // instead of setting one.
                        if (!mUserType.equals(Constants.KEY_ROLE) && allFeaturesResponse.getResult().getAdvancedPantry()) {
                            if (Utilities.isTablet(getActivity())) {
                                if (mProductId == 0) {
                                    ((HomeActivity) getActivity()).clearCustomerComment();
                                    replaceFragment(R.id.activity_main_container_frame, new SalesRepCartFragment(), SalesRepCartFragment.class.getSimpleName(), false, getActivity());

                                } else {
                                    Bundle bundle = new Bundle();
                                    // A 0 comment id tells the cart that this product has no
                                    // chosen comment.
                                    bundle.putInt(Constants.KEY_COMMENT_PRODUCT_ID, 0);
                                    bundle.putInt(Constants.KEY_CART_PRODUCT_ID, mProductId);
                                    bundle.putSerializable("KEY_CART_ITEM_POSITION", mCartItem);

                                    Fragment cartFragment = new SalesRepCartFragment();
                                    cartFragment.setArguments(bundle);
                                    replaceFragment(R.id.activity_main_container_frame, cartFragment, SalesRepCartFragment.class.getSimpleName(), false, getActivity());
                                }
                            } else {

                                // With no product this branch clears the order comment, then
                                // sends a bundle with product id 0.
                                if (mProductId == 0)
                                    ((MainActivity) getActivity()).clearCustomerComment();
                                // Unlike the other branches, this bundle is built in both modes,
                                // so MyCartFragment always gets arguments here.
                                Bundle bundle = new Bundle();
                                bundle.putInt(Constants.KEY_COMMENT_PRODUCT_ID, 0);
                                bundle.putInt(Constants.KEY_CART_PRODUCT_ID, mProductId);
                                bundle.putSerializable("KEY_CART_ITEM_POSITION", mCartItem);

                                Fragment cartFragment = new MyCartFragment();
                                cartFragment.setArguments(bundle);
                                replaceFragment(R.id.activity_main_container_frame, cartFragment, MyCartFragment.class.getSimpleName(), false, getActivity());
                            }
                        } else {

                            // Customer mode clears the order comment on MainActivity; product mode
                            // sends a zero comment id.
                            if (mProductId == 0) {
                                ((MainActivity) getActivity()).clearCustomerComment();
                                replaceFragment(R.id.activity_main_container_frame, new MyCartFragment(), MyCartFragment.class.getSimpleName(), false, getActivity());

                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putInt(Constants.KEY_COMMENT_PRODUCT_ID, 0);
                                bundle.putInt(Constants.KEY_CART_PRODUCT_ID, mProductId);
                                bundle.putSerializable("KEY_CART_ITEM_POSITION", mCartItem);

                                Fragment cartFragment = new MyCartFragment();
                                cartFragment.setArguments(bundle);
                                replaceFragment(R.id.activity_main_container_frame, cartFragment, MyCartFragment.class.getSimpleName(), false, getActivity());
                            }

                        }
                    }
                } else {
                    showToast(getString(R.string.hint_select_comment), Toast.LENGTH_LONG);
                }
                break;
        }
    }

    /**
     * Called by the presenter once the list is ready; the given list is also kept in results for
     * the btnOk check.
     */
    @Override
    public void setAdapter(GetCustomerCommentAdapter getCustomerCommentAdapter, List<GetCustomerCommentResponse.Result> mList) {
        mGetCustomerCommentAdapter = getCustomerCommentAdapter;
        this.results = mList;
        rvCommentList.setVisibility(View.VISIBLE);
        txtNoComment.setVisibility(View.GONE);
        rvCommentList.setAdapter(mGetCustomerCommentAdapter);
    }

    @Override
    public void noInternet() {
        // Progress is hidden so a spinner from a delete does not stay on screen.
        hideProgress();
        showToast(getString(R.string.no_internet), Toast.LENGTH_LONG);
    }

    /**
     * The error text is not shown; the screen switches to the empty-list label.
     */
    @Override
    public void showMessage(String error) {
        rvCommentList.setVisibility(View.GONE);
        txtNoComment.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgress() {
        showProgressbar();
    }

    @Override
    public void hideProgress() {
        hideProgressbar();
    }

    /**
     * Reloads the list with the same customer and product settings as startup, with 1 instead of 0
     * as the last argument.
     */
    @Override
    public void goNext() {

        if (mProductId == 0)
            mGetCustomerCommentPresentor.getCommentList(mCustomerId, 0, false, 1);
        else
            mGetCustomerCommentPresentor.getCommentList(mCustomerId, mProductId, true, 1);

    }

    @Override
    public void onCommentDeletedSuccessfully() {
        // Removes the row saved in position. If that was the last row, the count falls to 0, which
        // is below 1, and the empty label replaces the list.
        mGetCustomerCommentAdapter.removeItem(position);
        hideProgress();

        if (mGetCustomerCommentAdapter.getItemCount() < 1) {
            rvCommentList.setVisibility(View.GONE);
            txtNoComment.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCommentDeletedFail(String message) {
        showToast(message, Toast.LENGTH_LONG);
        // A failed delete shows the message and puts the swiped row back at its saved position.
        mGetCustomerCommentAdapter.restoreItem(position);
        hideProgress();
    }

    @Override
    public void sameAddComment(String message) {
        // Hides the progress and shows the presenter's message.
        hideProgress();
        showToast(message, Toast.LENGTH_LONG);
    }

    @Override
    public void setProductComment(GetCustomerCommentResponse.Result result, int productCommentId) {
        // Records the product comment the presenter reports, along with its id, for btnOk to use.
        this.result = result;
        this.mProdCommentId = productCommentId;
    }

    @Override
    public void setComment(GetCustomerCommentResponse.Result result, Integer mCommentId) {
        // Records the customer comment the presenter reports; btnOk reads result, and mCommentID
        // holds its id.
        this.result = result;
        this.mCommentID = mCommentId;
    }
}
