/*
 * Connects StoreProductManageActivity to its layout: bind finds each view by id in the source,
 * casts it to the type of the matching activity field and stores it there, then gives the four
 * status-tab layouts click listeners that forward to onViewClicked. unbind later sets the eleven
 * view fields back to null so the activity stops holding the old views. findRequiredView fails
 * when an id is absent, so every id listed here must exist in the layout being bound, and the
 * quoted description only names the field or method in that failure.
 */
package com.galmevex.ui.activity.mine.store;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galmevex.R;

/**
 * Wires each bound field of StoreProductManageActivity to its view id and attaches the tab click
 * handlers. Some ids come from com.welvatia.R, and each one must match the id used in the
 * activity's own annotation.
 */
public class StoreProductManageActivity$$ViewBinder<T extends StoreProductManageActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Field lookups run first and the tab listeners last; since every lookup is required, a single
     * missing id stops bind partway and leaves the later fields unset.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.head_left_text, "field 'head_left_text'");
        // castView assigns the view to the field's declared type, here taken from
        // target.head_left_text; a layout view of another class fails the cast with this field
        // named in the message.
        target.head_left_text = finder.castView(view, R.id.head_left_text, "field 'head_left_text'");
        view = finder.findRequiredView(source, R.id.search_text, "field 'search_text'");
        target.search_text = finder.castView(view, R.id.search_text, "field 'search_text'");
        view = finder.findRequiredView(source, R.id.search_delete_img, "field 'search_delete_img'");
        target.search_delete_img = finder.castView(view, R.id.search_delete_img, "field 'search_delete_img'");
        view = finder.findRequiredView(source, R.id.head_right_text, "field 'head_right_text'");
        target.head_right_text = finder.castView(view, R.id.head_right_text, "field 'head_right_text'");
        view = finder.findRequiredView(source, com.welvatia.R.id.ptr_frame_layout, "field 'ptr_frame_layout'");
        target.ptr_frame_layout = finder.castView(view, com.welvatia.R.id.ptr_frame_layout, "field 'ptr_frame_layout'");
        view = finder.findRequiredView(source, com.welvatia.R.id.load_more_list_view_container, "field 'load_more_list_view_container'");
        target.load_more_list_view_container = finder.castView(view, com.welvatia.R.id.load_more_list_view_container, "field 'load_more_list_view_container'");
        view = finder.findRequiredView(source, R.id.search_delete_layout, "field 'search_delete_layout'");
        target.search_delete_layout = finder.castView(view, R.id.search_delete_layout, "field 'search_delete_layout'");
        view = finder.findRequiredView(source, R.id.on_board_text, "field 'mOnBoardText'");
        target.mOnBoardText = finder.castView(view, R.id.on_board_text, "field 'mOnBoardText'");
        view = finder.findRequiredView(source, R.id.off_board_text, "field 'mOffBoardText'");
        target.mOffBoardText = finder.castView(view, R.id.off_board_text, "field 'mOffBoardText'");
        view = finder.findRequiredView(source, R.id.under_passing_text, "field 'mUnderPassingText'");
        target.mUnderPassingText = finder.castView(view, R.id.under_passing_text, "field 'mUnderPassingText'");
        view = finder.findRequiredView(source, R.id.unpassed_text, "field 'mUnpassedText'");
        target.mUnpassedText = finder.castView(view, R.id.unpassed_text, "field 'mUnpassedText'");
        // The tab layouts are only looked up to hold listeners and are stored in no field, which
        // is why unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.on_board_layout, "method 'onViewClicked'");
        // ButterKnife's debouncing listener ignores further clicks until the current one has been
        // handled and clicks are enabled again, so a quick double tap on a tab triggers one
        // reload.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The tapped view is forwarded as is, because onViewClicked picks the tab by
                // switching on its id.
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.off_board_layout, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.under_passing_layout, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.unpassed_layout, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only fields are cleared; the click listeners set in bind stay on their views.
        target.head_left_text = null;
        target.search_text = null;
        target.search_delete_img = null;
        target.head_right_text = null;
        target.ptr_frame_layout = null;
        target.load_more_list_view_container = null;
        target.search_delete_layout = null;
        target.mOnBoardText = null;
        target.mOffBoardText = null;
        target.mUnderPassingText = null;
        target.mUnpassedText = null;
    }
}
