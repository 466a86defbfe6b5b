package com.huawei.agconnect.applinking.a.c;

import com.huawei.agconnect.common.api.BaseRequest;

/**
 * Short-link request, posted to "shortlink": the long link and its prefix.
 */
public class ShortLinkRequest extends BaseRequest {
    private final String uriPrefix;
    private final String longLink;

    /**
     * Both values are stored as given, with no null or format check.
     */
    public ShortLinkRequest(String uriPrefix, String longLink) {
        super("shortlink");
        this.uriPrefix = uriPrefix;
        this.longLink = longLink;
    }
}
