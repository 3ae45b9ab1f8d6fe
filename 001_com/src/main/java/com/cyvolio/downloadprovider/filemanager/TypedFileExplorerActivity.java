/*
 * Shows the files of one category in a FileExplorerView and switches the screen between normal
 * browsing, an edit mode with a bottom delete bar and per-item selection, and a share mode. The
 * static start methods pack the category, a loader and an optional title into the intent. onCreate
 * reads them back, or reads them from the saved bundle, builds the title bar and views, and then
 * hands category, loader and screen width to the explorer, which loads the items. Each mode change
 * updates the title bar and the explorer's own edit flag, and the activity's MODE_EDIT maps to the
 * explorer's MODE_NORMAL and the reverse. Sort, removal and rename results arrive through
 * overridden callbacks and messages; they are applied to the explorer's shared FileList, and the
 * explorer is then refreshed.
 */
package com.cyvolio.downloadprovider.filemanager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.businessutil.XLFileTypeUtil;
import com.cyvolio.downloadprovider.commonview.TitleBar;
import com.cyvolio.downloadprovider.commonview.XLToast;
import com.cyvolio.downloadprovider.filemanager.loader.IItemLoader;
import com.cyvolio.downloadprovider.filemanager.model.FileChangeEvent;
import com.cyvolio.downloadprovider.filemanager.model.FileTypeConfig;
import com.cyvolio.downloadprovider.filemanager.model.SelectableItem;
import com.cyvolio.downloadprovider.filemanager.ui.FileEditPanel;
import com.cyvolio.downloadprovider.filemanager.ui.FileExplorerView;
import com.cyvolio.downloadprovider.filemanager.ui.FileRenamer;
import com.cyvolio.downloadprovider.filemanager.util.FileList;

import java.util.List;

public class TypedFileExplorerActivity extends FileManagerBaseActivity {
	/**
	 * These are the activity's own mode values and are separate from FileExplorerView.MODE_NORMAL
	 * and MODE_EDIT (0 and 1), so the two sets must not be mixed.
	 */
	public static final int MODE_EDIT = 1;
	public static final int MODE_SHARE = 2;
	public static final int MODE_NORMAL = 3;

	/**
	 * Holds the current mode; only setMode writes it, and getTitleText, updateSelectionTitle and
	 * onBackPressed branch on it.
	 */
	public int mode = MODE_NORMAL;

	public static final String EXTRA_TYPE = "type";
	public static final String EXTRA_LOADER = "loader";
	public static final String EXTRA_TITLE = "title";

	/**
	 * Set in onCreate and passed to the explorer, which uses it to load the items;
	 * onSaveInstanceState stores it with putSerializable, so it must be Serializable.
	 */
	public IItemLoader loader;
	TitleBar titleBar;
	FileExplorerView explorerView;
	private LinearLayout deleteBottomLayout;
	private TextView deleteButtonText;
	private ImageView deleteButtonIcon;
	private String title;
	/**
	 * Picks the title, whether the title-bar delete button appears, and list or grid layout. Its
	 * ordinal is the key into FileTypeConfig, so the enum order matters.
	 */
	XLFileTypeUtil.EFileCategoryType category;

	protected final String tag = getClass().getSimpleName();

	private View.OnClickListener bottomClickListener = new BottomClickListener(
			this);
	FileEditPanel.EditCallback editListener = new EditListener(this);

	/**
	 * A caller-supplied title applies only in normal mode. Edit and share modes, or a null title,
	 * fall back to the category name, and the application category takes its name from a string
	 * resource.
	 */
	private String getTitleText() {
		String category;
		if (mode == MODE_NORMAL && title != null) {
			category = title;
		} else {
			if (this.category == XLFileTypeUtil.EFileCategoryType.E_APPLICATION_CATEGORY) {
				category = getString(R.string.fileexplorer_application);
			} else {
				category = FileTypeConfig.getCategoryName(this, this.category.ordinal());
			}
		}
		return category;
	}

