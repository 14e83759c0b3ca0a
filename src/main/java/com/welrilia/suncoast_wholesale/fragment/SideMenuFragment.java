/*
 * Builds the app's navigation drawer from feature flags cached in shared preferences, then drives
 * screen changes from it. setContentView inflates the view once and fills three index-aligned
 * arrays (icon, visibility, label) whose positions 0 to 10 match the cases in
 * navigateToSelectedFragment. It wraps those arrays in SideMenuModel rows and fires a programmatic
 * click to open a starting screen. Each click, real or programmatic, marks its row selected and
 * swaps the main container's fragment after a 500 ms delay. A notification-count request starts on
 * first inflation, and its callback rebuilds every row with the new count.
 */
package com.welrilia.suncoast_wholesale.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.welrilia.suncoast_wholesale.PresentorImpl.SideViewListPresentorImpl;
import com.welrilia.suncoast_wholesale.PresentorImpl.SpecialProdReqPresentorImpl;
import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.activities.LoginActivity;
import com.welrilia.suncoast_wholesale.activities.MainActivity;
import com.welrilia.suncoast_wholesale.adapters.SideMenuAdapter;
import com.welrilia.suncoast_wholesale.base.BaseFragment;
import com.welrilia.suncoast_wholesale.interfaces.OnAlertDialogFragmentListener;
import com.welrilia.suncoast_wholesale.model.AllFeaturesResponse;
import com.welrilia.suncoast_wholesale.model.GetCustomerFeatureResponse;
import com.welrilia.suncoast_wholesale.model.SideMenuModel;
import com.welrilia.suncoast_wholesale.presentor.SideViewListPresentor;
import com.welrilia.suncoast_wholesale.presentor.SpecialProdReqPresentor;
import com.welrilia.suncoast_wholesale.utils.CommonUtils;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.utils.Utilities;
import com.welrilia.suncoast_wholesale.view.SideMenuView;
import com.welrilia.suncoast_wholesale.view.SpecialProdReqCallBack;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Side slide menu
 */

public class SideMenuFragment extends BaseFragment implements AdapterView.OnItemClickListener, SideMenuView {
    /**
     * Milliseconds between a menu click and the fragment replacement posted in
     * navigateToNextScreen.
     */
    private static final int NAVIGATION_DELAY = 500;
    ImageView imgUser;
    private View mSideMenuView;
    private SideMenuAdapter mSideMenuAdapter;
    private int[] mItemImagesArray;
    private int[] mSlectedItemImagesArray;
    private int[] mItemTextArray;
    private ListView mSideMenuListView;
    private List<SideMenuModel> mSideMenuModelList;
    private Handler mHandler;
    /**
     * True only between first inflation and the first navigation, so the programmatic start-up
     * click does not toggle the drawer.
     */
    boolean mIsFirstTime;
    /**
     * Visibility per row; index i lines up with mItemImagesArray[i] and mItemTextArray[i].
     */
    private boolean[] mItemVisibility;
    private SideViewListPresentor mSideViewListPresentor;
    /**
     * Count given to every row when getSideMenuArrayList builds the list; it stays 0 until
     * getNotificationCount sets it.
     */
    int notifyCount = 0;
    private SpecialProdReqPresentor specialProdReqPresentor;

