/*
 * Bundles CartID, Coupon, CustomerID and UserID behind getters and setters. Nothing here checks
 * them, so the caller must set each one before use.
 */
package com.welrilia.suncoast_wholesale.model;

public class ApplyCouponPromo {

    /**
     * Boxed Integers, so an ID that was never set stays null rather than 0.
     */
    Integer CartID;
    String Coupon;
    Integer CustomerID;
    Integer UserID;

    public Integer getCartID() {
        return CartID;
    }

    public void setCartID(Integer cartID) {
        CartID = cartID;
    }

    public String getCoupon() {
        return Coupon;
    }

    public void setCoupon(String coupon) {
        Coupon = coupon;
    }

    public Integer getCustomerID() {
        return CustomerID;
    }

    public void setCustomerID(Integer customerID) {
        CustomerID = customerID;
    }

    public Integer getUserID() {
        return UserID;
    }

    public void setUserID(Integer userID) {
        UserID = userID;
    }
}
