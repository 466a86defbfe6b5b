// Stands in for com.huawei.agconnect.applinking.ShortAppLinking of Huawei's agconnect-applinking
// (not served by any registry): a short link and its test (preview) link. The project's class
// com.huawei.agconnect.applinking.a.ShortAppLinkingImpl fills the fields.
package com.huawei.agconnect.applinking;

import android.net.Uri;

public class ShortAppLinking {
    protected Uri shortUrl;
    protected Uri testUrl;

    public Uri getShortUrl() {
        return shortUrl;
    }

    public Uri getTestUrl() {
        return testUrl;
    }
}
