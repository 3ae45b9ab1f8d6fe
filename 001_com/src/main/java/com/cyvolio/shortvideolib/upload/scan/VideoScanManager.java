/*
 * Gathers lowercase absolute paths of .mp4 and .mov videos from two sources: a recursive walk of
 * the configured scan directories and a query of the external MediaStore video table. getAllVideos
 * loads the scan config before it reads the scan path list, then walks, queries and merges the
 * results with duplicates dropped. Both sources lowercase their paths, so the merge matches them
 * case-insensitively.
 */
package com.cyvolio.shortvideolib.upload.scan;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class VideoScanManager {

	private Context appContext;

	private AppScanConfigManager scanConfigManager;

	/**
	 * Lowercase extensions without the dot. The file filter and the MediaStore WHERE clause are
	 * both built from this set, so an entry added here widens both searches.
	 */
	static Set<String> videoExtensions = new HashSet<String>();
	
	static {
		videoExtensions.add("mp4");
		videoExtensions.add("mov");
	}

	private FilenameFilter extensionFilter = new FilenameFilter() {
		@Override
		public boolean accept(File dir, String filename) {
			boolean accept = false;
			// The extension is the text after the last dot, compared in lowercase. So "Clip.MP4"
			// and "a.b.mov" are accepted, while "movie" and "notes.mp4.txt" are rejected.
			int pos = filename.lastIndexOf('.');
			if (pos != -1) {
				String ext = (String) filename.subSequence(pos + 1, filename.length());
				accept = videoExtensions.contains(ext.toLowerCase());
			}
			return accept;
		}
	};
	
	 FilenameFilter thumbFilter = new FilenameFilter() { //过滤thumb文件
			@Override
			public boolean accept(File dir, String filename) {
				return filename != null && !filename.toLowerCase().endsWith("thumb");
			}
		};

	public VideoScanManager(Context context, AppScanConfigManager scanConfigManager) {
		this.appContext = context.getApplicationContext();
		this.scanConfigManager = scanConfigManager;
	}

	public List<String> getAllVideos() {
		scanConfigManager.loadScanConfig();
		List<String> scanPathVideoList = collectScanPathVideos();
		List<String> mediaStoreVideoList = queryMediaStoreVideos();
		return mergeVideoLists(scanPathVideoList, mediaStoreVideoList);
	}

	private List<String> collectScanPathVideos() {
		List<String> videoList = new ArrayList<String>();
		List<String> scanPathList = scanConfigManager.getScanPathList();
		if (scanPathList != null) {
			for (String path : scanPathList) {
				List<String> tmpList = listVideos(path, extensionFilter, true);
				if (tmpList != null) {
					videoList.addAll(tmpList);
				}
			}
		}
		return videoList;
	}

	/**
	 * Returns null when the path does not exist or listFiles yields null (for example for a plain
	 * file), and callers skip a null result. Otherwise it returns the matching files, descending
	 * into subdirectories when recurse is set.
	 */
	private List<String> listVideos(String path, FilenameFilter filter, boolean recurse) {
		File file = new File(path);
		if (!file.exists()) {
			return null;
		}
		File[] files = file.listFiles();
		if (files != null) {
			List<String> result = new ArrayList<String>();
			for (File tmp : files) {
				if (tmp.isDirectory()) {
					if (recurse) {
						List<String> tmpList = listVideos(tmp.getAbsolutePath(), filter, recurse);
						if (tmpList != null) {
							result.addAll(tmpList);
						}
					}
				} else if (filter.accept(file, tmp.getName())) {
					// Lowercased so that these entries compare equal to MediaStore paths in
					// mergeVideoLists.
					result.add(tmp.getAbsolutePath().toLowerCase());
				}
			}
			return result;
		}
		return null;
	}

	private List<String> queryMediaStoreVideos() {
		List<String> videoList = new ArrayList<String>();
		Uri contentUri = MediaStore.Video.Media.getContentUri("external");
		StringBuilder builder = new StringBuilder();
		for(String ext : videoExtensions) {
			// Each extension appends a clause like (DATA LIKE '%.mp4') followed by OR, which
			// leaves a trailing OR after the last one.
			builder.append("(").append(MediaStore.Video.Media.DATA).append(" LIKE '%.").append(ext).append("') OR ");
		}
		// Cuts after the last closing parenthesis to drop the trailing " OR ". This gives e.g.
		// (DATA LIKE '%.mp4') OR (DATA LIKE '%.mov'), in HashSet iteration order.
		String where = builder.substring(0, builder.lastIndexOf(")") + 1);
		String[] projection = { MediaStore.Video.Media.DATA};
		Cursor cursor = null;
		try {
			cursor = appContext.getContentResolver().query(contentUri, projection, where, null, null);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					String path = cursor.getString(0);
					// MediaStore rows can point at files that are gone, so only paths present on
					// disk are kept.
					if (!TextUtils.isEmpty(path) && new File(path).exists()) {
						videoList.add(path.toLowerCase());
					} 
				}
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return videoList;
	}

	/**
	 * Keeps first-seen order, with scan-path entries ahead of MediaStore ones. The set drops
	 * repeats within and across lists, e.g. ["/a.mp4", "/b.mov"] and ["/b.mov", "/c.mp4"] give
	 * ["/a.mp4", "/b.mov", "/c.mp4"].
	 */
	private List<String> mergeVideoLists(List<String> scanPathVideoList, List<String> mediaStoreVideoList) {
		List<String> result = new ArrayList<String>();
		Set<String> tmpSet = new HashSet<String>();
		if (scanPathVideoList != null) {
			for (String item : scanPathVideoList) {
				if (!tmpSet.contains(item)) {
					result.add(item);
					tmpSet.add(item);
				}
			}
		}

		if (mediaStoreVideoList != null) {
			for (String item : mediaStoreVideoList) {
				if (!tmpSet.contains(item)) {
					result.add(item);
					tmpSet.add(item);
				}
			}
		}
		return result;
	}
}
