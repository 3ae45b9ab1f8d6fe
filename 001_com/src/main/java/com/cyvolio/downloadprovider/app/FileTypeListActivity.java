/*
 * Lists the scanned files of one type (1 to 7, read from the "come_form" extra, default 2) through
 * FileListManager and ScanManager.getFiles. The activity switches between mode 3 (browsing), mode
 * 1 (choosing files to delete) and mode 2 (choosing files to share). Title-bar buttons and Back
 * move between modes through setMode, which sets which views are shown, moves listManager in or
 * out of select mode and refreshes the list for most types. deleteSelected acts on the current
 * selection, reading it as an inverse set when listManager reports reverse selection. In mode 1 it
 * deletes through ScanManager; in mode 2 it passes non-empty file paths to ApShareHelper. After
 * either, it posts ActionDoneRunnable.
 */
package com.cyvolio.downloadprovider.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.adhoc.share.ApShareHelper;
import com.cyvolio.downloadprovider.model.protocol.report.StatReporter;
import com.cyvolio.downloadprovider.util.ToastType;
import com.cyvolio.downloadprovider.util.ToastUtil;
import com.cyvolio.downloadprovider.commonview.dialog.ConfirmDialog;
import com.cyvolio.downloadprovider.util.dialog.ProgressDialog2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FileTypeListActivity extends BaseActivity implements
		android.view.View.OnClickListener {

	TextView titleText;
	private TextView actionText;
	private View selectAllView;
	private View deleteView;
	private View shareView;
	private View bottomBar;
	public int fileType;
	public int mode;
	private RelativeLayout emptyLayout;
	private Handler handler = new Handler();

	private View.OnClickListener bottomClickListener = new BottomBarClickListener(this);
	ConfirmDialog deleteDialog;
	ProgressDialog2 loadingDialog;
	private ApShareHelper shareTask;
	FileListManager listManager;

	public FileTypeListActivity() {
		super();
		// The activity starts in browse mode.
		mode = 3;
	}

	/**
	 * Gives the short label sent to StatReporter for each type; any type outside 1 to 7 gives an
	 * empty string.
	 */
	public static String getTypeName(int type) {
		String name = "";
		switch (type) {
		case 1: {

			name = "SP";
			break;
		}
		case 2: {
			name = "YINY";
			break;
		}
		case 3: {
			name = "TP";
			break;
		}
		case 4: {
			name = "WD";
			break;
		}
		case 5: {
			name = "AZB";
			break;
		}
		case 6: {
			name = "YSB";
			break;
		}
		case 7: {
			name = "YINGY";
		}

		}
		return name;
	}

	public static void launch(Activity context, int fileType) {
		Intent intent = new Intent(context, FileTypeListActivity.class);
		intent.putExtra("come_form", fileType);
		context.startActivity(intent);
		// The calling activity must have a parent activity, because the transition is set on
		// getParent().
		context.getParent().overridePendingTransition(
				R.anim.translate_between_interface_right_in,
				R.anim.translate_between_interface_left_out);
	}

	private void shareFiles(String paths[]) {
		new StatReporter().report("FLML", getTypeName(fileType), "kc");
		shareTask = new ApShareHelper(this, activityHandler, null);
		shareTask.shareFiles(paths);
		overridePendingTransition(
				R.anim.translate_between_interface_right_in,
				R.anim.translate_between_interface_left_out);
	}

	/**
	 * Returns null for types outside 1 to 7.
	 */
	static String getTypeTitle(Context context, int type) {
		String name = null;
		switch (type) {
		case 1: {
			name = context.getString(R.string.fileexplorer_video);
			break;
		}
		case 2: {
			name = context.getString(R.string.fileexplorer_music);
			break;
		}
		case 3: {
			name = context.getString(R.string.fileexplorer_photo);
			break;
		}
		case 4: {
			name = context.getString(R.string.fileexplorer_files);
			break;
		}
		case 5: {
			name = context.getString(R.string.fileexplorer_apk);
			break;
		}
		case 6: {
			name = context.getString(R.string.fileexplorer_zip);
			break;
		}
		case 7: {
			name = context.getString(R.string.fileexplorer_application);
			break;
		}

		}

		return name;
	}

	private void initViews() {
		View titlebar = findViewById(R.id.fileexplorer_list_title);
		titleText = (TextView) titlebar
				.findViewById(R.id.fileexplorer_titlebar_title);
		View leftView = titlebar.findViewById(R.id.fileexplorer_titlebar_left);
		deleteView = titlebar.findViewById(R.id.fileexplorer_titlebar_delete);
		shareView = titlebar.findViewById(R.id.fileexplorer_titlebar_share);
		// Type 7 hides the delete button and swaps shareView for the app-share button, so later
		// code that uses shareView works on that button.
		if (fileType == 7) {
			shareView.setVisibility(View.GONE);
			deleteView.setVisibility(View.GONE);
			shareView = titlebar
					.findViewById(R.id.fileexplorer_titlebar_app_share);
			shareView.setVisibility(View.VISIBLE);
			shareView.setOnClickListener(this);
		}
		selectAllView = titlebar
				.findViewById(R.id.fileexplorer_titlebar_allSelect);
		selectAllView.setOnClickListener(new SelectAllClickListener(this));
		bottomBar = findViewById(R.id.bottom);
		actionText = (TextView) findViewById(R.id.acitonTv);
		leftView.setOnClickListener(this);
		deleteView.setOnClickListener(this);
		shareView.setOnClickListener(this);
		bottomBar.setOnClickListener(bottomClickListener);
		emptyLayout = (RelativeLayout) findViewById(R.id.emptyRl);
		listManager = new FileListManager(this);
		listManager.setup();
		listManager.setListener(new ListStateListener(this));
	}

	final void confirmDelete(int mCount) {
		// Returns while deleteDialog is still set, so no second dialog is built until that field
		// is cleared.
		if (deleteDialog != null)
			return;
		if (mCount == 0) {
			ToastUtil.show(FileTypeListActivity.this,
					ToastType.XLTOAST_TYPE_ALARM, "请至少选择一个文件");
			return;
		}
		deleteDialog = new ConfirmDialog(this);
		// For example, 3 selected items give the message 确定删除选中的3项?.
		deleteDialog.setMessage(String.format("确定删除选中的%d项?", new Object[] {
				Integer.valueOf(mCount)
		}));
		String btn1 = this.getString(R.string.confirm);
		String btn2 = this.getString(R.string.quit);

		deleteDialog.setConfirmText(btn1);
		deleteDialog.setCancelText(btn2);

		Drawable icon = getResources().getDrawable(R.drawable.xl_dlg_icon_fail);
		deleteDialog.setIcon(icon);

		CancelDeleteListener clickListener1 = new CancelDeleteListener(this);

		ConfirmDeleteListener clickListener2 = new ConfirmDeleteListener(this);

		deleteDialog.setCancelListener(clickListener1);
		deleteDialog.setConfirmListener(clickListener2);
		deleteDialog.show();

		deleteDialog.setOnDismissListener(new DeleteDialogDismissListener(this));
	}

	private void updateTitle() {
		int selectedCount = listManager.getSelectedItems().size();
		if (listManager.isReverseSelected())
			selectedCount = getFiles().size() - selectedCount;
		String content = String.format("已经选择了%d个%s",
				new Object[] { Integer.valueOf(selectedCount),
						getTypeTitle(this, fileType) });
		titleText.setText(content);
	}

	private void initList() {
		emptyLayout.setVisibility(View.INVISIBLE);
		if (fileType == 3) {
			// Photos (type 3) use display mode 1; every other type uses mode 0.
			listManager.setDisplayMode(1);
		} else {
			listManager.setDisplayMode(0);
		}
		listManager.load();
		setMode(3);
	}

	final void showEmptyState() {
		emptyLayout.setVisibility(View.VISIBLE);
		listManager.setListVisibility(View.INVISIBLE);
		shareView.setVisibility(View.GONE);
		deleteView.setVisibility(View.GONE);
		titleText.setText(getTypeTitle(this, fileType));
	}

	final boolean isEmpty() {
		return getFiles().size() == 0;
	}

	private void updateFooter() {
		// Types 1 and 3 skip refreshList() when the mode changes.
		if (fileType == 1
				|| fileType == 3) {
			return;
		} else {
			listManager.refreshList();
			return;
		}
	}

	private void exit() {
		finish();
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(
				R.anim.translate_between_interface_left_in,
				R.anim.translate_between_interface_right_out);
	}

	final void postNotify() {
		handler.post(new NotifyRunnable(this));
	}

	final void delayedRefresh() {
		handler.postDelayed(new DelayedRefreshRunnable(this), 1000);
	}

	final void disableBottomBar() {
		// Removing the listener as well as clearing clickable keeps taps from reaching
		// bottomClickListener; the action text is dimmed to alpha 128.
		bottomBar.setOnClickListener(null);
		bottomBar.setClickable(false);
		actionText.setTextColor(Color.argb(128, 255, 255, 255));
	}

	final void enableBottomBar() {
		bottomBar.setClickable(true);
		bottomBar.setOnClickListener(bottomClickListener);
		actionText.setTextColor(Color.argb(255, 255, 255, 255));
	}

	public void deleteSelected() {
		List entries = getFiles();
		List selections = listManager.getSelectedItems();
		boolean isReverse = listManager.isReverseSelected();
		// Nothing happens when there are no files or the selection list is null.
		if (entries.size() == 0 || selections == null)
			return;
		if (!isReverse && selections.size() == 0)
			ToastUtil.show(FileTypeListActivity.this,
					ToastType.XLTOAST_TYPE_ALARM, "请至少选择一个文件");
		else if (isReverse && selections.size() == entries.size())
			ToastUtil.show(FileTypeListActivity.this,
					ToastType.XLTOAST_TYPE_ALARM, "请至少选择一个文件");
		else {
			List filePathList = new ArrayList();
			if (!isReverse) {
				for (Iterator iterator = selections.iterator();iterator.hasNext();) {
					FileEntry entry = (FileEntry) iterator.next();
					if (mode == 1) {
						ScanManager.getInstance().deleteFile(entry);
						// The entry is removed through the iterator, so the loop over selections
						// can go on, and it is also removed from the list getFiles() returned.
						iterator.remove();
						entries.remove(entry);
					} else if (mode == 2) {
						// Zero-length files are left out of the share list.
						if (entry.getSize() != 0L)
							filePathList.add(entry.getPath());
					}
				}

			} else {
				// In reverse selection the listed items are the ones left out
				for (Iterator iterator = entries.iterator();iterator.hasNext();) {
					FileEntry entry = (FileEntry) iterator.next();
					if (!selections.contains(entry)) {
						if (mode == 1) {
							ScanManager.getInstance().deleteFile(entry);
							// In reverse mode the entry is removed from the list being walked,
							// through its iterator, which keeps the iteration valid.
							iterator.remove();
						} else if (mode == 2) {
							if (entry.getSize() != 0L)
								filePathList.add(entry.getPath());
						}
					}
				}
			}
			if (mode == 2) {
				String paths[] = new String[filePathList.size()];
				filePathList.toArray(paths);
				shareFiles(paths);
			}
			// Posted in every mode, including mode 3, where the loops do nothing.
			handler.post(new ActionDoneRunnable(this));
		}
	}

	/**
	 * Maps types 1 to 7 to the ScanManager list with the same number; any other type yields null.
	 */
	public List getFiles() {
		List files = null;
		switch (fileType) {
		case 5: {
			files = ScanManager.getFiles(5);
			break;
		}

		case 1: {
			files = ScanManager.getFiles(1);
			break;
		}

		case 2: {
			files = ScanManager.getFiles(2);
			break;
		}

		case 3: {
			files = ScanManager.getFiles(3);
			break;
		}

		case 6: {
			files = ScanManager.getFiles(6);
			break;
		}

		case 7: {
			files = ScanManager.getFiles(7);
			break;
		}

		case 4: {
			files = ScanManager.getFiles(4);
			break;
		}

		}

		return files;
	}

	public void setMode(int mode) {
		this.mode = mode;
		switch (this.mode) {
		case 1:
		case 2: {
			selectAllView.setVisibility(View.VISIBLE);
			deleteView.setVisibility(View.INVISIBLE);
			shareView.setVisibility(View.INVISIBLE);
			bottomBar.setVisibility(View.VISIBLE);
			if (1 == mode) {
				actionText.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.file_explorer_title_trash2, 0, 0, 0);
				actionText.setText("删除");
			} else {
				int id = R.drawable.file_explorer_title_fastpass2;
				actionText.setCompoundDrawablesWithIntrinsicBounds(id, 0, 0, 0);
				actionText.setText("传文件给附近的好友");
			}
			listManager.enterSelectMode();
			updateTitle();
			// The bottom bar starts disabled each time a selection mode is entered.
			disableBottomBar();
			break;
		}
		case 3: {
			selectAllView.setVisibility(View.INVISIBLE);
			// Type 7 never shows the delete button.
			if (fileType != 7) {
				deleteView.setVisibility(View.VISIBLE);
			}
			shareView.setVisibility(View.VISIBLE);
			titleText.setText(getTypeTitle(this, fileType));
			bottomBar.setVisibility(View.GONE);
			listManager.exitSelectMode();
			break;
		}
		}
		// Runs for every mode, including values other than 1, 2 and 3, which change nothing else.
		updateFooter();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fileexplorer_titlebar_left: {
			// From a selection mode the left button goes back to browsing; from browsing it closes
			// the activity.
			if (3 != mode)
				setMode(3);
			else
				exit();
			break;
		}

		case R.id.fileexplorer_titlebar_delete: {
			// Pressing the delete or share button again while in its own mode goes back to mode 3.
			if (1 != mode)
				setMode(1);
			else
				setMode(3);
			break;
		}

		case R.id.fileexplorer_titlebar_share:
		case R.id.fileexplorer_titlebar_app_share: {
			if (2 != mode)
				setMode(2);
			else
				setMode(3);
			break;
		}

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fileexplorer_type_list);
		Intent intent = getIntent();
		if (intent != null) {
			fileType = intent.getIntExtra("come_form", 2);
		}
		initViews();
		// An empty type shows the empty layout and never calls setMode, so mode stays at 3.
		if (!isEmpty())
			initList();
		else
			showEmptyState();
	}

	@Override
	protected void onDestroy() {
		// Both helpers are released before super.onDestroy(); either may be null if creation did
		// not reach them.
		if (listManager != null) {
			listManager.release();
		}
		if (shareTask != null) {
			shareTask.release();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag;
		// Back first leaves a selection mode and only finishes the activity from mode 3.
		if (3 != mode && keyCode == KeyEvent.KEYCODE_BACK) {
			setMode(3);
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

}
