package com.cyvolio.downloadprovider.ad.common.adget;

/** One ad as the ad lists show it. */
public class AdItemData {

    /** The ad offers an app to download. */
    public static final int ACTION_DOWNLOAD = 2;

    private final String title;
    private final String description;
    private final String iconUrl;
    private final String imageUrl;
    private final String clickUrl;
    private final int actionType;
    private final float score;

    public AdItemData(String title, String description, String iconUrl, String imageUrl, String clickUrl,
            int actionType, float score) {
        this.title = title;
        this.description = description;
        this.iconUrl = iconUrl;
        this.imageUrl = imageUrl;
        this.clickUrl = clickUrl;
        this.actionType = actionType;
        this.score = score;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public int getActionType() {
        return actionType;
    }

    public float getScore() {
        return score;
    }
}
