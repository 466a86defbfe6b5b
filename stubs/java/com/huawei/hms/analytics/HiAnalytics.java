// Stands in for com.huawei.hms.analytics.HiAnalytics of Huawei's HMS Analytics Kit (not served by
// any registry). The app only obtains the instance (MainActivity), which starts collection on a
// device; nothing is collected here.
package com.huawei.hms.analytics;

import android.content.Context;

public final class HiAnalytics {
    private static HiAnalyticsInstance instance;

    private HiAnalytics() {
    }

    /**
     * Ignores the context.
     */
    public static synchronized HiAnalyticsInstance getInstance(Context context) {
        if (instance == null) {
            instance = new HiAnalyticsInstance();
        }
        return instance;
    }
}
