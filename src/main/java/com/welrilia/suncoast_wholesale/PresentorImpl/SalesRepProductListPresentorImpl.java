package com.welrilia.suncoast_wholesale.PresentorImpl;

import android.app.Dialog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.activities.HomeActivity;
import com.welrilia.suncoast_wholesale.adapters.AllFavouriteListAdapter;
import com.welrilia.suncoast_wholesale.adapters.SalesRepCustomerPantryAdapter;
import com.welrilia.suncoast_wholesale.adapters.SalesRepFilterAdapter;
import com.welrilia.suncoast_wholesale.adapters.SalesRepProductListAdapter;
import com.welrilia.suncoast_wholesale.interactor.SalesRepProductListInteractor;
import com.welrilia.suncoast_wholesale.interactorimpl.SalesRepProductListInteractorImpl;
import com.welrilia.suncoast_wholesale.interfaces.OnStartDragListener;
import com.welrilia.suncoast_wholesale.model.AddProductToCartParam;
import com.welrilia.suncoast_wholesale.model.AddProductToFavParam;
import com.welrilia.suncoast_wholesale.model.AddUpdatePantryListParam;
import com.welrilia.suncoast_wholesale.model.FilterResponse;
import com.welrilia.suncoast_wholesale.model.GetCartCountParam;
import com.welrilia.suncoast_wholesale.model.GetDefaultPantryListModel;
import com.welrilia.suncoast_wholesale.model.GetFavouriteListParam;
import com.welrilia.suncoast_wholesale.model.GetFavouriteListResponse;
import com.welrilia.suncoast_wholesale.model.GetProductListParam;
import com.welrilia.suncoast_wholesale.model.GetProductListResponse;
import com.welrilia.suncoast_wholesale.model.GetRepCustomerPantryParam;
import com.welrilia.suncoast_wholesale.model.GetRepCustomerPantryResponse;
import com.welrilia.suncoast_wholesale.model.GetTempCartItemsParam;
import com.welrilia.suncoast_wholesale.model.GetTempCartItemsResponse;
import com.welrilia.suncoast_wholesale.model.SetPantryItemsSortOrderParams;
import com.welrilia.suncoast_wholesale.presentor.SalesRepProductListPresentor;
import com.welrilia.suncoast_wholesale.utils.CommonUtils;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.utils.Utilities;
import com.welrilia.suncoast_wholesale.view.AddFavItemCallBack;
import com.welrilia.suncoast_wholesale.view.SalesRepProductListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Presenter for the sales rep product list inside the rep pantry screen: the customer's pantry
 * lists, their products, search, categories, filters, cart, favourites and margin. Every request
 * checks connectivity first and hands this instance to the interactor as its callback.
 */
