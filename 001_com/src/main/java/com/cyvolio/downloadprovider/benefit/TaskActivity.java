/*
 * Shows a task-list page in a WebView held in a static field and links it to login, payment and
 * download state. Building the screen wires the view to a message callback and a download client,
 * loads the list when the network is up, adds the title-bar buttons and registers a login listener
 * and callback. onDestroy drops pending handler messages and removes those listeners. On each
 * resume the handler is registered with DownloadService, and the page is reloaded or told through
 * JavaScript to refresh, depending on the login and payment flags. Without a running service the
 * screen closes.
 */
package com.cyvolio.downloadprovider.benefit;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.util.DebugLog;
import com.cyvolio.downloadprovider.util.JsCallbackHelper;
import com.cyvolio.downloadprovider.util.NetworkUtil;
import com.cyvolio.downloadprovider.util.ScreenUtil;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.commonview.TitleBar;
import com.cyvolio.downloadprovider.commonview.XLToast;
import com.cyvolio.downloadprovider.commonview.dialog.XLAlarmDialog;
import com.cyvolio.downloadprovider.frame.helper.PageStateHelper;
import com.cyvolio.downloadprovider.frame.user.UserManager;
import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.member.payment.external.PayUtil;
import com.cyvolio.downloadprovider.model.ReportInfo;
import com.cyvolio.downloadprovider.model.protocol.report.StatReporter;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.service.TaskInfo;
import com.cyvolio.downloadprovider.task.ThunderTask;
import com.cyvolio.downloadprovider.url.DownData;
import com.cyvolio.downloadprovider.web.core.ThunderWebView;
import com.cyvolio.downloadprovider.web.core.ThunderWebViewCallback;
import com.cyvolio.downloadprovider.web.core.WebController;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskActivity extends ThunderTask {
	
	final String mTag = getClass().getSimpleName();
	
	WebController mWebClientHelper;
	boolean mLoginStateChanged;
	
	public final static String USER_CENTER_INDEX_URL = "file:///android_asset/user_center/index_v2.html";
    public final static String USER_CENTER_BACK_URL = "file:///android_asset/user_center/back.html";
    public final static String HELP_INFORM_URL = "file:///android_asset/user_center/help_inform.html";
    private final static String TASK_LIST_URL = "http://m.portal.example/v2/store/task_list.html";
    public final static String HELP_URL = "file:///android_asset/user_center/help.html";
    public final static String TIP_FAIL_URL = "file:///android_asset/user_center/tip_fail.html";
	
	TitleBar mTitleBar = null;
	/**
	 * Static, so it is shared by all instances and keeps pointing at the view last set by
	 * initWebView.
	 */
	static ThunderWebView sWebView;
    private PageStateHelper mLoadingHelper;
	
	private final JsCallbackHelper.MessageCallback mDownloadListener = new TaskMessageCallback(this);
    private final JsCallbackHelper.SafeHandler mDownloadHandler = new JsCallbackHelper.SafeHandler(mDownloadListener);
	private final LoginManager.LoginListener mLoginListener = new TaskLoginListener(this);
    private final LoginManager.LoginCallback mLoginCallback = new TaskLoginCallback(this);
    private static XLAlarmDialog sAlarmDialog = null;
    
    @Override
    public void onBackPressed() {
        // Resets the web controller before passing the press on.
        mWebClientHelper.reset();
        super.onBackPressed();
    }
    
    final void goGame(TaskInfo task)
    {
    	// Only tasks whose URL UserManager accepts as a game URL go to the page, and null is
    	// ignored; task id 42 gives javascript:window.onCurrentSument.goGame('1','42').
    	if(task != null && UserManager.getInstance().isGameUrl(task.mUrl)){
    		final int taskId = task.mTaskId;
            StringBuffer sb = new StringBuffer();
            sb.append(String.format("javascript:window.onCurrentSument.goGame('1','%s')", taskId));
            sWebView.loadUrl(sb.toString());

            /**
             * 上报数据
             */
            StatReporter.reportOverallDownload("nx_task");
        }
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DebugLog.debug("shoulei_g", getClass() + "onCreate---" + ScreenUtil.getScreenInfo() + "---" + Thread.currentThread().getId());
		initViews();
	}
	
	/*
	 * 用户登录后调用callback回JS
	 */
	final void loginWithCallback(String s) {
		// Expects JSON such as {"callback":"fn"}; null or empty input is ignored, and a parse
		// error or missing key throws JSONException, which is printed and ends the call without a
		// login.
		if(s!=null&&!s.equals("")){
			JSONObject jos;
			try {
				jos = new JSONObject(s);
				String str = jos.getString("callback");
				final String callback = str;
				LoginManager.getInstance().login(TaskActivity.this, new TaskLoginResultCallback(this,callback),15);	
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Packs the current user's id, jump key, session id, nick name and user name into JSON and
	 * wraps it as one argument: callback cb gives javascript:cb('{...}'). A null value becomes the
	 * text null.
	 */
	static String buildUserInfoJs(String callback) {
        StringBuffer sb = new StringBuffer();
        final long userid = LoginManager.getInstance().getUserId();
        final String jumpKey = LoginManager.getInstance().getJumpKey();
        final String sessionId = LoginManager.getInstance().getSessionId();
        final String nickName = LoginManager.getInstance().getNickName();
        final String userName = LoginManager.getInstance().getUserName();
        JSONObject info = new JSONObject();
        try {
            info.put("userid", String.valueOf(userid));
            info.put("jumpkey", String.valueOf(jumpKey));
            info.put("sessionid", String.valueOf(sessionId));
            info.put("nickname", String.valueOf(nickName));
            info.put("username", String.valueOf(userName));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sb.append("javascript:").append(callback + "('");
        // Backslashes are escaped before single quotes, so the backslashes added for quotes are
        // not doubled; a nickname O'Neil ends up as O\'Neil inside the single-quoted JS string.
        sb.append(info.toString().replace("\\", "\\\\").replace("'", "\\'"));
        sb.append("')");
        return sb.toString();
    }
	
	@Override
	public void onResume() {
        super.onResume();
        mWebClientHelper.reset();
        mLoadingHelper.resume();
        // Without a DownloadService instance the activity finishes instead of refreshing.
        if (DownloadService.getInstance() != null) {
	        	try {
	                DownloadService.getInstance().registerHandler(mDownloadHandler);
	                DebugLog.debug(mTag, "isLogStateChange :" + mLoginStateChanged);
	                // After a login change, a page already on the task list is refreshed through
	                // JavaScript, and any other page is replaced by the list.
	                if (mLoginStateChanged) {
	                	
	                	String str = sWebView.getCurrentUrl();
	                	if(str.equals(TASK_LIST_URL)){
	                		callOnSument();
	                	}
	                	else
	                	{
	                		sWebView.loadUrl(TASK_LIST_URL);
	                	}
	                	
	                } else {
	                	//如果onresume时候支付成功
	                	if(PayUtil.sPaySucceeded){
	                		// A completed payment gets the same refresh as a login change, and the
	                		// static flag is cleared so it is handled once.
	                		callOnSument();
	                		PayUtil.sPaySucceeded = false;
	                	}
	                	else
	                		sWebView.loadUrl("javascript:onSument()");
	                }
	                // Cleared after each resume, so one login change triggers the list refresh at
	                // most once.
	                mLoginStateChanged = false;
	            } catch (Exception e) {
	                e.printStackTrace();
	            }
        	} else {
                finish();
            }
    }
	
	private void initViews() {
		// Order matters: initWebView sets the sWebView that loadTaskList uses, and initTitleBar
		// creates the mLoadingHelper that onResume and onPause need.
		setContentView(R.layout.activity_task);
		mWebClientHelper = new WebController(this);
		initWebView();
		loadTaskList();
		initTitleBar();
		registerLoginListeners();
	}
	
	/*
	 * 调用JS的onCurrentSument.B方法
	 */
    private void callOnSument() {
        sWebView.loadUrl("javascript:window.onCurrentSument.B()");
    }
	
	private void registerLoginListeners() {
        LoginManager.getInstance().addLoginListener(mLoginListener);
        LoginManager.getInstance().addLoginCallback(mLoginCallback);
    }
	
	private void initWebView() {
		
        ((ImageView) findViewById(R.id.titlebar_left)).setVisibility(View.GONE);
		sWebView = (ThunderWebView) findViewById(R.id.user_center_webview);
		sWebView.setJsCallbackMessageListener(mDownloadListener);
        sWebView.setThunderWebViewClient(new TaskWebClient());
        sWebView.setIsReportPage(true);
	}
	
	private void initTitleBar() {
		mTitleBar = new TitleBar(this);
        mTitleBar.titleText.setText(BrothersApplication.sInstance.getString(R.string.task));
        mTitleBar.backButton.setVisibility(View.VISIBLE);
        mTitleBar.backButton.setOnClickListener(new TaskTitleBarBackClickListener(this));
        initLoadingButton();
	}
	
	private void initLoadingButton() {
		mTitleBar.refreshButton.setVisibility(View.VISIBLE);
        mTitleBar.refreshButton.setOnClickListener(new TaskTitleBarReloadClickListener(this));
        mLoadingHelper = new PageStateHelper(mTitleBar.refreshButton);
	}
	
	final void closeActivity() 
    {
		finish();
    }
	
	/**
     * 加载任务列表
     */
	private void loadTaskList() {
		if (NetworkUtil.isNetworkAvailable(TaskActivity.this)) {
			sWebView.loadUrl(TASK_LIST_URL);
		}else{
			XLToast.show(TaskActivity.this, XLToast.XLToastType.XLTOAST_TYPE_ALARM, "网络连接有问题，请检查网络");
		}
		// The loading state is shown even when no request was sent because the network is down.
		sWebView.showLoading();
	}
	
	@Override
	public void onDestroy() {
		DebugLog.info(mTag, "onDestroyView");
        // Pending messages with these codes are removed before the listeners go, so none of them
        // is handled after destruction.
        mDownloadHandler.removeMessages(TaskMessageCallback.MSG_LOGIN);
        mDownloadHandler.removeMessages(TaskMessageCallback.MSG_USER_INFO);
        mDownloadHandler.removeMessages(TaskMessageCallback.MSG_CLOSE);
        mDownloadHandler.removeMessages(1061);
        
        mDownloadHandler.removeMessages(1062);
        mDownloadHandler.removeMessages(1063);
        LoginManager.getInstance().removeLoginListener(mLoginListener);
        LoginManager.getInstance().removeLoginCallback(mLoginCallback);
        super.onDestroy();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		mLoadingHelper.pause();
	}
	
	 /*
	 * WebViewCallback的实现类，处理下载任务的创建
	 */
	class TaskWebClient extends ThunderWebViewCallback {

        public TaskWebClient() {
        }

        public void createTask(DownData downData, Handler taskCreateCallback,
                ReportInfo reportInfo, boolean replace) {
            TaskActivity.this.createTask(downData, taskCreateCallback, reportInfo, replace);
        }
        
        @Override
        public void onDownloadTask(DownData downData, boolean openBackStage) {
            // Each download the page starts becomes a task with no creation callback and replace
            // false; the report carries the page's refUrl and reportFrom.
            createTask(downData, null, new ReportInfo(37, downData.refUrl, downData.reportFrom), false);
        }
        
        
    }
}
