/*
 * Draws an icon-only bar of five tabs and sends each tap to a screen in the main container. Each
 * tab label is a single space covered by an ImageSpan. Its drawable depends on whether the tab
 * equals selectedTab and on feature flags read from the "PEOPLE_PREFERENCES" store under two keys.
 * setContentView inflates the layout and calls initializeViews, which creates the tabs, attaches
 * the selection listener and sets which tabs take clicks. On a selection or reselection the
 * listener stores the position in selectedTab, fetches the search and filter views from the host
 * activity, and calls refreshTabIcons to redraw all five icons and reapply clickability before
 * acting on the position.
 */
package com.welrilia.suncoast_wholesale.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.base.BaseFragment;
import com.welrilia.suncoast_wholesale.model.AllFeaturesResponse;
import com.welrilia.suncoast_wholesale.model.GetCustomerFeatureResponse;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.utils.Utilities;

/**
 * Hosts the five-tab bottom bar and swaps the main container's fragment for each tab. Tab
 * positions 0 to 4 are fixed by the order tabs are added in initializeViews. The switch cases in
 * both listener methods and the index-based lookups in refreshTabIcons all rely on that order.
 */
public class TabBarFragment extends BaseFragment {
    /**
     * Search button in the host activity, looked up by R.id.categoryBtn on each selection or
     * reselection; it is null until the first listener call, so refreshTabIcons depends on the
     * listener having run.
     */
    private Button searchBarBtn;
    /**
     * Search text field in the activity (R.id.category); it is shown for positions 2 and 3 and
     * hidden for the others, the opposite of searchBarBtn.
     */
    private EditText searchBar;
    /**
     * Filled in initializeViews; getTabAt is called with fixed indexes 0 to 4, so the bar must
     * keep exactly five tabs.
     */
    TabLayout tabLayout;
    ViewPager viewPager;
    /**
     * Container of the search field (R.id.categoryRelView), always shown or hidden together with
     * searchBar.
     */
    private RelativeLayout searchBarViewRel;
    private ImageButton cancelButton;
    /**
     * Root of the inflated layout; initializeViews finds tabLayout and viewPager inside it, so it
     * must be assigned before that call.
     */
    private View mTabView;
    private Handler mHandler;
    /**
     * Index of the tab drawn with its active icon. It starts at 0, so the first build shows home
     * as active; the listener updates it before every redraw.
     */
    private int selectedTab = 0;
    private static final int NAVIGATION_DELAY = 500;

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout attributes are not resolved against a
        // container; the view is returned for the caller to attach.
        mTabView = inflater.inflate(R.layout.fragment_tab_bar, null);
        // Runs after mTabView is assigned because every view lookup in initializeViews goes
        // through it.
        initializeViews();
        return mTabView;
    }

    /**
     * Redraws the bar after a tab change. It resets the two category preferences and the search
     * text, tints three activity buttons dark blue, rebuilds each tab's label through getTabAt,
     * then reapplies the clickability of tabs 1, 3 and 4. Preconditions: the five tabs already
     * exist and searchBarBtn and searchBar are non-null, which holds when the listener calls it
     * after its lookups.
     */
    private void refreshTabIcons() {
        // Both stored category values go back to 0 on every tab change, whichever tab is chosen.
        PreferenceHandler.writeInteger(getActivity(), "MAINCATEGORY", 0);
        PreferenceHandler.writeInteger(getActivity(), "SUBCATEGORY", 0);
        // These are the activity views the listener just fetched; the button text and the field
        // hint are both reset.
        searchBarBtn.setText("Search Item");
        searchBar.setHint("Search Item");
        // These three buttons are looked up in the activity, not in mTabView; the categorybtn id
        // here is a separate lookup from the categoryBtn id used for searchBarBtn.
        Button categoryBtn = getActivity().findViewById(R.id.categorybtn);
        Button spclBtn = getActivity().findViewById(R.id.specials);
        Button neawArrivalsBtn = getActivity().findViewById(R.id.newArrivals);
        categoryBtn.setTextColor(ContextCompat.getColor(getContext(), R.color.dark_blue));
        Drawable categoryDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_category);
        // Wrapping and then mutating gives this drawable its own state, so the tint does not reach
        // other drawables loaded from ic_category.
        categoryDrawable = DrawableCompat.wrap(categoryDrawable);
        DrawableCompat.setTint(categoryDrawable.mutate(), ContextCompat.getColor(getContext(), R.color.dark_blue));
        // setCompoundDrawables uses the drawable's current bounds, so without this call the icon
        // would be drawn with zero size.
        categoryDrawable.setBounds(0, 0, categoryDrawable.getIntrinsicWidth(), categoryDrawable.getIntrinsicHeight());
        categoryBtn.setCompoundDrawables(categoryDrawable, null, null, null);


        spclBtn.setTextColor(ContextCompat.getColor(getContext(), R.color.dark_blue));
        // The specials and new-arrivals buttons go through the same wrap, tint, bounds and set
        // steps with their own icons.
        Drawable specialsDraw = ContextCompat.getDrawable(getContext(), R.drawable.ic_heart);
        specialsDraw = DrawableCompat.wrap(specialsDraw);
        DrawableCompat.setTint(specialsDraw.mutate(), ContextCompat.getColor(getContext(), R.color.dark_blue));
        specialsDraw.setBounds(0, 0, specialsDraw.getIntrinsicWidth(), specialsDraw.getIntrinsicHeight());
        spclBtn.setCompoundDrawables(specialsDraw, null, null, null);

        neawArrivalsBtn.setTextColor(ContextCompat.getColor(getContext(), R.color.dark_blue));
        Drawable newArrivalDraw = ContextCompat.getDrawable(getContext(), R.drawable.ic_specials_new);
        newArrivalDraw = DrawableCompat.wrap(newArrivalDraw);
        DrawableCompat.setTint(newArrivalDraw.mutate(), ContextCompat.getColor(getContext(), R.color.dark_blue));
        newArrivalDraw.setBounds(0, 0, newArrivalDraw.getIntrinsicWidth(), newArrivalDraw.getIntrinsicHeight());
        neawArrivalsBtn.setCompoundDrawables(newArrivalDraw, null, null, null);

        // Read once, for the history icon and for the final clickability; it may be null, and both
        // uses check for that.
        GetCustomerFeatureResponse customerFeatureResponse = (GetCustomerFeatureResponse) Utilities.getInstance(getActivity()).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_CUSTOMER_FAETURE);


        // Tabs are fetched, not created, so each tab keeps its position and only its label is
        // replaced.
        for (int i = 0; i < 5; i++) {

            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (i == 0) {
                // The selection choice comes first and a feature flag may then override it, so a
                // disabled tab shows its light icon even while selected.
                Drawable drawable = getContext().getResources().getDrawable(R.drawable.ic_home);
                if (selectedTab == i) {
                    drawable = getContext().getResources().getDrawable(R.drawable.ic_active_home);
                }

                // A one-character string with the image span over index 0 to 1 makes the tab show
                // only the icon; bounds are set first because ImageSpan draws the drawable at its
                // bounds.
                SpannableStringBuilder builder = new SpannableStringBuilder(" ");
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_CENTER);
                builder.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tab.setText(builder);
            } else if (i == 1) {
                Drawable drawable = getContext().getResources().getDrawable(R.drawable.ic_pantry);
                if (selectedTab == i) {
                    drawable = getContext().getResources().getDrawable(R.drawable.ic_active_pantry);
                }

                AllFeaturesResponse allFeaturesResponse = (AllFeaturesResponse) Utilities.getInstance(getActivity()).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_FEATURE);
                // Example: selectedTab is 1 and getFavoriteList is false, so ic_active_pantry is
                // replaced by ic_pantry_light.
                if (!allFeaturesResponse.getResult().getFavoriteList()) {
                    drawable = getContext().getResources().getDrawable(R.drawable.ic_pantry_light);
                }

                SpannableStringBuilder builder = new SpannableStringBuilder(" ");
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_CENTER);
                builder.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tab.setText(builder);
            } else if (i == 2) {
                // The search tab, like home, has no feature flag, so only selection changes its
                // icon.
                Drawable drawable = getContext().getResources().getDrawable(R.drawable.ic_search);
                if (selectedTab == i) {
                    drawable = getContext().getResources().getDrawable(R.drawable.ic_active_search);
                }

                SpannableStringBuilder builder = new SpannableStringBuilder(" ");
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_CENTER);
                builder.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tab.setText(builder);
            } else if (i == 3) {
                Drawable drawable = getContext().getResources().getDrawable(R.drawable.ic_history);
                if (selectedTab == i) {
                    drawable = getContext().getResources().getDrawable(R.drawable.ic_active_history);
                }


                // With no stored customer features the history tab keeps its normal or active
                // icon.
                if (customerFeatureResponse != null) {
                    // The light icon needs all three flags false. Example: order history false,
                    // invoice true, tracking false keeps ic_history, or ic_active_history when
                    // selected.
                    if (!customerFeatureResponse.getResult().getCustomerFeatures().isOrderHistory() && !customerFeatureResponse.getResult().getCustomerFeatures().isInvoice() &&
                            !customerFeatureResponse.getResult().getCustomerFeatures().isOrderTracking()) {
                        drawable = getContext().getResources().getDrawable(R.drawable.ic_history_light);
                    }
                }
                SpannableStringBuilder builder = new SpannableStringBuilder(" ");
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_CENTER);
                builder.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tab.setText(builder);
            } else if (i == 4) {
                Drawable drawable = getContext().getResources().getDrawable(R.drawable.ic_profile);
                if (selectedTab == i) {
                    drawable = getContext().getResources().getDrawable(R.drawable.ic_active_profile);
                }
                AllFeaturesResponse allFeaturesResponse = (AllFeaturesResponse) Utilities.getInstance(getActivity()).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_FEATURE);
                // Same override pattern as tab 1: a false getShowAccount gives ic_profile_light
                // whatever selectedTab is.
                if (!allFeaturesResponse.getResult().getShowAccount()) {
                    drawable = getContext().getResources().getDrawable(R.drawable.ic_profile_light);
                }

                SpannableStringBuilder builder = new SpannableStringBuilder(" ");
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_CENTER);
                builder.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tab.setText(builder);
            }
        }


        // Tab 3 takes clicks when any history feature is on or when no customer features are
        // stored; only a stored object with all three flags false makes it unclickable. That is
        // the same case that picked ic_history_light above, so the light icon and the unclickable
        // tab go together.
        if (customerFeatureResponse != null) {
            if (customerFeatureResponse.getResult().getCustomerFeatures().isOrderHistory() || customerFeatureResponse.getResult().getCustomerFeatures().isInvoice() ||
                    customerFeatureResponse.getResult().getCustomerFeatures().isOrderTracking()) {
                // Clickability is set on the tab's own view; the tab stays in the bar either way.
                tabLayout.getTabAt(3).view.setClickable(true);
            } else {
                tabLayout.getTabAt(3).view.setClickable(false);
            }
        } else {
            tabLayout.getTabAt(3).view.setClickable(true);
        }
        // KEY_FEATURE is read once more here. Tabs 1 and 4 follow getFavoriteList and
        // getShowAccount directly, matching the light icons chosen in the loop.
        AllFeaturesResponse allFeaturesResponse = (AllFeaturesResponse) Utilities.getInstance(getActivity()).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_FEATURE);
        if (allFeaturesResponse.getResult().getFavoriteList()) {
            tabLayout.getTabAt(1).view.setClickable(true);
        } else {
            tabLayout.getTabAt(1).view.setClickable(false);
        }
        if (allFeaturesResponse.getResult().getShowAccount()) {
            tabLayout.getTabAt(4).view.setClickable(true);
        } else {
            tabLayout.getTabAt(4).view.setClickable(false);
        }
    }

    /**
     * Builds the five tabs and the selection listener, then sets initial clickability. Here
     * tabs 1, 3 and 4 have their clickability set.
     */
    private void initializeViews() {
        tabLayout = mTabView.findViewById(R.id.tabLayout);
        viewPager = mTabView.findViewById(R.id.viewPager);
        mHandler = new Handler();


        // Read once before the loop; a null value is handled for tab 3 below and in the
        // clickability step.
        GetCustomerFeatureResponse customerFeatureResponse = (GetCustomerFeatureResponse) Utilities.getInstance(getActivity()).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_CUSTOMER_FAETURE);


        for (int i = 0; i < 5; i++) {

            // A fresh tab; addTab appends it at the end of this pass, so loop index i becomes its
            // position.
            TabLayout.Tab tab = tabLayout.newTab();
            if (i == 0) {
                Drawable drawable = getContext().getResources().getDrawable(R.drawable.ic_home);
                // selectedTab holds the field's value when the view is built; on a new instance it
                // is 0, so only home starts with an active icon.
                if (selectedTab == i) {
                    drawable = getContext().getResources().getDrawable(R.drawable.ic_active_home);
                }

                SpannableStringBuilder builder = new SpannableStringBuilder(" ");
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_CENTER);
                builder.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tab.setText(builder);
            } else if (i == 1) {
                Drawable drawable = getContext().getResources().getDrawable(R.drawable.ic_pantry);
                if (selectedTab == i) {
                    drawable = getContext().getResources().getDrawable(R.drawable.ic_active_pantry);
                }

                // Same override as in refreshTabIcons: with favorites off, the light icon replaces
                // both the normal and the active one.
                AllFeaturesResponse allFeaturesResponse = (AllFeaturesResponse) Utilities.getInstance(getActivity()).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_FEATURE);
                if (!allFeaturesResponse.getResult().getFavoriteList()) {
                    drawable = getContext().getResources().getDrawable(R.drawable.ic_pantry_light);
                }

                SpannableStringBuilder builder = new SpannableStringBuilder(" ");
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_CENTER);
                builder.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tab.setText(builder);
            } else if (i == 2) {
                Drawable drawable = getContext().getResources().getDrawable(R.drawable.ic_search);
                if (selectedTab == i) {
                    drawable = getContext().getResources().getDrawable(R.drawable.ic_active_search);
                }

                SpannableStringBuilder builder = new SpannableStringBuilder(" ");
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_CENTER);
                builder.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tab.setText(builder);
            } else if (i == 3) {
                Drawable drawable = getContext().getResources().getDrawable(R.drawable.ic_history);
                if (selectedTab == i) {
                    drawable = getContext().getResources().getDrawable(R.drawable.ic_active_history);
                }

                // When all three history-related features are off, this tab uses the same greyed
                // drawable that refreshTabIcons picks later.
                if (customerFeatureResponse != null) {
                    if (customerFeatureResponse != null) {
                        if (!customerFeatureResponse.getResult().getCustomerFeatures().isOrderHistory() && !customerFeatureResponse.getResult().getCustomerFeatures().isInvoice() &&
                                !customerFeatureResponse.getResult().getCustomerFeatures().isOrderTracking()) {
                            drawable = getContext().getResources().getDrawable(R.drawable.ic_history_light);
                        }
                    }
                }
                SpannableStringBuilder builder = new SpannableStringBuilder(" ");
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_CENTER);
                builder.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tab.setText(builder);
            } else if (i == 4) {
                Drawable drawable = getContext().getResources().getDrawable(R.drawable.ic_profile);
                if (selectedTab == i) {
                    drawable = getContext().getResources().getDrawable(R.drawable.ic_active_profile);
                }

                AllFeaturesResponse allFeaturesResponse = (AllFeaturesResponse) Utilities.getInstance(getActivity()).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_FEATURE);
                // With getShowAccount false the profile tab starts with its light icon.
                if (!allFeaturesResponse.getResult().getShowAccount()) {
                    drawable = getContext().getResources().getDrawable(R.drawable.ic_profile_light);
                }

                SpannableStringBuilder builder = new SpannableStringBuilder(" ");
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_CENTER);
                builder.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tab.setText(builder);
            }


            // Adding the first tab to an empty TabLayout selects it. The listener is attached only
            // after this loop, so that first selection runs neither onTabSelected nor
            // navigateToNextScreen. A first tap on tab 0 therefore arrives as a reselection.
            tabLayout.addTab(tab);
        }

        // Both callbacks run the same steps: record the position, fetch the activity views, reset
        // the filter button and top tab, redraw the bar, then act on the position.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {


                // This must be set before refreshTabIcons runs below, so that the redraw marks the
                // newly chosen tab as active.
                selectedTab = tab.getPosition();

                // These views belong to the activity, not this fragment, so they are looked up
                // again on each selection. refreshTabIcons uses searchBarBtn and searchBar, so these
                // lookups must come first. On the very first selection the fields are still null
                // until this point.
                searchBarBtn = getActivity().findViewById(R.id.categoryBtn);
                searchBar = getActivity().findViewById(R.id.category);
                searchBarViewRel = getActivity().findViewById(R.id.categoryRelView);
                cancelButton = getActivity().findViewById(R.id.cancel_button);


                // The filter button is reset to dark blue text and a dark blue ic_filter icon on
                // each tab change, using the same wrap, mutate and bounds steps as
                // refreshTabIcons.
                Button filterBtn = getActivity().findViewById(R.id.filterBtn);
                filterBtn.setTextColor(ContextCompat.getColor(getActivity(), R.color.dark_blue));

                Drawable filterDrwable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_filter);
                filterDrwable = DrawableCompat.wrap(filterDrwable);
                DrawableCompat.setTint(filterDrwable.mutate(), ContextCompat.getColor(getActivity(), R.color.dark_blue));
                filterDrwable.setBounds(0, 0, filterDrwable.getIntrinsicWidth(), filterDrwable.getIntrinsicHeight());
                filterBtn.setCompoundDrawables(filterDrwable, null, null, null);
                // The activity's top tab row is hidden whichever bottom tab is chosen.
                LinearLayout topTab = getActivity().findViewById(R.id.topTab);
                topTab.setVisibility(View.GONE);
                // setSearchBarTop runs before refreshTabIcons, and hideBarcodeIcon runs after it.
                setSearchBarTop();
                refreshTabIcons();

                hideBarcodeIcon();
                searchBarBtn.setText("Search Item");
                cancelButton.setVisibility(View.GONE);

                // Equal to selectedTab; it picks both the visibility pair and the destination.
                final int position = tab.getPosition();
                // Positions 0, 1 and 4 show searchBarBtn and hide the text field and its
                // container; positions 2 and 3 do the reverse.
                switch (position) {
                    case 0:
                        searchBarBtn.setVisibility(View.VISIBLE);
                        searchBar.setVisibility(View.GONE);
                        searchBarViewRel.setVisibility(View.GONE);
                        // Each navigation builds a new fragment instance, so returning to a tab
                        // does not reuse the earlier screen object.
                        navigateToNextScreen(new PantryListFragment());
                        break;
                    case 1:
                        searchBarBtn.setVisibility(View.VISIBLE);
                        searchBar.setVisibility(View.GONE);
                        searchBarViewRel.setVisibility(View.GONE);
                        navigateToNextScreen(new FavouriteList());
                        break;
                    case 2:
                        searchBarBtn.setVisibility(View.GONE);
                        searchBar.setVisibility(View.VISIBLE);
                        searchBarViewRel.setVisibility(View.VISIBLE);
                        navigateToNextScreen(new SearchFragment());
                        break;
                    case 3:
                        searchBarBtn.setVisibility(View.GONE);
                        searchBar.setVisibility(View.VISIBLE);
                        searchBarViewRel.setVisibility(View.VISIBLE);
                        // The history tab opens by selecting the first tab of the activity's tab layout
                        TabLayout simpleTabLayout = getActivity().findViewById(R.id.simpleTabLayout);
                        // Selecting that tab runs the listeners of the activity's tab layout; this
                        // fragment replaces no fragment for position 3.
                        TabLayout.Tab tabAgain = simpleTabLayout.getTabAt(0);
                        tabAgain.select();
                        break;
                    case 4:
                        searchBarBtn.setVisibility(View.VISIBLE);
                        searchBar.setVisibility(View.GONE);
                        searchBarViewRel.setVisibility(View.GONE);
                        navigateToNextScreen(new ProfileFragment());
                        break;
                }

            }

            // Nothing is cleared for the previous tab, since refreshTabIcons redraws all five
            // labels on the next selection.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            // Reselecting repeats the full selection sequence. Tapping the current tab rebuilds
            // its screen through navigateToNextScreen, or selects the activity's first tab again
            // for position 3.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // This is set before refreshTabIcons for the same reason as in onTabSelected.
                selectedTab = tab.getPosition();

                // Same four lookups as in onTabSelected in a different order; the order has no
                // effect because all four finish before any of them is used.
                searchBarBtn = getActivity().findViewById(R.id.categoryBtn);
                searchBar = getActivity().findViewById(R.id.category);
                cancelButton = getActivity().findViewById(R.id.cancel_button);
                searchBarViewRel = getActivity().findViewById(R.id.categoryRelView);

                Button filterBtn = getActivity().findViewById(R.id.filterBtn);
                filterBtn.setTextColor(ContextCompat.getColor(getActivity(), R.color.dark_blue));

                Drawable filterDrwable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_filter);
                filterDrwable = DrawableCompat.wrap(filterDrwable);
                DrawableCompat.setTint(filterDrwable.mutate(), ContextCompat.getColor(getActivity(), R.color.dark_blue));
                filterDrwable.setBounds(0, 0, filterDrwable.getIntrinsicWidth(), filterDrwable.getIntrinsicHeight());
                filterBtn.setCompoundDrawables(filterDrwable, null, null, null);
                LinearLayout topTab = getActivity().findViewById(R.id.topTab);
                topTab.setVisibility(View.GONE);
                setSearchBarTop();
                refreshTabIcons();

                hideBarcodeIcon();
                searchBarBtn.setText("Search Item");
                cancelButton.setVisibility(View.GONE);

                final int position = tab.getPosition();
                switch (position) {
                    case 0:
                        searchBarBtn.setVisibility(View.VISIBLE);
                        searchBar.setVisibility(View.GONE);
                        searchBarViewRel.setVisibility(View.GONE);
                        navigateToNextScreen(new PantryListFragment());
                        break;
                    case 1:
                        searchBarBtn.setVisibility(View.VISIBLE);
                        searchBar.setVisibility(View.GONE);
                        searchBarViewRel.setVisibility(View.GONE);
                        navigateToNextScreen(new FavouriteList());
                        break;
                    case 2:
                        searchBarBtn.setVisibility(View.GONE);
                        searchBar.setVisibility(View.VISIBLE);
                        searchBarViewRel.setVisibility(View.VISIBLE);
                        navigateToNextScreen(new SearchFragment());
                        break;
                    case 3:
                        searchBarBtn.setVisibility(View.GONE);
                        searchBar.setVisibility(View.VISIBLE);
                        searchBarViewRel.setVisibility(View.VISIBLE);
                        TabLayout simpleTabLayout = getActivity().findViewById(R.id.simpleTabLayout);
                        TabLayout.Tab tabAgain = simpleTabLayout.getTabAt(0);
                        tabAgain.select();
                        break;
                    case 4:
                        searchBarBtn.setVisibility(View.VISIBLE);
                        searchBar.setVisibility(View.GONE);
                        searchBarViewRel.setVisibility(View.GONE);
                        navigateToNextScreen(new ProfileFragment());
                        break;
                }
            }
        });

        // Same rules as at the end of refreshTabIcons, applied once after the tabs exist and
        // before any selection callback has run.
        if (customerFeatureResponse != null) {
            if (customerFeatureResponse.getResult().getCustomerFeatures().isOrderHistory() || customerFeatureResponse.getResult().getCustomerFeatures().isInvoice() ||
                    customerFeatureResponse.getResult().getCustomerFeatures().isOrderTracking()) {
                tabLayout.getTabAt(3).view.setClickable(true);
            } else {
                tabLayout.getTabAt(3).view.setClickable(false);
            }
        } else {
            tabLayout.getTabAt(3).view.setClickable(true);
        }

        AllFeaturesResponse allFeaturesResponse = (AllFeaturesResponse) Utilities.getInstance(getActivity()).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_FEATURE);
        if (allFeaturesResponse.getResult().getFavoriteList()) {
            tabLayout.getTabAt(1).view.setClickable(true);
        } else {
            tabLayout.getTabAt(1).view.setClickable(false);
        }
        if (allFeaturesResponse.getResult().getShowAccount()) {
            tabLayout.getTabAt(4).view.setClickable(true);
        } else {
            tabLayout.getTabAt(4).view.setClickable(false);
        }
    }

    /**
     * Passes the main container id, a tag from the fragment's simple class name (new
     * SearchFragment() gives "SearchFragment"), false and the activity to replaceFragment. Inside
     * this method the parameter named BaseFragment is the instance, not the base class.
     */
    private void navigateToNextScreen(Fragment BaseFragment) {
        replaceFragment(R.id.activity_main_container_frame, BaseFragment, BaseFragment.getClass().getSimpleName(), false, getActivity());
    }


}
