package com.cyvolio.fileexplorer.controller;

import android.app.Activity;
import android.util.SparseBooleanArray;

import com.cyvolio.fileexplorer.R;
import com.cyvolio.fileexplorer.model.FileInfo;
import com.cyvolio.fileexplorer.widget.EditableListView;
import com.cyvolio.fileexplorer.widget.toolbar.ToolEditMode;
import com.cyvolio.fileexplorer.widget.toolbar.ToolMenu;
import com.cyvolio.fileexplorer.widget.toolbar.ToolMenuItem;
import com.cyvolio.fileexplorer.widget.toolbar.ToolSplitBar;

import java.util.ArrayList;

/**
 * The edit mode of a list of files: the split bar offers delete, copy, move and send for the
 * checked rows (through the hub), the bar's title counts them, cancel ends the mode and select
 * checks every row.
 */
public class EditModeHandler implements ToolEditMode.Callback {
    protected final Activity activity;
    protected final EditableListView listView;
    protected final FileViewInteractionHub hub;
    protected ToolEditMode mode;

    public EditModeHandler(Activity activity, EditableListView listView, FileViewInteractionHub hub) {
        this.activity = activity;
        this.listView = listView;
        this.hub = hub;
    }

    @Override
    public final boolean onStart(ToolEditMode mode, ToolMenu menu) {
        return onCreateActionMode(mode, menu);
    }

    public boolean onCreateActionMode(ToolEditMode mode, ToolMenu menu) {
        this.mode = mode;
        if (menu != null) {
            ToolSplitBar.inflate(activity, menu, menuRes());
        }
        return true;
    }

    protected int menuRes() {
        return R.menu.edit_mode_menu;
    }

    @Override
    public void onPrepare(ToolEditMode mode, ToolMenu menu) {
        mode.setTitle(activity.getString(R.string.selected_count, checkedCount()));
    }

    protected int checkedCount() {
        return listView.getCheckedItemCount();
    }

    @Override
    public boolean onItemSelected(ToolEditMode mode, ToolMenuItem item) {
        int id = item.getItemId();
        if (id == R.id.cancel) {
            listView.exitEditMode();
        } else if (id == R.id.select) {
            for (int i = 0; i < listView.getCount(); i++) {
                listView.setItemChecked(i, true);
            }
            refresh();
        } else {
            ArrayList<FileInfo> files = selectedFiles();
            if (files.isEmpty()) {
                return true;
            }
            if (id == R.id.action_delete) {
                hub.confirmDelete(files);
            } else if (id == R.id.action_copy) {
                hub.copyFiles(files);
            } else if (id == R.id.action_move) {
                hub.moveFiles(files);
            } else if (id == R.id.action_send) {
                hub.sendFiles(activity, files);
            }
            listView.exitEditMode();
        }
        return true;
    }

    /** The files of the checked rows. */
    protected ArrayList<FileInfo> selectedFiles() {
        ArrayList<FileInfo> files = new ArrayList<FileInfo>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; checked != null && i < checked.size(); i++) {
            if (checked.valueAt(i)) {
                FileInfo info = hub.getFileInfo(checked.keyAt(i));
                if (info != null) {
                    files.add(info);
                }
            }
        }
        return files;
    }

    @Override
    public final void onFinish(ToolEditMode mode) {
        onDestroyActionMode(mode);
    }

    public void onDestroyActionMode(ToolEditMode mode) {
        this.mode = null;
        listView.onEditModeFinished();
    }

    /** The checked rows changed: the bar's title counts them again. */
    public void refresh() {
        if (mode != null) {
            mode.prepare();
        }
    }
}
