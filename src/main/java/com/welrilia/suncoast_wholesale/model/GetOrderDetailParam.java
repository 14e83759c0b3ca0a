package com.welrilia.suncoast_wholesale.model;

/**
 * Request body for one order's details: the same keys (OrderID, IsOrderHistory, CustomerID,
 * UserID) as GetOrderDetailsParam, so it takes them from there.
 */
public class GetOrderDetailParam extends GetOrderDetailsParam {
}
