/*
 * Shows the customer's favourite or pantry lists and lets the user create, open and swipe-delete
 * them. findView reads cached feature settings from shared preferences, configures the header, and
 * asks the presenter for the lists and the cart count. The presenter answers through the
 * FavouriteView callbacks: setAdapter, showMessage, goNext, samePantryExist, the delete results
 * and getCount. Adding and deleting are gated on whether the first customer record is on hold. A
 * swipe stores the row position in mPosition, and the later delete or restore callbacks use that
 * same position.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrilia.suncoast_wholesale.PresentorImpl.FavouriteListPresentorImpl;
import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.activities.MainActivity;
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

public class FavouriteList extends BaseFragment implements FavouriteView {

    private View mFavouriteListView;
    private FavouriteListPresentor mFavouriteListPresentor;
    private RecyclerView rvFavList;
    private TextView noFavList;
    /**
     * Adapter position of the row last swiped left. It is set in onSwiped and read by the confirm
     * dialog and the delete result callbacks, so only one delete can be pending at a time.
     */
    private int mPosition;
    private FavouriteListAdapter mFavouriteListAdapter;
    /**
     * Last list response from the presenter; the swipe confirmation reads a list name from it by
     * adapter position.
     */
    private GetFavouriteListResponse mResult;
    private SearchView mSearchView;
    private Button floatingActionButton;
    private AllFeaturesResponse mAllFeaturesResponse;
    /**
     * Decided in findView and passed to the presenter for the cart count and for list creation.
     */
    private boolean isRepUser;
    private String userType;
    private AllFeaturesResponse allFeaturesResponse;
    private boolean isCancelButtonVisible = false;
    private GetCustomerFeatureResponse customerFeatures;

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Pans the window instead of resizing it when the soft keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        mFavouriteListView = inflater.inflate(R.layout.frag_favourite_list, null);
        findView();
        return mFavouriteListView;
    }

    /* Here finding views  for setting title icon on header bar.
     *
     * */
    private void findView() {
        // Cached feature flags; the non-food flag chooses between favourite and pantry wording for
        // the title, button and dialogs.
        allFeaturesResponse = (AllFeaturesResponse) Utilities.getInstance(getActivity()).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_FEATURE);
        setTitleBarTitle(allFeaturesResponse != null && allFeaturesResponse.getResult().getNonFoodVersion() ?
                getString(R.string.frag_fav_title) : getString(R.string.frag_pantry_title));
        hideRightIcon();
        hideSaveIcon();
        showMenuCartIcon();
        showOptionMenu();
        setHeaderBarleftIcon(R.drawable.ic_sidemenu_menu);
        hideLogoutMenu();
        hideSearchMenu();
        hidePricesLabel();
        showSearchBarTop();
        showSecondaryTab();
        showTitleFilter();
        showTabBar();
        hideHeaderView();
        hideSortButton();
        hideFilterButton();
        userType = PreferenceHandler.readString(getActivity(), PreferenceHandler.USER_TYPE, "");
        // Only a user type equal to Constants.KEY_ROLE counts as a non-rep user, so the empty
        // default makes the user a rep.
        if (userType.equals(Constants.KEY_ROLE)) {
            isRepUser = false;
        } else {
            isRepUser = true;
        }
        floatingActionButton = mFavouriteListView.findViewById(R.id.fabAddFavList);
        mAllFeaturesResponse = (AllFeaturesResponse) Utilities.getInstance(getActivity()).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_FEATURE);
        floatingActionButton.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Light_0.ttf"));
        floatingActionButton.setOnClickListener(this);
        // The progress bar stays up until the presenter calls setAdapter or showMessage.
        showProgressbar();
        mFavouriteListPresentor = new FavouriteListPresentorImpl(getActivity(), this);
        mFavouriteListPresentor.getFavouriteLists();

        mFavouriteListPresentor.getCartCount(isRepUser);
        rvFavList = mFavouriteListView.findViewById(R.id.rvFavList);
        noFavList = mFavouriteListView.findViewById(R.id.noFavList);
        rvFavList.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        rvFavList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Keeps a reference to the activity's search view so it can be collapsed when a list is
        // opened.
        search(((MainActivity) getActivity()).getSearchView());

        customerFeatures = (GetCustomerFeatureResponse) Utilities.getInstance(getActivity()).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_CUSTOMER_FAETURE);
        // The add button and swipe-to-delete are enabled together, and only when the customer
        // features allow users to add pantry lists.
        if (customerFeatures != null && customerFeatures.getResult().getCustomerFeatures().isAllowUserToAddPantry()) {
            floatingActionButton.setVisibility(View.VISIBLE);
            floatingActionButton.setText(getString(allFeaturesResponse.getResult().getNonFoodVersion() ? R.string.add_fav : R.string.add_pantry_list));
            initSwipe();
        } else {
            floatingActionButton.setVisibility(View.GONE);
        }
        ((MainActivity) getActivity()).setItemsVisibility(true);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.fabAddFavList) {
            // Creation is allowed only when customer details exist and the first debtor is not on
            // hold under the allow-on-hold-posting setting. The entered name goes to the
            // presenter, which replies with goNext or samePantryExist.
            if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerDetails() != null &&
                    !customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(), allFeaturesResponse.getResult().getAllowOnHoldPostingOrder())) {

                CommonUtils.showAddFavListDialog(getActivity(), isCancelButtonVisible, new Callback() {
                    @Override
                    public void update(String name) {
                        showProgressbar();
                        mFavouriteListPresentor.validate(name, isRepUser);
                    }
                });

            } else {
                // On-hold or missing customer details: if browsing is disabled for held customers,
                // the message shows at once. Otherwise the name dialog still opens, but submitting
                // it only shows the same message.
                if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && !customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust()) {
                    showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                } else {
                    CommonUtils.showAddFavListDialog(getActivity(), isCancelButtonVisible, new Callback() {
                        @Override
                        public void update(String name) {
                            showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                        }
                    });
                }
            }
        }
        // The base class also receives every click, including clicks on the add button.
        super.onClick(view);
    }

    @Override
    public void goNext() {
        hideProgressbar();
        if (mAllFeaturesResponse.getResult().getNonFoodVersion()) {
    		showDialog(getString(R.string.app_name), getString(R.string.created_fav));
    	} else {
    		showDialog(getString(R.string.app_name), getString(R.string.created_pantry));
    	}
        // Reloads the lists so the new one appears. The presenter replies through setAdapter,
        // which hides the progress bar.
        mFavouriteListPresentor.getFavouriteLists();
    }

    @Override
    public void showMessage(String message) {
        hideProgressbar();
        // The message text is not shown; any failure to load falls back to the empty-list
        // placeholder.
        noFavList.setVisibility(View.VISIBLE);
        rvFavList.setVisibility(View.GONE);
    }

    @Override
    public void onSelectFavList(Integer pantryListID, String pantryListName) {
        hideProgressbar();
        Bundle bundle = new Bundle();
        bundle.putInt(Constants.KEY_PANTRY_ID, pantryListID);
        bundle.putString(Constants.KEY_PANTRY_NAME, pantryListName);
        Fragment pantrylist = new PantryListFragment();
        pantrylist.setArguments(bundle);
        replaceFragment(R.id.activity_main_container_frame, pantrylist, "PantryListFragment", true, getContext());

        // Any exception from collapsing the search view or updating the activity is only printed,
        // so the fragment replacement already requested still goes ahead.
        try {
            mSearchView.onActionViewCollapsed();
            ((MainActivity) getActivity()).setItemsVisibility(true);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void setAdapter(FavouriteListAdapter mFavouriteListAdapter, GetFavouriteListResponse mResult) {
        this.mResult = mResult;
        noFavList.setVisibility(View.GONE);
        rvFavList.setVisibility(View.VISIBLE);
        this.mFavouriteListAdapter = mFavouriteListAdapter;
        // With the favourite-list feature off, no list is shown. The first returned list opens
        // directly instead, and the progress bar is hidden in onSelectFavList.
        if (allFeaturesResponse.getResult().getFavoriteList()) {
            hideProgressbar();
            rvFavList.setAdapter(mFavouriteListAdapter);
        } else {
            onSelectFavList((mResult.getResult().get(0)).getPantryListID(), (mResult.getResult().get(0)).getPantryListName());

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

    @Override
    public void onFavListDeletedSuccessfully(String message) {
        hideProgressbar();
        // Removes the row at the position saved when it was swiped. For example, swiping the third
        // row stores 2 and removes index 2. The placeholder appears once the count drops to zero.
        mFavouriteListAdapter.removeItem(mPosition);
        if (mFavouriteListAdapter.getItemCount() < 1) {
            noFavList.setVisibility(View.VISIBLE);
            rvFavList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFavListDeletedFail(String message) {
        showToast(message, Toast.LENGTH_LONG);
        // The swiped row was already slid out, so it is put back at the same position.
        mFavouriteListAdapter.restoreItem(mPosition);
        hideProgressbar();
    }

    @Override
    public void getCount(Integer count) {
        cartCount(count);
    }

    private void initSwipe() {
        // No drag directions and only a left swipe, so rows can be swiped away but never
        // reordered; the true returned by onMove is never used.
        ItemTouchHelper.SimpleCallback simpleCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return true;
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                if (viewHolder != null) {
                    // Only the foreground layer is handed to the default UI helper, so it is the
                    // part that moves while the layer under it stays in place.
                    final View foregroundView = ((FavouriteListAdapter.Holder) viewHolder).viewForeground;
                    getDefaultUIUtil().onSelected(foregroundView);
                }
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                // Captured before the dialog opens; each later callback relies on this value.
                mPosition = viewHolder.getAdapterPosition();
                if (direction == ItemTouchHelper.LEFT) {
                    // The name in the prompt comes from mResult, while the ID sent for deletion
                    // comes from the adapter's list at the same position.
                    ShowDoubleButtonCustomDialog(getString(R.string.app_name), getActivity().getString(R.string.alert_favorite_list_delete) + " " + mResult.getResult().get(mPosition).getPantryListName() + " " + (allFeaturesResponse.getResult().getNonFoodVersion() ?
                            getActivity().getString(R.string.from_fav_list) : getActivity().getString(R.string.from_list)), new OnAlertDialogFragmentListener() {
                        @Override
                        public void onPositiveButtonClick(int fragmentTag) {

                            if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerDetails() != null &&
                                    !customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(), allFeaturesResponse.getResult().getAllowOnHoldPostingOrder())) {
                                showProgressbar();
                                // Same on-hold logic as the add button; here both browsing cases
                                // end in the browsing message and the row slides back in.
                                mFavouriteListPresentor.deleteFav(mFavouriteListAdapter.mCategoriesList.get(mPosition).getPantryListID());
                            } else if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && (!customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust() ||
                                    customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust())) {
                                mFavouriteListAdapter.restoreItem(mPosition);
                                showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                            }
                        }

                        @Override
                        public void onNegativeButtonClick(int fragmentTag) {
                            mFavouriteListAdapter.restoreItem(mPosition);
                        }

                        @Override
                        public void onNeutralizeButtonClick(int fragmentTag) {

                        }

                        @Override
                        public void onBackPress(int alertTagFlag) {

                        }

                        @Override
                        public void interfaceAttachError(int alertTagFlag, String mAttachingClass) {

                        }
                    }, 1);
                }
            }

            @Override
            public int convertToAbsoluteDirection(int flags, int layoutDirection) {
                return super.convertToAbsoluteDirection(flags, layoutDirection);
            }

            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                    final View foregroundView = ((FavouriteListAdapter.Holder) viewHolder).viewForeground;
                    // Only leftward offsets are drawn; a positive dX leaves the foreground where
                    // it is.
                    if (dX < 0) {
                        getDefaultUIUtil().onDraw(c, recyclerView, foregroundView, dX, dY, actionState, isCurrentlyActive);
                    }
                }
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                final View foregroundView = ((FavouriteListAdapter.Holder) viewHolder).viewForeground;
                // Resets the foreground layer after a swipe ends or is cancelled, so recycled rows
                // don't stay shifted.
                getDefaultUIUtil().clearView(foregroundView);
            }
        };
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleCallback);
        itemTouchHelper.attachToRecyclerView(rvFavList);
    }

    private void search(SearchView searchView) {
        mSearchView = searchView;
    }
}
