package com.welrilia.suncoast_wholesale.view;

import com.welrilia.suncoast_wholesale.adapters.SalesRepCustomerPantryAdapter;
import com.welrilia.suncoast_wholesale.adapters.SalesRepFilterAdapter;
import com.welrilia.suncoast_wholesale.adapters.SalesRepProductListAdapter;
import com.welrilia.suncoast_wholesale.model.AllFeaturesResponse;
import com.welrilia.suncoast_wholesale.model.FilterResponse;
import com.welrilia.suncoast_wholesale.model.GetProductListResponse;
import com.welrilia.suncoast_wholesale.model.GetRepCustomerPantryResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Sales-rep product list contract covering customer pantries, product listing, filters and
 * margins.
 */
public interface SalesRepProductListView {
    void showMessage(String message);

    void showProgress();

    void hideProgress();

    void onSelectProduct(Integer productId);

    /**
     * discoundInCents carries a discount in cents; isEdit is an int flag, not a boolean.
     */
    void addToCart(GetProductListResponse.Product product, Integer productId, float productCost, Integer position, Double discoundInCents, int isEdit,  boolean value,Boolean isHidden,Boolean isUpdateClick, String message, boolean isMessageDisable);

    void removeSelectedItemBackground();

    /**
     * Mirrors the addToCart arguments so the popup can complete the same add or edit.
     */
    void showQuantityPopUP(GetProductListResponse.Product product, int position, int productId, Integer productQuantity, int cartType , Double cartValue, boolean isEdit,Boolean isUpdateClick,Boolean isDeleting, String message, boolean isMessageDisable);

    void productAddedSuccessfully(Integer productId);

    void showAddProductFail(String errorMessage);

    void incrementPage();

    void showGetFavListFail(String errorMessage);

    void selectFilter(Integer productId, int filterName);

    void selectProduct(String productName);

    void samePantryExist(String value);

    void showPantryMessage(String errorMessage);

    void setUpdatedPrice();

    void showOrderMargin(double value);

    void updateCartValue(ArrayList<Double> value);

    void updateCartValueText(String percentage);

    void addPantrySuccessFully();

    void refreshSelectedPantry();

    void refreshAfterDelete();

    void setAdapter(SalesRepCustomerPantryAdapter salesRepCustomerPantryAdapter, GetRepCustomerPantryResponse getRepCustomerPantryResponse);

    void setProductAdapter(SalesRepProductListAdapter salesRepProductListAdapter, GetProductListResponse getProductListResponse);

    void close();

    /**
     * Sorting key is a primitive int here, unlike ProductListView, where it is boxed.
     */
    void setPantryListSorting(Integer[] pantryListSortingPosition, int pantryListSortingKey);

    void setFilterAdapter(SalesRepFilterAdapter salesRepFilterAdapter, List<FilterResponse.Result> filterDataList);

    void getCount(Integer totalItems, Double total);

    void onSearchProductFail(String alert);

    void productAddedFavListSuccessfully();

    void addToFavList(GetProductListResponse.Product product, int position);

    /**
     * message precedes the boolean here, the reverse of SideViewInfoView and
     * SalesRepPantryListCallBack.
     */
    void sendDataPriceInfoDialog(Double subCartValueRounded, Float cartWeight, String companyTitle, Integer App_Logo, int type, Float totalCartMarginPercent, String message, Float aFloat, boolean value, AllFeaturesResponse allFeaturesResponse,Boolean isQuantityChange,Boolean isHidden);

    void noFilter();
}
