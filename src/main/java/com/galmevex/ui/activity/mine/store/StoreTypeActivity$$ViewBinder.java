package com.galmevex.ui.activity.mine.store;

import android.view.View;

import butterknife.ButterKnife;

import com.welvatia.R;

/**
 * Binds the title bar, flow container and save button. R here is com.welvatia.R, while the
 * other two ids are qualified with com.galmevex.R; each must match the activity's annotation.
 */
public class StoreTypeActivity$$ViewBinder<T extends StoreTypeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.titlebar, "field 'title'");
        target.title = finder.castView(view, R.id.titlebar, "field 'title'");
        view = finder.findRequiredView(source, com.galmevex.R.id.flow_container, "field 'flow_container'");
        target.flow_container = finder.castView(view, com.galmevex.R.id.flow_container, "field 'flow_container'");
        view = finder.findRequiredView(source, com.galmevex.R.id.save_btn, "field 'save_btn'");
        target.save_btn = finder.castView(view, com.galmevex.R.id.save_btn, "field 'save_btn'");
    }

    /**
     * Clears the three view fields bound above.
     */
    @Override
    public void unbind(T target) {
        target.title = null;
        target.flow_container = null;
        target.save_btn = null;
    }
}
