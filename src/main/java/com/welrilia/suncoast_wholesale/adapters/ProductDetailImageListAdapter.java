/*
 * Lists a product's images in a RecyclerView. Each image is loaded from its name as a URL through
 * Picasso, and tapping it opens a full-size view through DialogUtils. Spaces in the name are
 * turned into %20 both for loading and for the full-size view, so the two use the same address.
 */
package com.welrilia.suncoast_wholesale.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.model.GetProductDetailResponse;
import com.welrilia.suncoast_wholesale.utils.DialogUtils;
import com.welrilia.suncoast_wholesale.view.ProductDetailView;
import com.welrilia.suncoast_wholesale.view.SalesRepProductDetailView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ProductDetailImageListAdapter extends RecyclerView.Adapter<ProductDetailImageListAdapter.ViewHolder> {

    private List<GetProductDetailResponse.ProductImage> list;
    private Context context;
    private ProductDetailView productDetailView;
    private SalesRepProductDetailView mSalesRepProductDetailView;

    public ProductDetailImageListAdapter(List<GetProductDetailResponse.ProductImage> list,
                                         Context context, ProductDetailView productDetailView,
                                         SalesRepProductDetailView mSalesRepProductDetailView) {
        this.list = list;
        this.context = context;
        this.productDetailView = productDetailView;
        this.mSalesRepProductDetailView = mSalesRepProductDetailView;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.product_detail_image_inflated_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Rows whose image name is null start no load. Otherwise the same placeholder drawable
        // shows while loading and after a failed load.
        if((list.get(position).getImageName()) != null) {
            Picasso.with(context)
                    .load(list.get(position).getImageName().replace(" ", "%20"))
                    .placeholder(R.drawable.ic_image_placeholder_custom)
                    .error(R.drawable.ic_image_placeholder_custom)
                    .into(holder.imageProduct);
        } else {
            Picasso.with(context).cancelRequest(holder.imageProduct);
            holder.imageProduct.setImageResource(R.drawable.ic_image_placeholder_custom);
        }
        // The click handler uses the position captured at bind time.
        holder.imageProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list.get(position).getImageName() != null) {
                    DialogUtils.showFullImage(context, (list.get(position).getImageName()).replace(" ","%20"));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list reports zero rows, so the adapter can be built before images
        // arrive.
        if(list != null && list.size() > 0) {
            return list.size();
        }
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imageProduct;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageProduct = itemView.findViewById(R.id.imageProduct);
        }
    }
}
