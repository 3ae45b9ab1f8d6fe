/*
 * Describes one resource inside a collection folder. Instances are parsed from the folder's
 * resources JSON array and linked to a local download task by looking up the resource URL. A
 * taskId of -1 means no task has been found. Instances also travel as Parcelables, with
 * writeToParcel and the Parcel constructor using the same field order; selected is left out of the
 * parcel.
 */
package com.cyvolio.downloadprovider.download.collectionfolder;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CollectionFolderResourceInfo implements Parcelable {
    public static final Creator<CollectionFolderResourceInfo> CREATOR = new Creator<CollectionFolderResourceInfo>() {
        @Override
        public final CollectionFolderResourceInfo[] newArray(int size) {
            return new CollectionFolderResourceInfo[size];
        }

        @Override
        public final CollectionFolderResourceInfo createFromParcel(Parcel parcel) {
            return new CollectionFolderResourceInfo(parcel);
        }
    };
    public String collectionId;
    public String creatorId;
    /**
     * Read with optInt, unlike the long times of CollectionFolderInfo.
     */
    public int createTime;
    public boolean enabled;
    public String fileName;
    public long fileSize;
    public int fileType;
    /**
     * This is set by CollectionFolderDetailsViewModel.markNewResources and carried through
     * parcels.
     */
    public boolean isNew;
    public String resourceId;
    /**
     * This holds -1 until a matching download task is found by URL.
     */
    public long taskId;
    public int updateTime;
    public String url;
    public int urlType;
    /** Chosen in the folder's edit mode (not kept in a parcel). */
    public boolean selected;

    @Override
    public int describeContents() {
        return 0;
    }

    public CollectionFolderResourceInfo() {
        this.taskId = -1;
    }

    protected CollectionFolderResourceInfo(Parcel parcel) {
        boolean isNew = false;
        // The -1 preset is replaced by the value read from the parcel below.
        this.taskId = -1;
        this.resourceId = parcel.readString();
        this.urlType = parcel.readInt();
        this.url = parcel.readString();
        this.fileType = parcel.readInt();
        this.fileSize = parcel.readLong();
        this.fileName = parcel.readString();
        this.collectionId = parcel.readString();
        this.creatorId = parcel.readString();
        this.createTime = parcel.readInt();
        this.updateTime = parcel.readInt();
        this.enabled = parcel.readInt() == 1;
        this.taskId = parcel.readLong();
        if (parcel.readInt() == 1) {
            isNew = true;
        }
        this.isNew = isNew;
    }

    /**
     * Both the -1 default and 0 count as no task.
     */
    public final boolean hasTask() {
        return this.taskId > 0;
    }

    /**
     * Parsing stops at the first failing element and returns the entries built so far. For
     * example, if element 2 is not an object, only elements 0 and 1 are returned. A null array
     * gives an empty list.
     */
    public static List<CollectionFolderResourceInfo> fromJsonArray(JSONArray array) {
        List<CollectionFolderResourceInfo> resources = new ArrayList();
        int i = 0;
        try {
            while (i < array.length()) {
                JSONObject item = array.getJSONObject(i);
                CollectionFolderResourceInfo resource = new CollectionFolderResourceInfo();
                resource.resourceId = item.optString("id");
                resource.urlType = item.optInt("url_type");
                resource.url = item.optString("url");
                resource.fileType = item.optInt("filetype");
                resource.fileSize = item.optLong("filesize");
                resource.fileName = item.optString("filename");
                resource.collectionId = item.optString("collection_id");
                resource.creatorId = item.optString("creator_id");
                resource.createTime = item.optInt("create_time");
                resource.updateTime = item.optInt("update_time");
                String url = resource.url;
                if (url != null && url.startsWith("bt://")) {
                    url = "magnet:?xt=urn:btih:" + url.substring(5);
                }
                DownloadTaskManager.getInstance();
                // The stored id decides hasTask() for this resource.
                resource.taskId = DownloadTaskManager.getTaskIdByUrl(url);
                resources.add(resource);
                i++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resources;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // isNew is written as an int flag, 1 or 0, after taskId. The constructor reads it in the
        // same place.
        int newFlag = 1;
        parcel.writeString(this.resourceId);
        parcel.writeInt(this.urlType);
        parcel.writeString(this.url);
        parcel.writeInt(this.fileType);
        parcel.writeLong(this.fileSize);
        parcel.writeString(this.fileName);
        parcel.writeString(this.collectionId);
        parcel.writeString(this.creatorId);
        parcel.writeInt(this.createTime);
        parcel.writeInt(this.updateTime);
        // This is stored as an int. The constructor treats only 1 as true.
        parcel.writeInt(this.enabled ? 1 : 0);
        parcel.writeLong(this.taskId);
        if (!this.isNew) {
            newFlag = 0;
        }
        parcel.writeInt(newFlag);
    }
}
