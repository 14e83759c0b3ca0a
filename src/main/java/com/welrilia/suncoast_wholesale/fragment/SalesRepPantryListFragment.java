/*
 * Hosts the pantry screen as two child fragments, a product list and a side list, and relays calls
 * between them. findView registers this fragment with HomeActivity as the pantry listener,
 * installs both children and passes the country-wide flag on to the product list. Callbacks handed
 * to the setter methods are kept in fields, and most overridden methods forward their event to the
 * stored callback, doing nothing when none is set. sendDataPriceInfoDialog instead requires its
 * callback to be set. swipe re-weights the two child containers and saves the chosen state in
 * shared preferences.
 */
package com.welrilia.suncoast_wholesale.fragment;

import android.animation.LayoutTransition;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.activities.HomeActivity;
import com.welrilia.suncoast_wholesale.base.BaseFragment;
import com.welrilia.suncoast_wholesale.model.AllFeaturesResponse;
import com.welrilia.suncoast_wholesale.utils.Constants;
import com.welrilia.suncoast_wholesale.utils.Sharedprefrences;
import com.welrilia.suncoast_wholesale.utils.Utilities;
import com.welrilia.suncoast_wholesale.view.GetCartCountValueCallBack;
import com.welrilia.suncoast_wholesale.view.OnGetMarginCallBack;
import com.welrilia.suncoast_wholesale.view.SalesRepPantryListCallBack;
import com.welrilia.suncoast_wholesale.view.SalesRepProductListView;
import com.welrilia.suncoast_wholesale.view.SearchProductCallBack;
import com.welrilia.suncoast_wholesale.view.SideViewInfoView;

public class SalesRepPantryListFragment extends BaseFragment implements SalesRepPantryListCallBack {

    private View mSalesRepPantryView;
    /**
     * These callbacks are null until registered. Each setter overwrites the previous value, so
     * only the latest registration receives events.
     */
    private SalesRepProductListView mSalesRepProductListView;
    private SearchProductCallBack mSearchProductCallBack;
    private GetCartCountValueCallBack mGetCartCountValueCallBack;
    private OnGetMarginCallBack onGetMarginCallBack;
    /**
     * Written by both onPriceInfoListerner and onSendCartIdListener, so whichever ran last
     * receives both price-info and cart-id events.
     */
    private SideViewInfoView mSideViewInfoView;
    private RelativeLayout llCustomerLayout;
    /**
     * False unless the arguments set KEY_COUNTRY_WIDE. Its only use is to be passed on to the
     * product list child.
     */
    private boolean mCountryWide;

