/*
 * Fills rows describing an item's stock at each warehouse: warehouse name, quantity on hand,
 * quantity on order and order due date. Each bind applies the asset font to the four text views
 * and fills them from the Warehouse at that position. Missing values get fallbacks, and setColor
 * then shades the row by position parity. The adapter only reads the list it is given.
 */
package com.welrilia.suncoast_wholesale.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.model.GetWareHouseItemAvailResponse;

import java.util.List;

public class GetWareHouseProductListAdapter extends RecyclerView.Adapter<GetWareHouseProductListAdapter.ViewHolder> {
    private Context mContext;
    private List<GetWareHouseItemAvailResponse.Warehouse> mWareHouseList;

    public GetWareHouseProductListAdapter(Context context, List<GetWareHouseItemAvailResponse.Warehouse> wareHouseItemAvailResponses){
        this.mContext=context;
        this.mWareHouseList=wareHouseItemAvailResponses;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View  v = LayoutInflater.from(mContext).inflate(R.layout.dialog_item_avail_inflated,viewGroup,false);
        return new ViewHolder ( v );
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The same asset font is loaded again for each of the four views on every bind.
        holder.txtWareHouseName.setTypeface(Typeface.createFromAsset(mContext.getAssets(),"Roboto-Regular_0.ttf"));
        holder.txtQtyHand.setTypeface(Typeface.createFromAsset(mContext.getAssets(),"Roboto-Regular_0.ttf"));
        holder.txtQtyOrder.setTypeface(Typeface.createFromAsset(mContext.getAssets(),"Roboto-Regular_0.ttf"));
        holder.txtDueDate.setTypeface(Typeface.createFromAsset(mContext.getAssets(),"Roboto-Regular_0.ttf"));

        // A null warehouse name shows the not_avail string instead of leaving old text in a
        // recycled row.
        holder.txtWareHouseName.setText(mWareHouseList.get(position).getWarehouse() != null ? mWareHouseList.get(position).getWarehouse() : mContext.getString(R.string.not_avail));
        // Quantities are rounded to the nearest whole number with Math.round, and a null quantity
        // shows "0". For example, 12.5 becomes "13", 12.4 becomes "12" and -2.5 becomes "-2",
        // because halves round toward positive infinity.
        holder.txtQtyHand.setText(mWareHouseList.get(position).getStockOnHand() != null ?String.valueOf(Math.round(mWareHouseList.get(position).getStockOnHand().doubleValue())) : "0");
        holder.txtQtyOrder.setText(mWareHouseList.get(position).getStockOnOrder() != null ? String.valueOf(Math.round(mWareHouseList.get(position).getStockOnOrder().doubleValue())) : "0");
        // The due date is shown exactly as received, with no parsing; a null date shows not_avail.
        holder.txtDueDate.setText(mWareHouseList.get(position).getOrderDueDate() != null ? mWareHouseList.get(position).getOrderDueDate() : mContext.getString(R.string.not_avail));

        setColor(holder, position);
    }

    /**
     * Gives alternating stripes: position 0 takes text_view_background_color, position 1 white,
     * position 2 the background color again. Because the color is set on every bind, recycled rows
     * never keep the wrong shade.
     */
    private void setColor(ViewHolder holder, int position){
        holder.llCustomerLayout.setBackgroundColor(ContextCompat.getColor(mContext, position % 2 == 0 ? R.color.text_view_background_color : R.color.text_color_white));
    }

    @Override
    public int getItemCount() {
        return mWareHouseList.size();
    }

    /**
     * Caches the four text views and the row layout used for striping.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtWareHouseName,txtQtyHand,txtDueDate,txtQtyOrder;
        LinearLayout llCustomerLayout;
        public ViewHolder(@NonNull View itemView) {
            super ( itemView );
            txtWareHouseName = itemView.findViewById(R.id.txtWareHouseName);
            txtQtyHand = itemView.findViewById(R.id.txtQtyHand);
            txtQtyOrder = itemView.findViewById(R.id.txtQtyOrder);
            txtDueDate = itemView.findViewById(R.id.txtDueDate);
            llCustomerLayout =  itemView.findViewById(R.id.llCustomerLayout);
        }
    }
}
