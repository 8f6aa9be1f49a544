/*
 * Writes error and info logs under one tag, gated by a static flag that stays off until
 * setDebug(true).
 */
package com.norretia.fanyi.util;

import android.util.Log;

/**
 * Logs under one tag, only while debug is on.
 */
public class LogUtil {
    private static final String TAG = "fanyi";
    /**
     * Starts off, so nothing is logged before setDebug is called.
     */
    private static boolean debug = false;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void e(String msg) {
        if (debug) {
            // String.valueOf turns a null message into the text "null", which Log would otherwise
            // reject.
            Log.e(TAG, String.valueOf(msg));
        }
    }

    public static void i(String msg) {
        if (debug) {
            Log.i(TAG, String.valueOf(msg));
        }
    }
}
