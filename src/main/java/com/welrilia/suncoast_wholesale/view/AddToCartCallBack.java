/*
 * Callback raised to add a product to the cart. It carries the list position, the product and any
 * cart entry, the chosen unit, price and quantity, and the favourite, special-price, buy-in and
 * latest-special context.
 */
package com.welrilia.suncoast_wholesale.view;

import com.welrilia.suncoast_wholesale.model.GetProductListResponse;
import com.welrilia.suncoast_wholesale.model.GetTempCartItemsResponse;
import com.welrilia.suncoast_wholesale.model.LatestSpecialResponse;

public interface AddToCartCallBack {
    public void productAddToCart(Integer position, GetProductListResponse.Product item, GetTempCartItemsResponse.CartItem cartItem, Integer unitId, Double price, float quantity, Integer productId, boolean isFavourite, Boolean isSpecialPrice, boolean isBuyIn, LatestSpecialResponse.LatestSpecial latestSpecial);
}
