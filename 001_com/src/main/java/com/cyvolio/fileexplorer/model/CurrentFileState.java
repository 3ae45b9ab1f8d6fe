package com.cyvolio.fileexplorer.model;

import java.util.ArrayList;
import java.util.List;

/** The list and the file that the picture viewer opens on, with its title. */
public class CurrentFileState {
    private static final CurrentFileState instance = new CurrentFileState();
    public String title;
    public FileInfo currentFile;
    private final List<FileInfo> files = new ArrayList<FileInfo>();

    public static CurrentFileState getInstance() {
        return instance;
    }

    public void update(String title, List<FileInfo> list, FileInfo current) {
        this.title = title;
        files.clear();
        if (list != null) {
            files.addAll(list);
        }
        if (!files.contains(current)) {
            files.add(current);
        }
        currentFile = current;
    }

    public List<FileInfo> getFiles() {
        return files;
    }
}
