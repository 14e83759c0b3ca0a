/*
 * Shows the list of link notifications for the signed-in user. setContentView inflates the layout
 * and calls findView, which sets up the header bar, reads the user type and cached feature objects
 * from shared preferences, shows the progress bar and asks NotificationPresentorImpl to load the
 * list. The presenter answers through the NotificationView callbacks: setAdapter shows the list
 * and showMessage shows the empty-state text, and both hide the progress bar. A tap on a
 * notification comes back through readNotification, which sends a read request through the same
 * presenter.
 */
package com.welrilia.suncoast_wholesale.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrilia.suncoast_wholesale.PresentorImpl.NotificationPresentorImpl;
import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.activities.MainActivity;
import com.welrilia.suncoast_wholesale.adapters.NotificationAdapter;
import com.welrilia.suncoast_wholesale.base.BaseFragment;
import com.welrilia.suncoast_wholesale.model.AllFeaturesResponse;
import com.welrilia.suncoast_wholesale.model.GetCustomerFeatureResponse;
import com.welrilia.suncoast_wholesale.model.NotifyResponse;
import com.welrilia.suncoast_wholesale.presentor.NotificationListPresentor;
import com.welrilia.suncoast_wholesale.utils.Constants;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.utils.Utilities;
import com.welrilia.suncoast_wholesale.view.NotificationView;

public class LinkFragment extends BaseFragment implements NotificationView {

    private View mNotifyView;
    private RecyclerView rvNotifyList;
    private TextView noNotifyList;
    private Fragment mFragment;
    private NotificationListPresentor mNotifyListPresentor;
    private SearchView mSearchView;
    private int mPosition;
    private NotificationAdapter mNotifyAdapter;
    private AllFeaturesResponse mAllFeaturesResponse;
    private boolean isCancelButtonVisible = false;
    private String userType;
    private boolean isRepUser;
    /**
     * The last response handed over by the presenter in setAdapter; it is null until the first
     * successful load.
     */
    private NotifyResponse mResult;
    private GetCustomerFeatureResponse customerFeatures;
    private AllFeaturesResponse allFeaturesResponse;


    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ADJUST_PAN makes the host activity's window shift up instead of resizing when the
        // keyboard opens, and nothing here resets it when the fragment leaves.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Inflated without a parent, so the view is only returned here and not attached; the
        // caller is responsible for adding it.
        mNotifyView = inflater.inflate(R.layout.fragment_link, null);
        findView();
        return mNotifyView;
    }

    /**
     * This method is initializing the notification data
     */
    private void findView() {

        setHeaderBarTitle(getString(R.string.header_link));
        hideRightIcon();
        hideSaveIcon();
        showMenuCartIcon();
        showOptionMenu();
        setHeaderBarleftIcon(R.drawable.back);
        hideLogoutMenu();
        hideSearchMenu();
        // A missing user type reads as "", so only a stored value equal to Constants.KEY_ROLE
        // makes isRepUser false; an empty or any other value makes it true.
        userType = PreferenceHandler.readString(getActivity(), PreferenceHandler.USER_TYPE, "");
        if (userType.equals(Constants.KEY_ROLE)) {
            isRepUser = false;
        } else {
            isRepUser = true;
        }
        mAllFeaturesResponse = (AllFeaturesResponse) Utilities.getInstance(getActivity()).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_FEATURE);
        // The progress bar stays up until the presenter calls either showMessage or setAdapter,
        // which both hide it.
        showProgressbar();
        mNotifyListPresentor = new NotificationPresentorImpl(getActivity(), this);
        // The request starts before rvNotifyList and noNotifyList are looked up, so a callback that
        // reaches showMessage or setAdapter synchronously would touch null views.
        mNotifyListPresentor.getAllLinkNotifyList();

        rvNotifyList = mNotifyView.findViewById(R.id.rvNotifyList);
        noNotifyList = mNotifyView.findViewById(R.id.noNotifyList);
        // Items are laid out in one vertical column with a divider between rows.
        rvNotifyList.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        rvNotifyList.setLayoutManager(new LinearLayoutManager(getContext()));

        // The cast requires the host to be MainActivity; any other activity causes a
        // ClassCastException here.
        search(((MainActivity) getActivity()).getSearchView());

        customerFeatures = (GetCustomerFeatureResponse) Utilities.getInstance(getActivity()).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_CUSTOMER_FAETURE);
        ((MainActivity) getActivity()).setItemsVisibility(true);
        allFeaturesResponse = (AllFeaturesResponse) Utilities.getInstance(getActivity()).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_FEATURE);
    }

    @Override
    public void showMessage(String message) {
        hideProgressbar();
        noNotifyList.setVisibility(View.VISIBLE);
        rvNotifyList.setVisibility(View.GONE);
    }

    /**
     * This method is read the notification when user click over it
     *
     * @param notifyId
     */
    @Override
    public void readNotification(Integer notifyId) {
        showProgressbar();
        mNotifyListPresentor.readLinkNotification(notifyId);
    }

    /**
     * This method is used to show notification list to user
     *
     * @param adapter
     * @param mResult
     */
    @Override
    public void setAdapter(NotificationAdapter adapter, NotifyResponse mResult) {
        this.mResult = mResult;
        noNotifyList.setVisibility(View.GONE);
        rvNotifyList.setVisibility(View.VISIBLE);
        mNotifyAdapter = adapter;
        hideProgressbar();
        rvNotifyList.setAdapter(adapter);
        if (mResult != null) {
            MainActivity mainActivity = (MainActivity) getActivity();
            PreferenceHandler.readBoolean(getActivity(), "IS_PARENT", false);
        }
    }

    /**
     * Keeps a reference to the activity's search view
     *
     * @param searchItem
     */
    private void search(SearchView searchItem) {
        this.mSearchView = searchItem;
    }

}
