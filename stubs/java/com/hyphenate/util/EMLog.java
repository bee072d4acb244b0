// Stand-in for the Hyphenate chat SDK EMLog (com.hyphenate.util, written from the callers): writes to Logcat.
package com.hyphenate.util;

import android.util.Log;

public class EMLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
