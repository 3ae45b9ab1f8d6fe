/*
 * Sends user feedback and "reply read" reports as HTTP POSTs, each through a BpDataLoader that the
 * BpBox base runs. sendFeedBack builds a query-style string, Base64-encodes it and passes it to
 * sendToServer. sendToServer posts it and, when a Handler was given, sends
 * MSG_SEND_FEED_BACK_COMPLETE with the error code and a BpToken. reportReadedReply marks replies
 * as read, turns their ids into JSON and posts that JSON to two report hosts, using a new
 * handler-less box for each. Every send attaches its loader with setBpFuture before calling
 * runBox.
 */
package com.cyvolio.downloadprovider.model.protocol.feedback;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.Base64;

import com.cyvolio.downloadprovider.androidutil.HandlerUtil;
import com.cyvolio.downloadprovider.bp.BpBox;
import com.cyvolio.downloadprovider.bp.BpToken;
import com.cyvolio.downloadprovider.bp.url.BpDataLoader;
import com.cyvolio.downloadprovider.bp.url.BpDataLoader.IBpOnDataLoaderCompleteListener;
import com.cyvolio.downloadprovider.model.protocol.report.ReportUtil;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackBox extends BpBox {

    private static final String TAG = "fe-FeedBackBox";

    /**
     * Generated at class load, so it has no fixed value; handlers must compare msg.what with this
     * field.
     */
    public static final int MSG_SEND_FEED_BACK_COMPLETE = HandlerUtil.generateId();
    public static final int MSG_SEND_AGAIN = 5000;

    public static final String EXTRA_NAME_FEEDBACK_REPLY_LIST = "reply_list";

    private Context mContext;
    /**
     * Null for the boxes that reportReadedReply creates; their sendToServer completion then only
     * updates the box status and posts no message.
     */
    Handler mListener = null;

    public FeedBackBox(Handler listener, Object userData, Context context) {
        super(listener, userData);
        mContext = context;
        mListener = listener;
    }

    /**
     * Values are joined without URL encoding; only '&' inside desc is replaced, so "a&b" is sent
     * as "a#b". The return value is whatever runBox returns.
     */
    public int sendFeedBack(String phoneNum, String mail, String desc, String peerid, String productid, String ip,
            String kankanversion, int type, String device) {

        // '&' would split the request parameters
        desc = desc.replace("&", "#");

        String osversion = Build.VERSION.RELEASE;
        String content = "request=userreport" + "&qq=" + phoneNum + "&mail=" + mail + "&desc=" + desc
                + "&kankanversion=" + kankanversion + "&osversion=" + osversion + "&peerid=" + peerid + "&productid="
                + productid + "&ip=" + ip + "&type=" + type + "&device=" + device;
        new StringBuilder().append("content = ").append(content).toString();

        // Base64 flag 0 is DEFAULT, which breaks the output with a newline every 76 characters;
        // removing them keeps the whole payload in the single "c=" value.
        return sendToServer("c=" + Base64.encodeToString(content.getBytes(), 0).replaceAll("\n", ""));
    }

    public int sendToServer(String sendContent) {

        new StringBuilder().append("sendToServer net is available sendContent=").append(sendContent).toString();

        // The given string is the POST body; the URL is fixed.
        BpDataLoader loader = new BpDataLoader("http://feedback.example/accordServer", "POST", sendContent, null,
                null, null, 60000, 60000);
        loader.setBpOnDataLoaderCompleteListener(new IBpOnDataLoaderCompleteListener() {

            @Override
            public void onComplete(int errCode, Object data, Map<String, List<String>> headers,
                    BpDataLoader dataloader) {
                // Error code 0 maps to box status 3 and any other code maps to 4, before the
                // listener is told.
                if (errCode == 0) {
                    setStatus(3);
                } else {
                    setStatus(4);
                }

                // The token gives the handler the result, this box's runner id and the caller's
                // userData, so it can tell which send finished.
                BpToken token = new BpToken();
                token.mResult = errCode;
                token.mRunnerId = getRunnerId();
                token.mUserData = mUserData;

                if (mListener != null) {

                    new StringBuilder().append("onComplete errCode=").append(errCode).toString();
                    // arg1 carries the error code that FeedBackController checks for 0; arg2 is
                    // always -1.
                    mListener.obtainMessage(MSG_SEND_FEED_BACK_COMPLETE, errCode, -1, token).sendToTarget();
                }
            }
        });
        // The loader must be attached before runBox(this), which starts it.
        setBpFuture(loader);

        return runBox(this);
    }

    /**
     * Posts msg as the body to the report_reply path on one host, with peerid, productid and
     * version in the query. Its completion only builds a string and does not touch box status or
     * any handler.
     */
    private void doRoportReadedReply1(String msg) {

        StringBuffer sbUrl = new StringBuffer();

        sbUrl.append("http://tel.report.example/cgi-bin/report_reply");

        sbUrl.append("?peerid=").append(ReportUtil.getPeerid());
        sbUrl.append("&productid=").append(ReportUtil.getProductId());
        sbUrl.append("&version=").append(ReportUtil.getVersion());

        BpDataLoader loader = new BpDataLoader(sbUrl.toString(), "POST", msg, null);
        loader.setBpOnDataLoaderCompleteListener(new IBpOnDataLoaderCompleteListener() {

            @Override
            public void onComplete(int errCode, Object data, Map<String, List<String>> headers,
                    BpDataLoader dataloader) {
                new StringBuilder().append("doRoportReadedReply1 result-- errorCode：").append(errCode).toString();
            }
        });
        setBpFuture(loader);
        runBox(this);
    }

    /**
     * Same as doRoportReadedReply1 except for the host.
     */
    private void doRoportReadedReply2(String msg) {

        StringBuffer sbUrl = new StringBuffer();

        sbUrl.append("http://cnc.report.example/cgi-bin/report_reply");

        sbUrl.append("?peerid=").append(ReportUtil.getPeerid());
        sbUrl.append("&productid=").append(ReportUtil.getProductId());
        sbUrl.append("&version=").append(ReportUtil.getVersion());

        BpDataLoader loader = new BpDataLoader(sbUrl.toString(), "POST", msg, null);
        loader.setBpOnDataLoaderCompleteListener(new IBpOnDataLoaderCompleteListener() {

            @Override
            public void onComplete(int errCode, Object data, Map<String, List<String>> headers,
                    BpDataLoader dataloader) {
                new StringBuilder().append("doRoportReadedReply2 result-- errorCode：").append(errCode).toString();
            }
        });
        setBpFuture(loader);
        runBox(this);
    }

    public static void reportReadedReply(List<FeedBackBean> lstFeedReply, Context context) {
        // Nothing is marked or sent unless at least one reply has status 0.
        if (GetFeedbackReplyBox.getUnreadReplyCount(lstFeedReply) != 0) {
            String jsonFeedBack = null;

            try {
                JSONObject jObjectFeedBack = new JSONObject();
                jObjectFeedBack.put("peerid", ReportUtil.getPeerid());

                JSONArray jArray = new JSONArray();
                // Every reply in every bean is marked read and its id added, including replies
                // that were already read. For example, replies 7 and 8 under one bean and 9 under
                // another give {"peerid":…,"readed":[7,8,9]}. The marking happens in memory before
                // any network result is known.
                for (int i = 0; i < lstFeedReply.size(); i++) {
                    List<FeedBackBean.Reply> tempList = lstFeedReply.get(i).getmReplyList();
                    for (int j = 0; j < tempList.size(); j++) {
                        tempList.get(j).setStatus2Readed();
                        jArray.put(tempList.get(j).getmId());
                    }
                }
                jObjectFeedBack.put("readed", jArray);
                jsonFeedBack = jObjectFeedBack.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Stays null only if building the JSON threw.
            if (jsonFeedBack != null) {
                
                //向服务器报告信息，平台1    
                FeedBackBox platform1Box = new FeedBackBox(null, null, context);
                platform1Box.doRoportReadedReply1(jsonFeedBack);
                
                //向服务器报告信息，平台2
                FeedBackBox platform2Box = new FeedBackBox(null, null, context);
                platform2Box.doRoportReadedReply2(jsonFeedBack);
            }
        }
    }

}
