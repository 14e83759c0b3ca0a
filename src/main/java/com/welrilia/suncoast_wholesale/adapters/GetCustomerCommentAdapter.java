/*
 * Lists customer comments, each with a checkbox, as a single-choice list. Checking a row clears
 * every item's flag, flags the row and notifies a GetCustomerCommentView. The view is told through
 * setComment when the item has a CommentID, and otherwise through setProductComment with its
 * PCommentID. The starting tracked index comes from the caller. acceptCheckChanges is cleared to
 * mute the checkbox callback while binding sets the state from the item. removeItem and
 * restoreItem change or redraw single rows, and the public viewForeground lets code outside the
 * adapter reach each row's foreground layout.
 */
package com.welrilia.suncoast_wholesale.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.model.GetCustomerCommentResponse;
import com.welrilia.suncoast_wholesale.view.GetCustomerCommentView;

import java.util.List;

public class GetCustomerCommentAdapter extends RecyclerView.Adapter<GetCustomerCommentAdapter.ViewHolder> {
    Context context;
    /**
     * Public, so outside code can read or change the items; changes made there are not followed by
     * a notify call from this adapter.
     */
    public List<GetCustomerCommentResponse.Result> mList;
    private GetCustomerCommentView getCustomerCommentView;
    /**
     * Taken as given from the caller; -1 means nothing is tracked, and the value is not checked
     * against the list size.
     */
    private int mSelectedPosition;
    private boolean acceptCheckChanges = false;


    public GetCustomerCommentAdapter(int selectedPosition,Context context, List<GetCustomerCommentResponse.Result> mList, GetCustomerCommentView getCustomerCommentView) {
        this.context = context;
        this.mList = mList;
        this.mSelectedPosition = selectedPosition;
        this.getCustomerCommentView = getCustomerCommentView;
    }


    @Override
    public GetCustomerCommentAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.frag_customer_comment_view, parent, false);

        return new GetCustomerCommentAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // A null description clears the recycled row's previous text.
        if(mList.get(position).getCommentDescription() != null)
            holder.txtCustomerComment.setText(mList.get(position).getCommentDescription().trim());
        else
            holder.txtCustomerComment.setText("");

        // The listener uses the holder's current adapter position, so it stays correct after rows
        // are removed above it.
        holder.cbAddCommentList.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setSelectedPosition(isChecked,holder.getAdapterPosition());
            }
        });

        // Turning acceptCheckChanges off around setChecked keeps the bind-time state change from
        // being handled as a user selection.
        acceptCheckChanges = false;
        holder.cbAddCommentList.setChecked(mList.get(position).isSelected());
        acceptCheckChanges = true;


    }

    /**
     * Example: with three rows and row 1 checked, all three flags are cleared and each row
     * refreshed. Row 1 is then flagged, tracked and refreshed, and the view gets row 1's comment
     * through one of the two callbacks.
     */
    private void setSelectedPosition(boolean isChecked, int position) {
        if (acceptCheckChanges) {
            if (isChecked) {
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setSelected(false);
                    notifyItemChanged(i);
                }
                if (mSelectedPosition >= 0) {
                    mList.get(mSelectedPosition).setSelected(false);
                    notifyItemChanged(mSelectedPosition);
                }
                mSelectedPosition = position;
                mList.get(position).setSelected(true);
                notifyItemChanged(mSelectedPosition);
                // CommentID being null decides which callback runs; only one of the two is ever
                // called per check.
                if(mList != null && mList.get(position).getCommentID() != null) {
                    getCustomerCommentView.setComment(mList.get(position),mList.get(position).getCommentID());
                }else if(mList != null){
                    getCustomerCommentView.setProductComment(mList.get(position),mList.get(position).getPCommentID());
                }
            } else {
                // Unchecking only clears the tracked row and resets the index to -1; the view is
                // not notified.
                mList.get(mSelectedPosition).setSelected(false);
                notifyItemChanged(mSelectedPosition);
                mSelectedPosition = -1;
            }
        }
    }
    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void removeItem(int position) {
        mList.remove(position);
        if (position < mSelectedPosition) {
            mSelectedPosition--;
        } else if (position == mSelectedPosition) {
            mSelectedPosition = -1;
        }
        // notify the item removed by position
        // to perform recycler view delete animations
        // NOTE: don't call notifyDataSetChanged()
        notifyItemRemoved(position);
    }

    /**
     * Only rebinds the row; mList is unchanged, so this redraws a row whose item is still in the
     * list.
     */
    public void restoreItem(int position) {
        notifyItemChanged(position);
    }


    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView txtCustomerComment;
        CheckBox cbAddCommentList;
        /**
         * Public so code outside the adapter can reach the row's foreground layout.
         */
        public RelativeLayout viewForeground;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            viewForeground = itemView.findViewById(R.id.llForegroundView);
            txtCustomerComment = itemView.findViewById(R.id.txtCustomerComment);
            cbAddCommentList = itemView.findViewById(R.id.cbAddCommentList);
        }
    }

    public int getmSelectedPosition() {
        return mSelectedPosition;
    }

}
