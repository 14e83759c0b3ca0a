/*
 * Shows the special product request layout as a full fragment. It inflates the layout, gives the
 * submit button a font from assets, and sends the button's clicks to onClick, which runs
 * BaseFragment's handling first and then matches the view id.
 */
package com.welrilia.suncoast_wholesale.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.base.BaseFragment;

public class SpecialProReqFragment extends BaseFragment {
    private View mSplProdReqView;
    private Button btnSubmit;
    private EditText etProductReq;

    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mSplProdReqView = inflater.inflate(R.layout.dialog_spl_product_req, null);
        initializeUi();
        return mSplProdReqView;
    }

    private void initializeUi() {
        btnSubmit = mSplProdReqView.findViewById(R.id.btnSubmit);
        etProductReq = mSplProdReqView.findViewById(R.id.etProductReq);
        // Typeface.createFromAsset throws if this font file is missing from assets.
        btnSubmit.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Light_0.ttf"));
        btnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btnSubmit:
                break;
            default:
                break;
        }
    }
}
