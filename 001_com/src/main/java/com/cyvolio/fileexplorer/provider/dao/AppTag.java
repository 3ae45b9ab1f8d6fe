package com.cyvolio.fileexplorer.provider.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.cyvolio.fileexplorer.provider.DbRecord;

import java.io.Serializable;

/**
 * Entity mapped to table "APP_TAG": an app whose files are shown under a tag of its name.
 */
public class AppTag extends DbRecord implements Serializable {

    private Long id;
    private String packageName;
    private String appName;

    public AppTag() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    @Override
    public void initFromCursor(Cursor cursor) {
        setId(cursor.getLong(cursor.getColumnIndex(AppTagDao.Properties.id.columnName)));
        setPackageName(cursor.getString(cursor.getColumnIndex(AppTagDao.Properties.packageName.columnName)));
        setAppName(cursor.getString(cursor.getColumnIndex(AppTagDao.Properties.appName.columnName)));
    }

    @Override
    public ContentValues convertToContents() {
        ContentValues values = new ContentValues();
        values.put(AppTagDao.Properties.id.columnName, getId());
        values.put(AppTagDao.Properties.packageName.columnName, getPackageName());
        values.put(AppTagDao.Properties.appName.columnName, getAppName());
        return values;
    }
}
