/*
 * Lists subcategories by name and turns a tap on a row into a selection. The tap first stores the
 * chosen item's getCategoryID value in preferences under SUBCATEGORY. It then hands
 * getmCategoryId, getCategoryID and the name to the CategoryView given by the caller.
 */
package com.welrilia.suncoast_wholesale.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.model.ProductCategoriesReponse;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.view.CategoryView;

import java.util.List;

public class SubCategoriesAdapter extends RecyclerView.Adapter<SubCategoriesAdapter.Holder> {

    Context mContext;
    /**
     * The caller's list is kept by reference, so later changes to it appear once the adapter is
     * notified.
     */
    private List<ProductCategoriesReponse.SubCategory> mCategoriesSubList;
    CategoryView categoryView;

    public SubCategoriesAdapter(Context mContext, List<ProductCategoriesReponse.SubCategory> mCategories, CategoryView categoryView) {
        this.mContext = mContext;
        this.mCategoriesSubList = mCategories;
        this.categoryView = categoryView;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View mView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.frag_categories_inflated_view, viewGroup, false);
        return new Holder(mView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final Holder holder, final int pos) {

        holder.mCategories.setText(mCategoriesSubList.get(pos).getCategoryName());

        // A new listener is set on each bind, replacing the one left from the holder's previous
        // row.
        holder.llForegroundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time rather than taken from pos, so a row that has
                // moved since binding still selects its current item.
                PreferenceHandler.writeInteger(mContext, "SUBCATEGORY", mCategoriesSubList.get(holder.getAdapterPosition()).getCategoryID());
                // The preference is written before this callback, so it already holds the new
                // subcategory when onSelectCategory runs.
                categoryView.onSelectCategory(mCategoriesSubList.get(holder.getAdapterPosition()).getmCategoryId(), mCategoriesSubList.get(holder.getAdapterPosition()).getCategoryID(),mCategoriesSubList.get(holder.getAdapterPosition()).getCategoryName());
            }
        });

    }

    @Override
    public int getItemCount() {

        // A null list yields zero rows instead of a NullPointerException.
        if (mCategoriesSubList != null) {
            return mCategoriesSubList.size();
        } else {
            return 0;
        }
    }

    public class Holder extends RecyclerView.ViewHolder {

        public TextView mCategories;
        /**
         * Clicks are taken by this foreground layout rather than the whole item view.
         */
        RelativeLayout llForegroundView;

        public Holder(@NonNull View itemView) {
            super(itemView);
            mCategories = itemView.findViewById(R.id.txtLebelCategoryName);
            llForegroundView = itemView.findViewById(R.id.llForegroundView);
        }
    }

}
