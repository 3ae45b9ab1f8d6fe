package com.cyvolio.downloadprovider.url;

import android.content.Context;
import android.os.Handler;

import com.cyvolio.downloadprovider.service.KankanService;

import java.util.Locale;

/**
 * A way to find the real download links behind a page link (URLFactory picks one), and the tests
 * of a link's kind by its file extension.
 */
public abstract class UrlUtil {
	private static final String[] VIDEO = {".mp4", ".mkv", ".avi", ".rmvb", ".rm", ".flv", ".wmv", ".mov", ".3gp",
			".mpg", ".mpeg", ".ts", ".m4v", ".f4v", ".webm", ".asf", ".vob"};
	private static final String[] MP3 = {".mp3", ".wma", ".aac", ".flac", ".ape", ".wav", ".ogg", ".m4a"};

	/** Starts the look-up; the links come to downHanler. Returns the look-up id, or -1. */
	abstract int getDownLoadUrl(KankanService ks, String url, Context c, Handler downHanler);

	public static boolean isVideoUrl(String url) {
		return endsWith(url, VIDEO);
	}

	public static boolean isMp3Url(String url) {
		return endsWith(url, MP3);
	}

	public static boolean isApkUrl(String url) {
		return endsWith(url, new String[] {".apk"});
	}

	public static boolean isTorrentFile(String url) {
		return endsWith(url, new String[] {".torrent"});
	}

	/** Compares the extension of the link's path (without query or fragment). */
	private static boolean endsWith(String url, String[] extensions) {
		if (url == null) {
			return false;
		}
		String path = url.toLowerCase(Locale.US);
		int cut = path.indexOf('?');
		if (cut >= 0) {
			path = path.substring(0, cut);
		}
		cut = path.indexOf('#');
		if (cut >= 0) {
			path = path.substring(0, cut);
		}
		for (String ext : extensions) {
			if (path.endsWith(ext)) {
				return true;
			}
		}
		return false;
	}
}
