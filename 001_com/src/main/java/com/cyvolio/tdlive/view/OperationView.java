/*
 * Hosts a WebBrowserView overlay and pushes room and activity data into its page through a
 * JavaScript call. show creates the web view on the first non-empty url, reloads only when the url
 * differs, and hides the view when the url is empty. The page-load listener sets pageLoaded only
 * when the finished url matches the started one and no error occurred; it then pushes the data and
 * makes the view visible. update pushes again whenever the data changes after a load. The web view
 * is destroyed on detach, so a later show builds a new one.
 */
package com.cyvolio.tdlive.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.cyvolio.tdlive.modal.AppInfo;
import com.cyvolio.tdlive.modal.JsonWrapper;
import com.cyvolio.tdlive.util.ContextChecker;

public class OperationView extends FrameLayout implements WebBrowserView.HostCallback {

    /**
     * Url last passed to show, or null after show was called with an empty url.
     */
    private String url;
    WebBrowserView webView;
    String activityInfo;
    String roomUserId;
    String roomId;
    /**
     * True only after a matching, error-free onPageFinished and before the next page start; update
     * pushes data only while it is true.
     */
    boolean pageLoaded;

    public OperationView(@NonNull Context context) {
        super(context);
        init();
    }

    public OperationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OperationView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint("NewApi")
    public OperationView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {

    }

    /**
     * Applies only to an existing web view; calling it before the first show has no effect.
     */
    public void setOnTouchListener(WebBrowserView.WebTouchListener webTouchListener) {
        if (webView != null) {
            webView.setOnTouchListener(webTouchListener);
        }
    }

    /**
     * True while a url is set or the view is visible, so it can be true before the page has
     * finished loading.
     */
    public boolean isShow() {
        return !TextUtils.isEmpty(url) || getVisibility() == View.VISIBLE;
    }

    /**
     * Returns true when a url is given. The first url creates the web view with a translucent
     * background and no title or progress bar, with this view as its host callback. Passing the
     * same url again only refreshes the data.
     */
    public boolean show(String url, String roomUserId, String roomId, String activityInfo) {
        if (!TextUtils.isEmpty(url)) {
            if (webView == null) {
                webView = new WebBrowserView(getContext());
                addView(this.webView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                webView.setOnPageLoadListener(browserListener);
                webView.create(null, new Intent().setData(Uri.parse(this.url = url))
                        .putExtra("EXTRA_TRANSLUCENT_BKG", true)
                        .putExtra("EXTRA_SHOW_TITLE_BAR", false)
                        .putExtra("EXTRA_SHOW_PROGRESS_BAR", false),
                        this);
            } else if (!url.equals(this.url)) {
                // Cleared before loading so that update does not push data into the outgoing page.
                pageLoaded = false;
                webView.load(this.url = url);
            }
            update(roomUserId, roomId, activityInfo);
            return true;
        } else {
            this.url = null;
            pageLoaded = false;
            setVisibility(View.GONE);
            return false;
        }
    }

    /**
     * The values are always stored, even before loading, so onPageFinished can push them later.
     * The push runs 500 ms after the call, and its conditions are checked again then because the
     * page may have reloaded or the view may have been detached in the meantime.
     */
    public void update(String roomUserId, String roomId, String activityInfo) {
        this.roomUserId = roomUserId;
        this.roomId = roomId;
        this.activityInfo = activityInfo;
        if (webView != null && pageLoaded && !TextUtils.isEmpty(this.activityInfo)) {
            webView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (OperationView.this.webView != null && pageLoaded && !TextUtils.isEmpty(OperationView.this.activityInfo)) {
                        JsonWrapper appInfo = new JsonWrapper("{}");
                        appInfo.putString("app_id", AppInfo.getAppId(getContext()));
                        appInfo.putString("app_version", ContextChecker.getVersionName(getContext()));
                        appInfo.putInt("app_code", ContextChecker.getVersionCode(getContext()));
                        JsonWrapper roomInfo = new JsonWrapper("{}");
                        roomInfo.putString("roomid", OperationView.this.roomId);
                        roomInfo.putString("playerid", OperationView.this.roomUserId);
                        // The stored activityInfo string is parsed as JSON and sent to
                        // window.onUpdateData together with app_info and room_info.
                        JsonWrapper activityInfo = new JsonWrapper(OperationView.this.activityInfo);
                        JsonWrapper params = new JsonWrapper("{}");
                        params.put("app_info", appInfo);
                        params.put("room_info", roomInfo);
                        params.put("activity_info", activityInfo);
                        OperationView.this.webView.callJS("window.onUpdateData", params);
                    }
                }
            }, 500);
        }
    }

    private WebBrowserView.PageLoadListener browserListener = new WebBrowserView.PageLoadListener() {

        // Holds the most recently started url so that finish and error events for any other url
        // are ignored.
        private String loadingUrl = "";
        private boolean loadFailed;

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            loadingUrl = url;
            loadFailed = false;
            pageLoaded = false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The error flag keeps a failed load from being marked loaded or made visible.
            if (TextUtils.equals(url, loadingUrl) && !loadFailed) {
                pageLoaded = true;
                update(roomUserId, roomId, activityInfo);
                setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedError(WebView view, String url) {
            if (TextUtils.equals(url, loadingUrl)) {
                setVisibility(View.GONE);
                loadFailed = true;
            }
        }
    };

    @Override
    protected void onDetachedFromWindow() {

        super.onDetachedFromWindow();
        // Removing and destroying the web view on detach means the next show creates a fresh one.
        if (webView != null) {
            removeView(webView);
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void openURL(WebBrowserView view, String url, String title, boolean externalBrowser) {

    }

    @Override
    public void showGiftPanel(boolean fromOperation, int tabIndex, String script) {

    }

    @Override
    public void finish(WebBrowserView view, int result, String script) {

    }

    @Override
    public void sendGift(String roomId, String toUin, int giftId, int num, int fromPlatform, int toBalance, String testId, WebBrowserView.ResultCallback l) {

    }

    @Override
    public boolean inRoom() {
        return false;
    }

    @Override
    public boolean showUserCenter() {
        return false;
    }

    @Override
    public String getRoomUserId() {
        return roomUserId;
    }

    @Override
    public String getRoomId() {
        return roomId;
    }
}
