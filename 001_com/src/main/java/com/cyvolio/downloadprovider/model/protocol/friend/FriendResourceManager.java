/*
 * Fetches lists of friend resources over HTTP and turns the JSON replies into FriendResourceModel
 * objects. There are two routes. getFriendResourceList and getFriendOpenState request a page and
 * pass the parsed result straight to the caller's listener. getMetroFriendResourceList sends its
 * result to every registered listener whose getResultType equals the requested type. Both URL
 * builders prepend the shared device and version query from getCommonRequestParam. sPageNoSet,
 * time1, time2 and the listener list are static, so all callers share them.
 */
package com.cyvolio.downloadprovider.model.protocol.friend;

import com.cyvolio.downloadprovider.androidutil.AndroidConfig;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.commonutil.ConvertUtil;
import com.cyvolio.downloadprovider.extendcmp.http.HttpBox;
import com.cyvolio.downloadprovider.extendcmp.http.OnResultListener;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.model.protocol.friend.FriendResourceModel.FriendResourceItem;
import com.cyvolio.downloadprovider.model.protocol.report.StatReporter;
import com.cyvolio.downloadprovider.net.control.protocol.BaseProtocol;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Its instance methods still work on the static listener list, so every object sees the same
 * registrations.
 */
public class FriendResourceManager {
    private static final String FRIEND_RESOURCE_LIST_URL = "http://quan.example/cgi-bin/friendResource?";
    private static final String METRO_FRIEND_RESOURCE_LIST_URL = "http://quan.example/cgi-bin/friendResourceRandom?";
    private static final String TAG = "friend-FriendResourceManager";
    private static FriendResourceManager mFriendResourceManager;
    /**
     * Filled by addResultListener and emptied only by removeResultListener; entries are chosen by
     * comparing getResultType with the type passed to getMetroFriendResourceList.
     */
    private static List<OnFriendResultListener> mOnResultListeners;
    // page numbers whose request is still in flight
    static HashSet<Integer> sPageNoSet;
    /**
     * time1 is set when a request starts and time2 when its callback runs, and their difference is
     * the elapsed time; overlapping requests overwrite the same two fields.
     */
    static long time1;
    static long time2;

    public interface OnFriendResultListener {
        int getResultType();

        void onFailure();

        void onSuccess(FriendResourceModel friendResourceModel);
    }

    /**
     * Both static fetch methods call onStartLoadData before they send the request, so a loading
     * indicator can be shown first.
     */
    public interface OnLoadDataListener extends OnFriendResultListener {
        void onStartLoadData();
    }

    static {
        mFriendResourceManager = null;
        mOnResultListeners = new ArrayList();
        sPageNoSet = new HashSet();
    }

    private FriendResourceManager() {
    }

    /**
     * Builds the random-recommendation URL; a logged-out user (id 0) gets an empty userID, e.g.
     * type 3 gives "...&userID=&timeStamp=<millis>3&type=3", with the type digits written straight
     * after the milliseconds.
     */
    private static String createRecommendUrl(int type) {
        StringBuilder sb = new StringBuilder();
        long userId = LoginHelper.getInstance().getUserId();
        String userIDStr = "";
        if (userId != 0) {
            userIDStr = "" + userId;
        }
        sb.append("http://quan.example/cgi-bin/friendResourceRandom?").append(getCommonRequestParam());
        sb.append("&userID=").append(userIDStr);
        sb.append("&timeStamp=").append(System.currentTimeMillis()).append(type);
        sb.append("&type=").append(type);
        return sb.toString();
    }

    /**
     * Builds the paged URL with a fixed page size of 15, e.g. user 42 and page 2 give
     * "...&userID=42&pageNo=2&pageSize=15&timeStamp=<millis>"; the timestamp makes each URL
     * distinct.
     */
    private static String createUrl(int pageNo) {
        StringBuilder sb = new StringBuilder();
        long userId = LoginHelper.getInstance().getUserId();
        String pageSize = "15";
        String userIDStr = "";
        if (userId != 0) {
            userIDStr = "" + userId;
        }
        sb.append("http://quan.example/cgi-bin/friendResource?").append(getCommonRequestParam());
        sb.append("&userID=").append(userIDStr);
        sb.append("&pageNo=").append(pageNo);
        sb.append("&pageSize=").append(pageSize);
        sb.append("&timeStamp=").append(System.currentTimeMillis());
        return sb.toString();
    }

