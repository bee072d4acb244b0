/*
 * Stores the context, the caller's list and a LayoutInflater for subclasses and answers count,
 * item and id from that list, so a caller that changes the list must call notifyDataSetChanged.
 */
package com.galmevex.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.List;

/** Base of the app's ListView adapters: keeps the caller's list (by reference) and an inflater. */
public abstract class CommonAdapter extends BaseAdapter {
    protected Context mContext;
    protected List mList;
    protected LayoutInflater layoutInflater;
    /**
     * -1 means no row is selected; setSelectPosition only stores the value for subclasses to read.
     */
    protected int miSelectPosition = -1;

    public CommonAdapter(Context context, List<?> list) {
        mContext = context;
        mList = list;
        layoutInflater = LayoutInflater.from(context);
    }

    public void setSelectPosition(int selectPosition) {
        miSelectPosition = selectPosition;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(View parent, int id) {
        return (T) parent.findViewById(id);
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
