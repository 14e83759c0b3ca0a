/*
 * Shows filter names as a selectable list, keeping the selected flag and a count inside each
 * FilterResponse.Result. A tap, or a call to setInitialFilterValue, clears every flag and marks
 * one entry. It then records that entry's position, reports its filter ID and position through
 * selectFilter, resets its count to -1 and redraws all rows. Binding colours each label by its
 * flag and shows a count badge only for a selected entry after the first position.
 */
package com.welrilia.suncoast_wholesale.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.model.FilterResponse;
import com.welrilia.suncoast_wholesale.view.SalesRepProductListView;

import java.util.List;

public class SalesRepFilterAdapter extends RecyclerView.Adapter<SalesRepFilterAdapter.Holder> {

    private List<FilterResponse.Result> mCategoriesList;
    private Context mContext;
    SalesRepProductListView categoryView;
    /**
     * Position of the last selection, returned by getSelectedPosition. It starts at 0 to match
     * setInitialFilterValue.
     */
    private int selectedItem = 0;


    public SalesRepFilterAdapter(Context mContext, List<FilterResponse.Result> mCategoriesList, SalesRepProductListView categoryView) {
        this.mCategoriesList = mCategoriesList;
        this.mContext = mContext;
        this.categoryView = categoryView;
    }

    //region Set filter count value
    private void setCount(int count, boolean isSelected, TextView view, int position) {

        // The badge shows only for a selected entry at position 1 or later, and a count of -1
        // leaves it blank. For example, selecting position 3 sets its count to -1, so its badge is
        // visible but empty until a count of 0 or more is stored. Position 0 never shows a badge.
        if (isSelected && position > 0) {
            view.setVisibility(View.VISIBLE);

            if (count > -1) {
                view.setText(String.valueOf(count));
            } else {
                view.setText("");
            }
        } else {
            view.setVisibility(View.GONE);
        }
    }
    //endregion

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.frag_salerep_filter_inflated, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {

        holder.mCategories.setText(mCategoriesList.get(position).getFilterName());
        holder.mCategories.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // All flags are cleared first, so the tapped entry is the only one left selected.
                for (int i = 0; i < mCategoriesList.size(); i++) {
                    mCategoriesList.get(i).setSelected(false);
                }

                mCategoriesList.get(holder.getAdapterPosition()).setSelected(true);

                selectedItem = holder.getAdapterPosition();

                categoryView.selectFilter(mCategoriesList.get(holder.getAdapterPosition()).getFilterID(), holder.getAdapterPosition());
                // notifyDataSetChanged redraws every row, so the previous selection loses its
                // colour and badge in the same pass.
                mCategoriesList.get(holder.getAdapterPosition()).setCount(-1);
                notifyDataSetChanged();
            }
        });

        setSelected(holder.mCategories, mCategoriesList.get(position).isSelected());

        setCount(mCategoriesList.get(position).getCount(), mCategoriesList.get(position).isSelected(), holder.txtFilterCount, position);

    }

    //region Filter Text View Selected Properties
    // Change View and Text Color according to the selections
    private void setSelected(TextView view, boolean isSelected) {

        if (isSelected) {
            view.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            view.setTextColor(ContextCompat.getColor(mContext, R.color.login_white));
        } else {
            view.setBackgroundColor(ContextCompat.getColor(mContext, R.color.login_white));
            view.setTextColor(ContextCompat.getColor(mContext, R.color.sales_rep_product_list_color));
        }
    }
    //endregion

    @Override
    public int getItemCount() {
        // Returns 0 for a null list.
        return (mCategoriesList != null) ? mCategoriesList.size() : 0;
    }

    //region set initial filter value
    public void setInitialFilterValue() {
        for (int i = 0; i < mCategoriesList.size(); i++) {
            mCategoriesList.get(i).setSelected(false);
        }
        // Reads index 0 directly, so the list must hold at least one entry.
        mCategoriesList.get(0).setSelected(true);

        selectedItem = 0;

        categoryView.selectFilter(mCategoriesList.get(0).getFilterID(), 0);
        mCategoriesList.get(0).setCount(-1);
        notifyDataSetChanged();

    }
    //endregion

    public int getSelectedPosition() {
        return selectedItem;
    }


    public class Holder extends RecyclerView.ViewHolder {
        private TextView mCategories;
        private TextView txtFilterCount;

        public Holder(@NonNull View itemView) {
            super(itemView);

            mCategories = itemView.findViewById(R.id.txtLebelFilterName);
            txtFilterCount = itemView.findViewById(R.id.txtFilterCount);
        }
    }
}
