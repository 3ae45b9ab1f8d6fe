package com.cyvolio.downloadprovider.reader;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cyvolio.downloadprovider.app.BrothersApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The reader's bookshelf: the books the user keeps, in the app's bookshelf database, newest kept
 * first. getBooks gives a copy of the shelf as last read from the database (reload reads it again).
 */
public class BookshelfManager {
    private static BookshelfManager instance;
    private final ShelfDb db;
    private final List<BookInfo> books = new ArrayList<BookInfo>();

    private BookshelfManager(Context context) {
        db = new ShelfDb(context);
        read();
    }

    public static synchronized BookshelfManager getInstance() {
        if (instance == null) {
            instance = new BookshelfManager(BrothersApplication.getInstance().getApplicationContext());
        }
        return instance;
    }

    public static BookshelfManager getManager() {
        return getInstance();
    }

    public static void reload() {
        getInstance().read();
    }

    public static List<BookInfo> getBooks() {
        BookshelfManager m = getInstance();
        synchronized (m) {
            return new ArrayList<BookInfo>(m.books);
        }
    }

    /** A book the reader opened from a file on the phone rather than from the novel server. */
    public static boolean isLocalBook(String bookId) {
        for (BookInfo b : getBooks()) {
            if (b.id != null && b.id.equals(bookId)) {
                return b.localFile != null;
            }
        }
        return false;
    }

    public synchronized boolean isOnShelf(String bookId) {
        for (BookInfo b : books) {
            if (b.id != null && b.id.equals(bookId)) {
                return true;
            }
        }
        return false;
    }

    public synchronized void saveBook(BookInfo book) {
        ContentValues v = new ContentValues();
        v.put("id", book.id);
        v.put("name", book.name);
        v.put("author", book.author);
        v.put("picture", book.picture);
        v.put("latest_chapter", book.latestChapter);
        v.put("update_time", book.updateTime);
        v.put("book_type", book.bookType);
        v.put("local_file", book.localFile);
        v.put("saved", System.currentTimeMillis());
        db.getWritableDatabase().insertWithOnConflict("books", null, v, SQLiteDatabase.CONFLICT_REPLACE);
        read();
    }

    public synchronized void deleteBook(String bookId) {
        db.getWritableDatabase().delete("books", "id = ?", new String[] {bookId});
        read();
    }

    private synchronized void read() {
        books.clear();
        Cursor c = db.getReadableDatabase().query("books", new String[] {"picture", "id", "name",
                "latest_chapter", "update_time", "book_type", "author", "local_file"},
                null, null, null, null, "saved DESC");
        try {
            while (c.moveToNext()) {
                BookInfo b = new BookInfo(c.getString(0), c.getString(1), c.getString(2), c.getString(3),
                        c.getString(4), c.getString(5));
                b.author = c.getString(6);
                b.localFile = c.getString(7);
                books.add(b);
            }
        } finally {
            c.close();
        }
    }

    private static final class ShelfDb extends SQLiteOpenHelper {
        ShelfDb(Context context) {
            super(context, "bookshelf.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE books (id TEXT PRIMARY KEY, name TEXT, author TEXT, picture TEXT,"
                    + " latest_chapter TEXT, update_time TEXT, book_type TEXT, local_file TEXT, saved INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
