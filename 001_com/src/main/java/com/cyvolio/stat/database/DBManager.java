/*
 * Keeps one shared manager that stores analytics events in an SQLite database, putting each event
 * in one of two tables chosen by its report policy. Building the manager drops the two older
 * tables and then creates the two current ones. It is marked initialised only if both creates
 * report success, and every instance method checks that flag, doing nothing or returning a neutral
 * value when it is not set. add stores one event, query reads a batch, and delete removes a sent
 * batch by EVENT_ORDER, while counters keep per-table insert and delete totals for logging.
 */
package com.cyvolio.stat.database;

import android.content.Context;

import com.cyvolio.stat.xlstat.Event;
import com.cyvolio.stat.xlstat.StatHelper;
import com.cyvolio.stat.xlstat.StatLog;

import java.util.ArrayList;

public class DBManager {

	private DatabaseHelper mHelper;
	private static DBManager sInstance;
	private boolean mInited;

	private static String TAG = "wlxlstat.DBManager";


	/**
	 * Passed as the SQL LIMIT text, so each query returns at most 20 rows.
	 */
	private final String QUERY_ITEMS = "20";
	/**
	 * Running totals for the life of this instance; they start again at zero only when a new
	 * manager is built after unInit.
	 */
	private int mRealTimeEventInsertCount = 0;
	private int mWifiOnlyEventInsertCount = 0;
	private int mRealTimeEventDeleteCount = 0;
	private int mWifiOnlyEventDeleteCount = 0;
	private int mRealTimeInsertFailedCount = 0;
	private int mRealTimeDeleteFailedCount = 0;


