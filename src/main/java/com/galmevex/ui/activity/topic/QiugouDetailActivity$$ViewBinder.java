/*
 * Binds the detail screen's views to the activity's fields and releases them again. bind finds
 * each id in the given source through the finder, casts the view to the field's declared type and
 * stores it on the target. If a required view is missing, findRequiredView fails, and the quoted
 * field name appears in its message. unbind sets the same twelve fields back to null, so the
 * activity no longer holds them after its views go away.
 */
package com.galmevex.ui.activity.topic;

import android.view.View;

import butterknife.ButterKnife;

import com.welvatia.R;

/**
 * The type is bounded to the activity so the generated code can assign the activity's
 * package-visible fields directly; a subclass of the activity is bound through the same fields.
 */
public class QiugouDetailActivity$$ViewBinder<T extends QiugouDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each pair of lines first finds the view, then
        // casts and assigns it.
        View view;
        // The toolbar id comes from the imported com.welvatia.R, the others from
        // com.galmevex.R, matching the annotations.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'title'");
        // castView checks the found view against the field's type, so an id that points at a
        // different widget type fails here during binding rather than at first use.
        target.title = finder.castView(view, R.id.toolbar, "field 'title'");
        view = finder.findRequiredView(source, com.galmevex.R.id.listView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, com.galmevex.R.id.listView, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, com.galmevex.R.id.eva_topic_layout, "field 'eva_topic_layout'");
        target.eva_topic_layout = finder.castView(view, com.galmevex.R.id.eva_topic_layout, "field 'eva_topic_layout'");
        view = finder.findRequiredView(source, com.galmevex.R.id.collection_topic_layout, "field 'collection_topic_layout'");
        target.collection_topic_layout = finder.castView(view, com.galmevex.R.id.collection_topic_layout, "field 'collection_topic_layout'");
        view = finder.findRequiredView(source, com.galmevex.R.id.share_topic_layout, "field 'share_topic_layout'");
        target.share_topic_layout = finder.castView(view, com.galmevex.R.id.share_topic_layout, "field 'share_topic_layout'");
        view = finder.findRequiredView(source, com.galmevex.R.id.input_container, "field 'input_container'");
        target.input_container = finder.castView(view, com.galmevex.R.id.input_container, "field 'input_container'");
        view = finder.findRequiredView(source, com.galmevex.R.id.bottom_container, "field 'bottom_container'");
        target.bottom_container = finder.castView(view, com.galmevex.R.id.bottom_container, "field 'bottom_container'");
        view = finder.findRequiredView(source, com.galmevex.R.id.repply_et, "field 'repply_et'");
        target.repply_et = finder.castView(view, com.galmevex.R.id.repply_et, "field 'repply_et'");
        view = finder.findRequiredView(source, com.galmevex.R.id.container, "field 'activityRootView'");
        // The field name and the id differ here: activityRootView is taken from the container id,
        // and the layout-change listener is later attached to it.
        target.activityRootView = finder.castView(view, com.galmevex.R.id.container, "field 'activityRootView'");
        view = finder.findRequiredView(source, com.galmevex.R.id.send_msg, "field 'send_msg'");
        target.send_msg = finder.castView(view, com.galmevex.R.id.send_msg, "field 'send_msg'");
        view = finder.findRequiredView(source, com.galmevex.R.id.collection_topic_img, "field 'collection_topic_img'");
        target.collection_topic_img = finder.castView(view, com.galmevex.R.id.collection_topic_img, "field 'collection_topic_img'");
        view = finder.findRequiredView(source, com.galmevex.R.id.refresh, "field 'refreshLayout'");
        // refreshLayout comes from the refresh id; it has to be a SwipeRefreshLayout for the cast
        // to pass.
        target.refreshLayout = finder.castView(view, com.galmevex.R.id.refresh, "field 'refreshLayout'");
    }

    @Override
    public void unbind(T target) {
        // Each field assigned in bind is cleared here; a field added to bind must also be cleared
        // here, or the target keeps a reference to the old view.
        target.title = null;
        target.mRecyclerView = null;
        target.eva_topic_layout = null;
        target.collection_topic_layout = null;
        target.share_topic_layout = null;
        target.input_container = null;
        target.bottom_container = null;
        target.repply_et = null;
        target.activityRootView = null;
        target.send_msg = null;
        target.collection_topic_img = null;
        target.refreshLayout = null;
    }
}
