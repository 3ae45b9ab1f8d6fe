/*
 * Hosts a list and a grid that share one adapter over a FileList of items, and shows one of them
 * or an empty view depending on the layout mode and whether any items exist. setup stores the
 * category, loader and screen width and starts loading. The loader reports back through
 * messageDispatcher, whose MessageHandler replaces the data and notifies the load-complete
 * listener. Clicks and long presses go to a single FileItemListener, long presses only in
 * MODE_EDIT, while MODE_NORMAL shows per-item selection markers. Building the view registers a
 * listener with the FileSelectionManager singleton, and unregisterListener must later remove it.
 */
package com.cyvolio.downloadprovider.filemanager.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.businessutil.XLFileTypeUtil;
import com.cyvolio.downloadprovider.format.FileSizeFormatter;
import com.cyvolio.downloadprovider.filemanager.FileManagerBaseActivity;
import com.cyvolio.downloadprovider.filemanager.loader.IItemLoader;
import com.cyvolio.downloadprovider.filemanager.model.ApplicationFileItem;
import com.cyvolio.downloadprovider.filemanager.model.FileChangeEvent;
import com.cyvolio.downloadprovider.filemanager.model.FileSelectionManager;
import com.cyvolio.downloadprovider.filemanager.model.FileTypeConfig;
import com.cyvolio.downloadprovider.filemanager.util.FileList;
import com.cyvolio.downloadprovider.filemanager.util.ThumbnailCache;
import com.cyvolio.downloadprovider.util.DebugLog;
import com.cyvolio.downloadprovider.util.DensityUtil;
import com.cyvolio.downloadprovider.androidutil.HandlerUtil;

import java.util.List;

public class FileExplorerView extends FrameLayout{
	public static final int VIEW_LIST = 0;
	public static final int VIEW_GRID = 1;

	public static final int MODE_NORMAL = 0;
	public static final int MODE_EDIT = 1;

	/**
	 * Records which of the two lists is visible; only setUIMode changes it.
	 */
	private int uiMode = VIEW_LIST;
	/**
	 * initView sets this to MODE_EDIT. In MODE_NORMAL the adapter shows selection markers and long
	 * presses are ignored.
	 */
	private int editMode;

	private LayoutInflater inflater;

	/** ui */
	private ListView listView;
	private GridView gridView;
	private View emptyView;

	/** data */
	FileList<FileChangeEvent> data = new FileList<FileChangeEvent>();
	private FileAdapter adapter;
	IItemLoader loader;

	private EditChangedListener editChangedListener;
	private LoadCompleteListener loadCompleteListener;
	XLFileTypeUtil.EFileCategoryType category;
	private FileItemListener fileItemListener;
	/**
	 * While this is true, loadThumbnail skips the cache and shows only type icons.
	 */
	boolean flinging = false;
	/**
	 * Screen width used for grid cell size; the default stays until setup passes the real width.
	 */
	private int viewWidth = 480;
	protected String tag = getClass().getSimpleName();

	private FileSelectionManager.FileChangeListener fileChangeListener = new FileChangeHandler(this);

	private Context context;
	/**
	 * Wraps the MessageHandler; the loader is given this object to post its results to.
	 */
	HandlerUtil.SafeHandler messageDispatcher;
	private MessageHandler handler;



