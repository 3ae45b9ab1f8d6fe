/*
 * Binds the FILE_GROUP table to the generic provider logic, with filegroup as its path and
 * filegroup MIME types. The database comes from DaoSessionOpener's session, and a row URI
 * filegroup/N selects the row whose id property column equals N.
 */
package com.cyvolio.fileexplorer.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.cyvolio.fileexplorer.provider.dao.DaoSession;
import com.cyvolio.fileexplorer.provider.dao.DaoSessionOpener;
import com.cyvolio.fileexplorer.provider.dao.FileGroupDao;

public class FileGroupSubProvider extends AbsCommonProvider {

    public FileGroupSubProvider(Context context) {
        super(context);
    }

    private DaoSession daoSession;

    @Override
    public final String getIdColumn() {
        return FileGroupDao.Properties.id.columnName;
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
        return "vnd.android.cursor.dir/filegroup";
    }

    @Override
    public final String getItemMimeType() {
        return "vnd.android.cursor.item/filegroup";
    }

    @Override
    public final String getTableName() {
        return "FILE_GROUP";
    }

    @Override
    public final String getPath() {
        return "filegroup";
    }
}
