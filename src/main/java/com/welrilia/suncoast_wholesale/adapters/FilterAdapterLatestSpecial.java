/*
 * Drives a single-choice filter strip for a LatestSpecialView, and also shows a count badge beside
 * the selected filter. Tapping a label clears the selected flag on every FilterResponse.Result and
 * flags the tapped one. It then reports the filter ID and position, blanks that item's count and
 * refreshes the whole list. On each bind the label colours come from applySelectedColours, and the
 * badge visibility and text come from setCount, both read from the item's own fields.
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
import com.welrilia.suncoast_wholesale.view.LatestSpecialView;

import java.util.List;

public class FilterAdapterLatestSpecial extends RecyclerView.Adapter<FilterAdapterLatestSpecial.Holder> {
    private Context mContext;
    private List<FilterResponse.Result> mCategoriesList;
    LatestSpecialView categoryView;
    /**
     * Defaults to 0 before any tap, whether or not item 0 is flagged.
     */
    private  int selectedItem = 0;

    public FilterAdapterLatestSpecial(Context mContext, List<FilterResponse.Result> mCategoriesList, LatestSpecialView categoryView) {
        this.mCategoriesList = mCategoriesList;
        this.mContext = mContext;
        this.categoryView = categoryView;
    }

    /**
     * The badge is visible only for the selected row, and never at position 0. A count of -1 or
     * lower shows an empty badge. Example: selected row 2 with count 5 shows "5"; the same row
     * with count -1 shows a visible but blank badge; selected row 0 hides it.
     */
    private void setCount(int count, boolean isSelected,TextView txtCount,int position){
        if(isSelected && position > 0){
            txtCount.setVisibility(View.VISIBLE);
            if(count > -1)
                txtCount.setText(String.valueOf(count));
            else
                txtCount.setText("");
        }else
            txtCount.setVisibility(View.GONE);
    }


    @Override
    public FilterAdapterLatestSpecial.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.frag_filter_inflater,parent,false);
        return new FilterAdapterLatestSpecial.Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FilterAdapterLatestSpecial.Holder holder, int position) {
        // With a null name the label keeps whatever text the recycled holder last showed.
        if(mCategoriesList.get(position).getFilterName() != null)
        holder.mCategories.setText(mCategoriesList.get(position).getFilterName().trim());
        // Reading getAdapterPosition inside the click handler gives the row's current index, not
        // the one captured at bind time.
        holder.mCategories.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < mCategoriesList.size(); i++) {
                    mCategoriesList.get(i).setSelected(false);
                }
                mCategoriesList.get(holder.getAdapterPosition()).setSelected(true);
                selectedItem = holder.getAdapterPosition();
                // selectFilter runs before the count is reset, so the callback sees the item with
                // its old count still stored.
                categoryView.selectFilter(mCategoriesList.get(holder.getAdapterPosition()).getFilterID(),holder.getAdapterPosition());
                // Setting -1 makes the next bind show an empty badge on the newly selected row
                // until a new count is stored on the item.
                mCategoriesList.get(holder.getAdapterPosition()).setCount(-1);

                // Every row is rebound, so the old selection loses its colours and badge in the
                // same pass.
                notifyDataSetChanged();
            }
        });

        // Colours and then the badge are applied on every bind, so recycled views never keep
        // another row's state.
        applySelectedColours(holder.mCategories,mCategoriesList.get(position).isSelected());
        setCount(mCategoriesList.get(position).getCount(),mCategoriesList.get(position).isSelected(),holder.txtFilterCount,position);

    }

    private void applySelectedColours(TextView mCategory, boolean isSelected){
        if(isSelected){
            mCategory.setBackgroundColor(ContextCompat.getColor(mContext,R.color.colorPrimary));
            mCategory.setTextColor(ContextCompat.getColor(mContext,R.color.login_white));
        }else{
            mCategory.setBackgroundColor(ContextCompat.getColor(mContext,R.color.login_white));
            mCategory.setTextColor(ContextCompat.getColor(mContext,R.color.text_color_grey_light));
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if(mCategoriesList!=null)
            return mCategoriesList.size();
        else
            return 0;
    }


    public class Holder extends RecyclerView.ViewHolder{
        private TextView mCategories;
        private TextView txtFilterCount;

        public Holder(@NonNull View itemView) {
            super(itemView);
            mCategories = itemView.findViewById(R.id.txtLebelFilterName);
            txtFilterCount = itemView.findViewById(R.id.txtFilterCount);
        }
    }

    /**
     * Gives the index of the last tapped row, or 0 if none was tapped.
     */
    public int getSelectedPosition()
    {
        return  selectedItem;
    }
}
