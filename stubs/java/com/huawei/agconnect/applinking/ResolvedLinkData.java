// Stands in for com.huawei.agconnect.applinking.ResolvedLinkData of Huawei's agconnect-applinking
// (not served by any registry): the data of a resolved link. The project's builder class
// com.huawei.agconnect.applinking.a.ResolvedLinkDataImpl fills the fields.
package com.huawei.agconnect.applinking;

import android.net.Uri;

public class ResolvedLinkData {
    public enum LinkType {
        AppLinking,
        UnifiedLinking
    }

    protected LinkType linkType;
    protected Uri deepLink;
    protected long clickTimestamp;
    protected String socialTitle;
    protected String socialDescription;
    protected String socialImageUrl;
    protected String campaignName;
    protected String campaignSource;
    protected String campaignMedium;
    protected String installSource;

    public Uri getDeepLink() {
        return deepLink;
    }

    public long getClickTimestamp() {
        return clickTimestamp;
    }

    public String getSocialTitle() {
        return socialTitle;
    }

    public String getCampaignName() {
        return campaignName;
    }

    public String getInstallSource() {
        return installSource;
    }
}
