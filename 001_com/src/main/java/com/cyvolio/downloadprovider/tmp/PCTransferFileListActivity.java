/*
 * Lists the files held by TransferManager and lets the user select and delete them. readIntent
 * runs from onCreate and onNewIntent. It records the caller type, adds any passed file path to
 * TransferManager, clears notifications if asked and reports stats; then reloadFiles copies the
 * manager's list into allFiles and refreshes the adapter and the visible views. currentMode drives
 * the title bar, the delete bar and the adapter: 1202 browses, and the other modes keep
 * selectedFiles, a subset of allFiles that updateSelectionUi shows as a title count, a select-all
 * icon and the delete button state. Static helpers take the activity so listener and handler
 * classes can change selection, dialogs and mode.
 */
package com.cyvolio.downloadprovider.tmp;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.app.GuideActivity;
import com.cyvolio.downloadprovider.common.FileCategory;
import com.cyvolio.downloadprovider.common.FileCategoryResolver;
import com.cyvolio.downloadprovider.commonview.CommonTitleBar;
import com.cyvolio.downloadprovider.commonview.ToastHelper;
import com.cyvolio.downloadprovider.commonview.ToastType;
import com.cyvolio.downloadprovider.commonview.dialog.ConfirmDialog;
import com.cyvolio.downloadprovider.commonview.dialog.LoadingDialog;
import com.cyvolio.downloadprovider.filemanager.model.FileCategoryNames;
import com.cyvolio.downloadprovider.filemanager.ui.FileMenuDialog;
import com.cyvolio.downloadprovider.filemanager.ui.FileOperationDialog;
import com.cyvolio.downloadprovider.filemanager.ui.FilePropertyDialog;
import com.cyvolio.downloadprovider.frame.settings.HelpActivity;
import com.cyvolio.downloadprovider.model.protocol.stat.ChannelStatReporter;
import com.cyvolio.downloadprovider.notification.XLNotificationManager;
import com.cyvolio.downloadprovider.storage.StoragePaths;
import com.cyvolio.downloadprovider.task.DownloadListActivity;
import com.cyvolio.downloadprovider.util.StorageStateListener;
import com.cyvolio.downloadprovider.util.StorageStateMonitor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 快传文件列表界面
 * 
 */
