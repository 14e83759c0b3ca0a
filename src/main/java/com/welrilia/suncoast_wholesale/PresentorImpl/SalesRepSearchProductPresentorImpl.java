package com.welrilia.suncoast_wholesale.PresentorImpl;

import androidx.fragment.app.FragmentActivity;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.activities.HomeActivity;
import com.welrilia.suncoast_wholesale.adapters.SalesRepSearchProductAdapter;
import com.welrilia.suncoast_wholesale.interactor.SalesRepSearchProductInteractor;
import com.welrilia.suncoast_wholesale.interactorimpl.SalesRepSearchProductInteractorImpl;
import com.welrilia.suncoast_wholesale.model.GetProductListResponse;
import com.welrilia.suncoast_wholesale.presentor.SalesRepSearchProductPresentor;
import com.welrilia.suncoast_wholesale.utils.CommonUtils;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.view.SalesRepSearchProductView;

/**
 * Presenter for the sales rep product search: pages of products for a search text, priced for the
 * customer selected in HomeActivity when there is one.
 */
public class SalesRepSearchProductPresentorImpl implements SalesRepSearchProductPresentor,
        SalesRepSearchProductPresentor.OnComplete {

    private FragmentActivity mActivity;
    private SalesRepSearchProductView mSearchProductView;
    private SalesRepSearchProductInteractor mSearchProductInteractor;
    private SalesRepSearchProductAdapter mSearchProductAdapter;

    public SalesRepSearchProductPresentorImpl(FragmentActivity activity, SalesRepSearchProductView searchProductView) {
        this.mActivity = activity;
        this.mSearchProductView = searchProductView;
        mSearchProductInteractor = new SalesRepSearchProductInteractorImpl();
    }

    @Override
    public void getProductList(int pageIndex, Integer pageSize, String searchText) {
        if (CommonUtils.isOnline(mActivity)) {
            mSearchProductView.showProgress();
            int customerId = PreferenceHandler.readInteger(mActivity, PreferenceHandler.CUSTOMER_ID, 0);
            try {
                customerId = ((HomeActivity) mActivity).getCustomerProfile().getCustomerID();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mSearchProductInteractor.getProducts(mActivity,
                    SalesRepProductListPresentorImpl.repSearchParam(customerId, searchText, pageSize, pageIndex), this);
        } else {
            mSearchProductView.showMessage(mActivity.getString(R.string.no_internet));
        }
    }

    @Override
    public void onFail(String message) {
        mSearchProductView.hideProgress();
        mSearchProductView.showMessage(message);
    }

    /**
     * The first page, or a page after the rows were cleared, gets a new adapter; later pages are
     * appended.
     */
    @Override
    public void onSuccess(GetProductListResponse getProductListResponse) {
        mSearchProductView.hideProgress();
        mSearchProductView.incrementPage();
        if (mSearchProductAdapter == null || mSearchProductAdapter.getItemCount() == 0) {
            mSearchProductAdapter = new SalesRepSearchProductAdapter(mActivity,
                    getProductListResponse.getResult().getProducts(), mSearchProductView);
            mSearchProductView.setAdapter(mSearchProductAdapter, getProductListResponse);
        } else {
            mSearchProductAdapter.addItem(getProductListResponse.getResult().getProducts());
        }
    }
}