	public FileExplorerView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public FileExplorerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public FileExplorerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}

	/**
	 * Must run before loadData, because loadData uses the loader stored here; it also sets the
	 * initial layout.
	 */
	public void setup(int viewMode, XLFileTypeUtil.EFileCategoryType category, IItemLoader loader, int width) {
		this.loader = loader;
		this.category = category;
		this.viewWidth = width;
		setUIMode(viewMode);

		loadData();
	}
	
	/**
	 * Hands messageDispatcher to the loader, which reports back with MSG_LOAD_ITEM_COMPLETE.
	 */
	public void loadData(){
		loader.loadItems(messageDispatcher);
		DebugLog.log(tag, "loader:" + loader.toString());
	}

	/**
	 * A mode value other than these two leaves editMode unchanged, but the view is still
	 * refreshed.
	 */
	public void setEditMode(int mode) {
		if (mode == MODE_EDIT){
			editMode = MODE_EDIT;
		}
		else if (mode == MODE_NORMAL) {
			editMode = MODE_NORMAL;
		}
		refreshView();
	}

	public void selectAll() {
		FileTypeConfig.selectAll(data);
		refreshView();
	}

	public void unselectAll() {
		FileTypeConfig.unselectAll(data);
		refreshView();
	}

	public FileList<FileChangeEvent> getData() {
		return data;
	}

	/**
	 * Notifies the shared adapter, then shows the empty view when there are no items, or otherwise
	 * restores the list for the current layout.
	 */
	public void refreshView() {
		adapter.notifyDataSetChanged();

		if (data.size() == 0) {
			listView.setVisibility(View.GONE);
			gridView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
			setUIMode(uiMode);
		}
	}
	
	/**
	 * Unlike refreshView, this shows the current list even when no items have loaded yet.
	 */
	public void showList() {
		emptyView.setVisibility(View.GONE);
		setUIMode(uiMode);
	}

	/**
	 * Values other than VIEW_LIST and VIEW_GRID are stored but change no visibility.
	 */
	private void setUIMode(int mode) {
		this.uiMode = mode;
		if (uiMode == VIEW_LIST) {
			listView.setVisibility(View.VISIBLE);
			gridView.setVisibility(View.GONE);
		} else if (uiMode == VIEW_GRID) {
			listView.setVisibility(View.GONE);
			gridView.setVisibility(View.VISIBLE);
		}
	}

	private void initView() {
		editMode = MODE_EDIT;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflates both lists and the empty view into one content view, which is added as a child.
		// Both lists get the same adapter and listeners, so switching layout needs no rebinding.
		View content = inflater.inflate(R.layout.filemanager_typer_explorer_view, null);
		listView = (ListView) content.findViewById(R.id.list);
		gridView = (GridView) content.findViewById(R.id.grid);
		emptyView = content.findViewById(R.id.emptyRl);
		adapter = new FileAdapter();
		listView.setAdapter(adapter);
		gridView.setAdapter(adapter);
		listView.setOnItemClickListener(new ItemClickHandler());
		gridView.setOnItemClickListener(new ItemClickHandler());
		listView.setOnItemLongClickListener(new ItemLongClickHandler());
		gridView.setOnItemLongClickListener(new ItemLongClickHandler());
		handler = new MessageHandler();
		messageDispatcher = new HandlerUtil.SafeHandler(handler);
		
		// Registration happens in the constructor path; without a matching unregisterListener call
		// the singleton keeps this view alive.
		FileSelectionManager.getInstance().addListener(fileChangeListener);
		addView(content);
		// One scroll listener serves both lists and is given this view.
		FileScrollListener scrollListener = new FileScrollListener(this);
		gridView.setOnScrollListener(scrollListener);
		listView.setOnScrollListener(scrollListener);

	}
	
	public void unregisterListener() {
		FileSelectionManager.getInstance().removeListener(fileChangeListener);
	}

	public void setEditChangedListener(EditChangedListener listener) {
		editChangedListener = listener;
	}

	public void setLoadItemCompleteListener(LoadCompleteListener listener) {
		loadCompleteListener = listener;
	}

	public interface EditChangedListener {
		void onEditChanged(FileList<FileChangeEvent> data);
	}

	public interface LoadCompleteListener {
		void onLoadComplete(FileList<FileChangeEvent> data);
	}

	public interface FileItemListener {
		boolean onItemClick2(AdapterView<?> parent,
				View view, int position, long id);
		boolean onItemLongClick2(AdapterView<?> parent, View view,
				int position, long id);
	}

	private class ItemClickHandler implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Clicks are forwarded in every mode, and the listener's boolean result is ignored.
			if (fileItemListener != null) {
				fileItemListener.onItemClick2(parent, view, position, id);
			}
		}
	}

	private class ItemLongClickHandler implements AdapterView.OnItemLongClickListener {
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view,
				int position, long id) {
			boolean result = false;
			// The press is consumed only when a listener exists and editMode is MODE_EDIT;
			// otherwise false leaves it unconsumed.
			if (fileItemListener != null && editMode == MODE_EDIT) {
				result = true;
				fileItemListener.onItemLongClick2(parent, view, position, id);
			}
			return result;
		}

	}

	public void setOnFileLongClickListener(FileItemListener listener) {
		fileItemListener = listener;
	}

	public void bindThumbnail(FileChangeEvent item, ImageView image) {
	}

	class FileAdapter extends BaseAdapter {
		private ThumbnailCache mThumbnailLoader = new ThumbnailCache();

		@Override
		public int getCount() {
			// The count is read straight from data, so the adapter reflects the list after
			// notifyDataSetChanged.
			return data == null ? 0 : data.size();
		}

		@Override
		public Object getItem(int position) {
			return data == null ? null : data.getItemAt(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0, so ids cannot tell items apart.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are recycled through the holder stored in the view's tag, and the holder type
			// is chosen by the current uiMode.
			FileChangeEvent item = data.getItemAt(position);
			ItemViewHolder holder;
			if (uiMode == VIEW_LIST) {
				ListViewHolder lvHolder;
				if (convertView == null) {
					convertView = inflater.inflate(R.layout.fileexplorer_type_list_item,
							null);
					lvHolder = new ListViewHolder();
					holder = lvHolder;
					lvHolder.iconView = (ImageView) convertView
							.findViewById(R.id.fileexplorer_list_item_icon);
					lvHolder.nameView = (TextView) convertView
							.findViewById(R.id.fileexplorer_list_item_name);
					lvHolder.sizeView = (TextView) convertView
							.findViewById(R.id.fileexplorer_list_item_size);
					lvHolder.dateView = (TextView) convertView
							.findViewById(R.id.fileexplorer_list_item_date);
					lvHolder.operationView = convertView
							.findViewById(R.id.fileexplorer_list_item_operatinobtn);
					convertView.setTag(lvHolder);
				} else {
					lvHolder = (ListViewHolder) convertView.getTag();
					holder = lvHolder;
				}
				String text;
				String date;
				// Application items show the app name and date instead of the file's; the casts
				// require them to be ApplicationFileItem instances.
				if (item.getCategory() == XLFileTypeUtil.EFileCategoryType.E_APPLICATION_CATEGORY) {
					text = ((ApplicationFileItem) item).appName;
					date = ((ApplicationFileItem) item).appDate;
				} else {
					text = item.getName();
					date = item.getDate();
				}
				String fileSize = FileSizeFormatter.format(item.size, false);
				lvHolder.sizeView.setText(fileSize);
				lvHolder.dateView.setText(date);
				lvHolder.nameView.setText(text);

			} else {
				if (convertView == null) {
					convertView = inflater.inflate(R.layout.fileexplorer_type_grid_item,
							null);
					GridViewHolder gridHolder = new GridViewHolder();
					gridHolder.iconView = (ImageView) convertView
							.findViewById(R.id.fileexplorer_grid_item_icon);
					gridHolder.operationView = convertView
							.findViewById(R.id.fileexplorer_grid_item_operatinobtn);
					convertView.setTag(gridHolder);
					holder = gridHolder;
				} else {
					holder = (GridViewHolder) convertView.getTag();
				}

				// The cell side is computed once: width minus an 8dp margin, split in three. For
				// example, a 1080px width with 8dp as 24px gives (1080 - 24) / 3 = 352px square
				// cells.
				if (gridItemSize == 0) {
					gridItemSize = (viewWidth - DensityUtil.dip2px(getContext(), 8.0F)) / 3;
				}

				convertView.setLayoutParams(new AbsListView.LayoutParams(gridItemSize,
						gridItemSize));
			}
			loadThumbnail(holder.iconView, item);
			// Selection markers appear only in MODE_NORMAL and mirror item.selected; in MODE_EDIT
			// they are hidden and reset to unselected.
			if (editMode == MODE_NORMAL) {
				holder.operationView.setVisibility(View.VISIBLE);
				holder.operationView.setSelected(item.selected);
			} else {
				holder.operationView.setVisibility(View.GONE);
				holder.operationView.setSelected(false);
			}

			return convertView;
		}
		
		private int gridItemSize;
		/**
		 * gridItemSize is computed only in the grid branch, so it stays 0 until a grid cell is
		 * drawn; it is passed as the requested thumbnail size.
		 */
		private void loadThumbnail(ImageView imageView, FileChangeEvent item) {
			Bitmap bitmap = null;
			if (flinging) {
				DebugLog.log(tag, "fling");
			} else {
				bitmap = mThumbnailLoader.load(context, item,
						new ThumbnailCallback(this), imageView, gridItemSize, gridItemSize);
				DebugLog.log(tag, "not fling");
			}
			// A returned bitmap is shown, and the image view is tagged with its item.
			if (bitmap != null) {
				imageView.setImageBitmap(bitmap);
				imageView.setTag(item);
			} else {
				// Fallback icon chosen by extension; in the grid, pictures use a photo placeholder
				// instead.
				int imageRes = XLFileTypeUtil.getIconRes(item.extension);

				if (uiMode == VIEW_GRID) {
					if (item.getCategory() == XLFileTypeUtil.EFileCategoryType.E_PICTURE_CATEGORY) {
						imageRes = R.drawable.filemanager_photo_default;
					}
				} else if (uiMode == VIEW_LIST) {

				}

				// The fallback is skipped when the view is already tagged with this item, so an
				// image already bound for it is not replaced by the icon.
				if (!item.equals(imageView.getTag())) {
					imageView.setImageResource(imageRes);
				}
			}
		}
	}
	
	private class MessageHandler implements HandlerUtil.MessageCallback {
		@Override
		public void handleMessage(Message msg) {
			// A non-empty result replaces the whole list, and a null or empty one clears it and
			// shows the empty view. In both cases the load-complete listener then receives data.
			if (msg.what == IItemLoader.MSG_LOAD_ITEM_COMPLETE) {
				List<FileChangeEvent> items = (List<FileChangeEvent>) msg.obj;
				if (items != null && items.size() > 0){
					data.clear();
					data.addAll(items);
					setUIMode(uiMode);
					refreshView();
					DebugLog.log(tag, "filemanager -- load data complete. size:" + items.size());
				}
				else {
					emptyView.setVisibility(View.VISIBLE);
					gridView.setVisibility(View.GONE);
					listView.setVisibility(View.GONE);
					data.clear();
					refreshView();
					DebugLog.log(tag, "filemanager -- load data complete. size:" + 0);
				}

				if (loadCompleteListener != null){
					loadCompleteListener.onLoadComplete(data);
				}
			} else if (msg.what == FileManagerBaseActivity.MSG_REFRESH) {

				// MSG_REFRESH only redraws from the current data.
				refreshView();
			}
		}
	}

	/**
	 * Holds the fields both row kinds share, so getView can load the icon and set the marker
	 * without knowing which layout is in use.
	 */
	private class ItemViewHolder {
		public ImageView iconView;
		public View operationView;
	}

	private final class ListViewHolder extends ItemViewHolder {
		public TextView nameView;
		public TextView sizeView;
		public TextView dateView;
	}

	private final class GridViewHolder extends ItemViewHolder {

	}

}
