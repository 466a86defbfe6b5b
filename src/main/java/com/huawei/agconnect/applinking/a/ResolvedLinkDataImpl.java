/*
 * Collects resolved-link values into one ResolvedLinkDataImpl through a chained builder; each
 * setter writes a field inherited from ResolvedLinkData and returns the same builder, and build()
 * hands back the instance the builder has filled.
 */
package com.huawei.agconnect.applinking.a;

import android.net.Uri;

import com.huawei.agconnect.applinking.ResolvedLinkData;
import com.huawei.agconnect.applinking.a.c.ResolveResponse;

/**
 * Resolved link data, built through {@link #builder()}.
 */
public class ResolvedLinkDataImpl extends ResolvedLinkData {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        /**
         * There is one instance per builder, and build() returns it rather than a copy, so setters
         * called after build() still change the returned object.
         */
        private final ResolvedLinkDataImpl data = new ResolvedLinkDataImpl();

        public Builder linkType(LinkType linkType) {
            data.linkType = linkType;
            return this;
        }

        public Builder deepLink(String deepLink) {
            // A null deep link stays null instead of reaching Uri.parse.
            data.deepLink = deepLink == null ? null : Uri.parse(deepLink);
            return this;
        }

        public Builder clickTimestamp(long clickTimestamp) {
            data.clickTimestamp = clickTimestamp;
            return this;
        }

        public Builder socialCard(ResolveResponse.SocialCardInfo socialCard) {
            // A null card leaves the three social fields as they were; campaign() does the same
            // for the three campaign fields.
            if (socialCard != null) {
                data.socialTitle = socialCard.getTitle();
                data.socialDescription = socialCard.getDescription();
                data.socialImageUrl = socialCard.getImageUrl();
            }
            return this;
        }

        public Builder campaign(ResolveResponse.CampaignInfo campaign) {
            if (campaign != null) {
                data.campaignName = campaign.getName();
                data.campaignSource = campaign.getSource();
                data.campaignMedium = campaign.getMedium();
            }
            return this;
        }

        public Builder installSource(String installSource) {
            data.installSource = installSource;
            return this;
        }

        public ResolvedLinkDataImpl build() {
            return data;
        }
    }
}
