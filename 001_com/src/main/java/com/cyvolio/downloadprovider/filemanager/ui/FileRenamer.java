package com.cyvolio.downloadprovider.filemanager.ui;

import com.cyvolio.downloadprovider.filemanager.model.FileChangeEvent;

import java.io.File;

/** Renames a listed file on the storage. */
public class FileRenamer {

    public static class RenameResult {
        public boolean success;
        public FileChangeEvent item;
        public String newName;
    }

    public static RenameResult rename(FileChangeEvent item, String newName) {
        RenameResult result = new RenameResult();
        result.item = item;
        result.newName = newName;
        File file = new File(item.getPath());
        result.success = file.renameTo(new File(file.getParentFile(), newName));
        return result;
    }
}
