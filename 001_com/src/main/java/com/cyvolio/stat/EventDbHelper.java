package com.cyvolio.stat;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The events waiting to be uploaded. Tables "o", "w" and "r" (by report policy: offline, Wi-Fi
 * only, real time) hold one row per tag and day for summed values, "n" the named counters.
 */
final class EventDbHelper extends SQLiteOpenHelper {
	static final String[] EVENT_TABLES = {"o", "w", "r"};

	EventDbHelper(Context context) {
		super(context, "stat_events.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		for (String table : EVENT_TABLES) {
			db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, tag TEXT, type INTEGER,"
					+ " policy INTEGER, value TEXT, day TEXT)");
		}
		db.execSQL("CREATE TABLE IF NOT EXISTS n (_id INTEGER PRIMARY KEY AUTOINCREMENT, tag TEXT, value TEXT, day TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	static String day(long time) {
		return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(time));
	}

	DbTransaction beginTransaction(String table) {
		return new DbTransaction(getWritableDatabase(), table);
	}

	EventDbSession openSession() {
		return new EventDbSession(getWritableDatabase());
	}

	/** The rows of a table as JSON objects (with their _id), oldest first. */
	synchronized List<JSONObject> readAll(String table) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		Cursor c = getReadableDatabase().query(table, null, null, null, null, null, "_id");
		try {
			while (c.moveToNext()) {
				JSONObject row = new JSONObject();
				for (int i = 0; i < c.getColumnCount(); i++) {
					row.put(c.getColumnName(i), c.getString(i));
				}
				rows.add(row);
			}
		} catch (JSONException e) {
			// a column name can't be null
		} finally {
			c.close();
		}
		return rows;
	}

	synchronized void delete(String table, List<JSONObject> rows) {
		SQLiteDatabase db = getWritableDatabase();
		for (JSONObject row : rows) {
			db.delete(table, "_id=?", new String[] {row.optString("_id")});
		}
	}

	static JSONArray toArray(List<JSONObject> rows) {
		JSONArray array = new JSONArray();
		for (JSONObject row : rows) {
			array.put(row);
		}
		return array;
	}

	static ContentValues values(String tag, String value, String day) {
		ContentValues cv = new ContentValues();
		cv.put("tag", tag);
		cv.put("value", value);
		cv.put("day", day);
		return cv;
	}
}
