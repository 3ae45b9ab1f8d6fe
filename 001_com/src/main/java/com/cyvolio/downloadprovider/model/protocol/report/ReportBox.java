/*
 * Sends one-shot channel, launch and error reports. Three methods build GET URLs by plain string
 * concatenation and pass them to sendRequestWithUrl, which wraps the URL in a BpDataLoader,
 * installs it as this box's future and runs the box. reportDownloadFail follows the same pattern
 * with a POST of form parameters. Both completion listeners set status 3 when the loader's error
 * code is 0 and 4 otherwise, and every request shares this one box instance. reportCrash sends
 * nothing through the box and instead queues its query string with StatErrorUtil.
 */
package com.cyvolio.downloadprovider.model.protocol.report;

import com.cyvolio.downloadprovider.androidutil.DateTimeUtil;
import com.cyvolio.downloadprovider.bp.BpBox;
import com.cyvolio.downloadprovider.bp.url.BpDataLoader;
import com.cyvolio.downloadprovider.bp.url.BpDataLoader.IBpOnDataLoaderCompleteListener;
import com.cyvolio.downloadprovider.platform.stat.StatErrorUtil;
import com.cyvolio.downloadprovider.util.helper.DeviceHelper;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportBox extends BpBox {
    private static final String REPORT_CHANNEL_PREFIX = "http://stat.download.example:8080/?";
    private static final String REPORT_PREFIX = "http://pgv.example/?";
    private static final String TAG = "ReportBox";

    public ReportBox() {
        super(null, null);
    }

    /**
     * Values are appended without encoding, so an & or space inside them changes the query. A null
     * packageId gives an empty f parameter, while a null peerId is appended by StringBuilder as
     * the text null.
     */
    void reportTaskChannelPackage(String packageId, String peerId, int taskId) {
        StringBuilder stringBuilder = new StringBuilder(REPORT_CHANNEL_PREFIX);
        stringBuilder.append("aid=1008");
        stringBuilder.append("&id=").append(taskId);
        if (packageId == null) {
            stringBuilder.append("&f=");
        } else {
            stringBuilder.append("&f=").append(packageId);
        }
        stringBuilder.append("&peerid=").append(peerId);
        stringBuilder.append("&click=1");
        new StringBuilder("report url = ").append(stringBuilder);
        sendRequestWithUrl(stringBuilder.toString());
    }

    /**
     * Uses the same endpoint and aid as reportTaskChannelPackage but a fixed id of 100 and adds
     * version and filename; for example packageId null and peerid p give
     * ...?aid=1008&id=100&f=&peerid=p&version=... with the filename last.
     */
    void reportDownloadSrcChannelPackage(String packageId, String peerid, String timeStamp, String dlfilename) {
        StringBuilder stringBuf = new StringBuilder(REPORT_CHANNEL_PREFIX);
        stringBuf.append("aid=1008");
        stringBuf.append("&id=100");
        if (packageId == null) {
            stringBuf.append("&f=");
        } else {
            stringBuf.append("&f=").append(packageId);
        }
        stringBuf.append("&peerid=").append(peerid);
        stringBuf.append("&version=").append(timeStamp);
        stringBuf.append("&filename=").append(dlfilename);
        new StringBuilder("URL = ").append(stringBuf.toString());
        sendRequestWithUrl(stringBuf.toString());
    }

    /**
     * u9 is the current time in whole seconds, taken from milliseconds divided by 1000. Unlike the
     * channel reports, a null packageId is sent here as the text null.
     */
    void reportLaunchWay(String peerId, String packageId, String productId, String version, String mode, int option) {
        StringBuilder stringBuf = new StringBuilder(REPORT_PREFIX);
        stringBuf.append("u=pgv_base_online");
        stringBuf.append("&u1=").append(peerId);
        stringBuf.append("&u2=").append(packageId);
        stringBuf.append("&u3=").append(productId);
        stringBuf.append("&u4=").append(version);
        stringBuf.append("&u5=").append(mode);
        stringBuf.append("&u8=").append(option);
        stringBuf.append("&u9=").append(System.currentTimeMillis() / 1000);
        sendRequestWithUrl(stringBuf.toString());
    }

    /**
     * Parameters travel as a POST map rather than a query string, and errCode is turned into its
     * decimal text. Inside the listener, errCode is the loader's own result parameter, which
     * shadows this method's argument.
     */
    void reportDownloadFail(String packageId, String peerId, String version, String productId, long errCode) {
        StringBuilder stringBuf = new StringBuilder("http://bugreport.example/cgi-bin/error_report");
        Map<String, String> requestMap = new HashMap();
        requestMap.put("type", "0");
        requestMap.put("channel", packageId);
        requestMap.put("peerid", peerId);
        requestMap.put("version", version);
        requestMap.put("productid", productId);
        requestMap.put("errno", errCode + "");
        new StringBuilder("url = ").append(stringBuf.toString());
        BpDataLoader downloadLoder = new BpDataLoader(stringBuf.toString(), "POST", "", null, requestMap, null);
        downloadLoder.setBpOnDataLoaderCompleteListener(new IBpOnDataLoaderCompleteListener() {
            public void onComplete(int errCode, Object result, Map<String, List<String>> map, BpDataLoader loader) {
                int status = 4;
                if (errCode == 0) {
                    status = 3;
                }
                setStatus(status);
            }
        });
        // The loader is installed as this box's future and the box is then run, the same two steps
        // sendRequestWithUrl uses.
        setBpFuture(downloadLoder);
        runBox(this);
    }

    /**
     * The query has no leading question mark because the base URL given to addStat already ends
     * with one. Only time and rom are URL-encoded, using the one-argument encode and so the
     * platform default charset. A null ROM name is appended as null. Nothing is queued when
     * StatErrorUtil has no instance.
     */
    void reportCrash(String channelId, String peerId, String version, String productId, String exceptionType, String cid, String recoverChannel) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("channel=" + channelId);
        stringBuilder.append("&version=" + version);
        stringBuilder.append("&productid=" + productId);
        stringBuilder.append("&time=" + URLEncoder.encode(DateTimeUtil.getDateTime()));
        stringBuilder.append("&peerid=" + peerId);
        stringBuilder.append("&type=1");
        stringBuilder.append("&errno=1");
        String romName = DeviceHelper.getRomName();
        String newRomName = romName;
        if (romName != null) {
            newRomName = URLEncoder.encode(romName);
        }
        stringBuilder.append("&rom=" + newRomName);
        stringBuilder.append("&exceptionType=" + exceptionType);
        stringBuilder.append("&cid=" + cid);
        if (StatErrorUtil.getInstance() != null) {
            StatErrorUtil.getInstance().addStat("http://bugreport.example/cgi-bin/error_report?", stringBuilder.toString(), recoverChannel);
        }
    }

    /**
     * A GET with no body; the result shows only through setStatus.
     */
    private void sendRequestWithUrl(String url) {
        new StringBuilder("url = ").append(url);
        BpDataLoader pvReportLoder = new BpDataLoader(url, "GET", null, null);
        pvReportLoder.setBpOnDataLoaderCompleteListener(new IBpOnDataLoaderCompleteListener() {
            public void onComplete(int errCode, Object result, Map<String, List<String>> map, BpDataLoader loader) {
                int status = 4;
                if (errCode == 0) {
                    status = 3;
                }
                new StringBuilder("status = ").append(status).append("; errCode = ").append(errCode);
                setStatus(status);
            }
        });
        setBpFuture(pvReportLoder);
        runBox(this);
    }
}
