/*
 * Shows each order line as a RecyclerView row with its product name, quantity, unit, a checkbox
 * and a price, and keeps track of which lines the user has ticked. The ticked state is stored on
 * the Result objects in the list passed to the constructor. The checkbox listener writes to that
 * state, and the three selection methods read it or overwrite it. Whether prices appear depends on
 * customer and feature settings, which are read back from shared preferences on every bind.
 */
package com.welrilia.suncoast_wholesale.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.model.AllFeaturesResponse;
import com.welrilia.suncoast_wholesale.model.GetCustomerFeatureResponse;
import com.welrilia.suncoast_wholesale.model.GetOrderDetailResponse;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.utils.Utilities;
import com.welrilia.suncoast_wholesale.view.OrderDetailView;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailAdapter extends RecyclerView.Adapter<OrderDetailAdapter.ViewHolder> {

    private Context mContext;
    private List<GetOrderDetailResponse.Result> results;
    /**
     * Both feature objects are reloaded in onBindViewHolder rather than at construction, so a
     * change to the stored settings shows up on the next bind.
     */
    private GetCustomerFeatureResponse customerFeatures;
    private AllFeaturesResponse allFeaturesResponse;
    public OrderDetailAdapter(OrderDetailView cartDetailView, Context context, List<GetOrderDetailResponse.Result> result) {
        this.mContext = context;
        // The list is kept by reference with no copy, so changes to the ticked flags here are seen
        // by any other holder of the same Result objects.
        this.results = result;
    }
    @NonNull
    @Override
    public OrderDetailAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.frag_cart_detail_view,parent,false);
        return  new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderDetailAdapter.ViewHolder holder, final int position) {
        // Both reads run on every bind, before any use. allFeaturesResponse is dereferenced only
        // in the branch where prices are shown.
        customerFeatures =(GetCustomerFeatureResponse)Utilities.getInstance(mContext).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_CUSTOMER_FAETURE);
        allFeaturesResponse =(AllFeaturesResponse)Utilities.getInstance(mContext).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_FEATURE);
        holder.txtDescription.setText(results.get(position).getProductName().trim());

        // Items whose isStatusIN is true use in_line_color for the name; all others use
        // product_name_color.
        holder.txtDescription.setTextColor(ContextCompat.getColor(mContext, results.get(position).isStatusIN() ? R.color.in_line_color : R.color.product_name_color));
        // A null quantity leaves the quantity text untouched.
        if(results.get(position).getQuantity() != null) {
            holder.txtQuantity.setText(String.valueOf(Utilities.roundTwoFloat(results.get(position).getQuantity())));
        }
        holder.txtUnit.setText(results.get(position).getOrderUnitName().trim());
        // The listener is replaced before setChecked is called. Otherwise a recycled holder's old
        // listener would fire and write this row's state into the item it showed before. It looks
        // up getAdapterPosition at click time, so it targets the row's current position, not the
        // one captured at bind.
        holder.chkBoxProduct.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                results.get(holder.getAdapterPosition()).setChecked(isChecked);
            }
        });
        holder.chkBoxProduct.setChecked(results.get(position).isChecked());

        // Prices show only when customer features were stored and isShowPrice is true. A price of
        // 0 shows the market_price string, a space and the currency. Any other price shows the
        // currency followed by Utilities.round(price). A null price leaves the text unchanged.
        if ((customerFeatures != null) && (customerFeatures.getResult().getCustomerFeatures().isShowPrice())) {
            if(results.get(position).getPrice() != null) {
                holder.txtPrice.setText(results.get(position).getPrice().doubleValue() != 0.0 ?
                        String.valueOf(allFeaturesResponse.getResult().getCurrency() + Utilities.round(results.get(position).getPrice()))
                        : (mContext.getString(R.string.market_price) + " " + allFeaturesResponse.getResult().getCurrency()));
            }
        } else {
            // When prices are hidden, the price cell loses its margins, is centred and shows a
            // single dash.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.txtPrice.getLayoutParams();

            params.setMargins(0, 0, 0, 0); //left, top, right, bottom

            holder.txtPrice.setGravity(Gravity.CENTER);
            holder.txtPrice.setLayoutParams(params);

            holder.txtPrice.setText("-");
        }
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtDescription, txtQuantity;
        TextView txtPrice;
        TextView txtUnit;
        CheckBox chkBoxProduct;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtDescription = itemView.findViewById(R.id.txtDescription);
            txtPrice = itemView.findViewById(R.id.txtPrice);
            txtUnit = itemView.findViewById(R.id.txtUnit);
            txtQuantity = itemView.findViewById(R.id.txtQuantity);
            chkBoxProduct = itemView.findViewById(R.id.chkBoxProduct);
        }
    }

    /**
     * Collects the product IDs of ticked items in list order. If nothing is ticked, the result is
     * a zero-length array. Because the array passed to toArray is already the exact size, that
     * same array is filled and returned.
     */
    public Integer[] getSelectedProducts() {
        List<Integer> selectedProducts = new ArrayList<>();
        for (GetOrderDetailResponse.Result product : results) {
            if (product.isChecked()) {
                selectedProducts.add(product.getProductID());
            }
        }
        return selectedProducts.toArray(new Integer[selectedProducts.size()]);
    }

    /**
     * Returns the ticked Result objects themselves, in list order, not copies.
     */
    public List<GetOrderDetailResponse.Result> getSelectedProductObjects() {
        List<GetOrderDetailResponse.Result> selectedProducts = new ArrayList<>();
        for (GetOrderDetailResponse.Result product : results) {
            if (product.isChecked()) {
                selectedProducts.add(product);
            }
        }
        return selectedProducts;
    }

    /**
     * Sets the flag on every item but does not notify the adapter. Checkboxes on screen therefore
     * change only after the caller triggers a rebind.
     */
    public List<GetOrderDetailResponse.Result> setSelectedAllProductObjects(Boolean isChecked) {
        for (GetOrderDetailResponse.Result product : results) {
            product.setChecked(isChecked);
        }
        return null;
    }
}
