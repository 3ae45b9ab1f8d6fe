package com.cyvolio.downloadprovider.contentpublish.graphics;

import android.content.Intent;
import android.view.View;

import com.cyvolio.downloadprovider.contentpublish.graphics.widget.ImageGridView;

import photopicker.PhotoPickerActivity;

/** The add cell opens the photo picker for as many photos as the post has room for (request 233). */
class AddImageClickListener implements View.OnClickListener {
    private final PhotoPublishActivity activity;

    AddImageClickListener(PhotoPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PhotoPickerActivity.class);
        intent.putExtra(PhotoPickerActivity.EXTRA_MAX_COUNT, ImageGridView.MAX_COUNT - activity.getPhotoCount());
        activity.startActivityForResult(intent, 233);
    }
}
