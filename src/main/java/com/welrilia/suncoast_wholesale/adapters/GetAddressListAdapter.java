/*
 * Lists customer addresses, each with a checkbox, and keeps one tracked selection in
 * mSelectedPosition alongside each item's selected flag. The constructor flags the first address
 * and then moves the tracked index to any address whose ID equals the stored ADDED_ADDRESS
 * preference. During binding, acceptCheckChanges is false while the checkbox state is set from the
 * item, so the checkbox callback ignores that programmatic change and only user taps change the
 * selection.
 * getItemId also saves the row's trimmed address text under DELIVERY_ADDRESS.
 */
package com.welrilia.suncoast_wholesale.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.model.GetCustomerAddressesResponse;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;

import java.util.List;

public class GetAddressListAdapter extends RecyclerView.Adapter<GetAddressListAdapter.ViewHolder> {
    Context mContext;
    List<GetCustomerAddressesResponse.Result> mList;
    /**
     * -1 means no address is tracked as selected.
     */
    public int mSelectedPosition = -1;
    /**
     * False only while onBindViewHolder sets the checkbox, so setSelectedPosition ignores the
     * callback that setChecked triggers.
     */
    boolean acceptCheckChanges = false;

    public GetAddressListAdapter(Context mContext, List<GetCustomerAddressesResponse.Result> mList) {
        this.mContext = mContext;
        this.mList = mList;
        // With an empty list nothing is flagged and mSelectedPosition stays -1.
        if(mList.size() > 0) {
            mList.get(0).setSelected(true);
            mSelectedPosition = 0;
        }

        for (int i=0; i<mList.size(); i++){
            // 0 is read when the preference is absent. If several IDs match, the last match wins.
            // Example: IDs 11, 42, 57 with a stored 42 gives mSelectedPosition 1.
            if(mList.get(i).getAddressId().intValue() == PreferenceHandler.readInteger(mContext,"ADDED_ADDRESS",0)){
                mList.get(mSelectedPosition).setSelected(false);
                mList.get(i).setSelected(true);
                mSelectedPosition = i;
            }
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.frag_address_list_view,parent,false);
        return new GetAddressListAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if(mList.get(position).getAddress1() != null)
            holder.txtAddress.setText(mList.get(position).getAddress1().trim());
        else
            holder.txtAddress.setText("");
        // The new listener is attached before setChecked, so the change fired by setChecked
        // reaches this row's listener while acceptCheckChanges is false and is ignored.
        holder.cbSelectAddress.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setSelectedPosition(isChecked,holder.getAdapterPosition());
            }
        });

        acceptCheckChanges = false;
        holder.cbSelectAddress.setChecked(mList.get(position).isSelected());
        acceptCheckChanges = true;
    }

    @Override
    public long getItemId(int position){
        // Each call stores the row's trimmed first address line in preferences before returning
        // the address ID widened to long.
        PreferenceHandler.writeString(mContext,"DELIVERY_ADDRESS",mList.get(position).getAddress1().trim());
        return mList.get(position).getAddressId().intValue();

    }

    public String getItemName(int position){
        return mList.get(position).getAddress1();
    }

    /**
     * Example: with row 0 tracked, checking row 2 clears and refreshes row 0, then flags and
     * refreshes row 2, and tracks 2. Unchecking the tracked row clears it and sets the index to
     * -1.
     */
    private void setSelectedPosition(boolean isChecked,int position){
        if(acceptCheckChanges) {
            if(isChecked){
                if(mSelectedPosition >= 0){
                    mList.get(mSelectedPosition).setSelected(false);
                    notifyItemChanged(mSelectedPosition);
                }
                mSelectedPosition = position;
                mList.get(position).setSelected(true);
                notifyItemChanged(mSelectedPosition);
            }else{
                mList.get(position).setSelected(false);
                notifyItemChanged(position);
                if(mSelectedPosition == position)
                    mSelectedPosition = -1;
            }
        }
    }

    @Override
    public int getItemCount() {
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

    /**
     * Returns the tracked index, or -1 when nothing is checked.
     */
    public int getmSelectedPosition(){
        return mSelectedPosition;
    }
}