    /**
     * The result starts with "version=" and has no leading '&', so callers append it right after
     * the '?' of the base URL; isVip becomes 1 or 0, and size repeats the screen as
     * "WIDTHxHEIGHT", e.g. "1080x1920".
     */
    private static String getCommonRequestParam() {
        String size = AndroidConfig.getScreenWidth() + "x" + AndroidConfig.getScreenHeight();
        StringBuilder sb = new StringBuilder();
        int i = 0;
        if (LoginHelper.getInstance().isVip()) {
            i = 1;
        }
        sb.append("version=").append(AndroidConfig.getVersion(BrothersApplication.sApplication));
        sb.append("&productID=").append(AndroidConfig.getProductId());
        sb.append("&peerID=").append(AndroidConfig.getPeerid());
        sb.append("&imeiID=").append(AndroidConfig.getIMEI());
        sb.append("&partnerID=").append(AndroidConfig.getPartnerId());
        sb.append("&versionCode=").append(AndroidConfig.getVersionCode());
        sb.append("&isVip=").append(i);
        sb.append("&screenWidth=").append(AndroidConfig.getScreenWidth());
        sb.append("&screenHeight=").append(AndroidConfig.getScreenHeight());
        sb.append("&size=").append(size);
        return sb.toString();
    }

    /**
     * Requests page 0 without adding it to sPageNoSet, so repeated calls are not deduplicated and
     * isLoadingData does not count them; the HttpBox timeout is set to 10000 ms just before the
     * call.
     */
    public static void getFriendOpenState(final OnLoadDataListener listener) {
        time1 = System.currentTimeMillis();
        listener.onStartLoadData();
        HttpBox.getInstance().setTimeOut(10000);
        HttpBox.getInstance().getJson(createUrl(0), null, null, null, new OnResultListener() {
            public final void onProgressChanged(long downloadSizeTotal, long downloadSizeDelta) {
                super.onProgressChanged(downloadSizeTotal, downloadSizeDelta);
            }

            public final void onSuccess(int responseCode, Header[] headers, Object response, Object descriptor) {
                // A reply that is not a String reaches no listener callback, and parseJson can
                // return null, so onSuccess may receive null.
                if (response instanceof String) {
                    listener.onSuccess(FriendResourceManager.parseJson((String) response));
                }
                super.onSuccess(responseCode, headers, response, descriptor);
            }

            public final void onFailure(Throwable error, Object descriptor) {
                new StringBuilder("getFriendState onFailure error=").append(error);
                listener.onFailure();
                super.onFailure(error, descriptor);
            }
        });
    }

    /**
     * A page that is already in sPageNoSet returns at once with no callback at all, not even
     * onStartLoadData, so each page has at most one request in flight through this method.
     */
    public static void getFriendResourceList(final int pageNo, final OnLoadDataListener listener) {
        time1 = System.currentTimeMillis();
        new StringBuilder("getFriendResourceList pageNo=").append(pageNo).append(",time=").append(time1);
        if (!sPageNoSet.contains(Integer.valueOf(pageNo))) {
            sPageNoSet.add(Integer.valueOf(pageNo));
            boolean isLogin = LoginHelper.getInstance().isLogged();
            // Page 0 counts as a list refresh and is reported together with the login state.
            if (pageNo == 0) {
                StatReporter.reportFriendGroupListRefresh(isLogin);
            }
            listener.onStartLoadData();
            HttpBox.getInstance().setTimeOut(10000);
            HttpBox.getInstance().getJson(createUrl(pageNo), null, null, null, new OnResultListener() {
                public final void onProgressChanged(long downloadSizeTotal, long downloadSizeDelta) {
                    super.onProgressChanged(downloadSizeTotal, downloadSizeDelta);
                }

                public final void onSuccess(int responseCode, Header[] headers, Object response, Object descriptor) {
                    FriendResourceManager.time2 = System.currentTimeMillis();
                    long totalTime = FriendResourceManager.time2 - FriendResourceManager.time1;
                    new StringBuilder("getFriendResourceList onSuccess time=").append(FriendResourceManager.time2).append("======total time=").append(totalTime);
                    if (response instanceof String) {
                        listener.onSuccess(FriendResourceManager.parseJson((String) response));
                        // Taking the page out of the set allows that page to be requested again.
                        FriendResourceManager.sPageNoSet.remove(Integer.valueOf(pageNo));
                    }
                    super.onSuccess(responseCode, headers, response, descriptor);
                }

                public final void onFailure(Throwable error, Object descriptor) {
                    FriendResourceManager.time2 = System.currentTimeMillis();
                    long totalTime = FriendResourceManager.time2 - FriendResourceManager.time1;
                    new StringBuilder("getFriendResourceList fail error=").append(error.getMessage()).append(",time=").append(FriendResourceManager.time2).append("======total time=").append(totalTime);
                    listener.onFailure();
                    // Failure also clears the page, so a later call can retry it.
                    FriendResourceManager.sPageNoSet.remove(Integer.valueOf(pageNo));
                    super.onFailure(error, descriptor);
                }
            });
        }
    }

