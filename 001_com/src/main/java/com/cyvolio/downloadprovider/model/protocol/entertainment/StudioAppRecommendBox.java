/*
 * Requests the recommended-apk list with a GET whose query carries the client version code,
 * version name, channel id and, when available, the peer id. The reply is parsed by
 * StudioAppRecommendParser, which also caches the raw JSON in the IsInstall preferences. On
 * completion the box sets its status and posts a message with a BpToken holding the parsed list,
 * runner id and user data. getStudioApkRecommendList reads that cache independently of any request
 * and yields exactly four items, padding with empty ones or trimming the tail.
 */
package com.cyvolio.downloadprovider.model.protocol.entertainment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.androidutil.AndroidConfig;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.bp.BpBox;
import com.cyvolio.downloadprovider.bp.BpToken;
import com.cyvolio.downloadprovider.bp.url.BpDataLoader;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.util.XLUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 热门视频或影视获取box
 */
public class StudioAppRecommendBox extends BpBox{

    public static final String TAG = "GetRecommendApkListBox";
    public static final int RECOMMEND_CATEGORY_MOVIE = 1;

    /**
     * 构造函数
     */
    public StudioAppRecommendBox(Handler listener, Object userData) {
        super(listener, userData);
    }

    /**
     * 从net获取推荐影视与热门视频的apk列表
     */
    public int getRecommendApksFromNet() {
        StringBuilder builder = new StringBuilder("http://m.downloads.example/topic_xml_v1/siteapk/apk.js");
        //1,client_ver_int
        String versionCode = String.valueOf(XLUtil.getVersionCode());
        builder.append("?client_vesrion_int=").append(versionCode);

        //2,client_ver_str
        String servion = BrothersApplication.sApplication.getResources().getString(R.string.version);
        builder.append("&client_vesrion_str=").append(servion);

        //3,channel_id
        String channelId = BrothersApplication.sApplication.getResources().getString(R.string.pid);
        builder.append("&channel_id=").append(channelId);

        //4,peer_id
        DownloadService ds = DownloadService.getInstance();
        // peer_id is left out unless the download service instance exists and returns a non-null
        // peer id.
        if (ds != null) {
            String peerId = AndroidConfig.getPeerid();
            if (peerId != null) {
                builder.append("&peer_id=").append(peerId);
            }
        }

        //创建bpdataloader, 并添加完成回调监听
        BpDataLoader loader = new BpDataLoader(builder.toString(), "GET", null,
                new StudioAppRecommendParser());

        // Runs for every result code; result is whatever the parser returned, which is null when
        // the list key or a required field is missing.
        loader.setBpOnDataLoaderCompleteListener(new BpDataLoader.IBpOnDataLoaderCompleteListener(){
            @Override
            public void onComplete(int resultCode, Object result, Map<String, List<String>> headerMap, BpDataLoader loader) {
                // status is 3 for resultCode 0 and 4 otherwise; it is set before the listener is
                // told.
                int status = 4;
                if (resultCode == 0) {
                    status = 3;
                }
                setStatus(status);

                BpToken token = new BpToken();
                token.mResult = result;
                token.mRunnerId = getRunnerId();
                token.mUserData = mUserData;
                if (mListener != null) {
                    // arg1 carries the loader's result code and arg2 is -1; nothing is sent
                    // without a listener Handler.
                    mListener.obtainMessage(11002, resultCode, -1, token).sendToTarget();
                }
            }
        });

        setBpFuture(loader);
        return runBox(this);
    }

    /**
     * 从preference中获取影视推荐的list列表,或获取4个空的StudioAppRecommendItem
     */
    public List<StudioAppRecommendItem> getStudioApkRecommendList() {
        List<StudioAppRecommendItem> list = getListFromPreferences();
        // No cache, unparsable cache or an empty list all give four empty items.
        if (list == null || list.size() == 0) {
            list = new ArrayList<StudioAppRecommendItem>();
            //设置4个空的StudioAppRecommendItem
            int len = 4;
            for (int i = 0; i < len; i ++) {
                list.add(new StudioAppRecommendItem());
            }
        }else {
            //list不为空的情形下，先判断list的个数是否等于4个，若不等于，则通过代码修改list播放列表的个数为4个
            int listSize = list.size();
            // A cached list of 2 gets 2 empty items appended, and a list of 6 loses its last 2, so
            // callers always see four entries.
            if (listSize < 4) {
                for (int i = listSize; i < 4; i ++) {
                    list.add(new StudioAppRecommendItem());
                }
            }else if (listSize > 4) {
                // Counting down from listSize to 5 removes listSize minus 4 items from the end;
                // for example, 6 gives two removals.
                for (int i = listSize; i > 4; i --) {
                    list.remove(list.size() - 1);
                }
            }
        }
        return list;
    }

    /**
     * 从preference中获取影视推荐的list列表
     */
    private List<StudioAppRecommendItem> getListFromPreferences() {
        // Reads the same file and key that StudioAppRecommendParser writes. Reparsing keeps only
        // movie-category items and rewrites the cache with the same text; if the parser fails it
        // returns null.
        SharedPreferences shared = BrothersApplication.sApplication.getSharedPreferences("IsInstall", Context.MODE_PRIVATE);
        String tmp = shared.getString("StudioAppRecommendList", null);
        if (tmp != null) {
            try {
                JSONObject jo = new JSONObject(tmp);
                Object jobj = new StudioAppRecommendParser().parseJson(jo);
                return (List<StudioAppRecommendItem>) jobj;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
