/*
 * Draws the home shortcut grid: each IndexIcon gives a label and an icon, which Glide loads from
 * the URL built by AppConfig.getImageUrl. The screen a tap opens depends only on the row position,
 * not on the icon's data. The list order must therefore match the fixed position table in the
 * click listener.
 */
package com.galmevex.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galmevex.R;
import com.galmevex.enumerate.QiuGouType;
import com.galmevex.global.AppConfig;
import com.galmevex.global.BaseApp;
import com.galmevex.model.IndexIcon;
import com.galmevex.ui.activity.GongyingActivity;
import com.galmevex.ui.activity.LoginActivity;
import com.galmevex.ui.activity.goods.NewEveryDayActivity;
import com.galmevex.ui.activity.goods.StoreSearchActivity;
import com.galmevex.ui.activity.goods.UnionGoodsListActivity;
import com.galmevex.ui.activity.mine.SignGetPointActivity;
import com.galmevex.ui.activity.shop.FlagshipActivity;
import com.galmevex.ui.activity.shop.ShopListActivity;
import com.galmevex.ui.activity.topic.QiuGouListActivity;
import com.galmevex.ui.activity.topic.TopicActivity;

import java.util.List;

public class HomeGroupAdapter extends CommonAdapter {

	public HomeGroupAdapter(Context context, List<?> list) {
		super(context, list);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup viewGroup) {
		// Inflates only when no recycled view is given; the icon, label and listener are set on
		// every call, so reuse is fine.
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.adapter_home_group, null);
		}

		// Each list element must be an IndexIcon; any other type throws ClassCastException.
		final IndexIcon indexIcon = (IndexIcon) mList.get(position);
		LinearLayout rl_sort1_click = findViewById(convertView, R.id.rlayout_sort1_click);
		ImageView imgvew_group_image_show = findViewById(convertView, R.id.imgvew_group_image_show);
		TextView tvew_group_name_show = findViewById(convertView, R.id.tvew_group_name_show);

		Glide.with(mContext).load(AppConfig.getImageUrl(indexIcon.getIcon())).into(imgvew_group_image_show);
		tvew_group_name_show.setText(indexIcon.getIconStr());

		// position is final, so the lambda keeps this row's index. Positions 0 to 9 each open one
		// screen, and a tap on any other position does nothing. Position 1 needs a login: when
		// BaseApp.isLogin() is false it opens LoginActivity and returns before
		// SignGetPointActivity. Positions 5 and 7 both open QiuGouListActivity, 5 with
		// QiuGouType.JIGOU and 7 with no type.
		rl_sort1_click.setOnClickListener(v -> {
			if (position == 0) {
				FlagshipActivity.start(mContext);
			}
			if (position == 1) {
				if (!BaseApp.isLogin()) {
					LoginActivity.start(mContext);
					return;
				}
				SignGetPointActivity.start(mContext);
			}
			if (position == 2) {
				NewEveryDayActivity.start(mContext);
			}
			if (position == 3) {
				UnionGoodsListActivity.start(mContext);
			}
			if (position == 4) {
				ShopListActivity.start(mContext);
			}
			if (position == 5) {
				QiuGouListActivity.Companion.start(mContext, QiuGouType.JIGOU);
			}
			if (position == 6) {
				StoreSearchActivity.start(mContext, true, false, 0, 0);
			}
			if (position == 7) {
				QiuGouListActivity.Companion.start(mContext);
			}
			if (position == 8) {
				GongyingActivity.Companion.start(mContext);
			}
			if (position == 9) {
				TopicActivity.start(mContext);
			}
		});

		return convertView;
	}
}
