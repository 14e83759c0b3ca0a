/*
 * Shows product categories and sends taps to a CategoryView. A feature record kept in shared
 * preferences decides two things: which name field is displayed, and whether a tap opens
 * sub-categories or goes straight to a category. Each bind reloads that record into the shared
 * allFeaturesResponse field, and click handlers read the field when the tap happens. A tap also
 * stores the row's main category id under "MAINCATEGORY" before the view is told.
 */
package com.welrilia.suncoast_wholesale.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.model.AllFeaturesResponse;
import com.welrilia.suncoast_wholesale.model.ProductCategoriesReponse;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.utils.Utilities;
import com.welrilia.suncoast_wholesale.view.CategoryView;

import java.util.List;

public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.Holder> {

    private List<ProductCategoriesReponse.Result> mCategoriesList;
    private CategoryView categoryView;
    private Context mContext;
    /**
     * Overwritten on every bind, so a click reads the record from the latest bind, whichever row
     * that was.
     */
    private AllFeaturesResponse allFeaturesResponse;

    public CategoriesAdapter(Context context, List<ProductCategoriesReponse.Result> categoriesList, CategoryView mView) {
        mContext = context;
        mCategoriesList = categoriesList;
        categoryView = mView;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.frag_categories_inflated_view, viewGroup, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int i) {

        allFeaturesResponse = (AllFeaturesResponse) Utilities.getInstance(mContext).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_FEATURE);

        // When getShowCategory() is true the row shows mCategoryName, otherwise CategoryName. A
        // null name leaves the TextView's text unchanged.
        if (allFeaturesResponse.getResult().getShowCategory()) {
            if (mCategoriesList.get(i).getmCategoryName() != null) {
                holder.mCategories.setText(mCategoriesList.get(i).getmCategoryName().trim());
            }

        } else {
            if (mCategoriesList.get(i).getCategoryName() != null) {
                holder.mCategories.setText(mCategoriesList.get(i).getCategoryName().trim());
            }
        }

        holder.llForegroundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Written before branching, so the preference holds this row's mCategoryId even
                // when the category id sent below is 0.
                PreferenceHandler.writeInteger(mContext, "MAINCATEGORY", mCategoriesList.get(holder.getAdapterPosition()).getmCategoryId());
                // Sub-categories open only when the feature record and its result exist,
                // sub-category display is on, and this row has at least one sub-category. Every
                // other case falls through to a direct category selection.
                if (allFeaturesResponse != null && allFeaturesResponse.getResult() != null && allFeaturesResponse.getResult().isShowSubCategory() && mCategoriesList.get(holder.getAdapterPosition()).getSubCategories() != null && mCategoriesList.get(holder.getAdapterPosition()).getSubCategories().size() > 0) {
                    categoryView.onSelectSubCategory(mCategoriesList.get(holder.getAdapterPosition()), mCategoriesList.get(holder.getAdapterPosition()).getmCategoryName());
                } else {
                    // The ids go into separate arguments: with getShowCategory() true the call is
                    // (mCategoryId, 0, mCategoryName), otherwise (0, CategoryID, CategoryName).
                    if (allFeaturesResponse.getResult().getShowCategory()) {
                        categoryView.onSelectCategory(mCategoriesList.get(holder.getAdapterPosition()).getmCategoryId(), 0, mCategoriesList.get(holder.getAdapterPosition()).getmCategoryName());

                    } else {
                        categoryView.onSelectCategory(0, mCategoriesList.get(holder.getAdapterPosition()).getCategoryID(), mCategoriesList.get(holder.getAdapterPosition()).getCategoryName());

                    }
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        if (mCategoriesList != null) {
            return mCategoriesList.size();
        } else {
            return 0;
        }
    }

    public class Holder extends RecyclerView.ViewHolder {
        private TextView mCategories;
        RelativeLayout llForegroundView;

        public Holder(@NonNull View itemView) {
            super(itemView);
            mCategories = itemView.findViewById(R.id.txtLebelCategoryName);
            llForegroundView = itemView.findViewById(R.id.llForegroundView);
        }
    }
}
