/*
 * Maps one CONTENT_TAG row to a Long key, a tag name and a file count. initFromCursor reads a row
 * into the fields and convertToContents builds ContentValues from them; both take column names
 * from ContentTagDao.Properties, so a change there affects both directions at once.
 */
package com.cyvolio.fileexplorer.provider.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.cyvolio.fileexplorer.provider.DbRecord;

import java.io.Serializable;

public class ContentTag extends DbRecord implements Serializable {

    private Long id;
    private String tagName;
    /**
     * Primitive, matching the NOT NULL FILE_COUNT column; a new instance starts at 0.
     */
    private int fileCount;

    public ContentTag() {
    }

    public ContentTag(Long id) {
        this.id = id;
    }

    public ContentTag(Long id, String tagName, int fileCount) {
        this.id = id;
        this.tagName = tagName;
        this.fileCount = fileCount;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public int getFileCount() {
        return fileCount;
    }

    public void setFileCount(int fileCount) {
        this.fileCount = fileCount;
    }

    @Override
    public void initFromCursor(Cursor cursor) {
        // The cursor must sit on a row with all three columns, since getColumnIndex gives -1 for
        // an absent one and reading index -1 fails.
        this.setId(cursor.getLong(cursor.getColumnIndex(ContentTagDao.Properties.id.columnName)));
        this.setTagName(cursor.getString(cursor.getColumnIndex(ContentTagDao.Properties.tagName.columnName)));
        this.setFileCount(cursor.getInt(cursor.getColumnIndex(ContentTagDao.Properties.fileCount.columnName)));
    }

    @Override
    public ContentValues convertToContents() {
        ContentValues values = new ContentValues();
        // A null id is put as NULL, so on insert SQLite assigns the next key of the AUTOINCREMENT
        // _id column.
        values.put(ContentTagDao.Properties.id.columnName, this.getId());
        values.put(ContentTagDao.Properties.tagName.columnName, this.getTagName());
        values.put(ContentTagDao.Properties.fileCount.columnName, this.getFileCount());
        return values;
    }
}
