/*
 * Shows web pages in a browser view and keeps its own back stack of PageEntry objects, so several
 * pages are browsed inside one activity. start packs the title and URL into the intent, loadIntent
 * pushes them in onCreate and onNewIntent, and refreshPage loads the top entry in onResume. The
 * add button pushes another page, and back pops one, closing the activity once the stack is empty.
 * The top entry's type decides whether the title bar shows the add button.
 */
package com.cyvolio.downloadprovider.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.device.PeerManager;
import com.cyvolio.downloadprovider.util.LogUtil;

import java.util.Stack;

public class WeiboResourceDetail extends BaseActivity {
	static final String logTag = WeiboResourceDetail.class.getName();
	private View backButton;
	private TextView titleView;
	private View addButton;
	private ProgressBar loadingBar;

	private View errorView;
	BrowserView browserView = null;
	/**
	 * Raw stack of PageEntry; the top is the page currently shown.
	 */
	private Stack pageStack = new Stack();
	
	/**
	 * The pageId argument is not used; pushed pages always get type 0 and are loaded right away.
	 */
	final void pushPage(int pageId, String title, String url) {
		PageEntry entry = new PageEntry(this, title, url, 0);
		pageStack.push(entry);
		refreshPage();
	}
	
	public static void start(Activity act, Bundle bundle) {
    	Intent intent = new Intent(act, WeiboResourceDetail.class);
        intent.putExtras(bundle);
        MainActivity.startChild(act, WeiboResourceDetail.class, intent);
	}

	/**
	 * Type 1 shows an add button that pushes the add list; any other type hides it.
	 */
	private void applyTitleBar(PageEntry entry){
		switch(entry.pageType){
		case 1:
			addButton.setBackgroundResource(R.drawable.bt_title_add_selector);
			addButton.setVisibility(View.VISIBLE);
			addButton.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					openAddList();
				}});
			break;
		default:
			addButton.setVisibility(View.GONE);
		}
	}
	
	// 获取页面基本参数（包含url），放入页面栈
	private void loadIntent(Intent intent){
		if(intent != null){
			Bundle bundle = intent.getExtras();
			if(bundle != null){
				String title = bundle.getString("titleToLoad");
				String url = bundle.getString("urlToLoad");
				int pageId = bundle.getInt("theSpecialPageToCustom", 0);
				if(url != null){
					PageEntry entry = new PageEntry(this, title, url, pageId);
					pageStack.push(entry);
				}

				LogUtil.log(logTag, "urlToLoad = " + url);
			}
		}
	}
	
	final void showErrorView(){
		LogUtil.log(logTag, "showErrorView");
		browserView.webView.setVisibility(View.GONE);
		errorView.setVisibility(View.VISIBLE);
		
		Button refreshBtn = (Button) errorView.findViewById(R.id.browser_error_refresh_btn);
		refreshBtn.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// Retries whichever page is on top of the stack.
				PageEntry entry = (PageEntry)pageStack.peek();
				browserView.loadUrl(entry.url, true);
			}});
	}
	
	final void showWebView(){
		LogUtil.log(logTag, "showWebView");
		errorView.setVisibility(View.GONE);
		browserView.webView.setVisibility(View.VISIBLE);
	}
	
	private void initViews(){
		backButton = this.findViewById(R.id.titlebar_back);
		backButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				goBack();
			}});
		titleView = (TextView)findViewById(R.id.titlebar_title);
		addButton = findViewById(R.id.titlebar_add);
		loadingBar = (ProgressBar) this.findViewById(R.id.titlebar_refreshing);
		
		errorView = findViewById(R.id.browser_web_errorView);
		
		browserView = new BrowserView(this, R.id.webview);
		browserView.setErrorCallback(new BrowserView.ErrorCallback(){

			@Override
			public void onError() {
				showErrorView();
			}});
		browserView.setLoadReporter(new BrowserView.LoadReporter(){

			@Override
			public void onLoadReport(String url) {
			}});
	}
	
	/**
	 * Loads the top entry and sets its title bar; an empty stack leaves the screen as it is.
	 */
	final void refreshPage(){
		if(!pageStack.empty()){
			try{
				PageEntry entry = (PageEntry)pageStack.peek();
				applyTitleBar(entry);
				
				titleView.setText(entry.title);
				browserView.loadUrl(entry.url, true);
			}catch(Exception e){
				LogUtil.log(logTag, "loadUI(), peek error");
			}
		}
	}
	
	final void showRefreshing(){
		addButton.setVisibility(View.INVISIBLE);
		loadingBar.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Restores the add button by re-applying the top entry's title bar.
	 */
	final void hideRefreshing(){
		loadingBar.setVisibility(View.GONE);
		
		try{
			PageEntry entry = (PageEntry)pageStack.peek();
			applyTitleBar(entry);
		}catch(Exception e){
			LogUtil.log(logTag, "onRefreshEnd(), peek error");
		}
	}
	
	/**
	 * Opens the add list inside this activity by pushing it, so back returns to the current page.
	 */
	final void openAddList(){
		String query = "http://m.sjzhushou.com/mblog/add_list.html?";
    	LoginManager lmgr = LoginManager.getInstance();
    	if(lmgr.isLoggedIn()){
    		query += ("userid=" + lmgr.getUserId() + "&");
    	}
		query += ("peer_id=" + PeerManager.getInstance().peerInfo.getPeerId() + "&");
		query += "type=to_follow";
		pushPage(0, "添加", query);
	}
	
	/**
	 * Example: stack [A,B] pops B and reloads A; stack [A] pops A, becomes empty and closes the
	 * activity.
	 */
	public void goBack() {
		if(!pageStack.empty()){
			pageStack.pop();
		}
		
		// 因为pagestack里面加载了当前页面，那么栈里面只要有数据，就说明可以回退，否则为原来加载的第一页，就直接退出
		if(pageStack.empty()){
			LogUtil.log(logTag, "onback() : exit");
			MainActivity.finishChild(this);// 退出当前界面
		}else{
			LogUtil.log(logTag, "onback() : goBack");
			refreshPage();
		}
	}
	
	@Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_weibo_resource_detail);
		loadIntent(getIntent());
        initViews();
    }
	
	// 活动返回弹出按钮
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	boolean handle;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	goBack();
        	handle = true;
        }else{
        	handle = super.onKeyDown(keyCode, event);
        }
        return handle;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only pushes the entry; the onResume that follows a new intent loads it.
        loadIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshPage();
    }
}
