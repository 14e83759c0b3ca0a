package com.welrilia.suncoast_wholesale.fragment;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.base.BaseFragment;
import com.welrilia.suncoast_wholesale.utils.Constants;

/**
 * Shows the full text of a profile message; ProfileFragment passes it under
 * Constants.MESSAGE_DETAIL.
 */
public class MessageDetailFragment extends BaseFragment {

    private View mMessageDetailView;
    private TextView txtMessage;

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mMessageDetailView = inflater.inflate(R.layout.frag_message_detail, null);
        txtMessage = mMessageDetailView.findViewById(R.id.txtMessage);
        txtMessage.setMovementMethod(new ScrollingMovementMethod());
        if (getArguments() != null) {
            txtMessage.setText(getArguments().getString(Constants.MESSAGE_DETAIL));
        }
        setHeaderBarTitle(getString(R.string.message));
        setHeaderBarleftIcon(R.drawable.back);
        hideSearchBar();
        hideSearchBarTop();
        hideSecondaryTab();
        hideTitleFilter();
        showHeaderView();
        return mMessageDetailView;
    }
}
