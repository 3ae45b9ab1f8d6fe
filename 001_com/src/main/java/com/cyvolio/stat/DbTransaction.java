package com.cyvolio.stat;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Date;

/** Writes of one event into one table, between begin() and end(). */
final class DbTransaction {
	private final SQLiteDatabase mDb;
	private final String mTable;

	DbTransaction(SQLiteDatabase db, String table) {
		mDb = db;
		mTable = table;
	}

	void begin() {
		mDb.beginTransaction();
	}

	void end() {
		mDb.setTransactionSuccessful();
		mDb.endTransaction();
	}

	/** The stored value of the tag on that day, or null. */
	String query(String tag, Date time) {
		Cursor c = mDb.query(mTable, new String[] {"value"}, "tag=? AND day=?",
				new String[] {tag, EventDbHelper.day(time.getTime())}, null, null, null);
		try {
			return c.moveToFirst() ? c.getString(0) : null;
		} finally {
			c.close();
		}
	}

	boolean insert(String tag, int dataType, int dataPolicy, String value, Date time) {
		ContentValues cv = EventDbHelper.values(tag, value, EventDbHelper.day(time.getTime()));
		cv.put("type", dataType);
		cv.put("policy", dataPolicy);
		return mDb.insert(mTable, null, cv) != -1;
	}

	/** Keeps the first value of a tag on a day; a later one is ignored (and counts as written). */
	boolean insertOrIgnore(String tag, int dataType, int dataPolicy, String value, Date time) {
		return query(tag, time) != null || insert(tag, dataType, dataPolicy, value, time);
	}

	boolean update(String tag, String value, Date time) {
		ContentValues cv = new ContentValues();
		cv.put("value", value);
		return mDb.update(mTable, cv, "tag=? AND day=?", new String[] {tag, EventDbHelper.day(time.getTime())}) > 0;
	}
}
