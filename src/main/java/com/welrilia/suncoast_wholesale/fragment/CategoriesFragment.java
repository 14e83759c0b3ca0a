/*
 * Shows product categories in a RecyclerView and lets the user drill into sub-categories in the
 * same list before opening a product list. The presenter loads the categories and the cart count
 * and answers through CategoryView: setAdapter installs the top-level adapter, onSelectSubCategory
 * swaps in a sub-category adapter, and onSelectCategory replaces the screen with
 * ProductListFragment. The inflated root is kept in a field and reused, so later setContentView
 * calls only restore the title bar. isSubcategoriesShowing records which level is on screen,
 * showCategories goes back to the top level, and the selection state is also written to the
 * MAINCATEGORY and SUBCATEGORY preferences.
 */
package com.welrilia.suncoast_wholesale.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrilia.suncoast_wholesale.PresentorImpl.CategoryPresentorImpl;
import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.activities.MainActivity;
import com.welrilia.suncoast_wholesale.adapters.CategoriesAdapter;
import com.welrilia.suncoast_wholesale.adapters.SubCategoriesAdapter;
import com.welrilia.suncoast_wholesale.base.BaseFragment;
import com.welrilia.suncoast_wholesale.model.AllFeaturesResponse;
import com.welrilia.suncoast_wholesale.model.ProductCategoriesReponse;
import com.welrilia.suncoast_wholesale.presentor.CategoryPresentor;
import com.welrilia.suncoast_wholesale.utils.Constants;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.utils.Utilities;
import com.welrilia.suncoast_wholesale.view.CategoryView;

public class CategoriesFragment extends BaseFragment implements CategoryView {

    private RecyclerView rvCategories;
    /**
     * isFromAddItemToDefaultPantry is forwarded to the product list. isRepUser comes from the
     * stored user type and is passed to the cart-count request.
     */
    private boolean isFromAddItemToDefaultPantry, isRepUser;
    private CategoryPresentor mCategoryPresentor;
    private CategoriesAdapter categoriesAdapter;
    /**
     * Root view that stays alive across view recreation, which is how the list and its adapter
     * survive.
     */
    private View mCategotyView;
    private TextView noCategoriesList;
    private SearchView mSearchView;
    private AllFeaturesResponse allFeaturesResponse;
    private String userType, mCategoryName;
    /**
     * True only while a sub-category adapter is attached to the list; setAdapter and
     * showCategories reset it.
     */
    private boolean isSubcategoriesShowing = false;

