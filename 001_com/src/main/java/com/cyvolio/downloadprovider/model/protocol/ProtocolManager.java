package com.cyvolio.downloadprovider.model.protocol;

import android.os.Handler;

import com.cyvolio.downloadprovider.bp.BpBox;
import com.cyvolio.downloadprovider.bp.url.BpDataLoader;
import com.cyvolio.downloadprovider.bp.url.BpJSONParser;
import com.cyvolio.downloadprovider.model.protocol.tab.TabInfo;
import com.cyvolio.downloadprovider.model.protocol.website.GetHistorySiteBox;
import com.cyvolio.downloadprovider.model.protocol.website.GetRecommendSiteBox;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The site screens' requests to the site server, each answered to the handler by its box: the
 * recommended sites as GetRecommendSiteBox.MSG_RESULT, the sites a PC visited as
 * GetHistorySiteBox.MSG_RESULT (obj: a BpToken with the WebSitesResult).
 */
public class ProtocolManager {
    private static ProtocolManager instance;

    public static synchronized ProtocolManager getInstance() {
        if (instance == null) {
            instance = new ProtocolManager();
        }
        return instance;
    }

    public int requestSites(int page, int pageSize, Handler handler, Object userData) {
        return new GetRecommendSiteBox(handler, userData).getRecommendSites(page, pageSize);
    }

    /** updatesOnly: only the sites changed since the last update. */
    public int sendRequest(int page, int pageSize, Handler handler, Object userData, boolean updatesOnly) {
        return new GetRecommendSiteBox(handler, userData, updatesOnly).getRecommendSites(page, pageSize);
    }

    public int requestPcSites(String pcPeerId, String phonePeerId, Handler handler, Object userData) {
        return new GetHistorySiteBox(handler, userData).getHistorySites(pcPeerId, phonePeerId);
    }

    /** The page index's tabs: its titles, answered to the handler as MSG_TAB_INFO (obj: a TabInfo, null when not had). */
    public static final int MSG_TAB_INFO = 10021;
    private static final String TAB_INFO_URL = "http://m.portal.example/resourse_sl/page_index_tabs";

    public int request(final Handler handler, Object userData) {
        BpBox box = new BpBox(handler, userData);
        BpDataLoader loader = new BpDataLoader(TAB_INFO_URL, "GET", null, new BpJSONParser() {
            @Override
            public Object parseJson(JSONObject json) throws JSONException {
                TabInfo info = new TabInfo();
                info.titles = new ArrayList();
                JSONArray titles = json.getJSONArray("titles");
                for (int i = 0; i < titles.length(); i++) {
                    info.titles.add(titles.getString(i));
                }
                return info;
            }
        });
        loader.setBpOnDataLoaderCompleteListener(new BpDataLoader.IBpOnDataLoaderCompleteListener() {
            @Override
            public void onComplete(int code, Object result, Map<String, List<String>> headers, BpDataLoader l) {
                if (handler != null) {
                    handler.obtainMessage(MSG_TAB_INFO, code, 0, code == 0 ? result : null).sendToTarget();
                }
            }
        });
        box.setBpFuture(loader);
        return BpBox.runBox(box);
    }
}
