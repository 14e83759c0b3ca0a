/*
 * Shows a list of plain strings in the address row layout, with the layout's checkbox hidden and
 * no selection or click handling. Each row's text is the string at its position in mList.
 */
package com.welrilia.suncoast_wholesale.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrilia.suncoast_wholesale.R;

import java.util.ArrayList;

public class GetBuyInAdapter extends RecyclerView.Adapter<GetBuyInAdapter.ViewHolder> {
    Context mContext;
    ArrayList<String> mList;

    public GetBuyInAdapter(Context mContext, ArrayList<String> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.frag_address_list_view,parent,false);
        return new GetBuyInAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The checkbox is hidden on every bind because the inflated layout is the one the address
        // list uses with its checkbox.
        holder.cbSelectAddress.setVisibility(View.GONE);
        holder.txtAddress.setText(mList.get(position));
    }

    @Override
    public int getItemCount() {
        // The list is not null-checked, so it must be supplied non-null.
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView txtAddress;
        CheckBox cbSelectAddress;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtAddress = itemView.findViewById(R.id.txtAddress);
            cbSelectAddress = itemView.findViewById(R.id.cbSelectAddress);

        }
    }
}
