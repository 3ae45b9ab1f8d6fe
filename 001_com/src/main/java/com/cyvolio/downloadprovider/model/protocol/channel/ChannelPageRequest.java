package com.cyvolio.downloadprovider.model.protocol.channel;

import android.os.Handler;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;

/**
 * Asks the channel server for a page of a channel's category, unfiltered or by type, year and
 * area. The answer goes to the handler as MSG_LOADED (obj: the ChannelPage) or MSG_FAILED, with
 * arg1 the code the request was made with.
 */
public class ChannelPageRequest {
    public static final int MSG_LOADED = 2000;
    public static final int MSG_FAILED = 2001;
    static final String URL_PAGE = "http://m.channel.example/cgi-bin/channel_page?category=%s&source=%s&page=%d";

    private final Handler handler;
    private final int code;

    public ChannelPageRequest(Handler handler, int code) {
        this.handler = handler;
        this.code = code;
    }

    public void request(String categoryId, String sourceId, String channelId, int page) {
        send(url(categoryId, sourceId, page) + "&channel=" + encode(channelId));
    }

    public void requestWithFilter(String categoryId, String sourceId, String type, String year, String area, int page) {
        send(url(categoryId, sourceId, page) + "&type=" + encode(type) + "&year=" + encode(year) + "&area=" + encode(area));
    }

    private static String url(String categoryId, String sourceId, int page) {
        return String.format(URL_PAGE, encode(categoryId), encode(sourceId), page);
    }

    private static String encode(String value) {
        return value == null ? "" : URLEncoder.encode(value);
    }

    private void send(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ChannelPage page;
                try {
                    page = parse(new JSONObject(ChannelRequest.get(url)));
                } catch (Exception e) {
                    page = null;
                }
                handler.obtainMessage(page == null ? MSG_FAILED : MSG_LOADED, code, 0, page).sendToTarget();
            }
        }).start();
    }

    static ChannelPage parse(JSONObject json) {
        ChannelPage page = new ChannelPage();
        page.page = json.optInt("page", 1);
        page.pageCount = json.optInt("page_count", 1);
        JSONArray categories = json.optJSONArray("categories");
        for (int i = 0; categories != null && i < categories.length(); i++) {
            ChannelCategory category = new ChannelCategory();
            category.id = categories.optJSONObject(i).optString("id");
            category.name = categories.optJSONObject(i).optString("name");
            page.categories.add(category);
        }
        JSONArray filters = json.optJSONArray("filters");
        for (int i = 0; filters != null && i < filters.length(); i++) {
            JSONObject f = filters.optJSONObject(i);
            ChannelSelection group = new ChannelSelection();
            group.id = f.optString("key");
            group.title = f.optString("title");
            group.items = new java.util.ArrayList<ChannelItem>();
            JSONArray items = f.optJSONArray("items");
            for (int j = 0; items != null && j < items.length(); j++) {
                FilterItem item = new FilterItem();
                item.value = items.optJSONObject(j).optInt("value");
                item.name = items.optJSONObject(j).optString("name");
                item.id = String.valueOf(item.value);
                group.items.add(item);
            }
            page.filters.add(group);
        }
        videos(json.optJSONArray("items"), page.items);
        videos(json.optJSONArray("extra_items"), page.extraItems);
        return page;
    }

    private static void videos(JSONArray json, java.util.List<ChannelVideo> into) {
        for (int i = 0; json != null && i < json.length(); i++) {
            JSONObject v = json.optJSONObject(i);
            ChannelVideo video = new ChannelVideo();
            video.title = v.optString("title");
            video.info = v.optString("info");
            video.coverUrl = v.optString("cover");
            video.pageUrl = v.optString("page_url");
            video.downloadUrl = v.optString("download_url", null);
            into.add(video);
        }
    }
}
