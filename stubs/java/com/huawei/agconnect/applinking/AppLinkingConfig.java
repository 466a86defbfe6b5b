// Stands in for com.huawei.agconnect.applinking.AppLinkingConfig of Huawei's agconnect-applinking
// (not served by any registry): whether the clipboard is read on every open (default false, the
// host may set it) and the referrer providers by market key ("GP" for setCustomReferrer).
package com.huawei.agconnect.applinking;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class AppLinkingConfig {
    private static final AppLinkingConfig INSTANCE = new AppLinkingConfig();

    private volatile boolean clipboardAlways;
    private final Map<String, ReferrerProvider> marketsProvider =
            Collections.synchronizedMap(new LinkedHashMap<String, ReferrerProvider>());

    private AppLinkingConfig() {
    }

    public static AppLinkingConfig getInstance() {
        return INSTANCE;
    }

    public boolean isClipboardAlways() {
        return clipboardAlways;
    }

    public void setClipboardAlways(boolean clipboardAlways) {
        this.clipboardAlways = clipboardAlways;
    }

    public Map<String, ReferrerProvider> getMarketsProvider() {
        return marketsProvider;
    }
}
