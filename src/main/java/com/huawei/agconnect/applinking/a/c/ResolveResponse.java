/*
 * Holds the resolve answer in private fields with getters and no setters, so the values can only
 * be filled reflectively, for example by a JSON mapper; any field left unfilled keeps its default
 * (0 for the numbers, null for the objects). linkInfo carries the final deep link with an optional
 * social card and campaign, while unifiedLinkInfo carries only a campaign.
 */
package com.huawei.agconnect.applinking.a.c;

/**
 * Resolve response.
 */
public class ResolveResponse {
    private int retCode;
    private String retMsg;
    private String linkType;
    private long clickTime;
    /**
     * Null when the answer has no link details, so callers must check it before reading the deep
     * link.
     */
    private LinkInfo linkInfo;
    /**
     * Carries campaign details only, with no deep link or social card.
     */
    private UnifiedLinkInfo unifiedLinkInfo;

    /**
     * A retCode that was never filled stays 0, so a response without that field counts as a
     * success.
     */
    public boolean isSuccess() {
        return retCode == 0;
    }

    public int getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public String getLinkType() {
        return linkType;
    }

    /**
     * 0 when the answer carries no click time.
     */
    public long getClickTime() {
        return clickTime;
    }

    public LinkInfo getLinkInfoData() {
        return linkInfo;
    }

    public UnifiedLinkInfo getUnifiedLinkInfo() {
        return unifiedLinkInfo;
    }

    public static class LinkInfo {
        private String finalDeepLink;
        private SocialCardInfo socialCardInfo;
        private CampaignInfo campaignInfo;

        public String getFinalDeepLink() {
            return finalDeepLink;
        }

        public SocialCardInfo getSocialCardData() {
            return socialCardInfo;
        }

        public CampaignInfo getCampaignInfoData() {
            return campaignInfo;
        }
    }

    public static class UnifiedLinkInfo {
        private CampaignInfo campaignInfo;

        public CampaignInfo getCampaignInfoData() {
            return campaignInfo;
        }
    }

    public static class SocialCardInfo {
        private String title;
        private String description;
        private String imageUrl;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }

    public static class CampaignInfo {
        private String name;
        private String source;
        private String medium;

        public String getName() {
            return name;
        }

        public String getSource() {
            return source;
        }

        public String getMedium() {
            return medium;
        }
    }
}
