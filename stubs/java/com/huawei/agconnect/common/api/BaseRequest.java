// Stands in for com.huawei.agconnect.common.api.BaseRequest of Huawei's agconnect-core (not served
// by any registry). A request names the path it is posted to under agc/applinking/; its other
// fields are the JSON body (the path is transient, so not part of it).
package com.huawei.agconnect.common.api;

public abstract class BaseRequest {
    private final transient String path;

    protected BaseRequest(String path) {
        this.path = path;
    }

    String getPath() {
        return path;
    }
}
