/*
 * Shows the signed-in user's notifications in a list that a presenter loads and hands back through
 * setAdapter, or through showMessage when there is nothing to show. findView sets up the header,
 * reads the user type and feature data from shared preferences, starts the load, then wires the
 * RecyclerView and the swipe handling. Swiping a row left opens a confirm dialog: confirming sends
 * a delete request for that row's id, and cancelling asks the adapter to put the row back.
 * mPosition carries the swiped row from the swipe callback to the dialog callbacks, and setAdapter
 * also pushes the unread count to the side menu.
 */
package com.welrilia.suncoast_wholesale.fragment;

import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrilia.suncoast_wholesale.PresentorImpl.NotificationPresentorImpl;
import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.activities.MainActivity;
import com.welrilia.suncoast_wholesale.adapters.NotificationAdapter;
import com.welrilia.suncoast_wholesale.base.BaseFragment;
import com.welrilia.suncoast_wholesale.interfaces.OnAlertDialogFragmentListener;
import com.welrilia.suncoast_wholesale.model.AllFeaturesResponse;
import com.welrilia.suncoast_wholesale.model.GetCustomerFeatureResponse;
import com.welrilia.suncoast_wholesale.model.NotifyResponse;
import com.welrilia.suncoast_wholesale.presentor.NotificationListPresentor;
import com.welrilia.suncoast_wholesale.utils.Constants;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.utils.Utilities;
import com.welrilia.suncoast_wholesale.view.NotificationView;
import com.welrilia.suncoast_wholesale.view.SideMenuView;

