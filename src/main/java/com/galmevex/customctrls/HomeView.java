/*
 * Switches one frame between a content page and a centred text message, according to an integer
 * state. The message TextView is built in the constructor. The content view is only built on the
 * first request for state 0, by calling the listener's initView() and then loadData(). Later state
 * changes only toggle visibility, so the content view and its loaded data stay in place across
 * message pages. A listener must be set before the first call with state 0.
 */
package com.galmevex.customctrls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galmevex.listenter.OnPageEventListener;

/** Page-state container: state 0 shows the listener's content page, 4 no network, 546 no city. */
public class HomeView extends FrameLayout {
    private OnPageEventListener mListener;
    private View mContentView;
    private TextView mStateText;

    public HomeView(Context context) {
        this(context, null);
    }

    public HomeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mStateText = new TextView(context);
        mStateText.setGravity(Gravity.CENTER);
        mStateText.setVisibility(GONE);
        // The message view is added first, so a content view added later is stacked above it; only
        // one of the two is visible at a time.
        addView(mStateText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnPageEventListener(OnPageEventListener listener) {
        mListener = listener;
    }

    /** 0: content (built and loaded the first time); 4 and 546: a message page instead. */
    public void showViewByState(int state) {
        if (state == 0) {
            mStateText.setVisibility(GONE);
            // The content is built and loaded once per HomeView. Going back to state 0 after an
            // error page does not call loadData() again.
            if (mContentView == null) {
                mContentView = mListener.initView();
                addView(mContentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                mListener.loadData();
            }
            mContentView.setVisibility(VISIBLE);
            return;
        }
        // A message can be shown before any content exists; in that case there is nothing to hide.
        if (mContentView != null) {
            mContentView.setVisibility(GONE);
        }
        // Any non-zero state other than 4 gets the city message, not only 546.
        mStateText.setText(state == 4 ? "网络连接失败，请检查网络" : "暂未获取到您所在的城市");
        mStateText.setVisibility(VISIBLE);
    }
}
