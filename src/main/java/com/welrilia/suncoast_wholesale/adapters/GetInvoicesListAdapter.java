/*
 * Lists invoices showing customer name, order date, order number and invoice number. Tapping a row
 * passes that invoice's trimmed PDF path and invoice number to InvoicesView.openPdf. setList swaps
 * the list the adapter reads from.
 */
package com.welrilia.suncoast_wholesale.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.model.GetInvoicesResponse;
import com.welrilia.suncoast_wholesale.view.InvoicesView;

import java.util.List;

public class GetInvoicesListAdapter extends RecyclerView.Adapter<GetInvoicesListAdapter.ViewHOlder> {
    Context mContext;
    List<GetInvoicesResponse.Result> mList;
    InvoicesView invoicesView;

    public GetInvoicesListAdapter(Context mContext, List<GetInvoicesResponse.Result> mList, InvoicesView invoicesView) {
        this.mContext = mContext;
        this.mList = mList;
        this.invoicesView = invoicesView;
    }

    @Override
    public GetInvoicesListAdapter.ViewHOlder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.frag_invoices_view,parent,false);
        return new GetInvoicesListAdapter.ViewHOlder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull GetInvoicesListAdapter.ViewHOlder holder, int position) {
        // A null customer name clears the label; the other fields are trimmed
        // directly.
        if(mList.get(position).getCustomerName() != null)
            holder.txtCustomerName.setText(mList.get(position).getCustomerName().trim());
        else
            holder.txtCustomerName.setText("");
        holder.txtOrderDate.setText(mList.get(position).getOrderDate().trim());
        holder.txtOrderNumber.setText(mList.get(position).getSaaviNumber().trim());
        holder.txtInvoiceNumber.setText(mList.get(position).getInvoiceNumber().trim());
        // The handler reads the holder's current adapter position at tap time, so it opens the
        // invoice now in that row.
        holder.llInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                invoicesView.openPdf(mList.get(holder.getAdapterPosition()).getPdfPath().trim(),mList.get(holder.getAdapterPosition()).getInvoiceNumber().trim());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Only replaces the reference; this method calls no notify method, so the RecyclerView shows
     * new rows only after the caller triggers a refresh.
     */
    public void setList(List<GetInvoicesResponse.Result> mList){
        this.mList = mList;
    }

    /**
     * The order date field is bound to the view with ID txtInvoiceDate.
     */
    public class ViewHOlder extends RecyclerView.ViewHolder{
        TextView txtCustomerName,txtOrderDate,txtOrderNumber,txtInvoiceNumber;
        LinearLayout llInvoice;

        public ViewHOlder(@NonNull View itemView) {
            super(itemView);
            txtCustomerName = itemView.findViewById(R.id.txtCustomerName);
            txtOrderDate = itemView.findViewById(R.id.txtInvoiceDate);
            txtOrderNumber = itemView.findViewById(R.id.txtOrderNumber);
            txtInvoiceNumber = itemView.findViewById(R.id.txtInvoiceNumber);
            llInvoice = itemView.findViewById(R.id.llInvoice);
        }
    }
}
