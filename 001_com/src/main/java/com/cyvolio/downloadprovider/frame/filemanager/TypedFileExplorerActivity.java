/*
 * Shows the files of one category in a FileExplorerView and switches between browsing and two
 * selection modes, one for deleting and one for sharing. The static start methods launch it and
 * pass the category, loader, optional title and share-only flag as intent extras. onCreate reads
 * these back, preferring saved state, builds the title bar, and hands the category, loader and
 * screen width to the explorer view. setMode sets the title bar buttons, the bottom action bar and
 * the view's mode together, and updateTitle keeps the title and the bottom bar's enabled state in
 * step with the selection count. Loader callbacks, file events, rename results and handler
 * messages all edit the view's shared FileList and then redraw it.
 */
package com.cyvolio.downloadprovider.frame.filemanager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.frame.filemanager.core.FileEvent;
import com.cyvolio.downloadprovider.frame.filemanager.core.FileItem;
import com.cyvolio.downloadprovider.frame.filemanager.core.FileManagerUtil;
import com.cyvolio.downloadprovider.frame.filemanager.loader.FileLoader;
import com.cyvolio.downloadprovider.frame.filemanager.ui.FileExplorerView;
import com.cyvolio.downloadprovider.frame.filemanager.ui.OperationListener;
import com.cyvolio.downloadprovider.frame.filemanager.ui.RenameResult;
import com.cyvolio.downloadprovider.ui.TitleBar;
import com.cyvolio.downloadprovider.util.DisplayUtil;
import com.cyvolio.downloadprovider.util.FileCategory;
import com.cyvolio.downloadprovider.util.ToastType;
import com.cyvolio.downloadprovider.util.ToastUtil;

import java.util.List;

public class TypedFileExplorerActivity extends FileManagerBaseActivity {
	/**
	 * Passed to the explorer view in onCreate and saved with the category in onSaveInstanceState.
	 */
	public FileLoader loader;
	/**
	 * Current mode: it starts at 3 (browsing) and only setMode changes it after construction.
	 */
	public int mode;
	TitleBar titleBar;
	private TextView actionText;
	private View bottomView;
	FileExplorerView explorerView;
	FileCategory category;
	protected final String TAG;
	/**
	 * Optional override for the browsing title, read from the "title" extra.
	 */
	private String title;
	
	private static int[] categorySwitchTable;
	
	/**
	 * The listeners are built here, before onCreate runs, so bottomClickListener already exists
	 * when onCreate attaches it to the bottom bar.
	 */
	public TypedFileExplorerActivity() {
		this.mode = 3;
		this.TAG = getClass().getSimpleName();
		this.bottomClickListener = new BottomClickListener(this);
		this.operationListener = new ExplorerOperationListener(this);
	}
	
	/**
	 * All three launchers put the category under "type" and the loader under "loader". This one
	 * sends neither a title nor the "just_share" flag, so the category's own title is used.
	 */
	public static void start(Context context, FileLoader loader,
	                         FileCategory type) {
		Intent intent = new Intent(context,
				TypedFileExplorerActivity.class);
		intent.putExtra("type", type);
		intent.putExtra("loader", loader);
		context.startActivity(intent);
	}
	
	/**
	 * Adds a custom title, which is shown only while browsing, and an explicit "just_share" flag.
	 */
	public static void startWithTitle(Context context, FileLoader loader,
	                                  FileCategory type, String title, boolean justShare) {
		Intent intent = new Intent(context,
				TypedFileExplorerActivity.class);
		intent.putExtra("type", type);
		intent.putExtra("loader", loader);
		intent.putExtra("title", title);
		intent.putExtra("just_share", justShare);
		context.startActivity(intent);
	}
	
	/**
	 * Looks up the display name by the category's ordinal through FileManagerUtil.
	 */
	static String getCategoryName(TypedFileExplorerActivity activity) {
		return FileManagerUtil.getCategoryName(activity.category.ordinal());
	}
	