	private DBManager() {
		mInited = false;
		Context context = StatHelper.getInstance().getContext();
		mHelper = new DatabaseHelper(context, DatabaseHelper.getDBName());

		try {

			// The old tables are dropped before the new ones are created; dropTable catches its
			// own errors, so a failed drop does not block the creates below.
			String sOldTableName = DatabaseHelper.getOldEventRealTimeTableName();
			dropTable(sOldTableName);
			StatLog.d(TAG, "[" + TAG + "] [DBManager] delete " + sOldTableName + "sucess");
			sOldTableName = DatabaseHelper.getOldEventWIFIOnlyTableName();
			dropTable(sOldTableName);
			StatLog.d(TAG, "[" + TAG + "] [DBManager] delete " + sOldTableName + "sucess");

		} catch (Exception e) {
			e.printStackTrace();
		}

		try {

			// && short-circuits: if the real-time table is not created, the wifi-only one is not
			// tried and mInited stays false, so every later call does nothing.
			if (createTable(DatabaseHelper.getEventRealTimeTableName()) && createTable(DatabaseHelper.getEventWIFIOnlyTableName())) {
				mInited = true;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Double-checked: the outer test skips the lock once an instance exists, and the inner test
	 * stops two threads that both saw null from building two managers.
	 */
	public static DBManager getInsatnce() {
		if (sInstance == null) {
			synchronized (DBManager.class) {
				if (sInstance == null) {
					sInstance = new DBManager();
				}
			}
		}
		return sInstance;
	}

	/**
	 * The helper catches its own SQL errors, so true means the create call was made, not that the
	 * table is sure to exist.
	 */
	private boolean createTable(String tablename) {
		if (tablename != "") {
			mHelper.createEventTable(tablename);
			StatLog.d(TAG, "[" + TAG + "] [createTable] create " + tablename + " success");
			return true;
		}
		StatLog.d(TAG, "[" + TAG + "] [createTable] create " + tablename + " failed");
		return false;
	}

	private void dropTable(String tablename) {
		try {
			mHelper.dropEventTable(tablename);
			StatLog.d(TAG, "[" + TAG + "] [createTable] delete " + tablename + "sucess");

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Policy 0 counts as real-time and any other mapped policy as wifi-only; the count rises even
	 * if the insert failed, because insertEvent swallows its exceptions.
	 */
	public void add(Event event) {
		if (mInited) {
			StatLog.d(TAG, "[" + TAG + "] [add]");
			int reportPolicy = event.getEventReportPolicy();
			String tableName = DatabaseHelper.getEventTableName(reportPolicy);

			if (tableName.length() > 0) {
				try {
					mHelper.insertEvent(tableName, event);
					if (reportPolicy == 0) {
						mRealTimeEventInsertCount++;
					} else {
						mWifiOnlyEventInsertCount++;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Example: events with orders 4, 5 and 6, all present, give raw 3, which is added to that
	 * table's delete total. Returns -1 for an unknown policy and 0 when not initialised.
	 */
	public int delete(int reportPolicy, ArrayList<Event> eventList) {
		int raw = 0;

		if (mInited) {
			StatLog.d(TAG, "[" + TAG + "] [delete] \n" + "reportPolicy: " + reportPolicy + "\neventList size: " + eventList.size());
			String tableName = DatabaseHelper.getEventTableName(reportPolicy);

			if (tableName.equals("")) {
				return -1;
			}

			try {
				for (Event iterator : eventList) {
					String whereArgs[] = { iterator.getEventOrder() + "" };
					raw += mHelper.delete(tableName, "EVENT_ORDER=?", whereArgs);
					StatLog.d(TAG, "[" + TAG + "] [delete] " + "eventOrder: " + iterator.getEventOrder());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (reportPolicy == 0) {
				StatLog.i(TAG, "RealTimeInsertCount=" + mRealTimeEventInsertCount);
				mRealTimeEventDeleteCount += raw;
				StatLog.i(TAG, "delete realtime " + raw + " items");
				StatLog.i(TAG, "RealTimeDeleteCount=" + mRealTimeEventDeleteCount);
				StatLog.e(TAG, "RealTime insertFailed=" + mRealTimeInsertFailedCount + ", deleteFailed=" + mRealTimeDeleteFailedCount);
			} else {
				StatLog.i(TAG, "WifiOnlyInsertCount=" + mWifiOnlyEventInsertCount);
				mWifiOnlyEventDeleteCount += raw;
				StatLog.i(TAG, "delete wifionly " + raw + " items");
				StatLog.i(TAG, "WifiOnlyDeleteCount=" + mWifiOnlyEventDeleteCount);
			}

		}

		return raw;
	}

	/**
	 * Returns an empty list when not initialised, when the policy has no table, or when the helper
	 * throws.
	 */
	public ArrayList<Event> query(int reportPolicy) {
		ArrayList<Event> list = new ArrayList<Event>();
		if (!mInited) {
			return list;
		}

		String tableName = DatabaseHelper.getEventTableName(reportPolicy);

		if (tableName.equals("")) {
			return list;
		}

		StatLog.d(TAG, "[" + TAG + "] [query] " + "reportPolicy: " + reportPolicy + "  tableName: " + tableName);

		try {
			list = mHelper.query(tableName, QUERY_ITEMS);
			StatLog.d(TAG, "[" + TAG + "] [query] " + "eventList size: " + list.size());

		} catch (Exception e) {
			e.printStackTrace();
		}

		return list;
	}

	public int getCount(String tableName) {
		int count = 0;
		if (!mInited) {
			return count;
		}
		count = mHelper.getCount(tableName);
		return count;
	}

	/**
	 * When not initialised or when the check throws, the table is reported as empty.
	 */
	public boolean isTableEmpty(String tablename) {
		if (!mInited) {
			return true;
		}

		boolean result;
		try {
			result = mHelper.isTableEmpty(tablename);
		} catch (Exception e) {
			result = true;
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Clearing sInstance makes the next getInsatnce build a new manager, which runs the drop and
	 * create steps again; a caller still holding this one finds every method inert.
	 */
	public void unInit() {
		if (mInited) {

			sInstance = null;
			mInited = false;
		}
	}
}
