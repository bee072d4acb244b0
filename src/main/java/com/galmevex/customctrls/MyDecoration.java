/*
 * Reserves a thin gap after each RecyclerView item and paints a light grey bar into it. The bar is
 * below the item for a vertical list, or to its right otherwise. getItemOffsets makes the room and
 * onDraw fills that same strip, so both must use the same mSize and orientation test.
 */
package com.galmevex.customctrls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** 1px divider between RecyclerView rows (VERTICAL) or columns (HORIZONTAL). */
public class MyDecoration extends RecyclerView.ItemDecoration {
    private final int mOrientation;
    private final int mSize;
    private final Paint mPaint = new Paint();

    public MyDecoration(Context context, int orientation) {
        mOrientation = orientation;
        // The thickness is one dp truncated to whole pixels, never less than 1. For example,
        // density 2.75 gives 2px and density 0.75 gives 1px.
        mSize = Math.max(1, (int) context.getResources().getDisplayMetrics().density);
        mPaint.setColor(Color.parseColor("#E0E0E0"));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            // Only the bottom (or right) edge gets space, so the last item also gets a trailing
            // divider.
            outRect.set(0, 0, 0, mSize);
        } else {
            outRect.set(0, 0, mSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only the children currently attached are drawn, which is enough because off-screen
        // dividers are not visible.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                // The bar spans the list's inner width, between its paddings, not just the child's
                // width.
                c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                        child.getBottom() + mSize, mPaint);
            } else {
                c.drawRect(child.getRight(), parent.getPaddingTop(), child.getRight() + mSize,
                        parent.getHeight() - parent.getPaddingBottom(), mPaint);
            }
        }
    }
}
