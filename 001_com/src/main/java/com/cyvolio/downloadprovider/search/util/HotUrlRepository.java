package com.cyvolio.downloadprovider.search.util;

import com.cyvolio.downloadprovider.model.HotUrl;
import com.cyvolio.downloadprovider.model.SiteHistory;
import com.cyvolio.downloadprovider.search.SearchHotWord;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The hot sites: read from the server's answer ({"sites": [{"name", "url"}]}), kept on the phone
 * as that answer (the search data's json under a type) and read back from there without network.
 */
public class HotUrlRepository {
    private static final HotUrlRepository INSTANCE = new HotUrlRepository();

    public static HotUrlRepository getInstance() {
        return INSTANCE;
    }

    /** The sites of an answer; none for null. */
    public static List<HotUrl> parse(JSONObject json) {
        List<HotUrl> urls = new ArrayList<HotUrl>();
        JSONArray sites = json == null ? null : json.optJSONArray("sites");
        for (int i = 0; sites != null && i < sites.length(); i++) {
            JSONObject site = sites.optJSONObject(i);
            if (site != null && site.optString("url").length() > 0) {
                urls.add(new HotUrl(site.optString("name"), site.optString("url")));
            }
        }
        return urls;
    }

    /** The first max sites. */
    public static List<HotUrl> limit(List<HotUrl> urls, int max) {
        return new ArrayList<HotUrl>(urls.subList(0, Math.min(max, urls.size())));
    }

    /** Keeps an answer on the phone under the type. */
    public static void save(JSONObject json, String type) {
        new Thread(new OperateaJsonDataToLocalThread(null, json.toString(),
                OperateaJsonDataToLocalThread.OPERATE_SAVE_DOWNLOAD_URL_TO_LOCAL, type, null)).start();
    }

    /** Reads the kept answer of the type and hands on its first size sites. */
    public static void load(String domain, final int size, String type, final ResultCallback callback) {
        new Thread(new OperateaJsonDataToLocalThread(null, null,
                OperateaJsonDataToLocalThread.OPERATE_GET_HOT_DATA_FROM_LOCAL, type,
                new OperateaJsonDataToLocalThread.IGetJsonDataFromLocal() {
                    @Override
                    public void check(boolean exists) {
                    }

                    @Override
                    public void getAssetData(List<SearchHotWord> hotWords) {
                    }

                    @Override
                    public void queryHotData(JSONObject json) {
                        callback.onResult(limit(parse(json), size));
                    }

                    @Override
                    public void queryHotDownloadUrl(List<SiteHistory> urlList) {
                    }
                })).start();
    }
}
