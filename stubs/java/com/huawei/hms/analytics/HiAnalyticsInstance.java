// Stands in for com.huawei.hms.analytics.HiAnalyticsInstance of Huawei's HMS Analytics Kit (not
// served by any registry). The app calls none of its members.
package com.huawei.hms.analytics;

public class HiAnalyticsInstance {
    HiAnalyticsInstance() {
    }
}
