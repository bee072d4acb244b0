package com.galmevex.ui.adapter.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.galmevex.R;
import com.galmevex.util.BaseUtils;

import java.util.List;

/** Grid of image thumbnails from server paths; a null list shows nothing. */
public class ImageGridAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<String> mUrls;

    public ImageGridAdapter(Context context, List<String> urls) {
        mContext = context;
        mUrls = urls;
    }

    @Override
    public int getCount() {
        return mUrls == null ? 0 : mUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return mUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.image_grid_item, parent, false);
        }
        BaseUtils.glideGoodsImg(mUrls.get(position), (ImageView) convertView.findViewById(R.id.image_grid_img));
        return convertView;
    }
}
