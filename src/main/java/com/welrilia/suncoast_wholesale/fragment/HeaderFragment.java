package com.welrilia.suncoast_wholesale.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.activities.LoginActivity;
import com.welrilia.suncoast_wholesale.activities.MainActivity;
import com.welrilia.suncoast_wholesale.base.BaseFragment;
import com.welrilia.suncoast_wholesale.interfaces.OnAlertDialogFragmentListener;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;

/**
 * This fragment is used for creating header view of app.
 */
public class HeaderFragment extends BaseFragment {

    private View mHeaderView;
    private Toolbar mToolBar;
    private ImageView mRightIcon;
    private TextView mTitle;
    private ImageView mLeftIcon;
    ImageView mSaveRightIcon;

    boolean showingBackIcon = false;
    private EditText searchBar;

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The header view is inflated once and reused, so repeated calls keep the same listeners
        // and icon state instead of rebuilding the toolbar.
        if (mHeaderView == null) {
            mHeaderView = inflater.inflate(R.layout.frag_header, null);
            initializeComponents();
        }
        return mHeaderView;
    }

    /**
     * This method is used to initialize views.
     */
    private void initializeComponents() {
        mToolBar = mHeaderView.findViewById(R.id.frag_header_toolbar);
        mRightIcon = mToolBar.findViewById(R.id.frag_header_right_icon);
        mTitle = mToolBar.findViewById(R.id.frag_header_title);
        mLeftIcon = mToolBar.findViewById(R.id.frag_header_left_icon);
        mSaveRightIcon = mToolBar.findViewById(R.id.frag_header_icon);
        mRightIcon.setOnClickListener(this);
        mLeftIcon.setOnClickListener(this);
        mSaveRightIcon.setOnClickListener(this);
        // Start state: right icon hidden, save icon shown, no navigation icon, and the left icon
        // acts as logout until setLeftIcon says otherwise.
        mRightIcon.setVisibility(View.GONE);
        mSaveRightIcon.setVisibility(View.VISIBLE);
        mToolBar.setNavigationIcon(null);
        mToolBar.setNavigationOnClickListener(null);
        showingBackIcon=false;
        searchBar = mHeaderView.findViewById(R.id.category);
    }

    /**
     * This method sets the header title.
     *
     * @param title - set the title which is set int fragment.
     */
    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * This method is used to set icon.
     *
     * @param resourceId - id which is used for image.
     */
    public void setRightIcon(int resourceId) {
        mRightIcon.setImageDrawable(setVectorBackground(resourceId));
    }

    /**
     * This method is used to set icon.
     *
     * @param resourceId - id which is used for image.
     */
    public void setSaveRightIcon(int resourceId) {
        mSaveRightIcon.setImageDrawable(getResources().getDrawable(resourceId));
    }

    /**
     * This method is used to set background of header.
     *
     * @param color - color value applied to the toolbar.
     */
    @Override
    public void setHeaderBackground(int color) {
        // The argument is passed straight to setBackgroundColor, so it must be a color value, not
        // a color resource id.
        mToolBar.setBackgroundColor(color);
    }

    /**
     * This method is used to set left icon.
     *
     * @param resourceId - id which is used for image.
     */
    public void setLeftIcon(int resourceId) {
        // The back, logout and side-menu drawables install a navigation icon; any other id clears
        // it. The drawer is locked to swipes in every branch; the side-menu icon opens it by tap.
        if (resourceId == R.drawable.back) {
            showingBackIcon = true;
            ((MainActivity)getActivity()).lockDrawer();
            mToolBar.setNavigationIcon(resourceId);
            mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The toolbar's navigation button forwards to the left icon, so onClick
                    // handles both the same way and showingBackIcon picks back or logout.
                    mLeftIcon.callOnClick();
                }
            });
        } else if (resourceId== R.drawable.ic_logout_new){
            // Logout keeps showingBackIcon false, so a tap opens the logout confirmation instead
            // of going back.
            showingBackIcon = false;
            ((MainActivity)getActivity()).lockDrawer();
            mToolBar.setNavigationIcon(resourceId);
            mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mLeftIcon.callOnClick();
                }
            });
        } else if (resourceId == R.drawable.ic_sidemenu_menu) {
            showingBackIcon = false;
            ((MainActivity)getActivity()).lockDrawer();
            mToolBar.setNavigationIcon(resourceId);
            mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((MainActivity)getActivity()).OpenCloseDrawer();
                }
            });
        }else {
            ((MainActivity)getActivity()).lockDrawer();
            mToolBar.setNavigationIcon(null);
            mToolBar.setNavigationOnClickListener(null);
            showingBackIcon=false;
        }
    }

    public void setHeaderBackGroundColor(int colorResId, boolean enabled) {
        // Unlike setHeaderBackground, this takes a color resource id and resolves it; the enabled
        // flag is not used.
        mToolBar.setBackgroundColor(getResources().getColor(colorResId));
    }

    /**
     * This method is used to initialize the tool bar.
     *
     * @return - returns tool bar.
     */
    public Toolbar getToolbar() {
        // Padding and content insets are zeroed so custom toolbar children reach the edges before
        // the toolbar becomes the support action bar.
        mToolBar.setPadding(0, 0, 0, 0);
        mToolBar.setContentInsetsAbsolute(0, 0);
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolBar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
        return mToolBar;
    }


    /**
     * This is click listener which is used for handling header icon clicks.
     *
     * @param v - view which is clicked.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Left icon clicks only: with the back icon shown this acts as back, otherwise it asks
        // before logging out.
        if (v.getId() == R.id.frag_header_left_icon) {
            // back icon shown: navigate back
            if (showingBackIcon)
                getActivity().onBackPressed();
            else // otherwise ask to confirm logging out of the app
                ShowDoubleButtonCustomDialog(getString(R.string.app_name), getActivity().getString(R.string.alert_logout), new OnAlertDialogFragmentListener() {
                    @Override
                    public void interfaceAttachError(int requestCode, String errorMessage) {

                    }

                    @Override
                    public void onPositiveButtonClick(int requestCode) {
                        // Logout clears the saved time and the login flag before opening
                        // LoginActivity, and finishing this activity keeps back from returning to
                        // it.
                        PreferenceHandler.removeKey(getContext(), PreferenceHandler.KEY_SAVE_CURRENT_TIME);
                        PreferenceHandler.writeBoolean(getContext(), "IS_LOGIN", false);
                        Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                        getActivity().startActivity(loginIntent);
                        getActivity().finish();
                    }

                    @Override
                    public void onNegativeButtonClick(int requestCode) {

                    }

                    @Override
                    public void onNeutralizeButtonClick(int requestCode) {

                    }

                    @Override
                    public void onBackPress(int backPress) {

                    }
                }, 1);
        }

    }

    /**
     * This method hide the LeftIcon
     */
    public void hideLeftIconButton() {
        // Only the navigation icon is cleared; its click listener and showingBackIcon are left as
        // they were.
        mToolBar.setNavigationIcon(null);
    }

    /**
     * This method hide the RightIcon
     */
    public void hideRightIconButton() {
        mRightIcon.setVisibility(View.GONE);
    }

    /**
     * This method hide the hideRightSaveIconButton
     */
    public void hideRightSaveIconButton() {
        mSaveRightIcon.setVisibility(View.GONE);
    }

    /**
     * This method show the RightIcon
     */
    public void showRightIconButton() {
        mRightIcon.setVisibility(View.VISIBLE);
    }

    /**
     * This method show the RightSaveIcon
     */
    public void showSaveRightIconButton() {
        mSaveRightIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void showToolBar() {
        // These may run before the view is built, so a null toolbar is skipped.
        if (mToolBar != null)
            mToolBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideToolBar() {
        if (mToolBar != null)
            mToolBar.setVisibility(View.GONE);
    }

    public void setToolbarVisibility(boolean visible) {
        if (visible) showToolBar();
        else hideToolBar();
    }

    public void setHeaderVisibility(int flag) {
    }

    @Override
    public void setHeaderBarLineVisibility(int flag) {
    }

    public interface OnBackIconClick {
        public void onClick();
    }


}