public class PCTransferFileListActivity extends BaseActivity implements
		View.OnClickListener {
	static final String TAG = PCTransferFileListActivity.class.getSimpleName();

	private CommonTitleBar titleBar;
	private ListView fileListView;// 文件列表视图
	private View emptyView;// 空视图
	private TextView helpLink;// 帮助文本
	private View noNetworkView;// 空SD卡视图
	private View deleteButton;// 删除按钮
	private ImageView deleteIcon;// 删除图标
	private TextView deleteText;// 删除文字

	LoadingDialog loadingDialog = null;// 加载dialog

	/**
	 * reloadFiles replaces this whole reference with TransferManager.getFiles(). The select-all
	 * logic compares selectedFiles with it by size only.
	 */
	List<File> allFiles = new ArrayList<File>();
	List<File> selectedFiles = new ArrayList<File>();

	FileListAdapter fileAdapter;// 文件适配器
	int currentMode = 1202;// 当前模式 默认是浏览(1202)

	/**
	 * Set in onPause and cleared in onResume; showLoadingDialog checks it so that no dialog opens
	 * while the screen is paused.
	 */
	boolean paused = false;

	/**
	 *  SD卡监听器
	 */
	private StorageStateListener storageListener = new SdCardStateListener(
			this);

	/**
	 * Defaults to 1. Once it becomes 2, readIntent stops overwriting it, and only
	 * exitToDownloadList sets it back to 1. While it is 2, exiting does not open the download
	 * list.
	 */
	private int fromType = 1;

	protected int lastPosition = -1;
	protected FileMenuDialog optionsDialog;//文件操作dialog
	protected FileOperationDialog confirmDialog;
	protected FilePropertyDialog propertyDialog;

	private void readIntent() {
		if (fromType != 2) {
			fromType = (int) getIntent().getShortExtra(
					"extra_from_type",
					(short) 1);// 获取数据来源
		}
		String filePath = getIntent().getStringExtra(
				"extra_file_path");
		if (!TextUtils.isEmpty(filePath)) {
			// The file is added before reloadFiles runs, so it already appears in this refresh.
			TransferManager.addFile(filePath);
		}
		boolean needClearNotify = getIntent().getBooleanExtra(
				"extra_need_clear_notify", false);
		if (needClearNotify) {
			XLNotificationManager.getInstance(
					getApplicationContext()).cancelTransferNotification();
			
			XLNotificationManager.getInstance(
					getApplicationContext()).clearNotifications();
		}

		String reportPageShow = getIntent().getStringExtra(
				"intent_key_report_page_show");
		String reportFormat = getIntent().getStringExtra(
				"intent_key_report_format");
		if (!TextUtils.isEmpty(reportPageShow)) {
			new StringBuilder("reportPageShow = ").append(reportPageShow);
			ChannelStatReporter.reportEvent(7014, reportPageShow, null);
		}
		if (!TextUtils.isEmpty(reportFormat)) {
			new StringBuilder("reportFormat = ").append(reportFormat);
			// Passes true, whereas the status screen passes false for the same value.
			ChannelStatReporter.reportFormat(reportFormat, true);
		}
		if (!GuideActivity.tmpUsed) {// 保证在入口被触发到
			GuideActivity.tmpUsed = getIntent()
					.getBooleanExtra("intent_key_tmp_used", false);
		}

		// This needs fileAdapter, so readIntent must run only after onCreate has built the
		// adapter.
		reloadFiles();// 加载文件数据
	}

	/**
	 * 从TransferManager中取最新列表并刷新, 主要适用onResume和readIntent等界面刚被激活时的情况
	 */
	final void reloadFiles() {
		// The reference is swapped rather than filled in place, and selectedFiles is left as it
		// is.
		allFiles = TransferManager.getFiles();
		fileAdapter.notifyDataSetChanged();
		updateListVisibility();
	}

	/**
	 * 刷新功能按钮状态
	 */
	final void updateSelectionUi() {
		if (currentMode == 1202) {
			titleBar.titleText.setText(getString(2131231874));
		} else {
			// The count goes into the formatted title. For example, 3 of 5 selected shows 3 with
			// the select-all icon, while 5 of 5 shows the unselect-all icon. With both lists empty
			// the sizes are equal, so the unselect-all icon is shown.
			String title = getString(2131231883,
					selectedFiles.size());
			titleBar.titleText.setText(title);
			titleBar.rightImage.setImageResource(selectedFiles.size() == allFiles.size()
					? R.drawable.pc_transfer_unselect_all_word : 2130838699);
		}
		// The delete button is enabled only while something is selected. The delete icon is
		// swapped only in mode 1201, the mode set up with delete text and icon.
		if (selectedFiles.size() > 0) {
			deleteButton.setEnabled(true);
			deleteText
					.setTextColor(getResources().getColor(2131165226));
			if (currentMode == 1201) {
				deleteIcon.setImageResource(2130837965);
			}
		} else {
			deleteButton.setEnabled(false);
			// Disabled text is white at alpha 0x80, about half opacity.
			deleteText.setTextColor(Color.argb(0x80, 0xFF, 0xFF, 0xFF));
			if (currentMode == 1201) {
				deleteIcon.setImageResource(2130837963);
			}
		}
	}

	/**
	 * 更新列表视图的显示
	 */
	final void updateListVisibility() {
		// Exactly one of three views is shown: the storage message when storage is unavailable,
		// the empty view when there are no files, or the list. The right-hand title image is
		// hidden in both of the first two cases.
		if (StoragePaths.isStorageAvailable()) {// sd卡读取正常
			if (allFiles.size() > 0) {// 有内容
				fileListView.setVisibility(View.VISIBLE);
				emptyView.setVisibility(View.GONE);
				noNetworkView.setVisibility(View.GONE);
				// Browse mode shows both the right-hand text and the image; any other mode shows
				// only the image.
				if (currentMode == 1202) {
					titleBar.rightTextView.setVisibility(View.VISIBLE);
					titleBar.rightImage.setVisibility(View.VISIBLE);
				} else {
					titleBar.rightImage.setVisibility(View.VISIBLE);
					titleBar.rightTextView.setVisibility(View.GONE);
				}
			} else {
				emptyView.setVisibility(View.VISIBLE);
				fileListView.setVisibility(View.GONE);
				noNetworkView.setVisibility(View.GONE);
				titleBar.rightImage.setVisibility(View.GONE);
			}
		} else {
			noNetworkView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
			fileListView.setVisibility(View.GONE);
			titleBar.rightImage.setVisibility(View.GONE);
		}
	}

	/**
	 * 退出快传文件列表界面
	 */
	private void exitToDownloadList() {
		if (fromType != 2) {
			DownloadListActivity.start(this, -1);
		}
		// Resetting here lets the next readIntent read the caller type from its intent again.
		fromType = 1;// 最后初始化类型
		finish();
	}

	/**
	 * 设置模式
	 */
	private void setMode(int mode) {
		// Does nothing when the mode is unchanged, so no refresh runs.
		if (currentMode != mode) {
			currentMode = mode;
			if (currentMode == 1202) {
				titleBar.rightImage.setImageResource(R.drawable.pc_transfer_delete_word);
				deleteButton.setVisibility(View.GONE);
				// Returning to browse mode always drops the selection.
				selectedFiles.clear();
			} else {
				titleBar.rightImage.setImageResource(2130838699);// 切换全选/取消全选按钮图标
				deleteButton.setVisibility(View.VISIBLE);
				if (currentMode == 1201) {
					deleteText.setText(2131230833);
					deleteIcon.setImageResource(2130837877);
				}
			}
			updateSelectionUi();
			fileAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 根据文件路径取分类名称
	 */
	static String getCategoryName(String path) {
		// Maps the path to a category, then turns that category's ordinal into its display name.
		return FileCategoryNames.getName(FileCategoryResolver.resolve(path).ordinal());
	}

	/**
	 * 切换文件的选中状态
	 */
	static void toggleSelection(PCTransferFileListActivity activity,
			CheckBox checkBox, File file) {
		// indexOf uses File.equals, which compares pathnames. A different File object with the
		// same path therefore counts as already selected and gets removed.
		int index = activity.selectedFiles.indexOf(file);
		if (index != -1) {
			activity.selectedFiles.remove(index);
			checkBox.setChecked(false);
		} else {
			activity.selectedFiles.add(file);
			checkBox.setChecked(true);
		}
		activity.updateSelectionUi();
	}

	/**
	 * 显示加载dialog, 界面暂停时不显示
	 */
	static void showLoadingDialog(PCTransferFileListActivity activity,
			String message) {
		// The dialog is built once and reused, with only its text replaced on later calls.
		if (!activity.paused) {
			if (activity.loadingDialog == null) {
				activity.loadingDialog = new LoadingDialog(activity);
			}
			activity.loadingDialog.setLoadingText(message);
			activity.loadingDialog.show();
		}
	}

	/**
	 * 关闭加载dialog
	 */
	static void dismissLoadingDialog(PCTransferFileListActivity activity) {
		// Safe to call when no dialog was ever created or it is already hidden.
		if (activity.loadingDialog != null
				&& activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
	}

	/**
	 * 回到浏览模式
	 */
	static void resetToBrowseMode(PCTransferFileListActivity activity) {
		activity.setMode(1202);
	}

	/**
	 * 显示文件操作的dialog
	 * 
	 * @param data
	 * @param handler
	 */
	protected final void showFileOperationDialog(
			com.cyvolio.downloadprovider.filemanager.model.FileItemInfo data,
			Handler handler) {
		// Any visible confirm dialog is closed and replaced, so a new one always carries the new
		// data and handler.
		if (confirmDialog != null && confirmDialog.isShowing()) {
			confirmDialog.dismiss();
		}
		confirmDialog = new FileOperationDialog(this, data, handler);
		confirmDialog.show();
	}

	/**
	 * 显示更多菜单的dialog
	 * 
	 * @param listener
	 */
	protected final void showMenuDialog(
			com.cyvolio.downloadprovider.filemanager.ui.OnFileMenuClickListener listener) {
		// The menu dialog is built once and reused. Both option rows are made visible and the
		// listener is replaced on every call, even if the dialog is already showing.
		if (optionsDialog == null) {
			optionsDialog = new FileMenuDialog(this);
		}
		optionsDialog.topOptionView.setVisibility(View.VISIBLE);
		optionsDialog.bottomOptionView.setVisibility(View.VISIBLE);
		optionsDialog.setOnMenuClickListener(listener);
		if (!optionsDialog.isShowing()) {
			optionsDialog.show();
		}
	}

	/**
	 * 显示文件详情的dialog
	 * 
	 * @param path
	 * @param type
	 */
	protected final void showFileProperty(String path, int type) {
		File realFile = new File(path);
		// The property dialog opens only for a path that exists and is readable; otherwise the
		// user gets a "file does not exist" toast.
		if (realFile.exists() && realFile.canRead()) {
			com.cyvolio.downloadprovider.filemanager.model.FileItemInfo data = new com.cyvolio.downloadprovider.filemanager.model.FileItemInfo();
			data.path = realFile.getAbsolutePath();
			data.lastModified = realFile.lastModified();
			data.size = realFile.length();

			if (propertyDialog == null) {
				propertyDialog = new FilePropertyDialog(this);
			}
			propertyDialog.setFileInfo(data.getFileName(), data.path,
					data.size, data.lastModified);
			// The directory category gets a directory path, and every other category passes its
			// type along with the path.
			if (type == FileCategory.E_XLDIR_CATEGORY.ordinal()) {
				propertyDialog.setDirectoryPath(data.path);
			} else {
				propertyDialog.setFilePath(data.path, type);
			}
			if (!propertyDialog.isShowing()) {
				propertyDialog.show();
			}
		} else {
			ToastType toastType = ToastType.XLTOAST_TYPE_ALARM;
			ToastHelper.showToast(this,
					getString(2131231540));// 文件不存在
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.back_button:
			// The first back press leaves selection mode; only a press in browse mode exits.
			if (currentMode != 1202) {
				setMode(1202);
			} else {
				exitToDownloadList();
			}
			break;
		case R.id.title_right_textview:
			if (currentMode == 1202) {
				setMode(1200);
			}
			break;
		case R.id.xl_title_bar_right_image_2:
			// In browse mode this enters mode 1201. In any other mode it toggles select-all: for
			// example, 2 of 5 selected becomes all 5, and 5 of 5 becomes none.
			if (currentMode == 1202) {
				setMode(1201);
			} else {
				if (selectedFiles.size() == allFiles.size()) {// 全选
					selectedFiles.clear();
				} else {
					selectedFiles.clear();
					selectedFiles.addAll(allFiles);
				}
				updateSelectionUi();
				fileAdapter.notifyDataSetChanged();
			}
			break;
		case R.id.help_link:
			HelpActivity.start(this,
					"file:///android_asset/pctransfer/file_transfer.html");
			break;
		case R.id.delete_button:
			// The count is captured as final so the confirm message and DeleteConfirmListener both
			// use the size at the moment of the click.
			final int count = selectedFiles.size();
			if (count > 0) {
				// Only mode 1201 asks for confirmation, with the selection count in the message.
				if (currentMode == 1201) {
					ConfirmDialog confirmDialog = new ConfirmDialog(this);
					confirmDialog.setContentText(getString(2131231405, count));
					confirmDialog.setButtonListener(new DeleteConfirmListener(this, count));
					confirmDialog.show();
				} else {
					// 收集所选文件的路径
					List<File> files = selectedFiles;
					if (files != null && files.size() > 0) {
						int fileCount = files.size();
						String[] paths = new String[fileCount];
						for (int i = 0; i < fileCount; i++) {
							paths[i] = files.get(i).getAbsolutePath();
						}
					}
				}
			}
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903229);

		titleBar = new CommonTitleBar(this);
		titleBar.titleText.setText(2131231874);
		titleBar.backButton.setOnClickListener(this);
		titleBar.rightImage.setVisibility(View.VISIBLE);
		titleBar.rightImage.setImageResource(R.drawable.pc_transfer_delete_word);
		titleBar.rightImage.setOnClickListener(this);

		fileListView = (ListView) findViewById(R.id.file_list_view);
		fileAdapter = new FileListAdapter(this);
		fileListView.setAdapter(fileAdapter);
		fileListView.setOnItemClickListener(new FileItemClickListener(this));
		fileListView.setOnItemLongClickListener(new FileItemLongClickListener(this));

		emptyView = findViewById(R.id.empty_list);
		helpLink = (TextView) findViewById(R.id.help_link);
		helpLink.setOnClickListener(this);
		helpLink.setMovementMethod(LinkMovementMethod.getInstance());
		noNetworkView = findViewById(R.id.no_network_list);
		deleteButton = findViewById(R.id.delete_button);
		deleteIcon = (ImageView) findViewById(R.id.delete_icon);
		deleteText = (TextView) findViewById(R.id.delete_text);
		deleteButton.setOnClickListener(this);
		// This runs after the title bar, list, adapter and delete views exist, because readIntent
		// refreshes all of them.
		readIntent();//提取intent数据 刷新页面

		StorageStateMonitor.addListener(storageListener);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		StorageStateMonitor.removeListener(storageListener);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is always consumed and follows the same rule as the title back button.
		// Other keys return false.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (currentMode != 1202) {
				setMode(1202);
			} else {
				exitToDownloadList();
			}
			return true;
		}
		return false;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// setIntent comes first so that getIntent() inside readIntent sees the new intent.
		setIntent(intent);
		readIntent();
		super.onNewIntent(intent);
	}

	@Override
	public void onPause() {
		paused = true;
		super.onPause();
	}

	@Override
	public void onResume() {
		paused = false;
		// Each resume re-reads TransferManager's list, which also reapplies the storage check.
		reloadFiles();
		super.onResume();
	}

	/**
	 * Both objects are built during construction with this activity, before onCreate runs.
	 */
	Handler handler = new FileListHandler(this);

	com.cyvolio.downloadprovider.filemanager.ui.OnFileMenuClickListener itemListener = new FileMenuItemListener(this);
}
