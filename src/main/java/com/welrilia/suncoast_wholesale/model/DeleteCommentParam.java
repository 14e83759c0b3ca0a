/*
 * Holds a comment id and a product flag in package-private primitive fields with no accessors, so
 * unset values stay 0 and false.
 */
package com.welrilia.suncoast_wholesale.model;

public class DeleteCommentParam {
    int commentId;
    boolean isProduct;
}
