/*
 * Loads a paged list of special products and runs the actions a user can take from it. These
 * actions are adding to the cart, adding to or removing from favourite (pantry) lists, saved-order
 * actions, item enquiries and pantry sorting. Each request method first checks connectivity, then
 * fills a parameter model and hands it to the single interactor, passing this object as the
 * listener; when offline it only shows the no-internet message. The interactor answers through the
 * many callback methods implemented here, and they forward results to the LatestSpecialView.
 * Product and filter adapters are kept between pages, so later pages append to the existing rows
 * until clearAdapter drops the product adapter.
 */
package com.welrilia.suncoast_wholesale.PresentorImpl;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.adapters.AllFavouriteListAdapter;
import com.welrilia.suncoast_wholesale.adapters.FilterAdapterLatestSpecial;
import com.welrilia.suncoast_wholesale.adapters.LatestSpecialAdapter;
import com.welrilia.suncoast_wholesale.interactor.GetProductListLatestInteractor;
import com.welrilia.suncoast_wholesale.interactorimpl.GetProductListLateestSpecialInteractorImpl;
import com.welrilia.suncoast_wholesale.interfaces.OnStartDragListener;
import com.welrilia.suncoast_wholesale.model.AddProductToCartParam;
import com.welrilia.suncoast_wholesale.model.AddProductToFavParam;
import com.welrilia.suncoast_wholesale.model.AddUpdatePantryListParam;
import com.welrilia.suncoast_wholesale.model.DeleteItemFromPantryParam;
import com.welrilia.suncoast_wholesale.model.DeleteSavedOrderParam;
import com.welrilia.suncoast_wholesale.model.FilterResponse;
import com.welrilia.suncoast_wholesale.model.GetCartCountParam;
import com.welrilia.suncoast_wholesale.model.GetDefaultPantryListModel;
import com.welrilia.suncoast_wholesale.model.GetFavouriteListParam;
import com.welrilia.suncoast_wholesale.model.GetFavouriteListResponse;
import com.welrilia.suncoast_wholesale.model.LatestSpecialParam;
import com.welrilia.suncoast_wholesale.model.LatestSpecialResponse;
import com.welrilia.suncoast_wholesale.model.ReorderParam;
import com.welrilia.suncoast_wholesale.model.SendItemEnquiryParam;
import com.welrilia.suncoast_wholesale.model.SetPantryItemsSortOrderParams;
import com.welrilia.suncoast_wholesale.presentor.FavouriteListPresentor;
import com.welrilia.suncoast_wholesale.presentor.ProductListLatestSpecialPresenter;
import com.welrilia.suncoast_wholesale.utils.CommonUtils;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.view.AddFavItemCallBack;
import com.welrilia.suncoast_wholesale.view.LatestSpecialView;

import java.util.List;

