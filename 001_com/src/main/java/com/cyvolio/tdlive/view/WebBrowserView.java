/*
 * Hosts a web page inside a custom FrameLayout and links it to the native app in both directions.
 * create inflates the layout, wires the title bar, optional search box, progress bar and error
 * view, registers this object as the xlliveBridge JavaScript interface and loads the intent's URI;
 * destroy tears that down again. Pages reach native code mainly through callMessage, which finds a
 * public JsActionHandler field by name and runs it on the UI thread while the page's thread waits,
 * but only for pages on the same host as the starting URI. Native code calls back into the page
 * with callJS, which runs a named window function with a JSON string. The host activity must pass
 * its onActivityResult results here so that login results and picked files reach the page, and
 * call resume and pause to notify it.
 */
package com.cyvolio.tdlive.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.ConsoleMessage;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvolio.tdlive.base.ActionSheetDialog;
import com.cyvolio.tdlive.base.BaseDialog;
import com.cyvolio.tdlive.modal.JsonWrapper;
import com.cyvolio.tdlive.protocol.XLLiveGetSearchHotKeywordsRequest;
import com.cyvolio.tdlive.protocol.XLLiveRequest;
import com.cyvolio.tdlive.protocol.XLLiveRequestSimple;
import com.cyvolio.tdlive.sdk.EventTracker;
import com.cyvolio.tdlive.sdk.R;
import com.cyvolio.tdlive.sdk.UserManager;
import com.cyvolio.tdlive.sdk.XLLiveSDK;
import com.cyvolio.tdlive.util.ContextChecker;
import com.cyvolio.tdlive.util.ImageUtils;
import com.cyvolio.tdlive.util.XLog;
import com.cyvolio.tdlive.util.ViewUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Semaphore;

/**
 * Acts as its own text watcher and click, focus and editor-action listener, so onClick and
 * onEditorAction decide what happened by comparing the view argument with the stored views.
 */
@SuppressLint({"SetJavaScriptEnabled","JavascriptInterface"})
public class WebBrowserView extends FrameLayout implements TextWatcher, View.OnClickListener, View.OnFocusChangeListener, TextView.OnEditorActionListener {

	static final private String TAG = "WebBrowserView";

	private View mRootView;

	// Held weakly; get() returns null once the activity is collected, and openFileChooser checks
	// for that before starting the chooser.
	WeakReference<Activity> mActivity;

	// Extras read from the intent given to create; the SHOW_BTN, SHOW_PROGRESS_BAR and
	// SHOW_TITLE_BAR booleans default to true, the other booleans to false, and EXTRA_TITLE is an
	// optional string.
	public static final String EXTRA_SHOW_BTN = "right_btn";
	public static final String EXTRA_TITLE = "title";
	public static final String EXTRA_SHOW_PROGRESS_BAR = "EXTRA_SHOW_PROGRESS_BAR";
	public static final String EXTRA_SHOW_TITLE_BAR = "EXTRA_SHOW_TITLE_BAR";
	public static final String EXTRA_TEST_MODE = "EXTRA_TEST_MODE";
	public static final String EXTRA_TRANSLUCENT_BKG = "EXTRA_TRANSLUCENT_BKG";
	public static final String EXTRA_SHOW_SEARCH_BAR = "EXTRA_SHOW_SEARCH_BAR";

	// Found lazily by tryInitTitleBar and left null when the layout has no title bar, which is why
	// every title setter checks its result first.
	protected View mTitleBar;
	protected View mTitleBarBackground;
	protected View mTitleBarLeft;
	protected View mTitleBarCenter;
	protected View mTitleBarRight;
	protected TextView mTitleBarLeftText;
	protected TextView mTitleBarLeftText2;
	protected TextView mTitleBarCenterText;
	protected TextView mTitleBarRightText;
	protected View mTitleMessageBar;
	protected TextView mTitleBarMessage;

	WebView mWebView;
	// The page the view shows now (set as it starts), read on the page's bridge thread.
	volatile String mPageUrl;
	// Stays null when EXTRA_SHOW_PROGRESS_BAR is false, so each progress update tests it before
	// use.
	ProgressBar mProgressBar;
	EditText mEditView;
	private View mEditClearView;
	// Supplied by the SDK and may be null; hidden at each page start and shown on a load error,
	// and clicking it asks the page to run window.onError.
	View mErrorView;
	// Receives colored page console output from onConsoleMessage when logging is enabled.
	private EditText mConsoleView;

	// Kept so the uploadFile handler can start a file pick that reports back to this client.
	WebChromeClientImpl mWebChromeClient;

	private Dialog mLoadingDialog;
	private ProgressDialog mProgressDialog;
	private Toast mToast;

	// Both are named in openFileChooser: a camera app writes mPhotoFile, and onActivityResult
	// passes mCompressFile to the compressor.
	private File mPhotoFile;
	private File mCompressFile;
	// The pending file-pick receiver; while it is set, openFileChooser refuses a second request
	// until onActivityResult clears it.
	private ValueCallback<Uri> mValueCallback;

	// Index from the hot-keyword response, taken modulo the key count when choosing a hint; for
	// example index 5 with 3 keys picks key 2.
	int mHotKeyIndex = -1;
	ArrayList<String> mHotKeys = new ArrayList<>();

	// Lets the host report the outcome of an asynchronous action; the sendGift handler turns it
	// into a page callback.
	public static interface ResultCallback {
		public void onResult(int errno, String msg);
	}

	// Implemented by the host to supply room state and carry out navigation, gifts and closing;
	// the handlers that use it need create to have been given a non-null callback.
	public static interface HostCallback {
		public boolean showUserCenter();

		public boolean inRoom();

		public String getRoomId();

		public String getRoomUserId();

		public void openURL(WebBrowserView wv, String url, String title, boolean finishCurrentActivity);

		public void showGiftPanel(boolean onlyGift, int themeId, String anchorId);

		public void sendGift(String gift, String num, int price, int type, int count, int source, String fromView, ResultCallback callback);

		public void finish(WebBrowserView wv, int errno, String msg);
	}

	// Lets a caller see touches on the WebView; create forwards each event to it and reports the
	// event unhandled when none is set.
	public static interface WebTouchListener {
		public boolean onTouch(View v, MotionEvent event);
	}

	WebTouchListener onTouchListener;

	public void setOnTouchListener(WebTouchListener listener) {
		onTouchListener = listener;
	}

	// Fed from the WebViewClient set in create; onPageStarted and onReceivedError call it before
	// updating the error view and progress bar.
	public static interface PageLoadListener {
		public void onPageStarted(WebView view, String url, Bitmap favicon);

		public void onPageFinished(WebView view, String url);

		public void onReceivedError(WebView view, String url);
	}

	PageLoadListener pageLoadListener;

	public void setOnPageLoadListener(PageLoadListener listener) {
		pageLoadListener = listener;
	}

