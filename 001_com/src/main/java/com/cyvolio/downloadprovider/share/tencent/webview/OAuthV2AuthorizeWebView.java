/*
 * Shows a full-screen WebView with a small centered spinner over it. It loads the authorize URL
 * that AuthUrlBuilder builds from the OAuthInfo passed in the launching intent, and hands later
 * navigation to an OAuthWebViewClient that is given this activity. Each pause and resume is
 * reported to PageStatistics.
 */
package com.cyvolio.downloadprovider.share.tencent.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.cyvolio.statistics.PageStatistics;
import com.cyvolio.downloadprovider.share.tencent.oauth.AuthUrlBuilder;
import com.cyvolio.downloadprovider.share.tencent.oauth.OAuthInfo;

public class OAuthV2AuthorizeWebView extends Activity {
	OAuthInfo oauthInfo;
	/**
	 * Package-private, as is oauthInfo, so other classes in this package that hold the activity
	 * can reach it.
	 */
	ProgressBar progressBar = null;
	
	@SuppressLint("SetJavaScriptEnabled") @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout frame = new FrameLayout(this);
        WebView webView = new WebView(this);
        frame.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        progressBar = new ProgressBar(this);
        FrameLayout.LayoutParams pp = new FrameLayout.LayoutParams(60, 60);
        pp.gravity = Gravity.CENTER;
        // Added after the WebView, so the FrameLayout draws it on top; its 60 by 60 size is in
        // pixels.
        frame.addView(progressBar, pp);
        setContentView(frame);
        // The intent must carry extras holding a serializable under the key "oauth"; with no
        // extras, getExtras() returns null and this line throws.
        oauthInfo = (OAuthInfo) this.getIntent().getExtras().getSerializable("oauth");
        String url = AuthUrlBuilder.buildAuthorizeUrl(oauthInfo);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        webView.requestFocus();
        webView.loadUrl(url);
        webView.setWebViewClient(new OAuthWebViewClient(this));
    }

	@Override
	protected void onPause() {
		super.onPause();
		// 上报腾讯微博页面的退出
		new PageStatistics(this).onPagePause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 上报腾讯微博页面的进入
		new PageStatistics(this).onPageResume(this);
	}
}
