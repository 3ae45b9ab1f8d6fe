/*
 * Builds the search, BT and suggestion request URLs, and runs two asynchronous requests through
 * BpDataLoader: suggested words and hot keywords. Each outcome reaches the outer Handler as a
 * Message with the codes below. Each request method builds its URL with getCommonRequestParam
 * appended, attaches a parser and a completion listener, registers the loader and runs the box.
 * Hot keywords are cached as raw JSON in SharedPreferences together with the server Last-Modified
 * time. A reply replaces the cache only when that time is not older than the stored one; a failed
 * request or an unparseable date falls back to the cache.
 */
package com.cyvolio.downloadprovider.model.protocol.search;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.cyvolio.downloadprovider.androidutil.AndroidConfig;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.bp.BpBox;
import com.cyvolio.downloadprovider.bp.url.BpDataLoader;
import com.cyvolio.downloadprovider.bp.url.BpDataLoader.IBpOnDataLoaderCompleteListener;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.model.protocol.ProtocolInfo;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.util.UrlConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 热门搜索词
 * 
 */
public class SearchItemBox extends BpBox {
    /**
     * Passed as both timeout arguments of the hot-key loader, in milliseconds (30 000); the
     * associated-word loader uses the shorter constructor without them.
     */
    private int TIME_OUT = 30 * 1000;
    /**
     * Both keys live in the IsInstall preferences file: one holds the server Last-Modified time in
     * epoch milliseconds, the other the raw hot-key JSON it belongs to.
     */
    private static final String SEARCH_HOT_KEY_CACHE_TIME = "search_hot_key_cache_time";
    private static final String SEARCH_HOT_KEY_CACHE_NAME = "search_hot_key_json";

    /**
     * The associated-word messages carry mUserData as arg1, and on success the loader data as obj;
     * hot-key success carries the SearchItem list as obj.
     */
    public static final int MSG_GET_ASSOCIATIONAL_WORDS_SUCCESS = 563344;
    public static final int MSG_GET_ASSOCIATIONAL_WORDS_FAILURE = 563345;

    public static final int MSG_GET_HOT_KEY_SUCCESS = 563346;
    public static final int MSG_GET_HOT_KEY_FAILURE = 563347;

    public SearchItemBox(Handler outerHandler, Object userData) {
        super(outerHandler, userData);
    }

    /**
     * The result starts with an ampersand so it can follow a query that already has parameters; a
     * VIP user on a 1080 by 1920 screen yields &isVip=1&screenWidth=1080&screenHeight=1920.
     */
    public static String getCommonRequestParam() {
        StringBuilder sb = new StringBuilder();
    	boolean isVip=LoginHelper.getInstance().isVip();
    	int vip=0;
    	if(isVip)
    		vip=1;
        sb.append("&isVip=").append(vip)
                .append("&screenWidth=" + AndroidConfig.getScreenWidth())
                .append("&screenHeight=" + AndroidConfig.getScreenHeight());
        return sb.toString();
    }

