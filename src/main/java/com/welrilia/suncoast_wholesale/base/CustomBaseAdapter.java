package com.welrilia.suncoast_wholesale.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter whose items are held by the subclass; getItem and getItemId read that list.
 */
public abstract class CustomBaseAdapter<T> extends BaseAdapter {

    protected Context context;

    public CustomBaseAdapter(Context context) {
        this.context = context;
    }

    public abstract List<T> getList();

    public abstract void setList(List<T> list);

    @Override
    public T getItem(int position) {
        return getList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
