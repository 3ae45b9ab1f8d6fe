/*
 * Hosts a three-tab page backed by a promotion WebView. onCreate builds the views, loads any URL
 * passed in the intent, then selects the benefit tab, which loads the activity list only if
 * nothing was loaded yet. On resume a login listener is registered and a delayed message is posted
 * through a handler that routes to the JS callback. notifyLoginCallback and notifyLogout push
 * login state into the page as JavaScript calls. Back presses unwind the WebView before the
 * activity closes.
 */
package com.cyvolio.downloadprovider.benefit;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.util.JsCallbackHelper;
import com.cyvolio.downloadprovider.app.ui.ScrollLayout;
import com.cyvolio.downloadprovider.commonview.TitleBar;
import com.cyvolio.downloadprovider.commonview.XLToast;
import com.cyvolio.downloadprovider.frame.helper.PageStateHelper;
import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.model.protocol.report.StatReporter;
import com.cyvolio.downloadprovider.task.ThunderTask;
import com.cyvolio.downloadprovider.web.core.ThunderWebView;
import com.cyvolio.downloadprovider.web.core.ThunderWebViewCallback;

public class BenefitCenterActivity extends ThunderTask {
	
	public static final int TAB_BENEFIT = 0;
	public static final int TAB_RECOMMEND_APP = 1;
	public static final int TAB_RECOMMEND_GAME = 2;
	
	/**
	 * A message code, not a delay: the message it tags is posted 300 ms after onResume.
	 */
	private final static int MSG_DELAYED_LOAD = 5000;
	
	//url
	private static final String GAMES_URL = "http://m.portal.example/v2/promo/games.html";
	public static final String ACTIVITY_LIST_URL = "http://m.portal.example/v2/channel/activity_list.html";
		
	ScrollLayout mScrollLayout = null;
	TitleBar mTitleBar = null;
	
	private ThunderWebView mPromotionWebView = null;
	
	/**
	 * Starts at -1, which matches no tab, so the first selectTab(TAB_BENEFIT) is not skipped as a
	 * repeat.
	 */
	private int mCurrentTab = -1;
	ThunderWebView mCurrentWebView = null;
	
	private TextView mBenefitTab = null;
	private TextView mRecommendAppTab = null;
	private TextView mRecommendGameTab = null;
	
	/**
	 * Set once a URL has gone into the promotion view, from the intent or the tab, so the list
	 * page is not loaded over it.
	 */
	private boolean mPromotionLoaded = false;
	private boolean mBenefitLoaded = false;
	private boolean mRecommendLoaded = false;
	
	/**
	 * Set on the first onResume and not cleared in this class, so only that resume posts the
	 * delayed message.
	 */
	private boolean mLoginRefreshPending = false;

