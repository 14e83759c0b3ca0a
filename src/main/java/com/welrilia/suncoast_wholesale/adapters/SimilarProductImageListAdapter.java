/*
 * Shows similar products as tiles with a thumbnail and a name. Each bind loads the thumbnail with
 * Picasso and wires taps on the image or the name to ProductDetailView.moveNext with that
 * product's ID. It also reads the saved feature settings from shared preferences to decide whether
 * images are shown at all.
 */
package com.welrilia.suncoast_wholesale.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.model.AllFeaturesResponse;
import com.welrilia.suncoast_wholesale.model.GetSimilarProductListResponse;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.utils.Utilities;
import com.welrilia.suncoast_wholesale.view.ProductDetailView;
import com.welrilia.suncoast_wholesale.view.SalesRepProductDetailView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SimilarProductImageListAdapter extends RecyclerView.Adapter<SimilarProductImageListAdapter.ViewHolder> {
    private List<GetSimilarProductListResponse.Product> list;
    private Context context;
    private ProductDetailView productDetailView;
    private SalesRepProductDetailView mSalesRepProductDetailView;

    public SimilarProductImageListAdapter(List<GetSimilarProductListResponse.Product> list, Context context,ProductDetailView productDetailView,SalesRepProductDetailView mSalesRepProductDetailView) {
        this.list = list;
        this.context = context;
        this.productDetailView =productDetailView;
        this.mSalesRepProductDetailView=mSalesRepProductDetailView;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context)
                .inflate(R.layout.product_detail_image_inflated_view, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // A missing or empty thumbnail shows the placeholder instead of any recycled image.
        if (list.get(position).getProductImageThumb() != null && list.get(position).getProductImageThumb().length() > 0) {
            Picasso.with(context)
                    .load(list.get(position).getProductImageThumb().replace(" ", "%20"))
                    .placeholder(R.drawable.ic_image_placeholder_custom)
                    .error(R.drawable.ic_image_placeholder_custom)
                    .into(holder.imageProduct);
        } else {
            // Cancelling any pending load for this recycled view stops an earlier product's image
            // from arriving after the placeholder is set.
            Picasso.with(context).cancelRequest(holder.imageProduct);
            holder.imageProduct.setImageResource(R.drawable.ic_image_placeholder_custom);
        }

        holder.imageProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time to look up the product ID.
                productDetailView.moveNext(list.get(position).getProductID());
            }
        });

        holder.txtProductName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                productDetailView.moveNext(list.get(position).getProductID());
            }
        });

        holder.txtProductName.setText(list.get(position).getProductName());
        // Forced visible on every bind so a recycled tile always shows its name.
        holder.txtProductName.setVisibility(View.VISIBLE);

        // Read on every bind; the stored object and its result must exist, since
        // showHideProductImage calls methods on both.
        AllFeaturesResponse objResult = (AllFeaturesResponse) Utilities.getInstance(context).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_FEATURE);
        showHideProductImage(objResult, holder.imageProduct);
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows.
        if (list != null && list.size() > 0) {
            return list.size();
        } else {
            return 0;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageProduct;
        TextView txtProductName;

        public ViewHolder(View itemView) {
            super(itemView);
            imageProduct = itemView.findViewById(R.id.imageProduct);
            txtProductName = itemView.findViewById(R.id.txtProductName);
        }
    }

    private void showHideProductImage(AllFeaturesResponse objResult, ImageView imgProduct) {
        // Images show only when the flag is exactly true; null or false sets them GONE, so they
        // take no space in the tile.
        if (objResult.getResult().getPictureViewEnabled() != null && objResult.getResult().getPictureViewEnabled()) {
            imgProduct.setVisibility(View.VISIBLE);
        } else {
            imgProduct.setVisibility(View.GONE);
        }
    }
}
