package com.cyvolio.downloadprovider.interaction.like;

/** Hears that something (aid) got a like, with its new count. */
public interface LikeListener {
    void onLike(String aid, int count);
}
