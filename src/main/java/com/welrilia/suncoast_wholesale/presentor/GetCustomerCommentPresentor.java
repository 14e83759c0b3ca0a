package com.welrilia.suncoast_wholesale.presentor;

import com.welrilia.suncoast_wholesale.model.GetCustomerCommentResponse;

import java.util.List;

public interface GetCustomerCommentPresentor {
    /**
     * Paged load: the flag appends to the existing list, and the page number picks the page.
     */
    void getCommentList(Integer customerId, Integer productId, boolean isLoadMore, int pageNumber);

    interface OnCompleted {
        void onSuccesfully(List<GetCustomerCommentResponse.Result> comments);

        void onFail(String message);
    }

    /**
     * With isEdit false the comment id is ignored for a new comment.
     */
    void addCustomerComment(String message, Integer productId, int commentId, boolean isEdit);

    void deleteComment(Integer commentId, boolean isDeleteComment);

    interface OnDeleteCommentCompleted {
        void onDeleteCommentSuccessfully(String response);

        void onDeleteCommentFail(String message);
    }

    interface OnAddCommentCompleted {
        void onAddCommentSuccessfully(String response);

        void onAddCommentFail(String message);
    }
}
