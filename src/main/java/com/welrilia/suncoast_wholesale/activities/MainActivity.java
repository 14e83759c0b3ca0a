/*
 * Hosts every screen of the ordering app inside one activity, built around a header fragment, a
 * side drawer, a main fragment container, a bottom tab bar, a secondary strip of category,
 * specials and new-arrival buttons, and a slide-in latest-specials panel. Fragments swap
 * themselves in through replaceFragment and then call the public show and hide methods here to set
 * up the chrome around them: search bar, tabs, header, sort and filter buttons, and menu items.
 * Feature flags are read from shared preferences as two cached responses, and they decide which
 * controls appear. The options menu does not exist until onCreateOptionsMenu runs after onCreate,
 * so the field holding it stays null until then, and that same callback also places the first
 * screen. onBackPressed routes back navigation by the current fragment's tag, the user type and
 * the fragments registered through setSelectedFragment.
 */
package com.welrilia.suncoast_wholesale.activities;

import android.app.Dialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.FirebaseMessaging;
import com.welrilia.suncoast_wholesale.PresentorImpl.LatestSpecialPresentorImpl;
import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.adapters.AllFavouriteListAdapter;
import com.welrilia.suncoast_wholesale.adapters.FilterAdapterLatestSpecial;
import com.welrilia.suncoast_wholesale.adapters.LatestSpecialAdapter;
import com.welrilia.suncoast_wholesale.adapters.ShowFavouriteListAdapter;
import com.welrilia.suncoast_wholesale.adapters.ShowFilterAdapter;
import com.welrilia.suncoast_wholesale.api.ApiEndpointInterface;
import com.welrilia.suncoast_wholesale.api.RetroUtils;
import com.welrilia.suncoast_wholesale.base.BaseActionBarActivityClass;
import com.welrilia.suncoast_wholesale.fragment.BarcodeScanAllowPermissionFragment;
import com.welrilia.suncoast_wholesale.fragment.CategoriesFragment;
import com.welrilia.suncoast_wholesale.fragment.ChildCustomerFragment;
import com.welrilia.suncoast_wholesale.fragment.CommonPdfFragment;
import com.welrilia.suncoast_wholesale.fragment.DatePickerFragment;
import com.welrilia.suncoast_wholesale.fragment.FavouriteList;
import com.welrilia.suncoast_wholesale.fragment.GetCustomerCommentFragment;
import com.welrilia.suncoast_wholesale.fragment.HeaderFragment;
import com.welrilia.suncoast_wholesale.fragment.InvoicesFragment;
import com.welrilia.suncoast_wholesale.fragment.MyCartFragment;
import com.welrilia.suncoast_wholesale.fragment.NewArrivalsFragment;
import com.welrilia.suncoast_wholesale.fragment.OrderDetailFragment;
import com.welrilia.suncoast_wholesale.fragment.OrderHistoryFragment;
import com.welrilia.suncoast_wholesale.fragment.PantryListFragment;
import com.welrilia.suncoast_wholesale.fragment.PantryListLatestSpecialFragment;
import com.welrilia.suncoast_wholesale.fragment.PdfViewFragment;
import com.welrilia.suncoast_wholesale.fragment.ProductDetailFragment;
import com.welrilia.suncoast_wholesale.fragment.ProductListFragment;
import com.welrilia.suncoast_wholesale.fragment.ProfileFragment;
import com.welrilia.suncoast_wholesale.fragment.SalesRepCustomerFragment;
import com.welrilia.suncoast_wholesale.fragment.SearchFragment;
import com.welrilia.suncoast_wholesale.fragment.SearchViewFragment;
import com.welrilia.suncoast_wholesale.fragment.SideMenuFragment;
import com.welrilia.suncoast_wholesale.fragment.TargetMarketingFragment;
import com.welrilia.suncoast_wholesale.fragment.TrackOrder;
import com.welrilia.suncoast_wholesale.fragment.WelcomeMessageFragment;
import com.welrilia.suncoast_wholesale.interfaces.OnAlertDialogFragmentListener;
import com.welrilia.suncoast_wholesale.model.AllFeaturesResponse;
import com.welrilia.suncoast_wholesale.model.FilterResponse;
import com.welrilia.suncoast_wholesale.model.GetCustomerCommentResponse;
import com.welrilia.suncoast_wholesale.model.GetCustomerFeatureResponse;
import com.welrilia.suncoast_wholesale.model.GetFavouriteListParam;
import com.welrilia.suncoast_wholesale.model.GetFavouriteListResponse;
import com.welrilia.suncoast_wholesale.model.GetOrderHistoryResponse;
import com.welrilia.suncoast_wholesale.model.GetProductListParam;
import com.welrilia.suncoast_wholesale.model.GetProductListResponse;
import com.welrilia.suncoast_wholesale.model.HelpResponse;
import com.welrilia.suncoast_wholesale.model.LatestSpecialResponse;
import com.welrilia.suncoast_wholesale.model.SessionTimeOutError;
import com.welrilia.suncoast_wholesale.utils.CommonUtils;
import com.welrilia.suncoast_wholesale.utils.Constants;
import com.welrilia.suncoast_wholesale.utils.DialogUtils;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.utils.Utilities;
import com.welrilia.suncoast_wholesale.utils.customEditText;
import com.welrilia.suncoast_wholesale.view.AddFavItemCallBack;
import com.welrilia.suncoast_wholesale.view.Callback;
import com.welrilia.suncoast_wholesale.view.CustomerView;
import com.welrilia.suncoast_wholesale.view.DatePickerDialogCallBack;
import com.welrilia.suncoast_wholesale.view.LatestSpecialCallBack;
import com.welrilia.suncoast_wholesale.view.LatestSpecialView;
import com.welrilia.suncoast_wholesale.view.SideMenuView;

import java.util.Date;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Acts as the view for the latest-specials presenter and as the callback target for several
 * fragments. Only some of the interface methods below have bodies. Those are the image update,
 * fragment registration, the date-picker hand-off, the latest-special result, progress hiding and
 * messages.
 */
public class MainActivity extends BaseActionBarActivityClass implements Callback, DatePickerDialogCallBack, LatestSpecialView, CategoriesFragment.BackPressHandle {
    private static final String TAG = "MyFirebaseMsgService";
    /**
     * Holds the side menu fragment created in onCreate with the launching intent's extras. It is
     * not attached until onCreateOptionsMenu places it in the side menu container. update() casts
     * it to SideMenuView to refresh its image.
     */
    public Fragment mFragment;
    /**
     * Last address id passed to setAddressId. The same value is also persisted under the
     * "ADDED_ADDRESS" preference key.
     */
    Integer addressID = 0;
    /**
     * Invoice id set by a fragment through setInvoiceID. The download menu item reads it to send
     * an invoice copy, and it stays 0 until a fragment sets it.
     */
    int invoiceID = 0;
    private boolean productDateNotShown;
    /**
     * Copied into the arguments of every SearchViewFragment opened from the on-screen search
     * button or the expanded search view.
     */
    private boolean isFromAddItemToDefaultPantry;
    private CustomerView mCustomerView;
    /**
     * Receiver for the latest-specials result, registered by setLatestSpecialListener. While it is
     * null, showLatestSpecialResult only caches the result.
     */
    private LatestSpecialCallBack mLatestSpecialCallBack;
    /**
     * Most recent latest-specials result from the presenter. It is serialized into the panel
     * fragment's arguments when the panel opens, and it is still null if the presenter has not
     * answered yet.
     */
    private LatestSpecialResponse.Result mLatestSpecialResult;
    /**
     * Customer feature flags read from the same preference key as customerFeatures. Unlike
     * customerFeatures, this copy is re-read each time the cart menu item is pressed, and it gates
     * the menu items.
     */
    private GetCustomerFeatureResponse mCustomerFeatures;
    private DrawerLayout mDrawer;
    private HeaderFragment headerFragment;
    private ImageButton imgBtnLatestSpecial;
    private ImageView imgBack;
    private boolean isPdfDisable;
    /**
     * Set by the current fragment and invoked when the copy-pantry menu item is tapped. If it is
     * null, the tap does nothing.
     */
    private OnRightIconClick onRightIconClick;
    /**
     * Set by the current fragment and invoked when the save menu item is tapped. If it is null,
     * the tap does nothing.
     */
    private OnSaveRightIconClick onSaveRightIconClick;
    /**
     * Child 0 holds the normal content and child 1 holds the latest-specials panel.
     * showHideLatestSpecial and onBackPressed flip between them.
     */
    private ViewSwitcher mSwitcher;
    /**
     * Action view of the search menu item. It stays null until onCreateOptionsMenu, which is why
     * every collapse call on it is wrapped in a try/catch.
     */
    public SearchView mSearchView;
    public Button mSearchViewOnScreen;
    private boolean isRepUser;
    /**
     * Options menu captured in onCreateOptionsMenu. Methods without a null check here must not run
     * before the menu is created.
     */
    private Menu menu;
    /**
     * True while a named favourite list is shown in the pantry screen. setTitleBarTitle then adds
     * the list-picker drop-down to the title, and onBackPressed resets the flag to false.
     */
    Boolean isFavoriteList = false;
    TabLayout tabLayout;
    public Button mScanBarOnScreen;
    private Button newArrivalBtn, categoryBtn, latestBtn, sortBtn, filterBtn, searchBarBtn;
    private TextView titleBar, pricesLabel;
    private LinearLayout secondaryTab;
    private RelativeLayout titleFilter;
    private RelativeLayout tabBarView;
    private RelativeLayout headerView;
    private RelativeLayout relativeTop;
    private customEditText searchBar;
    private RelativeLayout searchBarViewRel;
    /**
     * In-flight guard for the favourite-list request. A title tap only starts getFavourriteList
     * while this is false, and a response or a failure clears it again.
     */
    Boolean isgetFavoriteList = false;
    /**
     * Customer feature flags loaded once in onCreate. A null value means no flags were stored, and
     * the visibility checks then fall through to their default branch.
     */
    private GetCustomerFeatureResponse customerFeatures;
    /**
     * Registered through setSelectedFragment. onBackPressed asks it whether subcategories are
     * showing, so it must be registered before back is pressed on the categories screen.
     */
    private CategoriesFragment categoriesFragment;
    /**
     * Registered through setSelectedFragment. onBackPressed uses it to let a pantry opened from a
     * favourite list pop itself.
     */
    private PantryListFragment pantryListFragment;
    /**
     * Record which menu items the current screen asked to show. setItemsVisibility restores only
     * the flagged items after the search view collapses, so each show or hide method must keep its
     * flag in step with the item.
     */
    boolean isCartMenuIconVisible, isCopyMenuIconVisible, isSaveMenuIconVisible, isLogoutMenuIconVisible, isLatestSpecialIconVisible, isSearchBarIconVisible, isSearchMenuIconVisible;
    /**
     * Full-screen progress dialog from showProgressbar, dismissed by hideProgress when the
     * presenter finishes.
     */
    private Dialog dialog;
    /**
     * Customer comment shared between screens through setCustomerComment, getCustomerComment and
     * clearCustomerComment.
     */
    private GetCustomerCommentResponse.Result mResult;
    /**
     * Feature flags for the whole app, read once in onCreate. Many visibility rules dereference it
     * without a null check, so it must have been stored before this activity starts.
     */
    private AllFeaturesResponse allFeaturesResponse;
    /**
     * User type read from preferences. Comparing it with Constants.KEY_ROLE splits the menu setup
     * and back handling into two branches.
     */
    private String userType;
    /**
     * Cart count last passed to setCartCount. It is null until the first call, and the cart menu
     * item checks it before reading the saved time.
     */
    private Integer count;
    private long mSavedCurrentTime;
    /**
     * Cart fragment created when the cart menu item is tapped. setAddressId calls getAddress on
     * this instance, so the cart must have been opened first.
     */
    MyCartFragment mycartFragment;
    /**
     * True while the slide-in latest-specials panel is showing. onBackPressed checks it before its
     * per-screen routing so that back closes the panel first.
     */
    boolean isLatestSpecialOpen = false;

    /**
     * Implemented by the screen that owns the copy-pantry action, and called from
     * onOptionsItemSelected.
     */
    public interface OnRightIconClick {
        void onRightClick();
    }

    /**
     * Implemented by the screen that owns the save action, and called from onOptionsItemSelected.
     */
    public interface OnSaveRightIconClick {
        void onSaveClick();
    }

