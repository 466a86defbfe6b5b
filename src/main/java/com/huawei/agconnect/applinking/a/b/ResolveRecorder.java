package com.huawei.agconnect.applinking.a.b;

import android.content.Context;

import com.google.gson.Gson;
import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.applinking.a.c.ResolveRequest;
import com.huawei.agconnect.applinking.a.c.ResolveResponse;

/**
 * Records the last resolve request and its response (as JSON) in the SharedPreferences
 * "AGC_AppLinking_record" of the AGConnect context.
 */
public class ResolveRecorder {

    /**
     * Each call overwrites the previous pair. apply() updates the in-memory values at once and
     * writes to disk later.
     */
    public void record(ResolveRequest request, ResolveResponse response) {
        Gson gson = new Gson();
        AGConnectInstance.getInstance().getContext()
                .getSharedPreferences("AGC_AppLinking_record", Context.MODE_PRIVATE)
                .edit()
                .putString("request", gson.toJson(request))
                .putString("response", gson.toJson(response))
                .apply();
    }
}
