/*
 * Shows a web page inside the app. onCreate reads an optional title and the page URL from the
 * launching intent, sets up the WebView and loads the URL, or shows the no-network view when
 * offline. Two client classes keep the progress bar and toolbar title in step with loading, and
 * onTouch turns two-finger pinches into separate zoomIn or zoomOut calls. The pinch baseline and
 * zoom step are fields kept across touch events, so a gesture is tracked from pointer-down until
 * the final pointer-up.
 */
package com.cyvolio.fileexplorer.view;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyvolio.fileexplorer.BaseActivity;
import com.cyvolio.fileexplorer.R;
import com.cyvolio.fileexplorer.util.NetworkUtils;
import com.cyvolio.fileexplorer.widget.toolbar.ToolActionBar;

public class InnerWebActivity extends BaseActivity implements View.OnTouchListener {

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_inner_web;
	}

	private ProgressBar progressBar;
	private WebView webView;
	private View emptyView;
	private TextView emptyMessage;
	private ToolActionBar toolBar;
	/**
	 * True when the intent carried a title; page titles then never replace it.
	 */
	private boolean hasExtraTitle;
	/**
	 * Change in squared distance needed for one zoom step; 0 until the view has a size.
	 */
	private float zoomStep;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		String extraTitle = getIntent().getStringExtra("extra_title");
		hasExtraTitle = !TextUtils.isEmpty(extraTitle);
		toolBar = (ToolActionBar) findViewById(R.id.tool_bar);
		toolBar.setTitle(extraTitle);
		toolBar.setHomeClick(new View.OnClickListener() {
			@Override
			public final void onClick(View arg0) {
				finish();
			}
		});

		this.progressBar = (ProgressBar) findViewById(R.id.web_progress);
		this.emptyView = findViewById(R.id.empty_view);
		this.emptyMessage = (TextView) emptyView
				.findViewById(R.id.empty_message);
		this.emptyMessage.setText(R.string.no_network_retry);

		// init webview
		this.webView = (WebView) findViewById(R.id.web_view);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setSupportZoom(true);
		webView.setWebViewClient(new InnerWebViewClient());
		webView.setWebChromeClient(new InnerWebChromeClient());
		webView.setOnTouchListener(this);

		// When offline at start, the URL is never loaded and only the retry message shows.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			Uri uri = getIntent().getData();
			String url = uri == null ? null : uri.toString();
			webView.loadUrl(url);
		}
	}

	// Squared distance between the first two pointers, 0 with fewer pointers.
	private static float getPointerDistance(MotionEvent event) {
		if (event.getPointerCount() < 2) {
			return 0;
		}
		float x1 = event.getX(0);
		float y1 = event.getY(0);
		float x2 = event.getX(1);
		float y2 = event.getY(1);
		return (float) (Math.pow(x2 - x1, 2) + Math.pow(y2 - y1, 2));
	}

	/**
	 * Squared pinch distance at the last zoom step; -1 means no pinch is being tracked.
	 */
	private float lastPinchDistance = -1;

	/**
	 * 检查捏合缩放
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		int action = (event.getAction() & MotionEvent.ACTION_MASK);
		switch (action) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			// Only the first two-finger contact sets the baseline; later pointer-downs keep it
			// while a pinch is active.
			if (event.getPointerCount() >= 2 && (lastPinchDistance <= 0)) {
				lastPinchDistance = getPointerDistance(event);
			}
			break;

		case MotionEvent.ACTION_MOVE:
			if (event.getPointerCount() < 2 || lastPinchDistance <= 0) {
				break;
			}

			float zoomThreshold = 3;
			float pinchDistance = getPointerDistance(event);
			if (pinchDistance <= 0) {
				break;
			}

			// The step is derived from the view's diagonal until it is known.
			if (zoomStep < zoomThreshold) {
				if (webView != null) {
					float webViewWidth = webView.getWidth();
					float webViewHeight = webView.getHeight();

					if (webViewWidth > 0 && webViewHeight > 0) {
						float sideLen = (float) (Math.pow(webViewWidth, 2) + Math
								.pow(webViewHeight, 2));
						// Example: a 1080 by 1920 view gives a squared diagonal of 4852800, so
						// zoomStep is 4852800 / 64 = 75825; once it reaches 3 it is no longer
						// recomputed.
						zoomStep = sideLen / 8 / 8;
					}
				}
			}

			float pinchStep = zoomStep;
			// Both distances are squared, so the threshold compares squared values. After each
			// step the baseline moves to the current distance, so one long pinch yields several
			// steps.
			float pinchDelta = Math.abs(lastPinchDistance - pinchDistance);
			if (pinchDelta >= pinchStep) {
				if (lastPinchDistance > pinchDistance) {
					webView.zoomOut();
				} else {
					webView.zoomIn();
				}
				lastPinchDistance = pinchDistance;
			}
			break;

		case MotionEvent.ACTION_UP:
			// Only the last finger lifting resets the baseline; ACTION_POINTER_UP falls to default
			// and keeps it.
			if (event.getPointerCount() < 2 && event.getAction() == MotionEvent.ACTION_UP) {
				lastPinchDistance = -1;
			}
			break;

		default:
			break;
		}
		// Returning false lets the WebView still handle the touch itself, such as scrolling and
		// links.
		return false;
	}

	private final class InnerWebViewClient extends WebViewClient {

		@Override
		public final void onPageStarted(WebView view, String url,
				Bitmap favicon) {
			if (progressBar != null) {
				progressBar.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public final void onPageFinished(WebView view, String url) {
			if (progressBar != null) {
				progressBar.setVisibility(View.GONE);
			}
		}

		@Override
		public final void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			if (progressBar != null) {
				progressBar.setVisibility(View.GONE);
			}

			// The empty view replaces the page only when the error coincides with no network;
			// other errors leave the WebView's own content showing.
			if (!NetworkUtils
					.isNetworkAvailable(getApplicationContext())) {
				emptyView.setVisibility(View.VISIBLE);
				webView.setVisibility(View.GONE);
			}
		}

		@Override
		public final void onReceivedSslError(WebView view,
				SslErrorHandler handler, SslError error) {
			if (progressBar != null) {
				progressBar.setVisibility(View.GONE);
			}
		}
	}

	private final class InnerWebChromeClient extends WebChromeClient {
		@Override
		public final void onProgressChanged(WebView view, int newProgress) {
			if (progressBar != null) {
				// At 100 the load is complete and the bar hides; below that it shows the current
				// percentage.
				if (newProgress == 100) {
					progressBar.setVisibility(View.GONE);
				} else {
					progressBar.setVisibility(View.VISIBLE);
					progressBar.setProgress(newProgress);
				}
			}
		}

		@Override
		public final void onReceivedTitle(WebView view, String title) {
			if (toolBar != null && !hasExtraTitle) {
				toolBar.setTitle(title);
			}
		}
	}

}
