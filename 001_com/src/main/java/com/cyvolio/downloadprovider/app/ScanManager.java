package com.cyvolio.downloadprovider.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.cyvolio.downloadprovider.util.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Finds the phone's files by kind (FileCategory types 1 to 8) on its storages and keeps them;
 * the installed applications (7) come from the package manager. A scan runs off the main thread
 * and tells the handlers that asked for it MSG_SCAN_DONE when it ends.
 */
public final class ScanManager {
	public static final int MSG_SCAN_DONE = 10005;

	private static final String[] VIDEO = {"mp4", "mkv", "avi", "rmvb", "rm", "flv", "wmv", "mov", "3gp", "mpg", "mpeg", "ts", "m4v"};
	private static final String[] MUSIC = {"mp3", "wma", "aac", "flac", "ape", "wav", "ogg", "m4a", "amr"};
	private static final String[] PHOTO = {"jpg", "jpeg", "png", "gif", "bmp", "webp"};
	private static final String[] DOCUMENT = {"txt", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "epub", "umd", "chm"};
	private static final String[] ZIP = {"zip", "rar", "7z", "tar", "gz"};

	private static ScanManager sInstance;
	private static final FileCategory[] categories = new FileCategory[9];

	static {
		for (int i = 1; i <= 8; i++) {
			categories[i] = new FileCategory(i);
		}
	}

	private final List<Handler> handlers = new ArrayList<Handler>();
	private boolean scanned;
	private Thread scanThread;

	public static synchronized ScanManager getInstance() {
		if (sInstance == null) {
			sInstance = new ScanManager();
		}
		return sInstance;
	}

	static FileCategory getCategory(int type) {
		return categories[type];
	}

	public static List getFiles(int type) {
		return categories[type];
	}

	/** The files of one kind as the send list's rows (FileItem, its type the kind). */
	public static List<FileItem> getFilesByCategory(int type) {
		List<FileItem> items = new ArrayList<FileItem>();
		synchronized (categories[type]) {
			for (FileEntry entry : categories[type]) {
				FileItem item = new FileItem(null);
				item.name = entry.getName();
				item.path = entry.getPath();
				item.size = entry.getSize();
				item.category = type;
				item.isFile = true;
				items.add(item);
			}
		}
		return items;
	}

	long getCategorySize(int type, int storage) {
		return categories[type].getSize(storage);
	}

	/** Scans unless a scan ran already (force: again); handler hears MSG_SCAN_DONE. */
	public synchronized void startScan(boolean force, Handler handler) {
		if (handler != null && !handlers.contains(handler)) {
			handlers.add(handler);
		}
		if (scanThread != null && scanThread.isAlive()) {
			return;
		}
		if (scanned && !force) {
			tellDone();
			return;
		}
		scanThread = new Thread(new Runnable() {
			@Override
			public void run() {
				scan();
				synchronized (ScanManager.this) {
					scanned = true;
					tellDone();
				}
			}
		}, "ScanManager");
		scanThread.start();
	}

	public synchronized void removeHandler(Handler handler) {
		handlers.remove(handler);
	}

	private void tellDone() {
		for (Handler handler : handlers) {
			handler.sendEmptyMessage(MSG_SCAN_DONE);
		}
	}

	/** Deletes the file (an installed application stays) and drops it from its kind. */
	void deleteFile(FileEntry entry) {
		for (int i = 1; i <= 8; i++) {
			synchronized (categories[i]) {
				if (categories[i].remove(entry) && i != 7) {
					new File(entry.getPath()).delete();
				}
			}
		}
	}

	void scan() {
		List<List<FileEntry>> found = new ArrayList<List<FileEntry>>();
		for (int i = 0; i <= 8; i++) {
			found.add(new ArrayList<FileEntry>());
		}
		String inner = LogUtil.getInnerStoragePath();
		String outer = LogUtil.getOuterStoragePath();
		if (inner != null) {
			walk(new File(inner), 0, found, 0);
		}
		if (outer != null && !outer.equals(inner)) {
			walk(new File(outer), 1, found, 0);
		}
		Context context = BrothersApplication.getInstance();
		if (context != null) {
			PackageManager pm = context.getPackageManager();
			for (ApplicationInfo app : pm.getInstalledApplications(0)) {
				if ((app.flags & ApplicationInfo.FLAG_SYSTEM) == 0 && app.sourceDir != null) {
					found.get(7).add(new FileEntry(new File(app.sourceDir), 0, String.valueOf(app.loadLabel(pm))));
				}
			}
		}
		for (int i = 1; i <= 8; i++) {
			synchronized (categories[i]) {
				categories[i].clear();
				categories[i].addAll(found.get(i));
			}
		}
	}

	private void walk(File dir, int storage, List<List<FileEntry>> found, int depth) {
		File[] files = dir.listFiles();
		if (files == null || depth > 8) {
			return;
		}
		for (File file : files) {
			if (file.getName().startsWith(".")) {
				continue;
			}
			if (file.isDirectory()) {
				walk(file, storage, found, depth + 1);
			} else {
				found.get(typeOf(file.getName())).add(new FileEntry(file, storage, null));
			}
		}
	}

	static int typeOf(String name) {
		int dot = name.lastIndexOf('.');
		String ext = dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.US);
		if (in(ext, VIDEO)) return 1;
		if (in(ext, MUSIC)) return 2;
		if (in(ext, PHOTO)) return 3;
		if (in(ext, DOCUMENT)) return 4;
		if ("apk".equals(ext)) return 5;
		if (in(ext, ZIP)) return 6;
		return 8;
	}

	private static boolean in(String ext, String[] list) {
		for (String s : list) {
			if (s.equals(ext)) {
				return true;
			}
		}
		return false;
	}
}
