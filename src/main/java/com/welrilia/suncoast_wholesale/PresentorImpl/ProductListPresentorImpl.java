/*
 * Connects a product-list screen (ProductListView) to the network interactors for product
 * browsing, favourite (pantry) lists, the cart, saved orders and recurring-order items. Most
 * request methods first check connectivity with CommonUtils.isOnline, fill a parameter object
 * (usually with a customer id read from preferences), and pass it to the
 * GetProductListInteractorImpl with this object as the callback; offline, most show the
 * no-internet message instead. The callback methods forward results to the view and hide the
 * progress indicator where one was shown. The products adapter, the filter adapter and its result
 * list, and the productId used by the add-to-favourite flow persist across calls, so later
 * responses build on earlier ones.
 */
package com.welrilia.suncoast_wholesale.PresentorImpl;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.activities.HomeActivity;
import com.welrilia.suncoast_wholesale.adapters.AllFavouriteListAdapter;
import com.welrilia.suncoast_wholesale.adapters.FilterAdapter;
import com.welrilia.suncoast_wholesale.adapters.ProductsAdapter;
import com.welrilia.suncoast_wholesale.interactor.GetProductListInteractor;
import com.welrilia.suncoast_wholesale.interactorimpl.FavouriteListInteractorImpl;
import com.welrilia.suncoast_wholesale.interactorimpl.GetProductListInteractorImpl;
import com.welrilia.suncoast_wholesale.interfaces.OnStartDragListener;
import com.welrilia.suncoast_wholesale.model.AddProductToCartParam;
import com.welrilia.suncoast_wholesale.model.AddProductToFavParam;
import com.welrilia.suncoast_wholesale.model.AddUpdateItemRecurringOrderParam;
import com.welrilia.suncoast_wholesale.model.AddUpdatePantryListParam;
import com.welrilia.suncoast_wholesale.model.DeleteItemFromPantryParam;
import com.welrilia.suncoast_wholesale.model.DeleteSavedOrderParam;
import com.welrilia.suncoast_wholesale.model.FilterResponse;
import com.welrilia.suncoast_wholesale.model.GetCartCountParam;
import com.welrilia.suncoast_wholesale.model.GetDefaultPantryListModel;
import com.welrilia.suncoast_wholesale.model.GetFavouriteListParam;
import com.welrilia.suncoast_wholesale.model.GetFavouriteListResponse;
import com.welrilia.suncoast_wholesale.model.GetProductListParam;
import com.welrilia.suncoast_wholesale.model.GetProductListResponse;
import com.welrilia.suncoast_wholesale.model.ReorderParam;
import com.welrilia.suncoast_wholesale.model.SendItemEnquiryParam;
import com.welrilia.suncoast_wholesale.model.SetPantryItemsSortOrderParams;
import com.welrilia.suncoast_wholesale.presentor.FavouriteListPresentor;
import com.welrilia.suncoast_wholesale.presentor.ProductListPresenter;
import com.welrilia.suncoast_wholesale.utils.CommonUtils;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.view.AddFavItemCallBack;
import com.welrilia.suncoast_wholesale.view.ProductListView;

import java.util.List;

/**
 * ProductListPresentor layer implementation for getting data from interactor layer for
 * Product list and FAv list both
 */

