/*
 * Binds order history entries into a RecyclerView, one row per entry, showing a formatted order
 * date, the order number and a status text, and sends row taps to OrderHistoryView.goDetail. Each
 * bind reloads two feature objects from shared preferences into fields, and checkManageFeature
 * reads those fields, so it must run after they are loaded in the same bind. These flags decide
 * whether the date and status appear or are replaced by "-".
 */
package com.welrilia.suncoast_wholesale.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.model.AllFeaturesResponse;
import com.welrilia.suncoast_wholesale.model.GetCustomerFeatureResponse;
import com.welrilia.suncoast_wholesale.model.GetOrderHistoryResponse;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.utils.Utilities;
import com.welrilia.suncoast_wholesale.view.OrderHistoryView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class GetOrderHistoryAdapter extends RecyclerView.Adapter<GetOrderHistoryAdapter.ViewHolder> {
    Context mContext;
    /**
     * Read by position in every bind and click, so it must be non-null, and each entry needs a
     * non-null order date and order number because both are dereferenced directly.
     */
    List<GetOrderHistoryResponse.Result> mList;
    OrderHistoryView orderHistoryView;
    /**
     * Set in onBindViewHolder just before checkManageFeature reads it; null when nothing is
     * stored.
     */
    private AllFeaturesResponse allFeaturesResponse;
    RecyclerView.ViewHolder holder;
    private GetCustomerFeatureResponse customerFeatures;

    //constructor
    public GetOrderHistoryAdapter(Context mContext, List<GetOrderHistoryResponse.Result> mList, OrderHistoryView orderHistoryView) {
        this.mContext = mContext;
        this.mList = mList;
        this.orderHistoryView = orderHistoryView;
    }

    @Override
    public GetOrderHistoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.frag_order_history_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Read on every bind rather than once, so a feature change saved to preferences shows on
        // the next rebind of a row.
        customerFeatures = (GetCustomerFeatureResponse) Utilities.getInstance(mContext)
                .readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_CUSTOMER_FAETURE);
        allFeaturesResponse = (AllFeaturesResponse) Utilities.getInstance(mContext).readObjectFromSharedPreference
                ("PEOPLE_PREFERENCES", PreferenceHandler.KEY_FEATURE);
        // The input pattern matches only the date part of the stored value; the output pattern
        // renders it as day, short month name and year.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM yyyy");

        // Keeps the current time if parsing fails, so an unparseable value shows today's date
        // instead of throwing.
        Date orderDate = new Date();
        try {
            // Only the date part before "T" is parsed when the value carries a time
            if (mList.get(position).getOrderDate().toString().contains("T")) {
                // Cuts the value at the first "T", so a yyyy-MM-dd value followed by T and a time
                // parses as its date part.
                orderDate = dateFormat.parse(mList.get(position).getOrderDate().toString().substring(0, mList.get(position).getOrderDate().toString().indexOf("T")));
            } else {
                orderDate = dateFormat.parse(mList.get(position).getOrderDate().toString());
            }


        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Shows "-" unless customer features allow the order date, including when the stored
        // response or its inner objects are null.
        holder.txtOrderDate.setText((customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && customerFeatures.getResult().getCustomerFeatures().isOrderDate()) ? outputFormat.format(orderDate) : "-");
        holder.txtNumber.setText(String.valueOf(mList.get(position).getOrderNumber().toString()));
        holder.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so a row that moved after binding still
                // opens the right entry; NO_POSITION means the row was removed or awaits layout,
                // and the tap is dropped.
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    // The cart ID is passed both as its own value and as its string form.
                    orderHistoryView.goDetail(mList.get(pos).getCartID(), mList.get(pos).getCartID().toString());
                }
            }
        });
        checkManageFeature(holder, position);
    }

    /**
     * Shows the status when the global ShowOrderStatus flag or the customer CheckDelivery flag is
     * on and the entry has a status description, otherwise "-". The first branch needs both flags,
     * so its result matches either later branch. Example: ShowOrderStatus false, CheckDelivery
     * true, description present, so the third branch shows it.
     */
    private void checkManageFeature(ViewHolder holder, int position) {
        if (allFeaturesResponse != null && allFeaturesResponse.getResult() != null && allFeaturesResponse.getResult().getShowOrderStatus() && customerFeatures != null
                && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && customerFeatures.getResult().getCustomerFeatures().isCheckDelivery() && mList.get(position).getOrderStatusDesc() != null){
            holder.txtStatus.setText(mList.get(position).getOrderStatusDesc());
        }else if ( (allFeaturesResponse != null && allFeaturesResponse.getResult() != null && allFeaturesResponse.getResult().getShowOrderStatus() && mList.get(position).getOrderStatusDesc() != null)){
            holder.txtStatus.setText(String.valueOf(mList.get(position).getOrderStatusDesc()));
        }else if(customerFeatures != null && customerFeatures.getResult() != null && customerFeatures.getResult().getCustomerFeatures() != null && customerFeatures.getResult().getCustomerFeatures().isCheckDelivery() && mList.get(position).getOrderStatusDesc() != null){
            holder.txtStatus.setText(String.valueOf(mList.get(position).getOrderStatusDesc()));
        }else{
            holder.txtStatus.setText("-");
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Replaces the list without notifying RecyclerView; rows change only after the caller issues a
     * notify call.
     */
    public void setList(List<GetOrderHistoryResponse.Result> mList) {
        this.mList = mList;
    }

    /**
     * Views are looked up once per holder and reused on every bind; R.id.root is the tap target.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView txtOrderDate;
        private TextView txtNumber;
        private TextView txtStatus;
        private LinearLayout llRoot;

        public ViewHolder(View itemView) {
            super(itemView);

            txtOrderDate = itemView.findViewById(R.id.txtOrderDate);
            txtNumber = itemView.findViewById(R.id.txtNumber);
            txtStatus = itemView.findViewById(R.id.txtStatus);
            llRoot = itemView.findViewById(R.id.root);
        }
    }

}
