/*
 * Keeps a local SQLite store of two tables: a list of contacts, each stamped with the time its
 * batch was written, and per-user rows holding an on/off switch and a timestamp. One shared
 * helper, reached through getInstance, runs every public method under its own monitor, so
 * operations never overlap. The per-user timestamp is a cutoff: getNewContactList returns only
 * contacts written after the time stored for that user, and updateUserTimeStamp moves that cutoff.
 * Most methods open the database, do one operation and close it again in a finally block.
 */
package com.cyvolio.downloadprovider.frame.friend.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.cyvolio.downloadprovider.androidutil.ContactUtil.ContactDao;

import java.util.ArrayList;
import java.util.List;

public class ContactDb extends SQLiteOpenHelper {

	private static final int DB_VERSION = 2;

	private static final String DB_NAME = "ContactList.db";

	private static ContactDb instance = null;

	/**
	 * Column and table names here mirror the CREATE TABLE statements in onCreate; renaming one
	 * without changing the SQL breaks the queries.
	 */
	private final String lastContactTable = "Last_Contact_List";
	private final String idColumn = "id";
	private final String nameColumn = "name";
	private final String phoneNoColumn = "phoneNo";

	private final String contactOffTable = "Contact_Off";
	private final String userIdColumn = "userid";
	private final String switchColumn = "switch";
	private final String timestampColumn = "timestamp";

	/**
	 * Double-checked locking: the outer check skips the lock once the instance exists, and the
	 * inner one stops two threads that both saw null from building two helpers. Only the context
	 * from the first call is used.
	 */
	public static ContactDb getInstance(Context context) {
		if (instance == null) {
			synchronized (ContactDb.class) {
				if (instance == null) {
					instance = new ContactDb(context);
				}
			}
		}
		return instance;
	}

	private ContactDb(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Dropping first lets onUpgrade reuse this method to rebuild from scratch; on a fresh
		// database both drops do nothing.
		db.execSQL("DROP TABLE IF EXISTS " + lastContactTable);
		db.execSQL("DROP TABLE IF EXISTS " + contactOffTable);

		StringBuilder lastContactBuilder = new StringBuilder();
		// The ON CONFLICT IGNORE clause turns an insert with a phoneNo already present into a
		// silent no-op, so the existing row keeps its name and older timestamp.
		lastContactBuilder.append("CREATE TABLE IF NOT EXISTS ").append(lastContactTable)
				.append("( id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, phoneNo TEXT UNIQUE ON CONFLICT IGNORE, timestamp INTEGER);");
		db.execSQL(lastContactBuilder.toString());

		StringBuilder contactOffBuilder = new StringBuilder();
		// Same clause on userid: at most one row per user, and later inserts for that user are
		// dropped rather than replacing it.
		contactOffBuilder.append("CREATE TABLE IF NOT EXISTS ").append(contactOffTable)
				.append("( id INTEGER PRIMARY KEY AUTOINCREMENT, userid TEXT UNIQUE ON CONFLICT IGNORE, switch INTEGER, timestamp INTEGER);");
		db.execSQL(contactOffBuilder.toString());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Recreates both tables, discarding existing data.
		onCreate(db);
	}

	/**
	 * Inserts all contacts in one transaction. A SQLite error returns false, and because
	 * endTransaction then runs without success, every insert of this call is rolled back. An empty
	 * list commits nothing and returns true.
	 */
	public synchronized boolean writeLastContactToDb(List<ContactDao> contacts) {
		boolean results = false;
		SQLiteDatabase db = null;
		try {
			db = this.getWritableDatabase();
			db.beginTransaction();
			ContentValues values = new ContentValues();
			// One timestamp per batch, so the cutoff treats a batch as one point in time: a batch
			// stamped 1000 is returned whole for cutoff 999 and not at all for cutoff 1000.
			long timeStamp = System.currentTimeMillis();

			String lastContactTable = "Last_Contact_List";

			for (ContactDao dao : contacts) {
				values.clear();
				values.put(nameColumn, dao.name);
				values.put(phoneNoColumn, dao.phoneNo);
				values.put(timestampColumn, timeStamp);
				db.insert(lastContactTable, null, values);
			}
			db.setTransactionSuccessful();
			results = true;
		} catch (SQLiteConstraintException ce) {
			// constraint failures are reported through the false result
		} catch (SQLiteException e) {
			e.printStackTrace();
		} finally {
			if (db != null && db.isOpen()) {
				// endTransaction commits only if setTransactionSuccessful ran; otherwise it rolls
				// back.
				db.endTransaction();
				db.close();
			}
		}
		return results;
	}

