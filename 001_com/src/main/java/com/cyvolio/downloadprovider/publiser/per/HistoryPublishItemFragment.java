package com.cyvolio.downloadprovider.publiser.per;

import android.os.Bundle;

import com.cyvolio.downloadprovider.contentpublish.graphics.net.PhotoPublisher;
import com.cyvolio.downloadprovider.publiser.common.PublishCountInfo;

import org.json.JSONArray;
import org.json.JSONObject;

/** The posts a user published (photos and links), read back from the publish server. */
public class HistoryPublishItemFragment extends HistoryItemsFragment {

    public interface PublishListener {
        void onPublishLoaded(PublishCountInfo stat);

        void onPublishCountChanged(PublishCountInfo stat);

        void onPublishLoadFailed();
    }

    public PublishListener publishListener;

    public static HistoryPublishItemFragment newInstance(long userId, String userName, String userIcon, String kind, String from) {
        HistoryPublishItemFragment fragment = new HistoryPublishItemFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_USER, userId);
        args.putString("user_name", userName);
        args.putString("user_icon", userIcon);
        args.putString(ARG_KIND, kind);
        args.putString("from", from);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String listUrl() {
        return PhotoPublisher.SERVER + "/publish/list?userid=" + userId;
    }

    /** A photo post: its text and how many photos; a link post: its text and the link. */
    @Override
    protected String rowText(JSONObject post) {
        JSONObject link = post.optJSONObject("link");
        if (link != null) {
            return post.optString("content") + "\n" + link.optString("url");
        }
        JSONArray photos = post.optJSONArray("thumbs");
        int count = photos == null ? 0 : photos.length();
        return post.optString("content") + (count > 0 ? "\n[图片×" + count + "]" : "");
    }

    @Override
    protected void onListLoaded(int count) {
        if (publishListener != null) {
            publishListener.onPublishLoaded(new PublishCountInfo(count));
        }
    }

    @Override
    protected void onListFailed() {
        if (publishListener != null) {
            publishListener.onPublishLoadFailed();
        }
    }
}
