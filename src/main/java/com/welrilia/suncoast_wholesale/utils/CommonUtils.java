package com.welrilia.suncoast_wholesale.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.squareup.picasso.Picasso;
import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.adapters.AllFavouriteListAdapter;
import com.welrilia.suncoast_wholesale.adapters.ContactDetailsAdapter;
import com.welrilia.suncoast_wholesale.adapters.GetAddressListAdapter;
import com.welrilia.suncoast_wholesale.adapters.GetSuggestiveProductAdapter;
import com.welrilia.suncoast_wholesale.adapters.GetWareHouseProductListAdapter;
import com.welrilia.suncoast_wholesale.adapters.LatestSpecialAdapter;
import com.welrilia.suncoast_wholesale.adapters.ProductsAdapter;
import com.welrilia.suncoast_wholesale.adapters.ShowFavouriteListAdapter;
import com.welrilia.suncoast_wholesale.adapters.ShowFilterAdapter;
import com.welrilia.suncoast_wholesale.adapters.ShowOrderHistoryList;
import com.welrilia.suncoast_wholesale.api.ApiEndpointInterface;
import com.welrilia.suncoast_wholesale.api.RetroUtils;
import com.welrilia.suncoast_wholesale.activities.MainActivity;
import com.welrilia.suncoast_wholesale.fragment.AddAddressFragment;
import com.welrilia.suncoast_wholesale.fragment.PantryListFragment;
import com.welrilia.suncoast_wholesale.fragment.SalesRepSideListFragment;
import com.welrilia.suncoast_wholesale.PresentorImpl.MyCartPresentorImpl;
import com.welrilia.suncoast_wholesale.model.AllFeaturesResponse;
import com.welrilia.suncoast_wholesale.model.ApplyCouponPromo;
import com.welrilia.suncoast_wholesale.model.ApplyPromoCodeResponse;
import com.welrilia.suncoast_wholesale.model.GetCustomerAddressesResponse;
import com.welrilia.suncoast_wholesale.model.GetCustomerFeatureResponse;
import com.welrilia.suncoast_wholesale.model.GetPickupAddressResponse;
import com.welrilia.suncoast_wholesale.model.GetProductDetailResponse;
import com.welrilia.suncoast_wholesale.model.GetProductListResponse;
import com.welrilia.suncoast_wholesale.model.GetSuggestionsReponse;
import com.welrilia.suncoast_wholesale.model.GetTempCartItemsResponse;
import com.welrilia.suncoast_wholesale.model.LatestSpecialResponse;
import com.welrilia.suncoast_wholesale.model.ProfileResponse;
import com.welrilia.suncoast_wholesale.presentor.GetCustomerCommentPresentor;
import com.welrilia.suncoast_wholesale.presentor.MyCartPresentor;
import com.welrilia.suncoast_wholesale.view.AddFavItemCallBack;
import com.welrilia.suncoast_wholesale.view.AddSpeciallPriceCallBack;
import com.welrilia.suncoast_wholesale.view.AddToCartCallBack;
import com.welrilia.suncoast_wholesale.view.CallBackAddressID;
import com.welrilia.suncoast_wholesale.view.CallBackPromo;
import com.welrilia.suncoast_wholesale.view.Callback;
import com.welrilia.suncoast_wholesale.view.CallbackOrderNumber;
import com.welrilia.suncoast_wholesale.view.ChangeSpecialPriceCallBack;
import com.welrilia.suncoast_wholesale.view.CommentLineCallBack;
import com.welrilia.suncoast_wholesale.view.DateCallBack;
import com.welrilia.suncoast_wholesale.view.DeleteSavedOrderCallBack;
import com.welrilia.suncoast_wholesale.view.ExternalDocCallBack;
import com.welrilia.suncoast_wholesale.view.LatestSpecialView;
import com.welrilia.suncoast_wholesale.view.MyCartView;
import com.welrilia.suncoast_wholesale.view.PackingSeqCallBack;
import com.welrilia.suncoast_wholesale.view.PlaceOrderCallBack;
import com.welrilia.suncoast_wholesale.view.ProductListView;
import com.welrilia.suncoast_wholesale.view.ProfileView;
import com.welrilia.suncoast_wholesale.view.QuantityCallBack;
import com.welrilia.suncoast_wholesale.view.SalesRepCartView;
import com.welrilia.suncoast_wholesale.view.SideViewInfoView;
import com.welrilia.suncoast_wholesale.view.SpecialProdReqCallBack;
import com.welrilia.suncoast_wholesale.view.UpdatePriceInfoCallBack;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Shared static helpers: the network check, the order-quantity rules and the small dialogs the
 * screens open. Each dialog hands its result to the callback, presenter or view it is given.
 */
public class CommonUtils {

