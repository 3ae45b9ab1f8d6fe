package com.cyvolio.fileexplorer.view.search;

import android.os.Bundle;

import com.cyvolio.fileexplorer.model.FileInfo;

/** A row of the search results: a group's head, a found item (data, its file) or a group's foot. */
public class ResultItem<T> {
    /** SearchGroupController.GroupType's ordinal. */
    public int type;
    public T data;
    public FileInfo fileInfo;
    public Bundle extras;
}
