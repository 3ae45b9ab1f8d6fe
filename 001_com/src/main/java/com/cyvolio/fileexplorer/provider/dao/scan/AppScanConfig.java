/*
 * Holds one APP_SCAN_CONFIG row: a directory entry with its own key dirId, an appId, several
 * names, a path, a type code and two flags. initFromCursor fills all twelve fields from the
 * current cursor row, and convertToContents writes all twelve back; both use the column names in
 * AppScanConfigDao.Properties. The two Boolean flags can be null in memory but are stored as "1"
 * or "0". After a round trip, a null flag therefore comes back as false.
 */
package com.cyvolio.fileexplorer.provider.dao.scan;

import android.content.ContentValues;
import android.database.Cursor;

import com.cyvolio.fileexplorer.provider.DbRecord;

import java.io.Serializable;

public class AppScanConfig extends DbRecord implements Serializable{

    /**
     * Primary key of the row, per the DAO's Properties.
     */
    private Long dirId;
    /**
     * Stored in a column named APP_ID, the same name as AppInfo's key column.
     */
    private Long appId;
    private String dirName;
    private Integer dirType;
    private String subDirName;
    private String subDirFlag;
    private String directName;
    private String appDirTag;
    private String state;
    private String appDirPath;
    /**
     * Both flags have three states here (null, false, true) but only two once stored.
     */
    private Boolean notification;
    private Boolean userModified;

    public AppScanConfig() {
    }

    /**
     * Key-only constructor: the other eleven fields stay null, so a record built this way stores
     * both flags as "0".
     */
    public AppScanConfig(Long dirId) {
        this.dirId = dirId;
    }

    /**
     * Argument order follows the Properties ordinals 0 to 11, from dirId through userModified.
     */
    public AppScanConfig(Long dirId, Long appId, String dirName, Integer dirType, String subDirName, String subDirFlag, String directName, String appDirTag, String state, String appDirPath, Boolean notification, Boolean userModified) {
        this.dirId = dirId;
        this.appId = appId;
        this.dirName = dirName;
        this.dirType = dirType;
        this.subDirName = subDirName;
        this.subDirFlag = subDirFlag;
        this.directName = directName;
        this.appDirTag = appDirTag;
        this.state = state;
        this.appDirPath = appDirPath;
        this.notification = notification;
        this.userModified = userModified;
    }

    public Long getDirId() {
        return dirId;
    }

    public void setDirId(Long dirId) {
        this.dirId = dirId;
    }

    public Long getAppId() {
        return appId;
    }

    public void setAppId(Long appId) {
        this.appId = appId;
    }

    public String getDirName() {
        return dirName;
    }

    public void setDirName(String dirName) {
        this.dirName = dirName;
    }

    public Integer getDirType() {
        return dirType;
    }

    public void setDirType(Integer dirType) {
        this.dirType = dirType;
    }

    public String getSubDirName() {
        return subDirName;
    }

    public void setSubDirName(String subDirName) {
        this.subDirName = subDirName;
    }

    public String getSubDirFlag() {
        return subDirFlag;
    }

    public void setSubDirFlag(String subDirFlag) {
        this.subDirFlag = subDirFlag;
    }

    public String getDirectName() {
        return directName;
    }

    public void setDirectName(String directName) {
        this.directName = directName;
    }

    public String getAppDirTag() {
        return appDirTag;
    }

