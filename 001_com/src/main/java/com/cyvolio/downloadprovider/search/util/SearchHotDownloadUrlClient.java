/*
 * Talks to the hot download URL service through BpBox in two ways: query sends a GET to the given
 * url, and delete POSTs a signed form body that getContent builds from the given sites. Each
 * request gets its own completion listener holding this client, and sendMsg relays results to the
 * handler given at construction.
 */
package com.cyvolio.downloadprovider.search.util;

import android.os.Handler;
import android.text.TextUtils;

import com.cyvolio.downloadprovider.androidutil.AndroidConfig;
import com.cyvolio.downloadprovider.bp.BpBox;
import com.cyvolio.downloadprovider.bp.url.BpDataLoader;
import com.cyvolio.downloadprovider.commonutil.ListUtil;
import com.cyvolio.downloadprovider.commonutil.MD5;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.model.SiteHistory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class SearchHotDownloadUrlClient extends BpBox {
    private final String signKey = "SIGN_KEY_PLACEHOLDER";

    public SearchHotDownloadUrlClient(Handler notifyHandler, Object sender) {
        super(notifyHandler, sender);
    }

    public void query(String url) {
        BpDataLoader loader = new BpDataLoader(url, "GET", null, null, null,
                new SearchHotDataParser(), 30000, 30000, 1);
        loader.setBpOnDataLoaderCompleteListener(new HotDownloadUrlQueryCompleteListener(this));
        setBpFuture(loader);
        runBox(this);
    }

    /**
     * An empty or null list makes getContent return null, so the POST goes out with a null body.
     */
    public void delete(String url, List<SiteHistory> siteHistories) {
        BpDataLoader loader = new BpDataLoader(url, "POST", getContent(siteHistories), null, null,
                new SearchHotDataParser(), 10000, 10000);
        loader.setBpOnDataLoaderCompleteListener(new HotDownloadUrlDeleteCompleteListener(this));
        setBpFuture(loader);
        runBox(this);
    }

    /**
     * Builds a form-style body string from device, user and site values plus a signature. Values
     * are URL-encoded in the body; the signature is computed over the raw values.
     */
    public String getContent(List<SiteHistory> siteHistories) {
        String content = null;
        if (!ListUtil.isEmpty(siteHistories)) {
            String partnerID = AndroidConfig.getPartnerId();
            String productID = AndroidConfig.getProductId();
            String imeiID = AndroidConfig.getIMEI();
            int versionCode = AndroidConfig.getVersionCode();
            String peerID = AndroidConfig.getPeerid();
            String userID = getUserIdOrEmpty();
            String site = joinUrlAddrs(siteHistories);
            // The time is read once, so the body and the signature carry the same value.
            long timeStamp = System.currentTimeMillis();
            // The signature input joins peer id, user id or empty, time, the key text, the joined
            // sites and IMEI with no separators; e.g. user id 0 contributes nothing between peer
            // id and time.
            String sign = MD5.md5(new StringBuilder(AndroidConfig.getPeerid()).append(getUserIdOrEmpty()).append(timeStamp).append("SIGN_KEY_PLACEHOLDER").append(site)
                    .append(AndroidConfig.getIMEI()).toString());
            StringBuilder stringBuilder = new StringBuilder();
            // versionCode, sign and timeStamp go in unencoded, and the other six values pass
            // through encodeValue.
            content = stringBuilder.append("partnerID=").append(encodeValue(partnerID)).append("&productID=").append(encodeValue(productID)).append("&imeiID=").append(encodeValue(imeiID)).append("&versionCode=").append(versionCode)
                    .append("&peerID=").append(encodeValue(peerID)).append("&userID=").append(encodeValue(userID)).append("&site=").append(encodeValue(site)).append("&sign=").append(sign).append("&timeStamp=").append(timeStamp)
                    .toString();
        }
        return content;
    }

    private static String encodeValue(String value) {
        // String.valueOf turns a null value into the text null, which is then encoded and sent.
        String raw = String.valueOf(value);
        try {
            return URLEncoder.encode(raw, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return raw;
        }
    }

    private static String getUserIdOrEmpty() {
        String userId = String.valueOf(LoginHelper.getInstance().getUserId());
        // An empty id or "0" is sent, and signed, as an empty string.
        if (TextUtils.isEmpty(userId) || userId.equals("0")) {
            return "";
        }
        return userId;
    }

    private static String joinUrlAddrs(List<SiteHistory> siteHistories) {
        StringBuilder builder = new StringBuilder();
        int size = siteHistories.size();
        // Empty urls are skipped, e.g. x, empty, y joins to x,y.
        for (int i = 0; i < size; i++) {
            String url = siteHistories.get(i).urladdr;
            if (!TextUtils.isEmpty(url)) {
                builder.append(url);
                if (i != size - 1) {
                    builder.append(",");
                }
            }
        }
        return builder.toString();
    }

    /** Sends a result to the handler given at construction (obj the answer, arg1 the error code). */
    void sendMsg(int what, int errCode, Object result) {
        // Does nothing when no handler is set; arg2 is always 0.
        if (mListener != null) {
            mListener.obtainMessage(what, errCode, 0, result).sendToTarget();
        }
    }
}
