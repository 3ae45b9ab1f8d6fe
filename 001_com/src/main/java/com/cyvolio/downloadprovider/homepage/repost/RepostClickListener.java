package com.cyvolio.downloadprovider.homepage.repost;

import android.content.Intent;
import android.view.View;

import com.cyvolio.downloadprovider.commonview.XLToast;
import com.cyvolio.downloadprovider.contentpublish.graphics.net.PhotoPublisher;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Repost: the video (id, title, poster, where from) goes to the publish server as the user's
 * post with the words typed; the screen closes once the server took it.
 */
class RepostClickListener implements View.OnClickListener {
    private final ShortVideoRepostActivity activity;

    RepostClickListener(ShortVideoRepostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        Intent intent = activity.getIntent();
        JSONObject post = new JSONObject();
        try {
            post.put("type", "repost");
            post.put("content", activity.repostInput.getText().toString().trim());
            post.put("video", new JSONObject().put("id", intent.getStringExtra("video_id"))
                    .put("title", intent.getStringExtra("title")).put("poster", intent.getStringExtra("poster"))
                    .put("from", intent.getStringExtra("from")));
        } catch (JSONException e) {
            return;
        }
        v.setEnabled(false);
        new PhotoPublisher().send(post, new PhotoPublisher.PublishListener() {
            @Override
            public void onPublishSuccess(String id) {
                XLToast.showToast(activity, "转发成功");
                activity.finish();
            }

            @Override
            public void onPublishFail(String reason) {
                v.setEnabled(true);
                XLToast.showToast(activity, "转发失败，请重试");
            }
        });
    }
}
