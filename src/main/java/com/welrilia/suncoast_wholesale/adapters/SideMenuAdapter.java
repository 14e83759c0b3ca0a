/*
 * Builds the navigation drawer's rows from SideMenuModel entries supplied through setList, which
 * must be called before the list asks for getCount or getView. getView reuses recycled rows
 * through a ViewHolder kept in the view's tag. It applies selected or normal styling through
 * setDrawable, collapses entries flagged as not shown, and puts a count badge on the Notifications
 * entry.
 */
package com.welrilia.suncoast_wholesale.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.base.CustomBaseAdapter;
import com.welrilia.suncoast_wholesale.customview.CheckableLinearLayout;
import com.welrilia.suncoast_wholesale.model.SideMenuModel;

import java.util.List;

/*Adapter for loading items in navigation drawer*/
public class SideMenuAdapter extends CustomBaseAdapter<SideMenuModel> {


    /**
     * Null until setList is called; getCount reads its size directly.
     */
    private List<SideMenuModel> mSideMenuModelList;

    private Context mContext;
    private LayoutInflater mInflater;

    public SideMenuAdapter(Context context) {
        super(context);
        this.mContext = context;

        mInflater = LayoutInflater.from(mContext);
    }


    @Override
    public int getCount() {
        return mSideMenuModelList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent, so the layout params are set explicitly further down.
            convertView = mInflater.inflate(R.layout.frag_side_menu_inflated_view, null);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.itemImage = convertView.findViewById(R.id.frag_side_menu_inflated_view_image);
            viewHolder.itemText = convertView.findViewById(R.id.frag_side_menu_inflated_view_text);
            viewHolder.checkableLinearLayout = convertView.findViewById(R.id.frag_side_menu_checkable_linear);
            viewHolder.borderView = convertView.findViewById(R.id.borderView);
            viewHolder.notifyTxt = convertView.findViewById(R.id.notifyText);
            convertView.setTag(viewHolder);
        }
        // A recycled view already carries the holder made when it was first inflated.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        SideMenuModel sideMenuModel = mSideMenuModelList.get(position);
        // Reset to unchecked on every bind so a recycled row does not keep an earlier check state.
        holder.checkableLinearLayout.setChecked(false);
        setDrawable(holder.itemImage, sideMenuModel.isSelected(), sideMenuModel.getItemDrawable(), sideMenuModel.getSelectedItemDrawable(), holder.itemText, holder.checkableLinearLayout);
        holder.itemText.setText(sideMenuModel.getItemName());

        if (mSideMenuModelList.get(position).isToBeShown()) {
            // Shown entries wrap their content at full width.
            convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            convertView.setVisibility(View.VISIBLE);
            holder.borderView.setVisibility(View.VISIBLE);
        } else {
            // Hidden entries keep a 1-pixel-high row instead of being removed, so row positions
            // still match the model list.
            convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            convertView.setVisibility(View.GONE);
            // The border is made visible again above if this view is later reused for a shown item.
            holder.borderView.setVisibility(View.GONE);
        }

        /*to show the number of notifications*/
        if (sideMenuModel.getItemName().equals("Notifications")) {
            if (sideMenuModel.getCount() > 0) {
                holder.notifyTxt.setVisibility(View.VISIBLE);
                // Example: a count of 3 shows "3"; a count of 0 or less hides the badge.
                holder.notifyTxt.setText("" + sideMenuModel.getCount());
            } else {
                holder.notifyTxt.setVisibility(View.GONE);
            }
        } else {
            // Every other item hides the badge, so a recycled Notifications row does not carry its
            // count over.
            holder.notifyTxt.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Unselected rows get transparent backgrounds, white text and the normal icon. Selected rows
     * get a fixed highlight colour and the selected icon, and their text colour and icon
     * background are left as they were.
     */
    public void setDrawable(ImageView itemImageView, boolean isSelected, int resourceNormal, int resourceSelected, TextView itemTextView, CheckableLinearLayout linearLayout) {
        if (isSelected == false) {
            linearLayout.setBackgroundColor(Color.TRANSPARENT);
            itemImageView.setBackgroundResource(android.R.color.transparent);
            itemTextView.setTextColor(Color.WHITE);
            itemImageView.setImageResource(resourceNormal);
        } else {
            linearLayout.setBackgroundColor(Color.parseColor("#4ec5f0"));
            itemImageView.setImageResource(resourceSelected);
        }
    }

    @Override
    public List<SideMenuModel> getList() {
        return mSideMenuModelList;
    }

    @Override
    public void setList(List<SideMenuModel> list) {
        // Stores the reference only; the caller must notify the list for new entries to appear.
        this.mSideMenuModelList = list;
    }

    private class ViewHolder {
        ImageView itemImage;
        TextView itemText;
        TextView notifyTxt;
        CheckableLinearLayout checkableLinearLayout;
        View borderView;
    }
}
