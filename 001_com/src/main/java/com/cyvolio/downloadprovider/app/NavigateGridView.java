/*
 * Packs the saved-site grid into a RelativeLayout that must be created with an Activity context.
 * Each constructor builds the icon loader and image task manager, inflates the navigate layout
 * into this view, wires the drag and button listeners, and posts a 400 ms delayed message.
 * setItemBitmap stores each icon, scaling it or substituting a placeholder, and caches it by URL.
 * Edit mode is tied to the visibility of an edit overlay. exitEditMode and reloadFavorites both
 * show the empty-state layout when the list is empty.
 */
package com.cyvolio.downloadprovider.app;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cyvolio.lib.core.task.ImageTaskManager;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.model.IconLoader;
import com.cyvolio.downloadprovider.model.SiteItem;
import com.cyvolio.downloadprovider.model.SiteManager;
import com.cyvolio.downloadprovider.util.ImageCacheUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class NavigateGridView extends RelativeLayout {
	List items = new ArrayList();
	ArrayList checkStates = new ArrayList();
	LinkedHashMap imageViews = new LinkedHashMap();
	/**
	 * Site URL to icon. A URL already present keeps its icon when a later null bitmap arrives for
	 * it.
	 */
	LinkedHashMap bitmapCache = new LinkedHashMap();

	/**
	 * Pixel caps that setItemBitmap applies separately to icon width and height.
	 */
	int maxWidth;
	int maxHeight;
	boolean hasLoaded = false;
	RelativeLayout editLayout;
	Button addButton;
	Button gobrowserButton;
	private Button editOkButton;

	NewDragGrid gridView;
	DragGridAdapter adapter;

	IconLoader imageLoader;
	ImageTaskManager imageThreadPool;

	Handler initHandler = new GridInitHandler(this);
	private Handler delayHandler = new GridDelayHandler(this);
	Handler imageHandler = new GridImageHandler(this);

	Thread loaderThread = new GridLoaderThread(this);
	Bitmap placeholderBitmap;
	RelativeLayout emptyLayout;
	private RelativeLayout noEmptyLayout;
	private Button emptyAddButton;
	private Button emptyGobrowserButton;

	Activity activity;
	GridCallback gridCallback;
	EditModeCallback editModeCallback;
	DeleteCallback deleteCallback;

	public NavigateGridView(Context context, AttributeSet attributeset) {
		super(context, attributeset);
		// The cast makes any non-Activity context throw ClassCastException.
		this.activity = (Activity) context;
		this.imageLoader = new IconLoader(this.activity, this.imageHandler);
		// Unlike the icon loader, which reports to imageHandler, the task manager reports to
		// initHandler.
		this.imageThreadPool = new ImageTaskManager(this.initHandler, 6, ImageCacheUtil.getCachePath());
		initView(context);
		this.delayHandler.sendEmptyMessageDelayed(0, 400L);
	}

	public NavigateGridView(Context context) {
		super(context);
		this.activity = (Activity) context;
		this.imageLoader = new IconLoader(this.activity, this.imageHandler);
		this.imageThreadPool = new ImageTaskManager(this.initHandler, 6, ImageCacheUtil.getCachePath());
		initView(context);
		this.delayHandler.sendEmptyMessageDelayed(0, 400L);
	}

	/**
	 * For a null bitmap, a URL already cached returns at once, so a good icon is kept. An uncached
	 * URL gets a mutable ARGB_8888 copy of placeholderBitmap, which must therefore be set before
	 * this case occurs.
	 */
	final void setItemBitmap(Bitmap bitmap, int position) {
		ImageView view = (ImageView) imageViews.get(position);
		SiteItem item = null;
		if (position < items.size()) {
			item = (SiteItem) items.get(position);
		}
		if (item != null) {
			if (bitmap == null) {
				Object cached = this.bitmapCache.get(item.getUrl());
				if (cached != null) {
					return;
				}
				bitmap = placeholderBitmap.copy(Bitmap.Config.ARGB_8888, true);
			} else {
				// Each side is clamped on its own, so the aspect ratio can change. With caps of
				// 96x96, a 200x100 image becomes 96x96, while a 64x40 image keeps its size.
				int newWidth = Math.min(bitmap.getHeight(), this.maxHeight);
				bitmap = Bitmap.createScaledBitmap(bitmap, Math.min(bitmap.getWidth(), this.maxWidth), newWidth, true);
			}
			if (view != null) {
				view.setImageBitmap(bitmap);
			}
			this.bitmapCache.put(item.getUrl(), bitmap);
		}
	}

	private void initView(Context context) {
		// Inflating with this as root attaches the layout to this view, so findViewById on this
		// and on layout search the same tree.
		View layout = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
		                        .inflate(R.layout.navigate_activity, this);
		this.addButton = (Button) layout.findViewById(R.id.navigate_bottom_add_btn);
		this.gobrowserButton = (Button) layout.findViewById(R.id.navigate_bottom_gobrowser_btn);
		this.editLayout = (RelativeLayout) findViewById(R.id.navigate_grid_edit_layout);
		this.editOkButton = (Button) findViewById(R.id.navigate_grid_edit_ok);
		this.gridView = (NewDragGrid) layout.findViewById(R.id.navigate_gridView);

		if (android.os.Build.VERSION.RELEASE.length() >= 3) {
			String temp = android.os.Build.VERSION.RELEASE.substring(0, 3);
		}
		// The overscroll setting exists from API 9, so the call is guarded by the SDK level.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD) {
			gridView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		}
		gridView.setSmoothScrollbarEnabled(true);

		this.adapter = new DragGridAdapter(this);
		this.gridView.setAdapter(this.adapter);
		this.emptyLayout = ((RelativeLayout) layout.findViewById(R.id.navigate_empty_layout));
		this.noEmptyLayout = ((RelativeLayout) layout.findViewById(R.id.navigate_no_empty_layout));
		this.emptyAddButton = ((Button) layout.findViewById(R.id.navigate_empty_add));
		this.emptyGobrowserButton = ((Button) layout.findViewById(R.id.navigate_empty_gobrowser));
		this.gridView.setDragListener(new GridDragListener(this));
		this.addButton.setOnClickListener(new GridAddClickListener(this));
		this.gobrowserButton.setOnClickListener(new GridGoBrowserClickListener(this));
		this.emptyAddButton.setOnClickListener(new GridEmptyAddClickListener(this));
		this.emptyGobrowserButton.setOnClickListener(new GridEmptyGoBrowserClickListener(this));
		this.editOkButton.setOnClickListener(new GridEditOkClickListener(this));
		this.editLayout.setOnClickListener(new GridEditLayoutClickListener(this));
	}

	final void startLoading() {
		// A thread object can be started only once; a second call throws
		// IllegalThreadStateException.
		if (this.loaderThread != null) {
			this.loaderThread.start();
		}
	}

	public void exitEditMode() {
		this.addButton.setEnabled(true);
		this.gobrowserButton.setEnabled(true);
		// Hiding the overlay is what makes isInEditMode return false.
		this.editLayout.setVisibility(View.INVISIBLE);
		if (this.editModeCallback != null) {
			this.editModeCallback.onEditModeExit();
		}
		PageIndexActivity.isForeground = false;
		this.imageHandler.obtainMessage(1240).sendToTarget();
		int size = this.items.size();
		// Every item's editing flag is cleared before the adapter redraws.
		for (int i = 0; i < size; i++) {
			SiteItem item = (SiteItem) this.items.get(i);
			item.setEditing(false);
		}
		this.adapter.notifyDataSetChanged();
		if (this.items.size() == 0) {
			this.emptyLayout.setVisibility(View.VISIBLE);
		} else {
			this.emptyLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Overrides View.isInEditMode to report whether the edit overlay is VISIBLE. INVISIBLE and
	 * GONE both count as not editing.
	 */
	@Override
	public boolean isInEditMode() {
		return this.editLayout.getVisibility() == View.VISIBLE;
	}

	/**
	 * Callbacks may stay null. exitEditMode checks editModeCallback before calling it.
	 */
	public void setGridCallback(GridCallback callback) {
		this.gridCallback = callback;
	}

	public void setEditModeCallback(EditModeCallback callback) {
		this.editModeCallback = callback;
	}

	public void setDeleteCallback(DeleteCallback callback) {
		this.deleteCallback = callback;
	}

	public void reloadFavorites() {
		// Rebuilds checkStates to one true per site, then shows the empty layout only when there
		// are zero sites.
		this.items = SiteManager.getInstance(this.activity).getSites();
		this.checkStates.clear();
		for (int i = 0; i < this.items.size(); i++) {
			this.checkStates.add(Boolean.valueOf(true));
		}
		this.adapter.notifyDataSetChanged();
		if (this.items.size() != 0) {
			this.emptyLayout.setVisibility(View.GONE);
		} else {
			this.emptyLayout.setVisibility(View.VISIBLE);
		}
	}
}
