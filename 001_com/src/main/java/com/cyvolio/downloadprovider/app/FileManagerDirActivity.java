/*
 * Hosts a FileManagerDirView directory browser rooted at the path passed in the "rootPath" extra,
 * with a normal mode and two selection modes for deleting or sharing the chosen entries. Clicks on
 * the title bar, the navigation text, the mode buttons and the action layouts all arrive in
 * onClick, which switches the bottom bar between modes, and the Back key walks the same exits in a
 * fixed order. Tapping the navigation text snapshots the current path segments into pathList and
 * shows them in a popup list. onItemClick then rebuilds an absolute path from the tapped segment
 * and moves the directory view there.
 */
package com.cyvolio.downloadprovider.app;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.adhoc.share.ApShareHelper;
import com.cyvolio.downloadprovider.androidutil.PreferenceHelper;
import com.cyvolio.downloadprovider.model.protocol.report.OpenWithReporter;
import com.cyvolio.downloadprovider.util.DialogUtil;
import com.cyvolio.downloadprovider.util.LogUtil;
import com.cyvolio.downloadprovider.commonview.dialog.ConfirmDialog;
import com.cyvolio.downloadprovider.util.dialog.ProgressDialog2;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Item clicks come only from the path popup's list, the one list given this activity as its
 * listener.
 */