	/**
	 * Same as start, but always sets "just_share" to true.
	 */
	public static void startForShare(Context context, FileLoader loader,
	                                 FileCategory type) {
		Intent intent = new Intent(context,
				TypedFileExplorerActivity.class);
		intent.putExtra("type", type);
		intent.putExtra("loader", loader);
		intent.putExtra("just_share", true);
		context.startActivity(intent);
	}
	
	/**
	 * The custom title is used only while browsing. Selection modes always build their title from
	 * the category title, even when a caller supplied one.
	 */
	private String getTitleText() {
		if (mode == 3 && title != null) {
			return title;
		}
		return FileManagerUtil.getCategoryTitle(this, category.ordinal());
	}
	
	/**
	 * In a selection mode the title shows the selected count followed by the category title, for
	 * example 2 selected items give "已经选择了2个" plus that title, and the bottom action bar is
	 * disabled while the count is 0. Browsing reserves 118dp to the right of the title and
	 * ellipsizes long titles; selection modes clear that margin and turn ellipsizing off.
	 */
	final void updateTitle() {
		RelativeLayout.LayoutParams btnLp = (RelativeLayout.LayoutParams) this.titleBar.titleText
				.getLayoutParams();
		if (mode == 3) {
			titleBar.titleText.setText(getTitleText());
			titleBar.titleText.setEllipsize(TextUtils.TruncateAt.END);
			btnLp.rightMargin = DisplayUtil.dpToPx(this, 118.0f);
		} else {
			int count = FileManagerUtil.getSelectedCount(explorerView.getFileList());
			if (count == 0) {
				bottomView.setEnabled(false);
			} else {
				bottomView.setEnabled(true);
			}
			String str = String.format("已经选择了%d个%s", new Object[]{Integer
					.valueOf(count), getTitleText()});
			titleBar.titleText.setText(str);
			titleBar.titleText.setEllipsize(null);
			btnLp.rightMargin = 0;
		}
		titleBar.titleText.setLayoutParams(btnLp);
	}
	
	private View.OnClickListener bottomClickListener;
	OperationListener operationListener;
	
