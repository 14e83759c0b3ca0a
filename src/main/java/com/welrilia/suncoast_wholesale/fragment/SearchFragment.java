/*
 * Runs the product search screen: a list of recent search strings, an optional "Your Pantry" /
 * "All Products" tab pair, and a search bar and cancel button that live in the host activity's
 * header. findView runs once per inflated view. It reads stored feature objects to decide which
 * tabs appear and loads recent searches from default shared preferences. Submitting text, by the
 * keyboard search action or by tapping a recent entry, opens SearchViewFragment in the main
 * container with the text, favoriteListId and a pantry flag; only the keyboard path also records
 * the text as a recent search. The two tab booleans are shared state: findView and the tab
 * listener write them, and both search paths read pantry_sel.
 */
package com.welrilia.suncoast_wholesale.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.adapters.AllFavouriteListAdapter;
import com.welrilia.suncoast_wholesale.adapters.CategoriesAdapter;
import com.welrilia.suncoast_wholesale.adapters.SearchAdapter;
import com.welrilia.suncoast_wholesale.adapters.ShowFavouriteListAdapter;
import com.welrilia.suncoast_wholesale.api.ApiEndpointInterface;
import com.welrilia.suncoast_wholesale.api.RetroUtils;
import com.welrilia.suncoast_wholesale.base.BaseFragment;
import com.welrilia.suncoast_wholesale.model.AllFeaturesResponse;
import com.welrilia.suncoast_wholesale.model.GetCustomerFeatureResponse;
import com.welrilia.suncoast_wholesale.model.GetFavouriteListParam;
import com.welrilia.suncoast_wholesale.model.GetFavouriteListResponse;
import com.welrilia.suncoast_wholesale.model.ProductCategoriesReponse;
import com.welrilia.suncoast_wholesale.model.SessionTimeOutError;
import com.welrilia.suncoast_wholesale.utils.CommonUtils;
import com.welrilia.suncoast_wholesale.utils.Constants;
import com.welrilia.suncoast_wholesale.utils.DialogUtils;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.utils.Utilities;
import com.welrilia.suncoast_wholesale.utils.customEditText;
import com.welrilia.suncoast_wholesale.view.AddFavItemCallBack;
import com.welrilia.suncoast_wholesale.view.CategoryView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SearchFragment extends BaseFragment implements CategoryView {
    private View mSearchView;
    private RecyclerView mSearchRecycle;
    private Button searchBarBtn;
    private SearchAdapter searchAdapt;
    private customEditText searchBar;
    /**
     * Recent search strings; as a HashSet, a repeated search is stored once and no order is kept.
     */
    private HashSet<String> dynamicText;
    /**
     * Backing list handed to SearchAdapter; it is cleared and refilled from dynamicText in place,
     * so the adapter keeps seeing the same list object.
     */
    private List<String> searchArray;
    /**
     * Sent as "PantryId" with every search; starts at 0 and changes only through onSelectFavList.
     */
    public Integer favoriteListId = 0;
    AllFeaturesResponse allFeaturesResponse;
    /**
     * Always written together with pantry_sel as opposites; only pantry_sel is read, to fill
     * "isSearchPantry".
     */
    private Boolean all_Prod_sel;
    private Boolean pantry_sel;
    TabLayout tabLayout;
    private ImageButton cancelButton;
    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so a later call returns the same view and findView does not
        // add tabs or listeners a second time; the pantry tab state is the default.
        if (mSearchView == null) {
            mSearchView = inflater.inflate(R.layout.fragment_search, null);
            all_Prod_sel = false;
            pantry_sel = true;
            findView();
        }
        return mSearchView;
    }

    /**
     * Asks the server for the customer's favourite lists, using the stored customer id or 0 when
     * none is stored.
     */
    private void getFavourriteList() {
        GetFavouriteListParam getFavouriteListParam = new GetFavouriteListParam();
        getFavouriteListParam.setCustomerID(PreferenceHandler.readInteger(getActivity(), PreferenceHandler.CUSTOMER_ID, 0));
        ApiEndpointInterface apiService =
                RetroUtils.getHostAdapter(getActivity(), "https://shop.example/api").create(ApiEndpointInterface.class);
        apiService.getFavouriteList(getFavouriteListParam, new Callback<GetFavouriteListResponse>() {
            @Override
            public void success(GetFavouriteListResponse favouriteListResponse, Response response) {
                // A null and an empty result both fall through to the message asking the user to
                // create a list.
                if (favouriteListResponse.getResult() != null && favouriteListResponse.getResult().size() > 0) {
                    ShowFavouriteListAdapter showFavouriteListAdapter = new ShowFavouriteListAdapter(getActivity(), favouriteListResponse.getResult());
                    CommonUtils.showFavListDialog(getActivity(), showFavouriteListAdapter, new AddFavItemCallBack() {
                        @Override
                        public void addItemCart(AllFavouriteListAdapter allFavouriteListAdapter, int position, Integer favoriteListId, Dialog d) {

                        }
                    });
                } else {
                    showDialog(getString(R.string.app_name), getString(R.string.txt_create_fav));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A failure with a 401 response is treated as a timed-out session and shows the
                // logout popup; any other status, or no response, shows nothing.
                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
                    try {
                        SessionTimeOutError sessionTimeOutError = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(getActivity());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
                    try {
                        SessionTimeOutError sessionTimeOutError = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(getActivity());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Only searches when the bar holds text; searchProducts on its own would still navigate with
     * empty text.
     */
    public void hitSearch() {
        if (searchBar.getText().length() > 0) {
            searchProducts();
        }
    }

    @Override
    public void onResume() {
        // Sets the side-menu icon on every resume, not only on first inflate as findView does.
        setHeaderBarleftIcon(R.drawable.ic_sidemenu_menu);
        super.onResume();
    }


    /**
     * Finds the views and sets up the search bar, tabs and recent searches.
     */
    private void findView() {
        setHeaderBarleftIcon(R.drawable.ic_sidemenu_menu);
        setHeaderBarTitle(getString(R.string.tittle_product_search));
        hideLogoutMenu();
        hidePricesLabel();
        hideSearchMenu();
        hideSecondaryTab();
        hideTabBar();
        hideTitleFilter();
        setSearchBarTop();
        showBarcodeIcon();
        mSearchRecycle = mSearchView.findViewById(R.id.rvProductList);
        // The cancel button and, below, the search bar and its button are looked up in the
        // activity, not in this fragment's layout.
        cancelButton = getActivity().findViewById(R.id.cancel_button);

        allFeaturesResponse = (AllFeaturesResponse) Utilities.getInstance(getActivity()).readObjectFromSharedPreference(
                "PEOPLE_PREFERENCES", PreferenceHandler.KEY_FEATURE);
        // Either stored object may be null; customerFaeture is checked for null, while
        // allFeaturesResponse is only read when customerFaeture is present.
        GetCustomerFeatureResponse customerFaeture = (GetCustomerFeatureResponse) Utilities.getInstance(getActivity()).readObjectFromSharedPreference(
                "PEOPLE_PREFERENCES", PreferenceHandler.KEY_CUSTOMER_FAETURE);
        tabLayout = mSearchView.findViewById(R.id.simpleTabLayout);

        // Tabs appear when no customer features are stored or when the customer may search
        // products; otherwise the else branch hides them.
        if (customerFaeture == null || customerFaeture.getResult().getCustomerFeatures().isSearchProduct()) {
            tabLayout.setVisibility(View.VISIBLE);
            TabLayout.Tab firstTab = tabLayout.newTab();
            firstTab.setText("Your Pantry");
            tabLayout.addTab(firstTab);
            TabLayout.Tab secondTab = tabLayout.newTab();
            secondTab.setText("All Products");
            // "All Products" is added when no customer features are stored, or when the
            // show-category flag is also true. Example: stored features with search allowed but
            // show-category false give only "Your Pantry", so pantry_sel stays true.
            if (customerFaeture == null) {
                tabLayout.addTab(secondTab);
            } else if (allFeaturesResponse.getResult().getShowCategory() && customerFaeture.getResult().getCustomerFeatures().isSearchProduct()) {
                tabLayout.addTab(secondTab);
            }

            // Each callback maps position 0 to the pantry state and position 1 to the all-products
            // state for the tab it receives.
            tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    switch (tab.getPosition()) {
                        case 0:
                            all_Prod_sel = false;
                            pantry_sel = true;

                            break;
                        case 1:
                            all_Prod_sel = true;
                            pantry_sel = false;
                            break;
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    switch (tab.getPosition()) {
                        case 0:
                            all_Prod_sel = false;
                            pantry_sel = true;
                            break;
                        case 1:
                            all_Prod_sel = true;
                            pantry_sel = false;
                            break;
                    }
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    switch (tab.getPosition()) {
                        case 0:
                            all_Prod_sel = false;
                            pantry_sel = true;
                            break;
                        case 1:
                            all_Prod_sel = true;
                            pantry_sel = false;
                            break;
                    }
                }

            });
        } else {

            // Without product search the tabs are hidden and every search is sent with the pantry
            // flag false.
            tabLayout.setVisibility(View.GONE);
            all_Prod_sel = true;
            pantry_sel = false;

        }
        // Recent searches are rebuilt from preferences each time the view is first built.
        dynamicText = new HashSet<>();
        searchArray = new ArrayList<>();
        // recent search strings
        Set<String> savedStringSet = getSavedStringSets(getActivity());
        // Null means nothing has been saved yet under "SEARCH_SET".
        if (savedStringSet != null) {
            // The preference set is copied into dynamicText rather than modified, since Android
            // does not allow changing a set returned by getStringSet.
            dynamicText.addAll(savedStringSet);
        }
        searchArray.clear();
        if (!dynamicText.isEmpty()) {
            searchArray.addAll(dynamicText);
        }

        searchAdapt = new SearchAdapter(getActivity(), searchArray, this);
        setAdapter(searchAdapt);

        searchBar = (customEditText) getActivity().findViewById(R.id.category);
        searchBarBtn = getActivity().findViewById(R.id.categoryBtn);
        // Any header button text other than "Search Item" is treated as a pending query: it goes
        // into the bar with the cursor at the end and the cancel button showing.
        if (searchBarBtn.getText().toString().equalsIgnoreCase("Search Item")) {
            searchBar.setHint(searchBarBtn.getText());
        } else {
            searchBar.setText(searchBarBtn.getText());
            cancelButton.setVisibility(View.VISIBLE);
            searchBar.setSelection(searchBar.getText().toString().length());
        }

        searchScreenSearchBar();
        // Focus and the keyboard are requested 300 ms later on this thread's handler rather than
        // at once.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                searchBar.requestFocus();
                Utilities.showHideKeyboard(true);
            }
        }, 300);
        // With empty text every action shows a toast and returns false; only IME_ACTION_SEARCH
        // with text hides the keyboard, runs the search and consumes the event.
        searchBar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                searchScreenSearchBar();
                if (searchBar.getText().length() == 0) {
                    Toast.makeText(getActivity(), "Please enter the text.", Toast.LENGTH_SHORT).show();
                    return false;
                }
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Utilities.showHideKeyboard(false);
                    searchProducts();
                    return true;
                }
                return false;
            }
        });
        searchBar.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_bar, 0, 0, 0);
        searchBar.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The watcher is attached only while the bar has focus, so text changes made while
                // it is unfocused do not touch the header button or the cancel button.
                if (hasFocus)
                    searchBar.addTextChangedListener(searchTextWatcher);
                else
                    searchBar.removeTextChangedListener(searchTextWatcher);
            }
        });
        searchBar.setKeyImeChangeListener(new customEditText.KeyImeChange() {
            @Override
            public void onKeyIme(int keyCode, KeyEvent event) {
                // Back from the keyboard hides it and calls setSearchBarTop again.
                if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
                    Utilities.showHideKeyboard(false);
                    setSearchBarTop();
                }
            }
        });
        searchBar.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returning false lets the back key reach the normal handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                // Any other key resets the header button and is passed on to the field.
                searchBarBtn.setText("Search Item");
                searchBar.setHint("Search Item");
                return false;
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the bar has focus, the watcher also reacts to this clear and hides the cancel
                // button.
                searchBar.setText("");
                searchBarBtn.setText("Search Item");
                cancelButton.setVisibility(View.GONE);
            }
        });
        setTabSelectedAs(2);

    }

    /**
     * @description search menu bar item
     */
    public void searchProducts() {
        // Empty text is not recorded, but the method still navigates with it; a repeated text adds
        // nothing to the set.
        if (searchBar.getText().length() > 0) {
            dynamicText.add(String.valueOf(searchBar.getText()));
        }
        searchArray.clear();
        searchArray.addAll(dynamicText);
        // The whole set is written under "SEARCH_SET" with apply, which writes to storage in the
        // background.
        saveStringSet(getActivity(), dynamicText);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromAddItemToDefaultPantry", false);
        bundle.putBoolean(Constants.KEYBOARD, true);
        bundle.putInt("PantryId", favoriteListId);
        bundle.putString(Constants.KEY_SEARCH_TEXT, String.valueOf(searchBar.getText()));
        Fragment fragment = new SearchViewFragment();

        fragment.setArguments(bundle);
        // "isSearchPantry" mirrors pantry_sel: true when the pantry tab is selected, false for all
        // products or when tabs are hidden.
        if (pantry_sel) {
            bundle.putBoolean("isSearchPantry", true);
        } else {
            bundle.putBoolean("isSearchPantry", false);
        }
        replaceFragment(R.id.activity_main_container_frame, fragment,
                "SearchViewFragment", false, getContext());
        // The bar and header button are reset so the text is not treated as a pending query when
        // this screen is shown again.
        searchBar.setText("");
        searchBarBtn.setText("Search Item");
        searchBar.setHint("Search Item");
        // Called after searchArray was refilled above, so the recent list shows the new entry.
        searchAdapt.notifyDataSetChanged();
    }

    /**
     * Stores the set under "SEARCH_SET" in the default preferences, replacing any earlier set.
     */
    public static void saveStringSet(Context context, HashSet<String> stringSet) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putStringSet("SEARCH_SET", stringSet);
        editor.apply();
    }

    /**
     * Returns the saved search strings, or null if none were saved.
     */
    public static Set<String> getSavedStringSets(Context context) {
        return PreferenceManager
                .getDefaultSharedPreferences(context)
                .getStringSet("SEARCH_SET", null);
    }

    /**
     * @param searchAdapter
     * @description get value which is store in List and display to UI
     */
    public void setAdapter(SearchAdapter searchAdapter) {
        // A vertical linear list of recent searches.
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(getContext());
        mSearchRecycle.setLayoutManager(layoutManager);
        mSearchRecycle.setAdapter(searchAdapter);
    }

    @Override
    public void getCount(Integer count) {

    }

    @Override
    public void onSelectSearchString(String searchText) {
        Utilities.showHideKeyboard(false);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromAddItemToDefaultPantry", false);
        bundle.putBoolean(Constants.KEYBOARD, true);
        bundle.putInt("PantryId", favoriteListId);
        bundle.putString(Constants.KEY_SEARCH_TEXT, String.valueOf(searchText));
        Fragment fragment = new SearchViewFragment();
        fragment.setArguments(bundle);
        // Same pantry flag rule as in searchProducts.
        if (pantry_sel) {
            bundle.putBoolean("isSearchPantry", true);
        } else {
            bundle.putBoolean("isSearchPantry", false);
        }
        replaceFragment(R.id.activity_main_container_frame, fragment,
                "SearchViewFragment", false, getContext());
        // Resetting here keeps the header from carrying the chosen text back as a pending query.
        searchBar.setText("");
        searchBarBtn.setText("Search Item");
        searchBar.setHint("Search Item");
    }


    @Override
    public void onSelectCategory(Integer categoryID, Integer ID, String categoryName) {

    }

    @Override
    public void onSelectSubCategory(ProductCategoriesReponse.Result subcategory, String categoryName) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void setAdapter(CategoriesAdapter adapter) {

    }

    /**
     * Stores the chosen list id, which later searches send as "PantryId".
     */
    public void onSelectFavList(Integer Id, String favoriteListName) {
        favoriteListId = Id;
    }

    /**
     * Reacts to edits made while the bar has focus, since onFocusChange adds and removes it.
     */
    protected TextWatcher searchTextWatcher = new TextWatcher() {
        public void afterTextChanged(Editable s) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

            // Any edit resets the header button to "Search Item", so findView will not restore
            // this text as a pending query.
            searchBarBtn.setText("Search Item");
            searchBar.setHint("Search Item");
            // The cancel button shows only while the bar holds text; clearing it, including by the
            // cancel button, hides it.
            if (s.length() > 0) {
                cancelButton.setVisibility(View.VISIBLE);
            } else {
                cancelButton.setVisibility(View.GONE);

            }
        }
    };
}
