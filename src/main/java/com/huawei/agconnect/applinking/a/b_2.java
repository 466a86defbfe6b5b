package com.huawei.agconnect.applinking.a;

import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.agconnect.AGConnectInstance;

/**
 * One-time first-open check, kept in the SharedPreferences "AGC_AppLinking" of the AGConnect
 * context.
 */
class b_2 {

    /**
     * True until b() has recorded the first open.
     */
    boolean a() {
        return !prefs().getBoolean("first_open_done", false);
    }

    void b() {
        prefs().edit().putBoolean("first_open_done", true).apply();
    }

    private static SharedPreferences prefs() {
        return AGConnectInstance.getInstance().getContext()
                .getSharedPreferences("AGC_AppLinking", Context.MODE_PRIVATE);
    }
}
