package com.cyvolio.downloadprovider.filemanager.scan;

import android.os.Handler;
import android.os.Looper;

import com.cyvolio.downloadprovider.businessutil.XLFileTypeUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Counts the files of each kind (by their names' extensions) under the given storage roots, off
 * the main thread; the callbacks get the counts. A scan asked for again without rescan gives the
 * last counts at once; cancelScan stops the one running.
 */
public class FileScanner {
    private static final FileScanner instance = new FileScanner();
    private final List<ScanCallback> callbacks = new CopyOnWriteArrayList<ScanCallback>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile Thread scan;
    private List<CategoryScanResult> lastResults;

    public static FileScanner getInstance() {
        return instance;
    }

    public void addCallback(ScanCallback callback) {
        callbacks.add(callback);
    }

    public void removeCallback(ScanCallback callback) {
        callbacks.remove(callback);
    }

    public void cancelScan() {
        Thread running = scan;
        scan = null;
        if (running != null) {
            running.interrupt();
        }
    }

    public void startScan(final List<String> roots, boolean rescan) {
        for (ScanCallback c : callbacks) {
            c.onScanStarted();
        }
        if (!rescan && lastResults != null) {
            finish(lastResults);
            return;
        }
        Thread thread = new Thread("file-scanner") {
            @Override
            public void run() {
                Map<XLFileTypeUtil.EFileCategoryType, CategoryScanResult> counts =
                        new EnumMap<XLFileTypeUtil.EFileCategoryType, CategoryScanResult>(XLFileTypeUtil.EFileCategoryType.class);
                for (String root : roots) {
                    count(new File(root), counts, 0);
                }
                if (scan == this) {
                    lastResults = new ArrayList<CategoryScanResult>(counts.values());
                    finish(lastResults);
                }
            }
        };
        scan = thread;
        thread.start();
    }

    private void count(File dir, Map<XLFileTypeUtil.EFileCategoryType, CategoryScanResult> counts, int depth) {
        File[] files = dir.listFiles();
        if (files == null || depth > 8 || Thread.currentThread().isInterrupted()) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                if (!f.isHidden()) {
                    count(f, counts, depth + 1);
                }
                continue;
            }
            XLFileTypeUtil.EFileCategoryType type = XLFileTypeUtil.getFileCategoryTypeByName(f.getName());
            CategoryScanResult result = counts.get(type);
            if (result == null) {
                result = new CategoryScanResult(type);
                counts.put(type, result);
            }
            result.count++;
        }
    }

    private void finish(final List<CategoryScanResult> results) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (ScanCallback c : callbacks) {
                    c.onScanFinished(results);
                }
            }
        });
    }
}
