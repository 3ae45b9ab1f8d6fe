/*
 * Binds the FILE_ITEM table to the generic provider logic, with fileitem as its path and fileitem
 * MIME types. The database comes from DaoSessionOpener's session, and a row URI fileitem/N matches
 * the id property column.
 */
package com.cyvolio.fileexplorer.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.cyvolio.fileexplorer.provider.dao.DaoSession;
import com.cyvolio.fileexplorer.provider.dao.DaoSessionOpener;
import com.cyvolio.fileexplorer.provider.dao.FileItemDao;

public class FileItemSubProvider extends AbsCommonProvider {

    public FileItemSubProvider(Context context) {
        super(context);
    }

    private DaoSession daoSession;

    @Override
    public final String getIdColumn() {
        return FileItemDao.Properties.id.columnName;
    }

    @Override
    protected final SQLiteDatabase getDatabase() {
        if (daoSession == null) {
            daoSession = DaoSessionOpener.open(context);
        }
        return daoSession.database;
    }

    @Override
    public final String getDirMimeType() {
        return "vnd.android.cursor.dir/fileitem";
    }

    @Override
    public final String getItemMimeType() {
        return "vnd.android.cursor.item/fileitem";
    }

    @Override
    public final String getTableName() {
        return "FILE_ITEM";
    }

    @Override
    public final String getPath() {
        return "fileitem";
    }
}
