/*
 * Shows filter names as a single-choice strip of text labels and reports the tapped filter to a
 * ProductListView. Selection is stored in each FilterResponse.Result's selected flag. The click
 * handler rewrites that flag for the whole list and then calls notifyDataSetChanged, so every
 * visible row is rebound and recoloured through applySelectedColours. selectedItem mirrors the
 * last tapped index for getSelectedPosition. The list is held by reference, so the caller's items
 * carry the selection state.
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
import com.welrilia.suncoast_wholesale.view.ProductListView;

import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.Holder> {
    private Context mContext;
    private List<FilterResponse.Result> mCategoriesList;
    ProductListView categoryView;
    /**
     * Starts at 0 even when no item is flagged selected, so getSelectedPosition returns 0 until the
     * first tap.
     */
    private  int selectedItem = 0;

    public FilterAdapter(Context mContext, List<FilterResponse.Result> mCategoriesList, ProductListView categoryView) {
        this.mCategoriesList = mCategoriesList;
        this.mContext = mContext;
        this.categoryView = categoryView;
    }

    /**
     * Position 0 is never treated as selected here. In both branches the count view ends up GONE;
     * when the row is selected the text is also set, and a negative count gives empty text.
     */
    private void setCount(int count, boolean isSelected,TextView txtCount,int position){
        if(isSelected && position > 0){
            txtCount.setVisibility(View.GONE);
            if(count > -1)
                txtCount.setText(String.valueOf(count));
            else
                txtCount.setText("");
        }else
            txtCount.setVisibility(View.GONE);
    }


    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.frag_filter_inflater,parent,false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // A null name leaves the label untouched, so a recycled holder keeps the text from its
        // previous bind.
        if(mCategoriesList.get(position).getFilterName() != null)
        holder.mCategories.setText(mCategoriesList.get(position).getFilterName().trim());
        // The listener is replaced on every bind. It reads holder.getAdapterPosition() at click
        // time rather than the captured position, so it follows the row if items shift.
        holder.mCategories.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every flag first keeps at most one item selected, whatever was flagged
                // before.
                for (int i = 0; i < mCategoriesList.size(); i++) {
                    mCategoriesList.get(i).setSelected(false);
                }
                mCategoriesList.get(holder.getAdapterPosition()).setSelected(true);
                selectedItem = holder.getAdapterPosition();
                // Example: tapping the third row clears all flags, flags item 2, sets selectedItem
                // to 2, calls selectFilter with item 2's filter ID and 2, then sets its count to
                // -1.
                categoryView.selectFilter(mCategoriesList.get(holder.getAdapterPosition()).getFilterID(),holder.getAdapterPosition());
                mCategoriesList.get(holder.getAdapterPosition()).setCount(-1);

                // A full refresh is needed because the previously selected row can be anywhere in
                // the list and must lose its highlight.
                notifyDataSetChanged();
            }
        });

        // Applied on every bind, so a recycled view always gets the colours matching its current
        // item.
        applySelectedColours(holder.mCategories,mCategoriesList.get(position).isSelected());

    }

    /**
     * Both branches set background and text colour, so no colour from an earlier bind survives.
     */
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
        // A null list is shown as empty instead of failing.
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
     * Returns the index of the last tapped row, not a View.
     */
    public int getSelectedPosition()
    {
        return  selectedItem;
    }
}
