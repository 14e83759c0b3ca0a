/*
 * Lists notes in a RecyclerView, newest-first if the incoming list is oldest-first, with one row
 * per note showing its date-time, rep name and text. The order is set once, in the constructor, by
 * reversing the list it is given.
 */
package com.welrilia.suncoast_wholesale.adapters;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.model.AllFeaturesResponse;
import com.welrilia.suncoast_wholesale.model.GetAllNotesResponse;

import java.util.Collections;
import java.util.List;

public class AllNotesAdapter extends RecyclerView.Adapter<AllNotesAdapter.Holder> {

    private List<GetAllNotesResponse.Result> mNotesList;
    private Context mContext;
    private AllFeaturesResponse allFeaturesResponse;

    public AllNotesAdapter(Context context, List<GetAllNotesResponse.Result> notesList) {
        mContext = context;
        // Collections.reverse reorders the caller's list in place, and that same list object is
        // stored. For example [A, B, C] becomes [C, B, A] for both this adapter and the caller.
        // Constructing a second adapter over the same list would reverse it back.
        Collections.reverse(notesList);
        mNotesList = notesList;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_all_notes_adapter, viewGroup, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int i) {
        // Values are set without null checks; setText accepts null and shows an empty field.
        holder.txtDate.setText(mNotesList.get(i).getDatetime());
        holder.txtSalesRep.setText(mNotesList.get(i).getRepName());
        holder.txtNotes.setText(mNotesList.get(i).getNote());
    }

    @Override
    public int getItemCount() {
        if (mNotesList != null) {
            return mNotesList.size();
        } else {
            return 0;
        }
    }

    public class Holder extends RecyclerView.ViewHolder {
        private TextView txtDate, txtSalesRep, txtNotes;

        public Holder(@NonNull View itemView) {
            super(itemView);
            txtDate = itemView.findViewById(R.id.txtDate);
            txtSalesRep = itemView.findViewById(R.id.txtsalesrep);
            txtNotes = itemView.findViewById(R.id.txtNotes);
            // Lets a long note scroll inside its own TextView instead of growing the row.
            txtNotes.setMovementMethod(new ScrollingMovementMethod());
        }
    }
}
