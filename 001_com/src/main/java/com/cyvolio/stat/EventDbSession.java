package com.cyvolio.stat;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/** Writes of the named counters (table "n"), between begin() and end(). */
final class EventDbSession {
	private final SQLiteDatabase mDb;

	EventDbSession(SQLiteDatabase db) {
		mDb = db;
	}

	void begin() {
		mDb.beginTransaction();
	}

	void end() {
		mDb.setTransactionSuccessful();
		mDb.endTransaction();
	}

	String query(String tag, long time) {
		Cursor c = mDb.query("n", new String[] {"value"}, "tag=? AND day=?", new String[] {tag, EventDbHelper.day(time)},
				null, null, null);
		try {
			return c.moveToFirst() ? c.getString(0) : null;
		} finally {
			c.close();
		}
	}

	boolean insert(String tag, String value, long time) {
		return mDb.insert("n", null, EventDbHelper.values(tag, value, EventDbHelper.day(time))) != -1;
	}

	boolean update(String tag, String value, long time) {
		ContentValues cv = new ContentValues();
		cv.put("value", value);
		return mDb.update("n", cv, "tag=? AND day=?", new String[] {tag, EventDbHelper.day(time)}) > 0;
	}
}
