/*
 * Presenter for the sales rep's customer screens. It builds GetRepCustomerParam or
 * GetCustomerFeature requests from its arguments and the stored USER_ID, sends them through a
 * SalesRepCustomerInteractorImpl with itself as the listener, and forwards results to the
 * CustomerView. It keeps two paged lists, customers and child customers, each with its own
 * adapter. When an adapter is null or empty, the next result replaces it; otherwise the new items
 * are appended. clearAdapter drops both adapters. When a single customer is loaded by ID, cached
 * feature flags decide which screen the view opens next.
 */
package com.welrilia.suncoast_wholesale.PresentorImpl;

import android.app.Activity;
import android.util.Log;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.adapters.ChildCustomerAdapter;
import com.welrilia.suncoast_wholesale.adapters.SalesRepCustomerAdapter;
import com.welrilia.suncoast_wholesale.interactor.SalesRepCustomerInteractor;
import com.welrilia.suncoast_wholesale.interactorimpl.SalesRepCustomerInteractorImpl;
import com.welrilia.suncoast_wholesale.model.AllFeaturesResponse;
import com.welrilia.suncoast_wholesale.model.ChildCustomerResponse;
import com.welrilia.suncoast_wholesale.model.GetCustomerFeature;
import com.welrilia.suncoast_wholesale.model.GetRepCustomerParam;
import com.welrilia.suncoast_wholesale.model.GetRepCustomerResponse;
import com.welrilia.suncoast_wholesale.presentor.SalesRepCustomerPresentor;
import com.welrilia.suncoast_wholesale.utils.CommonUtils;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.utils.Utilities;
import com.welrilia.suncoast_wholesale.view.CustomerView;

