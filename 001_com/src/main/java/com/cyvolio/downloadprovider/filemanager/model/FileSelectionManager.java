package com.cyvolio.downloadprovider.filemanager.model;

import android.os.Handler;
import android.os.Looper;

import com.cyvolio.downloadprovider.util.StorageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The file manager's shared state: the category counts of the phone's storage (scanned in the
 * background and handed to the FileTypeConfig observers), whether a list is being edited, and the
 * listeners told of removed files.
 */
public class FileSelectionManager {

    /** Told of the files that were removed. */
    public interface ChangeListener {
        void onFilesChanged(List<FileChangeEvent> removed);
    }

    /** A list's listener of removed files. */
    public interface FileChangeListener extends ChangeListener {
    }

    private static FileSelectionManager instance;

    private final List<ChangeListener> listeners = new ArrayList<ChangeListener>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private List<FileTypeItem> counts = new ArrayList<FileTypeItem>();
    private boolean editMode;

    public static synchronized FileSelectionManager getInstance() {
        if (instance == null) {
            instance = new FileSelectionManager();
        }
        return instance;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public synchronized void addListener(ChangeListener listener) {
        listeners.add(listener);
    }

    public synchronized void removeListener(ChangeListener listener) {
        listeners.remove(listener);
    }

    public void reset() {
        counts = new ArrayList<FileTypeItem>();
        editMode = false;
    }

    /** Tells the listeners (on the main thread) which files were removed. */
    public void notifyFilesRemoved(final List<FileChangeEvent> removed) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                List<ChangeListener> copy;
                synchronized (FileSelectionManager.this) {
                    copy = new ArrayList<ChangeListener>(listeners);
                }
                for (ChangeListener listener : copy) {
                    listener.onFilesChanged(removed);
                }
            }
        });
    }

    /**
     * Counts the files of each type on the phone's storage in the background (or hands on the last
     * counts when rescan is false and there are some), then tells the observers when notify is set.
     */
    public void scanCategories(final List<FileTypeItem> types, boolean rescan, final boolean notify) {
        if (!rescan && !counts.isEmpty()) {
            if (notify) {
                FileTypeConfig.notifyObservers(counts);
            }
            return;
        }
        new Thread("filemanager-scan") {
            @Override
            public void run() {
                String root = StorageUtil.getPrimarySdcardPath();
                List<FileChangeEvent> all = root == null ? new ArrayList<FileChangeEvent>()
                        : FileTypeConfig.findFiles(new File(root), null, true);
                final List<FileTypeItem> result = new ArrayList<FileTypeItem>();
                for (FileTypeItem type : types) {
                    int count = 0;
                    for (FileChangeEvent file : all) {
                        if (file.category == type.category) {
                            count++;
                        }
                    }
                    result.add(new FileTypeItem(type.iconRes, type.name, count, type.category));
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        counts = result;
                        if (notify) {
                            FileTypeConfig.notifyObservers(result);
                        }
                    }
                });
            }
        }.start();
    }
}
