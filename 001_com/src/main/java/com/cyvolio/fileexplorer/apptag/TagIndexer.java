package com.cyvolio.fileexplorer.apptag;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Environment;

import com.cyvolio.fileexplorer.AppContextHolder;
import com.cyvolio.fileexplorer.provider.dao.FileItem;
import com.cyvolio.fileexplorer.provider.dao.scan.AppScanConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Indexes the files that apps leave on the storage: each scan config names an app's folder
 * (appDirPath, under the storage root) and its tag (appDirTag, the app's name); its files become
 * rows of the fileitem table, and rows whose files are gone are dropped.
 */
public class TagIndexer {
    private static final TagIndexer instance = new TagIndexer();

    public static TagIndexer getInstance() {
        return instance;
    }

    /** Returns how many files were newly indexed. */
    public synchronized int rebuild() {
        ContentResolver resolver = AppContextHolder.getContext().getContentResolver();
        List<AppScanConfig> configs = new ArrayList<AppScanConfig>();
        Cursor c = resolver.query(TagProvider.SCAN_CONFIGS, null, null, null, null);
        if (c != null) {
            while (c.moveToNext()) {
                AppScanConfig config = new AppScanConfig();
                config.initFromCursor(c);
                configs.add(config);
            }
            c.close();
        }
        c = resolver.query(TagProvider.FILE_ITEMS, null, null, null, null);
        List<String> indexed = new ArrayList<String>();
        if (c != null) {
            while (c.moveToNext()) {
                FileItem item = new FileItem();
                item.initFromCursor(c);
                if (new File(item.getFileAbsolutePath()).exists()) {
                    indexed.add(item.getFileAbsolutePath());
                } else {
                    resolver.delete(TagProvider.FILE_ITEMS, "FILE_ABSOLUTE_PATH=?", new String[]{item.getFileAbsolutePath()});
                }
            }
            c.close();
        }
        int found = 0;
        File root = Environment.getExternalStorageDirectory();
        for (AppScanConfig config : configs) {
            if (config.getAppDirPath() == null) {
                continue;
            }
            File[] files = new File(root, config.getAppDirPath()).listFiles();
            for (File f : files == null ? new File[0] : files) {
                if (f.isFile() && !f.isHidden() && !indexed.contains(f.getPath())) {
                    FileItem item = new FileItem();
                    item.setFileName(f.getName());
                    item.setFileAbsolutePath(f.getPath());
                    item.setParentDir(f.getParent());
                    item.setModifyTime(f.lastModified());
                    item.setFileSize(f.length());
                    item.setAppName(config.getAppDirTag());
                    item.setFileCategoryType(FileConstant.categoryOf(f.getName()).ordinal());
                    resolver.insert(TagProvider.FILE_ITEMS, item.convertToContents());
                    indexed.add(f.getPath());
                    found++;
                }
            }
        }
        return found;
    }
}
