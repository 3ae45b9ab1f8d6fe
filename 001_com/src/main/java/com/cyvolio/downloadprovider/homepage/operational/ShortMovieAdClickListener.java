/*
 * Handles clicks on the short-video operational ad. It first attaches a content-list report extra
 * to the ad item and passes the click to the ad. For a download ad of one particular ad system
 * type with a non-empty URL, it also creates a download task marked as an ad task, using the ad's
 * icon, title and stat parameters.
 */
package com.cyvolio.downloadprovider.homepage.operational;

import android.text.TextUtils;
import android.view.View;

import com.cyvolio.downloadprovider.ad.common.CommonConst;
import com.cyvolio.downloadprovider.ad.common.helper.AdReportHelper;
import com.cyvolio.downloadprovider.download.engine.report.TaskStatInfo;
import com.cyvolio.downloadprovider.download.engine.task.TaskManager;
import com.cyvolio.downloadprovider.download.engine.task.info.DownloadAdditionInfo;

import java.util.HashMap;
import java.util.Map;

public final class ShortMovieAdClickListener implements View.OnClickListener {
    final ShortMovieOperationalAdView adView;

    public ShortMovieAdClickListener(ShortMovieOperationalAdView adView) {
        this.adView = adView;
    }

    @Override
    public final void onClick(View v) {
        Map<String, String> clickReportParams = new HashMap<>();
        clickReportParams.put("contentlist", this.adView.getReportContentList());
        // Set before onClick is called, so the extras are already in place when the ad item
        // handles the click.
        this.adView.adItem.clickReportExtras = clickReportParams;
        this.adView.adItem.onClick(v);
        if (this.adView.adItem.isDownloadAd() && this.adView.adItem.getAdSystemType() == CommonConst.AD_SYSTEM_TYPE.SOURCE_XUNLEI_FLAG) {
            String url = this.adView.adItem.getDownloadUrl();
            // A null or empty URL creates no task, even for a qualifying download ad.
            if (!TextUtils.isEmpty(url)) {
                DownloadAdditionInfo additionInfo = new DownloadAdditionInfo();
                additionInfo.iconUrl = this.adView.adItem.getIconUrl();
                additionInfo.displayName = this.adView.adItem.getTitle();
                additionInfo.isAdTask = true;
                String reportParams = AdReportHelper.buildStatParams(this.adView.adItem);
                TaskStatInfo statInfo = new TaskStatInfo(reportParams, url, null);
                TaskManager.getInstance();
                // The title is used both as the task name and as the display name in the addition
                // info.
                TaskManager.createTask(url, this.adView.adItem.getTitle(), statInfo, additionInfo);
            }
        }
    }
}
