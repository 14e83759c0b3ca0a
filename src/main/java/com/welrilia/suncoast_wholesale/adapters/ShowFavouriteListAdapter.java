/*
 * Shows the user's favourite lists, headed by a synthetic "Recent Items" entry, as rows whose
 * read-only checkbox marks the current choice. The chosen row index is saved in preferences and
 * restored when the adapter is built. Tapping a row saves its position, moves the selected flag
 * from the old row to the new one, hands the list ID and trimmed name to MainActivity, and
 * dismisses the dialog given through passDialog. passDialog must therefore be called before any
 * row can be tapped, and the context must be a MainActivity.
 */
package com.welrilia.suncoast_wholesale.adapters;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.activities.MainActivity;
import com.welrilia.suncoast_wholesale.model.GetFavouriteListResponse;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;

import java.util.List;

/*Adapter to show list of created favourite lists*/
public class ShowFavouriteListAdapter extends RecyclerView.Adapter<ShowFavouriteListAdapter.Holder> {
    private Context mContext;
    private List<GetFavouriteListResponse.Result> mCategoriesList;
    /**
     * Index of the row whose Result carries the selected flag; -1 means no row is marked.
     */
    private int mSelectedPosition = -1;
    private Dialog dialog;
    private boolean acceptCheckChanges = false;

    /*to populate listView*/
    public ShowFavouriteListAdapter(Context context, List<GetFavouriteListResponse.Result> categoriesList) {
        this.mCategoriesList = categoriesList;
        // The entry is inserted into the caller's own list, so that list must be mutable and grows
        // by one; the inserted entry has list ID 0.
        GetFavouriteListResponse.Result objResult = new GetFavouriteListResponse.Result();
        objResult.setPantryListID(0);
        objResult.setPantryListName("Recent Items");
        mCategoriesList.add(0, objResult);

        this.mContext = context;
        // The saved index is the adapter position of the last tapped row; an index no longer within
        // the list falls back to the first row.
        if (PreferenceHandler.existsPrefs(mContext, PreferenceHandler.FAVOURITE_LIST_POS))
            mSelectedPosition = PreferenceHandler.readInteger(mContext, PreferenceHandler.FAVOURITE_LIST_POS, 0);
        // Example: a saved index of 4 with 3 entries after the insert falls back to 0, the Recent
        // Items row; with no saved value the -1 default also falls back to 0.
        if (mSelectedPosition < 0 || mSelectedPosition >= mCategoriesList.size())
            mSelectedPosition = 0;
        // Exactly one row starts marked, so the first bind ticks its checkbox.
        mCategoriesList.get(mSelectedPosition).setSelected(true);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.frag_favlist_inflated_view, parent, false);

        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        if (mCategoriesList.get(position).getPantryListName() != null)
            holder.mCategories.setText(mCategoriesList.get(position).getPantryListName().trim());
        else
            holder.mCategories.setText("");
        // The checkbox only displays state; the row handles taps, so the checkbox is made
        // unclickable.
        holder.mCheckBox.setClickable(false);
        acceptCheckChanges = false;
        holder.mCheckBox.setChecked(mCategoriesList.get(position).isSelected());
        holder.mCheckBox.setVisibility(View.VISIBLE);

        /*to alternate colors*/
        if (position % 2 == 0) {
            // Even positions (0, 2, 4, ...) take the list background colour and odd ones white.
            holder.row_back.setBackgroundColor(ContextCompat.getColor(mContext, R.color.background_color_list));
        } else {
            holder.row_back.setBackgroundColor(ContextCompat.getColor(mContext, R.color.login_white));
        }

        holder.row_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time with getAdapterPosition, not the bound
                // position, so it still matches after rows shift. It is saved before the selection
                // moves so the next adapter restores this row.
                PreferenceHandler.writeInteger(mContext, PreferenceHandler.FAVOURITE_LIST_POS, holder.getAdapterPosition());
                setSelectedPosition(true, holder.getAdapterPosition());
            }
        });
        acceptCheckChanges = true;


    }

    /*to mark the chosen favourite list and pass it to the activity*/
    private void setSelectedPosition(boolean showChecked, int position) {


        // The selection flag and row refresh run only when acceptCheckChanges is true, which is the
        // case after any bind completes.
        if (acceptCheckChanges) {
            if (showChecked) {
                // A negative index means no row is currently marked.
                if (mSelectedPosition >= 0) {
                    mCategoriesList.get(mSelectedPosition).setSelected(false);
                    // Notifying the old row rebinds it, which unticks its checkbox from the
                    // cleared flag.
                    notifyItemChanged(mSelectedPosition);
                }
                mSelectedPosition = position;
                mCategoriesList.get(mSelectedPosition).setSelected(true);
                notifyItemChanged(mSelectedPosition);
            } else {
                // Clears the selection entirely; the only caller here passes true, so the click
                // path never reaches this branch.
                mCategoriesList.get(mSelectedPosition).setSelected(false);
                notifyItemChanged(mSelectedPosition);
                mSelectedPosition = -1;
            }
        }


        // The activity callback uses the tapped position even when the selection block above is
        // skipped.
        String listName = mCategoriesList.get(position).getPantryListName();
        ((MainActivity) mContext).onSelectFavList(mCategoriesList.get(position).getPantryListID(), listName != null ? listName.trim() : "");
        dialog.dismiss();

    }

    @Override
    public int getItemCount() {
        return (mCategoriesList != null) ? mCategoriesList.size() : 0;
    }

    /**
     * Returns the marked row index; it is never below 0 once the constructor has run.
     */
    public int getmSelectedPosition() {
        return mSelectedPosition;
    }


    public void passDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public long getItemId(int position) {
        // The list ID's int value serves as the item ID, so the Recent Items row yields 0.
        return mCategoriesList.get(position).getPantryListID().intValue();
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
