/*
 * Lists profile messages as single text rows. A tap on a row hands that message's text, not its
 * index, to ProfileView.getMessageDetail. The list is kept by reference and read by position. A
 * null list gives zero rows.
 */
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

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.Holder> {

    private Context mContext;
    private List<ProfileResponse.Message> mMessageList;
    ProfileView profileView;



    public MessageAdapter(Context context, List<ProfileResponse.Message> messageList, ProfileView profileView) {
        this.mMessageList = messageList;
        this.mContext = context;
        this.profileView=profileView;
    }
    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.frag_message_inflated_list, viewGroup,false);
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
            // The message text is set as received, without trimming.
            holder.mMessage.setText(mMessageList.get(position).getMessage());
        // A new listener is attached on each bind. It looks up the position at tap time, so it
        // reports the message currently in that slot.
        holder.llMessage.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                profileView.getMessageDetail(mMessageList.get(holder.getAdapterPosition()).getMessage());
            }
        } );



    }

    @Override
    public int getItemCount() {
        // A null list yields no rows, so the adapter can be attached before messages arrive.
        if (mMessageList != null) {
            return mMessageList.size();
        }else {
            return 0;
        }
    }

    /**
     * Caches the message text and its clickable container.
     */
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
