/*
 * Binds each ShopInfo row to a banner-style card that shows the shop's first picture, its name and
 * an optional level badge, and opens that shop's detail screen when the card is tapped. Rows reuse
 * convertView, so every field is set again on each bind, including the badge visibility.
 */
package com.galmevex.ui.adapter.shop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmevex.R;
import com.galmevex.bean.shop.ShopInfo;
import com.galmevex.ui.activity.shop.ShopDetailActivity;
import com.galmevex.ui.adapter.CommonAdapter;
import com.galmevex.util.BaseUtils;
import com.galmevex.util.DensityUtil;

import java.util.List;

/**
 * Describe: 店铺列表适配器
 */
public class ShopListAdapter extends CommonAdapter {

    public ShopListAdapter(Context context, List<?> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.shop_list_item_layout, null);
        }
        final ShopInfo shopInfo = (ShopInfo) mList.get(position);
        ImageView shopLabelImg = findViewById(convertView, R.id.shop_label_img);
        ImageView shopVipImg = findViewById(convertView, R.id.img_shop_vip);
        TextView shopNameTv = findViewById(convertView, R.id.tv_shop_name);
        String pic = "";
        if (shopInfo.getPic() != null) {
            // pic may hold several comma-separated URLs, and only the first is shown. When pic is
            // null, it stays as the initial value.
            pic = shopInfo.getPic().split(",")[0];
        }
        BaseUtils.glideAdImage(pic, shopLabelImg);
        shopNameTv.setText(shopInfo.getShop_name());
        BaseUtils.setViewHeightRadio(mContext, findViewById(convertView, R.id.item_container), BaseUtils.getBannerRadio(), DensityUtil.dip2px(mContext, 18));
        BaseUtils.glideAdImage(shopInfo.getLevel_icon(), shopVipImg);
        // INVISIBLE rather than GONE keeps the badge's space in the layout. Setting VISIBLE in the
        // other branch undoes a hide left over from a reused row.
        if (TextUtils.isEmpty(shopInfo.getLevel_icon())){
            shopVipImg.setVisibility(View.INVISIBLE);
        }else{
            shopVipImg.setVisibility(View.VISIBLE);
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopDetailActivity.start(mContext, shopInfo.getId());
            }
        });
        return convertView;
    }
}
