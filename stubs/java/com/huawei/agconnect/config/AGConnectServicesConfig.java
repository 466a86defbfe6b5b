// Stands in for com.huawei.agconnect.config.AGConnectServicesConfig of Huawei's agconnect-core (not
// served by any registry). It reads the app's assets/agconnect-services.json; a path "a/b" names
// the value of key "b" inside object "a". A missing file, object or key gives the default.
package com.huawei.agconnect.config;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class AGConnectServicesConfig {
    private final JSONObject json;

    private AGConnectServicesConfig(JSONObject json) {
        this.json = json;
    }

    public static AGConnectServicesConfig fromContext(Context context) {
        JSONObject json = new JSONObject();
        try (InputStream in = context.getAssets().open("agconnect-services.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            json = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            com.huawei.agconnect.common.api.Logger.e("AGConnectConfig", "agconnect-services.json not read", e);
        }
        return new AGConnectServicesConfig(json);
    }

    public String getString(String path, String def) {
        String[] keys = path.split("/");
        JSONObject object = json;
        for (int i = 0; i < keys.length - 1 && object != null; i++) {
            object = object.optJSONObject(keys[i]);
        }
        if (object == null || !object.has(keys[keys.length - 1]) || object.isNull(keys[keys.length - 1])) {
            return def;
        }
        return object.optString(keys[keys.length - 1]);
    }
}
