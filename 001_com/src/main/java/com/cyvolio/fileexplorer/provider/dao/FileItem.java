/*
 * Carries one file's row: id and fileId, an MD5 string, name, absolute path and parent directory,
 * size and modify time, an Integer and a String category value, OCR coordinate and status, a group
 * id and name, an app name and three tag slots. As a DbRecord it converts between a cursor row and
 * ContentValues through the column names in FileItemDao.Properties. As a PathProvider it hands out
 * its absolute path, so code working with PathProvider can take a FileItem directly. Every field
 * is a boxed number or a String and may be null in memory, though cursor reads turn NULL number
 * columns into 0.
 */
package com.cyvolio.fileexplorer.provider.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.cyvolio.fileexplorer.controller.PathProvider;
import com.cyvolio.fileexplorer.provider.DbRecord;

import java.io.Serializable;

public class FileItem extends DbRecord implements PathProvider, Serializable {

    /**
     * Distinct from fileId: each is its own field and is read and written under its own Property.
     */
    private Long id;
    private Long fileId;
    /**
     * Only stored and copied; nothing here computes or checks it against the file.
     */
    private String fileMd5;
    private String fileName;
    /**
     * getPath returns this value, so it is the path every PathProvider user of this object sees.
     */
    private String fileAbsolutePath;
    private Long modifyTime;
    private String parentDir;
    private String creator;
    /**
     * An Integer code, while subFileCategoryType is a String, so the two are read with getInt and
     * getString respectively.
     */
    private Integer fileCategoryType;
    private String fileSummary;
    private String ocrCoordinate;
    private Integer ocrStatus;
    private Long groupId;
    /**
     * Held beside groupId as its own column; the conversion methods copy it as is and never look
     * it up, so nothing here keeps it in step with the group's own name.
     */
    private String groupName;
    private String appName;
    private String subFileCategoryType;
    private Long fileSize;
    /**
     * Three fixed tag slots; adding a fourth means a new field, a new Property and a line in each
     * conversion method.
     */
    private String fileTag1;
    private String fileTag2;
    private String fileTag3;

    /**
     * Empty instance for filling through setters or initFromCursor.
     */
    public FileItem() {
    }

    public FileItem(Long id) {
        this.id = id;
    }

