/*
 * Models a site bookmark: a name, a URL, an icon bitmap with its remote string and local PNG path,
 * and int and boolean flags. Constructors either decode the icon from a given local path or, when
 * handed a bitmap, write it through saveFile as a PNG named after the site under sdcardpath and
 * keep the returned path. toContentValues flattens the fields into column values.
 * createBitmapFromWebPage renders a URL in an off-screen WebView sized to the display and returns
 * a bitmap of it.
 */
package com.cyvolio.downloadprovider.model;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;

public class SiteNavigation implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private int id;
	private String name;
	private String iconString;
	private String iconLocalPath; 
	private Bitmap icon;
	private String url;
	private int isweb = 0;
	private int isdel = 0;
	private boolean is_show = false;
	private boolean canDelete = true;
	private int isMobileSite = 0;
	/**
	 * Computed per instance from external storage when the object is built; saveFile writes every
	 * icon into this folder.
	 */
	private String sdcardpath = Environment.getExternalStorageDirectory().getPath() + "/LXDOWNLOAD/xlshare/";
	

	public SiteNavigation() {
	}

	public SiteNavigation(int id, String name, String iconString, String iconLocalPath, String url, int isweb, int isdel) {
		super();
		this.id = id;
		this.name = name;
		this.iconString = iconString;
		this.iconLocalPath = iconLocalPath;
		if (this.iconLocalPath != null) {
			// decodeFile gives null when the file cannot be decoded, so icon may stay null even
			// with a path set.
			this.icon = BitmapFactory.decodeFile(iconLocalPath);
		}
		this.url = url;
		this.isweb = isweb;
		this.isdel = isdel;
	}

	/** A stored bookmark with whether it may be deleted and whether it is a mobile site. */
	public SiteNavigation(int id, String name, String iconString, String iconLocalPath, String url, int isweb, int isdel,
			boolean canDelete, int isMobileSite) {
		this(id, name, iconString, iconLocalPath, url, isweb, isdel);
		this.canDelete = canDelete;
		this.isMobileSite = isMobileSite;
	}

	/**
	 * The id stays 0 here, as it does in the bitmap constructor.
	 */
	public SiteNavigation(String name, String iconString, String url, int isweb,int isdel) {
		super();
		this.name = name;
		this.iconString = iconString;
		this.url = url;
		if (this.icon != null) {
			setIconLocalPath(this.saveFile());
		}
		this.isweb = isweb;
		this.isdel = isdel;
	}

	public SiteNavigation(String name, Bitmap icon, String url,int isweb,int isdel) {
		super();
		this.name = name;
		this.icon = icon;		
		this.url = url;
		
		// name must be assigned before this call because saveFile builds the file name from it. A
		// failed save leaves iconLocalPath null.
		if (this.icon != null) {
			setIconLocalPath(this.saveFile());
		}
		this.isweb = isweb;
		this.isdel = isdel;
	}
	public int getIsweb() {
		return isweb;
	}

	public void setIsweb(int isweb) {
		this.isweb = isweb;
	}

	public int getIsdel() {
		return isdel;
	}

	public void setIsdel(int isdel) {
		this.isdel = isdel;
	}

	public boolean isIs_show() {
		return is_show;
	}

	public void setIs_show(boolean is_show) {
		this.is_show = is_show;
	}

	@Override
	public boolean equals(Object o) {
		// Equality looks only at name, so two bookmarks with the same name but different URLs or
		// ids compare equal.
		return ((SiteNavigation)o).name.equals(this.name);
	}
	
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIconString() {
		return iconString;
	}

	public void setIconString(String iconString) {
		// When a bitmap is held, changing the icon string rewrites it to its PNG and refreshes
		// iconLocalPath, or sets the path to null if writing fails.
		this.iconString = iconString;
		if (this.icon != null) {
			this.setIconLocalPath(this.saveFile());
		}
	}

	public Bitmap getIcon() {
		return icon;
	}

	/**
	 * The no-argument form clears the bitmap and leaves iconLocalPath as it was.
	 */
	public void setIcon() {
		this.icon = null;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getIconLocalPath() {
		return iconLocalPath;
	}

	public void setIconLocalPath(String iconLocalPath) {
		this.iconLocalPath = iconLocalPath;
	}
	
	public void setIcon(Bitmap icon) {
		this.icon = icon;
	}

	@Override
	public String toString() {
		return "SiteNavigation [id=" + id + ", name=" + name + ", iconString="
				+ iconString + ", iconLocalPath=" + iconLocalPath + ", icon="
				+ icon + ", url=" + url + ", isweb=" + isweb + ", isdel="
				+ isdel + ", is_show=" + is_show + ", sdcardpath="
				+ sdcardpath + "]";
	}

	/**
	 * Writes the icon as a PNG named after the site into sdcardpath.
	 * 
	 * @return the file path, or null if writing failed
	 */
	public String saveFile() {
		// Example: a name of "news" gives sdcardpath + "news.png".
		String path = sdcardpath + name + ".png";
		File dir = new File(sdcardpath);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		File file = new File(path);
		try {
			String base = dir.getCanonicalPath() + File.separator;
			// Canonical paths resolve "..". A name like "../x" lands outside the folder, fails
			// this prefix test, and returns null before any file is created.
			if (!file.getCanonicalPath().startsWith(base)) {
				return null;
			}
			file.createNewFile();
			FileOutputStream fOut = new FileOutputStream(file);
			this.icon
					.compress(Bitmap.CompressFormat.PNG, 100, fOut);
			fOut.flush();
			fOut.close();
		} catch (IOException e) {
			path = null;
		}
		return path;
	}
	
	public ContentValues toContentValues() {
		ContentValues contentvalues = new ContentValues();
		// userid is always "default", and addtype holds isweb as a decimal string such as "1". id,
		// isdel, canDelete, isMobileSite and the bitmap are not included.
		contentvalues.put("userid", "default");
		contentvalues.put("markname", this.name);
		contentvalues.put("iconlocalpath",
				this.iconLocalPath);
		contentvalues.put("iconurl", this.iconString);
		contentvalues.put("urladdr", this.url);
		contentvalues.put("addtype", this.isweb+"");
		return contentvalues;
	}

	
	// 加载网页并将其绘制结果截取为位图
	public Bitmap createBitmapFromWebPage(Context context,String page_url){
        final WebView webView = new WebView(context) ;        
        webView.loadUrl(page_url);
        webView.setDrawingCacheEnabled(true);
        // EXACTLY specs size the view to the display, and the layout below uses that
        // measured size.
        webView.measure(View.MeasureSpec.makeMeasureSpec(context.getResources().getDisplayMetrics().widthPixels,
                View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(
                context.getResources().getDisplayMetrics().heightPixels, View.MeasureSpec.EXACTLY));
        webView.layout(0, 0, webView.getMeasuredWidth(), webView.getMeasuredHeight());
        webView.buildDrawingCache(true);
        Bitmap bmp = Bitmap.createBitmap(webView.getDrawingCache());   
        webView.setDrawingCacheEnabled(false);
        return bmp;
   }
}