	private PageStateHelper mLoadingHelper;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initContent();
		// Runs before selectTab, so an intent URL sets mPromotionLoaded and the default list page
		// does not replace it.
		loadIntentUrl();
		selectTab(TAB_BENEFIT);
	}

	private void initContent() {
		initViews();
	}

	private void initViews() {
		setContentView(R.layout.benefit_center_layout);
		initTitleBar();
		mScrollLayout = (ScrollLayout)findViewById(R.id.benefit_center_idx_srcol_ly);
		mScrollLayout.setOnScrollPageChangeListener(new BenefitScrollListener(this));
		mPromotionWebView = (ThunderWebView)findViewById(R.id.benefit_promotion_browser_webview);
		mPromotionWebView.setJsCallbackMessageListener(mJsCallbackListener);
		mPromotionWebView.setThunderWebViewClient(mWebViewClient);
		mBenefitTab = (TextView)findViewById(R.id.benefit_center_tab_benefit);
		mBenefitTab.setOnClickListener(new BenefitTabClickListener(this));
		mRecommendAppTab = (TextView)findViewById(R.id.benefit_center_tab_recommand_app);
		mRecommendAppTab.setOnClickListener(new AppTabClickListener(this));
		mRecommendGameTab = (TextView)findViewById(R.id.benefit_center_tab_recommand_game);
		mRecommendGameTab.setOnClickListener(new GameTabClickListener(this));
		
	}

	private void initTitleBar() {
		mTitleBar = new TitleBar(this);
		mTitleBar.titleText.setText(R.string.wonderful_activity);
		mTitleBar.backButton.setOnClickListener(new TitleBarBackClickListener(this));
		initTitleBarActions();
	}

	@Override
	public void onBackPressed() {
		handleBack();
	}
	
	/*
	 * 处理页面返回事件
	 */
	private void handleBack() {
		// Only the promotion view is unwound. A shown custom view is hidden first, otherwise one
		// history step is taken; each press does at most one of these, and finish runs only when
		// neither applies.
		if (mCurrentWebView == mPromotionWebView) {
			if (mCurrentWebView.isCustomViewShowing()) {
				mCurrentWebView.hideCustomView();
				return;
			} else if (mCurrentWebView.canGoBack()) {
				mCurrentWebView.goBack();
				return;
			}
		} 
		
		finish();
	}

	/*
	 * 切换用户选择的标签
	 */
	public void selectTab(int selection) {
		// Selecting the current tab again does nothing. Only TAB_BENEFIT switches the web view and
		// sends a click report; other values just record the tab.
		if (mCurrentTab != selection) {
			mCurrentTab = selection;
			if (mCurrentTab == TAB_BENEFIT) {
				highlightBenefitTab();
				mCurrentWebView = mPromotionWebView;
				if (!mPromotionLoaded) {
					// Gives ACTIVITY_LIST_URL?isOpenPromotionList=1.
					loadUrl(ACTIVITY_LIST_URL + "?isOpenPromotionList=1", mCurrentWebView);
					mPromotionLoaded = true;
				}
				
			}
			String reportKey = null;
			if (mCurrentTab == TAB_BENEFIT) {
				reportKey = "active_online";
			}
			if (reportKey != null) {
				StatReporter.reportClick(1017, reportKey, null);
			}
		}
	}

	/**
	 * The selected tab is drawn at 16sp and the other two at 14sp; the three highlight methods
	 * differ only in which tab gets 16sp.
	 */
	private void highlightBenefitTab() {
		mBenefitTab.setSelected(true);
		mBenefitTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		mRecommendAppTab.setSelected(false);
		mRecommendAppTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		mRecommendGameTab.setSelected(false);
		mRecommendGameTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
	}
	
	private void highlightAppTab() {
		mRecommendAppTab.setSelected(true);
		mRecommendAppTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		mBenefitTab.setSelected(false);
		mBenefitTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);	
		mRecommendGameTab.setSelected(false);
		mRecommendGameTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
	}
	
	private void highlightGameTab() {
		mRecommendGameTab.setSelected(true);
		mRecommendGameTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		mBenefitTab.setSelected(false);
		mBenefitTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);	
		mRecommendAppTab.setSelected(false);
		mRecommendAppTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
	}

	/*
	 * 通知ActivityCenter用户已经登录
	 */
	void notifyLoginCallback(long userid) {
		// For example, userid 123 gives javascript:loginCallBack('{"userId":"123"}'), with the id
		// quoted as a string inside JSON that is passed as one single-quoted JS argument.
		mPromotionWebView.loadUrl(String.format("javascript:loginCallBack('{\"userId\":" + "\"%s\"}')", String.valueOf(userid)));
	}
	
	/*
	 * 通知ActivityCenter用户已经登出
	 */
	final void notifyLogout() {
		mPromotionWebView.loadUrl("javascript:logOutCallBack()");
	}

	/*
	 * 监听登录回调
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// The listener is added on every resume and removed only in onDestroy.
		LoginManager.getInstance().addLoginListener(mLoginListener);
		// mLoadingHelper exists only after initTitleBarActions, which onCreate reaches through
		// initViews.
		mLoadingHelper.resume();
		if (!mLoginRefreshPending) {
			Message msg = mHandler.obtainMessage();
			msg.what = MSG_DELAYED_LOAD;
			mHandler.sendMessageDelayed(msg, 300);
			mLoginRefreshPending = true;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		mLoadingHelper.pause();
	}
	
	/*
	 * 加载intent传入的url
	 */
	private void loadIntentUrl() {
		String url = getIntent().getStringExtra("url");
		if (!TextUtils.isEmpty(url)) {   
			loadUrl(url, mPromotionWebView);
			mPromotionLoaded = true;
		}
	}

	/*
	 * 加载webview
	 */
	private void loadUrl(String url, ThunderWebView webWiew) {
		// A null view is skipped without notice; an empty or null URL shows an alarm toast instead
		// of loading.
		if (webWiew!=null) {
			if (!TextUtils.isEmpty(url)) {
				webWiew.loadUrl(url);
			}else {
				XLToast.show(this, XLToast.XLToastType.XLTOAST_TYPE_ALARM, "链接地址不能为空");
			}
		}
	}

	private void initTitleBarActions() {
		mTitleBar.refreshButton.setOnClickListener(new TitleBarActionClickListener(this));
		mLoadingHelper = new PageStateHelper(mTitleBar.refreshButton); 
	}
	
	@Override
	protected void onDestroy() {
		LoginManager.getInstance().removeLoginListener(mLoginListener);
		if (mPromotionWebView !=null) {
			mPromotionWebView.destroy();
		}
		if (mCurrentWebView !=null) {
			mCurrentWebView.destroy();
		}
		super.onDestroy();
	}

	/**
	 * Must stay declared before mHandler, whose initializer reads this field. Field initializers
	 * run in order, so moving it below would give the handler null.
	 */
	private JsCallbackHelper.MessageCallback mJsCallbackListener = new BenefitMessageCallback(this);

	//handler
	private JsCallbackHelper.SafeHandler mHandler = new JsCallbackHelper.SafeHandler(mJsCallbackListener);

	//加载登录回调
	private LoginManager.LoginListener mLoginListener = new BenefitLoginListener(this);

	//WebView回调
	private ThunderWebViewCallback mWebViewClient = new BenefitWebViewCallback(this);
	
}
