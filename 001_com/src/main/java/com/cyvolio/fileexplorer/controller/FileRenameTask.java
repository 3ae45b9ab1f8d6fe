package com.cyvolio.fileexplorer.controller;

import com.cyvolio.fileexplorer.model.FavoriteManager;

/** After a rename: a favorite of the old path is kept under the new one. */
public class FileRenameTask implements Runnable {
    private final FileViewInteractionHub hub;
    private final String oldPath;
    private final String newPath;
    private final String newName;

    public FileRenameTask(FileViewInteractionHub hub, String oldPath, String newPath, String newName) {
        this.hub = hub;
        this.oldPath = oldPath;
        this.newPath = newPath;
        this.newName = newName;
    }

    @Override
    public void run() {
        FavoriteManager favorites = FavoriteManager.getInstance(hub.context);
        if (favorites.contains(oldPath)) {
            favorites.remove(oldPath);
            favorites.add(newName, newPath);
        }
    }
}
