/*
 * Lists the products that match a barcode passed in through the fragment arguments, and handles
 * the cart, favourite, enquiry and detail actions raised from that list. findView reads cached
 * customer and app feature objects from shared preferences and sets up the toolbar for either the
 * normal screen or the sales rep tab. It then builds a ProductListPresentorImpl with this fragment
 * as its view and starts the search, and the presenter reports back through the ProductListView
 * methods here. Cart requests pass through checks on debtor hold status, the max and min order
 * quantity flags, optional buy-in confirmation and backorder stock before reaching the presenter's
 * addToCart. The fields position, mProduct and selectedUomName record the row last acted on, so
 * they must be set before a presenter call whose success callback reads them.
 */
package com.welrilia.suncoast_wholesale.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrilia.suncoast_wholesale.PresentorImpl.ProductListPresentorImpl;
import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.activities.HomeActivity;
import com.welrilia.suncoast_wholesale.activities.MainActivity;
import com.welrilia.suncoast_wholesale.adapters.FilterAdapter;
import com.welrilia.suncoast_wholesale.adapters.ProductsAdapter;
import com.welrilia.suncoast_wholesale.base.BaseFragment;
import com.welrilia.suncoast_wholesale.interfaces.OnAlertDialogFragmentListener;
import com.welrilia.suncoast_wholesale.model.AllFeaturesResponse;
import com.welrilia.suncoast_wholesale.model.GetCustomerFeatureResponse;
import com.welrilia.suncoast_wholesale.model.GetProductListResponse;
import com.welrilia.suncoast_wholesale.model.GetTempCartItemsResponse;
import com.welrilia.suncoast_wholesale.model.LatestSpecialResponse;
import com.welrilia.suncoast_wholesale.presentor.ProductListPresenter;
import com.welrilia.suncoast_wholesale.utils.CommonUtils;
import com.welrilia.suncoast_wholesale.utils.Constants;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.utils.Utilities;
import com.welrilia.suncoast_wholesale.view.AddToCartCallBack;
import com.welrilia.suncoast_wholesale.view.Callback;
import com.welrilia.suncoast_wholesale.view.DatePickerDialogCallBack;
import com.welrilia.suncoast_wholesale.view.GetCartCountValueCallBack;
import com.welrilia.suncoast_wholesale.view.ProductListView;
import com.welrilia.suncoast_wholesale.view.QuantityCallBack;

import java.util.Date;
import java.util.List;

/**
 * Registered as the presenter's view in findView and as the DatePickerFragment listener in
 * showDatePicker. Both therefore call back into the methods below on the same instance and share
 * its fields.
 */