    public void setAppDirTag(String appDirTag) {
        this.appDirTag = appDirTag;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getAppDirPath() {
        return appDirPath;
    }

    public void setAppDirPath(String appDirPath) {
        this.appDirPath = appDirPath;
    }

    public Boolean getNotification() {
        return notification;
    }

    public void setNotification(Boolean notification) {
        this.notification = notification;
    }

    public Boolean getUserModified() {
        return userModified;
    }

    public void setUserModified(Boolean userModified) {
        this.userModified = userModified;
    }

    /**
     * The cursor must sit on a row holding all twelve columns; a missing name gives index -1 from
     * getColumnIndex, and the read then fails.
     */
    @Override
    public void initFromCursor(Cursor cursor) {
        this.setDirId(cursor.getLong(cursor.getColumnIndex(AppScanConfigDao.Properties.dirIdProperty.columnName)));
        this.setAppId(cursor.getLong(cursor.getColumnIndex(AppScanConfigDao.Properties.appIdProperty.columnName)));
        this.setDirName(cursor.getString(cursor.getColumnIndex(AppScanConfigDao.Properties.dirNameProperty.columnName)));
        // getInt returns a primitive that is boxed into the Integer field, so dirType is never
        // null after this call, even when the column held NULL.
        this.setDirType(cursor.getInt(cursor.getColumnIndex(AppScanConfigDao.Properties.dirTypeProperty.columnName)));
        this.setSubDirName(cursor.getString(cursor.getColumnIndex(AppScanConfigDao.Properties.subDirNameProperty.columnName)));
        this.setSubDirFlag(cursor.getString(cursor.getColumnIndex(AppScanConfigDao.Properties.subDirFlagProperty.columnName)));
        this.setDirectName(cursor.getString(cursor.getColumnIndex(AppScanConfigDao.Properties.directNameProperty.columnName)));
        this.setAppDirTag(cursor.getString(cursor.getColumnIndex(AppScanConfigDao.Properties.appDirTagProperty.columnName)));
        this.setState(cursor.getString(cursor.getColumnIndex(AppScanConfigDao.Properties.stateProperty.columnName)));
        this.setAppDirPath(cursor.getString(cursor.getColumnIndex(AppScanConfigDao.Properties.appDirPathProperty.columnName)));
        // Any nonzero value counts as true: 1 gives true, and so would 2 or -1; only 0 gives
        // false.
        this.setNotification(cursor.getInt(cursor.getColumnIndex(AppScanConfigDao.Properties.notificationProperty.columnName)) == 0 ? false : true);
        // userModified follows the same rule, so both flags are non-null after this method
        // returns.
        this.setUserModified(cursor.getInt(cursor.getColumnIndex(AppScanConfigDao.Properties.userModifiedProperty.columnName)) == 0 ? false : true);
    }


    /**
     * Every column is written, dirId included, so values built from a key-only record carry nulls
     * for the other string and number columns and "0" for both flags.
     */
    @Override
    public ContentValues convertToContents() {
        ContentValues values = new ContentValues();
        values.put(AppScanConfigDao.Properties.dirIdProperty.columnName, this.getDirId());
        values.put(AppScanConfigDao.Properties.appIdProperty.columnName, this.getAppId());
        values.put(AppScanConfigDao.Properties.dirNameProperty.columnName, this.getDirName());
        values.put(AppScanConfigDao.Properties.dirTypeProperty.columnName, this.getDirType());
        values.put(AppScanConfigDao.Properties.subDirNameProperty.columnName, this.getSubDirName());
        values.put(AppScanConfigDao.Properties.subDirFlagProperty.columnName, this.getSubDirFlag());
        values.put(AppScanConfigDao.Properties.directNameProperty.columnName, this.getDirectName());
        values.put(AppScanConfigDao.Properties.appDirTagProperty.columnName, this.getAppDirTag());
        values.put(AppScanConfigDao.Properties.stateProperty.columnName, this.getState());
        values.put(AppScanConfigDao.Properties.appDirPathProperty.columnName, this.getAppDirPath());
        // A null flag, as with the no-argument constructor, is stored as "0", matching how
        // initFromCursor reads NULL back as false.
        values.put(AppScanConfigDao.Properties.notificationProperty.columnName, Boolean.TRUE.equals(this.getNotification()) ? "1" : "0");
        // These "1" and "0" strings are read back by getInt in initFromCursor, so "1" becomes 1
        // and then true.
        values.put(AppScanConfigDao.Properties.userModifiedProperty.columnName, Boolean.TRUE.equals(this.getUserModified()) ? "1" : "0");

        return values;
    }
}
