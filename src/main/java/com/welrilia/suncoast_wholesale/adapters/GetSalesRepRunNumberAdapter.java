/*
 * Lists sales rep customer entries for an AdapterView, with each row showing that entry's run
 * numbers joined into one line in the txtUnit view of product_unit_view.
 */
package com.welrilia.suncoast_wholesale.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.model.GetRepCustomerResponse;

import java.util.List;

public class GetSalesRepRunNumberAdapter extends BaseAdapter{
    private List<GetRepCustomerResponse.Result> list;
    private Context context;

    //constructor
    public GetSalesRepRunNumberAdapter(List<GetRepCustomerResponse.Result> list, Context context) {
        this.list = list;
        this.context = context;
    }


    @Override
    public int getCount() {
        // The list must be non-null; its size is the row count.
        return list.size();
    }

    @Override
    public GetRepCustomerResponse.Result getItem(int position) {
        // Returns the list entry itself at that position.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // A new view is inflated on every call and convertView is ignored; txtUnit shows the
        // entry's run numbers.
        view = LayoutInflater.from(context).inflate(R.layout.product_unit_view, parent, false);

        TextView txtUnit = view.findViewById(R.id.txtUnit);
        // getRunNumbers must be non-null; run numbers 3 and 7 show as "3, 7".
        txtUnit.setText(TextUtils.join(", ", list.get(position).getRunNumbers()));

        return view;
    }


}