public class BarcodeScanProductSearchFragment extends BaseFragment implements ProductListView,
        DatePickerDialogCallBack, GetCartCountValueCallBack {
    /**
     * position holds the adapter index of the row last acted on, and
     * productAddedFavListSuccessfully reads it back. mCategoryId is set to 0 in findView and
     * passed as the first argument of getProductList.
     */
    private int position, mCategoryId;
    /**
     * Created in findView; a callback that reached it before the view was built would find it
     * null.
     */
    private ProductListPresenter productListPresentor;
    /**
     * Not built here: the presenter supplies it through setAdapter. The swipeClose and notify
     * calls in this class rely on that having happened first.
     */
    private ProductsAdapter productAdapter;
    /**
     * False when the stored user type equals Constants.KEY_ROLE, true otherwise. It is passed as
     * the isRepUser argument of the presenter's addToCart calls.
     */
    private boolean isRepUser;
    /**
     * Inflated once per fragment instance. Keeping it lets setContentView return the same view
     * later without running findView again, so the toolbar set-up and the barcode request are not
     * repeated.
     */
    private View mBarcodeProductSearchView;
    /**
     * Products from the presenter's last response, captured in setAdapter. The quantity limit
     * checks index it with adapter positions, so they expect setAdapter to have run and the
     * positions to match this list.
     */
    private List<GetProductListResponse.Product> mProductsList;
    private RecyclerView rvProductList;
    private LinearLayoutManager mLayoutManager;
    /**
     * The product row being acted on. Handlers store the chosen unit id and quantity on it before
     * asking the presenter to add. productAddedSuccessfully and unFavSuccess read it afterwards to
     * word the message or redraw the row.
     */
    private GetProductListResponse.Product mProduct;
    private String userType;
    /**
     * Unit name used to word the add-to-cart success message. Most handlers fall back to "Each"
     * when the caller passes null, and productAddedSuccessfully applies the same fallback.
     */
    private String selectedUomName;
    private TextView txtNoProduct;
    /**
     * Read from shared preferences in findView and again in addToCart. The hold and order limit
     * checks guard against it, or its nested results, being null.
     */
    private GetCustomerFeatureResponse customerFeatures;
    /**
     * App-wide feature flags, read once in findView; they decide the favourite versus pantry
     * wording, the quantity popup and backorder handling. showFavPantryMessage, samePantryExist,
     * showAddProductFail, addItemToCart and removeFromFavList read its result without a null
     * check, so those paths expect a cached object to exist.
     */
    private AllFeaturesResponse allFeaturesResponse;
    /**
     * Taken from the arguments in findView. It picks the toolbar set-up and is forwarded to
     * ProductDetailFragment by onSelectProduct.
     */
    private boolean isSalesRepTab;
    /**
     * onCreate replaces it with the argument stored under Constants.KEY_PRODUCTID.
     * Bundle.getString returns null for a missing key, and findView then skips the search. With no
     * arguments at all, the empty default stays and the request is still sent with it.
     */
    private String barcode = "";
    /**
     * Never reassigned, so getProductList always receives 0 for this argument.
     */
    private int mSubcategoryId = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read in onCreate, before the view exists, so findView already sees the barcode when it
        // decides whether to search.
        if (getArguments() != null) {
            barcode = getArguments().getString(Constants.KEY_PRODUCTID);
        }
    }

    @Override
    public View setContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                               @Nullable Bundle savedInstanceState) {
        // Makes inflation and findView run once per instance. A later call returns the stored view
        // untouched, with no new search or toolbar changes.
        if (mBarcodeProductSearchView == null) {
            // Inflating with a null root means the layout's root attributes are not resolved
            // against a parent at this point.
            mBarcodeProductSearchView = inflater.inflate(R.layout.fragment_barcode_scan_product_search, null);
            findView();
        }
        return mBarcodeProductSearchView;
    }

    /**
     * Order matters here. The views are looked up before anything touches them, and the layout
     * manager is attached before the presenter can deliver an adapter. The presenter is built
     * before getProductList is called on it.
     */
    private void findView() {
        rvProductList = mBarcodeProductSearchView.findViewById(R.id.rvProductList);
        txtNoProduct = mBarcodeProductSearchView.findViewById(R.id.txtNoProduct);
        mCategoryId = 0;
        customerFeatures = (GetCustomerFeatureResponse) Utilities.getInstance(getActivity()).
                readObjectFromSharedPreference("PEOPLE_PREFERENCES",
                        PreferenceHandler.KEY_CUSTOMER_FAETURE);
        // hideSearchBar runs for both tab types, before the branch that sets up the rest of the
        // toolbar.
        hideSearchBar();
        if (getArguments() != null) {
            isSalesRepTab = getArguments().getBoolean(Constants.KES_SALES_REP, false);
        }

        // The normal screen uses the base fragment's toolbar helpers. The sales rep branch casts
        // the host to HomeActivity, so that branch requires the fragment to be hosted by a
        // HomeActivity.
        if (!isSalesRepTab) {
            setHeaderBarTitle(getString(R.string.tittle_product_search));
            hideLogoutMenu();
            showMenuCartIcon();
            hideSearchMenu();
            hideRightIcon();
            hideSaveIcon();
            hideOptionMenu();
        } else {
            ((HomeActivity) getActivity()).hideBarcodeMenu();
            ((HomeActivity) getActivity()).hideSearchView();
            ((HomeActivity) getActivity()).hideCopyMenuIcon();
            ((HomeActivity) getActivity()).hideMenuCartIcon();
            ((HomeActivity) getActivity()).hideMenuCartIcon();
            setHeaderTitle(getString(R.string.tittle_product_search));
        }

        userType = PreferenceHandler.readString(getActivity(), PreferenceHandler.USER_TYPE, "");

        // A stored type equal to Constants.KEY_ROLE gives isRepUser false. Any other value,
        // including the empty default when nothing is stored, gives true.
        if (userType.equals(Constants.KEY_ROLE)) {
            isRepUser = false;
        } else {
            isRepUser = true;
        }


        mLayoutManager = new LinearLayoutManager(getContext());
        rvProductList.setLayoutManager(mLayoutManager);
        allFeaturesResponse = (AllFeaturesResponse)
                Utilities.getInstance(getActivity()).readObjectFromSharedPreference(
                        "PEOPLE_PREFERENCES", PreferenceHandler.KEY_FEATURE);

        // The presenter receives this fragment as its view and the RecyclerView it fills. The
        // ProductListView methods below are how it reports results, progress and failures back.
        productListPresentor = new ProductListPresentorImpl(getActivity(), null,
                rvProductList, false, BarcodeScanProductSearchFragment.this, null, 0,
                false, false);

        // With a barcode, the progress bar is shown and the list is requested with the barcode and
        // the sort order saved under KEY_SORTING. When no sort order is saved, "Alphabetical A-Z"
        // is used; the presenter's callbacks below hide the progress again.
        if (barcode != null) {
            showProgress();
            productListPresentor.getProductList(mCategoryId, 0,
                    10, barcode, mSubcategoryId, false, true, PreferenceHandler.readString(getActivity(),
                            PreferenceHandler.KEY_SORTING, "Alphabetical A-Z"));
        } else {
            // With a null barcode no request is made and the progress bar is never shown; only the
            // no-product text is hidden.
            txtNoProduct.setVisibility(View.GONE);
        }

    }

    /**
     * Hides the progress bar before the long toast, so a failed request does not leave the spinner
     * running.
     */
    @Override
    public void showErrorMessage(String message) {
        hideProgressbar();
        showToast(message, Toast.LENGTH_LONG);
    }

    /**
     * The presenter builds the adapter, and it is kept here so swipeClose and notify calls can
     * reach it. The product list is copied out because the quantity limit checks index it by
     * adapter position. The list is made visible again here because noSearchedProductFound hides
     * it.
     */
    @Override
    public void setAdapter(ProductsAdapter productAdapter, GetProductListResponse productListResponse) {
        hideProgress();
        this.productAdapter = productAdapter;
        mProductsList = productListResponse.getResult().getProducts();
        rvProductList.setVisibility(View.VISIBLE);
        txtNoProduct.setVisibility(View.GONE);
        rvProductList.setAdapter(productAdapter);
    }

    /**
     * The message text is ignored; only the progress bar is hidden.
     */
    @Override
    public void showMessage(String message) {
        hideProgressbar();
    }

    /**
     * Records the row first so productAddedFavListSuccessfully can update it. The favourite
     * request is sent only when customer details exist and their first entry is not on hold.
     * Otherwise no request is made, and the browsing_app toast is shown when customer features are
     * present.
     */
    @Override
    public void addToFavList(GetProductListResponse.Product product, int index) {
        this.position = index;
        this.mProduct = product;

        if (customerFeatures != null && customerFeatures.getResult() != null &&
                customerFeatures.getResult().getCustomerDetails() != null && !customerFeatures
                .getResult().getCustomerDetails().get(0).getDebtorOnHold()) {

            // Only the product id is sent. The row to update afterwards comes from the position
            // stored above.
            productListPresentor.addToFavList(product.getProductID());
        } else {
            if (customerFeatures != null && customerFeatures.getResult() != null
                    && customerFeatures.getResult().getCustomerFeatures() != null && (!customerFeatures
                    .getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust()
                    || customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust())) {
                showToast(getString(R.string.browsing_app), Toast.LENGTH_LONG);


            }
        }
    }

    /**
     * Confirms a buy-in product before adding it. The positive button passes the values straight
     * to the presenter's addToCart, with no order limit or stock checks. The negative button hides
     * the progress bar and closes the swiped row. The parameters are copied into final locals for
     * use inside the anonymous listener.
     */
    @Override
    public void showBuyInPopUp(GetProductListResponse.Product product, Integer productID, float quantity, Integer
            UOMId, Double price, int position, Boolean isFromSavedOrder, String selectedUomName) {
        this.position = position;
        this.mProduct = product;
        // A null unit name falls back to "Each", so productAddedSuccessfully has a name to word
        // its message with.
        this.selectedUomName = "Each";
        if (selectedUomName != null) {
            this.selectedUomName = selectedUomName;
        }
        final Integer productId = productID;
        final float quantityValue = quantity;
        final Integer unitID = UOMId;
        final Double costPrice = price;
        final Boolean specialPrice = isFromSavedOrder;
        ShowBuyInProductCustomDialog(getString(R.string.app_name), getString(R.string.buy_in_message), new
                OnAlertDialogFragmentListener() {
                    @Override
                    public void onPositiveButtonClick(int pos) {
                        productListPresentor.addToCart(productId, quantityValue, unitID,
                                costPrice, isRepUser, specialPrice);
                    }

                    @Override
                    public void onNegativeButtonClick(int pos) {
                        hideProgressbar();
                        productAdapter.swipeClose();
                    }

                    @Override
                    public void onBackPress(int pos) {

                    }

                    @Override
                    public void interfaceAttachError(int pos, String nameValue) {

                    }

                    @Override
                    public void onNeutralizeButtonClick(int pos) {

                    }
                }, 1);
    }

    /**
     * Gate for an add with a chosen quantity. customerFeatures is first read again from
     * preferences, so a hold status saved since findView is seen here. When the customer is not on
     * hold, the MaxOQ and MOQ feature flags decide which limits apply. For example, with both on,
     * MaxOQ 10 and MinOQ 2, a quantity of 12 opens setMaxOrderQuantity, 1 opens
     * setMinOrderQuantity and 5 goes straight to the presenter. A MaxOQ of 0 disables the max
     * limit.
     */
    @Override
    public void addToCart(GetProductListResponse.Product product, Integer productId, float quantity,
                          Integer UOMId, Double price, int position, Boolean isFromSavedOrder, String selectedUomName) {
        this.position = position;
        this.mProduct = product;
        customerFeatures = (GetCustomerFeatureResponse) Utilities.getInstance(getActivity()).
                readObjectFromSharedPreference("PEOPLE_PREFERENCES",
                        PreferenceHandler.KEY_CUSTOMER_FAETURE);
        this.selectedUomName = "Each";
        if (selectedUomName != null) {
            this.selectedUomName = selectedUomName;
        }

        if (customerFeatures != null && customerFeatures.getResult() != null &&
                customerFeatures.getResult().getCustomerDetails() != null && !customerFeatures
                .getResult().getCustomerDetails().get(0).getDebtorOnHold()) {
            if (customerFeatures != null && customerFeatures.getResult() != null &&
                    customerFeatures.getResult().getCustomerFeatures() != null &&
                    customerFeatures.getResult().getCustomerFeatures().isMaxOQ() && customerFeatures.getResult().
                    getCustomerFeatures().isMOQ()) {//both

                // The max test runs first, so a quantity above the max never reaches the min test.
                if (mProductsList.get(position) != null && quantity > mProductsList.get(position).getMaxOQ()
                        && mProductsList.get(position).getMaxOQ() != 0) {
                    setMaxOrderQuantity(productId, quantity, UOMId, price, isRepUser, isFromSavedOrder);
                } else if (mProductsList.get(position) != null && quantity < mProductsList.get(position).getMinOQ()) {
                    setMinOrderQuantity(productId, quantity, UOMId, price, isRepUser, isFromSavedOrder);
                } else {
                    // The unit id and quantity are stored on mProduct before the request, so
                    // productAddedSuccessfully can word its message from them.
                    showProgressbar();
                    mProduct.setuOMID(UOMId);
                    mProduct.setQuantity(quantity);
                    productListPresentor.addToCart(productId, quantity, UOMId, price, isRepUser, isFromSavedOrder);
                }

            } else {
                // Only the max flag is on, so the min limit is not checked. A null MaxOQ or a
                // MaxOQ of 0 counts as no limit.
                if (customerFeatures != null && customerFeatures.getResult() != null &&
                        customerFeatures.getResult().getCustomerFeatures() != null && customerFeatures.getResult().
                        getCustomerFeatures().isMaxOQ()) {
                    if (mProductsList.get(position) != null && mProductsList.get(position).getMaxOQ() != null && quantity > mProductsList.get(position).getMaxOQ()
                            && mProductsList.get(position).getMaxOQ() != 0) {
                        setMaxOrderQuantity(productId, quantity, UOMId, price, isRepUser, isFromSavedOrder);
                    } else {

                        showProgressbar();
                        mProduct.setuOMID(UOMId);
                        mProduct.setQuantity(quantity);
                        productListPresentor.addToCart(productId, quantity, UOMId, price, isRepUser, isFromSavedOrder);
                    }
                } else {
                    // Only the min flag is on. A quantity below MinOQ opens setMinOrderQuantity;
                    // anything else is added as entered.
                    if (customerFeatures != null && customerFeatures.getResult() != null &&
                            customerFeatures.getResult().getCustomerFeatures() != null && customerFeatures.getResult().
                            getCustomerFeatures().isMOQ()) {
                        if (mProductsList.get(position) != null && quantity < mProductsList.get(position).getMinOQ()) {
                            setMinOrderQuantity(productId, quantity, UOMId, price, isRepUser, isFromSavedOrder);
                        } else {

                            showProgressbar();
                            mProduct.setuOMID(UOMId);
                            mProduct.setQuantity(quantity);
                            productListPresentor.addToCart(productId, quantity, UOMId, price, isRepUser, isFromSavedOrder);
                        }
                    } else {
                        // Neither limit flag is on, so the quantity is added as entered.
                        showProgressbar();
                        mProduct.setuOMID(UOMId);
                        mProduct.setQuantity(quantity);
                        productListPresentor.addToCart(productId, quantity, UOMId, price, isRepUser, isFromSavedOrder);
                    }
                }
            }
        } else {
            // The customer is on hold, or customer details are missing. When browsing for held
            // customers is disabled, only the browsing_app dialog is shown. Otherwise the same
            // limit prompts still appear, but a quantity within limits ends in the browsing_app
            // dialog rather than an add. The limit dialogs re-check the hold status when
            // confirmed.
            if (customerFeatures != null && customerFeatures.getResult() != null &&
                    customerFeatures.getResult().getCustomerFeatures() != null &&
                    !customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust()) {
                // Browsing disabled for held customers: no limit prompt, only the message.
                showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
            } else {
                if (customerFeatures != null && customerFeatures.getResult() != null &&
                        customerFeatures.getResult().getCustomerFeatures() != null &&
                        customerFeatures.getResult().getCustomerFeatures().isMaxOQ() && customerFeatures.getResult()
                        .getCustomerFeatures().isMOQ()) {//both

                    if (mProductsList.get(position) != null && quantity > mProductsList.get(position).getMaxOQ()
                            && mProductsList.get(position).getMaxOQ() != 0) {
                        setMaxOrderQuantity(productId, quantity, UOMId, price, isRepUser, isFromSavedOrder);
                    } else if (mProductsList.get(position) != null && quantity < mProductsList.get(position).getMinOQ()) {
                        setMinOrderQuantity(productId, quantity, UOMId, price, isRepUser, isFromSavedOrder);
                    } else {
                        showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                    }

                } else {
                    if (customerFeatures != null && customerFeatures.getResult() != null &&
                            customerFeatures.getResult().getCustomerFeatures() != null &&
                            customerFeatures.getResult().getCustomerFeatures().isMaxOQ()) {
                        if (mProductsList.get(position) != null && mProductsList.get(position).getMaxOQ() != null && quantity > mProductsList.get(position).getMaxOQ()
                                && mProductsList.get(position).getMaxOQ() != 0) {
                            setMaxOrderQuantity(productId, quantity, UOMId, price, isRepUser, isFromSavedOrder);
                        } else {
                            showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                        }
                    } else {
                        if (customerFeatures != null && customerFeatures.getResult() != null &&
                                customerFeatures.getResult().getCustomerFeatures() != null &&
                                customerFeatures.getResult().getCustomerFeatures().isMOQ()) {
                            if (mProductsList.get(position) != null && quantity < mProductsList.get(position).getMinOQ()) {

                                setMinOrderQuantity(productId, quantity, UOMId, price, isRepUser, isFromSavedOrder);
                            } else {
                                showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                            }
                        } else {
                            showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                        }
                    }
                }
            }
        }
    }


    /**
     * Caps the quantity at the product's MaxOQ and asks the user to accept it. The max is taken
     * from mProduct, rounded to the nearest whole number and held in a float. So a MaxOQ of 12.4
     * becomes 12.0, and the message shows "12.0" in both places. The plural add_units string is
     * used above 1, and add_unit otherwise.
     */
    private void setMaxOrderQuantity(Integer productId, float quantity, Integer UOMId, Double price,
                                     boolean isRepUser, Boolean isFromSavedOrder) {

        if (mProduct != null && mProduct.getMaxOQ() != null) {

            quantity = Math.round(mProduct.getMaxOQ());
        }
        String msg;
        if (quantity > 1) {
            msg = getString(R.string.max_qty) + " " +
                    (quantity) + "." + getString(R.string.confirm_msg_qty) + " " + (quantity) + " " + getString(R.string.add_units);

        } else {
            msg = getString(R.string.max_qty) + " " +
                    (quantity) + "." + getString(R.string.confirm_msg_qty) + " " + (quantity) + " " + getString(R.string.add_unit);
        }
        // quantity is reassigned above, so it is not effectively final; this copy is what the
        // anonymous listener captures.
        final float qty = quantity;
        ShowDoubleButtonCustomDialog(getString(R.string.app_name), msg, new
                OnAlertDialogFragmentListener() {
                    @Override
                    public void onPositiveButtonClick(int id) {
                        // The hold status is checked again when the button is pressed. Only a
                        // customer not on hold gets the capped quantity and unit stored on
                        // mProduct and sent to the presenter.
                        if (customerFeatures != null && customerFeatures.getResult() != null &&
                                customerFeatures.getResult().getCustomerDetails() != null && !customerFeatures
                                .getResult().getCustomerDetails().get(0).getDebtorOnHold()) {
                            showProgressbar();
                            mProduct.setQuantity(qty);
                            mProduct.setuOMID(UOMId);
                            productListPresentor.addToCart(productId, qty, UOMId, price, isRepUser, isFromSavedOrder);
                        } else {
                            if (customerFeatures != null && customerFeatures.getResult() != null &&
                                    customerFeatures.getResult().getCustomerFeatures() != null &&
                                    (!customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust()
                                    || customerFeatures.getResult().getCustomerFeatures()
                                    .isBrowsingEnabledForHoldCust())) {
                                showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                            }
                        }
                    }

                    // Declining closes the swiped row, and the entered quantity is not sent.
                    @Override
                    public void onNegativeButtonClick(int id) {

                        productAdapter.swipeClose();
                    }

                    @Override
                    public void onBackPress(int id) {

                    }

                    @Override
                    public void interfaceAttachError(int id, String result) {

                    }

                    @Override
                    public void onNeutralizeButtonClick(int id) {
                    }
                }, 1);
    }


    /**
     * Mirror of setMaxOrderQuantity for the lower limit: the quantity is raised to mProduct's
     * MinOQ. With MinOQ 3, an entry of 1 becomes 3.0 in the message, and in the request if the
     * user accepts.
     */
    private void setMinOrderQuantity(Integer productId, float quantity, Integer UOMId,
                                     Double price, boolean isRepUser, Boolean isFromSavedOrder) {
        if (mProduct != null && mProduct.getMinOQ() != null) {
            quantity = Math.round(mProduct.getMinOQ());
        }
        String msgOrdes;
        if (quantity > 1) {
            msgOrdes = getString(R.string.min_qty) + " " +
                    (quantity) + "." + getString(R.string.confirm_msg_qty) + " " + (quantity) + " " + getString(R.string.add_units);

        } else {
            msgOrdes = getString(R.string.min_qty) + " " +
                    (quantity) + "." + getString(R.string.confirm_msg_qty) + " " + (quantity) + " " + getString(R.string.add_unit);
        }

        // Same reason as in setMaxOrderQuantity: the reassigned parameter cannot be captured, so
        // the listener uses this copy.
        final float qty = quantity;
        ShowDoubleButtonCustomDialog(getString(R.string.app_name), msgOrdes, new
                OnAlertDialogFragmentListener() {
                    @Override
                    public void onPositiveButtonClick(int id) {
                        if (customerFeatures != null && customerFeatures.getResult() != null &&
                                customerFeatures.getResult().getCustomerDetails() != null && !customerFeatures
                                .getResult().getCustomerDetails().get(0).getDebtorOnHold()) {
                            showProgressbar();

                            mProduct.setQuantity(qty);
                            mProduct.setuOMID(UOMId);
                            productListPresentor.addToCart(productId, qty, UOMId, price, isRepUser, isFromSavedOrder);
                        } else {
                            if (customerFeatures != null && customerFeatures.getResult() != null
                                    && customerFeatures.getResult().getCustomerFeatures() != null &&
                                    (!customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust()
                                    || customerFeatures.getResult().getCustomerFeatures()
                                    .isBrowsingEnabledForHoldCust())) {
                                showDialog(getString(R.string.app_name), getString(R.string.browsing_app));

                            }
                        }
                    }

                    @Override
                    public void onNegativeButtonClick(int id) {

                        productAdapter.swipeClose();
                    }

                    @Override
                    public void onBackPress(int id) {

                    }

                    @Override
                    public void interfaceAttachError(int id, String result) {

                    }

                    @Override
                    public void onNeutralizeButtonClick(int id) {
                    }
                }, 1);
    }

    /**
     * Builds the success message from mProduct's quantity, its isInCart flag and selectedUomName,
     * so the handler that started the add must have set these. A stored quantity of 0 is shown as
     * 1. "EA" and "EACH" share the unit wording, "CTN" and "CARTON" share the carton wording, and
     * any other unit name is put into a fixed sentence. Example: quantity 3, unit "CTN", not yet
     * in the cart, decimals off gives "3 " followed by the cartons_add_success string.
     */
    @Override
    public void productAddedSuccessfully() {
        float qty = 1;
        if (mProduct.getQuantity() != 0) {
            qty = mProduct.getQuantity();
        }
        String selectedUomName = this.selectedUomName;
        if (selectedUomName == null) {
            selectedUomName = "Each";
        }

        String unitMessage = "";
        // equalsIgnoreCase lets "ea", "Ea" and "EA" all match here.
        if (selectedUomName.equalsIgnoreCase("EA")) {
            if (mProduct.isInCart) {
                if (qty > 1) {
                    unitMessage = getString(R.string.units_update_success);
                } else {
                    unitMessage = getString(R.string.unit_update_success);
                }

            } else {
                if (qty > 1) {
                    unitMessage = getString(R.string.units_added_success);
                } else {
                    unitMessage = getString(R.string.unit_added_success);
                }
            }
        } else if (selectedUomName.equalsIgnoreCase("EACH")) {
            if (mProduct.isInCart) {
                if (qty > 1) {
                    unitMessage = getString(R.string.units_update_success);
                } else {
                    unitMessage = getString(R.string.unit_update_success);
                }
            } else {
                if (qty > 1) {
                    unitMessage = getString(R.string.units_added_success);
                } else {
                    unitMessage = getString(R.string.unit_added_success);
                }
            }

        } else if (selectedUomName.equalsIgnoreCase("CTN")) {
            if (mProduct.isInCart) {
                if (qty > 1) {
                    unitMessage = getString(R.string.cartons_update_success);
                } else {
                    unitMessage = getString(R.string.carton_update_success);
                }
            } else {
                if (qty > 1) {
                    unitMessage = getString(R.string.cartons_add_success);
                } else {
                    unitMessage = getString(R.string.carton_add_success);
                }
            }
        } else if (selectedUomName.equalsIgnoreCase("CARTON")) {
            if (mProduct.isInCart) {
                if (qty > 1) {
                    unitMessage = getString(R.string.cartons_update_success);
                } else {
                    unitMessage = getString(R.string.carton_update_success);
                }
            } else {
                if (qty > 1) {
                    unitMessage = getString(R.string.cartons_add_success);
                } else {
                    unitMessage = getString(R.string.carton_add_success);
                }
            }
        } else {
            // Any other unit name builds the text inline, for example "Box added successfully in
            // the cart", or "update" when the product is already in the cart.
            if (mProduct.isInCart) {
                unitMessage = selectedUomName + " update successfully in the cart";
            } else {
                unitMessage = selectedUomName + " added successfully in the cart";
            }
        }


        String message = "";
        // With decimals allowed, the quantity is formatted by Utilities.roundTwoFloat. Otherwise
        // it is rounded to a whole number, so 2.5 shows as 3 and 2.4 as 2.
        if (customerFeatures != null && customerFeatures.getResult() != null
                && customerFeatures.getResult().getCustomerFeatures() != null &&
                customerFeatures.getResult().getCustomerFeatures().isAllowDecimal()) {
            message = Utilities.roundTwoFloat(qty) + " " + unitMessage;

        } else {
            message = Math.round(qty) + " " + unitMessage;
        }


        // The progress bar is hidden after the dialog is requested, so the spinner started by the
        // add path stops here on success.
        productAddedToCartSuccessDialog(mProduct.getProductName(), message);
        hideProgressbar();
    }

    /**
     * Hands the pending add to DatePickerFragment through its arguments and registers this
     * fragment as its listener, so the chosen values come back through this class. putDouble,
     * putFloat and putInt take primitives, so price, quantity, UOMId and productId must not be
     * null. The product is stored under a key string that ends in a space, and the reader has to
     * use that exact string.
     */
    @Override
    public void showDatePicker(GetProductListResponse.Product product, Integer productId, float quantity, Integer UOMId,
                               Double price, int position, boolean isRepUser, Boolean isFromSavedOrder, String selectedUom, boolean mIsDialog) {
        Bundle editBundle = new Bundle();
        editBundle.putDouble(Constants.KEY_PRICE, price);
        editBundle.putFloat(Constants.KEY_QUANTITY, quantity);
        editBundle.putInt(Constants.KEY_UNIT_ID, UOMId);
        editBundle.putInt(Constants.KEY_PRODUCTID, productId);
        editBundle.putInt("key_position", position);
        editBundle.putBoolean(Constants.KEY_IS_QUANTITY, isRepUser);
        editBundle.putBoolean(Constants.KEY_IS_SPL_Price, isFromSavedOrder);
        editBundle.putSerializable("KEY_PRODUCT_LIST ", product);
        editBundle.putString(Constants.KEY_UOM_NAME, selectedUom);
        editBundle.putBoolean("KEY_IS_BUY", mIsDialog);

        Fragment fragment = new DatePickerFragment();
        ((DatePickerFragment) fragment).setDatePickerListener(this);
        fragment.setArguments(editBundle);
        addFragment(R.id.activity_main_container_frame, fragment, "DatePickerFragment", true, getContext());
    }


    /**
     * Only the progress bar is hidden; showing the no-product text is left to
     * noSearchedProductFound.
     */
    @Override
    public void noProduct() {
        hideProgress();
    }

    /**
     * Passes the count on to cartCount unchanged.
     */
    @Override
    public void getCount(Integer count) {
        cartCount(count);
    }


    /**
     * Opens the shared quantity dialog for one row. The field position takes pos, while mProduct
     * is looked up with the position parameter. The last argument is the number of units in the
     * selected unit of measure, truncated to an int: 12 for a unit holding 12, or 1 when the unit
     * id is not in the product's list. The callback repeats the hold and limit checks of
     * addToCart, but its adds go through addItemToCart, so buy-in confirmation and the backorder
     * stock check also apply.
     */
    @Override
    public void showQuantityPopUP(GetProductListResponse.Product product, int position, Integer unitId,
                                  Integer productId, int pos, Double price, Boolean isSpecialPrice,
                                  String selectedUomName, boolean isBuyIn, Integer packSize) {
        this.position = pos;
        this.mProduct = mProductsList.get(position);
        this.selectedUomName = "Each";
        if (selectedUomName != null) {
            this.selectedUomName = selectedUomName;
        }
        CommonUtils.quantityValueDialog(getActivity(), position, product, null, price,
                unitId, productId, 0,
                null, null, false, false, isSpecialPrice,
                null, productAdapter, false, userType, isBuyIn, new QuantityCallBack() {
                    @Override
                    public void setValue(Integer positionValue, GetProductListResponse.Product productList, GetTempCartItemsResponse.CartItem cartItem, Integer selectedUnitId,
                                         Double price, float quantity, Integer productId, boolean flag, Boolean specialPrice, boolean isRecurringOrder,
                                         boolean stickyType, boolean isBuyIn) {
                        if (customerFeatures != null && customerFeatures.getResult() != null &&
                                customerFeatures.getResult().getCustomerDetails() != null && !customerFeatures
                                .getResult().getCustomerDetails().get(0).getDebtorOnHold()) {
                            // The adapter is told about the new quantity before any check, so the
                            // row shows it even when a limit dialog follows.
                            productAdapter.notifyQuantityChanged(positionValue, productList);
                            // isRecurringOrder skips the min and max checks and goes straight to the
                            // stock and backorder handling.
                            if (isRecurringOrder) {
                                showProgressbar();
                                mProduct.setuOMID(selectedUnitId);
                                // Stock and units per selected unit feed addItemToCart, which
                                // compares quantity times units with this stock.
                                float availableStock = mProduct.getStockQuantity();
                                Float totalUnits = getTotalUnits(mProduct.getDynamicUOM(), selectedUnitId);

                                addItemToCart(isBuyIn, productId, quantity, selectedUnitId, price, specialPrice, availableStock, totalUnits);
                            } else {
                                if (customerFeatures != null && customerFeatures.getResult() != null &&
                                        customerFeatures.getResult().getCustomerFeatures() != null &&
                                        customerFeatures.getResult().getCustomerFeatures().isMaxOQ() && customerFeatures
                                        .getResult().getCustomerFeatures().isMOQ()) {
                                    // Same order as in addToCart: the max test first, then the min
                                    // test, with a MaxOQ of 0 meaning no max.
                                    if (mProductsList.get(positionValue) != null && quantity > mProductsList.get(positionValue).getMaxOQ()
                                            && mProductsList.get(positionValue).getMaxOQ() != 0) {
                                        setMaxOrderQuantity(productId, quantity, selectedUnitId, price, isRepUser, isSpecialPrice);
                                    } else if (mProductsList.get(positionValue) != null && quantity < mProductsList.get(positionValue).getMinOQ()) {
                                        setMinOrderQuantity(productId, quantity, selectedUnitId, price, isRepUser, isSpecialPrice);
                                    } else {
                                        showProgressbar();
                                        mProduct.setuOMID(selectedUnitId);

                                        float availableStock = mProduct.getStockQuantity();
                                        Float totalUnits = getTotalUnits(mProduct.getDynamicUOM(), selectedUnitId);

                                        addItemToCart(isBuyIn, productId, quantity, selectedUnitId, price, specialPrice, availableStock, totalUnits);
                                    }
                                }//only max
                                else {
                                    if (customerFeatures != null && customerFeatures.getResult() != null &&
                                            customerFeatures.getResult().getCustomerFeatures() != null &&
                                            customerFeatures.getResult().getCustomerFeatures().isMaxOQ()) {
                                        if (mProductsList.get(positionValue) != null && mProductsList.get(positionValue).getMaxOQ() != null && quantity > mProductsList.get(positionValue).getMaxOQ()
                                                && mProductsList.get(positionValue).getMaxOQ() != 0) {
                                            setMaxOrderQuantity(productId, quantity, selectedUnitId, price, isRepUser, isSpecialPrice);
                                        } else {

                                            showProgressbar();
                                            mProduct.setuOMID(selectedUnitId);

                                            float availableStock = mProduct.getStockQuantity();
                                            Float totalUnits = getTotalUnits(mProduct.getDynamicUOM(), selectedUnitId);
                                            addItemToCart(isBuyIn, productId, quantity, selectedUnitId, price, specialPrice, availableStock, totalUnits);
                                        }
                                    }// only min
                                    else {
                                        if (customerFeatures != null && customerFeatures.getResult() != null &&
                                                customerFeatures.getResult().getCustomerFeatures() != null &&
                                                customerFeatures.getResult().getCustomerFeatures().isMOQ()) {
                                            if (mProductsList.get(positionValue) != null && quantity < mProductsList.get(positionValue).getMinOQ()) {
                                                setMinOrderQuantity(productId, quantity, selectedUnitId, price, isRepUser, isSpecialPrice);
                                            } else {
                                                showProgressbar();
                                                mProduct.setuOMID(selectedUnitId);

                                                float availableStock = mProduct.getStockQuantity();
                                                Float totalUnits = getTotalUnits(mProduct.getDynamicUOM(), selectedUnitId);
                                                addItemToCart(isBuyIn, productId, quantity, selectedUnitId, price, specialPrice, availableStock, totalUnits);

                                            }
                                        } else {
                                            showProgressbar();
                                            mProduct.setuOMID(selectedUnitId);
                                            float availableStock = mProduct.getStockQuantity();
                                            Float totalUnits = getTotalUnits(mProduct.getDynamicUOM(), selectedUnitId);
                                            addItemToCart(isBuyIn, productId, quantity, selectedUnitId, price, specialPrice, availableStock, totalUnits);
                                        }
                                    }

                                }
                            }
                        } else {
                            // On hold: no path in this branch adds to the cart. A quantity inside
                            // the limits, or any recurring order, ends in the browsing_app dialog.
                            // The limit prompts re-check hold status when confirmed.
                            if (customerFeatures != null && customerFeatures.getResult() != null
                                    && customerFeatures.getResult().getCustomerFeatures() != null &&
                                    !customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust()) {
                                showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                            } else {
                                if (isRecurringOrder) {
                                    showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                                } else {
                                    if (customerFeatures != null && customerFeatures.getResult() != null &&
                                            customerFeatures.getResult().getCustomerFeatures() != null &&
                                            customerFeatures.getResult().getCustomerFeatures().isMaxOQ() &&
                                            customerFeatures.getResult().getCustomerFeatures().isMOQ()) {
                                        if (mProductsList.get(positionValue) != null && quantity > mProductsList.get(positionValue).getMaxOQ()
                                                && mProductsList.get(positionValue).getMaxOQ() != 0) {
                                            setMaxOrderQuantity(productId, quantity, selectedUnitId, price, isRepUser, isSpecialPrice);
                                        } else if (mProductsList.get(positionValue) != null && quantity < mProductsList.get(positionValue).getMinOQ()) {
                                            setMinOrderQuantity(productId, quantity, selectedUnitId, price, isRepUser, isSpecialPrice);
                                        } else {
                                            showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                                        }
                                    } else {
                                        if (customerFeatures != null && customerFeatures.getResult() != null &&
                                                customerFeatures.getResult().getCustomerFeatures() != null &&
                                                customerFeatures.getResult().getCustomerFeatures().isMaxOQ()) {
                                            if (mProductsList.get(positionValue) != null && mProductsList.get(positionValue).getMaxOQ() != null && quantity > mProductsList.get(positionValue).getMaxOQ()
                                                    && mProductsList.get(positionValue).getMaxOQ() != 0) {
                                                setMaxOrderQuantity(productId, quantity, selectedUnitId, price, isRepUser, isSpecialPrice);
                                            } else {
                                                showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                                            }
                                        }// only min
                                        else {
                                            if (customerFeatures != null && customerFeatures.getResult() != null &&
                                                    customerFeatures.getResult().getCustomerFeatures() != null &&
                                                    customerFeatures.getResult().getCustomerFeatures().isMOQ()) {
                                                if (mProductsList.get(positionValue) != null && quantity < mProductsList.get(positionValue).getMinOQ()) {
                                                    setMinOrderQuantity(productId, quantity, selectedUnitId, price, isRepUser, isSpecialPrice);
                                                } else {
                                                    showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                                                }
                                            } else {
                                                showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                                            }
                                        }

                                    }
                                }

                            }
                        }

                    }
                }, getTotalUnits(mProduct.getDynamicUOM(), unitId).intValue());
    }

    /**
     * Delegates to the base fragment's progress bar; both the presenter and this class use this
     * pair.
     */
    @Override
    public void hideProgress() {
        hideProgressbar();
    }

    @Override
    public void showProgress() {
        showProgressbar();
    }


    /**
     * Forwards a quantity change to the adapter so the row redraws; requires setAdapter to have
     * run.
     */
    @Override
    public void setValue(int position, GetProductListResponse.Product product) {
        productAdapter.notifyQuantityChanged(position, product);
    }

    /**
     * The row is looked up again in mProductsList by the position stored in addToFavList. It is
     * marked as in the pantry and redrawn with its favourite icon, then the swiped row is closed.
     */
    @Override
    public void productAddedFavListSuccessfully() {
        hideProgressbar();
        mProduct = mProductsList.get(position);
        showDialog(getString(R.string.app_name), getString(R.string.added_successfully));
        mProduct.setInPantry(true);
        productAdapter.notifyFavIconChanged(position, mProduct);
        productAdapter.swipeClose();
    }

    /**
     * Closes the swiped row.
     */
    @Override
    public void close() {

        productAdapter.swipeClose();
    }

    /**
     * getNonFoodVersion picks between the favourites and pantry wording; samePantryExist and
     * showAddProductFail make the same choice.
     */
    @Override
    public void showFavPantryMessage() {

        if (allFeaturesResponse.getResult().getNonFoodVersion()) {
            showDialog(getString(R.string.app_name), getString(R.string.copy_fav));
        } else {
            showDialog(getString(R.string.app_name), getString(R.string.copy_pantry));
        }
    }

    /**
     * Uses mProduct as set by removeFromFavList and the index passed back. The progress bar is
     * hidden after the icon is redrawn.
     */
    @Override
    public void unFavSuccess(int position) {
        mProduct.setInPantry(false);
        productAdapter.notifyFavIconChanged(position, mProduct);
        hideProgressbar();
    }

    @Override
    public void samePantryExist(String error) {
        if (allFeaturesResponse.getResult().getNonFoodVersion()) {
            showDialog(getString(R.string.app_name), getString(R.string.fav_exist));
        } else {
            showDialog(getString(R.string.app_name), getString(R.string.pantry_exist));
        }
    }

    /**
     * No body, so this presenter callback has no effect on this screen.
     */
    @Override
    public void noPantryExist(String failMsg) {

    }

    /**
     * The failure text from the presenter is ignored. A fixed already-exists dialog is shown and
     * the swiped row is closed.
     */
    @Override
    public void showAddProductFail(String failMsg) {
        hideProgressbar();
        if (allFeaturesResponse.getResult().getNonFoodVersion()) {
            showDialog(getString(R.string.app_name), getString(R.string.fav_already_exist));
        } else {
            showDialog(getString(R.string.app_name), getString(R.string.pantry_already_exist));
        }
        productAdapter.swipeClose();
    }

    /**
     * onFailed, deleteItemFromFavPantry and onDeleteSucces have empty bodies here.
     */
    @Override
    public void onFailed(String error) {

    }

    @Override
    public void deleteItemFromFavPantry(Integer pantryListID, String pantryItemID, int position) {

    }

    @Override
    public void onDeleteSucces(int position) {

    }

    /**
     * Shows the no-product text and hides the list; setAdapter reverses both when a later response
     * arrives.
     */
    @Override
    public void noSearchedProductFound() {
        txtNoProduct.setVisibility(View.VISIBLE);
        rvProductList.setVisibility(View.GONE);
    }

    /**
     * Only hides the text; the list itself is made visible by setAdapter.
     */
    @Override
    public void searchedProductFound() {
        txtNoProduct.setVisibility(View.GONE);
    }

    /**
     * Forwards the enquiry text and product id to the presenter. The reply arrives in
     * showSendItemEnquiryMessage, which shows the fixed msg_enquiry string instead of the message
     * it receives.
     */
    @Override
    public void sendItemEnquiry(String message, Integer productId) {
        productListPresentor.sendItemEnquiry(message, productId);
    }

    @Override
    public void showSendItemEnquiryMessage(String message) {
        showToast(getString(R.string.msg_enquiry), Toast.LENGTH_LONG);
    }

    /**
     * No body, so no further page is requested beyond the one asked for in findView.
     */
    @Override
    public void incrementPage() {

    }

    /**
     * Opens the product detail with the product id, a flag marking it as reached from barcode
     * search, and the sales rep flag. The MainActivity cast sits in a try block. When the host is
     * not a MainActivity, the exception is caught and printed, and the replaceFragment call above
     * has already been made.
     */
    @Override
    public void onSelectProduct(Integer productId) {
        Bundle bundle = new Bundle();
        bundle.putInt(Constants.KEY_PRODUCTID, productId);
        bundle.putBoolean("key_is_from_barcode_search", true);
        bundle.putBoolean(Constants.KES_SALES_REP, isSalesRepTab);
        Fragment fragment = new ProductDetailFragment();
        fragment.setArguments(bundle);
        replaceFragment(R.id.activity_main_container_frame, fragment, "ProductDetailFragment",
                true, getActivity());

        try {

            ((MainActivity) getActivity()).setItemsVisibility(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the txt_create_fav dialog instead of the presenter's message and closes the swiped
     * row.
     */
    @Override
    public void showGetFavListFail(String msg) {
        hideProgress();
        showDialog(getString(R.string.app_name), getString(R.string.txt_create_fav));
        productAdapter.swipeClose();
    }

    /**
     * The filter, sorting, saved order and recurring cart callbacks from here down to
     * showDatePickerDialog have empty bodies on this screen.
     */
    @Override
    public void selectFilter(Integer filterId, int positon) {

    }

    @Override
    public void setFilterAdapter(FilterAdapter filterAdapter) {

    }

    /**
     * The message passed in is shown as a long toast, then the swiped row is closed.
     */
    @Override
    public void selectProduct(String errorMessage) {
        hideProgress();
        showToast(errorMessage, Toast.LENGTH_LONG);
        productAdapter.swipeClose();
    }

    @Override
    public void spinnerChanged() {

    }

    @Override
    public void setPantryListSorting(Integer[] futuresOrders, Integer futuresOrdered) {

    }

    @Override
    public void noFilter() {

    }

    @Override
    public void goToCartScreen() {
    }

    @Override
    public void getCartValue(Integer count) {

    }

    @Override
    public void amendSavedOrder() {

    }

    @Override
    public void showDeleteSavedMessage(String result) {

    }

    @Override
    public void amendOrderFail(String error) {

    }

    @Override
    public void addedToRecurrCart() {

    }

    /**
     * Add path that also receives a frequency, a suspended flag, a date and a PO number; none of
     * those four is used here. selectedUomName is taken as given, with no "Each" fallback, and
     * productAddedSuccessfully supplies that fallback when it is null. mProduct is re-read from
     * mProductsList at the adapter position, so the list must already hold that row.
     */
    @Override
    public void showDatePickerDialog(GetProductListResponse.Product product, Integer productId, double
            price, float quantity, Integer unitId, Integer adapterPosition,
                                     boolean isQuantity, boolean buyItem, boolean isSpecialPrice, String uomName, boolean isBuyIn, String frequency, boolean isSuspended,
                                     Date date, String poNumber) {
        position = adapterPosition;
        mProduct = mProductsList.get(adapterPosition);
        selectedUomName = uomName;

        Float totalUnits;
        if (customerFeatures != null && customerFeatures.getResult() != null &&
                customerFeatures.getResult().getCustomerDetails() != null && !customerFeatures
                .getResult().getCustomerDetails().get(0).getDebtorOnHold()) {
            // isQuantity means the quantity has already been chosen. Otherwise the quantity popup
            // is opened first, and only if the feature flag enables it.
            if (isQuantity) {
                // buyItem skips the limit checks and goes straight to addItemToCart with the
                // values passed in.
                if (buyItem) {
                    showProgressbar();
                    mProduct.setuOMID(unitId);
                    float availableStock = mProduct.getStockQuantity();
                    totalUnits = getTotalUnits(mProduct.getDynamicUOM(), unitId);
                    addItemToCart(isBuyIn, productId, quantity, unitId, price, isSpecialPrice, availableStock, totalUnits);
                } else {
                    if (customerFeatures != null && customerFeatures.getResult() != null &&
                            customerFeatures.getResult().getCustomerFeatures() != null && customerFeatures
                            .getResult().getCustomerFeatures().isMaxOQ() && customerFeatures.getResult()
                            .getCustomerFeatures().isMOQ()) {//both

                        // This branch also checks for a null MaxOQ and MinOQ. The max only branch
                        // below checks for a null MaxOQ too.
                        if (mProductsList.get(position) != null && mProductsList.get(position).getMaxOQ() != null &&
                                quantity > mProductsList.get(position).getMaxOQ()
                                && mProductsList.get(position).getMaxOQ() != 0) {
                            // CommonUtils shows the max prompt. When it is accepted, its callback
                            // adds with the unit, price and quantity chosen in that prompt through
                            // addItemToCart, so buy-in and backorder checks still apply.
                            CommonUtils.setMaxOrderQuantity(getActivity(), position, product, null,
                                    unitId, price, quantity, productId, false, isSpecialPrice,
                                    null, null, null, true, productAdapter, false, isBuyIn, new
                                            AddToCartCallBack() {
                                                @Override
                                                public void productAddToCart(Integer positionValue,
                                                                             GetProductListResponse.Product productList, GetTempCartItemsResponse.CartItem cartItem, Integer selectedUnitId,
                                                                             Double formatedPrice, float qtyEditText, Integer productId, boolean isFavourite, Boolean isSpecialPrice,
                                                                             boolean isBuyIn, LatestSpecialResponse.LatestSpecial latestSpecial) {
                                                    mProduct.setuOMID(selectedUnitId);
                                                    showProgressbar();
                                                    float availableStock = mProduct.getStockQuantity();
                                                    Float totalUnits = getTotalUnits(mProduct.getDynamicUOM(), selectedUnitId);
                                                    addItemToCart(isBuyIn, productId, qtyEditText,
                                                            selectedUnitId, formatedPrice, isSpecialPrice, availableStock, totalUnits);

                                                }
                                            });
                        } else if (mProductsList.get(position) != null && mProductsList.get(position).getMinOQ() != null &&
                                quantity < mProductsList.get(position).getMinOQ()) {
                            // Same as the max prompt above, for a quantity below MinOQ.
                            CommonUtils.setMinOrderQuantity(getActivity(), position, product, null,
                                    unitId, price, quantity, productId, false, isSpecialPrice,
                                    null, null, null, true, productAdapter, false, isBuyIn, new
                                            AddToCartCallBack() {
                                                @Override
                                                public void productAddToCart(Integer positionValue,
                                                                             GetProductListResponse.Product productList, GetTempCartItemsResponse.CartItem cartItem, Integer selectedUnitId,
                                                                             Double formatedPrice, float qtyEditText, Integer productId, boolean isFavourite, Boolean isSpecialPrice,
                                                                             boolean isBuyIn, LatestSpecialResponse.LatestSpecial latestSpecial) {
                                                    mProduct.setuOMID(selectedUnitId);
                                                    showProgressbar();
                                                    float availableStock = mProduct.getStockQuantity();
                                                    Float totalUnits = getTotalUnits(mProduct.getDynamicUOM(), selectedUnitId);
                                                    addItemToCart(isBuyIn, productId, qtyEditText,
                                                            selectedUnitId, formatedPrice, isSpecialPrice, availableStock, totalUnits);
                                                }
                                            });
                        } else {
                            // Within both limits, so the quantity is added as entered.
                            showProgressbar();
                            mProduct.setuOMID(unitId);
                            float availableStock = mProduct.getStockQuantity();
                            totalUnits = getTotalUnits(mProduct.getDynamicUOM(), unitId);
                            addItemToCart(isBuyIn, productId, quantity, unitId, price, isSpecialPrice, availableStock, totalUnits);
                        }

                    } else {
                        if (customerFeatures != null && customerFeatures.getResult() != null &&
                                customerFeatures.getResult().getCustomerFeatures() != null &&
                                customerFeatures.getResult().getCustomerFeatures().isMaxOQ()) {
                            // Only the max flag is on. A null MaxOQ or a MaxOQ of 0 means no max,
                            // and the quantity is added as entered.
                            if (mProduct != null && mProductsList.get(position).getMaxOQ() != null && quantity > mProductsList.get(position).getMaxOQ()
                                    && mProductsList.get(position).getMaxOQ() != 0) {

                                CommonUtils.setMaxOrderQuantity(getActivity(), position, product, null,
                                        unitId, price, quantity, productId, false, isSpecialPrice,
                                        null, null, null, true, productAdapter, false, isBuyIn, new
                                                AddToCartCallBack() {
                                                    @Override
                                                    public void productAddToCart(Integer positionValue,
                                                                                 GetProductListResponse.Product productList, GetTempCartItemsResponse.CartItem cartItem, Integer selectedUnitId,
                                                                                 Double formatedPrice, float qtyEditText, Integer productId, boolean isFavourite, Boolean isSpecialPrice,
                                                                                 boolean isBuyIn, LatestSpecialResponse.LatestSpecial latestSpecial) {
                                                        mProduct.setuOMID(selectedUnitId);
                                                        showProgressbar();
                                                        float availableStock = mProduct.getStockQuantity();
                                                        Float totalUnits = getTotalUnits(mProduct.getDynamicUOM(), selectedUnitId);
                                                        addItemToCart(isBuyIn, productId, qtyEditText,
                                                                selectedUnitId, formatedPrice, isSpecialPrice, availableStock, totalUnits);

                                                    }
                                                });
                            } else {
                                showProgressbar();
                                mProduct.setuOMID(unitId);
                                float availableStock = mProduct.getStockQuantity();
                                totalUnits = getTotalUnits(mProduct.getDynamicUOM(), unitId);
                                addItemToCart(isBuyIn, productId, quantity, unitId, price, isSpecialPrice, availableStock, totalUnits);
                            }
                        }// only min
                        else {
                            if (customerFeatures != null && customerFeatures.getResult() != null &&
                                    customerFeatures.getResult().getCustomerFeatures() != null &&
                                    customerFeatures.getResult().getCustomerFeatures().isMOQ()) {
                                // This branch tests the min against mProduct rather than
                                // mProductsList. Both refer to the same row, since mProduct was
                                // just read from the list at this position.
                                if (mProduct != null && mProduct.getMinOQ() != null && quantity < mProduct.getMinOQ()) {
                                    CommonUtils.setMinOrderQuantity(getActivity(), position, product, null,
                                            unitId, price, quantity, productId, false, isSpecialPrice,
                                            null, null, null, true, productAdapter, false, isBuyIn, new
                                                    AddToCartCallBack() {
                                                        @Override
                                                        public void productAddToCart(Integer positionValue,
                                                                                     GetProductListResponse.Product productList, GetTempCartItemsResponse.CartItem cartItem, Integer selectedUnitId,
                                                                                     Double formatedPrice, float qtyEditText, Integer productId, boolean isFavourite, Boolean isSpecialPrice,
                                                                                     boolean isBuyIn, LatestSpecialResponse.LatestSpecial latestSpecial) {
                                                            mProduct.setuOMID(selectedUnitId);
                                                            showProgressbar();
                                                            float availableStock = mProduct.getStockQuantity();
                                                            Float totalUnits = getTotalUnits(mProduct.getDynamicUOM(), selectedUnitId);
                                                            addItemToCart(isBuyIn, productId, qtyEditText,
                                                                    selectedUnitId, formatedPrice, isSpecialPrice, availableStock, totalUnits);

                                                        }
                                                    });
                                } else {
                                    showProgressbar();
                                    mProduct.setuOMID(unitId);
                                    float availableStock = mProduct.getStockQuantity();
                                    totalUnits = getTotalUnits(mProduct.getDynamicUOM(), unitId);
                                    addItemToCart(isBuyIn, productId, quantity, unitId, price, isSpecialPrice, availableStock, totalUnits);
                                }
                            } else {
                                // Neither limit flag is on, so the quantity is added as entered.
                                showProgressbar();
                                mProduct.setuOMID(unitId);
                                float availableStock = mProduct.getStockQuantity();
                                totalUnits = getTotalUnits(mProduct.getDynamicUOM(), unitId);
                                addItemToCart(isBuyIn, productId, quantity, unitId, price, isSpecialPrice, availableStock, totalUnits);
                            }
                        }

                    }
                }

            } else {
                // With no chosen quantity and the popup turned off, nothing happens: no add is
                // made and no progress bar is shown.
                if (allFeaturesResponse != null && allFeaturesResponse.getResult() != null &&
                        allFeaturesResponse.getResult().isShowQuantityPopup()) {
                    // The popup's result goes to addItemToCart with no max or min check on the
                    // entered quantity.
                    CommonUtils.quantityValueDialog(getActivity(), position, mProduct, null, price,
                            unitId, productId, 0, null, null, false,
                            false, isSpecialPrice, customerFeatures, productAdapter, false, userType, isBuyIn, new QuantityCallBack() {
                                @Override
                                public void setValue(Integer positionValue,
                                                     GetProductListResponse.Product productList, GetTempCartItemsResponse.CartItem cartItem, Integer selectedUnitId,
                                                     Double formatedPrice, float qtyEditText, Integer productId, boolean flag, Boolean specialPrice, boolean isRecurringOrder,
                                                     boolean stickyType, boolean isBuyIn) {
                                    // Both outcomes of this popup run the same add path. The
                                    // isRecurringOrder flag changes nothing here.
                                    productAdapter.notifyQuantityChanged(positionValue, productList);
                                    if (isRecurringOrder) {
                                        showProgressbar();
                                        mProduct.setuOMID(selectedUnitId);

                                        float availableStock = mProduct.getStockQuantity();
                                        Float totalUnits = getTotalUnits(mProduct.getDynamicUOM(), selectedUnitId);

                                        addItemToCart(isBuyIn, productId, qtyEditText, selectedUnitId, formatedPrice, isSpecialPrice, availableStock, totalUnits);

                                    } else {
                                        showProgressbar();
                                        mProduct.setuOMID(selectedUnitId);

                                        float availableStock = mProduct.getStockQuantity();
                                        Float totalUnits = getTotalUnits(mProduct.getDynamicUOM(), selectedUnitId);
                                        addItemToCart(isBuyIn, productId, qtyEditText, selectedUnitId, formatedPrice, isSpecialPrice, availableStock, totalUnits);

                                    }
                                }
                            }, getTotalUnits(mProduct.getDynamicUOM(), unitId).intValue());
                }
            }
        } else {
            // On hold: no path here adds to the cart. buyItem, an accepted limit prompt, a
            // quantity inside the limits and any popup result all end in the browsing_app dialog.
            // With the popup off, the dialog is shown at once.
            if (customerFeatures != null && customerFeatures.getResult() != null &&
                    customerFeatures.getResult().getCustomerFeatures() != null &&
                    !customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust()) {
                showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
            } else {
                if (isQuantity) {
                    if (buyItem) {
                        showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                    } else {
                        if (customerFeatures != null && customerFeatures.getResult() != null &&
                                customerFeatures.getResult().getCustomerFeatures() != null &&
                                customerFeatures.getResult().getCustomerFeatures().isMaxOQ() &&
                                customerFeatures.getResult().getCustomerFeatures().isMOQ()) {
                            if (mProductsList.get(position) != null && mProductsList.get(position).getMaxOQ() != null &&
                                    quantity > mProductsList.get(position).getMaxOQ()
                                    && mProductsList.get(position).getMaxOQ() != 0) {
                                CommonUtils.setMaxOrderQuantity(getActivity(), position, product, null,
                                        unitId, price, quantity, productId, false, isSpecialPrice,
                                        null, null, null, true, productAdapter, false, isBuyIn, new
                                                AddToCartCallBack() {
                                                    @Override
                                                    public void productAddToCart(Integer positionValue,
                                                                                 GetProductListResponse.Product productList, GetTempCartItemsResponse.CartItem cartItem, Integer selectedUnitId,
                                                                                 Double formatedPrice, float qtyEditText, Integer productId, boolean isFavourite, Boolean isSpecialPrice,
                                                                                 boolean isBuyIn, LatestSpecialResponse.LatestSpecial latestSpecial) {
                                                        showDialog(getString(R.string.app_name),
                                                                getString(R.string.browsing_app));
                                                    }
                                                });
                            } else if (mProductsList.get(position) != null && mProductsList.get(position).getMinOQ() != null &&
                                    quantity < mProductsList.get(position).getMinOQ()) {
                                CommonUtils.setMinOrderQuantity(getActivity(), position, product, null,
                                        unitId, price, quantity, productId, false, isSpecialPrice,
                                        null, null, null, true, productAdapter, false, isBuyIn, new
                                                AddToCartCallBack() {
                                                    @Override
                                                    public void productAddToCart(Integer positionValue,
                                                                                 GetProductListResponse.Product productList, GetTempCartItemsResponse.CartItem cartItem, Integer selectedUnitId,
                                                                                 Double formatedPrice, float qtyEditText, Integer productId, boolean isFavourite, Boolean isSpecialPrice,
                                                                                 boolean isBuyIn, LatestSpecialResponse.LatestSpecial latestSpecial) {
                                                        showDialog(getString(R.string.app_name),
                                                                getString(R.string.browsing_app));
                                                    }
                                                });
                            } else {
                                showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                            }
                        } else {
                            if (customerFeatures != null && customerFeatures.getResult() != null &&
                                    customerFeatures.getResult().getCustomerFeatures() != null &&
                                    customerFeatures.getResult().getCustomerFeatures().isMaxOQ()) {
                                if (mProduct != null && mProductsList.get(position).getMaxOQ() != null && quantity > mProductsList.get(position).getMaxOQ()
                                        && mProductsList.get(position).getMaxOQ() != 0) {
                                    CommonUtils.setMaxOrderQuantity(getActivity(), position, product, null,
                                            unitId, price, quantity, productId, false, isSpecialPrice,
                                            null, null, null, true, productAdapter, false, isBuyIn, new
                                                    AddToCartCallBack() {
                                                        @Override
                                                        public void productAddToCart(Integer positionValue,
                                                                                     GetProductListResponse.Product productList, GetTempCartItemsResponse.CartItem cartItem, Integer selectedUnitId,
                                                                                     Double formatedPrice, float qtyEditText, Integer productId, boolean isFavourite, Boolean isSpecialPrice,
                                                                                     boolean isBuyIn, LatestSpecialResponse.LatestSpecial latestSpecial) {
                                                            showDialog(getString(R.string.app_name),
                                                                    getString(R.string.browsing_app));
                                                        }
                                                    });
                                } else {
                                    showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                                }
                            }// only min
                            else {
                                if (customerFeatures != null && customerFeatures.getResult() != null &&
                                        customerFeatures.getResult().getCustomerFeatures() != null &&
                                        customerFeatures.getResult().getCustomerFeatures().isMOQ()) {
                                    if (mProduct != null && mProduct.getMinOQ() != null && quantity < mProduct.getMinOQ()) {
                                        CommonUtils.setMinOrderQuantity(getActivity(), position, product, null,
                                                unitId, price, quantity, productId, false, isSpecialPrice,
                                                null, null, null, true, productAdapter, false, isBuyIn, new
                                                        AddToCartCallBack() {
                                                            @Override
                                                            public void productAddToCart(Integer positionValue,
                                                                                         GetProductListResponse.Product productList, GetTempCartItemsResponse.CartItem cartItem, Integer selectedUnitId,
                                                                                         Double formatedPrice, float qtyEditText, Integer productId, boolean isFavourite, Boolean isSpecialPrice,
                                                                                         boolean isBuyIn, LatestSpecialResponse.LatestSpecial latestSpecial) {
                                                                showDialog(getString(R.string.app_name),
                                                                        getString(R.string.browsing_app));
                                                            }
                                                        });
                                    } else {
                                        showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                                    }
                                } else {
                                    showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                                }
                            }
                        }
                    }

                } else {
                    if (allFeaturesResponse != null && allFeaturesResponse.getResult() != null &&
                            allFeaturesResponse.getResult().isShowQuantityPopup()) {
                        CommonUtils.quantityValueDialog(getActivity(), position, mProduct, null, price,
                                unitId, productId, 0, null, null, false,
                                false, isSpecialPrice, customerFeatures, productAdapter, false, userType, isBuyIn, new QuantityCallBack() {
                                    @Override
                                    public void setValue(Integer positionValue,
                                                         GetProductListResponse.Product productList, GetTempCartItemsResponse.CartItem cartItem, Integer selectedUnitId,
                                                         Double formatedPrice, float qtyEditText, Integer productId, boolean flag, Boolean specialPrice, boolean isRecurringOrder,
                                                         boolean stickyType, boolean isBuyIn) {
                                        productAdapter.notifyQuantityChanged(positionValue, productList);
                                        // Both outcomes show the same browsing_app dialog, while
                                        // the adapter still shows the new quantity set on the line
                                        // above.
                                        if (isRecurringOrder) {
                                            showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                                        } else {
                                            showDialog(getString(R.string.app_name),
                                                    getString(R.string.browsing_app));
                                        }
                                    }
                                }, getTotalUnits(mProduct.getDynamicUOM(), unitId).intValue());
                    } else {
                        showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                    }
                }
            }
        }

    }

    /**
     * Only calls through to the superclass, so the search is not repeated on resume.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Last step before the presenter for the quantity popup and date paths; buy-in products first
     * need the buy-in dialog confirmed. With the backorder feature on, the order in base units is
     * quantity times totalUnits. For 2 cartons of 12, 24 units are compared with stock: 30 in
     * stock adds the 2 cartons, 18 opens the backorder dialog with 18, and 0 shows the no-stock
     * message and resets the product quantity to 0. With backorder off, the quantity is added
     * without a stock check.
     */
    private void addItemToCart(boolean buyIn, Integer productId, float quantity, Integer UOMId,
                               Double price, Boolean isFromSavedOrder, float availableStock, Float totalUnits) {

        if (buyIn) {
            ShowBuyInProductCustomDialog(getString(R.string.app_name), getString(R.string.buy_in_message), new
                    OnAlertDialogFragmentListener() {
                        @Override
                        public void onPositiveButtonClick(int pos) {
                            if (allFeaturesResponse.getResult().getBackorder()) {
                                if (quantity * totalUnits > availableStock) {
                                    // Only stock above 0 offers a backorder; with none the no stock
                                    // message is shown and the quantity reset to 0.
                                    if (availableStock > 0) {

                                        CommonUtils.showBackorderDialog(getActivity(), availableStock + "", new Callback() {
                                            @Override
                                            public void update(String value) {
                                                // Accepting sends stock divided by units per unit as
                                                // the quantity, so 18 units of a 12-unit carton
                                                // becomes 1.5. Storing it first makes
                                                // productAddedSuccessfully report 1.5 rather than
                                                // the 2 asked for. The value the dialog passes back
                                                // is not used.
                                                mProduct.setQuantity(availableStock / totalUnits);
                                                productListPresentor.addToCart(productId, availableStock / totalUnits, UOMId, price, isRepUser, isFromSavedOrder);
                                            }
                                        });


                                    } else {
                                        // No stock at all: only the message and the quantity reset
                                        // happen, and nothing is sent to the presenter.
                                        CommonUtils.showNoStockAvailble(getActivity());
                                        mProduct.setQuantity(0);
                                    }
                                } else {
                                    productListPresentor.addToCart(productId, quantity, UOMId, price, isRepUser, isFromSavedOrder);
                                }
                            } else {
                                productListPresentor.addToCart(productId, quantity, UOMId, price, isRepUser, isFromSavedOrder);
                            }
                        }

                        // Declining hides the progress bar shown by the calling handler and closes
                        // the swiped row.
                        @Override
                        public void onNegativeButtonClick(int pos) {
                            hideProgressbar();
                            productAdapter.swipeClose();
                        }

                        @Override
                        public void onBackPress(int pos) {

                        }

                        @Override
                        public void interfaceAttachError(int pos, String nameValue) {

                        }

                        @Override
                        public void onNeutralizeButtonClick(int pos) {

                        }
                    }, 1);
        } else {
            // Same backorder rules as the buy-in branch, applied at once without a confirmation
            // dialog.
            if (allFeaturesResponse.getResult().getBackorder()) {
                if (quantity * totalUnits > availableStock) {
                    if (availableStock > 0) {
                        CommonUtils.showBackorderDialog(getActivity(), availableStock + "", new Callback() {
                            @Override
                            public void update(String value) {
                                mProduct.setQuantity(availableStock / totalUnits);

                                productListPresentor.addToCart(productId, availableStock / totalUnits, UOMId, price, isRepUser, isFromSavedOrder);

                            }
                        });


                    } else {
                        CommonUtils.showNoStockAvailble(getActivity());
                        mProduct.setQuantity(0);
                    }
                } else {
                    productListPresentor.addToCart(productId, quantity, UOMId, price, isRepUser, isFromSavedOrder);
                }
            } else {
                productListPresentor.addToCart(productId, quantity, UOMId, price, isRepUser, isFromSavedOrder);
            }
        }
    }


    /**
     * Returns how many base units one of the given unit holds, taken from the product's dynamic
     * units list. Example: entries with UOMID 5 holding 12 and UOMID 7 holding 1 give 12 for id 5.
     * A null list, or an id not listed, gives 1.0.
     */
    private Float getTotalUnits(List<GetProductListResponse.DynamicUOM> dynamicUOM, Integer UOMId) {
        Float totalUnit = 1.0F;

        if (dynamicUOM != null) {
            // The loop stops at the first entry whose id matches, so a later duplicate id is never
            // read.
            for (int i = 0; i < dynamicUOM.size(); i++) {
                if (dynamicUOM.get(i).getUOMID() == UOMId) {
                    totalUnit = dynamicUOM.get(i).getQuantityPerUnit();
                    break;
                }
            }
        }

        return totalUnit;
    }


    /**
     * Removes a favourite. Unlike the other handlers, the hold test here uses the getDebtorOnHold
     * overload that also takes the context and the AllowOnHoldPostingOrder flag. It goes ahead
     * only when that result is non-null and false. unFavorite gets the pantry item id, pantry list
     * id and row index. unFavSuccess later reads mProduct, which is why it is set first.
     */
    @Override
    public void removeFromFavList(GetProductListResponse.Product product, int pos) {
        this.mProduct = product;
        if (customerFeatures != null && customerFeatures.getResult() != null &&
                customerFeatures.getResult().getCustomerDetails() != null && customerFeatures
                .getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(), allFeaturesResponse.getResult().
                        getAllowOnHoldPostingOrder()) != null && !customerFeatures
                .getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(), allFeaturesResponse.getResult().
                        getAllowOnHoldPostingOrder())) {
            productListPresentor.unFavorite(product.getPantryItemID(), product.getPantryListID(), pos);
        } else {
            // When the removal is not sent, the browsing_app dialog is shown if customer features
            // are present, and the swiped row is closed.
            if (customerFeatures != null && customerFeatures.getResult() != null
                    && customerFeatures.getResult().getCustomerFeatures() != null &&
                    (!customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust()
                    || customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust())) {
                showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                productAdapter.swipeClose();

            }
        }

    }

}
