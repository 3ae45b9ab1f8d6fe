/*
 * Holds one STICKER_GROUP_ITEM row, a group id with a timestamp, and converts it both ways between
 * a Cursor row and ContentValues for the DbRecord base class. Column names come from
 * StickerGroupItemDao.Properties, so the two classes must change together.
 */
package com.cyvolio.fileexplorer.provider.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.cyvolio.fileexplorer.provider.DbRecord;

import java.io.Serializable;

/**
 * Entity mapped to table "STICKER_GROUP_ITEM".
 */
public class StickerGroupItem extends DbRecord implements Serializable {

    /**
     * Nullable because the row id is absent until the database assigns one. groupId and timestamp
     * are primitives since their columns are NOT NULL.
     */
    private Long id;
    /** Not-null value. */
    private long groupId;
    /** Not-null value. */
    private long timestamp;

    public StickerGroupItem() {
    }

    public StickerGroupItem(Long id) {
        this.id = id;
    }

    public StickerGroupItem(Long id, long groupId, long timestamp) {
        this.id = id;
        this.groupId = groupId;
        this.timestamp = timestamp;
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
    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public void initFromCursor(Cursor cursor) {
        // Columns are looked up by name, so each must be in the cursor's projection;
        // getColumnIndex returns -1 for a name that is not.
        setId(cursor.getLong(cursor.getColumnIndex(StickerGroupItemDao.Properties.id.columnName)));
        setGroupId(cursor.getLong(cursor.getColumnIndex(StickerGroupItemDao.Properties.groupId.columnName)));
        setTimestamp(cursor.getLong(cursor.getColumnIndex(StickerGroupItemDao.Properties.timestamp.columnName)));
    }

    @Override
    public ContentValues convertToContents() {
        ContentValues contentValues = new ContentValues();
        // A null id is stored as a null entry, which lets SQLite pick the row id on insert into
        // the INTEGER PRIMARY KEY column.
        contentValues.put(StickerGroupItemDao.Properties.id.columnName, getId());
        contentValues.put(StickerGroupItemDao.Properties.groupId.columnName, getGroupId());
        contentValues.put(StickerGroupItemDao.Properties.timestamp.columnName, getTimestamp());

        return contentValues;
    }
}
