package com.cyvolio.downloadprovider.openwith;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.webkit.MimeTypeMap;

import com.cyvolio.common.androidutil.XLFileProvider;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.businessutil.XLFileTypeUtil;
import com.cyvolio.downloadprovider.vod.VodPlayerActivity;
import com.cyvolio.downloadprovider.vod.protocol.VodProtocolBaseRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Opening a downloaded file (in the photo browser, the player, or an app that takes its type), and the lists of apps the open-with
 * screen offers. The partner and recommended apps came from the original servers, which this app
 * does not have, so those lists are empty and the screen shows the installed apps only.
 */
public class OpenWithHelper {
	/** Told when the app lists are (re)loaded. */
	public interface Callback {
		void onFreshDone();
	}

	/** An app offered for a file type. */
	public static class AppInfo {
		public String name;
		public String size;
		public String iconUrl;
		public String description;
		public String downloadUrl;
	}

	private Callback callback;

	public OpenWithHelper(Object partnerConfig, Object recommendConfig, Callback callback) {
		this.callback = callback;
	}

	/** Loads the app lists and tells the callback. */
	public void init(Context context, Callback callback) {
		this.callback = callback;
		if (this.callback != null) {
			this.callback.onFreshDone();
		}
	}

	public ArrayList<AppInfo> getPartnerApps(String suffix) {
		return new ArrayList<AppInfo>();
	}

	public ArrayList<AppInfo> getRecommendApps(String suffix) {
		return new ArrayList<AppInfo>();
	}

	/** The MIME type of a file by its extension, or null. */
	public static String mimeTypeOf(String path) {
		int dot = path.lastIndexOf('.');
		if (dot < 0) {
			return null;
		}
		return MimeTypeMap.getSingleton().getMimeTypeFromExtension(path.substring(dot + 1).toLowerCase(Locale.US));
	}

	/**
	 * Opens a downloaded file: a picture in the photo browser (paging through the pictures of its
	 * folder), a video this device plays in the app's player; any other file with the one app
	 * that takes its type, and with several (or none) the open-with screen offers them (or says
	 * that none does). False when the file is missing.
	 */
	public static boolean open(String path) {
		if (path == null || !new File(path).exists()) {
			return false;
		}
		Context context = BrothersApplication.getInstance();
		XLFileTypeUtil.EFileCategoryType category = XLFileTypeUtil.getFileCategoryType(path);
		if (category == XLFileTypeUtil.EFileCategoryType.E_PICTURE_CATEGORY) {
			openPicture(context, new File(path));
			return true;
		}
		if (category == XLFileTypeUtil.EFileCategoryType.E_VIDEO_CATEGORY && XLFileTypeUtil.isNativePlayable(path)) {
			VodProtocolBaseRequest request = new VodProtocolBaseRequest();
			request.setUrl(path);
			request.setTitle(new File(path).getName());
			VodPlayerActivity.start(context, request);
			return true;
		}
		String type = mimeTypeOf(path);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? XLFileProvider.getUriFromPath(context, path) : Uri.fromFile(new File(path));
		intent.setDataAndType(uri, type != null ? type : "*/*");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		List<ResolveInfo> handlers = context.getPackageManager().queryIntentActivities(intent, 0);
		if (handlers.size() != 1) {
			OpenWithActivity.start(context, handlers, path, "download_list");
			return true;
		}
		try {
			context.startActivity(intent);
			return true;
		} catch (ActivityNotFoundException | android.os.FileUriExposedException | SecurityException e) {
			return false;
		}
	}

	/** The photo browser on the pictures of the file's folder (by name), at this one. */
	private static void openPicture(Context context, File picture) {
		ArrayList<String> list = new ArrayList<String>();
		File[] files = picture.getParentFile() == null ? null : picture.getParentFile().listFiles();
		if (files != null) {
			Arrays.sort(files);
			for (File file : files) {
				if (file.isFile() && XLFileTypeUtil.getFileCategoryType(file.getName())
						== XLFileTypeUtil.EFileCategoryType.E_PICTURE_CATEGORY) {
					list.add(file.getPath());
				}
			}
		}
		if (!list.contains(picture.getPath())) {
			list.add(picture.getPath());
		}
		Intent intent = new Intent(context, PhotoBrowserActivity.class);
		intent.putStringArrayListExtra("list", list);
		intent.putExtra("index", list.indexOf(picture.getPath()));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
