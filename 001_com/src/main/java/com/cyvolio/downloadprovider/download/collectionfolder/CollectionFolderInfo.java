/*
 * Describes one collection folder, built from the "share_details" object of a server reply. It is
 * passed between components as a Parcelable, for example in broadcast extras, and it is stored
 * through the DAO used in CachedFolderDetailsCallback. writeToParcel and the Parcel constructor
 * must write and read the fields in the same order and with the same types. Otherwise every later
 * field is misread.
 */
package com.cyvolio.downloadprovider.download.collectionfolder;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class CollectionFolderInfo implements Parcelable {
    /**
     * Lets Android rebuild instances from a Parcel through the protected constructor.
     */
    public static final Creator<CollectionFolderInfo> CREATOR = new Creator<CollectionFolderInfo>() {
        @Override
        public final CollectionFolderInfo[] newArray(int i) {
            return new CollectionFolderInfo[i];
        }

        @Override
        public final CollectionFolderInfo createFromParcel(Parcel parcel) {
            return new CollectionFolderInfo(parcel);
        }
    };
    /**
     * fromJson sets this to the moment of parsing. CachedFolderDetailsCallback copies it from the
     * cached folder when the resource count is unchanged.
     */
    public long cacheTime;
    /**
     * CachedFolderDetailsCallback sets this when the resource count differs. It travels through a
     * parcel but is not a parameter of the 11-argument constructor.
     */
    public boolean changed;
    public long createTime;
    public int count;
    public String creatorId;
    public String creatorName;
    public String name;
    /**
     * This is the raw JSON array text, parsed on demand by
     * CollectionFolderResourceInfo.fromJsonArray.
     */
    public String resourcesJson;
    public String shareId;
    public long updateTime;
    public boolean allowAdd;
    public boolean isShare;

    public CollectionFolderInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * getJSONObject throws when "share_details" is missing or is not an object. The catch then
     * returns null. Missing keys inside it fall back to the opt defaults: an empty string, false,
     * or 0.
     */
    public static CollectionFolderInfo fromJson(JSONObject json) {
        CollectionFolderInfo collectionFolderInfo = new CollectionFolderInfo();
        try {
            JSONObject shareDetails = json.getJSONObject("share_details");
            if (shareDetails != null) {
                collectionFolderInfo.shareId = shareDetails.optString("id");
                collectionFolderInfo.name = shareDetails.optString("name");
                collectionFolderInfo.creatorId = shareDetails.optString("creator_id");
                collectionFolderInfo.creatorName = shareDetails.optString("creator_name");
                collectionFolderInfo.allowAdd = shareDetails.optBoolean("allow_add");
                collectionFolderInfo.isShare = shareDetails.optBoolean("is_share");
                collectionFolderInfo.count = shareDetails.optInt("count");
                collectionFolderInfo.resourcesJson = shareDetails.optString("resources");
                collectionFolderInfo.createTime = shareDetails.optLong("create_time");
                collectionFolderInfo.updateTime = shareDetails.optLong("update_time");
                collectionFolderInfo.cacheTime = System.currentTimeMillis();
            }
            return collectionFolderInfo;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Booleans are written as one byte each (1 or 0). The constructor reads any nonzero byte
        // as true.
        int shareFlag = 1;
        parcel.writeString(this.shareId);
        parcel.writeString(this.creatorId);
        parcel.writeString(this.creatorName);
        parcel.writeInt(this.count);
        parcel.writeString(this.name);
        parcel.writeByte(this.allowAdd ? (byte) 1 : (byte) 0);
        if (!this.isShare) {
            shareFlag = 0;
        }
        parcel.writeByte((byte) shareFlag);
        parcel.writeLong(this.createTime);
        parcel.writeLong(this.updateTime);
        parcel.writeString(this.resourcesJson);
        parcel.writeLong(this.cacheTime);
        // Unlike the two booleans above, this is written as an int. The constructor reads it back
        // with readInt and compares it with 1.
        parcel.writeInt(this.changed ? 1 : 0);
    }

    /**
     * The reads mirror writeToParcel step by step: strings, the count int, two flag bytes, two
     * longs, the JSON string, cacheTime, then the changed int.
     */
    protected CollectionFolderInfo(Parcel parcel) {
        boolean shared = true;
        this.shareId = parcel.readString();
        this.creatorId = parcel.readString();
        this.creatorName = parcel.readString();
        this.count = parcel.readInt();
        this.name = parcel.readString();
        this.allowAdd = parcel.readByte() != (byte) 0;
        this.isShare = parcel.readByte() == (byte) 0 ? false : shared;
        this.createTime = parcel.readLong();
        this.updateTime = parcel.readLong();
        this.resourcesJson = parcel.readString();
        this.cacheTime = parcel.readLong();
        this.changed = parcel.readInt() == 1;
    }

    /**
     * changed is not set here, so it stays false.
     */
    public CollectionFolderInfo(String shareId, String creatorId, String creatorName, int count, String name, boolean allowAdd, boolean isShare, long createTime, long updateTime, String resourcesJson, long cacheTime) {
        this.shareId = shareId;
        this.creatorId = creatorId;
        this.creatorName = creatorName;
        this.count = count;
        this.name = name;
        this.allowAdd = allowAdd;
        this.isShare = isShare;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.resourcesJson = resourcesJson;
        this.cacheTime = cacheTime;
    }
}
