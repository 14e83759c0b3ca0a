/*
 * Lists the customer's notes and lets the user add one. Building the view asks the presenter for
 * notes, with this fragment as the completion listener. onSuccess shows the notes in a
 * RecyclerView, and onFailure swaps in the no-data text. The add button opens a note dialog whose
 * callback reloads the whole list.
 */
package com.welrilia.suncoast_wholesale.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrilia.suncoast_wholesale.PresentorImpl.AllNotesPresntorImpl;
import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.activities.HomeActivity;
import com.welrilia.suncoast_wholesale.adapters.AllNotesAdapter;
import com.welrilia.suncoast_wholesale.base.BaseFragment;
import com.welrilia.suncoast_wholesale.model.GetAllNotesResponse;
import com.welrilia.suncoast_wholesale.presentor.AllNotesPresentor;
import com.welrilia.suncoast_wholesale.utils.DialogUtils;
import com.welrilia.suncoast_wholesale.view.Callback;

import java.util.List;

public class AllNotesFragment extends BaseFragment implements AllNotesPresentor.OnComplete {
    View mAllNotesView;
    RecyclerView rvNotes;
    AllNotesPresentor allNotesPresentor;
    Button btnAddNote;
    TextView lblCustomerNotes;
    TextView txtNoData;

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated anew on each call, so each view creation also runs findView and fetches the
        // notes again.
        mAllNotesView = inflater.inflate(R.layout.frag_all_notes, null);
        findView();
        return mAllNotesView;
    }

    void findView() {
        rvNotes = mAllNotesView.findViewById(R.id.rvNotes);
        txtNoData = mAllNotesView.findViewById(R.id.txtNoData);
        btnAddNote = mAllNotesView.findViewById(R.id.btnAddNote);
        allNotesPresentor = new AllNotesPresntorImpl(getActivity());
        allNotesPresentor.getNotes(this);

        // The cast assumes the host is HomeActivity; the null check only covers a fragment with no
        // activity.
        HomeActivity homeActivity = (HomeActivity) getActivity();
        if (homeActivity != null) {
            homeActivity.hideMenuRepIcon();
        }

        btnAddNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.addNotePopup(getActivity(), new Callback() {
                    @Override
                    public void update(String message) {
                        // The dialog's message is ignored, and any update triggers a full reload
                        // of the list.
                        allNotesPresentor.getNotes(AllNotesFragment.this);
                    }
                });
            }
        });
    }

    @Override
    public void onSuccess(List<GetAllNotesResponse.Result> notesResponseList) {
        // Each load builds a new layout manager and adapter, replacing whatever list was shown. An
        // empty list still shows the RecyclerView and hides the no-data text.
        rvNotes.setLayoutManager(new LinearLayoutManager(getContext()));
        AllNotesAdapter notesAdapter = new AllNotesAdapter(getContext(), notesResponseList);
        rvNotes.setAdapter(notesAdapter);
        rvNotes.setVisibility(View.VISIBLE);
        txtNoData.setVisibility(View.GONE);
    }

    @Override
    public void onFailure() {
        rvNotes.setVisibility(View.GONE);
        txtNoData.setVisibility(View.VISIBLE);
    }
}
