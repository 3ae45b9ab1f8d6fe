/*
 * Loads recommended websites for one category, choosing between a local cache and a network
 * request. getWebSiteItem reads the cached count for the category from shared preferences. When
 * that count reaches maxCount, or no network is active, it starts a CacheLoadTask thread.
 * Otherwise it asks DownloadProviderProtocol for a page, passing the RecommendListener made in the
 * constructor. insertCaches stores fetched items under this controller's category index.
 * releaseReferences clears the context, result and listener once loading is over.
 */
package com.cyvolio.downloadprovider.model;

import android.content.ContentValues;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import com.cyvolio.downloadprovider.bp.BpToken;
import com.cyvolio.downloadprovider.model.protocol.DownloadProviderProtocol;
import com.cyvolio.downloadprovider.model.protocol.website.WebSiteInfo;
import com.cyvolio.downloadprovider.model.protocol.website.WebSitesResult;

import java.util.List;

public class WebSiteInfoCacheController {
    /**
     * These are the preference keys per category, indexed by categoryIndex, so that index must be
     * 0 through 6; for example, 2 selects "game".
     */
    static final String[] categories;
    int cachedCount;
    int categoryIndex;
    Context context;
    Handler handler;
    int maxCount;
    int page;
    int pageSize;
    RecommendListener recommendListener;
    WebSitesResult sitesResult;
    int sourceFlag;
    int totalCount;
    BpToken bpToken;

    static {
        categories = new String[]{"movie", "soft", "game", "novel", "music", "picture", "other"};
    }

    public WebSiteInfoCacheController(Context context, int categoryIndex, int maxCount, Handler handler, int sourceFlag) {
        // The listener is created first and holds this controller.
        this.recommendListener = new RecommendListener(this);
        this.context = context;
        this.categoryIndex = categoryIndex;
        this.maxCount = maxCount;
        this.handler = handler;
        this.sourceFlag = sourceFlag;
    }

    // Drops the references held by the controller once loading is done
    static void releaseReferences(WebSiteInfoCacheController controller) {
        // After this, getWebSiteItem and the database methods have no context to use, since they
        // dereference or pass this field.
        controller.context = null;
        controller.sitesResult = null;
        controller.recommendListener = null;
    }

    public static synchronized WebSiteInfoCacheController getInstance(Context context, int categoryIndex, int maxCount, Handler handler, int sourceFlag) {
        WebSiteInfoCacheController webSiteInfoCacheController;
        synchronized (WebSiteInfoCacheController.class) {
            webSiteInfoCacheController = new WebSiteInfoCacheController(context, categoryIndex, maxCount, handler, sourceFlag);
        }
        return webSiteInfoCacheController;
    }

    /**
     * Returns true only for an active network that is both connected and in the CONNECTED state. A
     * missing service, no active network or any exception gives false.
     */
    public static boolean isConnect(Context context) {
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService("connectivity");
            if (connectivity != null) {
                NetworkInfo info = connectivity.getActiveNetworkInfo();
                if (info != null && info.isConnected() && info.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    public synchronized void deleteAllSiteData() {
        ThunderDatabaseProvider.getInstance(this.context).deleteAllWebSiteInfoCacheItem(this.categoryIndex);
    }

    /**
     * The first argument is stored as page and the second as pageSize. The category used for the
     * cache key and the request comes from categoryIndex. Example: with maxCount 20 and 20 items
     * cached under "movie", the cache thread runs even while online.
     */
    public synchronized void getWebSiteItem(int category, int recCount) {
        // The count defaults to 0 when the key is absent, so with a positive maxCount a first call
        // goes to the network if one is connected.
        this.cachedCount = this.context.getSharedPreferences("WebSiteInfoCacheController", Context.MODE_PRIVATE).getInt(categories[this.categoryIndex], 0);
        this.page = category;
        this.pageSize = recCount;
        if (this.cachedCount >= this.maxCount || !isConnect(this.context)) {
            new Thread(new CacheLoadTask(this)).start();
        } else {
            DownloadProviderProtocol.getInstance().getRecommendWebsite(this.page, this.pageSize, this.recommendListener, null, this.categoryIndex, 0);
        }
    }

    public synchronized boolean insertCaches(List<WebSiteInfo> webSiteInfos) {
        boolean flag;
        flag = true;
        for (int i = 0; i < webSiteInfos.size(); i++) {
            WebSiteInfo info = webSiteInfos.get(i);
            // Each item is rebuilt with this.categoryIndex as the last constructor argument, so
            // its row is stored under this controller's category. As in the home cache, the result
            // is true only if every insert succeeds.
            flag &= insertData(new WebSiteInfo(info.siteName, info.siteInfo, info.siteUrl, info.logoUrl, info.category, info.isTranscoded, this.categoryIndex).toContentValues());
        }
        return flag;
    }

    public synchronized boolean insertData(ContentValues values) {
        return ThunderDatabaseProvider.getInstance(this.context).insertWebSiteInfoCacheItem(values) > 0;
    }
}
