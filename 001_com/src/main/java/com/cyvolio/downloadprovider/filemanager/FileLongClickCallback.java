package com.cyvolio.downloadprovider.filemanager;

import android.view.View;
import android.widget.AdapterView;

import com.cyvolio.downloadprovider.businessutil.XLFileTypeUtil;
import com.cyvolio.downloadprovider.filemanager.model.ApplicationFileItem;
import com.cyvolio.downloadprovider.filemanager.model.FileChangeEvent;
import com.cyvolio.downloadprovider.filemanager.ui.FileExplorerView;
import com.cyvolio.downloadprovider.openwith.OpenWithHelper;

/**
 * A tap opens the file (an app: starts it); while selecting, it selects or unselects the file. A long
 * press starts selecting with that file.
 */
final class FileLongClickCallback implements FileExplorerView.FileItemListener {
    private final TypedFileExplorerActivity activity;

    FileLongClickCallback(TypedFileExplorerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemClick2(AdapterView<?> parent, View view, int position, long id) {
        FileChangeEvent item = activity.explorerView.getData().getItemAt(position);
        if (activity.mode == TypedFileExplorerActivity.MODE_EDIT) {
            item.selected = !item.selected;
            activity.editListener.onSelectionChanged();
        } else if (item.getCategory() == XLFileTypeUtil.EFileCategoryType.E_APPLICATION_CATEGORY) {
            android.content.Intent launch = activity.getPackageManager()
                    .getLaunchIntentForPackage(((ApplicationFileItem) item).packageName);
            if (launch != null) {
                activity.startActivity(launch);
            }
        } else {
            OpenWithHelper.open(item.getPath());
        }
        return true;
    }

    @Override
    public boolean onItemLongClick2(AdapterView<?> parent, View view, int position, long id) {
        if (activity.mode == TypedFileExplorerActivity.MODE_NORMAL
                && activity.category != XLFileTypeUtil.EFileCategoryType.E_APPLICATION_CATEGORY) {
            activity.setMode(TypedFileExplorerActivity.MODE_EDIT);
            activity.explorerView.getData().getItemAt(position).selected = true;
            activity.editListener.onSelectionChanged();
        }
        return true;
    }
}
