/*
 * Writes SDK messages to the Android log under one tag at info, debug or error level, and drops
 * each one while logging is off.
 */
package com.baidu.baidutranslate.openapi.util;

import android.util.Log;

/**
 * SDK 日志; silent until TranslateClient.enableLog(true).
 */
public class Logger {

    private static final String TAG = "TranslateClient";

    /**
     * One process-wide switch shared by all callers; it starts off.
     */
    private static boolean enabled = false;

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static void log(String msg) {
        if (enabled) {
            Log.i(TAG, msg);
        }
    }

    public static void debug(String msg) {
        if (enabled) {
            Log.d(TAG, msg);
        }
    }

    public static void error(String msg) {
        if (enabled) {
            Log.e(TAG, msg);
        }
    }
}
