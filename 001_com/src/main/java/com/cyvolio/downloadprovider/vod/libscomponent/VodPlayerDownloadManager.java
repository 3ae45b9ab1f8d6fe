/*
 * Downloads a player library zip through Android's system DownloadManager into the external
 * storage download folder, and keeps the queued download id and a library version string in the
 * default shared preferences. startDownload makes sure the download directory exists, deletes any
 * earlier zip at the fixed path, queues the request and saves its id. queryDownloadStatus later
 * reads that saved id to look up the job, and deleteDownload clears the id and cancels the job.
 * Static helpers also compute a file's MD5, copy assets or files into place, and percent-encode
 * URL path segments.
 */
package com.cyvolio.downloadprovider.vod.libscomponent;

import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.MessageDigest;

public class VodPlayerDownloadManager {

	private static final String TAG = VodPlayerDownloadManager.class.getName();

	/**
	 * Preference key for the id returned by enqueue; queryDownloadStatus reads it back.
	 */
	private static final String KEY_DOWNLOAD_ID = "vod_player_libs_download_id";

	private static final String KEY_DOWNLOAD_LIB_VERSION = "vod_player_libs_version";

	/**
	 * startDownload uses these callbacks to report why a download was not queued; a null listener
	 * is allowed and simply skipped.
	 */
	public interface VodDownloadManagerListener {

		public void onDownloadManagerNotValid();

		public void onSDCardNotExit();

		public void onAlreadyDownloading();
	}

	public VodPlayerDownloadManager(Context context) {
	}

	/**
	 * commit writes synchronously, so the id is stored before this method returns.
	 */
	public static void saveDownloadId(Context context, long id) {
		getDownloadPrefs(context).edit().putLong(KEY_DOWNLOAD_ID, id).commit();
	}

	public static void saveDownloadLibVersion(Context context, String version) {
		getDownloadPrefs(context).edit().putString(KEY_DOWNLOAD_LIB_VERSION, version).commit();
	}

	public static SharedPreferences getDownloadPrefs(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static long getSavedDownloadedId(Context context) {
		// Returns 0 when nothing is saved, so a later status query filters by id 0.
		return getDownloadPrefs(context).getLong(KEY_DOWNLOAD_ID, 0);
	}

	public static String getDownloadLibVersion(Context context) {
		// Returns an empty string when no version has been saved.
		return getDownloadPrefs(context).getString(KEY_DOWNLOAD_LIB_VERSION, "");
	}

	/**
	 * The saved id is removed whatever value downloadId has, even if the two differ.
	 */
	public static void deleteDownload(long downloadId, Context context) {
		// 删除旧的缓存数据
		getDownloadPrefs(context).edit().remove(KEY_DOWNLOAD_ID).commit();
		
		DownloadManager downManager = (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);
		downManager.remove(downloadId);
	}

	public static boolean isExternalStorageAvailable() {
		String extStorageState = Environment.getExternalStorageState();
		// Only MEDIA_MOUNTED counts; storage mounted read-only returns false.
		if (!Environment.MEDIA_MOUNTED.equals(extStorageState)) {
			return false;
		}
		return true;
	}

	public static String getDownloadLibAbsolutePath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath() + "/download/player_lib_zip";
	}

	public static boolean isDownloadDestinationExist() {
		return Environment.getExternalStoragePublicDirectory("/download/") != null;
	}

	public static void startDownload(Context context, String url, VodDownloadManagerListener listener) {
		DownloadManager downManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		getDownloadPrefs(context);

		// checkDownloadLibDir also requires mounted storage; when it fails, the listener gets
		// onSDCardNotExit and nothing is queued.
		if (checkDownloadLibDir()) {
			// 删除旧的zip文件
			String zipPath = getDownloadLibAbsolutePath();
			File libZipFile = new File(zipPath);
			// Removes a zip left by an earlier download so that no old file remains at the target
			// path.
			if (libZipFile.exists()) {
				libZipFile.delete();
			}

			// 为下载请求创建DownloadManager.Request对象
			Uri uri = Uri.parse(url);
			DownloadManager.Request request = new DownloadManager.Request(uri);
			// Mobile or Wi-Fi networks are allowed, but not while roaming.
			request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
			request.setAllowedOverRoaming(false);

			// 设置下载的文件类型
			MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
			// When the URL has no recognizable extension, the MIME type can be null and is passed
			// on as is.
			String extension = MimeTypeMap.getFileExtensionFromUrl(url);
			String type = mimeTypeMap.getMimeTypeFromExtension(extension);
			request.setMimeType(type);

			// Exceptions from setting the destination or from enqueue go to
			// onDownloadManagerNotValid, and the id is saved only after enqueue succeeds.
			try {
				// 在公共的下载目录路径下存放下载的文件
				request.setDestinationInExternalPublicDir("/download/", "player_lib_zip");
				// 标题
				request.setTitle("播放库下载中");
				// 开始下载
				long downloadId = downManager.enqueue(request);
				saveDownloadId(context, downloadId);
			} catch (Exception e) {
				if (listener != null) {
					listener.onDownloadManagerNotValid();
				}
			}
		} else {
			if (listener != null) {
				listener.onSDCardNotExit();
			}
		}
	}

