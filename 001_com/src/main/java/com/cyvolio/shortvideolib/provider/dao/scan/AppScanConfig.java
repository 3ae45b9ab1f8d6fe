/*
 * Holds one directory entry tied to an app and converts it to and from a database row of twelve
 * columns. Its own id is written under DIR_ID, and the app's id under APP_ID, the same column name
 * AppInfo uses. The two Boolean flags are the only fields whose stored form differs from their
 * in-memory form: they are written as strings and read back as an int compared with zero. Every
 * other field passes through unchanged in both directions.
 */
package com.cyvolio.shortvideolib.provider.dao.scan;

import android.content.ContentValues;
import android.database.Cursor;

import com.cyvolio.shortvideolib.provider.AbsCursorHelper;

import java.io.Serializable;

public class AppScanConfig extends AbsCursorHelper implements Serializable{

    /**
     * Written under DIR_ID, since this class has no _id column.
     */
    private Long dirId;
    private Long appId;
    private String dirName;
    /**
     * Stored as an integer column and read with getInt. No value or range is checked here.
     */
    private Integer dirType;
    private String subDirName;
    private String subDirFlag;
    private String directName;
    private String appDirTag;
    private String state;
    private String appDirPath;
    /**
     * Boxed, so both flags can be null in memory before a load. After initFromCursor they are
     * always true or false, because each is the result of a comparison.
     */
    private Boolean notification;
    private Boolean userModified;

    public AppScanConfig() {
    }

    public AppScanConfig(Long dirId) {
        this.dirId = dirId;
    }

    /**
     * Arguments follow the column order of convertToContents, from DIR_ID through USER_MODIFIED.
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
     * The cursor must be on a row before this is called, and it is not moved. Any non-zero integer
     * in NOTIFICATION or USER_MODIFIED becomes true, so stored values 1 and 5 both read as true
     * and only 0 reads as false. dirId, appId and dirType come from primitive getters and are
     * non-null afterwards. The seven string fields, state among them, are null wherever their
     * column is NULL.
     */
    @Override
    public void initFromCursor(Cursor cursor) {
        setDirId(cursor.getLong(cursor.getColumnIndex("DIR_ID")));
        setAppId(cursor.getLong(cursor.getColumnIndex("APP_ID")));
        setDirName(cursor.getString(cursor.getColumnIndex("DIR_NAME")));
        setDirType(cursor.getInt(cursor.getColumnIndex("DIR_TYPE")));
        setSubDirName(cursor.getString(cursor.getColumnIndex("SUB_DIR_NAME")));
        setSubDirFlag(cursor.getString(cursor.getColumnIndex("SUB_DIR_FLAG")));
        setDirectName(cursor.getString(cursor.getColumnIndex("DIRECT_NAME")));
        setAppDirTag(cursor.getString(cursor.getColumnIndex("APP_DIR_TAG")));
        setState(cursor.getString(cursor.getColumnIndex("STATE")));
        setAppDirPath(cursor.getString(cursor.getColumnIndex("APP_DIR_PATH")));
        setNotification(cursor.getInt(cursor.getColumnIndex("NOTIFICATION"))!=0);
        setUserModified(cursor.getInt(cursor.getColumnIndex("USER_MODIFIED"))!=0);
    }

    /**
     * Writes all twelve columns into a new ContentValues. The ten non-flag fields go in as they
     * are held, nulls included, while the two flags are turned into strings below.
     */
    @Override
    public ContentValues convertToContents() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("DIR_ID",getDirId());
        contentValues.put("APP_ID",getAppId());
        contentValues.put("DIR_NAME", getDirName());
        contentValues.put("DIR_TYPE", getDirType());
        contentValues.put("SUB_DIR_NAME", getSubDirName());
        contentValues.put("SUB_DIR_FLAG", getSubDirFlag());
        contentValues.put("DIRECT_NAME", getDirectName());
        contentValues.put("APP_DIR_TAG", getAppDirTag());
        contentValues.put("STATE", getState());
        contentValues.put("APP_DIR_PATH", getAppDirPath());
        // The flags are written as the strings "1" and "0", and SQLite's integer affinity stores
        // them so that getInt reads them back. A null flag, as after the no-arg or id-only
        // constructor, is written as "0", which reads back as false.
        contentValues.put("NOTIFICATION", Boolean.TRUE.equals(getNotification())?"1":"0");
        // Uses the same mapping as the line above. A stored 5 is read as true and then written
        // back as "1", so a load followed by a store keeps the flag's truth but not its exact
        // number.
        contentValues.put("USER_MODIFIED", Boolean.TRUE.equals(getUserModified())?"1":"0");
        return contentValues;
    }
}
