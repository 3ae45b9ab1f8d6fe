package com.cyvolio.downloadprovider.app;

/** Told of NavigateGridView's deletions; nothing in this version deletes from the grid, so it has no calls. */
public interface DeleteCallback {
}
