/*
 * A RelativeLayout that shows one URL in a WebView, with an error panel and a loading animation.
 * Only the (Context, String, String) constructor builds the views and keeps the URL; the attribute
 * constructor leaves every view field unset. initView sets up the WebView and its clients, and
 * registers a JsInterface that shares pageHandler. It also posts message 0 to pageHandler after
 * 400 ms. loadUrl shows the web panel, starts the load and marks the view as loading.
 */
package com.cyvolio.downloadprovider.app;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.model.JsInterface;

public class BrowserIndexView extends RelativeLayout{

	WebView webView;
	private Button refreshButton;
	private RelativeLayout errorLayout;
	ImageView loadingImage;
	IndexListener listener;
	private String url;
	Context context;
	
	private Handler pageHandler = new IndexLoadHandler(this);
	private Handler stateHandler = new IndexStateHandler(this);
	
	AnimationDrawable loadingAnimation;
	
	public BrowserIndexView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public BrowserIndexView(Context context,String title, String url) {
		super(context);
		this.context = context;
		this.url = url;
		initView(context,title);
	}
	
	/**
	 * Index 0 shows the WebView and hides the error layout, and 1 does the reverse. Any other
	 * value leaves both as they are.
	 */
	private void switchPanel(int index)
	{
		switch (index) {
		case 0:
			errorLayout.setVisibility(View.INVISIBLE);
			webView.setVisibility(View.VISIBLE);
			break;
		case 1:
			errorLayout.setVisibility(View.VISIBLE);
			webView.setVisibility(View.INVISIBLE);
			break;
		default:
			break;
		}
	}

	private void initView(Context context,String title) {
		// 加载indexview界面
		String vName = context.getString(R.string.version);
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		View indexview = layoutInflater.inflate(R.layout.browser_index_view,this);
		webView = (WebView) indexview.findViewById(R.id.browser_index_webview);
		refreshButton = (Button) indexview.findViewById(R.id.browser_index_refresh_btn);
		errorLayout = (RelativeLayout) indexview.findViewById(R.id.browser_index_errorlayout);
		loadingImage = (ImageView) indexview.findViewById(R.id.browser_index_loadingImg);
		// The loading image's background in the layout must be an AnimationDrawable, or this cast
		// throws ClassCastException.
		loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
		//注册js接口
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
			webView.addJavascriptInterface(new JsInterface(pageHandler,title,vName), "share");
		WebSettings setting = webView.getSettings();
		setting.setJavaScriptEnabled(true);
		setting.setSupportZoom(false); //不支持缩放
		setting.setBuiltInZoomControls(false); //不启用内置缩放装置
		setting.setPluginState(WebSettings.PluginState.ON);
		setting.setPluginsEnabled(true);
		// With LOAD_NO_CACHE, every load goes to the network and does not fall back to cached
		// copies.
		setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
		setting.setUseWideViewPort(true);
		setting.setLoadWithOverviewMode(true);
		setting.setBlockNetworkImage(false);//不屏蔽图片
		
		setting.setDatabaseEnabled(true);
		setting.setDomStorageEnabled(true);
		

		
		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		
		webView.setWebViewClient(new IndexWebViewClient(BrowserIndexView.this));
		webView.setWebChromeClient(new IndexChromeClient(BrowserIndexView.this));
		
		webView.setOnTouchListener(new IndexTouchListener(BrowserIndexView.this));
		
		refreshButton.setOnClickListener(new RefreshClickListener(BrowserIndexView.this));
		// The same pageHandler was handed to JsInterface above, so page callbacks and this delayed
		// message 0 arrive on one handler.
		pageHandler.sendEmptyMessageDelayed(0,400);
	}
	
	/**
	 * Each call to showLoading or hideLoading sends stateHandler a matching state (0 or 1), along
	 * with the change to the image's visibility.
	 */
	private void showLoading() {
		stateHandler.sendEmptyMessage(0);
		loadingImage.setVisibility(View.VISIBLE);
	}
	
	final void hideLoading() {
		stateHandler.sendEmptyMessage(1);
		loadingImage.setVisibility(View.GONE);
	}
	
	/**
	 * A null url skips the load but still switches to the web panel and shows the loading state.
	 */
	public void loadUrl(){
		switchPanel(0);
		if (null != url) {
			webView.loadUrl(url);
		}
		showLoading();
	}
	
	public void setListener(IndexListener listener)
	{
		this.listener = listener;
	}
}
