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
     * str must be non-null because it is trimmed. A null cid (str2), gcid (str3) or filename
     * (str4) becomes empty, and a negative size becomes 0.
     */
    static void queryVodUrl(String str, String str2, String str3, long j, VodProtocolManager$VodVideoFormat vodVideoFormat, String str4,
            Object obj, OnResultListener onResultListener) {
        StringBuilder stringBuilder = new StringBuilder("http://ci.vod.example/query_url?");
        stringBuilder.append("peerid=").append(AndroidConfig.getIMEI());
        stringBuilder.append("&clientversion=").append(BrothersApplication.getInstance().getVersionCode());
        stringBuilder.append("&screenw=").append(AndroidConfig.getScreenWidth());
        stringBuilder.append("&appid=").append(0);
        stringBuilder.append("&");
        stringBuilder.append("vod_type=");
        // Here mp4 maps to 1, unlike the batch platform value of 2. Other formats leave vod_type
        // empty, as in "vod_type=&url=...". A null format throws.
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
        String str5 = str.trim().replaceAll(" ", "%20");
        try {
            str5 = URLEncoder.encode(str5, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            String tag = logTag;
            e.printStackTrace();
        }
        String str6 = "";
        if (str4 != null) {
            str6 = str4.trim().replaceAll(" ", "%20");
            try {
                str6 = URLEncoder.encode(str6, "UTF-8");
            } catch (UnsupportedEncodingException e2) {
                String tag = logTag;
                e2.printStackTrace();
            }
        }
        if (str2 == null) {
            str2 = "";
        }
        if (str3 == null) {
            str3 = "";
        }
        if (j < 0) {
            j = 0;
        }
        stringBuilder.append("&url=").append(str5);
        // gcid is appended before cid, the reverse of the parameter order.
        stringBuilder.append("&gcid=").append(str3);
        stringBuilder.append("&cid=").append(str2);
        stringBuilder.append("&filesize=").append(j);
        stringBuilder.append("&filename=").append(str6);
        new StringBuilder("func getVodUrlInfo requestUrl = ").append(stringBuilder.toString());
        HttpBox.getInstance().getString(stringBuilder.toString(), null, obj, onResultListener);
    }

    /**
     * Returns null for a null or empty string and for malformed JSON.
     */
    public static VodCanProtocolBox$VodCanProtocolResult parseVodCanProtocolResult(String str) {
        VodCanProtocolBox$VodCanProtocolResult vodCanProtocolResult = null;
        new StringBuilder("func parseVodCanProtocolResult : jsonStr = ").append(str);
        if (!TextUtils.isEmpty(str)) {
            vodCanProtocolResult = new VodCanProtocolBox$VodCanProtocolResult();
            try {
                JSONObject jSONObject = new JSONObject(str);
                // optInt gives 0 when "ret" is absent, replacing the -1 default. msg stays null
                // unless present, so {"msg":"x"} gives ret 0.
                vodCanProtocolResult.setRet(jSONObject.optInt("ret"));
                if (jSONObject.has("msg")) {
                    vodCanProtocolResult.setMsg(jSONObject.optString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                vodCanProtocolResult = null;
            }
        }
        return vodCanProtocolResult;
    }
}
