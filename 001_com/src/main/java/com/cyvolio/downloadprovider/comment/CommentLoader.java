package com.cyvolio.downloadprovider.comment;

import android.net.Uri;

import com.cyvolio.downloadprovider.comment.entity.CommentInfo;
import com.cyvolio.downloadprovider.comment.entity.CommentResource;
import com.cyvolio.downloadprovider.comment.entity.ReferencedComment;
import com.cyvolio.downloadprovider.network.http.HttpRequestManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the comments of one resource page by page from the comment server
 * (comment.example/comment/list): loadComments starts again at the first page, loadMoreComments
 * asks for the next one. The callback hears each page on the main thread.
 */
public class CommentLoader {
    static final String LIST_URL = "http://comment.example/comment/list";
    static final int PAGE_SIZE = 20;

    /** The answer of one page: its comments and whether more follow, or the error. */
    public interface LoadCallback {
        void onLoaded(List<CommentInfo> comments, boolean hasMore);

        void onFailed(int errorCode);
    }

    private final byte sortType;
    private CommentResource resource;
    private int nextPage;

    public CommentLoader(byte sortType) {
        this.sortType = sortType;
    }

    public void setResourceInfo(CommentResource resource) {
        this.resource = resource;
    }

    public void loadComments(LoadCallback callback) {
        nextPage = 0;
        load(callback);
    }

    public void loadMoreComments(LoadCallback callback) {
        load(callback);
    }

    private void load(final LoadCallback callback) {
        if (resource == null) {
            callback.onFailed(-1);
            return;
        }
        final int page = nextPage;
        String url = Uri.parse(LIST_URL).buildUpon()
                .appendQueryParameter("restype", String.valueOf(resource.type))
                .appendQueryParameter("resid", resource.resourceId)
                .appendQueryParameter("sourceid", resource.sourceId == null ? "" : resource.sourceId)
                .appendQueryParameter("sort", String.valueOf(sortType))
                .appendQueryParameter("page", String.valueOf(page))
                .appendQueryParameter("size", String.valueOf(PAGE_SIZE)).build().toString();
        HttpRequestManager.getInstance().request(url, new HttpRequestManager.ResponseListener() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    if (json.optInt("result", -1) != 0) {
                        callback.onFailed(json.optInt("result", -1));
                        return;
                    }
                    List<CommentInfo> comments = parseComments(json.optJSONArray("comments"));
                    nextPage = page + 1;
                    callback.onLoaded(comments, json.optBoolean("hasMore", false));
                } catch (JSONException e) {
                    callback.onFailed(-2);
                }
            }

            @Override
            public void onError(int errorCode) {
                callback.onFailed(errorCode);
            }
        });
    }

    public static List<CommentInfo> parseComments(JSONArray array) {
        List<CommentInfo> comments = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            if (o == null) {
                continue;
            }
            CommentInfo info = new CommentInfo();
            info.id = o.optLong("id");
            info.content = o.optString("content");
            info.likeCount = o.optLong("likeCount");
            info.replyDisabled = o.optBoolean("replyDisabled");
            info.userId = o.optLong("userId");
            info.userName = o.optString("userName");
            info.userAvatar = o.optString("userAvatar");
            JSONArray parents = o.optJSONArray("parents");
            for (int j = 0; parents != null && j < parents.length(); j++) {
                JSONObject p = parents.optJSONObject(j);
                ReferencedComment parent = new ReferencedComment();
                parent.id = p.optLong("id");
                parent.content = p.optString("content");
                parent.userId = p.optLong("userId");
                parent.userName = p.optString("userName");
                parent.userAvatar = p.optString("userAvatar");
                info.parentComments.add(parent);
            }
            comments.add(info);
        }
        return comments;
    }
}
