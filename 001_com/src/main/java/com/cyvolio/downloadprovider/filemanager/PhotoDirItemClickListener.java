package com.cyvolio.downloadprovider.filemanager;

import android.view.View;
import android.widget.AdapterView;

import com.cyvolio.downloadprovider.businessutil.XLFileTypeUtil;
import com.cyvolio.downloadprovider.filemanager.loader.ItemLoaderBuilder;
import com.cyvolio.downloadprovider.filemanager.model.DirItem;

/** A tap opens the folder's pictures; while selecting, it selects or unselects the folder. */
final class PhotoDirItemClickListener implements AdapterView.OnItemClickListener {
    private final PhotoDirBrowserActivity activity;

    PhotoDirItemClickListener(PhotoDirBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DirItem item = activity.dirList.get(position);
        if (activity.mode == 1) {
            item.selected = !item.selected;
            activity.updateTitle();
            activity.refreshList();
        } else {
            TypedFileExplorerActivity.start(activity,
                    ItemLoaderBuilder.builde(XLFileTypeUtil.EFileCategoryType.E_PICTURE_CATEGORY, item),
                    XLFileTypeUtil.EFileCategoryType.E_PICTURE_CATEGORY, item.getName(), activity.justShare);
        }
    }
}