public class FileManagerDirActivity extends BaseActivity implements
		OnClickListener, OnItemClickListener {
	private ApShareHelper shareTask;
	private TextView navigateText;
	private ListView pathListView;
	FileManagerDirView dirView;
	List pathList;
	private TextView chooseView;
	private TextView titleTipView;
	private TextView leftTitleView;
	private Button fastPassButton;
	private Button trashButton;
	private PopupWindow pathPopupWindow;
	private PathListAdapter pathAdapter;
	LayoutInflater layoutInflater;
	private RelativeLayout deleteLayout;
	private RelativeLayout shareLayout;
	/**
	 * Built once when the class loads, from the application context rather than from an activity.
	 */
	public static final PreferenceHelper dirLocationPref = new PreferenceHelper(
			BrothersApplication.appContext, "file_dir_location");
	private String rootPath;
	private TextView shareText;
	private TextView deleteText;
	ConfirmDialog deleteDialog;
	ProgressDialog2 progressDialog;

	/**
	 * Both action layouts start unclickable, with half-transparent white text (alpha 128 of 255).
	 * initDirView runs last because it passes these already-found views and texts on to dirView.
	 */
	private void initViews() {
		navigateText = (TextView) findViewById(R.id.et_navigate);
		navigateText.setOnClickListener(this);
		titleTipView = (TextView) findViewById(R.id.title_tip);
		leftTitleView = (TextView) findViewById(R.id.titlebar_left_img);
		leftTitleView.setOnClickListener(this);
		fastPassButton = (Button) findViewById(R.id.btn_file_explorer_fastpass);
		fastPassButton.setOnClickListener(this);
		trashButton = (Button) findViewById(R.id.btn_file_explorer_trash);
		trashButton.setOnClickListener(this);
		deleteText = (TextView) findViewById(R.id.tv_delete);
		shareText = (TextView) findViewById(R.id.tv_share);
		deleteLayout = (RelativeLayout) findViewById(R.id.rl_delete);
		deleteLayout.setOnClickListener(this);
		deleteLayout.setClickable(false);
		deleteText.setTextColor(Color.argb(128, 255, 255, 255));
		shareLayout = (RelativeLayout) findViewById(R.id.rl_share);
		shareLayout.setOnClickListener(this);
		shareLayout.setClickable(false);
		shareText.setTextColor(Color.argb(128, 255, 255, 255));
		chooseView = (TextView) findViewById(R.id.cb_choose);
		chooseView.setOnClickListener(this);
		progressDialog = new ProgressDialog2(this);
		progressDialog.setTipText(" 正在删除");
		initDirView();
	}

	/**
	 * The message argument becomes the negative button's text, not body text. A zero id leaves
	 * that text unset and also skips the PathKeyListener, while both click listeners are set in
	 * every case.
	 */
	public ConfirmDialog createDialog(Activity context, String title,
			int message, int positiveButtonText,
			DialogInterface.OnClickListener onPositiveButtonClickListener,
			DialogInterface.OnClickListener onNegativeButtonClickListener) {
		ConfirmDialog dialog = new ConfirmDialog(context);
		dialog.setTitleText(title);
		if (message != 0) {
			dialog.setNegativeText(context.getResources().getString(message));
			dialog.setOnKeyListener(new PathKeyListener(this));
		}
		dialog.setNegativeListener(onNegativeButtonClickListener);
		if (positiveButtonText != 0) {
			dialog.setPositiveText(context.getResources().getString(positiveButtonText));
		}
		dialog.setPositiveListener(onPositiveButtonClickListener);
		dialog.setIconDrawable(context.getResources()
				.getDrawable(R.drawable.xl_dlg_icon_fail));
		return dialog;
	}

	/**
	 * Joins pathList entries 1 through position with "/", skipping index 0. For example, with
	 * pathList [root label, "DCIM", "Camera"] position 2 gives "DCIM/Camera", and position 0 gives
	 * "".
	 */
	public String buildPath(int position) {
		StringBuilder path = new StringBuilder();
		for (int i = 1; i <= position; i++) {
			path.append((String) pathList.get(i));
			if (i != position) {
				path.append("/");
			}
		}
		return path.toString();
	}

	/** Opens the folder browser at rootPath (the adhoc send type screen's folder kind). */
	public static void start(android.content.Context context, String rootPath, boolean justShare) {
		// The extra key must stay "rootPath" to match what readRootPath reads.
		context.startActivity(new android.content.Intent(context, FileManagerDirActivity.class)
				.putExtra("rootPath", rootPath));
	}

	public void readRootPath() {
		rootPath = getIntent().getStringExtra("rootPath");
	}

	// Replaces each selected directory by its non-empty files and drops empty files
	public void expandFileList(List pathList) {
		// Only one level is expanded, so subdirectories inside a selected directory are skipped. A
		// path that does not exist counts as empty, because File.length returns 0 for it. New
		// paths are collected separately and appended after the loop, since adding while iterating
		// would break the iterator. The list passed in must support Iterator.remove.
		List filePathList = new ArrayList();
		Iterator it = pathList.iterator();
		while (it.hasNext()) {
			String filepath = (String) it.next();
			File file = new File(filepath);
			if (file.isDirectory()) {
				it.remove();
				// listFiles returns null for a directory that cannot be read, which is then just
				// dropped.
				File[] files = file.listFiles();
				if (files != null) {
					for (File subFile : files) {
						if ((subFile.isFile()) && (subFile.length() > 0L))
							filePathList.add(subFile.getAbsolutePath());
					}
				}
			} else if (file.length() <= 0L) {
				it.remove();
			}
		}
		pathList.addAll(filePathList);
	}

	/**
	 * Children go first because File.delete only removes an empty directory; plain files are
	 * deleted directly and anything else recurses.
	 */
	void deleteRecursive(File fileOrDirectory) {
		File[] children = fileOrDirectory.listFiles();
		if (children != null) {
			for (File file : children) {
				if (file.isFile())
					file.delete();
				else
					deleteRecursive(file);
			}
		}
		fileOrDirectory.delete();
	}

	public void initDirView() {
		this.dirView = ((FileManagerDirView) findViewById(R.id.lv_file_list));
		this.dirView.setPathView(this.navigateText);
		this.dirView.setSelectedCountView(this.titleTipView);

		this.dirView.setLeftLayout(this.shareLayout);
		this.dirView.setRightLayout(this.deleteLayout);

		this.dirView.setLeftText(this.shareText);
		this.dirView.setRightText(this.deleteText);

		// Current and root path start equal, so the view opens at the root; init is called before
		// the first refresh.
		this.dirView.setCurrentPath(rootPath);
		this.dirView.setRootPath(rootPath);
		this.dirView.init();
		this.dirView.refresh();
	}

	/**
	 * Entering either edit mode disables the path navigation.
	 */
	public void showDeleteMode() {
		// Shows the select-all toggle and delete bar, and hides the share bar and both mode
		// buttons.
		dirView.setSelectMode(true);
		fastPassButton.setVisibility(View.GONE);
		shareLayout.setVisibility(View.GONE);
		trashButton.setVisibility(View.GONE);
		chooseView.setVisibility(View.VISIBLE);
		deleteLayout.setVisibility(View.VISIBLE);
		navigateText.setClickable(false);
	}

	public void showShareMode() {
		dirView.setSelectMode(true);
		fastPassButton.setVisibility(View.GONE);
		shareLayout.setVisibility(View.GONE);
		trashButton.setVisibility(View.GONE);
		chooseView.setVisibility(View.VISIBLE);
		deleteLayout.setVisibility(View.GONE);
		// shareLayout was set GONE just above and this later call wins, so share mode ends with
		// only the share bar and select-all toggle visible.
		shareLayout.setVisibility(View.VISIBLE);
		navigateText.setClickable(false);
	}

	public void showNormalMode() {
		dirView.setSelectMode(false);
		chooseView.setVisibility(View.GONE);
		deleteLayout.setVisibility(View.GONE);
		shareLayout.setVisibility(View.GONE);
		fastPassButton.setVisibility(View.VISIBLE);
		trashButton.setVisibility(View.VISIBLE);
		navigateText.setClickable(true);
		// Leaving a selection mode also clears the selection, so re-entering a mode starts with
		// nothing chosen.
		dirView.setAllSelected(false);
	}

	public void createPathPopup() {
		// The string key equals Context.LAYOUT_INFLATER_SERVICE. The popup is built only on the
		// first navigation tap and reused afterward.
		layoutInflater = (LayoutInflater) this
				.getSystemService("layout_inflater");
		ViewGroup popupWindow = (ViewGroup) layoutInflater.inflate(
				R.layout.filemanage_batch_popupwindow, null, true);
		pathListView = (ListView) popupWindow.findViewById(R.id.lv_path_list);
		pathListView.setOnItemClickListener(this);

		pathAdapter = new PathListAdapter(this);
		pathListView.setAdapter(pathAdapter);

		// A background drawable is set so that outside touches dismiss the popup.
		pathPopupWindow = new PopupWindow(popupWindow, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		pathPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
		pathPopupWindow.setOutsideTouchable(true);
		pathPopupWindow.setFocusable(true);
	}

	public void showNoFileTip() {
		// Reached from the share branch when expansion leaves no usable file.
		DialogUtil.createTipDialog(this, "没有选择可用文件请重新选择",
				"确定", new NoFileOkListener(this)).show();
	}

	public void onClick(View view) {
		OpenWithReporter reporter = new OpenWithReporter();

		switch (view.getId()) {
		case R.id.titlebar_left_img:
			// In a selection mode the title button only returns to normal mode; otherwise it
			// closes the screen with a slide-out animation.
			if (dirView.isSelectMode()) {
				showNormalMode();
				return;
			}
			finish();
			overridePendingTransition(R.anim.translate_between_interface_left_in,
					R.anim.translate_between_interface_right_out);
			break;
		case R.id.et_navigate:
			// pathList is replaced on every tap and is what onItemClick indexes into. At the root,
			// navigation is disabled and stays so until showNormalMode re-enables it.
			pathList = dirView.getPathSegmentsFresh();
			Log.d("filePath", "pathList == " + pathList.size());
			if (!dirView.canGoBack()) {
				navigateText.setClickable(false);
				return;
			}

			if (pathPopupWindow == null) {
				createPathPopup();
			}

			pathAdapter.notifyDataSetChanged();
			// Anchors the popup under the navigation text, shifted 60 px to the right.
			pathPopupWindow.showAsDropDown(navigateText, 60, 0);
			break;

		case R.id.rl_delete:
			reporter.report("SJML", "", "del");
			// The selected paths are captured now and handed to DeleteConfirmListener, and their
			// count is embedded in the confirmation title.
			List delfilePathList = dirView.getSelectedPaths();
			deleteDialog = createDialog(this,
					"确定删除选中的" + delfilePathList.size() + "项?", R.string.quit,
					R.string.ok, new DeleteConfirmListener(this,
							delfilePathList), new DeleteCancelListener(this));
			deleteDialog.show();
			break;
		case R.id.rl_share:
			reporter.report("SJML", "", "kc");
			List filePathList = dirView.getSelectedPaths();
			// Directories are expanded to their files before the size check. Selecting only empty
			// folders therefore leaves the list empty and shows the no-file tip instead of
			// sharing.
			expandFileList(filePathList);
			if (filePathList.size() >= 1) {
				String[] selectPaths = (String[]) filePathList
						.toArray(new String[0]);
				// Kept in a field so onDestroy can release it.
				shareTask = new ApShareHelper(this, handler, null);
				shareTask.shareFiles(selectPaths);
				overridePendingTransition(
						R.anim.translate_between_interface_right_in,
						R.anim.translate_between_interface_left_out);
				return;
			}
			showNoFileTip();
			return;
		case R.id.btn_file_explorer_trash:
			showDeleteMode();
			return;
		case R.id.btn_file_explorer_fastpass:
			showShareMode();
			return;
		case R.id.cb_choose:
			// Toggles the selection: when everything is already selected it clears all, otherwise
			// it selects all.
			if (dirView.isAllSelected()) {
				dirView.setAllSelected(false);
				return;
			}
			dirView.setAllSelected(true);
			return;
		default:
			break;
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.file_explorer);

		readRootPath();
		initViews();
	}

	protected void onDestroy() {
		if (shareTask != null)
			shareTask.release();
		super.onDestroy();
	}

	
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Storage labels map straight to a storage root with no trailing slash. Any other segment
		// is rebuilt with buildPath and appended to the inner root when dirView.isInExternalCheck
		// returns true, else to the outer root, with no separator between them, then a "/" is
		// added. For example, innerPath + "DCIM/Camera" + "/".
		String rootPath = "";
		boolean isRootDir = false;
		
		String pathItem = (String) pathList.get(position);
		
		String innerPath = LogUtil.getInnerStoragePath();
		String outerPath = LogUtil.getOuterStoragePath();
		if ("内部存储卡".equals(pathItem)) {
			rootPath = innerPath;
			isRootDir = true;
		} else if ("外部存储卡".equals(pathItem)) {
			rootPath = outerPath;
			isRootDir = true;
		} else {
			boolean isInnerDir = dirView.isInExternalCheck();
			String path = buildPath(position);
			if (isInnerDir) {
				rootPath = innerPath + path;
			} else {
				rootPath = outerPath + path;
			}
		}
		if (isRootDir) {
			dirView.setCurrentPath(rootPath);
		} else {
			dirView.setCurrentPath(rootPath + "/");
		}
		dirView.reload();
		dirView.refresh();
		// The popup is dismissed only after the view has moved to the new path.
		if (pathPopupWindow != null) {
			pathPopupWindow.dismiss();
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is handled in priority order: it is swallowed while the delete progress dialog
		// shows, then leaves a selection mode, then moves to the parent directory. Only at the
		// root does it finish with the slide animation, and super.onKeyDown still runs after that.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (progressDialog != null && progressDialog.isShowing()) {
				return true;
			}
			if (dirView.isSelectMode()) {
				showNormalMode();
				return true;
			}
			if (dirView.canGoBack()) {
				dirView.goToParent();
				return true;
			}
			finish();
			overridePendingTransition(R.anim.translate_between_interface_left_in,
					R.anim.translate_between_interface_right_out);
		}
		return super.onKeyDown(keyCode, event);
	}
}