	/**
	 * Returns every stored contact, with contactId taken from the table's autoincrement id. On
	 * error the list holds whatever rows were read before it, possibly none.
	 */
	public synchronized List<ContactDao> readContactFromDb() {
		List<ContactDao> contacts = new ArrayList<ContactDao>(128);
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = this.getWritableDatabase();

			cursor = db.query(lastContactTable, null, null, null, null, null, null);
			if (cursor != null) {
				int idIndex = cursor.getColumnIndex(idColumn);
				int tmpNameCol = cursor.getColumnIndex(nameColumn);
				int tmpNumberCol = cursor.getColumnIndex(phoneNoColumn);

				while (cursor.moveToNext()) {
					ContactDao dao = new ContactDao();
					dao.contactId = cursor.getInt(idIndex);
					dao.name = cursor.getString(tmpNameCol);
					dao.phoneNo = cursor.getString(tmpNumberCol);
					contacts.add(dao);
				}
			}
		} catch (SQLiteException e) {
			e.printStackTrace();
		} finally {
			if (cursor != null && (!(cursor.isClosed()))) {
				cursor.close();
			}
			if (db != null && db.isOpen()) {
				db.close();
			}
		}
		return contacts;
	}

	/**
	 * Returns contacts whose timestamp is strictly greater than the user's stored cutoff. A user
	 * with no row gets cutoff 0, so every contact stamped with a positive time is returned.
	 */
	public synchronized List<ContactDao> getNewContactList(String userId) {
		List<ContactDao> contacts = new ArrayList<ContactDao>(128);
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			// The nested call is to a synchronized method on the same object; Java monitors are
			// re-entrant, so it does not block.
			long startTimeStamp = getUserTimeStamp(userId);
			db = this.getWritableDatabase();

			// The cutoff is bound as a string; since the column has INTEGER affinity, SQLite
			// converts it to a number before comparing, so the order is numeric.
			cursor = db.query(lastContactTable, null, timestampColumn + " > ?", new String[] { String.valueOf(startTimeStamp) }, null, null, null);

			if (cursor != null) {
				int idIndex = cursor.getColumnIndex(idColumn);
				int tmpNameCol = cursor.getColumnIndex(nameColumn);
				int tmpNumberCol = cursor.getColumnIndex(phoneNoColumn);

				while (cursor.moveToNext()) {
					ContactDao dao = new ContactDao();
					dao.contactId = cursor.getInt(idIndex);
					dao.name = cursor.getString(tmpNameCol);
					dao.phoneNo = cursor.getString(tmpNumberCol);
					contacts.add(dao);
				}
			}
		} catch (SQLiteException e) {
			e.printStackTrace();
		} finally {
			if (cursor != null && (!(cursor.isClosed()))) {
				cursor.close();
			}
			if (db != null && db.isOpen()) {
				db.close();
			}
		}
		return contacts;
	}

	/**
	 * Returns the user's stored timestamp, or 0 when no row matches or a SQLite error occurs. As
	 * userid is unique, the first row is the only match.
	 */
	public synchronized long getUserTimeStamp(String userId) {
		long timeStamp = 0;
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = this.getWritableDatabase();

			cursor = db.query(contactOffTable, null, userIdColumn + " = ?", new String[] { userId }, null, null, null);

			if (cursor != null && cursor.moveToFirst()) {
				timeStamp = cursor.getLong(cursor.getColumnIndex(timestampColumn));
			}
		} catch (SQLiteException e) {
			e.printStackTrace();
		} finally {
			if (cursor != null && (!cursor.isClosed())) {
				cursor.close();
			}
		}
		return timeStamp;
	}

	/**
	 * Synchronized like the other methods, so it does not run at the same time as them. Any
	 * non-negative delete count counts as success, including 0.
	 */
	public synchronized boolean deleteAll() {
		boolean results = false;
		SQLiteDatabase db = null;
		try {
			db = this.getWritableDatabase();
			// Clears only the contact list; rows in Contact_Off are kept, so each user's switch
			// and cutoff survive.
			int result = db.delete(lastContactTable, null, null);
			if (result >= 0) {
				results = true;
			}
		} catch (SQLiteException e) {
			e.printStackTrace();
		} finally {
			if (db != null && db.isOpen()) {
				db.close();
			}
		}
		return results;
	}

	/**
	 * Creates the user's row. A null or empty userId skips the insert yet still returns true, and
	 * so does an existing userid, since the conflict clause ignores the insert; updateUserState
	 * and updateUserTimeStamp change a stored row.
	 */
	public synchronized boolean writeUserSwitchToDb(String userId, boolean useFunction, long timeStamp) {
		boolean results = true;
		SQLiteDatabase db = null;
		try {
			db = this.getWritableDatabase();
			db.beginTransaction();
			ContentValues values = new ContentValues();
			if (!TextUtils.isEmpty(userId)) {
				values.clear();
				values.put(userIdColumn, userId);
				// Stored as 1 or 0; isUserOpenFunction treats only 1 as on.
				values.put(switchColumn, (useFunction ? 1 : 0));
				values.put(timestampColumn, timeStamp);
				db.insert(contactOffTable, null, values);
			}
			db.setTransactionSuccessful();
		} catch (SQLiteException e) {
			e.printStackTrace();
			results = false;
		} finally {
			if (db != null && db.isOpen()) {
				db.endTransaction();
				db.close();
			}
		}
		return results;
	}

	/**
	 * Changes only the switch column. A userId with no row updates nothing and still returns true;
	 * false comes only from a SQLite error.
	 */
	public synchronized boolean updateUserState(String userId, boolean userFunction) {
		boolean results = true;
		SQLiteDatabase db = null;
		try {
			db = this.getWritableDatabase();
			db.beginTransaction();
			ContentValues values = new ContentValues();
			values.put(switchColumn, (userFunction ? 1 : 0));
			db.update(contactOffTable, values, userIdColumn + " = ?", new String[] { userId });
			db.setTransactionSuccessful();
		} catch (SQLiteException e) {
			e.printStackTrace();
			results = false;
		} finally {
			if (db != null && db.isOpen()) {
				db.endTransaction();
				db.close();
			}
		}
		return results;
	}

	/**
	 * Sets the cutoff for getNewContactList: once it equals the timestamp of the last written
	 * batch, that batch is no longer returned as new. A missing row is not an error here either.
	 */
	public synchronized boolean updateUserTimeStamp(String userId, long timeStamp) {
		boolean results = true;
		SQLiteDatabase db = null;
		try {
			db = this.getWritableDatabase();
			db.beginTransaction();
			ContentValues values = new ContentValues();
			values.put(timestampColumn, timeStamp);
			db.update(contactOffTable, values, userIdColumn + " = ?", new String[] { userId });
			db.setTransactionSuccessful();
		} catch (SQLiteException e) {
			e.printStackTrace();
			results = false;
		} finally {
			if (db != null && db.isOpen()) {
				db.endTransaction();
				db.close();
			}
		}
		return results;
	}

	/**
	 * Returns true only when the user's row exists with switch 1; a missing row, a value of 0 or a
	 * SQLite error gives false. The finally block still closes cursor and database after the early
	 * returns.
	 */
	public synchronized boolean isUserOpenFunction(String userId) {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = this.getWritableDatabase();
			cursor = db.query(contactOffTable, null, userIdColumn + " =?", new String[] { userId }, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				int result = cursor.getInt(cursor.getColumnIndex(switchColumn));
				if (result == 1) {
					return true;
				} else {
					return false;
				}
			} else {
				return false;
			}
		} catch (SQLiteException e) {
			e.printStackTrace();
		} finally {
			if (cursor != null && (!cursor.isClosed())) {
				cursor.close();
			}
			if (db != null && db.isOpen()) {
				db.close();
			}
		}
		// Reached only when the query threw a SQLiteException.
		return false;
	}

}
