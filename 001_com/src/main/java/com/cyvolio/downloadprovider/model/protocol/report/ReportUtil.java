/*
 * Static helpers that read product, channel and version strings from app resources and join a peer
 * id with the IMEI for reports.
 */
package com.cyvolio.downloadprovider.model.protocol.report;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.androidutil.AndroidConfig;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.platform.stat.StatUtil;
import com.cyvolio.downloadprovider.service.DownloadService;

public class ReportUtil {
    /**
     * Each getter reads a string resource through the static application reference, so
     * BrothersApplication.sApplication must be set first.
     */
    public static String getProductId() {
        return BrothersApplication.sApplication.getResources().getString(R.string.product_id);
    }

    public static String getChannelId() {
        return BrothersApplication.sApplication.getResources().getString(R.string.pid);
    }

    public static String getVersion() {
        return BrothersApplication.sApplication.getResources().getString(R.string.version);
    }

    /**
     * The result always has the form peerId|IMEI. The peer id is looked up only when both the
     * StatUtil and DownloadService instances exist; otherwise the left part is the text null,
     * giving "null|" followed by the IMEI.
     */
    public static String getPeerid() {
        String peerId = null;
        if (!(StatUtil.getInstance() == null || DownloadService.getInstance() == null)) {
            peerId = AndroidConfig.getPeerid();
        }
        return peerId + "|" + AndroidConfig.getIMEI();
    }
}
