/*
 * Maps collection folder entries to rows of the COLLECTION_FOLDER_INFO table for greenDAO, using
 * the String shareId as the primary key. createTable and dropTable manage the schema, the two
 * bindValues overloads copy the eleven fields into statement parameters, and the readEntity
 * methods rebuild or refill an entity from a cursor row. Properties ordinals, CREATE TABLE order,
 * bind indexes minus one and cursor offsets all share one column order, so a new column has to be
 * placed the same way in each. Several column names differ from the entity fields behind them: id
 * holds shareId, resources holds resourcesJson and add_time holds cacheTime. Unlike a row-id key,
 * this key has to be set by the caller before insert.
 */
package com.cyvolio.downloadprovider.database.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyvolio.downloadprovider.download.collectionfolder.CollectionFolderInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "COLLECTION_FOLDER_INFO".
*/
public class CollectionFolderInfoDao extends AbstractDao<CollectionFolderInfo, String> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "COLLECTION_FOLDER_INFO";

    /**
     * Properties of entity CollectionFolderInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key column holds a caller-supplied string and is declared NOT NULL, so an entity
         * whose shareId is null cannot be inserted.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Creator_id = new Property(1, String.class, "creator_id", false, "CREATOR_ID");
        public final static Property Creator_name = new Property(2, String.class, "creator_name", false, "CREATOR_NAME");
        public final static Property Count = new Property(3, int.class, "count", false, "COUNT");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        /**
         * Boolean properties are stored as INTEGER 1 or 0, and on read any nonzero value counts as
         * true.
         */
        public final static Property Allow_add = new Property(5, boolean.class, "allow_add", false, "ALLOW_ADD");
        public final static Property Is_share = new Property(6, boolean.class, "is_share", false, "IS_SHARE");
        public final static Property Create_time = new Property(7, long.class, "create_time", false, "CREATE_TIME");
        public final static Property Update_time = new Property(8, long.class, "update_time", false, "UPDATE_TIME");
        /**
         * The column holds the entity's resourcesJson string unchanged; no parsing happens in this
         * DAO.
         */
        public final static Property Resources = new Property(9, String.class, "resources", false, "RESOURCES");
        /**
         * Filled from the entity's cacheTime field, since no field named add_time is bound.
         */
        public final static Property Add_time = new Property(10, long.class, "add_time", false, "ADD_TIME");
    }


    public CollectionFolderInfoDao(DaoConfig config) {
        super(config);
    }
    
    public CollectionFolderInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // This table has no AUTOINCREMENT column and no extra index; rows are unique only through
        // the primary key on ID.
        db.execSQL("CREATE TABLE " + constraint + "\"COLLECTION_FOLDER_INFO\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL UNIQUE ," + // 0: id
                "\"CREATOR_ID\" TEXT," + // 1: creator_id
                "\"CREATOR_NAME\" TEXT," + // 2: creator_name
                "\"COUNT\" INTEGER NOT NULL ," + // 3: count
                "\"NAME\" TEXT," + // 4: name
                "\"ALLOW_ADD\" INTEGER NOT NULL ," + // 5: allow_add
                "\"IS_SHARE\" INTEGER NOT NULL ," + // 6: is_share
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 7: create_time
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 8: update_time
                "\"RESOURCES\" TEXT," + // 9: resources
                "\"ADD_TIME\" INTEGER NOT NULL );"); // 10: add_time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLLECTION_FOLDER_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CollectionFolderInfo entity) {
        // Clearing first keeps every null field below as SQL NULL, so a reused statement cannot
        // carry over a value bound for an earlier entity.
        stmt.clearBindings();
 
        // A null shareId leaves parameter 1 unbound, and the NOT NULL key column then rejects the
        // insert.
        String id = entity.shareId;
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String creator_id = entity.creatorId;
        if (creator_id != null) {
            stmt.bindString(2, creator_id);
        }
 
        String creator_name = entity.creatorName;
        if (creator_name != null) {
            stmt.bindString(3, creator_name);
        }
        // Primitive fields are always bound, which matches their NOT NULL columns.
        stmt.bindLong(4, entity.count);
 
        String name = entity.name;
        if (name != null) {
            stmt.bindString(5, name);
        }
        // Example: allowAdd true binds 1 at index 6, and isShare false binds 0 at index 7.
        stmt.bindLong(6, entity.allowAdd ? 1L: 0L);
        stmt.bindLong(7, entity.isShare ? 1L: 0L);
        stmt.bindLong(8, entity.createTime);
        stmt.bindLong(9, entity.updateTime);
 
        String resources = entity.resourcesJson;
        if (resources != null) {
            stmt.bindString(10, resources);
        }
        // cacheTime fills ADD_TIME, the last column, at parameter 11.
        stmt.bindLong(11, entity.cacheTime);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CollectionFolderInfo entity) {
        // Binds exactly as the DatabaseStatement overload does, but for a plain Android
        // SQLiteStatement; both overloads must bind the same fields to the same indexes.
        stmt.clearBindings();
 
        String id = entity.shareId;
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String creator_id = entity.creatorId;
        if (creator_id != null) {
            stmt.bindString(2, creator_id);
        }
 
        String creator_name = entity.creatorName;
        if (creator_name != null) {
            stmt.bindString(3, creator_name);
        }
        stmt.bindLong(4, entity.count);
 
        String name = entity.name;
        if (name != null) {
            stmt.bindString(5, name);
        }
        stmt.bindLong(6, entity.allowAdd ? 1L: 0L);
        stmt.bindLong(7, entity.isShare ? 1L: 0L);
        stmt.bindLong(8, entity.createTime);
        stmt.bindLong(9, entity.updateTime);
 
        String resources = entity.resourcesJson;
        if (resources != null) {
            stmt.bindString(10, resources);
        }
        stmt.bindLong(11, entity.cacheTime);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin; the string key sits at
        // offset + 0 and comes back null only when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CollectionFolderInfo readEntity(Cursor cursor, int offset) {
        // Booleans are decoded with getShort != 0, so any nonzero stored value reads as true; the
        // argument order must match the CollectionFolderInfo constructor's parameters.
        CollectionFolderInfo entity = new CollectionFolderInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // creator_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // creator_name
            cursor.getInt(offset + 3), // count
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.getShort(offset + 5) != 0, // allow_add
            cursor.getShort(offset + 6) != 0, // is_share
            cursor.getLong(offset + 7), // create_time
            cursor.getLong(offset + 8), // update_time
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // resources
            cursor.getLong(offset + 10) // add_time
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CollectionFolderInfo entity, int offset) {
        // Refills an existing entity in place; the column values go into the renamed fields
        // shareId, resourcesJson and cacheTime, in the same order as the constructor call above.
        entity.shareId = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        entity.creatorId = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.creatorName = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.count = cursor.getInt(offset + 3);
        entity.name = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.allowAdd = cursor.getShort(offset + 5) != 0;
        entity.isShare = cursor.getShort(offset + 6) != 0;
        entity.createTime = cursor.getLong(offset + 7);
        entity.updateTime = cursor.getLong(offset + 8);
        entity.resourcesJson = cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
        entity.cacheTime = cursor.getLong(offset + 10);
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(CollectionFolderInfo entity, long rowId) {
        // The rowId from SQLite is ignored because the key is the caller-chosen shareId, which is
        // already in the entity, so nothing is written back.
        return entity.shareId;
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(CollectionFolderInfo entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.shareId;
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(CollectionFolderInfo entity) {
        // Expects a non-null entity; the result is true whenever shareId is set, even before any
        // row with that key exists.
        return entity.shareId != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
