package com.cyvolio.downloadprovider.contentpublish.graphics;

import com.cyvolio.downloadprovider.commonview.XLToast;
import com.cyvolio.downloadprovider.contentpublish.graphics.net.PhotoPublisher;

/** A post the server took closes the screen; one it did not lets the user send it again. */
class PublishResultCallback implements PhotoPublisher.PublishListener {
    private final PhotoPublishActivity activity;

    PublishResultCallback(PhotoPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPublishSuccess(String id) {
        XLToast.showToast(activity, "发布成功");
        activity.setResult(PhotoPublishActivity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onPublishFail(String reason) {
        XLToast.showToast(activity, "发布失败，请重试");
        activity.updatePublishButton();
    }
}