public class NotificationFragment extends BaseFragment implements NotificationView{
    private View mNotifyView;
    private NotificationListPresentor mNotifyListPresentor;
    private RecyclerView rvNotifyList;
    private TextView txtNoNotifications;
    private SearchView mSearchView;
    private NotificationAdapter mNotifyAdapter;
    private NotifyResponse mResult;
    private  boolean isCancelButtonVisible = false;
    private GetCustomerFeatureResponse customerFeatures;
    private String userType;
    private boolean isRepUser;
    private Fragment mFragment;
    private AllFeaturesResponse mAllFeaturesResponse;
    private AllFeaturesResponse allFeaturesResponse;
    /**
     * Adapter position of the last swiped row. onSwiped writes it and the dialog callbacks read it
     * later, so a second swipe before the first dialog is answered changes which row both buttons
     * act on.
     */
    private int mPosition;

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ADJUST_PAN pans the window instead of resizing it when the soft keyboard opens, so the
        // list keeps its size.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // The layout is inflated with a null parent, so the root view's layout_* attributes from
        // the XML are not applied.
        mNotifyView = inflater.inflate(R.layout.fragment_notification, null);
        findView();
        return mNotifyView;
    }

    private void findView() {
        setHeaderBarTitle(getString(R.string.header_notification));
        hideRightIcon();
        hideSaveIcon();
        showMenuCartIcon();
        showOptionMenu();
        setHeaderBarleftIcon(R.drawable.back);
        hideLogoutMenu();
        hideSearchMenu();

        //Check User
        userType = PreferenceHandler.readString(getActivity(), PreferenceHandler.USER_TYPE, "");
        // Any stored type other than Constants.KEY_ROLE counts as a rep user, including the empty
        // default when no type is stored.
        if (userType.equals(Constants.KEY_ROLE)){
            isRepUser = false;
        }else{
            isRepUser = true;
        }
        //Get features from local storage
        mAllFeaturesResponse = (AllFeaturesResponse) Utilities.getInstance(getActivity()).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_FEATURE);


        // The progress bar shown here is hidden only by the presenter's callbacks, showMessage or
        // setAdapter.
        showProgressbar();
        mNotifyListPresentor = new NotificationPresentorImpl(getActivity(), this);
        // The request goes out before rvNotifyList and txtNoNotifications are looked up. This
        // relies on the presenter answering asynchronously, because both callbacks touch those
        // views.
        mNotifyListPresentor.getAllNotifyList();
        rvNotifyList = mNotifyView.findViewById(R.id.rvNotifyList);
        txtNoNotifications = mNotifyView.findViewById(R.id.noNotifyList);
        rvNotifyList.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        rvNotifyList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The cast needs the host activity to be MainActivity. search only stores the activity's
        // SearchView and attaches no listener.
        search(((MainActivity) getActivity()).getSearchView());

        customerFeatures = (GetCustomerFeatureResponse) Utilities.getInstance(getActivity()).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_CUSTOMER_FAETURE);
        ((com.welrilia.suncoast_wholesale.activities.MainActivity)getActivity()).setItemsVisibility(true);
        allFeaturesResponse = (AllFeaturesResponse) Utilities.getInstance(getActivity()).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_FEATURE);

        // This must run after rvNotifyList is assigned, because the touch helper is attached to
        // it.
        initSwipe();
    }

    /**
     * The message text is not displayed. Any call switches the screen to the empty-list label.
     */
    @Override
    public void showMessage(String message) {
        hideProgressbar();
        txtNoNotifications.setVisibility(View.VISIBLE);
        rvNotifyList.setVisibility(View.GONE);
    }

    @Override
    public void readNotification(Integer notificationId) {
        showProgressbar();
        mNotifyListPresentor.readNotification(notificationId);
    }

    /**
     * The presenter builds the adapter. The fragment keeps it so the swipe handlers can read its
     * notification list and restore rows.
     */
    @Override
    public void setAdapter(NotificationAdapter mNotifyAdapter, NotifyResponse mResult) {
        this.mResult = mResult;
        txtNoNotifications.setVisibility(View.GONE);
        rvNotifyList.setVisibility(View.VISIBLE);
        this.mNotifyAdapter = mNotifyAdapter;
        hideProgressbar();
        rvNotifyList.setAdapter(mNotifyAdapter);
        // update the unread notification count in the side menu
        if (null != this.mResult){
            MainActivity activity = ((MainActivity)getActivity());
            boolean isParent = PreferenceHandler.readBoolean(getActivity(),"IS_PARENT",false);
            if (!isParent){
                ((SideMenuView)activity.mFragment).getNotificationCount(mResult.getResult().getTotalUnread());
            }
        }
    }

    private void initSwipe(){
        // Zero drag flags mean rows can't be dragged. LEFT is the only swipe direction the helper
        // reports.
        ItemTouchHelper.SimpleCallback simpleCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return true;
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // ItemTouchHelper passes a null holder when the gesture ends, so the foreground is
                // only selected while a row is active.
                if (viewHolder != null) {
                    final NotificationAdapter.Holder holderSwipe = (NotificationAdapter.Holder) viewHolder;
                    final RelativeLayout viewForeground = holderSwipe.viewForeground;
                    // Only the foreground layout is treated as the moving view, so the row's
                    // background stays in place behind it.
                    getDefaultUIUtil().onSelected(viewForeground);
                }
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                // The position is read now, while the holder is still bound, because the dialog
                // answers later.
                mPosition = viewHolder.getAdapterPosition();
                if (direction == ItemTouchHelper.LEFT) {
                    //Delete
                    ShowDoubleButtonCustomDialog(getString(R.string.app_name), getActivity().getString(R.string.alert_favorite_list_delete) + " this notification?", new OnAlertDialogFragmentListener() {
                        @Override
                        public void interfaceAttachError(int reqCode, String msg) {

                        }

                        @Override
                        public void onPositiveButtonClick(int requestCode) {
                            showProgressbar();
                            // The id is read from the adapter's list at the saved position. The
                            // list must still line up with the positions shown when the swipe
                            // happened.
                            mNotifyListPresentor.deleteNotification(mNotifyAdapter.mCategoriesList.getNotifications().get(mPosition).getId());
                        }

                        @Override
                        public void onNegativeButtonClick(int requestCode) {
                            // The swiped-away row stays hidden until the adapter restores it, so
                            // cancelling must call this.
                            mNotifyAdapter.restoreItem(mPosition);
                        }

                        @Override
                        public void onBackPress(int reqCode) {

                        }

                        @Override
                        public void onNeutralizeButtonClick(int reqCode) {

                        }
                    }, 1);
                }
            }

            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                    final NotificationAdapter.Holder holder = (NotificationAdapter.Holder) viewHolder;
                    final RelativeLayout viewForeground = holder.viewForeground;
                    // We can only use the itemView from the ViewHolder if we
                    // are extending the standard ViewHolder class.
                    //
                    // Since this is a custom view holder extending
                    // RecyclerView.ViewHolder, we need to access our content view specifically
                    if (dX < 0) {
                        // getDefaultUIUtil().onDraw is used to set the animation
                        getDefaultUIUtil().onDraw(c, recyclerView, viewForeground, dX, dY, actionState, isCurrentlyActive);
                    }
                }
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                NotificationAdapter.Holder holder = (NotificationAdapter.Holder) viewHolder;
                RelativeLayout viewForeground = holder.viewForeground;
                // This resets the foreground's translation and selection state once the swipe
                // finishes or the row is restored.
                getDefaultUIUtil().clearView(viewForeground);
            }

            @Override
            public int convertToAbsoluteDirection(int flags, int layoutDirection) {
                return super.convertToAbsoluteDirection(flags, layoutDirection);
            }

        };
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleCallback);
        itemTouchHelper.attachToRecyclerView(rvNotifyList);
    }

    private void search(SearchView mSearchView) {
        this.mSearchView = mSearchView;
    }
}
