/*
 * Hosts the novel stack web page in a ThunderWebView, under a title bar whose right-hand text
 * opens the bookshelf screen. onCreate loads the page only when a network is available, but it
 * always calls showPage; Back hides the soft keyboard before finishing.
 */
package com.cyvolio.downloadprovider.frame.novel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.commonview.CommonTitleView;
import com.cyvolio.downloadprovider.util.EventListener;
import com.cyvolio.downloadprovider.util.NetworkUtil;
import com.cyvolio.downloadprovider.web.core.ThunderWebView;

/**
 * 小说 显示图书列表的Activity。
 * 
 */
public class NovelDisplayStackActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * log tag。
	 */
	public static final String TAG = NovelDisplayStackActivity.class.getSimpleName();

	/**
	 * 小说书库页
	 * */
	private static ThunderWebView webView;

	/**
	 * Title Bar
	 */
	private CommonTitleView titleBar;

	/**
	 * 事件监听
	 */
	private final EventListener webViewListener = new EventListener() {

		public void onUrlLoading(String url, boolean demandUrl, boolean loadInCurrentWebView, boolean isUrlFilterUsed,
				boolean isAdBlockUsed) {
		}

		public void onEvent(String eventId, String eventArea, String eventContent) {
		}
	};

	/**
	 * 按Back键 监听
	 */
	@Override
	public void onBackPressed() {
		// Closes any soft keyboard open on the web view's window, then finishes.
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(webView.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(webView.getWindowToken(), 0);
		finish();

	}

	/**
	 * 点击监听
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_left:// title bar 的back键
			onBackPressed();
			break;
		// Opens the bookshelf screen. onCreate attaches this listener only to the title text and
		// the right second text.
		case R.id.titlebar_right_1:
			Intent intent = new Intent(this, NovelDisplayBookRackActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.novel_stack_activity_layout);

		// webView is static, so it is shared by all instances, and each onCreate rebinds it to the
		// newest layout.
		webView = (ThunderWebView) this.findViewById(R.id.novel_stack_webview);
		webView.setEventListener(webViewListener);

		// Without a network nothing is loaded, but showPage still runs.
		if (NetworkUtil.isNetworkAvailable(this)) {
			webView.loadUrl("http://m.novels.example/v2/search/stack.html");
		}

		webView.showPage();

		// title bar
		titleBar = new CommonTitleView(this);
		titleBar.titleText.setText(getResources().getString(R.string.tv_show_stack));
		titleBar.rightSecondText.setVisibility(View.VISIBLE);
		titleBar.rightSecondText.setText(getResources().getString(R.string.tv_show_bookrack));
		// The text appearance is applied before setTextColor, so the color state list overrides
		// any color the style sets.
		titleBar.rightSecondText.setTextAppearance(this, R.style.TextNovelBookRackTitle);
		titleBar.rightSecondText.setTextColor(getResources().getColorStateList(R.drawable.text_appearance_entry_primary_title_selector));
		titleBar.titleText.setOnClickListener(this);
		titleBar.rightSecondText.setOnClickListener(this);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
