/*
 * Runs the sales rep home screen. It is one activity with a toolbar, a search action view, an
 * options menu and a single fragment container into which the customer, search, cart, notes and
 * barcode screens are swapped. At creation it reads cached feature flags from shared preferences.
 * Those flags decide which fragment becomes the root once the menu is built and how the back
 * button treats the root screen. Fragments drive the toolbar through public show and hide methods
 * that toggle menu items and record boolean flags, which setItemsVisibility reads later to restore
 * items after search closes. The activity also holds data shared between fragments (customer
 * profile, comment, run numbers, invoice id) and forwards pantry-list callbacks to the current
 * fragment.
 */
package com.welrilia.suncoast_wholesale.activities;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.LayerDrawable;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.base.BaseActionBarActivityClass;
import com.welrilia.suncoast_wholesale.fragment.AllNotesFragment;
import com.welrilia.suncoast_wholesale.fragment.BarcodeScanAllowPermissionFragment;
import com.welrilia.suncoast_wholesale.fragment.SalesRepCartFragment;
import com.welrilia.suncoast_wholesale.fragment.SalesRepCustomerFragment;
import com.welrilia.suncoast_wholesale.fragment.SalesRepPantryListFragment;
import com.welrilia.suncoast_wholesale.fragment.SalesRepSearchScreen;
import com.welrilia.suncoast_wholesale.interfaces.OnAlertDialogFragmentListener;
import com.welrilia.suncoast_wholesale.location.CustomLocationListener;
import com.welrilia.suncoast_wholesale.location.LocationUtilClass;
import com.welrilia.suncoast_wholesale.model.AllFeaturesResponse;
import com.welrilia.suncoast_wholesale.model.GetCustomerCommentResponse;
import com.welrilia.suncoast_wholesale.model.GetRepCustomerResponse;
import com.welrilia.suncoast_wholesale.utils.Constants;
import com.welrilia.suncoast_wholesale.utils.DialogUtils;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.utils.Utilities;
import com.welrilia.suncoast_wholesale.view.ChangeOrderValueCallBack;
import com.welrilia.suncoast_wholesale.view.CustomerInfoHideDetailCallBack;
import com.welrilia.suncoast_wholesale.view.CustomerView;
import com.welrilia.suncoast_wholesale.view.SalesRepPantryListCallBack;
import com.welrilia.suncoast_wholesale.view.SalesRepSearchProductView;

import java.util.ArrayList;

/**
 * Acts as the customer-detail callback target so that other screens can reach the pantry list
 * fragment through the activity. It is also the location listener passed to LocationUtilClass.
 */
