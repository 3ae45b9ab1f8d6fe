/*
 * Decides whether a browsed URL belongs to a known collectable site and, if so, opens the collect
 * screen. showCollectDialog reads the cached domain list. If the list is empty, it asks
 * BrowserUrlCollectClient for the whitelist and hands follow-up to CollectUrlQueryListener.
 * Otherwise matchCollectInfo tests url and then refUrl against the entries, and
 * startCollectActivity opens the screen unless the site is already stored. parseDomainList turns
 * the "domains_list" JSON into DomainEntry objects.
 */
package com.cyvolio.downloadprovider.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.cyvolio.downloadprovider.commonutil.ListUtil;
import com.cyvolio.downloadprovider.model.CollectedWebsite;
import com.cyvolio.downloadprovider.model.RelativeRecSqlHelper;
import com.cyvolio.downloadprovider.service.DownloadService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BrowserUrlCollectUtil {
    public static final String TAG = BrowserUrlCollectUtil.class.getSimpleName();
    private static BrowserUrlCollectUtil instance;

    private static CollectSiteInfo findMatchingDomain(List<DomainEntry> domainList, String url) {
        if (domainList != null && domainList.size() > 0) {
            if (!TextUtils.isEmpty(url)) {
                int size = domainList.size();
                for (int i = 0; i < size; i++) {
                    DomainEntry domainInfo = domainList.get(i);
                    if (url.contains(domainInfo.domainName)) {
                        return new CollectSiteInfo(domainInfo.hostUrlName, domainInfo.domainTitleName);
                    }
                }
            }
        }
        return null;
    }

    /**
     * url is tried first. refUrl is used only when url gives no match, or a match with an empty
     * hostUrlName. A null url counts as "", so only refUrl can match.
     */
    static CollectSiteInfo matchCollectInfo(List<DomainEntry> domainList, String url, String refUrl) {
        CollectSiteInfo collectInfo = null;
        if (!ListUtil.isEmpty(domainList) && (!(TextUtils.isEmpty(url) && TextUtils.isEmpty(refUrl)))) {
            String httpUrl = url == null ? "" : url.replace(" ", "%20");
            // thunder:// links carry a Base64-encoded target URL
            if (httpUrl.startsWith("thunder://")) {
                // A trailing "/" is cut before decoding; if decoding yields an empty result, the
                // undecoded string is kept and matched.
                if (httpUrl.endsWith("/")) {
                    httpUrl = (String) httpUrl.subSequence(0, httpUrl.length() - 1);
                }
                String decodedUrl = DownloadService.getInstance().decodeBase64(httpUrl);
                if (!TextUtils.isEmpty(decodedUrl)) {
                    httpUrl = decodedUrl;
                }
            }
            collectInfo = findMatchingDomain(domainList, httpUrl);
            if ((collectInfo == null || TextUtils.isEmpty(collectInfo.hostUrlName)) && !TextUtils.isEmpty(refUrl)) {
                collectInfo = findMatchingDomain(domainList, refUrl);
            }
        }
        return collectInfo;
    }

    /**
     * Returns null for null input or when "domains_list" is missing, because the exception comes
     * before the list is made. optString gives "" for absent keys, so entries may have empty
     * fields.
     */
    static List<DomainEntry> parseDomainList(JSONObject jsonData) {
        List<DomainEntry> domainList = null;
        if (jsonData != null) {
            try {
                JSONArray domainJsonList = jsonData.getJSONArray("domains_list");
                domainList = new ArrayList();
                int len = domainJsonList.length();
                for (int i = 0; i < len; i++) {
                    JSONObject obj = (JSONObject) domainJsonList.get(i);
                    domainList.add(new DomainEntry(obj.optString("host_url_name"), obj.optString("domain_name"), obj.optString("domain_title_name")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return domainList;
    }

    static void startCollectActivity(Context context, CollectSiteInfo collectInfo) {
        if (collectInfo != null && !TextUtils.isEmpty(collectInfo.hostUrlName) && context != null && !TextUtils.isEmpty(collectInfo.domainTitleName)) {
            CollectedWebsite collectedWebsite = RelativeRecSqlHelper.getInstance().queryCollectedWebsiteByWebsiteUrl(collectInfo.hostUrlName);
            if (!(collectedWebsite != null && !TextUtils.isEmpty(collectedWebsite.mWebsiteUrl) && collectedWebsite.mWebsiteUrl.endsWith(collectInfo.hostUrlName))) {
                Bundle bundle = new Bundle();
                // The extras use the same key names as the whitelist JSON.
                bundle.putString("host_url_name", collectInfo.hostUrlName);
                bundle.putString("domain_title_name", collectInfo.domainTitleName);
                Intent intent = new Intent(context, CollectBroswerUrlActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        }
    }

    public static BrowserUrlCollectUtil getInstance() {
        if (instance == null) {
            instance = new BrowserUrlCollectUtil();
        }
        return instance;
    }

    public void showCollectDialog(Context context, String url, String refUrl) {
        List<DomainEntry> localBrowserUrlList = BrowserUrlCollectHelper.getInstance().getBrowserCollectList();
        // Needs a context and at least one non-empty URL of the two.
        if (context != null && (!(TextUtils.isEmpty(url) && TextUtils.isEmpty(refUrl)))) {
            if (ListUtil.isEmpty(localBrowserUrlList)) {
                // With no cached entries, no match is tried now; the listener receives the same
                // context and URLs, and this call returns.
                new BrowserUrlCollectClient(null, null ).query(new CollectUrlQueryListener(this, context, url, refUrl));
                return;
            }
            startCollectActivity(context, matchCollectInfo(localBrowserUrlList, url, refUrl));
        }
    }
}
