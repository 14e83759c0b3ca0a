/*
 * Loads a sales rep's customers and stores customer feature data. Each method sends one
 * asynchronous Retrofit request through an adapter from RetroUtils and reports to a
 * SalesRepCustomerPresentor.OnComplete listener. The three list methods (by customer ID, all rep
 * customers, child customers) pass the whole response on when its list is non-empty; otherwise
 * they report the server's message, or server_error when the response is null. getCustomerFeature
 * and getRunNumberFeature write preferences before signalling the presenter, so readers of those
 * values see them once the callback arrives. Both getCustomerFeature methods call onFail on every
 * failure, even after the logout popup.
 */
package com.welrilia.suncoast_wholesale.interactorimpl;

import android.app.Activity;
import android.util.Log;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.api.ApiEndpointInterface;
import com.welrilia.suncoast_wholesale.api.RetroUtils;
import com.welrilia.suncoast_wholesale.interactor.SalesRepCustomerInteractor;
import com.welrilia.suncoast_wholesale.model.ChildCustomerResponse;
import com.welrilia.suncoast_wholesale.model.GetCustomerFeature;
import com.welrilia.suncoast_wholesale.model.GetCustomerFeatureResponse;
import com.welrilia.suncoast_wholesale.model.GetRepCustomerParam;
import com.welrilia.suncoast_wholesale.model.GetRepCustomerResponse;
import com.welrilia.suncoast_wholesale.model.SessionTimeOutError;
import com.welrilia.suncoast_wholesale.presentor.SalesRepCustomerPresentor;
import com.welrilia.suncoast_wholesale.utils.DialogUtils;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.utils.Utilities;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Has no fields, so calls are independent. OnComplete is the single channel for results, with a
 * different listener method for each kind of request.
 */
public class SalesRepCustomerInteractorImpl implements SalesRepCustomerInteractor {
    @Override
    public void getRepCustomerById(final Activity activity, GetRepCustomerParam getRepCustomerParam, final SalesRepCustomerPresentor.OnComplete onComplete) {
        // Results go to onSuccessfullyByCustIdList, which separates this lookup from
        // getRepCustomer's onSuccessfullyList even though both send the same param type.
        RetroUtils.getHostAdapter(activity, "https://shop.example/api").create(ApiEndpointInterface.class).getRepCustomersByCustomerID(
                getRepCustomerParam,
                new Callback<GetRepCustomerResponse>() {

                    @Override
                    public void success(GetRepCustomerResponse getRepCustomerResponse, Response response) {

                        // A result holding an empty customer list is treated as a failure and
                        // reported with the server's message.
                        if (getRepCustomerResponse != null && getRepCustomerResponse.getResult() != null && getRepCustomerResponse.getResult().getCustomers().size() > 0) {
                            onComplete.onSuccessfullyByCustIdList(getRepCustomerResponse);
                        } else {
                            // This branch also runs when the response is null, and then the
                            // generic server error is reported.
                            onComplete.onFail(getRepCustomerResponse != null ? getRepCustomerResponse.getMessage() : activity.getString(R.string.server_error));

                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {

                        // With a readable 401 error body the logout popup is shown and onFail is
                        // not called; otherwise onFail receives the generic server error.
                        if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
                            try {
                                SessionTimeOutError sessionTimeOutError = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);
                                DialogUtils.showLogoutPopup(activity);

                            } catch (Exception e) {
                                e.printStackTrace();
                                onComplete.onFail(activity.getString(R.string.server_error));
                            }
                        } else {
                            onComplete.onFail(activity.getString(R.string.server_error));
                        }

                    }
                });
    }


