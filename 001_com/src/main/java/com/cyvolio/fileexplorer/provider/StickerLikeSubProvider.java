/*
 * Binds the STICKER_LIKE table to the generic provider logic, with stickerlike as its path and
 * stickerlike MIME types. The database comes from DaoSessionOpener's session, and a row URI
 * stickerlike/N selects the row whose id property column equals N.
 */
package com.cyvolio.fileexplorer.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.cyvolio.fileexplorer.provider.dao.DaoSession;
import com.cyvolio.fileexplorer.provider.dao.DaoSessionOpener;
import com.cyvolio.fileexplorer.provider.dao.StickerLikeDao;

public class StickerLikeSubProvider extends AbsCommonProvider {

    public StickerLikeSubProvider(Context context) {
        super(context);
    }

    private DaoSession daoSession;

    @Override
    public final String getIdColumn() {
        return StickerLikeDao.Properties.id.columnName;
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
        return "vnd.android.cursor.dir/stickerlike";
    }

    @Override
    public final String getItemMimeType() {
        return "vnd.android.cursor.item/stickerlike";
    }

    @Override
    public final String getTableName() {
        return "STICKER_LIKE";
    }

    @Override
    public final String getPath() {
        return "stickerlike";
    }
}