    /**
     * Builds the chrome, applies the feature flags to the secondary buttons, wires their click
     * handlers, the sort sheet and the order tabs, and starts the latest-specials request. The
     * first content screen is not placed here; onCreateOptionsMenu does that later.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lets vector resources be used where plain drawables are expected, such as the tinted
        // compound drawables set on the buttons below.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // Tablets are locked to landscape and phones to portrait, and the layout weights chosen
        // later assume this split.
        if (Utilities.isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        Window window = getWindow();
        // The window must draw its own system bar backgrounds for the status and navigation bar
        // colours set next to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.login_white));
        window.setNavigationBarColor(getResources().getColor(R.color.colorPrimary));
        // The content view has to be set before any of the findViewById lookups that follow, or
        // they would all return null.
        setContentView(R.layout.activity_main);
        pricesLabel = findViewById(R.id.txtPricesLabel);
        newArrivalBtn = findViewById(R.id.newArrivals);
        categoryBtn = findViewById(R.id.categorybtn);
        latestBtn = findViewById(R.id.specials);
        sortBtn = findViewById(R.id.sortBtn);
        filterBtn = findViewById(R.id.filterBtn);
        titleBar = findViewById(R.id.txtTitle);
        // searchBarBtn is the collapsed "Search Item" button and searchBar is the editable field.
        // The code shows one of them at a time.
        searchBarBtn = findViewById(R.id.categoryBtn);
        relativeTop = findViewById(R.id.relativeTop);
        searchBar = (customEditText) findViewById(R.id.category);
        searchBarViewRel = findViewById(R.id.categoryRelView);
        secondaryTab = findViewById(R.id.secondaryTab);
        titleFilter = findViewById(R.id.titleFilter);
        tabBarView = findViewById(R.id.tabBarView);
        headerView = findViewById(R.id.headerView);


        // setDrawerLayout needs the header fragment declared in the layout. initializaUiComponents
        // registers this activity as click listener for the latest-specials button and the
        // header's back icon.
        setDrawerLayout();
        initializaUiComponents();
        Bundle bundle = getIntent().getExtras();
        // The side menu gets the launching intent's extras as its arguments. It is only attached
        // later, in onCreateOptionsMenu.
        mFragment = new SideMenuFragment();
        mFragment.setArguments(bundle);
        mSavedCurrentTime = PreferenceHandler.readLong(this, PreferenceHandler.KEY_SAVE_CURRENT_TIME, 0);
        // Null when no customer features were stored. Every later use of customerFeatures in this
        // method checks for that first.
        customerFeatures = (GetCustomerFeatureResponse) Utilities.getInstance(MainActivity.this).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_CUSTOMER_FAETURE);

        // Defaults to false when the launching intent carries no such extra.
        isPdfDisable = getIntent().getBooleanExtra("PDF_FEATURE_DISABLE", false);
        userType = PreferenceHandler.readString(MainActivity.this, PreferenceHandler.USER_TYPE, "");
        allFeaturesResponse = (AllFeaturesResponse) Utilities.getInstance(MainActivity.this).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_FEATURE);
        // Runs on every back stack change, whether a push or a pop. It closes any swiped-open row
        // in the pantry or product list fragment found by its tag, so a row is not left open after
        // navigating.
        getSupportFragmentManager().addOnBackStackChangedListener(
                new FragmentManager.OnBackStackChangedListener() {
                    @Override
                    public void onBackStackChanged() {
                        PantryListFragment pantryFragment = (PantryListFragment) getSupportFragmentManager().findFragmentByTag("PantryListFragment");
                        ProductListFragment productListFragment = (ProductListFragment) getSupportFragmentManager().findFragmentByTag("ProductListFragment");
                        if (pantryFragment != null) {
                            pantryFragment.swipeClose();
                        }
                        if (productListFragment != null) {
                            productListFragment.swipeClose();
                        }
                    }
                });

        // The progress dialog is shown before the presenter request starts. hideProgress dismisses
        // it once the presenter reports back.
        showProgressbar();
        LatestSpecialPresentorImpl presentor = new LatestSpecialPresentorImpl(this, this);
        // isRepUser is derived from the user type here, the same way onCreateOptionsMenu sets it
        // later.
        isRepUser = !userType.equals(Constants.KEY_ROLE);
        presentor.getLatestSpecial(isRepUser);

        setSerchBar();

        // The messaging token arrives asynchronously and is stored under DEVICE_TOKEN. An
        // unsuccessful task leaves any previously stored token as it was.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                String token = task.getResult();
                PreferenceHandler.writeString(getApplicationContext(), PreferenceHandler.DEVICE_TOKEN, token);
            }
        });


        // Each secondary button is hidden when its customer feature is off. When no customer
        // features are stored, all three buttons keep their layout visibility.
        if (customerFeatures != null &&  !customerFeatures.getResult().getCustomerFeatures().isLatestSpecials()) {
            latestBtn.setVisibility(View.GONE);
        }

        if (customerFeatures != null && !customerFeatures.getResult().getCustomerFeatures().isNewArrival()) {
            newArrivalBtn.setVisibility(View.GONE);
        }
        // The category button needs both the app-wide category display and customer product
        // search. For example, category display on but search off hides it.
        if(customerFeatures != null && (!allFeaturesResponse.getResult().getShowCategory() || !customerFeatures.getResult().getCustomerFeatures().isSearchProduct())){
            categoryBtn.setVisibility(View.GONE);
        } else {
            categoryBtn.setVisibility(View.VISIBLE);
        }

        // The strip hides only when all three buttons are gone. For example, specials off and new
        // arrivals off but category on still shows the strip with one button.
        if (latestBtn.getVisibility() == View.GONE && (categoryBtn.getVisibility() == View.GONE) && (newArrivalBtn.getVisibility() == View.GONE)) {
            hideSecondaryTab();
        } else {
            showSecondaryTab();
        }

        newArrivalBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                replaceFragment(R.id.activity_main_container_frame, new NewArrivalsFragment(), "NewArrivalsFragment", false, MainActivity.this);
            }
        });

        // Highlights the category button in the primary colour and resets the other two to dark
        // blue. setTabView then clears the bottom tab highlight and the stored category selection
        // before the categories screen replaces the content.
        categoryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                categoryBtn.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.colorPrimary));
                Drawable mDrawable = DrawableCompat.wrap(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_category));
                DrawableCompat.setTint(mDrawable.mutate(), ContextCompat.getColor(MainActivity.this, R.color.colorPrimary));
                mDrawable.setBounds(0, 0, mDrawable.getIntrinsicWidth(), mDrawable.getIntrinsicHeight());
                categoryBtn.setCompoundDrawables(mDrawable, null, null, null);
                latestBtn.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.dark_blue));
                Drawable mDrawable1 = DrawableCompat.wrap(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_heart));
                DrawableCompat.setTint(mDrawable1.mutate(), ContextCompat.getColor(MainActivity.this, R.color.dark_blue));
                mDrawable1.setBounds(0, 0, mDrawable1.getIntrinsicWidth(), mDrawable1.getIntrinsicHeight());
                latestBtn.setCompoundDrawables(mDrawable1, null, null, null);
                newArrivalBtn.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.dark_blue));
                Drawable mDrawable2 = DrawableCompat.wrap(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_specials_new));
                DrawableCompat.setTint(mDrawable2.mutate(), ContextCompat.getColor(MainActivity.this, R.color.dark_blue));
                mDrawable2.setBounds(0, 0, mDrawable2.getIntrinsicWidth(), mDrawable2.getIntrinsicHeight());
                newArrivalBtn.setCompoundDrawables(mDrawable2, null, null, null);
                setTabView();
                replaceFragment(R.id.activity_main_container_frame, new CategoriesFragment(), "CategoriesFragment", false, MainActivity.this);
            }
        });


        // Same pattern as the category button, but the specials button is highlighted and the
        // specials pantry screen replaces the content.
        latestBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                categoryBtn.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.dark_blue));
                Drawable mDrawable = DrawableCompat.wrap(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_category));
                DrawableCompat.setTint(mDrawable.mutate(), ContextCompat.getColor(MainActivity.this, R.color.dark_blue));
                mDrawable.setBounds(0, 0, mDrawable.getIntrinsicWidth(), mDrawable.getIntrinsicHeight());
                categoryBtn.setCompoundDrawables(mDrawable, null, null, null);
                latestBtn.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.colorPrimary));
                Drawable mDrawable1 = DrawableCompat.wrap(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_heart));
                DrawableCompat.setTint(mDrawable1.mutate(), ContextCompat.getColor(MainActivity.this, R.color.colorPrimary));
                mDrawable1.setBounds(0, 0, mDrawable1.getIntrinsicWidth(), mDrawable1.getIntrinsicHeight());
                latestBtn.setCompoundDrawables(mDrawable1, null, null, null);
                newArrivalBtn.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.dark_blue));
                Drawable mDrawable2 = DrawableCompat.wrap(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_specials_new));
                DrawableCompat.setTint(mDrawable2.mutate(), ContextCompat.getColor(MainActivity.this, R.color.dark_blue));
                mDrawable2.setBounds(0, 0, mDrawable2.getIntrinsicWidth(), mDrawable2.getIntrinsicHeight());
                newArrivalBtn.setCompoundDrawables(mDrawable2, null, null, null);
                setTabView();
                replaceFragment(R.id.activity_main_container_frame, new PantryListLatestSpecialFragment(), "PantryListLatestSpecialFragment", false, MainActivity.this);
            }
        });

        // This listener replaces the one set on the same button earlier in onCreate. It highlights
        // new arrivals, resets the others, and opens the new arrivals screen.
        newArrivalBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                newArrivalBtn.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.colorPrimary));
                Drawable mDrawable2 = DrawableCompat.wrap(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_specials_new));
                DrawableCompat.setTint(mDrawable2.mutate(), ContextCompat.getColor(MainActivity.this, R.color.colorPrimary));
                mDrawable2.setBounds(0, 0, mDrawable2.getIntrinsicWidth(), mDrawable2.getIntrinsicHeight());
                newArrivalBtn.setCompoundDrawables(mDrawable2, null, null, null);
                latestBtn.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.dark_blue));
                Drawable mDrawable1 = DrawableCompat.wrap(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_heart));
                DrawableCompat.setTint(mDrawable1.mutate(), ContextCompat.getColor(MainActivity.this, R.color.dark_blue));
                mDrawable1.setBounds(0, 0, mDrawable1.getIntrinsicWidth(), mDrawable1.getIntrinsicHeight());
                latestBtn.setCompoundDrawables(mDrawable1, null, null, null);
                categoryBtn.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.dark_blue));
                Drawable mDrawable = DrawableCompat.wrap(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_category));
                DrawableCompat.setTint(mDrawable.mutate(), ContextCompat.getColor(MainActivity.this, R.color.dark_blue));
                mDrawable.setBounds(0, 0, mDrawable.getIntrinsicWidth(), mDrawable.getIntrinsicHeight());
                categoryBtn.setCompoundDrawables(mDrawable, null, null, null);
                setTabView();
                replaceFragment(R.id.activity_main_container_frame, new NewArrivalsFragment(), "NewArrivalsFragment", false, MainActivity.this);
            }
        });

        // Swaps the collapsed search button for the editable field with its container, then opens
        // the search screen.
        searchBarBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchBarBtn.setVisibility(View.GONE);
                searchBar.setVisibility(View.VISIBLE);
                searchBarViewRel.setVisibility(View.VISIBLE);
                replaceFragment(R.id.activity_main_container_frame, new SearchFragment(), "SearchFragment", false, MainActivity.this);

            }
        });


        // The sort button stays highlighted while the bottom sheet is open, and each option resets
        // it to dark blue. Touching outside the sheet does not cancel it.
        sortBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortBtn.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.colorPrimary));
                Drawable mDrawable2 = DrawableCompat.wrap(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_arrows_sort));
                DrawableCompat.setTint(mDrawable2.mutate(), ContextCompat.getColor(MainActivity.this, R.color.colorPrimary));
                mDrawable2.setBounds(0, 0, mDrawable2.getIntrinsicWidth(), mDrawable2.getIntrinsicHeight());
                sortBtn.setCompoundDrawables(mDrawable2, null, null, null);
                final BottomSheetDialog dialog = new BottomSheetDialog(MainActivity.this);
                dialog.setContentView(R.layout.bottom_sheet);
                dialog.setCanceledOnTouchOutside(false);
                final RadioButton radio1 = dialog.findViewById(R.id.radio1);
                final RadioButton radio2 = dialog.findViewById(R.id.radio2);
                final RadioButton radio3 = dialog.findViewById(R.id.radio3);
                final RadioButton radio4 = dialog.findViewById(R.id.radio4);
                final RadioButton radio5 = dialog.findViewById(R.id.radio5);
                final RadioButton radio6 = dialog.findViewById(R.id.radio6);

                // Pre-checks the option matching the stored sort key, which defaults to
                // "Alphabetical A-Z". A stored value matching none of the six leaves every option
                // unchecked.
                if (PreferenceHandler.readString(MainActivity.this, PreferenceHandler.KEY_SORTING, "Alphabetical A-Z").equalsIgnoreCase("Alphabetical A-Z")) {
                    radio1.setChecked(true);
                } else if (PreferenceHandler.readString(MainActivity.this, PreferenceHandler.KEY_SORTING, "Alphabetical A-Z").equalsIgnoreCase("Alphabetical Z-A")) {
                    radio2.setChecked(true);
                } else if (PreferenceHandler.readString(MainActivity.this, PreferenceHandler.KEY_SORTING, "Alphabetical A-Z").equalsIgnoreCase("ProductCode")) {
                    radio3.setChecked(true);
                } else if (PreferenceHandler.readString(MainActivity.this, PreferenceHandler.KEY_SORTING, "Alphabetical A-Z").equalsIgnoreCase("Brand")) {
                    radio4.setChecked(true);
                } else if (PreferenceHandler.readString(MainActivity.this, PreferenceHandler.KEY_SORTING, "Alphabetical A-Z").equalsIgnoreCase("Price Highest First")) {
                    radio5.setChecked(true);
                } else if (PreferenceHandler.readString(MainActivity.this, PreferenceHandler.KEY_SORTING, "Alphabetical A-Z").equalsIgnoreCase("Price Lowest First")) {
                    radio6.setChecked(true);
                }

                // Each option writes its sort key and reloads the current list, but only when the
                // current list is the pantry or product list found by tag. On any other screen
                // nothing is stored. For example, choosing the code option on the product list
                // stores "ProductCode" and reloads it.
                radio1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sortBtn.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.dark_blue));
                        Drawable mDrawable2 = DrawableCompat.wrap(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_arrows_sort));
                        DrawableCompat.setTint(mDrawable2.mutate(), ContextCompat.getColor(MainActivity.this, R.color.dark_blue));
                        mDrawable2.setBounds(0, 0, mDrawable2.getIntrinsicWidth(), mDrawable2.getIntrinsicHeight());
                        sortBtn.setCompoundDrawables(mDrawable2, null, null, null);
                        if (radio1.isChecked()) {
                            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.activity_main_container_frame);
                            if (fragment != null && fragment.getTag().equals("PantryListFragment")) {
                                PantryListFragment pantryFragment = (PantryListFragment) fragment;
                                PreferenceHandler.writeString(MainActivity.this, PreferenceHandler.KEY_SORTING, "Alphabetical A-Z");
                                pantryFragment.reloadPage();
                            } else if (fragment != null && fragment.getTag().equalsIgnoreCase("ProductListFragment")) {
                                ProductListFragment productListFragment = (ProductListFragment) fragment;
                                PreferenceHandler.writeString(MainActivity.this, PreferenceHandler.KEY_SORTING, "Alphabetical A-Z");
                                productListFragment.reloadPage();
                            }
                        }
                        // The other options are cleared by hand so that only the tapped option
                        // appears checked before the sheet closes.
                        radio2.setChecked(false);
                        radio3.setChecked(false);
                        radio4.setChecked(false);
                        radio5.setChecked(false);
                        radio6.setChecked(false);
                        dialog.dismiss();
                    }
                });
                radio2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sortBtn.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.dark_blue));
                        Drawable mDrawable2 = DrawableCompat.wrap(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_arrows_sort));
                        DrawableCompat.setTint(mDrawable2.mutate(), ContextCompat.getColor(MainActivity.this, R.color.dark_blue));
                        mDrawable2.setBounds(0, 0, mDrawable2.getIntrinsicWidth(), mDrawable2.getIntrinsicHeight());
                        sortBtn.setCompoundDrawables(mDrawable2, null, null, null);
                        radio1.setChecked(false);
                        radio3.setChecked(false);
                        radio4.setChecked(false);
                        radio5.setChecked(false);
                        radio6.setChecked(false);
                        if (radio2.isChecked()) {
                            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.activity_main_container_frame);
                            if (fragment != null && fragment.getTag().equals("PantryListFragment")) {
                                PantryListFragment pantryFragment = (PantryListFragment) fragment;
                                PreferenceHandler.writeString(MainActivity.this, PreferenceHandler.KEY_SORTING, "Alphabetical Z-A");
                                pantryFragment.reloadPage();
                            } else if (fragment != null && fragment.getTag().equalsIgnoreCase("ProductListFragment")) {
                                ProductListFragment productListFragment = (ProductListFragment) fragment;
                                PreferenceHandler.writeString(MainActivity.this, PreferenceHandler.KEY_SORTING, "Alphabetical Z-A");
                                productListFragment.reloadPage();
                            }
                        }
                        dialog.dismiss();
                    }

                });
                radio3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sortBtn.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.dark_blue));
                        Drawable mDrawable2 = DrawableCompat.wrap(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_arrows_sort));
                        DrawableCompat.setTint(mDrawable2.mutate(), ContextCompat.getColor(MainActivity.this, R.color.dark_blue));
                        mDrawable2.setBounds(0, 0, mDrawable2.getIntrinsicWidth(), mDrawable2.getIntrinsicHeight());
                        sortBtn.setCompoundDrawables(mDrawable2, null, null, null);
                        radio1.setChecked(false);
                        radio2.setChecked(false);
                        radio4.setChecked(false);
                        radio5.setChecked(false);
                        radio6.setChecked(false);
                        if (radio3.isChecked()) {
                            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.activity_main_container_frame);
                            if (fragment != null && fragment.getTag().equals("PantryListFragment")) {
                                PantryListFragment pantryFragment = (PantryListFragment) fragment;
                                PreferenceHandler.writeString(MainActivity.this, PreferenceHandler.KEY_SORTING, "ProductCode");
                                pantryFragment.reloadPage();
                            } else if (fragment != null && fragment.getTag().equalsIgnoreCase("ProductListFragment")) {
                                ProductListFragment productListFragment = (ProductListFragment) fragment;
                                PreferenceHandler.writeString(MainActivity.this, PreferenceHandler.KEY_SORTING, "ProductCode");
                                productListFragment.reloadPage();
                            }
                        }
                        dialog.dismiss();
                    }
                });
                radio4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sortBtn.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.dark_blue));
                        Drawable mDrawable2 = DrawableCompat.wrap(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_arrows_sort));
                        DrawableCompat.setTint(mDrawable2.mutate(), ContextCompat.getColor(MainActivity.this, R.color.dark_blue));
                        mDrawable2.setBounds(0, 0, mDrawable2.getIntrinsicWidth(), mDrawable2.getIntrinsicHeight());
                        sortBtn.setCompoundDrawables(mDrawable2, null, null, null);
                        radio1.setChecked(false);
                        radio2.setChecked(false);
                        radio3.setChecked(false);
                        radio5.setChecked(false);
                        radio6.setChecked(false);
                        if (radio4.isChecked()) {
                            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.activity_main_container_frame);
                            if (fragment != null && fragment.getTag().equals("PantryListFragment")) {
                                PantryListFragment pantryFragment = (PantryListFragment) fragment;
                                PreferenceHandler.writeString(MainActivity.this, PreferenceHandler.KEY_SORTING, "Brand");
                                pantryFragment.reloadPage();
                            } else if (fragment != null && fragment.getTag().equalsIgnoreCase("ProductListFragment")) {
                                ProductListFragment productListFragment = (ProductListFragment) fragment;
                                PreferenceHandler.writeString(MainActivity.this, PreferenceHandler.KEY_SORTING, "Brand");
                                productListFragment.reloadPage();
                            }
                        }
                        dialog.dismiss();
                    }
                });
                // The two price options only act on the pantry list. On the product list, tapping
                // them stores nothing and reloads nothing.
                radio5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sortBtn.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.dark_blue));
                        Drawable mDrawable2 = DrawableCompat.wrap(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_arrows_sort));
                        DrawableCompat.setTint(mDrawable2.mutate(), ContextCompat.getColor(MainActivity.this, R.color.dark_blue));
                        mDrawable2.setBounds(0, 0, mDrawable2.getIntrinsicWidth(), mDrawable2.getIntrinsicHeight());
                        sortBtn.setCompoundDrawables(mDrawable2, null, null, null);
                        radio1.setChecked(false);
                        radio2.setChecked(false);
                        radio3.setChecked(false);
                        radio4.setChecked(false);
                        radio6.setChecked(false);
                        if (radio5.isChecked()) {
                            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.activity_main_container_frame);
                            if (fragment != null && fragment.getTag().equals("PantryListFragment")) {
                                PantryListFragment pantryFragment = (PantryListFragment) fragment;
                                PreferenceHandler.writeString(MainActivity.this, PreferenceHandler.KEY_SORTING, "Price Highest First");
                                pantryFragment.reloadPage();
                            }
                        }
                        dialog.dismiss();
                    }
                });
                radio6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sortBtn.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.dark_blue));
                        Drawable mDrawable2 = DrawableCompat.wrap(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_arrows_sort));
                        DrawableCompat.setTint(mDrawable2.mutate(), ContextCompat.getColor(MainActivity.this, R.color.dark_blue));
                        mDrawable2.setBounds(0, 0, mDrawable2.getIntrinsicWidth(), mDrawable2.getIntrinsicHeight());
                        sortBtn.setCompoundDrawables(mDrawable2, null, null, null);
                        radio1.setChecked(false);
                        radio2.setChecked(false);
                        radio3.setChecked(false);
                        radio4.setChecked(false);
                        radio5.setChecked(false);
                        if (radio6.isChecked()) {
                            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.activity_main_container_frame);
                            if (fragment != null && fragment.getTag().equals("PantryListFragment")) {
                                PantryListFragment pantryFragment = (PantryListFragment) fragment;
                                PreferenceHandler.writeString(MainActivity.this, PreferenceHandler.KEY_SORTING, "Price Lowest First");
                                pantryFragment.reloadPage();
                            }
                        }
                        dialog.dismiss();
                    }
                });

                dialog.show();
            }
        });

        filterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });


        // Order tabs are added only for enabled features, in the order order history, invoices,
        // track order. Their positions therefore shift when a feature is off, which is why the
        // listener matches tabs by text rather than by index.
        GetCustomerFeatureResponse customerResponse = (GetCustomerFeatureResponse) Utilities.getInstance(MainActivity.this).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_CUSTOMER_FAETURE);
        tabLayout = findViewById(R.id.simpleTabLayout);

        if (customerResponse != null && customerResponse.getResult().getCustomerFeatures().isOrderHistory()) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText("Order History");
            tabLayout.addTab(tab);
        }
        if (customerResponse != null && customerResponse.getResult().getCustomerFeatures().isInvoice()) {
            TabLayout.Tab tab1 = tabLayout.newTab();
            tab1.setText("Invoices");
            tabLayout.addTab(tab1);
        }
        if (allFeaturesResponse != null && allFeaturesResponse.getResult().isOrderTracking()) {
            TabLayout.Tab tab2 = tabLayout.newTab();
            tab2.setText("Track Order");
            tabLayout.addTab(tab2);
        }
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Order history and invoices show the editable search field with a screen-specific
                // hint. Track order hides the field but keeps its container visible.
                if (tab.getText().toString().equalsIgnoreCase("Order History")) {
                    searchBar.setHint("Search Order");
                    searchBarBtn.setVisibility(View.GONE);
                    searchBar.setVisibility(View.VISIBLE);
                    searchBarViewRel.setVisibility(View.VISIBLE);
                    // The tag is the fragment's simple class name. onBackPressed and
                    // onSelectOrderList look fragments up by these exact names, such as
                    // "TrackOrder".
                    replaceFragment(R.id.activity_main_container_frame, new OrderHistoryFragment(), new OrderHistoryFragment().getClass().getSimpleName(), false, MainActivity.this);
                } else if (tab.getText().toString().equalsIgnoreCase("Invoices")) {
                    searchBar.setHint("Search Invoice");
                    searchBarBtn.setVisibility(View.GONE);
                    searchBar.setVisibility(View.VISIBLE);
                    searchBarViewRel.setVisibility(View.VISIBLE);
                    replaceFragment(R.id.activity_main_container_frame, new InvoicesFragment(), new InvoicesFragment().getClass().getSimpleName(), false, MainActivity.this);
                } else if (tab.getText().toString().equalsIgnoreCase("Track Order")) {
                    searchBarBtn.setVisibility(View.GONE);
                    searchBar.setVisibility(View.GONE);
                    searchBarViewRel.setVisibility(View.VISIBLE);
                    replaceFragment(R.id.activity_main_container_frame, new TrackOrder(), new TrackOrder().getClass().getSimpleName(), false, MainActivity.this);
                }
            }

            // Re-selecting a tab repeats the selection work, so tapping the current tab reloads a
            // fresh instance of its screen.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (tab.getText().toString().equalsIgnoreCase("Order History")) {
                    searchBar.setHint("Search Order");
                    searchBarBtn.setVisibility(View.GONE);
                    searchBar.setVisibility(View.VISIBLE);
                    searchBarViewRel.setVisibility(View.VISIBLE);
                    replaceFragment(R.id.activity_main_container_frame, new OrderHistoryFragment(), new OrderHistoryFragment().getClass().getSimpleName(), false, MainActivity.this);
                } else if (tab.getText().toString().equalsIgnoreCase("Invoices")) {
                    searchBar.setHint("Search Invoice");
                    searchBarBtn.setVisibility(View.GONE);
                    searchBar.setVisibility(View.VISIBLE);
                    searchBarViewRel.setVisibility(View.VISIBLE);
                    replaceFragment(R.id.activity_main_container_frame, new InvoicesFragment(), new InvoicesFragment().getClass().getSimpleName(), false, MainActivity.this);
                } else if (tab.getText().toString().equalsIgnoreCase("Track Order")) {
                    searchBarBtn.setVisibility(View.GONE);
                    searchBar.setVisibility(View.GONE);
                    searchBarViewRel.setVisibility(View.VISIBLE);
                    replaceFragment(R.id.activity_main_container_frame, new TrackOrder(), new TrackOrder().getClass().getSimpleName(), false, MainActivity.this);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Requests the customer's product filters. A non-empty result opens the filter list dialog,
     * while an empty or null result shows nothing. On failure with a 401 response, the logout
     * popup appears whenever the body can be read as a session time-out error. A failure with any
     * other status, or without any response, is silent.
     */
    public void getFilter() {
        GetProductListParam param = new GetProductListParam();
        param.setListCustomerId(PreferenceHandler.readInteger(MainActivity.this, PreferenceHandler.CUSTOMER_ID, 0));
        RetroUtils.getHostAdapter(MainActivity.this, "https://api.shop.example/app").create(ApiEndpointInterface.class).getFilters(param, new retrofit.Callback<FilterResponse>() {
            @Override
            public void success(FilterResponse filterResponse, Response response) {
                if (filterResponse.getResult() != null && filterResponse.getResult().size() > 0) {
                    ShowFilterAdapter showFilterAdapter = new ShowFilterAdapter(MainActivity.this, filterResponse.getResult());
                    CommonUtils.showFilterListDialog(MainActivity.this, showFilterAdapter, new AddFavItemCallBack() {
                        @Override
                        public void addItemCart(AllFavouriteListAdapter allFavouriteListAdapter, int position, Integer pantryId, Dialog dialog) {

                        }
                    });
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                if (retrofitError.getResponse() != null && retrofitError.getResponse().getStatus() == 401) {
                    try {
                        SessionTimeOutError error = (SessionTimeOutError) retrofitError.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(MainActivity.this);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else if (retrofitError.getResponse() != null && retrofitError.getResponse().getStatus() == 401) {
                    try {
                        SessionTimeOutError error = (SessionTimeOutError) retrofitError.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(MainActivity.this);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Resets the three secondary buttons to dark blue and redraws the five bottom tabs, using the
     * active icon only for the given position. For example, position 2 shows the active search
     * icon and inactive icons elsewhere. The layout's tab bar must have at least five tabs,
     * because getTabAt returns null past the end.
     */
    public void setTabSelected(int position) {
        Button categorybtn = findViewById(R.id.categorybtn);
        Button specials = findViewById(R.id.specials);
        Button newArrivals = findViewById(R.id.newArrivals);
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        Fragment fragment1 = getSupportFragmentManager().findFragmentById(R.id.activity_main_container_frame);
        // Outside the search screen, the editable field collapses back to the search button. When
        // the container holds no fragment, the bar is left as it is.
        if (fragment1 != null && !fragment1.getTag().equals("SearchFragment")) {
            searchBarBtn.setVisibility(View.VISIBLE);
            searchBar.setVisibility(View.GONE);
            searchBarViewRel.setVisibility(View.GONE);
        }
        categorybtn.setTextColor(ContextCompat.getColor(this, R.color.dark_blue));
        Drawable mDrawable = DrawableCompat.wrap(ContextCompat.getDrawable(this, R.drawable.ic_category));
        DrawableCompat.setTint(mDrawable.mutate(), ContextCompat.getColor(this, R.color.dark_blue));
        mDrawable.setBounds(0, 0, mDrawable.getIntrinsicWidth(), mDrawable.getIntrinsicHeight());
        categorybtn.setCompoundDrawables(mDrawable, null, null, null);
        specials.setTextColor(ContextCompat.getColor(this, R.color.dark_blue));
        Drawable mDrawable1 = DrawableCompat.wrap(ContextCompat.getDrawable(this, R.drawable.ic_heart));
        DrawableCompat.setTint(mDrawable1.mutate(), ContextCompat.getColor(this, R.color.dark_blue));
        mDrawable1.setBounds(0, 0, mDrawable1.getIntrinsicWidth(), mDrawable1.getIntrinsicHeight());
        specials.setCompoundDrawables(mDrawable1, null, null, null);
        newArrivals.setTextColor(ContextCompat.getColor(this, R.color.dark_blue));
        Drawable mDrawable2 = DrawableCompat.wrap(ContextCompat.getDrawable(this, R.drawable.ic_specials_new));
        DrawableCompat.setTint(mDrawable2.mutate(), ContextCompat.getColor(this, R.color.dark_blue));
        mDrawable2.setBounds(0, 0, mDrawable2.getIntrinsicWidth(), mDrawable2.getIntrinsicHeight());
        newArrivals.setCompoundDrawables(mDrawable2, null, null, null);
        for (int i = 0; i < 5; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (i == 0) {
                Drawable mDrawa = getResources().getDrawable(R.drawable.ic_home);
                if (position == 0) {
                    mDrawa = getResources().getDrawable(R.drawable.ic_active_home);
                }
                // Each tab label is a single space covered by an ImageSpan, so the icon is the
                // whole label.
                SpannableStringBuilder tabLabel = new SpannableStringBuilder(" ");
                mDrawa.setBounds(0, 0, mDrawa.getIntrinsicWidth(), mDrawa.getIntrinsicHeight());
                ImageSpan tabIconSpan = new ImageSpan(mDrawa, ImageSpan.ALIGN_CENTER);
                tabLabel.setSpan(tabIconSpan, 0, " ".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tab.setText(tabLabel);
                continue;
            } else if (i == 1) {

                Drawable mDrawa = getResources().getDrawable(R.drawable.ic_pantry);
                if (position == 1) {
                    mDrawa = getResources().getDrawable(R.drawable.ic_active_pantry);
                }
                AllFeaturesResponse allFeaturesResponse = (AllFeaturesResponse) Utilities.getInstance(MainActivity.this).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_FEATURE);

                // With favourite lists disabled, the light pantry icon overrides the active icon.
                // For example, position 1 with favourites off still shows the light icon.
                if (!allFeaturesResponse.getResult().getFavoriteList()) {
                    mDrawa = getResources().getDrawable(R.drawable.ic_pantry_light);
                }

                SpannableStringBuilder tabLabel = new SpannableStringBuilder(" ");
                mDrawa.setBounds(0, 0, mDrawa.getIntrinsicWidth(), mDrawa.getIntrinsicHeight());
                ImageSpan tabIconSpan = new ImageSpan(mDrawa, ImageSpan.ALIGN_CENTER);
                tabLabel.setSpan(tabIconSpan, 0, " ".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tab.setText(tabLabel);
                continue;
            } else if (i == 2) {
                Drawable mDrawa = getResources().getDrawable(R.drawable.ic_search);
                if (position == 2) {
                    mDrawa = getResources().getDrawable(R.drawable.ic_active_search);
                }
                SpannableStringBuilder tabLabel = new SpannableStringBuilder(" ");
                mDrawa.setBounds(0, 0, mDrawa.getIntrinsicWidth(), mDrawa.getIntrinsicHeight());
                ImageSpan tabIconSpan = new ImageSpan(mDrawa, ImageSpan.ALIGN_CENTER);
                tabLabel.setSpan(tabIconSpan, 0, " ".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tab.setText(tabLabel);
                continue;
            } else if (i == 3) {
                Drawable mDrawa = getResources().getDrawable(R.drawable.ic_history);
                if (position == 3) {
                    mDrawa = getResources().getDrawable(R.drawable.ic_active_history);
                }
                // History is drawn light only when order history, invoices and order tracking are
                // all off. With no customer features stored it keeps the normal icon.
                if (customerFeatures != null && !customerFeatures.getResult().getCustomerFeatures().isOrderHistory() && !customerFeatures.getResult().getCustomerFeatures().isInvoice() && !customerFeatures.getResult().getCustomerFeatures().isOrderTracking()) {
                    mDrawa = getResources().getDrawable(R.drawable.ic_history_light);
                }
                SpannableStringBuilder tabLabel = new SpannableStringBuilder(" ");
                mDrawa.setBounds(0, 0, mDrawa.getIntrinsicWidth(), mDrawa.getIntrinsicHeight());
                ImageSpan tabIconSpan = new ImageSpan(mDrawa, ImageSpan.ALIGN_CENTER);
                tabLabel.setSpan(tabIconSpan, 0, " ".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tab.setText(tabLabel);
                continue;
            } else if (i == 4) {
                Drawable mDrawa = getResources().getDrawable(R.drawable.ic_profile);
                if (position == 4) {
                    mDrawa = getResources().getDrawable(R.drawable.ic_active_profile);
                }
                // With account display off, the light profile icon overrides the active icon even
                // at position 4.
                if (!allFeaturesResponse.getResult().getShowAccount()) {
                    mDrawa = getResources().getDrawable(R.drawable.ic_profile_light);
                }
                SpannableStringBuilder tabLabel = new SpannableStringBuilder(" ");
                mDrawa.setBounds(0, 0, mDrawa.getIntrinsicWidth(), mDrawa.getIntrinsicHeight());
                ImageSpan tabIconSpan = new ImageSpan(mDrawa, ImageSpan.ALIGN_CENTER);
                tabLabel.setSpan(tabIconSpan, 0, " ".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tab.setText(tabLabel);
                continue;
            }
        }
    }


    /**
     * Clears the stored main and sub category to 0, resets the search hint and redraws all five
     * tabs as inactive. It also makes the history, pantry and profile tabs unclickable when their
     * features are off. The secondary buttons call it before switching screens.
     */
    public void setTabView() {
        PreferenceHandler.writeInteger(MainActivity.this, "MAINCATEGORY", 0);
        PreferenceHandler.writeInteger(MainActivity.this, "SUBCATEGORY", 0);
        searchBarBtn.setText("Search Item");
        searchBar.setHint("Search Item");
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        for (int i = 0; i < 5; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (i == 0) {
                Drawable mDrawa = getResources().getDrawable(R.drawable.ic_home);
                SpannableStringBuilder tabLabel = new SpannableStringBuilder(" ");
                mDrawa.setBounds(0, 0, mDrawa.getIntrinsicWidth(), mDrawa.getIntrinsicHeight());
                ImageSpan tabIconSpan = new ImageSpan(mDrawa, ImageSpan.ALIGN_CENTER);
                tabLabel.setSpan(tabIconSpan, 0, " ".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tab.setText(tabLabel);
                continue;
            } else if (i == 1) {
                Drawable mDrawa = getResources().getDrawable(R.drawable.ic_pantry);
                AllFeaturesResponse allFeaturesResponse = (AllFeaturesResponse) Utilities.getInstance(MainActivity.this).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_FEATURE);
                if (!allFeaturesResponse.getResult().getFavoriteList()) {

                    mDrawa = getResources().getDrawable(R.drawable.ic_pantry_light);
                }
                SpannableStringBuilder tabLabel = new SpannableStringBuilder(" ");
                mDrawa.setBounds(0, 0, mDrawa.getIntrinsicWidth(), mDrawa.getIntrinsicHeight());
                ImageSpan tabIconSpan = new ImageSpan(mDrawa, ImageSpan.ALIGN_CENTER);
                tabLabel.setSpan(tabIconSpan, 0, " ".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tab.setText(tabLabel);
                continue;
            } else if (i == 2) {
                Drawable mDrawa = getResources().getDrawable(R.drawable.ic_search);
                SpannableStringBuilder tabLabel = new SpannableStringBuilder(" ");
                mDrawa.setBounds(0, 0, mDrawa.getIntrinsicWidth(), mDrawa.getIntrinsicHeight());
                ImageSpan tabIconSpan = new ImageSpan(mDrawa, ImageSpan.ALIGN_CENTER);
                tabLabel.setSpan(tabIconSpan, 0, " ".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tab.setText(tabLabel);
                continue;
            } else if (i == 3) {
                Drawable mDrawa = getResources().getDrawable(R.drawable.ic_history);
                if (customerFeatures != null && !customerFeatures.getResult().getCustomerFeatures().isOrderHistory() && !customerFeatures.getResult().getCustomerFeatures().isInvoice() && !customerFeatures.getResult().getCustomerFeatures().isOrderTracking()) {
                    mDrawa = getResources().getDrawable(R.drawable.ic_history_light);
                }
                SpannableStringBuilder tabLabel = new SpannableStringBuilder(" ");
                mDrawa.setBounds(0, 0, mDrawa.getIntrinsicWidth(), mDrawa.getIntrinsicHeight());
                ImageSpan tabIconSpan = new ImageSpan(mDrawa, ImageSpan.ALIGN_CENTER);
                tabLabel.setSpan(tabIconSpan, 0, " ".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tab.setText(tabLabel);
                continue;
            } else if (i == 4) {
                Drawable mDrawa = getResources().getDrawable(R.drawable.ic_profile);
                AllFeaturesResponse allFeaturesResponse = (AllFeaturesResponse) Utilities.getInstance(MainActivity.this).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_FEATURE);
                if (!allFeaturesResponse.getResult().getShowAccount()) {
                    mDrawa = getResources().getDrawable(R.drawable.ic_profile_light);
                }
                SpannableStringBuilder tabLabel = new SpannableStringBuilder(" ");
                mDrawa.setBounds(0, 0, mDrawa.getIntrinsicWidth(), mDrawa.getIntrinsicHeight());
                ImageSpan tabIconSpan = new ImageSpan(mDrawa, ImageSpan.ALIGN_CENTER);
                tabLabel.setSpan(tabIconSpan, 0, " ".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tab.setText(tabLabel);
                continue;
            }
        }
        // Clickability mirrors the light icons: history needs at least one of its three features,
        // pantry needs favourite lists, and profile needs account display.
        if (customerFeatures != null && !customerFeatures.getResult().getCustomerFeatures().isOrderHistory() && !customerFeatures.getResult().getCustomerFeatures().isInvoice() && !customerFeatures.getResult().getCustomerFeatures().isOrderTracking()) {
            tabLayout.getTabAt(3).view.setClickable(false);
        } else {
            tabLayout.getTabAt(3).view.setClickable(true);
        }
        if (!allFeaturesResponse.getResult().getFavoriteList()) {
            tabLayout.getTabAt(1).view.setClickable(false);
        } else {
            tabLayout.getTabAt(1).view.setClickable(true);
        }
        if (!allFeaturesResponse.getResult().getShowAccount()) {
            tabLayout.getTabAt(4).view.setClickable(false);
        } else {
            tabLayout.getTabAt(4).view.setClickable(true);
        }
    }

    /**
     * Binds the on-screen search and barcode buttons, and must run before showMenuSearchBar uses
     * them. Search opens SearchViewFragment with the keyboard flag and the current
     * add-to-default-pantry flag in its arguments.
     */
    public void setSerchBar() {
        mSearchViewOnScreen = findViewById(R.id.search);
        mSearchViewOnScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSupportFragmentManager().findFragmentById(R.id.activity_main_container_frame);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isFromAddItemToDefaultPantry", isFromAddItemToDefaultPantry);
                bundle.putBoolean(Constants.KEYBOARD, true);
                SearchViewFragment searchFragment = new SearchViewFragment();
                searchFragment.setArguments(bundle);
                replaceFragment(R.id.activity_main_container_frame, searchFragment, "SearchViewFragment", true, MainActivity.this);
            }
        });

        // Opens the barcode permission screen. The menu's scan item does the same.
        mScanBarOnScreen = findViewById(R.id.scanBarcode);
        mScanBarOnScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replaceFragment(R.id.activity_main_container_frame, new BarcodeScanAllowPermissionFragment(), "BarcodeScanAllowPermissionFragment", true, MainActivity.this);
            }
        });
    }

    /**
     * Fetches the customer's favourite lists. A non-empty result opens a picker dialog. An empty
     * or null result shows the create-a-list message through showMessageDialog. Both success branches
     * and the failure path clear the in-flight guard. The rest of the failure handling matches
     * getFilter, except that an unreadable body, another status or a missing response shows the
     * server error.
     */
    private void getFavourriteList() {
        GetFavouriteListParam param = new GetFavouriteListParam();
        param.setCustomerID(PreferenceHandler.readInteger(MainActivity.this, PreferenceHandler.CUSTOMER_ID, 0));
        RetroUtils.getHostAdapter(MainActivity.this, "https://api.shop.example/app").create(ApiEndpointInterface.class).getFavouriteList(param, new retrofit.Callback<GetFavouriteListResponse>() {
            @Override
            public void success(GetFavouriteListResponse getFavouriteListResponse, Response response) {
                isgetFavoriteList = false;
                if (getFavouriteListResponse.getResult() != null && getFavouriteListResponse.getResult().size() > 0) {
                    ShowFavouriteListAdapter showFavouriteListAdapter = new ShowFavouriteListAdapter(MainActivity.this, getFavouriteListResponse.getResult());
                    CommonUtils.showFavListDialog(MainActivity.this, showFavouriteListAdapter, new AddFavItemCallBack() {
                        @Override
                        public void addItemCart(AllFavouriteListAdapter allFavouriteListAdapter, int position, Integer pantryId, Dialog dialog) {
                        }
                    });
                } else {
                    isgetFavoriteList = false;
                    showMessageDialog(getString(R.string.app_name), getString(R.string.txt_create_fav));
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                isgetFavoriteList = false;
                if (retrofitError.getResponse() != null && retrofitError.getResponse().getStatus() == 401) {
                    try {
                        SessionTimeOutError error = (SessionTimeOutError) retrofitError.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(MainActivity.this);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        showMessage(getString(R.string.server_error));
                    }
                } else if (retrofitError.getResponse() != null && retrofitError.getResponse().getStatus() == 401) {
                    try {
                        SessionTimeOutError error = (SessionTimeOutError) retrofitError.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(MainActivity.this);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    showMessage(getString(R.string.server_error));
                }
            }
        });
    }

    /**
     * Forwards the chosen order only when the track order screen is current. From any other screen
     * the selection is dropped.
     */
    public void onSelectOrderList(GetOrderHistoryResponse.Result orderListItem) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.activity_main_container_frame);
        if (fragment != null && fragment.getTag().equals("TrackOrder")) {
            TrackOrder trackorder = (TrackOrder) fragment;
            trackorder.onSelectOrderList(orderListItem);
        }
    }

    /**
     * On the search screen, the chosen list id becomes the search filter and the search reruns in
     * place. Elsewhere, "Recent Items" (compared ignoring case) opens the plain pantry and clears
     * isFavoriteList. Any other name opens the pantry with the list id and name as arguments and
     * sets isFavoriteList.
     */
    public void onSelectFavList(Integer favId, String favName) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.activity_main_container_frame);
        if (fragment != null && fragment.getTag().equals("SearchFragment")) {
            SearchFragment searchFragment = (SearchFragment) fragment;
            searchFragment.favoriteListId = favId;
            searchFragment.searchProducts();
        } else {
            if (favName.equalsIgnoreCase("Recent Items")) {
                isFavoriteList = false;
                replaceFragment(R.id.activity_main_container_frame, new PantryListFragment(), "PantryListFragment", false, MainActivity.this);
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt(Constants.KEY_PANTRY_ID, favId);
                bundle.putString(Constants.KEY_PANTRY_NAME, favName);
                PantryListFragment pantryListFragment = new PantryListFragment();
                pantryListFragment.setArguments(bundle);
                isFavoriteList = true;
                replaceFragment(R.id.activity_main_container_frame, pantryListFragment, "PantryListFragment", true, MainActivity.this);
            }
            // mSearchView is null until the menu exists. The try/catch keeps that case from
            // interrupting the navigation that has already been started.
            try {
                mSearchView.onActionViewCollapsed();
                setItemsVisibility(true);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Passes the chosen filter to the pantry list, and only when that list is the current screen.
     */
    public void onSelectFilterList(Integer filterId, String filterName) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.activity_main_container_frame);
        if (fragment != null && fragment.getTag().equals("PantryListFragment")) {
            PantryListFragment pantryfragment = (PantryListFragment) fragment;
            pantryfragment.selectFilter(filterId, filterName);
        }
    }


    /**
     * Adds the recent-items icon and a list-picker tap handler to the title when two conditions
     * hold. The title must equal the order string or a favourite list must be shown, and favourite
     * lists must be enabled. Otherwise both the icon and the handler are removed, so a stale
     * handler never lingers.
     */
    public void setTitleBarTitle(String title) {
        if ((title.equalsIgnoreCase(getString(R.string.order)) || isFavoriteList) && (allFeaturesResponse.getResult().getFavoriteList())) {
            titleBar.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_recent_items_icon, 0);
            titleBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The guard stops repeated taps from starting a second favourite-list request
                    // while one is pending.
                    if (!isgetFavoriteList) {
                        isgetFavoriteList = true;
                        getFavourriteList();
                    }
                }
            });
        } else {
            titleBar.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            titleBar.setOnClickListener(null);
        }
        titleBar.setText(title);
    }

    /**
     * Shows the field, the button and their container, and sets the row weight, which is relative
     * to its siblings. It is 1 on tablets and 0.85 on phones.
     */
    public void showSearchBarTop() {
        searchBar.setVisibility(View.VISIBLE);
        searchBarBtn.setVisibility(View.VISIBLE);
        searchBarViewRel.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) relativeTop.getLayoutParams();
        if (Utilities.isTablet(MainActivity.this)) {
            params1.weight = 1;
        } else {
            params1.weight = (float) 0.85;
        }
        relativeTop.setLayoutParams(params1);
    }

    /**
     * Gives the search row more room on the search screen: weight 1.6 on tablets and 1 on phones.
     */
    public void searchScreenSearchBar() {
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) relativeTop.getLayoutParams();
        if (Utilities.isTablet(MainActivity.this)) {
            params1.weight = 1.6f;
        } else {
            params1.weight = 1;
        }
        relativeTop.setLayoutParams(params1);
    }


    /**
     * Hides all search parts and shrinks the row to weight 0.5 on every device.
     */
    public void hideSearchBarTop() {
        searchBar.setVisibility(View.GONE);
        searchBarBtn.setVisibility(View.GONE);
        searchBarViewRel.setVisibility(View.GONE);
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) relativeTop.getLayoutParams();
        params1.weight = 0.5f;
        relativeTop.setLayoutParams(params1);
    }

    /**
     * Only adjusts the weight, to 1 on tablets and 0.65 on phones, and leaves visibility alone.
     */
    public void setSearchBarTop() {
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) relativeTop.getLayoutParams();
        if (Utilities.isTablet(MainActivity.this)) {
            params1.weight = 1;
        } else {
            params1.weight = 0.65f;
        }
        relativeTop.setLayoutParams(params1);
    }


    /**
     * Applies the strip weight first, then the visibility rule. The strip hides when latest
     * specials are off and category display is off, even if new arrivals is on. With no customer
     * features stored it always shows.
     */
    public void showSecondaryTab() {
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) secondaryTab.getLayoutParams();
        if (Utilities.isTablet(MainActivity.this)) {
            params1.weight = 1;
        } else {
            params1.weight = 0.75f;
        }
        secondaryTab.setLayoutParams(params1);
        if (customerFeatures != null && !customerFeatures.getResult().getCustomerFeatures().isLatestSpecials()&&!allFeaturesResponse.getResult().getShowCategory()) {
            secondaryTab.setVisibility(View.GONE);
        } else {
            secondaryTab.setVisibility(View.VISIBLE);

        }
    }

