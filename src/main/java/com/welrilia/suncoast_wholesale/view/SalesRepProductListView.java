/*
 * Contract for a sales-rep product list screen: customer pantries, product paging, filters, cart
 * adds, margins, cart value and the price-info dialog.
 */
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

public interface SalesRepProductListView {
    void showMessage(String message);

    void showProgress();

    void hideProgress();

    void onSelectProduct(Integer productId);

    /**
     * price is the selected unit's price; position is the adapter row of the product.
     */
    void addToCart(GetProductListResponse.Product product, Integer productId, float quantity, Integer unitId, Double price, int position,  boolean isNoPantry,Boolean isSpecialPrice,Boolean isGst, String uomName, boolean isBuyIn);

    void removeSelectedItemBackground();

    /**
     * Unlike addToCart, this takes no quantity and uses a primitive int unitId, which is never
     * null.
     */
    void showQuantityPopUP(GetProductListResponse.Product product, int position, int unitId, Integer productId, int adapterPosition , Double price, boolean isNoPantry,Boolean isSpecialPrice,Boolean isGst, String uomName, boolean isBuyIn);

    /**
     * A successful add reports the id of the cart that was used.
     */
    void productAddedSuccessfully(Integer cartId);

    void showAddProductFail(String errorMessage);

    void incrementPage();

    void showGetFavListFail(String errorMessage);

    void selectFilter(Integer filterId, int position);

    void selectProduct(String message);

    void samePantryExist(String value);

    void showPantryMessage(String errorMessage);

    void setUpdatedPrice();

    /**
     * The margin is a primitive double.
     */
    void showOrderMargin(double value);

    /**
     * Line values arrive as Double values, and the text form comes separately through
     * updateCartValueText.
     */
    void updateCartValue(ArrayList<Double> value);

    void updateCartValueText(String cartValue);

    void addPantrySuccessFully();

    void refreshSelectedPantry();

    void refreshAfterDelete();

    /**
     * Customer pantries and products use separate adapters, each passed with its own response.
     */
    void setAdapter(SalesRepCustomerPantryAdapter salesRepCustomerPantryAdapter, GetRepCustomerPantryResponse getRepCustomerPantryResponse);

    void setProductAdapter(SalesRepProductListAdapter salesRepProductListAdapter, GetProductListResponse getProductListResponse);

    void close();

    /**
     * The list id is a primitive int here, unlike ProductListView, where it is boxed.
     */
    void setPantryListSorting(Integer[] productIdArray, int pantryListId);

    /**
     * The filter adapter comes with its result list, unlike ProductListView, which takes the
     * adapter alone.
     */
    void setFilterAdapter(SalesRepFilterAdapter salesRepFilterAdapter, List<FilterResponse.Result> filterDataList);

    /**
     * Passes the item count with a Double total.
     */
    void getCount(Integer totalItems, Double total);

    void onSearchProductFail(String alert);

    void productAddedFavListSuccessfully();

    void addToFavList(GetProductListResponse.Product product, int position);

    /**
     * productCode precedes isSelectProduct here, the reverse of SideViewInfoView and
     * SalesRepPantryListCallBack.
     */
    void sendDataPriceInfoDialog(Double price, Float companyPrice, String productName, Integer productId, int uomId, Float quantityPerUnit, String productCode, Float costPrice, boolean isSelectProduct, AllFeaturesResponse allFeaturesResponse,Boolean isInCart,Boolean isSellBelowCost);

    void noFilter();
}
