/*
 * Holds one VIDEO_LIKE row, a row id and a gcid string. It moves that row between a Cursor and
 * ContentValues under the column names in VideoLikeDao.Properties.
 */
package com.cyvolio.fileexplorer.provider.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.cyvolio.fileexplorer.provider.DbRecord;

import java.io.Serializable;

/**
 * Entity mapped to table "VIDEO_LIKE".
 */
public class VideoLike extends DbRecord implements Serializable {

    private Long id;
    /** Not-null value. */
    private String gcid;

    public VideoLike() {
    }

    public VideoLike(Long id) {
        this.id = id;
    }

    /**
     * gcid must be non-null before insert, since GCID is created NOT NULL.
     */
    public VideoLike(Long id, String gcid) {
        this.id = id;
        this.gcid = gcid;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /** Not-null value. */
    public String getGcid() {
        return gcid;
    }

    public void setGcid(String gcid) {
        this.gcid = gcid;
    }

    @Override
    public void initFromCursor(Cursor cursor) {
        // The cursor must sit on a row and include both _id and GCID; getColumnIndex gives -1 for
        // a missing name.
        setId(cursor.getLong(cursor.getColumnIndex(VideoLikeDao.Properties.id.columnName)));
        setGcid(cursor.getString(cursor.getColumnIndex(VideoLikeDao.Properties.gcid.columnName)));
    }

    @Override
    public ContentValues convertToContents() {
        ContentValues contentValues = new ContentValues();
        contentValues.put(VideoLikeDao.Properties.id.columnName, getId());
        contentValues.put(VideoLikeDao.Properties.gcid.columnName, getGcid());

        return contentValues;
    }
}