	/**
	 * Looks up the category key by enum ordinal, the same way the title lookup does.
	 */
	final String getCategoryTitle() {
		return FileTypeConfig.getCategoryKey(category.ordinal());
	}

	/**
	 * Each start overload puts the type and loader in the intent; the other two overloads add the
	 * just_share flag, and one of them also adds a title.
	 */
	public static void start(Context context, IItemLoader loader,
			XLFileTypeUtil.EFileCategoryType type) {
		Intent intent = new Intent(context, TypedFileExplorerActivity.class);
		intent.putExtra(EXTRA_TYPE, type);
		intent.putExtra(EXTRA_LOADER, loader);
		context.startActivity(intent);
	}

	public static void start(Context context, IItemLoader loader,
			XLFileTypeUtil.EFileCategoryType type, String title, boolean justShare) {
		Intent intent = new Intent(context, TypedFileExplorerActivity.class);
		intent.putExtra(EXTRA_TYPE, type);
		intent.putExtra(EXTRA_LOADER, loader);
		intent.putExtra(EXTRA_TITLE, title);
		intent.putExtra("just_share", justShare);
		context.startActivity(intent);
	}

	public static void start(Context context, IItemLoader loader,
			XLFileTypeUtil.EFileCategoryType type, boolean justShare) {
		Intent intent = new Intent(context, TypedFileExplorerActivity.class);
		intent.putExtra(EXTRA_TYPE, type);
		intent.putExtra(EXTRA_LOADER, loader);
		intent.putExtra("just_share", justShare);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.filemanger_typed_file_explorer_activity);
		// A saved bundle takes precedence over the intent, so a recreated activity restores what
		// onSaveInstanceState wrote; the mode itself is not saved.
		if (savedInstanceState != null) {
			this.category = (XLFileTypeUtil.EFileCategoryType) savedInstanceState
					.get(EXTRA_TYPE);
			this.loader = (IItemLoader) savedInstanceState
					.getSerializable(EXTRA_LOADER);
			this.title = savedInstanceState.getString(EXTRA_TITLE);
		} else {
			Intent intent = getIntent();
			if (intent != null) {
				this.category = (XLFileTypeUtil.EFileCategoryType) intent
						.getExtras().get(EXTRA_TYPE);
				this.loader = (IItemLoader) intent.getExtras().get(
						EXTRA_LOADER);
				this.title = intent.getExtras().getString(EXTRA_TITLE);
			}
		}

