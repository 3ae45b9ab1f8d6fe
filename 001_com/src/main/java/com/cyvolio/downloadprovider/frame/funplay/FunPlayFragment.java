/*
 * Hosts the fun-play page in a ThunderWebView and keeps that page in step with login, payment and
 * network state. onCreateView builds the view only once. It loads the remote page, or a bundled
 * asset copy when offline, and registers the message handler, JS handler, login callback and login
 * listener; later calls reuse the cached root. onResume reloads the page, or prods it through
 * javascript: URLs, depending on whether the network came back, the login state changed or a
 * payment succeeded. The web view sits in a static field shared with static helpers such as
 * notifyGameTask, so those helpers need onCreateView to have run first.
 */
package com.cyvolio.downloadprovider.frame.funplay;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.common.DeviceUtil;
import com.cyvolio.downloadprovider.util.EventListener;
import com.cyvolio.downloadprovider.common.MessageHandler;
import com.cyvolio.downloadprovider.util.NetworkUtil;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.commonview.CommonTitleView;
import com.cyvolio.downloadprovider.commonview.ToastType;
import com.cyvolio.downloadprovider.commonview.XLToast;
import com.cyvolio.downloadprovider.commonview.dialog.ConfirmDialog;
import com.cyvolio.downloadprovider.frame.BaseFragment;
import com.cyvolio.downloadprovider.frame.user.UserCenterFragment;
import com.cyvolio.downloadprovider.frame.user.UserManager;
import com.cyvolio.downloadprovider.member.login.LoginCallback;
import com.cyvolio.downloadprovider.member.login.LoginListener;
import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.member.login.net.LoginNetManager;
import com.cyvolio.downloadprovider.member.payment.external.PayUtil;
import com.cyvolio.downloadprovider.model.protocol.integral.IntegralSignHandler;
import com.cyvolio.downloadprovider.model.protocol.report.StatReporter;
import com.cyvolio.downloadprovider.model.protocol.sign.SignUtil;
import com.cyvolio.downloadprovider.network.http.HttpRequestManager;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.service.TaskInfo;
import com.cyvolio.downloadprovider.web.SearchLauncher;
import com.cyvolio.downloadprovider.web.core.ThunderWebView;

import org.json.JSONException;
import org.json.JSONObject;

