package com.huawei.agconnect.applinking.a;

import android.net.Uri;

import com.huawei.agconnect.applinking.ResolvedLinkData;
import com.huawei.agconnect.applinking.a.c.n;

/**
 * Resolved link data, built through {@link #a()}.
 */
public class d extends ResolvedLinkData {

    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        private final d data = new d();

        public Builder a(LinkType linkType) {
            data.linkType = linkType;
            return this;
        }

        public Builder a(String deepLink) {
            data.deepLink = deepLink == null ? null : Uri.parse(deepLink);
            return this;
        }

        public Builder a(long clickTimestamp) {
            data.clickTimestamp = clickTimestamp;
            return this;
        }

        public Builder a(n.SocialCardInfo socialCard) {
            if (socialCard != null) {
                data.socialTitle = socialCard.getTitle();
                data.socialDescription = socialCard.getDescription();
                data.socialImageUrl = socialCard.getImageUrl();
            }
            return this;
        }

        public Builder a(n.CampaignInfo campaign) {
            if (campaign != null) {
                data.campaignName = campaign.getName();
                data.campaignSource = campaign.getSource();
                data.campaignMedium = campaign.getMedium();
            }
            return this;
        }

        public Builder b(String installSource) {
            data.installSource = installSource;
            return this;
        }

        public d a() {
            return data;
        }
    }
}
