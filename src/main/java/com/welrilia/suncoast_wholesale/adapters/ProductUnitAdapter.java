/*
 * Feeds a list view or spinner with the unit-of-measure choices from a product list response, one
 * text row per DynamicUOM showing its uOMDesc. getItem returns the DynamicUOM itself, so a caller
 * can map a selected position back to its unit.
 */
package com.welrilia.suncoast_wholesale.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.model.GetProductListResponse;

import java.util.List;

public class ProductUnitAdapter extends BaseAdapter {

    private List<GetProductListResponse.DynamicUOM> list;
    private Context context;

    public ProductUnitAdapter(List<GetProductListResponse.DynamicUOM> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public GetProductListResponse.DynamicUOM getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports ID 0, so a choice has to be identified by position or through getItem.
        return 0;
    }

    //Here we inflate our custom view
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated each time, so whatever convertView held on entry is discarded.
        convertView = LayoutInflater.from(context).inflate(R.layout.product_unit_view, parent, false);
        TextView tv = convertView.findViewById(R.id.txtUnit);
        tv.setText(list.get(position).getuOMDesc());
        return convertView;
    }
}
