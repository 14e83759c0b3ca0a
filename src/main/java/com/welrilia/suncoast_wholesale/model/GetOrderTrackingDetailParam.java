/*
 * Holds a single nullable cart id, null until setCartId is called.
 */
package com.welrilia.suncoast_wholesale.model;

public class GetOrderTrackingDetailParam {
    Integer cartId;

    public Integer getCartId() {
        return cartId;
    }

    public void setCartId(Integer cartId) {
        this.cartId = cartId;
    }
}
