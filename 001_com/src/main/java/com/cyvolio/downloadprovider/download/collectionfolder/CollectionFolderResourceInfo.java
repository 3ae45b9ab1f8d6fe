package com.cyvolio.downloadprovider.download.collectionfolder;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One resource in a collection folder. taskId links it to a local download task and is -1 when
 * there is none.
 */
public class CollectionFolderResourceInfo implements Parcelable {
    public static final Creator<CollectionFolderResourceInfo> CREATOR = new Creator<CollectionFolderResourceInfo>() {
        @Override
        public final CollectionFolderResourceInfo[] newArray(int i) {
            return new CollectionFolderResourceInfo[i];
        }

        @Override
        public final CollectionFolderResourceInfo createFromParcel(Parcel parcel) {
            return new CollectionFolderResourceInfo(parcel);
        }
    };
    public String collectionId;
    public String creatorId;
    /**
     * Times are kept as int and read with optInt, so values beyond the int range are truncated.
     */
    public int createTime;
    public boolean enabled;
    public String fileName;
    public long fileSize;
    public int fileType;
    public boolean isNew;
    public String resourceId;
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

    /**
     * Field order must mirror writeToParcel exactly.
     */
    protected CollectionFolderResourceInfo(Parcel parcel) {
        boolean z = false;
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
            z = true;
        }
        this.isNew = z;
    }

    /**
     * Both -1 and 0 count as "no task".
     */
    public final boolean hasTask() {
        return this.taskId > 0;
    }

    /**
     * If one element fails, the loop stops and the items parsed so far are returned. The result is
     * never null, but a null array throws before the try block.
     */
    public static List<CollectionFolderResourceInfo> fromJsonArray(JSONArray jSONArray) {
        List<CollectionFolderResourceInfo> arrayList = new ArrayList();
        int i = 0;
        try {
            while (i < jSONArray.length()) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                CollectionFolderResourceInfo collectionFolderResourceInfo = new CollectionFolderResourceInfo();
                collectionFolderResourceInfo.resourceId = jSONObject.optString("id");
                collectionFolderResourceInfo.urlType = jSONObject.optInt("url_type");
                collectionFolderResourceInfo.url = jSONObject.optString("url");
                collectionFolderResourceInfo.fileType = jSONObject.optInt("filetype");
                collectionFolderResourceInfo.fileSize = jSONObject.optLong("filesize");
                collectionFolderResourceInfo.fileName = jSONObject.optString("filename");
                collectionFolderResourceInfo.collectionId = jSONObject.optString("collection_id");
                collectionFolderResourceInfo.creatorId = jSONObject.optString("creator_id");
                collectionFolderResourceInfo.createTime = jSONObject.optInt("create_time");
                collectionFolderResourceInfo.updateTime = jSONObject.optInt("update_time");
                String str = collectionFolderResourceInfo.url;
                if (str != null && str.startsWith("bt://")) {
                    str = "magnet:?xt=urn:btih:" + str.substring(5);
                }
                DownloadTaskManager.getInstance();
                collectionFolderResourceInfo.taskId = DownloadTaskManager.getTaskIdByUrl(str);
                arrayList.add(collectionFolderResourceInfo);
                i++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        int i2 = 1;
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
        parcel.writeInt(this.enabled ? 1 : 0);
        parcel.writeLong(this.taskId);
        if (!this.isNew) {
            i2 = 0;
        }
        parcel.writeInt(i2);
    }
}
