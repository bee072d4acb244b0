/*
 * Binds the all-goods screen's toolbar and fragment container into the activity's fields and nulls
 * them on unbind. The two ids come from two different R classes.
 */
package com.galmevex.ui.activity.shop;

import android.view.View;

import butterknife.ButterKnife;

import com.welvatia.R;

public class ShopAllGoodsActivity$$ViewBinder<T extends com.galmevex.ui.activity.shop.ShopAllGoodsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Unqualified R here is com.welvatia.R. The container id is qualified with com.galmevex.R
    // to match the activity.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, com.galmevex.R.id.fragment_container, "field 'mFragmentContainer'");
    target.mFragmentContainer = finder.castView(view, com.galmevex.R.id.fragment_container, "field 'mFragmentContainer'");
  }

  /**
   * This only clears the two fields; the views themselves are untouched.
   */
  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mFragmentContainer = null;
  }
}
