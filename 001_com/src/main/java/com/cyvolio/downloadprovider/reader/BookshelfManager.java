package com.cyvolio.downloadprovider.reader;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.Looper;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.contentpublish.graphics.net.PhotoPublisher;
import com.cyvolio.downloadprovider.reader.db.XLReaderDbHelper;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The reader's books. The shelf: the books the user keeps, in the app's bookshelf database,
 * newest kept first (getBooks gives a copy as last read from the database, reload reads it
 * again); a book put there only while it is read (addTemporary) leaves again on release().
 * Catalogs and chapter texts come from the book server (kept as files under the app's files, one
 * a chapter); a local book (a text file, its id is its path) is cut into chapters by their
 * headings; the reading progress is kept in XLReaderDbHelper's bookmarks. Answers reach the
 * callbacks on the main thread.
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
        if (bookId != null && bookId.startsWith("/")) {
            return true;
        }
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
        temporary.remove(book.id);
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

    public static final String SERVER = "http://book.example";
    private static final Pattern HEADING = Pattern.compile("(?m)^\\s*第[0-9零一二三四五六七八九十百千]+[章回节].*$");

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Set<String> temporary = new HashSet<>();
    private ChapterHelper cachedChapters;

    /** A book put on the shelf only while it is read; release() takes it off again. */
    public void addTemporary(String bookId) {
        temporary.add(bookId);
    }

    public void release() {
        for (String bookId : temporary) {
            deleteBook(bookId);
        }
        temporary.clear();
    }

    public void saveReadProgress(ReadProgress progress) {
        Bookmark mark = new Bookmark();
        mark.mBid = progress.bookId;
        mark.mCid = progress.chapterId;
        mark.mOffset = progress.pageIndex;
        XLReaderDbHelper.getInstance().replaceBookmark(mark);
    }

    public ReadProgress getReadProgress(String bookId) {
        Bookmark mark = XLReaderDbHelper.getInstance().queryBookmark(bookId);
        if (mark == null) {
            return null;
        }
        ReadProgress progress = new ReadProgress();
        progress.bookId = bookId;
        progress.chapterId = mark.mCid;
        progress.pageIndex = mark.mOffset;
        return progress;
    }

    /** The catalog handed to the catalog screen (used once there). */
    public void setCatalog(ChapterHelper catalog) {
        cachedChapters = catalog;
    }

    public void setCachedChapters(ChapterHelper catalog) {
        cachedChapters = catalog;
    }

    public ChapterHelper getCachedChapters() {
        return cachedChapters;
    }

    public void loadChapters(String bookId, ChapterCallback callback) {
        if (isLocalBook(bookId)) {
            loadLocalBook(bookId, callback);
        } else {
            loadBook(bookId, callback);
        }
    }

    /** The book server's catalog of the book. */
    public void loadBook(final String bookId, final ChapterCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ChapterHelper catalog = null;
                try {
                    JSONObject answer = new JSONObject(PhotoPublisher.request("GET", SERVER + "/book/catalog?bookid=" + bookId, null));
                    JSONArray chapters = answer.getJSONArray("chapters");
                    catalog = new ChapterHelper();
                    for (int i = 0; i < chapters.length(); i++) {
                        JSONObject c = chapters.getJSONObject(i);
                        ChapterInfo chapter = new ChapterInfo();
                        chapter.id = c.getLong("id");
                        chapter.index = i;
                        chapter.name = c.optString("name");
                        chapter.url = SERVER + "/book/chapter?bookid=" + bookId + "&cid=" + chapter.id;
                        chapter.filePath = chapterFile(bookId, chapter.id).getAbsolutePath();
                        catalog.chapters.add(chapter);
                    }
                } catch (IOException | JSONException e) {
                    catalog = null;
                }
                deliver(callback, bookId, catalog);
            }
        }, "BookshelfManager").start();
    }

    /** A local text file, one chapter a heading ("第一章 ..."), or the whole file as one. */
    public void loadLocalBook(final String bookId, final ChapterCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ChapterHelper catalog = null;
                try {
                    byte[] bytes = readAll(new File(bookId));
                    String text = new String(bytes, "UTF-8");
                    catalog = new ChapterHelper();
                    catalog.content = bookId;
                    Matcher m = HEADING.matcher(text);
                    while (m.find()) {
                        addLocalChapter(catalog, bookId, m.group().trim(), text.substring(0, m.start()).getBytes("UTF-8").length);
                    }
                    if (catalog.chapters.isEmpty()) {
                        addLocalChapter(catalog, bookId, new File(bookId).getName(), 0);
                    }
                    for (int i = 0; i < catalog.chapters.size(); i++) {
                        catalog.chapters.get(i).end = i + 1 < catalog.chapters.size() ? catalog.chapters.get(i + 1).start : bytes.length;
                    }
                } catch (IOException e) {
                    catalog = null;
                }
                deliver(callback, bookId, catalog);
            }
        }, "BookshelfManager").start();
    }

    private static void addLocalChapter(ChapterHelper catalog, String path, String name, int start) {
        ChapterInfo chapter = new ChapterInfo();
        chapter.id = catalog.chapters.size() + 1;
        chapter.index = catalog.chapters.size();
        chapter.name = name;
        chapter.filePath = path;
        chapter.start = start;
        catalog.chapters.add(chapter);
    }

    /** Fetches the chapter's text into its file, unless it is there already. */
    public void loadChapter(final String bookId, final ChapterInfo chapter, final ChapterListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String path = downloadChapter(bookId, chapter) ? chapter.filePath : null;
                final String result = path;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onChapterReady(chapter, result);
                    }
                });
            }
        }, "BookshelfManager").start();
    }

    /** Blocking: the chapter's text on disk (fetched when missing); false when it can't be had. */
    public boolean downloadChapter(String bookId, ChapterInfo chapter) {
        File file = new File(chapter.filePath);
        if (file.length() > 0) {
            return true;
        }
        try {
            byte[] text = PhotoPublisher.requestBytes("GET", chapter.url, null);
            file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(text);
            } finally {
                out.close();
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static File chapterFile(String bookId, long chapterId) {
        File dir = new File(BrothersApplication.getApplicationInstance().getFilesDir(), "xlreader/" + bookId.replaceAll("[^A-Za-z0-9_-]", "_"));
        return new File(dir, chapterId + ".txt");
    }

    private void deliver(final ChapterCallback callback, final String bookId, final ChapterHelper catalog) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onCatalogLoaded(bookId, catalog);
            }
        });
    }

    static byte[] readAll(File file) throws IOException {
        byte[] bytes = new byte[(int) file.length()];
        FileInputStream in = new FileInputStream(file);
        try {
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
        } finally {
            in.close();
        }
        return bytes;
    }
}
