package com.cyvolio.downloadprovider.web.videodetail.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cyvolio.downloadprovider.comment.CommentLoader;
import com.cyvolio.downloadprovider.comment.entity.CommentInfo;
import com.cyvolio.downloadprovider.comment.entity.CommentResource;
import com.cyvolio.downloadprovider.contentpublish.graphics.net.PhotoPublisher;
import com.cyvolio.downloadprovider.member.login.LoginHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * Sends what a user does to a resource's comments to the comment server: a new comment or reply,
 * a like (kept in the phone's LikeCache until the server counted it), a delete of one's own, a
 * report. The listener hears each answer on the main thread, unless the presenter was released.
 */
public class CommentPresenter {
    static final String SERVER = "http://comment.example/comment";

    public interface Listener {
        void onCommentSent(CommentInfo comment);

        void onCommentSendFailed(String reason);

        void onCommentDeleted(long commentId);

        void onCommentLiked(CommentInfo comment);
    }

    public Listener listener;
    public List<LikeCache.Record> likeRecords;
    private final CommentResource resource;
    private final LikeCache likeCache;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean stopped;

    public CommentPresenter(Context context, CommentResource resource) {
        this.resource = resource;
        this.likeCache = new LikeCache(context, resource.resourceId);
        this.likeRecords = likeCache.load();
    }

    public void sendComment(String content, String accountId, final CommentInfo reply) {
        final JSONObject body = new JSONObject();
        try {
            LoginHelper login = LoginHelper.getInstance();
            body.put("restype", resource.type).put("resid", resource.resourceId).put("sourceid", resource.sourceId);
            body.put("content", content).put("userId", login.getUserId()).put("userName", login.getNickName());
            body.put("userAvatar", login.getAvatarUrl()).put("account", accountId);
            body.put("parentId", reply == null ? -1 : reply.id);
        } catch (org.json.JSONException e) {
            return;
        }
        post("/add", body, new Answer() {
            @Override
            public void onAnswer(JSONObject answer) {
                if (answer == null || answer.optInt("result", -1) != 0) {
                    listener.onCommentSendFailed(answer == null ? "network" : answer.optString("msg"));
                    return;
                }
                List<CommentInfo> sent = CommentLoader.parseComments(new JSONArray().put(answer.optJSONObject("comment")));
                listener.onCommentSent(sent.get(0));
            }
        });
    }

    /** A like shows at once; the server is told, and the like kept as counted once it answered. */
    public void likeComment(final CommentInfo comment) {
        if (comment.isLiked()) {
            return;
        }
        comment.setLiked(true);
        comment.setLikeCount(comment.likeCount + 1);
        final LikeCache.Record record = new LikeCache.Record(comment.id, false);
        likeRecords.add(record);
        likeCache.save(likeRecords);
        if (listener != null) {
            listener.onCommentLiked(comment);
        }
        try {
            post("/like", new JSONObject().put("resid", resource.resourceId).put("id", comment.id), new Answer() {
                @Override
                public void onAnswer(JSONObject answer) {
                    if (answer != null && answer.optInt("result", -1) == 0) {
                        record.synced = true;
                        likeCache.save(likeRecords);
                    }
                }
            });
        } catch (org.json.JSONException e) {
            // the like stays unsynced
        }
    }

    public void deleteComment(final CommentInfo comment) {
        try {
            post("/delete", new JSONObject().put("resid", resource.resourceId).put("id", comment.id)
                    .put("userId", LoginHelper.getInstance().getUserId()), new Answer() {
                @Override
                public void onAnswer(JSONObject answer) {
                    if (answer != null && answer.optInt("result", -1) == 0) {
                        listener.onCommentDeleted(comment.id);
                    }
                }
            });
        } catch (org.json.JSONException e) {
            // nothing sent
        }
    }

    public void reportComment(CommentInfo comment, String reason) {
        try {
            post("/report", new JSONObject().put("resid", resource.resourceId).put("id", comment.id).put("reason", reason), null);
        } catch (org.json.JSONException e) {
            // nothing sent
        }
    }

    public void stopRequests() {
        stopped = true;
    }

    public void release() {
        stopped = true;
        listener = null;
    }

    private interface Answer {
        void onAnswer(JSONObject answer);
    }

    private void post(final String path, final JSONObject body, final Answer answer) {
        stopped = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject json;
                try {
                    json = new JSONObject(PhotoPublisher.request("POST", SERVER + path, body.toString()));
                } catch (Exception e) {
                    json = null;
                }
                final JSONObject result = json;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!stopped && listener != null && answer != null) {
                            answer.onAnswer(result);
                        }
                    }
                });
            }
        }, "CommentPresenter").start();
    }
}