public class ProductListPresentorImpl implements ProductListPresenter,
        ProductListPresenter.OnComplete, ProductListPresenter.OnCartCountCompleted,
        ProductListPresenter.OnSetPantryItemsSortOrder, ProductListPresenter.OnDeleteSavedOrderCompleted,
        ProductListPresenter.OnSendEnquiryCompleted, ProductListPresenter.OnAmendSavedOrderSuccessfully
        , FavouriteListPresentor.OnComplete, FavouriteListPresentor.onUnFavorite,
        ProductListPresenter.OnAddUpdateRecurringCartListItems {

    /**
     * Host activity, used for connectivity checks, preference reads and string lookups, and passed
     * to each interactor call.
     */
    private FragmentActivity activity;
    private ProductListView productListView;
    /**
     * Picks the preference key for the customer id: SALES_REP_CUSTOMER_ID when true, CUSTOMER_ID
     * otherwise. getProductList instead reads the id from the HomeActivity profile.
     */
    private boolean isSalesRep;
    private boolean isFromAddItemToDefaultPantry;
    private GetProductListInteractor getProductListInteractor;
    /**
     * Stays alive across pages so onSuccess can append later pages to it. It is set back to null
     * only by clearAdapter.
     */
    private ProductsAdapter productsAdapter;
    /**
     * Set only by onFilterSuccess, together with filterAdapter, so it is non-null whenever
     * filterAdapter is non-null. Indexed by the filter adapter's selected position.
     */
    private List<FilterResponse.Result> filterResult;
    private FilterAdapter filterAdapter;
    /**
     * Product whose favourite lists were last requested, stored by getFavourriteList and reused by
     * onSuccess(). It is 0 until the first such request.
     */
    private Integer productId = 0;
    private ItemTouchHelper mItemTouchHelper;
    private RecyclerView mRecyclerView;
    private OnStartDragListener mOnStartDragListener;
    /**
     * Favourite list id passed unchanged to each ProductsAdapter this presenter builds.
     */
    private int favId;
    private boolean isFromRecurrCart = false;

    /**
     * Only stores its arguments and creates the interactor; no network call happens until one of
     * the request methods runs.
     */
    public ProductListPresentorImpl(FragmentActivity activity, ItemTouchHelper mItemTouchHelper,
                                    RecyclerView rView, boolean isFromAddItemToDefaultPantry,
                                    ProductListView productListView,
                                    OnStartDragListener mOnStartDragListener,
                                    int favListId, boolean isSalesRep, boolean isFromRecurrCart) {
        this.activity = activity;
        this.productListView = productListView;
        this.isSalesRep = isSalesRep;
        this.isFromAddItemToDefaultPantry = isFromAddItemToDefaultPantry;
        this.mItemTouchHelper = mItemTouchHelper;
        this.mRecyclerView = rView;
        this.mOnStartDragListener = mOnStartDragListener;
        this.getProductListInteractor = new GetProductListInteractorImpl();
        this.favId = favListId;
        this.isFromRecurrCart = isFromRecurrCart;
    }

    /**
     * Builds one page request; the result arrives later through onSuccess(GetProductListResponse,
     * boolean) or noProduct. isBarcodeScan goes to the interactor and comes back in the success
     * callback, where it is handed to the new adapter.
     */
    @Override
    public void getProductList(Integer mainCategoryId, int pageIndex, Integer pageSize, String
            searchText, int subCategoryId, boolean isRepUser, boolean isBarcodeScan, String sortBy) {

        //check if internet is available then only go for network call
        if (CommonUtils.isOnline(activity)) {
            //Create GetProductListParam to POST the request
            GetProductListParam getProductListParam = new GetProductListParam();
            int customerId = PreferenceHandler.readInteger(activity,
                    PreferenceHandler.CUSTOMER_ID, 0);
            // Starts from the stored customer id, so a non-rep user, or a rep whose profile lookup
            // fails, sends that stored value.
            int repCustomerId = customerId;
            //if it's sales rep then getting customer id from homeActivity
            // getCustomerProfile() and set it
            if (isSalesRep) {
                try {
                    // Any exception here, for example when the activity is not a HomeActivity or
                    // has no profile, is swallowed, and repCustomerId keeps the value read from
                    // preferences.
                    repCustomerId = ((HomeActivity) activity).getCustomerProfile().getCustomerID();
                } catch (Exception e) {

                }
            }

            getProductListParam.setCustomerID(repCustomerId);
            getProductListParam.setMainCategoryID(mainCategoryId);
            // The filter id is always 0 and special is always false here.
            getProductListParam.setFilterID(0);
            getProductListParam.setSpecial(false);
            getProductListParam.setPageIndex(pageIndex);
            getProductListParam.setSearchtext(searchText);
            getProductListParam.setPageSize(pageSize);
            getProductListParam.setSubCategoryID(subCategoryId);
            // The same resolved id is sent as both the customer id and the list customer id.
            getProductListParam.setListCustomerId(repCustomerId);
            getProductListParam.setRepUser(isRepUser);
            getProductListParam.setSortBy(sortBy);


            //start the inetraction for getting the product list
            getProductListInteractor.getProducts(activity, getProductListParam, this, isBarcodeScan);
        } else {
            productListView.showMessage(activity.getString(R.string.no_internet));
        }
    }

    /**
     * The list arrives in onFilterSuccess. Offline, the view is also told there is no filter, so
     * it can hide the filter row.
     */
    @Override
    public void getFilters() {
        //check if internet is available then only go for network call
        if (CommonUtils.isOnline(activity))
            getProductListInteractor.getFilter(activity, this);
        else {
            productListView.showMessage(activity.getString(R.string.no_internet));
            productListView.noFilter();
        }
    }

    /**
     * Requests one page of a favourite (pantry) list. The response goes to the same onSuccess and
     * noProduct callbacks as a catalogue search, so both share one products adapter.
     */
    @Override
    public void getProductPantryList(int listId, Integer pantryListId, boolean isRepUser,
                                     int pageNumber, int pageSize, String searchText, String sortBy) {
        //check if internet is available then only go for network call
        if (CommonUtils.isOnline(activity)) {

            //Create GetDefaultPantryListModel to POST the request
            GetDefaultPantryListModel getDefaultPantryListModelParam = new GetDefaultPantryListModel();

            //setting all the params for getting result
            getDefaultPantryListModelParam.setPageIndex(pageNumber);
            getDefaultPantryListModelParam.setPageSize(pageSize);
            getDefaultPantryListModelParam.setPantryListID(pantryListId);
            getDefaultPantryListModelParam.setSortBy(sortBy);
            //check if it serach text then set FilterID as 0 and PantryType as C
            if (searchText != null && searchText.length() > 0) {
                getDefaultPantryListModelParam.setPantryType("C");
                getDefaultPantryListModelParam.setFilterID(0);
            } else {
                getDefaultPantryListModelParam.setPantryType("");
                getDefaultPantryListModelParam.setFilterID(listId);
            }
            getDefaultPantryListModelParam.setShowAll(false);
            getDefaultPantryListModelParam.setRepUser(isRepUser);
            getDefaultPantryListModelParam.setSearchtext(searchText);

            //getting customer id
            int cutomerId = PreferenceHandler.readInteger(activity, isSalesRep
                    ? PreferenceHandler.SALES_REP_CUSTOMER_ID : PreferenceHandler.CUSTOMER_ID, 0);
            getDefaultPantryListModelParam.setCustomerID(cutomerId);

            //start the inetraction to GET the fav product list list
            getProductListInteractor.getProducts(activity, getDefaultPantryListModelParam, this);
        } else {
            productListView.showMessage(activity.getString(R.string.no_internet));
        }
    }

    /**
     * Each successful page first tells the view to advance its page counter, so the next request
     * asks for the following page.
     */
    @Override
    public void onSuccess(GetProductListResponse response, boolean isBarcodeScan) {
        //Successfully get all the product so incrementing counter for page index
        productListView.incrementPage();
        //initialised adapter and set the same with recyclerview
        if (productsAdapter == null) {
            productsAdapter = new ProductsAdapter(activity,
                    mRecyclerView, response.getResult().getProducts(), productListView,
                    mOnStartDragListener, favId, isBarcodeScan, isFromRecurrCart);
            productListView.setAdapter(productsAdapter, response);
        } else if (productsAdapter.getItemCount() == 0) {
            //initialised adapter and set the same with recyclerview
            productsAdapter = new ProductsAdapter(activity,
                    mRecyclerView, response.getResult().getProducts(), productListView,
                    mOnStartDragListener, favId, isBarcodeScan, isFromRecurrCart);
            productListView.setAdapter(productsAdapter, response);
        } else {
            //sepereate thread started to hide loader
            productsAdapter.addItem(response.getResult().getProducts());
            // When a page is appended, no new adapter is set, so the progress indicator is hidden
            // from a background thread after a 500 ms pause instead.
            new Thread(new Runnable() {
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

        //Show total count on filter adapter
        if (filterAdapter != null && response.getResult() != null) {
            filterResult.get(filterAdapter.getSelectedPosition()).setCount(response.getResult().getTotalResults());
            filterResult.get(filterAdapter.getSelectedPosition()).setShowing(true);
            filterAdapter.notifyDataSetChanged();
        }

        //For searched product found
        productListView.searchedProductFound();
    }

    /**
     * Called with no arguments after a favourite-list change succeeds. It reopens the list picker
     * for the productId stored by the last getFavourriteList call.
     */
    @Override
    public void onSuccess() {
        //get all the fav list of customer
        addToFavList(productId);
    }

    @Override
    public void onFail(String error) {
        productListView.showMessage(error);
    }

    /**
     * The first filter is marked as selected before the adapter is built. An empty list makes
     * get(0) throw IndexOutOfBoundsException before any adapter exists.
     */
    @Override
    public void onFilterSuccess(List<FilterResponse.Result> filterResult) {
        this.filterResult = filterResult;
        this.filterResult.get(0).setSelected(true);

        //initialised Filter adapter and set with the same recyclerview
        filterAdapter = new FilterAdapter(activity, this.filterResult, productListView);
        productListView.setFilterAdapter(filterAdapter);
    }

    @Override
    public void onFilterFail() {
    }

    /**
     * Adds one product line to the cart. On success the interactor calls onSuccessfullyAdded, and
     * on failure onAddToCartFail.
     */
    @Override
    public void addToCart(Integer productId, float quantity, Integer unitId,
                          Double price, boolean isPlacedByRep, boolean specialPrice) {
        //add products to cart
        if (CommonUtils.isOnline(activity)) {

            // Only a positive quantity is sent; for example 0.5 passes, while 0 or -1 shows the
            // non-zero validation message and makes no request.
            if (quantity > 0) {
                //Create AddProductToCartParam to POST the request
                AddProductToCartParam addProductToCartParam = new AddProductToCartParam();
                // The customer id comes from the sales-rep key when isSalesRep is true, and
                // defaults to 0 when unset.
                int customerId = PreferenceHandler.readInteger(activity,
                        isSalesRep ? PreferenceHandler.SALES_REP_CUSTOMER_ID
                                : PreferenceHandler.CUSTOMER_ID, 0);
                addProductToCartParam.setCustomerID(customerId);
                addProductToCartParam.setCartID(0);
                addProductToCartParam.setRepUserID(0);
                addProductToCartParam.setOrderPlpacedByRep(isPlacedByRep);
                addProductToCartParam.setRunNo("");
                addProductToCartParam.setCommentLine("");

                //Create CartItem to set in same params
                AddProductToCartParam.CartItem cartItem = addProductToCartParam.new CartItem();
                cartItem.setProductID(productId);
                cartItem.setNoPantry(false);
                cartItem.setSpecialPrice(specialPrice);
                cartItem.setUnitId(0);
                cartItem.setQuantity(quantity);
                // This later call sets the unit id that the request actually carries.
                cartItem.setUnitId(unitId);
                cartItem.setPrice(price);
                cartItem.setCartID(0);
                cartItem.setCartItemID(0);

                //set the cart item
                addProductToCartParam.setCartItem(cartItem);

                //start the inetraction to POST the product to the cart
                getProductListInteractor.addProductToCart(activity, addProductToCartParam, this);
            } else {
                productListView.showErrorMessage(activity.getString(R.string.quantity_validation_non_zero));
            }
        } else {
            productListView.showMessage(activity.getString(R.string.no_internet));
        }
    }

    @Override
    public void onSuccessfullyAdded() {
        productListView.productAddedSuccessfully();
    }

    /**
     * Clearing the adapter's data leaves it with zero items, so the next onSuccess builds a fresh
     * adapter rather than appending. The selected filter's count is reset to 0.
     */
    @Override
    public void noProduct() {
        //check if productAdapter added then clear the data from adapter
        if (productsAdapter != null) {
            productsAdapter.clearData();
            productsAdapter.notifyDataSetChanged();
        }

        //check if productAdapter added then makes its count with 0
        if (filterAdapter != null) {
            filterResult.get(filterAdapter.getSelectedPosition()).setCount(0);
            filterAdapter.notifyDataSetChanged();
        }

        //show no product layout on fragment
        productListView.noProduct();
        //show no product found for searching product
        productListView.noSearchedProductFound();
    }

    /**
     * Starts the add-to-favourite flow: progress is shown, the customer's lists are fetched, and
     * onSuccessfullyGetList then opens a picker dialog.
     */
    @Override
    public void addToFavList(Integer productId) {
        productListView.showProgress();

        //getting all the fav list of customer
        getFavourriteList(productId);
    }

    /**
     * Storing productId here lets onSuccess() repeat the flow for the same product. The id is also
     * passed to the interactor, which hands it back with the list response.
     */
    private void getFavourriteList(Integer productId) {
        this.productId = productId;
        GetFavouriteListParam getFavouriteListParam = new GetFavouriteListParam();
        int customerId = PreferenceHandler.readInteger(activity,
                isSalesRep ? PreferenceHandler.SALES_REP_CUSTOMER_ID
                        : PreferenceHandler.CUSTOMER_ID, 0);
        getFavouriteListParam.setCustomerID(customerId);
        getProductListInteractor.getAllLists(activity, getFavouriteListParam, this, productId);
    }

    @Override
    public void onSuccessfullyGetList(GetFavouriteListResponse response) {
    }

    /**
     * The progress shown by addToFavList is hidden before the picker dialog with the customer's
     * lists opens.
     */
    @Override
    public void onSuccessfullyGetList(List<GetFavouriteListResponse.Result> response, Integer prodId) {
        productListView.hideProgress();
        //for showing all the product list in the list and showing it in dialog

        AllFavouriteListAdapter allFavouritesListAdapter = new
                AllFavouriteListAdapter(activity, response);
        CommonUtils.showAddToFavListLatestDialog(activity, allFavouritesListAdapter, prodId, productListView, null, new AddFavItemCallBack() {
            @Override
            public void addItemCart(AllFavouriteListAdapter adapter, int position, Integer prodId, Dialog dialog) {
                // A non-negative position means the user picked a list. The adapter's long item id
                // is passed on as the list id and the dialog closes. A negative position keeps the
                // dialog open and shows the select-a-list message through the view.
                if (position >= 0) {
                    //get selected id and start the interaction for selecting the fav list
                    onSelectFavList(adapter.getItemId(position), prodId);
                    dialog.dismiss();

                } else {
                    //show error message
                    onAddProductFailMsg(activity.getString(R.string.select_fav_list));
                }
            }
        });

    }

    @Override
    public void onSuccessfullyGetListFail(String error) {
        productListView.showGetFavListFail(error);
    }

    /**
     * Sends the message through the view's selectProduct rather than showMessage.
     */
    private void onAddProductFailMsg(String message) {
        productListView.selectProduct(message);
    }

    /**
     * Adds prodId to the chosen pantry list, with price and quantity both 0.
     */
    @Override
    public void onSelectFavList(long id, Integer prodId) {
        if (CommonUtils.isOnline(activity)) {
            productListView.showProgress();

            AddProductToFavParam addProductToFavParam = new AddProductToFavParam();
            // The long list id from the adapter is narrowed to int for the request.
            addProductToFavParam.setPantryListID((int) id);
            int customerId = PreferenceHandler.readInteger(activity,
                    isSalesRep ? PreferenceHandler.SALES_REP_CUSTOMER_ID
                            : PreferenceHandler.CUSTOMER_ID, 0);
            addProductToFavParam.setCustomerID(customerId);
            addProductToFavParam.setPrice(0);
            addProductToFavParam.setProductID(prodId);
            addProductToFavParam.setQuantity(0);

            // A list id of 0 also sets pantry type "F"; any other id leaves the pantry type unset.
            if (id == 0) {
                addProductToFavParam.setPantryType("F");
            }
            addProductToFavParam.setCustomerID(customerId);
            getProductListInteractor.addProductToFavList(activity, addProductToFavParam, this);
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
     * Sends a request with copy set to true, the given list id and the new name, with progress
     * shown. The pantry-copy callbacks (onPantryCopySuccessfully, onFailMessage) route the outcome
     * to the view.
     */
    @Override
    public void validate(String listName, int pantryListId, boolean isCreatedByRepUser) {
        if (CommonUtils.isOnline(activity)) {
            productListView.showProgress();

            AddUpdatePantryListParam addUpdatePantryListParam = new AddUpdatePantryListParam();
            int customerId = PreferenceHandler.readInteger(activity,
                    isSalesRep ? PreferenceHandler.SALES_REP_CUSTOMER_ID
                            : PreferenceHandler.CUSTOMER_ID, 0);
            addUpdatePantryListParam.setCustomerID(customerId);
            addUpdatePantryListParam.setCopy(true);
            addUpdatePantryListParam.setPantryListName(listName);
            addUpdatePantryListParam.setPantryListID(pantryListId);
            addUpdatePantryListParam.setCreatedByRepUser(isCreatedByRepUser);
            getProductListInteractor.addUpdateFavourite(activity, addUpdatePantryListParam, this);
        } else {
            productListView.showMessage(activity.getString(R.string.no_internet));
        }
    }

    /**
     * Creates a new list (id 0, copy false) through a separately created
     * FavouriteListInteractorImpl, with this presenter as the callback. It always uses the
     * CUSTOMER_ID key regardless of isSalesRep, and shows no progress indicator.
     */
    @Override
    public void validate(String listName, boolean isCreatedByRepUser) {
        FavouriteListInteractorImpl favouriteListInteractor = new FavouriteListInteractorImpl();

        if (CommonUtils.isOnline(activity)) {
            AddUpdatePantryListParam addUpdatePantryListParam = new AddUpdatePantryListParam();
            int cutomerId = PreferenceHandler.readInteger(activity,
                    PreferenceHandler.CUSTOMER_ID, 0);
            addUpdatePantryListParam.setCustomerID(cutomerId);
            addUpdatePantryListParam.setCopy(false);
            addUpdatePantryListParam.setPantryListName(listName);
            addUpdatePantryListParam.setPantryListID(0);
            addUpdatePantryListParam.setCreatedByRepUser(isCreatedByRepUser);
            favouriteListInteractor.addUpdateFavourite(activity, addUpdatePantryListParam, this);
        } else {
            productListView.showMessage(activity.getString(R.string.no_internet));
        }
    }

    /**
     * Removes an item from a pantry list. pos travels through the interactor and comes back in
     * onUnFavoriteSuccess, so the view knows which row to update.
     */
    @Override
    public void unFavorite(int pantryItemId, Integer pantryListId, int pos) {
        if (CommonUtils.isOnline(activity)) {
            productListView.showProgress();

            DeleteItemFromPantryParam deleteItemFromPantryParam = new DeleteItemFromPantryParam();
            deleteItemFromPantryParam.setPantryListID(pantryListId);
            deleteItemFromPantryParam.setPantryItemID(pantryItemId);

            int cutomerId = PreferenceHandler.readInteger(activity,
                    isSalesRep ? PreferenceHandler.SALES_REP_CUSTOMER_ID
                            : PreferenceHandler.CUSTOMER_ID, 0);
            deleteItemFromPantryParam.setCustomerID(cutomerId);

            getProductListInteractor.unFavoriteItem(activity, deleteItemFromPantryParam, this, pos);
        } else {
            productListView.showMessage(activity.getString(R.string.no_internet));
        }
    }

    @Override
    public void onUnFavoriteSuccess(int pos) {
        productListView.hideProgress();
        productListView.unFavSuccess(pos);
    }

    @Override
    public void onUnFavoriteFailure(String error) {
        productListView.hideProgress();
        productListView.showMessage(error);
    }

    /**
     * Hides the progress shown by the request before showing the pantry message.
     */
    @Override
    public void onPantryCopySuccessfully() {
        productListView.hideProgress();
        productListView.showFavPantryMessage();
    }

    /**
     * Shown through the view's samePantryExist handler.
     */
    @Override
    public void onFailMessage(String message) {
        productListView.samePantryExist(message);
    }

    @Override
    public void onAddProductFail(String errorMsg) {
        productListView.showAddProductFail(errorMsg);
    }


    @Override
    public void noPantryExist(String message) {
        productListView.noPantryExist(message);
    }

    @Override
    public void onFailed(String message) {
        productListView.onFailed(message);
    }

    @Override
    public void onAddToCartFail(String message) {
        productListView.showErrorMessage(message);
    }

    /**
     * Like unFavorite, but the request carries no customer id. The row position comes back through
     * onDeleteItemFromFavPantry.
     */
    @Override
    public void deleteItemFromFavPantry(int pantryListId, Integer pantryItemId, int pos) {
        if (CommonUtils.isOnline(activity)) {
            productListView.showProgress();

            DeleteItemFromPantryParam deleteItemFromPantryParam = new DeleteItemFromPantryParam();
            deleteItemFromPantryParam.setPantryListID(pantryListId);
            deleteItemFromPantryParam.setPantryItemID(pantryItemId);
            getProductListInteractor.deleteItemFromFavPantry(activity, deleteItemFromPantryParam, this, pos);
        } else {
            productListView.showMessage(activity.getString(R.string.no_internet));
        }
    }

    @Override
    public void onDeleteItemFromFavPantry(int id) {
        productListView.hideProgress();
        productListView.onDeleteSucces(id);
    }

    /**
     * Needs no progress indicator; the count comes back through onCartCountSuccessfully.
     */
    @Override
    public void getCartCount(boolean isRepUser) {
        //get the cart count
        if (CommonUtils.isOnline(activity)) {

            //Create GetCartCountParam to POST the request
            GetCartCountParam getCartCountParam = new GetCartCountParam();
            // The user id is read with the literal key "USER_ID" and defaults to 0.
            getCartCountParam.setUserID(PreferenceHandler.readInteger(activity,
                    "USER_ID", 0));

            int repCustomerId = PreferenceHandler.readInteger(activity,
                    isSalesRep ? PreferenceHandler.SALES_REP_CUSTOMER_ID
                            : PreferenceHandler.CUSTOMER_ID, 0);
            getCartCountParam.setCustomerID(repCustomerId);

            getCartCountParam.setCartID(0);
            getCartCountParam.setSavedOrder(false);
            getCartCountParam.setRepUser(isRepUser);

            //start the inetraction to get the cart count
            getProductListInteractor.getCartCount(activity, getCartCountParam, this);
        } else {
            productListView.showMessage(activity.getString(R.string.no_internet));
        }
    }

    @Override
    public void onCartCountSuccessfully(Integer count) {
        productListView.getCount(count);
    }

    /**
     * Sends the product ids in their new display order for the given list. Success and failure
     * both only hide the progress indicator, with no message shown.
     */
    @Override
    public void setPantryListSorting(Integer[] productIdArray, Integer PantryListId) {
        if (CommonUtils.isOnline(activity)) {
            productListView.showProgress();

            SetPantryItemsSortOrderParams setPantryItemsSortOrderParams =
                    new SetPantryItemsSortOrderParams();
            setPantryItemsSortOrderParams.setProductID(productIdArray);
            setPantryItemsSortOrderParams.setPantryListID(PantryListId);
            getProductListInteractor.setPantryItemsSortOrder(activity,
                    setPantryItemsSortOrderParams, this);
        } else {
            productListView.showMessage(activity.getString(R.string.no_internet));
        }
    }

    @Override
    public void onPantrySortingSuccess(String message) {
        productListView.hideProgress();
    }

    @Override
    public void onPantrySortingFail(String errorMsg) {
        productListView.hideProgress();
    }

    /**
     * Success and failure both hide progress and pass their text to the same view method, so the
     * view shows whichever message the interactor returns.
     */
    @Override
    public void deleteSavedOrder(Integer orderId) {
        if (CommonUtils.isOnline(activity)) {
            productListView.showProgress();

            DeleteSavedOrderParam deleteSavedOrderParam = new DeleteSavedOrderParam();
            deleteSavedOrderParam.setOrderID(orderId);
            getProductListInteractor.deleteSavedOrder(activity, deleteSavedOrderParam, this);
        } else {
            productListView.showMessage(activity.getString(R.string.no_internet));
        }
    }

    @Override
    public void onDeleteSavedOrderSuccess(String message) {
        productListView.hideProgress();
        productListView.showDeleteSavedMessage(message);
    }

    @Override
    public void onDeleteSavedOrderFail(String errorMsg) {
        productListView.hideProgress();
        productListView.showDeleteSavedMessage(errorMsg);
    }

    /**
     * Sends a free-text comment about one product. The outcome arrives through
     * onSendEnquirySuccess or onSendEnquiryFail.
     */
    @Override
    public void sendItemEnquiry(String comment, Integer productId) {
        if (CommonUtils.isOnline(activity)) {
            productListView.showProgress();

            SendItemEnquiryParam sendItemEnquiryParam = new SendItemEnquiryParam();
            sendItemEnquiryParam.setComment(comment);
            sendItemEnquiryParam.setProductID(productId);
            getProductListInteractor.sendItemEnquiy(activity, sendItemEnquiryParam, this);
        } else {
            productListView.showMessage(activity.getString(R.string.no_internet));
        }
    }

    @Override
    public void onSendEnquirySuccess(String message) {
        productListView.hideProgress();
        productListView.showSendItemEnquiryMessage(message);
    }

    @Override
    public void onSendEnquiryFail(String message) {
        productListView.showErrorMessage(message);
    }

    /**
     * Adds the saved order's items to the cart, because AppendToSavedOrder is true. On success the
     * view moves to the cart screen.
     */
    @Override
    public void amendSavedOrder(Integer orderID, boolean placedByRep) {
        if (CommonUtils.isOnline(activity)) {
            productListView.showProgress();

            ReorderParam reorderParam = new ReorderParam();

            int customerId = PreferenceHandler.readInteger(activity,
                    isSalesRep ? PreferenceHandler.SALES_REP_CUSTOMER_ID
                            : PreferenceHandler.CUSTOMER_ID, 0);
            reorderParam.setCustomerID(customerId);
            // The user id is read with the same literal "USER_ID" key as getCartCount.
            reorderParam.setUserID(PreferenceHandler.readInteger(activity, "USER_ID", 0));
            reorderParam.setOrderID(orderID);
            reorderParam.setAppendToSavedOrder(true);
            reorderParam.setPlacedByRep(placedByRep);

            getProductListInteractor.amendSavedOrder(activity, reorderParam, this);
        } else {
            productListView.showMessage(activity.getString(R.string.no_internet));
        }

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
     * The online path shows no progress indicator. Offline, progress is hidden and no message is
     * shown, unlike the other requests.
     */
    @Override
    public void addUpdateItemRecurringOrder(int recurringOrderHdrID, int recurringID, int productID, int quantity) {
        if (CommonUtils.isOnline(activity)) {
            AddUpdateItemRecurringOrderParam addUpdateItemRecurringOrderParam = new AddUpdateItemRecurringOrderParam();
            // The header id is the plan (RecurrID); recurringID names the line (RecurrProdID).
            addUpdateItemRecurringOrderParam.recurrProdID = recurringID;
            addUpdateItemRecurringOrderParam.recurrID = recurringOrderHdrID;
            addUpdateItemRecurringOrderParam.productID = productID;
            addUpdateItemRecurringOrderParam.quantity = quantity;
            getProductListInteractor.addupdateItemRecurringOrder(activity, addUpdateItemRecurringOrderParam, this);
        } else {
            productListView.hideProgress();
        }
    }

    /**
     * Only notifies the view that the item reached the recurring cart; the server message is not
     * shown.
     */
    @Override
    public void onAddUpdateSuccesfully(String message) {
        productListView.addedToRecurrCart();
    }

    @Override
    public void onAddUpdateFail(String msg) {
        productListView.hideProgress();
    }

    /**
     * method to clear the adapter object.
     */
    @Override
    public void clearAdapter() {
        // With the adapter dropped, the next successful page load builds a new adapter instead of
        // appending to the old rows.
        productsAdapter = null;
    }
}
