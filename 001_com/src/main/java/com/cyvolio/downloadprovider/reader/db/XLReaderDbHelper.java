/*
 * Persists reader data in a local SQLite file with three tables keyed by book id: shelf entries,
 * one saved reading position per book, and a per-book flag that records the add-to-shelf reminder
 * was shown. Callers reach the single helper through getInstance. Each operation opens a database
 * handle, runs one replace, delete or query, and closes the handle in its finally block.
 * SQLiteException is printed and swallowed, so a failed write changes nothing and a failed read
 * returns what was gathered, null or false. The unique bid columns turn every replace into an
 * upsert.
 */
package com.cyvolio.downloadprovider.reader.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.reader.Book;
import com.cyvolio.downloadprovider.reader.Bookmark;

import java.util.ArrayList;
import java.util.List;

/**
 * 简单实现收藏数据的本地化
 */

public class XLReaderDbHelper extends SQLiteOpenHelper {
	
	/**
	 * Bookshelf column names; bid is unique, so each book appears at most once on the shelf.
	 */
	public static final String SHELF_BID = "bid";
	public static final String SHELF_COVER = "cover";
	public static final String SHELF_TITLE = "title";
	public static final String SHELF_LATEST = "latestChapter";
	public static final String SHELF_KIND = "kind";
	public static final String SHELF_AUTHOR = "author";
	public static final String SHELF_MODIFY = "modify";
	public static final String SHELF_UPDATE = "updateTime";
	
	/**
	 * Bookmark column names; the unique bid keeps one saved position per book, which each
	 * replaceBookmark call overwrites.
	 */
	public static final String BOOKMARK_BID = "bid";
	public static final String BOOKMARK_CTITLE = "ctitle";
	public static final String BOOKMARK_CID = "cid";
	public static final String BOOKMARK_OFFSET = "offset";
	
	/**
	 * Behavior column names; remind is an integer flag that defaults to 0 and is set to 1 by
	 * addPutBookshelfRemind.
	 */
	public static final String BEHAVIOR_BID = "bid";
	public static final String BEHAVIOR_HAS_BOOKSHEL_REMINDED = "remind";
	
	private static final String TABLE_BOOKSHELF = "bookshelf";
	private static final String TABLE_BOOKMARK = "bookmark";//每本的书签
	private static final String TABLE_BEHAVIOR = "behavior";//用户对每本书的一些行为

	private XLReaderDbHelper(Context context) {
		// Version 6 is the schema that onCreate builds; a lower stored version triggers onUpgrade
		// on an existing file.
		super (context, "xlreader.db", null, 6);
	}

	/**
	 * Created lazily under the class lock in getInstance and never reset here.
	 */
	private static XLReaderDbHelper instance;
	
