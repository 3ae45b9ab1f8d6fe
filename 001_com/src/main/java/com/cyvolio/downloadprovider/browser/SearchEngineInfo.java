/*
 * Holds one search engine's settings (title, web icon URL, local icon path, search URL, encoding
 * and default flag) and turns them into ContentValues for the searchengine table, whose column
 * names SearchNotes defines. Setting a local icon path, in the constructor or the setter, decodes
 * that file into the cached favo bitmap. Private helpers can fetch a bitmap over HTTP and write
 * favo out as a PNG under external storage.
 */
package com.cyvolio.downloadprovider.browser;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.cyvolio.downloadprovider.util.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class SearchEngineInfo {
	/**
	 * Column names of the searchengine table; toContentValues keys every stored field by these.
	 */
	public static class SearchNotes {
		public static final String TABLE_NAME = "searchengine";
		public static final String _ID = "_id";
		public static final String _TITLE = "title";
		public static final String _ICON_WEB = "iconweburl";
		public static final String _ICON_LOCAL = "iconlocalpath";
		public static final String _SEARCH_URL = "urladdr";
		public static final String _ENCODE = "encode";
		public static final String _DEFAULT = "isdefault";
	}

	private String title;
	private String icon;
	private String icon_local_path;
	private Bitmap favo;

	private String page_url;
	private String encode;
	private boolean isDefaultEngine;
	private String sdcardpath = Environment.getExternalStorageDirectory()
			.getPath() + "/LXDOWNLOAD/search/";
	/**
	 * Stays -1 unless the full constructor sets it, and toContentValues leaves _id out, so it is
	 * not written with the other columns.
	 */
	private int id = -1;

	public SearchEngineInfo() {

	}

	/**
	 * Any non-zero isDefaultEngine counts as default, e.g. 2 gives true. A null icon_local_path
	 * leaves favo null instead of decoding.
	 */
	public SearchEngineInfo(int id, String title, String icon,
			String icon_local_path, String page_url, String encode,
			int isDefaultEngine) {
		this.id = id;
		this.title = title;
		this.icon = icon;
		this.icon_local_path = icon_local_path;
		if (this.icon_local_path != null) {
			favo = BitmapFactory.decodeFile(this.icon_local_path);
		}
		this.page_url = page_url;
		this.encode = encode;
		this.isDefaultEngine = isDefaultEngine == 0 ? false : true;
	}

	public String getIcon_local_path() {
		return icon_local_path;
	}

	/**
	 * Decodes the new path at once, while setting null keeps whatever bitmap favo already held.
	 */
	public void setIcon_local_path(String icon_local_path) {
		this.icon_local_path = icon_local_path;
		if (this.icon_local_path != null) {
			favo = BitmapFactory.decodeFile(this.icon_local_path);
		}
	}

	public Bitmap getFavo() {
		return favo;
	}

	public void setFavo(Bitmap favo) {
		this.favo = favo;
	}

	public boolean isDefaultEngine() {
		return isDefaultEngine;
	}

	public void setDefaultEngine(boolean isDefaultEngine) {
		this.isDefaultEngine = isDefaultEngine;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getPage_url() {
		return page_url;
	}

	public void setPage_url(String page_url) {
		this.page_url = page_url;
	}

	public String getEncode() {
		return encode;
	}

	public void setEncode(String encode) {
		this.encode = encode;
	}

	/**
	 * Returns null when connecting or reading fails with an IOException, which is swallowed. The
	 * stream is closed only on the success path.
	 */
	private Bitmap getBitmapByUrl(String iconURl) {
		Bitmap bitmap = null;
		URL imageUrl = null;
		try {
			imageUrl = new URL(iconURl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			HttpURLConnection conn = (HttpURLConnection) imageUrl
					.openConnection();
			conn.connect();
			InputStream is = conn.getInputStream();
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
		}
		return bitmap;
	}

	/**
	 * Writes favo as a full-quality PNG named after the title, e.g. title "Web" gives sdcardpath +
	 * "Web.png", creating the folder first. An existing non-empty file is kept untouched and its
	 * path returned. The path becomes null only if writing throws.
	 */
	private String saveFile() {
		String path = sdcardpath + title + ".png";
		Util.log("path", path);
		File doc = new File(sdcardpath);
		if (!doc.exists()) {
			doc.mkdirs();
		}
		File f = new File(path);
		if (f.exists()) {
			if (f.length() > 0) {
			} else {
				try {
					f.createNewFile();
					FileOutputStream fOut = new FileOutputStream(f);
					favo.compress(Bitmap.CompressFormat.PNG, 100, fOut);
					fOut.flush();
					fOut.close();
				} catch (IOException e) {
					path = null;
				}
			}
		} else {
			try {
				f.createNewFile();
				FileOutputStream fOut = new FileOutputStream(f);
				favo.compress(Bitmap.CompressFormat.PNG, 100, fOut);
				fOut.flush();
				fOut.close();
			} catch (IOException e) {
				path = null;
			}
		}

		return path;
	}

	public ContentValues toContentValues() {
		ContentValues cv = new ContentValues();
		// Stored as 1 or 0. The favo bitmap itself is not stored, only the paths it can be rebuilt
		// from.
		cv.put(SearchNotes._DEFAULT, isDefaultEngine ? 1 : 0);
		cv.put(SearchNotes._ENCODE, encode);
		cv.put(SearchNotes._ICON_LOCAL, icon_local_path);
		cv.put(SearchNotes._ICON_WEB, icon);
		cv.put(SearchNotes._SEARCH_URL, page_url);
		cv.put(SearchNotes._TITLE, title);
		return cv;
	}

}