	// A bridge action addressed by its field name through callMessage; invoke receives the page's
	// two string arguments and returns the string handed back to JavaScript, usually JSON.
	// shouldIntercept is read only by onClick, for setMoreAction.
	abstract class JsActionHandler {
		public abstract String invoke(String arg1, String arg2);

		public boolean shouldIntercept() {
			return false;
		}
	}

	public WebBrowserView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public WebBrowserView(Context context) {
		super(context);
	}

	public WebBrowserView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@TargetApi(21)
	public WebBrowserView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	// Hands the result to the host, which decides whether to close; nothing happens once destroy
	// has cleared the callback.
	final void finish(int errno, String result) {
		if (mCallback != null) {
			mCallback.finish(this, errno, result);
		}
	}

	// Empty until create replaces it; create and isOwnPage both read getData(), so the intent must
	// carry the start URI.
	private Intent mIntent = new Intent();

	public final Intent getIntent() {
		return mIntent;
	}

	HostCallback mCallback;

	// Only the first call does anything, because mRootView is set here and cleared only by
	// destroy. The title bar is looked up first so the title setters near the end find their
	// views, and the clients and bridge are attached before loadUrl so the first page already has
	// them.
	public void create(Activity activity, Intent intent, HostCallback callback) {
		if (mRootView == null) {
			mIntent = intent;
			mCallback = callback;
			mActivity = new WeakReference<Activity>(activity);

			mRootView = inflate(getContext(), R.layout.xllive_view_webbrowser, this);
			mConsoleView = (EditText) findViewById(R.id.console_msg);

			tryInitTitleBar();

			// Clicking the error view does not reload; it leaves the retry to the page through
			// window.onError.
			mErrorView = XLLiveSDK.getInstance(getContext()).newErrorView(getContext(), new OnClickListener() {
				@Override
				public void onClick(View v) {
					callJS("window.onError", "{}");
				}
			});
			if (mErrorView != null) {
				mErrorView.setVisibility(View.GONE);
				((FrameLayout) findViewById(R.id.errorview)).addView(mErrorView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			}

			mEditClearView = findViewById(R.id.search_edit_clear);
			mEditClearView.setOnClickListener(this);
			if (getIntent().getBooleanExtra(EXTRA_SHOW_PROGRESS_BAR, true)) {
				mProgressBar = (ProgressBar) findViewById(R.id.progress);
			}

			mEditView = (EditText) findViewById(R.id.search_edit);
			mEditView.addTextChangedListener(this);
			mEditView.setOnEditorActionListener(this);
			mEditView.setOnFocusChangeListener(this);
			// The search box is shown, and hot keywords fetched, only when EXTRA_SHOW_SEARCH_BAR
			// is set.
			if (getIntent().getBooleanExtra(EXTRA_SHOW_SEARCH_BAR, false)) {
				mEditView.setVisibility(View.VISIBLE);
				// The response arrives later; it refills mHotKeys and sets the hint from them, or
				// a fixed default hint when the list is empty.
				new XLLiveGetSearchHotKeywordsRequest().send(new XLLiveRequest.JsonCallBack() {
					@Override
					public void onResponse(int errno, String message, JsonWrapper data) {
						// A null response leaves the hint as the layout set it.
						if (data == null) {
							return;
						}
						JSONArray hotkeys = data.getJSONArray("hotkey");
						mHotKeyIndex = data.getInt("index", 0);

						mHotKeys.clear();
						if (null != hotkeys) {
							for (int i = 0; i < hotkeys.length(); i++) {
								mHotKeys.add(hotkeys.optString(i));
							}
						}

						if (mHotKeys.size() > 0) {
							mEditView.setHint(mHotKeys.get(mHotKeyIndex % mHotKeys.size()));
						} else {
							mEditView.setHint("请输入主播/直播间名称/ID");
						}
					}
				});
			} else {
				mEditView.setVisibility(View.GONE);
			}

			mWebView = (WebView) findViewById(R.id.webview);
			// Stored so uploadFile can reach it; it also drives the progress bar, the title and
			// the console view.
			mWebView.setWebChromeClient(mWebChromeClient = new WebChromeClientImpl());
			mWebView.setWebViewClient(new WebViewClient() {

				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					// Returning false lets the WebView load every navigation itself instead of
					// handing it to another app.
					return false;
				}

				@Override
				public void onPageStarted(WebView view, String url, Bitmap favicon) {
					super.onPageStarted(view, url, favicon);
					// Recorded here so isOwnPage checks bridge calls against the page that is
					// loading now.
					mPageUrl = url;

					if (null != pageLoadListener) {
						pageLoadListener.onPageStarted(view, url, favicon);
					}

					if (null != mErrorView) {
						mErrorView.setVisibility(View.GONE);
					}

					XLog.d(TAG, "onPageStarted: " + url);
					// Restarts the bar from zero only if an earlier load hid it; a bar still
					// visible keeps its progress.
					if (null != mProgressBar && mProgressBar.getVisibility() == View.GONE) {
						mProgressBar.setProgress(0);
						mProgressBar.setVisibility(View.VISIBLE);
					}
				}

				@Override
				public void onPageFinished(WebView view, String url) {
					super.onPageFinished(view, url);

					if (null != pageLoadListener) {
						pageLoadListener.onPageFinished(view, url);
					}

					XLog.d(TAG, "onPageFinished: " + url);
				}

				@Override
				public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
					super.onReceivedError(view, errorCode, description, failingUrl);

					if (null != pageLoadListener) {
						pageLoadListener.onReceivedError(view, failingUrl);
					}

					XLog.d(TAG, "onReceivedError: " + errorCode + ", " + description + ", " + failingUrl);
					if (null != mErrorView) {
						mErrorView.setVisibility(View.VISIBLE);
					}
					// Jumps to full and hides after 300 ms, the same delay onProgressChanged uses
					// on completion.
					if (null != mProgressBar) {
						mProgressBar.setProgress(100);
						mProgressBar.postDelayed(new Runnable() {
							@Override
							public void run() {
								mProgressBar.setVisibility(View.GONE);
							}
						}, 300);
					}
				}
			});
			mWebView.setDownloadListener(new DownloadListener() {
				@Override
				public void onDownloadStart(String downloadUrl, String userAgent, String contentDisposition, String mimetype, long contentLength) {
					// The view does not download anything itself; the URL goes to whatever app
					// handles ACTION_VIEW, and a failure to start one is ignored.
					Uri uri = Uri.parse(downloadUrl);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri).setData(uri);
					try {
						getContext().startActivity(intent);
					} catch (Exception e) {
					}
				}

			});
			mWebView.setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (null != onTouchListener) {
						return onTouchListener.onTouch(v, event);
					}
					return false;
				}
			});
			// The bridge is registered only from API 17 on; below that the page gets no
			// xlliveBridge object.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				mWebView.addJavascriptInterface(this, "xlliveBridge");
			}
			// Needs intent data; a missing URI throws here.
			mWebView.loadUrl(getIntent().getData().toString());

			if (getIntent().getStringExtra(EXTRA_TITLE) != null) {
				setTitle(getIntent().getStringExtra(EXTRA_TITLE));
			} else {
				setTitle("加载中...");
			}
			// The left text goes back or closes, the second left button always closes and appears
			// only after a back navigation, and the right button opens the more-actions sheet.
			setLeftVisible(true);
			setLeftTextClickListener(this);
			setLeftText2ClickListener(this);
			setLeftDrawable(ViewUtils.getDrawable(this, R.drawable.xllive_ic_back));
			setRightVisible(getIntent().getBooleanExtra(EXTRA_SHOW_BTN, true));
			setRightClickListener(this);
			setRightDrawable(ViewUtils.getDrawable(this, R.drawable.xllive_more));
			setTitleBarVisible(getIntent().getBooleanExtra(EXTRA_SHOW_TITLE_BAR, true));

			// Test mode shows an address bar whose go button loads typed URLs through onClick.
			if (getIntent().getBooleanExtra(EXTRA_TEST_MODE, false)) {
				findViewById(R.id.address_bar).setVisibility(View.VISIBLE);
				findViewById(R.id.go).setOnClickListener(this);
			}

			if (getIntent().getBooleanExtra(EXTRA_TRANSLUCENT_BKG, false)) {
				// Color 0 is fully transparent, so whatever is behind the view shows through the
				// page.
				mWebView.setBackgroundColor(0);
			}
		}
	}

	// Removes the bridge before blanking and destroying the WebView, then detaches the inflated
	// layout; afterwards create can run again because mRootView is null.
	public void destroy() {
		if (mRootView != null) {
			mWebView.removeJavascriptInterface("xlliveBridge");
			mWebView.loadUrl("about:blank");
			mWebView.removeAllViews();
			mWebView.destroy();

			removeView(mRootView);
			mRootView = null;
		}
		mActivity = null;
		mCallback = null;
	}

	// Tells the page through window.onResume with an empty object; pause does the same with
	// window.onPause.
	public void resume() {
		callJS("window.onResume", new JsonWrapper("{}"));
	}

	public void pause() {
		callJS("window.onPause", new JsonWrapper("{}"));
	}

	// Any throwable from the WebView is swallowed here and in load.
	public void reload() {
		try {
			mWebView.reload();
		} catch (Throwable t) {
		}
	}

	public void load(String url) {
		try {
			mWebView.loadUrl(url);
		} catch (Throwable t) {
		}
	}

	// Request 100 comes from the showLogin handler and 101 from openFileChooser. A login result
	// runs the page's onLoginFinish with 0 on success and -1 otherwise.
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 100) {
			if (resultCode == Activity.RESULT_OK) {
				mWebView.loadUrl((new StringBuilder("javascript:void(function(){try{     ")).append("onLoginFinish").append("(0);}catch(e){console.error(e.toString());}}())")
						.toString());
			} else {
				mWebView.loadUrl((new StringBuilder("javascript:void(function(){try{     ")).append("onLoginFinish").append("(-1);}catch(e){console.error(e.toString());}}())").toString());
			}
		} else if (requestCode == 101) {
			// The path comes from a file URI, else a content URI resolved by ImageUtils, else a
			// data extra; with no result intent at all it falls back to the camera output file,
			// since a camera given EXTRA_OUTPUT may return none.
			if (mValueCallback != null) {
				String path = null;
				if (resultCode == Activity.RESULT_OK) {
					if (data != null) {
						Uri uri = data.getData();
						if (uri != null && uri.getScheme().equals("file")) {
							path = uri.getPath();
						} else if (uri != null) {
							path = ImageUtils.getPath(getContext(), uri);
						} else if (data.hasExtra("data")) {
							path = data.getStringExtra("data");
						} else {
							path = null;
						}
					} else if (mPhotoFile != null && mPhotoFile.exists()) {
						path = mPhotoFile.getAbsolutePath();
					}
				}
				if (path != null && path.length() > 0) {
					path = ImageUtils.compress(path, mCompressFile, 1024 * 1024);
					if (path.startsWith("file://")) {
						mValueCallback.onReceiveValue(Uri.parse(path));
					} else {
						mValueCallback.onReceiveValue(Uri.parse("file://" + path));
					}
				} else {
					mValueCallback.onReceiveValue(null);
				}
			}
			// Cleared for every 101 result so openFileChooser accepts the next request.
			mValueCallback = null;
			mPhotoFile = null;
		}
	}

	// Adds another bridge object beside xlliveBridge; mWebView exists only after create.
	public void addJavascriptInterface(JsBridge obj, String interfaceName) {
		mWebView.addJavascriptInterface(obj, interfaceName);
	}

	public void setTitleBarVisible(boolean visible) {
		if (tryInitTitleBar()) {
			mTitleBar.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	public void setTitleBarBackgroundResource(int resId) {
		if (tryInitTitleBar()) {
			try {
				mTitleBarBackground.setBackgroundResource(resId);
			} catch (Exception ignored) {
			}
		}
	}

	public void setLeftVisible(boolean visible) {
		setLeftVisible(visible, false);
	}

	// The second left button is the one onClick always treats as close.
	public void setLeftVisible(boolean leftVisible, boolean left2Visible) {
		if (tryInitTitleBar()) {
			mTitleBarLeft.setVisibility(leftVisible ? View.VISIBLE : View.GONE);
			mTitleBarLeftText2.setVisibility(left2Visible ? View.VISIBLE : View.GONE);
		}
	}

	public void setLeftText(String text) {
		if (tryInitTitleBar()) {
			mTitleBarLeftText.setText(text);
		}
	}

	// setCompoundDrawables draws nothing without bounds, so the drawable is first sized to its
	// minimum width and height; setRightDrawable does the same.
	public void setLeftDrawable(Drawable drawable) {
		if (tryInitTitleBar()) {
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			mTitleBarLeftText.setCompoundDrawables(drawable, null, null, null);
		}
	}

	public void setLeftClickListener(View.OnClickListener listener) {
		if (tryInitTitleBar()) {
			mTitleBarLeft.setOnClickListener(listener);
		}
	}

	public void setLeftTextClickListener(View.OnClickListener listener) {
		if (tryInitTitleBar()) {
			mTitleBarLeftText.setOnClickListener(listener);
		}
	}

	public void setLeftText2ClickListener(View.OnClickListener listener) {
		if (tryInitTitleBar()) {
			mTitleBarLeftText2.setOnClickListener(listener);
		}
	}

	public void setRightVisible(boolean visible) {
		if (tryInitTitleBar()) {
			mTitleBarRight.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	public void setRightText(String text) {
		if (tryInitTitleBar()) {
			mTitleBarRightText.setText(text);
		}
	}

	public void setRightDrawable(Drawable drawable) {
		if (tryInitTitleBar()) {
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			mTitleBarRightText.setCompoundDrawables(drawable, null, null, null);
		}
	}

	public void setRightClickListener(View.OnClickListener listener) {
		if (tryInitTitleBar()) {
			mTitleBarRight.setOnClickListener(listener);
		}
	}

	public void setRightLongClickListener(View.OnLongClickListener listener) {
		if (tryInitTitleBar()) {
			mTitleBarRight.setOnLongClickListener(listener);
		}
	}

	// Reuses one dialog: the first call creates and shows it, and later calls reapply title,
	// message and cancelability and show it again only when hidden. Exceptions are swallowed and
	// the possibly null dialog is returned.
	public ProgressDialog showProgressDialog(String title, String message, boolean cancelable) {
		try {
			if (mProgressDialog == null) {
				mProgressDialog = ProgressDialog.show(getContext(), title, message, true, true);
			}
			if (mProgressDialog != null && !mProgressDialog.isShowing()) {
				mProgressDialog.setCanceledOnTouchOutside(cancelable);
				mProgressDialog.setTitle(title);
				mProgressDialog.setMessage(message);
				mProgressDialog.show();
			}
		} catch (Exception e) {
		}

		return mProgressDialog;
	}

	public void hideProgressDialog() {
		try {
			if (mProgressDialog != null && mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
		} catch (Exception e) {
		}
	}

	// Each call builds a new dialog from the loading layout, dismissing any one still showing; the
	// message line is hidden for null or empty text.
	public Dialog showLoadingDialog(String text, boolean cancelable) {
		try {
			if (null != mLoadingDialog && mLoadingDialog.isShowing()) {
				mLoadingDialog.dismiss();
				mLoadingDialog = null;
			}

			LayoutInflater inflater = LayoutInflater.from(getContext());
			View v = inflater.inflate(R.layout.xllive_loading, null);
			LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);
			ImageView img = (ImageView) v.findViewById(R.id.img);
			TextView msg = (TextView) v.findViewById(R.id.tipTextView);
			msg.setText(text);
			if (null == text || text.length() <= 0) {
				msg.setVisibility(View.GONE);
			}

			img.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.xllive_loading_circle_ani));
			mLoadingDialog = new BaseDialog(getContext(), R.style.BaseDialogStyle);
			mLoadingDialog.setCanceledOnTouchOutside(cancelable);
			mLoadingDialog.setCancelable(cancelable);
			mLoadingDialog.setContentView(layout);
			mLoadingDialog.show();
		} catch (Exception e) {
		}

		return mLoadingDialog;
	}

	public void hideLoadingDialog() {
		if (null != mLoadingDialog && mLoadingDialog.isShowing()) {
			mLoadingDialog.dismiss();
			mLoadingDialog = null;
		}
	}

	public Toast showToast(String text) {
		return showToast(text, Toast.LENGTH_SHORT);
	}

	public Toast showToast(int resId, int duration) {
		return showToast(getContext().getResources().getString(resId), duration);
	}

	// Reuses one toast, so repeated calls change the text and duration of the same toast.
	public Toast showToast(String text, int duration) {
		if (mToast == null) {
			mToast = Toast.makeText(getContext(), text, duration);
		}
		mToast.setDuration(duration);
		mToast.setText(text);
		mToast.show();
		return mToast;
	}

	public Toast showToast(int resId, int duration, int toastRootView, int toastTextView, int gravity) {
		return showToast(getContext().getResources().getString(resId), duration, toastRootView, toastTextView, gravity);
	}

	// Always builds a new toast from the given layout and text view id, and it becomes the toast
	// that later calls reuse.
	public Toast showToast(String text, int duration, int toastRootView, int toastTextView, int gravity) {
		View v = LayoutInflater.from(getContext()).inflate(toastRootView, null);
		TextView tv = (TextView) v.findViewById(toastTextView);
		tv.setText(text);

		mToast = new Toast(getContext());
		mToast.setView(v);
		mToast.setGravity(gravity, 0, 0);
		mToast.setDuration(duration);
		mToast.show();
		return mToast;
	}

	// Looks the title bar views up once; returns false when the layout has no title bar, which
	// turns every title setter into a no-op.
	protected boolean tryInitTitleBar() {
		if (mTitleBar != null) {
			return true;
		}
		mTitleBar = findViewById(R.id.xllive_title_bar);
		if (mTitleBar != null) {
			mTitleBarBackground = mTitleBar.findViewById(R.id.background);
			mTitleBarLeft = mTitleBar.findViewById(R.id.left);
			mTitleBarLeftText = (TextView) mTitleBar.findViewById(R.id.ltext);
			mTitleBarLeftText2 = (TextView) mTitleBar.findViewById(R.id.ltext2);
			mTitleBarCenter = mTitleBar.findViewById(R.id.center);
			mTitleBarCenterText = (TextView) mTitleBar.findViewById(R.id.ctext);
			mTitleBarRight = mTitleBar.findViewById(R.id.right);
			mTitleBarRightText = (TextView) mTitleBar.findViewById(R.id.rtext);
			mTitleMessageBar = mTitleBar.findViewById(R.id.title_msg_bar);
			mTitleBarMessage = (TextView) mTitleMessageBar.findViewById(R.id.title_msg_text);
		}
		return (mTitleBar != null);
	}

	// Back walks the page history when it can and reveals the close button, otherwise the key goes
	// to the superclass. Menu on key down acts like a click on the right title button.
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (mWebView.canGoBack()) {
				mWebView.goBack();
				setLeftVisible(true, true);
				return true;
			}
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				onClick(mTitleBarRight);
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	// Views are matched by identity with the stored fields; the go button is matched by id because
	// it is found only in test mode.
	@Override
	public void onClick(View v) {
		if (v == mTitleBarLeftText) {
			if (mWebView.canGoBack()) {
				mWebView.goBack();
				setLeftVisible(true, true);
			} else {
				finish(0, "");
			}
		} else if (v == mTitleBarLeftText2) {
			finish(0, "");
		} else if (v == mTitleBarRight) {
			// The SDK may take over the right button; otherwise an action sheet offers reload, a
			// share request sent to the page as window.OnMoreAction, and close, while index 0 does
			// nothing.
			if (!setMoreAction.shouldIntercept()) {
				ActionSheetDialog dialog = new ActionSheetDialog(getContext(), "更多选项", "取消", "刷新", "分享", "关闭");
				dialog.show(new ActionSheetDialog.ActionSheetListener() {
					@Override
					public void onOtherButtonClick(ActionSheetDialog actionSheet, int index) {
						switch (index) {
						case 0:
							break;
						case 1:
							mWebView.reload();
							break;
						case 2:
							JSONObject json = new JSONObject();
							try {
								json.put("type", 1); // 1 分享，2 显示或隐藏
								json.put("enable", true);
								callJS("window.OnMoreAction", json.toString());
							} catch (JSONException e) {
								e.printStackTrace();
							}
							break;
						case 3:
							finish(0, "");
							break;
						}
					}

					@Override
					public void onDismiss(ActionSheetDialog actionSheet, boolean isCancel) {
					}
				});
			}
		} else if (v == mEditClearView) {
			mEditView.getEditableText().clear();
		} else if (v.getId() == R.id.go) {
			EditText edit = (EditText) findViewById(R.id.address);
			String url = edit.getText().toString();
			if (!url.contains("://")) {
				url = "http://" + url;
			}
			mWebView.loadUrl(url);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	// Each edit toggles the clear button and asks the page for suggestions with suggest set to 1;
	// submitting from the keyboard sends the same call with suggest 0.
	@Override
	public void afterTextChanged(Editable s) {
		mEditClearView.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);

		JsonWrapper json = new JsonWrapper("{}");
		json.putString("keywords", s.toString().trim());
		json.putInt("suggest", 1);

		callJS("window.getSearchInfo", json);
	}

	// An empty box submits the current hint keyword, chosen by the same modulo rule as the hint;
	// with still nothing to search it returns false and leaves the action to the system.
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean handled = false;
		if (actionId == R.id.search_edit || actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_SEARCH
				|| actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.TYPE_NULL || actionId == EditorInfo.IME_ACTION_GO) {

			try {
				InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			} catch (Exception e) {
			}

			String hotkey = v.getText().toString().trim();
			if (hotkey.length() <= 0 && mHotKeys.size() > 0) {
				hotkey = mHotKeys.get(mHotKeyIndex % mHotKeys.size()).trim();
			}
			if (hotkey.length() <= 0) {
				return false;
			}

			JsonWrapper json = new JsonWrapper("{}");
			json.putString("keywords", hotkey);
			json.putInt("suggest", 0);
			callJS("window.getSearchInfo", json);

			try {
				EventTracker.track("zb_search", "homepage", null);
			} catch (Exception e) {
			}

			handled = true;
		}
		return handled;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (v == mEditView && !hasFocus) {
			try {
				InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			} catch (Exception e) {
			}
		}
	}

	// Bridge methods run on a WebView thread rather than the UI thread, so the text change is
	// posted to the title bar; onReceivedTitle also comes through here. It needs a title bar in
	// the layout.
	@JavascriptInterface
	public void setTitle(final String title) {
		mTitleBar.postDelayed(new Runnable() {
			@Override
			public void run() {
				mTitleBarCenterText.setText(title);
			}
		}, 10);
	}

	// Only pages of the host this view was opened with get answers from the bridge.
	final boolean isOwnPage() {
		return mPageUrl != null && TextUtils.equals(Uri.parse(mPageUrl).getHost(), getIntent().getData().getHost());
	}

	// Pages on a different host than the starting URI get null; getSessionId below works the same
	// way.
	@JavascriptInterface
	public String getUserId() {
		return isOwnPage() ? UserManager.getInstance().getUserId() : null;
	}

	@JavascriptInterface
	public String getSessionId() {
		return isOwnPage() ? UserManager.getInstance().getSessionId() : null;
	}

	// Passes the page's code and message to the host through finish.
	@JavascriptInterface
	public void close(int errno, String msg) {
		finish(errno, msg);
	}

	@JavascriptInterface
	public void showLeftButton(boolean visible) {
		setLeftVisible(visible);
	}

	@JavascriptInterface
	public void showRightButton(boolean visible) {
		setRightVisible(visible);
	}

	// The shorter forms pass null for the missing arguments to the three-argument form.
	@JavascriptInterface
	public String callMessage(String methodName) {
		return callMessage(methodName, null, null);
	}

	@JavascriptInterface
	public String callMessage(String methodName, String arg1) {
		return callMessage(methodName, arg1, null);
	}

	// Runs the handler field named methodName on the UI thread and blocks until it returns.
	class SyncJsCall implements Runnable {
		/**
		 * Starts with zero permits so acquire waits until run releases. Since run is posted to the
		 * UI thread, invokeMethod must be called from another thread, as bridge calls are.
		 */
		Semaphore semaphore;
		String result;
		String methodName;
		String arg1;
		String arg2;

		/**
		 * Stores the call in fields for run, posts itself to the view's UI queue and waits; result
		 * stays null when the handler fails or does not exist.
		 */
		public String invokeMethod(String methodName, String arg1, String arg2) {
			this.methodName = methodName;
			this.arg1 = arg1;
			this.arg2 = arg2;

			semaphore = new Semaphore(0);

			WebBrowserView.this.post(this);

			try {
				semaphore.acquire();
			} catch (Exception ignored) {
			}

			return result;
		}

		@Override
		public void run() {
			try {
				// Finds the handler by field name through reflection, so the bridge name must
				// match a field name exactly; for example methodName getAPPInfo runs the
				// getAPPInfo handler. A missing name or a field that is not a JsActionHandler
				// throws and is only logged.
				JsActionHandler method = (JsActionHandler) WebBrowserView.class.getDeclaredField(methodName).get(WebBrowserView.this);
				result = method.invoke(arg1, arg2);
			} catch (Throwable t) {
				XLog.e(TAG, "callMessage error", t);
			}
			// Released after the catch, so the waiting bridge thread wakes even when the handler
			// throws.
			semaphore.release();
		}
	}

	// Pages on another host get null without any handler running.
	@JavascriptInterface
	public String callMessage(String methodName, String arg1, String arg2) {
		return isOwnPage() ? new SyncJsCall().invokeMethod(methodName, arg1, arg2) : null;
	}

	// Runs the window function methodName in the page with argJson as its one string argument; a
	// JavaScript error is caught in the page and sent to console.error, which reaches
	// onConsoleMessage.
	public void callJS(String methodName, String argJson) {
		if (methodName == null || methodName.length() <= 0) {
			return;
		}
		// Null or empty arguments become an empty object.
		if (TextUtils.isEmpty(argJson)) {
			argJson = "{}";
		}
		// The argument is embedded in a single-quoted JS string literal.
		argJson = argJson.replace("\\", "\\\\").replace("'", "\\'");
		// The escaping above doubles backslashes before escaping quotes, so the added escapes are
		// not doubled again: {"a":"it's"} becomes {"a":"it\'s"}, which the page receives as the
		// original text.
		StringBuilder js = new StringBuilder();
		js.append("javascript:void(function(){try{").append(methodName).append("('").append(argJson)
				.append("');").append("}catch(e){console.error('callJS error, function:' + ")
				.append(methodName).append(" + ', msg:' + e.toString());}}())");
		try {
			mWebView.loadUrl(js.toString());
		} catch (Throwable t) {
		}
	}

	// A null wrapper is sent as an empty object.
	public void callJS(String methodName, JsonWrapper argv) {
		if (null == argv) {
			argv = new JsonWrapper("{}");
		}
		callJS(methodName, argv.toString());
	}

	// Besides driving progress, title and console, this client is the file-pick receiver and the
	// upload callback for uploadFile.
	@SuppressWarnings("deprecation")
	class WebChromeClientImpl extends WebChromeClient implements ValueCallback<Uri>, XLLiveRequest.JsonCallBack {

		public void openFileChooser(ValueCallback<Uri> uploadFile) {
			openFileChooser(uploadFile, "");
		}

		/**
		 * The accept type is not passed on; the chooser built below always asks for images.
		 */
		public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {
			openFileChooser(uploadFile, "", "*");
		}

		/**
		 * Only one pick may be pending: while mValueCallback is set, a new request gets null at
		 * once. The chooser offers a gallery picker plus one intent per camera app, each told to
		 * write to mPhotoFile, and the result arrives as request 101 in onActivityResult.
		 */
		public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
			if (mValueCallback == null) {
				mValueCallback = uploadFile;

				Date now = new Date(System.currentTimeMillis());
				// Both names come from the same instant, IMG_ plus date and time to the second, so
				// the photo and its compressed copy share a stem and differ only by the _min
				// suffix.
				SimpleDateFormat format = new SimpleDateFormat("\'IMG\'_yyyyMMdd_HHmmss", Locale.US);
				mPhotoFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath(), format.format(now) + ".jpg");
				mCompressFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath(), format.format(now) + "_min.jpg");

				List<Intent> cameraIntents = new ArrayList<Intent>();
				// Camera.
				final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				final PackageManager packageManager = getContext().getPackageManager();
				final List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
				// Each camera activity gets its own explicit intent so it appears directly in the
				// chooser list.
				for (ResolveInfo res : listCam) {
					final Intent intent = new Intent(captureIntent);
					intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
					intent.setPackage(res.activityInfo.packageName);
					intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mPhotoFile));
					cameraIntents.add(intent);
				}
				// Filesystem.
				final Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
				galleryIntent.setType("image/*");
				galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
				// Chooser of filesystem options.
				final Intent chooserIntent = Intent.createChooser(galleryIntent, "选择文件");
				// Add the camera options.
				chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[0]));

				// startActivityForResult needs an activity; request code 101 is what
				// onActivityResult matches.
				if (mActivity != null && mActivity.get() != null) {
					mActivity.get().startActivityForResult(chooserIntent, 101);
				}
			} else {
				uploadFile.onReceiveValue(null);
			}
		}

		private String mUploadURL;
		private String mUploadName;
		private String mUploadCallback;

		/**
		 * Remembers the upload address, the form name and the page function to call afterwards,
		 * then starts a pick with this client as receiver, so onReceiveValue below gets the chosen
		 * file.
		 */
		public void uploadFile(String url, String name, String callback) {
			mUploadURL = url;
			mUploadName = name;
			mUploadCallback = callback;

			openFileChooser(this);
		}

		/**
		 * Called from onActivityResult with the compressed image; a null pick uploads nothing and
		 * never calls the page, otherwise the file is sent behind a non-cancelable loading dialog.
		 */
		@Override
		public void onReceiveValue(Uri filePath) {
			if (filePath != null) {
				showLoadingDialog("正在上传...", false);
				new XLLiveRequestSimple(mUploadURL, mUploadName, new File(filePath.getPath())).send(this);
			}
		}

		/**
		 * Hides the dialog and passes the response to the page function named in uploadFile,
		 * whatever the error code.
		 */
		@Override
		public void onResponse(int errno, String msg, JsonWrapper resp) {
			try {
				hideLoadingDialog();
				callJS(mUploadCallback, resp);
			} catch (Exception e) {
			}
		}

		/**
		 * Hides the bar 300 ms after it reaches 100; any lower value shows it again.
		 */
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			if (null != mProgressBar) {
				mProgressBar.setProgress(newProgress);
				if (newProgress >= 100) {
					mProgressBar.postDelayed(new Runnable() {
						@Override
						public void run() {
							if (null != mProgressBar) mProgressBar.setVisibility(View.GONE);
						}
					}, 300);
				} else {
					mProgressBar.setVisibility(View.VISIBLE);
				}
			}
		}

		/**
		 * Page titles replace the title bar text only while the context is still valid.
		 */
		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			if (ContextChecker.isValid(getContext())) {
				setTitle(title);
			}
		}

		/**
		 * With logging enabled, each message is logged at its level and appended to the console
		 * view with a level prefix and color; TIP and LOG keep the default I/ prefix and color.
		 * The superclass result is returned either way.
		 */
		@Override
		public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
			if (XLog.enableLog()) {
				String color = "#FFCF3F";
				String prefix = "I/";
				String message = consoleMessage.message() + "@" + consoleMessage.sourceId() + ":" + consoleMessage.lineNumber();

				if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.TIP) {
					XLog.i(TAG, message);
				} else if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.LOG) {
					XLog.d(TAG, message);
				} else if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.WARNING) {
					color = "#FF7A2D";
					prefix = "W/";
					XLog.w(TAG, message);
				} else if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
					color = "#FF0000";
					prefix = "E/";
					XLog.e(TAG, message);
				} else if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.DEBUG) {
					color = "#287EFF";
					prefix = "D/";
					XLog.d(TAG, message);
				}

				mConsoleView.append(Html.fromHtml("<font color='" + color + "'>" + prefix + message + "</font>"));
				mConsoleView.append("\r\n");
			}
			return super.onConsoleMessage(consoleMessage);
		}
	}

	// Marker base type for objects passed to addJavascriptInterface.
	@SuppressLint({"SetJavaScriptEnabled","JavascriptInterface"})
	public static abstract class JsBridge {}

	// Each public JsActionHandler field below is a bridge action named by its field, run by
	// callMessage on the UI thread. This one returns user and session ids, the app's version name
	// and code when the package lookup succeeds, and a deviceType of 2.
	public JsActionHandler getAPPInfo = new JsActionHandler() {
		@Override
		public String invoke(String arg1, String arg2) {
			JsonWrapper json = new JsonWrapper("{}");

			json.putString("userid", UserManager.getInstance().getUserId());
			json.putString("sessionid", UserManager.getInstance().getSessionId());
			try {
				PackageInfo info = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
				json.putString("versionName", info.versionName);
				json.putInt("versionCode", info.versionCode);
			} catch (Exception e) {
			}
			json.putInt("deviceType", 2);
			return json.toString();
		}
	};

	// Starts login with request code 100; the outcome reaches the page as onLoginFinish through
	// onActivityResult, not through this return value.
	public JsActionHandler showLogin = new JsActionHandler() {
		@Override
		public String invoke(String arg1, String arg2) {
			XLLiveSDK.getInstance(getContext()).startActivityForResult(mActivity.get(), 100, "");
			return "{}";
		}
	};

	// Adds errno 0 and an empty errmsg to the page's JSON, lets the SDK act on it, and returns the
	// object unless it ends up empty. shouldIntercept lets the SDK take over the right title
	// button in onClick.
	public JsActionHandler setMoreAction = new JsActionHandler() {
		@Override
		public String invoke(String arg1, String arg2) {
			try {
				JsonWrapper json = new JsonWrapper(arg2);

				json.putInt("errno", 0);
				json.putString("errmsg", "");

				XLLiveSDK.getInstance(getContext()).setMoreAction(WebBrowserView.this, json);

				if (!json.isEmptyObject()) {
					return json.toString();
				}
			} catch (Exception e) {
				XLog.e(TAG, "setMoreAction error", e);
			}

			return "{}";
		}

		@Override
		public boolean shouldIntercept() {
			return XLLiveSDK.getInstance(getContext()).shouldInterceptMore();
		}
	};

	// Reports the host's room state under result, roomid and anchorid; getRoomInfo gives the same
	// data under inRoom, roomId and userId.
	public JsActionHandler inroom = new JsActionHandler() {
		@Override
		public String invoke(String arg1, String arg2) {
			JsonWrapper json = new JsonWrapper("{}");
			json.putBoolean("result", mCallback.inRoom());
			json.putString("roomid", mCallback.getRoomId());
			json.putString("anchorid", mCallback.getRoomUserId());
			return json.toString();
		}
	};

	// Wraps the parsed page JSON with putSource, keeping an empty object when arg2 does not parse,
	// and hands it to buyCoins; openFansClubList and guardRecharge build their argument the same
	// way.
	public JsActionHandler recharge = new JsActionHandler() {
		@Override
		public String invoke(final String arg1, final String arg2) {
			try {
				JsonWrapper json = new JsonWrapper("{}");
				try {
					JSONObject _json = new JSONObject(arg2);
					if (_json != null) {
						json.putSource(_json);
					}
				} catch (Exception e) {
				}

				buyCoins.invoke(arg1, json.toString());
			} catch (Exception e) {
			}

			return "{}";
		}
	};

	public JsActionHandler openFansClubList = new JsActionHandler() {
		@Override
		public String invoke(final String arg1, final String arg2) {
			try {
				JsonWrapper json = new JsonWrapper("{}");
				try {
					JSONObject _json = new JSONObject(arg2);
					if (_json != null) {
						json.putSource(_json);
					}
				} catch (Exception e) {
				}

				XLLiveSDK.getInstance(getContext()).openFansClubList(null, json);
			} catch (Exception e) {
			}

			return "{}";
		}
	};

	public JsActionHandler guardRecharge = new JsActionHandler() {
		@Override
		public String invoke(final String arg1, final String arg2) {
			try {
				JsonWrapper json = new JsonWrapper("{}");
				try {
					JSONObject _json = new JSONObject(arg2);
					if (_json != null) {
						json.putSource(_json);
					}
				} catch (Exception e) {
				}

				XLLiveSDK.getInstance(getContext()).guardRecharge(mActivity.get(), json);
			} catch (Exception e) {
			}
			return "{}";
		}
	};

	// Reads url and title, empty when missing, and finish, false when missing, and lets the host
	// open the page.
	public JsActionHandler openURL = new JsActionHandler() {
		@Override
		public String invoke(String arg1, String arg2) {
			try {
				JsonWrapper json = new JsonWrapper("{}");
				try {
					JSONObject _json = new JSONObject(arg2);
					if (_json != null) {
						json.putSource(_json);
					}
				} catch (Exception e) {
				}

				String url = json.getString("url", "");

				String title = json.getString("title", "");

				boolean finishCurrentActivity = json.getBoolean("finish", false);

				mCallback.openURL(WebBrowserView.this, url, title, finishCurrentActivity);
			} catch (Exception e) {
			}

			return "{}";
		}
	};

	// Hides the keyboard attached to the WebView's window.
	public JsActionHandler hideKeyboard = new JsActionHandler() {
		@Override
		public String invoke(String arg1, String arg2) {
			InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(mWebView.getWindowToken(), 0);
			return "{}";
		}
	};

	// Starts the pick-and-upload sequence in WebChromeClientImpl; the upload result reaches the
	// page later through the named callback, not through this return value.
	public JsActionHandler uploadFile = new JsActionHandler() {
		@Override
		public String invoke(String arg1, String arg2) {
			JsonWrapper args = new JsonWrapper(arg2);

			String url = args.getString("url");
			String name = args.getString("name");
			String callback = args.getString("callback");

			mWebChromeClient.uploadFile(url, name, callback);

			return "{}";
		}
	};

	// Malformed JSON is ignored and nothing is tracked; param is optional and defaults to null.
	public JsActionHandler traceEvent = new JsActionHandler() {
		@Override
		public String invoke(String arg1, String arg2) {
			try {
				JsonWrapper json = new JsonWrapper(new JSONObject(arg2));

				EventTracker.track(json.getString("type"), json.getString("id"), json.getString("param", null));
			} catch (JSONException e) {
			}
			return "{}";
		}
	};

	// The bridge method close and this field share a name; callMessage with close reaches this
	// field, which reads errno and errmsg from JSON before calling the method.
	public JsActionHandler close = new JsActionHandler() {
		@Override
		public String invoke(final String arg1, final String arg2) {
			JsonWrapper args = new JsonWrapper(arg2);
			close(args.getInt("errno"), args.getString("errmsg"));
			return "{}";
		}
	};

	// Shows the loading dialog with the page's text and cancelability; hideLoading dismisses it.
	public JsActionHandler showLoading = new JsActionHandler() {
		@Override
		public String invoke(String arg1, String arg2) {
			JsonWrapper args = new JsonWrapper(arg2);
			showLoadingDialog(args.getString("text"), args.getBoolean("cancelable"));
			return "{}";
		}
	};

	public JsActionHandler hideLoading = new JsActionHandler() {
		@Override
		public String invoke(String arg1, String arg2) {
			hideLoadingDialog();
			return "{}";
		}
	};

	// Reports success to the page as soon as the toast is shown.
	public JsActionHandler showToast = new JsActionHandler() {
		@Override
		public String invoke(String arg1, String arg2) {
			JsonWrapper args = new JsonWrapper(arg2);
			showToast(args.getString("text"));
			return "{\"code\":1,\"msg\":\"success\"}";
		}
	};

	// Marks the page's arguments with errno 0 and an empty errmsg before the SDK share call, then
	// returns that object.
	public JsActionHandler share = new JsActionHandler() {
		@Override
		public String invoke(final String arg1, final String arg2) {
			JsonWrapper args = new JsonWrapper(arg2);
			args.putInt("errno", 0);
			args.putString("errmsg", "");

			XLLiveSDK.getInstance(getContext()).share(mActivity.get(), args);

			return args.toString();
		}
	};

	// The host decides; code 1 means it showed the user center, code 0 that it could not.
	public JsActionHandler showUserCenter = new JsActionHandler() {

		public String invoke(final String arg1, final String arg2) {
			if (mCallback.showUserCenter()) {
				return "{\"code\":1,\"msg\":\"success\"}";
			}
			return "{\"code\":0,\"msg\":\"can't show userCenter\"}";
		}
	};

	// Formats the version code into fixed JSON text; a failed package lookup returns an empty
	// object, as in getVersionName.
	public JsActionHandler getVersionCode = new JsActionHandler() {
		public String invoke(final String arg1, final String arg2) {
			try {
				PackageInfo info = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
				return String.format("{\"errno\":0,\"errmsg\":\"\",\"code\":%d}", info.versionCode);
			} catch (Exception e) {
				return "{}";
			}
		}
	};

	public JsActionHandler getVersionName = new JsActionHandler() {
		public String invoke(final String arg1, final String arg2) {
			try {
				PackageInfo info = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
				return String.format("{\"errno\":0,\"errmsg\":\"\",\"name\":\"%s\"}", info.versionName);
			} catch (Exception e) {
				return "{}";
			}
		}
	};

	// Unlike getUserInfo, returns only the session id, formatted into fixed JSON text.
	public JsActionHandler getSessionId = new JsActionHandler() {
		public String invoke(final String arg1, final String arg2) {
			return String.format("{\"errno\":0,\"errmsg\":\"\",\"sessionId\":\"%s\"}", UserManager.getInstance().getSessionId());
		}
	};

	public JsActionHandler getUserInfo = new JsActionHandler() {
		public String invoke(final String arg1, final String arg2) {
			JsonWrapper json = new JsonWrapper("{}");
			json.putString("userid", UserManager.getInstance().getUserId());
			json.putString("sessionid", UserManager.getInstance().getSessionId());
			return json.toString();
		}
	};

	public JsActionHandler getRoomInfo = new JsActionHandler() {
		public String invoke(final String arg1, final String arg2) {
			JsonWrapper json = new JsonWrapper("{}");

			json.putBoolean("inRoom", mCallback.inRoom());
			json.putString("roomId", mCallback.getRoomId());
			json.putString("userId", mCallback.getRoomUserId());

			return json.toString();
		}
	};

	// Reads the gift parameters from the page and asks the host to send; when the host reports
	// back, the page function named jsCallback receives errno and errmsg.
	public JsActionHandler sendGift = new JsActionHandler() {
		public String invoke(final String arg1, final String arg2) {
			JsonWrapper args = new JsonWrapper(arg2);

			String gift = args.getString("gift");
			String num = args.getString("num");
			int price = args.getInt("price");
			int type = args.getInt("type");
			int count = args.getInt("count");
			int source = args.getInt("source");

			final String jsCallback = args.getString("jsCallback");

			mCallback.sendGift(gift, num, price, type, count, source, args.getString("from"), new ResultCallback() {
				@Override
				public void onResult(int errno, String msg) {
					JsonWrapper json = new JsonWrapper("{}");
					json.putInt("errno", errno);
					json.putString("errmsg", msg);
					callJS(jsCallback, json);
				}
			});

			return "{}";
		}
	};

	// Only anchorId and onlyGift come from the page.
	public JsActionHandler showGiftPanel = new JsActionHandler() {
		public String invoke(final String arg1, final String arg2) {
			JsonWrapper args = new JsonWrapper(arg2);

			String anchorId = args.getString("anchorId");
			boolean onlyGift = args.getBoolean("onlyGift");
			int themeId = 1; // 默认黄主题

			mCallback.showGiftPanel(onlyGift, themeId, anchorId);

			return "{}";
		}
	};

	// Opens a fixed live tab page through the host and asks it to finish the current activity.
	public JsActionHandler showLiveTab = new JsActionHandler() {
		public String invoke(final String arg1, final String arg2) {
			mCallback.openURL(WebBrowserView.this, "http://live.example/home/tab2", "直播", true);

			return "{}";
		}
	};

	// Passes the page's JSON and the current activity, which may be null once collected, to the
	// SDK recharge call.
	public JsActionHandler buyCoins = new JsActionHandler() {
		public String invoke(final String arg1, final String arg2) {
			JsonWrapper args = new JsonWrapper(arg2);
			XLLiveSDK.getInstance(getContext()).chargeXunleiBean(mActivity.get(), args);

			return "{}";
		}
	};

	public JsActionHandler notifyFollowStateChanged = new JsActionHandler() {
		public String invoke(final String arg1, final String arg2) {
			JsonWrapper args = new JsonWrapper(arg2);
			XLLiveSDK.getInstance(getContext()).notifyFollowStateChanged(args);

			return "{}";
		}
	};

	// Sets errno 0 in the page's arguments before the SDK login call; the page gets an empty
	// object back.
	public JsActionHandler autoLogin = new JsActionHandler() {
		public String invoke(final String arg1, final String arg2) {
			JsonWrapper args = new JsonWrapper(arg2);
			args.putInt("errno", 0);

			XLLiveSDK.getInstance(getContext()).autoLogin(mActivity.get(), args);

			return "{}";
		}
	};

	// Copies only non-empty text, but shows the copied toast and echoes the arguments in both
	// cases.
	public JsActionHandler clipboard = new JsActionHandler() {
		@Override
		public String invoke(String arg1, String arg2) {
			JsonWrapper args = new JsonWrapper(arg2);
			String clipboard = args.getString("clipboard", "");
			if (!TextUtils.isEmpty(clipboard)) {
				((android.content.ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("clipboard", clipboard));
			}
			showToast("复制成功");
			return args.toString();
		}
	};

	// Echoes the page's arguments after handing them to the SDK download call.
	public JsActionHandler download = new JsActionHandler() {
		@Override
		public String invoke(String arg1, String arg2) {
			JsonWrapper args = new JsonWrapper(arg2);
			XLLiveSDK.getInstance(getContext()).download(mActivity.get(), args);

			return args.toString();
		}
	};

	// getPackageInfo throws when the package is absent, which is read as not installed; %b writes
	// true or false into the JSON.
	public JsActionHandler isAppInstall = new JsActionHandler() {
		@Override
		public String invoke(String arg1, String arg2) {
			JsonWrapper json = new JsonWrapper(arg2);
			String packageName = json.getString("packageName");

			boolean installed;
			try {
				getContext().getPackageManager().getPackageInfo(packageName, 0);
				installed = true;
			} catch (Exception e) {
				installed = false;
			}
			return String.format("{\"errno\":0,\"installed\":%b}", installed);
		}
	};
}
