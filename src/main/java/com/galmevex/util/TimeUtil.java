/*
 * Formats millisecond times with SimpleDateFormat in the default locale. The relative form counts
 * whole minutes, hours or days since the time and falls back to a plain date once 30 days have
 * passed.
 */
package com.galmevex.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Formats millisecond times as dates or as "x分钟前"-style relative times. */
public class TimeUtil {

    public static String transformLongTimeFormat(long ms) {
        return transformLongTimeFormat(ms, "yyyy-MM-dd HH:mm");
    }

    public static String transformLongTimeFormat(long ms, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(ms));
    }

    public static String getStandardDate(long ms) {
        // Integer division truncates, so 119 seconds ago is 1 minute and 90 minutes is 1 hour. A
        // time in the future gives a negative count and so "刚刚".
        long minutes = (System.currentTimeMillis() - ms) / 60000L;
        if (minutes < 1) {
            return "刚刚";
        }
        if (minutes < 60) {
            return minutes + "分钟前";
        }
        long hours = minutes / 60;
        if (hours < 24) {
            return hours + "小时前";
        }
        long days = hours / 24;
        if (days < 30) {
            return days + "天前";
        }
        return transformLongTimeFormat(ms, "yyyy-MM-dd");
    }
}
