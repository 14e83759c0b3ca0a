/*
 * Shows the lines of one past order, identified by a cart id and an order number taken from the
 * fragment arguments, and lets the user select all lines or reorder. The presenter loads the lines
 * and answers through setAdapter or setNoData. Reorder first checks the stored customer features
 * and on-hold status. The goNext callback then asks the presenter for the cart count, and getCount
 * updates the badge and opens MyCartFragment. Select All flips a local flag and sends it to the
 * presenter.
 */
package com.welrilia.suncoast_wholesale.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrilia.suncoast_wholesale.PresentorImpl.OrderDetailPresentorImpl;
import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.adapters.OrderDetailAdapter;
import com.welrilia.suncoast_wholesale.base.BaseFragment;
import com.welrilia.suncoast_wholesale.model.AllFeaturesResponse;
import com.welrilia.suncoast_wholesale.model.GetCustomerFeatureResponse;
import com.welrilia.suncoast_wholesale.presentor.OrderDetailPresentor;
import com.welrilia.suncoast_wholesale.utils.Constants;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.utils.Utilities;
import com.welrilia.suncoast_wholesale.view.OrderDetailView;

public class OrderDetailFragment extends BaseFragment implements OrderDetailView {

    private View mOrderDetail;
    private OrderDetailPresentor orderDetailPresentor;
    private String mOrderNumber;
    /**
     * Bundle.getInt returns 0 when the key is absent, so the default here and a missing argument
     * both give cart id 0.
     */
    private int mCartId = 0;
    private RecyclerView rvList;
    private OrderDetailAdapter ordrDetailAdapter;
    private TextView txtNoData, txtPrice;
    private LinearLayout llOption;
    private Button btnReorder, btnSelectAll;
    /**
     * The current select-all state. It starts false and is flipped on every Select All tap.
     */
    private Boolean isChecked = false;
    private boolean isRepUser;
    private String userType;
    private AllFeaturesResponse allFeaturesResponse;
    private GetCustomerFeatureResponse customerFeatures;

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mOrderDetail = inflater.inflate(R.layout.frag_cart_detail, null);
        initView();
        return mOrderDetail;
    }

    private void initView() {
        showMenuCartIcon();
        showOptionMenu();
        hideLogoutMenu();
        showPricesLabel();
        hideSecondaryTab();
        hideProgress();
        showTabBar();
        hideTitleFilter();
        hideHeaderView();
        hideSortButton();
        hideFilterButton();
        // getArguments() must be non-null, so the fragment has to be created with a Bundle.
        mCartId = getArguments().getInt(Constants.KEY_CART_ID);
        mOrderNumber = getArguments().getString(Constants.KEY_ORDER_NUMBER);
        // Example: header text "Order Detail" and order number "1042" give "Order Detail-1042". A
        // missing number gives "Order Detail-null".
        setHeaderBarTitle(getString(R.string.header_order_detail) + "-" + mOrderNumber);
        setHeaderBarleftIcon(R.drawable.back);
        rvList = mOrderDetail.findViewById(R.id.rvList);
        txtNoData = mOrderDetail.findViewById(R.id.txtNoData);
        llOption = mOrderDetail.findViewById(R.id.llOption);
        btnReorder = mOrderDetail.findViewById(R.id.btnReorder);
        txtPrice = mOrderDetail.findViewById(R.id.txtPrice);
        btnReorder.setOnClickListener(this);
        btnSelectAll = mOrderDetail.findViewById(R.id.btnSelectAll);
        btnSelectAll.setOnClickListener(this);
        orderDetailPresentor = new OrderDetailPresentorImpl(getActivity(), this);
        // The load starts before the feature data below is read. Nothing in setAdapter depends on
        // that data.
        orderDetailPresentor.getAllCartListItems(mCartId);
        btnReorder.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Light_0.ttf"));
        allFeaturesResponse = (AllFeaturesResponse) Utilities.getInstance(getActivity()).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_FEATURE);

        // These header calls run after the ones at the top of the method. Where both touch the
        // same element, such as the tab bar being shown and then hidden, this later call decides
        // the final state.
        getActivity().findViewById(R.id.topTab).setVisibility(View.GONE);
        setSearchBarTop();
        hideSearchBarTop();
        hideSecondaryTab();
        hideTitleFilter();
        hideTabBar();
        showHeaderView();

        userType = PreferenceHandler.readString(getActivity(), PreferenceHandler.USER_TYPE, "");
        if (userType.equals(Constants.KEY_ROLE)) {
            isRepUser = false;
        } else {
            isRepUser = true;
        }
        customerFeatures = (GetCustomerFeatureResponse) Utilities.getInstance(getActivity()).readObjectFromSharedPreference(
                "PEOPLE_PREFERENCES", PreferenceHandler.KEY_CUSTOMER_FAETURE);

        // Center the price label when prices are hidden or features are unknown
        if (customerFeatures == null ||
                !customerFeatures.getResult().getCustomerFeatures().isShowPrice()) {
            LinearLayout.LayoutParams params =
                    (LinearLayout.LayoutParams) txtPrice.getLayoutParams();
            // Zero margins plus centered gravity put the label in the middle of its row.
            params.setMargins(0, 0, 0, 0);
            txtPrice.setGravity(Gravity.CENTER);
            txtPrice.setLayoutParams(params);
        }
    }

    @Override
    public void setAdapter(OrderDetailAdapter ordrDetailAdapter) {
        // Item decorations accumulate on a RecyclerView, so each setAdapter call adds one more
        // divider.
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        rvList.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        rvList.setLayoutManager(llm);
        rvList.setAdapter(ordrDetailAdapter);
        this.ordrDetailAdapter = ordrDetailAdapter;
        // This shows the option bar and hides the empty label. setNoData does the reverse.
        llOption.setVisibility(View.VISIBLE);
        txtNoData.setVisibility(View.GONE);
    }


    @Override
    public void noInternet() {

    }

    @Override
    public void showProgress() {
        showProgressbar();

    }

    @Override
    public void hideProgress() {
        hideProgressbar();
    }

    @Override
    public void setNoData(String msg) {
        showDialog(getString(R.string.app_name), msg);
        txtNoData.setVisibility(View.VISIBLE);
        llOption.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String message) {
        showDialog(getString(R.string.app_name), message);
    }

    @Override
    public void goNext() {
        // The rep flag chooses how the presenter counts the cart. The answer comes back in
        // getCount.
        orderDetailPresentor.getCartCount(isRepUser);
    }

    @Override
    public void getCount(Integer count) {
        cartCount(count);
        // The cart badge is updated before the main container is replaced with MyCartFragment.
        replaceFragment(R.id.activity_main_container_frame, new MyCartFragment(), "MyCartFragment", true, getContext());
    }

    @Override
    public void showDialogPlaceOrder(String message) {
        // The message argument isn't used, and the dialog is shown with two empty strings.
        productAddedToCartSuccessDialog("", "");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnReorder:
                // A reorder is sent only when customer details exist and the first entry is not
                // reported as on hold. That check also needs allFeaturesResponse and its result,
                // and a non-empty details list.
                if (customerFeatures != null && customerFeatures.getResult() != null &&
                        customerFeatures.getResult().getCustomerDetails() != null &&
                        !customerFeatures.getResult().getCustomerDetails().get(0).getDebtorOnHold(getContext(),
                                allFeaturesResponse.getResult().getAllowOnHoldPostingOrder())) {
                    orderDetailPresentor.reOrder(mCartId, isRepUser);
                } else if (customerFeatures != null && customerFeatures.getResult() != null &&
                        customerFeatures.getResult().getCustomerFeatures() != null &&
                        (!customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust() ||
                        customerFeatures.getResult().getCustomerFeatures().isBrowsingEnabledForHoldCust())) {
                    showDialog(getString(R.string.app_name), getString(R.string.browsing_app));
                }
                break;

            case R.id.btnSelectAll:
                // The first tap sends true and the second sends false.
                isChecked = !isChecked;
                orderDetailPresentor.setAllSelectedProjects(isChecked);
                break;

            default:
                break;
        }
        // The base class still gets every click after the cases above are handled.
        super.onClick(view);
    }
}
