/*
 * Shows a list of search strings as tappable rows and reports the tapped string to a CategoryView.
 * The constructor keeps the caller's list and listener. onCreateViewHolder inflates the shared
 * category row layout, onBindViewHolder writes each row's text and wires its click, and
 * getItemCount sizes the list from the same strings.
 */
package com.welrilia.suncoast_wholesale.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.view.CategoryView;

import java.util.List;

/*Adapter to show search strings*/
public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.Holder> {
    Context mContext;
    CategoryView categoryView;
    /**
     * Kept by reference rather than copied, so later changes the caller makes to this list reach
     * the rows only after the adapter is notified.
     */
    private List<String> mSearchStrings;

    /*to populate listView*/
    public SearchAdapter(Context context, List<String> categoriesList, CategoryView categoryView) {

        this.mContext = context;
        this.mSearchStrings = categoriesList;
        this.categoryView = categoryView;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.frag_categories_inflated_view, parent, false);

        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        holder.mCategories.setText(mSearchStrings.get(position));

        // Captured at bind time, so a tap reports exactly the text that this row was bound with.
        final String search = mSearchStrings.get(position);

        // The tap target is the foreground layout found in the holder, not the whole item view.
        holder.llForegroundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                categoryView.onSelectSearchString(search);
            }
        });


    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing on
        // size().
        return (mSearchStrings != null) ? mSearchStrings.size() : 0;

    }

    /*view holder of each list item*/
    public class Holder extends RecyclerView.ViewHolder {
        public TextView mCategories;
        RelativeLayout llForegroundView;


        public Holder(View itemView) {
            super(itemView);
            mCategories = itemView.findViewById(R.id.txtLebelCategoryName);
            llForegroundView = itemView.findViewById(R.id.llForegroundView);


        }

    }
}
