package com.galnotra.sdk.common.util;

import android.util.Log;

/**
 * The SDK's log. Reports to the log server can't be made here, so they go to the log as well.
 */
public final class LLog {
    private LLog() {}

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void w(String tag, String msg, Throwable tr) {
        Log.w(tag, msg, tr);
    }

    /** An error that is reported as well as logged. */
    public static void re(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void reportTraceLog(String name, String value) {
        Log.i("TraceLog", name + " = " + value);
    }
}
