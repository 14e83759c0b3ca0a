/*
 * Shows a sales rep's customers in a RecyclerView, with a short row on phones and a wide row of
 * sales and balance figures on tablets. onBindViewHolder picks the row type with
 * Utilities.isTablet, and taps are passed to the CustomerView callback along with the customer at
 * the holder's current position. On tablets each bind reloads the feature settings from shared
 * preferences into allFeaturesResponse. The currency prefix, the button column and the
 * ViewHolder's click handling all read that field, so a tablet bind must run before those clicks
 * are handled.
 */
package com.welrilia.suncoast_wholesale.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.model.AllFeaturesResponse;
import com.welrilia.suncoast_wholesale.model.GetRepCustomerResponse;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.utils.Utilities;
import com.welrilia.suncoast_wholesale.view.CustomerView;

import java.util.List;

public class SalesRepCustomerAdapter extends RecyclerView.Adapter<SalesRepCustomerAdapter.ViewHolder> {

    /**
     * Held by reference, not copied, so addItem and clearData change the caller's list in place.
     */
    private List<GetRepCustomerResponse.Customer> mList;
    private Context mContext;
    private CustomerView mCustomerView;

    /**
     * Set only in bindTabletRow. The ViewHolder's onClick and next read whichever value was loaded
     * most recently.
     */
    private AllFeaturesResponse allFeaturesResponse;


    public SalesRepCustomerAdapter(Context mContext, List<GetRepCustomerResponse.Customer> mList, CustomerView mCustomerView) {
        this.mContext = mContext;
        this.mList = mList;
        this.mCustomerView = mCustomerView;

    }

