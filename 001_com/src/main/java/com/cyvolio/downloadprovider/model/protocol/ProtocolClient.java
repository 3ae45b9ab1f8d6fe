package com.cyvolio.downloadprovider.model.protocol;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;

import com.cyvolio.darkroom.protocol.ResponseHolder;
import com.cyvolio.downloadprovider.bp.BpBox;
import com.cyvolio.downloadprovider.bp.BpToken;
import com.cyvolio.downloadprovider.model.protocol.recognition.AppInfoList;
import com.cyvolio.downloadprovider.model.protocol.recognition.RecognitionBox;
import com.cyvolio.downloadprovider.model.protocol.recognition.RecognitionResult;
import com.cyvolio.downloadprovider.model.protocol.resourceweibo.ResourceWeiboBox;
import com.cyvolio.downloadprovider.model.protocol.url.UrlBox;
import com.cyvolio.downloadprovider.model.protocol.url.XunleiScanCodeBox;
import com.cyvolio.downloadprovider.model.protocol.urlquery.UrlQueryResult;
import com.cyvolio.downloadprovider.model.protocol.website.GetHistorySiteBox;
import com.cyvolio.downloadprovider.model.protocol.website.GetRecommendSiteBox;
import com.cyvolio.downloadprovider.model.protocol.website.GetWebsiteHomePageBox;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * The newer screens' one entry to the protocol: each call runs one of the protocol boxes and
 * returns its request id (for cancel), or -1.
 * <ul>
 * <li>The site calls answer as their boxes do (what: the box's MSG_RESULT, arg1: the loader's
 * code, obj: a BpToken): requestSites/requestUpdates 10002 (WebSitesResult), requestPcSites and
 * requestPeerWebsites 10003, requestWebsiteList 10011 (WebsiteHomePageResult), queryFollowCounts
 * 20000 (ResourceWeiboUserInfo).</li>
 * <li>The scanner's calls answer with a ResponseHolder whose data is the parsed result:
 * queryXunleiUrl/queryUrlInfo 11000 (UrlQueryResult), recognizeApp/upload 10000 and
 * queryRecognition 10001 (RecognitionResult).</li>
 * </ul>
 */
public class ProtocolClient {
    public static final int MSG_URL_QUERY = 11000;
    private static ProtocolClient instance;
    private int lastUploadId = -1;

    public static synchronized ProtocolClient getInstance() {
        if (instance == null) {
            instance = new ProtocolClient();
        }
        return instance;
    }

    public void cancel(int requestId) {
        BpBox.cancel(requestId);
    }

    /** Cancels the last picture sent by upload. */
    public void cancel() {
        cancel(lastUploadId);
    }

    /** Asks what a link of the app's own share pages stands for (its file, size, source). */
    public int queryXunleiUrl(String url, Handler handler, Object userData) {
        return new XunleiScanCodeBox(new ReplyHandler(handler, MSG_URL_QUERY), userData).getXunleiScanCodeResult(url);
    }

    /** Asks what a link of unknown kind downloads (file name and size). */
    public int queryUrlInfo(String url, Handler handler, Object userData) {
        return new UrlBox(new ReplyHandler(handler, MSG_URL_QUERY), userData).queryUrlDownloadable(url);
    }

    /**
     * Sends the picture of an app (file path; cid: its content id) to the recognition server, which
     * names the apps it shows. flashed: taken with the flash.
     */
    public int recognizeApp(String productId, String peerId, String device, String osVersion, boolean flashed,
                            String path, String cid, Handler handler, Object userData) {
        String content;
        try {
            content = Base64.encodeToString(readFile(path), Base64.NO_WRAP);
        } catch (IOException e) {
            if (handler != null) {
                handler.obtainMessage(10000, -1, -1, null).sendToTarget();
            }
            return -1;
        }
        return new RecognitionBox(new ReplyHandler(handler, 10000), userData)
                .queryApp(productId, peerId, device, osVersion, flashed, content, cid);
    }

    /** The picture screen's form of recognizeApp; its request is the one cancel() cancels. */
    public int upload(String productId, String clientId, String device, String osVersion, boolean flashed,
                      String path, String hash, Handler handler, Object userData) {
        lastUploadId = recognizeApp(productId, clientId, device, osVersion, flashed, path, hash, handler, userData);
        return lastUploadId;
    }

    /** Asks again for a recognition the server was still working on (status 1). */
    public int queryRecognition(RecognitionResult pending, Handler handler, Object userData) {
        return new RecognitionBox(new ReplyHandler(handler, 10001), userData).queryApp(pending.queryUrl);
    }

    public int requestSites(int page, int pageSize, Handler handler, Object userData, boolean updatesOnly) {
        return new GetRecommendSiteBox(handler, userData, updatesOnly).getRecommendSites(page, pageSize);
    }

    /** The recommended sites changed since the last update. */
    public int requestUpdates(Handler handler, Object userData) {
        return new GetRecommendSiteBox(handler, userData, true).getRecommendSites(1, 100);
    }

    /** The sites a PC (peer id) visited. */
    public int requestPcSites(String pcPeerId, String phonePeerId, Handler handler, Object userData) {
        return new GetHistorySiteBox(handler, userData).getHistorySites(pcPeerId, phonePeerId);
    }

    public int requestPeerWebsites(String peerId, String phonePeerId, Handler handler, Object userData,
                                   boolean updatesOnly) {
        return new GetHistorySiteBox(handler, userData).getHistorySites(peerId, phonePeerId, updatesOnly);
    }

    /** The site home page's lists, changed since lastUpdateTime. */
    public int requestWebsiteList(int lastUpdateTime, Handler handler, Object userData) {
        return new GetWebsiteHomePageBox(handler, userData).getWebsiteHomePageData(lastUpdateTime);
    }

    /** A user's (null: this phone's) follow and like counts. */
    public int queryFollowCounts(String userId, Handler handler, Object userData) {
        return new ResourceWeiboBox(handler, userData).getUserInfo(userId);
    }

    private static byte[] readFile(String path) throws IOException {
        File file = new File(path);
        byte[] data = new byte[(int) file.length()];
        FileInputStream in = new FileInputStream(file);
        try {
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
        } finally {
            in.close();
        }
        return data;
    }

    /** Turns a box's BpToken answer into the screen's message: what, the loader's code, a ResponseHolder. */
    private static class ReplyHandler extends Handler {
        private final Handler target;
        private final int what;

        ReplyHandler(Handler target, int what) {
            super(Looper.getMainLooper());
            this.target = target;
            this.what = what;
        }

        @Override
        public void handleMessage(Message msg) {
            if (target == null) {
                return;
            }
            Object result = msg.obj instanceof BpToken ? ((BpToken) msg.obj).mResult : null;
            ResponseHolder holder = new ResponseHolder();
            if (what == MSG_URL_QUERY) {
                holder.data = UrlQueryResult.parse(result);
            } else {
                holder.data = RecognitionResult.from((AppInfoList) result);
            }
            target.obtainMessage(what, msg.arg1, -1, holder).sendToTarget();
        }
    }
}
