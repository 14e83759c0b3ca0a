/*
 * Shows a rep's past orders as rows of formatted date, order number, status and an amount with the
 * currency in front. Tapping a row passes its cart ID and order number to the
 * SalesRepOrderHistoryView to open the detail screen. The adapter reads straight from the caller's
 * list, the currency comes from the stored feature settings on each bind, and rows alternate
 * between two background colours.
 */
package com.welrilia.suncoast_wholesale.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.model.AllFeaturesResponse;
import com.welrilia.suncoast_wholesale.model.GetOrderHistoryResponse;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.utils.Utilities;
import com.welrilia.suncoast_wholesale.view.SalesRepOrderHistoryView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Use this adapter for order list
 */
public class SalesRepOrderHistoryAdapter extends RecyclerView.Adapter<SalesRepOrderHistoryAdapter.ViewHolder> {

    private SalesRepOrderHistoryView mSalesRepOrderHistoryView;
    Context mContext;
    List<GetOrderHistoryResponse.Result> mList;
    /**
     * Refreshed from shared preferences on every bind and supplies the currency in front of the
     * amount.
     */
    private AllFeaturesResponse allFeaturesResponse;

    public SalesRepOrderHistoryAdapter(Context context, List<GetOrderHistoryResponse.Result> datalist, SalesRepOrderHistoryView salesRepOrderHistoryView) {
        mContext = context;
        mList = datalist;
        mSalesRepOrderHistoryView = salesRepOrderHistoryView;
    }

    @Override
    public SalesRepOrderHistoryAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.frag_salerep_order_history_view, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        allFeaturesResponse = (AllFeaturesResponse) Utilities.getInstance(mContext).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_FEATURE);

        // Only the leading year-month-day part is parsed, so a value with a time after the T
        // (turned into a space below) still parses. The output form is the day, the short month
        // name and the four-digit year.
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM yyyy");
        // This is the fallback when parsing fails: the exception is only printed and the row shows
        // the current date instead.
        Date date = new Date();
        try {
            date = inputFormat.parse(mList.get(position).getOrderDate().toString().replace("T", " "));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.txtOrderDate.setText(outputFormat.format(date));
        holder.txtNumber.setText(String.valueOf(mList.get(position).getOrderNumber().toString()));
        holder.txtStatus.setText(String.valueOf(mList.get(position).getCheckOrderStatus()));
        // Without a price the amount view is cleared; otherwise the currency is
        // joined to the rounded price.
        if (mList.get(position).getPrice() != null) {
            holder.txtAmount.setText(allFeaturesResponse
                    .getResult().getCurrency() + Utilities.round(mList.get(position).getPrice()));
        } else {
            holder.txtAmount.setText("");
        }
        // The position is read when the row is tapped rather than fixed at bind time, so the
        // listener opens the order now shown in this row even after the list has shifted.
        holder.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    mSalesRepOrderHistoryView.goDetail(mList.get(pos).getCartID(), mList.get(pos).getOrderNumber().toString());
                }
            }
        });
        setColor(holder, position);
    }

    /**
     * Even positions are shaded and odd ones white, which gives the rows alternating backgrounds.
     */
    private void setColor(ViewHolder holder, int position) {
        holder.llRoot.setBackgroundColor((ContextCompat.getColor(mContext, ((position % 2 == 0) ? R.color.text_view_background_color : R.color.text_color_white))));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtOrderDate;
        TextView txtNumber;
        TextView txtAmount;
        TextView txtStatus;
        LinearLayout llRoot;

        public ViewHolder(View view) {
            super(view);
            txtOrderDate = view.findViewById(R.id.txtOrderDate);
            txtNumber = view.findViewById(R.id.txtNumber);
            txtAmount = view.findViewById(R.id.txtAmount);
            txtStatus = view.findViewById(R.id.txtStatus);
            llRoot = view.findViewById(R.id.root);
        }
    }
}
