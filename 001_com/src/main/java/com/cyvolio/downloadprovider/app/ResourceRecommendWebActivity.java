/*
 * Shows a recommendation page in an embedded web view and switches between loading, error and page
 * views. The address is kept in static urlToLoad, shared by all instances: setCarouselUrl and
 * resetUrl rebuild it from a fixed base plus a pid resource, and a "key_url" intent extra
 * overrides it on create or on a new intent. Each resume loads the current urlToLoad and sends a
 * report, and the back key always returns to the main activity.
 */
package com.cyvolio.downloadprovider.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.ui.LoadingImageController;
import com.cyvolio.downloadprovider.model.protocol.report.ReportTracker;
import com.cyvolio.downloadprovider.util.DensityUtil;

public class ResourceRecommendWebActivity
  extends BaseActivity
{
  public static String urlToLoad = null;
  /**
   * True only after setCarouselUrl and false after resetUrl; a URL taken from an intent extra
   * leaves it unchanged.
   */
  private static boolean hasCustomUrl = false;
  WebContainer webPanel;
  private View errorView;
  private LoadingImageController loadingIconController;
  private View loadingView;
  
  public ResourceRecommendWebActivity() {}
  
  public static void setCarouselUrl() {
    urlToLoad = buildUrl("&fr=carousel");
    hasCustomUrl = true;
  }
  
  /**
   * Appends "&frompid=" and the pid resource when the pid is non-null, then the suffix when it is
   * non-null. Example: pid "12" with suffix "&fr=carousel" gives the base URL followed by
   * "&frompid=12&fr=carousel".
   */
  private static String buildUrl(String suffix) {
    String url = "http://m.topics.example/topic/list.html?type=citie_list";
    String pid = BrothersApplication.instance.getResources().getString(R.string.pid);
    if (pid != null)
    {
      url = new StringBuilder(String.valueOf("http://m.topics.example/topic/list.html?type=citie_list")).append("&frompid=").append(pid).toString();
    }
    return suffix != null ? new StringBuilder(String.valueOf(url)).append(suffix).toString() : url;
  }
  
  public static void resetUrl() {
    urlToLoad = buildUrl(null);
    hasCustomUrl = false;
  }
  
  private void loadUrlFromIntent(Intent intent) {
    Bundle extras = intent.getExtras();
    if (extras != null)
    {
      String url = extras.getString("key_url");
      // A missing extra or key leaves urlToLoad as it was, which is still null if nothing has set
      // it yet.
      if (url != null) {
        urlToLoad = url;
      }
    }
    DensityUtil.log("ResourceRecommendWebActivity", "urlToLoad = " + urlToLoad);
  }
  
  public static boolean isUrlOverridden() {
    return hasCustomUrl;
  }
  
  private void loadIntentUrl() {
    loadUrlFromIntent(getIntent());
  }
  
  private void initViews() {
    this.loadingView = findViewById(R.id.website_firstin_loading);
    this.loadingIconController = new LoadingImageController((ImageView)findViewById(R.id.website_firstin_flush_icon));
    
    ((Button)findViewById(R.id.refreshBtn)).setOnClickListener(new RefreshClickListener(this));
    
    this.errorView = findViewById(R.id.errorView);
    this.webPanel = new WebContainer(this, R.id.webview);
    // 0 is fully transparent, so whatever lies behind the web view in the layout shows through.
    this.webPanel.webView.setBackgroundColor(0);
    this.webPanel.setListener(new RecommendWebListener(this));
  }
  
  /**
   * Each of the three show methods makes one view visible and hides the other two; only
   * showLoadingView starts the loading animation, and the other two stop it.
   */
  final void showErrorView() {
    DensityUtil.log("ResourceRecommendWebActivity", "showErrorView");
    
    this.webPanel.webView.setVisibility(View.GONE);
    this.loadingView.setVisibility(View.GONE);
    this.loadingIconController.endLoading();
    this.errorView.setVisibility(View.VISIBLE);
  }
  
  final void showLoadingView() {
    DensityUtil.log("ResourceRecommendWebActivity", "showLoadingView");
    
    this.webPanel.webView.setVisibility(View.GONE);
    this.errorView.setVisibility(View.GONE);
    this.loadingView.setVisibility(View.VISIBLE);
    this.loadingIconController.startLoading();
  }
  
  final void showWebView() {
    DensityUtil.log("ResourceRecommendWebActivity", "showWebView");
    
    this.errorView.setVisibility(View.GONE);
    this.loadingView.setVisibility(View.GONE);
    this.loadingIconController.endLoading();
    this.webPanel.webView.setVisibility(View.VISIBLE);
  }
  
  private void returnToMainActivity() {
    MainActivity.backToHome(this);
  }
  
  public void onBackPressed()
  {
    returnToMainActivity();
  }
  
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.resourcebox_recommend);
    
    // Runs after setContentView, because initViews looks up views in that layout.
    loadIntentUrl();
    initViews();
  }
  
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    boolean handled;
    // The back key (keyCode 4) is consumed here and goes straight home, so super does not reach
    // onBackPressed for that key.
    if (keyCode == 4)
    {
      returnToMainActivity();
      handled = true;
    } else {
      handled = super.onKeyDown(keyCode, event);
    }
    return handled;
  }
  
  protected void onNewIntent(Intent intent)
  {
    super.onNewIntent(intent);
    // Only updates urlToLoad; the page itself is loaded in onResume, which Android calls after
    // onNewIntent.
    loadUrlFromIntent(intent);
  }
  
  public void onResume()
  {
    super.onResume();
    // Loads on every resume, so returning to this screen reloads the page each time.
    this.webPanel.loadUrl(urlToLoad);
    
    new ReportTracker(null, null).report("RMZY");
  }
}
