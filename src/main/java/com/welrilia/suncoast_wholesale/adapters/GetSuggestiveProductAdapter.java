/*
 * Shows suggested special products as rows with a name and a checkbox, and keeps each item's
 * selected flag in the passed-in list in step with its box. Binding sets the name, attaches a
 * change listener, then restores the stored checked state while acceptCheckChanges is false, so
 * that programmatic restore is not written back. setSelectedPosition only updates the list when
 * the flag is true. It then rebinds the row, which restores the same state. Selections are read
 * back from the shared list itself.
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
import com.welrilia.suncoast_wholesale.model.GetSuggestionsReponse;

import java.util.List;

public class GetSuggestiveProductAdapter  extends RecyclerView.Adapter<GetSuggestiveProductAdapter.ViewHolder> {
    public int mSelectedPosition = -1;
    Context mContext;
    List<GetSuggestionsReponse.Special> mList;
    /**
     * Guard for the change listener: false only while onBindViewHolder pushes stored state into a
     * checkbox, so setChecked calls made there are ignored.
     */
    boolean acceptCheckChanges=false;
    public GetSuggestiveProductAdapter(Context context, List<GetSuggestionsReponse.Special> mList){
        this.mContext=context;
        this.mList=mList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.frag_address_list_view,viewGroup,false);
        return new ViewHolder ( v );
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // A null product name clears the text, so a recycled row does not keep an earlier
            // row's name; otherwise the name is trimmed.
            if(mList.get (position).getProductName ()!=null) {
                holder.txtAddress.setText ( mList.get ( position ).getProductName ().trim () );
            } else {
                holder.txtAddress.setText ( "" );
            }
            // Replaces any listener from the row's previous binding; the position is read when the
            // box is toggled, so it follows later inserts or moves.
            holder.cbSelectAddress.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    setSelectedPosition(isChecked, holder.getAdapterPosition());
                }
            });


            // Restore the checkbox state while the listener ignores changes

            acceptCheckChanges=false;
            // A null selected flag counts as unchecked; without the flag toggling around this
            // call, setChecked would fire the listener and write back.
            holder.cbSelectAddress.setChecked(mList.get(position).getSelected()!=null?mList.get(position).getSelected().booleanValue():false);
            acceptCheckChanges=true;
    }

    @Override
    public long getItemId(int position) {
        // The product ID is reduced to an int before being widened to the long that RecyclerView
        // expects.
        return mList.get(position).getProductID().intValue();
    }

    /**
     * Stores the new checked state on the item and asks for a rebind of that row.
     */
    private void setSelectedPosition(boolean isChecked, int position) {
        if(acceptCheckChanges) {
            mList.get ( position ).setSelected ( isChecked );
            notifyItemChanged ( position );

        }
    }

    @Override
    public int getItemCount() {
        return mList.size ();
    }

    public int getmSelectedPosition() {
        return mSelectedPosition;
    }

    /**
     * Caches the name text and checkbox found in the row layout so binding needs no repeated
     * lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView txtAddress;
        CheckBox cbSelectAddress;
        public ViewHolder(@NonNull View itemView) {
            super ( itemView );
            txtAddress=itemView.findViewById(R.id.txtAddress);
            cbSelectAddress=itemView.findViewById(R.id.cbSelectAddress);
        }
    }
}
