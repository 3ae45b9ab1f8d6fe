package com.cyvolio.downloadprovider.publiser.campaign.data;

/** What is done on a topic list, for its statistics. */
public interface TopicEventListener {
    void onAction();

    void onCommonAction();

    void onFollow(boolean isLiked, CampaignItem item);

    void onItemClick(CampaignItem campaignItem);

    void onHotTabShow();

    void onTabShow();
}
