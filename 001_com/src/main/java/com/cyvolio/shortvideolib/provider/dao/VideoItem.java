/*
 * Holds one video file's record and converts it to and from a database row. initFromCursor and
 * convertToContents use the same nine column names, from _id through DURATION, so a loaded item
 * writes back the columns it came from. thumbnail exists beside these fields in memory only:
 * neither method reads or writes it, and no constructor sets it.
 */
package com.cyvolio.shortvideolib.provider.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;

import com.cyvolio.shortvideolib.provider.AbsCursorHelper;

import java.io.Serializable;

public class VideoItem extends AbsCursorHelper implements Serializable{

    private Long id;
    private String gcid;
    private String appName;
    private String packageName;
    private String fileName;
    private String fileAbsolutePath;
    /**
     * These are boxed Longs, so null means "never set". initFromCursor replaces them with values
     * read from the row.
     */
    private Long modifyTime;
    private Long fileSize;
    private Long duration;
    /**
     * This is set only through setThumbnail and never reaches the ContentValues. An item that is
     * stored and then reloaded therefore comes back with no thumbnail.
     */
    private Bitmap thumbnail;

    public VideoItem() {
    }

    public VideoItem(Long id) {
        this.id = id;
    }

    /**
     * Takes every persisted field in the order convertToContents writes them. thumbnail is left
     * null.
     */
    public VideoItem(Long id, String gcid, String appName, String packageName, String fileName, String fileAbsolutePath, Long modifyTime, Long fileSize, Long duration) {
        this.id = id;
        this.gcid = gcid;
        this.appName = appName;
        this.packageName = packageName;
        this.fileName = fileName;
        this.fileAbsolutePath = fileAbsolutePath;
        this.modifyTime = modifyTime;
        this.fileSize = fileSize;
        this.duration = duration;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGcid() {
        return gcid;
    }

    public void setGcid(String gcid) {
        this.gcid = gcid;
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

    public Long getFileSize() {
        return fileSize;
    }

    public void setFileSize(Long fileSize) {
        this.fileSize = fileSize;
    }

    public Long getDuration() {
        return duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }

    /**
     * Reads the current row by column name without moving the cursor, so the caller must position
     * it first. id, modifyTime, fileSize and duration come from getLong and are boxed, so they are
     * non-null after this call. thumbnail keeps whatever it held before, since no column feeds it.
     */
    @Override
    public void initFromCursor(Cursor cursor) {
        setId(cursor.getLong(cursor.getColumnIndex("_id")));
        setGcid(cursor.getString(cursor.getColumnIndex("GCID")));
        setAppName(cursor.getString(cursor.getColumnIndex("APP_NAME")));
        setPackageName(cursor.getString(cursor.getColumnIndex("PACKAGE_NAME")));
        setFileName(cursor.getString(cursor.getColumnIndex("FILE_NAME")));
        setFileAbsolutePath(cursor.getString(cursor.getColumnIndex("FILE_ABSOLUTE_PATH")));
        setModifyTime(cursor.getLong(cursor.getColumnIndex("MODIFY_TIME")));
        setFileSize(cursor.getLong(cursor.getColumnIndex("FILE_SIZE")));
        setDuration(cursor.getLong(cursor.getColumnIndex("DURATION")));
    }

    /**
     * Returns a new ContentValues holding only the nine persisted columns, with thumbnail left
     * out. A null field is put as a null value, so that column is written as NULL on insert or
     * update.
     */
    @Override
    public ContentValues convertToContents() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("_id", getId());
        contentValues.put("GCID", getGcid());
        contentValues.put("APP_NAME", getAppName());
        contentValues.put("PACKAGE_NAME", getPackageName());
        contentValues.put("FILE_NAME", getFileName());
        contentValues.put("FILE_ABSOLUTE_PATH",
                getFileAbsolutePath());
        contentValues.put("MODIFY_TIME", getModifyTime());
        contentValues.put("FILE_SIZE", getFileSize());
        contentValues.put("DURATION", getDuration());
        return contentValues;
    }
}
