/*
 * Fetches rank-board entries with a GET as soon as it is constructed, sending rank type, user id,
 * peer id and IMEI as query parameters. It parses the response's rank array into RankEntryData
 * objects held in mRankEntryDatas. The caller's Handler then gets an empty RANK_ENTRY_SUCCESS or
 * RANK_ENTRY_FAILURE message. getRankEntryData returns null until a response has started parsing.
 */
package com.cyvolio.downloadprovider.model.protocol.entertainment;

import android.os.Handler;

import com.cyvolio.downloadprovider.androidutil.AndroidConfig;
import com.cyvolio.downloadprovider.extendcmp.http.HttpBox;
import com.cyvolio.downloadprovider.extendcmp.http.OnResultListener;
import com.cyvolio.downloadprovider.member.login.LoginHelper;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取排行数据的服务类
 */
public class RankEntryBox {
    public static final int RANK_ENTRY_SUCCESS = 0;
    public static final int RANK_ENTRY_FAILURE = 1;
    private final String HOST = "http://m.downloads.example/xml/rank_board/rank.js";
    private final String RANK_TYPE = "rank_entry";

    public static final String TAG = "RankEntryBox";

    /**
     * Replaced as a whole on each response that parses as JSON with a rank array.
     */
    ArrayList<RankEntryData> mRankEntryDatas = null;

    public RankEntryBox(final Handler handler){
        StringBuilder sb = new StringBuilder(HOST);
        // A logged-out user gives uid with an empty value.
        String suffix = "?ranktype="+RANK_TYPE
                        + "&uid=" + getUserid()
                        + "&pid=" +getPeerid()
                        + "&mid=" +getImei();
        sb.append(suffix);
        HttpBox hb = HttpBox.getInstance();
        hb.getString(sb.toString(), null, new OnResultListener() {
            @Override
            public void onFailure(Throwable error, Object content) {
                super.onFailure(error, content);
                if (handler != null) {
                    // Removing pending messages with the same code first means at most one queued
                    // failure message reaches the handler.
                    handler.removeMessages(RANK_ENTRY_FAILURE);
                    handler.sendEmptyMessage(RANK_ENTRY_FAILURE);
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, Object responseBody, Object object) {
                super.onSuccess(statusCode, headers, responseBody, object);
                try {
                    // A missing key throws a JSONException, which is only printed. No message
                    // reaches the handler, and mRankEntryDatas keeps the entries added before the
                    // failure.
                    JSONObject json = new JSONObject((String)responseBody);
                    JSONArray array = json.getJSONArray("rank");
                    int len = array.length();
                    // Assigned before the loop, so it is non-null from here on even if a later
                    // entry fails to parse.
                    mRankEntryDatas = new ArrayList<RankEntryData>(len);
                    for(int i=0;i<len;i++){
                        JSONObject obj = (JSONObject)array.opt(i);
                        if(obj !=null){
                            RankEntryData data = new RankEntryData();

                            data.title      = obj.getString("title");
                            data.text       = obj.getString("text");
                            data.imageUrl   = obj.getString("imgurl");
                            data.jumpUrl    = obj.getString("jmpurl");

                            mRankEntryDatas.add(data);
                        }
                    }
                    if (handler != null) {
                        // As with failure, any earlier queued success message is dropped so only
                        // one is pending.
                        handler.removeMessages(RANK_ENTRY_SUCCESS);
                        handler.sendEmptyMessage(RANK_ENTRY_SUCCESS);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }
    /**
     * Inner non-static class, so each instance refers to its enclosing RankEntryBox. imageUrl and
     * jumpUrl are filled from imgurl and jmpurl.
     */
    public class RankEntryData{
        public String title;
        public String text;

        public String imageUrl;

        public String jumpUrl;
    }
    public ArrayList<RankEntryData> getRankEntryData(){
        return mRankEntryDatas;
    }

    private String getImei(){
        return AndroidConfig.getIMEI();
    }

    private String getPeerid(){
        return AndroidConfig.getPeerid();
    }

    private String getUserid(){
        LoginHelper loginHelper = LoginHelper.getInstance();
        // Empty string when not logged in, otherwise the numeric user id as text.
        return loginHelper.isLogged() ? String.valueOf(loginHelper.getUserId()) : "";
    }
}
