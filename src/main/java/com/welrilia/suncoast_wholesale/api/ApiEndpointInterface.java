/*
 * Declares the app's REST contract for a Retrofit 1 RestAdapter, which builds an implementation
 * that turns each method into one HTTP request against a relative path under whatever endpoint the
 * adapter is given. Every method returns void and takes a Callback last, so each call returns at
 * once; the converted response, or a RetrofitError, arrives later through that Callback's success
 * or failure. Most methods send one model object as the request body, serialized by the adapter's
 * converter; the login call posts form fields, and three GET calls pass query parameters. Several
 * methods share one path or one model class, so changing a shared param or response class changes
 * every request that names it.
 */
package com.welrilia.suncoast_wholesale.api;

import com.welrilia.suncoast_wholesale.model.AddAddressParam;
import com.welrilia.suncoast_wholesale.model.AddAddressResponse;
import com.welrilia.suncoast_wholesale.model.AddCustomerCommentParam;
import com.welrilia.suncoast_wholesale.model.AddCustomerCommentResponse;
import com.welrilia.suncoast_wholesale.model.AddNoteParam;
import com.welrilia.suncoast_wholesale.model.AddNoteReponse;
import com.welrilia.suncoast_wholesale.model.AddProductToCartParam;
import com.welrilia.suncoast_wholesale.model.AddProductToFavParam;
import com.welrilia.suncoast_wholesale.model.AddSalesRepCommentResponse;
import com.welrilia.suncoast_wholesale.model.AddSpecialPriceParam;
import com.welrilia.suncoast_wholesale.model.AddSpecialPriceResponse;
import com.welrilia.suncoast_wholesale.model.AddUpdateFavouriteListResponse;
import com.welrilia.suncoast_wholesale.model.AddUpdateItemRecurringOrderParam;
import com.welrilia.suncoast_wholesale.model.AddUpdatePantryListParam;
import com.welrilia.suncoast_wholesale.model.AddUpdateRecCartResponse;
import com.welrilia.suncoast_wholesale.model.AllFeaturesResponse;
import com.welrilia.suncoast_wholesale.model.AllProductToFavResponse;
import com.welrilia.suncoast_wholesale.model.ApplyCouponPromo;
import com.welrilia.suncoast_wholesale.model.ApplyPromoCodeResponse;
import com.welrilia.suncoast_wholesale.model.BarcodeResult;
import com.welrilia.suncoast_wholesale.model.BarcodeScanInputParam;
import com.welrilia.suncoast_wholesale.model.ChangeForgotPasswordParam;
import com.welrilia.suncoast_wholesale.model.ChangeForgotPasswordResponse;
import com.welrilia.suncoast_wholesale.model.ChildCustomerResponse;
import com.welrilia.suncoast_wholesale.model.CreateSubscriptionParam;
import com.welrilia.suncoast_wholesale.model.DeleteCartItemParam;
import com.welrilia.suncoast_wholesale.model.DeleteCartItemResponse;
import com.welrilia.suncoast_wholesale.model.DeleteCustomerCommentParam;
import com.welrilia.suncoast_wholesale.model.DeleteCustomerCommentResponse;
import com.welrilia.suncoast_wholesale.model.DeleteFavListParam;
import com.welrilia.suncoast_wholesale.model.DeleteFavoriteListResponse;
import com.welrilia.suncoast_wholesale.model.DeleteItemFromPantryParam;
import com.welrilia.suncoast_wholesale.model.DeleteItemFromPantryResponse;
import com.welrilia.suncoast_wholesale.model.DeleteSavedOrderParam;
import com.welrilia.suncoast_wholesale.model.DeleteSavedOrderResponse;
import com.welrilia.suncoast_wholesale.model.FilterResponse;
import com.welrilia.suncoast_wholesale.model.ForgotPasswordParam;
import com.welrilia.suncoast_wholesale.model.ForgotPasswordResponse;
import com.welrilia.suncoast_wholesale.model.GenerateQuoteParam;
import com.welrilia.suncoast_wholesale.model.GenerateQuoteResponse;
import com.welrilia.suncoast_wholesale.model.GetAllNotesParam;
import com.welrilia.suncoast_wholesale.model.GetAllNotesResponse;
import com.welrilia.suncoast_wholesale.model.GetCartCountParam;
import com.welrilia.suncoast_wholesale.model.GetCartCountResponse;
import com.welrilia.suncoast_wholesale.model.GetCustomerAddressRepParam;
import com.welrilia.suncoast_wholesale.model.GetCustomerAddressRepResponse;
import com.welrilia.suncoast_wholesale.model.GetCustomerAddressesResponse;
import com.welrilia.suncoast_wholesale.model.GetCustomerCommentParam;
import com.welrilia.suncoast_wholesale.model.GetCustomerCommentResponse;
import com.welrilia.suncoast_wholesale.model.GetCustomerFeature;
import com.welrilia.suncoast_wholesale.model.GetCustomerFeatureResponse;
import com.welrilia.suncoast_wholesale.model.GetDefaultPantryListModel;
import com.welrilia.suncoast_wholesale.model.GetFavouriteListParam;
import com.welrilia.suncoast_wholesale.model.GetFavouriteListResponse;
import com.welrilia.suncoast_wholesale.model.GetInvoicesParam;
import com.welrilia.suncoast_wholesale.model.GetInvoicesResponse;
import com.welrilia.suncoast_wholesale.model.GetOrderDetailParam;
import com.welrilia.suncoast_wholesale.model.GetOrderDetailResponse;
import com.welrilia.suncoast_wholesale.model.GetOrderDetailsParam;
import com.welrilia.suncoast_wholesale.model.GetOrderDetailsResponse;
import com.welrilia.suncoast_wholesale.model.GetOrderHistoryParam;
import com.welrilia.suncoast_wholesale.model.GetOrderHistoryResponse;
import com.welrilia.suncoast_wholesale.model.GetOrderTrackingDetailParam;
import com.welrilia.suncoast_wholesale.model.GetOrderTrackingDetailResponse;
import com.welrilia.suncoast_wholesale.model.GetPickDateParam;
import com.welrilia.suncoast_wholesale.model.GetPickupAddressResponse;
import com.welrilia.suncoast_wholesale.model.GetProductDetailParam;
import com.welrilia.suncoast_wholesale.model.GetProductDetailResponse;
import com.welrilia.suncoast_wholesale.model.GetProductListParam;
import com.welrilia.suncoast_wholesale.model.GetProductListResponse;
import com.welrilia.suncoast_wholesale.model.GetRepCustomerPantryParam;
import com.welrilia.suncoast_wholesale.model.GetRepCustomerPantryResponse;
import com.welrilia.suncoast_wholesale.model.GetRepCustomerParam;
import com.welrilia.suncoast_wholesale.model.GetRepCustomerResponse;
import com.welrilia.suncoast_wholesale.model.GetSimilarProductListResponse;
import com.welrilia.suncoast_wholesale.model.GetSplashStatusResponse;
import com.welrilia.suncoast_wholesale.model.GetSuggestionsParam;
import com.welrilia.suncoast_wholesale.model.GetSuggestionsReponse;
import com.welrilia.suncoast_wholesale.model.GetTempCartItemsParam;
import com.welrilia.suncoast_wholesale.model.GetTempCartItemsResponse;
import com.welrilia.suncoast_wholesale.model.GetWareHouseItemAvailParam;
import com.welrilia.suncoast_wholesale.model.GetWareHouseItemAvailResponse;
import com.welrilia.suncoast_wholesale.model.HelpResponse;
import com.welrilia.suncoast_wholesale.model.LatestSpecialParam;
import com.welrilia.suncoast_wholesale.model.LatestSpecialResponse;
import com.welrilia.suncoast_wholesale.model.LoginResponse;
import com.welrilia.suncoast_wholesale.model.NotifyParam;
import com.welrilia.suncoast_wholesale.model.NotifyResponse;
import com.welrilia.suncoast_wholesale.model.PlaceOrderParam;
import com.welrilia.suncoast_wholesale.model.PlaceOrderResponse;
import com.welrilia.suncoast_wholesale.model.ProductCategoriesReponse;
import com.welrilia.suncoast_wholesale.model.ProductCategoryParam;
import com.welrilia.suncoast_wholesale.model.ProfileParam;
import com.welrilia.suncoast_wholesale.model.ProfileResponse;
import com.welrilia.suncoast_wholesale.model.RegistrationParam;
import com.welrilia.suncoast_wholesale.model.RegistrationResponse;
import com.welrilia.suncoast_wholesale.model.ReorderParam;
import com.welrilia.suncoast_wholesale.model.ReorderResponse;
import com.welrilia.suncoast_wholesale.model.SalesRepAddCommentsParam;
import com.welrilia.suncoast_wholesale.model.SalesRepGetCartCountResponse;
import com.welrilia.suncoast_wholesale.model.SaveSubcriptionPaymentParams;
import com.welrilia.suncoast_wholesale.model.SendCustomerCopyParam;
import com.welrilia.suncoast_wholesale.model.SendCustomerCopyResponse;
import com.welrilia.suncoast_wholesale.model.SendEmailToAdmin;
import com.welrilia.suncoast_wholesale.model.SendItemEnquiryParam;
import com.welrilia.suncoast_wholesale.model.SendItemEnquiryResponse;
import com.welrilia.suncoast_wholesale.model.SendSpecialProductRequestParam;
import com.welrilia.suncoast_wholesale.model.SendSpecialProductRequestResponse;
import com.welrilia.suncoast_wholesale.model.SetPantryItemsSortOrderParams;
import com.welrilia.suncoast_wholesale.model.SetPantryItemsSortOrderResponse;
import com.welrilia.suncoast_wholesale.model.StatementParams;
import com.welrilia.suncoast_wholesale.model.StatementResponse;
import com.welrilia.suncoast_wholesale.model.UpdateCartItemParam;
import com.welrilia.suncoast_wholesale.model.UpdateCartResponse;
import com.welrilia.suncoast_wholesale.model.UpdateLocationParam;
import com.welrilia.suncoast_wholesale.model.UpdateLocationResponse;
import com.welrilia.suncoast_wholesale.model.WelcomeDataParam;
import com.welrilia.suncoast_wholesale.model.WelcomeMessageResponse;
import com.welrilia.suncoast_wholesale.payment.PaymentTokenParams;
import com.welrilia.suncoast_wholesale.payment.StripekeysReponse;
import com.welrilia.suncoast_wholesale.view.AddProducttoCartResponse;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

