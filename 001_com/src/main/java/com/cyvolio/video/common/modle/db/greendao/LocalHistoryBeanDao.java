/*
 * LocalHistoryBeanDao maps LocalHistoryBean objects to rows of the SQLite table "zx_video_history"
 * for greenDAO's AbstractDao, using the Long _id column as key. createTable fixes the column
 * order, the Properties constants give each column an ordinal, and every other method relies on
 * that same order. The two bindValues methods write an entity into a statement at parameter
 * ordinal+1. The two readEntity methods read a cursor row at column offset+ordinal. After an
 * insert, updateKeyAfterInsert writes the generated row id back into the entity, so getKey and
 * hasKey can then identify its row.
 */
package com.cyvolio.video.common.modle.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyvolio.video.common.modle.bean.LocalHistoryBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "zx_video_history".
*/
public class LocalHistoryBeanDao extends AbstractDao<LocalHistoryBean, Long> {

    /**
     * This name must match the table name written literally in createTable and dropTable.
     */
    public static final String TABLENAME = "zx_video_history";

    /**
     * Properties of entity LocalHistoryBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes, in order: ordinal, Java type, property name, a primary-key flag and
         * a column name. Only rowId has the flag set to true, and its column is "_id". The other
         * column names are the property names in upper case with underscores, for example
         * horizontaPoster becomes HORIZONTA_POSTER. These constants are used to build query
         * conditions.
         */
        public final static Property rowId = new Property(0, Long.class, "_id", true, "_id");
        public final static Property extra1 = new Property(1, String.class, "extra1", false, "EXTRA1");
        public final static Property historyId = new Property(2, String.class, "historyId", false, "HISTORY_ID");
        public final static Property currentSets = new Property(3, String.class, "currentSets", false, "CURRENT_SETS");
        public final static Property hasLastSets = new Property(4, boolean.class, "hasLastSets", false, "HAS_LAST_SETS");
        public final static Property horizontaPoster = new Property(5, String.class, "horizontaPoster", false, "HORIZONTA_POSTER");
        public final static Property totalSets = new Property(6, long.class, "totalSets", false, "TOTAL_SETS");
        public final static Property updateSets = new Property(7, String.class, "updateSets", false, "UPDATE_SETS");
        public final static Property hasUpdate = new Property(8, boolean.class, "hasUpdate", false, "HAS_UPDATE");
        public final static Property uid = new Property(9, long.class, "uid", false, "UID");
        public final static Property workName = new Property(10, String.class, "workName", false, "WORK_NAME");
        public final static Property category = new Property(11, String.class, "category", false, "CATEGORY");
        public final static Property poster = new Property(12, String.class, "poster", false, "POSTER");
        public final static Property operation = new Property(13, int.class, "operation", false, "OPERATION");
        public final static Property isSynced = new Property(14, boolean.class, "isSynced", false, "IS_SYNCED");
        public final static Property playTime = new Property(15, long.class, "playTime", false, "PLAY_TIME");
        public final static Property playProgress = new Property(16, long.class, "playProgress", false, "PLAY_PROGRESS");
        /**
         * xlId is the natural key of a history row. Its column is NOT NULL UNIQUE, so a second
         * insert with the same xlId violates the constraint.
         */
        public final static Property xlId = new Property(17, String.class, "xlId", false, "XL_ID");
        public final static Property aid = new Property(18, String.class, "aid", false, "AID");
        public final static Property vid = new Property(19, String.class, "vid", false, "VID");
        public final static Property nextSets = new Property(20, String.class, "nextSets", false, "NEXT_SETS");
        public final static Property duration = new Property(21, long.class, "duration", false, "DURATION");
        public final static Property singleTitle = new Property(22, String.class, "singleTitle", false, "SINGLE_TITLE");
        public final static Property source = new Property(23, String.class, "source", false, "SOURCE");
    }


    /**
     * The config and session pass straight to AbstractDao, which uses them to run this DAO's
     * statements.
     */
    public LocalHistoryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table if it does not exist yet. */
    public static void createTable(Database db) {
        // IF NOT EXISTS lets this run repeatedly without error. The columns must stay in
        // Properties ordinal order, 0 to 23, because bindValues and readEntity address them by
        // position. Columns for Java primitives are INTEGER NOT NULL, and booleans are stored as 0
        // or 1.
        db.execSQL("CREATE TABLE " + "IF NOT EXISTS " + "\"zx_video_history\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"EXTRA1\" TEXT," + // 1: extra1
                "\"HISTORY_ID\" TEXT," + // 2: historyId
                "\"CURRENT_SETS\" TEXT," + // 3: currentSets
                "\"HAS_LAST_SETS\" INTEGER NOT NULL ," + // 4: hasLastSets
                "\"HORIZONTA_POSTER\" TEXT," + // 5: horizontaPoster
                "\"TOTAL_SETS\" INTEGER NOT NULL ," + // 6: totalSets
                "\"UPDATE_SETS\" TEXT," + // 7: updateSets
                "\"HAS_UPDATE\" INTEGER NOT NULL ," + // 8: hasUpdate
                "\"UID\" INTEGER NOT NULL ," + // 9: uid
                "\"WORK_NAME\" TEXT," + // 10: workName
                "\"CATEGORY\" TEXT," + // 11: category
                "\"POSTER\" TEXT," + // 12: poster
                "\"OPERATION\" INTEGER NOT NULL ," + // 13: operation
                "\"IS_SYNCED\" INTEGER NOT NULL ," + // 14: isSynced
                "\"PLAY_TIME\" INTEGER NOT NULL ," + // 15: playTime
                "\"PLAY_PROGRESS\" INTEGER NOT NULL ," + // 16: playProgress
                "\"XL_ID\" TEXT NOT NULL UNIQUE ," + // 17: xlId
                "\"AID\" TEXT," + // 18: aid
                "\"VID\" TEXT," + // 19: vid
                "\"NEXT_SETS\" TEXT," + // 20: nextSets
                "\"DURATION\" INTEGER NOT NULL ," + // 21: duration
                "\"SINGLE_TITLE\" TEXT," + // 22: singleTitle
                "\"SOURCE\" TEXT);"); // 23: source
    }

    /** Drops the underlying database table if it exists. */
    public static void dropTable(Database db) {
        // This removes the table and every history row in it. createTable must run before the DAO
        // is used again.
        db.execSQL("DROP TABLE IF EXISTS \"zx_video_history\"");
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, LocalHistoryBean entity) {
        // Clearing first makes any parameter skipped by a null check below bind as SQL NULL,
        // instead of keeping a value from the statement's previous use.
        stmt.clearBindings();
 
        // A null _id leaves parameter 1 as NULL. On insert, SQLite then assigns a new id to the
        // INTEGER PRIMARY KEY AUTOINCREMENT column.
        Long rowId = entity.get_id();
        if (rowId != null) {
            stmt.bindLong(1, rowId);
        }
 
        String extra1 = entity.getExtra1();
        if (extra1 != null) {
            stmt.bindString(2, extra1);
        }
 
        String historyId = entity.getHistoryId();
        if (historyId != null) {
            stmt.bindString(3, historyId);
        }
 
        String currentSets = entity.getCurrentSets();
        if (currentSets != null) {
            stmt.bindString(4, currentSets);
        }
        // Booleans are written as 1 or 0. readEntity turns them back with getShort(...) != 0.
        stmt.bindLong(5, entity.getHasLastSets() ? 1L: 0L);
 
        String horizontaPoster = entity.getHorizontaPoster();
        if (horizontaPoster != null) {
            stmt.bindString(6, horizontaPoster);
        }
        // Primitive values are bound without a null check, matching their NOT NULL columns.
        stmt.bindLong(7, entity.getTotalSets());
 
        String updateSets = entity.getUpdateSets();
        if (updateSets != null) {
            stmt.bindString(8, updateSets);
        }
        stmt.bindLong(9, entity.getHasUpdate() ? 1L: 0L);
        stmt.bindLong(10, entity.getUid());
 
        String workName = entity.getWorkName();
        if (workName != null) {
            stmt.bindString(11, workName);
        }
 
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(12, category);
        }
 
        String poster = entity.getPoster();
        if (poster != null) {
            stmt.bindString(13, poster);
        }
        stmt.bindLong(14, entity.getOperation());
        stmt.bindLong(15, entity.getIsSynced() ? 1L: 0L);
        stmt.bindLong(16, entity.getPlayTime());
        stmt.bindLong(17, entity.getPlayProgress());
        // Unlike the other strings, xlId is bound without a null check. The entity must therefore
        // carry a non-null xlId, which the NOT NULL column also requires.
        stmt.bindString(18, entity.getXlId());
 
        String aid = entity.getAid();
        if (aid != null) {
            stmt.bindString(19, aid);
        }
 
        String vid = entity.getVid();
        if (vid != null) {
            stmt.bindString(20, vid);
        }
 
        String nextSets = entity.getNextSets();
        if (nextSets != null) {
            stmt.bindString(21, nextSets);
        }
        // Parameter indexes run one above the Property ordinal. For example, duration has ordinal
        // 21 and is bound at 22.
        stmt.bindLong(22, entity.getDuration());
 
        String singleTitle = entity.getSingleTitle();
        if (singleTitle != null) {
            stmt.bindString(23, singleTitle);
        }
 
        String source = entity.getSource();
        if (source != null) {
            // source is the last column, at ordinal 23, so it is bound at parameter 24.
            stmt.bindString(24, source);
        }
    }

    /**
     * This overload does the same work on Android's SQLiteStatement. Any column change must be
     * made identically here, in the DatabaseStatement overload and in createTable.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, LocalHistoryBean entity) {
        stmt.clearBindings();
 
        Long rowId = entity.get_id();
        if (rowId != null) {
            stmt.bindLong(1, rowId);
        }
 
        String extra1 = entity.getExtra1();
        if (extra1 != null) {
            stmt.bindString(2, extra1);
        }
 
        String historyId = entity.getHistoryId();
        if (historyId != null) {
            stmt.bindString(3, historyId);
        }
 
        String currentSets = entity.getCurrentSets();
        if (currentSets != null) {
            stmt.bindString(4, currentSets);
        }
        // This uses the same 1/0 boolean encoding and parameter index as the DatabaseStatement
        // overload.
        stmt.bindLong(5, entity.getHasLastSets() ? 1L: 0L);
 
        String horizontaPoster = entity.getHorizontaPoster();
        if (horizontaPoster != null) {
            stmt.bindString(6, horizontaPoster);
        }
        stmt.bindLong(7, entity.getTotalSets());
 
        String updateSets = entity.getUpdateSets();
        if (updateSets != null) {
            stmt.bindString(8, updateSets);
        }
        stmt.bindLong(9, entity.getHasUpdate() ? 1L: 0L);
        stmt.bindLong(10, entity.getUid());
 
        String workName = entity.getWorkName();
        if (workName != null) {
            stmt.bindString(11, workName);
        }
 
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(12, category);
        }
 
        String poster = entity.getPoster();
        if (poster != null) {
            stmt.bindString(13, poster);
        }
        stmt.bindLong(14, entity.getOperation());
        stmt.bindLong(15, entity.getIsSynced() ? 1L: 0L);
        stmt.bindLong(16, entity.getPlayTime());
        stmt.bindLong(17, entity.getPlayProgress());
        // xlId is again bound without a null check, as in the other overload, so a non-null xlId
        // is required here as well.
        stmt.bindString(18, entity.getXlId());
 
        String aid = entity.getAid();
        if (aid != null) {
            stmt.bindString(19, aid);
        }
 
        String vid = entity.getVid();
        if (vid != null) {
            stmt.bindString(20, vid);
        }
 
        String nextSets = entity.getNextSets();
        if (nextSets != null) {
            stmt.bindString(21, nextSets);
        }
        stmt.bindLong(22, entity.getDuration());
 
        String singleTitle = entity.getSingleTitle();
        if (singleTitle != null) {
            stmt.bindString(23, singleTitle);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(24, source);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read from the _id column at position offset. A SQL NULL there is returned as
        // a null Long, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public LocalHistoryBean readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow column ordinal order. Nullable TEXT columns and _id
        // check isNull and pass null. NOT NULL columns are read directly, and columns 4, 8 and 14
        // are decoded from 0/1 back to boolean.
        LocalHistoryBean entity = new LocalHistoryBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // extra1
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // historyId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // currentSets
            cursor.getShort(offset + 4) != 0, // hasLastSets
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // horizontaPoster
            cursor.getLong(offset + 6), // totalSets
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // updateSets
            cursor.getShort(offset + 8) != 0, // hasUpdate
            cursor.getLong(offset + 9), // uid
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // workName
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // category
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // poster
            cursor.getInt(offset + 13), // operation
            cursor.getShort(offset + 14) != 0, // isSynced
            cursor.getLong(offset + 15), // playTime
            cursor.getLong(offset + 16), // playProgress
            cursor.getString(offset + 17), // xlId
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // aid
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // vid
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // nextSets
            cursor.getLong(offset + 21), // duration
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // singleTitle
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23) // source
        );
        // This is a fresh instance with no link to the cursor, so it is safe to use after the
        // cursor moves.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LocalHistoryBean entity, int offset) {
        // This overwrites every field of an existing entity from the row at offset, which lets an
        // in-memory object be refreshed in place. The column reads and decoding are the same as in
        // the constructing readEntity.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setExtra1(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setHistoryId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCurrentSets(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHasLastSets(cursor.getShort(offset + 4) != 0);
        entity.setHorizontaPoster(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTotalSets(cursor.getLong(offset + 6));
        entity.setUpdateSets(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setHasUpdate(cursor.getShort(offset + 8) != 0);
        entity.setUid(cursor.getLong(offset + 9));
        entity.setWorkName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCategory(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPoster(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setOperation(cursor.getInt(offset + 13));
        entity.setIsSynced(cursor.getShort(offset + 14) != 0);
        entity.setPlayTime(cursor.getLong(offset + 15));
        entity.setPlayProgress(cursor.getLong(offset + 16));
        // xlId is read with no isNull check because its column is declared NOT NULL.
        entity.setXlId(cursor.getString(offset + 17));
        entity.setAid(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setVid(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setNextSets(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setDuration(cursor.getLong(offset + 21));
        entity.setSingleTitle(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setSource(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(LocalHistoryBean entity, long rowId) {
        // This copies the SQLite row id generated on insert into the entity. Later updates and
        // deletes find the row through this id.
        entity.set_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(LocalHistoryBean entity) {
        // A null entity returns null instead of throwing.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(LocalHistoryBean entity) {
        // This expects a non-null entity. It returns false for an entity whose _id is still null,
        // meaning it has never been inserted or had its key set.
        return entity.get_id() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returns a constant true, which tells the base class that entities of this type can be
        // updated after they are loaded.
        return true;
    }
    
}
