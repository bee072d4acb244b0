/*
 * Fills a LibraryGoodsAdapter.ViewHolder from a row: bind looks up each id in source through the
 * ButterKnife finder and stores the view in the matching holder field, and unbind clears those
 * fields again. The quoted field names only label error messages.
 */
package com.galmevex.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galmevex.R;
import com.galmevex.ui.activity.jinxiaocun.SwipeMenuLayout;

/**
 * Binds the six views of LibraryGoodsAdapter.ViewHolder (also used by LibraryinfoAdapter). Every
 * id is required.
 */
public class LibraryGoodsAdapter$ViewHolder$$ViewBinder<T extends LibraryGoodsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from source, naming the field in the
        // message.
        view = finder.findRequiredView(source, R.id.dtv_item_name, "field 'tvItemName'");
        // castView fails when the found view is not of the field's type.
        target.tvItemName = (TextView) finder.castView(view, R.id.dtv_item_name, "field 'tvItemName'");
        view = finder.findRequiredView(source, R.id.tv_item_num, "field 'tvItemNum'");
        target.tvItemNum = (TextView) finder.castView(view, R.id.tv_item_num, "field 'tvItemNum'");
        view = finder.findRequiredView(source, R.id.tv_item_total_price, "field 'tvItemTotalPrice'");
        target.tvItemTotalPrice = (TextView) finder.castView(view, R.id.tv_item_total_price, "field 'tvItemTotalPrice'");
        view = finder.findRequiredView(source, R.id.tv_item_one_price, "field 'tvItemOnePrice'");
        target.tvItemOnePrice = (TextView) finder.castView(view, R.id.tv_item_one_price, "field 'tvItemOnePrice'");
        view = finder.findRequiredView(source, R.id.swipe_menu_layout, "field 'mSwipeMenuLayout'");
        target.mSwipeMenuLayout = (SwipeMenuLayout) finder.castView(view, R.id.swipe_menu_layout, "field 'mSwipeMenuLayout'");
        // delete_button is a plain View field, so no cast is needed.
        view = finder.findRequiredView(source, R.id.delete_button, "field 'delete_button'");
        target.delete_button = view;
    }

    @Override
    public void unbind(T target) {
        // Nulling every field drops the holder's references to the row's views.
        target.tvItemName = null;
        target.tvItemNum = null;
        target.tvItemTotalPrice = null;
        target.tvItemOnePrice = null;
        target.mSwipeMenuLayout = null;
        target.delete_button = null;
    }
}
