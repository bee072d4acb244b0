package com.galmevex.util;

import android.util.Log;

/** Error log with the app's tag. */
public class LogKw {

    public static void e(String msg) {
        Log.e("LogKw", msg);
    }
}
