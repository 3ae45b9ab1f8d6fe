/*
 * Shows the saved sites as a draggable icon grid, with buttons to add a site or open the browser,
 * and offers an import dialog whose tip depends on whether a peer id is stored. onCreate registers
 * the image handler, builds the icon loader and image task manager, lays out the views, then posts
 * delayed messages to the init and refresh handlers. Icons come back through setItemBitmap, which
 * puts each one into the ImageView registered for that grid position and caches it by site URL.
 * reloadFavorites rereads the site list from SiteManager and redraws the grid.
 */
package com.cyvolio.downloadprovider.app;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvolio.lib.core.task.ImageTaskManager;
import com.cyvolio.common.androidutil.ScreenUtil;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.model.IconLoader;
import com.cyvolio.downloadprovider.model.SiteItem;
import com.cyvolio.downloadprovider.model.SiteManager;
import com.cyvolio.downloadprovider.util.DensityUtil;
import com.cyvolio.downloadprovider.util.ImageCacheUtil;
import com.cyvolio.downloadprovider.util.PeerIdUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class NavigateActivity extends BaseActivity {
	/**
	 * Sites shown by the grid. checkStates holds one Boolean per site at the same index, and
	 * reloadFavorites rebuilds it to all true.
	 */
	List navItems = new ArrayList();
	ArrayList checkStates = new ArrayList();
	/**
	 * Maps a grid position, boxed as an Integer, to the ImageView showing that position.
	 * setItemBitmap skips the view update when a position has no entry.
	 */
	LinkedHashMap imageViews = new LinkedHashMap();
	/**
	 * Finished icons keyed by site URL, so two items sharing a URL share one entry and the later
	 * icon replaces the earlier one.
	 */
	LinkedHashMap bitmapCache = new LinkedHashMap();
	ImageView itemImageView;
	int firstIndex;
	int lastIndex;
	boolean hasLoaded = false;

	NewDragGrid gridView;
	NavigateGridAdapter adapter;

	IconLoader imageLoader;
	ImageTaskManager imageThreadPool;

	private Handler initHandler = new NavigateInitHandler(this);
	Handler imageHandler = new NavigateImageHandler(this);

	private Handler refreshHandler = new NavigateRefreshHandler(this);
	Handler executorHandler = new NavigateExecutorHandler(this);

	Thread loaderThread = new NavigateLoaderThread(this);
	Bitmap placeholderBitmap;
	private Button addButton;
	private Button gobrowserButton;

	/**
	 * A null bitmap yields a text icon built from the site name; otherwise the image is combined
	 * with the name. Positions at or past navItems.size() are ignored, so position 5 with 3 items
	 * does nothing. The icon is cached even when no view is registered for that position.
	 */
	void setItemBitmap(Bitmap bitmap, int position) {
		ImageView imageView = (ImageView) this.imageViews.get(position);
		SiteItem siteItem = null;
		if (position < this.navItems.size()) {
			siteItem = (SiteItem) this.navItems.get(position);
		}
		if (siteItem != null) {
			if (bitmap == null) {
				bitmap = this.imageLoader.createTextIcon(this, siteItem.getName());
			} else {
				bitmap = this.imageLoader.createBitmapIcon(this, bitmap, siteItem.getName());
			}
			if (imageView != null) {
				imageView.setImageBitmap(bitmap);
			}
			this.bitmapCache.put(siteItem.getUrl(), bitmap);
		}
	}

	private void initViews() {
		setContentView(R.layout.navigate_activity);

		addButton = (Button) findViewById(R.id.navigate_bottom_add_btn);
		gobrowserButton = (Button) findViewById(R.id.navigate_bottom_gobrowser_btn);
		gridView = (NewDragGrid) findViewById(R.id.navigate_gridView);
		adapter = new NavigateGridAdapter(this);
		gridView.setAdapter(adapter);
		itemImageView = (ImageView) findViewById(R.id.navigate_item_view);
		gridView.setDragListener(new NavigateDragListener(this));
		addButton.setOnClickListener(new NavigateAddClickListener(this));
		gobrowserButton.setOnClickListener(new NavigateGoBrowserClickListener(this));
	}

	/**
	 * Passes the stored peer id, which may be null as showImportDialog checks, the phone's peer id
	 * from phoneInfo, and the first-visit flag.
	 */
	void openAddWebSite(boolean isFirstTime) {
		Intent intent = new Intent(this, AddWebSiteHomePageActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("peerid", PeerIdUtil.getPeerId(this));
		bundle.putString("phonePeerId", phoneInfo.getPeerId());
		bundle.putBoolean("isfirsttime", isFirstTime);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	void openBtBrowser(String url) {
		Intent intent = new Intent(this, NewBtBrowserActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("url", url);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * Writes the flag that isGuideWatched reads, using the same preferences file and key. commit
	 * writes synchronously before returning.
	 */
	private void saveGuideWatched(boolean value) {
		SharedPreferences.Editor editor = getSharedPreferences(getString(R.string.bt_sp_config_name), MODE_PRIVATE).edit();
		editor.putBoolean(getString(R.string.bt_is_guide_sniffer_watched), value);
		editor.commit();
	}

	final void startLoading() {
		// A Thread can be started only once per object, so a second call throws
		// IllegalThreadStateException.
		if (this.loaderThread != null) {
			this.loaderThread.start();
		}
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// The image handler is registered before the icon loader that is given it is created.
		this.getHandlerManager().addHandler(this.imageHandler);
		this.imageThreadPool = new ImageTaskManager(this.executorHandler, 6, ImageCacheUtil.getCachePath());
		this.imageLoader = new IconLoader(this, this.imageHandler);
		initViews();
		// Delays of 400 and 500 ms make the init message arrive before the refresh message.
		// onDestroy removes both if they are still pending.
		this.initHandler.sendEmptyMessageDelayed(0, 400L);
		this.refreshHandler.sendEmptyMessageDelayed(0, 500L);
	}

	final void showImportDialog() {
		// Any dialog already held is dismissed first, so importDialog refers to at most one
		// dialog.
		dismissImportDialog();

		RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.import_dialog, null);
		Button button1 = (Button) layout.findViewById(R.id.import_dialog_import_btn);
		Button button2 = (Button) layout.findViewById(R.id.import_dialog_ignore_btn);
		TextView tipsTextView = (TextView) layout.findViewById(R.id.import_dialog_tip_text);

		// A null peer id selects the first tip text, and any stored id selects the second.
		if (PeerIdUtil.getPeerId(this) == null) {
			tipsTextView.setText("您已经成功安装手雷，我们精选了一批电脑上迅雷经常访问的下载站点，建议您导入到手雷，方便下载资源！95%的用户选择了导入，你呢？");
		} else {
			tipsTextView.setText("您成功通过二维码下载安装手雷，此二维码对应的PC迅雷客户端访问了大量下载站点，建议您将其中优秀站点导入到手雷，方便下载资源！95%的用户选择了导入，你呢？");
		}

		// The dialog is built on getParent(), the activity hosting this one, not on this activity.
		this.importDialog = new Dialog(getParent(), R.style.bt_dialog);
		this.importDialog.setContentView(layout);
		button1.setOnClickListener(new ImportClickListener(this));
		button2.setOnClickListener(new ImportIgnoreClickListener(this));

		try
		{
			this.importDialog.show();
			// The window is sized after show(): screen width minus 50 dp wide and 350 dp tall. Any
			// failure while showing is only logged.
			this.importDialog.getWindow().setLayout(ScreenUtil.getScreenWidth(this) - DensityUtil.dip2px(this, 50.0F),
			                                        DensityUtil.dip2px(this, 350.0F));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	Dialog importDialog;

	final void showImportIgnoreDialog() {
		// Same pattern as showImportDialog, but with a single dismiss button and a window 150 dp
		// tall.
		dismissImportIgnoreDialog();

		RelativeLayout dialogView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.import_ignore_dialog, null);
		Button dismissButton = (Button) dialogView.findViewById(R.id.ignore_dialog_dismiss_btn);
		this.importIgnoreDialog = new Dialog(getParent(), R.style.bt_dialog);
		this.importIgnoreDialog.setContentView(dialogView);
		dismissButton.setOnClickListener(new IgnoreDialogDismissListener(this));

		try
		{
			this.importIgnoreDialog.show();
			this.importIgnoreDialog.getWindow().setLayout(ScreenUtil.getScreenWidth(this) - DensityUtil.dip2px(this, 50.0F),
			                                              DensityUtil.dip2px(this, 150.0F));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	Dialog importIgnoreDialog;

	void dismissImportDialog() {
		if (this.importDialog != null) {
			try {
				if (this.importDialog.isShowing()) {
					this.importDialog.dismiss();
				}
				// The field is cleared only when dismissal does not throw, so a failed dismiss
				// leaves the old dialog referenced.
				this.importDialog = null;
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	void dismissImportIgnoreDialog() {
		if (this.importIgnoreDialog != null) {
			try {
				if (this.importIgnoreDialog.isShowing()) {
					this.importIgnoreDialog.dismiss();
				}
				this.importIgnoreDialog = null;
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	final boolean isGuideWatched() {
		SharedPreferences sp = getSharedPreferences(getString(R.string.bt_sp_config_name), MODE_PRIVATE);
		// Returns false until saveGuideWatched has stored a value.
		return sp.getBoolean(getString(R.string.bt_is_guide_sniffer_watched), false);
	}

	public void reloadFavorites() {
		// checkStates is rebuilt to match the new list length before the adapter is notified, so
		// both lists are the same length when the grid redraws.
		this.navItems = SiteManager.getInstance(this).getSites();
		this.checkStates.clear();
		for (int i = 0; i < this.navItems.size(); i++) {
			this.checkStates.add(Boolean.valueOf(true));
		}
		adapter.notifyDataSetChanged();
		DensityUtil.showToast(this, "添加收藏成功", 1);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing the pending what=0 messages keeps the delayed init and refresh work from
		// running after the activity is destroyed.
		refreshHandler.removeMessages(0);
		initHandler.removeMessages(0);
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
