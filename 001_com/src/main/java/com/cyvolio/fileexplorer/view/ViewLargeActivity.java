/*
 * Shows the image files from the shared CurrentFileState list as a full-screen, swipeable pager
 * that opens at the file that state marks as current. A tap on an image shows or hides a top title
 * bar and a bottom menu bar. onCreate filters the shared list into fileList, which the pager
 * adapter also reads, and currentPosition tracks the shown page. updateTitle re-reads that
 * position from the pager and refreshes the title and menu after each page change. Menu actions
 * send, delete, favorite, open, inspect, encrypt or decrypt the current image, and those that take
 * the file away call removeCurrentItem so list, adapter and title stay in step.
 */
package com.cyvolio.fileexplorer.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.cyvolio.common.androidutil.XLFileProvider;
import com.cyvolio.fileexplorer.BaseActivity;
import com.cyvolio.fileexplorer.R;
import com.cyvolio.fileexplorer.apptag.FileConstant;
import com.cyvolio.fileexplorer.apptag.FileTypeUtil;
import com.cyvolio.fileexplorer.controller.FileOpener;
import com.cyvolio.fileexplorer.controller.ImagePagerAdapter;
import com.cyvolio.fileexplorer.model.CurrentFileState;
import com.cyvolio.fileexplorer.model.FavoriteManager;
import com.cyvolio.fileexplorer.model.FileInfo;
import com.cyvolio.fileexplorer.model.FileInfoUtils;
import com.cyvolio.fileexplorer.model.MimeTypeUtil;
import com.cyvolio.fileexplorer.privatefile.FileOpHelper;
import com.cyvolio.fileexplorer.privatefile.PrivateFolderPaths;
import com.cyvolio.fileexplorer.smb.SmbHelper;
import com.cyvolio.fileexplorer.util.ActivityTracker;
import com.cyvolio.fileexplorer.stat.StatTracker;
import com.cyvolio.fileexplorer.stat.event.StatEvent2;
import com.cyvolio.fileexplorer.widget.HackyViewPager;
import com.cyvolio.fileexplorer.widget.toolbar.ToolActionBar;
import com.cyvolio.fileexplorer.widget.toolbar.ToolMenu;
import com.cyvolio.fileexplorer.widget.toolbar.ToolMenuItem;
import com.cyvolio.fileexplorer.widget.toolbar.ToolSplitBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ViewLargeActivity extends BaseActivity implements
		ImagePagerAdapter.PagerActionListener {

	private final String TAG = this.getClass().getSimpleName();

	private HackyViewPager viewPager;
	private ImagePagerAdapter adapter;
	private String fromSource;

	private ToolActionBar toolBar;
	private ToolSplitBar splitBar;

	/**
	 * Type used when sending or opening the current image.
	 */
	private final String mimeType = "image/*";
	private String title;
	private String privateDir;

	/**
	 * Holds only non-directory entries whose extension is in the image set, in source order; the
	 * adapter holds this same list, so every change must be followed by notifyDataSetChanged.
	 */
	private List<FileInfo> fileList;
	/**
	 * Index into fileList of the shown page; loadFiles sets it to the source file, and it stays 0
	 * if that file is not in the list.
	 */
	private int currentPosition = 0;

	/**
	 * True while the bars are shown: toggleBars flips it and makes both bars visible when it
	 * becomes true.
	 */
	private boolean barsHidden = false;

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_view_large;
	}

	/**
	 * Only the "from" tag travels in the intent; the images and the current file come from
	 * CurrentFileState, which the caller must fill before starting.
	 */
	public static void start(Context context, String from) {
		Intent intent = new Intent(context, ViewLargeActivity.class);
		intent.putExtra("from", from);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent i = getIntent();
		this.fromSource = i.getStringExtra("from");

		toolBar = (ToolActionBar) findViewById(R.id.tool_bar);
		toolBar.setVisibility(View.GONE);
		toolBar.setStandardModeBackground(R.drawable.bg_view_large_top);
		toolBar.setHomeClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		splitBar = (ToolSplitBar) findViewById(R.id.split_bar);
		splitBar.setBackgroundResource(R.drawable.bg_view_large_bottom);
		splitBar.setOverflowIcon(R.drawable.action_button_more_light);
		splitBar.setItemTextColor(R.color.white);
		splitBar.setOnMenuItemClickListener(menuItemListener);
		splitBar.inflateMenu(R.menu.view_large_menu);
		// fileList is still null here, so updateMenuState returns at once; the real menu state is
		// set later through updateTitle.
		updateMenuState(splitBar.getMenu());

		privateDir = PrivateFolderPaths.getPrivateFolderPath(this);

		fileList = new ArrayList<FileInfo>();
		// The adapter gets the same list instance, so what loadFiles adds below reaches the pager.
		adapter = new ImagePagerAdapter(this, fileList, this);

		viewPager = (HackyViewPager) findViewById(R.id.vp_pager);
		viewPager.setAdapter(adapter);
		viewPager.addOnPageChangeListener(
				new ViewPager.OnPageChangeListener() {

					@Override
					public void onPageScrolled(int position,
							float positionOffset, int positionOffsetPixels) {
					}

					@Override
					public void onPageSelected(int position) {
						updateTitle();
						// Counts every page selection on top of the initial page, which the
						// starting value of 1 already covers.
						pageSwitchCount++;
					}

					@Override
					public void onPageScrollStateChanged(int state) {
					}
				}
				);
		CurrentFileState currentFileState = CurrentFileState.getInstance();
		// Fills this.fileList from the shared list and sets currentPosition to the entry whose
		// path matches the current file.
		loadFiles(currentFileState.getFiles(), currentFileState.currentFile.filePath);
		title = TextUtils.isEmpty(currentFileState.title) ? "" : currentFileState.title;
		// The saved value is barsHidden itself; negating it and then toggling restores it and
		// applies the matching visibility, e.g. saved true gives false, and the toggle sets it
		// back to true and shows both bars.
		if (savedInstanceState != null) {
			barsHidden = !savedInstanceState.getBoolean("showActionBar");
			toggleBars();
		}
		// With no images getCount is 0, so positioning and the title update are skipped.
		if (this.currentPosition < adapter.getCount()) {
			viewPager.setCurrentItem(this.currentPosition);
			updateTitle();
		}
	}

	/**
	 * Matches extensions case-insensitively; e.g. entries [dir, a.txt, b.JPG, c.png] with source
	 * c.png give [b.JPG, c.png] and position 1 if both extensions are in the set, and if the path
	 * matches twice the later entry wins.
	 */
	private void loadFiles(List<FileInfo> fileList, String sourceImagePath) {
		FileInfo info;

		int size = fileList.size();

		for (int i = 0; i < size; i++) {
			info = fileList.get(i);
			if (!info.isDirectory) {
				String ext = FileTypeUtil.getExtension(info.filePath).toLowerCase();
				if (FileConstant.IMAGE_EXTENSIONS.contains(ext)) {
					this.fileList.add(info);
					if (info.filePath.equals(sourceImagePath)) {
						this.currentPosition = this.fileList.size() - 1;
					}
				}
			}
		}
		adapter.notifyDataSetChanged();
	}

	private void updateMenuState(ToolMenu menu) {
		if (fileList == null || fileList.size() == 0) {
			return;
		}

		// An image counts as private when its path starts with the private folder path read in
		// onCreate.
		boolean privatePicture = fileList.get(currentPosition).filePath
				.startsWith(this.privateDir);
		String fullPath = this.fileList.get(this.currentPosition).filePath;
		boolean inFavorite = FavoriteManager.getInstance(this)
				.isFavorite(fullPath);

		int action = fileList.get(currentPosition).storageType;

		setMenuItemEnabled(menu, R.id.action_private, false);
		setMenuItemEnabled(menu, R.id.action_decrypt, privatePicture);
		setMenuItemEnabled(menu, R.id.action_info, !privatePicture);
		setMenuItemEnabled(menu, R.id.action_favorite, !inFavorite);
		setMenuItemEnabled(menu, R.id.action_unfavorite, inFavorite);
		// Favorite and send are hidden when storageType is 2. Encrypt is always disabled here,
		// whatever the file; favorite and unfavorite follow the file's favorite state.
		setMenuItemVisible(menu, R.id.action_favorite, action != 2);
		setMenuItemVisible(menu, R.id.action_send, action != 2);

	}

	/**
	 * Builds "title (n/total)", e.g. "Camera (3/10)" on the third of ten pages, finishes the
	 * activity once the list is empty, and refreshes the menu for the new image.
	 */
	final void updateTitle() {
		if (toolBar == null || fileList == null) {
			return;
		}

		if (fileList.size() == 0) {
			finish();
			return;
		}

		// The pager is the source of truth for the position; fileList indexing everywhere else
		// relies on this sync.
		currentPosition = viewPager.getCurrentItem();

		String tempTitle = String.format("%s (%d/%d)", title,
				(currentPosition + 1), fileList.size());
		toolBar.setTitle(tempTitle);

		refreshMenu();
	}

	private void refreshMenu() {
		if (splitBar == null) {
			return;
		}

		ToolMenu menu = splitBar.getMenu();
		updateMenuState(menu);
	}

	@Override
	public final void onImageTapped() {
		toggleBars();
	}

	/**
	 * The menu is refreshed in both branches so it matches the current file before the bars
	 * appear.
	 */
	private void toggleBars() {
		barsHidden = !barsHidden;
		if (barsHidden) {
			refreshMenu();
			splitBar.setVisibility(View.VISIBLE);
			toolBar.setVisibility(View.VISIBLE);
		} else {
			refreshMenu();
			toolBar.setVisibility(View.GONE);
			splitBar.setVisibility(View.GONE);
		}
	}

	/**
	 * Clears any favorite entry silently, drops the entry and notifies the adapter, then closes
	 * when nothing is left or re-reads the pager's item otherwise.
	 */
	public final void removeCurrentItem() {
		if (fileList.isEmpty() || currentPosition >= fileList.size()) {
			return;
		}
		FileInfo info = fileList.get(currentPosition);
		removeFavorite(info, false);
		fileList.remove(currentPosition);
		adapter.notifyDataSetChanged();
		if (fileList.size() == 0)
			finish();
		else
			updateTitle();
	}

	private static void setMenuItemEnabled(ToolMenu menu, int id,
			boolean enabled) {
		ToolMenuItem item = menu.getItem(id);
		if (item != null) {
			item.setEnabled(enabled);
		}
	}

	private static void setMenuItemVisible(ToolMenu menu, int id,
			boolean visible) {
		ToolMenuItem item = menu.getItem(id);
		if (item != null) {
			item.setVisible(visible);
		}
	}

	/**
	 * Saves only when a favorite was really removed; a duration of 0 is Toast.LENGTH_SHORT.
	 */
	private void removeFavorite(FileInfo info, boolean toast) {
		FavoriteManager favoriteManager = FavoriteManager.getInstance(this);

		if (favoriteManager.isFavorite(info.filePath)) {
			favoriteManager.remove(info.filePath);
			if (toast) {
				Toast.makeText(this, R.string.ui_main_toast_favorite_removed,
						0).show();
			}
			favoriteManager.save();
		}
	}

	@Override
	protected final boolean isFullScreen() {
		return true;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Stored under "showActionBar" but holds barsHidden; onCreate reads it inverted before
		// toggling.
		outState.putBoolean("showActionBar", barsHidden);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Reset to 1 after each report, so a restarted activity counts its visible page again.
	 */
	int pageSwitchCount = 1;

	@Override
	protected void onStop() {
		super.onStop();
		StatTracker.reportPageViews(fromSource, pageSwitchCount);
		pageSwitchCount = 1;
	}

	private ToolMenuItem.OnItemClickListener menuItemListener = new ToolMenuItem.OnItemClickListener() {

		@Override
		public boolean onMenuItemClick(ToolMenuItem item) {

			// Read once per click; the delete, favorite and info branches use this entry.
			FileInfo fileInfo = fileList.get(currentPosition);

			final int id = item.getItemId();

			if (id == R.id.action_send) {
				fileInfo = fileList.get(currentPosition);
				String fullPath = fileInfo.filePath;
				String userAction = getString(R.string.operation_send);
				File file = new File(fullPath);

				Intent intent = null;
				// A directory leaves intent null, so nothing is sent.
				if (!file.isDirectory()) {
					String fileName = file.getName();
					String ext = FileInfoUtils.getFileExtension(fileName);
					String theMimeType = mimeType;
					if (TextUtils.isEmpty(theMimeType))
						theMimeType = MimeTypeUtil.getMimeTypeByExtension(ext);
					if (theMimeType.equals("*/*"))
						theMimeType = MimeTypeUtil.getMimeTypeOfFile(ViewLargeActivity.this,
								fullPath);
					intent = new Intent(Intent.ACTION_SEND);
					Uri uri = XLFileProvider.getUriFromPath(
							ViewLargeActivity.this, fullPath);
					// On Android N and later, the receiving app is granted read access to the
					// content URI.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
						intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					}

					intent.setType(theMimeType);
					intent.putExtra(Intent.EXTRA_STREAM, uri);
				}

				if (intent != null) {
					Intent destIntent = Intent.createChooser(intent,
							userAction);
					// When no app can handle the chooser, the exception is swallowed and nothing
					// is shown.
					try {
						startActivity(destIntent);
					} catch (ActivityNotFoundException e) {
					}
				}
			} else if (id == R.id.action_delete) {

				// The path is captured when the menu is clicked, so the dialog deletes that file.
				final String file_path = fileInfo.filePath;

				new DialogHelper.Builder(ViewLargeActivity.this)
						.setMessage(R.string.operation_delete_confirm_message)
						.setWarningStyle()
						.setTitle(R.string.delete_file)
						.setPositiveButton(R.string.delete_dialog_button,
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int whichButton) {
										boolean success = false;

										// Paths beginning with "//" go through SmbHelper and
										// others through the local filesystem; the list changes
										// only when the delete succeeds.
										if (file_path.startsWith("//")) {
											// smb
											success = SmbHelper
													.delete(file_path);
											if (success) {
												removeCurrentItem();
											}
										} else {
											File fileToDelete = new File(
													file_path);
											success = fileToDelete.delete();
											if (success)
												removeCurrentItem();
										}
									}
								}).setNegativeButton(R.string.cancel, null).create().show();
			} else if (id == R.id.action_favorite) {
				FavoriteManager favoriteManager = FavoriteManager
						.getInstance(ViewLargeActivity.this);

				// Adds and saves only when the file is not yet a favorite; refreshMenu then swaps
				// which of favorite and unfavorite is enabled.
				if (!favoriteManager.isFavorite(fileInfo.filePath)) {
					favoriteManager.add(fileInfo.fileName, fileInfo.filePath);
					Toast.makeText(ViewLargeActivity.this,
							R.string.ui_main_toast_favorite_added, 0).show();
					favoriteManager.save();
				}

				refreshMenu();
			} else if (id == R.id.action_unfavorite) {
				removeFavorite(fileList.get(currentPosition), true);
				refreshMenu();
			} else if (id == R.id.action_open) {
				String filePath = fileList.get(currentPosition).filePath;
				FileOpener.openFile(ViewLargeActivity.this, filePath,
						mimeType, "unknown");
			} else if (id == R.id.action_info) {
				new FileInfoDialog(ViewLargeActivity.this,
						fileList.get(currentPosition),
						fileInfo.filePath).show();
			} else if (id == R.id.action_private) {
				// Hands the single current image to FileOpHelper.encrypt and removes it from the
				// pager only when the callback reports exactly one file.
				ActivityTracker.report(new StatEvent2("viewpic"));
				ArrayList<FileInfo> items = new ArrayList<FileInfo>(1);
				items.add(fileList.get(currentPosition));
				FileOpHelper.encrypt(0, ViewLargeActivity.this,
						items, "", null,
						new FileOpHelper.FileSelectionListener() {

							@Override
							public void onFilesSelected(List<String> files) {
								if (files.size() == 1) {
									removeCurrentItem();
								}
							}
						});

			} else if (id == R.id.action_decrypt) {
				// Opens a folder picker for the decrypt target; the result comes back in
				// onActivityResult under request code 102.
				Intent intent = new Intent(ViewLargeActivity.this,
						FileViewActivity.class);
				intent.setAction("miui.intent.action.PICK_FOLDER");
				intent.putExtra("device_index", 1);
				intent.putExtra("select_volume", true);
				startActivityForResult(intent, 102);
			}

			// Every item is reported as handled.
			return true;
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Stops when there is no entry at currentPosition, e.g. after the list shrank while the
		// picker was open.
		if (fileList == null || fileList.size() <= currentPosition) {
			return;
		}
		if (requestCode == 102 && data != null) {
			Uri uri = data.getData();
			String dirName = uri.getPath();
			// A chosen folder whose path contains this segment is ignored and nothing is
			// decrypted.
			if (dirName.contains("/.safeboxofind")) {
				return;
			}
			FileInfo info = fileList.get(currentPosition);
			if (info == null) {
				return;
			}
			ArrayList<FileInfo> files = new ArrayList<FileInfo>(1);
			files.add(info);
			// Decrypts the current image into the chosen folder and removes it from the pager only
			// when onDone reports success.
			FileOpHelper.decrypt(this, files, dirName,
					new FileOpHelper.Callback() {

						@Override
						public void onDone(boolean ok) {
							if (ok) {
								removeCurrentItem();
							}
						}
					});
		}
	}
}
