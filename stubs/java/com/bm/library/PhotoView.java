// Stand-in for PhotoView (com.bm.library, written from the callers): an ImageView that zooms once enable() is called.
package com.bm.library;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/** Pinch to zoom (1x-4x), double tap to zoom in/out, drag while zoomed. */
public class PhotoView extends AppCompatImageView {
    private static final float MAX_SCALE = 4f;
    private boolean zoomEnabled;
    private float scale = 1f;
    private float tx, ty;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomTo(scale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The scale jumps straight to 2x or back to 1x; the real PhotoView animates this
                // change.
                zoomTo(scale > 1f ? 1f : 2f, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (scale <= 1f) return false;
                tx -= dx;
                ty -= dy;
                clamp();
                return true;
            }
        });
    }

    public void enable() {
        zoomEnabled = true;
    }

    /** Keeps the point (fx, fy) on screen where it is while the scale changes. */
    private void zoomTo(float newScale, float fx, float fy) {
        newScale = Math.max(1f, Math.min(MAX_SCALE, newScale));
        tx = fx - newScale / scale * (fx - tx);
        ty = fy - newScale / scale * (fy - ty);
        scale = newScale;
        clamp();
    }

    private void clamp() {
        tx = Math.min(0, Math.max(getWidth() - getWidth() * scale, tx));
        ty = Math.min(0, Math.max(getHeight() - getHeight() * scale, ty));
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!zoomEnabled) return super.onTouchEvent(event);
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (getParent() != null) {
            // while zoomed the drags move the picture, not the pager around it
            getParent().requestDisallowInterceptTouchEvent(scale > 1f || event.getPointerCount() > 1);
        }
        super.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(tx, ty);
        canvas.scale(scale, scale);
        super.onDraw(canvas);
        canvas.restore();
    }
}
