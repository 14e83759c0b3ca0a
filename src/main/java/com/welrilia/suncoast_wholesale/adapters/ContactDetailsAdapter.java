/*
 * Shows contact rows in a dialog, each with a name and phone number. Tapping the email field or
 * the call area passes the trimmed value and the dialog to a ProfileView. Null fields appear as
 * empty text. A null email makes its tap do nothing, while a null phone is still passed on as
 * null.
 */
package com.welrilia.suncoast_wholesale.adapters;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.model.GetCustomerFeatureResponse;
import com.welrilia.suncoast_wholesale.view.ProfileView;

import java.util.List;

public class ContactDetailsAdapter extends RecyclerView.Adapter<ContactDetailsAdapter.ViewHolder> {

    private List<GetCustomerFeatureResponse.ContactDetail> mList;
    private Context mContext;
    private ProfileView mProfileView;
    /**
     * Not used by the adapter itself; it is passed along with each email or call request.
     */
    private Dialog dialog;


    public ContactDetailsAdapter(Context mContext, List<GetCustomerFeatureResponse.ContactDetail> mList, ProfileView profileView, Dialog dialog) {
        this.mContext = mContext;
        this.mList = mList;
        this.mProfileView = profileView;
        this.dialog = dialog;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.contact_details_inflated_view, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Name and phone are cleared when null, so a recycled row does not keep text from an
        // earlier contact.
        if (mList.get(position).getName() != null) {
            holder.txtContactName.setText(mList.get(position).getName().trim());
        } else {
            holder.txtContactName.setText("");
        }
        if (mList.get(position).getPhone1() != null) {
            holder.txtPhoneNumber.setText(mList.get(position).getPhone1().trim());
        } else {
            holder.txtPhoneNumber.setText("");
        }

        // Only an email tap is handled. The address itself is never displayed by this binding.
        holder.txtEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The email is trimmed only when present, like the name and phone.
                String email = mList.get(holder.getAdapterPosition()).getEmail();
                if (email != null) {
                    mProfileView.sendEmail(email.trim(), dialog);
                }
            }
        });

        holder.llCallLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the email case, a null phone still triggers callConnect, with a null
                // number.
                String phone = mList.get(holder.getAdapterPosition()).getPhone1();
                mProfileView.callConnect(phone != null ? phone.trim() : null, dialog);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Assumes the list is non-null.
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtContactName, txtPhoneNumber, txtEmail;
        RelativeLayout llCallLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtContactName = itemView.findViewById(R.id.txtContactName);
            txtPhoneNumber = itemView.findViewById(R.id.txtPhoneNumber);
            txtEmail = itemView.findViewById(R.id.txtEmail);
            llCallLayout = itemView.findViewById(R.id.llCallLayout);
        }
    }
}
