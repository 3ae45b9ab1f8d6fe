/*
 * Holds one upload record in boxed fields and converts it to and from a database row.
 * initFromCursor fills every field from the cursor's current row by column name. convertToContents
 * writes the same ten fields back under the same names, so a row that is read and written again
 * keeps all its columns. Both methods override AbsCursorHelper; the getters and setters only pass
 * values through.
 */
package com.cyvolio.shortvideolib.provider.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.cyvolio.shortvideolib.provider.AbsCursorHelper;

import java.io.Serializable;

public class UploadItem extends AbsCursorHelper implements Serializable{

    /**
     * Goes to and from the _id column. It stays null until it is set, passed to a constructor, or
     * loaded from a cursor.
     */
    private Long id;
    private String gcid;
    private String token;
    private String fileAbsolutePath;
    private String fileSummary;
    private String title;
    private String topic;
    /**
     * These three are boxed so that an unset value stays null rather than zero. convertToContents
     * then writes null for that column instead of a made-up 0.
     */
    private Long uploadTime;
    private Integer uploadProgress;
    private Integer uploadState;

    /**
     * Leaves every field null. Calling convertToContents on such an object puts null under all ten
     * keys.
     */
    public UploadItem() {
    }

    public UploadItem(Long id) {
        this.id = id;
    }

    /**
     * Takes the fields in the same order that convertToContents writes their columns, with id
     * first and uploadState last.
     */
    public UploadItem(Long id, String gcid, String token, String fileAbsolutePath, String fileSummary, String title, String topic, Long uploadTime, Integer uploadProgress, Integer uploadState) {
        this.id = id;
        this.gcid = gcid;
        this.token = token;
        this.fileAbsolutePath = fileAbsolutePath;
        this.fileSummary = fileSummary;
        this.title = title;
        this.topic = topic;
        this.uploadTime = uploadTime;
        this.uploadProgress = uploadProgress;
        this.uploadState = uploadState;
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

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getFileAbsolutePath() {
        return fileAbsolutePath;
    }

    public void setFileAbsolutePath(String fileAbsolutePath) {
        this.fileAbsolutePath = fileAbsolutePath;
    }

    public String getFileSummary() {
        return fileSummary;
    }

    public void setFileSummary(String fileSummary) {
        this.fileSummary = fileSummary;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public Long getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(Long uploadTime) {
        this.uploadTime = uploadTime;
    }

    public Integer getUploadProgress() {
        return uploadProgress;
    }

    public void setUploadProgress(Integer uploadProgress) {
        this.uploadProgress = uploadProgress;
    }

    public Integer getUploadState() {
        return uploadState;
    }

    public void setUploadState(Integer uploadState) {
        this.uploadState = uploadState;
    }

    /**
     * The cursor must already be moved to a row, because this method never moves it. Columns are
     * found by name, so their order in the query does not matter, but each of the ten names must
     * be in the projection for getColumnIndex to find it. The numeric getters return primitives
     * that are then boxed, so after this call id, uploadTime, uploadProgress and uploadState are
     * never null. The string fields are left null wherever the column is NULL.
     */
    @Override
    public void initFromCursor(Cursor cursor) {
        setId(cursor.getLong(cursor.getColumnIndex("_id")));
        setGcid(cursor.getString(cursor.getColumnIndex("GCID")));
        setToken(cursor.getString(cursor.getColumnIndex("TOKEN")));
        setFileAbsolutePath(cursor.getString(cursor.getColumnIndex("FILE_ABSOLUTE_PATH")));
        setFileSummary(cursor.getString(cursor.getColumnIndex("FILE_SUMMARY")));
        setTitle(cursor.getString(cursor.getColumnIndex("TITLE")));
        setTopic(cursor.getString(cursor.getColumnIndex("TOPIC")));
        setUploadTime(cursor.getLong(cursor.getColumnIndex("UPLOAD_TIME")));
        setUploadProgress(cursor.getInt(cursor.getColumnIndex("UPLOAD_PROGRESS")));
        setUploadState(cursor.getInt(cursor.getColumnIndex("UPLOAD_STATE")));
    }

    /**
     * Builds a new ContentValues on each call, with the same ten keys that initFromCursor reads,
     * including _id. A null field is put as a null value, so an insert or update with this object
     * writes NULL to that column.
     */
    @Override
    public ContentValues convertToContents() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("_id",getId());
        contentValues.put("GCID",getGcid());
        contentValues.put("TOKEN", getToken());
        contentValues.put("FILE_ABSOLUTE_PATH", getFileAbsolutePath());
        contentValues.put("FILE_SUMMARY", getFileSummary());
        contentValues.put("TITLE", getTitle());
        contentValues.put("TOPIC", getTopic());
        contentValues.put("UPLOAD_TIME", getUploadTime());
        contentValues.put("UPLOAD_PROGRESS", getUploadProgress());
        contentValues.put("UPLOAD_STATE", getUploadState());
        return contentValues;
    }

}
