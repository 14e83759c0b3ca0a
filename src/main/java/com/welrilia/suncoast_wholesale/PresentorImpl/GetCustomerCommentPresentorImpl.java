/*
 * Loads, adds and deletes customer or product comments, and decides which comment in a loaded list
 * starts out selected. Each request method checks connectivity, fills a parameter object and
 * passes it to a GetCustomerCommentInteractorImpl with this presenter as the listener. The load
 * and add paths show progress first, and their callbacks hide it. The IDs given to the constructor
 * name the comment to preselect. getCommentList records whether a new comment was just added, and
 * onSuccesfully reads that value when the list arrives, so getCommentList must run before that
 * callback.
 */
package com.welrilia.suncoast_wholesale.PresentorImpl;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.adapters.GetCustomerCommentAdapter;
import com.welrilia.suncoast_wholesale.interactor.GetCustomerCommentInteractor;
import com.welrilia.suncoast_wholesale.interactorimpl.GetCustomerCommentInteractorImpl;
import com.welrilia.suncoast_wholesale.model.AddCustomerCommentParam;
import com.welrilia.suncoast_wholesale.model.DeleteCustomerCommentParam;
import com.welrilia.suncoast_wholesale.model.GetCustomerCommentParam;
import com.welrilia.suncoast_wholesale.model.GetCustomerCommentResponse;
import com.welrilia.suncoast_wholesale.presentor.GetCustomerCommentPresentor;
import com.welrilia.suncoast_wholesale.utils.CommonUtils;
import com.welrilia.suncoast_wholesale.view.GetCustomerCommentView;

import java.util.List;

