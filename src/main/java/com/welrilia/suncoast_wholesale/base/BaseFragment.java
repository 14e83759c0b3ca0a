package com.welrilia.suncoast_wholesale.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.activities.HomeActivity;
import com.welrilia.suncoast_wholesale.activities.LoginActivity;
import com.welrilia.suncoast_wholesale.activities.MainActivity;
import com.welrilia.suncoast_wholesale.fragment.HeaderFragment;
import com.welrilia.suncoast_wholesale.interfaces.OnAlertDialogFragmentListener;
import com.welrilia.suncoast_wholesale.utils.AlertDialogUtil;
import com.welrilia.suncoast_wholesale.utils.CustomProgressDialog;

/**
 * Base of the app's fragments. Subclasses build their view in setContentView. The header, tab and
 * menu calls are passed on to the hosting activity (MainActivity, HomeActivity or LoginActivity);
 * a call the host has no counterpart for does nothing. Fragment swaps use the activity's
 * fragment manager, so the container ids are those of the activity's layout.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    /**
     * The shared progress dialog; see CustomProgressDialog for its one-at-a-time behaviour.
     */
    private static CustomProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(inflater, container, savedInstanceState);
    }

    /**
     * Builds and returns the fragment's view.
     */
    public abstract View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public void onClick(View v) {
    }

    /*************************************
     * Fragment transactions
     *************************************/

    /**
     * Replaces whatever the container shows with the given fragment; with isAddToBackStack it goes
     * on the back stack under its tag.
     */
    public void replaceFragment(int containerId, Fragment fragment, String tag, boolean isAddToBackStack, Context context) {
        FragmentTransaction transaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
        transaction.replace(containerId, fragment, tag);
        if (isAddToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Adds the fragment on top of what the container shows.
     */
    public void addFragment(int containerId, Fragment fragment, String tag, boolean isAddToBackStack, Context context) {
        FragmentTransaction transaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
        transaction.add(containerId, fragment, tag);
        if (isAddToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Pops the top fragment of the back stack.
     */
    public void popFragment(int containerId, Context context) {
        ((FragmentActivity) context).getSupportFragmentManager().popBackStack();
    }

    /**
     * Pops the back stack down to and including the entry added under the tag; nothing happens if
     * no such entry exists.
     */
    public void popBackStack(Context context, String tag) {
        ((FragmentActivity) context).getSupportFragmentManager().popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * Goes back one screen; with nothing left on the back stack the activity finishes.
     */
    public void onBackPress(int containerId) {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else {
            getActivity().finish();
        }
    }

    /*************************************
     * Progress, toasts and dialogs
     *************************************/

    public void showProgressbar() {
        if (getActivity() == null) {
            return;
        }
        // Only one progress dialog is kept, so an earlier one is closed before the next is shown.
        if (progressDialog != null) {
            progressDialog.dismissDialog();
        }
        progressDialog = CustomProgressDialog.getInstance(getActivity());
        progressDialog.showDialog(null, 0);
    }

    public void hideProgressbar() {
        if (progressDialog != null) {
            progressDialog.dismissDialog();
        }
    }

    public void showToast(String message, int duration) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), message, duration).show();
        }
    }

    /**
     * Two-button confirmation; the buttons report to the listener with dialogId.
     */
    public void ShowDoubleButtonCustomDialog(String title, String message, OnAlertDialogFragmentListener listener, int dialogId) {
        new AlertDialogUtil() {
        }.doubleOptionCustomAlertDialog(getActivity(), title, message, listener, dialogId);
    }

    /**
     * Asks whether to add a buy-in product; the buttons report to the listener with dialogId.
     */
    public void ShowBuyInProductCustomDialog(String title, String message, OnAlertDialogFragmentListener listener, int dialogId) {
        new AlertDialogUtil() {
        }.buyInProductDialog(getActivity(), title, message, listener, dialogId);
    }

    /**
     * One-button dialog; the button reports to the listener with dialogId.
     */
    public void ShowSingleButtonDialog(String title, String message, String buttonText, int icon, OnAlertDialogFragmentListener listener, int dialogId) {
        new AlertDialogUtil() {
        }.singleOptionAlertDialog(getActivity(), title, message, buttonText, icon, listener, dialogId);
    }

    /**
     * Shows a message with an OK button that only closes it. A title equal to the app name is
     * hidden.
     */
    public void showDialog(String title, String message) {
        final Dialog alertDialog = new Dialog(getActivity());
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.dialog_single_button_confirmation);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        try {
            TextView alertTittle = alertDialog.findViewById(R.id.alertTittle);
            TextView alertMsg = alertDialog.findViewById(R.id.alertMsg);
            Button btnOk = alertDialog.findViewById(R.id.btnOk);
            btnOk.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Light_0.ttf"));
            if (title == null || title.equals(getString(R.string.app_name))) {
                alertTittle.setVisibility(View.GONE);
            } else {
                alertTittle.setText(title);
            }
            alertMsg.setText(message);
            btnOk.setText(getString(R.string.ok));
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
     * Tells the user what went into the cart: the product name as title, the quantity message
     * below it.
     */
    public void productAddedToCartSuccessDialog(String productName, String message) {
        showDialog(productName, message);
    }

    /*************************************
     * Vector drawables
     *************************************/

    public Drawable setVectorBackground(int drawableId) {
        return AppCompatResources.getDrawable(getActivity(), drawableId);
    }

    /**
     * The drawable tinted with a color resource.
     */
    public Drawable setVectorBackgroundWithColor(int drawableId, int colorId) {
        Drawable drawable = DrawableCompat.wrap(setVectorBackground(drawableId)).mutate();
        DrawableCompat.setTint(drawable, ContextCompat.getColor(getActivity(), colorId));
        return drawable;
    }

    /**
     * Puts the tinted drawable at the end of the edit text.
     */
    public void setVectorDrawableColor(EditText editText, int drawableId, int colorId) {
        editText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, setVectorBackgroundWithColor(drawableId, colorId), null);
    }

    /*************************************
     * Header (MainActivity's header fragment, HomeActivity's and LoginActivity's toolbars)
     *************************************/

    private HeaderFragment getHeaderFragment() {
        if (getActivity() instanceof MainActivity) {
            Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.activity_main_header_fragment);
            if (fragment instanceof HeaderFragment) {
                return (HeaderFragment) fragment;
            }
        }
        return null;
    }

    public void showToolBar() {
        if (getActivity() instanceof MainActivity) {
            HeaderFragment headerFragment = getHeaderFragment();
            if (headerFragment != null) {
                headerFragment.showToolBar();
            }
        } else if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).showToolBar();
        } else if (getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).showTopbar();
        }
    }

    public void hideToolBar() {
        if (getActivity() instanceof MainActivity) {
            HeaderFragment headerFragment = getHeaderFragment();
            if (headerFragment != null) {
                headerFragment.hideToolBar();
            }
        } else if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).hideToolbar();
        } else if (getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).hideTopbar();
        }
    }

    public void setHeaderBackground(int color) {
        HeaderFragment headerFragment = getHeaderFragment();
        if (headerFragment != null) {
            headerFragment.setHeaderBackground(color);
        }
    }

    public void setHeaderBarLineVisibility(int flag) {
        HeaderFragment headerFragment = getHeaderFragment();
        if (headerFragment != null) {
            headerFragment.setHeaderBarLineVisibility(flag);
        }
    }

    public void setHeaderBarTitle(String title) {
        HeaderFragment headerFragment = getHeaderFragment();
        if (headerFragment != null) {
            headerFragment.setTitle(title);
        }
    }

    public void setHeaderBarleftIcon(int resourceId) {
        HeaderFragment headerFragment = getHeaderFragment();
        if (headerFragment != null) {
            headerFragment.setLeftIcon(resourceId);
        }
    }

    public void hideHeaderBarRightIcon() {
        HeaderFragment headerFragment = getHeaderFragment();
        if (headerFragment != null) {
            headerFragment.hideRightIconButton();
        }
    }

    /**
     * HomeActivity's toolbar title.
     */
    public void setHeaderTitle(String title) {
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).setHeaderTitle(title);
        }
    }

    /**
     * HomeActivity's toolbar icon.
     */
    public void setLeftHeaderIcon(int resourceId) {
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).setLeftIcon(resourceId);
        }
    }

    public void setTitleBarTitle(String title) {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setTitleBarTitle(title);
        }
    }

    public void showHeaderView() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).showHeaderView();
        }
    }

    public void hideHeaderView() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).hideHeaderView();
        }
    }

    /*************************************
     * MainActivity's search bar, tabs, buttons and labels
     *************************************/

    public void showSearchBarTop() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).showSearchBarTop();
        }
    }

    public void hideSearchBarTop() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).hideSearchBarTop();
        }
    }

    public void setSearchBarTop() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setSearchBarTop();
        }
    }

    public void searchScreenSearchBar() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).searchScreenSearchBar();
        }
    }

    public void showSearchBar() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).showMenuSearchBar();
        }
    }

    public void hideSearchBar() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).hideMenuSearchBar();
        }
    }

    public void showTabBar() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).showTabBar();
        }
    }

    public void hideTabBar() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).hideTabBar();
        }
    }

    public void setTabSelectedAs(int position) {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setTabSelected(position);
        }
    }

    public void setTabView() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setTabView();
        }
    }

    public void showSecondaryTab() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).showSecondaryTab();
        }
    }

    public void hideSecondaryTab() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).hideSecondaryTab();
        }
    }

    public void showTitleFilter() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).showTitleFilter();
        }
    }

    public void hideTitleFilter() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).hideTitleFilter();
        }
    }

    public void showSortButton() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).showSortButton();
        }
    }

    public void hideSortButton() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).hideSortButton();
        }
    }

    public void showFilterButton() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).showFilterButton();
        }
    }

    public void hideFilterButton() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).hideFilterButton();
        }
    }

    public void showPricesLabel() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).showPricesLabel();
        }
    }

    public void hidePricesLabel() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).hidePricesLabel();
        }
    }

    public void setIsFromAddItemToDefaultPantry(boolean fromAddItemToDefaultPantry) {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setIsFromAddItemToDefaultPantry(fromAddItemToDefaultPantry);
        }
    }

    /*************************************
     * Menu items
     *************************************/

    public void showMenuCartIcon() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).showMenuCartIcon();
        } else if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).showMenuCartIcon();
        }
    }

    public void hideMenuCartIcon() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).hideMenuCartIcon();
        } else if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).hideMenuCartIcon();
        }
    }

    public void showOptionMenu() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).showOptionsMenu();
        } else if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).showOptionsMenu();
        }
    }

    public void hideOptionMenu() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).hideOptionsMenu();
        } else if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).hideOptionsMenu();
        }
    }

    public void showLogoutMenu() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).showLogoutMenu();
        } else if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).showLogoutMenu();
        }
    }

    public void hideLogoutMenu() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).hideLogoutMenu();
        } else if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).hideLogoutMenu();
        }
    }

    public void showDownloadMenu() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).showDownloadView();
        } else if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).showDownloadView();
        }
    }

    public void hideDownloadMenu() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).hideDownloadView();
        } else if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).hideDownloadView();
        }
    }

    public void showBarcodeIcon() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).showBarCodeIcon();
        } else if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).showBarcodeMenu();
        }
    }

    public void hideBarcodeIcon() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).hideBarCodeIcon();
        } else if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).hideBarcodeMenu();
        }
    }

    public void showSearchMenu() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).showMenuSearchIcon();
        } else if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).showSearchView();
        }
    }

    public void hideSearchMenu() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).showHideSearchIcon();
        } else if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).hideSearchView();
        }
    }

    /**
     * The right icon is the copy-pantry menu item.
     */
    public void showRightIcon() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).showCopyMenuIcon();
        } else if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).showCopyMenuIcon();
        }
    }

    public void hideRightIcon() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).hideCopyMenuIcon();
        } else if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).hideCopyMenuIcon();
        }
    }

    public void showSaveRightIcon() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).showMenuSaveIcon();
        }
    }

    public void hideSaveIcon() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).hideMenuSaveIcon();
        }
    }

    public void showForwardMenu() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).showForwardMenu();
        }
    }

    public void hideForwardMenu() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).hideForwardMenu();
        }
    }

    public void showHelp() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).showHelp();
        }
    }

    public void hideStatMenu() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).hideStatMenu();
        }
    }

    /**
     * Taps on the copy-pantry item go to the listener.
     */
    public void setOnRightIconClickListener(MainActivity.OnRightIconClick onRightIconClick) {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setOnRightIconClick(onRightIconClick);
        }
    }

    /**
     * Taps on the save item go to the listener.
     */
    public void setOnSaveRightIconClickListener(MainActivity.OnSaveRightIconClick onSaveRightIconClick) {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setOnSaveRightIconClick(onSaveRightIconClick);
        }
    }

    /*************************************
     * Cart count badges
     *************************************/

    /**
     * The customer's cart badge in MainActivity.
     */
    public void cartCount(Integer count) {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setCartCount(count);
        }
    }

    public void clearCountValue() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).clearCartCount();
        }
    }

    /**
     * The sales rep's cart badge and order value in HomeActivity.
     */
    public void salesRepCartCount(Integer count, Double orderValue) {
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).setCartCount(count, orderValue);
        }
    }

    public void salesRepClearCountValue() {
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).clearCartCount();
        }
    }
}
