package com.cyvolio.downloadprovider.homepage.follow;

/** The feed and list pages' name for a FollowChangeListener. */
public interface FollowListener extends FollowChangeListener {
}
