/*
 * Lazily created singleton for novel helpers. It holds query-string fragments for novel requests,
 * checks the primary SD card for download folders, and sorts books by date. It also starts a
 * hot-list fetch through a fresh NovelClient and runs local novel-list operations on one
 * background thread.
 */
package com.cyvolio.downloadprovider.frame.novel.util;

import com.cyvolio.downloadprovider.androidutil.SDCardUtil;
import com.cyvolio.downloadprovider.commonutil.FileUtil;
import com.cyvolio.downloadprovider.reader.Book;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NovelUtil {
    public static final String NOVEL_CATEGORY = "&category=";
    public static final String NOVEL_COUNT = "&count=";
    public static final String NOVEL_IDS = "&ids=";
    public static final String NOVEL_PEER_ID = "&peerId=";
    public static final String NOVEL_PM = "&pm=";
    public static final String NOVEL_PM_ANDROID = "android";
    public static final String NOVEL_TITLE_NAME = "titleName";
    /**
     * Unlike the other fragments, NOVEL_TYPE has no leading ampersand, so it fits as the first
     * parameter with the others appended after it.
     */
    public static final String NOVEL_TYPE = "type=";
    public static final String NOVEL_TYPE_HOT = "hot";
    public static final String NOVEL_TYPE_TARGET = "detail";
    public static final String NOVEL_VERSION_CODE = "&versionCode=";
    public static final String TAG = NovelUtil.class.getSimpleName();
    private static NovelUtil instance = null;
    /**
     * Created on the first local operation and then reused; being single-threaded, it runs queued
     * operations one at a time in submission order, so a save queued before a query is finished
     * first.
     */
    private ExecutorService executor;

    private NovelUtil() {
    }

    public static NovelUtil getInstance() {
        if (instance == null) {
            instance = new NovelUtil();
        }
        return instance;
    }

    /**
     * Returns true as soon as either the ThunderDownload folder or the .thunder_backup entry
     * exists on the primary SD card, and false only when both are absent.
     */
    public boolean checkAppIsFirstInstalled() {
        String xlDownloadFileName = "ThunderDownload";
        String xlDownloadPath = FileUtil.joinPath(SDCardUtil.getPrimarySDCard(), xlDownloadFileName);
        String xlDownloadBackupFileName = ".thunder_backup";
        String xlDownloadBackupPath = FileUtil.joinPath(SDCardUtil.getPrimarySDCard(), xlDownloadBackupFileName);
        if (FileUtil.isFileExist(xlDownloadPath)) {
            return true;
        }
        if (FileUtil.isFileExist(xlDownloadBackupPath)) {
            return true;
        }
        return false;
    }

    /**
     * Sorts the caller's list in place with BookDateComparator and returns that same list object,
     * not a copy.
     */
    public List<Book> orderBookListByDate(List<Book> bookList) {
        Collections.sort(bookList, new BookDateComparator(this));
        return bookList;
    }

    public void startGetNovelHotList(String novelListUrl, NovelClient.OnFinishGetNovelListCallback callBack) {
        // Each call builds a new client with no UI handler or key, so concurrent requests do not
        // share loader state.
        new NovelClient(null, null).query(novelListUrl, callBack);
    }

    public void startThreadForOperateNovelInfoListToLocal(String novelJson, int operateType, OperateNovelInfoListToLocalThread.IGetNovelInfoListFromLocal listener) {
        if (this.executor == null) {
            this.executor = Executors.newSingleThreadExecutor();
        }
        this.executor.execute(new OperateNovelInfoListToLocalThread(novelJson, operateType, listener));
    }
}
