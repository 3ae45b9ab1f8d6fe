package com.cyvolio.downloadprovider.contentpublish.link;

import com.cyvolio.downloadprovider.commonview.XLToast;
import com.cyvolio.downloadprovider.contentpublish.graphics.net.PhotoPublisher;

/** A link post the server took closes the screen; one it did not is told to the user. */
class LinkPublishResultCallback implements PhotoPublisher.PublishListener {
    private final LinkPublishActivity activity;

    LinkPublishResultCallback(LinkPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPublishSuccess(String id) {
        XLToast.showToast(activity, "发布成功");
        activity.setResult(LinkPublishActivity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onPublishFail(String reason) {
        XLToast.showToast(activity, "发布失败，请重试");
    }
}