	public static synchronized XLReaderDbHelper getInstance() {
		if (null == instance) {
			instance = new XLReaderDbHelper(BrothersApplication.getInstance());
		}
		return instance;
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		// "if not exists" lets onUpgrade call this again after its drops without failing on tables
		// that remain.
		String sqlBookshelf = "create table if not exists " + TABLE_BOOKSHELF + " ("
				+ SHELF_COVER + " text not null,"
				+ SHELF_BID + " text not null unique,"
				+ SHELF_TITLE + " text,"
				+ SHELF_LATEST + " text,"
				+ SHELF_KIND + " text,"
				+ SHELF_AUTHOR + " text,"
				+ SHELF_MODIFY + " INTEGER,"
				+ SHELF_UPDATE + " text"
				+ ");";
		db.execSQL(sqlBookshelf);
		
		String sqlBookmark = "create table if not exists " + TABLE_BOOKMARK + " ("
				+ BOOKMARK_BID + " text not null unique,"
				+ BOOKMARK_CID + " INTEGER,"
				+ BOOKMARK_OFFSET + " INTEGER,"
				+ BOOKMARK_CTITLE + " text"
				+ ");" ;
		db.execSQL(sqlBookmark);
		
		String sqlBehavior = "create table if not exists " + TABLE_BEHAVIOR + " ("
				+ BEHAVIOR_BID + " text not null unique,"
				+ BEHAVIOR_HAS_BOOKSHEL_REMINDED + " integer default 0"
				+ ");";
		db.execSQL(sqlBehavior);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only the step from 5 to 6 migrates in place: it adds the chapter-title column and keeps
		// the stored shelf, bookmark and behavior rows.
		if (oldVersion == 5 && newVersion == 6) {
			String alert = "ALTER TABLE " + TABLE_BOOKMARK + " ADD COLUMN " + BOOKMARK_CTITLE + " text;";
			db.execSQL(alert);
		} else {
			// Any other pair, for example 4 to 6, drops all three tables and rebuilds them empty,
			// so saved books, bookmarks and reminder flags are lost.
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_BOOKSHELF);
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_BOOKMARK);
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_BEHAVIOR);
			onCreate(db);
		}
	}
	
	/**
	 * 每次覆盖都更新修改时间
	 */
	public void replaceBook(Book book) {
		SQLiteDatabase db = null;
		// A null book is ignored without opening the database.
		if (null != book) {
			try {
				db = getWritableDatabase();
				ContentValues value = new ContentValues();
				value.put(SHELF_BID, book.mBid);
				value.put(SHELF_COVER, book.mCover);
				value.put(SHELF_TITLE, book.mTitle);
				value.put(SHELF_LATEST, book.mLatestChapter);
				value.put(SHELF_KIND, book.mBookType);
				value.put(SHELF_AUTHOR, book.mAuthor);
				// This timestamp drives the newest-first order in queryBookshelf, so saving a book
				// again moves it to the top. updateTime is not supplied, so the replaced row
				// stores NULL there.
				value.put(SHELF_MODIFY, System.currentTimeMillis());
				// replace inserts a new row, or, when the bid already exists, deletes the old row
				// and inserts this one.
				db.replace(TABLE_BOOKSHELF, null, value);
			} catch (SQLiteException e) {
				e.printStackTrace();
			} finally {
				// The handle is closed after every call; the next getWritableDatabase or
				// getReadableDatabase call opens it again.
				if (null != db && db.isOpen()) {
					db.close();
				}
			}
		}
	}
	
	public void replaceBookmark(Bookmark bookmark) {
		SQLiteDatabase db = null;
		if (bookmark != null) {
			try {
				db = this.getWritableDatabase();
				ContentValues value = new ContentValues();
				value.put(BOOKMARK_BID, bookmark.mBid);
				value.put(BOOKMARK_CID, bookmark.mCid);
				value.put(BOOKMARK_OFFSET, bookmark.mOffset);
				value.put(BOOKMARK_CTITLE, bookmark.mChapterTitle);
				db.replace(TABLE_BOOKMARK, null, value);
			} catch (SQLiteException e) {
				e.printStackTrace();
			} finally {
				if (null != db && db.isOpen()) {
					db.close();
				}
			}
		}
	}
	
	public void delBookmark(String bid) {
		SQLiteDatabase db = null;
		try {
			db = this.getWritableDatabase();
			// Deletes the saved position for this bid; if no row matches, nothing happens and no
			// error is raised.
			db.delete(TABLE_BOOKMARK, BOOKMARK_BID + " = ?", new String[]{bid});
		} catch (SQLiteException e) {
			e.printStackTrace();
		} finally {
			if (db != null && db.isOpen()) {
				db.close();
			}
		}
	}
	
	public void delBook(String bid) {
		SQLiteDatabase db = null;
		try {
			db = this.getWritableDatabase();
			// Removes only the shelf row; the book's bookmark and behavior rows stay.
			db.delete(TABLE_BOOKSHELF, SHELF_BID + " = ?", new String[]{bid});
		} catch (SQLiteException e) {
			e.printStackTrace();
		} finally {
			if (db != null && db.isOpen()) {
				db.close();
			}
		}
	}
	
	public List<Book> queryBookshelf() {
		SQLiteDatabase db = null;
		List<Book> list = new ArrayList<Book>();
		Cursor cursor = null;
		try {
			db = getReadableDatabase();
			// Rows are sorted by modify in descending order, so the book replaced most recently
			// comes first.
			cursor = db.query(TABLE_BOOKSHELF, new String[] {
					SHELF_BID, 
					SHELF_COVER, 
					SHELF_LATEST, 
					SHELF_TITLE,
					SHELF_UPDATE,
					SHELF_KIND,
					SHELF_AUTHOR
			}, null, null, null, null, SHELF_MODIFY + " desc", null);
			// moveToFirst is false on an empty table, which leaves the list empty.
			if (null != cursor && cursor.moveToFirst()) {
				do {
					Book book = new Book();
					book.mCover = cursor.getString(cursor.getColumnIndexOrThrow(SHELF_COVER));
					book.mBid = cursor.getString(cursor.getColumnIndexOrThrow(SHELF_BID));
					book.mTitle = cursor.getString(cursor.getColumnIndexOrThrow(SHELF_TITLE));
					book.mLatestChapter = cursor.getString(cursor.getColumnIndexOrThrow(SHELF_LATEST));
					book.mBookType = cursor.getString(cursor.getColumnIndexOrThrow(SHELF_KIND));
					book.mAuthor = cursor.getString(cursor.getColumnIndexOrThrow(SHELF_AUTHOR));
					list.add(book);
				} while (cursor.moveToNext());
			}
		} catch (SQLiteException e) {
			e.printStackTrace();
		} finally {
			// The cursor is closed before the database it reads from.
			if (null != cursor && !cursor.isClosed()) {
				cursor.close();
			}
			if (db != null && db.isOpen()) {
				db.close();
			}
		}
		return list;
	}
	
	public Bookmark queryBookmark(String mBid) {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		Bookmark bookmark = null;
		try {
			db = getReadableDatabase();
			cursor = db.query(
					TABLE_BOOKMARK,
					new String[] { BOOKMARK_CID, BOOKMARK_OFFSET, BOOKMARK_CTITLE },
					BOOKMARK_BID + "=?", 
					new String[]{mBid}, 
					null, null, null
			);
			// At most one row can match because bid is unique; if none matches, null is returned.
			if (cursor.moveToFirst()) {
				bookmark = new Bookmark();
				bookmark.mBid = mBid;
				// cid and offset are read as longs. A row saved before the 5 to 6 migration has a
				// NULL chapter title, which getString returns as null.
				bookmark.mCid = cursor.getLong(cursor.getColumnIndexOrThrow(BOOKMARK_CID));
				bookmark.mOffset = cursor.getLong(cursor.getColumnIndexOrThrow(BOOKMARK_OFFSET));
				bookmark.mChapterTitle = cursor.getString(cursor.getColumnIndexOrThrow(BOOKMARK_CTITLE));
			}
		} catch (SQLiteException e) {
			e.printStackTrace();
		} finally {
			if (null != cursor && !cursor.isClosed()) {
				cursor.close();
			}
			if (null != db && db.isOpen()) {
				db.close();
			}
		}
		return bookmark;
	}
	
	public boolean isBookInSelf(String bid) {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = getReadableDatabase();
			cursor = db.query(
					TABLE_BOOKSHELF, 
					null, 
					SHELF_BID + "=?",
					new String[] { bid },
					null, 
					null, 
					null
			);
			// Any matching row means the book is on the shelf; finally still closes the cursor and
			// the database before true is returned.
			if (cursor.moveToFirst()) {
				return true;
			}
		} catch (SQLiteException e) {
			e.printStackTrace();
		} finally {
			if (null != cursor && !cursor.isClosed()) {
				cursor.close();
			}
			if (null != db && db.isOpen()) {
				db.close();
			}
		}
		return false;
	}
	
	/**
	 * 是否已提醒过把这本书加入书架
	 */
	public boolean hasReminded(String bid) {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = getReadableDatabase();
			// The text "1" is compared with the remind column, which has integer affinity, so
			// SQLite converts it and rows holding 1 match.
			cursor = db.query(
					TABLE_BEHAVIOR,
					null, 
					BEHAVIOR_BID + "=? and " + BEHAVIOR_HAS_BOOKSHEL_REMINDED + "=?",
					new String[] { bid, "1" },
					null, 
					null, 
					null
			);
			if (cursor.moveToFirst()) {
				return true;
			}
		} catch (SQLiteException e) {
			e.printStackTrace();
		} finally {
			if (null != cursor && !cursor.isClosed()) {
				cursor.close();
			}
			if (null != db && db.isOpen()) {
				db.close();
			}
		}
		return false;
	}
	
	public void addPutBookshelfRemind(String bid) {
		// A null bid is skipped without opening the database.
		if (null != bid) {
			SQLiteDatabase db = null;
			try {
				db = getWritableDatabase();
				ContentValues value = new ContentValues();
				value.put(BEHAVIOR_BID, bid);
				value.put(BEHAVIOR_HAS_BOOKSHEL_REMINDED, 1);
				// The upsert is keyed by bid, so repeated calls leave a single row with remind set
				// to 1.
				db.replace(TABLE_BEHAVIOR, null, value);
			} catch (SQLiteException e) {
				e.printStackTrace();
			} finally {
				if (null != db && db.isOpen()) {
					db.close();
				}
			}
		}
	}
}