		// This local shadows the mode field; the field is set only when setMode runs inside
		// setupExplorer.
		int mode = MODE_NORMAL;
		if (justShare) {
			mode = MODE_SHARE;
		}
		// initViews must run before setupExplorer, because setMode uses the title bar and bottom
		// delete bar that initViews creates.
		initViews();
		setupExplorer(mode);
	}

	@Override
	protected void onDestroy() {
		// Removes the explorer's listener from the FileSelectionManager singleton, which would
		// otherwise keep a reference to the view after the activity is gone.
		this.explorerView.unregisterListener();
		super.onDestroy();
	}

	/**
	 * 设置按钮
	 */
	private void initViews() {

		// The title-bar delete icon is shown by default and hidden for the application category;
		// setMode applies the same rule again when the screen returns to normal mode.
		titleBar = new TitleBar(this);
		titleBar.titleView.setText(getTitleText());
		titleBar.backView.setOnClickListener(new TitleBackListener(this));

		titleBar.deleteView.setImageResource(R.drawable.common_delete_icon_selector);
		titleBar.deleteView.setVisibility(View.VISIBLE);
		titleBar.deleteView.setOnClickListener(new DeleteClickListener(this));
		
		//应用分类任务删除(分享)
		if (category.equals(XLFileTypeUtil.EFileCategoryType.E_APPLICATION_CATEGORY)) {
			titleBar.deleteView.setVisibility(View.GONE);
		}

		deleteBottomLayout = (LinearLayout) findViewById(R.id.layout_filemanager_delete_bottom);
		deleteButtonText = (TextView) findViewById(R.id.common_delete_buttom_btn_text);
		deleteButtonIcon = (ImageView) findViewById(R.id.common_delete_buttom_btn_icon);

		// Taps on the bottom bar go to BottomClickListener; disableDeleteButton turns the bar off
		// while nothing is selected.
		deleteBottomLayout.setOnClickListener(bottomClickListener);

		explorerView = (FileExplorerView) findViewById(R.id.fileexplorer);
		// Load completion and long presses on items are routed back to this activity through these
		// callback objects.
		explorerView.setLoadItemCompleteListener(new LoadCompleteCallback(this));
		explorerView
				.setOnFileLongClickListener(new FileLongClickCallback(this));
	}

	private void setupExplorer(int mode) {
		// Pictures use the grid; every other category keeps the list layout.
		int viewMode = FileExplorerView.VIEW_LIST;
		switch (category) {
		case E_PICTURE_CATEGORY:
			viewMode = FileExplorerView.VIEW_GRID;
			break;
		default:
			break;
		}
		int width;
		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay()
				.getMetrics(outMetrics);
		// Full display width in pixels; the explorer splits it into three columns to size grid
		// cells.
		width = outMetrics.widthPixels;

		// setup starts the load straight away, so setMode and showList may run while items are
		// still arriving through the explorer's message handler.
		explorerView.setup(viewMode, category, loader, width);
		setMode(mode);
		explorerView.showList();
	}

	@Override
	protected void onSortChanged(SelectableItem.SortBy sortBy) {
		super.onSortChanged(sortBy);

		// Sorts the explorer's own list in place, so no reload is needed, and then redraws.
		FileList<FileChangeEvent> lists = explorerView.getData();
		lists.sort(sortBy);
		explorerView.refreshView();
	}

	@Override
	protected void refresh() {
		super.refresh();
	}

	@Override
	protected void onListUpdated(List<FileChangeEvent> list) {
		// Drops the affected items from the shown list. When none remain, the title-bar delete and
		// extra buttons are hidden because there is nothing left to act on.
		explorerView.getData().removeItems(list);
		explorerView.refreshView();
		
		if (explorerView.getData().size() == 0) {
			titleBar.deleteView.setVisibility(View.GONE);
			titleBar.extraView.setVisibility(View.GONE);
		}
		
		super.onListUpdated(list);
	}

	@Override
	protected void onRenameResult(FileRenamer.RenameResult result) {

		// On success the old entry is removed and an item built from the new name is added back
		// only if its getCategory equals this screen's category.
		if (result.success) {

			explorerView.getData().removeItem(result.item);
			result.item.setName(result.newName);
			FileChangeEvent newItem = new FileChangeEvent();
			newItem.setName(result.newName);
			if (newItem.getCategory() == category)
				explorerView.getData().add(newItem);
			explorerView.refreshView();

			XLToast.show(this,
					XLToast.XLToastType.XLTOAST_TYPE_ALARM, "文件重命名成功！");
		} else {
			XLToast.show(this,
					XLToast.XLToastType.XLTOAST_TYPE_ALARM, "文件重命名失败！");
		}
	}

	/**
	 * In normal mode the title is just the category text. Otherwise it shows the selected count
	 * before the category name (3 selected pictures puts 3 in the text), and the bottom delete bar
	 * is enabled and restyled only when the count is above zero.
	 */
	final void updateSelectionTitle() {

		if (mode == MODE_NORMAL) {
			titleBar.titleView.setText(getTitleText());
		} else {
			int count = FileTypeConfig.getSelectedCount(explorerView.getData());
			if (count == 0) {
				disableDeleteButton();
			} else {
				enableDeleteButton();
			}
			String text = String.format("已经选择了%d个%s", count, getTitleText());
			titleBar.titleView.setText(text);
			updateDeleteButton(count > 0);
		}

	}

	/**
	 * Swaps the bottom delete button's text colour and icon between the selected and unselected
	 * looks.
	 */
	private void updateDeleteButton(boolean selected) {
		if (selected) {
			deleteButtonText.setTextColor(getResources().getColor(R.color.common_delete_buttom_multi_text_selector));
			deleteButtonIcon.setImageResource(R.drawable.common_delete_btn_choose_selector);
		}
		else {
			deleteButtonText.setTextColor(getResources().getColor(R.color.common_delete_buttom_text_selector));
			deleteButtonIcon.setImageResource(R.drawable.common_delete_icon_selector);
		}
	}

	/**
	 * Applies a mode to the title bar, the bottom bar and the explorer; MODE_SHARE has no case
	 * here, so it only sets the field and runs the empty check below.
	 */
	public void setMode(int mode) {

		this.mode = mode;
		switch (mode) {
		case MODE_EDIT:
			titleBar.deleteView.setVisibility(View.VISIBLE);
			titleBar.deleteView.setImageResource(R.drawable.common_select_icon_selector);
			deleteBottomLayout.setVisibility(View.VISIBLE);
			deleteButtonText.setText("删除");
			updateSelectionTitle();
			// Activity edit mode puts the explorer in its MODE_NORMAL, which shows each item's
			// selection marker.
			explorerView.setEditMode(FileExplorerView.MODE_NORMAL);
			break;
		case MODE_NORMAL:
			//应用分类任务删除(分享)
			if (category.equals(XLFileTypeUtil.EFileCategoryType.E_APPLICATION_CATEGORY)) {
				titleBar.deleteView.setVisibility(View.GONE);
			}else 
			{
				titleBar.deleteView.setVisibility(View.VISIBLE);
			}
			titleBar.deleteView.setImageResource(R.drawable.common_delete_icon_selector);
			updateSelectionTitle();
			deleteBottomLayout.setVisibility(View.GONE);
			// Leaving edit mode clears every selection and puts the explorer in MODE_EDIT, which
			// hides the markers and enables long presses.
			explorerView.unselectAll();
			explorerView.setEditMode(FileExplorerView.MODE_EDIT);
			break;

		default:
			break;
		}
		// With no items, the title-bar delete button is hidden whatever the mode.
		if (explorerView.getData().size() == 0) {
			titleBar.deleteView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onBackPressed() {
		// Back first leaves edit or share mode. It closes the screen only from normal mode or when
		// justShare is set, so a share-only launch exits directly.
		if (mode != MODE_NORMAL && !justShare) {
			setMode(MODE_NORMAL);
		} else {
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only this exact pair of request and result codes reloads the list through the loader.
		if (requestCode == 36864 && resultCode == 32768) {
			// 返回指定结果时重新加载列表
			explorerView.loadData();
		}
	}

	private void disableDeleteButton() {
		deleteBottomLayout.setEnabled(false);
	}

	private void enableDeleteButton() {
		deleteBottomLayout.setEnabled(true);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Writes the three values that the restore branch of onCreate reads back.
		outState.putSerializable(EXTRA_TYPE, category);
		outState.putSerializable(EXTRA_LOADER, loader);
		outState.putString(EXTRA_TITLE, title);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onHandleMessage(Message msg) {
		// After a batch removal the list is redrawn and the screen returns to normal mode.
		if (msg.what == FileTypeConfig.MSG_REMOVE_FINISHED) {
			explorerView.refreshView();
			setMode(MODE_NORMAL);
			explorerView.setEditMode(FileExplorerView.MODE_EDIT);
		} else if (msg.what == FileTypeConfig.MSG_ITEM_REMOVED){
			// 单删
			FileChangeEvent event = (FileChangeEvent) msg.obj;
			explorerView.getData().remove(event);
			explorerView.refreshView();
		} else if (msg.what == MSG_FILE_UPDATED) {
		}

		// Every message, handled here or not, is still passed on to the superclass.
		super.onHandleMessage(msg);
	}

}
