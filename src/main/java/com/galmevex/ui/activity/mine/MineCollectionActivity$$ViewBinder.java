/*
 * Connects MineCollectionActivity's @Bind fields to views in its layout. bind looks up each id in
 * the given source, requires that it exists and casts it to the field's declared type. unbind sets
 * all nine of those fields back to null. The set of fields here must match the annotated fields in
 * MineCollectionActivity, and bind must have run before that activity's initUI dereferences them.
 */
package com.galmevex.ui.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.galmevex.R;

public class MineCollectionActivity$$ViewBinder<T extends MineCollectionActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each lookup; only the cast result is kept on the target.
        View view;
        // findRequiredView fails when the id is absent from source, and the quoted text names the
        // field in that failure, so it should follow the field if it is renamed.
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        // castView converts to the field's declared type, here CommonTitleBar, so a layout whose
        // title view has another type fails at bind time rather than on first use.
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.collection_goods_layout, "field 'collection_goods_layout'");
        target.collection_goods_layout = finder.castView(view, R.id.collection_goods_layout, "field 'collection_goods_layout'");
        view = finder.findRequiredView(source, R.id.collection_store_layout, "field 'collection_store_layout'");
        target.collection_store_layout = finder.castView(view, R.id.collection_store_layout, "field 'collection_store_layout'");
        view = finder.findRequiredView(source, R.id.collection_topic_layout, "field 'collection_topic_layout'");
        target.collection_topic_layout = finder.castView(view, R.id.collection_topic_layout, "field 'collection_topic_layout'");
        view = finder.findRequiredView(source, R.id.collection_qiugou_layout, "field 'collection_qiugou_layout'");
        target.collection_qiugou_layout = finder.castView(view, R.id.collection_qiugou_layout, "field 'collection_qiugou_layout'");
        view = finder.findRequiredView(source, R.id.collection_goods_text, "field 'collection_goods_text'");
        target.collection_goods_text = finder.castView(view, R.id.collection_goods_text, "field 'collection_goods_text'");
        view = finder.findRequiredView(source, R.id.collection_store_text, "field 'collection_store_text'");
        target.collection_store_text = finder.castView(view, R.id.collection_store_text, "field 'collection_store_text'");
        view = finder.findRequiredView(source, R.id.collection_topic_text, "field 'collection_topic_text'");
        target.collection_topic_text = finder.castView(view, R.id.collection_topic_text, "field 'collection_topic_text'");
        view = finder.findRequiredView(source, R.id.collection_qiugou_text, "field 'collection_qiugou_text'");
        target.collection_qiugou_text = finder.castView(view, R.id.collection_qiugou_text, "field 'collection_qiugou_text'");
    }

    @Override
    public void unbind(T target) {
        // Clearing each reference leaves the activity holding no views; any field added to bind
        // needs a matching null here.
        target.title = null;
        target.collection_goods_layout = null;
        target.collection_store_layout = null;
        target.collection_topic_layout = null;
        target.collection_qiugou_layout = null;
        target.collection_goods_text = null;
        target.collection_store_text = null;
        target.collection_topic_text = null;
        target.collection_qiugou_text = null;
    }
}
