/*
 * One square channel, filled by QuerySquareParser and convertible to ContentValues keyed by the
 * CHANNEL_* names.
 */
package com.cyvolio.downloadprovider.model.protocol.square;

import android.content.ContentValues;

import java.io.Serializable;

/**
 * <li/>Description:对应资源广场 频道
 */
public class SquareResourceChannelInfo implements Serializable{

    private static final long serialVersionUID = -3944534701009268853L;
    
    public static final String CHANNEL_ID = "channel_id";
    public static final String CHANNEL_NAME = "channel_name";
    public static final String CHANNEL_URL = "channel_url";
    
    public int mChannelID;
    public String mChannelName;
    public String mChannelURL;
    
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put(CHANNEL_NAME, mChannelName);
        // The int ID is stored as its decimal string, so 7 becomes "7".
        values.put(CHANNEL_ID, String.valueOf(mChannelID));
        values.put(CHANNEL_URL, mChannelURL);
        return values;
    }
}
