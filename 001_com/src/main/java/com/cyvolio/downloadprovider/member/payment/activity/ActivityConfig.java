package com.cyvolio.downloadprovider.member.payment.activity;

/** An offer's configuration: its id, title, text, picture and the countdown it starts with. */
public class ActivityConfig {
    public String activityId;
    public String title;
    public String content;
    public String imageUrl;
    public int defaultSeconds;

    public String getContent() {
        return content;
    }
}