    @Override
    public void getRepCustomer(final Activity activity, GetRepCustomerParam getRepCustomerParam, final SalesRepCustomerPresentor.OnComplete onComplete) {

        // Follows the same flow as getRepCustomerById against a different endpoint, with results
        // going to onSuccessfullyList.
        RetroUtils.getHostAdapter(activity, "https://shop.example/api").create(ApiEndpointInterface.class).getRepCustomers(
                getRepCustomerParam,
                new Callback<GetRepCustomerResponse>() {

                    @Override
                    public void success(GetRepCustomerResponse getRepCustomerResponse, Response response) {

                        if (getRepCustomerResponse != null && getRepCustomerResponse.getResult() != null && getRepCustomerResponse.getResult().getCustomers().size() > 0) {
                            onComplete.onSuccessfullyList(getRepCustomerResponse);
                        } else {
                            onComplete.onFail(getRepCustomerResponse != null ? getRepCustomerResponse.getMessage() : activity.getString(R.string.server_error));

                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {

                        // Unlike the two getCustomerFeature methods, a readable 401 ends here with
                        // the popup and without onFail.
                        if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
                            try {
                                SessionTimeOutError sessionTimeOutError = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);
                                DialogUtils.showLogoutPopup(activity);

                            } catch (Exception e) {
                                e.printStackTrace();
                                onComplete.onFail(activity.getString(R.string.server_error));
                            }
                        } else {
                            onComplete.onFail(activity.getString(R.string.server_error));
                        }

                    }
                });
    }

