/*
 * Feeds a grid in which a topic bean with a non-empty video URL takes cell 0 for its thumbnail,
 * shifting the image array one cell right. hasVideo is checked on each call, so getCount, getItem
 * and getView use the same rule.
 */
package com.galmevex.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.galmevex.R;
import com.galmevex.bean.TopicListBean;
import com.galmevex.util.BaseUtils;

/** Grid of a topic's images, led by the video thumbnail (with a play mark) when the topic has a video. */
public class TopicImgAdapter extends BaseAdapter {
    private final Context mContext;
    private final String[] mImgs;
    private final TopicListBean.DataBean mVideo;

    public TopicImgAdapter(Context context, String[] imgs, TopicListBean.DataBean video) {
        mContext = context;
        mImgs = imgs;
        mVideo = video;
    }

    private boolean hasVideo() {
        return mVideo != null && !TextUtils.isEmpty(mVideo.getVideo_url());
    }

    @Override
    public int getCount() {
        // Example: three images with a video give four cells; without one, three.
        return mImgs.length + (hasVideo() ? 1 : 0);
    }

    @Override
    public Object getItem(int position) {
        // With a video, position 2 maps to mImgs[1], and position 0 gives the thumbnail path
        // instead of an image.
        return hasVideo() ? (position == 0 ? mVideo.getVideo_thumbnail() : mImgs[position - 1]) : mImgs[position];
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
        boolean video = hasVideo() && position == 0;
        // Set on every bind because a recycled view that last showed the video cell would
        // otherwise keep its play mark.
        convertView.findViewById(R.id.image_grid_play).setVisibility(video ? View.VISIBLE : View.GONE);
        BaseUtils.glideGoodsImg((String) getItem(position), (ImageView) convertView.findViewById(R.id.image_grid_img));
        return convertView;
    }
}
