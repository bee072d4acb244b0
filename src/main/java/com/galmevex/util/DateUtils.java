package com.galmevex.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Date text of a server timestamp in seconds. */
public class DateUtils {

    public static String getDateByTimestamp(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(seconds * 1000L));
    }
}