/**
 * RestAdapter.create builds the implementation from the annotations alone, so each method's verb,
 * path and parameter annotations are its whole behaviour; renaming a method is safe, but editing a
 * path string changes the request actually sent.
 */
public interface ApiEndpointInterface {

    /**
     * Fields in an interface are implicitly public, static and final, so the explicit modifiers
     * change nothing. These Strings are compile-time constants and are inlined into every class
     * that reads them, so those classes must be recompiled when a value here changes.
     */
    public static final String URL = "https://api.example/app";

    public static final String PRODUCTION_URL = "";
    /**
     * DEV_URL is defined as URL rather than as its own literal, so editing URL moves both names to
     * the same base at once.
     */
    public static final String DEV_URL = URL;
    /**
     * SPLASH_URL is a base kept apart from URL; which adapter points at it is decided wherever the
     * RestAdapter is built.
     */
    public static final String SPLASH_URL = "http://203.0.113.10:8080";

    public static final String DEV_VER = "";



    @FormUrlEncoded
    @POST("/token")
    void login(@Field("username") String userName, @Field("password")
               String password, @Field("grant_type") String grantType,
               @Field("deviceToken") String deviceToken, @Field("deviceType") String deviceType,
       @Field("LoginType") String LoginType,Callback<LoginResponse> apiCallback);
    /**
     * Pickup and delivery dates come back as WelcomeMessageResponse, the same class
     * getWelcomeMessage reads, so that class has to carry the fields both endpoints return.
     */
    @POST("/api/Account/GetPickupDeliveryDates")
    void getPickupDates(@Body GetPickDateParam pickDate, Callback<WelcomeMessageResponse> pickupDatesResp);
    @POST("/api/Account/GetUserProfile")
    void getProfile(@Body ProfileParam profileparam, Callback<ProfileResponse> profileResponse);
    /**
     * Takes no argument, so nothing in the request names a customer;
     * getCustomerAddressesByCustomerID and getRepCustomerAddresses are the variants that send one
     * in the body.
     */
    @GET("/api/Account/GetCustomerAddresses")
    void getCustomerAddresses(Callback<GetCustomerAddressesResponse> profileResponse);
    @POST("/api/Products/ProductCategories")
    void getCategories(@Body ProductCategoryParam categoryid, Callback<ProductCategoriesReponse> reponseDataCallback);
    /**
     * The body's class selects this overload: a GetProductListParam goes to SearchProducts, while
     * a GetDefaultPantryListModel (next method) goes to GetPantryItems, and both answer with
     * GetProductListResponse. Passing a bare null will not compile because it matches both
     * overloads; a cast is needed.
     */
    @POST("/api/products/SearchProducts")
    void getProducts(@Body GetProductListParam categoryid, Callback<GetProductListResponse> responseDataCallback);
    /**
     * Shares its name and response type with the search call above, so only the static type of the
     * body decides which path is hit.
     */
    @POST("/api/Products/GetPantryItems")
    void getProducts(@Body GetDefaultPantryListModel getDefaultPantryListModel, Callback<GetProductListResponse> responseDataCallback);
    @GET("/api/Account/GetPickupLocations")
    void getPickupAddresses (Callback<GetPickupAddressResponse> getPickUpAddressesdResp);
    /**
     * The same GetProductDetailParam also drives getSimilarProductDetail, so one object built for
     * a product can request both its detail and its related products.
     */
    @POST("/api/Products/GetProductDetailByID")
    void getProductDetail(@Body GetProductDetailParam productDetailPara, Callback<GetProductDetailResponse> productDetailResp);
    @GET("/api/values/getstatus")
    void getSplashStatus(Callback<GetSplashStatusResponse> splashStatusCallBack);
    /**
     * getRecurringTempCartItems reuses this param and response class against the recurring-order
     * path, so both carts are read through the same model classes.
     */
    @POST("/api/Products/GetTempCartItems")
    void getTempCartItems(@Body GetTempCartItemsParam getTempCartItemsParam, Callback<GetTempCartItemsResponse> tempCartResp);
 /**
  * placeOrder and manageRecurringOrders post the same PlaceOrderParam to different paths, and
  * getPaymentToken and createSubscription also answer with PlaceOrderResponse, so that one
  * response class is shared by four calls.
  */
 @POST("/api/Orders/PlaceOrder")
 void placeOrder(@Body PlaceOrderParam placeOrderParam, Callback<PlaceOrderResponse>placeOrderResp);
 @POST("/api/Account/Register")
 void register(@Body RegistrationParam registrationParams, Callback<RegistrationResponse> registrationResp);
 @POST("/api/Account/ForgotPassword")
    void forgotPassword(@Body ForgotPasswordParam forgotPasswordParam,Callback<ForgotPasswordResponse> forgotPasswordResp);
 @POST("/api/Account/SetPassword")
 void  resetPassword(@Body ChangeForgotPasswordParam changeForgotPasswordParam,Callback<ChangeForgotPasswordResponse> changeForgotPasResp);
/**
 * getOrderHistoryRep sends the same GetOrderHistoryParam and expects the same response under the
 * Rep path, so a field added to either class reaches both customer and sales-rep history.
 */
@POST("/api/Orders/GetOrderHistory")
void getOrderHistory(@Body GetOrderHistoryParam orderHistoryParams,Callback<GetOrderHistoryResponse> orderHistoryResp);
 /**
  * GetOrderDetails is also the path of getSavedOrder further down, which posts
  * GetOrderDetailsParam and reads GetOrderDetailsResponse; the same endpoint's reply is converted
  * into two different classes depending on which method the caller picks.
  */
 @POST("/api/Orders/GetOrderDetails")
 void getOrderDeatil(@Body GetOrderDetailParam orderParamGetDetail,Callback<GetOrderDetailResponse> getDetailResp);
 @POST("/api/Orders/GetOrderTrackingDetail")
 void getOrderTrackingdetail(@Body GetOrderTrackingDetailParam orderTracking , Callback<GetOrderTrackingDetailResponse> trackingDetailResp);
@POST("/api/Orders/GetInvoices")
    void getInvoicesList(@Body GetInvoicesParam getInvoicesList,Callback<GetInvoicesResponse> getInoicesListResp);
@POST("/api/Account/AddDeliveryAddress")
    void addDeliveryAddress(@Body AddAddressParam addAddressParam,Callback<AddAddressResponse> addDeliveryAddResp);
 @POST("/api/Products/GetRelatedProducts")
 void getSimilarProductDetail(@Body GetProductDetailParam productDetailPara, Callback<GetSimilarProductListResponse> similarProductDetailResp);
 /**
  * The payment-token request is answered with PlaceOrderResponse rather than a payment-specific
  * class, so that class must also hold whatever token fields this endpoint returns.
  */
 @POST("/api/Payment/GetMobilePaymentToken")
 void getPaymentToken(@Body PaymentTokenParams paymentTokenParams, Callback<PlaceOrderResponse> getPaymentTokenResp);

