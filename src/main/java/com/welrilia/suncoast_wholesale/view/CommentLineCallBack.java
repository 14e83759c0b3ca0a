/*
 * Comment dialog callback: send gives text that may be null, a customer, admin and importance
 * flags and a subject; the other choice is cancel.
 */
package com.welrilia.suncoast_wholesale.view;

import androidx.annotation.Nullable;

public interface CommentLineCallBack {


    public void onSendListener(@Nullable String comments, Integer customerId, boolean isAdminOrderComment, boolean isImportant, String subject);


    public void onCancelListener();
}
