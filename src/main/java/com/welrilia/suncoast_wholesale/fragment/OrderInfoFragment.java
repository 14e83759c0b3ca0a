/*
 * Inflates frag_order_info into mOrderInfoView and returns it as this fragment's content, calling
 * findView only after inflation so the view exists when it runs.
 */
package com.welrilia.suncoast_wholesale.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.base.BaseFragment;

public class OrderInfoFragment extends BaseFragment {
    private View mOrderInfoView;

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mOrderInfoView = inflater.inflate(R.layout.frag_order_info,null);
        findView();
        return mOrderInfoView;
    }

    private void findView() {

    }


}
