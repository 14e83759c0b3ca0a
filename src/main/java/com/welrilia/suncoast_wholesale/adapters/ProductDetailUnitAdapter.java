/*
 * Feeds a list view or spinner with the unit-of-measure choices from a product detail response,
 * one text row per DynamicUOM showing its uOMDesc. getItem hands back the DynamicUOM itself, so
 * the caller can read the chosen unit from the position.
 */
package com.welrilia.suncoast_wholesale.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.model.GetProductDetailResponse;

import java.util.List;

public class ProductDetailUnitAdapter extends BaseAdapter {

    private List<GetProductDetailResponse.DynamicUOM> list;
    private Context context;

    public ProductDetailUnitAdapter(List<GetProductDetailResponse.DynamicUOM> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public GetProductDetailResponse.DynamicUOM getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports ID 0, so callers must identify a choice by position or by getItem, not
        // by ID.
        return 0;
    }

    //Here we inflate our custom view
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, so the convertView passed in is replaced rather than
        // reused.
        convertView = LayoutInflater.from(context).inflate(R.layout.product_unit_view, parent, false);
        TextView tv = convertView.findViewById(R.id.txtUnit);
        tv.setText(list.get(position).getuOMDesc());
        return convertView;
    }
}
