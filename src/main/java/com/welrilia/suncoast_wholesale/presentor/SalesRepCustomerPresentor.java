/*
 * Looks up a sales rep's customers and child customers, along with customer features and run
 * numbers; results come back through OnComplete.
 */
package com.welrilia.suncoast_wholesale.presentor;

import com.welrilia.suncoast_wholesale.model.ChildCustomerResponse;
import com.welrilia.suncoast_wholesale.model.GetRepCustomerResponse;

/**
 * Sales-rep customer lookup; rep, by-id and child searches share the same search and paging
 * parameters.
 */
public interface SalesRepCustomerPresentor {
    /**
     * repId selects whose customers are listed; pageSize and pageIndex page the results.
     */
    void getRepCustomer(String searchText, int pageSize, int pageIndex, int repId);
    /**
     * Uses the same search and paging as getRepCustomer, but is keyed by a customer id instead of
     * a rep id.
     */
    void getRepCustomerById(String searchText, int pageSize, int pageIndex, int customerId);
    /**
     * Lists the children of parentCustomerId.
     */
    void getChildCustomer(String searchText, int pageSize, int pageIndex, int parentCustomerId);
    void clearAdapter();
    void getCustomerFeature(Integer customerId);
    /**
     * Takes the same customer id as getCustomerFeature.
     */
    void getCustomerFeatureForRep(Integer customerId);
    void getRunNumber(Integer customerId);
    /**
     * runNumberGetApp and goCustomerApp take no arguments, so the view gets only a signal.
     */
    interface OnComplete {
        void onFail(String message);
        void onSuccessfullyList(GetRepCustomerResponse getRepCustomerResponse);
        void onSuccessfullyByCustIdList(GetRepCustomerResponse getRepCustomerResponse);
        void onChildCustomerSuccessfullyList(ChildCustomerResponse childCustomerResponse);
        void runNumberGetApp();
        void goCustomerApp();
    }
}