public class SalesRepCustomerPresentorImpl implements SalesRepCustomerPresentor,
        SalesRepCustomerPresentor.OnComplete {
    private Activity mActivity;
    private CustomerView mCustomerView;
    private SalesRepCustomerInteractor mCustomerInteractor;
    /**
     * Adapter for the rep's customer list, kept across pages. It is set to null by clearAdapter.
     */
    private SalesRepCustomerAdapter mSalesRepCustomerAdapter;
    /**
     * Adapter for the child customer list. It follows the same rebuild-or-append rule as the
     * customer adapter.
     */
    private ChildCustomerAdapter childCustomerAdapter;

    public SalesRepCustomerPresentorImpl(Activity activity, CustomerView customerView) {
        this.mActivity = activity;
        this.mCustomerView = customerView;
        mCustomerInteractor = new SalesRepCustomerInteractorImpl();
    }


    /**
     * Sends the same search request as getRepCustomer, with debug turned on, but through the
     * interactor's lookup-by-ID call. The result is handled in onSuccessfullyByCustIdList rather
     * than added to the list.
     */
    @Override
    public void getRepCustomerById(String query, int pageSize, int pageNumber, int customerId) {

        if (CommonUtils.isOnline(mActivity)) {
            mCustomerView.showProgress();
            GetRepCustomerParam getRepCustomerParam = new GetRepCustomerParam();
            getRepCustomerParam.setCustomerID(customerId);
            getRepCustomerParam.setSearchtext(query);
            getRepCustomerParam.setPageIndex(pageNumber);
            getRepCustomerParam.setPageSize(pageSize);
            getRepCustomerParam.setDebug(true);
            mCustomerInteractor.getRepCustomerById(mActivity, getRepCustomerParam, this);

        } else {
            mCustomerView.showMessage(mActivity.getString(R.string.no_internet));
        }
    }

    /**
     * Requests one page of the rep's customers that match the search text. When offline, the
     * no_internet string is shown and no progress indicator is started.
     */
    @Override
    public void getRepCustomer(String query, int pageSize, int pageIndex, int customerId) {

        if (CommonUtils.isOnline(mActivity)) {
            mCustomerView.showProgress();
            GetRepCustomerParam getRepCustomerParam = new GetRepCustomerParam();
            getRepCustomerParam.setCustomerID(customerId);
            getRepCustomerParam.setSearchtext(query);
            getRepCustomerParam.setPageIndex(pageIndex);
            getRepCustomerParam.setPageSize(pageSize);
            getRepCustomerParam.setDebug(true);
            mCustomerInteractor.getRepCustomer(mActivity, getRepCustomerParam, this);

        } else {
            mCustomerView.showMessage(mActivity.getString(R.string.no_internet));
        }
    }

    /**
     * Requests the run number feature for the customer as a rep user. No progress indicator is
     * shown for this request.
     */
    @Override
    public void getRunNumber(Integer customerID) {

        if (CommonUtils.isOnline(mActivity)) {

            GetCustomerFeature getCustomerFeature = new GetCustomerFeature();
            getCustomerFeature.setUserID(PreferenceHandler.readInteger(mActivity, "USER_ID", 0));
            getCustomerFeature.setCustomerID(customerID);
            getCustomerFeature.setRepUser(true);
            mCustomerInteractor.getRunNumberFeature(mActivity, getCustomerFeature,
                    this);

        } else {
            mCustomerView.showMessage(mActivity.getString(R.string.no_internet));
        }
    }

    /**
     * Calls incrementPage for every result, including an empty one. It then builds a new adapter
     * when the current one is null or empty, and otherwise appends this page's customers. The
     * response is expected to carry a non-null result holding a customer list.
     */
    @Override
    public void onSuccessfullyList(GetRepCustomerResponse getRepCustomerResponse) {
        mCustomerView.hideProgress();
        mCustomerView.incrementPage();

        if (mSalesRepCustomerAdapter == null) {
            mSalesRepCustomerAdapter = new SalesRepCustomerAdapter(mActivity, getRepCustomerResponse.getResult().getCustomers(),
                    mCustomerView);
            mCustomerView.setAdapter(mSalesRepCustomerAdapter, getRepCustomerResponse
            );
        } else if (mSalesRepCustomerAdapter.getItemCount() == 0) {
            mSalesRepCustomerAdapter = new SalesRepCustomerAdapter(mActivity, getRepCustomerResponse.getResult().getCustomers(),
                    mCustomerView);
            mCustomerView.setAdapter(mSalesRepCustomerAdapter, getRepCustomerResponse
            );
        } else {
            mSalesRepCustomerAdapter.addItem(getRepCustomerResponse.getResult().getCustomers());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /**
     * Routes to the next screen using the first customer in the response, so the result must
     * contain at least one customer, because get(0) on an empty list throws. The cached features
     * are read from "PEOPLE_PREFERENCES". Advanced pantry sends the whole customer to the default
     * pantry, and anything else, including missing features, opens the customer app with that
     * customer's ID and name.
     */
    @Override
    public void onSuccessfullyByCustIdList(GetRepCustomerResponse getRepCustomerResponse) {
        mCustomerView.hideProgress();

        mCustomerView.setDateAndDays(getRepCustomerResponse);

        AllFeaturesResponse baseModel = (AllFeaturesResponse) Utilities
                .getInstance(mActivity)
                .readObjectFromSharedPreference(
                        "PEOPLE_PREFERENCES",
                        PreferenceHandler.KEY_FEATURE);

        if (baseModel != null && baseModel.getResult() != null
                && baseModel.getResult().getAdvancedPantry()) {

            mCustomerView.goDefaultPantry(getRepCustomerResponse.getResult().getCustomers().get(0),
                    getRepCustomerResponse);


        } else {
            mCustomerView.goCustomerApp(getRepCustomerResponse.getResult().getCustomers().get(0).getCustomerID(),
                    getRepCustomerResponse.getResult().getCustomers().get(0).getCustomerName());
        }

    }

    /**
     * Builds the same feature request as getCustomerFeatureForRep and getRunNumber but sends it
     * through the interactor's plain customer-feature call. No progress indicator is shown.
     */
    @Override
    public void getCustomerFeature(Integer customerID) {
        Log.d("testing", "error 1");

        if (CommonUtils.isOnline(mActivity)) {
            GetCustomerFeature getCustomerFeature = new GetCustomerFeature();
            getCustomerFeature.setUserID(PreferenceHandler.readInteger(mActivity, "USER_ID", 0));
            getCustomerFeature.setCustomerID(customerID);
            getCustomerFeature.setRepUser(true);
            mCustomerInteractor.getCustomerFeature(mActivity, getCustomerFeature, this);

        } else {
            mCustomerView.showMessage(mActivity.getString(R.string.no_internet));
        }

    }

    /**
     * Sends the same request through the interactor's rep-specific feature call.
     */
    @Override
    public void getCustomerFeatureForRep(Integer customerID) {
        if (CommonUtils.isOnline(mActivity)) {

            GetCustomerFeature getCustomerFeature = new GetCustomerFeature();
            getCustomerFeature.setUserID(PreferenceHandler.readInteger(mActivity, "USER_ID", 0));
            getCustomerFeature.setCustomerID(customerID);
            getCustomerFeature.setRepUser(true);
            mCustomerInteractor.getCustomerFeatureForRep(mActivity, getCustomerFeature, this);

        } else {
            mCustomerView.showMessage(mActivity.getString(R.string.no_internet));
        }
    }

    /**
     * Requests one page of child customers for the given customer. The result is handled in
     * onChildCustomerSuccessfullyList.
     */
    @Override
    public void getChildCustomer(String query, int pageSize, int pageNumber, int customerId) {
        if (CommonUtils.isOnline(mActivity)) {
            mCustomerView.showProgress();
            GetRepCustomerParam getRepCustomerParam = new GetRepCustomerParam();
            getRepCustomerParam.setCustomerID(customerId);
            getRepCustomerParam.setSearchtext(query);
            getRepCustomerParam.setPageIndex(pageNumber);
            getRepCustomerParam.setPageSize(pageSize);
            getRepCustomerParam.setDebug(true);
            mCustomerInteractor.getChildCustomer(mActivity, getRepCustomerParam, this);

        } else {
            mCustomerView.showMessage(mActivity.getString(R.string.no_internet));
        }
    }


    /**
     * Every failing request ends here. The progress indicator is hidden and the message is shown
     * as is.
     */
    @Override
    public void onFail(String failMessage) {
        mCustomerView.hideProgress();
        mCustomerView.showMessage(failMessage);
    }

    /**
     * Hides the progress indicator and has the view open the customer pantry.
     */
    @Override
    public void goCustomerApp() {
        mCustomerView.hideProgress();
        mCustomerView.goCustomerPantry();
    }

    /**
     * Hides the progress indicator and has the view open the sales rep pantry.
     */
    @Override
    public void runNumberGetApp() {
        mCustomerView.hideProgress();
        mCustomerView.goSalesRepPantry();

    }

    /**
     * Does the same for child customers: it always calls incrementPage, rebuilds the child adapter
     * when it is null or empty, and otherwise appends.
     */
    @Override
    public void onChildCustomerSuccessfullyList(ChildCustomerResponse childCustomerResponse) {
        mCustomerView.hideProgress();
        mCustomerView.incrementPage();

        if (childCustomerAdapter == null) {
            childCustomerAdapter = new ChildCustomerAdapter(mActivity, childCustomerResponse.getResult().getChildCustomers(),
                    mCustomerView);
            mCustomerView.setChildAdapter(childCustomerAdapter, childCustomerResponse);
        } else if (childCustomerAdapter.getItemCount() == 0) {
            childCustomerAdapter = new ChildCustomerAdapter(mActivity, childCustomerResponse.getResult().getChildCustomers(),
                    mCustomerView);
            mCustomerView.setChildAdapter(childCustomerAdapter, childCustomerResponse);
        } else {
            childCustomerAdapter.addItem(childCustomerResponse.getResult().getChildCustomers());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /**
     * Dropping both adapters makes the next result of either list build a fresh adapter instead of
     * appending to the old items.
     */
    @Override
    public void clearAdapter() {
        mSalesRepCustomerAdapter = null;
        childCustomerAdapter = null;
    }
}