    /**
     * Parameters follow the field declaration order, from id through fileTag3.
     */
    public FileItem(Long id, Long fileId, String fileMd5, String fileName, String fileAbsolutePath, Long modifyTime, String parentDir, String creator, Integer fileCategoryType, String fileSummary, String ocrCoordinate, Integer ocrStatus, Long groupId, String groupName, String appName, String subFileCategoryType, Long fileSize, String fileTag1, String fileTag2, String fileTag3) {
        this.id = id;
        this.fileId = fileId;
        this.fileMd5 = fileMd5;
        this.fileName = fileName;
        this.fileAbsolutePath = fileAbsolutePath;
        this.modifyTime = modifyTime;
        this.parentDir = parentDir;
        this.creator = creator;
        this.fileCategoryType = fileCategoryType;
        this.fileSummary = fileSummary;
        this.ocrCoordinate = ocrCoordinate;
        this.ocrStatus = ocrStatus;
        this.groupId = groupId;
        this.groupName = groupName;
        this.appName = appName;
        this.subFileCategoryType = subFileCategoryType;
        this.fileSize = fileSize;
        this.fileTag1 = fileTag1;
        this.fileTag2 = fileTag2;
        this.fileTag3 = fileTag3;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getFileId() {
        return fileId;
    }

    public void setFileId(Long fileId) {
        this.fileId = fileId;
    }

    public String getFileMd5() {
        return fileMd5;
    }

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileAbsolutePath() {
        return fileAbsolutePath;
    }

    public void setFileAbsolutePath(String fileAbsolutePath) {
        this.fileAbsolutePath = fileAbsolutePath;
    }

    public Long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(Long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getParentDir() {
        return parentDir;
    }

    public void setParentDir(String parentDir) {
        this.parentDir = parentDir;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public Integer getFileCategoryType() {
        return fileCategoryType;
    }

    public void setFileCategoryType(Integer fileCategoryType) {
        this.fileCategoryType = fileCategoryType;
    }

    public String getFileSummary() {
        return fileSummary;
    }

    public void setFileSummary(String fileSummary) {
        this.fileSummary = fileSummary;
    }

    public String getOcrCoordinate() {
        return ocrCoordinate;
    }

    public void setOcrCoordinate(String ocrCoordinate) {
        this.ocrCoordinate = ocrCoordinate;
    }

    public Integer getOcrStatus() {
        return ocrStatus;
    }

    public void setOcrStatus(Integer ocrStatus) {
        this.ocrStatus = ocrStatus;
    }

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getSubFileCategoryType() {
        return subFileCategoryType;
    }

    public void setSubFileCategoryType(String subFileCategoryType) {
        this.subFileCategoryType = subFileCategoryType;
    }

    public Long getFileSize() {
        return fileSize;
    }

    public void setFileSize(Long fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileTag1() {
        return fileTag1;
    }

    public void setFileTag1(String fileTag1) {
        this.fileTag1 = fileTag1;
    }

    public String getFileTag2() {
        return fileTag2;
    }

    public void setFileTag2(String fileTag2) {
        this.fileTag2 = fileTag2;
    }

    public String getFileTag3() {
        return fileTag3;
    }

    public void setFileTag3(String fileTag3) {
        this.fileTag3 = fileTag3;
    }

    @Override
    public void initFromCursor(Cursor cursor) {
        this.setId(cursor.getLong(cursor.getColumnIndex(FileItemDao.Properties.id.columnName)));
        this.setFileId(cursor.getLong(cursor.getColumnIndex(FileItemDao.Properties.fileId.columnName)));
        this.setFileMd5(cursor.getString(cursor.getColumnIndex(FileItemDao.Properties.fileMd5.columnName)));
        this.setFileName(cursor.getString(cursor.getColumnIndex(FileItemDao.Properties.fileName.columnName)));
        this.setFileAbsolutePath(cursor.getString(cursor.getColumnIndex(FileItemDao.Properties.fileAbsolutePath.columnName)));
        // Like the other Long and Integer fields, modifyTime comes back as 0 rather than null when
        // its column is NULL; for example a file stored with fileSize null reads back with
        // fileSize 0.
        this.setModifyTime(cursor.getLong(cursor.getColumnIndex(FileItemDao.Properties.modifyTime.columnName)));
        this.setParentDir(cursor.getString(cursor.getColumnIndex(FileItemDao.Properties.parentDir.columnName)));
        this.setCreator(cursor.getString(cursor.getColumnIndex(FileItemDao.Properties.creator.columnName)));
        this.setFileCategoryType(cursor.getInt(cursor.getColumnIndex(FileItemDao.Properties.fileCategoryType.columnName)));
        this.setFileSummary(cursor.getString(cursor.getColumnIndex(FileItemDao.Properties.fileSummary.columnName)));
        this.setOcrCoordinate(cursor.getString(cursor.getColumnIndex(FileItemDao.Properties.ocrCoordinate.columnName)));
        this.setOcrStatus(cursor.getInt(cursor.getColumnIndex(FileItemDao.Properties.ocrStatus.columnName)));
        this.setGroupId(cursor.getLong(cursor.getColumnIndex(FileItemDao.Properties.groupId.columnName)));
        this.setGroupName(cursor.getString(cursor.getColumnIndex(FileItemDao.Properties.groupName.columnName)));
        this.setAppName(cursor.getString(cursor.getColumnIndex(FileItemDao.Properties.appName.columnName)));
        this.setSubFileCategoryType(cursor.getString(cursor.getColumnIndex(FileItemDao.Properties.subFileCategoryType.columnName)));
        this.setFileSize(cursor.getLong(cursor.getColumnIndex(FileItemDao.Properties.fileSize.columnName)));
        // getString keeps NULL as null, so unused tag slots stay null after reading.
        this.setFileTag1(cursor.getString(cursor.getColumnIndex(FileItemDao.Properties.fileTag1.columnName)));
        this.setFileTag2(cursor.getString(cursor.getColumnIndex(FileItemDao.Properties.fileTag2.columnName)));
        this.setFileTag3(cursor.getString(cursor.getColumnIndex(FileItemDao.Properties.fileTag3.columnName)));
    }

    @Override
    public ContentValues convertToContents() {
        ContentValues values = new ContentValues();
        // A null id is put as NULL rather than left out of the values.
        values.put(FileItemDao.Properties.id.columnName, this.getId());
        values.put(FileItemDao.Properties.fileId.columnName, this.getFileId());
        values.put(FileItemDao.Properties.fileMd5.columnName, this.getFileMd5());
        values.put(FileItemDao.Properties.fileName.columnName, this.getFileName());
        values.put(FileItemDao.Properties.fileAbsolutePath.columnName, this.getFileAbsolutePath());
        values.put(FileItemDao.Properties.modifyTime.columnName, this.getModifyTime());
        values.put(FileItemDao.Properties.parentDir.columnName, this.getParentDir());
        values.put(FileItemDao.Properties.creator.columnName, this.getCreator());
        values.put(FileItemDao.Properties.fileCategoryType.columnName, this.getFileCategoryType());
        values.put(FileItemDao.Properties.fileSummary.columnName, this.getFileSummary());
        values.put(FileItemDao.Properties.ocrCoordinate.columnName, this.getOcrCoordinate());
        values.put(FileItemDao.Properties.ocrStatus.columnName, this.getOcrStatus());
        values.put(FileItemDao.Properties.groupId.columnName, this.getGroupId());
        values.put(FileItemDao.Properties.groupName.columnName, this.getGroupName());
        values.put(FileItemDao.Properties.appName.columnName, this.getAppName());
        values.put(FileItemDao.Properties.subFileCategoryType.columnName, this.getSubFileCategoryType());
        values.put(FileItemDao.Properties.fileSize.columnName, this.getFileSize());
        values.put(FileItemDao.Properties.fileTag1.columnName, this.getFileTag1());
        values.put(FileItemDao.Properties.fileTag2.columnName, this.getFileTag2());
        values.put(FileItemDao.Properties.fileTag3.columnName, this.getFileTag3());
        return values;
    }

    @Override
    public String getPath() {
        return this.getFileAbsolutePath();
    }

}
