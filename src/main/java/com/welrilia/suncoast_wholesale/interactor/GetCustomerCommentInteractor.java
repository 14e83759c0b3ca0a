/*
 * Declares the requests for customer comments: fetching the list, deleting a comment and adding
 * one. Each takes the calling activity and its own parameter type and reports to a separate
 * callback nested in GetCustomerCommentPresentor, so the callback type shows which request
 * finished.
 */
package com.welrilia.suncoast_wholesale.interactor;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.model.AddCustomerCommentParam;
import com.welrilia.suncoast_wholesale.model.DeleteCustomerCommentParam;
import com.welrilia.suncoast_wholesale.model.GetCustomerCommentParam;
import com.welrilia.suncoast_wholesale.presentor.GetCustomerCommentPresentor;

public interface GetCustomerCommentInteractor {

    public void getCustomerCommentlist(Activity activity, GetCustomerCommentParam getCustomerCommentParam, GetCustomerCommentPresentor.OnCompleted onCompleted);

    public void deleteCustomerComment(Activity activity, DeleteCustomerCommentParam customerCommentParam, GetCustomerCommentPresentor.OnDeleteCommentCompleted onDeleteCommentCompleted);

    public void addCustomerComment(Activity activity, AddCustomerCommentParam addCustomerCommentParam, GetCustomerCommentPresentor.OnAddCommentCompleted onAddCommentCompleted);
}
