/*
 * Shows one directory at a time under a root path as a list of FileItem rows, sorted by
 * sortComparator, with a "back to parent" row (category 10) whenever the current path is not the
 * root. A tap does one of four things: in select mode it toggles a row's checked flag and
 * selectedCount; otherwise it opens a file through OpenWithHelper, moves down into a folder, or
 * moves up to the parent. Callers must inject the text views and layouts and set rootPath and
 * currentPath before init(), because reload() reads those paths. setSelectMode() and refresh()
 * also need the adapter that init() creates. inInternalStorage picks which storage root
 * formatPath() swaps for a display label.
 */
package com.cyvolio.downloadprovider.app;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.model.protocol.report.StatReporter;
import com.cyvolio.downloadprovider.openwith.OpenWithHelper;
import com.cyvolio.downloadprovider.util.FileCategory;
import com.cyvolio.downloadprovider.util.LogUtil;
import com.cyvolio.downloadprovider.util.ToastType;
import com.cyvolio.downloadprovider.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class FileManagerDirView extends ListView implements
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

	private FileAdapter adapter;
	/**
	 * FileItem rows built by loadFiles(), replaced on each reload() and then sorted; onItemClick
	 * uses its indices as list positions.
	 */
	List fileList;
	private String currentPath;
	private String rootPath;
	private String internalStoragePath;
	private String externalStoragePath;
	private TextView selectedCountView;
	private TextView pathView;
	private RelativeLayout leftLayout;
	private RelativeLayout rightLayout;
	Context context;
	boolean selectMode = false;

	/**
	 * Kept up to date step by step by onItemClick and setAllSelected, not recounted from the rows;
	 * refresh() resets it to 0 when select mode is off.
	 */
	private int selectedCount = 0;
	private boolean allSelected = false;
	private TextView leftText;
	private TextView rightText;
	private boolean inInternalStorage = false;
	/**
	 * Grows on each getPathSegments() call; getPathSegmentsFresh() clears it first.
	 */
	List pathSegments;

	Comparator sortComparator = new SortComparator(this);

	public FileManagerDirView(Context context, AttributeSet attrs) {
		super(context, attrs);
		pathSegments = new ArrayList();
		this.context = context;
		initRoots();
	}

	public FileManagerDirView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		pathSegments = new ArrayList();
		this.context = context;
		initRoots();
	}

	private void openFile(String path) {
		// The open is reported before the existence check, so missing files are counted too.
		new StatReporter().report("SJML", "", "open");

		File file = new File(path);
		if (!file.exists())
			ToastUtil.show(getContext(), ToastType.XLTOAST_TYPE_ALARM, "文件不存在");
		else
			try {
				OpenWithHelper.open(path);
			} catch (IllegalArgumentException e) {
				ToastUtil.show(getContext(), ToastType.XLTOAST_TYPE_ALARM,
						"找不到适合的应用打开文件");
			} catch (ActivityNotFoundException e) {
				ToastUtil.show(getContext(), ToastType.XLTOAST_TYPE_ALARM,
						"找不到适合的应用打开文件");
			}
	}

	private List loadFiles() {
		List fileItems = new ArrayList();
		// listFiles returns null when the path is not a readable directory; the method then
		// returns an empty list without even the parent row.
		File files[] = (new File(currentPath))
				.listFiles(new FileFilterImpl(this));
		if (files != null) {
			File dirFiles[];
			int j = (dirFiles = files).length;
			for (int i = 0; i < j; i++) {
				File file = dirFiles[i];
				FileItem fileItem = new FileItem(this);
				fileItem.name = file.getName();
				fileItem.modified = file.lastModified();
				fileItem.path = file.getAbsolutePath();
				fileItem.size = file.length();
				// Despite its name, this flag is true for regular files and false for directories;
				// it is stored in isFile, which onItemClick uses to open rather than enter.
				boolean folder;
				int category;
				if (file.isFile()) {
					folder = true;
					FileCategory fileCategory = LogUtil.getFileCategory(file
							.getName());
					// Files whose category is not in the switch keep category 4; directories get
					// 9.
					category = 4;
					switch (fileCategory) {
					case E_VIDEO_CATEGORY:
						category = 2;
						folder = true;
						break;

					case E_MUSIC_CATEGORY:
						category = 3;
						folder = true;
						break;

					case E_BOOK_CATEGORY:
						category = 0;
						folder = true;
						break;

					case E_SOFTWARE_CATEGORY:
						category = 7;
						folder = true;
						break;

					case E_PICTURE_CATEGORY:
						category = 1;
						folder = true;
						break;

					case E_ZIP_CATEGORY:
						category = 5;
						folder = true;
						break;

					case E_TORRENT_CATEGORY:
						category = 8;
						folder = true;
						break;

					case E_EXE_CATEGORY:
						category = 6;
						folder = true;
						break;

					default:
						folder = true;

					}
				} else {
					category = 9;
					folder = false;
				}

				fileItem.category = category;
				fileItem.isFile = folder;
				fileItems.add(fileItem);
			}

			// Category 10 marks the entry leading back to the parent directory
			if (!LogUtil.isSamePath(currentPath, rootPath)) {
				FileItem item = new FileItem(this);
				item.name = "返回上一级";
				item.category = 10;
				item.path = (new File(currentPath)).getParent();
				// Inserted at index 0, but sortFiles() sorts the whole list afterwards, so
				// sortComparator decides where this row ends up.
				fileItems.add(0, item);
			}
		}
		return fileItems;
	}

	private void sortFiles() {
		Collections.sort(fileList, sortComparator);
	}

	public void initRoots() {
		internalStoragePath = LogUtil.getInternalStoragePath();
		externalStoragePath = LogUtil.getExternalStoragePath();
	}

	public void setLeftLayout(RelativeLayout leftLayout) {
		this.leftLayout = leftLayout;
	}

	public void setPathView(TextView pathView) {
		this.pathView = pathView;
	}

	public void setCurrentPath(String currentPath) {
		this.currentPath = currentPath;
		// Requires internalStoragePath to be non-null. The flag follows the storage root the path
		// lies under (a root itself, or a folder in it such as the download folder); any other
		// path keeps the previous flag.
		if (this.currentPath.startsWith(internalStoragePath))
			inInternalStorage = true;
		else if (externalStoragePath != null
				&& this.currentPath.startsWith(externalStoragePath))
			inInternalStorage = false;
	}

	public void setSelectMode(boolean flag) {
		selectMode = flag;
		refresh();
	}

	/**
	 * Replaces every literal occurrence of the storage root; for example, with root /sdcard/, the
	 * path /sdcard/Download/ becomes /内部存储卡/Download/. In the external branch, externalStoragePath
	 * must be non-null for String.replace.
	 */
	public String formatPath(String absPath) {
		if (inInternalStorage)
			return absPath.replace(internalStoragePath, "/内部存储卡/");
		else
			return absPath.replace(externalStoragePath, "/外部存储卡/");
	}

	public void refresh() {
		adapter.notifyDataSetChanged();
		String formatedPath = formatPath(currentPath);
		pathView.setText(formatedPath);
		if (selectMode) {
			selectedCountView.setText((new StringBuilder())
					.append("已选择了").append(selectedCount).append("项")
					.toString());
			// Counts checked rows directly, leaving out the parent row, so the two actions stay
			// dimmed (alpha 128) until a real entry is checked.
			int selectedPathCount = getSelectedPaths().size();
			if (selectedPathCount < 1) {
				leftLayout.setClickable(false);
				leftText.setTextColor(Color.argb(128, 255, 255, 255));
				rightLayout.setClickable(false);
				rightText.setTextColor(Color.argb(128, 255, 255, 255));
			} else {
				leftLayout.setClickable(true);
				leftText.setTextColor(Color.argb(255, 255, 255, 255));
				rightLayout.setClickable(true);
				rightText.setTextColor(Color.argb(255, 255, 255, 255));
			}
		} else {
			selectedCount = 0;
			// split drops trailing empty strings, so /内部存储卡/Download/ gives the segments "", 内部存储卡
			// and Download, and the last one, Download, becomes the title.
			String segs[] = formatedPath.split("/");
			selectedCountView.setText(segs[segs.length - 1]);
		}
	}

	public void setRightLayout(RelativeLayout rightLayout) {
		this.rightLayout = rightLayout;
	}

	public void setRightText(TextView rightText) {
		this.rightText = rightText;
	}

	public void setAllSelected(boolean flag) {
		allSelected = flag;
		if (flag) {
			// The parent row is in fileList but cannot be selected, so it is subtracted: 5 entries
			// plus the parent row gives a count of 5, not 6.
			selectedCount = fileList.size();
			if (!LogUtil.isSamePath(currentPath, rootPath))
				selectedCount--;
		} else {
			selectedCount = 0;
		}
		FileItem f;
		// The loop's update clause sets checked on every row, including the parent row;
		// getSelectedPaths() filters that row out.
		for (Iterator iterator = fileList.iterator(); iterator.hasNext(); f.checked = flag)
			f = (FileItem) iterator.next();

		refresh();
	}

	public void setLeftText(TextView leftText) {
		this.leftText = leftText;
	}

	public void setRootPath(String rootPath) {
		this.rootPath = rootPath;
	}

	/**
	 * Returns true when the last path given to setCurrentPath lay under internal storage.
	 */
	public boolean isInExternalCheck() {
		return inInternalStorage;
	}

	public void reload() {
		fileList = loadFiles();
		sortFiles();
	}

	public void setSelectedCountView(TextView selectedCountView) {
		this.selectedCountView = selectedCountView;
	}

	public void init() {
		reload();
		adapter = new FileAdapter(this);
		setAdapter(adapter);
		setOnItemClickListener(this);
		setOnItemLongClickListener(this);
	}

	public void goToParent() {
		if (!LogUtil.isSamePath(currentPath, rootPath)) {
			String parentPath = (new File(currentPath)).getParent();
			// Assigned directly instead of through setCurrentPath, so inInternalStorage is not
			// recomputed, and the trailing slash is added here only.
			currentPath = (new StringBuilder(String.valueOf(parentPath)))
					.append("/").toString();
			reload();
			refresh();
		}
	}

	public boolean isAllSelected() {
		return allSelected;
	}

	public boolean isSelectMode() {
		return selectMode;
	}

	public List getSelectedPaths() {
		List pathList = new ArrayList();
		for (Iterator iterator = fileList.iterator(); iterator.hasNext();) {
			FileItem item = (FileItem) iterator.next();
			if (item.checked && item.category != 10)
				pathList.add(item.path);
		}

		return pathList;
	}

	public List getPathSegmentsFresh() {
		pathSegments.clear();
		return getPathSegments();
	}

	public List getPathSegments() {
		if (!LogUtil.isSamePath(currentPath, rootPath)) {
			String parentPath = (new File(currentPath)).getParent();
			// Formats the parent path, not the current one. For example, with internal root
			// /sdcard/, the current path /sdcard/Download/Movies gives the parent
			// /sdcard/Download/, which formats to /内部存储卡/Download/ and yields the segments 内部存储卡
			// and Download.
			String formatedPath = formatPath((new StringBuilder(
					String.valueOf(parentPath))).append("/").toString());
			String segs[] = formatedPath.split("/");
			// Starts at 1 to skip the empty segment before the leading slash.
			for (int i = 1; i < segs.length; i++)
				pathSegments.add(segs[i]);

		}
		return pathSegments;
	}

	public boolean canGoBack() {
		return !LogUtil.isSamePath(rootPath, currentPath);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The position is used directly as an index into fileList.
		FileItem fileItem = (FileItem) fileList.get(position);
		if (selectMode) {
			// In select mode the parent row is ignored, so it never changes selectedCount.
			if (fileItem.category != 10) {
				boolean isChecked = fileItem.checked;
				if (isChecked) {
					fileItem.checked = !isChecked;
					selectedCount--;
				} else {
					fileItem.checked = !isChecked;
					selectedCount++;
				}
				refresh();
			}
		} else if (fileItem.category == 10)
			goToParent();
		else if (fileItem.isFile)
			openFile(fileItem.path);
		else {
			pathView.setClickable(true);
			// Takes the folder's absolute path as is (with no trailing slash) and skips
			// setCurrentPath, so the storage flag keeps its value.
			currentPath = fileItem.path;
			Log.d("filePath", (new StringBuilder("filePathclick = "))
					.append(currentPath).toString());
			reload();
			refresh();
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView adapterview, View view,
			int position, long id) {
		// Returning false reports the long press as not handled.
		return false;
	}

}