 /**
  * A bare GET with no parameters; the keys arrive only through the callback as StripekeysReponse
  * from the payment package.
  */
 @GET("/api/Payment/GetStripePublicKeys")
 void getStripekeys(Callback<StripekeysReponse> stripekeysReponseCallback);
 /**
  * Answers with AddProducttoCartResponse, the only class here imported from the view package
  * rather than model or payment.
  */
 @POST("/api/Products/InsertUpdateTempCart")
 void addToCart(@Body AddProductToCartParam addProductToCartParam,Callback<AddProducttoCartResponse> addToCartResp);
@POST("/api/Products/UpdateCartItem")
    void updateCartItem(@Body UpdateCartItemParam updateCartItemParam,Callback<UpdateCartResponse> updateCartItemResp);
 @POST("/api/Products/DeleteItemFromPantry")
 void deleteItemFromPantry(@Body DeleteItemFromPantryParam deleteItemFromPantryParam, Callback<DeleteItemFromPantryResponse> deleteItemFromPantryResp);
 /**
  * Cart lines are removed under the Orders path although they are added and updated under Products
  * paths, so each cart action has to keep its own path.
  */
 @POST("/api/Orders/DeleteCartItems")
 void deleteCartItems(@Body DeleteCartItemParam deleteCartItemParam, Callback<DeleteCartItemResponse> deleteCartItemParamResp);
 /**
  * getFavouriteList reads GetCustomerPantry and addProductToFavList writes to AddItemsToPantry, so
  * the favourite-list methods in this interface map onto pantry routes on the server.
  */
 @POST("/api/Products/GetCustomerPantry")
 void getFavouriteList(@Body GetFavouriteListParam getFavouriteListParam,Callback<GetFavouriteListResponse> getFavParamResponse);
 @POST("/api/Products/AddItemsToPantry")
 void addProductToFavList(@Body AddProductToFavParam addProductToFavParam,Callback<AllProductToFavResponse> addProductToFavResponse);
 @GET("/api/Account/GetMainFeatures")
 void  getMainFeature(Callback<AllFeaturesResponse> getMainFeatureResponse);
 @POST("/api/Account/GetCustomerDetailsAndFeatures")
void getCustomerFeature(@Body GetCustomerFeature getCustomerFeature, Callback<GetCustomerFeatureResponse> getCustomerFeatureResponse);
 @POST("/api/Account/GetDefaultOrderingInfo")
    void getWelcomeMessage(@Body WelcomeDataParam welcomeDataParam,Callback<WelcomeMessageResponse> getWelcomeMsgResponse);
 @POST("/api/Orders/ApplyCoupon")
    void applyCoupn(@Body ApplyCouponPromo applyCouponPromo,Callback<ApplyPromoCodeResponse> applyCoupnResponse);
 /**
  * getNewArrivalsProducts and getLatestSpecial take the same LatestSpecialParam and return the
  * same LatestSpecialResponse, differing only in path, so one result handler can serve both.
  */
 @POST("/api/Products/GetNewArrivals")
    void getNewArrivalsProducts(@Body LatestSpecialParam latestSpecialParam, Callback<LatestSpecialResponse>getLatestArpResponse);
 @POST("/api/Products/GetLatestSpecials")
 void getLatestSpecial(@Body LatestSpecialParam latestSpecialParam, Callback<LatestSpecialResponse> getLatestSpecialResponse);
 /**
  * sendInvoiceCopy and sendCustomerCopy share SendCustomerCopyParam and its response but hit
  * SendCustomerInvoice and SendProductPantryList, so that one param class has to carry the fields
  * each endpoint needs.
  */
 @POST("/api/Products/SendCustomerInvoice")
 void sendInvoiceCopy(@Body SendCustomerCopyParam sendInvoiceCopyParam,Callback<SendCustomerCopyResponse>sendInvoiceCopyResponseCallback);

