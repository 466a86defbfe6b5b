// Stands in for com.huawei.agconnect.AGConnectInstance of Huawei's agconnect-core (not served by
// any registry). On a device AGConnect initialises itself from a content provider; here the host
// calls initialize(context) once. It holds the application context for the App Linking classes.
package com.huawei.agconnect;

import android.content.Context;

public class AGConnectInstance {
    private static volatile AGConnectInstance instance;

    private final Context context;

    private AGConnectInstance(Context context) {
        this.context = context;
    }

    public static synchronized void initialize(Context context) {
        if (instance == null) {
            instance = new AGConnectInstance(context.getApplicationContext());
        }
    }

    public static AGConnectInstance getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }
}
