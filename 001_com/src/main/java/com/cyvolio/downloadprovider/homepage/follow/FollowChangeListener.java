package com.cyvolio.downloadprovider.homepage.follow;

/** Hears that the user followed (or stopped following) someone. */
public interface FollowChangeListener {
    void onFollowChanged(long userId, boolean followed);
}