 @POST("/api/Products/SendProductPantryList")
    void sendCustomerCopy(@Body SendCustomerCopyParam sendCopyParam, Callback<SendCustomerCopyResponse> sendCopyResponse);
 @POST("/api/Products/SendSpecialProductRequest")
    void sendSpecialProdRequest(@Body SendSpecialProductRequestParam specialPRequestParam,Callback<SendSpecialProductRequestResponse>sendSpecialPRResponse);
 /**
  * The path is sent exactly as written, so it has to keep matching the server's route character
  * for character.
  */
 @POST("/api/Products/GetProuctByBarCode")
 void barcodeScan(@Body BarcodeScanInputParam barcodeScanInputParam, Callback<BarcodeResult> barcodeResponse);
 @GET("/api/Notification/GetNotifications")
 void getNotificationList(@Query(value = "customerId") Integer customerId, @Query(value = "pageIndex") Integer pageIndex, @Query(value = "pageSize") Integer pageSize,
                          Callback<NotifyResponse> notifyParams);
 /**
  * readNotification and deleteNotification post the same NotifyParam and read NotifyResponse, the
  * class the list call also returns, so one object identifies a notification for either action.
  */
 @POST("/api/Notification/update") //read notification
 void readNotification(@Body NotifyParam notifyParam, Callback<NotifyResponse> notifyResponseCallback);
 @POST("/api/Notification/Delete")
 void deleteNotification(@Body NotifyParam notifyParam, Callback<NotifyResponse> deleteNotifyResponseCallback);
 /**
  * Filters are requested with the same GetProductListParam used for searching, so one search
  * object can be sent to both getProducts and getFilters.
  */
 @POST("/api/Products/ProductFilters")
 void getFilters(@Body GetProductListParam productListParam, Callback<FilterResponse> notifyResponseCallback);
 @POST("/api/Orders/AddComments")
 void addCustomerComment(@Body AddCustomerCommentParam addCustomerCommentParam, Callback<AddCustomerCommentResponse>addCustomerCommentResponse);
 /**
  * Adding or updating and deleting a recurring-order item both take
  * AddUpdateItemRecurringOrderParam and return AddUpdateRecCartResponse; only the path tells the
  * server which action is meant.
  */
 @POST("/api/Orders/AddUpdateItemInRecurringOrder")
 void addUpdateRecCartItems(@Body AddUpdateItemRecurringOrderParam updateItemRecurringOrderParam, Callback<AddUpdateRecCartResponse>addUpdateRecCartResponseCallback);
 @POST("/api/Orders/GetRecurringOrders")
 void getRecurringTempCartItems(@Body GetTempCartItemsParam getTempCartItemsParam, Callback<GetTempCartItemsResponse>getTempCartItemsResponse);
 @POST("/api/Orders/DeleteRecurrOrderItem")
 void deleteRecCartItems(@Body AddUpdateItemRecurringOrderParam deleteRecCartParam,Callback<AddUpdateRecCartResponse>recOrderCartResponseCallback);
 /**
  * getCartCountRep posts the same GetCartCountParam to the Rep path but has the reply converted
  * into SalesRepGetCartCountResponse instead.
  */
 @POST("/api/Orders/GetCartCount")
    void getCartCount(@Body GetCartCountParam getCartCountParam,Callback<GetCartCountResponse> getCartCountResponseCallback);
 @POST("/api/Orders/GetComments")
 void getCustomerComment(@Body GetCustomerCommentParam getCustomerCommentParam,Callback<GetCustomerCommentResponse>getCustResponse);
 @POST("/api/Orders/DeleteComment")
 void deleteCustomerComment(@Body DeleteCustomerCommentParam deleteCustomerCommentParamCustCommentCallback,Callback<DeleteCustomerCommentResponse>delteCustCommentResponseCallback);
 @POST("/api/Orders/DeleteSavedOrder")
 void deleteSavedOrder(@Body DeleteSavedOrderParam deleteSavedOrderParam, Callback<DeleteSavedOrderResponse> deleteSavedOrderResponseCallback);
 @POST("/api/Orders/AppendOrderToTempCartForReorder")
 void reOrder(@Body ReorderParam reorderParam, Callback<ReorderResponse>reOrderResponse);
 @POST("/api/Orders/ManageRecurringOrders")
 void  manageRecurringOrders(@Body PlaceOrderParam manageRecurringParam, Callback<PlaceOrderResponse>manageRecurrOrderResp);
 /**
  * Mirrors getNotificationList with the same three query parameters, the same null handling and
  * NotifyResponse, under GetLinkNotifications; readLinkNotification pairs with it as
  * readNotification pairs with the plain list.
  */
 @GET("/api/Notification/GetLinkNotifications")
 void getLinkNotificationList(@Query(value = "customerId") Integer customerId, @Query(value = "pageIndex") Integer pageIndex, @Query(value = "pageSize") Integer pageSize,
                          Callback<NotifyResponse> notifyParams);
 @POST("/api/Notification/updateLink")
 void readLinkNotification(@Body NotifyParam notifyParam, Callback<NotifyResponse> notifyResponseCallback);
 /**
  * The one method here whose callback type is String rather than a model class; the adapter's
  * converter decides how the response body becomes that String.
  */
 @POST("/api/Payment/SaveSubcriptionPaymentLog")
 void saveSubcriptionPaymentLog(@Body SaveSubcriptionPaymentParams saveSubscriptionParam, Callback<String> paymentResp);
 @POST("/api/Payment/CreateSubscription")
 void createSubscription(@Body CreateSubscriptionParam createSubscriptionParam, Callback<PlaceOrderResponse> createSubscriptionResp);
 /**
  * Posts a GetAllNotesParam, the same class getAllNotes sends to GetCallNotes, so changing that
  * class changes both requests.
  */
 @POST("/api/Account/GetCustomerAddressesByCustomerID")
 void getCustomerAddressesByCustomerID(@Body GetAllNotesParam getAllNotesParamCustomerAddresses, Callback<GetCustomerAddressesResponse> getCustomerAddressesCallBack);
 @POST("/api/Rep/GetCartCountRep")
 void getCartCountRep(@Body GetCartCountParam cartCountParamRep, Callback<SalesRepGetCartCountResponse> cartCountResponseCallback);
/**
 * getChildCustomers and getRepCustomers post identical GetRepCustomerParam bodies to the same
 * GetRepCustomers path and differ only in the class the reply is converted into,
 * ChildCustomerResponse versus GetRepCustomerResponse.
 */
@POST("/api/Rep/GetRepCustomers")
 void getChildCustomers(@Body GetRepCustomerParam repCustomerParam, Callback<ChildCustomerResponse> childCustomerResponseCallback);
 @POST("/api/Rep/GetRepCustomers")
 void getRepCustomers(@Body GetRepCustomerParam repCustomerParam, Callback<GetRepCustomerResponse> repCustomerResponseCallback);
 @POST("/api/Rep/GetCallNotes")
 void getAllNotes(@Body GetAllNotesParam getAllNotesParam, Callback<GetAllNotesResponse> getAllNotesResponse);
 @POST("/api/Rep/AddCallNote")
 void addNote(@Body AddNoteParam addNoteParam, Callback<AddNoteReponse> addNoteResponse);
 @POST("/api/Rep/SaveLocation")
 void uploadLocation(@Body UpdateLocationParam locationParam, Callback<UpdateLocationResponse> updateLocationResponseCallback);
 /**
  * The page name goes into the query string URL-encoded, and a null pageName leaves the page
  * parameter out entirely.
  */
 @GET("/api/account/getPagehelp")
 void getHelpData(@Query(value = "page") String pageName,  Callback<HelpResponse>helpResponseCallBack);
 /**
  * GetRepCustomerParam also drives this lookup, which returns the same GetRepCustomerResponse as
  * getRepCustomers but from a different path.
  */
 @POST("/api/Rep/GetRepCustomersByCustomerId")
 void getRepCustomersByCustomerID(@Body GetRepCustomerParam getRepCustomerParen, Callback<GetRepCustomerResponse> getRepCustomerParentCallback);

