/*
 * View for customer comments. It covers progress, a no-connection notice and binding the comment
 * adapter to its result list. It also handles choosing a comment or a product comment to edit, the
 * result of a delete, a same-comment notice and messages.
 */
package com.welrilia.suncoast_wholesale.view;

import com.welrilia.suncoast_wholesale.adapters.GetCustomerCommentAdapter;
import com.welrilia.suncoast_wholesale.model.GetCustomerCommentResponse;

import java.util.List;

public interface GetCustomerCommentView {
    void showProgress();

    void hideProgress();

    void noInternet();

    void setAdapter(GetCustomerCommentAdapter adapter, List<GetCustomerCommentResponse.Result> resultList);

    void showMessage(String message);

    /**
     * Passes the chosen comment and its comment id so it can be edited.
     */
    void setComment(GetCustomerCommentResponse.Result comment, Integer commentId);

    void onCommentDeletedSuccessfully();

    void onCommentDeletedFail(String message);

    void sameAddComment(String message);

    /**
     * A product comment uses a primitive int id, where setComment takes a boxed Integer.
     */
    void setProductComment(GetCustomerCommentResponse.Result comment, int productCommentId);

    void goNext();
}