	// 查询任务的状态
	public static int queryDownloadStatus(Context context) {
		// -1 means no matching job or a failed query; otherwise the value is one of
		// DownloadManager's STATUS_ constants.
		int result = -1;
		DownloadManager downloadManager;
		try {
			long downloadId = getSavedDownloadedId(context);// 上次下载的唯一标示
			downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
			DownloadManager.Query query = new DownloadManager.Query();
			query.setFilterById(downloadId);
			Cursor c = downloadManager.query(query);
			// Filtering by a single id yields at most one row, so only the first row is read.
			if (c.moveToFirst()) {
				int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
				int reason = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_REASON));
				result = status;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * True only if storage is mounted and the download directory exists after the mkdirs attempt.
	 */
	public static boolean checkDownloadLibDir() {
		boolean result = false;
		try {
			if (isExternalStorageAvailable()) {
				File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/download/");
				if (!dir.exists()) {
					dir.mkdirs();
				}
				result = dir.exists();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	// 解决下载文件名包含中文
	public static String encodeGB(String url) {
		String split[] = url.split("/");
		for (int i = 1; i < split.length; i++) {
			try {
				split[i] = URLEncoder.encode(split[i], "GB2312");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			split[0] = split[0] + "/" + split[i];
		}
		split[0] = split[0].replaceAll("\\+", "%20");
		return split[0];
	}

	/**
	 * 计算文件的MD5值
	 */
	public static String getFileMD5(File file) {
		// Returns null for a directory or a missing path.
		if (!file.isFile()) {
			return null;
		}
		String result = null;
		MessageDigest digest = null;
		FileInputStream in = null;
		byte buffer[] = new byte[1024];
		int len;
		try {
			digest = MessageDigest.getInstance("MD5");
			in = new FileInputStream(file);
			while ((len = in.read(buffer, 0, 1024)) != -1) {
				digest.update(buffer, 0, len);
			}
			in.close();
			// Signum 1 keeps the digest positive, and %032x pads with leading zeros so the hash is
			// always 32 hex characters.
			BigInteger bigInt = new BigInteger(1, digest.digest());
			result = String.format("%032x", bigInt);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return result;
	}

	public static String getLibsInnerStorageForder(Context context) {
		return context.getFilesDir().getAbsolutePath();
	}

	/**
	 * Overwrites fileName in getFilesDir with the asset's bytes; on IOException it deletes the
	 * partial file and returns false.
	 */
	public static boolean copyAssertsToFileDir(Context context, String assertsPath, String fileName) {
		InputStream in = null;
		File file = null;
		try {
			in = context.getAssets().open(assertsPath);
			String abPath = context.getFilesDir().getAbsoluteFile() + File.separator + fileName;
			file = new File(abPath);
			if (file.exists()) {
				file.delete();
			}
			OutputStream out = new FileOutputStream(file);
			copyFileTo(in, out);
		} catch (IOException e) {
			if (file != null) {
				file.delete();
			}
			e.printStackTrace();
			return false;
		}
		return file != null && file.exists();
	}

	public static boolean copyFile(File srcFile, File destFile) {
		boolean result = false;
		// Both files must be non-null and not directories, otherwise the result is false.
		if (srcFile != null && destFile != null && !srcFile.isDirectory() && !destFile.isDirectory()) {
			if (srcFile.exists()) {
				// When the source is missing, the destination is left untouched and the result
				// only reflects whether it already exists.
				if (destFile.exists()) {
					destFile.delete();
				} else {
					File destFileDir = destFile.getParentFile();
					if (!destFileDir.exists()) {
						destFileDir.mkdirs();
					}
				}
				try {
					destFile.createNewFile();
					copyFileTo(new FileInputStream(srcFile), new FileOutputStream(destFile));
				} catch (Exception e) {
					destFile.delete();
					e.printStackTrace();
					return result;
				}
			}
			result = destFile.exists();
		}
		return result;
	}

	/**
	 * Copies until read returns 0 or -1, then closes both streams, so callers must not reuse them;
	 * returns true or throws.
	 */
	public static boolean copyFileTo(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[1024];
		int byteCount;
		while ((byteCount = in.read(buffer)) > 0) {
			out.write(buffer, 0, byteCount);
		}
		out.flush();
		out.close();
		in.close();
		return true;
	}
}
