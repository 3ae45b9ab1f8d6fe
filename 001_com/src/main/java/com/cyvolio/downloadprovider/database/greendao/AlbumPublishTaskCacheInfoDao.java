/*
 * Maps album publish task cache entries to rows of the ALBUM_PUBLISH_TASK SQLite table for
 * greenDAO. createTable and dropTable manage the schema. The two bindValues overloads copy an
 * entity's fields into the nine statement parameters, and the readEntity methods copy a cursor row
 * back into an entity. Column positions tie these together: Properties ordinals, CREATE TABLE
 * order, bind indexes minus one and cursor offsets all follow the same order, so a new column has
 * to go in the same place in each. The database assigns the long id on insert, and
 * updateKeyAfterInsert writes it back into the entity.
 */
package com.cyvolio.downloadprovider.database.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyvolio.downloadprovider.contentpublish.album.model.AlbumPublishTaskCacheInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "ALBUM_PUBLISH_TASK".
*/
public class AlbumPublishTaskCacheInfoDao extends AbstractDao<AlbumPublishTaskCacheInfo, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "ALBUM_PUBLISH_TASK";

    /**
     * Properties of entity AlbumPublishTaskCacheInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is flagged as the primary key, and its Java type is the boxed Long so that an
         * entity not yet inserted can hold a null id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * local_id carries a unique index, so a query on this property finds at most one row.
         */
        public final static Property LocalId = new Property(1, long.class, "localId", false, "local_id");
        public final static Property ServerId = new Property(2, int.class, "serverId", false, "server_id");
        public final static Property CreatedTimestamp = new Property(3, long.class, "createdTimestamp", false, "created_timestamp");
        public final static Property UserId = new Property(4, long.class, "userId", false, "user_id");
        public final static Property Status = new Property(5, int.class, "status", false, "status");
        public final static Property AlbumDesc = new Property(6, String.class, "albumDesc", false, "album_desc");
        public final static Property ImageFilePaths = new Property(7, String.class, "imageFilePaths", false, "image_file_paths");
        public final static Property Origin = new Property(8, String.class, "origin", false, "origin");
    }


    public AlbumPublishTaskCacheInfoDao(DaoConfig config) {
        super(config);
    }
    
    public AlbumPublishTaskCacheInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix also goes into the CREATE UNIQUE INDEX statement, so with ifNotExists
        // true a repeat call on an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id is INTEGER PRIMARY KEY AUTOINCREMENT, SQLite picks the id when it is left
        // unbound, and the unique index below makes inserting a second row with the same localId
        // fail.
        db.execSQL("CREATE TABLE " + constraint + "\"ALBUM_PUBLISH_TASK\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"local_id\" INTEGER NOT NULL ," + // 1: localId
                "\"server_id\" INTEGER NOT NULL ," + // 2: serverId
                "\"created_timestamp\" INTEGER NOT NULL ," + // 3: createdTimestamp
                "\"user_id\" INTEGER NOT NULL ," + // 4: userId
                "\"status\" INTEGER NOT NULL ," + // 5: status
                "\"album_desc\" TEXT," + // 6: albumDesc
                "\"image_file_paths\" TEXT," + // 7: imageFilePaths
                "\"origin\" TEXT);"); // 8: origin
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_ALBUM_PUBLISH_TASK_local_id" +
                " ON \"ALBUM_PUBLISH_TASK\"" +
                " (\"local_id\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ALBUM_PUBLISH_TASK\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AlbumPublishTaskCacheInfo entity) {
        // Clearing first keeps every null field below as SQL NULL, so a reused statement cannot
        // carry over a value bound for an earlier entity.
        stmt.clearBindings();
 
        // A null id stays unbound so the insert draws an id from AUTOINCREMENT; parameters are
        // 1-based, so column ordinal n binds at index n + 1.
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive fields are always bound, which matches their NOT NULL columns; the int fields
        // serverId and status widen to long.
        stmt.bindLong(2, entity.localId);
        stmt.bindLong(3, entity.serverId);
        stmt.bindLong(4, entity.createdTimestamp);
        stmt.bindLong(5, entity.userId);
        stmt.bindLong(6, entity.status);
 
        String albumDesc = entity.albumDesc;
        if (albumDesc != null) {
            stmt.bindString(7, albumDesc);
        }
 
        String imageFilePaths = entity.imageFilePaths;
        if (imageFilePaths != null) {
            stmt.bindString(8, imageFilePaths);
        }
 
        String origin = entity.origin;
        if (origin != null) {
            stmt.bindString(9, origin);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AlbumPublishTaskCacheInfo entity) {
        // Binds exactly as the DatabaseStatement overload does, but for a plain Android
        // SQLiteStatement; both overloads must bind the same fields to the same indexes.
        stmt.clearBindings();
 
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.localId);
        stmt.bindLong(3, entity.serverId);
        stmt.bindLong(4, entity.createdTimestamp);
        stmt.bindLong(5, entity.userId);
        stmt.bindLong(6, entity.status);
 
        String albumDesc = entity.albumDesc;
        if (albumDesc != null) {
            stmt.bindString(7, albumDesc);
        }
 
        String imageFilePaths = entity.imageFilePaths;
        if (imageFilePaths != null) {
            stmt.bindString(8, imageFilePaths);
        }
 
        String origin = entity.origin;
        if (origin != null) {
            stmt.bindString(9, origin);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, which is nonzero when a
        // row also holds other entities' columns; the key sits at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AlbumPublishTaskCacheInfo readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull first, so a SQL NULL becomes a Java null; the
        // NOT NULL columns are read directly, and the argument order must match the constructor's
        // parameters.
        AlbumPublishTaskCacheInfo entity = new AlbumPublishTaskCacheInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // localId
            cursor.getInt(offset + 2), // serverId
            cursor.getLong(offset + 3), // createdTimestamp
            cursor.getLong(offset + 4), // userId
            cursor.getInt(offset + 5), // status
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // albumDesc
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // imageFilePaths
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // origin
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AlbumPublishTaskCacheInfo entity, int offset) {
        // Refills an existing entity in place from the row, using the same column order as the
        // constructor call above.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.localId = cursor.getLong(offset + 1);
        entity.serverId = cursor.getInt(offset + 2);
        entity.createdTimestamp = cursor.getLong(offset + 3);
        entity.userId = cursor.getLong(offset + 4);
        entity.status = cursor.getInt(offset + 5);
        entity.albumDesc = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.imageFilePaths = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        entity.origin = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(AlbumPublishTaskCacheInfo entity, long rowId) {
        // Example: an insert that returns row id 42 sets entity.id to 42, so later updates and
        // deletes locate the row by that key.
        entity.id = rowId;
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AlbumPublishTaskCacheInfo entity) {
        if(entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(AlbumPublishTaskCacheInfo entity) {
        // Expects a non-null entity; the result is true once the entity has been read from the
        // table or inserted.
        return entity.id != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
