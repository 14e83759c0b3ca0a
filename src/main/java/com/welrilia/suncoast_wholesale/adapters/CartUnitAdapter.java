/*
 * Supplies unit-of-measure rows for an AdapterView, showing each DynamicUOM's description and
 * abbreviating "Carton" to "CTN".
 */
package com.welrilia.suncoast_wholesale.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.model.GetTempCartItemsResponse;

import java.util.List;

public class CartUnitAdapter extends BaseAdapter {
    private List<GetTempCartItemsResponse.DynamicUOM> list;
    private Context context;

    public CartUnitAdapter(List<GetTempCartItemsResponse.DynamicUOM> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public GetTempCartItemsResponse.DynamicUOM getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated on each call, and convertView is not reused.
        convertView = LayoutInflater.from(context).inflate(R.layout.product_unit_view, parent, false);

        TextView txtUnit = convertView.findViewById(R.id.txtUnit);

        // With a null description the text stays at the layout's default. Otherwise it shows the
        // trimmed description.
        if (list.get(position).getuOMDesc() != null) {
            txtUnit.setText(list.get(position).getuOMDesc().trim());
        }
        // This check uses the untrimmed value, so "Carton" shows "CTN" but " Carton " only shows
        // "Carton".
        if ("Carton".equals(list.get(position).getuOMDesc())) {
            txtUnit.setText("CTN");
        }
        return convertView;
    }
}
