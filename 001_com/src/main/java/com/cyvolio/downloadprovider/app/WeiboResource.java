/*
 * Shows a feed of followed posts in a web view, with a header for login state and two counters
 * (followed and liked), and opens list and detail pages in WeiboResourceDetail. onCreate runs
 * initViews, which wires the views, loads the feed and requests the counts, and then registers
 * login listeners that onDestroy removes again. reload starts a chain: showLoading, then
 * loadFollowList builds the feed URL, then scheduleAutoRefresh posts autoRefreshTask, which
 * re-posts itself every autoRefreshInterval. Each tick re-requests the counts and reloads after
 * repeated ticks on the error page. The flags loadingNow, showingError and shownNewCount are
 * shared by the loading, error and new-post notice code, so changing one path affects the others.
 */
package com.cyvolio.downloadprovider.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.login.LoginStatus;
import com.cyvolio.downloadprovider.device.PeerManager;
import com.cyvolio.downloadprovider.model.protocol.ProtocolClient;
import com.cyvolio.downloadprovider.model.protocol.report.OpenWithReporter;
import com.cyvolio.downloadprovider.util.AvatarLoader;
import com.cyvolio.downloadprovider.util.LogUtil;

public class WeiboResource extends BaseActivity implements View.OnClickListener {
	/**
	 * Log tag for every LogUtil call in this activity.
	 */
	static final String logTag = WeiboResource.class.getSimpleName();
	
	/**
	 * Static, so the values outlive any one activity instance; updateCounts treats a negative
	 * value in either field as unknown and asks the server instead of displaying it.
	 */
	public static long followedCount;
	public static long likeCount;
	
	private Rect browserFrame;
	private View backButton;
	private View addButton;
	private View refreshButton;
	private ProgressBar titlebarRefreshing;
	
	private ViewGroup topLayout;
	ImageView loginButton;
	
	TextView usernameView;
	ProgressBar loginProgress;
	
	FollowStatsHolder followedStats;
	FollowStatsHolder likeStats;
	
	BrowserView browserView = null;
	TextView notifyBar;
	private View errorView;
	
	/**
	 * Sent as the last_id query parameter by loadFollowList.
	 */
	int lastId = 0;

	UserInfoListener userInfoListener;
	LogoutListener logoutListener;
	LoginStateListener loginStateListener;
	LoginErrorListener loginErrorListener;
	/**
	 * Each callback is built with this activity, so it can call back into it when a protocol
	 * response arrives.
	 */
	ExitCallback exitCallback = new ExitCallback(this);
	FollowCallback followCallback = new FollowCallback(this);
	
	private String headPicPath;// 头像路径

	/**
	 * Per-user avatar cache: refreshLoginState clears it when the logged-in user id changes and
	 * fills it once per user.
	 */
	private AvatarCache cachedAvatar = new AvatarCache();

    /**
     * Preference file named after the class, so the visited flag survives restarts and is read
     * only through isVisited and markVisited.
     */
    private static final String prefName = WeiboResource.class.getSimpleName();
    /**
     * Returns false until markVisited has been called once, which is what limits the follow tip to
     * a single showing.
     */
    public boolean isVisited(){
        SharedPreferences prefs = getSharedPreferences(prefName, Context.MODE_PRIVATE);
        return prefs.getBoolean("isVisited", false);
    }

