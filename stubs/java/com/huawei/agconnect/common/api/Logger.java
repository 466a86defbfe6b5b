// Stands in for com.huawei.agconnect.common.api.Logger of Huawei's agconnect-core (not served by any
// registry): writes to android.util.Log.
package com.huawei.agconnect.common.api;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
