/*
 * Carries one FILE_GROUP row: a group's name, path, summary and file type, three tag slots, app
 * name, package name, icon and id, and several other Long values. It converts in both directions
 * between a cursor row and ContentValues using the column names from FileGroupDao.Properties, so
 * those names are the only link between this object and the schema. Every field is a boxed number
 * or a String and may be null in memory, matching the nullable columns, but reading from a cursor
 * never yields null for the number fields.
 */
package com.cyvolio.fileexplorer.provider.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.cyvolio.fileexplorer.provider.DbRecord;

import java.io.Serializable;

public class FileGroup extends DbRecord implements Serializable {

    /**
     * Null until the row is inserted; convertToContents then writes NULL for it so SQLite picks
     * the key.
     */
    private Long id;
    private String groupName;
    private Long groupCreateTime;
    private Long groupStartTime;
    private Long groupEndTime;
    private String groupPath;
    /**
     * Boxed so an unset type can stay null in memory and be written as NULL to GROUP_FILE_TYPE.
     */
    private Integer groupFileType;
    private String groupSummary;
    private Long dirId;
    private String appName;
    private String packageName;
    /**
     * Three fixed tag slots, each its own column; a fourth tag would need a new field, a new
     * Property and column, and a line in both conversion methods.
     */
    private String groupTag1;
    private String groupTag2;
    private String groupTag3;
    private String appIcon;
    private Long appId;
    private Long summaryTime;

    public FileGroup() {
    }

    /**
     * Only the key is set; every other field stays null.
     */
    public FileGroup(Long id) {
        this.id = id;
    }

