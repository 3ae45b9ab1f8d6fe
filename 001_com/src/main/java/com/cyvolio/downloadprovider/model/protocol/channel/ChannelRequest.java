package com.cyvolio.downloadprovider.model.protocol.channel;

import android.os.Handler;

import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Map;

/**
 * Loads a page of a channel list from the channel server, for a group and the chosen filter values
 * (key = value of each chosen item, the "code" entry naming the category). The answer goes to the
 * handler as MSG_LOADED (obj: the ChannelData) or MSG_FAILED, with arg1 the request type the
 * request was made with.
 */
public class ChannelRequest {
    public static final int MSG_LOADED = 1000;
    public static final int MSG_FAILED = 1001;
    static final String URL_CHANNEL = "http://m.channel.example/cgi-bin/channel_list?group=%s&page=%d";
    static final String URL_GAMES = "http://m.channel.example/cgi-bin/game_list?page=%d";

    private final Handler handler;
    private final int requestType;

    public ChannelRequest(Handler handler, int requestType) {
        this.handler = handler;
        this.requestType = requestType;
    }

    /** Loads a page of the game channel; its games come in the ChannelData's apps. */
    public void requestPage(final int page) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ChannelData data = null;
                try {
                    JSONObject json = new JSONObject(get(String.format(URL_GAMES, page)));
                    data = parse(json);
                    JSONArray apps = json.optJSONArray("apps");
                    for (int i = 0; apps != null && i < apps.length(); i++) {
                        JSONObject a = apps.optJSONObject(i);
                        ChannelApp app = new ChannelApp();
                        app.name = a.optString("name");
                        app.iconUrl = a.optString("icon");
                        app.downloadUrl = a.optString("url");
                        app.refUrl = a.optString("ref_url");
                        data.apps.add(app);
                    }
                } catch (Exception e) {
                    data = null;
                }
                handler.obtainMessage(data == null ? MSG_FAILED : MSG_LOADED, requestType, 0, data).sendToTarget();
            }
        }).start();
    }

    public void load(String groupId, Map<String, ChannelItem> selected, int page) {
        final StringBuilder url = new StringBuilder(String.format(URL_CHANNEL, groupId == null ? "" : groupId, page));
        if (selected != null) {
            for (Map.Entry<String, ChannelItem> entry : selected.entrySet()) {
                if (entry.getValue() != null && entry.getValue().value != null) {
                    url.append('&').append(entry.getKey()).append('=').append(URLEncoder.encode(entry.getValue().value));
                }
            }
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                ChannelData data = null;
                try {
                    data = parse(new JSONObject(get(url.toString())));
                } catch (Exception e) {
                    data = null;
                }
                handler.obtainMessage(data == null ? MSG_FAILED : MSG_LOADED, requestType, 0, data).sendToTarget();
            }
        }).start();
    }

    public static String get(String url) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(BpUrlLoader.toServerUrl(url)).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        try {
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new java.io.IOException("HTTP " + conn.getResponseCode());
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0;) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }

    static ChannelData parse(JSONObject json) {
        ChannelData data = new ChannelData();
        data.type = json.optInt("type");
        data.defaultGroupId = json.optString("default_group", null);
        data.currentPage = json.optInt("page", 1);
        data.totalPages = json.optInt("total_page", 1);
        JSONArray groups = json.optJSONArray("groups");
        if (groups != null) {
            data.groups = new ArrayList<ChannelGroup>();
            for (int i = 0; i < groups.length(); i++) {
                ChannelGroup group = new ChannelGroup();
                group.id = groups.optJSONObject(i).optString("id");
                group.name = groups.optJSONObject(i).optString("name");
                data.groups.add(group);
            }
        }
        JSONArray selections = json.optJSONArray("selections");
        if (selections != null) {
            data.selections = new ArrayList<ChannelSelection>();
            for (int i = 0; i < selections.length(); i++) {
                JSONObject s = selections.optJSONObject(i);
                ChannelSelection selection = new ChannelSelection();
                selection.id = s.optString("id");
                selection.title = s.optString("title");
                selection.items = new ArrayList<ChannelItem>();
                JSONArray items = s.optJSONArray("items");
                for (int j = 0; items != null && j < items.length(); j++) {
                    ChannelItem item = new ChannelItem();
                    item.id = items.optJSONObject(j).optString("id");
                    item.name = items.optJSONObject(j).optString("name");
                    item.value = items.optJSONObject(j).optString("value", item.id);
                    selection.items.add(item);
                }
                data.selections.add(selection);
            }
        }
        JSONArray videos = json.optJSONArray("items");
        for (int i = 0; videos != null && i < videos.length(); i++) {
            JSONObject v = videos.optJSONObject(i);
            ChannelData.Video video = new ChannelData.Video();
            video.title = v.optString("title");
            video.info = v.optString("info");
            video.imageUrl = v.optString("pic");
            video.detailUrl = v.optString("url");
            data.videos.add(video);
        }
        return data;
    }
}
