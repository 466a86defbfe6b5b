package com.huawei.agconnect.applinking.a;

import android.net.Uri;

import com.huawei.agconnect.applinking.ShortAppLinking;

/**
 * A short link and its test link as the server answered them.
 */
public class ShortAppLinkingImpl extends ShortAppLinking {

    public ShortAppLinkingImpl(String shortLink, String testLink) {
        // A null link from the server stays null rather than being parsed.
        shortUrl = shortLink == null ? null : Uri.parse(shortLink);
        testUrl = testLink == null ? null : Uri.parse(testLink);
    }
}
