package com.cyvolio.fileexplorer.model;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.List;

/**
 * A screen that shows files for a {@link com.cyvolio.fileexplorer.controller.FileViewInteractionHub}.
 * The screens name the same steps differently (loadFolder / loadFileList, toDisplayPath /
 * getDisplayPath, getFileInfo / getItem, addFileInfo / addFile, ...): each name leads to the one a
 * screen writes.
 */
public interface FileBrowserHost {

    Context getContext();

    ActionBar getHostActionBar();

    FileCategoryHelper.FileCategory getCategory();

    FileInfo getFileInfo(int index);

    default FileInfo getItem(int index) {
        return getFileInfo(index);
    }

    default View findView(int id) {
        return getViewById(id);
    }

    default View getViewById(int id) {
        return null;
    }

    default String getDisplayPath(String realPath) {
        return toDisplayPath(realPath);
    }

    default String toDisplayPath(String realPath) {
        return realPath;
    }

    default String getRealPath(String displayPath) {
        return toRealPath(displayPath);
    }

    default String toRealPath(String displayPath) {
        return displayPath;
    }

    default boolean loadFileList(String path, FileSortHelper sortHelper) {
        return loadFolder(path, sortHelper);
    }

    default boolean loadFolder(String path, FileSortHelper sortHelper) {
        return false;
    }

    default void addFile(FileInfo info) {
        addFileInfo(info);
    }

    default void addFileInfo(FileInfo info) {
    }

    default void removeFile(FileInfo info) {
    }

    default List<FileInfo> getAllFiles() {
        return getFileList();
    }

    default List<FileInfo> getFileList() {
        return getSelectedFiles();
    }

    default List<FileInfo> getSelectedFiles() {
        return null;
    }

    default void notifyFileChanged() {
    }

    default boolean onBack() {
        return navigateUp();
    }

    default boolean navigateUp() {
        return false;
    }

    default void onOperationStateChanged() {
        refreshMenuAndBar();
    }

    default void refreshMenuAndBar() {
    }

    default void onPick(FileInfo info) {
        onFileSelected(info);
    }

    default void onFileSelected(FileInfo info) {
    }

    default void onSortChanged(FileSortHelper sortHelper) {
        sortFiles(sortHelper);
    }

    default void sortFiles(FileSortHelper sortHelper) {
    }

    default void updateEmptyView() {
    }

    default boolean isPickMode() {
        return false;
    }

    default void startActivity(Intent intent) {
        getContext().startActivity(intent);
    }

    default void navigateToCategory() {
    }

    default void navigateToUsb() {
    }

    default void navigateToSearch() {
    }

    default String getFileSource(String path) {
        return null;
    }

    default String getFileTag(String path) {
        return null;
    }
}
