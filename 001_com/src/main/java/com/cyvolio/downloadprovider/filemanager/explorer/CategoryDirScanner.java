package com.cyvolio.downloadprovider.filemanager.explorer;

import android.os.Handler;

import com.cyvolio.downloadprovider.androidutil.HandlerUtil;
import com.cyvolio.downloadprovider.businessutil.XLFileTypeUtil;
import com.cyvolio.downloadprovider.filemanager.model.DirItem;
import com.cyvolio.downloadprovider.filemanager.model.FileChangeEvent;
import com.cyvolio.downloadprovider.filemanager.model.FileTypeConfig;
import com.cyvolio.downloadprovider.util.StorageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Finds the folders of the phone's storage that hold files of one category (the photo folders), with their counts. */
public class CategoryDirScanner {

    public static final int MSG_SCAN_FINISHED = HandlerUtil.generateId();

    private final int type;

    public CategoryDirScanner(int type) {
        this.type = type;
    }

    public List<DirItem> scan() {
        Map<String, DirItem> dirs = new LinkedHashMap<String, DirItem>();
        String root = StorageUtil.getPrimarySdcardPath();
        if (root != null) {
            for (FileChangeEvent file : FileTypeConfig.findFiles(new File(root),
                    XLFileTypeUtil.EFileCategoryType.values()[type], true)) {
                File parent = new File(file.getPath()).getParentFile();
                DirItem dir = dirs.get(parent.getPath());
                if (dir == null) {
                    dir = new DirItem(parent);
                    dir.coverPath = file.getPath();
                    dirs.put(parent.getPath(), dir);
                }
                dir.fileCount++;
                dir.size += file.size;
            }
        }
        return new ArrayList<DirItem>(dirs.values());
    }

    /** Scans in the background; the handler gets MSG_SCAN_FINISHED with the folders. */
    public void start(final Handler handler) {
        new Thread("category-dir-scan") {
            @Override
            public void run() {
                handler.sendMessage(handler.obtainMessage(MSG_SCAN_FINISHED, scan()));
            }
        }.start();
    }
}