    /**
     * True when the device has a connected network.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Creates a dialog without a title bar for the given layout.
     */
    private static Dialog newDialog(Context context, int layout) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
        return dialog;
    }

    /**
     * Yes/cancel dialog (dialog_confirm); onYes runs after the dialog closes.
     */
    private static void showConfirmDialog(Context context, String title, String message, final Runnable onYes) {
        final Dialog dialog = newDialog(context, R.layout.dialog_confirm);
        TextView txtTitle = dialog.findViewById(R.id.txtTitle);
        TextView txtMessage = dialog.findViewById(R.id.txtMessage);
        Button btnYes = dialog.findViewById(R.id.btnYes);
        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        txtTitle.setText(title);
        txtMessage.setText(message);
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onYes.run();
            }
        });
        btnCancel.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    private static String formatQuantity(float value) {
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }

    private static String productName(GetProductListResponse.Product product, GetTempCartItemsResponse.CartItem cartItem,
                                      GetProductDetailResponse.Result productDetail, LatestSpecialResponse.LatestSpecial latestSpecial) {
        if (product != null) {
            return product.getProductName();
        } else if (cartItem != null) {
            return cartItem.getProductName();
        } else if (productDetail != null && productDetail.getProduct() != null) {
            return productDetail.getProduct().getProductName();
        } else if (latestSpecial != null) {
            return latestSpecial.getProductName();
        }
        return "";
    }

    /**
     * Minimum order quantity of whichever item is given, in the given unit; null when unknown.
     */
    private static Float minOrderQuantity(GetProductListResponse.Product product, GetTempCartItemsResponse.CartItem cartItem,
                                          GetProductDetailResponse.Result productDetail, LatestSpecialResponse.LatestSpecial latestSpecial, Integer unitId) {
        if (product != null) {
            return product.getMinOQ(unitId);
        } else if (cartItem != null) {
            Double value = cartItem.getMinOQ(unitId);
            return value != null ? value.floatValue() : null;
        } else if (productDetail != null && productDetail.getProduct() != null) {
            return productDetail.getProduct().getMinOQ();
        } else if (latestSpecial != null) {
            return latestSpecial.getMinOQ(unitId);
        }
        return null;
    }

    /**
     * Maximum order quantity of whichever item is given, in the given unit; null when unknown.
     */
    private static Float maxOrderQuantity(GetProductListResponse.Product product, GetTempCartItemsResponse.CartItem cartItem,
                                          GetProductDetailResponse.Result productDetail, LatestSpecialResponse.LatestSpecial latestSpecial, Integer unitId) {
        if (product != null) {
            return product.getMaxOQ(unitId);
        } else if (cartItem != null) {
            Double value = cartItem.getMaxOQ(unitId);
            return value != null ? value.floatValue() : null;
        } else if (productDetail != null && productDetail.getProduct() != null) {
            return productDetail.getProduct().getMaxOQ();
        } else if (latestSpecial != null) {
            return latestSpecial.getMaxOQ(unitId);
        }
        return null;
    }

    /**
     * The quantity asked for is below the item's minimum order quantity. The dialog offers the
     * minimum instead; on Yes the item is handed to the callback with that quantity.
     */
    public static void setMinOrderQuantity(FragmentActivity activity, Integer position, GetProductListResponse.Product product,
                                           GetTempCartItemsResponse.CartItem cartItem, Integer unitId, Double price, float quantity,
                                           Integer productId, boolean isFavourite, Boolean isSpecialPrice, LatestSpecialAdapter latestSpecialAdapter,
                                           GetProductDetailResponse.Result productDetail, LatestSpecialResponse.LatestSpecial latestSpecial,
                                           boolean showDialog, ProductsAdapter productsAdapter, boolean isLocked, boolean isBuyIn,
                                           final AddToCartCallBack addToCartCallBack) {
        Float minQuantity = minOrderQuantity(product, cartItem, productDetail, latestSpecial, unitId);
        offerQuantity(activity, R.string.min_qty, minQuantity != null ? minQuantity : quantity, position, product, cartItem,
                unitId, price, productId, isFavourite, isSpecialPrice, productDetail, latestSpecial, isBuyIn, addToCartCallBack);
    }

    /**
     * The quantity asked for is above the item's maximum order quantity. The dialog offers the
     * maximum instead; on Yes the item is handed to the callback with that quantity.
     */
    public static void setMaxOrderQuantity(FragmentActivity activity, Integer position, GetProductListResponse.Product product,
                                           GetTempCartItemsResponse.CartItem cartItem, Integer unitId, Double price, float quantity,
                                           Integer productId, boolean isFavourite, Boolean isSpecialPrice, LatestSpecialAdapter latestSpecialAdapter,
                                           GetProductDetailResponse.Result productDetail, LatestSpecialResponse.LatestSpecial latestSpecial,
                                           boolean showDialog, ProductsAdapter productsAdapter, boolean isLocked, boolean isBuyIn,
                                           final AddToCartCallBack addToCartCallBack) {
        Float maxQuantity = maxOrderQuantity(product, cartItem, productDetail, latestSpecial, unitId);
        offerQuantity(activity, R.string.max_qty, maxQuantity != null && maxQuantity != 0 ? maxQuantity : quantity, position, product,
                cartItem, unitId, price, productId, isFavourite, isSpecialPrice, productDetail, latestSpecial, isBuyIn, addToCartCallBack);
    }

    /**
     * Offers the allowed quantity under the given label; on Yes the item is handed to the callback
     * with it.
     */
    private static void offerQuantity(FragmentActivity activity, int labelId, final float newQuantity, Integer position,
                                      GetProductListResponse.Product product, GetTempCartItemsResponse.CartItem cartItem,
                                      Integer unitId, Double price, Integer productId, boolean isFavourite, Boolean isSpecialPrice,
                                      GetProductDetailResponse.Result productDetail, LatestSpecialResponse.LatestSpecial latestSpecial,
                                      boolean isBuyIn, final AddToCartCallBack addToCartCallBack) {
        String message = activity.getString(labelId) + " " + productName(product, cartItem, productDetail, latestSpecial)
                + ": " + formatQuantity(newQuantity);
        showConfirmDialog(activity, activity.getString(R.string.app_name), message, new Runnable() {
            @Override
            public void run() {
                addToCartCallBack.productAddToCart(position, product, cartItem, unitId, price, newQuantity, productId,
                        isFavourite, isSpecialPrice, isBuyIn, latestSpecial);
            }
        });
    }

    /**
     * Quantity entry for a product, a cart row, a product detail or a latest special. The entered
     * quantity must be above zero and, but for a cart row, within the item's order limits (else
     * the limit is offered); it is handed to the callback with the item and the flags passed in.
     */
    public static void quantityValueDialog(FragmentActivity activity, Integer position, GetProductListResponse.Product product,
                                           GetTempCartItemsResponse.CartItem cartItem, Double price, Integer unitId, Integer productId,
                                           float quantity, GetProductDetailResponse.Result productDetail, LatestSpecialResponse.LatestSpecial latestSpecial,
                                           boolean flag, boolean isRecurringOrder, Boolean isSpecialPrice, GetCustomerFeatureResponse customerFeatures,
                                           ProductsAdapter productsAdapter, boolean stickyType, String userType, boolean isBuyIn,
                                           final QuantityCallBack quantityCallBack, int totalUnits) {
        float current = quantity;
        if (current <= 0) {
            if (cartItem != null) {
                current = cartItem.getQuantity();
            } else if (product != null) {
                current = product.getQuantity();
            } else if (productDetail != null && productDetail.getProduct() != null) {
                current = productDetail.getProduct().getQuantity();
            } else if (latestSpecial != null) {
                current = latestSpecial.getQuantity();
            }
        }

        final Dialog dialog = newDialog(activity, R.layout.dialog_quantity);
        TextView txtProductName = dialog.findViewById(R.id.txtProductName);
        final EditText etQuantity = dialog.findViewById(R.id.etQuantity);
        TextView txtQtyDecrease = dialog.findViewById(R.id.txtQtyDecrease);
        TextView txtQtyIncrease = dialog.findViewById(R.id.txtQtyIncrease);
        Button btnOk = dialog.findViewById(R.id.btnOk);
        Button btnCancel = dialog.findViewById(R.id.btnCancel);

        txtProductName.setText(productName(product, cartItem, productDetail, latestSpecial));
        etQuantity.setText(current > 0 ? formatQuantity(current) : "");

        txtQtyDecrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                float value = readQuantity(etQuantity) - 1;
                etQuantity.setText(formatQuantity(value > 0 ? value : 0));
            }
        });
        txtQtyIncrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etQuantity.setText(formatQuantity(readQuantity(etQuantity) + 1));
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                float value = readQuantity(etQuantity);
                if (value <= 0) {
                    Toast.makeText(activity, activity.getString(R.string.quantity_validation_non_zero), Toast.LENGTH_SHORT).show();
                    return;
                }
                dialog.dismiss();
                // The product takes the quantity added: callers refresh its row and word the
                // added message from it. A cart row keeps its own until the server takes it.
                AddToCartCallBack add = (p, item, row, u, pr, added, id, fav, sp, locked, special) -> {
                    if (product != null) {
                        product.setQuantity(added);
                    } else if (productDetail != null && productDetail.getProduct() != null) {
                        productDetail.getProduct().setQuantity(added);
                    } else if (latestSpecial != null) {
                        latestSpecial.setQuantity(added);
                    }
                    quantityCallBack.setValue(position, product, cartItem, unitId, price, added, productId,
                            flag, isSpecialPrice, isRecurringOrder, stickyType, isBuyIn);
                };
                // Outside the item's limits, where the customer's features set them, the allowed
                // quantity is offered and Yes adds it; the cart checks its own rows.
                GetCustomerFeatureResponse.CustomerFeatures features = cartItem == null && customerFeatures != null
                        && customerFeatures.getResult() != null ? customerFeatures.getResult().getCustomerFeatures() : null;
                Float max = maxOrderQuantity(product, null, productDetail, latestSpecial, unitId);
                Float min = minOrderQuantity(product, null, productDetail, latestSpecial, unitId);
                if (features != null && features.isMaxOQ() && max != null && max != 0 && value > max) {
                    setMaxOrderQuantity(activity, position, product, null, unitId, price, value, productId, false, isSpecialPrice,
                            null, productDetail, latestSpecial, true, productsAdapter, false, isBuyIn, add);
                } else if (features != null && features.isMOQ() && min != null && value < min) {
                    setMinOrderQuantity(activity, position, product, null, unitId, price, value, productId, false, isSpecialPrice,
                            null, productDetail, latestSpecial, true, productsAdapter, false, isBuyIn, add);
                } else {
                    add.productAddToCart(position, product, null, unitId, price, value, productId, false, isSpecialPrice, isBuyIn, latestSpecial);
                }
            }
        });
        btnCancel.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Same as the above without the unit count.
     */
    public static void quantityValueDialog(FragmentActivity activity, Integer position, GetProductListResponse.Product product,
                                           GetTempCartItemsResponse.CartItem cartItem, Double price, Integer unitId, Integer productId,
                                           float quantity, GetProductDetailResponse.Result productDetail, LatestSpecialResponse.LatestSpecial latestSpecial,
                                           boolean flag, boolean isRecurringOrder, Boolean isSpecialPrice, GetCustomerFeatureResponse customerFeatures,
                                           ProductsAdapter productsAdapter, boolean stickyType, String userType, boolean isBuyIn,
                                           final QuantityCallBack quantityCallBack) {
        quantityValueDialog(activity, position, product, cartItem, price, unitId, productId, quantity, productDetail, latestSpecial,
                flag, isRecurringOrder, isSpecialPrice, customerFeatures, productsAdapter, stickyType, userType, isBuyIn, quantityCallBack, 0);
    }

    /**
     * Quantity entry for a row of the recurring cart; works like quantityValueDialog.
     */
    public static void quantityValueRecurringDialog(FragmentActivity activity, Integer position, GetProductListResponse.Product product,
                                                    GetTempCartItemsResponse.CartItem cartItem, Double price, Integer unitId, Integer productId,
                                                    float quantity, GetProductDetailResponse.Result productDetail, LatestSpecialResponse.LatestSpecial latestSpecial,
                                                    boolean flag, boolean isRecurringOrder, Boolean isSpecialPrice, GetCustomerFeatureResponse customerFeatures,
                                                    ProductsAdapter productsAdapter, boolean stickyType, String userType, boolean isBuyIn,
                                                    final QuantityCallBack quantityCallBack, int totalUnits) {
        quantityValueDialog(activity, position, product, cartItem, price, unitId, productId, quantity, productDetail, latestSpecial,
                flag, isRecurringOrder, isSpecialPrice, customerFeatures, productsAdapter, stickyType, userType, isBuyIn, quantityCallBack, totalUnits);
    }

    private static float readQuantity(EditText etQuantity) {
        try {
            return Float.parseFloat(etQuantity.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Only part of the quantity is in stock: offers to add the stock on hand instead. Yes hands
     * the stock figure to the callback.
     */
    public static void showBackorderDialog(FragmentActivity activity, final String stockQuantity, final Callback callback) {
        final Dialog dialog = newDialog(activity, R.layout.dialog_backorder_stock);
        TextView txtMessage = dialog.findViewById(R.id.txt_backorder_message);
        Button btnYes = dialog.findViewById(R.id.btnYes);
        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        txtMessage.setText(activity.getString(R.string.backorder_stock_not_available) + " " + stockQuantity + " "
                + activity.getString(R.string.backorder_stock_not_available_part_2));
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callback.update(stockQuantity);
            }
        });
        btnCancel.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    public static void showNoStockAvailble(FragmentActivity activity) {
        DialogUtils.showDialog(activity, activity.getString(R.string.app_name), activity.getString(R.string.stock_not_available));
    }

    public static void showNoSeasonAvailble(FragmentActivity activity) {
        DialogUtils.showDialog(activity, activity.getString(R.string.app_name), activity.getString(R.string.season_not_available));
    }

    /**
     * Asks before deleting a cart row. The delete goes through the cart view that is given: a
     * recurring-order row (recurring id above 0) through deleteRecItem, others through deleteItem.
     */
    public static void DeleteItemConfirmationDialog(Context context, final Integer cartItemId, String productName,
                                                    final MyCartView myCartView, final SalesRepCartView salesRepCartView,
                                                    final Integer recurringId) {
        final Dialog dialog = newDialog(context, R.layout.delete_confirmation_dialog);
        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        Button btnContinue = dialog.findViewById(R.id.btnContinue);
        TextView txtLabel = dialog.findViewById(R.id.txtLabel);
        txtLabel.setText(context.getString(R.string.alert_product_delete) + (productName != null ? "\n" + productName : ""));
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (myCartView != null) {
                    if (recurringId != null && recurringId > 0) {
                        myCartView.deleteRecItem(recurringId);
                    } else {
                        myCartView.deleteItem(cartItemId);
                    }
                } else if (salesRepCartView != null) {
                    salesRepCartView.deleteItem(cartItemId);
                }
            }
        });
        btnCancel.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Applies a promo code to the cart through the ApplyCoupon endpoint. On success the callback
     * gets the discounted total and the discount; a failure shows the server's message.
     */
    public static void addPromoCode(final FragmentActivity activity, final CallBackPromo callBackPromo, final Integer cartId, final Double cartTotal) {
        final Dialog dialog = newDialog(activity, R.layout.dialog_add_promo);
        final EditText etPromoCode = dialog.findViewById(R.id.etPromoCode);
        Button btnApply = dialog.findViewById(R.id.btnApply);
        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = etPromoCode.getText().toString().trim();
                if (code.isEmpty()) {
                    etPromoCode.setError(activity.getString(R.string.enterpromo));
                    return;
                }
                if (!isOnline(activity)) {
                    Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_LONG).show();
                    return;
                }
                ApplyCouponPromo param = new ApplyCouponPromo();
                param.setCartID(cartId);
                param.setCoupon(code);
                param.setCustomerID(PreferenceHandler.readInteger(activity, PreferenceHandler.CUSTOMER_ID, 0));
                param.setUserID(PreferenceHandler.readInteger(activity, "USER_ID", 0));
                ApiEndpointInterface apiService = RetroUtils.getHostAdapter(activity, "https://api.shop.example/app").create(ApiEndpointInterface.class);
                apiService.applyCoupn(param, new retrofit.Callback<ApplyPromoCodeResponse>() {
                    @Override
                    public void success(ApplyPromoCodeResponse response, Response r) {
                        if (response.getResult() != null && response.getResult().getTotalAmountWithDiscount() != null) {
                            Double total = response.getResult().getCartTotal() != null ? response.getResult().getCartTotal() : cartTotal;
                            Double discounted = response.getResult().getTotalAmountWithDiscount();
                            dialog.dismiss();
                            callBackPromo.update(discounted, total != null ? total - discounted : 0.0);
                        } else {
                            String message = response.getResult() != null && response.getResult().getMessage() != null
                                    ? response.getResult().getMessage() : response.getMessage();
                            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        Toast.makeText(activity, activity.getString(R.string.server_error), Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callBackPromo.onCancelListener();
            }
        });
        dialog.show();
    }

    /**
     * Lists the addresses; OK hands the checked address id and its first line to the callback.
     */
    public static void addressListDialog(final Activity activity, final GetAddressListAdapter adapter, final CallBackAddressID callBackAddressID) {
        final Dialog dialog = newDialog(activity, R.layout.dialog_address);
        RecyclerView addressRvList = dialog.findViewById(R.id.addressRvList);
        addressRvList.setLayoutManager(new LinearLayoutManager(activity));
        addressRvList.setAdapter(adapter);
        Button btnOk = dialog.findViewById(R.id.btnOk);
        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int selected = adapter.getmSelectedPosition();
                if (selected < 0) {
                    Toast.makeText(activity, activity.getString(R.string.select_address), Toast.LENGTH_SHORT).show();
                    return;
                }
                dialog.dismiss();
                callBackAddressID.update(adapter.getItemId(selected), adapter.getItemName(selected));
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callBackAddressID.onCancelListener();
            }
        });
        // A new address is added over the main screen, which AddAddressFragment reports back to.
        Button btnAdd = dialog.findViewById(R.id.btnAdd);
        btnAdd.setVisibility(activity instanceof MainActivity ? View.VISIBLE : View.GONE);
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ((MainActivity) activity).getSupportFragmentManager().beginTransaction()
                        .add(R.id.activity_main_container_frame, new AddAddressFragment(), "AddAddressFragment")
                        .addToBackStack("AddAddressFragment").commitAllowingStateLoss();
            }
        });
        dialog.show();
    }

    /**
     * Pickup points as delivery addresses, so both can be listed by the address dialog.
     */
    public static List<GetCustomerAddressesResponse.Result> convertToDeliveryAddressModel(List<GetPickupAddressResponse.Pickup> pickups) {
        List<GetCustomerAddressesResponse.Result> addresses = new ArrayList<>();
        if (pickups == null) {
            return addresses;
        }
        GetCustomerAddressesResponse response = new GetCustomerAddressesResponse();
        for (GetPickupAddressResponse.Pickup pickup : pickups) {
            GetCustomerAddressesResponse.Result address = response.new Result();
            address.setAddressId(pickup.getiD());
            address.setAddress1(pickup.getPickupName());
            address.setAddress2(pickup.getPickupAddress());
            addresses.add(address);
        }
        return addresses;
    }

    /**
     * Lists the buy-in products of the cart; Continue places the order.
     */
    public static void butInProductDialog(FragmentActivity activity, ArrayList<String> productNames, final PlaceOrderCallBack placeOrderCallBack) {
        final Dialog dialog = newDialog(activity, R.layout.dialog_buy_in);
        TextView txtMessage = dialog.findViewById(R.id.txtMessage);
        Button btnContinue = dialog.findViewById(R.id.btnContinue);
        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        StringBuilder message = new StringBuilder(activity.getString(R.string.buy_in_message));
        for (String name : productNames) {
            message.append("\n").append(name);
        }
        txtMessage.setText(message.toString());
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                placeOrderCallBack.placeOrder();
            }
        });
        btnCancel.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Confirms the chosen delivery date. Yes stores a date written "MMMM dd, yyyy" or "EEEE, dd
     * MMMM" under KEY_DELIVERY_DATE in the form the order, the checkout and the plan read, then
     * hands back the date as shown, its day name (e.g. "Monday") and the date again.
     */
    public static void confirmDate(FragmentActivity activity, final String date, final DateCallBack dateCallBack) {
        showConfirmDialog(activity, activity.getString(R.string.heading_delivery_date),
                activity.getString(R.string.txt_selected_date) + " " + date, new Runnable() {
                    @Override
                    public void run() {
                        try {
                            PreferenceHandler.writeString(activity, PreferenceHandler.KEY_DELIVERY_DATE,
                                    new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(day(date)));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        dateCallBack.update(date, dayName(date), date);
                    }
                });
    }

    /**
     * The day of a date written "MMMM dd, yyyy", or of one written "EEEE, dd MMMM" (the latest
     * specials' picker) the next such day from today.
     */
    private static Date day(String date) throws ParseException {
        Date day = new SimpleDateFormat("MMMM dd, yyyy").parse(date, new ParsePosition(0));
        if (day != null) {
            return day;
        }
        Calendar next = Calendar.getInstance();
        next.setTime(new SimpleDateFormat("EEEE, dd MMMM").parse(date));
        next.set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR));
        if (next.getTimeInMillis() < System.currentTimeMillis() - 24 * 60 * 60 * 1000L) {
            next.add(Calendar.YEAR, 1);
        }
        return next.getTime();
    }

    /**
     * Day name of a date written "MMMM dd, yyyy" or "EEEE, dd MMMM".
     */
    private static String dayName(String date) {
        try {
            return new SimpleDateFormat("EEEE", Locale.ENGLISH).format(new SimpleDateFormat("MMMM dd, yyyy", Locale.ENGLISH).parse(date));
        } catch (ParseException e) {
            int comma = date.indexOf(',');
            return comma > 0 ? date.substring(0, comma) : date;
        }
    }

    /**
     * Comment line for the sales rep's order. Send hands the comment, the customer and the
     * "important" flag to the callback; Cancel calls onCancelListener.
     */
    public static void addCommentsToOrderDialog(final FragmentActivity activity, SalesRepSideListFragment fragment, final Integer customerId,
                                                final CommentLineCallBack commentLineCallBack) {
        final Dialog dialog = newDialog(activity, R.layout.dialog_add_order_comment);
        final EditText etCustomerComment = dialog.findViewById(R.id.etCustomerComment);
        final CheckBox checkbox = dialog.findViewById(R.id.checkbox);
        Button btnSend = dialog.findViewById(R.id.btnSend);
        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String comment = etCustomerComment.getText().toString().trim();
                if (comment.isEmpty()) {
                    etCustomerComment.setError(activity.getString(R.string.error_comment_empty));
                    return;
                }
                dialog.dismiss();
                commentLineCallBack.onSendListener(comment, customerId, false, checkbox.isChecked(), "");
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                commentLineCallBack.onCancelListener();
            }
        });
        dialog.show();
    }

    /**
     * New comment for a customer or one of its products; Send adds it through the presenter.
     */
    public static void addCustomerComment(final FragmentActivity activity, final GetCustomerCommentPresentor presentor, final Integer customerId,
                                          final int productId, final boolean isProduct) {
        final Dialog dialog = newDialog(activity, R.layout.dialog_add_customer_comment);
        final EditText etCustomerComment = dialog.findViewById(R.id.etCustomerComment);
        Button btnSend = dialog.findViewById(R.id.btnSend);
        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String comment = etCustomerComment.getText().toString().trim();
                if (comment.isEmpty()) {
                    etCustomerComment.setError(activity.getString(R.string.error_comment_empty));
                    return;
                }
                dialog.dismiss();
                presentor.addCustomerComment(comment, customerId, productId, isProduct);
            }
        });
        btnCancel.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * The selected customer's details and balances for the sales rep. Closing it resets the
     * side list's highlight.
     */
    public static void customerProfileDialog(FragmentActivity activity, String alphaCode, String repCustomer, String name, String abn,
                                             String address1, String address2, String suburb, String postCode, String contactName,
                                             String phone1, String phone2, String fax, String email, String salesManCode,
                                             String creditLimit, String priceCode, Double thirtyDaysBal, Double sixtyDaysBal,
                                             Double ninetyDaysBal, Double oneTwentyDaysBal, Double oneFiftyDaysBal, Double overDueBal,
                                             Double balance, AllFeaturesResponse allFeaturesResponse, final SalesRepSideListFragment fragment,
                                             boolean debtorOnHold) {
        final Dialog dialog = newDialog(activity, R.layout.dialog_customer_info);
        setText(dialog, R.id.txtAlphaCode, alphaCode);
        setText(dialog, R.id.txtRepName, repCustomer);
        setText(dialog, R.id.txtCustomerName, name);
        setText(dialog, R.id.txtAbn, abn);
        setText(dialog, R.id.txtAddress1, address1);
        setText(dialog, R.id.txtAddress2, address2);
        setText(dialog, R.id.txtSuburb, suburb);
        setText(dialog, R.id.txtPostCode, postCode);
        setText(dialog, R.id.txtContactname, contactName);
        setText(dialog, R.id.txtPhone1, phone1);
        setText(dialog, R.id.txtPhone2, phone2);
        setText(dialog, R.id.txtFax, fax);
        setText(dialog, R.id.txtEmail, email);
        setText(dialog, R.id.txtSalesCode, salesManCode);
        setText(dialog, R.id.txtCreditLimit, creditLimit);
        setText(dialog, R.id.txtPriceCode, priceCode);
        setAmount(activity, dialog, R.id.txtThirtyDaysBal, thirtyDaysBal);
        setAmount(activity, dialog, R.id.txtSixtyDaysBal, sixtyDaysBal);
        setAmount(activity, dialog, R.id.txtNinetyDaysBal, ninetyDaysBal);
        setAmount(activity, dialog, R.id.txtoneTwentyDaysBal, oneTwentyDaysBal);
        setAmount(activity, dialog, R.id.txtonefiftyDaysBal, oneFiftyDaysBal);
        setAmount(activity, dialog, R.id.txtOverDueBal, overDueBal);
        setAmount(activity, dialog, R.id.txtBalance, balance);
        TextView txtMessage = dialog.findViewById(R.id.txtMessage);
        txtMessage.setText(debtorOnHold ? activity.getString(R.string.account_on_hold) : "");
        txtMessage.setVisibility(debtorOnHold ? View.VISIBLE : View.GONE);
        Button btnOk = dialog.findViewById(R.id.btnOk);
        btnOk.setOnClickListener(v -> dialog.dismiss());
        dialog.setOnDismissListener(d -> fragment.onChangeColorListerner());
        dialog.show();
    }

    private static void setText(Dialog dialog, int id, String value) {
        TextView textView = dialog.findViewById(id);
        textView.setText(value != null && !value.trim().isEmpty() ? value.trim() : "N/A");
    }

    private static void setAmount(Context context, Dialog dialog, int id, Double value) {
        TextView textView = dialog.findViewById(id);
        textView.setText(context.getString(R.string.title_currency) + Utilities.getFormatedNumber("" + (value != null ? value : 0.0)));
    }

    /**
     * The customer's account balances, terms and days overdue.
     */
    public static void showAccountDetailsDialog(FragmentActivity activity, ProfileResponse.Result result) {
        final Dialog dialog = newDialog(activity, R.layout.dialog_acount_detail);
        if (result != null) {
            setAmount(activity, dialog, R.id.txtBalance, result.getCurrentBalance());
            setAmount(activity, dialog, R.id.txtThirtyDaysBal, result.getBal30Days());
            setAmount(activity, dialog, R.id.txtSixtyDaysBal, result.getBal60Days());
            setAmount(activity, dialog, R.id.txtNinetyDaysBal, result.getBal90Days());
            setAmount(activity, dialog, R.id.txtoneTwentyDaysBal, result.getBal120PlusDays());
            setAmount(activity, dialog, R.id.txt_total_owing, result.getTotalBalance());
            setText(dialog, R.id.txt_days_overdue, result.getDaysOverdue() != null ? "" + result.getDaysOverdue() : null);
            setText(dialog, R.id.txt_terms, result.getTerms());
        }
        Button btnOk = dialog.findViewById(R.id.btnOk);
        btnOk.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * The customer's contacts; a row's actions are handled by ContactDetailsAdapter.
     */
    public static void showContactDetailsDialog(FragmentActivity activity, List<GetCustomerFeatureResponse.ContactDetail> contactDetails,
                                                ProfileView profileView) {
        final Dialog dialog = newDialog(activity, R.layout.dialog_contact_details);
        RecyclerView contactDetailsRvList = dialog.findViewById(R.id.contactDetailsRvList);
        contactDetailsRvList.setLayoutManager(new LinearLayoutManager(activity));
        contactDetailsRvList.setAdapter(new ContactDetailsAdapter(activity, contactDetails, profileView, dialog));
        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Name prompt for a new favourite/pantry list; Save hands the name to the callback.
     */
    public static void showAddFavListDialog(FragmentActivity activity, boolean isCancelButtonVisible, final Callback callback) {
        showFavListNameDialog(activity, activity.getString(R.string.add_fav_list), "", isCancelButtonVisible, callback);
    }

    /**
     * Same name prompt, opened when the customer has no list yet.
     */
    public static void showAddFavListDialogOnNoFavourite(FragmentActivity activity, boolean isCancelButtonVisible, final Callback callback) {
        showFavListNameDialog(activity, activity.getString(R.string.hint_no_fav_list), "", isCancelButtonVisible, callback);
    }

    /**
     * Name prompt for a copy of the current list, filled with the given name.
     */
    public static void showCopyFavListDialog(FragmentActivity activity, AllFeaturesResponse allFeaturesResponse, String name, final Callback callback) {
        boolean nonFood = allFeaturesResponse != null && allFeaturesResponse.getResult() != null
                && allFeaturesResponse.getResult().getNonFoodVersion() != null && allFeaturesResponse.getResult().getNonFoodVersion();
        showFavListNameDialog(activity, activity.getString(nonFood ? R.string.copy_fav : R.string.copy_pantry), name, true, callback);
    }

    private static void showFavListNameDialog(final FragmentActivity activity, String title, String name, boolean isCancelButtonVisible,
                                              final Callback callback) {
        final Dialog dialog = newDialog(activity, R.layout.dialog_add_to_fav);
        TextView txtTitle = dialog.findViewById(R.id.txtTitle);
        final EditText etFavlistName = dialog.findViewById(R.id.etFavlistName);
        Button btnSend = dialog.findViewById(R.id.btnSend);
        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        txtTitle.setText(title);
        etFavlistName.setText(name != null ? name : "");
        btnCancel.setVisibility(isCancelButtonVisible ? View.VISIBLE : View.GONE);
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String listName = etFavlistName.getText().toString().trim();
                if (listName.isEmpty()) {
                    etFavlistName.setError(activity.getString(R.string.enter_name_fav));
                    return;
                }
                dialog.dismiss();
                callback.update(listName);
            }
        });
        btnCancel.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Pick one of the customer's lists for a product. Add hands the checked row (-1 when none)
     * and the dialog to the callback, which closes it.
     */
    public static void showAddToFavListLatestDialog(Activity activity, final AllFavouriteListAdapter adapter, final Integer productId,
                                                    ProductListView productListView, LatestSpecialView latestSpecialView,
                                                    final AddFavItemCallBack addFavItemCallBack) {
        final Dialog dialog = newDialog(activity, R.layout.dialog_favlist);
        TextView txtTitle = dialog.findViewById(R.id.txtTitle);
        txtTitle.setText(activity.getString(R.string.select_fav_list));
        RecyclerView rvFavList = dialog.findViewById(R.id.rvFavList);
        rvFavList.setLayoutManager(new LinearLayoutManager(activity));
        rvFavList.setAdapter(adapter);
        Button btnOk = dialog.findViewById(R.id.btnOk);
        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addFavItemCallBack.addItemCart(adapter, adapter.getmSelectedPosition(), productId, dialog);
            }
        });
        btnCancel.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Lists the favourite lists; tapping a row is handled by the adapter, which closes the dialog.
     */
    public static void showFavListDialog(FragmentActivity activity, ShowFavouriteListAdapter adapter, AddFavItemCallBack addFavItemCallBack) {
        Dialog dialog = listDialog(activity, activity.getString(R.string.select_fav_list), adapter);
        adapter.passDialog(dialog);
        dialog.show();
    }

    /**
     * Lists the filters; tapping a row is handled by the adapter, which closes the dialog.
     */
    public static void showFilterListDialog(FragmentActivity activity, ShowFilterAdapter adapter, AddFavItemCallBack addFavItemCallBack) {
        Dialog dialog = listDialog(activity, activity.getString(R.string.filter), adapter);
        adapter.passDialog(dialog);
        dialog.show();
    }

    /**
     * Lists the orders to track; tapping a row is handled by the adapter, which closes the dialog.
     */
    public static void showOrderHistoryListDialog(FragmentActivity activity, ShowOrderHistoryList adapter, AddFavItemCallBack addFavItemCallBack) {
        Dialog dialog = listDialog(activity, activity.getString(R.string.order_history_title), adapter);
        adapter.passDialog(dialog);
        dialog.show();
    }

    private static Dialog listDialog(Context context, String title, RecyclerView.Adapter<?> adapter) {
        final Dialog dialog = newDialog(context, R.layout.dialog_favlist);
        TextView txtTitle = dialog.findViewById(R.id.txtTitle);
        txtTitle.setText(title);
        RecyclerView rvFavList = dialog.findViewById(R.id.rvFavList);
        rvFavList.setLayoutManager(new LinearLayoutManager(context));
        rvFavList.setAdapter(adapter);
        Button btnOk = dialog.findViewById(R.id.btnOk);
        btnOk.setVisibility(View.GONE);
        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(v -> dialog.dismiss());
        return dialog;
    }

    /**
     * Saved order options: amend reloads it into the pantry list, delete is confirmed by the
     * caller's callback.
     */
    public static void showAmendAndDeleteSavedOrderDialog(FragmentActivity activity, final PantryListFragment fragment,
                                                          final DeleteSavedOrderCallBack deleteSavedOrderCallBack) {
        final Dialog dialog = newDialog(activity, R.layout.dialog_saved_order);
        TextView txtAmendOrder = dialog.findViewById(R.id.txtAmendOrder);
        TextView txtDeleteOrder = dialog.findViewById(R.id.txtDeleteOrder);
        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        txtAmendOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                fragment.amendSavedOrder();
            }
        });
        txtDeleteOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                deleteSavedOrderCallBack.update();
            }
        });
        btnCancel.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * External document number for the sales rep's order; it is stored under KEY_EXTERNAL_DOC
     * (placing the order sends it) and reported to the callback.
     */
    public static void showExternalDocDialog(final FragmentActivity activity, final ExternalDocCallBack externalDocCallBack) {
        storedValueDialog(activity, R.layout.dialog_external_doc, R.id.etExternalDoc, PreferenceHandler.KEY_EXTERNAL_DOC,
                externalDocCallBack::valueChange);
    }

    /**
     * Packing sequence for the sales rep's order; it is stored under KEY_PACKING_SEQ and reported
     * to the callback. Placing the order (MyCartPresentorImpl.placeOrder) sends the stored one.
     */
    public static void showPackingSeqDialog(final FragmentActivity activity, final PackingSeqCallBack packingSeqCallBack) {
        storedValueDialog(activity, R.layout.dialog_packing_seq, R.id.etPackingSeq, PreferenceHandler.KEY_PACKING_SEQ,
                packingSeqCallBack::changePackingSeqValue);
    }

    /**
     * One text value kept in the preferences under key: the field starts with the stored value,
     * OK stores the trimmed text and reports it.
     */
    private static void storedValueDialog(final Context context, int layout, int fieldId, final String key,
                                          final java.util.function.Consumer<String> onValue) {
        final Dialog dialog = newDialog(context, layout);
        final EditText field = dialog.findViewById(fieldId);
        field.setText(PreferenceHandler.readString(context, key, ""));
        Button btnOk = dialog.findViewById(R.id.btnOk);
        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        btnOk.setOnClickListener(v -> {
            String value = field.getText().toString().trim();
            PreferenceHandler.writeString(context, key, value);
            dialog.dismiss();
            onValue.accept(value);
        });
        btnCancel.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Purchase order number before placing the order; OK with a number calls update, Skip (or
     * OK with nothing entered) calls skip.
     */
    public static void showPurchaceOrderDialog(FragmentActivity activity, final CallbackOrderNumber callbackOrderNumber) {
        final Dialog dialog = newDialog(activity, R.layout.dialog_order_number);
        TextInputLayout textInputOrderNUmber = dialog.findViewById(R.id.textInputOrderNUmber);
        final EditText etOrderNumber = textInputOrderNUmber.getEditText();
        Button btnOk = dialog.findViewById(R.id.btnOk);
        Button btnSkip = dialog.findViewById(R.id.btnSkip);
        dialog.setCancelable(false);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String number = etOrderNumber != null ? etOrderNumber.getText().toString().trim() : "";
                dialog.dismiss();
                if (number.isEmpty()) {
                    callbackOrderNumber.skip();
                } else {
                    callbackOrderNumber.update(number);
                }
            }
        });
        btnSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callbackOrderNumber.skip();
            }
        });
        dialog.show();
    }

    /**
     * Free-text request for a product the customer can't find; Submit hands it to the callback.
     */
    public static void showSplProductReqDialog(final FragmentActivity activity, final SpecialProdReqCallBack specialProdReqCallBack) {
        final Dialog dialog = newDialog(activity, R.layout.dialog_spl_product_req);
        final EditText etProductReq = dialog.findViewById(R.id.etProductReq);
        Button btnSubmit = dialog.findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String request = etProductReq.getText().toString().trim();
                if (request.isEmpty()) {
                    etProductReq.setError(activity.getString(R.string.enter_prod_req));
                    return;
                }
                dialog.dismiss();
                specialProdReqCallBack.sendRequestListener(request);
            }
        });
        dialog.show();
    }

    /**
     * Shows a product image; the cross closes it.
     */
    public static void showImagePopDialog(Context context, String imageUrl) {
        final Dialog dialog = newDialog(context, R.layout.dialog_image_pop_up);
        ImageView imgProduct = dialog.findViewById(R.id.imgProduct);
        ImageView cross = dialog.findViewById(R.id.cross);
        cross.setOnClickListener(v -> dialog.dismiss());
        if (imageUrl != null && !imageUrl.isEmpty()) {
            Picasso.with(context).load(imageUrl).into(imgProduct);
        }
        dialog.show();
    }

    /**
     * Price entry for a special price, filled with the current price. Apply hands the product,
     * unit, new price, product code and units per pack on; Cancel calls changeBackground.
     */
    public static void specialPriceApplyDialog(final FragmentActivity activity, final Integer productId, final Integer uomId, Double price,
                                               final String productCode, final Float quantityPerUnit, final Boolean isInCart,
                                               final ChangeSpecialPriceCallBack changeSpecialPriceCallBack) {
        final Dialog dialog = newDialog(activity, R.layout.dialog_special_price_apply);
        TextView txtProductName = dialog.findViewById(R.id.txtProductName);
        txtProductName.setText(productCode != null ? productCode : "");
        final EditText etEnterPrice = dialog.findViewById(R.id.etEnterPrice);
        etEnterPrice.setText(price != null ? String.valueOf(price) : "");
        Button btnApply = dialog.findViewById(R.id.btnApply);
        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Double newPrice;
                try {
                    newPrice = Double.parseDouble(etEnterPrice.getText().toString().trim());
                } catch (NumberFormatException e) {
                    etEnterPrice.setError(activity.getString(R.string.hint_enter_price));
                    return;
                }
                dialog.dismiss();
                changeSpecialPriceCallBack.changePriceData(productId, uomId, newPrice, productCode, quantityPerUnit,
                        isInCart != null && isInCart, false);
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                changeSpecialPriceCallBack.changeBackground();
            }
        });
        dialog.show();
    }

    /**
     * Asks whether the special price is for this order only or always; either choice hands the
     * price on, with the choice as the fifth argument.
     */
    public static void specialPriceDialog(FragmentActivity activity, final int productId, final int uomId, final Double price, String productCode,
                                          boolean isInCart, final Float quantityPerUnit, final boolean isSpecial,
                                          final AddSpeciallPriceCallBack addSpeciallPriceCallBack) {
        final Dialog dialog = newDialog(activity, R.layout.dialog_special_price);
        TextView txtPrice = dialog.findViewById(R.id.txtPrice);
        txtPrice.setText(activity.getString(R.string.title_currency) + (price != null ? Utilities.getFormatedNumber("" + price) : ""));
        Button btnThisOrder = dialog.findViewById(R.id.btnThisOrder);
        Button btnApply = dialog.findViewById(R.id.btnApply);
        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        btnThisOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                addSpeciallPriceCallBack.changePriceProduct(uomId, productId, price, quantityPerUnit, false, isSpecial);
            }
        });
        btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                addSpeciallPriceCallBack.changePriceProduct(uomId, productId, price, quantityPerUnit, true, isSpecial);
            }
        });
        btnCancel.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Price information of the selected product for the sales rep. Apply passes a new price on
     * (not below cost unless selling below cost is allowed); Cancel calls onCancelListener.
     */
    public static void priceInformationDialog(final FragmentActivity activity, Double price, Float companyPrice, String productName,
                                              final Integer productId, final Integer selectedUom, final Float selectedQtyPerUnit,
                                              final Float costPrice, final boolean isSellBelowCost, SalesRepSideListFragment fragment,
                                              AllFeaturesResponse allFeaturesResponse, final UpdatePriceInfoCallBack updatePriceInfoCallBack) {
        final Dialog dialog = newDialog(activity, R.layout.dialog_price_info);
        setText(dialog, R.id.txtProductName, productName);
        setAmount(activity, dialog, R.id.txtPrice, price);
        setAmount(activity, dialog, R.id.txtCustomerPrice, companyPrice != null ? companyPrice.doubleValue() : null);
        setAmount(activity, dialog, R.id.txtCostPrice, costPrice != null ? costPrice.doubleValue() : null);
        final EditText etChangePrice = dialog.findViewById(R.id.etChangePrice);
        etChangePrice.setText(price != null ? String.valueOf(price) : "");
        Button btnApply = dialog.findViewById(R.id.btnApply);
        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Double newPrice;
                try {
                    newPrice = Double.parseDouble(etChangePrice.getText().toString().trim());
                } catch (NumberFormatException e) {
                    etChangePrice.setError(activity.getString(R.string.hint_enter_price));
                    return;
                }
                if (!isSellBelowCost && costPrice != null && newPrice < costPrice) {
                    etChangePrice.setError(activity.getString(R.string.less_spl_price));
                    return;
                }
                dialog.dismiss();
                updatePriceInfoCallBack.onApplyListener(selectedUom, newPrice, productId, selectedQtyPerUnit);
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                updatePriceInfoCallBack.onCancelListener();
            }
        });
        dialog.show();
    }

    /**
     * Warehouse stock of the selected product; closing it resets the side list's highlight.
     */
    public static void wareHouseItemAvailabilityDialog(Activity activity, GetWareHouseProductListAdapter adapter, String productName,
                                                       final SideViewInfoView sideViewInfoView) {
        final Dialog dialog = newDialog(activity, R.layout.dialog_item_availability);
        setText(dialog, R.id.txtProductName, productName);
        RecyclerView rvWareHouseList = dialog.findViewById(R.id.rvWareHouseList);
        rvWareHouseList.setLayoutManager(new LinearLayoutManager(activity));
        rvWareHouseList.setAdapter(adapter);
        Button btnOk = dialog.findViewById(R.id.btnOk);
        btnOk.setOnClickListener(v -> dialog.dismiss());
        dialog.setOnDismissListener(d -> sideViewInfoView.changeItemAvailBackgroundChange());
        dialog.show();
    }

    /**
     * Suggested products for the cart. Add puts the checked ones into the cart through the
     * presenter and then calls update; Skip calls onCancelListener.
     */
    public static void suggestionListDialog(Activity activity, final CallBackAddressID callBackAddressID, GetSuggestionsReponse suggestions,
                                            final MyCartPresentorImpl myCartPresentor) {
        final List<GetSuggestionsReponse.Special> specials = suggestions.getResult() != null && suggestions.getResult().getSpecials() != null
                ? suggestions.getResult().getSpecials() : new ArrayList<GetSuggestionsReponse.Special>();
        final List<GetSuggestionsReponse.Special> suggestiveItems = suggestions.getResult() != null && suggestions.getResult().getSuggestiveItems() != null
                ? suggestions.getResult().getSuggestiveItems() : new ArrayList<GetSuggestionsReponse.Special>();
        final Dialog dialog = newDialog(activity, R.layout.dialog_suggestive_products);
        RecyclerView rvList = dialog.findViewById(R.id.rvList);
        rvList.setLayoutManager(new LinearLayoutManager(activity));
        rvList.setAdapter(new GetSuggestiveProductAdapter(activity, specials));
        RecyclerView rvProductList = dialog.findViewById(R.id.rvProductList);
        rvProductList.setLayoutManager(new LinearLayoutManager(activity));
        rvProductList.setAdapter(new GetSuggestiveProductAdapter(activity, suggestiveItems));
        Button btnAdd = dialog.findViewById(R.id.btnOk);
        Button btnSkip = dialog.findViewById(R.id.btnSkip);
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                myCartPresentor.addSuggestiveItesmToCart(specials, suggestiveItems, new MyCartPresentor.OnUpdateCartItem() {
                    @Override
                    public void onUpdateItem() {
                        callBackAddressID.update(0, null);
                    }

                    @Override
                    public void onUpdateFailCartItem(String response) {
                        Toast.makeText(activity, response, Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
        btnSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callBackAddressID.onCancelListener();
            }
        });
        dialog.show();
    }
}
