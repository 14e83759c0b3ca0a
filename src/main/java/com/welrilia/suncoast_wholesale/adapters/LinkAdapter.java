/*
 * Lists notifications from a NotifyResponse.Result, each row with a reformatted creation date, the
 * message, unread markers and an optional link. A tap on the row passes the notification's id to
 * NotificationView.readNotification. Rows that carry a link lose that row tap, and their link text
 * opens the URL with ACTION_VIEW. restoreItem only rebinds one row, and getItemCount copes with a
 * null result.
 */
package com.welrilia.suncoast_wholesale.adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.model.NotifyResponse;
import com.welrilia.suncoast_wholesale.view.NotificationView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LinkAdapter extends RecyclerView.Adapter<LinkAdapter.Holder> {

    private Context mContext;
    /**
     * Only getItemCount guards against a null result; the other methods read its notifications
     * directly.
     */
    public NotifyResponse.Result mCategoriesList;
    NotificationView notifyView;


    @Override
    public long getItemId(int position) {
        // The notification id is reduced to an int before being widened to long.
        return mCategoriesList.getNotifications().get(position).getId().intValue();
    }

    public LinkAdapter(Context context, NotifyResponse.Result categoriesList,NotificationView notifyView) {
        this.mCategoriesList = categoriesList;
        this.mContext = context;
        this.notifyView = notifyView;
    }
    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.frag_link_adapter, viewGroup,false);
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {

        // Date and message are filled only when a message exists; otherwise both are cleared so a
        // recycled row shows no old content.
        if(mCategoriesList.getNotifications().get(position).getMessage()!= null){
            // Both formats are built on each bind with the default locale. The created date is
            // read as year-month-day, a literal T and a time, then shown as day/month/year with
            // the time dropped.
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'hh:mm:ss");
            SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy");
            String inputDateStr=mCategoriesList.getNotifications().get(position).getCreatedDate().trim();
            try {
                Date date = inputFormat.parse(inputDateStr);
                String outputDateStr = outputFormat.format(date);
                holder.mDateLabel.setText(outputDateStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
                holder.mMsgLabel.setText( mCategoriesList.getNotifications().get(position).getMessage().trim());
        }else{
            holder.mDateLabel.setText("");
            holder.mMsgLabel.setText("");
        }

        // Read-state is set for every row, with or without a message.
        if(mCategoriesList.getNotifications().get(position).getIsRead()){
            holder.txtNotifyStatus.setVisibility(View.GONE);
            holder.dotUnread.setVisibility(View.GONE);

        }else{

            holder.txtNotifyStatus.setVisibility(View.VISIBLE);
            holder.dotUnread.setVisibility(View.VISIBLE);
        }
        // Reads the position at tap time and returns on NO_POSITION, which RecyclerView reports
        // while the row is being removed or before pending updates are laid out.
        holder.viewForeground.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                notifyView.readNotification(mCategoriesList.getNotifications().get(pos).getId ());
            }
        } );

        // This must run after the row listener above is set. With a link, that listener is removed
        // so only the link text reacts. Without one, the link text is cleared and hidden and the
        // row tap stays.
        if(mCategoriesList.getNotifications().get(position).getLinkUrl()!=null){
            holder.txtLinkView.setText ( mCategoriesList.getNotifications().get(position).getLinkUrl().trim() );
            holder.txtLinkView.setVisibility ( View.VISIBLE );
            holder.viewForeground.setOnClickListener ( null );
        }else{
            holder.txtLinkView.setText ( "" );
            holder.txtLinkView.setVisibility ( View.GONE );
        }
        // Re-reads the link at the current position. A URI that no app can open raises
        // ActivityNotFoundException, which is caught and printed. Opening the link does not call
        // readNotification here.
        holder.txtLinkView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mCategoriesList.getNotifications().get(holder.getAdapterPosition()).getLinkUrl ()!=null) {
                    Intent i = new Intent ( Intent.ACTION_VIEW, Uri.parse ( mCategoriesList.getNotifications().get ( holder.getAdapterPosition ()).getLinkUrl().trim() ) );
                    try {
                        mContext.startActivity ( i );
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }

                }
            }
        } );

    }

    @Override
    public int getItemCount() {
        if (mCategoriesList != null) {
            return mCategoriesList.getNotifications ().size ();
        }else {
            return 0;
        }
    }

    /**
     * Only asks RecyclerView to rebind the row at pos, redrawing it from the current data.
     */
    public void restoreItem(int pos){
        notifyItemChanged ( pos );
    }
    /**
     * Row views for the date, message, unread label and dot, link text and the tappable foreground
     * layout.
     */
    public class Holder extends RecyclerView.ViewHolder {
        public TextView mDateLabel;
        public TextView mMsgLabel;
        public TextView txtNotifyStatus, txtLinkView;
        public LinearLayout viewForeground;
        public ImageView dotUnread;

        public Holder(@NonNull View itemView) {
            super(itemView);
            mDateLabel = itemView.findViewById(R.id.txtDateLabel);
            txtLinkView = itemView.findViewById(R.id.txtLinkLabel);
            mMsgLabel = itemView.findViewById(R.id.txtMessageLabel);
            mMsgLabel = itemView.findViewById(R.id.txtMessageLabel);
            txtNotifyStatus = itemView.findViewById(R.id.txtNotifyStatus);
            dotUnread= itemView.findViewById(R.id.dotUnread);
            viewForeground=itemView.findViewById( R.id.llForegroundView);
        }
    }





}
