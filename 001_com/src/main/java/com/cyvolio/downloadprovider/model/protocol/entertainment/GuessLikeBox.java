/*
 * Builds a JSON description of the device, the user and the resource being viewed, and posts it to
 * recommendation endpoints through a BpDataLoader run by the BpBox base. It passes the parsed
 * GuessLikeItem list to the listener Handler as a Message. The same list shape is cached in
 * settings under TAG: saveDataToSP writes it through GuessLikeParser.createJson, and
 * getListFromPreferences reads it back. Call setCurrentShowIds before a request, because
 * createJson reads mCurIds. Call setIndex before the reply arrives, because the completion
 * callback reads mIndex only then.
 */
package com.cyvolio.downloadprovider.model.protocol.entertainment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.androidutil.AndroidConfig;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.bp.BpBox;
import com.cyvolio.downloadprovider.bp.url.BpDataLoader;
import com.cyvolio.downloadprovider.businessutil.SettingStateController;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.model.protocol.guesslike.GuessLikeItem;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GuessLikeBox extends BpBox{
    private static final int TIME_OUT = 30 * 1000;
    public static final int MSG_RECOM_SUCC = 9110;
    public static final int MSG_RECOM_FAIL = 9120;
    public static final int MSG_RECORM_CACHE = 9130;
    public static final int MSG_SEND_SUCC = 9131;
    public static final int MSG_SEND_FAIL = 9132;
    public static final String TAG = GuessLikeBox.class.getSimpleName();
    public static final String sUrl = "http://m.downloads.example/cgi-bin/GuessList";
    /**
     * Selects which request reports back: only UNKOWN requests send a message to the listener,
     * while TEL and CNC requests only update the status.
     */
    enum NetStyle{UNKOWN, TEL, CNC}
    /**
     * Sent as arg1 of the result message; it is read when the response arrives, not when the
     * request is sent.
     */
    int mIndex;
    /**
     * Ids currently on screen, sent as the comma-joined curid field; a null or empty array leaves
     * the field out.
     */
    private String[] mCurIds;
    public GuessLikeBox(Handler listener, Object userData) {
        super(listener, userData);
    }
    /**
     * Builds the POST body. A JSONException is only printed, and the fields put before it are
     * still returned, so the body may be partial.
     */
    private String createJson(String id, Object[] unlikeIds, boolean isOld) {
        Context cxt = BrothersApplication.sApplication.getApplicationContext();
        JSONObject json = new JSONObject();
        try {
            json.put("product_id", cxt.getString(R.string.product_id));
            json.put("version", cxt.getString(R.string.version));
            // peer_id is added only when the download service instance exists and reports a
            // non-null peer id; otherwise the field is absent.
            if (DownloadService.getInstance() != null) {
                String peerid = AndroidConfig.getPeerid();
                if (peerid != null) {
                    json.put("peer_id", peerid);
                }
            }
            LoginHelper loginHelper = LoginHelper.getInstance();
            json.put("userid", loginHelper.getUserId());
            json.put("res_id", id);
            json.put("imei", AndroidConfig.getIMEI());
            json.put("timestamp", System.currentTimeMillis());
            // get_new is sent as a string: "0" when isOld is true and "1" when it is false.
            if (isOld) {
            	json.put("get_new", "0");
			} else {
				json.put("get_new", "1");
			}
            // Joins the ids with commas and no trailing separator; a null element becomes an empty
            // slot, so {a, null, c} gives a,,c. A null or empty array leaves hateid out.
            if (unlikeIds!=null && unlikeIds.length > 0) {
                StringBuffer sb = new StringBuffer();
                int sz = unlikeIds.length;
                for (int i = 0; i < sz; i++) {
                    String s = "";
                    if (unlikeIds[i] != null) {
                        s = unlikeIds[i].toString();
                    }
                    if (i == sz - 1) {
                        sb.append(s);
                    } else {
                        sb.append(s).append(",");
                    }
                }
                json.put("hateid", sb.toString());
            }
            // Same join for the on-screen ids, so {x, y} gives x,y; a null entry becomes an empty
            // slot.
            if (mCurIds!=null && mCurIds.length > 0) {
                StringBuffer sb = new StringBuffer();
                int sz = mCurIds.length;
                for (int i = 0; i < sz; i++) {
                    String s = "";
                    if (mCurIds[i] != null) {
                        s = mCurIds[i];
                    }
                    if (i == sz - 1) {
                        sb.append(s);
                    } else {
                        sb.append(s).append(",");
                    }
                }
                json.put("curid", sb.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
    /**
     * Returns null when nothing is stored or the stored text is not valid JSON; otherwise it
     * returns the parser's list, which may be empty or partial if a field is missing.
     */
    public static List<GuessLikeItem> getListFromPreferences() {  //得到存储的猜你喜欢数据
        SettingStateController ssc = SettingStateController.getInstance();
        String content = ssc.getString(TAG);
        if (content != null) {
            try {
                JSONObject jObj = new JSONObject(content);
                return (List<GuessLikeItem>) new GuessLikeParser().parseJson(jObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
    /**
     * Writes nothing for a null or empty list, because createJson returns null then, so the
     * previously stored value stays in place.
     */
    public static void saveDataToSP(List<GuessLikeItem> list) { //保存猜你喜欢的数据到sp
        try {
            GuessLikeParser parser = new GuessLikeParser();
            JSONObject obj = parser.createJson(list);
            if (obj != null) {
                SettingStateController ssc = SettingStateController.getInstance();
                ssc.setString(TAG, obj.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Does nothing when there is no listener Handler; otherwise the message is queued to that
     * Handler.
     */
    final void sendMsg(int what, int arg1, int arg2, Object obj) {
        if (null != mListener) {
            Message msg = new Message();
            msg.what = what;
            msg.arg1 = arg1;
            msg.arg2 = arg2;
            msg.obj = obj;
            mListener.sendMessage(msg);
        }
    }

    /**
     * Starts one asynchronous POST with the 30-second TIME_OUT, in milliseconds, passed for both
     * loader timeouts, and returns whatever runBox returns.
     */
    public int getDataFromNet(String httpServer, String id, Object[] unlikeIds, boolean isOld, final NetStyle style){
        String content = createJson(id, unlikeIds, isOld);
        
        BpDataLoader guessLikeLoader = new BpDataLoader(httpServer, "POST", content, null, null, new GuessLikeParser(), TIME_OUT, TIME_OUT);
                
        guessLikeLoader.setBpOnDataLoaderCompleteListener(new BpDataLoader.IBpOnDataLoaderCompleteListener() {
            @Override
            public void onComplete(int resultCode, Object obj, Map<String,List<String>> header, BpDataLoader from) {
                // status starts at 4 and becomes 3 only for a successful UNKOWN request, so TEL
                // and CNC requests end with 4 even when they succeed.
                int status = 4;
                int errCode = -1;

                if (style == NetStyle.UNKOWN) { //只有UNKOWN的请求会回调结果
                    if (resultCode == 0) { //服务器请求数据成功
                        status = 3;
                        List<GuessLikeItem> list = (List<GuessLikeItem>) obj;
                        // errCode stays -1 in both the success and the failure message; on success
                        // the list travels in obj.
                        sendMsg(MSG_RECOM_SUCC, mIndex, errCode, list);
                    } else {
                        sendMsg(MSG_RECOM_FAIL, mIndex, errCode, null);
                    }
                }

                // Status is set for every style, after any message has been sent.
                setStatus(status);
            }
        });
        setBpFuture(guessLikeLoader);
        return runBox(this);
    }

    /**
     * Fires three requests on the same box. The main one honours isOld and reports back; the CNC
     * and TEL ones always send get_new "0" and report nothing.
     */
    public void getDataFromNet(String id, Object[] unlikeIds, boolean isOld) { //向服务器请求得到数据
        getDataFromNet(sUrl, id, unlikeIds, isOld, NetStyle.UNKOWN);
        getDataFromNet("http://cnc.m.downloads.example/cgi-bin/GuessList", id, unlikeIds, true, NetStyle.CNC);
        getDataFromNet("http://tel.m.downloads.example/cgi-bin/GuessList", id, unlikeIds, true, NetStyle.TEL);
    }

    public void setCurrentShowIds(String[] ids) {
        mCurIds = ids;
    }
    public void setIndex(int index) {
        mIndex = index;
    }
}
