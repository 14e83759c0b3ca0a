/*
 * Declares a notes loader whose single call takes its OnComplete listener as an argument, so
 * results go back to that caller.
 */
package com.welrilia.suncoast_wholesale.presentor;

import com.welrilia.suncoast_wholesale.model.GetAllNotesResponse;

import java.util.List;

public interface AllNotesPresentor {
    void getNotes(OnComplete onComplete);

    interface OnComplete {
        void onSuccess(List<GetAllNotesResponse.Result> notes);

        /**
         * Takes no argument, so the listener gets no reason for the failure.
         */
        void onFailure();

    }
}
