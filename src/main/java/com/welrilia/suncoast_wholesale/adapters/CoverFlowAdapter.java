/*
 * Builds cover-flow cards from WalkThrough items, each showing an image resource, a title and a
 * description. Every card is inflated anew, with no view reuse.
 */
package com.welrilia.suncoast_wholesale.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.model.WalkThrough;

import java.util.List;

public class CoverFlowAdapter extends BaseAdapter {

    List<WalkThrough> list;
    Context mContext;

    public CoverFlowAdapter(List<WalkThrough> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the item id.
        return i;
    }

    @Override
    public View getView(final int i, View v, ViewGroup parent) {

        // The supplied recycled view is replaced with a freshly inflated one on each call.
        v = LayoutInflater.from(mContext).inflate(R.layout.item_flow_view, parent, false);

        ImageView productImage = v.findViewById(R.id.productImage);
        TextView productName = v.findViewById(R.id.productName);
        TextView productDescription = v.findViewById(R.id.productDescription);
        final Button btnSkip = v.findViewById(R.id.btnSkip);

        // getImgSource() must be a drawable resource id, because setImageResource expects one.
        productImage.setImageResource(list.get(i).getImgSource());
        productName.setText(list.get(i).getProductName());
        productDescription.setText(list.get(i).getProductDescription());

        return v;
    }
}
