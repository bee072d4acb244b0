/*
 * Binds and releases the two views of GoodsListFragment for ButterKnife. bind finds each view by
 * id in the source, fails if it is absent, casts it and stores it in the target's field. unbind
 * sets both fields back to null.
 */
package com.galmevex.ui.fragment.home;

import android.view.View;

import butterknife.ButterKnife;

import com.galmevex.R;

public class GoodsListFragment$$ViewBinder<T extends com.galmevex.ui.fragment.home.GoodsListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.refresh, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, com.welvatia.R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, com.welvatia.R.id.recycler_view, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