    @Override
    public View setContentView(LayoutInflater mLayoutInflater, ViewGroup rootView, Bundle savedInstanceState) {
        // Only the first call inflates the layout and runs findViews, with its presenter requests.
        // Later calls return the cached view and only restore the title bar.
        if (mCategotyView == null) {
            mCategotyView = mLayoutInflater.inflate(R.layout.frag_categories, null);
            findViews();
        } else {
            // Keeps the sub-category title and back icon only when the stored feature flags enable
            // sub-categories and a category name is set. Otherwise it clears the name and shows
            // the category title with the side-menu icon.
            allFeaturesResponse = (AllFeaturesResponse) Utilities.getInstance(getActivity()).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_FEATURE);
            if (allFeaturesResponse != null && allFeaturesResponse.getResult() != null && allFeaturesResponse.getResult().isShowSubCategory()
                    && mCategoryName != null && mCategoryName.length() > 0) {
                setTitleBarTitle(mCategoryName);
                setHeaderBarleftIcon(R.drawable.back);
            } else {
                mCategoryName = "";
                setTitleBarTitle(getString(R.string.title_category));
                setHeaderBarleftIcon(R.drawable.ic_sidemenu_menu);
            }
            // The SUBCATEGORY preference is reset to 0 each time the cached view is reused.
            PreferenceHandler.writeInteger(getActivity(), "SUBCATEGORY", 0);
        }
        return mCategotyView;
    }

    @Override
    public void onResume() {
        hideSearchMenu();
        showMenuCartIcon();
        super.onResume();
    }

    private void findViews() {
        mCategoryName = "";
        setTitleBarTitle(getString(R.string.title_category));
        setHeaderBarleftIcon(R.drawable.back_white);
        showHelp();
        hidePricesLabel();
        hideSortButton();
        hideFilterButton();

        // A missing argument leaves isFromAddItemToDefaultPantry false.
        if (getArguments() != null) {
            isFromAddItemToDefaultPantry = getArguments().getBoolean("isFromAddItemToDefaultPantry");
        }
        userType = PreferenceHandler.readString(getActivity(), PreferenceHandler.USER_TYPE, "");
        // Only a stored type equal to Constants.KEY_ROLE marks a non-rep user; every other stored
        // value makes isRepUser true.
        if (userType.equals(Constants.KEY_ROLE)) {
            isRepUser = false;
        } else {
            isRepUser = true;
        }

        rvCategories = mCategotyView.findViewById(R.id.rvCategories);
        noCategoriesList = mCategotyView.findViewById(R.id.noCategoriesList);
        mCategoryPresentor = new CategoryPresentorImpl(getActivity(), this);
        // The progress bar stays up until setAdapter or showMessage hides it.
        showProgressbar();
        hideRightIcon();
        hideSaveIcon();
        showMenuCartIcon();
        showOptionMenu();
        hideLogoutMenu();
        hideSearchMenu();
        hidePricesLabel();
        // Casts the host to MainActivity and keeps its search view, so onSelectCategory can
        // collapse it later.
        search(((MainActivity) getActivity()).getSearchView());
        // Both requests answer through callbacks: categories through setAdapter or showMessage,
        // and the cart count through getCount.
        mCategoryPresentor.getCategories();
        mCategoryPresentor.getCartCount(isRepUser);
        // Returns false for Back so that key passes on to the host, and consumes every other key
        // event sent to this view.
        mCategotyView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                return true;
            }
        });
        ((MainActivity) getActivity()).setSelectedFragment(this);
    }

    @Override
    public void showMessage(String mMessage) {
        hideProgressbar();
        showToast(mMessage, Toast.LENGTH_LONG);
    }

    @Override
    public void setAdapter(CategoriesAdapter mCategoriesAdapter) {
        // A freshly installed top-level adapter means sub-categories are no longer showing.
        isSubcategoriesShowing = false;
        categoriesAdapter = mCategoriesAdapter;
        hideProgressbar();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvCategories.setLayoutManager(layoutManager);
        rvCategories.setAdapter(mCategoriesAdapter);
        if (getActivity() != null) {
            // The divider is added only while the fragment is attached, because
            // DividerItemDecoration needs a context.
            rvCategories.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        }
    }

    /**
     * Returns to the top level by resetting the title, icon and flag. The list and the preference
     * resets happen only once setAdapter has supplied an adapter.
     */
    public void showCategories() {
        isSubcategoriesShowing = false;
        mCategoryName = "";
        setTitleBarTitle(getString(R.string.title_category));
        setHeaderBarleftIcon(R.drawable.ic_sidemenu_menu);
        if (categoriesAdapter != null) {
            noCategoriesList.setVisibility(View.GONE);
            rvCategories.setVisibility(View.VISIBLE);
            rvCategories.setAdapter(categoriesAdapter);
            PreferenceHandler.writeInteger(getActivity(), "MAINCATEGORY", 0);
            PreferenceHandler.writeInteger(getActivity(), "SUBCATEGORY", 0);
        }
    }

    @Override
    public void onSelectCategory(Integer categoryId, Integer subCategoryId, String categoryName) {
        Bundle bundle = new Bundle();
        bundle.putInt(Constants.KEY_CATEGORY_ID, categoryId);
        bundle.putInt(Constants.KEY_SUB_CATEGORY_ID, subCategoryId);
        // Both ids and the category name travel to ProductListFragment together with the pantry
        // flag.
        bundle.putBoolean(Constants.KEY_IS_VISIBLE_FRAGMENT, false);
        bundle.putBoolean("isFromAddItemToDefaultPantry", isFromAddItemToDefaultPantry);
        bundle.putString(Constants.KEY_CATEGORY_NAME, categoryName);
        Fragment fragment = new ProductListFragment();
        fragment.setArguments(bundle);
        replaceFragment(R.id.activity_main_container_frame, fragment, "ProductListFragment", true, getActivity());
        // Collapsing the search view runs after navigation and inside a catch, so a missing search
        // view or a non-MainActivity host is only logged.
        try {
            mSearchView.onActionViewCollapsed();
            ((MainActivity) getActivity()).setItemsVisibility(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getCount(Integer count) {
        cartCount(count);
    }

    @Override
    public void onSelectSubCategory(ProductCategoriesReponse.Result result, String mCategoryName) {
        // The flag and title change even when the list turns out empty. In that case the list is
        // hidden and noCategoriesList shown, and showCategories makes the list visible again.
        isSubcategoriesShowing = true;
        this.mCategoryName = mCategoryName;
        setTitleBarTitle(mCategoryName);
        setHeaderBarleftIcon(R.drawable.back);
        if (result != null && result.getSubCategories() != null && result.getSubCategories().size() > 0) {
            PreferenceHandler.writeInteger(getActivity(), "SUBCATEGORY", 0);
            // The new adapter is given this fragment as its listener, so picks in the sub-category
            // list call back here.
            rvCategories.setAdapter(new SubCategoriesAdapter(getContext(), result.getSubCategories(), this));
        } else {
            noCategoriesList.setVisibility(View.VISIBLE);
            rvCategories.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPress(int type) {
        super.onBackPress(type);
    }

    /**
     * Callback through which a host can record which fragment is currently selected.
     */
    public interface BackPressHandle {
        void setSelectedFragment(Fragment f);
    }

    /**
     * Only keeps the reference to the search view; no query listener is attached here.
     */
    private void search(SearchView mSearchView) {
        this.mSearchView = mSearchView;
    }


    public boolean isSubcategoriesShowing() {
        return isSubcategoriesShowing;
    }

    @Override
    public void onSelectSearchString(String mSearchString) {

    }

    public void setSubcategoriesShowing(boolean subcategoriesShowing) {
        isSubcategoriesShowing = subcategoriesShowing;
    }
}
