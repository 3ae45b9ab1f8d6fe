/*
 * Holds one VERSION_INFO row: a Long maxOpver and a description string, which VersionInfoDao flags
 * as the primary key. initFromCursor and convertToContents map the two fields to and from rows
 * using the column names in VersionInfoDao.Properties.
 */
package com.cyvolio.fileexplorer.provider.dao.scan;

import android.content.ContentValues;
import android.database.Cursor;

import com.cyvolio.fileexplorer.provider.DbRecord;

import java.io.Serializable;

/**
 * Entity mapped to table VERSION_INFO.
 */
public class VersionInfo extends DbRecord implements Serializable{

    private Long maxOpver;
    private String description;

    public VersionInfo() {
    }

    /**
     * Key-only constructor, since description is the key column; maxOpver stays null.
     */
    public VersionInfo(String description) {
        this.description = description;
    }

    public VersionInfo(Long maxOpver, String description) {
        this.maxOpver = maxOpver;
        this.description = description;
    }

    public Long getMaxOpver() {
        return maxOpver;
    }

    public void setMaxOpver(Long maxOpver) {
        this.maxOpver = maxOpver;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * The cursor must sit on a row with both columns. maxOpver is read with getLong, so the field
     * is never null after this call.
     */
    @Override
    public void initFromCursor(Cursor cursor) {
        this.setMaxOpver(cursor.getLong(cursor.getColumnIndex(VersionInfoDao.Properties.maxOpverProperty.columnName)));
        this.setDescription(cursor.getString(cursor.getColumnIndex(VersionInfoDao.Properties.descriptionProperty.columnName)));
    }

    @Override
    public ContentValues convertToContents() {
        ContentValues values = new ContentValues();
        // A null maxOpver is put as a null value, and the description key column is always
        // included.
        values.put(VersionInfoDao.Properties.maxOpverProperty.columnName, this.getMaxOpver());
        values.put(VersionInfoDao.Properties.descriptionProperty.columnName, this.getDescription());

        return values;
    }
}
