/*
 * Shows favourite lists as rows with a checkbox, of which at most one is selected at a time. The
 * selected index is kept in mSelectedPosition and mirrored into each Result's selected flag, and
 * binding copies that flag back into the checkbox. A checkbox change and a tap on the row both go
 * through setSelectedPosition, which clears the old row, marks the new one and asks RecyclerView
 * to redraw both. The acceptCheckChanges flag keeps the checkbox state written during binding from
 * being treated as a new selection.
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
import com.welrilia.suncoast_wholesale.model.GetFavouriteListResponse;

import java.util.List;

public class AllFavouriteListAdapter extends RecyclerView.Adapter<AllFavouriteListAdapter.Holder> {

    /**
     * Index of the one selected row, or -1 when none is selected; it always points at the Result
     * whose selected flag is true.
     */
    private int mSelectedPosition = -1;
    private Context mContext;
    private List<GetFavouriteListResponse.Result> mCategoriesList;
    /**
     * Gate checked by setSelectedPosition; while false, every selection request is ignored.
     */
    private boolean acceptCheckChanges = true;

    public AllFavouriteListAdapter(Context context, List<GetFavouriteListResponse.Result> categoriesList) {
        mCategoriesList = categoriesList;
        mContext = context;
        // Marks row 0 as selected at construction when the list has rows; this runs before
        // any binding, while acceptCheckChanges is still true.
        if (!mCategoriesList.isEmpty()) {
            setSelectedPosition(true, 0);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.frag_favlist_inflated_view, viewGroup, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int i) {

        if (mCategoriesList.get(i).getPantryListName() != null) {
            holder.mCategories.setText(mCategoriesList.get(i).getPantryListName().trim());
        } else {
            holder.mCategories.setText("");
        }
        // Listeners use holder.getAdapterPosition() at click time rather than the bind-time index
        // i, so they act on the row the holder shows when tapped.
        holder.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                setSelectedPosition(isChecked, holder.getAdapterPosition());
            }
        });

        // Tapping the row always selects it and never unselects it, so tapping the row that is
        // already selected leaves it selected.
        holder.relBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSelectedPosition(true, holder.getAdapterPosition());
            }
        });

        // Suppress the change listener while restoring the checked state
        acceptCheckChanges = false;
        // This setChecked fires the listener above, so acceptCheckChanges is cleared around it to
        // keep a rebind from being treated as a user selection.
        holder.mCheckBox.setChecked(mCategoriesList.get(i).isSelected());
        acceptCheckChanges = true;
    }

    /**
     * Moves the single selection. Example: row 2 is selected and row 5 is tapped, so row 2's flag
     * is cleared and the row redrawn, mSelectedPosition becomes 5, and row 5's flag is set and the
     * row redrawn. Each notifyItemChanged leads to a rebind, and that rebind passes through the
     * acceptCheckChanges guard.
     */
    private void setSelectedPosition(boolean isSelected, int position) {
        if (acceptCheckChanges) {
            if (isSelected) {
                if (mSelectedPosition >= 0) {
                    mCategoriesList.get(mSelectedPosition).setSelected(false);
                    notifyItemChanged(mSelectedPosition);
                }
                mSelectedPosition = position;
                mCategoriesList.get(mSelectedPosition).setSelected(true);
                notifyItemChanged(mSelectedPosition);
            } else {
                mCategoriesList.get(mSelectedPosition).setSelected(false);
                notifyItemChanged(mSelectedPosition);
                mSelectedPosition = -1;
            }
        }
    }

    @Override
    public int getItemCount() {
        if (mCategoriesList != null) {
            return mCategoriesList.size();
        } else {
            return 0;
        }
    }

    @Override
    public long getItemId(int position) {
        // The row id is the pantry list ID converted with intValue().
        return mCategoriesList.get(position).getPantryListID().intValue();
    }

    /**
     * Returns the selected index, or -1 when no row is selected.
     */
    public int getmSelectedPosition() {
        return mSelectedPosition;
    }

    public class Holder extends RecyclerView.ViewHolder {
        private TextView mCategories;
        private CheckBox mCheckBox;
        private RelativeLayout relBack;

        public Holder(@NonNull View itemView) {
            super(itemView);
            mCategories = itemView.findViewById(R.id.txtLebelCategoryName);
            mCheckBox = itemView.findViewById(R.id.cbCheckFavList);
            relBack = itemView.findViewById(R.id.row_back);
        }
    }
}
