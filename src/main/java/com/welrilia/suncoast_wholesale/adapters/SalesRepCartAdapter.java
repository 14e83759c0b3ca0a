/*
 * Binds temporary-cart items to rows with code, name, stock, quantity, unit, unit price and
 * amount, and reports every user change to the SalesRepCartView. Each bind reads the feature
 * settings from shared preferences, so a change in them takes effect the next time a row is bound.
 * Quantity is changed either through a popup opened from txtQty or inline through etQuantity and
 * the keyboard Done action, depending on the quantity-popup flag. Unit changes use a hidden
 * spinner that stores the selected unit index. The adapter edits the items in the shared results
 * list in place, then sends them through updateCartProductItem, which adds the price and special
 * flag for the selected unit.
 */
package com.welrilia.suncoast_wholesale.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.model.AllFeaturesResponse;
import com.welrilia.suncoast_wholesale.model.GetCustomerFeatureResponse;
import com.welrilia.suncoast_wholesale.model.GetTempCartItemsResponse;
import com.welrilia.suncoast_wholesale.utils.CommonUtils;
import com.welrilia.suncoast_wholesale.utils.InputFilterDecimal;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.utils.Utilities;
import com.welrilia.suncoast_wholesale.view.SalesRepCartView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Sales Rep adapter for Cart listing
 */

public class SalesRepCartAdapter extends RecyclerView.Adapter<SalesRepCartAdapter.ViewHolder> {
    /**
     * Used for inflating rows, resolving colours and strings, and reading shared preferences.
     */
    private Context mContext;
    /**
     * Loaded once in the constructor and shared by every row, both as the spinner background and
     * as the end icon on txtUom.
     */
    private Drawable arrowDrawable;
    /**
     * Reassigned at the start of every bind. The currency lookups in setDynamicUomList and the
     * unit click handler read this field, so they assume a bind has already stored a non-null
     * value with a non-null result.
     */
    private AllFeaturesResponse allFeaturesResponse;
    /**
     * Receives every row event: comments, pantry toggles, quantity and unit updates, deletes, and
     * per-bind data.
     */
    private SalesRepCartView mSalesRepCartView;
    /**
     * Passed to updateCartValue by notifyQuantityChanged.
     */
    private ArrayList<Double> productPrices = new ArrayList<>();
    /**
     * Set by addLoadingFooter and cleared by removeLoadingFooter, which addItem also calls.
     */
    private boolean isLoading;
    private boolean isShowDatePicker;
    private boolean productDateNotShown = true;
    /**
     * The caller's list is stored by reference. addItem, removeItem, notifyQuantityChanged and the
     * row listeners therefore change the caller's list too.
     */
    private List<GetTempCartItemsResponse.CartItem> results;

    /**
     * Constructor for Sales Rep adapter class
     *
     * @param mContext         context
     * @param results          list of cart items
     * @param salesRepCartView view receiving cart callbacks
     */
    public SalesRepCartAdapter(Context mContext, List<GetTempCartItemsResponse.CartItem> results, SalesRepCartView salesRepCartView) {
        this.mContext = mContext;
        this.results = results;
        this.mSalesRepCartView = salesRepCartView;
        // Resolved before any ViewHolder exists, because the ViewHolder constructor uses it as the
        // spinner background.
        arrowDrawable = AppCompatResources.getDrawable(mContext, R.drawable.ic_arrow_down);
    }

    /**
     * Method to add cart items in adapter.
     *
     * @param list   list of cart items.
     */
    public void addItem(List<GetTempCartItemsResponse.CartItem> list) {
        // Clears the loading flag before the new items are appended.
        removeLoadingFooter();
        results.addAll(list);
        // Marks every row from 0 to the new size as changed rather than reporting an insertion.
        notifyItemRangeChanged(0, getItemCount());
    }

    /**
     * Removes the first entry equal to the given item. If no entry matches, the list is unchanged
     * but the whole list is still refreshed.
     */
    public void removeItem(GetTempCartItemsResponse.CartItem cartItem) {
        results.remove(cartItem);
        notifyDataSetChanged();
    }

