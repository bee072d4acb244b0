// Stand-in for the chat demo's DisplayUtils (com.hyphenate.chatuidemo.utils, written from the callers): dp to px.
package com.hyphenate.chatuidemo.utils;

import android.content.Context;

public class DisplayUtils {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
