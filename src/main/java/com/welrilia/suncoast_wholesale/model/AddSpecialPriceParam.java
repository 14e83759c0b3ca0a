/*
 * Carries a special-price request: product, unit of measure, price, customer, rep, cart, and
 * whether the price always applies or the product is in the cart. Two fields are primitives, which
 * Gson always serializes with their defaults, while the boxed fields stay null until set and are
 * omitted by default Gson output.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddSpecialPriceParam{

	/**
	 * A primitive boolean, so it always reaches the JSON as IsInCart, sending false when it was
	 * never set.
	 */
	@SerializedName("IsInCart")
	@Expose
	private boolean isInCart;

	@SerializedName("ProductID")
	@Expose
	private Integer productID;

	@SerializedName("AlwaysApply")
	@Expose
	private Boolean alwaysApply;

	/**
	 * The accessors getuOMID and setuOMID keep the field's lowercase u. The wire key is UOMID
	 * regardless of these names.
	 */
	@SerializedName("UOMID")
	@Expose
	private Integer uOMID;

	@SerializedName("Price")
	@Expose
	private Double price;

	/**
	 * A primitive int, so an unset cart sends CartID 0 rather than leaving the key out.
	 */
	@SerializedName("CartID")
	@Expose
	private int cartId;

	@SerializedName("CustomerID")
	@Expose
	private Integer customerID;

	@SerializedName("RepUserID")
	@Expose
	private Integer repUserID;

	private Float QuantityPerUnit;

	public Boolean getAlwaysApply(){
		return alwaysApply;
	}

	public int getCartId(){
		return cartId;
	}

	public Integer getCustomerID(){
		return customerID;
	}

	public Double getPrice(){
		return price;
	}

	public Integer getProductID(){
		return productID;
	}

	public Float getQuantityPerUnit() {
		return QuantityPerUnit;
	}

	public Integer getRepUserID(){
		return repUserID;
	}

	public Integer getuOMID(){
		return uOMID;
	}

	public boolean isInCart() {
		return isInCart;
	}

	public void setAlwaysApply(Boolean alwaysApply){
		this.alwaysApply = alwaysApply;
	}

	public void setCartId(int cartId){
		this.cartId = cartId;
	}

	public void setCustomerID(Integer customerID){
		this.customerID = customerID;
	}

	public void setInCart(boolean inCart) {
		isInCart = inCart;
	}

	public void setPrice(Double price){
		this.price = price;
	}

	public void setProductID(Integer productID){
		this.productID = productID;
	}

	public void setQuantityPerUnit(Float quantityPerUnit) {
		QuantityPerUnit = quantityPerUnit;
	}

	public void setRepUserID(Integer repUserID){
		this.repUserID = repUserID;
	}

	public void setuOMID(Integer uOMID){
		this.uOMID = uOMID;
	}
}
