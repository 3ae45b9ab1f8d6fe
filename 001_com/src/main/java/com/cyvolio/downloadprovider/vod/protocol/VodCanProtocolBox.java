/*
 * Queries video info for one url and parses the reply. queryVodUrl builds a request url from
 * device and app values, the video format, and the encoded source url and file name. It then
 * passes that url, with the caller's data and listener, to the shared HttpBox's getString.
 * parseVodCanProtocolResult turns a JSON reply into a VodCanProtocolBox$VodCanProtocolResult
 * holding ret and msg.
 */
package com.cyvolio.downloadprovider.vod.protocol;

import android.text.TextUtils;

import com.cyvolio.downloadprovider.androidutil.AndroidConfig;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.extendcmp.http.HttpBox;
import com.cyvolio.downloadprovider.extendcmp.http.OnResultListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class VodCanProtocolBox {
    private static final String logTag;

    static {
        logTag = VodCanProtocolBox.class.getSimpleName();
    }

    /**
     * url must be non-null because it is trimmed. A null cid, gcid or fileName becomes empty, and
     * a negative size becomes 0.
     */
    static void queryVodUrl(String url, String cid, String gcid, long fileSize, VodProtocolManager$VodVideoFormat vodVideoFormat, String fileName,
            Object userData, OnResultListener onResultListener) {
        StringBuilder stringBuilder = new StringBuilder("http://ci.vod.example/query_url?");
        stringBuilder.append("peerid=").append(AndroidConfig.getIMEI());
        stringBuilder.append("&clientversion=").append(BrothersApplication.getInstance().getVersionCode());
        stringBuilder.append("&screenw=").append(AndroidConfig.getScreenWidth());
        stringBuilder.append("&appid=").append(0);
        stringBuilder.append("&");
        stringBuilder.append("vod_type=");
        // vodVideoFormat must be non-null because it is switched on. flv sends 0, mp4 sends 1, and
        // any other format leaves vod_type empty.
        switch (vodVideoFormat) {
            case flv:
                stringBuilder.append(0);
                break;
            case mp4:
                stringBuilder.append(1);
                break;
            default:
                break;
        }
        // Spaces become %20 before URL encoding, so "a b" ends up as a%2520b rather than a+b; the
        // file name gets the same treatment below.
        String encodedUrl = url.trim().replaceAll(" ", "%20");
        try {
            encodedUrl = URLEncoder.encode(encodedUrl, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String encodedFileName = "";
        if (fileName != null) {
            encodedFileName = fileName.trim().replaceAll(" ", "%20");
            try {
                encodedFileName = URLEncoder.encode(encodedFileName, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        if (cid == null) {
            cid = "";
        }
        if (gcid == null) {
            gcid = "";
        }
        if (fileSize < 0) {
            fileSize = 0;
        }
        stringBuilder.append("&url=").append(encodedUrl);
        // gcid and cid go into the url unencoded, unlike url and filename.
        stringBuilder.append("&gcid=").append(gcid);
        stringBuilder.append("&cid=").append(cid);
        stringBuilder.append("&filesize=").append(fileSize);
        stringBuilder.append("&filename=").append(encodedFileName);
        new StringBuilder("func getVodUrlInfo requestUrl = ").append(stringBuilder.toString());
        HttpBox.getInstance().getString(stringBuilder.toString(), null, userData, onResultListener);
    }

    /**
     * Returns null for a null or empty string and for text that is not a JSON object. Otherwise
     * ret comes from optInt, so a reply without "ret" gives 0 rather than the -1 default. Example:
     * {"ret":1} gives ret 1 and msg null.
     */
    public static VodCanProtocolBox$VodCanProtocolResult parseVodCanProtocolResult(String jsonStr) {
        VodCanProtocolBox$VodCanProtocolResult vodCanProtocolResult = null;
        new StringBuilder("func parseVodCanProtocolResult : jsonStr = ").append(jsonStr);
        if (!TextUtils.isEmpty(jsonStr)) {
            vodCanProtocolResult = new VodCanProtocolBox$VodCanProtocolResult();
            try {
                JSONObject json = new JSONObject(jsonStr);
                vodCanProtocolResult.setRet(json.optInt("ret"));
                if (json.has("msg")) {
                    vodCanProtocolResult.setMsg(json.optString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                vodCanProtocolResult = null;
            }
        }
        return vodCanProtocolResult;
    }
}
