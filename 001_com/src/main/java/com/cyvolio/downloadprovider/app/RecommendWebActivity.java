/*
 * Hosts a hot-resources web page in a WebContainer with a title bar, a download-list button and a
 * running-task badge. The URL and title arrive as key_url and key_title extras, which are read
 * into static fields in onCreate and again in onNewIntent. onResume loads the stored URL and sets
 * the title each time the activity resumes. The three show methods switch between the loading,
 * error and web views, one visible at a time. Back walks the web history unless the page is a
 * search result; then it stops loading and returns to the previous screen.
 */
package com.cyvolio.downloadprovider.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.ui.LoadingImageController;
import com.cyvolio.downloadprovider.commonview.TitleBar;
import com.cyvolio.downloadprovider.util.LogUtil;

/**
 * 热门资源web页面
 */
public class RecommendWebActivity extends BaseActivity {
    /**
     * Static, so the URL and title outlive the instance: an intent without key_url keeps the
     * previous URL, and a new instance reloads it on resume.
     */
    static String currentUrl;
    private static String currentTitle;

    private RecommendDownloadListener downloadListener = new RecommendDownloadListener(this);
    public TitleBar titleBar;
    private View downloadButton;
    private TextView packageCountView;
    WebContainer webContainer;
    private View errorView;
    private View loadingView;
    private LoadingImageController flushIcon;

    public static void startWithUrl(Activity activity, String airlaunchUrl, String modStyle) {
        LogUtil.log("RecommendWebActivity", "startRecommendWebActivityWithUrl, url = " + airlaunchUrl);

        Bundle bundle = new Bundle();
        bundle.putString("key_url", airlaunchUrl);
        bundle.putString("key_title", modStyle);

        Intent intent = new Intent();
        intent.putExtras(bundle);

        MainActivity.switchToActivity(activity, RecommendWebActivity.class, intent);
    }

    private void readIntent(Intent intent){
        Bundle bundle = intent.getExtras();
        if(bundle != null){
            String url = bundle.getString("key_url");
            if(url != null)
                currentUrl = url;
            // A missing title falls back to the fixed default; with no extras at all, both fields
            // keep their earlier values.
            String title = bundle.getString("key_title");
            if(title != null)
                currentTitle = title;
            else
                currentTitle = "热门资源";
        }
        LogUtil.log("RecommendWebActivity", "urlToLoad = " + currentUrl);
    }

    private void loadIntent(){
        Intent intent = getIntent();
        readIntent(intent);
    }

    private void initViews(){
        titleBar = new TitleBar(this);
        titleBar.titleView.setText("热门资源");
        titleBar.titleView.setSingleLine();
        titleBar.titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleBar.rightView.setVisibility(View.INVISIBLE);
        titleBar.backView.setOnClickListener(new RecommendBackClickListener(this));

        downloadButton = findViewById(R.id.recommend_web_downloadlist_button);
        downloadButton.setOnClickListener(new RecommendDownloadButtonListener(this));
        packageCountView = (TextView)findViewById(R.id.recommend_web_package_number);
        // The listener is added only when taskCenter exists, and onDestroy removes it under the
        // same check.
        if(taskCenter != null){
            taskCenter.addListener(downloadListener);
        }
        loadingView = findViewById(R.id.website_firstin_loading);
        flushIcon = new LoadingImageController((ImageView)findViewById(R.id.website_firstin_flush_icon));
        
        errorView = findViewById(R.id.browser_web_errorView);
        
        webContainer = new WebContainer(this, R.id.webview);
        webContainer.setListener(new RecommendWebListener(this));
        webContainer.setEnabled(true);
    }

    final void updateDownloadBadge(){
        if(taskCenter != null) {
            // Example: 0 running tasks hides the badge and disables the button if the task list is
            // empty, or enables it with background level 1 otherwise. 42 tasks show 42 and 150
            // show 99+, both with level 0.
            int count = taskCenter.getRunningTaskCount();
            if (count == 0) {
                packageCountView.setVisibility(View.INVISIBLE);
                if(taskCenter.getTaskList().size() == 0){
                    downloadButton.setEnabled(false);
                } else {
                    downloadButton.setEnabled(true);
                    downloadButton.getBackground().setLevel(1);
                }
            } else {
                if (count > 99) {
                    packageCountView.setText("99+");
                } else {
                    packageCountView.setText(String.valueOf(count));
                }
                packageCountView.setVisibility(View.VISIBLE);
                downloadButton.getBackground().setLevel(0);
                downloadButton.setEnabled(true);
            }
        }
        downloadButton.invalidate();
        packageCountView.invalidate();
    }

    final void showErrorView() {
        LogUtil.log("RecommendWebActivity", "showErrorView");
        webContainer.webView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        flushIcon.endLoading();
        errorView.setVisibility(View.VISIBLE);
        Button refreshBtn = (Button)findViewById(R.id.browser_error_refresh_btn);
        // The refresh listener is attached again each time the error view is shown.
        refreshBtn.setOnClickListener(new RecommendErrorRefreshListener(this));// 刷新
    }
    
    final void showLoadingView() {    	
    	LogUtil.log("RecommendWebActivity", "showLoadingView");
    	webContainer.webView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        flushIcon.startLoading();
    }


    final void showWebView() {
        LogUtil.log("RecommendWebActivity", "showWebView");
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        flushIcon.endLoading();
        webContainer.webView.setVisibility(View.VISIBLE);
    }

    protected void handleBack(){
    	// Appending getUrl to a StringBuilder turns a null URL into the text null, so startsWith
    	// needs no null check.
    	boolean isSearchPage = new StringBuilder().append(webContainer.webView.getUrl()).toString().startsWith(
    			"http://m.appstore.example/search/index.html?key=");
        // On the search result page, back leaves the activity instead of stepping through the web
        // history.
        if(webContainer.webView.canGoBack() && !isSearchPage) {
            webContainer.webView.goBack();
        } else {
        	webContainer.stopLoading();
            MainActivity.backToPrevious(this);
        }
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recommend_web_activity);
        loadIntent();
        initViews();
    }

    @Override
    protected void onDestroy() {
        if(taskCenter != null && downloadListener != null)
            taskCenter.removeListener(downloadListener);
        // The container is destroyed after the task listener is removed and before
        // super.onDestroy.
        webContainer.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            // Consuming the back key keeps the system from finishing the activity, so handleBack
            // alone decides.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // This only stores the new URL and title; the onResume that follows loads the page.
        readIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(currentUrl != null) {
            // The page reloads on every resume, including returns from other screens.
            webContainer.loadUrl(currentUrl);
            titleBar.titleView.setText(currentTitle);
        }
        // The loading icon starts on each resume, even when no URL has been stored.
        flushIcon.startLoading();
        updateDownloadBadge();
    }
}
