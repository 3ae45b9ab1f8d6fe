package com.cyvolio.downloadprovider.contentpublish.graphics.net;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.contentpublish.graphics.bean.PublishTag;
import com.cyvolio.downloadprovider.member.login.LoginHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Talks to the publish server: the tags a post can be filed under, the upload of a post's photos
 * (each answered with its thumbnail and original address) and the post itself. Answers reach the
 * listeners on the main thread.
 */
public class PhotoPublisher {
    public static final String SERVER = "http://publish.example";

    /** The uploaded photos' addresses, in the order of the files, or why the upload failed. */
    public interface UploadListener {
        void onUploadSuccess(List<String> thumbUrls, List<String> originUrls);

        void onUploadFail(String reason);
    }

    /** The post's id on the server, or why it was not taken. */
    public interface PublishListener {
        void onPublishSuccess(String id);

        void onPublishFail(String reason);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** The server's tags; an empty list when it can't be reached. Blocks: call it off the main thread. */
    public List<PublishTag> loadTagList() {
        List<PublishTag> tags = new ArrayList<>();
        try {
            JSONArray array = new JSONObject(request("GET", SERVER + "/tag/list", null)).optJSONArray("tags");
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject tag = array.getJSONObject(i);
                tags.add(new PublishTag(tag.optString("id"), tag.optString("name")));
            }
        } catch (IOException | JSONException e) {
            tags.clear();
        }
        return tags;
    }

    /** Uploads the files one by one on a worker thread. */
    public void uploadPhotos(final List<String> files, final UploadListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<String> thumbs = new ArrayList<>();
                final List<String> origins = new ArrayList<>();
                String error = null;
                try {
                    for (String path : files) {
                        JSONObject body = new JSONObject();
                        body.put("name", new File(path).getName());
                        body.put("data", Base64.encodeToString(readFile(path), Base64.NO_WRAP));
                        JSONObject answer = new JSONObject(request("POST", SERVER + "/photo/upload", body.toString()));
                        thumbs.add(answer.getString("thumb"));
                        origins.add(answer.getString("origin"));
                    }
                } catch (IOException | JSONException e) {
                    error = String.valueOf(e.getMessage());
                }
                final String reason = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (reason == null) {
                            listener.onUploadSuccess(thumbs, origins);
                        } else {
                            listener.onUploadFail(reason);
                        }
                    }
                });
            }
        }, "PhotoPublisher").start();
    }

    /** Sends a photo post (its photos already uploaded; both lists null for a text-only post). */
    public void publish(String content, boolean withLink, String tagId, String tagName, List<String> thumbUrls,
                        List<String> originUrls, PublishListener listener) {
        try {
            JSONObject post = new JSONObject();
            post.put("type", withLink ? "link" : "photo");
            post.put("content", content);
            post.put("tag_id", tagId);
            post.put("tag_name", tagName);
            post.put("thumbs", new JSONArray(thumbUrls == null ? new ArrayList<String>() : thumbUrls));
            post.put("origins", new JSONArray(originUrls == null ? new ArrayList<String>() : originUrls));
            send(post, listener);
        } catch (JSONException e) {
            listener.onPublishFail(e.getMessage());
        }
    }

    /** Sends a post on a worker thread, signed with the user's id and name. */
    public void send(final JSONObject post, final PublishListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String id = null;
                String error = null;
                try {
                    LoginHelper login = LoginHelper.getInstance();
                    post.put("userid", login.getUserId());
                    post.put("nickname", login.getNickName());
                    JSONObject answer = new JSONObject(request("POST", SERVER + "/publish", post.toString()));
                    if ("ok".equals(answer.optString("result"))) {
                        id = answer.optString("id");
                    } else {
                        error = answer.optString("result");
                    }
                } catch (IOException | JSONException e) {
                    error = String.valueOf(e.getMessage());
                }
                final String postId = id;
                final String reason = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (postId != null) {
                            listener.onPublishSuccess(postId);
                        } else {
                            listener.onPublishFail(reason);
                        }
                    }
                });
            }
        }, "PhotoPublisher").start();
    }

    /** One request to a server (through the dp.server setting); the answer's body as text. */
    public static String request(String method, String url, String body) throws IOException {
        return new String(requestBytes(method, url, body), "UTF-8");
    }

    public static byte[] requestBytes(String method, String url, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(BpUrlLoader.toServerUrl(url)).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        connection.setRequestMethod(method);
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
        }
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            return readAll(connection.getInputStream());
        } finally {
            connection.disconnect();
        }
    }

    static byte[] readFile(String path) throws IOException {
        return readAll(new FileInputStream(path));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