    /**
     * The view is cached in mSideMenuView, so the menu is built and the start-up screen opened
     * only on the first call; later calls return the same view. Both cached responses are read as
     * objects stored under PEOPLE_PREFERENCES.
     */
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mSideMenuView == null) {
            mSideMenuView = inflater.inflate(R.layout.frag_side_menu, null);
            mIsFirstTime = true;
            GetCustomerFeatureResponse getCustomerFeatureResponse = (GetCustomerFeatureResponse) Utilities.getInstance(getActivity()).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_CUSTOMER_FAETURE);
            AllFeaturesResponse allFeaturesResponse = (AllFeaturesResponse) Utilities.getInstance(getActivity()).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_FEATURE);
            if (getCustomerFeatureResponse != null) {
                // Eleven icons; getSideMenuArrayList walks this array's length and indexes the
                // visibility and label arrays with the same index, so all three must keep the same
                // order and length.
                mItemImagesArray = new int[]{R.drawable.ic_recent_new, R.drawable.ic_star_new, R.drawable.ic_oder_new,
                        R.drawable.ic_invoice_new, R.drawable.ic_slide_menu_product_search, R.drawable.ic_specials_new,
                        R.drawable.ic_email_new, R.drawable.ic_link, R.drawable.ic_slide_menu_user,
                        R.drawable.ic_specialprice, R.drawable.ic_logout_new};
                if (getCustomerFeatureResponse.getResult() != null
                        && getCustomerFeatureResponse.getResult().getCustomerFeatures() != null) {
                // Row 4 is shown only to non-retail users and the last row (logout) is always
                // shown; the others follow feature flags from the two cached responses. Only the
                // first entry of the customer details list is consulted.
                mItemVisibility = new boolean[]{getCustomerFeatureResponse.getResult().getCustomerFeatures().isPantryList(),
                        allFeaturesResponse.getResult().getFavoriteList(),
                        getCustomerFeatureResponse.getResult().getCustomerFeatures().isOrderHistory(),
                        getCustomerFeatureResponse.getResult().getCustomerFeatures().isInvoice(),
                        !getCustomerFeatureResponse.getResult().getCustomerDetails().get(0).isRetailUser(),
                        getCustomerFeatureResponse.getResult().getCustomerFeatures().isLatestSpecials(),
                        allFeaturesResponse.getResult().isNotifications(), allFeaturesResponse.getResult().isSendlink(),
                        allFeaturesResponse.getResult().getShowAccount(),
                        getCustomerFeatureResponse.getResult().getCustomerFeatures().isSpecialProductRequest(),
                        true};


                // The label at index 1 depends on getNonFoodVersion: true gives the favourite list
                // text, false the pantry list text.
                mItemTextArray = new int[]{R.string.frag_menu_order,
                        allFeaturesResponse.getResult().getNonFoodVersion() ?
                                R.string.frag_menu_fav_list : R.string.frag_menu_pantry_list,
                        R.string.frag_menu_history,
                        R.string.frag_menu_invoices, R.string.title_category, R.string.frag_menu_latest_special,
                        R.string.frag_menu_notification, R.string.frag_menu_link,
                        R.string.frag_menu_my_profile, R.string.frag_spl_prod_req,
                        R.string.frag_menu_logout};


                    initializeComponents();
                    // open order history for non-retail users, invoices otherwise
                    if (getCustomerFeatureResponse != null && !getCustomerFeatureResponse.getResult().getCustomerDetails().get(0).isRetailUser()) {
                        // performItemClick goes through onItemClick, so row 2 is marked selected
                        // and navigateToSelectedFragment(2) queues OrderHistoryFragment. Because
                        // mIsFirstTime is still true, the drawer is not toggled. Index 3 in the
                        // other branch likewise queues InvoicesFragment.
                        mSideMenuListView.performItemClick(mSideMenuListView.getAdapter().getView(2, null, null), 2, mSideMenuListView.getAdapter().getItemId(2));
                    } else {
                        mSideMenuListView.performItemClick(mSideMenuListView.getAdapter().getView(3, null, null), 3, mSideMenuListView.getAdapter().getItemId(3));
                    }
                } else {
                    // With no result or features block, initializeComponents is skipped, so the
                    // adapter stays null and no rows or start screen exist.
                    showDialog(getString(R.string.error), getString(R.string.server_error));
                }
            }

            // Runs even when no cached customer features exist; getNotificationCount then only
            // stores the count.
            mSideViewListPresentor = new SideViewListPresentorImpl(getActivity(), this, "");
            // Both view callbacks below, getNotificationCount and showMessage, hide this progress
            // bar again.
            showProgressbar();
            mSideViewListPresentor.getAllNotifyList();
        }
        return mSideMenuView;
    }

    /**
     * Must run after the three arrays are filled, since getSideMenuArrayList reads them. Single
     * choice mode plus this fragment as item listener means every tap lands in onItemClick.
     */
    private void initializeComponents() {
        mSideMenuListView = mSideMenuView.findViewById(R.id.frag_side_menu_listView);
        mSideMenuModelList = getSideMenuArrayList();
        mSideMenuAdapter = new SideMenuAdapter(getActivity());
        mSideMenuAdapter.setList(mSideMenuModelList);
        mSideMenuListView.setAdapter(mSideMenuAdapter);
        mSideMenuListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mSideMenuListView.setOnItemClickListener(this);
        // The Handler is bound to the calling thread's looper; navigateToNextScreen posts its
        // delayed fragment swaps to it.
        mHandler = new Handler();
        imgUser = mSideMenuView.findViewById(R.id.imageView);
        specialProdReqPresentor = new SpecialProdReqPresentorImpl(getActivity(), this);
    }

    /**
     * Also reached from the performItemClick calls in setContentView. Selection flags are written
     * on the shared model list, and the adapter is told to redraw before navigation starts.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the clicked row ends up selected.
        if (mSideMenuAdapter != null) {
            for (int i = 0; i < mSideMenuModelList.size(); i++) {
                if (i == position) {
                    mSideMenuModelList.get(i).setSelected(true);
                } else {
                    mSideMenuModelList.get(i).setSelected(false);
                }
            }
            mSideMenuAdapter.setList(mSideMenuModelList);
            mSideMenuAdapter.notifyDataSetChanged();
        }
        navigateToSelectedFragment(position);
    }

    /**
     * <p>
     * from which side slide menu click user is taken to respective screen
     * </p>
     *
     * @param pos selected position
     */
    private void navigateToSelectedFragment(int pos) {
        // Example: the start-up click sees true, clears it and leaves the drawer alone. A later
        // tap on row 6 sees false and calls OpenCloseDrawer before queuing NotificationFragment.
        if (mIsFirstTime) {
            mIsFirstTime = false;
        } else {
            ((MainActivity) getActivity()).OpenCloseDrawer();
        }
        switch (pos) {
            case 0:
                navigateToNextScreen(new PantryListFragment());
                break;
            case 1:
                navigateToNextScreen(new FavouriteList());
                break;
            case 2:
                navigateToNextScreen(new OrderHistoryFragment());
                break;
            case 3:
                navigateToNextScreen(new InvoicesFragment());
                break;
            case 4:
                setIsFromAddItemToDefaultPantry(false);
                navigateToNextScreen(new CategoriesFragment());
                break;
            case 5:
                navigateToNextScreen(new PantryListLatestSpecialFragment());
                break;
            case 6:
                navigateToNextScreen(new NotificationFragment());
                break;
            case 7:
                navigateToNextScreen(new LinkFragment());
                break;
            case 8:
                navigateToNextScreen(new ProfileFragment());
                break;
            case 9:
                // Row 9 opens no screen. It shows a request dialog, and only when the user sends
                // text does it show the progress bar and pass the text to specialProdReqPresentor.
                CommonUtils.showSplProductReqDialog(getActivity(), new SpecialProdReqCallBack() {
                    @Override
                    public void sendRequestListener(String requestText) {
                        showProgressbar();
                        specialProdReqPresentor.sendSplReqProd(requestText);
                    }
                });
                break;
            case 10:
                // Row 10 asks for confirmation with request code 1. On confirm it removes the
                // saved-time key, writes IS_LOGIN false, starts LoginActivity and finishes the
                // host activity. The other buttons, back and attach errors do nothing, leaving the
                // session as it was.
                ShowDoubleButtonCustomDialog(getString(R.string.app_name), getActivity().getString(R.string.alert_logout), new OnAlertDialogFragmentListener() {

                    @Override
                    public void onPositiveButtonClick(int requestCode) {
                        PreferenceHandler.removeKey(getContext(), PreferenceHandler.KEY_SAVE_CURRENT_TIME);
                        PreferenceHandler.writeBoolean(getContext(), "IS_LOGIN", false);
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        getActivity().startActivity(intent);
                        // finish removes the host activity, so pressing back on the login screen
                        // does not return to the menu.
                        getActivity().finish();
                    }

                    @Override
                    public void onNeutralizeButtonClick(int requestCode) {

                    }

                    @Override
                    public void onNegativeButtonClick(int requestCode) {

                    }

                    @Override
                    public void interfaceAttachError(int requestCode, String message) {

                    }

                    @Override
                    public void onBackPress(int requestCode) {

                    }
                }, 1);
                break;
            default:
                break;
        }

    }

    /**
     * <p>
     * navigate to particular screen/fragment using received fragment instance
     * </p>
     *
     * @param fragment fragment instance
     */
    private void navigateToNextScreen(final Fragment fragment) {
        // The fragment instance is created at click time and captured here. The replacement runs
        // 500 ms later with the class simple name as its tag, for example "InvoicesFragment".
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                replaceFragment(R.id.activity_main_container_frame, fragment, fragment.getClass().getSimpleName(), false, getActivity());
            }
        }, NAVIGATION_DELAY);

    }

    /**
     * <p>
     * Initialize side menu arraylist
     * </p>
     *
     * @return side menu items
     */
    private List<SideMenuModel> getSideMenuArrayList() {
        // Builds one model per icon; each row uses the same drawable for its normal and selected
        // state and carries the current notifyCount. Called at set-up and again after each count
        // update.
        List<SideMenuModel> sideMenuModelList = new ArrayList<>();
        for (int i = 0; i < mItemImagesArray.length; i++) {
            SideMenuModel sideMenuModel = new SideMenuModel();
            sideMenuModel.setItemDrawable(mItemImagesArray[i]);
            sideMenuModel.setSelectedItemDrawable(mItemImagesArray[i]);
            sideMenuModel.setToBeShown(mItemVisibility[i]);
            sideMenuModel.setItemName(getString(mItemTextArray[i]));
            sideMenuModel.setCount(notifyCount);
            sideMenuModelList.add(sideMenuModel);
        }
        return sideMenuModelList;
    }

    @Override
    public void updateImage(String profileImageUrl) {
        try {
            // Picasso loads the image asynchronously into the header ImageView found in
            // initializeComponents; any exception thrown while starting the load is only printed.
            Picasso.with(getActivity()).load(profileImageUrl).into(imgUser);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showMessage(String msg) {
        // Hides the progress bar started before a request, then shows msg as a long toast.
        hideProgressbar();
        showToast(msg, Toast.LENGTH_LONG);
    }

    @Override
    public void getNotificationCount(Integer count) {
        hideProgressbar();
        notifyCount = count;
        if (mSideMenuAdapter == null) {
            return;
        }
        // The list is rebuilt from scratch, so selection flags set by onItemClick are not copied
        // to the new models. Setting the adapter again makes the ListView redraw all rows with the
        // new count.
        mSideMenuModelList = getSideMenuArrayList();
        mSideMenuAdapter.setList(mSideMenuModelList);
        mSideMenuListView.setAdapter(mSideMenuAdapter);
    }
}
