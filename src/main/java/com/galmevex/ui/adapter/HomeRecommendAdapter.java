/*
 * Turns each RecomGoodsInfo into a recommendation block. The block has a banner picture that opens
 * CarLifeActivity and a category label tinted with the item's main colour. Up to four goods slots
 * are filled from goods_list. All four slots are first set invisible, then the first goodsNum of
 * them are filled and shown, each with a GoodsClickListener for that goods id. Goods past the
 * fourth are not shown.
 */
package com.galmevex.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmevex.R;
import com.galmevex.bean.goods.RecomGoodsInfo;
import com.galmevex.bean.goods.SimpleGoodsInfo;
import com.galmevex.ui.activity.goods.CarLifeActivity;
import com.galmevex.ui.activity.goods.GoodsDetailActivity;
import com.galmevex.util.BaseUtils;

import java.util.List;

public class HomeRecommendAdapter extends CommonAdapter {

	public HomeRecommendAdapter(Context context, List<?> list) {
		super(context, list);
	}

	@Override
	public void setSelectPosition(int miSelectPosition) {
		this.miSelectPosition = miSelectPosition;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.item_home_pictures, null);
		}

		// Each element must be a RecomGoodsInfo; data is final so the click listeners below keep
		// this row's item.
		final RecomGoodsInfo data = (RecomGoodsInfo) mList.get(position);
		ImageView iv_pic1 = findViewById(convertView, R.id.iv_pic1);//图片
		// Sizes the banner view by the ratio from BaseUtils.getBannerRadio before the picture is
		// loaded into it further down.
		BaseUtils.setViewHeightRadio(mContext, iv_pic1, BaseUtils.getBannerRadio());
				
		// Passes the recommendation's id, name and picture to CarLifeActivity.
		iv_pic1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CarLifeActivity.start(mContext, data.getId(), data.getName(), data.getPic());
			}
		});
		
		
		TextView tv_type = findViewById(convertView, R.id.tv_type);//分类
		tv_type.setText(data.getName());
		String mainColor = data.getMain_color();
		// Only a non-null colour starting with "#" is applied, e.g. "#FF6600". Color.parseColor
		// throws IllegalArgumentException on text it cannot parse. mutate gives this view its own
		// drawable so the tint does not reach other views sharing the background. The cast assumes
		// the label's background is a GradientDrawable.
		if (mainColor != null && mainColor.startsWith("#")) {
			((GradientDrawable) tv_type.getBackground().mutate()).setColor(Color.parseColor(mainColor));
        }
		BaseUtils.glideAdImage(data.getPic(), iv_pic1);
		
		//产品
		List<SimpleGoodsInfo> goodsList = data.getGoods_list();
		// goodsNum sets how many slots are filled, e.g. 2 fills slots 1 and 2 and leaves 3 and 4
		// invisible.
		int goodsNum = goodsList.size();
		
		LinearLayout ll_content1 = findViewById(convertView, R.id.ll_content1);//产品1
		LinearLayout ll_content2 = findViewById(convertView, R.id.ll_content2);//产品2
		LinearLayout ll_content3 = findViewById(convertView, R.id.ll_content3);//产品3
		LinearLayout ll_content4 = findViewById(convertView, R.id.ll_content4);//产品4
		
		// INVISIBLE rather than GONE keeps each slot's space, so a block with fewer goods keeps
		// the same slot positions. It also clears slots left visible by a recycled view.
		ll_content1.setVisibility(View.INVISIBLE);
		ll_content2.setVisibility(View.INVISIBLE);
		ll_content3.setVisibility(View.INVISIBLE);
		ll_content4.setVisibility(View.INVISIBLE);

		// The goods container is shown when there is at least one goods item; otherwise it is set
		// GONE and takes no space.
		if (goodsNum > 0) {
			findViewById(convertView, R.id.goods_container).setVisibility(View.VISIBLE);
			SimpleGoodsInfo goods = goodsList.get(0);
			ImageView iv_picture1 = findViewById(convertView, R.id.iv_picture1);
			TextView tv_goodsname1 = findViewById(convertView, R.id.tv_goodsname1);
			
			TextView tv_goodsprice1 = findViewById(convertView, R.id.tv_goodsprice1);
			tv_goodsprice1.setText(goods.getPrice());
			
			BaseUtils.glideGoodsImg(goods.getGoods_img(), iv_picture1);
			tv_goodsname1.setText(goods.getGoods_name());
			
			ll_content1.setVisibility(View.VISIBLE);
			ll_content1.setOnClickListener(new GoodsClickListener(goods.getId()));
		} else {
			findViewById(convertView, R.id.goods_container).setVisibility(View.GONE);
		}
		// Each following block runs only when the list has an entry at its index, so slot n is
		// filled only when goodsNum is at least n.
		if (goodsNum > 1) {
			SimpleGoodsInfo goods = goodsList.get(1);
			ImageView iv_picture2 = findViewById(convertView, R.id.iv_picture2);
			TextView tv_goodsname2 = findViewById(convertView, R.id.tv_goodsname2);
			
			TextView tv_goodsprice2 = findViewById(convertView, R.id.tv_goodsprice2);
			tv_goodsprice2.setText(goods.getPrice());
			
			BaseUtils.glideGoodsImg(goods.getGoods_img(), iv_picture2);
			tv_goodsname2.setText(goods.getGoods_name());
			
			ll_content2.setVisibility(View.VISIBLE);
			ll_content2.setOnClickListener(new GoodsClickListener(goods.getId()));
		}
		if (goodsNum > 2) {
			SimpleGoodsInfo goods = goodsList.get(2);
			ImageView iv_picture3 = findViewById(convertView, R.id.iv_picture3);
			TextView tv_goodsname3 = findViewById(convertView, R.id.tv_goodsname3);
			
			TextView tv_goodsprice3 = findViewById(convertView, R.id.tv_goodsprice3);
			tv_goodsprice3.setText(goods.getPrice());
			
			BaseUtils.glideGoodsImg(goods.getGoods_img(), iv_picture3);
			tv_goodsname3.setText(goods.getGoods_name());
			
			ll_content3.setVisibility(View.VISIBLE);
			ll_content3.setOnClickListener(new GoodsClickListener(goods.getId()));
		}
		if (goodsNum > 3) {
			SimpleGoodsInfo goods = goodsList.get(3);
			ImageView iv_picture4 = findViewById(convertView, R.id.iv_picture4);
			TextView tv_goodsname4 = findViewById(convertView, R.id.tv_goodsname4);
			
			TextView tv_goodsprice4 = findViewById(convertView, R.id.tv_goodsprice4);
			tv_goodsprice4.setText(goods.getPrice());
			
			BaseUtils.glideGoodsImg(goods.getGoods_img(), iv_picture4);
			tv_goodsname4.setText(goods.getGoods_name());
			
			ll_content4.setVisibility(View.VISIBLE);
			ll_content4.setOnClickListener(new GoodsClickListener(goods.getId()));
		}
		
		return convertView;
	}
	
	/**
	 * Holds one goods id fixed at construction, so each slot opens its own item; as an inner class
	 * it uses the adapter's mContext.
	 */
	private class GoodsClickListener implements View.OnClickListener {
		private int id;
		public GoodsClickListener(int id) {
			this.id = id;
		}
		@Override
		public void onClick(View view) {
			GoodsDetailActivity.start(mContext, id);
		}
	}
}
