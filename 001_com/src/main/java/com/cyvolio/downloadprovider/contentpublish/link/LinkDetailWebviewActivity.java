/*
 * Opens a parsed link's URL in a WebView with JavaScript enabled and cached content preferred over
 * the network. start passes the URL as KEY_PARSE_URL, and onCreate loads it only when it is
 * non-empty.
 */
package com.cyvolio.downloadprovider.contentpublish.link;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.contentpublish.link.parser.ParseResult;

public class LinkDetailWebviewActivity extends AppCompatActivity {

    private static final String TAG = LinkDetailWebviewActivity.class.getSimpleName();
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_link_detail_webview);

        Intent intent = getIntent();

        webView = (WebView) findViewById(R.id.webview);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // LOAD_CACHE_ELSE_NETWORK uses a cached copy even when it has expired, and goes to the
        // network only when no cached copy exists.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.setWebChromeClient(new LinkDetailChromeClient(this));
        webView.setWebViewClient(new LinkDetailWebViewClient(this));

        if (intent != null) {
            String url = intent.getExtras().getString("KEY_PARSE_URL");
            if (!TextUtils.isEmpty(url)) {
                webView.loadUrl(url);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the WebView's history first; the key closes the activity only when there is
        // no earlier page.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is released after the activity's own teardown and must not be used
        // afterwards.
        webView.destroy();
    }

    public static void start(Context context, ParseResult result) {
        Intent intent = new Intent(context, LinkDetailWebviewActivity.class);
        intent.putExtra("KEY_PARSE_URL", result.url);
        context.startActivity(intent);
    }
}
