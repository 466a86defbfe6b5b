// Stands in for com.huawei.hms.api.HuaweiApiAvailability of Huawei's HMS Core base SDK (not served
// by any registry). A device-side answer: 0 (SUCCESS) when HMS Core is available, 1 (SERVICE_MISSING,
// the default, so the app picks Firebase) otherwise; the host sets it with setAvailabilityCode.
package com.huawei.hms.api;

import android.content.Context;

public class HuaweiApiAvailability {
    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    private volatile int availabilityCode = 1;

    private HuaweiApiAvailability() {
    }

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    /**
     * The context is ignored; HMS checks the device instead.
     */
    public int isHuaweiMobileServicesAvailable(Context context) {
        return availabilityCode;
    }

    public void setAvailabilityCode(int code) {
        availabilityCode = code;
    }
}
