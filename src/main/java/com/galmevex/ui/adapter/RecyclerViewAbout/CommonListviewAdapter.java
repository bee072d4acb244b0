/*
 * Inflates mLayoutId once per new row, stores a ViewHolder in the view's tag and reuses it for
 * recycled rows, then hands holder, item and position to the subclass's convert.
 */
package com.galmevex.ui.adapter.RecyclerViewAbout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/** ListView adapter over a list (kept by reference) with one row layout; subclasses fill rows in convert. */
public abstract class CommonListviewAdapter<T> extends BaseAdapter {
    protected Context mContext;
    private final List<T> mDatas;
    private final int mLayoutId;

    public CommonListviewAdapter(Context context, List<T> datas, int layoutId) {
        mContext = context;
        mDatas = datas;
        mLayoutId = layoutId;
    }

    public abstract void convert(ViewHolder holder, T t, int position);

    @Override
    public int getCount() {
        // A null list counts as empty.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The holder is built only for a fresh view; a recycled view must carry the tag set
            // here.
            convertView = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Runs on every call, so convert must set each view it uses or recycled rows show old
        // values.
        convert(holder, getItem(position), position);
        return convertView;
    }
}
