package com.huawei.agconnect.applinking.a.c;

import com.huawei.agconnect.common.api.BaseRequest;

/**
 * Short-link request, posted to "shortlink": the long link and its prefix.
 */
public class h extends BaseRequest {
    private final String uriPrefix;
    private final String longLink;

    public h(String uriPrefix, String longLink) {
        super("shortlink");
        this.uriPrefix = uriPrefix;
        this.longLink = longLink;
    }
}
