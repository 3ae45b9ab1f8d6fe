/*
 * Lists the files of one BT task and lets the user select and delete them, inside a
 * TaskDetailGroup parent that shows the title. setTaskInfo stores the task statically before the
 * page is created. The file list loads once, on a background thread under a waiting dialog, the
 * first time the group shows the page. Edit mode shows an animated delete button and collects
 * selected file indexes. A confirmed delete then steps through the selection with a progress
 * dialog, driven by delayed messages to the callback bridge. While the page is resumed, the bridge
 * is registered with the service so it receives task updates.
 */
package com.cyvolio.downloadprovider.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.ui.ProgressDialog;
import com.cyvolio.downloadprovider.service.BtTaskItemFileInfo;
import com.cyvolio.downloadprovider.service.TaskInfo;
import com.cyvolio.downloadprovider.util.JsCallback;
import com.cyvolio.downloadprovider.util.JsCallbackBridge;
import com.cyvolio.downloadprovider.util.LogUtil;
import com.cyvolio.downloadprovider.util.dialog.ConfirmDialog2;
import com.cyvolio.downloadprovider.util.dialog.WaitingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BTTaskDetailInfoActivity extends BaseActivity {
	/**
	 * Static, so it is shared by every instance; setTaskInfo must run before onCreate because
	 * initViews reads its file name.
	 */
	static TaskInfo taskInfo;
	static int taskState;
	private AnimationSet showAnimation;
	private AnimationSet hideAnimation;
	private TextView titleLeftView;
	TextView deleteButton;
	private TextView titleView;
	private ListView fileListView;
	BtFileAdapter fileAdapter;
	ProgressDialog progressDialog;
	ConfirmDialog2 deleteConfirmDialog;
	List fileList = new ArrayList();
	private int pendingCount = 0;
	private WaitingDialog waitingDialog = null;
	private long lastUpdateTime = 0L;
	boolean initialized = false;
	boolean deleting = false;
	private JsCallback taskListener = new TaskInfoListener(this);
	/**
	 * Wraps taskListener. onResume registers it with the service for both handler kinds, and
	 * onPause removes it from both.
	 */
	JsCallbackBridge updateHandler = new JsCallbackBridge(
			this.taskListener);
	/**
	 * Holds Integer mFileIndex values of the chosen files, not list positions.
	 */
	List selectedIndexes = new ArrayList();
	boolean editMode = false;
	int deleteIndex = 0;

	/**
	 * Linear search on mFileIndex. Returns null when the adapter has no list or when no entry
	 * matches.
	 */
	private BtTaskItemFileInfo findFileInfo(int fileIndex) {

		List mCategoryList = fileAdapter.getFileList();

		if (mCategoryList != null) {
			for (int i = 0; i < mCategoryList.size(); ++i) {

				BtTaskItemFileInfo btTaskItemFileInfo = (BtTaskItemFileInfo) mCategoryList
						.get(i);
				if (btTaskItemFileInfo.mFileIndex == fileIndex) {

					return btTaskItemFileInfo;
				}
			}
			return null;
		} else
			return null;

	}

	/**
	 * For example, "/sdcard/bt" becomes "/sdcard/bt/", while "/sdcard/bt/" is returned unchanged.
	 */
	public static String appendSlash(String path) {

		if (!path.endsWith("/"))
			return path + "/";
		else
			return path;
	}

	private void showDeleteProgress(int deleteIndex, int total) {
		if (this.progressDialog != null) {
			this.progressDialog.setMessage("正在删除任务  " + deleteIndex + "/" + total);
			this.progressDialog.setMax(total);
			this.progressDialog.setProgress(deleteIndex);
		}

	}

	public static void setTaskInfo(TaskInfo taskInfo) {
		BTTaskDetailInfoActivity.taskInfo = taskInfo;
		// Records the task's state at the moment it is set; later changes to the task do not
		// update this copy.
		taskState = BTTaskDetailInfoActivity.taskInfo.mTaskState;
	}

	void showDialog(String title, String info) {
		try {

			this.progressDialog = new ProgressDialog(this);

			this.progressDialog.setTitle(title);

			this.progressDialog.setMessage(info);

			// The dialog cannot be dismissed by touch or the back key; key presses go to
			// DeleteProgressKeyListener.
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setCancelable(false);

			progressDialog.setOnKeyListener(new DeleteProgressKeyListener(this));
			this.progressDialog.show();
		} catch (Exception e) {

			e.printStackTrace();
		}

	}

	final void showWaitingDialog() {
		this.waitingDialog = new WaitingDialog(this);
		this.waitingDialog.setBackgroundRes(R.drawable._00FFFFFF);
		this.waitingDialog
				.setOnKeyListener(new WaitingDialogKeyListener(this));
		this.waitingDialog.setCanceledOnTouchOutside(false);
		this.waitingDialog.setMessage("列表获取中...");
		this.waitingDialog.show();
	}

	final void dismissWaitingDialog() {
		if (this.waitingDialog != null) {
			this.waitingDialog.dismiss();
			this.waitingDialog = null;
		}
	}

	final void updateDeleteButton() {

		// With no selection the label is plain; otherwise the count is appended, so 3 selected
		// shows the label with "(3)". The parent title receives the same count.
		if (this.selectedIndexes.size() <= 0) {
			this.deleteButton.setText("删除");
		} else {
			this.deleteButton.setText("删除("
					+ this.selectedIndexes.size() + ")");
		}
		Activity parent = getParent();

		TaskDetailGroup parentActivity = null;
		if (parent instanceof TaskDetailGroup) {
			parentActivity = (TaskDetailGroup) parent;
		}

		parentActivity.setTitle(selectedIndexes.size() + "", true);

	}

	private void initViews() {
		// The page's own title bar is hidden because the parent group supplies the visible title.
		findViewById(R.id.title_bar).setVisibility(View.GONE);
		this.titleLeftView = ((TextView) findViewById(R.id.titlebar_left));
		this.titleLeftView.setOnClickListener(new BtTitleBackListener(this));
		this.titleView = ((TextView) findViewById(R.id.titlebar_title));
		this.titleView.setText(taskInfo.mFileName);
		this.deleteButton = ((TextView) findViewById(R.id.downloadcontrol));
		this.deleteButton.setVisibility(View.GONE);
		this.deleteButton.setOnClickListener(new BtDeleteButtonListener(this));
		this.fileAdapter = new BtFileAdapter(this);
		this.fileListView = ((ListView) findViewById(R.id.listview));
		this.fileListView.setAdapter(this.fileAdapter);
	}

	/** The group shows this page: the first time, the task's files are asked for under the waiting dialog. */
	final void onPageShown() {
		// onCreate clears initialized, so files load only once per instance, however often the
		// group shows the page.
		if (!this.initialized) {
			this.initialized = true;
			showWaitingDialog();
			loadFiles();
		}
	}

	final void loadFiles() {
		new Thread(new BtFileLoadThread(this)).start();
	}

	final void deleteSelectedFiles() {
		List categoryList = this.fileAdapter.getFileList();

		if (categoryList != null) {
			// Copy of the file list without the selected entries
			List remainingFiles = new ArrayList(categoryList);
			for (int i = 0; i < selectedIndexes.size(); ++i) {
				int fileIndex = ((Integer) this.selectedIndexes.get(i))
						.intValue();
				for (int j = 0; j < remainingFiles.size(); ++j) {

					BtTaskItemFileInfo categoryItem = (BtTaskItemFileInfo) remainingFiles
							.get(j);
					if (categoryItem.mFileIndex == fileIndex) {
						remainingFiles.remove(categoryItem);
						break;
					}
				}
			}
			runOnUiThread(new BtFileRemoveTask(this, remainingFiles));
		}
	}

	final void onDeleteFinished() {
		this.deleteButton.setEnabled(true);
		resetDeleteState();

	}

	private void resetDeleteState() {
	}

	/**
	 * Runs only while the progress dialog exists. deleteIndex is clamped to size - 1 before it is
	 * shown; for example, 3 selected with deleteIndex 0 shows 0/3 and then moves to 1. An empty
	 * selection resets it to 0. Message 48 is then posted to the bridge after 20 ms.
	 */
	final void deleteNextFile() {
		if (this.progressDialog != null) {

			if (deleteIndex >= this.selectedIndexes.size() - 1) {
				this.deleteIndex = (this.selectedIndexes.size() - 1);
			}

			if (this.selectedIndexes.size() > 0) {
				this.progressDialog.setMessage("正在删除任务  " + this.deleteIndex
						+ "/" + this.selectedIndexes.size());
				this.progressDialog.setMax(this.selectedIndexes.size());
				this.progressDialog.setProgress(this.deleteIndex);
			} else {
				this.deleteIndex = 0;
			}

			deleteIndex++;

			this.updateHandler.sendEmptyMessageDelayed(48, 20L);
		}
	}

	private void dismissDeleteDialog() {
		if (this.deleteConfirmDialog != null) {
			try {
				if (this.deleteConfirmDialog.isShowing()) {
					this.deleteConfirmDialog.dismiss();
				}

				this.deleteConfirmDialog = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The hide set slides the button down by 50 dp and does not keep its end position; the show
	 * set slides it up from 50 dp and keeps the end position. Both last 350 ms and decelerate.
	 */
	private void initAnimations() {
		this.hideAnimation = new AnimationSet(true);

		TranslateAnimation slide = new TranslateAnimation(
				0.0F, 0.0F, 0.0F, LogUtil.dipToPx(this, 50.0F));
		this.hideAnimation.addAnimation(slide);
		this.hideAnimation.setZAdjustment(1);
		this.hideAnimation.setDuration(350L);
		this.hideAnimation.setFillAfter(false);
		this.hideAnimation.setInterpolator(new DecelerateInterpolator());
		this.hideAnimation
				.setAnimationListener(new ShowAnimationListener(this));
		this.showAnimation = new AnimationSet(true);

		slide = new TranslateAnimation(0.0F, 0.0F,
				LogUtil.dipToPx(this, 50.0F), 0.0F);

		this.showAnimation.addAnimation(slide);
		this.showAnimation.setZAdjustment(1);
		this.showAnimation.setDuration(350L);
		this.showAnimation.setFillAfter(true);
		this.showAnimation.setInterpolator(new DecelerateInterpolator());
		this.showAnimation
				.setAnimationListener(new HideAnimationListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.bttask_detailinfo_activity);
		initAnimations();
		initViews();
		this.initialized = false;

	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	@Override
	public void onPause() {

		// The bridge is detached and service updating is switched off before the base onPause
		// runs.
		if (this.service != null) {
			this.service.unregisterTaskHandler(this.updateHandler);
			this.service.setUpdating(false);

		}

		if (this.service != null)
			this.service.unregisterHandler(this.updateHandler);
		super.onPause();

	}

	@Override
	public void onResume() {

		// Registration mirrors onPause, so updates reach the bridge only while the page is
		// resumed.
		if (this.service != null) {
			this.service.registerHandler(this.updateHandler);

		}

		if (this.service != null) {
			this.service.registerTaskHandler(this.updateHandler);
			this.service.setUpdating(true);
		}
		super.onResume();

	}

	public void selectAllFiles() {
		List categoryList = this.fileAdapter.getFileList();
		if (categoryList != null) {
			// Works as a toggle based on counts alone. With 4 files and 2 selected, all 4 indexes
			// are selected; with 4 of 4 selected, the selection is cleared.
			if (this.selectedIndexes.size() != categoryList.size()) {

				this.selectedIndexes.clear();

				for (int i = 0; i < categoryList.size(); ++i) {

					BtTaskItemFileInfo categoryItem = (BtTaskItemFileInfo) categoryList
							.get(i);
					this.selectedIndexes.add(Integer
							.valueOf(categoryItem.mFileIndex));
				}
				this.fileAdapter.notifyDataSetChanged();
				this.fileListView.invalidate();
				updateDeleteButton();

			} else {

				this.selectedIndexes.clear();
				this.fileAdapter.notifyDataSetChanged();
				this.fileListView.invalidate();
				updateDeleteButton();
			}
		}
	}

	public void toggleEditMode() {

		this.editMode = !this.editMode;
		Activity parent = getParent();

		TaskDetailGroup parentActivity = null;
		if (parent instanceof TaskDetailGroup) {
			parentActivity = (TaskDetailGroup) parent;
		}

		// Entering edit mode shows the delete button and slides it in. Leaving clears the
		// selection and plays the hide animation; the button's visibility is not changed in this
		// branch.
		if (this.editMode) {

			this.deleteButton.setText("删除");

			if (parentActivity != null)
				parentActivity.showEditBar(false);
			this.deleteButton.setVisibility(View.VISIBLE);
			this.deleteButton.startAnimation(this.showAnimation);
			if (this.fileAdapter != null)
				this.fileAdapter.refresh();

		} else {

			this.selectedIndexes.clear();
			if (parentActivity != null) {
				parentActivity.hideEditBar(false);
			}

			this.deleteButton.setText("删除");
			if (this.fileAdapter != null)
				this.fileAdapter.refresh();
			this.deleteButton.startAnimation(this.hideAnimation);
		}
	}

	public boolean fileExists(String filePath) {
		return new File(filePath).exists();
	}

	/**
	 * Leaves edit mode without animation by hiding the delete button directly.
	 */
	public void exitEditMode() {
		this.editMode = false;
		this.selectedIndexes.clear();
		this.deleteButton.setVisibility(View.GONE);
		if (this.fileAdapter != null)
			this.fileAdapter.refresh();
	}

	public void showFilePath(String filepath) {
		if (taskInfo != null) {
			// The task's mFilePath is joined to the relative path as is, with no slash added
			// between them.
			filepath = taskInfo.mFilePath + filepath;
		}
		UrlUtil.openFile(filepath);
	}

	public boolean isEditMode() {
		return this.editMode;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Back while in edit mode leaves edit mode and consumes the event; all other events return
		// false here.
		if ((KeyEvent.KEYCODE_BACK == event.getKeyCode())
				&& (event.getAction() == KeyEvent.ACTION_DOWN)) {
			if (this.editMode == true) {
				toggleEditMode();
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}

	}

	public void showDeleteConfirm() {
		// Any earlier confirm dialog is dismissed first, so only one is ever shown.
		dismissDeleteDialog();

		this.deleteConfirmDialog = new ConfirmDialog2(this);

		// When every listed file is selected, the message warns that the BT task itself will be
		// deleted; otherwise it gives the count of sub-tasks to delete.
		if (this.selectedIndexes.size() == this.fileAdapter.getFileList()
				.size()) {

			this.deleteConfirmDialog.setMessage("删除所有子任务将删除BT任务本身，是否删除？");
		}

		else {

			this.deleteConfirmDialog.setMessage("确定删除"
					+ this.selectedIndexes.size() + "个BT子任务?");
		}

		this.deleteConfirmDialog.setButtonVisibility(View.GONE);

		DeleteConfirmListener listener = new DeleteConfirmListener(
				this);
		this.deleteConfirmDialog.setOnConfirmListener(listener);

		this.deleteConfirmDialog.show();
	}
}
