/*
 * Hosts a four-tab home screen inside a parent activity. Each tab button snaps a ScrollLayout to
 * one of four pages: an editable navigation grid, then three BrowserIndexViews loaded from fixed
 * page addresses. onCreate registers the tab-data handler with the message center before building
 * views, then issues a protocol request whose reply goes to protocolHandler. Tab titles are
 * replaced from tabInfo, and onResume can jump to page 2 or 3 when MainActivity asks for it. Page
 * transitions and the menu key are forwarded to the parent activity. A one-time import hint is
 * tracked in the "IsInstall" preferences.
 */
package com.cyvolio.downloadprovider.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.Button;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.ui.ScrollLayout;
import com.cyvolio.downloadprovider.model.protocol.ProtocolManager;
import com.cyvolio.downloadprovider.model.protocol.tab.TabInfo;
import com.cyvolio.downloadprovider.util.PeerIdUtil;
import com.cyvolio.downloadprovider.util.dialog.MessageDialog;

import java.util.List;

public class PageIndexActivity extends BaseActivity {
	public static boolean isForeground = false;
	Button tabOne;
	Button tabTwo;
	Button tabThree;
	Button tabFour;
	ScrollLayout scrollLayout;
	TabInfo tabInfo;
	BrowserIndexView recommendView;
	BrowserIndexView gameView;
	BrowserIndexView videoView;
	NavigateGridView navigateGrid;
	private Handler protocolHandler = new ProtocolHandler(this);
	private Handler tabDataHandler = new TabDataHandler(this);

	private void initViews() {
		setContentView(R.layout.page_index_activity);
		tabOne = (Button) findViewById(R.id.page_index_title_1);
		tabTwo = (Button) findViewById(R.id.page_index_title_2);
		tabThree = (Button) findViewById(R.id.page_index_title_3);
		tabFour = (Button) findViewById(R.id.page_index_title_4);
		// Only the first tab's background gets drawable level 1, matching page 0 shown at start.
		tabOne.getBackground().setLevel(1);
		scrollLayout = (ScrollLayout) findViewById(R.id.page_index_scrolllayout);
		// Tab indices 0 to 3 follow the order in which initPages adds the pages.
		tabOne.setOnClickListener(new TabClickListener(this, 0));
		tabTwo.setOnClickListener(new TabClickListener(this, 1));
		tabThree.setOnClickListener(new TabClickListener(this, 2));
		tabFour.setOnClickListener(new TabClickListener(this, 3));
		initPages();
		scrollLayout.setOnPageChangeListener(new PageChangeListener(this));
	}

	private void startDownloadTask(String url, String name, String path) {
		// The size argument is 0, the type is 2 and the last argument is null.
		super.createDownloadTask(name,url,Long.valueOf(0),path, 2,null);
	}

