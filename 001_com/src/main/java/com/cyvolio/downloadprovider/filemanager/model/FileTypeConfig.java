package com.cyvolio.downloadprovider.filemanager.model;

import android.content.Context;
import android.os.Environment;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.androidutil.HandlerUtil;
import com.cyvolio.downloadprovider.businessutil.XLFileTypeUtil.EFileCategoryType;
import com.cyvolio.downloadprovider.util.StorageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The file manager's categories (the type grid's tiles), the selection helpers of its lists, and the
 * storage scan that finds each category's files.
 */
public class FileTypeConfig {

    public static final int MSG_REMOVE_FINISHED = HandlerUtil.generateId();
    public static final int MSG_ITEM_REMOVED = HandlerUtil.generateId();

    public static final EFileCategoryType[] TYPE_CATEGORIES = {
            EFileCategoryType.E_VIDEO_CATEGORY, EFileCategoryType.E_MUSIC_CATEGORY,
            EFileCategoryType.E_PICTURE_CATEGORY, EFileCategoryType.E_BOOK_CATEGORY,
            EFileCategoryType.E_ZIP_CATEGORY, EFileCategoryType.E_SOFTWARE_CATEGORY,
            EFileCategoryType.E_APPLICATION_CATEGORY, EFileCategoryType.E_OTHER_CATEGORY};
    public static final int[] TYPE_ICONS = {
            R.drawable.fileexplorer_video, R.drawable.fileexplorer_music, R.drawable.fileexplorer_photo,
            R.drawable.fileexplorer_files, R.drawable.fileexplorer_zip, R.drawable.fileexplorer_default_img,
            R.drawable.fileexplorer_application, R.drawable.fileexplorer_default_img};
    public static final int[] TYPE_NAMES = {
            R.string.fileexplorer_video, R.string.fileexplorer_music, R.string.fileexplorer_photo,
            R.string.fileexplorer_files, R.string.fileexplorer_zip, R.string.fileexplorer_apk,
            R.string.fileexplorer_application, R.string.fileexplorer_others};
    private static final String[] KEYS = {"video", "music", "book", "software", "picture", "zip", "torrent",
            "other", "application", "dir", "download", "pc_transfer", "adhoc_receive"};

    private static final List<FileTypeObserver> observers = new ArrayList<FileTypeObserver>();

    public static List<FileTypeItem> getFileTypes() {
        List<FileTypeItem> types = new ArrayList<FileTypeItem>();
        for (int i = 0; i < TYPE_CATEGORIES.length; i++) {
            types.add(new FileTypeItem(TYPE_ICONS[i], null, 0, TYPE_CATEGORIES[i]));
        }
        return types;
    }

    public static String getCategoryKey(int ordinal) {
        return KEYS[ordinal];
    }

    public static String getReportName(int ordinal) {
        return getCategoryKey(ordinal).toUpperCase();
    }

    public static String getCategoryName(Context context, int ordinal) {
        for (int i = 0; i < TYPE_CATEGORIES.length; i++) {
            if (TYPE_CATEGORIES[i].ordinal() == ordinal) {
                return context.getString(TYPE_NAMES[i]);
            }
        }
        return getCategoryKey(ordinal);
    }

    /** The folders the app downloads into. */
    public static List<String> getDownloadDirs() {
        List<String> dirs = new ArrayList<String>();
        String root = StorageUtil.getPrimarySdcardPath();
        if (root != null) {
            dirs.add(new File(root, Environment.DIRECTORY_DOWNLOADS).getPath());
        }
        return dirs;
    }

    public static void addObserver(FileTypeObserver observer) {
        synchronized (observers) {
            observers.add(observer);
        }
    }

    public static void removeObserver(FileTypeObserver observer) {
        synchronized (observers) {
            observers.remove(observer);
        }
    }

    static void notifyObservers(List<FileTypeItem> types) {
        List<FileTypeObserver> copy;
        synchronized (observers) {
            copy = new ArrayList<FileTypeObserver>(observers);
        }
        for (FileTypeObserver observer : copy) {
            observer.onTypeCountsChanged(types);
        }
    }

    public static int getSelectedCount(List<? extends SelectableItem> items) {
        int count = 0;
        for (SelectableItem item : items) {
            if (item.selected) {
                count++;
            }
        }
        return count;
    }

    public static void selectAll(List<? extends SelectableItem> items) {
        for (SelectableItem item : items) {
            item.selected = true;
        }
    }

    public static void unselectAll(List<? extends SelectableItem> items) {
        clearSelection(items);
    }

    public static void clearSelection(List<? extends SelectableItem> items) {
        for (SelectableItem item : items) {
            item.selected = false;
        }
    }

    public static void markSelected(SelectableItem item) {
        item.selected = true;
    }

    /** The files of a category under a folder (and its sub-folders when recursive); hidden ones are left out. */
    public static List<FileChangeEvent> findFiles(File dir, EFileCategoryType category, boolean recursive) {
        List<FileChangeEvent> found = new ArrayList<FileChangeEvent>();
        collect(dir, category, recursive, found);
        return found;
    }

    private static void collect(File dir, EFileCategoryType category, boolean recursive, List<FileChangeEvent> found) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isHidden()) {
                continue;
            }
            if (file.isDirectory()) {
                if (recursive) {
                    collect(file, category, true, found);
                }
            } else {
                FileChangeEvent item = new FileChangeEvent(file);
                if (category == null || item.category == category) {
                    found.add(item);
                }
            }
        }
    }
}
