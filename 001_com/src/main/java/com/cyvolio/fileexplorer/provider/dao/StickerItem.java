/*
 * Holds one STICKER_ITEM row: a path, timestamp, file size, optional suffix and group id.
 * initFromCursor fills the fields from the current row of a Cursor, and convertToContents builds
 * the matching ContentValues. Both are keyed by the column names in StickerItemDao.Properties, so
 * a column renamed there is picked up here.
 */
package com.cyvolio.fileexplorer.provider.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.cyvolio.fileexplorer.provider.DbRecord;

import java.io.Serializable;

/**
 * Entity mapped to table "STICKER_ITEM".
 */
public class StickerItem extends DbRecord implements Serializable {

    private Long id;
    /** Not-null value. */
    private String path;
    /** Not-null value. */
    private long timestamp;
    /** Not-null value. */
    private long fileSize;
    /**
     * The only nullable data field: the SUFFIX column has no NOT NULL constraint, unlike PATH,
     * TIMESTAMP, FILE_SIZE and GROUP_ID.
     */
    private String suffix;
    /** Not-null value. */
    private long groupId;

    public StickerItem() {
    }

    public StickerItem(Long id) {
        this.id = id;
    }

    /**
     * Sets every field at once. path should be non-null because the PATH column rejects NULL on
     * insert.
     */
    public StickerItem(Long id, String path, long timestamp, long fileSize, String suffix, long groupId) {
        this.id = id;
        this.path = path;
        this.timestamp = timestamp;
        this.fileSize = fileSize;
        this.suffix = suffix;
        this.groupId = groupId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /** Not-null value. */
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** Not-null value. */
    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /** Not-null value. */
    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    /** Not-null value. */
    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    @Override
    public void initFromCursor(Cursor cursor) {
        // Reads by column name rather than position, so the cursor's column order does not matter,
        // but every named column must be present; getColumnIndex returns -1 for one that is not.
        setId(cursor.getLong(cursor.getColumnIndex(StickerItemDao.Properties.id.columnName)));
        setPath(cursor.getString(cursor.getColumnIndex(StickerItemDao.Properties.path.columnName)));
        setTimestamp(cursor.getLong(cursor.getColumnIndex(StickerItemDao.Properties.timestamp.columnName)));
        setFileSize(cursor.getLong(cursor.getColumnIndex(StickerItemDao.Properties.fileSize.columnName)));
        setSuffix(cursor.getString(cursor.getColumnIndex(StickerItemDao.Properties.suffix.columnName)));
        setGroupId(cursor.getLong(cursor.getColumnIndex(StickerItemDao.Properties.groupId.columnName)));
    }

    @Override
    public ContentValues convertToContents() {
        ContentValues contentValues = new ContentValues();
        // Includes id even when it is null. ContentValues then holds a null entry, and SQLite
        // assigns a new row id when NULL is inserted into an INTEGER PRIMARY KEY column.
        contentValues.put(StickerItemDao.Properties.id.columnName, getId());
        contentValues.put(StickerItemDao.Properties.path.columnName, getPath());
        contentValues.put(StickerItemDao.Properties.timestamp.columnName, getTimestamp());
        contentValues.put(StickerItemDao.Properties.fileSize.columnName, getFileSize());
        contentValues.put(StickerItemDao.Properties.suffix.columnName, getSuffix());
        contentValues.put(StickerItemDao.Properties.groupId.columnName, getGroupId());

        return contentValues;
    }
}