	// Lazily built lookup from category ordinal to its switch index.
	private static int[] categoryMapping() {
		int[] mapping;
		int[] table = categorySwitchTable;
		if (table != null) {
			return table;
		}
	   
		// Constants not listed here stay at 0, which falls into the default branch of the switch
		// in onCreate. Each write is wrapped so that a missing constant leaves its slot at 0
		// instead of failing. For example, E_PICTURE_CATEGORY maps to 6.
		mapping = new int[FileCategory.values().length];
		try {
			mapping[FileCategory.E_APPLICATION_CATEGORY.ordinal()] = 10;
		} catch (NoSuchFieldError e) {
		}
		try {
			mapping[FileCategory.E_BOOK_CATEGORY.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}
		try {
			mapping[FileCategory.E_EXE_CATEGORY.ordinal()] = 9;
		} catch (NoSuchFieldError e) {
		}
		try {
			mapping[FileCategory.E_MUSIC_CATEGORY.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			mapping[FileCategory.E_OTHER_CATEGORY.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			mapping[FileCategory.E_PICTURE_CATEGORY.ordinal()] = 6;
		} catch (NoSuchFieldError e) {
		}
		try {
			mapping[FileCategory.E_SOFTWARE_CATEGORY.ordinal()] = 5;
		} catch (NoSuchFieldError e) {
		}
		try {
			mapping[FileCategory.E_TORRENT_CATEGORY.ordinal()] = 8;
		} catch (NoSuchFieldError e) {
		}
		try {
			mapping[FileCategory.E_VIDEO_CATEGORY.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			mapping[FileCategory.E_XLDIR_CATEGORY.ordinal()] = 14;
		} catch (NoSuchFieldError e) {
		}
		try {
			mapping[FileCategory.E_XLFILES_ADHOC_RECEIVE_CATEGORY
					.ordinal()] = 12;
		} catch (NoSuchFieldError e) {
		}
		try {
			mapping[FileCategory.E_XLFILES_DOWNLOAD_CATEGORY.ordinal()] = 11;
		} catch (NoSuchFieldError e) {
		}
		try {
			mapping[FileCategory.E_XLFILE_UPPER.ordinal()] = 13;
		} catch (NoSuchFieldError e) {
		}
		try {
			mapping[FileCategory.E_ZIP_CATEGORY.ordinal()] = 7;
		} catch (NoSuchFieldError e) {
		}
		// The table is cached in the static field, so later calls skip the rebuild and return the
		// same table.
		categorySwitchTable = mapping;
		return mapping;
	}
	
	// Mode 1 selects for deletion, mode 2 selects for sharing, mode 3 is plain browsing.
	public final void setMode(int m) {
		mode = m;
		
		switch (mode) {
			// Share and delete selection differ only in the bottom bar's icon and label. Both hide
			// the share button, turn the edit button into a select toggle, show the bottom bar and
			// put the explorer view in mode 0.
			case 2:
				titleBar.shareButton.setVisibility(View.INVISIBLE);
				titleBar.editButton.setVisibility(View.VISIBLE);
				titleBar.editButton
						.setBackgroundResource(R.drawable.title_select_selector);
				bottomView.setVisibility(View.VISIBLE);
				actionText.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.filemanager_adhoc_send_selector, 0, 0, 0);
				actionText.setText(R.string.file_operate_share);
				updateTitle();
				explorerView.setViewMode(0);
				break;
			case 1:
				titleBar.shareButton.setVisibility(View.INVISIBLE);
				titleBar.editButton.setVisibility(View.VISIBLE);
				titleBar.editButton
						.setBackgroundResource(R.drawable.title_select_selector);
				bottomView.setVisibility(View.VISIBLE);
				actionText.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.delete_icon_selector, 0, 0, 0);
				actionText.setText("删除");
				updateTitle();
				explorerView.setViewMode(0);
				break;
			// Returning to browsing hides the edit button for applications, clears any selection
			// through deleteSelected, and puts the explorer view back in mode 1.
			case 3:
				if (category.equals(FileCategory.E_APPLICATION_CATEGORY)) {
					titleBar.editButton.setVisibility(View.GONE);
				} else {
					titleBar.editButton.setVisibility(View.VISIBLE);
				}
				titleBar.shareButton.setVisibility(View.VISIBLE);
				titleBar.editButton
						.setBackgroundResource(R.drawable.filemanager_delete_selector);
				if (category != FileCategory.E_APPLICATION_CATEGORY) {
					titleBar.shareButton.setVisibility(View.VISIBLE);
				}
				updateTitle();
				bottomView.setVisibility(View.GONE);
				explorerView.deleteSelected();
				explorerView.setViewMode(1);
				break;
		}
	}
	
	@Override
	protected final void handleMessage(Message msg) {
		// MSG_OPERATION_DONE redraws the list and returns the screen to browsing.
		if (msg.what == FileManagerUtil.MSG_OPERATION_DONE) {
			explorerView.refresh();
			setMode(3);
			explorerView.setViewMode(1);
		} else if (msg.what == FileManagerUtil.MSG_ITEM_REMOVED) {
			// The removed item arrives in msg.obj and is dropped from the shared list before the
			// redraw.
			FileItem setting = (FileItem) msg.obj;
			explorerView.getFileList().remove(setting);
			explorerView.refresh();
		} else if (msg.what == MSG_BASE) {
		}
		// Every message still reaches the base class, whether or not it was handled here.
		super.handleMessage(msg);
		return;
	}
	
	@Override
	protected final void onFileEvent(FileEvent event) {
		// The base class sees the event first; then the list applies it and the view redraws.
		super.onFileEvent(event);
		explorerView.getFileList().handleEvent(event);
		explorerView.refresh();
	}
	
	@Override
	protected final void onRenameResult(RenameResult result) {
		// The list is keyed by path, so the item is removed under its old path and added back
		// under the new path.
		if (result.success) {
			explorerView.getFileList().removeItem(result.item);
			result.item.setPath(result.newPath);
			FileItem keyItem = new FileItem();
			keyItem.setPath(result.newPath);
			explorerView.getFileList().add(result.item);
			explorerView.refresh();
			ToastType toastType = ToastType.XLTOAST_TYPE_ALARM;
			ToastUtil.show(this, "文件重命名成功！");
		} else {
			ToastType toastType = ToastType.XLTOAST_TYPE_ALARM;
			ToastUtil.show(this, "文件重命名失败！");
		}
	}
	
	@Override
	protected final void onListLoaded(List list) {
		// The loaded items replace the list contents, and the view redraws before the base class
		// is told.
		explorerView.getFileList().setItems(list);
		explorerView.refresh();
		super.onListLoaded(list);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 0x9000 returning result 0x8000 triggers a reload through the explorer
		// view's loader.
		if ((requestCode == 0x9000) && (resultCode == 0x8000))
			explorerView.bindSelection();
	}
	
	@Override
	public void onBackPressed() {
		// In a selection mode Back returns to browsing. On a share-only screen, or while already
		// browsing, Back closes the screen.
		if ((mode != 3) && (!justShare))
			setMode(3);
		else
			finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.filemanger_typed_file_explorer_activity);
		// This local variable shadows the field. It starts at browsing and becomes share selection
		// for a share-only launch; the field itself changes only in setMode below.
		int mode = 3;
		// Saved state takes precedence over the launch extras, so a recreated screen keeps its
		// category and loader.
		if (savedInstanceState != null) {
			category = ((FileCategory) savedInstanceState.get("type"));
			loader = ((FileLoader) savedInstanceState
					.getSerializable("loader"));
			title = ((String) savedInstanceState.getString("title"));
		} else {
			Intent intent = getIntent();
			if (intent != null) {
				category = ((FileCategory) intent.getExtras().get("type"));
				loader = ((FileLoader) intent.getExtras().get(
						"loader"));
				title = intent.getExtras().getString("title");
			}
		}
		if (justShare)
			mode = 2;
		titleBar = new TitleBar(this);
		titleBar.titleText.setText(getTitleText());
		titleBar.backButton
				.setOnClickListener(new BackClickListener(this));
		titleBar.shareButton.setBackgroundResource(R.drawable.adhoc_title_send_selector);
		titleBar.shareButton.setVisibility(View.VISIBLE);
		titleBar.shareButton
				.setOnClickListener(new ShareClickListener(this));
		titleBar.editButton
				.setBackgroundResource(R.drawable.filemanager_delete_selector);
		titleBar.editButton.setVisibility(View.VISIBLE);
		titleBar.editButton.setOnClickListener(new EditClickListener(
				this));
		if (category.equals(FileCategory.E_APPLICATION_CATEGORY)) {
			titleBar.editButton.setVisibility(View.GONE);
		}
		bottomView = findViewById(R.id.bottom);
		actionText = ((TextView) findViewById(R.id.acitonTv));
		bottomView.setOnClickListener(bottomClickListener);
		explorerView = ((FileExplorerView) findViewById(R.id.fileexplorer));
		explorerView
				.setItemListener(new ExplorerItemListener(this));
		explorerView
				.setActionListener(new ExplorerActionListener(this));
		int viewMode;
		// Pictures are shown in the grid, everything else in the list.
		switch (categoryMapping()[category.ordinal()]) {
			case 6:
				viewMode = 1;
				break;
			default:
				viewMode = 0;
		}
		// The screen width in pixels goes to the view, which otherwise assumes 480.
		DisplayMetrics dm = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		explorerView.setup(viewMode,
				category, loader, width);
		// setMode runs only after bottomView, actionText and explorerView are assigned, because it
		// writes to all three.
		setMode(mode);
		explorerView.show();
	}
	
	@Override
	protected void onDestroy() {
		// The view registered itself with the FileManager singleton in its init, so it is removed
		// here to stop events reaching a destroyed screen.
		explorerView.unregisterListener();
		if (operationHelper != null) {
			operationHelper.destroy();
		}
		super.onDestroy();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Uses the same keys that onCreate reads back from savedInstanceState.
		outState.putSerializable("type", category);
		outState.putSerializable("loader", loader);
		super.onSaveInstanceState(outState);
	}
}
