/*
 * Stores event rows in an SQLite database through SQLiteOpenHelper. onCreate makes no tables;
 * tables are created on demand by name. Each operation takes mDatabaseLock, opens a writable
 * database, runs one statement and closes the database (and any cursor) in finally, so no
 * connection stays open between calls. Exceptions are printed and swallowed, so callers get
 * default results (0, an empty list, false, or true for emptiness) instead of errors. Every table
 * has the same column layout, and query reads the columns back by position. Static methods supply
 * the database name and version and map report types 0 and 1 to the two current table names.
 */
package com.cyvolio.stat.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cyvolio.stat.xlstat.Event;
import com.cyvolio.stat.xlstat.StatLog;

import java.util.ArrayList;

public class DatabaseHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "xlstat.db";
	private static final int VERSION = 1;
	private static final String EventRealTimeTableName = "EVENT_REALTIME";
	private static final String EventWIFIOnlyTableName = "EVENT_WIFIONLY";

	/**
	 * Joined with "_" to the base names, giving EVENT_REALTIME_V2 and EVENT_WIFIONLY_V2; the bare
	 * base names are the older tables that DBManager drops.
	 */
	private static final String EventTableNameTail = "V2";

	private String TAG = "wlxlstat.DatebaseHelper";

	/**
	 * Held around each open, use and close sequence, so one method's closeDatabase cannot run
	 * while another method is using the connection.
	 */
	private final Object mDatabaseLock = new Object();

	public DatabaseHelper(Context context, String name) {
		super(context, name, null, VERSION);
		StatLog.d(TAG, "[" + TAG + "] [DatebaseHelper] \n" + "context: " + context + "\nname: " + name);
	}

	/**
	 * Empty because tables are made by createEventTable when needed, not when the database file is
	 * first created.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	/**
	 * SQLiteOpenHelper calls this when the stored version is lower than VERSION; it drops mytable
	 * and then calls onCreate, which creates nothing.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase sqliteDatabase, int oldVersion, int newVersion) {
		if (null != sqliteDatabase && sqliteDatabase.isOpen()) {
			sqliteDatabase.execSQL(" DROP TABLE IF EXISTS mytable");
			onCreate(sqliteDatabase);
		} else {
			StatLog.e(TAG, "[" + TAG + "] [onUpgrade] upgrade failed! sqliteDatabase: " + sqliteDatabase);
		}
	}

	public void createEventTable(String tablename) {
		StatLog.d(TAG, "[" + TAG + "] [createEventTable] tableName: " + tablename);

		// The table name is joined straight into the SQL, so it must be a plain identifier. IF NOT
		// EXISTS makes repeat calls harmless, and the AUTOINCREMENT key is the EVENT_ORDER value
		// that delete matches on.
		String sqlTempInsert = "CREATE TABLE IF NOT EXISTS " + tablename + " (EVENT_ORDER INTEGER PRIMARY KEY AUTOINCREMENT, EVENT_NAME"
				+ " TEXT, EVENT_NET" + " TEXT, EVENT_TIME" + " TEXT, EVENT_PROPERTY TEXT Dfault 'null', EVENT_USERID TEXT" + ")";

		SQLiteDatabase sqliteDatabase = null;
		synchronized (mDatabaseLock) {
			try {
				sqliteDatabase = getWritableDatabase();
				StatLog.d(TAG, "[" + TAG + "] [createEventTable] " + "sqliteDatabase: " + sqliteDatabase + "sql: " + sqlTempInsert);
				sqliteDatabase.execSQL(sqlTempInsert);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				closeDatabase(sqliteDatabase);
			}
		}
	}

	public void dropEventTable(String tableName) {
		SQLiteDatabase sqliteDatabase = null;
		synchronized (mDatabaseLock) {
			try {
				sqliteDatabase = getWritableDatabase();
				StatLog.d(TAG, "[" + TAG + "] [deleteTable] " + "\ndatabase: " + sqliteDatabase + "\ntableName: " + tableName);

				String sql;
				sql = "DROP TABLE IF EXISTS " + tableName;

				StatLog.d(TAG, "[" + TAG + "] [dropEventTable] sqlDropTable: " + sql);
				sqliteDatabase.execSQL(sql);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				closeDatabase(sqliteDatabase);
			}
		}
	}

	public void insertEvent(String tableName, Event event) {
		SQLiteDatabase sqliteDatabase = null;
		synchronized (mDatabaseLock) {
			try {
				sqliteDatabase = getWritableDatabase();
				StatLog.d(TAG, "[" + TAG + "] [insertEvent] " + "\ndatabase: " + sqliteDatabase + "\nevent: " + event);

				// values are bound, so quotes inside them cannot break the statement
				String sqlTempInsert = "INSERT INTO " + tableName + " (EVENT_NAME, EVENT_NET, EVENT_TIME, EVENT_PROPERTY, EVENT_USERID) VALUES" + " (?,?,?,?,?)";
				// String.valueOf turns a null field into the text "null" rather than SQL NULL.
				Object[] bindArgs = { String.valueOf(event.getEventName()), String.valueOf(event.getEventNetType()),
						String.valueOf(event.getEventTime()), String.valueOf(event.getEventJsonValue()), String.valueOf(event.getEventUserid()) };
				StatLog.d(TAG, "[" + TAG + "] [insertEvent] " + sqlTempInsert);
				sqliteDatabase.execSQL(sqlTempInsert, bindArgs);

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				closeDatabase(sqliteDatabase);
			}
		}
		// This line runs after the lock is released even when the insert threw, because the
		// exception is caught above.
		StatLog.d(TAG, "[" + TAG + "] [insertEvent] insertEvent success");
	}

	/**
	 * limits is the LIMIT clause text: "20" returns at most 20 rows in the table's default order.
	 * Column indexes 0 to 5 follow the CREATE TABLE order: order, name, net, time, property,
	 * userid.
	 */
	public ArrayList<Event> query(String tablename, String limits) {
		SQLiteDatabase sqliteDatabase = null;
		Cursor cursor = null;

		ArrayList<Event> list = new ArrayList<Event>();

		synchronized (mDatabaseLock) {
			try {
				sqliteDatabase = getWritableDatabase();

				cursor = sqliteDatabase.query(tablename, null, null, null, null, null, null, limits);
				StatLog.d(TAG, "[" + TAG + "] [query] cursor counts: " + cursor.getCount());

				StatLog.d(TAG, "[" + TAG + "] [query] " + "\ntablename: " + tablename + "\n" + "cursor counts: " + cursor.getCount());
				if (cursor != null && cursor.getCount() > 0) {
					Event temp = null;
					while (cursor.moveToNext()) {
						temp = new Event();
						temp.setEventOrder(cursor.getInt(0));
						temp.setEventName(cursor.getString(1));
						temp.setEventNetType(cursor.getString(2));
						// The time is read back as stored text through the string setter.
						temp.setEventTimeStr(cursor.getString(3));
						temp.setEventJsonValue(cursor.getString(4));
						temp.setEventUserid(cursor.getString(5));

						list.add(temp);

						StatLog.d(TAG, "[" + TAG + "] " + "event order: " + temp.getEventOrder() + " event name: " + temp.getEventName()
								+ " event type: " + temp.getEventNetType() + " event time: " + temp.getEventTimeStr() + " event userid: "
								+ temp.getEventUserid() + " event jsonValue: " + temp.getEventJsonValue());
					}
				} else {
					StatLog.d(TAG, "[" + TAG + "] [delete] get data failed c: " + cursor);
				}

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				closeCursor(cursor);
				closeDatabase(sqliteDatabase);
			}
		}
		return list;
	}

	/**
	 * Returns the number of rows removed; this is 0 when nothing matched or the delete threw.
	 */
	public int delete(String tablename, String whereClause, String whereArgs[]) {
		SQLiteDatabase sqliteDatabase = null;
		int raw = 0;
		synchronized (mDatabaseLock) {
			try {
				sqliteDatabase = getWritableDatabase();
				StatLog.d(TAG, "[" + TAG + "] [delete] " + "\ndb: " + sqliteDatabase + "\nwhereClause: " + whereClause + "whereArgs: " + whereArgs);

				raw = sqliteDatabase.delete(tablename, whereClause, whereArgs);
				StatLog.d(TAG, "[" + TAG + "] [delete] raw: " + raw);

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				closeDatabase(sqliteDatabase);
			}
		}
		return raw;
	}

	/**
	 * Counts rows by loading the whole table into a cursor; if the query throws (for example, the
	 * table does not exist), counts stays 0 and the table is reported as empty.
	 */
	public boolean isTableEmpty(String tablename) {
		SQLiteDatabase sqliteDatabase = null;
		Cursor cursor = null;

		int counts = 0;
		synchronized (mDatabaseLock) {
			try {
				sqliteDatabase = getWritableDatabase();
				StatLog.d(TAG, "[" + TAG + "] [isTableEmpty] " + "db: " + sqliteDatabase + " " + "tablename: " + tablename);
				cursor = sqliteDatabase.query(tablename, null, null, null, null, null, null, null);
				if (cursor != null && !cursor.isClosed()) {
					counts = cursor.getCount();
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (cursor != null && !cursor.isClosed()) {
					cursor.close();
				}
				closeDatabase(sqliteDatabase);
			}
		}
		return counts <= 0 ? true : false;
	}

	/**
	 * Same full-table cursor count as isTableEmpty; an error or a missing table gives 0.
	 */
	public int getCount(String table) {
		StatLog.d(TAG, "[" + TAG + "] [getCount] tableName: " + table);

		SQLiteDatabase sqliteDatabase = null;
		Cursor cursor = null;

		int counts = 0;
		synchronized (mDatabaseLock) {
			try {
				sqliteDatabase = getWritableDatabase();
				cursor = sqliteDatabase.query(table, null, null, null, null, null, null, null);

				if (cursor != null && !cursor.isClosed()) {
					counts = cursor.getCount();
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				closeCursor(cursor);
				closeDatabase(sqliteDatabase);
			}
		}
		return counts;
	}

	public boolean isTableExist(String table) {
		SQLiteDatabase sqliteDatabase = null;
		Cursor cursor = null;

		StatLog.d(TAG, "[" + TAG + "] [isTableExist] " + "tableName: " + table);

		boolean result = false;
		if (null == table)
			return false;
		// This string is only written to the log; the check below queries the table itself.
		String sql = "select count(*) as c from Sqlite_master where type = ''table' and name = '" + table.trim() + "' ";

		synchronized (mDatabaseLock) {
			try {
				sqliteDatabase = getWritableDatabase();
				// With LIMIT 1, result becomes true only when the table can be queried and has at
				// least one row. An empty table leaves moveToNext false, and a missing table
				// throws, so both give false.
				cursor = sqliteDatabase.query(table, null, null, null, null, null, null, "1");
				if (cursor != null && !cursor.isClosed() && cursor.moveToNext()) {
					int count = cursor.getInt(0);
					if (count >= 0) {
						result = true;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				closeCursor(cursor);
				closeDatabase(sqliteDatabase);
			}
		}

		StatLog.d(TAG, "[" + TAG + "] [isTableExist]" + " \nsqliteDatabase: " + sqliteDatabase + "\nsql: " + sql + "\ncursor counts: "
				+ (cursor != null ? cursor.getCount() : 0));

		return result;
	}

	/**
	 * Guards against null when getWritableDatabase threw before assigning, and against a
	 * connection that is already closed.
	 */
	private void closeDatabase(SQLiteDatabase db) {
		if (db != null && db.isOpen()) {
			db.close();
		}
	}

	private void closeCursor(Cursor cursor) {
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
	}

	public static int getVersion() {
		return VERSION;
	}

	public static String getDBName() {
		return DB_NAME;
	}

	public static String getEventRealTimeTableName() {
		return EventRealTimeTableName + "_" + EventTableNameTail;
	}

	public static String getOldEventRealTimeTableName() {
		return EventRealTimeTableName;
	}

	public static String getEventWIFIOnlyTableName() {
		return EventWIFIOnlyTableName + "_" + EventTableNameTail;
	}

	public static String getOldEventWIFIOnlyTableName() {
		return EventWIFIOnlyTableName;
	}

	public static String getEventTableName(int type) {
		// unknown types map to an empty name, which callers treat as "no table"
		String sTableName = "";
		switch (type) {
		case 0:
			sTableName = getEventRealTimeTableName();
			break;
		case 1:
			sTableName = getEventWIFIOnlyTableName();
			break;
		}

		return sTableName;
	}
}
