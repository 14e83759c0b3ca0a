/*
 * Shows the available filters as rows in a dialog. Tapping a row dismisses the dialog set through
 * passDialog and sends the filter's ID and trimmed name to MainActivity, so both passDialog and a
 * MainActivity context are needed before any tap. The row layout is shared with the favourite-list
 * adapter, but its checkbox is hidden and no row is shown as chosen.
 */
package com.welrilia.suncoast_wholesale.adapters;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.activities.MainActivity;
import com.welrilia.suncoast_wholesale.model.FilterResponse;

import java.util.List;

/*Adapter to show list of filters*/
public class ShowFilterAdapter extends RecyclerView.Adapter<ShowFilterAdapter.Holder> {
    private Context mContext;
    private List<FilterResponse.Result> mCategoriesList;
    private int mSelectedPosition = -1;
    private Dialog dialog;
    private boolean acceptCheckChanges = false;

    /*to populate listView*/
    public ShowFilterAdapter(Context context, List<FilterResponse.Result> categoriesList) {
        // The caller's list is used as is, with no entries added.
        this.mCategoriesList = categoriesList;
        this.mContext = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.frag_favlist_inflated_view, parent, false);

        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        if (mCategoriesList.get(position).getFilterName() != null)
            holder.mCategories.setText(mCategoriesList.get(position).getFilterName().trim());
        else
            holder.mCategories.setText("");
        // Putting a no-op listener on the recycled checkbox before setChecked means the rebind
        // triggers no reaction left from an earlier row.
        holder.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });
        acceptCheckChanges = false;
        holder.mCheckBox.setChecked(mCategoriesList.get(position).isSelected());
        // Hidden, so the checked state set above is never seen by the user.
        holder.mCheckBox.setVisibility(android.view.View.GONE);

        /*to alternate colors*/
        if (position % 2 == 0) {
            holder.row_back.setBackgroundColor(ContextCompat.getColor(mContext, R.color.background_color_list));
        } else {
            holder.row_back.setBackgroundColor(ContextCompat.getColor(mContext, R.color.login_white));
        }

        holder.row_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at tap time so it matches the row even after items shift.
                setSelectedPosition(holder.getAdapterPosition());
            }
        });
        acceptCheckChanges = true;


    }

    private void setSelectedPosition(int position) {
        // The dialog is dismissed first, before the activity is told which filter was chosen.
        dialog.dismiss();
        String filterName = mCategoriesList.get(position).getFilterName();
        ((MainActivity) mContext).onSelectFilterList(mCategoriesList.get(position).getFilterID(), filterName != null ? filterName.trim() : null);

    }

    @Override
    public int getItemCount() {
        return (mCategoriesList != null) ? mCategoriesList.size() : 0;
    }

    public int getmSelectedPosition() {
        return mSelectedPosition;
    }


    public void passDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public long getItemId(int position) {
        // The filter ID serves as the item ID.
        return mCategoriesList.get(position).getFilterID();
    }

    /*view holder of each list item*/
    public class Holder extends RecyclerView.ViewHolder {
        private TextView mCategories;
        private RelativeLayout row_back;
        private CheckBox mCheckBox;

        public Holder(View itemView) {
            super(itemView);
            mCategories = itemView.findViewById(R.id.txtLebelCategoryName);
            mCheckBox = itemView.findViewById(R.id.cbCheckFavList);
            row_back = itemView.findViewById(R.id.row_back);
        }

    }

}
