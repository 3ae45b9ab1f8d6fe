package com.cyvolio.fileexplorer.model;

import java.util.ArrayList;

/** Told what the file operations and tag changes did; each listener takes what it needs. */
public interface FileCategoryListener {

    default void onCopyFinished() {
    }

    default void onMoveFinished() {
    }

    default void onDeleteFinished() {
    }

    default void onRenamed(String oldPath, String newPath) {
    }

    default void onFilesDeleted(ArrayList<FileInfo> files) {
    }

    default void onFilesRemoved(ArrayList<FileInfo> files) {
    }

    default void onTagChanged(String key, String value) {
    }

    default void addAppTag(String packageName, String appName) {
    }

    default void onRefreshRequested() {
    }

    default void updateMenu() {
    }

    default boolean onSortMenuSelected(String menuText, FileSortHelper sortHelper) {
        return false;
    }

    default void onSort(FileSortHelper sortHelper) {
    }
}
