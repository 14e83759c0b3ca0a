/*
 * Supplies pantry list names to an AdapterView as single-text rows, one per entry in the list,
 * which is held by reference.
 */
package com.welrilia.suncoast_wholesale.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.model.GetRepCustomerPantryResponse;

import java.util.List;

public class SalesRepCustomerPantryAdapter extends BaseAdapter {

    // region private variable declaration
    private List<GetRepCustomerPantryResponse.Result> list;
    private Context context;
    // endregion

    // region constructor
    public SalesRepCustomerPantryAdapter(List<GetRepCustomerPantryResponse.Result> list, Context context) {
        this.list = list;
        this.context = context;
    }
    // endregion

    // region super methods
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public GetRepCustomerPantryResponse.Result getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The entry's pantry list ID serves as the row ID, and 0 is returned when the list is null
        // or empty.
        if (list != null && list.size() > 0) {
            return list.get(i).getPantryListID();
        }
        return 0;

    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and the view passed in is not reused, so each row
        // has its font and text set from scratch.
        view = LayoutInflater.from(context).inflate(R.layout.product_pantry_view, viewGroup, false);
        TextView txtUnit = view.findViewById(R.id.txtUnit);
        txtUnit.setTypeface(Typeface.createFromAsset(context.getAssets(), "Roboto-Regular_0.ttf"));
        txtUnit.setText(list.get(i).getPantryListName());

        return view;
    }


    // endregion
}
