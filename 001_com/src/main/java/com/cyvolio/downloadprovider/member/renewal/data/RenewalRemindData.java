package com.cyvolio.downloadprovider.member.renewal.data;

/** A membership renewal reminder of the home page: its texts, its bubble id and where it came from. */
public class RenewalRemindData {
    /** Where the reminder came from, for the reports. */
    public static class AidInfo {
        public String aidFrom;
    }

    private final String title;
    private final String subTitle;
    private final String buttonText;
    private final String bubbleId;
    private final AidInfo aidInfo;

    public RenewalRemindData(String title, String subTitle, String buttonText, String bubbleId, AidInfo aidInfo) {
        this.title = title;
        this.subTitle = subTitle;
        this.buttonText = buttonText;
        this.bubbleId = bubbleId;
        this.aidInfo = aidInfo;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getBubbleId() {
        return bubbleId;
    }

    public AidInfo getAidInfo() {
        return aidInfo;
    }
}