public class GetCustomerCommentPresentorImpl implements GetCustomerCommentPresentor,GetCustomerCommentPresentor.OnCompleted,GetCustomerCommentPresentor.OnAddCommentCompleted,
        GetCustomerCommentPresentor.OnDeleteCommentCompleted {
    private GetCustomerCommentView getCustomerCommentView;
    private GetCustomerCommentInteractor getCustomerCommentInteractor;
    private Activity activity;
    /**
     * Customer comment ID to preselect in a loaded list; null, or a value of 0 or less, never
     * matches.
     */
    private Integer commentID;
    /**
     * Product comment ID to preselect, compared with each row's PCommentID. It is checked only
     * when commentID did not match that row.
     */
    private Integer mProdCommentId;
    /**
     * Written by getCommentList on each load. A value above 0 makes onSuccesfully select the first
     * row instead of searching for the stored IDs.
     */
    private Integer mAddNewComment;

    public GetCustomerCommentPresentorImpl(GetCustomerCommentView getCustomerCommentView, Activity activity, Integer commentID,Integer mProdCommentId) {
        this.getCustomerCommentView = getCustomerCommentView;
        this.activity = activity;
        this.getCustomerCommentInteractor=new GetCustomerCommentInteractorImpl();
        this.commentID=commentID;
        this.mProdCommentId=mProdCommentId;
        this.mAddNewComment=mAddNewComment;
    }
    @Override
    public void getCommentList(Integer customerID, Integer pId, boolean isProduct,int addNewComment) {
        mAddNewComment=addNewComment;
        if (CommonUtils.isOnline(activity)) {
            getCustomerCommentView.showProgress();
            GetCustomerCommentParam getCustomerCommentParam=new GetCustomerCommentParam();
            getCustomerCommentParam.setCustomerID(customerID);
            getCustomerCommentParam.setProductID(pId);
            getCustomerCommentParam.setProduct(isProduct);
            getCustomerCommentInteractor.getCustomerCommentlist(activity, getCustomerCommentParam, GetCustomerCommentPresentorImpl.this);
        } else {
            getCustomerCommentView.noInternet();
        }
    }
    @Override
    public void addCustomerComment(String comment, Integer customerId,int productId, boolean isProduct) {
        if (CommonUtils.isOnline(activity)) {
            getCustomerCommentView.showProgress();
            AddCustomerCommentParam addCustomerCommentParam=new AddCustomerCommentParam();
            addCustomerCommentParam.setCustomerID(customerId);
            addCustomerCommentParam.setProductID(productId);
            addCustomerCommentParam.setProduct(isProduct);
            addCustomerCommentParam.setInvoice(false);
            addCustomerCommentParam.setCommentDescription(comment);
            getCustomerCommentInteractor.addCustomerComment(activity, addCustomerCommentParam, GetCustomerCommentPresentorImpl.this);
        } else {
            getCustomerCommentView.noInternet();
        }
    }

    @Override
    public void deleteComment(Integer commentId, boolean isProduct) {
        if (CommonUtils.isOnline(activity)) {
            DeleteCustomerCommentParam deleteCustomerCommentparam=new DeleteCustomerCommentParam();
            deleteCustomerCommentparam.setCommentID(commentId);
            deleteCustomerCommentparam.setProduct(isProduct);
            getCustomerCommentInteractor.deleteCustomerComment(activity, deleteCustomerCommentparam, GetCustomerCommentPresentorImpl.this);
        } else {
            getCustomerCommentView.noInternet();
        }
    }

    @Override
    public void onSuccesfully(List<GetCustomerCommentResponse.Result> getCustomerCommentResponseList) {
        // Stays -1 and is passed to the adapter in that form when no row is chosen.
        int commentPos = -1;
        if (mAddNewComment > 0) {
            // In the new-comment path row 0 gets the selection. If its CommentID is non-null it is
            // shown as a customer comment; otherwise a non-zero PCommentID shows it as a product
            // comment. With neither, no setComment call is made, but the row stays selected.
            getCustomerCommentResponseList.get(0).setSelected(true);
            commentPos = 0;
            //get first comment
             if (getCustomerCommentResponseList != null && getCustomerCommentResponseList.get(0).getCommentID() != null) {
                 getCustomerCommentView.setComment(getCustomerCommentResponseList.get(0),getCustomerCommentResponseList.get(0).getCommentID());
             } else if (getCustomerCommentResponseList != null && getCustomerCommentResponseList.get(0).getPCommentID() != 0) {
                 getCustomerCommentView.setProductComment(getCustomerCommentResponseList.get(0),getCustomerCommentResponseList.get(0).getPCommentID());
             }
        } else{
            // Scans rows in order and stops at the first row matching either stored ID, trying
            // commentID before mProdCommentId on each row. Example: commentID 12, mProdCommentId 5
            // and rows [PCommentID 5, CommentID 12] select row 0 as a product comment, provided
            // row 0's CommentID is not 12.
            for (int position = 0; position < getCustomerCommentResponseList.size(); position++) {
                // equals compares the Integer values, whereas == on boxed Integers would compare
                // references and can fail for equal numbers.
                if (commentID != null && commentID > 0 && commentID.equals(getCustomerCommentResponseList.get(position).getCommentID())) {
                    commentPos = position;
                    getCustomerCommentResponseList.get(position).setSelected(true);
                    getCustomerCommentView.setComment(getCustomerCommentResponseList.get(position), getCustomerCommentResponseList.get(position).getCommentID());
                    break;
                } else if (mProdCommentId != null && mProdCommentId > 0 && mProdCommentId.equals(getCustomerCommentResponseList.get(position).getPCommentID())) {
                    commentPos = position;
                    getCustomerCommentResponseList.get(position).setSelected(true);
                    getCustomerCommentView.setProductComment(getCustomerCommentResponseList.get(position), getCustomerCommentResponseList.get(position).getPCommentID());
                    break;
                }

            }


        }
        getCustomerCommentView.hideProgress();
        // On the newly-added path commentPos is 0, the row marked selected.
        GetCustomerCommentAdapter getCustomerCommentAdapter=new GetCustomerCommentAdapter(commentPos,activity,getCustomerCommentResponseList,getCustomerCommentView);
        // A new adapter is built on every load with commentPos, so it knows the preselected row.
        // The view also receives the list itself.
        getCustomerCommentView.setAdapter(getCustomerCommentAdapter,getCustomerCommentResponseList);
    }



    @Override
    public void onFail(String msg) {
        // Hides the progress shown when the request started, then shows the failure message.
        getCustomerCommentView.hideProgress();
        getCustomerCommentView.showMessage(msg);
    }


    @Override
    public void onAddCommentSuccessfully(String message) {
        getCustomerCommentView.hideProgress();
        // A successful add hides progress and hands control to the view's goNext without showing
        // the message.
        getCustomerCommentView.goNext();
    }
    @Override
    public void onAddCommentFail(String msg) {
        getCustomerCommentView.hideProgress();
        // Add failures go to sameAddComment rather than showMessage, so the view can treat them
        // apart from load failures.
        getCustomerCommentView.sameAddComment(msg);
    }
    @Override
    public void onDeleteCommentSuccessfully(String message) {
            getCustomerCommentView.onCommentDeletedSuccessfully();
    }

    @Override
    public void onDeleteCommentFail(String msg) {
        getCustomerCommentView.onCommentDeletedFail(msg);
    }
}