 /**
  * Retrofit reads each method's annotations separately, so two methods may share one path; here
  * the method name and parameter types are what keep this call apart from getOrderDeatil.
  */
 @POST("/api/Orders/GetOrderDetails")
 void getSavedOrder(@Body GetOrderDetailsParam getOrderDetailsParam, Callback<GetOrderDetailsResponse> getOrderDetailsResponseCallback);
 @POST("/api/Products/DeleteFavoriteList")
 void  deleteFavoriteList(@Body DeleteFavListParam deleteFavListParam, Callback<DeleteFavoriteListResponse> deleteFavoriteListResponseCallback);
 @POST("/api/Products/AddUpdatePantry")
 void addUpdateFavouriteList(@Body AddUpdatePantryListParam addPantryParams, Callback<AddUpdateFavouriteListResponse>addUpdatePantryFavListResponseCallback);
 @POST("/api/Rep/RepCustomerPantryLists")
    void getRepCustomerPantryList(@Body GetRepCustomerPantryParam repCustomerPantryParams, Callback<GetRepCustomerPantryResponse> repCustomerPantryResponseCallback);
 @POST("/api/Rep/GetCustomerAddressesRep")
 void getRepCustomerAddresses(@Body GetCustomerAddressRepParam getCustomerAddressRepParam, Callback<GetCustomerAddressRepResponse> getCustomerAddressRepResponseCallback);
 @POST("/api/Products/getSuggestiveItems")
 void getSuggestions(@Body GetSuggestionsParam getSuggestionsParam, Callback<GetSuggestionsReponse> getSuggestionsResponseCallback);
 @POST("/api/Products/SetPantryItemsSortOrder")
 void setPantryItemsSortOrder(@Body SetPantryItemsSortOrderParams setPantryItemsSortOrderParams, Callback<SetPantryItemsSortOrderResponse>setPantryItemsSortOrderResponseCallback);
 @POST("/api/Rep/AddSpecialPrice")
 void addSpecialPrice(@Body AddSpecialPriceParam addSpecialPriceParam, Callback<AddSpecialPriceResponse> addSpecialPriceResponseCallback);
@POST("/api/Products/SendProductQuote")
 void generateQuote(@Body GenerateQuoteParam generateQuoteParam, Callback<GenerateQuoteResponse> generateQuoteResponseCallback);
 /**
  * Posts a SendEmailToAdmin body and reuses GetAllNotesResponse as its reply class, the one
  * getAllNotes also reads.
  */
 @POST("/api/Rep/SellPriceNotification")
  void getSellPriceNotification(@Body SendEmailToAdmin sendEmailToAdmin, Callback<GetAllNotesResponse>getAllNotesResponseCallback);
 /**
  * Warehouse availability is read from the GetRepProductDetails route, so the method name and the
  * path it calls do not match.
  */
 @POST("/api/Rep/GetRepProductDetails")
 void getwareHouseItemAvail(@Body GetWareHouseItemAvailParam getWareHouseItemAvailParam, Callback<GetWareHouseItemAvailResponse>wareHouseItemAvailResponseCallback);
 @POST("/api/Products/SendItemEnquiry")
 void sendItemEnquiry(@Body SendItemEnquiryParam sendItemEnquiryParamCallback,
                                                      Callback<SendItemEnquiryResponse>sendItemEnquiryResponseCallback);
 /**
  * The body is an array, so the converter serializes the whole SalesRepAddCommentsParam[] as one
  * list payload and several comments travel in one request; an empty array still sends a request
  * carrying an empty list.
  */
 @POST("/api/Rep/AddCommentsRep")
 void addCommentsRep(@Body SalesRepAddCommentsParam[] salesRepAddCommentsParamsCallback, Callback<AddSalesRepCommentResponse>addSalesRepCommentsResponseCallback);
 @POST("/api/Rep/GetOrderHistoryRep")
 void getOrderHistoryRep(@Body GetOrderHistoryParam orderHistoryParams,Callback<GetOrderHistoryResponse> orderHistoryResp);
 /**
  * As with every method here, nothing is returned directly; the statement arrives only in
  * statementResponseCallback, which Retrofit 1 calls with success or failure once the request
  * completes.
  */
 @POST("/api/Orders/GetStatement")
 void getStatement(@Body StatementParams statementParams, Callback<StatementResponse> statementResponseCallback);

}
