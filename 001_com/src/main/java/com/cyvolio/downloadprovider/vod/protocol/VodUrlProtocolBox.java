/*
 * Builds a GET request for video-on-demand playback URL data and runs it through the BpBox request
 * machinery. loadVodUrl puts the query string together from device values, the video format, the
 * section type, the encoded source URL and optional ids and size. It then adds a cookie header,
 * wraps everything in a BpDataLoader with VodUrlLoaderCallback and VodUrlCompleteListener,
 * registers the loader and runs the box. sendResult posts the outcome to mListener. VodUrlInfo and
 * VodUrlProtocolResult carry the answer's fields, and OnVodUrlInfoObtainedListener is the shape of
 * a consumer callback.
 */
package com.cyvolio.downloadprovider.vod.protocol;

import android.os.Handler;
import android.text.TextUtils;

import com.cyvolio.downloadprovider.androidutil.AndroidConfig;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.bp.BpBox;
import com.cyvolio.downloadprovider.bp.url.BpDataLoader;
import com.cyvolio.downloadprovider.member.login.LoginHelper;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VodUrlProtocolBox extends BpBox {
    /**
     * Each key already ends in "=", so its value is appended straight after it; pairs are joined
     * with ";".
     */
    public static final String COOKIE_KEY_BUSINESS_TYPE = "businesstype=";
    public static final String COOKIE_KEY_PEER_ID = "peerid=";
    public static final String COOKIE_KEY_SESSION_ID = "sessionid=";
    public static final String COOKIE_KEY_USER_ID = "userid=";
    public static final String COOKIE_SEPARATOR = ";";
    static final String TAG = VodUrlProtocolBox.class.getSimpleName();

    /**
     * A plain holder with no validation.
     */
    public static class VodUrlInfo implements Serializable {
        private int quality;
        private int totalPeers;
        private int type;
        private String vodUrl;
        /**
         * Unlike the private fields above, these public fields are read and written directly, with
         * no accessors.
         */
        public int spec_id;
        public long file_size;
        public int has_subtitle;
        public String gcid;
        public String cid;

        public int getQuality() {
            return this.quality;
        }

        public int getTotalPeers() {
            return this.totalPeers;
        }

        public int getType() {
            return this.type;
        }

        public String getVodUrl() {
            return this.vodUrl;
        }

        public void setQuality(int quality) {
            this.quality = quality;
        }

        public void setTotalPeers(int totalPeers) {
            this.totalPeers = totalPeers;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setVodUrl(String vodUrl) {
            this.vodUrl = vodUrl;
        }
    }

    /**
     * Holds one whole answer: ret and msg as the status, cid and gcid, the file size, and the list
     * of VodUrlInfo stream entries; duration, remain_time and state are public fields.
     */
    public static class VodUrlProtocolResult implements Serializable {
        public long duration;
        private String cid;
        private long fileSize;
        private String gcid;
        private String msg;
        public int remain_time;
        private int ret;
        public int state;
        private List<VodUrlInfo> vodInfoList;

        public String getCID() {
            return this.cid;
        }

        public long getFileSize() {
            return this.fileSize;
        }

        public String getGCID() {
            return this.gcid;
        }

        public String getMsg() {
            return this.msg;
        }

        public int getRet() {
            return this.ret;
        }

        public List<VodUrlInfo> getVodInfoList() {
            return this.vodInfoList;
        }

        public void setCID(String cid) {
            this.cid = cid;
        }

        public void setFileSize(long fileSize) {
            this.fileSize = fileSize;
        }

        public void setGCID(String gcid) {
            this.gcid = gcid;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setRet(int ret) {
            this.ret = ret;
        }

        public void setVodInfoList(List<VodUrlInfo> vodInfoList) {
            this.vodInfoList = vodInfoList;
        }
    }

    public interface OnVodUrlInfoObtainedListener {
        void onVodUrlInfoObtained(int errorCode, int statusCode, Object userData, VodProtocolBaseRequest request, VodUrlProtocolResult result);
    }

    public VodUrlProtocolBox(Handler handler, Object context) {
        super(handler, context);
    }

    /**
     * Uses the tel section type, so the request carries section_type=0.
     */
    final int loadVodUrl(String videoUrl, String cid, String gcid, long fileSize, VodProtocolManager$VodVideoFormat videoFormat) {
        return loadVodUrl(videoUrl, cid, gcid, fileSize, videoFormat, VodProtocolManager$VodSectionType.tel);
    }

    /**
     * Returns whatever runBox gives back for this box.
     */
    private int loadVodUrl( String videoUrl,  String cid,  String gcid,  long fileSize, VodProtocolManager$VodVideoFormat videoFormat, VodProtocolManager$VodSectionType sectionType) {
         // Parameters go in a fixed order; the first follows "?" and each later one is preceded by
         // "&".
         StringBuilder requestUrl = new StringBuilder("https://mobile.vod.cloud.vendor.example/getVodUrl");
        requestUrl.append("?");
        requestUrl.append("peerid=").append(AndroidConfig.getIMEI());
        requestUrl.append("&");
        requestUrl.append("clientversion=").append(BrothersApplication.getInstance().getVersionCode());
        requestUrl.append("&");
        requestUrl.append("screenw=").append(AndroidConfig.getScreenWidth());
        requestUrl.append("&appid=").append(0);
        requestUrl.append("&");
        requestUrl.append("platform=");
        // flv is sent as platform 0 and mp4 as 2; only these two constants add a value after
        // "platform=".
        switch (videoFormat) {
            case flv:
                requestUrl.append("0");
                break;
            case mp4:
                requestUrl.append("2");
                break;
        }
        requestUrl.append("&");
        requestUrl.append("section_type=");
        // tel maps to 0, cnc to 1 and small_sp to 10.
        switch (sectionType) {
            case tel:
                requestUrl.append("0");
                break;
            case cnc:
                requestUrl.append("1");
                break;
            case small_sp:
                requestUrl.append("10");
                break;
        }
        // videoUrl must not be null. It is trimmed, its spaces become "%20", and then the whole
        // string is URL-encoded, which also encodes the "%". For example "a b.mp4" becomes
        // "a%20b.mp4" and then "a%2520b.mp4". The encoding keeps the ":", "/" and "&" of the
        // source URL inside the single src_url value.
        String videoUrlEncode = videoUrl.trim().replaceAll(" ", "%20");
        try {
            videoUrlEncode = URLEncoder.encode(videoUrlEncode, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        requestUrl.append("&");
        requestUrl.append("src_url=").append(videoUrlEncode);
        // gcid and cid are added only when they are non-empty, and file_size only when it is above
        // zero, so a size of 0 leaves it out.
        if (!TextUtils.isEmpty(gcid)) {
            requestUrl.append("&");
            requestUrl.append("gcid=").append(gcid);
        }
        if (!TextUtils.isEmpty(cid)) {
            requestUrl.append("&");
            requestUrl.append("cid=").append(cid);
        }
        if (fileSize > 0) {
            requestUrl.append("&");
            requestUrl.append("file_size=").append(fileSize);
        }
        new StringBuilder("func getVodUrlInfo requestUrl = ").append(requestUrl.toString());
        Map<String, String> headers = new HashMap();
        // The result has the form "sessionid=<s>;userid=<u>;peerid=<p>;businesstype=40;", with a
        // trailing ";", and is sent as the "COOKIE" header.
        StringBuilder cookie = new StringBuilder();
        cookie.append(COOKIE_KEY_SESSION_ID);
        cookie.append(LoginHelper.getInstance().getSessionId());
        cookie.append(";");
        cookie.append(COOKIE_KEY_USER_ID);
        cookie.append(String.valueOf(LoginHelper.getInstance().getUserId()));
        cookie.append(";");
        cookie.append(COOKIE_KEY_PEER_ID);
        cookie.append(AndroidConfig.getPeerid());
        cookie.append(";");
        cookie.append(COOKIE_KEY_BUSINESS_TYPE);
        cookie.append(40);
        cookie.append(";");
        headers.put("COOKIE", cookie.toString());
        new StringBuilder("Cookie = ").append(cookie.toString());
        // A GET with no body and 30000 for both timeout arguments; VodUrlLoaderCallback receives
        // this box.
        BpDataLoader loader = new BpDataLoader(requestUrl.toString(), "GET", null, null, headers, new VodUrlLoaderCallback(this, (byte) 0), 30000, 30000);
        // The completion listener is attached before the loader is handed to the box and started,
        // so it is in place when the request ends.
        loader.setBpOnDataLoaderCompleteListener(new VodUrlCompleteListener(this));
        setBpFuture(loader);
        return runBox(this);
    }

    /** Tells the listener the request's end: arg1 the loader's code, obj the parsed answer (null when none came). */
    final void sendResult(int errCode, Object result) {
        // If no listener handler is set, the result is dropped; otherwise it is posted as message
        // 0 with arg2 set to 0.
        if (mListener != null) {
            mListener.obtainMessage(0, errCode, 0, result).sendToTarget();
        }
    }
}
