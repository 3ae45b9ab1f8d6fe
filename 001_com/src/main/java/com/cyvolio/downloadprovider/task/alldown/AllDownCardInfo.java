package com.cyvolio.downloadprovider.task.alldown;

import android.widget.TextView;

import com.cyvolio.downloadprovider.task.ThunderTask;

/** An "all down" card entry: a recommended title, or an own ad put in its slot. */
public class AllDownCardInfo extends AllDownInfo {
    public static final int NORMAL_TYPE = 0;
    public static final int AD_TYPE = 1;

    public int type = NORMAL_TYPE;
    public String adId;
    /** The card slot of an ad ("1", "3", "5" or "6"). */
    public String position;
    public String jumpType;
    /** What a tap on an ad does: "none", "detail", "third", "download" or "sniffing". */
    public String jumpAction;

    public void bindView(TextView view, ThunderTask task, String channel) {
        if (type == AD_TYPE && jumpAction != null) {
            action = jumpAction;
        }
        update(view, task, channel);
    }
}
