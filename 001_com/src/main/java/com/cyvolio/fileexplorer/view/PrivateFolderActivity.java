/*
 * Shows and manages the contents of a private folder: listing, sorting, opening, adding (by
 * encrypting picked files), decrypting and pasting. onCreate wires the toolbar, popup menu, paste
 * bar and list view, and creates a FileViewInteractionHub that calls back into this host's
 * loadFolder, sortFiles, navigateUp and path-mapping methods. Directory listing and sorting run in
 * AsyncTasks, and only their onPostExecute writes into fileList, the list the adapter displays.
 * onResume either encrypts paths handed in through the launching intent or refreshes the list.
 * onActivityResult turns picker and lock-screen results into encrypt, decrypt or finish actions.
 */
package com.cyvolio.fileexplorer.view;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupMenu;

import com.cyvolio.fileexplorer.BaseActivity;
import com.cyvolio.fileexplorer.R;
import com.cyvolio.fileexplorer.util.ActivityTracker;
import com.cyvolio.fileexplorer.stat.event.StatEvent2;
import com.cyvolio.fileexplorer.apptag.AppPrefs;
import com.cyvolio.fileexplorer.privatefile.PrivateFileItem;
import com.cyvolio.fileexplorer.privatefile.FileItemHelper;
import com.cyvolio.fileexplorer.privatefile.FileOpHelper;
import com.cyvolio.fileexplorer.privatefile.PrivateFolderPaths;
import com.cyvolio.fileexplorer.controller.EditModeController;
import com.cyvolio.fileexplorer.controller.FileListAdapter;
import com.cyvolio.fileexplorer.controller.FileViewInteractionHub;
import com.cyvolio.fileexplorer.controller.LoadingHelper;
import com.cyvolio.fileexplorer.model.ClipboardManager;
import com.cyvolio.fileexplorer.model.DecompressState;
import com.cyvolio.fileexplorer.model.FileBrowserHost;
import com.cyvolio.fileexplorer.model.FileCategoryHelper;
import com.cyvolio.fileexplorer.model.FileDataManager;
import com.cyvolio.fileexplorer.model.FileInfo;
import com.cyvolio.fileexplorer.model.FileInfoUtils;
import com.cyvolio.fileexplorer.model.FileSortHelper;
import com.cyvolio.fileexplorer.model.PrivateFileSortHelper;
import com.cyvolio.fileexplorer.model.SafeBoxHelper;
import com.cyvolio.fileexplorer.widget.EditableListView;
import com.cyvolio.fileexplorer.widget.toolbar.ToolActionBar;
import com.cyvolio.fileexplorer.widget.toolbar.ToolSplitBar;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Serves as the FileBrowserHost for interactionHub and is passed to FileOpHelper.encryptPath as
 * its FileOpCallback.
 */
