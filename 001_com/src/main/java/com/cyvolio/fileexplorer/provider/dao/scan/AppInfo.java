/*
 * Holds one APP_INFO row as a serializable object of five nullable fields. initFromCursor copies
 * the current cursor row into the fields, and convertToContents builds ContentValues from them.
 * Both look up column names through AppInfoDao.Properties, so renaming a column there changes
 * reading and writing together.
 */
package com.cyvolio.fileexplorer.provider.dao.scan;

import android.content.ContentValues;
import android.database.Cursor;

import com.cyvolio.fileexplorer.provider.DbRecord;

import java.io.Serializable;

public class AppInfo extends DbRecord implements Serializable{

    /**
     * Primary key of the row, per the DAO's Properties; a Long so that it can stay null until
     * known.
     */
    private Long appId;
    private String packageName;
    private String appName;
    private String appIcon;
    private String appTag;

    public AppInfo() {
    }

    /**
     * Key-only constructor: the four string fields stay null, and convertToContents would put them
     * as null values.
     */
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

    @Override
    public void initFromCursor(Cursor cursor) {
        this.setAppId(cursor.getLong(cursor.getColumnIndex(AppInfoDao.Properties.appIdProperty.columnName)));
        this.setPackageName(cursor.getString(cursor.getColumnIndex(AppInfoDao.Properties.packageNameProperty.columnName)));
        this.setAppName(cursor.getString(cursor.getColumnIndex(AppInfoDao.Properties.appNameProperty.columnName)));
        this.setAppIcon(cursor.getString(cursor.getColumnIndex(AppInfoDao.Properties.appIconProperty.columnName)));
        this.setAppTag(cursor.getString(cursor.getColumnIndex(AppInfoDao.Properties.appTagProperty.columnName)));

    }


    @Override
    public ContentValues convertToContents() {
        ContentValues values = new ContentValues();
        values.put(AppInfoDao.Properties.appIdProperty.columnName, this.getAppId());
        values.put(AppInfoDao.Properties.packageNameProperty.columnName, this.getPackageName());
        values.put(AppInfoDao.Properties.appNameProperty.columnName, this.getAppName());
        values.put(AppInfoDao.Properties.appIconProperty.columnName, this.getAppIcon());
        values.put(AppInfoDao.Properties.appTagProperty.columnName, this.getAppTag());

        return values;
    }
}
