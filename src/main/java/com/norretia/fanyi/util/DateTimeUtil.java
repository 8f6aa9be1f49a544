/*
 * Gives the current time as text in three forms: whole epoch seconds, epoch milliseconds and the
 * local calendar date.
 */
package com.norretia.fanyi.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtil {
    /**
     * Seconds since the epoch (10 digits).
     */
    public static String get10timestamp() {
        // Integer division truncates, so 1700000000999 ms gives "1700000000".
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /**
     * Milliseconds since the epoch.
     */
    public static String getCurrentTimeTimestamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getCurrentTime_ymd() {
        // A fresh SimpleDateFormat per call means callers on different threads never share one,
        // which that class does not support. The date is taken in the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }
}
