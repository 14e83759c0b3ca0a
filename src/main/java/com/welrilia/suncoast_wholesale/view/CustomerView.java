/*
 * View for a sales rep's customer list and its child customers. It covers progress, adapters,
 * paging, search and messages. It also moves on to a pantry, the customer app, the account screen
 * or the rep's own pantry.
 */
package com.welrilia.suncoast_wholesale.view;

import com.welrilia.suncoast_wholesale.adapters.ChildCustomerAdapter;
import com.welrilia.suncoast_wholesale.adapters.SalesRepCustomerAdapter;
import com.welrilia.suncoast_wholesale.model.ChildCustomerResponse;
import com.welrilia.suncoast_wholesale.model.GetRepCustomerResponse;

public interface CustomerView {

    void showProgress();

    void hideProgress();

    void setAdapter(SalesRepCustomerAdapter adapter, GetRepCustomerResponse getRepCustomerResponse);

    void setChildAdapter(ChildCustomerAdapter adapter, ChildCustomerResponse getRepChildCustomerResponse);

    void setDateAndDays(GetRepCustomerResponse getRepCustomerResponse);

    /**
     * Moves on to the next page of customers.
     */
    void incrementPage();

    void clearSearchCustomerList();

    void searchCustomerList(String searchText);

    void goDefaultPantry(GetRepCustomerResponse.Customer customer);

    /**
     * Overload of goDefaultPantry that also gets the whole list response, not only the chosen
     * customer.
     */
    void goDefaultPantry(GetRepCustomerResponse.Customer customer,GetRepCustomerResponse getRepCustomerResponse);

    void getRepCustomerByCustomerId(Integer customer_id);

    void goCustomerApp(Integer customer_id,String customer);

    void goAccountScreen(Integer customer_id);

    void goCustomerPantry();

    void showMessage(String msg);

    void goSalesRepPantry();
}
