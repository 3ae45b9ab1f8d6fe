package com.cyvolio.fileexplorer.model;

import java.util.ArrayList;

/** Files waiting to be pasted: copied or moved (isMove). */
public class ClipboardManager {
    private static final ClipboardManager instance = new ClipboardManager();
    public final ArrayList<FileInfo> files = new ArrayList<FileInfo>();
    public boolean isMove;

    public static ClipboardManager getInstance() {
        return instance;
    }

    public void setFiles(ArrayList<FileInfo> list, boolean move) {
        files.clear();
        files.addAll(list);
        isMove = move;
    }

    public boolean hasFiles() {
        return !files.isEmpty();
    }

    public boolean isCopying() {
        return hasFiles() && !isMove;
    }

    public boolean isMoving() {
        return hasFiles() && isMove;
    }

    public void clear() {
        files.clear();
        isMove = false;
    }

    /** Drops entries whose files are gone since they were taken. */
    public void loadClipboardData() {
        for (int i = files.size() - 1; i >= 0; i--) {
            if (!new java.io.File(files.get(i).filePath).exists()) {
                files.remove(i);
            }
        }
    }
}
