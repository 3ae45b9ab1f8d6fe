/*
 * Holds one app entry and converts it to and from a database row with five columns. initFromCursor
 * reads, and convertToContents writes, the same names, so a row survives being loaded and stored
 * again. The id goes to the APP_ID column rather than _id.
 */
package com.cyvolio.shortvideolib.provider.dao.scan;

import android.content.ContentValues;
import android.database.Cursor;

import com.cyvolio.shortvideolib.provider.AbsCursorHelper;

import java.io.Serializable;

public class AppInfo extends AbsCursorHelper implements Serializable{

    private Long appId;
    private String packageName;
    private String appName;
    /**
     * This is a plain string column, not image data. Both conversion methods pass it through
     * unchanged.
     */
    private String appIcon;
    private String appTag;

    public AppInfo() {
    }

    public AppInfo(Long appId) {
        this.appId = appId;
    }

    public AppInfo(Long appId, String packageName, String appName, String appIcon, String appTag) {
        this.appId = appId;
        this.packageName = packageName;
        this.appName = appName;
        this.appIcon = appIcon;
        this.appTag = appTag;
    }

    public Long getAppId() {
        return appId;
    }

    public void setAppId(Long appId) {
        this.appId = appId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public String getAppTag() {
        return appTag;
    }

    public void setAppTag(String appTag) {
        this.appTag = appTag;
    }

    /**
     * The cursor must already sit on a row. appId is boxed from getLong, so it is never null after
     * this call. The four string fields are null wherever their column is NULL.
     */
    @Override
    public void initFromCursor(Cursor cursor) {
        setAppId(cursor.getLong(cursor.getColumnIndex("APP_ID")));
        setPackageName(cursor.getString(cursor.getColumnIndex("PACKAGE_NAME")));
        setAppName(cursor.getString(cursor.getColumnIndex("APP_NAME")));
        setAppIcon(cursor.getString(cursor.getColumnIndex("APP_ICON")));
        setAppTag(cursor.getString(cursor.getColumnIndex("APP_TAG")));
    }

    /**
     * Puts all five fields into a new ContentValues on each call, with null fields put as null
     * values under their keys.
     */
    @Override
    public ContentValues convertToContents() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("APP_ID", getAppId());
        contentValues.put("PACKAGE_NAME", getPackageName());
        contentValues.put("APP_NAME", getAppName());
        contentValues.put("APP_ICON", getAppIcon());
        contentValues.put("APP_TAG", getAppTag());
        return contentValues;
    }
}
