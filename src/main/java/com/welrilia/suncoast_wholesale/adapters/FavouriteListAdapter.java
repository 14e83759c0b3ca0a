/*
 * Lists favourite lists by name using the categories row layout, and a tap reports the list's ID
 * and trimmed name to a FavouriteView. The list is held in a public field and changed in place by
 * removeItem. restoreItem only redraws a row and leaves the data as it is.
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
import com.welrilia.suncoast_wholesale.model.GetFavouriteListResponse;
import com.welrilia.suncoast_wholesale.view.FavouriteView;

import java.util.List;

public class FavouriteListAdapter extends RecyclerView.Adapter<FavouriteListAdapter.Holder> {


    /**
     * Public and shared with the caller, so outside changes to it also need a matching notify
     * call.
     */
    public List<GetFavouriteListResponse.Result> mCategoriesList;
    private Context mContext;
    FavouriteView categoryView;


    public FavouriteListAdapter(Context context, List<GetFavouriteListResponse.Result> categoriesList, FavouriteView mView) {
        mCategoriesList = categoriesList;
        mContext = context;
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

        if (mCategoriesList.get(i).getPantryListName() != null) {
            holder.mCategories.setText(mCategoriesList.get(i).getPantryListName().trim());
        } else {
            holder.mCategories.setText("");
        }

        holder.viewForeground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The name may be null, as binding allows, so it is trimmed only when present.
                String name = mCategoriesList.get(holder.getAdapterPosition()).getPantryListName();
                categoryView.onSelectFavList(mCategoriesList.get(holder.getAdapterPosition()).getPantryListID(), name != null ? name.trim() : "");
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

    @Override
    public long getItemId(int i) {
        // The stable id is the pantry list ID converted through intValue().
        return mCategoriesList.get(i).getPantryListID().intValue();
    }

    /**
     * Removes the entry from the shared list and then notifies, so RecyclerView animates rows
     * after position moving up by one.
     */
    public void removeItem(int position) {
        mCategoriesList.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Redraws the row at position without changing the list, returning it to its bound state.
     */
    public void restoreItem(int position) {
        notifyItemChanged(position);
    }

    public class Holder extends RecyclerView.ViewHolder {

        public TextView mCategories;
        public RelativeLayout viewForeground;


        public Holder(@NonNull View itemView) {
            super(itemView);
            mCategories = itemView.findViewById(R.id.txtLebelCategoryName);
            viewForeground = itemView.findViewById(R.id.llForegroundView);
        }
    }
}
