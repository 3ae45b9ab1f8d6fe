package com.cyvolio.downloadprovider.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.model.ShareParams;
import com.cyvolio.downloadprovider.model.TaskManager;
import com.cyvolio.downloadprovider.model.protocol.f.OpenWithReporter;
import com.cyvolio.downloadprovider.model.protocol.f.PushTaskRequest;
import com.cyvolio.downloadprovider.model.protocol.j.BrowseTaskRequest;
import com.cyvolio.downloadprovider.pushmessage.PushMessage;
import com.cyvolio.downloadprovider.url.DownData;
import com.cyvolio.downloadprovider.url.UrlChecker;
import com.cyvolio.downloadprovider.util.JsCallback;
import com.cyvolio.downloadprovider.util.JsCallbackBridge;
import com.cyvolio.downloadprovider.commonview.dialog.LoadingDialog;
import com.cyvolio.downloadprovider.util.LogUtil;
import com.cyvolio.downloadprovider.util.ToastType;
import com.cyvolio.downloadprovider.util.ToastUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NewBtBrowserActivity extends BaseActivity {

    /**
     * Any MalformedURLException gives an empty host instead of an exception, so callers such as
     * isSameDomain and loadUrl always get a string back.
     */
    public static String getHost(String url) {
        String host;
        try {
            host = new URL(url).getHost();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            host = "";
        }
        return host;
    }

    /**
     * Each static flag is set only by its own launcher (openWithImport, startWithBundle,
     * openSnifferResult). All three are cleared together when back leaves the activity, and as
     * statics they are shared across every instance.
     */
    public static boolean fromImport = false;
    public static boolean fromBundle = false;
    public static boolean fromSniffer = false;
    
    private Button downloadListButton;
    private TextView packageNumberText;
    BrowserWebView webView;
    FrameLayout rootLayout;
    /**
     * webViewAttached false means the web view exists but is not in rootLayout. webViewReleased
     * true means releaseWebView destroyed it and a new one must be built.
     */
    boolean webViewAttached = true;
    private boolean webViewReleased = false;
    /**
     * Makes onResume handle the launch intent only once; onNewIntent also clears it so a resume
     * after a new intent does not handle the old one again.
     */
    private boolean firstResume = true;
    private String pendingUrl = null;
    Dialog loadingDialog;
    String currentUrl;
    Map tabMap = new HashMap();
    /**
     * Each JsCallback is wrapped in a JsCallbackBridge, and the bridges are what get handed out.
     * switchListenerHolder is registered with downloadEngine, taskListenerHolder goes to
     * TaskManager, and webListenerHolder receives BrowseTaskRequest results.
     */
    private JsCallback downloadListener = new DownloadListListener(this);
    JsCallbackBridge downloadListenerHolder = new JsCallbackBridge(this.downloadListener);
    private JsCallback taskListener = new SearchListener(this);
    private JsCallbackBridge taskListenerHolder = new JsCallbackBridge(this.taskListener);
    private JsCallback webListener = new SwitchListener(this);
    JsCallbackBridge webListenerHolder = new JsCallbackBridge(this.webListener);
    private JsCallback switchListener = new ResumeListener(this);
    private JsCallbackBridge switchListenerHolder = new JsCallbackBridge(this.switchListener);
    ImageView switchButton;
    /**
     * Carries the sniffed list from openSnifferResult to handleIntent outside the Intent;
     * handleIntent takes it and sets it back to null.
     */
    public static ArrayList pendingSnifferList;
    private TaskManager taskModel;

    /** A page's title as the browser shows it before the page names one: its host. */
    static String getPageTitle(String url) {
        return getHost(url);
    }

    static boolean isSameDomain(String url1, String url2) {
        String host1 = NewBtBrowserActivity.getHost(url1);
        String host2 = NewBtBrowserActivity.getHost(url2);
        String domain1 = host1.substring(host1.indexOf(".") + 1, host1.length());
        String domain2 = host2.substring(host2.indexOf(".") + 1, host2.length());
        return domain1.equals(domain2);
    }

    /**
     * Shows the running task count, capped at "99+" (150 gives "99+", 7 gives "7"), with
     * background level 0. With nothing running, the badge is hidden; the button is disabled if the
     * engine holds no tasks at all, else enabled with level 1.
     */
    final void refreshDownloadBadge() {
        if (downloadEngine == null) {
            return;
        }
        int i = downloadEngine.getRunningTaskCount();
        if (i != 0) {
            if (i > 99) {
                packageNumberText.setText("99+");
            } else {
                packageNumberText.setText(String.valueOf(i));
            }
            downloadListButton.getBackground().setLevel(0);
            if (webView != null) {
                webView.showPackageNumber();
            }
            downloadListButton.setEnabled(true);
        } else {
            packageNumberText.setVisibility(View.INVISIBLE);
            if (downloadEngine.getTaskList().size() == 0) {
                downloadListButton.setEnabled(false);
                return;
            } else {
                downloadListButton.setEnabled(true);
                downloadListButton.getBackground().setLevel(1);
            }
        }
    }

    /**
     * After this, the next onResume or onNewIntent sees webViewReleased, builds a fresh
     * BrowserWebView and rebinds its widgets with bindWebViewListeners.
     */
    final void releaseWebView() {
        if (webView == null) {
            return;
        }
        webView.destroy();
        rootLayout.removeView(webView);
        webViewAttached = false;
        webView = null;
        webViewReleased = true;
        System.gc();
    }

    /**
     * The download button, badge and switch button are looked up inside webView, so they belong to
     * the web view's own layout. This is also where switchListenerHolder is registered and the
     * TaskManager is made, once per activity.
     */
    private void initViews() {
        this.setContentView(R.layout.new_bt_browser_activity);
        
        rootLayout = (FrameLayout) findViewById(R.id.browser_main_whole);
        webView = (BrowserWebView) findViewById(R.id.browser_main_w);
        downloadListButton = (Button) webView.findViewById(R.id.browser_downloadlist_button);
        downloadListButton.setOnClickListener(new DownloadListClickListener(this));
        packageNumberText = (TextView) webView.findViewById(R.id.browser_package_number);
        if (downloadEngine != null) {
            downloadEngine.addListener(switchListenerHolder);
        }
        webView.setListener(new WebViewEventA(this));
        webView.setCallback(new WebViewEventB(this));
        taskModel = new TaskManager(this, taskListenerHolder);
        switchButton = (ImageView) webView.findViewById(R.id.browser_web_switch_btn);
        // The switch button starts disabled; nothing shown here enables it.
        switchButton.setEnabled(false);
        switchButton.setOnClickListener(new SwitchButtonClickListener(this));
    }

    private void updateViewState(int state) {
        if (webView != null) {
            webView.setViewState(state);
        }
        
    }

    public static void openMySite(Activity activity) {
        Intent i = new Intent();
        i.putExtra("activity_switch_animation_type", 1);
        MainActivity.startSubActivity(activity, ResourceBoxMySiteViewActivity.class, i);
    }

    /**
     * handleIntent hands this bundle to webView.handleJumpBundle and then ignores every other
     * extra.
     */
    public static void startWithBundle(Activity activity, Bundle data) {
        fromBundle = true;
        Intent intent = new Intent();
        intent.putExtra("bundle", data);
        MainActivity.startSubActivity(activity, NewBtBrowserActivity.class, intent);
    }

    public static void openWithImport(Activity activity, String url) {
    	// The import is reported before the activity starts, and the URL travels in the "url"
    	// extra like any other link.
    	new OpenWithReporter().report(LogUtil.getReportUrl(url), "import");
        fromImport = true;
        Intent i = new Intent();
        i.putExtra("url", url);
        MainActivity.startSubActivity(activity, NewBtBrowserActivity.class, i);
    }

    /**
     * The module goes in the "url" extra and sniffResult is true. The report fields are copied
     * into a nested "snifferReportBundle", leaving out category when it is null. The list itself
     * is passed through the static pendingSnifferList.
     */
    public static void openSnifferResult(Activity activity, String module, ArrayList list, SnifferReportInfo report) {
        fromSniffer = true;
        Intent intent = new Intent();
        intent.putExtra("sniffResult", true);
        intent.putExtra("url", module);

        Bundle b = new Bundle();
        if (null != report.categoryName) {
            b.putString("category", report.categoryName);    
        }
        b.putInt("isRecommend", report.isRecommend);
        b.putInt("dataSource", report.dataSource);
        b.putString("tabName", report.tabName);
        intent.putExtra("snifferReportBundle", b);
        pendingSnifferList = list;
        
        MainActivity.startSubActivity(activity,NewBtBrowserActivity.class, intent);
    }

    public static void openUrl(Activity activity, String url, boolean animation) {
        Intent intent = new Intent();
        intent.putExtra("url", url);
        // Only a false animation adds the type-0 extra; otherwise the intent carries no animation
        // type.
        if (!animation) {
            intent.putExtra("activity_switch_animation_type", 0);
        }
        MainActivity.startSubActivity(activity, NewBtBrowserActivity.class, intent);
    }

    /** The resource box's name for openUrl. */
    public static void startBrowser(Activity activity, String url, boolean animation) {
        openUrl(activity, url, animation);
    }

    /**
     * Runs after the web view is rebuilt, because the widget fields still point into the destroyed
     * one. It does not re-register the engine listener or rebuild TaskManager; those remain from
     * initViews.
     */
    private void bindWebViewListeners() {
    	
        this.downloadListButton = (Button) this.webView.findViewById(R.id.browser_downloadlist_button);
        this.downloadListButton.setOnClickListener(new DownloadListClickListenerB(this));
        this.packageNumberText = (TextView) this.webView.findViewById(R.id.browser_package_number);
        this.switchButton = (ImageView) this.webView.findViewById(R.id.browser_web_switch_btn);
        this.switchButton.setEnabled(false);
        this.switchButton.setOnClickListener(new SwitchClickListener(this));
        this.webView.setListener(new WebViewCallbackA(this));
        this.webView.setCallback(new WebViewCallbackB(this));
    }

    public static void goHomePage(Activity activity) {
    	HomePageActivity.backToHomePage(activity);
    }

    /**
     * Checks extras in a fixed order: jump bundle first, which ends processing. Next comes a
     * push-open report, which does not end it. Then the sniffer MIME type, then the sniffResult
     * flag, and last a plain URL. resetJumpSource runs before any intent check, even for a null
     * intent.
     */
    private void handleIntent(Intent i) {
        if (webView == null) {
            return;
        }
        webView.resetJumpSource();
        if (i == null) {
            return;
        }
        Bundle data = i.getExtras();
        if (data == null) {
            return;
        }

        Bundle carryBundle = data.getBundle("bundle");
        if (carryBundle != null) {
            webView.handleJumpBundle(carryBundle);
            return;
        }
        
        // 处理push来的
        if (i.getIntExtra("fromPushMsg", 0)==111) {
			PushMessage pushMessage = PushMessage.fromIntent(i);
			(new PushTaskRequest(null, null)).reportOpened(this, 
					pushMessage.getId(), pushMessage.getType(),
					pushMessage.getTitle());
		}
        
        // Sniffer data sent with this MIME type carries its list under "list" and its data source
        // under "resid". The report is built with 4 as its first argument.
        if (i.getType() != null && i.getType().equals("application/sniffer")) {
            String sourceUrl = data.getString("url");
            String category = data.getString("category");
            int isRecommended = data.getInt("isRecommend");
            int dataSource = data.getInt("resid");
            ArrayList results = data.getParcelableArrayList("list");
            SnifferReportInfo report = new SnifferReportInfo(4, category, isRecommended, dataSource);
            webView.loadSniffedItemsWith(sourceUrl, results, report);
        } else if (data.getBoolean("sniffResult")) {
            String resource = data.getString("url");
            // Reads the nested bundle written by openSnifferResult. Here dataSource is the first
            // SnifferReportInfo argument and 0 the last, the reverse of the MIME-type branch.
            Bundle sniffReport = data.getBundle("snifferReportBundle");
            String category = sniffReport.getString("category");
            int isRecommended = sniffReport.getInt("isRecommend");
            int dataSource = sniffReport.getInt("dataSource");
            String tabName = sniffReport.getString("tabName");
            ArrayList urlList = NewBtBrowserActivity.pendingSnifferList;
            // Clearing the static list keeps a later intent from reusing it.
            NewBtBrowserActivity.pendingSnifferList = null;
            SnifferReportInfo report = new SnifferReportInfo(dataSource, category, isRecommended, 0);
            report.tabName = tabName;
            webView.loadSniffedItemsWith(resource, urlList, report);
        } else {
            String url;
            // The "download" extra picks direct loading over the BrowseTaskRequest check further
            // down.
            boolean isForceUse = data.getBoolean("download");

            url = data.getString("url");
            int[] hasProcessed = new int[2];// [0]: 已作为任务处理, [1]: 已返回首页
            url = resolveUrl(url, hasProcessed);
            if (hasProcessed[0] == 1) {
                // Goes home only if resolveUrl has not already done so, so the home page is not
                // opened twice.
                if(hasProcessed[1] == 0){
                    goHomePage(this);    
                }
            } else if (url != null && !url.trim().equals("")) {
                // 可直接下载的链接，直接创建任务
                if ((!url.endsWith("?jump=sjxlmp4") && (UrlChecker.isTaskUrl(url) ||
                        UrlChecker.isFileUrl(url) || UrlChecker.isMediaUrl(url)
                        || (url.startsWith("thunder://")) || (url.startsWith("ed2k://")))) ||
                          UrlChecker.isDirectDownloadUrl(url)) {
                    webView.setSearchText(url);
                    // The task is created and home is opened only when downloadEngine exists; the
                    // method returns either way, so the link is never loaded as a page.
                    if (downloadEngine != null) {
                        DownData downData = new DownData(LogUtil.getFileName(url), url, 0, 0, null);
                        createTask(downData, false, null);
                        goHomePage(this);
                    }
                    return;
                }
                // 处理带 http:// 前缀的 thunder/ed2k 链接
                if (url.startsWith("http://thunder://") || url.startsWith("http://ed2k://")) {
                    if (url.startsWith("http://")) {
                        url = url.substring("http://".length());
                    }
                    webView.setSearchText(url);
                    if (downloadEngine != null) {
                        DownData downData = new DownData(LogUtil.getFileName(url), url, 0, 0, null);
                        createTask(downData, false, null);
                    }
                    goHomePage(this);
                } else {
                    if (!isForceUse) {
                        // The BrowseTaskRequest result arrives through webListenerHolder. The add
                        // button stays disabled until then, and currentUrl records the URL being
                        // checked.
                        BrowseTaskRequest request = new BrowseTaskRequest(this.webListenerHolder, url);
                        request.send(url);
                        currentUrl = url;
                        webView.setSearchText(url);
                        webView.setAddButtonEnabled(false);
                    } else {
                        // A forced load shows the loading dialog; onLoadingStateChanged dismisses
                        // it and goes home.
                        loadUrl(url);
                        updateViewState(1);
                        webView.setSearchText(url);
                        showLoading();
                    }
                }
            }
        }
    }

    private void loadUrl(String url) {
        if (webView == null) {
            return;
        }
        if (url == null || url.trim().equals("")) {
            ToastUtil.show(this, ToastType.XLTOAST_TYPE_ALARM, "链接地址不能为空");
        } else {
            // The title passed is the host of currentUrl, the URL last sent for checking, not the
            // host of url.
            webView.loadUrlWithTitle(url, NewBtBrowserActivity.getHost(currentUrl));
            updateViewState(1);
        }
    }

    private String resolveUrl(String oldUrl, int[] hasProcessed) {
        String result = oldUrl;
        if (oldUrl != null) {
            if (oldUrl.startsWith("thunder://") || oldUrl.startsWith("ed2k://")
                    || oldUrl.startsWith("http://thunder://")
                    || oldUrl.startsWith("http://ed2k://")) {
                if (oldUrl.startsWith("http://")) {
                    oldUrl = (oldUrl.substring("http://".length()));
                }
                createUrlTask(oldUrl,
                        null, 0, null,
                        new ShareParams(3, oldUrl, null),
                        null);
                if(hasProcessed != null) {
                    hasProcessed[0] = 1;
                }
                if (!this.webView.canGoBack()) {
                    goHomePage(this);
                    if(hasProcessed != null) {
                        hasProcessed[1] = 1;
                    }
                }

            } else {
                String url;
                if (!oldUrl.startsWith("http://") && !oldUrl.startsWith("https://")) {
                    url = "http://" + oldUrl;
                } else {
                    url = oldUrl;
                }
                oldUrl = url;
            }
            result = oldUrl.replace("\r\n", "");
        }
        return result;
    }

    private void showLoading() {
        // Dismissing first keeps at most one loading dialog open.
        dismissLoading();
        loadingDialog = new LoadingDialog(this, "链接载入中，请稍候");
        loadingDialog.show();
        loadingDialog.setOnCancelListener(new CancelListener(this));
    }

    final void dismissLoading() {
        if (loadingDialog == null) {
            return;
        }
        // Exceptions from dismiss are swallowed, and the field is cleared either way so later
        // checks treat the dialog as gone.
        try {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception pause) {
        }
        loadingDialog = null;
    }

    /*
     * createTaskByParams
     */
    public void createTaskWithParams(DownData data, ShareParams params) {
        // Does nothing without downloadEngine. Otherwise the task callback comes from the
        // application's factory for this activity.
        if(downloadEngine == null){
            return;
        }
        super.createUrlTask(data.downloadUrl, data.fileName, data.fileSize, data.refUrl, params,
                getApp().getTaskCallbackFactory().create(this));
    }

    /*
     * createTask
     */
    public void createTask(DownData data, boolean showLoadingDialog, String referer) {
        // With no url, the task is created from cid and gcid; otherwise it uses downloadUrl. Both
        // use ShareParams type 2.
        if (data.url == null) {
            LogUtil.log("NewNewBtBrowserActivity", "createTask by cid");
            ShareParams params = new ShareParams(2, null, null);
            createCidTask(data.fileName, data.fileSize, data.cid, data.gcid, params, null);
        } else {
            LogUtil.log("NewNewBtBrowserActivity", "createTask by url");
            ShareParams params = new ShareParams(2, data.downloadUrl, null);
            createUrlTask(data.downloadUrl, data.fileName, data.fileSize, data.refUrl, params, null);
        }
    }

    @Override
    public void onLoadingStateChanged(boolean loading, int error) {
        // Acts only while the loading dialog is open, that is after a forced load. It then closes
        // the dialog and goes home whatever loading and error hold.
        if (this.loadingDialog != null) {
            this.dismissLoading();
            NewBtBrowserActivity.goHomePage(this);
        }
        
    }

    @Override
    protected void onStartCheck() {
        // The listener is registered and the current intent handled before the base class runs its
        // own check.
        if (this.downloadEngine != null) {
            this.downloadEngine.addListener(this.switchListenerHolder);
        }
        this.handleIntent(this.getIntent());
        super.onStartCheck();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 12 carries a link under "URL", handled like resolveUrl: thunder and ed2k become a
        // task, and the activity finishes if the web view has no history. Other links get an http
        // prefix and go to BrowseTaskRequest.
        if (requestCode == 12) {
            if (resultCode == Activity.RESULT_OK) {
                Bundle bundle = data.getExtras();
                String url = bundle.getString("URL");
                if (url.startsWith("thunder://") || url.startsWith("ed2k://")
                        || url.startsWith("http://thunder://")
                        || url.startsWith("http://ed2k://")) {
                    if (url.startsWith("http://")) {
                        url = (url.substring("http://".length()));
                    }
                    ShareParams params = new ShareParams(
                            3, url,
                            null);
                    this.createUrlTask(url, null, 0, null, params, null);

                    if (!this.webView.canGoBack()) {
                        this.finish();
                    }
                    return;

                } else {
                    if (!url.startsWith("http://") && !url.startsWith("https://")) {
                        url = "http://" + url;
                    }

                    BrowseTaskRequest request = new BrowseTaskRequest(this.webListenerHolder , url);
                    request.send(url);
                    currentUrl = url;
                    webView.setSearchText(url);
                    webView.setAddButtonEnabled(false);

                    LogUtil.log("NewNewBtBrowserActivity", "onActivityResult :mWebView.setSearchTextEnable(false)");

                }
            } else if (currentUrl == null || currentUrl.equals("")) {
                this.finish();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override // android.app.Activity
    public void onBackPressed() {
        // Back first walks the web view's history. Only with no history does it pause the web
        // view, finish the sub-activity and clear all three origin flags.
        pendingUrl = null;
        if (webView.canGoBack()) {
            updateViewState(1);
            webView.onBackPressed();
            return;
        }
        if (webView != null) {
            webView.onPause();
        }
        MainActivity.finishSubActivity(this);
        fromBundle = false;
        fromImport = false;
        fromSniffer = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtil.log("NewNewBtBrowserActivity", "onCreate");
        super.onCreate(savedInstanceState);
        this.initViews();
    }

    @Override
    protected void onDestroy() {
        // Undoes initViews and onStartCheck: destroys the web view, closes any dialog and removes
        // the engine listener.
        if (webView != null) {
            webView.destroy();
        }
        dismissLoading();
        if (downloadEngine != null) {
            downloadEngine.removeListener(switchListenerHolder);
        }
        super.onDestroy();
        System.gc();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is KeyEvent.KEYCODE_BACK, so the hardware back key always goes through
        // onBackPressed and is consumed.
        if (event.getKeyCode() == 4) {
            this.onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        LogUtil.log("NewNewBtBrowserActivity", "onNewIntent");
        firstResume = false;//防止onNewIntent已经处理过后onresume再次处理
        // Rebuilds a released web view, or re-adds one that was only detached, before the new
        // intent is handled, because handleIntent returns early when webView is null.
        if (webViewReleased) {
            webView = new BrowserWebView(this);
            bindWebViewListeners();
            rootLayout.addView(webView);
            webViewReleased = false;
            webViewAttached = true;
        }
        if (!webViewAttached) {
            rootLayout.addView(webView);
            webViewAttached = true;
        }
        this.handleIntent(intent);
        updateViewState(1);
        refreshDownloadBadge();
        
    }

    @Override
    public void onPause() {
        LogUtil.log("NewNewBtBrowserActivity", "onPause");
        super.onPause();
        // A full-screen custom view, such as web video, is hidden when the activity pauses.
        if (webView != null && webView.isCustomViewShowing()) {
            webView.hideCustomView();
        }
    }

    @Override
    public void onResume() {
        LogUtil.log("NewNewBtBrowserActivity", "onResume");
        super.onResume();
        // Same rebuild and reattach as onNewIntent, for a resume after releaseWebView.
        if (webViewReleased) {
            webView = new BrowserWebView(this);
            bindWebViewListeners();
            rootLayout.addView(webView);
            webViewReleased = false;
            webViewAttached = true;
        }
        if (!webViewAttached) {
            rootLayout.addView(webView);
            webViewAttached = true;
        }
        if (firstResume) {
            handleIntent(getIntent());
            updateViewState(1);
            firstResume = false;
        }
        if(webView != null){
            webView.onResume();    
        }
        
        refreshDownloadBadge();
    }
}
