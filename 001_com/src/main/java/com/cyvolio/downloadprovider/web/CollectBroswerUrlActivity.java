/*
 * A full-screen, untitled activity that shows a host URL and title passed as extras and offers two
 * actions: opening the URL in the app browser, or saving it as a collect entry. onCreate builds
 * the views before reading the extras, because loadIntentData writes into urlText. The collect
 * path asks CollectRequestManager to add the entry. On success it closes with a toast; on failure
 * it shows a toast and stays open.
 */
package com.cyvolio.downloadprovider.web;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.commonview.XLToast;
import com.cyvolio.downloadprovider.member.login.net.CollectRequestManager;
import com.cyvolio.downloadprovider.model.CollectInfo;
import com.cyvolio.downloadprovider.model.protocol.report.StatReporter;

public class CollectBroswerUrlActivity extends BaseActivity implements View.OnClickListener {

	public static final String TAG = CollectBroswerUrlActivity.class.getSimpleName();

	private ImageView closeButton;
	private TextView urlText;
	private LinearLayout collectButton;
	private TextView collectText;
	private String domainTitle;
	private String hostUrl;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// 设置无标题
		super.onCreate(savedInstanceState);        
		// requestWindowFeature must come before setContentView, which is why it sits between
		// super.onCreate and the layout call.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.browser_url_colloct_view);
		Window mWindow = getWindow();
		// The window is stretched to match the parent in both directions after the layout is set.
		WindowManager.LayoutParams lp = mWindow.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;
		mWindow.setAttributes(lp);
		initViews();
		loadIntentData();
	}
	
	private void initViews() {
		closeButton = (ImageView) findViewById(R.id.favorite_dialog_close_btn);
		urlText = (TextView) findViewById(R.id.text_load_resource_url);
		collectButton = (LinearLayout) findViewById(R.id.ll_click_collect);
		collectText = (TextView) findViewById(R.id.tv_click_collect);
		
		closeButton.setOnClickListener(this);
		collectButton.setOnClickListener(this);
		urlText.setOnClickListener(this);
	}
	
	private void loadIntentData() {
		domainTitle = getIntent().getStringExtra("domain_title_name");
		hostUrl = getIntent().getStringExtra("host_url_name");
		// When the extra is missing or empty, the text view keeps its layout text. Otherwise the
		// URL is shown underlined through an HTML u tag.
		if (!TextUtils.isEmpty(hostUrl)) {
			urlText.setText(Html.fromHtml("<u>"+hostUrl+"</u>"));
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.favorite_dialog_close_btn:
			finish();
		break;
			
		case R.id.text_load_resource_url:
			// Reports the click, opens hostUrl through BrowserUtil tagged as started from collect,
			// then closes this screen.
			StatReporter.reportBrowserCollectClickLoadUrl();
			BrowserUtil.getInstance().startBrowser(this,0, hostUrl, true, BrowserUtil.StartFromType.collect, false);
			finish();
			break;
		case R.id.ll_click_collect:
			CollectInfo collectInfo = new CollectInfo();
			collectInfo.title = domainTitle;
			collectInfo.url = hostUrl;
			// Entries built here always carry type 1. Their title and URL come straight from the
			// intent extras, so either may be null.
			collectInfo.type = 1;
			boolean added = CollectRequestManager.getInstance().addCollect(collectInfo);
			// On success the button is made unclickable and relabelled before finish. On failure
			// the activity stays open so the user can close it.
			if (added) {
				StatReporter.reportBrowserCollectClickCollect();
				collectButton.setClickable(false);
				collectText.setText(getString(R.string.text_show_collected)); 
				XLToast.showToast(getApplicationContext(),XLToast.XLToastType.XLTOAST_TYPE_NORMAL, getString(R.string.thunder_browser_favorite_add_success));
				finish();
			} else {
				XLToast.showToast(getApplicationContext(),XLToast.XLToastType.XLTOAST_TYPE_NORMAL, "收藏失败，数量已达上限");
			}
			break;
		}
	}		
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
	
}
