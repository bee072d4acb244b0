/*
 * Shows a read-only list of LibraryInfoBean goods in the item_library_goods layout. Rows use
 * LibraryGoodsAdapter.ViewHolder, kept as the view's tag. No delete or click handling is attached,
 * so the swipe menu's button does nothing here.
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
import com.galmevex.ui.activity.jinxiaocun.bean.LibraryInfoBean;

import java.util.List;

public class LibraryinfoAdapter extends BaseAdapter {

	private Context context;
	private List<LibraryInfoBean.GoodsListBean> mList;

	public LibraryinfoAdapter(Context context, List<LibraryInfoBean.GoodsListBean> mList) {
		this.context = context;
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
		// LibraryGoodsAdapter's holder is used because its bindings, including the swipe menu and
		// delete button, match the shared layout.
		LibraryGoodsAdapter.ViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_library_goods, null);
			holder = new LibraryGoodsAdapter.ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (LibraryGoodsAdapter.ViewHolder) convertView.getTag();
		}

		LibraryInfoBean.GoodsListBean bean = mList.get(position);
		holder.tvItemName.setText(bean.getGoods_name());
		holder.tvItemNum.setText("QiuGouData " + bean.getNum());
		holder.tvItemOnePrice.setText("¥ " + bean.getPrice());
		// The price string is parsed with Double.valueOf, which throws NumberFormatException on
		// non-numeric text; e.g. num 4 and price "2.5" gives "¥ 10.00".
		holder.tvItemTotalPrice.setText("¥ " + String.format("%.2f", bean.getNum() * Double.valueOf(bean.getPrice())));

		return convertView;
	}

	static class ViewHolder {
		@Bind(R.id.dtv_item_name)
		TextView tvItemName;

		@Bind(R.id.tv_item_num)
		TextView tvItemNum;

		@Bind(R.id.tv_item_total_price)
		TextView tvItemTotalPrice;

		@Bind(R.id.tv_item_one_price)
		TextView tvItemOnePrice;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
