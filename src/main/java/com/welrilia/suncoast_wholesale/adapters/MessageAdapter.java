package com.welrilia.suncoast_wholesale.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.model.ProfileResponse;
import com.welrilia.suncoast_wholesale.view.ProfileView;

import java.util.List;

/**
 * Lists profile messages; tapping a row passes its full text to the view for the detail screen.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.Holder> {

    private Context mContext;
    private List<ProfileResponse.Message> mCategoriesList;
    ProfileView categoryView;



    public MessageAdapter(Context context, List<ProfileResponse.Message> categoriesList, ProfileView categoryView) {
        this.mCategoriesList = categoriesList;
        this.mContext = context;
        this.categoryView=categoryView;
    }
    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.frag_message_inflated_list, viewGroup,false);
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
            holder.mMessage.setText(mCategoriesList.get(position).getMessage());
        holder.llMessage.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is looked up at click time, so the message matches the row even
                // after changes.
                categoryView.getMessageDetail(mCategoriesList.get(holder.getAdapterPosition()).getMessage());
            }
        } );



    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of a crash.
        if (mCategoriesList != null) {
            return mCategoriesList.size();
        }else {
            return 0;
        }
    }

    public class Holder extends RecyclerView.ViewHolder {
        public TextView mMessage;
        RelativeLayout llMessage;
        public Holder(@NonNull View itemView) {
            super(itemView);
            mMessage = itemView.findViewById(R.id.txtMessageList);
            llMessage=itemView.findViewById(R.id.llMessage);
        }
    }





}
