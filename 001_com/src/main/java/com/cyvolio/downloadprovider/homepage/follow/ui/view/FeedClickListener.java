package com.cyvolio.downloadprovider.homepage.follow.ui.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.commonview.XLToast;
import com.cyvolio.downloadprovider.homepage.follow.model.FollowFeedItem;
import com.cyvolio.downloadprovider.homepage.recommend.data.LikeVideoApi;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovidershare.ShareHelper;

import org.json.JSONObject;

/**
 * The card's taps: the like button likes the video at the like server (once: a liked video only
 * says so), the share button hands it to the share sheet, the comment count opens the video's page
 * at its comments, any other tap the video's page.
 */
final class FeedClickListener implements View.OnClickListener {
    private final FollowingVideoFeedView view;

    FeedClickListener(FollowingVideoFeedView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        final FollowFeedItem item = view.feedItem;
        if (item == null) {
            return;
        }
        Context context = v.getContext();
        int id = v.getId();
        if (id == R.id.like_count_layout) {
            like(context, item);
        } else if (id == R.id.share_count_layout) {
            ShareHelper.getInstance(context).share((Activity) context, view.getShareBean(), view.shareCallback);
        } else {
            FollowingVideoFeedView.openDetail(view, context, item, id == R.id.comment_count_layout);
        }
    }

    private void like(Context context, final FollowFeedItem item) {
        if (item.hasLiked) {
            XLToast.showToast(context, XLToast.XLToastType.XLTOAST_TYPE_ALARM, context.getString(R.string.follow_liked_already));
            return;
        }
        LikeVideoApi.likeVideo(String.valueOf(LoginHelper.getInstance().getUserId()), item.videoId, item.title, item.posterUrl,
                item.playUrl, item.duration, item.userId, item.userName, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response.optInt("result", -1) == 0) {
                            item.hasLiked = true;
                            item.likeCount = response.optInt("like_count", item.likeCount + 1);
                            FollowingVideoFeedView.markLiked(view, item.likeCount);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
    }
}
