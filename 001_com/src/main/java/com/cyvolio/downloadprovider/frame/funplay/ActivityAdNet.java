/*
 * Shows a titled screen whose ThunderWebView loads the address from the intent's
 * "url_or_whichactivity" extra, with the title taken from the "title" extra. The back button goes
 * through AdNetTitleBackListener, and handleBack lets the web view use up back steps before the
 * activity finishes.
 */
package com.cyvolio.downloadprovider.frame.funplay;

import android.os.Bundle;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.commonview.CommonTitleView;
import com.cyvolio.downloadprovider.task.ThunderTask;
import com.cyvolio.downloadprovider.web.core.ThunderWebView;

public class ActivityAdNet extends ThunderTask {
    private CommonTitleView titleBar = null;
    /**
     * Package-private so handleBack can reach it. It is set only in onCreate, so handleBack relies
     * on onCreate having already run.
     */
    ThunderWebView webView = null;

    // Steps back inside the web view first and closes the activity only when there is nothing left to go back to.
    static void handleBack(ActivityAdNet activity) {
        if (activity.webView.isCustomViewShowing()) {
            activity.webView.hideCustomView();
        } else if (activity.webView.canGoBack()) {
            activity.webView.goBack();
        } else {
            activity.finish();
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_net);
        this.titleBar = new CommonTitleView(this);
        this.titleBar.titleText.setText(getIntent().getStringExtra("title").toString());
        this.titleBar.leftButton.setOnClickListener(new AdNetTitleBackListener(this));
        this.webView = (ThunderWebView) findViewById(R.id.benefit_promotion_browser_webview);
        new StringBuilder().append(getClass()).append("---goToActivitySettingsIndex---").append(getIntent().getStringExtra("url_or_whichactivity").toString()).append("---").append(Thread.currentThread().getId());
        // Both intent extras must be present, because each is dereferenced with toString().
        this.webView.loadUrl(getIntent().getStringExtra("url_or_whichactivity").toString());
    }
}
