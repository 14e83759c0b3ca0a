/*
 * Binds shopping-cart line items to rows of a RecyclerView and sends the user's edits back through
 * the MyCartView callback. Each row shows the product name, a tag badge, the price with an "ex
 * GST" line, the unit of measure and the quantity. On every bind it re-reads the feature settings
 * and customer features from shared preferences. Those settings decide whether quantity is typed
 * inline or edited in a popup, whether decimals are allowed, whether prices show at all, and
 * whether units come from a per-item dynamic UOM list. Quantity edits, unit cycling and
 * delete-checkbox toggles change the CartItem in the shared results list first, then tell
 * myCartView to update the cart or refresh its title.
 */
package com.welrilia.suncoast_wholesale.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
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
import com.welrilia.suncoast_wholesale.utils.Constants;
import com.welrilia.suncoast_wholesale.utils.InputFilterDecimal;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.utils.Utilities;
import com.welrilia.suncoast_wholesale.view.MyCartView;

import java.util.List;
import java.util.Objects;

/**
 * RecyclerView adapter for cart rows, all built from one layout. The list passed to the
 * constructor is the backing data, and the adapter changes it in place.
 */
public class GetAllCartItemsListAdapter extends RecyclerView.Adapter<GetAllCartItemsListAdapter.ViewHolder> {

    /**
     * Stored exactly as the caller passed it, not copied, so additions, removals and item setters
     * here change the caller's list too. Click and edit handlers look items up with
     * holder.getAdapterPosition() so they act on the row's current item, not the position captured
     * at bind time.
     */
    private List<GetTempCartItemsResponse.CartItem> results;
    private Context mContext;
    /**
     * Set by addLoadingFooter and cleared by removeLoadingFooter and by addItem; getItemCount does
     * not count any footer row.
     */
    private boolean isLoading;


    /**
     * Both feature objects are refreshed from shared preferences at the start of every bind, and
     * setDynamicUomList reads the values left by the latest bind.
     */
    private GetCustomerFeatureResponse customerFeatures;
    private AllFeaturesResponse allFeaturesResponse;
    /**
     * Loaded once in the constructor, before any ViewHolder exists, because the ViewHolder
     * constructor uses it as the spinner background. It is also the end drawable on txtUom for
     * items with several units.
     */
    private Drawable drawableDropDown;
    private MyCartView myCartView;
    /**
     * Read from preferences on each bind; when it equals Constants.KEY_ROLE, every price-colouring
     * step is skipped and txtPrice keeps whatever colour it already had.
     */
    private String userType;

    private boolean isShowDatePicker;


    private boolean productDateNotShown = true;


    /**
     * Keeps the callback, context and list, and loads the drop-down drawable that holders and
     * multi-unit rows share.
     */
    public GetAllCartItemsListAdapter(MyCartView myCartView, Context context, List<GetTempCartItemsResponse.CartItem> results) {
        this.myCartView = myCartView;
        this.mContext = context;
        this.results = results;
        drawableDropDown = AppCompatResources.getDrawable(mContext, R.drawable.spinner_drop_down);
    }

    /**
     * Clears the loading flag, appends the page, then signals a change over the whole list from 0.
     * For example, 10 existing items plus 5 new ones gives notifyItemRangeChanged(0, 15).
     */
    public void addItem(List<GetTempCartItemsResponse.CartItem> productList) {
        removeLoadingFooter();
        results.addAll(productList);
        notifyItemRangeChanged(0, getItemCount());
    }

    /**
     * List.remove(Object) drops the first matching item, and if nothing matches the list stays the
     * same. A full refresh follows in either case so later rows rebind at their shifted positions.
     */
    public void removeItem(GetTempCartItemsResponse.CartItem delCartProduct) {
        results.remove(delCartProduct);
        notifyDataSetChanged();
    }


