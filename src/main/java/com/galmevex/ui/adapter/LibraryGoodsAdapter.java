/*
 * Lists the goods chosen in LibraryActivity, showing each ChoiceGoodsBean's name, quantity, unit
 * price and line total. The list passed in is kept and changed in place. The swipe menu's delete
 * button removes an entry, refreshes the rows and calls the activity's showTotalPrice.
 */
package com.galmevex.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galmevex.R;
import com.galmevex.ui.activity.jinxiaocun.LibraryActivity;
import com.galmevex.ui.activity.jinxiaocun.SwipeMenuLayout;
import com.galmevex.ui.activity.jinxiaocun.bean.ChoiceGoodsBean;

import java.util.List;

public class LibraryGoodsAdapter extends BaseAdapter {

	private LibraryActivity context;
	private List<ChoiceGoodsBean> mList;

	public LibraryGoodsAdapter(Context context, List<ChoiceGoodsBean> mList) {
		// The context is cast to LibraryActivity, so any other context throws ClassCastException
		// here.
		this.context = (LibraryActivity) context;
		this.mList = mList;
	}

	@Override
	public int getCount() {
		return this.mList.size();
	}

	@Override
	public Object getItem(int i) {
		return this.mList.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup viewGroup) {
		// The holder is stored as the row's tag on inflation and read back when the row is
		// recycled, so the views are bound only once per row view.
		final ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_library_goods, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ChoiceGoodsBean bean = mList.get(position);
		holder.tvItemName.setText(bean.name);
		holder.tvItemNum.setText("QiuGouData " + bean.goods_num);
		holder.tvItemOnePrice.setText("¥ " + getItemPrice(bean));
		// Formatted to two decimals, e.g. price 3.5 and goods_num 3 gives "¥ 10.50".
		holder.tvItemTotalPrice.setText("¥ " + String.format("%.2f", getItemTotalPrice(bean)));

		holder.delete_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The activity's total is recomputed last, after the entry is removed and the rows
				// refreshed.
				mList.remove(position);
				holder.mSwipeMenuLayout.quickClose();
				notifyDataSetChanged();
				context.showTotalPrice();
			}
		});

		return convertView;
	}

	public double getItemPrice(ChoiceGoodsBean bean) {
		// type 0, 1 and 2 pick price1, price2 and price3; any other type prices at 0, so its line
		// total is also 0.
		return bean.type == 0 ? bean.price1 : bean.type == 1 ? bean.price2 : bean.type == 2 ? bean.price3 : 0;
	}

	public double getItemTotalPrice(ChoiceGoodsBean bean) {
		return getItemPrice(bean) * bean.goods_num;
	}

	/**
	 * Also used by LibraryinfoAdapter, which inflates the same item layout.
	 */
	static class ViewHolder {
		@Bind(R.id.dtv_item_name)
		TextView tvItemName;

		@Bind(R.id.tv_item_num)
		TextView tvItemNum;

		@Bind(R.id.tv_item_total_price)
		TextView tvItemTotalPrice;

		@Bind(R.id.tv_item_one_price)
		TextView tvItemOnePrice;

		@Bind(R.id.swipe_menu_layout)
		SwipeMenuLayout mSwipeMenuLayout;

		@Bind(R.id.delete_button)
		View delete_button;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
