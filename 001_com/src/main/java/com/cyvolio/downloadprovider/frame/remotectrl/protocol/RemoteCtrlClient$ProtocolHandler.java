/*
 * Runs on the main looper and moves remote-control traffic between callers, the WebView page and
 * the result handler. Message 1000 carries an outgoing request: if the page has not loaded, it
 * reloads the page and answers at once with code -3003; otherwise it records the request under its
 * tag and runs the page's requestControl function. Message 1001 carries the page's reply string,
 * which is parsed, matched to the pending request by attachment tag and delivered as message 2000.
 * A successful torrent-creation reply instead goes to SpecialCmd, whose result comes back as 1002.
 * Message 1003 reloads the page.
 */
package com.cyvolio.downloadprovider.frame.remotectrl.protocol;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;

import com.cyvolio.downloadprovider.frame.remotectrl.protocol.request.Request;
import com.cyvolio.downloadprovider.frame.remotectrl.protocol.request.RequestTorrentTask;
import com.cyvolio.downloadprovider.frame.remotectrl.protocol.response.Response;
import com.cyvolio.downloadprovider.frame.remotectrl.protocol.response.ResponseBtTask;
import com.cyvolio.downloadprovider.frame.remotectrl.protocol.response.ResponseDefault;

import java.lang.ref.SoftReference;

public class RemoteCtrlClient$ProtocolHandler extends Handler {
    /**
     * Soft reference, so the handler does not pin the client; once it is cleared, every message is
     * dropped.
     */
    SoftReference<RemoteCtrlClient> mClientRef;

    public RemoteCtrlClient$ProtocolHandler(RemoteCtrlClient client, Looper looper) {
        super(looper);
        mClientRef = new SoftReference<RemoteCtrlClient>(client);
    }

    @Override
    public void handleMessage(Message msg) {
        RemoteCtrlClient client = mClientRef.get();
        if (client == null) {
            return;
        }

        switch (msg.what) {
        case 1000:
            // 发送请求到网页
            Request request = (Request) msg.obj;
            String cmdType = request.mCmdType;
            if (!client.mPageLoaded) {
                client.mWebview.loadUrl(BpUrlLoader.toServerUrl("https://m.cyvolio.com/v2/search/mi.html"));
                ResponseDefault response = new ResponseDefault(-3003, request.mCmdTag, request.mCmdType,
                        request.mPeerid);
                if (client.mResultHandler != null) {
                    client.mResultHandler.obtainMessage(2000, response).sendToTarget();
                }
                if (response.mAttachment != null) {
                    client.mRequests.remove(response.mAttachment);
                }
            } else {
                client.mRequests.put(request.mCmdTag, request);
                // The command JSON sits inside single quotes in the JavaScript call; createTask
                // escapes quotes in task url and name before they reach here.
                String jsRequest = String.format("javascript:requestControl('%s')", request.mCmdContent);
                client.mWebview.loadUrl(jsRequest);
                Log.i(RemoteCtrlClient.LOG_TAG, "xl_remotectrl--->loadurl js:" + request.mCmdType);
            }
            break;
        case 1001:
            // 网页返回的结果
            String resStr = (String) msg.obj;
            Response response = RemoteCtrlParser.parse(resStr);

            // The attachment equals the cmdTag the request was stored under, which links the reply
            // back to its pending request and that request's peer id.
            Request req = (response.mAttachment == null ? null : client.mRequests.get(response.mAttachment));
            if (req != null && response != null) {
                response.mPeerid = req.mPeerid;
            }

            // 解析成功之后，判断是否是BT

            if (CmdType.CMD_CREATE_BT.equals(response.mCmdType)
                    && response.mRtn == 0) {
                if (req != null) {
                    // The pending request stays in the map here; it is removed only when the 1002
                    // result arrives.
                    SpecialCmd cmd = new SpecialCmd(client.mProtocolHandler, null, client.mClientInfo);
                    // The cast to RequestTorrentTask holds because sendCommand builds that type
                    // for every create-BT command.
                    cmd.newBtTask(((ResponseBtTask) response).mUrl, ((RequestTorrentTask) req).mTorrentPath,
                            (ResponseBtTask) response);
                }

            } else {
                // 非保存种子任务，直接返回结果
                if (client.mResultHandler != null) {
                    client.mResultHandler.obtainMessage(2000, response).sendToTarget();
                }
                if (response.mAttachment != null) {
                    client.mRequests.remove(response.mAttachment);
                }
            }
            break;
        case 1002:
            // SpecialCmd发送的种子任务结果
            ResponseBtTask result = (ResponseBtTask) msg.obj;
            if (client.mResultHandler != null) {
                client.mResultHandler.obtainMessage(2000, result).sendToTarget();
            }
            if (result.mAttachment != null) {
                client.mRequests.remove(result.mAttachment);
            }
            break;
        case 1003:
            client.mWebview.loadUrl(BpUrlLoader.toServerUrl("https://m.cyvolio.com/v2/search/mi.html"));
            break;
        default:
            break;
        }
    }
}