    private Utilities mUtil;

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        mSalesRepPantryView = inflater.inflate(R.layout.frag_default_pantry, null);
        findView();
        return mSalesRepPantryView;
    }

    private void findView() {
        mUtil = Utilities.getInstance(getActivity());
        setHeaderTitle(getString(R.string.title_pantry));
        setLeftHeaderIcon(R.drawable.ic_arrow_back_blue);
        ((HomeActivity) getActivity()).showImageView();

        llCustomerLayout = mSalesRepPantryView.findViewById(R.id.llCustomerLayout);

        if (getArguments() != null) {
            mCountryWide = getArguments().getBoolean(Constants.KEY_COUNTRY_WIDE);
        }

        ((HomeActivity) getActivity()).onPantryListListerner(this);
        ((HomeActivity) getActivity()).showMenuRepIcon();

        // The product list gets its own bundle that carries only the country-wide flag.
        SalesRepProductListFragment productListFragment = new SalesRepProductListFragment();

        Bundle bundle = new Bundle();
        bundle.putBoolean(Constants.KEY_COUNTRY_WIDE, mCountryWide);
        productListFragment.setArguments(bundle);

        // Both children are installed with this fragment passed as their host: the product list
        // goes into frameProductList and the side list into frag_side_list.
        mUtil.replaceChildFragment(R.id.frameProductList, productListFragment, "SalesRepProductListFragment", false, this);
        mUtil.replaceChildFragment(R.id.frag_side_list, new SalesRepSideListFragment(), "SalesRepSideListFragment", false, this);
    }

    public void onPriceInfoListerner(SideViewInfoView priceInfoView) {
        mSideViewInfoView = priceInfoView;
    }

    public void onSearchProductListerner(SearchProductCallBack productListFragment) {
        mSearchProductCallBack = productListFragment;
    }

    public void onSendCartIdListener(SideViewInfoView priceInfoView) {
        mSideViewInfoView = priceInfoView;
    }

    public void onSendUpdatedPriceListener(SalesRepProductListView productListView) {
        mSalesRepProductListView = productListView;
    }

    public void onGetCartCount(GetCartCountValueCallBack getCartCountValueCallBack) {
        mGetCartCountValueCallBack = getCartCountValueCallBack;
    }

    public void onGetMargin(OnGetMarginCallBack getMarginCallBack) {
        onGetMarginCallBack = getMarginCallBack;
    }

    @Override
    public void hideDetails(boolean isHide) {
        // GONE removes the customer block from layout entirely, so the remaining views take its
        // space instead of leaving a blank area.
        if (isHide) {
            llCustomerLayout.setVisibility(View.GONE);
        } else {
            llCustomerLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void searchProduct(String searchText, boolean isReplace) {
        // The search text and the replace flag go unchanged to the product list callback. With no
        // callback registered, the search is dropped.
        if (mSearchProductCallBack != null) {
            mSearchProductCallBack.searchProduct(searchText, isReplace);
        }
    }

    @Override
    public void clearList() {
        if (mSearchProductCallBack != null) {
            mSearchProductCallBack.clearList();
        }
    }

    @Override
    public void sendDataPriceInfoDialog(Double price, Float companyPrice, String productName, Integer productID, int uom, Float qtyPerUnit,
                                        boolean isSelectProduct, String productCode, Float costPrice, AllFeaturesResponse allFeaturesResponse,
                                        Boolean isInCart, Boolean isSellBelowCost) {
        // This call has no null check, so a price-info callback must be registered before any
        // price data is sent.
        mSideViewInfoView.sendDataPriceInfo(price, companyPrice, productName, productID, uom, qtyPerUnit, isSelectProduct, productCode, costPrice, allFeaturesResponse, isInCart, isSellBelowCost);
    }

    @Override
    public void sendCountValue(Integer countValue) {
        if (mGetCartCountValueCallBack != null) {
            // Cart counts go only to the callback registered through onGetCartCount.
            mGetCartCountValueCallBack.getCartValue(countValue);
        }
    }

    @Override
    public void sendCardId(int cartId) {
        if (mSideViewInfoView != null) {
            // The cart id goes to the same side-view callback that receives price info.
            mSideViewInfoView.sendCartId(cartId);
        }
    }

    @Override
    public void setUpdatedPrice() {
        if (mSalesRepProductListView != null) {
            mSalesRepProductListView.setUpdatedPrice();
        }
    }

    @Override
    public void deleteOrder() {
        if (mSalesRepProductListView != null) {
            // A deleted order is passed to the product list as a refresh request.
            mSalesRepProductListView.refreshAfterDelete();
        }
    }

    @Override
    public void removeSelectItemBackground() {
        if (mSalesRepProductListView != null){
            mSalesRepProductListView.removeSelectedItemBackground();
        }
    }

    @Override
    public void sendMarginValue(double margin) {
        if (onGetMarginCallBack != null) {
            // Margin values go only to the callback registered through onGetMargin.
            onGetMarginCallBack.setCartMargin(margin);
        }
    }

    /**
     * Both branches use weights that sum to 10 (0.6 + 9.4 when isHide is true, 1.3 + 8.7
     * otherwise), so only the share between the two containers shifts.
     */
    public void swipe(boolean isHide) {
        LinearLayout.LayoutParams productListParams;
        LinearLayout.LayoutParams sideListParams;
        ((ViewGroup) mSalesRepPantryView.findViewById(R.id.frameProductList)).getLayoutTransition()
                .enableTransitionType(LayoutTransition.CHANGING);

        ((ViewGroup) mSalesRepPantryView.findViewById(R.id.frag_side_list)).getLayoutTransition()
                .enableTransitionType(LayoutTransition.CHANGING);

        if (isHide) {
            productListParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    0.6f

            );

            sideListParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    9.4f);

            mSalesRepPantryView.findViewById(R.id.frameProductList);
            // Fresh LayoutParams replace the containers' existing ones, so any margins or gravity
            // set on them in the layout file are dropped.
            mSalesRepPantryView.findViewById(R.id.frag_side_list).setLayoutParams(sideListParams);
            mSalesRepPantryView.findViewById(R.id.frameProductList).setLayoutParams(productListParams);


        } else {
            productListParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    1.3f);

            sideListParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    8.7f);

            mSalesRepPantryView.findViewById(R.id.frag_side_list).setLayoutParams(sideListParams);
            mSalesRepPantryView.findViewById(R.id.frameProductList).setLayoutParams(productListParams);
        }
        // The latest state is stored under the key "Swipe" in the Sharedprefrences instance named
        // after this class.
        Sharedprefrences.getInstance(getContext(), SalesRepPantryListFragment.class.getName()).putboolean("Swipe", isHide);
    }
}