    /**
     * The param is declared final because the success callback reads its customer ID after this
     * method has returned.
     */
    @Override
    public void getCustomerFeature(final Activity activity, final GetCustomerFeature getCustomerFeatureParam, final SalesRepCustomerPresentor.OnComplete onComplete) {
        RetroUtils.getHostAdapter(activity, "https://shop.example/api").create(ApiEndpointInterface.class).getCustomerFeature(
                getCustomerFeatureParam,
                new Callback<GetCustomerFeatureResponse>() {

                    @Override
                    public void success(GetCustomerFeatureResponse getCustomerFeatureResponse, Response response) {

                        // The whole response is stored as it arrives, with no check of its result
                        // or code, under KEY_CUSTOMER_FAETURE in the PEOPLE_PREFERENCES store.
                        Utilities.getInstance(activity).writeObjectOnSharedPreference("PEOPLE_PREFERENCES", getCustomerFeatureResponse, PreferenceHandler.KEY_CUSTOMER_FAETURE);
                        // The customer ID is taken from the request param, not the reply, so it is
                        // stored even when the reply names no customer.
                        PreferenceHandler.writeInteger(activity, PreferenceHandler.CUSTOMER_ID, getCustomerFeatureParam.getCustomerID());
                        // goCustomerApp runs only after both writes, so whatever it starts can
                        // already read the stored feature data and customer ID.
                        onComplete.goCustomerApp();

                    }

                    @Override
                    public void failure(RetrofitError error) {

                        if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
                            try {
                                SessionTimeOutError sessionTimeOutError = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);
                                DialogUtils.showLogoutPopup(activity);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Log.d("testing","error");
                        }
                        // onFail runs after every failure, including a 401 for which the logout
                        // popup has just been shown, so both can appear together.
                        onComplete.onFail(activity.getString(R.string.server_error));
                    }
                });
    }

    @Override
    public void getCustomerFeatureForRep(final Activity activity, final GetCustomerFeature getCustomerFeatureParam, final SalesRepCustomerPresentor.OnComplete onComplete) {
        // Sends the same request as getCustomerFeature and stores the same two values, but gives
        // the presenter no signal on success; only failures reach onComplete.
        RetroUtils.getHostAdapter(activity, "https://shop.example/api").create(ApiEndpointInterface.class).getCustomerFeature(
                getCustomerFeatureParam,
                new Callback<GetCustomerFeatureResponse>() {

                    @Override
                    public void success(GetCustomerFeatureResponse getCustomerFeatureResponse, Response response) {

                        Utilities.getInstance(activity).writeObjectOnSharedPreference("PEOPLE_PREFERENCES", getCustomerFeatureResponse, PreferenceHandler.KEY_CUSTOMER_FAETURE);
                        PreferenceHandler.writeInteger(activity, PreferenceHandler.CUSTOMER_ID, getCustomerFeatureParam.getCustomerID());

                    }

                    @Override
                    public void failure(RetrofitError error) {

                        if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
                            try {
                                SessionTimeOutError sessionTimeOutError = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);
                                DialogUtils.showLogoutPopup(activity);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Log.d("testing","error");
                        }
                        onComplete.onFail(activity.getString(R.string.server_error));
                    }
                });
    }

    @Override
    public void getRunNumberFeature(final Activity mActivity, GetCustomerFeature feature, final SalesRepCustomerPresentor.OnComplete onComplete) {
        // Reuses the customer feature endpoint but keeps only the run number from the reply.
        RetroUtils.getHostAdapter(mActivity, "https://shop.example/api").create(ApiEndpointInterface.class).getCustomerFeature(feature, new Callback<GetCustomerFeatureResponse>() {
            @Override
            public void success(GetCustomerFeatureResponse response, Response response2) {
                // The size check is made on the customer details, from whose first entry the
                // value below is read.
                if (response != null && response.getResult() != null && response.getResult().getCustomerDetails().size() > 0) {
                    // A null run number leaves the stored KEY_DEFAULT_RUN_NUMBER unchanged, as
                    // does an empty detail list or a missing result.
                    if(response.getResult().getCustomerDetails().get(0).getRunNo()!=null) {
                        PreferenceHandler.writeString(mActivity, "KEY_DEFAULT_RUN_NUMBER", response.getResult().getCustomerDetails().get(0).getRunNo());
                    }
                }
                // runNumberGetApp is called for every successful reply, whether or not a run
                // number was written, so the presenter cannot tell the two cases apart from this
                // call.
                onComplete.runNumberGetApp();
            }

            @Override
            public void failure(RetrofitError error) {

                // Here a readable 401 shows the popup without onFail, unlike the two
                // getCustomerFeature methods above.
                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
                    try {
                        SessionTimeOutError sessionTimeOutError = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(mActivity);

                    } catch (Exception e) {
                        e.printStackTrace();
                        onComplete.onFail(mActivity.getString(R.string.server_error));
                    }
                } else {
                    onComplete.onFail(mActivity.getString(R.string.server_error));
                }

            }
        });
    }

    @Override
    public void getChildCustomer(final Activity activity, GetRepCustomerParam getRepCustomerParam, final SalesRepCustomerPresentor.OnComplete onComplete) {
        // Takes the same param type as the rep customer lookups but uses a separate endpoint and a
        // response type that holds child customers.
        RetroUtils.getHostAdapter(activity, "https://shop.example/api").create(ApiEndpointInterface.class).getChildCustomers(
                getRepCustomerParam, new Callback<ChildCustomerResponse>() {
                    @Override
                    public void success(ChildCustomerResponse customerResponse, Response response) {

                        // An empty child list reaches onFail with the server's message, the same
                        // path a missing result takes.
                        if (customerResponse != null && customerResponse.getResult() != null && customerResponse.getResult().getChildCustomers().size() > 0) {
                            onComplete.onChildCustomerSuccessfullyList(customerResponse);
                        } else {
                            onComplete.onFail(customerResponse != null ? customerResponse.getMessage() : activity.getString(R.string.server_error));

                        }

                    }

                    @Override
                    public void failure(RetrofitError error) {

                        // A 401 failure with a readable body shows the logout popup only;
                        // otherwise onFail gets the generic server error.
                        if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
                            try {
                                SessionTimeOutError sessionTimeOutError = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);
                                DialogUtils.showLogoutPopup(activity);
                            } catch (Exception e) {
                                e.printStackTrace();
                                onComplete.onFail(activity.getString(R.string.server_error));
                            }
                        } else {
                            onComplete.onFail(activity.getString(R.string.server_error));
                        }
                    }
                });
    }


}
