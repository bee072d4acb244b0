/*
 * Binds one evaluation per row from goods_evaluate_item, recycling convertView and setting every
 * field on each call so a reused row keeps nothing from its former item.
 */
package com.galmevex.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.galmevex.R;
import com.galmevex.bean.evaluate.EvaluateItem;
import com.galmevex.ui.adapter.order.ImageGridAdapter;
import com.galmevex.util.BaseUtils;
import com.galmevex.util.TimeUtil;

import java.util.List;

/** Evaluation rows: avatar, name, time, score, text and pictures (rows can be built without a parent). */
public class GoodsEvaluateAdapter extends CommonAdapter {

    public GoodsEvaluateAdapter(Context context, List<EvaluateItem> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against parent but not attached, since the ListView adds the row itself.
            convertView = layoutInflater.inflate(R.layout.goods_evaluate_item, parent, false);
        }
        // The cast assumes the constructor's list holds EvaluateItem objects.
        EvaluateItem item = (EvaluateItem) mList.get(position);
        // Below, add_time is multiplied by 1000L, keeping the product in long arithmetic, before
        // formatting as yyyy-MM-dd: 86400 becomes 86400000; each bind also gives the picture grid
        // a new ImageGridAdapter over this item's pics.
        BaseUtils.glideAvatar(item.getAvatar(), (ImageView) convertView.findViewById(R.id.eva_avatar));
        ((TextView) convertView.findViewById(R.id.eva_name)).setText(item.getUser_nickname());
        ((TextView) convertView.findViewById(R.id.eva_time)).setText(
                TimeUtil.transformLongTimeFormat(item.getAdd_time() * 1000L, "yyyy-MM-dd"));
        ((RatingBar) convertView.findViewById(R.id.eva_score)).setRating(item.getScore());
        ((TextView) convertView.findViewById(R.id.eva_content)).setText(item.getContent());
        ((GridView) convertView.findViewById(R.id.eva_pics)).setAdapter(new ImageGridAdapter(mContext, item.getPics()));
        return convertView;
    }
}