public class PrivateFolderActivity extends BaseActivity implements
		FileOpHelper.FileOpCallback, FileBrowserHost {
	private final String tag = PrivateFolderActivity.class.getSimpleName();
	FileListAdapter adapter;
	/**
	 * The adapter and FileOpHelper.openFile get this same instance, so it is only cleared and
	 * refilled in place, never reassigned.
	 */
	ArrayList<PrivateFileItem> fileList = new ArrayList<PrivateFileItem>();
	FileViewInteractionHub interactionHub;
	Context context;
	private EditModeController editController;
	View browseFrame;
	PopupMenu popupMenu;
	/**
	 * Both picker request codes lead to the same encrypt branch in onActivityResult; they differ
	 * only in the stat event tracked.
	 */
	private final int addFilesRequestCode = 101;
	private final int emptyAddRequestCode = 104;
	/**
	 * Filled once from the launching intent in onCreate and drained by the first onResume.
	 */
	private ArrayList<FileInfo> pendingEncryptPaths = null;

	/**
	 * Each task is kept in a field so that starting a newer run of the same kind can cancel the
	 * older one.
	 */
	private AsyncTask<Void, Void, Object> initTask;
	private AsyncTask<Void, Void, ArrayList<PrivateFileItem>> loadTask;
	private AsyncTask<Void, Void, Void> sortTask;
	private FileDataManager iconLoader;

	private View bottomBar;
	private View pasteConfirmButton;
	private View pasteCancelButton;
	private View decompressConfirmButton;
	private View decompressCancelButton;

	/**
	 * Resolved in onCreate; updateEmptyView resolves it again if it is empty.
	 */
	private String privateFolderPath;

	/**
	 * Holds the current sort method, which both the load task and the sort task read for their
	 * comparator.
	 */
	private PrivateFileSortHelper sortHelper;
	private ToolActionBar toolActionBar;
    private ToolSplitBar splitBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		sortHelper = new PrivateFileSortHelper();
		toolActionBar = (ToolActionBar) findViewById(R.id.tool_bar);
		toolActionBar.setTitle(getTitle());
		toolActionBar.setHomeClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleExit();
            }
        });
		View moreItem = toolActionBar.findViewById(R.id.more);
		moreItem.setVisibility(View.VISIBLE);
		moreItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The popup is built on the first tap and reused after that, so the checked sort
				// item keeps whatever the user last picked.
				if (popupMenu == null) {
					popupMenu = new PopupMenu(PrivateFolderActivity.this, v);
					Menu menu = popupMenu.getMenu();

					MenuInflater inflater = popupMenu.getMenuInflater();
					inflater.inflate(R.menu.private_folder_menu, menu);

					SubMenu subMenu = menu.findItem(R.id.sort).getSubMenu();
					// Makes group 0 checkable and exclusive, so only one sort item shows as
					// checked at a time.
					subMenu.setGroupCheckable(0, true, true);
					// The stored index is used directly as a submenu position, so it must be less
					// than the sort submenu's item count.
					int order = FileInfoUtils.getSortIndex(PrivateFolderActivity.this.context, 10);
					MenuItem item = subMenu.getItem(order);
					item.setChecked(true);

					popupMenu.setOnMenuItemClickListener(menuItemListener);
				}

				popupMenu.getMenu();

				popupMenu.show();
			}
		});
		splitBar = (ToolSplitBar) findViewById(R.id.split_bar);
        toolActionBar.setSplitBar(splitBar);

		// Created before the listeners and tasks below, all of which dereference it.
		interactionHub = new FileViewInteractionHub(this, 10);

		iconLoader = FileDataManager.getInstance(context);
		browseFrame = findViewById(R.id.file_browse_frame);

		// Opens the same picker as the menu's add_files item, but with emptyAddRequestCode, so
		// onActivityResult can track a different stat event.
		findViewById(R.id.add_private_btn_empty).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(PrivateFolderActivity.this,
								FileViewActivity.class);
						intent.setAction(Intent.ACTION_PICK);
						intent.putExtra("device_index", 1);
						intent.putExtra("select_volume", true);
						startActivityForResult(intent, emptyAddRequestCode);
					}
				});

		bottomBar = findViewById(R.id.file_view_bottom_bar);
		// bindButton attaches actionClickListener to each button and returns null if the id is not
		// found in the bar.
		pasteConfirmButton = bindButton(bottomBar, R.id.paste_confirm);
		pasteCancelButton = bindButton(bottomBar, R.id.paste_cancel);
		decompressConfirmButton = bindButton(bottomBar, R.id.decompress_confirm);
		decompressCancelButton = bindButton(bottomBar, R.id.decompress_cancel);
		// The clipboard is a shared singleton, so a copy or move started elsewhere can make the
		// paste bar show on entry.
		updateBottomBar();

		privateFolderPath = PrivateFolderPaths.getPath(context);

		// The root must be set before any navigation, because navigateUp, toDisplayPath and
		// toRealPath all compare against interactionHub.rootPath.
		interactionHub.setRootPath(privateFolderPath);
		PrivateFolderPaths.ensureFolder(privateFolderPath, true);

		// android id 变化后需要更新下路径
		if (AppPrefs.getPreferences().getBoolean("is_using_android_id_1", true)) {
			// The preference flag is cleared only in onPostExecute, so if the activity dies before
			// the update finishes, the update runs again on the next create.
			AsyncTask<Void, Void, Object> updateAndroidId = new AsyncTask<Void, Void, Object>() {
				@Override
				protected void onPreExecute() {
					LoadingHelper.getInstance().show(getString(R.string.private_folder_update), PrivateFolderActivity.this);
				}

				@Override
				protected void onPostExecute(Object o) {
					LoadingHelper.getInstance().dismiss();
					AppPrefs.getPreferences().edit().putBoolean("is_using_android_id_1", false).commit();
				}

				@Override
				protected Object doInBackground(Void... params) {
					FileItemHelper.updatePrivatePath(PrivateFolderActivity.this, privateFolderPath);
					return null;
				}
			};
			// This runs on the serial executor while the lock check below runs on the thread pool,
			// so the two can overlap.
			updateAndroidId.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
		}

		EditableListView listView = (EditableListView) findViewById(android.R.id.list);
		listView.setToolActionBar(toolActionBar);
		editController = new EditModeController(this, listView, interactionHub);
		// A null entry or one with an empty path is ignored. Directories are navigated into by
		// joining the current path and the resolved name. Files are opened only if they still
		// exist on disk.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				PrivateFileItem fileItem = fileList.get(position);
				if (fileItem == null || TextUtils.isEmpty(fileItem.path)) {
					return;
				}
				if (fileItem.isDirectory) {
					interactionHub.navigateTo(FileViewInteractionHub.makePath(
							interactionHub.currentPath,
							FileInfoUtils.resolveName(fileItem.fileName)));
				} else {
					File file = new File(fileItem.path);
					if (file.exists()) {
						FileOpHelper.openFile((Activity) context,
								fileList, position, interactionHub);
					}
				}
			}
		});
		listView.setEditModeListener(editController);

		adapter = new FileListAdapter(context, R.layout.file_item,
				fileList, iconLoader);
		listView.setAdapter(adapter);

		// Paths passed by the launching activity are converted now but encrypted only in onResume.
		pendingEncryptPaths = FileOpHelper.toFileInfos(getIntent()
				.getStringArrayListExtra("extra_encrypt_paths"));

		if (initTask != null) {
			initTask.cancel(true);
		}
		// Any earlier lock check is cancelled first, so only one lock-status task runs at a time.
		initTask = new LockStatusCheckTask(this);
		initTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	boolean emailMissing = false;
	boolean passwordEnabled = false;

	/**
	 * The email prompt appears only when both flags are set. "Go now" starts SetLockEmailActivity
	 * with request 103, whose RESULT_OK clears emailMissing. Cancelling the dialog or choosing
	 * "next time" finishes the activity.
	 */
	final void handleExit() {
		if (passwordEnabled && emailMissing) {
			if (!isFinishing()) {
				new DialogHelper.CommentDialogBuilder(PrivateFolderActivity.this)
						.setTitle(getString(R.string.set_email_dialog_title))
						.setMessage(getString(R.string.set_email_dialog_tip))
						.setOnCancelListener(new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialogInterface) {
								dialogInterface.dismiss();
								finish();
							}
						}).setNegativeButton(R.string.go_next_time, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								finish();
							}
						}).setPositiveButton(R.string.go_now, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
												int which) {
								dialog.dismiss();
								Intent intent = new Intent(PrivateFolderActivity.this, SetLockEmailActivity.class);
								startActivityForResult(intent, 103);
							}
						}).create().show();
			}
		} else {
			finish();
		}
	}

	/**
	 * Re-sorts only when the method actually changes. It passes null because sortFiles always uses
	 * this.sortHelper.
	 */
	public void setSortMethod(PrivateFileSortHelper.SortMethod sortMethod) {
		if (sortHelper.sortMethod != sortMethod) {
			sortHelper.sortMethod = sortMethod;
			sortFiles(null);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The pending list is copied and cleared before encrypting, so a later resume does not
		// encrypt the same paths again; that resume skips the plain refresh.
		if (pendingEncryptPaths != null && pendingEncryptPaths.size() > 0) {
			ArrayList<FileInfo> files = new ArrayList<>();
			files.addAll(pendingEncryptPaths);
			pendingEncryptPaths.clear();
			FileOpHelper.encryptFiles(0, this, files, "", interactionHub, null);
		} else {
			interactionHub.refreshFileList();
		}

		this.invalidateOptionsMenu();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.private_folder_list;
	}

	@Override
	protected void onDestroy() {
		// Clearing the shared clipboard means a copy or move left pending here does not carry over
		// to other screens.
		super.onDestroy();
		if (loadTask != null) {
			loadTask.cancel(true);
		}
		ClipboardManager.getInstance().clear();
	}

	@Override
	public void onBackPressed() {
		// When the safe box is locked or the hub is missing, back always exits. Otherwise the hub
		// handles back below the root; at the root, back exits.
		if (interactionHub == null
				|| !SafeBoxHelper.isUnlocked(SafeBoxHelper.getInstance(context.getApplicationContext()).lockState)) {
			handleExit();
		} else if (!interactionHub.isAtRootPath() && interactionHub.onBackPressed()) {
			return;
		} else {
			handleExit();
		}
	}

	/**
	 * Each sort item checks itself and changes the sort method. New folder and refresh are
	 * delegated to the hub. Any other id is still reported as handled.
	 */
	PopupMenu.OnMenuItemClickListener menuItemListener = new PopupMenu.OnMenuItemClickListener() {
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			int id = item.getItemId();
			if (id == R.id.reset_password) {
				Intent intent = new Intent(PrivateFolderActivity.this, SimpleLockPatternActivity.class);
				intent.putExtra("action_type", "SimpleLockPatternActivity.CHANGE_PATTERN");
				startActivity(intent);
				return true;
			} else if (id == R.id.sort_name) {
				item.setChecked(true);
				setSortMethod(PrivateFileSortHelper.SortMethod.name);
				return true;
			} else if (id == R.id.sort_size) {
				item.setChecked(true);
				setSortMethod(PrivateFileSortHelper.SortMethod.size);
				return true;
			} else if (id == R.id.sort_date) {
				item.setChecked(true);
				setSortMethod(PrivateFileSortHelper.SortMethod.time);
				return true;
			} else if (id == R.id.sort_type) {
				item.setChecked(true);
				setSortMethod(PrivateFileSortHelper.SortMethod.type);
				return true;
			} else if (id == R.id.add_files) {
				Intent intent = new Intent(PrivateFolderActivity.this, FileViewActivity.class);
				intent.setAction(Intent.ACTION_PICK);
				intent.putExtra("device_index", 1);
				intent.putExtra("select_volume", true);
				startActivityForResult(intent, addFilesRequestCode);
				return true;
			} else if (id == R.id.new_folder || id == R.id.refresh) {
				return interactionHub.onMenuItemSelected(item);
			}

			return true;
		}
	};

	/**
	 * Paste confirm copies or moves depending on clipboard state. A move takes
	 * editController.selectedItems as its source and the current path as its target. The clipboard
	 * is cleared after either, and the bar is then refreshed so it hides.
	 */
	private View.OnClickListener actionClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (interactionHub == null) {
				return;
			}
			int id = v.getId();
			if (id == R.id.paste_confirm) {
				if (ClipboardManager.getInstance().isCopying()) {
					interactionHub.pasteFiles();
				} else if (ClipboardManager.getInstance().isMoving()) {
					FileOpHelper.moveFiles(PrivateFolderActivity.this,
							editController.selectedItems, interactionHub.currentPath,
							interactionHub);
				}
				ClipboardManager.getInstance().clear();
				refreshMenuAndBar();
			} else if (id == R.id.paste_cancel) {
				interactionHub.cancelPaste();
			} else if (id == R.id.decompress_confirm) {
				interactionHub.decompressFiles();
			} else if (id == R.id.decompress_cancel) {
				//取消解压缩
				DecompressState.getInstance().pendingArchive = null;
				refreshMenuAndBar();
			}
		}
	};

	/**
	 * The bar appears only while copying or moving, and then shows the paste buttons with both
	 * decompress buttons hidden.
	 */
	private void updateBottomBar() {
		boolean visible = ClipboardManager.getInstance().isCopying()
				|| ClipboardManager.getInstance().isMoving();
		if (!visible) {
			bottomBar.setVisibility(View.GONE);
			return;
		}

		bottomBar.setVisibility(View.VISIBLE);
		pasteConfirmButton.setVisibility(View.VISIBLE);
		pasteCancelButton.setVisibility(View.VISIBLE);
		decompressConfirmButton.setVisibility(View.GONE);
		decompressCancelButton.setVisibility(View.GONE);
	}

	private View bindButton(View bar, int id) {
		View v = bar.findViewById(id);
		if (v != null) {
			v.setOnClickListener(actionClickListener);
		}
		return v;
	}

	@Override
	public View findView(int id) {
		return findViewById(id);
	}

	@Override
	public Context getContext() {
		return context;
	}

	/**
	 * Posted through runOnUiThread, so it can be called from a background thread.
	 */
	public void refreshList() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				adapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	public void onFileSelected(FileInfo file) {
		// do nothing
	}

	/**
	 * Returns null: this screen uses the ToolActionBar set up in onCreate rather than a platform
	 * ActionBar.
	 */
	@Override
	public ActionBar getHostActionBar() {
		return null;
	}

	@Override
	public void refreshMenuAndBar() {
		invalidateOptionsMenu();
		updateBottomBar();
	}

	@Override
	public List<FileInfo> getSelectedFiles() {
		return null;
	}

	/**
	 * Drops the last path segment, for example "/r/a/b" becomes "/r/a". When the only slash is at
	 * index 0 the path is left unchanged. Returns false at the root so the caller can decide what
	 * to do.
	 */
	@Override
	public boolean navigateUp() {
		String currentPath = interactionHub.currentPath;
		if (!currentPath.equals(interactionHub.rootPath)) {
			int index = currentPath.lastIndexOf("/");
			String newPath = currentPath;
			if (index > 0 && index < currentPath.length()) {
				newPath = currentPath.substring(0, index);
			}
			interactionHub.navigateTo(newPath);
			interactionHub.updateNavigationBar(interactionHub.currentPath);
			return true;
		}
		return false;
	}

	@Override
	public FileCategoryHelper.FileCategory getCategory() {
		return null;
	}

	/**
	 * Replaces the root prefix with the private-files label, for example root "/r" and path
	 * "/r/docs" give label + "/docs". toRealPath reverses this mapping.
	 */
	@Override
	public String toDisplayPath(String realPath) {
		if (realPath.startsWith(interactionHub.rootPath)) {
			return getString(R.string.private_files)
					+ realPath.substring(interactionHub.rootPath.length());
		}

		return realPath;
	}

	@Override
	public String toRealPath(String displayPath) {
		if (displayPath.startsWith(getString(R.string.private_files))) {
			return interactionHub.rootPath
					+ displayPath.substring(getString(R.string.private_files)
					.length());
		}
		return displayPath;
	}

	/**
	 * Builds a fresh FileInfo from the path at that index; the index must be within fileList.
	 */
	@Override
	public FileInfo getFileInfo(int index) {
		String path = fileList.get(index).path;
		return FileInfoUtils.getFileInfo(path);
	}

	/**
	 * The helper argument is ignored; the comparator always comes from this.sortHelper.
	 */
	@Override
	public void sortFiles(final FileSortHelper helper) {
		// A running sort is cancelled, so only the latest sort result is applied to fileList.
		if (sortTask != null) {
			sortTask.cancel(true);
		}
		// The copy is taken on the UI thread, so the background sort never touches the list the
		// adapter is reading.
		final ArrayList<PrivateFileItem> sorted = new ArrayList<PrivateFileItem>(fileList);
		sortTask = new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void[] params) {
				try {
					// A copy of fileList is sorted off the UI thread and applied in onPostExecute.
					// A comparator that breaks its contract throws IllegalArgumentException, which
					// is logged and leaves a partial order.
					Collections.sort(sorted, sortHelper.getComparator());
				} catch(IllegalArgumentException e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPreExecute() {
				interactionHub.showLoading(browseFrame, true);
			}
			@Override
			protected void onPostExecute(Void result) {
				// A cancelled AsyncTask calls onCancelled instead of onPostExecute, so a
				// superseded sort never writes into fileList.
				fileList.clear();
				fileList.addAll(sorted);
				refreshList();
				interactionHub.showLoading(browseFrame, false);
			}
		};
		sortTask.execute();
	}

	/**
	 * Appends to the end without re-sorting and redraws immediately.
	 */
	@Override
	public void addFileInfo(FileInfo info) {
		PrivateFileItem item = new PrivateFileItem("", info.filePath, "",
				"", info.filePath, 0, true, info.modifiedDate, info.isHidden);
		fileList.add(item);
		refreshList();
	}

	/**
	 * The directory listed is interactionHub.currentPath; the path argument is only checked for
	 * null, and the sortHelper argument is not used.
	 */
	@Override
	public boolean loadFolder(String path, FileSortHelper sortHelper) {
		if (path == null) {
			return false;
		}

		final File file = new File(interactionHub.currentPath);
		if (file.exists() && file.isDirectory()) {

			if (loadTask != null) {
				loadTask.cancel(true);
			}

			final PrivateFileSortHelper fileSortHelper = this.sortHelper;
			loadTask = new AsyncTask<Void, Void, ArrayList<PrivateFileItem>>() {
				@Override
				protected void onPreExecute() {
					interactionHub.showLoading(browseFrame, true);
					super.onPreExecute();
				}

				@Override
				protected void onPostExecute(ArrayList<PrivateFileItem> lists) {
					// Cancels any pending sort, because its copy was taken from the old contents
					// and would otherwise overwrite the freshly loaded list.
					if (sortTask != null) {
						sortTask.cancel(true);
					}
					fileList.clear();
					fileList.addAll(lists);

					adapter.notifyDataSetChanged();
					interactionHub.showLoading(browseFrame, false);

					updateEmptyView();
				}

				@Override
				protected ArrayList<PrivateFileItem> doInBackground(Void[] params) {
					// Each ".lock_" file is checked in turn. The first status of 1 shows the lock
					// notice once on the UI thread and stops checking the rest.
					File[] lockFiles = file.listFiles(new FileFilter() {
						@Override
						public boolean accept(File pathname) {
							return pathname.getName().startsWith(".lock_");
						}
					});
					for (final File lock : lockFiles) {
						int status = FileOpHelper.checkLockFile(PrivateFolderActivity.this, lock);
						if (status == 1) {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									FileInfoUtils.showLockNotice(PrivateFolderActivity.this);
								}
							});
							break;
						}
					}

					// Only entries accepted by privateFileFilter are listed. They are sorted here
					// in the background, so onPostExecute only has to swap them in.
					ArrayList<PrivateFileItem> results = FileItemHelper.toFileItems(file.listFiles(FileOpHelper.privateFileFilter));
					try {
						Collections.sort(results, fileSortHelper.getComparator());
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					}

					return results;
				}
			};

			loadTask.execute();
			return true;
		}
		return true;
	}

	@Override
	public void refreshFiles() {
		interactionHub.refreshFileList();
	}

	/**
	 * An empty list at the private root shows the private-specific empty view, and an empty
	 * subfolder shows the generic one. A non-empty list also hides the browse frame's empty view
	 * through the hub.
	 */
	@Override
	public void updateEmptyView() {
		if (fileList.size() == 0) {
			if (TextUtils.isEmpty(privateFolderPath)) {
				privateFolderPath = PrivateFolderPaths
						.getPath(context);
			}
			if (interactionHub.currentPath
					.equals(privateFolderPath)) {
				findViewById(R.id.empty_view).setVisibility(View.GONE);
				findViewById(R.id.empty_view_private).setVisibility(
						View.VISIBLE);
			} else {
				findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
				findViewById(R.id.empty_view_private).setVisibility(
						View.GONE);
			}
		} else {
			findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
			findViewById(R.id.empty_view_private).setVisibility(View.GONE);
			FileViewInteractionHub.showEmptyView(browseFrame, false);
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			// A result for request 91 or 92 that is not RESULT_OK closes the screen.
			case 91:
				if (resultCode != RESULT_OK) {
					finish();
				}
				break;
			case 92:
				if (resultCode != RESULT_OK) {
					finish();
				}
				break;
			case addFilesRequestCode:
			case emptyAddRequestCode:
				// Picked paths containing "/.safeboxofind" are ignored. Any other path is
				// encrypted into the current folder behind a progress dialog, with this activity
				// receiving the FileOpCallback.
				if (data != null) {
					Uri uri = data.getData();
					String targetDir = interactionHub.currentPath;
					if (!uri.getPath().contains("/.safeboxofind")) {
						LoadingHelper.getInstance().showProgress(getString(R.string.encrypting), this);
						FileOpHelper.encryptPath(PrivateFolderActivity.this,uri.getPath(),
								targetDir, PrivateFolderActivity.this);
						if (requestCode == emptyAddRequestCode) {
							ActivityTracker.track(new StatEvent2("secret_file_blank"));
						} else {
							ActivityTracker.track(new StatEvent2("secret_file"));
						}
					}
				}
				break;
			case 103:
				if (resultCode == RESULT_OK) {
					emailMissing = false;
				}
				break;
			// The picked directory becomes the decrypt target for the current selection, and
			// nothing happens if the selection is null or empty.
			case 102:
				if (data != null) {
					Uri uri = data.getData();
					if (!uri.getPath().contains("/.safeboxofind")) {
						ArrayList<PrivateFileItem> selected = editController.selectedItems;
						if (selected != null && !selected.isEmpty()) {
							FileOpHelper.decryptFiles(PrivateFolderActivity.this, editController.selectedItems, interactionHub, uri.getPath());
						}
					}
				}
				break;
		}
	}

}
