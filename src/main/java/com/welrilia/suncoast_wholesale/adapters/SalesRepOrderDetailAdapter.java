/*
 * Binds the lines of one order into rows that show product name, quantity, unit, rounded stock and
 * price, and lets the rep tick lines. Each row's checkbox writes straight into its Result's
 * checked flag, so the result list itself holds the selection. getSelectedProducts reads those
 * flags back as product IDs, and setSelectedAllProductObjects overwrites them all at once. The
 * currency comes from feature settings read from shared preferences on each bind, and rows
 * alternate between two background colours.
 */
package com.welrilia.suncoast_wholesale.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.model.AllFeaturesResponse;
import com.welrilia.suncoast_wholesale.model.GetOrderDetailResponse;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.utils.Utilities;

import java.util.ArrayList;
import java.util.List;

/**
 * Use this inflate order detail
 */
public class SalesRepOrderDetailAdapter extends RecyclerView.Adapter<SalesRepOrderDetailAdapter.ViewHolder> {
    /**
     * Holds the feature settings from the last bind, re-read from shared preferences in every
     * onBindViewHolder and used only for the currency in the price text.
     */
    private AllFeaturesResponse allFeaturesResponse;
    /**
     * The caller's list is kept as is, and the checked flags on its items are the adapter's only
     * record of which lines are ticked.
     */
    private List<GetOrderDetailResponse.Result> results;
    private Context mContext;

    public SalesRepOrderDetailAdapter(Context mContext, List<GetOrderDetailResponse.Result> results) {
        this.mContext = mContext;
        this.results = results;
    }

    @Override
    public SalesRepOrderDetailAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.frag_salerep_order_detail_view, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        allFeaturesResponse = (AllFeaturesResponse) Utilities.getInstance(mContext).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_FEATURE);
        holder.txtDescription.setText(results.get(position).getProductName());
        holder.txtQuantity.setText(String.valueOf(Utilities.roundTwoFloat(results.get(position).getQuantity())));
        // Stock is rounded to the nearest whole number for display, so 7.6 shows as 8 and 7.4 as
        // 7.
        holder.txtStock.setText(String.valueOf(Math.round(results.get(position).getStockQuantity().floatValue())));

        isNoPantryItem(holder,results.get(position));
        holder.txtUom.setText(results.get(position).getOrderUnitName());
        // The listener is replaced before the checkbox state is restored below, so the restore
        // never reaches a listener left over from the item this row showed before. At tap time the
        // listener looks up the item by the holder's current adapter position.
        holder.chkBoxProduct.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                results.get(holder.getAdapterPosition()).setChecked(isChecked);
            }
        });

        // With no price the view keeps whatever text it already had. A zero price shows the market
        // price label followed by the currency, and any other price shows the currency followed by
        // the rounded amount.
        if (results.get(position).getPrice() != null) {
            holder.txtPrice.setText(results.get(position).getPrice().doubleValue() != 0 ? allFeaturesResponse
                    .getResult().getCurrency() + Utilities.round(results.get(position).getPrice()) : mContext.getString(R.string.market_price) + " " + allFeaturesResponse
                    .getResult().getCurrency());
        }
        holder.chkBoxProduct.setChecked(results.get(position).isChecked);
        setColor(holder, position);
        isCountryWideReward(results.get(position).getCountrywideRewards(),holder.txtDescription);
        // This runs after the reward colour: the in-line colour replaces it when the status flag is
        // set, otherwise the reward colour stays.
        isLineCode(results.get(position).isStatusIN(),holder.txtDescription);
    }

    private void isNoPantryItem(ViewHolder holder,GetOrderDetailResponse.Result result) {
    }

    private void isCountryWideReward(Boolean countrywideRewards,TextView textView) {
        textView.setTextColor(countrywideRewards?ContextCompat.getColor(mContext,R.color.tick_green):ContextCompat.getColor(mContext,R.color.sales_rep_product_list_color));
    }
    private void isLineCode(boolean lineCode,TextView textView) {
        if (lineCode) {
            textView.setTextColor(ContextCompat.getColor(mContext,R.color.in_line_color));
        }
    }

    /**
     * Even positions get the shaded background and odd ones white, so rows 0, 1 and 2 show shaded,
     * white, shaded.
     */
    private void setColor(ViewHolder holder, int position) {
        holder.llOrderDetailLayout.setBackgroundColor((ContextCompat.getColor(mContext, ((position % 2 == 0) ? R.color.text_view_background_color : R.color.text_color_white))));
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    /**
     * Collects the product IDs of every checked line in list order. With nothing checked it
     * returns an empty array, and a product that appears on two checked lines is listed twice.
     */
    public Integer[] getSelectedProducts() {
        ArrayList<Integer> selectedProductList = new ArrayList<>();
        for (GetOrderDetailResponse.Result item : results) {
            if (item.isChecked()) {
                selectedProductList.add(item.getProductID());
            }
        }
        return selectedProductList.toArray(new Integer[selectedProductList.size()]);
    }

    /**
     * Sets every line's checked flag to the given value. Nothing here notifies the RecyclerView,
     * so the checkboxes change on screen only when their rows are next bound.
     */
    public List<GetOrderDetailResponse.Result> setSelectedAllProductObjects(Boolean isAllSelected) {
        for (GetOrderDetailResponse.Result item : results) {
            item.setChecked(isAllSelected);
        }
        return null;
    }


    /**
     * Holds the row's views, looked up once when the row is inflated so that each bind can reuse
     * them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtDescription;
        TextView txtQuantity;
        TextView txtUom;
        TextView txtStock;
        TextView txtPrice;
        CheckBox chkBoxProduct;
        LinearLayout llOrderDetailLayout;
        CheckBox cbNPantry;

        public ViewHolder(View view) {
            super(view);
            txtDescription = view.findViewById(R.id.txtDescription);
            txtQuantity = view.findViewById(R.id.txtQuantity);
            txtUom = view.findViewById(R.id.txtUom);
            txtStock = view.findViewById(R.id.txtStock);
            txtPrice = view.findViewById(R.id.txtPrice);
            chkBoxProduct = view.findViewById(R.id.chkBoxProduct);
            llOrderDetailLayout = view.findViewById(R.id.llOrderDetailLayout);
        }
    }
}
