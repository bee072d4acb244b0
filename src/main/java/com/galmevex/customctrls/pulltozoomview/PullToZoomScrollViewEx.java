/*
 * Lays out a header area over a content view inside one scroll container, and lets a downward drag
 * at the very top stretch that header. The header area stacks the zoom view under the header view.
 * Touch handling decides when a drag counts as a pull, turns half the finger distance into extra
 * header height, and scales the zoom view to match. On release, an animator eases the extra height
 * back to zero. Both normal scrolling and pulling report to one listener, as a positive scroll
 * offset or as minus the pull in pixels.
 */
package com.galmevex.customctrls.pulltozoomview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * ScrollView with a header over a zoom view, then the content. Pulling down at the top enlarges
 * the zoom view; the listener gets the scroll position, negative (px pulled) while pulled.
 */
public class PullToZoomScrollViewEx extends ScrollView {
    private final LinearLayout mRoot;
    private final FrameLayout mHeaderContainer;
    private final int mTouchSlop;
    private View mZoomView;
    private View mHeaderView;
    private View mContentView;
    private OnScrollListener mListener;
    private ValueAnimator mReleaseAnimator;
    /**
     * This is the touch Y that the pull is measured from. It is reset on each ACTION_DOWN and
     * shifted when a pull resumes.
     */
    private float mStartY;
    private boolean mZooming;
    /**
     * The header area's natural height, taken when a pull starts from zero, is the base for new
     * heights and the scale.
     */
    private int mBaseHeight;
    /**
     * The extra header height in pixels, where 0 means not pulled.
     */
    private int mPull;

    public PullToZoomScrollViewEx(Context context) {
        this(context, null);
    }

    public PullToZoomScrollViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Over-scroll glow is turned off, so the pull-to-zoom stretch is the only top-edge effect.
        setOverScrollMode(OVER_SCROLL_NEVER);
        mRoot = new LinearLayout(context);
        mRoot.setOrientation(LinearLayout.VERTICAL);
        mHeaderContainer = new FrameLayout(context);
        mRoot.addView(mHeaderContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // mRoot is the ScrollView's single child; header and content go into it, not into the
        // ScrollView.
        addView(mRoot, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setHeaderView(View headerView) {
        if (mHeaderView != null) {
            mHeaderContainer.removeView(mHeaderView);
        }
        mHeaderView = headerView;
        mHeaderContainer.addView(headerView);
    }

    /** The zoom view lies under the header view. */
    public void setZoomView(View zoomView) {
        if (mZoomView != null) {
            mHeaderContainer.removeView(mZoomView);
        }
        mZoomView = zoomView;
        // Index 0 places the zoom view behind the header view in the FrameLayout's drawing order.
        mHeaderContainer.addView(zoomView, 0);
    }

    public void setScrollContentView(View contentView) {
        if (mContentView != null) {
            mRoot.removeView(mContentView);
        }
        mContentView = contentView;
        mRoot.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // ACTION_DOWN is recorded here as well, because children may receive the touches and
        // onTouchEvent would then miss the down.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mStartY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && isPullingDown(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mStartY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mZooming && isPullingDown(ev)) {
                    startZoom(ev.getY());
                }
                if (mZooming) {
                    // Half the finger distance becomes the pull, for a damped feel. A 300px drag
                    // gives 150px extra height, and dragging back above the start clamps to 0.
                    setPull((int) Math.max(0, (ev.getY() - mStartY) / 2));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only an active pull is consumed on up or cancel. Other touches go to ScrollView
                // for flinging.
                if (mZooming) {
                    mZooming = false;
                    release();
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mListener != null) {
            mListener.onScroll(t);
        }
    }

    private boolean isPullingDown(MotionEvent ev) {
        // The drag must pass the touch slop, so small jitter at the top is not treated as a pull.
        return getScrollY() == 0 && ev.getY() - mStartY > mTouchSlop;
    }

    private void startZoom(float y) {
        if (mReleaseAnimator != null) {
            // A running release animation is stopped so it does not fight the finger when the user
            // grabs the header again.
            mReleaseAnimator.cancel();
        }
        // If a pull is resumed mid-release, the header is already enlarged, so the old base height
        // is kept.
        if (mPull == 0) {
            mBaseHeight = mHeaderContainer.getHeight();
        }
        // The start point is moved back by twice the current pull, so the pull continues from
        // where it is. For example, mPull 40 at y 500 gives a start of 420. The next move, to y
        // 510, gives (510 - 420) / 2 = 45.
        mStartY = y - mPull * 2;
        mZooming = true;
    }

    private void release() {
        // The animation runs from the current pull down to 0 over 200ms, and each frame goes
        // through setPull.
        mReleaseAnimator = ValueAnimator.ofInt(mPull, 0);
        mReleaseAnimator.setDuration(200);
        mReleaseAnimator.addUpdateListener(animation -> setPull((Integer) animation.getAnimatedValue()));
        mReleaseAnimator.start();
    }

    private void setPull(int pull) {
        if (pull == mPull) {
            return;
        }
        mPull = pull;
        ViewGroup.LayoutParams params = mHeaderContainer.getLayoutParams();
        // At 0 the height goes back to WRAP_CONTENT, so the header follows its content again
        // instead of a fixed base height.
        params.height = pull == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : mBaseHeight + pull;
        mHeaderContainer.setLayoutParams(params);
        // A zero base height would divide by zero, so scaling is skipped then.
        if (mZoomView != null && mBaseHeight > 0) {
            // For example, base 400 with a pull of 100 gives a scale of 1.25. The pivot at
            // top-centre makes the zoom view grow downward and evenly to both sides.
            float scale = (mBaseHeight + pull) / (float) mBaseHeight;
            mZoomView.setPivotX(mZoomView.getWidth() / 2f);
            mZoomView.setPivotY(0);
            mZoomView.setScaleX(scale);
            mZoomView.setScaleY(scale);
        }
        if (mListener != null) {
            // The pull is reported as a negative scroll, so one listener can follow both scrolling
            // and pulling.
            mListener.onScroll(-pull);
        }
    }

    public interface OnScrollListener {
        void onScroll(int scrollY);
    }
}