    @NonNull
    @Override
    public SalesRepCustomerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.frag_customer_inflated_view, parent, false);
        return new SalesRepCustomerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SalesRepCustomerAdapter.ViewHolder holder, int position) {

        // The ViewHolder constructor makes the same device check to decide whether to attach its
        // own click listener.
        if (Utilities.isTablet(mContext)) {
            bindTabletRow(holder,position);
        } else {
            bindPhoneRow(holder,position);
        }
    }

    private void bindPhoneRow(ViewHolder holder, int position) {
        holder.txtCustomer.setText(mList.get(position).getCustomerName());

        holder.txtCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition is read at click time, so a row that moved after binding
                // still maps to the right customer instead of the position captured at bind.
                mCustomerView.goCustomerApp(mList.get(holder.getAdapterPosition()).getCustomerID(), mList.get(holder.getAdapterPosition()).getCustomerName());
            }
        });

        holder.btnAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCustomerView.goAccountScreen(mList.get(holder.getAdapterPosition()).getCustomerID());
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void bindTabletRow(ViewHolder holder, int position) {

        // Reloaded on every tablet bind. All currency and advanced-pantry decisions below, and in
        // the ViewHolder, use this value.
        allFeaturesResponse = (AllFeaturesResponse) Utilities.getInstance(mContext).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_FEATURE);


        holder.txtCustomerId.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "Roboto-Light_0.ttf"));
        holder.txtCustomer.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "Roboto-Light_0.ttf"));
        holder.txtMobileNo.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "Roboto-Light_0.ttf"));
        holder.txtTerms.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "Roboto-Light_0.ttf"));
        holder.txtAccountType.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "Roboto-Light_0.ttf"));

        holder.txtYtdSale.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "Roboto-Light_0.ttf"));
        holder.txtMtdSale.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "Roboto-Light_0.ttf"));
        holder.txtPrevSale.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "Roboto-Light_0.ttf"));
        holder.txtOutstanding.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "Roboto-Light_0.ttf"));
        holder.txtOverDue.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "Roboto-Light_0.ttf"));
        holder.txtBalance.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "Roboto-Light_0.ttf"));
        holder.txtOrderPlace.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "Roboto-Medium_0.ttf"));

        holder.txtCustomerId.setText(String.valueOf(mList.get(position).getAlphaCode()));
        holder.txtCustomer.setText(mList.get(position).getCustomerName());

        // getPaired can be null. True gives green, while false and null both give blue.
        if(mList.get(position).getPaired()!=null){
            holder.txtCustomer.setTextColor(mList.get(position).getPaired() ?
                    mContext.getResources().getColor(R.color.green_color) :
                    mContext.getResources().getColor(R.color.blue_color));
        } else {
            holder.txtCustomer.setTextColor(mContext.getResources().getColor(R.color.blue_color));
        }

        holder.txtMobileNo.setText(mList.get(position).getPhone1());
        holder.txtTerms.setText(mList.get(position).getTermDescription());
        holder.txtAccountType.setText(mList.get(position).getAccountType());

        // Each amount is the currency string from the feature settings followed by Utilities.round
        // of the figure. String.valueOf only passes the joined string through.
        holder.txtYtdSale.setText(String.valueOf(allFeaturesResponse.getResult().getCurrency() + Utilities.round(mList.get(position).getyTDSales())));
        holder.txtMtdSale.setText(String.valueOf(allFeaturesResponse.getResult().getCurrency() + Utilities.round(mList.get(position).getmTDSales())));
        holder.txtPrevSale.setText(String.valueOf(allFeaturesResponse.getResult().getCurrency() + Utilities.round(mList.get(position).getPrevMonth())));
        holder.txtOutstanding.setText(String.valueOf(allFeaturesResponse.getResult().getCurrency() + Utilities.round(mList.get(position).getCurrentBalance())));
        holder.txtOverDue.setText(String.valueOf(allFeaturesResponse.getResult().getCurrency() + Utilities.round(mList.get(position).getOverDueBalance())));
        holder.txtBalance.setText(String.valueOf(allFeaturesResponse.getResult().getCurrency() + Utilities.round(mList.get(position).getTotalBalance())));

        setColor(holder, position);

        boolean value = allFeaturesResponse.getResult().getAdvancedPantry();
        // Only the non-advanced case changes the row, and value is false inside this branch, so
        // every ternary takes its first arm. For example, flLayout gets weight 10 and llBtn gets
        // weight 0 and is set to GONE, which lets the frame fill the row; viewBtn is GONE as well.
        // With advanced pantry on, the inflated layout params are kept.
        if (!value) {


            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, !value ? 10 : 8.6f);
            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT, !value ? 0 : 1.4f);
            holder.flLayout.setLayoutParams(lp);
            holder.llBtn.setLayoutParams(lp1);


            holder.llBtn.setVisibility(!value ? View.GONE : View.VISIBLE);
            holder.viewBtn.setVisibility(value ? View.VISIBLE : View.GONE);
        }


        // This replaces the listener the ViewHolder constructor put on txtOrderPlace. A tablet
        // order tap therefore stores the customer's name under CLICKED_USER_NAME, then asks for
        // that customer by ID instead of going through next.
        holder.txtOrderPlace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GetRepCustomerResponse.Customer customer = mList.get(holder.getAdapterPosition());
                PreferenceHandler.writeString(mContext, "CLICKED_USER_NAME", customer.getCustomerName());
                mCustomerView.getRepCustomerByCustomerId(customer.getCustomerID());
            }
        });

    }

    private void setColor(ViewHolder holder, int position) {

        // Alternates the row shading by position: 0, 2, 4 get text_view_background_color and 1, 3,
        // 5 get white.
        holder.llCustomerLayout.setBackgroundColor(ContextCompat.getColor(mContext, (position % 2 == 0) ? R.color.text_view_background_color : R.color.text_color_white));

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Appends the new entries, then marks every row from 0 to the new end as changed. For example,
     * 20 existing rows plus 10 new gives a range from 0 of 30 items, which also redraws the first
     * 20.
     */
    public void addItem(List<GetRepCustomerResponse.Customer> mList) {
        this.mList.addAll(mList);
        notifyItemRangeChanged(0, getItemCount());
    }

    /**
     * Empties the list without notifying the RecyclerView, so the rows on screen refresh only on a
     * later notify such as the one in addItem.
     */
    public void clearData() {
        mList.clear();
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        TextView txtCustomerId, txtCustomer,
                txtMobileNo, txtTerms, txtAccountType, txtYtdSale, txtMtdSale, txtPrevSale,
                txtOutstanding, txtOverDue, txtBalance;

        Button btnAccount;

        TextView txtOrderPlace;

        LinearLayout llCustomerLayout, llLayout, llBtn;
        FrameLayout flLayout;
        View viewBtn;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            txtCustomerId = itemView.findViewById(R.id.txtCustomerId);
            txtCustomer = itemView.findViewById(R.id.txtCustomer);
            txtMobileNo = itemView.findViewById(R.id.txtMobileNo);
            txtTerms = itemView.findViewById(R.id.txtTerms);
            txtAccountType = itemView.findViewById(R.id.txtAccountType);
            txtYtdSale = itemView.findViewById(R.id.txtYtdSale);
            txtMtdSale = itemView.findViewById(R.id.txtMtdSale);
            txtPrevSale = itemView.findViewById(R.id.txtPrevSale);
            txtOutstanding = itemView.findViewById(R.id.txtOutstanding);
            txtOverDue = itemView.findViewById(R.id.txtOverDue);
            txtBalance = itemView.findViewById(R.id.txtBalance);
            txtOrderPlace = itemView.findViewById(R.id.txtOrderPlace);

            llCustomerLayout = itemView.findViewById(R.id.llCustomerLayout);
            llLayout = itemView.findViewById(R.id.llLayout);
            flLayout = itemView.findViewById(R.id.flLayout);
            llBtn = itemView.findViewById(R.id.llBtn);
            viewBtn = itemView.findViewById(R.id.viewBtn);
            btnAccount = itemView.findViewById(R.id.btnAccount);

            // findViewById gives null when the inflated layout has no such id, hence the check.
            // When the account button is present, it is hidden.
            if (btnAccount != null) {
                btnAccount.setVisibility(View.GONE);
            }

            // Row and order-button clicks are only wired on tablets; phones use the listeners set
            // in bindPhoneRow.
            if (Utilities.isTablet(mContext)) {
                flLayout.setOnClickListener(this);
                txtOrderPlace.setOnClickListener(this);
            }
        }

        /**
         * Runs only on tablets, where the constructor attaches it. A frame tap continues only when
         * advanced pantry is off, and next then opens the customer app. The txtOrderPlace case is
         * reached only while bindTabletRow has not yet replaced that listener.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.flLayout: {

                    // Reads the adapter field filled by bindTabletRow, so a tablet bind must have
                    // run first.
                    if (!allFeaturesResponse.getResult().getAdvancedPantry()) {
                        next(getAdapterPosition());
                    }

                }
                break;

                case R.id.txtOrderPlace:
                    next(getAdapterPosition());
                    break;
            }
        }

        /**
         * Guards each step of the settings lookup against null. With advanced pantry on, the whole
         * customer goes to goDefaultPantry; otherwise the customer's ID and name go to
         * goCustomerApp.
         */
        private void next(int position) {
            if (allFeaturesResponse != null && allFeaturesResponse.getResult() != null && allFeaturesResponse.getResult().getAdvancedPantry()) {
                mCustomerView.goDefaultPantry(mList.get(position));
            } else {
                mCustomerView.goCustomerApp(mList.get(position).getCustomerID(), mList.get(position).getCustomerName());
            }
        }
    }

}
