package com.cyvolio.downloadprovider.contentpublish.graphics;

import com.cyvolio.downloadprovider.contentpublish.graphics.widget.ImageGridView;

/** A photo deleted from the grid leaves the post too. */
class ImageItemDeletedListener implements ImageGridView.OnItemDeletedListener {
    private final PhotoPublishActivity activity;

    ImageItemDeletedListener(PhotoPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemDeleted(int position, String path) {
        activity.selectedPhotos.remove(path);
        activity.updatePublishButton();
    }
}
