package com.cyvolio.downloadprovider.model.protocol;

import android.os.Handler;

import com.cyvolio.downloadprovider.model.protocol.website.GetHistorySiteBox;
import com.cyvolio.downloadprovider.model.protocol.website.GetRecommendSiteBox;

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
}
