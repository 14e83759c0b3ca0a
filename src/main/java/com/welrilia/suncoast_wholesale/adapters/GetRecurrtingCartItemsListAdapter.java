/*
 * Binds recurring cart items into RecyclerView rows with a product name, tag, price line, quantity
 * and delete button. Each bind reloads global and customer feature objects from shared
 * preferences. The global quantity-popup flag chooses between a tappable label that opens
 * MyCartView's popup and an inline EditText committed with the Done key, and the customer decimal
 * flag chooses decimal or whole-number display. A committed edit updates the item, then
 * updateCartProductItem sends its quantity, unit, price and special flag to MyCartView.
 * notifyQuantityChanged lets the host replace an item and rebind its row.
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
import android.widget.EditText;
import android.widget.ImageView;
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
import com.welrilia.suncoast_wholesale.view.MyCartView;

import java.util.List;

public class GetRecurrtingCartItemsListAdapter extends RecyclerView.Adapter<GetRecurrtingCartItemsListAdapter.ViewHolder> {
    private Context mContext;
    private List<GetTempCartItemsResponse.CartItem> results;
    private MyCartView myCartView;
    private Drawable spinnerDrawable;
    private AllFeaturesResponse allFeaturesResponse;
    /**
     * Passed unchanged to showCartQuantityPopUp as its last argument; public, so callers can
     * change it after construction.
     */
    public int recurrID;
    private String userType;
    private GetCustomerFeatureResponse customerFeatures;

    //constructor
    public GetRecurrtingCartItemsListAdapter(MyCartView myCartView, Context mContext, List<GetTempCartItemsResponse.CartItem> results, int recurrID) {
        this.myCartView = myCartView;
        this.mContext = mContext;
        this.results = results;
        this.recurrID = recurrID;

        // Loaded once here; the same Drawable instance becomes the background of every holder's
        // spinner.
        spinnerDrawable = AppCompatResources.getDrawable(mContext, R.drawable.spinner_drop_down);
    }

    @Override
    public GetRecurrtingCartItemsListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.frag_my_recurringcart_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Reloaded on every bind, so a saved preference change shows on the next rebind; both must
        // be read before the branches below test them.
        allFeaturesResponse = (AllFeaturesResponse) Utilities.getInstance(mContext).readObjectFromSharedPreference
                ("PEOPLE_PREFERENCES", PreferenceHandler.KEY_FEATURE);
        customerFeatures = (GetCustomerFeatureResponse) Utilities.getInstance(mContext).readObjectFromSharedPreference
                ("PEOPLE_PREFERENCES", PreferenceHandler.KEY_CUSTOMER_FAETURE);
        // getProductName must be non-null because trim() is called on it.
        holder.txtDescription.setText(results.get(position).getProductName().trim());
        userType = PreferenceHandler.readString(mContext, PreferenceHandler.USER_TYPE, "");

        // Popup mode shows the quantity as a read-only label and hides the EditText; tapping the
        // label opens the popup set up further down.
        if (allFeaturesResponse != null && allFeaturesResponse.getResult() != null && allFeaturesResponse.getResult().isShowQuantityPopup()) {
            holder.txtQuantity.setVisibility(View.VISIBLE);
            holder.etQuantity.setVisibility(View.GONE);
            // Decimal customers see the quantity through roundTwoFloat; others see Math.round, so
            // 2.6 shows as 3 and 2.4 as 2.
            if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && customerFeatures.getResult().getCustomerFeatures().isAllowDecimal()) {
                holder.txtQuantity.setText(String.valueOf(Utilities.roundTwoFloat(results.get(position).getQuantity())));
            } else {
                holder.txtQuantity.setText(String.valueOf(Math.round(results.get(position).getQuantity())));
            }

        } else {
            if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && customerFeatures.getResult().getCustomerFeatures().isAllowDecimal()) {
                holder.etQuantity.setFilters(new InputFilter[] {new InputFilterDecimal(5,2)});

            } else {
                // setFilters replaces any filters a recycled holder carried; LengthFilter(5) caps
                // entry at five characters such as 99999, and the signed type lets a minus sign be
                // typed, which the Done handler treats as non-positive.
                holder.etQuantity.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
                holder.etQuantity.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
            }
            // Drops any focus a recycled holder still has, so the bound quantity is written into
            // an unfocused field.
            holder.etQuantity.clearFocus();
            holder.etQuantity.setVisibility(View.VISIBLE);
            holder.txtQuantity.setVisibility(View.GONE);
            if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null
                    && customerFeatures.getResult().getCustomerFeatures().isAllowDecimal()) {
                holder.etQuantity.setText(String.valueOf(Utilities.roundTwoFloat(results.get(position).getQuantity())));
            } else {
                holder.etQuantity.setText(String.valueOf(Math.round(results.get(position).getQuantity())));
            }
        }
        // Gaining focus empties the field for fresh typing; the item's quantity itself only
        // changes when Done is pressed.
        holder.etQuantity.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    holder.etQuantity.setText("");
                    Utilities.showHideKeyboard(true);
                }
            }
        });
        // Re-enables focus on each touch and returns false so the EditText still handles the
        // touch, which then triggers the focus listener above.
        holder.etQuantity.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                holder.etQuantity.setFocusable(true);
                holder.etQuantity.setFocusableInTouchMode(true);
                return false;
            }
        });
        // Tag precedence is new, then sale, then back soon; null flags count as false.
        setTag(holder.txtProductTag, results.get(position).getProductIsNew(),
                results.get(position).getProductIsBackSoon(),
                results.get(position).getProductIsOnSale());

        // The price line needs the customer ShowPrice flag and a loaded global feature object,
        // because the currency comes from it.
        if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null
                && customerFeatures.getResult().getCustomerFeatures().isShowPrice()
                && allFeaturesResponse != null && allFeaturesResponse.getResult() != null) {
            // A non-zero price shows as the currency followed by Utilities.round(price); a zero
            // price shows the market price string, a space and the currency.
            Spannable spannable = new SpannableString(results.get(position).getPrice() != 0 ? String.valueOf(allFeaturesResponse.getResult().getCurrency() + Utilities.round(results.get(position).getPrice())) : mContext.getString(R.string.market_price) + " " + allFeaturesResponse.getResult().getCurrency());
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.walkthrough_color)), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.txtPrice.setText(spannable);
            // Appended after the coloured price, so it sits on its own line in colorPrimary with
            // normal style.
            Spannable wordtoSpan = new SpannableString("\n ex GST");
            wordtoSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.colorPrimary)), 0, wordtoSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            wordtoSpan.setSpan(new StyleSpan(Typeface.NORMAL), 0, wordtoSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.txtPrice.append(wordtoSpan);
        } else {
            // When prices are hidden, margins are zeroed and the text centred so the "-" sits in
            // the middle of its slot.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.txtPrice.getLayoutParams();
            lp.setMargins(0, 0, 0, 0);
            holder.txtPrice.setGravity(Gravity.CENTER);
            holder.txtPrice.setLayoutParams(lp);
            holder.txtPrice.setText("-");
        }
        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when tapped, so the dialog gets the item now in this row:
                // its cart item ID, name and recurring product ID, along with MyCartView and null.
                CommonUtils.DeleteItemConfirmationDialog(mContext, results.get(holder.getAdapterPosition()).getCartItemID(), results.get(holder.getAdapterPosition()).getProductName(), myCartView, null,results.get(holder.getAdapterPosition()).getRecurrProdID());
            }
        });
        // Items with statusIN get the in-line colour, others the normal product name colour.
        setInLineCode(holder.txtDescription, results.get(position).isStatusIN());

        if (allFeaturesResponse != null && allFeaturesResponse.getResult() != null && allFeaturesResponse.getResult().isShowQuantityPopup()) {
            holder.txtQuantity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Double selectedPrice = 0.0;
                    selectedPrice = results.get(holder.getAdapterPosition()).getPrice();
                    // The popup gets the item, 0, its price, its current position, false and
                    // recurrID.
                    myCartView.showCartQuantityPopUp(results.get(holder.getAdapterPosition()), 0, selectedPrice, holder.getAdapterPosition(), false,recurrID);
                }
            });
        } else {
            holder.etQuantity.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only IME Done commits; other editor actions fall through unchanged.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        // Only a non-blank value above zero replaces the quantity; a non-numeric
                        // entry counts as zero.
                        float enteredQuantity = Utilities.parseQuantity(holder.etQuantity.getText().toString());
                        // Example: typing 3 sets the quantity to 3, while typing 0, -1 or letters
                        // keeps the old quantity.
                        if (enteredQuantity > 0) {
                            results.get(holder.getAdapterPosition()).setQuantity(enteredQuantity);
                        } else {
                            // Blank or non-positive input keeps the previous quantity
                            results.get(holder.getAdapterPosition()).setQuantity(results.get(holder.getAdapterPosition()).getQuantity());
                        }
                        // Hides the keyboard, drops focus and rewrites the field from the item, so
                        // a rejected entry shows the previous quantity again, e.g. typing 0 over 4
                        // shows 4.
                        Utilities.showHideKeyboard(false);
                        holder.etQuantity.clearFocus();
                        if (customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && customerFeatures.getResult().getCustomerFeatures().isAllowDecimal()) {
                            holder.etQuantity.setText(String.valueOf(Utilities.roundTwoFloat(results.get(holder.getAdapterPosition()).getQuantity())));
                        } else {
                            holder.etQuantity.setText(String.valueOf(Math.round(results.get(holder.getAdapterPosition()).getQuantity())));
                        }
                        // Runs only after the item holds its final quantity, since
                        // updateCartProductItem reads it from the item.
                        updateCartProductItem(results.get(holder.getAdapterPosition()), holder.getAdapterPosition(), holder);

                    }
                    // Returning false lets the editor's default Done handling still run.
                    return false;
                }
            });
        }

        // Called on every bind, including rebinds after notifyQuantityChanged, so MyCartView
        // receives an item each time its row is bound.
        myCartView.getData(results.get(position));

    }


    private void setTag(TextView txtView, Boolean isNew, Boolean isBackSoon, Boolean isOnSale) {
        // Made visible first, so a tag hidden on a recycled holder reappears when this item has
        // one.
        txtView.setVisibility(View.VISIBLE);
        if (isNew != null && isNew) {
            txtView.setBackgroundResource(R.drawable.round_background_primary);
            txtView.setText(R.string.tag_new);
        } else if (isOnSale != null && isOnSale) {
            txtView.setBackgroundResource(R.drawable.round_background_login_secondary);
            txtView.setText(R.string.tag_sale);
        } else if (isBackSoon != null && isBackSoon) {
            txtView.setBackgroundResource(R.drawable.round_background_login);
            txtView.setText(R.string.tag_back_soon);
        } else {
            txtView.setVisibility(View.GONE);
        }
    }

    private void setInLineCode(TextView txtDescription, boolean statusIN) {

        txtDescription.setTextColor(ContextCompat.getColor(mContext, statusIN ? R.color.in_line_color : R.color.product_name_color));
    }

    private void setCommentAddedProductColor(AppCompatImageView imgProductComment, GetTempCartItemsResponse.CartItem productItem) {
        // A positive comment ID gets the red pencil; zero or less gets the plain one.
        imgProductComment.setImageResource(productItem.getProdCommentID() > 0 ? R.drawable.ic_pencil_red : R.drawable.ic_pencil);
    }

    /**
     * With more than one unit of measure and a unit picked in the spinner, the price comes from that unit;
     * otherwise it comes from getPrices(), or from the first unit when that is null.
     */
    private Double getSelectedPrice(int position, ViewHolder holder) {
        Double selectedPrice = 0.0;
        // The size > 0 test is implied by size > 1, and a spinner with no selection reports -1,
        // which falls to the fallback. Example: with three units and index 2 selected, unit 2's
        // price is returned; with one unit, getPrices() is used, or unit 0 when that is null, so
        // the fallback needs a non-null list with at least one unit.
        if (results.get(position).getDynamicUOM() != null && results.get(position).getDynamicUOM().size() > 0 && results.get(position).getDynamicUOM().size() > 1
                && holder.spinProductUnit.getSelectedItemPosition() >= 0) {
            selectedPrice = results.get(position).getDynamicUOM().get(holder.spinProductUnit.getSelectedItemPosition()).getPrice();
        } else {
            if (results.get(position).getPrices() != null) {
                selectedPrice = results.get(position).getPrices().getPrice();
            } else {
                selectedPrice = results.get(position).getDynamicUOM().get(0).getPrice();
            }
        }
        return selectedPrice;
    }

    private Boolean getSpecialPrice(int position, ViewHolder holder) {
        Boolean isSpecial = false;

        // Makes the same source choice as getSelectedPrice, so the special flag belongs to the
        // unit whose price is sent.
        if (results.get(position).getDynamicUOM() != null && results.get(position).getDynamicUOM().size() > 0 && results.get(position).getDynamicUOM().size() > 1
                && holder.spinProductUnit.getSelectedItemPosition() >= 0) {
            isSpecial = results.get(position).getDynamicUOM().get(holder.spinProductUnit.getSelectedItemPosition()).isSpecial();
        } else {
            if (results.get(position).getPrices() != null) {
                isSpecial = results.get(position).getPrices().isSpecial();
            } else {
                isSpecial = results.get(position).getDynamicUOM().get(0).isSpecial();
            }
        }
        return isSpecial;
    }

    private void updateCartProductItem(GetTempCartItemsResponse.CartItem cartProductListModel, int position, final ViewHolder holder) {
        // Sends the item's current quantity and UOMID together with the price and special flag
        // picked from this holder's spinner state.
        myCartView.updateCartProductItem(cartProductListModel, cartProductListModel.getQuantity(), cartProductListModel.getUOMID(), getSelectedPrice(position, holder), getSpecialPrice(position, holder), position);
    }


    @Override
    public int getItemCount() {
        return results.size();
    }

    public void notifyQuantityChanged(int position, GetTempCartItemsResponse.CartItem cartItemsModel) {
        // The position must be within the list, or set throws IndexOutOfBoundsException;
        // notifyItemChanged then rebinds only that row, reformatting its quantity.
        results.set(position, cartItemsModel);
        notifyItemChanged(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txtDescription;
        private TextView txtPrice;
        private Spinner spinProductUnit;
        private TextView txtQuantity;
        private ImageView imgDelete;
        private EditText etQuantity;
        public TextView txtProductTag;
        AppCompatImageView imgProductComment;

        //viewholder constructor
        public ViewHolder(View itemView) {
            super(itemView);

            txtDescription = itemView.findViewById(R.id.txtDescription);
            txtPrice = itemView.findViewById(R.id.txtPrice);
            spinProductUnit = itemView.findViewById(R.id.spinProductUnit);
            txtQuantity = itemView.findViewById(R.id.txtQuantity);
            imgDelete = itemView.findViewById(R.id.imgDelete);
            txtProductTag = itemView.findViewById(R.id.txtProductTag);
            imgProductComment = itemView.findViewById(R.id.imgProductComment);
            etQuantity = itemView.findViewById(R.id.etQuantity);
            spinProductUnit.setBackground(spinnerDrawable);
        }

    }
}
