/*
 * Holds one STICKER_LIKE row, a group id paired with an int count. It copies that row between a
 * Cursor and ContentValues using the column names from StickerLikeDao.Properties.
 */
package com.cyvolio.fileexplorer.provider.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.cyvolio.fileexplorer.provider.DbRecord;

import java.io.Serializable;

/**
 * Entity mapped to table "STICKER_LIKE".
 */
public class StickerLike extends DbRecord implements Serializable {

    /**
     * id is the only nullable field. groupId and count map to NOT NULL columns and default to 0
     * when the object is built with the no-argument or id-only constructor.
     */
    private Long id;
    /** Not-null value. */
    private long groupId;
    /** Not-null value. */
    private int count;

    public StickerLike() {
    }

    public StickerLike(Long id) {
        this.id = id;
    }

    public StickerLike(Long id, long groupId, int count) {
        this.id = id;
        this.groupId = groupId;
        this.count = count;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /** Not-null value. */
    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    /** Not-null value. */
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public void initFromCursor(Cursor cursor) {
        // Reads by name, so each column must be in the projection; getColumnIndex returns -1
        // otherwise.
        setId(cursor.getLong(cursor.getColumnIndex(StickerLikeDao.Properties.id.columnName)));
        setGroupId(cursor.getLong(cursor.getColumnIndex(StickerLikeDao.Properties.groupId.columnName)));
        setCount(cursor.getInt(cursor.getColumnIndex(StickerLikeDao.Properties.count.columnName)));
    }

    @Override
    public ContentValues convertToContents() {
        ContentValues contentValues = new ContentValues();
        // A null id becomes a null entry, letting SQLite assign the row id on insert.
        contentValues.put(StickerLikeDao.Properties.id.columnName, getId());
        contentValues.put(StickerLikeDao.Properties.groupId.columnName, getGroupId());
        contentValues.put(StickerLikeDao.Properties.count.columnName, getCount());

        return contentValues;
    }
}
