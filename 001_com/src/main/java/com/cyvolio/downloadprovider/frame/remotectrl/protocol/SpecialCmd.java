/*
 * Uploads a torrent file to a remote-control endpoint as a multipart POST and reports the outcome
 * to the client's handler. newBtTask builds the multipart prologue and the Content-Type and Cookie
 * headers from the stored ClientInfo. It then hands them, with the file path, to a BpDataLoader
 * wired to the upload listeners, and starts the loader through the inherited setBpFuture and
 * runBox. sendResult posts a finished ResponseBtTask to the listener as message 1002.
 */
package com.cyvolio.downloadprovider.frame.remotectrl.protocol;

import android.os.Handler;

import com.cyvolio.downloadprovider.bp.BpBox;
import com.cyvolio.downloadprovider.bp.url.BpDataLoader;
import com.cyvolio.downloadprovider.commonutil.UrlUtil;
import com.cyvolio.downloadprovider.frame.remotectrl.protocol.response.ResponseBtTask;
import com.cyvolio.downloadprovider.frame.remotectrl.user.ClientInfo;
import com.cyvolio.downloadprovider.frame.remotectrl.util.RemoteUtil;

import java.io.File;
import java.util.HashMap;

public class SpecialCmd extends BpBox {
    private ClientInfo clientInfo;

    protected SpecialCmd(Handler handler, Object lock, ClientInfo clientInfo) {
        super(handler, lock);
        this.clientInfo = clientInfo;
    }

    // Hands the upload's result to the client's protocol handler.
    static void sendResult(SpecialCmd cmd, ResponseBtTask response) {
        // Nothing is posted when no listener is set.
        if (cmd.mListener != null) {
            cmd.mListener.obtainMessage(1002, response).sendToTarget();
        }
    }

    /**
     * Returns -1 without starting any request when the torrent path is not an existing regular
     * file; otherwise it returns whatever runBox returns.
     */
    public int newBtTask(String url, String torrentUrl, ResponseBtTask response) {
        File torrentfile = new File(torrentUrl);
        if (!torrentfile.exists() || !torrentfile.isFile()) {
            return -1;
        }
        // The prologue is the boundary line, then a Content-Disposition naming the URL-encoded
        // file name under the form field filepath, then the octet-stream Content-Type followed by
        // a blank line.
        String postEndStr = RemoteUtil.getBoundaryEnd() + "\r\n";
        String postEndStr2 = postEndStr + "Content-Disposition: form-data; name=\"filepath\"; filename=\"" + UrlUtil.encode(torrentfile.getName()) + "\"\r\n";
        String postStartStr = postEndStr2 + "Content-Type: application/octet-stream\r\n\r\n";
        String baseUrl = url;
        HashMap<String, String> map = new HashMap<>();
        map.put("Content-Type", "multipart/form-data; boundary=" + RemoteUtil.getBoundaryStart());
        String boundaryStart = postStartStr;
        String sessionid = this.clientInfo.mSessionid;
        String jumpkey = this.clientInfo.mJumpkey;
        // The Cookie carries the client's identity fields; a null session id or jump key is sent
        // as an empty value, so neither appears as the text null.
        StringBuilder sb = new StringBuilder();
        sb.append("clientoperationid=").append(this.clientInfo.mClientoperationid).append(";");
        sb.append(" sessionid=").append(sessionid == null ? "" : sessionid).append(";");
        sb.append(" userid=").append(this.clientInfo.mUserid).append(";");
        sb.append(" vip_level=").append(this.clientInfo.mVip_level).append(";");
        sb.append(" jumpkey=").append(jumpkey == null ? "" : jumpkey);
        HashMap<String, String> requestHeaders = new HashMap<>();
        requestHeaders.put("Cookie", sb.toString());
        map.putAll(requestHeaders);
        BtUploadListener btUploadListener = new BtUploadListener(response);
        BpDataLoader dataLoader = new BpDataLoader(baseUrl, "POST", boundaryStart, torrentUrl, map, btUploadListener, 20000, 20000);
        // Both listeners are given the same response object passed in by the caller.
        dataLoader.setBpOnDataLoaderCompleteListener(new BtUploadCompleteListener(this, response));
        setBpFuture(dataLoader);
        return runBox(this);
    }
}
