/*
 * Runs an in-app browser with a home grid of saved sites: it finds downloadable resources in the
 * pages it opens and hands download links to the download service. onCreate builds the views, then
 * fills the grid. The grid list comes from the local site table, or from a remote site list merged
 * with that table, and is swapped in on the main thread before message 0 refreshes the adapter.
 * Opening a page goes through loadUrl, which queues an HTTP status check and loads the WebView.
 * When the page finishes, a resource scan runs whose results reach mUrlHandler and fill
 * mDownLoadList and the count badge. Which of the grid, the WebView or the error panel is showing
 * is read back from view visibility, so checkBottomStatus must run after each setCurShowView to
 * keep the buttons in step. Link clicks, WebView downloads, the page script bridge and external
 * intents all end in createTask.
 */
package com.cyvolio.downloadprovider.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.browser.Mark;
import com.cyvolio.downloadprovider.model.OnlyWifiNetDownloadController;
import com.cyvolio.downloadprovider.model.SiteNavigation;
import com.cyvolio.downloadprovider.provider.SettingPropertyTable;
import com.cyvolio.downloadprovider.provider.statistics.SiteSuggestion;
import com.cyvolio.downloadprovider.report.ReportProtocol;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.service.TaskInfo;
import com.cyvolio.downloadprovider.url.DownData;
import com.cyvolio.downloadprovider.url.URLFactory;
import com.cyvolio.downloadprovider.url.UrlUtil;
import com.cyvolio.downloadprovider.util.Constant;
import com.cyvolio.downloadprovider.util.Util;
import com.cyvolio.downloadprovider.util.XMLLoader;
import com.cyvolio.downloadprovider.xml.MainFrameXmlParserController;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class BtBrowserActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Request code for AddressInputActivity; onActivityResult only acts on a result that carries
	 * this code and RESULT_OK.
	 */
	private static final int REQUEST_SEARCH = 12;
	/**
	 * Posted by onEditGridOk; mViewHandler answers it by running UpdateDataBase, which rewrites
	 * the site table in the grid's current order.
	 */
	public final static int ACTION_UPDATE_DATABASE = 1240;
	/**
	 * The bottom buttons post these what-codes to mViewHandler instead of acting directly, so each
	 * navigation step runs after the current click event has finished.
	 */
	private final static int DO_GO_HOMEPAGE = 1234;
	private final static int DO_GO_BACK = 1235;
	private final static int DO_GO_NEXT = 1236;
	private final static int DO_GO_NAVIGATE = 1237;
	private final static int DO_GO_ADD_MARK =1238;
	private final static int DO_GO_REFRESH = 1239;
	/**
	 * These values are never stored: getCurShowView works them out from the visibility of the grid
	 * layout and the WebView, and setCurShowView turns one back into visibilities.
	 */
	private static final int SHOW_GRIDVIEW = 0;
	private static final int SHOW_WEBVIEW = 1;
	private static final int SHOW_ERRORLAYOUT = 2;
	/**
	 * The same value means different things to the two handlers: on mHandler it reports a download
	 * task created by the service, on mViewHandler it reports a new bookmark that needs a grid
	 * reload.
	 */
	public static final int DO_ADD_MARK = 100;
	public static final int DO_ADD_HISTORY =101;
	public static final int DO_ADD_MARK_EXIXT= 102;
	public static final int DO_ADD_MARK_POP= 103;
	public static final int DO_DELETE_SITE= 1005;
	/**
	 * Posted from InitSiteIcon's background thread so that the adapter refresh happens on the main
	 * thread.
	 */
	public static final int DO_INVALIDATE_ADAPTER= 1006;
	/**
	 * Posted by onPageFinished; the handler starts a CheckUrlThread on the URL the WebView holds
	 * at that moment.
	 */
	public static final int DO_CHECK_RESOURSE_URL = 1008;
	/**
	 * Posted by loadUrl and by shouldOverrideUrlLoading with the URL in obj; it starts a CheckURL
	 * status probe.
	 */
	public static final int DO_CHECK_URL = 1009;
	/**
	 * Sent by CheckURL when the probe returns -1 or 404; obj holds the probed URL.
	 */
	public static final int DO_CHECK_URL_ERROR = 1010;
	/**
	 * arg1 is an index into mDownLoadList whose entry gets its mark flag set.
	 */
	public static final int DO_CHECK_RESOURSE = 1011;	

	private static final String TAG = "BtBrowserActivity";
	/**
	 * Set to each URL that starts loading in onPageStarted; it is public and static, so it stays
	 * readable outside this instance.
	 */
	public static String sCurrentSnifferUrl="";
	/**
	 * True while mWebView is a child of mWholeLayout. It starts true because the inflated layout
	 * already contains the WebView, and setCurShowView uses it so the view is never added twice or
	 * removed twice.
	 */
	private boolean mIsAddWebView = true;
	/**
	 * True from a grid long-press until exchange runs; while it is set, getView hides every cell
	 * whose mShowFlagList entry is false.
	 */
	private boolean mIsDraged = false;
	private FrameLayout mWholeLayout;
	private BtDragGrid mNavigateGrid;
	private NavigateGridAdapter mGridAdapter;
	private ImageView mLoadCancelBtn;
	private WebView mWebView;
	private MyWebViewClient mWebViewClient;
	private RelativeLayout mGridEditLayout;
	private Button mGridEditOkBtn;
	private RelativeLayout mGridLayout;
	private LinearLayout mErrorLayout;
	private Button mErrorRefreshBtn;
	private MyWebChromeClient mWebChromeClient;
	private Mark mMark;
	private SiteSuggestion mSiteSuggestion;
	/**
	 * The grid's data. It is replaced as a whole from several sources, and mShowFlagList runs
	 * parallel to it by position, so every place that replaces the list rebuilds the flags with
	 * one true per site.
	 */
	private List<SiteNavigation> mSiteNavigationList = new ArrayList<SiteNavigation>();
	private ArrayList<Boolean> mShowFlagList = new ArrayList<Boolean>();
	
	// 底部按钮
	private LinearLayout mBottomLayout;
	private Button mBottomAddBtn;
	private Button mBottomGoBtn;
	private Button mBottomBackBtn;
	private Button mBottomNavigateBtn;
	private Button mBottomHomeBtn;
	private Button mBottomRefreshBtn;
	
	//title栏目按钮

	private Button mSnifferTipsBtn;
	private Button mSnifferTipsNum;
	private ImageView mSearchBtn;

	private EditText mSearchText;
	private ProgressBar mProgressBar;
	
	/**
	 * The last URL asked for. Refresh, the error panel's retry button and the Go button on the
	 * grid all reuse it.
	 */
	private String mCurrentUrl ="";
	/**
	 * Resources found on the current page; mUrlHandler replaces it and the badge shows its size.
	 */
	private ArrayList<DownData> mDownLoadList = new ArrayList<DownData>();

	/**
	 * Only its width and height are used, as the target size for every grid icon; onDestroy
	 * recycles it.
	 */
	private Bitmap mGridItemDefaultIcon;
	/**
	 * Id returned by URLFactory.decode for the scan in progress; -1 means none has been started,
	 * and any other value is passed to cancelNativeGetUrl before a new scan or when leaving the
	 * page.
	 */
	private int mCurrentActionId = -1;
	
	/**
	 * Set when a page is opened from the grid or from search while the WebView is hidden.
	 * onPageStarted and onPageFinished then clear the WebView history, so Back falls through to
	 * the grid instead of older pages. onPageFinished resets it.
	 */
	private boolean mIsNavigateToWeb = false;
	/**
	 * Static, so it outlives this activity. Once one remote load succeeds, later instances in the
	 * same process skip the remote fetch.
	 */
	private static boolean sNeedGetWebSiteNavigation = true ;
	/**
	 * Gets at most one entry, the first URL that finished or failed after the last grid tap. While
	 * it is empty, Back goes straight to the grid instead of using WebView history.
	 */
	private ArrayList<String> mCurUrlList = new ArrayList<String>();
	/**
	 * An external download link that arrived before the service was bound; onServiceReady creates
	 * the task and clears this.
	 */
	private String mIsExternalNoServiceUrl = null;
	
	/**
	 * Deletes a finished file and its .td and .td.cfg companions from the service's download
	 * folder, adding a slash only when the path lacks one. Example: path "/sdcard/dl" and name
	 * "a.apk" give "/sdcard/dl/a.apk", "/sdcard/dl/a.apk.td" and "/sdcard/dl/a.apk.td.cfg". With
	 * no path or name it does nothing.
	 */
	private void deleteFiles(String fileName){
		String path = mService.getDownloadPath();

		if(path == null || fileName == null){
			return;
		}
		String completedFilePath;
		String tdFilePath;
		String cfgFilePath;
		
		if (path.endsWith("/")) {
			completedFilePath = path.concat(fileName);
			tdFilePath = completedFilePath.concat(".td");
			cfgFilePath = completedFilePath.concat(".td.cfg");
		}else  {
			completedFilePath = path.concat("/"+fileName);
			tdFilePath = completedFilePath.concat(".td");
			cfgFilePath = completedFilePath.concat(".td.cfg");
		}
		Util.deleteFile(completedFilePath);
		Util.deleteFile(tdFilePath);
		Util.deleteFile(cfgFilePath);
	}
	
	/**
	 * Opens the browser with no extras; getExternalUrl then finds nothing to load and the grid
	 * shows.
	 */
	public static void startBrowser(Activity context) {
		Intent intent = new Intent(context, BtBrowserActivity.class);
		context.startActivity(intent);
	}

	/**
	 * The URL goes under the "url" extra, which the second branch of getExternalUrl reads.
	 */
	public static void startBrowserWithUrl(Activity context, String url) {
		Intent intent = new Intent(context, BtBrowserActivity.class);
		Bundle b = new Bundle();
		b.putString("url", url);
		intent.putExtras(b);
		context.startActivity(intent);
	}

	/**
	 * Order matters. mMark and the default icon must exist before initUI, because the adapter's
	 * getView uses both. getExternalUrl runs last because loadUrl needs the views.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mMark = new Mark(this , mViewHandler);
		mSiteSuggestion = SiteSuggestion.getInstance(this);
		// Makes mViewHandler reachable through the application object, so code outside this
		// activity can post grid messages to it.
		getBrothersApplication().setBrowserHandler(mViewHandler);
		mGridItemDefaultIcon =BitmapFactory.decodeResource(this.getResources(), R.drawable.new_thunder);
		initUI();
		initNavigateSite();
		Intent i = getIntent();
		getExternalUrl(i);
	}

	/**
	 * Registers mHandler again as the service listener on each resume. Before the service is
	 * bound, mService is null and onServiceReady does this instead.
	 */
	@Override
	public void onResume(){
		super.onResume();
		if(mService != null){
			mService.setListener(mHandler);
		}
	}

	/**
	 * When an existing instance is reused for a new intent, its URL is handled the same way as at
	 * creation.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		getExternalUrl(intent);
	}
	
	/**
	 * Runs once the service is bound. It takes over the listener and creates any download that
	 * getExternalUrl had to defer.
	 */
	@Override
	protected void onServiceReady(){
		mService.setListener(mHandler);
		if(mIsExternalNoServiceUrl != null){
			createTask(new DownData(Util.parseFileName(mIsExternalNoServiceUrl), mIsExternalNoServiceUrl, 0,0), false);
			mIsExternalNoServiceUrl = null;
		}
	}
	
	private void initUI() {
		setContentView(R.layout.bt_browser_activity);
		mWholeLayout = (FrameLayout) this
				.findViewById(R.id.bt_browser_whole_layout);

		mSnifferTipsBtn = (Button) findViewById(R.id.browser_sniffer_tips);
		mSnifferTipsNum = (Button) findViewById(R.id.browser_sniffer_tips_num);
		mSearchBtn = (ImageView) findViewById(R.id.browser_search_button);
		mProgressBar = (ProgressBar) findViewById(R.id.browser_load_progress_horizontal);
		mSearchText = (EditText) findViewById(R.id.browser_search_text);
		mLoadCancelBtn = (ImageView) findViewById(R.id.browser_load_cancel_btn);
		
		// The address bar is only a button: no cursor and no keyboard, and a tap on it opens
		// AddressInputActivity through goSearch(0).
		mSearchText.setCursorVisible(false);
		mSearchText.setInputType(InputType.TYPE_NULL); 	
		mErrorLayout = (LinearLayout) findViewById(R.id.browser_error_layout);
		mErrorRefreshBtn = (Button) findViewById(R.id.browser_error_refresh_btn);
		// 底部button部分
		mBottomLayout = (LinearLayout) findViewById(R.id.browser_bottomlayout);
		mBottomHomeBtn = (Button) findViewById(R.id.browser_home_btn);
		mBottomBackBtn = (Button) findViewById(R.id.browser_back_btn);
		mBottomGoBtn = (Button) findViewById(R.id.browser_go_btn);
		mBottomNavigateBtn = (Button) findViewById(R.id.browser_navigate_btn);
		mBottomAddBtn = (Button) findViewById(R.id.browser_add_btn);
		mBottomRefreshBtn = (Button) findViewById(R.id.browser_refresh_btn);
		mGridEditLayout =(RelativeLayout)findViewById(R.id.browser_edit_grid_ok_layout); 
		mGridEditOkBtn = (Button)findViewById(R.id.browser_edit_grid_ok);
		// 左右滑动 grid部分
		mGridLayout = (RelativeLayout) findViewById(R.id.browser_grid_layout);
		mNavigateGrid = (BtDragGrid) findViewById(R.id.browser_main_gridView);
		mNavigateGrid.setSelector(new BitmapDrawable());
		mNavigateGrid.setSmoothScrollbarEnabled(true);
		mNavigateGrid.setScrollbarFadingEnabled(true);
		mNavigateGrid.setFastScrollEnabled(true);
		mGridAdapter = new NavigateGridAdapter();
		mNavigateGrid.setAdapter(mGridAdapter);

		// A long-press enters edit mode. It shows the OK bar, hides the bottom bar, sets every
		// site's is_show flag so delete icons appear, and hides the pressed cell while it is
		// dragged. exchange later restores the cell.
		mNavigateGrid.setOnGridItemLongClickListener(new BtDragGrid.OnGridItemLongClickListener() {
			@Override
			public void onGrdiItemLongClick(int position) {
				mGridEditLayout.setVisibility(View.VISIBLE);
				mBottomLayout.setVisibility(View.INVISIBLE);
				for(int i = 0 ; i < mSiteNavigationList.size() ; i ++){
					mSiteNavigationList.get(i).setIs_show(true);
				}
				mIsDraged = true;
				mShowFlagList.set(position, false);
				mGridAdapter.notifyDataSetChanged();
			}
		});

		mSnifferTipsBtn.setOnClickListener(this);
		mSnifferTipsNum.setOnClickListener(this);
		mSearchText.setOnClickListener(this);
		mLoadCancelBtn.setOnClickListener(this);
		
		// Reacts on ACTION_DOWN and consumes every touch event, so search opens on press and the
		// icon never sees a click. It passes type 1, where the address bar passes 0.
		mSearchBtn.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_DOWN){
					goSearch(1);
				}
				return true;
			}
		});
		mErrorRefreshBtn.setOnClickListener(this);
		mBottomHomeBtn.setOnClickListener(this);
		mBottomBackBtn.setOnClickListener(this);
		mBottomGoBtn.setOnClickListener(this);
		mBottomNavigateBtn.setOnClickListener(this);
		mBottomAddBtn.setOnClickListener(this);
		mBottomRefreshBtn.setOnClickListener(this);
		mGridEditOkBtn.setOnClickListener(this);
		
		initWebView();
		
		// Starting on the grid also detaches the WebView, because mIsAddWebView starts true.
		setCurShowView(SHOW_GRIDVIEW);
		checkBottomStatus();
	}

	private void initWebView(){
		mWebView = (WebView) findViewById(R.id.browser_main_webView);
		mWebView.setVisibility(View.INVISIBLE);
		mWebChromeClient = new MyWebChromeClient();
		mWebViewClient = new MyWebViewClient();
		mWebView.setWebChromeClient(mWebChromeClient);
		mWebView.setWebViewClient(mWebViewClient);
		// Registered only on API 17 and up, where only methods marked @JavascriptInterface are
		// reachable from page scripts.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			mWebView.addJavascriptInterface(new JsController(),JsController.NameSpace);
		}

		WebSettings ws = mWebView.getSettings();
		ws.setJavaScriptEnabled(true);
		ws.setSupportZoom(true);
		ws.setBuiltInZoomControls(true);
		ws.setPluginState(WebSettings.PluginState.ON);
		ws.setPluginsEnabled(true);
		ws.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		ws.setUseWideViewPort(true);
		ws.setLoadWithOverviewMode(true);
		// Network images stay blocked while a page loads. MyWebChromeClient unblocks them at 100%
		// progress, and shouldOverrideUrlLoading blocks them again for each new link.
		ws.setBlockNetworkImage(true);
		
		// Any response the WebView hands to its download listener becomes a download task, named
		// from the URL, with isRealName false.
		mWebView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
					long contentLength) {
				createTask(new DownData(Util.parseFileName(url), url, 0,0), false);
			}
		});
		
		// Gives the WebView focus on each touch and returns false, so the WebView still handles
		// the touch itself.
		mWebView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				mWebView.requestFocus();
				return false;
			}
		});
	}
	
	/**
	 * Setting type "4" is set to 1 by InitSiteIcon once icons have been written. A nonzero value
	 * therefore starts mThread to show the local table at once, while the remote fetch, if still
	 * needed, may later replace the list with its merged result.
	 */
	private void initNavigateSite() {
		int flag = SettingPropertyTable.getValueByType(this.getContentResolver(), "4");
		if (sNeedGetWebSiteNavigation){
			MainFrameXmlParserController mfc = new MainFrameXmlParserController();
			String url = "http://m.nav.example/lx_android/site_navigation.cxml" ;
			mfc.loadTabsInfo(url, 3, new XMLLoader.OnLoadXMLCompletedListener() {
				@Override
				public void onLoadXMLCompleted(Object obj, int what, String otherMsg) {
					List<SiteNavigation> tempList = (ArrayList<SiteNavigation>) obj;
					if (tempList != null){
						sNeedGetWebSiteNavigation = false;
						// The merge, including icon creation and database writes, runs in the
						// loader callback before the list swap is posted to the main thread.
						final List<SiteNavigation> sites = compareSite(mSiteSuggestion.getAllSite(), tempList);
						runOnUiThread(new Runnable() {
							public void run() {
								mSiteNavigationList = sites;
								mShowFlagList.clear();
								for(int i = 0 ; i < mSiteNavigationList.size() ; i++){
									mShowFlagList.add(true);
								}
								Message msg = mViewHandler.obtainMessage(0);
								msg.sendToTarget();
							}
						});
					}
				}
			});
		}
		// mThread is a single Thread object and may be started only once; this is the only place
		// that starts it.
		if (flag != 0) {
			mThread.start();
		}
	}
	
	/**
	 * Takes a URL from ACTION_VIEW data or, failing that, from the "url" extra. Null or empty
	 * shows a toast, and CRLF pairs are removed. Video, APK and MP3 links become downloads at
	 * once, or wait in mIsExternalNoServiceUrl while the service is unbound; any other link opens
	 * in the browser.
	 */
	private void getExternalUrl(Intent i){
		if (i != null && i.getAction() != null
				&& i.getAction().equals(Intent.ACTION_VIEW)) {
			String url = i.getDataString();
			if (url == null)
				Util.showToast(this, "链接地址为空",Toast.LENGTH_SHORT);
			else if (url.equals(""))
				Util.showToast(this, "链接地址为空",Toast.LENGTH_SHORT);
			else {
				url = url.replace("\r\n", "");
				if (UrlUtil.isVideoUrl(url) || UrlUtil.isApkUrl(url)|| UrlUtil.isMp3Url(url))
					if (mService != null) {
						createTask(new DownData(Util.parseFileName(url), url, 0,0), false);
					} else {
						mIsExternalNoServiceUrl = url;
					}
				else
					loadUrl(url);
			}
		} else if (i != null) {
			Bundle b = i.getExtras();
			if (b != null) {

				String url = b.getString("url");
				if (url == null)
					Util.showToast(this, "链接地址为空",Toast.LENGTH_SHORT);
				else if (url.equals(""))
					Util.showToast(this, "链接地址为空",Toast.LENGTH_SHORT);
				else {
					url = url.replace("\r\n", "");
					if (UrlUtil.isVideoUrl(url) || UrlUtil.isApkUrl(url)|| UrlUtil.isMp3Url(url))
						if (mService != null) {
							createTask(new DownData(Util.parseFileName(url), url, 0,0), false);
						} else {
							mIsExternalNoServiceUrl = url;
						}
					else
						loadUrl(url);
				}
			}
		}
	}
	
	/**
	 * Back, Go, Add and Refresh only post a what-code to mViewHandler. The message is obtained for
	 * every click but sent only in those cases.
	 */
	public void onClick(View v) {
		Message msg = mViewHandler.obtainMessage();
		switch (v.getId()) {
		case R.id.browser_search_text:
			goSearch(0);
			break;
		case R.id.browser_sniffer_tips:
			openResourseList();
			break;
		case R.id.browser_sniffer_tips_num:
			openResourseList();
			break;
		case R.id.browser_load_cancel_btn :
			cancelLoad();
			break;
		case R.id.browser_error_refresh_btn:
			loadUrl(mCurrentUrl);
			break;
		case R.id.browser_home_btn:
			finishActivity();
			break;
		case R.id.browser_back_btn:
			msg.what = DO_GO_BACK;
			msg.sendToTarget();
			break;
		case R.id.browser_go_btn:
			msg.what = DO_GO_NEXT;
			msg.sendToTarget();
			break;
		case R.id.browser_navigate_btn:
			// Returns to the grid and clears the WebView history, but leaves the page loaded, so
			// Go can show it again through DO_GO_NEXT.
			if(getCurShowView() != SHOW_GRIDVIEW){
				mWebView.clearHistory();
				setCurShowView(SHOW_GRIDVIEW);
				checkBottomStatus();
				mGridLayout.invalidate();
			}
			break;
		case R.id.browser_add_btn:
			msg.what = DO_GO_ADD_MARK ;
			msg.sendToTarget();
			break;
		case R.id.browser_refresh_btn:
			msg.what = DO_GO_REFRESH;
			msg.sendToTarget();
			break;
		case R.id.browser_edit_grid_ok:
			onEditGridOk();
			break;
		default:
			break;
		}

	}
	
	/**
	 * Clears queued messages whose handlers would touch the destroyed WebView or adapter. mThread
	 * is interrupted only while it is still running.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mWebView.clearView();
		mWebView.clearHistory();
		mWebView.clearCache(false);
		mWebView.destroy();		
		if(mThread != null && mThread.isAlive() && !mThread.isInterrupted()){
			mThread.interrupt();
			mThread = null ;
		}
		if(mGridItemDefaultIcon != null){
			mGridItemDefaultIcon.recycle();
			mGridItemDefaultIcon = null;
		}
		
		mViewHandler.removeMessages(DO_INVALIDATE_ADAPTER);
		mViewHandler.removeMessages(DO_CHECK_URL);
		mViewHandler.removeMessages(DO_CHECK_URL_ERROR);
		mViewHandler.removeMessages(DO_CHECK_RESOURSE_URL);
	}

	/**
	 * When another app opened this screen with ACTION_VIEW, leaving asks for confirmation and then
	 * ends the whole application; otherwise only this activity finishes.
	 */
	private void finishActivity() {
		Intent i = getIntent();
		if (i != null && i.getAction() != null
				&& i.getAction().equals(Intent.ACTION_VIEW)) {
			showExitDialog();
		}else {
			this.finish();
		}
	}


	private void showExitDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage("确定退出吗?");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				BtBrowserActivity.this.finish();
				BtBrowserActivity.this.getBrothersApplication().killSelf();
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
	
	private void cancelLoad(){
		if(getCurShowView() == SHOW_WEBVIEW){
		    mWebView.stopLoading();
	    }
	}
	
	/**
	 * The current URL is passed to prefill the input only while a page with a non-empty URL is
	 * showing; otherwise null is passed.
	 */
	private void goSearch(int Type) {
		if(getCurShowView() == SHOW_WEBVIEW && mWebView.getUrl() !=null && !mWebView.getUrl().equals("")){
			AddressInputActivity.startAddressInputActivity(this, Type, mWebView.getUrl(),REQUEST_SEARCH);
		}else{
			AddressInputActivity.startAddressInputActivity(this, Type, null,REQUEST_SEARCH);
		}
	}
	
	/**
	 * Edit mode is left first. On the WebView or the error panel, an empty mCurUrlList means no
	 * page has finished yet, so the scan is cancelled and the grid shows; otherwise the WebView
	 * goes back a page, or drops to the grid when it has no history. From the grid, finishActivity
	 * runs.
	 */
	public void onBackPressed() {
		
		if(mGridEditLayout.getVisibility() == View.VISIBLE ){
			onEditGridOk();
		}else if(getCurShowView() == SHOW_WEBVIEW){
			mSnifferTipsNum.setVisibility(View.INVISIBLE);
			mProgressBar.setVisibility(View.GONE);
			if(mCurUrlList.size() == 0){
				setCurShowView(SHOW_GRIDVIEW);
				if(mCurrentActionId != -1){
					mService.cancelNativeGetUrl(mCurrentActionId);
				}
				checkBottomStatus();
			}else{
				if (mWebView.canGoBack()) {
					mWebView.goBack();
				}else {
					setCurShowView(SHOW_GRIDVIEW);
					mProgressBar.setVisibility(View.GONE);
					mLoadCancelBtn.setVisibility(View.GONE);
					if(mCurrentActionId != -1){
						mService.cancelNativeGetUrl(mCurrentActionId);
					}
					checkBottomStatus();
				}
			}
		}else if( getCurShowView() == SHOW_GRIDVIEW){
			finishActivity();
		}else if(getCurShowView() == SHOW_ERRORLAYOUT){
			mSnifferTipsNum.setVisibility(View.INVISIBLE);
			mProgressBar.setVisibility(View.GONE);
			if(mCurUrlList.size() == 0){
				setCurShowView(SHOW_GRIDVIEW);
				if(mCurrentActionId != -1){
					mService.cancelNativeGetUrl(mCurrentActionId);
				}
				checkBottomStatus();
			}else{
				if (mWebView.canGoBack()) {
					mWebView.goBack();
					// Going back from the error panel also brings the WebView back into view,
					// because the page it returns to may load.
					setCurShowView(SHOW_WEBVIEW);
				}else {
					setCurShowView(SHOW_GRIDVIEW);
					mProgressBar.setVisibility(View.GONE);
					mLoadCancelBtn.setVisibility(View.GONE);
					if(mCurrentActionId != -1){
						mService.cancelNativeGetUrl(mCurrentActionId);
					}
					checkBottomStatus();
				}
			}
		}
		else{
			super.onBackPressed();
		}
	}
	
	/**
	 * Sets button states and the title bar from the view that getCurShowView reports. Call it
	 * after any view switch or any change to mDownLoadList.
	 */
	private void  checkBottomStatus(){
		switch(getCurShowView()){
		case SHOW_GRIDVIEW:
			mBottomBackBtn.setEnabled(false);
			mBottomAddBtn.setEnabled(false);
			mBottomRefreshBtn.setEnabled(false);
			mSnifferTipsBtn.setEnabled(false);
			mSnifferTipsNum.setVisibility(View.INVISIBLE);
			mSearchText.setText("");
			mLoadCancelBtn.setVisibility(View.GONE);
			// On the grid, Go is enabled only once some URL has been loaded, because DO_GO_NEXT
			// then shows that page again.
			if(mCurrentUrl == null || mCurrentUrl.equals("")){
				mBottomGoBtn.setEnabled(false);
			}else{
				mBottomGoBtn.setEnabled(true);
			}
			mProgressBar.setVisibility(View.GONE);
			mBottomNavigateBtn.setEnabled(false);
			break;
		case SHOW_WEBVIEW:
			mBottomBackBtn.setEnabled(true);
			mBottomAddBtn.setEnabled(true);
			mBottomRefreshBtn.setEnabled(true);
			if(mDownLoadList != null && mDownLoadList.size()>0){
				mSnifferTipsBtn.setEnabled(true);
				mSnifferTipsNum.setVisibility(View.VISIBLE);
			}else{
				mSnifferTipsBtn.setEnabled(false);	
				mSnifferTipsNum.setVisibility(View.INVISIBLE);
			}
			if(mWebView.getTitle()!=null ){
				mSearchText.setText(mWebView.getTitle());
			}
			// A progress value of 100 means the load has finished, so the cancel button and the
			// bar are hidden; any other value shows both.
			if(mProgressBar.getProgress()==100){
				mLoadCancelBtn.setVisibility(View.GONE);
				mProgressBar.setVisibility(View.GONE);
			}else{
				mLoadCancelBtn.setVisibility(View.VISIBLE);
				mProgressBar.setVisibility(View.VISIBLE);
			}
			mBottomNavigateBtn.setEnabled(true);
			if(mWebView.canGoForward()){
				mBottomGoBtn.setEnabled(true);
			}else{
				mBottomGoBtn.setEnabled(false);
			}
			break;
		case SHOW_ERRORLAYOUT:
			mSnifferTipsBtn.setEnabled(false);
			mSnifferTipsNum.setVisibility(View.INVISIBLE);
			mBottomBackBtn.setEnabled(true);
			mBottomAddBtn.setEnabled(true);
			mLoadCancelBtn.setVisibility(View.GONE);
			// Routes the error text through the chrome client so it reaches the address bar by the
			// same rule as page titles.
			mWebChromeClient.onReceivedTitle(mWebView, "找不到网页");
			mProgressBar.setVisibility(View.GONE);
			mBottomNavigateBtn.setEnabled(true);
			break;
		}
	}
	/**
	 * The WebView is detached from mWholeLayout whenever it is not shown and added back when it
	 * is. addView appends it as the last child, and the mIsAddWebView check avoids adding a view
	 * that already has a parent.
	 */
	private void setCurShowView(int showView){
		switch(showView){
		case SHOW_GRIDVIEW:
			mGridLayout.setVisibility(View.VISIBLE);
			mErrorLayout.setVisibility(View.INVISIBLE);
			if(mIsAddWebView){
				mIsAddWebView = false ;
				mWholeLayout.removeView(mWebView);
			}
			mWebView.setVisibility(View.INVISIBLE);
			break;
		case SHOW_WEBVIEW:
			mGridLayout.setVisibility(View.INVISIBLE);
			mErrorLayout.setVisibility(View.INVISIBLE);
			if(!mIsAddWebView){
				mIsAddWebView = true;
				mWholeLayout.addView(mWebView);
			}
			mWebView.setVisibility(View.VISIBLE);
			break;
		case SHOW_ERRORLAYOUT:
			mGridLayout.setVisibility(View.INVISIBLE);
			mErrorLayout.setVisibility(View.VISIBLE);
			if(mIsAddWebView){
				mIsAddWebView = false ;
				mWholeLayout.removeView(mWebView);
			}
			mWebView.setVisibility(View.INVISIBLE);
			break;
		}
	}
	
	/**
	 * Grid visibility wins first, then WebView visibility; anything else counts as the error
	 * panel. Any code that changes these visibilities therefore changes the mode.
	 */
	private int getCurShowView(){
		if(mGridLayout.getVisibility()==View.VISIBLE){
			return SHOW_GRIDVIEW;
		}else if(mWebView.getVisibility()==View.VISIBLE){
			return SHOW_WEBVIEW;
		}else{
			return SHOW_ERRORLAYOUT;
		}
	}
	
	/**
	 * The ACTION_UPDATE_DATABASE message is handled only after this method returns on the main
	 * thread, so UpdateDataBase saves the sites with their is_show flags already cleared.
	 */
	private void onEditGridOk(){
		mGridEditLayout.setVisibility(View.GONE);
		mBottomLayout.setVisibility(View.VISIBLE);
		Message msg = mViewHandler.obtainMessage(ACTION_UPDATE_DATABASE);
		msg.sendToTarget();
		
		int size = mSiteNavigationList.size();
		for(int i = 0 ; i < size ; i++){
			mSiteNavigationList.get(i).setIs_show(false);
		}
		mGridAdapter.notifyDataSetChanged();
	}
	
	private void loadUrl(String url) {
		if(mGridEditLayout.getVisibility() == View.VISIBLE ){
			onEditGridOk();
		}
		if(url != null && !url.equals("")){
			if(!url.startsWith("http")){
				url = "http://" +url;
			}
			if(url.equals("http://m.portal.example/")){
				url+="phone/";
			}else if(url.equals("http://m.joy.cn/")){
				url="http://m.joy.cn/pps/s.py?pg=p&gd=90";
			}else if(url.contains("http://weixin.qq.com/r")||url.equals("http://weixin.qq.com/d")||url.equals("http://weixin.qq.com/cgi-bin/download302?check=false&uin=&stype=&promote=1003799&fr=&url=android16sms")){
				url = "http://dldir1.qq.com/foxmail/weixin42androidd.apk" ;
			}
			mCurrentUrl = url;
			mSnifferTipsNum.setVisibility(View.INVISIBLE);
			mSnifferTipsBtn.setEnabled(false);
			
			Message msg = mViewHandler.obtainMessage();
			msg.what = DO_CHECK_URL ;
			msg.obj = url; 
			msg.sendToTarget();
			
			mWebView.clearView();
			mWebView.loadUrl(url);
		}
		setCurShowView(SHOW_WEBVIEW);
	}
	
	/**
	 * Opens the resource dialog only when at least one resource was found.
	 */
	private void openResourseList() {
		if(mDownLoadList != null && mDownLoadList.size() > 0){
			BtResourceDialogActivity.startResourceDialog(this, mDownLoadList); 
		}
	}

	/**
	 * Called on CheckUrlThread, off the main thread. It cancels the previous scan, then starts
	 * URLFactory.decode, which reports to mUrlHandler, and keeps the returned id for later
	 * cancelling.
	 */
	private void checkUrl(String url){
			if(mCurrentActionId != -1){
				mService.cancelNativeGetUrl(mCurrentActionId);
			}
			if(mService != null && url != null){
				URLFactory urlFactory = new URLFactory();
				mCurrentActionId = urlFactory.decode(mService, url, this , mUrlHandler );
			}
	}
	
	/**
	 * Public entry point for all downloads. isRealName is true only from the script bridge, where
	 * the page supplies the file name.
	 */
	public void createTask(DownData data, boolean isRealName) {
		createLocalTask(data, isRealName);
	}
	
	/**
	 * On Wi-Fi the task is created and its source reported with code 2. Off Wi-Fi, the Wi-Fi-only
	 * setting blocks the download with a toast; otherwise a dialog asks first and repeats the same
	 * two calls on OK.
	 */
	private void createLocalTask(DownData data, boolean isRealName) {
		if( Util.isWifiNet(this) ){
			mService.createDownloadTaskByUrl(data.path, data.name, Constant.cookie,isRealName);
			ReportProtocol.reportDownloadSrc(mService.getPeerId(), getString(R.string.version), getString(R.string.product_id), 2 );
		}else{
			if (OnlyWifiNetDownloadController.getInstance().getNotificationSetting(this)) {
				Util.showToast(this, getString(R.string.no_wifi_stop_download),
						Toast.LENGTH_LONG);
			}else {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage("当前没有WiFi网络,是否仍要下载?");
				builder.setPositiveButton(R.string.ok,new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						mService.createDownloadTaskByUrl(data.path, data.name, Constant.cookie,isRealName);
						ReportProtocol.reportDownloadSrc(mService.getPeerId(), getString(R.string.version), getString(R.string.product_id), 2 );
						dialog.dismiss();
					}
				});
				builder.setNegativeButton(R.string.cancel,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int which) {
								dialog.dismiss();
							}
						});
				builder.create().show();
			}
		}
	}

	
	/**
	 * Listener for service events, registered in onResume and onServiceReady.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case DO_ADD_MARK:
				TaskInfo task = (TaskInfo) msg.obj;
				// The first download shows a dialog instead of the success toast.
				if (!Util.isFirstDownload(BtBrowserActivity.this)) {
					Util.showToast(BtBrowserActivity.this, "任务"+task.mFileName+"添加成功!", Toast.LENGTH_SHORT);
				}else{
					showFirstDownloadDialog();
				}
				break;
			case DO_ADD_MARK_EXIXT:
				// arg1 holds the offline result: 0 is success, 10 is the not-enough-space message,
				// and any other value a general failure.
				int result = Integer.valueOf(msg.arg1);
				if (result == 0) {
					Util.showToast(BtBrowserActivity.this, "创建离线任务成功", Toast.LENGTH_SHORT);
				}else if(result == 10){
					Util.showToast(BtBrowserActivity.this, "创建离线任务失败，离线空间不足", Toast.LENGTH_SHORT);
				}
				else {
					Util.showToast(BtBrowserActivity.this, "创建离线任务失败", Toast.LENGTH_SHORT);
				}
				break;
			case DownloadService.MSG_TASK_CREATE_FAILED: // task creation failed, arg1 carries the error code
				TaskInfo downData = (TaskInfo) msg.obj;
				String note = "";
				int errCode = msg.arg1;
				// Each known error code picks its own message, and code 13 splits on whether the
				// SD card is present. For 102416 the leftover files are deleted and creation is
				// retried with the same URL, name and cookie, and no toast is shown.
				if(errCode == 102409){
					note = "创建任务失败,任务已存在!";
				}else if(errCode == 13){
					if(Util.isSDCardExist()){
						note = "创建任务失败,拒绝访问!";
					}else{
						note = "创建任务失败，SD卡不存在了!";
					}
				}else if(errCode == 3173){
					note = "创建任务失败,磁盘空间不足";
				}else if(errCode == 102439){
					note = "创建任务失败,暂时不支持此类协议下载";
				}else if(errCode == 102416){
					note = "创建任务失败,文件已经存在!";
					deleteFiles(downData.mFileName);
					mService.createDownloadTaskByUrl(downData.mUrl, downData.mFileName, downData.cookie, downData.isFromLX);
				}else {
					note = "创建任务失败,不可用的url!";
				}
				if (errCode != 102416) {
					Util.showToast(BtBrowserActivity.this, note, Toast.LENGTH_SHORT);
				}
				break;
			}
		}
	};
	
	/**
	 * Reads the "URL" extra. An empty result is ignored. The page loads only if it differs from
	 * the WebView's URL or the WebView is hidden, and coming from the grid sets mIsNavigateToWeb
	 * so the history is cleared.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == REQUEST_SEARCH && resultCode == RESULT_OK){
			String url = data.getExtras().getString("URL");
			if(!url.equals("")){
				if(!url.startsWith("http")){
					url = "http://" +url;
				}
				if(!url.equals(mWebView.getUrl()) ||  getCurShowView() != SHOW_WEBVIEW){
					if(getCurShowView() != SHOW_WEBVIEW){
						mIsNavigateToWeb = true;
					}
					loadUrl(url);
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Main-thread dispatcher for grid updates, navigation buttons and the results of the
	 * background checks.
	 */
	private Handler mViewHandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			SiteSuggestion siteSuggestion = SiteSuggestion.getInstance(BtBrowserActivity.this);
			switch(msg.what){
			case 0://网站导航
					// Refreshes the grid with the new list, then starts InitSiteIcon to draw icons
					// for sites that have none.
					if(mGridAdapter != null){
						mGridAdapter.notifyDataSetChanged();
					}
				new InitSiteIcon().execute();
				break;
			case DO_ADD_MARK:
				// Reloads the shown sites from the database and rebuilds one true flag per site,
				// keeping the two lists the same length.
				mSiteNavigationList = siteSuggestion.getAllShowSite();
				mShowFlagList.clear();
				for(int i = 0 ; i < mSiteNavigationList.size() ; i++){
					mShowFlagList.add(true);
				}
				mGridAdapter.notifyDataSetChanged();
				Util.showToast(BtBrowserActivity.this, "添加收藏成功", Toast.LENGTH_LONG);
				break;
			case DO_INVALIDATE_ADAPTER:
				mGridAdapter.notifyDataSetChanged();
				break;
			case DO_CHECK_RESOURSE_URL : 
				// The URL is read here on the main thread; the scan itself runs on a new thread.
				new CheckUrlThread(mWebView.getUrl()).start();
				break;
			case DO_CHECK_URL :
				String url = (String) msg.obj;
				new CheckURL().execute(url);
				break;
			case DO_CHECK_URL_ERROR:
				 String sUrl=(String)msg.obj;
				 // Acts only when the failed URL is still the WebView's current URL, so a late
				 // probe for an earlier page is ignored. It switches to the error panel unless the
				 // grid is showing, and records the URL in mCurUrlList if it is empty.
				 if(sUrl!=null&&!sUrl.equals("")){
					 if(mWebView.getUrl()!=null&&sUrl.equals(mWebView.getUrl())){
						    mWebView.clearView();
						    if(getCurShowView() !=SHOW_GRIDVIEW){
						    	setCurShowView(SHOW_ERRORLAYOUT);
						    }
						    checkBottomStatus();
						    if(mCurUrlList.size() == 0){
							    mCurUrlList.add(sUrl);
							}
					 }
				 }
				break;
			case DO_CHECK_RESOURSE:
				int index = msg.arg1;
				// The bounds check covers a list that was replaced by a shorter one after this
				// message was sent.
				if(index < mDownLoadList.size()){
					mDownLoadList.get(index).mark = true;
				}
				break;
			case DO_GO_BACK : 
				mSnifferTipsNum.setVisibility(View.INVISIBLE);
				mProgressBar.setVisibility(View.GONE);
				// Same back logic as onBackPressed for the WebView and error panel, including a
				// return to the WebView after goBack.
				if(getCurShowView() != SHOW_GRIDVIEW){
					if(mCurUrlList.size() == 0){
						setCurShowView(SHOW_GRIDVIEW);
						if(mCurrentActionId != -1){
							mService.cancelNativeGetUrl(mCurrentActionId);
						}
						checkBottomStatus();
					}else{
					if (mWebView.canGoBack()) {
						mWebView.goBack();
						setCurShowView(SHOW_WEBVIEW);
					} else {
						setCurShowView(SHOW_GRIDVIEW);
						mProgressBar.setVisibility(View.GONE);
						mLoadCancelBtn.setVisibility(View.GONE);
						if(mCurrentActionId != -1){
							mService.cancelNativeGetUrl(mCurrentActionId);
						}
						checkBottomStatus();
					}
				}
				}
				break;
			case DO_GO_NEXT : 
				// From the grid, Go shows the page already loaded in the WebView again without
				// reloading it, or the error panel if its title is the not-found text. Otherwise
				// it steps forward in WebView history.
				if (getCurShowView() == SHOW_GRIDVIEW && mCurrentUrl!= null && !mCurrentUrl.equals("")) {
					mSnifferTipsNum.setVisibility(View.INVISIBLE);
					String inputUrl = mSearchText.getText().toString();
					String title = mWebView.getTitle();
					if (title == null) {
						setCurShowView(SHOW_WEBVIEW);
					} else if (title.equals("找不到网页")) {
						setCurShowView(SHOW_ERRORLAYOUT);
					} else {
						setCurShowView(SHOW_WEBVIEW);
					}
					checkBottomStatus();
				} else if (mWebView.canGoForward()) {
					mWebView.goForward();
					mSnifferTipsNum.setVisibility(View.INVISIBLE);
					setCurShowView(SHOW_WEBVIEW);
				}
				break;
			case DO_GO_ADD_MARK :
				if(getCurShowView() == SHOW_WEBVIEW){
					String curUrl = mWebView.getUrl();
					String title = mWebView.getTitle();
					if(curUrl != null && title != null){
						boolean isMarkExist = false;
						for (SiteNavigation sn : mSiteNavigationList) {
							if(sn.getUrl().equals(curUrl)){
								isMarkExist = true;
								break;
							}
						}
						if(!isMarkExist){
							mMark.createMark(curUrl, title);
						}else{
							Util.showToast(BtBrowserActivity.this, "该收藏已存在", Toast.LENGTH_SHORT);
						}
					}
				}
				break;
			case DO_GO_REFRESH : 
				if(getCurShowView() == SHOW_WEBVIEW){
					mSnifferTipsNum.setVisibility(View.INVISIBLE);
					Util.log("BtBrowserActivity", "mWebView.getUrl()==="+mWebView.getUrl());
					Util.log("BtBrowserActivity", "mCurrentUrl==="+mCurrentUrl);
					if(mWebView.getUrl()!=null){
						if(mWebView.getUrl().equals(mCurrentUrl)){
							mWebView.clearView();
							mWebView.reload();
						}else{
							loadUrl(mCurrentUrl);
						}
					}else{
						loadUrl(mCurrentUrl);
					}
				}else if(getCurShowView() == SHOW_ERRORLAYOUT){
					loadUrl(mCurrentUrl);
				}
				break;
			case ACTION_UPDATE_DATABASE: 
				new UpdateDataBase().execute();
				break;
			}

			super.handleMessage(msg);
		}
	};
	
	/**
	 * Builds remote sites followed by the local entries whose isweb is nonzero. Example: remote
	 * [A, B] and local [A with isweb 0, C with isweb 1] give [A, B, C]. It then clears the table,
	 * draws and saves icons that are missing, inserts every entry and returns the shown sites as
	 * read back from the database.
	 */
	private List<SiteNavigation> compareSite(List<SiteNavigation> currentList, List<SiteNavigation> tempList){
		List<SiteNavigation> endList = new ArrayList<SiteNavigation>();
		List<SiteNavigation> localList = new ArrayList<SiteNavigation>();
		for(int i = 0 , size = currentList.size() ; i < size ; i ++){
			if(currentList.get(i).getIsweb() != 0){
				localList.add(currentList.get(i));
			}
		}
		for(int i = 0 , isize = tempList.size() ; i < isize ; i ++){
			endList.add(tempList.get(i));
		}
		for(int i = 0 ,  isize = localList.size() ; i < isize ; i ++){
			endList.add(localList.get(i));
		}
		SiteSuggestion siteSuggestion = SiteSuggestion.getInstance(BtBrowserActivity.this);
		siteSuggestion.deleteData();
		for(int i = 0 , size = endList.size() ; i < size ; i ++){
			SiteNavigation site = endList.get(i);
			if(site.getIcon() == null){
				Bitmap bitmap = mMark.createMultiLayerBitmap(site.getName(),site.getUrl());				
				site.setIcon(bitmap);
				site.setIconLocalPath(site.saveFile());
			}
			siteSuggestion.insertData(site.toContentValues());
		}
		return siteSuggestion.getAllShowSite();
	}
	
	/**
	 * Reads the shown sites from the database off the main thread, then swaps the list, rebuilds
	 * the flags and posts message 0 on the main thread.
	 */
	Thread mThread = new Thread(){
		public void run(){
			SiteSuggestion siteSuggestion = SiteSuggestion.getInstance(BtBrowserActivity.this);
			final List<SiteNavigation> sites = siteSuggestion.getAllShowSite();
			runOnUiThread(new Runnable() {
				public void run() {
					mSiteNavigationList = sites;
					mShowFlagList.clear();
					for(int i = 0 ; i < mSiteNavigationList.size() ; i++){
						mShowFlagList.add(true);
					}
					Message msg = mViewHandler.obtainMessage(0);
					msg.sendToTarget();
				}
			});
		}
	};
	
	/**
	 * Has one more cell than there are sites: the last cell is the add button, and getItem returns
	 * null for it.
	 */
	public class NavigateGridAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mSiteNavigationList.size()+1;
		}

		@Override
		public SiteNavigation getItem(int position) {
			return position < mSiteNavigationList.size() ? mSiteNavigationList.get(position):null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		

		@Override
		public View getView(final int position,View convertView,ViewGroup parent) {
			if (position < mSiteNavigationList.size()) {
				NavigateHolder holder;
				// Only views tagged with a NavigateHolder are reused. The add cell carries no tag,
				// so it is never rebound as a site cell.
				if (convertView != null && convertView.getTag() instanceof NavigateHolder) {
					holder = (NavigateHolder) convertView.getTag();
				} else {
					convertView = getLayoutInflater().inflate(R.layout.bt_navigate_grid_item, null);
					holder = new NavigateHolder();
					holder.mIcon = (ImageView) convertView.findViewById(R.id.navigate_item_icon);
					holder.mDeleteIcon = (Button) convertView.findViewById(R.id.navigate_item_delete_icon);
					convertView.setTag(holder);
				}
				// Every icon is scaled to the default icon's size, creating a new bitmap on each
				// bind; sites with no icon get one drawn from their name and URL.
				if (getItem(position).getIcon() != null) {
					holder.mIcon.setImageBitmap(Bitmap.createScaledBitmap(getItem(position).getIcon(), mGridItemDefaultIcon.getWidth(), mGridItemDefaultIcon.getHeight(),true));
				} else {
					Bitmap b = mMark.createMultiLayerBitmap(getItem(position).getName(),getItem(position).getUrl());
					holder.mIcon.setImageBitmap(Bitmap.createScaledBitmap(b, mGridItemDefaultIcon.getWidth(), mGridItemDefaultIcon.getHeight(),true));
				}
				if (getItem(position).isIs_show()) {
					holder.mDeleteIcon.setVisibility(View.VISIBLE);
				}else {
					holder.mDeleteIcon.setVisibility(View.INVISIBLE);
				}
				
				// Sites with isweb 0 are fixed and cannot be deleted. Others leave both parallel
				// lists at this position, and the table is updated only when edit mode ends in
				// onEditGridOk.
				holder.mDeleteIcon.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Util.log(TAG, "can receive delete click!!!!!!!!");
						SiteNavigation site = getItem(position);
						if(site!=null){
							if(site.getIsweb()==0){
								Toast.makeText(BtBrowserActivity.this, "固定书签不能删除", Toast.LENGTH_SHORT).show();
							}else{
								mSiteNavigationList.remove(position);
								mShowFlagList.remove(position);
								NavigateGridAdapter.this.notifyDataSetChanged();
							}
						}
					}
				});
				holder.mIcon.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Edit mode is detected from the first site's is_show flag, because the
						// long-press sets every flag together. Outside it, the tap clears the page
						// state and resources before loading the site.
						if (!mSiteNavigationList.get(0).isIs_show()) {
							mCurUrlList.clear();
							mWebView.stopLoading();
							mWebView.clearView();
							mWebView.clearHistory();
							mDownLoadList.clear();
							mWebView.requestFocus();
							mIsNavigateToWeb = true; 
							mWebChromeClient.onReceivedTitle(mWebView, "");
							loadUrl(mSiteNavigationList.get(position).getUrl());
							checkBottomStatus();
						}
					}
				});
				// Both long-click listeners return false, so a long-press is not consumed here.
				holder.mIcon.setOnLongClickListener(new View.OnLongClickListener() {
					
					@Override
					public boolean onLongClick(View v) {
						return false;
					}
				});
				holder.mDeleteIcon.setOnLongClickListener(new View.OnLongClickListener() {
					
					@Override
					public boolean onLongClick(View v) {
						return false;
					}
				});
			} else {
				convertView = getLayoutInflater().inflate(R.layout.bt_navigate_add_item, null);
				ImageView addImage = (ImageView) convertView.findViewById(R.id.navigate_add_btn);
				addImage.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Ignored in edit mode; otherwise opens AddAddressActivity.
						if(mGridEditLayout.getVisibility() != View.VISIBLE){
							Intent i = new Intent(BtBrowserActivity.this, AddAddressActivity.class);
							BtBrowserActivity.this.startActivity(i);
						}
					}
				});
			}
			// Hides the dragged cell. The size check covers the add cell, whose position has no
			// flag.
			if(mIsDraged &&position < mShowFlagList.size() &&  !mShowFlagList.get(position)){
				convertView.setVisibility(View.INVISIBLE);
			}else{
				convertView.setVisibility(View.VISIBLE);
			}
			return convertView;
		}
		
		/**
		 * Moves one site from startPosition to endPosition and shifts the sites between them by
		 * one. Example: [A,B,C,D] with (0,2) gives [B,C,A,D], and with (3,1) gives [A,D,B,C]. A
		 * drop on the add cell, on -1 or on the same cell leaves the order unchanged. The drag
		 * state and all flags are reset in every case, so the flags never need reordering.
		 */
		public void exchange(int startPosition, int endPosition) {
			if (endPosition != -1 && getItem(endPosition) != null && startPosition!=endPosition) {
				SiteNavigation startObject = getItem(startPosition);
				if (startPosition > endPosition) {
					for (int i = startPosition; i > endPosition; i--) {
						mSiteNavigationList.set(i,mSiteNavigationList.get(i - 1));
					}
				} else if (startPosition < endPosition) {
					for (int i = startPosition; i < endPosition; i++) {
						mSiteNavigationList.set(i,mSiteNavigationList.get(i + 1));
					}
				}
				mSiteNavigationList.set(endPosition, startObject);
			}

			mIsDraged = false;
			for(int i = 0 ; i < mShowFlagList.size() ; i ++){
				mShowFlagList.set(i, true);
			}
			notifyDataSetChanged();
		}

	}

	private class NavigateHolder {
		public ImageView mIcon;
		public Button mDeleteIcon;
	}
	
	
	/**
	 * Replaces the whole site table with the current grid list in order, reading the list from the
	 * background thread.
	 */
	private class UpdateDataBase extends AsyncTask<Void, Void, Void>{
		@Override
		protected Void doInBackground(Void... params) {
			SiteSuggestion siteSuggestion = SiteSuggestion.getInstance(BtBrowserActivity.this);
			siteSuggestion.deleteAllSiteData();
			for (int i = 0;i < mSiteNavigationList.size();i++) {
				siteSuggestion.insertData(mSiteNavigationList.get(i).toContentValues());
			}
			return null;
		}
	
	}
	
	/**
	 * Sets setting "4" to 1, which makes later onCreate calls start mThread. For each site without
	 * an icon it draws the icon, saves it, asks the grid to redraw and updates the site's row.
	 */
	private class InitSiteIcon extends AsyncTask<Void, Void, Void>{

		@Override
		protected Void doInBackground(Void... params) {
			SiteSuggestion siteSuggestion = SiteSuggestion.getInstance(BtBrowserActivity.this);
			if (mSiteNavigationList != null) {
				SettingPropertyTable.updateValueByType(BtBrowserActivity.this.getContentResolver(), "4", 1);
				for(int i = 0, size = mSiteNavigationList.size() ; i < size ; i ++){
					SiteNavigation site = mSiteNavigationList.get(i);
					if (site.getIcon() == null) {
						Bitmap bitmap = mMark.createMultiLayerBitmap(site.getName(),site.getUrl());
						site.setIcon(bitmap);
						site.setIconLocalPath(site.saveFile());
						Message msg= mViewHandler.obtainMessage(DO_INVALIDATE_ADAPTER);
						msg.sendToTarget();
						siteSuggestion.updateData(site);
					}
				}
			}
			return null;
		}
	}
	
	/**
	 * Runs checkUrl off the main thread; a null URL does nothing.
	 */
	private class CheckUrlThread extends Thread{
		private String mUrl ;
		public CheckUrlThread(String url){
			this.mUrl = url ;
		}
		@Override
		public void run(){
			if(mUrl != null){
				checkUrl(mUrl);
			}
		}
	}
	
	/**
	 * Opens a connection only to read the status code. IOException gives -1, or -2 when its
	 * message is "Too many redirects". Only -1 and 404 post DO_CHECK_URL_ERROR, so a 500 or a -2
	 * leaves the page as it is. A NullPointerException leaves the status unchanged, which is -1
	 * unless a code was already read.
	 */
	class CheckURL extends AsyncTask<String, String, Void>{	
		@Override
		protected Void doInBackground(String... params) {
			int status = -1;
			String url = "";
			try {
				url = params[0];
				URL mURL= new URL(url);
				HttpURLConnection http = (HttpURLConnection)mURL.openConnection();
		        if(http!= null){
		          status = http.getResponseCode();
		        }
			} catch (IOException e) {
				if("Too many redirects".equals(e.getMessage())){
					status = -2 ;
				}else{
					status = -1;
				}
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
				status = -1;
			}catch(NullPointerException e){
				
			}
			if(status == -1||status==404 ) {
				Message msg = mViewHandler.obtainMessage();
				msg.what = DO_CHECK_URL_ERROR;
				msg.obj = url;
				msg.sendToTarget();
			}
			return null;
		}
	}
	
	
	/**
	 * Receives URLFactory.decode results: 0 is a list from the server, 1 clears the list, and 2 is
	 * a URL list that falls back to the service's temporary list when empty or null. Names
	 * starting with "XLDaquan" are removed, and the badge shows the count capped as "99+", so 150
	 * shows "99+" and 7 shows "7".
	 */
	private Handler mUrlHandler = new Handler(){
		@SuppressWarnings("unchecked")
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0: // TD 服务器端返回
				if(msg.obj != null){
					mDownLoadList = (ArrayList<DownData>)msg.obj;
					ArrayList<DownData> deleteIndexList = new ArrayList<DownData>();
					for(DownData dd : mDownLoadList ){
						if(dd.name.startsWith("XLDaquan")){
							deleteIndexList.add(dd);
						}
					}
					for(DownData ddt : deleteIndexList){
						mDownLoadList.remove(ddt);
					}

 					// The badge text changes only while the WebView is showing.
 					if (mDownLoadList.size() >0 && getCurShowView()==SHOW_WEBVIEW){
 						if(mDownLoadList.size()>99){
 							mSnifferTipsNum.setText("99+");
						}else{
							mSnifferTipsNum.setText(""+mDownLoadList.size());
						}
 					}
					checkBottomStatus();
				}
				break;
			case 1: 
				mDownLoadList.clear();
				checkBottomStatus();
				break;
			case 2: // URL列表
				if(msg.obj != null){
					mDownLoadList = (ArrayList<DownData>)msg.obj;
					if(mDownLoadList.size() == 0)
						mDownLoadList = mService.getUrlListTemp();
				}else{
					mDownLoadList = mService.getUrlListTemp();
				}
				// An empty or null list skips the filter and the badge update, but
				// checkBottomStatus still runs.
				boolean isFilter = (mDownLoadList !=null )&&(mDownLoadList.size()!= 0);
				if(isFilter){
					ArrayList<DownData> deleteIndexList = new ArrayList<DownData>();
					for(DownData dd : mDownLoadList ){
						if(dd.name.startsWith("XLDaquan")){
							deleteIndexList.add(dd);
						}
					}
					for(DownData ddt : deleteIndexList){
						mDownLoadList.remove(ddt);
					}
			
					if(mDownLoadList.size()>99){
						mSnifferTipsNum.setText("99+");
					}else{
						mSnifferTipsNum.setText(""+mDownLoadList.size());
					}
				}
				checkBottomStatus();
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	private class MyWebChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// With the WebView hidden, the bar stays hidden but its progress is still tracked, so
			// checkBottomStatus later sees whether the load reached 100.
			if (getCurShowView() == SHOW_WEBVIEW) {
				if(newProgress==100){
					mWebView.getSettings().setBlockNetworkImage(false);
					mProgressBar.setProgress(100);
					mProgressBar.setVisibility(View.GONE);
				}else{
				    mProgressBar.setProgress(newProgress);
					if (mProgressBar.getVisibility() != View.VISIBLE) {
						mProgressBar.setVisibility(View.VISIBLE);
					}	
				}
			}else{
				if(newProgress==100){
					mProgressBar.setProgress(100);
					mWebView.getSettings().setBlockNetworkImage(false);
				}else{
				    mProgressBar.setProgress(newProgress);
				}
				mProgressBar.setVisibility(View.GONE);
			}
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			// On the grid the address bar stays blank, as checkBottomStatus left it.
			if (getCurShowView() != SHOW_GRIDVIEW) {
				mSearchText.setText(title);
			} 
			super.onReceivedTitle(view, title);
		}
	}

	private class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Util.log("BtBrowserActivity", "url="+url);
			if (UrlUtil.isVideoUrl(url) || UrlUtil.isApkUrl(url)|| UrlUtil.isMp3Url(url)) {
				createTask(new DownData(Util.parseFileName(url), url, 0,0),false);
			} else {
				if(!url.startsWith("http")){
					url = "http://" +url;
				}
				mWebView.getSettings().setBlockNetworkImage(true);
				// URLs containing this address are dropped: nothing loads and mCurrentUrl is
				// unchanged.
				if(url.contains("http://cs.twcczhu.com/")){
				}else{
					mCurrentUrl = url;
					mSnifferTipsNum.setVisibility(View.INVISIBLE);
					mSnifferTipsBtn.setEnabled(false);
					Message msg = mViewHandler.obtainMessage();
					msg.what = DO_CHECK_URL ;
					msg.obj = url; 
					msg.sendToTarget();
					mWebView.loadUrl(url);
				}
			}
			return true;
		}
		
		
		
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Clearing history on page start and again on finish keeps the page that replaced the
			// grid as the first history entry.
			sCurrentSnifferUrl = url;
			if(mIsNavigateToWeb){
				view.clearHistory();
			}
			checkBottomStatus();
			mSearchText.setText("");
			mSnifferTipsNum.setText("");
			mSnifferTipsNum.setVisibility(View.INVISIBLE);
			mSnifferTipsBtn.setEnabled(false);
			mLoadCancelBtn.setVisibility(View.VISIBLE);
		}
		
	

		@Override
		public void onPageFinished(WebView view, String url) {	
			mLoadCancelBtn.setVisibility(View.INVISIBLE);
			Message msg = mViewHandler.obtainMessage();
			msg.what = DO_CHECK_RESOURSE_URL ;
			msg.sendToTarget();		
			if (!url.equals(BtBrowserActivity.this.getString(R.string.about_blank))) {
				if(view.getUrl() != null && view.getUrl().equals(url))
				mMark.createHistory(url , view.getTitle());
			}
			if(mIsNavigateToWeb){
				mIsNavigateToWeb = false;
				view.clearHistory();
			}
			if(mCurUrlList.size() == 0){
			    mCurUrlList.add(url);
			}
		}


		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			mWebView.clearView();
			if(getCurShowView()!= SHOW_GRIDVIEW){
				setCurShowView(SHOW_ERRORLAYOUT);
			}
			if(mCurUrlList.size() == 0){
			    mCurUrlList.add(failingUrl);
			}
		}
		
		@Override
	     public void onLoadResource(WebView view, String url) {
	          Util.log("url", "url1="+url);
	           super.onLoadResource(view,url);
	       }
	}
	
	/**
	 * Appears to page scripts as the global "share" object. getWebInfo returns a fixed marker
	 * string to the page, and addTask starts a download with a name the page provides.
	 */
	public class JsController{
		public static final String NameSpace="share";
		@JavascriptInterface
		public String getWebInfo(){
			return "androidClient";
		}
		@JavascriptInterface
		public void addTask(final String name,final String url){
			// The page calls in on its own thread; the task and its dialogs go on the screen's.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					createTask(new DownData(name, url , 0,0),true);
				}
			});
		}
	}

}
