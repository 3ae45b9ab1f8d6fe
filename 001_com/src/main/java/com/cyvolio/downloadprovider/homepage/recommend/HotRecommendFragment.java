/*
 * Shows a fixed recommendation page in a ThunderWebView under a title bar whose left button closes
 * the hosting activity. The root view is inflated, the web view configured and the page loaded
 * only the first time onCreateView runs; later calls reuse the same root after detaching it from
 * any old parent. The web view is resumed, paused and destroyed in step with the fragment's own
 * lifecycle, and back presses are never consumed here.
 */
package com.cyvolio.downloadprovider.homepage.recommend;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.util.DebugLog;
import com.cyvolio.downloadprovider.util.JsCallbackHelper;
import com.cyvolio.downloadprovider.frame.BaseFragment;
import com.cyvolio.downloadprovider.model.protocol.report.StatReporter;
import com.cyvolio.downloadprovider.web.BrowserUtil;
import com.cyvolio.downloadprovider.web.core.ThunderWebView;

/**
 * 热门推荐
 */
public class HotRecommendFragment extends BaseFragment implements View.OnClickListener {
	private final String TAG = "HotRecommendFragment";
	private final String hotUrl = "http://m.portal.example/v2/channel/hotresource_list.html";
    private View titleBarLeft;
	private ThunderWebView webView = null;

	private BrowserUtil.StartFromType startFrom = BrowserUtil.StartFromType.unknow;
	private String currentUrl = null;
    private boolean needReload = false;
	private final JsCallbackHelper.MessageCallback jsCallbackListener = new HotRecommendJsCallback(this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_left:
			// The null check skips the close when no activity reference is held.
			if (null != mActivity)
				mActivity.finish();
			break;
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		
		if (mPageRoot == null) {
			mPageRoot = (ViewGroup) inflater.inflate(R.layout.homepage_recommend_fragment,container, false);
			initViews();
			checkExtras();
		}
		needReload = false;
		// A reused mPageRoot can still be attached to an earlier container; removing it first
		// avoids adding a view that already has a parent, which ViewGroup rejects with an
		// exception.
		ViewParent vp = mPageRoot.getParent();
		if (vp != null && vp instanceof ViewGroup) {
			((ViewGroup) vp).removeView(mPageRoot);
		}
		return mPageRoot;
	}
	
	private void initViews() {
		View titlebar = findViewById(R.id.group_title_bar);
		titleBarLeft = titlebar.findViewById(R.id.titlebar_left);
		
		TextView title = (TextView) titlebar.findViewById(R.id.titlebar_title);
		title.setText(R.string.homepage_hot_recommend);

		webView = (ThunderWebView) findViewById(R.id.thunder_web_view);	
		titleBarLeft.setOnClickListener(this);

		   
		// The callback and view settings are applied before loadUrl, so they are already in place
		// for the first page load.
		webView.setJsCallbackMessageListener(this.jsCallbackListener);
		webView.setUseWideViewPort(true);
		webView.setIsNeedWebViewFocusOnLoadCompleted(false);
		webView.setNeedRmoveJSInterface(false);
		webView.requestFocus();					
		webView.setEntry(0);
        
		currentUrl = hotUrl;
		this.loadUrl(currentUrl);
	}
	
	private void checkExtras() {
		Bundle extra = getExtras();
		if (extra != null) {
		}
	}
	
	private void setShowState(ThunderWebView.CurrentShowState state) {
		// instanceof is also false when webView is null, so a state change before initViews is
		// ignored.
		if (webView instanceof ThunderWebView) {
			webView.setCurShowView(state);
		}
	}
	
	private void loadUrl(String url) {
		// A null or empty URL does nothing at all. Otherwise the loading state is shown first,
		// focus is requested only when loadPage returns true, and the visit is reported whatever
		// loadPage returns.
		if (!TextUtils.isEmpty(url)) {
			setShowState(ThunderWebView.CurrentShowState.show_loading);
			if (webView.loadPage(url)) {
				webView.requestFocus();		
			}
			StatReporter.reportWebSiteGo(url);
		}
	}
	
	@Override
    public void onResume() {
        DebugLog.d(TAG, "onResume");
        super.onResume();
		webView.resumeWebView();
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.pauseWebView();
    }

    @Override
    public void onDestroy(){
        webView.destroyWebView();
        super.onDestroy();
    }
    
    @Override
	public boolean onBackPressed() {
		return false;
	}
}
