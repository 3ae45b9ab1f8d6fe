package com.cyvolio.downloadprovider.contentpublish.link.publish;

import android.content.Context;

import com.cyvolio.downloadprovider.contentpublish.graphics.net.PhotoPublisher;
import com.cyvolio.downloadprovider.contentpublish.link.parser.ParseResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/** Sends a link post: the link, what its page said of itself, and its uploaded picture. */
public class LinkPublisher {
    private final PhotoPublisher publisher = new PhotoPublisher();

    public LinkPublisher(Context context) {
    }

    public void publish(ParseResult result, List<String> thumbUrls, List<String> originUrls,
                        PhotoPublisher.PublishListener listener) {
        try {
            JSONObject link = new JSONObject();
            link.put("url", result.url);
            link.put("title", result.title);
            link.put("desc", result.desc);
            JSONObject post = new JSONObject();
            post.put("type", "link");
            post.put("content", result.title == null ? result.url : result.title);
            post.put("link", link);
            post.put("thumbs", new JSONArray(thumbUrls));
            post.put("origins", new JSONArray(originUrls));
            publisher.send(post, listener);
        } catch (JSONException e) {
            listener.onPublishFail(e.getMessage());
        }
    }
}
