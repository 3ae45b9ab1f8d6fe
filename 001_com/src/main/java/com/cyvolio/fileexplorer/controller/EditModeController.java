package com.cyvolio.fileexplorer.controller;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseBooleanArray;

import com.cyvolio.fileexplorer.R;
import com.cyvolio.fileexplorer.model.ClipboardManager;
import com.cyvolio.fileexplorer.model.FileInfo;
import com.cyvolio.fileexplorer.privatefile.PrivateFileItem;
import com.cyvolio.fileexplorer.view.FileViewActivity;
import com.cyvolio.fileexplorer.view.PrivateFolderActivity;
import com.cyvolio.fileexplorer.widget.EditableListView;
import com.cyvolio.fileexplorer.widget.toolbar.ToolEditMode;
import com.cyvolio.fileexplorer.widget.toolbar.ToolMenuItem;

import java.util.ArrayList;

/**
 * The private folder's edit mode: the checked entries (selectedItems) move out of the private
 * folder to a folder picked on the storage (request 102), move to another of its folders (the
 * paste bar), or are deleted.
 */
public class EditModeController extends EditModeHandler {
    public ArrayList<PrivateFileItem> selectedItems = new ArrayList<PrivateFileItem>();
    private final PrivateFolderActivity host;

    public EditModeController(PrivateFolderActivity host, EditableListView listView, FileViewInteractionHub hub) {
        super(host, listView, hub);
        this.host = host;
    }

    @Override
    protected int menuRes() {
        return R.menu.private_edit_menu;
    }

    @Override
    public boolean onItemSelected(ToolEditMode mode, ToolMenuItem item) {
        int id = item.getItemId();
        if (id != R.id.action_decrypt && id != R.id.action_move && id != R.id.action_delete) {
            return super.onItemSelected(mode, item);
        }
        collect();
        if (selectedItems.isEmpty()) {
            return true;
        }
        if (id == R.id.action_decrypt) {
            Intent intent = new Intent(activity, FileViewActivity.class);
            intent.setAction("miui.intent.action.PICK_FOLDER");
            activity.startActivityForResult(intent, 102);
        } else if (id == R.id.action_move) {
            ClipboardManager.getInstance().setFiles(selectedFiles(), true);
            host.refreshMenuAndBar();
        } else {
            hub.confirmDelete(selectedFiles());
        }
        listView.exitEditMode();
        return true;
    }

    private void collect() {
        selectedItems = new ArrayList<PrivateFileItem>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; checked != null && i < checked.size(); i++) {
            if (checked.valueAt(i)) {
                selectedItems.add((PrivateFileItem) listView.getItemAtPosition(checked.keyAt(i)));
            }
        }
    }

    @Override
    protected ArrayList<FileInfo> selectedFiles() {
        ArrayList<FileInfo> files = new ArrayList<FileInfo>();
        for (PrivateFileItem item : selectedItems) {
            files.add(com.cyvolio.fileexplorer.model.FileInfoUtils.getFileInfo(item.path));
        }
        return files;
    }
}
