/*
 * Shows the user's favourite (pantry) lists in a RecyclerView, lets the user create a list through
 * a dialog, and lets the user delete one by swiping it left. Loading, creating and deleting are
 * requests to a FavouriteListPresentor, and the FavouriteView callbacks below update the screen:
 * setAdapter or showMessage after a load, goNext or samePantryExist after a create, and the two
 * delete callbacks after a delete. Feature objects read from shared preferences decide whether the
 * add button and swipe are enabled, which texts appear, and whether an on-hold debtor may change
 * lists. The swiped row's position is kept in a field from the swipe until the presenter answers.
 */
package com.welrilia.suncoast_wholesale.fragment;

import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrilia.suncoast_wholesale.PresentorImpl.FavouriteListPresentorImpl;
import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.activities.HomeActivity;
import com.welrilia.suncoast_wholesale.adapters.FavouriteListAdapter;
import com.welrilia.suncoast_wholesale.base.BaseFragment;
import com.welrilia.suncoast_wholesale.interfaces.OnAlertDialogFragmentListener;
import com.welrilia.suncoast_wholesale.model.AllFeaturesResponse;
import com.welrilia.suncoast_wholesale.model.GetCustomerFeatureResponse;
import com.welrilia.suncoast_wholesale.model.GetFavouriteListResponse;
import com.welrilia.suncoast_wholesale.presentor.FavouriteListPresentor;
import com.welrilia.suncoast_wholesale.utils.CommonUtils;
import com.welrilia.suncoast_wholesale.utils.Constants;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.utils.Utilities;
import com.welrilia.suncoast_wholesale.view.Callback;
import com.welrilia.suncoast_wholesale.view.FavouriteView;

