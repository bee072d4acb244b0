/*
 * Shows one search result per SimpleGoodsInfo: image, name, shop, price with unit, a sales/view
 * line and a top badge. Items whose type equals OrderType.UNION then get their image and sales
 * text replaced from other fields. Tapping a row opens GoodsDetailActivity with the item's id.
 */
package com.galmevex.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmevex.R;
import com.galmevex.bean.goods.SimpleGoodsInfo;
import com.galmevex.enumerate.OrderType;
import com.galmevex.ui.activity.goods.GoodsDetailActivity;
import com.galmevex.util.BaseUtils;

import java.util.List;

public class GoodsSearchAdapter extends CommonAdapter {

    public GoodsSearchAdapter(Context context, List<?> list) {
        super(context, list);
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // A view is inflated only when none is recycled; every widget is then set on each call, so
        // a reused row shows nothing of its earlier item.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.goods_search_item_view, null);
        }

        // The list is untyped, so each element is cast here; an element of another type throws
        // ClassCastException.
        final SimpleGoodsInfo goodsInfo = (SimpleGoodsInfo) mList.get(i);

        ImageView productImg = findViewById(convertView, R.id.product_img);
        ImageView topImg = findViewById(convertView, R.id.top_img);
        TextView productName = findViewById(convertView, R.id.product_name);
        TextView productSeller = findViewById(convertView, R.id.product_seller);
        TextView productPrice = findViewById(convertView, R.id.product_price_finally);
        TextView goodsUnit = findViewById(convertView, R.id.goods_unit);
        TextView saleAmount = findViewById(convertView, R.id.product_sale_amount);

        BaseUtils.glideGoodsImg(goodsInfo.getGoods_img(), productImg);
        productName.setText(goodsInfo.getGoods_name());
        productSeller.setText(goodsInfo.getShop_name());
        productPrice.setText(goodsInfo.getPrice());
        // The unit follows a slash, e.g. unit "kg" gives "/kg" beside the price.
        goodsUnit.setText("/" + goodsInfo.getUnit());
        saleAmount.setText(BaseUtils.getSalesOrViewString(goodsInfo.getSell_count(), goodsInfo.getView_num(), goodsInfo.getUnit()));

        // Only top equal to 1 shows the badge; both branches set visibility because rows are
        // recycled.
        if (goodsInfo.getTop() == 1) {
            topImg.setVisibility(View.VISIBLE);
            topImg.setImageResource(R.drawable.goods_top);
        } else {
            topImg.setVisibility(View.GONE);
        }

        // Runs after the general bindings, so for union goods the goods_pic image and sign_num
        // text overwrite them, e.g. sign_num 12 with unit "kg" gives "销量12kg".
        if (OrderType.UNION.getValue().equals(goodsInfo.getType())) {
            BaseUtils.glideGoodsImg(goodsInfo.getGoods_pic(), productImg);
            saleAmount.setText("销量" + (goodsInfo.getSign_num()) + goodsInfo.getUnit());
        }

        // goodsInfo is final, so the new listener set on every bind captures this row's item and
        // replaces the one left by a recycled view.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoodsDetailActivity.start(mContext, goodsInfo.getId());
            }
        });

        return convertView;
    }
}
