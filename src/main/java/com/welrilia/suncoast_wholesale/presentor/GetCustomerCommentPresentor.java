package com.welrilia.suncoast_wholesale.presentor;

import com.welrilia.suncoast_wholesale.model.GetCustomerCommentResponse;

import java.util.List;

public interface GetCustomerCommentPresentor {
    /**
     * isProduct loads the product's comments instead of the customer's; a positive addNewComment
     * selects the first comment of the result.
     */
    void getCommentList(Integer customerId, Integer productId, boolean isProduct, int addNewComment);

    interface OnCompleted {
        void onSuccesfully(List<GetCustomerCommentResponse.Result> comments);

        void onFail(String message);
    }

    /**
     * isProduct adds the comment to the product instead of to the customer.
     */
    void addCustomerComment(String comment, Integer customerId, int productId, boolean isProduct);

    void deleteComment(Integer commentId, boolean isProduct);

    interface OnDeleteCommentCompleted {
        void onDeleteCommentSuccessfully(String response);

        void onDeleteCommentFail(String message);
    }

    interface OnAddCommentCompleted {
        void onAddCommentSuccessfully(String response);

        void onAddCommentFail(String message);
    }
}
