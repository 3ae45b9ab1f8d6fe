/*
 * Manages a SQLite file named xllixian.db at schema version 11, with a SITE table for site entries
 * and a favorites table for named URLs. Each operation opens the database, runs one statement or
 * query, and closes it in a finally block through the close helpers, so no connection is kept
 * between calls. Most methods turn SQLiteException into return values such as -1, 0 or a partial
 * list. The readers build SiteNavigation or XlShareDataBase$FavoNotes objects from columns looked
 * up by name.
 */
package com.cyvolio.downloadprovider.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class XlShareDataBase extends SQLiteOpenHelper {
    public final int MAX_SIZE;

    public XlShareDataBase(Context context) {
        // No cursor factory is given. Opening an existing file with a lower stored version makes
        // SQLiteOpenHelper call onUpgrade.
        super(context, "xllixian.db", null, 11);
        this.MAX_SIZE = 500;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Both tables are created in one transaction. An SQLiteException is swallowed, and because
        // setTransactionSuccessful is then skipped, endTransaction rolls both tables back.
        try {
            db.beginTransaction();
            db.execSQL("CREATE TABLE SITE (_id INTEGER PRIMARY KEY,markname TEXT,iconlocalpath TEXT,iconurl TEXT,urladdr TEXT,addtype INTEGER,SITE_ISDEL INTEGER);");
            db.execSQL("CREATE TABLE favorites (_id INTEGER PRIMARY KEY,name TEXT,url TEXT);");
            db.setTransactionSuccessful();
        } catch (SQLiteException e) {
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops both tables and recreates them, so all stored sites and favorites are
        // lost. onCreate opens a nested transaction inside this one.
        try {
            db.beginTransaction();
            db.execSQL(" DROP TABLE IF EXISTS SITE");
            db.execSQL(" DROP TABLE IF EXISTS favorites");
            onCreate(db);
            db.setTransactionSuccessful();
        } catch (SQLiteException e) {
        } finally {
            db.endTransaction();
        }
    }

    public long addSiteNote(ContentValues note) {
        SQLiteDatabase db = null;
        try {
            db = getWritableDatabase();
            // insert returns the new row id, or -1 on failure. The database is closed after that
            // value is computed.
            return db.insert("SITE", null, note);
        } catch (SQLiteException e) {
            return -1L;
        } finally {
            close(db);
        }
    }

    public int updateSite(int siteid, ContentValues note) {
        SQLiteDatabase db = null;
        try {
            db = getWritableDatabase();
            // The id is passed as a string argument. SQLite column names ignore case, so _ID
            // matches _id. Returns the number of rows changed, which is 0 when none match or on
            // error.
            return db.update("SITE", note, "_ID=?", new String[]{"" + siteid});
        } catch (SQLiteException e) {
            return 0;
        } finally {
            close(db);
        }
    }

    public int deleteSite(int siteid) {
        SQLiteDatabase db = null;
        try {
            db = getWritableDatabase();
            // Returns the number of rows removed, which is 0 when no row has this id.
            return db.delete("SITE", "_ID=?", new String[]{"" + siteid});
        } catch (SQLiteException e) {
            return 0;
        } finally {
            close(db);
        }
    }

    public int deleteAllSiteNotes() {
        SQLiteDatabase db = null;
        try {
            db = getWritableDatabase();
            // Passing "1" as the where clause deletes every row and still returns how many were
            // removed.
            return db.delete("SITE", "1", null);
        } catch (SQLiteException e) {
            return 0;
        } finally {
            close(db);
        }
    }

    /**
     * There is no catch here, so an SQLiteException reaches the caller after the database and
     * cursor are closed.
     */
    public ArrayList<SiteNavigation> findAllSiteNote() {
        SQLiteDatabase db = null;
        Cursor c = null;
        ArrayList<SiteNavigation> siteNotes = new ArrayList();
        try {
            db = getReadableDatabase();
            c = db.query("SITE", null, null, null, null, null, null);
            if (c != null && c.moveToFirst()) {
                int idx_id = c.getColumnIndex("_id");
                int idx_markname = c.getColumnIndex("markname");
                int idx_iconlocalpath = c.getColumnIndex("iconlocalpath");
                int idx_iconurl = c.getColumnIndex("iconurl");
                int idx_urladdr = c.getColumnIndex("urladdr");
                int idx_addtype = c.getColumnIndex("addtype");
                int idx_isdel = c.getColumnIndex("SITE_ISDEL");
                int idx_canDelete = c.getColumnIndex("candelete");
                int idx_isMobileSite = c.getColumnIndex("ismobilesite");
                do {
                    // The candelete value becomes the boolean argument: 0 gives true and any other
                    // value gives false.
                    SiteNavigation note = new SiteNavigation(c.getInt(idx_id), c.getString(idx_markname), c.getString(idx_iconurl), c.getString(idx_iconlocalpath), c.getString(idx_urladdr), c.getInt(idx_addtype), c.getInt(idx_isdel), c.getInt(idx_canDelete) == 0, c.getInt(idx_isMobileSite));
                    siteNotes.add(note);
                } while (c.moveToNext());
            }
        } finally {
            close(db, c);
        }
        return siteNotes;
    }

    /**
     * Reads the same rows as findAllSiteNote but filters them, and returns whatever was collected
     * if SQLite throws.
     */
    public ArrayList<SiteNavigation> findAllShowSiteNote() {
        ArrayList<SiteNavigation> siteNotes = new ArrayList();
        SQLiteDatabase db = null;
        Cursor c = null;
        try {
            db = getReadableDatabase();
            c = db.query("SITE", null, null, null, null, null, null);
            if (c != null && c.moveToFirst()) {
                int idx_id = c.getColumnIndex("_id");
                int idx_markname = c.getColumnIndex("markname");
                int idx_iconlocalpath = c.getColumnIndex("iconlocalpath");
                int idx_iconurl = c.getColumnIndex("iconurl");
                int idx_urladdr = c.getColumnIndex("urladdr");
                int idx_addtype = c.getColumnIndex("addtype");
                int idx_isdel = c.getColumnIndex("SITE_ISDEL");
                int idx_canDelete = c.getColumnIndex("candelete");
                int idx_isMobileSite = c.getColumnIndex("ismobilesite");
                do {
                    SiteNavigation note = new SiteNavigation(c.getInt(idx_id), c.getString(idx_markname), c.getString(idx_iconurl), c.getString(idx_iconlocalpath), c.getString(idx_urladdr), c.getInt(idx_addtype), c.getInt(idx_isdel), c.getInt(idx_canDelete) == 0, c.getInt(idx_isMobileSite));
                    // Skips only entries whose getIsweb() is 0 and getIsdel() is 1. For example,
                    // getIsweb() 0 with getIsdel() 0 is kept, and getIsweb() 1 is always kept.
                    if (note.getIsweb() != 0 || note.getIsdel() != 1) {
                        siteNotes.add(note);
                    }
                } while (c.moveToNext());
            }
        } catch (SQLiteException e) {
        } finally {
            close(db, c);
        }
        return siteNotes;
    }

    public long addNote(ContentValues note, String tablename) {
        SQLiteDatabase db = null;
        long id = -1L;
        try {
            db = getWritableDatabase();
            // id stays -1 when the insert throws, so callers see the same value as a failed
            // insert.
            id = db.insert(tablename, null, note);
        } catch (SQLiteException e) {
        } finally {
            close(db);
        }
        return id;
    }

    /**
     * Stored rows named "-1" are skipped, and the rest are added at the front, so they come out in
     * reverse cursor order. Afterwards the two defaults are prepended with the name "-1": wap
     * first, then www in front of it, so the list starts www, wap. A table error still returns the
     * two defaults.
     */
    public ArrayList<XlShareDataBase$FavoNotes> findAllFavo() {
        SQLiteDatabase db = null;
        Cursor c = null;
        String[] defallfavos = new String[]{"wap", "www"};
        ArrayList<XlShareDataBase$FavoNotes> allfavos = new ArrayList(500);
        try {
            db = getReadableDatabase();
            c = db.query("favorites", null, null, null, null, null, null);
            if (c != null && c.moveToFirst()) {
                int idx_id = c.getColumnIndex("_id");
                int idx_name = c.getColumnIndex("name");
                int idx_url = c.getColumnIndex("url");
                do {
                    XlShareDataBase$FavoNotes fav = new XlShareDataBase$FavoNotes();
                    fav.id = c.getInt(idx_id);
                    fav.name = c.getString(idx_name);
                    fav.url = c.getString(idx_url);
                    if (!fav.name.equals("-1")) {
                        allfavos.add(0, fav);
                    }
                } while (c.moveToNext());
            }
        } catch (SQLiteException e) {
        } finally {
            close(db, c);
        }
        for (String defaultUrl : defallfavos) {
            allfavos.add(0, new XlShareDataBase$FavoNotes("-1", defaultUrl));
        }
        return allfavos;
    }

    /**
     * Returns null for a null or empty name. Otherwise it returns a list that is empty when
     * nothing matches exactly or SQLite throws.
     */
    public ArrayList<XlShareDataBase$FavoNotes> searchFavoByName(String name) {
        SQLiteDatabase db = null;
        Cursor c = null;
        if (name == null || name.equals("")) {
            return null;
        }
        ArrayList<XlShareDataBase$FavoNotes> allfavos = new ArrayList(500);
        try {
            db = getReadableDatabase();
            c = db.query("favorites", null, "name=?", new String[]{name}, null, null, null);
            if (c != null && c.moveToFirst()) {
                int idx_id = c.getColumnIndex("_id");
                int idx_name = c.getColumnIndex("name");
                int idx_url = c.getColumnIndex("url");
                do {
                    XlShareDataBase$FavoNotes fav = new XlShareDataBase$FavoNotes();
                    fav.id = c.getInt(idx_id);
                    fav.name = c.getString(idx_name);
                    fav.url = c.getString(idx_url);
                    allfavos.add(fav);
                } while (c.moveToNext());
                return allfavos;
            }
            return allfavos;
        } catch (SQLiteException e) {
            return allfavos;
        } finally {
            close(db, c);
        }
    }

    public int deleteFavoByName(String name) {
        SQLiteDatabase db = null;
        try {
            db = getWritableDatabase();
            // Deletes every favorite with exactly this name and returns the count, or 0 on error.
            return db.delete("favorites", "name=?", new String[]{name});
        } catch (SQLiteException e) {
            return 0;
        } finally {
            close(db);
        }
    }

    public long addFavo(ContentValues note) {
        return addNote(note, "favorites");
    }

    /**
     * Errors while closing are printed and otherwise ignored, so the caller's return value is
     * kept.
     */
    public void close(SQLiteDatabase db) {
        if (db != null) {
            try {
                db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void close(SQLiteDatabase db, Cursor c) {
        // The database is closed before the cursor; a null for either is skipped.
        close(db);
        if (c != null) {
            try {
                c.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