public class SalesRepProductListPresentorImpl implements SalesRepProductListPresentor,
        SalesRepProductListPresentor.OnComplete, SalesRepProductListPresentor.OnCartCountCompleted,
        SalesRepProductListPresentor.OnSetPantryItemsSortOrder {

    private FragmentActivity activity;
    private SalesRepProductListView productListView;
    private OnStartDragListener mOnStartDragListener;
    private SalesRepProductListInteractor productListInteractor;
    private SalesRepProductListAdapter productListAdapter;
    /**
     * Page of the last list request; page 0 replaces the rows, later pages are appended.
     */
    private int pageIndex;
    /**
     * Customer of the last favourite-list request, used when the product is added to the list.
     */
    private Integer favCustomerId;

    public SalesRepProductListPresentorImpl(FragmentActivity activity, SalesRepProductListView productListView,
                                            OnStartDragListener onStartDragListener) {
        this.activity = activity;
        this.productListView = productListView;
        this.mOnStartDragListener = onStartDragListener;
        this.productListInteractor = new SalesRepProductListInteractorImpl();
    }

    /**
     * Products of a category for the customer selected in HomeActivity.
     */
    @Override
    public void getProductList(Integer mainCategoryId, int pageIndex, Integer pageSize, String searchText,
                               int subCategoryId, boolean isSpecial, boolean showLoader) {
        if (CommonUtils.isOnline(activity)) {
            this.pageIndex = pageIndex;
            int customerId = PreferenceHandler.readInteger(activity, PreferenceHandler.CUSTOMER_ID, 0);
            // The customer selected in HomeActivity, when there is one.
            try {
                customerId = ((HomeActivity) activity).getCustomerProfile().getCustomerID();
            } catch (Exception e) {
                e.printStackTrace();
            }
            GetProductListParam getProductListParam = new GetProductListParam();
            getProductListParam.setCustomerID(customerId);
            getProductListParam.setListCustomerId(customerId);
            getProductListParam.setMainCategoryID(mainCategoryId);
            getProductListParam.setSubCategoryID(subCategoryId);
            getProductListParam.setFilterID(0);
            getProductListParam.setSpecial(isSpecial);
            getProductListParam.setPageIndex(pageIndex);
            getProductListParam.setPageSize(pageSize);
            getProductListParam.setSearchtext(searchText);
            getProductListParam.setRepUser(true);
            productListInteractor.getProducts(activity, getProductListParam, this, showLoader);
        } else {
            productListView.showMessage(activity.getString(R.string.no_internet));
        }
    }

    @Override
    public void addToCart(Integer productId, float quantity, Integer unitId, Double price, Integer customerId,
                          boolean isNoPantry, Boolean isSpecialPrice, Boolean isGSTApplicable) {
        if (CommonUtils.isOnline(activity)) {
            // Zero or a negative quantity is rejected before any request is sent.
            if (quantity > 0) {
                productListView.showProgress();
                AddProductToCartParam param = new AddProductToCartParam();
                param.setCustomerID(customerId);
                param.setCartID(0);
                param.setRepUserID(PreferenceHandler.readInteger(activity, "USER_ID", 0));
                param.setOrderPlpacedByRep(true);
                param.setRunNo("");
                param.setCommentLine("");
                AddProductToCartParam.CartItem item = param.new CartItem();
                item.setProductID(productId);
                item.setNoPantry(isNoPantry);
                item.setSpecialPrice(isSpecialPrice);
                item.setQuantity(quantity);
                item.setUnitId(unitId);
                item.setPrice(price);
                item.setCartID(0);
                item.setCartItemID(0);
                item.setGstApplicable(isGSTApplicable);
                param.setCartItem(item);
                productListInteractor.addProductToCart(activity, param, this);
            } else {
                productListView.showAddProductFail(activity.getString(R.string.quantity_validation_non_zero));
            }
        } else {
            productListView.showAddProductFail(activity.getString(R.string.no_internet));
        }
    }

    /**
     * Copies the selected pantry under a new name for the customer (copy icon).
     */
    @Override
    public void validate(String pantryListName, Integer customerId, int pantryListId, boolean isCopy) {
        if (CommonUtils.isOnline(activity)) {
            productListView.showProgress();
            AddUpdatePantryListParam param = new AddUpdatePantryListParam();
            param.setCustomerID(customerId);
            param.setCopy(isCopy);
            param.setPantryListName(pantryListName);
            param.setPantryListID(pantryListId);
            param.setCreatedByRepUser(true);
            productListInteractor.addUpdateFavourite(activity, param, this);
        } else {
            productListView.showMessage(activity.getString(R.string.no_internet));
        }
    }

    @Override
    public void getCustomerPantryList(Integer customerId) {
        if (CommonUtils.isOnline(activity)) {
            productListView.showProgress();
            GetRepCustomerPantryParam param = new GetRepCustomerPantryParam();
            param.setCustomerID(customerId);
            productListInteractor.getCustomerPantryList(activity, param, this);
        } else {
            productListView.showMessage(activity.getString(R.string.no_internet));
        }
    }

    /**
     * Products of one pantry list. A search text searches within the customer's pantry (type C)
     * and ignores the filter.
     */
    @Override
    public void getProductPantryList(Integer pantryListId, String searchText, int pageSize, int pageIndex,
                                     Integer filterId, Integer customerId) {
        if (CommonUtils.isOnline(activity)) {
            this.pageIndex = pageIndex;
            productListView.showProgress();
            GetDefaultPantryListModel param = new GetDefaultPantryListModel();
            param.setPageIndex(pageIndex);
            param.setPageSize(pageSize);
            param.setPantryListID(pantryListId);
            if (searchText != null && searchText.length() > 0) {
                param.setPantryType("C");
                param.setFilterID(0);
            } else {
                param.setPantryType("");
                param.setFilterID(filterId);
            }
            param.setShowAll(false);
            param.setRepUser(true);
            param.setSearchtext(searchText);
            param.setCustomerID(customerId);
            productListInteractor.getProducts(activity, param, this);
        } else {
            productListView.showMessage(activity.getString(R.string.no_internet));
        }
    }

    @Override
    public void getSearchProductList(Integer customerId, String searchText, int pageSize, int pageIndex) {
        if (CommonUtils.isOnline(activity)) {
            this.pageIndex = pageIndex;
            productListView.showProgress();
            productListInteractor.searchProductsList(activity, repSearchParam(customerId, searchText, pageSize, pageIndex), this);
        } else {
            productListView.showMessage(activity.getString(R.string.no_internet));
        }
    }

    /** A rep's product search for the customer, across every category, one page. */
    static GetProductListParam repSearchParam(Integer customerId, String searchText, int pageSize, int pageIndex) {
        GetProductListParam param = new GetProductListParam();
        param.setCustomerID(customerId);
        param.setListCustomerId(customerId);
        param.setMainCategoryID(0);
        param.setSubCategoryID(0);
        param.setFilterID(0);
        param.setSpecial(false);
        param.setPageIndex(pageIndex);
        param.setPageSize(pageSize);
        param.setSearchtext(searchText);
        param.setRepUser(true);
        return param;
    }

    @Override
    public void getCartCount(Integer customerId) {
        if (CommonUtils.isOnline(activity)) {
            GetCartCountParam param = new GetCartCountParam();
            param.setUserID(PreferenceHandler.readInteger(activity, "USER_ID", 0));
            param.setCustomerID(customerId);
            param.setCartID(0);
            param.setSavedOrder(false);
            param.setRepUser(true);
            productListInteractor.getCartCount(activity, param, this);
        } else {
            productListView.showMessage(activity.getString(R.string.no_internet));
        }
    }

    /**
     * Margin of the rep's cart for the customer, from the cart lines' prices and cost prices.
     */
    @Override
    public void getOrderMargin(int customerId) {
        if (CommonUtils.isOnline(activity)) {
            GetTempCartItemsParam param = new GetTempCartItemsParam();
            param.setCustomerID(customerId);
            param.setUserID(PreferenceHandler.readInteger(activity, "USER_ID", 0));
            param.setPlacedByRep(true);
            param.setSavedOrder(false);
            param.setCardID(0);
            // Own callback, since an empty cart must not reach the list's onFail.
            productListInteractor.getTempCartItems(activity, param, new OnGetCartListItems() {
                @Override
                public void onSuccesfully(List<GetTempCartItemsResponse.CartItem> list, Double total) {
                    productListView.showOrderMargin(calculateMargin(list));
                }

                @Override
                public void onFail(String message) {
                }
            });
        } else {
            productListView.showMessage(activity.getString(R.string.no_internet));
        }
    }

    /**
     * Same sum as the side panel: (price - cost) / price * 100 over all lines, ignoring quantity.
     */
    private double calculateMargin(List<GetTempCartItemsResponse.CartItem> cartList) {
        double iCostPrice = 0, iPrice = 0;
        for (int i = 0; i < cartList.size(); i++) {
            if (cartList.get(i).getPrices() != null) {
                iPrice = iPrice + cartList.get(i).getPrices().getPrice();
                iCostPrice = iCostPrice + cartList.get(i).getPrices().getCostPrice();
            } else if (cartList.get(i).getDynamicUOM() != null && cartList.get(i).getDynamicUOM().size() > 1) {
                for (int j = 0; j < cartList.get(i).getDynamicUOM().size(); j++) {
                    if (Objects.equals(cartList.get(i).getDynamicUOM().get(j).getUOMID(), cartList.get(i).getUOMID())) {
                        iPrice = iPrice + cartList.get(i).getDynamicUOM().get(j).getPrice();
                        iCostPrice = iCostPrice + cartList.get(i).getDynamicUOM().get(j).getCostPrice();
                    }
                }
            } else if (cartList.get(i).getDynamicUOM() != null && cartList.get(i).getDynamicUOM().size() > 0) {
                iPrice = iPrice + cartList.get(i).getDynamicUOM().get(0).getPrice();
                iCostPrice = iCostPrice + cartList.get(i).getDynamicUOM().get(0).getCostPrice();
            }
        }
        return (iPrice - iCostPrice) / iPrice * 100;
    }

    /**
     * Loads the customer's favourite lists and lets the rep pick one for the product.
     */
    @Override
    public void addToFavList(int productId, Integer customerId) {
        if (CommonUtils.isOnline(activity)) {
            productListView.showProgress();
            favCustomerId = customerId;
            GetFavouriteListParam param = new GetFavouriteListParam();
            param.setCustomerID(customerId);
            productListInteractor.getAllLists(activity, param, this, productId);
        } else {
            productListView.showAddProductFail(activity.getString(R.string.no_internet));
        }
    }

    @Override
    public void calculateCartValueText(ArrayList<Double> totalValueList) {
        Double cartValue = 0.0;
        for (double p : totalValueList) {
            cartValue += p;
        }
        productListView.updateCartValueText(Utilities.round(cartValue).toString());
    }

    @Override
    public void setPantryListSorting(Integer[] productIdArray, int pantryListId) {
        if (CommonUtils.isOnline(activity)) {
            productListView.showProgress();
            SetPantryItemsSortOrderParams param = new SetPantryItemsSortOrderParams();
            param.setProductID(productIdArray);
            param.setPantryListID(pantryListId);
            productListInteractor.setPantryItemsSortOrder(activity, param, this);
        } else {
            productListView.showMessage(activity.getString(R.string.no_internet));
        }
    }

    @Override
    public void getFilters() {
        if (CommonUtils.isOnline(activity)) {
            productListInteractor.getFilter(activity, this);
        } else {
            productListView.showMessage(activity.getString(R.string.no_internet));
            productListView.noFilter();
        }
    }

    /**
     * Pantry list created or copied.
     */
    @Override
    public void onSuccess() {
        productListView.hideProgress();
        productListView.addPantrySuccessFully();
        productListView.refreshSelectedPantry();
    }

    @Override
    public void onPantryFail(String message) {
        productListView.hideProgress();
        productListView.showPantryMessage(message);
    }

    @Override
    public void onFail(String message) {
        productListView.showMessage(message);
    }

    @Override
    public void onFilterSuccess(List<FilterResponse.Result> results) {
        // The first filter starts selected.
        results.get(0).setSelected(true);
        SalesRepFilterAdapter filterAdapter = new SalesRepFilterAdapter(activity, results, productListView);
        productListView.setFilterAdapter(filterAdapter, results);
    }

    @Override
    public void onFilterFail() {
        productListView.noFilter();
    }

    @Override
    public void onSuccessfullyList(GetRepCustomerPantryResponse getRepCustomerPantryResponse) {
        SalesRepCustomerPantryAdapter adapter = new SalesRepCustomerPantryAdapter(getRepCustomerPantryResponse.getResult(), activity);
        productListView.setAdapter(adapter, getRepCustomerPantryResponse);
    }

    @Override
    public void onSearchProductFail(String message) {
        productListView.hideProgress();
        productListView.onSearchProductFail(message);
    }

    /**
     * A first page (or an emptied list) gets a new adapter; later pages are appended.
     */
    @Override
    public void onSuccess(GetProductListResponse response) {
        productListView.incrementPage();
        if (pageIndex == 0 || productListAdapter == null || productListAdapter.getItemCount() == 0) {
            productListAdapter = new SalesRepProductListAdapter(activity, response.getResult().getProducts(),
                    productListView, mOnStartDragListener);
            productListView.setProductAdapter(productListAdapter, response);
        } else {
            productListAdapter.addItem(response.getResult().getProducts());
            productListView.hideProgress();
        }
    }

    @Override
    public void onAddProductFail(String message) {
        productListView.showAddProductFail(message);
    }

    @Override
    public void onSuccessfullyAdded(Integer cartId) {
        productListView.productAddedSuccessfully(cartId);
    }

    /**
     * A pantry with that name already exists.
     */
    @Override
    public void onFailMessage(String message) {
        productListView.samePantryExist(message);
    }

    @Override
    public void onSuccessfullyGetList(List<GetFavouriteListResponse.Result> result, Integer productId) {
        productListView.hideProgress();
        AllFavouriteListAdapter adapter = new AllFavouriteListAdapter(activity, result);
        CommonUtils.showAddToFavListLatestDialog(activity, adapter, productId, null, null, new AddFavItemCallBack() {
            @Override
            public void addItemCart(AllFavouriteListAdapter favAdapter, int position, Integer prodId, Dialog dialog) {
                // A negative position means no list was picked; the dialog stays open.
                if (position >= 0) {
                    onSelectFavList(favAdapter.getItemId(position), prodId);
                    dialog.dismiss();
                } else {
                    productListView.selectProduct(activity.getString(R.string.select_fav_list));
                }
            }
        });
    }

    private void onSelectFavList(long id, Integer productId) {
        if (CommonUtils.isOnline(activity)) {
            productListView.showProgress();
            AddProductToFavParam param = new AddProductToFavParam();
            param.setPantryListID((int) id);
            param.setCustomerID(favCustomerId);
            param.setPrice(0);
            param.setProductID(productId);
            param.setQuantity(0);
            if (id == 0) {
                param.setPantryType("F");
            }
            productListInteractor.addProductToFavList(activity, param, this);
        } else {
            productListView.showAddProductFail(activity.getString(R.string.no_internet));
        }
    }

    @Override
    public void onSuccessfullyGetListFail(String message) {
        productListView.showGetFavListFail(message);
    }

    @Override
    public void productAddedFavSuccesfully() {
        productListView.productAddedFavListSuccessfully();
    }

    @Override
    public void onCartCountSuccessfully(Integer cartCount, Double total) {
        // The pantry screen puts in a new list each time its view is rebuilt; the old one gets no reply.
        if (((Fragment) productListView).isAdded()) {
            productListView.getCount(cartCount, total);
        }
    }

    @Override
    public void onPantrySortingSuccess(String message) {
        productListView.hideProgress();
    }

    @Override
    public void onPantrySortingFail(String message) {
        productListView.hideProgress();
    }
}