    @Override
    public SalesRepCartAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent, because the RecyclerView adds the row view
        // itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.frag_salesrep_cart_inflated, parent, false);
        return new SalesRepCartAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Can be null. Only the quantity-popup checks below test for null; the currency reads
        // further down need it to be present.
        allFeaturesResponse = (AllFeaturesResponse) Utilities.getInstance(mContext).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_FEATURE);
        holder.txtCode.setText(results.get(position).getProductCode());
        holder.txtDescription.setText(results.get(position).getProductName());
        // Stock is shown as a whole number through Math.round, so 12.5 shows as 13 and 12.4 as 12.
        holder.txtStock.setText(String.valueOf(Math.round(results.get(position).getStockQuantity())));
        // The colour set here is overwritten by isCountryWideReward further down, which writes the
        // same TextView's colour. The later call decides what shows.
        setInLineCode(holder.txtDescription,results.get(holder.getAdapterPosition()).isStatusIN());

        //set Quantity(Text/Edit(default))
        if (results.get(position).getQuantity() == 0) {
            results.get(position).setQuantity(1f);
        }
        // When the popup flag is on, a read-only txtQty opens the popup. Otherwise etQuantity is
        // edited inline. Only one of the two is visible.
        if (allFeaturesResponse != null && allFeaturesResponse.getResult() != null && allFeaturesResponse.getResult().isShowQuantityPopup()) {
            holder.txtQty.setVisibility(View.VISIBLE);
            holder.etQuantity.setVisibility(View.GONE);
            holder.txtQty.setText(String.valueOf(Utilities.roundTwoFloat(results.get(position).getQuantity())));
        } else {
            // The filter is reapplied on every bind because holders are reused across positions.
            holder.etQuantity.setFilters(new InputFilter[]{new InputFilterDecimal(5, 2)});
            holder.etQuantity.setVisibility(View.VISIBLE);
            holder.txtQty.setVisibility(View.GONE);
            holder.etQuantity.setText(String.valueOf(Utilities.roundTwoFloat(results.get(position).getQuantity())));
        }
        // Unlike the feature object above, this value is used without a null check, so the
        // customer feature entry and its result must exist in preferences.
        final GetCustomerFeatureResponse mCustomerFeatureResponse = (GetCustomerFeatureResponse) Utilities.getInstance(mContext).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_CUSTOMER_FAETURE);

        // Chooses between one price from getPrices() and the per-unit list handled by
        // setDynamicUomList.
        boolean dynamicUOM = mCustomerFeatureResponse.getResult().getCustomerFeatures().isDynamicUOM();

        //Unit Price
        if (!dynamicUOM) {
            // Special wins over promotional. Special gives red_bright, promotional alone gives
            // promotion_color, and neither gives the default list colour.
            holder.txtUnitPrice.setTextColor(ContextCompat.getColor(mContext, results.get(position).getPrices().isPromotional() || results.get(position).getPrices().isSpecial() ? results.get(position).getPrices().isSpecial() ? R.color.red_bright : R.color.promotion_color : R.color.sales_rep_product_list_color));
            // Copies the special flag from the price block onto the item itself.
            results.get(position).setSpecial(results.get(position).getPrices().isSpecial());
            // A non-zero price shows as currency followed by the rounded price. A price of exactly
            // 0 shows the market-price label, a space, and the currency.
            holder.txtUnitPrice.setText(results.get(position).getPrices().getPrice() != 0 ? String.valueOf(allFeaturesResponse.getResult().getCurrency() + Utilities.round(results.get(position).getPrices().getPrice())) : mContext.getString(R.string.market_price) + " " + allFeaturesResponse.getResult().getCurrency());

            holder.txtUom.setText(results.get(position).getOrderUnitName());
            if (results.get(holder.getAdapterPosition()).getLastOrderUOMID() > 0) {
                if (results.get(position).getUOMID() == results.get(holder.getAdapterPosition()).getLastOrderUOMID())
                    holder.txtUom.setTextColor(ContextCompat.getColor(mContext, R.color.product_detail_color));
                else
                    holder.txtUom.setTextColor(ContextCompat.getColor(mContext, R.color.product_detail_color));
            } else {
                holder.txtUom.setTextColor(ContextCompat.getColor(mContext, R.color.product_detail_color));
            }
        } else {
            // In this path the unit text, unit price and colours all come from the dynamic unit
            // list, not from getPrices().
            setDynamicUomList(results.get(position).getDynamicUOM(), holder);
        }

        //set Name
        isCountryWideReward(results.get(holder.getAdapterPosition()).getCountrywideRewards(), holder.txtDescription);
        // Picks the red pencil when the item already has a comment.
        setCommentAddedProductColor(holder.imgProductComment, results.get(holder.getAdapterPosition()));

        //set Amount
        if (results.get(position).getAmount() != null) {
            if (results != null && results.get(position).getPrices() != null) {
                holder.txtAmount.setTextColor(ContextCompat.getColor(mContext, results.get(position).getPrices().isPromotional() || results.get(position).getPrices().isSpecial() ? results.get(position).getPrices().isSpecial() ? R.color.red_bright : R.color.promotion_color : R.color.sales_rep_product_list_color));
            }
            holder.txtAmount.setText(String.valueOf(allFeaturesResponse.getResult().getCurrency() + Utilities.round(results.get(position).getPriceTotal())));
        } else if (!holder.txtUnitPrice.getText().toString().isEmpty()) {
            if (results != null && results.get(position).getPrices() != null) {
                holder.txtAmount.setTextColor(ContextCompat.getColor(mContext, results.get(position).getPrices().isPromotional() || results.get(position).getPrices().isSpecial() ? results.get(position).getPrices().isSpecial() ? R.color.red_bright : R.color.promotion_color : R.color.sales_rep_product_list_color));
            }
            holder.txtAmount.setText(String.valueOf(allFeaturesResponse.getResult().getCurrency() + Utilities.round(results.get(position).getPriceTotal())));
        }

        holder.imgProductComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter position is read at click time, so the callback gets the item
                // currently in this row even if rows moved after binding.
                mSalesRepCartView.setCartProductComment(results.get(holder.getAdapterPosition()).getProductID(),results.get(holder.getAdapterPosition()).getProductName(), results.get(holder.getAdapterPosition()).getProdCommentID(), results.get(holder.getAdapterPosition()));
            }
        });
        // The previous row's listener is dropped first, so setting the recycled box does not send
        // an update for it.
        holder.cbNPantry.setOnCheckedChangeListener(null);
        holder.cbNPantry.setChecked(results.get(position).getNoPantry());
        // Both branches write the new checked state to the item and send the whole item through
        // updateCartProductItem. They differ only in the flag value.
        holder.cbNPantry.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    results.get(holder.getAdapterPosition()).setNoPantry(true);
                    updateCartProductItem(results.get(holder.getAdapterPosition()), holder.getAdapterPosition(), holder);
                } else {
                    results.get(holder.getAdapterPosition()).setNoPantry(false);
                    updateCartProductItem(results.get(holder.getAdapterPosition()), holder.getAdapterPosition(), holder);
                }
            }
        });

        holder.etQuantity.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Gaining focus empties the field so a new value can be typed. The Done handler
                // falls back to the stored quantity if the field is left blank.
                if (hasFocus) {
                    holder.etQuantity.setText("");
                    Utilities.showHideKeyboard(true);
                }
            }
        });

        holder.etQuantity.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns false so the EditText still handles the touch itself after focus is
                // re-enabled.
                holder.etQuantity.setFocusable(true);
                holder.etQuantity.setFocusableInTouchMode(true);
                return false;
            }
        });

        // The GST icon is made INVISIBLE rather than GONE, so it keeps its space in the layout.
        setGstVisibleOrNot(holder,results.get(position));
        // Row shading alternates by bind position. For example, position 0 gets
        // text_view_background_color and position 3 gets white.
        setColor(holder, position);

        //Delete Product
        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletion is handled by the shared confirmation dialog, which receives the cart
                // item ID, the product name and the view.
                CommonUtils.DeleteItemConfirmationDialog(mContext, results.get(holder.getAdapterPosition()).getCartItemID(), results.get(holder.getAdapterPosition()).getProductName(), null, mSalesRepCartView, 0);
            }
        });
        // Only one quantity listener is attached in each bind: the txtQty click when the popup
        // flag is on, otherwise the etQuantity editor action.
        if (allFeaturesResponse != null && allFeaturesResponse.getResult() != null && allFeaturesResponse.getResult().isShowQuantityPopup()) {
            holder.txtQty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Double mRRP = 0.0;
                    // Uses the same order as getSelectedPrice. With more than one unit, the price
                    // comes from the unit at the hidden spinner's selected index; for example,
                    // with three units and index 1 it is the second unit's price. Otherwise it
                    // comes from getPrices(), and failing that from the first dynamic unit.
                    if (results.get(holder.getAdapterPosition()).getDynamicUOM() != null && results.get(holder.getAdapterPosition()).getDynamicUOM().size() > 0 && results.get(holder.getAdapterPosition()).getDynamicUOM().size() > 1) {
                        mRRP = results.get(holder.getAdapterPosition()).getDynamicUOM().get(holder.spinOrderUom.getSelectedItemPosition()).getPrice();
                    } else if (results.get(holder.getAdapterPosition()).getPrices() != null) {
                        mRRP = results.get(holder.getAdapterPosition()).getPrices().getPrice();
                    } else {
                        mRRP = results.get(holder.getAdapterPosition()).getDynamicUOM().get(0).getPrice();
                    }
                    // The popup receives the item, its current unit ID, the chosen price, the row
                    // position, the pantry flag and the special flag for the same unit.
                    mSalesRepCartView.showCartQuantityPopUp(results.get(holder.getAdapterPosition()), results.get(holder.getAdapterPosition()).getUOMID(), mRRP, holder.getAdapterPosition(), results.get(holder.getAdapterPosition()).getNoPantry(), getSpecialPrice(holder.getAdapterPosition(), holder));
                }
            });
        } else
            //Quantity EditText
            holder.etQuantity.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    // Only the Done action is handled. Returning false lets the editor's default
                    // handling still run.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        Utilities.showHideKeyboard(false);

                        // Blank input keeps the existing quantity. Otherwise the trimmed text is
                        // parsed as a float, so "2.5" becomes 2.5.
                        results.get(holder.getAdapterPosition()).setQuantity(!holder.etQuantity.getText().toString().trim().isEmpty() && holder.etQuantity.getText().toString().trim().length() > 0 ? Utilities.parseQuantity(holder.etQuantity.getText().toString()) : results.get(holder.getAdapterPosition()).getQuantity());
                        // Writes the normalised value back and drops focus before the update is
                        // sent.
                        holder.etQuantity.setText(String.valueOf(Utilities.roundTwoFloat(results.get(holder.getAdapterPosition()).getQuantity())));
                        holder.etQuantity.clearFocus();
                        updateCartProductItem(results.get(holder.getAdapterPosition()), holder.getAdapterPosition(), holder);
                    }
                    return false;
                }
            });

        //getData
        mSalesRepCartView.getData(results.get(position));
    }

    private void setInLineCode(TextView txtDescription, boolean inLine) {
        // In-line items use in_line_color; all others use the standard list colour.
        txtDescription.setTextColor(ContextCompat.getColor(mContext,inLine? R.color.in_line_color:R.color.sales_rep_product_list_color));
    }

    /**
     * Method to set comment color which added for product.
     *
     * @param imgProductComment image view of comment
     * @param product           product object
     */
    private void setCommentAddedProductColor(AppCompatImageView imgProductComment, GetTempCartItemsResponse.CartItem product) {
        // A comment ID greater than zero means a comment is attached, and the pencil shows red.
        imgProductComment.setImageResource(product.getProdCommentID() > 0 ? R.drawable.ic_pencil_red : R.drawable.ic_pencil);
    }

    private void setColor(ViewHolder holder, int position) {
        // Even positions use text_view_background_color and odd positions use white.
        holder.llCustomerLayout.setBackgroundColor(ContextCompat.getColor(mContext, position % 2 == 0 ? R.color.text_view_background_color : R.color.text_color_white));
    }

    private void isCountryWideReward(Boolean isCountryWide, TextView textView) {
        // The Boolean is unboxed here, so getCountrywideRewards must not return null.
        textView.setTextColor(ContextCompat.getColor(mContext, isCountryWide ? R.color.country_wide_Color : R.color.sales_rep_product_list_color));
    }

    //Set Gst
    private void setGstVisibleOrNot(ViewHolder holder,GetTempCartItemsResponse.CartItem product){
        holder.imgGst.setVisibility(product.getGST() ? View.VISIBLE  : View.INVISIBLE);
    }


    //Set Dyanmic UoM
    private void setDynamicUomList(final List<GetTempCartItemsResponse.DynamicUOM> mUOMList, final ViewHolder holder) {
        // With more than one unit, the spinner stays hidden but keeps the selected index. That
        // index is read by the txtUom click handler, getSelectedPrice and getSpecialPrice. txtUom
        // is the visible control.
        if (mUOMList != null && mUOMList.size() > 0 && mUOMList.size() > 1) {
            holder.spinOrderUom.setVisibility(View.GONE);
            holder.txtUom.setVisibility(View.VISIBLE);
            final CartUnitAdapter adapterUOM = new CartUnitAdapter(mUOMList, mContext);
            holder.spinOrderUom.setAdapter(adapterUOM);
            holder.spinOrderUom.setAdapter(adapterUOM);
            // Finds the unit whose ID equals the item's UOMID. If none matches, the spinner keeps
            // its default selection and the unit, price and colour texts are not set in this call.
            for (int i = 0; i < mUOMList.size(); i++) {
                if (Objects.equals(mUOMList.get(i).getUOMID(), results.get(holder.getAdapterPosition()).getUOMID())) {
                    holder.spinOrderUom.setSelection(i);
                    holder.txtUom.setText(mUOMList.get(i).getuOMDesc());
                    holder.txtUnitPrice.setTextColor(ContextCompat.getColor(mContext, mUOMList.get(i).isPromotional() || mUOMList.get(i).isSpecial() ? mUOMList.get(i).isSpecial() ? R.color.red_bright : R.color.promotion_color : R.color.sales_rep_product_list_color));
                    holder.txtAmount.setTextColor(ContextCompat.getColor(mContext, mUOMList.get(i).isPromotional() || mUOMList.get(i).isSpecial() ? mUOMList.get(i).isSpecial() ? R.color.red_bright : R.color.promotion_color : R.color.sales_rep_product_list_color));
                    holder.txtUnitPrice.setText(mUOMList.get(i).getPrice() != 0 ? String.valueOf(allFeaturesResponse.getResult().getCurrency() + Utilities.round(mUOMList.get(i).getPrice())) : mContext.getString(R.string.market_price) + " " + allFeaturesResponse.getResult().getCurrency());
                    if (results.get(holder.getAdapterPosition()).getLastOrderUOMID() > 0) {
                        if (mUOMList.get(i).getUOMID() == results.get(holder.getAdapterPosition()).getLastOrderUOMID())
                            holder.txtUom.setTextColor(ContextCompat.getColor(mContext, R.color.product_detail_color));
                        else
                            holder.txtUom.setTextColor(ContextCompat.getColor(mContext, R.color.product_detail_color));
                    } else {
                        holder.txtUom.setTextColor(ContextCompat.getColor(mContext, R.color.product_detail_color));
                    }
                }}
            // The arrow marks txtUom as tappable. It is added only in the multi-unit branch.
            holder.txtUom.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, arrowDrawable, null);


            // Tapping the unit cycles to the next unit of measure
            holder.txtUom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int i = holder.spinOrderUom.getSelectedItemPosition();
                    int position = 0;
                    // Selection wraps around. With three units, index 0 goes to 1, 1 goes to 2,
                    // and 2 goes back to 0.
                    if (i == holder.spinOrderUom.getCount() - 1) {
                        position = 0;
                    } else {
                        position = i + 1;
                    }
                    holder.spinOrderUom.setSelection(position);
                    holder.txtUom.setText(results.get(holder.getAdapterPosition()).getDynamicUOM().get(position).getuOMDesc());
                    // The new unit's price and ID are written to the item before
                    // updateCartProductItem runs, so the update carries the new unit.
                    results.get(holder.getAdapterPosition()).setPrice(results.get(holder.getAdapterPosition()).getDynamicUOM().get(position).getPrice());
                    results.get(holder.getAdapterPosition()).setuOMID(results.get(holder.getAdapterPosition()).getDynamicUOM().get(position).getUOMID());
                    holder.txtUnitPrice.setTextColor(ContextCompat.getColor(mContext, mUOMList.get(position).isPromotional() || mUOMList.get(position).isSpecial() ? mUOMList.get(position).isSpecial() ? R.color.red_bright : R.color.promotion_color : R.color.sales_rep_product_list_color));
                    results.get(holder.getAdapterPosition()).setSpecial(results.get(holder.getAdapterPosition()).isSpecial());
                    holder.txtUnitPrice.setText(results.get(holder.getAdapterPosition()).getDynamicUOM().get(position).getPrice() != 0 ? String.valueOf(allFeaturesResponse.getResult().getCurrency() + Utilities.round(results.get(holder.getAdapterPosition()).getDynamicUOM().get(position).getPrice())) : mContext.getString(R.string.market_price) + " " + allFeaturesResponse.getResult().getCurrency());

                    if (results.get(holder.getAdapterPosition()).getAmount() != null) {
                        holder.txtAmount.setTextColor(ContextCompat.getColor(mContext, mUOMList.get(position).isPromotional() || mUOMList.get(position).isSpecial() ? mUOMList.get(position).isSpecial() ? R.color.red_bright : R.color.promotion_color : R.color.sales_rep_product_list_color));
                        // Shows the item's existing getPriceTotal. This handler does not recompute
                        // the total for the new unit.
                        holder.txtAmount.setText(String.valueOf(allFeaturesResponse.getResult().getCurrency() + Utilities.round(results.get(holder.getAdapterPosition()).getPriceTotal())));
                    } else {
                        holder.txtAmount.setTextColor(ContextCompat.getColor(mContext, mUOMList.get(position).isPromotional() || mUOMList.get(position).isSpecial() ? mUOMList.get(position).isSpecial() ? R.color.red_bright : R.color.promotion_color : R.color.sales_rep_product_list_color));
                        holder.txtAmount.setText(String.valueOf(allFeaturesResponse.getResult().getCurrency() + Utilities.round(results.get(holder.getAdapterPosition()).getPriceTotal())));
                    }
                    if (results.get(holder.getAdapterPosition()).getLastOrderUOMID() > 0) {
                        if (mUOMList.get(position).getUOMID() == results.get(holder.getAdapterPosition()).getLastOrderUOMID())
                            holder.txtUom.setTextColor(ContextCompat.getColor(mContext, R.color.product_detail_color));
                        else
                            holder.txtUom.setTextColor(ContextCompat.getColor(mContext, R.color.product_detail_color));
                    } else {
                        holder.txtUom.setTextColor(ContextCompat.getColor(mContext, R.color.product_detail_color));
                    }

                    // The update reads the spinner's new selection, so the price and special flag
                    // sent match the unit just chosen.
                    updateCartProductItem(results.get(holder.getAdapterPosition()), holder.getAdapterPosition(), holder);

                }
            });
        } else {
            // Covers a list with at most one entry. It reads index 0, so the list must be non-null
            // and hold at least one unit.
            holder.spinOrderUom.setVisibility(View.GONE);
            holder.txtUom.setVisibility(View.VISIBLE);
            GetTempCartItemsResponse.DynamicUOM mUOM = mUOMList.get(0);
            holder.txtUnitPrice.setTextColor(ContextCompat.getColor(mContext, mUOM.isPromotional() || mUOM.isSpecial() ? mUOM.isSpecial() ? R.color.red_bright : R.color.promotion_color : R.color.sales_rep_product_list_color));
            holder.txtAmount.setTextColor(ContextCompat.getColor(mContext, mUOMList.get(0).isPromotional() || mUOMList.get(0).isSpecial() ? mUOMList.get(0).isSpecial() ? R.color.red_bright : R.color.promotion_color : R.color.sales_rep_product_list_color));
            holder.txtUnitPrice.setText(mUOMList.get(0).getPrice() != 0 ? String.valueOf(allFeaturesResponse.getResult().getCurrency() + Utilities.round(mUOMList.get(0).getPrice())) : mContext.getString(R.string.market_price) + " " + allFeaturesResponse.getResult().getCurrency());
            holder.txtUom.setText(mUOMList.get(0).getuOMDesc());
            if (results.get(holder.getAdapterPosition()).getLastOrderUOMID() > 0) {
                if (mUOM.getUOMID() == results.get(holder.getAdapterPosition()).getLastOrderUOMID())
                    holder.txtUom.setTextColor(ContextCompat.getColor(mContext, R.color.product_detail_color));
                else
                    holder.txtUom.setTextColor(ContextCompat.getColor(mContext, R.color.product_detail_color));
            } else {
                holder.txtUom.setTextColor(ContextCompat.getColor(mContext, R.color.product_detail_color));
            }


        }
    }

    //Update Cart Item
    private void updateCartProductItem(GetTempCartItemsResponse.CartItem cartItem, int position, ViewHolder holder) {
        // The quantity, unit ID and pantry flag come from this item, and the price and special
        // flag come from the helpers for the same row.
        mSalesRepCartView.updateCartProductItem(cartItem, cartItem.getQuantity(), cartItem.getUOMID(), getSelectedPrice(position, holder), cartItem.getNoPantry(), position, getSpecialPrice(position, holder));
    }

    /**
     * With more than one dynamic unit, returns the price of the unit at the hidden spinner's
     * index. Otherwise returns getPrices().getPrice(). If getPrices() is also null, returns the
     * price of the first dynamic unit.
     */
    private Double getSelectedPrice(int position, ViewHolder holder) {
        Double mRRP = 0.0;
        if (results.get(position).getDynamicUOM() != null && results.get(position).getDynamicUOM().size() > 0 && results.get(position).getDynamicUOM().size() > 1) {
            mRRP = results.get(position).getDynamicUOM().get(holder.spinOrderUom.getSelectedItemPosition()).getPrice();
        } else if (results.get(position).getPrices() != null) {
            mRRP = results.get(position).getPrices().getPrice();
        } else {
            mRRP = results.get(position).getDynamicUOM().get(0).getPrice();
        }
        return mRRP;
    }

    /**
     * Picks the unit in the same order as getSelectedPrice, so the special flag always refers to
     * the same unit as the price sent with it.
     */
    private Boolean getSpecialPrice(int position, ViewHolder holder) {
        Boolean isSpecial = false;
        if (results.get(position).getDynamicUOM() != null && results.get(position).getDynamicUOM().size() > 0 && results.get(position).getDynamicUOM().size() > 1) {
            isSpecial = results.get(position).getDynamicUOM().get(holder.spinOrderUom.getSelectedItemPosition()).isSpecial();
        } else if (results.get(position).getPrices() != null) {
            isSpecial = results.get(position).getPrices().isSpecial();
        } else {
            isSpecial = results.get(position).getDynamicUOM().get(0).isSpecial();
        }
        return isSpecial;
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    /**
     * Replaces the item at the given position with the updated one, rebinds only that row, and
     * then asks the view to recompute the cart value.
     */
    public void notifyQuantityChanged(int position, GetTempCartItemsResponse.CartItem cartItem) {
        results.set(position, cartItem);
        notifyItemChanged(position);
        mSalesRepCartView.updateCartValue(productPrices);
    }


    /**
     * View Holder for Sales rep adapter
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views are looked up once per holder and reused on every bind of that holder.
         */
        TextView txtCode, txtDescription, txtQty, txtUom, txtStock, txtUnitPrice, txtAmount;
        Spinner spinOrderUom;
        CheckBox cbNPantry;
        AppCompatImageView imgGst, imgDelete;
        LinearLayout llCustomerLayout;
        EditText etQuantity;
        AppCompatImageView imgProductComment;

        public ViewHolder(View view) {
            super(view);

            txtCode =  view.findViewById(R.id.txtCode);
            txtDescription =  view.findViewById(R.id.txtDescription);
            txtQty = view.findViewById(R.id.txtQty);
            txtUom = view.findViewById(R.id.txtUom);
            txtStock = view.findViewById(R.id.txtStock);
            txtUnitPrice = view.findViewById(R.id.txtUnitPrice);
            txtAmount = view.findViewById(R.id.txtAmount);
            spinOrderUom =  view.findViewById(R.id.spinOrderUom);
            cbNPantry =  view.findViewById(R.id.cbNPantry);
            imgGst =  view.findViewById(R.id.imgGst);
            imgDelete = view.findViewById(R.id.imgDelete);
            llCustomerLayout = view.findViewById(R.id.llCustomerLayout);
            etQuantity = view.findViewById(R.id.etQuantity);
            imgProductComment = view.findViewById(R.id.imgProductComment);
            // Reads the adapter's arrowDrawable, which the constructor sets before any holder is
            // created.
            spinOrderUom.setBackground(arrowDrawable);
        }
    }

    /**
     * Only sets the flag. The list size and the rows shown do not change.
     */
    public void addLoadingFooter() {
        isLoading = true;
    }
    public void removeLoadingFooter() {
        isLoading = false;
    }

}
