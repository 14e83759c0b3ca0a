/*
 * Lists child customers as "Name - [alphacode]" rows, and a tap passes that customer's ID and name
 * to a CustomerView. The adapter works directly on the list it was given, so addItem and clearData
 * change that caller-owned list.
 */
package com.welrilia.suncoast_wholesale.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.model.AllFeaturesResponse;
import com.welrilia.suncoast_wholesale.model.ChildCustomerResponse;
import com.welrilia.suncoast_wholesale.view.CustomerView;

import java.util.List;

public class ChildCustomerAdapter extends RecyclerView.Adapter<ChildCustomerAdapter.ViewHolder> {

    private List<ChildCustomerResponse.ChildCustomer> mList;
    private Context mContext;
    private CustomerView mCustomerView;
    private AllFeaturesResponse allFeaturesResponse;


    public ChildCustomerAdapter(Context mContext, List<ChildCustomerResponse.ChildCustomer> mList, CustomerView customerView) {
        this.mContext = mContext;
        this.mList = mList;
        this.mCustomerView = customerView;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.frag_child_customer_inflated_view, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        bindCustomerRow(holder, position);
    }

    private void bindCustomerRow(final ViewHolder holder, final int i) {
        // Loads the typeface from assets again on every bind.
        holder.txtCustomer.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "Roboto-Light_0.ttf"));
        holder.txtCustomer.setText(mList.get(i).getCustomerName() + " - [" + mList.get(i).getAlphacode() + "]");
        holder.llForegroundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The customer is looked up by the holder's current adapter position when the tap
                // happens.
                mCustomerView.goCustomerApp(mList.get(holder.getAdapterPosition()).getCustomerID(), mList.get(holder.getAdapterPosition()).getCustomerName());
            }
        });
    }

    /**
     * Alternates background colours by index parity: even rows get text_view_background_color, odd
     * rows get text_color_white.
     */
    private void setColor(ViewHolder holder, int i) {
        holder.llCustomerLayout.setBackgroundColor(ContextCompat.getColor(mContext, i % 2 == 0 ? R.color.text_view_background_color : R.color.text_color_white));
    }

    @Override
    public int getItemCount() {
        // The list is dereferenced directly, so it must be non-null.
        return mList.size();
    }

    /**
     * Appends to the shared list and then marks every row as changed. Example: 10 existing + 5 new
     * rows gives notifyItemRangeChanged(0, 15).
     */
    public void addItem(List<ChildCustomerResponse.ChildCustomer> list) {
        mList.addAll(list);
        notifyItemRangeChanged(0, getItemCount());
    }

    /**
     * Empties the list in place; this method sends no change notification.
     */
    public void clearData() {
        mList.clear();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtCustomer;
        LinearLayout llCustomerLayout;
        RelativeLayout llForegroundView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtCustomer = itemView.findViewById(R.id.txtCustomer);
            llForegroundView = itemView.findViewById(R.id.llForegroundView);
        }
    }
}