	private void openAddWebSite(boolean isFirstTime) {
		Intent intent = new Intent(this, AddWebSiteHomePageActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("peerid", PeerIdUtil.getPeerId(this));
		bundle.putString("phonePeerId", PhoneInfo.getPhonePeerId());
		bundle.putBoolean("isfirsttime", isFirstTime);
		intent.putExtras(bundle);
		startActivity(intent);
		// The animation is applied on the parent activity, so this screen must run inside one,
		// because getParent is used without a null check.
		getParent().overridePendingTransition(R.anim.translate_between_interface_right_in,
				R.anim.translate_between_interface_left_out);
	}

	final void updateTabTitles() {
		List tabTitles = tabInfo.titles;
		// Titles change only when at least four are present; a shorter or null list leaves the
		// current texts.
		if (tabTitles != null && tabTitles.size() >= 4) {
			tabOne.setText((CharSequence)tabTitles.get(0));
			tabTwo.setText((CharSequence)tabTitles.get(1));
			tabThree.setText((CharSequence)tabTitles.get(2));
			tabFour.setText((CharSequence)tabTitles.get(3));
		}
	}

	final void openBtBrowser(String url) {
		Intent intent = new Intent(this, NewBtBrowserActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("url", url);
		intent.putExtras(bundle);
		startActivity(intent);
		getParent().overridePendingTransition(R.anim.translate_between_interface_right_in,
				R.anim.translate_between_interface_left_out);
	}

	private void initPages() {
		// Pages are cleared first, so calling this again rebuilds the four pages instead of adding
		// duplicates.
		scrollLayout.removeAllViews();
		navigateGrid = new NavigateGridView(this);
		navigateGrid.setGridCallback(new NavigateItemListener(this));
		navigateGrid.setEditModeCallback(new NavigateEditListener(this));
		navigateGrid.setDeleteCallback(new NavigateDeleteListener(this));
		recommendView = new BrowserIndexView(this, PhoneInfo.getPhonePeerId(),
				"http://m.portal.example/resourse_sl/recom.html");
		gameView = new BrowserIndexView(this, PhoneInfo.getPhonePeerId(),
				"http://m.portal.example/resourse_sl/recom_game.html");
		videoView = new BrowserIndexView(this, PhoneInfo.getPhonePeerId(),
				"http://m.portal.example/resourse_sl/vod_index.html");
		recommendView.setListener(new BrowserItemListener(this));
		gameView.setListener(new BrowserItemListener(this));
		videoView.setListener(new BrowserItemListener(this));
		scrollLayout.addView(navigateGrid);
		scrollLayout.addView(recommendView);
		scrollLayout.addView(gameView);
		scrollLayout.addView(videoView);
	}

	final void showImportDialog() {
		MessageDialog msgDialog = new MessageDialog(this);
		msgDialog.setButtonText("知道了");
		msgDialog.setMessage("此功能帮助导入更多优秀的下载站点，建议定期使用");
		msgDialog.setOnDismissListener(new ImportDialogDismissListener(this));
		msgDialog.setOnButtonClickListener(new ImportDialogButtonListener(this, msgDialog));
		msgDialog.show();
	}

	final void markImportDialogShown() {
		// Sets the flag that shouldShowImportDialog reads to false; commit writes it
		// synchronously.
		SharedPreferences sharedPreferences = getSharedPreferences("IsInstall", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean("isShowImportDialog", false);
		editor.commit();
	}

	final boolean shouldShowImportDialog() {
		SharedPreferences sharedPreferences = getSharedPreferences("IsInstall", Context.MODE_PRIVATE);
		// Returns true until markImportDialogShown has run, because the key defaults to true.
		return sharedPreferences.getBoolean("isShowImportDialog", true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The handler is registered before initViews and before the request, so tab data arriving
		// early still has a receiver.
		getMessageCenter().addHandler(tabDataHandler);
		initViews();
		ProtocolManager protocolManager = ProtocolManager.getInstance();
		protocolManager.request(protocolHandler, null);
	}

	@Override
	public void onBackPressed() {
		// Back exits the grid's edit mode only on page 0 while editing; in every other case it
		// switches the tab controller to tab 0.
		if (scrollLayout.getCurrentPage() != 0 || !navigateGrid.isInEditMode()) {
			getTabController().switchTo(0);
		} else {
			navigateGrid.exitEditMode();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Key code 82 is the menu key. While the grid is not editing, it goes to the parent
		// activity; during editing it is handled here.
		if (keyCode == 82 && !navigateGrid.isInEditMode()) {
			return getParent().onKeyDown(keyCode, event);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onTaskResult(boolean success, int taskType) {
	}

	@Override
	public void onResume() {
		super.onResume();
		if (2 == MainActivity.targetPage) {
			if (!scrollLayout.isCurrentPage(2)) {
				scrollLayout.snapToPage(2);
			}
		} else if (3 == MainActivity.targetPage && !scrollLayout.isCurrentPage(3)) {
			scrollLayout.snapToPage(3);
		}
		// The target page is reset to -1 after each resume, so a request snaps the pager at most
		// once.
		MainActivity.targetPage = -1;
	}

}
