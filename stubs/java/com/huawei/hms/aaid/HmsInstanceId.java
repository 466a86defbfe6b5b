// Stands in for com.huawei.hms.aaid.HmsInstanceId of Huawei's HMS Core (not served by any
// registry). A device-side service: the push token is made once per install (a random UUID kept in
// the app's SharedPreferences "hms_aaid") and returned by getToken.
package com.huawei.hms.aaid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class HmsInstanceId {
    private final SharedPreferences prefs;

    private HmsInstanceId(Context context) {
        prefs = context.getSharedPreferences("hms_aaid", Context.MODE_PRIVATE);
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    /** Blocking on a device; here it answers the stored token at once. */
    public String getToken(String appId, String scope) {
        synchronized (HmsInstanceId.class) {
            String token = prefs.getString("token", null);
            if (token == null) {
                token = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString("token", token).commit();
            }
            return token;
        }
    }
}
