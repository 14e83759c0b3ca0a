/*
 * Lists the products found by a sales rep search, each row showing name, image, cost price,
 * customer price and unit, with a checkbox for picking products. Ticking a row sets that product's
 * selected flag, and getItems later returns the ticked products. addItem and clearData grow or
 * empty the same list the caller passed in. When dynamic units are turned on and a product has
 * several units, tapping the unit text cycles through them, a hidden spinner remembers the choice,
 * and the price follows the chosen unit.
 */
package com.welrilia.suncoast_wholesale.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.model.AllFeaturesResponse;
import com.welrilia.suncoast_wholesale.model.GetCustomerFeatureResponse;
import com.welrilia.suncoast_wholesale.model.GetProductListResponse;
import com.welrilia.suncoast_wholesale.utils.DialogUtils;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.utils.Utilities;
import com.welrilia.suncoast_wholesale.view.SalesRepSearchProductView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class SalesRepSearchProductAdapter extends RecyclerView.Adapter<SalesRepSearchProductAdapter.ViewHolder> {

    private Context mContext;
    private List<GetProductListResponse.Product> mProductList;
    /**
     * Re-read from shared preferences at each bind; only its currency is used.
     */
    private AllFeaturesResponse allFeaturesResponse;
    SalesRepSearchProductView mSalesRepSearchProductView;
    /**
     * Loaded once and shared by every row. It is drawn beside the unit text when a product has
     * several units and is also used as the spinner background.
     */
    private Drawable drawableArrowDown;

    public SalesRepSearchProductAdapter(Context context, List<GetProductListResponse.Product> productList, SalesRepSearchProductView salesRepSearchProductView) {
        mContext = context;
        mProductList = productList;
        mSalesRepSearchProductView = salesRepSearchProductView;
        this.drawableArrowDown =
                AppCompatResources.getDrawable(mContext, R.drawable.ic_arrow_down);
    }

    @Override
    public SalesRepSearchProductAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.frag_search_product_inflated_view, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        allFeaturesResponse = (AllFeaturesResponse) Utilities.getInstance(mContext).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_FEATURE);
        // Each of the four text views gets a typeface built from the same asset on every bind.
        holder.txtProductDesc.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "Roboto-Regular_0.ttf"));
        holder.txtUom.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "Roboto-Regular_0.ttf"));
        holder.txtCostPrice.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "Roboto-Regular_0.ttf"));
        holder.txtCustomerPrice.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "Roboto-Regular_0.ttf"));
        holder.txtProductDesc.setText(mProductList.get(position).getProductName());
        // Cost price is the company price passed through roundTwoFloat with the currency in front.
        // Unlike the customer price, it has no market-price case.
        holder.txtCostPrice.setText(String.valueOf(String.valueOf(allFeaturesResponse
                .getResult().getCurrency() + Utilities.roundTwoFloat(mProductList.get(position).getCompanyPrice()))));
        // The first image is loaded only when the product's image field is non-empty and its image
        // list has at least one entry. Spaces in the name become %20 so the name works in a URL,
        // and the placeholder shows both while loading and on failure.
        if (!mProductList.get(position).getProductImage().isEmpty() && mProductList.get(position).getProductImages() != null && mProductList.get(position).getProductImages().size() > 0) {
            Picasso.with(mContext).load(mProductList.get(position).getProductImages().get(0).getImageName().replace(" ", "%20"))
                    .placeholder(R.drawable.ic_product_image_placeholder)
                    .error(R.drawable.ic_product_image_placeholder)
                    .into(holder.imgProduct);
        } else {
            // Set explicitly so that a recycled row does not keep the previous product's image.
            holder.imgProduct.setImageResource(R.drawable.ic_product_image_placeholder);
        }

        // The customer feature settings choose between a fixed unit and the dynamic unit list.
        // With a fixed unit, a zero price shows the market price label and the currency, and any
        // other price shows the currency and the rounded amount. Before any customer is picked
        // (search from the rep's search screen) there are no customer settings: unit list, or the
        // fixed unit for a product without one.
        GetCustomerFeatureResponse customerFeatures = (GetCustomerFeatureResponse) Utilities.getInstance(mContext).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_CUSTOMER_FAETURE);
        if ((customerFeatures != null && !customerFeatures.getResult().getCustomerFeatures().isDynamicUOM())
                || mProductList.get(position).getDynamicUOM() == null || mProductList.get(position).getDynamicUOM().isEmpty()) {
            holder.txtUom.setText(mProductList.get(position).getuOMDesc());
            holder.txtCustomerPrice.setText(mProductList.get(position).getPrices().getPrice().doubleValue() != 0 ? allFeaturesResponse
                    .getResult().getCurrency() + Utilities.round(mProductList.get(position).getPrices().getPrice()) : mContext.getString(R.string.market_price) + " " + allFeaturesResponse
                    .getResult().getCurrency());
        } else {
            setDynamicUomList(mProductList.get(position).getDynamicUOM(), holder);
        }

        holder.imgInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSalesRepSearchProductView.showInformation(mProductList.get(position));
            }
        });
        // Writes the tick into the product itself, so the selection survives scrolling and is what
        // getItems reads.
        holder.cbSelectProduct.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean selectionState) {
                mProductList.get(position).setSelected(selectionState);
            }
        });
        // Recycled holders must show this product's selection, not the previous one
        holder.cbSelectProduct.setChecked(mProductList.get(position).isSelected);
        setColor(holder, position);
        isLineCode(mProductList.get(position).isStatusIN(),holder.txtProductDesc);
    }

    private void isLineCode(boolean lineCode,TextView textView) {
        textView.setTextColor(lineCode?ContextCompat.getColor(mContext,R.color.in_line_color):ContextCompat.getColor(mContext,R.color.sales_rep_product_list_color));
    }

    /**
     * Even positions are shaded and odd ones white.
     */
    private void setColor(ViewHolder holder, int position) {
        holder.llProductLayout.setBackgroundColor((ContextCompat.getColor(mContext, ((position % 2 == 0) ? R.color.text_view_background_color : R.color.text_color_white))));
    }

    @Override
    public int getItemCount() {
        return mProductList.size();
    }

    /**
     * With two or more units, the spinner stays hidden and only records which unit is chosen,
     * while the unit text, marked with the down arrow, acts as the control. A fresh
     * ProductUnitAdapter is set on every bind, which starts the spinner at the first unit so it
     * matches the text and price shown.
     */
    private void setDynamicUomList(final List<GetProductListResponse.DynamicUOM> dynamicUOMList, final ViewHolder holder) {
        if (dynamicUOMList != null && dynamicUOMList.size() > 0 && dynamicUOMList.size() > 1) {
            holder.txtUom.setVisibility(View.VISIBLE);
            holder.spinOrderUom.setVisibility(View.GONE);
            ProductUnitAdapter adapter = new ProductUnitAdapter(dynamicUOMList, mContext);
            holder.spinOrderUom.setAdapter(adapter);
            holder.txtUom.setText(dynamicUOMList.get(0).getuOMDesc());
            holder.txtCustomerPrice.setText(String.valueOf(allFeaturesResponse
                    .getResult().getCurrency() + Utilities.round(dynamicUOMList.get(0).getPrice())));
            holder.txtUom.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableArrowDown, null);
            holder.txtUom.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Cycle to the next unit, wrapping around after the last one
                    int position = holder.spinOrderUom.getSelectedItemPosition();
                    // Example with three units: index 0 moves to 1, 1 moves to 2, and 2, the last
                    // one (count minus one), wraps back to 0.
                    if (position == (holder.spinOrderUom.getCount() - 1)) {
                        position = 0;
                    } else {
                        position = position + 1;
                    }
                    holder.spinOrderUom.setSelection(position);
                    // Units are read again from the product at the row's current position, and the
                    // text and price switch to the newly chosen unit. This path shows the rounded
                    // price even when it is zero.
                    List<GetProductListResponse.DynamicUOM> mDynamicUOMList = mProductList.get(holder.getAdapterPosition()).getDynamicUOM();
                    if (mDynamicUOMList != null && mDynamicUOMList.size() > 0 && mDynamicUOMList.size() > 1) {
                        holder.txtUom.setText(mDynamicUOMList.get(position).getuOMDesc());
                        holder.txtCustomerPrice.setText(String.valueOf(allFeaturesResponse.getResult().getCurrency() + Utilities.round(mDynamicUOMList.get(position).getPrice())));
                    }
                }
            });
        } else {
            // Single-unit path: the arrow is cleared because a recycled row may still carry it
            // from a multi-unit product. A zero price shows only the market price label, with no
            // currency.
            holder.txtUom.setVisibility(View.VISIBLE);
            holder.txtUom.setText(dynamicUOMList.get(0).getuOMDesc());
            holder.txtUom.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            holder.txtCustomerPrice.setText(dynamicUOMList.get(0).getPrice().doubleValue() != 0 ? String.valueOf(allFeaturesResponse
                    .getResult().getCurrency() + Utilities.round(dynamicUOMList.get(0).getPrice())) : mContext.getString(R.string.market_price));
            holder.spinOrderUom.setVisibility(View.GONE);
        }
    }

    /**
     * Appends to the shared list and reports the appended rows as inserted.
     */
    public void addItem(List<GetProductListResponse.Product> list) {
        mProductList.addAll(list);
        notifyItemRangeInserted(getItemCount() - list.size(), list.size());
    }

    /**
     * Empties the shared list; no notify call is made here.
     */
    public void clearData() {
        mProductList.clear();
    }

    /**
     * Returns a new list holding the ticked product objects themselves in list order, or an empty
     * list when none are ticked.
     */
    public List<GetProductListResponse.Product> getItems() {
        List<GetProductListResponse.Product> list = new ArrayList<>();
        for (int i = 0; i < mProductList.size(); i++) {
            if (mProductList.get(i).isSelected) {
                list.add(mProductList.get(i));
            }
        }
        return list;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtProductDesc;
        TextView txtUom;
        TextView txtCustomerPrice;
        TextView txtCostPrice;
        Spinner spinOrderUom;
        LinearLayout llProductLayout;
        ImageView imgProduct;
        ImageView imgInfo;
        CheckBox cbSelectProduct;

        public ViewHolder(View view) {
            super(view);
            txtProductDesc = view.findViewById(R.id.txtProductDesc);
            txtUom = view.findViewById(R.id.txtUom);
            txtCustomerPrice = view.findViewById(R.id.txtCustomerPrice);
            txtCostPrice = view.findViewById(R.id.txtCostPrice);
            spinOrderUom = view.findViewById(R.id.spinOrderUom);
            llProductLayout = view.findViewById(R.id.llProductLayout);
            imgProduct = view.findViewById(R.id.imageProduct);
            imgInfo = view.findViewById(R.id.imgInfo);
            cbSelectProduct = view.findViewById(R.id.cbSelect);
            spinOrderUom.setBackground(drawableArrowDown);
            // Set once per holder. The position is looked up at tap time, and that product's first
            // image, if it has one, is shown full size with spaces encoded as %20.
            imgProduct.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mProductList.get(getAdapterPosition()).getProductImages() != null && !mProductList.get(getAdapterPosition()).getProductImages().isEmpty()) {
                        DialogUtils.showFullImage(mContext, mProductList.get(getAdapterPosition()).getProductImages().get(0).getImageName().replace(" ", "%20"));
                    }
                }
            });
        }
    }
}
