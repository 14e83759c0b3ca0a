/*
 * Shows an order's tracking steps as a list, one row per entry in the result's tracking list, each
 * with a status name, a description and a stamp. A step with both date and time set is marked
 * reached, with a check icon and a month-day line over a 12-hour time. A step missing either is
 * shown unchecked with empty time text. Every bind reads the shared results object directly.
 */
package com.welrilia.suncoast_wholesale.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.model.AllFeaturesResponse;
import com.welrilia.suncoast_wholesale.model.GetOrderDetailResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class StatusAdapter extends RecyclerView.Adapter<StatusAdapter.Holder> {

    private Context mContext;

    private AllFeaturesResponse allFeaturesResponse;
    /**
     * Every bind reads this object's tracking list afresh, so rows show that list's state at bind
     * time.
     */
    private GetOrderDetailResponse.Result results;

    public StatusAdapter(Context mContext, GetOrderDetailResponse.Result results) {
        this.mContext = mContext;
        this.results = results;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The row is inflated with attachToRoot false because the RecyclerView attaches it itself.
        View mView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_status_adapter, viewGroup, false);
        return new Holder(mView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final StatusAdapter.Holder holder, final int pos) {

        holder.status1.setText(results.getTrackingobj().get(pos).getOrderStatusName());
        holder.bottomstatus1.setText(results.getTrackingobj().get(pos).getOrderStatusDescription());

        // A step counts as reached only when both its time and date are set. If either is null,
        // the row gets blank time text and the unchecked icon.
        if (results.getTrackingobj().get(pos).getTime() == null || results.getTrackingobj().get(pos).getDate() == null) {
            holder.time1.setText("");
            holder.check1.setImageResource(R.drawable.un_check);
        } else {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat simpleDateFormatMonth = new SimpleDateFormat("MMM dd");
            // Both start as the current moment, so if a parse below fails, the row shows today's
            // month and day or the current clock time instead.
            Date date = new Date();
            Date date_time = new Date();

            SimpleDateFormat simpleTimeFormat = new SimpleDateFormat("HH:mm:ss");
            SimpleDateFormat simpleTimeFormat12Hour = new SimpleDateFormat("hh:mm aa");

            try {
                // When the date text carries a T separator, only the part before the T is given to
                // the yyyy-MM-dd parser.
                if (results.getTrackingobj().get(pos).getDate().toString().contains("T")) {
                    date = simpleDateFormat.parse(results.getTrackingobj().get(pos).getDate().toString().substring(0, results.getTrackingobj().get(pos).getDate().toString().indexOf("T")));
                } else {
                    date = simpleDateFormat.parse(results.getTrackingobj().get(pos).getDate().toString());
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            try {
                // The time is read as 24-hour HH:mm:ss, so for example 14:30:00 is later shown as
                // 02:30 PM.
                date_time = simpleTimeFormat.parse(results.getTrackingobj().get(pos).getTime().toString());
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Month names and the AM/PM marker follow the device's default locale, since the
            // formats are built without one.
            holder.time1.setText(simpleDateFormatMonth.format(date) + "\n" + simpleTimeFormat12Hour.format(date_time));
            holder.check1.setImageResource(R.drawable.check_fill);
                    }

    }

    @Override
    public int getItemCount() {

        // A null tracking list yields zero rows, so onBindViewHolder is never called for it.
        if (results.getTrackingobj() != null) {
            return results.getTrackingobj().size();
        } else {
            return 0;
        }
    }

    public class Holder extends RecyclerView.ViewHolder {

        private ImageView check1;
        private TextView status1, bottomstatus1, time1;

        public Holder(@NonNull View itemView) {
            super(itemView);
            check1 = itemView.findViewById(R.id.check1);
            status1 = itemView.findViewById(R.id.status1);
            bottomstatus1 = itemView.findViewById(R.id.bottomstatus1);
            time1 = itemView.findViewById(R.id.time1);

        }
    }
}
