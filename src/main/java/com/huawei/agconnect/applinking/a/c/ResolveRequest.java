package com.huawei.agconnect.applinking.a.c;

import com.huawei.agconnect.common.api.BaseRequest;

/**
 * Resolve request, posted to "resolve": a click id or a short/long link URL to resolve.
 */
public class ResolveRequest extends BaseRequest {
    /**
     * firstOpen is fixed at construction. clickId, shortOrLongUrl and firstOpenSource stay null
     * unless set, and each setter overwrites any earlier value.
     */
    private final boolean firstOpen;
    private String clickId;
    private String shortOrLongUrl;
    private String firstOpenSource;

    public ResolveRequest(boolean firstOpen) {
        super("resolve");
        this.firstOpen = firstOpen;
    }

    public void setClickId(String clickId) {
        this.clickId = clickId;
    }

    public void setShortOrLongUrl(String shortOrLongUrl) {
        this.shortOrLongUrl = shortOrLongUrl;
    }

    public void setFirstOpenSource(String firstOpenSource) {
        this.firstOpenSource = firstOpenSource;
    }
}