public class FunPlayFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Login state seen at the previous onResume. It is compared with UserCenterFragment.loginState
     * to detect a login or logout that happened while away, and it is static, so it outlives any
     * one fragment instance.
     */
    private static boolean lastLoginState = false;
    private static ConfirmDialog dialog = null;
    /**
     * Static so the static helpers can reach it without a fragment instance. Each first inflation
     * in onCreateView replaces it.
     */
    static ThunderWebView webView;
    boolean loginStateChanged;
    /**
     * Starts false. On resume, a change from false to an available network reloads the remote
     * page, which covers an offline start that loaded the asset copy.
     */
    private boolean networkAvailable = false;
    private final String gameChannel = "shoulei_g";
    private CommonTitleView titleBar = null;
    private final EventListener eventListener = new FunPlayEventListener(this);
    /**
     * The web view and this handler share one FunPlayEventListener, so both paths feed the same
     * listener.
     */
    private final MessageHandler messageHandler = new MessageHandler(this.eventListener);
    private final LoginCallback loginCallback = new FunPlayLoginCallback(this);
    private final LoginListener loginListener = new FunPlayLoginListener(this);

    // Builds the script that passes the current user's login info to the page's callback.
    static String buildUserInfoScript(String callback) {
        StringBuffer buffer = new StringBuffer();
        long userId = LoginManager.getInstance().getUserId();
        String jumpKey = LoginManager.getInstance().getJumpKey();
        String sessionId = LoginManager.getInstance().getSessionId();
        String nickName = LoginManager.getInstance().getNickName();
        String userName = LoginManager.getInstance().getUserName();
        // The result has the form javascript:cb('{...}'), so the page receives the JSON as a
        // single string argument to cb.
        buffer.append("javascript:").append(callback + "('");
        // Values are escaped twice: first for the JSON fields, then the whole JSON text for the
        // single-quoted JS argument. Example: the nickname a'b"c becomes a'b\"c in JSON and
        // a\'b\\"c in the script. A null field is printed by %s as the text null.
        String userInfo = String.format("{\"userid\":\"%s\",\"jumpkey\":\"%s\",\"sessionid\":\"%s\",\"nickname\":\"%s\",\"username\":\"%s\"}",
                Long.valueOf(userId), escapeJson(jumpKey), escapeJson(sessionId), escapeJson(nickName), escapeJson(userName));
        return buffer.append(escapeJsString(userInfo)).append("')").toString();
    }

    // Escapes a value for use inside a JSON string literal.
    private static String escapeJson(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are replaced first. Doing this later would double the backslashes just added
        // for quotes and line breaks.
        return value.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r");
    }

    // Escapes text for use inside a single-quoted JavaScript string literal.
    private static String escapeJsString(String value) {
        // Backslashes go first for the same reason. Line breaks need no handling here, because
        // escapeJson has already turned them into \n.
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

    // Starts a login requested by the page; the JSON parameters name the callback to notify afterwards.
    static void loginForJs(FunPlayFragment fragment, String params) {
        // Null or empty params do nothing. JSON without a "callback" key throws JSONException,
        // which is printed, and the login is skipped.
        if (params != null && !params.equals("")) {
            try {
                String callback = new JSONObject(params).getString("callback");
                LoginManager.getInstance().login(fragment.getActivity(), new JsLoginCompleteListener(fragment, callback), 15);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    static void notifyGameTask(TaskInfo info) {
        if (info != null) {
            // Null tasks, and tasks whose URL UserManager does not treat as a game, are ignored.
            if (UserManager.getInstance().isGameUrl(info.mUrl)) {
                int taskId = info.mTaskId;
                StringBuffer buffer = new StringBuffer()
                        .append(String.format("javascript:window.onCurrentSument.goGame('1','%s')", Integer.valueOf(taskId)));
                // Requires the static webView to have been set by onCreateView.
                webView.loadUrl(buffer.toString());
            }
        }
    }

    private static void callCurrentSument() {
        webView.loadUrl("javascript:window.onCurrentSument.B()");
    }

    /**
     * Returns true in every case.
     */
    static boolean markLoginStateChanged(FunPlayFragment fragment) {
        fragment.loginStateChanged = true;
        return true;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            // The left button first sends a points sign request for the user, using user id 0 when
            // logged out. It then opens the game page in the browser and reports the event.
            case R.id.titlebar_left :
                new StringBuilder().append(getClass()).append("R.id.c2---0---").append(Thread.currentThread().getId());
                StringBuilder urlString = new StringBuilder();
                long autologCode = 0;
                if (LoginManager.getInstance().isLogged()) {
                    autologCode = LoginManager.getInstance().getUserId();
                }
                // The sign argument is evaluated after the earlier appends have run. It therefore
                // signs the full URL up to &type=7, but not the sign parameter itself.
                urlString.append("http://points.example/cgi-bin/integra_b_sign?userId=").append(autologCode).append("&peerId=").append(DeviceUtil.getPeerId()).append("&pm=android&type=7").append("&sign=" + SignUtil.sign(urlString.toString()));
                HttpRequestManager.getInstance().request(urlString.toString(), "", new IntegralSignHandler());
                SearchLauncher.getInstance();
                SearchLauncher.openBrowser(getActivity(), "http://m.assistant.example/ios_page/publish/jump/gamejump.html?fr=funny", "飞速小游戏");
                StatReporter.reportEvent("EnterFunplayToH5game");
                return;
            // The right image button opens a page using the application context rather than the
            // activity.
            case R.id.titlebar_right_iv :
                SearchLauncher.getInstance();
                SearchLauncher.openBrowser(getApplicationContext(), "http://m.assistant.example/v2/channel/ggl.html", "手雷刮刮乐");
                StatReporter.reportClick(12907, null, null);
                return;
            default :
                return;
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is cached while the fragment instance lives. All setup below, including
        // the handler and login registrations, runs only on the first inflation.
        if (this.mPageRoot == null) {
            this.mPageRoot = (ViewGroup) inflater.inflate(R.layout.fragment_funplay, container, false);
            LoginNetManager.getInstance().init();
            LoginNetManager.getInstance().addHandler(this.messageHandler);
            webView = (ThunderWebView) findViewById(R.id.funpaly_webview);
            webView.setEventListener(this.eventListener);
            webView.setJsHandler(new FunPlayJsHandler(this));
            webView.init();
            // When offline, marks no-network for UserCenterFragment, shows a toast and loads the
            // bundled asset page. networkAvailable stays false, so onResume switches to the remote
            // page once a connection appears.
            if (NetworkUtil.isNetworkAvailable(getActivity())) {
                webView.loadUrl("http://m.assistant.example/v2/client/funplay.html");
            } else {
                UserCenterFragment.noNetwork = true;
                FragmentActivity activity = getActivity();
                ToastType toastType = ToastType.XLTOAST_TYPE_ALARM;
                XLToast.showToast(activity, "网络连接有问题，请检查网络");
                webView.loadUrl("file:///android_asset/5.0/funplay.html");
                this.networkAvailable = false;
            }
            this.titleBar = new CommonTitleView(this.mPageRoot);
            this.titleBar.leftButton.setImageResource(R.drawable.relax_cache_btn_selector);
            this.titleBar.leftButton.setOnClickListener(this);
            this.titleBar.rightImageButton.setVisibility(View.VISIBLE);
            this.titleBar.rightImageButton.setImageResource(R.drawable.relax_lottery_enterance_selector);
            this.titleBar.rightImageButton.setOnClickListener(this);
            this.titleBar.titleText.setText(BrothersApplication.instance.getString(R.string.funplay));
            LoginManager.getInstance().addLoginCallback(this.loginCallback);
            LoginManager.getInstance().addLoginListener(this.loginListener);
        }
        // A cached root may still be attached to its previous container. Detaching it first lets
        // the framework add it again without the "child already has a parent" error.
        ViewParent parent = this.mPageRoot.getParent();
        if (parent != null && (parent instanceof ViewGroup)) {
            ((ViewGroup) parent).removeView(this.mPageRoot);
        }
        return this.mPageRoot;
    }

    public void onDestroyView() {
        UserCenterFragment.noNetwork = false;
        // Clears the listed queued message IDs before unregistering the handler and releasing
        // LoginNetManager, so none is delivered after the view is torn down.
        this.messageHandler.removeMessages(1057);
        this.messageHandler.removeMessages(1059);
        this.messageHandler.removeMessages(1061);
        this.messageHandler.removeMessages(1062);
        this.messageHandler.removeMessages(1063);
        this.messageHandler.removeMessages(1064);
        LoginNetManager.getInstance().removeHandler(this.messageHandler);
        LoginNetManager.getInstance().release();
        super.onDestroyView();
    }

    public void onPause() {
        boolean noNetwork = true;
        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            noNetwork = false;
        }
        UserCenterFragment.noNetwork = noNetwork;
        super.onPause();
    }

    public void onResume() {
        boolean noNetwork = true;
        super.onResume();
        // The non-short-circuit & evaluates both sides. The reload happens only when
        // networkAvailable was false and the network is now available.
        if (!this.networkAvailable & NetworkUtil.isNetworkAvailable(getActivity())) {
            webView.loadUrl("http://m.assistant.example/v2/client/funplay.html");
        }
        this.networkAvailable = NetworkUtil.isNetworkAvailable(getActivity());
        new StringBuilder().append(getClass()).append("---onResume()---mWebView.getCurrentUrl() ---").append(webView.getCurrentUrl()).append("---").append(Thread.currentThread().getId());
        new StringBuilder().append(getClass()).append("---onResume()---mWebView.getCurrentUrl().equals(USER_CENTER_URL) ---").append(webView.getCurrentUrl().equals("http://m.assistant.example/v2/client/funplay.html")).append("---").append(Thread.currentThread().getId());
        DownloadService.getInstance().registerHandler(this.messageHandler);
        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            noNetwork = false;
        }
        UserCenterFragment.noNetwork = noNetwork;
        new StringBuilder("isLogStateChange :").append(this.loginStateChanged);
        // The first matching case wins. If the login state changed since the last resume, the page
        // data is refreshed in place, or the remote page is reloaded when another URL is showing.
        // Otherwise, if a payment succeeded, B() is called and the flag is cleared so this fires
        // only once. Otherwise only onSument() is called.
        if (lastLoginState != UserCenterFragment.loginState) {
            if (webView.getCurrentUrl().equals("http://m.assistant.example/v2/client/funplay.html")) {
                new StringBuilder().append(getClass()).append("---onResume()---1 ---").append(Thread.currentThread().getId());
                callCurrentSument();
            } else {
                new StringBuilder().append(getClass()).append("---onResume()---2 ---").append(Thread.currentThread().getId());
                webView.loadUrl("http://m.assistant.example/v2/client/funplay.html");
            }
        } else if (PayUtil.sPaySucceeded) {
            new StringBuilder().append(getClass()).append("---onResume()---3 ---").append(Thread.currentThread().getId());
            callCurrentSument();
            PayUtil.sPaySucceeded = false;
        } else {
            new StringBuilder().append(getClass()).append("---onResume()---4 ---").append(Thread.currentThread().getId());
            webView.loadUrl("javascript:onSument()");
        }
        // Stored after the comparison, so the next resume reacts only to changes made after this
        // one.
        lastLoginState = UserCenterFragment.loginState;
        // These three calls run on every resume, whichever branch ran above.
        webView.loadUrl("javascript:window.loginCallBack()");
        callCurrentSument();
        webView.loadUrl("javascript:onSument()");
        new StringBuilder().append(getClass()).append("---onResume()---tohere ---").append(Thread.currentThread().getId());
    }
}
