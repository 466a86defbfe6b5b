package com.huawei.agconnect.applinking.a;

import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.agconnect.AGConnectInstance;

/**
 * One-time first-open check, kept in the SharedPreferences "AGC_AppLinking" of the AGConnect
 * context.
 */
class FirstOpenFlag {

    /**
     * True until markFirstOpenDone() has recorded the first open.
     */
    boolean isFirstOpen() {
        return !prefs().getBoolean("first_open_done", false);
    }

    void markFirstOpenDone() {
        // apply writes to disk asynchronously, but the in-memory value changes at once, so an
        // isFirstOpen call right after already returns false.
        prefs().edit().putBoolean("first_open_done", true).apply();
    }

    private static SharedPreferences prefs() {
        return AGConnectInstance.getInstance().getContext()
                .getSharedPreferences("AGC_AppLinking", Context.MODE_PRIVATE);
    }
}