    public void hideSecondaryTab() {
        secondaryTab.setVisibility(View.GONE);
    }

    /**
     * Gives the title and filter row weight 1 on tablets or 0.75 on phones, then shows it.
     */
    public void showTitleFilter() {
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) titleFilter.getLayoutParams();
        if (Utilities.isTablet(MainActivity.this)) {
            params1.weight = 1;
        } else {
            params1.weight = 0.75f;
        }
        titleFilter.setLayoutParams(params1);
        titleFilter.setVisibility(View.VISIBLE);
    }

    public void hideTitleFilter() {
        titleFilter.setVisibility(View.GONE);
    }

    /**
     * Focus is requested first so the input method attaches to the search field. SHOW_IMPLICIT is
     * a request that the system may decline.
     */
    public void showSearchKeyboard() {
        searchBar.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(searchBar, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * A null response, result or flag counts as off, so the button only shows when the sort flag
     * is explicitly true.
     */
    public void showSortButton() {
        sortBtn.setVisibility((allFeaturesResponse != null && allFeaturesResponse.getResult() != null && allFeaturesResponse.getResult().getSort() != null && allFeaturesResponse.getResult().getSort()) ? View.VISIBLE : View.GONE);
    }

    public void hideSortButton() {
        sortBtn.setVisibility(View.GONE);
    }

    /**
     * Same null-tolerant rule, driven by the product-classes flag.
     */
    public void showFilterButton() {
        filterBtn.setVisibility((allFeaturesResponse != null &&allFeaturesResponse.getResult()!=null&& allFeaturesResponse.getResult().getShowProductClasses()  != null && allFeaturesResponse.getResult().getShowProductClasses()) ? View.VISIBLE : View.GONE);
    }

    public void hideFilterButton() {
        filterBtn.setVisibility(View.GONE);
    }

    public void showTabBar() {
        tabBarView.setVisibility(View.VISIBLE);
    }

    public void hideTabBar() {
        tabBarView.setVisibility(View.GONE);
    }

    public void showHeaderView() {
        headerView.setVisibility(View.VISIBLE);
    }

    public void hideHeaderView() {
        headerView.setVisibility(View.GONE);
    }

    /**
     * Each call creates a new dialog and overwrites the field. hideProgress dismisses whichever
     * dialog the field holds at that moment.
     */
    public void showProgressbar() {
        dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.progress_dialog);
        dialog.show();
    }

    /**
     * Safe to call before the menu exists, in which case it does nothing.
     */
    public void hideStatMenu() {
        if (menu != null) {
            menu.findItem(R.id.stat).setVisible(false);
        }
    }

    /**
     * The menu is dereferenced without a check, so this must only run after onCreateOptionsMenu.
     */
    public void showStatMenu() {
        menu.findItem(R.id.stat).setVisible(true);
    }

    /**
     * Routes clicks on the latest-specials button and the header back icon to onClick, and loads
     * the customer flags used by the menu.
     */
    private void initializaUiComponents() {

        mSwitcher = findViewById(R.id.ViewSwitcher);
        imgBtnLatestSpecial = findViewById(R.id.imgBtnLatestSpecial);
        imgBack = findViewById(R.id.frag_header_back_icon);
        imgBtnLatestSpecial.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        mCustomerFeatures = (GetCustomerFeatureResponse) Utilities.getInstance(MainActivity.this).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_CUSTOMER_FAETURE);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The new intent is not stored with setIntent, so getIntent keeps returning the intent
        // this activity was created with.
        super.onNewIntent(intent);
    }

    /**
     * The header fragment is looked up from the layout, and its toolbar hosts the drawer toggle.
     * This runs after setContentView, and syncState aligns the toggle icon with the drawer's
     * current state.
     */
    private void setDrawerLayout() {

        headerFragment = (HeaderFragment) getSupportFragmentManager()
                .findFragmentById(R.id.activity_main_header_fragment);
        mDrawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, mDrawer, headerFragment.getToolbar(), R.string.app_name, R.string.app_name) {
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
            }

            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }

            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
            }


        };

        toggle.setDrawerIndicatorEnabled(true);
        mDrawer.addDrawerListener(toggle);
        toggle.syncState();

    }

    /**
     * Toggles the start-side drawer. While the drawer is locked closed, openDrawer still opens it
     * programmatically.
     */
    public void OpenCloseDrawer() {
        if (mDrawer.isDrawerOpen(GravityCompat.START))
            mDrawer.closeDrawer(GravityCompat.START);
        else
            mDrawer.openDrawer(GravityCompat.START);
    }


    /**
     * Restores the default home chrome, then lets the current fragment's tag reshape it. Some
     * screens return early without navigating, such as search, profile and categories showing
     * subcategories. Otherwise it routes by drawer state, the latest-specials panel and the user
     * type, to pop, replace, exit with confirmation, or start HomeActivity.
     */
    @Override
    public void onBackPressed() {
        isFavoriteList = false;
        hidePricesLabel();
        showSearchBarTop();
        showSecondaryTab();
        showTitleFilter();
        showTabBar();
        hideHeaderView();
        // Re-applies the secondary button flags because showSecondaryTab above may have revealed
        // the strip. Here the category button is hidden for retail users, judged by the first
        // customer detail when the details list is not empty.
        if (customerFeatures != null && !customerFeatures.getResult().getCustomerFeatures().isLatestSpecials()) {
            latestBtn.setVisibility(View.GONE);
        }
        if (customerFeatures != null && !customerFeatures.getResult().getCustomerDetails().isEmpty() && customerFeatures.getResult().getCustomerDetails().get(0).isRetailUser()) {
            categoryBtn.setVisibility(View.GONE);
        }
        if (customerFeatures != null && !customerFeatures.getResult().getCustomerFeatures().isNewArrival()) {
            newArrivalBtn.setVisibility(View.GONE);
        }
        if (latestBtn.getVisibility() == View.GONE && (categoryBtn.getVisibility() == View.GONE) && (newArrivalBtn.getVisibility() == View.GONE)) {
            hideSecondaryTab();
        } else {
            showSecondaryTab();
        }
        // The flag is stored as a string, and only the value "true", compared ignoring case,
        // counts.
        String isParentWithoutChild = PreferenceHandler.readString(MainActivity.this, "IS_PARENT_WITHOUT_CHILD", "");

        // This is the fragment still showing before any pop happens, so every tag check below
        // refers to the screen being left.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.activity_main_container_frame);
        if (fragment != null && fragment.getTag().equals("DatePickerFragment")) {

            if (fragment.getTag().equals("DatePickerFragment")) {
                ((DatePickerFragment) fragment).setHeader();
            }
            hideSearchBarTop();
            hideSecondaryTab();
            hideTitleFilter();
            showHeaderView();
            hideTabBar();
        }
        // Back on the search screen only rearranges the chrome and returns, so no navigation
        // happens.
        if (fragment != null && fragment.getTag().equals("SearchFragment")) {
            hideSecondaryTab();
            hideTitleFilter();
            showTabBar();
            setSearchBarTop();
            return;
        } else if (fragment != null && fragment.getTag().equals("BarcodeScanFragment")) {
            hideSecondaryTab();
            hideTitleFilter();
            showTabBar();
        }
        // The profile screen likewise returns after restoring its header layout, without popping.
        if (fragment != null && fragment.getTag().equals("ProfileFragment")) {
            hideSearchBarTop();
            hideSecondaryTab();
            hideTitleFilter();
            showHeaderView();
            showTabBar();
            return;
        } else if (fragment != null && ((fragment instanceof SalesRepCustomerFragment) || (fragment instanceof ChildCustomerFragment))) {
            hideSearchBarTop();
            hideSecondaryTab();
            hideTitleFilter();
            showHeaderView();
            hideTabBar();
        } else {

            if (fragment != null && fragment.getTag().equals("ProductListFragment")) {
                hideSortButton();
                hideFilterButton();
            }
            if (fragment != null && fragment.getTag().equals("GetCustomerCommentFragment")) {
                hideSearchBarTop();
                hideSecondaryTab();
                hideTitleFilter();
                showHeaderView();
                hideTabBar();
            }
            if (fragment != null && (fragment.getTag().equals("OrderHistoryFragment") || fragment.getTag().equals("InvoicesFragment"))) {
                hideSecondaryTab();
                showTabBar();
                hideTitleFilter();
                hideHeaderView();
                hideSortButton();
                hideFilterButton();
                searchBarBtn.setVisibility(View.GONE);
                searchBar.setVisibility(View.VISIBLE);
                searchBarViewRel.setVisibility(View.VISIBLE);
            }
            if (fragment != null) {
                if (fragment.getTag().equals("CategoriesFragment")) {
                    // While subcategories are showing, back returns to the top-level categories
                    // and stops there. A parent account with no children instead gets an exit
                    // confirmation, where the positive button finishes the activity.
                    if (categoriesFragment.isSubcategoriesShowing()) {
                        categoriesFragment.showCategories();
                        return;
                    }
                    if (isParentWithoutChild.equalsIgnoreCase("true")) {
                        Utilities.getInstance(MainActivity.this).showDoubleOptionCustomAlertDialog(getString(R.string.app_name), getString(R.string.exit_app), new OnAlertDialogFragmentListener() {
                            @Override
                            public void onPositiveButtonClick(int positionClicked) {
                                finish();
                            }

                            @Override
                            public void onNegativeButtonClick(int positionClicked) {

                            }

                            @Override
                            public void onNeutralizeButtonClick(int positionClicked) {

                            }

                            @Override
                            public void onBackPress(int positionClicked) {

                            }

                            @Override
                            public void interfaceAttachError(int iCode, String strClassName) {

                            }

                        }, 101);
                        return;
                    }
                }


                DrawerLayout drawer = findViewById(R.id.drawer_layout);
                // An open drawer is closed, and that press does nothing else.
                if (drawer.isDrawerOpen(GravityCompat.START))
                    drawer.closeDrawer(GravityCompat.START);
                else if (isLatestSpecialOpen) {
                    Fragment datePickerFragment = getSupportFragmentManager().findFragmentById(R.id.activity_main_latestFrag_frame);
                    if (datePickerFragment != null && datePickerFragment instanceof DatePickerFragment) {
                        onBackPress(R.id.activity_main_latestFrag_frame);
                    } else {
                        isLatestSpecialOpen = false;
                        ((HeaderFragment) getSupportFragmentManager().findFragmentById(R.id.activity_main_header_fragment)).setToolbarVisibility(true);
                        findViewById(R.id.headerLatestSpecial).setVisibility(View.GONE);
                        ((HeaderFragment) getSupportFragmentManager().findFragmentById(R.id.activity_main_header_fragment)).setHeaderVisibility(View.VISIBLE);
                        onBackPress(R.id.activity_main_latestFrag_frame);
                        mSwitcher.setInAnimation(null);
                        mSwitcher.setOutAnimation(null);
                        mSwitcher.setDisplayedChild(0);
                        imgBtnLatestSpecial.setVisibility(View.VISIBLE);
                        mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                    }
                } else if (fragment != null && fragment instanceof GetCustomerCommentFragment) {
                    replaceFragment(R.id.activity_main_container_frame, new MyCartFragment(), "MyCartFragment", false, this);
                    try {
                        mSearchView.onActionViewCollapsed();
                        setItemsVisibility(true);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                } else if (userType.equals(Constants.KEY_ROLE)) {
                    if ((fragment != null && fragment.getTag().equals("PantryListFragment"))) {
                        // A pantry opened from a favourite list pops itself. For a parent account,
                        // back on the pantry either confirms exit when there are no children or
                        // does nothing. A non-parent pops.
                        if (pantryListFragment.isFromFavList()) {
                            pantryListFragment.onBackPress(R.id.activity_main_container_frame);
                        } else {
                            if (PreferenceHandler.readBoolean(this, "IS_PARENT", false)) {
                                if (isParentWithoutChild.equalsIgnoreCase("true")) {
                                    Utilities.getInstance(this).showDoubleOptionCustomAlertDialog(getString(R.string.app_name), getString(R.string.exit_app), new OnAlertDialogFragmentListener() {
                                        @Override
                                        public void onPositiveButtonClick(int positionClicked) {
                                            finish();
                                        }

                                        @Override
                                        public void onNegativeButtonClick(int positionClicked) {

                                        }

                                        @Override
                                        public void onNeutralizeButtonClick(int positionClicked) {

                                        }

                                        @Override
                                        public void onBackPress(int positionClicked) {

                                        }

                                        @Override
                                        public void interfaceAttachError(int iCode, String strClassName) {

                                        }

                                    }, 101);
                                } else {
                                    return;
                                }

                            } else {

                                onBackPress(R.id.activity_main_container_frame);
                            }
                        }
                    } else {
                        if (fragment != null && fragment instanceof ProductDetailFragment) {
                            onBackPress(R.id.activity_main_container_frame);
                        } else {
                            // For parent accounts on top-level screens, back confirms exit only
                            // when there are no children. Otherwise it just collapses the search
                            // view and does not pop. Every other case pops the container.
                            if (PreferenceHandler.readBoolean(this, "IS_PARENT", false) && fragment != null && (fragment instanceof ProfileFragment || fragment instanceof OrderHistoryFragment
                                    || fragment instanceof FavouriteList || fragment instanceof CategoriesFragment || fragment instanceof InvoicesFragment || fragment instanceof CommonPdfFragment || fragment instanceof TargetMarketingFragment || fragment instanceof WelcomeMessageFragment)) {
                                if (isParentWithoutChild.equalsIgnoreCase("true")) {
                                    Utilities.getInstance(this).showDoubleOptionCustomAlertDialog(getString(R.string.app_name), getString(R.string.exit_app), new OnAlertDialogFragmentListener() {
                                        @Override
                                        public void onPositiveButtonClick(int positionClicked) {
                                            finish();
                                        }

                                        @Override
                                        public void onNegativeButtonClick(int positionClicked) {

                                        }

                                        @Override
                                        public void onNeutralizeButtonClick(int positionClicked) {

                                        }

                                        @Override
                                        public void onBackPress(int positionClicked) {

                                        }

                                        @Override
                                        public void interfaceAttachError(int iCode, String strClassName) {

                                        }

                                    }, 101);
                                    return;
                                }
                                try {
                                    mSearchView.onActionViewCollapsed();
                                    setItemsVisibility(true);
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }
                            } else {
                                onBackPress(R.id.activity_main_container_frame);
                            }


                            try {
                                mSearchView.onActionViewCollapsed();
                                setItemsVisibility(true);
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }


                        }
                        // Cleared after every path through this branch except the early returns.
                        productDateNotShown = false;
                    }
                } else {
                    // Detail-style screens such as the date picker, cart, product detail, order
                    // detail, product list and search pop and collapse the search view.
                    if (fragment != null && (fragment instanceof DatePickerFragment || fragment instanceof MyCartFragment || fragment instanceof ProductDetailFragment ||
                            fragment instanceof OrderDetailFragment || fragment instanceof ProductListFragment || fragment instanceof SearchViewFragment)) {
                        onBackPress(R.id.activity_main_container_frame);
                        try {
                            mSearchView.onActionViewCollapsed();
                            setItemsVisibility(true);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    } else if (!Utilities.isTablet(MainActivity.this)) {
                        // On phones, back on the sales rep or child customer list asks to exit the
                        // app.
                        if (fragment != null && (fragment instanceof SalesRepCustomerFragment)||(fragment instanceof ChildCustomerFragment)) {
                            Utilities.getInstance(MainActivity.this).showDoubleOptionCustomAlertDialog(getString(R.string.app_name), getString(R.string.exit_app), new OnAlertDialogFragmentListener() {
                                @Override
                                public void onPositiveButtonClick(int positionClicked) {
                                    finish();
                                }

                                @Override
                                public void onNegativeButtonClick(int positionClicked) {

                                }

                                @Override
                                public void onNeutralizeButtonClick(int positionClicked) {

                                }

                                @Override
                                public void onBackPress(int positionClicked) {

                                }

                                @Override
                                public void interfaceAttachError(int iCode, String strClassName) {

                                }

                            }, 101);
                        } else {
                            // The pantry either pops itself when opened from a favourite list or
                            // returns to the sales rep customer list.
                            if ((fragment != null && fragment.getTag().equals("PantryListFragment"))) {
                                if (pantryListFragment.isFromFavList()) {
                                    pantryListFragment.onBackPress(R.id.activity_main_container_frame);
                                } else {
                                    replaceFragment(R.id.activity_main_container_frame, new SalesRepCustomerFragment(), "SalesRepCustomerFragment", false, this);
                                    try {
                                        mSearchView.onActionViewCollapsed();
                                        setItemsVisibility(true);
                                    } catch (Exception exception) {
                                        exception.printStackTrace();
                                    }
                                }
                            } else {
                                if (fragment != null && (fragment instanceof ProfileFragment || fragment instanceof OrderHistoryFragment
                                        || fragment instanceof FavouriteList || fragment instanceof CategoriesFragment || fragment instanceof InvoicesFragment)) {
                                    replaceFragment(R.id.activity_main_container_frame, new SalesRepCustomerFragment(), "SalesRepCustomerFragment", false, this);
                                    try {
                                        mSearchView.onActionViewCollapsed();
                                        setItemsVisibility(true);
                                    } catch (Exception exception) {
                                        exception.printStackTrace();
                                    }
                                } else {
                                    // When no pantry fragment has been registered, back on
                                    // remaining screens does nothing.
                                    if (pantryListFragment != null) {
                                        pantryListFragment.onBackPress(R.id.activity_main_container_frame);
                                    }
                                }

                            }
                        }
                    } else {
                        // On tablets it starts HomeActivity without finishing this activity.
                        Intent intent = new Intent(this, HomeActivity.class);
                        startActivity(intent);
                    }
                }

            }
        }
    }

    /**
     * Stores the menu and places the first screen, which depends on user type. The non-rep type
     * hides email and notes, and then either opens the child customer list for parents or attaches
     * the side menu. The rep type attaches the side menu on tablets without advanced pantry, and
     * otherwise opens the sales rep customer list. If the menu is recreated, the screen is placed
     * again.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        getMenuInflater().inflate(R.menu.main2, menu);
        if (userType.equals(Constants.KEY_ROLE)) {
            isRepUser = false;
            this.menu.findItem(R.id.email).setVisible(false);
            this.menu.findItem(R.id.notes).setVisible(false);
            if (PreferenceHandler.readBoolean(this, "IS_PARENT", false)) {
                replaceFragment(R.id.activity_main_container_frame, new ChildCustomerFragment(), "ChildCustomerFragment", false, this);
            } else {
                replaceFragment(R.id.activity_main_side_menu, mFragment, "SideMenuFragment", false, this);
            }
        } else {
            isRepUser = true;
            if (Utilities.isTablet(MainActivity.this) && !allFeaturesResponse.getResult().getAdvancedPantry()) {
                replaceFragment(R.id.activity_main_side_menu, mFragment, "SideMenuFragment", false, this);
            } else {
                replaceFragment(R.id.activity_main_container_frame, new SalesRepCustomerFragment(), "SalesRepCustomerFragment", false, this);
            }
        }

        // Items are picked by position, so reordering the menu resource changes which items the
        // search-product and latest-specials flags control.
        MenuItem mi = menu.getItem(2);
        mi.setVisible(mCustomerFeatures != null && mCustomerFeatures.getResult().getCustomerFeatures().isSearchProduct());
        mi = menu.getItem(4);
        mi.setVisible(mCustomerFeatures != null && mCustomerFeatures.getResult().getCustomerFeatures().isLatestSpecials());
        if (mCustomerFeatures != null && !mCustomerFeatures.getResult().getCustomerFeatures().isLatestSpecials()) {
            hideOptionsMenu();
        }
        // Ties the search view to this activity's searchable configuration, sets the keyboard
        // action to search, and swaps in the app's search icon through the appcompat view ids.
        SearchManager searchManager =
                (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        mSearchView = (SearchView)
                menu.findItem(R.id.search).getActionView();
        mSearchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        mSearchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        ImageView searchIcon = mSearchView.findViewById(androidx.appcompat.R.id.search_button);
        searchIcon.setImageResource(R.drawable.ic_search_icon);

        SearchView.SearchAutoComplete searchAutoComplete = mSearchView.findViewById(androidx.appcompat.R.id.search_src_text);
        searchAutoComplete.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_search_icon, 0, 0, 0);
        searchAutoComplete.setCompoundDrawablePadding(20);
        /*
         * Expand or collapse action view
         */
        mSearchView.setOnSearchClickListener(new View.OnClickListener() {
            // Expanding search hides the other items. On screens other than the pantry list,
            // product list, sales rep list and child customer list, it also opens
            // SearchViewFragment. On those four screens the expanded view stays without
            // navigating.
            @Override
            public void onClick(View v) {
                setItemsVisibility(false);
                mSearchView.setFocusable(true);
                mSearchView.requestFocusFromTouch();
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.activity_main_container_frame);
                if (fragment != null && (!(fragment instanceof PantryListFragment || fragment instanceof ProductListFragment) && !(fragment instanceof SalesRepCustomerFragment) &&!(fragment instanceof ChildCustomerFragment))) {

                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isFromAddItemToDefaultPantry", isFromAddItemToDefaultPantry);
                        bundle.putBoolean(Constants.KEYBOARD, true);
                        SearchViewFragment searchFragment = new SearchViewFragment();
                        searchFragment.setArguments(bundle);
                        replaceFragment(R.id.activity_main_container_frame, searchFragment, "SearchViewFragment", true, MainActivity.this);
                }
            }
        });

        // Closing restores the flagged items, forcing the cart flag on, except on the cart and
        // comment screens, where only the options item is hidden. Returning false lets SearchView
        // carry out its default clear and collapse.
        mSearchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.activity_main_container_frame);
                if (fragment != null && !(fragment instanceof MyCartFragment) && !(fragment instanceof GetCustomerCommentFragment)) {
                    isCartMenuIconVisible = true;
                    setItemsVisibility(true);
                } else {
                    hideOptionsMenu();
                }
                return false;
            }
        });

        return true;
    }

    /**
     * Visits every item except search and changes only those whose visibility flag is set. Save
     * also requires the save-order feature. For example, after showMenuSaveIcon with save orders
     * enabled, collapsing search makes save visible again. The menu must already exist.
     */
    public void setItemsVisibility(boolean visible) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item != menu.findItem(R.id.search)) {
                if ((item.getItemId() == R.id.save) && isSaveMenuIconVisible) {
                    if (mCustomerFeatures != null && mCustomerFeatures.getResult().getCustomerFeatures().isSaveOrder()) {
                        item.setVisible(visible);
                    }
                } else if ((item.getItemId() == R.id.copyPantry) && isCopyMenuIconVisible) {
                    if (mCustomerFeatures != null && mCustomerFeatures.getResult().getCustomerFeatures().isCopyPantryEnabled()) {
                        item.setVisible(false);
                    }
                } else if ((item.getItemId() == R.id.cart) && isCartMenuIconVisible) {
                    item.setVisible(visible);
                } else if ((item.getItemId() == R.id.options) && isLatestSpecialIconVisible) {
                    if (mCustomerFeatures != null && mCustomerFeatures.getResult().getCustomerFeatures().isLatestSpecials()) {
                        item.setVisible(false);
                    }
                } else if ((item.getItemId() == R.id.logout) && isLogoutMenuIconVisible) {
                    item.setVisible(visible);
                } else if ((item.getItemId() == R.id.search) && isSearchMenuIconVisible) {
                    item.setVisible(visible);
                }
            }
        }
    }

    /**
     * Hides the prices label.
     */
    public void hidePricesLabel() {
        pricesLabel.setVisibility(View.GONE);
    }

    public void showPricesLabel() {
        pricesLabel.setVisibility(View.GONE);
    }

    /**
     * Sets the flag before showing the item so that setItemsVisibility keeps restoring it. The
     * menu must already exist.
     */
    public void showMenuSaveIcon() {
        isSaveMenuIconVisible = true;
        menu.findItem(R.id.save).setVisible(true);
    }

    /**
     * The menu must already exist, since the search item is found without a null check.
     */
    public void showMenuSearchIcon() {
        isSearchMenuIconVisible = true;
        menu.findItem(R.id.search).setVisible(true);
    }

    /**
     * Clears the flag and hides the item. The null check makes it safe before the menu exists.
     */
    public void showHideSearchIcon() {
        isSearchMenuIconVisible = false;
        if(menu != null) {
            menu.findItem(R.id.search).setVisible(false);
        }
    }

    public void showHelp() {
        if (menu != null) {
            menu.findItem(R.id.help).setVisible(false);
        }
    }

    public void hideHelp() {
        menu.findItem(R.id.help).setVisible(false);
    }


    /**
     * Shows the invoice download item once the menu exists.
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

    /**
     * Shows the on-screen search button and, when barcode scanning is enabled, the scan button.
     * The search button's weight is then 5 beside the scan button. Otherwise its weight is 9 and
     * the scan button is hidden. It does nothing before setSerchBar has bound the buttons.
     */
    public void showMenuSearchBar() {
        isSearchBarIconVisible = true;
        if (mSearchViewOnScreen != null) {
            mSearchViewOnScreen.setVisibility(View.VISIBLE);
            if (allFeaturesResponse.getResult().getEnableBarcodeScanning()) {
                mScanBarOnScreen.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mSearchViewOnScreen.getLayoutParams();
                params.weight = 5;
                mSearchViewOnScreen.setLayoutParams(params);
            } else {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mSearchViewOnScreen.getLayoutParams();
                params.weight = 9;
                mSearchViewOnScreen.setLayoutParams(params);
                mScanBarOnScreen.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides both on-screen buttons, and does nothing before setSerchBar has run.
     */
    public void hideMenuSearchBar() {
        isSearchBarIconVisible = true;
        if (mSearchViewOnScreen != null) {
            mSearchViewOnScreen.setVisibility(View.GONE);
            mScanBarOnScreen.setVisibility(View.GONE);
        }
    }


    /**
     * Clears the save flag so that setItemsVisibility no longer restores the item.
     */
    public void hideMenuSaveIcon() {
        isSaveMenuIconVisible = false;
        if (menu != null) {
            menu.findItem(R.id.save).setVisible(false);
        }
    }

    /**
     * The menu must already exist, since it is dereferenced without a check.
     */
    public void hideMenuCartIcon() {
        isCartMenuIconVisible = false;
        menu.findItem(R.id.cart).setVisible(false);
    }

    public void showCopyMenuIcon() {
        isCopyMenuIconVisible = false;
        if (menu != null) {
            menu.findItem(R.id.copyPantry).setVisible(false);
        }
    }

    /**
     * Sets the cart flag and shows the item once the menu exists.
     */
    public void showMenuCartIcon() {
        isCartMenuIconVisible = true;
        if (menu != null) {
            menu.findItem(R.id.cart).setVisible(true);
        }
    }

    /**
     * Shows the barcode scan menu item once the menu exists.
     */
    public void showBarCodeIcon() {
        if (menu != null) {
            menu.findItem(R.id.scanBarcode).setVisible(true);
        }
    }

    public void hideBarCodeIcon() {
        if (menu != null) {
            menu.findItem(R.id.scanBarcode).setVisible(false);
        }
    }


    public void hideCopyMenuIcon() {
        isCopyMenuIconVisible = false;
        if (menu != null) {
            menu.findItem(R.id.copyPantry).setVisible(false);
        }
    }

    public void showOptionsMenu() {
        if (mCustomerFeatures != null && mCustomerFeatures.getResult() != null && mCustomerFeatures.getResult().getCustomerFeatures() != null && mCustomerFeatures.getResult().getCustomerFeatures().isLatestSpecials()) {
            isLatestSpecialIconVisible = false;
            if (menu != null) {
                menu.findItem(R.id.options).setVisible(false);
            }
        }
    }

    /**
     * Clears the options flag and hides the item once the menu exists.
     */
    public void hideOptionsMenu() {
        isLatestSpecialIconVisible = false;
        if (menu != null) {
            menu.findItem(R.id.options).setVisible(false);
        }
    }

    /**
     * The flag is only updated when the menu exists, so a call made before menu creation leaves
     * the logout flag unchanged.
     */
    public void showLogoutMenu() {
        if (menu != null) {
            isLogoutMenuIconVisible = true;
            menu.findItem(R.id.logout).setVisible(true);
        }
    }

    /**
     * The right icon item is what the parent-only side menu reload in onOptionsItemSelected reacts
     * to.
     */
    public void hideForwardMenu() {
        if (menu != null) {
            menu.findItem(R.id.right_icon).setVisible(false);
        }
    }

    public void showForwardMenu() {
        if (menu != null) {
            menu.findItem(R.id.right_icon).setVisible(true);
        }
    }

    public void hideLogoutMenu() {
        if (menu != null) {
            isLogoutMenuIconVisible = false;
            menu.findItem(R.id.logout).setVisible(false);
        }
    }

    /**
     * Renders the counter layout off screen into a bitmap badge. The layout is measured with
     * unspecified specs, laid out at its measured size, and captured from its drawing cache. The
     * count text is set only for a positive count, so a null or zero count leaves the layout's
     * default text.
     */
    private BitmapDrawable buildCounterDrawable(Integer count) {
        View view = LayoutInflater.from(this).inflate(R.layout.counter_menu_item, null);
        LayerDrawable childDrawable = (LayerDrawable) getResources().getDrawable(R.drawable.ic_cart_counter);
        ((ImageView) view.findViewById(R.id.ivIcon)).setImageDrawable(childDrawable);
        if (count != null && count > 0) {
            ((TextView) view.findViewById(R.id.tvCounter)).setText(String.valueOf(count));
        }
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        return new BitmapDrawable(getResources(), bitmap);
    }

    /**
     * Navigating up finishes the activity instead of walking the fragment back stack.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }


    /**
     * Dispatches menu taps. Only home returns true directly. Every other handled item falls
     * through to the superclass result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.scanBarcode:
                replaceFragment(R.id.activity_main_container_frame, new BarcodeScanAllowPermissionFragment(), "BarcodeScanAllowPermissionFragment", true, this);
                break;
            case R.id.cart:
                // Customer flags are re-read so the on-hold check uses the latest stored state.
                // This check needs allFeaturesResponse, but only when at least one customer detail
                // exists.
                mycartFragment = new MyCartFragment();
                mCustomerFeatures = (GetCustomerFeatureResponse) Utilities.getInstance(MainActivity.this).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_CUSTOMER_FAETURE);
                // A customer not on hold always gets the cart. An on-hold customer with browsing
                // enabled only gets a toast. An on-hold customer without browsing still reaches
                // the cart. A positive count also reloads the saved time.
                if (mCustomerFeatures != null && mCustomerFeatures.getResult() != null && mCustomerFeatures.getResult().getCustomerDetails() != null
                        && mCustomerFeatures.getResult().getCustomerDetails().size() > 0
                        && !mCustomerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(MainActivity.this, allFeaturesResponse.getResult().getAllowOnHoldPostingOrder())) {
                    if (count != null && count > 0) {
                        mSavedCurrentTime = PreferenceHandler.readLong(MainActivity.this, PreferenceHandler.KEY_SAVE_CURRENT_TIME, 0);
                        if (allFeaturesResponse != null && allFeaturesResponse.getResult() != null && allFeaturesResponse.getResult().isDatePickerEnabled()) {
                            replaceFragment(R.id.activity_main_container_frame, mycartFragment, "MyCartFragment", true, MainActivity.this);
                        } else {
                            replaceFragment(R.id.activity_main_container_frame, mycartFragment, "MyCartFragment", true, MainActivity.this);
                        }
                    } else {
                        replaceFragment(R.id.activity_main_container_frame, mycartFragment, "MyCartFragment", true, MainActivity.this);
                    }
                } else if (mCustomerFeatures != null && mCustomerFeatures.getResult() != null && mCustomerFeatures.getResult().getCustomerFeatures() != null && mCustomerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust()) {
                    showToast(getString(R.string.browsing_app), Toast.LENGTH_LONG);
                } else {
                    if (count != null && count > 0) {
                        mSavedCurrentTime = PreferenceHandler.readLong(MainActivity.this, PreferenceHandler.KEY_SAVE_CURRENT_TIME, 0);
                        if (allFeaturesResponse != null && allFeaturesResponse.getResult() != null && allFeaturesResponse.getResult().isDatePickerEnabled()) {
                            replaceFragment(R.id.activity_main_container_frame, mycartFragment, "MyCartFragment", true, MainActivity.this);
                        } else {
                            replaceFragment(R.id.activity_main_container_frame, mycartFragment, "MyCartFragment", true, MainActivity.this);
                        }
                    } else {
                        replaceFragment(R.id.activity_main_container_frame, mycartFragment, "MyCartFragment", true, MainActivity.this);
                    }
                }
                break;

            case R.id.copyPantry:
                // Delegates to the listener registered by the current screen. With none
                // registered, the tap is ignored.
                if (onRightIconClick != null) {
                    onRightIconClick.onRightClick();
                }
                break;
            case R.id.save:
                if (onSaveRightIconClick != null) {
                    onSaveRightIconClick.onSaveClick();
                }
                break;
            case R.id.stat:
                GetStatement();
                break;
            case R.id.options:
                replaceFragment(R.id.activity_main_container_frame, new PantryListLatestSpecialFragment(), "PantryListLatestSpecialFragment", false, this);
                break;
            // Picks the help page key from the current screen. The key is "cartPage" when the
            // container is empty, and "DefaultPantry" for screens not listed. The returned
            // description appears in a single-button dialog. A failure shows the server error.
            case R.id.help:
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.activity_main_container_frame);
                String helpPageKey = "cartPage";
                if (fragment != null) {
                    if (fragment instanceof MyCartFragment) {
                        helpPageKey = "cartPage";
                    } else if (fragment instanceof PantryListFragment || fragment instanceof ProductListFragment || fragment instanceof ProductDetailFragment) {
                        helpPageKey = "DefaultPantry";
                    } else if (fragment instanceof SearchViewFragment || fragment instanceof CategoriesFragment) {
                        helpPageKey = "SearchPage";
                    } else if (fragment instanceof OrderHistoryFragment) {
                        helpPageKey = "OrderHistory";
                    } else if (fragment instanceof OrderDetailFragment) {
                        helpPageKey = "Reorder";
                    } else {
                        helpPageKey = "DefaultPantry";
                    }
                }
                RetroUtils.getHostAdapter(MainActivity.this, "https://api.shop.example/app").create(ApiEndpointInterface.class).getHelpData(helpPageKey, new retrofit.Callback<HelpResponse>() {
                    @Override
                    public void success(final HelpResponse helpResponse, Response response) {
                        Utilities.getInstance(MainActivity.this).showSingleOption_AlertDialog("Help",
                                helpResponse.getDescription(), getString(R.string.ok), 0, new OnAlertDialogFragmentListener() {
                                    @Override
                                    public void onPositiveButtonClick(int positionClicked) {
                                    }

                                    @Override
                                    public void onNegativeButtonClick(int positionClicked) {
                                    }

                                    @Override
                                    public void onNeutralizeButtonClick(int positionClicked) {

                                    }

                                    @Override
                                    public void onBackPress(int positionClicked) {

                                    }

                                    @Override
                                    public void interfaceAttachError(int iCode, String strClassName) {

                                    }
                                }, 1);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        showMessage(getString(R.string.server_error));
                    }
                });


                break;
            // On confirmation it clears the saved time and the login and parent flags, opens the
            // login screen and finishes, so back cannot return here.
            case R.id.logout:
                Utilities.getInstance(MainActivity.this).showDoubleOptionCustomAlertDialog(getString(R.string.app_name), getString(R.string.alert_logout), new OnAlertDialogFragmentListener() {
                    @Override
                    public void onPositiveButtonClick(int positionClicked) {
                        PreferenceHandler.removeKey(MainActivity.this, PreferenceHandler.KEY_SAVE_CURRENT_TIME);
                        PreferenceHandler.writeBoolean(MainActivity.this, "IS_LOGIN", false);
                        PreferenceHandler.writeBoolean(MainActivity.this, "IS_PARENT", false);
                        Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onNegativeButtonClick(int positionClicked) {

                    }

                    @Override
                    public void onNeutralizeButtonClick(int positionClicked) {

                    }

                    @Override
                    public void onBackPress(int positionClicked) {

                    }

                    @Override
                    public void interfaceAttachError(int iCode, String strClassName) {

                    }

                }, 1);
                break;
            case R.id.right_icon:
                // Only parent accounts react, by placing a new side menu instance in the side menu
                // container.
                if (PreferenceHandler.readBoolean(this, "IS_PARENT", false)) {
                    replaceFragment(R.id.activity_main_side_menu, new SideMenuFragment(), "SideMenuFragment", false, this);
                }
                break;
            case R.id.download:
                // Uses the id set earlier through setInvoiceID. It is 0 if no screen set one.
                DialogUtils.sendInvoiceCopyPopup(this, getInvoiceID());
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Receives the clicks registered in initializaUiComponents. Other views are ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBtnLatestSpecial:
                showHideLatestSpecial(true);
                break;
            case R.id.frag_header_back_icon:
                onBackPressed();
                break;
        }
    }


    /**
     * Forwards the image to the side menu. The fragment held in mFragment must implement
     * SideMenuView, or the cast fails.
     */
    @Override
    public void update(String ImageStr) {
        ((SideMenuView) mFragment).updateImage(ImageStr);
    }

    /**
     * Stores the count and draws a numbered badge when it is positive, or restores the plain cart
     * icon otherwise. The count must not be null, since it is unboxed for the comparison, and the
     * menu must already exist.
     */
    public void setCartCount(Integer count) {
        this.count = count;
        if (count > 0) {
            menu.findItem(R.id.cart).setIcon(buildCounterDrawable(count));
        } else {
            menu.findItem(R.id.cart).setIcon(R.drawable.ic_if_cart);
        }
    }

    /**
     * Only the icon is reset; the stored count stays as it was.
     */
    public void clearCartCount() {
        menu.findItem(R.id.cart).setIcon(R.drawable.ic_if_cart);
    }


    /**
     * Locks the drawer closed so swipes cannot open it.
     */
    public void lockDrawer() {
        mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }


    /**
     * Unlocks the drawer so it can be swiped open again.
     */
    public void unlockDrawer() {
        mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }


    @Override
    public void showDatePickerDialog(final GetProductListResponse.Product product, Integer productId, double price, float quantity, Integer unitId, Integer adapterPosition, boolean isQuantity, boolean isDefaultPantry, boolean isSpecialPrice, String uomName, boolean isBuyIn, String frequency, boolean isSuspended, Date date, String poNumber) {
        // The product arguments are not used here. The top fragment is popped and the cart opens
        // in its place.
        popFragment(R.id.activity_main_container_frame, this);
        productDateNotShown = false;
        replaceFragment(R.id.activity_main_container_frame, new MyCartFragment(), "MyCartFragment", true, MainActivity.this);
    }


    @Override
    public void onFailed(String error) {

    }

    @Override
    public void incrementPage() {

    }

    @Override
    public void spinnerChanged() {
    }

    @Override
    public void setPantryListSorting(Integer[] sortingList, Integer sortingType) {
    }

    @Override
    public void productAddedSuccessfully() {
    }

    @Override
    public void productAddedFavListSuccessfully() {
    }

    @Override
    public void close() {
    }

    @Override
    public void noFilter() {
    }

    @Override
    public void selectFilter(Integer completeListCount, int position) {
    }

    @Override
    public void setValue(int key, LatestSpecialResponse.LatestSpecial product) {
    }

    @Override
    public void searchedProductFound() {
    }

    @Override
    public void noSearchedProductFound() {
    }

    @Override
    public void showQuantityPopUP(LatestSpecialResponse.LatestSpecial specialProduct, int position, Integer total, Integer productDetail, int fromDelivery, Double data, Boolean value, String note, boolean is) {

    }

    @Override
    public void addToCart(LatestSpecialResponse.LatestSpecial specialProduct, Integer productDetailId, float qty, Integer total, Double price, int position, Boolean isLatestSpecialPage, String isAdded) {

    }

    @Override
    public void addToFavList(LatestSpecialResponse.LatestSpecial specialProduct, int position) {

    }

    @Override
    public void removeFromFavList(LatestSpecialResponse.LatestSpecial specialProduct, int position) {

    }

    @Override
    public void showAddProductFail(String message) {

    }

    @Override
    public void showSendItemEnquiryMessage(String message) {

    }

    @Override
    public void sendItemEnquiry(String page, Integer productId) {

    }

    @Override
    public void showFavPantryMessage() {

    }

    @Override
    public void showGetFavListFail(String message) {

    }

    @Override
    public void onSelectProduct(Integer productId) {

    }

    @Override
    public void deleteItemFromFavPantry(Integer quantity, String isAdded, int pantryProduct) {

    }

    @Override
    public void onDeleteSucces(int position) {

    }

    @Override
    public void goToCartScreen() {

    }

    @Override
    public void noPantryExist(String message) {

    }

    @Override
    public void samePantryExist(String message) {

    }

    @Override
    public void selectProduct(String product) {

    }

    @Override
    public void unFavSuccess(int position) {

    }

    public void onCustomerListerner(CustomerView customerView) {
        mCustomerView = customerView;
    }


    /**
     * Fragments register themselves here, and a newer instance replaces the older one.
     * onBackPressed depends on the categories and pantry registrations, and other fragment types
     * are ignored.
     */
    @Override
    public void setSelectedFragment(Fragment fragment) {
        if (fragment instanceof CategoriesFragment) {
            categoriesFragment = (CategoriesFragment) fragment;
        } else if (fragment instanceof PantryListFragment) {
            pantryListFragment = (PantryListFragment) fragment;
        }
    }

    /**
     * Persists the id. An id of 0 asks the cart fragment to reload its address, so the cart must
     * have been opened from the menu first. A null id fails when unboxed in the comparison.
     */
    public void setAddressId(Integer addressId) {
        this.addressID = addressId;
        PreferenceHandler.writeInteger(this, "ADDED_ADDRESS", addressID);
        if (addressId == 0) {
            mycartFragment.getAddress();
        }
    }

    /**
     * Opens the latest-specials panel; a false argument does nothing. The in animation disables
     * the back icon until it ends and then hides the shadow. The panel fragment receives the
     * cached result, which may still be null. The toolbar is hidden, the switcher moves to child 1
     * and the drawer is locked until onBackPressed closes the panel.
     */
    private void showHideLatestSpecial(boolean isShow) {
        Animation inAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);
        inAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                imgBack.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                findViewById(R.id.shadow).setVisibility(View.GONE);
                imgBack.setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        Animation outAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_out_left);
        mSwitcher.setInAnimation(inAnimation);
        mSwitcher.setOutAnimation(outAnimation);
        if (isShow) {
            isLatestSpecialOpen = true;
            PantryListLatestSpecialFragment latestSpecialFragment = new PantryListLatestSpecialFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("LatestSpecial", mLatestSpecialResult);
            latestSpecialFragment.setArguments(bundle);
            replaceFragment(R.id.activity_main_latestFrag_frame, latestSpecialFragment, "PantryListLatestSpecialFragment", false, this);
            headerFragment.setToolbarVisibility(false);
            LinearLayout headerLatestSpecial = findViewById(R.id.headerLatestSpecial);
            headerLatestSpecial.setVisibility(View.VISIBLE);
            // Consume clicks so they do not reach the views underneath the header
            headerLatestSpecial.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            mSwitcher.setDisplayedChild(1);
            imgBtnLatestSpecial.setVisibility(View.GONE);
            mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    /**
     * Only results delivered after registration reach the listener. A result already cached is not
     * replayed.
     */
    public void setLatestSpecialListener(LatestSpecialCallBack callBack) {

        mLatestSpecialCallBack = callBack;

    }

    @Override
    public void showProgress() {
    }

    /**
     * Called by the presenter when its request ends, and dismisses the progress dialog opened in
     * onCreate.
     */
    @Override
    public void hideProgress() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Caches the result for the panel and forwards it to the registered listener, if any.
     */
    @Override
    public void showLatestSpecialResult(LatestSpecialResponse.Result result) {
        mLatestSpecialResult = result;
        if (mLatestSpecialCallBack != null) {
            mLatestSpecialCallBack.update(result);
        }
    }

    @Override
    public void setAdapter(LatestSpecialAdapter mLatestSpecialAdapter, LatestSpecialResponse.Result result) {

    }

    @Override
    public void setFilterAdapter(FilterAdapterLatestSpecial filterAdapter) {

    }

    /**
     * Shows presenter messages as a toast.
     */
    @Override
    public void showMessage(String message) {
        showToast(message, Toast.LENGTH_LONG);
    }

    @Override
    public void showDatePicker(LatestSpecialResponse.LatestSpecial specialProduct, Integer productDetail, float data, Integer total, Double price, int false1, boolean is, Boolean value, String note, boolean is1) {

    }

    @Override
    public void showDeleteSavedMessage(String message) {

    }

    @Override
    public void showBuyInPopUp(LatestSpecialResponse.LatestSpecial specialProduct, Integer productDetailId, float qty, Integer productDetail, Double price, int position, Boolean isLatestSpecialPage, String isAdded) {

    }

    @Override
    public void amendOrderFail(String Msg) {

    }

    @Override
    public void amendSavedOrder() {

    }

    /**
     * Shows a one-button message dialog whose transparent window background lets the layout's own
     * shape show. The title is hidden when it equals the app name. Binding the views happens
     * inside a try/catch, so a missing view or font still leaves the dialog shown.
     */
    public void showMessageDialog(String title, String message) {
        final Dialog alertDialog = new Dialog(this);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getString(R.string.guestusercheck).equals(message)) {
            alertDialog.setContentView(R.layout.dialog_help);
        } else {
            alertDialog.setContentView(R.layout.dialog_single_button_confirmation);
        }

        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        try {
            TextView tv_title, descrption;
            Button btnOk;
            tv_title = alertDialog.findViewById(R.id.alertTittle);
            descrption = alertDialog.findViewById(R.id.alertMsg);
            btnOk = alertDialog.findViewById(R.id.btnOk);

            Typeface typeface = Typeface.createFromAsset(getAssets(), "Roboto-Light_0.ttf");
            btnOk.setTypeface(typeface);

            if (title.equals(getString(R.string.app_name))) {
                tv_title.setVisibility(View.GONE);
            }

            tv_title.setText(title.trim());
            descrption.setText(message.trim());
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        alertDialog.show();
    }


    /**
     * Explains the statement request first. The PDF screen opens only after the user confirms.
     */
    public void GetStatement() {
        showDialog(getString(R.string.app_name), getString(R.string.get_statement_message));
    }

    /**
     * Works like showMessageDialog, but relabels the button. Confirming dismisses the dialog and opens
     * the PDF screen with FromGetStatement set to true.
     */
    public void showDialog(String title, String message) {
        final Dialog alertDialog = new Dialog(this);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getString(R.string.guestusercheck).equals(message)) {
            alertDialog.setContentView(R.layout.dialog_help);
        } else {
            alertDialog.setContentView(R.layout.dialog_single_button_confirmation);
        }

        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        try {
            TextView tv_title, descrption;
            Button btnOk;
            tv_title = alertDialog.findViewById(R.id.alertTittle);
            descrption = alertDialog.findViewById(R.id.alertMsg);
            btnOk = alertDialog.findViewById(R.id.btnOk);

            Typeface typeface = Typeface.createFromAsset(getAssets(), "Roboto-Light_0.ttf");
            btnOk.setTypeface(typeface);

            btnOk.setText(getString(R.string.i_understand));
            if (title.equals(getString(R.string.app_name))) {
                tv_title.setVisibility(View.GONE);
            }

            tv_title.setText(title.trim());
            descrption.setText(message.trim());
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    Bundle mBundle = new Bundle();
                    Fragment mStatementFragment = new PdfViewFragment();
                    mBundle.putBoolean("FromGetStatement", true);
                    mStatementFragment.setArguments(mBundle);
                    replaceFragment(R.id.activity_main_container_frame, mStatementFragment, "PdfViewFragment", true, MainActivity.this);

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        alertDialog.show();
    }

    /**
     * Returns the id that the download menu item sends.
     */
    public int getInvoiceID() {
        return invoiceID;
    }

    public void setInvoiceID(int invoiceID) {
        this.invoiceID = invoiceID;
    }

    @Override
    public void noProduct() {

    }

    @Override
    public void getCount(Integer count) {

    }

    /**
     * Registers the copy-pantry handler. A later call replaces the earlier one.
     */
    public void setOnRightIconClick(OnRightIconClick onRightIconClick) {
        this.onRightIconClick = onRightIconClick;
    }

    /**
     * Registers the save handler. A later call replaces the earlier one.
     */
    public void setOnSaveRightIconClick(OnSaveRightIconClick onSaveRightIconClick) {
        this.onSaveRightIconClick = onSaveRightIconClick;
    }

    /**
     * The value is passed into the arguments of the next search screen that opens.
     */
    public void setIsFromAddItemToDefaultPantry(boolean fromAddItemToDefaultPantry) {
        isFromAddItemToDefaultPantry = fromAddItemToDefaultPantry;
    }

    /**
     * Drops the shared comment so later getCustomerComment calls return null.
     */
    public void clearCustomerComment() {
        mResult = null;
    }

    public void setCustomerComment(GetCustomerCommentResponse.Result result) {
        mResult = result;
    }

    public GetCustomerCommentResponse.Result getCustomerComment() {
        return mResult;
    }

    /**
     * Returns the on-screen search button bound by setSerchBar. It is null before that method
     * runs.
     */
    public Button getSearchBar() {
        return mSearchViewOnScreen;
    }

    /**
     * Returns the menu's search view, which is null until onCreateOptionsMenu has run.
     */
    public SearchView getSearchView() {
        return mSearchView;
    }

}