    /**
     * Created on first use and never replaced; the state it works on is static in any case.
     */
    public static FriendResourceManager getInstance() {
        if (mFriendResourceManager == null) {
            mFriendResourceManager = new FriendResourceManager();
        }
        return mFriendResourceManager;
    }

    /**
     * True while any getFriendResourceList request awaits its callback; requests from
     * getFriendOpenState and getMetroFriendResourceList are not counted.
     */
    public static boolean isLoadingData() {
        return !sPageNoSet.isEmpty();
    }

    /**
     * Returns null for null input, unparseable JSON or a missing "dataList" array; otherwise one
     * item per array entry. Missing fields become "" or 0 through the opt getters, e.g.
     * {"dataList":[],"totalPageCount":3} gives an empty list, totalPageCount 3 and state 0. Unlike
     * FriendResourceProtocol it does not read isUseClientJsInterface or score.
     */
    static FriendResourceModel parseJson(String data) {
        FriendResourceModel model = null;
        if (data != null) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                JSONArray jsonArray = jsonObject.optJSONArray("dataList");
                if (jsonArray != null) {
                    model = new FriendResourceModel();
                    model.totalPageCount = jsonObject.optInt("totalPageCount");
                    model.state = jsonObject.optInt("state");
                    model.list = new ArrayList();
                    int size = jsonArray.length();
                    for (int i = 0; i < size; i++) {
                        JSONObject object = jsonArray.optJSONObject(i);
                        FriendResourceItem item = new FriendResourceItem();
                        item.imageUrl = object.optString("imageUrl");
                        item.downloadUrl = object.optString("downloadUrl");
                        item.gcid = object.optString("gcid");
                        item.cid = object.optString("cid");
                        item.playUrl = object.optString("playUrl");
                        item.name = object.optString("name");
                        item.source = object.optString("source");
                        item.readDate = object.optString("readDate");
                        item.lFileSize = object.optLong("fileSize");
                        item.fileSize = ConvertUtil.byteConvert(item.lFileSize);
                        // A missing isCloudPlay defaults to 0, which equals
                        // FriendResourceModel.CAN_CLOUD_PLAY.
                        item.isCloudPlay = object.optInt("isCloudPlay", 0);
                        item.detailUrl = object.optString("detailUrl");
                        model.list.add(item);
                    }
                }
            } catch (JSONException e) {
                if (("JSONException : " + e.getMessage()) != null) {
                    e.getMessage();
                }
            }
        }
        return model;
    }

    /**
     * Calls onFailure on each registered listener whose result type matches; listeners of other
     * types are skipped.
     */
    final void processFailOnResult(int type) {
        if (!mOnResultListeners.isEmpty()) {
            for (OnFriendResultListener l : mOnResultListeners) {
                if (l.getResultType() == type) {
                    l.onFailure();
                }
            }
        }
    }

    /**
     * Delivers the model, which may be null, to each registered listener whose result type
     * matches.
     */
    final void processSuccessOnResult(FriendResourceModel model, int type) {
        if (!mOnResultListeners.isEmpty()) {
            for (OnFriendResultListener l : mOnResultListeners) {
                if (l.getResultType() == type) {
                    l.onSuccess(model);
                }
            }
        }
    }

    /**
     * contains relies on equals, so registering a listener that is already present has no effect.
     */
    public void addResultListener(OnFriendResultListener listener) {
        if (!mOnResultListeners.contains(listener)) {
            mOnResultListeners.add(listener);
        }
    }

    /**
     * Uses a 30000 ms timeout and FriendResourceProtocol for parsing, which also reads the
     * JS-interface flag and score, then sends the result to listeners by type.
     */
    public void getMetroFriendResourceList(final int type) {
        new StringBuilder("getMetroFriendResourceList type=").append(type);
        HttpBox.getInstance().setTimeOut(30000);
        HttpBox.getInstance().getJson(createRecommendUrl(type), null, null, new OnResultListener() {
            public void onSuccess(int responseCode, Header[] headers, Object response, Object descriptor) {
                new StringBuilder("onSuccess responseCode=").append(responseCode);
                FriendResourceModel model = null;
                try {
                    // A null response still counts as success and notifies listeners with a null
                    // model.
                    if (response != null) {
                        BaseProtocol protocol = new FriendResourceProtocol();
                        // The response goes back to bytes because parseEntity takes a byte array;
                        // UTF-8 is always supported by Java, so the encoding catch cannot fire for
                        // this name.
                        model = (FriendResourceModel) protocol.parseEntity(response.toString().getBytes("UTF-8"));
                    }
                    FriendResourceManager.this.processSuccessOnResult(model, type);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            public void onFailure(Throwable error, Object descriptor) {
                FriendResourceManager.this.processFailOnResult(type);
            }
        });
    }

    /**
     * Removes every registered listener at once, not only the caller's.
     */
    public void removeResultListener() {
        mOnResultListeners.clear();
    }
}
