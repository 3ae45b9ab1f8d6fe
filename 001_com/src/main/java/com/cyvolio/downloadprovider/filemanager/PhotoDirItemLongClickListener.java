package com.cyvolio.downloadprovider.filemanager;

import android.view.View;
import android.widget.AdapterView;

import com.cyvolio.downloadprovider.filemanager.ui.FileOperationMenu;

/** A long press offers to open, delete or show the folder. */
final class PhotoDirItemLongClickListener implements AdapterView.OnItemLongClickListener {
    private final PhotoDirBrowserActivity activity;

    PhotoDirItemLongClickListener(PhotoDirBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.mode != 0) {
            return false;
        }
        activity.selectedPosition = position;
        FileOperationMenu.show(activity, activity.new DirActionListener());
        return true;
    }
}
