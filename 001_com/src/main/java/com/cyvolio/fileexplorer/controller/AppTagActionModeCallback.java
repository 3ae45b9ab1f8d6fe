package com.cyvolio.fileexplorer.controller;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import com.cyvolio.fileexplorer.model.FileInfo;
import com.cyvolio.fileexplorer.model.FileInfoUtils;
import com.cyvolio.fileexplorer.provider.dao.FileItem;
import com.cyvolio.fileexplorer.view.AppTagListView;
import com.cyvolio.fileexplorer.widget.toolbar.ToolEditMode;
import com.cyvolio.fileexplorer.widget.toolbar.ToolMenu;

import java.util.ArrayList;

/** The edit mode of the home list of tagged files: the chosen files are those whose ids are checked. */
public class AppTagActionModeCallback extends EditModeHandler {
    protected final Fragment fragment;
    protected final AppTagListView tagListView;
    protected final String appId;
    protected final String page;

    public AppTagActionModeCallback(Activity activity, Fragment fragment, FileViewInteractionHub hub,
                                    AppTagListView tagListView, String appId, String page) {
        super(activity, tagListView, hub);
        this.fragment = fragment;
        this.tagListView = tagListView;
        this.appId = appId;
        this.page = page;
    }

    @Override
    public boolean onCreateActionMode(ToolEditMode mode, ToolMenu menu) {
        tagListView.selecting = true;
        tagListView.selectionSession = mode;
        return super.onCreateActionMode(mode, menu);
    }

    @Override
    protected int checkedCount() {
        return tagListView.checkedIds.size();
    }

    private SelectionSource source() {
        ListAdapter adapter = tagListView.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter instanceof SelectionSource ? (SelectionSource) adapter : null;
    }

    @Override
    protected ArrayList<FileInfo> selectedFiles() {
        ArrayList<FileInfo> files = new ArrayList<FileInfo>();
        SelectionSource source = source();
        for (Long id : tagListView.checkedIds) {
            FileItem item = source == null ? null : (FileItem) source.getFileItem(id);
            FileInfo info = item == null ? null : FileInfoUtils.getFileInfo(item.getFileAbsolutePath());
            if (info != null) {
                files.add(info);
            }
        }
        return files;
    }
}