public class HomeActivity extends BaseActionBarActivityClass implements CustomerInfoHideDetailCallBack,CustomLocationListener {
    public SearchView mSearchView;
    private AppCompatImageView imageView;
    private Toolbar mToolbar;
    /**
     * Null until onCreateOptionsMenu runs. Most toggles below check for null, so a call made
     * before the menu exists changes neither the item nor its flag.
     */
    private Menu menu;
    /**
     * Records what fragments last asked for, so setItemsVisibility can restore cart and logout
     * after search collapses without re-showing an item a fragment had hidden.
     */
    private boolean isBarcodeMenuIconVisible, isCartMenuIconVisible,
            isCopyMenuIconVisible, isLatestSpecialIconVisible, isRepMenuIconVisible, isLogoutMenuIconVisible;
    private boolean isInitialSearchClose;
    /**
     * Registered by a fragment through setOnRightIconClick and called when the copyPantry item is
     * selected. While it is null, that selection does nothing.
     */
    private OnRightIconClick onRightIconClick;
    private TextView titleName;
    private boolean isGlobalSearch = true;
    private GetRepCustomerResponse.Customer mCustomerData;
    /**
     * Feed the email and download dialogs in onOptionsItemSelected. Both start at 0, and invoiceID
     * is changed through setInvoiceID.
     */
    int pantryID = 0, invoiceID = 0;
    private ChangeOrderValueCallBack mChangeOrderValueCallBack;
    private GetCustomerCommentResponse.Result mResult;
    /**
     * Read once in onCreate. Every later use checks for null, so a missing cache leads to the
     * customer list as root and no location updates.
     */
    private AllFeaturesResponse allFeaturesResponse;
    private LocationUtilClass mLocationUtilClass;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window instead of resizing it when the keyboard opens, so the toolbar and
        // fragment layout keep their size.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.login_white));
        window.setNavigationBarColor(getResources().getColor(R.color.colorPrimary));
        setContentView(R.layout.activity_home);
        // Deserialises the feature object stored under KEY_FEATURE. The result may be null when
        // nothing has been stored yet.
        allFeaturesResponse = (AllFeaturesResponse) Utilities.getInstance(this).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_FEATURE);
        titleName = findViewById(R.id.titleName);
        imageView = findViewById(R.id.imageView);
        mToolbar = findViewById(R.id.mToolbar);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        if (imageView != null) {
            // The left toolbar icon routes to onClick below, which behaves as a back button.
            imageView.setOnClickListener(this);
        }
        // createFromAsset fails if the font file is not present in the app's assets.
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "Roboto-Medium_0.ttf");
        titleName.setTypeface(custom_font);
        String userType = PreferenceHandler.readString(HomeActivity.this, PreferenceHandler.USER_TYPE, "");
        // Location updates start only when the stored user type differs from Constants.KEY_ROLE, a
        // feature object is cached, and its capture-location flag is set.
        if (!userType.equals(Constants.KEY_ROLE) && allFeaturesResponse != null && allFeaturesResponse.getResult() != null
                && allFeaturesResponse.getResult().getCaptureSalesRepLocation()) {
            getLocationUpdates();
        }
    }

    public void setHeaderTitle(String title) {
        titleName.setText(title);
    }

    /**
     * Takes a drawable resource id for the left toolbar icon.
     */
    public void setLeftIcon(int i) {
        imageView.setImageResource(i);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        this.menu = menu;
        getMenuInflater().inflate(R.menu.main2, menu);
        // Email, notes, download and stat start hidden, and screens turn them on later. For
        // example, showDownloadView reveals download.
        this.menu.findItem(R.id.email).setVisible(false);
        this.menu.findItem(R.id.notes).setVisible(false);
        this.menu.findItem(R.id.download).setVisible(false);
        this.menu.findItem(R.id.stat).setVisible(false);
        // The root fragment is chosen here rather than in onCreate, and only when the container is
        // empty, so a fragment already in place is not replaced if the menu is rebuilt. Both
        // Boolean flags are null-checked before unboxing. If both are true, the root is
        // SalesRepSearchScreen. If either is false or null, it is SalesRepCustomerFragment.
        if (getSupportFragmentManager().findFragmentById(R.id.activity_main_container_frame) == null
                && allFeaturesResponse != null && allFeaturesResponse.getResult() != null
                && allFeaturesResponse.getResult().getRepProductBrowsing() != null
                && allFeaturesResponse.getResult().getAdvancedPantry() != null
                && allFeaturesResponse.getResult().getRepProductBrowsing()
                && allFeaturesResponse.getResult().getAdvancedPantry()) {
            replaceFragment(R.id.activity_main_container_frame, new SalesRepSearchScreen(), "SalesRepSearchScreen", false, HomeActivity.this);
        } else if (getSupportFragmentManager().findFragmentById(R.id.activity_main_container_frame) == null) {
            replaceFragment(R.id.activity_main_container_frame, new SalesRepCustomerFragment(), "SalesRepCustomerFragment", false, HomeActivity.this);
        }
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // mSearchView is assigned only here. Methods that use it, such as clesrSearchFocus and
        // getSearchView, depend on the menu having been created first.
        mSearchView = (SearchView) menu.findItem(R.id.search).getActionView();
        // Links the view to the searchable configuration declared for this activity's component,
        // so submitted queries go through the SearchManager.
        mSearchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        mSearchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Replaces the support library's default magnifier image with the app's own search icon.
        ImageView searchButton = mSearchView.findViewById(androidx.appcompat.R.id.search_button);
        searchButton.setImageResource(R.drawable.ic_search_icon);
        AppCompatResources.getDrawable(this, R.drawable.ic_search_icon);
        // When search expands, the other items are hidden and focus is taken so that typing goes
        // into the query field. Collapsing later calls setItemsVisibility(true) to bring them
        // back.
        mSearchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setItemsVisibility(false);
                mSearchView.setFocusable(true);
                mSearchView.requestFocusFromTouch();
            }
        });
        return true;
    }

    /**
     * Walks every menu item except search and relies on the flags set by the show and hide
     * methods. copyPantry is hidden whenever its flag is set, whatever the argument. Cart and
     * logout follow the argument only while their flags are true. Any item whose flag is false,
     * and any other item, keeps its current visibility. For example, visible=true with the cart
     * flag true and the logout flag false shows cart and leaves logout untouched.
     */
    public void setItemsVisibility(boolean visible) {
        for (int i = 0; i < menu.size(); ++i) {
            MenuItem item = menu.getItem(i);
            // The search item is matched by object identity against the menu's own search item, so
            // its visibility is never changed here.
            if (item != menu.findItem(R.id.search)) {
                if (item.getItemId() == R.id.copyPantry && isCopyMenuIconVisible) {
                    item.setVisible(false);
                } else if (item.getItemId() == R.id.cart && isCartMenuIconVisible) {
                    item.setVisible(visible);
                } else if (item.getItemId() == R.id.logout && isLogoutMenuIconVisible) {
                    item.setVisible(visible);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.imageView) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.activity_main_container_frame);
            // onBackPressed here goes through the overridden logic below, so on a root customer
            // list it shows the exit dialog instead of popping.
            if (fragment != null && !(fragment instanceof SalesRepSearchScreen)) {
                onBackPressed();
            }
            try {
                mSearchView.onActionViewCollapsed();
                setItemsVisibility(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void getLocationUpdates() {
        // Registers this activity as the listener on the shared LocationUtilClass instance before
        // listening starts.
        mLocationUtilClass = LocationUtilClass.getInstance(HomeActivity.this,this,false);
        mLocationUtilClass.startLocationListener();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.copyPantry) {
            if (onRightIconClick != null) {
                onRightIconClick.onRightClick();
            }
        } else if (id == R.id.cart) {
            replaceFragment(R.id.activity_main_container_frame, new SalesRepCartFragment(), "SalesRepCartFragment", true, HomeActivity.this);
        } else if (id == R.id.scanBarcode) {
            // The barcode screen is reached through a permission fragment. Arguments must be
            // attached before replaceFragment adds it, so the fragment can read them when it is
            // created.
            Bundle args = new Bundle();
            args.putBoolean(Constants.KES_SALES_REP, true);
            BarcodeScanAllowPermissionFragment permissionFragment = new BarcodeScanAllowPermissionFragment();
            permissionFragment.setArguments(args);
            replaceFragment(R.id.activity_main_container_frame, permissionFragment, "BarcodeScanAllowPermissionFragment", true, HomeActivity.this);
        } else if (id == R.id.logout) {
            // Only the positive button acts. It clears the IS_LOGIN flag, opens LoginActivity and
            // finishes this activity so back cannot return here. The other callbacks leave the
            // dialog's dismissal as the only effect.
            Utilities.getInstance(HomeActivity.this).showDoubleOptionCustomAlertDialog(getString(R.string.app_name), getString(R.string.alert_logout), new OnAlertDialogFragmentListener() {
                @Override
                public void onPositiveButtonClick(int requestCode) {
                    PreferenceHandler.writeBoolean(HomeActivity.this, "IS_LOGIN", false);
                    Intent intent = new Intent(HomeActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onNegativeButtonClick(int requestCode) {

                }

                @Override
                public void onNeutralizeButtonClick(int requestCode) {
                /*another button clicked */
                }

                @Override
                public void onBackPress(int requestCode) {
                /*alert box back pressed from device */
                }

                @Override
                public void interfaceAttachError(int requestCode, String error) {
                }
            }, 1);
        } else if (id == R.id.email) {
            // Email sends using the pantry id, and download below uses the invoice id. Both are
            // read at the moment of selection.
            DialogUtils.sendCustomerCopyPopup(HomeActivity.this, getPantryID());
        } else if (id == R.id.download) {
            DialogUtils.sendInvoiceCopyPopup(HomeActivity.this, getInvoiceID());
        } else if (id == R.id.notes) {
            replaceFragment(R.id.activity_main_container_frame, new AllNotesFragment(), "AllNotesFragment", true, HomeActivity.this);
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * The flag and the item change together, so a later setItemsVisibility(true) will not bring
     * the cart back.
     */
    public void hideMenuCartIcon() {
        if (menu != null) {
            isCartMenuIconVisible = false;
            menu.findItem(R.id.cart).setVisible(false);
        }
    }

    public void showCopyMenuIcon() {
        if (menu != null) {
            isCopyMenuIconVisible = true;
            menu.findItem(R.id.copyPantry).setVisible(false);
        }
    }

    /**
     * Setting the flag lets setItemsVisibility re-show the cart after a search collapses.
     */
    public void showMenuCartIcon() {
        if (menu != null) {
            isCartMenuIconVisible = true;
            menu.findItem(R.id.cart).setVisible(true);
        }
    }

    public void hideCopyMenuIcon() {
        if (menu != null) {
            isCopyMenuIconVisible = false;
            menu.findItem(R.id.copyPantry).setVisible(false);
        }
    }

    public void showOptionsMenu() {
        if (menu != null) {
            isLatestSpecialIconVisible = false;
            menu.findItem(R.id.options).setVisible(false);
        }
    }

    public void hideOptionsMenu() {
        if (menu != null) {
            isLatestSpecialIconVisible = false;
            menu.findItem(R.id.options).setVisible(false);
        }
    }

    /**
     * With the flag true, logout is hidden while search is expanded and shown again when it
     * collapses.
     */
    public void showLogoutMenu() {
        if (menu != null) {
            isLogoutMenuIconVisible = true;
            menu.findItem(R.id.logout).setVisible(true);
        }
    }

    public void hideLogoutMenu() {
        if (menu != null) {
            isLogoutMenuIconVisible = false;
            menu.findItem(R.id.logout).setVisible(false);
        }
    }

    public void showBarcodeMenu() {
        if (menu != null) {
            isBarcodeMenuIconVisible = true;

            menu.findItem(R.id.scanBarcode).setVisible(false);
        }
    }

    public void hideBarcodeMenu() {
        if (menu != null) {
            isBarcodeMenuIconVisible = false;
            menu.findItem(R.id.scanBarcode).setVisible(false);
        }
    }

    public void showImageView() {
        imageView.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike most toggles, this one has no null check, so it needs onCreateOptionsMenu to have run
     * already.
     */
    public void hideSearchView() {
        menu.findItem(R.id.search).setVisible(false);
    }

    public void showSearchView() {
        if (menu != null) {
            menu.findItem(R.id.search).setVisible(true);
        }
    }

    /**
     * Reveals the item that opens the invoice copy dialog for getInvoiceID.
     */
    public void showDownloadView() {
        if (menu != null) {
            menu.findItem(R.id.download).setVisible(true);
        }
    }

    public void hideDownloadView() {
        if (menu != null) {
            menu.findItem(R.id.download).setVisible(false);
        }
    }

    @Override
    public void hideCustomerDetail(boolean isToHide) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.activity_main_container_frame);
        if (fragment != null && fragment instanceof SalesRepPantryListFragment) {
            ((SalesRepPantryListCallBack) fragment).hideDetails(isToHide);
        }
    }

    @Override
    public void sentCartId(int cart_id) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.activity_main_container_frame);
        if (fragment != null && fragment instanceof SalesRepPantryListFragment) {
            ((SalesRepPantryListCallBack) fragment).sendCardId(cart_id);
        }
    }

    /**
     * A count above zero gives a badged icon, for example 3 draws a bitmap showing "3". Zero or
     * less restores the plain cart icon. The count is unboxed, so null throws, and the menu must
     * already exist. The order value is forwarded to the registered callback whatever the count.
     */
    public void setCartCount(Integer count, Double orderValue) {
        if (count > 0) {
            menu.findItem(R.id.cart).setIcon(buildCounterDrawable(count));
        } else {
            menu.findItem(R.id.cart).setIcon(R.drawable.ic_if_cart);
        }
        if (mChangeOrderValueCallBack != null) {
            mChangeOrderValueCallBack.setOrderValue(orderValue);
        }
    }

    /**
     * Like setCartCount, this needs the menu to exist already.
     */
    public void clearCartCount() {
        menu.findItem(R.id.cart).setIcon(R.drawable.ic_if_cart);
    }


    // Renders the cart icon with the item count badge into a bitmap for the menu item.
    private BitmapDrawable buildCounterDrawable(Integer count) {
        // Inflated with no parent, then measured with UNSPECIFIED specs so it takes its natural
        // size, and laid out at that size so the drawing cache has content. The cache is copied
        // into a new bitmap before it is turned off again.
        View view = LayoutInflater.from(this).inflate(R.layout.counter_menu_item, null);
        LayerDrawable icon = (LayerDrawable) getResources().getDrawable(R.drawable.ic_cart_counter);
        ImageView iv = view.findViewById(R.id.ivIcon);
        iv.setImageDrawable(icon);
        // With a null or non-positive count, the counter text keeps whatever the layout defines.
        if (count != null && count > 0) {
            TextView tv = view.findViewById(R.id.tvCounter);
            tv.setText(String.valueOf(count));
        }
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(android.view.View.DRAWING_CACHE_QUALITY_HIGH);
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        return new BitmapDrawable(getResources(), bitmap);
    }

    @Override
    public boolean onSupportNavigateUp() {
        showMenuRepIcon();
        finish();
        return true;
    }

    /**
     * Needs the menu, and so mSearchView, to have been created.
     */
    public void clesrSearchFocus() {
        mSearchView.clearFocus();
    }

    public void hideToolbar() {
        mToolbar.setVisibility(View.GONE);
    }

    public void showToolBar() {
        mToolbar.setVisibility(View.VISIBLE);
    }

    public SearchView getSearchView() {
        return mSearchView;
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.activity_main_container_frame);
        // Back handling has two modes that follow the same feature flags used to pick the start
        // screen. With product browsing and advanced pantry on, the search screen is the root and
        // asks before exiting; otherwise the customer list is the root.
        if (allFeaturesResponse != null && allFeaturesResponse.getResult() != null
                && allFeaturesResponse.getResult().getRepProductBrowsing() != null
                && allFeaturesResponse.getResult().getAdvancedPantry() != null
                && allFeaturesResponse.getResult().getRepProductBrowsing()
                && allFeaturesResponse.getResult().getAdvancedPantry()) {
            // On the root search screen, back asks before finishing, using request code 101. Only
            // the positive button closes the app.
            if (fragment != null && fragment instanceof SalesRepSearchScreen) {
                Utilities.getInstance(HomeActivity.this).showDoubleOptionCustomAlertDialog(getString(R.string.app_name), getString(R.string.exit_app), new OnAlertDialogFragmentListener() {
                    @Override
                    public void onPositiveButtonClick(int requestCode) {
                        finish();
                    }

                    @Override
                    public void onNegativeButtonClick(int requestCode) {

                    }

                    @Override
                    public void onNeutralizeButtonClick(int requestCode) {
                /*another button clicked */
                    }

                    @Override
                    public void onBackPress(int requestCode) {
                /*alert box back pressed from device */
                    }

                    @Override
                    public void interfaceAttachError(int requestCode, String error) {
                    }
                }, 101);
            } else {
                // Non-root screens are handed to the base class helper for this container rather
                // than to the default activity back handling.
                onBackPress(R.id.activity_main_container_frame);

            }

            // Whichever branch ran, an open search is collapsed and the toolbar items restored.
            // The try block absorbs failures such as a null mSearchView.
            try {
                mSearchView.onActionViewCollapsed();
                setItemsVisibility(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Without both product browsing and advanced pantry, the customer list is the root
            // screen and gets the same exit confirmation.
            if (fragment != null && fragment instanceof SalesRepCustomerFragment) {
                Utilities.getInstance(HomeActivity.this).showDoubleOptionCustomAlertDialog(getString(R.string.app_name), getString(R.string.exit_app), new OnAlertDialogFragmentListener() {
                    @Override
                    public void onPositiveButtonClick(int requestCode) {
                        finish();
                    }

                    @Override
                    public void onNegativeButtonClick(int requestCode) {

                    }

                    @Override
                    public void onNeutralizeButtonClick(int requestCode) {
                /*another button clicked */
                    }

                    @Override
                    public void onBackPress(int requestCode) {
                /*alert box back pressed from device */
                    }

                    @Override
                    public void interfaceAttachError(int requestCode, String error) {
                    }
                }, 101);
            } else {
                // Screens other than the customer list use the default activity back, which pops
                // the fragment back stack or finishes when it is empty.
                super.onBackPressed();
            }
            try {
                mSearchView.onActionViewCollapsed();
                setItemsVisibility(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    public void hideMenuRepIcon() {
        // Hides the email and notes items and records the flag. A call before the menu exists
        // changes nothing.
        if (menu != null) {
            isRepMenuIconVisible = false;
            menu.findItem(R.id.email).setVisible(false);
            menu.findItem(R.id.notes).setVisible(false);
        }
    }

    public void showMenuRepIcon() {
        if (menu != null) {
            isRepMenuIconVisible = true;
            menu.findItem(R.id.email).setVisible(false);
            menu.findItem(R.id.notes).setVisible(false);
        }
    }

    /**
     * After this, getCustomerComment returns null until setCustomerComment is called again.
     */
    public void clearCustomerComment() {
        mResult = null;
    }


    /**
     * Implemented by a fragment that wants to handle taps on the copyPantry menu item.
     */
    public interface OnRightIconClick {
        void onRightClick();
    }


    public void setOnRightIconClick(OnRightIconClick onRightClickListner) {
        onRightIconClick = onRightClickListner;
    }

    /**
     * The activity holds this profile so that fragments replaced in the container can read it back
     * through getCustomerProfile.
     */
    public void setCustomerProfileData(GetRepCustomerResponse.Customer customer) {
        mCustomerData = customer;
    }

    public int getPantryID() {
        return pantryID;
    }

    public int getInvoiceID() {
        return invoiceID;
    }

    public void setInvoiceID(int invoiceID) {
        this.invoiceID = invoiceID;
    }

    public void setCustomerComment(GetCustomerCommentResponse.Result result) {
        mResult = result;
    }

    public GetCustomerCommentResponse.Result getCustomerComment() {
        return mResult;
    }

    public GetRepCustomerResponse.Customer getCustomerProfile() {
        return mCustomerData;
    }

    private SalesRepPantryListCallBack mSalesRepPantryListCallBack;

    /**
     * Each registration replaces the previous listener, so only one of each kind is held at a
     * time.
     */
    public void onPantryListListerner(SalesRepPantryListCallBack mInterFace) {
        mSalesRepPantryListCallBack = mInterFace;
    }

    private SalesRepSearchProductView mSalesRepSearchProductView;

    public void onSearchProductListerner(SalesRepSearchProductView mInterFace) {
        mSalesRepSearchProductView = mInterFace;
    }

    private CustomerView mCustomerView;

    public void onCustomerListerner(CustomerView mInterFace) {
        mCustomerView = mInterFace;
    }

    private ArrayList<String> mRunNumberList;

    /**
     * Keeps the caller's list itself rather than a copy, so later changes by the caller show
     * through getRepRunNumber.
     */
    public void setRepRunNumber(ArrayList<String> mArrayList) {
        mRunNumberList = mArrayList;
    }

    public ArrayList<String> getRepRunNumber() {
        return mRunNumberList;
    }

    /**
     * setCartCount passes its order value to this callback. Registering null stops that
     * forwarding.
     */
    public void onChangeOrderValueListerner(ChangeOrderValueCallBack mInterFace) {
        mChangeOrderValueCallBack = mInterFace;
    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onConnectionFailed() {

    }
}
