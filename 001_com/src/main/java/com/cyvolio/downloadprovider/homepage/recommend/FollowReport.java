/*
 * Groups two enums of constant names for follow-related reporting in the feed and channel flows:
 * one lists attribute values, the other event ids.
 */
package com.cyvolio.downloadprovider.homepage.recommend;

public final class FollowReport {

    public enum Attribute1 {
        channelflow_notice_show,
        channelflow_notice_click,
        channelflow_notice_close,
        feedflow_follow_click,
        feedflow_follow_click_result,
        channelflow_follow_click,
        channelflow_follow_click_result,
        channelflow_unfollow_click,
        channelflow_unfollow_choose_click,
    }

    public enum EventId {
        android_feedflow,
        android_channelflow,
    }
}
