/*
 * Wraps one inflated row and hands out its child views by id; every setter goes through getView
 * and returns the same holder, so a call such as setText(...).setGone(...) binds a row in one
 * statement.
 */
package com.galmevex.ui.adapter.RecyclerViewAbout;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/** Row holder of CommonListviewAdapter: caches the row's views by id, chainable setters. */
public class ViewHolder {
    public final View itemView;
    private final SparseArray<View> mViews = new SparseArray<>();

    public ViewHolder(View itemView) {
        this.itemView = itemView;
    }

    /**
     * A miss searches the row with findViewById and stores the result; a null result is stored but
     * still reads as a miss, so an absent id is searched again on every call.
     */
    public View getView(int id) {
        View view = mViews.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            mViews.put(id, view);
        }
        return view;
    }

    /**
     * The id must name a TextView, or the cast throws ClassCastException.
     */
    public ViewHolder setText(int id, String text) {
        ((TextView) getView(id)).setText(text);
        return this;
    }

    public ViewHolder setTextColor(int id, int color) {
        ((TextView) getView(id)).setTextColor(color);
        return this;
    }

    public ViewHolder setOnClickListener(int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
        return this;
    }

    public ViewHolder setGone(int id) {
        getView(id).setVisibility(View.GONE);
        return this;
    }

    public ViewHolder setVisiblity(int id) {
        getView(id).setVisibility(View.VISIBLE);
        return this;
    }
}
