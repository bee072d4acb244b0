package com.galmevex.chat;

import android.view.View;

import com.hyphenate.chat.EMClient;

import java.util.ArrayList;
import java.util.List;

/** Red dots that show unread chat messages. */
public class EmMessageNotify {
    private static final EmMessageNotify INSTANCE = new EmMessageNotify();
    private final List<View> mViews = new ArrayList<>();

    public static EmMessageNotify getInstance() {
        return INSTANCE;
    }

    public void addView(View dot) {
        if (!mViews.contains(dot)) {
            mViews.add(dot);
        }
    }

    public void removeView(View dot) {
        mViews.remove(dot);
    }

    /** Shows the dots when chat messages are unread; never hides them (the caller sets them first). */
    public void onResume() {
        if (EMClient.getInstance().chatManager().getUnreadMessageCount() > 0) {
            for (View dot : mViews) {
                dot.setVisibility(View.VISIBLE);
            }
        }
    }
}
