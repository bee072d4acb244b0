// Stand-in for EaseUI's EaseChatMessageList (com.hyphenate.easeui.widget, written from the callers): the chat screen is not rebuilt.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** The message-list area of a chat screen; refresh() redraws it. */
public class EaseChatMessageList extends RelativeLayout {
    public EaseChatMessageList(Context context) {
        super(context);
    }

    public EaseChatMessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void refresh() {
        requestLayout();
        invalidate();
    }
}
