/*
 * Supplies an AdapterView with one text row per unit of measure of a latest-special item, showing
 * each DynamicUOM's description. Items are read by position from the given list.
 */
package com.welrilia.suncoast_wholesale.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.model.LatestSpecialResponse;

import java.util.List;

public class LatestSpecialCartAdapter extends BaseAdapter {

        private List<LatestSpecialResponse.DynamicUOM> list;
        private Context context;


        public LatestSpecialCartAdapter(List<LatestSpecialResponse.DynamicUOM> list, Context context) {
            super();
            this.list = list;
            this.context = context;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public LatestSpecialResponse.DynamicUOM getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every item reports id 0, so ids cannot tell the units apart.
            return 0;
        }

        /**
         * Inflates a fresh row on each call instead of reusing the passed-in view, then sets its
         * text to the unit's uOMDesc.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            LayoutInflater inflter = LayoutInflater.from(context);
            view = inflter.inflate(R.layout.product_unit_view, viewGroup, false);
            TextView txtUnit = view.findViewById(R.id.txtUnit);
            txtUnit.setText(list.get(i).getuOMDesc());
            return view;
        }
    }
