/*
 * Binds the add-group-buy-goods screen's views by id into the activity's fields and routes three
 * of them to onViewClicked. It clears those fields again on unbind. bind has to run before the
 * activity reads any of these fields, and after unbind they are null again.
 */
package com.galmevex.ui.activity.shop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galmevex.R;

public class ShopAddUnionGoodsActivity$$ViewBinder<T extends com.galmevex.ui.activity.shop.ShopAddUnionGoodsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error that findRequiredView raises when the
    // layout has no view with this id, so a missing id fails here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.tool_bar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.amount_text, "field 'mAmountText'");
    target.mAmountText = finder.castView(view, R.id.amount_text, "field 'mAmountText'");
    view = finder.findRequiredView(source, R.id.pre_amount, "field 'mPreAmount'");
    target.mPreAmount = finder.castView(view, R.id.pre_amount, "field 'mPreAmount'");
    view = finder.findRequiredView(source, R.id.union_num, "field 'mUnionNum'");
    target.mUnionNum = finder.castView(view, R.id.union_num, "field 'mUnionNum'");
    view = finder.findRequiredView(source, R.id.goods_intro, "field 'mGoodsIntro'");
    target.mGoodsIntro = finder.castView(view, R.id.goods_intro, "field 'mGoodsIntro'");
    view = finder.findRequiredView(source, R.id.min_sell_num, "field 'mMinSellNum'");
    target.mMinSellNum = finder.castView(view, R.id.min_sell_num, "field 'mMinSellNum'");
    // The start_time view backs both mExpireTime and a click handler. DebouncingOnClickListener
    // ignores clicks that arrive in quick succession, so a double tap does not open the time
    // picker twice.
    view = finder.findRequiredView(source, R.id.start_time, "field 'mExpireTime' and method 'onViewClicked'");
    target.mExpireTime = finder.castView(view, R.id.start_time, "field 'mExpireTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The goods card and the select-goods prompt both call onViewClicked, which tells them apart
    // by view id.
    view = finder.findRequiredView(source, R.id.product_list_item_layout, "field 'mGoodsLayout' and method 'onViewClicked'");
    target.mGoodsLayout = finder.castView(view, R.id.product_list_item_layout, "field 'mGoodsLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.product_img, "field 'mGoodsImg'");
    target.mGoodsImg = finder.castView(view, R.id.product_img, "field 'mGoodsImg'");
    view = finder.findRequiredView(source, R.id.product_name, "field 'mGoodsName'");
    target.mGoodsName = finder.castView(view, R.id.product_name, "field 'mGoodsName'");
    view = finder.findRequiredView(source, R.id.goods_price, "field 'mGoodsPrice'");
    target.mGoodsPrice = finder.castView(view, R.id.goods_price, "field 'mGoodsPrice'");
    // The pay_tip view is stored as mJiuDianTip, which initData fills with the point-cost hint.
    view = finder.findRequiredView(source, R.id.pay_tip, "field 'mJiuDianTip'");
    target.mJiuDianTip = finder.castView(view, R.id.pay_tip, "field 'mJiuDianTip'");
    // This is the third view wired to the shared onViewClicked handler, along with start_time and
    // product_list_item_layout.
    view = finder.findRequiredView(source, R.id.select_goods_text, "field 'mSelectGoodsText' and method 'onViewClicked'");
    target.mSelectGoodsText = finder.castView(view, R.id.select_goods_text, "field 'mSelectGoodsText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * unbind nulls the same thirteen fields that bind set. The click listeners stay on the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    target.mToolBar = null;
    target.mAmountText = null;
    target.mPreAmount = null;
    target.mUnionNum = null;
    target.mGoodsIntro = null;
    target.mMinSellNum = null;
    target.mExpireTime = null;
    target.mGoodsLayout = null;
    target.mGoodsImg = null;
    target.mGoodsName = null;
    target.mGoodsPrice = null;
    target.mJiuDianTip = null;
    target.mSelectGoodsText = null;
  }
}
