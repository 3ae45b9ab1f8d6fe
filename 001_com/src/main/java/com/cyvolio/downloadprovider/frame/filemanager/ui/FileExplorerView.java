/*
 * Hosts a list and a grid that share one adapter and one FileList, and shows one of them or an
 * empty view. init inflates the layout, wires click, long-click and scroll listeners to both
 * widgets, and registers a file change handler with the FileManager singleton; unregisterListener
 * undoes that registration. setup must come before bindSelection because it stores the loader both
 * methods use, and it starts the first load through a SelectionHelper fed by the DataObserver.
 * refresh redraws the adapter and then picks the list, the grid or the empty view from the list
 * size.
 */
package com.cyvolio.downloadprovider.frame.filemanager.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.frame.filemanager.core.FileChangeListener;
import com.cyvolio.downloadprovider.frame.filemanager.core.FileManager;
import com.cyvolio.downloadprovider.frame.filemanager.core.FileManagerUtil;
import com.cyvolio.downloadprovider.frame.filemanager.data.FileList;
import com.cyvolio.downloadprovider.frame.filemanager.loader.FileLoader;
import com.cyvolio.downloadprovider.util.FileCategory;
import com.cyvolio.downloadprovider.util.SelectionHelper;

public class FileExplorerView extends FrameLayout {
	FileCategory category;
	Context context;
	LayoutInflater inflater;
	/**
	 * Chooses the list (0) or the grid (1); the activity sets it through setup.
	 */
	int displayMode;
	/**
	 * A separate 0/1 flag set by setViewMode, starting at 1 from init.
	 */
	int viewMode;
	ListView listView;
	GridView gridView;
	private FileListAdapter adapter;
	private FileLoader loader;
	View emptyView;
	FileList fileList;
	boolean loaded;
	/**
	 * Pixel width from setup; it stays 480 until then.
	 */
	int screenWidth;
	private SelectionHelper selectionHelper;
	private DataObserver dataObserver;
	protected String TAG;
	private FileChangeListener fileChangeListener;
	ItemListener itemListener;
	ActionListener actionListener;

	public FileExplorerView(Context context) {
		super(context);
		this.displayMode = 0;
		this.fileList = new FileList();
		this.loaded = false;
		this.screenWidth = 480;
		this.TAG = getClass().getSimpleName();
		this.fileChangeListener = new FileChangeHandler(this);
		this.context = context;
		init();
	}

	public FileExplorerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.displayMode = 0;
		this.fileList = new FileList();
		this.loaded = false;
		this.screenWidth = 480;
		this.TAG = getClass().getSimpleName();
		this.fileChangeListener = new FileChangeHandler(this);
		this.context = context;
		init();
	}

	public FileExplorerView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.displayMode = 0;
		this.fileList = new FileList();
		this.loaded = false;
		this.screenWidth = 480;
		this.TAG = getClass().getSimpleName();
		this.fileChangeListener = new FileChangeHandler(this);
		this.context = context;
		init();
	}

	// 0 shows the list, 1 shows the grid.
	final void setDisplayMode(int mode) {
		displayMode = mode;
		// Values other than 0 and 1 are stored but change no visibility.
		if (displayMode == 0) {
			listView.setVisibility(View.VISIBLE);
			gridView.setVisibility(View.GONE);
		} else if (displayMode == 1) {
			listView.setVisibility(View.GONE);
			gridView.setVisibility(View.VISIBLE);
		}
	}

	private void init() {
		viewMode = 1;
		this.inflater = ((LayoutInflater) this.context
				.getSystemService("layout_inflater"));
		View root = this.inflater.inflate(
				R.layout.filemanager_typer_explorer_view, null);
		this.listView = ((ListView) root.findViewById(R.id.list));
		this.gridView = ((GridView) root.findViewById(R.id.grid));
		this.emptyView = root.findViewById(R.id.emptyRl);
		// One adapter serves both widgets, so switching the display mode shows the same data.
		this.adapter = new FileListAdapter(this, (byte) 0);
		this.listView.setAdapter(this.adapter);
		this.gridView.setAdapter(this.adapter);
		this.listView.setOnItemClickListener(new ItemClickListener(this, (byte) 0));
		this.gridView.setOnItemClickListener(new ItemClickListener(this, (byte) 0));
		this.listView.setOnItemLongClickListener(new ItemLongClickListener(this, (byte) 0));
		this.gridView.setOnItemLongClickListener(new ItemLongClickListener(this, (byte) 0));
		this.dataObserver = new DataObserver(this, (byte) 0);
		this.selectionHelper = new SelectionHelper(this.dataObserver);
		// Every constructed view registers here, so its owner must call unregisterListener.
		FileManager.getInstance().addListener(this.fileChangeListener);
		addView(root);
		ExplorerScrollListener scrollListener = new ExplorerScrollListener(this);
		this.gridView.setOnScrollListener(scrollListener);
		this.listView.setOnScrollListener(scrollListener);
	}

	public final void bindSelection() {
		this.loader.load(this.selectionHelper);
	}

	public final void setViewMode(int mode) {
		// Other values keep the current viewMode but still trigger a redraw.
		if (mode == 1)
			viewMode = 1;
		else if (mode == 0)
			viewMode = 0;
		refresh();
	}

	public final void setup(int displayMode, FileCategory category,
			FileLoader loader, int screenWidh) {
		this.loader = loader;
		this.category = category;
		this.screenWidth = screenWidh;
		setDisplayMode(displayMode);
		// Starts the first load; results arrive through the SelectionHelper built in init.
		this.loader.load(this.selectionHelper);
	}

	public final void setItemListener(ItemListener l) {
		itemListener = l;
	}

	public final void setActionListener(ActionListener l) {
		actionListener = l;
	}

	public final void deleteSelected() {
		// Passes the list to FileManagerUtil.clearSelection and redraws; this method itself
		// removes no files.
		FileManagerUtil.clearSelection(this.fileList);
		refresh();
	}

	public final FileList getFileList() {
		return this.fileList;
	}

	public final void refresh() {
		this.adapter.notifyDataSetChanged();
		// An empty list hides both widgets behind the empty view. Otherwise the current display
		// mode is reapplied, so a grid screen shows the grid again once items arrive.
		if (this.fileList.size() == 0) {
			this.listView.setVisibility(View.GONE);
			this.gridView.setVisibility(View.GONE);
			this.emptyView.setVisibility(View.VISIBLE);
		} else {
			this.emptyView.setVisibility(View.GONE);
			setDisplayMode(displayMode);
		}
		return;
	}

	public final void show() {
		// Hides the empty view whatever the list size, so the empty state appears only after
		// refresh runs.
		this.emptyView.setVisibility(View.GONE);
		setDisplayMode(displayMode);
	}

	public final void unregisterListener() {
		FileManager.getInstance().removeListener(this.fileChangeListener);
	}

}
