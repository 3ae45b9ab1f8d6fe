package com.cyvolio.tdlive.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.tdlive.base.BaseActivity;
import com.cyvolio.tdlive.sdk.R;
import com.cyvolio.tdlive.util.ViewUtils;

/** A live web page (the fans club's pages, the recharge help) under a title bar. */
public class WebBrowserActivity extends BaseActivity {

    public static void start(Context context, String url, String title, boolean fullScreen) {
        context.startActivity(new Intent(context, WebBrowserActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("url", url).putExtra("title", title).putExtra("fullscreen", fullScreen));
    }

    public static void launch(Context context, String url, String title, boolean fullScreen) {
        start(context, url, title, fullScreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(getIntent().getStringExtra("title"));
        setLeftVisible(true);
        setLeftIcon(ViewUtils.getDrawable(this, R.drawable.xllive_ic_back));
        setLeftClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                finish();
            }
        });
        WebView web = new WebView(this);
        web.setWebViewClient(new WebViewClient());
        setContentView(web);
        web.loadUrl(BpUrlLoader.toServerUrl(getIntent().getStringExtra("url")));
    }
}
