package com.cyvolio.downloadprovider.contentpublish.graphics;

import android.content.Intent;

import com.cyvolio.downloadprovider.contentpublish.graphics.widget.ImageGridView;

import java.util.ArrayList;
import java.util.List;

/** A picked photo opens the full-screen preview of all the picked photos at that one. */
class ImageItemClickListener implements ImageGridView.OnItemClickListener {
    private final PhotoPublishActivity activity;

    ImageItemClickListener(PhotoPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, List<String> paths) {
        Intent intent = new Intent(activity, PhotoPreviewActivity.class);
        intent.putStringArrayListExtra("photo_thumb", new ArrayList<>(paths));
        intent.putStringArrayListExtra("photo_origin", new ArrayList<>(paths));
        intent.putExtra("photo_current", position);
        activity.startActivity(intent);
    }
}
