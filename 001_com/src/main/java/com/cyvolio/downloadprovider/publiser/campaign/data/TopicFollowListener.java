package com.cyvolio.downloadprovider.publiser.campaign.data;

/** Hears that the user followed or stopped following a topic. */
public interface TopicFollowListener {
    void onFollowChanged();
}
