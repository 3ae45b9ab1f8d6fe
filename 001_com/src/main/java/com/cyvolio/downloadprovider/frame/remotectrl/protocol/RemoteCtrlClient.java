/*
 * Builds remote-control commands as JSON and sends them through a WebView page that talks to the
 * server. Each public command method checks that client info is set and returns 1004 if not. It
 * then fills a command-specific commandInfo object and calls sendCommand, which wraps it with user
 * and client fields and posts it as message 1000 to the protocol handler. The methods return 0
 * once the message is posted, or -3007 if JSON building fails; the real outcome arrives later on
 * the result handler as message 2000. setClientInfo therefore has to be called before any command.
 */
package com.cyvolio.downloadprovider.frame.remotectrl.protocol;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;

import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.commonutil.UrlUtil;
import com.cyvolio.downloadprovider.frame.remotectrl.protocol.request.Request;
import com.cyvolio.downloadprovider.frame.remotectrl.protocol.request.RequestCommon;
import com.cyvolio.downloadprovider.frame.remotectrl.protocol.request.RequestTorrentTask;
import com.cyvolio.downloadprovider.frame.remotectrl.task.RemoteTask;
import com.cyvolio.downloadprovider.frame.remotectrl.task.RemoteTaskCreate;
import com.cyvolio.downloadprovider.frame.remotectrl.user.ClientInfo;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoteCtrlClient {
    static final String LOG_TAG = RemoteCtrlClient.class.getSimpleName();
    /**
     * Handler on the main looper; after construction, WebView calls and every read or write of
     * mRequests happen in its messages.
     */
    Handler mProtocolHandler;
    RemoteCtrlWebview mWebview;
    Handler mResultHandler;
    /**
     * 浏览器和接受结果的线程之间的桥梁
     */
    private RemoteCtrlInterface mInterface;
    /**
     * While this is false, the handler reloads the page instead of sending and fails the request
     * with -3003.
     */
    boolean mPageLoaded = false;
    ClientInfo mClientInfo;
    /**
     * Pending requests keyed by command tag, so tags should be unique among in-flight commands; a
     * repeated tag replaces the earlier entry.
     */
    HashMap<String, Request> mRequests;

    public RemoteCtrlClient(Handler resultHandler) {
        BrothersApplication context = BrothersApplication.getInstance();

        mResultHandler = resultHandler;

        // 协议处理器会调用WebView，须运行在创建WebView的主线程
        mProtocolHandler = new RemoteCtrlClient$ProtocolHandler(this, context.getMainLooper());

        mInterface = new RemoteCtrlInterface(mProtocolHandler);
        mWebview = new RemoteCtrlWebview(context);
        // JavaScript must be enabled for the page's requestControl function and the bridge
        // callbacks to run.
        mWebview.getSettings().setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes each load fetch the page fresh.
        mWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebview.addJavascriptInterface(mInterface, RemoteCtrlInterface.NAMESPACE);
        mWebview.setWebViewClient(new RemoteCtrlWebViewClient(this));

        mRequests = new HashMap<String, Request>();

        // The first page load starts here; any command posted while mPageLoaded is still false
        // gets -3003.
        mWebview.loadUrl(BpUrlLoader.toServerUrl("https://m.cyvolio.com/v2/search/mi.html"));
    }

    /**
     * Replaces each single quote with its URL-encoded form, so the value cannot end the
     * single-quoted argument the handler passes to requestControl; null stays null.
     */
    private static String escapeQuotes(final String in) {
        return (in != null) ? in.replace("'", UrlUtil.encode("'")) : null;
    }

    /**
     * 判断用户信息是否存在
     */
    public boolean checkClientInfo() {
        boolean isUserInfoExist = (getClientInfo() != null);

        Log.i(LOG_TAG, "xl_remotectrl--->checkuserinfo " + isUserInfoExist);

        return isUserInfoExist;
    }

    /**
     * Asks for up to 2000 tasks starting at position 0, with type 4 and URLs included; it returns
     * before the reply arrives.
     */
    public int queryTasks(String pid, String attachTag) {
        if (!checkClientInfo()) {
            return 1004;
        }

        int result = 0;
        try {
            JSONObject commandInfo = new JSONObject();
            commandInfo.put("pid", pid).put("pos", "0").put("number", String.valueOf(2000))
                    .put("type", 4).put("needUrl", "1");

            sendCommand(attachTag, CmdType.CMD_LIST_TASK, commandInfo, pid, null);
        } catch (JSONException e) {
            e.printStackTrace();
            result = -3007;
        }

        return result;
    }

    /**
     * Turns null into an empty string, because org.json's put with a null value drops the key
     * instead of writing it.
     */
    private static String nullToEmpty(String input) {
        String result = "";
        if (input != null) {
            result = input;
        }

        return result;
    }

    /**
     * 所有的网页调用都会走到这里，版本号和用户信息都在这里 userInfo
     */
    private JSONObject buildRequestBody(String cmdType, String cmdTag) {
        JSONObject requestBody = new JSONObject();
        JSONObject userInfo = new JSONObject();
        try {
            String sessionId = nullToEmpty(mClientInfo.mSessionid);
            String jumpkey = nullToEmpty(mClientInfo.mJumpkey);
            userInfo.put("clientoperationid", mClientInfo.mClientoperationid).put("sessionid", sessionId)
                    .put("userid", mClientInfo.mUserid).put("vip_level", mClientInfo.mVip_level).put("jumpkey", jumpkey);

            // attachment carries the tag under which the handler stores the request and later
            // looks up the reply.
            requestBody.put("userInfo", userInfo).put("commandType", cmdType).put("attachment", cmdTag)
                    .put("clientType", mClientInfo.mClientType).put("clientVersion", mClientInfo.mClientVersion);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return requestBody;
    }

    /**
     * 构造请求并交给协议处理器发送
     */
    private void sendCommand(String cmdTag, String cmdType, JSONObject commandInfo, String peerid, String torrentFile)
            throws JSONException {
        JSONObject req = buildRequestBody(cmdType, cmdTag);
        req.put("commandInfo", commandInfo);

        Request request;
        if (CmdType.CMD_CREATE_BT.equals(cmdType)) {
            request = new RequestTorrentTask(cmdType, cmdTag, req.toString(), torrentFile);
        } else {
            request = new RequestCommon(cmdType, cmdTag, req.toString());
        }
        request.mPeerid = peerid;

        mProtocolHandler.obtainMessage(1000, request).sendToTarget();
    }

    /**
     * Binds a device by key, with an empty box name and key type 0; no peer id is attached to the
     * request.
     */
    public int bind(String key, String tag) {
        if (!checkClientInfo()) {
            return 1004;
        }

        int result = 0;
        try {
            JSONObject commandInfo = new JSONObject();
            commandInfo.put("boxName", "").put("key", key).put("keyType", "0");

            sendCommand(tag, CmdType.CMD_BIND, commandInfo, null, null);
        } catch (JSONException e) {
            e.printStackTrace();
            result = -3007;
        }

        return result;
    }

    /**
     * 设备命名
     */
    public int rename(String pid, String boxName, String tag) {
        if (!checkClientInfo()) {
            return 1004;
        }

        int result = 0;
        try {
            String name = UrlUtil.encode(boxName);
            JSONObject commandInfo = new JSONObject();
            commandInfo.put("pid", pid).put("boxName", name);

            sendCommand(tag, CmdType.CMD_RENAME, commandInfo, pid, null);
        } catch (JSONException e) {
            e.printStackTrace();
            result = -3007;
        }

        return result;
    }

    public int unBind(String pid, String tag) {
        if (!checkClientInfo()) {
            return 1004;
        }

        int result = 0;
        try {
            JSONObject commandInfo = new JSONObject();
            commandInfo.put("pid", pid);

            sendCommand(tag, CmdType.CMD_UNBIND, commandInfo, pid, null);
        } catch (JSONException e) {
            e.printStackTrace();
            result = -3007;
        }

        return result;
    }

    /**
     * Sends the peer id with an empty paths array.
     */
    public int queryBoxSpace(String pid, String tag) {
        if (!checkClientInfo()) {
            return 1004;
        }

        int result = 0;
        try {
            JSONObject commandInfo = new JSONObject();
            commandInfo.put("pid", pid);

            JSONArray array = new JSONArray();

            commandInfo.put("paths", array);

            sendCommand(tag, CmdType.CMD_SPACE, commandInfo, pid, null);
        } catch (JSONException e) {
            e.printStackTrace();
            result = -3007;
        }

        return result;
    }

    /**
     * 查询设备
     */
    public int queryDevices(String tag) {
        if (!checkClientInfo()) {
            return 1004;
        }

        int result = 0;
        try {
            JSONObject commandInfo = new JSONObject();
            commandInfo.put("type", 0);

            sendCommand(tag, CmdType.CMD_LIST_PEER, commandInfo, null, null);
        } catch (JSONException e) {
            e.printStackTrace();
            result = -3007;
        }

        return result;
    }

    /**
     * 删除任务
     * 
     * @param deleteFile true/false, true:删除同时删除文件；false:删除，不删除文件
     */
    public int deleteTask(String pid, List<RemoteTask> tasks, boolean deleteFile, String tag) {
        if (!checkClientInfo()) {
            return 1004;
        }

        int result = 0;
        try {
            JSONArray array = new JSONArray();
            for (RemoteTask remoteTask : tasks) {
                JSONObject item = new JSONObject();
                item.put("id", remoteTask.mTaskId).put("status", String.valueOf(remoteTask.mTaskState));
                array.put(item);
            }

            JSONObject commandInfo = new JSONObject();
            commandInfo.put("pid", pid).put("tasks", array).put("deleteFile", deleteFile ? "true" : "false")
                    .put("recycleTask", deleteFile ? "false" : "true");

            sendCommand(tag, CmdType.CMD_DEL, commandInfo, pid, null);
        } catch (JSONException e) {
            e.printStackTrace();
            result = -3007;
        }

        return result;
    }

    /**
     * 创建链接任务
     */
    public int createTask(String pid, String path, List<RemoteTaskCreate> tasks, String tag) {
        if (!checkClientInfo()) {
            return 1004;
        }

        int result = 0;
        if (TextUtils.isEmpty(path)) {
            Log.i(LOG_TAG, "xl_remotectrl--->path:" + path);
            return 205;
        }

        try {
            JSONArray array = new JSONArray();
            for (RemoteTaskCreate remoteTask : tasks) {
                JSONObject item = new JSONObject();
                item.put("url", nullToEmpty(escapeQuotes(remoteTask.mUrl)))
                        .put("name", nullToEmpty(escapeQuotes(remoteTask.mTaskName)))
                        .put("gcid", nullToEmpty(remoteTask.mGcid)).put("cid", nullToEmpty(remoteTask.mCid))
                        .put("filesize", remoteTask.mFileSize);
                array.put(item);
            }

            JSONObject commandInfo = new JSONObject();
            commandInfo.put("pid", pid).put("path", path).put("tasks", array);

            sendCommand(tag, CmdType.CMD_CREATE_URL, commandInfo, pid, null);
        } catch (JSONException e) {
            e.printStackTrace();
            result = -3007;
        }

        return result;
    }

    /**
     * 创建BT任务
     */
    public int createBtTask(String pid, String path, String torrentFile, int[] globalIndex, String tag) {
        if (!checkClientInfo()) {
            return 1004;
        }

        int result = 0;
        if (TextUtils.isEmpty(path)) {
            Log.i(LOG_TAG, "xl_remotectrl--->path:" + path);
            return 205;
        }

        try {
            String globalIndexString = "";
            int count = 0;
            for (int i = 0; i < globalIndex.length; i++) {
                // count starts at 0, so only the first index is written without a leading comma.
                if (count++ != 0) {
                    globalIndexString += ",";
                }
                globalIndexString += globalIndex[i];
            }

            JSONObject commandInfo = new JSONObject();
            commandInfo.put("pid", pid).put("path", path == null ? "" : path).put("name", "")
                    .put("btsub", globalIndexString).put("url", "");

            sendCommand(tag, CmdType.CMD_CREATE_BT, commandInfo, pid, torrentFile);
        } catch (JSONException e) {
            e.printStackTrace();
            result = -3007;
        }

        return result;
    }

    public int openLixianChannel(String pid, RemoteTask task, String tag) {
        if (!checkClientInfo()) {
            return 1004;
        }

        int result = 0;
        try {
            JSONObject commandInfo = new JSONObject();
            commandInfo.put("pid", pid).put("taskid", task.mTaskId).put("open", "true");

            sendCommand(tag, CmdType.CMD_OPEN_LIXIAN, commandInfo, pid, null);
        } catch (JSONException e) {
            e.printStackTrace();
            result = -3007;
        }

        return result;
    }

    /**
     * Unlike openLixianChannel, this sends no open flag, only the peer id and the task id.
     */
    public int openVipChannel(String pid, RemoteTask task, String tag) {
        if (!checkClientInfo()) {
            return 1004;
        }

        int result = 0;
        try {
            JSONObject commandInfo = new JSONObject();
            commandInfo.put("pid", pid).put("taskid", task.mTaskId);

            sendCommand(tag, CmdType.CMD_OPEN_HIGHSPEED, commandInfo, pid, null);
        } catch (JSONException e) {
            e.printStackTrace();
            result = -3007;
        }

        return result;
    }

    /**
     * Wraps one task in a tasks array, the same shape deleteTask uses for many tasks.
     */
    public int startTask(String pid, RemoteTask task, String tag) {
        if (!checkClientInfo()) {
            return 1004;
        }

        int result = 0;
        try {
            JSONArray array = new JSONArray();
            JSONObject item = new JSONObject();
            item.put("id", task.mTaskId).put("status", String.valueOf(task.mTaskState));
            array.put(item);

            JSONObject commandInfo = new JSONObject();
            commandInfo.put("pid", pid).put("tasks", array);

            sendCommand(tag, CmdType.CMD_START, commandInfo, pid, null);
        } catch (JSONException e) {
            e.printStackTrace();
            result = -3007;
        }

        return result;
    }

    /**
     * Same payload as startTask; only the command type differs.
     */
    public int pauseTask(String pid, RemoteTask task, String tag) {
        if (!checkClientInfo()) {
            return 1004;
        }

        int result = 0;
        try {
            JSONArray array = new JSONArray();
            JSONObject item = new JSONObject();
            item.put("id", task.mTaskId).put("status", String.valueOf(task.mTaskState));
            array.put(item);

            JSONObject commandInfo = new JSONObject();
            commandInfo.put("pid", pid).put("tasks", array);

            sendCommand(tag, CmdType.CMD_PAUSE, commandInfo, pid, null);
        } catch (JSONException e) {
            e.printStackTrace();
            result = -3007;
        }

        return result;
    }

    /**
     * Must be set before any command; every command method returns 1004 while this is null.
     */
    public void setClientInfo(ClientInfo clientInfo) {
        this.mClientInfo = clientInfo;
    }

    public ClientInfo getClientInfo() {
        return mClientInfo;
    }

    /**
     * Posts only while mPageLoaded is false; the reload itself runs as message 1003 on the main
     * looper.
     */
    public void initLoadUrl() {
        if (!mPageLoaded) {
            mProtocolHandler.obtainMessage(1003).sendToTarget();
        }
    }

}