    /**
     * viewType is ignored; every row inflates frag_mycart_view without attaching it to the parent,
     * as RecyclerView requires.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        View view = layoutInflater.inflate(R.layout.frag_mycart_view, parent, false);
        return new ViewHolder(view);
    }

    /**
     * The order is: load settings, set the name, choose the quantity widget, set the tag, render
     * price and unit through the single-price or dynamic-UOM path, wire the checkbox and comment
     * icon, attach the quantity handler for the active mode, then hand the item to
     * myCartView.getData.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Re-read on every bind so a change to stored features shows the next time a row is bound.
        allFeaturesResponse = (AllFeaturesResponse) Utilities.getInstance(mContext).
                readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_FEATURE);
        customerFeatures = (GetCustomerFeatureResponse) Utilities.getInstance(mContext).
                readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_CUSTOMER_FAETURE);
        holder.txtDescription.setText(results.get(position).getProductName().trim());

        userType = PreferenceHandler.readString(mContext, PreferenceHandler.USER_TYPE, "");

        // Popup mode: quantity goes in a read-only TextView and editing happens through the
        // txtQuantity click handler further down, which opens showCartQuantityPopUp.
        if (allFeaturesResponse != null && allFeaturesResponse.getResult() != null
                && allFeaturesResponse.getResult().isShowQuantityPopup()) {
            holder.txtQuantity.setVisibility(View.VISIBLE);
            holder.etQuantity.setVisibility(View.GONE);

            if (customerFeatures != null && customerFeatures.getResult() != null
                    && customerFeatures.getResult().getCustomerFeatures() != null
                    && customerFeatures.getResult().getCustomerFeatures().isAllowDecimal()) {
                // Decimal customers see the quantity through roundTwoFloat. Otherwise Math.round
                // turns the float into a whole number, so 2.6 shows as "3" and 2.4 as "2".
                holder.txtQuantity.setText(String.valueOf(Utilities.roundTwoFloat(results.get(position).getQuantity())));

            } else {
                holder.txtQuantity.setText(String.valueOf(Math.round(results.get(position).getQuantity())));
            }
        } else {


            if (customerFeatures != null && customerFeatures.getResult() != null
                    && customerFeatures.getResult().getCustomerFeatures() != null
                    && customerFeatures.getResult().getCustomerFeatures().isAllowDecimal()) {
                // Decimal customers get InputFilterDecimal(5, 2). Others get a 5-character cap and
                // a signed-number keyboard. The decimal branch does not set an input type, so it
                // keeps whatever type the view already has.
                holder.etQuantity.setFilters(new InputFilter[]{new InputFilterDecimal(5, 2)});
            } else {
                holder.etQuantity.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
                holder.etQuantity.setInputType(InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_CLASS_NUMBER);

            }

            // Drops any focus the recycled field kept from its previous row before new text goes
            // in, so the focus handler below does not fire on it.
            holder.etQuantity.clearFocus();
            holder.etQuantity.setVisibility(View.VISIBLE);
            holder.txtQuantity.setVisibility(View.GONE);

            if (customerFeatures != null && customerFeatures.getResult() != null
                    && customerFeatures.getResult().getCustomerFeatures() != null
                    && customerFeatures.getResult().getCustomerFeatures().isAllowDecimal()) {
                holder.etQuantity.setText(String.valueOf(Utilities.roundTwoFloat(results.get(position).getQuantity())));

            } else {
                holder.etQuantity.setText(String.valueOf(Math.round(results.get(position).getQuantity())));
            }
        }


        //on focus current edittext
        holder.etQuantity.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus blanks the field so the user types a fresh value. If Done is then
                // pressed on an empty field, the editor handler keeps the old quantity.
                if (hasFocus) {
                    holder.etQuantity.setText("");

                    Utilities.showHideKeyboard(true);
                }
            }
        });

        // Turns focusability on at each touch and returns false so the EditText still handles the
        // touch itself, placing the cursor and taking focus.
        holder.etQuantity.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                holder.etQuantity.setFocusable(true);
                holder.etQuantity.setFocusableInTouchMode(true);
                return false;
            }
        });

        // Badge priority comes from setTag: new first, then on sale, then back soon; with none of
        // them the badge is hidden.
        setTag(holder.txtProductTag, results.get(position).getProductIsNew(),
                results.get(position).getProductIsBackSoon(), results.get(position).getProductIsOnSale());

        // Single-price path: colour, price and unit text come from the item's own Prices object
        // and order unit name. Items with dynamic UOM go through setDynamicUomList instead.
        if (customerFeatures == null || customerFeatures.getResult() == null
                || customerFeatures.getResult().getCustomerFeatures() == null
                || !customerFeatures.getResult().getCustomerFeatures().isDynamicUOM()) {
            if (!userType.equals(Constants.KEY_ROLE)) {
                // A special price shows red_bright, a promotional one promotion_color, and
                // anything else product_name_color. When an item is both special and promotional,
                // special wins.
                holder.txtPrice.setTextColor(ContextCompat.getColor(mContext, ((results.get(position).getPrices().isPromotional())
                        || results.get(position).getPrices().isSpecial() ? (results
                        .get(position).getPrices().isSpecial() ? R.color.red_bright : R.color.promotion_color)
                        : R.color.product_name_color)));
            }


            // The price reads as the currency followed by Utilities.round(price). A price of
            // exactly 0 shows the market-price string, a space, then the currency.
            if (customerFeatures != null && customerFeatures.getResult() != null
                    && customerFeatures.getResult().getCustomerFeatures() != null
                    && customerFeatures.getResult().getCustomerFeatures().isShowPrice()) {

                //Price applying...
                Spannable spannable = new SpannableString(results.get(position).getPrices().getPrice() != 0 ? (String.valueOf(allFeaturesResponse.getResult().getCurrency() + Utilities.round(results.get(position).getPrices().getPrice()))) : (mContext.getString(R.string.market_price) + " " + allFeaturesResponse.getResult().getCurrency()));
                spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.walkthrough_color)), 0,
                        spannable.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.txtPrice.setText(spannable);

                //GST applying...
                Spannable gstSpannable = new SpannableString("\n ex GST");
                // The GST suffix starts with a newline so it sits on its own line. It is appended
                // rather than set so the coloured price span before it stays.
                gstSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.colorPrimary)), 0,
                        gstSpannable.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                gstSpannable.setSpan(new StyleSpan(Typeface.NORMAL), 0,
                        gstSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.txtPrice.append(gstSpannable);
            } else {
                // With prices hidden, the margins are zeroed and the text centred so a lone "-"
                // sits in the middle of the price cell. The cast expects txtPrice's parent to be a
                // LinearLayout.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.txtPrice.getLayoutParams();
                params.setMargins(0, 0, 0, 0);
                holder.txtPrice.setGravity(Gravity.CENTER);
                holder.txtPrice.setLayoutParams(params);
                holder.txtPrice.setText("-");
            }

            // In the single-price path the unit label is the item's order unit name, trimmed.
            holder.txtUom.setText(results.get(position).getOrderUnitName().trim());

            if (results.get(position).getLastOrderUOMID() > 0) {
                if (results.get(position).getPrices().getUOMID() == results.get(position).getLastOrderUOMID()) {
                    holder.txtUom.setTextColor(ContextCompat.getColor(mContext, R.color.product_detail_color));
                } else {
                    holder.txtUom.setTextColor(ContextCompat.getColor(mContext, R.color.product_detail_color));
                }
            } else {
                holder.txtUom.setTextColor(ContextCompat.getColor(mContext, R.color.product_detail_color));
            }
        } else {
            // Passes the item's unit list and the item, so the unit label and price follow
            // whichever dynamic unit matches the item's order unit.
            setDynamicUomList(results.get(position).getDynamicUOM(), holder, results.get(position));
        }


        // The listener is replaced before setChecked below. If that call changes the state it
        // fires this listener, which writes the same value back to the item and asks the cart view
        // to refresh its title.
        holder.imgDelete.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The checked state lives on the item, not the view, so it survives row recycling
                // and can be restored at the next bind.
                results.get(holder.getAdapterPosition()).setChecked(isChecked);
                myCartView.changeTitle();
            }
        });
        holder.imgDelete.setChecked(results.get(position).isChecked);

        // The pencil icon turns red when the item already has a product comment, meaning a
        // prodCommentID greater than 0.
        setCommentAddedProductColor(holder.imgProductComment, results.get(position));
        // The name colour switches to in_line_color when the item's isStatusIN flag is set.
        setInLineCode(holder.txtDescription, results.get(position).isStatusIN());

        // Opens the comment screen with the product id, name, existing comment id and the item
        // itself, all read at click time.
        holder.imgProductComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myCartView.showProductCommentScreen(
                        results.get(holder.getAdapterPosition()).getProductID(),
                        results.get(holder.getAdapterPosition()).getProductName(),
                        results.get(holder.getAdapterPosition()).getProdCommentID(),
                        results.get(holder.getAdapterPosition()));
            }
        });

        if (allFeaturesResponse != null && allFeaturesResponse.getResult() != null
                && allFeaturesResponse.getResult().isShowQuantityPopup()) {
            // Popup quantity editing. The price sent follows the same rule as getSelectedPrice,
            // and the special flag comes from getSpecialPrice, all at the item's current adapter
            // position.
            holder.txtQuantity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // More than one dynamic unit takes the price of the unit the hidden spinner
                    // has selected; for example, three units with selection 1 gives unit 1's
                    // price. Otherwise the item's Prices value is used, or the first dynamic unit
                    // when Prices is null.
                    Double price = 0.00;
                    price = (results.get(holder.getAdapterPosition()).getDynamicUOM() != null && results.get(holder.getAdapterPosition()).getDynamicUOM()
                            .size() > 0) && (results.get(holder.getAdapterPosition()).getDynamicUOM().size() > 1) && holder.spinProductUnit.getSelectedItemPosition() >= 0 ? results
                            .get(holder.getAdapterPosition()).getDynamicUOM().get(holder.spinProductUnit.getSelectedItemPosition()).getPrice() :
                            (results.get(holder.getAdapterPosition()).getPrices() != null ?
                                    results.get(holder.getAdapterPosition()).getPrices().getPrice() :
                                    results.get(holder.getAdapterPosition()).getDynamicUOM().get(0).getPrice());

                    myCartView.showCartQuantityPopUp(results.get(holder.getAdapterPosition()), results.get(holder.getAdapterPosition()).getUOMID(),
                            price, holder.getAdapterPosition(), getSpecialPrice(holder.getAdapterPosition(), holder), 0);
                }
            });
        } else {

            // Inline mode: the quantity is committed only when the keyboard's Done action fires;
            // other editor actions fall through unchanged.
            holder.etQuantity.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        // Only a positive number replaces the quantity: "2.5" sets 2.5. An empty
                        // field or a value of 0 or less writes the existing quantity back
                        // unchanged.
                        if (!holder.etQuantity.getText().toString().trim().isEmpty()
                                && Utilities.parseQuantity(holder.etQuantity.getText().toString()) > 0) {
                            results.get(holder.getAdapterPosition())
                                    .setQuantity(Utilities.parseQuantity(holder.etQuantity.getText().toString()));
                        } else {
                            results.get(holder.getAdapterPosition())
                                    .setQuantity(results.get(holder.getAdapterPosition()).getQuantity());
                        }
                        Utilities.showHideKeyboard(false);


                        // The focus is cleared and the field rewritten from the stored quantity.
                        // This puts the value back after the blank-on-focus step and shows it in
                        // the row's rounding style.
                        holder.etQuantity.clearFocus();

                        if (customerFeatures != null && customerFeatures.getResult() != null
                                && customerFeatures.getResult().getCustomerFeatures() != null
                                && customerFeatures.getResult().getCustomerFeatures().isAllowDecimal()) {
                            holder.etQuantity.setText(String.valueOf(Utilities.roundTwoFloat(results.get(holder.getAdapterPosition()).getQuantity())));
                        } else {
                            holder.etQuantity.setText(String.valueOf(Math.round(results.get(holder.getAdapterPosition()).getQuantity())));
                        }

                        // Sends the committed quantity, the current unit id, the selected price
                        // and the special flag to the cart view.
                        updateCartProductItem(results.get(holder.getAdapterPosition()), holder.getAdapterPosition(), holder);
                    }
                    // Returning false leaves the default Done handling in place after this work.
                    return false;
                }
            });
        }

        // Called once per bind with the row's item, after every view and listener is set up.
        myCartView.getData(results.get(position));
    }

    /**
     * The flags are Boolean objects, so null counts as false. Visibility is set back to VISIBLE
     * first because a recycled view may have been hidden by an earlier bind.
     */
    private void setTag(TextView textView, Boolean isNew, Boolean isBackSoon, Boolean isOnSale) {
        textView.setVisibility(View.VISIBLE);
        if (isNew != null && isNew) {
            textView.setBackgroundResource(R.drawable.round_background_primary);
            textView.setText(R.string.tag_new);
        } else if (isOnSale != null && isOnSale) {
            textView.setBackgroundResource(R.drawable.round_background_login_secondary);
            textView.setText(R.string.tag_sale);
        } else if (isBackSoon != null && isBackSoon) {
            textView.setBackgroundResource(R.drawable.round_background_login);
            textView.setText(R.string.tag_back_soon);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Only the text colour changes here; the text itself was set at the start of the bind.
     */
    private void setInLineCode(TextView textView, boolean isStatusIN) {
        textView.setTextColor(ContextCompat.getColor(mContext, isStatusIN ? R.color.in_line_color : R.color.product_name_color));

    }

    /**
     * True when any unit in the list has the item's order unit id.
     */
    private boolean hasOrderUnit(List<GetTempCartItemsResponse.DynamicUOM> dynamicUOMList, GetTempCartItemsResponse.CartItem cart) {
        for (int x = 0; x < dynamicUOMList.size(); x++) {
            if (Objects.equals(dynamicUOMList.get(x).getUOMID(), cart.getOrderUnitId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Any positive prodCommentID counts as an existing comment and gives the red pencil icon.
     */
    private void setCommentAddedProductColor(AppCompatImageView imgProductComment, GetTempCartItemsResponse.CartItem cartItem) {
        imgProductComment.setImageResource((cartItem.getProdCommentID() > 0) ? R.drawable.ic_pencil_red : R.drawable.ic_pencil);
    }


    /**
     * More than one dynamic unit gives the spinner-selected unit's price. Otherwise it uses the
     * item's Prices value, or the first dynamic unit when Prices is null. The spinner must already
     * be showing the unit the item uses.
     */
    private Double getSelectedPrice(int position, ViewHolder holder) {
        return (results.get(position).getDynamicUOM() != null && results.get(position).getDynamicUOM()
                .size() > 0) && (results.get(position).getDynamicUOM().size() > 1) && holder.spinProductUnit.getSelectedItemPosition() >= 0 ? results
                .get(position).getDynamicUOM().get(holder.spinProductUnit.getSelectedItemPosition()).getPrice() :
                (results.get(position).getPrices() != null ?
                        results.get(position).getPrices().getPrice() :
                        results.get(position).getDynamicUOM().get(0).getPrice());
    }

    /**
     * Picks the isSpecial flag from the same source getSelectedPrice uses, so the price and flag
     * sent together always describe the same unit.
     */
    private Boolean getSpecialPrice(int position, ViewHolder holder) {
        return (results.get(position).getDynamicUOM() != null && results.get(position).getDynamicUOM()
                .size() > 0) && (results.get(position).getDynamicUOM().size() > 1) && holder.spinProductUnit.getSelectedItemPosition() >= 0 ? results
                .get(position).getDynamicUOM().get(holder.spinProductUnit.getSelectedItemPosition()).isSpecial() :
                ((results.get(position).getPrices() != null ?
                        results.get(position).getPrices().isSpecial() :
                        results.get(position).getDynamicUOM().get(0).isSpecial()));
    }

    /**
     * Reads quantity and unit id from the item itself, and price and special flag from the row's
     * current spinner selection, then forwards them with the position.
     */
    private void updateCartProductItem(GetTempCartItemsResponse.CartItem cart, int position, ViewHolder holder) {
        myCartView.updateCartProductItem(cart, cart.getQuantity(),
                cart.getUOMID(), getSelectedPrice(position, holder), getSpecialPrice(position, holder), position);
    }


    /**
     * Renders the unit label and price for dynamic-UOM items. Several units make txtUom a
     * tap-to-cycle control over the hidden spinner's selection; one unit, or a null list, shows a
     * fixed label.
     */
    private void setDynamicUomList(List<GetTempCartItemsResponse.DynamicUOM> dynamicUOMList, ViewHolder holder, GetTempCartItemsResponse.CartItem cart) {
        // The spinner stays hidden in both cases; here it only holds the selected index and the
        // count used for cycling.
        if (dynamicUOMList != null && dynamicUOMList.size() > 1) {
            holder.spinProductUnit.setVisibility(View.GONE);
            holder.txtUom.setVisibility(View.VISIBLE);
            // A new CartUnitAdapter is created on each bind so the spinner's count and entries
            // match this item's unit list.
            final CartUnitAdapter cartUnitAdapter = new CartUnitAdapter(dynamicUOMList, mContext);
            holder.spinProductUnit.setAdapter(cartUnitAdapter);

            //setting item selection
            for (int x = 0; x < dynamicUOMList.size(); x++) {
                // Selects the unit whose id equals the item's order unit id, then sets its label,
                // colour and price. If no unit matches, the first unit is used.
                if (Objects.equals(dynamicUOMList.get(x).getUOMID(), cart.getOrderUnitId())
                        || (x == 0 && !hasOrderUnit(dynamicUOMList, cart))) {
                    holder.spinProductUnit.setSelection(x);
                    holder.txtUom.setText(dynamicUOMList.get(x).getuOMDesc().trim());

                    if (!userType.equals(Constants.KEY_ROLE)) {
                        holder.txtPrice.setTextColor(ContextCompat.getColor(mContext, ((dynamicUOMList
                                .get(x).isPromotional()) || dynamicUOMList
                                .get(x).isSpecial() ? (dynamicUOMList
                                .get(x).isSpecial() ? R.color.red_bright : R.color.promotion_color)
                                : R.color.product_name_color)));
                    }


                    if (customerFeatures != null && customerFeatures.getResult().getCustomerFeatures().isShowPrice()) {

                        Spannable spannable = new SpannableString(dynamicUOMList.get(x)
                                .getPrice() != 0 ? (String.valueOf(allFeaturesResponse.getResult().getCurrency()
                                + Utilities.round(dynamicUOMList.get(x).getPrice()))) : (mContext.getString(R.string.market_price) + " "
                                + allFeaturesResponse.getResult().getCurrency()));
                        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.walkthrough_color)), 0,
                                spannable.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.txtPrice.setText(spannable);

                        Spannable gstSpannable = new SpannableString("\n ex GST");
                        gstSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.colorPrimary)), 0,
                                gstSpannable.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        gstSpannable.setSpan(new StyleSpan(Typeface.NORMAL), 0,
                                gstSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.txtPrice.append(gstSpannable);
                    } else {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.txtPrice.getLayoutParams();
                        params.setMargins(0, 0, 0, 0);
                        holder.txtPrice.setGravity(Gravity.CENTER);
                        holder.txtPrice.setLayoutParams(params);
                        holder.txtPrice.setText("-");
                    }


                    if (results.get(holder.getAdapterPosition()).getLastOrderUOMID() > 0) {
                        if (dynamicUOMList.get(x).getUOMID() == results.get(holder.getAdapterPosition()).getLastOrderUOMID()) {
                            holder.txtUom.setTextColor(ContextCompat.getColor(mContext, R.color.product_detail_color));
                        } else {
                            holder.txtUom.setTextColor(ContextCompat.getColor(mContext, R.color.product_detail_color));
                        }
                    } else {
                        holder.txtUom.setTextColor(ContextCompat.getColor(mContext, R.color.product_detail_color));
                    }
                }
            }

            // The drop-down arrow at the end of txtUom marks the label as tappable. The
            // single-unit branch clears it, since recycled views may still carry it.
            holder.txtUom.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableDropDown, null);

            //cycle to the next uom on click
            holder.txtUom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Re-checks the unit count at click time because the holder may now show a
                    // different item than when the listener was attached.
                    if (results.get(holder.getAdapterPosition()).getDynamicUOM() != null && results.get(holder.getAdapterPosition()).getDynamicUOM().size() > 1) {
                        int pos = holder.spinProductUnit.getSelectedItemPosition();
                        // Wraps around at the end: with 3 units, position 2 goes back to 0, and
                        // any other position moves forward by one.
                        if (pos == holder.spinProductUnit.getCount() - 1) {
                            pos = 0;
                        } else {
                            pos = pos + 1;
                        }

                        holder.spinProductUnit.setSelection(pos);
                        holder.txtUom.setText(results.get(holder.getAdapterPosition()).getDynamicUOM().get(pos).getuOMDesc().trim());
                        // The chosen unit's price and id are written onto the item before the
                        // update is pushed. updateCartProductItem then reads the unit id from the
                        // item and the price from the spinner's new selection.
                        results.get(holder.getAdapterPosition()).setPrice(results.get(holder.getAdapterPosition()).getDynamicUOM().get(pos).getPrice());
                        results.get(holder.getAdapterPosition()).setuOMID(results.get(holder.getAdapterPosition()).getDynamicUOM().get(pos).getUOMID());

                        if (!userType.equals(Constants.KEY_ROLE)) {
                            // Colouring reads the dynamicUOMList captured at bind time, while the
                            // label and price above are read again from the item at its current
                            // position.
                            holder.txtPrice.setTextColor(ContextCompat.getColor(mContext, ((dynamicUOMList.get(pos).isPromotional()) ||
                                    dynamicUOMList.get(pos).isSpecial()) ? (dynamicUOMList.get(pos).isSpecial() ? R.color.red_bright : R.color.promotion_color) :
                                    R.color.product_name_color));
                        }


                        if (customerFeatures != null && customerFeatures.getResult().getCustomerFeatures().isShowPrice()) {
                            Spannable spannable = new SpannableString(results.get(holder.getAdapterPosition()).getDynamicUOM().get(pos).getPrice() != 0 ? (String.valueOf(allFeaturesResponse.getResult().getCurrency() + Utilities.round(results.get(holder.getAdapterPosition()).getDynamicUOM().get(pos).getPrice()))) : (mContext.getString(R.string.market_price)
                                    + " " + allFeaturesResponse.getResult().getCurrency()));
                            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.walkthrough_color)), 0,
                                    spannable.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            holder.txtPrice.setText(spannable);

                            Spannable gstSpannable = new SpannableString("\n ex GST");
                            gstSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.colorPrimary)), 0,
                                    gstSpannable.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            gstSpannable.setSpan(new StyleSpan(Typeface.NORMAL), 0,
                                    gstSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            holder.txtPrice.append(gstSpannable);
                        } else {
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.txtPrice.getLayoutParams();
                            params.setMargins(0, 0, 0, 0);
                            holder.txtPrice.setGravity(Gravity.CENTER);
                            holder.txtPrice.setLayoutParams(params);
                            holder.txtPrice.setText("-");
                        }


                        if (results.get(holder.getAdapterPosition()).getLastOrderUOMID() > 0) {
                            if (results.get(holder.getAdapterPosition()).getDynamicUOM().get(pos).getUOMID() == results.get(holder.getAdapterPosition()).getLastOrderUOMID()) {
                                holder.txtUom.setTextColor(ContextCompat.getColor(mContext, R.color.product_detail_color));
                            } else {
                                holder.txtUom.setTextColor(ContextCompat.getColor(mContext, R.color.product_detail_color));
                            }
                        } else {
                            holder.txtUom.setTextColor(ContextCompat.getColor(mContext, R.color.product_detail_color));
                        }
                        // Every unit change is sent to the cart view straight away; there is no
                        // confirm step.
                        updateCartProductItem(results.get(holder.getAdapterPosition()), holder.getAdapterPosition(), holder);
                    }
                }
            });
        } else {
            // Single-unit or null list: no arrow is shown. A cycling listener left on txtUom from
            // an earlier bind does nothing, because it checks for more than one unit on the
            // current item.
            holder.spinProductUnit.setVisibility(View.GONE);
            holder.txtUom.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            if (!userType.equals(Constants.KEY_ROLE) && dynamicUOMList != null && !dynamicUOMList.isEmpty()) {
                // The colour is taken from the first unit, so this step needs the list to hold at
                // least one entry.
                holder.txtPrice.setTextColor(ContextCompat.getColor(mContext, ((dynamicUOMList.get(0).isPromotional()) ||
                        dynamicUOMList.get(0).isSpecial()) ? (dynamicUOMList.get(0).isSpecial() ? R.color.red_bright : R.color.promotion_color) :
                        R.color.product_name_color));
            }

            if (customerFeatures != null && customerFeatures.getResult().getCustomerFeatures().isShowPrice()) {
                // The price text is built only when the first unit exists. If it is null, txtPrice
                // keeps whatever text it had before.
                if (dynamicUOMList != null && !dynamicUOMList.isEmpty() && dynamicUOMList.get(0) != null) {
                    Spannable spannable = new SpannableString(dynamicUOMList.get(0).getPrice() != 0 ?
                            (String.valueOf(allFeaturesResponse.getResult().getCurrency() +
                                    Utilities.round(dynamicUOMList.get(0).getPrice()))) : (mContext.getString(R.string.market_price)
                                    + " " + allFeaturesResponse.getResult().getCurrency()));
                    spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.walkthrough_color)), 0,
                            spannable.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.txtPrice.setText(spannable);

                    Spannable gstSpannable = new SpannableString("\n ex GST");
                    gstSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.colorPrimary)), 0,
                            gstSpannable.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    gstSpannable.setSpan(new StyleSpan(Typeface.NORMAL), 0,
                            gstSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.txtPrice.append(gstSpannable);
                }
            } else {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.txtPrice.getLayoutParams();
                params.setMargins(0, 0, 0, 0);
                holder.txtPrice.setGravity(Gravity.CENTER);
                holder.txtPrice.setLayoutParams(params);
                holder.txtPrice.setText("-");
            }

            if (results.get(holder.getAdapterPosition()).getLastOrderUOMID() > 0) {
                if (dynamicUOMList != null && !dynamicUOMList.isEmpty()
                        && dynamicUOMList.get(0).getUOMID() == results.get(holder.getAdapterPosition()).getLastOrderUOMID()) {
                    holder.txtUom.setTextColor(ContextCompat.getColor(mContext, R.color.product_detail_color));
                } else {
                    holder.txtUom.setTextColor(ContextCompat.getColor(mContext, R.color.product_detail_color));
                }
            } else {
                holder.txtUom.setTextColor(ContextCompat.getColor(mContext, R.color.product_detail_color));
            }
            // The label is made visible again because a recycled view may have been hidden.
            holder.txtUom.setVisibility(View.VISIBLE);

            // The label is set only when the first unit has a description; otherwise txtUom keeps
            // its previous text.
            if (dynamicUOMList != null && !dynamicUOMList.isEmpty() && dynamicUOMList.get(0) != null && dynamicUOMList.get(0).getuOMDesc() != null)
                holder.txtUom.setText(dynamicUOMList.get(0).getuOMDesc());
        }


    }

    /**
     * Counts only cart items; the loading flag adds no extra row.
     */
    @Override
    public int getItemCount() {
        return results.size();
    }


    /**
     * Replaces the item at the given position and rebinds only that row, which picks up the new
     * quantity and price.
     */
    public void notifyQuantityChanged(int position, GetTempCartItemsResponse.CartItem cartData) {
        results.set(position, cartData);
        notifyItemChanged(position);
    }

    /**
     * Only sets the flag; no footer row is added.
     */
    public void addLoadingFooter() {
        isLoading = true;
    }

    /**
     * Only clears the flag; addItem also calls this before appending a page.
     */
    public void removeLoadingFooter() {
        isLoading = false;
    }

    /**
     * Holds the row's views. As an inner class it reads the adapter's drawableDropDown, which the
     * constructor loads before any holder is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtQuantity, txtUom, txtDescription, txtPrice;
        CheckBox imgDelete;
        Spinner spinProductUnit;
        public TextView txtProductTag;
        AppCompatImageView imgProductComment;
        EditText etQuantity;

        public ViewHolder(View view) {
            super(view);
            txtDescription = view.findViewById(R.id.txtDescription);
            txtPrice = view.findViewById(R.id.txtPrice);
            spinProductUnit = view.findViewById(R.id.spinProductUnit);
            txtQuantity = view.findViewById(R.id.txtQuantity);
            imgDelete = view.findViewById(R.id.imgDelete);
            txtUom = view.findViewById(R.id.txtUom);
            txtProductTag = view.findViewById(R.id.txtProductTag);
            imgProductComment = view.findViewById(R.id.imgProductComment);
            etQuantity = view.findViewById(R.id.etQuantity);
            // The spinner gets the shared drop-down drawable as its background once, when the
            // holder is created.
            spinProductUnit.setBackground(drawableDropDown);
        }

    }
}