public class ProductListLatestSpecialPresentorImpl implements ProductListLatestSpecialPresenter, ProductListLatestSpecialPresenter.OnComplete,
        ProductListLatestSpecialPresenter.OnCartCountCompleted,
        ProductListLatestSpecialPresenter.OnSetPantryItemsSortOrder,
        ProductListLatestSpecialPresenter.OnDeleteSavedOrderCompleted,
        ProductListLatestSpecialPresenter.OnSendEnquiryCompleted,
        ProductListLatestSpecialPresenter.OnAmendSavedOrderSuccessfully,
        FavouriteListPresentor.OnComplete,
        FavouriteListPresentor.onUnFavorite {
    /**
     * The only backend for every request here; it is built in the constructor and each call passes
     * this object as the callback target.
     */
    private GetProductListLatestInteractor getProductListInteractor;
    private LatestSpecialView productListView;
    private FragmentActivity activity;
    /**
     * Null until the first product page arrives. clearAdapter sets it back to null, so the next
     * onSuccess builds a new adapter instead of appending.
     */
    private LatestSpecialAdapter productsAdapter;
    /**
     * Built in onFilterSuccess; while it is still null, onSuccess and noProduct skip the
     * per-filter count updates.
     */
    private FilterAdapterLatestSpecial filterAdapter;
    /**
     * The same list the filter adapter displays, so count and showing flags set on its entries
     * show up after notifyDataSetChanged.
     */
    private List<FilterResponse.Result> mResult;

    /**
     * Decides which preference key every request reads the customer ID from.
     */
    private boolean isSalesRep;
    private ItemTouchHelper mItemTouchHelper;
    private RecyclerView mRecyclerView;
    private boolean isFromAddItemToDefaultPantry;
    /**
     * The product waiting for a favourite-list choice; getFavourriteList stores it and the
     * no-argument onSuccess reuses it.
     */
    private Integer productId = 0;
    private OnStartDragListener mOnStartDragListener;

    /**
     * Handed to every LatestSpecialAdapter this presenter creates.
     */
    private int favId;

    public ProductListLatestSpecialPresentorImpl(FragmentActivity activity, ItemTouchHelper mItemTouchHelper,
                                                 RecyclerView mRecyclerView,
                                                 boolean isFromAddItemToDefaultPantry, LatestSpecialView productListView,
                                                 OnStartDragListener mOnStartDragListener, int favId, boolean isSalesRep) {
        this.activity = activity;
        this.productListView = productListView;
        this.isSalesRep = isSalesRep;
        this.isFromAddItemToDefaultPantry = isFromAddItemToDefaultPantry;
        this.mItemTouchHelper = mItemTouchHelper;
        this.mRecyclerView = mRecyclerView;
        this.mOnStartDragListener = mOnStartDragListener;
        // The concrete interactor is fixed here, so all request behaviour depends on
        // GetProductListLateestSpecialInteractorImpl.
        getProductListInteractor = new GetProductListLateestSpecialInteractorImpl();
        this.favId = favId;
    }


    /**
     * Requests one page of special products; results come back through onSuccess with a
     * LatestSpecialResponse, or through noProduct, and the isSpecial flag is passed on to the
     * interactor unchanged.
     */
    @Override
    public void getNewArrivalsProductList(Integer mainCatId, int filterId, Integer pantryListId, String searchText, int offset, boolean isRepUser, boolean isSpecial) {
        if (CommonUtils.isOnline(activity)) {
            LatestSpecialParam latestSpecialParam = new LatestSpecialParam();
            // Reads SALES_REP_CUSTOMER_ID when isSalesRep is set and CUSTOMER_ID otherwise,
            // falling back to 0 if the key is absent; every request below picks its customer this
            // way.
            latestSpecialParam.setCustomerID(
                    PreferenceHandler.readInteger(activity, isSalesRep ? PreferenceHandler.SALES_REP_CUSTOMER_ID : PreferenceHandler.CUSTOMER_ID, 0));
            // mainCatId is the value sent as the filter ID.
            latestSpecialParam.setFilterID(mainCatId);
            latestSpecialParam.setSpecial(true);
            latestSpecialParam.setMainCategoryID(0);
            // offset is sent as a page index with a fixed page size of 10, so an offset of 3 asks
            // for the fourth block of ten if indexing starts at zero.
            latestSpecialParam.setPageIndex(offset);
            latestSpecialParam.setPageSize(10);
            latestSpecialParam.setSearchtext(searchText);
            latestSpecialParam.setSubCategoryID(0);
            latestSpecialParam.setRepUser(isRepUser);
            getProductListInteractor.getNewArrivalsProducts(activity, latestSpecialParam, this, isSpecial);
        } else {
            productListView.showMessage(activity.getString(R.string.no_internet));
        }
    }

    /**
     * Sends a single-item cart addition with cart and cart item IDs of 0 and empty run number and
     * comment; the outcome arrives through onSuccessfullyAdded or onAddToCartFail.
     */
    @Override
    public void addToCart(Integer prodctId, float qty, Integer unitId, Double price, boolean placedByRep, boolean specialPrice) {
        if (CommonUtils.isOnline(activity)) {
            AddProductToCartParam params = new AddProductToCartParam();
            params.setCustomerID(PreferenceHandler.readInteger(activity, isSalesRep ? PreferenceHandler.SALES_REP_CUSTOMER_ID : PreferenceHandler.CUSTOMER_ID, 0));
            params.setCartID(0);
            params.setRepUserID(0);
            params.setOrderPlpacedByRep(placedByRep);
            params.setRunNo("");
            params.setCommentLine("");
            AddProductToCartParam.CartItem cartItem = params.new CartItem();
            cartItem.setProductID(prodctId);
            cartItem.setNoPantry(false);
            cartItem.setSpecialPrice(specialPrice);
            cartItem.setUnitId(0);
            cartItem.setQuantity(qty);
            // This later call replaces the 0 set above, so the unit ID sent is unitId.
            cartItem.setUnitId(unitId);
            cartItem.setPrice(price);
            cartItem.setCartID(0);
            cartItem.setCartItemID(0);
            params.setCartItem(cartItem);
            getProductListInteractor.addProductToCart(activity, params, this);

        } else {
            productListView.showMessage(activity.getString(R.string.no_internet));
        }
    }


    /**
     * Shows progress before the favourite lists are fetched; onSuccessfullyGetList hides it again
     * when it opens the list-picker dialog.
     */
    @Override
    public void addToFavList(Integer productId) {
        productListView.showProgress();
        getFavourriteList(productId);
    }

    /**
     * The user ID comes from the literal "USER_ID" preference key with a default of 0, and the
     * count reaches the view through onCartCountSuccessfully.
     */
    @Override
    public void getCartCount(boolean placedByRep) {
        if (CommonUtils.isOnline(activity)) {
            GetCartCountParam param = new GetCartCountParam();
            param.setUserID(
                    PreferenceHandler.readInteger(activity, "USER_ID", 0));
            param.setCustomerID(
                    PreferenceHandler.readInteger(activity, isSalesRep ? PreferenceHandler.SALES_REP_CUSTOMER_ID : PreferenceHandler.CUSTOMER_ID, 0));
            param.setCartID(0);
            param.setSavedOrder(false);
            param.setRepUser(placedByRep);
            getProductListInteractor.getCartCount(activity, param, this);
        } else {
            productListView.showMessage(activity.getString(R.string.no_internet));
        }
    }

    /**
     * Sends the product ID array together with the pantry list ID; progress is cleared by either
     * sorting callback.
     */
    @Override
    public void setPantryListSorting(Integer[] productList, Integer pantryList) {
        if (CommonUtils.isOnline(activity)) {
            productListView.showProgress();
            SetPantryItemsSortOrderParams param = new SetPantryItemsSortOrderParams();
            param.setProductID(productList);
            param.setPantryListID(pantryList);
            getProductListInteractor.setPantryItemsSortOrder(activity, param, this);
        } else {
            productListView.showMessage(activity.getString(R.string.no_internet));
        }
    }

    /**
     * Progress stays up until onDeleteSavedOrderSuccess or onDeleteSavedOrderFail, which both show
     * the returned message.
     */
    @Override
    public void deleteSavedOrder(Integer orderId) {
        if (CommonUtils.isOnline(activity)) {
            productListView.showProgress();
            DeleteSavedOrderParam param = new DeleteSavedOrderParam();
            param.setOrderID(orderId);
            getProductListInteractor.deleteSavedOrder(activity, param, this);
        } else {
            productListView.showMessage(activity.getString(R.string.no_internet));
        }
    }

    /**
     * The comment text and product ID are sent as they are; the reply ends in onSendEnquirySuccess
     * or onSendEnquiryFail.
     */
    @Override
    public void sendItemEnquiry(String message, Integer prodId) {
        if (CommonUtils.isOnline(activity)) {
            productListView.showProgress();
            SendItemEnquiryParam param = new SendItemEnquiryParam();
            param.setComment(message);
            param.setProductID(prodId);
            getProductListInteractor.sendItemEnquiy(activity, param, this);
        } else {
            productListView.showMessage(activity.getString(R.string.no_internet));
        }
    }

    /**
     * Asks for the saved order to be appended to rather than replaced; on success the view moves
     * to the cart screen.
     */
    @Override
    public void amendSavedOrder(Integer orderId, boolean placedByRep) {
        if (CommonUtils.isOnline(activity)) {
            productListView.showProgress();
            ReorderParam param = new ReorderParam();
            param.setCustomerID(PreferenceHandler.readInteger(activity, isSalesRep ? PreferenceHandler.SALES_REP_CUSTOMER_ID : PreferenceHandler.CUSTOMER_ID, 0));
            param.setUserID(PreferenceHandler.readInteger(activity, "USER_ID", 0));
            param.setOrderID(orderId);
            // This flag is what makes the request an amendment of the saved order.
            param.setAppendToSavedOrder(true);
            param.setPlacedByRep(placedByRep);
            getProductListInteractor.amendSavedOrder(activity, param, this);
        } else {
            productListView.showMessage(activity.getString(R.string.no_internet));
        }
    }

    /**
     * position is passed through the interactor untouched so onDeleteItemFromFavPantry can tell
     * the view which row to remove.
     */
    @Override
    public void deleteItemFromFavPantry(int favouriteList, Integer id, int position) {
        if (CommonUtils.isOnline(activity)) {
            productListView.showProgress();
            DeleteItemFromPantryParam param = new DeleteItemFromPantryParam();
            param.setPantryListID(favouriteList);
            param.setPantryItemID(id);
            getProductListInteractor.deleteItemFromFavPantry(activity, param, this, position);
        } else {
            productListView.showMessage(activity.getString(R.string.no_internet));
        }
    }

    /**
     * Stores productId before the request so that a later onSuccess() can restart the same flow;
     * the interactor also returns productId to onSuccessfullyGetList.
     */
    private void getFavourriteList(Integer productId) {
        this.productId = productId;
        GetFavouriteListParam params = new GetFavouriteListParam();
        params.setCustomerID(PreferenceHandler.readInteger(activity, isSalesRep ? PreferenceHandler.SALES_REP_CUSTOMER_ID : PreferenceHandler.CUSTOMER_ID, 0));
        getProductListInteractor.getAllLists(activity, params, this, productId);
    }

    /**
     * Its result arrives through onSuccess or noProduct, like the new-arrivals request.
     */
    @Override
    public void getProductList(Integer mainCatId, int filterId, Integer pantryListId, String searchText, int offset, boolean isRepUser, boolean isSpecial) {
        // This sends the same specials request as getNewArrivalsProductList, but through
        // getProducts.
        if (CommonUtils.isOnline(activity)) {
            LatestSpecialParam latestSpecialParam = new LatestSpecialParam();
            latestSpecialParam.setCustomerID(
                    PreferenceHandler.readInteger(activity, isSalesRep ? PreferenceHandler.SALES_REP_CUSTOMER_ID : PreferenceHandler.CUSTOMER_ID, 0));
            latestSpecialParam.setFilterID(mainCatId);
            latestSpecialParam.setSpecial(true);
            latestSpecialParam.setMainCategoryID(0);
            latestSpecialParam.setPageIndex(offset);
            latestSpecialParam.setPageSize(10);
            latestSpecialParam.setSearchtext(searchText);
            latestSpecialParam.setSubCategoryID(0);
            latestSpecialParam.setRepUser(isRepUser);
            getProductListInteractor.getProducts(activity, latestSpecialParam, this, isSpecial);
        } else {
            productListView.showMessage(activity.getString(R.string.no_internet));
        }
    }

    /**
     * Offline it also calls noFilter, so the view is told no filters are coming; online the list
     * arrives in onFilterSuccess.
     */
    @Override
    public void getFilters() {
        if (CommonUtils.isOnline(activity)) {
            getProductListInteractor.getFilter(activity, this);
        } else {
            productListView.showMessage(activity.getString(R.string.no_internet));
            productListView.noFilter();
        }
    }

    /**
     * Handles three cases. With no adapter yet, or an adapter with zero items, a new adapter is
     * built from this page and handed to the view. Otherwise the page's products are appended to
     * the existing adapter. incrementPage runs first in every case. For example, after
     * clearAdapter the next page builds a fresh adapter, while the page after that appends its
     * rows.
     */
    @Override
    public void onSuccess(LatestSpecialResponse response, boolean isBarcodeScan) {
        productListView.incrementPage();
        if (productsAdapter == null) {
            productsAdapter = new LatestSpecialAdapter(activity,
                    mRecyclerView, response.getResult().getProducts(), productListView, mOnStartDragListener, favId, isBarcodeScan);
            productListView.setAdapter(productsAdapter, response.getResult());
        } else {
            if (productsAdapter.getItemCount() == 0) {
                productsAdapter = new LatestSpecialAdapter(activity,
                        mRecyclerView, response.getResult().getProducts(), productListView, mOnStartDragListener, favId, isBarcodeScan);
                productListView.setAdapter(productsAdapter, response.getResult());
            } else {
                productsAdapter.addItem(response.getResult().getProducts());
                // Progress is hidden after a half-second pause on a separate thread; this happens
                // only in the append case, and the two build branches do not hide it here.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        productListView.hideProgress();
                    }
                }).start();
            }
        }

        // Updates the currently selected filter entry with the total result count and marks it as
        // showing, then redraws the filter row.
        if (filterAdapter != null) {
            /*
             * check for selected menu filter and set count according to it
             */
            if (response.getResult() != null) {
                // getSelectedPosition() is used as an index into mResult, so it must stay within the
                // filter list that the adapter was built from.
                mResult.get(filterAdapter.getSelectedPosition()).setCount(response.getResult().getTotalResults());
                mResult.get(filterAdapter.getSelectedPosition()).setShowing(true);
                filterAdapter.notifyDataSetChanged();
            }
        }
        // Called after every successful page, whichever adapter branch ran.
        productListView.searchedProductFound();
    }

    /**
     * Restarts the favourite-list flow for the remembered productId, which shows progress and
     * fetches the lists again.
     */
    @Override
    public void onSuccess() {
        addToFavList(productId);
    }

    @Override
    public void onFail(String errorMsg) {
        productListView.showMessage(errorMsg);
    }

    /**
     * filterResponses must be non-empty, because the first entry is marked selected before the
     * adapter is built; an empty list makes get(0) throw.
     */
    @Override
    public void onFilterSuccess(List<FilterResponse.Result> filterResponses) {
        this.mResult = filterResponses;
        filterResponses.get(0).setSelected(true);
        filterAdapter = new FilterAdapterLatestSpecial(activity, mResult, productListView);
        productListView.setFilterAdapter(filterAdapter);
    }

    @Override
    public void onSuccessfullyAdded() {
        productListView.productAddedSuccessfully();
    }

    /**
     * Filter failures produce no view update.
     */
    @Override
    public void onFilterFail() {

    }

    /**
     * Enquiry failures reuse the view's amendOrderFail display, not a separate enquiry message.
     */
    @Override
    public void onSendEnquiryFail(String message) {
        productListView.amendOrderFail(message);
    }

    /**
     * Clears any shown product rows and resets the selected filter's count to 0 before telling the
     * view nothing matched.
     */
    @Override
    public void noProduct() {
        if (productsAdapter != null) {
            productsAdapter.clearData();
            productsAdapter.notifyDataSetChanged();
        }
        if (filterAdapter != null) {
            mResult.get(filterAdapter.getSelectedPosition()).setCount(0);
            filterAdapter.notifyDataSetChanged();
        }
        productListView.noProduct();
        productListView.noSearchedProductFound();
    }

    /**
     * Nothing is done for this whole-response variant; the favourite-list flow uses the overload
     * below that also carries productId.
     */
    @Override
    public void onSuccessfullyGetList(GetFavouriteListResponse response) {

    }

    /**
     * Shows the favourite-list picker. A negative position means no list was chosen and produces a
     * prompt. Otherwise the adapter's item ID at that position is used as the pantry list ID and
     * the dialog is dismissed.
     */
    @Override
    public void onSuccessfullyGetList(List<GetFavouriteListResponse.Result> result, Integer productId) {
        productListView.hideProgress();
        AllFavouriteListAdapter adapter = new AllFavouriteListAdapter(activity, result);
        CommonUtils.showAddToFavListLatestDialog(activity, adapter,
                productId, null, null, new AddFavItemCallBack() {
                    @Override
                    public void addItemCart(AllFavouriteListAdapter adapter, int postion, Integer productId, Dialog dialog) {
                        if (postion >= 0) {
                            onSelectFavList(adapter.getItemId(postion), productId);
                            dialog.dismiss();
                        } else {
                            onAddProductFailMsg(activity.getString(R.string.select_fav_list));
                        }
                    }
                });
    }

    private void onAddProductFailMsg(String message) {
        productListView.selectProduct(message);
    }

    /**
     * The long list ID is narrowed to int for the pantry list ID, and price and quantity are sent
     * as 0.
     */
    @Override
    public void onSelectFavList(long id, Integer productId) {
        if (CommonUtils.isOnline(activity)) {
            productListView.showProgress();
            AddProductToFavParam params = new AddProductToFavParam();
            params.setPantryListID((int) id);
            params.setCustomerID(PreferenceHandler.readInteger(activity, isSalesRep ? PreferenceHandler.SALES_REP_CUSTOMER_ID : PreferenceHandler.CUSTOMER_ID, 0));
            params.setPrice(0);
            params.setProductID(productId);
            params.setQuantity(0);
            getProductListInteractor.addProductToFavList(activity, params, this);
        } else {
            productListView.showMessage(activity.getString(R.string.no_internet));
        }
    }

    @Override
    public void productAddedSuccessfully() {
        productListView.productAddedSuccessfully();
    }

    @Override
    public void productAddedFavSuccesfully() {
        productListView.productAddedFavListSuccessfully();
    }

    /**
     * Sends the list name and ID with the copy flag set. Success ends in onPantryCopySuccessfully,
     * and onFailMessage passes its message to the view's samePantryExist.
     */
    @Override
    public void validate(String listName, int pantryListId, boolean createrByRepUser) {

        if (CommonUtils.isOnline(activity)) {
            productListView.showProgress();
            AddUpdatePantryListParam param = new AddUpdatePantryListParam();
            param.setCustomerID(PreferenceHandler.readInteger(activity, isSalesRep ? PreferenceHandler.SALES_REP_CUSTOMER_ID : PreferenceHandler.CUSTOMER_ID, 0));
            param.setCopy(true);
            param.setPantryListName(listName);
            param.setPantryListID(pantryListId);
            param.setCreatedByRepUser(createrByRepUser);
            getProductListInteractor.addUpdateFavourite(activity, param, this);
        } else {
            productListView.showMessage(activity.getString(R.string.no_internet));
        }
    }

    @Override
    public void onPantryCopySuccessfully() {
        productListView.hideProgress();
        productListView.showFavPantryMessage();
    }

    @Override
    public void onFailMessage(String message) {
        productListView.samePantryExist(message);
    }

    @Override
    public void onAddProductFail(String errorMsg) {
        productListView.showAddProductFail(errorMsg);
    }

    @Override
    public void onSuccessfullyGetListFail(String errorMsg) {
        productListView.showGetFavListFail(errorMsg);
    }

    @Override
    public void noPantryExist(String message) {
        productListView.noPantryExist(message);
    }

    @Override
    public void onFailed(String errorMsg) {
        productListView.onFailed(errorMsg);
    }

    @Override
    public void onAddToCartFail(String message) {
        productListView.amendOrderFail(message);
    }


    /**
     * Only drops the reference, so the next onSuccess builds a new adapter from that page instead
     * of appending to the old rows.
     */
    @Override
    public void clearAdapter() {
        productsAdapter = null;
    }

    /**
     * Hides progress and passes on the row position that was given to deleteItemFromFavPantry.
     */
    @Override
    public void onDeleteItemFromFavPantry(int position) {
        productListView.hideProgress();
        productListView.onDeleteSucces(position);
    }

    @Override
    public void onCartCountSuccessfully(Integer count) {
        productListView.getCount(count);
    }

    /**
     * Both sorting outcomes only end the progress indicator; no message is shown either way.
     */
    @Override
    public void onPantrySortingSuccess(String message) {
        productListView.hideProgress();
    }

    @Override
    public void onPantrySortingFail(String errorMessage) {
        productListView.hideProgress();
    }

    @Override
    public void onDeleteSavedOrderSuccess(String message) {
        productListView.hideProgress();
        productListView.showDeleteSavedMessage(message);
    }

    /**
     * Success and failure show the message through the same view method.
     */
    @Override
    public void onDeleteSavedOrderFail(String message) {
        productListView.hideProgress();
        productListView.showDeleteSavedMessage(message);
    }

    @Override
    public void onSendEnquirySuccess(String message) {
        productListView.hideProgress();
        productListView.showSendItemEnquiryMessage(message);
    }

    @Override
    public void onAmendSavedOrderSuccessfully() {
        productListView.hideProgress();
        productListView.goToCartScreen();
    }

    @Override
    public void onAmendSavedOrderFail(String message) {
        productListView.hideProgress();
        productListView.amendOrderFail(message);
    }

    /**
     * Requests a page of a pantry list through the interactor's other getProducts overload. A
     * non-empty search switches the pantry type to "C" and sends filter ID 0; otherwise the type
     * is empty and catId is the filter. For example, catId 5 with search "ab" sends filter 0,
     * while catId 5 with a null or empty search sends 5.
     */
    @Override
    public void getProductPantryList(int catId, Integer pantryListId, boolean isRepUser, int pageIndex, int LIMIT, String searchTxt) {
        if (CommonUtils.isOnline(activity)) {
            GetDefaultPantryListModel getDefaultPantryListModel = new GetDefaultPantryListModel();
            getDefaultPantryListModel.setPageIndex(pageIndex);
            getDefaultPantryListModel.setPageSize(LIMIT);
            getDefaultPantryListModel.setPantryListID(pantryListId);
            getDefaultPantryListModel.setSortBy("");
            if (searchTxt != null && searchTxt.length() > 0) {
                getDefaultPantryListModel.setPantryType("C");
                getDefaultPantryListModel.setFilterID(0);
            } else {
                getDefaultPantryListModel.setPantryType("");
                getDefaultPantryListModel.setFilterID(catId);
            }
            getDefaultPantryListModel.setShowAll(false);
            getDefaultPantryListModel.setRepUser(isRepUser);
            getDefaultPantryListModel.setSearchtext(searchTxt);
            getDefaultPantryListModel.setCustomerID(PreferenceHandler.readInteger(activity, isSalesRep ? PreferenceHandler.SALES_REP_CUSTOMER_ID : PreferenceHandler.CUSTOMER_ID, 0));
            getProductListInteractor.getProducts(activity, getDefaultPantryListModel, this);
        } else {
            productListView.showMessage(activity.getString(R.string.no_internet));
        }
    }

    /**
     * Unlike deleteItemFromFavPantry this request also carries the customer ID; position comes
     * back through onUnFavoriteSuccess so the view can update that row.
     */
    @Override
    public void unFavorite(int pantryItemId, Integer pantryListId, int position) {
        if (CommonUtils.isOnline(activity)) {
            productListView.showProgress();
            DeleteItemFromPantryParam param = new DeleteItemFromPantryParam();
            param.setPantryListID(pantryListId);
            param.setPantryItemID(pantryItemId);
            param.setCustomerID(PreferenceHandler.readInteger(activity, isSalesRep ? PreferenceHandler.SALES_REP_CUSTOMER_ID : PreferenceHandler.CUSTOMER_ID, 0));
            getProductListInteractor.unFavoriteItem(activity, param, this, position);
        } else {
            productListView.showMessage(activity.getString(R.string.no_internet));
        }
    }

    @Override
    public void onUnFavoriteSuccess(int position) {
        productListView.hideProgress();
        productListView.unFavSuccess(position);
    }

    /**
     * Hides progress and shows the interactor's error text as it is.
     */
    @Override
    public void onUnFavoriteFailure(String errorMessage) {
        productListView.hideProgress();
        productListView.showMessage(errorMessage);
    }
}