    /**
     * Parameters follow the Property ordinals 0 to 16 in FileGroupDao, which are also the column
     * order of FILE_GROUP.
     */
    public FileGroup(Long id, String groupName, Long groupCreateTime, Long groupStartTime, Long groupEndTime, String groupPath, Integer groupFileType, String groupSummary, Long dirId, String appName, String packageName, String groupTag1, String groupTag2, String groupTag3, String appIcon, Long appId, Long summaryTime) {
        this.id = id;
        this.groupName = groupName;
        this.groupCreateTime = groupCreateTime;
        this.groupStartTime = groupStartTime;
        this.groupEndTime = groupEndTime;
        this.groupPath = groupPath;
        this.groupFileType = groupFileType;
        this.groupSummary = groupSummary;
        this.dirId = dirId;
        this.appName = appName;
        this.packageName = packageName;
        this.groupTag1 = groupTag1;
        this.groupTag2 = groupTag2;
        this.groupTag3 = groupTag3;
        this.appIcon = appIcon;
        this.appId = appId;
        this.summaryTime = summaryTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public Long getGroupCreateTime() {
        return groupCreateTime;
    }

    public void setGroupCreateTime(Long groupCreateTime) {
        this.groupCreateTime = groupCreateTime;
    }

    public Long getGroupStartTime() {
        return groupStartTime;
    }

    public void setGroupStartTime(Long groupStartTime) {
        this.groupStartTime = groupStartTime;
    }

    public Long getGroupEndTime() {
        return groupEndTime;
    }

    public void setGroupEndTime(Long groupEndTime) {
        this.groupEndTime = groupEndTime;
    }

    public String getGroupPath() {
        return groupPath;
    }

    public void setGroupPath(String groupPath) {
        this.groupPath = groupPath;
    }

    public Integer getGroupFileType() {
        return groupFileType;
    }

    public void setGroupFileType(Integer groupFileType) {
        this.groupFileType = groupFileType;
    }

    public String getGroupSummary() {
        return groupSummary;
    }

    public void setGroupSummary(String groupSummary) {
        this.groupSummary = groupSummary;
    }

    public Long getDirId() {
        return dirId;
    }

    public void setDirId(Long dirId) {
        this.dirId = dirId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getGroupTag1() {
        return groupTag1;
    }

    public void setGroupTag1(String groupTag1) {
        this.groupTag1 = groupTag1;
    }

    public String getGroupTag2() {
        return groupTag2;
    }

    public void setGroupTag2(String groupTag2) {
        this.groupTag2 = groupTag2;
    }

    public String getGroupTag3() {
        return groupTag3;
    }

    public void setGroupTag3(String groupTag3) {
        this.groupTag3 = groupTag3;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public Long getAppId() {
        return appId;
    }

    public void setAppId(Long appId) {
        this.appId = appId;
    }

    public Long getSummaryTime() {
        return summaryTime;
    }

    public void setSummaryTime(Long summaryTime) {
        this.summaryTime = summaryTime;
    }

    @Override
    public void initFromCursor(Cursor cursor) {
        // With the platform SQLite cursor, getLong and getInt return 0 for a NULL column, so the
        // Long and Integer fields come back as 0, never null; for example a group saved with dirId
        // null reads back with dirId 0.
        this.setId(cursor.getLong(cursor.getColumnIndex(FileGroupDao.Properties.id.columnName)));
        this.setGroupName(cursor.getString(cursor.getColumnIndex(FileGroupDao.Properties.groupName.columnName)));
        this.setGroupCreateTime(cursor.getLong(cursor.getColumnIndex(FileGroupDao.Properties.groupCreateTime.columnName)));
        this.setGroupStartTime(cursor.getLong(cursor.getColumnIndex(FileGroupDao.Properties.groupStartTime.columnName)));
        this.setGroupEndTime(cursor.getLong(cursor.getColumnIndex(FileGroupDao.Properties.groupEndTime.columnName)));
        // getString, unlike the number reads, returns null for a NULL column, so String fields
        // keep their null.
        this.setGroupPath(cursor.getString(cursor.getColumnIndex(FileGroupDao.Properties.groupPath.columnName)));
        this.setGroupFileType(cursor.getInt(cursor.getColumnIndex(FileGroupDao.Properties.groupFileType.columnName)));
        this.setGroupSummary(cursor.getString(cursor.getColumnIndex(FileGroupDao.Properties.groupSummary.columnName)));
        this.setDirId(cursor.getLong(cursor.getColumnIndex(FileGroupDao.Properties.dirId.columnName)));
        this.setAppName(cursor.getString(cursor.getColumnIndex(FileGroupDao.Properties.appName.columnName)));
        this.setPackageName(cursor.getString(cursor.getColumnIndex(FileGroupDao.Properties.packageName.columnName)));
        this.setGroupTag1(cursor.getString(cursor.getColumnIndex(FileGroupDao.Properties.groupTag1.columnName)));
        this.setGroupTag2(cursor.getString(cursor.getColumnIndex(FileGroupDao.Properties.groupTag2.columnName)));
        this.setGroupTag3(cursor.getString(cursor.getColumnIndex(FileGroupDao.Properties.groupTag3.columnName)));
        this.setAppIcon(cursor.getString(cursor.getColumnIndex(FileGroupDao.Properties.appIcon.columnName)));
        this.setAppId(cursor.getLong(cursor.getColumnIndex(FileGroupDao.Properties.appId.columnName)));
        this.setSummaryTime(cursor.getLong(cursor.getColumnIndex(FileGroupDao.Properties.summaryTime.columnName)));
    }

    @Override
    public ContentValues convertToContents() {
        ContentValues values = new ContentValues();
        // When id is null the insert leaves the key to SQLite; when set, an insert fails if a row
        // with that key already exists.
        values.put(FileGroupDao.Properties.id.columnName, this.getId());
        values.put(FileGroupDao.Properties.groupName.columnName, this.getGroupName());
        values.put(FileGroupDao.Properties.groupCreateTime.columnName, this.getGroupCreateTime());
        values.put(FileGroupDao.Properties.groupStartTime.columnName, this.getGroupStartTime());
        values.put(FileGroupDao.Properties.groupEndTime.columnName, this.getGroupEndTime());
        values.put(FileGroupDao.Properties.groupPath.columnName, this.getGroupPath());
        values.put(FileGroupDao.Properties.groupFileType.columnName, this.getGroupFileType());
        values.put(FileGroupDao.Properties.groupSummary.columnName, this.getGroupSummary());
        values.put(FileGroupDao.Properties.dirId.columnName, this.getDirId());
        values.put(FileGroupDao.Properties.appName.columnName, this.getAppName());
        values.put(FileGroupDao.Properties.packageName.columnName, this.getPackageName());
        values.put(FileGroupDao.Properties.groupTag1.columnName, this.getGroupTag1());
        values.put(FileGroupDao.Properties.groupTag2.columnName, this.getGroupTag2());
        values.put(FileGroupDao.Properties.groupTag3.columnName, this.getGroupTag3());
        values.put(FileGroupDao.Properties.appIcon.columnName, this.getAppIcon());
        values.put(FileGroupDao.Properties.appId.columnName, this.getAppId());
        values.put(FileGroupDao.Properties.summaryTime.columnName, this.getSummaryTime());
        return values;
    }
}
