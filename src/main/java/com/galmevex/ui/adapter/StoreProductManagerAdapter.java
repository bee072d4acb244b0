/*
 * Builds goods-management rows for a shop: picture, name and price, plus four action buttons whose
 * taps go to a CallbackInterface set by the caller. The item status decides which actions show.
 * PUTAWAY shows both the status and urgent buttons, SOLDOUT only the status button, and PASSING or
 * NOPASS neither. Tapping the row opens ShopGoodsDetailActivity.
 */
package com.galmevex.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmevex.R;
import com.galmevex.bean.goods.SimpleGoodsInfo;
import com.galmevex.enumerate.ShopGoodsStatus;
import com.galmevex.ui.activity.shop.ShopGoodsDetailActivity;
import com.galmevex.ui.adapter.RecyclerViewAbout.CommonListviewAdapter;
import com.galmevex.ui.adapter.RecyclerViewAbout.ViewHolder;
import com.galmevex.util.BaseUtils;

import java.util.List;

public class StoreProductManagerAdapter extends CommonListviewAdapter<SimpleGoodsInfo> {

	/**
	 * Null until setCallbackInterface is called; each button checks it, so taps before then are
	 * ignored.
	 */
	private CallbackInterface mCallbackInterface;

	public StoreProductManagerAdapter(Context context, List<SimpleGoodsInfo> list, int layoutId) {
		super(context, list, layoutId);
	}

	@Override
	public void convert(ViewHolder holder, final SimpleGoodsInfo item, final int position) {

		ImageView productImg = (ImageView) holder.getView(R.id.product_img);
		BaseUtils.glideGoodsImg(item.getGoods_img(), productImg);
		
		holder.setText(R.id.product_name, item.getGoods_name());
		holder.setText(R.id.goods_price, item.getPrice());
		holder.setOnClickListener(R.id.on_off_border_text, v -> {
			if (mCallbackInterface != null) {
				mCallbackInterface.onClickPutAway(item, position);
			}
		});
		holder.setOnClickListener(R.id.modify_text, v -> {
			if (mCallbackInterface != null) {
				mCallbackInterface.onClickEdit(item);
			}
		});
		holder.setOnClickListener(R.id.delete_text, v -> {
			if (mCallbackInterface != null) {
				mCallbackInterface.onClickDelete(item, position);
			}
		});
		holder.setOnClickListener(R.id.goods_ad_text, v -> {
			if (mCallbackInterface != null) {
				mCallbackInterface.onClickJiaji(item, position);
			}
		});

		// Default state first, status shown and urgent hidden, so a recycled row keeps nothing of
		// its earlier item; a status matching none of the four values keeps this default.
		TextView tvStatus = (TextView) holder.getView(R.id.on_off_border_text);
		tvStatus.setVisibility(View.VISIBLE);
		holder.getView(R.id.goods_ad_text).setVisibility(View.GONE);
		// Each enum value is turned into a number with Integer.valueOf before it is compared with
		// the item status.
		if (item.getStatus() == Integer.valueOf(ShopGoodsStatus.PUTAWAY.getValue())) {
			tvStatus.setText("下架");
			holder.getView(R.id.goods_ad_text).setVisibility(View.VISIBLE);
		} else if (item.getStatus() == Integer.valueOf(ShopGoodsStatus.SOLDOUT.getValue())) {
			tvStatus.setText("上架");
		} else if (item.getStatus() == Integer.valueOf(ShopGoodsStatus.PASSING.getValue())) {
			tvStatus.setVisibility(View.GONE);
		} else if (item.getStatus() == Integer.valueOf(ShopGoodsStatus.NOPASS.getValue())) {
			tvStatus.setVisibility(View.GONE);
		}

		// urgent equal to 1 gives "已加急"; any other value gives "加急". The red_1 colour is set in
		// both cases.
		if (item.getUrgent() == 1) {
			holder.setText(R.id.goods_ad_text, "已加急");
		} else {
			holder.setText(R.id.goods_ad_text, "加急");
		}
		holder.setTextColor(R.id.goods_ad_text, ContextCompat.getColor(mContext, R.color.red_1));

		holder.itemView.setOnClickListener(v -> {
			ShopGoodsDetailActivity.start(mContext, item.getId());
		});
	}

	public void setCallbackInterface(CallbackInterface mCallbackInterface) {
		this.mCallbackInterface = mCallbackInterface;
	}

	/**
	 * The methods that take a position get the row's adapter position, so the caller can find and
	 * update that entry; onClickEdit gets only the item.
	 */
	public interface CallbackInterface {
		void onClickPutAway(SimpleGoodsInfo item, int position);
		void onClickEdit(SimpleGoodsInfo info);
		void onClickDelete(SimpleGoodsInfo info, int position);
		void onClickJiaji(SimpleGoodsInfo info, int position);
	}

}