    public void markVisited(){
        SharedPreferences prefs = getSharedPreferences(prefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("isVisited", true);
        // commit writes synchronously, so the flag is already stored when showFollowTips goes on
        // to show the tip; the boolean result is not checked.
        editor.commit();
    }
    
    private void exitToMain(){
    	MainActivity.finishChild(this);
    }
    
    /**
     * Delay in milliseconds between autoRefreshTask runs, used by scheduleAutoRefresh.
     */
    int autoRefreshInterval = 5 * 1000;// 5s
    
    /**
     * Highest new-post count shown since the last showLoading, which resets it to 0, so a later
     * notice is shown only if its number is larger.
     */
    private int shownNewCount = 0;//暂时使用这个为了保证最后显示的一定是一份数字比上一份大的通知
    		
    /**
     * Hides the notice bar; posted 3 s after each shown count and cancelled by showLoading, so the
     * loading text is not hidden early.
     */
    private Runnable hideNotifyTask = new Runnable(){
		@Override
		public void run() {
			notifyBar.setVisibility(View.GONE);
		}
	};
    /**
     * Shows the new-post notice only once the views exist, no load is running and the count beats
     * the last one shown. Example: with shownNewCount 3, a count of 3 is dropped, while 5 is shown
     * and stored as 5.
     */
    private void showNewWeiboCount(int newCount){
    	if(notifyBar == null){
    		LogUtil.log(logTag, "exit showNewWeiboCount, not init");
    		return;
    	}
    	
    	if(loadingNow){
    		LogUtil.log(logTag, "exit showNewWeiboCount, loading");
    		return;
    	}
    	if(newCount <= shownNewCount){
    		LogUtil.log(logTag, "exit showNewWeiboCount, no more");
    		return;
    	}
    	
    	LogUtil.log(logTag, "old count = " + shownNewCount + ", new count = " + newCount);
    	shownNewCount = newCount;
    	
    	notifyBar.setText(newCount + "条新微博,点击刷新");
    	// Removing the pending hide first restarts the 3 s timer, so a newer count stays up for
    	// its full time.
    	notifyBar.removeCallbacks(hideNotifyTask);
    	notifyBar.postDelayed(hideNotifyTask, 3000);
    	
    	// Tapping the notice runs reload, whose showLoading resets shownNewCount to 0.
    	notifyBar.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				reload();
			}});
    	notifyBar.setVisibility(View.VISIBLE);
    }
	
	/**
	 * Only which == 0 starts a detail page; any other value does nothing.
	 */
	final void openDetail(int which, String title, String url){
		switch(which){
		case 0:
			Bundle bundle = new Bundle();
			bundle.putString("titleToLoad", title);
			bundle.putString("urlToLoad", url);
			WeiboResourceDetail.start(this, bundle);
			break;
		}
	}
	
	/**
	 * Moves the popup under the anchor with their right edges aligned, using coordinates relative
	 * to the main_content frame. Example: frame (0,50,480,800) and anchor (400,60,460,100) give
	 * relative (400,10,460,50), so topMargin 50 and rightMargin 480-460=20. The popup's layout
	 * params must be RelativeLayout.LayoutParams or the cast throws.
	 */
	private void positionPopup(View anchor, View popup){
		Rect frame = getBrowserFrame();
		
		Rect rContent = new Rect();
		anchor.getGlobalVisibleRect(rContent);
		rContent.set(rContent.left - frame.left, rContent.top - frame.top,
		        rContent.right - frame.left, rContent.bottom - frame.top);
		
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) popup.getLayoutParams();
		
		lp.topMargin = rContent.bottom;
		lp.rightMargin = frame.right - rContent.right;
		
		LogUtil.log(logTag, "(" + lp.leftMargin + "," + lp.topMargin + ");"
				+ "width:" + lp.width + ";" + "height:" + lp.height);
		popup.setLayoutParams(lp);
		popup.requestLayout();
		
		popup.setVisibility(View.VISIBLE);
	}
    
	private boolean isZeroPair(int a, int b){
		return a == 0 && b == 0;
	}
    
    /**
     * Shows the follow tip once per install: the visited flag is set before the tip appears, the
     * tip hides itself after 5 s, and tapping it opens the add list.
     */
    final void showFollowTips(){
    	if(!isVisited()){
    		markVisited();
    		
    		final View tips = findViewById(R.id.tips_follow);
    		positionPopup(addButton, tips);
    		tips.setVisibility(View.VISIBLE);
    		tips.postDelayed(new Runnable(){

				@Override
				public void run() {
					tips.setVisibility(View.GONE);
				}}, 5 * 1000);
    		tips.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					openAddList();
				}});
    	}
    }
	
	private void initViews(){
		backButton = findViewById(R.id.titlebar_back);
		addButton = findViewById(R.id.titlebar_add);
		refreshButton = findViewById(R.id.titlebar_refresh);
		backButton.setOnClickListener(this);
		addButton.setOnClickListener(this);
		// Posted instead of run at once, so the title bar has been laid out when positionPopup
		// reads on-screen rectangles; the tip appears only when both counts are zero.
		addButton.post(new Runnable(){

			@Override
			public void run() {
				if(isZeroPair((int) followedCount, (int) likeCount)){
				    showFollowTips();
				}}});
		
		refreshButton.setOnClickListener(this);
		titlebarRefreshing = (ProgressBar) this.findViewById(R.id.titlebar_refreshing);
		
		topLayout = (ViewGroup) findViewById(R.id.main_page_top_layout);
		loginButton = (ImageView) this.findViewById(R.id.main_page_top_login_btn);
		usernameView = (TextView) this.findViewById(R.id.main_page_login_username);
		loginProgress = (ProgressBar) this.findViewById(R.id.main_page_top_login_progressBar);

		topLayout.setOnClickListener(this);
		// Returning false leaves the touch unconsumed, so the click listener set just above still
		// fires.
		topLayout.setOnTouchListener(new View.OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}});
		
		View viewFollowed = this.findViewById(R.id.followed);
		viewFollowed.setOnClickListener(this);
		followedStats = new FollowStatsHolder(this, viewFollowed);
		followedStats.countView.setText("0");
		followedStats.labelView.setText("已关注");
		
		View viewLike = this.findViewById(R.id.like);
		viewLike.setOnClickListener(this);
		likeStats = new FollowStatsHolder(this, viewLike);
		likeStats.countView.setText("0");
		likeStats.labelView.setText("喜爱资源");
		
		errorView = findViewById(R.id.browser_web_errorView);
		
		// Web-load errors from the browser view switch the screen to the error page through
		// showErrorView.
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
		
		// Must be assigned before reload, because showLoading and scheduleAutoRefresh both
		// dereference notifyBar.
		notifyBar = (TextView)this.findViewById(R.id.notifybar);
		
		// The first reload also starts the auto-refresh chain.
		reload();
		requestStats();
	}
	
	/**
	 * Read by autoRefreshTask to count error ticks and by showLoading to keep the notice bar
	 * hidden over the error page.
	 */
	private boolean showingError = false; 
	/**
	 * Hides the web view and the user info panel; the retry button reloads the feed, which also
	 * restarts the auto-refresh chain.
	 */
	final void showErrorView(){
		LogUtil.log(logTag, "showErrorView");
		showingError = true;
		browserView.webView.setVisibility(View.GONE);
		this.findViewById(R.id.userinfo).setVisibility(View.GONE);
		errorView.setVisibility(View.VISIBLE);
		
		Button refreshBtn = (Button) findViewById(R.id.browser_error_refresh_btn);
		refreshBtn.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				reload();
			}});
	}
	
	final void showWebView(){
		LogUtil.log(logTag, "showWebView");
		showingError = false;
		errorView.setVisibility(View.GONE);
		findViewById(R.id.userinfo).setVisibility(View.VISIBLE);
		browserView.webView.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Builds the feed URL, adding userid only when logged in. Example: logged out with peer id P
	 * and lastId 0 gives "...index.html?peer_id=P&type=follow_wb&last_id=0&refresh=1".
	 */
	private void loadFollowList(){
		String query = "http://m.sjzhushou.com/mblog/index.html?";
		LoginManager lmgr = LoginManager.getInstance();
		if(lmgr.isLoggedIn()){
			query += ("userid=" + lmgr.getUserId() + "&");
		}
		String peerId = PeerManager.getInstance().peerInfo.getPeerId();
		query += ("peer_id=" + peerId + "&");
		query += ("type=follow_wb&last_id=" + lastId + "&refresh=1");
		browserView.loadUrl(query, false);
	}
	
	/**
	 * Asks for both counts, passing a null user id when logged out; the result arrives in
	 * followCallback.
	 */
	final void requestStats(){
		LoginManager lmgr = LoginManager.getInstance();
		if(lmgr.isLoggedIn()){
			long userId = lmgr.getUserId();
			ProtocolClient.getInstance().queryFollowCounts(String.valueOf(userId), followCallback, null);
		}else{
			ProtocolClient.getInstance().queryFollowCounts(null, followCallback, null);
		}
	}
	
	/**
	 * Self-rescheduling tick: it counts consecutive runs spent on the error page and resets the
	 * count whenever the page is healthy.
	 */
	Runnable autoRefreshTask = new Runnable(){
		// 连续处于错误页面的次数
		private int errorHit = 0;

		@Override
		public void run() {
			if(showingError){
				errorHit++;
				LogUtil.log(logTag, "autoRefreshTask, errorHit = " + errorHit);
			}else{
				errorHit = 0;
			}
			
			// With the 5 s interval, 5 error ticks means about 25 s on the error page before an
			// automatic reload, after which the count starts again.
			if(errorHit >= 5){
				reload();
				errorHit = 0;
			}
			
			requestStats();
			scheduleAutoRefresh();
		}
	};
	
	/**
	 * Removing before posting keeps at most one pending tick, so calls from both reload and the
	 * task itself never stack parallel chains; notifyBar serves only as the handler.
	 */
	private void scheduleAutoRefresh(){
		this.notifyBar.removeCallbacks(autoRefreshTask);
		this.notifyBar.postDelayed(autoRefreshTask, autoRefreshInterval);
	}
	
	/**
	 * Computed on the first call and cached, so later layout changes to main_content are not
	 * reflected in popup positions.
	 */
	private Rect getBrowserFrame() {
		if (browserFrame == null) {
			browserFrame = new Rect();
			View content = this.findViewById(R.id.main_content);
			content.getGlobalVisibleRect(browserFrame);
			LogUtil.log(logTag, "browserFrame(" + browserFrame.left + "," + browserFrame.top + ","
			        + browserFrame.right + "," + browserFrame.bottom + ")");
		}

		return browserFrame;
	}

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The layout must be set before initViews, since every findViewById there depends on it.
        setContentView(R.layout.activity_weibo_resource);
        initViews();
        // Runs after initViews because the login-error callback calls refreshLoginState, which
        // uses the header views.
        registerListeners();
    }
    
    private void registerListeners() {
    	loginStateListener = new LoginStateListener(this);
    	userInfoListener = new UserInfoListener(this);
    	loginErrorListener = new LoginErrorListener(this);
    	logoutListener = new LogoutListener(this);
    	LoginManager.getInstance().addLoginStateListener(loginStateListener);
    	LoginManager.getInstance().addUserInfoListener(userInfoListener);
    	// The error and logout listeners are both registered as login-state listeners; onDestroy
    	// removes the same four objects.
    	LoginManager.getInstance().addLoginStateListener(loginErrorListener);
    	LoginManager.getInstance().addLoginStateListener(logoutListener);// 登出监听
    	
    	LoginStatus.getInstance().setCallback(new LoginStatus.Callback() {
			
			@Override
			public void onError(int errorCode) {
				refreshLoginState();
			}
		});
    }
    
    @Override
    protected void onDestroy() {
        LogUtil.log(logTag, "onDestroy");
    	// Removing the listeners from the LoginManager singleton stops it from calling into this
    	// activity after it is destroyed.
    	LoginManager.getInstance().removeLoginStateListener(loginStateListener);
    	LoginManager.getInstance().removeUserInfoListener(userInfoListener);
    	LoginManager.getInstance().removeLoginStateListener(loginErrorListener);
    	LoginManager.getInstance().removeLoginStateListener(logoutListener);
        
        super.onDestroy();
    }
    
    private boolean loadingNow = false;
    
    /**
     * Order matters: the loading state is set before the URL load starts, and the auto-refresh
     * timer restarts from now.
     */
    final void reload(){
    	showLoading();
    	loadFollowList();
    	scheduleAutoRefresh();
    }
    
    /**
     * Setting loadingNow blocks showNewWeiboCount until hideLoading; shownNewCount is reset so the
     * next positive count shows. The loading text stays hidden while the error page is up.
     */
    final void showLoading(){
    	loadingNow = true;
    	shownNewCount = 0;
    	notifyBar.removeCallbacks(hideNotifyTask);
    	notifyBar.setText("加载中...");
    	if(showingError){
    		notifyBar.setVisibility(View.GONE);
    	}else{
    		notifyBar.setVisibility(View.VISIBLE);
    	}
    	refreshButton.setVisibility(View.INVISIBLE);
    	titlebarRefreshing.setVisibility(View.VISIBLE);
    }
    
    /**
     * Returns the title bar and notice bar to idle; clearing loadingNow lets new-post notices
     * through again.
     */
    final void hideLoading(){
    	loadingNow = false;
    	titlebarRefreshing.setVisibility(View.GONE);
    	notifyBar.setVisibility(View.GONE);
    	refreshButton.setVisibility(View.VISIBLE);
    }
	
	/**
	 * Opens the add list in the detail screen, using the same userid and peer_id pattern as the
	 * feed with type=to_follow.
	 */
	private void openAddList(){
		Bundle bundle = new Bundle();
		bundle.putString("titleToLoad", "添加");
		String query = "http://m.sjzhushou.com/mblog/add_list.html?";
    	LoginManager lmgr = LoginManager.getInstance();
    	if(lmgr.isLoggedIn()){
    		query += ("userid=" + lmgr.getUserId() + "&");
    	}
		query += ("peer_id=" + PeerManager.getInstance().peerInfo.getPeerId() + "&");
		query += "type=to_follow";
		bundle.putString("urlToLoad", query);
		WeiboResourceDetail.start(this, bundle);
    }
    
    /**
     * theSpecialPageToCustom 1 becomes the page type in WeiboResourceDetail, where type 1 shows
     * its add button.
     */
    private void openFollowedList(){
    	Bundle bundle = new Bundle();
		bundle.putString("titleToLoad", "已关注");
		String query = "http://m.sjzhushou.com/mblog/bloger_list.html?";
    	LoginManager lmgr = LoginManager.getInstance();
    	if(lmgr.isLoggedIn()){
    		query += ("userid=" + lmgr.getUserId() + "&");
    	}
		query += ("peer_id=" + PeerManager.getInstance().peerInfo.getPeerId() + "&");
		query += "type=my_follow";
		bundle.putString("urlToLoad", query);
		bundle.putInt("theSpecialPageToCustom", 1);
		WeiboResourceDetail.start(this, bundle);
    }
    
    /**
     * Opens liked resources, always from last_id 0.
     */
    private void openLikedResources(){
    	Bundle bundle = new Bundle();
		bundle.putString("titleToLoad", "喜爱资源");
		String query = "http://m.sjzhushou.com/mblog/love_blog.html?";
    	LoginManager lmgr = LoginManager.getInstance();
    	if(lmgr.isLoggedIn()){
    		query += ("userid=" + lmgr.getUserId() + "&");
    	}
		query += ("peer_id=" + PeerManager.getInstance().peerInfo.getPeerId() + "&");
		query += "type=love_resource&last_id=0&refresh=1";
		bundle.putString("urlToLoad", query);
		WeiboResourceDetail.start(this, bundle);
    }
    
    /**
     * When hosted in a parent activity group, the slide transition is applied on the parent;
     * otherwise on this activity.
     */
    private void playSlideTransition(){
    	BaseActivityGroup parent = getParentGroup();
    	LogUtil.log(logTag, "overridePendingTransition: parent " + parent);
    	if(null != parent){
	    	parent.overridePendingTransition(R.anim.translate_between_interface_right_in, 
	    			R.anim.translate_between_interface_left_out);
    	}else{
	    	overridePendingTransition(R.anim.translate_between_interface_right_in, 
	    			R.anim.translate_between_interface_left_out);
    	}
    }
    
    

	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.titlebar_back:
			exitToMain();
			break;
		case R.id.titlebar_refresh:
			reload();
			new OpenWithReporter().reportRefreshClick();
			break;
		case R.id.titlebar_add:
			openAddList();
			new OpenWithReporter().reportAddClick();
			break;
		// Logged in: opens the user center with the cached avatar path, which is null when no
		// avatar loaded. Logged out: starts login.
		case R.id.main_page_top_layout:
	        if (LoginManager.getInstance().isLoggedIn()) {
	            //用户已经登录直接跳转到用户信息界面
	            Intent intent = new Intent(this, com.cyvolio.downloadprovider.member.login.ui.UserCenterNewActivity.class);
	            intent.putExtra("headpicpath", headPicPath);//传递头像路径
	            startActivity(intent);
	            
	            playSlideTransition();
	        } else {
	        	LoginManager.getInstance().startLogin(WeiboResource.this, null);
	        }
			break;
		case R.id.like:
			openLikedResources();
			break;
		case R.id.followed:
			openFollowedList();
			new OpenWithReporter().reportFollowedClick();
			break;
		}
	}
	
	// 活动返回弹出按钮
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Back leaves through exitToMain and consumes the key; other keys go to the default
    	// handling.
    	boolean handled;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	exitToMain();
        	handled = true;
        }else{
        	handled = super.onKeyDown(keyCode, event);
        }
        return handled;
        
    }
    
    /**
     * Runs on every return to this screen, so login or count changes made elsewhere show up.
     */
    @Override
    public void onResume() {
        super.onResume();
        
        refreshLoginState();
        updateCounts();
    }
    
    /**
     * Example: followedCount -1 with likeCount 4 shows nothing new and requests both counts from
     * the server.
     */
    final void updateCounts(){
    	if(followedCount >= 0 && likeCount >= 0){
    		followedStats.countView.setText(String.valueOf(followedCount));
    		likeStats.countView.setText(String.valueOf(likeCount));
    	}else{
    		requestStats();// 要求服务器更新关注资源和喜爱资源的数量
    	}
    }
    
    /**
     * Renders three header states: logging in shows progress, logged in shows avatar and name, and
     * logged out shows a login or login-failure label.
     */
    final void refreshLoginState(){
        if (LoginManager.getInstance().isLoggingIn()) {
            usernameView.setText(R.string.logining);
            int pixel = LogUtil.dipToPx(this, 6);  // 6dp转换成相应的像素值
            usernameView.setPadding(pixel, usernameView.getPaddingTop(), usernameView.getPaddingRight(), usernameView.getPaddingBottom());
            loginProgress.setVisibility(View.VISIBLE);
            loginButton.setVisibility(View.GONE);
        } else {
		    if (LoginManager.getInstance().isLoggedIn()) {// 判断当前是否为登录状态
				String headPicUrl = LoginManager.getInstance().getHeadPicUrl();
				long userId = LoginManager.getInstance().getUserId();
				// A different user id clears the cache, so the next block loads that user's
				// avatar.
				if(userId != cachedAvatar.userId){
					cachedAvatar.userId = userId;
					cachedAvatar.drawable = null;
					cachedAvatar.loaded = false;
				}
				
				// Loads at most once per user; an IllegalArgumentException leaves loaded false so
				// the next call retries, and headPicPath is set only on success.
				if (!cachedAvatar.loaded && headPicUrl != null) {// 当前头像没有缓存
					try {
						Drawable d = AvatarLoader.loadDrawable(this, headPicUrl);
						cachedAvatar.drawable = d;
						cachedAvatar.loaded = true;
						headPicPath = headPicUrl;
					} catch (IllegalArgumentException e) {
						cachedAvatar.loaded = false;
					}
				}

		        // Without an avatar the default image is shown and headPicPath is cleared, so the
		        // user center receives null.
		        if (cachedAvatar.drawable != null) {
                    loginButton.setBackgroundDrawable(cachedAvatar.drawable);
		        } else {
                    loginButton.setBackgroundResource(R.drawable.default_avator);
                    headPicPath = null;
		        }
		        usernameView.setText(LoginManager.getInstance().getUserName());
		        int pixel = LogUtil.dipToPx(this, 6);  // 6dp转换成相应的像素值
		        usernameView.setPadding(pixel, usernameView.getPaddingTop(), usernameView.getPaddingRight(), usernameView.getPaddingBottom());
		    } else {
                // The loginFailed flag picks between the plain login label and the failure label.
                if (!LoginStatus.getInstance().loginFailed) {
		            usernameView.setText(R.string.login);
                } else {
                    usernameView.setText(R.string.login_failure);
		        }
		        usernameView.setPadding(0, usernameView.getPaddingTop(), usernameView.getPaddingRight(), usernameView.getPaddingBottom());
                loginButton.setBackgroundResource(R.drawable.weibo_login_selector);
		    }
            // Both non-logging-in branches end here, undoing the progress state from the first
            // branch.
            loginButton.setVisibility(View.VISIBLE);
            loginProgress.setVisibility(View.GONE);
		}
    }
    
}