    /**
     * A zeroed time makes any parsed Last-Modified time of zero or more fail the older-than-cache
     * test, so getHotKey takes and stores fresh data. Until then the emptied JSON makes the cache
     * read return null, and commit writes both values synchronously.
     */
    public static void clearHotKeyCache(){
        BrothersApplication.sApplication.getSharedPreferences("IsInstall", Context.MODE_PRIVATE)
        .edit()
        .putLong(SEARCH_HOT_KEY_CACHE_TIME, 0)
        .putString(SEARCH_HOT_KEY_CACHE_NAME, "")
        .commit();
    }
    public static String createSearchURL(Context context, DownloadService iXLDownload, String keyword, int typeIndex) {
        String tab = null;
        // typeIndex 2 gives tab video and 3 gives book, since case 3 only falls into a default
        // that breaks. Any other index leaves tab null, which StringBuffer appends as the text
        // null.
        switch (typeIndex) {
            case 2:
                tab = "video";
                break;
            case 3:
                tab = "book";
            default:
                break;
        }

        StringBuffer sb = new StringBuffer();
        try {
            // If encoding throws, nothing has been appended yet and an empty string is returned.
            String encode = URLEncoder.encode(keyword, "UTF-8");
            sb.append(UrlConfig.getSearchResultUrl()).append(encode).append("&word_type=").append(typeIndex)
                    .append("&tab=").append(tab)
                    .append("&").append(ProtocolInfo.commonParam())
                    .append(getCommonRequestParam());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    public static String createBTDiggUrl(Context context, DownloadService iXLDownload,
            @Deprecated String keyword) {
        // The base comes from the shared SearchItem third-party URL, so setThirdSearchURL must
        // have been called first for a usable link.
        StringBuffer sb = new StringBuffer();
        try {
            sb.append(SearchItem.getThirdSearchURL()).append("&")
                    .append(ProtocolInfo.commonParam())
                    .append(getCommonRequestParam());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * Returns -1 when the keyword cannot be encoded, before any loader exists; otherwise it
     * returns the runBox result, and the reply arrives later through the listener.
     */
    public int getSearchAssociationalWord(String searchItem) {

        StringBuffer sb = new StringBuffer();
        try {
            sb.append(UrlConfig.getSearchAssociateUrl()).append("key=")
                    .append(URLEncoder.encode(searchItem, "UTF-8"));
            sb.append("&type=all_suggest&pm=android&versionCode=")
                    .append(AndroidConfig.getVersionCode())
                    .append("&product_id=").append(AndroidConfig.getProductId(BrothersApplication.sApplication))
                    .append(getCommonRequestParam());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return -1;
        }

        String url = sb.toString();
        BpDataLoader dataLoader = new BpDataLoader(url, "GET", null,
                new AssWordParser());
        dataLoader.setBpOnDataLoaderCompleteListener(new IBpOnDataLoaderCompleteListener() {
            @Override
            public void onComplete(int state, Object data, Map<String, List<String>> reponseHeader,
                    BpDataLoader caller) {
                if (state == 0) {
                    // Messages go out only when both the Handler and the user data are set, and
                    // the user data must be an Integer or the cast throws ClassCastException.
                    if (mListener != null && mUserData != null) {
                        Message msg = mListener.obtainMessage(MSG_GET_ASSOCIATIONAL_WORDS_SUCCESS,
                                (Integer) mUserData, 0, data);
                        msg.sendToTarget();
                    }
                    // Status 3 is set after success and 4 after failure, the same pair getHotKey
                    // uses.
                    setStatus(3);
                } else {
                    if (mListener != null && mUserData != null) {
                        Message msg = mListener.obtainMessage(MSG_GET_ASSOCIATIONAL_WORDS_FAILURE,
                                (Integer) mUserData, 0);
                        msg.sendToTarget();
                    }
                    setStatus(4);
                }
            }
        });

        // The loader is registered with setBpFuture before runBox starts the box, an order both
        // request methods follow.
        setBpFuture(dataLoader);
        return runBox(this);
    }

    /**
     * Returns 0 when nothing was ever saved or after clearHotKeyCache.
     */
    final long getHotKeyCacheTime() {
        SharedPreferences sharedPreferences = BrothersApplication.sApplication.getSharedPreferences(
                "IsInstall", Context.MODE_PRIVATE);
        return sharedPreferences.getLong(SEARCH_HOT_KEY_CACHE_TIME, 0);
    }

    final List<SearchItem> getHotKeyFromPreferedces(){
        SharedPreferences sharedPreferences = BrothersApplication.sApplication.getSharedPreferences(
                "IsInstall", Context.MODE_PRIVATE);
        // An empty stored string makes HotKeyParser return null, which getHotKey reports as a
        // failure.
        String json = sharedPreferences.getString(SEARCH_HOT_KEY_CACHE_NAME, "");
        HotKeyParser parser = new HotKeyParser();
        return parser.parseJson(json);
    }
    
    /**
     * clientTime receives the server Last-Modified time, which later replies are compared against.
     */
    final void saveHotKey(long clientTime ,String json){
        SharedPreferences sharedPreferences = BrothersApplication.sApplication.getSharedPreferences(
                "IsInstall", Context.MODE_PRIVATE);
        sharedPreferences.edit()
        .putLong(SEARCH_HOT_KEY_CACHE_TIME, clientTime)
        .putString(SEARCH_HOT_KEY_CACHE_NAME, json)
        .commit();

    }
    public int getHotKey() {

        StringBuffer sb = new StringBuffer();
        String peerId = "" + AndroidConfig.getPeerid();
        String version = AndroidConfig.getVersion(BrothersApplication.sApplication);
        String product_id = AndroidConfig.getProductId(BrothersApplication.sApplication);
        String imei = AndroidConfig.getIMEI();
        String userid = "";
        // userid stays an empty string for a logged-out user, so the parameter is still sent, but
        // blank.
        if (LoginHelper.getInstance().isLogged()) {
            userid = "" + LoginHelper.getInstance().getUserId();
        }
        sb.append(UrlConfig.getSearchHotKeyUrl())
        .append("&peer_id=").append(peerId)
        .append("&product_id=").append(product_id)
        .append("&version=").append(version)
        .append("&userid=").append(userid)
        .append("&imei=").append(imei)
                        .append(getCommonRequestParam());

        String url = sb.toString();
        BpDataLoader dataLoader = new BpDataLoader(url, "GET", null, null, null,
                new HotKeyParser(), TIME_OUT, TIME_OUT);
        dataLoader.setBpOnDataLoaderCompleteListener(new IBpOnDataLoaderCompleteListener() {
            @Override
            public void onComplete(int state, Object data, Map<String, List<String>> reponseHeader,
                    BpDataLoader caller) {
                boolean usecache = true;
                if (state == 0) {
                    // Header map keys are looked up by exact case, so the lowercase spelling is
                    // tried when the canonical one is absent.
                    List<String> last_mods = reponseHeader.get("Last-Modified");
                    if(last_mods == null){
                        last_mods = reponseHeader.get("last-modified");
                    }
                    long serverModified = 0;
                    if (last_mods != null && last_mods.size() > 0) {
                        // Locale.US lets English day and month names parse whatever the device
                        // locale is.
                        SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss z", Locale.US);
                        try {
                            Date parse = dateFormat.parse(last_mods.get(0));
                            serverModified = parse.getTime();
                            // A server time strictly older than the cached one keeps the cache. An
                            // equal or newer time takes the fresh data and stores it with that
                            // time; for example, server 5000 against cache 3000 saves and uses the
                            // new list.
                            if(serverModified < getHotKeyCacheTime()){
                                usecache = true;
                            }else{
                                usecache = false;
                                if(data != null){
                                    saveHotKey(serverModified, (String)data);
                                }
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                            usecache = true;
                        }
                    }else{
                        // Without a Last-Modified header the fresh data is used but not saved, so
                        // the cache time stays unchanged.
                        usecache = false;
                    }
                    setStatus(3);
                } else {
                    // usecache is still true here, so a failed request falls back to the stored
                    // list.
                    setStatus(4);
                }
                List<SearchItem> result = null;

                if(usecache){
                    result = getHotKeyFromPreferedces();
                }else{
                    if (data != null) {
                        HotKeyParser parser = new HotKeyParser();
                        // data is cast to String, the form HotKeyParser.parseJson(JSONObject)
                        // returns.
                        result = parser.parseJson((String)data);
                    }
                }
                
                // Unlike the associated-word path, no user data is needed; a null result from
                // either source, such as an empty cache, becomes a failure message.
                if (mListener != null) {
                    if (result == null) {
                        mListener.obtainMessage(MSG_GET_HOT_KEY_FAILURE).sendToTarget();
                    } else {
                        Message msg = mListener.obtainMessage(MSG_GET_HOT_KEY_SUCCESS, result);
                        msg.sendToTarget();
                    }
                }
            }
        });

        setBpFuture(dataLoader);
        return runBox(this);
    }
}
