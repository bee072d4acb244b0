/*
 * Binds each collected shop to a person_collection_store_item row, loading its picture with the
 * ad-image loader and opening ShopDetailActivity with the shop's id on tap.
 */
package com.galmevex.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmevex.R;
import com.galmevex.bean.shop.ShopCollect;
import com.galmevex.ui.activity.shop.ShopDetailActivity;
import com.galmevex.util.BaseUtils;

import java.util.List;

/** Collected shops: logo and name; a tap opens the shop. */
public class PersonCollectionStoreAdapter extends CommonAdapter {

    public PersonCollectionStoreAdapter(Context context, List<ShopCollect> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.person_collection_store_item, parent, false);
        }
        // final so the click lambda below captures this row's shop.
        final ShopCollect shop = (ShopCollect) mList.get(position);
        BaseUtils.glideAdImage(shop.getPic(), (ImageView) findViewById(convertView, R.id.store_logo));
        ((TextView) findViewById(convertView, R.id.store_name)).setText(shop.getShop_name());
        // Set on every bind, replacing the listener a recycled row still had for its former shop.
        convertView.setOnClickListener(v -> ShopDetailActivity.start(mContext, shop.getShop_id()));
        return convertView;
    }
}