public class SalesRepFavouriteList extends BaseFragment implements FavouriteView {
    private RecyclerView rvFavList;
    private View mFavouriteListView;
    private TextView noFavList;
    /**
     * Passed unchanged to the add-list dialog; nothing here sets it, so it stays false.
     */
    private boolean isCancelButtonVisible = false;
    private Button floatingActionButton;
    /**
     * False when the stored user type equals Constants.KEY_ROLE, true otherwise; sent with every
     * create request.
     */
    private boolean isRepUser;
    private FavouriteListPresentor mFavouriteListPresentor;
    private FavouriteListAdapter mFavouriteListAdapter;
    /**
     * Last loaded response; the delete prompt reads list names from it by adapter position.
     */
    private GetFavouriteListResponse mResult;
    /**
     * Adapter position of the last swiped row. The confirm and cancel handlers and both delete
     * callbacks read it, so it must still name that row when the presenter answers.
     */
    private int mPosition;
    /**
     * Read from the same preference key as allFeaturesResponse; this copy only picks between
     * favourite and pantry texts.
     */
    private AllFeaturesResponse mAllFeaturesResponse;
    private AllFeaturesResponse allFeaturesResponse;
    private String userType;
    private SearchView mSearchView;
    private GetCustomerFeatureResponse customerFeatures;

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container,
                               Bundle bundle) {
        // Pans the window instead of resizing it when the soft keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        mFavouriteListView = inflater.inflate(R.layout.frag_favourite_list,
                null);
        // findView looks up children of mFavouriteListView, so the inflate must come first.
        findView();
        return mFavouriteListView;
    }


    private void findView() {

        setHeaderBarTitle(getString(R.string.frag_fav_title));
        setHeaderBarleftIcon(R.drawable.ic_sidemenu_menu);


        // The role read here decides isRepUser, which goes with each create request.
        userType = PreferenceHandler.readString(getActivity(), PreferenceHandler.USER_TYPE, "");
        if (userType.equals(Constants.KEY_ROLE)) {

            isRepUser = false;

        } else {

            isRepUser = true;
        }

        floatingActionButton = mFavouriteListView.findViewById(R.id.fabAddFavList);
        mAllFeaturesResponse = (AllFeaturesResponse) Utilities.getInstance(getActivity()).
                readObjectFromSharedPreference("PEOPLE_PREFERENCES",
                        PreferenceHandler.KEY_FEATURE);
        floatingActionButton.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Light_0.ttf"));
        // Clicks on the add button go to onClick below.
        floatingActionButton.setOnClickListener(this);
        // The spinner shown here is hidden by whichever callback answers the load.
        showProgressbar();
        mFavouriteListPresentor = new FavouriteListPresentorImpl(getActivity(), this);
        mFavouriteListPresentor.getFavouriteLists();

        rvFavList = mFavouriteListView.findViewById(R.id.rvFavList);
        noFavList = mFavouriteListView.findViewById(R.id.noFavList);
        //Adding divider for individual items in recyclerview
        rvFavList.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        rvFavList.setLayoutManager(new LinearLayoutManager(getContext()));

        search(((HomeActivity) getActivity()).getSearchView());

        customerFeatures = (GetCustomerFeatureResponse) Utilities.getInstance(getActivity()).
                readObjectFromSharedPreference("PEOPLE_PREFERENCES",
                        PreferenceHandler.KEY_CUSTOMER_FAETURE);
        // The add button and swipe-to-delete are only enabled when the stored customer features
        // allow adding a pantry list; with no stored features the button stays hidden and no swipe
        // is attached.
        if (customerFeatures != null) {
            if (!customerFeatures.getResult().getCustomerFeatures().isAllowUserToAddPantry()) {
                floatingActionButton.setVisibility(View.GONE);
            } else {
                floatingActionButton.setVisibility(View.VISIBLE);
                initSwipe();
            }
        } else {
            floatingActionButton.setVisibility(View.GONE);

        }
        ((HomeActivity) getActivity()).setItemsVisibility(true);

        // Second read of the same key; this copy supplies the favourite-list flag and the on-hold
        // posting flag.
        allFeaturesResponse = (AllFeaturesResponse) Utilities.getInstance(getActivity()).
                readObjectFromSharedPreference("PEOPLE_PREFERENCES",
                        PreferenceHandler.KEY_FEATURE);
        ((HomeActivity) getActivity()).showToolBar();
        ((HomeActivity) getActivity()).hideCopyMenuIcon();
        ((HomeActivity) getActivity()).showMenuCartIcon();
        ((HomeActivity) getActivity()).hideBarcodeMenu();
        ((HomeActivity) getActivity()).hideSearchView();

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.fabAddFavList:
                // Three cases, checked against the first customer detail: a debtor not on hold
                // gets the dialog and a validate request; otherwise, if browsing is disabled for
                // on-hold customers, only a message is shown; in any other case the dialog still
                // opens, but its callback only shows the browsing message and creates nothing.
                if (customerFeatures != null && customerFeatures.getResult()!=null&& customerFeatures.getResult().getCustomerDetails() != null
                        && !customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(),allFeaturesResponse.getResult().getAllowOnHoldPostingOrder())) {
                    CommonUtils.showAddFavListDialog(getActivity(),isCancelButtonVisible,new Callback() {
                        @Override
                        public void update(String update) {
                            showProgressbar();
                            mFavouriteListPresentor.validate(update, isRepUser);
                        }
                    });
                } else if (customerFeatures != null && customerFeatures.getResult()!=null&& customerFeatures.getResult().getCustomerFeatures() != null
                        && !customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust()) {

                    showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                } else {
                    CommonUtils.showAddFavListDialog(getActivity(),isCancelButtonVisible,new Callback() {
                        @Override
                        public void update(String update) {

                            showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                        }
                    });
                }
                break;
        }
        // Every click, including the add button's, is also passed on to BaseFragment.
        super.onClick(v);
    }

    /*
     * Method to show success message after creating a list, then reloads the lists.
     */
    @Override
    public void goNext() {
        hideProgressbar();

        // getNonFoodVersion true picks the favourite wording, false the pantry wording.
        if (mAllFeaturesResponse.getResult().getNonFoodVersion()) {
            showDialog(getString(R.string.app_name),
                    getString(R.string.created_fav));
        } else {
            showDialog(getString(R.string.app_name),
                    getString(R.string.created_pantry));
        }

        // Reloads so the new list appears; the reload ends in setAdapter or showMessage.
        mFavouriteListPresentor.getFavouriteLists();
    }

    /*
     * Shows the empty state when no list could be loaded.
     */
    @Override
    public void showMessage(String message) {
        hideProgressbar();

        // Swaps the list for the empty-state text.
        noFavList.setVisibility(View.VISIBLE);
        rvFavList.setVisibility(View.GONE);
    }

    /*
     * Only hides the progress bar.
     */
    @Override
    public void onSelectFavList(Integer pantryListId, String listName) {
        // setAdapter also calls this when the favourite-list feature is off.
        hideProgressbar();

    }

    /*
     * Method to set adapter of favourite list.
     */
    @Override
    public void setAdapter(FavouriteListAdapter adapter,
                           GetFavouriteListResponse getFavouriteListResponse) {
        // Kept so the swipe prompt can read names by the same position as the adapter rows.
        mResult = getFavouriteListResponse;
        noFavList.setVisibility(View.GONE);
        rvFavList.setVisibility(View.VISIBLE);
        mFavouriteListAdapter = adapter;
        // With the favourite-list feature on, the lists are shown. With it off, the first list is
        // treated as selected, which needs at least one entry in the result.
        if (allFeaturesResponse.getResult().getFavoriteList()) {
            hideProgressbar();
            rvFavList.setAdapter(adapter);
        } else {
            onSelectFavList(getFavouriteListResponse.getResult().get(0).getPantryListID(),
                    getFavouriteListResponse.getResult().get(0).getPantryListName());
        }
    }

    @Override
    public void samePantryExist(String message) {
        hideProgressbar();

        if (mAllFeaturesResponse.getResult().getNonFoodVersion()) {
            showDialog(getString(R.string.error), getString(R.string.fav_exist));
        } else {
            showDialog(getString(R.string.error), getString(R.string.pantry_exist));
        }
    }

    /*
     * Method to do UI operations after successfully delete favourite list. Eg:
     * shows the empty state when no list is left.
     */
    @Override
    public void onFavListDeletedSuccessfully(String message) {
        hideProgressbar();

        // Removes the row at the swiped position. The empty state appears once the count drops
        // below 1, for example after deleting the only list.
        mFavouriteListAdapter.removeItem(mPosition);
        if (mFavouriteListAdapter.getItemCount() < 1) {
            noFavList.setVisibility(View.VISIBLE);
            rvFavList.setVisibility(View.GONE);
        }
    }

    /*
     * To restore data incase delete api returns error.
     */
    @Override
    public void onFavListDeletedFail(String message) {
        showToast(message, Toast.LENGTH_LONG);
        // Puts the swiped row back at its old position after the server refused the delete.
        mFavouriteListAdapter.restoreItem(mPosition);
        hideProgressbar();

    }

    @Override
    public void getCount(Integer count) {
        // Passes the cart count to BaseFragment's cartCount.
        cartCount(count);
    }

    /**
     * Attached only when adding lists is allowed, so deletion by swipe follows the same feature.
     */
    private void initSwipe() {

        // No drag directions and only a left swipe, so rows can't be reordered.
        ItemTouchHelper.SimpleCallback simpleItemTouchCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // Not reached while drag directions are 0.
                return true;

            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
                // Recorded before the dialog so that the confirm, cancel and presenter callbacks
                // all act on this row.
                mPosition = viewHolder.getAdapterPosition();

                if (i == ItemTouchHelper.LEFT) {

                    // mResult is indexed with the adapter position, so its order must match the
                    // adapter's rows for the right name to appear.
                    ShowDoubleButtonCustomDialog(getString(R.string.app_name), getActivity().getString(R.string.alert_favorite_list_delete)
                                    + " " + mResult.getResult().get(mPosition).getPantryListName() + " " + getActivity().getString(R.string.from_list),
                            new OnAlertDialogFragmentListener() {
                                @Override
                                public void onPositiveButtonClick(int which) {
                                    // Same on-hold test as the add button. A debtor not on hold
                                    // triggers the delete, using the list id at the swiped
                                    // position in the adapter's list.
                                    if (customerFeatures != null && customerFeatures.getResult()!=null&& customerFeatures.getResult().getCustomerDetails() != null
                                            && !customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(),allFeaturesResponse.getResult().getAllowOnHoldPostingOrder())) {
                                        showProgressbar();
                                        mFavouriteListPresentor.deleteFav(mFavouriteListAdapter.mCategoriesList.get(mPosition).getPantryListID());
                                    } else if (customerFeatures != null && customerFeatures.getResult()!=null&& customerFeatures.getResult().getCustomerFeatures() != null
                                            && (!customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust() || customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust())) {

                                        showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                                        mFavouriteListAdapter.restoreItem(mPosition);
                                    }
                                }


                                @Override
                                public void onNegativeButtonClick(int which) {
                                    // Cancelling brings the swiped-away row back.
                                    mFavouriteListAdapter.restoreItem(mPosition);
                                }

                                @Override
                                public void onNeutralizeButtonClick(int which) {

                                }

                                @Override
                                public void interfaceAttachError(int which, String errorMsg) {

                                }

                                @Override
                                public void onBackPress(int which) {

                                }
                            }, 1);

                }

            }

            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                // Only left swipes (negative dX) are drawn, and only on the row's foreground view;
                // with no super call, the rest of the item view stays in place.
                if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                    RelativeLayout foregroundView = ((FavouriteListAdapter.Holder) viewHolder).viewForeground;
                    if (dX < 0) {
                        getDefaultUIUtil().onDraw(c, recyclerView, foregroundView, dX, dY, actionState, isCurrentlyActive);
                    }

                }
            }

            @Override
            public int convertToAbsoluteDirection(int flags, int layoutDirection) {
                return super.convertToAbsoluteDirection(flags, layoutDirection);
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // The default swipe visuals are applied to the foreground view only, matching
                // onChildDraw.
                if (viewHolder != null) {
                    RelativeLayout foregroundView = ((FavouriteListAdapter.Holder) viewHolder).viewForeground;
                    getDefaultUIUtil().onSelected(foregroundView);
                }

            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                RelativeLayout foregroundView = ((FavouriteListAdapter.Holder) viewHolder).viewForeground;
                // Resets the foreground view when the swipe ends or the row is restored.
                getDefaultUIUtil().clearView(foregroundView);

            }

        };
        new ItemTouchHelper(simpleItemTouchCallback).attachToRecyclerView(rvFavList);
    }

    /**
     * Only stores the view; nothing else here reads mSearchView.
     */
    private void search(SearchView searchView) {
        mSearchView = searchView;
    }

}
