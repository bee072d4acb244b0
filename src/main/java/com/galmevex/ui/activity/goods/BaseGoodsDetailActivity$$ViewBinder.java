package com.galmevex.ui.activity.goods;

import android.view.View;

import butterknife.ButterKnife;

import com.galmevex.R;

/**
 * Binds the collect button of the goods detail screens and its tap to onClick (written by hand: no annotation processor).
 */
public class BaseGoodsDetailActivity$$ViewBinder<T extends com.galmevex.ui.activity.goods.BaseGoodsDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.collection_btn, "field 'mCollectStateTv'");
    target.mCollectStateTv = finder.castView(view, R.id.collection_btn, "field 'mCollectStateTv'");
    view.setOnClickListener(target);
  }

  @Override
  public void unbind(T target) {
    target.mCollectStateTv = null;
  }
}
