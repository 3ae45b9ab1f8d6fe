/*
 * Binds the VIDEO_LIKE table to the generic provider logic, with videolike as its path and
 * videolike MIME types. The database comes from DaoSessionOpener's session, and a row URI
 * videolike/N selects the row whose id property column equals N.
 */
package com.cyvolio.fileexplorer.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.cyvolio.fileexplorer.provider.dao.DaoSession;
import com.cyvolio.fileexplorer.provider.dao.DaoSessionOpener;
import com.cyvolio.fileexplorer.provider.dao.VideoLikeDao;

public class VideoLikeSubProvider extends AbsCommonProvider {

    public VideoLikeSubProvider(Context context) {
        super(context);
    }

    private DaoSession daoSession;

    @Override
    public final String getIdColumn() {
        return VideoLikeDao.Properties.id.columnName;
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
        return "vnd.android.cursor.dir/videolike";
    }

    @Override
    public final String getItemMimeType() {
        return "vnd.android.cursor.item/videolike";
    }

    @Override
    public final String getTableName() {
        return "VIDEO_LIKE";
    }

    @Override
    public final String getPath() {
        return "videolike";
    }
}
